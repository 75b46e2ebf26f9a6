/*
 * Shows a paged, searchable list of separation requests that a team leader can approve or reject.
 * initViews wires the list, scroll paging, search box and date-filter panel, then calls
 * applyFilter. applyFilter posts the page, limit, search text and any chosen date filter to
 * api/separation_approval_list, and merges the reply into seperationLists, which the adapter
 * displays. A date filter chosen in FilterOptionActivity returns through onActivityResult into
 * filterID_Date and is sent with the next request. Approve and reject go to api/separation_action
 * through callPostData, and onSuccessResponse removes the acted row and may reload from page 1;
 * page and myLoading are shared by the scroll listener, the request callbacks and these removal
 * paths.
 */
package com.lanvitia.peopledesk.teamleader.approval.seperation;

import android.app.Dialog;
import android.content.DialogInterface;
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
import com.lanvitia.peopledesk.models.tl_activitys.SeperationListResponse;
import com.lanvitia.peopledesk.teamleader.FilterOptionActivity;
import com.lanvitia.peopledesk.utils.LanvitiaProgressDialog;
import com.lanvitia.peopledesk.utils.LanvitiaRestDataHelper;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's ApprovalListener, so the approve and reject actions on a row arrive in
 * approvalListener with that row's position.
 */
public class SeperationApprovalListActivity extends LanvitiaBaseActivity implements SeperationApprovalAdapter.ApprovalListener {

    /**
     * Request code for the detail screen. A RESULT_OK reply carries a POSITION extra naming the
     * row to drop.
     */
    public static final int INTENT_DETAIL = 101;
    /**
     * Request code for FilterOptionActivity when a date filter is being picked.
     */
    private static final int FILTER_DATE = 100;
    /**
     * Extra keys read from the filter result in onActivityResult. The two date keys may be absent,
     * in which case an empty string is stored.
     */
    public static final String FILTER_VALUES = "FILTER_OPTIONS";
    public static final String FILTER_ID = "FILTER_OPTIONS_ID";
    public static final String FILTER_FROM_DATE = "FILTER_FROM_DATE";
    public static final String FILTER_TO_DATE = "FILTER_TO_DATE";
    LinearLayout ll_empty;
    TextView tv_date;
    EditText et_search;
    ImageView iv_close, iv_attendance_filter;
    RecyclerView rv_recycle_seperation;
    SeperationApprovalAdapter seperationApprovalAdapter;
    /**
     * Label shown in tv_date when the server sends an empty filter name. addFilterDateOption
     * resets it to "All" and then sets it to the title of the last filter entry.
     */
    String filterType = "All";
    /**
     * Trimmed search text, sent as "search" on every list request. A whitespace-only entry is sent
     * as an empty string.
     */
    String searchText = "";
    /**
     * Same list object the adapter was built with, so changes here followed by
     * notifyDataSetChanged show on screen. Each page's rows are appended and rows are removed by
     * adapter position.
     */
    List<SeperationListResponse.Response.Datum> seperationLists = new ArrayList<>();
    /**
     * Replaced on every successful list response. Its items are the choices in the reject dialog,
     * and the chosen item's id is sent as rejection_reason.
     */
    List<ListDialogResponse> rejectedReasonList = new ArrayList<>();
    LanvitiaRestDataHelper lanvitiaDataHelper;
    /**
     * Loader from the most recent applyFilter(true) call. Requests made without a dialog pass this
     * same field along, and onDestroy dismisses it.
     */
    Dialog lanvitiaProgressDialog;
    /**
     * listSelectedPosition is the row of the last approve or reject tap, and stays -1 until one
     * happens. page is 1-based, and each request asks for LIMIT rows.
     */
    private int listSelectedPosition = -1, page = 1, LIMIT = 15;
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    private boolean myLoading = false;
    /**
     * After a filter pick it holds exactly one map, with keys type, title, id, from_date and
     * to_date. Tapping its chip removes the entry.
     */
    private List<HashMap<String, String>> filterID_Date = new ArrayList<>();
    LinearLayout ll_attendance_filter;

