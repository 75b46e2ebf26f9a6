/*
 * Shows one pending holiday-off request to a team leader and sends the approve or reject decision
 * for it. initViews reads the request id and launch extras from the Intent, then posts to
 * api/holiday_detail. onSuccessResponse stores the rejection reasons from that reply in
 * rejectedReasonList and passes the reply to showDetails, which fills the card and wires the
 * buttons. approvalListener posts to api/holiday_approval, and when rejecting it first asks for a
 * reason through ListDialog. After a successful decision the screen opens the dashboard if it was
 * launched from a push; otherwise it returns the list position to its caller and finishes.
 */
package com.lanvitia.peopledesk.teamleader.approval.holiday;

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
import com.lanvitia.peopledesk.models.tl_activitys.HolidayApprovalListResponse;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HolidayApprovalDetailActivity extends LanvitiaBaseActivity {
    ImageView iv_profile_pic;
    TextView tv_name, tv_employee_id, tv_no_days, tv_holidayoff_to,
            tv_holidayoff_from, tv_holidayoff_reject_btn, tv_holidayoff_approve_btn, tv_holidayoff_approve_desc;
    LinearLayout ll_holidayoff_approve_button;
    /**
     * sdf parses the server's yyyy-MM-dd strings; sdf_need and sdf_month then split one parsed
     * date into a two-digit day and a short month-plus-year label, so a day of 2 becomes "02".
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdf_need = new SimpleDateFormat("dd");
    SimpleDateFormat sdf_month = new SimpleDateFormat("MMM yyyy");

    CardView cv_parent;
    /**
     * Index of this request in the calling screen, taken from the POSITION extra, or -1 when the
     * extra is absent; it is echoed back in the result Intent so the caller receives the row it
     * launched.
     */
    int parentPosition = -1;
    /**
     * Holds the rejection reasons from the detail reply. The reject dialog lists these entries and
     * maps the picked index back to an id, so the list must be filled before a rejection can be
     * sent.
     */
    List<ListDialogResponse> rejectedReasonList = new ArrayList<>();
    /**
     * True when the FROM_PUSH extra is set. In that case no caller is waiting for a result, so
     * both a successful decision and back navigation open DashboardActivity instead.
     */
    private boolean fromPush=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id goes to the base class; this class does its view lookup and sends its
        // first request in the initViews override.
        super.onCreate(savedInstanceState, R.layout.activity_holiday_approval_detail);
    }


    @Override
    public void onRequestPermissionsResult(boolean allGranted, int requestCode) {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onSuccessResponse(String apiUrl, String response) {
        // Dispatches on the same endpoint path strings passed to callPostData; a reply for any
        // other path falls through the switch and is ignored.
        switch (apiUrl) {
            case "api/holiday_detail":
                // Gson maps the reply onto HolidayApprovalListResponse; a null result and a false
                // status both end in NativeUtils.successNoAlert, and no details are drawn.
                HolidayApprovalListResponse holidayApprovalListResponse = new Gson().fromJson(NativeUtils.getJsonReader(response), HolidayApprovalListResponse.class);
                if (holidayApprovalListResponse != null) {
                    if (holidayApprovalListResponse.getStatus()) {
                        // Clearing before addAll makes a repeated detail reply replace the reasons
                        // offered in the reject dialog rather than append to them.
                        rejectedReasonList.clear();
                        rejectedReasonList.addAll(holidayApprovalListResponse.getReaons());
                        showDetails(holidayApprovalListResponse);
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            case "api/holiday_approval":
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // When launched from a push there is no list screen behind this
                                // one, so the dashboard is started directly.
                                if (fromPush){
                                    Intent mainIntent = new Intent(HolidayApprovalDetailActivity.this, DashboardActivity.class);
                                    startActivity(mainIntent);
                                    finish();
                                } else {
                                    // Sets the shared tlUpdateFlag to "R" and returns POSITION
                                    // with RESULT_OK, so the caller receives the index of the row
                                    // it launched.
                                    LanvitiaSessionManager.tlUpdateFlag ="R";
                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("POSITION", parentPosition);
                                    setResult(RESULT_OK, returnIntent);
                                    finish();
                                }
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {

                            }
                        });
                    }else{
                        NativeUtils.successNoAlert(this);
                    }
                }else{
                    NativeUtils.successNoAlert(this);
                }
                break;
        }
    }

    @Override
    public void onFailureResponse(String apiUrl, String response) {

    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_holiday_approval));
        iv_profile_pic = findViewById(R.id.iv_profile_pic);
        tv_name = findViewById(R.id.tv_name);
        tv_employee_id = findViewById(R.id.tv_employee_id);
        cv_parent = findViewById(R.id.cv_parent);
        tv_no_days = findViewById(R.id.tv_no_days);
        tv_holidayoff_from = findViewById(R.id.tv_holidayoff_from);
        tv_holidayoff_to = findViewById(R.id.tv_holidayoff_to);
        tv_holidayoff_approve_desc = findViewById(R.id.tv_holidayoff_approve_desc);
        tv_holidayoff_reject_btn = findViewById(R.id.tv_holidayoff_reject_btn);
        tv_holidayoff_approve_btn = findViewById(R.id.tv_holidayoff_approve_btn);
        ll_holidayoff_approve_button = findViewById(R.id.ll_holidayoff_approve_button);
        tv_holidayoff_approve_desc = findViewById(R.id.tv_holidayoff_approve_desc);
        // Extras are read before the detail request is sent, but fromPush and parentPosition are
        // only used later, once the approval reply arrives.
        fromPush = getIntent().getBooleanExtra("FROM_PUSH", false);
        parentPosition = getIntent().getIntExtra("POSITION", -1);
        String holiday_off_id = getIntent().getStringExtra("HOLIDAY_OFF_ID");
        callHolidayOffDetails(holiday_off_id);
    }

    /**
     * Builds {"holidayoff_id": id} and posts it to api/holiday_detail; the reply comes back
     * through the matching case in onSuccessResponse.
     */
    public void callHolidayOffDetails(String holidayoff_id) {
        JSONObject holidayOffDetailRequest = new JSONObject();
        try {
            holidayOffDetailRequest.put("holidayoff_id", holidayoff_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/holiday_detail", holidayOffDetailRequest, true, false);
    }


    /**
     * Fills the card from the first entry of getApprovalDetail only. With an empty list, the card
     * visibility is left unchanged and no button gets a listener. Any runtime exception while
     * reading the reply is caught and printed, which can leave the screen partly filled.
     */
    private void showDetails(HolidayApprovalListResponse holidayApprovalListResponse) {
        try {
            if (holidayApprovalListResponse.getApprovalDetail().size() > 0) {
                cv_parent.setVisibility(View.VISIBLE);
                final HolidayApprovalListResponse.ApprovalFilterlist holidayApprovalResponse =
                        holidayApprovalListResponse.getApprovalDetail().get(0);
                tv_name.setText(holidayApprovalResponse.getEmployeeName());
                tv_employee_id.setText("Employee ID : " + holidayApprovalResponse.getEmpId());
                ImageUtils.loadImage(this, iv_profile_pic, holidayApprovalResponse.getProfilePicture(), false, false);

                try {
                    // The screen has three states. If the request is inactive, it shows the fixed
                    // act_approve_det_alert text. If it is active with approval flag 0, it shows
                    // the approve and reject buttons. If it is active with any other flag, it
                    // hides the buttons and shows the server's label message.
                    if (holidayApprovalResponse.getActiveFlag() == 1) {
                        if (holidayApprovalResponse.getApprovalFlag() == 0) {
                            ll_holidayoff_approve_button.setVisibility(View.VISIBLE);
                            tv_holidayoff_approve_desc.setVisibility(View.GONE);
                        } else {
                            ll_holidayoff_approve_button.setVisibility(View.GONE);
                            tv_holidayoff_approve_desc.setVisibility(View.VISIBLE);
                            tv_holidayoff_approve_desc.setText(holidayApprovalResponse.getLabelMessage());
                        }
                    } else {
                        ll_holidayoff_approve_button.setVisibility(View.GONE);
                        tv_holidayoff_approve_desc.setVisibility(View.VISIBLE);
                        tv_holidayoff_approve_desc.setText(getText(R.string.act_approve_det_alert));
                    }

                    // The from date is parsed twice, once for the day and once for the month
                    // label. A ParseException here skips only the from date, because the to date
                    // has its own try block.
                    String from_day = sdf_need.format(sdf.parse(holidayApprovalResponse.getFromDate()));
                    String from_month = sdf_month.format(sdf.parse(holidayApprovalResponse.getFromDate()));
                    String append_from = "th";
                    // The suffix is chosen from the zero-padded day string: 01, 21 and 31 take st;
                    // 02 and 22 take nd; 03 and 23 take rd; every other day takes th, so 11, 12
                    // and 13 get th. For example, day "22" renders as 22 with a raised "nd",
                    // followed by the month label.
                    if (from_day.equals("01") || from_day.equals("21") || from_day.equals("31")) {
                        append_from = "st";
                    } else if (from_day.equals("02") || from_day.equals("22")) {
                        append_from = "nd";
                    } else if (from_day.equals("03") || from_day.equals("23")) {
                        append_from = "rd";
                    } else {
                        append_from = "th";
                    }
                    // Html.fromHtml turns the sup and small tags into a smaller, raised suffix
                    // inside the TextView.
                    tv_holidayoff_from.setText(Html.fromHtml(from_day + "<sup><small>" + append_from + "</small></sup> " + from_month));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    // Repeats the from-date formatting inline for the to date, with the same
                    // suffix table.
                    String to_day = sdf_need.format(sdf.parse(holidayApprovalResponse.getToDate()));
                    String to_month = sdf_month.format(sdf.parse(holidayApprovalResponse.getToDate()));
                    String append_to = "th";
                    if (to_day.equals("01") || to_day.equals("21") || to_day.equals("31")) {
                        append_to = "st";
                    } else if (to_day.equals("02") || to_day.equals("22")) {
                        append_to = "nd";
                    } else if (to_day.equals("03") || to_day.equals("23")) {
                        append_to = "rd";
                    } else {
                        append_to = "th";
                    }
                    tv_holidayoff_to.setText(Html.fromHtml(to_day + "<sup><small>" + append_to + "</small></sup> " + to_month));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Both buttons capture the id of the same first entry. Reject goes through the
                // reason dialog first, while approve posts straight away.
                tv_holidayoff_reject_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        approvalListener(holidayApprovalResponse.getId(), false);
                    }
                });
                tv_holidayoff_approve_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        approvalListener(holidayApprovalResponse.getId(), true);
                    }
                });
                tv_no_days.setText("No. Of Days  - " + holidayApprovalResponse.getNoOfDays());
                iv_profile_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ImageUtils.popupImage(HolidayApprovalDetailActivity.this, holidayApprovalResponse.getProfilePicture());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds {holidayoff_id, action}, with action 1 for approve and 2 for reject. Approve posts
     * immediately. Reject first shows rejectedReasonList in a ListDialog and posts only from
     * onSelect, adding rejection_reason as the picked entry's id, so nothing is sent unless a
     * reason is selected.
     */
    public void approvalListener(Integer holidayoff_id, boolean isApprove) {
        JSONObject approve_holidayoff_request = new JSONObject();
        try {
            approve_holidayoff_request.put("holidayoff_id", holidayoff_id);
            // action: 1 = approve, 2 = reject
            approve_holidayoff_request.put("action", isApprove ? 1 : 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (isApprove) {
            callPostData("api/holiday_approval", approve_holidayoff_request, true, false);
        } else {
            ListDialog listDialog = new ListDialog(HolidayApprovalDetailActivity.this, getString(R.string.act_reg_remark_title), rejectedReasonList, new DialogCallBackClickListener() {
                @Override
                public void onSelect(DialogInterface dialog, int pos) {
                    dialog.dismiss();
                    try {
                        // pos indexes rejectedReasonList, the same list the dialog was built from;
                        // here the id is put without converting it to a String.
                        approve_holidayoff_request.put("rejection_reason", rejectedReasonList.get(pos).getId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callPostData("api/holiday_approval", approve_holidayoff_request, true, false);
                }
            });
            listDialog.show();
        }
    }
    @Override
    public void onBackPressed() {
        // Back navigation after a push launch goes to the dashboard rather than using the default
        // back behaviour, matching the success path.
        if (fromPush){
            startActivity(new Intent(this, DashboardActivity.class));
            finish();
        } else{
            super.onBackPressed();
        }
    }

}
