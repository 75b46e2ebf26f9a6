/*
 * Shows a searchable, paged list of employees with session attendance awaiting a decision, and
 * lets the user approve or reject one employee (with a reason chosen from server-sent lists) or
 * approve all at once. initViews wires the RecyclerView, its scroll listener, the search box and
 * the buttons, then loads page 1. callApprovalList posts the search text, page and limit, and
 * merges each result into employeeLists, which the adapter shares. The fields page, myLoading and
 * searchText are read and written by the scroll, search and response handlers alike. Decisions
 * come back through onSuccessResponse keyed by URL, and onResume reloads the list when the static
 * tlUpdateFlag is "F".
 */
package com.lanvitia.peopledesk.teamleader.approval.sessions;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.LanvitiaDataCallback;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.tl_activitys.SessionAttendanceListResponse;
import com.lanvitia.peopledesk.models.tl_activitys.SessionAttendanceListResponse.EmployeeList;
import com.lanvitia.peopledesk.utils.LanvitiaProgressDialog;
import com.lanvitia.peopledesk.utils.LanvitiaRestDataHelper;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's callback interface, so row actions in SessionAttendanceAdapter arrive
 * at approve_reject and onClickDetail.
 */
public class SessionAttendanceListActivity extends LanvitiaBaseActivity implements SessionAttendanceAdapter.SessionAttendanceApproval {

    RelativeLayout ll_parent, rl_search;
    LinearLayout ll_empty;
    EditText et_search;
    ImageView iv_close;
    RecyclerView rv_attendance_list;
    SessionAttendanceAdapter sessionAdapter;
    TextView tv_approve_all;

    /**
     * Holds the loader returned by showLoader; it is passed to postEnData with every list request
     * but is reassigned only when a call asks for the loader.
     */
    Dialog lanvitiaProgressDialog;
    LanvitiaRestDataHelper lanvitiaDataHelper;
    /**
     * searchText is the trimmed search-box text sent with each list request; the three message
     * strings are taken from the page-1 response and shown in the confirmation dialogs.
     */
    String searchText = "", approve_all_text = "", approve_all_emp_text = "", reject_all_emp_text = "";

    /**
     * page is 1-based; approval_reason_flag equal to 1 means an approval needs a reason;
     * listSelectedPosition is the adapter position of the row last acted on, -1 until a row is
     * chosen.
     */
    private int page = 1, approval_reason_flag = 0, listSelectedPosition = -1;
    /**
     * LIMIT is the page size sent to the server; the three counters are scratch values for the
     * scroll check.
     */
    private int LIMIT = 10, visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * True while the server total exceeds the loaded rows; it is cleared before a next-page
     * request, so further scroll events cannot fire the same request again, and onFailure sets it
     * back.
     */
    private boolean myLoading = false;
    /**
     * The same list instance is handed to the adapter, so it is only changed in place (clear,
     * addAll, remove); assigning a new list would leave the adapter showing the old one.
     */
    private List<EmployeeList> employeeLists = new ArrayList<>();
    /**
     * Both reason lists are replaced on each page-1 response; the position picked in a ListDialog
     * indexes straight into them.
     */
    private List<ListDialogResponse> rejection_reasons = new ArrayList<>(), approval_reasons = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passes the layout resource to the base activity's two-argument onCreate.
        super.onCreate(savedInstanceState, R.layout.activity_session_attendance_list);
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onRequestPermissionsResult(boolean result, int requestCode) {

    }

