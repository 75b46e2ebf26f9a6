/*
 * Shows a paged, searchable list of employees for shift allocation, loaded from the
 * "api/get_employee_list_for_shift" endpoint. Typing a search, applying the shift filter, and
 * scrolling to the end each set the shared page counter and call callBeHalfList. That method
 * merges each response into employeeLists, the same list BehalfShiftAdapter renders. The adapter
 * calls back into addSelectedEmployee to check or uncheck rows and into callMarkAttendance for a
 * single row. The checked rows, or that single row, go to MarkShiftActivity together with the
 * shift types from the last response, and a RESULT_OK from that screen reloads from page 1.
 */
package com.lanvitia.peopledesk.teamleader.behalf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.LanvitiaDataCallback;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.tl_activitys.OnBehalfAttendanceResult;
import com.lanvitia.peopledesk.models.tl_activitys.OnBehalfEmployeeShift;
import com.lanvitia.peopledesk.teamleader.BehalfShiftAdapter;
import com.lanvitia.peopledesk.teamleader.FilterOptionActivity;
import com.lanvitia.peopledesk.utils.LanvitiaProgressDialog;
import com.lanvitia.peopledesk.utils.LanvitiaRestDataHelper;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The base class drives setup, so the views and listeners are wired in initViews rather than in
 * onCreate.
 */
public class BehalfShiftActivity extends LanvitiaBaseActivity {
    //region Variable Declaration
    Dialog lanvitiaProgressDialog;

    LanvitiaRestDataHelper lanvitiaDataHelper;
    /**
     * Refreshed on every scroll event and read only by the end-of-list check in the scroll
     * listener.
     */
    private int visibleItemCount, totalItemCount, pastVisiblesItems;
    RecyclerView rv_attendance_daily;
    String searchText = "";
    EditText et_search;
    ImageView iv_close, iv_attendance_filter;
    TextView tv_select_all, tv_update;
    /**
     * Maps an employee id, as a string, to that employee's index in employeeLists. Because the key
     * is the id, two rows with the same id share one entry.
     */
    HashMap<String, String> selectedEmployee = new HashMap<>();
    public static final int INTENT_DETAIL = 102;
    private final static int FILTER_SHIFT = 101;

    /**
     * Backs the adapter directly, so every change here must be followed by notifyDataSetChanged.
     */
    private List<OnBehalfAttendanceResult.EmployeeList> employeeLists = new ArrayList<>();
    /**
     * Replaced on every successful load with the response's shift list and passed as TYPE_ONBEHALF
     * to MarkShiftActivity.
     */
    private List<ListDialogResponse> attendanceTypeList = new ArrayList<>();

    private LinearLayout ll_attendance_filter, ll_empty;
    private GridLayout ll_attendance_filter_shift;
    BehalfShiftAdapter mRecycleAdapter;

    /**
     * The page is 1-based, and LIMIT is sent as the page size on every request.
     */
    private int page = 1, LIMIT = 15;
    /**
     * True only while the rows loaded so far are fewer than the server's total count, which allows
     * the next page to load.
     */
    private boolean myLoading = false;

