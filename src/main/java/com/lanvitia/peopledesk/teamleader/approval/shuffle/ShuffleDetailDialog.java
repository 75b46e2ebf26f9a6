/*
 * Shows the approval history of one shuffle request in a borderless dialog. A header gives the
 * requester and request date, followed by one row per entry in the response's action list. The
 * response is passed to the constructor and rendered once, from onCreate through initViews to
 * setData. Each row shows the entry's label, approver and date. Its approval flag picks the status
 * text and colour: 0 pending, 1 approved, 2 rejected. Dates arrive as year-month-day with a time
 * and are shown as weekday, month, day and year.
 */
package com.lanvitia.peopledesk.teamleader.approval.shuffle;

import android.annotation.SuppressLint;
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
import com.lanvitia.peopledesk.models.tl_activitys.ShuffleApprovalFlowResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShuffleDetailDialog extends Dialog {
    private Activity context;

    private LinearLayout ll_status;
    private TextView tv_label_request_by;
    private TextView tv_request_name;
    private TextView tv_date;
    private TextView tv_label_date;
    private ShuffleApprovalFlowResponse shuffleApprovalFlowDetails;
    /**
     * Both formats use the device's default locale, so weekday and month names follow the phone's
     * language.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
    SimpleDateFormat sdfFormat = new SimpleDateFormat("EEE, MMM dd, yyyy");

    public ShuffleDetailDialog(Activity context, ShuffleApprovalFlowResponse shuffleApprovalFlowDetails) {
        super(context, R.style.MyDialog_TRANSPARENT);
        this.context = context;
        this.shuffleApprovalFlowDetails = shuffleApprovalFlowDetails;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_shuffle_details);
        // Full width and content height; the null check covers a dialog without a window.
        if (getWindow() != null) getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setTitle("");
        initViews();
    }

    private void initViews() {
        ll_status = findViewById(R.id.ll_status);
        tv_label_request_by = findViewById(R.id.tv_label_request_by);
        tv_request_name = findViewById(R.id.tv_request_name);
        tv_label_date = findViewById(R.id.tv_label_date);
        tv_date = findViewById(R.id.tv_date);

        setData(shuffleApprovalFlowDetails);
    }

    private void setData(ShuffleApprovalFlowResponse shuffleApprovalFlowDetails) {
        // Clears earlier rows so setData can be called again without stacking duplicates.
        ll_status.removeAllViews();
        ll_status.removeAllViewsInLayout();
        ll_status.setVisibility(View.VISIBLE);
        List<ShuffleApprovalFlowResponse.ActionList> actionLists = new ArrayList<>();
        actionLists.clear();

        actionLists.addAll(shuffleApprovalFlowDetails.getActionList());

        tv_label_request_by.setText("Requested by - ");
        tv_request_name.setText(shuffleApprovalFlowDetails.getRequestName());
        tv_label_date.setText("Date - ");
        tv_date.setText(convertdate(shuffleApprovalFlowDetails.getRequestDate()));

        // Rows are added in the order the response lists them.
        for (int i = 0; i < actionLists.size(); i++) {
            ShuffleApprovalFlowResponse.ActionList actionListModel = actionLists.get(i);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the row's root layout attributes are dropped and addView
            // applies default LinearLayout parameters.
            @SuppressLint("InflateParams") View listView = inflater.inflate(R.layout.row_shuffle_approval_flow_details, null);
            TextView tv_approval_status_label = listView.findViewById(R.id.tv_approval_status_label);
            TextView tv_status = listView.findViewById(R.id.tv_status);
            TextView tv_aproved_by_label = listView.findViewById(R.id.tv_aproved_by_label);
            TextView tv_name = listView.findViewById(R.id.tv_name);
            TextView tv_date_label = listView.findViewById(R.id.tv_date_label);
            TextView tv_date = listView.findViewById(R.id.tv_date);

            tv_date.setText(convertdate(actionListModel.getCreatedAt()));
            tv_approval_status_label.setText(actionListModel.getLabel() + " - ");
            tv_date_label.setText("Date - ");
            tv_name.setText(actionListModel.getApprovalBy());

            // A flag other than 0, 1 or 2 leaves the status text, colour and approver label as the
            // row layout defines them.
            if (actionListModel.getApprovalFlag() == 0) {
                tv_aproved_by_label.setText("Approved by - ");
                tv_status.setText("Pending");
                tv_status.setTextColor(ContextCompat.getColor(context, R.color.ceaac06));
            } else if (actionListModel.getApprovalFlag() == 1) {
                tv_aproved_by_label.setText("Approved by - ");
                tv_status.setText("Approved");
                tv_status.setTextColor(ContextCompat.getColor(context, R.color.c31a248));
            } else if (actionListModel.getApprovalFlag() == 2) {
                tv_status.setText("Rejected");
                tv_aproved_by_label.setText("Rejected by - ");
                tv_status.setTextColor(ContextCompat.getColor(context, R.color.cff5300));
            }
            ll_status.addView(listView);
        }
        ll_status.requestLayout();
        ll_status.invalidate();
    }

    /**
     * Parses with sdf and reformats with sdfFormat; if parsing fails, the exception is printed and
     * the current date is shown instead.
     */
    public String convertdate(String datee) {
        Date dateObb = new Date();

        try {
            dateObb = sdf.parse(datee);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdfFormat.format(dateObb);

    }
}
