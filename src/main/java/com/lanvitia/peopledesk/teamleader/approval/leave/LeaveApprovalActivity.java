/*
 * Shows one leave request to a team leader and sends an approve or reject decision, with a reason
 * where one is needed. initViews takes the leave id from a serialized Approval_List extra if one
 * is present, otherwise from the leave_id string extra, and posts it to api/leave_detail. The
 * reply fills rejectedReasonList, approvalReasonList and approvalReasonFlag before showDetails
 * draws the card and wires the buttons. approvalListener posts to api/leave_approval. It always
 * opens a ListDialog to pick a rejection reason, but asks for an approval reason only when
 * approvalReasonFlag is 1. On a successful reply the screen opens the dashboard after a push
 * launch; otherwise it returns the row position to its caller.
 */
package com.lanvitia.peopledesk.teamleader.approval.leave;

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
import com.lanvitia.peopledesk.models.tl_activitys.ApprovalesLeavesResponce;
import com.lanvitia.peopledesk.models.youtab.LeaveDetailResponse;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaveApprovalActivity extends LanvitiaBaseActivity {
    ImageView iv_profile_pic;
    TextView tv_name, tv_leave_type, tv_leave_reason, tv_no_days, tv_leaves_to,
            tv_leaves_from, tv_leaves_reject_btn, tv_leaves_approve_btn, tv_leaves_available, tv_leave_approve_desc;
    LinearLayout ll_leave_approve_button;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdf_need = new SimpleDateFormat("dd");
    SimpleDateFormat sdf_month = new SimpleDateFormat("MMM yyyy");
    CardView cv_parent;
    int parentPosition = -1;
    private boolean fromPush=false;
    /**
     * Set from the detail reply. A value of 1 means an approval must carry a reason picked from
     * approvalReasonList; any other value lets approve post directly.
     */
    private int approvalReasonFlag=0;
    /**
     * Both reason lists are refilled on each detail reply and read by index inside the dialogs, so
     * the index from onSelect always refers to the list that dialog was built with.
     */
    private List<ListDialogResponse> approvalReasonList=new ArrayList<>();
    private List<ListDialogResponse> rejectedReasonList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_leave_approval);
    }

    @Override
    public void onRequestPermissionsResult(boolean allGranted, int requestCode) {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onSuccessResponse(String apiUrl, String response) {

        // Dispatches on the endpoint paths used with callPostData; replies for other paths fall
        // through and are ignored.
        switch (apiUrl) {
            case "api/leave_detail":
                // A null Gson result and a false status are handled the same way:
                // NativeUtils.successNoAlert is shown and nothing is drawn.
                LeaveDetailResponse leaveDetailResponse = new Gson().fromJson(NativeUtils.getJsonReader(response), LeaveDetailResponse.class);
                if (leaveDetailResponse != null) {
                    if (leaveDetailResponse.getStatus()) {
                        rejectedReasonList.clear();
                        rejectedReasonList.addAll(leaveDetailResponse.getReasons());
                        // All three reason fields are stored before showDetails wires the buttons,
                        // so approvalListener always works with this reply's values.
                        approvalReasonFlag=leaveDetailResponse.getGetApprovalReasonFlag();
                        approvalReasonList.clear();
                        approvalReasonList.addAll(leaveDetailResponse.getApprovalReasons());
                        showDetails(leaveDetailResponse);
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            case "api/leave_approval":
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // After a push launch there is no list screen to return to, so the
                                // dashboard is started directly.
                                if (fromPush){
                                    Intent mainIntent = new Intent(LeaveApprovalActivity.this, DashboardActivity.class);
                                    startActivity(mainIntent);
                                    finish();
                                } else {
                                    // Sets the shared tlUpdateFlag to "R" and returns POSITION
                                    // with RESULT_OK, so the caller learns which row was decided.
                                    LanvitiaSessionManager.tlUpdateFlag ="R";
                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("POSITION", parentPosition);
                                    setResult(RESULT_OK, returnIntent);
                                    finish();
                                }
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {

                            }
                        });
                    }else{
                        NativeUtils.successNoAlert(this);
                    }
                }else{
                    NativeUtils.successNoAlert(this);
                }
                break;
        }
    }

    @Override
    public void onFailureResponse(String apiUrl, String response) {

    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_tl_leave_title));
        iv_profile_pic = findViewById(R.id.iv_profile_pic);
        tv_name = findViewById(R.id.tv_name);
        tv_leave_type = findViewById(R.id.tv_leave_type);
        cv_parent = findViewById(R.id.cv_parent);
        tv_no_days = findViewById(R.id.tv_no_days);
        tv_leaves_from = findViewById(R.id.tv_leaves_from);
        tv_leaves_to = findViewById(R.id.tv_leaves_to);
        tv_leaves_available = findViewById(R.id.tv_leaves_available);
        tv_leave_reason = findViewById(R.id.tv_leave_reason);
        tv_leaves_reject_btn = findViewById(R.id.tv_leaves_reject_btn);
        tv_leaves_approve_btn = findViewById(R.id.tv_leaves_approve_btn);
        ll_leave_approve_button = findViewById(R.id.ll_leave_approve_button);
        tv_leave_approve_desc = findViewById(R.id.tv_leave_approve_desc);
        fromPush = getIntent().getBooleanExtra("FROM_PUSH", false);
        parentPosition = getIntent().getIntExtra("POSITION", -1);
        final String leave_id = getIntent().getStringExtra("leave_id");
        // A serialized list entry takes priority over the leave_id extra. Only its numeric id is
        // used, converted to a String so both paths can share callLeaveDetails.
        ApprovalesLeavesResponce.ApprovalList approvalList =(ApprovalesLeavesResponce.ApprovalList) getIntent().getSerializableExtra("Approval_List");
        if (approvalList != null){
            callLeaveDetails(String.valueOf(approvalList.getId()));
        }else{
            callLeaveDetails(leave_id);
        }
    }

    /**
     * Posts {"leave_id": id} to api/leave_detail and logs the id through NativeUtils.ErrorLog; the
     * reply is handled by the matching case in onSuccessResponse.
     */
    public void callLeaveDetails(String leave_id) {
        JSONObject leave_detail_request = new JSONObject();
        try {
            leave_detail_request.put("leave_id", leave_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NativeUtils.ErrorLog("leave_id", leave_id);
        callPostData("api/leave_detail", leave_detail_request, true, false);
    }

    /**
     * Draws only the first Response entry; an empty list leaves the card and buttons untouched.
     * Any runtime exception while reading the reply is caught and printed, which can leave the
     * screen partly filled.
     */
    private void showDetails(LeaveDetailResponse leaveDetailResponse) {
        try {
            if (leaveDetailResponse.getResponse().size() > 0) {
                cv_parent.setVisibility(View.VISIBLE);
                final LeaveDetailResponse.Response leaveDetailsResponse = leaveDetailResponse.getResponse().get(0);
                tv_name.setText(leaveDetailsResponse.getEmployeeName());
                ImageUtils.loadImage(this, iv_profile_pic, leaveDetailsResponse.getProfilePicture(), false, false);

                tv_leave_type.setText("Leave type - " + leaveDetailsResponse.getLeaveTypeName());

                try {
                    // Inactive requests show the fixed act_approve_det_alert text. Active requests
                    // with approval flag 0 show the buttons. Active requests with any other flag
                    // hide the buttons and show the server's label message.
                    if (leaveDetailsResponse.getActiveFlag() == 1) {
                        if (leaveDetailsResponse.getApprovalFlag() == 0) {
                            ll_leave_approve_button.setVisibility(View.VISIBLE);
                            tv_leave_approve_desc.setVisibility(View.GONE);
                        } else {
                            ll_leave_approve_button.setVisibility(View.GONE);
                            tv_leave_approve_desc.setVisibility(View.VISIBLE);
                            tv_leave_approve_desc.setText(leaveDetailsResponse.getLabelMessage());
                        }
                    } else {
                        ll_leave_approve_button.setVisibility(View.GONE);
                        tv_leave_approve_desc.setVisibility(View.VISIBLE);
                        tv_leave_approve_desc.setText(getText(R.string.act_approve_det_alert));
                    }

                    // The suffix comes from NativeUtils.getDateSuperScript applied to the
                    // two-digit day. The from and to dates sit in separate try blocks, so a bad
                    // from date does not stop the to date from being shown.
                    String from_day = sdf_need.format(sdf.parse(leaveDetailsResponse.getFromDate()));
                    String append_from = NativeUtils.getDateSuperScript(from_day);
                    String from_month = sdf_month.format(sdf.parse(leaveDetailsResponse.getFromDate()));
                    tv_leaves_from.setText(Html.fromHtml(from_day + "<sup><small>" + append_from + "</small></sup> " + from_month));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    String to_day = sdf_need.format(sdf.parse(leaveDetailsResponse.getToDate()));
                    String to_month = sdf_month.format(sdf.parse(leaveDetailsResponse.getToDate()));
                    String append_to = NativeUtils.getDateSuperScript(to_day);
                    tv_leaves_to.setText(Html.fromHtml(to_day + "<sup><small>" + append_to + "</small></sup> " + to_month));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                tv_leaves_reject_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        approvalListener(leaveDetailsResponse.getId(), false);
                    }
                });
                tv_leaves_approve_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        approvalListener(leaveDetailsResponse.getId(), true);
                    }
                });
                tv_leave_reason.setText(leaveDetailsResponse.getReason());
                // The leave type name is reused in the balance label; for example, a type named
                // Casual with 4 days left reads "Available Casual - 4".
                tv_leaves_available.setText("Available "+leaveDetailsResponse.getLeaveTypeName()+" - " + leaveDetailsResponse.getAvailableLeaves());
                tv_no_days.setText("No Of Days Applied  - " + leaveDetailsResponse.getNoOfDays());
                iv_profile_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ImageUtils.popupImage(LeaveApprovalActivity.this, leaveDetailsResponse.getProfilePicture());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds {leave_id, action}, with action 1 for approve and 2 for reject, then picks one of
     * three paths: approve with a reason dialog, approve directly, or reject with a reason dialog.
     * The dialog paths post only from onSelect, so closing a dialog without a pick sends nothing.
     */
    public void approvalListener(Integer leaveId, boolean isApprove) {
        JSONObject approve_leave_request = new JSONObject();
        try {
            approve_leave_request.put("leave_id", leaveId);
            // action: 1 = approve, 2 = reject
            approve_leave_request.put("action", isApprove ? 1 : 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
           if (isApprove){
               // With approvalReasonFlag 1, the picked reason's id is added as approval_reason
               // before posting; otherwise only leave_id and action are sent.
               if (approvalReasonFlag==1){
                   ListDialog listDialogApproval =
                           new ListDialog(LeaveApprovalActivity.this, getString(R.string.reason_for_approval), approvalReasonList, new DialogCallBackClickListener() {
                               @Override
                               public void onSelect(DialogInterface dialog, int pos) {
                                   dialog.dismiss();
                                   try {
                                       approve_leave_request.put("approval_reason",
                                               String.valueOf(approvalReasonList.get(pos).getId()));
                                   } catch (JSONException e) {
                                       e.printStackTrace();
                                   }
                                   callPostData("api/leave_approval", approve_leave_request, true, false);
                               }
                           });
                   listDialogApproval.show();
               } else {
                   callPostData("api/leave_approval", approve_leave_request, true, false);
               }
           }else{
               ListDialog listDialog = new ListDialog(LeaveApprovalActivity.this,
                       getString(R.string.act_reg_remark_title), rejectedReasonList, new DialogCallBackClickListener() {
                   @Override
                   public void onSelect(DialogInterface dialog, int pos) {
                       dialog.dismiss();
                       try {
                           // The rejection reason id is sent as a String, in the same way as the
                           // approval reason.
                           approve_leave_request.put("rejection_reason", String.valueOf(rejectedReasonList.get(pos).getId()));
                       } catch (JSONException e) {
                           e.printStackTrace();
                       }
                       callPostData("api/leave_approval", approve_leave_request, true, false);
                   }
               });
               listDialog.show();
           }
    }

    @Override
    public void onBackPressed() {
        // Back navigation after a push launch opens the dashboard rather than using the default
        // back behaviour, matching the success path.
        if (fromPush){
            startActivity(new Intent(this, DashboardActivity.class));
            finish();
        } else{
            super.onBackPressed();
        }
    }
}
