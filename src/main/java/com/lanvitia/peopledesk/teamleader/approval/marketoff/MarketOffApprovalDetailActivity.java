/*
 * Shows one market-off request and lets a team leader approve or reject it. On start it reads
 * FROM_PUSH, POSITION and MARKET_OFF_ID from the intent and posts the id to api/marketoff_detail.
 * The detail reply fills the rejection reasons and the card. Approve posts action 1 to
 * api/marketoff_approval. Reject first picks a reason from those loaded reasons, then posts action
 * 2 with that reason's id. Replies for both endpoints come back through onSuccessResponse, keyed
 * by endpoint. After a successful decision, a push-opened screen starts DashboardActivity.
 * Otherwise it sets LanvitiaSessionManager.tlUpdateFlag to "R" and returns RESULT_OK with the
 * original POSITION.
 */
package com.lanvitia.peopledesk.teamleader.approval.marketoff;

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
import com.lanvitia.peopledesk.models.tl_activitys.MarketOffListResponse;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketOffApprovalDetailActivity extends LanvitiaBaseActivity {

    ImageView iv_profile_pic;
    TextView tv_name, tv_emp_id,tv_no_days, tv_marketoff_from, tv_marketoff_to, tv_marketoff_approve_desc;
    TextView tv_marketoff_reject_btn, tv_marketoff_approve_btn;
    CardView cv_parent;
    LinearLayout ll_marketoff_approve_button;

    /**
     * Same three-step date handling as the list rows: parse yyyy-MM-dd, then format a two-digit
     * day and a "MMM yyyy" label in the default locale.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdf_need = new SimpleDateFormat("dd");
    SimpleDateFormat sdf_month = new SimpleDateFormat("MMM yyyy");

    /**
     * Row index given by the opener, -1 when absent; it is returned as POSITION in the result
     * intent after a successful decision.
     */
    int parentPosition = -1;
    /**
     * Filled from the detail response; the reject dialog both lists these reasons and looks up the
     * chosen one's id here. It is empty until a detail call succeeds.
     */
    List<ListDialogResponse> rejectedReasonList = new ArrayList<>();
    /**
     * True when the intent carries FROM_PUSH; both leaving after a decision and pressing back then
     * start DashboardActivity instead of returning to the caller.
     */
    private boolean fromPush = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is handed to the base activity's two-argument onCreate rather than set here.
        super.onCreate(savedInstanceState, R.layout.activity_marketoff_approval);
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_marketoff_approval));
        iv_profile_pic = (ImageView) findViewById(R.id.iv_profile_pic);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_emp_id = (TextView) findViewById(R.id.tv_emp_id);
        cv_parent = (CardView) findViewById(R.id.cv_parent);
        tv_no_days = (TextView) findViewById(R.id.tv_no_days);
        tv_marketoff_from = (TextView) findViewById(R.id.tv_marketoff_from);
        tv_marketoff_to = (TextView) findViewById(R.id.tv_marketoff_to);
        tv_marketoff_approve_desc = (TextView) findViewById(R.id.tv_marketoff_approve_desc);
        tv_marketoff_reject_btn = (TextView) findViewById(R.id.tv_marketoff_reject_btn);
        tv_marketoff_approve_btn = (TextView) findViewById(R.id.tv_marketoff_approve_btn);
        ll_marketoff_approve_button = (LinearLayout) findViewById(R.id.ll_marketoff_approve_button);
        tv_marketoff_approve_desc = (TextView) findViewById(R.id.tv_marketoff_approve_desc);

        // The market-off id is read from the intent and sent unchanged as marketoff_id in the
        // detail request.
        fromPush = getIntent().getBooleanExtra("FROM_PUSH",false);
        parentPosition = getIntent().getIntExtra("POSITION", -1);

        String marketOffId = getIntent().getStringExtra("MARKET_OFF_ID");
        callMarketOffDetails(marketOffId);
    }

    public void callMarketOffDetails(String marketOffId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("marketoff_id",marketOffId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply is delivered to onSuccessResponse under this same endpoint string.
        callPostData("api/marketoff_detail",jsonObject,true,false);
    }

    @Override
    public void onSuccessResponse(String endPoints, String response) {
        // Replies are routed by the endpoint string given to callPostData, so each case label must
        // match that string exactly.
        switch (endPoints) {
            case "api/marketoff_detail" :
                MarketOffListResponse mResponse = new Gson().fromJson(NativeUtils.getJsonReader(response), MarketOffListResponse.class);
                // A null parse result or a false status falls through to
                // NativeUtils.successNoAlert, and the card is not filled.
                if(mResponse != null) {
                    if(mResponse.getStatus()) {
                        // The list is cleared before it is refilled so that a repeated detail call
                        // does not duplicate the reasons.
                        rejectedReasonList.clear();
                        rejectedReasonList.addAll(mResponse.getReaons());
                        showDetails(mResponse);
                    }else NativeUtils.successNoAlert(this);
                }else NativeUtils.successNoAlert(this);
                break;


            case "api/marketoff_approval" :
                SuccessResult responseAp = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if(responseAp != null) {
                    if (responseAp.getStatus()) {
                        // The server's message is shown, and the screen only closes when the
                        // positive button is pressed.
                        commonHepAlertCallBack(responseAp.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // A push-opened screen starts the dashboard and finishes.
                                // Otherwise it sets tlUpdateFlag to "R" and returns RESULT_OK with
                                // POSITION to the caller.
                                if(fromPush) {
                                    Intent dint = new Intent(MarketOffApprovalDetailActivity.this, DashboardActivity.class);
                                    startActivity(dint);
                                    finish();
                                }
                                else{
                                    LanvitiaSessionManager.tlUpdateFlag = "R";
                                    Intent intent = new Intent();
                                    intent.putExtra("POSITION", parentPosition);
                                    setResult(RESULT_OK,intent);
                                    finish();
                                }

                            }

                            // The negative choice does nothing, so the screen stays open.
                            @Override
                            public void onNegative(DialogInterface dialog) {

                            }
                        });
                    }else NativeUtils.successNoAlert(this);
                }else NativeUtils.successNoAlert(this);
                break;
        }
    }

    private void showDetails(MarketOffListResponse mResponse) {
        // The outer catch prints any exception raised while filling the card, such as one from a
        // null details list, and the rest of the card stays as it was.
        try {

            // Only the first entry of the market details is shown; an empty list leaves the card's
            // visibility as the layout set it.
            if (mResponse.getMarketDetails().size() > 0) {
                cv_parent.setVisibility(View.VISIBLE);
                final MarketOffListResponse.ApprovalFilterlist mOffDetails = mResponse.getMarketDetails().get(0);
                tv_name.setText(mOffDetails.getEmployeeName());
                tv_emp_id.setText("Employee ID : "+mOffDetails.getEmpId());
                ImageUtils.loadImage(this, iv_profile_pic, mOffDetails.getProfilePicture(), false, false);

                try{
                    // The buttons appear only when the active flag is 1 and the approval flag is
                    // 0. An active entry with any other approval flag shows the server's label
                    // message instead, and an inactive one shows the act_approve_det_alert text.
                    if(mOffDetails.getActiveFlag() == 1){
                        if(mOffDetails.getApprovalFlag() == 0){
                            ll_marketoff_approve_button.setVisibility(View.VISIBLE);
                            tv_marketoff_approve_desc.setVisibility(View.GONE);
                        }else{
                            ll_marketoff_approve_button.setVisibility(View.GONE);
                            tv_marketoff_approve_desc.setVisibility(View.VISIBLE);
                            tv_marketoff_approve_desc.setText(mOffDetails.getLabelMessage());
                        }
                    }else{
                        ll_marketoff_approve_button.setVisibility(View.GONE);
                        tv_marketoff_approve_desc.setVisibility(View.VISIBLE);
                        tv_marketoff_approve_desc.setText(getText(R.string.act_approve_det_alert));
                    }


                    // This shares a try block with the visibility logic, so a from date that fails
                    // to parse stops after the buttons are set but before the from text is.
                    String day = sdf_need.format(sdf.parse(mOffDetails.getFromDate()));
                    String month = sdf_month.format(sdf.parse(mOffDetails.getFromDate()));

                    // The suffix is chosen from the two-digit day: 01, 21 and 31 give st; 02 and
                    // 22 give nd; 03 and 23 give rd; every other day gives th, including 11, 12
                    // and 13. For example, day "22" shows as 22 with a raised "nd" before the
                    // month and year.
                    String sup = (day.equals("01") || day.equals("21") || day.equals("31"))? "st" : (day.equals("02") || day.equals("22"))? "nd" : (day.equals("03") || day.equals("23"))? "rd" : "th";
                    tv_marketoff_from.setText(Html.fromHtml( day + "<sup><small>" + sup + "</small></sup> " + month ));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                try {
                    String day = sdf_need.format(sdf.parse(mOffDetails.getToDate()));
                    String month = sdf_month.format(sdf.parse(mOffDetails.getToDate()));
                    String sup = (day.equals("01") || day.equals("21") || day.equals("31"))? "st" : (day.equals("02") || day.equals("22"))? "nd" : (day.equals("03") || day.equals("23"))? "rd" : "th";
                    tv_marketoff_to.setText(Html.fromHtml( day + "<sup><small>" + sup + "</small></sup> " + month ));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Both buttons are wired only once the details have loaded, so every click carries
                // this entry's id, and the reasons list has already been filled from the same
                // response.
                tv_marketoff_reject_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        approvalListener(mOffDetails.getId(), false);
                    }
                });

                tv_marketoff_approve_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        approvalListener(mOffDetails.getId(), true);
                    }
                });

                // The day count is shown as received, with no parsing or arithmetic.
                tv_no_days.setText("No. Of Days  - "+mOffDetails.getNoOfDays());
                iv_profile_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageUtils.popupImage(MarketOffApprovalDetailActivity.this, mOffDetails.getProfilePicture());
                    }
                });
            }
        }
        catch (Exception e){e.printStackTrace();}
    }

    /**
     * Builds the decision request: marketoff_id, plus action 1 to approve or 2 to reject. Approve
     * posts at once. Reject first opens ListDialog and adds rejection_reason, the id of the picked
     * entry, to this same JSON object before posting. The object is final because the dialog
     * callback fills it in later.
     */
    public void approvalListener(Integer marketOffId , boolean isAprove) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("marketoff_id",marketOffId);
            jsonObject.put("action",isAprove ? 1 : 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(isAprove)
            callPostData("api/marketoff_approval",jsonObject,true,false);
        else {
                new ListDialog(MarketOffApprovalDetailActivity.this, getString(R.string.act_reg_remark_title), rejectedReasonList, new DialogCallBackClickListener() {
                    @Override
                    public void onSelect(DialogInterface dialog, int postion) {
                        dialog.dismiss();
                        try {
                            // postion indexes rejectedReasonList, the same list the dialog was
                            // given to display.
                            jsonObject.put("rejection_reason",rejectedReasonList.get(postion).getId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callPostData("api/marketoff_approval",jsonObject,true,false);
                    }
                }).show();
            }
        }

    /**
     * This callback does nothing on this screen, and the permission and location callbacks below
     * are also left empty; callLocationMain returns false.
     */
    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onBackPressed() {
        // When the screen was opened from a push, back starts DashboardActivity and finishes it;
        // otherwise normal back handling runs and no result is set.
        if(fromPush) {
            Intent dint = new Intent(MarketOffApprovalDetailActivity.this, DashboardActivity.class);
            startActivity(dint);
            finish();
        }
        else
            super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(boolean allpermisson, int requestCode) {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    /**
     * A failed request gets no handling from this class, so the screen stays as it was.
     */
    @Override
    public void onFailureResponse(String endPoints, String errorMessage) {

    }
}
