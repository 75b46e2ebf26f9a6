/*
 * Loads one week-off request by the WEEK_OFF_ID extra and lets a team leader approve or reject it.
 * initViews reads the intent extras and posts api/weekoff_detail. onSuccessResponse then stores
 * the approval flag and both reason lists before showDetails fills the card and wires the buttons.
 * A button press goes to approvalListener, which builds the request and may first ask for a reason
 * in a ListDialog before posting api/weekoff_approval. After a successful approval the
 * confirmation dialog either opens the dashboard, when the screen came from a push, or returns
 * RESULT_OK with the caller's POSITION.
 */
package com.lanvitia.peopledesk.teamleader.approval.weekoff;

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

public class WeekOffApprovalDetailActivity extends LanvitiaBaseActivity {

    ImageView iv_profile_pic;
    TextView tv_name, tv_emp_id, tv_no_days, tv_weekoff_from, tv_weekoff_to, tv_weekoff_approve_desc,
            tv_weekoff_reject_btn, tv_weekoff_approve_btn;
    CardView cv_parent;
    LinearLayout ll_weekoff_approve_button;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdf_need = new SimpleDateFormat("dd");
    SimpleDateFormat sdf_month = new SimpleDateFormat("MMM yyyy");
    /**
     * Stays -1 when the opener sent no POSITION extra; it is returned unchanged in the result
     * intent.
     */
    int parentPosition = -1;
    /**
     * Filled from the detail response. The reason dialogs index into it by the picked position,
     * and the buttons that open them are only wired after it has been filled.
     */
    List<ListDialogResponse> rejectedReasonList = new ArrayList<>();

    /**
     * A value of 1 means approving requires a reason picked from approvalReasonList; any other
     * value posts the approval at once.
     */
    private int approvalReasonFlag = 0;
    private List<ListDialogResponse> approvalReasonList = new ArrayList<>();

