/*
 * Lists absent records awaiting approval, LIMIT rows per page, and sends approve, reject or
 * approve-all actions for them. initViews wires the views and fetches page 1. applyFilter posts
 * the list request, and onSuccessResponse routes each reply by its endpoint. List pages are merged
 * into absentList, which the adapter also holds. Action replies either remove the handled row or
 * close the screen. page and myLoading drive paging: the scroll listener asks for the next page
 * only while myLoading is true, and onFailureResponse steps back a refused page. A date filter
 * picked on another screen is kept in filterID_Date and sent with every list request.
 */
package com.lanvitia.peopledesk.teamleader.approval.absent;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.tl_activitys.WeekOffApprovalListResponse;
import com.lanvitia.peopledesk.teamleader.FilterOptionActivity;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows reach this class through approvalListener (the adapter's buttons) and callDetail (a row
 * tap). Both work on absentList positions, so each removal here is followed by
 * notifyDataSetChanged, which keeps the bound positions current.
 */
public class AbsentApprovalActivity extends LanvitiaBaseActivity implements AbsentApprovalAdapter.ApprovalListener {

    ImageView iv_attendance_filter;
    TextView tv_date;
    /**
     * Scroll counters, refreshed on every scroll event and read only inside the scroll listener.
     */
    private int visibleItemCount;
    private int totalItemCount;
    RecyclerView rv_recycle_week_off;
    private int pastVisiblesItems;
    /**
     * Label shown in tv_date when the server sends an empty filter name. addFilterDateOption
     * resets it to All, then sets it to the chosen filter's title.
     */
    String filterType = "All";
    AbsentApprovalAdapter absentApprovalAdapter;
    TextView tv_approve_all;
    /**
     * Confirmation text for approve-all, taken from the latest list reply and shown in the yes/no
     * alert.
     */
    String approveAllMessage = "";
    /**
     * Request code for the filter screen; the four public keys below read the extras in its
     * result.
     */
    private static final int FILTER_DATE = 100;
    public static final String FILTER_VALUES = "FILTER_OPTIONS";
    public static final String FILTER_ID = "FILTER_OPTIONS_ID";
    public static final String FILTER_FROM_DATE = "FILTER_FROM_DATE";
    public static final String FILTER_TO_DATE = "FILTER_TO_DATE";

    private LinearLayout ll_attendance_filter;
    private GridLayout ll_attendance_filter_date;
    /**
     * Rows on screen. The same list object is handed to the adapter, so it is cleared and refilled
     * in place rather than replaced.
     */
    List<WeekOffApprovalListResponse.ApprovalFilterlist> absentList = new ArrayList<>();
    /**
     * Reasons offered when rejecting, replaced from every successful list reply.
     */
    List<ListDialogResponse> rejectedReasonList = new ArrayList<>();
    /**
     * 1 means approving first needs a reason from approvalReasonList; any other value sends the
     * approval at once.
     */
    private int approvalReasonFlag = 0;
    private List<ListDialogResponse> approvalReasonList = new ArrayList<>();
    private LinearLayout ll_empty;

