/*
 * Shows a list of task entries in a RecyclerView, one inflated row per entry, with each row's
 * title, completed-over-total count and description. Each view holder registers itself as its
 * row's click handler and forwards taps, with the tapped position, to a single listener that the
 * owner sets after construction.
 */
package com.lanvitia.peopledesk.tasks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.taskstab.TaskResults;

import java.util.ArrayList;
import java.util.List;

public class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.TaskListViewHolder> {

    Context context;
    /**
     * The constructor replaces this empty list with the caller's list object, so the caller's
     * later changes to that list show up here once the adapter is notified.
     */
    List<TaskResults.TaskList> mTaskList = new ArrayList<>();
    OnItemRecycleViewClickListener mListener;

    public TaskListAdapter(Context context ,List<TaskResults.TaskList> taskList) {
        this.context = context;
        this.mTaskList = taskList;
    }

    @NonNull
    @Override
    public TaskListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View eachTask = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_tasks_list, parent, false);
        TaskListViewHolder viewHolder = new TaskListViewHolder(eachTask);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull TaskListViewHolder holder, int position) {
        holder.tv_title.setText(mTaskList.get(position).getTitle());
        // Shows completed over total, for example 3 completed of 5 gives "3 / 5".
        holder.tv_completed.setText(mTaskList.get(position).getCompleted() + " / " + mTaskList.get(position).getTotal());
        holder.tv_description.setText(mTaskList.get(position).getDescription());



    }

    @Override
    public int getItemCount() {
        return mTaskList.size();
    }

    public void SetOnItemClickListener(OnItemRecycleViewClickListener listener) {
        mListener = listener;
    }


    public class TaskListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_title, tv_completed, tv_description;
        ProgressBar progressBar;

            public TaskListViewHolder(@NonNull View itemView) {
                super(itemView);

                tv_title = itemView.findViewById(R.id.tv_title);
                tv_completed = itemView.findViewById(R.id.tv_completed);
                tv_description = itemView.findViewById(R.id.tv_description);
                progressBar = itemView.findViewById(R.id.progressBar);
                itemView.setOnClickListener(this);
            }

        @Override
        public void onClick(View view) {
            // Taps are ignored until SetOnItemClickListener has been called.
            if (mListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row has no
                // bound position, so a listener should check it before indexing the list.
                mListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
