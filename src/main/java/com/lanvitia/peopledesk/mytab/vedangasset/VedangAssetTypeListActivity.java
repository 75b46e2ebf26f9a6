/*
 * Lists the user's assets of one asset type, given by the "ID" extra, loading 15 per page. It
 * reuses VedangAssetListAdapter in "ASSIGNED" mode, and because the adapter's context is this
 * activity, it draws compact rows with an arrow and no actions. A scroll listener asks for the
 * next page when the last row is visible and myloading says more remain. onSuccessResponse
 * replaces the list on page 1 or appends otherwise, then recomputes myloading from the server
 * total, and onFailureResponse rolls the page back. Tapping a row opens
 * VedangMyAssetDetailActivity for a result, and RESULT_OK reloads from page 1.
 */
package com.lanvitia.peopledesk.mytab.vedangasset;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.youtab.vedangassets.VedangMyAssetsResult;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VedangAssetTypeListActivity extends LanvitiaBaseActivity implements VedangAssetListAdapter.AssetClickCallback {

    TabLayout tab_asset;
    RecyclerView rv_asset;
    LinearLayout ll_empty;
    LinearLayoutManager layoutManager;
    private int visibleItemCount, totalItemCount, pastVisiblesItems;
    List<VedangMyAssetsResult.AssetList> myAssets = new ArrayList<>();
    /**
     * page is 1-based. asset_type_id stays -1 when the "ID" extra is absent.
     */
    private int page = 1, asset_type_id = -1;
    private int INTENT_DETAIL = 601;
    private int LIMIT = 15;
    /**
     * True only while more rows remain on the server. It is cleared before each page request, so
     * repeated onScrolled calls cannot send the same page twice.
     */
    private boolean myloading = false;
    VedangAssetListAdapter assetListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_vedang_asset);
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar("Asset Type");
        if (getIntent().hasExtra("ID")) {
            asset_type_id = getIntent().getIntExtra("ID", -1);
        }
        tab_asset = (TabLayout) findViewById(R.id.tab_asset);
        rv_asset = (RecyclerView) findViewById(R.id.rv_asset);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        tab_asset.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(this);
        rv_asset.setLayoutManager(layoutManager);
        // The other two lists are empty because only "ASSIGNED" mode is used here. myAssets is
        // shared with the adapter, so it is changed in place.
        assetListAdapter = new VedangAssetListAdapter(this, new ArrayList<ListDialogResponse>(),
                myAssets, new ArrayList<VedangMyAssetsResult.AssetList>(), this);
        rv_asset.setAdapter(assetListAdapter);
        assetListAdapter.setAssetType("ASSIGNED");
        rv_asset.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                if (myloading) {
                    // Example: 5 rows visible, the first at position 10, and 15 loaded; 5 + 10 >=
                    // 15, so page 2 is requested.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        myloading = false;
                        page++;
                        callAssetTypeList();
                    }
                }
            }
        });
        callAssetTypeList();
    }

    /**
     * Only row taps matter on this screen. The adapter hides the action buttons under this
     * activity, and the other modes are never set.
     */
    @Override
    public void clickMyAsset(ListDialogResponse myAsset, int position) {

    }

    @Override
    public void clickMyAssignedAsset(VedangMyAssetsResult.AssetList assetList, boolean isApprove, int position) {

    }

    @Override
    public void clickTrackAssetPosition(VedangMyAssetsResult.AssetList assetList, int position) {

    }

    @Override
    public void clickAssignedItemPosition(VedangMyAssetsResult.AssetList assetList, int position) {
        Intent intent = new Intent(this, VedangMyAssetDetailActivity.class);
        // getAssetId() must be a decimal integer string, or parseInt throws NumberFormatException.
        intent.putExtra("ASSET_ID", Integer.parseInt(assetList.getAssetId()));
        intent.putExtra("ASSIGN_ID", assetList.getAssignId());
        startActivityForResult(intent, INTENT_DETAIL);
    }

    private void callAssetTypeList() {
        JSONObject params = new JSONObject();
        try {
            params.put("page", page);
            params.put("limit", LIMIT);
            params.put("asset_type_id", asset_type_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/v2_asset/get_my_assets", params, true, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INTENT_DETAIL) {
            if (resultCode == Activity.RESULT_OK) {
                // Resetting to page 1 makes the next response replace the list rather than append
                // to it.
                page = 1;
                callAssetTypeList();
                LanvitiaSessionManager.updateITHomeActivity = true;
            }
        }
    }

    @Override
    public void onSuccessResponse(String url, String result) {
        switch (url) {
            case "api/v2_asset/get_my_assets":
                Gson gson = new Gson();
                VedangMyAssetsResult myAssetsResult = gson.fromJson(NativeUtils.getJsonReader(result), VedangMyAssetsResult.class);
                if (myAssetsResult != null) {
                    if (myAssetsResult.getStatus()) {
                        // Page 1 replaces the list. Later pages append to it.
                        if (page == 1) {
                            myAssets.clear();
                        }
                        myAssets.addAll(myAssetsResult.getAssetList());
                        // The empty view is shown only when the first page comes back with no
                        // rows.
                        if (myAssets.size() <= 0 && page == 1) {
                            ll_empty.setVisibility(View.VISIBLE);
                            rv_asset.setVisibility(View.GONE);
                        } else {
                            ll_empty.setVisibility(View.GONE);
                            rv_asset.setVisibility(View.VISIBLE);
                        }
                        // Example: total 40. After page 1 there are 15 rows, and 15 < 40 keeps
                        // loading on. After page 3 there are 40 rows, so loading stops.
                        myloading = myAssets.size() < myAssetsResult.getTotal();
                        if (assetListAdapter != null) {
                            assetListAdapter.notifyDataSetChanged();
                        }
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
    public void onFailureResponse(String url, String result) {
        // Example: a page 3 failure sets page back to 2 and re-arms myloading, so the next scroll
        // asks for page 3 again. A failure on page 1 changes nothing.
        if ("api/v2_asset/get_my_assets".equals(url) && page > 1) {
            page = page - 1;
            myloading = true;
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
    public void onRequestPermissionsResult(boolean isGranted, int requestCode) {

    }
}
