/*
 * Shows a server-defined form for one coworker in a RecyclerView, checks it, and posts the answers
 * as JSON together with the task id. Every network reply comes back through onSuccessResponse,
 * keyed by endpoint path. A save reply leads to a checklist fetch or to the certificate screen. A
 * field-list reply either replaces the form or merges dependent questions into it. An upload reply
 * writes the attachment into the field at selectedUploadPosition. flexiFields is the state shared
 * with the adapter, and fieldsdynamic picks how the next field-list reply is applied. When the
 * screen launched with SECOND_REQUEST_CODE returns OK, position and coWorkerId are passed back to
 * the caller.
 */
package com.lanvitia.peopledesk.vedang;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.cropper.CropImage;
import com.lanvitia.peopledesk.cropper.CropImageView;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;
import com.lanvitia.peopledesk.vedang.adapter.DynamicDropDownCallback;
import com.lanvitia.peopledesk.vedang.adapter.VedangDynamicFieldAdapter;
import com.lanvitia.peopledesk.vedang.model.Certificatefields;
import com.lanvitia.peopledesk.vedang.model.CheckList;

import java.io.File;
import java.net.URI;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoworkerDetailActivity extends LanvitiaBaseActivity {

    RecyclerView rv_coworker_dynamic;
    LinearLayout ll_empty;
    VedangDynamicFieldAdapter mApplySurveyClaimAdapter;
    TextView tv_submit;
    RelativeLayout rl_parent;
    /**
     * Formats only the time of day. It is used to cut a "fromtotime" answer stored in
     * sdf_date_time form down to its HH:mm:ss part before submitting.
     */
    final SimpleDateFormat sdf_time = new SimpleDateFormat("HH:mm:ss", Locale.US);
    final SimpleDateFormat sdf_date_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * The adapter is given this list at construction, and each change below is followed by a
     * notify call. The list is only changed in place and never reassigned, so the adapter and this
     * activity keep working on the same fields.
     */
    List<SurveyClaimFields> flexiFields = new ArrayList<>();
    /**
     * Sent with the saved details and passed on to the next screen. It stays "" when the launching
     * intent has no TASK_ID extra.
     */
    String task_id="";
    String coWorkerEmpId="";
    /**
     * position comes from the launching intent and is only echoed back in the result. coWorkerId
     * stays -1 until a successful save reply sets it.
     */
    int position=-1,coWorkerId=-1;
    /**
     * "1" makes the next field-list reply replace the whole form. A dropdown pick sets it to "2",
     * which makes replies merge instead. Nothing here sets it back, so every reply after the first
     * pick is merged.
     */
    String fieldsdynamic = "1";

    /**
     * Shared by the checklist and certificate screens, so onActivityResult handles both returns on
     * the same path.
     */
    private final static int SECOND_REQUEST_CODE =1;


    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_coworkers);
    }

    @Override
    protected void initViews() {
        // The title extra is used both as the header text and as the coworker name kept in the
        // session singleton.
        setHeaderCustomActionBar(getIntent().getStringExtra("TITLE"));
        LanvitiaSessionManager.getInstance().setCoworkername(getIntent().getStringExtra("TITLE"));


        if (getIntent().hasExtra("TASK_ID")){
            task_id = getIntent().getStringExtra("TASK_ID");
        }
        if (getIntent().hasExtra("POSITION")){
            position = getIntent().getIntExtra("POSITION", -1);
        }
        rv_coworker_dynamic = findViewById(R.id.rv_coworker_dynamic);
        ll_empty = findViewById(R.id.ll_empty);
        tv_submit = findViewById(R.id.tv_submit);
        rl_parent = findViewById(R.id.rl_parent);

        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(CoworkerDetailActivity.this);
        rv_coworker_dynamic.setLayoutManager(horizontalLayoutManagaer);
        rv_coworker_dynamic.setItemAnimator(new DefaultItemAnimator());
        ViewCompat.setNestedScrollingEnabled(rv_coworker_dynamic, false);
        // The adapter gets the same list instance that the response handlers later fill, so
        // nothing is shown until the first field-list reply arrives.
        mApplySurveyClaimAdapter = new VedangDynamicFieldAdapter(CoworkerDetailActivity.this, flexiFields);
        rv_coworker_dynamic.setAdapter(mApplySurveyClaimAdapter);

        mApplySurveyClaimAdapter.setOnDropDownClickListener(new DynamicDropDownCallback() {
            @Override
            public void onDropDownCallback(Integer id, Integer pos) {
                // This must be set before the request goes out, so that the reply to it is merged
                // rather than replacing the form.
                fieldsdynamic = "2";
                // pos indexes flexiFields to find the field name, and id is the chosen option. The
                // request body becomes {fieldName: id}.
                callcovaluesreferworkfields(flexiFields.get(pos).getFieldName(),id);
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loop stops at the first failing field and shows one alert for it, so only
                // one problem is reported per tap.
                boolean isAllMandatoryEntered = true;
                for (int i = 0; i < flexiFields.size(); i++) {
                    // A List answer's toString is at least "[]", so only a String answer equal to
                    // "" counts as empty here.
                    String answer = flexiFields.get(i).getAnswer().toString();
                    String title = flexiFields.get(i).getTitle();
                    String type = flexiFields.get(i).getType();
                    if (answer.equals("") && flexiFields.get(i).getMandatory() == 1) {
                        // Picker-style types get the "please select" wording. A mandatory empty
                        // field whose type is in neither group, such as "signature" or "audio",
                        // does not block submission.
                        if(type.equals("image") || type.equals("multiple_image") || type.equals("barcode") || type.equals("rating")
                                || type.equals("gps") || type.equals("gps_without_address")
                                || type.equals("date") || type.equals("time") || type.equals("datetime") || type.equals("date_time")
                                || type.equals("fromtodate") || type.equals("fromtotime")  || type.equals("fromtodatetime")
                                || type.equals("radio")  || type.equals("checkbox") || type.equals("drop_down_single") || type.equals("dropdown")) {
                            commonHepAlert(String.format(getString(R.string.please_select_alert), title));
                            isAllMandatoryEntered = false;
                            break;
                        }
                        else if(type.equals("alpha_number") || type.equals("email") || type.equals("number")
                                || type.equals("text_area") || type.equals("text") || type.equals("editable_text")
                                || type.equals("text_char") || type.equals("decimal_number") || type.equals("amount") ) {
                            commonHepAlert(String.format(getString(R.string.is_mandatory), title));
                            isAllMandatoryEntered = false;
                            break;
                        }
                    } else {
                        // This runs for every answer that is filled in or not mandatory, so a
                        // filled "number" field must be exactly 10 characters. An optional number
                        // field left empty (length 0) is not checked here.
                        if(type.equals("number") && !answer.equals("")){
                            if(answer.length()!=10){
                                commonHepAlert("Please enter vaild phone number");
                                isAllMandatoryEntered = false;
                                break;
                            }
                        }
                    }
                }

                if (isAllMandatoryEntered) {
                    // A JSONException stops the build partway, but the request below is still sent
                    // with whatever keys were already added.
                    JSONObject jsonObject = new JSONObject();
                    try {

                        for (int i = 0; i < flexiFields.size(); i++) {
                            // List answers become JSON arrays and drop "EMPTY" entries. Any other
                            // answer is put as it is.
                            if (flexiFields.get(i).getAnswer() instanceof List) {
                                List<String> item_values = new ArrayList<>();
                                item_values = (List<String>) flexiFields.get(i).getAnswer();
                                JSONArray answersArray = new JSONArray();
                                for (int j = 0; j < item_values.size(); j++) {
                                    if (!item_values.get(j).equals("EMPTY")) {
                                        if (flexiFields.get(i).getType().equals("fromtotime")) {
                                            try {
                                                // A value that does not match yyyy-MM-dd HH:mm:ss is
                                                // kept unchanged in the catch below, rather than
                                                // dropped.
                                                Date d = sdf_date_time.parse(item_values.get(j));
                                                String orderdate = sdf_time.format(d);
                                                answersArray.put(orderdate);
                                            } catch (ParseException ex) {
                                                ex.printStackTrace();
                                                answersArray.put(item_values.get(j));
                                            }
                                        } else {
                                            answersArray.put(item_values.get(j));
                                        }
                                    }
                                }
                                jsonObject.put(flexiFields.get(i).getFieldName(), answersArray);
                            } else {
                                jsonObject.put(flexiFields.get(i).getFieldName(), flexiFields.get(i).getAnswer());
                            }
                        }

                        // Added after the fields, so it overwrites any field whose name is also
                        // "task_id".
                        jsonObject.put("task_id",task_id);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The reply arrives in the "api/ohs_task/save_coworker_details" case of
                    // onSuccessResponse.
                    callPostData("api/ohs_task/save_coworker_details", jsonObject, true, false);
                }
            }
        });

        callcoworkfields();
    }


    /*Call dynamic field*/
    private void callcoworkfields() {
        JSONObject jsonObject = new JSONObject();
        try {
            // This request asks for the full field list. Its reply replaces flexiFields because
            // fieldsdynamic is still "1".
            jsonObject.put("coworker_flag", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/ohs_task/coworker_dynamic_fields", jsonObject, true, false);
    }

    /**
     * Posts an empty body. The reply, handled in onSuccessResponse, stores the checklist and opens
     * the checklist screen.
     */
    private void gettasklist() {
        JSONObject jsonObject = new JSONObject();

        callPostData("api/ohs_task/get_task_checklists", jsonObject, true, false);
    }

    /*Call foreign key fields*/
    private void callcovaluesreferworkfields(String fieldName, Integer foreignKey) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(fieldName, foreignKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/ohs_task/coworker_dynamic_fields", jsonObject, true, false);
    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int permission) {
        switch (permission) {
            // callIntentPicker requests this code, so this branch handles only the upload
            // permission.
            case INTENT_PERMISSION_UPLOAD:
                if (isGranted) {
                    // Camera-only and the case where neither flag is set both open the camera.
                    // Only the gallery-only flag opens the gallery.
                    if (LanvitiaSessionManager.TYPE_ATTACHMENT_CAMERA_ONLY) {
                        CropImage.startDirectCamera(CoworkerDetailActivity.this);
                    } else if (LanvitiaSessionManager.TYPE_ATTACHMENT_GALLERY_ONLY) {
                        CropImage.startPickOnlyImageFromGallery(CoworkerDetailActivity.this);
                    } else {
                        CropImage.startDirectCamera(CoworkerDetailActivity.this);
                    }
                }
                break;
        }
    }

    public void callIntentPicker(int pos) {
        // The index is stored before the permission request because the picker, cropper and upload
        // replies all arrive later and need to know which field to fill.
        selectedUploadPosition = pos;
        checkPermission(INTENT_PERMISSION_UPLOAD, uploadPermission);
    }

    /**
     * Static, so the value is shared by every instance of this screen. -1 means no field is
     * selected, and the result handlers check it with >= 0 before indexing.
     */
    static int selectedUploadPosition = -1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SECOND_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {

                // The intent that started this screen is reused as the result, with the final
                // coworker id added. A result other than OK leaves this screen open.
                Intent intent = getIntent();
                intent.putExtra("POSITION", position);
                intent.putExtra("CO_WORKER_ID", coWorkerId);
                setResult(RESULT_OK, intent);
                finish();

            }
        } else if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
            // picked image or document
            if (resultCode == RESULT_OK) {
                Uri imageUri = CropImage.getPickImageResultUri(CoworkerDetailActivity.this, data);
                if (imageUri != null) {
                    // True only when a field is selected and that field's pdf flag is 1. It
                    // decides whether a PDF is accepted or rejected as unsupported.
                    boolean requirePermissions = selectedUploadPosition >= 0 &&
                            flexiFields.size() > 0 && flexiFields.get(selectedUploadPosition).getPdfFlag() == 1;

                    if ("file".equalsIgnoreCase(imageUri.getScheme())) {
                        String mimeType = ImageUtils.getMimeType(CoworkerDetailActivity.this, imageUri);
                        // Images go to the cropper, and its result comes back under
                        // CROP_IMAGE_ACTIVITY_REQUEST_CODE. PDFs skip cropping and upload
                        // directly. For example, a 1500 KB PDF uploads, while a 3000 KB one gets
                        // the size alert because it is over 2048.
                        if (mimeType != null && mimeType.contains("image")) {
                            CropImage.activity(imageUri).setGuidelines(CropImageView.Guidelines.ON).setInitialCropWindowPaddingRatio(0).setMultiTouchEnabled(true).start(CoworkerDetailActivity.this);
                        } else if (requirePermissions && mimeType != null && mimeType.contains("pdf")) {
                            File filePath = ImageUtils.convertUriToFile(imageUri);
                            if (filePath.exists()) {
                                if (ImageUtils.getFileLengthInKb(filePath) <= 2048) {
                                    uploadFile(filePath.getAbsolutePath());
                                } else {
                                    commonHepAlert(getString(R.string.file_size_alert));
                                }
                            }
                        } else {
                            commonHepAlert(getString(R.string.file_not_support));
                        }
                    } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
                        // A null MIME type does nothing, and schemes other than file and content
                        // are ignored.
                        String mimeType = ImageUtils.getMimeType(CoworkerDetailActivity.this, imageUri);
                        if (mimeType != null) {
                            if (mimeType.contains("image")) {
                                CropImage.activity(imageUri).setGuidelines(CropImageView.Guidelines.ON).setInitialCropWindowPaddingRatio(0).setMultiTouchEnabled(true).start(CoworkerDetailActivity.this);
                            } else if (requirePermissions && mimeType.contains("pdf")) {
                                // A content URI is first copied to the cropper's temp output
                                // location, so the size check and upload work on a real file.
                                Uri imageFile = ImageUtils.convertContentUriToFile(CoworkerDetailActivity.this, imageUri, CropImage.getTempOutputUri(CoworkerDetailActivity.this));
                                File filePath = new File(URI.create(imageFile.toString()));
                                if (filePath.exists()) {
                                    if (ImageUtils.getFileLengthInKb(filePath) <= 2048) {
                                        uploadFile(filePath.getAbsolutePath());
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
            // cropped image
            final CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                NativeUtils.ErrorLog("Cropping", "" + result.getUri().toString());
                // The cropper's output URI is turned into a File. The upload happens only if that
                // file exists.
                File file = new File(URI.create(result.getUri().toString()));
                if (file.exists()) {
                    uploadFile(file.getAbsolutePath());
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                commonHepAlert("Cropping failed: " + result.getError());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void uploadFile(String path) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Sent as a fixed form value with the file part named "attachment". The reply is
            // applied to the field at selectedUploadPosition.
            jsonObject.put("certificate_type_id", "4");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostUpload("api/ohs/upload_certificate_attachment", "attachment", path, jsonObject, true);
    }


    @Override
    public void onSuccessResponse(String apiUrl, String response) {
        // Each case matches the exact path string given to callPostData or callPostUpload. A reply
        // for any other path is ignored.
        switch (apiUrl) {

            case "api/ohs_task/save_coworker_details":
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        // The ids are stored before the dialog so that either next screen can
                        // receive them.
                        coWorkerId = successResult.getCoworkerId();
                        coWorkerEmpId = successResult.getCoworkerEmployeeId();
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // The next step runs only when the user confirms. With the PPE
                                // flag equal to 1, the checklist is fetched and its screen is
                                // launched. Otherwise the certificate screen opens directly. Both
                                // use SECOND_REQUEST_CODE.
                                if (LanvitiaSessionManager.getInstance().getPpeDetectionFlag() == 1 ){
                                    gettasklist();
                                }
                                else {
                                    Intent intent = new Intent(CoworkerDetailActivity.this, CoworkerCertificateActivity.class);
                                    intent.putExtra("TITLE", "Co Worker Certificate");
                                    intent.putExtra("TASK_ID", task_id);
                                    intent.putExtra("COWORKER_ID", coWorkerId);
                                    intent.putExtra("COWORKER_EMP_ID", coWorkerEmpId);
                                    startActivityForResult(intent, SECOND_REQUEST_CODE);
                                }


                            }

                            // Dismissing with the negative button leaves the user on this form
                            // with the save already done.
                            @Override
                            public void onNegative(DialogInterface dialog) {

                            }
                        });
                    } else {
                        NativeUtils.successNoAlert(CoworkerDetailActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(CoworkerDetailActivity.this);
                }
                break;

            case "api/ohs_task/coworker_dynamic_fields":
                Certificatefields certificatefields = NativeUtils.jsonToPojoParser(response, Certificatefields.class);
                if (certificatefields != null) {
                    if (certificatefields.getStatus()) {
                        // The form container becomes visible only after the first good field-list
                        // reply.
                        rl_parent.setVisibility(View.VISIBLE);
                        if (fieldsdynamic.equals("1")) {
                            flexiFields.clear();
                            flexiFields.addAll(certificatefields.getMfields());
                            mApplySurveyClaimAdapter.notifyDataSetChanged();

                        } else {
                            // Merge mode. Every removeQuestionId from the returned fields is
                            // collected once, and matching questions are dropped before the new
                            // ones are appended. For example, a form with questions 1, 2 and 3
                            // plus a reply with question 4 that removes "3" ends up as 1, 2 and 4.
                            List<String> removeIds = new ArrayList();
                            for (int i = 0; i < certificatefields.getMfields().size(); i++) {
                                for (int j = 0; j < certificatefields.getMfields().get(i).getRemoveQuestionId().size(); j++) {

                                    if (!removeIds.contains(certificatefields.getMfields().get(i).getRemoveQuestionId().get(j))) {
                                        removeIds.add(certificatefields.getMfields().get(i).getRemoveQuestionId().get(j));
                                    }

                                }
                            }
                            for (int i = 0; i < flexiFields.size(); i++) {
                                // Question ids are compared as strings, because the remove lists
                                // hold strings.
                                if (removeIds.contains(String.valueOf(flexiFields.get(i).getQuestionId()))) {
                                    flexiFields.remove(i);
                                    // Stepping back after a removal keeps the next item, which has
                                    // just shifted into index i, from being skipped.
                                    i--;
                                }
                            }
                            removeIds.clear();
                            flexiFields.addAll(certificatefields.getMfields());

                            // Re-sorting by question id puts the appended questions back into
                            // their place in the form's order.
                            Collections.sort(flexiFields, new Comparator<SurveyClaimFields>() {
                                @Override
                                public int compare(SurveyClaimFields lhs, SurveyClaimFields rhs) {
                                    return lhs.getQuestionId().compareTo(rhs.getQuestionId());
                                }
                            });
                            mApplySurveyClaimAdapter.notifyDataSetChanged();

                        }

                        // The empty-state view is updated after either path, so a reply that
                        // removes every question shows it.
                        if (flexiFields.size() > 0) {
                            ll_empty.setVisibility(View.GONE);
                        } else {
                            ll_empty.setVisibility(View.VISIBLE);
                        }

                    } else {
                        NativeUtils.successNoAlert(CoworkerDetailActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(CoworkerDetailActivity.this);
                }
                break;

            case "api/ohs/upload_certificate_attachment":
                SuccessResult uploadResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (uploadResult != null) {
                    if (uploadResult.getStatus()) {

                        if (selectedUploadPosition >= 0 && flexiFields.size() > 0) {

                            // Single-file types replace the answer with the returned attachment.
                            // Any other type collects attachments in a list.
                            if (flexiFields.get(selectedUploadPosition).getType().equals("image") ||
                                    flexiFields.get(selectedUploadPosition).getType().equals("image_with_gallery") ||
                                    flexiFields.get(selectedUploadPosition).getType().equals("image_with_camera") ||
                                    flexiFields.get(selectedUploadPosition).getType().equals("signature") ||
                                    flexiFields.get(selectedUploadPosition).getType().equals("audio")) {

                                flexiFields.get(selectedUploadPosition).setAnswer(uploadResult.getAttachments());
                            } else {
                                List<String> item_values = new ArrayList<>();
                                // An answer whose string form is "" starts a new list. Anything
                                // else is cast to List<String>, so the returned attachment is
                                // appended to it.
                                if (!flexiFields.get(selectedUploadPosition).getAnswer().toString().equals("")) {
                                    item_values = (List<String>) flexiFields.get(selectedUploadPosition).getAnswer();
                                }
                                item_values.add(uploadResult.getAttachments());
                                flexiFields.get(selectedUploadPosition).setAnswer(item_values);
                            }


                            if (mApplySurveyClaimAdapter != null) {
                                // Only the affected row is redrawn.
                                mApplySurveyClaimAdapter.notifyItemChanged(selectedUploadPosition);
                            }
                        }


                    } else {
                        NativeUtils.successNoAlert(CoworkerDetailActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(CoworkerDetailActivity.this);
                }
                break;

            case "api/ohs_task/get_task_checklists":
                CheckList checklist = NativeUtils.jsonToPojoParser(response, CheckList.class);
                if (checklist != null) {
                    if (checklist.getStatus()) {
                        // The checklist fields and the "Coworker" name are stored in the session
                        // singleton before the checklist screen opens, instead of being passed as
                        // extras.
                        LanvitiaSessionManager.getInstance().setChecklistname("Coworker");
                        LanvitiaSessionManager.getInstance().setMchecklist(checklist.getMfields());
                        Intent intent = new Intent(CoworkerDetailActivity.this, ChecklistActivity.class);
                        intent.putExtra("TASK_ID", task_id);
                        intent.putExtra("COWORKER_ID", coWorkerId);
                        intent.putExtra("COWORKER_EMP_ID", coWorkerEmpId);
                        startActivityForResult(intent, SECOND_REQUEST_CODE);
                    }
                    else {
                        NativeUtils.successNoAlert(CoworkerDetailActivity.this);
                    }
                }
                else {
                    NativeUtils.successNoAlert(CoworkerDetailActivity.this);
                }
        }
    }

    /**
     * Failed requests are not reported on this screen.
     */
    @Override
    public void onFailureResponse(String apiUrl, String response) {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }
}
