/*
 * Shows a team leader's holiday-off requests in a paged list, lets them approve or reject one
 * request or approve all at once, and narrows the list by a date filter picked on a separate
 * screen. initViews wires the views and calls applyFilter, which posts the filter, page and limit
 * to the list endpoint. onSuccessResponse fills holidayOffList, the same list the adapter draws,
 * and sets myLoading to say whether more pages remain. The scroll listener reads myLoading to
 * fetch the next page, and onFailureResponse rolls the page back. Single approvals come from the
 * adapter through approvalListener, and their replies remove the row and may reload from page 1.
 */
package com.lanvitia.peopledesk.teamleader.approval.holiday;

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
import com.lanvitia.peopledesk.models.tl_activitys.HolidayApprovalListResponse;
import com.lanvitia.peopledesk.teamleader.FilterOptionActivity;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HolidayApprovalActivity extends LanvitiaBaseActivity implements HolidayApprovalAdapter.ApprovalListener {
    /**
     * Request code for the detail screen; its RESULT_OK reply carries the row position to drop.
     */
    public static final int INTENT_DETAIL = 101;
    /**
     * Extra keys that the filter screen's result is read with in onActivityResult.
     */
    public static final String FILTER_VALUES = "FILTER_OPTIONS";
    public static final String FILTER_ID = "FILTER_OPTIONS_ID";
    public static final String FILTER_FROM_DATE = "FILTER_FROM_DATE";
    public static final String FILTER_TO_DATE = "FILTER_TO_DATE";
    /**
     * Request code for the date filter screen, handled in onActivityResult.
     */
    private static final int FILTER_DATE = 100;
    RecyclerView rv_recycle_holiday;
    HolidayApprovalAdapter holidayApprovalAdapter;
    TextView tv_date, tv_approve_all;
    /**
     * filterType is the last chosen filter title, or "All", and is shown when the server sends an
     * empty filter name; approveAllMessage is the confirm text, refreshed by each list reply.
     */
    String filterType = "All", approveAllMessage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_holiday_approval_list);
    }

    ImageView iv_attendance_filter;
    /**
     * The adapter is given this same list instance, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    List<HolidayApprovalListResponse.ApprovalFilterlist> holidayOffList = new ArrayList<>();
    /**
     * Reasons offered in the reject dialog, replaced by every successful list reply.
     */
    List<ListDialogResponse> rejectedReasonList = new ArrayList<>();
    private LinearLayout ll_attendance_filter;
    private GridLayout ll_attendance_filter_date;
    private LinearLayout ll_empty;
    /**
     * page is 1-based and LIMIT is the row count asked for per request; the other three are
     * scratch values for the scroll listener.
     */
    private int page = 1, LIMIT = 15, pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * True when the last reply left rows on the server and no next-page request is pending; it is
     * cleared before each next-page request so one scroll gesture loads only one page.
     */
    private boolean myLoading = false;

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_holiday_approval));
        rv_recycle_holiday = findViewById(R.id.rv_recycle_holiday);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rv_recycle_holiday.setLayoutManager(mLayoutManager);
        rv_recycle_holiday.setItemAnimator(new DefaultItemAnimator());
        tv_date = findViewById(R.id.tv_date);
        tv_approve_all = findViewById(R.id.tv_approve_all);
        // The activity is passed both as the adapter's context and as its approval listener.
        holidayApprovalAdapter = new HolidayApprovalAdapter(this, holidayOffList, this);
        rv_recycle_holiday.setAdapter(holidayApprovalAdapter);
        iv_attendance_filter = findViewById(R.id.iv_attendance_filter);
        ll_attendance_filter = findViewById(R.id.ll_attendance_filter);
        RelativeLayout rl_date_filter = findViewById(R.id.rl_date_filter);
        ImageView iv_attendance_filter_close = findViewById(R.id.iv_attendance_filter_close);
        TextView tv_filter_apply = findViewById(R.id.tv_filter_apply);
        ll_attendance_filter_date = findViewById(R.id.ll_attendance_filter_date);
        ll_empty = findViewById(R.id.ll_empty);
        rv_recycle_holiday.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                if (myLoading) {
                    // Fires when the last visible row reaches the end: with 5 rows visible, the
                    // first at position 10 and 15 loaded, 5 + 10 >= 15 so page 2 is requested.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        myLoading = false;
                        page = page + 1;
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
        // Tapping the overlay outside its content closes it, as the close icon does.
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
                Intent intent = new Intent(HolidayApprovalActivity.this, FilterOptionActivity.class);
                intent.putExtra("FILTER_TYPE", "DATE");
                intent.putExtra("FILTER_FOR", "holidayOff_approval");
                // The chosen filter comes back in onActivityResult under FILTER_DATE.
                startActivityForResult(intent, FILTER_DATE);
            }
        });
        tv_filter_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_attendance_filter.setVisibility(View.GONE);
                // Resetting to page 1 makes the reply replace the list instead of appending to it.
                page = 1;
                applyFilter(true);
            }
        });
        // First load, with the loader flag set.
        applyFilter(true);
    }

    /**
     * Builds the request body: filter_type is the id of the first filter entry, from and to are
     * added only when a from date is set, and page and limit go as strings. isLoader is passed
     * through to callPostData; the first load and the Apply button pass true, scroll paging passes
     * false.
     */
    private void applyFilter(boolean isLoader) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (filterID_Date.size() > 0) {
                jsonObject.put("filter_type", filterID_Date.get(0).get("id"));
                // from_date is "" when the filter screen returned no from date, so the range is
                // left out then.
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
        // The listener is set again on every call; it reads approveAllMessage at click time, so
        // the latest reply's text is shown.
        tv_approve_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NativeUtils.callNativeAlert(HolidayApprovalActivity.this, null, "", approveAllMessage
                        , true, getString(R.string.yes), getString(R.string.no), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // Approve-all sends an empty body; its reply is handled under
                                // "api/holiday_approve_all".
                                callPostData("api/holiday_approve_all", new JSONObject(), true, false);

                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {

                            }
                        });
            }
        });
        callPostData("api/holiday_approval_list", jsonObject, isLoader, false);
    }

    /**
     * Rebuilds the filter chips from filterID_Date. Each chip removes its own entry when tapped
     * and rebuilds the row, so the captured index always matches the list. filterType ends as the
     * last title, or "All" when no filter is left. Removing a chip does not reload the list; the
     * next Apply does.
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
            View view = LayoutInflater.from(this).inflate(R.layout.row_filter_selections, null, false);
            TextView tv_filter_shiftText = view.findViewById(R.id.tv_filter_shiftText);
            filterType = filterID_Date.get(i).get("title");
            tv_filter_shiftText.setText(filterID_Date.get(i).get("title"));
            int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filterID_Date.remove(finalI);
                    ll_attendance_filter_date.removeView(view);
                    addFilterDateOption();
                }
            });
            ll_attendance_filter_date.addView(view);
        }
    }

    /**
     * Chosen filters, each a map with keys type, title, id, from_date and to_date;
     * onActivityResult clears it before adding, so it holds at most one entry.
     */
    private List<HashMap<String, String>> filterID_Date = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILTER_DATE) {
            if (resultCode == RESULT_OK) {
                // A new date filter replaces the old one instead of adding to it.
                filterID_Date.clear();
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("type", "DATE");
                hashMap.put("title", data.getStringExtra(FILTER_VALUES));
                hashMap.put("id", data.getStringExtra(FILTER_ID));
                hashMap.put("from_date", data.hasExtra(FILTER_FROM_DATE) ? data.getStringExtra(FILTER_FROM_DATE) : "");
                hashMap.put("to_date", data.hasExtra(FILTER_TO_DATE) ? data.getStringExtra(FILTER_TO_DATE) : "");
                filterID_Date.add(hashMap);
                addFilterDateOption();
            }
        } else if (requestCode == INTENT_DETAIL) {
            if (resultCode == RESULT_OK) {
                // The detail screen returns the position it was opened with, so that row is
                // dropped.
                int pos = data.getIntExtra("POSITION", -1);
                holidayOffList.remove(pos);
                if (holidayApprovalAdapter != null) {
                    holidayApprovalAdapter.notifyDataSetChanged();
                }
                // With more pages on the server, whose pages shift after the removal, the list is
                // reloaded from page 1.
                if (myLoading) {
                    myLoading = false;
                    page = 1;
                    applyFilter(true);
                }
                // The empty view is shown only on page 1, so an empty list while a later page is
                // being paged does not show it.
                if (holidayOffList.size() <= 0 && page == 1) {
                    ll_empty.setVisibility(View.VISIBLE);
                    rv_recycle_holiday.setVisibility(View.GONE);

                } else {
                    ll_empty.setVisibility(View.GONE);
                    rv_recycle_holiday.setVisibility(View.VISIBLE);

                }
            }
        }
    }


    /**
     * Opens the detail screen with the request id as a string and the row position, which the
     * screen sends back under "POSITION" on RESULT_OK.
     */
    public void callDetail(int position) {
        Intent intent = new Intent(this, HolidayApprovalDetailActivity.class);
        intent.putExtra("HOLIDAY_OFF_ID", String.valueOf(holidayOffList.get(position).getId()));
        intent.putExtra("POSITION", position);
        startActivityForResult(intent, INTENT_DETAIL);
    }

    /**
     * Row index of the last approve or reject tap, used to remove that row once the server
     * confirms; -1 until the first tap.
     */
    private int listSelectedPosition = -1;

    @Override
    public void approvalListener(HolidayApprovalListResponse.ApprovalFilterlist approvalList, boolean isApprove, int position) {
        listSelectedPosition = position;
        JSONObject jsonObject = new JSONObject();
        try {
            // action is 1 for approve and 2 for reject; rejection_reason starts as the row's own
            // value and is overwritten with the chosen reason id on reject.
            jsonObject.put("action", isApprove ? 1 : 2);
            jsonObject.put("holidayoff_id", holidayOffList.get(position).getId());
            jsonObject.put("rejection_reason", holidayOffList.get(position).getRejectionReason());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (isApprove) {
            callPostData("api/holiday_approval", jsonObject, true, false);
        } else {
            // Reject posts only from onSelect, so closing the dialog without a choice sends
            // nothing. Inside onSelect, position is the chosen reason's index, not the row's.
            ListDialog listDialog = new ListDialog(this, getString(R.string.act_reg_remark_title), rejectedReasonList, new DialogCallBackClickListener() {
                @Override
                public void onSelect(DialogInterface dialog, int position) {
                    dialog.dismiss();
                    try {
                        jsonObject.put("rejection_reason", rejectedReasonList.get(position).getId());
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    callPostData("api/holiday_approval", jsonObject, true, false);
                }
            });
            listDialog.show();
        }
    }

    @Override
    public void onFailureResponse(String apiName, String message) {
        // A failed next-page load undoes the page step and turns paging back on, so the next
        // scroll retries it: a failed page 3 sets page to 2, and scrolling asks for 3 again.
        if ("api/holiday_approval_list".equals(apiName) && page > 1) {
            page = page - 1;
            myLoading = true;
        }
    }

    @Override
    public void onSuccessResponse(String apiName, String response) {
        SuccessResult successResult;
        switch (apiName) {
            case "api/holiday_approval_list":
                HolidayApprovalListResponse holidayApprovalListResponse = new Gson().fromJson(NativeUtils.getJsonReader(response), HolidayApprovalListResponse.class);
                if (holidayApprovalListResponse != null) {
                    if (holidayApprovalListResponse.getStatus()) {
                        // The reject reasons and approve-all text are refreshed with every page,
                        // not only page 1.
                        rejectedReasonList.clear();
                        rejectedReasonList.addAll(holidayApprovalListResponse.getReaons());
                        approveAllMessage = holidayApprovalListResponse.getApproveAllMessage();
                        // Page 1 replaces the rows; later pages are appended.
                        if (page == 1) {
                            holidayOffList.clear();
                        }
                        holidayOffList.addAll(holidayApprovalListResponse.getApprovalFilterlist());
                        if (holidayOffList.size() <= 0 && page == 1) {
                            ll_empty.setVisibility(View.VISIBLE);
                            rv_recycle_holiday.setVisibility(View.GONE);
                        } else {
                            ll_empty.setVisibility(View.GONE);
                            rv_recycle_holiday.setVisibility(View.VISIBLE);
                        }
                        if (holidayApprovalAdapter != null) {
                            holidayApprovalAdapter.notifyDataSetChanged();
                        }
                        // Approve-all is shown only when rows exist and the server's flag is 1.
                        if (holidayOffList.size() > 0 && holidayApprovalListResponse.getApproveAllFlag().intValue() == 1) {
                            tv_approve_all.setVisibility(View.VISIBLE);
                        } else {
                            tv_approve_all.setVisibility(View.GONE);
                        }
                        tv_date.setVisibility(View.VISIBLE);
                        // Shows the server's filter name, or filterType when the server sends "".
                        tv_date.setText(holidayApprovalListResponse.getFilterName().equals("") ? filterType : holidayApprovalListResponse.getFilterName());
                        // Paging stays on while fewer rows are loaded than the server's total: 15
                        // of 40 leaves it on, 40 of 40 turns it off.
                        myLoading = !(holidayOffList.size() >= holidayApprovalListResponse.getTotal().intValue());
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            case "api/holiday_approval":
                successResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // The row is removed only after the user dismisses the success
                                // alert, and only if a row was tapped; tlUpdateFlag is set to "R"
                                // here and after approve-all.
                                if (listSelectedPosition >= 0) {
                                    LanvitiaSessionManager.tlUpdateFlag = "R";
                                    holidayOffList.remove(listSelectedPosition);
                                    if (holidayApprovalAdapter != null) {
                                        holidayApprovalAdapter.notifyDataSetChanged();
                                    }
                                    // Reload from the first page when only a few items are left,
                                    // or while more pages remain (the removal shifts them). Paging
                                    // stays off until the page 1 reply.
                                    if (holidayOffList.size() <= 3 || myLoading) {
                                        myLoading = false;
                                        page = 1;
                                        applyFilter(true);
                                    }
                                    // Unlike the list reply, this empty check does not look at
                                    // page.
                                    if (holidayOffList.size() <= 0) {
                                        ll_empty.setVisibility(View.VISIBLE);
                                        rv_recycle_holiday.setVisibility(View.GONE);
                                    } else {
                                        ll_empty.setVisibility(View.GONE);
                                        rv_recycle_holiday.setVisibility(View.VISIBLE);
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
            case "api/holiday_approve_all":
                successResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // After approve-all succeeds and the alert is acknowledged, the
                                // screen closes.
                                dialog.dismiss();
                                LanvitiaSessionManager.tlUpdateFlag = "R";
                                finish();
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

    /**
     * Location and permission callbacks required by the base class have empty bodies here, and
     * callLocationMain returns false.
     */
    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onRequestPermissionsResult(boolean isPermissionOn, int requestCode) {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back first closes the filter overlay when it is showing, and only then leaves the
        // screen.
        if (ll_attendance_filter.isShown()) {
            ll_attendance_filter.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
