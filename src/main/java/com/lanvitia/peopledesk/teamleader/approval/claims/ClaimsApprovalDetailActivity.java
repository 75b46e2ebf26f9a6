/*
 * Shows one expense claim to an approver and sends back an approve or reject decision. initViews
 * reads the intent extras, binds the views and listeners, then calls callClaimDetails, which posts
 * "api/claim_detail". onSuccessResponse parses the reply into result and the lists, picks out the
 * rate, days or km, totals and tax rates, and then builds the screen through setDynamicDetails and
 * setOtherDetails. While the approver edits the rate field, calculationLogic recomputes the
 * approved total with tax, and the field is capped at the maximum allowed limit. Approve asks for
 * a remark and reject asks for a reason from a list; both post "api/claim_approval" through
 * approveListener.
 */
package com.lanvitia.peopledesk.teamleader.approval.claims;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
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
import com.lanvitia.peopledesk.models.tl_activitys.ClaimApprovalDetailsResponse;
import com.lanvitia.peopledesk.mytab.MyClaimUploadAdapter;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Setup is done in initViews, not onCreate. Replies to callPostData arrive in onSuccessResponse,
 * keyed by the same endpoint strings used for the requests.
 */
public class ClaimsApprovalDetailActivity extends LanvitiaBaseActivity {
    LinearLayout ll_detail, ll_attachment, ll_action, ll_claim_dynamic;
    CircleImageView iv_profile_pic;
    TextView tv_emp_id, tv_claim_date, tv_claim_no, tv_name, tv_view_approved_logs,
            tv_total_approved_Claim_Amount, tv_total_claim_amount, tv_approved_text,
            tv_reject, tv_approve, tv_claim_note, tv_total_claim_amount_label, tv_total_approved_label,tv_claim_max_amount,tv_reason;
    RecyclerView rv_attachment;
    EditText et_per_kmdaybill_cost;
    /**
     * initViews replaces claims_id and listSelectedPosition, using 0 when an extra is missing.
     * call_id stays -1 when absent, and callClaimDetails then falls back to claims_id.
     */
    int claims_id = -1, listSelectedPosition = -1, call_id = -1;
    CardView cv_approved_parent, cv_claim_note;
    LinearLayout ll_per_km;

    //OTHER DETAILS,OTHER ATTACHMENTS
    LinearLayout ll_other_details, ll_claim_otherDetail_dynamic, ll_other_attachment;
    RecyclerView rv_other_attachment;

    /**
     * These lists are appended to from the claim_detail reply and never cleared. Only one request
     * is made, from initViews.
     */
    List<ClaimApprovalDetailsResponse.AppliedClaimDetail> appliedClaimDetails = new ArrayList<>();
    List<ClaimApprovalDetailsResponse.AppliedClaimDetail> otherClaimDetails = new ArrayList<>();
    List<String> attachments = new ArrayList<>();
    List<String> otherAttachments = new ArrayList<>();
    /**
     * Shown by ListDialog on reject; the picked position indexes back into this list to get the
     * reason id.
     */
    List<ListDialogResponse> rejectReasons = new ArrayList<>();
    List<ClaimApprovalDetailsResponse.ApprovalLog> approvalLogs = new ArrayList<>();
    /**
     * Tax percentages from every "tax" row. calculationLogic applies each one to the untaxed
     * amount and adds them up.
     */
    List<Double> taxAmounts = new ArrayList<>();

