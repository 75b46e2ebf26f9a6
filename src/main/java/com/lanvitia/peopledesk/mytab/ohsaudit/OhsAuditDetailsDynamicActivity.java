/*
 * Shows a server-defined audit form for one section picked by the "FROM" extra, then checks the
 * answers and posts them back. initViews reads the extras, builds the adapter over fieldsList and
 * asks callFormDetails for the section's fields. onSuccessResponse fills fieldsList and moves any
 * field named as another field's child into childList. setYesOrNoComments puts such children back
 * into the visible list or takes them out, and callGpsPicker plus onActivityResult store a map
 * pick as a field's answer. On save, validateFields checks the fields in order, builds one JSON
 * object keyed by field name and sends it with callSubmitData. After a successful store, a
 * confirmation dialog returns POSITION and ID to the caller and closes the screen.
 */
package com.lanvitia.peopledesk.mytab.ohsaudit;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;
import com.lanvitia.peopledesk.mytab.MapActivity;
import com.lanvitia.peopledesk.mytab.ohsaudit.auditmodels.AuditDetailsResult;
import com.lanvitia.peopledesk.utils.DeviceUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OhsAuditDetailsDynamicActivity extends LanvitiaBaseActivity {
    /**
     * Request code for the map pick opened by callGpsPicker; onActivityResult acts only on results
     * that carry this code.
     */
    public final int INTENT_GPS = 101;

    RecyclerView rv_flexi_fields;
    OhsDynamicFieldsAdapter fieldsAdapter;
    LinearLayout ll_empty;
    TextView tv_save;

    /**
     * fieldsList holds the fields on screen, in display order, and is what gets validated and
     * submitted. childList holds fields kept back because another field names them as a child;
     * setYesOrNoComments copies them into fieldsList at a given place.
     */
    List<SurveyClaimFields> fieldsList = new ArrayList<>();
    List<SurveyClaimFields> childList = new ArrayList<>();
    /**
     * Picks the endpoint in both callFormDetails and callSubmitData; if it stays empty or matches
     * no case, no request is sent.
     */
    String formPage = "";
    int auditId = -1;
    int auditAssignId = -1;
    /**
     * Index into fieldsList saved before the map opens, so the picked location can be written to
     * the right field when the result comes back.
     */
    int selectedUploadPosition = -1;
    /**
     * Row index from the caller, sent back unchanged in the result intent so the caller knows
     * which row this form belonged to.
     */
    int listPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_ohs_audit_details_dynamic);
    }

    @Override
    protected void initViews() {
        // Each extra is optional; if one is missing, the field keeps its default (-1 or an empty
        // string), and those defaults are what get sent to the server.
        if (getIntent().hasExtra("TITLE")) {
            setHeaderCustomActionBar(getIntent().getStringExtra("TITLE"));
        }
        if (getIntent().hasExtra("FROM")) {
            formPage = getIntent().getStringExtra("FROM");
        }
        if (getIntent().hasExtra("AUDIT_ID")) {
            auditId = getIntent().getIntExtra("AUDIT_ID", -1);
        }
        if (getIntent().hasExtra("AUDIT_ASSIGN_ID")) {
            auditAssignId = getIntent().getIntExtra("AUDIT_ASSIGN_ID", -1);
        }
        if (getIntent().hasExtra("POSITION")) {
            listPosition = getIntent().getIntExtra("POSITION", -1);
        }

        rv_flexi_fields = (RecyclerView) findViewById(R.id.rv_flexi_fields);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        tv_save = (TextView) findViewById(R.id.tv_save);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_flexi_fields.setLayoutManager(layoutManager);

        fieldsAdapter = new OhsDynamicFieldsAdapter(this, fieldsList);
        rv_flexi_fields.setAdapter(fieldsAdapter);

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateFields();
            }
        });

        // Called last because its response handler changes rv_flexi_fields, ll_empty and tv_save,
        // which must already be found.
        callFormDetails();
    }

    /**
     * Checks fields in list order and stops at the first failure with one alert, so the user sees
     * one problem at a time. A field fails when it is mandatory and empty, when it is shorter than
     * its min, or when it is an email type with a badly formed address. The JSON is built only if
     * every field passes.
     */
    private void validateFields() {
        boolean valid = true;
        for (int i = 0; i < fieldsList.size(); i++) {
            // The answer is an Object; calling toString on an empty List gives "[]", which is why
            // the mandatory check below treats "[]" as empty, like "".
            String answer = fieldsList.get(i).getAnswer().toString().trim();
            String title = fieldsList.get(i).getTitle();
            String type = fieldsList.get(i).getType();
            String min = fieldsList.get(i).getMin();
            // A mandatory field of a type not listed in either branch still stops the loop, but no
            // alert is shown for it.
            if ((answer.equals("") || answer.equals("[]")) && fieldsList.get(i).getMandatory() == 1) {
                if (type.equals("radio") || type.equals("dropdown") || type.equals("yes_or_no")) {
                    commonHepAlert(String.format(getString(R.string.please_select_alert), title));
                } else if (type.equals("number") || type.equals("text") || type.equals("gps")
                        || type.equals("email") || type.equals("text_area")) {
                    commonHepAlert(String.format(getString(R.string.is_mandatory), title));
                }
                valid = false;
                break;
            } else if ((type.equals("alpha_number") || type.equals("email") || type.equals("number") || type.equals("text_area") || type.equals("text")) && !min.equals("")) {
                if (!answer.equals("") && answer.length() < Integer.parseInt(min)) {
                    commonHepAlert(String.format(getString(R.string.minimum_char_alert), title, min));
                    valid = false;
                    break;
                }
            }
            // This runs outside the else-if chain, so a non-empty email is also checked for format
            // after the length check passes.
            if (type.equals("email")) {
                if (!DeviceUtils.isValidEmail(answer) && !answer.equals("")) {
                    commonHepAlert(getString(R.string.act_edit_profile_email_id_valid_alert));
                    valid = false;
                    break;
                }
            }
        }
        if (valid) {
            JSONObject object = new JSONObject();
            try {
                for (int i = 0; i < fieldsList.size(); i++) {
                    // List answers become JSON arrays with "EMPTY" placeholders dropped; for
                    // example ["a","EMPTY","b"] is sent as ["a","b"].
                    if (fieldsList.get(i).getAnswer() instanceof List) {
                        List<String> answerList = new ArrayList<>();
                        answerList = (List<String>) fieldsList.get(i).getAnswer();
                        JSONArray jsonArray = new JSONArray();
                        for (int j = 0; j < answerList.size(); j++) {
                            if (!answerList.get(j).equals("EMPTY"))
                                jsonArray.put(answerList.get(j));
                        }
                        object.put(fieldsList.get(i).getFieldName(), jsonArray);
                    } else {
                        // Any non-list answer is stored as it is under the field's name.
                        object.put(fieldsList.get(i).getFieldName(), fieldsList.get(i).getAnswer());
                    }
                }
                // Only fields now in fieldsList are sent; a child still waiting in childList is
                // left out of the request.
                callSubmitData(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds both ids to the answer object before posting it. Employee and coworker forms share one
     * store endpoint, and is_coworker = 1 tells the two apart.
     */
    private void callSubmitData(JSONObject object) {
        try {
            object.put("audit_id", auditId);
            object.put("audit_assign_id", auditAssignId);
            if (formPage.equals("coworker_detail")) {
                object.put("is_coworker", 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The store URLs here match the second group of cases in onSuccessResponse, which shows
        // the result dialog.
        switch (formPage) {
            case "compliance_section":
                callPostData("api/ohs_audit/store_ohs_audit_compliance_details", object,
                        true, false);
                break;
            case "non_complaince_section":
                callPostData("api/ohs_audit/store_ohs_audit_non_compliance_details", object,
                        true, false);
                break;
            case "site_details":
                callPostData("api/ohs_audit/store_ohs_audit_site_details", object,
                        true, false);
                break;
            case "employee_detail":
            case "coworker_detail":
                callPostData("api/ohs_audit/store_ohs_audit_employee_details", object,
                        true, false);
                break;
        }
    }

    /**
     * Asks for the field definitions of the current section; each URL here appears in the first
     * group of cases in onSuccessResponse.
     */
    private void callFormDetails() {
        JSONObject object = new JSONObject();
        try {
            object.put("audit_id", auditId);
            object.put("audit_assign_id", auditAssignId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        switch (formPage) {
            case "compliance_section":
                callPostData("api/ohs_audit/get_compliance_section_form_fields", object,
                        true, false);
                break;
            case "non_complaince_section":
                callPostData("api/ohs_audit/get_non_compliance_section_form_fields", object,
                        true, false);
                break;
            case "site_details":
                callPostData("api/ohs_audit/get_site_detail_form_fields", object,
                        true, false);
                break;
            case "employee_detail":
                callPostData("api/ohs_audit/get_site_team_employee_detail_form_fields", object,
                        true, false);
                break;
            case "coworker_detail":
                callPostData("api/ohs_audit/get_site_team_coworker_detail_form_fields", object,
                        true, false);
                break;
        }
    }

    @Override
    public void onSuccessResponse(String url, String response) {
        switch (url) {
            case "api/ohs_audit/get_compliance_section_form_fields":
            case "api/ohs_audit/get_non_compliance_section_form_fields":
            case "api/ohs_audit/get_site_detail_form_fields":
            case "api/ohs_audit/get_site_team_employee_detail_form_fields":
            case "api/ohs_audit/get_site_team_coworker_detail_form_fields":
                AuditDetailsResult flexiFieldsResult = new Gson().fromJson(NativeUtils.getJsonReader(response), AuditDetailsResult.class);
                if (flexiFieldsResult != null) {
                    if (flexiFieldsResult.getStatus()) {
                        fieldsList.clear();
                        fieldsList.addAll(flexiFieldsResult.getFormFieldsFields());

                        // Fields referenced as a child by another field are held back until toggled
                        List<Integer> fieldList = new ArrayList<>();
                        // Example: if field A has childId 7, the field whose questionId is 7 is
                        // held back. A childId of 0 means the field has no child.
                        for (SurveyClaimFields fields : flexiFieldsResult.getFormFieldsFields()) {
                            if (fields.getChildId() != 0) {
                                fieldList.add(fields.getChildId());
                            }
                        }
                        for (SurveyClaimFields fields : flexiFieldsResult.getFormFieldsFields()) {
                            if (fieldList.contains(fields.getQuestionId())) {
                                childList.add(fields);
                                // The loop walks the response list, not fieldsList, so removing
                                // from fieldsList here does not disturb the loop.
                                fieldsList.remove(fields);
                            }
                        }

                        if (fieldsAdapter != null) {
                            fieldsAdapter.notifyDataSetChanged();
                        }

                        // With no visible fields, the empty view replaces the list and the save
                        // button is hidden, so an empty form cannot be submitted.
                        if (fieldsList.size() > 0) {
                            rv_flexi_fields.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                            tv_save.setVisibility(View.VISIBLE);
                        } else {
                            rv_flexi_fields.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                            tv_save.setVisibility(View.GONE);
                        }
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            case "api/ohs_audit/store_ohs_audit_compliance_details":
            case "api/ohs_audit/store_ohs_audit_non_compliance_details":
            case "api/ohs_audit/store_ohs_audit_site_details":
            case "api/ohs_audit/store_ohs_audit_employee_details":
                AuditDetailsResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(response), AuditDetailsResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        // The result is returned only when the user presses the positive button;
                        // the negative callback does nothing, so the screen stays open.
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface objDialogInterface) {
                                Intent output = new Intent();
                                // POSITION echoes the caller's row and ID is the record id from
                                // the server response.
                                output.putExtra("POSITION", listPosition);
                                output.putExtra("ID", successResult.getId());
                                setResult(RESULT_OK, output);
                                finish();
                            }

                            @Override
                            public void onNegative(DialogInterface objDialogInterface) {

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
     * Failed requests get no handling on this screen.
     */
    @Override
    public void onFailureResponse(String url, String response) {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {
    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int requestCode) {
    }

    /**
     * Saves the field index, then opens MapActivity; a gps_without_address field adds a flag extra
     * that MapActivity reads.
     */
    public void callGpsPicker(int uploadPosition) {
        selectedUploadPosition = uploadPosition;
        Intent giveattendance = new Intent(this, MapActivity.class);
        if (fieldsList.get(selectedUploadPosition).getType().equals("gps_without_address")) {
            giveattendance.putExtra("GPS_WITHOUT_ADDRESS", "GPS_WITHOUT_ADDRESS");
        }
        startActivityForResult(giveattendance, INTENT_GPS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Other request codes pass through to the base class call above without further handling
        // here.
        if (requestCode == INTENT_GPS) {
            if (resultCode == RESULT_OK) {
                List<String> gpsList = new ArrayList<>();
                // The answer becomes a two-item list: "lat,long" followed by the address.
                // Validation later sees it through toString, for example "[12.9,77.6, Main St]".
                gpsList.add(intent.getStringExtra("LATITUDE") + "," + intent.getStringExtra("LONGITUDE"));
                gpsList.add(intent.getStringExtra("ADDRESS"));
                fieldsList.get(selectedUploadPosition).setAnswer(gpsList);
                if (fieldsAdapter != null) {
                    fieldsAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * A "yes" removes the first visible field with this questionId. A "no" inserts the matching
     * child from childList just below the toggle's row; for example, position 2 places it at index
     * 3. Only the first match is handled in either case.
     */
    public void setYesOrNoComments(boolean isYes, int questionId, int position) {
        if (isYes) {
            for (SurveyClaimFields fields : fieldsList) {
                if (fields.getQuestionId() == questionId) {
                    fieldsList.remove(fields);
                    break;
                }
            }
        } else {
            for (SurveyClaimFields fields : childList) {
                if (fields.getQuestionId() == questionId) {
                    fieldsList.add(position + 1, fields);
                    break;
                }
            }
        }
        if (fieldsAdapter != null) {
            fieldsAdapter.notifyDataSetChanged();
        }
    }
}
