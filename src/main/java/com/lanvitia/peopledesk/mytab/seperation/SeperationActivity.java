/*
 * Loads a list of separation form fields from the server, shows them in a RecyclerView, collects
 * typed answers, attachments and signatures, validates them and posts them back. The shared fields
 * list is given to SeperationFlexiAdapter once and is only refilled in place. initViews requests
 * "api/seperation", and onSuccessResponse fills fields when that reply arrives. The upload entry
 * points (callIntentPicker, callSignature) record selectedUploadPosition first. The picker, crop
 * and signature results then flow through onActivityResult into uploadFile, and the
 * "api/claim_attachments" reply writes the returned URL into that field. Submit runs
 * subFieldValidation and then validation, which posts "api/save_seperation"; its success dialog
 * finishes the activity.
 */
package com.lanvitia.peopledesk.mytab.seperation;

import android.app.Activity;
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
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.youtab.seperation.SeperationResponce;
import com.lanvitia.peopledesk.mytab.SignatureActivity;
import com.lanvitia.peopledesk.utils.DeviceUtils;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.io.File;
import java.net.URI;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeperationActivity extends LanvitiaBaseActivity {
    /**
     * Request code for SignatureActivity; onActivityResult reads the image path from its "URL"
     * extra.
     */
    public final int INTENT_SIGNATURE = 103;
    /**
     * Used together with sdf_time to cut fromtotime answers down to their time part, so a stored
     * value whose time is 09:30:00 is sent as "09:30:00".
     */
    final SimpleDateFormat sdf_date_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    final SimpleDateFormat sdf_time = new SimpleDateFormat("HH:mm:ss", Locale.US);

    RecyclerView rv_survey_questions;
    LinearLayout ll_empty;

    /**
     * Index into fields that the next upload reply belongs to; -1 means none is chosen yet.
     */
    public int selectedUploadPosition = -1;

    /**
     * The same list object is handed to the adapter, so it is cleared and refilled rather than
     * reassigned, followed by notifyDataSetChanged.
     */
    List<SeperationResponce.Seperation> fields = new ArrayList<>();

    SeperationFlexiAdapter flexiAdapter;
    TextView tv_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_seperation);
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    protected void initViews() {


        // A "TITLE" extra overrides the default header text.
        if (getIntent().hasExtra("TITLE"))
            setHeaderCustomActionBar(getIntent().getStringExtra("TITLE"));
        else
            setHeaderCustomActionBar(getString(R.string.act_seperation));

        rv_survey_questions = (RecyclerView) findViewById(R.id.rv_survey_questions);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        tv_submit = (TextView) findViewById(R.id.tv_submit);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_survey_questions.setLayoutManager(mLayoutManager);
        flexiAdapter = new SeperationFlexiAdapter(this, fields);
        rv_survey_questions.setAdapter(flexiAdapter);
        // Turns off nested scrolling for the list so it does not take part in nested scrolling
        // with an enclosing scroll container.
        ViewCompat.setNestedScrollingEnabled(rv_survey_questions, false);

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // subFieldValidation stops at the first failing field with its own alert, so
                // nothing is posted until every field passes.
                if (subFieldValidation(fields)) {
                    validation();
                }
            }
        });

        callSeparation(true);
    }

    private void callSeparation(boolean showLoader) {
        JSONObject jsonObject = new JSONObject();
        // With the TAKE_SURVEY extra the body is {"take_survey":1}, otherwise an empty object. The
        // same extra decides at the end whether a result is returned to the caller.
        if (getIntent().hasExtra("TAKE_SURVEY")) {
            try {
                jsonObject.put("take_survey", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        callPostData("api/seperation", jsonObject, showLoader, false);
    }

    /*Upload Files or Image*/
    public void callIntentPicker(int position) {
        // The position is stored before the permission request because the upload reply arrives
        // later and reads it to find its field.
        selectedUploadPosition = position;
        // The request code must match the check in onRequestPermissionsResult.
        checkPermission(INTENT_PERMISSION_UPLOAD, uploadPermission);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(this, data);
            if (imageUri != null) {
                boolean hasPdf = false;
                // A PDF is accepted only if the selected field has getPdfFlag() == 1. Otherwise a
                // PDF falls through to the file_not_support alert.
                if (selectedUploadPosition >= 0) {
                    if (fields.size() > 0) {
                        if (fields.get(selectedUploadPosition).getPdfFlag() == 1) {
                            hasPdf = true;
                        }
                    }
                }

                if ("file".equalsIgnoreCase(imageUri.getScheme())) {
                    String str_mime_type = ImageUtils.getMimeType(this, imageUri);
                    // A null MIME type for a file URI becomes "", which ends in the
                    // file_not_support alert.
                    if (str_mime_type == null)
                        str_mime_type = "";
                    // Images are not uploaded yet; the cropper's result returns under
                    // CROP_IMAGE_ACTIVITY_REQUEST_CODE and is uploaded there.
                    if (str_mime_type.contains("image")) {
                        CropImage.activity(imageUri)
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .setInitialCropWindowPaddingRatio(0)
                                .setMultiTouchEnabled(true)
                                .start(this);
                    } else if (hasPdf && str_mime_type.contains("pdf")) {
                        File file = ImageUtils.convertUriToFile(imageUri);
                        if (file.exists()) {
                            // Size limit as measured by getFileLengthInKb: 2048 is uploaded, 2049
                            // shows file_size_alert. A missing file does nothing.
                            if (ImageUtils.getFileLengthInKb(file) <= 2048L) {
                                uploadFile(file.getAbsolutePath());
                            } else {
                                commonHepAlert(getString(R.string.file_size_alert));
                            }
                        }
                    } else {
                        commonHepAlert(getString(R.string.file_not_support));
                    }
                } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
                    String str_mime_type = ImageUtils.getMimeType(this, imageUri);
                    // For a content URI with no MIME type nothing happens and no alert is shown.
                    if (str_mime_type != null) {
                        if (str_mime_type.contains("image")) {
                            CropImage.activity(imageUri)
                                    .setGuidelines(CropImageView.Guidelines.ON)
                                    .setInitialCropWindowPaddingRatio(0)
                                    .setMultiTouchEnabled(true)
                                    .start(this);
                        } else if (hasPdf && str_mime_type.contains("pdf")) {
                            // The content is copied to the cropper's temp output URI, which
                            // URI.create then turns into a File.
                            Uri conetentUri = ImageUtils.convertContentUriToFile(this, imageUri, CropImage.getTempOutputUri(this));
                            File f = new File(URI.create(conetentUri.toString()));
                            if (f.exists()) {
                                if (ImageUtils.getFileLengthInKb(f) <= 2048L) {
                                    uploadFile(f.getAbsolutePath());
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

        /*Upload Cropped Image from gallery and Camera*/
        else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                NativeUtils.ErrorLog("Cropping", "" + result.getUri().toString());
                // URI.create plus new File(URI) require the cropped result to be a file: URI.
                File f = new File(URI.create(result.getUri().toString()));
                if (f.exists())
                    uploadFile(f.getAbsolutePath());
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // A crop error shows its message; a cancelled crop does nothing.
                commonHepAlert("Cropping failed: " + result.getError());
            }
        }

        else if (requestCode == INTENT_SIGNATURE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // A result without the "URL" extra, or with a path that does not exist,
                    // uploads nothing.
                    String imagePath = data.getStringExtra("URL");
                    if (imagePath != null) {
                        NativeUtils.ErrorLog("Cropping", "" + imagePath);
                        File f = new File(imagePath);
                        if (f.exists())
                            uploadFile(f.getAbsolutePath());
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /*After Permission*/
    @Override
    public void onRequestPermissionsResult(boolean isGranted, int requestCode) {
        // A denied permission leaves the picker closed, and no alert is shown here.
        if (requestCode == INTENT_PERMISSION_UPLOAD && isGranted)
            CropImage.startPickImageActivity(this);
    }

    private void uploadFile(String filePath) {
        // The file is sent under the form name "attachment" with an empty JSON body; the reply is
        // handled under "api/claim_attachments".
        callPostUpload("api/claim_attachments", "attachment", filePath, new JSONObject(), true);
    }

    /**
     * Replaces the field's answer with the already reduced URL list. Also records the position so
     * a later upload reply targets this field.
     */
    public void removeAttachmentView(int position, List<String> urlList) {
        selectedUploadPosition = position;
        fields.get(position).setAnswer(urlList);
        if (flexiAdapter != null)
            flexiAdapter.notifyDataSetChanged();
    }

    public void callSignature(int position) {
        selectedUploadPosition = position;
        startActivityForResult(new Intent(SeperationActivity.this, SignatureActivity.class), INTENT_SIGNATURE);
    }

    /**
     * Builds one entry per field holding field_id, field_name (filled from the field type) and
     * field_answer, wrapped as {"seperation":[...]}. The sub-fields of each selected dropdown
     * option are added as extra flat entries right after their parent. For example, a dropdown
     * whose chosen option has two sub-fields adds three entries.
     */
    private void validation() {

        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < fields.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("field_id", fields.get(i).getFieldId());
                jsonObject.put("field_name", fields.get(i).getFieldType());

                // List answers drop "EMPTY" placeholders. fromtotime values that fail to parse are
                // left out, with only a stack trace printed.
                if (fields.get(i).getAnswer() instanceof List) {
                    List<String> stringList = new ArrayList<>();
                    stringList = (List<String>) fields.get(i).getAnswer();
                    JSONArray jsonArray1 = new JSONArray();
                    for (int j = 0; j < stringList.size(); j++) {
                        if (!stringList.get(j).toString().equals("EMPTY")) {
                            if (fields.get(i).getFieldType().equals("fromtotime")) {
                                try {
                                    jsonArray1.put(sdf_time.format(sdf_date_time.parse(stringList.get(j).toString())));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                jsonArray1.put(stringList.get(j));
                            }
                        }
                    }
                    jsonObject.put("field_answer", jsonArray1);
                } else {
                    // Non-list answers are sent exactly as stored.
                    jsonObject.put("field_answer", fields.get(i).getAnswer());
                }

                jsonArray.put(jsonObject);

                if (fields.get(i).getFieldType().equals("dropdown")) {
                    List<ListDialogResponse> dialogResponseList = new ArrayList<>();
                    dialogResponseList.addAll(fields.get(i).getValues());
                    for (int j = 0; j < dialogResponseList.size(); j++) {
                        // Only options whose getSelected() is "1" add sub-field entries. Those
                        // sub-field answers are sent raw, without EMPTY filtering or time
                        // reformatting.
                        if (dialogResponseList.get(j).getSelected().equals("1")) {
                            if (dialogResponseList.get(j).getFieldAnswer().size() > 0) {
                                for (int k = 0; k < dialogResponseList.get(j).getFieldAnswer().size(); k++) {
                                    JSONObject jsonObject_field_answer = new JSONObject();
                                    jsonObject_field_answer.put("field_id", dialogResponseList.get(j).getFieldAnswer().get(k).getFieldId());
                                    jsonObject_field_answer.put("field_name", dialogResponseList.get(j).getFieldAnswer().get(k).getFieldType());
                                    jsonObject_field_answer.put("field_answer", dialogResponseList.get(j).getFieldAnswer().get(k).getAnswer());
                                    jsonArray.put(jsonObject_field_answer);
                                }
                            }
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONObject jsonObjectMain = new JSONObject();
        try {
            jsonObjectMain.put("seperation", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NativeUtils.ErrorLog("jsonObject", jsonObjectMain.toString());
        // The reply is handled under "api/save_seperation" in onSuccessResponse.
        callPostData("api/save_seperation", jsonObjectMain, true, false);
    }


    /**
     * Checks fields in list order and returns false at the first failure, showing an alert for
     * known types. Each field has at most one rule applied, the first matching branch. So an email
     * that is both too short and malformed gets only the minimum-length alert. getAnswer() must
     * not be null.
     */
    private boolean subFieldValidation(List<SeperationResponce.Seperation> fieldList) {
        for (int i = 0; i < fieldList.size(); i++) {
            String str_field_answer = fieldList.get(i).getAnswer().toString();
            String str_field_label = fieldList.get(i).getFieldLabel();
            String str_filed_nametag = fieldList.get(i).getFieldType();
            String str_filed_min = fieldList.get(i).getMin();

            // An empty list prints as "[]", not "", so list answers need the explicit isEmpty
            // check.
            if ((str_field_answer.equals("") || (fieldList.get(i).getAnswer() instanceof List && ((List<?>) fieldList.get(i).getAnswer()).isEmpty())) && fieldList.get(i).getFieldMandatory() == 1) {
                if (str_filed_nametag.equals("rating") || str_filed_nametag.equals("date") || str_filed_nametag.equals("dropdown")) {
                    commonHepAlert(String.format(getString(R.string.please_select_alert), str_field_label));
                    return false;
                } else if (str_filed_nametag.equals("alpha_number") || str_filed_nametag.equals("email") || str_filed_nametag.equals("number") || str_filed_nametag.equals("text") || str_filed_nametag.equals("text_char") || str_filed_nametag.equals("decimal_number")) {
                    commonHepAlert(String.format(getString(R.string.is_mandatory), str_field_label));
                    return false;
                } else if (str_filed_nametag.equals("image") || str_filed_nametag.equals("attachment")) {
                    commonHepAlert(getString(R.string.please_add_files));
                    return false;
                } else if (str_filed_nametag.equals("signature")) {
                    commonHepAlert(getString(R.string.please_add_signature));
                    return false;
                }
                // An empty mandatory answer of any other type also fails, without an alert
                return false;
            } else if (str_filed_nametag.equals("rating") && str_field_answer.equals("0")) {
                commonHepAlert(String.format(getString(R.string.please_select_alert), str_field_label));
                return false;
            } else if ((str_filed_nametag.equals("alpha_number") || str_filed_nametag.equals("email") || str_filed_nametag.equals("number") || str_filed_nametag.equals("text") || str_filed_nametag.equals("text_char") || str_filed_nametag.equals("decimal_number"))
                    && !str_field_answer.equals("") && !str_filed_min.equals("") && str_field_answer.length() < Integer.parseInt(str_filed_min)) {
                commonHepAlert(String.format(getString(R.string.minimum_char_alert), str_field_label, str_filed_min));
                return false;
            } else if (str_filed_nametag.equals("email") && !str_field_answer.equals("") && !DeviceUtils.isValidEmail(str_field_answer)) {
                commonHepAlert(getString(R.string.act_edit_profile_email_id_valid_alert));
                return false;
            } else if (str_filed_nametag.equals("dropdown") && fieldList.get(i).getFieldMandatory() == 1) {
                if (!checkSubFields(fieldList, i)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Only the first option with getSelected() "1" is checked. Its sub-fields go back through
     * subFieldValidation, and no selection or no sub-fields counts as valid.
     */
    private boolean checkSubFields(List<SeperationResponce.Seperation> fieldList, int position) {
        List<ListDialogResponse> dialogResponseList = new ArrayList<>();
        dialogResponseList.addAll(fieldList.get(position).getValues());
        for (int j = 0; j < dialogResponseList.size(); j++) {
            if (dialogResponseList.get(j).getSelected().equals("1")) {
                if (dialogResponseList.get(j).getFieldAnswer().size() > 0) {
                    return subFieldValidation(dialogResponseList.get(j).getFieldAnswer());
                } else {
                    return true;
                }
            }
        }
        return true;
    }

    @Override
    public void onSuccessResponse(String url, String response) {
        switch (url) {
            case "api/seperation":
                // A null parse result or a status other than 1 goes to NativeUtils.successNoAlert
                // and leaves fields untouched.
                SeperationResponce seperationResponce = new Gson().fromJson(NativeUtils.getJsonReader(response), SeperationResponce.class);
                if (seperationResponce != null) {
                    if (seperationResponce.getStatus() == 1) {
                        fields.clear();
                        fields.addAll(seperationResponce.getSeperations());

                        if (fields.size() > 0) {
                            rv_survey_questions.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                            tv_submit.setVisibility(View.VISIBLE);
                        } else {
                            rv_survey_questions.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                            // The submit button stays visible even when the list is empty and
                            // ll_empty is shown.
                            tv_submit.setVisibility(View.VISIBLE);
                        }

                        if (flexiAdapter != null)
                            flexiAdapter.notifyDataSetChanged();

                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            case "api/claim_attachments":
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        // Both checks are needed because the reply is matched to its field only
                        // through selectedUploadPosition.
                        if (selectedUploadPosition >= 0) {
                            if (fields.size() > 0) {
                                // Image and signature fields hold a single URL, which is replaced.
                                // Other fields collect a list, so an attachment field holding two
                                // URLs gets a third appended.
                                if (!fields.get(selectedUploadPosition).getFieldType().equals("image") && !fields.get(selectedUploadPosition).getFieldType().equals("signature")) {
                                    List<String> list = new ArrayList<>();
                                    if (!fields.get(selectedUploadPosition).getAnswer().toString().equals("")) {
                                        // A non-empty answer here is taken to be a List<String>
                                        // and is added to in place.
                                        list = (List<String>) fields.get(selectedUploadPosition).getAnswer();
                                    }
                                    list.add(successResult.getAttachments());
                                    fields.get(selectedUploadPosition).setAnswer(list);
                                } else {
                                    fields.get(selectedUploadPosition).setAnswer(successResult.getAttachments());
                                }

                                if (flexiAdapter != null)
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

            case "api/save_seperation":
                SuccessResult successResultSeperation = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResultSeperation != null) {
                    if (successResultSeperation.getStatus()) {
                        // The title is drawn in "#3d85f9". Pressing the button returns RESULT_OK
                        // when the TAKE_SURVEY extra is present, or otherwise sets
                        // dashboardUpdateFlag; finish runs in both cases.
                        new SeperationAlertDialog(this, successResultSeperation.getTitle(), successResultSeperation.getMessage(), "#3d85f9", new DialogCallBackClickListener() {
                            @Override
                            public void onSelect(DialogInterface dialog, int position) {
                                if (getIntent().hasExtra("TAKE_SURVEY")) {
                                    Intent returnIntent = new Intent();
                                    setResult(Activity.RESULT_OK, returnIntent);
                                } else {
                                    dialog.cancel();
                                    LanvitiaSessionManager.dashboardUpdateFlag = true;
                                }
                                finish();
                            }
                        }).show();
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
