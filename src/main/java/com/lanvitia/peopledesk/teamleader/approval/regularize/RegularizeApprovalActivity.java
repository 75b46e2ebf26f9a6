/*
 * Shows a team leader a paged list of attendance regularization requests and lets them approve or
 * reject single requests, or approve all of them at once. The list can be narrowed by one date
 * filter, any number of shift filters and a search text. Every list load goes through applyFilter,
 * which builds one JSON request from the page number, both filter lists and the search text, then
 * merges the reply into the list the adapter shows. Approve, reject and approve-all posts go out
 * through callPostData, and onSuccessResponse handles their replies by the same endpoint paths.
 * The page counter and the myLoading flag are shared by the scroll listener, applyFilter's
 * callbacks and the reloads after an action, so each fresh load first resets page to 1.
 */
package com.lanvitia.peopledesk.teamleader.approval.regularize;

import android.annotation.SuppressLint;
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
import com.lanvitia.peopledesk.models.tl_activitys.TLRegularizeResponse;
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

public class RegularizeApprovalActivity extends LanvitiaBaseActivity {
    RegularizeApprovalAdapter regularizeApprovalAdapter;
    /**
     * Rows shown by the adapter. The same instance is handed to RegularizeApprovalAdapter, so it
     * is always changed in place with clear, addAll or remove, followed by notifyDataSetChanged,
     * and never replaced.
     */
    List<TLRegularizeResponse.AttendanceRegularizationList> attendanceRegularizationLists = new ArrayList<>();
    /**
     * Rejection reasons, refilled from every successful list reply. The index picked in the reject
     * dialog is looked up here.
     */
    List<ListDialogResponse> rejectedReasonList = new ArrayList<>();
    TextView tv_date, tv_approve_all;
    ImageView iv_attendance_filter, iv_close;
    /**
     * Header fallback, shown in tv_date when the server's filter name is empty.
     * addFilterDateOption sets it to the chosen date filter's title, or back to "All" when there
     * is none.
     */
    String filterType = "All";
    /**
     * Confirmation text for approve all, taken from the latest list reply.
     */
    String approveAllMessage = "";
    /**
     * Trimmed search text sent with every list request. It is empty when nothing is typed.
     */
    String searchText = "";
    private LinearLayout ll_attendance_filter;
    private GridLayout ll_attendance_filter_date, ll_attendance_filter_shift;
    private LinearLayout ll_empty;
    EditText et_search;
    /**
     * One-based page number sent as page_no. The scroll listener increments it, a failed next-page
     * load steps it back, and every fresh load resets it to 1.
     */
    private int page = 1;
    /**
     * Rows asked for per page, sent as per_page_count. With 15, page 3 covers rows 31 to 45.
     */
    private int LIMIT = 15;
    //Approval Reason
    private int approvalReasonFlag = 0;
    /**
     * True while more pages may exist and no scroll-triggered request is pending. applyFilter sets
     * it after a successful reply unless the list already holds totalCount rows. The scroll
     * listener clears it before asking for the next page.
     */
    private boolean myLoading = false;
    /**
     * Layout manager counts, refreshed on every scroll event for the end-of-list check.
     */
    private int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * Row index of the last request acted on through callApproveReject. While it is still -1, the
     * row removal after a successful action is skipped.
     */
    private int listSelectedPosition = -1;
    //Filters
    private static final int FILTER_SHIFT = 101;
    /**
     * Request codes that tell onActivityResult which filter screen is returning.
     */
    private static final int FILTER_DATE = 100;
    /**
     * Extra keys used to read the filter screen's result intent in onActivityResult.
     */
    public static final String FILTER_ID = "FILTER_OPTIONS_ID";
    public static final String FILTER_VALUES = "FILTER_OPTIONS";
    public static final String FILTER_FROM_DATE = "FILTER_FROM_DATE";
    public static final String FILTER_TO_DATE = "FILTER_TO_DATE";
    /**
     * Selected shifts, one map per pick holding type, title and id. Picks are appended without a
     * duplicate check, and every id is sent in the shifts array.
     */
    private List<HashMap<String, String>> filterID_Shift = new ArrayList<>();
    /**
     * Chosen date filter. It holds at most one entry, because each new date result clears it
     * before adding, and applyFilter reads only index 0.
     */
    private List<HashMap<String, String>> filterID_Date = new ArrayList<>();
    /**
     * Approval reasons, offered only when the last list reply set approvalReasonFlag to 1.
     */
    private List<ListDialogResponse> approvalReasonList = new ArrayList<>();
    /**
     * Read from the FROM_PUSH extra. When true, back opens DashboardActivity instead of returning
     * to the previous screen.
     */
    private boolean fromPush = false;
    //Details
    public static final int INTENT_DETAIL = 102;
    //DataHelper
    LanvitiaRestDataHelper lanvitiaDataHelper;
    /**
     * Loader created by the last applyFilter(true) call. It is passed to postEnData and dismissed
     * in onDestroy. Loads made without a loader leave the earlier dialog in this field.
     */
    Dialog lanvitiaProgressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base activity's onCreate receives the layout id, and all view setup lives in
        // initViews.
        super.onCreate(savedInstanceState, R.layout.activity_regularize_approval);
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_reg_appr_header));
        // The push flag is read once here, and only onBackPressed uses it.
        fromPush = getIntent().getBooleanExtra("FROM_PUSH", false);
        RecyclerView recyclerView = findViewById(R.id.rv_recycle_regularize);
        // Kept final so the scroll listener can read child and item counts from it.
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        tv_date = findViewById(R.id.tv_date);
        tv_approve_all = findViewById(R.id.tv_approve_all);
        iv_attendance_filter = findViewById(R.id.iv_attendance_filter);
        ll_attendance_filter = findViewById(R.id.ll_attendance_filter);
        et_search = findViewById(R.id.et_search);
        iv_close = findViewById(R.id.iv_close);
        RelativeLayout rlDateFilter = findViewById(R.id.rl_date_filter);
        RelativeLayout rlShiftFilter = findViewById(R.id.rl_shift_filter);
        ImageView ivFilterClose = findViewById(R.id.iv_attendance_filter_close);
        TextView tvFilterApply = findViewById(R.id.tv_filter_apply);
        ll_attendance_filter_shift = findViewById(R.id.ll_attendance_filter_shift);
        ll_attendance_filter_date = findViewById(R.id.ll_attendance_filter_date);
        ll_empty = findViewById(R.id.ll_empty);
        // The data helper is created before any listener that uses it can fire: the search
        // watcher, the clear button and applyFilter.
        lanvitiaDataHelper = new LanvitiaRestDataHelper(this);
        // The adapter gets the shared row list, so later changes to that list show after
        // notifyDataSetChanged.
        regularizeApprovalAdapter = new RegularizeApprovalAdapter(this, attendanceRegularizationLists);
        recyclerView.setAdapter(regularizeApprovalAdapter);
        iv_attendance_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the filter panel. Tapping its background or the close icon hides it again
                // without applying anything.
                ll_attendance_filter.setVisibility(View.VISIBLE);
            }
        });

        ll_attendance_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_attendance_filter.setVisibility(View.GONE);
            }
        });
        ivFilterClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_attendance_filter.setVisibility(View.GONE);
            }
        });

        rlDateFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the filter screen for a date choice. Its result comes back to
                // onActivityResult under FILTER_DATE.
                Intent intent = new Intent(RegularizeApprovalActivity.this, FilterOptionActivity.class);
                intent.putExtra("FILTER_TYPE", "DATE");
                intent.putExtra("FILTER_FOR", "regularization_approval");
                startActivityForResult(intent, FILTER_DATE);
            }
        });

        rlShiftFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same screen for a shift choice. Each result adds one more shift under
                // FILTER_SHIFT.
                Intent intent = new Intent(RegularizeApprovalActivity.this, FilterOptionActivity.class);
                intent.putExtra("FILTER_TYPE", "SHIFT");
                intent.putExtra("FILTER_FOR", "regularization_approval");
                startActivityForResult(intent, FILTER_SHIFT);
            }
        });

        tvFilterApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_attendance_filter.setVisibility(View.GONE);
                // Applying resets to page 1 so the filtered result replaces the list, because
                // applyFilter clears the rows only when page is 1.
                page = 1;
                applyFilter(true);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // End-of-list check, for example: 15 rows loaded, 6 visible, first visible at 9.
                // Since 6 + 9 = 15 >= 15, page 2 is fetched.
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                if (myLoading) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        // Reached the end of the list: fetch the next page
                        myLoading = false;
                        page++;
                        applyFilter(false);
                    }
                }
            }
        });

        tv_approve_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The approve-all confirmation shows the server's message. Yes posts an empty JSON
                // body, and No does nothing.
                NativeUtils.callNativeAlert(RegularizeApprovalActivity.this, null, "", approveAllMessage, true, getString(R.string.yes), getString(R.string.no), new NativeDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        callPostData("api/regularization_approve_all", new JSONObject(), true, false);

                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {

                    }
                });

            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change calls setCancel on the helper, then starts a page-1 load
                // without a loader. The callbacks in applyFilter skip their work while
                // getCancelStatus reports a cancel.
                if (lanvitiaDataHelper != null)
                    lanvitiaDataHelper.setCancel();
                page = 1;
                // The text is trimmed, so a search of only spaces sends an empty string and hides
                // the clear icon.
                searchText = s.toString().trim();
                if (searchText.length() > 0)
                    iv_close.setVisibility(View.VISIBLE);
                else
                    iv_close.setVisibility(View.GONE);
                applyFilter(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key reloads page 1 with searchText, which the text watcher already
                // keeps current. Other editor actions are not consumed and return false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    if (searchText.length() > 0)
                        iv_close.setVisibility(View.VISIBLE);
                    else
                        iv_close.setVisibility(View.GONE);
                    applyFilter(false);
                    return true;
                }
                return false;
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lanvitiaDataHelper != null)
                    lanvitiaDataHelper.setCancel();
                // setText("") also fires onTextChanged, which empties searchText and resets the
                // page before this call's own load.
                et_search.setText("");
                iv_close.setVisibility(View.GONE);
                page = 1;
                applyFilter(false);
            }
        });
        //Set data
        applyFilter(true);
    }

    /**
     * Opens the detail screen with the request id and its row position. A RESULT_OK comes back
     * under INTENT_DETAIL, where that position is used to remove the row.
     */
    public void callApprovalDetail(Integer id, int position) {
        Intent intent = new Intent(RegularizeApprovalActivity.this, RegularizeApprovalDetailActivity.class);
        intent.putExtra("ID", id);
        intent.putExtra("POSITION", position);
        startActivityForResult(intent, INTENT_DETAIL);
    }

    /**
     * Action "2" always asks for a rejection reason. Action "1" asks for an approval reason only
     * when approvalReasonFlag is 1. Any other action posts nothing. Both paths post to the same
     * endpoint with the action and request id.
     */
    public void callApproveReject(String action, String regularisesId, int listSelectedPosition) {
        // Stored for onSuccessResponse, which removes this row once the server reports success.
        this.listSelectedPosition = listSelectedPosition;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("regularization_action", action);
            jsonObject.put("regularises_id", regularisesId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (action.equals("2")) {
            new ListDialog(RegularizeApprovalActivity.this, getString(R.string.act_reg_remark_title), rejectedReasonList, new DialogCallBackClickListener() {
                @Override
                public void onSelect(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    try {
                        // The chosen reason's id is sent, not its text. which is the index the
                        // dialog reports into rejectedReasonList.
                        jsonObject.put("rejection_remarks", rejectedReasonList.get(which).getId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callPostData("api/regularization_action", jsonObject, true, false);
                }
            }).show();
        } else if (action.equals("1")) {
            // The flag comes from the latest list reply, so it reflects the last page loaded.
            if (approvalReasonFlag == 1) {
                new ListDialog(RegularizeApprovalActivity.this, getString(R.string.reason_for_approval), approvalReasonList, new DialogCallBackClickListener() {
                    @Override
                    public void onSelect(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        try {
                            // Same scheme as a rejection: the id at the picked index of
                            // approvalReasonList.
                            jsonObject.put("approval_remarks", approvalReasonList.get(which).getId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callPostData("api/regularization_action", jsonObject, true, false);
                    }
                }).show();
            } else {
                // Without the flag, approval is posted at once with only the action and id.
                callPostData("api/regularization_action", jsonObject, true, false);
            }
        }
    }

    //Filter
    @SuppressLint({"SetTextI18n", "Recycle"})
    private void applyFilter(boolean showLoader) {
        // The loader is shown only when asked for. Search and scroll-paging loads run without one.
        if (showLoader)
            lanvitiaProgressDialog = LanvitiaProgressDialog.showLoader(this, false);
        //Selected Values
        JSONObject requestParams = new JSONObject();
        try {
            // The date filter sends its option id as filter_type. The from and to dates are added
            // only when from_date is non-empty, that is, when the filter screen returned a date
            // range.
            if (filterID_Date.size() > 0) {
                requestParams.put("filter_type", filterID_Date.get(0).get("id"));
                if (!filterID_Date.get(0).get("from_date").equals("")) {
                    requestParams.put("from", filterID_Date.get(0).get("from_date"));
                    requestParams.put("to", filterID_Date.get(0).get("to_date"));
                }
            }

            //Shift
            if (filterID_Shift.size() > 0) {
                // Shift ids are sent in the order they were picked, including any repeats.
                JSONArray jsonArray = new JSONArray();
                for (HashMap<String, String> dataMap : filterID_Shift)
                    jsonArray.put(dataMap.get("id"));
                requestParams.put("shifts", jsonArray);
            }
            //Pages
            requestParams.put("page_no", String.valueOf(page));
            // Paging values are sent as strings, not numbers.
            requestParams.put("per_page_count", String.valueOf(LIMIT));
            requestParams.put("search", searchText);
            requestParams.put("NO_ALERT", "NO_ALERT");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            lanvitiaDataHelper.postEnData(new String[]{"api/get_regularization_request_list"}, requestParams, lanvitiaProgressDialog, new LanvitiaDataCallback() {
                @Override
                public void onSuccess(String result) {
                    // A reply is dropped while the helper reports a cancel, so a reply to an older
                    // search does not overwrite the list.
                    if (!lanvitiaDataHelper.getCancelStatus()) {
                        TLRegularizeResponse regularizeResponse = new Gson().fromJson(NativeUtils.getJsonReader(result), TLRegularizeResponse.class);
                        if (regularizeResponse != null) {
                            if (regularizeResponse.getStatus()) {
                                // Page 1 replaces the rows and later pages append them. After page
                                // 2 with LIMIT 15, the list holds up to 30 rows.
                                if (page == 1)
                                    attendanceRegularizationLists.clear();
                                attendanceRegularizationLists.addAll(regularizeResponse.getAttendanceRegularizationList());
                                // The reason lists and the approval flag are replaced on every
                                // successful reply, so the dialogs always use the latest server
                                // values.
                                approvalReasonList.clear();
                                rejectedReasonList.clear();
                                approvalReasonFlag = regularizeResponse.getGetApprovalReasonFlag();
                                approvalReasonList.addAll(regularizeResponse.getApprovalReasons());
                                rejectedReasonList.addAll(regularizeResponse.getReasons());
                                approveAllMessage = regularizeResponse.getApproveAllMessage();
                                // The empty state is decided only on page 1. Here approve all is
                                // hidden, and the check below can only keep it hidden.
                                if (attendanceRegularizationLists.size() <= 0 && page == 1) {
                                    ll_empty.setVisibility(View.VISIBLE);
                                    tv_approve_all.setVisibility(View.GONE);
                                } else {
                                    ll_empty.setVisibility(View.GONE);
                                }

                                //Approve All Flag
                                if (regularizeResponse.getApproveAllFlag() == 1 && attendanceRegularizationLists.size() > 0) {
                                    tv_approve_all.setVisibility(View.VISIBLE);
                                } else {
                                    tv_approve_all.setVisibility(View.GONE);
                                }
                                //Upper Filter Name
                                tv_date.setText(regularizeResponse.getFilterName().equals("") ? filterType : regularizeResponse.getFilterName());
                                // Example: totalCount 40 with LIMIT 15. After page 1 (15 rows) and
                                // page 2 (30 rows) the flag stays true. Page 3 brings the list to
                                // 40, so it turns false and scrolling stops asking for pages.
                                myLoading = true;
                                if (attendanceRegularizationLists.size() >= regularizeResponse.getTotalCount().intValue()) {
                                    myLoading = false;
                                }
                                //Data Changed
                                if (regularizeApprovalAdapter != null)
                                    regularizeApprovalAdapter.notifyDataSetChanged();
                            } else {
                                // A status of false, like a null reply below, shows no list
                                // changes and only calls successNoAlert.
                                NativeUtils.successNoAlert(RegularizeApprovalActivity.this);
                            }
                        } else {
                            NativeUtils.successNoAlert(RegularizeApprovalActivity.this);
                        }

                    }
                }

                @Override
                public void onFailure(String apiName, String result) {
                    // When a later page fails, the page is stepped back and myLoading is set
                    // again, so the next scroll retries the same page. A page-1 failure or a
                    // cancelled request leaves both unchanged.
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

    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccessResponse(String url, String result) {
        // Replies to callPostData are dispatched by the endpoint path they were sent to.
        switch (url) {
            case "api/regularization_action": {
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(result), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        // List changes wait until the user confirms the server's message dialog.
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // Nothing in the list changes when no row position was ever
                                // stored.
                                if (listSelectedPosition >= 0) {
                                    LanvitiaSessionManager.tlUpdateFlag = "R";
                                    // The stored row is removed only when the list is non-empty
                                    // and the position does not equal the list size.
                                    if (attendanceRegularizationLists.size() > 0)
                                        if (attendanceRegularizationLists.size() != listSelectedPosition)
                                            attendanceRegularizationLists.remove(listSelectedPosition);
                                    if (regularizeApprovalAdapter != null)
                                        regularizeApprovalAdapter.notifyDataSetChanged();

                                    // When three or fewer rows remain, page 1 is reloaded with the
                                    // loader. A short list may not fill the screen, so a scroll
                                    // would never trigger the next page. While more pages remain,
                                    // the removal shifts them on the server, so page 1 is reloaded
                                    // too.
                                    if (attendanceRegularizationLists.size() <= 3 || myLoading) {
                                        page = 1;
                                        myLoading = false;
                                        applyFilter(true);
                                    }
                                    // The empty state is refreshed from the list as it is now,
                                    // after the removal. A reload started above changes it again
                                    // when its reply arrives.
                                    if (attendanceRegularizationLists.size() <= 0) {
                                        ll_empty.setVisibility(View.VISIBLE);
                                        tv_approve_all.setVisibility(View.GONE);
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
                        NativeUtils.successNoAlert(RegularizeApprovalActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(RegularizeApprovalActivity.this);
                }
                break;
            }
            case "api/regularization_approve_all": {
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(result), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // After approve all, confirming sets the shared session flag to
                                // "R" and closes the screen instead of reloading it.
                                LanvitiaSessionManager.tlUpdateFlag = "R";
                                finish();
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {

                            }
                        });
                    } else {
                        NativeUtils.successNoAlert(RegularizeApprovalActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(RegularizeApprovalActivity.this);
                }
                break;
            }
        }
    }

    @SuppressLint({"SetTextI18n", "InflateParams"})
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case FILTER_DATE:
                if (resultCode == RESULT_OK) {
                    // A new date pick replaces the earlier one. A missing range extra is stored as
                    // "", which applyFilter treats as having no from and to dates.
                    filterID_Date.clear();
                    HashMap<String, String> filterData = new HashMap<>();
                    filterData.put("type", "DATE");
                    filterData.put("title", data.getStringExtra(FILTER_VALUES));
                    filterData.put("id", data.getStringExtra(FILTER_ID));
                    filterData.put("from_date", data.hasExtra(FILTER_FROM_DATE) ? data.getStringExtra(FILTER_FROM_DATE) : "");
                    filterData.put("to_date", data.hasExtra(FILTER_TO_DATE) ? data.getStringExtra(FILTER_TO_DATE) : "");
                    filterID_Date.add(filterData);
                    // Only the chips are redrawn here. The list reloads when the user taps Apply.
                    addFilterDateOption();
                }
                break;
            case FILTER_SHIFT:
                if (resultCode == RESULT_OK) {
                    // A shift pick is appended to the earlier picks, not put in their place.
                    HashMap<String, String> filterData = new HashMap<>();
                    filterData.put("type", "SHIFT");
                    filterData.put("title", data.getStringExtra(FILTER_VALUES));
                    filterData.put("id", data.getStringExtra(FILTER_ID));
                    filterID_Shift.add(filterData);
                    addFilterShiftOption();
                }
                break;
            case INTENT_DETAIL:
                if (resultCode == RESULT_OK) {
                    // The detail screen returns the position it was given in callApprovalDetail,
                    // and that row is removed locally. While more pages remain, the removal
                    // shifts them on the server, so page 1 is reloaded.
                    attendanceRegularizationLists.remove(data.getIntExtra("POSITION", -1));
                    if (regularizeApprovalAdapter != null)
                        regularizeApprovalAdapter.notifyDataSetChanged();
                    // The list is reloaded from page 1 only while more pages remain. Otherwise the
                    // local removal is final.
                    if (myLoading) {
                        page = 1;
                        myLoading = false;
                        applyFilter(true);
                    }
                    // The empty state is based on the local list after the removal. Unlike the
                    // action path, approve all is not hidden here.
                    if (attendanceRegularizationLists.size() <= 0) {
                        ll_empty.setVisibility(View.VISIBLE);
                    } else {
                        ll_empty.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    private void addFilterDateOption() {
        // The chips are rebuilt from scratch on every call, so each finalI matches the entry's
        // current index in filterID_Date.
        ll_attendance_filter_date.removeAllViews();
        if (filterID_Date.size() > 0)
            ll_attendance_filter_date.setVisibility(View.VISIBLE);
        else
            ll_attendance_filter_date.setVisibility(View.GONE);
        // filterType is reset to "All" and then ends as the last date title. Removing the date
        // chip therefore puts the header fallback back to "All".
        filterType = "All";
        for (int i = 0; i < filterID_Date.size(); i++) {
            final View view = LayoutInflater.from(this).inflate(R.layout.row_filter_selections, null, false);
            TextView tv_filter_date_text = view.findViewById(R.id.tv_filter_shiftText);
            filterType = filterID_Date.get(i).get("title");
            tv_filter_date_text.setText(filterID_Date.get(i).get("title"));
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a chip removes its entry and redraws the chips. The list is not
                    // reloaded until Apply.
                    filterID_Date.remove(finalI);
                    ll_attendance_filter_date.removeView(view);
                    addFilterDateOption();
                }
            });
            ll_attendance_filter_date.addView(view);
        }
    }

    private void addFilterShiftOption() {
        // Same rebuild pattern as the date chips, over filterID_Shift, but it does not touch
        // filterType.
        ll_attendance_filter_shift.removeAllViews();
        if (filterID_Shift.size() > 0)
            ll_attendance_filter_shift.setVisibility(View.VISIBLE);
        else
            ll_attendance_filter_shift.setVisibility(View.GONE);
        for (int i = 0; i < filterID_Shift.size(); i++) {
            final View view = LayoutInflater.from(this).inflate(R.layout.row_filter_selections, null, false);
            TextView tv_filter_shift_text = view.findViewById(R.id.tv_filter_shiftText);
            tv_filter_shift_text.setText(filterID_Shift.get(i).get("title"));
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // finalI is valid because every removal is followed by a full rebuild, which
                    // renumbers the chips.
                    filterID_Shift.remove(finalI);
                    ll_attendance_filter_shift.removeView(view);
                    addFilterShiftOption();
                }
            });
            ll_attendance_filter_shift.addView(view);
        }
    }

    @Override
    protected void onDestroy() {
        // The last loader is dismissed before the activity goes, so the dialog does not outlive
        // its window.
        LanvitiaProgressDialog.dismissLoader(lanvitiaProgressDialog);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter panel. It leaves the screen only when the panel is
        // hidden.
        if (ll_attendance_filter.isShown())
            ll_attendance_filter.setVisibility(View.GONE);
        else {
            // When opened from a push, back opens the dashboard and finishes this screen instead
            // of popping back.
            if (fromPush) {
                startActivity(new Intent(this, DashboardActivity.class));
                finish();
            } else
                super.onBackPressed();
        }

    }

    /**
     * Required base-class hooks. This screen does nothing with permission results or location
     * responses, and it reports false from callLocationMain.
     */
    @Override
    public void onRequestPermissionsResult(boolean isGranted, int requestCode) {
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onFailureResponse(String url, String response) {

    }


}
