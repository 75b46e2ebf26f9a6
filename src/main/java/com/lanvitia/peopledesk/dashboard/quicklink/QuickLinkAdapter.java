/*
 * Shows quick links as a list where each row holds a title and an icon, and reports row taps back
 * to the screen that owns the list. The adapter reads the list it is given at each bind, so the
 * caller must notify it after changing that list. Taps go from the row's parent layout, through
 * the current adapter position, to the listener set with setQuickLinkOnclickListener. Until a
 * listener is set, taps are ignored.
 */
package com.lanvitia.peopledesk.dashboard.quicklink;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.utils.ImageUtils;

import java.util.List;

public class QuickLinkAdapter extends RecyclerView.Adapter<QuickLinkAdapter.ViewHolder> {
    /**
     * Held by reference, not copied, so the caller's later edits show up only after a notify call.
     */
    private List<QuickLinkModelResponse.QuickLink> list;
    private Activity activity;
    /**
     * Null until setQuickLinkOnclickListener is called; the click handler checks for null before
     * using it.
     */
    private OnItemRecycleViewClickListener clickListener;

    public QuickLinkAdapter(Activity activity, List<QuickLinkModelResponse.QuickLink> list) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params resolve against the list.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.row_quick_link, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_quick_link_name.setText(list.get(position).getTitle());
        // The icon string comes from QuickLink.getIcon, which passes through PojoUtils.checkResult
        // first.
        ImageUtils.loadImage(activity, holder.fab_options, list.get(position).getIcon(), false, false);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The field is read at click time rather than bind time, so a listener swapped later takes
     * effect on rows already on screen.
     */
    public void setQuickLinkOnclickListener(OnItemRecycleViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView fab_options;
        TextView tv_quick_link_name;
        RelativeLayout rl_parent;

        public ViewHolder(View itemView) {
            super(itemView);

            fab_options = itemView.findViewById(R.id.fab_options);
            tv_quick_link_name = itemView.findViewById(R.id.tv_quick_link_name);
            rl_parent = itemView.findViewById(R.id.rl_parent);

            // Registered once per holder in the constructor rather than in onBindViewHolder, so a
            // recycled row does not pile up listeners. The position is looked up when the tap
            // happens, so it matches whatever item the row shows now.
            rl_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION is returned while the row is being removed or not yet laid out,
                    // so there is no index to report.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        if (clickListener != null) {
                            clickListener.onItemClick(v, getAdapterPosition());
                        }
                    }
                }
            });
        }


    }
}
