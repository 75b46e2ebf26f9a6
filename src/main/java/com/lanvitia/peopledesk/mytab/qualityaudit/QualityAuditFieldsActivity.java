/*
 * Shows a server-defined audit form as a list of dynamic fields, validates the answers and submits
 * them, all keyed by the "FROM" extra ("audit_form" or "sub_category_list"). initViews reads the
 * intent extras, binds fieldsList to the adapter and calls callFormFields; each server reply then
 * arrives in onSuccessResponse, which switches on the endpoint path. fieldsList is shared with the
 * adapter, so every change to it is followed by a notify call. Dropdowns with a service flag
 * re-fetch fields and merge them into the list. Sub-category child questions are held back in
 * childList and shown or hidden by setRadioFieldComments. Attachments flow from callIntentPicker
 * through the permission, picker and crop results to uploadFile, whose reply is stored on the
 * field at selectedUploadPosition.
 */
package com.lanvitia.peopledesk.mytab.qualityaudit;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import com.lanvitia.peopledesk.cropper.CropImage;
import com.lanvitia.peopledesk.cropper.CropImageView;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;
import com.lanvitia.peopledesk.mytab.ohsaudit.OhsDynamicFieldsAdapter;
import com.lanvitia.peopledesk.mytab.ohsaudit.auditmodels.AuditDetailsResult;
import com.lanvitia.peopledesk.utils.DeviceUtils;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;
import com.lanvitia.peopledesk.vedang.adapter.DynamicDropDownCallback;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QualityAuditFieldsActivity extends LanvitiaBaseActivity {
    RecyclerView rv_flexi_fields;
    /**
     * The same list object is handed to the adapter in initViews, so it is only ever changed in
     * place and never reassigned.
     */
    List<SurveyClaimFields> fieldsList = new ArrayList<>();
    /**
     * Questions held back from display in sub-category forms. Entries are appended on each
     * sub-category load and never removed, so a hidden child can be inserted again later.
     */
    List<SurveyClaimFields> childList = new ArrayList<>();
    OhsDynamicFieldsAdapter fieldsAdapter;
    LinearLayout ll_empty;
    TextView tv_save;
    /**
     * Value of the "FROM" extra; it picks the load and store endpoints, the payload shape and the
     * post-save navigation.
     */
    String formPage = "";
    int auditId = -1;
    int auditAssignId = -1;
    /**
     * Index of the field waiting for an attachment. It stays -1 until callIntentPicker or
     * removeAttachmentView sets it, and the upload reply is written to this index.
     */
    int selectedUploadPosition = -1;
    int listPosition = -1;
    int categoryId = -1;
    /**
     * Set only by callDropDownFields and not reset here, so after the first dropdown reload every
     * later detail-form reply is merged rather than replacing the list.
     */
    boolean isDropDownCall = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_ohs_audit_details_dynamic);
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onSuccessResponse(String path, String result) {
        // Each reply is routed by the endpoint path it was sent to; unknown paths are ignored.
        switch (path) {
            case "api/quality_audit/upload_quality_audit_field_images":
                SuccessResult fieldClaimResult = new Gson().fromJson(NativeUtils.getJsonReader(result), SuccessResult.class);
                if (fieldClaimResult != null) {
                    if (fieldClaimResult.getStatus()) {
                        // The upload reply carries no field index, so it relies on
                        // selectedUploadPosition still pointing at the field that started the
                        // pick.
                        if (selectedUploadPosition >= 0) {
                            if (fieldsList.size() > 0) {
                                // Single-attachment types replace the answer with the new
                                // attachment value, while any other type, such as multiple_image,
                                // appends to a list of values.
                                if (fieldsList.get(selectedUploadPosition).getType().equals("image") ||
                                        fieldsList.get(selectedUploadPosition).getType().equals("image_with_gallery") ||
                                        fieldsList.get(selectedUploadPosition).getType().equals("image_with_camera") ||
                                        fieldsList.get(selectedUploadPosition).getType().equals("signature") ||
                                        fieldsList.get(selectedUploadPosition).getType().equals("audio")) {
                                    fieldsList.get(selectedUploadPosition).setAnswer(fieldClaimResult.getAttachments());
                                } else {
                                    List<String> itemList = new ArrayList<>();
                                    // An empty-string answer means nothing has been attached yet,
                                    // so a fresh list is used. Otherwise the current answer is
                                    // taken to be a List<String>: "" becomes ["a"], then a second
                                    // upload gives ["a","b"].
                                    if (!fieldsList.get(selectedUploadPosition).getAnswer().toString().equals("")) {
                                        itemList = (List<String>) fieldsList.get(selectedUploadPosition).getAnswer();
                                    }
                                    itemList.add(fieldClaimResult.getAttachments());
                                    fieldsList.get(selectedUploadPosition).setAnswer(itemList);
                                }
                                if (fieldsAdapter != null) {
                                    fieldsAdapter.notifyItemChanged(selectedUploadPosition);
                                }
                            }
                        }
                    } else {
                        // A failed status or an unparsable body falls back to
                        // NativeUtils.successNoAlert, the same pattern used by every branch below.
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            case "api/quality_audit/get_audit_detail_form_fields":
                AuditDetailsResult auditDetailsResult = new Gson().fromJson(NativeUtils.getJsonReader(result), AuditDetailsResult.class);
                if (auditDetailsResult != null) {
                    if (auditDetailsResult.getStatus()) {
                        // The first load replaces the whole list. A load triggered by a dropdown
                        // change instead merges the returned fields into what is already shown.
                        if (!isDropDownCall) {
                            fieldsList.clear();
                            fieldsList.addAll(auditDetailsResult.getFormFieldsFields());
                        } else {
                            // Builds the deduplicated union of every removeQuestionId across the
                            // returned fields; these are the questions to drop before the new ones
                            // are added.
                            List<Object> removeFieldId = new ArrayList<>();
                            for (int i = 0; i < auditDetailsResult.getFormFieldsFields().size(); i++) {
                                for (int j = 0; j < auditDetailsResult.getFormFieldsFields().get(i).getRemoveQuestionId().size(); j++) {
                                    if (!removeFieldId.contains(auditDetailsResult.getFormFieldsFields().get(i).getRemoveQuestionId().get(j))) {
                                        removeFieldId.add(auditDetailsResult.getFormFieldsFields().get(i).getRemoveQuestionId().get(j));
                                    }
                                }
                            }
                            for (int i = 0; i < fieldsList.size(); i++) {
                                // The match is made against String.valueOf(questionId), so it
                                // works only when the collected ids are strings. For example, an
                                // entry "12" removes question 12.
                                if (removeFieldId.contains(String.valueOf(fieldsList.get(i).getQuestionId()))) {
                                    fieldsList.remove(i);
                                    // Removing shifts the next element into index i, so i is
                                    // stepped back to avoid skipping it.
                                    -- i;
                                }
                            }
                            removeFieldId.clear();

                            fieldsList.addAll(auditDetailsResult.getFormFieldsFields());

                            // After appending, the list is sorted by ascending question id so the
                            // new fields fall into place among the existing ones.
                            Collections.sort(fieldsList, new Comparator<SurveyClaimFields>() {
                                @Override
                                public int compare(SurveyClaimFields o1, SurveyClaimFields o2) {
                                    return o1.getQuestionId().compareTo(o2.getQuestionId());
                                }
                            });
                        }
                        if (fieldsAdapter != null) {
                            // The list may have been cleared, shrunk and re-sorted, so a full
                            // refresh is used rather than item-level notifications.
                            fieldsAdapter.notifyDataSetChanged();
                        }
                        // With no fields the empty view is shown and the save button hidden, so an
                        // empty form cannot be submitted.
                        if (fieldsList.size() > 0) {
                            rv_flexi_fields.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                            tv_save.setVisibility(View.VISIBLE);
                        } else {
                            rv_flexi_fields.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                            tv_save.setVisibility(View.GONE);

                        }
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            case "api/quality_audit/get_audit_sub_category_form_fields":
                AuditDetailsResult auditRiskScoreResult = new Gson().fromJson(NativeUtils.getJsonReader(result), AuditDetailsResult.class);
                if (auditRiskScoreResult != null) {
                    if (auditRiskScoreResult.getStatus()) {
                        fieldsList.clear();
                        fieldsList.addAll(auditRiskScoreResult.getFormFieldsFields());
                        // A non-zero childId marks a field that owns a dependent question; 0 means
                        // it has none.
                        List<Integer> childId = new ArrayList<>();
                        for (SurveyClaimFields field : auditRiskScoreResult.getFormFieldsFields()) {
                            if (field.getChildId() != 0) {
                                childId.add(field.getChildId());
                            }
                        }
                        // Any returned field referenced as a child is moved from the visible list
                        // to childList. For example, if field 5 has childId 7, question 7 starts
                        // hidden until setRadioFieldComments inserts it.
                        for (SurveyClaimFields field : auditRiskScoreResult.getFormFieldsFields()) {
                            if (childId.contains(field.getQuestionId())) {
                                childList.add(field);
                                fieldsList.remove(field);
                            }
                        }
                        if (fieldsAdapter != null) {
                            fieldsAdapter.notifyDataSetChanged();
                        }
                        if (fieldsList.size() > 0) {
                            rv_flexi_fields.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                            tv_save.setVisibility(View.VISIBLE);
                        } else {
                            rv_flexi_fields.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                            tv_save.setVisibility(View.GONE);

                        }
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            // Both store endpoints share one reply handler; formPage decides where the user goes
            // next.
            case "api/quality_audit/store_audit_details":
            case "api/quality_audit/store_audit_sub_category_form_values":
                AuditDetailsResult auditDetailsSubmitResult = new Gson().fromJson(NativeUtils.getJsonReader(result), AuditDetailsResult.class);
                if (auditDetailsSubmitResult != null) {
                    if (auditDetailsSubmitResult.getStatus()) {
                        // The server's message is shown in an alert, and navigation happens only
                        // when it is confirmed; the negative button does nothing.
                        commonHepAlertCallBack(auditDetailsSubmitResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // The audit form continues to the category list carrying the audit
                                // ids and list position. The same intent is also set as this
                                // screen's result before it finishes.
                                if (formPage.equals("audit_form")) {
                                    Intent audiCategory = new Intent(QualityAuditFieldsActivity.this, QualityAuditCategoryListActivity.class);
                                    audiCategory.putExtra("FROM", "audit_details");
                                    audiCategory.putExtra("TITLE", "Audit Category");
                                    audiCategory.putExtra("AUDIT_ID", auditId);
                                    audiCategory.putExtra("POSITION", listPosition);
                                    audiCategory.putExtra("AUDIT_ASSIGN_ID", auditAssignId);
                                    setResult(RESULT_OK, audiCategory);
                                    startActivity(audiCategory);
                                } else {
                                    // A sub-category save returns the list position and the id
                                    // from the reply to the caller.
                                    Intent finishIntent = new Intent();
                                    finishIntent.putExtra("POSITION", listPosition);
                                    finishIntent.putExtra("ID", auditDetailsSubmitResult.getId());
                                    setResult(RESULT_OK, finishIntent);
                                }
                                finish();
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
            default:
                break;
        }
    }

    /**
     * Failed requests get no handling on this screen.
     */
    @Override
    public void onFailureResponse(String path, String errorResult) {

    }

    @Override
    protected void initViews() {
        // Extras that are absent leave the defaults in place: "" for formPage and -1 for the ids
        // and position.
        if (getIntent().hasExtra("TITLE")) {
            String title = getIntent().getStringExtra("TITLE");
            setHeaderCustomActionBar(title);
        }
        if (getIntent().hasExtra("FROM")) {
            formPage = getIntent().getStringExtra("FROM");
        }
        if (getIntent().hasExtra("AUDIT_ID")) {
            auditId = getIntent().getIntExtra("AUDIT_ID", -1);
        }
        if (getIntent().hasExtra("AUDIT_ASSIGN_ID")) {
            auditAssignId = getIntent().getIntExtra("AUDIT_ASSIGN_ID", -1);
        }
        if (getIntent().hasExtra("POSITION")) {
            listPosition = getIntent().getIntExtra("POSITION", -1);
        }
        if (getIntent().hasExtra("CATEGORY_ID")) {
            categoryId = getIntent().getIntExtra("CATEGORY_ID", -1);
        }
        rv_flexi_fields = findViewById(R.id.rv_flexi_fields);
        ll_empty = findViewById(R.id.ll_empty);
        tv_save = findViewById(R.id.tv_save);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_flexi_fields.setLayoutManager(manager);
        ViewCompat.setNestedScrollingEnabled(rv_flexi_fields, false);

        // The adapter receives fieldsList itself, which is why the reply handlers change it in
        // place and then notify.
        fieldsAdapter = new OhsDynamicFieldsAdapter(this, fieldsList);
        rv_flexi_fields.setAdapter(fieldsAdapter);

        if (formPage.equals("audit_form")) {
            tv_save.setText("Save and Continue");
        }

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateFields();
            }
        });
        // fromId is an index into the values of the field at position. Only fields with
        // serviceCallFlag 1 cause a reload, which sends the chosen value's id.
        fieldsAdapter.setOnDropDownClickListener(new DynamicDropDownCallback() {
            @Override
            public void onDropDownCallback(Integer fromId, Integer position) {
                if (fieldsList.get(position).getServiceCallFlag() == 1) {
                    callDropDownFields(fieldsList.get(position).getFieldName(), fieldsList.get(position).getValues().get(fromId).getId());
                }
            }
        });
        callFormFields();
    }

    /**
     * Sets the merge flag before posting so the reply is merged, not replaced. It always calls the
     * detail-form endpoint, whatever formPage is.
     */
    private void callDropDownFields(String fieldName, Integer fieldValue) {
        isDropDownCall = true;
        JSONObject object = new JSONObject();
        try {
            object.put("audit_id", auditId);
            object.put("audit_assign_id", auditAssignId);
            // The field's own name is used as the JSON key, for example {"audit_id":…,
            // "audit_assign_id":…, "<fieldName>": 4}.
            object.put(fieldName, fieldValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/quality_audit/get_audit_detail_form_fields", object, true, false);
    }

    /**
     * Checks the fields in order and stops at the first failure with one alert; the payload is
     * built only when every field passes.
     */
    private void validateFields() {
        boolean valid = true;
        for (int i = 0; i < fieldsList.size(); i++) {
            // An empty list answer prints as "[]", so both "" and "[]" count as unanswered below.
            String fieldValue = fieldsList.get(i).getAnswer().toString().trim();
            String fieldLabel = fieldsList.get(i).getTitle();
            String fieldType = fieldsList.get(i).getType();
            String fieldMin = fieldsList.get(i).getMin();
            // A mandatory field fails when it is empty. An alert is shown only for the listed
            // types; for any other type validation still stops but no message appears.
            if ((fieldValue.equals("") || fieldValue.equals("[]")) && fieldsList.get(i).getMandatory() == 1) {
                if (fieldType.equals("radio") || fieldType.equals("dropdown") || fieldType.equals("yes_or_no")) {
                    commonHepAlert(String.format(getString(R.string.please_select_alert), fieldLabel));
                } else if (fieldType.equals("number") || fieldType.equals("text") || fieldType.equals("gps") || fieldType.equals("email") || fieldType.equals("text_area") || fieldType.equals("multiple_image")) {
                    commonHepAlert(String.format(getString(R.string.is_mandatory), fieldLabel));
                }
                valid = false;
                break;
            } else if ((fieldType.equals("alpha_number") || fieldType.equals("email") || fieldType.equals("number") || fieldType.equals("text_area") || fieldType.equals("text")) && !fieldValue.equals("") && !fieldMin.equals("") && fieldValue.length() < Integer.parseInt(fieldMin)) {
                commonHepAlert(String.format(getString(R.string.minimum_char_alert), fieldLabel, fieldMin));
                valid = false;
                break;
            } else if (fieldType.equals("email") && !DeviceUtils.isValidEmail(fieldValue) && !fieldValue.equals("")) {
                commonHepAlert(getString(R.string.act_edit_profile_email_id_valid_alert));
                valid = false;
                break;
            }
        }
        // Sub-category forms send {"fields":[{field_id, field_type, audit_assign_id, field_value},
        // …]}, while the audit form sends one flat object keyed by field name.
        if (valid) {
            JSONArray fieldArray = new JSONArray();
            JSONObject fieldObject = new JSONObject();
            try {
                for (int i = 0; i < fieldsList.size(); i++) {
                    JSONObject fieldSubObject = new JSONObject();

                    if (formPage.equals("sub_category_list")) {
                        fieldSubObject.put("field_id", fieldsList.get(i).getQuestionId());
                        fieldSubObject.put("field_type", fieldsList.get(i).getType());
                        fieldSubObject.put("audit_assign_id", auditAssignId);
                    }
                    // List answers become a JSON array with "EMPTY" entries dropped; for example,
                    // ["a","EMPTY","b"] is sent as ["a","b"].
                    if (fieldsList.get(i).getAnswer() instanceof List) {
                        List<String> itemList = new ArrayList<>();
                        itemList = (List<String>) fieldsList.get(i).getAnswer();
                        JSONArray valueArray = new JSONArray();
                        for (int j = 0; j < itemList.size(); j++) {
                            if (!itemList.get(j).equals("EMPTY")) {
                                valueArray.put(itemList.get(j));
                            }
                        }
                        if (formPage.equals("sub_category_list")) {
                            fieldSubObject.put("field_value", valueArray);
                        } else {
                            fieldObject.put(fieldsList.get(i).getFieldName(), valueArray);
                        }
                    } else {
                        if (formPage.equals("sub_category_list")) {
                            fieldSubObject.put("field_value", fieldsList.get(i).getAnswer());
                        } else {
                            fieldObject.put(fieldsList.get(i).getFieldName(), fieldsList.get(i).getAnswer());
                        }
                    }
                    if (formPage.equals("sub_category_list")) {
                        fieldArray.put(fieldSubObject);
                    }
                }
                if (formPage.equals("sub_category_list")) {
                    fieldObject.put("fields", fieldArray);
                }

                callSubmitData(fieldObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Sends the ids and, for sub-categories, the category id. A formPage matching neither case
     * sends no request, so the form stays empty.
     */
    private void callFormFields() {
        JSONObject object = new JSONObject();
        try {
            object.put("audit_id", auditId);
            object.put("audit_assign_id", auditAssignId);
            if (formPage.equals("sub_category_list")) {
                object.put("sub_category_id", categoryId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        switch (formPage) {
            case "sub_category_list":
                callPostData("api/quality_audit/get_audit_sub_category_form_fields", object, true, false);
                break;
            case "audit_form":
                callPostData("api/quality_audit/get_audit_detail_form_fields", object, true, false);
                break;
        }

    }

    /**
     * Adds the ids to the payload built by validateFields and posts it to the store endpoint that
     * matches formPage.
     */
    private void callSubmitData(JSONObject object){
        try {
            object.put("audit_id", auditId);
            object.put("audit_assign_id", auditAssignId);
            if (formPage.equals("sub_category_list")) {
                object.put("sub_category_id", categoryId);
                // The sub-category score is the sum of the scores of fields whose
                // calculateScoreFlag is 1. For example, flagged scores 2 and 3 plus an unflagged 5
                // give 5.
                int score = 0;
                for (SurveyClaimFields field : fieldsList) {
                    if (field.getCalculateScoreFlag() == 1) {
                        score += field.getScore();
                    }
                }
                object.put("sub_category_score", (score));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        switch (formPage) {
            case "sub_category_list":
                callPostData("api/quality_audit/store_audit_sub_category_form_values", object, true, false);
                break;
            case "audit_form":
                callPostData("api/quality_audit/store_audit_details", object, true, false);
                break;
        }
    }

    /**
     * When isAdd is true, the question with questionID is removed from the visible list. When
     * false, it is copied from childList to just below the row at position, unless it is already
     * shown.
     */
    public void setRadioFieldComments(boolean isAdd, int questionID, int position) {
        boolean isAvailable = false;
        if (isAdd) {
            for (SurveyClaimFields questionFields : fieldsList) {
                if (questionFields.getQuestionId() == questionID) {
                    fieldsList.remove(questionFields);
                    isAvailable = true;
                    break;
                }
            }
            if (isAvailable) {
                // The notification is posted to the RecyclerView's queue, so it runs after the
                // current call returns rather than during it.
                rv_flexi_fields.post(new Runnable() {
                    @Override
                    public void run() {
                        if (fieldsAdapter != null) {
                            // The index assumes the removed question sat directly below the row at
                            // position.
                            fieldsAdapter.notifyItemRemoved(position + 1);
                        }
                    }
                });
            }
        } else {
            // containsId stops the same child from being inserted twice when the answer is chosen
            // again.
            if (!containsId(questionID)) {
                for (SurveyClaimFields questionFields : childList) {
                    if (questionFields.getQuestionId() == questionID) {
                        // The child stays in childList after insertion, so it can be hidden and
                        // shown repeatedly.
                        fieldsList.add(position + 1, questionFields);
                        isAvailable = true;
                        break;
                    }
                }
                if (isAvailable) {
                    rv_flexi_fields.post(new Runnable() {
                        @Override
                        public void run() {
                            if (fieldsAdapter != null) {
                                fieldsAdapter.notifyItemInserted(position + 1);
                            }
                        }
                    });

                }
            }
        }
    }

    /**
     * Linear scan of the visible list by question id; it returns false for an empty list.
     */
    public boolean containsId(int id) {
        boolean containsId = false;
        for (SurveyClaimFields fields : fieldsList) {
            if (fields.getQuestionId() == id) {
                containsId = true;
                break;
            }
        }
        return containsId;
    }

    @Override
    public void onRequestPermissionsResult(boolean allPermissionGranted, int requestCode) {
        // callIntentPicker requests this code. Gallery-only picks from the gallery; the other
        // branches open the camera directly.
        if (requestCode == INTENT_PERMISSION_UPLOAD && allPermissionGranted) {
            if (LanvitiaSessionManager.TYPE_ATTACHMENT_CAMERA_ONLY) {
                CropImage.startDirectCamera(this);
            } else if (LanvitiaSessionManager.TYPE_ATTACHMENT_GALLERY_ONLY) {
                CropImage.startPickOnlyImageFromGallery(this);
            } else {
                CropImage.startDirectCamera(this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {

            Uri imageUri = CropImage.getPickImageResultUri(this, data);
            if (imageUri != null) {
                // PDFs are accepted only for fields that allow them
                boolean requirePermissions = false;
                // PDFs are allowed only when the field at the recorded position has pdfFlag 1.
                if (selectedUploadPosition >= 0) {
                    if (fieldsList.size() > 0) {
                        if (fieldsList.get(selectedUploadPosition).getPdfFlag() == 1) {
                            requirePermissions = true;
                        }
                    }
                }
                // File URIs are typed by MIME type: images go to the cropper, and allowed PDFs are
                // uploaded directly.
                if ("file".equalsIgnoreCase(imageUri.getScheme())) {
                    String mimeType = ImageUtils.getMimeType(this, imageUri);
                    if (mimeType != null && mimeType.contains("image")) {
                        CropImage.activity(imageUri)
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .setInitialCropWindowPaddingRatio(0)
                                .setMultiTouchEnabled(true)
                                .start(this);
                    } else {
                        if (requirePermissions && mimeType != null && mimeType.contains("pdf")) {
                            File pdfFile = ImageUtils.convertUriToFile(imageUri);
                            if (pdfFile.exists()) {
                                // The size limit is 2048 KB inclusive. A larger file shows an
                                // alert, and a file that does not exist is skipped without a
                                // message.
                                if (ImageUtils.getFileLengthInKb(pdfFile) <= 2048) {
                                    uploadFile(pdfFile.getAbsolutePath());
                                } else {
                                    commonHepAlert(getString(R.string.file_size_alert));
                                }
                            }
                        } else {
                            commonHepAlert(getString(R.string.file_not_support));
                        }
                    }
                } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
                    String mimeType = ImageUtils.getMimeType(this, imageUri);
                    if (mimeType != null) {
                        if (mimeType.contains("image")) {
                            CropImage.activity(imageUri)
                                    .setGuidelines(CropImageView.Guidelines.ON)
                                    .setInitialCropWindowPaddingRatio(0)
                                    .setMultiTouchEnabled(true)
                                    .start(this);
                        } else {
                            if (requirePermissions && mimeType.contains("pdf")) {
                                // A content URI is first copied to the cropper's temporary output
                                // location so it can be opened as a File. An unknown MIME type in
                                // this branch is ignored silently.
                                Uri pdfUri = ImageUtils.convertContentUriToFile(this, imageUri, CropImage.getTempOutputUri( this));
                                File pdfFile = new File(URI.create(pdfUri.toString()));
                                if (pdfFile.exists()) {
                                    if (ImageUtils.getFileLengthInKb(pdfFile) <= 2048) {
                                        uploadFile(pdfFile.getAbsolutePath());
                                    } else {
                                        commonHepAlert(getString(R.string.file_size_alert));
                                    }
                                }
                            } else {
                                commonHepAlert(getString(R.string.file_not_support));

                            }
                        }
                    }
                }
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // A successful crop uploads the cropped file; a crop error shows the error text.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                NativeUtils.ErrorLog("Cropping", "" + resultUri.toString());
                File imageFile = new File(URI.create(resultUri.toString()));
                if (imageFile.exists()) {
                    uploadFile(imageFile.getAbsolutePath());
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                commonHepAlert("Cropping failed: " + result.getError());
            }
        } else {
            // Other request codes go to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Records which field the attachment is for, then asks for permissions; the chain continues in
     * onRequestPermissionsResult and onActivityResult, then ends in uploadFile.
     */
    public void callIntentPicker(int position) {
        selectedUploadPosition = position;
        checkPermission(INTENT_PERMISSION_UPLOAD, uploadPermission);
    }

    /**
     * The given list replaces the field's answer outright, followed by a full refresh.
     */
    public void removeAttachmentView(int position, List<String> attachmentId) {
        selectedUploadPosition = position;
        fieldsList.get(position).setAnswer(attachmentId);
        if (fieldsAdapter != null) {
            fieldsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Posts the file under the part name "attachment" with an empty JSON body; the reply is
     * handled in onSuccessResponse against selectedUploadPosition.
     */
    private void uploadFile(String imageFile) {
        JSONObject object = new JSONObject();
        callPostUpload("api/quality_audit/upload_quality_audit_field_images", "attachment", imageFile, object, true);
    }
}
