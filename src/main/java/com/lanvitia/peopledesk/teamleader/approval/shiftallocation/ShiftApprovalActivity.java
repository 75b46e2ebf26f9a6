/*
 * Shows a paged list of shift-change requests that a team leader can approve or reject, backed by
 * a list endpoint and an action endpoint. applyFilter posts the current page, the limit and an
 * optional date filter. onSuccessResponse fills shiftAllocationList, which the adapter shares by
 * reference, and sets myLoading when the server holds more rows than are shown; the scroll
 * listener reads that flag to request the next page. Single actions arrive through
 * approvalListener, sometimes after a reason dialog, and approve-all through callApproveAll. Both
 * post to the action endpoint, whose success handler either finishes the screen or removes one row
 * and may reload from page 1.
 */
package com.lanvitia.peopledesk.teamleader.approval.shiftallocation;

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

import androidx.annotation.NonNull;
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

public class ShiftApprovalActivity extends LanvitiaBaseActivity implements ShiftApprovalAdapter.ApprovalListener {

    ImageView iv_attendance_filter;
    RecyclerView rv_recycle_week_off;

    TextView tv_approve_all, tv_date;
    ShiftApprovalAdapter weekOffApprovalAdapter;
    /**
     * Request codes that let onActivityResult tell a returning filter screen from a returning
     * detail screen.
     */
    private static final int FILTER_DATE = 100;
    public static final int INTENT_DETAIL = 101;
    /**
     * Extra keys under which the FILTER_DATE result is read in onActivityResult.
     */
    public static final String FILTER_FROM_DATE = "FILTER_FROM_DATE";
    public static final String FILTER_ID = "FILTER_OPTIONS_ID";
    public static final String FILTER_TO_DATE = "FILTER_TO_DATE";
    public static final String FILTER_VALUES = "FILTER_OPTIONS";

    /**
     * filterType is the label tv_date falls back to when the server sends an empty filter name;
     * approveAllMessage is the confirmation text taken from the last list response.
     */
    String filterType = "All", approveAllMessage = "";

    /**
     * Shared by reference with the adapter, so every change here must be followed by
     * notifyDataSetChanged for the rows to match.
     */
    List<WeekOffApprovalListResponse.ApprovalFilterlist> shiftAllocationList = new ArrayList<>();
    List<ListDialogResponse> rejectedReasonList = new ArrayList<>();

    /**
     * approvalReasonFlag comes from each list response; when it is 1, approving first asks for a
     * reason from approvalReasonList.
     */
    private int approvalReasonFlag = 0, pastVisiblesItems;
    private List<ListDialogResponse> approvalReasonList = new ArrayList<>();

    /**
     * page is 1-based and is sent with LIMIT rows per request, so page 3 asks for rows 31 to 45.
     */
    private int page = 1, LIMIT = 15, visibleItemCount, totalItemCount;
    /**
     * True only while the server reports more rows than are loaded and no next-page request is
     * waiting; the scroll listener clears it before requesting, and the list response or a failed
     * page sets it again.
     */
    private boolean myLoading = false;
    /**
     * Index of the row the last single approve or reject targets; it stays -1 until one is made,
     * and the action success handler removes that index.
     */
    private int listSelectedPosition = -1;
    private LinearLayout ll_attendance_filter, ll_empty;
    private GridLayout ll_attendance_filter_date;

