/*
 * Shows one employee's outlet shuffle and moves the screen through three modes held in `type`.
 * initViews reads EMP_ID from the launching intent and posts it to fetch the details. The response
 * shows either an existing request with a cancel button (CANCEL) or the current outlet with a
 * change button (CHANGE). Picking an outlet in OutletSearchActivity comes back through
 * onActivityResult, which fills the new-outlet card, stores the chosen manager and outlet ids and
 * switches to SUBMIT. Submit and cancel both post a request, and on a true status they show the
 * server message; its positive button closes the screen.
 */
package com.lanvitia.peopledesk.teamleader.teams.shuffle;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.tl_activitys.ShuffleDetailResponse;
import com.lanvitia.peopledesk.models.tl_activitys.ShuffleManagerResponce;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShuffleDetailActivity extends LanvitiaBaseActivity {
    /**
     * All ids start at -1. emp_id comes from the intent. new_outlet_id and new_manager_id are set
     * only in onActivityResult, and shuffle_id only when an existing request is loaded.
     */
    int emp_id = -1, alreadyShuffleFlag = 0, new_outlet_id = -1, new_manager_id = -1, shuffle_id = -1;
    /**
     * Stays empty until the details response sets it, so a tap on tv_submit before then matches no
     * branch in onClickEvent and does nothing.
     */
    String type = "";
    /**
     * Request code for the outlet search; onActivityResult acts only on results carrying this
     * code.
     */
    public static final int INTENT_OUTLET_SEARCH = 118;
    LinearLayout ll_status;
    RelativeLayout rl_change_outlet;
    CardView cv_current_outlet, cv_new_outlet;
    TextView tv_current_outlet_name, tv_current_outlet_address,
            tv_new_outlet_name, tv_new_outlet_address,
            tv_current_reporting_manager, tv_current_user_id,
            tv_new_reporting_manager, tv_new_user_id, tv_submit, tv_reason, tv_status;
    EditText et_reason;

    /**
     * Both detail lists are cleared and refilled on each details response, and only their first
     * entry is ever read.
     */
    List<ShuffleDetailResponse.OldOutletDetail> oldOutletDetails = new ArrayList<ShuffleDetailResponse.OldOutletDetail>();
    List<ShuffleDetailResponse.NewOutletDetails> newOutletDetails = new ArrayList<ShuffleDetailResponse.NewOutletDetails>();
    /**
     * Filled from the outlet search result; only its first entry is read.
     */
    List<ShuffleManagerResponce.NewOutletDetail> selectedOutletDetail = new ArrayList<ShuffleManagerResponce.NewOutletDetail>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_emp_shuffle_detail);
    }
    @Override
    public boolean callLocationMain() {
        return false;
    }
    @Override
    public void onLocationResponse() {       }

    @Override
    public void onSuccessResponse(String url, String response) {
        // Routes on the endpoint path that callPostData was given, so each case label must match
        // the string used when posting.
        switch (url) {
            case "api/get_employee_shuffle_details":
                // A null parse result and a false status both end in NativeUtils.successNoAlert,
                // and neither updates the screen.
                ShuffleDetailResponse empShuffleDetailsResponse = new Gson().fromJson(NativeUtils.getJsonReader(response), ShuffleDetailResponse.class);
                /*NULL CHECK*/
                if (empShuffleDetailsResponse != null) {
                    /*STATUS CHECK*/
                    if (empShuffleDetailsResponse.getStatus()) {
                        /*GET DATA*/

                        oldOutletDetails.clear();
                        // Clearing before addAll keeps a repeated load from stacking entries
                        // behind the ones read at index 0.
                        newOutletDetails.clear();
                        oldOutletDetails.addAll(empShuffleDetailsResponse.getOldOutletDetails());
                        newOutletDetails.addAll(empShuffleDetailsResponse.getNewOutletDetails());
                        alreadyShuffleFlag = empShuffleDetailsResponse.getAppliedShuffleFlag();
                        // A flag of 1 means a request already exists: both cards, the status row
                        // and a red cancel button are shown. Any other value is handled as having
                        // no request.
                        if(alreadyShuffleFlag==1){
                            type = "CANCEL";
                            cv_current_outlet.setVisibility(View.VISIBLE);
                            ll_status.setVisibility(View.VISIBLE);
                            cv_new_outlet.setVisibility(View.VISIBLE);
                            tv_submit.setVisibility(View.VISIBLE);
                            tv_submit.setBackgroundColor(Color.parseColor("#ff4545"));
                            tv_submit.setText(getString(R.string.act_shuffle_cancel));

                            // Expects at least one entry in newOutletDetails; get(0) on an empty
                            // list throws IndexOutOfBoundsException.
                            tv_new_outlet_name.setText(newOutletDetails.get(0).getNewBranchName());
                            tv_new_outlet_address.setText(newOutletDetails.get(0).getNewStreet()+" , "+newOutletDetails.get(0).getNewCityName());
                            tv_new_reporting_manager.setText(newOutletDetails.get(0).getNewManagerName());
                            tv_new_user_id.setText("EMP ID : "+newOutletDetails.get(0).getNewManagerEmpId());

                            // The current-outlet card is filled from the old-side fields of the
                            // same request entry, not from oldOutletDetails.
                            tv_current_outlet_name.setText(newOutletDetails.get(0).getOldBranchName());
                            tv_current_outlet_address.setText(newOutletDetails.get(0).getOldStreet()+" , "+newOutletDetails.get(0).getOldCityName());
                            tv_current_reporting_manager.setText(newOutletDetails.get(0).getOldManagerName());
                            tv_current_user_id.setText("EMP ID : "+newOutletDetails.get(0).getOldManagerEmpId());

                            // Kept for callCancelShuffle, which sends it as shuffle_id.
                            shuffle_id = newOutletDetails.get(0).getId();

                            // Status 0 is Pending, 1 is Approved and 2 is Rejected. Any other
                            // value leaves tv_status as it was. Only the pending branch makes
                            // tv_reason visible; the rejected branch sets its text without
                            // changing visibility.
                            if(newOutletDetails.get(0).getStatus()==0){
                                tv_status.setText("Pending");
                                tv_status.setTextColor(ContextCompat.getColor(this,R.color.ceaac06));
                                tv_reason.setVisibility(View.VISIBLE);
                                tv_reason.setText(newOutletDetails.get(0).getRequestReason());
                            }
                            else if(newOutletDetails.get(0).getStatus()==1){
                                tv_status.setText("Approved");
                                tv_status.setTextColor(ContextCompat.getColor(this,R.color.c31a248));

                            }
                            else if(newOutletDetails.get(0).getStatus()==2){
                                tv_status.setText("Rejected");
                                tv_status.setTextColor(ContextCompat.getColor(this,R.color.cff5300));
                                tv_reason.setText(newOutletDetails.get(0).getRejectReason());

                            }


                            // Six address fields are joined by NativeUtils.getArrayToString. The
                            // result overwrites the "street , city" text set on the same view
                            // above, so only the joined form stays on screen.
                            ArrayList<String> dataList = new ArrayList<>();
                            dataList.add(newOutletDetails.get(0).getOldBuildingName());
                            dataList.add(newOutletDetails.get(0).getOldStreet());
                            dataList.add(newOutletDetails.get(0).getOldCityName());
                            dataList.add(newOutletDetails.get(0).getOldState());
                            dataList.add(newOutletDetails.get(0).getOldCountry());
                            dataList.add(newOutletDetails.get(0).getOldPincode());
                            tv_current_outlet_address.setText(NativeUtils.getArrayToString(dataList));

                            ArrayList<String> dataList1 = new ArrayList<>();
                            dataList1.add(newOutletDetails.get(0).getNewBuildingName());
                            dataList1.add(newOutletDetails.get(0).getNewStreet());
                            dataList1.add(newOutletDetails.get(0).getNewCityName());
                            dataList1.add(newOutletDetails.get(0).getNewState());
                            dataList1.add(newOutletDetails.get(0).getNewCountry());
                            dataList1.add(newOutletDetails.get(0).getNewPincode());
                            tv_new_outlet_address.setText(NativeUtils.getArrayToString(dataList1));
                        }
                        else{
                            // CHANGE mode hides the new-outlet card and the status row, and the
                            // button opens the outlet search.
                            type = "CHANGE";
                            cv_current_outlet.setVisibility(View.VISIBLE);
                            ll_status.setVisibility(View.GONE);
                            cv_new_outlet.setVisibility(View.GONE);
                            tv_submit.setVisibility(View.VISIBLE);
                            tv_submit.setText(getString(R.string.act_shuffle_change_outlet));

                            // Here the current outlet comes from oldOutletDetails, whose getters
                            // differ from the old-side getters of NewOutletDetails used in the
                            // cancel branch.
                            tv_current_outlet_name.setText(oldOutletDetails.get(0).getBranchName());
                            tv_current_reporting_manager.setText(oldOutletDetails.get(0).getManagerName());
                            tv_current_user_id.setText("EMP ID : "+oldOutletDetails.get(0).getManagerEmpId());


                            ArrayList<String> dataList = new ArrayList<>();
                            dataList.add(oldOutletDetails.get(0).getBuildingName());
                            dataList.add(oldOutletDetails.get(0).getBranchStreet());
                            dataList.add(oldOutletDetails.get(0).getCityName());
                            dataList.add(oldOutletDetails.get(0).getState());
                            dataList.add(oldOutletDetails.get(0).getCountry());
                            dataList.add(oldOutletDetails.get(0).getPincode());
                            tv_current_outlet_address.setText(NativeUtils.getArrayToString(dataList));
                        }

                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            // Apply and cancel return the same SuccessResult shape, so they share one handler.
            case "api/apply_employee_shuffle":
            case "api/cancel_shuffle_employee":
                SuccessResult successSubmitShuffleResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successSubmitShuffleResult != null) {
                    if (successSubmitShuffleResult.getStatus()) {
                        // Only the positive button finishes the activity; the negative callback is
                        // empty, so the screen stays open.
                        commonHepAlertCallBack(successSubmitShuffleResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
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
        }
    }

    @Override
    public void onFailureResponse(String url, String response) {

    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_shuffle_outlet_info));

        cv_current_outlet = findViewById(R.id.cv_current_outlet);
        cv_new_outlet = findViewById(R.id.cv_new_outlet);
        rl_change_outlet = findViewById(R.id.rl_change_outlet);
        ll_status=findViewById(R.id.ll_status);

        tv_current_outlet_name = findViewById(R.id.tv_current_outlet_name);
        tv_current_outlet_address = findViewById(R.id.tv_current_outlet_address);
        tv_new_outlet_name = findViewById(R.id.tv_new_outlet_name);
        tv_new_outlet_address = findViewById(R.id.tv_new_outlet_address);
        tv_current_reporting_manager = findViewById(R.id.tv_current_reporting_manager);
        tv_current_user_id = findViewById(R.id.tv_current_user_id);
        tv_new_reporting_manager = findViewById(R.id.tv_new_reporting_manager);
        tv_new_user_id = findViewById(R.id.tv_new_user_id);

        et_reason=findViewById(R.id.et_reason);
        tv_reason=findViewById(R.id.tv_reason);
        tv_submit=findViewById(R.id.tv_submit);
        tv_status=findViewById(R.id.tv_status);

        // Defaults to -1 when EMP_ID is missing, and that value is sent unchanged in every request
        // that uses it.
        emp_id = getIntent().getIntExtra("EMP_ID", -1);

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickEvent();
            }
        });
        // Opens the same search as the CHANGE button. Because this row stays visible in SUBMIT
        // mode, the user can pick a different outlet before submitting.
        rl_change_outlet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent nextIntent = new Intent(ShuffleDetailActivity.this, OutletSearchActivity.class);
                nextIntent.putExtra("EMP_ID", emp_id);
                startActivityForResult(nextIntent, INTENT_OUTLET_SEARCH);
            }
        });
        // Runs last, so every view is bound before onSuccessResponse touches it.
        callShuffleDetails();
    }

    /******************************************************************SHUFFLE DETAILS***************************************************************************/
    private void callShuffleDetails() {
        /*JSON CREATION*/
        JSONObject jsonObject = new JSONObject();
        // A JSONException is only printed; the request is still posted with whatever keys were
        // put.
        try {
            jsonObject.put("emp_id", emp_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        /*CALL MODULE*/
        callPostData("api/get_employee_shuffle_details", jsonObject, true, false);
    }
    private void callSubmitShuffle() {
        /*JSON CREATION*/
        JSONObject jsonObject = new JSONObject();
        try {
            // SUBMIT is reached only through onActivityResult, which sets new_manager_id and
            // new_outlet_id first, so these are the chosen values rather than -1.
            jsonObject.put("emp_id", emp_id);
            jsonObject.put("new_manager_id", new_manager_id);
            jsonObject.put("new_outlet_id", new_outlet_id);
            // The reason is trimmed here, while onClickEvent checks the untrimmed text with
            // NativeUtils.isEmptyText.
            jsonObject.put("request_reason", et_reason.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        /*CALL MODULE*/
        callPostData("api/apply_employee_shuffle", jsonObject, true, false);
    }

    private void callCancelShuffle() {
        /*JSON CREATION*/
        JSONObject jsonObject = new JSONObject();
        try {
            // Uses the id of the request loaded by the details response.
            jsonObject.put("shuffle_id", shuffle_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        /*CALL MODULE*/
        callPostData("api/cancel_shuffle_employee", jsonObject, true, false);
    }
    /*TYPE WISE ACTIONS if next "CHANGE" ; if submit "SUBMIT" ; if cancel "CANCEL"*/
    private void onClickEvent() {
        // SUBMIT posts only when the reason box is not empty; otherwise an alert is shown and
        // nothing is sent.
        if(type.equals("SUBMIT")){
            if(NativeUtils.isEmptyText(et_reason.getText().toString())){
                NativeUtils.commonHepAlert(this,getString(R.string.act_my_att_reason),false);
            }
            else{
                callSubmitShuffle();
            }
        }
        else if(type.equals("CHANGE")){
            // Same intent and request code as the rl_change_outlet click, so both paths return
            // through onActivityResult.
            Intent nextIntent = new Intent(ShuffleDetailActivity.this, OutletSearchActivity.class);
            nextIntent.putExtra("EMP_ID", emp_id);
            startActivityForResult(nextIntent, INTENT_OUTLET_SEARCH);
        }
        else if(type.equals("CANCEL")){
            callCancelShuffle();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search or any other request code leaves the screen and `type` unchanged.
        if (requestCode == INTENT_OUTLET_SEARCH && resultCode == RESULT_OK) {
            if (data != null) {
                // Expects an OUTLET_DATA extra; if it is missing, outletDet is null and the next
                // call throws NullPointerException.
                ShuffleManagerResponce outletDet= (ShuffleManagerResponce)data.getSerializableExtra("OUTLET_DATA");
                selectedOutletDetail.clear();
                selectedOutletDetail.addAll(outletDet.getNewOutletDetails());

                cv_new_outlet.setVisibility(View.VISIBLE);
                ll_status.setVisibility(View.GONE);
                rl_change_outlet.setVisibility(View.VISIBLE);
                et_reason.setVisibility(View.VISIBLE);
                // After this the submit button posts the request instead of reopening the search,
                // and the reason box is shown for the required input.
                type="SUBMIT";
                tv_submit.setText(getString(R.string.act_shuffle_submit));

                tv_new_outlet_name.setText(selectedOutletDetail.get(0).getBranchName());
                tv_new_reporting_manager.setText(outletDet.getManagerDetails().get(0).getManagerName());
                tv_new_user_id.setText("EMP ID : "+outletDet.getManagerDetails().get(0).getEmpId());

                // The manager id comes from the first manager entry and the outlet id from the
                // first outlet entry. Both need at least one element.
                new_manager_id=outletDet.getManagerDetails().get(0).getId();
                new_outlet_id=outletDet.getNewOutletDetails().get(0).getBranchId();

                // Built like the address lines above, but from the NewOutletDetail getters of the
                // search result.
                ArrayList<String> dataList = new ArrayList<>();
                dataList.add(selectedOutletDetail.get(0).getBuildingName());
                dataList.add(selectedOutletDetail.get(0).getBranchStreet());
                dataList.add(selectedOutletDetail.get(0).getCityName());
                dataList.add(selectedOutletDetail.get(0).getState());
                dataList.add(selectedOutletDetail.get(0).getCountry());
                dataList.add(selectedOutletDetail.get(0).getPincode());
                tv_new_outlet_address.setText(NativeUtils.getArrayToString(dataList));

            }
        }
    }


    @Override
    public void onRequestPermissionsResult(boolean status, int requestCode) {

    }

}
