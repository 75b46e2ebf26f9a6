/*
 * Shows a team leader the market-off requests waiting for approval and lets them approve or reject
 * each one, approve all of them, filter by date, or open one in detail. Each request is sent
 * through callPostData, and its reply comes back to onSuccessResponse, which branches on the
 * endpoint name. The list is fetched in pages of LIMIT rows. The fields page, myLoading and
 * marketOfflists are shared by the scroll listener, the response handlers and the detail-result
 * path, so each of these must reset page and myLoading together before reloading. The date filter
 * chosen in FilterOptionActivity is held in filterID_Date and sent with every list request.
 */
package com.lanvitia.peopledesk.teamleader.approval.marketoff;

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
import com.lanvitia.peopledesk.models.tl_activitys.MarketOffListResponse;
import com.lanvitia.peopledesk.teamleader.FilterOptionActivity;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter calls back into approvalListener for row approve and reject actions, and it is
 * expected to call callDetail to open a row.
 */
public class MarketOffApprovalListActivity extends LanvitiaBaseActivity implements MarketOffApprovalAdapter.ApprovalListener {


    ImageView iv_attendance_filter;
    LinearLayout ll_attendance_filter, ll_empty;
    private GridLayout ll_attendance_filter_date;
    TextView tv_date, tv_approve_all;
    /**
     * Request codes for the two sub-screens, which onActivityResult uses to tell their results
     * apart.
     */
    private static final int FILTER_DATE = 100;
    /**
     * Extra keys that FilterOptionActivity is expected to fill in on its result intent, and which
     * onActivityResult reads.
     */
    public static final String FILTER_VALUES = "FILTER_OPTIONS";
    public static final String FILTER_ID = "FILTER_OPTIONS_ID";
    public static final String FILTER_FROM_DATE = "FILTER_FROM_DATE";
    public static final String FILTER_TO_DATE = "FILTER_TO_DATE";
    public static final int INTENT_DETAIL = 101;

