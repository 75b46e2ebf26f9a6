/*
 * Shows one attendance approval record to a team leader and sends the leader's approve or reject
 * decision. initViews reads the intent extras, wires the two action buttons, hides the content and
 * posts "api/daily_attendance_detail". The reply is handled in onSuccessResponse under the same
 * API name; it fills the views and stores the reason lists, the approval-reason flag and the
 * record type that the button handlers read later. A decision goes through callApproveReject to
 * "api/approve_reject_daily". After the success alert is confirmed, the screen either opens the
 * dashboard (when launched from a push) or finishes with RESULT_OK.
 */
package com.lanvitia.peopledesk.teamleader.approval.attendance;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.dashboard.DashboardActivity;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.tl_activitys.ApprovalsDetailsResponce;
import com.lanvitia.peopledesk.mytab.MapActivity;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;
import com.lanvitia.peopledesk.utils.ProjectUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceApprovalsDetailsActivity extends LanvitiaBaseActivity {
    private TextView tv_eid, tv_company, tv_shift_time, tv_name;
    private TextView tv_reject, tv_approvals, tv_status_reason;
    View view_divider1, view_divider2;
    private TextView tv_locations, tv_check_in, tv_check_out, tv_location_details, tv_face_detection;
    private TextView tv_late_mark, tv_early_mark;
    private TextView tv_late_check_in, tv_early_check_out, tv_mismatch;

    private ImageView iv_profile, iv_selfie;
    LinearLayout ll_profile_pic, ll_selfi, ll_location, ll_check_in, ll_check_out,
            ll_location_mismatch, ll_action, ll_status_reason, ll_location_address;
    LinearLayout ll_late_check_in, ll_early_check_out;
    ScrollView sv_parent;
    LinearLayout ll_face_det;
    /**
     * type starts as the "TYPE" extra but is replaced by the server's type once the detail loads;
     * handlers map "check_in" to "1" and anything else to "2".
     */
    String attendance_id = "", type = "";
    /**
     * -1 means no list position was passed; the result intent carries POSITION only when this is 0
     * or more.
     */
    int parentPosition = -1;
    /**
     * Comes from the detail response; 1 makes approval go through a reason dialog and makes
     * callApproveReject send reason_id for approvals too.
     */
    int approvalReasonFlag = 0;
    /**
     * Set from the detail result; 1 hides the early check-out mark and drops the shift start and
     * end times from the shift label.
     */
    int openShiftFlag = 0;
    /**
     * Both lists are handed to ListDialog and are refilled, not replaced, on each detail response,
     * so the dialogs always see the current contents.
     */
    private List<ListDialogResponse> rejectedReasonList = new ArrayList<>();
    private List<ListDialogResponse> approvalReasonList = new ArrayList<>();
    View view_profile;
    /**
     * When true, both back and a successful decision open DashboardActivity instead of returning
     * to a caller.
     */
    private boolean fromPush = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_approvals_details);
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.attendance_approvals));
        // The same id is sent both as attendance_approvals_id in the detail request and as
        // attendance_approval_id in the decision request.
        attendance_id = getIntent().getStringExtra("ATTENDANCE_APPROVAL_ID");
        parentPosition = getIntent().getIntExtra("POSITION", -1);
        type = getIntent().getStringExtra("TYPE");
        fromPush = getIntent().getBooleanExtra("FROM_PUSH", false);
        //Image
        iv_profile = findViewById(R.id.iv_profile);
        iv_selfie = findViewById(R.id.iv_selfie);
        tv_name = findViewById(R.id.tv_name);
        tv_eid = findViewById(R.id.tv_eid);
        tv_company = findViewById(R.id.tv_company);
        ll_profile_pic = findViewById(R.id.ll_profile_pic);
        ll_selfi = findViewById(R.id.ll_selfi);
        view_profile = findViewById(R.id.view_profile);

        view_divider1 = findViewById(R.id.view_divider1);
        view_divider2 = findViewById(R.id.view_divider2);
        ll_location = findViewById(R.id.ll_location);
        ll_check_in = findViewById(R.id.ll_check_in);
        ll_check_out = findViewById(R.id.ll_check_out);

        tv_locations = findViewById(R.id.tv_locations);
        tv_check_in = findViewById(R.id.tv_check_in);
        tv_late_mark = findViewById(R.id.tv_late_mark);
        tv_early_mark = findViewById(R.id.tv_early_mark);
        tv_check_out = findViewById(R.id.tv_check_out);
        tv_shift_time = findViewById(R.id.tv_shift_time);
        tv_location_details = findViewById(R.id.tv_location_details);
        tv_late_check_in = findViewById(R.id.tv_late_check_in);
        tv_early_check_out = findViewById(R.id.tv_early_check_out);
        tv_mismatch = findViewById(R.id.tv_mismatch);

        tv_reject = findViewById(R.id.tv_reject);
        tv_approvals = findViewById(R.id.tv_approvals);

        ll_late_check_in = findViewById(R.id.ll_late_check_in);
        ll_early_check_out = findViewById(R.id.ll_early_check_out);
        ll_location_mismatch = findViewById(R.id.ll_location_mismatch);
        ll_location_address = findViewById(R.id.ll_location_address);
        ll_action = findViewById(R.id.ll_action);
        ll_status_reason = findViewById(R.id.ll_status_reason);
        tv_status_reason = findViewById(R.id.tv_status_reason);

        sv_parent = findViewById(R.id.sv_parent);
        ll_face_det = findViewById(R.id.ll_face_det);
        tv_face_detection = findViewById(R.id.tv_face_detection);


        // Rejecting always needs a reason: the chosen row's id is sent with action "2". Example:
        // picking a reason with id 7 on a check-out record sends action "2", type "2" and
        // reason_id "7".
        tv_reject.setOnClickListener(v -> new ListDialog(AttendanceApprovalsDetailsActivity.this, getString(R.string.act_reg_remark_title), rejectedReasonList, (dialog, position) -> {
            dialog.dismiss();
            callApproveReject("2", type.equals("check_in") ? "1" : "2",
                    String.valueOf(attendance_id), String.valueOf(rejectedReasonList.get(position).getId()));

        }).show());

        tv_approvals.setOnClickListener(view -> {
            // With the flag at 1 the approver must pick a reason first; otherwise approval is sent
            // at once.
            if (approvalReasonFlag == 1) {
                new ListDialog(AttendanceApprovalsDetailsActivity.this, getString(R.string.reason_for_approval), approvalReasonList, (dialog, position) -> {
                    dialog.dismiss();
                    callApproveReject("1", type.equals("check_in") ? "1" : "2",
                            String.valueOf(attendance_id), String.valueOf(approvalReasonList.get(position).getId()));
                }).show();
            } else {
                // The empty reason id is never sent, because callApproveReject adds reason_id only
                // for rejects or when approvalReasonFlag is 1.
                callApproveReject("1", type.equals("check_in") ? "1" : "2",
                        String.valueOf(attendance_id), "");
            }
        });
        // Content, including the action buttons, stays hidden until a detail response with a true
        // status makes it visible.
        sv_parent.setVisibility(View.INVISIBLE);
        JSONObject json = new JSONObject();
        try {
            json.put("attendance_approvals_id", attendance_id);
        } catch (JSONException e) {
            // On a JSON error the request below is still posted, without the id.
            e.printStackTrace();
        }
        callPostData("api/daily_attendance_detail", json, true, false);
    }

    /**
     * The attendance_id and type parameters shadow the fields of the same names, so only the
     * values passed in are sent.
     */
    public void callApproveReject(String action, String type, String attendance_id, String reasonId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", action);
            jsonObject.put("type", type);
            jsonObject.put("attendance_approval_id", attendance_id);
            // Approvals send reason_id only when approvalReasonFlag is 1; rejects always send it.
            if (action.equals("2") || approvalReasonFlag == 1) {
                jsonObject.put("reason_id", reasonId);
            }
        } catch (JSONException e) {
            // A JSON error is only logged; the request is still posted with the keys put so far.
            e.printStackTrace();
        }
        callPostData("api/approve_reject_daily", jsonObject, true, false);
    }

    /**
     * Location updates are not used on this screen.
     */
    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onSuccessResponse(String apiName, String response) {
        // Branches on the API name given to callPostData; any other name is ignored.
        switch (apiName) {
            case "api/daily_attendance_detail":
                ApprovalsDetailsResponce approvalsDetailsResponce = NativeUtils.jsonToPojoParser(response, ApprovalsDetailsResponce.class);
                // If parsing yields null or the status is false, nothing is filled in and the
                // content stays invisible.
                if (approvalsDetailsResponce != null && approvalsDetailsResponce.getStatus()) {
                    sv_parent.setVisibility(View.VISIBLE);

                    final ApprovalsDetailsResponce.Result approvalResult = approvalsDetailsResponce.getResult();
                    approvalReasonFlag = approvalsDetailsResponce.getGetApprovalReason();
                    // Cleared before adding so that a repeated detail response does not duplicate
                    // entries in the dialogs.
                    rejectedReasonList.clear();
                    approvalReasonList.clear();
                    rejectedReasonList.addAll(approvalResult.getRejectReasons());
                    approvalReasonList.addAll(approvalResult.getApprovalReasons());
                    openShiftFlag = approvalResult.getOpenShiftFlag();

                    tv_name.setText(approvalResult.getEmployeeName());
                    tv_eid.setText("- " + approvalResult.getEmployeeId());
                    tv_company.setText(approvalResult.getBranch() + " - " + approvalResult.getReason());
                    // From here on, the server's type decides check-in versus check-out, both for
                    // the decision request and for where the timing remark is shown.
                    type = approvalResult.getType();
                    // The face detection row is shown only for a non-empty value; otherwise it
                    // keeps the visibility set by the layout.
                    if (!approvalsDetailsResponce.getResult().getFaceDetectionFlag().equals("")) {
                        ll_face_det.setVisibility(View.VISIBLE);
                        tv_face_detection.setText(approvalsDetailsResponce.getResult().getFaceDetectionFlag());
                    }

                    // A missing picture gets the placeholder and no tap handler; a real one can be
                    // opened in a popup.
                    if (approvalResult.getProfilePicture().equals("")) {
                        iv_profile.setImageResource(R.drawable.profile_dummy);
                    } else {
                        ImageUtils.loadImage(this, iv_profile, approvalResult.getProfilePicture(), false, false);
                        iv_profile.setOnClickListener(view -> ImageUtils.popupImage(AttendanceApprovalsDetailsActivity.this, approvalResult.getProfilePicture()));
                    }
                    // The selfie row and its divider appear together, and only when a selfie URL
                    // is present.
                    if (approvalResult.getSelfie().equals("")) {
                        ll_selfi.setVisibility(View.GONE);
                        view_profile.setVisibility(View.GONE);
                    } else {
                        ll_selfi.setVisibility(View.VISIBLE);
                        view_profile.setVisibility(View.VISIBLE);
                        ImageUtils.loadImage(this, iv_selfie, approvalResult.getSelfie(), false, false);
                        iv_selfie.setOnClickListener(view -> ImageUtils.popupImage(AttendanceApprovalsDetailsActivity.this, approvalResult.getSelfie()));
                    }
                    // The whole picture block is removed only when both the profile picture and
                    // the selfie are empty.
                    if (approvalResult.getProfilePicture().equals("") && approvalResult.getSelfie().equals("")) {
                        ll_profile_pic.setVisibility(View.GONE);
                    } else {
                        ll_profile_pic.setVisibility(View.VISIBLE);
                    }


                    // The location row needs both base coordinates; if either is empty, the
                    // distance is not computed.
                    if (approvalResult.getBaseLatitude().equals("") || approvalResult.getBaseLongitude().equals(""))
                        ll_location.setVisibility(View.GONE);
                    else {
                        ll_location.setVisibility(View.VISIBLE);
                        final double latitude, longitude;
                        latitude = Double.parseDouble(approvalResult.getBaseLatitude());
                        longitude = Double.parseDouble(approvalResult.getBaseLongitude());
                        // The distance is measured from the base point to the reported latitude
                        // and longitude. Example: 1500.7 against an allowed 500 shows "> 1 km",
                        // and 320 against 500 shows "< 320 m".
                        double currdistance = NativeUtils.locationDistance(latitude, longitude, approvalResult.getLatitude(), approvalResult.getLongitude());
                        if (currdistance > approvalResult.getLocationDistance().intValue())
                            tv_locations.setText("> " + getDistance(currdistance));
                        else
                            tv_locations.setText("< " + getDistance(currdistance));

                        // The map opens at the base coordinates, not at the reported position,
                        // with the literal "EMPTY" as the address.
                        ll_location.setOnClickListener(view -> {
                            Intent intent = new Intent(AttendanceApprovalsDetailsActivity.this, MapActivity.class);
                            intent.putExtra("LATITUDE", "" + latitude);
                            intent.putExtra("LONGITUDE", "" + longitude);
                            intent.putExtra("ADDRESS", "EMPTY");
                            startActivity(intent);
                        });
                    }

                    if (approvalResult.getCheckInTime().equals(""))
                        ll_check_in.setVisibility(View.GONE);
                    else {
                        ll_check_in.setVisibility(View.VISIBLE);
                        tv_check_in.setText(NativeUtils.getTimeFromTime(approvalResult.getCheckInTime()));
                        // The late mark is HTML built from shift start, check-in time and grace
                        // time, so it is rendered through Html.fromHtml.
                        tv_late_mark.setText(Html.fromHtml(ProjectUtils.getCheckInDuration(approvalResult.getShiftFrom(), approvalResult.getCheckInTime(), approvalResult.getLateGraceTime())));
                    }

                    // The first divider disappears only when both the location row and the
                    // check-in row are hidden.
                    if ((approvalResult.getBaseLatitude().equals("") || approvalResult.getBaseLongitude().equals("")) && (approvalResult.getCheckInTime().equals("")))
                        view_divider1.setVisibility(View.GONE);
                    else
                        view_divider1.setVisibility(View.VISIBLE);


                    // The second divider separates check-in from check-out, so it shows only when
                    // both times are present.
                    if (approvalResult.getCheckInTime().equals("") || approvalResult.getCheckOutTime().equals(""))
                        view_divider2.setVisibility(View.GONE);
                    else
                        view_divider2.setVisibility(View.VISIBLE);

                    if (approvalResult.getCheckOutTime().equals(""))
                        ll_check_out.setVisibility(View.GONE);
                    else {
                        ll_check_out.setVisibility(View.VISIBLE);
                        tv_check_out.setText(NativeUtils.getTimeFromTime(approvalResult.getCheckOutTime()));
                        tv_early_mark.setText(Html.fromHtml(ProjectUtils.getCheckOutDuration(approvalResult.getShiftTo(), approvalResult.getCheckOutTime())));
                    }

                    // For an open shift the label has no time range and the early mark is hidden,
                    // even if it was filled above.
                    if (openShiftFlag == 1) {
                        tv_early_mark.setVisibility(View.GONE);
                        tv_shift_time.setText(approvalResult.getShiftName());
                    } else {
                        tv_early_mark.setVisibility(View.VISIBLE);
                        tv_shift_time.setText(approvalResult.getShiftName() + " : " + NativeUtils.getTimeFromTime(approvalResult.getShiftFrom()) + " - " + NativeUtils.getTimeFromTime(approvalResult.getShiftTo()));
                    }


                    if (approvalResult.getAddress().equals(""))
                        ll_location_address.setVisibility(View.GONE);
                    else {
                        ll_location_address.setVisibility(View.VISIBLE);
                        tv_location_details.setText(approvalResult.getAddress());
                    }

                    // The single timing remark goes under late check-in for a "check_in" record
                    // and under early check-out for any other type.
                    if (approvalResult.getTimingRemarks().equals("")) {
                        ll_late_check_in.setVisibility(View.GONE);
                        ll_early_check_out.setVisibility(View.GONE);
                    } else {
                        if (approvalResult.getType().equals("check_in")) {
                            ll_late_check_in.setVisibility(View.VISIBLE);
                            ll_early_check_out.setVisibility(View.GONE);
                            tv_late_check_in.setText(approvalResult.getTimingRemarks());
                        } else {
                            ll_late_check_in.setVisibility(View.GONE);
                            ll_early_check_out.setVisibility(View.VISIBLE);
                            tv_early_check_out.setText(approvalResult.getTimingRemarks());
                        }
                    }

                    if (approvalResult.getDistanceRemarks().equals("")) {
                        ll_location_mismatch.setVisibility(View.GONE);
                    } else {
                        ll_location_mismatch.setVisibility(View.VISIBLE);
                        tv_mismatch.setText(approvalResult.getDistanceRemarks());
                    }

                    // Approval flag 0 shows the approve and reject buttons; any other value hides
                    // them and shows the label message when it is not empty. The branches for 1
                    // and for other values do the same thing.
                    if (approvalResult.getApprovalFlag() == 0) {
                        ll_action.setVisibility(View.VISIBLE);
                    } else if (approvalResult.getApprovalFlag() == 1) {
                        ll_action.setVisibility(View.GONE);
                        if (NativeUtils.isEmptyText(approvalResult.getLabelMessage()))
                            ll_status_reason.setVisibility(View.GONE);
                        else {
                            ll_status_reason.setVisibility(View.VISIBLE);
                            tv_status_reason.setText(approvalResult.getLabelMessage());
                        }
                    } else {
                        ll_action.setVisibility(View.GONE);
                        if (NativeUtils.isEmptyText(approvalResult.getLabelMessage()))
                            ll_status_reason.setVisibility(View.GONE);
                        else {
                            ll_status_reason.setVisibility(View.VISIBLE);
                            tv_status_reason.setText(approvalResult.getLabelMessage());
                        }
                    }


                }
                break;
            case "api/approve_reject_daily":
                // Parsed with Gson through the reader from NativeUtils; a null result and a false
                // status both go to successNoAlert.
                SuccessResult response_check_result = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (response_check_result != null) {
                    if (response_check_result.getStatus()) {
                        commonHepAlertCallBack(response_check_result.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialogInterface) {
                                // From a push there is no caller waiting for a result, so the
                                // dashboard is started and this screen is finished.
                                if (fromPush) {
                                    Intent intent = new Intent(AttendanceApprovalsDetailsActivity.this, DashboardActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // With a known list position, the session flag tlUpdateFlag is
                                    // set to "R" and the position is returned, so the caller can
                                    // act on that row.
                                    if (parentPosition >= 0) {
                                        LanvitiaSessionManager.tlUpdateFlag = "R";
                                        Intent intent = new Intent();
                                        intent.putExtra("POSITION", parentPosition);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    } else {
                                        // Without a position, RESULT_OK is still returned, but
                                        // with no extras.
                                        Intent intent = new Intent();
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                }
                            }

                            // Dismissing the alert negatively leaves the screen open on the same
                            // record.
                            @Override
                            public void onNegative(DialogInterface dialogInterface) {

                            }
                        });
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
        }
    }

    /**
     * Failures are ignored; a failed detail request leaves the content invisible.
     */
    @Override
    public void onFailureResponse(String apiName, String response) {

    }

    /**
     * Distances above 1000 are cut to whole kilometres and all others to whole metres, by
     * truncation rather than rounding: 1999.9 gives "1 km", exactly 1000 gives "1000 m", and 999.9
     * gives "999 m".
     */
    private String getDistance(double d) {
        if (d > 1000)
            return ((int) (d / 1000)) + " km";
        else
            return ((int) d) + " m";
    }

    @Override
    public void onBackPressed() {
        // Mirrors the push case after a decision: back opens the dashboard instead of returning to
        // an earlier screen.
        if (fromPush) {
            startActivity(new Intent(this, DashboardActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean callLocationMain() {
        // Returns false to the base activity's location hook.
        return false;
    }

    /**
     * No permission result needs handling on this screen.
     */
    @Override
    public void onRequestPermissionsResult(boolean isGranted, int requestCode) {

    }
}
