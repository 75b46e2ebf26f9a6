/*
 * Shows the status categories as selectable chips, each with a title and count, and highlights the
 * selected one. row_index holds the selected position. A tap first reports its position to the
 * listener, then moves the highlight and rebinds every row. The list is read by reference from the
 * caller.
 */
package com.lanvitia.peopledesk.teamleader;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.tl_activitys.TLActivitiesResponce;

import java.util.List;

public class TLTeamCountAdapter extends RecyclerView.Adapter<TLTeamCountAdapter.TeamMembersViewHolder> {

    private Activity context;
    private List<TLActivitiesResponce.Value> teamMemberLists;
    OnItemRecycleViewClickListener mItemClickListener;
    /**
     * Selected position. It starts at 0, so the first category is highlighted before any tap.
     */
    int row_index = 0;

    public TLTeamCountAdapter(Activity context, List<TLActivitiesResponce.Value> teamMemberLists) {
        this.context = context;
        this.teamMemberLists = teamMemberLists;
    }

    @Override
    public TeamMembersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_team_status, null);
        // Set the view to the ViewHolder
        TeamMembersViewHolder viewHolder = new TeamMembersViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final TeamMembersViewHolder holder, final int position) {
        holder.tv_status.setText(teamMemberLists.get(position).getTitle());
        holder.tv_count.setText(teamMemberLists.get(position).getCount());
        // Both branches set the background and text colours, so a recycled row loses an old
        // highlight. The selected row gets the blue background and white text; every other row
        // gets no background and dark text.
        if (row_index == position) {
            holder.ll_parent.setBackgroundResource(R.drawable.rectangle_corner_teamleader_blue);
            holder.tv_count.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            // Resource 0 clears the background.
            holder.ll_parent.setBackgroundResource(0);
            holder.tv_count.setTextColor(context.getResources().getColor(R.color.c333333));
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.c333333));
        }
    }

    public class TeamMembersViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_status, tv_count;
        LinearLayout ll_parent;

        public TeamMembersViewHolder(View view) {
            super(view);
            tv_status = (TextView) view.findViewById(R.id.tv_status);
            tv_count = (TextView) view.findViewById(R.id.tv_count);
            ll_parent = (LinearLayout) view.findViewById(R.id.ll_parent);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener hears of the tap before row_index changes, and row_index is updated
            // even when no listener is set.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, this.getAdapterPosition());
            }
            // If the holder has no adapter position, -1 is stored and no row stays highlighted.
            row_index = this.getAdapterPosition();
            // A full rebind redraws both the previously selected row and the newly selected one.
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces any earlier listener.
     */
    public void SetOnItemClickListener(final OnItemRecycleViewClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getItemCount() {
        return teamMemberLists.size();
    }
}