    /**
     * Set from the FROM_PUSH extra. It decides whether finishing goes to the dashboard or back to
     * the opener.
     */
    private boolean fromPush = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Hands the layout to the base activity's two-argument onCreate.
        super.onCreate(savedInstanceState, R.layout.activity_week_off_approval);
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onSuccessResponse(String apiFor, String result) {
        // Dispatches on the endpoint string that was given to callPostData.
        switch (apiFor) {

            case "api/weekoff_detail":
                Gson gson = new Gson();
                // A null parse result and a false status are both handled the same way, through
                // NativeUtils.successNoAlert.
                WeekOffDetailResponse weekOffDetailResponse = gson.fromJson(NativeUtils.getJsonReader(result), WeekOffDetailResponse.class);
                if (weekOffDetailResponse != null) {
                    if (weekOffDetailResponse.getStatus()) {
                        // Each list is cleared before addAll, so a repeated detail response
                        // replaces the entries rather than appending to them.
                        this.approvalReasonFlag = weekOffDetailResponse.getGetApprovalReasonFlag();
                        approvalReasonList.clear();
                        approvalReasonList.addAll(weekOffDetailResponse.getApprovalReasons());
                        rejectedReasonList.clear();
                        rejectedReasonList.addAll(weekOffDetailResponse.getReaons());
                        showDetails(weekOffDetailResponse);
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            case "api/weekoff_approval":
                Gson approvalGson = new Gson();
                SuccessResult successResult = approvalGson.fromJson(NativeUtils.getJsonReader(result), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        // Only the positive button acts; the negative callback does nothing.
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                if (fromPush){
                                    Intent dashboardActivity = new Intent(WeekOffApprovalDetailActivity.this, DashboardActivity.class);
                                    startActivity(dashboardActivity);
                                    finish();
                                }else {
                                    // Before finishing, this sets the static
                                    // LanvitiaSessionManager.tlUpdateFlag to R and returns
                                    // POSITION so the opener can tell which row was acted on.
                                    LanvitiaSessionManager.tlUpdateFlag = "R";
                                    Intent mIntent = new Intent();
                                    mIntent.putExtra("POSITION", parentPosition);
                                    setResult(RESULT_OK, mIntent);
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
        }

    }

    /**
     * Failures are not handled here, so the screen stays as it was.
     */
    @Override
    public void onFailureResponse(String apiFor, String result) {

    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onRequestPermissionsResult(boolean isAllPermissionGranted, int requestCode) {

    }


    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_apr_week_off));
        iv_profile_pic = (ImageView) findViewById(R.id.iv_profile_pic);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_emp_id = (TextView) findViewById(R.id.tv_emp_id);
        cv_parent = (CardView) findViewById(R.id.cv_parent);
        tv_no_days = (TextView) findViewById(R.id.tv_no_days);
        tv_weekoff_from = (TextView) findViewById(R.id.tv_weekoff_from);
        tv_weekoff_to = (TextView) findViewById(R.id.tv_weekoff_to);
        tv_weekoff_approve_desc = (TextView) findViewById(R.id.tv_weekoff_approve_desc);
        tv_weekoff_reject_btn = (TextView) findViewById(R.id.tv_weekoff_reject_btn);
        tv_weekoff_approve_btn = (TextView) findViewById(R.id.tv_weekoff_approve_btn);
        ll_weekoff_approve_button = (LinearLayout) findViewById(R.id.ll_weekoff_approve_button);
        tv_weekoff_approve_desc = (TextView) findViewById(R.id.tv_weekoff_approve_desc);

        // The extras are read before the request goes out. A missing POSITION leaves -1 and a
        // missing FROM_PUSH leaves false.
        fromPush = getIntent().getBooleanExtra("FROM_PUSH", false);
        parentPosition = getIntent().getIntExtra("POSITION", -1);
        callWeekOffDetails(getIntent().getStringExtra("WEEK_OFF_ID"));
    }

    /**
     * Builds a body with only weekoff_id. A null id leaves that key out, because org.json's put
     * with a null value removes the key.
     */
    public void callWeekOffDetails(String weekOffId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("weekoff_id", weekOffId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/weekoff_detail", jsonObject, true, false);
    }


    private void showDetails(final WeekOffDetailResponse weekOffDetailResponse) {
        try {
            // Only the first response element is shown. An empty list leaves the card's visibility
            // as it was and wires no buttons.
            if (weekOffDetailResponse.getResponse().size() > 0) {
                cv_parent.setVisibility(View.VISIBLE);
                final WeekOffDetailResponse.Response response = weekOffDetailResponse.getResponse().get(0);
                tv_name.setText(response.getEmployeeName());

                tv_emp_id.setText("Employee ID : "+response.getEmpId());

                ImageUtils.loadImage(this, iv_profile_pic, response.getProfilePicture(), false,false);

                try {
                    // There are three outcomes: active 1 with approval 0 shows the buttons; active
                    // 1 with any other approval flag shows the server's label message; any other
                    // active value shows the fixed alert string.
                    if (response.getActiveFlag() == 1) {
                        if (response.getApprovalFlag() == 0) {
                            ll_weekoff_approve_button.setVisibility(View.VISIBLE);
                            tv_weekoff_approve_desc.setVisibility(View.GONE);
                        } else {
                            ll_weekoff_approve_button.setVisibility(View.GONE);
                            tv_weekoff_approve_desc.setVisibility(View.VISIBLE);
                            tv_weekoff_approve_desc.setText(response.getLabelMessage());
                        }
                    } else {
                        ll_weekoff_approve_button.setVisibility(View.GONE);
                        tv_weekoff_approve_desc.setVisibility(View.VISIBLE);
                        tv_weekoff_approve_desc.setText(getText(R.string.act_approve_det_alert));
                    }
                    // The visibility branch above sits in the same try, so a bad from-date still
                    // has the buttons or message settled and only leaves the from text unset.
                    String date = sdf_need.format(sdf.parse(response.getFromDate()));
                    String month = sdf_month.format(sdf.parse(response.getFromDate()));
                    // The suffix is worked out here from the two-digit day: "01"/"21"/"31" give st,
                    // "02"/"22" give nd, "03"/"23" give rd, and every other day gives th. For
                    // example, "15" gives 15th.
                    String suffix = "th";
                    if (date.equals("01") || date.equals("21") || date.equals("31")) suffix = "st";
                    else if (date.equals("02") || date.equals("22")) suffix = "nd";
                    else if (date.equals("03") || date.equals("23")) suffix = "rd";
                    tv_weekoff_from.setText(Html.fromHtml(date + "<sup><small>" + suffix + "</small></sup> " + month));
                } catch (ParseException e) {
                    e.printStackTrace();
                }


                try {
                    String date = sdf_need.format(sdf.parse(response.getToDate()));
                    String month = sdf_month.format(sdf.parse(response.getToDate()));
                    // This uses the same suffix table as the from-date, so "22" gives 22nd while
                    // "11" and "12" fall through to th.
                    String suffix = "th";
                    if (date.equals("01") || date.equals("21") || date.equals("31")) suffix = "st";
                    else if (date.equals("02") || date.equals("22")) suffix = "nd";
                    else if (date.equals("03") || date.equals("23")) suffix = "rd";
                    tv_weekoff_to.setText(Html.fromHtml(date + "<sup><small>" + suffix + "</small></sup> " + month));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Both listeners capture this response's id, so each press acts on the displayed
                // request.
                tv_weekoff_reject_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        approvalListener(response.getId(), false);
                    }
                });
                tv_weekoff_approve_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        approvalListener(response.getId(), true);
                    }
                });


                // Shows the day count as the server sent it, with no local calculation from the
                // two dates.
                tv_no_days.setText("No. Of Days  - " + response.getNoOfDays());
                iv_profile_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageUtils.popupImage(WeekOffApprovalDetailActivity.this, response.getProfilePicture());
                    }
                });
            }
        } catch (Exception e) {
            // Any other failure, such as a null response list, stops the rest of the fill and
            // leaves the remaining views as they were.
            e.printStackTrace();
        }
    }

    /**
     * The action is 1 for approve and 2 for reject. The object is final because the dialog
     * callbacks add a reason to this same object before posting.
     */
    public void approvalListener(Integer weekOffId, final boolean isApproved) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("weekoff_id", weekOffId);
            jsonObject.put("action", isApproved ? 1 : 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // When approving and approvalReasonFlag is 1, the request waits for a pick from the dialog
        // and the chosen reason's id is sent as a string. Otherwise it is posted at once with no
        // reason.
        if (isApproved) {
            if (this.approvalReasonFlag == 1) {
                ListDialog dialog = new ListDialog(WeekOffApprovalDetailActivity.this, getString(R.string.reason_for_approval), this.approvalReasonList, new DialogCallBackClickListener() {
                    @Override
                    public void onSelect(DialogInterface dialog, int pos) {
                        dialog.dismiss();
                        try {
                            jsonObject.put("approval_reason", String.valueOf(approvalReasonList.get(pos).getId()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callPostData("api/weekoff_approval", jsonObject, true, false);
                    }
                });
                dialog.show();
            } else {
                callPostData("api/weekoff_approval", jsonObject, true, false);
            }
        } else {
            // Rejecting always asks for a reason from rejectedReasonList. The id is sent as getId
            // returns it, not as a string, and the request is posted only from onSelect.
            ListDialog rejectDialog = new ListDialog(WeekOffApprovalDetailActivity.this,
                    getString(R.string.act_reg_remark_title), rejectedReasonList, new DialogCallBackClickListener() {
                @Override
                public void onSelect(DialogInterface dialog, int pos) {
                    dialog.dismiss();
                    try {
                        jsonObject.put("rejection_reason", rejectedReasonList.get(pos).getId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callPostData("api/weekoff_approval", jsonObject, true, false);
                }
            });
            rejectDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Opened from a push, back leads to the dashboard rather than the previous screen;
        // otherwise back behaves as usual with no result set.
        if (fromPush){
            Intent dashboardActivity = new Intent(WeekOffApprovalDetailActivity.this, DashboardActivity.class);
            startActivity(dashboardActivity);
            finish();
        }else {
            super.onBackPressed();
        }
    }
}
