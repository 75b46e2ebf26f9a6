/*
 * Shows a list of question fields passed in through the launching intent, lets the user answer
 * them, and on submit checks every field before returning the edited list to the caller. Answers
 * that need a server round trip (image, PDF, spreadsheet and signature uploads, email or phone OTP
 * checks) are started by public entry methods that first store the target field index in
 * selectedUploadPosition. The asynchronous result then lands in onActivityResult or
 * onSuccessResponse, which write into the field at that index and refresh the adapter. otpType is
 * set by callOtpDialog and read by openOTPVerifyDialog, so the send-OTP call must come before the
 * verify dialog.
 */
package com.lanvitia.peopledesk.mytab.complaintsmgnt;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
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
import com.lanvitia.peopledesk.interfaces.SurveyOtpDialogInterface;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;
import com.lanvitia.peopledesk.mytab.MapActivity;
import com.lanvitia.peopledesk.mytab.SignatureActivity;
import com.lanvitia.peopledesk.tasks.surveys.SurveyValidationDialog;
import com.lanvitia.peopledesk.utils.DeviceUtils;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;
import com.lanvitia.peopledesk.vedang.adapter.VedangDynamicFieldAdapter;

import java.io.File;
import java.io.Serializable;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on the base activity to call initViews after the layout is set and to route network
 * replies to onSuccessResponse and permission results to onRequestPermissionsResult.
 */
public class ComplaintsQuestionAnswerActivity extends LanvitiaBaseActivity {

    RecyclerView rv_flexi_fields;
    LinearLayout ll_empty;
    TextView tv_submit;

    VedangDynamicFieldAdapter dynamicFieldAdapter;
    public final int INTENT_SIGNATURE = 103;
    public final int INTENT_GPS = 150;

