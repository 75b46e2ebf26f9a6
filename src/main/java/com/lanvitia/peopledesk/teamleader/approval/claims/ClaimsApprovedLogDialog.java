/*
 * Shows a claim's approval trail in a full-width, title-less dialog: one inflated row per approval
 * level, giving the level name, approver, status colour, date and approved amount, and then an
 * optional final summary. The constructor stores the log list. The longer constructor also stores
 * the overall status, clearing date, message and final amount. onCreate sets up the window and
 * layout, and initViews wires the views. initViews must call setData first, because setData leaves
 * the last row's claim type in claimType, and the summary line reads it from there. All dates,
 * from rows and summary alike, pass through convertdate.
 */
package com.lanvitia.peopledesk.teamleader.approval.claims;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.tl_activitys.ClaimApprovalDetailsResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ClaimsApprovedLogDialog extends Dialog  {
    /**
     * The Activity is kept to reach the layout inflater service and to resolve colours.
     */
    private Activity context;
    private LinearLayout ll_status,ll_claim_amount_reason;
    private TextView tv_claim_amount_reason,tv_date;
    private TextView tv_final_approved_amount,tv_final_approved_amount_type;
    /**
     * Input pattern for convertdate; text that cannot be parsed with it makes parse throw, and
     * convertdate then returns an empty string.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
    /**
     * Display pattern: abbreviated weekday, month name, two-digit day and four-digit year.
     */
    SimpleDateFormat sdfFormat = new SimpleDateFormat("EEE, MMM dd, yyyy");
    private List<ClaimApprovalDetailsResponse.ApprovalLog> approvalLogs = new ArrayList<>();
    /**
     * -1 matches none of the statuses 1 to 3 tested in initViews, so a dialog built with the short
     * constructor never fills the summary block.
     */
    private Integer approveStatus = -1;
    private String clearDate = "";
    private String clearMessage = "";
    String finalApprovedValue = "";
    String finalApprovedAmount = "";
    /**
     * Set by setData to the claim type of the last log row it processes; stays empty when there
     * are no logs.
     */
    String claimType = "";
    /**
     * Log-only form: the summary fields keep their defaults, so initViews skips the summary block.
     */
    public ClaimsApprovedLogDialog(Activity context, List<ClaimApprovalDetailsResponse.ApprovalLog> approvalLogs){
        super(context,R.style.MyDialog_TRANSPARENT);
        this.context = context;
        this.approvalLogs = approvalLogs;
    }

    /**
     * Full form: an approveStatus of 1, 2 or 3 makes initViews fill the summary from clearMessage,
     * clearDate and finalApprovedValue.
     */
    public ClaimsApprovedLogDialog(Activity context, List<ClaimApprovalDetailsResponse.ApprovalLog> approvalLogs, Integer approveStatus, String clearDate, String clearMessage, String finalApprovedValue, String finalApprovedAmount){
        super(context,R.style.MyDialog_TRANSPARENT);
        this.context = context;
        this.approvalLogs = approvalLogs;
        this.approveStatus = approveStatus;
        this.clearDate = clearDate;
        this.clearMessage = clearMessage;
        this.finalApprovedValue = finalApprovedValue;
        this.finalApprovedAmount = finalApprovedAmount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features have to be requested before
        // content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_claim_approve_logs);
        // Stretches the dialog to the full screen width, while the height follows the content.
        if (getWindow() != null)
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setTitle("");
        initViews();
    }

    private void initViews() {
        ll_status = findViewById(R.id.ll_status);
        ll_claim_amount_reason = findViewById(R.id.ll_claim_amount_reason);
        tv_claim_amount_reason = findViewById(R.id.tv_claim_amount_reason);
        tv_date = findViewById(R.id.tv_date);
        tv_final_approved_amount = findViewById(R.id.tv_final_approved_amount);
        tv_final_approved_amount_type = findViewById(R.id.tv_final_approved_amount_type);
        // The final amount views start hidden; only an approved outcome (status 1) shows them
        // again below.
        tv_final_approved_amount_type.setVisibility(View.GONE);
        tv_final_approved_amount.setVisibility(View.GONE);
        // Must run before the summary branch, which reads the claimType that setData sets.
        setData();
        // Statuses 1, 2 and 3 show the reason row. Status 1 uses the approval colour and adds the
        // final amount line; 2 and 3 both use the rejection colour. Any other value, including the
        // default -1, leaves this block untouched.
        if (approveStatus == 1 || approveStatus == 2 || approveStatus == 3){
            ll_claim_amount_reason.setVisibility(View.VISIBLE);
            tv_claim_amount_reason.setText(clearMessage);
            if (approveStatus == 1){
                tv_final_approved_amount_type.setVisibility(View.VISIBLE);
                tv_final_approved_amount.setVisibility(View.VISIBLE);
                tv_claim_amount_reason.setTextColor(ContextCompat.getColor(context, R.color.c31a248));
                tv_final_approved_amount_type.setText("Approved "+claimType+" - ");
                tv_final_approved_amount.setText(finalApprovedValue);
            }
            if (approveStatus == 2){
                tv_claim_amount_reason.setTextColor(ContextCompat.getColor(context, R.color.cff5300));
            }
            if (approveStatus == 3){
                tv_claim_amount_reason.setTextColor(ContextCompat.getColor(context, R.color.cff5300));
            }
            // This is the dialog-level tv_date field, not the per-row view of the same name
            // declared inside setData.
            tv_date.setText(convertdate(clearDate));
        }
    }

    /**
     * Rebuilds ll_status from approvalLogs in list order, clearing it first so that a repeat call
     * does not stack duplicate rows.
     */
    private void setData(){

        ll_status.removeAllViews();
        ll_status.removeAllViewsInLayout();
        ll_status.setVisibility(View.VISIBLE);
        // An empty list adds no rows and leaves claimType empty, so an approved summary would then
        // read "Approved  - ".
        for (int i = 0;i<approvalLogs.size();i++){
            View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_claim_approve_flow, null);

            // Overwritten on every pass, so after the loop it holds the claim type of the last row
            // added.
            claimType = approvalLogs.get(i).getCliamType();
            LinearLayout ll_date,ll_approve;
            ll_date = view.findViewById(R.id.ll_date);
            ll_approve = view.findViewById(R.id.ll_approve);

            TextView tv_status,tv_name,tv_date,tv_approved_claim_type_text,
                    tv_approved_amount,tv_approval_status_label,tv_date_label;
            tv_approval_status_label = view.findViewById(R.id.tv_approval_status_label);
            tv_status = view.findViewById(R.id.tv_status);
            tv_name = view.findViewById(R.id.tv_name);
            tv_date_label = view.findViewById(R.id.tv_date_label);
            tv_date = view.findViewById(R.id.tv_date);
            tv_approved_claim_type_text = view.findViewById(R.id.tv_approved_claim_type_text);
            tv_approved_amount = view.findViewById(R.id.tv_approved_amount);

            tv_date.setText(convertdate(approvalLogs.get(i).getDate()));
            tv_approved_claim_type_text.setText("Approved "+approvalLogs.get(i).getCliamType()+" - ");
            tv_approved_amount.setText(approvalLogs.get(i).getCliamTypeAmount());
            tv_approval_status_label.setText(approvalLogs.get(i).getLevelName()+" - ");
            tv_date_label.setText("Date - ");
            tv_name.setText(approvalLogs.get(i).getEmployeeName());

            // Status 0 (pending) hides the date and amount rows. Status 1 keeps all parts and uses
            // the approval colour. Status 2 keeps the date but hides the amount row. Any other
            // value matches no branch and keeps the layout's own status text.
            if (approvalLogs.get(i).getApprovalStatus() == 0){
                tv_status.setText("Pending");
                tv_status.setTextColor(ContextCompat.getColor(context,R.color.ceaac06));
                ll_date.setVisibility(View.GONE);
                ll_approve.setVisibility(View.GONE);
            }else if (approvalLogs.get(i).getApprovalStatus() == 1){
                tv_status.setText("Approved");
                tv_status.setTextColor(ContextCompat.getColor(context,R.color.c31a248));
            }else if (approvalLogs.get(i).getApprovalStatus() == 2){
                tv_status.setText("Rejected");
                tv_status.setTextColor(ContextCompat.getColor(context,R.color.cff5300));
                ll_approve.setVisibility(View.GONE);
            }
            ll_status.addView(view);
            // The loop stops after a rejected level, so later levels are not shown; for example,
            // statuses 1, 2, 0 give two rows.
            if (approvalLogs.get(i).getApprovalStatus() == 2)
                break;
        }
        ll_status.requestLayout();
        ll_status.invalidate();
    }

    /**
     * Reformats a timestamp from the sdf pattern into the sdfFormat display pattern; the new
     * Date() default is either replaced by the parsed value or dropped by the early return.
     */
    public String convertdate(String date){
        Date currentDateTime = new Date();
        try {
            currentDateTime = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        // If parsing fails, the exception is logged and an empty string is returned instead.
        return sdfFormat.format(currentDateTime);
    }
}
