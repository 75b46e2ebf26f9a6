package com.lanvitia.peopledesk.mytab;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.dashboard.DashboardActivity;
import com.lanvitia.peopledesk.models.youtab.LeaveDetailResponse;
import com.lanvitia.peopledesk.utils.NativeUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one of the user's leave requests. Opened from the
 * leave list (LEAVE_ID and POSITION) or from a push (LEAVE_ID and FROM_PUSH).
 */
public class LeaveDetailsActivity extends LanvitiaBaseActivity {

    TextView tv_leave_type, tv_date, tv_reason, tv_status, tv_no_of_days, tv_approval_to, tv_applied_on, tv_rejected_reason;
    TextView tv_llb_approval_to;
    LinearLayout ll_reject_reason, ll_content, ll_reason;

    String leave_id = "";
    private boolean fromPush = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_leave_details);
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_leave_details));

        fromPush = getIntent().getBooleanExtra("FROM_PUSH", false);
        leave_id = getIntent().getStringExtra("LEAVE_ID");

        tv_leave_type = (TextView) findViewById(R.id.tv_leave_type);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_reason = (TextView) findViewById(R.id.tv_reason);
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_no_of_days = (TextView) findViewById(R.id.tv_no_of_days);
        tv_approval_to = (TextView) findViewById(R.id.tv_approval_to);
        tv_applied_on = (TextView) findViewById(R.id.tv_applied_on);
        tv_rejected_reason = (TextView) findViewById(R.id.tv_rejected_reason);
        tv_llb_approval_to = (TextView) findViewById(R.id.tv_llb_approval_to);

        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        ll_reject_reason = (LinearLayout) findViewById(R.id.ll_reject_reason);
        ll_reason = (LinearLayout) findViewById(R.id.ll_reason);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("leave_id", leave_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/leave_detail", jsonObject, true, false);
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onSuccessResponse(String url, String response) {
        switch (url) {
            case "api/leave_detail":
                LeaveDetailResponse leaveDetailResponse = new Gson().fromJson(NativeUtils.getJsonReader(response), LeaveDetailResponse.class);
                if (leaveDetailResponse != null && leaveDetailResponse.getStatus()) {
                    if (leaveDetailResponse.getResponse().size() > 0) {
                        ll_content.setVisibility(View.VISIBLE);
                        LeaveDetailResponse.Response leaveDetail = leaveDetailResponse.getResponse().get(0);
                        tv_leave_type.setText(leaveDetail.getLeaveTypeName());
                        tv_date.setText(leaveDetail.getFromDate() + " to " + leaveDetail.getToDate());
                        if (leaveDetail.getReason().isEmpty()) {
                            ll_reason.setVisibility(View.GONE);
                        } else {
                            ll_reason.setVisibility(View.VISIBLE);
                        }
                        tv_reason.setText(leaveDetail.getReason());

                        // Approval flag 0 is pending, 1 approved, 2 rejected.
                        ll_reject_reason.setVisibility(View.GONE);
                        if (leaveDetail.getApprovalFlag() == 0) {
                            tv_status.setText(getString(R.string.act_leave_pending));
                            tv_llb_approval_to.setText(getString(R.string.act_leave_det_sent_approval_to));
                            tv_status.setTextColor(ContextCompat.getColor(LeaveDetailsActivity.this, R.color.ceaac06));
                        } else if (leaveDetail.getApprovalFlag() == 1) {
                            tv_status.setText(getString(R.string.act_leave_approved));
                            tv_llb_approval_to.setText(getString(R.string.act_leave_det_sent_approval_by));
                            tv_status.setTextColor(ContextCompat.getColor(LeaveDetailsActivity.this, R.color.c31a248));
                        } else if (leaveDetail.getApprovalFlag() == 2) {
                            ll_reject_reason.setVisibility(View.VISIBLE);
                            tv_rejected_reason.setText(leaveDetail.getRejectionReason());
                            tv_status.setText(getString(R.string.act_leave_rejected));
                            tv_llb_approval_to.setText(getString(R.string.act_leave_det_sent_rejected));
                            tv_status.setTextColor(ContextCompat.getColor(LeaveDetailsActivity.this, R.color.cff5300));
                        }
                        tv_approval_to.setText(leaveDetail.getAssignedTo());
                        tv_no_of_days.setText(leaveDetail.getNoOfDays());
                        tv_applied_on.setText(NativeUtils.getDateFromDateTime(leaveDetail.getCreatedAt()));
                    }
                } else {
                    NativeUtils.successNoAlert(LeaveDetailsActivity.this);
                }
                break;
        }
    }

    @Override
    public void onFailureResponse(String url, String error) {

    }

    @Override
    public void onBackPressed() {
        if (fromPush) {
            startActivity(new Intent(this, DashboardActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int requestCode) {

    }
}
