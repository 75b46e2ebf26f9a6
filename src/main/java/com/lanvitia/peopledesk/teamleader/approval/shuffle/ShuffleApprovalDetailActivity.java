/*
 * Shows one employee shuffle request and lets the viewer approve or reject it. The request id and
 * list position come from the launching intent, and the id is posted to api/shuffle_details.
 * onSuccessResponse routes each reply by its URL: details fill the rejection reasons and the
 * screen, an action reply confirms the decision, and a flow reply opens ShuffleDetailDialog.
 * manager_level and rejectedReasonList are set from the details reply and read later by
 * approvallistener. The buttons get their listeners only in showDetails, so no decision can be
 * sent before the details have loaded.
 */
package com.lanvitia.peopledesk.teamleader.approval.shuffle;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.dashboard.DashboardActivity;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.interfaces.ShuffleNotifyUserDialogInterface;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.tl_activitys.ShuffleApprovalFlowResponse;
import com.lanvitia.peopledesk.models.tl_activitys.ShuffleApprovalListResponse;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShuffleApprovalDetailActivity extends LanvitiaBaseActivity {

    RelativeLayout rl_parent;
    LinearLayout ll_action;
    CardView cv_approval_flow;
    ImageView iv_profile_pic;

    TextView tv_emp_id;
    TextView tv_name;
    TextView tv_date;
    TextView tv_current_outlet_name;
    TextView tv_current_outlet_address;

    TextView tv_current_reporting_manager;
    TextView tv_current_user_id;

    TextView tv_new_outlet_name;
    TextView tv_new_outlet_address;

    TextView tv_new_reporting_manager;
    TextView tv_new_user_id;

    TextView tv_reason;
    TextView tv_approval_flow;

    TextView tv_reject;
    TextView tv_approvals;
    TextView tv_shuffle_approve_desc;

    /**
     * Position of the record in the calling list, sent back as the POSITION result extra; it is -1
     * when the intent carries none.
     */
    int parentPosition = -1;
    int shuffleId = -1;
    /**
     * Copied from the details reply; when the value is 2, approval asks for two users to notify
     * before the request is posted.
     */
    int manager_level = -1;

    /**
     * Reasons offered when rejecting; refilled on each successful details reply and indexed by the
     * choice made in ListDialog.
     */
    List<ListDialogResponse> rejectedReasonList = new ArrayList<>();
    /**
     * True when the screen was opened with FROM_PUSH, which sends both a back press and a
     * completed action to DashboardActivity instead of returning a result.
     */
    private boolean fromPush = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_shuffle_approval_detail);
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_shuffle_approval));
        rl_parent = findViewById(R.id.rl_parent);
        ll_action = findViewById(R.id.ll_action);
        cv_approval_flow = findViewById(R.id.cv_approval_flow);
        tv_name = findViewById(R.id.tv_name);
        tv_emp_id = findViewById(R.id.tv_emp_id);
        tv_current_outlet_name = findViewById(R.id.tv_current_outlet_name);
        tv_date = findViewById(R.id.tv_date);
        tv_current_outlet_address = findViewById(R.id.tv_current_outlet_address);
        tv_current_reporting_manager = findViewById(R.id.tv_current_reporting_manager);
        tv_current_user_id = findViewById(R.id.tv_current_user_id);
        tv_new_outlet_name = findViewById(R.id.tv_new_outlet_name);
        tv_new_outlet_address = findViewById(R.id.tv_new_outlet_address);
        tv_new_reporting_manager = findViewById(R.id.tv_new_reporting_manager);
        tv_new_user_id = findViewById(R.id.tv_new_user_id);
        tv_reason = findViewById(R.id.tv_reason);
        tv_approval_flow = findViewById(R.id.tv_approval_flow);
        tv_reject = findViewById(R.id.tv_reject);
        tv_approvals = findViewById(R.id.tv_approvals);
        tv_shuffle_approve_desc = findViewById(R.id.tv_shuffle_approve_desc);
        iv_profile_pic = findViewById(R.id.iv_profile_pic);

        // Read before the details call, so back handling and the action reply both see the right
        // value.
        fromPush = getIntent().getBooleanExtra("FROM_PUSH", false);
        parentPosition = getIntent().getIntExtra("POSITION", -1);

        shuffleId = getIntent().getIntExtra("SHUFFLE_ID", -1);
        // Requested as soon as the views are bound; with no SHUFFLE_ID extra, the id sent is -1.
        callShuffleDetail(shuffleId);
    }

    private void callShuffleDetail(int shuffleId) {
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("shuffle_id", shuffleId);
            jsonobject.put("search", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply arrives in onSuccessResponse under this same URL string, which is how it is
        // told apart from the other two calls.
        callPostData("api/shuffle_details", jsonobject, true, false);
    }

    private void showDetails(ShuffleApprovalListResponse response) {
        try {
            // Only the first entry is shown, and an empty list leaves rl_parent untouched. Any
            // exception thrown while filling the views is printed and swallowed, which leaves the
            // views partly filled.
            if (response.getApprovalDetails().size() > 0) {
                rl_parent.setVisibility(View.VISIBLE);
                final ShuffleApprovalListResponse.ApprovalDetail approvalDetail = response.getApprovalDetails().get(0);
                // The buttons are shown only for an active record still at approval flag 0. An
                // active record with any other flag shows the server's label message, and an
                // inactive record shows a fixed alert string.
                if (approvalDetail.getActiveFlag() == 1) {
                    if (approvalDetail.getApprovalFlag() == 0) {
                        ll_action.setVisibility(View.VISIBLE);
                        tv_shuffle_approve_desc.setVisibility(View.GONE);
                    } else {
                        ll_action.setVisibility(View.GONE);
                        tv_shuffle_approve_desc.setVisibility(View.VISIBLE);
                        tv_shuffle_approve_desc.setText(approvalDetail.getLabelMessage());
                    }
                } else {
                    ll_action.setVisibility(View.GONE);
                    tv_shuffle_approve_desc.setVisibility(View.VISIBLE);
                    tv_shuffle_approve_desc.setText(getText(R.string.act_approve_det_alert));
                }
                manager_level = approvalDetail.getManagerLeavel();
                ImageUtils.loadImage(ShuffleApprovalDetailActivity.this, iv_profile_pic, approvalDetail.getProfilePicture(), true, false);

                tv_name.setText(approvalDetail.getEmployeeName());
                tv_emp_id.setText("EMP ID : " + approvalDetail.getEmployeeUserId());

                tv_current_outlet_name.setText(approvalDetail.getOldBranchName());
                tv_current_reporting_manager.setText(approvalDetail.getOldManagerName());
                tv_current_user_id.setText("EMP ID : " + approvalDetail.getOldManagerEmpId());

                tv_new_outlet_name.setText(approvalDetail.getNewBranchName());
                tv_new_reporting_manager.setText(approvalDetail.getNewManagerName());
                tv_new_user_id.setText("EMP ID : " + approvalDetail.getNewManagerEmpId());

                tv_reason.setText(approvalDetail.getRequestReason());

                // Address parts are added in building, street, city, state, country, pincode order
                // and joined by NativeUtils.getArrayToString into one text.
                ArrayList<String> oldBranchAddressList = new ArrayList<>();
                oldBranchAddressList.add(approvalDetail.getOldBuildingName());
                oldBranchAddressList.add(approvalDetail.getOldStreet());
                oldBranchAddressList.add(approvalDetail.getOldCityName());
                oldBranchAddressList.add(approvalDetail.getOldState());
                oldBranchAddressList.add(approvalDetail.getOldCountry());
                oldBranchAddressList.add(approvalDetail.getOldPincode());

                tv_current_outlet_address.setText(NativeUtils.getArrayToString(oldBranchAddressList));

                ArrayList<String> newBranchAddressList = new ArrayList<>();
                newBranchAddressList.add(approvalDetail.getNewBuildingName());
                newBranchAddressList.add(approvalDetail.getNewStreet());
                newBranchAddressList.add(approvalDetail.getNewCityName());
                newBranchAddressList.add(approvalDetail.getNewState());
                newBranchAddressList.add(approvalDetail.getNewCountry());
                newBranchAddressList.add(approvalDetail.getNewPincode());

                tv_new_outlet_address.setText(NativeUtils.getArrayToString(newBranchAddressList));

                // Listeners are attached here, after data exists, so each click captures this
                // approvalDetail.
                iv_profile_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageUtils.popupImage(ShuffleApprovalDetailActivity.this, approvalDetail.getProfilePicture());
                    }
                });

                // Both buttons send the id from the reply, not the intent's shuffleId, so the
                // action targets the record that was actually loaded.
                tv_reject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        approvallistener(approvalDetail.getShuffleId(), false);
                    }
                });

                tv_approvals.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        approvallistener(approvalDetail.getShuffleId(), true);
                    }
                });

                // The flow is fetched fresh from the server on every tap.
                cv_approval_flow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callShuffleApprovalFlow(approvalDetail.getShuffleId());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Api Call
    private void callShuffleApprovalFlow(int shuffleId) {
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("shuffle_id", shuffleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/view_shuffle_action_flow", jsonobject, true, false);
    }

    @Override
    public void onSuccessResponse(String url, String response) {
        // Matched by exact URL string, so a renamed endpoint must be changed both in its call and
        // here.
        switch (url) {
            case "api/shuffle_details":
                ShuffleApprovalListResponse responses = new Gson().fromJson(NativeUtils.getJsonReader(response), ShuffleApprovalListResponse.class);
                // A null parse and a false status take the same NativeUtils.successNoAlert path,
                // and the reason list and screen stay unchanged.
                if (responses != null) {
                    if (responses.getStatus()) {
                        rejectedReasonList.clear();
                        // Cleared first so repeated loads do not duplicate reasons.
                        rejectedReasonList.addAll(responses.getRejecctReason());
                        showDetails(responses);
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            case "api/action_employee_shuffle":
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        // The next step runs only when the alert's positive button is pressed; the
                        // negative callback does nothing.
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                if (fromPush) {
                                    Intent intent = new Intent(ShuffleApprovalDetailActivity.this, DashboardActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // Sets the shared static tlUpdateFlag to "R" and returns
                                    // RESULT_OK with the original POSITION so the caller can act
                                    // on that row.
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
            case "api/view_shuffle_action_flow":
                ShuffleApprovalFlowResponse flowResponse = new Gson().fromJson(NativeUtils.getJsonReader(response), ShuffleApprovalFlowResponse.class);
                if (flowResponse != null) {
                    // A false status or a null parse shows nothing for the flow request.
                    if (flowResponse.getStatus()) {
                        ShuffleDetailDialog shuffleDetailDialog = new ShuffleDetailDialog(this, flowResponse);
                        shuffleDetailDialog.show();
                        // Cancelable is set after show(), so a tap outside the dialog or a back
                        // press closes the flow dialog.
                        shuffleDetailDialog.setCancelable(true);
                    }
                }
                break;
        }
    }

    /**
     * Builds the request body once and fills in the rest inside the dialog callbacks that capture
     * it; shuffle_action is 1 for approve and 2 for reject.
     */
    public void approvallistener(Integer shuffleId, boolean shuffle_action) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("shuffle_id", shuffleId);
            jsonObject.put("shuffle_action", shuffle_action ? 1 : 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (shuffle_action) {
            // At manager level 2, approval waits for ShuffleNotifyUserDialog to return two users,
            // which are added as notify_user_1 and notify_user_2 before posting; other levels post
            // at once.
            if (manager_level == 2) {
                ShuffleNotifyUserDialog shuffleNotifyUserDialog = new ShuffleNotifyUserDialog(this, new ShuffleNotifyUserDialogInterface() {
                    @Override
                    public void onReceive(Dialog dialog, String notifyUser1, String notifyUser2) {
                        dialog.dismiss();
                        try {
                            jsonObject.put("notify_user_1", notifyUser1);
                            jsonObject.put("notify_user_2", notifyUser2);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callPostData("api/action_employee_shuffle", jsonObject, true, false);
                    }
                });
                shuffleNotifyUserDialog.show();
            } else {
                callPostData("api/action_employee_shuffle", jsonObject, true, false);
            }
        } else {
            // Rejection always goes through ListDialog; the chosen index picks a reason whose id
            // is sent as a string in reject_reason.
            new ListDialog(this, getString(R.string.act_reg_remark_title), rejectedReasonList, new DialogCallBackClickListener() {
                @Override
                public void onSelect(DialogInterface dialog, int position) {
                    dialog.dismiss();
                    try {
                        jsonObject.put("reject_reason", String.valueOf(rejectedReasonList.get(position).getId()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callPostData("api/action_employee_shuffle", jsonObject, true, false);
                }
            }).show();
        }
    }


    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(boolean isNewPermissionGranted, int newRequestCode) {

    }

    @Override
    public void onFailureResponse(String url, String response) {

    }

    @Override
    public void onBackPressed() {
        // When opened from a push, back starts DashboardActivity and finishes this screen;
        // otherwise the default back handling applies.
        if (fromPush) {
            Intent i = new Intent(ShuffleApprovalDetailActivity.this, DashboardActivity.class);
            startActivity(i);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onLocationResponse() {

    }
}
