/*
 * Shows a team leader's pending asset requests as a paged list and sends approve or reject actions
 * for them. initViews builds the RecyclerView and adapter over the shared approvalLists and
 * requests page 1; a scroll listener then asks for the next page while myLoading is true.
 * Responses arrive in onSuccessResponse, keyed by endpoint path. List responses add rows and
 * replace the rejection reasons. Action responses remove the acted-on row once the user confirms.
 * The fields page, myLoading and listSelectedPosition are shared between the request senders and
 * the response handler, so each sender sets them before posting. Rows finished on the detail
 * screen come back through onActivityResult and are removed there.
 */
package com.lanvitia.peopledesk.teamleader.approval.asset;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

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
import com.lanvitia.peopledesk.models.tl_activitys.AssetApprovalListResponse;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AssetListActivity extends LanvitiaBaseActivity implements AssetListAdapter.ApprovalListener {

    AssetListAdapter assetListAdapter;
    List<AssetApprovalListResponse.ApprovalList> approvalLists = new ArrayList<>();
    List<ListDialogResponse> rejectedReasonList = new ArrayList<>();
    RecyclerView rv_asset_approval_list;
    LinearLayout ll_empty;
    /**
     * Index of the row whose approve or reject action is in flight; it stays -1 until the first
     * action, and the success handler does nothing while it is negative.
     */
    private int listSelectedPosition = -1;
    private int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * page is the 1-based page number sent to the server, and LIMIT is the page size; LIMIT is
     * also used in the action handler, where 15 / 4 gives 3 by integer division.
     */
    private int page = 1, LIMIT = 15;
    /**
     * True only when fewer rows are loaded than the server total and no next-page request is
     * pending; it is cleared before each next-page request so that a single scroll sends one
     * request.
     */
    private boolean myLoading = false;
    /**
     * Request code that lets onActivityResult pick out results from the detail screen.
     */
    public static final int INTENT_DETAIL = 115;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_asset_approval_list);
    }

    @Override
    public void onSuccessResponse(String method, String result) {
        // The cases must match the paths passed to callPostData exactly; a response for any other
        // path is ignored.
        switch (method) {

            case "api/asset_request_approval_list":
                AssetApprovalListResponse assetApprovalListResponse = new Gson().fromJson(NativeUtils.getJsonReader(result), AssetApprovalListResponse.class);

                if (assetApprovalListResponse != null) {
                    if (assetApprovalListResponse.getStatus()) {
                        // Page 1 replaces the list and later pages append to it, so reloading from
                        // page 1 never duplicates rows.
                        if (page == 1) {
                            approvalLists.clear();
                        }
                        // Reasons are replaced on every list response, so the reject dialog always
                        // offers the latest set.
                        rejectedReasonList.clear();
                        rejectedReasonList.addAll(assetApprovalListResponse.getReasons());
                        // With a total of 40 and a LIMIT of 15, pages 1 to 3 bring the list to 15,
                        // 30 and 40 rows, and myLoading turns false after the third page.
                        approvalLists.addAll(assetApprovalListResponse.getApprovalList());
                        // An empty later page leaves the rows already shown visible; only an empty
                        // first page shows the empty view.
                        if (approvalLists.size() <= 0 && page == 1) {
                            ll_empty.setVisibility(View.VISIBLE);
                            rv_asset_approval_list.setVisibility(View.GONE);
                        } else {
                            ll_empty.setVisibility(View.GONE);
                            rv_asset_approval_list.setVisibility(View.VISIBLE);
                        }
                        if (assetListAdapter != null) {
                            assetListAdapter.notifyDataSetChanged();
                        }
                        // More pages remain while fewer items than the total are loaded
                        myLoading = approvalLists.size() < assetApprovalListResponse.getTotal();
                    } else {
                        // A refused next page is stepped back so that scrolling asks for it again.
                        onFailureResponse(method, result);
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            case "api/asset_request_approvals_action":
                // Response to an approve or reject action; the row to remove is the one stored in
                // listSelectedPosition when the action was sent.
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(result), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // Runs only after the user confirms the server's success message.
                                // The row is removed locally, and the list is fetched again from
                                // page 1 while more pages remain.
                                if (listSelectedPosition >= 0) {
                                    LanvitiaSessionManager.tlUpdateFlag = "R";
                                    // The row is removed by its stored index rather than by
                                    // refetching, so the index must still point at the same row
                                    // when the user confirms.
                                    approvalLists.remove(listSelectedPosition);
                                    if (assetListAdapter != null)
                                        assetListAdapter.notifyDataSetChanged();
                                    // When 3 or fewer rows remain, page is reset to 1 so that the
                                    // next list request starts over.
                                    if ((approvalLists.size() <= (LIMIT / 4)))
                                        page = 1;
                                    // Reloading runs without the loader, and the page-1 branch of
                                    // the list response clears the list before refilling it.
                                    if (myLoading) {
                                        myLoading = false;
                                        page = 1;
                                        callAssetList(false);
                                    }
                                    if (approvalLists.size() <= 0) {
                                        ll_empty.setVisibility(View.VISIBLE);
                                        rv_asset_approval_list.setVisibility(View.GONE);
                                    } else {
                                        ll_empty.setVisibility(View.GONE);
                                        rv_asset_approval_list.setVisibility(View.VISIBLE);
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
    public void onFailureResponse(String method, String result) {
        // Only a failed list request for page 2 or later is rolled back. For example, a failed
        // page 3 sets page back to 2 with myLoading true, so the next scroll to the bottom asks
        // for page 3 again. A failed page 1 changes nothing.
        if ("api/asset_request_approval_list".equals(method) && page > 1) {
            page = page - 1;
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
    public void onRequestPermissionsResult(boolean permissionsGranted, int permissionAllRequestId) {

    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_asset_approval));
        rv_asset_approval_list = (RecyclerView) findViewById(R.id.rv_asset_approval_list);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rv_asset_approval_list.setLayoutManager(mLayoutManager);
        rv_asset_approval_list.setItemAnimator(new DefaultItemAnimator());
        // The adapter receives this same list instance, so adds and removes made here show once
        // notifyDataSetChanged is called.
        assetListAdapter = new AssetListAdapter(this, approvalLists, this);
        rv_asset_approval_list.setAdapter(assetListAdapter);
        rv_asset_approval_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The bottom is reached when the first visible index plus the visible child count
                // reaches the item count. For example, with 15 items, first index 10 and 5
                // visible, 10 + 5 >= 15 requests the next page.
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                if (myLoading) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        // Cleared before the request so that further scroll events during the same
                        // fling send no duplicates; the list response sets it again.
                        myLoading = false;
                        page = page + 1;
                        callAssetList(false);
                    }
                }
            }
        });
        // The first page is requested with the loader shown; later page requests run without it.
        callAssetList(true);
    }

    /**
     * Sends the current page, so callers set page before calling; page and limit are both sent as
     * strings.
     */
    private void callAssetList(boolean showLoader) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", String.valueOf(page));
            jsonObject.put("limit", String.valueOf(LIMIT));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/asset_request_approval_list", jsonObject, showLoader, false);
    }

    @Override
    public void approvalListener(AssetApprovalListResponse.ApprovalList approvalList, boolean isApproved, int position) {
        // Stored before any request so that the action response knows which row to remove.
        listSelectedPosition = position;
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("request_id", approvalList.getId());
            // The action code is 1 for approve and 2 for reject.
            jsonObject.put("action", isApproved ? 1 : 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Approval is posted at once; rejection first asks for a reason from rejectedReasonList,
        // which the last list response filled.
        if (isApproved) {
            callPostData("api/asset_request_approvals_action", jsonObject, true, false);
        } else {
            ListDialog listDialog = new ListDialog(this, getString(R.string.act_reg_remark_title), rejectedReasonList, new DialogCallBackClickListener() {
                @Override
                public void onSelect(DialogInterface dialogInterface, int position) {
                    dialogInterface.dismiss();
                    try {
                        // The reason id is added to the same request object and sent as a string.
                        jsonObject.put("rejection_reason", String.valueOf(rejectedReasonList.get(position).getId()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callPostData("api/asset_request_approvals_action", jsonObject, true, false);
                }
            });
            listDialog.show();
        }
    }

    /**
     * Called by the adapter when a row is clicked; it passes the request id and the row index so
     * the result can name the row to remove.
     */
    public void callAssetDetail(int position) {
        Intent intent = new Intent(AssetListActivity.this, AssetDetailActivity.class);
        intent.putExtra("REQUEST_ID", approvalLists.get(position).getId());
        intent.putExtra("POSITION", position);
        startActivityForResult(intent, INTENT_DETAIL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INTENT_DETAIL && resultCode == RESULT_OK) {
            // Removes the row whose index the detail screen returns in the POSITION extra.
            approvalLists.remove(data.getIntExtra("POSITION", -1));
            if (assetListAdapter != null)
                assetListAdapter.notifyDataSetChanged();
            // While more pages remain, the list is fetched again from page 1.
            if (myLoading) {
                myLoading = false;
                page = 1;
                callAssetList(false);
            }
            // Unlike the list response, this empty check does not depend on page.
            if (approvalLists.size() <= 0) {
                ll_empty.setVisibility(View.VISIBLE);
                rv_asset_approval_list.setVisibility(View.GONE);
            } else {
                ll_empty.setVisibility(View.GONE);
                rv_asset_approval_list.setVisibility(View.VISIBLE);
            }
        }
    }
}
