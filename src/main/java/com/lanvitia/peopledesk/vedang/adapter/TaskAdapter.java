/*
 * Shows task rows with name, type, site id and an optional address. Each row gets a tick or arrow
 * icon from its completion status, under one of three modes picked by setMainFlags. In transport
 * mode, a task that needs transport also needs its transport submitted before it shows a tick. In
 * claim mode, a claimable task also needs an applied claim, and a date check against today can
 * reveal a cancelled-claim notice. Today's date is taken once when the adapter is built, and row
 * taps go to an optional listener.
 */
package com.lanvitia.peopledesk.vedang.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.taskretail.TaskRetailListResponse;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.ViewHolder> {
    private List<TaskRetailListResponse.TaskList> taskLists;
    private Activity activity;
    private OnItemRecycleViewClickListener clickListener;

    /**
     * Both flags start at 0, which means plain completion mode. When both are 1, the transport
     * branch wins and claim mode is never used. Changing them after rows are shown takes effect
     * only on rebind.
     */
    private int transportFlag = 0, claimFlag = 0;
    private String todayDate;
    /**
     * The same yyyy-MM-dd pattern is used to produce today's date and to compare it with a task's
     * completion date, so completion dates are expected in that form.
     */
    @SuppressLint("SimpleDateFormat")
    final SimpleDateFormat sdf_sql = new SimpleDateFormat("yyyy-MM-dd");

    public TaskAdapter(Activity activity, List<TaskRetailListResponse.TaskList> taskLists) {
        this.activity = activity;
        this.taskLists = taskLists;

        // Fixed at construction time; an adapter that lives past midnight keeps comparing against
        // the earlier date.
        todayDate = NativeUtils.getCurrentDateFromFormat(sdf_sql);
    }

    public void setMainFlags(int transportFlag, int claimFlag) {
        this.transportFlag = transportFlag;
        this.claimFlag = claimFlag;
    }


    @Override
    public TaskAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_my_vedangtasktasks, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Indexes by holder.getAdapterPosition() rather than the position argument; during a
        // normal bind the two are equal.
        holder.tv_task_name.setText("Task name : " + taskLists.get(holder.getAdapterPosition()).getTaskName());
        holder.tv_task_type.setText("Task type : " + taskLists.get(holder.getAdapterPosition()).getTaskTypeName());
        holder.tv_task_state_id.setText("Site Id : " + taskLists.get(holder.getAdapterPosition()).getSiteId());
        // An empty address hides the line; both branches set visibility, so a reused holder never
        // keeps an old address line.
        if (!taskLists.get(holder.getAdapterPosition()).getTaskAddress().equals("")) {
            holder.tv_task_address.setText("Site address : " + taskLists.get(holder.getAdapterPosition()).getTaskAddress());
            holder.tv_task_address.setVisibility(View.VISIBLE);
        } else {
            holder.tv_task_address.setVisibility(View.GONE);
        }

        // The cancelled notice is only shown or hidden in the claim branch; in transport mode and
        // plain mode it keeps whatever visibility the holder already has.
        if (transportFlag == 1) {

            if (taskLists.get(holder.getAdapterPosition()).getTransportFlag() == 1) {
                // A tick needs both values to be 1; completion 1 with transport submitted 0 still
                // shows the arrow.
                if (taskLists.get(holder.getAdapterPosition()).getTaskCompletionStatus() == 1 && taskLists.get(holder.getAdapterPosition()).getTransportSubmittedFlag() == 1) {
                    holder.iv_arrow.setImageResource(R.drawable.ic_tick_icon);
                } else {
                    holder.iv_arrow.setImageResource(R.drawable.ic_next_arrow);
                }
            } else {
                if (taskLists.get(holder.getAdapterPosition()).getTaskCompletionStatus() == 1) {
                    holder.iv_arrow.setImageResource(R.drawable.ic_tick_icon);
                } else {
                    holder.iv_arrow.setImageResource(R.drawable.ic_next_arrow);
                }
            }
        } else if (claimFlag == 1) {

            if (taskLists.get(holder.getAdapterPosition()).getTaskClaimFlag() == 1) {
                // Claimable tasks need completion and an applied claim for the tick; for example,
                // completion 1 with claim applied 0 goes to the else branch.
                if (taskLists.get(holder.getAdapterPosition()).getTaskCompletionStatus() == 1 && taskLists.get(holder.getAdapterPosition()).getClaimAppliedFlag() == 1) {
                    holder.iv_arrow.setImageResource(R.drawable.ic_tick_icon);
                    holder.tv_claim_cancelled.setVisibility(View.GONE);
                } else {
                    holder.iv_arrow.setImageResource(R.drawable.ic_next_arrow);
                    // The notice shows only when comparing today against the task's completion
                    // date, both parsed with sdf_sql, returns a positive value; zero or negative
                    // hides it.
                    if (NativeUtils.compareDatesWithGivenFormat(todayDate, taskLists.get(holder.getAdapterPosition()).getTaskCompletionDate(), sdf_sql) > 0) {
                        holder.tv_claim_cancelled.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_claim_cancelled.setVisibility(View.GONE);
                    }
                }
            } else {
                // Tasks without a claim never show the cancelled notice and fall back to
                // completion status alone.
                holder.tv_claim_cancelled.setVisibility(View.GONE);
                if (taskLists.get(holder.getAdapterPosition()).getTaskCompletionStatus() == 1) {
                    holder.iv_arrow.setImageResource(R.drawable.ic_tick_icon);
                } else {
                    holder.iv_arrow.setImageResource(R.drawable.ic_next_arrow);
                }
            }
        } else {
            // With neither flag set, completion status alone picks the icon.
            if (taskLists.get(holder.getAdapterPosition()).getTaskCompletionStatus() == 1) {
                holder.iv_arrow.setImageResource(R.drawable.ic_tick_icon);
            } else {
                holder.iv_arrow.setImageResource(R.drawable.ic_next_arrow);
            }
        }
    }

    @Override
    public int getItemCount() {
        return taskLists.size();
    }

    public void setOnRecycleItemClickListener(final OnItemRecycleViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Ids equal positions, so they stay tied to slots and not to particular tasks when the list
     * changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_task_name;
        TextView tv_task_type;
        TextView tv_task_state_id;
        TextView tv_task_address;
        TextView tv_claim_cancelled;
        ImageView iv_arrow;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_task_name = itemView.findViewById(R.id.tv_task_name);
            tv_task_type = itemView.findViewById(R.id.tv_task_type);
            tv_task_state_id = itemView.findViewById(R.id.tv_task_state_id);
            tv_task_address = itemView.findViewById(R.id.tv_task_address);
            tv_claim_cancelled = itemView.findViewById(R.id.tv_claim_cancelled);
            iv_arrow = itemView.findViewById(R.id.iv_arrow);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Taps are dropped while no listener is set; otherwise the current adapter position is
            // passed, which can be -1 for an item already removed.
            if (clickListener != null) {
                clickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
