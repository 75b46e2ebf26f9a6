/*
 * Shows a paged list of claims awaiting a team leader's decision, fetched from
 * "api/claim_approval_list", and lets the leader approve or reject each claim or open its detail
 * screen. initViews wires up the list, the filter panel and an infinite-scroll listener, then
 * requests page 1. applyFilter builds each request from the page counter and the stored date
 * filter, and onSuccessResponse merges each page into claimsList, which the adapter shares by
 * reference. Approve and reject taps come back through approvalListener, which may first show a
 * reason dialog and then posts to "api/claim_approval". The success alert for that post removes
 * the row and may reload from page 1, while myLoading, derived from the server total, decides
 * whether scrolling may request another page.
 */
package com.lanvitia.peopledesk.teamleader.approval.claims;

import android.annotation.SuppressLint;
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
import com.lanvitia.peopledesk.models.tl_activitys.ClaimsApprovalListResponse;
import com.lanvitia.peopledesk.teamleader.FilterOptionActivity;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ClaimsApprovalActivity extends LanvitiaBaseActivity implements ClaimsApprovalListAdapter.ApprovalListener {

    RecyclerView rv_recycle_claims;
    ClaimsApprovalListAdapter claimsAdapter;
    ImageView iv_attendance_filter;
    private LinearLayout ll_attendance_filter;
    /**
     * Request code for the date filter picker; onActivityResult stores the picker's result in
     * filterID_Date.
     */
    private static final int FILTER_DATE = 100;
    TextView tv_date;
    /**
     * Label shown in tv_date when the server returns an empty filter name. addFilterDateOption
     * resets it to "All" and then to the last chip's title.
     */
    String filterType = "All";
    private LinearLayout ll_empty;
    /**
     * This list is shared by reference with claimsAdapter, so changes here show once
     * notifyDataSetChanged is called.
     */
    List<ClaimsApprovalListResponse.ApprovalFilterlist> claimsList = new ArrayList<>();
    /**
     * Intent extra keys under which the filter picker returns its selection; onActivityResult
     * reads them.
     */
    public static final String FILTER_VALUES = "FILTER_OPTIONS";
    public static final String FILTER_ID = "FILTER_OPTIONS_ID";
    public static final String FILTER_TO_DATE = "FILTER_TO_DATE";
    public static final String FILTER_FROM_DATE = "FILTER_FROM_DATE";
    /**
     * Request code for the detail screen; a RESULT_OK reply removes the row at the returned
     * "POSITION" extra.
     */
    public static final int INTENT_DETAIL = 101;
    /**
     * Set from each list response; a value of 1 means approving first requires a reason chosen
     * from approvalReasonList.
     */
    private int approvalReasonFlag = 0;
    /**
     * Both reason lists are replaced on every list response, and ListDialog selections index into
     * them by position.
     */
    private List<ListDialogResponse> approvalReasonList = new ArrayList<>();
    private List<ListDialogResponse> rejectedReasonList = new ArrayList<>();
    private GridLayout ll_attendance_filter_date;
    /**
     * One-based page number to request next, with LIMIT rows per page; it is reset to 1 when a
     * filter is applied and after removals.
     */
    private int page = 1;
    private int LIMIT = 15;
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * True only while the server total exceeds the loaded rows and no page fetch is pending. The
     * scroll listener clears it before fetching, so a burst of scroll events sends one request.
     */
    private boolean myLoading = false;
    /**
     * Row index of the last approve or reject action, removed from claimsList once the server
     * confirms; -1 until an action happens.
     */
    private int listSelectedPosition = -1;
    /**
     * Holds at most one filter map, because it is cleared before each add; keys are "type",
     * "title", "id", "from_date" and "to_date".
     */
    private List<HashMap<String, String>> filterID_Date = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_claims);
    }

    /**
     * Binds views and listeners, then sends the first list request with a loading indicator.
     */
    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_apr_claim));
        rv_recycle_claims = findViewById(R.id.rv_recycle_claims);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_recycle_claims.setLayoutManager(mLayoutManager);
        rv_recycle_claims.setItemAnimator(new DefaultItemAnimator());
        tv_date = findViewById(R.id.tv_date);
        claimsAdapter = new ClaimsApprovalListAdapter(this, claimsList, this);
        rv_recycle_claims.setAdapter(claimsAdapter);

        iv_attendance_filter = findViewById(R.id.iv_attendance_filter);
        ll_attendance_filter = findViewById(R.id.ll_attendance_filter);
        RelativeLayout rl_date_filter = findViewById(R.id.rl_date_filter);
        ImageView iv_attendance_filter_close = findViewById(R.id.iv_attendance_filter_close);
        TextView tv_filter_apply = findViewById(R.id.tv_filter_apply);
        ll_attendance_filter_date = findViewById(R.id.ll_attendance_filter_date);

        ll_empty = findViewById(R.id.ll_empty);

        // Requests the next page when the last row comes into view. For example, with 15 rows
        // loaded and 6 visible from position 9, 6 + 9 = 15 >= 15, so page 2 is fetched without a
        // loading dialog.
        rv_recycle_claims.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                if (myLoading) {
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
        // Tapping the panel's background also closes it.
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
        // Opens the picker for a date filter; its answer arrives in onActivityResult under
        // FILTER_DATE.
        rl_date_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ClaimsApprovalActivity.this, FilterOptionActivity.class);
                intent.putExtra("FILTER_TYPE", "DATE");
                intent.putExtra("FILTER_FOR", "claims_approval");
                startActivityForResult(intent, FILTER_DATE);
            }
        });
        // Applying a filter restarts at page 1, which also makes the success handler drop the old
        // rows.
        tv_filter_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_attendance_filter.setVisibility(View.GONE);
                page = 1;
                applyFilter(true);
            }
        });
        // Initial load with no filter.
        applyFilter(true);
    }

    /**
     * Builds the list request and posts it; the reply arrives in onSuccessResponse or
     * onFailureResponse, keyed by URL. Filter fields are sent only when a filter exists, and
     * from/to only when the picker returned a non-empty from date, in which case the filter id
     * alone is sent. page and limit go as strings.
     */
    private void applyFilter(boolean showLoading) {
        JSONObject params = new JSONObject();
        try {
            if (filterID_Date.size() > 0) {
                params.put("filter_type", filterID_Date.get(0).get("id"));
                if (!filterID_Date.get(0).get("from_date").equals("")) {
                    params.put("from", filterID_Date.get(0).get("from_date"));
                    params.put("to", filterID_Date.get(0).get("to_date"));
                }
            }
            params.put("page", String.valueOf(page));
            params.put("limit", String.valueOf(LIMIT));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/claim_approval_list", params, showLoading, false);
    }

    /**
     * Rebuilds the chip row from filterID_Date. Tapping a chip removes that filter and redraws the
     * row, but does not refetch; the list changes on the next Apply.
     */
    private void addFilterDateOption() {
        ll_attendance_filter_date.removeAllViews();
        if (filterID_Date.size() > 0) {
            ll_attendance_filter_date.setVisibility(View.VISIBLE);
        } else {
            ll_attendance_filter_date.setVisibility(View.GONE);
        }
        // After the loop, filterType holds the last filter's title, or "All" when no filter
        // remains.
        filterType = "All";
        for (int i = 0; i < filterID_Date.size(); i++) {
            // Copied to a final local so each click handler removes the entry its chip was built
            // from.
            final int finalI = i;
            @SuppressLint("InflateParams") final View rowView = LayoutInflater.from(this).inflate(R.layout.row_filter_selections, null, false);
            TextView tv_filter_shiftText = rowView.findViewById(R.id.tv_filter_shiftText);
            filterType = filterID_Date.get(i).get("title");
            tv_filter_shiftText.setText(filterID_Date.get(i).get("title"));
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    filterID_Date.remove(finalI);
                    ll_attendance_filter_date.removeView(rowView);
                    addFilterDateOption();
                }
            });
            ll_attendance_filter_date.addView(rowView);
        }
    }

    /**
     * Dispatches server replies by request URL.
     */
    @Override
    public void onSuccessResponse(String url, String jsonResponse) {
        switch (url) {
            case "api/claim_approval_list":
                Gson gson = new Gson();
                ClaimsApprovalListResponse listResponse = gson.fromJson(NativeUtils.getJsonReader(jsonResponse), ClaimsApprovalListResponse.class);
                // A null parse or a false status goes to NativeUtils.successNoAlert, and the list
                // is left unchanged.
                if (listResponse != null) {
                    if (listResponse.getStatus()) {
                        // Reason settings are refreshed with every page, so the dialogs follow the
                        // latest response.
                        approvalReasonFlag = listResponse.getGetApprovalReasonFlag();

                        approvalReasonList.clear();
                        approvalReasonList.addAll(listResponse.getApprovalReasons());

                        rejectedReasonList.clear();
                        rejectedReasonList.addAll(listResponse.getReaons());

                        // Page 1 replaces the list; later pages append to it.
                        if (page == 1) {
                            claimsList.clear();
                        }

                        claimsList.addAll(listResponse.getApprovalFilterlist());
                        // The empty view shows only on page 1, so an empty later page keeps the
                        // existing rows visible.
                        if (claimsList.size() <= 0 && page == 1) {
                            ll_empty.setVisibility(View.VISIBLE);
                        } else {
                            ll_empty.setVisibility(View.GONE);
                        }
                        if (claimsAdapter != null) {
                            claimsAdapter.notifyDataSetChanged();
                        }
                        // Falls back to the locally chosen filter title when the server sends an
                        // empty filter name.
                        tv_date.setText(listResponse.getFilterName().equals("") ? filterType : listResponse.getFilterName());

                        // More pages remain while loaded rows are fewer than the server total. For
                        // example, a total of 40 with 30 loaded keeps myLoading true; at 40 it
                        // turns false and scrolling stops fetching.
                        myLoading = claimsList.size() < listResponse.getTotal();
                    } else {
                        NativeUtils.successNoAlert(ClaimsApprovalActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(ClaimsApprovalActivity.this);
                }

                break;
            // Reply to an approve or reject post sent by approvalListener.
            case "api/claim_approval":
                Gson triggerGson = new Gson();
                SuccessResult successResult = triggerGson.fromJson(NativeUtils.getJsonReader(jsonResponse), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        // The row is removed only after the user confirms the success alert, and
                        // only when an action position was recorded.
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                if (listSelectedPosition >= 0) {
                                    LanvitiaSessionManager.tlUpdateFlag = "R";
                                    claimsList.remove(listSelectedPosition);
                                    if (claimsAdapter != null) {
                                        claimsAdapter.notifyDataSetChanged();
                                    }

                                    // With three or fewer rows left, the list may be too short to
                                    // scroll and trigger paging, so the first page is fetched
                                    // again. The same happens while more pages remain, because
                                    // the server's page offsets have shifted by one row.
                                    if (claimsList.size() <= 3 || myLoading) {
                                        page = 1;
                                        myLoading = false;
                                        applyFilter(true);
                                    }

                                    if (claimsList.size() <= 0) {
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
                        NativeUtils.successNoAlert(ClaimsApprovalActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(ClaimsApprovalActivity.this);
                }
                break;
        }
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    /**
     * When a page after the first fails, the counter is rolled back and myLoading is re-enabled,
     * so the next scroll retries the same page. A failure on page 1 changes nothing.
     */
    @Override
    public void onFailureResponse(String url, String jsonResponse) {
        if ("api/claim_approval_list".equals(url) && page > 1) {
            page = page - 1;
            myLoading = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(boolean isAllGranted, int requestCode) {

    }

    /**
     * Handles returns from the detail screen and from the filter picker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case INTENT_DETAIL:
                if (resultCode == RESULT_OK) {
                    // The detail screen sends back the position it was opened with in callDetail.
                    claimsList.remove(data.getIntExtra("POSITION", -1));
                    if (claimsAdapter != null) {
                        claimsAdapter.notifyDataSetChanged();
                    }
                    // While more pages remain, the server's page offsets have shifted by one row,
                    // so the first page is fetched again.
                    if (myLoading) {
                        page = 1;
                        myLoading = false;
                        applyFilter(true);
                    }
                    if (claimsList.size() <= 0) {
                        ll_empty.setVisibility(View.VISIBLE);
                    } else {
                        ll_empty.setVisibility(View.GONE);
                    }
                }
                break;

            case FILTER_DATE:
                if (resultCode == RESULT_OK) {
                    // Only one date filter is kept, so a new choice replaces the previous one.
                    // Missing from/to extras become empty strings, which applyFilter treats as no
                    // explicit range.
                    filterID_Date.clear();
                    HashMap<String, String> filterMap = new HashMap<>();
                    filterMap.put("type", "DATE");
                    filterMap.put("title", data.getStringExtra(FILTER_VALUES));
                    filterMap.put("id", data.getStringExtra(FILTER_ID));
                    filterMap.put("from_date", data.hasExtra(FILTER_FROM_DATE) ? data.getStringExtra(FILTER_FROM_DATE) : "");
                    filterMap.put("to_date", data.hasExtra(FILTER_TO_DATE) ? data.getStringExtra(FILTER_TO_DATE) : "");
                    filterID_Date.add(filterMap);
                    // Only redraws the chip; the list is fetched again when Apply is tapped.
                    addFilterDateOption();
                }
                break;
        }
    }

    /**
     * Called by the adapter's approve and reject buttons. It builds the payload from the row at
     * mPosition, with "action" 1 for approve and 2 for reject, and either posts it at once or
     * first asks for a reason.
     */
    @Override
    public void approvalListener(ClaimsApprovalListResponse.ApprovalFilterlist mApprovalList, boolean isApproved, int mPosition) {
        listSelectedPosition = mPosition;
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", isApproved ? 1 : 2);
            jsonObject.put("claim_id", claimsList.get(mPosition).getId());
            jsonObject.put("total_approved_claim_amount", claimsList.get(mPosition).getClaimAmount());
            // The key is the claim's own type string, so this field's name differs from claim to
            // claim.
            jsonObject.put(claimsList.get(mPosition).getClaimType(), claimsList.get(mPosition).getClaimTypeValue());
            jsonObject.put("cal_id", claimsList.get(mPosition).getCalId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (isApproved) {
            // Approval asks for a reason only when the last list response set the flag to 1;
            // rejection always asks.
            if (approvalReasonFlag == 1) {
                new ListDialog(this, getString(R.string.reason_for_approval), approvalReasonList, new DialogCallBackClickListener() {
                    @Override
                    public void onSelect(DialogInterface dialog, int position) {
                        dialog.dismiss();
                        try {
                            // The approval reason id is sent as a string, while the rejection
                            // reason id below is put as getId returns it.
                            jsonObject.put("approval_reason", String.valueOf(approvalReasonList.get(position).getId()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callPostData("api/claim_approval", jsonObject, true, false);
                    }
                }).show();
            } else {
                callPostData("api/claim_approval", jsonObject, true, false);
            }
        } else {
            new ListDialog(this, getString(R.string.act_reg_remark_title), rejectedReasonList, new DialogCallBackClickListener() {
                @Override
                public void onSelect(DialogInterface dialog, int position) {
                    dialog.dismiss();
                    try {
                        jsonObject.put("rejection_reason", rejectedReasonList.get(position).getId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callPostData("api/claim_approval", jsonObject, true, false);
                }
            }).show();
        }
    }

    /**
     * Opens the detail screen for a row and passes its position, so a RESULT_OK reply can remove
     * that same row from claimsList.
     */
    public void callDetail(int position) {
        Intent iClaim = new Intent(this, ClaimsApprovalDetailActivity.class);
        iClaim.putExtra("Claims_List", claimsList.get(position));
        iClaim.putExtra("Rejection_reason", claimsList.get(position));
        iClaim.putExtra("CLAIM_ID", claimsList.get(position).getId());
        iClaim.putExtra("POSITION", position);
        iClaim.putExtra("CALL_ID", claimsList.get(position).getCalId());
        startActivityForResult(iClaim, INTENT_DETAIL);
    }
}
