/*
 * Shows a team leader one employee's exit request and lets them approve or reject it. initViews
 * reads the exit id, a push flag and a list position from the intent, binds the views and the two
 * adapters over the shared lists, then posts api/exit_approval_form. onSuccessResponse fills those
 * lists and the static labels from the reply and uses the status flag to choose which panels show.
 * Approving runs validateData over the dynamic fields, asks for a remark, then posts every answer
 * with the ids; rejecting posts the id of a reason picked from a list dialog. Both submissions
 * share one success branch that closes the screen, going to the dashboard when opened from a push
 * and otherwise returning RESULT_OK with the list position.
 */
package com.lanvitia.peopledesk.teamleader.approval.exit;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.checkin.RemarkDialog;
import com.lanvitia.peopledesk.dashboard.DashboardActivity;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.interfaces.RemarkDialogCallBackClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;
import com.lanvitia.peopledesk.models.youtab.exitmodels.ApprovalLogsResult;
import com.lanvitia.peopledesk.models.youtab.exitmodels.ExitApprovalDetailsResult;
import com.lanvitia.peopledesk.mytab.exit.ApprovalLogsAdapter;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;
import com.lanvitia.peopledesk.vedang.adapter.VedangDynamicFieldAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The url strings passed to callPostData are the same strings matched in onSuccessResponse, so a
 * new request needs its own case there or its reply is ignored.
 */
public class ExitApprovalDetailActivity extends LanvitiaBaseActivity {

    TextView tv_emp_name_label, tv_emp_name, tv_designation_label, tv_designation, tv_doj_label, tv_doj, tv_mobile_no_label, tv_mobile_no,
            tv_exit_category_label, tv_exit_category, tv_exit_reason_label, tv_exit_reason, tv_prefered_lwd_label, tv_prefered_lwd,
            tv_rejection_label, tv_rejection_reason, tv_emp_id_label, tv_emp_id, tv_approve, tv_reject, tv_approve_desc;
    ImageView iv_profile_pic;
    /**
     * Stays -1 when the intent has no EXIT_ID, and that value is then posted unchanged by every
     * request.
     */
    int exit_id = -1;
    /**
     * Taken from the details reply; both the approval and the rejection body send it next to
     * exit_id, so it holds -1 until that reply arrives.
     */
    int exit_form_id = -1;
    /**
     * Only handed back, under POSITION in the result intent, after a successful submission when
     * the screen was not opened from a push.
     */
    int parentPosition = -1;
    LinearLayout ll_parent, ll_action, ll_fields, ll_approval_logs, ll_rejection;
    LinearLayoutManager layoutManager;
    VedangDynamicFieldAdapter fieldAdapter;
    ApprovalLogsAdapter approvalLogsAdapter;
    RecyclerView rv_flexi_fields, rv_approval_logs;
    /**
     * Decides how the screen closes: true starts DashboardActivity before finishing, false
     * finishes back to the caller.
     */
    boolean fromPush;
    /**
     * Kept outside flexiFields at load; setDateReasonField inserts it into or removes it from the
     * shown list when the approved date changes.
     */
    SurveyClaimFields lastWorkingDayDateChangeReason;
    /**
     * The same list object is given to fieldAdapter, and every change is made in place (clear,
     * addAll, add, remove) followed by notifyDataSetChanged.
     */
    List<SurveyClaimFields> flexiFields = new ArrayList<>();
    /**
     * Options for the reject dialog; the position picked there indexes this list to find the
     * reason id.
     */
    List<ListDialogResponse> rejectedReasonList = new ArrayList<>();
    List<ApprovalLogsResult> approvalDetails = new ArrayList<>();
    /**
     * Baseline approved date from the loaded form, compared against each new pick in
     * setDateReasonField; empty until the details reply is read.
     */
    String lastWorkingDate="";

