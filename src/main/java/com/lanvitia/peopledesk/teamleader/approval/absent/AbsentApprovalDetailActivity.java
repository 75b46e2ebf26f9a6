/*
 * Shows one absence that awaits a team leader's decision and sends the approve or reject action.
 * initViews reads the attendance id, list position and push flag from the launching intent and
 * posts a detail request. onSuccessResponse parses that reply, stores the approval flag and both
 * reason lists, and then calls showDetails to fill the card and wire the buttons. A button tap
 * goes through approvalListener, which may first ask for a reason in a ListDialog before it posts
 * the action. After a successful action the screen either opens the dashboard, when it was
 * launched from a push, or returns the list position to its caller.
 */
package com.lanvitia.peopledesk.teamleader.approval.absent;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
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
import com.lanvitia.peopledesk.models.youtab.WeekOffDetailResponse;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AbsentApprovalDetailActivity extends LanvitiaBaseActivity {

    ImageView iv_profile_pic;
    TextView tv_name, tv_emp_id, tv_absent;
    TextView tv_no_days,
            tv_weekoff_from,
            tv_weekoff_to,
            tv_weekoff_approve_desc,
            tv_weekoff_approve_btn,
            tv_weekoff_reject_btn;
    LinearLayout ll_weekoff_approve_button;
    CardView cv_parent;
    /**
     * sdf parses the server's year-month-day dates. sdf_need and sdf_month reformat the parsed
     * date into the two-digit day and into the abbreviated month with year, which the From and To
     * labels use.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdf_need = new SimpleDateFormat("dd");
    SimpleDateFormat sdf_month = new SimpleDateFormat("MMM yyyy");
    /**
     * Position of the row in the calling list, read from the POSITION extra, and -1 when the extra
     * is missing. It is sent back unchanged in the result intent so the caller can find the row.
     */
    int parentPosition = -1;
    List<ListDialogResponse> rejectedReasonList = new ArrayList<>();
    /**
     * Copied from the detail reply. When it equals 1, approving requires a reason picked from
     * approvalReasonList; any other value posts the approval directly.
     */
    private int approvalReasonFlag = 0;
    private List<ListDialogResponse> approvalReasonList = new ArrayList<>();
    /**
     * True when the screen was opened with the FROM_PUSH extra. In that case back and a successful
     * action open DashboardActivity instead of returning to a caller.
     */
    private boolean fromPush = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_week_off_approval);
    }

    @Override
    public void onSuccessResponse(String request_url, String response) {
        switch (request_url) {
            // The flag and both reason lists are replaced before showDetails runs, so the click
            // handlers it installs see this reply's values. Clearing before addAll keeps a
            // repeated reply from duplicating entries. A null parse or a false status only calls
            // NativeUtils.successNoAlert and leaves the card untouched.
            case "api/am_off_absent_detail": {
                WeekOffDetailResponse attendanceResponse = new Gson().fromJson(NativeUtils.getJsonReader(response), WeekOffDetailResponse.class);
                if (attendanceResponse != null) {
                    if (attendanceResponse.getStatus()) {
                        approvalReasonFlag = attendanceResponse.getGetApprovalReasonFlag();
                        approvalReasonList.clear();
                        approvalReasonList.addAll(attendanceResponse.getApprovalReasons());
                        rejectedReasonList.clear();
                        rejectedReasonList.addAll(attendanceResponse.getReaons());
                        showDetails(attendanceResponse);
                    } else {
                        NativeUtils.successNoAlert(AbsentApprovalDetailActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(AbsentApprovalDetailActivity.this);
                }
                break;
            }
            // The server message is shown through commonHepAlertCallBack, and the screen closes
            // only once the positive button is pressed; the negative handler does nothing.
            case "api/am_off_absent_action": {
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        final NativeDialogClickListener nativeDialogClickListener = new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                if (fromPush) {
                                    Intent intent = new Intent(AbsentApprovalDetailActivity.this, DashboardActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // Sets the shared session flag to "R" before finishing, then
                                    // returns RESULT_OK with the same POSITION it received.
                                    LanvitiaSessionManager.tlUpdateFlag = "R";
                                    Intent intent = new Intent();
                                    intent.putExtra("POSITION", parentPosition);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {

                            }
                        };
                        commonHepAlertCallBack(successResult.getMessage(), nativeDialogClickListener);
                    } else {
                        NativeUtils.successNoAlert(AbsentApprovalDetailActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(AbsentApprovalDetailActivity.this);
                }
                break;
            }
        }
    }

    @Override
    public void onFailureResponse(String request_url, String response) {
    }

    @Override
    public void onLocationResponse() {
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_apr_absent));
        iv_profile_pic = findViewById(R.id.iv_profile_pic);
        tv_name = findViewById(R.id.tv_name);
        tv_emp_id = findViewById(R.id.tv_emp_id);
        cv_parent = findViewById(R.id.cv_parent);
        tv_no_days = findViewById(R.id.tv_no_days);
        tv_weekoff_from = findViewById(R.id.tv_weekoff_from);
        tv_weekoff_to = findViewById(R.id.tv_weekoff_to);
        tv_weekoff_approve_desc = findViewById(R.id.tv_weekoff_approve_desc);
        tv_weekoff_reject_btn = findViewById(R.id.tv_weekoff_reject_btn);
        tv_weekoff_approve_btn = findViewById(R.id.tv_weekoff_approve_btn);
        tv_absent = findViewById(R.id.tv_absent);
        ll_weekoff_approve_button = findViewById(R.id.ll_weekoff_approve_button);
        tv_weekoff_approve_desc = findViewById(R.id.tv_weekoff_approve_desc);
        tv_absent.setText("Absent Details");
        // The extras are read after the views are bound, and the detail request is posted last, so
        // fromPush and parentPosition are already set when the reply handler uses them.
        fromPush = getIntent().getBooleanExtra("FROM_PUSH", false);
        parentPosition = getIntent().getIntExtra("POSITION", -1);
        String absentId = getIntent().getStringExtra("ABSENT_ID");
        callAbsentDetails(absentId);
    }

    @Override
    public void onRequestPermissionsResult(boolean status, int type) {
    }

    /**
     * Posts the id under attendance_id to the detail endpoint. The reply is handled in
     * onSuccessResponse under the same path string.
     */
    public void callAbsentDetails(String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("attendance_id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/am_off_absent_detail", jsonObject, true, false);
    }

    /**
     * Only the first entry of the response list is used, and an empty list leaves the screen
     * unchanged. The buttons appear only when the active flag is 1 and the approval flag is 0. A
     * nonzero approval flag shows the server's label message, and an inactive record shows the
     * fixed alert string. Any exception is printed and skips the remaining setup, including making
     * cv_parent visible.
     */
    private void showDetails(WeekOffDetailResponse weekOffDetailResponse) {
        try {
            if (weekOffDetailResponse.getResponse().size() > 0) {
                final WeekOffDetailResponse.Response response = weekOffDetailResponse.getResponse().get(0);
                tv_name.setText(response.getEmployeeName());
                tv_emp_id.setText("Employee ID : " + response.getEmpId());
                ImageUtils.loadImage(AbsentApprovalDetailActivity.this, iv_profile_pic, response.getProfilePicture(), false, false);
                try {
                    if (response.getActiveFlag() == 1) {
                        if (response.getApprovalFlag() == 0) {
                            ll_weekoff_approve_button.setVisibility(View.VISIBLE);
                            tv_weekoff_approve_desc.setVisibility(View.GONE);
                        } else {
                            ll_weekoff_approve_button.setVisibility(View.GONE);
                            tv_weekoff_approve_desc.setVisibility(View.VISIBLE);
                            tv_weekoff_approve_desc.setText(response.getLabelMessage());
                        }
                    } else {
                        ll_weekoff_approve_button.setVisibility(View.GONE);
                        tv_weekoff_approve_desc.setVisibility(View.VISIBLE);
                        tv_weekoff_approve_desc.setText(getText(R.string.act_approve_det_alert));
                    }
                    // Only days 01, 21 and 31 get "st", 02 and 22 get "nd", and 03 and 23 get
                    // "rd"; every other day, including 11, 12 and 13, keeps "th". For example, a
                    // from date whose day is 22 renders as "22" with a superscript "nd", followed
                    // by the month abbreviation and year. A date that fails to parse leaves the
                    // label as it was, and the method continues.
                    try {
                        String from = sdf_need.format(sdf.parse(response.getFromDate()));
                        String from_month = sdf_month.format(sdf.parse(response.getFromDate()));
                        String suffix = "th";
                        if (from.equals("01") || from.equals("21") || from.equals("31")) {
                            suffix = "st";
                        } else if (from.equals("02") || from.equals("22")) {
                            suffix = "nd";
                        } else if (from.equals("03") || from.equals("23")) {
                            suffix = "rd";
                        }
                        tv_weekoff_from.setText(Html.fromHtml(from + "<sup><small>" + suffix + "</small></sup> " + from_month));
                    } catch (
                            ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        String to = sdf_need.format(sdf.parse(response.getToDate()));
                        String to_month = sdf_month.format(sdf.parse(response.getToDate()));
                        String suffix = "th";
                        if (to.equals("01") || to.equals("21") || to.equals("31")) {
                            suffix = "st";
                        } else if (to.equals("02") || to.equals("22")) {
                            suffix = "nd";
                        } else if (to.equals("03") || to.equals("23")) {
                            suffix = "rd";
                        }
                        tv_weekoff_to.setText(Html.fromHtml(to + "<sup><small>" + suffix + "</small></sup> " + to_month));
                    } catch (
                            ParseException e) {
                        e.printStackTrace();
                    }
                    // The listeners capture this response's id, so a later reply that runs
                    // showDetails again replaces them with the new id.
                    tv_weekoff_reject_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            approvalListener(response.getId(), false);
                        }
                    });
                    tv_weekoff_approve_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            approvalListener(response.getId(), true);
                        }
                    });
                    tv_no_days.setText("No. Of Days  - " + response.getNoOfDays());
                    iv_profile_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImageUtils.popupImage(AbsentApprovalDetailActivity.this, response.getProfilePicture());

                        }
                    });
                    cv_parent.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the action body with attendance_id and action 1 for approve or 2 for reject. The same
     * final JSONObject is captured by the dialog callback, which adds the chosen reason and then
     * posts. Rejection always asks for a reason; approval asks only when approvalReasonFlag is 1.
     * On the dialog paths the request is sent only from the selection callback.
     */
    public void approvalListener(Integer id, boolean flag) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("attendance_id", id);
            jsonObject.put("action", (flag) ? 1 : 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (flag) {
            if (approvalReasonFlag == 1) {
                ListDialog listDialog = new ListDialog(this, getString(R.string.reason_for_approval), approvalReasonList, new DialogCallBackClickListener() {
                    @Override
                    public void onSelect(DialogInterface dialog, int position) {
                        dialog.dismiss();
                        try {
                            // approval_reason carries the chosen item's id as a string, while
                            // rejection_reason below is put as the id value itself.
                            jsonObject.put("approval_reason", String.valueOf(approvalReasonList.get(position).getId()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callPostData("api/am_off_absent_action", jsonObject, true, false);
                    }
                });
                listDialog.show();

            } else {
                callPostData("api/am_off_absent_action", jsonObject, true, false);
            }

        } else {
            ListDialog listDialog = new ListDialog(this, getString(R.string.act_reg_remark_title), rejectedReasonList, new DialogCallBackClickListener() {
                @Override
                public void onSelect(DialogInterface dialog, int position) {
                    dialog.dismiss();
                    try {
                        jsonObject.put("rejection_reason", rejectedReasonList.get(position).getId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callPostData("api/am_off_absent_action", jsonObject, true, false);
                }
            });
            listDialog.show();
        }
    }

    /**
     * After a push launch there is no calling list to return to, so back opens DashboardActivity
     * and finishes this screen; otherwise the default back behaviour applies.
     */
    @Override
    public void onBackPressed() {
        if (fromPush) {
            Intent intent = new Intent(AbsentApprovalDetailActivity.this, DashboardActivity.class);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
