/*
 * Shows one absconding record and lets a team leader either rejoin the employee or start a
 * separation on their behalf. initViews reads the record, its abscond id and its list position
 * from the starting intent, shows the header, and posts api/abscond_details; onSuccessResponse
 * refills the fields list that SeperationFlexiAdapter renders. Approve sets rejoinFlag to 1 and
 * reloads, which reveals submit; submit validates every field, serialises the answers and posts
 * api/update_rejoin. Reject opens BehalfApplySeparationActivity, and either successful path
 * returns RESULT_OK with the list position. Picked images, PDFs, crops and signatures are uploaded
 * through api/claim_attachments and stored in the field at selectedUploadPosition.
 */
package com.lanvitia.peopledesk.teamleader.approval.abscond;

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
import com.lanvitia.peopledesk.models.tl_activitys.OnBehalfEmpListResponse;
import com.lanvitia.peopledesk.models.youtab.seperation.SeperationResponce;
import com.lanvitia.peopledesk.mytab.seperation.SeperationFlexiAdapter;
import com.lanvitia.peopledesk.teamleader.behalf.BehalfApplySeparationActivity;
import com.lanvitia.peopledesk.utils.DeviceUtils;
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

public class AbscondDetailActivity extends LanvitiaBaseActivity {
    RecyclerView rv_abscond_list;
    TextView tv_name, tv_approve_btn, tv_reject_btn;
    ImageView iv_profile_pic;
    LinearLayout ll_parent, ll_empty;
    TextView tv_submit;
    TextView tv_employee_id;
    /**
     * Request code matched in onActivityResult to pick up the signature file path.
     */
    public final int INTENT_SIGNATURE = 103;
    /**
     * Index into fields of the field receiving an upload; -1 means none, and the upload handlers
     * do nothing while it is below zero.
     */
    public int selectedUploadPosition = -1;

    /**
     * Passed to flexiAdapter and refilled in place with clear and addAll, followed by
     * notifyDataSetChanged.
     */
    List<SeperationResponce.Seperation> fields = new ArrayList<>();
    SeperationFlexiAdapter flexiAdapter;
    /**
     * Together with sdf_date_time, turns a fromtotime answer into a time only; a value whose time
     * part is 09:30:00 is sent as "09:30:00".
     */
    final SimpleDateFormat sdf_time = new SimpleDateFormat("HH:mm:ss", Locale.US);
    final SimpleDateFormat sdf_date_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    AbscondListResponse.Datum empDetails;

