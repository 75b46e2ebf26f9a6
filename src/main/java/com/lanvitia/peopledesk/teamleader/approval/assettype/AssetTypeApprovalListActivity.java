/*
 * Lists asset-type approval requests page by page and opens each one in
 * AssetTypeApprovalDetailActivity. callAssetList posts the page number and LIMIT, and
 * onSuccessResponse appends the returned rows. A scroll listener asks for the next page when the
 * end of the list is reached. The scroll listener, the response and failure handlers and
 * onActivityResult all share the myLoading flag, which allows the next page request only while
 * more rows are expected. A row handled on the detail screen is removed, and page 1 is reloaded.
 */
package com.lanvitia.peopledesk.teamleader.approval.assettype;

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
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.tl_activitys.AssetTypeApprovalResult;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AssetTypeApprovalListActivity extends LanvitiaBaseActivity {

    /**
     * Request code that onActivityResult checks to recognise the detail screen's result.
     */
    public final static int INTENT_DETAIL = 115;

    RecyclerView rv_asset_approval_list;
    LinearLayout ll_empty;

    AssetTypeApprovalListAdapter listAdapter;

    List<ListDialogResponse> rejectedReasonList = new ArrayList<>();
    List<AssetTypeApprovalResult.ApprovalList> approvalLists = new ArrayList<>();

    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * page counts from 1, and LIMIT is the page size, both sent to the server as strings.
     */
    private int page = 1, LIMIT = 15;
    private boolean myLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_asset_approval_list);
    }

    @Override
    public void onFailureResponse(String url, String result) {
        // A failed next-page request rolls page back and re-enables loading, so the next scroll
        // retries the same page; a page 1 failure changes nothing.
        if ("api/v2_asset/asset_type_approval_list".equals(url) && page > 1) {
            page = page - 1;
            myLoading = true;
        }
    }

    @Override
    protected void initViews() {

        if (getIntent().hasExtra("TITLE"))
            setHeaderCustomActionBar(getIntent().getStringExtra("TITLE"));

        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        rv_asset_approval_list = (RecyclerView) findViewById(R.id.rv_asset_approval_list);

        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_asset_approval_list.setLayoutManager(mLayoutManager);
        rv_asset_approval_list.setItemAnimator(new DefaultItemAnimator());
        listAdapter = new AssetTypeApprovalListAdapter(this, approvalLists);
        rv_asset_approval_list.setAdapter(listAdapter);

        rv_asset_approval_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                if (myLoading && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                    //for pagination stop 1 state
                    myLoading = false;
                    page = page + 1;
                    callAssetList(false);
                }
            }
        });

        listAdapter.setOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(AssetTypeApprovalListActivity.this, AssetTypeApprovalDetailActivity.class);
                // The row position goes along so that the detail screen can hand it back for
                // removal.
                intent.putExtra("ID", approvalLists.get(position).getId());
                intent.putExtra("POSITION", position);
                startActivityForResult(intent, INTENT_DETAIL);
            }
        });

        callAssetList(true);
    }

    @Override
    public void onSuccessResponse(String url, String result) {
        switch (url) {
            case "api/v2_asset/asset_type_approval_list": {
                Gson gson = new Gson();
                AssetTypeApprovalResult response = gson.fromJson(NativeUtils.getJsonReader(result), AssetTypeApprovalResult.class);
                if (response != null) {
                    if (response.getStatus()) {
                        // Page 1 replaces the list and later pages append to it. The empty view
                        // shows only when page 1 returns no rows.
                        if (page == 1)
                            approvalLists.clear();
                        approvalLists.addAll(response.getData());
                        rejectedReasonList.clear();
                        rejectedReasonList.addAll(response.getRejectReason());
                        if (approvalLists.size() > 0 || page > 1) {
                            ll_empty.setVisibility(View.GONE);
                            rv_asset_approval_list.setVisibility(View.VISIBLE);
                        } else {
                            ll_empty.setVisibility(View.VISIBLE);
                            rv_asset_approval_list.setVisibility(View.GONE);
                        }
                        if (listAdapter != null)
                            listAdapter.notifyDataSetChanged();

                        // More pages are expected while fewer rows are held than the server's
                        // count. With count 40 and LIMIT 15, pages 1 and 2 leave 15 and 30 rows
                        // and keep loading on, and page 3 reaches 40 and turns it off.
                        if (approvalLists.size() < response.getCount())
                            myLoading = true;
                        else
                            myLoading = false;
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(boolean isAllGranted, int reqCode) {
    }

    @Override
    public void onLocationResponse() {
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    private void callAssetList(boolean isLoading) {
        JSONObject json = new JSONObject();
        try {
            json.put("page", String.valueOf(page));
            json.put("limit", String.valueOf(LIMIT));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/v2_asset/asset_type_approval_list", json, isLoading, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Removes the row whose position the detail screen returned, then updates the empty view.
        // Page 1 is fetched again, because the server's pages have shifted by the handled row.
        if (requestCode == INTENT_DETAIL && resultCode == RESULT_OK) {
            int position = data.getIntExtra("POSITION", -1);
            approvalLists.remove(position);
            page = 1;
            myLoading = false;
            callAssetList(true);
            if (listAdapter != null)
                listAdapter.notifyDataSetChanged();
            if (approvalLists.size() > 0) {
                ll_empty.setVisibility(View.GONE);
                rv_asset_approval_list.setVisibility(View.VISIBLE);
            } else {
                ll_empty.setVisibility(View.VISIBLE);
                rv_asset_approval_list.setVisibility(View.GONE);
            }
        }
    }
}
