/*
 * Shows the details of one claim the user submitted and lets them cancel it while its approval
 * status is still 0. initViews reads the claim id, push flag and list position from the launching
 * intent, binds views and listeners, and then posts the detail request. The reply arrives in
 * onSuccessResponse. That method fills the shared lists and string fields from the parsed
 * ClaimApprovalDetailsResponse, and then setDynamicDetails and setOtherDetails build rows from
 * them. The parsed result field is shared with the approval-log click handler, which does nothing
 * until it is set. Cancelling runs a confirmation dialog, a cancel request and a success dialog,
 * which either opens the dashboard or returns the list position to the caller.
 */
package com.lanvitia.peopledesk.mytab;

import android.content.DialogInterface;
import android.content.Intent;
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
import com.lanvitia.peopledesk.dashboard.DashboardActivity;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.tl_activitys.ClaimApprovalDetailsResponse;
import com.lanvitia.peopledesk.teamleader.approval.claims.ClaimsApprovedLogDialog;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyClaimDetailActivity extends LanvitiaBaseActivity {

    LinearLayout ll_claim_dynamic, ll_detail, ll_attachment;
    TextView tv_emp_id, tv_claim_date, tv_claim_no, tv_name, tv_view_approved_logs, tv_delete_claim;
    RecyclerView rv_attachment;
    TextView tv_total_approved_Claim_Amount, tv_total_claim_amount, tv_approve_label;
    /**
     * Both default to -1 when the matching intent extra is missing, and claim_id is then sent to
     * the server as -1 unchanged.
     */
    int claim_id = -1, listSelectedPosition = -1;

    /**
     * These lists and the flexi/other lists below are only ever filled by addAll in the detail
     * response handler, and nothing here clears them.
     */
    List<ClaimApprovalDetailsResponse.AppliedClaimDetail> appliedClaimDetails = new ArrayList<>();
    List<String> attachments = new ArrayList<>();
    List<ListDialogResponse> rejectReasons = new ArrayList<>();
    List<ClaimApprovalDetailsResponse.ApprovalLog> approvalLogs = new ArrayList<>();

    /**
     * Amounts are kept as the server's strings and only concatenated after an "INR. " prefix, so
     * no number parsing or rounding happens here.
     */
    String fromDate = "", toDate = "", perKmDayBillCostName = "", perKmDayBillCost = "";
    String totalAppliedClaimAmount = "", totalApprovedClaimAmount = "", getPerKmDayBillCostType = "", cancelNote = "";

    ClaimApprovalDetailsResponse result = null;

    //Other Details
    LinearLayout ll_other_details, ll_other_attachment, ll_claim_otherDetail_dynamic;
    RecyclerView rv_other_attachment;

    List<ClaimApprovalDetailsResponse.AppliedClaimDetail> otherClaimDetails = new ArrayList<>();
    List<String> otherAttachments = new ArrayList<>();
    /**
     * fromPush picks the exit route on back and after a cancel; the other two flags record the
     * employee-level switches read from the detail response.
     */
    private boolean fromPush = false, otherDetailsFlag = false, flexiAttachmentFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id is handed to the base class instead of calling setContentView here.
        super.onCreate(savedInstanceState, R.layout.activity_my_claim_details);
    }

    /**
     * Failures from either request are ignored, so the screen keeps whatever state it had before
     * the call.
     */
    @Override
    public void onFailureResponse(String apiName, String message) {

    }

    @Override
    public void onSuccessResponse(String apiName, String jsonString) {
        switch (apiName) {
            // The key must match, spelling included, the endpoint string passed to callPostData in
            // callClaimDetails.
            case "api/applied_cliam_detail":
                result = new Gson().fromJson(NativeUtils.getJsonReader(jsonString), ClaimApprovalDetailsResponse.class);
                // A false status or a missing response body leaves every view untouched, and the
                // detail section stays hidden.
                if (result != null && result.getStatus() && result.getResponse() != null) {

                    appliedClaimDetails.addAll(result.getResponse().getAppliedClaimDetails());
                    approvalLogs.addAll(result.getResponse().getApprovalLogs());
                    rejectReasons.addAll(result.getResponse().getReason());
                    // Other details and flexi attachments are copied only when their employee flag
                    // is exactly 1; any other value leaves the lists empty.
                    if (result.getResponse().getEmployee().getOtherDetails() == 1) {
                        otherDetailsFlag = true;
                        otherClaimDetails.addAll(result.getResponse().getOtherDetails());
                    }
                    if (result.getResponse().getEmployee().getFlexiAttachments() == 1) {
                        flexiAttachmentFlag = true;
                        otherAttachments.addAll(result.getResponse().getFlexiAttachments());
                    }

                    // The delete action is offered only while the approve status equals 0; every
                    // other status hides it.
                    if (result.getResponse().getEmployee().getApproveStatus().equals(0)) {
                        tv_delete_claim.setVisibility(View.VISIBLE);
                    } else {
                        tv_delete_claim.setVisibility(View.GONE);
                    }

                    cancelNote = result.getResponse().getEmployee().getCancelNote();

                    // With no log entries there is nothing to open, so the logs link is removed
                    // from the layout.
                    if (approvalLogs.size() == 0) {
                        tv_view_approved_logs.setVisibility(View.GONE);
                    }

                    // The approved-amount label and value stay visible only when the status equals
                    // 1, so pending or other states show just the applied total.
                    if (!result.getResponse().getEmployee().getApproveStatus().equals(1)) {
                        tv_approve_label.setVisibility(View.GONE);
                        tv_total_approved_Claim_Amount.setVisibility(View.GONE);
                    }

                    totalApprovedClaimAmount = result.getResponse().getEmployee().getApprovedAmount();

                    // The scan copies well-known row types into fields for rendering. If several
                    // cost rows appear, the last one wins: for per_km_cost followed by
                    // bill_amount, bill_amount is kept.
                    if (appliedClaimDetails.size() > 0) {
                        for (ClaimApprovalDetailsResponse.AppliedClaimDetail appliedClaimDetail : appliedClaimDetails) {
                            switch (appliedClaimDetail.getType()) {
                                case "from_date":
                                    fromDate = appliedClaimDetail.getValue();
                                    break;
                                case "to_date":
                                    toDate = appliedClaimDetail.getValue();
                                    break;
                                case "per_km_cost":
                                case "per_day_cost":
                                case "bill_amount":
                                    perKmDayBillCostName = appliedClaimDetail.getKey();
                                    getPerKmDayBillCostType = appliedClaimDetail.getType();
                                    perKmDayBillCost = appliedClaimDetail.getValue();
                                    break;
                                case "total_claim_amount":
                                    totalAppliedClaimAmount = appliedClaimDetail.getValue();
                                    break;
                            }
                        }
                        // Both sections are built only when at least one applied detail row came
                        // back, so other details are skipped for an empty applied list even when
                        // their flag is set.
                        setDynamicDetails();
                        if (otherDetailsFlag) {
                            setOtherDetails();
                        }
                    }
                }
                break;

            case "api/cancel_claim":
                // A null parse and a false status both lead to the same no-alert helper.
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(jsonString), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // Launched from a push, the screen opens the dashboard. Otherwise
                                // it returns RESULT_OK with the list position it was opened with,
                                // so the caller knows which entry was cancelled.
                                if (fromPush) {
                                    Intent intent = new Intent(MyClaimDetailActivity.this, DashboardActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Intent intent = new Intent();
                                    intent.putExtra("POSITION", listSelectedPosition);
                                    setResult(RESULT_OK, intent);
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
    protected void initViews() {
        setHeaderCustomActionBar("Claims Approval Details");
        // FROM_PUSH defaults to false and both ints to -1 when absent.
        fromPush = getIntent().getBooleanExtra("FROM_PUSH", false);
        claim_id = getIntent().getIntExtra("CLAIM_ID", -1);
        listSelectedPosition = getIntent().getIntExtra("POSITION", -1);

        ll_claim_dynamic = (LinearLayout) findViewById(R.id.ll_claim_dynamic);
        ll_detail = (LinearLayout) findViewById(R.id.ll_detail);
        ll_attachment = (LinearLayout) findViewById(R.id.ll_attachment);

        tv_emp_id = (TextView) findViewById(R.id.tv_emp_id);
        tv_claim_date = (TextView) findViewById(R.id.tv_claim_date);
        tv_claim_no = (TextView) findViewById(R.id.tv_claim_no);
        tv_name = (TextView) findViewById(R.id.tv_name);
        rv_attachment = (RecyclerView) findViewById(R.id.rv_attachment);
        tv_view_approved_logs = (TextView) findViewById(R.id.tv_view_approved_logs);
        tv_total_approved_Claim_Amount = findViewById(R.id.tv_total_approved_Claim_Amount);
        tv_total_claim_amount = findViewById(R.id.tv_total_claim_amount);
        tv_delete_claim = findViewById(R.id.tv_delete_claim);
        tv_approve_label = findViewById(R.id.tv_approve_label);
        //Other Details
        ll_other_details = findViewById(R.id.ll_other_details);
        ll_other_attachment = findViewById(R.id.ll_other_attachment);
        ll_claim_otherDetail_dynamic = (LinearLayout) findViewById(R.id.ll_claim_otherDetail_dynamic);
        rv_other_attachment = (RecyclerView) findViewById(R.id.rv_other_attachment);
        // The listener reads result and approvalLogs when the link is clicked, not when it is set
        // up.
        tv_view_approved_logs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks that come before the detail response has been parsed are ignored, because
                // result is still null.
                if (result == null || result.getResponse() == null) {
                    return;
                }
                ClaimsApprovedLogDialog dialog = new ClaimsApprovedLogDialog(MyClaimDetailActivity.this, approvalLogs, result.getResponse().getEmployee().getApproveStatus(),
                        result.getResponse().getEmployee().getClearDate(),
                        result.getResponse().getEmployee().getLabelMessage(),
                        result.getResponse().getEmployee().getFinalApprovedValue(),
                        result.getResponse().getEmployee().getFinalApprovedAmount());
                dialog.show();
                // Cancelable is set after show, so it applies to the dialog already on screen.
                dialog.setCancelable(true);
            }
        });
        tv_delete_claim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirmation message is the cancelNote taken from the detail response, so it
                // is empty if the user taps before that response arrives. Only "yes" sends the
                // cancel request.
                NativeUtils.callNativeAlert(MyClaimDetailActivity.this, null, "", cancelNote, true, getString(R.string.yes), getString(R.string.no), new NativeDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        callClaimCancel();
                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {

                    }
                });
            }
        });
        // The request is fired last, after every view is bound and every listener is set, because
        // the response handler writes straight into these views.
        callClaimDetails();
    }

    private void callClaimCancel() {
        // The cancel body carries only the claim id; the reply is handled under "api/cancel_claim"
        // in onSuccessResponse.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("claim_id", claim_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/cancel_claim", jsonObject, true, false);
    }

    private void callClaimDetails() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("claim_id", claim_id);
            // cal_id is always sent as the fixed value 0 from this screen.
            jsonObject.put("cal_id", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/applied_cliam_detail", jsonObject, true, false);
    }

    /**
     * Must run only after result holds a response, because it dereferences result.getResponse()
     * directly; it is called only from the detail success branch.
     */
    private void setDynamicDetails() {
        ll_detail.setVisibility(View.VISIBLE);
        tv_claim_no.setText("Claim Number: #" + result.getResponse().getEmployee().getClaimId());
        tv_total_claim_amount.setText("INR. " + totalAppliedClaimAmount);
        tv_total_approved_Claim_Amount.setText("INR. " + totalApprovedClaimAmount);
        // Main attachments are copied and shown in a horizontal list only when the attachment flag
        // is exactly 1.
        if (result.getResponse().getEmployee().getAttachmentFlag() == 1) {
            attachments.addAll(result.getResponse().getAttachments());
            ll_attachment.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            rv_attachment.setLayoutManager(layoutManager);
            MyClaimUploadAdapter myClaimUploadAdapter = new MyClaimUploadAdapter(this, attachments, 0, false);
            rv_attachment.setAdapter(myClaimUploadAdapter);
        }

        // Existing rows are cleared before rebuilding, so the container holds only the rows
        // produced by this pass.
        ll_claim_dynamic.removeAllViews();
        ll_claim_dynamic.removeAllViewsInLayout();
        // dateFilled records whether a from_date row has been emitted; a later to_date row is then
        // skipped, since the from row already shows both dates.
        boolean dateFilled = false;
        for (int i = 0; i < appliedClaimDetails.size(); i++) {
            ClaimApprovalDetailsResponse.AppliedClaimDetail appliedClaimDetail = appliedClaimDetails.get(i);
            // Inflating with a null parent means the row root's layout_* attributes are not
            // applied when it is added to the container.
            View view = LayoutInflater.from(this).inflate(R.layout.row_claims_detail, null);

            LinearLayout ll_layout_text = (LinearLayout) view.findViewById(R.id.ll_layout_text);
            LinearLayout ll_layout_from_to_date = (LinearLayout) view.findViewById(R.id.ll_layout_from_to_date);
            TextView tv_claim_type = (TextView) view.findViewById(R.id.tv_claim_type);
            TextView tv_claim_detail = (TextView) view.findViewById(R.id.tv_claim_detail);
            TextView tv_from_date = (TextView) view.findViewById(R.id.tv_from_date);
            TextView tv_to_date = (TextView) view.findViewById(R.id.tv_to_date);

            // A from_date row shows both dates from the fields filled in the first scan. Example:
            // [from_date, to_date, bill_amount, tax] gives a date row, then "INR. 500" for the
            // bill, then "18%: INR. 90" for a tax row with value 18 and tax amount 90.
            if (appliedClaimDetail.getType().equals("from_date")) {
                ll_layout_from_to_date.setVisibility(View.VISIBLE);
                tv_from_date.setText(fromDate);
                tv_to_date.setText(toDate);
                dateFilled = true;
            } else {
                // The to-date is already shown together with the from-date row
                if (appliedClaimDetail.getType().equals("to_date") && dateFilled) {
                    continue;
                }
                // A to_date row that comes before any from_date has dateFilled still false and
                // reaches this chain, where it shows as an ordinary key/value row if its value is
                // non-empty.
                if (appliedClaimDetail.getType().equals("tax")) {
                    ll_layout_text.setVisibility(View.VISIBLE);
                    tv_claim_type.setText(appliedClaimDetail.getKey());
                    // For tax rows the value is a percentage and the money comes from
                    // getTaxAmount, so both are joined into one line.
                    tv_claim_detail.setText(appliedClaimDetail.getValue() + "%: INR. " + appliedClaimDetail.getTaxAmount());
                } else if (appliedClaimDetail.getType().equals("per_km_cost") || appliedClaimDetail.getType().equals("per_day_cost") || appliedClaimDetail.getType().equals("bill_amount")) {
                    ll_layout_text.setVisibility(View.VISIBLE);
                    tv_claim_type.setText(appliedClaimDetail.getKey());
                    tv_claim_detail.setText("INR. " + appliedClaimDetail.getValue());
                } else if (appliedClaimDetail.getType().equals("total_claim_amount")) {
                    ll_layout_text.setVisibility(View.VISIBLE);
                    tv_claim_type.setText(appliedClaimDetail.getKey());
                    tv_claim_detail.setText("INR. " + appliedClaimDetail.getValue());
                } else if (!appliedClaimDetail.getValue().equals("")) {
                    ll_layout_text.setVisibility(View.VISIBLE);
                    tv_claim_type.setText(appliedClaimDetail.getKey());
                    tv_claim_detail.setText(appliedClaimDetail.getValue());
                } else {
                    continue;
                }
            }
            ll_claim_dynamic.addView(view);
        }
        // Rows are added one at a time, and the container is then asked to re-measure and redraw
        // once all have been appended.
        ll_claim_dynamic.requestLayout();
        ll_claim_dynamic.invalidate();
    }

    //Other Details
    private void setOtherDetails() {
        // Runs only when otherDetailsFlag is set. The section is shown even if the other-details
        // list is empty, in which case only its container appears.
        ll_other_details.setVisibility(View.VISIBLE);
        // Flexi attachments use their own recycler and list, separate from the main attachment
        // list.
        if (flexiAttachmentFlag) {
            ll_other_attachment.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            rv_other_attachment.setLayoutManager(layoutManager);
            MyClaimUploadAdapter myClaimUploadAdapter = new MyClaimUploadAdapter(this, otherAttachments, 0, false);
            rv_other_attachment.setAdapter(myClaimUploadAdapter);
        }

        // Unlike the main section, there is no type handling here: each entry becomes a key/value
        // row, including entries whose value is empty.
        ll_claim_otherDetail_dynamic.removeAllViews();
        ll_claim_otherDetail_dynamic.removeAllViewsInLayout();
        for (int i = 0; i < otherClaimDetails.size(); i++) {
            ClaimApprovalDetailsResponse.AppliedClaimDetail appliedClaimDetail = otherClaimDetails.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.row_claims_detail, null);

            LinearLayout ll_layout_text = (LinearLayout) view.findViewById(R.id.ll_layout_text);
            LinearLayout ll_layout_from_to_date = (LinearLayout) view.findViewById(R.id.ll_layout_from_to_date);
            TextView tv_claim_type = (TextView) view.findViewById(R.id.tv_claim_type);
            TextView tv_claim_detail = (TextView) view.findViewById(R.id.tv_claim_detail);
            TextView tv_from_date = (TextView) view.findViewById(R.id.tv_from_date);
            TextView tv_to_date = (TextView) view.findViewById(R.id.tv_to_date);

            ll_layout_text.setVisibility(View.VISIBLE);
            tv_claim_type.setText(appliedClaimDetail.getKey());
            tv_claim_detail.setText(appliedClaimDetail.getValue());

            ll_claim_otherDetail_dynamic.addView(view);
        }
        ll_claim_otherDetail_dynamic.requestLayout();
        ll_claim_otherDetail_dynamic.invalidate();
    }

    @Override
    public void onRequestPermissionsResult(boolean isPermission, int requestCode) {

    }

    @Override
    public void onLocationResponse() {

    }

    /**
     * Answers false to the base class's location query, while the permission and location
     * callbacks above are left empty.
     */
    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back follows the same rule as the cancel-success path: a push-launched screen goes to
        // the dashboard and closes, and otherwise normal back handling applies.
        if (fromPush) {
            Intent intent = new Intent(MyClaimDetailActivity.this, DashboardActivity.class);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
