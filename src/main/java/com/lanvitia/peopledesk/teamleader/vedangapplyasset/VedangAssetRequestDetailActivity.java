/*
 * Shows one asset request's details and its approval log, and lets the user cancel the request.
 * The request id and a push flag come from the launching intent. initViews wires the views and the
 * log list, then posts the id to the details endpoint. Both the details call and the cancel call
 * go through callPostData, and onSuccessResponse branches on the same endpoint strings to fill the
 * screen or confirm the cancel. The push flag decides where the user lands after a cancel or a
 * back press: the dashboard when it is set, otherwise the previous screen.
 */
package com.lanvitia.peopledesk.teamleader.vedangapplyasset;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.dashboard.DashboardActivity;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.tl_activitys.AssetRequestDetailDetails;
import com.lanvitia.peopledesk.models.youtab.exitmodels.ApprovalLogsResult;
import com.lanvitia.peopledesk.mytab.exit.ApprovalLogsAdapter;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VedangAssetRequestDetailActivity extends LanvitiaBaseActivity {

    /**
     * Stays -1 when the intent has no "ID" extra, and that -1 is then sent as request_id to both
     * endpoints.
     */
    int id = -1;
    RelativeLayout rl_parent;
    TextView tv_dept_label, tv_dept_name, tv_asset_type_label, tv_asset_type;
    TextView tv_asset_name_label, tv_asset_name, tv_request_for_label, tv_request_for_name;
    TextView tv_reason_label, tv_reason, tv_cancel;
    /**
     * Owned by this activity and handed to ApprovalLogsAdapter once; it is refilled in place
     * rather than replaced, so the adapter keeps seeing the same list.
     */
    List<ApprovalLogsResult> approvalLogs = new ArrayList<>();
    ApprovalLogsAdapter logsAdapter;
    /**
     * Set only from the "FROM_PUSH" extra; when true, both the after-cancel navigation and the
     * back navigation open DashboardActivity.
     */
    boolean fromPush = false;
    RecyclerView rv_logs;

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

        rl_parent = findViewById(R.id.rl_parent);
        tv_dept_label = findViewById(R.id.tv_dept_label);
        tv_dept_name = findViewById(R.id.tv_dept_name);
        tv_asset_type_label = findViewById(R.id.tv_asset_type_label);
        tv_asset_type = findViewById(R.id.tv_asset_type);
        tv_asset_name_label = findViewById(R.id.tv_asset_name_label);
        tv_asset_name = findViewById(R.id.tv_asset_name);
        tv_request_for_label = findViewById(R.id.tv_request_for_label);
        tv_request_for_name = findViewById(R.id.tv_request_for_name);
        tv_reason_label = findViewById(R.id.tv_reason_label);
        tv_reason = findViewById(R.id.tv_reason);
        rv_logs = findViewById(R.id.rv_logs);
        tv_cancel = findViewById(R.id.tv_cancel);

        RecyclerView.LayoutManager lmh = new LinearLayoutManager(this);
        rv_logs.setLayoutManager(lmh);
        logsAdapter = new ApprovalLogsAdapter(this, approvalLogs);
        rv_logs.setAdapter(logsAdapter);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callCancelAssetRequest();
            }
        });

        // Called last, after the adapter is attached, so the response can fill approvalLogs and
        // notify an adapter that already exists.
        callDetails();

    }

    private void callDetails() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The key is a non-null literal, so the catch is not expected to run; if it did, the
            // request would still be posted without request_id.
            jsonObject.put("request_id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This endpoint string must match the case label in onSuccessResponse for the reply to be
        // handled.
        callPostData("api/v2_asset/get_applied_asset_type_details", jsonObject, true, false);
    }

    private void callCancelAssetRequest() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("request_id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Cancel sends only the id; its reply is handled in the cancel case of onSuccessResponse.
        callPostData("api/v2_asset/cancel_asset_type_request", jsonObject, true, false);
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onFailureResponse(String apiName, String failureResponse) {
    }

    @Override
    public void onSuccessResponse(final String apiName, final String response) {
        // Any apiName other than these two endpoints is ignored.
        switch (apiName) {
            case "api/v2_asset/get_applied_asset_type_details":
                AssetRequestDetailDetails assetRequestDetailsDet = new Gson().fromJson(NativeUtils.getJsonReader(response), AssetRequestDetailDetails.class);
                if (assetRequestDetailsDet != null) {
                    if (assetRequestDetailsDet.getStatus()) {
                        // The details container becomes visible only on a true status; a false or
                        // unparsable reply calls NativeUtils.successNoAlert instead and leaves the
                        // container as the layout set it.
                        rl_parent.setVisibility(View.VISIBLE);
                        // When data is null, the text fields and the cancel button keep their
                        // previous state, but the approval logs below are still refreshed.
                        if (assetRequestDetailsDet.getData() != null) {
                            tv_dept_label.setText(assetRequestDetailsDet.getData().getDepartmentLabel());
                            tv_dept_name.setText(assetRequestDetailsDet.getData().getDepartment());
                            tv_asset_type_label.setText(assetRequestDetailsDet.getData().getAssetTypeLabel());
                            tv_asset_type.setText(assetRequestDetailsDet.getData().getAssetType());
                            tv_asset_name_label.setText(assetRequestDetailsDet.getData().getAssetNameLabel());
                            tv_asset_name.setText(assetRequestDetailsDet.getData().getAssetName());
                            tv_request_for_label.setText(assetRequestDetailsDet.getData().getRequestedForLabel());
                            tv_request_for_name.setText(assetRequestDetailsDet.getData().getRequestedFor());
                            tv_reason_label.setText(assetRequestDetailsDet.getData().getReasonLabel());
                            tv_reason.setText(assetRequestDetailsDet.getData().getReason());

                            // Cancel is offered only while both flags are 0
                            if (assetRequestDetailsDet.getData().getStatusFlag() == 0
                                    && assetRequestDetailsDet.getData().getCancelFlag() == 0) {
                                tv_cancel.setVisibility(View.VISIBLE);
                            } else {
                                tv_cancel.setVisibility(View.GONE);
                            }
                        }

                        // Clearing first stops repeated detail loads from appending duplicate log
                        // rows.
                        approvalLogs.clear();
                        approvalLogs.addAll(assetRequestDetailsDet.getLevelsOfApprovalStatus());
                        if (logsAdapter != null) {
                            logsAdapter.notifyDataSetChanged();
                        }
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;

            case "api/v2_asset/cancel_asset_type_request":
                SuccessResult cancelAssetRequest = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (cancelAssetRequest != null) {
                    if (cancelAssetRequest.getStatus()) {
                        // Navigation waits for the positive button of the alert; onNegative does
                        // nothing, so the screen stays open.
                        commonHepAlertCallBack(cancelAssetRequest.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // From a push, the dashboard is started explicitly before
                                // finishing, instead of returning to whatever screen lies below.
                                if (fromPush) {
                                    Intent intent = new Intent(VedangAssetRequestDetailActivity.this, DashboardActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // Only this path sets the static tlUpdateFlag to "Y"; the push
                                    // path leaves it untouched.
                                    LanvitiaSessionManager.tlUpdateFlag = "Y";
                                    finish();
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
    public void onBackPressed() {
        // Mirrors the after-cancel navigation: push launches go to the dashboard, and other
        // launches use the normal back handling.
        if(fromPush) {
            Intent intent = new Intent(this, DashboardActivity.class);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int RequestCode) {

    }
}
