/*
 * Lists pending week-off requests for a team leader, fetched fifteen at a time, and lets the
 * leader approve or reject one row, approve all of them, or open a row's detail screen. Each
 * server call goes through callPostData with an API tag, and replies arrive in onSuccessResponse
 * and onFailureResponse keyed by the same tag strings. Every list response refreshes the rows,
 * both reason lists, the approval-reason flag and the approve-all message. A date filter chosen on
 * a separate filter screen is kept in filterID_Date and sent with each list request. After a
 * single decision the row is removed locally, and the list may reload from page 1.
 */
package com.lanvitia.peopledesk.teamleader.approval.weekoff;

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

public class WeekOffApprovalActivity extends LanvitiaBaseActivity implements WeekOffApprovalAdapter.ApprovalListener {

    /**
     * Extra keys that onActivityResult reads from the filter screen's result; FILTER_VALUES holds
     * the filter's display title.
     */
    public static final String FILTER_ID = "FILTER_OPTIONS_ID", FILTER_FROM_DATE = "FILTER_FROM_DATE", FILTER_TO_DATE = "FILTER_TO_DATE", FILTER_VALUES = "FILTER_OPTIONS";
    /**
     * Request codes that onActivityResult uses to tell a filter result apart from a detail-screen
     * result.
     */
    private static final int FILTER_DATE = 100;
    public static final int INTENT_DETAIL = 101;
    ImageView iv_attendance_filter;
    RecyclerView rv_recycle_week_off;
    private LinearLayout ll_attendance_filter, ll_empty;
    private GridLayout ll_attendance_filter_date;
    WeekOffApprovalAdapter weekOffApprovalAdapter;
    /**
     * Fallback label for tv_date when the server sends an empty filter name; addFilterDateOption
     * sets it to the chosen filter's title, or back to "All" when no filter is set.
     */
    String filterType = "All";
    /**
     * Confirmation text for approve all, replaced by each list response.
     */
    String approveAllMessage = "";
    TextView tv_date, tv_approve_all;
    List<WeekOffApprovalListResponse.ApprovalFilterlist> weekOffList = new ArrayList<>();
    List<ListDialogResponse> rejectedReasonList = new ArrayList<>();
    /**
     * Set from each list response; when it is 1, approving a row first asks the leader to pick an
     * approval reason.
     */
    private int approvalReasonFlag = 0;
    private List<ListDialogResponse> approvalReasonList = new ArrayList<>();

