/*
 * Draws each holiday-off request as one row: the from and to dates as a day number with a
 * superscript suffix and a month-year, the profile picture, name and employee id, and either
 * approve/reject buttons or an alert text chosen by the active flag. The list it draws is the
 * activity's own holidayOffList, so the activity's changes show after notifyDataSetChanged. Taps
 * go back to the activity: the row body to callDetail and the two buttons to ApprovalListener,
 * each with the position the row was bound at.
 */
package com.lanvitia.peopledesk.teamleader.approval.holiday;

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
import com.lanvitia.peopledesk.models.tl_activitys.HolidayApprovalListResponse;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class HolidayApprovalAdapter extends RecyclerView.Adapter<HolidayApprovalAdapter.HolidayOffViewHolder> {

    private HolidayApprovalActivity context;
    private List<HolidayApprovalListResponse.ApprovalFilterlist> mApprovalLists;
    private ApprovalListener mApprovalListener;
    /**
     * sdf parses the server's yyyy-MM-dd dates; sdf_need takes the two-digit day and sdf_month the
     * short month name with the year.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdf_need = new SimpleDateFormat("dd");
    SimpleDateFormat sdf_month = new SimpleDateFormat("MMM yyyy");


    public HolidayApprovalAdapter(HolidayApprovalActivity context, List<HolidayApprovalListResponse.ApprovalFilterlist> mOptList, ApprovalListener approvalListener) {
        this.context = context;
        this.mApprovalLists = mOptList;
        this.mApprovalListener = approvalListener;
    }


    @Override
    public HolidayOffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_holiday_off_approval, parent, false);
        return new HolidayOffViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final HolidayOffViewHolder holder, final int position) {

        final HolidayApprovalListResponse.ApprovalFilterlist mApprovalList = mApprovalLists.get(position);
        try {
            // The date is parsed twice, once for the day and once for month-year; a parse failure
            // is printed and that date field is not set in this bind.
            String date_need = sdf_need.format(sdf.parse(mApprovalList.getFromDate()));
            String month_need = sdf_month.format(sdf.parse(mApprovalList.getFromDate()));
            String datesubScript = NativeUtils.getDateSuperScript(date_need);
            // The day, for example "05", is joined with the suffix from getDateSuperScript in a
            // small superscript, then a space and the month-year.
            holder.tv_holidayoff_from.setText(Html.fromHtml(date_need + "<sup><small>" + datesubScript + "</small></sup>" + " " + month_need));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            String date_need = sdf_need.format(sdf.parse(mApprovalList.getToDate()));
            String month_need = sdf_month.format(sdf.parse(mApprovalList.getToDate()));
            String datesubScript = NativeUtils.getDateSuperScript(date_need);
            holder.tv_holidayoff_to.setText(Html.fromHtml(date_need + "<sup><small>" + datesubScript + "</small></sup>" + " " + month_need));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        ImageUtils.loadImage(context, holder.iv_profile_pic, mApprovalList.getProfilePicture(), false, false);
        holder.iv_profile_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUtils.popupImage(context, mApprovalList.getProfilePicture());
            }
        });
        // String concatenation makes a null name show as "null" rather than throw.
        holder.tv_name.setText("" + mApprovalList.getEmployeeName());
        holder.tv_employee_id.setText("Employee ID : " + mApprovalList.getEmpId());
        holder.rl_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time and used by the activity as an index into
                // holidayOffList.
                context.callDetail(position);
            }
        });

        // activeFlag 1 shows the approve/reject buttons; any other value shows the alert text
        // instead.
        if (mApprovalList.getActiveFlag().intValue() == 1) {
            holder.ll_action.setVisibility(View.VISIBLE);
            holder.tv_alert.setVisibility(View.GONE);
        } else {
            holder.ll_action.setVisibility(View.GONE);
            holder.tv_alert.setVisibility(View.VISIBLE);

        }

        holder.tv_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mApprovalListener.approvalListener(mApprovalList, false, position);
            }
        });
        holder.tv_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mApprovalListener.approvalListener(mApprovalList, true, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mApprovalLists == null ? 0 : mApprovalLists.size();
    }


    /**
     * Holds the row's views, looked up once when the row is created and reused on each bind.
     */
    public class HolidayOffViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_profile_pic;
        TextView tv_name, tv_holidayoff_from, tv_holidayoff_to, tv_reject, tv_approve, tv_alert, tv_employee_id;
        RelativeLayout rl_detail;
        LinearLayout ll_action;

        public HolidayOffViewHolder(View itemView) {
            super(itemView);
            iv_profile_pic = itemView.findViewById(R.id.iv_profile_pic);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_holidayoff_from = itemView.findViewById(R.id.tv_holidayoff_from);
            tv_holidayoff_to = itemView.findViewById(R.id.tv_holidayoff_to);
            tv_reject = itemView.findViewById(R.id.tv_reject);
            tv_approve = itemView.findViewById(R.id.tv_approve);
            rl_detail = itemView.findViewById(R.id.rl_detail);
            ll_action = itemView.findViewById(R.id.ll_action);
            tv_alert = itemView.findViewById(R.id.tv_alert);
            tv_employee_id = itemView.findViewById(R.id.tv_employee_id);
        }


    }

    /**
     * Called with isApprove true for approve and false for reject, and the row's index in the
     * list.
     */
    public interface ApprovalListener {
        void approvalListener(HolidayApprovalListResponse.ApprovalFilterlist approvalList, boolean isApprove, int position);
    }

}
