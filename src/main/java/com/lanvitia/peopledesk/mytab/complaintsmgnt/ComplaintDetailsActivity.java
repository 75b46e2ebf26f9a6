/*
 * Shows one complaint and drives its next step, using one activity class in two modes chosen by
 * the FROM_PAGE extra. In the first mode it loads the complaint's basic and additional key–value
 * fields, and Continue reopens this same class with FROM_PAGE set to DETAILS. In DETAILS mode it
 * loads the L2 responses and the L3 accept flag. There, Continue opens the appointment list if the
 * complaint is already accepted, and otherwise offers Accept or Reassign. Requests go out through
 * callPostData, and replies are handled in onSuccessResponse by matching the same path strings.
 */
package com.lanvitia.peopledesk.mytab.complaintsmgnt;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.dashboard.DashboardActivity;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.mytab.complaintsmgnt.models.ComplaintsListResult;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;
import com.lanvitia.peopledesk.vedang.EmployeeListActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintDetailsActivity extends LanvitiaBaseActivity {
    LinearLayout ll_empty, ll_details, ll_general_details, ll_general_values, ll_additional_values;
    TextView tv_general_note, tv_additional_note, tv_submit;
    /**
     * Stays -1 when the COMPLAINTS_ID extra is absent, and that value is still sent as
     * complaint_id.
     */
    int complaintsId = -1;
    /**
     * Stays 0 until a DETAILS-mode reply or a confirmed accept sets it; only the value 1 counts as
     * accepted when Continue is pressed.
     */
    int l3AcceptedFlag = 0;
    /**
     * Defaults to empty, so without a FROM_PAGE extra equals("DETAILS") is false and the first
     * mode is used.
     */
    String fromPage = "";
    /**
     * When true, Back opens the dashboard instead of the default back behaviour.
     */
    boolean fromPush = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_complaints_fields);
    }

    @Override
    protected void initViews() {
        // The extras are read before any view setup because the header, the note label and the
        // request sent all depend on fromPage.
        if (getIntent().hasExtra("COMPLAINTS_ID")) {
            complaintsId = getIntent().getIntExtra("COMPLAINTS_ID", -1);
        }
        if (getIntent().hasExtra("FROM_PAGE")) {
            fromPage = getIntent().getStringExtra("FROM_PAGE");
        }
        fromPush = getIntent().getBooleanExtra("FROM_PUSH", false);
        ll_empty = findViewById(R.id.ll_empty);
        ll_details = findViewById(R.id.ll_details);
        ll_general_details = findViewById(R.id.ll_general_details);
        ll_general_values = findViewById(R.id.ll_general_values);
        ll_additional_values = findViewById(R.id.ll_additional_values);
        tv_general_note = findViewById(R.id.tv_general_note);
        tv_additional_note = findViewById(R.id.tv_additional_note);
        tv_submit = findViewById(R.id.tv_submit);
        tv_submit.setText(getString(R.string.continue_next));
        if (!fromPage.equals("DETAILS")) {
            setHeaderCustomActionBar("Complaint Details");
        } else {
            tv_general_note.setText("Input Details");
            setHeaderCustomActionBar("L2 Input");

        }
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward starts a new instance of this activity in DETAILS mode rather
                // than switching mode in place, so Back from the DETAILS screen returns to the
                // basic view.
                if (!fromPage.equals("DETAILS")) {
                    startActivity(new Intent(ComplaintDetailsActivity.this, ComplaintDetailsActivity.class).
                            putExtra("COMPLAINTS_ID", complaintsId).
                            putExtra("FROM_PAGE", "DETAILS").
                            putExtra("L3_ACCEPT_FLAG", l3AcceptedFlag)
                    );
                } else {
                    // An accepted complaint skips the action dialog and goes straight to the
                    // appointment list for this complaint id.
                    if (l3AcceptedFlag == 1) {
                        startActivity(new Intent(ComplaintDetailsActivity.this, AppointmentListActivity.class)
                                .putExtra("COMPLAINTS_ID", complaintsId));
                    } else {
                        List<ListDialogResponse> listDialogResponseList = getActionListData();
                        DialogCallBackClickListener dialogCallBackClickListener = new DialogCallBackClickListener() {
                            @Override
                            public void onSelect(DialogInterface dialog, int position) {
                                dialog.dismiss();
                                // The choice is looked up in a fresh copy of the action list,
                                // built in the same order as the one shown. Position 0 maps to id
                                // 1 and calls the accept request. Position 1 maps to id 2 and
                                // opens the employee list with this complaint id, tagged as coming
                                // from complaints management.
                                if (getActionListData().get(position).getId() == 1) {
                                    callAcceptComplaints();
                                } else {
                                    startActivity(new Intent(ComplaintDetailsActivity.this, EmployeeListActivity.class).
                                            putExtra("ComplaintId", complaintsId).putExtra("FROM",
                                            "COMPLAINTS_MGNT"));
                                }
                            }
                        };
                        ListDialog listDialog = new ListDialog(ComplaintDetailsActivity.this, "Choose Action",
                                listDialogResponseList, dialogCallBackClickListener);
                        listDialog.show();
                    }
                }
            }
        });
        // Sent last, after the views and the click handler exist, because the reply fills those
        // views.
        callComplaintsDetails();
    }

    private void callComplaintsDetails() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("complaint_id", complaintsId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // DETAILS mode asks for the L2 agent responses and the other mode asks for the details
        // view; both replies share one case in onSuccessResponse.
        if (fromPage.equals("DETAILS")) {
            callPostData("api/complaint/get_l2_agent_complaint_responses", jsonObject, true, false);
        } else {
            callPostData("api/complaint/get_complaint_details_view", jsonObject, true, false);
        }
    }

    @Override
    public void onSuccessResponse(String url, String responseCallBack) {
        switch (url) {
            case "api/complaint/get_complaint_details_view":
            case "api/complaint/get_l2_agent_complaint_responses": {
                // Both detail replies are parsed as ComplaintsListResult. A null result or a false
                // status calls NativeUtils.successNoAlert instead of filling the screen.
                ComplaintsListResult complaintsListResult = new Gson().fromJson(NativeUtils.getJsonReader(responseCallBack),
                        ComplaintsListResult.class);
                if (complaintsListResult != null) {
                    if (complaintsListResult.getStatus()) {
                        if (!fromPage.equals("DETAILS")) {
                            ll_general_details.setVisibility(View.VISIBLE);
                            setGenerallDetails(complaintsListResult.getComplaintBasicDetails());
                            setAdditionalDetails(complaintsListResult.getComplaintAdditionalDetails());
                        } else {
                            ll_general_details.setVisibility(View.VISIBLE);
                            setGenerallDetails(complaintsListResult.getComplaintAdditionalDetails());
                            tv_additional_note.setVisibility(View.GONE);
                            ll_additional_values.setVisibility(View.GONE);
                            l3AcceptedFlag = complaintsListResult.getL3AcceptFlag();
                        }
                        // The details block and the Continue button are shown only after a
                        // successful reply.
                        ll_details.setVisibility(View.VISIBLE);
                        tv_submit.setVisibility(View.VISIBLE);
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
            }
            break;

            case "api/complaint/l3_agent_accept_complaint": {
                SuccessResult submitResult = new Gson().fromJson(NativeUtils.getJsonReader(responseCallBack), SuccessResult.class);
                if (submitResult != null) {
                    if (submitResult.getStatus()) {
                        // The flag is set and the appointment list opened only when the alert's
                        // positive button is pressed; the negative button leaves the state as it
                        // was.
                        commonHepAlertCallBack(submitResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                l3AcceptedFlag = 1;
                                startActivity(new Intent(ComplaintDetailsActivity.this, AppointmentListActivity.class)
                                        .putExtra("COMPLAINTS_ID", complaintsId));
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
        }
    }

    @Override
    public void onFailureResponse(String url, String message) {

    }

    /**
     * Rebuilds the additional section from scratch: old rows are removed first so a repeated reply
     * does not stack duplicates, then one key–value row is inflated per entry. An empty list hides
     * the section. The list must not be null, since size() is called on it.
     */
    private void setAdditionalDetails(List<ComplaintsListResult.KeyValueDetails> complaintAdditionalDetails) {
        if (complaintAdditionalDetails.size() > 0) {
            ll_additional_values.setVisibility(View.VISIBLE);
            ll_additional_values.removeAllViews();
            ll_additional_values.removeAllViewsInLayout();
            for (ComplaintsListResult.KeyValueDetails keyValueDetails : complaintAdditionalDetails) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflating with a null parent skips the row root's XML layout params; the
                // LinearLayout supplies defaults when the row is added.
                View view = vi.inflate(R.layout.row_complaint_key_value, null);
                TextView tv_key = view.findViewById(R.id.tv_key);
                TextView tv_value = view.findViewById(R.id.tv_value);
                tv_key.setText(keyValueDetails.getFieldLabel());
                tv_value.setText(keyValueDetails.getFieldValue());
                ll_additional_values.addView(view);
            }
            ll_additional_values.requestLayout();
            ll_additional_values.invalidate();
        } else {
            ll_additional_values.setVisibility(View.GONE);
        }
    }

    /**
     * Builds rows the same way as setAdditionalDetails but fills the general section; in DETAILS
     * mode it receives the additional-details list.
     */
    private void setGenerallDetails(List<ComplaintsListResult.KeyValueDetails> complaintBasicDetails) {
        if (complaintBasicDetails.size() > 0) {
            ll_general_values.setVisibility(View.VISIBLE);
            ll_general_values.removeAllViews();
            ll_general_values.removeAllViewsInLayout();
            for (ComplaintsListResult.KeyValueDetails keyValueDetails : complaintBasicDetails) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = vi.inflate(R.layout.row_complaint_key_value, null);
                TextView tv_key = view.findViewById(R.id.tv_key);
                TextView tv_value = view.findViewById(R.id.tv_value);
                tv_key.setText(keyValueDetails.getFieldLabel());
                tv_value.setText(keyValueDetails.getFieldValue());
                ll_general_values.addView(view);
            }
            ll_general_values.requestLayout();
            ll_general_values.invalidate();
        } else {
            ll_general_values.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads a static session flag on every resume. When it is set, this screen closes through
        // onBackPressed, so a screen opened from a push goes to the dashboard.
        if (LanvitiaSessionManager.isComplaintSubmitFlag) {
            onBackPressed();
        }
    }

    private void callAcceptComplaints() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("complaint_id", complaintsId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/complaint/l3_agent_accept_complaint", jsonObject, true, false);
    }

    /**
     * Returns a new two-entry list on each call, id 1 Accept and id 2 Reassign. The selection
     * handler depends on this order to map positions to ids.
     */
    private List<ListDialogResponse> getActionListData() {
        List<ListDialogResponse> listDialogResponses = new ArrayList<>();
        listDialogResponses.add(new ListDialogResponse(Integer.valueOf(1), "Accept"));
        listDialogResponses.add(new ListDialogResponse(Integer.valueOf(2), "Reassign"));
        return listDialogResponses;
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(boolean permissionGranted, int permsRequestCode) {

    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onBackPressed() {
        // When opened from a push, Back starts the dashboard and finishes this activity rather
        // than popping to the previous screen.
        if (fromPush) {
            startActivity(new Intent(ComplaintDetailsActivity.this, DashboardActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
