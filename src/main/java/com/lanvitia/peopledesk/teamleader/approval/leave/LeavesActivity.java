/*
 * Shows a team leader's pending leave requests as a paged list, and lets them approve or reject
 * one request or approve all at once. Each request goes through callPostData with an endpoint
 * string. Every reply comes back to onSuccessResponse, which switches on that same string to
 * update the list, the reason lists and the screen. Paging is driven by page and myLoading: the
 * scroll listener asks for the next page only while myLoading is true, and each list reply sets
 * myLoading again from the server total. Date and status choices from FilterOptionActivity are
 * kept as chip maps and are sent only when Apply is pressed, which restarts from page 1.
 */
package com.lanvitia.peopledesk.teamleader.approval.leave;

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
import com.lanvitia.peopledesk.dashboard.DashboardActivity;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.tl_activitys.ApprovalesLeavesResponce;
import com.lanvitia.peopledesk.teamleader.FilterOptionActivity;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the adapter's ApprovalListener, so approve and reject taps on a row arrive in
 * approvalListener with the row and its position.
 */
public class LeavesActivity extends LanvitiaBaseActivity implements LeavesRecycleAdapter.ApprovalListener {

    private LinearLayout ll_empty;
    private GridLayout ll_attendance_filter_shift, ll_attendance_filter_date;
    private LinearLayout ll_attendance_filter;
    private RecyclerView rv_attendance_daily;
    private LeavesRecycleAdapter mRecycleAdapter;

    /**
     * Fallback text for tv_date when the server sends an empty filter name; addFilterDateOption
     * sets it to the chosen date title, or back to "All" when no date chip is left.
     */
    String filterType = "All";
    TextView tv_approve_all, tv_date;
    /**
     * Confirmation text for Approve All, taken from the latest list reply.
     */
    String approveAllMessage = "";

    /**
     * Scratch values used only inside the scroll listener.
     */
    private int visibleItemCount, totalItemCount, pastVisiblesItems;

    /**
     * Backing list shared with the adapter, so every add or remove here must be followed by
     * notifyDataSetChanged.
     */
    private List<ApprovalesLeavesResponce.ApprovalList> mApprovalLists = new ArrayList<>();
    /**
     * When it is 1, approving asks for a reason first; each list reply refreshes it.
     */
    private int approvalReasonFlag = 0;
    /**
     * Both reason lists are replaced on every successful list reply and feed the ListDialog
     * choices; the id of the picked entry is sent with the approval request.
     */
    private List<ListDialogResponse> approvalReasonList = new ArrayList<>();
    private List<ListDialogResponse> rejectedReasonList = new ArrayList<>();

    /**
     * One-based page number sent with each list request; LIMIT is the page size sent as limit.
     */
    private int page = 1;
    private int LIMIT = 15;
    /**
     * True only while the server reports more items than are loaded; the scroll listener fetches
     * the next page only when it is set.
     */
    private boolean myLoading = false;

