/*
 * Binds each entry of a list owned by the caller to one row_team_view_list row, showing its name,
 * total, product count and date. The list is held by reference, so rows reflect whatever the
 * caller has put in it once the caller calls notifyDataSetChanged. Each row forwards a tap, with
 * its current adapter position, to the callback given through setOnClickListener, if there is one.
 */
package com.lanvitia.peopledesk.beats.teamactivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.beatstab.TeamViewListResponse;

import java.util.List;

public class TeamViewListAdapter extends RecyclerView.Adapter<TeamViewListAdapter.ViewHolder> {

    /**
     * The caller's list, not a copy. getItemCount and onBindViewHolder read it live.
     */
    private List<TeamViewListResponse.Activity> activityList;
    private TeamViewCallBack teamViewCallBack;
    private Context context;

    public TeamViewListAdapter(Context context, List<TeamViewListResponse.Activity> teamViewList) {
        this.activityList = teamViewList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row's layout params apply. attachToRoot is false because
        // RecyclerView attaches the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_team_view_list, parent, false);
        return new ViewHolder(v);
    }

    public void setOnClickListener(TeamViewCallBack teamViewCallBack) {
        this.teamViewCallBack = teamViewCallBack;
    }


    @Override
    public void onBindViewHolder(TeamViewListAdapter.ViewHolder holder, final int position) {
        TeamViewListResponse.Activity activity = activityList.get(position);
        holder.tv_activity_name.setText(activity.getActivityName());
        // String.valueOf hands setText text rather than the raw value returned by getTotalAmount.
        holder.tv_total.setText(String.valueOf(activity.getTotalAmount()));
        holder.tv_total_products.setText(activity.getTotalProducts());
        holder.tv_date.setText(activity.getActivityDate());
    }

    @Override
    public int getItemCount() {
        return activityList.size();
    }


    public interface TeamViewCallBack {
        void onclick(int pos);
    }

    /**
     * Each holder registers itself as its row's click listener once, when it is created, and
     * reuses that listener across rebinds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_activity_name, tv_total, tv_total_products, tv_date;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_activity_name = (TextView) itemView.findViewById(R.id.tv_activity_name);
            tv_total = (TextView) itemView.findViewById(R.id.tv_total);
            tv_total_products = (TextView) itemView.findViewById(R.id.tv_total_products);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no callback registered, taps are ignored.
            if (teamViewCallBack != null) {
                // NO_POSITION is returned while the row is being removed or before layout, when no
                // valid index exists.
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    teamViewCallBack.onclick(getAdapterPosition());
            }
        }
    }
}