    /**
     * The same list instance is handed to the adapter, so any answer written here shows on screen
     * after notifyDataSetChanged, and this list is what gets returned to the caller.
     */
    List<SurveyClaimFields> fieldsList = new ArrayList<>();
    /**
     * Index the caller supplied for this question set; it is echoed back unchanged in both the
     * submit and back results so the caller can tell which entry was edited. Stays -1 if no
     * POSITION extra was sent.
     */
    int parentPosition = -1;
    /**
     * Index of the field that the pending picker, signature, GPS or OTP flow belongs to; -1 until
     * one of those entry methods runs, which the success handler checks before touching the list.
     */
    int selectedUploadPosition = -1;
    /**
     * Holds "EMAIL" for an email check; any other value is treated as a phone number check.
     */
    String otpType = "";
    /**
     * Message shown in the confirmation dialog when the user presses back; empty if the caller
     * sent no ALERT_TEXT.
     */
    String alertText="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_ohs_audit_details_dynamic);
    }

    @Override
    protected void initViews() {
        if (getIntent().hasExtra("TITLE")){
            setHeaderCustomActionBar(getIntent().getStringExtra("TITLE"));
        }
        if (getIntent().hasExtra("FIELDS")){
            // The extra is cast unchecked, so the caller must put a Serializable List of
            // SurveyClaimFields under FIELDS; entries are copied into the existing list before the
            // adapter is built.
            fieldsList.addAll((List<SurveyClaimFields>) getIntent().getSerializableExtra("FIELDS"));
        }
        if (getIntent().hasExtra("POSITION")){
            parentPosition = getIntent().getIntExtra("POSITION",-1);
        }
        if (getIntent().hasExtra("ALERT_TEXT")){
            alertText = getIntent().getStringExtra("ALERT_TEXT");
        }
        rv_flexi_fields = findViewById(R.id.rv_flexi_fields);
        ll_empty = findViewById(R.id.ll_empty);
        // The layout's save view is reused as the submit button and relabelled.
        tv_submit = findViewById(R.id.tv_save);
        tv_submit.setText(getString(R.string.submit));
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        rv_flexi_fields.setLayoutManager(layoutManager);
        dynamicFieldAdapter = new VedangDynamicFieldAdapter(ComplaintsQuestionAnswerActivity.this,
                fieldsList);
        rv_flexi_fields.setAdapter(dynamicFieldAdapter);

        // With no fields the list and submit button are hidden and only the empty view shows, so
        // submit can never run on an empty list.
        if (fieldsList.size() > 0) {
            rv_flexi_fields.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
            tv_submit.setVisibility(View.VISIBLE);

        } else {
            rv_flexi_fields.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
            tv_submit.setVisibility(View.GONE);
        }
        // Checks fields in list order and stops at the first failure, so only one alert appears
        // per tap; only when every field passes is the result sent back with RESULT_OK.
        tv_submit.setOnClickListener(view -> {
            boolean isAnswered=true;

            
            for (int i = 0; i < fieldsList.size(); i++) {
                String fieldsValue = fieldsList.get(i).getAnswer().toString().trim();
                String fieldsTitle = fieldsList.get(i).getTitle();
                String filedsType = fieldsList.get(i).getType();
                String fieldsMinChars = fieldsList.get(i).getMin();
                boolean fieldsIsValidated = fieldsList.get(i).getValidated();

                // An answer counts as empty when it is "" or "[]", the text a list answer with no
                // entries prints, so a mandatory upload or GPS field with an empty list is also
                // caught here.
                if ((fieldsValue.equals("") || fieldsValue.equals("[]")) &&
                        fieldsList.get(i).getMandatory() == 1) {
                    // mandatory
                    if (filedsType.equals("radio") ||
                            filedsType.equals("dropdown") ||
                            filedsType.equals("yes_or_no")) {
                        commonHepAlert(String.format(getString(R.string.please_select_alert),fieldsTitle));
                        isAnswered = false;
                        break;
                    } else if (filedsType.equals("number") ||
                            filedsType.equals("text") ||
                            filedsType.equals("gps") ||
                            filedsType.equals("email") ||
                            filedsType.equals("gps_without_address")
                            || filedsType.equals("text_area")) {
                        commonHepAlert(String.format(getString(R.string.is_mandatory), fieldsTitle));
                        isAnswered = false;
                        break;
                    } else if (filedsType.equals("email_validate")) {
                        commonHepAlert(getString(R.string.act_survey_veify_email));
                        isAnswered = false;
                        break;
                    } else if (filedsType.equals("phone_number_validate")) {
                        commonHepAlert(getString(R.string.act_survey_veify_ph_no));
                        isAnswered = false;
                        break;
                    }else if (filedsType.equals("signature")){
                        commonHepAlert(getString(R.string.please_add_signature));
                        isAnswered = false;
                        break;
                    } else {
                        // other mandatory types block submission without an alert
                        isAnswered = false;
                        break;
                    }
                } else if ((filedsType.equals("alpha_number") ||
                        filedsType.equals("email") ||
                        filedsType.equals("number") ||
                        filedsType.equals("text_area") ||
                        filedsType.equals("text"))
                        && !fieldsMinChars.equals("")
                        && !fieldsValue.equals("")
                        && fieldsValue.length() < Integer.parseInt(fieldsMinChars)) {
                    commonHepAlert(String.format(getString(R.string.minimum_char_alert),
                            fieldsTitle, fieldsMinChars));
                    isAnswered = false;
                    break;
                } else if (filedsType.equals("email") &&
                        !DeviceUtils.isValidEmail(fieldsValue) && !fieldsValue.equals("")) {
                    commonHepAlert(getString(R.string.act_edit_profile_email_id_valid_alert));
                    isAnswered = false;
                    break;
                } else if (filedsType.equals("email_validate") &&
                        fieldsList.get(i).getMandatory() == 1 &&
                        !fieldsIsValidated) {
                    commonHepAlert(getString(R.string.act_survey_veify_email));
                    isAnswered = false;
                    break;
                } else if (filedsType.equals("phone_number_validate") &&
                        fieldsList.get(i).getMandatory() == 1 &&
                        !fieldsIsValidated) {
                    commonHepAlert(getString(R.string.act_survey_veify_ph_no));
                    isAnswered = false;
                    break;
                }

            }

            // The result carries the parent position and the whole edited list; the list is put as
            // Serializable, so the caller reads it back with getSerializableExtra.
            if(isAnswered){
                Intent respIntent = new Intent();
                respIntent.putExtra("POSITION",parentPosition);
                respIntent.putExtra("FIELDS", (Serializable)fieldsList);
                setResult(RESULT_OK,respIntent);
                finish();
            }

        });
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onSuccessResponse(String apiUrl, String responseStr) {

        // Dispatches on the endpoint path, which must match the strings passed to callPostData and
        // callPostUpload in this class; other paths are ignored.
        switch (apiUrl) {

            // On a true status the server message is shown, and only pressing its positive button
            // opens the OTP entry dialog; a false status or an unparsable reply goes to
            // NativeUtils.successNoAlert.
            case "api/complaint/send_otp":
                SuccessResult successResult1 = new Gson().fromJson(NativeUtils.getJsonReader(responseStr),
                        SuccessResult.class);
                if (successResult1 != null) {
                    if (successResult1.getStatus()) {
                        commonHepAlertCallBack(successResult1.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                openOTPVerifyDialog();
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

            // Verify and upload replies share one handler: the type of the field at
            // selectedUploadPosition decides what a success means, so that index must still point
            // at the field that started the request.
            case "api/complaint/verify_otp":
            case "api/complaint/upload_complaint_attachment":
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(responseStr), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        if (selectedUploadPosition >= 0 && fieldsList.size() > 0) {
                            if (fieldsList.get(selectedUploadPosition).getType().equals("image")
                                    || fieldsList.get(selectedUploadPosition).getType().equals("image_with_gallery")
                                    || fieldsList.get(selectedUploadPosition).getType().equals("image_with_camera")
                                    || fieldsList.get(selectedUploadPosition).getType().equals("signature")) {

                                // Image and signature fields hold a single attachment, so the
                                // returned value replaces any previous answer.
                                fieldsList.get(selectedUploadPosition).setAnswer(successResult.getAttachments());
                            } else if (fieldsList.get(selectedUploadPosition).getType().equals("phone_number_validate")
                                    || fieldsList.get(selectedUploadPosition).getType().equals("email_validate")) {
                                // For OTP fields the success only sets the validated flag that the
                                // submit check looks at; the answer text is left as typed.
                                fieldsList.get(selectedUploadPosition).setValidated(true);

                            } else {
                                // Other types collect attachments in a list: an answer of ""
                                // starts a new list, otherwise the current answer is used as a
                                // List of String. For example ["a.pdf"] plus a returned "b.pdf"
                                // becomes ["a.pdf", "b.pdf"].
                                List<String> arrData = new ArrayList<>();
                                if (!fieldsList.get(selectedUploadPosition).getAnswer().toString().equals("")) {
                                    arrData = (List<String>) fieldsList.get(selectedUploadPosition).getAnswer();
                                }
                                arrData.add(successResult.getAttachments());
                                fieldsList.get(selectedUploadPosition).setAnswer(arrData);
                            }
                            if (dynamicFieldAdapter != null) {
                                dynamicFieldAdapter.notifyDataSetChanged();
                            }
                        }

                    } else {
                        // A false status shows the server's own message, so a wrong OTP or a
                        // rejected file leaves the field unchanged.
                        NativeUtils.commonHepAlert(this, successResult.getMessage(), true);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;

        }

    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int requestCode) {
        // callIntentPicker passes this request code. When more than one session flag is set,
        // camera wins over gallery, and gallery wins over PDF.
        if (requestCode == INTENT_PERMISSION_UPLOAD && isGranted) {
            if (LanvitiaSessionManager.TYPE_ATTACHMENT_CAMERA_ONLY) {
                CropImage.startDirectCamera(this);
            } else if (LanvitiaSessionManager.TYPE_ATTACHMENT_GALLERY_ONLY) {
                CropImage.startPickOnlyImageFromGallery(this);
            } else if (LanvitiaSessionManager.TYPE_ATTACHMENT_PDF_ONLY) {
                CropImage.startPickOnlyPdf(this);
            } else {
                CropImage.startPickImageActivity(this);
            }
        }
    }

    @Override
    public void onFailureResponse(String apiStrCons, String method) {

    }

    /**
     * Stores the field index and OTP type for the later dialog and response handling, checks the
     * answer locally, and only then asks the server to send an OTP. The phone check only requires
     * at least 10 characters: "98765" is rejected, "9876543210" is accepted.
     */
    public void callOtpDialog(int selectedUploadPosition, String emailPh) {
        this.selectedUploadPosition = selectedUploadPosition;
        this.otpType = emailPh;
        boolean isEmailSelected = emailPh.equals("EMAIL");
        boolean isValid = true;
        if (emailPh.equals("EMAIL")) {
            if (fieldsList.get(selectedUploadPosition).getAnswer().equals("")) {
                isValid = false;
                commonHepAlert("Please enter email id");
            } else if (!DeviceUtils.isValidEmail(fieldsList.get(selectedUploadPosition).getAnswer().toString())) {
                isValid = false;
                commonHepAlert(getString(R.string.act_edit_profile_email_id_valid_alert));
            }
        } else {
            if (fieldsList.get(selectedUploadPosition).getAnswer().equals("")) {
                isValid = false;
                commonHepAlert("Please enter phone number");
            } else if (fieldsList.get(selectedUploadPosition).getAnswer().toString().length() < 10) {
                isValid = false;
                commonHepAlert("Please enter valid phone number");
            }
        }
        if (isValid) {
            JSONObject params = new JSONObject();
            try {
                // The contact is sent under "email_validate" for email and "mobile_number" for
                // phone; the verify call uses the same keys.
                if (isEmailSelected) {
                    params.put("email_validate", fieldsList.get(selectedUploadPosition).getAnswer().toString());
                } else {
                    params.put("mobile_number", fieldsList.get(selectedUploadPosition).getAnswer().toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callPostData("api/complaint/send_otp", params, true, false);
        }
    }

    /**
     * Reads otpType and selectedUploadPosition left by the last callOtpDialog. Entering a code
     * posts verify_otp with the same contact plus the OTP; resend closes the dialog and runs
     * callOtpDialog again, which rechecks the answer and requests a new OTP; edit only closes the
     * dialog.
     */
    private void openOTPVerifyDialog() {
        boolean isEmailSelected = otpType.equals("EMAIL");
        new SurveyValidationDialog(this, isEmailSelected,
                fieldsList.get(selectedUploadPosition).getAnswer().toString(),
                new SurveyOtpDialogInterface() {
                    @Override
                    public void onReceive(Dialog dialog, String OTP, boolean isEmailSelected) {
                        dialog.cancel();
                        JSONObject params = new JSONObject();
                        try {
                            if (isEmailSelected) {
                                params.put("email_validate", fieldsList.get(selectedUploadPosition).getAnswer());
                            } else {
                                params.put("mobile_number", fieldsList.get(selectedUploadPosition).getAnswer());
                            }
                            params.put("otp", OTP);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callPostData("api/complaint/verify_otp", params, true, false);
                    }

                    @Override
                    public void OnResendOtp(Dialog dialog, boolean isEmailSelected) {
                        dialog.cancel();
                        callOtpDialog(selectedUploadPosition, otpType);
                    }

                    @Override
                    public void OnEdit(Dialog dialog, boolean isEmailSelected) {
                        dialog.cancel();
                    }
                }
        ).show();

    }

    /**
     * The signature screen's reply comes back under INTENT_SIGNATURE, and its URL extra is read
     * there as a local file path to upload.
     */
    public void callSignature(int selectedUploadPosition) {
        this.selectedUploadPosition = selectedUploadPosition;
        startActivityForResult(new Intent(ComplaintsQuestionAnswerActivity.this,
                SignatureActivity.class), INTENT_SIGNATURE);
    }

    /**
     * Every attachment goes to the same endpoint with no extra parameters; which field receives
     * the result is decided only by selectedUploadPosition when the reply arrives.
     */
    private void uploadFile(String path) {
        callPostUpload("api/complaint/upload_complaint_attachment", "attachment",
                path, new JSONObject(), true);
    }

    /**
     * Only stores the target and asks for permission; the picker itself is started from
     * onRequestPermissionsResult once INTENT_PERMISSION_UPLOAD is granted.
     */
    public void callIntentPicker(int selectedQuestion) {
        selectedUploadPosition = selectedQuestion;
        checkPermission(INTENT_PERMISSION_UPLOAD, uploadPermission);
    }

    /**
     * Replaces the answer with the list the caller passes (the attachments that remain) and also
     * moves selectedUploadPosition to that field.
     */
    public void removeAttachmentView(int position, List<String> arrImagePaths) {
        this.selectedUploadPosition = position;
        fieldsList.get(position).setAnswer(arrImagePaths);
        if (dynamicFieldAdapter != null) {
            dynamicFieldAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes a picked item by URI scheme and mime type: images go to the crop screen first and
        // are uploaded when its result returns, PDFs only when the field's pdf flag is 1, and
        // Excel or CSV files only for file_upload fields.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(this, data);
            if (imageUri != null) {
                boolean needPdf = false;
                if (selectedUploadPosition >= 0 && fieldsList.size() > 0 && fieldsList.get(selectedUploadPosition).getPdfFlag() == 1) {
                    needPdf = true;
                }
                if ("file".equalsIgnoreCase(imageUri.getScheme())) {
                    File file = null;
                    String mimetype = ImageUtils.getMimeType(this, imageUri);

                    if (mimetype.contains("image")) {
                        CropImage.activity(imageUri)
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .setInitialCropWindowPaddingRatio(0)
                                .setMultiTouchEnabled(true)
                                .start(this);

                    } else if (needPdf && mimetype.contains("pdf")) {
                        file = ImageUtils.convertUriToFile(imageUri);
                        if (file.exists()) {
                            long fsizeinkb = ImageUtils.getFileLengthInKb(file);
                            // File-scheme PDFs are limited to 2048 KB: a 1500 KB file is uploaded,
                            // a 3000 KB file shows the size alert instead.
                            if (fsizeinkb <= 2048L) {
                                uploadFile(file.getAbsolutePath());
                            } else {
                                commonHepAlert(getString(R.string.file_size_alert));
                            }
                        }
                    } else if ((fieldsList.get(selectedUploadPosition).getType().equals("file_upload")
                            && NativeUtils.isExcelCsv(mimetype))) {
                        file = ImageUtils.convertUriToFile(imageUri);
                        if (file.exists()) {
                            uploadFile(file.getAbsolutePath());
                        }
                    } else if (mimetype.equals("")) {
                        commonHepAlert(getString(R.string.file_not_support));
                    }

                } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {

                    String mimetype = ImageUtils.getMimeType(this, imageUri);
                    if (mimetype != null) {
                        if (mimetype.contains("image")) {
                            CropImage.activity(imageUri)
                                    .setGuidelines(CropImageView.Guidelines.ON)
                                    .setInitialCropWindowPaddingRatio(0)
                                    .setMultiTouchEnabled(true)
                                    .start(this);
                        } else if (needPdf && mimetype.contains("pdf")) {
                            // The content is copied to a temporary local file first; new File(URI)
                            // accepts only a file-scheme URI, so the copy target must be a local
                            // file.
                            Uri outUri = CropImage.getTempOutputUri(this);
                            outUri = ImageUtils.convertContentUriToFile(this, imageUri, outUri);
                            File file = null;
                            file = new File(URI.create(outUri.toString()));
                            if (file.exists()) {
                                uploadFile(file.getAbsolutePath());
                            }
                        } else if (fieldsList.get(selectedUploadPosition).getType().equals("file_upload")
                                && NativeUtils.isExcelCsv(mimetype)) {
                            Uri outUri = ImageUtils.getContentOutputUri(this, imageUri);
                            outUri = ImageUtils.convertContentUriToFile(this, imageUri, outUri);
                            File file = null;
                            file = new File(URI.create(outUri.toString()));
                            if (file.exists()) {
                                uploadFile(file.getAbsolutePath());
                            }
                        } else {
                            commonHepAlert(getString(R.string.file_not_support));
                        }
                    }

                }

            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Cropped images are uploaded from the crop output file; on a crop error the error
            // text is shown and nothing is uploaded.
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

        }else if(requestCode == INTENT_SIGNATURE){

            // Nothing happens if the signature screen is cancelled or returns no URL, so the field
            // keeps its previous answer.
            if (resultCode== RESULT_OK){
                if (data!=null){
                    String url = data.getStringExtra("URL");
                    if (url!=null){
                        NativeUtils.ErrorLog("Cropping", "" + url);
                        File file = new File(url);
                        if (file.exists()) {
                            uploadFile(file.getAbsolutePath());
                        }
                    }
                }
            }
        }else if (requestCode == INTENT_GPS){

            // A GPS answer is a two-item list: "latitude,longitude" first and the address second,
            // for example ["12.9,77.6", "Main Road"].
            if (resultCode==RESULT_OK){
                List<String> arrData = new ArrayList<>();
                arrData.add(data.getStringExtra("LATITUDE")+","+
                        data.getStringExtra("LONGITUDE"));
                arrData.add(data.getStringExtra("ADDRESS"));
                fieldsList.get(selectedUploadPosition).setAnswer(arrData);
                if (dynamicFieldAdapter != null) {
                    dynamicFieldAdapter.notifyDataSetChanged();
                }
            }

        } else super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Stores the target field, then opens the map; gps_without_address fields add a marker extra
     * so the map screen can tell the two kinds apart, and the reply returns under INTENT_GPS.
     */
    public void callGpsPicker(int selectedQuestion) {
        selectedUploadPosition = selectedQuestion;
        Intent mapIntentObj = new Intent(this, MapActivity.class);
        if(fieldsList.get(selectedUploadPosition).getType().equals("gps_without_address")){
            mapIntentObj.putExtra("GPS_WITHOUT_ADDRESS","GPS_WITHOUT_ADDRESS");
        }
        startActivityForResult(mapIntentObj, INTENT_GPS);
    }

    /**
     * Back does not close at once: a confirmation showing alertText appears, and OK returns
     * RESULT_CANCELED yet still includes the position and the current, possibly partly edited,
     * fields list; cancel keeps the screen open.
     */
    @Override
    public void onBackPressed() {

        NativeUtils.callNativeAlert(ComplaintsQuestionAnswerActivity.this,
                null,
                getString(R.string.alert),
                alertText,
                false,
                getString(R.string.alert_dialog_ok),
                getString(R.string.cancel),
                new NativeDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        dialog.dismiss();
                        Intent respIntent = new Intent();
                        respIntent.putExtra("POSITION",parentPosition);
                        respIntent.putExtra("FIELDS", (Serializable)fieldsList);

                        setResult(RESULT_CANCELED,respIntent);
                        finish();
                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
    }
}
