/*
 * Lets a user choose an employee and a reason, then posts an assignment or reassignment of a
 * complaint or task to the backend. A type value ("L3" or "RF"), picked in a dialog or forced by
 * intent extras, decides which employee-list endpoint callEmployeeList posts to. onSuccessResponse
 * fills employeeListForDialog from the reply and opens the selection dialog, which sets
 * employeeId. The Reassign button checks type, employee and reason, builds a body and passes it to
 * callSubmitReAssign. Every reply comes back through onSuccessResponse, keyed by endpoint path,
 * which chains the next call and decides where the screen goes using flags in
 * LanvitiaSessionManager.
 */
package com.lanvitia.peopledesk.vedang;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.dashboard.transport.TransportModeActivity;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.mytab.ApplyClaimActivity;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;
import com.lanvitia.peopledesk.vedang.model.EmployeeListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields below are shared between the click handlers and onSuccessResponse, so their values
 * when a reply arrives decide which request or screen comes next.
 */
public class EmployeeListActivity extends LanvitiaBaseActivity {

    EditText et_reason;
    TextView tv_reassign, tv_select_type, tv_select_employee;
    LinearLayout ll_type;

    /**
     * Filled only by a successful list reply and cleared just before the refill, so loading a list
     * again does not duplicate entries.
     */
    List<ListDialogResponse> employeeListForDialog = new ArrayList<>();

    /**
     * employeeList holds the chosen type, and its value picks the list endpoint. It defaults to
     * "L3", so tapping the employee field before choosing a type loads the L3 list. An empty value
     * means no type is chosen and blocks submission outside COMPLAINTS_MGNT. employeeId stays ""
     * until an employee is picked.
     */
    String employeeList = "L3", employeeId = "", reason = "", task_id = "";
    /**
     * Copied as text from the latest list reply. While it is "", the request body leaves out
     * current_user_type_id.
     */
    String currentUserTypeId = "";
    String fromPage = "";
    int complaintId = 0;

    /**
     * jsonFields is the task form from the JSONValue extra and is sent to submit_task.
     * jsonEmployeeReassignFields keeps the last reassign body so the submit_task success branch
     * can post it.
     */
    JSONObject jsonFields = new JSONObject(), jsonEmployeeReassignFields = new JSONObject();