    /**
     * perKmDayBillCost is the rate or bill value in the edit field and is sent on approval.
     * per_claimAmount is the applied value, restored when the field is cleared.
     * getPerKmDayBillCostType is the row type, used as the JSON key for that value.
     */
    String perKmDayBillCostName = "", perKmDayBillCost = "", totalAppliedClaimAmount = "",
            totalApprovedClaimAmount = "", getPerKmDayBillCostType = "",per_claimAmount="",
            push_type = "",fromDate="",toDate="";
    /**
     * Days or km multiplier for per_km_cost and per_day_cost claims. Stays -1 when no such row
     * exists or its value is not a number.
     */
    double total_DaysKmTravelled = -1;
    /**
     * Null until claim_detail succeeds. The text watcher, the profile image click and
     * approveListener all read from it.
     */
    ClaimApprovalDetailsResponse result = null;
    /**
     * Approved total sent as total_approved_claim_amount. -1.0 marks a failed calculation, and the
     * label is then left unchanged.
     */
    Double totalAmountwithTax = -1.0;
    private boolean fromPush = false, otherDetailsFlag = false, flexiAttachmentFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passes the layout to the base activity instead of calling setContentView here.
        super.onCreate(savedInstanceState, R.layout.activity_claims_detail_approval);
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_apr_claim));
        claims_id = getIntent().getIntExtra("CLAIM_ID", 0);
        listSelectedPosition = getIntent().getIntExtra("POSITION", 0);
        fromPush = getIntent().getBooleanExtra("FROM_PUSH", false);
        call_id = getIntent().getIntExtra("CALL_ID", -1);
        if (getIntent().hasExtra("PUSH_TYPE")) {
            push_type = getIntent().getStringExtra("PUSH_TYPE");
        }

        ll_other_details = findViewById(R.id.ll_other_details);
        ll_claim_otherDetail_dynamic = findViewById(R.id.ll_claim_otherDetail_dynamic);
        ll_other_attachment = findViewById(R.id.ll_other_attachment);

        ll_action = findViewById(R.id.ll_action);
        ll_claim_dynamic = findViewById(R.id.ll_claim_dynamic);
        ll_detail = findViewById(R.id.ll_detail);
        ll_attachment = findViewById(R.id.ll_attachment);
        iv_profile_pic = findViewById(R.id.iv_profile_pic);
        tv_emp_id = findViewById(R.id.tv_emp_id);
        tv_claim_date = findViewById(R.id.tv_claim_date);
        tv_claim_no = findViewById(R.id.tv_claim_no);
        tv_name = findViewById(R.id.tv_name);
        rv_attachment = findViewById(R.id.rv_attachment);
        rv_other_attachment = findViewById(R.id.rv_other_attachment);
        tv_view_approved_logs = findViewById(R.id.tv_view_approved_logs);
        tv_total_approved_Claim_Amount = findViewById(R.id.tv_total_approved_Claim_Amount);
        tv_total_claim_amount = findViewById(R.id.tv_total_claim_amount);
        tv_approved_text = findViewById(R.id.tv_approved_text);
        et_per_kmdaybill_cost = findViewById(R.id.et_per_kmdaybill_cost);
        tv_reject = findViewById(R.id.tv_reject);
        tv_approve = findViewById(R.id.tv_approve);
        tv_claim_note = findViewById(R.id.tv_claim_note);
        tv_claim_max_amount = findViewById(R.id.tv_claim_max_amount);
        tv_total_claim_amount_label = findViewById(R.id.tv_total_claim_amount_label);
        tv_total_approved_label = findViewById(R.id.tv_total_approved_label);
        cv_claim_note = findViewById(R.id.cv_claim_note);
        cv_approved_parent = findViewById(R.id.cv_approved_parent);
        tv_reason=findViewById(R.id.tv_reason);
        ll_per_km = findViewById(R.id.ll_per_km);

        // onTextChanged recomputes the total for every edit, and afterTextChanged then clamps the
        // value to the limit. setText at 391 also runs both.
        et_per_kmdaybill_cost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A cleared field falls back to the applied rate and to the server's approved
                // amount. For example, an empty approved amount shows "INR. 0".
                if (TextUtils.isEmpty(s)) {
                    perKmDayBillCost = per_claimAmount;
                    totalAmountwithTax = totalApprovedClaimAmount.equals("") ? 0 :
                            Double.valueOf(totalApprovedClaimAmount);
                    tv_total_approved_Claim_Amount.setText("INR. " + totalAmountwithTax);
                } else {
                    perKmDayBillCost = s.toString();
                    // On a parse failure the label keeps its previous text, but totalAmountwithTax
                    // still becomes -1.0.
                    totalAmountwithTax = calculationLogic();
                    if (totalAmountwithTax != -1.0) {
                        tv_total_approved_Claim_Amount.setText("INR. " + totalAmountwithTax);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                // Clamps only when the limit is nonzero and the entered value is above it. With a
                // limit of 500, typing 650 replaces the text with "500" and recomputes the total.
                // A value that does not parse lands in the catch and is left unchanged.
                if (Double.valueOf(result.getResponse().getEmployee().getMaximumAllowedLimit())!=0
                        && Double.valueOf(perKmDayBillCost) > Double.valueOf(result.getResponse().
                        getEmployee().getMaximumAllowedLimit())) {
                    // The listener is detached so that replacing the text does not re-enter this
                    // watcher, then attached again.
                    et_per_kmdaybill_cost.removeTextChangedListener(this);
                    s.replace(0, s.toString().length(), result.getResponse().getEmployee().getMaximumAllowedLimit().toString());
                    et_per_kmdaybill_cost.addTextChangedListener(this);
                    // Syncs the state with the clamped text, because onTextChanged ran before the
                    // replace and saw the old value.
                    perKmDayBillCost = s.toString();
                    totalAmountwithTax = calculationLogic();
                    if (totalAmountwithTax != -1.0) {
                        tv_total_approved_Claim_Amount.setText("INR. " + totalAmountwithTax);
                    }
                }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });

        tv_view_approved_logs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows approvalLogs, which stays empty until the details have loaded.
                ClaimsApprovedLogDialog approvedLogDialog = new ClaimsApprovedLogDialog(ClaimsApprovalDetailActivity.this, approvalLogs);
                approvedLogDialog.show();
                approvedLogDialog.setCancelable(true);
            }
        });

        tv_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reject sends no remark; approveListener asks for a rejection reason from a list
                // instead.
                approveListener(false, null);
            }
        });

        tv_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Approve first collects a remark in a dialog. The request is sent only from the
                // submit button.
                final Dialog dialog = new Dialog(ClaimsApprovalDetailActivity.this);
                dialog.setContentView(R.layout.layout_dialog_claim_reason);

                final Button btn_ok = dialog.findViewById(R.id.btn_submit);
                final Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
                final EditText reason = dialog.findViewById(R.id.et_claim_reason);
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only an empty string is refused; text made only of spaces is accepted as
                        // a reason.
                        if (!reason.getText().toString().isEmpty()) {
                            approveListener(true, reason.getText().toString());
                            dialog.dismiss();
                        } else {
                            reason.setError("Reason cannot be empty !");
                        }
                    }
                });
                dialog.show();
            }
        });

        // Fetched last so that every listener and view reference is in place when the reply
        // arrives.
        callClaimDetails();
    }

    @Override
    public void onSuccessResponse(String url, String response) {
        switch (url) {
            case "api/claim_approval":
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        // The callback runs when the success alert is confirmed, and then closes
                        // this screen.
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // Opened from a notification, so the screen goes to the dashboard
                                // instead of returning a result, as onBackPressed also does.
                                if (fromPush) {
                                    Intent intent = new Intent(ClaimsApprovalDetailActivity.this, DashboardActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Intent intent = new Intent();
                                    // Returns the list position so the opening screen can update
                                    // that row.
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
            case "api/claim_detail":
                result = new Gson().fromJson(NativeUtils.getJsonReader(response), ClaimApprovalDetailsResponse.class);
                if (result != null && result.getStatus() && result.getResponse() != null) {
                    appliedClaimDetails.addAll(result.getResponse().getAppliedClaimDetails());
                    approvalLogs.addAll(result.getResponse().getApprovalLogs());
                    rejectReasons.addAll(result.getResponse().getReason());
                    // Other details and flexi attachments are copied only when the employee flag
                    // equals 1. The flags control later rendering.
                    if (result.getResponse().getEmployee().getOtherDetails()==1) {
                        otherDetailsFlag = true;
                        otherClaimDetails.addAll(result.getResponse().getOtherDetails());
                    }
                    if (result.getResponse().getEmployee().getFlexiAttachments()==1) {
                        flexiAttachmentFlag = true;
                        otherAttachments.addAll(result.getResponse().getFlexiAttachments());
                    }
                    // The field's starting value and the approved total come from the employee
                    // record, not from the applied rows.
                    perKmDayBillCost = result.getResponse().getEmployee().getApprovedValue();
                    totalApprovedClaimAmount = result.getResponse().getEmployee().getApprovedAmount();

                    // With no applied rows the method stops here, and no detail section is built.
                    if (appliedClaimDetails.size() > 0) {
                        for (ClaimApprovalDetailsResponse.AppliedClaimDetail claimDetail : appliedClaimDetails) {
                            // Later rows of the same type overwrite earlier values, except tax,
                            // which accumulates.
                            switch (claimDetail.getType()) {
                                case "from_date":
                                    fromDate = claimDetail.getValue();
                                    break;
                                case "to_date":
                                    toDate = claimDetail.getValue();
                                    break;
                                case "total_days":
                                // Both types write the same multiplier, so whichever row comes
                                // last wins.
                                case "total_km_travelled":
                                    try {
                                        total_DaysKmTravelled = Double.valueOf(claimDetail.getValue());
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                        total_DaysKmTravelled = -1;
                                    }
                                    break;
                                case "per_km_cost":
                                case "per_day_cost":
                                case "bill_amount":
                                    // The row's label, its type (later the JSON key) and its
                                    // applied value are kept together for the rate field.
                                    perKmDayBillCostName = claimDetail.getKey();
                                    getPerKmDayBillCostType = claimDetail.getType();
                                    per_claimAmount = claimDetail.getValue();
                                    break;
                                case "total_claim_amount":
                                    totalAppliedClaimAmount = claimDetail.getValue();
                                    break;
                                case "tax":
                                    // Each tax row adds one percentage. For example, rows "9" and
                                    // "9" give [9.0, 9.0].
                                    taxAmounts.add(Double.valueOf(claimDetail.getValue()));
                                    break;
                            }
                        }
                        // Rendering waits until the scan is done, because it uses fromDate, toDate
                        // and the totals set above.
                        setDynamicDetails();
                        if (otherDetailsFlag) {
                            setOtherDetails();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onFailureResponse(String url, String response) {

    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int requestCode) {

    }

    @Override
    public void onLocationResponse() {

    }


    /**
     * This Method is used for setting the claim details Dynamically
     */

    private void setDynamicDetails() {
        // Reads only from result and from the fields set by onSuccessResponse, so it must run
        // after them.
        ll_detail.setVisibility(View.VISIBLE);
        ImageUtils.loadImage(this, iv_profile_pic, result.getResponse().getEmployee().getProfilePicture(), false, false);
        tv_emp_id.setText(String.valueOf(result.getResponse().getEmployee().getEmpId()));
        tv_claim_no.setText(String.valueOf(result.getResponse().getEmployee().getClaimId()));
        tv_name.setText(result.getResponse().getEmployee().getEmployeeName());
        tv_total_claim_amount.setText("INR. " + totalAppliedClaimAmount);
        tv_approved_text.setText("Enter Approved " + perKmDayBillCostName);
        tv_claim_date.setText(result.getResponse().getEmployee().getDesignation());

        String note = result.getResponse().getEmployee().getNote();
        SpannableString s = new SpannableString("Note: ");
        s.setSpan(new StyleSpan(Typeface.BOLD), 0, s.length(), 0);
        // Appends a bold "Note: " prefix and then the note. The method runs once, so the prefix is
        // not repeated.
        tv_claim_note.append(s);
        tv_claim_note.append(note);

        try {
            // The first approved total is the server's approved amount. If that is not a number,
            // it becomes -1.0 and the label is left unset.
            totalAmountwithTax = Double.valueOf(totalApprovedClaimAmount);
            tv_total_approved_Claim_Amount.setText("INR. " + totalAmountwithTax);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            totalAmountwithTax = -1.0;
        }

        // Later checks override earlier ones. The empApprovalFlag check below decides visibility,
        // except that a cancelled claim (status 3) keeps the actions hidden. Only the track_claim
        // check after it can still hide the actions.
        if (result.getResponse().getEmployee().getApproveStatus()==0) {
            ll_action.setVisibility(View.VISIBLE);
        } else {
            ll_action.setVisibility(View.GONE);
        }


        // A cancelled claim (status 3) shows a notice and hides the approved total, the note and
        // the approval card.
        if (result.getResponse().getEmployee().getApproveStatus()==3) {
            tv_reason.setVisibility(View.VISIBLE);
            tv_reason.setText("Claim is cancelled by the user");
            tv_reason.setTextColor(ContextCompat.getColor(this,R.color.cff5300));
            tv_total_approved_label.setVisibility(View.GONE);
            cv_claim_note.setVisibility(View.GONE);
            cv_approved_parent.setVisibility(View.GONE);
            ll_action.setVisibility(View.GONE);
        }
        // This replaces the result of the first approve status check above. A cancelled claim stays hidden.
        if (result.getResponse().getEmployee().getEmpApprovalFlag()==0
                && result.getResponse().getEmployee().getApproveStatus()!=3) {
            ll_action.setVisibility(View.VISIBLE);
        } else {
            ll_action.setVisibility(View.GONE);
        }

        iv_profile_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUtils.popupImage(ClaimsApprovalDetailActivity.this, result.getResponse().
                        getEmployee().getProfilePicture());
            }
        });
        // setText runs the text watcher, so totalAmountwithTax is recomputed from this value by
        // calculationLogic and clamped to the limit. This replaces the figure set just above.
        et_per_kmdaybill_cost.setText(perKmDayBillCost);
        // A limit of 0 means none, and the max label stays hidden.
        if (Double.valueOf(result.getResponse().getEmployee().getMaximumAllowedLimit())!=0){
            tv_claim_max_amount.setVisibility(View.VISIBLE);
            tv_claim_max_amount.setText("Max Amount : Rs."+result.getResponse().getEmployee()
                    .getMaximumAllowedLimit());
        }

        // When edit is not allowed, the field is locked and styled as disabled, but its value is
        // still sent on approval.
        if (result.getResponse().getEmployee().getEditFlag()!=1) {
            et_per_kmdaybill_cost.setEnabled(false);
            et_per_kmdaybill_cost.setFocusable(false);
            ll_per_km.setBackground(getResources().getDrawable(R.drawable.rectangle_corner_stroke_disabled));
        }

        // Claim attachments are listed horizontally, only when the attachment flag is 1.
        if (result.getResponse().getEmployee().getAttachmentFlag()==1) {
            attachments.addAll(result.getResponse().getAttachments());
            ll_attachment.setVisibility(View.VISIBLE);
            LinearLayoutManager lyr_mng = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            rv_attachment.setLayoutManager(lyr_mng);
            MyClaimUploadAdapter adapter = new MyClaimUploadAdapter(this, attachments, 0, false);
            rv_attachment.setAdapter(adapter);
        }

        // The last visibility write: tracking a claim from a notification always hides the
        // actions.
        if (push_type.equals("track_claim")) {
            ll_action.setVisibility(View.GONE);
        }

        // Clears the container so the rows below are the only ones shown.
        ll_claim_dynamic.removeAllViews();
        ll_claim_dynamic.removeAllViewsInLayout();
        // Set once the from_date row is drawn. It causes a later to_date row to be skipped; a
        // to_date that comes before from_date still gets its own row.
        boolean fromDateFlag=false;
        for (int i = 0; i < appliedClaimDetails.size(); i++) {
            ClaimApprovalDetailsResponse.AppliedClaimDetail detail_ = appliedClaimDetails.get(i);
            View view_ = LayoutInflater.from(this).inflate(R.layout.row_claims_detail, null);
            LinearLayout ll_layout_text = view_.findViewById(R.id.ll_layout_text);
            LinearLayout ll_layout_from_to_date = view_.findViewById(R.id.ll_layout_from_to_date);
            TextView tv_claim_type_label = view_.findViewById(R.id.tv_claim_type);
            TextView tv_claim_detail = view_.findViewById(R.id.tv_claim_detail);
            TextView tv_from_date = view_.findViewById(R.id.tv_from_date);
            TextView tv_to_date = view_.findViewById(R.id.tv_to_date);

            // One row shows both dates, using the values gathered during the scan.
            if (detail_.getType().equals("from_date")) {
                ll_layout_from_to_date.setVisibility(View.VISIBLE);
                tv_from_date.setText(fromDate);
                tv_to_date.setText(toDate);
                fromDateFlag=true;
            } else {
                // the to date is already shown in the from date row
                if (detail_.getType().equals("to_date") && fromDateFlag) {
                    continue;
                }
                if (detail_.getType().equals("tax")) {
                    ll_layout_text.setVisibility(View.VISIBLE);
                    tv_claim_type_label.setText(detail_.getKey());
                    // Shows the rate and its amount. For example, value "18" and tax amount 90
                    // show "18%: INR. 90".
                    tv_claim_detail.setText(detail_.getValue() + "%: INR. " + detail_.getTaxAmount());
                } else if (detail_.getType().equals("per_km_cost") || detail_.getType().equals("per_day_cost") || detail_.getType().equals("bill_amount")) {
                    ll_layout_text.setVisibility(View.VISIBLE);
                    tv_claim_type_label.setText(detail_.getKey());
                    tv_claim_detail.setText("INR. " + detail_.getValue());
                } else if (detail_.getType().equals("total_claim_amount")) {
                    ll_layout_text.setVisibility(View.VISIBLE);
                    tv_claim_type_label.setText(detail_.getKey());
                    tv_claim_detail.setText("INR. " + detail_.getValue());
                } else {
                    // For other types, a row with an empty value is dropped and never added.
                    if (detail_.getValue().equals("")) {
                        continue;
                    }
                    ll_layout_text.setVisibility(View.VISIBLE);
                    tv_claim_type_label.setText(detail_.getKey());
                    tv_claim_detail.setText(detail_.getValue());
                }}

            ll_claim_dynamic.addView(view_);
        }

        // Asks for a fresh layout pass after the rows are added.
        ll_claim_dynamic.requestLayout();
        ll_claim_dynamic.invalidate();
    }

    /*SETTING OTHER DETAILS DYNAMICALLY*/

    private void setOtherDetails() {
        // Runs only when the other-details flag is set, so flexi attachments appear only inside
        // this section.
        ll_other_details.setVisibility(View.VISIBLE);
        if (flexiAttachmentFlag) {
            ll_other_attachment.setVisibility(View.VISIBLE);
            LinearLayoutManager lyr_mng = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            rv_other_attachment.setLayoutManager(lyr_mng);
            MyClaimUploadAdapter adapter = new MyClaimUploadAdapter(this, otherAttachments, 0, false);
            rv_other_attachment.setAdapter(adapter);
        }
        ll_claim_otherDetail_dynamic.removeAllViews();
        ll_claim_otherDetail_dynamic.removeAllViewsInLayout();
        for (int i = 0; i < otherClaimDetails.size(); i++) {
            ClaimApprovalDetailsResponse.AppliedClaimDetail detail_ = otherClaimDetails.get(i);
            View view_ = LayoutInflater.from(this).inflate(R.layout.row_claims_detail, null);
            LinearLayout ll_layout_text = view_.findViewById(R.id.ll_layout_text);
            LinearLayout ll_layout_from_to_date = view_.findViewById(R.id.ll_layout_from_to_date);
            TextView tv_claim_type_label = view_.findViewById(R.id.tv_claim_type);
            TextView tv_claim_detail = view_.findViewById(R.id.tv_claim_detail);
            TextView tv_from_date = view_.findViewById(R.id.tv_from_date);
            TextView tv_to_date = view_.findViewById(R.id.tv_to_date);

            // Every row here is a plain key and value. Empty values are kept and dates are not
            // merged.
            ll_layout_text.setVisibility(View.VISIBLE);
            tv_claim_type_label.setText(detail_.getKey());
            tv_claim_detail.setText(detail_.getValue());

            ll_claim_otherDetail_dynamic.addView(view_);
        }
        ll_claim_otherDetail_dynamic.requestLayout();
        ll_claim_otherDetail_dynamic.invalidate();
    }

    /**
     * Returns the approved amount with tax, rounded to two decimals, or -1 if the rate is not a
     * number. For example, per_km_cost at rate 12 over 50 km gives 600; taxes [5, 18] add 30 +
     * 108, giving 738.0.
     */
    private double calculationLogic() {
        double calculatedamountwithTax = 0;
        try {
            double billamountDayKM = 0;

            // Per-km and per-day rates are multiplied by the days or km. bill_amount, and any
            // other type, use the entered value as the amount.
            if (getPerKmDayBillCostType.equals("per_km_cost") || getPerKmDayBillCostType.equals("per_day_cost")) {
                billamountDayKM = Double.valueOf(perKmDayBillCost) * total_DaysKmTravelled;
            } else {
                billamountDayKM = Double.valueOf(perKmDayBillCost);
            }

            for (Double taxAmt : taxAmounts) {
                double TaxAmount = 0;
                // Each tax is a percentage of the untaxed amount only; taxes are not compounded.
                TaxAmount = (taxAmt / 100) * billamountDayKM;
                calculatedamountwithTax = calculatedamountwithTax + TaxAmount;
            }

            // Rounds to two decimals. For example, 123.456 becomes 12345.6, then 12346, then
            // 123.46.
            long val = Math.round((billamountDayKM + calculatedamountwithTax) * 100);
            calculatedamountwithTax = val;
            calculatedamountwithTax = calculatedamountwithTax / 100;

        } catch (NumberFormatException e) {
            e.printStackTrace();
            // Callers check for this -1 and skip updating the label.
            calculatedamountwithTax = -1;
        }

        return calculatedamountwithTax;
    }

    /**
     * This Function is for making an API call to get details about the claim request
     */
    private void callClaimDetails() {
        JSONObject jsonObject = new JSONObject();
        try {
            // claim_id is always 0. The lookup uses cal_id, taking call_id when the intent
            // supplied one.
            jsonObject.put("claim_id", 0);
            if (call_id == -1) {
                jsonObject.put("cal_id", claims_id);
            } else {
                jsonObject.put("cal_id", call_id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/claim_detail", jsonObject, true, false);
    }

    /**
     * This Function is used for approving / rejecting the claim request
     */
    private void approveListener(boolean isApprove, String remark) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", (isApprove) ? 1 : 2); // 1-Accept 2-Reject
            jsonObject.put("claim_id", claims_id);
            // Sends the current field value under the claim's own rate type, for example
            // "per_km_cost": "12".
            jsonObject.put(getPerKmDayBillCostType, perKmDayBillCost);
            jsonObject.put("total_approved_claim_amount", totalAmountwithTax);
            // Needs result to be loaded by claim_detail before either button is used.
            jsonObject.put("cal_id", result.getResponse().getEmployee().getCalId());
            if (isApprove) {
                jsonObject.put("remark", remark);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Approve posts at once. Reject waits for a reason, adding it to the same final jsonObject
        // captured by the dialog callback.
        if (isApprove) {
            NativeUtils.ErrorLog("jsonObject", jsonObject.toString());
            callPostData("api/claim_approval", jsonObject, true, false);
        } else {
            new ListDialog(this, getString(R.string.act_reg_remark_title), rejectReasons,
                    new DialogCallBackClickListener() {
                        @Override
                        public void onSelect(DialogInterface dialog, int pos) {
                            dialog.dismiss();
                            try {
                                // pos indexes rejectReasons, the same list that was handed to
                                // ListDialog.
                                jsonObject.put("rejection_reason", rejectReasons.get(pos).getId());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            NativeUtils.ErrorLog("jsonObject", jsonObject.toString());
                            callPostData("api/claim_approval", jsonObject, true, false);
                        }
                    }).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Same routing as after a successful decision: notification launches go to the dashboard.
        if (fromPush) {
            startActivity(new Intent(this, DashboardActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }
}