    /**
     * Holds at most one map, because the FILTER_DATE branch clears it before adding; the keys are
     * type, title, id, from_date and to_date.
     */
    private List<HashMap<String, String>> filterID_Date = new ArrayList<>();
    /**
     * Tells the action success handler whether to close the screen (approve-all) or remove a
     * single row.
     */
    private boolean approveAllFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_shift_approval_page);
    }

    @Override
    protected void initViews() {

        setHeaderCustomActionBar(getString(R.string.shift_approval));

        rv_recycle_week_off = findViewById(R.id.rv_recycle_week_off);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rv_recycle_week_off.setLayoutManager(mLayoutManager);
        rv_recycle_week_off.setItemAnimator(new DefaultItemAnimator());
        tv_date = findViewById(R.id.tv_date);

        weekOffApprovalAdapter = new ShiftApprovalAdapter(shiftAllocationList, ShiftApprovalActivity.this, ShiftApprovalActivity.this);
        rv_recycle_week_off.setAdapter(weekOffApprovalAdapter);

        iv_attendance_filter = findViewById(R.id.iv_attendance_filter);
        ll_attendance_filter = findViewById(R.id.ll_attendance_filter);
        RelativeLayout rlDateFilter = findViewById(R.id.rl_date_filter);

        ImageView ivFilterClose = findViewById(R.id.iv_attendance_filter_close);

        TextView tvFilterApply = findViewById(R.id.tv_filter_apply);

        ll_attendance_filter_date = findViewById(R.id.ll_attendance_filter_date);
        ll_empty = findViewById(R.id.ll_empty);

        tv_approve_all = findViewById(R.id.tv_approve_all);

        // Pages forward when the last loaded row comes into view; with 15 rows loaded, 6 visible
        // and the first visible at index 9, 6 + 9 = 15 >= 15, so page 2 is requested.
        rv_recycle_week_off.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                // Clearing myLoading before the request stops later scroll events from asking for
                // the same page again while the first request is still waiting.
                if (myLoading) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        //Do pagination.. i.e. fetch new data
                        myLoading = false;

                        page = page + 1;
                        applyFilter(false);
                    }
                }
            }
        });

        // The filter panel is an overlay; tapping its background or the close icon hides it
        // without applying anything.
        iv_attendance_filter.setOnClickListener(view -> ll_attendance_filter.setVisibility(View.VISIBLE));

        ll_attendance_filter.setOnClickListener(view -> ll_attendance_filter.setVisibility(View.GONE));

        ivFilterClose.setOnClickListener(view -> ll_attendance_filter.setVisibility(View.GONE));

        // The chosen date comes back under FILTER_DATE and only updates the chips; it takes effect
        // on the next Apply.
        rlDateFilter.setOnClickListener(view -> {
            Intent intent = new Intent(ShiftApprovalActivity.this, FilterOptionActivity.class);
            intent.putExtra("FILTER_TYPE", "DATE");
            intent.putExtra("FILTER_FOR", "weekoff_approval");
            startActivityForResult(intent, FILTER_DATE);
        });

        // Resetting to page 1 makes the list response replace the rows instead of appending to
        // them.
        tvFilterApply.setOnClickListener(view -> {
            ll_attendance_filter.setVisibility(View.GONE);
            page = 1;
            applyFilter(true);
        });

        // The alert shows approveAllMessage from the last list response; only the positive button
        // sends the approve-all request.
        tv_approve_all.setOnClickListener(view -> NativeUtils.callNativeAlert(ShiftApprovalActivity.this, null, "", approveAllMessage, true, getString(R.string.yes), getString(R.string.no), new NativeDialogClickListener() {
            @Override
            public void onPositive(DialogInterface dialogInterface) {
                callApproveAll();
            }

            @Override
            public void onNegative(DialogInterface dialogInterface) {

            }
        }));

        applyFilter(true);
    }

    /**
     * approveAllFlag must be set before posting so the success handler finishes the screen instead
     * of removing one row; the body carries no request_id.
     */
    private void callApproveAll() {
        try {
            approveAllFlag = true;
            JSONObject params = new JSONObject();

            params.put("approval_flag", 1);
            params.put("approve_all", 1);

            callPostData("api/onbehalf_employee_shift_action", params, true, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the list request: filter_type from the chip's id, with from and to only when
     * from_date is non-empty, then page and limit sent as strings, e.g. "2" and "15".
     */
    private void applyFilter(boolean addProgress) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (filterID_Date.size() > 0) {
                jsonObject.put("filter_type", filterID_Date.get(0).get("id"));

                // from_date is stored as "" when the filter screen sends no from date, so a plain
                // preset filter sends only its id.
                if (!filterID_Date.get(0).get("from_date").equals("")) {
                    jsonObject.put("from", filterID_Date.get(0).get("from_date"));
                    jsonObject.put("to", filterID_Date.get(0).get("to_date"));
                }
            }

            jsonObject.put("page", String.valueOf(page));
            jsonObject.put("limit", String.valueOf(LIMIT));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callPostData("api/employee_shift_approval_list", jsonObject, addProgress, false);
    }

    /**
     * Rebuilds the chip row from filterID_Date. Removing a chip deletes its entry and redraws
     * every chip, so each finalI index stays in step with the list.
     */
    private void addFilterDateOption() {
        ll_attendance_filter_date.removeAllViews();

        if (filterID_Date.size() > 0) {
            ll_attendance_filter_date.setVisibility(View.VISIBLE);
        } else {
            ll_attendance_filter_date.setVisibility(View.GONE);
        }

        // filterType ends up as the title of the last chip, or "All" when no filter remains.
        filterType = "All";

        for (int i = 0; i < filterID_Date.size(); i++) {
            View row = LayoutInflater.from(this).inflate(R.layout.row_filter_selections, null, false);
            TextView tvShiftText = row.findViewById(R.id.tv_filter_shiftText);

            filterType = filterID_Date.get(i).get("title");
            tvShiftText.setText(filterID_Date.get(i).get("title"));

            int finalI = i;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    filterID_Date.remove(finalI);
                    ll_attendance_filter_date.removeView(row);
                    addFilterDateOption();
                }
            });

            ll_attendance_filter_date.addView(row);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case INTENT_DETAIL:
                if (resultCode == RESULT_OK) {
                    // POSITION is the index callDetail passed to the detail screen and gets back
                    // on success. While more pages remain the list reloads from page 1, since the
                    // server offsets have shifted by the removed row.
                    shiftAllocationList.remove(data.getIntExtra("POSITION", -1));
                    if (weekOffApprovalAdapter != null) {
                        weekOffApprovalAdapter.notifyDataSetChanged();
                    }
                    if (myLoading) {
                        page = 1;
                        myLoading = false;
                        applyFilter(true);
                    }
                    if (shiftAllocationList.size() <= 0 && page == 1) {
                        ll_empty.setVisibility(View.VISIBLE);
                        rv_recycle_week_off.setVisibility(View.GONE);
                    } else {
                        ll_empty.setVisibility(View.GONE);
                        rv_recycle_week_off.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case FILTER_DATE:
                if (resultCode == RESULT_OK) {
                    // Clearing first keeps a single date filter at a time, replacing any earlier
                    // one.
                    filterID_Date.clear();

                    HashMap<String, String> filterOptions = new HashMap<>();

                    filterOptions.put("type", "DATE");
                    filterOptions.put("title", data.getStringExtra(FILTER_VALUES));
                    filterOptions.put("id", data.getStringExtra(FILTER_ID));
                    // Missing dates are stored as "" rather than null, so the equals check in
                    // applyFilter has a string to compare.
                    filterOptions.put("from_date", data.hasExtra(FILTER_FROM_DATE) ? data.getStringExtra(FILTER_FROM_DATE) : "");
                    filterOptions.put("to_date", data.hasExtra(FILTER_TO_DATE) ? data.getStringExtra(FILTER_TO_DATE) : "");

                    filterID_Date.add(filterOptions);

                    addFilterDateOption();
                }
                break;
        }
    }

    /**
     * Hands the detail screen the request id as a string and the row position; the position comes
     * back in the INTENT_DETAIL result to pick the row to remove.
     */
    public void callDetail(int position) {
        Intent detailIntent = new Intent(ShiftApprovalActivity.this, ShiftApprovalDetailActivity.class);
        detailIntent.putExtra("REQUEST_ID", String.valueOf(shiftAllocationList.get(position).getRequest_id()));
        detailIntent.putExtra("POSITION", position);
        startActivityForResult(detailIntent, INTENT_DETAIL);
    }

    @Override
    public void approvalListener(WeekOffApprovalListResponse.ApprovalFilterlist approvalFilterlist, boolean isApproved, int listSelectedPosition) {
        this.listSelectedPosition = listSelectedPosition;
        // Cleared so a success response removes the single row rather than closing the screen.
        approveAllFlag = false;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("approval_flag", isApproved ? 1 : 2);
            jsonObject.put("request_id", shiftAllocationList.get(listSelectedPosition).getRequest_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (isApproved) {
            if (approvalReasonFlag == 1) {
                ListDialog listDialog = new ListDialog(ShiftApprovalActivity.this, getString(R.string.reason_for_approval), approvalReasonList, new DialogCallBackClickListener() {
                    @Override
                    public void onSelect(DialogInterface dialogInterface, int position) {
                        dialogInterface.dismiss();
                        try {
                            // The approval reason id is sent as a string, while the rejection
                            // reason below is put as the id value itself.
                            jsonObject.put("approval_reason", String.valueOf(approvalReasonList.get(position).getId()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callPostData("api/onbehalf_employee_shift_action", jsonObject, true, false);
                    }
                });
                listDialog.show();
            } else {
                callPostData("api/onbehalf_employee_shift_action", jsonObject, true, false);
            }
        } else {
            ListDialog listDialog = new ListDialog(ShiftApprovalActivity.this, getString(R.string.act_reg_remark_title), rejectedReasonList, new DialogCallBackClickListener() {
                @Override
                public void onSelect(DialogInterface dialogInterface, int position) {
                    dialogInterface.dismiss();
                    try {
                        jsonObject.put("rejection_reason", rejectedReasonList.get(position).getId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    callPostData("api/onbehalf_employee_shift_action", jsonObject, true, false);
                }
            });
            listDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onSuccessResponse(String url, String jsonResult) {
        switch (url) {
            case "api/employee_shift_approval_list":
                // A null parse or a false status shows the generic alert and leaves the list as it
                // is.
                WeekOffApprovalListResponse weekOffApprovalListResponses = new Gson().fromJson(NativeUtils.getJsonReader(jsonResult), WeekOffApprovalListResponse.class);

                if (weekOffApprovalListResponses != null) {
                    if (weekOffApprovalListResponses.getStatus()) {

                        // The reason lists and the approve-all text are replaced on every page, so
                        // they follow the latest response.
                        approveAllMessage = weekOffApprovalListResponses.getApproveAllMessage();
                        approvalReasonFlag = weekOffApprovalListResponses.getGetApprovalReasonFlag();
                        approvalReasonList.clear();
                        approvalReasonList.addAll(weekOffApprovalListResponses.getApprovalReasons());

                        rejectedReasonList.clear();
                        rejectedReasonList.addAll(weekOffApprovalListResponses.getReaons());

                        // Page 1 replaces the rows and later pages append to them.
                        if (page == 1) {
                            shiftAllocationList.clear();
                        }

                        shiftAllocationList.addAll(weekOffApprovalListResponses.getApprovalFilterlist());

                        if (shiftAllocationList.size() <= 0 && page == 1) {
                            ll_empty.setVisibility(View.VISIBLE);
                            rv_recycle_week_off.setVisibility(View.GONE);
                        } else {
                            ll_empty.setVisibility(View.GONE);
                            rv_recycle_week_off.setVisibility(View.VISIBLE);
                        }

                        // Approve-all is offered only while at least one row is loaded.
                        if (shiftAllocationList.size() > 0) {
                            tv_approve_all.setVisibility(View.VISIBLE);
                        } else {
                            tv_approve_all.setVisibility(View.GONE);
                        }

                        if (weekOffApprovalAdapter != null) {
                            weekOffApprovalAdapter.notifyDataSetChanged();
                        }

                        tv_date.setVisibility(View.VISIBLE);
                        // The server's filter name wins; when it is empty, the chip title or "All"
                        // is shown.
                        tv_date.setText(weekOffApprovalListResponses.getFilterName().equals("") ? filterType : weekOffApprovalListResponses.getFilterName());

                        // Example: with a total of 40, page 2 leaves 30 rows, so paging stays
                        // armed; page 3 reaches 40 and paging stops.
                        myLoading = shiftAllocationList.size() < weekOffApprovalListResponses.getTotal();
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;

            case "api/onbehalf_employee_shift_action":
                SuccessResult result = new Gson().fromJson(NativeUtils.getJsonReader(jsonResult), SuccessResult.class);

                if (result != null) {
                    if (result.getStatus()) {
                        commonHepAlertCallBack(result.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialogInterface) {
                                // Both branches set the shared LanvitiaSessionManager.tlUpdateFlag
                                // to "R" once an action succeeds; approve-all then closes the
                                // screen.
                                if (approveAllFlag) {
                                    dialogInterface.dismiss();
                                    LanvitiaSessionManager.tlUpdateFlag = "R";
                                    finish();
                                } else {
                                    if (listSelectedPosition >= 0) {
                                        LanvitiaSessionManager.tlUpdateFlag = "R";

                                        if (shiftAllocationList.size() > 0)
                                            shiftAllocationList.remove(listSelectedPosition);

                                        if (weekOffApprovalAdapter != null) {
                                            weekOffApprovalAdapter.notifyDataSetChanged();
                                        }

                                        // When three or fewer rows remain after a single action,
                                        // the list is reloaded from page 1. Otherwise a short list
                                        // may not fill the screen and no scroll would ever request
                                        // the next page. It also reloads while more pages remain,
                                        // since the server offsets have shifted by the removed row.
                                        if (shiftAllocationList.size() <= 3 || myLoading) {
                                            page = 1;
                                            myLoading = false;
                                            applyFilter(true);
                                        }

                                        if (shiftAllocationList.size() <= 0) {
                                            ll_empty.setVisibility(View.VISIBLE);
                                            rv_recycle_week_off.setVisibility(View.GONE);
                                        } else {
                                            ll_empty.setVisibility(View.GONE);
                                            rv_recycle_week_off.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onNegative(DialogInterface dialogInterface) {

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
    public void onFailureResponse(String errorUrl, String errorMsg) {
        // A failed next page rolls page back and sets myLoading again, so the next scroll retries
        // that same page; a failed page 1 changes nothing.
        if ("api/employee_shift_approval_list".equals(errorUrl) && page > 1) {
            page = page - 1;
            myLoading = true;
        }
    }

    @Override
    public void onLocationResponse() {

    }

    /**
     * Returns false, and the location and permission callbacks on this screen do nothing.
     */
    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(boolean success, int flag) {

    }
}
