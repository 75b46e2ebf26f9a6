/*
 * Binds each leave approval entry from a list into a row showing the employee's photo, name, leave
 * type, and from and to dates. Dates arrive as yyyy-MM-dd strings and are reshown as a day number
 * with a raised suffix, followed by the month and year. Tapping the row calls
 * LeavesActivity.callDetail with the row position. The approve and reject buttons pass the item,
 * the chosen action and the position to ApprovalListener, so the decision itself is handled by
 * whoever supplies the listener. The buttons show only for entries whose active flag is 1.
 */
package com.lanvitia.peopledesk.teamleader.approval.leave;

import android.content.Context;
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
import com.lanvitia.peopledesk.models.tl_activitys.ApprovalesLeavesResponce;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class LeavesRecycleAdapter extends RecyclerView.Adapter<LeavesRecycleAdapter.LeavesViewHolder> {

    /**
     * Backing list, read by position in onBindViewHolder and sized by getItemCount; the
     * constructor stores the caller's list reference without copying it.
     */
    private List<ApprovalesLeavesResponce.ApprovalList> mApprovalLists;
    /**
     * Typed as LeavesActivity rather than a plain Context so the row click can call callDetail; it
     * is also the context used for image loading and the photo popup.
     */
    private LeavesActivity context;
    private ApprovalListener mApprovalListener;

    /**
     * sdf parses the incoming date, sdf_need pulls out the two-digit day, and sdf_month renders
     * the abbreviated month with the year; all three use the default locale.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdf_need = new SimpleDateFormat("dd");
    SimpleDateFormat sdf_month = new SimpleDateFormat("MMM yyyy");


    public LeavesRecycleAdapter(LeavesActivity context, List<ApprovalesLeavesResponce.ApprovalList> mApprovalLists, ApprovalListener mApprovalListener) {
        this.context = context;
        this.mApprovalLists = mApprovalLists;
        this.mApprovalListener = mApprovalListener;
    }


    @Override
    public LeavesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the parent's context, which shadows the activity field here; attachToRoot is false
        // because RecyclerView adds the row view itself.
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View contactView = inflater.inflate(R.layout.row_leaves_approval, parent, false);
        LeavesViewHolder viewHolder = new LeavesViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(LeavesViewHolder holder, final int position) {
        final ApprovalesLeavesResponce.ApprovalList mApprovalList = mApprovalLists.get(position);
        try {
            // The from date is parsed twice, once for the day and once for the month; if it fails
            // to parse, only a stack trace is printed and the view keeps its previous text.
            String day = sdf_need.format(sdf.parse(mApprovalList.getFromDate()));
            String month = sdf_month.format(sdf.parse(mApprovalList.getFromDate()));
            // The day string, such as "22", goes to NativeUtils.getDateSuperScript for its suffix,
            // which is wrapped in sup and small tags so Html.fromHtml renders it raised and
            // smaller.
            String sup = NativeUtils.getDateSuperScript(day);
            holder.tv_leaves_from.setText(Html.fromHtml( day + "<sup><small>" + sup + "</small></sup> " + month ));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The to date is formatted in its own try block, so a from date that fails to parse does
        // not stop the to date from being set.
        try {
            String day = sdf_need.format(sdf.parse(mApprovalList.getToDate()));
            String month = sdf_month.format(sdf.parse(mApprovalList.getToDate()));
            String sup = NativeUtils.getDateSuperScript(day);
            holder.tv_leaves_to.setText(Html.fromHtml( day + "<sup><small>" + sup + "</small></sup> " + month ));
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
        // Concatenating with an empty string makes a null name show as the text "null" rather than
        // passing null to setText.
        holder.tv_name.setText(""+mApprovalList.getEmployeeName());
        holder.tv_leave_type.setText("Leave type - " + mApprovalList.getLeaveTypeName());

        // The position captured at bind time is the value passed to callDetail when the row is
        // tapped.
        holder.rl_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.callDetail(position);
            }
        });

        // Active flag 1 shows the action buttons and hides the alert; any other value does the
        // reverse. Both branches set both views because holders are reused across rows.
        if(mApprovalList.getActiveFlag() == 1){
            holder.ll_action.setVisibility(View.VISIBLE);
            holder.tv_alert.setVisibility(View.GONE);
        }else{
            holder.ll_action.setVisibility(View.GONE);
            holder.tv_alert.setVisibility(View.VISIBLE);
        }

        // Reject reports false and approve reports true as isActionApprove, along with the bound
        // item and its position.
        holder.tv_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    @Override
    public int getItemCount() {
        return mApprovalLists.size();
    }

    /**
     * Looks up the row's child views once per inflated layout so binding does not repeat
     * findViewById.
     */
    public class LeavesViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_profile_pic;
        TextView tv_name;
        TextView tv_leave_type;
        TextView tv_leaves_from;
        TextView tv_leaves_to;
        TextView tv_reject;
        TextView tv_approve;
        RelativeLayout rl_detail;
        LinearLayout ll_action;
        TextView tv_alert;

        public LeavesViewHolder(View itemView) {
            super(itemView);
            iv_profile_pic = (ImageView) itemView.findViewById(R.id.iv_profile_pic);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_leave_type = (TextView) itemView.findViewById(R.id.tv_leave_type);
            tv_leaves_from = (TextView) itemView.findViewById(R.id.tv_leaves_from);
            tv_leaves_to = (TextView) itemView.findViewById(R.id.tv_leaves_to);
            tv_reject = (TextView) itemView.findViewById(R.id.tv_reject);
            tv_approve = (TextView) itemView.findViewById(R.id.tv_approve);
            rl_detail = (RelativeLayout) itemView.findViewById(R.id.rl_detail);
            ll_action = (LinearLayout) itemView.findViewById(R.id.ll_action);
            tv_alert = (TextView) itemView.findViewById(R.id.tv_alert);

        }
    }

    /**
     * Supplied by the host to act on a decision; isActionApprove is true for approve and false for
     * reject.
     */
    public interface ApprovalListener {
        void approvalListener (ApprovalesLeavesResponce.ApprovalList mApprovalList, boolean isActionApprove, int position);
    }
}
