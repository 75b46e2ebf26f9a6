/*
 * Drives a two-stage shelf-share entry screen. It posts the intent's ids to fetch a question and
 * fills the first card. After the user enters own and competitor face-up counts and presses
 * calculate, the own share decides what comes next: either only capture photos are asked for, or,
 * after an alert, a second card opens for post-arranging counts and photos. Photos go through
 * camera, crop and upload, and each returned attachment string joins the list of the upload area
 * last tapped. Submit checks the active stage, asks a yes/no prompt and posts all values. Every
 * server reply returns through onSuccessResponse, keyed by endpoint path.
 */
package com.lanvitia.peopledesk.beats.qdvpthree.selfsharing;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.cropper.CropImage;
import com.lanvitia.peopledesk.cropper.CropImageView;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.mytab.MyClaimUploadAdapter;
import com.lanvitia.peopledesk.mytab.seperation.SeperationAlertDialog;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.io.File;
import java.net.URI;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network replies, permission results and location hooks arrive through methods overridden from
 * LanvitiaBaseActivity, so state set in one callback is read in another through these fields
 * rather than passed along.
 */
public class SelfShareDetailPageActivity extends LanvitiaBaseActivity {

    LinearLayout ll_one_capture_photo, ll_attachment, ll_empty_upload;
    RecyclerView rv_upload;
    LinearLayout ll_attachment_one, ll_empty_upload_one;
    CardView cv_selfshare_one, cv_self_share_two;
    MyClaimUploadAdapter myClaimUploadAdapter, myClaimUploadAdapter2;
    RecyclerView rv_upload_one;
    TextView tv_brand_name_one, tv_title, tv_brand_name_two, tv_target_percent, tv_actual_percent, tv_title_one, tv_brand_name_one_one, tv_brand_name_two_one, tv_target_percent_one, tv_actual_percent_one;
    TextView tv_photo_header, tv_calculate, tv_submit, tv_post_arranging_photos_header;
    EditText et_brand_name_one, et_brand_name_two, et_target_percent, et_actual_number, et_actual_number_one, et_brand_name_one_one, et_brand_name_two_one, et_target_percent_one;
    /**
     * Each id stays -1 when the launching intent lacks its extra, and that -1 is then sent to the
     * server as-is.
     */
    int activity_id = -1, default_flag = -1, brand_set_id = -1;
    LinearLayout ll_disable_click_one;
    /**
     * The US locale keeps the activity_date digits ASCII whatever the device language.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Captured once when the activity is created, so every submit sends that day's date, not the
     * moment of submission.
     */
    Calendar calender = Calendar.getInstance();
    /**
     * Set by the question reply and read by later steps for labels, target, alert text and the
     * prompt, so those steps depend on a question reply having arrived first.
     */
    ShelfSharingQuestionResponse result;
    /**
     * type picks which pair calculatePercentage reads: 1 selects own and competitor from the first
     * card, 2 selects own2 and competitor2 from the second, and any other value makes the share 0.
     * Each text watcher sets it, so it reflects the card edited last.
     */
    int own = 0, competitor = 0, own2 = 0, competitor2 = 0, type = 0;
    /**
     * A value of 0 means not yet calculated or cleared by an edit; the submit button ignores taps
     * while the active stage's value is 0.
     */
    double typeOnePercentage = 0, typeTwoPercentage = 0;
    /**
     * isSecondCardVisible chooses which submit path runs. isFirstClicked and isSecondClicked
     * record which upload area started the last pick, and are read when the upload reply arrives
     * and when attachments are removed.
     */
    boolean isSecondCardVisible = false, isFirstClicked = false, isSecondClicked = false;
    /**
     * Hold the attachment strings returned by the upload endpoint; initViews hands them to the two
     * adapters.
     */
    List<String> preArrangingPhotos = new ArrayList<>(), postArrangingPhotos = new ArrayList<>();
    /**
     * The three header strings are cached from the question reply's labels. beat_id and outlet_id
     * become null if their extras are missing, since getStringExtra returns null then.
     */
    String search_key = "", beat_id = "", outlet_id = "", capturePhotos = "", preArrangingPhotosHeader = "", postArrangingPhotosHeader = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id is handed to the base class's two-argument onCreate instead of calling
        // setContentView here.
        super.onCreate(savedInstanceState, R.layout.activity_selfshare_detail_page);
    }

    @Override
    public void onSuccessResponse(String url, String data) {
        // The url is the endpoint path that was posted, so each case handles the reply to one
        // request made in this class.
        switch (url) {
            case "api/self_share_take_question":
                ShelfSharingQuestionResponse response = new Gson().fromJson(NativeUtils.getJsonReader(data), ShelfSharingQuestionResponse.class);
                // The field is assigned before the null check, so a null parse also replaces the
                // previous question with null.
                result = response;
                if (response != null) {
                    if (response.getStatus()) {
                        setHeaderCustomActionBar(result.getHeadingName());
                        // Once the second card is showing, a later question reply leaves the first
                        // card's visibility unchanged.
                        if (!isSecondCardVisible) {
                            cv_selfshare_one.setVisibility(View.VISIBLE);
                        }
                        // These labels are cached because photo headers and validation messages
                        // read them later from other callbacks.
                        capturePhotos = result.getLabels().getCapturePhotos();
                        preArrangingPhotosHeader = result.getLabels().getPreArrangePhotos();
                        postArrangingPhotosHeader = result.getLabels().getPostArrangePhotos();
                        setDataForFirst();
                    } else {
                        // A false status or a null parse only shows the shared no-success alert,
                        // and the cards stay hidden.
                        NativeUtils.successNoAlert(SelfShareDetailPageActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(SelfShareDetailPageActivity.this);
                }
                break;
            case "api/submit_self_share":
                // This local result is a SuccessResult and hides the field of the same name inside
                // this case only.
                SuccessResult result = new Gson().fromJson(NativeUtils.getJsonReader(data), SuccessResult.class);
                if (result != null) {
                    if (result.getStatus()) {
                        commonHepAlertCallBack(result.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // The empty intent carries no data: the caller only learns
                                // RESULT_OK. finish closes the screen after the user confirms the
                                // alert.
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {

                            }
                        });
                    } else {
                        NativeUtils.successNoAlert(SelfShareDetailPageActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(SelfShareDetailPageActivity.this);
                }
                break;
            // Reply to uploadFile; getAttachments is the attachment string that later goes into
            // the submit payload.
            case "api/claim_attachments":
                SuccessResult uploadResult = new Gson().fromJson(NativeUtils.getJsonReader(data), SuccessResult.class);
                if (uploadResult != null) {
                    if (uploadResult.getStatus()) {
                        // The flags set when an upload area was tapped decide the target list; if
                        // neither is set, the attachment is not stored anywhere.
                        if (isFirstClicked) {
                            preArrangingPhotos.add(uploadResult.getAttachments());
                            if (myClaimUploadAdapter != null) {
                                myClaimUploadAdapter.notifyDataSetChanged();
                            }
                        } else if (isSecondClicked) {
                            postArrangingPhotos.add(uploadResult.getAttachments());
                            if (myClaimUploadAdapter2 != null) {
                                myClaimUploadAdapter2.notifyDataSetChanged();
                            }
                        }
                    } else {
                        NativeUtils.successNoAlert(SelfShareDetailPageActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(SelfShareDetailPageActivity.this);
                }
                break;
        }
    }

    @Override
    protected void initViews() {
        // Blank title until the question reply supplies the heading name.
        setHeaderCustomActionBar("");

        ll_one_capture_photo = findViewById(R.id.ll_one_capture_photo);
        tv_photo_header = findViewById(R.id.tv_photo_header);
        tv_calculate = findViewById(R.id.tv_calculate);
        ll_attachment = findViewById(R.id.ll_attachment);
        ll_empty_upload = findViewById(R.id.ll_empty_upload);
        rv_upload = findViewById(R.id.rv_upload);
        ll_attachment_one = findViewById(R.id.ll_attachment_one);
        ll_empty_upload_one = findViewById(R.id.ll_empty_upload_one);
        rv_upload_one = findViewById(R.id.rv_upload_one);
        cv_selfshare_one = findViewById(R.id.cv_selfshare_one);
        cv_self_share_two = findViewById(R.id.cv_self_share_two);
        tv_brand_name_one = findViewById(R.id.tv_brand_name_one);
        tv_title = findViewById(R.id.tv_title);
        tv_brand_name_two = findViewById(R.id.tv_brand_name_two);
        tv_target_percent = findViewById(R.id.tv_target_percent);
        tv_actual_percent = findViewById(R.id.tv_actual_percent);
        tv_title_one = findViewById(R.id.tv_title_one);
        tv_brand_name_one_one = findViewById(R.id.tv_brand_name_one_one);
        tv_brand_name_two_one = findViewById(R.id.tv_brand_name_two_one);
        tv_target_percent_one = findViewById(R.id.tv_target_percent_one);
        tv_actual_percent_one = findViewById(R.id.tv_actual_percent_one);
        tv_submit = findViewById(R.id.tv_submit);
        et_brand_name_one = findViewById(R.id.et_brand_name_one);
        et_brand_name_two = findViewById(R.id.et_brand_name_two);
        et_target_percent = findViewById(R.id.et_target_percent);
        et_actual_number = findViewById(R.id.et_actual_number);
        et_brand_name_one_one = findViewById(R.id.et_brand_name_one_one);
        et_brand_name_two_one = findViewById(R.id.et_brand_name_two_one);
        et_target_percent_one = findViewById(R.id.et_target_percent_one);
        et_actual_number_one = findViewById(R.id.et_actual_number_one);
        ll_disable_click_one = findViewById(R.id.ll_disable_click);
        tv_post_arranging_photos_header = findViewById(R.id.tv_post_arranging_photos_header);

        if (getIntent().hasExtra("ACTIVITY_ID"))
            activity_id = getIntent().getIntExtra("ACTIVITY_ID", -1);
        if (getIntent().hasExtra("DEFAULT_FLAG"))
            default_flag = getIntent().getIntExtra("DEFAULT_FLAG", -1);
        if (getIntent().hasExtra("BRAND_ID"))
            brand_set_id = getIntent().getIntExtra("BRAND_ID", -1);
        beat_id = getIntent().getStringExtra("BEAT_ID");
        outlet_id = getIntent().getStringExtra("OUTLET_ID");

        // Each RecyclerView gets its own horizontal LinearLayoutManager, because one layout
        // manager instance cannot be attached to two RecyclerViews.
        LinearLayoutManager preLayout = new LinearLayoutManager(SelfShareDetailPageActivity.this, LinearLayoutManager.HORIZONTAL, false);
        rv_upload.setLayoutManager(preLayout);
        LinearLayoutManager postLayout = new LinearLayoutManager(SelfShareDetailPageActivity.this, LinearLayoutManager.HORIZONTAL, false);
        rv_upload_one.setLayoutManager(postLayout);
        // Both adapters are built over the list fields; the lists start empty and grow as uploads
        // succeed.
        myClaimUploadAdapter = new MyClaimUploadAdapter(SelfShareDetailPageActivity.this, preArrangingPhotos, 0, true);
        rv_upload.setAdapter(myClaimUploadAdapter);
        myClaimUploadAdapter2 = new MyClaimUploadAdapter(SelfShareDetailPageActivity.this, postArrangingPhotos, 0, true);
        rv_upload_one.setAdapter(myClaimUploadAdapter2);

        // Before the second card opens, submit takes the pre-arrange path, and afterwards the post
        // path. A tap while the active percentage is 0 does nothing, so an edit that clears the
        // first-card value silences the button until calculate is pressed again.
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isSecondCardVisible) {
                    if (typeOnePercentage != 0) {
                        callPreShelfShare(true);
                    }
                } else {
                    if (typeTwoPercentage != 0) {
                        callPostShelfShare(true);
                    }
                }
            }
        });
        // Both upload areas share one picker flow, and the flags set here are the only record of
        // which list the photo belongs to.
        ll_empty_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isFirstClicked = true;
                isSecondClicked = false;
                callIntentPicker();
            }
        });
        ll_empty_upload_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isFirstClicked = false;
                isSecondClicked = true;
                callIntentPicker();
            }
        });
        // Fetches the question as soon as the views are ready; the cards and labels wait on its
        // reply.
        callShelfShareDetail(true);
    }

    public void callShelfShareDetail(boolean active) {
        // All three ids go in as ints, -1 where the intent had none.
        JSONObject obj = new JSONObject();
        try {
            obj.put("default_flag", default_flag);
            obj.put("activity_id", activity_id);
            obj.put("brand_set_id", brand_set_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/self_share_take_question", obj, active, false);
    }

    /**
     * Called only from a question reply with status true, so result and its labels are present
     * here.
     */
    private void setDataForFirst() {
        tv_title.setText(result.getDescription());
        tv_brand_name_one.setText(result.getCompetitorBrandName());
        tv_brand_name_two.setText(result.getBrandName());
        // The target is only displayed in this field; the later comparisons read
        // result.getTarget(), not this text.
        et_target_percent.setText(String.valueOf(result.getTarget()));
        tv_target_percent.setText(result.getLabels().getTargetFaceup());
        tv_actual_percent.setText(result.getLabels().getActualFaceup());

        et_brand_name_one.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Marks the first card as the one calculatePercentage should read.
                type = 1;
                try {
                    // Empty, non-numeric or out-of-int-range text throws NumberFormatException and
                    // counts as 0, so clearing the field sets competitor to 0.
                    competitor = Integer.valueOf(s.toString());
                } catch (NumberFormatException e) {
                    competitor = 0;
                }
                // Any edit clears the shown result and the stored percentage, so the user must
                // press calculate again before submit or the capture decision uses the new counts.
                et_actual_number.setText("0.0");
                typeOnePercentage = 0;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_brand_name_two.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                type = 1;
                try {
                    // Same parsing rule as the competitor field: empty or unparsable text gives
                    // own = 0.
                    own = Integer.valueOf(s.toString());
                } catch (NumberFormatException e) {
                    own = 0;
                }

                et_actual_number.setText("0.0");
                typeOnePercentage = 0;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Calculates from the pair chosen by type, then decides the next step at once. With no
        // edits yet, type is 0 and the share is 0, so submitQuestion changes nothing.
        tv_calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typeOnePercentage = calculatePercentage();
                et_actual_number.setText(String.valueOf(typeOnePercentage));

                submitQuestion();
            }
        });
    }

    /**
     * Runs when the user accepts the below-target alert. It fills the second card with the same
     * brand names and target but the post-arrange labels and header.
     */
    private void setDataForFirstTwo() {
        tv_title_one.setText(result.getDescription());
        tv_brand_name_one_one.setText(result.getCompetitorBrandName());
        tv_brand_name_two_one.setText(result.getBrandName());
        et_target_percent_one.setText(String.valueOf(result.getTarget()));
        tv_post_arranging_photos_header.setText(postArrangingPhotosHeader);
        tv_target_percent_one.setText(result.getLabels().getPostArrangeTargetFaceup());
        tv_actual_percent_one.setText(result.getLabels().getPostArrangeActualFaceup());

        et_brand_name_one_one.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unlike the first card, the second card recalculates on every keystroke, so
                // typeTwoPercentage and the shown value follow the latest counts.
                type = 2;
                try {
                    competitor2 = Integer.valueOf(s.toString());
                } catch (NumberFormatException e) {
                    competitor2 = 0;
                }
                // Example: with own2 at 1 and the competitor count typed as 1, the share is 1 / 2
                // * 100 = 50.0, shown as 50.0.
                typeTwoPercentage = calculatePercentage();
                et_actual_number_one.setText(String.valueOf(typeTwoPercentage));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_brand_name_two_one.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                type = 2;
                try {
                    own2 = Integer.valueOf(s.toString());
                } catch (NumberFormatException e) {
                    own2 = 0;
                }
                typeTwoPercentage = calculatePercentage();
                et_actual_number_one.setText(String.valueOf(typeTwoPercentage));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Routes by the first-card share. Above target, it shows the capture-photo section with the
     * capture header and hides the second card. Non-zero but not above target, it asks through an
     * alert. Exactly 0 changes nothing.
     */
    private void submitQuestion() {
        // The target is compared at full precision. For example, against a target of 60.9, a
        // value of 60.5 does not go straight to capture.
        if (typeOnePercentage > result.getTarget().doubleValue()) {
            // Example: with a target of 50, own 3 and competitor 1 give 75.0, which is above 50,
            // so only capture photos are asked for and the flow stays single-stage.
            ll_one_capture_photo.setVisibility(View.VISIBLE);
            tv_photo_header.setText(capturePhotos);
            isSecondCardVisible = false;
            cv_self_share_two.setVisibility(View.GONE);
        } else if (typeOnePercentage != 0) {
            // The alert's title and text come from the question reply. onSelect ignores the int it
            // receives, so any selection opens the second stage.
            new SeperationAlertDialog(SelfShareDetailPageActivity.this, result.getAlert().getTitle(), result.getAlert().getContent(), "", new DialogCallBackClickListener() {
                @Override
                public void onSelect(DialogInterface dialog, int iresult) {
                    dialog.cancel();
                    ll_one_capture_photo.setVisibility(View.VISIBLE);
                    tv_photo_header.setText(preArrangingPhotosHeader);
                    // From here the submit button uses the post path, and the first photo area is
                    // relabelled with the pre-arranging header.
                    isSecondCardVisible = true;
                    cv_self_share_two.setVisibility(View.VISIBLE);
                    setDataForFirstTwo();
                }
            }).show();
        }
    }

    /**
     * Validates in order and stops at the first failing rule, showing an alert built from the
     * server's labels. It requires a positive share, a share not under target, and at least one
     * photo.
     */
    public void callPreShelfShare(boolean active) {

        if (typeOnePercentage <= 0) {
            commonHepAlert(result.getLabels().getActualFaceup() + " is mandatory");
            return;
        }
        // This uses strict less-than, so a value equal to the target passes here.
        if (typeOnePercentage < result.getTarget().doubleValue()) {
            commonHepAlert(result.getLabels().getActualFaceup() + " is less than " + result.getLabels().getTargetFaceup());
            return;
        }
        // Photos are counted from the list as it stands, so uploads still in flight are not
        // included.
        if (preArrangingPhotos.size() == 0) {
            commonHepAlert(capturePhotos + " is mandatory");
            return;
        }
        // Nothing is sent unless the user taps Yes; No just closes the prompt.
        NativeUtils.callNativeAlert(SelfShareDetailPageActivity.this, null, "", result.getPromptQuestion(), true, "Yes", "No", new NativeDialogClickListener() {
            @Override
            public void onPositive(DialogInterface dialog) {
                JSONObject obj = new JSONObject();
                JSONArray list = new JSONArray();
                // The strings are copied into a JSONArray in upload order.
                for (int i = 0; i < preArrangingPhotos.size(); i++) {
                    list.put(preArrangingPhotos.get(i));
                }
                try {
                    obj.put("brand_set_id", brand_set_id);
                    obj.put("own_face_up", own);
                    obj.put("competitor_face_up", competitor);
                    // The first-card counts and the rounded percentage are sent together, matching
                    // the values that were shown.
                    obj.put("faceup_percentage", typeOnePercentage);
                    obj.put("capture_photos", list);
                    obj.put("activity_date", sdf.format(calender.getTime()));
                    obj.put("outlet_id", outlet_id);
                    obj.put("beat_id", beat_id);
                    obj.put("default_flag", default_flag);
                    obj.put("activity_id", activity_id);
                    // latitude and longitude are inherited fields; this class reads them without
                    // setting them.
                    obj.put("latitude", latitude);
                    obj.put("longitude", longitude);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The full payload, photos and location included, is written to the log before
                // posting.
                NativeUtils.ErrorLog("selfshareSubmit", obj.toString());
                // The reply returns through the submit case of onSuccessResponse.
                callPostData("api/submit_self_share", obj, active, false);
            }

            @Override
            public void onNegative(DialogInterface dialog) {

            }
        });
    }

    /**
     * Used once the second card is open. It re-checks the first-card share, then requires a
     * positive post-arrange share and at least one photo in each list. Unlike the pre path, it
     * compares neither share with the target.
     */
    public void callPostShelfShare(boolean active) {

        if (typeOnePercentage <= 0) {
            commonHepAlert(result.getLabels().getActualFaceup() + " is mandatory");
            return;
        }
        if (typeTwoPercentage <= 0) {
            commonHepAlert(result.getLabels().getPostArrangeActualFaceup() + " is mandatory");
            return;
        }
        if (preArrangingPhotos.size() == 0) {
            commonHepAlert(preArrangingPhotosHeader + " is Mandatory");
            return;
        }
        if (postArrangingPhotos.size() == 0) {
            commonHepAlert(postArrangingPhotosHeader + " is Mandatory");
            return;
        }
        NativeUtils.callNativeAlert(SelfShareDetailPageActivity.this, null, "", result.getPromptQuestion(), true, "Yes", "No", new NativeDialogClickListener() {
            @Override
            public void onPositive(DialogInterface dialog) {
                JSONObject obj = new JSONObject();
                JSONArray list = new JSONArray();
                for (int i = 0; i < postArrangingPhotos.size(); i++) {
                    list.put(postArrangingPhotos.get(i));
                }
                // Both photo lists are sent, each under its own key, alongside both pairs of
                // counts and both percentages.
                JSONArray listData = new JSONArray();
                for (int i = 0; i < preArrangingPhotos.size(); i++) {
                    listData.put(preArrangingPhotos.get(i));
                }
                try {
                    obj.put("own_face_up", own);
                    obj.put("competitor_face_up", competitor);
                    obj.put("faceup_percentage", typeOnePercentage);
                    obj.put("brand_set_id", brand_set_id);
                    obj.put("post_arrange_own_face_up", own2);
                    obj.put("post_arrange_competitor_face_up", competitor2);
                    obj.put("post_arrange_faceup_percentage", typeTwoPercentage);
                    obj.put("post_arrange_photos", list);
                    obj.put("pre_arrange_photos", listData);
                    obj.put("activity_date", sdf.format(calender.getTime()));
                    obj.put("outlet_id", outlet_id);
                    obj.put("beat_id", beat_id);
                    obj.put("default_flag", default_flag);
                    obj.put("activity_id", activity_id);
                    obj.put("latitude", latitude);
                    obj.put("longitude", longitude);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                NativeUtils.ErrorLog("selfshareSubmit", obj.toString());
                callPostData("api/submit_self_share", obj, active, false);
            }

            @Override
            public void onNegative(DialogInterface dialog) {

            }
        });
    }

    // Own brand share of all face-ups, in percent with up to two decimals
    private Double calculatePercentage() {
        // The catch covers parsing the formatted text; on that failure the method falls through to
        // return 0.
        try {
            int a = 0, b = 0;
            // Picks the counts for the card last edited. With type 0, both stay 0 and the next
            // check returns 0.
            if (type == 1) {
                a = own;
                b = competitor;
            } else if (type == 2) {
                a = own2;
                b = competitor2;
            }
            Double a2 = Double.valueOf(a);
            Double b2 = Double.valueOf(b);
            Double average = Double.valueOf(0);
            // Guards the 0 / 0 case, which in double arithmetic would give NaN rather than a
            // usable share.
            if (a + b == 0) {
                return 0d;
            }
            // Example: own 2 and competitor 1 give 2 / 3 * 100 = 66.666..., which the format below
            // turns into 66.67.
            average = (a2 / (a2 + b2)) * 100;
            // The pattern keeps at most two fraction digits and drops trailing zeros, so 50.0
            // formats as 50 and 100.0 as 100. US symbols force a dot separator, so parseDouble can
            // read the text back.
            DecimalFormat df = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US));
            return Double.parseDouble(df.format(average));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0d;

    }

    public void callIntentPicker() {
        // The request code ties this to onRequestPermissionsResult, which opens the camera.
        checkPermission(INTENT_PERMISSION_UPLOAD, uploadPermission);
    }

    /**
     * Swaps in the list passed by the caller for whichever area was last tapped, then refreshes
     * that area's adapter.
     */
    public void removeAttachmentView(List<String> list) {
        if (isFirstClicked) {
            preArrangingPhotos = list;
            if (myClaimUploadAdapter != null) {
                myClaimUploadAdapter.notifyDataSetChanged();
            }
        } else if (isSecondClicked) {
            postArrangingPhotos = list;
            if (myClaimUploadAdapter2 != null) {
                myClaimUploadAdapter2.notifyDataSetChanged();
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

    @Override
    public void onFailureResponse(String url, String message) {

    }

    /**
     * Sends the file under the form field "attachment" with no extra parameters. The reply comes
     * back in the claim_attachments case, which picks the list.
     */
    private void uploadFile(String filePath) {
        callPostUpload("api/claim_attachments", "attachment", filePath, new JSONObject(), true);
    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int id) {
        // The camera opens only when the callback is for the upload request and isGranted is true.
        if (isGranted && id == INTENT_PERMISSION_UPLOAD) {
            CropImage.startDirectCamera(SelfShareDetailPageActivity.this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chooser path only proceeds for RESULT_OK with a non-null URI and an image mime type,
        // and it hands the image to the crop screen rather than uploading it directly.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(this, data);
            if (imageUri != null) {
                // For file URIs, a null mime type raises the unsupported-file alert. For content
                // URIs, a null type silently does nothing.
                if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(imageUri.getScheme())) {
                    String mimeType = ImageUtils.getMimeType(this, imageUri);
                    if (mimeType != null && mimeType.contains("image")) {
                        // Crop screen options: guidelines on, zero initial padding ratio,
                        // multi-touch enabled.
                        CropImage.activity(imageUri)
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .setInitialCropWindowPaddingRatio(0)
                                .setMultiTouchEnabled(true)
                                .start(this);
                    } else {
                        commonHepAlert(getString(R.string.file_not_support));
                    }
                } else if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(imageUri.getScheme())) {
                    String mimeType = ImageUtils.getMimeType(this, imageUri);
                    if (mimeType != null) {
                        if (mimeType.contains("image")) {
                            CropImage.activity(imageUri)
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
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // result of the crop screen
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            // A cancelled crop does nothing: only RESULT_OK uploads, and only the crop error code
            // raises an alert.
            if (resultCode == RESULT_OK) {
                NativeUtils.ErrorLog("Cropping", "" + result.getUri().toString());
                // The crop result's URI string is parsed into a java.net.URI and turned into a
                // File, so its absolute path can be uploaded.
                File resultFile = new File(URI.create(result.getUri().toString()));
                // If the file is missing, there is no upload and no alert.
                if (resultFile.exists()) {
                    uploadFile(resultFile.getAbsolutePath());
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                commonHepAlert("Cropping failed: " + result.getError());
            }
        }
    }
}
