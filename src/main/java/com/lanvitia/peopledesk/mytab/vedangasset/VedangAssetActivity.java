/*
 * Shows the user's assets under three tabs, My Assets, Assigned and Track, each filled from its
 * own paged POST endpoint with page and limit. Tab changes, scrolling, onResume and the approval
 * alert all set ASSET_TYPE and paging state, then request a page. onSuccessResponse decodes each
 * reply by its URL into one of three lists that one adapter shares, and setAssetType tells the
 * adapter which list to show. For an assigned asset the user accepts or rejects, and an accept on
 * a transferred asset first opens a terms screen; onActivityResult then sends the acceptance using
 * the row saved in selectedPosition. The myloading flag gates paging: it is set true only while
 * more rows remain and is cleared before each next-page request.
 */
package com.lanvitia.peopledesk.mytab.vedangasset;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.WebViewForAUrl;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.dashboard.DashboardActivity;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.youtab.vedangassets.VedangMyAssetsResult;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VedangAssetActivity extends LanvitiaBaseActivity implements VedangAssetListAdapter.AssetClickCallback {

    TabLayout tab_asset;
    RecyclerView rv_asset;
    LinearLayout ll_empty;

    /**
     * Request code for the terms screen; onActivityResult acts on a result only when it carries
     * this code.
     */
    private final int INTENT_TERMS_CONDITIONS = 150;

    /**
     * The same list objects are handed to the adapter in initViews and are only cleared and
     * refilled in place here, never reassigned.
     */
    List<ListDialogResponse> myAssetTypes = new ArrayList<>();
    /**
     * Reject reasons come from the assigned-assets reply and back the reason picker shown when a
     * user rejects an asset.
     */
    List<ListDialogResponse> rejectedReason = new ArrayList<>();
    List<VedangMyAssetsResult.AssetList> assetLists = new ArrayList<>();
    List<VedangMyAssetsResult.AssetList> assetTrackLists = new ArrayList<>();

    VedangAssetListAdapter assetListAdapter;
    /**
     * Scroll metrics read from the layout manager on each scroll event to decide when the end of
     * the list is reached.
     */
    private int visibleItemCount, pastVisiblesItems, totalItemCount;
    /**
     * page starts at 1, selectedPosition of -1 means no assigned row has been acted on yet, and
     * LIMIT is the page size sent with every list request.
     */
    private int page = 1, selectedPosition = -1, LIMIT = 15;
    /**
     * myloading true means the server reported more rows than are loaded and no next-page request
     * is pending.
     */
    private boolean myloading = false, fromPush = false, fromNotification = false;
    LinearLayoutManager layoutManager;
    /**
     * ASSET_TYPE holds "MY", "ASSIGNED" or "TRACK" and picks both the endpoint paged on scroll and
     * the list the adapter shows.
     */
    private String termsAndConditions = "", ASSET_TYPE = "MY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_vedang_asset);
    }

    @Override
    public void onSuccessResponse(String url, String Response) {
        // Each list endpoint follows the same pattern: page 1 replaces the list, later pages
        // append, then the empty state, the paging flag and the adapter are updated.
        switch (url) {
            case "api/v2_asset/get_my_asset_types":
                VedangMyAssetsResult myAssetsResult = new Gson().fromJson(NativeUtils.getJsonReader(Response), VedangMyAssetsResult.class);
                if (myAssetsResult != null) {
                    if (myAssetsResult.getStatus()) {

                        if (page == 1)
                            myAssetTypes.clear();

                        myAssetTypes.addAll(myAssetsResult.getMyAssetTypes());

                        // The empty view appears only when the first page comes back empty; an
                        // empty later page leaves the already loaded rows visible.
                        if (myAssetTypes.size() <= 0 && page == 1) {
                            ll_empty.setVisibility(View.VISIBLE);
                            rv_asset.setVisibility(View.GONE);
                        } else {
                            ll_empty.setVisibility(View.GONE);
                            rv_asset.setVisibility(View.VISIBLE);
                        }

                        // For example, with a total of 40 and 15 rows per page, sizes of 15 and 30
                        // keep paging on, and after the third page brings 10 more the size reaches
                        // 40 and paging stops.
                        myloading = myAssetTypes.size() < myAssetsResult.getTotal();

                        if (assetListAdapter != null)
                            assetListAdapter.notifyDataSetChanged();

                    } else {
                        // A false status or an unparsable body goes to NativeUtils.successNoAlert,
                        // and the lists and paging flag stay as they were.
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;

            case "api/v2_asset/get_my_assigned_assets":
                VedangMyAssetsResult assignedAssetResult = new Gson().fromJson(NativeUtils.getJsonReader(Response), VedangMyAssetsResult.class);
                if (assignedAssetResult != null) {
                    if (assignedAssetResult.getStatus()) {

                        if (page == 1)
                            assetLists.clear();

                        assetLists.addAll(assignedAssetResult.getAssetList());

                        // The terms document is taken from the latest assigned-assets reply and is
                        // opened when accepting a transferred asset.
                        termsAndConditions = assignedAssetResult.getTermsAndConditionsDocument();

                        // Reject reasons are replaced rather than appended on every page, so the
                        // picker never lists the same reason twice.
                        rejectedReason.clear();
                        rejectedReason.addAll(assignedAssetResult.getRejectReasons());

                        if (assetLists.size() <= 0 && page == 1) {
                            ll_empty.setVisibility(View.VISIBLE);
                            rv_asset.setVisibility(View.GONE);
                        } else {
                            ll_empty.setVisibility(View.GONE);
                            rv_asset.setVisibility(View.VISIBLE);
                        }

                        myloading = assetLists.size() < assignedAssetResult.getTotal();

                        if (assetListAdapter != null)
                            assetListAdapter.notifyDataSetChanged();

                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;

            case "api/v2_asset/get_my_requested_assets":
                VedangMyAssetsResult trackAssetResult = new Gson().fromJson(NativeUtils.getJsonReader(Response), VedangMyAssetsResult.class);
                if (trackAssetResult != null) {
                    if (trackAssetResult.getStatus()) {

                        if (page == 1)
                            assetTrackLists.clear();

                        assetTrackLists.addAll(trackAssetResult.getAssetList());

                        if (assetTrackLists.size() <= 0 && page == 1) {
                            ll_empty.setVisibility(View.VISIBLE);
                            rv_asset.setVisibility(View.GONE);
                        } else {
                            ll_empty.setVisibility(View.GONE);
                            rv_asset.setVisibility(View.VISIBLE);
                        }

                        myloading = assetTrackLists.size() < trackAssetResult.getTotal();

                        if (assetListAdapter != null)
                            assetListAdapter.notifyDataSetChanged();

                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;

            case "api/v2_asset/update_my_asset_approval":
                SuccessResult approvalResult = new Gson().fromJson(NativeUtils.getJsonReader(Response), SuccessResult.class);
                if (approvalResult != null) {
                    if (approvalResult.getStatus()) {
                        // After a successful accept or reject the alert's positive button reloads
                        // the Assigned tab from page 1, but only if that tab is still the active
                        // one.
                        NativeUtils.commonHepAlertCallBack(this, approvalResult.getMessage(), false, new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialogInterface) {
                                if (ASSET_TYPE.equals("ASSIGNED")) {
                                    setAssignedAssetTab();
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
    public void onFailureResponse(String url, String error) {
        // A failed next-page request restores the paging state so that scrolling can request it again.
        if (page > 1 && ("api/v2_asset/get_my_asset_types".equals(url)
                || "api/v2_asset/get_my_assigned_assets".equals(url)
                || "api/v2_asset/get_my_requested_assets".equals(url))) {
            // For example, if page 3 fails the page drops back to 2 and paging is re-enabled, so
            // the next scroll to the bottom asks for page 3 again; a failed first page is not
            // retried this way.
            page--;
            myloading = true;
        }
    }

    @Override
    public boolean callLocationMain() {
        // The remaining overrides satisfy the base activity's location and permission hooks with
        // no behaviour of their own.
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onRequestPermissionsResult(boolean permissionGranted, int requestCode) {

    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar("Assets");
        // Either extra means the screen was opened from a notification, which later opens the
        // Assigned tab instead of My Assets.
        if (getIntent().hasExtra("FROM_PUSH"))
            fromPush = getIntent().getBooleanExtra("FROM_PUSH", false);

        if (getIntent().hasExtra("FROM_NOTIFICATION"))
            fromNotification = getIntent().getBooleanExtra("FROM_NOTIFICATION", false);

        tab_asset = (TabLayout) findViewById(R.id.tab_asset);
        rv_asset = (RecyclerView) findViewById(R.id.rv_asset);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);

        layoutManager = new LinearLayoutManager(this);

        rv_asset.setLayoutManager(layoutManager);

        // The adapter receives all three lists at once; setAssetType, called here and on every tab
        // switch, chooses which one it renders.
        assetListAdapter = new VedangAssetListAdapter(this, myAssetTypes, assetLists, assetTrackLists, this);
        rv_asset.setAdapter(assetListAdapter);
        assetListAdapter.setAssetType(ASSET_TYPE);

        tab_asset.addTab(tab_asset.newTab().setText("My Assets"));
        tab_asset.addTab(tab_asset.newTab().setText("Assigned"));
        tab_asset.addTab(tab_asset.newTab().setText("Track"));

        tab_asset.setSelectedTabIndicatorColor(Color.parseColor("#3d85f9"));
        tab_asset.setTabTextColors(Color.parseColor("#333333"), Color.parseColor("#3d85f9"));

        // Each tab's label is reached through the TabLayout's view tree, assuming the first child
        // is the tab strip and each tab view's second child is its TextView, so that all-caps can
        // be turned off.
        for (int i = 0; i < tab_asset.getTabCount(); i++) {
            TextView tv = (TextView) ((LinearLayout) ((LinearLayout) tab_asset.getChildAt(0)).getChildAt(i)).getChildAt(1);
            tv.setAllCaps(false);
        }
        // Tab positions map to modes: 0 My Assets, 1 Assigned, 2 Track.
        tab_asset.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab_asset.getSelectedTabPosition() == 0) {
                    setAssetTab();
                } else if (tab_asset.getSelectedTabPosition() == 1) {
                    setAssignedAssetTab();
                } else if (tab_asset.getSelectedTabPosition() == 2) {
                    setTrackTab();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        rv_asset.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // For example, with 15 rows loaded, 7 visible and the first visible at index 8, 7
                // plus 8 reaches 15 and the next page is requested.
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                if (myloading) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        // Clearing myloading before the request stops further scroll events from
                        // sending duplicate requests until the reply sets the flag again.
                        myloading = false;
                        page++;

                        // The next page is fetched from the endpoint of whichever tab is active.
                        switch (ASSET_TYPE) {
                            case "ASSIGNED":
                                callMyAssignedAssetList();
                                break;

                            case "MY":
                                callMyAssetList();
                                break;

                            case "TRACK":
                                callTrackAssetList();
                                break;
                        }
                    }
                }
            }
        });

        // The first added tab starts selected, so selecting tab 1 fires the listener, which loads
        // the Assigned list; otherwise tab 0 stays selected without a callback, so My Assets is
        // loaded directly.
        if (fromNotification || fromPush) {
            tab_asset.getTabAt(1).select();
        } else {
            setAssetTab();
        }
    }

    /**
     * Both views are hidden until the reply decides between the list and the empty view; the old
     * list is not cleared here but when the page-1 reply arrives.
     */
    private void setAssignedAssetTab() {
        rv_asset.setVisibility(View.GONE);
        ll_empty.setVisibility(View.GONE);

        resetData();
        ASSET_TYPE = "ASSIGNED";
        assetListAdapter.setAssetType(ASSET_TYPE);

        callMyAssignedAssetList();
    }

    private void setAssetTab() {
        rv_asset.setVisibility(View.GONE);
        ll_empty.setVisibility(View.GONE);

        resetData();
        ASSET_TYPE = "MY";
        assetListAdapter.setAssetType(ASSET_TYPE);

        callMyAssetList();
    }

    private void setTrackTab() {
        rv_asset.setVisibility(View.GONE);
        ll_empty.setVisibility(View.GONE);

        resetData();
        ASSET_TYPE = "TRACK";
        assetListAdapter.setAssetType(ASSET_TYPE);

        callTrackAssetList();
    }

    /**
     * Returns paging to the first page and turns paging off until the first reply reports whether
     * more rows exist.
     */
    private void resetData() {
        page = 1;
        visibleItemCount = 0;
        pastVisiblesItems = 0;
        totalItemCount = 0;
        myloading = false;
    }

    /**
     * All three list requests send the same body of page and limit and differ only in the
     * endpoint.
     */
    private void callMyAssignedAssetList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            jsonObject.put("limit", LIMIT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/v2_asset/get_my_assigned_assets", jsonObject, true, false);
    }

    private void callMyAssetList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            jsonObject.put("limit", LIMIT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/v2_asset/get_my_asset_types", jsonObject, true, false);
    }

    private void callTrackAssetList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            jsonObject.put("limit", LIMIT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/v2_asset/get_my_requested_assets", jsonObject, true, false);
    }

    @Override
    public void clickMyAssignedAsset(VedangMyAssetsResult.AssetList assetList, boolean isAccept, int position) {
        // The position is saved so that onActivityResult can rebuild the approval request for this
        // row after the terms screen.
        selectedPosition = position;
        JSONObject jsonObject = new JSONObject();
        try {
            // A zero assign or transfer id is sent as an empty string, and accepted_flag is 1 for
            // accept and 2 for reject.
            jsonObject.put("assign_id", assetList.getAssignId() == 0 ? "" : assetList.getAssignId());
            jsonObject.put("transfer_id", assetList.getTransferId() == 0 ? "" : assetList.getTransferId());
            jsonObject.put("accepted_flag", isAccept ? 1 : 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (isAccept) {
            // An accepted asset with a non-empty transferred-on value must pass the terms screen
            // first; the request built above is not sent on this path, since onActivityResult
            // builds its own.
            if (!assetList.getTransferredOn().equals("")) {
                Intent intent = new Intent(this, WebViewForAUrl.class);
                intent.putExtra("URL", termsAndConditions);
                intent.putExtra("Title", "Terms & Conditions");
                intent.putExtra("TYPE", "TERMS_CONDITIONS");
                startActivityForResult(intent, INTENT_TERMS_CONDITIONS);
            } else {
                callPostData("api/v2_asset/update_my_asset_approval", jsonObject, true, false);
            }
        } else {
            // Rejecting opens a picker of the reject reasons, and the chosen reason's id is added
            // to the same request before it is sent.
            ListDialog dialog = new ListDialog(this, getString(R.string.act_leave_det_reject_eason), rejectedReason, new DialogCallBackClickListener() {
                @Override
                public void onSelect(DialogInterface dialogInterface, int position) {
                    dialogInterface.cancel();

                    try {
                        jsonObject.put("reason_id", rejectedReason.get(position).getId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callPostData("api/v2_asset/update_my_asset_approval", jsonObject, true, false);
                }
            });
            dialog.show();
        }
    }

    @Override
    public void clickMyAsset(ListDialogResponse listDialogResponse, int position) {
        // Tapping a My Assets entry opens the list for that asset type, passing its id.
        Intent intent = new Intent(this, VedangAssetTypeListActivity.class);
        intent.putExtra("ID", listDialogResponse.getId());
        startActivity(intent);
    }

    @Override
    public void clickAssignedItemPosition(VedangMyAssetsResult.AssetList assetList, int position) {

    }

    @Override
    public void clickTrackAssetPosition(VedangMyAssetsResult.AssetList assetList, int position) {
        // Tapping a Track entry opens that request's details, passing the asset row's id.
        Intent intent = new Intent(this, VedangAssetTrackDetailsActivity.class);
        intent.putExtra("ID", assetList.getId());
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // When opened from a push, Back opens the dashboard and finishes this screen instead of
        // returning to the previous one.
        if (fromPush) {
            startActivity(new Intent(this, DashboardActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The session flag is read and reset here, and when it was set the active tab reloads from
        // page 1.
        if (LanvitiaSessionManager.updateITHomeActivity) {
            LanvitiaSessionManager.updateITHomeActivity = false;
            switch (ASSET_TYPE) {
                case "ASSIGNED":
                    setAssignedAssetTab();
                    break;

                case "MY":
                    setAssetTab();
                    break;

                case "TRACK":
                    setTrackTab();
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == INTENT_TERMS_CONDITIONS) {
            // Only a successful result with a saved row sends the acceptance, rebuilt from
            // assetLists at that position with accepted_flag 1 and no reason.
            if (resultCode == RESULT_OK && selectedPosition >= 0) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("assign_id", assetLists.get(selectedPosition).getAssignId() == 0 ? "" : assetLists.get(selectedPosition).getAssignId());
                    jsonObject.put("transfer_id", assetLists.get(selectedPosition).getTransferId() == 0 ? "" : assetLists.get(selectedPosition).getTransferId());
                    jsonObject.put("accepted_flag", 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callPostData("api/v2_asset/update_my_asset_approval", jsonObject, true, false);
            }
        } else {
            // Results for any other request code are passed to the base activity.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
