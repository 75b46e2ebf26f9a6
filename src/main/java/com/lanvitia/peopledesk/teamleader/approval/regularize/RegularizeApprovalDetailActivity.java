/*
 * Shows one attendance regularization request in detail and lets a team leader approve or reject
 * it. initViews reads the POSITION, ID and FROM_PUSH extras, binds the views, then posts a list
 * request filtered by that id. onSuccessResponse fills the card from the first returned entry,
 * stores the rejection reasons, approval reasons and approval-reason flag, and wires the buttons.
 * Approving or rejecting posts to the action endpoint; on success, confirming the alert either
 * opens the dashboard (when launched from a push) or sets a refresh flag and returns the parent
 * position with RESULT_OK. The back button follows the same push rule.
 */
package com.lanvitia.peopledesk.teamleader.approval.regularize;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.dashboard.DashboardActivity;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.tl_activitys.TLRegularizeResponse;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RegularizeApprovalDetailActivity extends LanvitiaBaseActivity {

    CardView cv_details;
    ImageView iv_profile_pic;
    TextView tv_name, tv_reject, tv_approve, tv_emp_id, tv_date, tv_actual, tv_regularized, tv_reason;
    LinearLayout ll_reason, ll_action, ll_status_reason;
    /**
     * parentPosition and regularized_id stay -1 when their extras are missing. approvalReasonFlag
     * is 0 until the detail response sets it; when it is 1, approving requires picking a reason.
     */
    int parentPosition = -1, regularized_id = -1, approvalReasonFlag = 0;
    TextView tv_status_reason, tv_lbl_status;

    /**
     * Refilled with clear and addAll on each response rather than reassigned, so the reason
     * dialogs and click handlers keep referring to the same list objects.
     */
    List<TLRegularizeResponse.AttendanceRegularizationList> attendanceRegularizationLists = new ArrayList<>();
    List<ListDialogResponse> rejectedReasonList = new ArrayList<>();
    private List<ListDialogResponse> approvalReasonList = new ArrayList<>();

    private boolean fromPush = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_regularize_approval_detail);
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onSuccessResponse(final String apiName, String response) {
        // Both requests answer through this one callback, so the endpoint name selects how the
        // body is parsed.
        switch (apiName) {
            case "api/get_regularization_request_list":
                TLRegularizeResponse tlRegularizeResponse = new Gson().fromJson(NativeUtils.getJsonReader(response), TLRegularizeResponse.class);
                // A null parse result and a false status both fall through to successNoAlert, and
                // in either case the card is not made visible here.
                if (tlRegularizeResponse != null) {
                    if (tlRegularizeResponse.getStatus()) {
                        cv_details.setVisibility(View.VISIBLE);
                        approvalReasonFlag = tlRegularizeResponse.getGetApprovalReasonFlag();
                        rejectedReasonList.clear();
                        rejectedReasonList.addAll(tlRegularizeResponse.getReasons());
                        approvalReasonList.clear();
                        approvalReasonList.addAll(tlRegularizeResponse.getApprovalReasons());
                        attendanceRegularizationLists.clear();
                        attendanceRegularizationLists.addAll(tlRegularizeResponse.getAttendanceRegularizationList());
                        // Only the first entry is displayed. With an empty list the card is shown
                        // but keeps its inflated contents, and no button listeners are attached,
                        // so approve and reject do nothing.
                        if(attendanceRegularizationLists.size() > 0) {
                            final TLRegularizeResponse.AttendanceRegularizationList attendanceRegularizationList = attendanceRegularizationLists.get(0);
                            // Unlike the list row, an empty picture leaves the image view
                            // untouched instead of clearing it.
                            if (!attendanceRegularizationList.getProfilePicture().equals("")) {
                                ImageUtils.loadImage(this, iv_profile_pic, attendanceRegularizationList.getProfilePicture(), false, false);
                            }
                            tv_name.setText(attendanceRegularizationList.getEmployeeName());
                            // The id is shown without the "Emp Id : " prefix used in the list
                            // rows.
                            tv_emp_id.setText(attendanceRegularizationList.getEmployeeId());
                            if (!attendanceRegularizationList.getAttendanceDate().equals("")) {
                                tv_date.setText(attendanceRegularizationList.getAttendanceDate());
                            }
                            // The actual check-out falls back to " - " but the regularized one
                            // falls back to "", so a requested check-in with no check-out shows
                            // the check-in alone, while an actual check-in with no check-out shows
                            // "<check-in> - ".
                            String actual_checkout_time = "";
                            String regularize_checkout_time = "";
                            if (!attendanceRegularizationList.getCheckOutTime().equals("")) {
                                actual_checkout_time = attendanceRegularizationList.getCheckOutTime().equals("") ? "" : " - " + NativeUtils.getTimeFromTime(attendanceRegularizationList.getCheckOutTime());
                            } else {
                                actual_checkout_time = " - ";
                            }
                            if (!attendanceRegularizationList.getRegulariseCheckOutTime().equals("")) {
                                // Flag 0 means a time-only value; any other value is formatted as
                                // date and time, as in the list rows.
                                if (attendanceRegularizationList.getRegulariseCheckoutFlag() == 0) {
                                    regularize_checkout_time = attendanceRegularizationList.getRegulariseCheckOutTime().equals("") ? "" : " - " + NativeUtils.getTimeFromTime(attendanceRegularizationList.getRegulariseCheckOutTime());
                                } else {
                                    regularize_checkout_time = attendanceRegularizationList.getRegulariseCheckOutTime().equals("") ? "" : " - " + NativeUtils.getDateTimeFromDateTime(attendanceRegularizationList.getRegulariseCheckOutTime());
                                }
                            }

                            if (attendanceRegularizationList.getCheckInTime().equals("")) {
                                tv_actual.setText(actual_checkout_time);
                            } else {
                                tv_actual.setText(NativeUtils.getTimeFromTime(attendanceRegularizationList.getCheckInTime()) + actual_checkout_time);
                            }
                            if (attendanceRegularizationList.getRegulariseCheckInTime().equals("")) {
                                tv_regularized.setText(regularize_checkout_time);
                            } else {
                                if (attendanceRegularizationList.getRegulariseCheckinFlag() == 0) {
                                    tv_regularized.setText(NativeUtils.getTimeFromTime(attendanceRegularizationList.getRegulariseCheckInTime()) + regularize_checkout_time);
                                } else {
                                    tv_regularized.setText(NativeUtils.getDateTimeFromDateTime(attendanceRegularizationList.getRegulariseCheckInTime()) + regularize_checkout_time);
                                }
                            }

                            // The remarks block is hidden when the remarks are empty, so an old
                            // reason never shows for a request without one.
                            if (attendanceRegularizationList.getRemarks().equals("")) {
                                ll_reason.setVisibility(View.GONE);
                            } else {
                                ll_reason.setVisibility(View.VISIBLE);
                                tv_reason.setText(attendanceRegularizationList.getRemarks());
                            }

                            // Approval flag 0 shows the approve/reject bar. Flag 1 hides it, sets
                            // the status label and shows the label message if it is non-empty. Any
                            // other value hides the bar and shows the message but leaves the label
                            // text as inflated.
                            if (attendanceRegularizationList.getApprovalFlag() == 0) {
                                ll_action.setVisibility(View.VISIBLE);
                            } else if (attendanceRegularizationList.getApprovalFlag() == 1) {
                                ll_action.setVisibility(View.GONE);
                                tv_lbl_status.setText(getString(R.string.status));
                                if (NativeUtils.isEmptyText(attendanceRegularizationList.getLabelMessage())) {
                                    ll_status_reason.setVisibility(View.GONE);
                                } else {
                                    ll_status_reason.setVisibility(View.VISIBLE);
                                    tv_status_reason.setText(attendanceRegularizationList.getLabelMessage());
                                }
                            } else {
                                ll_action.setVisibility(View.GONE);
                                if (NativeUtils.isEmptyText(attendanceRegularizationList.getLabelMessage())) {
                                    ll_status_reason.setVisibility(View.GONE);
                                } else {
                                    ll_status_reason.setVisibility(View.VISIBLE);
                                    tv_status_reason.setText(attendanceRegularizationList.getLabelMessage());
                                }
                            }

                            // A rejection always requires choosing from rejectedReasonList; the
                            // chosen entry's id, not its text, is sent as the remark.
                            tv_reject.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new ListDialog(RegularizeApprovalDetailActivity.this, getString(R.string.act_reg_remark_title), rejectedReasonList, new DialogCallBackClickListener() {
                                        @Override
                                        public void onSelect(DialogInterface dialog, int index) {
                                            // The dialog is dismissed before the request is
                                            // posted, so the progress display and result alert are
                                            // not layered under it.
                                            dialog.dismiss();
                                            callApproveReject("2", String.valueOf(attendanceRegularizationList.getAttendanceRegularisesId()), String.valueOf(rejectedReasonList.get(index).getId()));
                                        }
                                    }).show();
                                }
                            });

                            tv_approve.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // With flag 1 the chosen approval reason's id is sent.
                                    // Otherwise an empty string is passed, which callApproveReject
                                    // does not add because it checks the same flag.
                                    if (approvalReasonFlag == 1) {
                                        new ListDialog(RegularizeApprovalDetailActivity.this, getString(R.string.reason_for_approval), approvalReasonList, new DialogCallBackClickListener() {
                                            @Override
                                            public void onSelect(DialogInterface dialog, int index) {
                                                dialog.dismiss();
                                                callApproveReject("1", String.valueOf(attendanceRegularizationList.getAttendanceRegularisesId()), String.valueOf(approvalReasonList.get(index).getId()));
                                            }
                                        }).show();
                                    } else {
                                        callApproveReject("1", String.valueOf(attendanceRegularizationList.getAttendanceRegularisesId()), "");
                                    }
                                }
                            });
                        }
                    } else {
                        NativeUtils.successNoAlert(RegularizeApprovalDetailActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(RegularizeApprovalDetailActivity.this);
                }
                break;

            case "api/regularization_action":
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        // Navigation happens only when the alert is confirmed; the negative
                        // callback is empty, so dismissing that way leaves the screen open.
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // When opened from a push, the dashboard is started and no result
                                // is set.
                                if (fromPush) {
                                    Intent dashboardIntent = new Intent(RegularizeApprovalDetailActivity.this, DashboardActivity.class);
                                    startActivity(dashboardIntent);
                                    finish();
                                } else {
                                    // Sets the shared session flag to "R" and returns the POSITION
                                    // the caller passed in, or -1 if none was passed.
                                    LanvitiaSessionManager.tlUpdateFlag = "R";
                                    Intent okIntent = new Intent();
                                    okIntent.putExtra("POSITION", parentPosition);
                                    setResult(RESULT_OK, okIntent);
                                    finish();
                                }
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {

                            }
                        });
                    } else {
                        NativeUtils.successNoAlert(RegularizeApprovalDetailActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(RegularizeApprovalDetailActivity.this);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(boolean status, int reqcode) {

    }

    @Override
    public void onFailureResponse(String apiName, String error) {

    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_reg_appr_header));
        cv_details = findViewById(R.id.cv_details);
        iv_profile_pic = findViewById(R.id.iv_profile_pic);
        tv_name = findViewById(R.id.tv_name);
        tv_emp_id = findViewById(R.id.tv_emp_id);
        tv_date = findViewById(R.id.tv_date);
        tv_actual = findViewById(R.id.tv_actual);
        tv_regularized = findViewById(R.id.tv_regularized);
        tv_reject = findViewById(R.id.tv_reject);
        tv_approve = findViewById(R.id.tv_approve);
        ll_reason = findViewById(R.id.ll_reason);
        tv_reason = findViewById(R.id.tv_reason);
        ll_action = findViewById(R.id.ll_action);
        ll_status_reason = findViewById(R.id.ll_status_reason);
        tv_status_reason = findViewById(R.id.tv_status_reason);
        tv_lbl_status = findViewById(R.id.tv_lbl_status);
        // The extras are read before callDetail because its request body uses regularized_id.
        parentPosition = getIntent().getIntExtra("POSITION", -1);
        regularized_id = getIntent().getIntExtra("ID", -1);
        fromPush = getIntent().getBooleanExtra("FROM_PUSH", false);
        // The request is posted only after every view is bound, since the response handler writes
        // straight into these fields.
        callDetail();
    }

    /**
     * type "1" approves and "2" rejects; id and selectedReason are sent as strings. A
     * JSONException is only printed, and the request is still posted with whatever keys were
     * added.
     */
    public void callApproveReject(String type, String id, String selectedReason) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("regularization_action", type);
            jsonObject.put("regularises_id", id);
            // Each key is added independently: rejection_remarks for type "2", and
            // approval_remarks whenever the flag is 1. With flag 1, a rejection therefore carries
            // the same value under both keys.
            if (type.equals("2")) {
                jsonObject.put("rejection_remarks", selectedReason);
            }
            if (approvalReasonFlag == 1) {
                jsonObject.put("approval_remarks", selectedReason);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/regularization_action", jsonObject, true, false);
    }

    private void callDetail() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Asks for page 1 with 15 per page, filtered by the request id; when the ID extra is
            // missing, "-1" is sent.
            jsonObject.put("page_no", "1");
            jsonObject.put("per_page_count", "15");
            jsonObject.put("regularises_id", String.valueOf(regularized_id));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/get_regularization_request_list", jsonObject, true, false);
    }

    @Override
    public void onBackPressed() {
        // Opened from a push, back goes to the dashboard instead of the normal back behaviour,
        // matching the success handler.
        if (fromPush) {
            Intent dashboardIntent = new Intent(this, DashboardActivity.class);
            startActivity(dashboardIntent);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
