/*
 * Loads one survey or daily activity from the server, shows its questions in a list, collects
 * answers of many kinds (text, pickers, files, GPS, barcode, signature, audio, OTP-checked email
 * or phone), then checks them and posts them back. initViews reads the launch extras, builds the
 * list around the static question list and requests the questions; onSuccessResponse refills that
 * list in place. The adapter calls the public call methods with a row position; each stores it in
 * click_posi and then starts a screen, a permission check or a request. Results return through
 * onActivityResult, onRequestPermissionsResult and onSuccessResponse, which write into the
 * question at click_posi, so that index must be set before any result arrives. The submit button
 * checks each question in order, stops with an alert at the first rule it breaks, and otherwise
 * posts every answer with the entry and exit times.
 */
package com.lanvitia.peopledesk.tasks.surveys;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.checkin.CheckInOutSuccessDialog;
import com.lanvitia.peopledesk.cropper.CropImage;
import com.lanvitia.peopledesk.cropper.CropImageView;
import com.lanvitia.peopledesk.dashboard.DashboardActivity;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.interfaces.SurveyOtpDialogInterface;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;
import com.lanvitia.peopledesk.models.youtab.SurveyOptionResponce;
import com.lanvitia.peopledesk.mytab.ApplySurveyClaimAdapter;
import com.lanvitia.peopledesk.mytab.MapActivity;
import com.lanvitia.peopledesk.mytab.SignatureActivity;
import com.lanvitia.peopledesk.supportclass.audiorecoder.AudioRecoderActivity;
import com.lanvitia.peopledesk.supportclass.barcodelib.BarcodeCaptureActivity;
import com.lanvitia.peopledesk.utils.DeviceUtils;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.io.File;
import java.net.URI;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests go out through callPostData and callPostUpload, and replies come back in
 * onSuccessResponse under the same path strings, such as "api/take_survey", which its switch
 * matches case by case.
 */
