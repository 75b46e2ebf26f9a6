/*
 * Lists comp-off requests that await a decision, loaded page by page from
 * api/get_compensate_approval_list and shown through CompOffApprovalAdapter. initViews wires the
 * list, the filter panel and a scroll listener, then loads page 1. Every load goes through
 * applyFilter, which sends the current date filter and page number. Replies reach
 * onSuccessResponse by request tag, which fills compOffList, the reason lists and the myLoading
 * flag that gates the next page. Approve and reject taps arrive in approvalListener, which may ask
 * for a reason before posting to api/compensate_approve_reject.
 */
package com.lanvitia.peopledesk.teamleader.approval.compoff;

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

public class CompOffApprovalActivity extends LanvitiaBaseActivity implements CompOffApprovalAdapter.ApprovalListener {

    RecyclerView rv_recycle_week_off;
    /**
     * Request code for the filter screen; it differs from INTENT_DETAIL so onActivityResult can
     * tell the two results apart.
     */
    private static final int FILTER_DATE = 100;
    /**
     * Extra keys used in onActivityResult to read the filter screen's result.
     */
    public static final String FILTER_VALUES = "FILTER_OPTIONS";
    public static final String FILTER_ID = "FILTER_OPTIONS_ID";
    public static final String FILTER_FROM_DATE = "FILTER_FROM_DATE";
    public static final String FILTER_TO_DATE = "FILTER_TO_DATE";


    /**
     * Label shown in tv_date when the server sends an empty filter name; reset to All whenever the
     * chips are rebuilt with no filter left.
     */
    String filterType = "All";
    String approveAllMessage = "";
    ImageView iv_attendance_filter;
    private LinearLayout ll_attendance_filter;
    private GridLayout ll_attendance_filter_date;
    private LinearLayout ll_empty;
    TextView tv_approve_all;
    TextView tv_date;
    CompOffApprovalAdapter compOffApprovalAdapter;
    /**
     * Handed to the adapter at creation; this class only changes it in place and never reassigns
     * it, then calls notifyDataSetChanged.
     */
    List<WeekOffApprovalListResponse.ApprovalFilterlist> compOffList = new ArrayList<>();

    List<ListDialogResponse> rejectedReasonList = new ArrayList<>();
    /**
     * A value of 1 means approving needs a reason picked from approvalReasonList; refreshed from
     * each list reply.
     */
    private int approvalReasonFlag = 0;
    private List<ListDialogResponse> approvalReasonList = new ArrayList<>();

    /**
     * Page to request next; each page asks for LIMIT rows.
     */
    private int page = 1;
    private int LIMIT = 15;
    private int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * True while the server holds more rows than compOffList. The scroll listener clears it before
     * requesting, so one scroll to the end issues one request.
     */
    private boolean myLoading = false;
    public static final int INTENT_DETAIL = 101;
    /**
     * Row index of the last approve or reject tap, used to remove that row once the server
     * confirms; -1 until a tap.
     */
    private int listSelectedPosition = -1;

