/*
 * Lists activity tiles, each showing an icon loaded through ImageUtils and a name. Entries whose
 * alignment type is "DUMMY" are still bound but have their content hidden. A tap on a tile's image
 * area hands the entry and its position to the registered CallBack.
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

public class BeatRewampAdapter extends RecyclerView.Adapter<BeatRewampAdapter.ViewHolder> {
    private Activity context;
    private List<BeatRewampListResponse.ActivityList> activityLists;
    /**
     * This must be set before any tile can be tapped, because the click handler calls it without a
     * null check.
     */
    private CallBack callBack;
    public void setCallBack(CallBack callBack){
        this.callBack = callBack;
    }

    public BeatRewampAdapter(Activity context, List<BeatRewampListResponse.ActivityList> activityLists) {
        this.context = context;
        this.activityLists = activityLists;
    }

    @Override
    public BeatRewampAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_beat_rewamp_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BeatRewampListResponse.ActivityList activityList = activityLists.get(position);
        // equals is called on the entry's own alignment type, so every entry needs a non-null
        // value there.
        if(!activityList.getAlignmentType().equals("DUMMY")) {
            // Visibility is set in both branches because holders are recycled, and a row hidden
            // for a placeholder could otherwise come back hidden for a real entry.
            holder.ll_parent.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(context, holder.iv_icon, activityList.getActivityIcon(), false, false);
            holder.tv_title.setText(activityList.getName());
            // The listener is installed again on each bind so a recycled holder reports its
            // current entry. It captures the position as it was at bind time.
            holder.ll_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBack.onClick(activityList,position);
                }
            });
        }else{
            // Placeholder entries stay hidden
            holder.ll_parent.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return activityLists.size();
    }

    public interface CallBack {
        public void onClick(BeatRewampListResponse.ActivityList activityList, int position);
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_title;
        LinearLayout ll_image,ll_parent;

        public ViewHolder(View view) {
            super(view);
            iv_icon = view.findViewById(R.id.iv_icon);
            ll_image = view.findViewById(R.id.ll_image);
            ll_parent = view.findViewById(R.id.ll_parent);
            tv_title = view.findViewById(R.id.tv_title);
        }
    }
}