    /**
     * Holds at most one entry, because a new filter result clears it before adding.
     */
    private List<HashMap<String, String>> filterID_Shift = new ArrayList<>();
    private String noteText = "";
    public static final String FILTER_VALUES = "FILTER_OPTIONS";
    public static final String FILTER_ID = "FILTER_OPTIONS_ID";
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_behald_shift);
    }

    @Override
    protected void initViews() {

        setHeaderCustomActionBar(getString(R.string.act_behalf_shift_allocation));

        lanvitiaDataHelper = new LanvitiaRestDataHelper(this);

        rv_attendance_daily = findViewById(R.id.rv_behalf_attendance);
        et_search = findViewById(R.id.et_search);
        iv_close = findViewById(R.id.iv_close);
        tv_select_all = findViewById(R.id.tv_select_all);
        iv_attendance_filter = findViewById(R.id.iv_attendance_filter);
        ll_attendance_filter = findViewById(R.id.ll_attendance_filter);

        RelativeLayout rlShiftFilter = findViewById(R.id.rl_shift_filter);

        ImageView ivAttendanceFilterClose = findViewById(R.id.iv_attendance_filter_close);
        TextView tvFilterApply = findViewById(R.id.tv_filter_apply);
        ll_attendance_filter_shift = findViewById(R.id.ll_attendance_filter_shift);
        tv_update = findViewById(R.id.tv_update);
        ll_empty = findViewById(R.id.ll_empty);

        // The scroll listener reads its child count and first visible position, so it is captured
        // here as a final local.
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rv_attendance_daily.setLayoutManager(mLayoutManager);
        rv_attendance_daily.setItemAnimator(new DefaultItemAnimator());

        mRecycleAdapter = new BehalfShiftAdapter(this, employeeLists);
        rv_attendance_daily.setAdapter(mRecycleAdapter);

        rv_attendance_daily.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();


                // The next page loads once the last visible row reaches the end of the list.
                // Clearing myLoading first stops repeated scroll events from requesting the same
                // page twice. For example, with 15 rows loaded, 5 visible, and the first visible
                // at index 10, 5 + 10 >= 15 triggers page 2.
                if (myLoading && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                    myLoading = false;
                    page = page + 1;
                    callBeHalfList(false);
                }
            }
        });

        // Opens the shift picker, whose result arrives in onActivityResult under FILTER_SHIFT.
        rlShiftFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(BehalfShiftActivity.this, FilterOptionActivity.class);
                in.putExtra("FILTER_TYPE", "SHIFT");
                in.putExtra("FILTER_FOR", "onbehalf_attendance");
                startActivityForResult(in, FILTER_SHIFT);
            }
        });

        iv_attendance_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_attendance_filter.setVisibility(View.VISIBLE);
            }
        });

        // A tap on the overlay background dismisses it without applying anything.
        ll_attendance_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_attendance_filter.setVisibility(View.GONE);
            }
        });

        ivAttendanceFilterClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_attendance_filter.setVisibility(View.GONE);
            }
        });

        // A chosen shift only takes effect here: the pending request is cancelled and the list is
        // reloaded from page 1 with a loader.
        tvFilterApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_attendance_filter.setVisibility(View.GONE);
                if (lanvitiaDataHelper != null) {
                    lanvitiaDataHelper.setCancel();
                }
                page = 1;
                callBeHalfList(true);
            }
        });

        tv_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Each keystroke cancels the request in flight so its reply is ignored, then
                // restarts from page 1 with the new text and no loader.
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
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // searchText is already current from the TextWatcher, so the search key only
                // resets the page and re-requests the list.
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
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lanvitiaDataHelper != null) {
                    lanvitiaDataHelper.setCancel();
                }
                // setText also fires the TextWatcher, which resets the page and requests the list
                // on its own before the lines below run.
                et_search.setText("");
                iv_close.setVisibility(View.GONE);
                page = 1;
                callBeHalfList(false);
            }
        });

        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Collects the rows named in selectedEmployee and opens MarkShiftActivity once for
                // all of them, with POSITION -1.
                if (selectedEmployee.size() > 0) {
                    List<OnBehalfAttendanceResult.EmployeeList> employeeLists1 = new ArrayList<>();
                    Set<String> keys = selectedEmployee.keySet();
                    int pos = -1;
                    // map values hold the list position of each selected employee
                    for (String key : keys) {
                        pos = Integer.parseInt(selectedEmployee.get(key));
                        employeeLists1.add(employeeLists.get(pos));
                    }

                    Intent in = new Intent(BehalfShiftActivity.this, MarkShiftActivity.class);
                    in.putExtra("DATA", (Serializable) employeeLists1);
                    in.putExtra("TYPE_ONBEHALF", (Serializable) attendanceTypeList);
                    in.putExtra("POSITION", -1);
                    // A RESULT_OK from the bulk screen reloads from page 1, just like the
                    // single-row path.
                    startActivityForResult(in, INTENT_DETAIL);
                }

            }
        });

        callBeHalfList(true);

    }

    /**
     * Sends one employee to MarkShiftActivity. Only a real row index does anything; -1 does
     * nothing here.
     */
    public void callMarkAttendance(final int position, final String... type) {

        if (position != -1) {
            List<OnBehalfAttendanceResult.EmployeeList> employeeLists1 = new ArrayList<>();
            employeeLists1.add(employeeLists.get(position));

            Intent in = new Intent(BehalfShiftActivity.this, MarkShiftActivity.class);
            in.putExtra("DATA", (Serializable) employeeLists1);
            in.putExtra("TYPE_ONBEHALF", (Serializable) attendanceTypeList);
            in.putExtra("POSITION", position);
            startActivityForResult(in, INTENT_DETAIL);
        }
    }

    /**
     * Toggles a row's check flag and keeps selectedEmployee in step with it. The update button is
     * shown only while at least one row is checked.
     */
    public void addSelectedEmployee(final int position) {


        if (employeeLists.get(position).isCheckFlag()) {
            employeeLists.get(position).setCheckFlag(false);
            selectedEmployee.remove(String.valueOf(employeeLists.get(position).getId()));
        } else {
            employeeLists.get(position).setCheckFlag(true);
            // The stored position is the row's current index, which tv_update later uses to read
            // the row back from employeeLists.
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
     * Builds the request from page, LIMIT, searchText, and the first shift filter, then posts it.
     * The loader appears only when shouldShowLoader is true.
     */
    private void callBeHalfList(boolean shouldShowLoader) {
        if (shouldShowLoader) {
            lanvitiaProgressDialog = LanvitiaProgressDialog.showLoader(BehalfShiftActivity.this, false);
        }

        JSONObject postObject = new JSONObject();
        try {

            // Only the id of the first filter entry is sent; with no filter, the "shifts" key is
            // left out.
            if (filterID_Shift.size() > 0) {
                postObject.put("shifts", filterID_Shift.get(0).get("id"));
            }


            postObject.put("page", String.valueOf(page));
            postObject.put("limit", String.valueOf(LIMIT));
            postObject.put("search", searchText);

            // Sent with every request; what it does depends on the server and the helper.
            postObject.put("NO_ALERT", "NO_ALERT");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            lanvitiaDataHelper.postEnData(new String[]{"api/get_employee_list_for_shift"},
                    postObject, lanvitiaProgressDialog, new LanvitiaDataCallback() {
                        @Override
                        public void onSuccess(String result) {
                            // Replies that arrive after setCancel are dropped, so a stale page
                            // cannot mix with the results of a newer search.
                            if (!lanvitiaDataHelper.getCancelStatus()) {
                                OnBehalfEmployeeShift mListResponse = NativeUtils.jsonToPojoParser(result, OnBehalfEmployeeShift.class);
                                if (mListResponse != null) {
                                    if (mListResponse.getStatus()) {
                                        // Page 1 replaces the list and the selection, because the
                                        // stored positions no longer match the new rows. Later
                                        // pages append to what is already there.
                                        if (page == 1) {
                                            employeeLists.clear();
                                            selectedEmployee.clear();
                                        }
                                        attendanceTypeList.clear();
                                        attendanceTypeList.addAll(mListResponse.getShiftList());
                                        employeeLists.addAll(mListResponse.getEmployeeList());
                                        // For example, with LIMIT 15 and a total of 40, the list
                                        // grows 15, 30, 40, and loading stops once 40 is not less
                                        // than 40.
                                        myLoading = employeeLists.size() < mListResponse.getTotalCount();
                                        mRecycleAdapter.notifyDataSetChanged();
                                        // The empty view appears only when a first-page load
                                        // returns no rows.
                                        if (employeeLists.size() <= 0 && page == 1) {
                                            ll_empty.setVisibility(View.VISIBLE);
                                        } else {
                                            ll_empty.setVisibility(View.GONE);
                                        }

                                        // The selection is emptied only by a page-1 load (above), so
                                        // the update button reflects the rows still checked.
                                        if (selectedEmployee.size() > 0) {
                                            tv_update.setVisibility(View.VISIBLE);
                                        } else {
                                            tv_update.setVisibility(View.GONE);
                                        }
                                    } else {
                                        NativeUtils.successNoAlert(BehalfShiftActivity.this);
                                    }
                                } else {
                                    NativeUtils.successNoAlert(BehalfShiftActivity.this);
                                }
                            }
                        }

                        @Override
                        public void onFailure(String error, String errorCode) {
                            // A failed later page rolls back the page number and sets myLoading
                            // again, so the next scroll retries that same page. For example, if
                            // page 3 fails, page returns to 2 and scrolling asks for 3 again.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case FILTER_SHIFT:
                if (resultCode == RESULT_OK) {
                    // Replaces any earlier shift filter with the chosen title and id, then redraws
                    // the chips. The list does not reload until Apply is tapped.
                    filterID_Shift.clear();
                    HashMap<String, String> hm = new HashMap<>();
                    hm.put("type", "SHIFT");
                    hm.put("title", data.getStringExtra(FILTER_VALUES));
                    hm.put("id", data.getStringExtra(FILTER_ID));
                    filterID_Shift.add(hm);
                    addFilterShiftOption();
                }
                break;
            case INTENT_DETAIL:
                if (resultCode == RESULT_OK) {
                    page = 1;
                    callBeHalfList(true);
                }

                break;
        }
    }

    /**
     * Rebuilds the filter chips from filterID_Shift. Tapping a chip removes that entry and
     * rebuilds the chips, so the indices captured in the click handlers match the new order.
     */
    private void addFilterShiftOption() {
        ll_attendance_filter_shift.removeAllViews();
        if (filterID_Shift.size() > 0) {
            ll_attendance_filter_shift.setVisibility(View.VISIBLE);
        } else {
            ll_attendance_filter_shift.setVisibility(View.GONE);
        }
        // Each chip captures its own index in finalI, which is read when the chip is tapped.
        for (int i = 0; i < filterID_Shift.size(); i++) {
            final View view = LayoutInflater.from(this).inflate(R.layout.row_filter_selections, null, false);
            final TextView tv_filter_shiftText = view.findViewById(R.id.tv_filter_shiftText);
            tv_filter_shiftText.setText(filterID_Shift.get(i).get("title"));
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filterID_Shift.remove(finalI);
                    ll_attendance_filter_shift.removeView(view);
                    addFilterShiftOption();
                }
            });
            ll_attendance_filter_shift.addView(view);
        }
    }

    /**
     * While the filter overlay is open, Back closes the overlay instead of leaving the screen.
     */
    @Override
    public void onBackPressed() {
        if (ll_attendance_filter.isShown()) {
            ll_attendance_filter.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses any loader still showing so it does not outlive the activity.
        LanvitiaProgressDialog.dismissLoader(lanvitiaProgressDialog);
        super.onDestroy();
    }


    /**
     * The base class's location and generic response hooks are answered with no-ops, and false is
     * returned here.
     */
    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int requestCode) {

    }

    @Override
    public void onSuccessResponse(String url, String response) {

    }

    @Override
    public void onFailureResponse(String url, String response) {

    }

}
