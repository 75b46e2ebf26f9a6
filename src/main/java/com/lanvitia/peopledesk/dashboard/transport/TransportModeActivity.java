/*
 * Shows a transport form whose fields come from the server, lets the user fill them, and submits
 * the answers for a check-in, a check-out or a task. Fields are loaded into flexiFields and
 * rendered by VedangDynamicFieldAdapter. Choosing a dropdown option that has serviceCallFlag 1
 * fetches replacement fields and merges them in by question id. Odometer capture runs camera
 * permission, then text detection, then cropping, then upload. On upload, the empty read-only
 * field is placed after the odometer field and holds the detected reading. Each picker stores
 * selectedUploadPosition before it starts, and every later result callback writes to the field at
 * that index.
 */
package com.lanvitia.peopledesk.dashboard.transport;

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
import com.lanvitia.peopledesk.camera.CameraActivity;
import com.lanvitia.peopledesk.checkin.CheckInActivity;
import com.lanvitia.peopledesk.cropper.CropImage;
import com.lanvitia.peopledesk.cropper.CropImageView;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;
import com.lanvitia.peopledesk.mytab.MapActivity;
import com.lanvitia.peopledesk.textdetection.TextDetectionActivity;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;
import com.lanvitia.peopledesk.vedang.adapter.DynamicDropDownCallback;
import com.lanvitia.peopledesk.vedang.adapter.VedangDynamicFieldAdapter;
import com.lanvitia.peopledesk.vedang.model.Certificatefields;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One screen runs the whole flow: loading fields, merging dropdown-driven refreshes, capturing GPS
 * and odometer readings, validating, submitting, and then moving on to the selfie camera, the
 * check-in screen, or back to the task that launched it.
 */
public class TransportModeActivity extends LanvitiaBaseActivity {
    RecyclerView rv_flexi_fields;
    LinearLayout ll_empty, ll_fields, ll_distance;
    TextView tv_submit, tv_heading;

    TextView tv_prev_reading_label, tv_prev_reading, tv_current_reading_label, tv_current_reading, tv_km_travel_label, tv_km_travel;
    /**
     * The list is changed in place and never reassigned, and notifyDataSetChanged is called after
     * each change so the recycler view shows the current fields.
     */
    List<SurveyClaimFields> flexiFields = new ArrayList<>();
    VedangDynamicFieldAdapter fieldAdapter;
    LinearLayoutManager layoutManager;

    /**
     * Request codes for MapActivity and TextDetectionActivity; onActivityResult checks them
     * alongside the cropper's own request code.
     */
    public final int INTENT_GPS = 101, INTENT_ODOMETER = 102;