    /**
     * Row index of the last approve or reject tap, used to drop that row once the server confirms;
     * -1 means no row has been tapped yet.
     */
    private int listSelectedPosition = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is handed to the base activity's two-argument onCreate rather than set here.
        super.onCreate(savedInstanceState, R.layout.activity_leaves);
    }

    @Override
    public void onSuccessResponse(String url, String response) {
        // Replies are matched on the same endpoint string that was passed to callPostData.
        switch (url) {
            case "api/leave_approval_list":
                ApprovalesLeavesResponce mResponse = new Gson().fromJson(NativeUtils.getJsonReader(response), ApprovalesLeavesResponce.class);
                if (mResponse != null) {
                    if (mResponse.getStatus()) {
                        // Reason settings are refreshed on every page reply, not only on page 1.
                        approvalReasonFlag = mResponse.getGetApprovalReasonFlag();
                        approvalReasonList.clear();
                        approvalReasonList.addAll(mResponse.getApprovalReasons());
                        rejectedReasonList.clear();
                        rejectedReasonList.addAll(mResponse.getReasons());
                        // Later pages are appended to the already loaded items
                        if (page == 1)
                            mApprovalLists.clear();
                        mApprovalLists.addAll(mResponse.getApprovalList());
                        mRecycleAdapter.notifyDataSetChanged();
                        approveAllMessage = mResponse.getApproveAllMessage();
                        // The empty state is shown only for a page 1 reply that leaves no rows.
                        if (mApprovalLists.size() <= 0 && page == 1) {
                            ll_empty.setVisibility(View.VISIBLE);
                            rv_attendance_daily.setVisibility(View.GONE);
                        } else {
                            ll_empty.setVisibility(View.GONE);
                            rv_attendance_daily.setVisibility(View.VISIBLE);
                        }
                        // Approve All shows only when the server flag is 1 and at least one row is
                        // loaded.
                        if (mApprovalLists.size() > 0 && mResponse.getApproveAllFlag() == 1)
                            tv_approve_all.setVisibility(View.VISIBLE);
                        else
                            tv_approve_all.setVisibility(View.GONE);

                        tv_date.setVisibility(View.VISIBLE);
                        // An empty filter name from the server falls back to filterType, for
                        // example "All" when no date filter is set.
                        tv_date.setText(mResponse.getFilterName().equals("") ? filterType : mResponse.getFilterName());

                        // Paging stays on while fewer rows are loaded than the server total: with
                        // a total of 40 and 15 per page, it is true after pages 1 and 2 (15 and 30
                        // rows) and false after page 3 (40 rows).
                        myLoading = mApprovalLists.size() < mResponse.getTotal();
                    } else NativeUtils.successNoAlert(this);
                } else NativeUtils.successNoAlert(this);
                break;
            case "api/leave_approval":
                // Reply to a single approval or rejection; the row leaves the list only after the
                // user confirms the success alert.
                SuccessResult mRegularizeResponse = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (mRegularizeResponse != null) {
                    if (mRegularizeResponse.getStatus()) {
                        commonHepAlertCallBack(mRegularizeResponse.getMessage(), new NativeDialogClickListener() {

                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // Guard for a reply with no recorded tap; listSelectedPosition
                                // keeps the last tapped index afterwards.
                                if (listSelectedPosition >= 0) {
                                    // Sets the shared static flag to "R" after a change is saved.
                                    LanvitiaSessionManager.tlUpdateFlag = "R";
                                    mApprovalLists.remove(listSelectedPosition);
                                    if (mRecycleAdapter != null)
                                        mRecycleAdapter.notifyDataSetChanged();
                                    // With 3 or fewer rows left, or with more pages still on the
                                    // server (whose pages shift after the removal), the list is
                                    // reloaded from page 1. Page must be reset first, because only
                                    // a page 1 response clears the list. Otherwise the refetched
                                    // rows would be appended after the remaining ones. Paging stays
                                    // off until the page 1 reply.
                                    if (mApprovalLists.size() <= 3 || myLoading) {
                                        myLoading = false;
                                        page = 1;
                                        applyFilter(true);
                                    }
                                    // Checked against the local list at once, even when a reload
                                    // was just requested, so an emptied list shows the empty view
                                    // until the reply arrives.
                                    if (mApprovalLists.size() <= 0) {
                                        ll_empty.setVisibility(View.VISIBLE);
                                        rv_attendance_daily.setVisibility(View.GONE);
                                    } else {
                                        ll_empty.setVisibility(View.GONE);
                                        rv_attendance_daily.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {

                            }
                        });
                    } else NativeUtils.successNoAlert(this);
                } else NativeUtils.successNoAlert(this);
                break;
            case "api/leave_approve_all":
                // After Approve All succeeds, the screen closes once the alert is confirmed,
                // rather than refreshing the list.
                SuccessResult mAllResponse = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (mAllResponse != null) {
                    if (mAllResponse.getStatus()) {
                        commonHepAlertCallBack(mAllResponse.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                dialog.dismiss();
                                LanvitiaSessionManager.tlUpdateFlag = "R";
                                finish();
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {

                            }
                        });
                    } else NativeUtils.successNoAlert(this);
                } else NativeUtils.successNoAlert(this);
                break;
        }
    }

    @Override
    public void onFailureResponse(String url, String response) {
        // Only a failed list request for a later page is rolled back. If page 3 fails, page
        // returns to 2 and paging is re-enabled, so the next scroll to the end asks for page 3
        // again. A failed page 1 request leaves the state as it is.
        if ("api/leave_approval_list".equals(url) && page > 1) {
            page = page - 1;
            myLoading = true;
        }
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int permissionCode) {

    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_tl_leave_title));
        // Set when the screen was opened with FROM_PUSH; onBackPressed then goes to the dashboard
        // instead of the previous screen.
        fromPush = getIntent().getBooleanExtra("FROM_PUSH", false);
        ll_attendance_filter_shift = (GridLayout) findViewById(R.id.ll_attendance_filter_shift);
        ll_attendance_filter_date = (GridLayout) findViewById(R.id.ll_attendance_filter_date);
        ll_attendance_filter = (LinearLayout) findViewById(R.id.ll_attendance_filter);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_approve_all = (TextView) findViewById(R.id.tv_approve_all);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        RelativeLayout ll_date_filter = (RelativeLayout) findViewById(R.id.rl_date_filter);
        RelativeLayout ll_shift_filter = (RelativeLayout) findViewById(R.id.rl_shift_filter);
        ImageView iv_attendance_filter_close = (ImageView) findViewById(R.id.iv_attendance_filter_close);
        TextView tv_filter_apply = (TextView) findViewById(R.id.tv_filter_apply);
        rv_attendance_daily = (RecyclerView) findViewById(R.id.rv_recycle_approvals);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_attendance_daily.setLayoutManager(mLayoutManager);
        rv_attendance_daily.setItemAnimator(new DefaultItemAnimator());
        // The adapter receives this same list object, so later adds and removes here are what it
        // displays.
        mRecycleAdapter = new LeavesRecycleAdapter(this, mApprovalLists, this);
        rv_attendance_daily.setAdapter(mRecycleAdapter);
        rv_attendance_daily.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                // Load the next page once the end of the list is reached
                if (myLoading) {
                    // End test: with 15 rows loaded, 6 on screen and the first visible at index 9,
                    // 6 + 9 = 15 reaches the total, and page 2 is requested.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        // Cleared before the request so that later scroll events cannot fire
                        // another page request. It becomes true again when the response sets it
                        // from the new total, or when the request fails.
                        myLoading = false;
                        page++;
                        applyFilter(false);
                    }
                }
            }
        });

        findViewById(R.id.iv_attendance_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_attendance_filter.setVisibility(View.VISIBLE);
            }
        });

        // Tapping the filter panel's own background closes it.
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

        ll_date_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen date filter comes back in onActivityResult under FILTER_DATE, where
                // it is only stored and not sent.
                Intent intent = new Intent(LeavesActivity.this, FilterOptionActivity.class);
                intent.putExtra("FILTER_TYPE", "DATE");
                intent.putExtra("FILTER_FOR", "leave_approval");
                startActivityForResult(intent, FILTER_DATE);
            }
        });

        ll_shift_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for a status filter, whose result is stored in the shift chip list.
                Intent intent = new Intent(LeavesActivity.this, FilterOptionActivity.class);
                intent.putExtra("FILTER_TYPE", "STATUS");
                intent.putExtra("FILTER_FOR", "leave_approval");
                startActivityForResult(intent, FILTER_SHIFT);
            }
        });

        tv_filter_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_attendance_filter.setVisibility(View.GONE);
                // Filters take effect only here: page goes back to 1 so the reply replaces the
                // list instead of being appended to it.
                page = 1;
                applyFilter(true);
            }
        });

        tv_approve_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for confirmation with the message from the last list reply before posting.
                NativeUtils.callNativeAlert(LeavesActivity.this, null, "", approveAllMessage, true, getString(R.string.yes), getString(R.string.no), new NativeDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        dialog.dismiss();
                        // Approve All sends an empty JSON body.
                        callPostData("api/leave_approve_all", new org.json.JSONObject(), true, false);
                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {

                    }
                });
            }
        });

        // First load of page 1, with no filters set.
        applyFilter(true);
    }

    @Override
    public void approvalListener(ApprovalesLeavesResponce.ApprovalList approvalList, boolean isApprove, int position) {
        // Stored before any dialog is shown, so the success callback in onSuccessResponse knows
        // which row to remove.
        listSelectedPosition = position;
        // The same object is filled here and, when a reason is needed, completed inside the dialog
        // callback before it is sent.
        org.json.JSONObject object = new org.json.JSONObject();
        try {
            object.put("leave_id", approvalList.getId());
            // 1 = approve, 2 = reject
            object.put("action", isApprove ? 1 : 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (isApprove) {
            // Approval is sent at once unless the last list reply set approvalReasonFlag to 1.
            if (approvalReasonFlag == 1) {
                new ListDialog(this, getString(R.string.reason_for_approval), approvalReasonList, new DialogCallBackClickListener() {
                    @Override
                    public void onSelect(DialogInterface dialogInterface, int position) {
                        dialogInterface.dismiss();
                        try {
                            // The picked reason's id is sent as a string under approval_reason.
                            object.put("approval_reason", String.valueOf(approvalReasonList.get(position).getId()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callPostData("api/leave_approval", object, true, false);
                    }
                }).show();
            } else
                callPostData("api/leave_approval", object, true, false);
        } else {
            // Rejection always asks for a reason from rejectedReasonList, and the request is
            // posted only from onSelect.
            new ListDialog(this, getString(R.string.act_reg_remark_title), rejectedReasonList, new DialogCallBackClickListener() {
                @Override
                public void onSelect(DialogInterface dialogInterface, int position) {
                    dialogInterface.dismiss();
                    try {
                        object.put("rejection_reason", String.valueOf(rejectedReasonList.get(position).getId()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callPostData("api/leave_approval", object, true, false);
                }
            }).show();

        }
    }

    /**
     * Builds the list request from page, LIMIT and the stored filter chips. isLoad is passed
     * through to callPostData: true for the first load, filter applies and reloads, and false for
     * scroll paging.
     */
    private void applyFilter(boolean isLoad) {
        org.json.JSONObject object = new org.json.JSONObject();
        try {
            // Only the first date entry is read; onActivityResult keeps at most one.
            if (filterID_Date.size() > 0) {
                object.put("filter_type", filterID_Date.get(0).get("id"));
                // from and to are sent only when the date result carried a from date; otherwise
                // only filter_type goes out.
                if (!filterID_Date.get(0).get("from_date").equals("")) {
                    object.put("from", filterID_Date.get(0).get("from_date"));
                    object.put("to", filterID_Date.get(0).get("to_date"));
                }
            }
            if (filterID_Shift.size() > 0) {
                org.json.JSONArray shiftList = new org.json.JSONArray();
                // Each shift entry adds its id to the shifts array; with the current result
                // handling the array holds at most one id.
                for (HashMap<String, String> map : filterID_Shift) {
                    shiftList.put(map.get("id"));
                }
                object.put("shifts", shiftList);
            }
            // page and limit are sent as strings, for example "2" and "15".
            object.put("page", String.valueOf(page));
            object.put("limit", String.valueOf(LIMIT));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/leave_approval_list", object, isLoad, false);
    }

    /**
     * Request codes keep the three child screens' results apart in onActivityResult.
     */
    private static final int FILTER_SHIFT = 101;
    private static final int FILTER_DATE = 100;
    public static final int INTENT_DETAIL = 102;
    /**
     * Extra keys read from the filter results in onActivityResult.
     */
    public static final String FILTER_VALUES = "FILTER_OPTIONS";
    public static final String FILTER_ID = "FILTER_OPTIONS_ID";
    public static final String FILTER_FROM_DATE = "FILTER_FROM_DATE";
    public static final String FILTER_TO_DATE = "FILTER_TO_DATE";

    /**
     * Chip lists for the chosen filters; each is cleared before a new result is added, so each
     * holds at most one map.
     */
    private List<HashMap<String, String>> filterID_Shift = new ArrayList<>();
    private List<HashMap<String, String>> filterID_Date = new ArrayList<>();

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case FILTER_SHIFT:
                if (resultCode == RESULT_OK) {
                    // A new choice replaces the old one rather than being added to it.
                    filterID_Shift.clear();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("type", "SHIFT");
                    map.put("title", data.getStringExtra(FILTER_VALUES));
                    map.put("id", data.getStringExtra(FILTER_ID));
                    filterID_Shift.add(map);
                    addFilterShiftOption();
                }
                break;
            case FILTER_DATE:
                if (resultCode == RESULT_OK) {
                    filterID_Date.clear();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("type", "DATE");
                    map.put("title", data.getStringExtra(FILTER_VALUES));
                    map.put("id", data.getStringExtra(FILTER_ID));
                    // Missing dates are stored as empty strings, which applyFilter reads as no
                    // date range.
                    map.put("from_date", data.hasExtra(FILTER_FROM_DATE) ? data.getStringExtra(FILTER_FROM_DATE) : "");
                    map.put("to_date", data.hasExtra(FILTER_TO_DATE) ? data.getStringExtra(FILTER_TO_DATE) : "");
                    filterID_Date.add(map);
                    addFilterDateOption();
                }
                break;
            case INTENT_DETAIL:
                if (resultCode == RESULT_OK) {
                    // Removes the row at the POSITION extra of the result; callDetail sends the
                    // same key with the tapped index.
                    mApprovalLists.remove(data.getIntExtra("POSITION", -1));
                    // With more pages on the server, whose pages shift after the removal, the
                    // list is reloaded from page 1.
                    if (myLoading) {
                        // Paging is switched off until the page 1 reply sets it again.
                        myLoading = false;
                        page = 1;
                        applyFilter(true);
                    }
                    // When a reload was just started, page is already 1, so an emptied list shows
                    // the empty view at once.
                    if (mApprovalLists.size() <= 0 && page == 1) {
                        ll_empty.setVisibility(View.VISIBLE);
                        rv_attendance_daily.setVisibility(View.GONE);
                    } else {
                        ll_empty.setVisibility(View.GONE);
                        rv_attendance_daily.setVisibility(View.VISIBLE);
                    }
                    if (mRecycleAdapter != null)
                        mRecycleAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Rebuilds all date chips from filterID_Date and resets filterType, which ends as the last
     * chip's title or "All".
     */
    private void addFilterDateOption() {
        ll_attendance_filter_date.removeAllViews();
        if (filterID_Date.size() > 0)
            ll_attendance_filter_date.setVisibility(View.VISIBLE);
        else
            ll_attendance_filter_date.setVisibility(View.GONE);
        filterType = "All";
        for (int i = 0; i < filterID_Date.size(); i++) {
            final View view = LayoutInflater.from(this).inflate(R.layout.row_filter_selections, null, false);
            TextView tv_filter_shiftText = (TextView) view.findViewById(R.id.tv_filter_shiftText);
            filterType = filterID_Date.get(i).get("title");
            tv_filter_shiftText.setText(filterID_Date.get(i).get("title"));
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing by index and then rebuilding keeps each chip's stored index in step
                    // with the list.
                    filterID_Date.remove(finalI);
                    ll_attendance_filter_date.removeView(view);
                    addFilterDateOption();
                }
            });
            ll_attendance_filter_date.addView(view);
        }
    }

    /**
     * Same rebuild as for dates, but filterType is left unchanged.
     */
    private void addFilterShiftOption() {
        ll_attendance_filter_shift.removeAllViews();
        if (filterID_Shift.size() > 0)
            ll_attendance_filter_shift.setVisibility(View.VISIBLE);
        else
            ll_attendance_filter_shift.setVisibility(View.GONE);
        for (int i = 0; i < filterID_Shift.size(); i++) {
            final View view = LayoutInflater.from(this).inflate(R.layout.row_filter_selections, null, false);
            TextView tv_filter_shiftText = (TextView) view.findViewById(R.id.tv_filter_shiftText);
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


    private boolean fromPush = false;

    @Override
    public void onBackPressed() {
        // Back first closes an open filter panel; after that, a launch from a push goes to the
        // dashboard.
        if (ll_attendance_filter.isShown()) {
            ll_attendance_filter.setVisibility(View.GONE);
        } else if (fromPush) {
            Intent intent = new Intent(LeavesActivity.this, DashboardActivity.class);
            startActivity(intent);
            // Finishing after starting the dashboard takes this screen off the back stack.
            finish();
        } else {
            super.onBackPressed();
        }
    }

    public void callDetail(int position) {
        Intent intent = new Intent(LeavesActivity.this, LeaveApprovalActivity.class);
        // putExtra needs the row type to be Serializable or Parcelable; the position is sent too,
        // so the result can remove the same row.
        intent.putExtra("Approval_List", mApprovalLists.get(position));
        intent.putExtra("POSITION", position);
        startActivityForResult(intent, INTENT_DETAIL);
    }
}
