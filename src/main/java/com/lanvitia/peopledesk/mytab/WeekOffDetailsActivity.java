/*
 * Shows one week-off request, fetched by the id passed in the intent, and lets a pending request
 * be cancelled. initViews reads "FROM_PUSH" and "WEEK_OFF_ID", binds the views and posts
 * "api/weekoff_detail". It also wires the cancel button to post "api/cancel_weekoff" with the same
 * id. onSuccessResponse fills the views from the first entry of the detail reply. A successful
 * cancel shows a dialog whose positive button leaves the screen. The fromPush flag is shared by
 * that dialog and onBackPressed: when set, leaving starts DashboardActivity; otherwise leaving
 * finishes normally, with RESULT_OK after a cancel.
 */
package com.lanvitia.peopledesk.mytab;

import android.content.DialogInterface;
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
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.youtab.WeekOffDetailResponse;
import com.lanvitia.peopledesk.utils.NativeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WeekOffDetailsActivity extends LanvitiaBaseActivity {

    TextView tv_date,tv_reason,tv_status,tv_no_of_days,tv_approval_to,tv_applied_on,tv_cancel,tv_rejected_reason;
    TextView tv_llb_approval_to;
    LinearLayout ll_reject_reason,ll_content,ll_reason;

    /**
     * Replaced in initViews. getStringExtra returns null when the extra is absent, and
     * JSONObject.put with a null value leaves "weekoff_id" out of the request body.
     */
    String weekoff_id = "";
    /**
     * Set from the "FROM_PUSH" extra and read when leaving the screen, both on back and after a
     * cancel.
     */
    private boolean fromPush = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_weekoff_details);
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_leave_det_week_off_details));

        fromPush = getIntent().getBooleanExtra("FROM_PUSH", false);
       weekoff_id = getIntent().getStringExtra("WEEK_OFF_ID");

        tv_date = (TextView)findViewById(R.id.tv_date);
        tv_reason = (TextView)findViewById(R.id.tv_reason);
        tv_status = (TextView)findViewById(R.id.tv_status);
        tv_no_of_days = (TextView)findViewById(R.id.tv_no_of_days);
        tv_approval_to = (TextView)findViewById(R.id.tv_approval_to);
        tv_applied_on = (TextView)findViewById(R.id.tv_applied_on);
        tv_cancel = (TextView)findViewById(R.id.tv_cancel);
        tv_rejected_reason = (TextView)findViewById(R.id.tv_rejected_reason);
        tv_llb_approval_to = (TextView)findViewById(R.id.tv_llb_approval_to);

        ll_content = (LinearLayout)findViewById(R.id.ll_content);
        ll_reject_reason = (LinearLayout)findViewById(R.id.ll_reject_reason);
        ll_reason = (LinearLayout)findViewById(R.id.ll_reason);

        // The cancel request is only sent from this button, which is visible only while the
        // request is pending. Its reply is handled in the "api/cancel_weekoff" case below.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("weekoff_id", weekoff_id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callPostData("api/cancel_weekoff", jsonObject, true, false);
            }
        });

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("weekoff_id", weekoff_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs once per initViews, and its reply fills the screen in onSuccessResponse.
        callPostData("api/weekoff_detail", jsonObject, true, false);

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onSuccessResponse(String url, String response) {
        switch (url) {
            case "api/weekoff_detail":

                WeekOffDetailResponse weekOffDetailResponse = new Gson().fromJson(NativeUtils.getJsonReader(response), WeekOffDetailResponse.class);
                if (weekOffDetailResponse != null) {

                    if (weekOffDetailResponse.getStatus()) {

                        // An empty list leaves every view as it was and shows no notice.
                        if (weekOffDetailResponse.getResponse().size() > 0){

                            ll_content.setVisibility(View.VISIBLE);

                            // Only the first entry of the list is shown.
                            WeekOffDetailResponse.Response weekOffDetail = weekOffDetailResponse.getResponse().get(0);
                            if (weekOffDetail != null){

                                tv_date.setText(weekOffDetail.getFromDate() + " to " + weekOffDetail.getToDate());

                                // getReason() must be non-null. An empty reason hides the whole
                                // reason row, but its text is still set.
                                if (weekOffDetail.getReason().isEmpty()){
                                    ll_reason.setVisibility(View.GONE);
                                }else {
                                    ll_reason.setVisibility(View.VISIBLE);
                                }
                                tv_reason.setText(weekOffDetail.getReason());

                                // Hidden first so that only flag 0 shows the cancel button.
                                tv_cancel.setVisibility(View.GONE);
                                // Flag 0 is pending, 1 is approved and 2 is rejected. Any other
                                // value leaves the status text, colour and approver label as they
                                // were.
                                if (weekOffDetail.getApprovalFlag() == 0) {

                                    tv_cancel.setVisibility(View.VISIBLE);
                                    tv_status.setText(getString(R.string.act_leave_pending));
                                    // The label in front of the approver name changes with the
                                    // flag: "sent to" while pending, "by" once approved or
                                    // rejected.
                                    tv_llb_approval_to.setText(getString(R.string.act_leave_det_sent_approval_to));
                                    tv_status.setTextColor(ContextCompat.getColor(WeekOffDetailsActivity.this, R.color.ceaac06));

                                } else if (weekOffDetail.getApprovalFlag() == 1) {

                                    tv_status.setText(getString(R.string.act_leave_approved));
                                    tv_llb_approval_to.setText(getString(R.string.act_leave_det_sent_approval_by));
                                    tv_status.setTextColor(ContextCompat.getColor(WeekOffDetailsActivity.this, R.color.c31a248));

                                } else if (weekOffDetail.getApprovalFlag() == 2) {

                                    // The reject reason row is made visible only here and is never
                                    // hidden in this class, so for other flags it keeps the
                                    // layout's visibility.
                                    ll_reject_reason.setVisibility(View.VISIBLE);
                                    tv_rejected_reason.setText(weekOffDetail.getRejectReason());

                                    tv_status.setText(getString(R.string.act_leave_rejected));
                                    tv_llb_approval_to.setText(getString(R.string.act_leave_det_sent_rejected));
                                    tv_status.setTextColor(ContextCompat.getColor(WeekOffDetailsActivity.this, R.color.cff5300));
                                }

                                tv_approval_to.setText(weekOffDetail.getAssignedTo());
                                tv_no_of_days.setText(String.valueOf(weekOffDetail.getNoOfDays()));
                                // The creation timestamp is shown through
                                // NativeUtils.getDateFromDateTime.
                                tv_applied_on.setText(NativeUtils.getDateFromDateTime(weekOffDetail.getCreatedAt()));
                        }

                        }
                    } else {

                        NativeUtils.successNoAlert(WeekOffDetailsActivity.this);
                    }

                } else {

                    NativeUtils.successNoAlert(WeekOffDetailsActivity.this);
                }
                break;

                case "api/cancel_weekoff":

                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult != null) {

                    if (successResult.getStatus()) {

                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // When the screen was opened from a push notification, confirming
                                // starts DashboardActivity before finishing instead of returning
                                // to a caller.
                                if (fromPush) {
                                    Intent dashboardAct = new Intent(WeekOffDetailsActivity.this, DashboardActivity.class);
                                    startActivity(dashboardAct);
                                    finish();

                                } else {

                                   Intent intent = new Intent();
                                    // RESULT_OK tells an activity that started this one for a
                                    // result that the cancel succeeded. The empty intent carries
                                    // no data.
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {

                            }
                        });

                    } else {

                        NativeUtils.successNoAlert(WeekOffDetailsActivity.this);
                    }

                } else {

                    NativeUtils.successNoAlert(WeekOffDetailsActivity.this);
                }

                break;
        }
    }

    @Override
    public void onFailureResponse(String url, String error) {

    }

    @Override
    public void onBackPressed() {
        // Back follows the same rule as the cancel dialog, so a screen opened from a push
        // notification returns to the dashboard.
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
