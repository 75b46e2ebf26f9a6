/*
 * Shows one row per exit approval log entry: step name and action, approver, date and, when given,
 * a rejection reason. Each label gets " - " added after it. The colour of the action text depends
 * on which screen hosts the list. A row's rejection and date sections are hidden when their data
 * is empty.
 */
package com.lanvitia.peopledesk.mytab.exit;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.youtab.exitmodels.ApprovalLogsResult;
import com.lanvitia.peopledesk.teamleader.approval.exit.ExitApprovalDetailActivity;

import java.util.List;

public class ApprovalLogsAdapter extends RecyclerView.Adapter<ApprovalLogsAdapter.ApprovalViewHolder> {

    /**
     * The list is used as given, so a change to it shows only after the owner notifies the
     * adapter.
     */
    private Context context;
    private List<ApprovalLogsResult> approvalLogsList;

    public ApprovalLogsAdapter(Context context, List<ApprovalLogsResult> approvalLogsList) {
        this.context = context;
        this.approvalLogsList = approvalLogsList;
    }

    @NonNull
    @Override
    public ApprovalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_exit_approval_logs, parent, false);
        return new ApprovalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ApprovalViewHolder holder, int position) {
        holder.tv_title_lable.setText(approvalLogsList.get(position).getTimelineName() + " - ");
        holder.tv_action.setText(approvalLogsList.get(position).getTimelineAction());
        holder.tv_name_lable.setText(approvalLogsList.get(position).getApproverLabel() + " - ");
        holder.tv_name.setText(approvalLogsList.get(position).getApproverName());
        holder.tv_date_lable.setText(approvalLogsList.get(position).getApprovedDateLabel() + " - ");
        holder.tv_date.setText(approvalLogsList.get(position).getApprovedDate());

        // On the two approval detail and log screens, colour comes from the action text: exactly
        // "Rejected" is red and anything else green. Other hosts colour by the action id.
        if (context instanceof ExitApprovalDetailActivity || context instanceof ExitApprovalLogsActivity) {
            if(approvalLogsList.get(position).getTimelineAction().equals("Rejected")) {
                holder.tv_action.setTextColor(Color.parseColor("#ef5350"));
            } else {
                holder.tv_action.setTextColor(Color.parseColor("#48d179"));
            }
        } else {
            // Only ids 0, 1 and 2 set a colour. Any other id gets the layout's original colour
            // back.
            if(approvalLogsList.get(position).getTimelineActionId() == 0) {
                holder.tv_action.setTextColor(ContextCompat.getColor(context, R.color.ceaac06));
            } else if(approvalLogsList.get(position).getTimelineActionId() == 1) {
                holder.tv_action.setTextColor(ContextCompat.getColor(context, R.color.c31a248));
            } else if(approvalLogsList.get(position).getTimelineActionId() == 2) {
                holder.tv_action.setTextColor(ContextCompat.getColor(context, R.color.cff5300));
            } else {
                // actionColors is the colour the row had when inflated, so a recycled row that
                // earlier got a colour for ids 0 to 2 goes back to its layout colour.
                holder.tv_action.setTextColor(holder.actionColors);
            }
        }

        // The rejection section needs both a label and a reason; if either is empty the whole
        // section is hidden.
        if (approvalLogsList.get(position).getRejectedReasonLabel().equals("") ||
                approvalLogsList.get(position).getRejectedReason().equals("")) {
            holder.ll_rejection.setVisibility(View.GONE);
        } else {
            holder.ll_rejection.setVisibility(View.VISIBLE);
            holder.tv_reject_lable.setText(approvalLogsList.get(position).getRejectedReasonLabel() + " - ");
            holder.tv_rejected_reason.setText(approvalLogsList.get(position).getRejectedReason());
        }

        // Only the date section's visibility depends on the date; its label and text are still set
        // even when it is hidden.
        if(approvalLogsList.get(position).getApprovedDate().equals("")) {
            holder.ll_date.setVisibility(View.GONE);
        } else {
            holder.ll_date.setVisibility(View.VISIBLE);
        }
    }

    public class ApprovalViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title_lable, tv_action, tv_name_lable, tv_name, tv_date_lable, tv_date,
                tv_reject_lable, tv_rejected_reason;
        LinearLayout ll_rejection, ll_date;
        /**
         * Read once in the constructor, before onBindViewHolder changes any colour, so it keeps
         * the layout's own text colours.
         */
        ColorStateList actionColors;

        public ApprovalViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title_lable = itemView.findViewById(R.id.tv_title_lable);
            tv_action = itemView.findViewById(R.id.tv_action);
            actionColors = tv_action.getTextColors();

            tv_name_lable = itemView.findViewById(R.id.tv_name_lable);
            tv_name = itemView.findViewById(R.id.tv_name);

            tv_date_lable = itemView.findViewById(R.id.tv_date_lable);
            tv_date = itemView.findViewById(R.id.tv_date);

            tv_reject_lable = itemView.findViewById(R.id.tv_reject_lable);
            tv_rejected_reason = itemView.findViewById(R.id.tv_rejected_reason);
            ll_rejection = itemView.findViewById(R.id.ll_rejection);
            ll_date = itemView.findViewById(R.id.ll_date);
        }
    }

    @Override
    public int getItemCount() {
        return approvalLogsList.size();
    }
}