    /**
     * Holds one tappable chip per filter entry; tapping a chip removes that filter.
     */
    private GridLayout ll_attendance_filter_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_seperation_approval_list);
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_seperation_approval));
        ll_empty = findViewById(R.id.ll_empty);
        et_search = findViewById(R.id.et_search);
        iv_close = findViewById(R.id.iv_close);
        iv_attendance_filter = findViewById(R.id.iv_attendance_filter);
        tv_date = findViewById(R.id.tv_date);
        rv_recycle_seperation = findViewById(R.id.rv_recycle_seperation);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_recycle_seperation.setLayoutManager(layoutManager);
        // The adapter gets this activity twice: as context and as its ApprovalListener.
        seperationApprovalAdapter = new SeperationApprovalAdapter(this, seperationLists, this);
        rv_recycle_seperation.setAdapter(seperationApprovalAdapter);
        lanvitiaDataHelper = new LanvitiaRestDataHelper(this);
        iv_attendance_filter = findViewById(R.id.iv_attendance_filter);
        ll_attendance_filter = findViewById(R.id.ll_attendance_filter);
        RelativeLayout rl_date_filter = findViewById(R.id.rl_date_filter);
        ImageView iv_attendance_filter_close = findViewById(R.id.iv_attendance_filter_close);
        TextView tv_filter_apply = findViewById(R.id.tv_filter_apply);
        ll_attendance_filter_date = findViewById(R.id.ll_attendance_filter_date);

        rv_recycle_seperation.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Example: 15 rows loaded, first visible position 10 and 6 children on screen
                // gives 16 >= 15, so once myLoading is true the next page is requested.
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                // myLoading means the server has more rows than are loaded. It is cleared before
                // the request so that further scroll events cannot request the same page twice. It
                // is set again by a successful response, or restored when a later page fails.
                if (myLoading && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                    myLoading = false;
                    page = page + 1;
                    applyFilter(false);
                }
            }
        });

        // The filter panel only opens here; it closes on its background, its close button, Apply
        // or Back.
        iv_attendance_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_attendance_filter.setVisibility(View.VISIBLE);
            }
        });

        // A tap on the panel's own area outside its child controls dismisses it, as the close icon
        // does.
        ll_attendance_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_attendance_filter.setVisibility(View.GONE);
            }
        });

        iv_attendance_filter_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_attendance_filter.setVisibility(View.GONE);
            }
        });

        // Picking a date filter only updates filterID_Date and the chips; the list is not reloaded
        // until Apply is tapped.
        rl_date_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent filterIntent = new Intent(SeperationApprovalListActivity.this, FilterOptionActivity.class);
                filterIntent.putExtra("FILTER_TYPE", "DATE");
                filterIntent.putExtra("FILTER_FOR", "seperation_approval");
                startActivityForResult(filterIntent, FILTER_DATE);
            }
        });

        // Apply reloads from page 1 with the loader, so the page-1 branch in applyFilter replaces
        // the list instead of appending.
        tv_filter_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_attendance_filter.setVisibility(View.GONE);
                page = 1;
                applyFilter(true);
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke, resetting to page 1 and requesting again with the new
                // text.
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
                applyFilter(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; searchText was already updated by the
                // text watcher, so the same query is sent again.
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
        // setText("") also fires the text watcher, which resets the page and requests with an
        // empty search. This listener then resets page to 1 and requests once more.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lanvitiaDataHelper != null) {
                    lanvitiaDataHelper.setCancel();
                }
                et_search.setText("");
                iv_close.setVisibility(View.GONE);
                page = 1;
                applyFilter(false);
            }
        });

        // First load, shown with the loader.
        applyFilter(true);
    }

    /**
     * Builds the list request body and posts it. showDialog only decides whether a new loader is
     * shown; the callback replaces the list when page is 1 and appends otherwise.
     */
    private void applyFilter(boolean showDialog) {
        if (showDialog) {
            lanvitiaProgressDialog = LanvitiaProgressDialog.showLoader(this, false);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // Only the first filter entry is sent. The range is added only when from_date is
            // non-empty, so a filter without dates sends just filter_type.
            if (filterID_Date.size() > 0) {
                jsonObject.put("filter_type", filterID_Date.get(0).get("id"));
                if (!filterID_Date.get(0).get("from_date").equals("")) {
                    jsonObject.put("from", filterID_Date.get(0).get("from_date"));
                    jsonObject.put("to", filterID_Date.get(0).get("to_date"));
                }
            }
            // page and limit are sent as strings, not numbers.
            jsonObject.put("page", String.valueOf(page));
            jsonObject.put("limit", String.valueOf(LIMIT));
            jsonObject.put("search", searchText);
            //Should not alert. Error will be shown in below check
            jsonObject.put("NO_ALERT", "NO_ALERT");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // When the helper reports cancelled, no request is made and neither callback runs, so
            // page keeps the value it was set to.
            if (!lanvitiaDataHelper.getCancelStatus()) {
                lanvitiaDataHelper.postEnData(new String[]{"api/separation_approval_list"}, jsonObject, lanvitiaProgressDialog, new LanvitiaDataCallback() {
                    @Override
                    public void onSuccess(String object) {
                        SeperationListResponse seperationListResponse = new Gson().fromJson(NativeUtils.getJsonReader(object),
                                SeperationListResponse.class);
                        if (seperationListResponse != null) {
                            if (seperationListResponse.getStatus()) {
                                // Checking page at reply time means a page-1 reload clears rows
                                // left from a deeper scroll before the new rows are added.
                                if (page == 1) {
                                    seperationLists.clear();
                                }
                                rejectedReasonList.clear();
                                rejectedReasonList.addAll(seperationListResponse.getRejectReason());

                                seperationLists.addAll(seperationListResponse.getResponse().getData());
                                // The empty view shows only for an empty first page; an empty
                                // later page leaves existing rows visible.
                                if (seperationLists.size() <= 0 && page == 1) {
                                    ll_empty.setVisibility(View.VISIBLE);
                                } else {
                                    ll_empty.setVisibility(View.GONE);
                                }
                                if (seperationApprovalAdapter != null) {
                                    seperationApprovalAdapter.notifyDataSetChanged();
                                }
                                tv_date.setVisibility(View.VISIBLE);
                                String filterName = seperationListResponse.getFilterName();
                                // Shows the server's filter name, or falls back to the local
                                // filterType label when that name is empty.
                                tv_date.setText(filterName.equals("") ? filterType : filterName);
                                // Example: the server count is 40. With 30 rows loaded this is
                                // true and the next scroll asks for the following page; at 40 it
                                // is false and paging stops.
                                myLoading = seperationLists.size() < seperationListResponse.getResponse().getCount().intValue();
                            } else {
                                NativeUtils.successNoAlert(SeperationApprovalListActivity.this);

                            }
                        } else {
                            NativeUtils.successNoAlert(SeperationApprovalListActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(String apiName, String message) {
                        // A failed later page rolls page back and turns paging back on, so the
                        // next scroll to the end retries that same page. A page-1 failure is not
                        // retried here.
                        if (!lanvitiaDataHelper.getCancelStatus() && page > 1) {
                            page--;
                            myLoading = true;
                        }
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    /**
     * Location and permission hooks from the base activity. This screen does not use location, so
     * callLocationMain returns false and the others do nothing.
     */
    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onRequestPermissionsResult(boolean b, int requestCode) {

    }

    /**
     * Rebuilds every chip from filterID_Date. Removing a chip drops its entry and rebuilds, so the
     * captured index always matches the current list. The list is not reloaded until Apply.
     */
    private void addFilterDateOption() {
        ll_attendance_filter_date.removeAllViews();
        if (filterID_Date.size() > 0) {
            ll_attendance_filter_date.setVisibility(View.VISIBLE);
        } else {
            ll_attendance_filter_date.setVisibility(View.GONE);
        }
        filterType = "All";
        for (int i = 0; i < filterID_Date.size(); i++) {
            View froView = LayoutInflater.from(SeperationApprovalListActivity.this)
                    .inflate(R.layout.row_filter_selections, null, false);
            TextView tv_filter_shiftText = froView.findViewById(R.id.tv_filter_shiftText);
            filterType = filterID_Date.get(i).get("title");
            tv_filter_shiftText.setText(filterID_Date.get(i).get("title"));
            int index = i;
            froView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    filterID_Date.remove(index);
                    ll_attendance_filter_date.removeView(froView);
                    addFilterDateOption();
                }
            });
            ll_attendance_filter_date.addView(froView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A new pick replaces any earlier filter, so filterID_Date never holds more than one
            // entry here.
            case FILTER_DATE:
                if (resultCode == RESULT_OK) {
                    filterID_Date.clear();
                    HashMap<String, String> mapDate = new HashMap<>();
                    mapDate.put("type", "DATE");
                    mapDate.put("title", data.getStringExtra(FILTER_VALUES));
                    mapDate.put("id", data.getStringExtra(FILTER_ID));
                    // Absent dates are stored as an empty string, which tells applyFilter to omit
                    // the from/to range.
                    mapDate.put("from_date", data.hasExtra(FILTER_FROM_DATE) ? data.getStringExtra(FILTER_FROM_DATE) : "");
                    mapDate.put("to_date", data.hasExtra(FILTER_TO_DATE) ? data.getStringExtra(FILTER_TO_DATE) : "");
                    filterID_Date.add(mapDate);
                    addFilterDateOption();
                }
                break;
            // The detail screen acted on the row, so it is removed locally at the position
            // callDetail sent.
            case INTENT_DETAIL:
                if (resultCode == RESULT_OK) {
                    if (seperationLists.size() > 0) {
                        seperationLists.remove(data.getIntExtra("POSITION", -1));
                    }
                    if (seperationApprovalAdapter != null) {
                        seperationApprovalAdapter.notifyDataSetChanged();
                    }
                    // While more pages remain, the removal shifts them on the server, so page 1
                    // is reloaded.
                    if (myLoading) {
                        page = 1;
                        myLoading = false;
                        applyFilter(true);
                    }
                    // When a reload was just started, page is 1, so this reflects the list left
                    // after the local removal until the reply arrives.
                    if (seperationLists.size() <= 0 && page == 1) {
                        ll_empty.setVisibility(View.VISIBLE);
                    } else {
                        ll_empty.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the filter panel first and leaves the screen only when the panel is not
        // showing.
        if (ll_attendance_filter.isShown()) {
            ll_attendance_filter.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onSuccessResponse(String apiName, String resp) {
        switch (apiName) {
            case "api/separation_action":
                SuccessResult result = new Gson().fromJson(NativeUtils.getJsonReader(resp), SuccessResult.class);
                if (result != null) {
                    if (result.getStatus()) {
                        commonHepAlertCallBack(result.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // listSelectedPosition was set in approvalListener when the action
                                // was sent.
                                if (listSelectedPosition >= 0) {
                                    LanvitiaSessionManager.tlUpdateFlag = "R";
                                    if (seperationLists.size() > 0) {
                                        seperationLists.remove(listSelectedPosition);
                                    }
                                    if (seperationApprovalAdapter != null) {
                                        seperationApprovalAdapter.notifyDataSetChanged();
                                    }
                                    // With three or fewer rows left, the list is reloaded from
                                    // page 1 so it refills from the server instead of waiting on
                                    // scroll paging. While more pages remain, the removal shifts
                                    // them on the server, so page 1 is reloaded too.
                                    if (seperationLists.size() <= 3 || myLoading) {
                                        page = 1;
                                        myLoading = false;
                                        applyFilter(true);
                                    }
                                    // Decided from the local list before any reload reply;
                                    // applyFilter updates it again when page 1 returns.
                                    if (seperationLists.size() <= 0) {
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
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
        }
    }

    @Override
    public void onFailureResponse(String apiName, String errMsgs) {

    }

    /**
     * Opens the detail screen with the row's id and its list position. The position comes back
     * through INTENT_DETAIL so the row can be removed.
     */
    public void callDetail(int position) {
        Intent sepDetailIntent = new Intent(SeperationApprovalListActivity.this, SeperationApprovalDetailActivity.class);
        sepDetailIntent.putExtra("SEPERATION_ID", String.valueOf(seperationLists.get(position).getId()));
        sepDetailIntent.putExtra("POSITION", position);
        startActivityForResult(sepDetailIntent, INTENT_DETAIL);
    }

    @Override
    public void approvalListener(SeperationListResponse.Response.Datum seperationListDatum, boolean isApprove, int position) {
        listSelectedPosition = position;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", isApprove ? 1 : 2);
            jsonObject.put("seperation_id", seperationLists.get(position).getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (isApprove) {
            callPostData("api/separation_action", jsonObject, true, false);
        } else {
            // Inside onSelect, position shadows the row position and indexes rejectedReasonList.
            // The chosen reason's id is added to the same request body before it is posted.
            new ListDialog(SeperationApprovalListActivity.this, getString(R.string.act_reg_remark_title), rejectedReasonList, new DialogCallBackClickListener() {
                @Override
                public void onSelect(DialogInterface dialog, int position) {
                    dialog.dismiss();
                    try {
                        jsonObject.put("rejection_reason", rejectedReasonList.get(position).getId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callPostData("api/separation_action", jsonObject, true, false);
                }
            }).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the last loader before the activity is destroyed, so no dialog window outlives
        // it.
        LanvitiaProgressDialog.dismissLoader(lanvitiaProgressDialog);
        super.onDestroy();
    }
}
