/*
 * Binds each pending mapping request in the activity's list to a row showing the employee's photo,
 * name and ID alongside the old and new manager. It then forwards taps on the row back to the
 * activity. The constructor keeps the same list reference the activity holds, so the activity's
 * additions and removals appear once it calls notifyDataSetChanged. Tapping the detail area calls
 * callMappingDetails. The reject and approve buttons call ApprovalListener with false or true and
 * the row's position.
 */
package com.lanvitia.peopledesk.teamleader.approval.employeeMapping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.tl_activitys.EmpMappingApprovalList;
import com.lanvitia.peopledesk.utils.ImageUtils;

import java.util.List;

public class EmpMappingApprovalAdapter extends RecyclerView.Adapter<EmpMappingApprovalAdapter.EmpViewHolder> {

    ApprovalListener approvalListener;
    EmpMappingApprovalActivity activity;
    List<EmpMappingApprovalList.ApprovalList> approvalLists;


    public EmpMappingApprovalAdapter(EmpMappingApprovalActivity activity, List<EmpMappingApprovalList.ApprovalList> approvalLists, ApprovalListener approvalListener) {
        this.activity = activity;
        this.approvalLists = approvalLists;
        this.approvalListener = approvalListener;
    }

    @Override
    public EmpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated against the parent but not attached, so it keeps its XML layout
        // params while RecyclerView attaches it later.
        View view = LayoutInflater.from(activity).inflate(R.layout.row_manager_approval, parent, false);
        return new EmpViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EmpViewHolder holder, int position) {

        final EmpMappingApprovalList.ApprovalList data = approvalLists.get(position);

        ImageUtils.loadImage(activity, holder.iv_profile_pic, data.getProfilePicture(), true, false);

        holder.tv_name.setText(data.getEmpDisplayName());

        holder.tv_emp_id.setText("Emp ID : " + data.getEmpEmpId());

        // Both manager codes reuse the same "Emp ID : " prefix as the employee.
        holder.tv_old_manager_code.setText("Emp ID : " + data.getMgrEmpId());
        holder.tv_new_manager_code.setText("Emp ID : " + data.getNewmgrEmpId());

        holder.tv_old_manager_name.setText(data.getMgrDisplayName());
        holder.tv_new_manager_name.setText(data.getNewmgrDisplayName());



        holder.rl_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time, and the activity uses it as an
                // index into approvalLists. It therefore matches the right row only while the list
                // is unchanged since this row was last bound.
                activity.callMappingDetails(position);
            }
        });

        holder.tv_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // data is the bound item itself, so the activity reads its emp_map_id directly
                // instead of looking it up by position.
                approvalListener.approvalListener(data, false,position);
            }
        });

        holder.tv_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                approvalListener.approvalListener(data, true,position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return approvalLists.size();
    }

    /**
     * The activity implements this. The boolean is true for approve and false for reject, and
     * position is the row index removed after a successful response.
     */
    public interface ApprovalListener {
        void approvalListener(EmpMappingApprovalList.ApprovalList approvalList, boolean chekInAllowFlag, int position);
    }

    /**
     * Looks up the row's views once per inflated row, so rebinding reuses them instead of
     * searching again.
     */
    public class EmpViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_profile_pic;
        TextView tv_name, tv_reject, tv_approve, tv_emp_id, tv_old_manager_name, tv_new_manager_name, tv_old_manager_code, tv_new_manager_code, tv_date;
        LinearLayout ll_action;
        RelativeLayout rl_detail;

        public EmpViewHolder(View itemView) {
            super(itemView);
            iv_profile_pic = itemView.findViewById(R.id.iv_profile_pic);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_reject = itemView.findViewById(R.id.tv_reject);
            tv_approve = itemView.findViewById(R.id.tv_approve);
            tv_emp_id = itemView.findViewById(R.id.tv_emp_id);
            tv_date = itemView.findViewById(R.id.tv_date);
            ll_action = itemView.findViewById(R.id.ll_action);
            rl_detail = itemView.findViewById(R.id.rl_detail);
            tv_old_manager_name = itemView.findViewById(R.id.tv_old_manager_name);
            tv_new_manager_name = itemView.findViewById(R.id.tv_new_manager_name);
            tv_old_manager_code = itemView.findViewById(R.id.tv_old_manager_code);
            tv_new_manager_code = itemView.findViewById(R.id.tv_new_manager_code);


        }
    }

}