    /**
     * Stays -1 when the starting intent has no OBSCOND_ID extra; it is sent as abscond_id in both
     * detail and rejoin requests.
     */
    int abscond_id = -1;
    /**
     * Echoed back in the result intent so the list screen knows which row finished.
     */
    int listSelectedPosition = -1;
    public final int INTENT_BEHALF_SEPARATION = 123;

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    /**
     * 0 while viewing and 1 after approve. It is sent as rejoin_flag and also decides whether
     * submit is shown.
     */
    int rejoinFlag = 0;
    /**
     * Set from the first employee_data entry of the details response. It stays -1 until that
     * arrives or when the list is empty, and reject copies it into the employee id sent onward.
     */
    int behalfEmployeeId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_abscond_detail);
    }

    @Override
    protected void initViews() {
        // The OBSCOND_DETAIL extra must be present, because setData and the reject handler
        // dereference empDetails.
        empDetails = (AbscondListResponse.Datum) getIntent().
                getSerializableExtra("OBSCOND_DETAIL");
        abscond_id = getIntent().getIntExtra("OBSCOND_ID", -1);
        listSelectedPosition = getIntent().getIntExtra("POSITION", -1);
        rv_abscond_list = findViewById(R.id.rv_abscond_list);
        tv_name = findViewById(R.id.tv_name);
        tv_approve_btn = findViewById(R.id.tv_approve_btn);
        tv_reject_btn = findViewById(R.id.tv_reject_btn);
        iv_profile_pic = findViewById(R.id.iv_profile_pic);
        ll_parent = findViewById(R.id.ll_parent);
        ll_empty = findViewById(R.id.ll_empty);
        tv_submit = findViewById(R.id.tv_submit);
        tv_employee_id = findViewById(R.id.tv_employee_id);

        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(this);
        rv_abscond_list.setLayoutManager(linearLayoutManager);

        flexiAdapter = new SeperationFlexiAdapter(this, fields, true);
        rv_abscond_list.setAdapter(flexiAdapter);


        tv_approve_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set before reloading so that the request carries rejoin_flag 1 and
                // the response shows submit.
                rejoinFlag = 1;
                callAbscondDetails();
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent unless every field passes, and subFieldValidation stops at the
                // first failing field.
                if (subFieldValidation(fields)) {
                    validation();
                }
            }
        });


        tv_reject_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // EmployeeList is an inner class, so an outer OnBehalfEmpListResponse instance is
                // needed to construct it.
                OnBehalfEmpListResponse.EmployeeList employeeList = new OnBehalfEmpListResponse(). new EmployeeList();
                employeeList.setId(behalfEmployeeId);
                employeeList.setProfilePicture(empDetails.getProfilePicture());
                employeeList.setRoleName(empDetails.getRoleName());
                employeeList.setEmployeeName(empDetails.getEmployeeName());
                employeeList.setEmployeeId(empDetails.getEmpId());
                Intent toBehalfEmployee = new Intent(AbscondDetailActivity.this,
                        BehalfApplySeparationActivity.class);
                toBehalfEmployee.putExtra("EMP_DETAILS", employeeList);
                // The outcome comes back to onActivityResult under INTENT_BEHALF_SEPARATION.
                startActivityForResult(toBehalfEmployee, INTENT_BEHALF_SEPARATION);
            }
        });

        // The header is filled from intent data before the network call, which then replaces the
        // field list.
        setData();
        callAbscondDetails();
    }

    private void setData() {
        tv_name.setText(empDetails.getEmployeeName());
        tv_employee_id.setText(empDetails.getEmpId());
        // An empty picture string shows the placeholder; a null one would throw here.
        if (empDetails.getProfilePicture().equals("")) {
            iv_profile_pic.setImageResource(R.drawable.profile_dummy);
        } else {
            ImageUtils.loadImage(this, iv_profile_pic,
                    empDetails.getProfilePicture(), false, false);
        }

    }

    /**
     * Checks fields in list order and returns false at the first failure, after one alert. The
     * checks run in this order: empty mandatory, rating of "0", minimum length, email format. Only
     * the first matching branch applies to each field.
     */
    private boolean subFieldValidation(List<SeperationResponce.Seperation> mSubList) {
        boolean isSuccess = true;
        for (int k = 0; k < mSubList.size(); k++) {
            // For a list answer, toString gives bracketed text such as "[EMPTY]", which is never
            // "". That is why isBlankList is also consulted. The answer must not be null.
            String answer = mSubList.get(k).getAnswer().toString();

            String fieldPlaceHolder = mSubList.get(k).getFieldLabel();
            String fieldType = mSubList.get(k).getFieldType();

            String min = mSubList.get(k).getMin();

            Object rawAnswer = mSubList.get(k).getAnswer();
            // For example, an answer of [EMPTY, EMPTY] or an empty list counts as empty, while
            // [EMPTY, url] does not.
            boolean isEmpty = answer.equals("") ||
                    (rawAnswer instanceof List && isBlankList((List<?>) rawAnswer));
            if (isEmpty && mSubList.get(k).getFieldMandatory() == 1) {
                // an empty mandatory field always fails, with an alert for known field types
                isSuccess = false;
                // Field types outside these groups still fail when empty and mandatory, but no
                // alert is shown.
                if (fieldType.equals("rating") || fieldType.equals("date") ||
                        fieldType.equals("dropdown") || fieldType.equals("fromtotime")) {
                    commonHepAlert(String.format(
                            getString(R.string.please_select_alert),
                            fieldPlaceHolder));
                } else if (fieldType.equals("alpha_number") || fieldType.equals("email") ||
                        fieldType.equals("number") || fieldType.equals("text") || fieldType.equals("text_char")
                        || fieldType.equals("decimal_number")) {
                    commonHepAlert(String.format(
                            getString(R.string.is_mandatory),
                            fieldPlaceHolder));

                } else if (fieldType.equals("image") || fieldType.equals("image_with_gallery") ||
                        fieldType.equals("image_with_camera") || fieldType.equals("attachment")) {
                    commonHepAlert(getString(R.string.please_add_files));
                } else if (fieldType.equals("signature")) {
                    commonHepAlert(getString(R.string.please_add_signature));
                }

            } else if (fieldType.equals("rating") && answer.equals("0")) {
                isSuccess = false;
                commonHepAlert(String.format(
                        getString(R.string.please_select_alert),
                        fieldPlaceHolder));

            } else if ((fieldType.equals("alpha_number") || fieldType.equals("email") ||
                    fieldType.equals("number") || fieldType.equals("text") || fieldType.equals("text_char")
                    || fieldType.equals("decimal_number"))
                    && !min.equals("") && answer.length() < Integer.parseInt(min)) {
                isSuccess = false;
                commonHepAlert(String.format(
                        getString(R.string.minimum_char_alert),
                        fieldPlaceHolder, min));

            } else if (fieldType.equals("email") && !answer.equals("") && !DeviceUtils.isValidEmail(answer)) {
                isSuccess = false;
                commonHepAlert(getString(R.string.act_edit_profile_email_id_valid_alert));

            } else if (fieldType.equals("dropdown") && mSubList.get(k).getFieldMandatory() == 1
                    && answer.equals("")) {
                isSuccess = false;
            }
            // Breaking here keeps the user to a single alert per submit.
            if (!isSuccess) {
                break;
            }
        }
        return isSuccess;
    }

    /**
     * Returns true when every item's string form is "EMPTY", and also for an empty list. A null
     * item becomes "null" through String.valueOf, so it counts as a real entry.
     */
    private boolean isBlankList(List<?> list) {
        for (Object item : list) {
            if (!"EMPTY".equals(String.valueOf(item))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the rejoin payload {abscond_id, rejoin_data}. Each field adds one entry of field_id,
     * field_name and field_answer. For a dropdown field, the nested answers of its selected
     * options follow its own entry as extra flat entries.
     */
    private void validation() {
        JSONArray dataArray = new JSONArray();
        for (int i = 0; i < fields.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("field_id", fields.get(i).getFieldId());
                jsonObject.put("field_name", fields.get(i).getFieldName());


                if (fields.get(i).getAnswer() instanceof List) {
                    List<String> urls = new ArrayList<>();
                    // Unchecked cast: list answers are treated as lists of strings.
                    List<String> listUrl = (List<String>) fields.get(i).getAnswer();
                    JSONArray jsonArray = new JSONArray();
                    for (int j = 0; j < listUrl.size(); j++) {
                        // EMPTY placeholders are dropped, so [url1, EMPTY] is sent as [url1].
                        if (!listUrl.get(j).toString().equals("EMPTY")) {
                            if (fields.get(i).getFieldType().equals("fromtotime")) {
                                try {
                                    // An entry that fails to parse is logged and left out of the
                                    // array; the rest of the field still goes through.
                                    jsonArray.put(sdf_time.format(sdf_date_time.parse(listUrl.get(j).toString())));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                jsonArray.put(listUrl.get(j));
                            }
                        }
                    }
                    jsonObject.put("field_answer", jsonArray);
                } else {
                    jsonObject.put("field_answer", fields.get(i).getAnswer());
                }
                dataArray.put(jsonObject);


                // Options whose selected value is "1" contribute their fieldAnswer items. Each
                // item's field type is written under field_name.
                if (fields.get(i).getFieldType().equals("dropdown")) {
                    List<ListDialogResponse> taxSubList = new ArrayList<>();
                    taxSubList.addAll(fields.get(i).getValues());
                    for (int s = 0; s < taxSubList.size(); s++) {
                        if (taxSubList.get(s).getSelected().equals("1")) {
                            if (taxSubList.get(s).getFieldAnswer().size() > 0) {
                                for (int t = 0; t < taxSubList.get(s).getFieldAnswer().size(); t++) {
                                    JSONObject subJsonObject = new JSONObject();
                                    subJsonObject.put("field_id",
                                            taxSubList.get(s).getFieldAnswer().get(t).getFieldId());
                                    subJsonObject.put("field_name",
                                            taxSubList.get(s).getFieldAnswer().get(t).getFieldType());
                                    subJsonObject.put("field_answer",
                                            taxSubList.get(s).getFieldAnswer().get(t).getAnswer());
                                    dataArray.put(subJsonObject);

                                }

                            }
                        }
                    }
                }

            } catch (JSONException e) {
                // A JSONException skips only the rest of the current field; later fields are still
                // processed.
                e.printStackTrace();
            }
        }
        JSONObject mainJsonObject = new JSONObject();
        try {
            mainJsonObject.put("abscond_id", abscond_id);
            mainJsonObject.put("rejoin_data", dataArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NativeUtils.ErrorLog("jsonObject", mainJsonObject.toString());
        // The reply is handled under api/update_rejoin in onSuccessResponse.
        callPostData("api/update_rejoin", mainJsonObject, true, false);
    }

    @Override
    public void onFailureResponse(String apiName, String message) {

    }

    @Override
    public void onSuccessResponse(String apiName, String response) {
        // Each reply is routed by the api name given when the request was made.
        switch (apiName) {
            case "api/abscond_details": {
                AbscondDetailResponse detailResponse = new Gson().fromJson(NativeUtils.getJsonReader(response),
                        AbscondDetailResponse.class);
                // A null parse or a false status shows the generic no-success message on both this
                // path and the others below.
                if (detailResponse != null) {
                    if (detailResponse.getStatus()) {
                        setHeaderCustomActionBar(detailResponse.getTitle());
                        if (detailResponse.getEmployeeData().size() > 0) {
                            // Only the first employee_data entry is used.
                            behalfEmployeeId = detailResponse.getEmployeeData().get(0).getEmployee_id();
                        }

                        if (rejoinFlag == 1) {
                            tv_submit.setVisibility(View.VISIBLE);
                        } else {
                            tv_submit.setVisibility(View.GONE);
                        }

                        // The list is replaced in place so the adapter, which was given this list,
                        // sees the new fields.
                        fields.clear();
                        fields.addAll(detailResponse.getResult());
                        // An empty result hides the form and shows ll_empty instead.
                        if (fields.size() > 0) {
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
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            }
            case "api/update_rejoin": {
                SuccessResult result = new Gson().fromJson(NativeUtils.getJsonReader(response),
                        SuccessResult.class);
                if (result != null) {
                    if (result.getStatus()) {
                        // The activity closes only after the user confirms the dialog, returning
                        // the same RESULT_OK and POSITION as the separation path.
                        commonHepAlertCallBack(result.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface alertDialog) {

                                Intent intent = new Intent();
                                intent.putExtra("POSITION", listSelectedPosition);
                                setResult(RESULT_OK, intent);
                                finish();
                            }

                            @Override
                            public void onNegative(DialogInterface alertDialog) {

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
            case "api/claim_attachments": {
                SuccessResult result = new Gson().fromJson(NativeUtils.getJsonReader(response),
                        SuccessResult.class);
                if (result != null) {
                    if (result.getStatus()) {
                        if (selectedUploadPosition >= 0) {
                            if (fields.size() > 0) {
                                // Image and signature fields hold a single attachment, which
                                // replaces the answer. Other types accumulate attachments in a
                                // list.
                                if (fields.get(selectedUploadPosition).getFieldType().equals("image") ||
                                        fields.get(selectedUploadPosition).getFieldType().equals("image_with_gallery") ||
                                        fields.get(selectedUploadPosition).getFieldType().equals("image_with_camera") ||
                                        fields.get(selectedUploadPosition).getFieldType().equals("signature")) {

                                    fields.get(selectedUploadPosition).setAnswer((result.getAttachments()));
                                } else {

                                    List<String> answer = new ArrayList<>();
                                    // An answer of "" means no files yet, so a fresh list is
                                    // started; otherwise the existing list is reused and added to.
                                    // For example, "" becomes [a], then [a] becomes [a, b].
                                    if (!fields.get(selectedUploadPosition).getAnswer().toString().equals("")) {
                                        answer = (List<String>) fields.get(selectedUploadPosition).getAnswer();
                                    }
                                    answer.add(result.getAttachments());
                                    fields.get(selectedUploadPosition).setAnswer(answer);
                                }
                                if (flexiAdapter != null) {
                                    flexiAdapter.notifyDataSetChanged();
                                }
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
            default: {
                break;
            }

        }

    }

    /**
     * Posts the current rejoinFlag: 0 on first load and 1 after approve. The reply rebuilds the
     * field list either way.
     */
    private void callAbscondDetails() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("abscond_id", abscond_id);
            jsonObject.put("rejoin_flag", rejoinFlag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/abscond_details", jsonObject, true, false);
    }

    @Override
    public void onRequestPermissionsResult(boolean isAllPermissionsGranted, int requestCode) {

    }

    /**
     * Sends the file as the "attachment" part with an empty JSON body; the reply is handled under
     * api/claim_attachments.
     */
    private void uploadFile(String path) {
        JSONObject jsonObject = new JSONObject();
        callPostUpload("api/claim_attachments",
                "attachment", path, jsonObject, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A completed separation closes this screen too, passing the list position back.
        if (requestCode == INTENT_BEHALF_SEPARATION && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("POSITION", listSelectedPosition);
            setResult(RESULT_OK, intent);
            finish();
        } else if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            // picked image or file
            Uri imageUri = CropImage.getPickImageResultUri(this, data);
            if (imageUri != null) {
                // PDFs are accepted only when the target field has pdfFlag 1. Images are always
                // sent to the cropper first.
                boolean fileAllow = false;
                if (selectedUploadPosition >= 0) {
                    if (fields.size() > 0) {
                        if (fields.get(selectedUploadPosition).getPdfFlag() == 1) {
                            fileAllow = true;
                        }
                    }
                }
                if ("file".equalsIgnoreCase(imageUri.getScheme())) {
                    String type = ImageUtils.getMimeType(this, imageUri);
                    if (type != null && type.contains("image")) {
                        CropImage.activity(imageUri)
                                .setGuidelines(CropImageView.Guidelines.ON).setInitialCropWindowPaddingRatio(0)
                                .setMultiTouchEnabled(true).start(this);
                    } else if (fileAllow && type != null && type.contains("pdf")) {
                        File mFileTemp = ImageUtils.convertUriToFile(imageUri);
                        if (mFileTemp.exists()) {
                            // File-scheme PDFs larger than 2048 by getFileLengthInKb show the size
                            // alert and are not uploaded.
                            if (ImageUtils.getFileLengthInKb(mFileTemp) <= 2048) {
                                uploadFile(mFileTemp.getAbsolutePath());
                            } else {
                                commonHepAlert(getString(R.string.file_size_alert));
                            }
                        }
                    } else {
                        commonHepAlert(getString(R.string.file_not_support));
                    }
                } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
                    String type = ImageUtils.getMimeType(this, imageUri);
                    if (type != null) {
                        if (type.contains("image")) {
                            CropImage.activity(imageUri)
                                    .setGuidelines(CropImageView.Guidelines.ON).setInitialCropWindowPaddingRatio(0)
                                    .setMultiTouchEnabled(true).start(this);
                        } else if (fileAllow && type.contains("pdf")) {
                            // A content URI is first copied to the cropper's temp output location
                            // so a real File can be uploaded.
                            Uri finalImageFile = ImageUtils.convertContentUriToFile(this, imageUri, CropImage.getTempOutputUri(this));
                            File mFileTemp = new File(URI.create(finalImageFile.toString()));
                            if (mFileTemp.exists()) {
                                uploadFile(mFileTemp.getAbsolutePath());
                            }
                        } else {
                            commonHepAlert(getString(R.string.file_not_support));
                        }
                    }
                }
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // crop result
            CropImage.ActivityResult cropResult = CropImage.getActivityResult(data);
            // Only a successful crop uploads. A cancelled crop does nothing, and the error code
            // shows the crop error text.
            if (resultCode == RESULT_OK) {
                NativeUtils.ErrorLog("Cropping", "" + cropResult.getUri().toString());
                // URI.create plus new File needs the crop result to be a file-scheme URI.
                File file = new File(URI.create(cropResult.getUri().toString()));
                if (file.exists()) {
                    uploadFile(file.getAbsolutePath());
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                commonHepAlert("Cropping failed: " + cropResult.getError());
            }
        } else if (requestCode == INTENT_SIGNATURE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // The signature screen returns its saved file path in the "URL" extra. The
                    // file is uploaded only when that path exists on disk.
                    String bottomLeftPath = data.getStringExtra("URL");
                    if (bottomLeftPath != null) {
                        NativeUtils.ErrorLog("Cropping", "" + bottomLeftPath);
                        File file = new File(bottomLeftPath);
                        if (file.exists()) {
                            uploadFile(file.getAbsolutePath());

                        }
                    }

                }
            }
        }
    }
}
