/*
 * Shows sub-modules as rows with an icon loaded through ImageUtils, a name and a description.
 * Tapping a row's parent layout hands that sub-module and its position to the OnClickListener set
 * by the host. The adapter takes no other action on a tap.
 */
package com.lanvitia.peopledesk.dashboard;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.beatstab.BeatRewampListResponse;
import com.lanvitia.peopledesk.utils.ImageUtils;

import java.util.List;

public class FacesRedirectionAdapter extends RecyclerView.Adapter<FacesRedirectionAdapter.ViewHolder> {

    private List<BeatRewampListResponse.SubModule> subModulesList;
    private Activity activity;
    public FacesRedirectionAdapter(List<BeatRewampListResponse.SubModule> subModulesList, Activity activity) {
        this.subModulesList = subModulesList;
        this.activity = activity;
    }

    /**
     * Must be called before any row is tapped, because the row click handler calls the listener
     * without a null check.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private OnClickListener onClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(activity).inflate(R.layout.row_faces_redirection, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        // The value from getActivityIcon is passed straight to ImageUtils.loadImage with both
        // flags false.
        ImageUtils.loadImage(activity,viewHolder.iv_image, subModulesList.get(position).getActivityIcon(),false,false);
        viewHolder.tv_name.setText(subModulesList.get(position).getName());
        viewHolder.tv_desc.setText(subModulesList.get(position).getDescription());
        // A new click handler is attached on every bind. It captures the bound position, so it
        // reports the position the row had when last bound, and it reads the sub-module at that
        // index at tap time.
        viewHolder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(subModulesList.get(position),position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return subModulesList.size();
    }

    /**
     * Holder that looks up the row's views once, so binds do not search the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_image,iv_arrow;
        LinearLayout ll_parent;
        TextView tv_name,tv_desc;
        public ViewHolder(View view){
            super(view);
            iv_image = view.findViewById(R.id.iv_image);
            iv_arrow  = view.findViewById(R.id.iv_arrow);
            ll_parent = view.findViewById(R.id.ll_parent);
            tv_name = view.findViewById(R.id.tv_name);
            tv_desc = view.findViewById(R.id.tv_desc);
        }
    }

    /**
     * Callback for row taps, receiving the tapped sub-module and its index in the list.
     */
    public interface OnClickListener{
        void onClick(BeatRewampListResponse.SubModule subModule,int position);
    }
}
