/*
 * Runs one custom beat activity for an outlet: it loads the activity's questions and an optional
 * planogram reference from the server, lets the user answer them, and sends the answers back.
 * callCustomSurvey asks the take or edit endpoint, depending on whether the launching intent marks
 * an edit, and onSuccessResponse fills the shared questions list that the RecyclerView adapter
 * shows. Attachments go through the image picker, the cropper for images or a direct upload for
 * PDFs, then claim_attachments. Locations come from MapActivity. Every result is written back to
 * the question recorded in selectedUploadPosition, so that field must be set before any picker or
 * map screen opens. validateData checks the answers and either submits them or hands them to
 * BeatCustomSurvey.
 */
package com.lanvitia.peopledesk.beats.visualmerchand;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.WebViewForAUrl;
import com.lanvitia.peopledesk.beats.customsurvey.BeatCustomSurvey;
import com.lanvitia.peopledesk.beats.endmyday.BeatEndMyDayFlexiAdapter;
import com.lanvitia.peopledesk.cropper.CropImage;
import com.lanvitia.peopledesk.cropper.CropImageView;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.beatstab.BeatCustomActivityFields;
import com.lanvitia.peopledesk.models.beatstab.BeatProductListResponse;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;
import com.lanvitia.peopledesk.mytab.MapActivity;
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
 * The public methods that take a position are entry points for single question rows. Each stores
 * the position in selectedUploadPosition so that the asynchronous picker, map or upload result
 * later lands on the right question.
 */
public class BeatPlanogramActivity extends LanvitiaBaseActivity {

    /**
     * Request code shared by picking and viewing a location, so both flows end in the same
     * INTENT_GPS branch of onActivityResult and overwrite the answer.
     */
    public final int INTENT_GPS = 101;

    /**
     * initViews replaces the empty defaults with the intent extras, which are null when an extra
     * is absent.
     */
    String beat_id = "", outlet_id = "", module_id = "", activity_date = "";
    /**
     * activity_process_id is only read in edit mode and otherwise stays -1, though it is still
     * forwarded to BeatCustomSurvey. customer_setup becomes 1 only when the server enables
     * customer information, and any other value makes validateData submit directly. A
     * selectedUploadPosition of -1 means no question is targeted.
     */
    int default_flag = 0, activity_id = -1, activity_process_id = -1, selectedUploadPosition = -1,customer_setup=-1;
    boolean isPlanEdit = false;

    /**
     * The pair is used only for "fromtotime" answers: a stored value in yyyy-MM-dd HH:mm:ss form
     * is parsed with the first format and sent as its HH:mm:ss part using the second.
     */
    final SimpleDateFormat sdf_date_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    final SimpleDateFormat sdf_time = new SimpleDateFormat("HH:mm:ss", Locale.US);

    LinearLayout ll_plan_list, ll_planogram_image, ll_empty;
    TextView tv_confirm, tv_planogram_title;
    ImageView iv_planogram_image, iv_planogram_pdf;

