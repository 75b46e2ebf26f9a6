/*
 * Binds each asset approval request to a list row, reading from the same list instance the
 * activity owns, so rows added or removed there show here after a notify call. Each bind fills the
 * name, asset, employee id, quantity and a formatted date, then sets the click handlers. Rows
 * whose active flag is 1 show approve and reject controls; any other value shows an alert text in
 * their place. Approve and reject clicks go to the ApprovalListener, row clicks go to the
 * activity's callAssetDetail, and picture clicks open the picture in a popup.
 */
package com.lanvitia.peopledesk.teamleader.approval.asset;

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
import com.lanvitia.peopledesk.models.tl_activitys.AssetApprovalListResponse;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class AssetListAdapter extends RecyclerView.Adapter<AssetListAdapter.listViewHolder> {

    List<AssetApprovalListResponse.ApprovalList> approvalLists;
    /**
     * Server dates are parsed with this pattern; sdf_day then gives the two-digit day and
     * sdf_month the full month name with the year.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
    SimpleDateFormat sdf_day = new SimpleDateFormat("dd");
    SimpleDateFormat sdf_month = new SimpleDateFormat("MMMM yyyy");
    AssetListActivity activity;
    private ApprovalListener mApprovalListener;

    public AssetListAdapter(AssetListActivity activity, List<AssetApprovalListResponse.ApprovalList> approvalLists, ApprovalListener mApprovalListener) {
        this.approvalLists = approvalLists;
        this.activity = activity;
        this.mApprovalListener = mApprovalListener;
    }

    @Override
    public listViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_asset_approval_list, parent, false);
        return new listViewHolder(view);
    }

    @Override
    public void onBindViewHolder(listViewHolder holder, final int position) {
        ImageUtils.loadImage(activity, holder.iv_profile_pic, approvalLists.get(position).getProfilePicture(), false, false);
        holder.tv_name.setText(approvalLists.get(position).getName());
        holder.tv_asset_name.setText(approvalLists.get(position).getAssetName());
        holder.tv_emp_id.setText("Employee ID :" + approvalLists.get(position).getUserId());
        holder.tv_quantity.setText(" - " + approvalLists.get(position).getRequestedStock() + " nos ");
        try {
            // The date is shown as the day number, the suffix from getDateSuperScript rendered as
            // a small superscript through HTML, and then the month and year.
            String formated_date = sdf_day.format(sdf.parse(approvalLists.get(position).getDate()));
            String date_superscript = NativeUtils.getDateSuperScript(formated_date);
            String formated_month = sdf_month.format(sdf.parse(approvalLists.get(position).getDate()));
            holder.tv_date.setText(Html.fromHtml(formated_date + "<sup><small>" + date_superscript + "</small></sup> "
                    + formated_month));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Listeners are set again on every bind and capture the position as it was at bind time.
        holder.iv_profile_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUtils.popupImage(activity, approvalLists.get(position).getProfilePicture());
            }
        });
        // Only an active flag of 1 shows the action buttons; every other value hides them and
        // shows tv_alert.
        if (approvalLists.get(position).getActiveFlag() == 1) {
            holder.ll_action.setVisibility(View.VISIBLE);
            holder.tv_alert.setVisibility(View.GONE);
        } else {
            holder.ll_action.setVisibility(View.GONE);
            holder.tv_alert.setVisibility(View.VISIBLE);
        }
        holder.rl_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.callAssetDetail(position);
            }
        });
        holder.tv_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reject passes false, which makes the activity ask for a rejection reason before
                // posting.
                mApprovalListener.approvalListener(approvalLists.get(position), false, position);
            }
        });
        holder.tv_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mApprovalListener.approvalListener(approvalLists.get(position), true, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return approvalLists.size();
    }

    /**
     * Looks up each row's views once when the row view is created, so binding reuses them.
     */
    public class listViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_profile_pic;
        TextView tv_name, tv_reject, tv_approve, tv_asset_name, tv_date, tv_emp_id, tv_quantity, tv_alert;
        RelativeLayout rl_detail;
        LinearLayout ll_action;

        public listViewHolder(View view) {
            super(view);
            iv_profile_pic = (ImageView) view.findViewById(R.id.iv_profile_pic);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_asset_name = (TextView) view.findViewById(R.id.tv_asset_name);
            tv_quantity = (TextView) view.findViewById(R.id.tv_quantity);
            tv_reject = (TextView) view.findViewById(R.id.tv_reject);
            tv_approve = (TextView) view.findViewById(R.id.tv_approve);
            tv_emp_id = (TextView) view.findViewById(R.id.tv_emp_id);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            tv_alert = (TextView) view.findViewById(R.id.tv_alert);
            ll_action = (LinearLayout) view.findViewById(R.id.ll_action);
            rl_detail = (RelativeLayout) view.findViewById(R.id.rl_detail);
        }
    }

    /**
     * Implemented by AssetListActivity. isApproved is true for approve and false for reject, and
     * position is the row's index in the shared list.
     */
    public interface ApprovalListener {

        void approvalListener(AssetApprovalListResponse.ApprovalList approvalList, boolean isApproved, int position);
    }
}
