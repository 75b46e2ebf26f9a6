package com.lanvitia.peopledesk.mytab.myassets;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.RemarkDialogCallBackClickListener;
import com.lanvitia.peopledesk.models.youtab.MyAssetsModel.AssetTabsResponse;
import com.lanvitia.peopledesk.models.youtab.MyAssetsModel.MyAssetListResponse;
import com.lanvitia.peopledesk.mytab.myassets.MyAssetDialog.MyAssetOptionDialog;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAssetStockDetailsActivity extends LanvitiaBaseActivity {

    TabLayout tabLayout;
    ViewPager viewPager;
    TextView tv_available_stock,tv_i_want;
    MyAssetPagerAdapter adapter;
    MyAssetListResponse assetResponse;
    MyAssetListResponse.ReceivedList receivedList;

    /**
     * One request code is shared by all three action screens, and onActivityResult reacts only to
     * this code.
     */
    private final int INTENT_ASSET_DETAIL = 110;
    /**
     * Holds -1 until initViews sets it from the intent's asset, which happens before any request
     * is sent.
     */
    int asset_id = -1;
    /**
     * The pager adapter is built over these two lists, which onSuccessResponse clears and refills
     * before notifying the adapter.
     */
    List<AssetTabsResponse.TabsData> tabData = new ArrayList<>();
    List<Fragment> mFragmentdata = new ArrayList<>();
    /**
     * Set once an action screen reports RESULT_OK, after which onBackPressed passes RESULT_OK back
     * instead of using the default back handling.
     */
    boolean isUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_my_asset_detail);
    }

    /**
     * The permission and location callbacks do nothing here, and callLocationMain returns false.
     */
    @Override
    public void onRequestPermissionsResult(boolean reqPermission, int reqCode) {

    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    protected void initViews() {

        // Both extras are read as Serializable objects. ASSET_DETAILS supplies the name, id, type
        // and quantities used below and passed on to the action screens, and I_WANT_FLAG supplies
        // the three action flags.
        receivedList = (MyAssetListResponse.ReceivedList) getIntent().getSerializableExtra("ASSET_DETAILS");
        setHeaderCustomActionBar(receivedList.getAssetName());
        asset_id = receivedList.getAssetId();
        assetResponse = (MyAssetListResponse) getIntent().getSerializableExtra("I_WANT_FLAG");

        tv_available_stock = findViewById(R.id.tv_available_stock);
        // Until a tab fetch succeeds, the label shows the distribute stock from the intent; a
        // successful fetch replaces it with the server's available stock.
        tv_available_stock.setText(" - " + receivedList.getDistributeStock());

        tv_i_want = findViewById(R.id.tv_i_want);

        viewPager = findViewById(R.id.viewPager);
        adapter = new MyAssetPagerAdapter(getSupportFragmentManager(),tabData,mFragmentdata);
        viewPager.setAdapter(adapter);

        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);

        // The button is hidden only when all three flags are 0. Any nonzero flag shows it, and the
        // dialog then lists just the matching actions.
        if(assetResponse.getRequestFlag() == 0 && assetResponse.getDistributeFlag()==0 && assetResponse.getReturnFlag()==0){
            tv_i_want.setVisibility(View.GONE);
        } else{
            tv_i_want.setVisibility(View.VISIBLE);
        }
        tv_i_want.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(assetResponse!=null) {

                    new MyAssetOptionDialog(MyAssetStockDetailsActivity.this, assetResponse, new RemarkDialogCallBackClickListener() {
                        @Override
                        public void onSelect(DialogInterface dialog, String option) {
                            // The dialog is dismissed before branching, so it closes whichever
                            // option was picked.
                            dialog.dismiss();
                            if (option.equals("REQUEST")) {

                                // Each action screen is started for a result with the same request
                                // code and with FROM set to DETAIL. The return screen gets the
                                // allotted quantity under STOCK instead of ALLOTED_STOCK, and only
                                // the distribute screen also receives DISTRIBUTE_STOCK.
                                Intent requestIntent = new Intent(MyAssetStockDetailsActivity.this, MyAssetRequestActivity.class);
                                requestIntent.putExtra("FROM", "DETAIL");
                                requestIntent.putExtra("ASSET_ID", asset_id);
                                requestIntent.putExtra("ASSET_NAME", receivedList.getAssetName());
                                requestIntent.putExtra("ASSET_TYPE", receivedList.getName());
                                requestIntent.putExtra("ALLOTED_STOCK", receivedList.getAllotedQuantity());
                                startActivityForResult(requestIntent, INTENT_ASSET_DETAIL);

                            } else if (option.equals("DISTRIBUTE")) {
                                Intent requestIntent = new Intent(MyAssetStockDetailsActivity.this, MyAssetDistributeActivity.class);
                                requestIntent.putExtra("FROM", "DETAIL");
                                requestIntent.putExtra("ASSET_ID", asset_id);
                                requestIntent.putExtra("ASSET_NAME", receivedList.getAssetName());
                                requestIntent.putExtra("ASSET_TYPE", receivedList.getName());
                                requestIntent.putExtra("ALLOTED_STOCK", receivedList.getAllotedQuantity());
                                requestIntent.putExtra("DISTRIBUTE_STOCK", receivedList.getDistributeStock());
                                startActivityForResult(requestIntent, INTENT_ASSET_DETAIL);
                            } else if (option.equals("RETURN")) {

                                Intent intentMyAsset = new Intent(MyAssetStockDetailsActivity.this, MyAssetReturnActivity.class);
                                intentMyAsset.putExtra("FROM", "DETAIL");
                                intentMyAsset.putExtra("ASSET_ID", asset_id);
                                intentMyAsset.putExtra("ASSET_NAME", receivedList.getAssetName());
                                intentMyAsset.putExtra("ASSET_TYPE", receivedList.getName());
                                intentMyAsset.putExtra("STOCK", receivedList.getAllotedQuantity());
                                startActivityForResult(intentMyAsset, INTENT_ASSET_DETAIL);
                            }
                        }
                    }).show();
                }
            }
        });

        callAssetTabs();
    }

    @Override
    public void onSuccessResponse(String url, String response) {
        // Only the api/asset_tabs response is handled; any other url passes through the switch
        // with no effect.
        switch (url) {
            case "api/asset_tabs":
                AssetTabsResponse alertsResponse = new Gson().fromJson(NativeUtils.getJsonReader(response),AssetTabsResponse.class);
                if (alertsResponse != null) {
                    // On success the tab list is replaced and one fragment is built per tab from
                    // that tab's data and the asset id, so tabs and fragments match in order and
                    // count. For example, three tabs give three fragments at indexes 0 to 2.
                    if (alertsResponse.getStatus()) {
                        tabData.clear();
                        tabData.addAll(alertsResponse.getTabData());
                        mFragmentdata.clear();
                        for(int i=0;i<tabData.size();i++){
                            mFragmentdata.add(MyAssetFragments.newInstance(tabData.get(i),asset_id));
                        }
                        // The tab strip is made visible only when at least one tab arrived; with
                        // zero tabs its visibility is left as it was.
                        if(tabData.size()>0){
                            tabLayout.setVisibility(View.VISIBLE);
                        }
                        if(adapter!=null){
                            adapter.notifyDataSetChanged();
                        }
                        // Weights are applied after the adapter is notified, so they reach the tab
                        // views that the TabLayout rebuilds for the new tabs.
                        allotEachTabWithEqualWidth();

                        tv_available_stock.setText(" - " + alertsResponse.getAvailableStock());


                    } else {
                        // A response with a false status, or one that did not parse, goes to
                        // NativeUtils.successNoAlert without touching the tabs.
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
        }
    }

    /**
     * Failed requests are ignored, which leaves the current tabs and stock text in place.
     */
    @Override
    public void onFailureResponse(String url, String response) {
    }

    /**
     * Posts the asset id as a string in a JSON body to api/asset_tabs, and the reply is handled in
     * onSuccessResponse. A JSONException from put is only printed, and the request is still sent.
     */
    private void callAssetTabs() {

        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("asset_id", String.valueOf(asset_id));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/asset_tabs", requestObject, true, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or any result code other than RESULT_OK, changes nothing.
        if (requestCode == INTENT_ASSET_DETAIL) {
            if (resultCode == RESULT_OK) {
                callAssetTabs();
                isUpdate = true;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // An empty intent carries RESULT_OK, so the caller receives RESULT_OK whenever an action
        // succeeded while this screen was open.
        if(isUpdate){
            Intent intent=new Intent();
            setResult(RESULT_OK,intent);
            finish();
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Treats the TabLayout's first child as the strip holding one view per tab and gives every tab
     * view a layout weight of 1, so the strip's spare width is shared equally. The cast requires
     * those tab views to use LinearLayout parameters.
     */
    private void allotEachTabWithEqualWidth() {
        ViewGroup slidingTabStrip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tab = slidingTabStrip.getChildAt(i);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tab.getLayoutParams();
            layoutParams.weight = 1;
            tab.setLayoutParams(layoutParams);
        }
    }
}