    /**
     * isReassignFlow is set only when the JSONValue extra is present. isTaskSubmitted turns true
     * after submit_task succeeds, so a later retry does not submit the task again.
     */
    boolean isReassignFlow = false, isTaskSubmitted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_employee_list);
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar("Reassign");

        tv_reassign = findViewById(R.id.tv_reassign);
        tv_select_type = findViewById(R.id.tv_select_type);
        tv_select_employee = findViewById(R.id.tv_select_employee);
        et_reason = findViewById(R.id.et_reason);
        ll_type = findViewById(R.id.ll_type);

        // Defaults to 0 when the extra is absent, and that value is what goes out as complaint_id.
        if (getIntent() != null && getIntent().hasExtra("ComplaintId")) {
            complaintId = getIntent().getIntExtra("ComplaintId", 0);
        }

        if (getIntent().hasExtra("TASK_ID")) {
            task_id = getIntent().getStringExtra("TASK_ID");
        }

        // A JSONValue extra starts the reassign flow: the type is locked to RF and the list is
        // fetched at once. If parsing fails, jsonFields stays an empty object and the flow still
        // goes ahead.
        if (getIntent() != null && getIntent().hasExtra("JSONValue")) {
            try {
                jsonFields = new JSONObject(getIntent().getStringExtra("JSONValue"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            isReassignFlow = true;

            tv_select_type.setEnabled(false);
            employeeList = "RF";
            tv_select_type.setText("RF");
            // This runs before FROM is read, so fromPage is still "" here and the RF type resolves
            // to rf_analysts.
            callEmployeeList();
        }

        if (getIntent().hasExtra("FROM")) {
            fromPage = getIntent().getStringExtra("FROM");
        }

        // Clearing the type and hiding its row makes callEmployeeList use the non-L3 branch, which
        // posts to the eligible-agents endpoint. The Reassign check also skips the type test on
        // this page.
        if (fromPage.equals("COMPLAINTS_MGNT")) {
            employeeList = "";
            ll_type.setVisibility(View.GONE);
        } else {
            ll_type.setVisibility(View.VISIBLE);
        }

        // Resets both the type and the employee before the dialog opens, so an employee picked
        // from the previous list cannot be submitted under a new type.
        tv_select_type.setOnClickListener(view -> {
            employeeList = "";
            employeeId = "";
            tv_select_type.setText("");
            tv_select_employee.setText(employeeId);

            showTypeListDialog();
        });

        tv_select_employee.setOnClickListener(view -> {
            // Reuses the cached list when it has entries. Otherwise it fetches one, and the dialog
            // opens from onSuccessResponse once the reply succeeds.
            if(employeeListForDialog.size() > 0) {
                showEmployeeListDialog();
            }
            else {
                callEmployeeList();
            }
        });

        tv_reassign.setOnClickListener(view -> {
            reason = et_reason.getText().toString().trim();

            // Checks run in order: type, employee, then reason. The first one missing shows an
            // alert and nothing is posted.
            if (employeeList.equals("") && !fromPage.equals("COMPLAINTS_MGNT")) {
                commonHepAlert("Please select type");
            } else if (employeeId.equals("")) {
                commonHepAlert("Please select employee");
            } else if (reason.equals("")) {
                commonHepAlert("Please enter reason");
            } else {
                JSONObject object = new JSONObject();
                try {
                    object.put("complaint_id", complaintId);
                    object.put("assigned_to", employeeId);
                    object.put("reason", reason);

                    if (!currentUserTypeId.equals("")) {
                        // The text was built from an int in the list reply, so it parses back to a
                        // number, for example "5" becomes 5.
                        object.put("current_user_type_id", Integer.parseInt(currentUserTypeId));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callSubmitReAssign(object);
            }
        });
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int permissionCode) {

    }

    /**
     * Offers two fixed options with ids 1 and 2. Only the chosen name is used: it becomes
     * employeeList and is sent straight to callEmployeeList.
     */
    private void showTypeListDialog() {
        List<ListDialogResponse> data = new ArrayList<>();

        data.add(new ListDialogResponse(1, "L3"));
        data.add(new ListDialogResponse(2, "RF"));

        new ListDialog(this, getString(R.string.select_type), data, new DialogCallBackClickListener() {
            @Override
            public void onSelect(DialogInterface dialog, int which) {
                dialog.dismiss();

                employeeList = data.get(which).getName();
                tv_select_type.setText(employeeList);

                callEmployeeList();
            }
        }).show();
    }

    private void showEmployeeListDialog() {
        new ListDialog(this, "Select employee", employeeListForDialog, (dialog, which) -> {
            dialog.dismiss();

            // The numeric id is stored as text, for example 42 becomes "42", because "" is the
            // marker for no employee picked.
            employeeId = "" + employeeListForDialog.get(which).getId();
            tv_select_employee.setText(employeeListForDialog.get(which).getName());
        }).show();
    }

    /**
     * Always posts an empty body. "L3" goes to l3_employees. Any other value, including "", goes
     * to the eligible-agents endpoint on COMPLAINTS_MGNT and to rf_analysts everywhere else.
     */
    private void callEmployeeList() {
        JSONObject object = new JSONObject();

        if (employeeList.equals("L3")) {
            callPostData("api/complaint/l3_employees", object, true, false);
        } else {
            if (fromPage.equals("COMPLAINTS_MGNT")) {
                callPostData("api/complaint/get_eligible_l3_agents_to_assign_complaint", object, true, false);
            } else {
                callPostData("api/complaint/rf_analysts", object, true, false);
            }
        }
    }

    /**
     * In the reassign flow the task form (jsonFields) is submitted first. The reassign body is
     * kept in the field so the submit_task success handler can send it second; the two calls must
     * stay in this order. Once the task is submitted, a retry sends the reassign alone.
     */
    private void callSubmitReAssign(JSONObject jsonEmployeeReassignFields) {
        this.jsonEmployeeReassignFields = jsonEmployeeReassignFields;

        if (isReassignFlow) {
            if (isTaskSubmitted) {
                callPostData("api/complaint/reassign_task", jsonEmployeeReassignFields, true, false);
            } else {
                callPostData("api/retail/submit_task", jsonFields, true, false);
            }
        } else {
            // Outside the reassign flow no task is submitted first. COMPLAINTS_MGNT posts to the
            // assign endpoint, and every other page posts to reassign_task directly.
            if (fromPage.equals("COMPLAINTS_MGNT")) {
                callPostData("api/complaint/assign_complaint_to_l3_agent_by_l3_agent", jsonEmployeeReassignFields, true, false);
            } else {
                callPostData("api/complaint/reassign_task", jsonEmployeeReassignFields, true, false);
            }
        }
    }

    @Override
    public void onSuccessResponse(String Url, String responseStr) {
        // Replies are routed by endpoint path, and the three employee-list endpoints share one
        // branch.
        switch (Url) {
            case "api/complaint/l3_employees":
            case "api/complaint/rf_analysts":
            case "api/complaint/get_eligible_l3_agents_to_assign_complaint":
                EmployeeListResponse response = new Gson().fromJson(NativeUtils.getJsonReader(responseStr), EmployeeListResponse.class);
                // A null reply or a false status leaves the cached list unchanged and opens no
                // dialog.
                if (response != null) {
                    if (response.getStatus()) {
                        employeeListForDialog.clear();
                        currentUserTypeId = "" + response.getCurrent_user_type_id();
                        employeeListForDialog.addAll(response.getList());
                        showEmployeeListDialog();
                    }
                }
                break;

            case "api/retail/submit_task":
                SuccessResult result = new Gson().fromJson(NativeUtils.getJsonReader(responseStr), SuccessResult.class);
                if (result != null) {
                    if (result.getStatus()) {
                        // The flag is set before the reassign is posted, so if that post fails,
                        // the next tap sends only the reassign.
                        isTaskSubmitted = true;
                        LanvitiaSessionManager.beatTaskSubmitFlag = true;
                        callPostData("api/complaint/reassign_task", jsonEmployeeReassignFields, true, false);
                    } else {
                        // The flag stays false here, so the next tap submits the task again before
                        // reassigning.
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            case "api/complaint/assign_complaint_to_l3_agent_by_l3_agent":
            case "api/complaint/reassign_task":
                SuccessResult result1 = new Gson().fromJson(NativeUtils.getJsonReader(responseStr), SuccessResult.class);
                if (result1 != null) {
                    if (result1.getStatus()) {
                        if (isReassignFlow) {
                            // The alert must be confirmed before routing. Each branch that
                            // finishes also sets beatTaskSubmitFlag.
                            commonHepAlertCallBack(result1.getMessage(), new NativeDialogClickListener() {
                                @Override
                                public void onPositive(DialogInterface dialog) {
                                    // Routing uses the session flags. Main transport 1 with
                                    // transport 1 opens TransportModeActivity. Main transport 1
                                    // otherwise returns RESULT_OK. Main transport not 1 with main
                                    // claim 1 and claim 1 fetches claim categories. Every other
                                    // case returns RESULT_OK.
                                    if (LanvitiaSessionManager.getInstance().getMainTransportFlag() == 1) {
                                        if (LanvitiaSessionManager.getInstance().getTransportFlag() == 1) {
                                            LanvitiaSessionManager.beatTaskSubmitFlag = true;
                                            Intent intent = new Intent(EmployeeListActivity.this, TransportModeActivity.class);
                                            intent.putExtra("FROM", "task");
                                            // TASK_ID goes out here as an int parsed from task_id,
                                            // while the claim route passes the raw string.
                                            intent.putExtra("TASK_ID", Integer.parseInt(task_id));
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            Intent intent = new Intent();
                                            setResult(Activity.RESULT_OK, intent);

                                            LanvitiaSessionManager.beatTaskSubmitFlag = true;
                                            finish();
                                        }
                                    } else {
                                        if (LanvitiaSessionManager.getInstance().getMainTaskClaimFlag() == 1) {
                                            if (LanvitiaSessionManager.getInstance().getTaskClaimFlag() == 1) {
                                                // This branch does not finish the screen; the
                                                // get_lta_claim_category reply decides what happens
                                                // next.
                                                callPostData("api/ohs/get_lta_claim_category", new JSONObject(), true, false);
                                            } else {
                                                Intent intent = new Intent();
                                                setResult(Activity.RESULT_OK, intent);

                                                LanvitiaSessionManager.beatTaskSubmitFlag = true;
                                                finish();
                                            }
                                        } else {
                                            Intent intent = new Intent();
                                            setResult(Activity.RESULT_OK, intent);

                                            LanvitiaSessionManager.beatTaskSubmitFlag = true;
                                            finish();
                                        }
                                    }
                                }

                                @Override
                                public void onNegative(DialogInterface dialog) {

                                }
                            });
                        } else {
                            // On COMPLAINTS_MGNT the screen sets isComplaintSubmitFlag and closes
                            // only after the alert is confirmed. Other pages close at once without
                            // an alert.
                            if (fromPage.equals("COMPLAINTS_MGNT")) {
                                commonHepAlertCallBack(result1.getMessage(), new NativeDialogClickListener() {
                                    @Override
                                    public void onPositive(DialogInterface dialog) {
                                        LanvitiaSessionManager.isComplaintSubmitFlag = true;
                                        finish();
                                    }

                                    @Override
                                    public void onNegative(DialogInterface dialog) {

                                    }
                                });
                            } else {
                                LanvitiaSessionManager.beatTaskSubmitFlag = true;
                                finish();
                            }
                        }
                    } else {
                        // A false status or an unparsable reply calls successNoAlert and keeps the
                        // screen open, so the user can try again.
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            case "api/ohs/get_lta_claim_category":
                SuccessResult result2 = new Gson().fromJson(NativeUtils.getJsonReader(responseStr), SuccessResult.class);
                if (result2 != null) {
                    if (result2.getStatus()) {
                        Intent intent = new Intent(EmployeeListActivity.this, ApplyClaimActivity.class);
                        intent.putExtra("FROM", "TASK");
                        // The category values are cast to Serializable so they fit in an intent
                        // extra, and TASK_ID is passed as the original string.
                        intent.putExtra("CATEGORY_LIST", (Serializable) result2.getValues());
                        intent.putExtra("TASK_ID", task_id);
                        startActivity(intent);
                        finish();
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
     * Failed posts are not handled here. Flags such as isTaskSubmitted keep their values, so
     * tapping Reassign again resumes from the last step that succeeded.
     */
    @Override
    public void onFailureResponse(String Url, String msg) {

    }
}
