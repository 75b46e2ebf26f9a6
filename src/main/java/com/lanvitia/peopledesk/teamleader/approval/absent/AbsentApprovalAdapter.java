/*
 * Binds each row of the absent approval list. A row shows from and to dates with day suffixes, a
 * photo, name and employee ID. Depending on its active flag, it also shows either the approve and
 * reject buttons or an alert. The list is the activity's own absentList object, so rows change
 * when the activity edits that list and calls notifyDataSetChanged. Row taps go to the activity's
 * callDetail; button taps go to the ApprovalListener with the bound position.
 */
package com.lanvitia.peopledesk.teamleader.approval.absent;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.tl_activitys.WeekOffApprovalListResponse;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class AbsentApprovalAdapter extends RecyclerView.Adapter<AbsentApprovalAdapter.WeekoffViewHolder> {
    /**
     * Typed as the activity itself so row taps can call callDetail directly.
     */
    private AbsentApprovalActivity context;
    private List<WeekOffApprovalListResponse.ApprovalFilterlist> mApprovalLists;
    /**
     * One parser for the incoming year-month-day text and two formatters for the two-digit day and
     * the short month with year, shared by every row.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdf_need = new SimpleDateFormat("dd");
    SimpleDateFormat sdf_month = new SimpleDateFormat("MMM yyyy");
    private ApprovalListener mApprovalListener;

    public AbsentApprovalAdapter(AbsentApprovalActivity context, List<WeekOffApprovalListResponse.ApprovalFilterlist> mApprovalLists, ApprovalListener mApprovalListener) {
        this.context = context;
        this.mApprovalLists = mApprovalLists;
        this.mApprovalListener = mApprovalListener;
    }

    @Override
    public WeekoffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_week_off_approval, parent, false);
        return new WeekoffViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final WeekoffViewHolder holder, final int position) {
        final WeekOffApprovalListResponse.ApprovalFilterlist mApprovalList = mApprovalLists.get(position);

        try {
            // The day is followed by a raised suffix from NativeUtils, then the month and year;
            // Html.fromHtml renders the sup and small tags. A parse failure skips setting that
            // field's text.
            String date = sdf_need.format(sdf.parse(mApprovalList.getFromDate()));
            String month = sdf_month.format(sdf.parse(mApprovalList.getFromDate()));
            String superScript = NativeUtils.getDateSuperScript(date);
            holder.tv_weekoff_from.setText(Html.fromHtml(date + "<sup><small>" + superScript + "</small></sup> " + month));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            String date = sdf_need.format(sdf.parse(mApprovalList.getToDate()));
            String month = sdf_month.format(sdf.parse(mApprovalList.getToDate()));
            String superScript = NativeUtils.getDateSuperScript(date);
            holder.tv_weekoff_to.setText(Html.fromHtml(date + "<sup><small>" + superScript + "</small></sup> " + month));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Tapping the photo opens the same picture in a popup.
        ImageUtils.loadImage(context, holder.iv_profile_pic, mApprovalList.getProfilePicture(), false, false);
        holder.iv_profile_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageUtils.popupImage(context, mApprovalList.getProfilePicture());
            }
        });

        holder.tv_name.setText("" + mApprovalList.getEmployeeName());
        holder.tv_employee_id.setText("Employee ID : " + mApprovalList.getEmpId());
        holder.rl_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured at bind time. The activity rebinds after each removal, so
                // it keeps matching absentList.
                context.callDetail(position);
            }
        });

        // Active flag 1 shows the action buttons; any other value hides them and shows the alert
        // text instead.
        if(mApprovalList.getActiveFlag() == 1){
            holder.ll_action.setVisibility(View.VISIBLE);
            holder.tv_alert.setVisibility(View.GONE);
        } else {
            holder.ll_action.setVisibility(View.GONE);
            holder.tv_alert.setVisibility(View.VISIBLE);
        }

        holder.tv_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // false marks a reject and true an approve; the activity decides whether a reason
                // is asked first.
                mApprovalListener.approvalListener(mApprovalList,false,position);
            }
        });

        holder.tv_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mApprovalListener.approvalListener(mApprovalList,true,position);
            }
        });

    }

    /**
     * Implemented by the activity, which receives the row, the choice and its list position.
     */
    public interface ApprovalListener {
        void approvalListener(WeekOffApprovalListResponse.ApprovalFilterlist mApprovalList, boolean isApprove, int position);
    }

    @Override
    public int getItemCount() {
        return mApprovalLists.size();
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding reuses them.
     */
    public class WeekoffViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_profile_pic;
        TextView tv_name;
        TextView tv_weekoff_from;
        TextView tv_weekoff_to;
        TextView tv_reject;
        TextView tv_approve;
        RelativeLayout rl_detail;
        LinearLayout ll_action;
        TextView tv_alert;
        TextView tv_employee_id;

        public WeekoffViewHolder(View itemView) {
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
}
