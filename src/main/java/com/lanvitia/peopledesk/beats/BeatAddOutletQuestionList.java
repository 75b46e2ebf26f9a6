/*
 * Shows a server-defined form for adding an outlet to a beat, checks the answers and sends them
 * back. initViews reads the outlet and beat ids from the launching intent, binds the question list
 * to ApplySurveyClaimAdapter and requests the questions; onSuccessResponse fills the list, handles
 * uploads and dependent-option responses, and closes the screen after a successful submit. Pickers
 * for images, PDFs, audio, GPS and barcodes first record the row they serve in
 * selectedUploadPosition, so onActivityResult and the upload response can write the answer into
 * that row. submitQuestions checks every row in order, stops at the first failure, and posts the
 * whole form only if all rows pass.
 */
package com.lanvitia.peopledesk.beats;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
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
import com.lanvitia.peopledesk.models.beatstab.BeatCustomActivityFields;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;
import com.lanvitia.peopledesk.mytab.ApplySurveyClaimAdapter;
import com.lanvitia.peopledesk.mytab.MapActivity;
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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeatAddOutletQuestionList extends LanvitiaBaseActivity {

    RecyclerView rv_questions;
    LinearLayout ll_empty, ll_parent;
    TextView tv_submit, tv_header;

    ApplySurveyClaimAdapter questionsAdapter;
    /**
     * Holds the rows the adapter shows; each answer is either a plain value or a List of strings,
     * and the code relies on that shape everywhere.
     */
    List<SurveyClaimFields> questions = new ArrayList<>();

    /**
     * Used together with sdf_time in submitQuestions to turn a full date-time value into a
     * time-only string.
     */
    final SimpleDateFormat sdf_date_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    final SimpleDateFormat sdf_time = new SimpleDateFormat("HH:mm:ss", Locale.US);
    /**
     * Request codes for onActivityResult; the audio recorder and the other code branch use the
     * literal values 120 and 123 instead.
     */
    public final int INTENT_GPS = 101;
    public final int INTENT_BARCODE_CAPTURE = 102;
    public final int INTENT_SIGNATURE = 103;
    /**
     * Id of the question the adapter last reported through setQuestionId; -1 means none yet, and
     * it is read when a dependent-options response arrives.
     */
    public Integer quesId = -1;
    /**
     * Endpoint of the last dependent-options call; onSuccessResponse checks it first so that
     * response is never mixed up with the fixed endpoints below.
     */
    public String GIVEN_API = "";
    /**
     * -1 means no OUTLET_ID extra was supplied, and outlet_id is then left out of both requests.
     */
    int outletId = -1;
    String beat_id = "";
    /**
     * Maps question id to its row once the questions are loaded, so a question can be found by id
     * and its position read from getQuestionIdPosition.
     */
    Map<Integer, SurveyClaimFields> stateCountryMapping = new ArrayMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_added_beat_questions);
    }

    @Override
    public void onSuccessResponse(String apiName, String output) {
        // Dependent-option responses are told apart by comparing with GIVEN_API, which
        // callGivenApi sets just before it posts the request.
        if (apiName.equals(GIVEN_API)) {
            // Response for a dependent question: refresh the options of the question that follows it
            if (quesId != null && quesId != -1) {
                // The row refreshed is the question whose id is one more than the selected
                // question's id. For example, if question 40 was selected and question 41 sits at
                // position 3, position 3 gets the new values, its answer is cleared, and only row
                // 3 is redrawn.
                if (stateCountryMapping.containsKey(quesId + 1)) {
                    Gson g = new Gson();
                    SuccessResult result = g.fromJson(NativeUtils.getJsonReader(output), SuccessResult.class);
                    Integer id = stateCountryMapping.get(quesId + 1).getQuestionIdPosition();
                    if (result.getStatus()) {
                        questions.get(id).setValues(result.getValues());
                        // The old answer is cleared because it may no longer be among the new
                        // values.
                        questions.get(id).setAnswer("");
                        if (questionsAdapter != null) {
                            questionsAdapter.notifyItemChanged(id);
                        }
                    }
                }
            }
        } else {
            Gson g;
            SuccessResult result;
            switch (apiName) {
                // Both upload endpoints return here: uploadAudio uses survey_attachment and
                // uploadFile uses claim_attachments. The returned attachment is written into the
                // row that launched the picker.
                case "api/survey_attachment":
                case "api/claim_attachments":
                    g = new Gson();
                    result = g.fromJson(NativeUtils.getJsonReader(output), SuccessResult.class);
                    if (result != null) {
                        if (result.getStatus()) {
                            if (selectedUploadPosition >= 0 && questions.size() > 0) {
                                // These three types hold one attachment, so a new upload replaces
                                // the old one; every other type gathers uploads into a list.
                                if (questions.get(selectedUploadPosition).getType().equals("image") ||
                                        questions.get(selectedUploadPosition).getType().equals("signature") ||
                                        questions.get(selectedUploadPosition).getType().equals("audio")) {
                                    questions.get(selectedUploadPosition).setAnswer(result.getAttachments());
                                } else {
                                    List<String> multiImage = new ArrayList<>();
                                    // An empty answer means nothing has been uploaded yet, so a
                                    // fresh list is started; otherwise the existing answer is
                                    // treated as a list of strings.
                                    if (!questions.get(selectedUploadPosition).getAnswer().toString().equals("")) {
                                        multiImage = (List<String>) questions.get(selectedUploadPosition).getAnswer();
                                    }
                                    multiImage.add(result.getAttachments());
                                    questions.get(selectedUploadPosition).setAnswer(multiImage);
                                }

                                if (questionsAdapter != null) {
                                    questionsAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            NativeUtils.successNoAlert(this);
                        }
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                    break;
                case "api/take_add_outlet":
                    g = new Gson();
                    BeatCustomActivityFields formFIelds = g.fromJson(NativeUtils.getJsonReader(output), BeatCustomActivityFields.class);
                    if (formFIelds != null) {
                        if (formFIelds.getStatus()) {
                            // The server activity name replaces the default "Add Outlet" header
                            // only when it is not empty.
                            if (!formFIelds.getActivityName().equals("")) {
                                setHeaderCustomActionBar(formFIelds.getActivityName());
                            }


                            // The list object is cleared and refilled in place rather than
                            // replaced, because the adapter was built with this same list.
                            questions.clear();
                            questions.addAll(formFIelds.getQuestions());
                            int count = 0;
                            // Each row records its position, which the dependent-options handler
                            // later uses to redraw the right row after looking it up by id.
                            for (SurveyClaimFields s : questions) {
                                s.setQuestionIdPosition(count);
                                stateCountryMapping.put(s.getQuestionId(), s);
                                count += 1;
                            }
                            // With no questions, only the empty-state view is shown and submit is
                            // hidden, so an empty form can't be sent.
                            if (questions.size() > 0) {
                                ll_empty.setVisibility(View.GONE);
                                tv_submit.setVisibility(View.VISIBLE);
                                ll_parent.setVisibility(View.VISIBLE);
                            } else {
                                ll_empty.setVisibility(View.VISIBLE);
                                tv_submit.setVisibility(View.GONE);
                                ll_parent.setVisibility(View.GONE);
                            }

                            if (questionsAdapter != null) {
                                questionsAdapter.notifyDataSetChanged();
                            }
                        } else {
                            NativeUtils.successNoAlert(BeatAddOutletQuestionList.this);
                        }
                    } else {
                        NativeUtils.successNoAlert(BeatAddOutletQuestionList.this);
                    }
                    break;
                case "api/submit_add_outlet":
                    g = new Gson();
                    result = g.fromJson(NativeUtils.getJsonReader(output), SuccessResult.class);
                    if (result != null) {
                        if (result.getStatus()) {


                            // Only the dialog's positive button returns RESULT_OK to the caller
                            // and closes the screen; the negative button leaves the form open.
                            commonHepAlertCallBack(result.getMessage(),new NativeDialogClickListener() {
                                @Override
                                public void onPositive(DialogInterface dialog) {
                                    Intent intent=new Intent();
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
        }
    }

    @Override
    public void onFailureResponse(String apiName, String output) {

    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public boolean callLocationMain() {
        return true;
    }

    @Override
    public void onRequestPermissionsResult(boolean allPermissionClear, int code) {
        // These are the permission requests of callIntentPicker and callRecordAudio; each acts
        // only once every requested permission is granted.
        if (code == INTENT_PERMISSION_UPLOAD) {
            if (allPermissionClear) {
                CropImage.startPickImageActivity(this);
            }
        } else if (code == INTENT_PERMISSION_AUDIO_RECORD) {
            if (allPermissionClear) {
                final Intent intent = new Intent(BeatAddOutletQuestionList.this, AudioRecoderActivity.class);
                // The recorder gets the current answer as AUDIO_URL and returns its file under the
                // same extra with request code 120, which onActivityResult uploads.
                intent.putExtra("AUDIO_URL", questions.get(selectedUploadPosition).getAnswer().toString());
                startActivityForResult(intent, 120);
                NativeUtils.ErrorLog("audio_url", questions.get(selectedUploadPosition).getAnswer().toString());
            }
        }
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar("Add Outlet");
        rv_questions = findViewById(R.id.rv_survey_questions);
        ll_empty = findViewById(R.id.ll_empty);
        ll_parent = findViewById(R.id.ll_parent);
        tv_submit = findViewById(R.id.tv_submit);
        tv_header = findViewById(R.id.tv_header);
        // A missing OUTLET_ID gives -1, which the request builders read as no outlet.
        outletId = getIntent().getIntExtra("OUTLET_ID", -1);
        beat_id = getIntent().getStringExtra("BEAT_ID");

        LinearLayoutManager layoutManager = new LinearLayoutManager(BeatAddOutletQuestionList.this,
                RecyclerView.VERTICAL, false);
        rv_questions.setLayoutManager(layoutManager);
        rv_questions.setItemAnimator(new DefaultItemAnimator());
        ViewCompat.setNestedScrollingEnabled(rv_questions, false);

        // The adapter reports upward through this callback: callApi fetches options for a
        // dependent question, and setQuestionId records which question triggered it, which
        // onSuccessResponse needs to find the row to refresh.
        questionsAdapter = new ApplySurveyClaimAdapter(BeatAddOutletQuestionList.this, questions,
                new ApplySurveyClaimAdapter.BeatAddOutletCallBack() {
                    @Override
                    public void callApi(String apiName, String keyName, String id) {
                        callGivenApi(apiName, keyName, id);
                    }

                    @Override
                    public void setQuestionId(int questionId) {
                        quesId = questionId;
                    }
                });

        // The adapter is attached before callQuestions runs, so the response can always notify it.
        rv_questions.setAdapter(questionsAdapter);


        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitQuestions();
            }
        });

        callQuestions();
    }

    private void callQuestions() {
        final JSONObject object = new JSONObject();
        // Without an outlet id the request body is an empty JSON object.
        if (outletId != -1) {
            try {
                object.put("outlet_id", outletId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The response arrives in onSuccessResponse under the "api/take_add_outlet" case.
        callPostData("api/take_add_outlet", object,true,false);
    }

    private void callGivenApi(String apiName, String keyName, String id) {
        // Records the full endpoint before posting so the response is sent to the
        // dependent-options branch. For example, apiName "x" with keyName "k" and id "7" posts
        // {"k":"7"} to "api/x".
        GIVEN_API = "api/".concat(apiName);
        JSONObject object = new JSONObject();
        try {
            object.put(keyName, id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/".concat(apiName),object,true,false);
    }

    private void submitQuestions() {
        // Stays true only if every row passes; the first failing row shows one alert and breaks
        // out of the loop, so a user sees one problem at a time.
        boolean validate = true;
        JSONArray surveyDetails = new JSONArray();
        for (int i = 0; i < questions.size(); i++) {
            // An empty list answer turns into "[]" here, which is why the mandatory check treats
            // both "" and "[]" as unanswered.
            String ques_ans = questions.get(i).getAnswer().toString();
            String ques_name = questions.get(i).getTitle();
            String ques_type = questions.get(i).getType();
            String ques_min = questions.get(i).getMin();
            String ques_max = questions.get(i).getMax();
            // fromtodatetime is left out because its answer is kept in separate from and to
            // fields, which are checked further down.
            if ((ques_ans.equals("") || ques_ans.equals("[]")) && questions.get(i).getMandatory() == 1 && !ques_type.equals("fromtodatetime")) {
                // All listed types show the same mandatory message; a mandatory empty row of any
                // unlisted type still fails, but with no alert.
                if (ques_type.equals("barcode") || ques_type.equals("rating") || ques_type.equals("gps") ||
                        ques_type.equals("gps_without_address") || ques_type.equals("date") || ques_type.equals("time") ||
                        ques_type.equals("datetime") || ques_type.equals("date_time") || ques_type.equals("fromtodate") ||
                        ques_type.equals("fromtotime") || ques_type.equals("radio") || ques_type.equals("checkbox") ||
                        ques_type.equals("drop_down_single") || ques_type.equals("dropdown")) {
                    commonHepAlert(String.format(getString(R.string.is_mandatory), ques_name));
                } else if (ques_type.equals("alpha_number") || ques_type.equals("email") ||
                        ques_type.equals("number") || ques_type.equals("text_area") ||
                        ques_type.equals("text") || ques_type.equals("text_char") ||
                        ques_type.equals("decimal_number") || ques_type.equals("amount")) {
                    commonHepAlert(String.format(getString(R.string.is_mandatory), ques_name));
                } else if (ques_type.equals("image") || ques_type.equals("attachment")) {
                    commonHepAlert(String.format(getString(R.string.is_mandatory), ques_name));
                }  else if (ques_type.equals("audio")) {
                    commonHepAlert(String.format(getString(R.string.is_mandatory), ques_name));
                }else if (ques_type.equals("signature")) {
                    commonHepAlert(String.format(getString(R.string.is_mandatory), ques_name));
                }
                validate = false;
                break;

            } else if (ques_type.equals("rating") && ques_ans.equals("0")) {
                validate = false;
                commonHepAlert(String.format(getString(R.string.please_select_alert), ques_name));
                break;
            } else {
                if (ques_type.equals("alpha_number") || ques_type.equals("email") || ques_type.equals("number") || ques_type.equals("text_area") || ques_type.equals("text") || ques_type.equals("text_char") || ques_type.equals("decimal_number")) {
                    // Minimum length applies only when both the limit and the answer are present;
                    // for example, min "3" with answer "ab" fails because 2 < 3.
                    if (!ques_min.equals("") && !ques_ans.equals("")) {
                        if (ques_ans.length() < Integer.parseInt(ques_min)) {
                            validate = false;
                            commonHepAlert(String.format(getString(R.string.minimum_char_alert), ques_name,
                                    ques_min));
                            break;
                        }
                    }
                }
                // Email format is checked only when something was typed, so an optional empty
                // email passes.
                if (ques_type.equals("email") && !DeviceUtils.isValidEmail(ques_ans) && !ques_ans.equals("")) {
                    validate = false;
                    commonHepAlert(getString(R.string.act_edit_profile_email_id_valid_alert));
                    break;
                }
                if (ques_type.equals("amount")) {
                    // With no configured minimum the limit becomes "0", so the non-empty checks
                    // below always hold and only the numeric comparisons matter.
                    if (ques_min.equals(""))
                        ques_min = "0";

                    // An optional amount left empty has nothing to check
                    if (!ques_ans.equals("")) {
                        // The checks run in order: above zero, then at least min, then at most
                        // max. For example, with min "10" and max "500", an answer of "5" passes
                        // the first check and fails the second, and "600" fails the third.
                        if (!ques_min.equals("") && Double.parseDouble(ques_ans) <= 0) {
                            validate = false;
                            commonHepAlert(String.format(getString(R.string.greater_than_alert), ques_name));
                            break;
                        } else if (!ques_min.equals("")
                                && Double.parseDouble(ques_ans) < Double.parseDouble(ques_min)) {
                            validate = false;
                            commonHepAlert(String.format(getString(R.string.greater_than_equal_alert),
                                    ques_name, ques_min));
                            break;
                        } else if (!ques_max.equals("")
                                && Double.parseDouble(ques_ans) > Double.parseDouble(ques_max)) {
                            validate = false;
                            commonHepAlert(String.format(getString(R.string.less_than_equal_to), ques_name,
                                    ques_max));
                            break;
                        }
                    }

                } else if (questions.get(i).getType().equals("fromtodatetime")) {
                    // An optional range may stay completely blank, but once either start field is
                    // filled, both the from pair and the to pair must be complete.
                    if (questions.get(i).getMandatory() == 0) {
                        if (!questions.get(i).getFromDetails().equals("") || !questions.get(i).getFromEndDetails().equals("")) {
                            if (questions.get(i).getFromDetails().equals("") || questions.get(i).getToDetails().equals("")) {
                                validate = false;
                                commonHepAlert(String.format("Select 'From' in %s", ques_name));
                                break;
                            } else if (questions.get(i).getFromEndDetails().equals("") || questions.get(i).getToEndDetails().equals("")) {
                                validate = false;
                                commonHepAlert(String.format("Select 'To' in %s", ques_name));
                                break;
                            }
                        }
                    } else if (questions.get(i).getMandatory() == 1) {
                        if (questions.get(i).getFromDetails().equals("") || questions.get(i).getToDetails().equals("")) {
                            validate = false;
                            commonHepAlert(String.format("Select 'From' in %s", ques_name));
                            break;
                        } else if (questions.get(i).getFromEndDetails().equals("") || questions.get(i).getToEndDetails().equals("")) {
                            validate = false;
                            commonHepAlert(String.format("Select 'To' in %s", ques_name));
                            break;
                        }
                    }
                } else if (questions.get(i).getQuestionId() == 1068 && !questions.get(i).getAnswer().equals("") && questions.get(i).getAnswer().toString().length() < 4) {
                    validate = false;
                    commonHepAlert(getString(R.string.zip_code_alert));
                    break;
                }
            }

            // Reached only when the row passed, so surveyDetails gets one entry for every row
            // checked so far.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("question_id", questions.get(i).getQuestionId());
                jsonObject.put("type", questions.get(i).getType());
                if (questions.get(i).getAnswer() instanceof List) {
                    List<String> ans_multi_select = new ArrayList<>();
                    ans_multi_select = (List<String>) questions.get(i).getAnswer();
                    JSONArray inner_ans_array = new JSONArray();
                    for (int j = 0; j < ans_multi_select.size(); j++) {
                        // Entries equal to "EMPTY" are left out of the array sent.
                        if (!ans_multi_select.get(j).toString().equals("EMPTY")) {
                            if (questions.get(i).getType().equals("fromtotime")) {
                                try {
                                    // Time ranges are stored in the full yyyy-MM-dd HH:mm:ss
                                    // pattern but sent as HH:mm:ss only; a value that doesn't
                                    // parse is sent unchanged.
                                    inner_ans_array.put(sdf_time.format(sdf_date_time.parse(ans_multi_select.get(j).toString())));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                    inner_ans_array.put(ans_multi_select.get(j).toString());
                                }
                            } else {
                                inner_ans_array.put(ans_multi_select.get(j));
                            }
                        }
                    }
                    jsonObject.put("answer", inner_ans_array);
                } else {
                    jsonObject.put("answer", questions.get(i).getAnswer());
                }

                surveyDetails.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Nothing is posted after a failed row; the partly built surveyDetails is thrown away.
        if (validate) {
            JSONObject object = new JSONObject();
            try {
                // latitude and longitude are not set in this class, so they are whatever values
                // the inherited fields hold at submit time.
                object.put("latitude", latitude);
                object.put("longitude", longitude);
                object.put("beat_id",beat_id);
                if (outletId != -1)
                    object.put("outlet_id", outletId);
                object.put("activity_details", surveyDetails);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callPostData("api/submit_add_outlet", object,true,false);
        }
    }

    /**
     * Row that the current picker, recorder, map or scanner is serving. Every entry point sets it
     * before it launches, and the result handlers and upload response write to that row. It is
     * static, so it is shared by all instances of this screen.
     */
    static int selectedUploadPosition = -1;

    /**
     * The picker opens only after the permission callback reports every permission granted; see
     * onRequestPermissionsResult.
     */
    public void callIntentPicker(int dialog_pos) {
        selectedUploadPosition = dialog_pos;
        checkPermission(INTENT_PERMISSION_UPLOAD, uploadPermission);
    }

    public void callRecordAudio(int dialog_pos) {
        selectedUploadPosition = dialog_pos;
        checkPermission(INTENT_PERMISSION_AUDIO_RECORD, audioRecordPermission);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class gets every result first; the branches below handle the codes this screen
        // starts.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri uri = CropImage.getPickImageResultUri(this, data);
            String mimeType;
            if (uri != null) {
                final boolean isPdfReq;
                if (selectedUploadPosition >= 0 && questions.size() > 0) {
                    // A PDF is accepted only when the selected row has pdfFlag 1; otherwise
                    // non-image files are rejected.
                    isPdfReq = questions.get(selectedUploadPosition).getPdfFlag() == 1;
                } else {
                    isPdfReq = false;
                }
                if ("file".equalsIgnoreCase(uri.getScheme())) {
                    mimeType = ImageUtils.getMimeType(this, uri);
                    // A file URI with an unknown MIME type is treated as "" and so ends in the
                    // unsupported-file alert.
                    if (mimeType == null)
                        mimeType = "";
                    if (mimeType.contains("image")) {
                        // Images are not uploaded directly: they go to the cropper, whose result
                        // comes back under CROP_IMAGE_ACTIVITY_REQUEST_CODE and is uploaded there.
                        CropImage
                                .activity(uri)
                                .setGuidelines(CropImageView.Guidelines.ON).setInitialCropWindowPaddingRatio(0).setMultiTouchEnabled(true)
                                .start(this);
                    } else {
                        if (isPdfReq && mimeType.contains("pdf")) {
                            File originalFile = ImageUtils.convertUriToFile(uri);
                            if (originalFile.exists()) {
                                long file_length = ImageUtils.getFileLengthInKb(originalFile);
                                // PDFs above 2048 KB are refused with a size alert, and the file
                                // is not uploaded.
                                if (file_length <= 2048) {
                                    uploadFile(originalFile.getAbsolutePath());
                                } else {
                                    commonHepAlert(getString(R.string.file_size_alert));
                                }
                            }
                        } else
                            commonHepAlert(getString(R.string.file_not_support));
                    }

                } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                    mimeType = ImageUtils.getMimeType(this, uri);
                    // For content URIs an unknown MIME type is ignored silently, with no alert.
                    if (mimeType != null) {
                        if (mimeType.contains("image")) {
                            CropImage
                                    .activity(uri)
                                    .setGuidelines(CropImageView.Guidelines.ON).setInitialCropWindowPaddingRatio(0).setMultiTouchEnabled(true)
                                    .start(this);
                        } else {
                            if (isPdfReq && mimeType.contains("pdf")) {
                                // Content-scheme PDFs get the same 2048 KB limit as file-scheme PDFs.
                                Uri file = ImageUtils.convertContentUriToFile(this, uri, CropImage.getTempOutputUri(this));
                                final File imageFile = new File(URI.create(file.toString()));
                                if (imageFile.exists()) {
                                    if (ImageUtils.getFileLengthInKb(imageFile) <= 2048) {
                                        uploadFile(imageFile.getAbsolutePath());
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
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                NativeUtils.ErrorLog("Cropping", "" + result.getUri().toString());
                // The cropped image URI is turned into a File so its absolute path can be
                // uploaded; a missing file is skipped.
                final File imageFile = new File(URI.create(result.getUri().toString()));
                if (imageFile.exists()) {
                    uploadFile(imageFile.getAbsolutePath());
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                commonHepAlert("Cropping failed: " + result.getError());
            }
        } else if (requestCode == INTENT_GPS) {
            if (resultCode == RESULT_OK) {
                // A GPS answer is stored as a two-item list, "lat,long" followed by the address;
                // callGpsView reads it back in this same shape.
                List<String> lat_long = new ArrayList<>();
                lat_long.add(data.getStringExtra("LATITUDE") + "," + data.getStringExtra("LONGITUDE"));
                lat_long.add(data.getStringExtra("ADDRESS"));
                questions.get(selectedUploadPosition).setAnswer(lat_long);
                if (questionsAdapter != null) {
                    questionsAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == INTENT_BARCODE_CAPTURE) {
            // The barcode scanner reports success with CommonStatusCodes.SUCCESS rather than
            // RESULT_OK, so that value is what this branch checks.
            if (resultCode == CommonStatusCodes.SUCCESS) {
                if (data != null) {
                    Barcode barcode = data.getParcelableExtra("Barcode");
                    if (barcode != null) {
                        // The scanned raw value becomes the selected row's answer as plain text.
                        questions.get(selectedUploadPosition).setAnswer(barcode.rawValue);
                        if (questionsAdapter != null) {
                            questionsAdapter.notifyDataSetChanged();
                        }
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                }
            }
        } else if (requestCode == INTENT_SIGNATURE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // The signature screen returns a local file path under URL, and that file is
                    // uploaded like a cropped image.
                    String filePath = data.getStringExtra("URL");
                    if (filePath != null) {
                        NativeUtils.ErrorLog("Cropping", "" + filePath);
                        final File imageFile = new File(filePath);
                        if (imageFile.exists()) {
                            uploadFile(imageFile.getAbsolutePath());
                        }

                    }
                }
            }
        } else if (requestCode == 120) {
            if (resultCode == RESULT_OK) {
                // Audio recordings go through uploadAudio, which uses the survey attachment
                // endpoint and not the claim one.
                String filePath = data.getStringExtra("AUDIO_URL");
                uploadAudio(filePath);
                NativeUtils.ErrorLog("audioPath", filePath);
            }
        } else if (requestCode == 123) {
            if (resultCode == RESULT_OK) {
                String filePath = data.getStringExtra("com.jmolsmobile.extraoutputfilename");
                String message = "Capture successful: %s";
                message = String.format(message, filePath);
            }
        } else {
            // Other request codes were already passed to the base class at the top of this method.
        }
    }

    /**
     * Tags the upload with file_type "audio"; the server's reply goes to the shared attachment
     * case in onSuccessResponse.
     */
    private void uploadAudio(String filePath) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("file_type", "audio");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostUpload("api/survey_attachment", "attachment",
                filePath,jsonObject, true);
    }

    /**
     * Used for images, PDFs and signatures, with an empty extra body; the attachment from the
     * reply is stored in the selected row.
     */
    private void uploadFile(final String path) {
        callPostUpload("api/claim_attachments", "attachment",
                path,new JSONObject(), true);
    }

    /**
     * The picked location comes back under INTENT_GPS and is stored as the lat-long and address
     * list.
     */
    public void callGpsPicker(int dialog_pos) {
        selectedUploadPosition = dialog_pos;
        startActivityForResult(new Intent(this, MapActivity.class), INTENT_GPS);
    }

    public void callBarcode(int dialog_pos) {
        selectedUploadPosition = dialog_pos;
        final Intent barcode_intent = new Intent(this, BarcodeCaptureActivity.class);
        // The scanner is asked for autofocus with the flash off; its result returns under
        // INTENT_BARCODE_CAPTURE.
        barcode_intent.putExtra("AutoFocus", true);
        barcode_intent.putExtra("UseFlash", false);
        startActivityForResult(barcode_intent, INTENT_BARCODE_CAPTURE);
    }


    /**
     * Opens the map on an existing GPS answer and does nothing when the answer is not a list or is
     * empty.
     */
    public void callGpsView(int dialog_pos) {
        List<String> fields_details = new ArrayList<>();
        if (questions.get(dialog_pos).getAnswer() instanceof List) {
            fields_details = (List<String>) questions.get(dialog_pos).getAnswer();
        }
        selectedUploadPosition = dialog_pos;
        if (fields_details.size() > 0) {
            Intent intent = new Intent(this, MapActivity.class);
            // The first item is split at its comma, so "12.5,77.6" gives latitude "12.5" and
            // longitude "77.6"; the second item is the address.
            intent.putExtra("LATITUDE", fields_details.get(0).toString().split(",")[0]);
            intent.putExtra("LONGITUDE", fields_details.get(0).toString().split(",")[1]);
            intent.putExtra("ADDRESS", fields_details.get(1));
            // This uses the same request code as callGpsPicker, so choosing a new place on the map
            // replaces the stored answer.
            startActivityForResult(intent, INTENT_GPS);
        }
    }

    /**
     * The caller passes the attachments that remain after removing one, and that list becomes the
     * whole new answer for the row.
     */
    public void removeAttachmentView(int dialog_pos, List<String> attachmentList) {
        selectedUploadPosition = dialog_pos;
        questions.get(selectedUploadPosition).setAnswer(attachmentList);
        if (questionsAdapter != null) {
            questionsAdapter.notifyDataSetChanged();
        }
    }
}
