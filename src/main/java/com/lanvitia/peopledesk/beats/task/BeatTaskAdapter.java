/*
 * Binds retail task rows into row_my_tasks cards and sends taps back to the host screen through
 * MyTargetListener. rejectTaskFlag selects one of two modes. When it is 1, pending rows show
 * approve and reject buttons, and only the approve button starts a task. Otherwise the whole card
 * starts it. The list is held by reference, so the owner changes it and then calls
 * notifyDataSetChanged to redraw the rows.
 */
package com.lanvitia.peopledesk.beats.task;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.taskretail.TaskRetailListResponse;

import java.util.List;

public class BeatTaskAdapter extends RecyclerView.Adapter<BeatTaskAdapter.ViewHolder> {

    Activity activity;
    MyTargetListener myTargetListener;
    List<TaskRetailListResponse.TaskList> taskLists;
    /**
     * Mode switch read at bind time and at click time. A value of 1 turns on approve/reject mode;
     * any other value, including the initial -1, uses card taps.
     */
    private int rejectTaskFlag =-1;

    /**
     * Only stores the value. Rows already drawn keep their old button visibility until they are
     * rebound, so callers follow this with notifyDataSetChanged.
     */
    public void setRejectTaskFlag(int rejectTaskFlag) {
        this.rejectTaskFlag = rejectTaskFlag;
    }
    /**
     * Callbacks to the host. pos is the adapter position captured when the row was bound, and this
     * adapter always passes forResume as false.
     */
    public interface MyTargetListener {
        void approvalListener(TaskRetailListResponse.TaskList taskList, boolean forResume, int pos);
        void onReject(TaskRetailListResponse.TaskList taskList, int pos);
    }

    public BeatTaskAdapter(Activity activity, MyTargetListener myTargetListener, List<TaskRetailListResponse.TaskList> taskLists,int rejectTaskFlag) {
        this.activity = activity;
        this.myTargetListener = myTargetListener;
        this.taskLists = taskLists;
        this.rejectTaskFlag = rejectTaskFlag;
    }

    @NonNull
    @Override
    public BeatTaskAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_my_tasks, parent, false);
        return new BeatTaskAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BeatTaskAdapter.ViewHolder holder, final int position) {
        // Every listener below is attached again on each bind and captures this row's taskList and
        // position, so a recycled view never fires for the item it showed before.
        final TaskRetailListResponse.TaskList taskList = taskLists.get(position);
        holder.tv_task_name.setText(taskList.getTaskName());
        // Tasks the employee added get only a label. Other tasks get a link that opens
        // CustomerInfoDialogue, and the click handler repeats the same flag check.
        if(taskList.getIsEmployeeAddedFlag()==0) {
            holder.tv_task_info.setText("View Task Info");
        }else {
            holder.tv_task_info.setText("Added Task");
        }
        // The buttons appear only in reject mode and only for tasks not yet completed. For
        // example, flag 1 with status 1 hides them, and the tick icon shows instead.
        if(rejectTaskFlag==1&&taskList.getTaskCompletionStatus()==0) {
            holder.ll_app_rej_parent.setVisibility(View.VISIBLE);
        }else {
            holder.ll_app_rej_parent.setVisibility(View.GONE);
        }
        holder.tv_task_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(taskList.getIsEmployeeAddedFlag()==0) {
                    CustomerInfoDialogue ab = new CustomerInfoDialogue(activity,taskList);
                    ab.show();
                }
            }
        });

        if(taskList.getTaskCompletionStatus() == 1)
            holder.iv_arrow.setImageResource(R.drawable.ic_tick_icon);
        else
            holder.iv_arrow.setImageResource(R.drawable.ic_next_arrow);

        // In reject mode a card tap does nothing, so a task can start only through the approve
        // button; outside that mode the card is the entry point.
        holder.cv_tasks_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(rejectTaskFlag!=1) {
                    myTargetListener.approvalListener(taskList, false, position);
                }
            }
        });
        holder.tv_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(rejectTaskFlag==1) {
                    myTargetListener.approvalListener(taskList, false, position);
                }
            }
        });
        // No flag check here, but the button can only be tapped while its parent row is visible,
        // which means reject mode on an incomplete task.
        holder.tv_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myTargetListener.onReject(taskList, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return taskLists.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_task_name,tv_task_info,tv_approve, tv_reject;
        CardView cv_tasks_parent;
        ImageView iv_arrow;
        LinearLayout ll_app_rej_parent;
        public ViewHolder(View v) {
            super(v);
            this.tv_task_name =  v.findViewById(R.id.tv_task_name);
            this.cv_tasks_parent = v.findViewById(R.id.cv_tasks_parent);
            this.tv_task_info =  v.findViewById(R.id.tv_task_info);
            this.iv_arrow =  v.findViewById(R.id.iv_arrow);
            this.ll_app_rej_parent =  v.findViewById(R.id.ll_app_rej_parent);
            this.tv_reject = v.findViewById(R.id.tv_reject);
            this.tv_approve = v.findViewById(R.id.tv_approve);
        }
    }
}
