/*
 * Lists attendance entries awaiting approval, loaded page by page from a list endpoint, and lets
 * the user approve or reject them one at a time or all at once. Date, shift and manager filters
 * are picked in a separate filter screen started for a result and kept here as lists of maps.
 * applyFilter turns those filters into one JSON body, which goes either to the paged list request
 * or, when approveAll is set, to the approve-all endpoint. Each list response also refreshes the
 * reason lists, flags and approve-all message that later actions read. Rows handled here or on the
 * detail screen are removed locally, and the list is reloaded from page 1 when the server's paging
 * has shifted.
 */
package com.lanvitia.peopledesk.teamleader.approval.attendance;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.dashboard.DashboardActivity;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.LanvitiaDataCallback;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.tl_activitys.AttendanceApprovalResponse;
import com.lanvitia.peopledesk.teamleader.FilterOptionActivity;
import com.lanvitia.peopledesk.utils.LanvitiaProgressDialog;
import com.lanvitia.peopledesk.utils.LanvitiaRestDataHelper;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceApprovalActivity extends LanvitiaBaseActivity {

    /**
     * Extra keys under which the filter screen returns the chosen option's title and id, plus an
     * optional date range, all read in onActivityResult.
     */
    public static final String FILTER_VALUES = "FILTER_OPTIONS", FILTER_ID = "FILTER_OPTIONS_ID", FILTER_FROM_DATE = "FILTER_FROM_DATE", FILTER_TO_DATE = "FILTER_TO_DATE";
    /**
     * Request codes for the three filter pickers; each selects its own branch in onActivityResult.
     */
    private static final int FILTER_SHIFT = 101, FILTER_DATE = 100, FILTER_MANAGER = 103;
    public static final int INTENT_DETAIL = 102;

    AttendanceApprovalAdapter attendanceApprovalAdapter;
    TextView tv_daily, tv_monthly, tv_confirm, tv_date;
    EditText et_search;
    private LinearLayout ll_empty, ll_attendance_filter;
    private GridLayout ll_attendance_filter_shift, ll_attendance_filter_manager, ll_attendance_filter_date;
    RelativeLayout rl_manager_filter;
    ImageView iv_close;
    /**
     * One-shot switch read by applyFilter: when true, the next request goes to the approve-all
     * endpoint instead of the list.
     */
    boolean approveAll = false;
    /**
     * Fallback text for the date header when the list response carries an empty filter name; holds
     * the title of the picked date filter, or "All".
     */
    String filterType = "All";
    /**
     * Read from the FROM_PUSH extra; it decides where the back button leads.
     */
    boolean fromPush = false;
    /**
     * Both are copied from every successful list response: approvalReasonFlag 1 makes an approval
     * ask for a reason, and approveAllFlag 1 shows the approve-all button while rows exist.
     */
    int approvalReasonFlag = 0, approveAllFlag = 0;

    /**
     * page is 1-based and sent as page_no, and LIMIT is the per-page count; the other three are
     * snapshots taken from the layout manager on each scroll event.
     */
    private int page = 1, LIMIT = 15, pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * True while the server reports more rows than are loaded. It is cleared as soon as the next
     * page is requested, so repeated scroll events ask for that page only once.
     */
    private boolean myLoading = false;
    /**
     * Adapter position of the row last sent for approve or reject, used by the success handler to
     * drop that row; -1 until the first action.
     */
    private int listSelectedPosition = -1;
    /**
     * Each selected filter is a map with type, title and id keys. The date list is cleared before
     * each add, so it holds at most one entry.
     */
    private List<HashMap<String, String>> filterID_Manager = new ArrayList<>();
    private List<HashMap<String, String>> filterID_Shift = new ArrayList<>();
    private List<HashMap<String, String>> filterID_Date = new ArrayList<>();
    /**
     * Handed to the adapter when it is created; every change made here is followed by
     * notifyDataSetChanged.
     */
    private List<AttendanceApprovalResponse.ApprovalList> approvalList = new ArrayList<>();
    LanvitiaRestDataHelper lanvitiaDataHelper;
    Dialog lanvitiaProgressDialog;
    /**
     * Both are cleared and refilled from each list response, so an index picked in a ListDialog
     * maps into the latest lists.
     */
    private List<ListDialogResponse> rejectedReasonList = new ArrayList<>();
    private List<ListDialogResponse> approvalReasonList = new ArrayList<>();
    /**
     * type is "DAILY" or "MONTH" as set by the tab methods; searchText is the trimmed search box
     * text sent as "search"; approveAllMessage is the text shown in the approve-all confirmation.
     */
    private String type = "", dateType = "", searchText = "", approveAllMessage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout resource is handed to the base class's two-argument onCreate rather than set
        // here.
        super.onCreate(savedInstanceState, R.layout.activity_attendance);
    }

    /**
     * Binds the views, wires every listener, and ends with setDailyTab, which sends the first list
     * request with a loader.
     */
    @Override
    protected void initViews() {
        setHeaderActionBar();
        fromPush = getIntent().getBooleanExtra("FROM_PUSH", false);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_daily = (TextView) findViewById(R.id.tv_daily);
        tv_monthly = (TextView) findViewById(R.id.tv_monthly);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        et_search = (EditText) findViewById(R.id.et_search);
        iv_close = findViewById(R.id.iv_close);
        ll_attendance_filter = (LinearLayout) findViewById(R.id.ll_attendance_filter);
        RelativeLayout dateFilterLayout = (RelativeLayout) findViewById(R.id.rl_date_filter);
        RelativeLayout shiftFilterLayout = (RelativeLayout) findViewById(R.id.rl_shift_filter);
        rl_manager_filter = (RelativeLayout) findViewById(R.id.rl_manager_filter);
        ImageView filterCloseView = (ImageView) findViewById(R.id.iv_attendance_filter_close);
        TextView filterApplyView = (TextView) findViewById(R.id.tv_filter_apply);
        ll_attendance_filter_shift = (GridLayout) findViewById(R.id.ll_attendance_filter_shift);
        ll_attendance_filter_manager = (GridLayout) findViewById(R.id.ll_attendance_filter_manager);
        ll_attendance_filter_date = (GridLayout) findViewById(R.id.ll_attendance_filter_date);
        ll_empty = findViewById(R.id.ll_empty);

        // Created before the listeners are wired, because the search watcher, the clear icon and
        // the list request all use it.
        lanvitiaDataHelper = new LanvitiaRestDataHelper(this);

        RecyclerView attendanceRecyclerView = (RecyclerView) findViewById(R.id.rv_attendance_daily);
        // Declared final so the scroll listener below can read child and item counts from it.
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        attendanceRecyclerView.setLayoutManager(mLayoutManager);
        attendanceRecyclerView.setItemAnimator(new DefaultItemAnimator());
        attendanceApprovalAdapter = new AttendanceApprovalAdapter(this, approvalList);
        attendanceRecyclerView.setAdapter(attendanceApprovalAdapter);

        ((ImageView) findViewById(R.id.iv_attendance_filter)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_attendance_filter.setVisibility(View.VISIBLE);
            }
        });

        // A tap on the overlay itself hides it, so the panel acts as a dismissible backdrop.
        ll_attendance_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_attendance_filter.setVisibility(View.GONE);
            }
        });

        filterCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_attendance_filter.setVisibility(View.GONE);
            }
        });

        dateFilterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three pickers open the same filter screen; FILTER_TYPE selects which options
                // it offers, and the request code routes the result in onActivityResult.
                Intent intent = new Intent(AttendanceApprovalActivity.this, FilterOptionActivity.class);
                intent.putExtra("FILTER_TYPE", "DATE");
                intent.putExtra("FILTER_FOR", "attendance_approval");
                startActivityForResult(intent, FILTER_DATE);
            }
        });

        shiftFilterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AttendanceApprovalActivity.this, FilterOptionActivity.class);
                intent.putExtra("FILTER_TYPE", "SHIFT");
                intent.putExtra("FILTER_FOR", "attendance_approval");
                startActivityForResult(intent, FILTER_SHIFT);
            }
        });

        rl_manager_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AttendanceApprovalActivity.this, FilterOptionActivity.class);
                intent.putExtra("FILTER_TYPE", "MANAGER");
                intent.putExtra("FILTER_FOR", "attendance_approval");
                startActivityForResult(intent, FILTER_MANAGER);
            }
        });

        filterApplyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_attendance_filter.setVisibility(View.GONE);
                // Page is reset to 1 with a loader so that the response replaces the list instead
                // of being appended to it.
                page = 1;
                applyFilter(true);
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirms with the message from the last list response. Yes sets approveAll and
                // calls applyFilter, which sends the current filters to the approve-all endpoint.
                // No does nothing.
                NativeUtils.callNativeAlert(AttendanceApprovalActivity.this, null, "", approveAllMessage, true, getString(R.string.yes), getString(R.string.no), new NativeDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        approveAll = true;
                        applyFilter(true);
                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {

                    }
                });
            }
        });

        attendanceRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                // Load the next page once the end of the list is reached
                if (myLoading) {
                    // Example: with 10 children visible, the first visible at position 5 and 15
                    // items loaded, 10 + 5 >= 15, so page becomes 2 and is fetched without a
                    // loader.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        myLoading = false;
                        page++;
                        applyFilter(false);
                    }
                }
            }
        });

        tv_daily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDailyTab();
            }
        });

        tv_monthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMonthlyTab();
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every keystroke cancels any request in flight, then fetches page 1 again without
                // a loader. The list callback checks the cancel status, so a response that arrives
                // late is dropped.
                if (lanvitiaDataHelper != null) {
                    lanvitiaDataHelper.setCancel();
                }
                page = 1;
                // Trimmed, so text made only of spaces counts as empty: the clear icon stays
                // hidden and an empty search is sent.
                searchText = charSequence.toString().trim();
                if (searchText.length() > 0) {
                    iv_close.setVisibility(View.VISIBLE);
                } else {
                    iv_close.setVisibility(View.GONE);
                }
                applyFilter(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key reruns the query with searchText, which the text watcher has
                // already kept current; other editor actions return false and are left to the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    if (searchText.length() > 0) {
                        iv_close.setVisibility(View.VISIBLE);
                    } else {
                        iv_close.setVisibility(View.GONE);
                    }
                    applyFilter(false);
                    return true;
                }
                return false;
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") also fires the text watcher, which cancels, resets page and reloads
                // on its own before the lines below run.
                if (lanvitiaDataHelper != null) {
                    lanvitiaDataHelper.setCancel();
                }
                et_search.setText("");
                iv_close.setVisibility(View.GONE);
                page = 1;
                applyFilter(false);
            }
        });

        // Daily is the starting tab; this call also triggers the first load.
        setDailyTab();
    }

    /**
     * Marks the daily pill as selected by filling its background and gives the monthly pill a
     * white fill with a 2dp divider stroke, then reloads from page 1 with a loader.
     */
    private void setDailyTab() {
        type = "DAILY";
        tv_monthly.setTextColor(ContextCompat.getColor(AttendanceApprovalActivity.this, R.color.ca4a4a4));
        tv_daily.setTextColor(ContextCompat.getColor(AttendanceApprovalActivity.this, R.color.white));

        // Both tab backgrounds must be GradientDrawable shapes, or this cast throws
        // ClassCastException; the drawables are recoloured in place.
        GradientDrawable background = (GradientDrawable) tv_monthly.getBackground();
        background.setColor(ContextCompat.getColor(AttendanceApprovalActivity.this, R.color.white));
        background.setStroke(NativeUtils.convertDpToPx(AttendanceApprovalActivity.this, 2), ContextCompat.getColor(AttendanceApprovalActivity.this, R.color.divider));

        background = (GradientDrawable) tv_daily.getBackground();
        background.setColor(ContextCompat.getColor(AttendanceApprovalActivity.this, R.color.c3d85f9));
        background.setStroke(2, ContextCompat.getColor(AttendanceApprovalActivity.this, R.color.c3d85f9));
        page = 1;
        applyFilter(true);
    }

    /**
     * Mirrors setDailyTab with the two pills swapped and sets type to "MONTH", but it does not
     * reset page or send a request.
     */
    private void setMonthlyTab() {
        type = "MONTH";
        tv_daily.setTextColor(ContextCompat.getColor(AttendanceApprovalActivity.this, R.color.ca4a4a4));
        tv_monthly.setTextColor(ContextCompat.getColor(AttendanceApprovalActivity.this, R.color.white));

        GradientDrawable background = (GradientDrawable) tv_daily.getBackground();
        background.setColor(ContextCompat.getColor(AttendanceApprovalActivity.this, R.color.white));
        background.setStroke(NativeUtils.convertDpToPx(AttendanceApprovalActivity.this, 2), ContextCompat.getColor(AttendanceApprovalActivity.this, R.color.divider));

        background = (GradientDrawable) tv_monthly.getBackground();
        background.setColor(ContextCompat.getColor(AttendanceApprovalActivity.this, R.color.c3d85f9));
        background.setStroke(2, ContextCompat.getColor(AttendanceApprovalActivity.this, R.color.c3d85f9));
    }

    /**
     * Opens the detail screen for a result; POSITION is returned by that screen and used in
     * onActivityResult to remove the row.
     */
    public void callApprovalDetail(String approvalID, int position, String type) {
        Intent intent = new Intent(AttendanceApprovalActivity.this, AttendanceApprovalsDetailsActivity.class);
        intent.putExtra("ATTENDANCE_APPROVAL_ID", approvalID);
        intent.putExtra("POSITION", position);
        intent.putExtra("TYPE", type);
        startActivityForResult(intent, INTENT_DETAIL);
    }

    /**
     * Action "2" (reject) always asks for a reason from rejectedReasonList. Action "1" (approve)
     * asks from approvalReasonList only when approvalReasonFlag is 1, and otherwise posts at once.
     * Any other action sends nothing.
     */
    public void callApproveReject(final String action, String type, String approvalID, int position) {
        // Stored before any dialog opens, so the success handler knows which row to remove even
        // after the reason is chosen.
        this.listSelectedPosition = position;
        // Final so the dialog callbacks can add reason_id to the same body later.
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", action);
            jsonObject.put("type", type);
            jsonObject.put("attendance_approval_id", approvalID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (action.equals("2")) {
            new ListDialog(AttendanceApprovalActivity.this, getString(R.string.act_reg_remark_title), rejectedReasonList, new DialogCallBackClickListener() {
                @Override
                public void onSelect(DialogInterface mdialog, int which) {
                    mdialog.dismiss();
                    try {
                        // which is the index of the tapped row in the list the dialog was built
                        // from; its id is sent as a string.
                        jsonObject.put("reason_id", String.valueOf(rejectedReasonList.get(which).getId()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callPostData("api/approve_reject_daily", jsonObject, true, false);
                }
            }).show();
        } else if (action.equals("1")) {
            if (approvalReasonFlag == 1) {
                new ListDialog(AttendanceApprovalActivity.this, getString(R.string.reason_for_approval), approvalReasonList, new DialogCallBackClickListener() {
                    @Override
                    public void onSelect(DialogInterface mdialog, int which) {
                        mdialog.dismiss();
                        try {
                            jsonObject.put("reason_id", String.valueOf(approvalReasonList.get(which).getId()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callPostData("api/approve_reject_daily", jsonObject, true, false);
                    }
                }).show();
            } else {
                callPostData("api/approve_reject_daily", jsonObject, true, false);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        HashMap<String, String> map;
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case FILTER_DATE:
                if (resultCode == RESULT_OK) {
                    // Each pick replaces the previous date filter instead of adding to it, which
                    // is why applyFilter reads only entry 0.
                    filterID_Date.clear();
                    map = new HashMap<>();
                    map.put("type", "DATE");
                    map.put("title", data.getStringExtra(FILTER_VALUES));
                    map.put("id", data.getStringExtra(FILTER_ID));
                    // Missing range extras are stored as "", so the equals check in applyFilter
                    // never meets a null from_date.
                    map.put("from_date", data.hasExtra(FILTER_FROM_DATE) ? data.getStringExtra(FILTER_FROM_DATE) : "");
                    map.put("to_date", data.hasExtra(FILTER_TO_DATE) ? data.getStringExtra(FILTER_TO_DATE) : "");
                    filterID_Date.add(map);
                    addFilterDateOption();
                }
                break;

            case FILTER_SHIFT:
                if (resultCode == RESULT_OK) {
                    // Shift and manager picks are appended, so picking the same option twice
                    // yields two entries and two identical ids in the request.
                    map = new HashMap<>();
                    map.put("type", "SHIFT");
                    map.put("title", data.getStringExtra(FILTER_VALUES));
                    map.put("id", data.getStringExtra(FILTER_ID));
                    filterID_Shift.add(map);
                    addFilterShiftOption();
                }
                break;

            case FILTER_MANAGER:
                if (resultCode == RESULT_OK) {
                    map = new HashMap<>();
                    map.put("type", "MANAGER");
                    map.put("title", data.getStringExtra(FILTER_VALUES));
                    map.put("id", data.getStringExtra(FILTER_ID));
                    filterID_Manager.add(map);
                    addFilterManagerOption();
                }
                break;

            case INTENT_DETAIL:
                if (resultCode == RESULT_OK) {
                    if (approvalList.size() > 0) {
                        // The detail screen returns the POSITION it was opened with, so the
                        // handled row is dropped locally. The list is fetched again from page 1
                        // only while more pages remain, as the server's pages have shifted.
                        approvalList.remove(data.getIntExtra("POSITION", -1));
                    }
                    if (attendanceApprovalAdapter != null) {
                        attendanceApprovalAdapter.notifyDataSetChanged();
                    }
                    if (myLoading) {
                        page = 1;
                        myLoading = false;
                        applyFilter(true);
                    }
                    // The empty view follows the local removal here, because a reload may not have
                    // been sent.
                    if (approvalList.size() <= 0) {
                        ll_empty.setVisibility(View.VISIBLE);
                    } else {
                        ll_empty.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * Rebuilds the date chips from scratch. Tapping a chip removes its entry and rebuilds again,
     * so the index each chip captures always matches the current list.
     */
    private void addFilterDateOption() {
        ll_attendance_filter_date.removeAllViews();
        if (filterID_Date.size() > 0) {
            ll_attendance_filter_date.setVisibility(View.VISIBLE);
        } else {
            ll_attendance_filter_date.setVisibility(View.GONE);
        }
        // Reset to "All" first, so removing the date filter restores the default header text; the
        // loop leaves the last title in filterType.
        filterType = "All";
        for (int i = 0; i < filterID_Date.size(); i++) {
            final View rowView = LayoutInflater.from(this).inflate(R.layout.row_filter_selections, null, false);
            final TextView shiftText = (TextView) rowView.findViewById(R.id.tv_filter_shiftText);
            filterType = filterID_Date.get(i).get("title");
            shiftText.setText(filterID_Date.get(i).get("title"));
            final int finalI = i;
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The full rebuild that follows renumbers every remaining chip, so finalI
                    // never points past the shortened list.
                    filterID_Date.remove(finalI);
                    ll_attendance_filter_date.removeView(rowView);
                    addFilterDateOption();
                }
            });
            ll_attendance_filter_date.addView(rowView);
        }
    }

    /**
     * Same rebuild-on-remove pattern as the date chips, for any number of shift selections.
     */
    private void addFilterShiftOption() {
        ll_attendance_filter_shift.removeAllViews();
        if (filterID_Shift.size() > 0) {
            ll_attendance_filter_shift.setVisibility(View.VISIBLE);
        } else {
            ll_attendance_filter_shift.setVisibility(View.GONE);
        }
        for (int i = 0; i < filterID_Shift.size(); i++) {
            final View rowView = LayoutInflater.from(this).inflate(R.layout.row_filter_selections, null, false);
            final TextView shiftText = (TextView) rowView.findViewById(R.id.tv_filter_shiftText);
            shiftText.setText(filterID_Shift.get(i).get("title"));
            final int finalI = i;
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filterID_Shift.remove(finalI);
                    ll_attendance_filter_shift.removeView(rowView);
                    addFilterShiftOption();
                }
            });
            ll_attendance_filter_shift.addView(rowView);
        }
    }

    /**
     * Same rebuild-on-remove pattern as the date chips, for manager selections.
     */
    private void addFilterManagerOption() {
        ll_attendance_filter_manager.removeAllViews();
        if (filterID_Manager.size() > 0) {
            ll_attendance_filter_manager.setVisibility(View.VISIBLE);
        } else {
            ll_attendance_filter_manager.setVisibility(View.GONE);
        }
        for (int i = 0; i < filterID_Manager.size(); i++) {
            final View rowView = LayoutInflater.from(this).inflate(R.layout.row_filter_selections, null, false);
            final TextView shiftText = (TextView) rowView.findViewById(R.id.tv_filter_shiftText);
            shiftText.setText(filterID_Manager.get(i).get("title"));
            final int finalI = i;
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filterID_Manager.remove(finalI);
                    ll_attendance_filter_manager.removeView(rowView);
                    addFilterManagerOption();
                }
            });
            ll_attendance_filter_manager.addView(rowView);
        }
    }

    /**
     * Builds the filter part of the request body, which both the list call and the approve-all
     * call use. Removing a chip changes only the lists, so it takes effect on the next call here.
     */
    private void applyFilter(boolean showLoader) {
        HashMap<String, String> map;
        final JSONObject jsonObject = new JSONObject();
        try {
            if (filterID_Date.size() > 0) {
                // filter_type carries the picked option's id. from and to are added only when a
                // range came back; a preset option stored from_date as "", so it sends filter_type
                // alone.
                jsonObject.put("filter_type", filterID_Date.get(0).get("id"));
                if (!filterID_Date.get(0).get("from_date").equals("")) {
                    jsonObject.put("from", (filterID_Date.get(0).get("from_date")));
                    jsonObject.put("to", (filterID_Date.get(0).get("to_date")));
                }
            }

            // Selected shift ids are sent as a JSON array in the order they were picked.
            if (filterID_Shift.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < filterID_Shift.size(); i++) {
                    map = filterID_Shift.get(i);
                    jsonArray.put(map.get("id"));
                }
                jsonObject.put("shifts", jsonArray);
            }

            if (filterID_Manager.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < filterID_Manager.size(); i++) {
                    map = filterID_Manager.get(i);
                    jsonArray.put(map.get("id"));
                }
                // Manager ids are sent the same way under the key "manager".
                jsonObject.put("manager", jsonArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Approve-all sends the same filter payload as the list but to another endpoint. Because
        // the list call is skipped, page, search and per-page values are never added here.
        // approveAll is cleared as soon as the approve-all request is sent, so later reloads
        // fetch the list.
        if (approveAll) {
            approveAll = false;
            callPostData("api/approve_all_daily", jsonObject, showLoader, false);
        } else {
            callAttendanceApprovalList(showLoader, jsonObject);
        }
    }

    /**
     * Optionally shows a loader, adds search, page_no and per_page_count (as strings) to the
     * filter body, and posts it to the list endpoint.
     */
    private void callAttendanceApprovalList(boolean progress, JSONObject jsonObject) {
        if (progress) {
            // Only explicit reloads pass true; scrolling and search pass false, so the field keeps
            // whatever dialog it held before.
            lanvitiaProgressDialog = LanvitiaProgressDialog.showLoader(this, false);
        }

        try {
            jsonObject.put("search", (searchText));
            jsonObject.put("page_no", String.valueOf(page));
            jsonObject.put("per_page_count", String.valueOf(LIMIT));
            jsonObject.put("NO_ALERT", "NO_ALERT");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            lanvitiaDataHelper.postEnData(new String[]{"api/attendance_approval_list"}, jsonObject, lanvitiaProgressDialog, new LanvitiaDataCallback() {
                @Override
                public void onSuccess(String result) {
                    // Results are ignored while the helper reports the request as cancelled, as it
                    // does after a search edit.
                    if (!lanvitiaDataHelper.getCancelStatus()) {
                        final AttendanceApprovalResponse response = NativeUtils.jsonToPojoParser(result, AttendanceApprovalResponse.class);
                        if (response != null) {
                            if (response.getStatus()) {
                                // Shows the server's filter name, or filterType when that name is
                                // empty.
                                tv_date.setText(response.getFilterName().equals("") ? filterType : response.getFilterName());
                                // Page 1 replaces the rows and later pages append to them.
                                if (page == 1) {
                                    approvalList.clear();
                                }
                                approvalList.addAll(response.getApprovalList());
                                // Example: 15 rows loaded of 40 total gives true; after the third
                                // page, 40 of 40 gives false and scrolling stops requesting.
                                myLoading = approvalList.size() < response.getTotalCount();
                                if (attendanceApprovalAdapter != null) {
                                    attendanceApprovalAdapter.notifyDataSetChanged();
                                }
                                // The empty view is shown only for page 1, so an empty later page
                                // leaves the rows already loaded on screen.
                                if (approvalList.size() <= 0 && page == 1) {
                                    ll_empty.setVisibility(View.VISIBLE);
                                } else {
                                    ll_empty.setVisibility(View.GONE);
                                }

                                // The manager filter row is shown once the flag is 1; nothing here
                                // hides it again.
                                if (response.getManagerFilterFlag() == 1) {
                                    rl_manager_filter.setVisibility(View.VISIBLE);
                                }

                                approveAllMessage = response.getApproveAllMessage();
                                approvalReasonFlag = response.getGetApprovalReason();
                                approveAllFlag = response.getApproveAllFlag();
                                rejectedReasonList.clear();
                                approvalReasonList.clear();
                                rejectedReasonList.addAll(response.getRejectReasons());
                                approvalReasonList.addAll(response.getApprovalReasons());

                                // The approve-all button needs both the server flag and at least
                                // one loaded row.
                                if (approveAllFlag == 1 && approvalList.size() > 0) {
                                    tv_confirm.setVisibility(View.VISIBLE);
                                } else {
                                    tv_confirm.setVisibility(View.GONE);
                                }
                            } else {
                                NativeUtils.successNoAlert(AttendanceApprovalActivity.this);
                            }
                        } else {
                            NativeUtils.successNoAlert(AttendanceApprovalActivity.this);
                        }
                    }
                }

                @Override
                public void onFailure(String reason, String description) {
                    // When a later page fails, the page number is stepped back and myLoading is
                    // set again, so the next scroll retries the same page. A failure on page 1
                    // changes nothing.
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

    /**
     * Base-class hooks this screen does not use: it returns false and leaves the other bodies
     * empty.
     */
    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    /**
     * Dispatches on apiTag, which matches the path given to callPostData. A null parse and a false
     * status both fall through to successNoAlert.
     */
    @Override
    public void onSuccessResponse(String apiTag, String result) {
        final SuccessResult response;
        switch (apiTag) {
            case "api/approve_reject_daily":
                response = new Gson().fromJson(NativeUtils.getJsonReader(result), SuccessResult.class);
                if (response != null) {
                    if (response.getStatus()) {
                        // Row removal waits until the user confirms the server's message.
                        commonHepAlertCallBack(response.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                if (listSelectedPosition >= 0) {
                                    // Sets the shared flag tlUpdateFlag to "R" whenever a row was
                                    // acted on here.
                                    LanvitiaSessionManager.tlUpdateFlag = "R";
                                    // Removes the row only when the list is not empty and the
                                    // position is not equal to its size; with 5 rows, position 5
                                    // is skipped and 0 to 4 are removed.
                                    if (approvalList.size() > 0 && approvalList.size() != listSelectedPosition) {
                                        approvalList.remove(listSelectedPosition);
                                    }
                                    if (attendanceApprovalAdapter != null) {
                                        attendanceApprovalAdapter.notifyDataSetChanged();
                                    }
                                    // Reload the first page when only a few rows remain, or while
                                    // more pages remain, as the server's pages have shifted by one row
                                    if (approvalList.size() <= 3 || myLoading) {
                                        page = 1;
                                        myLoading = false;
                                        applyFilter(true);
                                    }
                                    if (approvalList.size() <= 0) {
                                        ll_empty.setVisibility(View.VISIBLE);
                                    } else {
                                        ll_empty.setVisibility(View.GONE);
                                    }
                                }
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {

                            }
                        });
                    } else {
                        NativeUtils.successNoAlert(AttendanceApprovalActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(AttendanceApprovalActivity.this);
                }
                break;

            case "api/approve_all_daily":
                response = new Gson().fromJson(NativeUtils.getJsonReader(result), SuccessResult.class);
                if (response != null) {
                    if (response.getStatus()) {
                        // Already cleared by applyFilter when the request was sent; cleared again
                        // here on success.
                        approveAll = false;
                        commonHepAlertCallBack(response.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // After approve-all the screen sets the shared flag and closes on
                                // confirmation instead of reloading.
                                LanvitiaSessionManager.tlUpdateFlag = "R";
                                finish();
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {

                            }
                        });
                    } else {
                        NativeUtils.successNoAlert(AttendanceApprovalActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(AttendanceApprovalActivity.this);
                }
                break;
        }
    }

    @Override
    public void onFailureResponse(String failureLabel, String descLabel) {

    }

    @Override
    protected void onDestroy() {
        // Dismisses any loader still showing before the activity goes away, so the dialog does not
        // outlive its window.
        LanvitiaProgressDialog.dismissLoader(lanvitiaProgressDialog);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (ll_attendance_filter.isShown()) {
            ll_attendance_filter.setVisibility(View.GONE);
        } else {
            if (fromPush) {
                startActivity(new Intent(this, DashboardActivity.class));
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(boolean isPermissionGranted, int apiCode) {

    }

}
