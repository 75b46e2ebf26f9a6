/*
 * Shows one employee's pending session approvals (emp_id from the EMP_ID extra). Rows are fetched
 * fifteen at a time from api/session_approval_list, with an optional date filter picked in
 * FilterOptionActivity. Rows are resolved through api/approve_or_reject_session, with a reason
 * dialog when one is needed, or on the detail screen. approvalLists is the list the adapter draws
 * from. page and myLoading drive paging: myLoading is true only while the server holds more rows
 * and no page request is pending. Both are reset to page 1 whenever a removal shifts the server's
 * pages, and they are restored when a page request fails.
 */
package com.lanvitia.peopledesk.teamleader.approval.sessions;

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
import com.google.gson.stream.JsonReader;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.tl_activitys.SessionApprovalListResponse;
import com.lanvitia.peopledesk.teamleader.FilterOptionActivity;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EmpSessionListActivity extends LanvitiaBaseActivity {
    private TextView tv_date;
    private RecyclerView rv_seesion_list;
    private ImageView iv_attendance_filter;
    private LinearLayout ll_attendance_filter, ll_empty;
    private GridLayout ll_attendance_filter_date;
    /**
     * Request code for the date filter screen; its result is read in onActivityResult.
     */
    private static final int FILTER_DATE = 100;
    /**
     * Request code for the detail screen opened by callApprovalDetail.
     */
    public static final int INTENT_DETAIL = 101;
    /**
     * Label shown in tv_date when the server returns an empty filter name. addFilterDateOption
     * sets it to the last chip's title, or to "All" when there is no chip.
     */
    private String filterType = "All";
    /**
     * Taken from the page-1 response. When it is 1, approving a row first asks for a reason from
     * approvalReasonList.
     */
    private int approvalReasonFlag = 0;
    EmpSessionApprovalAdapter approvalAdapter;
    private List<ListDialogResponse> approvalReasonList = new ArrayList<>();
    private List<ListDialogResponse> rejection_reason = new ArrayList<>();
    private List<SessionApprovalListResponse.ApprovalList> approvalLists = new ArrayList<>();
    /**
     * page is 1-based. emp_id stays -1 when the EMP_ID extra is absent, and it is sent as given.
     */
    private int visibleItemCount = 0, totalItemCount = 0, pastVisiblesItems = 0, page = 1, emp_id = -1;
    /**
     * Rows per page, sent as per_page_count.
     */
    private int LIMIT = 15;
    /**
     * True when fewer rows are loaded than the server's total and no page request is in flight.
     * The scroll listener clears it before fetching, so a single page is requested at a time.
     */
    private boolean myLoading = false;
    /**
     * Index of the row whose approve or reject call is pending. It stays -1 until
     * callApproveReject runs.
     */
    private int listSelectedPosition = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_emp_session_list);
    }


    @Override
    public void onSuccessResponse(String api_action, String result) {
        // Each API action has its own branch. Any other action string is ignored.
        switch (api_action) {
            case "api/session_approval_list":
                Gson gson = new Gson();
                JsonReader reader = NativeUtils.getJsonReader(result);
                SessionApprovalListResponse response = gson.fromJson(reader, SessionApprovalListResponse.class);
                if (response != null) {
                    if (response.getStatus()) {
                        // Page 1 replaces the rows and both reason lists, while later pages only
                        // append rows. So a reload after a filter change does not mix old rows
                        // with new ones.
                        if (page == 1) {
                            approvalReasonList.clear();
                            rejection_reason.clear();
                            approvalLists.clear();
                            approvalReasonList.addAll(response.getApprovalReasons());
                            rejection_reason.addAll(response.getRejectReasons());
                            approvalReasonFlag = response.getGetApprovalReason();
                        }
                        approvalLists.addAll(response.getApprovalList());
                        // An empty filter name from the server falls back to the locally chosen
                        // label.
                        tv_date.setText(response.getFilterName().equals("") ? filterType : response.getFilterName());
                        if (approvalAdapter != null)
                            approvalAdapter.notifyDataSetChanged();

                        // The empty view is shown only when page 1 itself returned nothing.
                        if (approvalLists.size() <= 0 && page == 1) {
                            ll_empty.setVisibility(View.VISIBLE);
                            rv_seesion_list.setVisibility(View.GONE);
                        } else {
                            ll_empty.setVisibility(View.GONE);
                            rv_seesion_list.setVisibility(View.VISIBLE);
                        }
                        // For example, 15 rows loaded of a total of 40 gives true, so scrolling
                        // fetches page 2. 40 of 40 gives false and paging stops.
                        myLoading = approvalLists.size() < response.getTotalCount();
                    } else
                        NativeUtils.successNoAlert(this);
                } else
                    NativeUtils.successNoAlert(this);


                break;
            case "api/approve_or_reject_session":
                Gson gsonApprovalResponse = new Gson();
                JsonReader readerApprovalResponse = NativeUtils.getJsonReader(result);
                SuccessResult subserviceRes = gsonApprovalResponse.fromJson(readerApprovalResponse, SuccessResult.class);
                if (subserviceRes != null) {
                    if (subserviceRes.getStatus()) {
                        commonHepAlertCallBack(subserviceRes.getMessage(), new NativeDialogClickListener() {

                            @Override
                            public void onPositive(DialogInterface bn) {
                                // The row is dropped only when a position was recorded by
                                // callApproveReject.
                                if (listSelectedPosition >= 0) {
                                    LanvitiaSessionManager.tlUpdateFlag = "F";
                                    approvalLists.remove(listSelectedPosition);
                                    if (approvalAdapter != null)
                                        approvalAdapter.notifyDataSetChanged();

                                    // With 3 or fewer rows left, or more rows still on the server
                                    // (whose pages shift after the removal), the list is reloaded
                                    // from page 1 rather than waiting for a scroll.
                                    if (approvalLists.size() <= 3 || myLoading) {
                                        page = 1;
                                        myLoading = false;
                                        applyFilter(true);
                                    }

                                    // The recycler view stays visible here; only the empty view
                                    // toggles.
                                    if (approvalLists.size() <= 0)
                                        ll_empty.setVisibility(View.VISIBLE);
                                    else
                                        ll_empty.setVisibility(View.GONE);
                                }

                            }

                            @Override
                            public void onNegative(DialogInterface bn) {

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
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar("Session approval");
        // The -1 default also applies when the extra exists but is not an int.
        if (getIntent().hasExtra("EMP_ID"))
            emp_id = getIntent().getIntExtra("EMP_ID", -1);
        tv_date = (TextView) findViewById(R.id.tv_date);
        rv_seesion_list = (RecyclerView) findViewById(R.id.rv_session_list);
        iv_attendance_filter = (ImageView) findViewById(R.id.iv_attendance_filter);
        ll_attendance_filter = (LinearLayout) findViewById(R.id.ll_attendance_filter);
        RelativeLayout rl_date_filter = (RelativeLayout) findViewById(R.id.rl_date_filter);
        ImageView iv_attendance_filter_close = (ImageView) findViewById(R.id.iv_attendance_filter_close);
        TextView tv_filter_apply = (TextView) findViewById(R.id.tv_filter_apply);
        ll_attendance_filter_date = (GridLayout) findViewById(R.id.ll_attendance_filter_date);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);


        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(EmpSessionListActivity.this);
        rv_seesion_list.setLayoutManager(mLayoutManager);
        rv_seesion_list.setItemAnimator(new DefaultItemAnimator());
        approvalAdapter = new EmpSessionApprovalAdapter(EmpSessionListActivity.this, approvalLists);
        rv_seesion_list.setAdapter(approvalAdapter);

        // Fires when the last row comes into view. For example, 5 children shown, first visible 10
        // and 15 items in all gives 15 >= 15, so page 2 is requested. Clearing myLoading first
        // stops the repeated onScrolled calls from sending duplicate requests.
        rv_seesion_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                if (myLoading && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                    myLoading = false;
                    page++;
                    applyFilter(false);
                }
            }
        });


        iv_attendance_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_attendance_filter.setVisibility(View.VISIBLE);
            }
        });
        // Tapping the overlay itself hides it without applying the filter.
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

        // Opens the date picker screen; the chosen filter comes back under FILTER_DATE.
        rl_date_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent iFilterdate = new Intent(EmpSessionListActivity.this, FilterOptionActivity.class);
                iFilterdate.putExtra("FILTER_TYPE", "DATE");
                iFilterdate.putExtra("FILTER_FOR", "employee_session_approval");
                startActivityForResult(iFilterdate, FILTER_DATE);
            }
        });
        // Changing the filter invalidates the paging, so the list restarts at page 1.
        tv_filter_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_attendance_filter.setVisibility(View.GONE);
                page = 1;
                applyFilter(true);
            }
        });


        // Initial load, page 1.
        applyFilter(true);

    }

    /**
     * Builds the list request. Only the first filter entry is read, and from/to are sent only when
     * from_date is non-empty. Page values are sent as strings. forProgress is passed straight to
     * callPostData: true for page-1 reloads and false for scroll pages.
     */
    private void applyFilter(boolean forProgress) {
        JSONObject jObjfilter_type = new JSONObject();
        try {
            if (filterID_Date.size()>0) {
                jObjfilter_type.put("filter_type", filterID_Date.get(0).get("id"));
                if (!filterID_Date.get(0).get("from_date").equals("")) {
                    jObjfilter_type.put("from", filterID_Date.get(0).get("from_date"));
                    jObjfilter_type.put("to", filterID_Date.get(0).get("to_date"));
                }
            }
            jObjfilter_type.put("emp_id", emp_id);
            jObjfilter_type.put("page_no", String.valueOf(page));
            jObjfilter_type.put("per_page_count", String.valueOf(LIMIT));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // api call----------------------
        callPostData("api/session_approval_list", jObjfilter_type, forProgress, false);
    }

    /**
     * Holds at most one entry, because a FILTER_DATE result clears it before adding. Its keys are
     * type, title, id, from_date and to_date.
     */
    private List<HashMap<String, String>> filterID_Date = new ArrayList<>();

    /**
     * Rebuilds the filter chips from filterID_Date. Tapping a chip removes its entry and rebuilds
     * the chips. No reload happens until Apply is pressed.
     */
    private void addFilterDateOption() {
        ll_attendance_filter_date.removeAllViews();
        if (filterID_Date.size() > 0)
            ll_attendance_filter_date.setVisibility(View.VISIBLE);
        else
            ll_attendance_filter_date.setVisibility(View.GONE);
        filterType = "All";
        for (int i = 0; i < filterID_Date.size(); i++) {
            View view = LayoutInflater.from(EmpSessionListActivity.this).inflate(R.layout.row_filter_selections, null, false);
            TextView filterText = (TextView) view.findViewById(R.id.tv_filter_shiftText);
            filterType = filterID_Date.get(i).get("title");
            filterText.setText(filterID_Date.get(i).get("title"));
            // A copy of the loop index is needed so the click listener can capture it.
            int position = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    filterID_Date.remove(position);
                    ll_attendance_filter_date.removeView(view);
                    addFilterDateOption();
                }
            });
            ll_attendance_filter_date.addView(view);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent iData) {
        super.onActivityResult(requestCode, resultCode, iData);

        // POSITION is the index sent by callApprovalDetail. The row at that index is dropped when
        // the detail screen reports RESULT_OK, and page 1 is reloaded while more pages remain,
        // since the removal shifts them on the server.
        if (requestCode == INTENT_DETAIL) {
            if (resultCode == RESULT_OK) {
                int position = iData.getIntExtra("POSITION", -1);
                approvalLists.remove(position);
                if (approvalAdapter != null)
                    approvalAdapter.notifyDataSetChanged();
                if (myLoading) {
                    page = 1;
                    myLoading = false;
                    applyFilter(true);
                }
                if (approvalLists.size() <= 0 && page == 1) {
                    ll_empty.setVisibility(View.VISIBLE);
                    rv_seesion_list.setVisibility(View.GONE);
                } else {
                    ll_empty.setVisibility(View.GONE);
                    rv_seesion_list.setVisibility(View.VISIBLE);
                }

            }
        } else if (requestCode == FILTER_DATE) {
            if (resultCode == RESULT_OK) {
                // A new date result replaces the previous filter. Missing from/to extras become
                // "", which makes applyFilter leave out the date range.
                filterID_Date.clear();
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "DATE");
                map.put("title", iData.getStringExtra(FILTER_VALUES));
                map.put("id", iData.getStringExtra(FILTER_ID));
                map.put("from_date", iData.hasExtra(FILTER_FROM_DATE) ? iData.getStringExtra(FILTER_FROM_DATE) : "");
                map.put("to_date", iData.hasExtra(FILTER_TO_DATE) ? iData.getStringExtra(FILTER_TO_DATE) : "");
                filterID_Date.add(map);
                // Only the chips are refreshed; the list reloads when Apply is pressed.
                addFilterDateOption();
            }
        }
    }


    /**
     * Extra keys read from the filter screen's result.
     */
    public static final String FILTER_ID = "FILTER_OPTIONS_ID";
    public static final String FILTER_VALUES = "FILTER_OPTIONS";
    public static final String FILTER_FROM_DATE = "FILTER_FROM_DATE";
    public static final String FILTER_TO_DATE = "FILTER_TO_DATE";

    /**
     * For action "2" (reject), a rejection reason is always asked for first. For "1" (approve), a
     * reason is asked for only when approvalReasonFlag is 1. Any other action sends nothing.
     * reason_id is added to the captured request body once a reason is picked. The position is
     * stored so the success handler can drop that row.
     */
    public void callApproveReject(String action, String type, String approval_id, int listSelectedPosition) {
        this.listSelectedPosition = listSelectedPosition;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", action);
            jsonObject.put("type", type);
            jsonObject.put("approval_id", approval_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (action.equals("2")) {
            new ListDialog(EmpSessionListActivity.this, getString(R.string.act_reg_remark_title), rejection_reason, new DialogCallBackClickListener() {
                @Override
                public void onSelect(DialogInterface dialog, int position) {
                    dialog.dismiss();
                    try {
                        jsonObject.put("reason_id", String.valueOf(rejection_reason.get(position).getId()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callPostData("api/approve_or_reject_session", jsonObject, true, false);
                }
            }).show();
        } else if (action.equals("1")) {
            if (approvalReasonFlag == 1) {
                new ListDialog(EmpSessionListActivity.this, getString(R.string.reason_for_approval), approvalReasonList, new DialogCallBackClickListener() {
                    @Override
                    public void onSelect(DialogInterface dialog, int position) {
                        dialog.dismiss();
                        try {
                            jsonObject.put("reason_id", String.valueOf(approvalReasonList.get(position).getId()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callPostData("api/approve_or_reject_session", jsonObject, true, false);
                    }
                }).show();
            } else {
                callPostData("api/approve_or_reject_session", jsonObject, true, false);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(boolean allGranted, int requestCode) {

    }

    /**
     * A failed scroll page rolls paging back so the next scroll retries it. For example, if page 3
     * fails, page becomes 2 and myLoading is true, so the next scroll requests page 3 again. A
     * failed page-1 load changes nothing.
     */
    @Override
    public void onFailureResponse(String api_action, String result) {
        if ("api/session_approval_list".equals(api_action) && page > 1) {
            page = page - 1;
            myLoading = true;
        }
    }

    /**
     * The row index travels as POSITION and is read back in onActivityResult to remove that row.
     */
    public void callApprovalDetail(String id, int position, String type, String sess_name) {
        Intent detail_intent = new Intent(EmpSessionListActivity.this, EmpSessionAttendanceDetail.class);
        detail_intent.putExtra("SESSION_APPROVAL_ID", id);
        detail_intent.putExtra("SESSION_NAME", sess_name);
        detail_intent.putExtra("POSITION", position);
        detail_intent.putExtra("TYPE", type);
        startActivityForResult(detail_intent, INTENT_DETAIL);
    }
}