    LinearLayoutManager logsLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_exit_approval_detail);
    }


    @Override
    protected void initViews() {
        // Placeholder title, replaced by the title from the details reply.
        setHeaderCustomActionBar("Employee Detail");
        // Each extra is read only when present, so a missing one leaves the field default above.
        if (getIntent().hasExtra("EXIT_ID")) {
            exit_id = getIntent().getIntExtra("EXIT_ID", -1);
        }

        if (getIntent().hasExtra("FROM_PUSH")) {
            fromPush = getIntent().getBooleanExtra("FROM_PUSH", false);
        }
        if (getIntent().hasExtra("POSITION")) {
            parentPosition = getIntent().getIntExtra("POSITION", -1);
        }

        rv_flexi_fields = findViewById(R.id.rv_flexi_fields);
        rv_approval_logs = findViewById(R.id.rv_approval_logs);
        ll_parent=findViewById(R.id.ll_parent);
        ll_action=findViewById(R.id.ll_action);
        ll_fields=findViewById(R.id.ll_fields);
        ll_rejection=findViewById(R.id.ll_rejection);
        ll_approval_logs=findViewById(R.id.ll_approval_logs);
        iv_profile_pic=findViewById(R.id.iv_profile_pic);

        tv_emp_name_label=findViewById(R.id.tv_emp_name_label);
        tv_emp_name=findViewById(R.id.tv_emp_name);

        tv_designation_label=findViewById(R.id.tv_designation_label);
        tv_designation=findViewById(R.id.tv_designation);

        tv_doj_label=findViewById(R.id.tv_doj_label);
        tv_doj=findViewById(R.id.tv_doj);

        tv_mobile_no_label=findViewById(R.id.tv_mobile_no_label);
        tv_mobile_no=findViewById(R.id.tv_mobile_no);

        tv_exit_category_label=findViewById(R.id.tv_exit_category_label);
        tv_exit_category=findViewById(R.id.tv_exit_category);

        tv_exit_reason_label=findViewById(R.id.tv_exit_reason_label);
        tv_exit_reason=findViewById(R.id.tv_exit_reason);

        tv_prefered_lwd_label=findViewById(R.id.tv_prefered_lwd_label);
        tv_prefered_lwd=findViewById(R.id.tv_prefered_lwd);

        tv_approve=findViewById(R.id.tv_approve);
        tv_reject=findViewById(R.id.tv_reject);
        tv_approve_desc=findViewById(R.id.tv_approve_desc);

        tv_rejection_reason=findViewById(R.id.tv_rejection_reason);
        tv_rejection_label=findViewById(R.id.tv_rejection_label);
        tv_emp_id_label=findViewById(R.id.tv_emp_id_label);
        tv_emp_id=findViewById(R.id.tv_emp_id);

        // Each RecyclerView gets its own LinearLayoutManager, because one manager can't be
        // attached to two lists.
        layoutManager = new LinearLayoutManager(this);
        rv_flexi_fields.setLayoutManager(layoutManager);

        logsLayoutManager = new LinearLayoutManager(this);
        rv_approval_logs.setLayoutManager(logsLayoutManager);


        // The adapters start over empty lists and show data only once the details reply fills the
        // lists and notifies them.
        fieldAdapter = new VedangDynamicFieldAdapter(this, flexiFields);
        rv_flexi_fields.setAdapter(fieldAdapter);

        approvalLogsAdapter = new ApprovalLogsAdapter(this, approvalDetails);
        rv_approval_logs.setAdapter(approvalLogsAdapter);

        // Nested scrolling is turned off for the fields list only; the logs list keeps the
        // default.
        ViewCompat.setNestedScrollingEnabled(rv_flexi_fields, false);

        tv_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Approval must pass the mandatory-field check first; the remark dialog opens only
                // when nothing is missing.
                validateData();

            }
        });

        tv_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejection skips field validation and goes straight to the reason list.
                callRejectdata();
            }
        });
        // Sent last, after adapters and listeners exist, so the reply can fill the views it
        // reaches.
        callExitApprovalDetails();
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onSuccessResponse(String url, String result) {
        // Dispatches on the request url, one case for loading details and one shared case for both
        // submissions.
        switch (url) {
            case "api/exit_approval_form":

                Gson gson = new Gson();
                ExitApprovalDetailsResult exitApprovalDetailsResult = gson.fromJson(NativeUtils.getJsonReader(result),
                        ExitApprovalDetailsResult.class);
                // A null parse and a false status both end in the same successNoAlert call,
                // leaving the content as it was.
                if (exitApprovalDetailsResult != null) {
                    if (exitApprovalDetailsResult.getStatus()) {
                        // Made visible before filling; status flag 3 below hides it again.
                        ll_parent.setVisibility(View.VISIBLE);
                        flexiFields.clear();
                        flexiFields.addAll(exitApprovalDetailsResult.getApprovalDynamicFormData());
                        // Takes the answer of the first field in list order whose name is either
                        // approved date key; if l2 comes before l1, the l2 answer becomes the
                        // baseline.
                        for(SurveyClaimFields field : flexiFields ){
                            if(field.getFieldName().equals("approved_last_working_date_l1") || field.getFieldName().equals("approved_last_working_date_l2")){
                                lastWorkingDate = field.getAnswer().toString();
                                break;
                            }
                        }
                        // Stored aside rather than added to flexiFields, so it stays hidden until
                        // the date is changed.
                        lastWorkingDayDateChangeReason = exitApprovalDetailsResult.getLastWorkingDayDateChangeReason();
                        approvalDetails.clear();
                        approvalDetails.addAll(exitApprovalDetailsResult.getExitApprovalLogs());
                        rejectedReasonList.clear();
                        rejectedReasonList.addAll(exitApprovalDetailsResult.getRejectReason());
                        exit_form_id = exitApprovalDetailsResult.getExitFormId();



                        tv_emp_name_label.setText(exitApprovalDetailsResult.getApprovalStaticFormData().getEmpNameLabel());
                        tv_emp_name.setText(exitApprovalDetailsResult.getApprovalStaticFormData().getEmployeeName());

                        tv_designation_label.setText(exitApprovalDetailsResult.getApprovalStaticFormData().getDesignationLabel());
                        tv_designation.setText(exitApprovalDetailsResult.getApprovalStaticFormData().getRoleName());

                        tv_doj_label.setText(exitApprovalDetailsResult.getApprovalStaticFormData().getDojLabel());
                        tv_doj.setText(exitApprovalDetailsResult.getApprovalStaticFormData().getDoj());

                        tv_mobile_no_label.setText(exitApprovalDetailsResult.getApprovalStaticFormData().getMobileNoLabel());
                        tv_mobile_no.setText(exitApprovalDetailsResult.getApprovalStaticFormData().getContactNo());

                        tv_exit_category_label.setText(exitApprovalDetailsResult.getApprovalStaticFormData().getExitCategoryLabel());
                        tv_exit_category.setText(exitApprovalDetailsResult.getApprovalStaticFormData().getExitCategoryName());

                        tv_exit_reason_label.setText(exitApprovalDetailsResult.getApprovalStaticFormData().getExitReasonLabel());
                        tv_exit_reason.setText(exitApprovalDetailsResult.getApprovalStaticFormData().getExitReasonName());

                        tv_prefered_lwd_label.setText(exitApprovalDetailsResult.getApprovalStaticFormData().getPreferedLwdLabel());
                        tv_prefered_lwd.setText(exitApprovalDetailsResult.getApprovalStaticFormData().getLastWorkingDate());

                        tv_emp_id_label.setText(exitApprovalDetailsResult.getApprovalStaticFormData().getEmpIdLabel());
                        tv_emp_id.setText(exitApprovalDetailsResult.getApprovalStaticFormData().getEmpId());

                        tv_approve.setText(exitApprovalDetailsResult.getExitApproveButton());
                        tv_reject.setText(exitApprovalDetailsResult.getExitRejectButton());

                        ImageUtils.loadImage(this, iv_profile_pic, exitApprovalDetailsResult.getApprovalStaticFormData().getProfilePicture(), true, false);
                        setHeaderCustomActionBar(exitApprovalDetailsResult.getTitle());

                        // Flag 0 shows the approve and reject buttons; 1 hides them and shows the
                        // status message; 2 does the same and also opens the rejection panel with
                        // its label and reason; 3 hides all content and shows the cancelled
                        // dialog. Any other value leaves these views as the layout set them.
                        if(exitApprovalDetailsResult.getStatusFlag()==0){
                            ll_action.setVisibility(View.VISIBLE);
                            tv_approve_desc.setVisibility(View.GONE);
                        }else if(exitApprovalDetailsResult.getStatusFlag()==1){
                            ll_action.setVisibility(View.GONE);
                            tv_approve_desc.setVisibility(View.VISIBLE);
                            tv_approve_desc.setText(exitApprovalDetailsResult.getStatusMessage());
                        }else if(exitApprovalDetailsResult.getStatusFlag()==2){
                            ll_action.setVisibility(View.GONE);
                            tv_approve_desc.setVisibility(View.VISIBLE);
                            tv_approve_desc.setText(exitApprovalDetailsResult.getStatusMessage());
                            ll_rejection.setVisibility(View.VISIBLE);
                            tv_rejection_label.setText(exitApprovalDetailsResult.getRejectedReasonLabel());
                            tv_rejection_reason.setText(exitApprovalDetailsResult.getRejectedReason());
                        }else if(exitApprovalDetailsResult.getStatusFlag()==3){
                            ll_parent.setVisibility(View.GONE);
                            showCancelledDialog(exitApprovalDetailsResult.getStatusMessage());
                        }

                        // Set anew on every reply; the popup reads the picture from the result
                        // object captured here.
                        iv_profile_pic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ImageUtils.popupImage(ExitApprovalDetailActivity.this,
                                        exitApprovalDetailsResult.getApprovalStaticFormData().getProfilePicture());
                            }
                        });

                        // Each section is hidden when its list is empty, so an empty form or log
                        // shows no header.
                        if (flexiFields.size() > 0) {
                            ll_fields.setVisibility(View.VISIBLE);
                        } else {
                            ll_fields.setVisibility(View.GONE);
                        }

                        if (approvalDetails.size() > 0) {
                            ll_approval_logs.setVisibility(View.VISIBLE);
                        } else {
                            ll_approval_logs.setVisibility(View.GONE);
                        }

                        if (fieldAdapter != null)
                            fieldAdapter.notifyDataSetChanged();

                        if (approvalLogsAdapter != null)
                            approvalLogsAdapter.notifyDataSetChanged();

                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            // Both submissions reply with the same shape and close the screen the same way.
            case "api/store_resignation_rejection_data":
            case "api/store_resignation_approval_data":
                Gson gson1 = new Gson();
                SuccessResult successResult1 = gson1.fromJson(NativeUtils.getJsonReader(result), SuccessResult.class);
                if (successResult1 != null) {
                    if (successResult1.getStatus()) {

                        // Closing happens only when the alert's positive button is pressed; the
                        // negative handler does nothing.
                        commonHepAlertCallBack(successResult1.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                if(fromPush){
                                    Intent dashIntent = new Intent(ExitApprovalDetailActivity.this, DashboardActivity.class);
                                    startActivity(dashIntent);
                                    finish();
                                }else{
                                    // The session flag is set before the result is returned, on
                                    // the non-push path only.
                                    LanvitiaSessionManager.tlUpdateFlag = "R";
                                    Intent resultIntent = new Intent();
                                    resultIntent.putExtra("POSITION", parentPosition);
                                    setResult(RESULT_OK, resultIntent);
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

    /**
     * Posts only exit_id; the reply supplies exit_form_id and everything else the screen shows.
     */
    private void callExitApprovalDetails() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("exit_id", exit_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/exit_approval_form", jsonObject, true, false);
    }

    /**
     * Walks flexiFields in order and stops at the first mandatory field left empty. An answer
     * counts as empty when its string form is "" or "[]", the latter being how an empty list
     * prints. Picker types (image, date, time, radio, checkbox, dropdown and similar) get the
     * please-select alert, and text-like types get the is-mandatory alert; an empty mandatory
     * field of any other type does not block approval. Example: a mandatory dropdown whose answer
     * is "" shows the please-select alert with its title, validate becomes false, and no remark
     * dialog opens.
     */
    private void validateData(){
        boolean validate = true;
        for(int i =0;i<flexiFields.size() ; i++){
            String stringAnswer = flexiFields.get(i).getAnswer().toString();
            String label = flexiFields.get(i).getTitle();
            String type = flexiFields.get(i).getType();
            if (stringAnswer.equals("") || stringAnswer.equals("[]")) {
                // A field is mandatory only when getMandatory returns exactly 1.
                boolean isFlexiFieldMandatory = flexiFields.get(i).getMandatory() == 1;
                if (isFlexiFieldMandatory) {
                    if (type.equals("image")
                            || type.equals("multiple_image") || type.equals("date")
                            || type.equals("time") || type.equals("datetime")
                            || type.equals("date_time") || type.equals("fromtodate")
                            || type.equals("fromtotime") || type.equals("fromtodatetime")
                            || type.equals("radio") || type.equals("checkbox")
                            || type.equals("drop_down_single") || type.equals("dropdown")){
                        commonHepAlert(String.format(getString(R.string.please_select_alert), label));
                        validate = false;
                        break;
                    } else if ( type.equals("alpha_number") || type.equals("email") || type.equals("number") ||
                            type.equals("text_area") || type.equals("text") || type.equals("editable_text") ||
                            type.equals("text_char") || type.equals("decimal_number") || type.equals("amount")) {
                        commonHepAlert(String.format(getString(R.string.is_mandatory), label));
                        validate = false;
                        break;
                    }
                }
            }
        }
        if(validate){
            getApprovalReason();
        }
    }

    /**
     * Shows the reject reasons in a list dialog; picking one dismisses it and posts exit_id,
     * exit_form_id and that reason's id.
     */
    private void callRejectdata() {
        ListDialog listDialog = new ListDialog(this, getString(R.string.act_reg_remark_title), rejectedReasonList, new DialogCallBackClickListener() {
            @Override
            public void onSelect(DialogInterface dialogInterface, int position) {
                dialogInterface.dismiss();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("exit_id", exit_id);
                    jsonObject.put("exit_form_id", exit_form_id);
                    // The reason id is sent as a string, not as a number.
                    jsonObject.put("reject_reason", String.valueOf(rejectedReasonList.get(position).getId()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callPostData("api/store_resignation_rejection_data", jsonObject, true, false);
            }
        });
        listDialog.show();
    }

    @Override
    public void onFailureResponse(String url, String rawResponse) {
    }

    /**
     * From a push there may be no caller to return to, so back opens the dashboard instead;
     * otherwise normal back handling runs.
     */
    @Override
    public void onBackPressed() {
        if(fromPush){
            Intent dashIntent = new Intent(this, DashboardActivity.class);
            startActivity(dashIntent);
            finish();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int permisssionCode) {

    }

    /**
     * The positive button always finishes; when opened from a push it starts the dashboard first.
     */
    private void showCancelledDialog(String message){
        commonHepAlertCallBack(message, new NativeDialogClickListener() {
            @Override
            public void onPositive(DialogInterface dialog) {
                if(fromPush){
                    Intent dashIntent = new Intent(ExitApprovalDetailActivity.this, DashboardActivity.class);
                    startActivity(dashIntent);
                }
                finish();
            }

            @Override
            public void onNegative(DialogInterface dialog) {

            }
        });
    }

    /**
     * Asks for a free-text approval remark, then builds the body with one key per dynamic field
     * name, its answer as the value, and the ids and remark added after.
     */
    private void getApprovalReason() {

        RemarkDialog approveDialog = new RemarkDialog(this, getString(R.string.reason_for_approval),
                getString(R.string.act_check_in_enter_reason),
                getString(R.string.submit), new RemarkDialogCallBackClickListener() {
            @Override
            public void onSelect(DialogInterface dialog, String remark) {
                dialog.dismiss();
                JSONObject jsonObject = new JSONObject();
                try {
                    for (int i = 0; i < flexiFields.size(); i++) {

                        // List answers are sent as a JSON array with every "EMPTY" entry dropped,
                        // so ["a","EMPTY","b"] goes out as ["a","b"]; any other answer is put as
                        // it is.
                        if(flexiFields.get(i).getAnswer() instanceof List){
                            List<String> values = new ArrayList<>();
                            // The unchecked cast expects every element to be a String, since each
                            // one is compared with "EMPTY".
                            values = (List<String>) flexiFields.get(i).getAnswer();
                            JSONArray jsonArray = new JSONArray();

                            for(int j=0;j < values.size();j++){
                                if(!values.get(j).equals("EMPTY")){
                                    jsonArray.put(values.get(j));
                                }
                            }
                            jsonObject.put(flexiFields.get(i).getFieldName(), jsonArray);
                        }else{
                            jsonObject.put(flexiFields.get(i).getFieldName(), flexiFields.get(i).getAnswer());
                        }
                    }
                    // The ids go with every approval, a form without fields included.
                    jsonObject.put("exit_id", exit_id);
                    jsonObject.put("exit_form_id", exit_form_id);
                    // The remark from the dialog is sent under approval_reason.
                    jsonObject.put("approval_reason", remark);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callPostData("api/store_resignation_approval_data", jsonObject, true, false);
            }
        });
        approveDialog.show();
    }

    /**
     * Public entry that reacts only to the two approved date fields when their answer is not empty
     * and their question position is 0 or more. A new date that differs from lastWorkingDate
     * appends the change-reason field; returning to the baseline removes it. Example: the baseline
     * is "A"; picking "B" adds the field, and picking "A" again removes it.
     */
    public void setDateReasonField(SurveyClaimFields field) {
        // Logs the picked date and the baseline side by side.
        NativeUtils.ErrorLog("selectedDate",field.getAnswer().toString());
        NativeUtils.ErrorLog("lastWorkingDate",lastWorkingDate);
        // A changed approved last working date requires the extra reason field
        if((field.getFieldName().equals("approved_last_working_date_l1") || field.getFieldName().equals("approved_last_working_date_l2"))
                && !field.getAnswer().equals("") && field.getQuestionIdPosition()>= 0){
            if(!lastWorkingDate.equals(field.getAnswer().toString())){
                // The contains check keeps a second different pick from adding the reason field
                // twice.
                if(!flexiFields.contains(lastWorkingDayDateChangeReason))
                    flexiFields.add(lastWorkingDayDateChangeReason);
            }else{
                // Removing it when absent leaves the list unchanged.
                flexiFields.remove(lastWorkingDayDateChangeReason);
            }
            // Refreshes the whole list so the added or removed reason field shows at once.
            if (fieldAdapter != null)
                fieldAdapter.notifyDataSetChanged();
        }
    }
}
