/*
 * Shows an employee's separation form from the server and lets them fill it in, attach files or a
 * signature, and then submit, revoke, or go on to a survey. initViews binds the views and an
 * adapter over the shared fields list, then posts api/seperation. onSuccessResponse handles each
 * reply by endpoint: it refills fields and decides which buttons show. An upload starts in
 * callIntentPicker, which records selectedUploadPosition before the permission check; the picker,
 * crop or signature result comes back in onActivityResult, goes to api/claim_attachments, and the
 * returned attachment is written into the field at the recorded position. Submitting runs
 * subFieldValidation, then a confirmation dialog, then validation, which turns every field and any
 * chosen dropdown sub-fields into one JSON body.
 */
package com.lanvitia.peopledesk.mytab.seperation;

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
import com.lanvitia.peopledesk.dashboard.DashboardActivity;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.youtab.seperation.SeperationFullAndFinalResponse;
import com.lanvitia.peopledesk.models.youtab.seperation.SeperationResponce;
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
 * The adapter calls back through ApplySeparationCallBack; showPreferredDateAlert at the end of
 * this class is the only callback method overridden here.
 */
public class SeperationFullAndFinalActivity extends LanvitiaBaseActivity implements SeperationFlexiAdapter.ApplySeparationCallBack {


    /**
     * Holds the last reply from api/seperation that parsed to a non-null object, and is null
     * before then. The approval-log click, callRevokeSeparation and showPreferredDateAlert all
     * read it after the screen has loaded.
     */
    SeperationFullAndFinalResponse responce;
    LinearLayout ll_survey_parent;
    TextView tv_description, tv_take_survey;
    TextView tv_submit;
    RecyclerView rv_survey_questions;
    LinearLayout ll_empty;
    SeperationFlexiAdapter flexiAdapter;
    /**
     * onActivityResult treats an OK result with this request code as a signature image whose file
     * path is in the "URL" extra, and uploads that file.
     */
    public final int INTENT_SIGNATURE = 103;
    /**
     * Together with sdf_time, this reformats fromtotime answers in validation: an answer in
     * yyyy-MM-dd HH:mm:ss form is sent as only its HH:mm:ss part.
     */
    final SimpleDateFormat sdf_date_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    final SimpleDateFormat sdf_time = new SimpleDateFormat("HH:mm:ss", Locale.US);
    /**
     * Parses both the date text passed to showPreferredDateAlert and the response's last working
     * date, so both must be in dd-MM-yyyy form to be compared.
     */
    final SimpleDateFormat sdf_sql = new SimpleDateFormat("dd-MM-yyyy");
    /**
     * Set to -1 when nothing is chosen. callIntentPicker sets it to the index in fields that is
     * waiting for a file, and both the PDF check and the claim_attachments reply rely on that
     * index.
     */
    public int selectedUploadPosition = -1;
    /**
     * The same list object is passed to the adapter's constructor, and the list is cleared and
     * refilled in place rather than replaced.
     */
    List<SeperationResponce.Seperation> fields = new ArrayList<>();
    /**
     * Stays "" unless the intent has an ICON extra, and is passed to ApplySeperationDialog when
     * the user submits.
     */
    String iconUrl = "";
    LinearLayout ll_view_approval_logs;
    /**
     * Only ever assigned true, and only when the form has been applied, can be revoked, and has no
     * admin full-and-final flag; no shown path sets it back to false.
     */
    private boolean appliedFlag = false;
    TextView tv_revoke_seperation;
    /**
     * When true, a successful apply and the back button both start DashboardActivity instead of
     * just finishing.
     */
    private boolean fromPush = false;
    /**
     * When true, the reply handler switches the screen to a read-only "Separation Rejected" view
     * that shows the reject reason.
     */
    private boolean fromNotification = false;
    /**
     * Stays -1 until the first reply. A value of 1 stops the take-survey button from opening the
     * survey and shows an alert instead.
     */
    private int employeeFullAndFinalFilledFlag = -1;

    TextView tv_seperation_reject_note;
    LinearLayout ll_approve_status_parent;
    TextView tv_approve_status_description;

