/*
 * Shows one appointment of a complaint, in one of two modes chosen by the IS_COMPLETED extra. In
 * edit mode, the flexi-field definitions are loaded into fieldsList, and the dynamic field adapter
 * renders and edits them in place. Picking an option in a dropdown whose field has service call
 * flag 1 stores that option's id in answer_ref_id and reloads the fields, and the reply swaps in
 * dependent fields. Audio upload fields go through a permission check, the audio picker, a copy to
 * a cache file and an upload, and the returned attachment is written into the field at
 * selectedUploadPosition. Submitting validates and posts every answer, then sets the shared
 * refresh flag and closes; in completed mode the saved details are shown as key-value rows
 * instead, and the button opens ComplaintsFieldsActivity.
 */
package com.lanvitia.peopledesk.mytab.complaintsmgnt;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;
import com.lanvitia.peopledesk.mytab.complaintsmgnt.models.ComplaintsListResult;
import com.lanvitia.peopledesk.utils.AudioUtils;
import com.lanvitia.peopledesk.utils.DeviceUtils;
import com.lanvitia.peopledesk.utils.LanvitiaConstant;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;
import com.lanvitia.peopledesk.vedang.adapter.DynamicDropDownCallback;
import com.lanvitia.peopledesk.vedang.adapter.VedangDynamicFieldAdapter;

