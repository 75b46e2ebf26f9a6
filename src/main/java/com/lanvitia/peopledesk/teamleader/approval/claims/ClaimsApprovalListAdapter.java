/*
 * Binds each pending claim from the list shared with ClaimsApprovalActivity into a row showing its
 * date, photo, name, amount, category and claim number. A tap on the row's detail area opens the
 * detail screen through the activity's callDetail. The approve and reject buttons report the claim
 * and its position through ApprovalListener. The buttons show only when the claim's active flag is
 * 1; otherwise an alert text takes their place.
 */
package com.lanvitia.peopledesk.teamleader.approval.claims;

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
import com.lanvitia.peopledesk.models.tl_activitys.ClaimsApprovalListResponse;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ClaimsApprovalListAdapter extends RecyclerView.Adapter<ClaimsApprovalListAdapter.ClaimsViewHolder> {


    /**
     * These split a parsed date into day, short month and year, while simpleDateFormat parses the
     * yyyy-MM-dd activity date; all use the device's default locale.
     */
    SimpleDateFormat sdf_date = new SimpleDateFormat("dd");
    SimpleDateFormat sdf_month = new SimpleDateFormat("MMM");
    SimpleDateFormat sdf_year = new SimpleDateFormat("yyyy");
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Same list instance as the activity's claimsList, so the item count follows the activity's
     * additions and removals.
     */
    private List<ClaimsApprovalListResponse.ApprovalFilterlist> claimsList;
    private ClaimsApprovalActivity context;
    private ApprovalListener mApprovalListener;

    public ClaimsApprovalListAdapter(ClaimsApprovalActivity context,
                                     List<ClaimsApprovalListResponse.ApprovalFilterlist> claimsList,
                                     ApprovalListener mApprovalListener) {
        this.context = context;
        this.claimsList = claimsList;
        this.mApprovalListener = mApprovalListener;
    }


    @Override
    public ClaimsApprovalListAdapter.ClaimsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_claims_approval, parent, false);
        return new ClaimsViewHolder(view);
    }

    /**
     * Every listener is set again on each bind because row views are recycled.
     */
    @Override
    public void onBindViewHolder(ClaimsViewHolder holder, final int position) {
        final ClaimsApprovalListResponse.ApprovalFilterlist mApprovalList = claimsList.get(position);
        Date date = new Date();
        try {
            // If parsing fails, tv_claim_date is cleared.
            date = simpleDateFormat.parse(mApprovalList.getActivityDate());
            // The header reads month, then day with a superscript suffix from
            // NativeUtils.getDateSuperScript given the two-digit day, then year.
            String currentDate = sdf_date.format(date);
            String get_Date_Suffix = NativeUtils.getDateSuperScript(currentDate);
            holder.tv_claim_date.setText(Html.fromHtml(" " + sdf_month.format(date) + " " + sdf_date.format(date) + "<sup><small>"
                    + get_Date_Suffix + "</small></sup>" + "  " + sdf_year.format(date)));

        } catch (ParseException e) {
            holder.tv_claim_date.setText("");
            e.printStackTrace();
        }
        ImageUtils.loadImage(context, holder.iv_profile_pic, mApprovalList.getProfilePicture(), false, false);
        holder.tv_name.setText(mApprovalList.getEmployeeName());

        holder.tv_claim_amount.setText(" " + mApprovalList.getClaimAmount());
        holder.tv_catagory.setText(" " + mApprovalList.getCategoryName());
        holder.tv_claim_no.setText(" " + mApprovalList.getClaimNo());

        holder.iv_profile_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageUtils.popupImage(context, mApprovalList.getProfilePicture());
            }
        });

        // Both visibilities are set on every bind, because a recycled row may still carry the
        // other state.
        if (mApprovalList.getActiveFlag() == 1) {
            holder.ll_action.setVisibility(View.VISIBLE);
            holder.tv_alert.setVisibility(View.GONE);
        } else {
            holder.ll_action.setVisibility(View.GONE);
            holder.tv_alert.setVisibility(View.VISIBLE);
        }

        // The click handlers send the activity the position captured at bind time, for detail as
        // well as approve and reject.
        holder.rl_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.callDetail(position);
            }
        });

        holder.tv_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mApprovalListener.approvalListener(mApprovalList, false, position);
            }
        });

        holder.tv_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mApprovalListener.approvalListener(mApprovalList, true, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return claimsList.size();
    }

    public class ClaimsViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_reject, tv_approve, tv_alert;
        TextView tv_claim_amount, tv_catagory, tv_claim_no, tv_claim_date;
        ImageView iv_profile_pic;

        RelativeLayout rl_detail;
        LinearLayout ll_action;

        public ClaimsViewHolder(View view) {
            super(view);
            iv_profile_pic = view.findViewById(R.id.iv_profile_pic);
            tv_name = view.findViewById(R.id.tv_name);
            tv_reject = view.findViewById(R.id.tv_reject);
            tv_approve = view.findViewById(R.id.tv_approve);
            rl_detail = view.findViewById(R.id.rl_detail);
            ll_action = view.findViewById(R.id.ll_action);
            tv_alert = view.findViewById(R.id.tv_alert);
            tv_claim_amount = view.findViewById(R.id.tv_claim_amount);
            tv_catagory = view.findViewById(R.id.tv_catagory);
            tv_claim_no = view.findViewById(R.id.tv_claim_no);
            tv_claim_date = view.findViewById(R.id.tv_claim_date);


        }
    }

    /**
     * Implemented by ClaimsApprovalActivity. isApproved is true for approve and false for reject,
     * and mPosition indexes the shared list.
     */
    public interface ApprovalListener {
        void approvalListener(ClaimsApprovalListResponse.ApprovalFilterlist mApprovalList, boolean isApproved, int mPosition);
    }
}
