/*
 * Binds a list of shuffle approval records to rows that show the employee's picture, name and id,
 * plus the old and new branch names and codes. The approve and reject buttons appear only for
 * records whose active flag is 1. A tap on the row calls callShuffleDetail on the owning activity
 * with the row position. Approve and reject pass the record, true or false, and the position to
 * the ApprovalListener given at construction. The constructor keeps the list reference it
 * receives, so the owner updates rows by changing that same list and notifying the adapter.
 */
package com.lanvitia.peopledesk.teamleader.approval.shuffle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.tl_activitys.ShuffleApprovalListResponse;
import com.lanvitia.peopledesk.utils.ImageUtils;

import java.util.List;

public class ShuffleApprovalAdapter extends RecyclerView.Adapter<ShuffleApprovalAdapter.listViewHolder> {
    /**
     * Read on every bind and by the click handlers; it may be null, in which case the adapter
     * reports zero rows.
     */
    private List<ShuffleApprovalListResponse.ApprovalDetail> approvalDetailList;
    private ShuffleApprovalActivity activity;
    ApprovalListener approvalListener;

    public interface ApprovalListener {
        /**
         * action is true for approve and false for reject; position is the adapter position
         * captured when the row was bound.
         */
        void approvalListener(ShuffleApprovalListResponse.ApprovalDetail approvalDetail, boolean action, int position);
    }

    public ShuffleApprovalAdapter(ShuffleApprovalActivity activity, List<ShuffleApprovalListResponse.ApprovalDetail> approvalDetailList,
                                  ApprovalListener approvalListener) {
        this.activity = activity;
        this.approvalDetailList = approvalDetailList;
        this.approvalListener = approvalListener;
    }

    @NonNull
    @Override
    public listViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the row's layout parameters are resolved against it.
        View view = LayoutInflater.from(activity).inflate(R.layout.row_shuffle_approval, parent, false);
        return new listViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull listViewHolder holder, int position) {
        ShuffleApprovalListResponse.ApprovalDetail data = approvalDetailList.get(position);

        ImageUtils.loadImage(activity, holder.iv_profile_pic, approvalDetailList.get(position).getProfilePicture(), true, false);

        holder.tv_name.setText(data.getEmployeeName());
        holder.tv_emp_id.setText("EMP ID : " + data.getEmployeeUserId());
        holder.tv_old_branch_name.setText(data.getOldBranchName());
        holder.tv_new_branch_name.setText(data.getNewBranchName());
        holder.tv_new_branch_code.setText(data.getNewBranchCode());
        holder.tv_old_branch_code.setText(data.getOldBranchCode());

        // Any flag value other than 1 hides the action bar, and GONE is set explicitly because
        // recycled rows would otherwise keep the visibility left by an earlier record.
        if (approvalDetailList.get(position).getActiveFlag() == 1) {
            holder.ll_action.setVisibility(View.VISIBLE);
        } else {
            holder.ll_action.setVisibility(View.GONE);
        }


        //Click
        holder.rl_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.callShuffleDetail(position);
            }
        });
        holder.tv_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the record up again by the bound position at tap time and reports it as a
                // rejection.
                approvalListener.approvalListener(approvalDetailList.get(position), false, position);
            }
        });
        holder.tv_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                approvalListener.approvalListener(approvalDetailList.get(position), true, position);
            }
        });

        holder.iv_profile_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the record captured at bind time, so the popup shows this row's picture.
                ImageUtils.popupImage(activity, data.getProfilePicture());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards against a null list, so an adapter created before data arrives shows no rows.
        if (approvalDetailList == null) {
            return 0;
        } else {
            return approvalDetailList.size();
        }
    }

    public class listViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_profile_pic;
        TextView tv_name;
        TextView tv_emp_id;
        TextView tv_old_branch_name;
        TextView tv_old_branch_code;
        TextView tv_new_branch_code;
        TextView tv_new_branch_name;
        TextView tv_reject;
        TextView tv_approve;
        TextView tv_date;
        LinearLayout ll_action;
        RelativeLayout rl_detail;

        public listViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_profile_pic = itemView.findViewById(R.id.iv_profile_pic);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_reject = itemView.findViewById(R.id.tv_reject);
            tv_approve = itemView.findViewById(R.id.tv_approve);
            tv_emp_id = itemView.findViewById(R.id.tv_emp_id);
            tv_date = itemView.findViewById(R.id.tv_date);
            ll_action = itemView.findViewById(R.id.ll_action);
            rl_detail = itemView.findViewById(R.id.rl_detail);
            tv_old_branch_name = itemView.findViewById(R.id.tv_old_branch_name);
            tv_new_branch_name = itemView.findViewById(R.id.tv_new_branch_name);
            tv_old_branch_code = itemView.findViewById(R.id.tv_old_branch_code);
            tv_new_branch_code = itemView.findViewById(R.id.tv_new_branch_code);
        }
    }

}