    /**
     * Any return with this request code, whatever its result code, sets the dashboard update flag
     * and finishes this screen.
     */
    public final int TAKE_SURVEY_FLAG_INTENT = 111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id goes to the base activity's two-argument onCreate; view lookup happens in
        // initViews, not here.
        super.onCreate(savedInstanceState, R.layout.activity_seperation_fullandfinal);
    }

    @Override
    public void onSuccessResponse(String webApi, String response) {
        // Dispatches on the endpoint path that was posted. Any path not listed falls through with
        // no effect.
        switch (webApi) {
            case "api/seperation":
                responce = new Gson().fromJson(NativeUtils.getJsonReader(response), SeperationFullAndFinalResponse.class);
                if (responce != null) {
                    // Status 1 is the only case that changes the screen; any other status, or a
                    // reply that parses to null, goes to successNoAlert.
                    if (responce.getStatus() == 1) {
                        // Clearing and then adding refills the list the adapter was given, so
                        // notifyDataSetChanged below shows the new fields.
                        fields.clear();
                        fields.addAll(responce.getSeperations());

                        // For example, applied 1, revoke 1 and admin 0 make the form read-only
                        // with approval logs shown; with admin 1 the form stays editable and the
                        // admin block below decides the buttons.
                        if (responce.getAppliedFlag() == 1 && responce.getRevoke_flag() == 1 && responce.getAdminFullAndFinalFlag() != 1) {
                            appliedFlag = true;
                        }

                        employeeFullAndFinalFilledFlag = responce.getEmployeeFullAndFinalFilledFlag();

                        ll_survey_parent.setVisibility(View.VISIBLE);
                        if (appliedFlag) {
                            ll_view_approval_logs.setVisibility(View.VISIBLE);
                            tv_submit.setVisibility(View.GONE);
                            tv_revoke_seperation.setVisibility(View.VISIBLE);
                            // The cancel flag has the final say on the revoke button in the
                            // applied case and can hide it again right after it was shown.
                            if (responce.getCancelFlag() == 1) {
                                tv_revoke_seperation.setVisibility(View.VISIBLE);
                            } else {
                                tv_revoke_seperation.setVisibility(View.GONE);
                            }
                            if (flexiAdapter != null) {
                                flexiAdapter.isNotEditable = true;
                            }
                        } else {
                            tv_submit.setVisibility(View.VISIBLE);
                            ll_view_approval_logs.setVisibility(View.GONE);
                            tv_revoke_seperation.setVisibility(View.GONE);
                            if (flexiAdapter != null) {
                                flexiAdapter.isNotEditable = false;
                            }
                        }

                        tv_description.setText(responce.getDescription());

                        // The later blocks run after the applied/editable block, so their
                        // visibility settings win. The admin flag shows the survey button and
                        // hides revoke and submit, whatever appliedFlag decided.
                        if (responce.getAdminFullAndFinalFlag() == 1) {
                            tv_take_survey.setVisibility(View.VISIBLE);
                            tv_revoke_seperation.setVisibility(View.GONE);
                            tv_submit.setVisibility(View.GONE);
                            ll_view_approval_logs.setVisibility(View.VISIBLE);
                        }

                        // This block runs last, so a screen opened from a notification always ends
                        // up read-only, with submit, revoke and survey hidden and the reject
                        // reason shown.
                        if (fromNotification) {
                            tv_submit.setVisibility(View.GONE);
                            tv_revoke_seperation.setVisibility(View.GONE);
                            tv_take_survey.setVisibility(View.GONE);
                            tv_seperation_reject_note.setVisibility(View.VISIBLE);
                            tv_seperation_reject_note.setText("Separation Rejected");
                            ll_approve_status_parent.setVisibility(View.VISIBLE);
                            tv_approve_status_description.setText(responce.getRejectReason());
                            if (flexiAdapter != null) {
                                flexiAdapter.isNotEditable = true;
                            }
                        }

                        // A single refresh covers both the new field list and any change to
                        // isNotEditable made above.
                        if (flexiAdapter != null) {

                            flexiAdapter.notifyDataSetChanged();
                        }
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;

            case "api/apply_separation":
                SuccessResult mPojo = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (mPojo != null) {
                    if (mPojo.getStatus()) {
                        // Success shows the server message, and the user's OK decides where to go:
                        // a screen opened from a push starts the dashboard; otherwise the dialog
                        // closes, the dashboard update flag is set, and the screen finishes.
                        commonHepAlertCallBack(mPojo.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                if (fromPush) {
                                    Intent i_dashboard = new Intent(SeperationFullAndFinalActivity.this, DashboardActivity.class);
                                    startActivity(i_dashboard);
                                    finish();
                                } else {
                                    dialog.cancel();
                                    LanvitiaSessionManager.dashboardUpdateFlag = true;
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

            case "api/separation_revoke":
                mPojo = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (mPojo != null) {
                    if (mPojo.getStatus()) {
                        // After a successful revoke the user's OK sets the dashboard update flag
                        // and finishes, whether or not the screen came from a push.
                        commonHepAlertCallBack(mPojo.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                dialog.cancel();
                                LanvitiaSessionManager.dashboardUpdateFlag = true;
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

            case "api/claim_attachments":
                mPojo = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (mPojo != null) {
                    if (mPojo.getStatus()) {
                        // Without a recorded position, or with no fields loaded, the uploaded
                        // attachment is not stored anywhere.
                        if (selectedUploadPosition >= 0 && fields.size() > 0) {
                            // Image, camera, gallery and signature fields hold one attachment, so
                            // a new upload replaces the answer; every other type collects
                            // attachments in a list.
                            if (fields.get(selectedUploadPosition).getFieldType().equals("image") ||
                                    fields.get(selectedUploadPosition).getFieldType().equals("image_with_gallery") ||
                                    fields.get(selectedUploadPosition).getFieldType().equals("image_with_camera") ||
                                    fields.get(selectedUploadPosition).getFieldType().equals("signature")) {
                                fields.get(selectedUploadPosition).setAnswer(mPojo.getAttachments());
                            } else {
                                List<String> imageList = new ArrayList<>();
                                // An answer that prints as "" means nothing is attached yet and a
                                // new list is started; any other answer is treated as the existing
                                // list and appended to. For example, "" becomes [a], then [a, b]
                                // after the next upload.
                                if (!fields.get(selectedUploadPosition).getAnswer().toString().equals("")) {
                                    imageList = (List<String>) fields.get(selectedUploadPosition).getAnswer();
                                }
                                imageList.add(mPojo.getAttachments());
                                fields.get(selectedUploadPosition).setAnswer(imageList);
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
    }

    @Override
    public void onRequestPermissionsResult(boolean status, int requestCode) {
        // callIntentPicker requests this code. The session flags choose camera only, gallery
        // only, or the combined picker.
        if (requestCode == INTENT_PERMISSION_UPLOAD && status) {
            if (LanvitiaSessionManager.TYPE_ATTACHMENT_CAMERA_ONLY) {
                CropImage.startDirectCamera(SeperationFullAndFinalActivity.this);
            } else if (LanvitiaSessionManager.TYPE_ATTACHMENT_GALLERY_ONLY) {
                CropImage.startPickOnlyImageFromGallery(SeperationFullAndFinalActivity.this);
            } else {
                CropImage.startPickImageActivity(SeperationFullAndFinalActivity.this);
            }
        }
    }

    @Override
    protected void initViews() {

        // The header text comes from the TITLE extra when present, otherwise from the default
        // separation string.
        if (getIntent().hasExtra("TITLE")) {
            setHeaderCustomActionBar(getIntent().getStringExtra("TITLE"));
        } else {
            setHeaderCustomActionBar(getString(R.string.act_seperation));
        }

        if (getIntent().hasExtra("ICON")) {
            iconUrl = getIntent().getStringExtra("ICON");
        }

        if (getIntent().getBooleanExtra("FROM_PUSH", false)) {
            fromPush = true;
        } else {
            fromPush = false;
        }

        if (getIntent().getBooleanExtra("FROM_NOTIFICATION", false)) {
            fromNotification = true;
        } else {
            fromNotification = false;
        }

        tv_revoke_seperation = (TextView) findViewById(R.id.tv_revoke_seperation);

        tv_description = (TextView) findViewById(R.id.tv_description);
        tv_take_survey = (TextView) findViewById(R.id.tv_take_survey);
        rv_survey_questions = (RecyclerView) findViewById(R.id.rv_survey_questions);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        ll_view_approval_logs = (LinearLayout) findViewById(R.id.ll_view_approval_logs);
        ll_survey_parent = (LinearLayout) findViewById(R.id.ll_survey_parent);


        tv_seperation_reject_note = (TextView) findViewById(R.id.tv_seperation_reject_note);
        ll_approve_status_parent = (LinearLayout) findViewById(R.id.ll_approve_status_parent);
        tv_approve_status_description = (TextView) findViewById(R.id.tv_approve_status_description);


        // The adapter gets the same fields list that the reply handler refills, and registers this
        // activity for its callbacks.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SeperationFullAndFinalActivity.this);
        rv_survey_questions.setLayoutManager(linearLayoutManager);
        flexiAdapter = new SeperationFlexiAdapter(SeperationFullAndFinalActivity.this, fields, true);
        flexiAdapter.setApplySeparationCallBack(this);
        rv_survey_questions.setAdapter(flexiAdapter);
        ViewCompat.setNestedScrollingEnabled(rv_survey_questions, false);

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Submission needs three steps in order: the fields must pass validation, the
                    // user must confirm in the dialog, and only then does validation() build and
                    // post the body.
                    if (subFieldValidation(fields)) {
                        new ApplySeperationDialog(SeperationFullAndFinalActivity.this, SeperationFullAndFinalActivity.this, iconUrl, new DialogCallBackClickListener() {
                            @Override
                            public void onSelect(DialogInterface dialogInterface, int position) {
                                dialogInterface.cancel();
                                validation();
                            }
                        }).show();
                    }
            }
        });
        ll_view_approval_logs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler reads responce directly, so it depends on the approval-logs row
                // becoming visible only after a reply has arrived.
                if (responce.getApprovalFlow().size() > 0) {
                    SeperationLogDialog dialog = new SeperationLogDialog(SeperationFullAndFinalActivity.this, responce.getApprovalFlow());
                    dialog.show();
                    dialog.setCancelable(true);
                } else {
                    commonHepAlert("Approval Log is empty");
                }
            }
        });

        tv_revoke_seperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The revoke call is sent only after the user confirms with yes; no does nothing.
                NativeUtils.callNativeAlert(SeperationFullAndFinalActivity.this, null, "", getString(R.string.cancel_separation), true, getString(R.string.yes), getString(R.string.no), new NativeDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        callRevokeSeparation();
                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {

                    }
                });
            }
        });


        tv_take_survey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A flag of 1 means the survey has already been filled, so the user gets an alert
                // instead of the survey screen. Otherwise SeperationActivity opens in survey mode,
                // and its result finishes this screen.
                if (employeeFullAndFinalFilledFlag == 1) {
                    commonHepAlertCallBack("Take Survey Already Applied", new NativeDialogClickListener() {
                        @Override
                        public void onPositive(DialogInterface dialog) {
                            dialog.cancel();
                        }

                        @Override
                        public void onNegative(DialogInterface dialog) {

                        }
                    });
                } else {
                    Intent intent = new Intent(SeperationFullAndFinalActivity.this, SeperationActivity.class);
                    intent.putExtra("TAKE_SURVEY", "TAKE_SURVEY");
                    startActivityForResult(intent, TAKE_SURVEY_FLAG_INTENT);
                }
            }
        });
        // The first fetch is posted only after every view and the adapter are bound, because the
        // reply handler changes their visibility and content.
        callSeparation();
    }

    private void callSeparation() {
        JSONObject json = new JSONObject();
        // separation_id is sent only when the SEPERATION_ID extra exists; a FROM_PUSH extra alone,
        // or no extras at all, posts an empty body.
        if (getIntent().hasExtra("FROM_PUSH") || getIntent().hasExtra("SEPERATION_ID")) {
            try {
                if (getIntent().hasExtra("SEPERATION_ID"))
                    json.put("separation_id", getIntent().getStringExtra("SEPERATION_ID"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        callPostData("api/seperation", json, true, false);
    }

    private void callRevokeSeparation() {
        JSONObject json = new JSONObject();
        try {
            // The id comes from the last loaded reply, so this needs responce to be set; the
            // revoke button only becomes visible after such a reply.
            json.put("separation_id", responce.getSeparationId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/separation_revoke", json, true, false);
    }

    /**
     * Checks the fields in order and stops at the first failure, showing one alert. A List answer
     * is compared through toString, so an empty list reads as "[]" and counts as empty. A
     * mandatory empty field whose type is not listed below fails without any alert.
     */
    private boolean subFieldValidation(List<SeperationResponce.Seperation> optionsSeperation) {
        boolean isValid = true;
        for (int index = 0; index < optionsSeperation.size(); index++) {
            // Every field must have a non-null answer here, because toString is called on it
            // straight away.
            String answer = optionsSeperation.get(index).getAnswer().toString();
            String fieldLabel = optionsSeperation.get(index).getFieldLabel();
            String fieldType = optionsSeperation.get(index).getFieldType();
            String min = optionsSeperation.get(index).getMin();
            if ((answer.equals("") || answer.equals("[]")) && optionsSeperation.get(index).getFieldMandatory() == 1) {
                if (fieldType.equals("rating") || fieldType.equals("date") || fieldType.equals("dropdown")) {
                    commonHepAlert(String.format(getString(R.string.please_select_alert), fieldLabel));
                } else if (fieldType.equals("alpha_number") || fieldType.equals("email") ||
                        fieldType.equals("number") || fieldType.equals("text") ||
                        fieldType.equals("text_char") || fieldType.equals("decimal_number")) {
                    commonHepAlert(String.format(getString(R.string.is_mandatory), fieldLabel));
                } else if (fieldType.equals("image") || fieldType.equals("attachment")) {
                    commonHepAlert(getString(R.string.please_add_files));
                } else if (fieldType.equals("signature")) {
                    commonHepAlert(getString(R.string.please_add_signature));
                }
                return false;
            } else {
                // A rating of "0" counts as nothing picked, even on an optional field, and stops
                // the check with the please-select alert.
                if (fieldType.equals("rating") && answer.equals("0")) {
                    commonHepAlert(String.format(getString(R.string.please_select_alert), fieldLabel));
                    isValid = false;
                    break;
                } else if (fieldType.equals("alpha_number") || fieldType.equals("email") || fieldType.equals("number") ||
                        fieldType.equals("text") || fieldType.equals("text_char") || fieldType.equals("decimal_number")) {
                    // min is a character count kept as a string, and "" means no minimum. For
                    // example, min "3" with answer "ab" fails with the minimum-length alert; an
                    // empty optional answer passes. A non-numeric min makes parseInt throw.
                    if (!answer.equals("") && !min.equals("") && answer.length() < Integer.parseInt(min)) {
                        commonHepAlert(String.format(getString(R.string.minimum_char_alert), fieldLabel, min));
                        return false;
                    }
                    // An email field is only format-checked when something was typed, so an empty
                    // optional email passes.
                    if (fieldType.equals("email")) {
                        if (!answer.equals("") && !DeviceUtils.isValidEmail(answer)) {
                            commonHepAlert(getString(R.string.act_edit_profile_email_id_valid_alert));
                            return false;
                        }
                    }
                } else if (fieldType.equals("dropdown") && optionsSeperation.get(index).getFieldMandatory() == 1 &&
                        answer.equals("")) {
                    return false;
                }
            }
        }
        return isValid;
    }

    /**
     * Builds one entry per field with field_id, field_name and field_answer, then appends each
     * sub-field of a selected dropdown option as its own entry. For example, a dropdown whose
     * selected option has two sub-fields adds three entries: the dropdown first, then its two
     * sub-fields.
     */
    private void validation() {
        JSONArray array = new JSONArray();

        for (int index = 0; index < fields.size(); index++) {
            JSONObject json = new JSONObject();
            try {
                json.put("field_id", fields.get(index).getFieldId());
                json.put("field_name", fields.get(index).getFieldName());
                // A List answer is sent as a JSON array; any other answer goes in as the value
                // itself.
                if (fields.get(index).getAnswer() instanceof List) {
                    List<String> answer = new ArrayList<>();
                    answer = (List<String>) fields.get(index).getAnswer();
                    JSONArray ja_answer = new JSONArray();
                    for (int answerPos = 0; answerPos < answer.size(); answerPos++) {
                        // Entries equal to "EMPTY" are left out, so a list of [x, EMPTY] is sent
                        // as [x].
                        if (!answer.get(answerPos).toString().equals("EMPTY")) {
                            if (fields.get(index).getFieldType().equals("fromtotime")) {
                                try {
                                    String date = answer.get(answerPos).toString();
                                    // If a fromtotime entry fails to parse, the exception is
                                    // logged and only that entry is left out of the array.
                                    date = sdf_time.format(sdf_date_time.parse(date));
                                    ja_answer.put(date);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                ja_answer.put(answer.get(answerPos));
                            }
                        }
                    }
                    json.put("field_answer", ja_answer);
                } else {
                    json.put("field_answer", fields.get(index).getAnswer());
                }
                array.put(json);
                JSONObject jsonsubField = new JSONObject();
                if (fields.get(index).getFieldType().equals("dropdown")) {
                    List<ListDialogResponse> listResponce = new ArrayList<>();
                    // Works on a copy of the option list; the options are only read here.
                    listResponce.addAll(fields.get(index).getValues());
                    for (int pos = 0; pos < listResponce.size(); pos++) {
                        // Only an option whose selected value is "1" and that has sub-field
                        // answers adds entries.
                        if (listResponce.get(pos).getSelected().equals("1") &&
                                listResponce.get(pos).getFieldAnswer().size() > 0) {
                            for (int subField = 0; subField < listResponce.get(pos).getFieldAnswer().size(); subField++) {
                                jsonsubField = new JSONObject();
                                jsonsubField.put("field_id", listResponce.get(pos).getFieldAnswer().get(subField).getFieldId());
                                // The sub-field's type, not a name, is sent under field_name.
                                jsonsubField.put("field_name", listResponce.get(pos).getFieldAnswer().get(subField).getFieldType());
                                jsonsubField.put("field_answer", listResponce.get(pos).getFieldAnswer().get(subField).getAnswer());
                                array.put(jsonsubField);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONObject jsonBody = new JSONObject();
        try {
            // All entries are sent under the single key "seperation".
            jsonBody.put("seperation", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NativeUtils.ErrorLog("jsonObject", jsonBody.toString());

        callPostData("api/apply_separation", jsonBody, true, false);
    }

    /**
     * The position is stored before the permission check, because the picker result and the upload
     * reply arrive later and both read it.
     */
    public void callIntentPicker(int selectedUploadPosition) {
        this.selectedUploadPosition = selectedUploadPosition;
        checkPermission(INTENT_PERMISSION_UPLOAD, uploadPermission);
    }

    private void uploadFile(String path) {
        // Sends the file at path with the name "attachment" and an empty JSON object; the reply
        // comes back in the claim_attachments case.
        callPostUpload("api/claim_attachments", "attachment", path, new JSONObject(), true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The survey result finishes this screen whatever the result code, so cancelling the
        // survey also closes it.
        if (requestCode == TAKE_SURVEY_FLAG_INTENT) {
            LanvitiaSessionManager.dashboardUpdateFlag = true;
            finish();
        } else if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(this, data);
            if (imageUri != null) {
                boolean isPdfAdd = false;
                if (selectedUploadPosition >= 0 && fields.size() > 0) {
                    // A field's PDF flag of 1 is the only way a picked PDF is accepted; with no
                    // recorded position, PDFs are refused.
                    if (fields.get(selectedUploadPosition).getPdfFlag() == 1) {
                        isPdfAdd = true;
                    } else {
                        isPdfAdd = false;
                    }
                }
                // For file URIs, images go to the crop screen, allowed PDFs are uploaded directly,
                // and any other type shows the not-supported alert.
                if ("file".equalsIgnoreCase(imageUri.getScheme())) {
                    String mimeType = ImageUtils.getMimeType(this, imageUri);
                    if (mimeType != null && mimeType.contains("image")) {
                        CropImage.activity(imageUri).setGuidelines(CropImageView.Guidelines.ON)
                                .setInitialCropWindowPaddingRatio(0)
                                .setMultiTouchEnabled(true)
                                .start(this);
                    } else if (isPdfAdd && mimeType != null && mimeType.contains("pdf")) {
                        File actualImage = ImageUtils.convertUriToFile(imageUri);
                        if (actualImage.exists()) {
                            long imageLengthBytes = ImageUtils.getFileLengthInKb(actualImage);
                            // The value from getFileLengthInKb must be at most 2048 for the upload
                            // to go ahead; for example, 2048 is uploaded and 2049 shows the
                            // file-size alert.
                            if (imageLengthBytes <= 2048) {
                                //Upload the file
                                uploadFile(actualImage.getAbsolutePath());
                            } else {
                                commonHepAlert(getString(R.string.file_size_alert));
                            }
                        }
                    } else {
                        commonHepAlert(getString(R.string.file_not_support));
                    }
                } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
                    String mimeType = ImageUtils.getMimeType(this, imageUri);
                    // For content URIs a null MIME type does nothing, with no alert, while an
                    // unrecognised type shows the not-supported alert.
                    if (mimeType != null) {
                        if (mimeType.contains("image")) {
                            CropImage.activity(imageUri).setGuidelines(CropImageView.Guidelines.ON)
                                    .setInitialCropWindowPaddingRatio(0)
                                    .setMultiTouchEnabled(true)
                                    .start(this);
                        } else if (isPdfAdd && mimeType.contains("pdf")) {
                            // A PDF from a content URI is first copied to the crop library's temp
                            // output URI, and that copy is the file that is size-checked and
                            // uploaded.
                            Uri convertUri = ImageUtils.convertContentUriToFile(this, imageUri, CropImage.getTempOutputUri(this));
                            File actualImage = new File(URI.create(convertUri.toString()));
                            //Upload the file
                            if (actualImage.exists()) {
                                if (ImageUtils.getFileLengthInKb(actualImage) <= 2048) {
                                    uploadFile(actualImage.getAbsolutePath());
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
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {// Result from the crop screen
            // A successful crop is uploaded from the cropped file's URI with no size check; a crop
            // error shows the error in an alert.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                NativeUtils.ErrorLog("Cropping", "" + result.getUri().toString());
                File actualImage = new File(URI.create(result.getUri().toString()));
                //Upload the file
                if (actualImage.exists()) {
                    uploadFile(actualImage.getAbsolutePath());
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {// User failed to crop the image
                commonHepAlert("Cropping failed: " + result.getError());
            }
        } else if (requestCode == INTENT_SIGNATURE && resultCode == RESULT_OK) {
            // The signature path comes from the "URL" extra; a missing extra or a file that does
            // not exist is ignored without any alert.
            if (data != null) {
                String origin = data.getStringExtra("URL");
                if (origin != null) {
                    NativeUtils.ErrorLog("Cropping", "" + origin);
                    File actualImage = new File(origin);
                    //Upload the file
                    if (actualImage.exists()) {
                        uploadFile(actualImage.getAbsolutePath());
                    }
                }
            }
        }
    }

    /**
     * This screen returns false here, and its location callback does nothing.
     */
    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    /**
     * Failed calls get no handling in this class.
     */
    @Override
    public void onFailureResponse(String webApi, String response) {

    }

    /**
     * A screen opened from a push goes to a new dashboard on back instead of returning to whatever
     * was behind it.
     */
    @Override
    public void onBackPressed() {
        if (fromPush) {
            Intent dash = new Intent(SeperationFullAndFinalActivity.this, DashboardActivity.class);
            startActivity(dash);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The adapter passes the chosen date as dd-MM-yyyy text. If it falls strictly before the last
     * working date, the response's alert text is shown; the same day passes, because before is
     * strict. Without a loaded response, or when either date fails to parse, no alert appears.
     */
    @Override
    public void showPreferredDateAlert(String text) {
        if (responce != null) {
            try {
                Date currentDate = sdf_sql.parse(text);
                Date lastWorkingDate = sdf_sql.parse(responce.getLast_working_date());
                if (currentDate.before(lastWorkingDate)) {
                    commonHepAlert(responce.getLast_working_alert_text());
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
}