    // PAGINATION VARIABLES
    private int page = 1, LIMIT = 15, visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * page is the 1-based page sent with LIMIT. myLoading is true only while the server reports
     * more rows than are loaded. The scroll listener clears it before asking for the next page, so
     * further scroll events cannot send the same page again before the reply arrives.
     */
    private boolean myLoading = false;
    /**
     * Index of the row last approved or rejected; -1 until a decision is made.
     */
    private int listSelectedPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only passes the layout to the base class; views and the first list request are set up in
        // initViews.
        super.onCreate(savedInstanceState, R.layout.activity_week_off);
    }

    @Override
    public void onSuccessResponse(String mApiTag, String response) {
        switch (mApiTag) {
            case "api/weekoff_approval_list":
                // A null parse result and a false status both end in the same generic alert below.
                WeekOffApprovalListResponse weekOffApprovalListResponse = new Gson().fromJson(NativeUtils.getJsonReader(response), WeekOffApprovalListResponse.class);
                if (weekOffApprovalListResponse != null) {
                    if (weekOffApprovalListResponse.getStatus()) {
                        approveAllMessage = weekOffApprovalListResponse.getApproveAllMessage();
                        approvalReasonFlag = weekOffApprovalListResponse.getGetApprovalReasonFlag();

                        // The reason lists are replaced rather than appended on every page, so
                        // they always match the latest response.
                        approvalReasonList.clear();
                        approvalReasonList.addAll(weekOffApprovalListResponse.getApprovalReasons());
                        rejectedReasonList.clear();
                        rejectedReasonList.addAll(weekOffApprovalListResponse.getReaons());
                        // Page 1 replaces the rows (first load, Apply, or a reload after a
                        // decision); later pages append. Example: with a total of 40 and LIMIT 15,
                        // pages bring 15, 15 and 10 rows.
                        if (page == 1) {
                            weekOffList.clear();
                        }
                        weekOffList.addAll(weekOffApprovalListResponse.getApprovalFilterlist());
                        // The empty view is only shown on page 1; an empty later page keeps the
                        // rows already loaded on screen.
                        if (weekOffList.size() <= 0 && page == 1) {
                            ll_empty.setVisibility(View.VISIBLE);
                            rv_recycle_week_off.setVisibility(View.GONE);
                        } else {
                            ll_empty.setVisibility(View.GONE);
                            rv_recycle_week_off.setVisibility(View.VISIBLE);
                        }
                        // Approve all is offered only when rows exist and the server's flag is 1.
                        if (weekOffList.size() > 0 && weekOffApprovalListResponse.getApproveAllFlag() == 1) {
                            tv_approve_all.setVisibility(View.VISIBLE);
                        } else {
                            tv_approve_all.setVisibility(View.GONE);
                        }
                        if (weekOffApprovalAdapter != null) {
                            weekOffApprovalAdapter.notifyDataSetChanged();
                        }

                        tv_date.setVisibility(View.VISIBLE);
                        // The server's filter name takes priority; an empty one falls back to
                        // filterType, which is "All" when no filter is set.
                        tv_date.setText(weekOffApprovalListResponse.getFilterName().equals("") ? filterType : weekOffApprovalListResponse.getFilterName());
                        // More pages remain while fewer rows are loaded than the server total.
                        // Example: total 40; after page 2 there are 30 rows, so myLoading is true;
                        // after page 3 there are 40, so it turns false and scrolling stops
                        // requesting.
                        myLoading = !(weekOffList.size() >= weekOffApprovalListResponse.getTotal());
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            case "api/weekoff_approval":
                SuccessResult weekOffApprovalResponse = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (weekOffApprovalResponse != null) {
                    if (weekOffApprovalResponse.getStatus()) {
                        commonHepAlertCallBack(weekOffApprovalResponse.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // listSelectedPosition is set in approvalListener before the
                                // request, and -1 means no row was chosen. The row is dropped
                                // locally, and the list is refetched only as below.
                                if (listSelectedPosition >= 0) {
                                    // Sets the shared session flag to "R" after a successful
                                    // single decision, the same value approve all sets.
                                    LanvitiaSessionManager.tlUpdateFlag = "R";
                                    // Guards the removal so an already empty list is not indexed.
                                    if (weekOffList.size() > 0) {
                                        weekOffList.remove(listSelectedPosition);
                                    }
                                    if (weekOffApprovalAdapter != null) {
                                        weekOffApprovalAdapter.notifyDataSetChanged();
                                    }

                                    // When three or fewer rows remain, the list reloads from page
                                    // 1. This refills the screen, since a list that short may not
                                    // scroll far enough to trigger the next page. It also reloads
                                    // while more pages remain, since the server offsets have
                                    // shifted by the removed row.
                                    if (weekOffList.size() <= 3 || myLoading) {
                                        page = 1;
                                        myLoading = false;
                                        applyFilter(true);
                                    }

                                    // Unlike the list reply, this check ignores page, because the
                                    // row has just been removed locally.
                                    if (weekOffList.size() <= 0) {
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
                break;
            case "api/weekoff_approve_all":
                SuccessResult approveAllResponse = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (approveAllResponse != null) {
                    if (approveAllResponse.getStatus()) {
                        commonHepAlertCallBack(approveAllResponse.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // Approve all closes the screen after setting the shared flag,
                                // instead of reloading the list.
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

    @Override
    public void onFailureResponse(String mApiTag, String response) {
        // A failed next-page request moves page back and sets myLoading again, so the next scroll
        // to the end retries the same page. Example: the listener moved page from 2 to 3 and
        // cleared myLoading; the failure puts page back to 2 with myLoading true, and the next
        // scroll raises it to 3 again. A failure on page 1 or on an approval call changes nothing
        // here.
        if ("api/weekoff_approval_list".equals(mApiTag) && page > 1) {
            page = page - 1;
            myLoading = true;
        }
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_apr_week_off));
        rv_recycle_week_off = findViewById(R.id.rv_recycle_week_off);
        // Final so that the scroll listener below can read the visible positions from it.
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_recycle_week_off.setLayoutManager(mLayoutManager);
        rv_recycle_week_off.setItemAnimator(new DefaultItemAnimator());

        tv_date = findViewById(R.id.tv_date);
        // The adapter is given weekOffList, and this class only clears, adds to or removes from
        // that list and never reassigns it, so notifyDataSetChanged is enough to refresh the rows.
        weekOffApprovalAdapter = new WeekOffApprovalAdapter(this, weekOffList, this);
        rv_recycle_week_off.setAdapter(weekOffApprovalAdapter);

        // FILTER DIALOG
        iv_attendance_filter = findViewById(R.id.iv_attendance_filter);
        ll_attendance_filter = findViewById(R.id.ll_attendance_filter);
        RelativeLayout dateFilterLayout = findViewById(R.id.rl_date_filter);
        ImageView closeFilterIcon = findViewById(R.id.iv_attendance_filter_close);
        TextView applyFilterView = findViewById(R.id.tv_filter_apply);
        ll_attendance_filter_date = findViewById(R.id.ll_attendance_filter_date);
        ll_empty = findViewById(R.id.ll_empty);
        tv_approve_all = findViewById(R.id.tv_approve_all);
        rv_recycle_week_off.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                if (myLoading) {
                    // True once the last loaded row is on screen: first visible index plus visible
                    // count reaches the item count. Example: 15 rows, first visible 10, 5 visible
                    // gives 15 >= 15, so page 2 is requested. myLoading is cleared before the
                    // request, and the reply sets it again.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        myLoading = false;
                        page++;
                        applyFilter(false);
                    }
                }
            }
        });
        iv_attendance_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_attendance_filter.setVisibility(View.VISIBLE);
            }
        });
        // Tapping the panel's own background closes it, just as the close icon does.
        ll_attendance_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_attendance_filter.setVisibility(View.GONE);
            }
        });
        closeFilterIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_attendance_filter.setVisibility(View.GONE);
            }
        });
        dateFilterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WeekOffApprovalActivity.this, FilterOptionActivity.class);
                intent.putExtra("FILTER_TYPE", "DATE");
                intent.putExtra("FILTER_FOR", "weekoff_approval");
                // The chosen filter comes back in onActivityResult under FILTER_DATE; it is only
                // sent to the server when Apply is tapped.
                startActivityForResult(intent, FILTER_DATE);
            }
        });
        applyFilterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_attendance_filter.setVisibility(View.GONE);
                // Restarting at page 1 makes the reply replace the list instead of appending to
                // it.
                page = 1;
                applyFilter(true);
            }
        });
        tv_approve_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for confirmation using the server-supplied message before sending approve
                // all.
                NativeUtils.callNativeAlert(WeekOffApprovalActivity.this, null, "", approveAllMessage, true,
                        getString(R.string.yes), getString(R.string.no), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // Approve all is sent with an empty JSON body.
                                callPostData("api/weekoff_approve_all", new JSONObject(), true, false);
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {

                            }
                        });
            }
        });
        // First load: page 1, with no filter set yet.
        applyFilter(true);
    }

    /**
     * Builds the list request from the current filter and page. filter_type is sent only when a
     * filter is set, and from/to only when that filter has a non-empty from date. Page and limit
     * are sent as strings. Callers set page first: 1 to reload, or the incremented value for the
     * next page.
     */
    private void applyFilter(boolean showProgress) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (filterID_Date.size() > 0) {
                jsonObject.put("filter_type", filterID_Date.get(0).get("id"));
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
        callPostData("api/weekoff_approval_list", jsonObject, showProgress, false);
    }

    /* ADD FILTER OPTIONS IF ADDED */
    private List<HashMap<String, String>> filterID_Date = new ArrayList<>();

    /**
     * Rebuilds the chip row from filterID_Date and sets filterType to the last entry's title, or
     * to "All" when the list is empty. Tapping a chip removes that filter and rebuilds the row,
     * but nothing is refetched until Apply is tapped.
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
            View row = LayoutInflater.from(this).inflate(R.layout.row_filter_selections, null, false);
            TextView tv_filter_shiftText = row.findViewById(R.id.tv_filter_shiftText);
            filterType = filterID_Date.get(i).get("title");
            tv_filter_shiftText.setText(filterID_Date.get(i).get("title"));
            // Every tap rebuilds all chips with fresh listeners, so each captured index stays in
            // step with filterID_Date.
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
        if (requestCode == FILTER_DATE) {
            if (resultCode == RESULT_OK) {
                // Cleared first, so at most one date filter is held and a new choice replaces the
                // old one.
                filterID_Date.clear();
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("type", "DATE");
                hashMap.put("title", data.getStringExtra(FILTER_VALUES));
                hashMap.put("id", data.getStringExtra(FILTER_ID));
                // A missing from or to date is stored as an empty string, and applyFilter then
                // leaves from and to out of the request.
                hashMap.put("from_date", data.hasExtra(FILTER_FROM_DATE) ? data.getStringExtra(FILTER_FROM_DATE) : "");
                hashMap.put("to_date", data.hasExtra(FILTER_TO_DATE) ? data.getStringExtra(FILTER_TO_DATE) : "");
                filterID_Date.add(hashMap);
                addFilterDateOption();
            }
        } else if (requestCode == INTENT_DETAIL) {
            if (resultCode == RESULT_OK) {
                // POSITION is the index callDetail put on the intent. The detail screen's decision
                // is applied by dropping that row locally; while more pages remain the list
                // reloads from page 1, since the server offsets have shifted by the removed row.
                weekOffList.remove(data.getIntExtra("POSITION", -1));
                if (weekOffApprovalAdapter != null) {
                    weekOffApprovalAdapter.notifyDataSetChanged();
                }
                // Unlike the single-decision path, a short list is not reloaded here; only a list
                // with more pages does that.
                if (myLoading) {
                    page = 1;
                    myLoading = false;
                    applyFilter(true);
                }
                // Checked again after any reload is started; a reload sets page to 1, so the empty
                // view can show at once.
                if (weekOffList.size() <= 0 && page == 1) {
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
    public void onRequestPermissionsResult(boolean isGranted, int requestCode) {
    }

    @Override
    public void onLocationResponse() {
    }

    /**
     * Called with an adapter row index; the row's id is sent as a string together with that index.
     */
    public void callDetail(int position) {
        Intent intent = new Intent(this, WeekOffApprovalDetailActivity.class);
        intent.putExtra("WEEK_OFF_ID", String.valueOf(weekOffList.get(position).getId()));
        intent.putExtra("POSITION", position);
        startActivityForResult(intent, INTENT_DETAIL);
    }

    @Override
    public void approvalListener(WeekOffApprovalListResponse.ApprovalFilterlist approvalFilterlist, boolean isApproved, int selectedPosition) {
        // Stored before any request so that the success handler knows which row to drop.
        listSelectedPosition = selectedPosition;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", isApproved ? 1 : 2);
            jsonObject.put("weekoff_id", weekOffList.get(selectedPosition).getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (isApproved) {
            if (approvalReasonFlag == 1) {
                new ListDialog(WeekOffApprovalActivity.this, getString(R.string.reason_for_approval), approvalReasonList,
                        new DialogCallBackClickListener() {
                            @Override
                            public void onSelect(DialogInterface dialog, int postition) {
                                dialog.dismiss();
                                try {
                                    // The approval reason id is sent as a string, while the
                                    // rejection reason below is put as the raw id.
                                    jsonObject.put("approval_reason", String.valueOf(approvalReasonList.get(postition).getId()));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                callPostData("api/weekoff_approval", jsonObject, true, false);
                            }
                        }).show();
            } else
                callPostData("api/weekoff_approval", jsonObject, true, false);
        } else {
            new ListDialog(WeekOffApprovalActivity.this, getString(R.string.act_reg_remark_title), rejectedReasonList,
                    new DialogCallBackClickListener() {
                        @Override
                        public void onSelect(DialogInterface dialog, int postition) {
                            dialog.dismiss();
                            try {
                                jsonObject.put("rejection_reason", rejectedReasonList.get(postition).getId());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            callPostData("api/weekoff_approval", jsonObject, true, false);
                        }
                    }).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
