/*
 * Builds a dynamic certificate form for a task. It fetches the field list for a certificate type,
 * shows it through VedangDynamicFieldAdapter, and posts the answers together with the task and
 * certificate type ids. The questions list is the shared state: the adapter renders it, and the
 * fetch, dropdown, upload and removal paths all edit it in place and then refresh the adapter.
 * Picking a dropdown value drops every question named in any field's remove ids, then requests
 * more fields with an issued_by_id and appends them. An attachment goes through a permission
 * check, the camera or gallery, an optional crop and an upload, and the returned reference becomes
 * the answer of the field at selectedUploadPosition.
 */
package com.lanvitia.peopledesk.vedang;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ParseException;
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

import java.io.File;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network replies arrive in onSuccessResponse, which switches on the same endpoint strings that
 * are passed to callPostData and callPostUpload.
 */
public class TaskCertificateTypeDynamicActivity extends LanvitiaBaseActivity {

    // Views
    RecyclerView rv_surveys_dynamic;
    LinearLayout ll_empty;
    VedangDynamicFieldAdapter flexiAdapter;
    RelativeLayout rl_parent;
    TextView tv_submit;
    /*intent data*/
    String certificatetypeid;
    /**
     * Sent as task_id in the submit payload.
     */
    String task_id;

    /**
     * Index of the field that is receiving an attachment, or -1 if none has been chosen. It is
     * static, so every instance of this screen shares it. The upload reply and the PDF check read
     * it only when it is 0 or more.
     */
    static int selectedUploadPosition = -1;
    /**
     * Used only for fromtotime answers: sdf_date_time parses the stored value, and sdf_time
     * formats just its time part.
     */
    final SimpleDateFormat sdf_time = new SimpleDateFormat("HH:mm:ss", Locale.US);
    final SimpleDateFormat sdf_date_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Taken from the POSITION extra and handed back unchanged in the result intent after a
     * successful submit.
     */
    int position=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState,R.layout.activity_certificatesfieldsdynamic);
    }

    @Override
    protected void initViews() {

        if(getIntent().hasExtra("TITLE")){
            setHeaderCustomActionBar(getIntent().getStringExtra("TITLE"));
        }
        if(getIntent().hasExtra("CERTIFICATETYPEID")){
            certificatetypeid=getIntent().getStringExtra("CERTIFICATETYPEID");
        }
        if(getIntent().hasExtra("TASKID")){
            task_id=getIntent().getStringExtra("TASKID");
        }
        if(getIntent().hasExtra("POSITION")){
            // Stays -1 when the caller passes no POSITION extra.
            position=getIntent().getIntExtra("POSITION",-1);
        }

        rv_surveys_dynamic = findViewById(R.id.rv_surveys_dynamic);
        ll_empty = findViewById(R.id.ll_empty);
        tv_submit= findViewById(R.id.tv_submit);
        rl_parent = findViewById(R.id.rl_parent);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rv_surveys_dynamic.setLayoutManager(layoutManager);
        rv_surveys_dynamic.setItemAnimator(new DefaultItemAnimator());
        ViewCompat.setNestedScrollingEnabled(rv_surveys_dynamic, false);

        // The adapter gets the same list object as questions, not a copy. Changes made to
        // questions followed by notifyDataSetChanged therefore show on screen. The field
        // initializer has already set questions by this point, so the list is never null here.
        flexiAdapter = new VedangDynamicFieldAdapter(this, questions);
        rv_surveys_dynamic.setAdapter(flexiAdapter);
        flexiAdapter.setOnDropDownClickListener((new DynamicDropDownCallback() {
            @Override
            public void onDropDownCallback(Integer issuedById, Integer sub_category_id) {

                // Puts the fields reply into append mode, so that the fields fetched for the
                // issuer are added to the questions that are kept rather than replacing them.
                fieldsdynamic="2";
                List<String>idsarray=new ArrayList<>();
                // This is an alias of questions, so the removals below change the form's list
                // directly.
                List<SurveyClaimFields>arrayList=questions;
                // Collect every question id that some field asks to remove
                for(int i=0;i<arrayList.size();i++) {
                    for (int j = 0; j < arrayList.get(i).getRemoveQuestionId().size(); j++) {
                        if (!idsarray.contains(arrayList.get(i).getRemoveQuestionId().get(j))){
                            idsarray.add(arrayList.get(i).getRemoveQuestionId().get(j));
                        }
                    }
                }
                // Example: with question ids 5, 7 and 9, and some field listing "7" for removal,
                // index 1 is removed. Then i-- brings i back to 1, so question 9, which has
                // shifted into slot 1, is still checked.
                for(int i=0;i<arrayList.size();i++){
                    // Remove ids are held as strings, so the numeric question id is turned into a
                    // string before the lookup.
                    if(idsarray.contains(String.valueOf(arrayList.get(i).getQuestionId()))){
                        arrayList.remove(i);
                        i--;
                    }
                }
                idsarray.clear();
                // The adapter is not refreshed here. The list is redrawn when the fields reply
                // arrives and onSuccessResponse calls notifyDataSetChanged.
                calladdfields(issuedById);
            }
        }));



        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Validation stops at the first failing field and shows a single alert for it.
                boolean valid = true;
                for(int i=0;i<questions.size();i++){
                    // Every question must have a non-null answer. An empty list prints as "[]", so
                    // both "" and "[]" count as unanswered.
                    String answer=questions.get(i).getAnswer().toString();
                    String title=questions.get(i).getTitle();
                    String type=questions.get(i).getType();
                    questions.get(i).getMin();
                    questions.get(i).getMax();
                    // Only fields whose mandatory flag is 1 are required.
                    if((answer.equals("") || answer.equals("[]")) && questions.get(i).getMandatory()==1){
                        // Picker-style types get the please-select alert, and typed-in types get
                        // the is-mandatory alert. A mandatory empty answer of a type in neither
                        // list, such as signature or image_with_gallery, raises no alert and
                        // passes.
                        if(type.equals("image")||type.equals("multiple_image")||type.equals("barcode")
                                ||type.equals("rating")||type.equals("gps")||type.equals("gps_without_address")
                                ||type.equals("date")||type.equals("time")||type.equals("datetime")
                                ||type.equals("date_time")||type.equals("fromtodate")||type.equals("fromtotime")
                                ||type.equals("fromtodatetime")||type.equals("radio")||type.equals("checkbox")
                                ||type.equals("drop_down_single")||type.equals("dropdown")){
                            valid=false;
                            commonHepAlert(String.format(getString(R.string.please_select_alert), title));
                            break;
                        }else if(type.equals("alpha_number")||type.equals("email")||type.equals("number")
                                ||type.equals("text_area")||type.equals("text")||type.equals("editable_text")
                                ||type.equals("text_char")||type.equals("decimal_number")||type.equals("amount")){
                            valid=false;
                            commonHepAlert(String.format(getString(R.string.is_mandatory), title));
                            break;
                        }

                    }
                    // A filled "number" field must be exactly 10 characters. An optional number
                    // field left empty is not checked here.
                    if(type.equals("number") && !answer.equals("")) {
                        // Example: "98765" has length 5, so the alert is shown and submission
                        // stops. A 10-character answer moves on to the next field.
                        if (answer.length() == 10) {
                            continue;
                        } else {
                            valid = false;
                            commonHepAlert(String.format("Please enter vaild phone number"));
                            break;
                        }
                    }
                }

                if (valid) {
                    // The payload has one key per field name, plus the two ids that are added
                    // after the loop.
                    JSONObject jsonObject=new JSONObject();
                    try {
                        for (int i=0; i<questions.size();i++)
                        {
                            // List answers become JSON arrays. "EMPTY" entries are left out, so a
                            // list holding only "EMPTY" is sent as an empty array.
                            if(questions.get(i).getAnswer() instanceof List) {
                                List<String> mylist = (List<String>) questions.get(i).getAnswer();
                                JSONArray jsonArray = new JSONArray();
                                for (int j=0; j<mylist.size(); j++)
                                {
                                    if (!mylist.get(j).equals("EMPTY"))
                                    {
                                        if(questions.get(i).getType().equals("fromtotime")) {
                                            // Send only the time part of the stored date-time
                                            try {
                                                // Example: a stored value in the yyyy-MM-dd HH:mm:ss
                                                // form that ends in 14:05:00 is sent as "14:05:00".
                                                // A value that fails to parse is sent unchanged.
                                                Date date = sdf_date_time.parse(mylist.get(j));
                                                jsonArray.put(sdf_time.format(date));
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                                jsonArray.put(mylist.get(j));
                                            } catch (java.text.ParseException e) {
                                                e.printStackTrace();
                                                jsonArray.put(mylist.get(j));
                                            }
                                        }else {
                                            jsonArray.put(mylist.get(j));
                                        }
                                    }
                                }
                                jsonObject.put(questions.get(i).getFieldName(), jsonArray);

                            }
                            else {
                                // Answers that are not lists, such as plain text or a single
                                // attachment reference, are put in as they are.
                                jsonObject.put(questions.get(i).getFieldName(), questions.get(i).getAnswer());

                            }

                        }

                        // These are put after the field loop, so they replace any field whose name
                        // is task_id or certificate_type_id.
                        jsonObject.put("task_id",task_id);
                        jsonObject.put("certificate_type_id",certificatetypeid);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    NativeUtils.ErrorLog("jsonObjectarray", jsonObject.toString());
                    callPostData("api/ohs_task/upload_employee_certificate", jsonObject, true, false);

                }

            }
        });



        callcertificatefields(certificatetypeid);


    }

    @Override
    public void onSuccessResponse(String urlEndPoint, String response) {
        switch (urlEndPoint) {


            case "api/ohs_task/upload_employee_certificate": {
                // A reply that is null or has a false status falls through to the generic
                // successNoAlert dialog.
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {

                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // The screen closes only when the positive button of the success
                                // alert is pressed. It returns RESULT_OK with the position it was
                                // opened with.
                                Intent intent=new Intent();
                                intent.putExtra("POSITION",position);
                                setResult(RESULT_OK,intent);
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
            }

            case "api/ohs/get_certificate_fields": {
                // This reply serves both the first fetch and the fetch made after a dropdown
                // choice.
                Certificatefields certificatefields = NativeUtils.jsonToPojoParser(response, Certificatefields.class);
                if (certificatefields != null) {
                    if (certificatefields.getStatus()) {
                        rl_parent.setVisibility(View.VISIBLE);

                        // "1" means the first load, which replaces the list. After a dropdown
                        // choice the value is "2", and the new fields are appended after the
                        // questions that survived the removal.
                        if(fieldsdynamic.equals("1")) {
                            questions.clear();
                        }
                        questions.addAll(certificatefields.getMfields());
                        flexiAdapter.notifyDataSetChanged();
                        // The empty view is shown when no fields exist after the merge.
                        if (questions.size() > 0) {
                            ll_empty.setVisibility(View.GONE);

                        } else {
                            ll_empty.setVisibility(View.VISIBLE);

                        }

                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            }

            case "api/ohs/upload_certificate_attachment": {
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        // This guards against the -1 starting value and against an empty form. It
                        // assumes the index still points at the field that asked for the upload.
                        if (selectedUploadPosition >= 0 && questions.size() > 0) {
                            // Single-file types (image variants, signature, audio) have their
                            // answer replaced by the one returned reference. Every other type
                            // gathers references into a list.
                            if (questions.get(selectedUploadPosition).getType().equals("image") || questions.get(selectedUploadPosition).getType().equals("image_with_gallery") || questions.get(selectedUploadPosition).getType().equals("image_with_camera") || questions.get(selectedUploadPosition).getType().equals("signature") || questions.get(selectedUploadPosition).getType().equals("audio")) {
                                questions.get(selectedUploadPosition).setAnswer(successResult.getAttachments());

                            } else {
                                List<String> list = new ArrayList<>();
                                // An answer of "" starts a new list. Any other answer is cast to
                                // List<String>, and the reference is added to that same list
                                // object. Example: an answer ["a"] becomes ["a","b"] after
                                // uploading b.
                                if (!questions.get(selectedUploadPosition).getAnswer().toString().equals("")) {
                                    list = (List<String>) questions.get(selectedUploadPosition).getAnswer();
                                }
                                list.add(successResult.getAttachments());
                                questions.get(selectedUploadPosition).setAnswer(list);
                            }

                            if (flexiAdapter != null) {
                                flexiAdapter.notifyDataSetChanged();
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

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onFailureResponse(String urlEndPoint, String response) {

    }

    /**
     * The one form list that the adapter, validation, payload building and every reply handler all
     * work on.
     */
    List<SurveyClaimFields> questions = new ArrayList<>();

    /**
     * "1" makes the next fields reply replace questions, and any other value makes it append. The
     * dropdown callback sets it to "2", and no shown code sets it back.
     */
    String fieldsdynamic="1";

    /**
     * Same endpoint as the first fetch, with issued_by_id added so that the server can return the
     * fields for the chosen issuer.
     */
    private void calladdfields(int certificate_sub_type_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("certificate_type_id", certificatetypeid);
            jsonObject.put("issued_by_id", certificate_sub_type_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/ohs/get_certificate_fields", jsonObject, true, false);
    }


    /**
     * The field index is saved before the permission check, because the picked file, the crop and
     * the upload reply all arrive later and rely on it.
     */
    public void callIntentPicker(int position) {
        selectedUploadPosition = position;
        checkPermission(INTENT_PERMISSION_UPLOAD,uploadPermission);
    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int permissionCode) {

        // callIntentPicker requests this code. Gallery-only picks from the gallery; the other
        // attachment modes start the camera directly.
        if (permissionCode == INTENT_PERMISSION_UPLOAD && isGranted) {
            if (LanvitiaSessionManager.TYPE_ATTACHMENT_CAMERA_ONLY) {
                CropImage.startDirectCamera(this);
            } else if (LanvitiaSessionManager.TYPE_ATTACHMENT_GALLERY_ONLY) {
                CropImage.startPickOnlyImageFromGallery(this);
            } else {
                CropImage.startDirectCamera(this);
            }
        }
    }

    /**
     * Replaces a field's answer with the given list, for example after an attachment is removed,
     * and redraws the form.
     */
    public void removeAttachmentView(int positions, List<String> data) {
        selectedUploadPosition = positions;
        questions.get(positions).setAnswer(data);
        if (flexiAdapter != null) {
            flexiAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200: image picker result
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(this, data);
            if (imageUri != null) {
                // PDFs are accepted only for a field whose pdf flag is 1. Any other field accepts
                // images only.
                boolean isPdfAllowed = false;
                if (selectedUploadPosition >= 0 && questions.size() > 0) {
                    if (questions.get(selectedUploadPosition).getPdfFlag() == 1) {
                        isPdfAllowed = true;
                    }
                }

                // Both URI schemes follow the same rule: images go to the crop screen, and allowed
                // PDFs are uploaded directly once they pass the size check. Anything else gets the
                // not-supported alert.
                if ("file".equalsIgnoreCase(imageUri.getScheme())) {
                    String mimeType = ImageUtils.getMimeType(this, imageUri);
                    if (mimeType != null && mimeType.contains("image")) {
                        CropImage.activity(imageUri)
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .setInitialCropWindowPaddingRatio(0)
                                .setMultiTouchEnabled(true)
                                .start(this);
                    } else if (isPdfAllowed && mimeType != null && mimeType.contains("pdf")) {
                        File file = ImageUtils.convertUriToFile(imageUri);
                        if (file.exists()) {
                            // The limit is 2048 as measured by getFileLengthInKb. A 2048 KB PDF is
                            // uploaded, and a 2049 KB PDF gets the size alert instead.
                            if (ImageUtils.getFileLengthInKb(file) <= 2048) {
                                uploadFile(file.getAbsolutePath());
                            } else {
                                commonHepAlert(getString(R.string.file_size_alert));
                            }
                        }
                    } else {
                        commonHepAlert(getString(R.string.file_not_support));
                    }
                } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
                    String mimeType = ImageUtils.getMimeType(this, imageUri);
                    // A content URI whose mime type cannot be found is ignored without any alert.
                    if (mimeType != null) {
                        if (mimeType.contains("image")) {
                            CropImage.activity(imageUri)
                                    .setGuidelines(CropImageView.Guidelines.ON)
                                    .setInitialCropWindowPaddingRatio(0)
                                    .setMultiTouchEnabled(true)
                                    .start(this);
                        } else if (isPdfAllowed && mimeType.contains("pdf")) {
                            // The content URI is copied to the cropper's temp output location, and
                            // that copy is then read as a file for the size check and upload.
                            Uri uri = ImageUtils.convertContentUriToFile(this, imageUri, CropImage.getTempOutputUri(this));
                            File file = new File(URI.create(uri.toString()));
                            if (file.exists()) {
                                if (ImageUtils.getFileLengthInKb(file) <= 2048) {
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
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // 203: crop result, 204: crop error
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                NativeUtils.ErrorLog("Cropping", "" + result.getUri().toString());
                // The cropped image's URI is turned into a File. Only an existing file is
                // uploaded.
                File file = new File(URI.create(result.getUri().toString()));
                if (file.exists()) {
                    uploadFile(file.getAbsolutePath());
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                commonHepAlert("Cropping failed: " + result.getError());
            }
        }
    }

    /**
     * The first fetch sends only the certificate type id. Its reply replaces questions because
     * fieldsdynamic is still "1".
     */
    private void callcertificatefields(String certificatetypeid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("certificate_type_id", certificatetypeid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/ohs/get_certificate_fields", jsonObject, true, false);
    }

    /**
     * The file goes under the part name "attachment", together with the certificate type id. The
     * reply is handled in the upload case of onSuccessResponse, which stores it on the field at
     * selectedUploadPosition.
     */
    private void uploadFile(String filePath) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("certificate_type_id", certificatetypeid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostUpload("api/ohs/upload_certificate_attachment", "attachment", filePath, jsonObject, true);
    }


}