    /**
     * 1-based page number sent with each list request, with LIMIT rows asked per page.
     */
    private int page = 1;
    private int LIMIT = 15;
    /**
     * True only while the server holds rows not yet loaded and no next-page request is pending.
     * The scroll listener clears it before asking, so one burst of scrolling sends one request.
     */
    private boolean myLoading = false;
    /**
     * Row index of the last approve or reject tap, -1 until one happens. The action reply removes
     * this row.
     */
    private int listSelectedPosition = -1;
    public static final int INTENT_DETAIL = 101;
    /**
     * Holds at most one filter map, because each filter result clears the list before adding. Keys
     * are type, title, id, from_date and to_date.
     */
    private List<HashMap<String, String>> filterID_Date = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is handed to the base class's two-argument onCreate rather than set here.
        super.onCreate(savedInstanceState, R.layout.activity_week_off);
    }

    @Override
    public void onSuccessResponse(String url, String response) {
        // Replies are routed by the endpoint they answer.
        switch (url) {
            case "api/am_off_absent_approval_list":
                WeekOffApprovalListResponse weekOffApprovalListResponse = new Gson().fromJson(NativeUtils.getJsonReader(response), WeekOffApprovalListResponse.class);
                // A null parse result, like a false status, ends in the no-alert path without
                // touching the rows.
                if (weekOffApprovalListResponse != null) {
                    if (weekOffApprovalListResponse.getStatus()) {
                        approveAllMessage = weekOffApprovalListResponse.getApproveAllMessage();
                        approvalReasonFlag = weekOffApprovalListResponse.getGetApprovalReasonFlag();
                        // Reason lists and flags are replaced, not appended, on every page, so the
                        // latest reply wins.
                        approvalReasonList.clear();
                        approvalReasonList.addAll(weekOffApprovalListResponse.getApprovalReasons());
                        rejectedReasonList.clear();
                        rejectedReasonList.addAll(weekOffApprovalListResponse.getReaons());

                        // Page 1 replaces the rows, whether it comes from the first load, a filter
                        // apply or a refetch after an action. Later pages append.
                        if (page == 1)
                            absentList.clear();

                        absentList.addAll(weekOffApprovalListResponse.getApprovalFilterlist());

                        // The empty view appears only when the first page itself is empty. An
                        // empty later page leaves the loaded rows visible.
                        if (absentList.size() <= 0 && page == 1) {
                            ll_empty.setVisibility(View.VISIBLE);
                            rv_recycle_week_off.setVisibility(View.GONE);
                        } else {
                            ll_empty.setVisibility(View.GONE);
                            rv_recycle_week_off.setVisibility(View.VISIBLE);
                        }

                        // Approve-all is offered only when rows are present and the server flag is
                        // 1.
                        if (absentList.size() > 0 && weekOffApprovalListResponse.getApproveAllFlag() == 1) {
                            tv_approve_all.setVisibility(View.VISIBLE);
                        } else {
                            tv_approve_all.setVisibility(View.GONE);
                        }

                        if (absentApprovalAdapter != null)
                            absentApprovalAdapter.notifyDataSetChanged();

                        tv_date.setVisibility(View.VISIBLE);
                        // Shows the server's filter name, or filterType when that name is empty.
                        tv_date.setText(weekOffApprovalListResponse.getFilterName().equals("") ? filterType : weekOffApprovalListResponse.getFilterName());
                        // Paging goes on while fewer rows are held than the server total. With
                        // total 40 and LIMIT 15, sizes 15 and 30 keep it true; reaching 40 after
                        // page 3 sets it false.
                        myLoading = absentList.size() < weekOffApprovalListResponse.getTotal();
                    } else {
                        // A refused next page is stepped back so that scrolling asks for it again.
                        onFailureResponse(url, response);
                        NativeUtils.successNoAlert(this);
                    }
                } else
                    NativeUtils.successNoAlert(this);
                break;
            case "api/am_off_absent_action":
                SuccessResult weekOffActionResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (weekOffActionResult != null) {
                    if (weekOffActionResult.getStatus()) {
                        // The row is removed only after the user acknowledges the result alert.
                        commonHepAlertCallBack(weekOffActionResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialogInterface) {
                                // Guards against the starting value -1, when no row was picked.
                                if (listSelectedPosition >= 0) {
                                    // Sets the shared session flag to R, the same value the
                                    // approve-all path sets.
                                    LanvitiaSessionManager.tlUpdateFlag = "R";
                                    absentList.remove(listSelectedPosition);
                                    if (absentApprovalAdapter != null)
                                        absentApprovalAdapter.notifyDataSetChanged();

                                    // With three or fewer rows left, or while more pages remain
                                    // on the server, the list is fetched again from page 1. When
                                    // that response arrives, it replaces the local rows.
                                    if(absentList.size() <= 3 || myLoading) {
                                        // Clearing myLoading stops the scroll listener from asking
                                        // for a later page during the refetch. page = 1 makes the
                                        // reply clear and refill the list.
                                        myLoading = false;
                                        page=1;
                                        applyFilter(true);
                                    }
                                    // The empty state is judged on the local rows right away,
                                    // before any refetch reply arrives.
                                    if (absentList.size() <= 0) {
                                        ll_empty.setVisibility(View.VISIBLE);
                                        rv_recycle_week_off.setVisibility(View.GONE);
                                    } else {
                                        ll_empty.setVisibility(View.GONE);
                                        rv_recycle_week_off.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            @Override
                            public void onNegative(DialogInterface dialogInterface) {

                            }
                        });
                    } else
                        NativeUtils.successNoAlert(this);
                } else
                    NativeUtils.successNoAlert(this);
                break;
            case "api/am_off_absent_approve_all":
                SuccessResult approveAllResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (approveAllResult != null) {
                    if (approveAllResult.getStatus()) {
                        commonHepAlertCallBack(approveAllResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialogInterface) {
                                // Every row is settled at once, so the screen closes instead of
                                // reloading, leaving the session flag set to R.
                                dialogInterface.dismiss();
                                LanvitiaSessionManager.tlUpdateFlag = "R";
                                finish();
                            }

                            @Override
                            public void onNegative(DialogInterface dialogInterface) {

                            }
                        });
                    } else
                        NativeUtils.successNoAlert(this);
                } else
                    NativeUtils.successNoAlert(this);
                break;
        }
    }

    @Override
    public void onFailureResponse(String methodType, String response) {
        // Only a list request past page 1 is undone. page goes back by one and myLoading is
        // re-armed, so reaching the end again repeats the same page. A failed first page or any
        // other endpoint changes nothing here.
        if ("api/am_off_absent_approval_list".equals(methodType) && page > 1) {
            page--;
            myLoading = true;
        }
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    protected void initViews() {

        setHeaderCustomActionBar(getString(R.string.act_apr_absent));
        rv_recycle_week_off = findViewById(R.id.rv_recycle_week_off);
        // Declared final because the scroll listener reads it.
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_recycle_week_off.setLayoutManager(mLayoutManager);
        rv_recycle_week_off.setItemAnimator(new DefaultItemAnimator());
        tv_date = findViewById(R.id.tv_date);
        absentApprovalAdapter = new AbsentApprovalAdapter(this, absentList, this);
        rv_recycle_week_off.setAdapter(absentApprovalAdapter);
        iv_attendance_filter = findViewById(R.id.iv_attendance_filter);
        ll_attendance_filter = findViewById(R.id.ll_attendance_filter);

        RelativeLayout rl_date_filter = findViewById(R.id.rl_date_filter);
        ImageView iv_attendance_filter_close = findViewById(R.id.iv_attendance_filter_close);

        TextView tv_filter_apply = findViewById(R.id.tv_filter_apply);
        ll_attendance_filter_date = findViewById(R.id.ll_attendance_filter_date);
        ll_empty = findViewById(R.id.ll_empty);
        tv_approve_all = findViewById(R.id.tv_approve_all);

        rv_recycle_week_off.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                // Example: 15 rows loaded, 6 on screen, first visible at index 9. Then 6 + 9 = 15
                // reaches the total, and page 2 is requested with progress false.
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                if (myLoading) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        // Cleared before the request, so further scroll events wait for the reply
                        // to set it again.
                        myLoading = false;
                        page++;
                        applyFilter(false);
                    }
                }
            }
        });

        iv_attendance_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_attendance_filter.setVisibility(View.VISIBLE);
            }
        });

        // Tapping the open panel's own area hides it again.
        ll_attendance_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_attendance_filter.setVisibility(View.GONE);
            }
        });

        iv_attendance_filter_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_attendance_filter.setVisibility(View.GONE);
            }
        });

        rl_date_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the filter screen in DATE mode; its result is handled under FILTER_DATE in
                // onActivityResult.
                Intent intent = new Intent(AbsentApprovalActivity.this, FilterOptionActivity.class);
                intent.putExtra("FILTER_TYPE", "DATE");
                intent.putExtra("FILTER_FOR", "weekoff_approval");
                startActivityForResult(intent, FILTER_DATE);
            }
        });

        tv_filter_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applying restarts at page 1, so the reply replaces the list with filtered rows.
                // Choosing or removing a filter on its own sends nothing.
                ll_attendance_filter.setVisibility(View.GONE);
                page = 1;
                applyFilter(true);
            }
        });

        tv_approve_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for confirmation with the server's message, then posts an empty JSON body.
                NativeUtils.callNativeAlert(AbsentApprovalActivity.this, null, "", approveAllMessage, true, getString(R.string.yes), getString(R.string.no), new NativeDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialogInterface) {
                        callPostData("api/am_off_absent_approve_all", new JSONObject(), true, false);
                    }

                    @Override
                    public void onNegative(DialogInterface dialogInterface) {

                    }
                });
            }
        });
        // First load of page 1, with progress shown.
        applyFilter(true);
    }

    /**
     * Builds the list request body from the single stored filter and the current page, then posts
     * it. progress is true for user-started loads and false for scroll-triggered pages. With no
     * filter, only page and limit are sent. A filter with an empty from_date sends filter_type
     * alone; otherwise from and to go with it.
     */
    private void applyFilter(boolean progress) {
        JSONObject jsonObject = new JSONObject();

        try {
            if (filterID_Date.size() > 0) {
                jsonObject.put("filter_type", filterID_Date.get(0).get("id"));
                if (!filterID_Date.get(0).get("from_date").equals("")) {
                    jsonObject.put("from", filterID_Date.get(0).get("from_date"));
                    jsonObject.put("to", filterID_Date.get(0).get("to_date"));
                }
            }

            // Both go as strings, e.g. page "2" and limit "15".
            jsonObject.put("page", String.valueOf(page));
            jsonObject.put("limit", String.valueOf(LIMIT));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/am_off_absent_approval_list", jsonObject, progress, false);

    }

    /**
     * Redraws the filter chips from filterID_Date. filterType ends as the last chip's title, or
     * All when no chip remains.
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
            final View row = LayoutInflater.from(AbsentApprovalActivity.this).inflate(R.layout.row_filter_selections, null, false);
            TextView tv_filter_shiftText = row.findViewById(R.id.tv_filter_shiftText);
            filterType = filterID_Date.get(i).get("title");
            tv_filter_shiftText.setText(filterID_Date.get(i).get("title"));
            final int finalI = i;
            // Tapping a chip drops its entry and rebuilds all chips, so the index captured in
            // finalI is renewed each time. The list is not refetched until Apply.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filterID_Date.remove(finalI);
                    ll_attendance_filter_date.removeView(row);
                    addFilterDateOption();
                }
            });
            ll_attendance_filter_date.addView(row);
        }

    }

    @Override
    public void onRequestPermissionsResult(boolean allGranted, int reqCode) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case FILTER_DATE: {
                if (resultCode == RESULT_OK) {
                    // A new date filter replaces any earlier one. Missing from or to extras become
                    // empty strings, which applyFilter treats as no date range.
                    filterID_Date.clear();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("type", "DATE");
                    map.put("title", data.getStringExtra(FILTER_VALUES));
                    map.put("id", data.getStringExtra(FILTER_ID));
                    map.put("from_date", data.hasExtra(FILTER_FROM_DATE) ? data.getStringExtra(FILTER_FROM_DATE) : "");
                    map.put("to_date", data.hasExtra(FILTER_TO_DATE) ? data.getStringExtra(FILTER_TO_DATE) : "");
                    filterID_Date.add(map);
                    addFilterDateOption();
                }
                break;
            }
            case INTENT_DETAIL: {
                if (resultCode == RESULT_OK) {
                    // POSITION is the row index that callDetail sent to the detail screen.
                    absentList.remove(data.getIntExtra("POSITION", -1));
                    if (absentApprovalAdapter != null)
                        absentApprovalAdapter.notifyDataSetChanged();
                    // While more pages remain, the list is fetched again from page 1.
                    if (myLoading) {
                        myLoading = false;
                        page = 1;
                        applyFilter(true);
                    }
                    // After a refetch page is already 1, so this shows the empty view only when no
                    // local rows remain.
                    if (absentList.size() <= 0 && page == 1) {
                        ll_empty.setVisibility(View.VISIBLE);
                        rv_recycle_week_off.setVisibility(View.GONE);
                    } else {
                        ll_empty.setVisibility(View.GONE);
                        rv_recycle_week_off.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
        }
    }

    /**
     * Opens the detail screen for a row. It sends the row's id as text and its position, so the
     * result can remove the same row.
     */
    public void callDetail(int position) {
        Intent intent = new Intent(AbsentApprovalActivity.this, AbsentApprovalDetailActivity.class);
        intent.putExtra("ABSENT_ID", String.valueOf(absentList.get(position).getId()));
        intent.putExtra("POSITION", position);
        startActivityForResult(intent, INTENT_DETAIL);
    }

    @Override
    public void approvalListener(WeekOffApprovalListResponse.ApprovalFilterlist mApprovalList, boolean isApprove, int position) {
        // Remembered so the action reply can remove this row.
        listSelectedPosition = position;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", isApprove ? 1 : 2);
            jsonObject.put("attendance_id", absentList.get(position).getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (isApprove) {
            if (approvalReasonFlag == 1) {
                new ListDialog(AbsentApprovalActivity.this, getString(R.string.reason_for_approval), approvalReasonList, new DialogCallBackClickListener() {
                    @Override
                    public void onSelect(DialogInterface dialogInterface, int index) {
                        dialogInterface.dismiss();
                        try {
                            // The approval reason id is sent as text; the rejection reason id goes
                            // as getId returns it.
                            jsonObject.put("approval_reason", String.valueOf(approvalReasonList.get(index).getId()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callPostData("api/am_off_absent_action", jsonObject, true, false);
                    }
                }).show();
            } else {
                callPostData("api/am_off_absent_action", jsonObject, true, false);
            }
        } else {
            // Rejecting always asks for a reason from the list the last list reply supplied.
            new ListDialog(this, getString(R.string.act_reg_remark_title), rejectedReasonList, new DialogCallBackClickListener() {
                @Override
                public void onSelect(DialogInterface dialogInterface, int index) {
                    dialogInterface.dismiss();
                    try {
                        jsonObject.put("rejection_reason", rejectedReasonList.get(index).getId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callPostData("api/am_off_absent_action", jsonObject, true, false);
                }
            }).show();
        }

    }
}
