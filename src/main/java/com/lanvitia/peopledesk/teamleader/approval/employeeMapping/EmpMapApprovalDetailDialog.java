/*
 * Shows one change request's approval history in a full-width dialog with no title bar. The author
 * and date of the request sit at the top, followed by one inflated row per approval log entry with
 * its label, status, approver and date. The constructor only stores the caller's data. onCreate
 * sets the layout and window size, then initViews looks up the views and setData fills them, so
 * all data must be passed in before the dialog is shown. Every timestamp goes through convertdate,
 * which parses it with one shared pattern and reformats it for display.
 */
package com.lanvitia.peopledesk.teamleader.approval.employeeMapping;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.tl_activitys.EmpMappingApprovaldetail;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class EmpMapApprovalDetailDialog extends Dialog {

    /**
     * Read once each time the dialog is filled; an entry's index here is its row's index inside
     * ll_status.
     */
    List<EmpMappingApprovaldetail.ApprovalLog> approvalLogs;
    private Activity context;
    private TextView tv_label_date,tv_label_request_by, tv_title, tv_request_name, tv_date;
    private LinearLayout ll_status;
    /**
     * Pattern that every incoming timestamp must match, both the request date and each log's
     * creation time.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
    /**
     * Display pattern: abbreviated weekday, abbreviated month, two-digit day and four-digit year.
     */
    SimpleDateFormat sdfFormat = new SimpleDateFormat("EEE, MMM dd, yyyy");
    String requestName = "";
    String requestDate = "";

    public EmpMapApprovalDetailDialog(Activity context,List<EmpMappingApprovaldetail.ApprovalLog> approvalLogs,String requestName,String requestDate) {
        super(context, R.style.MyDialog_TRANSPARENT);
        this.context = context;
        this.approvalLogs = approvalLogs;
        this.requestName = requestName;
        this.requestDate = requestDate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_shuffle_details);
        if (getWindow() != null) {
            // The dialog spans the screen's width while its height follows the number of log rows.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setTitle("");
        initViews();
    }

    private void initViews() {
        ll_status = findViewById(R.id.ll_status);
        tv_label_request_by = findViewById(R.id.tv_label_request_by);
        tv_request_name = findViewById(R.id.tv_request_name);
        tv_label_date = findViewById(R.id.tv_label_date);
        tv_date = findViewById(R.id.tv_date);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("Change Request Details");
        setData();
    }

    private void setData() {

        // Clears rows left from any earlier fill, so log rows are not duplicated if setData runs
        // again.
        ll_status.removeAllViews();
        ll_status.removeAllViewsInLayout();
        ll_status.setVisibility(View.VISIBLE);

            tv_label_request_by.setText("Requested by - ");
            tv_request_name.setText(requestName);
        tv_label_date.setText("Date - ");
        tv_date.setText(convertdate(requestDate));

        // Each log entry gets its own freshly inflated row, appended in list order; an empty list
        // leaves only the header.
        for (int i = 0; i < approvalLogs.size(); i++) {

            LayoutInflater vi1 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The row is inflated without a parent, so ll_status supplies default layout params
            // when the row is added.
            View v1 = vi1.inflate(R.layout.row_shuffle_approval_flow_details, null);
            TextView tv_approval_status_label = v1.findViewById(R.id.tv_approval_status_label);
            TextView tv_status = v1.findViewById(R.id.tv_status);
            TextView tv_aproved_by_label = v1.findViewById(R.id.tv_aproved_by_label);
            TextView tv_name = v1.findViewById(R.id.tv_name);
            TextView tv_date_label = v1.findViewById(R.id.tv_date_label);
            TextView tv_date = v1.findViewById(R.id.tv_date);
            LinearLayout ll_details = v1.findViewById(R.id.ll_details);
            LinearLayout ll_date = v1.findViewById(R.id.ll_date);

                tv_approval_status_label.setText(approvalLogs.get(i).getLabel() + " - ");

            tv_name.setText(approvalLogs.get(i).getApprovalBy());
            // An empty creation time hides the whole date row instead of being sent to
            // convertdate.
            if (approvalLogs.get(i).getCreatedAt().equals("")) {
                ll_date.setVisibility(View.GONE);
            } else {
                tv_date_label.setText("Date - ");
                tv_date.setText(convertdate(approvalLogs.get(i).getCreatedAt()));
                ll_date.setVisibility(View.VISIBLE);
            }
                // Flag 0 shows "Pending" with the approver block hidden; flags 1 and 2 show
                // "Approved" or "Rejected" with the approver block visible. Other values set none
                // of these views, so the row keeps its layout defaults.
                if (approvalLogs.get(i).getApprovalFlag() == 0) {
                    tv_aproved_by_label.setText("Approved by - ");
                    tv_status.setText("Pending");
                    tv_status.setTextColor(ContextCompat.getColor(context, R.color.ceaac06));
                    ll_details.setVisibility(View.GONE);
                } else if (approvalLogs.get(i).getApprovalFlag() == 1) {
                    tv_aproved_by_label.setText("Approved by - ");
                    tv_status.setText("Approved");
                    tv_status.setTextColor(ContextCompat.getColor(context, R.color.c31a248));
                    ll_details.setVisibility(View.VISIBLE);
                } else if (approvalLogs.get(i).getApprovalFlag() == 2) {
                    tv_status.setText("Rejected");
                    tv_aproved_by_label.setText("Rejected by - ");
                    tv_status.setTextColor(ContextCompat.getColor(context, R.color.cff5300));
                    ll_details.setVisibility(View.VISIBLE);
                }



            ll_status.addView(v1);

        }
        ll_status.requestLayout();
        ll_status.invalidate();
    }


    /**
     * If parsing fails, the stack trace is printed and the initial new Date(), the current moment,
     * is formatted instead. A malformed timestamp therefore still yields a display string.
     */
    public String convertdate(String inputPattern){
        Date dates = new Date();
        try {
            dates = sdf.parse(inputPattern);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdfFormat.format(dates);
    }
}
