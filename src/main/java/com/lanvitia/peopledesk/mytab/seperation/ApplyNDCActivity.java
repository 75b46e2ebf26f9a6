/*
 * Loads the no-due-certificate form for the employee id passed in the launching intent, shows the
 * yes/no questions the server enables, lets the user attach cropped camera photos, and posts the
 * answers and photo list back. Control runs initViews, then callApplyNDC, then onSuccessResponse
 * for "api/apply_ndc_data", then setData, which fills the header and pre-selects answers. Taps on
 * the yes/no views update the int flag fields, which callApplyFinalSeparation later checks and
 * sends. Photos go from callIntentPicker through the permission result, the camera and the crop
 * screen to uploadFile. The path the server returns is appended to attachments, the list shown by
 * the horizontal adapter and sent on submit. A successful final update shows the server message
 * and, on its positive button, returns RESULT_OK to the caller.
 */
package com.lanvitia.peopledesk.mytab.seperation;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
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
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.tl_activitys.BehalfApplySeparationResponse;
import com.lanvitia.peopledesk.mytab.MyClaimUploadAdapter;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplyNDCActivity extends LanvitiaBaseActivity {

    /**
     * Public and mutable so a caller that starts this screen for a result can use it; this class
     * never reads it.
     */
    public static int APPLY_NDC_ACTIVITY_REQ_CODE = 122;
    /* Bottom Screen Elements*/
    TextView tv_name, tv_employee_id;
    TextView tv_req_last_working_date;
    TextView tv_app_last_working_date;
    /**
     * Five yes/no pairs as wired in handleYesNoClick: tv_yes/tv_no set the asset return flag,
     * tv_yes1/tv_no1 the FAF processed flag, tv_yes2/tv_no2 the notice period flag, the
     * asset_status pair the asset damaged flag, and the photograph_of_asset pair the salary
     * recovery flag.
     */
    TextView tv_submit, tv_yes, tv_no, tv_yes1, tv_no1, tv_yes2, tv_no2, tv_yes_asset_status, tv_no_asset_status, tv_yes_photograph_of_asset, tv_no_photograph_of_asset;
    /**
     * setData makes each section visible only when the matching server flag is 1; nothing here
     * hides a section again.
     */
    LinearLayout ll_asset_return, ll_faf_processed, ll_notice_peroid_given, ll_asset_damaged_flag, ll_salary_recovery;
    RecyclerView rv_upload;
    LinearLayout ll_empty_upload_one;
    CircleImageView iv_profile_pic;
    LinearLayout ll_take_photo;
    TextView tv_asset_return_text, tv_faf_text, tv_notice_period_text, tv_asset_damaged_text, tv_salary_recovery_text;
    TextView tv_post_arranging_photos_header;
    CardView cv_parent;

    /*Bottom Screen Data */
    List<String> attachments = new ArrayList<>();
    /*Data*/
    BehalfApplySeparationResponse behalfApplySeparationResponse;
    /**
     * Created in initViews over attachments and notified after each change to that list.
     */
    MyClaimUploadAdapter myClaimUploadAdapter;
    /**
     * Stays -1 when the intent has no EMP_ID extra, and in that case callApplyFinalSeparation
     * returns without sending anything.
     */
    int emp_id = -1;
    /**
     * Each answer flag uses -1 for unanswered, 0 for no and 1 for yes. It is set by a tap, or by
     * setData from the server's selected value when its section is shown.
     */
    int finalAssetReturnFlag = -1;
    int finalFafProcessedFlag = -1;
    int noticePeriodGivenFlag = -1;
    int finalAssetDamagedYesNoFlag = -1;
    int finalSalaryRecoveryYesNoFlag = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        /*Set Layout */
        super.onCreate(savedInstanceState, R.layout.activity_ndc_apply);
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    /**
     * Dispatches on the endpoint path, so each case string must match the one passed to
     * callPostData or callPostUpload exactly, or the response is ignored.
     */
    @Override
    public void onSuccessResponse(String url, String response) {
        switch (url) {
            case "api/apply_ndc_data":
                BehalfApplySeparationResponse behalfApplySeparationResponse = new Gson().fromJson(NativeUtils.getJsonReader(response), BehalfApplySeparationResponse.class);
                // The field is assigned before the null and status checks, so it holds whatever
                // was parsed even when the status is not 1; callApplyFinalSeparation reads this
                // field.
                this.behalfApplySeparationResponse = behalfApplySeparationResponse;
                if (behalfApplySeparationResponse != null) {
                    if (behalfApplySeparationResponse.getStatus() == 1) {

                        // Clearing first means a repeated load replaces the photo list instead of
                        // appending to it.
                        attachments.clear();
                        attachments.addAll(behalfApplySeparationResponse.getFinal_asset_images_selected());

                        if (attachments.size() > 0) {
                            if (myClaimUploadAdapter != null) {
                                myClaimUploadAdapter.notifyDataSetChanged();
                            }
                        }

                        // Runs after attachments is refilled, so the photo strip and the answers
                        // reflect the same response.
                        setData(behalfApplySeparationResponse);
                    } else {
                        // Any status other than 1, or an unparsable body, ends with the generic
                        // notice and leaves the form as it was.
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            // The braces scope successResult to this case.
            case "api/final_separation_update": {
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {

                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // The result is set before finish so the caller receives RESULT_OK
                                // with an empty intent; the negative button does nothing and the
                                // screen stays open.
                                setResult(RESULT_OK, new Intent());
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
            }
            break;
            case "api/claim_attachments":
                // An upload response carries the stored path of the new file, which is appended so
                // the strip and the next submit include it.
                SuccessResult successResultClaimAttach = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResultClaimAttach != null) {
                    if (successResultClaimAttach.getStatus()) {
                        attachments.add(successResultClaimAttach.getAttachments());

                        if (myClaimUploadAdapter != null) {
                            myClaimUploadAdapter.notifyDataSetChanged();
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
    public void onFailureResponse(String url, String errvar) {

    }

    /**
     * Binds views, reads EMP_ID, wires the adapter and click handlers, and only then requests the
     * form data. onSuccessResponse notifies myClaimUploadAdapter and setData writes into these
     * views, so both must exist by the time the data request is made.
     */
    @Override
    protected void initViews() {


        /* Bottom Screen Elements*/
        tv_name = findViewById(R.id.tv_name);
        tv_employee_id = findViewById(R.id.tv_employee_id);
        tv_req_last_working_date = findViewById(R.id.tv_req_last_working_date);
        tv_app_last_working_date = findViewById(R.id.tv_app_last_working_date);
        tv_submit = findViewById(R.id.tv_submit);
        tv_yes = findViewById(R.id.tv_yes);
        tv_no = findViewById(R.id.tv_no);
        tv_yes1 = findViewById(R.id.tv_yes1);
        tv_no1 = findViewById(R.id.tv_no1);
        tv_yes2 = findViewById(R.id.tv_yes2);
        tv_no2 = findViewById(R.id.tv_no2);
        tv_yes_asset_status = findViewById(R.id.tv_yes_asset_status);
        tv_no_asset_status = findViewById(R.id.tv_no_asset_status);
        tv_yes_photograph_of_asset = findViewById(R.id.tv_yes_photograph_of_asset);
        tv_no_photograph_of_asset = findViewById(R.id.tv_no_photograph_of_asset);
        tv_post_arranging_photos_header = findViewById(R.id.tv_post_arranging_photos_header);
        ll_asset_return = findViewById(R.id.ll_asset_return);
        ll_faf_processed = findViewById(R.id.ll_faf_processed);
        ll_notice_peroid_given = findViewById(R.id.ll_notice_peroid_given);
        ll_asset_damaged_flag = findViewById(R.id.ll_asset_damaged_flag);
        ll_salary_recovery = findViewById(R.id.ll_salary_recovery);
        rv_upload = findViewById(R.id.rv_upload);
        ll_empty_upload_one = findViewById(R.id.ll_empty_upload_one);
        iv_profile_pic = findViewById(R.id.iv_profile_pic);
        ll_take_photo = findViewById(R.id.ll_take_photo);
        tv_asset_return_text = findViewById(R.id.tv_asset_return_text);
        tv_faf_text = findViewById(R.id.tv_faf_text);
        tv_notice_period_text = findViewById(R.id.tv_notice_period_text);
        tv_asset_damaged_text = findViewById(R.id.tv_asset_damaged_text);
        tv_salary_recovery_text = findViewById(R.id.tv_salary_recovery_text);
        cv_parent = findViewById(R.id.cv_parent);

        /* Get Data */
        emp_id = getIntent().getIntExtra("EMP_ID", -1);


        // Horizontal, non-reversed layout so the uploaded photos scroll sideways in one row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rv_upload.setLayoutManager(linearLayoutManager);
        myClaimUploadAdapter = new MyClaimUploadAdapter(this, attachments, 0, true);
        rv_upload.setAdapter(myClaimUploadAdapter);

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing true shows progress while the final update is posted.
                callApplyFinalSeparation(true);
            }
        });

        ll_empty_upload_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callIntentPicker();
            }
        });

        handleYesNoClick();
        callApplyNDC(true);
    }

    /**
     * Each handler stores 1 or 0 in its flag and then restyles its own pair, so the stored answer
     * and the highlighted button always change together.
     */
    private void handleYesNoClick() {

        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finalAssetReturnFlag = 1;
                setYesNoView(tv_yes, tv_no, 1);
            }
        });

        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finalAssetReturnFlag = 0;
                setYesNoView(tv_yes, tv_no, 0);

            }
        });

        tv_yes1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finalFafProcessedFlag = 1;
                setYesNoView(tv_yes1, tv_no1, 1);

            }
        });

        tv_no1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finalFafProcessedFlag = 0;
                setYesNoView(tv_yes1, tv_no1, 0);

            }
        });

        tv_yes2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                noticePeriodGivenFlag = 1;
                setYesNoView(tv_yes2, tv_no2, 1);

            }
        });

        tv_no2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                noticePeriodGivenFlag = 0;
                setYesNoView(tv_yes2, tv_no2, 0);

            }
        });

        tv_yes_asset_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finalAssetDamagedYesNoFlag = 1;
                setYesNoView(tv_yes_asset_status, tv_no_asset_status, 1);

            }
        });

        tv_no_asset_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finalAssetDamagedYesNoFlag = 0;
                setYesNoView(tv_yes_asset_status, tv_no_asset_status, 0);

            }
        });

        tv_yes_photograph_of_asset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finalSalaryRecoveryYesNoFlag = 1;
                setYesNoView(tv_yes_photograph_of_asset, tv_no_photograph_of_asset, 1);

            }
        });

        tv_no_photograph_of_asset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finalSalaryRecoveryYesNoFlag = 0;
                setYesNoView(tv_yes_photograph_of_asset, tv_no_photograph_of_asset, 0);

            }
        });

    }

    /**
     * A status of 1 highlights yes and outlines no; 0 does the reverse. Any other value, such as
     * -1 from an unanswered server selection, changes neither view, so the pair keeps its layout
     * styling and shows no choice.
     */
    private void setYesNoView(TextView tv_yes, TextView tv_no, int yesStatus) {

        if (yesStatus == 1) {
            tv_yes.setBackgroundColor(getResources().getColor(R.color.color_blue));
            tv_yes.setTextColor(getResources().getColor(R.color.white));

            tv_no.setBackground(getResources().getDrawable(R.drawable.rectangle_without_corner_radius));
            tv_no.setTextColor(getResources().getColor(R.color.black));
        } else if (yesStatus == 0) {
            tv_yes.setBackground(getResources().getDrawable(R.drawable.rectangle_without_corner_radius));
            tv_yes.setTextColor(getResources().getColor(R.color.black));

            tv_no.setBackgroundColor(getResources().getColor(R.color.color_blue));
            tv_no.setTextColor(getResources().getColor(R.color.white));
        }


    }

    /**
     * Posts only emp_id, which is -1 if the extra was missing; the response is handled in the
     * "api/apply_ndc_data" case.
     */
    private void callApplyNDC(boolean showProgress) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emp_id", emp_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/apply_ndc_data", jsonObject, showProgress, false);

    }

    /**
     * Validation returns silently with no message. For each question the server enabled (flag 1),
     * an answer still at -1 blocks the submit. Questions the server did not enable are not checked
     * and are sent with whatever value their field holds, -1 if never set.
     */
    private void callApplyFinalSeparation(boolean b) {

        /*Validations*/

        if (emp_id != -1) {

            // Example: the server's asset return flag is 1 and its selected value was -1, so the
            // pair shows no choice and finalAssetReturnFlag is -1, and this returns. After the
            // user taps No the flag is 0 and this check passes.
            if ((behalfApplySeparationResponse.getFinalAssetReturnFlag() == 1 && finalAssetReturnFlag == -1)) {
                return;
            }

            if ((behalfApplySeparationResponse.getFinalFafProcessedFlag() == 1 && finalFafProcessedFlag == -1)) {
                return;
            }

            if ((behalfApplySeparationResponse.getNoticePeriodGivenFlag() == 1 && noticePeriodGivenFlag == -1)) {
                return;
            }

            if ((behalfApplySeparationResponse.getFinalAssetDamagedFlag() == 1 && finalAssetDamagedYesNoFlag == -1)) {
                return;
            }

            if ((behalfApplySeparationResponse.getFinalSalaryRecoveryFlag() == 1 && finalSalaryRecoveryYesNoFlag == -1)) {
                return;
            }

        } else {
            return;
        }


        // The body carries all five flags, answered or not, plus the photo paths.
        JSONObject jsonObject = new JSONObject();
        try {
            // Paths are copied in list order, so the server receives them in the order they were
            // uploaded or loaded.
            JSONArray final_asset_images = new JSONArray();
            for (int l = 0; l < attachments.size(); l++) {
                final_asset_images.put(attachments.get(l));
            }
            jsonObject.put("emp_id", emp_id);
            jsonObject.put("final_asset_return_flag", finalAssetReturnFlag);
            jsonObject.put("final_faf_processed_flag", finalFafProcessedFlag);
            jsonObject.put("notice_period_given_flag", noticePeriodGivenFlag);
            jsonObject.put("final_asset_damaged_flag", finalAssetDamagedYesNoFlag);
            jsonObject.put("final_salary_recovery_flag", finalSalaryRecoveryYesNoFlag);
            jsonObject.put("final_asset_images", final_asset_images);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The response is handled in the "api/final_separation_update" case, which closes the
        // screen on success.
        callPostData("api/final_separation_update", jsonObject, b, false);

    }

    /**
     * Shows the card and submit button, fills the header and employee details, then shows and
     * pre-selects each question the server enables.
     */
    private void setData(BehalfApplySeparationResponse behalfApplySeparationResponse) {

        cv_parent.setVisibility(View.VISIBLE);
        tv_submit.setVisibility(View.VISIBLE);
        // An empty server title falls back to the no_due_certificate string resource for the
        // action bar.
        if (behalfApplySeparationResponse.getTitle().equals(""))
            setHeaderCustomActionBar(getString(R.string.no_due_certificate));
        else
            setHeaderCustomActionBar(behalfApplySeparationResponse.getTitle());
        tv_app_last_working_date.setText(behalfApplySeparationResponse.getApprovalLastWorkingDate());
        tv_req_last_working_date.setText(behalfApplySeparationResponse.getLastWorkingDate());
        // The first team list entry is taken as the employee whose name, id and picture are shown.
        tv_name.setText(behalfApplySeparationResponse.getTeamLists().get(0).getEmployeeName());
        tv_employee_id.setText(behalfApplySeparationResponse.getTeamLists().get(0).getEmpId());
        // An empty picture URL shows the bundled placeholder instead of loading an image.
        if (!behalfApplySeparationResponse.getTeamLists().get(0).getProfilePicture().equals(""))
            ImageUtils.loadImage(this, iv_profile_pic, behalfApplySeparationResponse.getTeamLists().get(0).getProfilePicture(), false, false);
        else {
            iv_profile_pic.setImageResource(R.drawable.profile_dummy);
        }

        // The photo section and its header text appear only when the server's final asset images
        // flag is 1.
        if (behalfApplySeparationResponse.getFinalAssetImages() == 1) {
            ll_take_photo.setVisibility(View.VISIBLE);
            tv_post_arranging_photos_header.setText(behalfApplySeparationResponse.getFinalAssetImagesLabel());
        }

        if (behalfApplySeparationResponse.getFinalAssetReturnFlag() == 1) {

            tv_asset_return_text.setText(behalfApplySeparationResponse.getFinalAssetReturnLabel());
            ll_asset_return.setVisibility(View.VISIBLE);

            // Seeds the local flag from the server's saved choice, so an earlier answer is kept
            // unless the user taps again.
            this.finalAssetReturnFlag = behalfApplySeparationResponse.getFinal_asset_return_selected();

            setYesNoView(tv_yes, tv_no, finalAssetReturnFlag);
        }

        if (behalfApplySeparationResponse.getFinalFafProcessedFlag() == 1) {

            tv_faf_text.setText(behalfApplySeparationResponse.getFinalFafProcessedLabel());
            ll_faf_processed.setVisibility(View.VISIBLE);

            this.finalFafProcessedFlag = behalfApplySeparationResponse.getFinal_faf_processed_selected();

            setYesNoView(tv_yes1, tv_no1, finalFafProcessedFlag);
        }

        if (behalfApplySeparationResponse.getNoticePeriodGivenFlag() == 1) {

            tv_notice_period_text.setText(behalfApplySeparationResponse.getNoticePeriodGivenLabel());
            ll_notice_peroid_given.setVisibility(View.VISIBLE);

            this.noticePeriodGivenFlag = behalfApplySeparationResponse.getNotice_period_given_selected();

            setYesNoView(tv_yes2, tv_no2, noticePeriodGivenFlag);
        }

        // Same pattern as the sections above: the label, then visibility, then the stored choice,
        // then the matching highlight.
        if (behalfApplySeparationResponse.getFinalAssetDamagedFlag() == 1) {
            tv_asset_damaged_text.setText(behalfApplySeparationResponse.getFinalAssetDamagedLabel());
            ll_asset_damaged_flag.setVisibility(View.VISIBLE);

            this.finalAssetDamagedYesNoFlag = behalfApplySeparationResponse.getFinal_asset_damaged_selected();
            setYesNoView(tv_yes_asset_status, tv_no_asset_status, finalAssetDamagedYesNoFlag);
        }

        if (behalfApplySeparationResponse.getFinalSalaryRecoveryFlag() == 1) {

            tv_salary_recovery_text.setText(behalfApplySeparationResponse.getFinalSalaryRecoveryLabel());
            ll_salary_recovery.setVisibility(View.VISIBLE);

            this.finalSalaryRecoveryYesNoFlag = behalfApplySeparationResponse.getFinal_salary_recovery_selected();

            setYesNoView(tv_yes_photograph_of_asset, tv_no_photograph_of_asset, finalSalaryRecoveryYesNoFlag);
        }


        // The listener reads the parameter captured here, so the popup shows the picture URL from
        // the response passed to this call.
        iv_profile_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUtils.popupImage(ApplyNDCActivity.this, behalfApplySeparationResponse.getTeamLists().get(0).getProfilePicture());
            }
        });

    }

    /**
     * Replaces the attachments field with the given list, so the next submit sends exactly that
     * list, then refreshes the adapter.
     */
    public void removeAttachmentView(List<String> attatchmentList) {

        attachments = attatchmentList;
        if (myClaimUploadAdapter != null)
            myClaimUploadAdapter.notifyDataSetChanged();

    }

    public void callIntentPicker() {
        // The request code must match the check in onRequestPermissionsResult. If it changes
        // in only one place, the camera never opens.
        checkPermission(INTENT_PERMISSION_UPLOAD, uploadPermission);
    }

    /**
     * Sends the file as a multipart part named "attachment" with an empty JSON body and a progress
     * indicator; the reply is handled in the "api/claim_attachments" case.
     */
    private void uploadFile(String path) {

        JSONObject jsonObject = new JSONObject();

        callPostUpload("api/claim_attachments", "attachment", path, jsonObject, true);
    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int requestCode) {
        // The camera starts only when the result belongs to this request and isGranted is true.
        if (requestCode == INTENT_PERMISSION_UPLOAD && isGranted) {
            CropImage.startDirectCamera(ApplyNDCActivity.this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only "file" and "content" URIs are handled; any other scheme, a null URI or a non-OK
        // result does nothing.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Uri imageUri = CropImage.getPickImageResultUri(ApplyNDCActivity.this, intent);
                if (imageUri != null) {
                    if ("file".equalsIgnoreCase(imageUri.getScheme())) {

                        String mimetype = ImageUtils.getMimeType(ApplyNDCActivity.this, imageUri);
                        // For a file URI, a missing or non-image MIME type shows the
                        // unsupported-file alert.
                        if (mimetype != null && mimetype.contains("image")) {
                            // Opens the crop screen with guidelines on, zero initial padding and
                            // multi-touch enabled.
                            CropImage.activity(imageUri)
                                    .setGuidelines(CropImageView.Guidelines.ON)
                                    .setInitialCropWindowPaddingRatio(0)
                                    .setMultiTouchEnabled(true)
                                    .start(ApplyNDCActivity.this);
                        } else {
                            commonHepAlert(getString(R.string.file_not_support));
                        }
                    } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
                        String mimetype = ImageUtils.getMimeType(ApplyNDCActivity.this, imageUri);
                        // For a content URI, a null MIME type does nothing at all, while a
                        // non-image type shows the unsupported-file alert.
                        if (mimetype != null) {
                            if (mimetype.contains("image")) {
                                CropImage.activity(imageUri)
                                        .setGuidelines(CropImageView.Guidelines.ON)
                                        .setInitialCropWindowPaddingRatio(0)
                                        .setMultiTouchEnabled(true)
                                        .start(ApplyNDCActivity.this);
                            } else {
                                commonHepAlert(getString(R.string.file_not_support));
                            }
                        }
                    }
                }
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The result is read before checking resultCode because the error branch below needs
            // its error too.
            CropImage.ActivityResult result = CropImage.getActivityResult(intent);
            if (resultCode == RESULT_OK) {
                NativeUtils.ErrorLog("Cropping", "" + result.getUri().toString());
                // The cropped URI string is turned into a java.net.URI and then a File, and the
                // upload runs only when that file exists on disk.
                File file = new File(URI.create(result.getUri().toString()));
                if (file.exists()) {
                    uploadFile(file.getAbsolutePath());
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // The crop error is appended to a fixed prefix and shown in the common alert; any
                // other result code, such as a cancel, is ignored.
                commonHepAlert("Cropping failed: " + result.getError());
            }
        }
    }
}
