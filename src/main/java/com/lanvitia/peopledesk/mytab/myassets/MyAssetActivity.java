/*
 * Lists the user's received assets page by page and opens the allotted-items, request, distribute,
 * return and stock-detail screens. callAllottedList posts page and limit. onSuccessResponse resets
 * the held lists and the master lists on page 1 and appends the received rows on later pages, then
 * sets section visibility from the response counts and flags. A scroll listener asks for the next
 * page only while myLoading is true and clears it before each request; the response sets it again
 * only while fewer rows are held than the reported total. A child screen started with INTENT_ASSET
 * that returns RESULT_OK causes a reload from page 1.
 */
package com.lanvitia.peopledesk.mytab.myassets;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.dashboard.DashboardActivity;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.interfaces.RemarkDialogCallBackClickListener;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.youtab.MyAssetsModel.MyAssetListResponse;
import com.lanvitia.peopledesk.mytab.myassets.MyAssetDialog.MyAssetOptionDialog;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAssetActivity extends LanvitiaBaseActivity {

    /**
     * Every child screen is started with this one request code, so a single branch in
     * onActivityResult handles their results.
     */
    private final int INTENT_ASSET = 100;
    RecyclerView rv_available_stock;
    RelativeLayout rl_items_alloted;
    LinearLayout ll_empty, ll_available_stock, ll_alloted_items;
    TextView tv_i_want, tv_count;
    RelativeLayout rl_main_layout;

    MyAssetAvailableItemAdapter itemsAdapter;
    List<MyAssetListResponse.ReceivedList> receivedLists = new ArrayList<>();
    List<ListDialogResponse> assetMaster = new ArrayList<>();
    List<ListDialogResponse> assetReturnMaster = new ArrayList<>();
    MyAssetListResponse assetResponse;
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Pages count from 1, and each request asks for LIMIT rows.
     */
    private int page = 1, LIMIT = 10;
    /**
     * True means another page may be requested. It is set false before each request so that
     * further scroll events cannot send a second request for the same page.
     */
    private boolean myLoading = false;
    private boolean fromPush = false;
    /**
     * Stays -1 until the first successful response; it is forwarded to the allotted-items screen.
     */
    private int inHandFlag = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_my_asset);
    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int requestCode) {}

    @Override
    public void onLocationResponse() {}

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onSuccessResponse(String response_code, String Response) {
        switch (response_code) {
            case "api/view_alloted_assets":
                Gson gson = new Gson();
                MyAssetListResponse assetListResponse = gson.fromJson(NativeUtils.getJsonReader(Response), MyAssetListResponse.class);
                if (assetListResponse != null) {
                    if (assetListResponse.getStatus()) {
                        inHandFlag = assetListResponse.getInhandFlag();
                        // Only page 1 resets the lists; the master lists come from the first page
                        // alone, and later pages only append received rows.
                        if (page == 1) {
                            receivedLists.clear();
                            assetMaster.clear();
                            assetReturnMaster.clear();
                            assetMaster.addAll(assetListResponse.getAssetMaster());
                            assetReturnMaster.addAll(assetListResponse.getAssetReturnMaster());
                        }
                        // Keeps the latest page's response; the option dialog, the allotted-items
                        // intent and the stock-detail intent all read their flags from it.
                        assetResponse = assetListResponse;
                        receivedLists.addAll(assetListResponse.getReceivedLists());

                        // The main layout is shown when there are new assets or any held rows;
                        // otherwise the empty view replaces it.
                        if (assetListResponse.getNewAssetCount() > 0 || receivedLists.size() > 0) {
                            rl_main_layout.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                        } else {
                            rl_main_layout.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        }

                        if (assetListResponse.getRequestFlag() == 0 &&
                                assetListResponse.getDistributeFlag() == 0 &&
                                assetListResponse.getReturnFlag() == 0) {
                            tv_i_want.setVisibility(View.GONE);
                        } else {
                            tv_i_want.setVisibility(View.VISIBLE);
                        }

                        if (assetListResponse.getNewAssetCount() > 0) {
                            ll_alloted_items.setVisibility(View.VISIBLE);
                            tv_count.setVisibility(View.VISIBLE);
                            tv_count.setText(String.valueOf(assetListResponse.getNewAssetCount()));
                        } else {
                            // Only the outer section is hidden here; tv_count keeps its last text
                            // and visibility inside it.
                            ll_alloted_items.setVisibility(View.GONE);
                        }
                        if (receivedLists.size() > 0) {
                            ll_available_stock.setVisibility(View.VISIBLE);
                        } else {
                            ll_available_stock.setVisibility(View.GONE);
                        }
                        if (itemsAdapter != null) {
                            itemsAdapter.notifyDataSetChanged();
                        }
                        // With a total of 23 and LIMIT 10, this is true after page 1 (10) and page
                        // 2 (20) and false after page 3 (23), which stops paging.
                        myLoading = receivedLists.size() < assetListResponse.getTotal();

                    }else{
                        NativeUtils.successNoAlert(this);
                    }
                }else{
                    NativeUtils.successNoAlert(this);
                }
                break;
        }
    }

    @Override
    public void onFailureResponse(String response_code, String Response) {
        // A failed later page rolls the page back and re-arms loading; if page 3 fails, page
        // returns to 2 and the next scroll to the end asks for page 3 again.
        if ("api/view_alloted_assets".equals(response_code) && page > 1) {
            page = page - 1;
            myLoading = true;
        }
    }

    @Override
    protected void initViews() {
        // A TITLE extra replaces the default header text.
        if(getIntent().hasExtra("TITLE")) {
            setHeaderCustomActionBar(getIntent().getStringExtra("TITLE"));
        }else{
            setHeaderCustomActionBar(getString(R.string.act_asset_my_asset));
        }
        fromPush = getIntent().getBooleanExtra("FROM_PUSH", false);
        rv_available_stock = findViewById(R.id.rv_available_stock);
        ll_alloted_items = findViewById(R.id.ll_alloted_items);
        rl_items_alloted = findViewById(R.id.rl_items_alloted);
        ll_empty = findViewById(R.id.ll_empty);
        ll_available_stock = findViewById(R.id.ll_available_stock);
        rl_main_layout = findViewById(R.id.rl_main_layout);
        tv_count = findViewById(R.id.tv_count);
        tv_i_want = findViewById(R.id.tv_i_want);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_available_stock.setLayoutManager(mLayoutManager);

        // The adapter shares receivedLists, which onSuccessResponse appends to before it calls
        // notifyDataSetChanged.
        itemsAdapter = new MyAssetAvailableItemAdapter(this, receivedLists);
        rv_available_stock.setAdapter(itemsAdapter);
        rv_available_stock.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                if (MyAssetActivity.this.myLoading) {
                    // The end counts as reached when the first visible position plus the visible
                    // child count covers all items; with first position 4, 6 visible and 10 items,
                    // 4 + 6 >= 10 fetches page 2.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        MyAssetActivity.this.myLoading = false;
                        MyAssetActivity.this.page = MyAssetActivity.this.page + 1;
                        callAllottedList(false);
                    }
                }
            }
        });
        rl_items_alloted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyAssetActivity.this, MyAssetAllotedItemsActivity.class);
                // Passes the distribute flag from the latest response and inHandFlag to the
                // allotted-items screen.
                intent.putExtra("DISTRIBUTE_FLAG", assetResponse.getDistributeFlag());
                intent.putExtra("INHAND_FLAG", inHandFlag);
                startActivityForResult(intent, INTENT_ASSET);
            }
        });
        tv_i_want.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before any successful response do nothing, because the dialog needs the
                // response's flags.
                if (assetResponse != null) {
                    new MyAssetOptionDialog(MyAssetActivity.this, assetResponse, new RemarkDialogCallBackClickListener() {
                        @Override
                        public void onSelect(DialogInterface dialog, String remark) {
                            dialog.dismiss();
                            // The string from the dialog picks the screen, and each screen gets
                            // FROM "MAIN" plus its list: the asset master for request, the held
                            // rows for distribute, and the return master for return.
                            if (remark.equals("REQUEST")) {
                                Intent intent = new Intent(MyAssetActivity.this, MyAssetRequestActivity.class);
                                intent.putExtra("FROM", "MAIN");
                                intent.putExtra("ASSET_MASTER", (Serializable) assetMaster);
                                startActivityForResult(intent, INTENT_ASSET);
                            } else if (remark.equals("DISTRIBUTE")) {
                                Intent intent = new Intent(MyAssetActivity.this, MyAssetDistributeActivity.class);
                                intent.putExtra("FROM", "MAIN");
                                intent.putExtra("ASSET_DISTRIBUTE", (Serializable) receivedLists);
                                startActivityForResult(intent, INTENT_ASSET);
                            } else if (remark.equals("RETURN")) {
                                Intent intent = new Intent(MyAssetActivity.this, MyAssetReturnActivity.class);
                                intent.putExtra("FROM", "MAIN");
                                intent.putExtra("ASSET_RETURN", (Serializable) assetReturnMaster);
                                startActivityForResult(intent, INTENT_ASSET);
                            }
                        }
                    }).show();
                }
            }
        });
        itemsAdapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MyAssetActivity.this, MyAssetStockDetailsActivity.class);
                // The stock-detail screen gets the tapped row and the whole latest response.
                intent.putExtra("ASSET_DETAILS", receivedLists.get(position));
                intent.putExtra("I_WANT_FLAG", assetResponse);
                startActivityForResult(intent, INTENT_ASSET);
            }
        });
        callAllottedList(true);
    }

    /**
     * Sends page and limit as strings to view_alloted_assets; a JSONException is only printed, and
     * the request is still sent.
     */
    public void callAllottedList(boolean showLoader) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("page", String.valueOf(page));
            obj.put("limit", String.valueOf(LIMIT));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/view_alloted_assets", obj, showLoader, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INTENT_ASSET && resultCode == RESULT_OK) {
            // Hides the sections while reloading, and setting page to 1 makes the next response
            // clear the lists instead of appending to them.
            goneAllViews();
            page = 1;
            callAllottedList(true);
        }
    }

    /**
     * Leaves ll_empty untouched; the reload response decides whether it shows.
     */
    private void goneAllViews() {
        rl_main_layout.setVisibility(View.GONE);
        ll_alloted_items.setVisibility(View.GONE);
        ll_available_stock.setVisibility(View.GONE);
        tv_i_want.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened with FROM_PUSH, back opens the dashboard and finishes this
        // screen instead of returning to the previous one.
        if (fromPush) {
            startActivity(new Intent(MyAssetActivity.this, DashboardActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
