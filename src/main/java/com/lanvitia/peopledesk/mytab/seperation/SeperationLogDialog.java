/*
 * Shows a transparent, untitled dialog listing the approval flow of a separation request, with one
 * inflated row per entry giving the manager level, the approver's full name and a coloured status.
 * The caller passes the approval list to the constructor. onCreate sets the layout and window
 * size, then initViews looks up the header views and calls setData, which builds the rows in list
 * order. convertdate separately reformats a timestamp string from one pattern to a readable
 * day-and-date form.
 */
package com.lanvitia.peopledesk.mytab.seperation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.youtab.seperation.SeperationFullAndFinalResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SeperationLogDialog extends Dialog {
    /**
     * tv_date is overwritten with each row's own date view inside setData, so once the rows are
     * built it refers to the last row's date view, not the header one found in initViews.
     */
    private TextView tv_title,tv_claim_amount_reason, tv_date;
    private LinearLayout ll_status, ll_claim_amount_reason;
    private Activity context;

    /**
     * sdf is the input pattern convertdate parses with, and sdfFormat is the display pattern it
     * formats into; both are shared instance fields used only by that method.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
    SimpleDateFormat sdfFormat = new SimpleDateFormat("EEE, MMM dd, yyyy");

    private List<SeperationFullAndFinalResponse.ApprovalFlow> approvalLogs = new ArrayList<>();

    /**
     * The list is stored as given, not copied, so the rows reflect whatever the list holds when
     * onCreate runs setData.
     */
    public SeperationLogDialog(Activity activity, List<SeperationFullAndFinalResponse.ApprovalFlow> approvalFlows) {
        super(activity, R.style.MyDialog_TRANSPARENT);
        this.context = activity;
        this.approvalLogs = approvalFlows;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_claim_approve_logs);
        // Width fills the screen while height wraps the inflated rows; the null check guards the
        // window call, which is not made when no window is attached.
        if (getWindow() != null)
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setTitle("");
        initViews();
    }

    private void initViews() {
        ll_status = (LinearLayout) findViewById(R.id.ll_status);
        ll_claim_amount_reason = (LinearLayout) findViewById(R.id.ll_claim_amount_reason);
        tv_claim_amount_reason = (TextView) findViewById(R.id.tv_claim_amount_reason);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_title = (TextView) findViewById(R.id.tv_title);

        tv_title.setText("Approval Logs");
        setData();
    }

    private void setData() {
        // The container is emptied before any rows are added, so it holds exactly one row per
        // approval entry afterwards.
        ll_status.removeAllViews();
        ll_status.removeAllViewsInLayout();
        ll_status.setVisibility(View.VISIBLE);
        for (int i = 0; i < approvalLogs.size(); i++) {
            LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View detailView = inflater.inflate(R.layout.row_seperation_approve_flow, null);
            LinearLayout ll_date = detailView.findViewById(R.id.ll_date);
            LinearLayout ll_approve = detailView.findViewById(R.id.ll_approve);
            TextView tv_approval_status_label = detailView.findViewById(R.id.tv_approval_status_label);
            TextView tv_status = detailView.findViewById(R.id.tv_status);
            TextView tv_name = detailView.findViewById(R.id.tv_name);
            TextView tv_date_label = detailView.findViewById(R.id.tv_date_label);
            tv_date = detailView.findViewById(R.id.tv_date);
            // The label is built from the manager level, so an entry with level 2 reads "L2
            // Approval - " ahead of the status text.
            tv_approval_status_label.setText("L" + String.valueOf(approvalLogs.get(i).getMangerLevel()) + " Approval - ");
            tv_name.setText(approvalLogs.get(i).getFirstName() + " " + approvalLogs.get(i).getLastName());

            // Only level 1 entries show the date line, filled with the admin-approved working date
            // after a leading space; every other level sets it GONE so it takes no room in the
            // row.
            if (approvalLogs.get(i).getMangerLevel() == 1) {
                ll_date.setVisibility(View.VISIBLE);
                tv_date.setText(" " + approvalLogs.get(i).getAdminApprovedWorkingDate());
            } else {
                ll_date.setVisibility(View.GONE);
            }

            // Flag 0 means pending, 1 approved and 2 rejected, each with its own colour; any other
            // value leaves the status text and colour as the row layout defines them.
            if (approvalLogs.get(i).getApprovalFlag() == 0) {
                tv_status.setText("Pending");
                tv_status.setTextColor(ContextCompat.getColor(context, R.color.ceaac06));
            } else if (approvalLogs.get(i).getApprovalFlag() == 1) {
                tv_status.setText("Approved");
                tv_status.setTextColor(ContextCompat.getColor(context, R.color.c31a248));
            } else if (approvalLogs.get(i).getApprovalFlag() == 2) {
                tv_status.setText("Rejected");
                tv_status.setTextColor(ContextCompat.getColor(context, R.color.cff5300));
            }
            ll_status.addView(detailView);
        }

        // Asks the container to re-measure and redraw after the batch of added rows.
        ll_status.requestLayout();
        ll_status.invalidate();
    }

    /**
     * When parsing fails the stack trace is printed and date1 keeps the new Date() it started
     * with, so the current moment is formatted instead of the input.
     */
    public String convertdate(String date) {
        Date date1 = new Date();
        try {
            date1 = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdfFormat.format(date1);
    }
}
