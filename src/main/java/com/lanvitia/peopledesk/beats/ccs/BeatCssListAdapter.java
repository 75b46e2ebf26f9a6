/*
 * Renders one row per list entry, showing its brand name and an edit control that is hidden when
 * the entry's edit flag is 0. The adapter keeps the caller's list by reference, so the caller
 * changes that list in place and calls notifyDataSetChanged to refresh. Only taps on the edit
 * control are reported, through the listener given to SetOnItemClickListener, along with the row's
 * adapter position.
 */
package com.lanvitia.peopledesk.beats.ccs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.beatstab.CcsModels.CcsListResult;

import java.util.List;

public class BeatCssListAdapter extends RecyclerView.Adapter<BeatCssListAdapter.VisualViewHolder> {
    private Context context;
    /**
     * Same instance as the caller's list, not a copy.
     */
    private List<CcsListResult.ListResults> activity_lists;
    OnItemRecycleViewClickListener clickListener;

    public BeatCssListAdapter(Context context, List<CcsListResult.ListResults> activity_lists) {
        this.context = context;
        this.activity_lists = activity_lists;
    }

    @Override
    public BeatCssListAdapter.VisualViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_beat_ccs_list, parent, false);
        return new VisualViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VisualViewHolder holder, int position) {
        holder.tv_title.setText(activity_lists.get(position).getBrandName());
        if (activity_lists.get(position).getEditFlag() == 0) {
            // INVISIBLE rather than GONE keeps the control's space in the row.
            holder.ll_edit.setVisibility(View.INVISIBLE);
        } else {
            holder.ll_edit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return activity_lists.size();
    }


    public class VisualViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        LinearLayout ll_edit;

        public VisualViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            ll_edit = itemView.findViewById(R.id.ll_edit);
            // Attached once per holder; the position is read at tap time, so it stays correct
            // after the holder is rebound to another row.
            ll_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at tap time, so it may be set after holders exist; taps
                    // before it is set are ignored.
                    if (clickListener != null) {
                        clickListener.onItemClick(view, getAdapterPosition());
                    }
                }
            });
        }
    }

    public void SetOnItemClickListener(final OnItemRecycleViewClickListener mItemClickListener) {
        this.clickListener = mItemClickListener;
    }
}