public class SurveysActivity extends LanvitiaBaseActivity {
    /**
     * Static, so the list outlives any one instance of this screen. The adapter is given this same
     * list object, and every load clears and refills it in place rather than replacing it, so the
     * adapter always shows the current questions.
     */
    private static List<SurveyClaimFields> surveyClaimFieldsList = new ArrayList<>();
    /**
     * Index of the question whose picker, upload, recording or OTP flow is in progress, and -1
     * until a call method sets it. The result handlers read it later, so starting a second flow
     * before the first returns makes the first result land on the second question.
     */
    static int click_posi = -1;
    RecyclerView rv_surveys_dynamic;
    RelativeLayout rl_parent;
    LinearLayout ll_empty;
    LinearLayout ll_count;
    TextView tv_submit, tv_survey_completedtask, tv_surveytotalTask, tv_survey_descrip, tv_survey_Title;
    ApplySurveyClaimAdapter surveysAdapter;
    /**
     * Read from the SURVEY_ID extra and -1 when that extra is missing; the same value goes into
     * both the load request and the submit request.
     */
    int survey_id;
    /**
     * INTENT_GPS, INTENT_BARCODE_CAPTURE and INTENT_SIGNATURE are request codes that
     * onActivityResult matches. The audio recorder uses 120 instead.
     */
    public final int INTENT_GPS = 101;
    public final int INTENT_BARCODE_CAPTURE = 102;
    public final int INTENT_SIGNATURE = 103;
    /**
     * Full date-time pattern used for entry and exit times and to parse fromtotime values.
     * sdf_time then keeps only the clock part, so a parsed value at 14:05:00 is sent as
     * "14:05:00".
     */
    final SimpleDateFormat sdf_date_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    final SimpleDateFormat sdf_time = new SimpleDateFormat("HH:mm:ss", Locale.US);
    /**
     * fromPage picks the load and submit endpoints, the toolbar's up button, what back does and
     * what follows a successful submit. otpType remembers "EMAIL" or the phone case between the
     * OTP request and the OTP dialog.
     */
    String fromPage = "", otpType = "", entryTime = "";
    /**
     * True when the FROM_PUSH extra is set. After a submit, and on back, the user is then sent to
     * the dashboard instead of simply returning.
     */
    private boolean isFromPush = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passes the layout to the base activity's two-argument onCreate; views are looked up and
        // wired in initViews.
        super.onCreate(savedInstanceState, R.layout.activity_surveys);
    }

    @Override
    protected void initViews() {
        // The extras must be read before setHeaderToolBar, because the toolbar checks fromPage to
        // decide whether to show the up button.
        isFromPush = getIntent().getBooleanExtra("FROM_PUSH", false);
        fromPage = getIntent().getStringExtra("FROM");
        survey_id = getIntent().getIntExtra("SURVEY_ID", -1);
        setHeaderToolBar();
        tv_survey_completedtask = findViewById(R.id.tv_survey_completedtask);
        tv_surveytotalTask = findViewById(R.id.tv_surveytotalTask);
        tv_survey_descrip = findViewById(R.id.tv_survey_descrip);
        tv_survey_Title = findViewById(R.id.tv_survey_Title);

        rl_parent = findViewById(R.id.rl_parent);
        ll_empty = findViewById(R.id.ll_empty);
        ll_count = findViewById(R.id.ll_count);
        tv_submit = findViewById(R.id.tv_submit);

        rv_surveys_dynamic = findViewById(R.id.rv_surveys_dynamic);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_surveys_dynamic.setLayoutManager(linearLayoutManager);
        rv_surveys_dynamic.setItemAnimator(new DefaultItemAnimator());
        //disable the multi scroll issue
        ViewCompat.setNestedScrollingEnabled(rv_surveys_dynamic, false);
        // The adapter gets the shared static list, so every setAnswer call made here shows up in
        // the rows after notifyDataSetChanged.
        surveysAdapter = new ApplySurveyClaimAdapter(SurveysActivity.this, surveyClaimFieldsList);
        rv_surveys_dynamic.setAdapter(surveysAdapter);

        // Taken once when the views are set up and paired with the exit time taken at submit, so
        // together they cover the whole time spent on the form.
        entryTime = sdf_date_time.format(new Date());

        // Each question adds one JSON object to realJsonObject. The first rule a question breaks
        // shows an alert, clears isCheck and breaks out of the loop, so nothing is posted. Objects
        // already added for earlier questions are then just discarded.
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isCheck = true;
                JSONArray realJsonObject = new JSONArray();
                for (int i = 0; i < surveyClaimFieldsList.size(); i++) {
                    // An answer is either a String or a List of Strings, and the empty string
                    // marks an unanswered question. An empty List counts as the empty string,
                    // so it takes the mandatory branch below.
                    String answer = (surveyClaimFieldsList.get(i).getAnswer() instanceof List && ((List<?>) surveyClaimFieldsList.get(i).getAnswer()).isEmpty()) ? "" : surveyClaimFieldsList.get(i).getAnswer().toString();
                    // min and max arrive as strings, and the empty string means no bound. Text
                    // types read min as a character count and amount reads both as numbers.
                    String title = surveyClaimFieldsList.get(i).getTitle();
                    String type = surveyClaimFieldsList.get(i).getType();
                    String min = surveyClaimFieldsList.get(i).getMin();
                    String max = surveyClaimFieldsList.get(i).getMax();
                    // Set only after a successful check_otp reply; it is what the email_validate
                    // and phone_number_validate rules below look at.
                    boolean isVerify = surveyClaimFieldsList.get(i).getValidated();

                    // Only empty answers on mandatory questions come in here, and the type picks
                    // the message. A question that is empty but not mandatory skips to the checks
                    // that follow, each of which needs a non-empty answer or a specific value.
                    if (answer.equals("") && surveyClaimFieldsList.get(i).getMandatory() == 1) {
                        // Choice-style types, such as pickers, ratings, GPS and dates, get the
                        // "please select" message, filled in with the question title.
                        if (type.equals("barcode") || type.equals("rating")
                                || type.equals("gps") || type.equals("gps_without_address")
                                || type.equals("date") || type.equals("time") || type.equals("datetime")
                                || type.equals("date_time") || type.equals("fromtodate") || type.equals("fromtotime")
                                || type.equals("fromtodatetime") || type.equals("radio") || type.equals("checkbox")
                                || type.equals("drop_down_single") || type.equals("dropdown")) {
                            commonHepAlert(String.format(getString(R.string.please_select_alert), title));
                            isCheck = false;
                            break;
                        } else if (type.equals("alpha_number") || type.equals("email") || type.equals("number")
                                || type.equals("text_area") || type.equals("text") || type.equals("editable_text")
                                || type.equals("text_char") || type.equals("decimal_number") || type.equals("amount")) {
                            commonHepAlert(String.format(getString(R.string.is_mandatory), title));
                            isCheck = false;
                            break;
                        } else if (type.equals("image") || type.equals("attachment") || type.equals("multiple_image") ||
                                type.equals("multiple_image_with_camera") || type.equals("multiple_image_with_gallery") ||
                                type.equals("image_with_gallery") || type.equals("image_with_camera")) {
                            commonHepAlert(String.format(getString(R.string.is_mandatory), title));
                            isCheck = false;
                            break;
                        } else if (type.equals("audio")) {
                            commonHepAlert(getString(R.string.please_add_audio));
                            isCheck = false;
                            break;
                        } else if (type.equals("signature")) {
                            commonHepAlert(getString(R.string.please_add_signature));
                            isCheck = false;
                            break;
                        } else if (type.equals("email_validate")) {
                            commonHepAlert(getString(R.string.act_survey_veify_email));
                            isCheck = false;
                            break;
                        } else if (type.equals("phone_number_validate")) {
                            commonHepAlert(getString(R.string.act_survey_veify_ph_no));
                            isCheck = false;
                            break;
                        } else {
                            // A mandatory answer of any other type stops the submit without an alert
                            isCheck = false;
                            break;
                        }
                    } else if (type.equals("rating")) {
                        if (answer.equals("0")) {
                            commonHepAlert(String.format(getString(R.string.please_select_alert), title));
                            isCheck = false;
                            break;
                        }
                    } else if (type.equals("alpha_number") || type.equals("email") || type.equals("number")
                            || type.equals("text_area") || type.equals("text") || type.equals("editable_text")
                            || type.equals("text_char") || type.equals("decimal_number")) {
                        if (!min.equals("") && !answer.equals("")) {
                            if (answer.length() < Integer.parseInt(min)) {
                                commonHepAlert(String.format(getString(R.string.minimum_char_alert), title, min));
                                isCheck = false;
                                break;
                            }
                        }
                        // The email format check runs only on a non-empty email answer, so an
                        // empty optional email passes.
                        if (type.equals("email") && !answer.equals("") && !DeviceUtils.isValidEmail(answer)) {
                            commonHepAlert(getString(R.string.act_edit_profile_email_id_valid_alert));
                            isCheck = false;
                            break;
                        }
                    } else if (type.equals("email_validate")) {
                        if (surveyClaimFieldsList.get(i).getMandatory() == 1) {
                            if (!isVerify) {
                                commonHepAlert(getString(R.string.act_survey_veify_email));
                                isCheck = false;
                                break;
                            }
                        }
                    } else if (type.equals("phone_number_validate")) {
                        if (surveyClaimFieldsList.get(i).getMandatory() == 1) {
                            if (!isVerify) {
                                commonHepAlert(getString(R.string.act_survey_veify_ph_no));
                                isCheck = false;
                                break;
                            }
                        }
                    } else if (type.equals("amount") && !answer.equals("")) {
                        if (min.equals("")) {
                            min = "0";
                        }
                        if (!min.equals("") && Double.parseDouble(answer) <= 0) {
                            commonHepAlert(String.format(getString(R.string.greater_than_alert), title));
                            isCheck = false;
                            break;
                        } else if (!min.equals("") && Double.parseDouble(answer) < Double.parseDouble(min)) {
                            commonHepAlert(String.format(getString(R.string.greater_than_equal_alert), title, min));
                            isCheck = false;
                            break;
                        } else if (!max.equals("") && Double.parseDouble(answer) > Double.parseDouble(max)) {
                            commonHepAlert(String.format(getString(R.string.less_than_equal_to), title, max));
                            isCheck = false;
                            break;
                        }
                    }
                    // Built for every question that gets this far, including optional questions
                    // left empty, so the server receives each one in list order.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("question_id", surveyClaimFieldsList.get(i).getQuestionId());
                        jsonObject.put("question_type", surveyClaimFieldsList.get(i).getType());

                        // List answers become a JSON array. Entries equal to "EMPTY" are left out,
                        // and for fromtotime each entry is cut down to its time of day. An entry
                        // that does not parse with the full date-time pattern is left out after
                        // its stack trace is printed.
                        if (surveyClaimFieldsList.get(i).getAnswer() instanceof List) {
                            List<String> values = new ArrayList<>();
                            values = (List<String>) surveyClaimFieldsList.get(i).getAnswer();
                            JSONArray jsonArray = new JSONArray();
                            for (int j = 0; j < values.size(); j++) {
                                if (!values.get(j).equals("EMPTY")) {
                                    if (surveyClaimFieldsList.get(i).getType().equals("fromtotime")) {
                                        try {
                                            Date d = sdf_date_time.parse(values.get(j));
                                            String str_time = sdf_time.format(d);
                                            jsonArray.put(str_time);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        jsonArray.put(values.get(j));
                                    }
                                }
                            }
                            jsonObject.put("survey_answer", jsonArray);
                        } else {
                            // String answers, such as a barcode raw value or typed text, are sent
                            // unchanged as survey_answer.
                            jsonObject.put("survey_answer", surveyClaimFieldsList.get(i).getAnswer());
                        }

                        realJsonObject.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Only reached with isCheck still true when every question passed, which also
                // means realJsonObject holds one object for each question.
                if (isCheck) {
                    String exitTime = sdf_date_time.format(new Date());
                    JSONObject jsonData = new JSONObject();
                    try {
                        jsonData.put("survey_id", survey_id);
                        jsonData.put("question_details", realJsonObject);
                        jsonData.put("entry_time", entryTime);
                        jsonData.put("exit_time", exitTime);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    NativeUtils.ErrorLog("jsonObject", "" + jsonData.toString());
                    // Daily activity origins post to the daily activity endpoint and all others to
                    // the survey endpoint; both replies go to the same branch in
                    // onSuccessResponse.
                    if (fromPage.equals("DAILY_ACTIVITY") || fromPage.equals("DAILY_ACTIVITY_CHECKIN")) {
                        callPostData("api/submit_daily_activity", jsonData, true, false);
                    } else {
                        callPostData("api/submit_survey", jsonData, true, false);
                    }
                }
            }
        });
        // Requests the questions once the submit listener is in place. The list stays empty until
        // the reply fills it.
        callTakeSurvey(true);
    }

    /**
     * Posts only survey_id, to the take endpoint that matches fromPage. On a true status the reply
     * replaces the question list and fills the header.
     */
    private void callTakeSurvey(boolean isProgressShow) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("survey_id", survey_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (fromPage.equals("DAILY_ACTIVITY") || fromPage.equals("DAILY_ACTIVITY_CHECKIN")) {
            callPostData("api/take_daily_activity", jsonObject, isProgressShow, false);
        } else {
            callPostData("api/take_survey", jsonObject, isProgressShow, false);
        }
    }

    /**
     * Called by the adapter for file-style questions. The picker opens only once permission is
     * granted, in onRequestPermissionsResult, and the chosen file comes back through
     * onActivityResult.
     */
    public void callIntentPicker(int position) {
        this.click_posi = position;
        // The picker opens only after permission is granted, in onRequestPermissionsResult.
        checkPermission(INTENT_PERMISSION_UPLOAD, uploadPermission);
    }

    public void callRecordAudio(int position) {
        this.click_posi = position;
        // The recorder opens only after the audio-record permission is granted, and its result
        // comes back as request 120.
        checkPermission(INTENT_PERMISSION_AUDIO_RECORD, audioRecordPermission);
    }

    /**
     * Sends each returning screen's result to its own branch by request code. The image, GPS,
     * barcode and signature branches all work on the question at click_posi set by the call method
     * that started them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Picker result: images are sent to the crop screen and uploaded after cropping, while
        // PDFs are uploaded straight away, and only when the question allows them.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(this, data);

            if (imageUri != null) {
                boolean isPdfAllowed = false;

                // PDFs are accepted only when the question at click_posi has pdf flag 1; in any
                // other case a PDF falls through to the "not supported" alert.
                if (click_posi >= 0 && surveyClaimFieldsList.size() > 0) {
                    if (surveyClaimFieldsList.get(click_posi).getPdfFlag() == 1) {
                        isPdfAllowed = true;
                    }
                }
                // file: URIs are checked by MIME type. A PDF is uploaded only if it is at most
                // 2048 KB, so a 3000 KB file gets the size alert instead.
                if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(imageUri.getScheme())) {
                    String path = ImageUtils.getMimeType(this, imageUri);
                    if (path != null && path.contains("image")) {
                        // Opens the crop screen with guidelines on, no starting padding and
                        // multi-touch allowed; its result returns under the crop request code
                        // below.
                        CropImage.activity(imageUri)
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .setInitialCropWindowPaddingRatio(0)
                                .setMultiTouchEnabled(true)
                                .start(this);
                    } else if (isPdfAllowed && path != null && path.contains("pdf")) {
                        File localImageFile = ImageUtils.convertUriToFile(imageUri);

                        if (localImageFile.exists()) {
                            Long length = ImageUtils.getFileLengthInKb(localImageFile);
                            if (length <= 2048) {
                                uploadFile(localImageFile.getAbsolutePath());
                            } else {
                                commonHepAlert(getString(R.string.file_size_alert));
                            }
                        }
                    } else {
                        commonHepAlert(getString(R.string.file_not_support));
                    }
                } else if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(imageUri.getScheme())) {
                    String path = ImageUtils.getMimeType(this, imageUri);
                    if (path != null) {
                        if (path.contains("image")) {
                            CropImage.activity(imageUri)
                                    .setGuidelines(CropImageView.Guidelines.ON)
                                    .setInitialCropWindowPaddingRatio(0)
                                    .setMultiTouchEnabled(true)
                                    .start(this);
                        } else if (isPdfAllowed && path.contains("pdf")) {
                            Uri localImageFile = ImageUtils.convertContentUriToFile(this, imageUri, CropImage.getTempOutputUri(this));
                            File convertFile = new File(URI.create(localImageFile.toString()));
                            if (convertFile.exists()) {
                                uploadFile(convertFile.getAbsolutePath());
                            }
                        } else {
                            commonHepAlert(getString(R.string.file_not_support));
                        }
                    }
                }
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Crop result: the output URI is turned into a File through java.net.URI, which needs
            // a file: URI, and the file is uploaded only if it exists. A crop error shows its
            // error text in an alert.
            CropImage.ActivityResult activityResult = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri uri = activityResult.getUri();
                NativeUtils.ErrorLog("Cropping", "" + uri.toString());
                File cropppedFile = new File(URI.create(uri.toString()));

                if (cropppedFile.exists()) {
                    uploadFile(cropppedFile.getAbsolutePath());
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                commonHepAlert("Cropping failed: " + activityResult.getError());
            }
        } else if (requestCode == INTENT_GPS) {
            // GPS result: the bounds check on click_posi keeps a stale index from touching a
            // shorter list. The answer becomes a list whose first entry is "lat,long", such as
            // "12.9,77.6", followed by the address unless the type is gps_without_address;
            // callGpsView relies on this layout.
            if (resultCode == RESULT_OK && click_posi >= 0 && click_posi < surveyClaimFieldsList.size()) {
                List<String> list = new ArrayList<>();
                list.add(data.getStringExtra("LATITUDE") + "," + data.getStringExtra("LONGITUDE"));
                if (!surveyClaimFieldsList.get(click_posi).getType().equals("gps_without_address")) {
                    list.add(data.getStringExtra("ADDRESS"));
                }

                surveyClaimFieldsList.get(click_posi).setAnswer(list);

                if (surveysAdapter != null) {
                    surveysAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == INTENT_BARCODE_CAPTURE) {
            Barcode barcode = null;
            // The barcode screen returns the scanned Barcode under this code.
            if (resultCode == CommonStatusCodes.SUCCESS && click_posi >= 0 && click_posi < surveyClaimFieldsList.size()) {
                if (data != null) {
                    barcode = data.getParcelableExtra("Barcode");
                    if (barcode != null) {
                        surveyClaimFieldsList.get(click_posi).setAnswer(barcode.rawValue);

                        if (surveysAdapter != null) {
                            surveysAdapter.notifyDataSetChanged();
                        }
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                }
            }
        } else if (requestCode == INTENT_SIGNATURE) {
            // The signature screen returns a file path under "URL". The file goes up through
            // uploadFile, and the reply stores the attachment value as the answer because the type
            // is signature.
            if (resultCode == RESULT_OK && data != null) {
                String path = data.getStringExtra("URL");
                if (path != null) {
                    NativeUtils.ErrorLog("Cropping", "" + path);
                    File cropppedFile = new File(path);
                    if (cropppedFile.exists()) {
                        uploadFile(cropppedFile.getAbsolutePath());
                    }
                }
            }
        } else if (requestCode == 120) {
            // Audio result: the recorded file path goes up through uploadAudio, and on success the
            // reply stores the attachment value as the answer for the audio question at
            // click_posi.
            if (resultCode == RESULT_OK) {
                String audio_path = data.getStringExtra("AUDIO_URL");
                uploadAudio(audio_path);
                NativeUtils.ErrorLog("audioPath", audio_path);
            }
        } else if (requestCode == 123) {
            String retrievedMessage = "";
            if (resultCode == RESULT_OK) {
                String imageOutFile = data.getStringExtra("com.jmolsmobile.extraoutputfilename");
                retrievedMessage = String.format("Capture successful: %s", imageOutFile);
            } else if (resultCode == RESULT_CANCELED) {
                retrievedMessage = "Capture cancelled by user";
            } else if (resultCode == 753245) {
                retrievedMessage = "Capture failed";
            }
            updateStatusAndThumbnail(retrievedMessage);
        }

    }

    private void updateStatusAndThumbnail(String retrievedMessage) {
    }

    /**
     * Sends the file as the "attachment" part to the claim attachments endpoint with no extra
     * fields. The reply's attachments value is then written into the question at click_posi.
     */
    private void uploadFile(String absolutePath) {
        callPostUpload("api/claim_attachments", "attachment", absolutePath, new JSONObject(), true);
    }

    /**
     * Same as uploadFile but sent to the survey attachment endpoint, with file_type set to "audio"
     * as an extra field.
     */
    private void uploadAudio(String audio_path) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("file_type", "audio");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostUpload("api/survey_attachment", "attachment", audio_path, jsonObject, true);
    }


    @Override
    public void onFailureResponse(String url, String response) {
    }

    @Override
    public void onSuccessResponse(String url, String body) {
        // Branches on the request path. Each branch parses the body and acts only on a true
        // status, passing other outcomes to NativeUtils.successNoAlert.
        switch (url) {
            case "api/submit_survey":
            case "api/submit_daily_activity":
                SuccessResult result = new Gson().fromJson(NativeUtils.getJsonReader(body), SuccessResult.class);
                if (result != null) {
                    if (result.getStatus()) {
                        // The navigation runs only when the user presses the alert's positive
                        // button.
                        commonHepAlertCallBack(result.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // For launches from a splash or from a push, the dashboard is
                                // started as a fresh task. Android needs NEW_TASK for CLEAR_TASK
                                // to work, and clearing the task keeps back from returning here.
                                if (fromPage.equals("FLASH") || isFromPush) {
                                    Intent intent = new Intent(SurveysActivity.this, DashboardActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    finish();
                                } else if (fromPage.equals("DAILY_ACTIVITY_CHECKIN")) {
                                    // For a check-in survey the success dialog is shown over this
                                    // screen and this activity is not finished here.
                                    new CheckInOutSuccessDialog(SurveysActivity.this, "check_in", null, null).show();
                                } else {
                                    // For any other origin, the dashboard is flagged for a refresh
                                    // and RESULT_OK goes back to the screen that launched this
                                    // one.
                                    LanvitiaSessionManager.dashboardUpdateFlag = true;
                                    Intent intent = new Intent();
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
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
            case "api/take_survey":
            case "api/take_daily_activity":
                SurveyOptionResponce surveysResponse = NativeUtils.jsonToPojoParser(body, SurveyOptionResponce.class);
                if (surveysResponse != null) {
                    if (surveysResponse.getStatus()) {
                        // The form's parent view is shown only after a load that succeeds.
                        rl_parent.setVisibility(View.VISIBLE);
                        // Cleared and refilled in place, not replaced, because the adapter holds
                        // this same list object.
                        surveyClaimFieldsList.clear();
                        surveyClaimFieldsList.addAll(surveysResponse.getSurvey().getQuestions());
                        surveysAdapter.notifyDataSetChanged();
                        if (surveyClaimFieldsList.size() > 0) {
                            ll_empty.setVisibility(View.GONE);
                        } else {
                            ll_empty.setVisibility(View.VISIBLE);
                        }
                        // The completed/total counter is shown only when the completed value is
                        // not empty. For example, completed 3 and total 10 read "3" and "/ 10
                        // Completed".
                        if (!surveysResponse.getSurvey().getCompleted().equals("")) {
                            ll_count.setVisibility(View.VISIBLE);
                            tv_survey_completedtask.setText("" + surveysResponse.getSurvey().getCompleted());
                            tv_surveytotalTask.setText("/ " + surveysResponse.getSurvey().getTotal() + " Completed");
                        }

                        // An empty message hides the description view. No branch here makes it
                        // visible again.
                        if (surveysResponse.getSurvey().getMessage().equals("")) {
                            tv_survey_descrip.setVisibility(View.GONE);
                        }
                        tv_survey_descrip.setText(surveysResponse.getSurvey().getMessage());
                        tv_survey_Title.setText(surveysResponse.getSurvey().getSurveyName());
                    }
                }
                break;
            // Upload replies and the OTP check reply share this handler, and the type of the
            // question at click_posi decides what changes. Single-file types take the attachments
            // value as their whole answer, and the validate types are only marked verified.
            case "api/claim_attachments":
            case "api/check_otp":
            case "api/survey_attachment":
                SuccessResult result1 = new Gson().fromJson(NativeUtils.getJsonReader(body), SuccessResult.class);
                if (result1 != null) {
                    if (result1.getStatus()) {
                        if (click_posi >= 0 && surveyClaimFieldsList.size() > 0) {
                            if (surveyClaimFieldsList.get(click_posi).getType().equals("image")
                                    || surveyClaimFieldsList.get(click_posi).getType().equals("image_with_gallery")
                                    || surveyClaimFieldsList.get(click_posi).getType().equals("image_with_camera")
                                    || surveyClaimFieldsList.get(click_posi).getType().equals("signature")
                                    || surveyClaimFieldsList.get(click_posi).getType().equals("audio")) {
                                surveyClaimFieldsList.get(click_posi).setAnswer(result1.getAttachments());
                            } else if (surveyClaimFieldsList.get(click_posi).getType().equals("phone_number_validate")
                                    || surveyClaimFieldsList.get(click_posi).getType().equals("email_validate")) {
                                surveyClaimFieldsList.get(click_posi).setValidated(true);
                            } else {
                                // Multi-file types add to a list. An empty-string answer starts a
                                // new list, and any other answer is cast to a List of Strings and
                                // added to in place. So "" becomes ["a"], then ["a","b"] after the
                                // next upload.
                                List<String> oldList = new ArrayList<>();
                                if (!surveyClaimFieldsList.get(click_posi).getAnswer().toString().equals("")) {
                                    oldList = (List<String>) surveyClaimFieldsList.get(click_posi).getAnswer();
                                }
                                oldList.add(result1.getAttachments());

                                surveyClaimFieldsList.get(click_posi).setAnswer(oldList);
                            }

                            if (surveysAdapter != null) {
                                surveysAdapter.notifyDataSetChanged();
                            }
                        }

                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            // A successful OTP send shows the server's message, and the code entry dialog opens
            // when the user presses the positive button.
            case "api/verify_otp":
                SuccessResult result2 = new Gson().fromJson(NativeUtils.getJsonReader(body), SuccessResult.class);
                if (result2 != null) {
                    if (result2.getStatus()) {
                        commonHepAlertCallBack(result2.getMessage(), new NativeDialogClickListener() {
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
        }
    }

    /**
     * Runs after the permission checks in callIntentPicker and callRecordAudio, and opens the
     * matching screen only when permission is granted.
     */
    @Override
    public void onRequestPermissionsResult(boolean isPermissionGranted, int requestCode) {
        switch (requestCode) {
            case INTENT_PERMISSION_UPLOAD:
                if (isPermissionGranted) {
                    // The session manager's attachment flags are checked in this order, so the
                    // first one that is true wins. When none is set, the general image picker
                    // opens.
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
                break;
            case INTENT_PERMISSION_AUDIO_RECORD:
                if (isPermissionGranted) {
                    // The current answer goes to the recorder as AUDIO_URL, so a recording already
                    // stored for this question is handed back to it. Request code 120 brings the
                    // new path back to onActivityResult.
                    Intent mIntent = new Intent(this, AudioRecoderActivity.class);
                    mIntent.putExtra("AUDIO_URL", surveyClaimFieldsList.get(click_posi).getAnswer().toString());
                    startActivityForResult(mIntent, 120);
                    NativeUtils.ErrorLog("audio_url", surveyClaimFieldsList.get(click_posi).getAnswer().toString());
                }
                break;
        }
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    /**
     * Marks the map screen as without address for gps_without_address questions, so its result
     * carries no ADDRESS and onActivityResult keeps only the coordinates.
     */
    public void callGpsPicker(int position) {
        this.click_posi = position;
        boolean gpsWithoutAddress = surveyClaimFieldsList.get(position).getType().equals("gps_without_address");
        Intent intent = new Intent(this, MapActivity.class);
        if (gpsWithoutAddress) {
            intent.putExtra("GPS_WITHOUT_ADDRESS", "GPS_WITHOUT_ADDRESS");
        }
        startActivityForResult(intent, INTENT_GPS);
    }

    public void callBarcode(int position) {
        this.click_posi = position;
        Intent intent = new Intent(this, BarcodeCaptureActivity.class);
        // Autofocus is turned on and the flash turned off for the scan screen; the scanned value
        // comes back under INTENT_BARCODE_CAPTURE.
        intent.putExtra("AutoFocus", true);
        intent.putExtra("UseFlash", false);
        startActivityForResult(intent, INTENT_BARCODE_CAPTURE);
    }

    /**
     * Opens the map on an answer already saved. It does nothing unless the answer is a non-empty
     * list, and it splits the first entry on the comma, so "12.9,77.6" gives latitude "12.9" and
     * longitude "77.6". A position picked there comes back through INTENT_GPS and replaces the
     * answer.
     */
    public void callGpsView(int position) {
        List<String> oldList = new ArrayList<>();
        boolean gpsWithoutAddress = surveyClaimFieldsList.get(position).getType().equals("gps_without_address");
        if (surveyClaimFieldsList.get(position).getAnswer() instanceof List) {
            oldList = (List<String>) surveyClaimFieldsList.get(position).getAnswer();
        }
        this.click_posi = position;
        if (oldList.size() > 0) {
            Intent intent = new Intent(this, MapActivity.class);
            intent.putExtra("LATITUDE", oldList.get(0).split(",")[0]);
            intent.putExtra("LONGITUDE", oldList.get(0).split(",")[1]);
            // Answers without address hold only the coordinates
            if (oldList.size() > 1) {
                intent.putExtra("ADDRESS", oldList.get(1));
            }

            if (gpsWithoutAddress) {
                intent.putExtra("GPS_WITHOUT_ADDRESS", "GPS_WITHOUT_ADDRESS");
            }
            startActivityForResult(intent, INTENT_GPS);
        }
    }

    /**
     * The adapter passes in the list that is left after a removal, and that list becomes the whole
     * answer for the question.
     */
    public void removeAttachmentView(int position, List<String> answerList) {
        this.click_posi = position;
        surveyClaimFieldsList.get(position).setAnswer(answerList);
        if (surveysAdapter != null) {
            surveysAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The signature screen's result returns under INTENT_SIGNATURE, and the saved file is then
     * uploaded for the question at click_posi.
     */
    public void callSignature(int position) {
        this.click_posi = position;
        Intent intent = new Intent(this, SignatureActivity.class);
        startActivityForResult(intent, INTENT_SIGNATURE);
    }

    /**
     * Checks the typed value before asking the server to send an OTP. Any otpType other than
     * "EMAIL" is handled as a phone number, which needs at least 10 characters, so "98765" (5
     * characters) is refused. The value is posted under the key that matches its type.
     */
    public void callOtpDialog(int click_posi, String otpType) {
        this.click_posi = click_posi;
        this.otpType = otpType;
        boolean isValidate = false;
        if (otpType.equals("EMAIL")) {
            // Comparing the answer object with "" only matches when it is the empty String, so
            // empty text stops here with an alert.
            if (surveyClaimFieldsList.get(click_posi).getAnswer().equals("")) {
                commonHepAlert("Please enter email id");
            } else {
                if (DeviceUtils.isValidEmail(surveyClaimFieldsList.get(click_posi).getAnswer().toString())) {
                    isValidate = true;
                } else {
                    commonHepAlert(getString(R.string.act_edit_profile_email_id_valid_alert));
                }
            }
        } else {
            if (surveyClaimFieldsList.get(click_posi).getAnswer().equals("")) {
                commonHepAlert("Please enter phone number");
            } else {
                if (surveyClaimFieldsList.get(click_posi).getAnswer().toString().length() >= 10) {
                    isValidate = true;
                } else {
                    commonHepAlert("Please enter valid phone number");
                }
            }
        }

        if (isValidate) {
            JSONObject jsonObject = new JSONObject();
            try {
                if (otpType.equals("EMAIL")) {
                    jsonObject.put("email_validate", surveyClaimFieldsList.get(click_posi).getAnswer().toString());
                } else {
                    jsonObject.put("phone_number_validate", surveyClaimFieldsList.get(click_posi).getAnswer().toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            NativeUtils.ErrorLog("jsonObject", "" + jsonObject.toString());
            callPostData("api/verify_otp", jsonObject, true, false);
        }
    }

    /**
     * Opens the code entry dialog for the value at click_posi. An entered code is posted with that
     * value to check_otp, whose successful reply marks the question verified. Resend runs
     * callOtpDialog again, which sends a new OTP and opens a new dialog once it succeeds, while
     * edit just closes the dialog.
     */
    private void openOTPVerifyDialog() {
        SurveyValidationDialog dialog = new SurveyValidationDialog(this, (otpType.equals("EMAIL") ? true : false),
                surveyClaimFieldsList.get(click_posi).getAnswer().toString(), new SurveyOtpDialogInterface() {
            @Override
            public void onReceive(Dialog dialog, String code, boolean isEmail) {
                dialog.cancel();
                JSONObject jsonObject = new JSONObject();
                try {
                    if (isEmail) {
                        jsonObject.put("email_validate", surveyClaimFieldsList.get(click_posi).getAnswer());
                    } else {
                        jsonObject.put("phone_number_validate", surveyClaimFieldsList.get(click_posi).getAnswer());
                    }
                    jsonObject.put("otp", code);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callPostData("api/check_otp", jsonObject, true, false);
            }

            @Override
            public void OnResendOtp(Dialog dialog, boolean isEmail) {
                dialog.cancel();
                callOtpDialog(click_posi, otpType);
            }

            @Override
            public void OnEdit(Dialog dialog, boolean isEmail) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Check-in surveys get no up button, which matches the back key being blocked for that origin.
     * The title is left empty because the survey name is shown in tv_survey_Title.
     */
    public void setHeaderToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            if (!fromPage.equals("DAILY_ACTIVITY_CHECKIN")) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
            }
            getSupportActionBar().setTitle("");
        }
    }

    @Override
    public void onBackPressed() {
        // A push launch has no screen of its own behind it, so back opens the dashboard and closes
        // this screen.
        if (isFromPush) {
            Intent intent_dash = new Intent(SurveysActivity.this, DashboardActivity.class);
            startActivity(intent_dash);
            finish();
        } else if (fromPage.equals("DAILY_ACTIVITY_CHECKIN")) {
            // Back is blocked until the check-in survey is submitted
        } else {
            super.onBackPressed();
        }

    }
}