    RecyclerView rv_survey_questions;
    BeatEndMyDayFlexiAdapter beatEndMyDayFlexiAdapter;
    /**
     * Holds the questions the adapter displays. Answers are mutated inside these objects, and
     * notifyDataSetChanged follows every change.
     */
    List<SurveyClaimFields> questions = new ArrayList<>();
    /**
     * Set only when the server's customer information flag is 1, and then passed on as
     * CUSTOMER_DETAILS.
     */
    BeatProductListResponse.CustomerInformationSetup customerInformationSetup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_beat_planogram);
    }

    @Override
    protected void initViews() {
        // Placeholder title, replaced in onSuccessResponse when the server returns a non-empty
        // activity name.
        setHeaderCustomActionBar("Product details");

        beat_id = getIntent().getStringExtra("BEAT_ID");
        outlet_id = getIntent().getStringExtra("OUTLET_ID");
        module_id = getIntent().getStringExtra("MODULE_ID");
        activity_id = getIntent().getIntExtra("SUB_MODULE_ID", -1);
        default_flag = getIntent().getIntExtra("DEFAULT_FLAG", 0);
        activity_date = getIntent().getStringExtra("ACTIVITY_DATE");
        // The null check comes first so a launch without FROM stays in add mode instead of
        // failing. Only "PLANOGRAM_EDIT" enables edit mode and reads the process id.
        if (getIntent().getStringExtra("FROM") != null && getIntent().getStringExtra("FROM").equals("PLANOGRAM_EDIT")) {
            isPlanEdit = true;
            activity_process_id = getIntent().getIntExtra("ACTIVITY_PROCESS_ID", -1);
        }

        ll_plan_list = findViewById(R.id.ll_plan_list);
        ll_planogram_image = findViewById(R.id.ll_planogram_image);
        ll_empty = findViewById(R.id.ll_empty);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_planogram_title = findViewById(R.id.tv_planogram_title);
        iv_planogram_image = findViewById(R.id.iv_planogram_image);
        iv_planogram_pdf = findViewById(R.id.iv_planogram_pdf);

        rv_survey_questions = findViewById(R.id.rv_survey_questions);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_survey_questions.setLayoutManager(mLayoutManager);
        // Disables nested scrolling on the question list, so it does not take part in nested
        // scroll handling.
        ViewCompat.setNestedScrollingEnabled(rv_survey_questions, false);
        beatEndMyDayFlexiAdapter = new BeatEndMyDayFlexiAdapter(this, questions);
        rv_survey_questions.setAdapter(beatEndMyDayFlexiAdapter);

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateData();
            }
        });

        // The fetch starts only after the adapter is attached, so the response can refresh the
        // list through it.
        callCustomSurvey();
    }

    /**
     * Sends the same identifiers to both endpoints, adding activity_process_id only when editing.
     * Both replies are parsed by the same case in onSuccessResponse. module_id is not part of this
     * request but is included on submit.
     */
    private void callCustomSurvey() {
        JSONObject product_details = new JSONObject();
        try {
            product_details.put("activity_date", activity_date);
            product_details.put("beat_id", beat_id);
            product_details.put("default_flag", default_flag);
            product_details.put("activity_id", activity_id);
            product_details.put("outlet_id", outlet_id);
            if (isPlanEdit) {
                product_details.put("activity_process_id", activity_process_id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (isPlanEdit) {
            callPostData("api/edit_custom_process", product_details, true, false);
        } else {
            callPostData("api/take_custom_activity", product_details, true, false);
        }
    }

    public void callIntentPicker(int position) {
        // Recorded before the permission request, because the upload response uses it to decide
        // which question receives the attachment.
        selectedUploadPosition = position;
        // The code must match the check in onRequestPermissionsResult, or the picker never opens.
        checkPermission(INTENT_PERMISSION_UPLOAD, uploadPermission);        //Get permissions
    }

    public void removeAttachmentView(int position, List<String> removeAnsList) {
        // Replaces the answer with the caller's already-trimmed list. The position must be a valid
        // index into questions.
        this.selectedUploadPosition = position;
        questions.get(position).setAnswer(removeAnsList);
        if (beatEndMyDayFlexiAdapter != null) {
            beatEndMyDayFlexiAdapter.notifyDataSetChanged();
        }
    }

    public void callGpsPicker(int position) {
        selectedUploadPosition = position;
        startActivityForResult(new Intent(this, MapActivity.class), INTENT_GPS);
    }

    /**
     * A location answer is a two-element list of "lat,lng" and the address, as written by the
     * INTENT_GPS branch. For example, ["12.5,77.6", "Main road"] opens the map with LATITUDE
     * "12.5", LONGITUDE "77.6" and ADDRESS "Main road". When the answer is not a list or is empty,
     * nothing opens.
     */
    public void callGpsView(int position) {
        List<String> gpsAddressList = new ArrayList<>();
        if (questions.get(position).getAnswer() instanceof List) {
            gpsAddressList = (List<String>) questions.get(position).getAnswer();
        }

        // Set even when viewing, because MapActivity returns under INTENT_GPS and its result then
        // replaces this question's answer.
        selectedUploadPosition = position;
        if (gpsAddressList.size() > 0) {
            Intent intent = new Intent(this, MapActivity.class);
            intent.putExtra("LATITUDE", gpsAddressList.get(0).toString().split(",")[0]);
            intent.putExtra("LONGITUDE", gpsAddressList.get(0).toString().split(",")[1]);
            intent.putExtra("ADDRESS", gpsAddressList.get(1));
            startActivityForResult(intent, INTENT_GPS);
        }
    }

    @Override
    public void onSuccessResponse(String url, String response) {
        // Responses are matched by the endpoint path they were posted to. Paths not listed are
        // ignored.
        switch (url) {
            case "api/take_custom_activity":
            case "api/edit_custom_process":
                BeatCustomActivityFields beatCustomActivityFields = new Gson().fromJson(NativeUtils.getJsonReader(response), BeatCustomActivityFields.class);
                if (beatCustomActivityFields != null) {
                    if (beatCustomActivityFields.getStatus()) {
                        // An empty activity name keeps the "Product details" header.
                        if (!beatCustomActivityFields.getActivityName().equals("")) {
                            setHeaderCustomActionBar(beatCustomActivityFields.getActivityName());
                        }
                        // Clears and refills in place, so a repeated fetch replaces the questions
                        // instead of appending to them.
                        questions.clear();
                        questions.addAll(beatCustomActivityFields.getQuestions());

                        // With no questions, the empty view shows and the confirm button is
                        // hidden, so validateData cannot be triggered.
                        if (questions.size() > 0) {
                            ll_empty.setVisibility(View.GONE);
                            tv_confirm.setVisibility(View.VISIBLE);
                        } else {
                            ll_empty.setVisibility(View.VISIBLE);
                            tv_confirm.setVisibility(View.GONE);
                        }

                        // Only the first planogram entry is displayed when the flag is 1.
                        if (beatCustomActivityFields.getPlanogramFlag() == 1) {
                            setPlanogramData(beatCustomActivityFields.getPlanogramType().get(0));
                        }
                        if (beatCustomActivityFields.getCustomerInformation()==1){
                            customer_setup = beatCustomActivityFields.getCustomerInformation();
                            customerInformationSetup = beatCustomActivityFields.getCustomerInformationSetup();
                        }
                        if (beatEndMyDayFlexiAdapter!=null) {
                            beatEndMyDayFlexiAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A false status or an unparsed body is routed to
                        // NativeUtils.successNoAlert, and the list is left unchanged.
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            case "api/claim_attachments":
                SuccessResult attachmentResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (attachmentResult != null) {
                    if (attachmentResult.getStatus()) {
                        // The upload is applied only when a question was targeted and the list has
                        // been loaded.
                        if (selectedUploadPosition >= 0) {
                            if (questions.size() > 0) {
                                // Image, signature and audio questions keep a single upload, so
                                // each new upload replaces the answer. Other attachment types
                                // accumulate: an answer of "" starts a new list [a], and an
                                // existing [a] becomes [a, b].
                                if (questions.get(selectedUploadPosition).getType().equals("image") || questions.get(selectedUploadPosition).getType().equals("signature") || questions.get(selectedUploadPosition).getType().equals("audio")) {
                                    questions.get(selectedUploadPosition).setAnswer(attachmentResult.getAttachments());
                                } else {
                                    List<String> claimAttachments = new ArrayList<>();
                                    // An answer whose text is empty counts as having no earlier
                                    // uploads. Otherwise the answer is cast to a list and
                                    // extended.
                                    if (!questions.get(selectedUploadPosition).getAnswer().toString().equals("")) {
                                        claimAttachments = (List<String>) questions.get(selectedUploadPosition).getAnswer();
                                    }
                                    claimAttachments.add(attachmentResult.getAttachments());
                                    questions.get(selectedUploadPosition).setAnswer(claimAttachments);
                                }

                                if (beatEndMyDayFlexiAdapter != null) {
                                    beatEndMyDayFlexiAdapter.notifyDataSetChanged();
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
            case "api/submit_custom_activity":
                final SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        // Only the positive button refreshes the beat page flag, returns RESULT_OK
                        // and closes the screen. The negative button leaves the user on the form.
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                LanvitiaSessionManager.refreshBeatRewampPage = true;
                                Intent intent = new Intent();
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

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int PermisionCode) {
        // The picker opens only for the upload request, and only when isGranted is true.
        if (PermisionCode == INTENT_PERMISSION_UPLOAD && isGranted) {

            // Opens the image chooser, whose result returns as
            // CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE.
            CropImage.startPickImageActivity(this);
        }
    }

    @Override
    public void onFailureResponse(String url, String message) {

    }

    @Override
    public boolean callLocationMain() {
        // Always reports true to the base class. The latitude and longitude sent on submit are
        // inherited fields.
        return true;
    }

    @Override
    public void onLocationResponse() {

    }

    /**
     * Posts the file as multipart field "attachment" with no extra fields. The reply is handled by
     * the claim_attachments case, which relies on selectedUploadPosition still pointing at the
     * requesting question.
     */
    private void uploadFile(String filePath) {
        JSONObject attachmentFields = new JSONObject();
        callPostUpload("api/claim_attachments", "attachment", filePath, attachmentFields, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 200: image/file picker result, 203: crop result
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(this, data);

            if (imageUri != null) {
                // A PDF is accepted only when the targeted question has pdfFlag 1. Otherwise PDFs
                // fall through to the unsupported-file alert.
                int fileTypeCheck = 0;
                if (selectedUploadPosition >= 0) {
                    if (questions.size() > 0) {
                        if (questions.get(selectedUploadPosition).getPdfFlag() == 1) {
                            fileTypeCheck = 1;
                        } else {
                            fileTypeCheck = 0;
                        }
                    }
                }

                String mimeType;
                // A content URI has no direct file path, so a PDF is first copied to the cropper's
                // temp output location before its size is checked. A null MIME type does nothing
                // in this branch.
                if ("content".equalsIgnoreCase(imageUri.getScheme())) {
                    mimeType = ImageUtils.getMimeType(this, imageUri);

                    if (mimeType != null) {
                        // Images are not uploaded here. They go to the cropper, and the upload
                        // happens in the CROP_IMAGE_ACTIVITY_REQUEST_CODE branch.
                        if (mimeType.contains("image")) {
                            CropImage.activity(imageUri)
                                    .setGuidelines(CropImageView.Guidelines.ON)
                                    .setInitialCropWindowPaddingRatio(0)
                                    .setMultiTouchEnabled(true)
                                    .start(this);
                        } else if (fileTypeCheck == 1 && mimeType.contains("pdf")) {
                            Uri path = ImageUtils.convertContentUriToFile(this, imageUri, CropImage.getTempOutputUri(this));
                            File file = new File(URI.create(path.toString()));
                            if (file.exists()) {
                                // The limit is 2048 KB. A 1500 KB PDF is uploaded, while a 3000 KB
                                // PDF only shows the size alert.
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

                } else if ("file".equalsIgnoreCase(imageUri.getScheme())) {
                    mimeType = ImageUtils.getMimeType(this, imageUri);

                    // A null MIME type returns silently, the same outcome as the content branch.
                    if (mimeType == null) {
                        return;
                    } else if (mimeType.contains("image")) {
                        CropImage.activity(imageUri)
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .setInitialCropWindowPaddingRatio(0)
                                .setMultiTouchEnabled(true)
                                .start(this);
                    } else if (fileTypeCheck == 1 && mimeType.contains("pdf")) {
                        File file = ImageUtils.convertUriToFile(imageUri);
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
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Cropped images are uploaded without the 2048 KB check applied to PDFs. Cancelling
            // the crop does nothing.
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
            // Stores the location in the two-element form that callGpsView reads back. A cancelled
            // map leaves the previous answer.
            if (resultCode == RESULT_OK) {
                List<String> gpsAddressList = new ArrayList<>();
                gpsAddressList.add(data.getStringExtra("LATITUDE") + "," + data.getStringExtra("LONGITUDE"));
                gpsAddressList.add(data.getStringExtra("ADDRESS"));
                questions.get(selectedUploadPosition).setAnswer(gpsAddressList);
                if (beatEndMyDayFlexiAdapter != null) {
                    beatEndMyDayFlexiAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // Codes not handled here go to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void setPlanogramData(BeatCustomActivityFields.PlanogramType planogramType) {
        ll_planogram_image.setVisibility(View.VISIBLE);
        tv_planogram_title.setText(planogramType.getTitle());
        // Any type other than "pdf" is treated as an image and loaded into the image view. A PDF
        // shows only its icon.
        if (!planogramType.getType().equals("pdf")) {
            iv_planogram_pdf.setVisibility(View.GONE);
            iv_planogram_image.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(this, iv_planogram_image, planogramType.getUrl(), false, false);
            // Posted so the view has been laid out and has a measured width. The height is set to
            // half of it, for example 1080 px wide gives 540 px tall.
            iv_planogram_image.post(new Runnable() {
                @Override
                public void run() {
                    int height = iv_planogram_image.getMeasuredWidth() / 2;
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                    iv_planogram_image.setLayoutParams(layoutParams);
                }
            });
        } else {
            iv_planogram_pdf.setVisibility(View.VISIBLE);
            iv_planogram_image.setVisibility(View.GONE);
        }

        // Both listeners are always attached, but only the visible view can be tapped: the image
        // opens a popup and the PDF icon opens the URL in WebViewForAUrl with downloading allowed.
        iv_planogram_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageUtils.popupImage(BeatPlanogramActivity.this, planogramType.getUrl());
            }
        });

        iv_planogram_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BeatPlanogramActivity.this, WebViewForAUrl.class);
                intent.putExtra("URL", planogramType.getUrl());
                intent.putExtra("Title", planogramType.getTitle());
                intent.putExtra("PATH", "Beat");
                intent.putExtra("DOWNLOAD_FLAG", true);
                startActivity(intent);
            }
        });
    }

    private void validateData() {
        boolean isValidationSucceed = true;
        JSONArray customActivityDetails = new JSONArray();
        for (int i = 0; i < questions.size(); i++) {
            // Answers are compared by their text. An empty list prints as "[]", so an empty list
            // also counts as unanswered.
            String answerText = questions.get(i).getAnswer().toString().trim();
            String questionTitle = questions.get(i).getTitle();
            String questionType = questions.get(i).getType();
            // The first mandatory empty answer stops the loop. The listed input types and the
            // image or attachment types show the "is mandatory" alert. Any other type, such as
            // signature or audio, fails validation with no message.
            if ((answerText.equals("")||answerText.equals("[]")) && questions.get(i).getMandatory() == 1) {
                if (questionType.equals("date") ||
                        questionType.equals("time") ||
                        questionType.equals("datetime") ||
                        questionType.equals("date_time") ||
                        questionType.equals("dropdown") ||
                        questionType.equals("number") ||
                        questionType.equals("text")||
                        questionType.equals("email") ||
                        questionType.equals("checkbox") ||
                        questionType.equals("gps") || questionType.equals("alpha_number")) {
                    commonHepAlert(String.format(getString(R.string.is_mandatory), questionTitle));
                    isValidationSucceed = false;
                    break;
                } else if (questionType.equals("image") || questionType.equals("attachment") || questionType.equals("attachments")) {
                    commonHepAlert(String.format(getString(R.string.is_mandatory), questionTitle));
                    isValidationSucceed = false;
                    break;
                } else {
                    isValidationSucceed = false;
                    break;
                }
            } else {
                // Email format is checked only for non-empty answers, so an optional email may be
                // left blank.
                if (questionType.equals("email")) {
                    if (!DeviceUtils.isValidEmail(answerText) && !answerText.equals("")) {
                        commonHepAlert(getString(R.string.act_edit_profile_email_id_valid_alert));
                        isValidationSucceed = false;
                        break;
                    }
                }
            }
            // Reached only for questions that passed their checks. After any break, the partly
            // built array is never sent.
            JSONObject questionObj = new JSONObject();
            try {
                questionObj.put("question_id", questions.get(i).getQuestionId());
                questionObj.put("type", questions.get(i).getType());

                // List answers drop "EMPTY" placeholders. "fromtotime" entries are converted to
                // time only, and an entry that fails to parse is sent unchanged.
                if (questions.get(i).getAnswer() instanceof List) {
                    List<String> dataList = new ArrayList<>();
                    dataList = (List<String>) questions.get(i).getAnswer();
                    JSONArray dataArray = new JSONArray();
                    for (int j = 0; j < dataList.size(); j++) {
                        if (!dataList.get(j).toString().equals("EMPTY")) {
                            if (questions.get(i).getType().equals("fromtotime")) {
                                try {
                                    Date date = sdf_date_time.parse(dataList.get(j).toString());
                                    dataArray.put(sdf_time.format(date));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                    dataArray.put(dataList.get(j).toString());
                                }
                            } else {
                                dataArray.put(dataList.get(j));
                            }
                        }
                    }
                    questionObj.put("answer", dataArray);
                } else {
                    // A non-list answer is put as the raw object.
                    questionObj.put("answer", questions.get(i).getAnswer());
                }

                customActivityDetails.put(questionObj);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The submit payload adds module_id, the built answers as planogram_details, and the
        // inherited location, plus the process id when editing.
        if (isValidationSucceed) {
            JSONObject product_details = new JSONObject();
            try {
                product_details.put("activity_date", activity_date);
                product_details.put("beat_id", beat_id);
                product_details.put("outlet_id", outlet_id);
                product_details.put("module_id", module_id);
                product_details.put("activity_id", activity_id);
                product_details.put("default_flag", default_flag);
                product_details.put("planogram_details", customActivityDetails);
                product_details.put("latitude", latitude);
                product_details.put("longitude", longitude);
                if (isPlanEdit) {
                    product_details.put("activity_process_id", activity_process_id);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // With customer information enabled, nothing is posted here. The whole payload goes to
            // BeatCustomSurvey as a JSON string, and this screen stays open underneath.
            if (customer_setup == 1){
                Intent in = new Intent(BeatPlanogramActivity.this, BeatCustomSurvey.class);
                if(isPlanEdit){
                    in.putExtra("FROM", "PLANOGRAM_EDIT");
                }else{
                    in.putExtra("FROM", "PLANOGRAM_ADD");
                }
                in.putExtra("jsonObject_product_details", product_details.toString());
                in.putExtra("activity_process_id",activity_process_id);
                in.putExtra("outlet_id",outlet_id);
                in.putExtra("module_id",module_id);
                in.putExtra("ACTIVITY_DATE",activity_date);
                in.putExtra("CUSTOMER_DETAILS",customerInformationSetup);
                startActivity(in);

            } else {
                callPostData("api/submit_custom_activity",product_details,true,false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes this screen on return when the session flag is set, for example after a later
        // screen in the flow sets it.
        if (LanvitiaSessionManager.beatProductToOwnSalesFlag) {
            finish();
        }
    }
}
