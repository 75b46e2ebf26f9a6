/*
 * Loads a list of custom questions from the server, shows them in a vertical RecyclerView,
 * collects the answers and submits them back. initViews reads the intent extras and fetches the
 * questions from either the survey endpoint or the reference-activity endpoint. onSuccessResponse
 * then fills questionsList, the list the adapter renders. Inputs that need another screen (map,
 * barcode scanner, signature pad, camera or file picker) first record the question index in
 * selectedUploadPosition. onActivityResult or the upload response then writes the answer onto that
 * question. On submit, the questions are checked in list order, the first failing check shows an
 * alert, and the payload goes to the endpoint that matches the mode.
 */
package com.lanvitia.peopledesk.beats.qdvpthree;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.cropper.CropImage;
import com.lanvitia.peopledesk.cropper.CropImageView;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;
import com.lanvitia.peopledesk.mytab.MapActivity;
import com.lanvitia.peopledesk.mytab.SignatureActivity;
import com.lanvitia.peopledesk.supportclass.barcodelib.BarcodeCaptureActivity;
import com.lanvitia.peopledesk.utils.DeviceUtils;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.io.File;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network replies arrive in onSuccessResponse, keyed by endpoint path, after callPostData or
 * callPostUpload from the base class.
 */
public class FullCustomQuestionActivity extends LanvitiaBaseActivity {

    /**
     * Answers are written directly onto these items and the adapter is notified afterwards; the
     * list is only cleared and refilled, never reassigned, so the instance handed to the adapter
     * in initViews stays the one being edited.
     */
    private List<SurveyClaimFields> questionsList = new ArrayList<>();
    private FullCustomQuestionAdapter fullCustomQuestionAdapter;

    private String beat_id = "";
    private String outlet_id = "";
    private String module_id = "";
    private String title = "";
    private String sub_module_type = "";
    /**
     * Index of the question that an external picker or upload belongs to, set before each such
     * screen is launched and read when its result returns; -1 means none. Being static, it is
     * shared by every instance of this activity.
     */
    static int selectedUploadPosition = -1;
    private int default_flag = 0;
    /**
     * Filled from the SUB_MODULE_ID extra and sent as activity_id; -1 when the extra is absent.
     */
    private int activity_id = -1;
    /**
     * Only used in survey mode, where it is both the fetch key and part of the submit payload; -1
     * when absent.
     */
    int survey_id;
    SimpleDateFormat df = new SimpleDateFormat("dd / MM / yyyy");

