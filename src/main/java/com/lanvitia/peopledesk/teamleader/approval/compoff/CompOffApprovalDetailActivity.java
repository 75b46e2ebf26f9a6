/*
 * Shows a single comp-off request and lets the viewer approve or reject it. initViews reads the
 * FROM_PUSH, POSITION and COMP_OFF_ID extras and posts the id to api/compensate_detail.
 * onSuccessResponse switches on the endpoint string. A detail reply stores the approval-reason
 * flag and both reason lists, then showDetails fills the card and wires the buttons. A button tap
 * goes through approvalListener, which may ask for a reason in a ListDialog before posting to
 * api/compensate_approve_reject. On success the alert's positive button either opens the
 * dashboard, when launched from a push, or returns RESULT_OK with the original list position.
 */
package com.lanvitia.peopledesk.teamleader.approval.compoff;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.dashboard.DashboardActivity;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.youtab.WeekOffDetailResponse;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CompOffApprovalDetailActivity extends LanvitiaBaseActivity {
    TextView tv_name,tv_emp_id,tv_no_days;
    TextView tv_weekoff_from,tv_weekoff_to,tv_absent,tv_weekoff_reject_btn,tv_weekoff_approve_btn,tv_weekoff_approve_desc;
    ImageView iv_profile_pic;
    CardView cv_parent;
    LinearLayout ll_weekoff_approve_button;
    SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdf_need=new SimpleDateFormat("dd");
    SimpleDateFormat sdf_month=new SimpleDateFormat("MMM yyyy");
    /**
     * Stays -1 when no POSITION extra was given; it is handed back unchanged in the result intent
     * after a successful action.
     */
    int parentPosition = -1;
    /**
     * Choices for the reject dialog; cleared and refilled from each successful detail response.
     */
    List<ListDialogResponse> rejectedReasonList = new ArrayList<>();
    /**
     * When this is 1, approving also requires picking a reason from approvalReasonList; any other
     * value approves directly.
     */
    private int approvalReasonFlag=0;
    private List<ListDialogResponse> approvalReasonList = new ArrayList<>();
    /**
     * True when opened with FROM_PUSH; both the back button and a successful action then go to the
     * dashboard instead of returning to the previous screen.
     */
    private boolean fromPush=false;

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_apr_comp_off));
        iv_profile_pic=findViewById(R.id.iv_profile_pic);
        tv_name=findViewById(R.id.tv_name);
        tv_emp_id=findViewById(R.id.tv_emp_id);
        cv_parent=findViewById(R.id.cv_parent);
        tv_no_days=findViewById(R.id.tv_no_days);
        tv_weekoff_from=findViewById(R.id.tv_weekoff_from);
        tv_weekoff_to=findViewById(R.id.tv_weekoff_to);
        tv_absent=findViewById(R.id.tv_absent);
        tv_weekoff_approve_desc=findViewById(R.id.tv_weekoff_approve_desc);
        tv_weekoff_reject_btn=findViewById(R.id.tv_weekoff_reject_btn);
        tv_weekoff_approve_btn=findViewById(R.id.tv_weekoff_approve_btn);
        ll_weekoff_approve_button=findViewById(R.id.ll_weekoff_approve_button);
        tv_weekoff_approve_desc=findViewById(R.id.tv_weekoff_approve_desc);
        tv_absent.setText(getString(R.string.act_apr_comp_off_details));
        fromPush=getIntent().getBooleanExtra("FROM_PUSH",false);
        parentPosition=getIntent().getIntExtra("POSITION",  -1);
        String compOffId=getIntent().getStringExtra("COMP_OFF_ID");
        // The detail request is sent on every initViews call, and the screen is filled only once
        // its reply arrives in onSuccessResponse.
        callWeekOffDetails(compOffId);
    }

    public void callWeekOffDetails(String compOffId){
        JSONObject jsonObject=new JSONObject();
        try {
            // The request body is just {"compensate_id": id}; a put failure is only logged, and
            // the request is still sent.
            jsonObject.put("compensate_id",compOffId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callPostData("api/compensate_detail",jsonObject,true,false);
    }

    /**
     * Only the first element of the response list is shown; an empty list changes nothing. Any
     * exception while filling the views is caught by the outer block and logged.
     */
    private void showDetails(WeekOffDetailResponse response) {
        try {
            if (response.getResponse().size() > 0) {
                cv_parent.setVisibility(View.VISIBLE);
                WeekOffDetailResponse.Response details = response.getResponse().get(0);
                tv_name.setText(details.getEmployeeName());
                tv_emp_id.setText("Employee ID : " + details.getEmpId());

                ImageUtils.loadImage(this, iv_profile_pic,
                        details.getProfilePicture(), false, false);
                try {
                    // Three cases: active with approval flag 0 shows the buttons; active with
                    // another approval flag shows the server's label message; inactive shows a
                    // fixed alert string.
                    if (details.getActiveFlag() == 1) {
                        if (details.getApprovalFlag() == 0) {
                            ll_weekoff_approve_button.setVisibility(View.VISIBLE);
                            tv_weekoff_approve_desc.setVisibility(View.GONE);
                        } else {
                            ll_weekoff_approve_button.setVisibility(View.GONE);
                            tv_weekoff_approve_desc.setVisibility(View.VISIBLE);
                            tv_weekoff_approve_desc.setText(details.getLabelMessage());
                        }
                    } else {
                        ll_weekoff_approve_button.setVisibility(View.GONE);
                        tv_weekoff_approve_desc.setVisibility(View.VISIBLE);
                        tv_weekoff_approve_desc.setText(getText(R.string.act_approve_det_alert));
                    }
                    // The visibility has already been set above, so a bad from-date skips only the
                    // from-date text and not the button state.
                    String from_dateOfApply = sdf_need.format(sdf.parse(details.getFromDate()));
                    String from_mnthYear = sdf_month.format(sdf.parse(details.getFromDate()));

                    // The suffix is chosen from the two-digit day string: "01"/"21"/"31" give st,
                    // "02"/"22" give nd, "03"/"23" give rd, and every other value gives th.
                    String dateSuffix = "th";
                    if (from_dateOfApply.equals("01") || from_dateOfApply.equals("21") || from_dateOfApply.equals("31")) {
                        dateSuffix = "st";
                    } else if (from_dateOfApply.equals("02") || from_dateOfApply.equals("22")) {
                        dateSuffix = "nd";
                    } else if (from_dateOfApply.equals("03") || from_dateOfApply.equals("23")) {
                        dateSuffix = "rd";
                    }

                    tv_weekoff_from.setText(Html.fromHtml(from_dateOfApply + "<sup><small>" + dateSuffix + "</small></sup>" + " " + from_mnthYear));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // The to-date has its own try block, so a failure there still lets the listeners
                // and day count below be set.
                try {
                    String toDate = sdf_need.format(sdf.parse(details.getToDate()));
                    String to_mnthYear = sdf_month.format(sdf.parse(details.getToDate()));

                    String dateSuffix = "th";
                    if (toDate.equals("01") || toDate.equals("21") || toDate.equals("31")) {
                        dateSuffix = "st";
                    } else if (toDate.equals("02") || toDate.equals("22")) {
                        dateSuffix = "nd";
                    } else if (toDate.equals("03") || toDate.equals("23")) {
                        dateSuffix = "rd";
                    }
                    tv_weekoff_to.setText(Html.fromHtml(toDate + "<sup><small>" + dateSuffix + "</small></sup>" + " " + to_mnthYear));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // details is captured by these listeners, so both buttons act on the id of the
                // record shown when the reply arrived.
                tv_weekoff_reject_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        approvalListener(details.getId(), false);
                    }
                });
                tv_weekoff_approve_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        approvalListener(details.getId(), true);
                    }
                });

                tv_no_days.setText("No. Of Days  - " + details.getNoOfDays());

                iv_profile_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ImageUtils.popupImage(CompOffApprovalDetailActivity.this, details.getProfilePicture());
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds {"compensate_id", "action"} with action 1 for approve and 2 for reject. A reject
     * always asks for a reason first. An approve asks only when approvalReasonFlag is 1, and
     * otherwise posts at once.
     */
    public void approvalListener(Integer compOffId, boolean isApprove) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("compensate_id", compOffId);
            jsonObject.put("action", isApprove ? 1 : 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (isApprove) {
            if (approvalReasonFlag == 1) {
                // The dialog's chosen index picks the reason. Its id is added as approval_reason
                // in string form before the same endpoint is called.
                new ListDialog(this, getString(R.string.reason_for_approval), approvalReasonList,
                        new DialogCallBackClickListener() {
                            @Override
                            public void onSelect(DialogInterface dialog, int position) {
                                dialog.dismiss();
                                try {
                                    jsonObject.put("approval_reason", String.valueOf(approvalReasonList.get(position).getId()));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                callPostData("api/compensate_approve_reject", jsonObject, true, false);
                            }
                        }).show();
            } else {
                callPostData("api/compensate_approve_reject", jsonObject, true, false);
            }
        } else {
            // The reject path always shows the remark dialog, and nothing is posted until a reason
            // is selected.
            new ListDialog(this, getString(R.string.act_reg_remark_title), rejectedReasonList,
                    new DialogCallBackClickListener() {
                        @Override
                        public void onSelect(DialogInterface dialog, int position) {
                            dialog.dismiss();
                            try {
                                // Unlike approval_reason, the rejection reason id is put as
                                // returned by getId(), without conversion to a string.
                                jsonObject.put("rejection_reason", rejectedReasonList.get(position).getId());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            callPostData("api/compensate_approve_reject", jsonObject, true, false);
                        }
                    }).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is handed to the base class's onCreate overload rather than set here.
        super.onCreate(savedInstanceState, R.layout.activity_week_off_approval);
    }

    @Override
    public void onBackPressed() {
        // When opened from a push, going back opens the dashboard and finishes this screen instead
        // of returning to a previous one.
        if (fromPush) {
            Intent intent = new Intent(this, DashboardActivity.class);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onFailureResponse(String apiEndUrl, String response) { }

    @Override
    public void onLocationResponse() { }

    @Override
    public void onSuccessResponse(String apiEndUrl, String response) {
        // Replies are told apart only by the endpoint string passed to callPostData, so these case
        // labels must match those strings exactly.
        switch (apiEndUrl) {
            case "api/compensate_detail":
                WeekOffDetailResponse weekOffDetailResponse = new Gson().fromJson(NativeUtils.getJsonReader(response),
                        WeekOffDetailResponse.class);
                if (weekOffDetailResponse != null) {
                    if (weekOffDetailResponse.getStatus()) {
                        // The flag and both reason lists are stored before showDetails wires the
                        // buttons, so a tap always sees this reply's reasons.
                        approvalReasonFlag = weekOffDetailResponse.getGetApprovalReasonFlag();
                        approvalReasonList.clear();
                        approvalReasonList.addAll(weekOffDetailResponse.getApprovalReasons());
                        rejectedReasonList.clear();
                        rejectedReasonList.addAll(weekOffDetailResponse.getReaons());
                        showDetails(weekOffDetailResponse);
                    } else {
                        // A null parse result or a false status both end in the same
                        // successNoAlert call, and the card is left as it was.
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            case "api/compensate_approve_reject":
                SuccessResult result = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (result != null) {
                    if (result.getStatus()) {
                        // Nothing leaves the screen until the user confirms the success message,
                        // and the positive button alone decides where to go next.
                        commonHepAlertCallBack(result.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                if (fromPush) {
                                    Intent intent = new Intent(CompOffApprovalDetailActivity.this, DashboardActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // Before finishing, the shared tlUpdateFlag is set to "R" and
                                    // the original list position is returned with RESULT_OK, so
                                    // the calling screen knows which row was acted on.
                                    LanvitiaSessionManager.tlUpdateFlag = "R";
                                    Intent intent = new Intent();
                                    intent.putExtra("POSITION", parentPosition);
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                }
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) { }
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
    public void onRequestPermissionsResult(boolean isGranted, int requestCode) { }

}
