/*
 * Shows manager entries as rows holding the full name and the employee user id, and reports a row
 * tap by its adapter position to a listener set through SetOnItemClickListener. Taps are ignored
 * while no listener is set.
 */
package com.lanvitia.peopledesk.teamleader.teams.employeeMapping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.tl_activitys.ManagerListResult;

import java.util.List;

public class ManagerListAdapter extends RecyclerView.Adapter<ManagerListAdapter.ListViewHolder> {
    private Context context;
    private List<ManagerListResult.ManagerList> managerLists;
    private OnItemRecycleViewClickListener listener;

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list appear once
     * the adapter is notified.
     */
    public ManagerListAdapter(Context context, List<ManagerListResult.ManagerList> managerLists) {
        this.context = context;
        this.managerLists = managerLists;
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.row_shuffle_manager_list, parent, false);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, int position) {
        // First and last name are joined with one space; an empty last name leaves a trailing
        // space.
        holder.tv_manager_name.setText(managerLists.get(position).getFirstName() + " " + managerLists.get(position).getLastName());
        holder.tv_manager_id.setText("Emp ID : " + managerLists.get(position).getUserId());
    }

    @Override
    public int getItemCount() {
        return managerLists.size();
    }

    public class ListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_manager_name;
        TextView tv_manager_id;

        public ListViewHolder(View itemView) {
            super(itemView);
            tv_manager_name = itemView.findViewById(R.id.tv_manager_name);
            tv_manager_id = itemView.findViewById(R.id.tv_manager_id);
            // The holder itself listens for clicks on the whole row rather than on its single text
            // views.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // getAdapterPosition can be RecyclerView.NO_POSITION while the row is being
                // removed or rebound; such taps are dropped.
                listener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    /**
     * The field is read at click time, so a listener set or replaced after rows exist applies to
     * them too.
     */
    public void SetOnItemClickListener(OnItemRecycleViewClickListener listener) {
        this.listener = listener;
    }
}
