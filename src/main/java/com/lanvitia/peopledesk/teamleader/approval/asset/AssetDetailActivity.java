/*
 * Shows one asset request for a team leader and posts the approve or reject decision. initViews
 * reads the request id, list position and push flag from the intent and posts the detail request.
 * onSuccessResponse stores the rejection reasons and the returned entries, shows the card, and
 * passes the first entry to setData. setData fills the fields, chooses between the action buttons
 * and a status message, and wires the buttons to approvalListener. After a successful action, the
 * alert's positive button either opens the dashboard or returns the position to the caller.
 */
package com.lanvitia.peopledesk.teamleader.approval.asset;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.dashboard.DashboardActivity;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.tl_activitys.AssetApprovalDetail;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AssetDetailActivity extends LanvitiaBaseActivity {

    TextView tv_name,
            tv_emp_id,
            tv_asset_name,
            tv_asset_type,
            tv_stock_requested,
            tv_date,
            tv_reason,
            tv_asset_approve_desc;
    TextView tv_asset_reject_btn, tv_asset_approve_btn;
    ImageView iv_profile_pic;
    CardView cv_parent;
    LinearLayout ll_asset_approve;
    /**
     * Holds the entries from the last detail reply; only the first one is displayed.
     */
    List<AssetApprovalDetail.Response> responses = new ArrayList<>();
    List<ListDialogResponse> rejectedReasonList = new ArrayList<>();
    /**
     * Server date-time format with a 12-hour hh field. sdf_day and sdf_month turn the parsed value
     * into the two-digit day and into the full month name with year.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
    SimpleDateFormat sdf_day = new SimpleDateFormat("dd");
    SimpleDateFormat sdf_month = new SimpleDateFormat("MMMM yyyy");
    int parentPosition = -1;
    /**
     * Id of the asset request, from the REQUEST_ID extra, or -1 if the extra is missing. It is
     * sent both in the detail request and in every action.
     */
    private int request_id = -1;
    private boolean fromPush = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_asset_approval_detail);
    }

    @Override
    public void onSuccessResponse(String request_url, String response) {
        switch (request_url) {
            // Both lists are cleared before addAll, so a repeated reply replaces the entries
            // rather than appending to them. The card is made visible only when at least one entry
            // came back; an empty list shows nothing. A null parse or a false status calls
            // NativeUtils.successNoAlert.
            case "api/asset_request_approvals_detail": {
                AssetApprovalDetail results = new Gson().fromJson(NativeUtils.getJsonReader(response), AssetApprovalDetail.class);
                if (results != null) {
                    if (results.getStatus()) {
                        responses.clear();
                        rejectedReasonList.clear();
                        rejectedReasonList.addAll(results.getReasons());
                        responses.addAll(results.getResponse());

                        if (responses.size() > 0) {
                            cv_parent.setVisibility(View.VISIBLE);
                            setData(responses.get(0));
                        }
                    } else {
                        NativeUtils.successNoAlert(AssetDetailActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(AssetDetailActivity.this);
                }
                break;
            }
            // On success the server message is shown through commonHepAlertCallBack, and closing
            // waits for the positive button. With fromPush set, the dashboard is opened. Otherwise
            // tlUpdateFlag is set to "R" and RESULT_OK returns the POSITION that was received.
            case "api/asset_request_approvals_action": {
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        final NativeDialogClickListener nativeDialogClickListener = new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                if (fromPush) {
                                    Intent intent = new Intent(AssetDetailActivity.this, DashboardActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    LanvitiaSessionManager.tlUpdateFlag = "R";
                                    Intent intent = new Intent();
                                    intent.putExtra("POSITION", parentPosition);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {

                            }
                        };
                        commonHepAlertCallBack(successResult.getMessage(), nativeDialogClickListener);
                    } else {
                        NativeUtils.successNoAlert(AssetDetailActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(AssetDetailActivity.this);
                }
                break;
            }
        }
    }

    @Override
    public void onFailureResponse(String request_url, String response) {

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
        setHeaderCustomActionBar(getString(R.string.act_asset_approval));
        // The extras are read before callAssetDetail runs, so request_id is already set when the
        // request body is built.
        fromPush = getIntent().getBooleanExtra("FROM_PUSH", false);
        request_id = getIntent().getIntExtra("REQUEST_ID", -1);
        parentPosition = getIntent().getIntExtra("POSITION", -1);
        ll_asset_approve = findViewById(R.id.ll_asset_approve);
        tv_name = findViewById(R.id.tv_name);
        cv_parent = findViewById(R.id.cv_parent);
        tv_emp_id = findViewById(R.id.tv_emp_id);
        tv_date = findViewById(R.id.tv_date);
        tv_asset_name = findViewById(R.id.tv_asset_name);
        tv_asset_type = findViewById(R.id.tv_asset_type);
        tv_stock_requested = findViewById(R.id.tv_stock_requested);
        tv_asset_reject_btn = findViewById(R.id.tv_asset_reject_btn);
        tv_asset_approve_btn = findViewById(R.id.tv_asset_approve_btn);
        tv_reason = findViewById(R.id.tv_reason);
        iv_profile_pic = findViewById(R.id.iv_profile_pic);
        tv_asset_approve_desc = findViewById(R.id.tv_asset_approve_desc);
        callAssetDetail();
    }

    @Override
    public void onRequestPermissionsResult(boolean status, int type) {

    }

    private void callAssetDetail() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("request_id", request_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/asset_request_approvals_detail", jsonObject, true, false);
    }

    /**
     * The body carries request_id from the intent and action 1 for approve or 2 for reject.
     * Approval posts at once with no reason. Rejection opens a ListDialog of rejectedReasonList
     * and posts only from its selection callback, after adding the chosen id as a string under
     * rejection_reason.
     */
    public void approvalListener(Integer id, boolean flag) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("request_id", request_id);
            jsonObject.put("action", (flag) ? 1 : 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (flag) {
            callPostData("api/asset_request_approvals_action", jsonObject, true, false);
        } else {
            ListDialog listDialog = new ListDialog(this, getString(R.string.act_reg_remark_title), rejectedReasonList, new DialogCallBackClickListener() {
                @Override
                public void onSelect(DialogInterface dialog, int position) {
                    dialog.dismiss();
                    try {
                        jsonObject.put("rejection_reason", String.valueOf(rejectedReasonList.get(position).getId()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callPostData("api/asset_request_approvals_action", jsonObject, true, false);
                }
            });
            listDialog.show();
        }
    }

    /**
     * The buttons appear only when the active flag is 1 and the approval flag is 0. A nonzero
     * approval flag shows the server label, and an inactive request shows the fixed alert string.
     */
    private void setData(final AssetApprovalDetail.Response results) {
        tv_name.setText(results.getName());
        tv_emp_id.setText("Employee ID : " + results.getUserId());
        tv_asset_name.setText(results.getAssetName());
        tv_asset_type.setText(results.getAssetType());
        tv_stock_requested.setText(String.valueOf(results.getRequestedStocks()));
        tv_reason.setText(results.getRequestReason());
        // The raw date string is set first, so it stays visible if the parse below fails.
        tv_date.setText(results.getDate());
        if (results.getActiveFlag() == 1) {
            if (results.getApprovalFlag() == 0) {
                ll_asset_approve.setVisibility(View.VISIBLE);
                tv_asset_approve_desc.setVisibility(View.GONE);
            } else {
                ll_asset_approve.setVisibility(View.GONE);
                tv_asset_approve_desc.setVisibility(View.VISIBLE);
                tv_asset_approve_desc.setText(results.getLabelMessage());
            }
        } else {
            ll_asset_approve.setVisibility(View.GONE);
            tv_asset_approve_desc.setVisibility(View.VISIBLE);
            tv_asset_approve_desc.setText(getText(R.string.act_approve_det_alert));
        }
        ImageUtils.loadImage(this, iv_profile_pic, results.getProfilePicture(), false, false);
        iv_profile_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUtils.popupImage(AssetDetailActivity.this, results.getProfilePicture());
            }
        });
        try {
            // The same string is parsed twice, once for each output format. For example, a day of
            // 03 gives "03", then the suffix from NativeUtils.getDateSuperScript in superscript,
            // then the full month name and year.
            String date = sdf_day.format(sdf.parse(results.getDate()));
            String suff = NativeUtils.getDateSuperScript(date);
            String dateMon = sdf_month.format(sdf.parse(results.getDate()));
            tv_date.setText(Html.fromHtml(date + "<sup><small>" + suff + "</small></sup> " + dateMon));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // These listeners capture results, so a later call to setData replaces them with handlers
        // for the new entry.
        tv_asset_approve_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                approvalListener(results.getId(), true);
            }
        });
        tv_asset_reject_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                approvalListener(results.getId(), false);
            }
        });
    }

    /**
     * After a push launch, back goes to DashboardActivity and finishes this screen, because no
     * caller is waiting for a result; otherwise the default back behaviour applies.
     */
    @Override
    public void onBackPressed() {
        if (fromPush) {
            Intent intent = new Intent(AssetDetailActivity.this, DashboardActivity.class);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
