/*
 * Shows a form of survey questions in a RecyclerView and collects answers to them. Answers come
 * from the adapter's rows and from child activities: image or PDF pickers, the cropper, audio
 * recorder, map, barcode scanner and signature pad. Each call* method first stores the row index
 * in the static selectedUploadPosition. onActivityResult then uses that index to write the
 * returned value into the shared questions list, or to upload the file. submitBeatSurvey validates
 * every answer in order and stops at the first failure. It then builds the submission JSON and
 * writes it to the log.
 */
package com.lanvitia.peopledesk.beats.submitactivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.cropper.CropImage;
import com.lanvitia.peopledesk.cropper.CropImageView;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;
import com.lanvitia.peopledesk.mytab.ApplySurveyClaimAdapter;
import com.lanvitia.peopledesk.mytab.MapActivity;
import com.lanvitia.peopledesk.mytab.SignatureActivity;
import com.lanvitia.peopledesk.supportclass.audiorecoder.AudioRecoderActivity;
import com.lanvitia.peopledesk.supportclass.barcodelib.BarcodeCaptureActivity;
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

/**
 * The questions list is the same instance the adapter renders, so result handlers change answers
 * in place and then call notifyDataSetChanged to redraw.
 */
public class BeatSubmitFieldsActivity extends LanvitiaBaseActivity {
    LinearLayout ll_empty;
    RecyclerView rv_survey_questions;
    TextView tv_submit;
    /**
     * Request codes for startActivityForResult; the audio recorder uses the literal 120 instead,
     * and the cropper's own codes are handled before these in onActivityResult.
     */
    public final int INTENT_GPS = 101;
    public final int INTENT_BARCODE_CAPTURE = 102;
    public final int INTENT_SIGNATURE = 103;
    /**
     * Static, so it is shared by every instance of this activity; -1 means no row has been chosen
     * yet, and only the PDF check in onActivityResult tests it before indexing questions.
     */
    static int selectedUploadPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_beat_custom_survey);
    }

    @Override
    public void onRequestPermissionsResult(boolean permissionGranted, int MY_PERMISSION_REQUEST_CODE) {
        // These codes match the ones passed to checkPermission in callIntentPicker and
        // callRecordAudio.
        switch (MY_PERMISSION_REQUEST_CODE) {
            // Camera
            case INTENT_PERMISSION_UPLOAD:
                if (permissionGranted) {
                    CropImage.startPickImageActivity(this);
                }
                break;

            // Audio recording
            case INTENT_PERMISSION_AUDIO_RECORD:
                if (permissionGranted) {
                    Intent mapIntent = new Intent(this, AudioRecoderActivity.class);
                    // The current answer of the row chosen in callRecordAudio is passed as the
                    // existing recording path; the result returns under request code 120.
                    mapIntent.putExtra("AUDIO_URL", questions.get(selectedUploadPosition).getAnswer().toString());
                    startActivityForResult(mapIntent, 120);
                    NativeUtils.ErrorLog("audio_url", questions.get(selectedUploadPosition).getAnswer().toString());
                }
                break;
        }
    }

    //Location Services
    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    protected void initViews() {
        rv_survey_questions = findViewById(R.id.rv_survey_questions);
        ll_empty = findViewById(R.id.ll_empty);
        tv_submit = findViewById(R.id.tv_submit);

        LinearLayoutManager layoutManager = new LinearLayoutManager(BeatSubmitFieldsActivity.this, RecyclerView.VERTICAL, false);
        rv_survey_questions.setLayoutManager(layoutManager);
        rv_survey_questions.setItemAnimator(new DefaultItemAnimator());
        rv_survey_questions.setNestedScrollingEnabled(false);
        // The adapter receives the questions list itself, not a copy made here, so later setAnswer
        // calls on its elements are what the rows show after a refresh.
        surveysAdapter = new ApplySurveyClaimAdapter(BeatSubmitFieldsActivity.this, questions);
        rv_survey_questions.setAdapter(surveysAdapter);

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitBeatSurvey();
            }
        });
        // The questions request is sent only after the adapter is attached, so the list view
        // already exists when questions arrive.
        callSurveyQuestions();
    }

    private void callSurveyQuestions() {
        JSONObject jsonObject = new JSONObject();
        // The request body is an empty JSON object; no filter fields are sent.
        callPostData("api/take_custom_activity", jsonObject, true, false);
    }

    @Override
    public void onSuccessResponse(String response_type, String response) {

    }

    @Override
    public void onFailureResponse(String response_type, String response) {

    }

    /**
     * Only records the row and asks for permission; on grant, onRequestPermissionsResult opens the
     * picker, whose result comes back with PICK_IMAGE_CHOOSER_REQUEST_CODE.
     */
    public void callIntentPicker(int position) {
        selectedUploadPosition = position;
        checkPermission(INTENT_PERMISSION_UPLOAD, uploadPermission);
    }

    public void callRecordAudio(int position) {
        selectedUploadPosition = position;
        checkPermission(INTENT_PERMISSION_AUDIO_RECORD, audioRecordPermission);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200: image/file chooser result
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(this, data);
            if (imageUri != null) {
                // A PDF is accepted only when a row is selected, the list is non-empty and that
                // row's getPdfFlag() is 1; otherwise PDFs get the file_not_support alert.
                boolean pdfFlag = false;
                if (selectedUploadPosition >= 0) {
                    if (questions.size() > 0) {
                        if (questions.get(selectedUploadPosition).getPdfFlag() == 1) {
                            pdfFlag = true;
                        }
                    }
                }

                // Images from a file: URI go to the cropper, and their upload happens later in the
                // crop-result branch. PDFs are uploaded directly if they are at most 2048 KB. For
                // example, a 3000 KB PDF shows file_size_alert, while a 1500 KB one is uploaded.
                if ("file".equalsIgnoreCase(imageUri.getScheme())) {
                    String mimeType = ImageUtils.getMimeType(this, imageUri);
                    if (mimeType != null && mimeType.contains("image")) {
                        CropImage.activity(imageUri)
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .setInitialCropWindowPaddingRatio(0.0f)
                                .setMultiTouchEnabled(true)
                                .start(this);
                    } else {
                        if (pdfFlag && mimeType != null && mimeType.contains("pdf")) {
                            File file = ImageUtils.convertUriToFile(imageUri);
                            // If the converted file does not exist, nothing is uploaded and no
                            // alert is shown.
                            if (file.exists()) {
                                long file_size = ImageUtils.getFileLengthInKb(file);
                                if (file_size <= 2048) {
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
                    // A null MIME type on a content: URI falls through with no action and no
                    // alert; URIs with any other scheme are also ignored.
                    String mimeType = ImageUtils.getMimeType(this, imageUri);
                    if (mimeType != null) {
                        if (mimeType.contains("image")) {
                            CropImage.activity(imageUri)
                                    .setGuidelines(CropImageView.Guidelines.ON)
                                    .setInitialCropWindowPaddingRatio(0.0f)
                                    .setMultiTouchEnabled(true)
                                    .start(this);
                        } else {
                            if (pdfFlag && mimeType.contains("pdf")) {
                                // A content: PDF is first copied to the cropper's temporary output
                                // URI, because uploadFile needs a filesystem path; the same 2048
                                // KB limit then applies.
                                Uri uri = CropImage.getTempOutputUri(this);
                                Uri copyUri = ImageUtils.convertContentUriToFile(this, imageUri, uri);
                                File file = new File(URI.create(copyUri.toString()));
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
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // 203: crop result, 204: crop error
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            // The crop result is read before resultCode is tested; a cancelled crop matches
            // neither branch and does nothing.
            if (resultCode == RESULT_OK) {
                NativeUtils.ErrorLog("Cropping", "" + result.getUri().toString());

                // File(URI) only accepts a file: URI, so the cropper's output URI must use that
                // scheme for the cropped image to be uploaded.
                File file = new File(URI.create(result.getUri().toString()));
                if (file.exists()) {
                    uploadFile(file.getAbsolutePath());
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                commonHepAlert("Cropping failed: " + result.getError());
            }
        } else if (requestCode == INTENT_GPS) {
            if (resultCode == RESULT_OK) {
                List<String> value = new ArrayList<>();
                // The GPS answer is a two-element list: first "lat,lng", then the address. For
                // example, 12.9 and 77.6 become "12.9,77.6". callGpsView depends on exactly this
                // shape.
                value.add(data.getStringExtra("LATITUDE") + "," + data.getStringExtra("LONGITUDE"));
                value.add(data.getStringExtra("ADDRESS"));
                questions.get(selectedUploadPosition).setAnswer(value);
                if (surveysAdapter != null) {
                    surveysAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == INTENT_BARCODE_CAPTURE) {
            // Success here is tested with CommonStatusCodes.SUCCESS rather than RESULT_OK, and the
            // answer is stored as the raw string, not a list.
            if (resultCode == CommonStatusCodes.SUCCESS) {
                if (data != null) {
                    Barcode barcode = data.getParcelableExtra("Barcode");
                    if (barcode != null) {
                        questions.get(selectedUploadPosition).setAnswer(barcode.rawValue);
                        if (surveysAdapter != null) {
                            surveysAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A successful result that carries no Barcode extra leaves the answer
                        // unchanged.
                        NativeUtils.successNoAlert(this);
                    }
                }
            }
        } else if (requestCode == INTENT_SIGNATURE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // The signature pad returns a plain filesystem path, not a URI, so it is
                    // wrapped in File directly and uploaded like any attachment.
                    String android_url = data.getStringExtra("URL");
                    if (android_url != null) {
                        NativeUtils.ErrorLog("Cropping", "" + android_url);
                        File file = new File(android_url);
                        if (file.exists()) {
                            uploadFile(file.getAbsolutePath());
                        }
                    }
                }
            }
        } else if (requestCode == 120) {
            // Audio recorder result
            if (resultCode == RESULT_OK) {
                // Assumes data is non-null whenever the recorder returns RESULT_OK.
                String audioPath = data.getStringExtra("AUDIO_URL");
                uploadAudio(audioPath);
                NativeUtils.ErrorLog("audioPath", audioPath);
            }
        }
    }

    /**
     * Audio goes to a different endpoint from images and PDFs, tagged with file_type "audio";
     * putting a string under a non-null key does not raise JSONException.
     */
    private void uploadAudio(String android_url) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("file_type", "audio");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostUpload("api/survey_attachment", "attachment", android_url, jsonObject, true);
    }

    /**
     * Shared upload path for cropped images, PDFs and signatures, sent with an empty parameter
     * object under the field name "attachment".
     */
    private void uploadFile(String android_url) {
        JSONObject jsonObject = new JSONObject();
        callPostUpload("api/claim_attachments", "attachment", android_url, jsonObject, true);
    }

    /**
     * Opens the map with no extras, so the user picks a new location; the result is stored by the
     * INTENT_GPS branch.
     */
    public void callGpsPicker(int position) {
        selectedUploadPosition = position;
        Intent mapIntent = new Intent(this, MapActivity.class);
        startActivityForResult(mapIntent, INTENT_GPS);
    }

    public void callBarcode(int position) {
        selectedUploadPosition = position;
        Intent intent = new Intent(this, BarcodeCaptureActivity.class);
        intent.putExtra("AutoFocus", true);
        intent.putExtra("UseFlash", false);
        startActivityForResult(intent, INTENT_BARCODE_CAPTURE);
    }

    /**
     * Reopens the map at the saved location. The answer must be a list whose first item has a
     * comma, for example "12.9,77.6" giving LATITUDE "12.9" and LONGITUDE "77.6", and whose second
     * item is the address. A non-list answer leaves location empty, so nothing opens, although the
     * row index is still updated.
     */
    public void callGpsView(int position) {
        List<String> location = new ArrayList<>();
        if (questions.get(position).getAnswer() instanceof List<?>) {
            location = (List<String>) questions.get(position).getAnswer();
        }
        selectedUploadPosition = position;
        if (location.size() > 0) {
            Intent mapIntent = new Intent(this, MapActivity.class);
            mapIntent.putExtra("LATITUDE", location.get(0).toString().split(",")[0]);
            mapIntent.putExtra("LONGITUDE", location.get(0).toString().split(",")[1]);
            mapIntent.putExtra("ADDRESS", location.get(1));
            startActivityForResult(mapIntent, INTENT_GPS);
        }
    }

    /**
     * The adapter passes the answer list as it should be after a removal; it replaces the row's
     * answer outright.
     */
    public void removeAttachmentView(int position, List<String> answer) {
        selectedUploadPosition = position;
        questions.get(position).setAnswer(answer);
        if (surveysAdapter != null) {
            surveysAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The signature result arrives under INTENT_SIGNATURE and is uploaded, not written into the
     * row directly.
     */
    public void callSignature(int position) {
        selectedUploadPosition = position;
        Intent intent = new Intent(this, SignatureActivity.class);
        startActivityForResult(intent, INTENT_SIGNATURE);
    }

    /**
     * Used only for fromtotime answers: each stored value in yyyy-MM-dd HH:mm:ss form is cut down
     * to its time, for example "... 14:05:00" becomes "14:05:00". sdf_date_time uses the default
     * locale, while sdf_time is fixed to US.
     */
    final SimpleDateFormat sdf_date_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    final SimpleDateFormat sdf_time = new SimpleDateFormat("HH:mm:ss", Locale.US);

    /**
     * Validation and serialization happen in one pass. Each question is checked, and if it passes
     * it is added to jsonArray before the next one. The first failure shows a single alert and
     * breaks the loop, so no submission object is built.
     */
    private void submitBeatSurvey() {
        boolean validation_success = true;
        JSONArray jsonArray = new JSONArray();
        for (int j = 0; j < questions.size(); j++) {
            {
                // An empty list prints as "[]", so both "" and "[]" count as unanswered below;
                // getAnswer() must be non-null for every question.
                String answer = questions.get(j).getAnswer().toString();
                String question = questions.get(j).getTitle();
                String type = questions.get(j).getType();
                String min = questions.get(j).getMin();
                String max = questions.get(j).getMax();
                if ((answer.equals("") || answer.equals("[]")) && questions.get(j).getMandatory() == 1) {
                    // The alert text depends on the type: selection types, typed fields, files,
                    // audio and signature each get their own message. A mandatory empty answer of
                    // any other type still fails, but without an alert.
                    if (type.equals("barcode") || type.equals("rating") || type.equals("gps") || type.equals("date") || type.equals("time") || type.equals("datetime") || type.equals("date_time") || type.equals("fromtodate") || type.equals("fromtotime") || type.equals("fromtodatetime") || type.equals("radio") || type.equals("checkbox") || type.equals("drop_down_single") || type.equals("dropdown")) {
                        commonHepAlert(String.format(getString(R.string.please_select_alert), question));
                    } else if (type.equals("alpha_number") || type.equals("email") || type.equals("number") || type.equals("text_area") || type.equals("text") || type.equals("text_char") || type.equals("decimal_number") || type.equals("amount")) {
                        commonHepAlert(String.format(getString(R.string.is_mandatory), question));
                    } else if (type.equals("image") || type.equals("attachment")) {
                        commonHepAlert(getString(R.string.please_add_files));
                    } else if (type.equals("audio")) {
                        commonHepAlert(getString(R.string.please_add_audio));
                    } else if (type.equals("signature")) {
                        commonHepAlert(getString(R.string.please_add_signature));
                    }
                    validation_success = false;
                    break;
                } else {
                    // A rating of "0" means no stars were chosen, so it fails a mandatory rating
                    // even though the string is not empty.
                    if (type.equals("rating") && answer.equals("0") && questions.get(j).getMandatory() == 1) {
                        commonHepAlert(String.format(getString(R.string.please_select_alert), question));
                        validation_success = false;
                        break;
                    } else {
                        if (type.equals("alpha_number") || type.equals("email") || type.equals("number") || type.equals("text_area") || type.equals("text") || type.equals("text_char") || type.equals("decimal_number")) {
                            // Minimum length applies only when min and the answer are non-empty,
                            // and min must parse as an int. For example, min "5" rejects "abc".
                            if (!answer.equals("") && !min.equals("") && answer.length() < Integer.parseInt(min)) {
                                commonHepAlert(String.format(getString(R.string.minimum_char_alert), question, min));
                                validation_success = false;
                                break;
                            }
                        }
                        // An empty email passes here, since mandatory emptiness was already
                        // checked above; only non-empty invalid addresses fail.
                        if (type.equals("email")) {
                            if (!DeviceUtils.isValidEmail(answer) && !answer.equals("")) {
                                commonHepAlert(getString(R.string.act_edit_profile_email_id_valid_alert));
                                validation_success = false;
                                break;
                            }
                        } else if (type.equals("amount") && !answer.equals("")) {
                            // An empty min becomes "0", so the checks run in order: the amount
                            // must be above 0, then at least min, then at most max if max is set.
                            // With min "10" and max "500", "0" fails greater_than, "5" fails
                            // greater_than_equal and "600" fails less_than_equal. Answer, min and
                            // max must all parse as doubles.
                            if (min.equals(""))
                                min = "0";
                            if (!min.equals("") && Double.parseDouble(answer) <= 0) {
                                commonHepAlert(String.format(getString(R.string.greater_than_alert), question));
                                validation_success = false;
                                break;
                            } else if (!min.equals("") && Double.parseDouble(answer) < Double.parseDouble(min)) {
                                commonHepAlert(String.format(getString(R.string.greater_than_equal_alert), question, min));
                                validation_success = false;
                                break;
                            } else if (!max.equals("") && Double.parseDouble(answer) > Double.parseDouble(max)) {
                                commonHepAlert(String.format(getString(R.string.less_than_equal_to), question, max));
                                validation_success = false;
                                break;
                            }
                        }
                    }
                }

                // Reached only when this question passed validation; each entry holds question_id,
                // type and answer.
                JSONObject ans_obj = new JSONObject();
                try {
                    ans_obj.put("question_id", questions.get(j).getQuestionId());
                    ans_obj.put("type", questions.get(j).getType());
                    if (questions.get(j).getAnswer() instanceof List<?>) {
                        List<String> answerList = new ArrayList<>();
                        answerList = (List<String>) questions.get(j).getAnswer();
                        JSONArray answer_arr = new JSONArray();
                        for (int i = 0; i < answerList.size(); i++) {
                            // "EMPTY" items are placeholders and are left out of the array. A
                            // fromtotime value that does not parse is sent unchanged rather than
                            // dropped.
                            if (!answerList.get(i).toString().equals("EMPTY")) {
                                if (questions.get(j).getType().equals("fromtotime")) {
                                    try {
                                        answer_arr.put(sdf_time.format(sdf_date_time.parse(answerList.get(i).toString())));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                        answer_arr.put(answerList.get(i).toString());
                                    }
                                } else {
                                    answer_arr.put(answerList.get(i));
                                }
                            }
                        }
                        ans_obj.put("answer", answer_arr);
                    } else {
                        // A non-list answer, such as a barcode string or text, is put as-is.
                        ans_obj.put("answer", questions.get(j).getAnswer());
                    }
                    jsonArray.put(ans_obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // The outer object pairs the collected answers with the context ids below. sub_module_id
        // is sent as activity_id. The finished object is written to the log through ErrorLog.
        if (validation_success) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("activity_date", activity_date);
                jsonObject.put("beat_id", beat_id);
                jsonObject.put("outlet_id", outlet_id);
                jsonObject.put("module_id", module_id);
                jsonObject.put("activity_id", sub_module_id);
                jsonObject.put("default_flag", default_flag);
                jsonObject.put("activity_details", jsonArray);
                jsonObject.put("activity_process_id", activity_process_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            NativeUtils.ErrorLog("jsonObject", jsonObject.toString());
        }
    }

    /**
     * Context values sent with every submission; -1 and the empty strings are their initial
     * values.
     */
    int default_flag = 0;
    int sub_module_id = -1;
    int activity_process_id = -1;
    String beat_id = "";
    String outlet_id = "";
    String module_id = "";
    String activity_date = "";
    /**
     * Filled from the server and changed in place by the result handlers; row indices in
     * selectedUploadPosition refer to this list.
     */
    List<SurveyClaimFields> questions = new ArrayList<>();
    /**
     * Created in initViews; the result handlers still check it for null before refreshing.
     */
    ApplySurveyClaimAdapter surveysAdapter;
}
