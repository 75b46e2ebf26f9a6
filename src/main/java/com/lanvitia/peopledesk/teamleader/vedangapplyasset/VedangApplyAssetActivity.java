/*
 * Builds a server-driven asset request form and submits it. initViews connects two lists of
 * dynamic fields to adapters: the request fields and the approval levels. It then asks for the
 * starting fields with an empty body, and onSuccessResponse fills the lists in. A drop-down whose
 * field has serviceCallFlag 1 asks again with only that field's choice, and the reply replaces the
 * questions it names; the shared isFieldCall flag tells this reply apart from the first load.
 * Tapping apply checks the request fields, then the approval levels, and only when both pass posts
 * one JSON body; success raises tlUpdateFlag and closes the screen.
 */
package com.lanvitia.peopledesk.teamleader.vedangapplyasset;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;
import com.lanvitia.peopledesk.vedang.adapter.DynamicDropDownCallback;
import com.lanvitia.peopledesk.vedang.adapter.VedangDynamicFieldAdapter;
import com.lanvitia.peopledesk.vedang.model.Certificatefields;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VedangApplyAssetActivity extends LanvitiaBaseActivity {
    TextView tv_apply;
    RecyclerView rv_flexi_fields,rv_approvers;
    LinearLayout ll_approvals;

    /**
     * Request questions shown in rv_flexi_fields; cleared and refilled in place, and its positions
     * are the ones the adapter callbacks and selectedPos refer to.
     */
    List<SurveyClaimFields> flexiFields = new ArrayList<>();
    /**
     * One entry per approval level, in level order; on submit the index plus one becomes
     * approval_level.
     */
    List<SurveyClaimFields> approvalFields = new ArrayList<>();
    List<ListDialogResponse> approvarsList = new ArrayList<>();
    /**
     * Parses list answers of fromtotime fields, which arrive as full date-time strings, before
     * sdf_time keeps only the clock part.
     */
    SimpleDateFormat sdf_date_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat sdf_time = new SimpleDateFormat("HH:mm:ss", Locale.US);
    LinearLayoutManager fieldsLayoutManager,approverLayoutManager;
    VedangDynamicFieldAdapter dynamicFieldAdapter;
    VedangDynamicFieldAdapter selectionAdapter;

    /**
     * Set by callAssetFields just before each request and read when its reply lands: false
     * replaces the whole form, true merges the reply into it.
     */
    boolean isFieldCall = false;
    /**
     * Position in flexiFields of the redirection field that opened the employee picker; -1 until
     * one is tapped.
     */
    int selectedPos = -1;
    /**
     * Request code matched in onActivityResult for the employee picker.
     */
    int INTENT_EMP = 105;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_vedang_apply_asset);
    }

    @Override
    public void onSuccessResponse(String url, String response) {
        switch (url) {
            case "api/v2_asset/get_apply_asset_type_fields":
            case "api/v2_asset/get_apply_asset_sub_type_fields":
                // The same parsing serves both field URLs; a null parse or a false status only
                // triggers successNoAlert and leaves the form unchanged.
                Certificatefields certificatefields = (Certificatefields) new Gson().fromJson(NativeUtils.getJsonReader(response), Certificatefields.class);
                if (certificatefields != null) {
                    if (certificatefields.getStatus()) {
                        // First load: the reply is the whole form. Approval levels and approvers
                        // are not taken from this reply, so they change only on a dependent-field
                        // reply.
                        if (!isFieldCall){
                            flexiFields.clear();
                            flexiFields.addAll(certificatefields.getMfields());
                        }else {
                            // Drop the questions that the newly received fields replace
                            List<String> removeIds = new ArrayList<>();
                            for (SurveyClaimFields fields : certificatefields.getMfields()){
                                // A question id named by several new fields is collected once.
                                for (String qids : fields.getRemoveQuestionId()){
                                    if (!removeIds.contains(qids)){
                                        removeIds.add(qids);
                                    }
                                }
                            }
                            for (int i = 0; i < flexiFields.size(); i++){
                                if (removeIds.contains(String.valueOf(flexiFields.get(i).getQuestionId()))){
                                    // After removing index i the next item slides into i, so i is
                                    // stepped back to test it too. Example: ids 1,2,3 and a new
                                    // field 4 whose removeQuestionId holds 3 leave 1,2 and, after
                                    // the add and sort below, 1,2,4.
                                    flexiFields.remove(i);
                                    i--;
                                }
                            }
                            removeIds.clear();
                            flexiFields.addAll(certificatefields.getMfields());
                            // Sorting by questionId puts the inserted fields back among the kept
                            // ones instead of at the end.
                            Collections.sort(flexiFields, (fields, fields2) -> fields.getQuestionId().compareTo(fields2.getQuestionId()));

                            // Approval levels and approvers are replaced wholesale by each
                            // dependent-field reply.
                            approvalFields.clear();
                            approvalFields.addAll(certificatefields.getApproverLevels());
                            approvarsList.clear();
                            approvarsList.addAll(certificatefields.getApprovers());
                        }




                        // The approvals block and the apply button are hidden while their lists
                        // are empty, so apply cannot be pressed on an empty form.
                        if (approvalFields.size() > 0){
                            ll_approvals.setVisibility(View.VISIBLE);
                        }else {
                            ll_approvals.setVisibility(View.GONE);
                        }

                        if (flexiFields.size() > 0){
                            tv_apply.setVisibility(View.VISIBLE);
                        }else {
                            tv_apply.setVisibility(View.GONE);
                        }

                        // Both adapters redraw, since either list may have changed.
                        if (dynamicFieldAdapter != null){
                            dynamicFieldAdapter.notifyDataSetChanged();
                        }

                        if (selectionAdapter != null){
                            selectionAdapter.notifyDataSetChanged();
                        }
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            case "api/v2_asset/apply_asset_type":
                SuccessResult successResult = (SuccessResult) new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        // The screen closes only from the dialog's positive button; setting
                        // tlUpdateFlag to Y makes the list fragment reload its first page in
                        // onResume.
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                LanvitiaSessionManager.tlUpdateFlag = "Y";
                                VedangApplyAssetActivity.this.finish();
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
        setHeaderCustomActionBar("Apply Asset");

        tv_apply = (TextView)findViewById(R.id.tv_apply);
        rv_flexi_fields = (RecyclerView)findViewById(R.id.rv_flexi_fields);
        rv_approvers = (RecyclerView)findViewById(R.id.rv_approvers);
        ll_approvals = (LinearLayout)findViewById(R.id.ll_approvals);

        fieldsLayoutManager = new LinearLayoutManager(this);
        rv_flexi_fields.setLayoutManager(fieldsLayoutManager);

        approverLayoutManager = new LinearLayoutManager(this);
        rv_approvers.setLayoutManager(approverLayoutManager);

        dynamicFieldAdapter = new VedangDynamicFieldAdapter(this,flexiFields);
        rv_flexi_fields.setAdapter(dynamicFieldAdapter);

        selectionAdapter = new VedangDynamicFieldAdapter(this,approvalFields);
        rv_approvers.setAdapter(selectionAdapter);

        ViewCompat.setNestedScrollingEnabled(rv_flexi_fields, false);
        ViewCompat.setNestedScrollingEnabled(rv_approvers, false);

        dynamicFieldAdapter.setOnDropDownClickListener(new DynamicDropDownCallback() {
            @Override
            public void onDropDownCallback(Integer selectedStatusPosition, Integer questionPos) {
                // Only fields flagged with serviceCallFlag 1 fetch dependent fields; the body maps
                // that field's name to the id of the chosen value, so a choice with id 7 sends the
                // field name with "7".
                if (flexiFields.get(questionPos).getServiceCallFlag() == 1){
                    callAssetFields(flexiFields.get(questionPos).getFieldName(),String.valueOf(flexiFields.get(questionPos).getValues().get(selectedStatusPosition).getId()));
                }
            }
        });

        dynamicFieldAdapter.setRedirectionClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The tapped position is kept because the picker answers through onActivityResult,
                // which otherwise has no way to know which field to fill.
                selectedPos = position;
                Intent i = new Intent(VedangApplyAssetActivity.this, EmployeeListActivity.class);
                i.putExtra("FROM","APPLY_ASSET");
                startActivityForResult(i,INTENT_EMP);
            }
        });


        tv_apply.setOnClickListener(view -> validateAssetFields());

        // Approval drop-downs get a listener that does nothing, so choosing an approver never
        // triggers a field request.
        selectionAdapter.setOnDropDownClickListener(new DynamicDropDownCallback() {
            @Override
            public void onDropDownCallback(Integer selectedStatusPosition, Integer questionPos) {
            }
        });

        // Empty arguments ask for the full form and make the reply replace flexiFields outright.
        callAssetFields("","");
    }

    /**
     * Posts to get_apply_asset_type_fields in every case. An empty name or id sends an empty body
     * and clears isFieldCall; otherwise the body carries one key and isFieldCall is set, which
     * decides in onSuccessResponse whether the reply replaces or merges the form.
     */
    private void callAssetFields(String fieldName, String selectedId) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (fieldName.equals("") || selectedId.equals("")){
                isFieldCall = false;
            }else {
                jsonObject.put(fieldName,selectedId);
                isFieldCall = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "api/v2_asset/get_apply_asset_type_fields";
        callPostData(url, jsonObject,true, false);
    }

    /**
     * Stops at the first mandatory field left blank and shows one alert; only when none is found
     * does it build the request body and hand it to validateApprovalFields.
     */
    private void validateAssetFields() {
        boolean isValidated = true;

        for (int i = 0; i < flexiFields.size(); i++) {
            String answer = flexiFields.get(i).getAnswer().toString();
            String filledName = flexiFields.get(i).getTitle();

            String filledType = flexiFields.get(i).getType();
            flexiFields.get(i).getMin();
            flexiFields.get(i).getMax();

            // Answers are compared by their string form, so an empty string and an empty list
            // ("[]") both count as blank.
            if (answer.equals("") || answer.equals("[]")) {
                if(flexiFields.get(i).getMandatory() == 1) {
                    // Choice types, including redirection, get the please-select wording;
                    // typed-input types get the is-mandatory wording. A blank mandatory field of
                    // any other type raises no alert and passes.
                    if (filledType.equals("time") ||
                            filledType.equals("datetime") ||
                            filledType.equals("date_time") ||
                            filledType.equals("fromtodate") ||
                            filledType.equals("fromtotime") ||
                            filledType.equals("fromtodatetime") ||
                            filledType.equals("radio") ||
                            filledType.equals("checkbox") ||
                            filledType.equals("drop_down_single") ||
                            filledType.equals("dropdown") ||
                            filledType.equals("multiple_select") ||
                            filledType.equals("redirection") ) {
                        commonHepAlert(String.format(getString(R.string.please_select_alert), filledName));
                        isValidated = false;
                        break;
                    } else if (filledType.equals("alpha_number") ||
                            filledType.equals("email") || filledType.equals("number") ||
                            filledType.equals("text_area") || filledType.equals("text") ||
                            filledType.equals("editable_text") || filledType.equals("text_char") ||
                            filledType.equals("decimal_number") || filledType.equals("amount")) {
                        commonHepAlert(String.format(getString(R.string.is_mandatory), filledName));
                        isValidated = false;
                        break;
                    }
                }
            }
        }

        if (isValidated) {
            JSONObject finalObj = new JSONObject();
            try {


                for (int i=0;i<flexiFields.size();i++){
                    // List answers become a JSON array with EMPTY placeholders dropped; other
                    // answers are put as they are under the field name.
                    if (flexiFields.get(i).getAnswer() instanceof List){
                        List<String> answers = new ArrayList<>();
                        answers = (List<String>) flexiFields.get(i).getAnswer();
                        JSONArray array  = new JSONArray();
                        for (int j=0;j<answers.size();j++){
                            if (!answers.get(j).equals("EMPTY")){
                                // fromtotime values keep only their time part: a yyyy-MM-dd
                                // HH:mm:ss string becomes HH:mm:ss, and a string that does not
                                // parse is sent unchanged.
                                if (flexiFields.get(i).getType().equals("fromtotime")){
                                    try {
                                        Date date = sdf_date_time.parse(answers.get(j));
                                        array.put(sdf_time.format(date));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                        array.put(answers.get(j));
                                    }
                                }else {
                                    array.put(answers.get(j));
                                }
                            }
                        }
                        finalObj.put(flexiFields.get(i).getFieldName(), array);
                    }else {
                        finalObj.put(flexiFields.get(i).getFieldName(), flexiFields.get(i).getAnswer());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            validateApprovalFields(finalObj);
        }
    }

    /**
     * Runs the blank check on the approval levels and, if they pass, adds approver_list to the
     * body built from the request fields and posts it; a failed check returns without a request.
     */
    private void validateApprovalFields(JSONObject mainobj) {
        boolean isValidated = true;

        for (int i = 0; i < approvalFields.size(); i++) {
            String answer = approvalFields.get(i).getAnswer().toString();
            String filledName = approvalFields.get(i).getTitle();
            String filledType = approvalFields.get(i).getType();

            if (answer.equals("") || answer.equals("[]")) {
                if(approvalFields.get(i).getMandatory() == 1) {
                    // The choice-type list here lacks redirection, so a blank mandatory
                    // redirection approval level passes this check.
                    if (filledType.equals("time") ||
                            filledType.equals("datetime") ||
                            filledType.equals("date_time") ||
                            filledType.equals("fromtodate") ||
                            filledType.equals("fromtotime") ||
                            filledType.equals("fromtodatetime") ||
                            filledType.equals("radio") ||
                            filledType.equals("checkbox") ||
                            filledType.equals("drop_down_single") ||
                            filledType.equals("dropdown") ||
                            filledType.equals("multiple_select") ) {
                        commonHepAlert(String.format(getString(R.string.please_select_alert), filledName));
                        isValidated = false;
                        break;
                    } else if (filledType.equals("alpha_number") ||
                            filledType.equals("email") || filledType.equals("number") ||
                            filledType.equals("text_area") || filledType.equals("text") ||
                            filledType.equals("editable_text") || filledType.equals("text_char") ||
                            filledType.equals("decimal_number") || filledType.equals("amount")) {
                        commonHepAlert(String.format(getString(R.string.is_mandatory), filledName));
                        isValidated = false;
                        break;
                    }
                }
            }
        }

        if (isValidated) {
            JSONArray array = new JSONArray();
            try {
                // Levels are numbered from their list order: answers 12 and 34 give
                // [{approval_level:1, approver_employee_id:12}, {approval_level:2,
                // approver_employee_id:34}].
                for (int i = 0; i < approvalFields.size(); i++) {
                    JSONObject object = new JSONObject();
                    object.put("approval_level", (i + 1));
                    object.put("approver_employee_id", approvalFields.get(i).getAnswer());
                    array.put(object);
                }
                mainobj.put("approver_list", array);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String url = "api/v2_asset/apply_asset_type";
            callPostData(url, mainobj,true, false);
        }
    }

    @Override
    public void onRequestPermissionsResult(boolean isPermissionGranted, int requestcode) {

    }

    @Override
    public void onFailureResponse(String url, String response) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Ignored when the picker returns without RESULT_OK or without data; EMP_ID falls back to
        // -1 if absent.
        if (requestCode == INTENT_EMP && resultCode == RESULT_OK && data != null){
            if (selectedPos >= 0){
                // The id becomes the answer sent on submit, while EMP_NAME is stored separately as
                // selectedAnswer.
                flexiFields.get(selectedPos).setAnswer(data.getIntExtra("EMP_ID",-1));
                flexiFields.get(selectedPos).setSelectedAnswer(data.getStringExtra("EMP_NAME"));

                if (dynamicFieldAdapter != null){
                    dynamicFieldAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }
}