import java.io.File;
import java.net.URI;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppointmentDetailsActivity extends LanvitiaBaseActivity {
    RecyclerView rv_appointment_fields;
    List<SurveyClaimFields> fieldsList = new ArrayList<>();
    VedangDynamicFieldAdapter dynamicFieldAdapter;
    LinearLayout ll_empty, ll_details, ll_general_details, ll_general_values, ll_additional_values;
    TextView tv_submit, tv_general_note, tv_additional_note;

    /**
     * Both flags come from the launching intent and stay 0 when the extras are absent. A completed
     * flag of 1 makes the load call use the response endpoint and the submit button open
     * ComplaintsFieldsActivity. A fixed flag of 0 hides that button on the completed view.
     */
    int isFixedFlag = 0, isCompletedFlag = 0;
    /**
     * answer_ref_id stays 0 until a service-call dropdown selection is made. While it is 0 or
     * less, a flexi-field reply replaces the whole list; once it is positive, a reply only swaps
     * the dependent fields. The -1 ids are sent unchanged if their extras are missing.
     */
    int complaintsId = -1, answer_ref_id = 0, appointmentId = -1;

    /**
     * Index into fieldsList of the upload field being filled, set in callIntentPicker before the
     * permission check. The permission callback and the upload reply both read it, and while it is
     * -1 the upload reply is ignored.
     */
    int selectedUploadPosition = -1;

    /**
     * Question ids, kept as strings, of the fields added by the latest dependent lookup, so the
     * next lookup can remove exactly those before appending its own.
     */
    List<String> removalIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_complaints_fields);

    }

    @Override
    public void onSuccessResponse(String api, String result) {
        // Dispatches on the endpoint path passed to callPostData or callPostUpload. Each branch
        // parses the reply with Gson, and a null result or a false status only calls
        // NativeUtils.successNoAlert.
        switch (api) {
            case "api/complaint/get_l3_agent_appointment_flexi_fields":
                ComplaintsListResult fieldsListResult = new Gson().fromJson(NativeUtils.getJsonReader(result), ComplaintsListResult.class);
                if (fieldsListResult != null) {
                    if (fieldsListResult.getStatus()) {
                        // The first load replaces the list and fills the header. The additional
                        // key-value rows stay hidden because, in this mode, the appointment
                        // section is the recycler of editable fields.
                        if (answer_ref_id <= 0) {
                            ll_details.setVisibility(View.VISIBLE);
                            setGenerallDetails(fieldsListResult.getComplaintBasicDetails());
                            tv_general_note.setText("SR Details");
                            tv_general_note.setVisibility(View.VISIBLE);
                            ll_additional_values.setVisibility(View.GONE);
                            tv_additional_note.setVisibility(View.VISIBLE);
                            tv_additional_note.setText("Appointment Details");

                            fieldsList.clear();

                            fieldsList.addAll(fieldsListResult.getComplaintAppointmentFlexiFields());
                        } else {
                            // Replace the fields added by the previous dependent lookup
                            for (int i = 0; i < fieldsList.size(); i++) {
                                // After a removal, i steps back so that the element shifted down
                                // into index i is checked too. For example, with matching ids at
                                // indexes 2 and 3, removing index 2 moves the other to 2, and the
                                // decrement lets it be removed as well.
                                if (removalIds.contains(String.valueOf(fieldsList.get(i).getQuestionId()))) {
                                    fieldsList.remove(i);
                                    i--;
                                }
                            }
                            removalIds.clear();
                            // The new dependent fields are appended at the end, and their ids are
                            // recorded here so the next dropdown lookup removes only these and not
                            // the base fields.
                            for (SurveyClaimFields survey : fieldsListResult.getComplaintAppointmentFlexiFields()) {
                                removalIds.add(String.valueOf(survey.getQuestionId()));
                            }

                            fieldsList.addAll(fieldsListResult.getComplaintAppointmentFlexiFields());
                        }

                        // With no fields, both the recycler and the submit button are hidden and
                        // the empty view is shown.
                        if (fieldsList.size() > 0) {
                            rv_appointment_fields.setVisibility(View.VISIBLE);
                            tv_submit.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                        } else {
                            rv_appointment_fields.setVisibility(View.GONE);
                            tv_submit.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        }

                        tv_submit.setText(getString(R.string.submit));

                        // The adapter holds this same fieldsList instance, given to it in
                        // initViews, so a notify is all it needs to redraw.
                        if (dynamicFieldAdapter != null) {
                            dynamicFieldAdapter.notifyDataSetChanged();
                        }
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            case "api/complaint/save_l3_agent_appointment_response":
                SuccessResult saveResult = new Gson().fromJson(NativeUtils.getJsonReader(result), SuccessResult.class);
                if (saveResult != null) {
                    if (saveResult.getStatus()) {
                        commonHepAlertCallBack(saveResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // AppointmentListActivity reads this shared flag in onResume and
                                // reloads its list once, so the saved appointment is reflected
                                // there.
                                LanvitiaSessionManager.tempRefreshFlag = true;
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
            // Read-only view of a completed appointment: the general and appointment details
            // become key-value rows, and the recycler is not filled from this reply.
            case "api/complaint/get_l3_agent_complaint_appointment_response":
                ComplaintsListResult getResult = new Gson().fromJson(NativeUtils.getJsonReader(result), ComplaintsListResult.class);
                if (getResult != null) {
                    if (getResult.getStatus()) {
                        ll_details.setVisibility(View.VISIBLE);
                        setGenerallDetails(getResult.getComplaintBasicDetails());
                        tv_general_note.setText("SR Details");
                        tv_general_note.setVisibility(View.VISIBLE);

                        setAppointmentDetails(getResult.getComplaintAppointmentDetails());
                        tv_additional_note.setVisibility(View.VISIBLE);
                        tv_additional_note.setText("Appointment Details");

                        tv_submit.setText(getString(R.string.continue_next));

                        // The continue button is shown only when the fixed flag is nonzero.
                        // Tapping it goes to ComplaintsFieldsActivity because isCompletedFlag is 1
                        // in this mode.
                        if (isFixedFlag == 0) {
                            tv_submit.setVisibility(View.GONE);
                        } else {
                            tv_submit.setVisibility(View.VISIBLE);
                        }
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            case "api/survey_attachment":
                SuccessResult attachResult = new Gson().fromJson(NativeUtils.getJsonReader(result), SuccessResult.class);
                if (attachResult != null) {
                    if (attachResult.getStatus()) {
                        if (selectedUploadPosition >= 0 && fieldsList.size() > 0) {
                            // An audio_upload answer holds a single attachment string, which
                            // replaces any earlier one. Other types collect attachments in a list:
                            // an answer that prints as "" starts a new list, otherwise the
                            // existing list is reused, so [a] plus upload b gives [a, b].
                            if (fieldsList.get(selectedUploadPosition).getType().equals("audio_upload")) {
                                fieldsList.get(selectedUploadPosition).setAnswer(attachResult.getAttachments());
                            } else {
                                List<String> answer = new ArrayList<>();
                                if (!fieldsList.get(selectedUploadPosition).getAnswer().toString().equals(""))
                                    answer = (List<String>) fieldsList.get(selectedUploadPosition).getAnswer();
                                answer.add(attachResult.getAttachments());
                                fieldsList.get(selectedUploadPosition).setAnswer(answer);
                            }
                            if (dynamicFieldAdapter != null)
                                dynamicFieldAdapter.notifyDataSetChanged();
                        }
                    } else {
                        NativeUtils.successNoAlert(AppointmentDetailsActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(AppointmentDetailsActivity.this);
                }
                break;
        }
    }

    @Override
    public void onFailureResponse(String api, String result) {

    }

    @Override
    protected void initViews() {

        // Missing extras leave the field defaults in place: 0 for the flags and -1 for the ids.
        if (getIntent().hasExtra("TITLE")) {
            String title = getIntent().getStringExtra("TITLE");
            setHeaderCustomActionBar(title);
        }
        if (getIntent().hasExtra("IS_FIXED")) {
            isFixedFlag = getIntent().getIntExtra("IS_FIXED", 0);
        }
        if (getIntent().hasExtra("IS_COMPLETED")) {
            isCompletedFlag = getIntent().getIntExtra("IS_COMPLETED", 0);
        }
        if (getIntent().hasExtra("COMPLAINTS_ID")) {
            complaintsId = getIntent().getIntExtra("COMPLAINTS_ID", -1);
        }
        if (getIntent().hasExtra("APPOINTMENT_ID")) {
            appointmentId = getIntent().getIntExtra("APPOINTMENT_ID", -1);
        }
        rv_appointment_fields = findViewById(R.id.rv_appointment_fields);
        ll_empty = findViewById(R.id.ll_empty);
        ll_details = findViewById(R.id.ll_details);
        tv_submit = findViewById(R.id.tv_submit);
        ll_general_details = findViewById(R.id.ll_general_details);
        ll_general_values = findViewById(R.id.ll_general_values);
        ll_additional_values = findViewById(R.id.ll_additional_values);
        tv_general_note = findViewById(R.id.tv_general_note);
        tv_additional_note = findViewById(R.id.tv_additional_note);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_appointment_fields.setLayoutManager(mLayoutManager);
        dynamicFieldAdapter = new VedangDynamicFieldAdapter(this, fieldsList);
        rv_appointment_fields.setAdapter(dynamicFieldAdapter);
        // The recycler does not take part in nested scrolling, so it scrolls along with its parent
        // layout.
        ViewCompat.setNestedScrollingEnabled(rv_appointment_fields, false);
        dynamicFieldAdapter.setOnDropDownClickListener(new DynamicDropDownCallback() {
            @Override
            public void onDropDownCallback(Integer selectedPosition, Integer surveyFieldId) {
                if (fieldsList.get(surveyFieldId).getServiceCallFlag() == 1) {
                    answer_ref_id = fieldsList.get(surveyFieldId).getValues().get(selectedPosition).getId();

                    callAppointmentFlexiFields();
                }
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Completed appointments skip validation and pass the same complaint id on to
                // ComplaintsFieldsActivity.
                if (isCompletedFlag == 1) {
                    Intent i = new Intent(AppointmentDetailsActivity.this, ComplaintsFieldsActivity.class);
                    i.putExtra("COMPLAINTS_ID", complaintsId);
                    startActivity(i);
                } else {
                    validateFields();
                }
            }
        });
        // Initial load. The endpoint is chosen by isCompletedFlag inside
        // callAppointmentFlexiFields.
        callAppointmentFlexiFields();

    }

    @Override
    public void onRequestPermissionsResult(boolean isPermissionGranted, int request_code) {
        // callIntentPicker requests this code. The picker only opens once permission is
        // granted, and only for audio_upload fields.
        if (request_code == INTENT_PERMISSION_UPLOAD) {
            if (isPermissionGranted) {
                // selectedUploadPosition was set in callIntentPicker just before the permission
                // request, so it points at the field that asked for the upload.
                if (fieldsList.get(selectedUploadPosition).getType().equals("audio_upload")) {
                    AudioUtils.startPickAudioActivity(AppointmentDetailsActivity.this);
                }
            }
        }
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    public void callIntentPicker(int position_upload) {
        // The position is stored before the permission check because the check's callback and the
        // later upload reply both read it.
        selectedUploadPosition = position_upload;
        checkPermission(INTENT_PERMISSION_UPLOAD, uploadPermission);
    }


    /**
     * The same three parameters go to whichever endpoint isCompletedFlag selects. A JSONException
     * is only logged, and the request is still sent.
     */
    private void callAppointmentFlexiFields() {
        JSONObject params = new JSONObject();
        try {
            params.put("complaint_id", complaintsId);
            params.put("answer_ref_id", answer_ref_id);
            params.put("complaint_appointment_id", appointmentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (isCompletedFlag == 1) {
            callPostData("api/complaint/get_l3_agent_complaint_appointment_response", params, true, false);
        } else {
            callPostData("api/complaint/get_l3_agent_appointment_flexi_fields", params, true, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 152 are handled as an audio pick here; all others are
        // passed to the base activity.
        if (requestCode == 152) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Uri uri = data.getData();
                    // Only content URIs are processed; a missing URI or any other scheme is
                    // ignored without a message.
                    if (uri != null && "content".equalsIgnoreCase(uri.getScheme())) {
                        String mimeType = ImageUtils.getMimeType(this, uri);
                        // Only audio/mpeg is accepted; any other MIME type shows the
                        // file_not_support alert.
                        if (mimeType.equals("audio/mpeg")) {
                            File mFile = this.getExternalCacheDir();
                            // The picked content is copied to tempFile.mp3 in the external cache
                            // directory, so each pick overwrites the same file. The returned URI
                            // is turned back into a File to get an absolute path, and the upload
                            // runs only if that file exists.
                            File mFileTemp = new File(mFile.getPath(), "tempFile.mp3");
                            Uri outputFileUri = Uri.fromFile(mFileTemp);
                            uri = ImageUtils.convertContentUriToFile(this, uri, outputFileUri);
                            File file = new File(URI.create(uri.toString()));
                            if (file.exists()) {
                                uploadFile(file.getAbsolutePath());
                            }

                        } else {
                            commonHepAlert(getString(R.string.file_not_support));
                        }
                    }

                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void uploadFile(String file) {
        JSONObject params = new JSONObject();
        try {
            params.put("file_type", "audio");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The file is posted under the part name "attachment" with file_type audio. The reply
        // arrives in the api/survey_attachment case, which stores it in the field at
        // selectedUploadPosition.
        callPostUpload("api/survey_attachment", "attachment", file, params, true);
    }

    /**
     * Rebuilds ll_general_values with one inflated row_complaint_key_value row per entry, after
     * removing the old rows. An empty list only hides the container and leaves any old rows in it.
     */
    private void setGenerallDetails(List<ComplaintsListResult.KeyValueDetails> values) {
        if (values.size() > 0) {
            ll_general_values.setVisibility(View.VISIBLE);
            ll_general_values.removeAllViews();
            ll_general_values.removeAllViewsInLayout();
            for (ComplaintsListResult.KeyValueDetails singleValue : values) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.row_complaint_key_value, null);
                TextView tv_key = view.findViewById(R.id.tv_key);
                TextView tv_value = view.findViewById(R.id.tv_value);

                tv_key.setText(singleValue.getFieldLabel());
                tv_value.setText(singleValue.getFieldValue());
                ll_general_values.addView(view);
            }
            ll_general_values.requestLayout();
            ll_general_values.invalidate();
        } else {
            ll_general_values.setVisibility(View.GONE);
        }
    }

    /**
     * Same row building as setGenerallDetails, but into ll_additional_values. It is called only
     * for the completed-response view.
     */
    private void setAppointmentDetails(List<ComplaintsListResult.KeyValueDetails> values) {
        if (values.size() > 0) {
            ll_additional_values.setVisibility(View.VISIBLE);
            ll_additional_values.removeAllViews();
            ll_additional_values.removeAllViewsInLayout();
            for (ComplaintsListResult.KeyValueDetails singleValue : values) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.row_complaint_key_value, null);
                TextView tv_key = view.findViewById(R.id.tv_key);
                TextView tv_value = view.findViewById(R.id.tv_value);

                tv_key.setText(singleValue.getFieldLabel());
                tv_value.setText(singleValue.getFieldValue());
                ll_additional_values.addView(view);
            }
            ll_additional_values.requestLayout();
            ll_additional_values.invalidate();
        } else {
            ll_additional_values.setVisibility(View.GONE);
        }

    }

    /**
     * Checks the fields in list order and stops at the first failure, so only one alert is shown.
     * The responses are built and posted only when every field passes.
     */
    private void validateFields() {
        boolean isValid = true;

        String type, title;

        for (int i = 0; i < fieldsList.size(); i++) {
            // The answer is compared as text. A List answer with no items prints as "[]", which
            // counts as empty just like "".
            String value = fieldsList.get(i).getAnswer().toString().trim();
            title = fieldsList.get(i).getTitle();
            type = fieldsList.get(i).getType();
            String min = fieldsList.get(i).getMin();

            if ((value.equals("") || value.equals("[]")) && fieldsList.get(i).getMandatory() == 1) {
                // The message depends on the type: selection and date types get
                // please_select_alert, typed inputs get is_mandatory, and any other type fails
                // with no alert at all.
                if (type.equals("radio") || type.equals("dropdown") || type.equals("yes_or_no")
                        || type.equals("datetime") || type.equals("date_time") || type.equals("fromtodate") || type.equals("fromtotime")
                        || type.equals("fromtodatetime") || type.equals("date")) {
                    isValid = false;
                    commonHepAlert(String.format(getString(R.string.please_select_alert), title));
                    break;

                } else if (type.equals("number") || type.equals("text") || type.equals("gps") || type.equals("email")
                        || type.equals("text_area") || type.equals("audio_upload") || type.equals("alpha_number")) {
                    isValid = false;
                    commonHepAlert(String.format(getString(R.string.is_mandatory), title));
                    break;
                } else {
                    isValid = false;
                    break;
                }
            } else if ((type.equals("alpha_number") || type.equals("email") || type.equals("number")
                    || type.equals("text_area") || type.equals("text")) && !min.equals("")) {
                // min must be an integer string. For example, min "3" with the answer "ab" (length
                // 2) fails; an empty optional answer is not checked. A non-numeric min throws
                // NumberFormatException.
                if (!value.equals("") && value.length() < Integer.parseInt(min)) {
                    isValid = false;
                    commonHepAlert(String.format(getString(R.string.minimum_char_alert), title, min));
                    break;
                }
            }
            // The email format check runs after the other checks, on optional fields too, but an
            // empty answer passes it.
            if (type.equals("email") && !DeviceUtils.isValidEmail(value) && !value.equals("")) {
                isValid = false;
                commonHepAlert(getString(R.string.act_edit_profile_email_id_valid_alert));
                break;
            }
        }

        if (isValid) {
            JSONArray fields = new JSONArray();
            for (SurveyClaimFields field : fieldsList) {
                JSONObject singleObject = new JSONObject();
                try {
                    singleObject.put("complaint_appointment_flexi_field_id", field.getQuestionId());
                    // A List answer is sent as a JSON array with "EMPTY" placeholders dropped. For
                    // fromtotime, each value is reparsed from commonTimeFormat and sent in
                    // commonFormat, and a value that fails to parse is logged and left out. Any
                    // other answer is sent as it is.
                    if (field.getAnswer() instanceof List) {
                        List<String> values = new ArrayList<>();
                        values = (List<String>) field.getAnswer();
                        JSONArray jsonValues = new JSONArray();
                        for (int i = 0; i < values.size(); i++) {
                            if (!values.get(i).equals("EMPTY")) {
                                if (field.getType().equals("fromtotime")) {
                                    try {
                                        jsonValues.put(LanvitiaConstant.commonFormat.format(LanvitiaConstant.commonTimeFormat.parse(values.get(i))));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    jsonValues.put(values.get(i));
                                }
                            }
                        }
                        singleObject.put("complaint_response", jsonValues);
                    } else {
                        singleObject.put("complaint_response", field.getAnswer());
                    }
                    fields.put(singleObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The save body carries the appointment id, the complaint id and one response object
            // per field. Its reply is handled in the save_l3_agent_appointment_response case.
            JSONObject params = new JSONObject();
            try {
                params.put("complaint_appointment_id", appointmentId);
                params.put("complaint_id", complaintsId);
                params.put("responses", fields);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callPostData("api/complaint/save_l3_agent_appointment_response", params, true, false);
        }

    }
}
