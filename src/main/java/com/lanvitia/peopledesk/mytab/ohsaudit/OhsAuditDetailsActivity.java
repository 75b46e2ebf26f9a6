/*
 * Runs one audit's summary screen: it loads the audit's section list and its photo-proof fields
 * from the server, opens each unfinished section in a child screen, and submits the photo answers
 * once every section is marked done. Setup reads the ids from the launching intent, wires both
 * adapters to lists this class owns, then requests the fields; the success handler refills those
 * lists. A child screen returning RESULT_OK with its POSITION marks that section answered. Photo
 * uploads run through permission, camera or gallery, optional crop, then upload, with
 * selectedUploadPosition tying the returned attachment to the field that started it.
 */
package com.lanvitia.peopledesk.mytab.ohsaudit;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import com.lanvitia.peopledesk.cropper.CropImage;
import com.lanvitia.peopledesk.cropper.CropImageView;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;
import com.lanvitia.peopledesk.mytab.ohsaudit.auditmodels.AuditDetailsResult;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;
import com.lanvitia.peopledesk.vedang.adapter.VedangDynamicFieldAdapter;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OhsAuditDetailsActivity extends LanvitiaBaseActivity {


    /**
     * Request code for the section screens; onActivityResult uses it to tell their results apart
     * from picker and crop results.
     */
    private final int INTENT_AUDIT_FORMS = 101;
    RelativeLayout rl_parent;
    /**
     * Index into photoFields of the field the current pick or upload belongs to, -1 until a field
     * asks. It is read when a picked PDF's allowance is checked and when the upload response
     * arrives.
     */
    private int selectedUploadPosition = -1;
    /**
     * Both ids stay -1 when the intent lacks the extra; they are still sent as-is in every request
     * and passed on to the section screens.
     */
    private int auditId = -1;
    private int auditAssignId = -1;
    TextView tv_submit;

    RecyclerView rv_audit_forms;
    RecyclerView rv_photo_fields;

    AuditFormCommonAdapter auditListAdapter;

    /**
     * This same list instance is handed to the section adapter, so it is refilled with clear and
     * addAll rather than replaced.
     */
    List<ListDialogResponse> auditFormList = new ArrayList<>();

    VedangDynamicFieldAdapter dynamicFieldAdapter;

    /**
     * Shared in the same way with the dynamic field adapter, which shows and edits these fields'
     * answers.
     */
    List<SurveyClaimFields> photoFields = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_ohs_audit_details);
    }

    @Override
    protected void initViews() {

        if (getIntent().hasExtra("TITLE")) {
            setHeaderCustomActionBar(getIntent().getStringExtra("TITLE"));
        }

        if (getIntent().hasExtra("AUDIT_ID")) {
            auditId = getIntent().getIntExtra("AUDIT_ID", -1);
        }
        if (getIntent().hasExtra("AUDIT_ASSIGN_ID")) {
            auditAssignId = getIntent().getIntExtra("AUDIT_ASSIGN_ID", -1);
        }
        rl_parent = findViewById(R.id.rl_parent);
        tv_submit = findViewById(R.id.tv_submit);
        rv_audit_forms = findViewById(R.id.rv_audit_forms);
        rv_photo_fields = findViewById(R.id.rv_photo_fields);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_audit_forms.setLayoutManager(linearLayoutManager);
        auditListAdapter = new AuditFormCommonAdapter(this, auditFormList);
        rv_audit_forms.setAdapter(auditListAdapter);

        LinearLayoutManager photoFieldLL = new LinearLayoutManager(this);
        rv_photo_fields.setLayoutManager(photoFieldLL);
        dynamicFieldAdapter = new VedangDynamicFieldAdapter(this, photoFields);
        rv_photo_fields.setAdapter(dynamicFieldAdapter);

        // Turning off nested scrolling makes each list hand scroll gestures to its parent instead
        // of consuming them.
        ViewCompat.setNestedScrollingEnabled(rv_audit_forms, false);
        ViewCompat.setNestedScrollingEnabled(rv_photo_fields, false);

        auditListAdapter.setOnRecycleClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Sections already answered (value 1) do nothing on tap; others open the screen
                // matching their data type, and an unlisted type does nothing. The child gets
                // POSITION so it can send it back in its result.
                if (auditFormList.get(position).getAnswers() != 1) {
                    switch (auditFormList.get(position).getDataType()) {
                        case "site_details":
                        case "non_complaince_section":
                        case "compliance_section":
                            // The three form-style section types share one dynamic screen, told
                            // apart by the FROM extra.
                            Intent intent = new Intent(OhsAuditDetailsActivity.this, OhsAuditDetailsDynamicActivity.class);
                            intent.putExtra("TITLE", auditFormList.get(position).getName());
                            intent.putExtra("FROM", auditFormList.get(position).getDataType());
                            intent.putExtra("AUDIT_ID", auditId);
                            intent.putExtra("AUDIT_ASSIGN_ID", auditAssignId);
                            intent.putExtra("POSITION", position);
                            startActivityForResult(intent, INTENT_AUDIT_FORMS);
                            break;
                        case "site_teams":
                            Intent siteTeamIntent = new Intent(OhsAuditDetailsActivity.this, OhsSiteTeamActivity.class);
                            siteTeamIntent.putExtra("TITLE", auditFormList.get(position).getName());
                            siteTeamIntent.putExtra("FROM", auditFormList.get(position).getDataType());
                            siteTeamIntent.putExtra("AUDIT_ID", auditId);
                            siteTeamIntent.putExtra("AUDIT_ASSIGN_ID", auditAssignId);
                            siteTeamIntent.putExtra("POSITION", position);
                            startActivityForResult(siteTeamIntent, INTENT_AUDIT_FORMS);
                            break;
                    }
                }
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sections are checked in list order and only the first with answers 0 is
                // reported; for answers [1, 0, 0] the alert names the second section. Photo fields
                // are checked only after every section passes, and a value other than 0 or 1
                // passes this check.
                boolean innerFields = true;
                for (ListDialogResponse list : auditFormList) {
                    if (list.getAnswers() == 0) {
                        innerFields = false;
                        commonHepAlert("Kindly Fill " + list.getName());
                        break;
                    }
                }
                if (innerFields) {
                    validateFields();
                }

            }
        });

        // Sent after both adapters are attached, so the response handler's notify calls reach
        // them.
        callAuditFields();
    }

    private void callAuditFields() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("audit_id", auditId);
            jsonObject.put("audit_assign_id", auditAssignId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The response comes back in onSuccessResponse under this same URL string, which its
        // switch matches on.
        callPostData("api/ohs_audit/get_ohs_audit_form_fields", jsonObject, true, false);
    }

    /**
     * Builds the submit body keyed by each field's fieldName, stopping at the first mandatory
     * field whose answer prints as empty or "[]". An alert is shown only when that field's type is
     * image, attachment or multiple_image; other mandatory types stop without one. List answers
     * become JSON arrays, other answers are put as they are.
     */
    private void validateFields() {
        JSONObject object = new JSONObject();
        boolean isValid = true;
        for (int i = 0; i < photoFields.size(); i++) {
            String value = photoFields.get(i).getAnswer().toString();
            String title = photoFields.get(i).getTitle();
            String type = photoFields.get(i).getType();
            // An empty list's toString is "[]", which is why that form also counts as unanswered.
            if ((value.equals("") || value.equals("[]")) && photoFields.get(i).getMandatory() == 1) {
                if (type.equals("image") || type.equals("attachment") || type.equals("multiple_image")) {
                    commonHepAlert(String.format(getString(R.string.is_mandatory), title));
                }
                isValid = false;
                break;
            }
            try {
                if (photoFields.get(i).getAnswer() instanceof List) {
                    List<String> temp = new ArrayList<>();
                    List<String> temp1 = (List<String>) photoFields.get(i).getAnswer();
                    JSONArray jsonArray = new JSONArray();
                    for (int j = 0; j < temp1.size(); j++) {
                        // Entries equal to "EMPTY" are left out, so ["a.jpg", "EMPTY"] is sent as
                        // ["a.jpg"].
                        if (!temp1.get(j).equals("EMPTY")) {
                            jsonArray.put(temp1.get(j));
                        }
                    }
                    object.put(photoFields.get(i).getFieldName(), jsonArray);
                } else {
                    object.put(photoFields.get(i).getFieldName(), photoFields.get(i).getAnswer());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
        if (isValid) {
            try {
                // The ids are put after the field values, so they override any field that shares
                // the name audit_id or audit_assign_id.
                object.put("audit_id", auditId);
                object.put("audit_assign_id", auditAssignId);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            callPostData("api/ohs_audit/store_ohs_audit_photo_proofs", object, true, false);
        }
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    public void callIntentPicker(int position) {
        // Recorded before the permission request so the later upload lands on this field. The
        // request code must match the check in onRequestPermissionsResult.
        selectedUploadPosition = position;
        checkPermission(INTENT_PERMISSION_UPLOAD, uploadPermission);
    }

    /**
     * The given media list replaces the field's answer outright. The index is also stored as
     * selectedUploadPosition, so a later upload response lands on this field.
     */
    public void removeAttachmentView(int position, List<String> media) {
        selectedUploadPosition = position;
        photoFields.get(selectedUploadPosition).setAnswer(media);
        if (dynamicFieldAdapter != null) {
            dynamicFieldAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Images from either URI scheme go to the cropper; PDFs are uploaded directly only when
        // the selected field has pdfFlag 1 and the file is at most 2048 KB; any other type gets
        // the not-supported alert.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(this, data);
            if (imageUri != null) {
                boolean pdf_flag = false;
                // pdf_flag stays false when no field has been selected or the list is empty, so a
                // PDF is then rejected.
                if (selectedUploadPosition >= 0 && photoFields.size() > 0) {
                    if (photoFields.get(selectedUploadPosition).getPdfFlag() == 1) {
                        pdf_flag = true;
                    }
                }
                if ("file".equalsIgnoreCase(imageUri.getScheme())) {
                    String fileType = ImageUtils.getMimeType(this, imageUri);

                    if (fileType != null && fileType.contains("image")) {
                        CropImage.activity(imageUri)
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .setInitialCropWindowPaddingRatio(0f)
                                .setMultiTouchEnabled(true)
                                .start(this);
                    } else {
                        if (pdf_flag && fileType != null && fileType.contains("pdf")) {
                            File file = ImageUtils.convertUriToFile(imageUri);
                            if (file.exists()) {
                                long fileSize = ImageUtils.getFileLengthInKb(file);
                                // The limit is inclusive: a 2048 KB file is uploaded, a 2049 KB
                                // file gets the size alert.
                                if (fileSize <= 2048) {
                                    uploadFile(file.getAbsolutePath());
                                } else {
                                    commonHepAlert(getString(R.string.file_size_alert));
                                }
                            }
                        } else {
                            commonHepAlert(getString(R.string.file_not_support));
                        }
                    }
                } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {

                    String fileType = ImageUtils.getMimeType(this, imageUri);
                    if (fileType != null) {
                        if (fileType.contains("image")) {
                            CropImage.activity(imageUri)
                                    .setGuidelines(CropImageView.Guidelines.ON)
                                    .setInitialCropWindowPaddingRatio(0f)
                                    .setMultiTouchEnabled(true)
                                    .start(this);

                        } else {
                            if (pdf_flag && fileType.contains("pdf")) {
                                // A content URI is turned into a file URI through the cropper's
                                // temp output URI before it can be opened as a File and its size
                                // checked.
                                Uri uri = CropImage.getTempOutputUri(this);
                                Uri myuri =  ImageUtils.convertContentUriToFile(this, imageUri,uri);
                                File file = new File(URI.create(myuri.toString()));
                                if (file.exists()) {
                                    long fileSize = ImageUtils.getFileLengthInKb(file);
                                    if (fileSize <= 2048) {
                                        uploadFile(file.getAbsolutePath());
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
            // A cropped image's result URI is opened as a file and uploaded; no size check is
            // applied here, unlike the PDF paths.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                NativeUtils.ErrorLog("Cropping", "" + result.getUri().toString());
                File file = new File(URI.create(result.getUri().toString()));
                if (file.exists()) {
                    uploadFile(file.getAbsolutePath());
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                commonHepAlert("Cropping failed: " + result.getError());
            }
        } else if (requestCode == INTENT_AUDIT_FORMS) {
            if (resultCode == RESULT_OK && data != null) {
                // The child sends back the POSITION it was launched with; -1, meaning the extra is
                // absent, is ignored.
                int position = data.getIntExtra("POSITION", -1);
                if (position >= 0) {
                    auditFormList.get(position).setAnswers(1);
                    if (auditListAdapter != null) {
                        auditListAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void uploadFile(String absolutePath) {
        // Every upload is sent with the type "attachment" and an empty extra body, whatever the
        // field's type; its response is matched in onSuccessResponse by this URL.
        String imageType = "attachment";
        JSONObject object = new JSONObject();
        callPostUpload("api/ohs_audit/upload_site_photo_attachment", imageType, absolutePath, object, true);
    }

    @Override
    public void onRequestPermissionsResult(boolean isPermissionGranted, int requestCode) {
        // Camera-only and the default case both open the camera; only the gallery-only setting
        // opens the gallery picker.
        if (requestCode == INTENT_PERMISSION_UPLOAD && isPermissionGranted) {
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
    public void onSuccessResponse(String requestUrl, String jResp) {

        // Responses are routed by request URL string; a URL not listed here is ignored.
        switch (requestUrl) {
            case "api/ohs_audit/get_ohs_audit_form_fields":
                AuditDetailsResult auditDetailsResult = new Gson().fromJson(NativeUtils.getJsonReader(jResp), AuditDetailsResult.class);
                if (auditDetailsResult != null) {
                    // The content layout is made visible only on a successful load; a false status
                    // or an unparsed body shows the shared no-data alert instead.
                    if (auditDetailsResult.getStatus()) {
                        rl_parent.setVisibility(View.VISIBLE);
                        auditFormList.clear();
                        auditFormList.addAll(auditDetailsResult.getAuditFormFields());
                        photoFields.clear();
                        photoFields.addAll(auditDetailsResult.getFormFieldsFields());
                        if (auditListAdapter != null) {
                            auditListAdapter.notifyDataSetChanged();
                        }
                        if (dynamicFieldAdapter != null) {
                            dynamicFieldAdapter.notifyDataSetChanged();
                        }
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            case "api/ohs_audit/store_ohs_audit_photo_proofs":
                AuditDetailsResult auditDetailsPostResult = new Gson().fromJson(NativeUtils.getJsonReader(jResp), AuditDetailsResult.class);
                if (auditDetailsPostResult != null) {
                    if (auditDetailsPostResult.getStatus()) {
                        // The screen closes with RESULT_OK only after the user confirms the
                        // message; the negative button leaves it open.
                        commonHepAlertCallBack(auditDetailsPostResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                Intent finishResult = new Intent();
                                setResult(RESULT_OK, finishResult);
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
            case "api/ohs_audit/upload_site_photo_attachment":
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(jResp), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        if (selectedUploadPosition >= 0 && photoFields.size() > 0) {
                            // Single-image types (image, image_with_gallery, image_with_camera)
                            // replace the answer with the new attachment string; other types
                            // append to a list.
                            if (photoFields.get(selectedUploadPosition).getType().equals("image") || photoFields.get(selectedUploadPosition).getType().equals("image_with_gallery") || photoFields.get(selectedUploadPosition).getType().equals("image_with_camera")) {
                                photoFields.get(selectedUploadPosition).setAnswer(successResult.getAttachments());
                            } else {
                                List<String> temp = new ArrayList<>();
                                // If the current answer prints as empty a new list is started;
                                // otherwise the answer is cast to a list and appended to, so ["a"]
                                // plus upload "b" gives ["a", "b"].
                                if (!photoFields.get(selectedUploadPosition).getAnswer().toString().equals("")) {
                                    temp = (List<String>) photoFields.get(selectedUploadPosition).getAnswer();
                                }
                                temp.add(successResult.getAttachments());
                                photoFields.get(selectedUploadPosition).setAnswer(temp);
                            }
                            if (dynamicFieldAdapter != null) {
                                dynamicFieldAdapter.notifyDataSetChanged();
                            }
                        }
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
    public void onFailureResponse(String url, String response) {

    }
}
