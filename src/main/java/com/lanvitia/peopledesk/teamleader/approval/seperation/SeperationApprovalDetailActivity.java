/*
 * Shows one employee separation request, lets a manager approve or reject it, and sends the
 * decision to the server. initViews binds the views, reads the intent extras and posts the details
 * request. onSuccessResponse parses the answer into seperationListResponse, copies its flags into
 * fields and calls showDetails to fill the screen. Picking an approved last working date runs
 * checkForRedirection, which decides whether the salary-recovery question and the previous-cycle
 * reason are needed. The approve and reject buttons go through approvalListener, which checks
 * those answers and posts the action with any images. Images come from a permission, pick, crop
 * and upload chain.
 */
package com.lanvitia.peopledesk.teamleader.approval.seperation;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.cropper.CropImage;
import com.lanvitia.peopledesk.cropper.CropImageView;
import com.lanvitia.peopledesk.dashboard.DashboardActivity;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.tl_activitys.SeperationListResponse;
import com.lanvitia.peopledesk.mytab.MyClaimUploadAdapter;
import com.lanvitia.peopledesk.teamleader.teams.MonthlyAttendanceActivity;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.io.File;
import java.io.Serializable;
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

/**
 * The base activity receives the layout id in onCreate, and its request helpers (callPostData,
 * callPostUpload) report back through onSuccessResponse with the endpoint path as the key. Every
 * field below is shared between the network callback, the click listeners and the date logic, so
 * the order in which the server answer and user taps arrive decides what gets posted.
 */
public class SeperationApprovalDetailActivity extends LanvitiaBaseActivity {

    ImageView iv_profile_pic, iv_profile_image;
    TextView tv_name, tv_employee_id, tv_resignation_applied_date, tv_reason_for_resignation, tv_resignation_remarks, tv_last_working_date, tv_required_last_working_date;
    TextView tv_required_last_working_date_des;
    TextView tv_view_Asset_status;
    TextView tv_marketoff_reject_btn, tv_marketoff_approve_btn, tv_separation_approve_desc;
    TextView tv_yes, tv_no;
    TextView tv_approve_status_description, tv_approved_last_working_date;
    /**
     * Yes/no button pairs for the five final questions. setYesNoView repaints each pair from one
     * answer field, so the screen and the field always change together.
     */
    TextView tv_yes_final_asset_return, tv_no_final_asset_return, tv_yes_faf, tv_no_faf, tv_yes_notice, tv_no_notice, tv_yes_asset, tv_no_asset, tv_yes_salary, tv_no_salary;
    RecyclerView rv_upload;
    LinearLayout ll_marketoff_approve_button;
    /**
     * Row containers whose visibility showDetails and checkForRedirection switch from server flags
     * and the picked date.
     */
    LinearLayout ll_parent, ll_full_and_final, ll_approve_status_parent, ll_last_working_date, ll_select_reason_lwd, ll_final_asset_return,
            ll_final_faf_processed, notice_period_given, ll_final_asset_damaged, ll_final_salary_recovery, ll_profile, ll_take_photo, ll_attachment_one, ll_empty_upload_one, ll_onBehalf_yes_no_parent;
    TextView tv_spinner, tv_l2_approval_text;
    TextView tv_final_asset_return_header, tv_final_faf_processed_header, tv_notice_period_given_header, tv_final_asset_damaged_header, tv_final_salary_recovery_header;
    TextView tv_profile_title;

    /**
     * Stays null until the details response is parsed. The asset-status, date, reason and approval
     * listeners read it directly, so they assume that response has already arrived.
     */
    SeperationListResponse seperationListResponse;
    MyClaimUploadAdapter myClaimUploadAdapter;

    /**
     * One yyyy-MM-dd formatter with a fixed locale, used both to format the picked date and to
     * parse every server date (joining date, future limit, cycle bounds). A server string in
     * another layout throws ParseException, and the step that needed it is skipped.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * List position passed in by the caller under POSITION, or -1 if absent. It is handed back in
     * the result intent after a successful action, so the caller can update that row.
     */
    int parentPosition = -1;
    /**
     * Reused for every picked date. set(year, month, day) leaves the time of day from when it was
     * created, but sdf drops the time when formatting.
     */
    Calendar calender = Calendar.getInstance();

    /**
     * Reject reasons from the last details response. The reject dialog's selected index is looked
     * up in this list.
     */
    List<ListDialogResponse> rejectedReasonList = new ArrayList<>();

    /**
     * Full-and-final choice: -1 until tv_yes or tv_no is tapped, then 1 or 0. It is posted as
     * full_and_final_flag without any check, so -1 can be sent.
     */
    int fullAndFinalFlag = -1;
    /**
     * yyyy-MM-dd string posted as approved_last_working_date. It is filled either by the date
     * picker or from the admin-approved date when the screen is read-only, and isDateValid blocks
     * approval while it does not parse.
     */
    String approvedLastWorkingDate = "";
    DatePickerDialog datePickerDialog;
    int notification_flag = 0;
    /**
     * 1 lets the date picker go back to the joining date; any other value limits it to today
     * onward.
     */
    int lwdPastFlag = -1;
    /**
     * checkForRedirection does nothing unless this is 1.
     */
    int cycleGoingFlag = -1;
    String doj = "";
    String futuredate = "";
    String attendanceStartDate = "";
    String attendanceEndDate = "";
    /**
     * Chooses the exit path after an action or a back press: to the dashboard when opened from a
     * push, otherwise back to the caller with a result.
     */
    private boolean fromPush = false;

    /**
     * Set only by setPreviousReasonVisibleOrGone. While true, approvalListener refuses both
     * approve and reject until previousAttendanceCycleReasonId holds a chosen id.
     */
    private boolean isPreviousCycleReasonMandatory = false;
    private int previousAttendanceCycleReasonId = -1;
    /**
     * Unlike the other four questions, salary recovery is required according to this runtime flag
     * rather than its server flag. It turns true only after the user accepts the previous-cycle
     * alert while finalSalaryRecoveryFlag is 1.
     */
    boolean finalSalaryRecoveryVisibleFlag = false;

