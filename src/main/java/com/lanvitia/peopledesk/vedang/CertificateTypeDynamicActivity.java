/*
 * Shows a server-defined form for one certificate type, collects answers and file attachments, and
 * submits them. initViews reads the intent extras, binds the questions list to
 * VedangDynamicFieldAdapter and requests the fields. onSuccessResponse routes each reply by its
 * action path: it fills the list, stores an uploaded attachment, or finishes with RESULT_OK. Every
 * change to questions is followed by notifyDataSetChanged so the adapter redraws. An upload runs
 * callIntentPicker, the permission callback, the camera or gallery, onActivityResult, optional
 * cropping and then uploadFile, and selectedUploadPosition carries the target question from the
 * first step to the upload reply.
 */
package com.lanvitia.peopledesk.vedang;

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
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on the base activity for network calls (callPostData, callPostUpload), permission checks
 * and alerts; the overridden hooks below receive its results.
 */
public class CertificateTypeDynamicActivity extends LanvitiaBaseActivity {
    RecyclerView rv_surveys_dynamic;
    LinearLayout ll_empty;
    TextView tv_submit;
    VedangDynamicFieldAdapter flexiAdapter;
    RelativeLayout rl_parent;
    String certificatetypeid;
    /**
     * Used only for fromtotime answers, to keep the time part of a value that sdf_date_time
     * parsed, such as 14:30:00; Locale.US keeps the digits in ASCII.
     */
    final SimpleDateFormat sdf_time = new SimpleDateFormat("HH:mm:ss", Locale.US);
    /**
     * Parses the full date-time text stored in fromtotime list answers; unlike sdf_time it uses
     * the device's default locale.
     */
    final SimpleDateFormat sdf_date_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Index into questions of the field whose attachment is being picked, removed or uploaded; -1
     * means none is chosen yet. Being static, one value is shared by every instance of this
     * activity.
     */
    static int selectedUploadPosition = -1;
    /**
     * Taken from the POSITION extra and returned unchanged in the result intent after a successful
     * submit; stays -1 if the extra is absent.
     */
    int selectedCertificatePosition = -1;
    List<SurveyClaimFields> questions = new ArrayList<>();
    /**
     * "1" until a dropdown choice is made, then "2"; with "2" later get_certificate_fields replies
     * are appended to questions instead of replacing them.
     */
    String fieldsdynamic = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class receives the layout id instead of this activity calling setContentView
        // itself.
        super.onCreate(savedInstanceState, R.layout.activity_certificatesfieldsdynamic);
    }

    @Override
    protected void initViews() {
        if (getIntent().hasExtra("TITLE")) {
            String title = getIntent().getStringExtra("TITLE");
            setHeaderCustomActionBar(title);
        }
        // The type id is sent with every request this screen makes: the field fetch, the dropdown
        // refetch, the upload and the submit.
        if (getIntent().hasExtra("CERTIFICATETYPEID")) {
            certificatetypeid = getIntent().getStringExtra("CERTIFICATETYPEID");

        }
        if (getIntent().hasExtra("POSITION")) {
            selectedCertificatePosition = getIntent().getIntExtra("POSITION", -1);
        }
        rv_surveys_dynamic = findViewById(R.id.rv_surveys_dynamic);
        ll_empty = findViewById(R.id.ll_empty);
        tv_submit = findViewById(R.id.tv_submit);
        rl_parent = findViewById(R.id.rl_parent);

        LinearLayoutManager layoutManager = new LinearLayoutManager(CertificateTypeDynamicActivity.this);
        rv_surveys_dynamic.setLayoutManager(layoutManager);
        rv_surveys_dynamic.setItemAnimator(new DefaultItemAnimator());

        // The adapter is built over the questions list, which starts empty and is filled when the
        // first fields reply arrives.
        flexiAdapter = new VedangDynamicFieldAdapter(this, questions);
        rv_surveys_dynamic.setAdapter(flexiAdapter);
        ViewCompat.setNestedScrollingEnabled(rv_surveys_dynamic, false);
        // On a dropdown choice, the questions named by any field's remove ids are dropped, then
        // the fields for the chosen id are fetched and appended; position is not used here.
        flexiAdapter.setOnDropDownClickListener(new DynamicDropDownCallback() {
            @Override
            public void onDropDownCallback(Integer id, Integer position) {
                fieldsdynamic = "2";
                // Collect every question id that a field asks to remove, then drop those questions
                List<String> deletedId = new ArrayList<String>();
                for (int i = 0; i < questions.size(); i++) {
                    for (int j = 0; j < questions.get(i).getRemoveQuestionId().size(); j++) {
                        if (!deletedId.contains(questions.get(i).getRemoveQuestionId().get(j))) {
                            deletedId.add(questions.get(i).getRemoveQuestionId().get(j));
                        }
                    }
                }
                // Removal by index with i-- so the element that shifts into slot i is checked too;
                // removing index 2 of 5 moves the old index 3 into slot 2, which the next pass
                // then reads.
                for (int i = 0; i < questions.size(); i++) {
                    // Remove ids are held as strings, so each question id is converted with
                    // String.valueOf before the lookup.
                    if (deletedId.contains(String.valueOf(questions.get(i).getQuestionId()))) {
                        questions.remove(i);
                        i--;
                    }
                }
                deletedId.clear();
                // Sent after the removal so the reply's fields are appended to the trimmed list
                // rather than to the old one.
                calladdfields(id);
            }


        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation stops at the first failing question and shows a single alert for it.
                boolean isValid = true;
                for (int i = 0; i < questions.size(); i++) {
                    // An answer may be a String or a List; an empty string gives "" and an empty
                    // list gives "[]", so both count as unanswered below.
                    String answer = questions.get(i).getAnswer().toString();
                    String field = questions.get(i).getTitle();
                    String type = questions.get(i).getType();
                    // A mandatory empty answer of a type in neither group below passes validation.
                    if ((answer.equals("") || answer.equals("[]")) && questions.get(i).getMandatory() == 1) {
                        // Types answered by picking, capturing or choosing get the "please select"
                        // message; the typed-input types in the next branch get the "is mandatory"
                        // message.
                        if (type.equals("image") || type.equals("multiple_image") || type.equals("barcode") || type.equals("rating") ||
                                type.equals("gps") || type.equals("gps_without_address") ||
                                type.equals("date") || type.equals("time") || type.equals("datetime") || type.equals("date_time") ||
                                type.equals("fromtodate") || type.equals("fromtotime") || type.equals("fromtodatetime") ||
                                type.equals("radio") || type.equals("checkbox") || type.equals("drop_down_single") || type.equals("dropdown")) {
                            isValid = false;
                            String msg = String.format(getString(R.string.please_select_alert), field);
                            commonHepAlert(msg);
                            break;
                        } else if (type.equals("alpha_number") || type.equals("email") ||
                                type.equals("number") || type.equals("text_area") ||
                                type.equals("text") || type.equals("editable_text") ||
                                type.equals("text_char") || type.equals("decimal_number") ||
                                type.equals("amount")) {
                            isValid = false;
                            String msg = String.format(getString(R.string.is_mandatory), field);
                            commonHepAlert(msg);
                            break;
                        }
                    } else if (type.equals("number") && !answer.equals("")) {
                        if (!(answer.length() == 10)) {
                            String msg = String.format("Please enter vaild phone number");
                            commonHepAlert(msg);
                            isValid = false;
                            break;
                        }

                    }
                }

                if (isValid) {
                    // The payload is keyed by each question's field name.
                    JSONObject object = new JSONObject();
                    for (int i = 0; i < questions.size(); i++) {
                        try {
                            // List answers become a JSONArray, and entries equal to "EMPTY" are
                            // left out.
                            if (questions.get(i).getAnswer() instanceof List) {
                                List mylist = (List) questions.get(i).getAnswer();
                                JSONArray array = new JSONArray();
                                for (int j = 0; j < mylist.size(); j++) {
                                    if (!((String) mylist.get(j)).equals("EMPTY")) {
                                        // A fromtotime entry keeps only its time, so the text
                                        // yyyy-MM-dd 09:15:00 is sent as 09:15:00. When the text
                                        // doesn't match sdf_date_time, java.text.ParseException is
                                        // caught and that entry is not added to the array.
                                        if (questions.get(i).getType().equals("fromtotime")) {
                                            try {
                                                java.util.Date date = sdf_date_time.parse((String) mylist.get(j));
                                                String time = sdf_time.format(date);
                                                array.put(time);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                                array.put(mylist.get(j));
                                            } catch (java.text.ParseException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            array.put(mylist.get(j));
                                        }
                                    }
                                }
                                object.put(questions.get(i).getFieldName(), array);
                            } else {
                                object.put(questions.get(i).getFieldName(), questions.get(i).getAnswer());
                            }
                            // These two keys are written again on each pass, and put replaces the
                            // earlier value, so each appears once; with no questions neither key
                            // is added.
                            object.put("certificate_type_id", certificatetypeid);
                            object.put("is_employee_uploaded", "1");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callPostData("api/ohs/submit_login_time_certificates", object, true, false);
                }
            }
        });
        callcertificatefields(certificatetypeid);
    }

    /**
     * Asks for the fields that belong to the chosen issuer; the reply goes to the same
     * get_certificate_fields case as the first load, but by then fieldsdynamic is "2".
     */
    private void calladdfields(Integer id) {
        JSONObject object = new JSONObject();
        try {
            object.put("certificate_type_id", certificatetypeid);
            object.put("issued_by_id", id);

        } catch (JSONException
                e) {
            e.printStackTrace();
        }
        callPostData("api/ohs/get_certificate_fields", object, true, false);
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onSuccessResponse(String action, String json) {
        switch (action) {
            // A null parse result and a false status both lead to successNoAlert.
            case "api/ohs/get_certificate_fields": {
                Certificatefields certificatefields = NativeUtils.jsonToPojoParser(json, Certificatefields.class);
                if (certificatefields != null) {
                    if (certificatefields.getStatus()) {
                        rl_parent.setVisibility(View.VISIBLE);
                        // The list is cleared only on the first load, so fields added after a
                        // dropdown choice are appended to the remaining ones.
                        if (fieldsdynamic.equals("1")) {
                            questions.clear();
                        }
                        questions.addAll(certificatefields.getMfields());
                        flexiAdapter.notifyDataSetChanged();
                        // ll_empty is shown only when no fields remain after the update.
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
                SuccessResult result = new Gson().fromJson(NativeUtils.getJsonReader(json), SuccessResult.class);
                if (result != null) {
                    if (result.getStatus()) {
                        // Needs a chosen position and a non-empty list, since the index was
                        // recorded before the picker opened.
                        if (selectedUploadPosition >= 0 && questions.size() > 0) {
                            // Single-file types (image, image_with_gallery, image_with_camera,
                            // signature, audio) have their answer replaced by the returned
                            // attachment; every other type gets it added to a list.
                            if (questions.get(selectedUploadPosition).getType().equals("image") ||
                                    questions.get(selectedUploadPosition).getType().equals("image_with_gallery") ||
                                    questions.get(selectedUploadPosition).getType().equals("image_with_camera") ||
                                    questions.get(selectedUploadPosition).getType().equals("signature") ||
                                    questions.get(selectedUploadPosition).getType().equals("audio")) {
                                questions.get(selectedUploadPosition).setAnswer(result.getAttachments());
                            } else {
                                List<String> list = new ArrayList<>();
                                // An empty-string answer starts a new list; otherwise the existing
                                // answer is cast to List<String> and extended in place.
                                if (!questions.get(selectedUploadPosition).getAnswer().toString().equals("")) {
                                    list = (List<String>) questions.get(selectedUploadPosition).getAnswer();
                                }
                                list.add(result.getAttachments());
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

            case "api/ohs/submit_login_time_certificates": {
                // A successful submit returns RESULT_OK with POSITION to the caller and closes
                // this screen.
                Certificatefields certificatefields = NativeUtils.jsonToPojoParser(json, Certificatefields.class);
                if (certificatefields != null) {
                    if (certificatefields.getStatus()) {
                        Intent intent = new Intent();
                        intent.putExtra("POSITION", selectedCertificatePosition);
                        setResult(RESULT_OK, intent);
                        finish();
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
    public void onFailureResponse(String action, String json) {

    }

    @Override
    public void onRequestPermissionsResult(boolean permissionGranted, int requestCode) {
        switch (requestCode) {
            // callIntentPicker asks for this request code. Gallery-only picks from the gallery;
            // the other branches open the camera directly.
            case INTENT_PERMISSION_UPLOAD:
                if (permissionGranted) {
                    if (LanvitiaSessionManager.TYPE_ATTACHMENT_CAMERA_ONLY) {
                        CropImage.startDirectCamera(this);
                    } else if (LanvitiaSessionManager.TYPE_ATTACHMENT_GALLERY_ONLY) {
                        CropImage.startPickOnlyImageFromGallery(this);
                    } else {
                        CropImage.startDirectCamera(this);
                    }
                }
                break;
        }
    }

    /**
     * The position is recorded before the permission request because the upload reply later uses
     * it to find the question.
     */
    public void callIntentPicker(int position) {
        selectedUploadPosition = position;
        checkPermission(INTENT_PERMISSION_UPLOAD, uploadPermission);
    }

    /**
     * Replaces the question's answer with the list the caller passes in and redraws; it also moves
     * selectedUploadPosition to that question.
     */
    public void removeAttachmentView(int position, List<String> updatedlist) {
        selectedUploadPosition = position;
        questions.get(selectedUploadPosition).setAnswer(updatedlist);
        if (flexiAdapter != null) {
            flexiAdapter.notifyDataSetChanged();
        }

    }

    /**
     * First fetch for the type, without an issuer id; the reply replaces the list because
     * fieldsdynamic is still "1".
     */
    private void callcertificatefields(String certificateTypeId) {
        JSONObject object = new JSONObject();
        try {
            object.put("certificate_type_id", certificateTypeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/ohs/get_certificate_fields", object, true, false);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Handles the picker result: images go to the cropper, PDFs are uploaded straight away
        // when allowed and small enough, and anything else is refused.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE &&
                resultCode == RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(this, intent);
            if (imageUri != null) {
                // PDFs are accepted only for a question whose pdf flag is 1.
                boolean isPDFSelected = false;
                if (selectedUploadPosition >= 0 && questions.size() > 0) {
                    if (questions.get(selectedUploadPosition).getPdfFlag() == 1) {
                        isPDFSelected = true;
                    }
                }
                // For a file: URI a null or non-image, non-PDF type ends with the "not supported"
                // alert.
                if ("file".equalsIgnoreCase(imageUri.getScheme())) {
                    String mimeType = ImageUtils.getMimeType(this, imageUri);
                    if (mimeType != null && mimeType.contains("image")) {
                        CropImage.activity(imageUri)
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .setInitialCropWindowPaddingRatio(0)
                                .setMultiTouchEnabled(true)
                                .start(this);
                    } else {
                        if (isPDFSelected && mimeType != null && mimeType.contains("pdf")) {
                            File original = ImageUtils.convertUriToFile(imageUri);
                            if (original.exists()) {
                                long fileLength = ImageUtils.getFileLengthInKb(original);
                                // File-scheme PDFs are capped at 2048 KB, which is 2 MB.
                                // Content-scheme PDFs below get the same size check.
                                if (fileLength <= 2048) {
                                    uploadFile(original.getAbsolutePath());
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
                    // For a content: URI with an unknown type nothing happens and no alert is
                    // shown.
                    if (mimeType != null) {
                        if (mimeType.contains("image")) {
                            CropImage.activity(imageUri)
                                    .setGuidelines(CropImageView.Guidelines.ON)
                                    .setInitialCropWindowPaddingRatio(0)
                                    .setMultiTouchEnabled(true)
                                    .start(this);
                        } else {
                            if (isPDFSelected && mimeType.contains("pdf")) {
                                // The content is first copied to the cropper's temp output file,
                                // so a real path is available for the size check and for
                                // uploadFile.
                                Uri croppedUri = CropImage.getTempOutputUri(this);
                                Uri newUri = ImageUtils.convertContentUriToFile(this, imageUri, croppedUri);
                                File original = new File(URI.create(newUri.toString()));
                                if (original.exists()) {
                                    if (ImageUtils.getFileLengthInKb(original) <= 2048) {
                                        uploadFile(original.getAbsolutePath());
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
            CropImage.ActivityResult result = CropImage.getActivityResult(intent);
            if (resultCode == RESULT_OK) {
                NativeUtils.ErrorLog("Cropping", "" + result.getUri().toString());
                File original = new File(URI.create(result.getUri().toString()));
                if (original.exists()) {
                    uploadFile(original.getAbsolutePath());
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                commonHepAlert("Cropping failed: " + result.getError());
            }
        }

    }

    /**
     * Sends the file as the "attachment" part along with the type id; the reply is handled in the
     * upload case, which uses selectedUploadPosition.
     */
    private void uploadFile(String imagePath) {
        JSONObject object = new JSONObject();
        try {
            object.put("certificate_type_id", certificatetypeid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostUpload("api/ohs/upload_certificate_attachment", "attachment", imagePath, object, true);
    }

}
