/*
 * Binds each shift-change request to a row showing the current and assigned shift times, photo,
 * name and employee id. The list is held by reference from ShiftApprovalActivity, which changes it
 * and calls notifyDataSetChanged. Row taps go to the activity's callDetail, and the approve and
 * reject buttons go to ApprovalListener with the row position.
 */
package com.lanvitia.peopledesk.teamleader.approval.shiftallocation;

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
import com.lanvitia.peopledesk.models.tl_activitys.WeekOffApprovalListResponse;
import com.lanvitia.peopledesk.utils.ImageUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class ShiftApprovalAdapter extends RecyclerView.Adapter<ShiftApprovalAdapter.ShiftViewHolder> {
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"), sdf_need = new SimpleDateFormat("dd"), sdf_month = new SimpleDateFormat("MMM yyyy");
    private List<WeekOffApprovalListResponse.ApprovalFilterlist> mApprovalLists;
    /**
     * Typed as the activity itself so a row tap can call callDetail directly.
     */
    private ShiftApprovalActivity context;
    private ApprovalListener mApprovalListener;

    public ShiftApprovalAdapter(List<WeekOffApprovalListResponse.ApprovalFilterlist> mApprovalLists, ShiftApprovalActivity context, ApprovalListener mApprovalListener) {
        this.mApprovalLists = mApprovalLists;
        this.context = context;
        this.mApprovalListener = mApprovalListener;
    }

    @Override
    public ShiftViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_shift_approval, viewGroup, false);
        return new ShiftViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ShiftViewHolder myViewHolder, final int i) {

        final WeekOffApprovalListResponse.ApprovalFilterlist mApprovalList = mApprovalLists.get(i);

        // The "from" text shows the current shift's start and end, and the "to" text shows the
        // newly assigned shift.
        myViewHolder.tv_weekoff_from.setText(mApprovalList.getCurrent_shift_start() + " - " + mApprovalList.getCurrent_shift_end());
        myViewHolder.tv_weekoff_to.setText(mApprovalList.getShift_assigned_start() + " - " + mApprovalList.getShift_assigned_end());

        ImageUtils.loadImage(context, myViewHolder.iv_profile_pic, mApprovalList.getProfilePicture(), true, false);

        // Tapping the photo opens the same picture URL in a popup.
        myViewHolder.iv_profile_pic.setOnClickListener(view -> ImageUtils.popupImage(context, mApprovalList.getProfilePicture()));

        // String concatenation turns a null name into the text "null" rather than throwing.
        myViewHolder.tv_name.setText("" + mApprovalList.getEmployeeName());
        myViewHolder.tv_employee_id.setText("Employee ID : " + mApprovalList.getEmployeeId());

        myViewHolder.rl_detail.setOnClickListener(view -> context.callDetail(i));

        myViewHolder.tv_reject.setOnClickListener(v -> mApprovalListener.approvalListener(mApprovalList, false, i));

        myViewHolder.tv_approve.setOnClickListener(v -> mApprovalListener.approvalListener(mApprovalList, true, i));
    }

    @Override
    public int getItemCount() {
        return mApprovalLists.size();
    }

    public class ShiftViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_profile_pic;
        TextView tv_name, tv_weekoff_from, tv_weekoff_to, tv_reject, tv_approve, tv_alert, tv_employee_id;
        RelativeLayout rl_detail;
        LinearLayout ll_action;

        public ShiftViewHolder(@NonNull View itemView) {
            super(itemView);

            iv_profile_pic = itemView.findViewById(R.id.iv_profile_pic);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_weekoff_from = itemView.findViewById(R.id.tv_weekoff_from);
            tv_weekoff_to = itemView.findViewById(R.id.tv_weekoff_to);

            tv_reject = itemView.findViewById(R.id.tv_reject);
            tv_approve = itemView.findViewById(R.id.tv_approve);

            rl_detail = itemView.findViewById(R.id.rl_detail);
            ll_action = itemView.findViewById(R.id.ll_action);

            tv_alert = itemView.findViewById(R.id.tv_alert);
            tv_employee_id = itemView.findViewById(R.id.tv_employee_id);
        }
    }

    /**
     * type is true for approve and false for reject; listSelectedPosition is the row index used to
     * find the request and later to remove the row.
     */
    public interface ApprovalListener {
        void approvalListener(WeekOffApprovalListResponse.ApprovalFilterlist approvalFilterlist, boolean type, int listSelectedPosition);
    }
}
