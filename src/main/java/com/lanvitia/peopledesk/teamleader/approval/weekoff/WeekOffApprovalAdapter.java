/*
 * Shows week-off requests awaiting a team leader's decision as rows in a RecyclerView, each with
 * the requester's photo, name, employee ID and the from and to dates formatted as a day with a
 * superscript suffix followed by month and year. onBindViewHolder reads one item from the list
 * held by reference and wires its taps: the photo opens a popup, the detail area calls back into
 * WeekOffApprovalActivity with the row position, and the approve and reject buttons report to the
 * ApprovalListener. Whether those buttons show depends on the item's active flag. The adapter
 * never changes the list itself.
 */
package com.lanvitia.peopledesk.teamleader.approval.weekoff;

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

public class WeekOffApprovalAdapter extends RecyclerView.Adapter<WeekOffApprovalAdapter.WeekoffViewHolder> {

    /**
     * The list is stored as given, not copied, so getItemCount and onBindViewHolder see whatever
     * the caller later puts in it.
     */
    private List<WeekOffApprovalListResponse.ApprovalFilterlist> mApprovalLists;
    private ApprovalListener mApprovalListener;
    private WeekOffApprovalActivity context;
    /**
     * sdf parses the server's yyyy-MM-dd strings; sdf_need turns the parsed date into a
     * zero-padded two-digit day and sdf_month into a short month name and a four-digit year. All
     * binds share these three instances.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdf_need = new SimpleDateFormat("dd");
    SimpleDateFormat sdf_month = new SimpleDateFormat("MMM yyyy");


    public WeekOffApprovalAdapter(WeekOffApprovalActivity weekOffApprovalActivity, List<WeekOffApprovalListResponse.ApprovalFilterlist> approvalLists, ApprovalListener approvalListener) {
        this.context = weekOffApprovalActivity;
        this.mApprovalLists = approvalLists;
        this.mApprovalListener = approvalListener;
    }

    @Override
    public WeekoffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row XML's layout params apply.
        return new WeekoffViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_week_off_approval, parent, false));
    }

    @Override
    public void onBindViewHolder(WeekoffViewHolder holder, final int position) {
        // Final so the click listeners below can capture the item and the position as they were at
        // bind time.
        final WeekOffApprovalListResponse.ApprovalFilterlist mApprovalList = mApprovalLists.get(position);

        try {
            // The from-date is parsed twice, once for the day and once for the month. A date on
            // day 7 gives "07", so the text reads 07, then the suffix from NativeUtils in small
            // superscript, then the month and year. On a ParseException the view keeps its old
            // text, which in a recycled holder belongs to another row.
            String date = sdf_need.format(sdf.parse(mApprovalList.getFromDate()));
            String month = sdf_month.format(sdf.parse(mApprovalList.getFromDate()));
            String suffix = NativeUtils.getDateSuperScript(date);
            holder.tv_weekoff_from.setText(Html.fromHtml(date + "<sup><small>" + suffix + "</small></sup> " + month));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            String date = sdf_need.format(sdf.parse(mApprovalList.getToDate()));
            String month = sdf_month.format(sdf.parse(mApprovalList.getToDate()));
            String suffix = NativeUtils.getDateSuperScript(date);
            holder.tv_weekoff_to.setText(Html.fromHtml(date + "<sup><small>" + suffix + "</small></sup> " + month));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Loads the requester's photo into the row; tapping it opens the same picture in a popup.
        ImageUtils.loadImage(context, holder.iv_profile_pic, mApprovalList.getProfilePicture(), true,false);
        holder.iv_profile_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUtils.popupImage(context, mApprovalList.getProfilePicture());
            }
        });

        //Employee name
        holder.tv_name.setText(""+mApprovalList.getEmployeeName());
        holder.tv_employee_id.setText("Employee ID : "+mApprovalList.getEmpId());

        // Tapping the details opens that request through the activity, using the position captured
        // when the row was bound.
        holder.rl_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.callDetail(position);
            }
        });

        // Only an active flag of exactly 1 shows the approve and reject row; any other value shows
        // the alert instead. Both branches set both views, so a recycled holder never keeps the
        // previous row's visibility.
        if (mApprovalList.getActiveFlag() == 1) {
            holder.ll_action.setVisibility(View.VISIBLE);
            holder.tv_alert.setVisibility(View.GONE);
        } else {
            holder.ll_action.setVisibility(View.GONE);
            holder.tv_alert.setVisibility(View.VISIBLE);
        }

        // Reject and approve go through the same callback and differ only in isApproved. Acting on
        // the choice is up to the listener.
        holder.tv_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mApprovalListener.approvalListener(mApprovalList, false, position);
            }
        });

        holder.tv_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mApprovalListener.approvalListener(mApprovalList,true,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mApprovalLists.size();
    }

    /**
     * Looks up the row's child views once for each inflated row, so binding does not search the
     * layout again.
     */
    public class WeekoffViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_profile_pic;
        TextView tv_name,tv_weekoff_from,tv_weekoff_to,tv_reject,tv_approve,tv_alert,tv_employee_id;
        RelativeLayout rl_detail;
        LinearLayout ll_action;

        public WeekoffViewHolder(View itemView) {
            super(itemView);

            iv_profile_pic = (ImageView) itemView.findViewById(R.id.iv_profile_pic);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_weekoff_from = (TextView) itemView.findViewById(R.id.tv_weekoff_from);
            tv_weekoff_to = (TextView) itemView.findViewById(R.id.tv_weekoff_to);
            tv_reject = (TextView) itemView.findViewById(R.id.tv_reject);
            tv_approve = (TextView) itemView.findViewById(R.id.tv_approve);
            rl_detail = (RelativeLayout) itemView.findViewById(R.id.rl_detail);
            ll_action = (LinearLayout) itemView.findViewById(R.id.ll_action);
            tv_alert = (TextView) itemView.findViewById(R.id.tv_alert);
            tv_employee_id = (TextView) itemView.findViewById(R.id.tv_employee_id);
        }
    }

    /**
     * Takes the tapped item, the decision (true means approve) and its adapter position.
     */
    public  interface ApprovalListener{
        void approvalListener(WeekOffApprovalListResponse.ApprovalFilterlist data, boolean isApproved, int position);
    }

}
