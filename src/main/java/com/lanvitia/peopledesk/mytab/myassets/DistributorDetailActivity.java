/*
 * Loads and shows the detail list for one asset, using an endpoint, employee id, asset id, total
 * and screen type taken from the launching intent. initViews binds the views, builds the adapter
 * over the shared `lists` instance and sends one POST request. onSuccessResponse handles only the
 * response whose code matches that same endpoint path. It refills `lists` and `totalAssetList` in
 * place, rebuilds the summary rows from `totalAssetList`, and then refreshes the adapter.
 * initViews must run before any response is handled, because the views and the API path it sets
 * are used there.
 */
package com.lanvitia.peopledesk.mytab.myassets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.youtab.AssetChangesDetailsResponse;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DistributorDetailActivity extends LanvitiaBaseActivity {

    RecyclerView rv_distributor_details;
    LinearLayout ll_parent, ll_empty;
    /**
     * Holds "api/" plus the API extra; it is the request path and also the key that
     * onSuccessResponse matches against response_code.
     */
    String API;
    /**
     * Both stay -1 when the launching intent lacks the extra, and total_quantity is then shown as
     * " - -1" in the header.
     */
    int employee_id = -1, total_quantity = -1;
    String asset_id = "";
    TextView tv_asset_total_qty, tv_name;
    LinearLayout ll_total_asset_parent;
    /**
     * The adapter holds this exact list instance, so it is only cleared and refilled, never
     * reassigned; otherwise the adapter would keep showing the old list.
     */
    List<AssetChangesDetailsResponse.List> lists = new ArrayList<>();
    List<AssetChangesDetailsResponse.TotalAsset> totalAssetList = new ArrayList<>();
    String name = "", asset_type = "";

    DistributorDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_distributor_details);
    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int requestCode) {

    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onSuccessResponse(String response_code, String Response) {
        // Responses for any other code are ignored, since this screen sends only one request.
        if (response_code.equals(API)) {
            Gson gson = new Gson();
            AssetChangesDetailsResponse assetDetailsResponse = gson.fromJson(NativeUtils.getJsonReader(Response), AssetChangesDetailsResponse.class);
            // A null parse result and a false status both end in NativeUtils.successNoAlert, and
            // the lists stay as they were.
            if(assetDetailsResponse != null) {
                if (assetDetailsResponse.getStatus()) {
                    // Clearing before addAll makes each response replace the previous rows instead
                    // of appending to them.
                    lists.clear();
                    lists.addAll(assetDetailsResponse.getLists());
                    totalAssetList.clear();
                    totalAssetList.addAll(assetDetailsResponse.getTotalAssetList());
                    // The summary rows are rebuilt before the empty check, so they are refreshed
                    // even when the detail list is empty.
                    loadAssetList();
                    if (lists.size() > 0) {
                        ll_parent.setVisibility(View.VISIBLE);
                        ll_empty.setVisibility(View.GONE);
                        // The header name comes from the first entry, which the size check above
                        // ensures exists.
                        name = assetDetailsResponse.getLists().get(0).getName();
                        tv_name.setText(name);
                        // The quantity shown comes from the TOTAL_QUANTITY extra, not from the
                        // response; an extra of 12 shows " - 12".
                        tv_asset_total_qty.setText(" - " + total_quantity);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        ll_parent.setVisibility(View.GONE);
                        ll_empty.setVisibility(View.VISIBLE);
                    }
                }else{
                    NativeUtils.successNoAlert(this);
                }
            }else{
                NativeUtils.successNoAlert(this);
            }
        }
    }

    @Override
    public void onFailureResponse(String response_code, String Response) {

    }

    @Override
    protected void initViews() {
        rv_distributor_details = findViewById(R.id.rv_distributor_details);
        ll_parent = findViewById(R.id.ll_parent);
        ll_empty = findViewById(R.id.ll_empty);
        tv_name = findViewById(R.id.tv_name);
        tv_asset_total_qty = findViewById(R.id.tv_asset_total_qty);
        ll_total_asset_parent = findViewById(R.id.ll_total_asset_parent);
        // An extra of "x" gives the path "api/x"; a missing extra gives "api/null".
        API = "api/" + getIntent().getStringExtra("API");
        employee_id = getIntent().getIntExtra("EMPLOYEE_ID", -1);
        total_quantity = getIntent().getIntExtra("TOTAL_QUANTITY", -1);
        asset_id = getIntent().getStringExtra("ASSET_ID");
        asset_type = getIntent().getStringExtra("ASSET_TYPE");
        // ASSET_TYPE selects the header title here and is also passed to the adapter to choose its
        // status wording; any value other than "distribute" or "logs" sets no title.
        if (asset_type.equals("distribute")) {
            setHeaderCustomActionBar(getString(R.string.distribution_details));
        } else if (asset_type.equals("logs")) {
            setHeaderCustomActionBar(getString(R.string.request_log_details));
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rv_distributor_details.setLayoutManager(mLayoutManager);
        // The adapter receives the same `lists` instance that onSuccessResponse later refills.
        adapter = new DistributorDetailAdapter(this, lists, asset_type);
        rv_distributor_details.setAdapter(adapter);
        callBeatList(true);
    }

    /**
     * Sends asset_id and e_id to the path in API. A JSONException is only printed, and the request
     * still goes out with whatever keys were already added.
     */
    private void callBeatList(boolean showLoader) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("asset_id", asset_id);
            obj.put("e_id", employee_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData(API, obj, showLoader, false);
    }

    private void loadAssetList() {
        // When the summary list is empty, the container keeps its previous visibility and rows.
        if (totalAssetList != null && totalAssetList.size() > 0) {
            ll_total_asset_parent.setVisibility(View.VISIBLE);
            // Old rows are removed first so that a repeated response does not duplicate them.
            ll_total_asset_parent.removeAllViews();
            ll_total_asset_parent.removeAllViewsInLayout();
            for (int i = 0; i < totalAssetList.size(); i++) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Each row is inflated with no parent and then added, so it takes the container's
                // default layout params.
                View rowPerm = inflater.inflate(R.layout.row_total_asset, null);
                TextView tv_key = rowPerm.findViewById(R.id.tv_key);
                TextView tv_value = rowPerm.findViewById(R.id.tv_value);
                // Each row shows "key - " beside its value; key K with value 5 becomes "K - " and
                // "5".
                tv_key.setText(totalAssetList.get(i).getKey() + " - ");
                tv_value.setText(String.valueOf(totalAssetList.get(i).getValue()));
                ll_total_asset_parent.addView(rowPerm);
            }
            ll_total_asset_parent.requestLayout();
            ll_total_asset_parent.invalidate();
        }
    }
}
