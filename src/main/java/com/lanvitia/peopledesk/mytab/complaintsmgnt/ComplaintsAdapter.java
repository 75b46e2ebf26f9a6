/*
 * Binds complaint summaries to RecyclerView rows, filling five text views by joining each label
 * from the data with its value, such as a priority label followed by the priority. The adapter
 * holds the caller's list and reports row taps, with their position, to a listener set separately.
 */
package com.lanvitia.peopledesk.mytab.complaintsmgnt;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.mytab.complaintsmgnt.models.ComplaintsListResult;

import java.util.List;

public class ComplaintsAdapter extends RecyclerView.Adapter<ComplaintsAdapter.ViewHolder> {
    private Activity activity;
    private List<ComplaintsListResult.Complaints> complaintsLists;
    /**
     * Stays null until setOnRecycleItemClickListener is called; until then taps do nothing.
     */
    private OnItemRecycleViewClickListener clickListener;

    public ComplaintsAdapter(Activity activity, List<ComplaintsListResult.Complaints> complaintsLists) {
        this.activity = activity;
        this.complaintsLists = complaintsLists;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_my_vedangtasktasks, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ComplaintsListResult.Complaints complaints = complaintsLists.get(position);
        // Label and value are joined with no separator, so any spacing or colon must already be in
        // the label. For example, a label "Priority: " and the value "High" show "Priority: High".
        // Java string concatenation turns a null part into the text null.
        holder.tv_task_name.setText(complaints.getAssignedByLabel() + complaints.getAssignedBy());
        holder.tv_task_type.setText(complaints.getPriorityLabel() + complaints.getPriority());
        holder.tv_task_state_id.setText(complaints.getMobileNumberLabel() + complaints.getMobileNumber());
        holder.tv_task_address.setText(complaints.getDueDateLabel() + complaints.getDueDate());
        holder.tv_sr_no.setText(complaints.getSrNumberLabel()+complaints.getSrNumber());
        // Made visible on every bind, so recycled rows show these two fields whatever the layout's
        // default visibility is.
        holder.tv_task_address.setVisibility(View.VISIBLE);
        holder.tv_sr_no.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return complaintsLists.size();
    }

    public void setOnRecycleItemClickListener(OnItemRecycleViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_task_type, tv_task_name, tv_task_state_id, tv_task_address;
        TextView tv_sr_no;
        ImageView iv_arrow;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_task_name = itemView.findViewById(R.id.tv_task_name);
            tv_task_type = itemView.findViewById(R.id.tv_task_type);
            tv_task_state_id = itemView.findViewById(R.id.tv_task_state_id);
            tv_task_address = itemView.findViewById(R.id.tv_task_address);
            tv_sr_no = itemView.findViewById(R.id.tv_sr_no);
            iv_arrow = itemView.findViewById(R.id.iv_arrow);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time through getAdapterPosition rather than captured
            // when the row was bound.
            if (clickListener != null) {
                clickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
