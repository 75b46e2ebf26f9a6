/*
 * Lets the user pick an asset and then lists, page by page, the employees it can be handed to,
 * with a text search over that list. It starts in one of two modes. If "FROM" is "MAIN", it reads
 * a serialized list of received assets and opens a picker. Otherwise the asset id, name and stock
 * come from the intent and the list loads at once. callDistributeList posts asset_id, page, limit
 * and search. It replaces the shown list on page 1 and appends on later pages. The myLoading flag,
 * set from the server's total, lets the scroll listener ask for the next page. A tap opens the
 * detail screen for a result. A successful return refreshes the stock and list, and isUpdate makes
 * back report RESULT_OK.
 */
package com.lanvitia.peopledesk.mytab.myassets;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.LanvitiaDataCallback;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.youtab.MyAssetsModel.AssetDistributeList;
import com.lanvitia.peopledesk.models.youtab.MyAssetsModel.MyAssetListResponse;
import com.lanvitia.peopledesk.mytab.myassets.MyAssetDialog.MyAssetListDialog;
import com.lanvitia.peopledesk.utils.LanvitiaProgressDialog;
import com.lanvitia.peopledesk.utils.LanvitiaRestDataHelper;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAssetDistributeActivity extends LanvitiaBaseActivity {

    TextView tv_asset_name, tv_asset_stock;
    EditText et_search;
    RecyclerView rv_recycle_member_list;
    MyAssetDistributedListAdapter adapter;
    LinearLayout ll_empty_members;
    List<MyAssetListResponse.ReceivedList> receivedLists;
    LinearLayout ll_available_stock;
    RelativeLayout rl_search;
    ImageView iv_close;
    List<AssetDistributeList.EmployeeList> distributeLists = new ArrayList<>();
    LanvitiaRestDataHelper lanvitiaDataHelper;
    String search_key = "";
    /**
     * page starts at 1 and LIMIT is the page size sent with each request. The other three fields
     * hold the layout counts read on each scroll.
     */
    private int page = 1, LIMIT = 10, pastVisiblesItems, visibleItemCount, totalItemCount;
    Dialog lanvitiaProgressDialog;
    /**
     * True only while the server total is larger than the rows loaded so far. It is cleared before
     * each next-page request so the scroll listener can't start a second request for the same
     * page.
     */
    private boolean myLoading = false;
    /**
     * Stays -1 until an asset is picked in the dialog or read from the intent's "ASSET_ID" extra.
     * That value is what gets posted as asset_id.
     */
    private int asset_id = -1;
    private final int INTENT_DISTRIBUTE = 120;
    /**
     * Set once a distribution comes back successful, so onBackPressed can return RESULT_OK to this
     * screen's caller.
     */
    private boolean isUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_my_asset_distribute);
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_distribute_asset));
        tv_asset_name = findViewById(R.id.tv_asset_name);
        tv_asset_stock = findViewById(R.id.tv_asset_stock);
        et_search = findViewById(R.id.et_search);
        rv_recycle_member_list = findViewById(R.id.rv_recycle_member_list);
        ll_empty_members = findViewById(R.id.ll_empty_members);
        ll_available_stock = findViewById(R.id.ll_available_stock);
        rl_search = findViewById(R.id.rl_search);
        iv_close = findViewById(R.id.iv_close);
        lanvitiaDataHelper = new LanvitiaRestDataHelper(this);


        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(MyAssetDistributeActivity.this, LinearLayoutManager.VERTICAL, false);
        rv_recycle_member_list.setLayoutManager(mLayoutManager);
        adapter = new MyAssetDistributedListAdapter(this, distributeLists);
        rv_recycle_member_list.setAdapter(adapter);

        if (getIntent().getStringExtra("FROM").equals("MAIN")) {
            // In this mode the asset is not known yet. Nothing loads until the user picks an asset
            // in showAssetDialog.
            receivedLists = (List<MyAssetListResponse.ReceivedList>) getIntent().getSerializableExtra("ASSET_DISTRIBUTE");
            showAssetDialog();
        } else {
            // Disabling the name view means its click listener does not fire in this mode, so
            // showAssetDialog, which needs receivedLists, is never reached here. The lines that
            // follow strip the dropdown look.
            tv_asset_name.setEnabled(false);
            asset_id = getIntent().getIntExtra("ASSET_ID", -1);

            tv_asset_name.setText(getIntent().getStringExtra("ASSET_NAME"));
            tv_asset_stock.setText(" " + String.valueOf(getIntent().getIntExtra("DISTRIBUTE_STOCK", 0)));

            tv_asset_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tv_asset_name.setBackgroundResource(0);
            tv_asset_name.setGravity(Gravity.CENTER_VERTICAL);
            ll_available_stock.setVisibility(View.VISIBLE);

            callDistributeList(true);
        }
        rv_recycle_member_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();


                if (myLoading) {
                    // The last row is on screen when the first visible position plus the visible
                    // child count reaches the item count. For example, with 6 children shown from
                    // position 4 out of 10 items, 6 + 4 = 10 and the next page is requested.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        myLoading = false;
                        page++;
                        callDistributeList(false);
                    }
                }

            }
        });

        tv_asset_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAssetDialog();
            }
        });


        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cancel the API call if any key pressed
                if (lanvitiaDataHelper != null) {
                    // setCancel marks the pending call so that its onSuccess skips its
                    // cancel-checked block. Without this, a reply to an older search could land
                    // over the new results.
                    lanvitiaDataHelper.setCancel();
                }
                page = 1;
                search_key = s.toString().trim();
                if(search_key.length()>0){
                    iv_close.setVisibility(View.VISIBLE);
                }
                else{
                    iv_close.setVisibility(View.GONE);
                }
                // A search reload passes false, so no progress dialog opens on each keystroke.
                // Resetting page to 1 above makes the reply replace the list instead of appending
                // to it.
                callDistributeList(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        adapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(MyAssetDistributeActivity.this, MyAssetDistributeDetailActivity.class);
                intent.putExtra("ASSET_ID", asset_id);
                // The selected employee entry is passed as an extra, along with the shown stock
                // text and asset name. The result comes back through onActivityResult under
                // INTENT_DISTRIBUTE.
                intent.putExtra("EMP_DETAILS", distributeLists.get(position));
                intent.putExtra("AVAILABLE_STOCK", tv_asset_stock.getText().toString());
                intent.putExtra("ASSET_NAME", tv_asset_name.getText().toString());
                startActivityForResult(intent, INTENT_DISTRIBUTE);
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel any pending API call
                if (lanvitiaDataHelper != null) {
                    lanvitiaDataHelper.setCancel();
                }

                et_search.setText("");
                iv_close.setVisibility(View.GONE);

                page = 1;
                search_key = "";
                callDistributeList(false);
            }
        });
    }

    private void showAssetDialog() {
        // receivedLists is non-empty here, so choosing an entry sets asset_id, name and stock and
        // reloads the list with a loader. An empty list only shows an alert.
        if (receivedLists.size() > 0) {
            new MyAssetListDialog(MyAssetDistributeActivity.this, getString(R.string.act_select_asset), receivedLists, new DialogCallBackClickListener() {
                @Override
                public void onSelect(DialogInterface dialog, int which) {
                    dialog.cancel();

                    asset_id = receivedLists.get(which).getAssetId();
                    tv_asset_name.setText(receivedLists.get(which).getAssetName());
                    tv_asset_stock.setText(" " + receivedLists.get(which).getDistributeStock());

                    ll_available_stock.setVisibility(View.VISIBLE);
                    callDistributeList(true);
                }
            }).show();
        } else {
            NativeUtils.commonHepAlert(MyAssetDistributeActivity.this, getString(R.string.empty_assets_no_found), false);
        }
    }

    private void callDistributeList(boolean showLoader) {

        if (showLoader) {
            // A later call with showLoader false still passes this field to postEnData, so the
            // dialog reference from an earlier loading call is reused.
            lanvitiaProgressDialog = LanvitiaProgressDialog.showLoader(this, false);
        }

        JSONObject jObject = new JSONObject();
        try {
            jObject.put("asset_id", asset_id);
            jObject.put("page", String.valueOf(page));
            jObject.put("limit", String.valueOf(LIMIT));
            jObject.put("search", search_key);
            // Every request also carries the NO_ALERT key alongside the query fields.
            jObject.put("NO_ALERT", "NO_ALERT");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // Calling Employee List for Distribute API

            lanvitiaDataHelper.postEnData(new String[]{"api/employee_list_for_distribute"}, jObject, lanvitiaProgressDialog, new LanvitiaDataCallback() {
                @Override
                public void onSuccess(String responseCode) {
                    // Replies that arrive after setCancel are ignored here.
                    if (!lanvitiaDataHelper.getCancelStatus()) {

                        AssetDistributeList assetDistributeList = new Gson().fromJson(NativeUtils.getJsonReader(responseCode), AssetDistributeList.class);
                        if (assetDistributeList != null) {
                            if (assetDistributeList.getStatus()) {

                                // Page 1 replaces the list, and later pages append to it.
                                if (page == 1) {
                                    distributeLists.clear();
                                }
                                distributeLists.addAll(assetDistributeList.getLists());

                                if (distributeLists.size() > 0) {
                                    ll_empty_members.setVisibility(View.GONE);
                                    rv_recycle_member_list.setVisibility(View.VISIBLE);
                                    // The search bar is shown once any results arrive and is not
                                    // hidden in the empty branch. A search with no matches
                                    // therefore keeps it on screen so the text can be changed.
                                    rl_search.setVisibility(View.VISIBLE);
                                } else {
                                    ll_empty_members.setVisibility(View.VISIBLE);
                                    rv_recycle_member_list.setVisibility(View.GONE);
                                }

                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }

                                // Example with LIMIT 10 and a total of 25: page 1 leaves 10 < 25
                                // and page 2 leaves 20 < 25, so scrolling can continue. Page 3
                                // brings the count to 25, which sets myLoading to false and ends
                                // paging.
                                myLoading = distributeLists.size() < assetDistributeList.getTotal();
                            } else {
                                NativeUtils.successNoAlert(MyAssetDistributeActivity.this);
                            }
                        } else {
                            NativeUtils.successNoAlert(MyAssetDistributeActivity.this);
                        }
                    }
                }

                @Override
                public void onFailure(String response, String error) {
                    // A failed next page is rolled back so that scrolling can request it again.
                    if (!lanvitiaDataHelper.getCancelStatus() && page > 1) {
                        page--;
                        myLoading = true;
                    }
                }
            });
        } catch (Exception e) {

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == INTENT_DISTRIBUTE && resultCode == RESULT_OK) {
            if (data != null) {
                page = 1;
                isUpdate = true;
                // The detail screen sends the new available stock back under the "AVILABLE_STOCK"
                // key. Clearing the search and resetting page to 1 reloads the whole list.
                tv_asset_stock.setText(String.valueOf(data.getIntExtra("AVILABLE_STOCK", 0)));

                et_search.setText("");
                iv_close.setVisibility(View.GONE);
                search_key = "";
                callDistributeList(true);

            }
        }


    }

    @Override
    public void onBackPressed() {
        // After any successful distribution, back sets RESULT_OK and finishes, so the screen that
        // opened this one can refresh. Otherwise back behaves normally.
        if (isUpdate) {
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onSuccessResponse(String url, String response) {

    }

    @Override
    public void onFailureResponse(String url, String response) {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int requestCode) {

    }

    @Override
    public void onLocationResponse() {

    }
}
