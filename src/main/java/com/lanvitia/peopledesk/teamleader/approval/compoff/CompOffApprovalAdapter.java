/*
 * Renders comp-off approval requests as rows and sends each row's taps back to its owner. Each
 * ApprovalFilterlist entry is bound to the row layout with its formatted from/to dates, employee
 * name, ID and profile picture. A tap on the row body calls the activity's callDetail with the
 * adapter position. The approve and reject buttons call ApprovalListener with the entry, a boolean
 * and that position. The adapter keeps the caller's list object itself, so getItemCount and
 * binding always read whatever that list currently holds.
 */
package com.lanvitia.peopledesk.teamleader.approval.compoff;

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

public class CompOffApprovalAdapter extends RecyclerView.Adapter<CompOffApprovalAdapter.WeekoffViewHolder>{

    private CompOffApprovalActivity context;
    private List<WeekOffApprovalListResponse.ApprovalFilterlist> mApprovalLists;
    /**
     * sdf reads the server's yyyy-MM-dd strings; sdf_need turns the parsed date back into a
     * two-digit day (day 5 gives "05") and sdf_month into the short month name plus four-digit
     * year.
     */
    SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdf_need=new SimpleDateFormat("dd");
    SimpleDateFormat sdf_month=new SimpleDateFormat("MMM yyyy");
    private ApprovalListener mApprovalListener;

    public CompOffApprovalAdapter(CompOffApprovalActivity baseActivity, List<WeekOffApprovalListResponse.ApprovalFilterlist> mApprovalLists,
                                  ApprovalListener regularAttendanceAdapter) {
        this.context = baseActivity;
        this.mApprovalLists = mApprovalLists;
        this.mApprovalListener = regularAttendanceAdapter;
    }

    @Override
    public WeekoffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_week_off_approval, parent, false);
        return new WeekoffViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WeekoffViewHolder holder, final int position) {
        // position is final and captured by the click listeners below, so each callback reports
        // the position this row had when it was bound.
        final WeekOffApprovalListResponse.ApprovalFilterlist mApprovalList = mApprovalLists.get(position);
        // Each date is parsed in its own try block, so a bad from-date still lets the to-date be
        // shown; on a ParseException that TextView is simply not updated.
        try {
            String fromWeekOffDay = sdf_need.format(sdf.parse(mApprovalList.getFromDate()));
            String fromMonthYear = sdf_month.format(sdf.parse(mApprovalList.getFromDate()));
            String fromDateSuperscript = NativeUtils.getDateSuperScript(fromWeekOffDay);
            // The HTML puts the day's ordinal suffix in small superscript after the day number,
            // then a space and the month-year, e.g. "05" + "th" + " " + month-year.
            holder.tv_weekoff_from.setText(Html.fromHtml(fromWeekOffDay + "<sup><small>" + fromDateSuperscript + "</small></sup>" + " " + fromMonthYear));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            String toWeekOffDay = sdf_need.format(sdf.parse(mApprovalList.getToDate()));
            String toMonthYear = sdf_month.format(sdf.parse(mApprovalList.getToDate()));
            String toDateSuperscript = NativeUtils.getDateSuperScript(toWeekOffDay);
            holder.tv_weekoff_to.setText(Html.fromHtml(toWeekOffDay + "<sup><small>" + toDateSuperscript + "</small></sup>" + " " + toMonthYear));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        ImageUtils.loadImage(context, holder.iv_profile_pic,
                mApprovalList.getProfilePicture(), false, false);
        holder.iv_profile_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUtils.popupImage(context, mApprovalList.getProfilePicture());
            }
        });
        holder.tv_name.setText(""+mApprovalList.getEmployeeName());
        holder.tv_employee_id.setText("Employee ID : "+mApprovalList.getEmpId());

        // Tapping the row body, rather than a button, opens the detail screen through the
        // activity, passing the bound position.
        holder.rl_detail.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    context.callDetail(position);
                                                }
                                            });

            // An active flag of exactly 1 shows the approve/reject buttons and hides the alert
            // text; any other value does the reverse, so inactive requests cannot be acted on from
            // the list.
            if (mApprovalList.getActiveFlag() == 1) {
                holder.ll_action.setVisibility(View.VISIBLE);
                holder.tv_alert.setVisibility(View.GONE);
            } else {
                holder.ll_action.setVisibility(View.GONE);
                holder.tv_alert.setVisibility(View.VISIBLE);
            }

            holder.tv_reject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // false marks a rejection; the approve button below sends true with the same
                    // entry and position.
                    mApprovalListener.approvalListener(mApprovalList, false,position);
                }
            });

            holder.tv_approve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mApprovalListener.approvalListener(mApprovalList, true,position);
                }
            });
    }

    @Override
    public int getItemCount() {
        return mApprovalLists.size();
    }

    /**
     * Looks up every child view once at creation so binding only sets values and listeners on the
     * cached references.
     */
    public class WeekoffViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_profile_pic;
        TextView tv_name,tv_employee_id,tv_weekoff_from,tv_weekoff_to;
        TextView tv_reject,tv_alert,tv_approve;
        LinearLayout ll_action;
        RelativeLayout rl_detail;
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

    /**
     * Implemented by the list's owner to carry out an approve (isApproved true) or reject (false)
     * for the given entry and its adapter position.
     */
    public interface ApprovalListener {
        void approvalListener(WeekOffApprovalListResponse.ApprovalFilterlist response, boolean isApproved,int position);
    }
}