    @Override
    public void onSuccessResponse(String url, String response) {
        // Chooses the branch by the endpoint name that was given to callPostData.
        switch (url) {
            case "api/approve_all_session":
                SuccessResult result = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (result != null) {
                    if (result.getStatus()) {
                        commonHepAlertCallBack(result.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialogInterface) {
                                // Marks the shared flag with "R", then closes the screen once the
                                // user confirms the success message.
                                LanvitiaSessionManager.tlUpdateFlag = "R";
                                finish();
                            }

                            @Override
                            public void onNegative(DialogInterface dialogInterface) {

                            }
                        });
                    } else {
                        // A false status, or a body that parses to null, shows the generic
                        // no-alert notice instead.
                        NativeUtils.successNoAlert(SessionAttendanceListActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(SessionAttendanceListActivity.this);
                }
                break;
            case "api/approval_all_single_employee":
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialogInterface) {
                                // Position -1 means no row was chosen, so nothing is removed.
                                if (listSelectedPosition >= 0) {
                                    LanvitiaSessionManager.tlUpdateFlag = "R";
                                    // Removes the row at the position stored by approve_reject.
                                    // Example: 10 rows loaded with a total of 25 means myLoading
                                    // is true, so the row is removed and page 1 is fetched again.
                                    employeeLists.remove(listSelectedPosition);
                                    // When three or fewer rows remain after a removal, or more
                                    // pages remain on the server (the removal shifts them), page 1
                                    // is reloaded with the loader to refill the list.
                                    if (employeeLists.size() <= 3 || myLoading) {
                                        page = 1;
                                        myLoading = false;
                                        callApprovalList(true);
                                    }
                                    // Shows the empty state as soon as the last row is removed,
                                    // without waiting for the reload.
                                    if (employeeLists.size() <= 0) {
                                        ll_empty.setVisibility(View.VISIBLE);
                                    } else {
                                        ll_empty.setVisibility(View.GONE);
                                    }
                                    if (sessionAdapter != null) {
                                        sessionAdapter.notifyDataSetChanged();
                                    }
                                }
                            }

                            @Override
                            public void onNegative(DialogInterface dialogInterface) {

                            }
                        });
                    } else {
                        NativeUtils.successNoAlert(SessionAttendanceListActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(SessionAttendanceListActivity.this);
                }
                break;
        }
    }

    @Override
    public void onFailureResponse(String url, String failureResponse) {

    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_session_approval));

        ll_parent = findViewById(R.id.ll_parent);
        ll_empty = findViewById(R.id.ll_empty);
        rl_search = findViewById(R.id.rl_search);
        et_search = findViewById(R.id.et_search);
        iv_close = findViewById(R.id.iv_close);
        rv_attendance_list = findViewById(R.id.rv_attendance_list);
        tv_approve_all = findViewById(R.id.tv_approve_all);

        lanvitiaDataHelper = new LanvitiaRestDataHelper(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_attendance_list.setLayoutManager(mLayoutManager);
        sessionAdapter = new SessionAttendanceAdapter(this, employeeLists, this);
        rv_attendance_list.setAdapter(sessionAdapter);

        rv_attendance_list.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Example: 5 children shown, first visible index 5, 10 items in all; 5 + 5 >= 10,
                // so page 2 is requested.
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                // Next pages are fetched only while the last response reported more rows than are
                // loaded.
                if (myLoading) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        // Cleared before the request, so one request is sent per page; the
                        // response or onFailure sets it again.
                        myLoading = false;
                        page += 1;
                        callApprovalList(false);
                    }
                }
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (lanvitiaDataHelper != null) {
                    // Cancels the request in flight before each keystroke starts a new page-1
                    // search.
                    lanvitiaDataHelper.setCancel();
                }
                page = 1;
                // Trimmed, so text made only of spaces hides the close icon and searches with an
                // empty string.
                searchText = s.toString().trim();
                if (searchText.length() > 0) {
                    iv_close.setVisibility(View.VISIBLE);
                } else {
                    iv_close.setVisibility(View.GONE);
                }
                // Keystroke searches run without the loader; the page-1 response clears the list
                // before adding rows.
                callApprovalList(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME search key re-runs page 1 with searchText as already updated by the
                // TextWatcher.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    if (searchText.length() > 0) {
                        iv_close.setVisibility(View.VISIBLE);
                    } else {
                        iv_close.setVisibility(View.GONE);
                    }
                    callApprovalList(false);
                    return true;
                } else {
                    return false;
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lanvitiaDataHelper != null) {
                    lanvitiaDataHelper.setCancel();
                }
                // setText fires the TextWatcher, and that is what resets searchText to empty; this
                // handler never clears it directly.
                et_search.setText("");
                iv_close.setVisibility(View.GONE);
                page = 1;
                callApprovalList(false);
            }
        });
        tv_approve_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for confirmation using the message the server sent with page 1.
                new SessionApprovalDialog(SessionAttendanceListActivity.this, getString(R.string.act_session_approval), approve_all_text,
                        getString(R.string.yes), getString(R.string.no), new NativeDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                        // Sends an empty JSON body; the result is handled in onSuccessResponse
                        // under the same URL.
                        callPostData("api/approve_all_session", new JSONObject(), true, false);
                    }

                    @Override
                    public void onNegative(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                    }
                }).show();
            }
        });
        // First load of page 1, with the loader shown.
        callApprovalList(true);
    }

    /**
     * Builds the list request from searchText, page and LIMIT (numbers are sent as strings, plus a
     * NO_ALERT entry) and applies the response to the list, the reasons, the messages and the view
     * states.
     */
    private void callApprovalList(boolean showLoader) {
        if (showLoader) {
            lanvitiaProgressDialog = LanvitiaProgressDialog.showLoader(this, false);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("search", searchText);
            jsonObject.put("page", String.valueOf(page));
            jsonObject.put("limit", String.valueOf(LIMIT));
            jsonObject.put("NO_ALERT", "NO_ALERT");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            lanvitiaDataHelper.postEnData(new String[]{"api/session_approval_employee_list"}, jsonObject, lanvitiaProgressDialog, new LanvitiaDataCallback() {
                @Override
                public void onSuccess(String response) {
                    // The response is applied only while getCancelStatus() is false.
                    if (!lanvitiaDataHelper.getCancelStatus()) {
                        SessionAttendanceListResponse attendanceResponse = new Gson().fromJson(NativeUtils.getJsonReader(response), SessionAttendanceListResponse.class);
                        if (attendanceResponse != null) {
                            if (attendanceResponse.getStatus()) {
                                // Page 1 replaces the rows and refreshes the reasons, the reason
                                // flag and the dialog messages; later pages only append rows.
                                if (page == 1) {
                                    employeeLists.clear();

                                    rejection_reasons.clear();
                                    rejection_reasons.addAll(attendanceResponse.getRejection_reasons());

                                    approval_reasons.clear();
                                    approval_reasons.addAll(attendanceResponse.getApproval_reasons());

                                    approval_reason_flag = attendanceResponse.getApproval_reason();

                                    approve_all_text = attendanceResponse.getApproveAllMessage();
                                    approve_all_emp_text = attendanceResponse.getApproveAllEmployeeMessage();
                                    reject_all_emp_text = attendanceResponse.getRejectAllEmployeeMessage();
                                }
                                employeeLists.addAll(attendanceResponse.getEmployeeLists());
                                if (sessionAdapter != null) {
                                    sessionAdapter.notifyDataSetChanged();
                                }
                                // The empty state is shown only for an empty page 1; an empty
                                // later page leaves the rows already loaded on screen.
                                if (employeeLists.size() <= 0 && page == 1) {
                                    ll_empty.setVisibility(View.VISIBLE);
                                    rv_attendance_list.setVisibility(View.GONE);
                                } else {
                                    ll_empty.setVisibility(View.GONE);
                                    rv_attendance_list.setVisibility(View.VISIBLE);
                                }
                                // The approve-all button needs the server flag to equal 1 and at
                                // least one loaded row.
                                if (attendanceResponse.getApproveAllFlag().intValue() == 1 && employeeLists.size() > 0) {
                                    tv_approve_all.setVisibility(View.VISIBLE);
                                } else {
                                    tv_approve_all.setVisibility(View.GONE);
                                }
                                // Example: 20 rows loaded with a total of 25 gives true, so
                                // reaching the bottom fetches the next page; 25 of 25 gives false.
                                myLoading = employeeLists.size() < attendanceResponse.getTotal().intValue();

                            } else {
                                NativeUtils.successNoAlert(SessionAttendanceListActivity.this);
                            }
                        } else {
                            NativeUtils.successNoAlert(SessionAttendanceListActivity.this);
                        }
                    }
                }

                @Override
                public void onFailure(String statusCode, String msg) {
                    // When a later page fails, page is stepped back and myLoading is set again, so
                    // the next scroll to the bottom retries the same page; a failed page 1 changes
                    // neither value.
                    if (!lanvitiaDataHelper.getCancelStatus() && page > 1) {
                        page--;
                        myLoading = true;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void approve_reject(EmployeeList employee, final boolean approval_flag, int position) {
        // Kept so the row can be removed after the server confirms the decision.
        listSelectedPosition = position;
        SessionApprovalDialog sessionApprovalDialog;
        sessionApprovalDialog = new SessionApprovalDialog(this, getString(R.string.act_session_approval),
                (approval_flag ? approve_all_emp_text : reject_all_emp_text),
                getString(R.string.yes), getString(R.string.no), new NativeDialogClickListener() {
            @Override
            public void onPositive(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
                // An approval asks for a reason only when approval_reason_flag is 1; a rejection
                // always asks for one.
                if (approval_flag) {
                    if (approval_reason_flag == 1) {
                        new ListDialog(SessionAttendanceListActivity.this, getString(R.string.reason_for_approval),
                                approval_reasons, new DialogCallBackClickListener() {
                            @Override
                            public void onSelect(DialogInterface dialogInterface, int position) {
                                dialogInterface.cancel();
                                // Here position is the index picked in the reason dialog, hiding
                                // the row position, and it selects from approval_reasons.
                                callSingleEmpApproval(employee.getId(), approval_flag, approval_reasons.get(position).getId());
                            }
                        }).show();
                    } else {
                        // Passes -1 as the reason; callSingleEmpApproval adds reason_id only when
                        // the reason flag is 1 or the request is a rejection.
                        callSingleEmpApproval(employee.getId(), approval_flag, -1);
                    }
                } else {
                    new ListDialog(SessionAttendanceListActivity.this, getString(R.string.act_reg_remark_title),
                            rejection_reasons, new DialogCallBackClickListener() {
                        @Override
                        public void onSelect(DialogInterface dialogInterface, int position) {
                            dialogInterface.cancel();
                            // The picked index selects from rejection_reasons, and the employee id
                            // comes from the row captured in approve_reject.
                            callSingleEmpApproval(employee.getId(), approval_flag, rejection_reasons.get(position).getId());
                        }
                    }).show();
                }
            }

            @Override
            public void onNegative(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        });
        sessionApprovalDialog.show();
    }

    @Override
    public void onClickDetail(EmployeeList employeeList) {
        Intent emp_detail = new Intent(this, EmpSessionListActivity.class);
        // The detail screen gets the employee id under the EMP_ID extra.
        emp_detail.putExtra("EMP_ID", employeeList.getId());
        startActivity(emp_detail);
    }

    private void callSingleEmpApproval(int id, boolean approval_flag, int reason_id) {
        JSONObject object = new JSONObject();
        try {
            // "1" means approve and "2" means reject.
            object.put("approval_flag", (approval_flag ? "1" : "2"));
            object.put("emp_id", id);
            // reason_id is added when approvals need reasons or when rejecting; for a rejection
            // with the flag at 1, the second put writes the same value again.
            if (approval_reason_flag == 1) {
                object.put("reason_id", reason_id);
            }
            if (!approval_flag) {
                object.put("reason_id", reason_id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The answer is handled in onSuccessResponse, which removes the row stored in
        // listSelectedPosition.
        callPostData("api/approval_all_single_employee", object, true, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // "F" in the shared flag means the list must be reloaded; it is set to "R" first, so each
        // "F" causes one reload.
        if (LanvitiaSessionManager.tlUpdateFlag.equals("F")) {
            LanvitiaSessionManager.tlUpdateFlag = "R";
            searchText = "";
            page = 1;
            // Clearing the box fires the TextWatcher as well, before the page-1 load with the
            // loader that follows.
            et_search.setText("");
            callApprovalList(true);
        }
    }

    @Override
    public boolean callLocationMain() {
        // Returns false from the base-class hook callLocationMain.
        return false;
    }
}
