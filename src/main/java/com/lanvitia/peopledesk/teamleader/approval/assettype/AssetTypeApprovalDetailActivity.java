/*
 * Shows one asset-type approval request, fetched by its id, and lets the approver approve or
 * reject it. initViews reads the intent extras, binds the views and posts the detail request.
 * onSuccessResponse then fills the static labels, the dynamic field list and the reject reasons,
 * and uses the approval flag to pick the action layout or the outcome layout. Approve runs
 * validateFields, which sends the field answers with action 1. Reject sends action 2 after a
 * reason is picked from a list dialog. After a successful update, a push-opened screen goes to the
 * dashboard; otherwise it finishes with RESULT_OK and the row position.
 */
package com.lanvitia.peopledesk.teamleader.approval.assettype;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.dashboard.DashboardActivity;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.tl_activitys.AssetTypeApprovalDetailResult;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;
import com.lanvitia.peopledesk.vedang.adapter.VedangDynamicFieldAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AssetTypeApprovalDetailActivity extends LanvitiaBaseActivity {

    /**
     * id is sent as asset_type_approval_id in every request, and parentPosition is the list row
     * handed back on success. Both stay -1 when the extras are absent.
     */
    int id = -1, parentPosition = -1;
    /**
     * Kept so that anonymous listeners and dialogs can pass the activity without qualifying this.
     */
    AssetTypeApprovalDetailActivity context = this;
    TextView tv_request_on, tv_applied_by, tv_applied_for, tv_asset_type, tv_dept_name, tv_reject, tv_approve, tv_approve_desc, tv_request_on_label, tv_applied_by_label, tv_applied_for_label, tv_asset_type_label, tv_dept_label, tv_rejection_reason;
    LinearLayout ll_action, ll_rejection, ll_parent, ll_fields;
    ImageView iv_applied_by, iv_applied_for;

    /*Flexi fields specific*/
    RecyclerView rv_flexi_fields;
    /**
     * The adapter is built on fieldsList itself, so the list is cleared and refilled in place
     * rather than replaced, and notifyDataSetChanged redraws it.
     */
    VedangDynamicFieldAdapter fieldAdapter;
    LinearLayoutManager layoutManager;
    List<SurveyClaimFields> fieldsList = new ArrayList<>();
    /**
     * Reject reasons from the detail response. The list dialog in callApproveReject shows them,
     * and the chosen entry's id is sent as reject_reason.
     */
    List<ListDialogResponse> rejectedReason = new ArrayList<>();
    View vw_rejection;
    /**
     * True when opened from a push. Leaving the screen, by back or after a successful update, then
     * opens DashboardActivity instead of returning to the caller.
     */
    boolean fromPush = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_asset_type_approval_detail);
    }

    @Override
    public void onFailureResponse(String url, String result) {

    }

    @Override
    protected void initViews() {

        setHeaderCustomActionBar("Asset approval");

        if (getIntent().hasExtra("ID"))
            id = getIntent().getIntExtra("ID", -1);

        if (getIntent().hasExtra("POSITION"))
            parentPosition = getIntent().getIntExtra("POSITION", -1);

        if (getIntent().hasExtra("FROM_PUSH"))
            fromPush = getIntent().getBooleanExtra("FROM_PUSH", false);

        tv_request_on_label = (TextView) findViewById(R.id.tv_request_on_label);
        tv_request_on = (TextView) findViewById(R.id.tv_request_on);
        tv_applied_by_label = (TextView) findViewById(R.id.tv_applied_by_label);
        tv_applied_by = (TextView) findViewById(R.id.tv_applied_by);
        tv_applied_for_label = (TextView) findViewById(R.id.tv_applied_for_label);
        tv_applied_for = (TextView) findViewById(R.id.tv_applied_for);
        tv_asset_type_label = (TextView) findViewById(R.id.tv_asset_type_label);
        tv_asset_type = (TextView) findViewById(R.id.tv_asset_type);
        tv_dept_label = (TextView) findViewById(R.id.tv_dept_label);
        tv_dept_name = (TextView) findViewById(R.id.tv_dept_name);
        tv_reject = (TextView) findViewById(R.id.tv_reject);
        tv_rejection_reason = (TextView) findViewById(R.id.tv_rejection_reason);
        tv_approve_desc = (TextView) findViewById(R.id.tv_approve_desc);
        tv_approve = (TextView) findViewById(R.id.tv_approve);
        ll_action = (LinearLayout) findViewById(R.id.ll_action);
        ll_fields = (LinearLayout) findViewById(R.id.ll_fields);
        ll_parent = (LinearLayout) findViewById(R.id.ll_parent);
        ll_rejection = (LinearLayout) findViewById(R.id.ll_rejection);
        iv_applied_by = (ImageView) findViewById(R.id.iv_applied_by);
        iv_applied_for = (ImageView) findViewById(R.id.iv_applied_for);

        /*Flexifields*/
        rv_flexi_fields = (RecyclerView) findViewById(R.id.rv_flexi_fields);
        vw_rejection = findViewById(R.id.vw_rejection);

        // The layout manager and adapter are attached before the detail request, so the response
        // only has to refill fieldsList and notify.
        layoutManager = new LinearLayoutManager(this);
        rv_flexi_fields.setLayoutManager(layoutManager);
        fieldAdapter = new VedangDynamicFieldAdapter(this, fieldsList);
        rv_flexi_fields.setAdapter(fieldAdapter);

        tv_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateFields();
            }
        });

        // Reject starts from an empty JSON object; callApproveReject adds the ids and asks for a
        // reason before anything is sent.
        tv_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callApproveReject(2, new JSONObject());
            }
        });

        // The button labels and visibility stay as laid out until the detail response sets them.
        callApprovalDetails();

    }

    @Override
    public void onSuccessResponse(String url, String result) {
        switch (url) {
            // Detail response: both lists are replaced in place, and the static section is filled
            // only when its data is present.
            case "api/v2_asset/asset_type_approval_form": {
                Gson gson = new Gson();
                AssetTypeApprovalDetailResult response = gson.fromJson(NativeUtils.getJsonReader(result), AssetTypeApprovalDetailResult.class);
                if (response != null) {
                    if (response.getStatus()) {
                        fieldsList.clear();
                        fieldsList.addAll(response.getApprovalDynamicFormData());
                        rejectedReason.clear();
                        rejectedReason.addAll(response.getRejectReason());
                        // The field section is hidden when there are no dynamic fields; approve
                        // then sends only the id and action.
                        if (fieldsList.size() > 0)
                            ll_fields.setVisibility(View.VISIBLE);
                        else
                            ll_fields.setVisibility(View.GONE);
                        if (fieldAdapter != null)
                            fieldAdapter.notifyDataSetChanged();

                        // Without static data, the parent section, labels and action row keep
                        // their layout state.
                        if (response.getApprovalStaticFormData() != null) {
                            ll_parent.setVisibility(View.VISIBLE);
                            tv_request_on_label.setText(response.getApprovalStaticFormData().getRequestedOnLabel());
                            tv_request_on.setText(response.getApprovalStaticFormData().getAssetTypeRequestedOn());
                            tv_applied_by_label.setText(response.getApprovalStaticFormData().getAppliedByLabel());
                            tv_applied_by.setText(response.getApprovalStaticFormData().getRequestedByEmployeeName());
                            tv_applied_for_label.setText(response.getApprovalStaticFormData().getAppliedForLabel());
                            tv_applied_for.setText(response.getApprovalStaticFormData().getRequestedForEmployeeName());
                            tv_asset_type_label.setText(response.getApprovalStaticFormData().getAssetTypeLabel());
                            tv_asset_type.setText(response.getApprovalStaticFormData().getAssetTypeName());
                            tv_dept_label.setText(response.getApprovalStaticFormData().getDepartmentLabel());
                            tv_dept_name.setText(response.getApprovalStaticFormData().getDepartmentName());
                            tv_reject.setText(response.getApprovalStaticFormData().getRejectButtonLabel());
                            tv_approve.setText(response.getApprovalStaticFormData().getApproveButtonLabel());

                            ImageUtils.loadImage(this, iv_applied_by, response.getApprovalStaticFormData().getRequestedByProfilePicture(), true, false);
                            ImageUtils.loadImage(this, iv_applied_for, response.getApprovalStaticFormData().getRequestedForProfilePicture(), true, false);

                            // Tapping either avatar opens the full picture from the same value
                            // used for the thumbnail.
                            iv_applied_by.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ImageUtils.popupImage(context, response.getApprovalStaticFormData().getRequestedByProfilePicture());
                                }
                            });

                            iv_applied_for.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ImageUtils.popupImage(context, response.getApprovalStaticFormData().getRequestedForProfilePicture());
                                }
                            });

                            // Flag 0 shows the approve and reject row. Flag 2 hides that row and
                            // shows the rejection reason with the server message. Any other value
                            // hides the row and shows only the message.
                            if (response.getApprovalFlag() == 0) {
                                ll_action.setVisibility(View.VISIBLE);
                            } else {
                                if (response.getApprovalFlag() == 2) {
                                    ll_rejection.setVisibility(View.VISIBLE);
                                    tv_approve_desc.setVisibility(View.VISIBLE);
                                    vw_rejection.setVisibility(View.VISIBLE);
                                    ll_action.setVisibility(View.GONE);
                                    tv_rejection_reason.setText(response.getRejectedReason());
                                    tv_approve_desc.setText(response.getApprovalMesssage());
                                } else {
                                    tv_approve_desc.setText(response.getApprovalMesssage());
                                    tv_approve_desc.setVisibility(View.VISIBLE);
                                    ll_action.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {
                        // A false status, or a null parse result, goes to
                        // NativeUtils.successNoAlert.
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            }

            // Update response: on success, the server message is shown, and the screen is left
            // only from the dialog's positive button.
            case "api/v2_asset/update_asset_type_approval": {
                Gson gson = new Gson();
                SuccessResult response = gson.fromJson(NativeUtils.getJsonReader(result), SuccessResult.class);
                if (response != null) {
                    if (response.getStatus()) {
                        commonHepAlertCallBack(response.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // A push-opened screen starts the dashboard and finishes, rather
                                // than returning a result.
                                if (fromPush) {
                                    Intent intent = new Intent(context, DashboardActivity.class);
                                    context.startActivity(intent);
                                    context.finish();
                                } else {
                                    // With a row position of 0 or more, the session flag is set to
                                    // R and the position is returned so the list can drop that
                                    // row. Otherwise RESULT_OK is returned with no position.
                                    if (parentPosition >= 0) {
                                        LanvitiaSessionManager.tlUpdateFlag = "R";
                                        Intent intent = new Intent();
                                        intent.putExtra("POSITION", parentPosition);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    } else {
                                        Intent intent = new Intent();
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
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
    }

    /**
     * Checks the fields in order and stops at the first mandatory field whose answer reads "" or
     * "[]" as a string, showing an alert. Choice-like types (image, date, time, radio, checkbox,
     * dropdown) get please_select_alert, and text-like types get is_mandatory, both formatted with
     * the field title. A mandatory empty field of any other type passes. Example: a mandatory
     * dropdown titled Reason with answer "" shows the select alert, and nothing is sent.
     */
    private void validateFields() {
        boolean isAllDataAvailable = true;
        for (int i = 0; i < fieldsList.size(); i++) {
            String type = fieldsList.get(i).getAnswer().toString();
            String title = fieldsList.get(i).getTitle();
            String field_type = fieldsList.get(i).getType();
            if (type.equals("") || type.equals("[]")) {
                if (fieldsList.get(i).getMandatory() == 1) {
                    if (field_type.equals("image") || field_type.equals("multiple_image") || field_type.equals("date") || field_type.equals("time") || field_type.equals("datetime") || field_type.equals("date_time") || field_type.equals("fromtodate") || field_type.equals("fromtotime")
                            || field_type.equals("fromtodatetime") || field_type.equals("radio") || field_type.equals("checkbox") || field_type.equals("drop_down_single") || field_type.equals("dropdown")) {
                        commonHepAlert(String.format(getString(R.string.please_select_alert), title));
                        isAllDataAvailable = false;
                        break;
                    } else if (field_type.equals("alpha_number") || field_type.equals("email") || field_type.equals("number") || field_type.equals("text_area") || field_type.equals("text") || field_type.equals("editable_text") || field_type.equals("text_char") || field_type.equals("decimal_number") || field_type.equals("amount")) {
                        commonHepAlert(String.format(getString(R.string.is_mandatory), title));
                        isAllDataAvailable = false;
                        break;
                    }
                }
            }
        }

        if (isAllDataAvailable) {
            // Each answer is put under its field name, so a repeated field name keeps only its
            // last answer; a failed put is logged and skipped.
            JSONObject json = new JSONObject();
            for (int i = 0; i < fieldsList.size(); i++) {
                try {
                    json.put(fieldsList.get(i).getFieldName(), fieldsList.get(i).getAnswer());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Action 1 goes straight to the update call, with no reason dialog.
            callApproveReject(1, json);
        }

    }


    @Override
    public void onRequestPermissionsResult(boolean isAllGranted, int reqCode) {
    }

    @Override
    public void onLocationResponse() {
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    /**
     * Posts only the approval id; the reply comes back through onSuccessResponse under the same
     * URL.
     */
    private void callApprovalDetails() {
        JSONObject json = new JSONObject();
        try {
            json.put("asset_type_approval_id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/v2_asset/asset_type_approval_form", json, true, false);
    }

    /**
     * Adds the approval id and action to the given object, changing it in place. Any action other
     * than 1 first opens a list dialog of rejectedReason. The update is then posted from onSelect,
     * with the chosen reason's id sent as a string under reject_reason.
     */
    private void callApproveReject(int action, JSONObject json) {
        try {
            json.put("asset_type_approval_id", id);
            json.put("action_id", action);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (action != 1) {
            ListDialog alert = new ListDialog(context, getString(R.string.act_reg_remark_title), rejectedReason, new DialogCallBackClickListener() {
                @Override
                public void onSelect(DialogInterface dialog, int position) {
                    dialog.dismiss();
                    try {
                        json.put("reject_reason", String.valueOf(rejectedReason.get(position).getId()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callPostData("api/v2_asset/update_asset_type_approval", json, true, false);
                }
            });
            alert.show();
        } else {
            callPostData("api/v2_asset/update_asset_type_approval", json, true, false);
        }
    }

    /**
     * Matches the success path: a push-opened screen goes to the dashboard instead of back to its
     * caller.
     */
    @Override
    public void onBackPressed() {
        if (fromPush) {
            Intent intent = new Intent(context, DashboardActivity.class);
            context.startActivity(intent);
            context.finish();
        } else {
            super.onBackPressed();
        }
    }
}
