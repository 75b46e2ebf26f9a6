/*
 * Shows one shift-change request, loaded by the request id passed in the intent, and lets the team
 * leader approve or reject it. initViews binds the views, reads the extras and posts the detail
 * request. onSuccessResponse parses the reply, stores the approval and rejection reason lists, and
 * hands the first entry to showDetails, which fills the card and wires the buttons. A button press
 * goes through approvalListener, which may first show a reason picker and then posts the action.
 * After a successful action, and on back press, a screen opened from a push goes to
 * DashboardActivity; otherwise the caller gets RESULT_OK with the row position.
 */
package com.lanvitia.peopledesk.teamleader.approval.shiftallocation;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.dashboard.DashboardActivity;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.youtab.WeekOffDetailResponse;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShiftApprovalDetailActivity extends LanvitiaBaseActivity {

    /**
     * Taken from the REQUEST_ID extra and sent only in the detail request; the action uses the id
     * from the loaded detail instead.
     */
    String request_id;
    TextView tv_emp_id, tv_name, tv_no_days, tv_weekoff_from, tv_weekoff_to, tv_apply_status, tv_weekoff_approve_desc,
            tv_weekoff_reject_btn, tv_weekoff_approve_btn;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdf_need = new SimpleDateFormat("dd");
    SimpleDateFormat sdf_month = new SimpleDateFormat("MMM yyyy");
    ImageView iv_profile_pic;
    CardView cv_parent;
    /**
     * Row position in the calling list, -1 when the extra is missing; it is returned with
     * RESULT_OK so the caller knows which row was acted on.
     */
    int parentPosition = -1;
    LinearLayout ll_weekoff_approve_button, ll_approve_rej_status;
    /**
     * Reasons offered when rejecting; each detail reply clears and refills this list.
     */
    List<ListDialogResponse> rejectedReasonList = new ArrayList<>();
    /**
     * When the detail reply sets this to 1, approving needs a reason picked from
     * approvalReasonList; any other value posts the approval at once.
     */
    private int approvalReasonFlag = 0;
    private List<ListDialogResponse> approvalReasonList = new ArrayList<>();
    /**
     * Set from the FROM_PUSH extra; when true, leaving goes to DashboardActivity instead of
     * returning a result to the caller.
     */
    private boolean fromPush = false;
    /**
     * Holds -1 until a detail loads; showDetails then handles 0 as pending, 1 as approved and 2 as
     * rejected.
     */
    Integer approvalStatus = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_shift_approval_detail);
    }

    @Override
    protected void initViews() {

        setHeaderCustomActionBar(getString(R.string.shift_approval));
        iv_profile_pic = findViewById(R.id.iv_profile_pic);
        tv_name = findViewById(R.id.tv_name);
        tv_emp_id = findViewById(R.id.tv_emp_id);
        cv_parent = findViewById(R.id.cv_parent);
        tv_no_days = findViewById(R.id.tv_no_days);
        tv_weekoff_from = findViewById(R.id.tv_weekoff_from);
        tv_weekoff_to = findViewById(R.id.tv_weekoff_to);
        ll_approve_rej_status = findViewById(R.id.ll_approve_rej_status);
        tv_apply_status = findViewById(R.id.tv_apply_status);
        tv_weekoff_approve_desc = findViewById(R.id.tv_weekoff_approve_desc);
        tv_weekoff_reject_btn = findViewById(R.id.tv_weekoff_reject_btn);
        tv_weekoff_approve_btn = findViewById(R.id.tv_weekoff_approve_btn);
        ll_weekoff_approve_button = findViewById(R.id.ll_weekoff_approve_button);

        // The extras must be read before the detail call, because that call sends request_id.
        fromPush = getIntent().getBooleanExtra("FROM_PUSH", false);
        parentPosition = getIntent().getIntExtra("POSITION", -1);
        request_id = getIntent().getStringExtra("REQUEST_ID");

        callWeekOffDetails(request_id);

    }

    /**
     * Sends {"request_id": id}; with org.json, putting a null value drops the key, so a missing
     * extra posts an empty object.
     */
    public void callWeekOffDetails(String request_id) {

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("request_id", request_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The tag string is also the key that onSuccessResponse switches on to route the reply.
        callPostData("api/employee_shift_approval_list", jsonObject, true, false);
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onRequestPermissionsResult(boolean permission, int requestCode) {

    }

    @Override
    public void onSuccessResponse(String tag, String jsonResult) {
        Gson gson = new Gson();

        // Two tags are handled here: the detail load and the approve/reject action; other tags are
        // ignored.
        switch (tag) {
            case "api/employee_shift_approval_list":
                WeekOffDetailResponse detailResponse = gson.fromJson(NativeUtils.getJsonReader(jsonResult), WeekOffDetailResponse.class);

                if (detailResponse != null) {
                    if (detailResponse.getStatus()) {
                        approvalReasonFlag = detailResponse.getGetApprovalReasonFlag();
                        // Both reason lists are cleared before addAll, so a repeated reply
                        // replaces them instead of appending duplicates.
                        approvalReasonList.clear();
                        approvalReasonList.addAll(detailResponse.getApprovalReasons());
                        this.rejectedReasonList.clear();
                        this.rejectedReasonList.addAll(detailResponse.getReaons());
                        showDetails(detailResponse);
                    } else {
                        // A null parse and a false status are both passed to successNoAlert, and
                        // the card stays as it was.
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }

                break;
            case "api/onbehalf_employee_shift_action":
                SuccessResult successResult = gson.fromJson(NativeUtils.getJsonReader(jsonResult), SuccessResult.class);

                if (successResult != null) {
                    if (successResult.getStatus()) {
                        // Only the positive button acts; it runs after the user dismisses the
                        // success message.
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // The push case starts DashboardActivity and finishes without
                                // setting a result, because no list screen is waiting.
                                if (fromPush) {
                                    Intent intent = new Intent(ShiftApprovalDetailActivity.this, DashboardActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // Sets the static tlUpdateFlag to "R" before returning the row
                                    // position with RESULT_OK.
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

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onFailureResponse(String tag, String jsonResult) {

    }

    /**
     * Only the first entry of the response list is shown, and an empty list leaves the card
     * unchanged; any exception is printed and stops the rest of the filling.
     */
    private void showDetails(WeekOffDetailResponse detailResponse) {


        try {
            if (detailResponse.getResponse().size() > 0) {

                cv_parent.setVisibility(View.VISIBLE);
                WeekOffDetailResponse.Response detail = detailResponse.getResponse().get(0);

                approvalStatus = detail.getApprovalStatus();
                tv_name.setText(detail.getEmployeeName());
                tv_emp_id.setText("Employee ID : " + detail.getEmployeeId());
                ImageUtils.loadImage(this, iv_profile_pic, detail.getProfilePicture(), false, false);

                // Buttons are shown and the description is hidden by default; the status block
                // below then overrides them, so a status other than 0, 1 or 2 keeps the buttons
                // visible.
                ll_weekoff_approve_button.setVisibility(View.VISIBLE);
                tv_weekoff_approve_desc.setVisibility(View.GONE);

                // The "from" view shows the current shift and the "to" view the assigned shift,
                // each as "start - end".
                tv_weekoff_from.setText(detail.getCurrent_shift_start() + " - " + detail.getCurrent_shift_end());
                tv_weekoff_to.setText(detail.getShift_assigned_start() + " - " + detail.getShift_assigned_end());

                if (approvalStatus == 0) {

                    ll_weekoff_approve_button.setVisibility(View.VISIBLE);
                    ll_approve_rej_status.setVisibility(View.GONE);
                } else if (approvalStatus == 1) {
                    ll_weekoff_approve_button.setVisibility(View.GONE);
                    ll_approve_rej_status.setVisibility(View.VISIBLE);
                    tv_apply_status.setText("Approved");
                    tv_apply_status.setTextColor(ContextCompat.getColor(this, R.color.c31a248));
                } else if (approvalStatus == 2) {
                    ll_weekoff_approve_button.setVisibility(View.GONE);
                    ll_approve_rej_status.setVisibility(View.VISIBLE);
                    tv_apply_status.setText("Rejected - " + detail.getRejectReason());
                    tv_apply_status.setTextColor(ContextCompat.getColor(this, R.color.cff5300));
                }

                // The listeners capture this detail, so both actions send the request id from the
                // loaded detail rather than the intent's request_id.
                tv_weekoff_reject_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        approvalListener(detail.getRequest_id(), false);
                    }
                });

                tv_weekoff_approve_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        approvalListener(detail.getRequest_id(), true);
                    }
                });

                // Tapping the photo shows the same profile picture URL in a popup.
                iv_profile_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageUtils.popupImage(ShiftApprovalDetailActivity.this, detail.getProfilePicture());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Builds the action body with approval_flag 1 for approve or 2 for reject. When approving with
     * approvalReasonFlag 1, the chosen reason id is added as approval_reason, in string form.
     * Rejecting always asks for a reason and adds its id as rejection_reason. In the picker cases,
     * the post is made only from the item callback, which fills in the same jsonObject captured
     * from this call.
     */
    public void approvalListener(Integer requestId, boolean status) {

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("request_id", requestId);
            jsonObject.put("approval_flag", status ? 1 : 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (status) {
            if (approvalReasonFlag == 1) {
                new ListDialog(this, getString(R.string.reason_for_approval), approvalReasonList, (dialog, position) -> {
                    dialog.dismiss();
                    try {
                        jsonObject.put("approval_reason", String.valueOf(approvalReasonList.get(position).getId()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callPostData("api/onbehalf_employee_shift_action", jsonObject, true, false);

                }).show();
            } else {
                callPostData("api/onbehalf_employee_shift_action", jsonObject, true, false);
            }

        } else {
            new ListDialog(this, getString(R.string.act_reg_remark_title), rejectedReasonList, (dialog, position) -> {
                dialog.dismiss();
                try {
                    jsonObject.put("rejection_reason", rejectedReasonList.get(position).getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callPostData("api/onbehalf_employee_shift_action", jsonObject, true, false);

            }).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Mirrors the success routing: a screen opened from a push goes to the dashboard instead
        // of back.
        if (fromPush) {
            startActivity(new Intent(this, DashboardActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