    /**
     * checkInOutFlag is 1 for check_in, 2 for check_out, 0 for task, and stays -1 for any other
     * FROM value; it is always sent with the submission. selectedUploadPosition is the index of
     * the field that the current picker, upload or GPS result will update.
     */
    private int checkInOutFlag = -1, selfieFlag = -1, taskId = -1, previousReading = 0, selectedUploadPosition = -1;
    /**
     * isFieldCall records whether the last fields request was a dropdown refresh, which merges, or
     * a full load, which replaces; one flag serves every request, so the response is read
     * according to the most recent call.
     */
    private boolean isFieldCall = false, isFront = false, isHumanImage = false;
    private String fromPage = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_transport_mode);
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar("Transport mode");

        // Each extra is read only when present; otherwise the defaults declared above stay in
        // place.
        if (getIntent().hasExtra("FROM")) {
            fromPage = getIntent().getStringExtra("FROM");
        }

        if (getIntent().hasExtra("IS_FRONT")) {
            isFront = getIntent().getBooleanExtra("IS_FRONT", false);
        }

        if (getIntent().hasExtra("IS_HUMAN_IMAGE")) {
            isHumanImage = getIntent().getBooleanExtra("IS_HUMAN_IMAGE", false);
        }

        if (getIntent().hasExtra("SELFIE_FLAG")) {
            selfieFlag = getIntent().getIntExtra("SELFIE_FLAG", -1);
        }

        if (getIntent().hasExtra("TASK_ID")) {
            taskId = getIntent().getIntExtra("TASK_ID", -1);
        }

        rv_flexi_fields = findViewById(R.id.rv_flexi_fields);
        ll_empty = findViewById(R.id.ll_empty);
        ll_fields = findViewById(R.id.ll_fields);
        ll_distance = findViewById(R.id.ll_distance);
        tv_submit = findViewById(R.id.tv_submit);
        tv_heading = findViewById(R.id.tv_heading);

        tv_prev_reading_label = findViewById(R.id.tv_prev_reading_label);
        tv_prev_reading = findViewById(R.id.tv_prev_reading);
        tv_current_reading_label = findViewById(R.id.tv_current_reading_label);
        tv_current_reading = findViewById(R.id.tv_current_reading);
        tv_km_travel_label = findViewById(R.id.tv_km_travel_label);
        tv_km_travel = findViewById(R.id.tv_km_travel);

        layoutManager = new LinearLayoutManager(this);
        rv_flexi_fields.setLayoutManager(layoutManager);
        fieldAdapter = new VedangDynamicFieldAdapter(this, flexiFields);
        rv_flexi_fields.setAdapter(fieldAdapter);
        // Nested scrolling is turned off for the field list, so its scrolling is not dispatched as
        // nested scroll to an enclosing scrolling parent.
        ViewCompat.setNestedScrollingEnabled(rv_flexi_fields, false);

        fieldAdapter.setOnDropDownClickListener(new DynamicDropDownCallback() {
            @Override
            public void onDropDownCallback(Integer id, Integer position) {
                // id is an index into the tapped field's values list, not the option's id. For
                // example, choosing the option at index 1 with id 7 in a field named vehicle_type
                // sends {"vehicle_type":"7"} and triggers a merge refresh. Fields without
                // serviceCallFlag 1 do nothing here.
                if (flexiFields.get(position).getServiceCallFlag() == 1) {
                    callTransportFields(flexiFields.get(position).getFieldName(), String.valueOf(flexiFields.get(position).getValues().get(id).getId()));
                }
            }
        });


        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateFields();
            }
        });

        // Any other origin keeps checkInOutFlag at -1 and the layout's default button text.
        switch (fromPage) {
            case "check_in":
                checkInOutFlag = 1;
                tv_submit.setText("Start");
                break;
            case "check_out":
                checkInOutFlag = 2;
                tv_submit.setText("End My Ride");
                break;
            case "task":
                checkInOutFlag = 0;
                tv_submit.setText("Submit & Continue");
                break;
        }

        // Empty key and id make this a full load, which clears and rebuilds the field list.
        callTransportFields("", "");
    }

    /**
     * Holds the first read_only field that arrived with an empty answer on a full load. It is kept
     * out of the list until an odometer upload succeeds, and the detected reading is written into
     * it.
     */
    SurveyClaimFields readOnlyField;

    /**
     * Undoes the insertion made after an odometer upload: the read-only field sits directly after
     * the odometer field, so index + 1 is removed. If the odometer is at 3, the entry at 4 goes. A
     * negative index skips the removal but still clears and hides the distance display.
     */
    public void removeOdometerField(int index) {
        if (index >= 0) {
            flexiFields.remove(index + 1);
        }
        tv_km_travel.setText("");
        ll_distance.setVisibility(View.GONE);
        if (fieldAdapter != null) {
            fieldAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Both a full load and a dropdown refresh post to the same endpoint. A single key/value pair
     * in the body marks a refresh, and the request is sent with an empty body when either argument
     * is empty.
     */
    private void callTransportFields(String keyValue1, String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (!keyValue1.equals("") && !id.equals("")) {
                jsonObject.put(keyValue1, id);
                isFieldCall = true;
            } else {
                isFieldCall = false;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/transport/get_transport_form_fields", jsonObject, true, false);
    }

    /**
     * Runs in two passes. The first pass stops at the first empty mandatory field, shows one alert
     * and blocks submission. The second pass builds the request from every field's answer, keyed
     * by field name.
     */
    private void validateFields() {
        boolean validateFlag = true;
        for (int i = 0; i < flexiFields.size(); i++) {
            // An empty list answer turns into the string "[]" through toString, so the check below
            // treats both "" and "[]" as unanswered.
            String ans = flexiFields.get(i).getAnswer().toString().trim();
            String title = flexiFields.get(i).getTitle();
            String type = flexiFields.get(i).getType();
            if ((ans.equals("") || ans.equals("[]")) && flexiFields.get(i).getMandatory() == 1) {
                if (type.equals("date") || type.equals("time") || type.equals("datetime") ||
                        type.equals("date_time") || type.equals("dropdown") || type.equals("number") || type.equals("text")
                        || type.equals("gps_without_address")) {
                    commonHepAlert(String.format(getString(R.string.please_select_alert), title));
                    validateFlag = false;
                    break;
                } else if (type.equals("odometer") || type.equals("read_only")) {
                    commonHepAlert("Please capture Odometer Reading");
                    validateFlag = false;
                    break;
                } else {
                    // Other empty mandatory types also end the check and stop the form from being submitted
                    commonHepAlert(String.format(getString(R.string.please_select_alert), title));
                    validateFlag = false;
                    break;
                }

            }
        }
        if (validateFlag) {
            JSONObject params = new JSONObject();
            try {
                for (int i = 0; i < flexiFields.size(); i++) {
                    // List answers become a JSON array with "EMPTY" entries left out; for example,
                    // ["a.jpg","EMPTY"] is sent as ["a.jpg"]. All other answers are put as they
                    // are.
                    if (flexiFields.get(i).getAnswer() instanceof List) {
                        JSONArray array = new JSONArray();
                        List<String> temp = new ArrayList<>();
                        temp = (List<String>) flexiFields.get(i).getAnswer();
                        for (int j = 0; j < temp.size(); j++) {
                            String val = temp.get(j);
                            if (!val.equals("EMPTY")) {
                                array.put(temp.get(j));
                            }
                        }
                        params.put(flexiFields.get(i).getFieldName(), (Object) array);

                    } else {
                        params.put(flexiFields.get(i).getFieldName(), flexiFields.get(i).getAnswer());
                    }
                }
                // Always added, so a screen opened from an unmatched origin sends -1.
                params.put("check_in_out_flag", checkInOutFlag);

                // task_id is sent only for task submissions; it is -1 if the TASK_ID extra was
                // missing.
                if (fromPage.equals("task")) {
                    params.put("task_id", taskId);
                }

                callPostData("api/transport/submit_transport_form_values", params, true, false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onSuccessResponse(String url, String result) {
        // Responses are dispatched on the same endpoint strings used by the request methods, so
        // those strings must match exactly.
        switch (url) {
            case "api/transport/get_transport_form_fields":
                Certificatefields certificatefields = new Gson().fromJson(NativeUtils.getJsonReader(result), Certificatefields.class);
                if (certificatefields != null) {
                    if (certificatefields.getStatus()) {

                        // A full load replaces the whole list and sets the reading labels. A
                        // refresh merges fields instead and leaves previousReading and the labels
                        // unchanged.
                        if (!isFieldCall) {
                            flexiFields.clear();
                            flexiFields.addAll(certificatefields.getMfields());

                            // Keep the empty read-only field aside; it is shown after an odometer capture
                            for (SurveyClaimFields fields : flexiFields) {
                                if (fields.getType().equals("read_only") && fields.getAnswer().toString().equals("")) {
                                    readOnlyField = fields;
                                    flexiFields.remove(fields);
                                    break;
                                }
                            }


                            // Stored for the distance calculation when an odometer reading is
                            // detected.
                            previousReading = certificatefields.getPreviousReadingValue();
                            tv_current_reading_label.setText(certificatefields.getCurrentReadingLabel());
                            tv_prev_reading_label.setText(certificatefields.getPreviousReadingLabel());
                            tv_prev_reading.setText(String.valueOf(previousReading));
                            tv_km_travel_label.setText(certificatefields.getTotalKmTravelledLabel());

                        } else {
                            // Collects, without duplicates, every question id that the returned
                            // fields ask to remove. Existing fields with those ids are dropped,
                            // the returned fields are appended, and the list is re-sorted. For
                            // example, existing ids 10, 12, 13, 15 with removals "12" and "13"
                            // leave 10 and 15; new fields 12 and 14 are then added and sorted in.
                            List<String> l2 = new ArrayList<>();
                            for (SurveyClaimFields surveyClaimFields : certificatefields.getMfields()) {
                                List<String> y = surveyClaimFields.getRemoveQuestionId();

                                for (String s : y) {
                                    if (!l2.contains(s)) {
                                        l2.add(s);
                                    }
                                }

                            }
                            for (int i = 0; i < flexiFields.size(); i++) {

                                if (l2.contains(String.valueOf(flexiFields.get(i).getQuestionId()))) {
                                    flexiFields.remove(i);
                                    // Steps back after a removal so the element that moved into
                                    // slot i is still checked.
                                    i--;
                                }

                            }
                            l2.clear();

                            flexiFields.addAll(certificatefields.getMfields());
                            // Sorts by the natural compareTo order of getQuestionId, so merged
                            // fields land among the existing ones and are not all placed at the
                            // end.
                            Collections.sort(flexiFields, new Comparator<SurveyClaimFields>() {
                                @Override
                                public int compare(SurveyClaimFields o1, SurveyClaimFields o2) {
                                    return o1.getQuestionId().compareTo(o2.getQuestionId());
                                }
                            });

                        }


                        // With no fields, the empty-state view replaces both the form and the
                        // submit button.
                        if (flexiFields.size() > 0) {
                            ll_fields.setVisibility(View.VISIBLE);
                            tv_submit.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                        } else {
                            ll_fields.setVisibility(View.GONE);
                            tv_submit.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        }

                        if (fieldAdapter != null)
                            fieldAdapter.notifyDataSetChanged();

                    } else {
                        // A false status and a null parse both end in NativeUtils.successNoAlert,
                        // and the field list is left untouched.
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            case "api/transport/submit_transport_form_values":
                SuccessResult data = new Gson().fromJson(NativeUtils.getJsonReader(result), SuccessResult.class);
                if (data != null) {
                    if (data.getStatus()) {
                        // The next step happens only after the user confirms the success dialog,
                        // which then finishes this screen. The negative button does nothing, so
                        // the screen stays open.
                        commonHepAlertCallBack(data.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // From a task, the screen returns RESULT_OK to its caller and sets
                                // beatTaskSubmitFlag. From a check-in or check-out, it sets
                                // dashboardUpdateFlag and opens the selfie camera when selfieFlag
                                // is 1, or the check-in screen otherwise, passing the origin
                                // along.
                                if (fromPage.equals("task")) {
                                    Intent intent = new Intent();
                                    setResult(RESULT_OK, intent);
                                    LanvitiaSessionManager.beatTaskSubmitFlag = true;
                                } else {
                                    LanvitiaSessionManager.dashboardUpdateFlag = true;
                                    if (selfieFlag == 1) {
                                        Intent intent = new Intent(TransportModeActivity.this, CameraActivity.class);
                                        intent.putExtra("FROM", fromPage);
                                        intent.putExtra("IS_FRONT", isFront);
                                        intent.putExtra("IS_HUMAN_IMAGE", isHumanImage);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(TransportModeActivity.this, CheckInActivity.class);
                                        intent.putExtra("FROM", fromPage);
                                        startActivity(intent);
                                    }
                                }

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

            // Handles a successful upload by writing the returned attachment into the field picked
            // before the upload began.
            case "api/transport/upload_odometer_attachment":
                SuccessResult data1 = new Gson().fromJson(NativeUtils.getJsonReader(result), SuccessResult.class);
                if (data1 != null) {
                    if (data1.getStatus()) {

                        // selectedUploadPosition stays -1 until a picker sets it, so an upload
                        // response that arrives before any picker was used changes nothing.
                        if (selectedUploadPosition >= 0 && flexiFields.size() > 0) {
                            if (flexiFields.get(selectedUploadPosition).getType().equals("image")
                                    || flexiFields.get(selectedUploadPosition).getType().equals("odometer")) {
                                // Image and odometer fields hold a single attachment, so each
                                // upload replaces the answer. An odometer upload also inserts
                                // readOnlyField right after it, which removeOdometerField later
                                // undoes.
                                flexiFields.get(selectedUploadPosition).setAnswer(data1.getAttachments());
                                if (flexiFields.get(selectedUploadPosition).getType().equals("odometer")) {
                                    flexiFields.add(selectedUploadPosition + 1, readOnlyField);
                                }

                            } else {
                                // Other upload types collect attachments in a list. An
                                // empty-string answer starts a new list, and otherwise the
                                // existing list answer is appended to; for example, ["a.jpg"] plus
                                // "b.jpg" becomes ["a.jpg","b.jpg"].
                                List<String> imageList = new ArrayList<>();
                                if (!flexiFields.get(selectedUploadPosition).getAnswer().toString().equals("")) {
                                    imageList = (List<String>) flexiFields.get(selectedUploadPosition).getAnswer();
                                }
                                imageList.add(data1.getAttachments());
                                flexiFields.get(selectedUploadPosition).setAnswer(imageList);
                            }

                            if (fieldAdapter != null) {
                                fieldAdapter.notifyDataSetChanged();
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
    public void onFailureResponse(String url, String result) {

    }

    @Override
    public void onLocationResponse() {

    }

    /**
     * The upload permission request is not handled in onRequestPermissionsResult here.
     */
    public void callIntentPicker(int position) {
        // The position is stored first so that the result handlers know which field to update.
        selectedUploadPosition = position;
        checkPermission(INTENT_PERMISSION_UPLOAD, uploadPermission);

    }

    public void callGpsPicker(int position) {
        selectedUploadPosition = position;
        Intent i = new Intent(this, MapActivity.class);
        // Fields of type gps_without_address send an extra flag to the map screen; the result
        // comes back through INTENT_GPS.
        if (flexiFields.get(selectedUploadPosition).getType().equals("gps_without_address")) {
            i.putExtra("GPS_WITHOUT_ADDRESS", "GPS_WITHOUT_ADDRESS");
        }
        startActivityForResult(i, INTENT_GPS);
    }

    public void callOdometerReading(int position) {
        // The field position is saved now; the camera step continues in onRequestPermissionsResult
        // once permission is decided.
        selectedUploadPosition = position;
        checkPermission(INTENT_PERMISSION_CAMERA, camPermission);
    }

    @Override
    public void onRequestPermissionsResult(boolean result, int requestCode) {
        // Only the camera request code is handled. Text detection starts only if permission was
        // granted and the stored field is an odometer; a denial or any other field type does
        // nothing.
        switch (requestCode) {
            case INTENT_PERMISSION_CAMERA:
                if (result) {
                    if (flexiFields.get(selectedUploadPosition).getType().equals("odometer")) {
                        Intent intent = new Intent(TransportModeActivity.this, TextDetectionActivity.class);
                        intent.putExtra("FROM", "TransportModeActivity");
                        startActivityForResult(intent, INTENT_ODOMETER);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        if (requestCode == INTENT_GPS) {
            if (resultCode == RESULT_OK) {
                // A GPS answer becomes a two-item list. For example, latitude 12.9, longitude 77.6
                // and address X give ["12.9,77.6","X"], which passes the "[]" check during
                // validation.
                List<String> tempString = new ArrayList<>();
                tempString.add(result.getStringExtra("LATITUDE") + "," + result.getStringExtra("LONGITUDE"));
                tempString.add(result.getStringExtra("ADDRESS"));
                flexiFields.get(selectedUploadPosition).setAnswer(tempString);
                if (fieldAdapter != null) {
                    fieldAdapter.notifyDataSetChanged();
                }

            }
        } else if (requestCode == INTENT_ODOMETER) {
            if (resultCode == RESULT_OK) {
                if (result != null) {
                    if (!result.getStringExtra("DETECTED_TEXT").equals("")) {

                        // The reading goes into the held-back read-only field, which rejoins the
                        // list only after the cropped photo uploads successfully.
                        readOnlyField.setAnswer(result.getStringExtra("DETECTED_TEXT"));

                        // Distance is shown for check-out and task submissions, but not for
                        // check-in.
                        if (!fromPage.equals("check_in")) {
                            ll_distance.setVisibility(View.VISIBLE);
                            tv_current_reading.setText(result.getStringExtra("DETECTED_TEXT"));
                            int val = Integer.parseInt(result.getStringExtra("DETECTED_TEXT")) - previousReading;
                            // With no positive previous reading, the current reading is shown as
                            // the distance itself.
                            if (previousReading <= 0) {
                                tv_km_travel.setText(result.getStringExtra("DETECTED_TEXT") + "km");
                            } else {
                                // For example, previous 1200 and detected 1350 show 150km.
                                // Detected 1100 gives -100, which hides the distance, shows an
                                // alert and returns before cropping, so no photo is uploaded.
                                if (val < 0) {
                                    ll_distance.setVisibility(View.GONE);
                                    NativeUtils.commonHepAlertCallBack(this, "Current reading should not be lesser than previous reading", false, new NativeDialogClickListener() {
                                        @Override
                                        public void onPositive(DialogInterface dialog) {
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onNegative(DialogInterface dialog) {

                                        }
                                    });
                                    return;
                                }
                                tv_km_travel.setText(val + "km");
                            }

                        }
                    }

                    // The captured image path arrives in the FILE_UEL extra and is wrapped as a
                    // file Uri.
                    File f = new File(result.getStringExtra("FILE_UEL"));
                    Uri selectedFileUri = Uri.fromFile(f);
                    if (selectedFileUri != null) {
                        // Only image MIME types open the cropper, with guidelines on, no initial
                        // padding and multi-touch enabled; other types show an unsupported-file
                        // alert. The cropper's result returns with
                        // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                        if ("file".equalsIgnoreCase(selectedFileUri.getScheme())) {
                            String mimetype = ImageUtils.getMimeType(this, selectedFileUri);
                            if (mimetype.contains("image")) {
                                CropImage.activity(selectedFileUri)
                                        .setGuidelines(CropImageView.Guidelines.ON)
                                        .setInitialCropWindowPaddingRatio(0)
                                        .setMultiTouchEnabled(true)
                                        .start(this);
                            } else {
                                commonHepAlert(getString(R.string.file_not_support));
                            }
                        } else if ("content".equalsIgnoreCase(selectedFileUri.getScheme())) {
                            String mimetype = ImageUtils.getMimeType(this, selectedFileUri);
                            if (mimetype != null) {
                                if (mimetype.contains("image")) {

                                    CropImage.activity(selectedFileUri)
                                            .setGuidelines(CropImageView.Guidelines.ON)
                                            .setInitialCropWindowPaddingRatio(0)
                                            .setMultiTouchEnabled(true)
                                            .start(this);
                                } else {
                                    commonHepAlert(getString(R.string.file_not_support));
                                }
                            }
                        }
                    }
                }
            }

        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // A successful crop is uploaded only if the cropped file exists. A crop error shows an
            // alert, and a cancelled crop does nothing.
            CropImage.ActivityResult resultt = CropImage.getActivityResult(result);
            if (resultCode == RESULT_OK) {
                NativeUtils.ErrorLog("Cropping", "" + resultt.getUri().toString());
                // The cropper's Uri string is converted to a java.net.URI because the File
                // constructor used here requires a file URI.
                File f = new File(URI.create(resultt.getUri().toString()));
                if (f.exists()) {
                    uploadFile(f.getAbsolutePath());
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                commonHepAlert("Cropping failed: " + resultt.getError());
            }

        }

    }

    private void uploadFile(String path) {
        // Sends the image as the multipart field "attachment" with an empty JSON body. The
        // response is handled in the upload_odometer_attachment case, which uses
        // selectedUploadPosition.
        callPostUpload("api/transport/upload_odometer_attachment", "attachment", path, new JSONObject(), true);
    }
}
