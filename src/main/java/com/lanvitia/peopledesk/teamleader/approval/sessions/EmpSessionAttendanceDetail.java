/*
 * Shows one session attendance record to a team leader and lets them approve or reject it.
 * initViews reads the intent extras, binds the views, wires the two action buttons, hides the
 * content and posts the detail request. onSuccessResponse handles both API replies by URL: the
 * detail reply fills every row and stores the reason lists, the approval flag and the type, which
 * the button handlers then read. The approve/reject reply shows an alert, and confirming it leaves
 * the screen; where it goes depends on fromPush and parentPosition.
 */
package com.lanvitia.peopledesk.teamleader.approval.sessions;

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
import com.lanvitia.peopledesk.models.tl_activitys.SessionAttendanceDetailResponse;
import com.lanvitia.peopledesk.mytab.MapActivity;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;
import com.lanvitia.peopledesk.utils.ProjectUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EmpSessionAttendanceDetail extends LanvitiaBaseActivity {

    /**
     * Read from the SESSION_APPROVAL_ID extra and sent as approval_id in both the detail and the
     * approve/reject requests.
     */
    String attendance_id = "";
    /**
     * Starts as the TYPE extra and is replaced by the type in the detail reply. The handlers send
     * "1" for "check_in" and "2" for any other value.
     */
    String type = "";
    /**
     * -1 means the caller gave no list position; POSITION is only returned to the caller when this
     * is 0 or more.
     */
    int parentPosition = -1;
    /**
     * Copied from the detail reply. When it is 1, approving needs a reason chosen from
     * approvalReasonList, and reason_id is then sent.
     */
    int approvalReasonFlag = 0;
    /**
     * Both reason lists are cleared and refilled on each successful detail reply, so a repeated
     * reply does not add duplicates.
     */
    private List<ListDialogResponse> rejectedReasonList = new ArrayList<>();
    private List<ListDialogResponse> approvalReasonList = new ArrayList<>();

    private ImageView iv_profile, iv_selfie;
    private TextView tv_name, tv_date, tv_type, tv_locations, tv_check_in, tv_check_out, tv_shift_time, tv_location_details, tv_late_check_in, tv_early_check_out,
            tv_mismatch, tv_reject, tv_approvals, tv_late_mark, tv_early_mark, tv_status_reason;

    LinearLayout ll_check_out, ll_location, ll_check_in, ll_late_check_in, ll_early_check_out, ll_location_mismatch, ll_location_address,
            ll_action, ll_status_reason, ll_selfi, ll_profile_pic;

    View view_divider1, view_divider2, view_profile;
    ScrollView sv_parent;

    /**
     * Set from the FROM_PUSH extra; when true, both the back key and a finished action open
     * DashboardActivity instead of returning to the caller.
     */
    private boolean fromPush = false;
    /**
     * sdf parses the shift date in yyyy-MM-dd form. sdf_day keeps a two-digit day such as "07",
     * and sdf_month gives the full month name plus year for the date label.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdf_day = new SimpleDateFormat("dd");
    SimpleDateFormat sdf_month = new SimpleDateFormat("MMMM yyyy");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_emp_session_attendance_detail);
    }

    @Override
    protected void initViews() {
        // This title from the intent is only provisional; the detail reply replaces it with the
        // session name from the server.
        setHeaderCustomActionBar(getIntent().getStringExtra("SESSION_NAME"));

        attendance_id = getIntent().getStringExtra("SESSION_APPROVAL_ID");
        parentPosition = getIntent().getIntExtra("POSITION", -1);
        type = getIntent().getStringExtra("TYPE");
        fromPush = getIntent().getBooleanExtra("FROM_PUSH", false);

        iv_profile = findViewById(R.id.iv_profile);
        iv_selfie = findViewById(R.id.iv_selfie);
        tv_name = findViewById(R.id.tv_name);
        tv_date = findViewById(R.id.tv_date);
        tv_type = findViewById(R.id.tv_type);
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


        // A rejection always asks for a reason. The id of the picked entry is sent as reason_id
        // with action "2".
        tv_reject.setOnClickListener(v -> {
            new ListDialog(EmpSessionAttendanceDetail.this,
                    getString(R.string.act_reg_remark_title),
                    rejectedReasonList, (dialog, pos) -> {
                dialog.dismiss();
                // Uses the type field as it stands when tapped, which after a detail reply is the
                // server's type.
                callApproveReject("2", type.equals("check_in") ? "1" : "2",
                        String.valueOf(attendance_id), String.valueOf(rejectedReasonList.get(pos).getId()));
            }).show();
        });

        tv_approvals.setOnClickListener(v -> {
            // If a reason is required, approval goes through the same list dialog; otherwise it
            // posts at once with an empty reasonId, which callApproveReject then leaves out of the
            // body.
            if (approvalReasonFlag == 1) {
                new ListDialog(EmpSessionAttendanceDetail.this,
                        getString(R.string.reason_for_approval),
                        approvalReasonList, (dialog, pos) -> {
                    dialog.dismiss();
                    callApproveReject("1", type.equals("check_in") ? "1" : "2",
                            String.valueOf(attendance_id), String.valueOf(approvalReasonList.get(pos).getId()));
                }).show();
            } else {
                callApproveReject("1", type.equals("check_in") ? "1" : "2",
                        String.valueOf(attendance_id), "");
            }
        });

        // Kept invisible until a detail reply arrives with status true. A failed or false reply
        // leaves the screen blank.
        sv_parent.setVisibility(View.INVISIBLE);

        callSessionDetails();
    }

    /**
     * The body holds only approval_id. A JSONException from put is only logged, so the request is
     * still posted.
     */
    private void callSessionDetails() {
        JSONObject json = new JSONObject();
        try {
            json.put("approval_id", attendance_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/session_approval_detail", json, true, false);
    }

    /**
     * action "1" approves and "2" rejects; type "1" is check-in and "2" is check-out. Example:
     * approving with approvalReasonFlag 0 sends action, type and approval_id only, while any
     * rejection also carries reason_id.
     */
    public void callApproveReject(String action, String type, String approval_id, String reasonId) {
        JSONObject json = new JSONObject();
        try {
            json.put("action", action);
            json.put("type", type);
            json.put("approval_id", approval_id);
            // reason_id is written for every rejection, and for an approval only when the flag is
            // 1.
            if (action.equals("2") || approvalReasonFlag == 1) {
                json.put("reason_id", reasonId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/approve_or_reject_session", json, true, false);
    }

    @Override
    public void onSuccessResponse(String apiUrl, String json) {
        switch (apiUrl) {
            case "api/session_approval_detail":
                // A null parse or a false status goes to successNoAlert. Only the first entry of
                // the approval list is displayed.
                SessionAttendanceDetailResponse result = new Gson().fromJson(NativeUtils.getJsonReader(json), SessionAttendanceDetailResponse.class);
                if (result != null) {
                    if (result.getStatus()) {
                        sv_parent.setVisibility(View.VISIBLE);

                        SessionAttendanceDetailResponse.ApprovalList data = result.getApprovalList().get(0);
                        // The flag and both reason lists come from the top level of the reply, not
                        // from the approval entry.
                        approvalReasonFlag = result.getGetApprovalReason();
                        rejectedReasonList.clear();
                        approvalReasonList.clear();
                        rejectedReasonList.addAll(result.getRejectReasons());
                        approvalReasonList.addAll(result.getApprovalReasons());
                        tv_name.setText(data.getEmployeeName());
                        setHeaderCustomActionBar(data.getSessionName());
                        // Overwrites the intent's type so that later approve/reject calls send the
                        // record's real type.
                        type = data.getType();
                        if (type.equals("check_in")) {
                            tv_type.setText("Check-In |");
                        } else {
                            tv_type.setText("Check-Out |");
                        }
                        // An empty picture URL shows the placeholder and sets no click listener;
                        // otherwise the image is loaded and tapping it opens a popup of the same
                        // URL.
                        if (data.getProfilePicture().equals("")) {
                            iv_profile.setImageResource(R.drawable.profile_dummy);
                        } else {
                            ImageUtils.loadImage(EmpSessionAttendanceDetail.this, iv_profile, data.getProfilePicture(), false, false);
                            iv_profile.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ImageUtils.popupImage(EmpSessionAttendanceDetail.this, data.getProfilePicture());
                                }
                            });
                        }

                        // The selfie block and its separator view_profile are shown or hidden
                        // together.
                        if (data.getSelfie().equals("")) {
                            ll_selfi.setVisibility(View.GONE);
                            view_profile.setVisibility(View.GONE);
                        } else {
                            ll_selfi.setVisibility(View.VISIBLE);
                            view_profile.setVisibility(View.VISIBLE);
                            ImageUtils.loadImage(EmpSessionAttendanceDetail.this, iv_selfie, data.getSelfie(), false, false);
                            iv_selfie.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ImageUtils.popupImage(EmpSessionAttendanceDetail.this, data.getSelfie());
                                }
                            });
                        }

                        // The whole picture section disappears only when both the profile picture
                        // and the selfie are empty.
                        if (data.getProfilePicture().equals("") && data.getSelfie().equals("")) {
                            ll_profile_pic.setVisibility(View.GONE);
                        } else {
                            ll_profile_pic.setVisibility(View.VISIBLE);
                        }

                        // Distance is shown only when both base coordinates are present. Missing
                        // employee coordinates are passed as "0". A distance above the allowed
                        // limit gets ">", and one equal to or below it gets "<". Example: 1450.7
                        // with a limit of 100 shows "> 1 km".
                        if (!data.getBaseLatitude().equals("") && !data.getBaseLongitude().equals("")) {
                            ll_location.setVisibility(View.VISIBLE);
                            double latitude = Double.parseDouble(data.getBaseLatitude());
                            double longitude = Double.parseDouble(data.getBaseLongitude());
                            double distance = NativeUtils.locationDistance(latitude, longitude,
                                    data.getLatitude().equals("") ? "0" : data.getLatitude(),
                                    data.getLongitude().equals("") ? "0" : data.getLongitude());
                            if (distance > data.getLocationDistance().intValue()) {
                                tv_locations.setText("> " + getDistance(distance));
                            } else {
                                tv_locations.setText("< " + getDistance(distance));
                            }

                            ll_location.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The map opens at the base location, not at the employee's
                                    // reported position, with the literal address "EMPTY".
                                    Intent intent = new Intent(EmpSessionAttendanceDetail.this, MapActivity.class);
                                    intent.putExtra("LATITUDE", "" + latitude);
                                    intent.putExtra("LONGITUDE", "" + longitude);
                                    intent.putExtra("ADDRESS", "EMPTY");
                                    startActivity(intent);
                                }
                            });
                        } else {
                            ll_location.setVisibility(View.GONE);
                        }

                        // An empty check-in time hides the row. Otherwise the row shows the
                        // formatted time and an HTML late mark computed from the start time, the
                        // check-in time and the late grace time.
                        if (data.getCheckInTime().equals("")) {
                            ll_check_in.setVisibility(View.GONE);
                        } else {
                            ll_check_in.setVisibility(View.VISIBLE);
                            tv_check_in.setText(NativeUtils.getTimeFromTime(data.getCheckInTime()));
                            tv_late_mark.setText(Html.fromHtml(ProjectUtils.getCheckInDuration(data.getStartTime(), data.getCheckInTime(), String.valueOf(data.getLateGraceTime()))));
                        }

                        // Repeats the visibility tests of the location row and the check-in row,
                        // so this divider shows when either of those rows is shown.
                        if ((!data.getBaseLatitude().equals("") && !data.getBaseLongitude().equals(""))
                                || !data.getCheckInTime().equals("")) {
                            view_divider1.setVisibility(View.VISIBLE);
                        } else {
                            view_divider1.setVisibility(View.GONE);
                        }

                        // The second divider separates check-in from check-out, so it appears only
                        // when both times are present.
                        if (!data.getCheckInTime().equals("") && !data.getCheckOutTime().equals("")) {
                            view_divider2.setVisibility(View.VISIBLE);
                        } else {
                            view_divider2.setVisibility(View.GONE);
                        }

                        if (data.getCheckOutTime().equals("")) {
                            ll_check_out.setVisibility(View.GONE);
                        } else {
                            ll_check_out.setVisibility(View.VISIBLE);
                            tv_check_out.setText(NativeUtils.getTimeFromTime(data.getCheckOutTime()));
                            // The early mark is computed from the end time and check-out time
                            // only; no grace time is passed, unlike the late mark.
                            tv_early_mark.setText(Html.fromHtml(ProjectUtils.getCheckOutDuration(data.getEndTime(), data.getCheckOutTime())));
                        }

                        tv_shift_time.setText(data.getSessionName() + " : " + NativeUtils.getTimeFromTime(data.getStartTime()) +
                                " - " + NativeUtils.getTimeFromTime(data.getEndTime()));

                        if (data.getAddress().equals("")) {
                            ll_location_address.setVisibility(View.GONE);
                        } else {
                            ll_location_address.setVisibility(View.VISIBLE);
                            tv_location_details.setText(data.getAddress());
                        }

                        // One timing remark is placed by type: the late row for "check_in", the
                        // early row for any other type. Both rows are hidden when the remark is
                        // empty.
                        if (data.getTimingRemarks().equals("")) {
                            ll_late_check_in.setVisibility(View.GONE);
                            ll_early_check_out.setVisibility(View.GONE);
                        } else {
                            if (data.getType().equals("check_in")) {
                                ll_late_check_in.setVisibility(View.VISIBLE);
                                ll_early_check_out.setVisibility(View.GONE);
                                tv_late_check_in.setText(data.getTimingRemarks());
                            } else {
                                ll_late_check_in.setVisibility(View.GONE);
                                ll_early_check_out.setVisibility(View.VISIBLE);
                                tv_early_check_out.setText(data.getTimingRemarks());
                            }
                        }

                        // The mismatch row only appears when the server supplies a distance
                        // remark.
                        if (data.getDistanceRemarks().equals("")) {
                            ll_location_mismatch.setVisibility(View.GONE);
                        } else {
                            ll_location_mismatch.setVisibility(View.VISIBLE);
                            tv_mismatch.setText(data.getDistanceRemarks());
                        }

                        // 0 = pending, 1 = approved, otherwise rejected
                        if (data.getApprovalFlag().intValue() == 0) {
                            // Only a pending record shows the approve/reject buttons. In that case
                            // the status reason row is left as it is.
                            ll_action.setVisibility(View.VISIBLE);
                        } else if (data.getApprovalFlag().intValue() == 1) {
                            // The approved branch and the rejected branch do the same thing: hide
                            // the actions, and show the label message if it is not empty.
                            ll_action.setVisibility(View.GONE);
                            if (NativeUtils.isEmptyText(data.getLabelMessage()))
                                ll_status_reason.setVisibility(View.GONE);
                            else {
                                ll_status_reason.setVisibility(View.VISIBLE);
                                tv_status_reason.setText(data.getLabelMessage());
                            }
                        } else {
                            ll_action.setVisibility(View.GONE);
                            if (NativeUtils.isEmptyText(data.getLabelMessage()))
                                ll_status_reason.setVisibility(View.GONE);
                            else {
                                ll_status_reason.setVisibility(View.VISIBLE);
                                tv_status_reason.setText(data.getLabelMessage());
                            }
                        }

                        try {
                            // The shift date is parsed twice: once for the day plus its
                            // superscript suffix, and once for the month and year. A
                            // ParseException is only logged and leaves tv_date unchanged.
                            String date = sdf_day.format(sdf.parse(data.getShiftDate()));
                            String dateSuper = NativeUtils.getDateSuperScript(date);
                            String month = sdf_month.format(sdf.parse(data.getShiftDate()));
                            tv_date.setText(Html.fromHtml(date + "<sup><small>" + dateSuper + "</small></sup> " + month));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    } else {
                        // A reply with status false is reported the same way as an unparsable one.
                        NativeUtils.successNoAlert(EmpSessionAttendanceDetail.this);
                    }
                } else {
                    NativeUtils.successNoAlert(EmpSessionAttendanceDetail.this);
                }
                break;

            case "api/approve_or_reject_session":
                // The result of approve or reject; the screen is only left after the user confirms
                // the alert.
                SuccessResult userResult = new Gson().fromJson(NativeUtils.getJsonReader(json), SuccessResult.class);
                if (userResult != null) {
                    if (userResult.getStatus()) {
                        // onPositive has three exits. From a push it opens the dashboard. With a
                        // caller position it returns RESULT_OK with POSITION. Otherwise it returns
                        // RESULT_OK with no extras. Every exit calls finish, and onNegative does
                        // nothing.
                        commonHepAlertCallBack(userResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                if (fromPush) {
                                    Intent intent = new Intent(EmpSessionAttendanceDetail.this, DashboardActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else if (parentPosition >= 0) {
                                    // The shared flag tlUpdateFlag is set to "F" only on the
                                    // branch that returns a list position.
                                    LanvitiaSessionManager.tlUpdateFlag = "F";
                                    Intent intent = new Intent();
                                    intent.putExtra("POSITION", parentPosition);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else {
                                    Intent intent = new Intent();
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {

                            }
                        });
                    } else {
                        NativeUtils.successNoAlert(EmpSessionAttendanceDetail.this);
                    }
                } else {
                    NativeUtils.successNoAlert(EmpSessionAttendanceDetail.this);
                }
                break;
        }
    }

    /**
     * Treats the value as metres and truncates, never rounds. Examples: 999.9 gives "999 m",
     * exactly 1000 stays "1000 m" because the test is strict, and 2999 gives 2.999, then "2 km".
     */
    private String getDistance(double distance) {
        if (distance > 1000) {
            distance = distance / 1000.0;
            return (int) distance + " km";
        } else {
            return (int) distance + " m";
        }
    }

    @Override
    public void onFailureResponse(String apiUrl, String errorResponse) {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onRequestPermissionsResult(boolean status, int requestCode) {

    }

    @Override
    public void onBackPressed() {
        // When opened from a push, back starts DashboardActivity and closes this screen. Otherwise
        // the default back behaviour applies.
        if (fromPush) {
            startActivity(new Intent(EmpSessionAttendanceDetail.this, DashboardActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }

    }
}
