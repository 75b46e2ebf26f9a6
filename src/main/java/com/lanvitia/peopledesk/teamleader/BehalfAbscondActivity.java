/*
 * Lets a team leader file an abscond request for another employee, who is passed in as the
 * EMP_DETAILS extra. initViews binds the views, wires a SeperationFlexiAdapter to the shared
 * fields list, fills the employee header and requests the form definition; onSuccessResponse then
 * refills fields and notifies the adapter. The submit button runs subFieldValidation, and only if
 * that passes does validation build and post the request. File, image and signature answers arrive
 * through onActivityResult and are sent with uploadFile. The returned path is then written into
 * the field at selectedUploadPosition.
 */
package com.lanvitia.peopledesk.teamleader;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.lanvitia.peopledesk.teamleader.approval.abscond.AbscondDetailResponse;
import com.lanvitia.peopledesk.models.tl_activitys.OnBehalfEmpListResponse;
import com.lanvitia.peopledesk.models.youtab.seperation.SeperationResponce;
import com.lanvitia.peopledesk.mytab.seperation.SeperationFlexiAdapter;
import com.lanvitia.peopledesk.utils.DeviceUtils;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.io.File;
import java.net.URI;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BehalfAbscondActivity extends LanvitiaBaseActivity {

    RecyclerView rv_abscond_list;
    LinearLayout ll_parent, ll_empty;
    TextView tv_name, tv_employee_id, tv_submit;
    ImageView iv_profile_pic;
    OnBehalfEmpListResponse.EmployeeList empDetails;
    /**
     * Shared with flexiAdapter. It is only cleared and refilled in place, never reassigned, so the
     * adapter keeps seeing the same list object.
     */
    List<SeperationResponce.Seperation> fields = new ArrayList<>();
    SeperationFlexiAdapter flexiAdapter;
    /**
     * Request code for the signature screen; its result must carry the saved image path in the URL
     * extra.
     */
    public final int INTENT_SIGNATURE = 103;
    /**
     * Index into fields of the field a pending upload belongs to. With -1, an upload result is not
     * stored in any field.
     */
    public int selectedUploadPosition = -1;
    /**
     * sdf_date_time reads time-range answers and sdf_time keeps only their clock part for
     * submission; sdf compares picked dates by day alone.
     */
    final SimpleDateFormat sdf_time = new SimpleDateFormat("HH:mm:ss", Locale.US);
    final SimpleDateFormat sdf_date_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Filled from the form response. Until then they stay empty, so the date check in the picker
     * callback fails to parse and shows nothing.
     */
    String attendanceStartDate = "", alertMessage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_behalf_abscond);
    }


    @Override
    protected void initViews() {
        // The extra must be present and hold an EmployeeList, since setData and both API calls
        // dereference empDetails without a check.
        empDetails = (OnBehalfEmpListResponse.EmployeeList) getIntent().getSerializableExtra("EMP_DETAILS");
        rv_abscond_list = (RecyclerView) findViewById(R.id.rv_abscond_list);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        iv_profile_pic = (ImageView) findViewById(R.id.iv_profile_pic);
        ll_parent = (LinearLayout) findViewById(R.id.ll_parent);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        tv_employee_id = (TextView) findViewById(R.id.tv_employee_id);

        LinearLayoutManager llm = new LinearLayoutManager(BehalfAbscondActivity.this);
        rv_abscond_list.setLayoutManager(llm);
        // The lambda is the date-picked callback; its month must be zero-based, since it goes
        // straight into Calendar.set.
        flexiAdapter = new SeperationFlexiAdapter(BehalfAbscondActivity.this, fields, true,
                (year, month, dayOfMonth) -> {

                    // The picked day is formatted and reparsed with sdf so both dates lose their
                    // time of day. If the picked day falls before attendanceStartDate,
                    // alertMessage is shown. An empty or malformed start date only prints a
                    // ParseException.
                    Calendar cal = Calendar.getInstance();
                    cal.set(year, month, dayOfMonth);
                    String dateLeave = sdf.format(cal.getTime());
                    try {
                        Date date = sdf.parse(dateLeave);
                        Date date1 = sdf.parse(attendanceStartDate);
                        if (date.before(date1)) {
                            commonHepAlert(alertMessage);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                });
        rv_abscond_list.setAdapter(flexiAdapter);

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is built and posted only after every field passes
                // subFieldValidation, which stops at the first failing field.
                if (!subFieldValidation(fields)) return;
                validation();
            }
        });

        // setData fills the header from the intent extra right away, while the form itself arrives
        // later through onSuccessResponse.
        setData();

        callEmployeeDetails();
    }

    /**
     * Set data to views
     */
    private void setData() {
        tv_name.setText(empDetails.getEmployeeName());
        tv_employee_id.setText(empDetails.getEmployeeId());
        // getProfilePicture must not be null; an empty string selects the bundled placeholder
        // instead of loading a remote image.
        if (empDetails.getProfilePicture().equals("")) {
            iv_profile_pic.setImageResource(R.drawable.profile_dummy);
        } else {
            ImageUtils.loadImage(BehalfAbscondActivity.this, iv_profile_pic, empDetails.getProfilePicture(), false, false);
        }
    }

    /***
     * This Method is used to call pre data for the particular employee
     */
    private void callEmployeeDetails() {
        JSONObject params = new JSONObject();
        try {
            // Sends the employee's internal id from getId, not the displayed getEmployeeId value,
            // as emp_id.
            params.put("emp_id", empDetails.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The reply is handled under the same API name in onSuccessResponse.
        callPostData("api/apply_abscond_data", params, true, false);
    }

    /**
     * Checks fields in list order and returns false at the first one that fails, after at most one
     * alert. Answers are compared through toString. Whenever min is non-empty it must hold a
     * decimal integer, or Integer.parseInt throws. For a text field with min "5", the answer "abc"
     * has length 3 and fails with the minimum-length alert.
     */
    private boolean subFieldValidation(List<SeperationResponce.Seperation> fields) {
        String msg = "";
        for (int i = 0; i < fields.size(); i++) {
            String value = fields.get(i).getAnswer().toString();
            String fieldLabel = fields.get(i).getFieldLabel();
            String fieldType = fields.get(i).getFieldType();
            String min = fields.get(i).getMin();
            // An empty mandatory answer is checked first. Rating, date and dropdown fields ask the
            // user to select, typed inputs say the field is mandatory, and file and signature
            // types ask for an upload.
            if (value.equals("") && fields.get(i).getFieldMandatory() == 1) {
                if (fieldType.equals("rating") || fieldType.equals("date") || fieldType.equals("dropdown")) {
                    msg = String.format(getString(R.string.please_select_alert), fieldLabel);
                    commonHepAlert(msg);
                    return false;
                } else if (fieldType.equals("alpha_number")) {
                    msg = String.format(getString(R.string.is_mandatory), fieldLabel);
                    commonHepAlert(msg);
                    return false;
                } else if (fieldType.equals("email")) {
                    msg = String.format(getString(R.string.is_mandatory), fieldLabel);
                    commonHepAlert(msg);
                    return false;
                } else if (fieldType.equals("number")) {
                    msg = String.format(getString(R.string.is_mandatory), fieldLabel);
                    commonHepAlert(msg);
                    return false;
                } else if (fieldType.equals("text")) {
                    msg = String.format(getString(R.string.is_mandatory), fieldLabel);
                    commonHepAlert(msg);
                    return false;
                } else if (fieldType.equals("text_char")) {
                    msg = String.format(getString(R.string.is_mandatory), fieldLabel);
                    commonHepAlert(msg);
                    return false;
                } else if (fieldType.equals("decimal_number")) {
                    msg = String.format(getString(R.string.is_mandatory), fieldLabel);
                    commonHepAlert(msg);
                    return false;
                } else if (fieldType.equals("image")) {
                    msg = getString(R.string.please_add_files);
                    commonHepAlert(msg);
                    return false;
                } else if (fieldType.equals("attachment")) {
                    msg = getString(R.string.please_add_files);
                    commonHepAlert(msg);
                    return false;
                } else if (fieldType.equals("signature")) {
                    msg = getString(R.string.please_add_signature);
                    commonHepAlert(msg);
                    return false;
                }
                // Any other empty mandatory field fails without an alert
                return false;

            } else if (fieldType.equals("rating") && value.equals("0")) {
                msg = String.format(getString(R.string.please_select_alert), fieldLabel);
                commonHepAlert(msg);
                return false;
            } else if (fieldType.equals("alpha_number") && !min.equals("") && value.length() < Integer.parseInt(min)) {
                msg = String.format(getString(R.string.minimum_char_alert), fieldLabel, min);
                commonHepAlert(msg);
                return false;
            } else if (fieldType.equals("email") && !min.equals("") && value.length() < Integer.parseInt(min)) {
                msg = String.format(getString(R.string.minimum_char_alert), fieldLabel, min);
                commonHepAlert(msg);
                return false;
            } else if (fieldType.equals("email") && !value.equals("") && !DeviceUtils.isValidEmail(value)) {
                msg = getString(R.string.act_edit_profile_email_id_valid_alert);
                commonHepAlert(msg);
                return false;
            } else if (fieldType.equals("number") && !min.equals("") && value.length() < Integer.parseInt(min)) {
                msg = String.format(getString(R.string.minimum_char_alert), fieldLabel, min);
                commonHepAlert(msg);
                return false;
            } else if (fieldType.equals("text") && !min.equals("") && value.length() < Integer.parseInt(min)) {
                msg = String.format(getString(R.string.minimum_char_alert), fieldLabel, min);
                commonHepAlert(msg);
                return false;
            } else if (fieldType.equals("text_char") && !min.equals("") && value.length() < Integer.parseInt(min)) {
                msg = String.format(getString(R.string.minimum_char_alert), fieldLabel, min);
                commonHepAlert(msg);
                return false;
            } else if (fieldType.equals("decimal_number") && !min.equals("") && value.length() < Integer.parseInt(min)) {
                msg = String.format(getString(R.string.minimum_char_alert), fieldLabel, min);
                commonHepAlert(msg);
                return false;
            } else if (fieldType.equals("dropdown") && fields.get(i).getFieldMandatory() == 1 && value.equals("")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the abscond request from the field answers and submits it
     */
    private void validation() {
        // Each field becomes one object with field_id, field_name and field_answer, in field
        // order. It is followed by objects for the sub-fields of any selected dropdown option.
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < fields.size(); i++) {
            JSONObject jsonOject = new JSONObject();
            try {
                jsonOject.put("field_id", fields.get(i).getFieldId());

                jsonOject.put("field_name", fields.get(i).getFieldName());
                // List answers are sent as a JSON array without their "EMPTY" placeholders. For
                // fromtotime fields, each entry is parsed as a full date-time and only the clock
                // part is sent. An entry ending in 14:05:00 is sent as "14:05:00", and an entry
                // that fails to parse is left out.
                if (fields.get(i).getAnswer() instanceof List) {
                    List<String> selected_values = new ArrayList<>();
                    selected_values = (List<String>) fields.get(i).getAnswer();
                    JSONArray stringArray = new JSONArray();
                    for (int k = 0; k < selected_values.size(); k++) {
                        if (!selected_values.get(k).toString().equals("EMPTY")) {
                            if(fields.get(i).getFieldType().equals("fromtotime")) {
                                try {
                                    Date date = sdf_date_time.parse(selected_values.get(k).toString());
                                    String time = sdf_time.format(date);
                                    stringArray.put(time);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            else
                                stringArray.put(selected_values.get(k));
                        }
                    }
                    jsonOject.put("field_answer", stringArray);
                } else {
                    // Any other answer object is put as it is, so a string answer stays a plain
                    // string in the request.
                    jsonOject.put("field_answer", fields.get(i).getAnswer());
                }
                jsonArray.put(jsonOject);

                JSONObject ch_jsonOject = new JSONObject();
                // For a dropdown, each option whose selected flag is "1" adds its own answer list
                // as extra top-level entries after the parent. Their field_name carries the
                // sub-field's type, not its name.
                if (fields.get(i).getFieldType().equals("dropdown")) {
                    List<ListDialogResponse> list = new ArrayList<>();
                    list.addAll(fields.get(i).getValues());
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).getSelected().equals("1") && list.get(j).getFieldAnswer().size() > 0) {
                            for (int k = 0; k < list.get(j).getFieldAnswer().size(); k++) {
                                ch_jsonOject = new JSONObject();
                                ch_jsonOject.put("field_id", list.get(j).getFieldAnswer().get(k).getFieldId());
                                ch_jsonOject.put("field_name", list.get(j).getFieldAnswer().get(k).getFieldType());
                                ch_jsonOject.put("field_answer", list.get(j).getFieldAnswer().get(k).getAnswer());
                                jsonArray.put(ch_jsonOject);
                            }
                        }
                    }
                }

            } catch (JSONException e) {
                // A JSONException drops the rest of the current field's entries, and the loop goes
                // on with the next field.
                e.printStackTrace();
            }
        }
        JSONObject params = new JSONObject();
        try {
            params.put("emp_id", empDetails.getId());
            params.put("abscond", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The full request is logged before it is posted; the reply comes back under
        // api/apply_abscond.
        NativeUtils.ErrorLog("jsonObject", params.toString());
        callPostData("api/apply_abscond", params, true, false);
    }

    /**
     * Upload file API
     *
     * @param selectedUris url
     */
    private void uploadFile(String selectedUris) {
        // Every upload goes to the same endpoint, with the file under the attachment key and no
        // extra parameters; the reply is handled under api/claim_attachments.
        callPostUpload("api/claim_attachments", "attachment", selectedUris, new JSONObject(), true);
    }

    @Override
    public void onSuccessResponse(String apiName, String response) {
        switch (apiName) {
            case "api/apply_abscond_data":
                // A true status sets the title and replaces the form with the returned fields. A
                // non-empty result also stores the attendance start date and alert text used by
                // the date check and shows the form, while an empty result shows ll_empty instead.
                // A null body or a false status calls NativeUtils.successNoAlert.
                AbscondDetailResponse exitDetails = new Gson().fromJson(NativeUtils.getJsonReader(response), AbscondDetailResponse.class);
                if (exitDetails != null) {
                    if (exitDetails.getStatus()) {
                        setHeaderCustomActionBar(exitDetails.getTitle());
                        fields.clear();
                        fields.addAll(exitDetails.getResult());
                        if (fields != null && fields.size() > 0) {
                            attendanceStartDate = exitDetails.getAttendanceStartDate();
                            alertMessage = exitDetails.getSalaryAlreadyProcessed();
                            ll_parent.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                            if (flexiAdapter != null) {
                                flexiAdapter.notifyDataSetChanged();
                            }
                        } else {
                            ll_parent.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        }

                    } else {
                        NativeUtils.successNoAlert(BehalfAbscondActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(BehalfAbscondActivity.this);
                }
                break;
            case "api/apply_abscond":
                SuccessResult abscond = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (abscond != null) {
                    if (abscond.getStatus()) {
                        // Only the positive button closes the screen, returning RESULT_OK with an
                        // empty intent; the negative button does nothing.
                        commonHepAlertCallBack(abscond.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                setResult(RESULT_OK, new Intent());
                                finish();
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {

                            }
                        });
                    } else {
                        NativeUtils.successNoAlert(BehalfAbscondActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(BehalfAbscondActivity.this);
                }

                break;
            case "api/claim_attachments":
                SuccessResult attachments = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (attachments != null) {
                    if (attachments.getStatus()) {
                        // The uploaded path is stored in the field at selectedUploadPosition,
                        // which must be a valid index into fields. Image, gallery, camera and
                        // signature fields hold one path, so a new upload replaces the old one.
                        // Other types collect paths in a list, and a new list is started when the
                        // answer is the empty string.
                        if (selectedUploadPosition >= 0) {
                            if (fields.size() > 0) {
                                if (fields.get(selectedUploadPosition).getFieldType().equals("image") ||
                                        fields.get(selectedUploadPosition).getFieldType().equals("image_with_gallery") ||
                                        fields.get(selectedUploadPosition).getFieldType().equals("image_with_camera") ||
                                        fields.get(selectedUploadPosition).getFieldType().equals("signature")) {
                                    fields.get(selectedUploadPosition).setAnswer(attachments.getAttachments());
                                } else {
                                    List<String> stringList = new ArrayList<>();
                                    // Any non-empty answer here must already be a List of strings,
                                    // or the cast fails.
                                    if (!fields.get(selectedUploadPosition).getAnswer().toString().equals(""))
                                        stringList = (List<String>) fields.get(selectedUploadPosition).getAnswer();
                                    stringList.add(attachments.getAttachments());
                                    fields.get(selectedUploadPosition).setAnswer(stringList);
                                }

                                if (flexiAdapter != null) {
                                    flexiAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } else {
                        NativeUtils.successNoAlert(BehalfAbscondActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(BehalfAbscondActivity.this);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Picked files are routed by URI scheme. Images of either scheme go to the cropper and
        // come back under CROP_IMAGE_ACTIVITY_REQUEST_CODE. PDFs are accepted only when the target
        // field's pdf flag is 1, and are uploaded directly.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {

            Uri imageUri = CropImage.getPickImageResultUri(BehalfAbscondActivity.this, data);
            if (null != imageUri) {
                boolean pdfAllow = false;
                // With no field selected, pdfAllow stays false, so only images are accepted.
                if (selectedUploadPosition >= 0 && fields.size() > 0)
                    if (fields.get(selectedUploadPosition).getPdfFlag() == 1) pdfAllow = true;
                if ("file".equalsIgnoreCase(imageUri.getScheme())) {
                    String mimeType = ImageUtils.getMimeType(BehalfAbscondActivity.this, imageUri);
                    if (mimeType != null && mimeType.contains("image")) {
                        CropImage.activity(imageUri)
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .setInitialCropWindowPaddingRatio(0)
                                .setMultiTouchEnabled(true)
                                .start(BehalfAbscondActivity.this);
                    } else if (pdfAllow && mimeType != null && mimeType.contains("pdf")) {
                        File temp_file = ImageUtils.convertUriToFile(imageUri);
                        if (temp_file.exists()) {
                            long file_size = ImageUtils.getFileLengthInKb(temp_file);
                            // getFileLengthInKb is compared with 2048, so a file of 2048 KB passes
                            // and one of 2049 KB gets the size alert.
                            if (file_size <= 2048)  /// 2mb File Size
                                uploadFile(temp_file.getAbsolutePath());
                            else
                                commonHepAlert(getString(R.string.file_size_alert));
                        }
                    } else {
                        commonHepAlert(getString(R.string.file_not_support));
                    }
                } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
                    String mimeType = ImageUtils.getMimeType(BehalfAbscondActivity.this, imageUri);
                    if (mimeType != null) {
                        if (mimeType.contains("image")) {
                            CropImage.activity(imageUri)
                                    .setGuidelines(CropImageView.Guidelines.ON)
                                    .setInitialCropWindowPaddingRatio(0)
                                    .setMultiTouchEnabled(true)
                                    .start(BehalfAbscondActivity.this);
                        } else if (pdfAllow && mimeType.contains("pdf")) {

                            // A content URI is first copied to the cropper's temporary output
                            // file, because uploadFile takes a file path.
                            Uri output = ImageUtils.convertContentUriToFile(BehalfAbscondActivity.this, imageUri, CropImage.getTempOutputUri(BehalfAbscondActivity.this));
                            File temp_file = new File(URI.create(output.toString()));
                            if (temp_file.exists()) {
                                uploadFile(temp_file.getAbsolutePath());
                            }
                        } else {
                            commonHepAlert(getString(R.string.file_not_support));
                        }
                    }
                }
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // A successful crop uploads the cropped file, and a crop error shows its message. Any
            // other result code, such as a cancel, does nothing.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                NativeUtils.ErrorLog("Cropping", "" + result.getUri().toString());
                Uri resultUri = result.getUri();
                File temp_file = new File(URI.create(resultUri.toString()));
                if (temp_file.exists()) {
                    uploadFile(temp_file.getAbsolutePath());
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                commonHepAlert("Cropping failed: " + error);
            }
        } else if (requestCode == INTENT_SIGNATURE) {
            // The signature screen returns its image path in the URL extra, and the file is
            // uploaded only if it exists.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String imagePath = data.getStringExtra("URL");
                    if (imagePath != null) {
                        NativeUtils.ErrorLog("Cropping", "" + imagePath);
                        File temp_file = new File(imagePath);
                        if (temp_file.exists()) {
                            uploadFile(temp_file.getAbsolutePath());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onLocationResponse() {

    }

    /**
     * Failed API calls get no handling here, so the screen stays as it was.
     */
    @Override
    public void onFailureResponse(String apiName, String zError) {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(boolean result, int permission) {

    }
}
