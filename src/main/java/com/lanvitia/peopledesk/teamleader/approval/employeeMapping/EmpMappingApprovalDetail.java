/*
 * Shows one employee's reporting-manager change request and lets the viewer approve or reject it.
 * initViews reads the intent extras, binds the views and posts the mapping id to
 * api/get_approval_status. onSuccessResponse routes each reply by its endpoint path: the status
 * reply fills the screen, stores the reject reasons and approval log, and wires the click
 * handlers. Approve posts straight to api/emp_map_approve_reject, while reject first asks for a
 * reason. A successful decision either opens the dashboard, when launched from a push, or returns
 * RESULT_OK with the list position to the caller.
 */
package com.lanvitia.peopledesk.teamleader.approval.employeeMapping;

import android.app.Activity;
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
import com.lanvitia.peopledesk.models.tl_activitys.EmpMappingApprovaldetail;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EmpMappingApprovalDetail extends LanvitiaBaseActivity {

    LinearLayout ll_parent, ll_action;
    TextView tv_name, tv_emp_id, tv_current_reporting_manager, tv_current_manager_id, tv_new_reporting_manager,
            tv_new_manager_id, tv_reason, tv_reject, tv_approvals, tv_shuffle_approve_desc;

    EmpMapApprovalDetailDialog approvalDetailDialog;

    ImageView iv_profile_pic;
    /**
     * Row index in the calling list, -1 when the intent has no POSITION extra; it is handed back
     * unchanged in the result intent so the caller can find the decided row.
     */
    int parentPosition = -1;
    /**
     * Mapping id from the EMP_MAP_ID extra, -1 if absent; it is sent as is in every request body.
     */
    int emp_map_id = -1;
    TextView tv_reporting_man_header;
    CardView cv_approval_flow;
    /**
     * Filled from the status reply; the reject dialog shows this list and indexes back into it
     * with the tapped position, so the two must stay in the same order.
     */
    List<ListDialogResponse> rejectedReasonList = new ArrayList<>();
    /**
     * The same list instance is passed to the approval-flow dialog; it is cleared and refilled in
     * place on each status load.
     */
    List<EmpMappingApprovaldetail.ApprovalLog> approvalLogs = new ArrayList<>();

    /**
     * True when opened from a notification; this changes both the back action and what happens
     * after a successful decision.
     */
    private boolean fromPush = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base activity receives the layout id here instead of a setContentView call in this
        // class.
        super.onCreate(savedInstanceState, R.layout.activity_emp_mapping_approval_detail);
    }

    @Override
    public void onRequestPermissionsResult(boolean isPermissionGranted, int requestCode) {

    }

    @Override
    public boolean callLocationMain() {
        // Returning false here means this screen asks the base class for no location work.
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onSuccessResponse(String method, String result) {
        // The keys are the endpoint paths given to callPostData, so a renamed endpoint must change
        // in both places; any other path is ignored.
        switch (method) {
            case "api/emp_map_approve_reject":
                Gson gson = new Gson();
                SuccessResult successResult = gson.fromJson(NativeUtils.getJsonReader(result), SuccessResult.class);
                if (null != successResult) {
                    // A null parse or a false status both fall through to
                    // NativeUtils.successNoAlert instead of closing the screen.
                    if (successResult.getStatus()) {
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // A push launch has no caller waiting for a result, so the
                                // dashboard is started explicitly before this screen finishes.
                                if (fromPush) {
                                    Intent intent = new Intent(EmpMappingApprovalDetail.this, DashboardActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // The static flag is set before finishing, so it already holds
                                    // "R" by the time the caller sees RESULT_OK.
                                    LanvitiaSessionManager.tlUpdateFlag = "R";
                                    Intent intent = new Intent();
                                    intent.putExtra("POSITION", parentPosition);
                                    setResult(Activity.RESULT_OK, intent);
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
            case "api/get_approval_status":
                Gson gson1 = new Gson();
                EmpMappingApprovaldetail empMappingApprovaldetail = gson1.fromJson(NativeUtils.getJsonReader(result), EmpMappingApprovaldetail.class);
                if (null != empMappingApprovaldetail) {
                    if (empMappingApprovaldetail.getStatus()) {
                        // Clearing before adding keeps a repeated status load from doubling the
                        // reasons or log entries.
                        rejectedReasonList.clear();
                        rejectedReasonList.addAll(empMappingApprovaldetail.getRejectReason());

                        approvalLogs.clear();
                        approvalLogs.addAll(empMappingApprovaldetail.getApprovalLogs());

                        tv_reporting_man_header.setText(empMappingApprovaldetail.getManagerLabel());
                        ll_parent.setVisibility(View.VISIBLE);
                        tv_name.setText(empMappingApprovaldetail.getEmployeeDetails().getDisplayName());
                        tv_emp_id.setText("Emp ID : " + empMappingApprovaldetail.getEmployeeDetails().getEmpEmpId());
                        ImageUtils.loadImage(this, iv_profile_pic, empMappingApprovaldetail.getEmployeeDetails().getProfilePicture(), true, false);
                        tv_current_reporting_manager.setText(empMappingApprovaldetail.getCurrentManagerDetails().getDisplayName());

                        // An empty current-manager id hides its row, but the "Emp ID : " text is
                        // still written below so the view is filled either way.
                        if (empMappingApprovaldetail.getCurrentManagerDetails().getCurrentEmpId().equals("")) {
                            tv_current_manager_id.setVisibility(View.GONE);
                        } else {
                            tv_current_manager_id.setVisibility(View.VISIBLE);
                        }
                        tv_current_manager_id.setText("Emp ID : " + empMappingApprovaldetail.getCurrentManagerDetails().getCurrentEmpId());
                        tv_new_reporting_manager.setText(empMappingApprovaldetail.getNewManagerDetails().getDisplayName());
                        tv_new_manager_id.setText("Emp ID : " + empMappingApprovaldetail.getNewManagerDetails().getCurrentEmpId());
                        tv_reason.setText(empMappingApprovaldetail.getNewManagerDetails().getAttendanceReason());
                        // All click handlers are attached only after a successful load, so approve
                        // or reject cannot run before the reject reasons exist.
                        iv_profile_pic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ImageUtils.popupImage(EmpMappingApprovalDetail.this, empMappingApprovaldetail.getEmployeeDetails().getProfilePicture());
                            }
                        });

                        tv_reject.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                approvallistener(false);
                            }
                        });
                        tv_approvals.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                approvallistener(true);
                            }
                        });

                        // The approval-flow card appears only when the reply has at least one log
                        // entry.
                        if (approvalLogs.size() > 0) {
                            cv_approval_flow.setVisibility(View.VISIBLE);
                        } else {
                            cv_approval_flow.setVisibility(View.GONE);
                        }

                        cv_approval_flow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A new dialog is built on each tap from the stored log, the
                                // creator name and the request date of this reply.
                                approvalDetailDialog = new EmpMapApprovalDetailDialog(EmpMappingApprovalDetail.this,
                                        approvalLogs, empMappingApprovaldetail.getNewManagerDetails().getCreatorName(),empMappingApprovaldetail.getRequesteDate());
                                approvalDetailDialog.show();
                            }
                        });

                        // With an active flag of 1 and an approval flag of 0, the buttons show.
                        // With an active flag of 1 and any other approval flag, the buttons hide
                        // and the returned approved-status text shows. Any other active flag hides
                        // the buttons and shows the act_approve_det_alert string.
                        if (empMappingApprovaldetail.getActiveFlag() == 1) {
                            if (empMappingApprovaldetail.getNewManagerDetails().getApprovalFlag() == 0) {
                                ll_action.setVisibility(View.VISIBLE);
                                tv_shuffle_approve_desc.setVisibility(View.GONE);
                            } else {
                                ll_action.setVisibility(View.GONE);
                                tv_shuffle_approve_desc.setVisibility(View.VISIBLE);
                                tv_shuffle_approve_desc.setText(empMappingApprovaldetail.getNewManagerDetails().getApprovedStatus());
                            }
                        } else {
                            ll_action.setVisibility(View.GONE);
                            tv_shuffle_approve_desc.setVisibility(View.VISIBLE);
                            tv_shuffle_approve_desc.setText(getText(R.string.act_approve_det_alert));
                        }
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
     * Failures get no handling here, so the layout stays as it was and no buttons are wired.
     */
    @Override
    public void onFailureResponse(String method, String result) {

    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_shuffle_manager_change_approval));
        // Missing extras fall back to false, -1 and -1.
        fromPush = getIntent().getBooleanExtra("FROM_PUSH", false);
        parentPosition = getIntent().getIntExtra("POSITION", -1);
        emp_map_id = getIntent().getIntExtra("EMP_MAP_ID", -1);

        ll_parent = findViewById(R.id.ll_parent);
        ll_action = findViewById(R.id.ll_action);
        cv_approval_flow = findViewById(R.id.cv_approval_flow);
        iv_profile_pic = findViewById(R.id.iv_profile_pic);
        tv_name = findViewById(R.id.tv_name);
        tv_emp_id = findViewById(R.id.tv_emp_id);
        tv_current_reporting_manager = findViewById(R.id.tv_current_reporting_manager);
        tv_current_manager_id = findViewById(R.id.tv_current_manager_id);
        tv_new_reporting_manager = findViewById(R.id.tv_new_reporting_manager);
        tv_new_manager_id = findViewById(R.id.tv_new_manager_id);
        tv_reason = findViewById(R.id.tv_reason);
        tv_reject = findViewById(R.id.tv_reject);
        tv_approvals = findViewById(R.id.tv_approvals);
        tv_shuffle_approve_desc = findViewById(R.id.tv_shuffle_approve_desc);
        tv_reporting_man_header = findViewById(R.id.tv_reporting_man_header);

        // The request goes out only after every view is bound, because the reply handler writes
        // into those fields.
        callMappingDetails();

    }

    private void callMappingDetails() {
        // Request body is just {"emp_map_id": id}; a JSONException on put is only printed, and the
        // call still goes out.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emp_map_id", emp_map_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/get_approval_status", jsonObject, true, false);
    }

    private void approvallistener(boolean isApprove) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emp_map_id", emp_map_id);
            // An approve_flag of 1 means approve and 2 means reject. Example: id 57 rejected with
            // a reason whose id is 3 gives
            // {"emp_map_id":57,"approve_flag":2,"reject_reason_id":"3"}, with the reason id sent
            // as a string.
            jsonObject.put("approve_flag", isApprove ? 1 : 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Approval posts immediately; rejection waits for a reason to be chosen and sends nothing
        // if the dialog is left without a choice.
        if (isApprove) {
            callPostData("api/emp_map_approve_reject", jsonObject, true, false);
        } else {
            // The dialog lists rejectedReasonList, and the selected index is used to read the
            // matching reason's id.
            new ListDialog(this, getString(R.string.act_reg_remark_title), rejectedReasonList, new DialogCallBackClickListener() {
                @Override
                public void onSelect(DialogInterface dialogInterface, int positions) {
                    // The dialog is dismissed before the request is posted, and the same
                    // jsonObject built above gains the reason key.
                    dialogInterface.dismiss();
                    try {
                        jsonObject.put("reject_reason_id", String.valueOf(rejectedReasonList.get(positions).getId()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callPostData("api/emp_map_approve_reject", jsonObject, true, false);
                }
            }).show();
        }
    }

    @Override
    public void onBackPressed() {
        // From a push the back key opens the dashboard instead of returning through the back
        // stack, matching the success path.
        if (fromPush) {
            startActivity(new Intent(EmpMappingApprovalDetail.this, DashboardActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