    /**
     * Holds at most one date filter, because each filter result clears it before adding. Each map
     * carries type, title, id, from_date and to_date.
     */
    private List<HashMap<String,String>> filterID_Date = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id is passed to the base class together with the saved state.
        super.onCreate(savedInstanceState, R.layout.activity_week_off);

    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_apr_comp_off));
        rv_recycle_week_off = findViewById(R.id.rv_recycle_week_off);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_recycle_week_off.setLayoutManager(mLayoutManager);
        rv_recycle_week_off.setItemAnimator(new DefaultItemAnimator());
        tv_date = findViewById(R.id.tv_date);
        compOffApprovalAdapter = new CompOffApprovalAdapter(this, compOffList,this);
        rv_recycle_week_off.setAdapter(compOffApprovalAdapter);
        iv_attendance_filter = findViewById(R.id.iv_attendance_filter);
        ll_attendance_filter = findViewById(R.id.ll_attendance_filter);
        RelativeLayout rl_date_filter  = findViewById(R.id.rl_date_filter);
        ImageView iv_attendance_filter_close  = findViewById(R.id.iv_attendance_filter_close);
        TextView tv_filter_apply  = findViewById(R.id.tv_filter_apply);
        ll_attendance_filter_date  = findViewById(R.id.ll_attendance_filter_date);
        ll_empty = findViewById(R.id.ll_empty);
        tv_approve_all = findViewById(R.id.tv_approve_all);

        // Next-page trigger: fires when the first visible position plus the visible count reaches
        // the item count. For example, with 15 rows loaded, first visible position 10 and 5 rows
        // on screen, 10 + 5 >= 15, so page 2 is requested without the progress dialog.
        rv_recycle_week_off.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                if (myLoading) {
                    if (visibleItemCount + pastVisiblesItems >= totalItemCount) {
                        myLoading = false;
                        page=page+1;
                        applyFilter(false);
                    }
                }
            }
        });

        // The filter icon opens the panel, and tapping its background or the close icon hides it;
        // closing alone does not reload.
        iv_attendance_filter.setOnClickListener(view -> ll_attendance_filter.setVisibility(View.VISIBLE));
        ll_attendance_filter.setOnClickListener(view -> ll_attendance_filter.setVisibility(View.GONE));
        iv_attendance_filter_close.setOnClickListener(view -> ll_attendance_filter.setVisibility(View.GONE));
        // Opens the date filter screen; its choice comes back under FILTER_DATE.
        rl_date_filter.setOnClickListener(view -> {
            Intent intent = new Intent(CompOffApprovalActivity.this, FilterOptionActivity.class);
            intent.putExtra("FILTER_TYPE", "DATE");
            intent.putExtra("FILTER_FOR", "compoff_approval");
            startActivityForResult(intent, FILTER_DATE);
        });
        // Apply restarts paging at page 1, so the reply replaces the list instead of appending to
        // it.
        tv_filter_apply.setOnClickListener(view -> {
            ll_attendance_filter.setVisibility(View.GONE);
            page= 1;
            applyFilter(true);
        });

        applyFilter(true);
    }

    /**
     * Builds the request body from the first filter entry and the current page, then posts it.
     * showDialog is false only for pages loaded by scrolling.
     */
    private void applyFilter(boolean showDialog) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (filterID_Date.size() >0) {
                jsonObject.put("filter_type", filterID_Date.get(0).get("id"));
                // The from and to range is sent only when from_date is non-empty; otherwise only
                // the filter id goes. Absent date extras were stored as empty strings in
                // onActivityResult.
                if (!(filterID_Date.get(0).get("from_date").equals(""))) {
                    jsonObject.put("from", filterID_Date.get(0).get("from_date"));
                    jsonObject.put("to", filterID_Date.get(0).get("to_date"));
                }
            }
            // page and limit are sent as strings, not numbers.
            jsonObject.put("page",String.valueOf(page));
            jsonObject.put("limit",String.valueOf(LIMIT));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callPostData("api/get_compensate_approval_list", jsonObject, showDialog,false);
    }

    /**
     * Redraws the filter chips from filterID_Date and leaves filterType set to the last chip's
     * title, or to All when no filter remains.
     */
    private void addFilterDateOption() {
        ll_attendance_filter_date.removeAllViews();
        if (filterID_Date.size() >0)
            ll_attendance_filter_date.setVisibility(View.VISIBLE);
        else
            ll_attendance_filter_date.setVisibility(View.GONE);

        filterType = "All";
        for (int i = 0; i < filterID_Date.size(); i++) {
            final int index = i;
            View row = LayoutInflater.from(this).inflate(R.layout.row_filter_selections, null, false);
            TextView tv_filter_shiftText = row.findViewById(R.id.tv_filter_shiftText);
            filterType = filterID_Date.get(i).get("title");
            tv_filter_shiftText.setText(filterID_Date.get(i).get("title"));

            // Tapping a chip drops that filter and redraws the chips; the list reloads only when
            // Apply is pressed.
            row.setOnClickListener(view -> {
                filterID_Date.remove(index);
                ll_attendance_filter_date.removeView(row);
                addFilterDateOption();
            });
            ll_attendance_filter_date.addView(row);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case FILTER_DATE:
                if (resultCode == RESULT_OK) {
                    // Replaces any earlier date filter, so filterID_Date keeps a single entry.
                    filterID_Date.clear();
                    HashMap<String,String> hashMap = new HashMap<>();
                    hashMap.put("type", "DATE");
                    hashMap.put("title", data.getStringExtra(FILTER_VALUES));
                    hashMap.put("id", data.getStringExtra(FILTER_ID));
                    hashMap.put("from_date", data.hasExtra(FILTER_FROM_DATE) ? data.getStringExtra(FILTER_FROM_DATE) : "");
                    hashMap.put("to_date", data.hasExtra(FILTER_TO_DATE) ? data.getStringExtra(FILTER_TO_DATE) : "");
                    filterID_Date.add(hashMap);
                    addFilterDateOption();
                }
                break;

            case INTENT_DETAIL:
                if (resultCode == RESULT_OK) {
                    // The detail screen returns the row position that callDetail passed to it.
                    compOffList.remove(data.getIntExtra("POSITION", -1));
                    if (compOffApprovalAdapter != null)
                        compOffApprovalAdapter.notifyDataSetChanged();
                    // With more pages on the server, whose pages shift after the removal, the
                    // list is reloaded from page 1.
                    if (myLoading) {
                        myLoading = false;
                        page = 1;
                        applyFilter(true);
                    }
                    // The empty view applies only on page 1; a reload started just above has
                    // already set page back to 1.
                    if (compOffList.size() <= 0 && page == 1) {
                        ll_empty.setVisibility(View.VISIBLE);
                        rv_recycle_week_off.setVisibility(View.GONE);
                    } else {
                        ll_empty.setVisibility(View.GONE);
                        rv_recycle_week_off.setVisibility(View.VISIBLE);
                    }
                }

        }
    }

    /**
     * Opens the detail screen for one row, passing the id as a string and the position, so that
     * the result can remove the same row.
     */
    public void callDetail(int position) {
        Intent intent = new Intent(this, CompOffApprovalDetailActivity.class);
        intent.putExtra("COMP_OFF_ID", String.valueOf(compOffList.get(position).getId()));
        intent.putExtra("POSITION", position);
        startActivityForResult(intent, INTENT_DETAIL);
    }

    @Override
    public void onSuccessResponse(String tag, String response) {
        switch (tag) {
            case "api/get_compensate_approval_list":
                // A null parse result or a false status ends in NativeUtils.successNoAlert and
                // leaves the list unchanged.
                WeekOffApprovalListResponse weekOffApprovalListResponse = new Gson().fromJson(NativeUtils.getJsonReader(response), WeekOffApprovalListResponse.class);
                if (weekOffApprovalListResponse != null) {
                    if (weekOffApprovalListResponse.getStatus()) {
                        // The reason data and the approve-all message are refreshed on every page
                        // reply, not only on page 1.
                        approvalReasonFlag = weekOffApprovalListResponse.getGetApprovalReasonFlag();
                        approvalReasonList.clear();
                        approvalReasonList.addAll(weekOffApprovalListResponse.getApprovalReasons());
                        rejectedReasonList.clear();
                        rejectedReasonList.addAll(weekOffApprovalListResponse.getReaons());
                        approveAllMessage = weekOffApprovalListResponse.getApproveAllMessage();

                        // Page 1 replaces the list; later pages append to it.
                        if (page == 1)
                            compOffList.clear();
                        compOffList.addAll(weekOffApprovalListResponse.getApprovalFilterlist());
                        if (compOffList.size() <= 0 && page == 1) {
                            ll_empty.setVisibility(View.VISIBLE);
                            rv_recycle_week_off.setVisibility(View.GONE);
                        } else {
                            ll_empty.setVisibility(View.GONE);
                            rv_recycle_week_off.setVisibility(View.VISIBLE);
                        }
                        if (compOffApprovalAdapter != null)
                            compOffApprovalAdapter.notifyDataSetChanged();
                        tv_date.setVisibility(View.VISIBLE);
                        // Shows the server's filter name, or falls back to the local filterType
                        // when that name is empty.
                        tv_date.setText(weekOffApprovalListResponse.getFilterName().equals("") ? filterType : weekOffApprovalListResponse.getFilterName());
                        // Paging continues while fewer rows are held than the server total. For
                        // example, with LIMIT 15 and a total of 40, holding 15 or 30 rows keeps it
                        // true, and 40 rows makes it false.
                        this.myLoading = compOffList.size() < weekOffApprovalListResponse.getTotal();
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;

            case "api/compensate_approve_reject":
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        // The row is removed only once the user confirms the success message.
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // Skipped while no row has been tapped, when the position is still
                                // -1.
                                if (listSelectedPosition >= 0) {
                                    LanvitiaSessionManager.tlUpdateFlag = "R";
                                    compOffList.remove(listSelectedPosition);
                                    if (compOffApprovalAdapter != null)
                                        compOffApprovalAdapter.notifyDataSetChanged();
                                    // With 3 or fewer rows left, or more pages still on the server
                                    // (whose pages shift after the removal), the whole list is
                                    // reloaded from page 1, rather than waiting for a scroll to the
                                    // end. Paging stays off until the page 1 reply.
                                    if (compOffList.size() <= 3 || myLoading) {
                                        myLoading = false;
                                        page = 1;
                                        applyFilter(true);
                                    }
                                    // Checked right after the removal; if a page 1 reload was
                                    // started above, its reply sets the final view state.
                                    if (compOffList.size() <= 0) {
                                        ll_empty.setVisibility(View.VISIBLE);
                                        rv_recycle_week_off.setVisibility(View.GONE);
                                    } else {
                                        ll_empty.setVisibility(View.GONE);
                                        rv_recycle_week_off.setVisibility(View.VISIBLE);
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
        }
    }

    @Override
    public void onFailureResponse(String tag, String response) {
        // Only a failed next-page load is undone: the page steps back and paging is re-enabled, so
        // the next scroll retries the same page. A failed page 1 load or approve/reject call
        // changes nothing here.
        if ("api/get_compensate_approval_list".equals(tag) && page > 1) {
            page = page - 1;
            myLoading = true;
        }
    }

    @Override
    public void approvalListener(WeekOffApprovalListResponse.ApprovalFilterlist data, boolean type, int position) {
        // Saved so the success handler knows which row to remove.
        listSelectedPosition = position;
        JSONObject jsonObject = new JSONObject();
        try {
            // action is 1 for approve and 2 for reject; the id is read from compOffList at
            // position, not from the data argument.
            jsonObject.put("action", type ? 1 : 2);
            jsonObject.put("compensate_id", compOffList.get(position).getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Approval asks for a reason only when approvalReasonFlag is 1, while rejection always
        // asks. When a reason dialog is shown, the request is posted only from its onSelect.
        if (type) {
            if (approvalReasonFlag == 1) {
                new ListDialog(CompOffApprovalActivity.this, getString(R.string.reason_for_approval), approvalReasonList, new DialogCallBackClickListener() {
                    @Override
                    public void onSelect(DialogInterface dialog, int pos) {
                        dialog.dismiss();
                        try {
                            // The approval reason id is sent as a string.
                            jsonObject.put("approval_reason", String.valueOf(approvalReasonList.get(pos).getId()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        callPostData("api/compensate_approve_reject", jsonObject, true,false);
                    }
                }).show();
            } else {
                callPostData("api/compensate_approve_reject", jsonObject, true,false);
            }

        } else {
            new ListDialog(CompOffApprovalActivity.this, getString(R.string.act_reg_remark_title), rejectedReasonList, new DialogCallBackClickListener() {
                @Override
                public void onSelect(DialogInterface dialog, int pos) {
                    dialog.dismiss();
                    try {
                        // The rejection reason id is put as getId returns it, not turned into a
                        // string like the approval reason.
                        jsonObject.put("rejection_reason", rejectedReasonList.get(pos).getId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callPostData("api/compensate_approve_reject", jsonObject, true,false);
                }
            }).show();
        }
    }

    /**
     * Base-class hooks; this screen does no work in them and returns false here.
     */
    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onRequestPermissionsResult(boolean isAllEnabled, int requestCode) {

    }
}
