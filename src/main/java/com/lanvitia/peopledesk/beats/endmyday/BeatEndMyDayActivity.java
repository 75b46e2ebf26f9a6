/*
 * Builds the end-of-day report screen for a beat route and submits it. initViews posts
 * api/beat_end_my_day, and onSuccessResponse fills the summary counts, one expandable row per beat
 * with a reason box, and a list of flexi fields drawn by BeatEndMyDayFlexiAdapter. The adapter
 * calls back into callIntentPicker, callGpsPicker, callGpsView and removeAttachmentView, and each
 * of these sets uploadPosition. That shared index decides which field gets the later upload, crop
 * or map result. The submit button runs validateFields, which posts api/beat_end_my_day_submit
 * and, on success, sets a refresh flag in LanvitiaSessionManager and closes the screen.
 */
package com.lanvitia.peopledesk.beats.endmyday;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.cropper.CropImage;
import com.lanvitia.peopledesk.cropper.CropImageView;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.beatstab.BeatEndMyDayResponse;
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeatEndMyDayActivity extends LanvitiaBaseActivity {
    LinearLayout ll_content;
    RelativeLayout rl_parent;
    TextView tv_submit, tv_total_planned_outlet, tv_total_productive_outlet, tv_total_visited_outlet, tv_total_not_visited_outlet,
            tv_date_display;
    RecyclerView rv_end_my_day_flexi_fields;
    BeatEndMyDayFlexiAdapter beatEndMyDayFlexiAdapter;
    /**
     * Rows taken from the last load response, in server order; the reason boxes built in
     * setEndMyDayData write into these items by index.
     */
    List<BeatEndMyDayResponse.BeatStatus> beatStatusList = new ArrayList<>();
    /**
     * Fixed "yyyy-MM-dd" pattern with Locale.US, used both to parse the server date in convertdate
     * and to format the date sent on submit.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Display pattern for the header date: two-digit day, full month name and full weekday, in the
     * device's default locale.
     */
    SimpleDateFormat sdfFormat = new SimpleDateFormat("dd MMMM - EEEE");

    /**
     * Flexi fields shared by reference with the adapter, so updates made here show up after
     * notifyDataSetChanged; answers are stored as a String or a List<String>, depending on the
     * field.
     */
    List<SurveyClaimFields> endMyDayFlexiList = new ArrayList<>();
    /**
     * Index into endMyDayFlexiList of the field waiting for a picker, map or upload result; -1
     * until a callback sets it, and later results write to whatever index it holds then.
     */
    public int uploadPosition = -1;
    /**
     * Request code that separates MapActivity results from the CropImage request codes in
     * onActivityResult.
     */
    public final int INTENT_GPS = 101;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passes the layout resource to the base activity's onCreate instead of calling
        // setContentView here.
        super.onCreate(savedInstanceState, R.layout.activity_end_my_day);
    }

    @Override
    public boolean callLocationMain() {
        return true;
    }

    @Override
    public void onLocationResponse() {

    }

    /**
     * Routes each response by API name: the screen load, the final submit, or an attachment upload
     * started from a flexi field.
     */
    @Override
    public void onSuccessResponse(String apiName, String result) {
        switch (apiName) {
            case "api/beat_end_my_day":
                // Reads the body through NativeUtils.getJsonReader into the Gson model; a null
                // model or a false status shows the generic no-alert message and leaves the screen
                // unchanged.
                BeatEndMyDayResponse beatEndMyDayResponse = new Gson().fromJson(NativeUtils.getJsonReader(result), BeatEndMyDayResponse.class);
                if (beatEndMyDayResponse != null) {
                    if (beatEndMyDayResponse.getStatus()) {

                        // The parent layout is shown only after a successful load, so the counts
                        // and rows are never visible before data arrives.
                        rl_parent.setVisibility(View.VISIBLE);
                        // Both lists are cleared before refilling, so a repeated load replaces the
                        // old content instead of appending to it.
                        beatStatusList.clear();
                        endMyDayFlexiList.clear();
                        beatStatusList.addAll(beatEndMyDayResponse.getBeatStatus());
                        endMyDayFlexiList.addAll(beatEndMyDayResponse.getFlexiFields());
                        rl_parent.setVisibility(View.VISIBLE);
                        // Fills the header counts and rebuilds the beat rows; the flexi list
                        // reaches the screen only through the adapter refresh below.
                        setEndMyDayData(beatEndMyDayResponse, beatStatusList);

                        if (beatEndMyDayFlexiAdapter != null)
                            beatEndMyDayFlexiAdapter.notifyDataSetChanged();
                    } else
                        NativeUtils.successNoAlert(this);
                } else
                    NativeUtils.successNoAlert(this);
                break;
            case "api/beat_end_my_day_submit":
                SuccessResult endMyDaySuccessResponse = new Gson().fromJson(NativeUtils.getJsonReader(result), SuccessResult.class);
                if (endMyDaySuccessResponse != null) {
                    if (endMyDaySuccessResponse.getStatus()) {
                        // The activity closes only when the positive button of the success dialog
                        // is pressed; the negative button does nothing.
                        commonHepAlertCallBack(endMyDaySuccessResponse.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface alertDialog) {
                                // Static flag read elsewhere in the app; it is set just before
                                // finish so the beat page knows to reload after the day is
                                // submitted.
                                LanvitiaSessionManager.refreshBeatRewampPage = true;
                                finish();
                            }

                            @Override
                            public void onNegative(DialogInterface alertDialog) {

                            }
                        });
                    } else
                        NativeUtils.successNoAlert(this);
                } else
                    NativeUtils.successNoAlert(this);
                break;
            case "api/claim_attachments":
                SuccessResult surveyResponse = new Gson().fromJson(NativeUtils.getJsonReader(result), SuccessResult.class);
                if (surveyResponse != null) {
                    if (surveyResponse.getStatus()) {
                        // Needs a valid uploadPosition and a loaded field list; otherwise the
                        // uploaded attachment is dropped and nothing is updated.
                        if (uploadPosition >= 0 && endMyDayFlexiList.size() > 0) {
                            // An image field holds one attachment, so a new upload replaces its
                            // answer with the returned value; other field types collect
                            // attachments in a list.
                            if (endMyDayFlexiList.get(uploadPosition).getType().equals("image")) {
                                endMyDayFlexiList.get(uploadPosition).setAnswer(surveyResponse.getAttachments());
                            } else {
                                List<String> tempAttachments = new ArrayList<>();
                                // An answer that prints as an empty string is taken to mean no
                                // attachments yet, so a fresh list is used instead of the stored
                                // value.
                                if (!endMyDayFlexiList.get(uploadPosition).getAnswer().toString().equals(""))
                                    tempAttachments = (List<String>) endMyDayFlexiList.get(uploadPosition).getAnswer();
                                // Appends the path the server returned; for example, a field that
                                // already holds two attachments holds three after this step.
                                tempAttachments.add(surveyResponse.getAttachments());
                                endMyDayFlexiList.get(uploadPosition).setAnswer(tempAttachments);
                            }
                            if (beatEndMyDayFlexiAdapter != null)
                                beatEndMyDayFlexiAdapter.notifyDataSetChanged();
                        }
                    } else
                        NativeUtils.successNoAlert(this);
                } else
                    NativeUtils.successNoAlert(this);
                break;
        }
    }

    @Override
    public void onFailureResponse(String apiName, String result) {

    }


    /**
     * Binds the views, sets up the flexi field list and its adapter, wires the submit button, and
     * then requests the day's data.
     */
    @Override
    protected void initViews() {
        setHeaderCustomActionBar("Submit Report");
        ll_content = findViewById(R.id.ll_content);
        rl_parent = findViewById(R.id.rl_parent);

        tv_submit = findViewById(R.id.tv_submit);
        tv_total_planned_outlet = findViewById(R.id.tv_total_planned_outlet);
        tv_total_productive_outlet = findViewById(R.id.tv_total_productive_outlet);
        tv_total_visited_outlet = findViewById(R.id.tv_total_visited_outlet);
        tv_total_not_visited_outlet = findViewById(R.id.tv_total_not_visited_outlet);
        tv_date_display = findViewById(R.id.tv_date_display);

        rv_end_my_day_flexi_fields = findViewById(R.id.rv_end_my_day_flexi_fields);
        // A vertical, non-reversed list for the flexi fields.
        LinearLayoutManager mHorizontalLayoutManagersub = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_end_my_day_flexi_fields.setLayoutManager(mHorizontalLayoutManagersub);
        rv_end_my_day_flexi_fields.setItemAnimator(new DefaultItemAnimator());
        // Turns off nested scrolling so the list scrolls along with the surrounding layout instead
        // of on its own.
        ViewCompat.setNestedScrollingEnabled(rv_end_my_day_flexi_fields, false);
        // The adapter gets the same list instance that the response handlers fill and change,
        // which is why every change here is followed by notifyDataSetChanged.
        beatEndMyDayFlexiAdapter = new BeatEndMyDayFlexiAdapter(this,endMyDayFlexiList);
        rv_end_my_day_flexi_fields.setAdapter(beatEndMyDayFlexiAdapter);

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateFields();
            }
        });

        // Empty JSON body; the response arrives as "api/beat_end_my_day" in onSuccessResponse.
        callPostData("api/beat_end_my_day", new JSONObject(), true, false);
    }

    /**
     * Writes the four total counts and the formatted date, then inflates one row_end_my_day view
     * per beat into ll_content in list order. Each child index in ll_content therefore matches the
     * list index that goneOthersViews and the reason watcher rely on.
     */
    private void setEndMyDayData(BeatEndMyDayResponse beatEndMyDayResponse, List<BeatEndMyDayResponse.BeatStatus> beatStatusList) {
        // Old rows are removed first so a reload does not leave duplicate beat rows.
        ll_content.removeAllViews();
        ll_content.removeAllViewsInLayout();

        // The empty-string prefix turns each numeric count into text for setText.
        tv_total_planned_outlet.setText("" + beatEndMyDayResponse.getPlannedOutlet());
        tv_total_productive_outlet.setText("" + beatEndMyDayResponse.getProductiveOutlet());
        tv_total_visited_outlet.setText("" + beatEndMyDayResponse.getVisitedOutlet());
        tv_total_not_visited_outlet.setText("" + beatEndMyDayResponse.getNotVisitedOutlet());
        tv_date_display.setText(convertdate(beatEndMyDayResponse.getDate()));

        // Each row starts with its details hidden and its arrow toggling them open or shut.
        for (int loop = 0; loop < beatStatusList.size(); loop++) {

            LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent; the row is attached by addView at the end of the loop.
            final View beatViewSub = vi.inflate(R.layout.row_end_my_day, null);
            RelativeLayout rl_click_beat = beatViewSub.findViewById(R.id.rl_click_beat);
            LinearLayout ll_details = beatViewSub.findViewById(R.id.ll_details);
            LinearLayout ll_reason = beatViewSub.findViewById(R.id.ll_reason);
            TextView tv_beat_name = beatViewSub.findViewById(R.id.tv_beat_name);
            TextView tv_beat_planned_outlet = beatViewSub.findViewById(R.id.tv_beat_planned_outlet);
            TextView tv_beat_productive_outlet = beatViewSub.findViewById(R.id.tv_beat_productive_outlet);
            TextView tv_beat_visited_outlet = beatViewSub.findViewById(R.id.tv_beat_visited_outlet);
            TextView tv_beat_not_visited_outlet = beatViewSub.findViewById(R.id.tv_beat_not_visited_outlet);
            ImageView iv_arrow = beatViewSub.findViewById(R.id.iv_arrow);
            EditText et_beat_text_reason = beatViewSub.findViewById(R.id.et_beat_text_reason);

            tv_beat_name.setText(beatStatusList.get(loop).getBeatName());
            tv_beat_planned_outlet.setText("" + beatStatusList.get(loop).getPlannedOutlet());
            tv_beat_productive_outlet.setText("" + beatStatusList.get(loop).getProductiveOutlet());
            tv_beat_visited_outlet.setText("" + beatStatusList.get(loop).getVisitedOutlet());
            tv_beat_not_visited_outlet.setText("" + beatStatusList.get(loop).getNotVisitedOutlet());
            // A per-iteration copy of the index for the click and text listeners below to capture.
            int position = loop;

            // Opening a row swaps the arrow icon and closes another row that was open, so usually
            // only one row shows its details at a time.
            rl_click_beat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ll_details.getVisibility() == View.GONE) {
                        ll_details.setVisibility(View.VISIBLE);
                        iv_arrow.setImageDrawable(ContextCompat.getDrawable(BeatEndMyDayActivity.this, R.drawable.ic_dropdown_arrow_icon));
                        goneOthersViews(position);
                    } else {
                        ll_details.setVisibility(View.GONE);
                        iv_arrow.setImageDrawable(ContextCompat.getDrawable(BeatEndMyDayActivity.this, R.drawable.ic_next_arrow));
                    }
                }
            });
            et_beat_text_reason.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Every keystroke stores the trimmed reason text on the matching BeatStatus,
                    // so the list always holds the current text without a separate save step.
                    beatStatusList.get(position).setReason(et_beat_text_reason.getText().toString().trim());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            ll_content.addView(beatViewSub);
        }
        // Asks for a new layout pass and redraw after the rows are replaced.
        ll_content.requestLayout();
        ll_content.invalidate();
    }

    /**
     * Checks each flexi field in order and stops at the first field that fails, showing an alert
     * for most failures. Fields that pass are turned into question_id, type and answer objects in
     * activity_details. The submit call is made only if validateSuccess is still true after the
     * loop.
     */
    private void validateFields() {
        JSONArray activity_details = new JSONArray();
        JSONArray answer;
        boolean validateSuccess = true;
        if (endMyDayFlexiList.size() > 0) {
            for (int loop = 0; loop < endMyDayFlexiList.size(); loop++) {
                // The answer is read as text whether it is a String or a List; an empty list
                // prints as "[]", and that is why both "" and "[]" count as unanswered.
                String answerString = endMyDayFlexiList.get(loop).getAnswer().toString().trim();
                String fieldName = endMyDayFlexiList.get(loop).getTitle();
                String fieldType = endMyDayFlexiList.get(loop).getType();
                String min = endMyDayFlexiList.get(loop).getMin();
                String max = endMyDayFlexiList.get(loop).getMax();
                // Only fields marked mandatory with value 1 are blocked when empty; an empty
                // optional field falls through to the checks below and is still added to the
                // payload.
                if ((answerString.equals("") || answerString.equals("[]")) && endMyDayFlexiList.get(loop).getMandatory() == 1) {
                    if (fieldType.equals("barcode")) {
                        validateSuccess = false;
                        commonHepAlert(String.format(getString(R.string.is_mandatory), fieldName));
                        break;
                    } else if (fieldType.equals("rating")) {
                        validateSuccess = false;
                        commonHepAlert(String.format(getString(R.string.is_mandatory), fieldName));
                        break;
                    } else if (fieldType.equals("gps")) {
                        validateSuccess = false;
                        commonHepAlert(String.format(getString(R.string.is_mandatory), fieldName));
                        break;
                    } else if (fieldType.equals("date") || fieldType.equals("time") || fieldType.equals("datetime") || fieldType.equals("date_time") || fieldType.equals("fromtodate") || fieldType.equals("fromtotime") || fieldType.equals("fromtodatetime")) {
                        validateSuccess = false;
                        commonHepAlert(String.format(getString(R.string.is_mandatory), fieldName));
                        break;
                    } else if (fieldType.equals("radio") || fieldType.equals("checkbox") || fieldType.equals("drop_down_single") || fieldType.equals("dropdown")) {
                        validateSuccess = false;
                        commonHepAlert(String.format(getString(R.string.is_mandatory), fieldName));
                        break;
                    } else if (fieldType.equals("alpha_number") || fieldType.equals("email") || fieldType.equals("number")
                            || fieldType.equals("text_area") || fieldType.equals("text") || fieldType.equals("text_char") || fieldType.equals("decimal_number") || fieldType.equals("amount")) {
                        validateSuccess = false;
                        commonHepAlert(String.format(getString(R.string.is_mandatory), fieldName));
                        break;
                    } else if (fieldType.equals("image") || fieldType.equals("attachment")) {
                        validateSuccess = false;
                        commonHepAlert(String.format(getString(R.string.is_mandatory), fieldName));
                        break;
                    } else if (fieldType.equals("audio")) {
                        validateSuccess = false;
                        commonHepAlert(String.format(getString(R.string.is_mandatory), fieldName));
                        break;
                    } else if (fieldType.equals("signature")) {
                        validateSuccess = false;
                        commonHepAlert(String.format(getString(R.string.is_mandatory), fieldName));
                        break;
                    }
                    // An empty mandatory field of any other type also stops the submit, without an alert
                    validateSuccess = false;
                    break;
                } else {

                    // A rating of "0" counts as no choice made and shows the please-select alert.
                    if (fieldType.equals("rating")) {
                        if (answerString.equals("0")) {
                            validateSuccess = false;
                            commonHepAlert(String.format(getString(R.string.please_select_alert), fieldName));
                        }
                    }

                    // Minimum length applies only to these text-like types, and only when min is
                    // non-empty; for example, min "3" with answer "ab" gives length 2 < 3 and
                    // stops validation.
                    if (fieldType.equals("alpha_number") || fieldType.equals("email") || fieldType.equals("number") || fieldType.equals("text_area")
                            || fieldType.equals("text") || fieldType.equals("text_char") || fieldType.equals("decimal_number")) {
                        if (!min.equals("") && answerString.length() < Integer.parseInt(min)) {
                            validateSuccess = false;
                            commonHepAlert(String.format(getString(R.string.minimum_char_alert), fieldName, min));
                            break;
                        }
                    }

                    // An empty email passes here; only a non-empty answer that fails
                    // DeviceUtils.isValidEmail is rejected.
                    if (fieldType.equals("email") && !DeviceUtils.isValidEmail(answerString) && !answerString.equals("")) {
                        validateSuccess = false;
                        commonHepAlert(getString(R.string.act_edit_profile_email_id_valid_alert));
                        break;
                    }

                    // Amounts are checked in three steps: greater than zero, at least min, at most
                    // max. For example, min "" becomes "0", so answer "0" fails the first check,
                    // while answer "5" with max "3" passes the first two checks and fails the
                    // last.
                    if (fieldType.equals("amount") && !answerString.equals("")) {
                        // An empty min is treated as 0, so the greater-than-zero check always runs
                        // for answered amounts.
                        if (min.equals("")) {
                            min = "0";
                        }
                        // Because min was set to "0" just above when empty, this condition reduces
                        // to the value being zero or less.
                        if (!min.equals("") && Double.parseDouble(answerString) <= 0) {
                            validateSuccess = false;
                            commonHepAlert(String.format(getString(R.string.greater_than_alert), fieldName));
                            break;
                        }
                        if (!min.equals("") && Double.parseDouble(answerString) < Double.parseDouble(min)) {
                            validateSuccess = false;
                            commonHepAlert(String.format(getString(R.string.greater_than_equal_alert), fieldName, min));
                            break;
                        }
                        if (!max.equals("") && Double.parseDouble(answerString) > Double.parseDouble(max)) {
                            validateSuccess = false;
                            commonHepAlert(String.format(getString(R.string.less_than_equal_to), fieldName, max));
                            break;
                        }
                    }

                    // Reached only after the field passes every check; the object carries the
                    // field's id, type and answer.
                    JSONObject subJsonObject = new JSONObject();
                    try {
                        subJsonObject.put("question_id", endMyDayFlexiList.get(loop).getQuestionId());
                        subJsonObject.put("type", endMyDayFlexiList.get(loop).getType());
                        // For list answers, entries equal to "EMPTY" are left out, so a list of
                        // ["a", "EMPTY"] is sent as ["a"].
                        if (endMyDayFlexiList.get(loop).getAnswer() instanceof List<?>) {
                            List<String> sub = new ArrayList<String>();
                            sub = (List<String>) endMyDayFlexiList.get(loop).getAnswer();
                            answer = new JSONArray();
                            for (int loop2 = 0; loop2 < sub.size(); loop2++) {
                                if (!sub.get(loop2).toString().equals("EMPTY"))
                                    answer.put(sub.get(loop2));
                            }
                            subJsonObject.put("answer", answer);
                        } else
                            subJsonObject.put("answer", endMyDayFlexiList.get(loop).getAnswer());
                        activity_details.put(subJsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Nothing is sent if any field failed, and a failure caught by a break leaves the fields
        // after it unchecked.
        if (validateSuccess) {
            JSONObject mainJsonObject = new JSONObject();

            try {
                Calendar nowToComment = Calendar.getInstance();
                Date now = nowToComment.getTime();

                // The submit date is today's device date in yyyy-MM-dd, not the date from the load
                // response.
                mainJsonObject.put("date", sdf.format(now));
                mainJsonObject.put("activity_details", activity_details);
                // latitude and longitude are fields of the base activity and are sent as they
                // stand when submit is pressed.
                mainJsonObject.put("latitude", latitude);
                mainJsonObject.put("longitude", longitude);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callPostData("api/beat_end_my_day_submit", mainJsonObject, true, false);
        }
    }

    /**
     * Called by the adapter; remembers which field asked for the file, then asks for the upload
     * permission. The result arrives in onRequestPermissionsResult.
     */
    public void callIntentPicker(int position) {
        uploadPosition = position;
        checkPermission(INTENT_PERMISSION_UPLOAD, uploadPermission);
    }

    /**
     * Stores the list the adapter passes as the field's new answer, for example one with an
     * attachment removed, then redraws the list.
     */
    public void removeAttachmentView(int position, List<String> stringList) {
        uploadPosition = position;
        endMyDayFlexiList.get(position).setAnswer(stringList);
        if (beatEndMyDayFlexiAdapter != null)
            beatEndMyDayFlexiAdapter.notifyDataSetChanged();
    }

    private void uploadFile(String realPath) {
        // Multipart upload under the form key "attachment" with an empty JSON body; the response
        // is handled under "api/claim_attachments", which writes to uploadPosition.
        callPostUpload("api/claim_attachments", "attachment", realPath, new JSONObject(), true);
    }

    @Override
    public void onRequestPermissionsResult(final boolean isGranted, int requestCode) {
        // callIntentPicker makes this request. Only a granted request opens the picker.
        if (requestCode == INTENT_PERMISSION_UPLOAD && isGranted) {
            CropImage.startPickImageActivity(this);
        }
    }

    /**
     * Handles three flows. Picked files go to cropping or straight to upload, crop results are
     * uploaded, and map picks are stored as GPS answers. Every upload and map result is applied to
     * the field at uploadPosition.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful chooser result is handled; a cancelled pick does nothing.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(this, data);
            if (imageUri != null) {
                // PDFs are accepted only when the field waiting for the upload has pdfFlag set to
                // 1; images are always accepted.
                boolean isPdfAllowed = false;
                if (uploadPosition >= 0 && endMyDayFlexiList.size() > 0)
                    if (endMyDayFlexiList.get(uploadPosition).getPdfFlag() == 1)
                        isPdfAllowed = true;
                if ("file".equalsIgnoreCase(imageUri.getScheme())) {
                    String mimetype = ImageUtils.getMimeType(this, imageUri);
                    if (mimetype == null)
                        mimetype = "";
                    // Images go through the crop screen first, and the upload happens later when
                    // the crop result comes back.
                    if (mimetype.contains("image")) {
                        CropImage.activity(imageUri)
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .setInitialCropWindowPaddingRatio(0)
                                .setMultiTouchEnabled(true).start(this);
                    } else if (isPdfAllowed && mimetype.contains("pdf")) {
                        File file = ImageUtils.convertUriToFile(imageUri);
                        if (file.exists()) {
                            // The file size limit is 2048 KB, so a 3000 KB PDF shows the size
                            // alert and is not uploaded.
                            if (ImageUtils.getFileLengthInKb(file) <= 2048)
                                uploadFile(file.getAbsolutePath());
                            else {
                                commonHepAlert(getString(R.string.file_size_alert));
                            }
                        }
                    } else
                        commonHepAlert(getString(R.string.file_not_support));
                } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
                    // The MIME type is resolved from the content URI; if it is null, nothing
                    // happens and no alert is shown.
                    String picturePath = ImageUtils.getMimeType(this, imageUri);
                    if (picturePath != null) {
                        if (picturePath.contains("image")) {
                            CropImage.activity(imageUri)
                                    .setGuidelines(CropImageView.Guidelines.ON)
                                    .setInitialCropWindowPaddingRatio(0)
                                    .setMultiTouchEnabled(true).start(this);
                        } else if (isPdfAllowed && picturePath.contains("pdf")) {
                            // The content is copied into a temp file from CropImage so it has a
                            // file path that callPostUpload can read.
                            Uri destinationUri = CropImage.getTempOutputUri(this);
                            Uri realPathUri = ImageUtils.convertContentUriToFile(this, imageUri, destinationUri);
                            File file = new File(URI.create(realPathUri.toString()));
                            if (file.exists()) {
                                uploadFile(file.getAbsolutePath());
                            }
                        } else
                            commonHepAlert(getString(R.string.file_not_support));
                    }
                }
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The crop result is read from the Intent before the result code is checked, so the
            // same object serves both the success branch and the error branch.
            CropImage.ActivityResult resultCamera = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                NativeUtils.ErrorLog("Cropping", "" + resultCamera.getUri().toString());
                // The cropped image's URI is turned into a File and uploaded only if that file
                // exists.
                File file = new File(URI.create(resultCamera.getUri().toString()));
                if (file.exists())
                    uploadFile(file.getAbsolutePath());
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // A failed crop shows the library's error text in an alert.
                commonHepAlert("Cropping failed: " + resultCamera.getError());
            }
        } else if (requestCode == INTENT_GPS && resultCode == RESULT_OK) {
            // A GPS answer is a two-item list: "latitude,longitude" first, then the address text,
            // which is the shape callGpsView reads back.
            List<String> myList = new ArrayList<String>();
            myList.add(data.getStringExtra("LATITUDE") + "," + data.getStringExtra("LONGITUDE"));
            myList.add(data.getStringExtra("ADDRESS"));
            endMyDayFlexiList.get(uploadPosition).setAnswer(myList);
            if (beatEndMyDayFlexiAdapter != null)
                beatEndMyDayFlexiAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens MapActivity with no extras so the user can pick a new location for the field at
     * position.
     */
    public void callGpsPicker(int position) {
        uploadPosition = position;
        Intent intentGps = new Intent(this, MapActivity.class);
        startActivityForResult(intentGps, INTENT_GPS);
    }

    /**
     * Reopens the map on a stored location; nothing happens if the field's answer is not a
     * non-empty list.
     */
    public void callGpsView(int position) {
        List<String> mylist = new ArrayList<String>();
        if (endMyDayFlexiList.get(position).getAnswer() instanceof List<?>)
            mylist = (List<String>) endMyDayFlexiList.get(position).getAnswer();

        uploadPosition = position;
        // Expects the two-item GPS answer shape built in onActivityResult; the first item is split
        // at its comma, so "12.9,77.6" gives latitude "12.9" and longitude "77.6".
        if (mylist.size() > 0) {
            Intent intentGps = new Intent(this, MapActivity.class);
            intentGps.putExtra("LATITUDE", mylist.get(0).toString().split(",")[0]);
            intentGps.putExtra("LONGITUDE", mylist.get(0).toString().split(",")[1]);
            intentGps.putExtra("ADDRESS", mylist.get(1));
            startActivityForResult(intentGps, INTENT_GPS);
        }
    }

    /**
     * Walks the beat rows and closes the first open row other than position, then stops. A row is
     * opened only after its neighbours are closed, so at most one other row is normally open.
     */
    private void goneOthersViews(int position) {
        if(ll_content.getChildCount()>0) {
            for (int loop = 0; loop < ll_content.getChildCount(); loop++) {
                View viewchild = ll_content.getChildAt(loop);
                LinearLayout ll_detail = viewchild.findViewById(R.id.ll_details);
                ImageView iv_arrow = viewchild.findViewById(R.id.iv_arrow);
                // The row at position was just opened by its own click handler and is skipped so
                // it stays open.
                if (position != loop) {
                    if (ll_detail.getVisibility() == View.VISIBLE) {
                        ll_detail.setVisibility(View.GONE);
                        iv_arrow.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_arrow));
                        break;
                    }
                }
            }
        }
    }

    /**
     * Turns the server's yyyy-MM-dd date into the header format; if parsing fails, the date keeps
     * its starting value of the current time, so today's date is shown instead.
     */
    public String convertdate(String dateString) {
        Date date = new Date();
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdfFormat.format(date);
    }
}
