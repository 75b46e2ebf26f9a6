/*
 * Shows an employee's current reporting manager and either submits a request to move them to a new
 * manager or cancels a request already applied. initViews reads the employee ids from the
 * launching intent, wires the buttons and posts to api/get_reporting_manager. onSuccessResponse
 * fills the cards and sets the mode string type to CHANGE or CANCEL from the already-applied flag.
 * The submit button routes on type: CHANGE opens ManagerSearchActivity for a result,
 * onActivityResult stores the chosen manager and switches type to SUBMIT, and SUBMIT posts the
 * request once a reason is picked. A successful set or cancel closes the screen with RESULT_OK.
 */
package com.lanvitia.peopledesk.teamleader.teams.employeeMapping;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.tl_activitys.GetManagerResult;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeManagerActivity extends LanvitiaBaseActivity {
    /**
     * Request code shared by both launches of ManagerSearchActivity, so onActivityResult handles a
     * pick the same way whichever button started it.
     */
    private final int INTENT_CHANGE_MANAGER = 201;

    /**
     * Each id field uses -1 for "not yet known" and is sent as is if a request goes out before it
     * is filled.
     */
    int emp_id = -1;
    /**
     * Zero means no pending request and puts the screen in CHANGE mode; any other value puts it in
     * CANCEL mode.
     */
    int alreadyShuffleFlag = 0;
    int new_manger_id = -1;
    int reason_id = -1;
    int current_manager_id = -1;
    /**
     * Set only in the CANCEL branch of the get response, together with type = CANCEL, so
     * cancelShuffle always has it when reached through the button.
     */
    int emp_mapping_id = -1;

    String employee_disp_id = "";
    /**
     * Mode that pageRedirect switches on: empty until the first response, then CHANGE, CANCEL or
     * SUBMIT.
     */
    String type = "";

    /**
     * Backs the reason dialog by index; it is cleared before each refill so a repeated response
     * does not duplicate entries.
     */
    List<ListDialogResponse> reasons = new ArrayList<>();

    //Cardview
    CardView cv_current_manager;
    CardView cv_new_manager;

    TextView tv_current_reporting_manager;
    TextView tv_current_manager_id;
    TextView tv_new_reporting_manager;
    TextView tv_new_manager_id;
    TextView tv_select_reason;
    TextView tv_reason;
    RelativeLayout rl_change_outlet;
    LinearLayout ll_status;
    TextView tv_status;
    TextView tv_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id goes to the base activity's two-argument onCreate instead of being set
        // here.
        super.onCreate(savedInstanceState, R.layout.activity_change_manager);
    }

    @Override
    protected void initViews() {

        setHeaderCustomActionBar(getString(R.string.act_shuffle_mapping));

        cv_new_manager = findViewById(R.id.cv_new_manager);
        cv_current_manager = findViewById(R.id.cv_current_manager);

        tv_current_reporting_manager = findViewById(R.id.tv_current_reporting_manager);
        tv_current_manager_id = findViewById(R.id.tv_current_manager_id);
        tv_new_reporting_manager = findViewById(R.id.tv_new_reporting_manager);
        tv_new_manager_id = findViewById(R.id.tv_new_manager_id);
        tv_select_reason = findViewById(R.id.tv_select_reason);
        tv_reason = findViewById(R.id.tv_reason);
        rl_change_outlet = findViewById(R.id.rl_change_outlet);
        ll_status = findViewById(R.id.ll_status);
        tv_status = findViewById(R.id.tv_status);
        tv_submit = findViewById(R.id.tv_submit);

        // Both extras are optional; without EMP_ID the id stays -1 and is still sent to the
        // server.
        if (getIntent().hasExtra("EMP_ID")) {
            emp_id = getIntent().getIntExtra("EMP_ID", -1);
        }
        if (getIntent().hasExtra("EMPLOYEE_DISPLAY_ID")) {
            employee_disp_id = getIntent().getStringExtra("EMPLOYEE_DISPLAY_ID");
        }

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageRedirect(type);
            }
        });

        // Reopens the manager search the same way the CHANGE mode does, so the user can pick a
        // different manager after choosing one.
        rl_change_outlet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shuffle = new Intent(ChangeManagerActivity.this, ManagerSearchActivity.class);
                shuffle.putExtra("EMP_ID", emp_id);
                shuffle.putExtra("EMPLOYEE_DISPLAY_ID", employee_disp_id);
                startActivityForResult(shuffle, INTENT_CHANGE_MANAGER);
            }
        });


        tv_select_reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id and the label are read from the same index, keeping reason_id in step
                // with the text shown.
                new ListDialog(ChangeManagerActivity.this, "Select reason", reasons, new DialogCallBackClickListener() {
                    @Override
                    public void onSelect(DialogInterface dialog, int position) {
                        dialog.dismiss();
                        reason_id = reasons.get(position).getId();
                        tv_select_reason.setText(reasons.get(position).getName());
                    }
                }).show();
            }
        });
        // Requested only after all listeners are wired; the reply is handled in onSuccessResponse
        // under this same endpoint string.
        callGetReportingManager();
    }

    private void callGetReportingManager() {
        JSONObject inputObj = new JSONObject();
        try {
            inputObj.put("emp_employee_id", emp_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/get_reporting_manager", inputObj, true, false);
    }

    /**
     * type is never null, because it starts empty and is only assigned literals, so the string
     * switch cannot throw; an empty type falls to default and the tap does nothing.
     */
    private void pageRedirect(String type) {
        switch (type) {
            case "CHANGE":
                Intent shuffle = new Intent(ChangeManagerActivity.this, ManagerSearchActivity.class);
                shuffle.putExtra("EMP_ID", emp_id);
                shuffle.putExtra("EMPLOYEE_DISPLAY_ID", employee_disp_id);
                startActivityForResult(shuffle, INTENT_CHANGE_MANAGER);
                break;
            case "CANCEL":
                cancelShuffle();
                break;
            case "SUBMIT":
                callSetReportManager();
                break;
            default:
                break;
        }
    }

    private void cancelShuffle() {
        JSONObject jsonObjectql = new JSONObject();
        try {
            jsonObjectql.put("emp_map_id", emp_mapping_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/cancel_reporting_manager", jsonObjectql, true, false);
    }

    private void callSetReportManager() {
        // reason_id is reset to -1 after every manager pick, so each submission needs a fresh
        // choice; the <= 0 test rejects both -1 and 0.
        if (reason_id <= 0) {
            commonHepAlert(getString(R.string.act_apply_leave_enter_reason));
        } else {
            JSONObject input = new JSONObject();
            try {
                // With emp 12, current manager 5, new manager 9 and reason 3 the body is
                // {"emp_employee_id":12,"current_manager_id":5,"new_manager_id":9,"reason_id":3}.
                input.put("emp_employee_id", emp_id);
                input.put("current_manager_id", current_manager_id);
                input.put("new_manager_id", new_manger_id);
                input.put("reason_id", reason_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callPostData("api/set_reporting_manager", input, true, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search or a null intent leaves every field untouched, so type stays as it
        // was.
        if (requestCode == INTENT_CHANGE_MANAGER && resultCode == RESULT_OK) {
            if (data != null) {

                // From here the submit button posts the request instead of opening the search
                // again.
                type = "SUBMIT";
                cv_new_manager.setVisibility(View.VISIBLE);
                tv_new_reporting_manager.setText(data.getStringExtra("MANAGER_NAME"));
                tv_new_manager_id.setText("Emp ID : " + data.getStringExtra("MANAGER_USER_ID"));
                // Falls back to -1 if the search result lacks MANAGER_ID.
                new_manger_id = data.getIntExtra("MANAGER_ID", -1);
                reason_id = -1;
                tv_select_reason.setText(getString(R.string.act_select_reason));
                tv_select_reason.setVisibility(View.VISIBLE);
                rl_change_outlet.setVisibility(View.VISIBLE);
                tv_reason.setVisibility(View.GONE);
                tv_submit.setText(getString(R.string.submit));
            }
        }
    }

    /**
     * The base activity's permission and location hooks are left empty here, and callLocationMain
     * returns false.
     */
    @Override
    public void onRequestPermissionsResult(boolean result, int reqcode) {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onSuccessResponse(String url, String response) {
        // The case labels match the endpoint strings passed to callPostData.
        switch (url) {
            case "api/get_reporting_manager":
                GetManagerResult get_reporting_manager = new Gson().fromJson(NativeUtils.getJsonReader(response), GetManagerResult.class);
                if (get_reporting_manager != null) {
                    // A null parse or a false status both end in successNoAlert with no change to
                    // the screen.
                    if (get_reporting_manager.getStatus()) {

                        reasons.clear();
                        reasons.addAll(get_reporting_manager.getReasons());

                        alreadyShuffleFlag = get_reporting_manager.getAlreadyAppliedFlag();

                        if (alreadyShuffleFlag == 0) {
                            type = "CHANGE";
                            cv_current_manager.setVisibility(View.VISIBLE);
                            tv_current_reporting_manager.setText(get_reporting_manager.getCurrentManagerDetails().getDisplayName());
                            // An empty employee id hides the id row; the text is still set below
                            // either way.
                            if (get_reporting_manager.getCurrentManagerDetails().getCurrentEmpId().equals("")) {
                                tv_current_manager_id.setVisibility(View.GONE);
                            } else {
                                tv_current_manager_id.setVisibility(View.VISIBLE);
                            }
                            tv_current_manager_id.setText("Emp ID : " + get_reporting_manager.getCurrentManagerDetails().getCurrentEmpId());
                            // Kept for the current_manager_id field of the set request.
                            current_manager_id = get_reporting_manager.getCurrentManagerDetails().getCurrentManagerId();
                            tv_submit.setVisibility(View.VISIBLE);

                        } else {
                            type = "CANCEL";
                            cv_current_manager.setVisibility(View.VISIBLE);
                            tv_current_reporting_manager.setText(get_reporting_manager.getCurrentManagerDetails().getDisplayName());
                            if (get_reporting_manager.getCurrentManagerDetails().getCurrentEmpId().equals("")) {
                                tv_current_manager_id.setVisibility(View.GONE);
                            } else {
                                tv_current_manager_id.setVisibility(View.VISIBLE);
                            }
                            tv_current_manager_id.setText("Emp ID : " + get_reporting_manager.getCurrentManagerDetails().getCurrentEmpId());
                            current_manager_id = get_reporting_manager.getCurrentManagerDetails().getCurrentManagerId();

                            // In CANCEL mode the pending new manager comes from the response; the
                            // change row and the reason picker are hidden and the stored reason is
                            // shown as text instead.
                            cv_new_manager.setVisibility(View.VISIBLE);
                            tv_new_reporting_manager.setText(get_reporting_manager.getNewManagerDetails().getDisplayName());
                            tv_new_manager_id.setText("Emp ID : " + get_reporting_manager.getNewManagerDetails().getCurrentEmpId());

                            ll_status.setVisibility(View.VISIBLE);
                            tv_reason.setVisibility(View.VISIBLE);
                            rl_change_outlet.setVisibility(View.GONE);
                            tv_select_reason.setVisibility(View.GONE);

                            emp_mapping_id = get_reporting_manager.getEmp_map_id();

                            // Flags 0, 1 and 2 each select a color; any other value keeps the
                            // status text's existing color.
                            if (get_reporting_manager.getNewManagerDetails().getApprovalFlag() == 0) {
                                tv_status.setTextColor(ContextCompat.getColor(this, R.color.ceaac06));
                            } else if (get_reporting_manager.getNewManagerDetails().getApprovalFlag() == 1) {
                                tv_status.setTextColor(ContextCompat.getColor(this, R.color.c31a248));
                            } else if (get_reporting_manager.getNewManagerDetails().getApprovalFlag() == 2) {
                                tv_status.setTextColor(ContextCompat.getColor(this, R.color.cff5300));
                            }
                            tv_status.setText(get_reporting_manager.getNewManagerDetails().getApprovedStatus());
                            tv_reason.setText(get_reporting_manager.getNewManagerDetails().getReason());

                            // The submit button is repurposed as the cancel control, and type
                            // CANCEL routes its tap to cancelShuffle.
                            tv_submit.setVisibility(View.VISIBLE);
                            tv_submit.setBackgroundColor(Color.parseColor("#ff4545"));
                            tv_submit.setText("Cancel Request");

                        }

                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            // Set and cancel share one handler because both return a SuccessResult.
            case "api/set_reporting_manager":
            case "api/cancel_reporting_manager":
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        // The screen closes only on the positive button; the negative handler does
                        // nothing and leaves it open.
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                Intent resultIntent = new Intent();
                                // The empty intent carries no data; RESULT_OK alone tells the
                                // caller that the request went through.
                                setResult(RESULT_OK, resultIntent);
                                finish();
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
            default:
                break;
        }
    }

    /**
     * Failure responses are not handled by this screen.
     */
    @Override
    public void onFailureResponse(String url, String response) {

    }
}
