/*
 * Lets a team leader file a separation request for another employee. initViews reads the employee
 * passed in the intent, sets up the horizontal attachment list and posts the employee id to
 * "api/apply_onbehalf_separation_data". onSuccessResponse copies that reply's flags, dates and
 * reason list into fields, then attaches the click listeners and fills the form. Picking the
 * approved last working date runs checkForRedirection, which can reveal the salary recovery and
 * previous-cycle reason sections or offer a move to the monthly attendance screen. Camera captures
 * are cropped, uploaded and collected in attachments, and submit validates the form in a fixed
 * order before posting everything to "api/apply_onbehalf_separation".
 */
package com.lanvitia.peopledesk.teamleader.behalf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.cropper.CropImage;
import com.lanvitia.peopledesk.cropper.CropImageView;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.tl_activitys.BehalfApplySeparationResponse;
import com.lanvitia.peopledesk.models.tl_activitys.OnBehalfEmpListResponse;
import com.lanvitia.peopledesk.mytab.MyClaimUploadAdapter;
import com.lanvitia.peopledesk.teamleader.approval.seperation.SeparationAssetStatusDialog;
import com.lanvitia.peopledesk.teamleader.teams.MonthlyAttendanceActivity;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;
import de.hdodenhof.circleimageview.CircleImageView;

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
 * Click listeners are attached only after a successful data reply, so before that reply every
 * button on the form does nothing.
 */
public class BehalfApplySeparationActivity extends LanvitiaBaseActivity {
    LinearLayout ll_select_reason_lwd;
    TextView tv_name, tv_employee_id, tv_last_working_date, tv_approved_last_working_date, et_remarks, tv_yes, tv_no,
            tv_view_Asset_status, tv_submit, tv_asset_spinner,tv_spinner;
    LinearLayout ll_final_asset_return, ll_final_faf_processed, notice_period_given, ll_final_asset_damaged, ll_final_salary_recovery;
    TextView tv_final_salary_recovery_header, tv_final_asset_damaged_header, tv_notice_period_given_header, tv_final_faf_processed_header,
            tv_final_asset_return_header, tv_no_final_asset_return, tv_yes_final_asset_return, tv_yes_faf, tv_no_faf, tv_yes_notice, tv_no_notice, tv_yes_asset, tv_no_asset, tv_yes_salary, tv_no_salary;
    /**
     * Holds the last successful data reply. The listeners and checkForRedirection read labels,
     * lists and flags from it without a null check, so they rely on the data call having succeeded
     * first.
     */
    BehalfApplySeparationResponse behalfApplySeparationResponse;
    CardView cv_parent;
    CircleImageView iv_profile_pic;
    OnBehalfEmpListResponse.EmployeeList empDetails;
    DatePickerDialog datePickerDialog;
    MyClaimUploadAdapter myClaimUploadAdapter;
    RecyclerView rv_upload;
    LinearLayout ll_attachment_one, ll_empty_upload_one;
    TextView tv_post_arranging_photos_header;
    /**
     * Stays the same list object for the screen's life and is refilled in place. selectedPosition
     * is an index into it, and validateFields reads the reason id from that index.
     */
    final List<ListDialogResponse> reasonList = new ArrayList<>();
    SimpleDateFormat df = new SimpleDateFormat("dd / MM / yyyy");
    /**
     * Both the server dates and the date picked in the dialog go through this one pattern. That
     * keeps the Date comparisons in checkForRedirection at whole-day precision, because a parsed
     * yyyy-MM-dd string always lands at midnight.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Reused by every date pick. set(year, month, day) keeps the time of day from when the
     * instance was created, but only the date part is ever formatted, so that leftover time has no
     * effect.
     */
    Calendar calender = Calendar.getInstance();