    /**
     * Server flags for the final questions. A value of 1 shows that question's row and makes its
     * answer required when the first-level approver approves.
     */
    int finalAssetReturnFlag = -1;
    int finalFafProcessedFlag = -1;
    int noticePeriodGivenFlag = -1;
    int finalAssetDamagedFlag = -1;
    int finalSalaryRecoveryFlag = -1;

    /**
     * Answers to the final questions: -1 unanswered, 1 yes, 0 no. All five are posted as they
     * stand, so hidden questions reach the server as -1.
     */
    int finalAssetReturnYesNoFlag = -1;
    int finalFafProcessedYesNoFlag = -1;
    int NoticePeriodGivenYesNoFlag = -1;
    int finalAssetDamagedYesNoFlag = -1;
    int finalSalaryRecoveryYesNoFlag = -1;

    /**
     * References returned by api/claim_attachments, one per uploaded image, posted as
     * final_asset_images. removeAttachmentView can replace this list object, and approvalListener
     * reads whichever list the field holds at that moment.
     */
    List<String> attachments = new ArrayList<>();
    TextView tv_post_arranging_photos_header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Only passes the layout to the base class; all view binding and the first request happen
        // in initViews.
        super.onCreate(savedInstanceState, R.layout.activity_seperation_off_approval);
    }

    @Override
    protected void initViews() {

        setHeaderCustomActionBar("Separation Approval");
        iv_profile_pic = (ImageView) findViewById(R.id.iv_profile_pic);
        ll_parent = findViewById(R.id.ll_parent);

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_employee_id = (TextView) findViewById(R.id.tv_employee_id);
        tv_resignation_applied_date = (TextView) findViewById(R.id.tv_resignation_applied_date);
        tv_reason_for_resignation = (TextView) findViewById(R.id.tv_reason_for_resignation);
        tv_resignation_remarks = (TextView) findViewById(R.id.tv_resignation_remarks);
        tv_last_working_date = (TextView) findViewById(R.id.tv_last_working_date);
        tv_required_last_working_date = (TextView) findViewById(R.id.tv_required_last_working_date);
        tv_required_last_working_date_des = (TextView) findViewById(R.id.tv_required_last_working_date_des);
        tv_approved_last_working_date = (TextView) findViewById(R.id.tv_approved_last_working_date);
        tv_view_Asset_status = (TextView) findViewById(R.id.tv_view_Asset_status);
        tv_separation_approve_desc = (TextView) findViewById(R.id.tv_separation_approve_desc);

        tv_marketoff_reject_btn = (TextView) findViewById(R.id.tv_marketoff_reject_btn);
        tv_marketoff_approve_btn = (TextView) findViewById(R.id.tv_marketoff_approve_btn);

        tv_yes = (TextView) findViewById(R.id.tv_yes);
        tv_no = (TextView) findViewById(R.id.tv_no);

        ll_full_and_final = (LinearLayout) findViewById(R.id.ll_full_and_final);
        ll_approve_status_parent = (LinearLayout) findViewById(R.id.ll_approve_status_parent);
        tv_approve_status_description = (TextView) findViewById(R.id.tv_approve_status_description);

        ll_last_working_date = (LinearLayout) findViewById(R.id.ll_last_working_date);

        tv_spinner = (TextView) findViewById(R.id.tv_spinner);
        ll_select_reason_lwd = (LinearLayout) findViewById(R.id.ll_select_reason_lwd);

        ll_final_asset_return = (LinearLayout) findViewById(R.id.ll_final_asset_return);
        ll_final_faf_processed = (LinearLayout) findViewById(R.id.ll_final_faf_processed);
        notice_period_given = (LinearLayout) findViewById(R.id.notice_period_given);
        ll_final_asset_damaged = (LinearLayout) findViewById(R.id.ll_final_asset_damaged);
        ll_final_salary_recovery = (LinearLayout) findViewById(R.id.ll_final_salary_recovery);

        tv_yes_final_asset_return = (TextView) findViewById(R.id.tv_yes_final);
        tv_no_final_asset_return = (TextView) findViewById(R.id.tv_no_final);
        tv_yes_faf = (TextView) findViewById(R.id.tv_yes_faf);
        tv_no_faf = (TextView) findViewById(R.id.tv_no_faf);
        tv_yes_notice = (TextView) findViewById(R.id.tv_yes_notice);
        tv_no_notice = (TextView) findViewById(R.id.tv_no_notice);
        tv_yes_asset = (TextView) findViewById(R.id.tv_yes_asset);
        tv_no_asset = (TextView) findViewById(R.id.tv_no_asset);
        tv_yes_salary = (TextView) findViewById(R.id.tv_yes_salary);
        tv_no_salary = (TextView) findViewById(R.id.tv_no_salary);

        tv_final_asset_return_header = (TextView) findViewById(R.id.tv_final_asset_return_header);
        tv_final_faf_processed_header = (TextView) findViewById(R.id.tv_final_faf_processed_header);
        tv_notice_period_given_header = (TextView) findViewById(R.id.tv_notice_period_given_header);
        tv_final_asset_damaged_header = (TextView) findViewById(R.id.tv_final_asset_damaged_header);
        tv_final_salary_recovery_header = (TextView) findViewById(R.id.tv_final_salary_recovery_header);

        ll_attachment_one = findViewById(R.id.ll_attachment_one);
        ll_empty_upload_one = findViewById(R.id.ll_empty_upload_one);
        tv_profile_title = (TextView) findViewById(R.id.tv_profile_title);
        rv_upload = (RecyclerView) findViewById(R.id.rv_upload);
        iv_profile_image = (ImageView) findViewById(R.id.iv_profile_image);
        tv_post_arranging_photos_header = (TextView) findViewById(R.id.tv_post_arranging_photos_header);
        ll_take_photo = findViewById(R.id.ll_take_photo);
        ll_onBehalf_yes_no_parent = findViewById(R.id.ll_onBehalf_yes_no_parent);
        ll_profile = (LinearLayout) findViewById(R.id.ll_profile);
        tv_l2_approval_text = (TextView) findViewById(R.id.tv_l2_approval_text);

        // Uploaded images scroll horizontally. The adapter is built over the same attachments list
        // that the upload handler appends to, which is why notifyDataSetChanged is enough after
        // each upload.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_upload.setLayoutManager(layoutManager);
        myClaimUploadAdapter = new MyClaimUploadAdapter(this, attachments, 0, true);
        rv_upload.setAdapter(myClaimUploadAdapter);

        // Same painting as setYesNoView with 1, done inline for the full-and-final pair; it
        // records 1 in fullAndFinalFlag.
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fullAndFinalFlag = 1;
                tv_yes.setBackgroundColor(getResources().getColor(R.color.color_blue));
                tv_yes.setTextColor(getResources().getColor(R.color.white));
                tv_no.setBackground(getResources().getDrawable(R.drawable.rectangle_without_corner_radius));
                tv_no.setTextColor(getResources().getColor(R.color.black));
            }
        });

        // Mirror of the yes handler: records 0 and paints the no button as selected.
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fullAndFinalFlag = 0;
                tv_yes.setBackground(getResources().getDrawable(R.drawable.rectangle_without_corner_radius));
                tv_yes.setTextColor(getResources().getColor(R.color.black));
                tv_no.setBackgroundColor(getResources().getColor(R.color.color_blue));
                tv_no.setTextColor(getResources().getColor(R.color.white));
            }
        });

        // Opens the asset dialog only when the server sent at least one asset entry; otherwise it
        // shows a short alert. showDetails hides this link when the asset status flag is 0.
        tv_view_Asset_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seperationListResponse.getAssetStatus().size() > 0) {
                    SeparationAssetStatusDialog separationAssetStatusDialog = new SeparationAssetStatusDialog(SeperationApprovalDetailActivity.this, seperationListResponse.getAssetStatus());
                    separationAssetStatusDialog.show();
                    separationAssetStatusDialog.setCancelable(true);
                } else {
                    commonHepAlert("Asset Status is empty");
                }
            }
        });

        // Opens the picker for the approved date. showDetails turns clicks off when the request is
        // not pending at the first manager level, and then shows the admin-approved date instead.
        tv_approved_last_working_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker();

            }
        });

        // Lets the user choose the previous-cycle reason again after the alert flow has shown the
        // reason row.
        tv_spinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showListReasonLwd();
            }
        });

        ll_marketoff_approve_button = findViewById(R.id.ll_marketoff_approve_button);
        // Both extras are read before the details request is sent, so the response and action
        // handlers can rely on them.
        fromPush = getIntent().getBooleanExtra("FROM_PUSH", false);
        parentPosition = getIntent().getIntExtra("POSITION", -1);

        String seperationId = getIntent().getStringExtra("SEPERATION_ID");
        // The id may be null if the extra is missing; it is put into the request as it stands.
        callSeperationDetails(seperationId);
        setYesNoOnClick();
    }

    /**
     * The endpoint depends only on whether ON_BEHALF_APPROVAL_PUSH is present, not on its value.
     * onSuccessResponse handles both endpoints in one case, so both must return the same response
     * shape.
     */
    public void callSeperationDetails(String seperation_id) {
        JSONObject postparams = new JSONObject();
        try {
            postparams.put("separation_id", seperation_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (getIntent().hasExtra("ON_BEHALF_APPROVAL_PUSH")) {
            callPostData("api/view_onbehalf_separation_approvals", postparams, true, false);
        } else {
            callPostData("api/view_separation_approvals", postparams, true, false);
        }
    }

    /**
     * Dispatches on the exact path string passed to callPostData or callPostUpload. A path not
     * listed here is ignored.
     */
    @Override
    public void onSuccessResponse(String URL, String result) {
        switch (URL) {
            case "api/view_separation_approvals":
            case "api/view_onbehalf_separation_approvals":
                // Copies the response flags and dates into fields first, so later clicks and date
                // checks read them without parsing again.
                seperationListResponse = new Gson().fromJson(NativeUtils.getJsonReader(result), SeperationListResponse.class);
                if (seperationListResponse != null) {
                    if (seperationListResponse.getStatus()) {
                        lwdPastFlag = seperationListResponse.getLwdPastFlag();
                        doj = seperationListResponse.getDoj();
                        futuredate = seperationListResponse.getFutureDateLimit();
                        cycleGoingFlag = seperationListResponse.getCycleGoingFlag();
                        attendanceStartDate = seperationListResponse.getAttendanceStartDate();
                        attendanceEndDate = seperationListResponse.getAttendanceEndDate();
                        finalAssetReturnFlag = seperationListResponse.getFinalAssetReturnFlag();
                        finalFafProcessedFlag = seperationListResponse.getFinalFafProcessedFlag();
                        noticePeriodGivenFlag = seperationListResponse.getNoticePeriodGivenFlag();
                        finalAssetDamagedFlag = seperationListResponse.getFinalAssetDamagedFlag();
                        finalSalaryRecoveryFlag = seperationListResponse.getFinalSalaryRecoveryFlag();
                        // Only ever hides the asset link; nothing here shows it again.
                        if (seperationListResponse.getAssetStatusFlag() == 0) {
                            tv_view_Asset_status.setVisibility(View.GONE);
                        }
                        // l2_approval_status 1 shows the server text above the details; any other
                        // value hides it.
                        if (seperationListResponse.getL2_approval_status() == 1) {
                            tv_l2_approval_text.setVisibility(View.VISIBLE);
                            tv_l2_approval_text.setText(seperationListResponse.getL2_approval_text());
                        } else {
                            tv_l2_approval_text.setVisibility(View.GONE);
                        }
                        // Clearing before addAll stops a repeated details response from
                        // duplicating the reject reasons.
                        rejectedReasonList.clear();
                        rejectedReasonList.addAll(seperationListResponse.getRejectReason());
                        showDetails(seperationListResponse);

                    } else {
                        // A false status or an unparsable body ends with the generic alert, and
                        // the details stay hidden.
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            // After a successful action, confirming the message leaves the screen. A push entry
            // restarts the dashboard; a normal entry sets the session update marker and returns
            // RESULT_OK with the original list position.
            case "api/separation_action":
                SuccessResult successResponseResult = new Gson().fromJson(NativeUtils.getJsonReader(result), SuccessResult.class);
                if (successResponseResult != null) {
                    if (successResponseResult.getStatus()) {
                        commonHepAlertCallBack(successResponseResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                if (fromPush) {
                                    Intent intent = new Intent(SeperationApprovalDetailActivity.this, DashboardActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    LanvitiaSessionManager.tlUpdateFlag = "R";
                                    Intent intent = new Intent();
                                    intent.putExtra("POSITION", parentPosition);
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

            // Each successful upload appends the returned reference to attachments and refreshes
            // the image strip. A failed upload only shows the generic alert.
            case "api/claim_attachments":
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(result), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        attachments.add(successResult.getAttachments());
                        if (myClaimUploadAdapter != null)
                            myClaimUploadAdapter.notifyDataSetChanged();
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
     * Failed requests leave the screen as it was.
     */
    @Override
    public void onFailureResponse(String URL, String errorbody) {
    }

    @Override
    public void onRequestPermissionsResult(boolean granted, int request_code) {
        // callIntentPicker passes this code to checkPermission. A denied permission does
        // nothing.
        if (request_code == INTENT_PERMISSION_UPLOAD && granted) {
            // The chosen image comes back through onActivityResult, where it is cropped before
            // upload.
            CropImage.startPickImageActivity(this);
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
     * Renders only the first entry of the response data; an empty list leaves the screen
     * unchanged. The whole body sits in one try block, so an exception on any line stops the
     * rendering there, and the views already set keep their values.
     */
    private void showDetails(SeperationListResponse seperationListResponse) {
        try {
            if (seperationListResponse.getResponse().getData().size() > 0) {
                String imageUrl = seperationListResponse.getResponse().getData().get(0).getApply_resignation_letter();
                ll_parent.setVisibility(View.VISIBLE);
                SeperationListResponse.Response.Datum data = seperationListResponse.getResponse().getData().get(0);

                // Manager level 1 with approval flag 0 is the only case that shows the
                // full-and-final choice, the photo upload and the yes/no questions. In every other
                // case the date is locked to the admin-approved date.
                if (data.getManagerLevel() == 1 && data.getApprovalFlag() == 0) {
                    ll_full_and_final.setVisibility(View.VISIBLE);
                    ll_take_photo.setVisibility(View.VISIBLE);
                    ll_onBehalf_yes_no_parent.setVisibility(View.VISIBLE);
                } else {
                    tv_approved_last_working_date.setClickable(false);
                    approvedLastWorkingDate = data.getAdminApprovedWorkingDate();
                    tv_approved_last_working_date.setText(approvedLastWorkingDate);
                }

                if (data.getManagerLevel() > 1) {
                    tv_approved_last_working_date.setClickable(false);
                    approvedLastWorkingDate = data.getAdminApprovedWorkingDate();
                    tv_approved_last_working_date.setText(approvedLastWorkingDate);
                }

                // Shows the four question rows from their server flags. The salary-recovery row is
                // not set here; checkForRedirection shows it after a date is picked.
                if (finalAssetReturnFlag == 1) {
                    ll_final_asset_return.setVisibility(View.VISIBLE);
                } else {
                    ll_final_asset_return.setVisibility(View.GONE);
                }
                if (finalFafProcessedFlag == 1) {
                    ll_final_faf_processed.setVisibility(View.VISIBLE);
                } else {
                    ll_final_faf_processed.setVisibility(View.GONE);
                }
                if (noticePeriodGivenFlag == 1) {
                    notice_period_given.setVisibility(View.VISIBLE);
                } else {
                    notice_period_given.setVisibility(View.GONE);
                }
                if (finalAssetDamagedFlag == 1) {
                    ll_final_asset_damaged.setVisibility(View.VISIBLE);
                } else {
                    ll_final_asset_damaged.setVisibility(View.GONE);
                }
                // The image upload section is hidden unless the server sends exactly 1 for final
                // asset images.
                if (seperationListResponse.getFinalAssetImages() != 1) {
                    ll_attachment_one.setVisibility(View.GONE);
                }
                tv_final_asset_return_header.setText(seperationListResponse.getFinalAssetReturnLabel());
                tv_final_faf_processed_header.setText(seperationListResponse.getFinalFafProcessedLabel());
                tv_notice_period_given_header.setText(seperationListResponse.getNoticePeriodGivenLabel());
                tv_final_asset_damaged_header.setText(seperationListResponse.getFinalAssetDamagedLabel());
                tv_final_salary_recovery_header.setText(seperationListResponse.getFinalSalaryRecoveryLabel());
                tv_reason_for_resignation.setText(data.getReason());
                tv_employee_id.setText(String.valueOf(data.getEmpId()));
                tv_resignation_applied_date.setText(data.getResignationAppliedDate());
                tv_reason_for_resignation.setText(data.getReason());
                tv_resignation_remarks.setText(data.getResignationRemarks());
                tv_last_working_date.setText(data.getLastWorkingDate());
                tv_post_arranging_photos_header.setText(seperationListResponse.getFinalAssetImagesLabel());
                // Separation type 1 shows the requested last working date. Other types hide both
                // the value and its label.
                if (data.getSeparationType() == 1) {
                    tv_required_last_working_date.setText(data.getRequiredLastWorkingDate());
                } else {
                    tv_required_last_working_date.setVisibility(View.GONE);
                    tv_required_last_working_date_des.setVisibility(View.GONE);
                }

                String name = data.getFirstName() + " " + data.getLastName();
                tv_name.setText(name);

                ImageUtils.loadImage(this, iv_profile_pic, data.getProfilePicture(), false, false);


                // The resignation letter section appears only when the server sent a non-empty
                // image URL; tapping the thumbnail opens it full size.
                if (!imageUrl.equals("")) {
                    ll_profile.setVisibility(View.VISIBLE);
                    tv_profile_title.setText(seperationListResponse.getApply_resignation_letter_title());
                    ImageUtils.loadImage(this, iv_profile_image, imageUrl, false, false);
                    iv_profile_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ImageUtils.popupImage(SeperationApprovalDetailActivity.this, imageUrl);
                        }
                    });
                }

                // For an active record: approval flag 0 shows the buttons, 1 shows a green
                // Approved banner, and 2 shows a red Rejected banner with the reason and hides the
                // date row. For an inactive record the buttons are hidden and a banner appears
                // only when separation type is 2. For example, inactive, flag 1, type 1 shows
                // neither buttons nor banner.
                if (data.getActiveFlag() == 1) {
                    if (data.getApprovalFlag() == 0) {
                        ll_marketoff_approve_button.setVisibility(View.VISIBLE);
                        tv_separation_approve_desc.setVisibility(View.GONE);
                    } else {
                        if (data.getApprovalFlag() == 1) {
                            ll_marketoff_approve_button.setVisibility(View.GONE);
                            tv_separation_approve_desc.setVisibility(View.VISIBLE);
                            tv_separation_approve_desc.setText("Separation Approved");
                            tv_separation_approve_desc.setTextColor(getResources().getColor(R.color.white));
                            tv_separation_approve_desc.setBackgroundColor(getResources().getColor(R.color.c31a248));
                        } else if (data.getApprovalFlag() == 2) {
                            ll_marketoff_approve_button.setVisibility(View.GONE);
                            tv_separation_approve_desc.setVisibility(View.VISIBLE);
                            tv_separation_approve_desc.setText("Separation Rejected");
                            tv_separation_approve_desc.setTextColor(getResources().getColor(R.color.white));
                            tv_separation_approve_desc.setBackgroundColor(getResources().getColor(R.color.cef5350));
                            ll_approve_status_parent.setVisibility(View.VISIBLE);
                            tv_approve_status_description.setText(data.getRejectreason());
                            ll_last_working_date.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ll_marketoff_approve_button.setVisibility(View.GONE);

                    if (data.getApprovalFlag() == 1 && data.getSeparationType() == 2) {
                        ll_marketoff_approve_button.setVisibility(View.GONE);
                        tv_separation_approve_desc.setVisibility(View.VISIBLE);
                        tv_separation_approve_desc.setText("Separation Approved");
                        tv_separation_approve_desc.setTextColor(getResources().getColor(R.color.white));
                        tv_separation_approve_desc.setBackgroundColor(getResources().getColor(R.color.c31a248));
                    } else if (data.getApprovalFlag() == 2 && data.getSeparationType() == 2) {
                        ll_marketoff_approve_button.setVisibility(View.GONE);
                        tv_separation_approve_desc.setVisibility(View.VISIBLE);
                        tv_separation_approve_desc.setText("Separation Rejected");
                        tv_separation_approve_desc.setTextColor(getResources().getColor(R.color.white));
                        tv_separation_approve_desc.setBackgroundColor(getResources().getColor(R.color.cef5350));
                        ll_approve_status_parent.setVisibility(View.VISIBLE);
                        tv_approve_status_description.setText(data.getRejectreason());
                        ll_last_working_date.setVisibility(View.GONE);
                    }
                }

                // Both buttons send the id of the rendered entry; only the approve flag differs.
                tv_marketoff_reject_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        approvalListener(data.getId(), false);
                    }
                });

                tv_marketoff_approve_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        approvalListener(data.getId(), true);
                    }
                });

                iv_profile_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageUtils.popupImage(SeperationApprovalDetailActivity.this, data.getProfilePicture());
                    }
                });
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Each tap stores 1 or 0 in that question's answer field and repaints the pair from it. The
     * tap does not depend on whether the row is visible.
     */
    private void setYesNoOnClick() {
        tv_yes_final_asset_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalAssetReturnYesNoFlag = 1;
                setYesNoView(tv_yes_final_asset_return, tv_no_final_asset_return, finalAssetReturnYesNoFlag);
            }
        });
        tv_no_final_asset_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalAssetReturnYesNoFlag = 0;
                setYesNoView(tv_yes_final_asset_return, tv_no_final_asset_return, finalAssetReturnYesNoFlag);
            }
        });
        tv_yes_faf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalFafProcessedYesNoFlag = 1;
                setYesNoView(tv_yes_faf, tv_no_faf, finalFafProcessedYesNoFlag);
            }
        });
        tv_no_faf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalFafProcessedYesNoFlag = 0;
                setYesNoView(tv_yes_faf, tv_no_faf, finalFafProcessedYesNoFlag);
            }
        });
        tv_yes_asset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalAssetDamagedYesNoFlag = 1;
                setYesNoView(tv_yes_asset, tv_no_asset, finalAssetDamagedYesNoFlag);
            }
        });
        tv_no_asset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalAssetDamagedYesNoFlag = 0;
                setYesNoView(tv_yes_asset, tv_no_asset, finalAssetDamagedYesNoFlag);
            }
        });
        tv_yes_salary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalSalaryRecoveryYesNoFlag = 1;
                setYesNoView(tv_yes_salary, tv_no_salary, finalSalaryRecoveryYesNoFlag);
            }
        });
        tv_no_salary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalSalaryRecoveryYesNoFlag = 0;
                setYesNoView(tv_yes_salary, tv_no_salary, finalSalaryRecoveryYesNoFlag);
            }
        });
        tv_yes_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NoticePeriodGivenYesNoFlag = 1;
                setYesNoView(tv_yes_notice, tv_no_notice, NoticePeriodGivenYesNoFlag);
            }
        });
        tv_no_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NoticePeriodGivenYesNoFlag = 0;
                setYesNoView(tv_yes_notice, tv_no_notice, NoticePeriodGivenYesNoFlag);
            }
        });
        // Tapping the empty upload tile starts the chain: permission check, image pick, crop, then
        // upload.
        ll_empty_upload_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callIntentPicker();
            }
        });
    }

    /**
     * onActivityResult treats results carrying this code as the image picker's result and sends
     * them on to cropping.
     */
    final static int REQUEST_CODE = 200;

    /**
     * Asks for the upload permission; onRequestPermissionsResult opens the picker only if it is
     * granted.
     */
    public void callIntentPicker() {
        checkPermission(INTENT_PERMISSION_UPLOAD, uploadPermission);
    }

    /**
     * Posts the cropped file's path under the part name attachment with no other parameters. The
     * reply is handled in the api/claim_attachments case of onSuccessResponse.
     */
    private void uploadFile(String source) {
        JSONObject params = new JSONObject();
        callPostUpload("api/claim_attachments", "attachment", source, params, true);
    }

    /**
     * Swaps in the given list and refreshes the adapter. approvalListener later posts whatever
     * list the field then holds.
     */
    public void removeAttachmentView(List<String> attachmentsList) {
        this.attachments = attachmentsList;
        if (myClaimUploadAdapter != null)
            myClaimUploadAdapter.notifyDataSetChanged();
    }

    /**
     * Runs in two stages. A picker result is cropped only when its MIME type contains image, for
     * both file and content URIs. A content URI with an unknown type is dropped without an alert,
     * while a file URI with an unknown type gets the unsupported alert. A crop result is uploaded
     * when its output file exists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Uri imageUri = CropImage.getPickImageResultUri(this, data);
                if (imageUri != null) {
                    if ("file".equalsIgnoreCase(imageUri.getScheme())) {
                        String mime = ImageUtils.getMimeType(SeperationApprovalDetailActivity.this, imageUri);
                        if (mime != null && mime.contains("image")) {
                            CropImage.activity(imageUri)
                                    .setGuidelines(CropImageView.Guidelines.ON)
                                    .setInitialCropWindowPaddingRatio(0f)
                                    .setMultiTouchEnabled(true)
                                    .start(this);
                        } else {
                            commonHepAlert(getString(R.string.file_not_support));
                        }
                    } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
                        String path = ImageUtils.getMimeType(SeperationApprovalDetailActivity.this, imageUri);
                        if (path != null) {
                            if (path.contains("image")) {
                                CropImage.activity(imageUri)
                                        .setGuidelines(CropImageView.Guidelines.ON)
                                        .setInitialCropWindowPaddingRatio(0f)
                                        .setMultiTouchEnabled(true)
                                        .start(this);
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
                // new File(URI) accepts only an absolute file: URI, so the crop output must be a
                // local file for this upload to go ahead.
                File f = new File(URI.create(result.getUri().toString()));
                if (f.exists()) {
                    uploadFile(f.getAbsolutePath());
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // A crop that ends with neither OK nor the error code, such as a cancel, does
                // nothing.
                commonHepAlert("Cropping failed: " + result.getError());
            }
        }
    }

    /**
     * Paints a yes/no pair from one answer: 1 highlights yes, 0 highlights no, and -1 resets both.
     * Any other value leaves both buttons unchanged.
     */
    private void setYesNoView(TextView tv_yes, TextView tv_no, int yes_no_flag) {
        if (yes_no_flag == 1) {
            tv_yes.setBackgroundColor(getResources().getColor(R.color.color_blue));
            tv_yes.setTextColor(getResources().getColor(R.color.white));
            tv_no.setBackground(getResources().getDrawable(R.drawable.rectangle_without_corner_radius));
            tv_no.setTextColor(getResources().getColor(R.color.black));
        } else if (yes_no_flag == 0) {
            tv_yes.setBackground(getResources().getDrawable(R.drawable.rectangle_without_corner_radius));
            tv_yes.setTextColor(getResources().getColor(R.color.black));
            tv_no.setBackgroundColor(getResources().getColor(R.color.color_blue));
            tv_no.setTextColor(getResources().getColor(R.color.white));
        } else if (yes_no_flag == -1) {
            tv_yes.setBackground(getResources().getDrawable(R.drawable.rectangle_without_corner_radius));
            tv_yes.setTextColor(getResources().getColor(R.color.black));
            tv_no.setBackground(getResources().getDrawable(R.drawable.rectangle_without_corner_radius));
            tv_no.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * The checks run in order and the first failure stops the action. The previous-cycle reason is
     * checked first and applies to reject as well. The five answer checks apply only when
     * approving as the first-level pending approver. For example, approving with
     * finalAssetReturnFlag 1 and its answer still -1 shows the label plus is required, and nothing
     * is posted.
     */
    public void approvalListener(Integer separationId, boolean isApproval) {
        JSONObject postParams = new JSONObject();
        try {
            boolean isFinalApprover = false;
            if (seperationListResponse.getResponse().getData().get(0).getManagerLevel() == 1 && seperationListResponse.getResponse().getData().get(0).getApprovalFlag() == 0) {
                isFinalApprover = true;
            }
            // A reason chosen earlier is sent with both approve and reject, because this block
            // runs before the approve/reject split.
            if (isPreviousCycleReasonMandatory && previousAttendanceCycleReasonId == -1) {
                commonHepAlert(getString(R.string.previous_attendance_cycle_reason_mandatory));
                return;
            } else if (isPreviousCycleReasonMandatory) {
                postParams.put("previous_attendance_cycle_reason_id", previousAttendanceCycleReasonId);
            }
            if (isApproval && isFinalApprover && finalAssetReturnFlag == 1 && finalAssetReturnYesNoFlag == -1) {
                commonHepAlert(seperationListResponse.getFinalAssetReturnLabel() + " " + getString(R.string.is_required));
            } else if (isApproval && isFinalApprover && finalFafProcessedFlag == 1 && finalFafProcessedYesNoFlag == -1) {
                commonHepAlert(seperationListResponse.getFinalFafProcessedLabel() + " " + getString(R.string.is_required));
            } else if (isApproval && isFinalApprover && noticePeriodGivenFlag == 1 && NoticePeriodGivenYesNoFlag == -1) {
                commonHepAlert(seperationListResponse.getNoticePeriodGivenLabel() + " " + getString(R.string.is_required));
            } else if (isApproval && isFinalApprover && finalAssetDamagedFlag == 1 && finalAssetDamagedYesNoFlag == -1) {
                commonHepAlert(seperationListResponse.getFinalAssetDamagedLabel() + " " + getString(R.string.is_required));
            } else if (isApproval && isFinalApprover && finalSalaryRecoveryVisibleFlag && finalSalaryRecoveryYesNoFlag == -1) {
                commonHepAlert(seperationListResponse.getFinalSalaryRecoveryLabel() + " " + getString(R.string.is_required));
            } else {
                // attachments is copied into a JSONArray so it can be posted as
                // final_asset_images.
                JSONArray array = new JSONArray();
                for (int i = 0; i < attachments.size(); i++) {
                    array.put(attachments.get(i));
                }
                postParams.put("separation_id", separationId);
                postParams.put("approved_last_working_date", approvedLastWorkingDate);
                postParams.put("full_and_final_flag", fullAndFinalFlag);
                // Approve posts 1 and reject posts 2, the same values showDetails reads back as
                // approved and rejected.
                postParams.put("approval_flag", isApproval ? 1 : 2);
                postParams.put("final_asset_return_flag", finalAssetReturnYesNoFlag);
                postParams.put("final_faf_processed_flag", finalFafProcessedYesNoFlag);
                postParams.put("notice_period_given_flag", NoticePeriodGivenYesNoFlag);
                postParams.put("final_asset_damaged_flag", finalAssetDamagedYesNoFlag);
                postParams.put("final_salary_recovery_flag", finalSalaryRecoveryYesNoFlag);
                postParams.put("final_asset_images", array);
                // Only approval needs a parsable approved date; a reject never calls isDateValid.
                if (isApproval) {
                    if (isDateValid())
                        callPostData("api/separation_action", postParams, true, false);
                } else {
                    // The post happens only from onSelect. The dialog callback adds the chosen
                    // reason's id to the already built postParams, then sends it.
                    new ListDialog(SeperationApprovalDetailActivity.this, getString(R.string.act_reg_remark_title), rejectedReasonList, new DialogCallBackClickListener() {
                        @Override
                        public void onSelect(DialogInterface dialog, int index) {
                            dialog.dismiss();
                            try {
                                postParams.put("reject_reason", rejectedReasonList.get(index).getId());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            callPostData("api/separation_action", postParams, true, false);
                        }
                    }).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The picker always opens on today's date, not on the last chosen one. Choosing a date stores
     * it as yyyy-MM-dd and then runs checkForRedirection to update the salary-recovery and reason
     * rows.
     */
    private void showDatePicker() {
        final Calendar c = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(SeperationApprovalDetailActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calender.set(year, monthOfYear, dayOfMonth);
                tv_approved_last_working_date.setText(sdf.format(calender.getTime()));
                approvedLastWorkingDate = sdf.format(calender.getTime());
                checkForRedirection();
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        setDateLimits(datePickerDialog);
        datePickerDialog.show();
    }

    /**
     * Both server dates are parsed before any limit is set, so if either fails to parse the picker
     * has no limits at all. The minimum is the joining date when lwdPastFlag is 1; otherwise it is
     * one second before now, so today is still the earliest day that can be chosen.
     */
    private void setDateLimits(DatePickerDialog datePickerDialog) {
        Date dateDOJ, dateFutureDate;
        try {
            dateDOJ = sdf.parse(doj);
            dateFutureDate = sdf.parse(futuredate);
            if (lwdPastFlag == 1) {
                datePickerDialog.getDatePicker().setMinDate(dateDOJ.getTime());
            } else {
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            }
            datePickerDialog.getDatePicker().setMaxDate(dateFutureDate.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only runs when cycleGoingFlag is 1. A date inside the current cycle, ends included, hides
     * salary recovery and the reason row. A date before today or after the cycle end asks the
     * previous-cycle question. Any other date, which is on or after today but before the cycle
     * start, just hides the reason row.
     */
    private void checkForRedirection() {
        Date cycleStartDate, cycleEndDate, lastWorkingDate, presentDate;
        try {
            cycleStartDate = sdf.parse(attendanceStartDate);
            cycleEndDate = sdf.parse(attendanceEndDate);
            lastWorkingDate = sdf.parse(approvedLastWorkingDate);
            // Formatting and parsing again drops the time of day, so every comparison below is by
            // calendar day: a date equal to today is neither before nor after it.
            presentDate = sdf.parse(sdf.format(Calendar.getInstance().getTime()));
            if (cycleGoingFlag == 1) {
                if ((lastWorkingDate.equals(cycleStartDate) || lastWorkingDate.after(cycleStartDate)) && (lastWorkingDate.equals(cycleEndDate) || lastWorkingDate.before(cycleEndDate))) {
                    ll_final_salary_recovery.setVisibility(View.GONE);
                    // Clears any salary answer given earlier, so a hidden question is not posted
                    // as answered.
                    finalSalaryRecoveryYesNoFlag = -1;
                    finalSalaryRecoveryVisibleFlag = false;
                    setYesNoView(tv_yes_salary, tv_no_salary, finalSalaryRecoveryYesNoFlag);
                    // With future_attendance_cycle_flag 0, attendance verification is offered only
                    // for a date before today. With 1 it is offered for any date except today. In
                    // both cases the reason row is hidden.
                    if (seperationListResponse.getFuture_attendance_cycle_flag() == 0) {
                        if (lastWorkingDate.before(presentDate)) {
                            setPreviousReasonVisibleOrGone(false);
                            if (seperationListResponse.getVerifyAttendanceCycleFlag() == 1) {
                                callMonthlyAttendanceActivity();
                            }
                        } else {
                            setPreviousReasonVisibleOrGone(false);
                        }
                    } else if (seperationListResponse.getFuture_attendance_cycle_flag() == 1) {
                        if (lastWorkingDate.before(presentDate) || lastWorkingDate.after(presentDate)) {
                            setPreviousReasonVisibleOrGone(false);
                            if (seperationListResponse.getVerifyAttendanceCycleFlag() == 1) {
                                callMonthlyAttendanceActivity();
                            }
                        } else {
                            setPreviousReasonVisibleOrGone(false);
                        }
                    }
                } else if (lastWorkingDate.before(presentDate) || lastWorkingDate.after(cycleEndDate)) {
                    // Choosing yes shows salary recovery when its server flag is 1, makes the
                    // reason mandatory and opens the reason list at once. Choosing no leaves the
                    // rows as they were.
                    NativeUtils.callNativeAlert(this, null, "", seperationListResponse.getPreviousAttendanceCycleAlretText(), true, getString(R.string.yes), getString(R.string.no), new NativeDialogClickListener() {
                        @Override
                        public void onPositive(DialogInterface dialog) {
                            if (finalSalaryRecoveryFlag == 1) {
                                ll_final_salary_recovery.setVisibility(View.VISIBLE);
                                finalSalaryRecoveryVisibleFlag = true;
                            } else {
                                ll_final_salary_recovery.setVisibility(View.GONE);
                                finalSalaryRecoveryYesNoFlag = -1;
                                finalSalaryRecoveryVisibleFlag = false;
                                setYesNoView(tv_yes_salary, tv_no_salary, finalSalaryRecoveryYesNoFlag);
                            }
                            setPreviousReasonVisibleOrGone(true);
                            showListReasonLwd();
                        }

                        @Override
                        public void onNegative(DialogInterface dialog) {

                        }
                    });
                } else {
                    setPreviousReasonVisibleOrGone(false);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }


    /**
     * Every call resets the chosen reason id to -1. Picking a new date therefore always requires
     * picking the reason again before approving or rejecting.
     */
    private void setPreviousReasonVisibleOrGone(boolean flag) {
        if (flag) {
            ll_select_reason_lwd.setVisibility(View.VISIBLE);
        } else {
            ll_select_reason_lwd.setVisibility(View.GONE);
        }
        isPreviousCycleReasonMandatory = flag;
        previousAttendanceCycleReasonId = -1;
    }

    /**
     * Uses the reason list from the details response; the selection sets both the shown name and
     * the id that approvalListener posts.
     */
    public void showListReasonLwd() {
        new ListDialog(SeperationApprovalDetailActivity.this, getString(R.string.select), seperationListResponse.getPreviousAttendanceCycleReason(), new DialogCallBackClickListener() {
            @Override
            public void onSelect(DialogInterface dialog, int index) {
                dialog.dismiss();
                tv_spinner.setText(seperationListResponse.getPreviousAttendanceCycleReason().get(index).getName());
                previousAttendanceCycleReasonId = seperationListResponse.getPreviousAttendanceCycleReason().get(index).getId();
            }
        }).show();
    }

    /**
     * Only a yes label is passed, so the only exit shown is opening MonthlyAttendanceActivity for
     * the response's team list, marked as coming from separation and starting at position 0.
     */
    private void callMonthlyAttendanceActivity() {

        NativeUtils.callNativeAlert(this, null, "", seperationListResponse.getCurrentAttendanceCycleAlretText(), true, getString(R.string.yes), "", new NativeDialogClickListener() {
            @Override
            public void onPositive(DialogInterface dialog) {
                Intent intent = new Intent(SeperationApprovalDetailActivity.this, MonthlyAttendanceActivity.class);
                // The team list must be Serializable for this cast; it travels in the intent as
                // employeelist.
                intent.putExtra("employeelist", (Serializable) seperationListResponse.getTeamLists());
                intent.putExtra("FROM_SEPARATION", "FROM_SEPARATION");
                intent.putExtra("POSITION", 0);
                startActivity(intent);
            }

            @Override
            public void onNegative(DialogInterface dialog) {

            }

        });

    }

    /**
     * Only checks that the text begins with a yyyy-MM-dd date that sdf accepts. It does not check
     * the picker limits, and it shows the mandatory alert when parsing fails.
     */
    private boolean isDateValid() {
        try {
            sdf.parse(approvedLastWorkingDate);

            return true;
        } catch (ParseException e) {
            commonHepAlert("Approved last working date is mandatory");
            return false;
        }
    }

    /**
     * A push entry has no screen of its own to go back to, so back opens the dashboard and closes
     * this screen. Otherwise back behaves as usual.
     */
    @Override
    public void onBackPressed() {
        if (fromPush) {
            startActivity(new Intent(this, DashboardActivity.class));
            finish();
        } else
            super.onBackPressed();
    }
}
