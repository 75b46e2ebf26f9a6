/*
 * Shows the details of one asset request. It reads the request id and a push flag from the intent
 * extras, sets up the approval-log list, and posts the id as request_id to the tracking-details
 * endpoint. The response for that endpoint is handled in onSuccessResponse. It is parsed with
 * Gson, the label/value pairs from the server fill the text views, rl_parent is made visible, and
 * approvalLogs is refilled in place so the adapter holding the same list picks it up after the
 * notify. When the screen was opened from a push, Back opens DashboardActivity instead of
 * returning through the back stack.
 */
package com.lanvitia.peopledesk.mytab.vedangasset;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.dashboard.DashboardActivity;
import com.lanvitia.peopledesk.models.tl_activitys.AssetRequestDetailDetails;
import com.lanvitia.peopledesk.models.youtab.exitmodels.ApprovalLogsResult;
import com.lanvitia.peopledesk.mytab.exit.ApprovalLogsAdapter;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VedangAssetTrackDetailsActivity extends LanvitiaBaseActivity {

    /**
     * Stays -1 when the "ID" extra is absent, and is still sent as request_id in that case.
     */
    int id = -1;
    /**
     * True only when the screen was opened from a push. It changes what Back does.
     */
    boolean fromPush = false;
    TextView tv_dept_label, tv_dept_name, tv_asset_type_label, tv_asset_type, tv_asset_name_label, tv_asset_name, tv_reason_label, tv_reason, tv_request_for_label, tv_request_for_name;
    RelativeLayout rl_parent;
    RecyclerView rv_logs;
    ApprovalLogsAdapter logsAdapter;
    List<ApprovalLogsResult> approvalLogs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_vedang_asset_request_detail);
    }

    @Override
    protected void initViews() {
        if (getIntent().hasExtra("ID")) {
            id = getIntent().getIntExtra("ID", -1);
        }
        if (getIntent().hasExtra("FROM_PUSH")) {
            fromPush = getIntent().getBooleanExtra("FROM_PUSH", false);
        }
        setHeaderCustomActionBar("Asset request details");
        rl_parent = (RelativeLayout) findViewById(R.id.rl_parent);
        tv_dept_label = (TextView) findViewById(R.id.tv_dept_label);
        tv_dept_name = (TextView) findViewById(R.id.tv_dept_name);
        tv_asset_type_label = (TextView) findViewById(R.id.tv_asset_type_label);
        tv_asset_type = (TextView) findViewById(R.id.tv_asset_type);
        tv_asset_name_label = (TextView) findViewById(R.id.tv_asset_name_label);
        tv_asset_name = (TextView) findViewById(R.id.tv_asset_name);
        tv_request_for_label = (TextView) findViewById(R.id.tv_request_for_label);
        tv_request_for_name = (TextView) findViewById(R.id.tv_request_for_name);
        tv_reason_label = (TextView) findViewById(R.id.tv_reason_label);
        tv_reason = (TextView) findViewById(R.id.tv_reason);
        rv_logs = (RecyclerView) findViewById(R.id.rv_logs);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_logs.setLayoutManager(mLayoutManager);
        // The adapter gets the same list instance that onSuccessResponse clears and refills, so a
        // notify is enough to show new logs.
        logsAdapter = new ApprovalLogsAdapter(this, approvalLogs);
        rv_logs.setAdapter(logsAdapter);
        // Turns off nested scrolling on the log list so it does not scroll separately from the
        // enclosing layout.
        ViewCompat.setNestedScrollingEnabled(rv_logs, false);
        callTrackDetails();
    }

    private void callTrackDetails() {
        JSONObject params = new JSONObject();
        // If put throws, the exception is only logged and the request is still sent.
        try {
            params.put("request_id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/v2_asset/get_asset_type_request_tracking_details", params, true, false);
    }

    @Override
    public void onBackPressed() {
        // A push-opened screen has no previous screen of its own, so Back starts the dashboard and
        // finishes this activity.
        if (fromPush) {
            startActivity(new Intent(this, DashboardActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onSuccessResponse(String url, String result) {
        switch (url) {
            case "api/v2_asset/get_asset_type_request_tracking_details":
                Gson gson = new Gson();
                AssetRequestDetailDetails myProductsResult = gson.fromJson(NativeUtils.getJsonReader(result), AssetRequestDetailDetails.class);
                if (myProductsResult != null) {
                    if (myProductsResult.getStatus()) {
                        // The details area is revealed only when status is true.
                        rl_parent.setVisibility(View.VISIBLE);
                        if (myProductsResult.getData() != null) {
                            tv_dept_label.setText(myProductsResult.getData().getDepartmentLabel());
                            tv_dept_name.setText(myProductsResult.getData().getDepartment());
                            tv_asset_type_label.setText(myProductsResult.getData().getAssetTypeLabel());
                            tv_asset_type.setText(myProductsResult.getData().getAssetType());
                            tv_request_for_label.setText(myProductsResult.getData().getRequestedByLabel());
                            tv_request_for_name.setText(myProductsResult.getData().getRequestedBy());
                            tv_reason_label.setText(myProductsResult.getData().getReasonLabel());
                            tv_reason.setText(myProductsResult.getData().getReason());
                            // The asset-name pair of views shows the request date label and value.
                            tv_asset_name_label.setText(myProductsResult.getData().getRequestedOnLabel());
                            tv_asset_name.setText(myProductsResult.getData().getRequestedOn());
                        }
                        // Clearing first means a repeated response replaces the logs instead of
                        // adding duplicates.
                        approvalLogs.clear();
                        approvalLogs.addAll(myProductsResult.getLevelsOfApprovalStatus());
                        if (logsAdapter != null) {
                            logsAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A false status and a null parse result are handled the same way.
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
        }
    }

    /**
     * A failed request leaves the screen as it is.
     */
    @Override
    public void onFailureResponse(String url, String result) {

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