    //Flags
    int fullAndFinalFlag = -1;
    /**
     * approvedLastWorkingDate stays empty until a date is picked, and validateFields treats empty
     * as not chosen. last_working_date comes from the server, is only displayed and is sent back
     * unchanged.
     */
    String  approvedLastWorkingDate = "", last_working_date = "";
    int selectedPosition = -1; // field which is selected by spinner
    /**
     * True only after the alert's positive path has shown the salary recovery section.
     * validateFields checks this flag, not finalSalaryRecoveryFlag, to decide whether a salary
     * recovery answer is required.
     */
    boolean finalSalaryRecoveryVisibleFlag = false;
    /**
     * lwdPastFlag decides the earliest date the picker allows. checkForRedirection does nothing at
     * all unless cycleGoingFlag is 1.
     */
    int lwdPastFlag = -1, cycleGoingFlag = -1;
    /**
     * Server dates in yyyy-MM-dd form that are parsed with sdf. doj and futuredate bound the date
     * picker, and the attendance dates bound the current cycle.
     */
    String doj = "", futuredate = "",
            attendanceStartDate = "", attendanceEndDate = "";
    /**
     * Each plain *Flag value comes from the server, and a value of 1 shows the matching section.
     * Each *YesNoFlag holds the user's answer as -1, 0 or 1 and is posted as it stands, so a
     * hidden, unanswered section is sent as -1.
     */
    int finalAssetReturnFlag = -1, finalFafProcessedFlag = -1,
            noticePeriodGivenFlag = -1, finalAssetDamagedFlag = -1,
            finalSalaryRecoveryFlag = -1, finalAssetReturnYesNoFlag = -1,
            finalFafProcessedYesNoFlag = -1, NoticePeriodGivenYesNoFlag = -1,
            finalAssetDamagedYesNoFlag = -1, finalSalaryRecoveryYesNoFlag = -1;
    /**
     * Holds the paths returned by the attachment upload endpoint. The same list is given to the
     * upload adapter, and its contents are sent as final_asset_images.
     */
    List<String> attachments = new ArrayList<>();
    // previous attendance cycle program feature
    private boolean isPreviousCycleReasonMandatory = false;
    private int previousAttendanceCycleReasonId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passes the layout id to the base class's two-argument onCreate instead of calling
        // setContentView here.
        super.onCreate(savedInstanceState, R.layout.behalf_apply_seperation);
    }

    @Override
    public void onSuccessResponse(final String apiUrl, String strResponse) {
        switch (apiUrl) {
            case "api/apply_onbehalf_separation_data":
                // The raw reply is parsed through NativeUtils.getJsonReader and then bound to the
                // response model with Gson.
                BehalfApplySeparationResponse Response = new Gson().fromJson(NativeUtils.getJsonReader(strResponse), BehalfApplySeparationResponse.class);
                behalfApplySeparationResponse = Response;
                if (behalfApplySeparationResponse != null) {
                    // Only a status of 1 fills the form. A null reply or any other status calls
                    // successNoAlert, and the card stays hidden, so nothing on the form can be
                    // used.
                    if (behalfApplySeparationResponse.getStatus() == 1) {
                        finalAssetReturnFlag = behalfApplySeparationResponse.getFinalAssetReturnFlag();
                        finalFafProcessedFlag = behalfApplySeparationResponse.getFinalFafProcessedFlag();
                        noticePeriodGivenFlag = behalfApplySeparationResponse.getNoticePeriodGivenFlag();
                        finalAssetDamagedFlag = behalfApplySeparationResponse.getFinalAssetDamagedFlag();
                        finalSalaryRecoveryFlag = behalfApplySeparationResponse.getFinalSalaryRecoveryFlag();
                        cycleGoingFlag = behalfApplySeparationResponse.getCycleGoingFlag();
                        attendanceStartDate = behalfApplySeparationResponse.getAttendanceStartDate();
                        attendanceEndDate = behalfApplySeparationResponse.getAttendanceEndDate();
                        lwdPastFlag = behalfApplySeparationResponse.getLwdPastFlag();
                        doj = behalfApplySeparationResponse.getDoj();
                        // futuredate becomes the picker's maximum date in setDateLimits.
                        futuredate = behalfApplySeparationResponse.getFutureDateLimit();

                        cv_parent.setVisibility(View.VISIBLE);
                        // Clearing before addAll stops a repeated reply from doubling the reasons,
                        // which would leave selectedPosition pointing at a stale entry.
                        this.reasonList.clear();
                        this.reasonList.addAll(behalfApplySeparationResponse.getReasonResult());
                        last_working_date = behalfApplySeparationResponse.getLastWorkingDate();
                        // Listeners are wired before setData runs. Because both happen only here,
                        // a screen whose data call fails never gets working buttons.
                        onClick();
                        setData();
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;

            case "api/apply_onbehalf_separation":
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(strResponse), SuccessResult.class);
                if (successResult != null) {
                    // This reply's status is a boolean, unlike the integer status of the data
                    // reply above.
                    if (successResult.getStatus()) {
                        // Only the dialog's positive button ends the screen, returning RESULT_OK
                        // with an empty intent. The negative button leaves the form open.
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                Intent a = new Intent();
                                setResult(RESULT_OK, a);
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
                SuccessResult attachResult = new Gson().fromJson(NativeUtils.getJsonReader(strResponse), SuccessResult.class);
                if (attachResult != null) {
                    if (attachResult.getStatus()) {
                        // Each successful upload appends exactly one returned path, and the
                        // adapter is refreshed so the new thumbnail appears.
                        attachments.add(attachResult.getAttachments());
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
    public void onFailureResponse(String apiUrl, String statusMessage) {

    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.on_behalf_seperation));
        // get employee details
        empDetails = (OnBehalfEmpListResponse.EmployeeList) getIntent().getSerializableExtra("EMP_DETAILS");

        // Views must be bound first, because the RecyclerView setup below uses rv_upload.
        initiateViews();

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rv_upload.setLayoutManager(layoutManager);
        // The adapter is built on the same attachments list that upload replies append to, so
        // notifyDataSetChanged is enough to show a new item.
        myClaimUploadAdapter = new MyClaimUploadAdapter(this, attachments, 0, true);
        rv_upload.setAdapter(myClaimUploadAdapter);

        // The data request is sent last, once every view exists, because its reply handler writes
        // straight into those views.
        callEmployeeDetails();
    }

    private void initiateViews() {
        tv_employee_id = findViewById(R.id.tv_employee_id);
        tv_last_working_date = findViewById(R.id.tv_last_working_date);
        tv_approved_last_working_date = findViewById(R.id.tv_approved_last_working_date);
        tv_asset_spinner = findViewById(R.id.tv_asset_spinner);
        et_remarks = findViewById(R.id.et_remarks);
        tv_yes = findViewById(R.id.tv_yes);
        tv_no = findViewById(R.id.tv_no);
        tv_view_Asset_status = findViewById(R.id.tv_view_Asset_status);
        tv_submit = findViewById(R.id.tv_submit);
        cv_parent = findViewById(R.id.cv_parent);
        tv_name = findViewById(R.id.tv_name);
        iv_profile_pic = findViewById(R.id.iv_profile_pic);
        ll_select_reason_lwd = findViewById(R.id.ll_select_reason_lwd);
        tv_spinner = findViewById(R.id.tv_spinner);

        // toggle visibility
        ll_final_asset_return = findViewById(R.id.ll_final_asset_return);
        ll_final_faf_processed = findViewById(R.id.ll_final_faf_processed);
        notice_period_given = findViewById(R.id.notice_period_given);
        ll_final_asset_damaged = findViewById(R.id.ll_final_asset_damaged);
        ll_final_salary_recovery = findViewById(R.id.ll_final_salary_recovery);

        //yes no
        tv_yes_final_asset_return = findViewById(R.id.tv_yes_final);
        tv_no_final_asset_return = findViewById(R.id.tv_no_final);

        tv_yes_faf = findViewById(R.id.tv_yes_faf);
        tv_no_faf = findViewById(R.id.tv_no_faf);

        tv_yes_notice = findViewById(R.id.tv_yes_notice);
        tv_no_notice = findViewById(R.id.tv_no_notice);

        tv_yes_asset = findViewById(R.id.tv_yes_asset);
        tv_no_asset = findViewById(R.id.tv_no_asset);

        tv_yes_salary = findViewById(R.id.tv_yes_salary);
        tv_no_salary = findViewById(R.id.tv_no_salary);

        ll_attachment_one = findViewById(R.id.ll_attachment_one);
        ll_empty_upload_one = findViewById(R.id.ll_empty_upload_one);
        //header
        tv_final_asset_return_header = findViewById(R.id.tv_final_asset_return_header);
        tv_final_faf_processed_header = findViewById(R.id.tv_final_faf_processed_header);
        tv_notice_period_given_header = findViewById(R.id.tv_notice_period_given_header);
        tv_final_asset_damaged_header = findViewById(R.id.tv_final_asset_damaged_header);
        tv_final_salary_recovery_header = findViewById(R.id.tv_final_salary_recovery_header);
        tv_post_arranging_photos_header = findViewById(R.id.tv_post_arranging_photos_header);
        //attachment
        rv_upload = findViewById(R.id.rv_upload);
    }

    /**
     * Attaches listeners for the full-and-final pair, the asset status link, the reason chooser,
     * the date field and submit, then hands off to setYesNoOnClick for the remaining yes/no pairs
     * and the upload tile.
     */
    private void onClick() {
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fullAndFinalFlag = 1;
                setYesNoView(tv_yes, tv_no, fullAndFinalFlag);
            }
        });

        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fullAndFinalFlag = 0;
                setYesNoView(tv_yes, tv_no, fullAndFinalFlag);
            }
        });

        tv_view_Asset_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the asset status dialog only when the reply's asset list has items. An
                // empty list shows an alert instead.
                if (behalfApplySeparationResponse.getAssetStatus().size() > 0) {
                    SeparationAssetStatusDialog separationAssetStatusDialog = new SeparationAssetStatusDialog(BehalfApplySeparationActivity.this,
                            behalfApplySeparationResponse.getAssetStatus());
                    separationAssetStatusDialog.show();
                    separationAssetStatusDialog.setCancelable(true);
                } else {
                    commonHepAlert("Asset Status is empty");
                }
            }
        });
        tv_asset_spinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // which is an index into reasonList. It is kept in selectedPosition, and that
                // entry's name is shown on the chooser.
                new ListDialog(BehalfApplySeparationActivity.this, getString(R.string.select), reasonList, new DialogCallBackClickListener() {
                    @Override
                    public void onSelect(DialogInterface dialog, int which) {
                        selectedPosition = which;
                        tv_asset_spinner.setText(reasonList.get(which).getName());
                        dialog.cancel();
                    }
                }).show();
            }
        });
        tv_approved_last_working_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each pick goes through showDatePicker, so the date limits and the redirection
                // checks run again every time.
                showDatePicker();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateFields();
            }
        });
        setYesNoOnClick();
    }

    /**
     * Replaces the attachments field with the given list, so later submits send it and later
     * uploads append to it, and then refreshes the adapter.
     */
    public void removeAttachmentView(List<String> attachments){
        this.attachments = attachments;
        if(myClaimUploadAdapter != null){
            myClaimUploadAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Every pair works the same way: yes stores 1 and no stores 0 in that section's *YesNoFlag,
     * then setYesNoView recolours the two buttons. The empty upload tile starts the camera
     * permission flow.
     */
    private void setYesNoOnClick() {
        tv_yes_final_asset_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalAssetReturnYesNoFlag = 1;
                setYesNoView(tv_yes_final_asset_return, tv_no_final_asset_return, finalAssetReturnYesNoFlag);
            }
        });
        tv_no_final_asset_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalAssetReturnYesNoFlag = 0;
                setYesNoView(tv_yes_final_asset_return, tv_no_final_asset_return, finalAssetReturnYesNoFlag);
            }
        });

        tv_yes_faf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalFafProcessedYesNoFlag = 1;
                setYesNoView(tv_yes_faf, tv_no_faf, finalFafProcessedYesNoFlag);
            }
        });
        tv_no_faf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalFafProcessedYesNoFlag = 0;
                setYesNoView(tv_yes_faf, tv_no_faf, finalFafProcessedYesNoFlag);
            }
        });

        tv_yes_asset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalAssetDamagedYesNoFlag = 1;
                setYesNoView(tv_yes_asset, tv_no_asset, finalAssetDamagedYesNoFlag);
            }
        });

        tv_no_asset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalAssetDamagedYesNoFlag = 0;
                setYesNoView(tv_yes_asset, tv_no_asset, finalAssetDamagedYesNoFlag);
            }
        });

        tv_yes_salary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalSalaryRecoveryYesNoFlag = 1;
                setYesNoView(tv_yes_salary, tv_no_salary, finalSalaryRecoveryYesNoFlag);
            }
        });
        tv_no_salary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalSalaryRecoveryYesNoFlag = 0;
                setYesNoView(tv_yes_salary, tv_no_salary, finalSalaryRecoveryYesNoFlag);
            }
        });

        tv_yes_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoticePeriodGivenYesNoFlag = 1;
                setYesNoView(tv_yes_notice, tv_no_notice, NoticePeriodGivenYesNoFlag);
            }
        });

        tv_no_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoticePeriodGivenYesNoFlag = 0;
                setYesNoView(tv_yes_notice, tv_no_notice, NoticePeriodGivenYesNoFlag);
            }
        });

        // click to upload image
        ll_empty_upload_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callIntentPicker();
            }
        });
    }

    /**
     * Paints a yes/no pair from flag. With 1 the first view turns blue with white text and the
     * second gets the outlined drawable with black text; 0 swaps the two looks. Any other value,
     * such as the initial -1, leaves both views as they are.
     */
    private void setYesNoView(TextView btnSelected, TextView btnDeSelected, int flag) {
        if (flag == 1) {
            btnSelected.setBackgroundColor(getResources().getColor(R.color.color_blue));
            btnSelected.setTextColor(getResources().getColor(R.color.white));
            btnDeSelected.setBackground(getResources().getDrawable(R.drawable.rectangle_without_corner_radius));
            btnDeSelected.setTextColor(getResources().getColor(R.color.black));
        } else if (flag == 0) {
            btnSelected.setBackground(getResources().getDrawable(R.drawable.rectangle_without_corner_radius));
            btnSelected.setTextColor(getResources().getColor(R.color.black));
            btnDeSelected.setBackgroundColor(getResources().getColor(R.color.color_blue));
            btnDeSelected.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Fills the header from empDetails and section titles from the reply, repaints every yes/no
     * pair, and shows or hides sections from the server flags. Salary recovery is not touched
     * here, because checkForRedirection controls it.
     */
    private void setData() {
        // all text headers
        tv_employee_id.setText(empDetails.getEmployeeId());
        tv_last_working_date.setText(last_working_date);
        tv_name.setText(empDetails.getEmployeeName());
        tv_final_asset_return_header.setText(behalfApplySeparationResponse.getFinalAssetReturnLabel());
        tv_final_faf_processed_header.setText(behalfApplySeparationResponse.getFinalFafProcessedLabel());
        tv_notice_period_given_header.setText(behalfApplySeparationResponse.getNoticePeriodGivenLabel());
        tv_final_asset_damaged_header.setText(behalfApplySeparationResponse.getFinalAssetDamagedLabel());
        tv_final_salary_recovery_header.setText(behalfApplySeparationResponse.getFinalSalaryRecoveryLabel());
        tv_post_arranging_photos_header.setText(behalfApplySeparationResponse.getFinalAssetImagesLabel());
        // An empty picture string shows the bundled placeholder. Otherwise ImageUtils loads the
        // picture from the given path.
        if (empDetails.getProfilePicture().equals("")) {
            iv_profile_pic.setImageResource(R.drawable.profile_dummy);
        } else {
            ImageUtils.loadImage(this, iv_profile_pic, empDetails.getProfilePicture(), false, false);
        }

        // On the first load every flag is -1, so these calls leave the layout's default look in
        // place.
        setYesNoView(tv_yes, tv_no, fullAndFinalFlag);
        setYesNoView(tv_yes_final_asset_return, tv_no_final_asset_return, finalAssetReturnYesNoFlag);
        setYesNoView(tv_yes_faf, tv_no_faf, finalFafProcessedYesNoFlag);
        setYesNoView(tv_yes_notice, tv_no_notice, NoticePeriodGivenYesNoFlag);
        setYesNoView(tv_yes_asset, tv_no_asset, finalAssetDamagedYesNoFlag);
        setYesNoView(tv_yes_salary, tv_no_salary, finalSalaryRecoveryYesNoFlag);

        //gone asset status flag
        if (behalfApplySeparationResponse.getAssetStatusFlag() == 0) {
            tv_view_Asset_status.setVisibility(View.GONE);
        }

        //gone attachment
        if (behalfApplySeparationResponse.getFinalAssetImages() != 1) {
            ll_attachment_one.setVisibility(View.GONE);
        }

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

        tv_submit.setVisibility(View.VISIBLE);

        iv_profile_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enlarged popup opens only when a picture path exists, so tapping the
                // placeholder does nothing.
                if (!empDetails.getProfilePicture().equals(""))
                    ImageUtils.popupImage(BehalfApplySeparationActivity.this, empDetails.getProfilePicture());
            }
        });
    }

    /**
     * Runs the checks in a fixed order and stops at the first one that fails, showing one alert.
     * For example, with a reason and a date chosen but blank remarks, only "'Remarks' is
     * mandatory" appears, even if later answers are also missing.
     */
    public void validateFields() {
        if (selectedPosition < 0) {
            commonHepAlert("'Reason' is mandatory");
        } else if (approvedLastWorkingDate.equals("")) {
            commonHepAlert("'Approved last working date' is mandatory ");
        } else if (NativeUtils.isEmptyText(et_remarks.getText().toString())) {
            commonHepAlert("'Remarks' is mandatory");
        } else if (fullAndFinalFlag == -1) {
            commonHepAlert(getString(R.string.please_select_full_and_final));
        } else if (finalAssetReturnFlag == 1 && finalAssetReturnYesNoFlag == -1) {
            commonHepAlert(behalfApplySeparationResponse.getFinalAssetReturnLabel() + " " + getString(R.string.is_required));
        } else if (finalFafProcessedFlag == 1 && finalFafProcessedYesNoFlag == -1) {
            commonHepAlert(behalfApplySeparationResponse.getFinalFafProcessedLabel() + " " + getString(R.string.is_required));
        } else if (noticePeriodGivenFlag == 1 && NoticePeriodGivenYesNoFlag == -1) {
            commonHepAlert(behalfApplySeparationResponse.getNoticePeriodGivenLabel() + " " + getString(R.string.is_required));
        } else if (finalAssetDamagedFlag == 1 && finalAssetDamagedYesNoFlag == -1) {
            commonHepAlert(behalfApplySeparationResponse.getFinalAssetDamagedLabel() + " " + getString(R.string.is_required));
        } else if (finalSalaryRecoveryVisibleFlag && finalSalaryRecoveryYesNoFlag == -1) {
            commonHepAlert(behalfApplySeparationResponse.getFinalSalaryRecoveryLabel() + " " + getString(R.string.is_required));
        } else {
            // found all validations okay
            JSONObject jsonObject = new JSONObject();
            try {
                // This check sits inside the try block after all the others. The return leaves the
                // method before the post is sent.
                if (isPreviousCycleReasonMandatory) {
                    if (previousAttendanceCycleReasonId == -1) {
                        commonHepAlert(getString(R.string.previous_attendance_cycle_reason_mandatory));
                        return;
                    }
                    jsonObject.put("previous_attendance_cycle_reason_id", previousAttendanceCycleReasonId);
                }

                // Copies every collected path in order. With no uploads, an empty array is sent.
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < attachments.size(); i++) {
                    jsonArray.put(attachments.get(i));
                }
                jsonObject.put("full_and_final_flag", fullAndFinalFlag);
                // The raw -1/0/1 answers are sent for every section, whether or not it was shown.
                jsonObject.put("final_asset_return_flag", finalAssetReturnYesNoFlag);
                jsonObject.put("final_faf_processed_flag", finalFafProcessedYesNoFlag);
                jsonObject.put("notice_period_given_flag", NoticePeriodGivenYesNoFlag);
                jsonObject.put("final_asset_damaged_flag", finalAssetDamagedYesNoFlag);
                jsonObject.put("final_salary_recovery_flag", finalSalaryRecoveryYesNoFlag);
                jsonObject.put("final_asset_images", jsonArray);
                jsonObject.put("emp_id", empDetails.getId());
                jsonObject.put("last_working_date", last_working_date);
                jsonObject.put("approval_last_working_date", approvedLastWorkingDate);
                // selectedPosition is at least 0 here, because the first check rejected -1.
                jsonObject.put("reason_id", reasonList.get(selectedPosition).getId());
                jsonObject.put("resignation_remarks", et_remarks.getText().toString());
                jsonObject.put("on_behalf_flag", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callPostData("api/apply_onbehalf_separation", jsonObject, true, false);
        }
    }

    /**
     * Posts only the employee's id. The reply is handled in the
     * "api/apply_onbehalf_separation_data" case of onSuccessResponse.
     */
    private void callEmployeeDetails() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emp_id", empDetails.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/apply_onbehalf_separation_data", jsonObject, true, false);
    }

    /**
     * The dialog opens on today's date, whatever date was picked before.
     */
    private void showDatePicker() {
        Calendar mcurrentDate = Calendar.getInstance();
        int year = mcurrentDate.get(Calendar.YEAR);
        int month = mcurrentDate.get(Calendar.MONTH);
        int day = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                // The same yyyy-MM-dd string goes to both the visible field and
                // approvedLastWorkingDate, so what the user sees is exactly what gets submitted.
                calender.set(selectedyear, selectedmonth, selectedday);
                tv_approved_last_working_date.setText(sdf.format(calender.getTime()));
                approvedLastWorkingDate = sdf.format(calender.getTime());
                // The cycle rules are checked again after every pick, so an earlier previous-cycle
                // reason is cleared whenever the pick changes.
                checkForRedirection();
            }
        }, year, month, day);
        // Limits must be set before show() so the first view is already bounded.
        setDateLimits(datePickerDialog);
        datePickerDialog.show();
    }

    /**
     * Both server dates are parsed before any limit is applied. If either fails to parse, the
     * ParseException skips both limits and the picker stays unbounded.
     */
    private void setDateLimits(DatePickerDialog dialog) {
        try {
            Date joingDate = sdf.parse(doj);
            Date rlsDate = sdf.parse(futuredate);
            // past dates back to the joining date are allowed only when lwdPastFlag is set
            if (lwdPastFlag == 1) {
                // When lwdPastFlag is 1, any day back to the joining date can be picked. Otherwise
                // the minimum is one second before now, which blocks earlier days.
                dialog.getDatePicker().setMinDate(joingDate.getTime());
            } else {
                dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            }
            // The latest selectable day is the server's future date limit.
            dialog.getDatePicker().setMaxDate(rlsDate.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Classifies the picked date against the current attendance cycle [start, end] and today, but
     * only when cycleGoingFlag is 1. A pick inside the cycle hides salary recovery and the
     * previous-cycle reason. A pick outside it may ask for confirmation before showing them.
     */
    private void checkForRedirection() {
        try {
            Date attendanceStartDate_date = sdf.parse(attendanceStartDate);
            Date attendanceEndDate_date = sdf.parse(attendanceEndDate);
            Date lwd_date = sdf.parse(approvedLastWorkingDate);
            // Formatting then parsing cuts the current time down to today's midnight. A picked
            // date equal to today is therefore neither before nor after currentDate.
            Date currentDate = sdf.parse(sdf.format(Calendar.getInstance().getTime()));

            // With any other cycleGoingFlag value, nothing here runs, and both optional sections
            // keep whatever state they had.
            if (cycleGoingFlag == 1) {
                // An inclusive range check: a pick equal to either the start or the end of the
                // cycle counts as inside.
                if ((lwd_date.equals(attendanceStartDate_date) || lwd_date.after(attendanceStartDate_date)) &&
                        (lwd_date.equals(attendanceEndDate_date) || lwd_date.before(attendanceEndDate_date))) {

                    // Hiding the section also clears its answer and visibility flag, so
                    // validateFields stops requiring it and -1 is posted.
                    ll_final_salary_recovery.setVisibility(View.GONE);
                    finalSalaryRecoveryYesNoFlag = -1;
                    finalSalaryRecoveryVisibleFlag = false;

                    // With future flag 0, only a day before today can offer the attendance
                    // redirect, and only when the server's verify flag is 1. In every branch the
                    // previous-cycle reason is hidden and its id reset.
                    if (behalfApplySeparationResponse.getFuture_attendance_cycle_flag() == 0) {
                        // lwd past
                        if (lwd_date.before(currentDate)) {
                            setPreviousReasonVisibleOrGone(false);
                            if (behalfApplySeparationResponse.getVerifyAttendanceCycleFlag() == 1) {
                                callMonthlyAttendanceActivity();
                            }
                        } else {
                            // show generic
                            setPreviousReasonVisibleOrGone(false);
                        }

                    } else if (behalfApplySeparationResponse.
                            getFuture_attendance_cycle_flag() == 1) {
                        // lwd other than today
                        if (lwd_date.before(currentDate) || lwd_date.after(currentDate)) {
                            setPreviousReasonVisibleOrGone(false);
                            if (behalfApplySeparationResponse.getVerifyAttendanceCycleFlag() == 1) {
                                callMonthlyAttendanceActivity();
                            }
                        } else {
                            // show generic
                            setPreviousReasonVisibleOrGone(false);
                        }
                    }
                } else {

                    // Asks for confirmation when the pick is after the cycle end, or before the
                    // cycle start and also before today. A pick before the start but today or
                    // later falls to the else branch, which hides the reason section.
                    if (((lwd_date.before(attendanceStartDate_date)) && (lwd_date.before(currentDate))) ||
                            lwd_date.after(attendanceEndDate_date)) {
                        NativeUtils.callNativeAlert(BehalfApplySeparationActivity.this, null, "",
                                behalfApplySeparationResponse.getPreviousAttendanceCycleAlretText(),
                                true, getString(R.string.yes), getString(R.string.no), new NativeDialogClickListener() {
                                    @Override
                                    public void onPositive(DialogInterface dialog) {
                                        // On yes, salary recovery appears only if the server
                                        // enabled it. The reason section is then always shown with
                                        // its id reset, and the reason list opens at once.
                                        // Choosing no changes nothing, but the picked date stays
                                        // set.
                                        if (finalSalaryRecoveryFlag == 1) {
                                            ll_final_salary_recovery.setVisibility(View.VISIBLE);
                                            finalSalaryRecoveryVisibleFlag = true;
                                        } else {
                                            ll_final_salary_recovery.setVisibility(View.GONE);
                                            finalSalaryRecoveryYesNoFlag = -1;
                                            finalSalaryRecoveryVisibleFlag = false;
                                        }

                                        setPreviousReasonVisibleOrGone(true);
                                        showListReasonLwd();
                                    }

                                    @Override
                                    public void onNegative(DialogInterface dialog) {

                                    }
                                });
                    } else {
                        // Hides the reason section and drops the requirement, so a reason picked
                        // for an earlier date is not sent.
                        setPreviousReasonVisibleOrGone(false);
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the current-cycle alert with only a yes label. Yes opens MonthlyAttendanceActivity
     * with the reply's team list, a FROM_SEPARATION marker and position 0. It is started without a
     * result request, so this form stays underneath with its state unchanged.
     */
    private void callMonthlyAttendanceActivity() {
        NativeUtils.callNativeAlert(this, null, "", behalfApplySeparationResponse.getCurrentAttendanceCycleAlretText(),
                true, getString(R.string.yes), "", new NativeDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        // redirect to attendanceActivity
                        Intent attendance = new Intent(BehalfApplySeparationActivity.this, MonthlyAttendanceActivity.class);
                        attendance.putExtra("employeelist", (Serializable) behalfApplySeparationResponse.getTeamLists());
                        attendance.putExtra("FROM_SEPARATION", "FROM_SEPARATION");
                        attendance.putExtra("POSITION", 0);
                        startActivity(attendance);
                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {

                    }
                });
    }

    /**
     * The dialog cannot be cancelled, so a reason has to be chosen. The chosen entry's name goes
     * to tv_spinner and its id is stored for the submit payload.
     */
    public void showListReasonLwd() {
        ListDialog listDialog = new ListDialog(this, getString(R.string.select),
                behalfApplySeparationResponse.getPreviousAttendanceCycleReason(),
                new DialogCallBackClickListener() {
                    @Override
                    public void onSelect(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        tv_spinner.setText(behalfApplySeparationResponse.getPreviousAttendanceCycleReason().get(which).getName());
                        previousAttendanceCycleReasonId = behalfApplySeparationResponse.getPreviousAttendanceCycleReason().get(which).getId();
                    }
                });
        listDialog.setCancelable(false);
        listDialog.show();
    }

    /**
     * Sets the section's visibility and whether it is mandatory from one argument, and always
     * resets the chosen id to -1. Every call therefore forces a fresh reason choice whenever the
     * section is shown.
     */
    private void setPreviousReasonVisibleOrGone(boolean isGoingOn) {
        if (isGoingOn) {
            ll_select_reason_lwd.setVisibility(View.VISIBLE);
        } else {
            ll_select_reason_lwd.setVisibility(View.GONE);
        }
        isPreviousCycleReasonMandatory = isGoingOn;
        previousAttendanceCycleReasonId = -1;
    }
    // upload image
    public void callIntentPicker() {
        // The request code is matched in onRequestPermissionsResult; the camera opens only when
        // permission is granted.
        checkPermission(INTENT_PERMISSION_UPLOAD, uploadPermission);
    }

    /**
     * Sends the file under the form field "attachment" with an empty JSON body. The reply is
     * handled by the "api/claim_attachments" case, which stores the returned path.
     */
    private void uploadFile(String filename) {
        JSONObject jsonObject = new JSONObject();
        callPostUpload("api/claim_attachments", "attachment", filename, jsonObject, true);
    }
    @Override
    public void onRequestPermissionsResult(boolean status, int requestcode) {
        // The camera opens only for this request code and only when permission was granted. A
        // denial leaves the form unchanged.
        if (requestcode == INTENT_PERMISSION_UPLOAD && status) {
            CropImage.startDirectCamera(this);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both "file" and "content" URIs go to the cropper only when their MIME type contains
        // "image"; otherwise an unsupported-file alert appears. A content URI whose type cannot be
        // resolved, or any other scheme, is dropped without a message.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(this, data);
            if (imageUri != null) {
                if ("file".equalsIgnoreCase(imageUri.getScheme())) {
                    String mime = ImageUtils.getMimeType(this, imageUri);
                    if (mime != null && mime.contains("image")) {
                        CropImage.activity(imageUri)
                                .setGuidelines(CropImageView.Guidelines.ON).setInitialCropWindowPaddingRatio(0).setMultiTouchEnabled(true).start(this);
                    } else {
                        commonHepAlert(getString(R.string.file_not_support));
                    }
                } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
                    // Despite the variable name, this holds the MIME type, which is checked the
                    // same way as in the file branch.
                    String filename = ImageUtils.getMimeType(this, imageUri);
                    if (filename != null) {
                        if (filename.contains("image")) {
                            CropImage.activity(imageUri)
                                    .setGuidelines(CropImageView.Guidelines.ON).setInitialCropWindowPaddingRatio(0).setMultiTouchEnabled(true).start(this);
                        } else {
                            commonHepAlert(getString(R.string.file_not_support));
                        }
                    }
                }

            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // A successful crop is turned into a local file and uploaded only if that file exists.
            // A crop error shows its message, and any other result code, such as a cancel, is
            // ignored.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                NativeUtils.ErrorLog("Cropping", "" + result.getUri().toString());
                // File(URI) accepts only absolute URIs with the file scheme, so this line relies
                // on the cropper returning a file URI.
                File file = new File(URI.create(result.getUri().toString()));
                if (file.exists()) {
                    uploadFile(file.getAbsolutePath());
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                commonHepAlert("Cropping failed: " + result.getError());
            }
        }
    }
}