    RecyclerView rv_recycle_market_off;
    MarketOffApprovalAdapter approvalAdapter;
    String filterType = "All";
    String approveAllMessage = "";
    /**
     * The adapter is built on this same list instance, so rows must be changed in place (clear,
     * addAll, remove) rather than by assigning a new list, or the adapter would keep showing the
     * old list.
     */
    List<MarketOffListResponse.ApprovalFilterlist> marketOfflists = new ArrayList<>();
    /**
     * Rejection reasons that come with each list response, offered in the ListDialog when a row is
     * rejected.
     */
    List<ListDialogResponse> rejectedReasonList = new ArrayList<>();
    /**
     * Position of the row whose single approve or reject request is in progress, kept so that a
     * successful reply can remove that row.
     */
    private int listSelectedPosition = -1;
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;
    /**
     * The page number is 1-based, and page 1 means the response replaces the list instead of
     * appending to it.
     */
    private int page = 1;
    private int LIMIT = 15;
    /**
     * True only while the server has more rows than are loaded, which is what allows the scroll
     * listener to fetch the next page.
     */
    private boolean myLoading = false;
    /**
     * Holds at most one date filter, because onActivityResult clears the list before adding a new
     * one.
     */
    private List<HashMap<String, String>> filterID_Date = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout resource is handed to the base activity rather than set here.
        super.onCreate(savedInstanceState,R.layout.activity_market_off_approval_list);
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_marketoff_approval));
        ll_empty = findViewById(R.id.ll_empty);
        iv_attendance_filter = findViewById(R.id.iv_attendance_filter);
        tv_date = findViewById(R.id.tv_date);
        tv_approve_all = findViewById(R.id.tv_approve_all);
        rv_recycle_market_off = findViewById(R.id.rv_recycle_market_off);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_recycle_market_off.setLayoutManager(linearLayoutManager);
        // The activity is passed twice, once as the context and once as the ApprovalListener.
        approvalAdapter = new MarketOffApprovalAdapter(this, marketOfflists, this);
        rv_recycle_market_off.setAdapter(approvalAdapter);
        iv_attendance_filter = findViewById(R.id.iv_attendance_filter);
        ll_attendance_filter = findViewById(R.id.ll_attendance_filter);

        {
            RelativeLayout rl_date_filter = findViewById(R.id.rl_date_filter);
            ImageView iv_date_filter = findViewById(R.id.iv_attendance_filter_close);
            TextView tv_filter_apply = findViewById(R.id.tv_filter_apply);
            ll_attendance_filter_date = findViewById(R.id.ll_attendance_filter_date);
            // Load the next page once the list is scrolled to its end
            rv_recycle_market_off.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // For example, with 15 rows loaded, 8 rows on screen and the first visible row
                    // at position 7, 8 + 7 >= 15 holds, so page 2 is requested.
                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();
                    {
                        // myLoading is cleared before the request, so further onScrolled calls
                        // cannot ask for the same page twice. A successful list response turns it
                        // back on, and so does a failed next-page call, which also steps page back.
                        if (myLoading) {
                            if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                                myLoading = false;
                                page++;
                                applyFilter(false);
                            }
                        }
                    }
                }
            });

            // The filter panel opens from the filter icon and closes from its backdrop or its
            // close icon.
            View.OnClickListener onClickListener = view -> {
                ll_attendance_filter.setVisibility(View.VISIBLE);
            };

            iv_attendance_filter.setOnClickListener(onClickListener);


            View.OnClickListener onClickListenerClose = view -> {
                ll_attendance_filter.setVisibility(View.GONE);
            };


            ll_attendance_filter.setOnClickListener(onClickListenerClose);


            iv_date_filter.setOnClickListener(onClickListenerClose);


            // The date picker runs as a separate screen, and its choice is returned to
            // onActivityResult under FILTER_DATE.
            View.OnClickListener onClickListenerDateFilter = view -> {
                Intent intent = new Intent(this, FilterOptionActivity.class);
                intent.putExtra("FILTER_TYPE", "DATE");
                intent.putExtra("FILTER_FOR", "marketoff_approval");
                startActivityForResult(intent, FILTER_DATE);
            };

            rl_date_filter.setOnClickListener(onClickListenerDateFilter);

            // Applying a filter goes back to page 1 with the loader shown, so the filtered result
            // replaces the rows already in the list.
            View.OnClickListener onClickListenerFilterApply = view -> {
                ll_attendance_filter.setVisibility(View.GONE);
                page = 1;
                applyFilter(true);
            };

            tv_filter_apply.setOnClickListener(onClickListenerFilterApply);


            // approveAllMessage is the text from the latest list response, so it stays empty until
            // a list has loaded.
            tv_approve_all.setOnClickListener(v -> {
                NativeUtils.callNativeAlert(this, null, "", approveAllMessage, true, getString(R.string.yes), getString(R.string.no), new NativeDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        dialog.dismiss();
                        // Approve-all sends an empty body, so it does not depend on the current
                        // filter or page.
                        callPostData("api/marketoff_approve_all", new JSONObject(), true, false);
                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {
                    }
                });
            });


            // The first load runs here, with no filter, on page 1.
            applyFilter(true);
        }

    }

    /**
     * Builds the list request from the current filter and page. The loader flag is false only for
     * scroll-triggered next pages.
     */
    private void applyFilter(boolean loader) {
        JSONObject jsonObject = new JSONObject();
        try {
            // With no filter chosen, only page and limit are sent. If a filter's from_date is
            // empty, only its filter_type id is sent, without from or to.
            if (filterID_Date.size() > 0) {
                jsonObject.put("filter_type", filterID_Date.get(0).get("id"));
                if (!filterID_Date.get(0).get("from_date").equals("")) {
                    jsonObject.put("from", filterID_Date.get(0).get("from_date"));
                    jsonObject.put("to", filterID_Date.get(0).get("to_date"));
                }
            }
            // Page and limit are sent as strings, not numbers.
            jsonObject.put("page", String.valueOf(page));
            jsonObject.put("limit", String.valueOf(LIMIT));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/marketoff_approval_list", jsonObject, loader, false);

    }

    /**
     * Rebuilds the filter chips from filterID_Date. Tapping a chip removes that entry and rebuilds
     * the chips, but the list is not fetched again until Apply is pressed.
     */
    private void addFilterDateOption() {
        ll_attendance_filter_date.removeAllViews();
        if (filterID_Date.size() > 0) {
            ll_attendance_filter_date.setVisibility(View.VISIBLE);
        } else {
            ll_attendance_filter_date.setVisibility(View.GONE);
        }
        // filterType ends up as the title of the last chip, or "All" when there are no chips, and
        // it becomes the fallback label in tv_date.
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
                    // Removing by the captured index works because every removal rebuilds all the
                    // chips with fresh indices.
                    filterID_Date.remove(finalI);
                    ll_attendance_filter_date.removeView(view);
                    addFilterDateOption();
                }
            });
            ll_attendance_filter_date.addView(view);
        }
    }

    @Override
    public void onSuccessResponse(String url, String response) {
        switch (url) {
            case "api/marketoff_approval_list":
                // The parsed response can be null, and that case is handled the same way as a
                // false status.
                MarketOffListResponse res = new Gson().fromJson(NativeUtils.getJsonReader(response), MarketOffListResponse.class);
                if (res != null) {
                    if (res.getStatus()) {
                        // Rows are cleared only for page 1, while later pages are appended. The
                        // reasons, in contrast, are replaced on every response.
                        if (page == 1) {
                            marketOfflists.clear();
                        }
                        rejectedReasonList.clear();

                        rejectedReasonList.addAll(res.getReaons());
                        marketOfflists.addAll(res.getApprovalFilterlist());

                        approveAllMessage = res.getApproveAllMessage();
                        // On later pages the list stays visible even if it is empty, because only
                        // a page-1 result can show the empty state.
                        if (marketOfflists.size() > 0 || page != 1) {
                            ll_empty.setVisibility(View.GONE);
                            rv_recycle_market_off.setVisibility(View.VISIBLE);
                        } else {
                            ll_empty.setVisibility(View.VISIBLE);
                            rv_recycle_market_off.setVisibility(View.GONE);
                        }
                        // Approve all is offered only when rows are loaded and the server sets the
                        // flag to 1.
                        if (marketOfflists.size() > 0 && res.getApproveAllFlag() == 1) {
                            tv_approve_all.setVisibility(View.VISIBLE);
                        } else {
                            tv_approve_all.setVisibility(View.GONE);
                        }
                        if (approvalAdapter != null)
                            approvalAdapter.notifyDataSetChanged();
                        tv_date.setVisibility(View.VISIBLE);
                        // When the server sends no filter name, the label falls back to the chip
                        // title chosen in the filter panel.
                        tv_date.setText(res.getFilterName().equals("") ? filterType : res.getFilterName());

                        // For example, with LIMIT 15 and a total of 40, pages 1 and 2 leave 30 <
                        // 40, so loading continues. After page 3, 40 < 40 is false, and scrolling
                        // stops fetching.
                        myLoading = marketOfflists.size() < res.getTotal();
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            // After a successful approve-all, the screen closes once the message is dismissed,
            // instead of reloading the list.
            case "api/marketoff_approve_all":
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                dialog.dismiss();
                                // tlUpdateFlag is a static field, so the value set here remains
                                // after this activity finishes.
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
            // The reply to a single approve or reject only updates the list after the user
            // confirms the success alert.
            case "api/marketoff_approval":
                SuccessResult successResultMarketOff = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResultMarketOff != null) {
                    if (successResultMarketOff.getStatus()) {
                        commonHepAlertCallBack(successResultMarketOff.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // The value -1 means no row action was recorded, in which case
                                // nothing is changed.
                                if (listSelectedPosition >= 0) {
                                    LanvitiaSessionManager.tlUpdateFlag = "R";
                                    // The removal is skipped when the stored position equals the
                                    // list size. Other positions go to List.remove unchecked.
                                    if (marketOfflists.size() > 0 && marketOfflists.size() != listSelectedPosition) {
                                        marketOfflists.remove(listSelectedPosition);
                                    }
                                    if (approvalAdapter != null) {
                                        approvalAdapter.notifyDataSetChanged();
                                    }
                                    // Once three or fewer rows remain, or while more pages remain
                                    // (the removal shifts them), the list reloads from page 1.
                                    // Because page is 1, the response replaces the rows instead
                                    // of appending to them.
                                    if (marketOfflists.size() <= 3 || myLoading) {
                                        myLoading = false;
                                        page = 1;
                                        applyFilter(true);
                                    }

                                    // The empty state here depends only on the local row count,
                                    // even when a reload has just been started above.
                                    if (marketOfflists.size() <= 0) {
                                        ll_empty.setVisibility(View.VISIBLE);
                                        rv_recycle_market_off.setVisibility(View.GONE);
                                    } else {
                                        ll_empty.setVisibility(View.GONE);
                                        rv_recycle_market_off.setVisibility(View.VISIBLE);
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
    public void onFailureResponse(String url, String errResponse) {
        // Only failed next-page requests are undone. For example, if page 3 fails, page returns to
        // 2 and myLoading is set again, so the next scroll to the end requests page 3 once more.
        if ("api/marketoff_approval_list".equals(url) && page > 1) {
            page = page - 1;
            myLoading = true;
        }
    }

    @Override
    public boolean callLocationMain() {
        // This screen does not ask the base activity for location, so the location and permission
        // callbacks below do nothing.
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onRequestPermissionsResult(boolean requestCheck, int requestCode) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case FILTER_DATE:
                if (resultCode == RESULT_OK) {
                    // Each new date choice replaces the previous one rather than adding to it. The
                    // list is not fetched until Apply is pressed.
                    filterID_Date.clear();
                    HashMap<String, String> stringStringHashMap = new HashMap<>();
                    stringStringHashMap.put("type", "DATE");
                    stringStringHashMap.put("title", data.getStringExtra(FILTER_VALUES));
                    stringStringHashMap.put("id", data.getStringExtra(FILTER_ID));
                    // Missing date extras are stored as empty strings, which makes applyFilter
                    // leave out the from and to fields.
                    stringStringHashMap.put("from_date", data.hasExtra(FILTER_FROM_DATE) ? data.getStringExtra(FILTER_FROM_DATE) : "");
                    stringStringHashMap.put("to_date", data.hasExtra(FILTER_TO_DATE) ? data.getStringExtra(FILTER_TO_DATE) : "");
                    filterID_Date.add(stringStringHashMap);
                    addFilterDateOption();
                }
                break;
            case INTENT_DETAIL:
                if (resultCode == RESULT_OK) {
                    // The position comes back from the detail screen, which received it from
                    // callDetail under the same key.
                    int positionDelete = data.getIntExtra("POSITION", -1);
                    marketOfflists.remove(positionDelete);
                    if (approvalAdapter != null)
                        approvalAdapter.notifyDataSetChanged();
                    // With more pages on the server, whose pages shift after the removal, the
                    // list is reloaded from page 1.
                    if (myLoading) {
                        myLoading = false;
                        page = 1;
                        applyFilter(true);
                    }

                    // Like the list response handler, this keeps the list visible whenever page is
                    // not 1.
                    if (marketOfflists.size() > 0 || page != 1) {
                        ll_empty.setVisibility(View.GONE);
                        rv_recycle_market_off.setVisibility(View.VISIBLE);
                    } else {
                        ll_empty.setVisibility(View.VISIBLE);
                        rv_recycle_market_off.setVisibility(View.GONE);
                    }

                }
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // While the filter panel is open, Back closes the panel instead of leaving the screen.
        if (ll_attendance_filter.isShown()) {
            ll_attendance_filter.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The id is sent as a string, and the row position goes along so the result can remove that
     * row.
     */
    public void callDetail(int position) {
        Intent intent = new Intent(this, MarketOffApprovalDetailActivity.class);
        intent.putExtra("MARKET_OFF_ID", "" + marketOfflists.get(position).getId());
        intent.putExtra("POSITION", position);
        startActivityForResult(intent, INTENT_DETAIL);
    }


    @Override
    public void approvalListener(MarketOffListResponse.ApprovalFilterlist approvalFilterlist, boolean isSuccess, int listSelectedPosition) {
        // The position is stored before the request, so the success handler can later remove that
        // row.
        this.listSelectedPosition = listSelectedPosition;
        JSONObject jsonObject = new JSONObject();
        try {
            // The action is coded as 1 for approve and 2 for reject. The id is read from
            // marketOfflists at the given position, not from the approvalFilterlist argument.
            jsonObject.put("action", isSuccess ? 1 : 2);
            jsonObject.put("marketoff_id", marketOfflists.get(listSelectedPosition).getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Approval is sent at once, while rejection waits for a reason to be chosen. If the dialog
        // is dismissed without a choice, no request is sent.
        if (isSuccess) {
            callPostData("api/marketoff_approval", jsonObject, true, false);
        } else {
            new ListDialog(this, getString(R.string.act_reg_remark_title), rejectedReasonList, new DialogCallBackClickListener() {
                @Override
                public void onSelect(DialogInterface dialog, int position) {
                    dialog.dismiss();
                    try {
                        // The id of the chosen reason is added to the same JSON object, which
                        // already holds the action and marketoff_id.
                        jsonObject.put("rejection_reason", rejectedReasonList.get(position).getId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callPostData("api/marketoff_approval", jsonObject, true, false);

                }
            }).show();
        }
    }
}
