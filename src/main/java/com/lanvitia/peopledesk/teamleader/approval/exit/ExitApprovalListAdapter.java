/*
 * Binds each exit approval from the list it was given into a row_exit_approval row and passes row
 * taps to one listener set through setOnRecycleClickListener. The list is the activity's own
 * instance, so getItemCount follows its adds and removes once the activity calls
 * notifyDataSetChanged. The profile picture has its own click that pops up the full image.
 */
package com.lanvitia.peopledesk.teamleader.approval.exit;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.youtab.exitmodels.ExitApprovalListResult;
import com.lanvitia.peopledesk.utils.ImageUtils;

import java.util.List;

public class ExitApprovalListAdapter extends RecyclerView.Adapter<ExitApprovalListAdapter.ApprovalViewHolder> {
    private Activity context;
    private List<ExitApprovalListResult.ExitList> exitLists;
    /**
     * Null until setOnRecycleClickListener is called; the holder checks it before each use.
     */
    private OnItemRecycleViewClickListener clickListener;

    public ExitApprovalListAdapter(Activity context, List<ExitApprovalListResult.ExitList> exitLists) {
        this.context = context;
        // Stores the reference rather than a copy, so rows always reflect the caller's list at the
        // time of binding.
        this.exitLists = exitLists;
    }

    @Override
    public ApprovalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent only
        // supplies layout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.row_exit_approval, parent, false);
        return new ApprovalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ApprovalViewHolder holder, final int position) {
        holder.tv_name.setText(exitLists.get(position).getEmployeeName());
        // The label and the value come from the server and are joined as "label : id".
        holder.tv_employee_id.setText(exitLists.get(position).getEmpIdLabel() + " : " + exitLists.get(position).getEmpId());
        holder.tv_department_label.setText(exitLists.get(position).getDesignationLabel());
        holder.tv_department.setText(exitLists.get(position).getRoleName());
        holder.tv_lwd_label.setText(exitLists.get(position).getPreferedLwdLabel());
        holder.tv_prefered_lwd.setText(exitLists.get(position).getLastWorkingDate());
        ImageUtils.loadImage(context, holder.iv_profile_pic, exitLists.get(position).getProfilePicture(), true, false);
        // A new listener is set on every bind and uses the position captured when the row was
        // bound.
        holder.iv_profile_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUtils.popupImage(context, exitLists.get(position).getProfilePicture());
            }
        });
    }

    @Override
    public int getItemCount() {
        return exitLists.size();
    }

    /**
     * An inner, non-static class so onClick can reach the adapter's clickListener field.
     */
    public class ApprovalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        RelativeLayout rl_detail;
        ImageView iv_profile_pic;
        TextView tv_name, tv_employee_id, tv_department_label, tv_department, tv_lwd_label, tv_prefered_lwd;

        public ApprovalViewHolder(View itemView) {
            super(itemView);
            rl_detail = itemView.findViewById(R.id.rl_detail);
            iv_profile_pic = itemView.findViewById(R.id.iv_profile_pic);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_employee_id = itemView.findViewById(R.id.tv_employee_id);
            tv_department = itemView.findViewById(R.id.tv_department);
            tv_prefered_lwd = itemView.findViewById(R.id.tv_prefered_lwd);
            tv_department_label = itemView.findViewById(R.id.tv_department_label);
            tv_lwd_label = itemView.findViewById(R.id.tv_lwd_label);
            // The whole row reports clicks, while taps on the profile picture go to that view's
            // own listener instead.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks that arrive before a listener is set are ignored, and so are clicks while the
            // position is RecyclerView.NO_POSITION (-1), i.e. right after a data set change.
            int position = getAdapterPosition();
            if (clickListener != null && position != RecyclerView.NO_POSITION) {
                clickListener.onItemClick(v, position);
            }
        }
    }

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    public void setOnRecycleClickListener(OnItemRecycleViewClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