    /**
     * These request codes tell the results apart in onActivityResult, next to the cropper's own
     * codes.
     */
    public final int INTENT_BARCODE_CAPTURE = 102;
    public final int INTENT_SIGNATURE = 103;
    public final int INTENT_GPS = 101;
    /**
     * Captured when the activity object is created; both the question fetch and the submit send
     * this same instant as activity_date, so the two dates match even across midnight.
     */
    Calendar calender = Calendar.getInstance();
    Calendar calenderCurrent = Calendar.getInstance();
    Calendar calenderFirstDayOfMonth = Calendar.getInstance();
    final SimpleDateFormat sdf_date_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    final SimpleDateFormat sdf_time = new SimpleDateFormat("HH:mm:ss");
    /**
     * Locale.US keeps the yyyy-MM-dd digits ASCII whatever the device language is.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    String fromPage = "";
    /**
     * Keeps the last parsed question response so addSubQuestions can look up its sub-question
     * groups later.
     */
    private FullCustomQuestionResponce fullCustomQuestionResponce;
    private boolean fromPush = false;
    /**
     * True when the TASK_FRAGMENT extra is present; it switches the submit payload key, drops the
     * outlet/beat fields and picks the survey submit endpoint.
     */
    private boolean fromSurvey = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_full_custom_question);
    }

    @Override
    protected void initViews() {
        // Falls back to an empty header when no TITLE extra was passed.
        setHeaderCustomActionBar(getIntent().hasExtra("TITLE") ? getIntent().getStringExtra("TITLE") : "");
        beat_id = getIntent().getStringExtra("BEAT_ID");
        outlet_id = getIntent().getStringExtra("OUTLET_ID");
        module_id = getIntent().getStringExtra("MODULE_ID");
        activity_id = getIntent().getIntExtra("SUB_MODULE_ID", -1);
        default_flag = getIntent().getIntExtra("DEFAULT_FLAG", 0);
        sub_module_type = getIntent().getStringExtra("SUB_MODULE_TYPE");
        fromPush = getIntent().getBooleanExtra("FROM_PUSH", false);
        if (getIntent().hasExtra("FROM")) {
            fromPage = getIntent().getStringExtra("FROM");
        }
        survey_id = getIntent().getIntExtra("SURVEY_ID",-1);
        // The same extra check also picks the fetch endpoint below, so fetch and submit always use
        // the same mode.
        fromSurvey = getIntent().hasExtra("TASK_FRAGMENT");
        TextView tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(submitOnClickListener);
        RecyclerView rv_full_question = (RecyclerView) findViewById(R.id.rv_full_question);
        rv_full_question.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The listener lets rows ask this activity to expand or collapse sub-questions; picker
        // calls come back through the public call* methods instead.
        fullCustomQuestionAdapter = new FullCustomQuestionAdapter(this, questionsList, customQuestionListener);
        rv_full_question.setAdapter(fullCustomQuestionAdapter);
        // Both fetch replies are parsed by the same case in onSuccessResponse, so either path ends
        // with questionsList refilled.
        if(getIntent().hasExtra("TASK_FRAGMENT")){
            callTakeSurvey(true);
        }else {
            callFullCustomQuestion();
        }
    }

    View.OnClickListener submitOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            callSubmitQuestion();
        }
    };

    /**
     * addClickCallBack forwards to addSubQuestions; pickImages is a no-op here.
     */
    FullCustomQuestionAdapter.CustomQuestionListener customQuestionListener = new FullCustomQuestionAdapter.CustomQuestionListener() {
        @Override
        public void addClickCallBack(Integer key, Integer position, String deleteKeyValue) {
            addSubQuestions(key, position, deleteKeyValue);
        }

        @Override
        public void pickImages(Integer position) {

        }
    };

    /**
     * The request code comes back in onRequestPermissionsResult, which opens the camera only if
     * permission is granted.
     */
    public void callIntentPicker(int position) {
        // Stored before the permission check because the camera image comes back asynchronously
        // and its uploaded URL must land on this question.
        FullCustomQuestionActivity.selectedUploadPosition = position;
        checkPermission(INTENT_PERMISSION_UPLOAD, uploadPermission);
    }

    /**
     * The map result is handled under INTENT_GPS, which replaces the answer with a two-entry list
     * of "lat,lng" and address.
     */
    public void callGpsPicker(int position) {
        FullCustomQuestionActivity.selectedUploadPosition = position;
        Intent intent = new Intent(this, MapActivity.class);
        startActivityForResult(intent, INTENT_GPS);
    }

    /**
     * Reopens the map at an already chosen location, and the result overwrites the answer the same
     * way as callGpsPicker. The first list entry is split on the comma, so "12.5,77.6" gives
     * latitude "12.5" and longitude "77.6". Nothing opens when the answer is not a list or the
     * list is empty.
     */
    public void callGpsView(int position) {
        List<String> gpsDetails = new ArrayList<>();
        if (questionsList.get(position).getAnswer() instanceof List) {
            gpsDetails = (List<String>) questionsList.get(position).getAnswer();
        }
        FullCustomQuestionActivity.selectedUploadPosition = position;
        if (gpsDetails.size() > 0) {
            Intent intent = new Intent(this, MapActivity.class);
            intent.putExtra("LATITUDE", gpsDetails.get(0).toString().split(",")[0]);
            intent.putExtra("LONGITUDE", gpsDetails.get(0).toString().split(",")[1]);
            intent.putExtra("ADDRESS", gpsDetails.get(1));
            startActivityForResult(intent, INTENT_GPS);
        }
    }

    /**
     * Starts the scanner with autofocus on and flash off; the barcode's raw value becomes the
     * answer as a plain string.
     */
    public void callBarcode(int position) {
        FullCustomQuestionActivity.selectedUploadPosition = position;
        Intent intent = new Intent(this, BarcodeCaptureActivity.class);
        intent.putExtra("AutoFocus", true);
        intent.putExtra("UseFlash", false);
        startActivityForResult(intent, INTENT_BARCODE_CAPTURE);
    }

    /**
     * Replaces the whole answer with the given list, which the caller passes as the attachments
     * that remain.
     */
    public void removeAttachmentView(int position, List<String> attachment) {
        FullCustomQuestionActivity.selectedUploadPosition = position;
        questionsList.get(position).setAnswer(attachment);
        if (fullCustomQuestionAdapter != null) {
            fullCustomQuestionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The pad returns a file path in the URL extra, which is uploaded; the upload reply then
     * stores one string as the answer.
     */
    public void callSignature(int position) {
        FullCustomQuestionActivity.selectedUploadPosition = position;
        Intent intent = new Intent(this, SignatureActivity.class);
        startActivityForResult(intent, INTENT_SIGNATURE);
    }

    /**
     * Any JSON error is printed and no request is sent, because callPostData sits inside the same
     * try.
     */
    private void callFullCustomQuestion() {
        try {
            JSONObject object = new JSONObject();
            object.put("activity_date", sdf.format(calender.getTime()));
            object.put("activity_id", activity_id);
            object.put("outlet_id", outlet_id);
            object.put("default_flag", default_flag);
            object.put("beat_id", beat_id);
            callPostData("api/take_reference_activity", object, true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other builders, the request is sent even if put fails, since callPostData sits
     * outside the try.
     */
    private void callTakeSurvey(boolean showDialog){
        JSONObject object = new JSONObject();
        try {
            object.put("survey_id", survey_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/take_new_survey", object, showDialog, false);
    }
    /**
     * Checks each question in list order. The first failure shows one alert and breaks the loop,
     * and actionFlag then blocks the request. A question is appended to the payload only after it
     * passes every check that applies to its type.
     */
    private void callSubmitQuestion() {
        try {
            JSONObject postData = new JSONObject();
            if(!fromSurvey){
                postData.put("activity_date", sdf.format(calender.getTime()));
                postData.put("activity_id", activity_id);
                postData.put("outlet_id", outlet_id);
                postData.put("default_flag", default_flag);
                postData.put("beat_id", beat_id);
            }
            JSONArray activityArray = new JSONArray();
            boolean actionFlag = true;
            // An alias of questionsList, not a copy.
            List<SurveyClaimFields> surveyClaimFieldsList = questionsList;
            for (int i = 0; i < surveyClaimFieldsList.size(); i++) {
                JSONObject activityData = new JSONObject();
                SurveyClaimFields surveyClaimFields = surveyClaimFieldsList.get(i);
                String fieldAnswer = surveyClaimFields.getAnswer().toString().trim();
                String title = surveyClaimFields.getTitle();
                String type = surveyClaimFields.getType();
                String min = surveyClaimFields.getMin();
                String max = surveyClaimFields.getMax();
                // fromtodatetime is excluded here because its start and end parts are checked in
                // their own branch below.
                if (fieldAnswer.equals("") && surveyClaimFields.getMandatory() == 1  && !type.equals("fromtodatetime")) {
                    // The alert text depends on the type group: choice-style inputs ask to select,
                    // typed inputs say the field is mandatory, and files and signature have their
                    // own messages. A type in none of these groups still stops the submission but
                    // shows no alert.
                    if (type.equals("barcode") || type.equals("rating") || type.equals("gps") || type.equals("date") ||
                            type.equals("time") || type.equals("datetime") || type.equals("date_time") || type.equals("fromtodate") || type.equals("fromtotime") ||
                            type.equals("radio") || type.equals("checkbox") || type.equals("drop_down_single") || type.equals("dropdown") || type.equals("tax")){
                        commonHepAlert(String.format(getString(R.string.please_select_alert),title));
                    } else if(type.equals("alpha_number") || type.equals("email") || type.equals("number") || type.equals("text_area") || type.equals("text") || type.equals("text_char") || type.equals("decimal_number") || type.equals("amount")){
                        commonHepAlert(String.format(getString(R.string.is_mandatory),title));
                    } else if(type.equals("image") || type.equals("attachment")){
                        commonHepAlert(getString(R.string.please_add_files));
                    } else if(type.equals("signature")){
                        commonHepAlert(getString(R.string.please_add_signature));
                    }
                    else if(type.equals("per_km_cost") || type.equals("per_day_cost") || type.equals("bill_amount") || type.equals("multiple_image")) {
                        commonHepAlert(String.format(getString(R.string.is_mandatory), title));
                    }
                    // an empty mandatory answer always stops the submission
                    actionFlag = false;
                    break;
                }
                else if(type.equals("rating") && fieldAnswer.equals("0") && surveyClaimFields.getMandatory() == 1){
                    // A mandatory rating left at "0" counts as unanswered even though its answer
                    // string is not empty.
                    commonHepAlert(String.format(getString(R.string.please_select_alert),title));
                    actionFlag = false;
                    break;
                }
                else if((type.equals("alpha_number") || type.equals("email") || type.equals("number") || type.equals("text_area") || type.equals("text") ||
                        type.equals("text_char") || type.equals("decimal_number")) && !fieldAnswer.equals("") && !min.equals("") && fieldAnswer.length()<Integer.parseInt(min)){
                    // A minimum length applies only when both the answer and min are non-empty.
                    // For example, min "3" rejects "ab", because its length 2 is less than 3. For
                    // number types this counts characters, not the numeric value.
                    commonHepAlert(String.format(getString(R.string.minimum_char_alert),title,min));
                    actionFlag = false;
                    break;
                }
                else if(type.equals("email") && !fieldAnswer.equals("") && !DeviceUtils.isValidEmail(fieldAnswer)){
                    // The format check runs only on a non-empty answer, so an empty optional email
                    // passes.
                    commonHepAlert(getString(R.string.act_edit_profile_email_id_valid_alert));
                    actionFlag = false;
                    break;
                }
                else if(type.equals("amount")){
                    // an empty minimum falls back to zero
                    String minAmount = "0";
                    if (!min.equals("")) {
                        minAmount = min;
                    }
                    // Three checks run in order: not positive, below the minimum, then above the
                    // maximum. With min "50", an answer of "30" passes the first check and fails
                    // the second. Empty answers skip all three, because an empty mandatory answer
                    // was already caught above.
                    if(!minAmount.equals("") && !fieldAnswer.equals("") && Double.parseDouble(fieldAnswer)<=0){
                        commonHepAlert(String.format(getString(R.string.greater_than_alert),title));
                        actionFlag = false;
                        break;
                    }
                    else if(!minAmount.equals("") && !fieldAnswer.equals("") && Double.parseDouble(fieldAnswer)<Double.parseDouble(minAmount)){
                        commonHepAlert(String.format(getString(R.string.greater_than_equal_alert),title,minAmount));
                        actionFlag = false;
                        break;
                    }
                    else if(!max.equals("") && !fieldAnswer.equals("") && Double.parseDouble(fieldAnswer)>Double.parseDouble(max)){
                        // Runs only when max is set; with max "100", "120" is rejected.
                        commonHepAlert(String.format(getString(R.string.less_than_equal_to),title,max));
                        actionFlag = false;
                        break;
                    }
                }
                else if (type.equals("fromtodatetime")) {
                    // An optional range is checked only when one of its parts has a value. From
                    // then on it behaves like a mandatory one: the from and to details must be set
                    // for the start, then the from-end and to-end details for the end, and the
                    // start is reported first.
                    if (surveyClaimFields.getMandatory() == 0) {
                        if (!surveyClaimFields.getFromDetails().equals("") || !surveyClaimFields.getFromEndDetails().equals("")) {
                            if (surveyClaimFields.getFromDetails().equals("") || surveyClaimFields.getToDetails().equals("")) {
                                commonHepAlert(String.format("Select 'From' in %s", title));
                                actionFlag = false;
                                break;
                            } else if (surveyClaimFields.getFromEndDetails().equals("") || surveyClaimFields.getToEndDetails().equals("")) {
                                commonHepAlert(String.format("Select 'To' in %s", title));
                                actionFlag = false;
                                break;
                            }
                        }
                    } else if (surveyClaimFields.getMandatory() == 1) {
                        if (surveyClaimFields.getFromDetails().equals("") || surveyClaimFields.getToDetails().equals("")) {
                            commonHepAlert(String.format("Select 'From' in %s", title));
                            actionFlag = false;
                            break;
                        } else if (surveyClaimFields.getFromEndDetails().equals("") || surveyClaimFields.getToEndDetails().equals("")) {
                            commonHepAlert(String.format("Select 'To' in %s", title));
                            actionFlag = false;
                            break;
                        }
                    }
                }
                // Types with no matching branch above, and amounts or ranges that passed, reach
                // this point directly.
                activityData.put("type", surveyClaimFields.getType());
                activityData.put("question_id", surveyClaimFields.getQuestionId());

               // List answers become JSON arrays with every "EMPTY" placeholder dropped, so
               // ["a.jpg","EMPTY","b.pdf"] is sent as ["a.jpg","b.pdf"]. Any other answer is put
               // as it is.
               if(questionsList.get(i).getAnswer() instanceof List){
                   List<String> answer = new ArrayList<>();
                   answer  = (List<String>) questionsList.get(i).getAnswer();
                   JSONArray jsonArray = new JSONArray();
                   for(int p = 0; p<answer.size();p++){
                       if(!answer.get(p).toString().equals("EMPTY")) {
                           jsonArray.put(answer.get(p));
                       }
                   }
                   activityData.put("answer", jsonArray);
               }else {
                   activityData.put("answer", surveyClaimFields.getAnswer());
               }
                activityArray.put(activityData);
            }
            if(fromSurvey){
                postData.put("survey_details", activityArray);
            }else {
                postData.put("activity_details", activityArray);
            }
            // Logged even when validation failed; the array then holds only the questions before
            // the failing one.
            NativeUtils.ErrorLog("FullCustom_activity_details", activityArray.toString());

            if (actionFlag) {
                NativeUtils.ErrorLog("successfully submitted", "true");
                if(fromSurvey){
                    // survey_id is added only on an actual submit, after validation has passed.
                    postData.put("survey_id", survey_id);
                    callPostData("api/submit_new_survey", postData, true, false);
                }else {
                    callPostData("api/submit_reference_activity", postData, true, false);
                }
            }

        } catch (Exception e) {
            // Parse errors from a non-numeric min, max or amount answer end up here, and nothing
            // is sent.
            e.printStackTrace();
        }
    }

    /**
     * The reply is handled under api/claim_attachments, which stores the returned attachment on
     * the question at selectedUploadPosition.
     */
    private void uploadFile(String absolutePath) {
        JSONObject object = new JSONObject();
        callPostUpload("api/claim_attachments", "attachment", absolutePath, object, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // From the picker, images go to the cropper and are uploaded after cropping. PDFs are
        // uploaded directly, but only when the selected question allows PDFs and the file is at
        // most 2048 KB. Anything else gets a not-supported alert.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(this, data);
            if (imageUri == null) return;
            boolean pdfFormat = false;
            // The PDF permission comes from the question the picker was opened for, and defaults
            // to false when no valid index is stored.
            if(selectedUploadPosition >= 0 && questionsList.size()>0 && questionsList.get(selectedUploadPosition).getPdfFlag() == 1){
                pdfFormat = true;
            }else {
                pdfFormat = false;
            }
            if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(imageUri.getScheme())) {
                String mimeType = ImageUtils.getMimeType(this, imageUri);
                if(mimeType != null && mimeType.contains("image")) {
                    CropImage.activity(imageUri)
                            .setGuidelines(CropImageView.Guidelines.ON).setInitialCropWindowPaddingRatio(0)
                            .setMultiTouchEnabled(true).start(this);
                }else if(pdfFormat && mimeType != null && mimeType.contains("pdf")){
                        File resultFile = ImageUtils.convertUriToFile(imageUri);
                    if (resultFile.exists()) {
                        long fileSizeInKb = ImageUtils.getFileLengthInKb(resultFile);
                        // 2048 KB equals 2 MB; a larger file is rejected before any upload.
                        if (fileSizeInKb <= 2048L) {
                            uploadFile(resultFile.getAbsolutePath());
                        } else {
                            commonHepAlert(getString(R.string.file_size_alert));
                        }
                    }
                }else {
                    commonHepAlert(getString(R.string.file_not_support));
                }
            } else if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(imageUri.getScheme())) {
                // A content URI with no resolvable MIME type is silently ignored.
                String mimeType = ImageUtils.getMimeType(this, imageUri);
                if(mimeType != null) {
                    if (mimeType.contains("image")) {
                        CropImage.activity(imageUri)
                                .setGuidelines(CropImageView.Guidelines.ON).setInitialCropWindowPaddingRatio(0)
                                .setMultiTouchEnabled(true).start(this);
                    } else if (pdfFormat && mimeType.contains("pdf")) {
                        // A content-scheme PDF is first copied to the cropper's temp output
                        // location, so the size check and upload work on a real file.
                        Uri resulatantUri = ImageUtils.convertContentUriToFile(this, imageUri, CropImage.getTempOutputUri(this));
                        File file = new File(URI.create(resulatantUri.toString()));
                        if (file.exists()) {
                            if (ImageUtils.getFileLengthInKb(file) <= 2048L) {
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
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // A cropped image is uploaded without the size limit that applies to PDFs.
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
        } else if (requestCode == INTENT_GPS) {
            // Stored as a two-entry list, "lat,lng" then address, which is the shape callGpsView
            // and the submit serialization expect.
            if (resultCode == RESULT_OK) {
                List<String> locationList = new ArrayList<>();
                locationList.add(data.getStringExtra("LATITUDE") + "," + data.getStringExtra("LONGITUDE"));
                locationList.add(data.getStringExtra("ADDRESS"));
                questionsList.get(selectedUploadPosition).setAnswer(locationList);
                if (fullCustomQuestionAdapter != null) {
                    fullCustomQuestionAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == INTENT_BARCODE_CAPTURE) {
            // The scanner reports success with the Play services CommonStatusCodes value, not
            // RESULT_OK.
            if (resultCode == CommonStatusCodes.SUCCESS && data != null) {
                Barcode barcode = data.getParcelableExtra("Barcode");
                if (barcode != null) {
                    questionsList.get(selectedUploadPosition).setAnswer(barcode.rawValue);
                    if (fullCustomQuestionAdapter != null) {
                        fullCustomQuestionAdapter.notifyDataSetChanged();
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
            }
        } else if (requestCode == INTENT_SIGNATURE) {
            // Here the answer is not set directly; it is set only when the upload reply arrives.
            if (resultCode == RESULT_OK && data != null) {
                String signature_image = data.getStringExtra("URL");
                if (signature_image != null) {
                    NativeUtils.ErrorLog("Cropping", "" + signature_image);
                    File signatureFile = new File(signature_image);
                    if (signatureFile.exists()) {
                        uploadFile(signatureFile.getAbsolutePath());
                    }
                }
            }
        }
    }

    @Override
    public boolean callLocationMain() {
        return true;
    }

    @Override
    public void onLocationResponse() {

    }

    /**
     * Results are dispatched by endpoint path.
     */
    @Override
    public void onSuccessResponse(String url, String response) {
        SuccessResult successResult;
        FullCustomQuestionResponce fullCustomQuestionResponce = null;
        switch (url) {
            case "api/take_reference_activity":
            case "api/take_new_survey":
                // Both fetch endpoints share one response type. The questions are replaced only
                // when the status is true, but the parsed object is kept in the field either way.
                fullCustomQuestionResponce = new Gson().fromJson(NativeUtils.getJsonReader(response), FullCustomQuestionResponce.class);
                this.fullCustomQuestionResponce = fullCustomQuestionResponce;
                if(this.fullCustomQuestionResponce != null && this.fullCustomQuestionResponce.getStatus()){
                        questionsList.clear();
                        questionsList.addAll(this.fullCustomQuestionResponce.getQuestions());
                        fullCustomQuestionAdapter.notifyDataSetChanged();
                    }
                break;
            case "api/claim_attachments":
                successResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        // Types other than image and signature collect attachments. The returned
                        // value is appended to the existing list, so ["a"] becomes ["a","b"], and
                        // an empty-string answer starts a new list. Image and signature answers
                        // are overwritten with the single returned value.
                        if (selectedUploadPosition >= 0 && questionsList.size() > 0) {
                            if (!questionsList.get(selectedUploadPosition).getType().equals("image") && !questionsList.get(selectedUploadPosition).getType().equals("signature")) {
                                List<String> attachmentsList = new ArrayList<>();
                                if (!questionsList.get(selectedUploadPosition).getAnswer().toString().equals("")) {
                                    // A non-empty answer on such a question is expected to be the
                                    // list built by earlier uploads.
                                    attachmentsList = (List<String>) questionsList.get(selectedUploadPosition).getAnswer();
                                }
                                attachmentsList.add(successResult.getAttachments());
                                questionsList.get(selectedUploadPosition).setAnswer(attachmentsList);
                            } else {
                                questionsList.get(selectedUploadPosition).setAnswer(successResult.getAttachments());
                            }
                            if (fullCustomQuestionAdapter != null) {
                                fullCustomQuestionAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            case "api/submit_reference_activity":
            case "api/submit_new_survey":
                successResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        // The session flags are set only when the user confirms the success alert,
                        // just before the screen closes.
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                LanvitiaSessionManager.refreshBeatRewampPage = true;
                                LanvitiaSessionManager.fromFullQuestionActivity = true;
                                FullCustomQuestionActivity.this.finish();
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
    public void onFailureResponse(String url, String response) {

    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int requestCode) {
        // The request code comes from callIntentPicker; when permission is denied, nothing
        // happens.
        if (requestCode == INTENT_PERMISSION_UPLOAD && isGranted) {
            try {
                CropImage.startDirectCamera(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sub-questions are tagged with the key of the row that added them. A non-empty deleteKeyValue
     * first removes every question whose key value, as text, matches it. Then the questions of the
     * first group whose key equals key are inserted right after position. For example, position 2
     * with a three-question group puts them at indices 3, 4 and 5, and a later call with
     * deleteKeyValue "5" for key 5 removes them again.
     */
    private void addSubQuestions(Integer key, Integer position, String deleteKeyValue) {
        int pos = position + 1;
        List<FullCustomQuestionResponce.SubQuestion> subQuestions = fullCustomQuestionResponce.getSubQuestions();

        if (!deleteKeyValue.equals("")) {
            // The index advances only when nothing was removed, because each removal shifts the
            // next question into slot i.
            for (int i = 0; i < questionsList.size(); ) {
                SurveyClaimFields questionsFilds = questionsList.get(i);
                if (deleteKeyValue.equals(questionsFilds.getKeyValue() + "")) {
                    questionsList.remove(questionsFilds);
                } else {
                    i++;
                }
            }
        }
        for (int i = 0; i < subQuestions.size(); i++) {
            FullCustomQuestionResponce.SubQuestion sQuestionsBean = subQuestions.get(i);
            if (sQuestionsBean.getKey().equals(key)) {
                for (int p = 0; p < sQuestionsBean.getQuestions().size(); p++) {
                    SurveyClaimFields questionsFilds = sQuestionsBean.getQuestions().get(p);
                    // Tagging each inserted question is what lets the deletion pass above find it
                    // later.
                    questionsFilds.setKeyValue(key);
                    questionsList.add(pos + p, questionsFilds);
                }
                // Only the first group with a matching key is used.
                break;
            }
        }
        fullCustomQuestionAdapter.notifyDataSetChanged();
    }
}
