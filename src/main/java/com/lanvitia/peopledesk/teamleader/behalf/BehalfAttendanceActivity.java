/*
 * Lists the team members whose attendance a team leader can mark on their behalf. Employees load
 * page by page from "api/get_employee_list_for_on_behalf", narrowed by optional search text and
 * one shift filter. callBeHalfList builds each request from the shared page, searchText and
 * filterID_Shift fields. Its success callback fills employeeLists, which the adapter renders
 * directly, and the type, reason and absent-reason lists that are passed on to
 * MarkAttendanceActivity. The adapter calls back into addSelectedEmployee to toggle a row and into
 * callMarkAttendance to open one employee, while tv_update sends every selected employee at once.
 * Results from MarkAttendanceActivity either drop one row locally or reload from page 1.
 */
package com.lanvitia.peopledesk.teamleader.behalf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.LanvitiaDataCallback;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.tl_activitys.OnBehalfAttendanceResult;
import com.lanvitia.peopledesk.teamleader.FilterOptionActivity;
import com.lanvitia.peopledesk.utils.LanvitiaProgressDialog;
import com.lanvitia.peopledesk.utils.LanvitiaRestDataHelper;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BehalfAttendanceActivity extends LanvitiaBaseActivity {

    RecyclerView rv_attendance_daily;
    ImageView iv_attendance_filter, iv_close;
    private LinearLayout ll_attendance_filter, ll_empty;
    private GridLayout ll_attendance_filter_shift;

    EditText et_search;
    String searchText = "";
    TextView tv_select_all, tv_update;
    Dialog lanvitiaProgressDialog;
    LanvitiaRestDataHelper lanvitiaDataHelper;
    /**
     * Maps an employee id, as a string, to that employee's index in employeeLists. The tv_update
     * handler reads the index back to collect the selected rows, so an entry only points at the
     * right row while the list keeps its order and length.
     */
    HashMap<String, String> selectedEmployee = new HashMap<>();
    /**
     * The adapter is given this same list object in initViews, so refreshing the screen means
     * changing this list and then calling notifyDataSetChanged.
     */
    private List<OnBehalfAttendanceResult.EmployeeList> employeeLists = new ArrayList<>();
    private List<ListDialogResponse> typeList = new ArrayList<>();
    private List<ListDialogResponse> attendanceTypeList = new ArrayList<>();
    private List<ListDialogResponse> absentReasonList = new ArrayList<>();
    /**
     * page is the 1-based page number sent to the server. shift_buffer_time stays -1 until a
     * successful response sets it.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount, page = 1, shift_buffer_time = -1;
    private int LIMIT = 15;
    /**
     * Set from the last response: true while the server's total_count is larger than the number of
     * rows loaded. The scroll listener clears it before asking for the next page, so at most one
     * next-page request is started until a response sets it again.
     */
    private boolean myLoading = false;
    /**
     * After a shift filter result this holds a single entry, because onActivityResult clears it
     * before adding one. Only the first entry's "id" is sent as "shifts".
     */
    private List<HashMap<String, String>> filterID_Shift = new ArrayList<>();
    private static final int FILTER_SHIFT = 101;
    public static final int INTENT_DETAIL = 102;
    public static final String FILTER_VALUES = "FILTER_OPTIONS", FILTER_ID = "FILTER_OPTIONS_ID";
    private String noteText = "";
    BehalfAttendanceAdapter mRecycleAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_behalf_attendance);
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_behalf_mark_attendance_mark));
        lanvitiaDataHelper = new LanvitiaRestDataHelper(this);
        rv_attendance_daily = (RecyclerView) findViewById(R.id.rv_behalf_attendance);
        et_search = (EditText) findViewById(R.id.et_search);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        tv_select_all = (TextView) findViewById(R.id.tv_select_all);
        iv_attendance_filter = (ImageView) findViewById(R.id.iv_attendance_filter);
        ll_attendance_filter = (LinearLayout) findViewById(R.id.ll_attendance_filter);
        RelativeLayout rl_shift_filter = (RelativeLayout) findViewById(R.id.rl_shift_filter);
        ImageView iv_attendance_filter_close = (ImageView) findViewById(R.id.iv_attendance_filter_close);
        TextView tv_filter_apply = (TextView) findViewById(R.id.tv_filter_apply);
        ll_attendance_filter_shift = (GridLayout) findViewById(R.id.ll_attendance_filter_shift);
        tv_update = (TextView) findViewById(R.id.tv_update);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        // setting vertical list layout for recycle view
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // A vertical LinearLayoutManager is kept in a final local so the scroll listener below can
        // read the visible positions from it.
        rv_attendance_daily.setLayoutManager(mLayoutManager);
        rv_attendance_daily.setItemAnimator(new DefaultItemAnimator());
        mRecycleAdapter = new BehalfAttendanceAdapter(this, employeeLists);
        rv_attendance_daily.setAdapter(mRecycleAdapter);

        //scroll setup for pagination
        rv_attendance_daily.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: with 15 rows loaded, the first visible position at 10 and 5 rows on
                // screen, 10 + 5 >= 15, so page 2 is requested. The request is made only while
                // myLoading says more rows exist.
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                if (myLoading) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        // Clearing the flag before the call stops further scroll events from
                        // starting duplicate requests while this page is loading.
                        myLoading = false;
                        page = page + 1;
                        callBeHalfList(false);
                    }
                }
            }
        });

        // shift filter item list
        rl_shift_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The FilterOptionActivity result comes back in onActivityResult under
                // FILTER_SHIFT, carrying the FILTER_VALUES title and the FILTER_ID id.
                Intent filterIntent = new Intent(BehalfAttendanceActivity.this, FilterOptionActivity.class);
                filterIntent.putExtra("FILTER_TYPE", "SHIFT");
                filterIntent.putExtra("FILTER_FOR", "onbehalf_attendance");
                startActivityForResult(filterIntent, FILTER_SHIFT);
            }
        });

        //filter open and closing
        iv_attendance_filter.setOnClickListener(view -> ll_attendance_filter.setVisibility(View.VISIBLE));
        ll_attendance_filter.setOnClickListener(view -> ll_attendance_filter.setVisibility(View.GONE));
        iv_attendance_filter_close.setOnClickListener(view -> ll_attendance_filter.setVisibility(View.GONE));
        // Applying the filter cancels any request in flight, so its callback is ignored through
        // getCancelStatus. It then restarts at page 1 with the loader shown, which replaces the
        // list instead of appending to it.
        tv_filter_apply.setOnClickListener(view -> {
            ll_attendance_filter.setVisibility(View.GONE);
            if (lanvitiaDataHelper != null) {
                lanvitiaDataHelper.setCancel();
            }
            page = 1;
            callBeHalfList(true);
        });

        //select all option
        tv_select_all.setOnClickListener(view -> {

        });

        // automated call on text watcher test change
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change cancels the pending request and starts a new page-1 query with
                // the trimmed text. No loader is shown, so typing is not blocked.
                if (lanvitiaDataHelper != null) {
                    lanvitiaDataHelper.setCancel();
                }
                page = 1;
                searchText = s.toString().trim();
                if (searchText.length() > 0) {
                    iv_close.setVisibility(View.VISIBLE);
                } else {
                    iv_close.setVisibility(View.GONE);
                }
                callBeHalfList(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The keyboard search action reruns the query for the searchText already stored by the
        // watcher and consumes the event. Any other action returns false so the default handling
        // still applies.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                page = 1;
                if (searchText.length() > 0) {
                    iv_close.setVisibility(View.VISIBLE);
                } else {
                    iv_close.setVisibility(View.GONE);
                }
                callBeHalfList(false);
                return true;
            }
            return false;
        });

        // close search layout
        iv_close.setOnClickListener(view -> {
            if (lanvitiaDataHelper != null) {
                lanvitiaDataHelper.setCancel();
            }
            // Clearing the field also triggers onTextChanged above, which cancels, resets page and
            // issues a request of its own before this handler makes its call.
            et_search.setText("");
            iv_close.setVisibility(View.GONE);
            page = 1;
            callBeHalfList(false);
        });

        //move selected employees to mark attendance screen
        tv_update.setOnClickListener(view -> {
            // Each selected id's stored index picks its employee out of employeeLists. POSITION -1
            // tells the INTENT_DETAIL result handler to reload from page 1 rather than remove a
            // single row.
            if (selectedEmployee.size() > 0) {
                List<OnBehalfAttendanceResult.EmployeeList> employeeListsTemp = new ArrayList<>();
                for (String tempId : selectedEmployee.keySet()) {
                    int position = Integer.parseInt(selectedEmployee.get(tempId));
                    employeeListsTemp.add(employeeLists.get(position));
                }
                Intent attendanceIntent = new Intent(BehalfAttendanceActivity.this, MarkAttendanceActivity.class);
                attendanceIntent.putExtra("DATA", (Serializable) employeeListsTemp);
                attendanceIntent.putExtra("TYPE_DATA", (Serializable) typeList);
                attendanceIntent.putExtra("TYPE_ONBEHALF", (Serializable) attendanceTypeList);
                attendanceIntent.putExtra("ABSENT_REASON", (Serializable) absentReasonList);
                attendanceIntent.putExtra("SHIFT_BUFFER_TIME", shift_buffer_time);
                attendanceIntent.putExtra("POSITION", -1);
                startActivityForResult(attendanceIntent, INTENT_DETAIL);
            }
        });
        // First load of page 1, with the loader shown.
        callBeHalfList(true);
    }

    /**
     * When "SHOW_ALERT" is passed, position is ignored and noteText from the last response is
     * shown. Otherwise position indexes employeeLists, and it is sent as "POSITION" so the
     * returned result can remove exactly that row.
     */
    public void callMarkAttendance(int position, String... message) {
        if (message.length > 0 && message[0].equals("SHOW_ALERT")) {
            commonHepAlert(noteText);
        } else {
            List<OnBehalfAttendanceResult.EmployeeList> employeeListsTemp = new ArrayList<>();
            employeeListsTemp.add(employeeLists.get(position));
            Intent attendanceIntent = new Intent(BehalfAttendanceActivity.this, MarkAttendanceActivity.class);
            attendanceIntent.putExtra("DATA", (Serializable) employeeListsTemp);
            attendanceIntent.putExtra("TYPE_DATA", (Serializable) typeList);
            attendanceIntent.putExtra("TYPE_ONBEHALF", (Serializable) attendanceTypeList);
            attendanceIntent.putExtra("ABSENT_REASON", (Serializable) absentReasonList);
            attendanceIntent.putExtra("SHIFT_BUFFER_TIME", shift_buffer_time);
            attendanceIntent.putExtra("POSITION", position);
            startActivityForResult(attendanceIntent, INTENT_DETAIL);
        }
    }

    /**
     * Flips checkFlag on the row and keeps selectedEmployee in step with it, keyed by id and
     * storing the current index. It then redraws all rows and shows tv_update only while at least
     * one employee is selected.
     */
    public void addSelectedEmployee(int position) {
        if (employeeLists.get(position).isCheckFlag()) {
            employeeLists.get(position).setCheckFlag(false);
            selectedEmployee.remove(String.valueOf(employeeLists.get(position).getId()));
        } else {
            employeeLists.get(position).setCheckFlag(true);
            selectedEmployee.put(String.valueOf(employeeLists.get(position).getId()), String.valueOf(position));
        }
        mRecycleAdapter.notifyDataSetChanged();
        if (selectedEmployee.size() > 0) {
            tv_update.setVisibility(View.VISIBLE);
        } else {
            tv_update.setVisibility(View.GONE);
        }
    }

    /**
     * progressBar only controls whether a new loader is shown. The lanvitiaProgressDialog field is
     * passed to the helper either way.
     */
    private void callBeHalfList(boolean progressBar) {
        // When this is false, no new loader is created and whatever dialog the field already holds
        // is still handed to the helper.
        if (progressBar) {
            lanvitiaProgressDialog = LanvitiaProgressDialog.showLoader(BehalfAttendanceActivity.this, false);
        }
        JSONObject object = new JSONObject();
        try {
            if (filterID_Shift.size() > 0) {
                // Only the first shift filter entry is sent. With no filter, the "shifts" key is
                // left out.
                object.put("shifts", filterID_Shift.get(0).get("id"));
            }
            // page and limit are sent as strings. With LIMIT 15, page 3 asks the server for rows
            // 31 to 45.
            object.put("page", String.valueOf(page));
            object.put("limit", String.valueOf(LIMIT));
            object.put("search", searchText);
            object.put("NO_ALERT", "NO_ALERT");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            lanvitiaDataHelper.postEnData(new String[]{"api/get_employee_list_for_on_behalf"}, object, lanvitiaProgressDialog, new LanvitiaDataCallback() {
                @Override
                public void onSuccess(String data) {
                    // A response that arrives after setCancel is dropped, so an older request
                    // cannot overwrite the results of a newer search or filter.
                    if (!lanvitiaDataHelper.getCancelStatus()) {
                        OnBehalfAttendanceResult onBehalfAttendanceResult = NativeUtils.jsonToPojoParser(data, OnBehalfAttendanceResult.class);
                        if (onBehalfAttendanceResult != null) {
                            if (onBehalfAttendanceResult.getStatus()) {
                                // Page 1 replaces the employee and reason lists. Later pages
                                // append employees; the attendance reasons are replaced each time.
                                if (page == 1) {
                                    employeeLists.clear();
                                    typeList.clear();
                                    selectedEmployee.clear();
                                }
                                attendanceTypeList.clear();
                                attendanceTypeList.addAll(onBehalfAttendanceResult.getOnBehalfDetails().getAttendanceType());
                                typeList.clear();
                                typeList.addAll(onBehalfAttendanceResult.getOnBehalfDetails().getAttendanceReason());
                                employeeLists.addAll(onBehalfAttendanceResult.getOnBehalfDetails().getEmployeeList());
                                absentReasonList.clear();
                                absentReasonList.addAll(onBehalfAttendanceResult.getAbsent_reason());
                                shift_buffer_time = onBehalfAttendanceResult.getOpenShiftBufferTime();
                                // Example: if total_count is 40, this is true after page 1 (15
                                // rows) and page 2 (30 rows) and false after page 3 (40 rows),
                                // which stops the scroll listener.
                                myLoading = employeeLists.size() < onBehalfAttendanceResult.getOnBehalfDetails().getTotal_count();
                                mRecycleAdapter.notifyDataSetChanged();
                                noteText = onBehalfAttendanceResult.getNoteText();
                                // The empty view is shown only when the first page comes back with
                                // no rows. An empty later page keeps the rows already loaded.
                                if (employeeLists.size() <= 0 && page == 1) {
                                    ll_empty.setVisibility(View.VISIBLE);
                                } else {
                                    ll_empty.setVisibility(View.GONE);
                                }
                                // The selection map is emptied only when page 1 is loaded
                                // (above); appended pages keep the current selection.
                                if (selectedEmployee.size() > 0) {
                                    tv_update.setVisibility(View.VISIBLE);
                                } else {
                                    tv_update.setVisibility(View.GONE);
                                }
                            } else {
                                // If the status is false or the data cannot be parsed,
                                // NativeUtils.successNoAlert is called and the lists are left as
                                // they were.
                                NativeUtils.successNoAlert(BehalfAttendanceActivity.this);
                            }
                        } else {
                            NativeUtils.successNoAlert(BehalfAttendanceActivity.this);
                        }
                    }
                }

                // Failures leave the current list untouched; a failed next-page request steps
                // page back and sets myLoading again so the page is asked for again.
                @Override
                public void onFailure(String errmsg, String data) {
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
    public void onSuccessResponse(String apiname, String data) {

    }

    @Override
    public void onFailureResponse(String apiName, String data) {

    }


    @Override
    public void onRequestPermissionsResult(boolean isGranted, int permissionCode) {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case FILTER_SHIFT:
                if (resultCode == Activity.RESULT_OK) {
                    // A new shift choice replaces the previous one. addFilterShiftOption only
                    // redraws the chip; the list is reloaded when the filter panel's apply button
                    // is tapped.
                    filterID_Shift.clear();
                    HashMap<String, String> location = new HashMap<>();
                    location.put("type", "SHIFT");
                    location.put("title", data.getStringExtra(FILTER_VALUES));
                    location.put("id", data.getStringExtra(FILTER_ID));
                    filterID_Shift.add(location);
                    addFilterShiftOption();
                }
                break;
            case INTENT_DETAIL:
                if (resultCode == Activity.RESULT_OK) {
                    // A non-negative position comes from a single-employee request. That row is
                    // removed locally and the selection is cleared, because indices stored after
                    // the removed row would now be off by one. The bulk request sends -1, which
                    // reloads from page 1 with the loader.
                    int position = data.getIntExtra("POSITION", -1);
                    if (position >= 0) {
                        employeeLists.remove(position);
                        if (mRecycleAdapter != null) {
                            mRecycleAdapter.notifyDataSetChanged();
                        }
                        selectedEmployee.clear();
                        if (selectedEmployee.size() > 0) {
                            tv_update.setVisibility(View.VISIBLE);
                        } else {
                            tv_update.setVisibility(View.GONE);
                        }
                    } else {
                        page = 1;
                        callBeHalfList(true);
                    }
                }
                break;
        }
    }

    /**
     * Rebuilds the shift chips from filterID_Shift and hides the grid when it is empty. Tapping a
     * chip removes its entry and rebuilds the grid, which renumbers the captured indices for the
     * remaining chips.
     */
    private void addFilterShiftOption() {
        ll_attendance_filter_shift.removeAllViews();
        if (filterID_Shift.size() > 0) {
            ll_attendance_filter_shift.setVisibility(View.VISIBLE);
        } else {
            ll_attendance_filter_shift.setVisibility(View.GONE);
        }
        for (int i = 0; i < filterID_Shift.size(); i++) {
            View cellLayout = LayoutInflater.from(this).inflate(R.layout.row_filter_selections, null,
                    false);
            TextView tv_lname = cellLayout.findViewById(R.id.tv_filter_shiftText);
            tv_lname.setText(filterID_Shift.get(i).get("title"));
            int finalI = i;
            cellLayout.setOnClickListener(view -> {
                filterID_Shift.remove(finalI);
                ll_attendance_filter_shift.removeView(cellLayout);
                addFilterShiftOption();
            });
            ll_attendance_filter_shift.addView(cellLayout);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the filter panel first while it is shown, and only leaves the screen when
        // the panel is hidden.
        if (ll_attendance_filter.isShown()) {
            ll_attendance_filter.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses any loader still showing so it is not left attached to an activity that is
        // being destroyed.
        LanvitiaProgressDialog.dismissLoader(lanvitiaProgressDialog);
        super.onDestroy();
    }

}
