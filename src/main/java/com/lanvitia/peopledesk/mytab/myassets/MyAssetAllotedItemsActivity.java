/*
 * Lists asset stock in up to three tabs: new stock, returned, and in hand, the last only when the
 * INHAND_FLAG extra is 1. Each tab is loaded page by page from its own POST endpoint. Tab
 * selection and the scroll listener set the shared page, isReturnAsset and inHand fields, then
 * call callAllotedItemsLsit. Its reply comes back through onSuccessResponse or onFailureResponse,
 * keyed by endpoint name, and fills receivedLists, the same list the adapter draws from. Tapping a
 * row opens a receive or return-detail screen; when that screen returns RESULT_OK the current tab
 * reloads, and this screen later reports RESULT_OK on back.
 */
package com.lanvitia.peopledesk.mytab.myassets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.youtab.MyAssetsModel.MyAssetAllotedItemsResponse;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAssetAllotedItemsActivity extends LanvitiaBaseActivity {
    RecyclerView rv_alloted_items;
    LinearLayout ll_stocks, ll_empty;
    TabLayout tabLayout;
    TextView tv_title, tv_empty_text;
    /**
     * Shared with itemsAdapter by reference: replies clear or append into this very list and then
     * notify the adapter, so it has to be mutated in place rather than replaced.
     */
    List<MyAssetAllotedItemsResponse.ReceivedList> receivedLists = new ArrayList<>();
    MyAssetAllotedItemAdapter itemsAdapter;
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * 1-based page requested next. It is reset to 1 on a tab change or after a detail screen
     * returns OK, which makes the next reply replace the list instead of appending to it.
     */
    private int page = 1;
    private int LIMIT = 10;
    /**
     * True only while the server holds more rows and no scroll request is pending. The scroll
     * listener clears it before fetching; it is set again from the reply's total or by a failed
     * scroll request.
     */
    private boolean myLoading = false;
    /**
     * Set once any detail screen returns RESULT_OK, so back navigation tells the caller that data
     * changed.
     */
    private boolean isUpdate = false;
    private boolean isReturnAsset = false;
    public boolean inHand = false;
    /**
     * Forwarded unchanged to MyAssetReceiveActivity; -1 when the launching intent has no
     * DISTRIBUTE_FLAG extra.
     */
    private int distributeFlag = -1;

    private static final int INTENT_ASSET_LIST = 101;
    /**
     * Stays -1 unless the intent carries INHAND_FLAG. Only the value 1 adds the in-hand tab, and
     * the value is forwarded to the detail screens.
     */
    private int inHandFlag = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_my_asset_allotted_items);
    }

    @Override
    protected void initViews() {

        setHeaderCustomActionBar(getString(R.string.act_asset_receive_stock));
        distributeFlag = getIntent().getIntExtra("DISTRIBUTE_FLAG", -1);
        if (getIntent().hasExtra("INHAND_FLAG")) {
            inHandFlag = getIntent().getIntExtra("INHAND_FLAG", -1);
        }

        rv_alloted_items = findViewById(R.id.rv_alloted_items);
        ll_stocks = findViewById(R.id.ll_stocks);
        ll_empty = findViewById(R.id.ll_empty);
        tv_title = findViewById(R.id.tv_title);
        tv_empty_text = findViewById(R.id.tv_empty_text);

        // Tabs
        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.act_asset_new_stock)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.act_asset_returned)));
        if (inHandFlag == 1) {
            tabLayout.addTab(tabLayout.newTab().setText(R.string.in_hand));
        }


        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_alloted_items.setLayoutManager(mLayoutManager);
        itemsAdapter = new MyAssetAllotedItemAdapter(this, receivedLists);
        rv_alloted_items.setAdapter(itemsAdapter);
        rv_alloted_items.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                if (myLoading)
                {
                    // Fetches the next page once the last row is on screen. With 10 rows loaded,
                    // first visible position 6 and 4 rows visible, 6 + 4 >= 10 requests page 2.
                    // Clearing myLoading first keeps later scroll events from sending the same
                    // page twice.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount)
                    {
                        myLoading = false;
                        page = page + 1;
                        callAllotedItemsLsit(false,isReturnAsset);
                    }
                }
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Each branch restarts at page 1 and hides the list until the reply arrives. The
                // in-hand branch leaves isReturnAsset as it was, which does not matter because
                // inHand is checked first both when choosing the endpoint and on row click.
                if (tabLayout.getSelectedTabPosition() == 0) {
                    page = 1;
                    isReturnAsset = false;
                    inHand = false;
                    ll_stocks.setVisibility(View.GONE);
                    tv_title.setText(getString(R.string.act_asset_new_stock));
                    tv_empty_text.setText(R.string.empty_newstock);
                    callAllotedItemsLsit(true,isReturnAsset);

                } else if (tabLayout.getSelectedTabPosition() == 1) {
                    page = 1;
                    isReturnAsset = true;
                    inHand = false;
                    ll_stocks.setVisibility(View.GONE);
                    tv_title.setText(getString(R.string.act_asset_return_stock));
                    tv_empty_text.setText(R.string.empty_returned_stock);
                    callAllotedItemsLsit(true,isReturnAsset);

                } else if (tabLayout.getSelectedTabPosition() == 2) {
                    page = 1;
                    inHand = true;
                    ll_stocks.setVisibility(View.GONE);
                    tv_title.setText(R.string.in_hand_stock);
                    tv_empty_text.setText(R.string.not_inhand_found);
                    callAllotedItemsLsit(true,isReturnAsset);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The branch mirrors the tab. In-hand and new-stock rows open MyAssetReceiveActivity, told
        // apart by the INHAND_BOOL or NEW_STOCK extra, and returned rows open
        // MyAssetReturnDetailActivity. position indexes receivedLists directly, and the
        // ASSET_DETAILS extra needs the item type to be Parcelable or Serializable.
        itemsAdapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if(inHand){
                    Intent intent = new Intent(MyAssetAllotedItemsActivity.this, MyAssetReceiveActivity.class);
                    intent.putExtra("ID", receivedLists.get(position).getId());
                    intent.putExtra("ASSET_ID", receivedLists.get(position).getAssetId());
                    intent.putExtra("ASSET_DETAILS", receivedLists.get(position));
                    intent.putExtra("DISTRIBUTE_FLAG", distributeFlag);
                    intent.putExtra("INHAND_BOOL","INHAND_BOOL");
                    startActivityForResult(intent,INTENT_ASSET_LIST);
                }
                else if (isReturnAsset) {
                    Intent intent = new Intent(MyAssetAllotedItemsActivity.this, MyAssetReturnDetailActivity.class);
                    intent.putExtra("ID", receivedLists.get(position).getId());
                    intent.putExtra("ASSET_ID", receivedLists.get(position).getAssetId());
                    intent.putExtra("ASSET_DETAILS", receivedLists.get(position));
                    intent.putExtra("INHAND_FLAG", inHandFlag);
                    startActivityForResult(intent,INTENT_ASSET_LIST);
                }
                else {
                    Intent intent = new Intent(MyAssetAllotedItemsActivity.this, MyAssetReceiveActivity.class);
                    intent.putExtra("ID", receivedLists.get(position).getId());
                    intent.putExtra("ASSET_ID", receivedLists.get(position).getAssetId());
                    intent.putExtra("ASSET_DETAILS", receivedLists.get(position));
                    intent.putExtra("DISTRIBUTE_FLAG", distributeFlag);
                    intent.putExtra("NEW_STOCK", "NEW_STOCK");
                    intent.putExtra("INHAND_FLAG", inHandFlag);
                    startActivityForResult(intent,INTENT_ASSET_LIST);
                }
            }
        });


        // The first tab added becomes selected as it is added, before the tab listener exists, so
        // onTabSelected never fires for it; this call loads new stock explicitly.
        callAllotedItemsLsit(true,isReturnAsset);
    }

    /**
     * The parameter shadows the field of the same name, and every caller here passes that field.
     * inHand takes priority over it, so the endpoint is in-hand, else return approvals, else new
     * assets. page and limit are sent as strings, e.g. {"page":"2","limit":"10"}.
     */
    public void callAllotedItemsLsit(boolean showLoader,boolean isReturnAsset) {
        JSONObject object = new JSONObject();
        try {
            object.put("page", String.valueOf(page));
            object.put("limit", String.valueOf(LIMIT));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(inHand){
            callPostData("api/inhand_stock_list", object, showLoader, false);
        }
        else if (isReturnAsset)
            callPostData("api/asset_return_approvals_list", object, showLoader, false);
        else
            callPostData("api/new_asset_lists", object, showLoader, false);

    }

    /**
     * A failure shows the common error alert (no internet already has its own). After a failed
     * scroll request the page and myLoading are restored, so the next scroll asks for the same
     * page again.
     */
    @Override
    public void onFailureResponse(String apiName, String error) {
        switch (apiName) {
            case "api/new_asset_lists":
            case "api/asset_return_approvals_list":
            case "api/inhand_stock_list":
                if (!NO_INTERNET.equals(error)) {
                    NativeUtils.successNoAlert(this);
                }
                // For example, if page 3 fails, page goes back to 2 and the next scroll to the
                // bottom increments it to 3 again. A failed first page leaves myLoading as it was.
                if (page > 1) {
                    page = page - 1;
                    myLoading = true;
                }
                break;
        }
    }

    @Override
    public void onSuccessResponse(String apiName, String response) {
        switch (apiName) {
            case "api/new_asset_lists":
            case "api/asset_return_approvals_list":
            case "api/inhand_stock_list":
                MyAssetAllotedItemsResponse allotedItemsResponse = new Gson().fromJson
                        (NativeUtils.getJsonReader(response), MyAssetAllotedItemsResponse.class);
                if (allotedItemsResponse != null) {
                    if (allotedItemsResponse.getStatus()) {
                        // A first page replaces the list, so tab switches and refreshes never mix
                        // old rows with new ones; later pages append.
                        if (page == 1) {
                            receivedLists.clear();
                            rv_alloted_items.setVisibility(View.VISIBLE);
                        }
                        receivedLists.addAll(allotedItemsResponse.getReceivedLists());
                        // ll_stocks has stayed hidden since the tab switch; here it and the empty
                        // message are shown or hidden opposite each other.
                        if (receivedLists.size() > 0) {
                            ll_stocks.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                        } else {
                            ll_empty.setVisibility(View.VISIBLE);
                            ll_stocks.setVisibility(View.GONE);
                        }
                        if (itemsAdapter != null) {
                            itemsAdapter.notifyDataSetChanged();
                        }
                        // More pages remain while fewer rows are held than the reply's total. With
                        // total 25, page 2 leaves 20 rows and allows another fetch; page 3 reaches
                        // 25 and stops paging.
                        myLoading = receivedLists.size() < allotedItemsResponse.getTotal();
                    } else {
                        // A false status, or a reply Gson could not map, shows the same common
                        // alert and leaves the list unchanged.
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(boolean isPermissionGranted, int requestCode) {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A detail screen that reports RESULT_OK triggers a page-1 reload of the current tab and
        // marks this screen as updated.
        if (requestCode == INTENT_ASSET_LIST && resultCode == RESULT_OK) {
            page = 1;
            isUpdate = true;
            callAllotedItemsLsit(true, isReturnAsset);
        }
    }

    @Override
    public void onBackPressed() {
        // When something changed, RESULT_OK is returned with an empty intent so the opener can
        // refresh; otherwise the default back behaviour applies.
        if (isUpdate) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        } else {
            super.onBackPressed();
        }
    }

}
