/*
 * Shows the categorised input fields of one complaint and walks the user from starting the task,
 * through answering each category, to handing every answer to the next screen. On load it posts
 * the complaint id and groups the returned flexi fields under their categories into
 * complaintsList. It also keeps the employee list, the extra categories and their questions so
 * they can be forwarded later. The submit button first posts a start time; once the server
 * confirms, category taps open a question screen whose edited fields come back through
 * onActivityResult. Submit then checks the mandatory categories, builds a JSON payload and
 * launches ComplaintsRfInputActivity. A session flag checked in onResume closes the screen when
 * set.
 */
package com.lanvitia.peopledesk.mytab.complaintsmgnt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;
import com.lanvitia.peopledesk.mytab.complaintsmgnt.models.ComplaintsFieldsListResponse;
import com.lanvitia.peopledesk.mytab.complaintsmgnt.models.ComplaintsListResult;
import com.lanvitia.peopledesk.utils.LanvitiaConstant;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintsFieldsActivity extends LanvitiaBaseActivity {

    LinearLayout ll_empty;
    RelativeLayout rl_parent;
    TextView tv_submit;
    RecyclerView rv_flexi_fields;
    /**
     * Stays -1 when the launching intent carries no COMPLAINTS_ID, and that -1 is then posted to
     * the server as it is.
     */
    int complaintsId = -1;
    int currentUserTypeId = -1;
    /**
     * Back-page alert text from the load response, passed on to both the question screen and
     * ComplaintsRfInputActivity.
     */
    String alertText = "";
    ComplaintsCategoryListAdapter categoryListAdapter;
    /**
     * Request code that onActivityResult matches to pick out results coming back from the question
     * screen.
     */
    int INTENT_QUESTION_ANSWER = 535;
    /**
     * Only the value 1 counts as started. It is read from the load response and forced to 1 after
     * the start-time call succeeds, and it gates both category taps and what the submit button
     * does.
     */
    int isAlreadyTaskStarted = 0;

    /**
     * These three lists are filled from the load response and are only forwarded to
     * ComplaintsRfInputActivity on submit; nothing on this screen reads them.
     */
    List<ListDialogResponse> employeeList = new ArrayList<>();
    List<SurveyClaimFields> rfInputFields = new ArrayList<>();
    List<ListDialogResponse> rfCategoriesList = new ArrayList<>();

    /**
     * Holds one entry per category, built in onSuccessResponse. The adapter holds this same list
     * object, so it is cleared and refilled in place rather than replaced.
     */
    List<ComplaintsFieldsListResponse> complaintsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_complaints_fields);
    }

    @Override
    protected void initViews() {
        if (getIntent().hasExtra("COMPLAINTS_ID")) {
            complaintsId = getIntent().getIntExtra("COMPLAINTS_ID", -1);
        }
        setHeaderCustomActionBar("L3 Input");
        rv_flexi_fields = findViewById(R.id.rv_flexi_fields);
        rl_parent = findViewById(R.id.rl_parent);
        ll_empty = findViewById(R.id.ll_empty);
        tv_submit = findViewById(R.id.tv_submit);
        rl_parent.setBackgroundColor(getResources().getColor(R.color.white));

        final LinearLayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(this);
        rv_flexi_fields.setLayoutManager(mLayoutManager);
        categoryListAdapter = new ComplaintsCategoryListAdapter(ComplaintsFieldsActivity.this, complaintsList);
        rv_flexi_fields.setAdapter(categoryListAdapter);
        ViewCompat.setNestedScrollingEnabled(rv_flexi_fields, false);

        categoryListAdapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Until the task has been started, a tap only shows an alert and opens nothing.
                if (isAlreadyTaskStarted == 1) {
                    // The category's fields travel as a Serializable list together with its
                    // position. The result hands the position back so onActivityResult knows which
                    // entry to update.
                    startActivityForResult(new Intent(ComplaintsFieldsActivity.this, ComplaintsQuestionAnswerActivity.class)
                            .putExtra("TITLE", complaintsList.get(position).getName())
                            .putExtra("FIELDS", (Serializable) complaintsList.get(position).getComplaintFlexiFields())
                            .putExtra("POSITION", position)
                            .putExtra("ALERT_TEXT", alertText), INTENT_QUESTION_ANSWER);
                } else {
                    commonHepAlert("Please start the task");
                }

            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same button has two roles. Once the task is started it validates and moves
                // on; before that, it records the start time.
                if (isAlreadyTaskStarted == 1) {
                    validateFields();
                } else {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("complaint_id", complaintsId);
                        // The start time is the device's current time, formatted with the shared
                        // commonFormat.
                        jsonObject.put("start_time", LanvitiaConstant.commonFormat.format(Calendar.getInstance().getTimeInMillis()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The reply arrives in onSuccessResponse under this same url. There the flag
                    // is set to 1 and the button is relabelled; the fields are not reloaded.
                    callPostData("api/complaint/update_start_time_in_complaint_assign_log", jsonObject, true, false);
                }
            }
        });
        // The fields load as soon as the views are ready. The started flag and the button label
        // come from that response, not from the intent.
        callComplaintsForms();
    }

    private void callComplaintsForms() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("complaint_id", complaintsId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/complaint/get_l3_agent_complaint_flexi_fields", jsonObject, true, false);
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onRequestPermissionsResult(boolean permissionGranted, int requestCode) {

    }

    /**
     * Failures of both calls are ignored here, so the screen keeps whatever state it last had.
     */
    @Override
    public void onFailureResponse(String url, String failureMsg) {

    }

    @Override
    public void onSuccessResponse(String url, String responseObj) {
        // Dispatches on the request url. Each case parses the body with Gson through NativeUtils'
        // reader before checking its status.
        switch (url) {
            case "api/complaint/get_l3_agent_complaint_flexi_fields":
                ComplaintsListResult complaintsListResult = new Gson().fromJson(NativeUtils.getJsonReader(responseObj),
                        ComplaintsListResult.class);
                if (complaintsListResult != null) {
                    if (complaintsListResult.getStatus()) {
                        // The lists are cleared before they are refilled, so a repeated load
                        // replaces the entries rather than duplicating them.
                        employeeList.clear();
                        complaintsList.clear();
                        employeeList.addAll(complaintsListResult.getEmployeeList());
                        currentUserTypeId = complaintsListResult.getCurrentUserTypeId();
                        isAlreadyTaskStarted = complaintsListResult.getAlreadyStartedFlag();

                        rfCategoriesList.clear();
                        rfCategoriesList.addAll(complaintsListResult.getRfInputCategories());

                        rfInputFields.clear();
                        rfInputFields.addAll(complaintsListResult.getRfInputCategoryQuestions());

                        alertText = complaintsListResult.getL3BackPageAlert();

                        // Group the flexi fields under their categories
                        for (ListDialogResponse listDialogResponse : complaintsListResult.getComplaintFlexiFieldCategories()) {
                            // Worked example: take categories A (id 1) and B (id 2), and fields f1
                            // (category 1, mandatory 1), f2 (category 2, mandatory 0) and f3
                            // (category 1). The loop builds A=[f1,f3], marked mandatory, and
                            // B=[f2], not mandatory. A field whose category id matches no category
                            // is left out, and a category with no fields still gets an entry with
                            // an empty list.
                            ComplaintsFieldsListResponse complaintsFieldsListResponse = new ComplaintsFieldsListResponse();
                            complaintsFieldsListResponse.setName(listDialogResponse.getName());
                            List<SurveyClaimFields> questionList = new ArrayList<>();
                            for (SurveyClaimFields surveyClaimFields : complaintsListResult.getComplaintFlexiFields()) {
                                if (surveyClaimFields.getCategoryId().equals(listDialogResponse.getId())) {
                                    questionList.add(surveyClaimFields);
                                    if (surveyClaimFields.getMandatory() == 1) {
                                        complaintsFieldsListResponse.setMandatory(true);
                                    }
                                }
                            }
                            complaintsFieldsListResponse.setComplaintFlexiFields(questionList);
                            complaintsList.add(complaintsFieldsListResponse);
                        }
                        // The button label and background are set from the fresh flag before
                        // deciding what is visible.
                        checkTasksStart();
                        // With no categories, both the list and the submit button are hidden and
                        // only the empty view shows.
                        if (complaintsList.size() > 0) {
                            rv_flexi_fields.setVisibility(View.VISIBLE);
                            tv_submit.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                        } else {
                            rv_flexi_fields.setVisibility(View.GONE);
                            tv_submit.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        }
                        if (categoryListAdapter != null) {
                            categoryListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A false status and an unparsed (null) result both fall back to
                        // NativeUtils.successNoAlert.
                        NativeUtils.successNoAlert(ComplaintsFieldsActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(ComplaintsFieldsActivity.this);
                }
                break;
            case "api/complaint/update_start_time_in_complaint_assign_log":
                SuccessResult startTask = new Gson().fromJson(NativeUtils.getJsonReader(responseObj), SuccessResult.class);
                if (startTask != null) {
                    if (startTask.getStatus()) {
                        // The task is marked as started locally without refetching the fields;
                        // only the button changes.
                        isAlreadyTaskStarted = 1;
                        checkTasksStart();
                    } else {
                        NativeUtils.successNoAlert(ComplaintsFieldsActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(ComplaintsFieldsActivity.this);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is not reset here. ComplaintsListActivity's onResume is where it is set back to
        // false.
        if (LanvitiaSessionManager.isComplaintSubmitFlag) {
            onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == INTENT_QUESTION_ANSWER) {
            // Both OK and cancel carry the edited fields back. OK marks the category completed and
            // cancel marks it not completed, so cancelling a category that was done earlier makes
            // it fail validation again. A position of -1 means the extra was missing, and nothing
            // is changed.
            if ((resultCode == RESULT_OK || resultCode == RESULT_CANCELED) && data != null) {
                int position = data.getIntExtra("POSITION", -1);
                if (position != -1) {
                    // Replaces the category's whole field list with the list that came back, so
                    // any answers made on the question screen are kept.
                    complaintsList.get(position).setComplaintFlexiFields((List<SurveyClaimFields>) data.getSerializableExtra("FIELDS"));
                    complaintsList.get(position).setCompleted(resultCode == RESULT_OK);
                    if (categoryListAdapter != null) {
                        categoryListAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Blocks on the first mandatory category that is not completed. Otherwise it sends every
     * field's answer, with the complaint id and user type, to ComplaintsRfInputActivity.
     */
    private void validateFields() {
        boolean isValid = true;
        for (ComplaintsFieldsListResponse complaintsFieldsListResponse : complaintsList) {
            // Only the first failing category is reported. For example, with A (mandatory, done),
            // B (mandatory, not done) and C (mandatory, not done), the alert names B and nothing
            // is sent.
            if (!complaintsFieldsListResponse.isCompleted() && complaintsFieldsListResponse.isMandatory()) {
                isValid = false;
                commonHepAlert("Please Fill " + complaintsFieldsListResponse.getName());
                break;
            }
        }
        if (isValid) {
            // Builds one JSON object per field across all categories in list order, including
            // non-mandatory and unanswered fields.
            JSONArray responseArray = new JSONArray();
            for (ComplaintsFieldsListResponse complaintsFieldsListResponse : complaintsList) {
                for (SurveyClaimFields surveyClaimFields : complaintsFieldsListResponse.getComplaintFlexiFields()) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("category_id", surveyClaimFields.getCategoryId());
                        jsonObject.put("complaint_flexi_field_id", surveyClaimFields.getQuestionId());
                        // List answers are copied into a JSONArray with the "EMPTY" entries
                        // skipped, so ["x","EMPTY","y"] becomes ["x","y"]. Any other answer value
                        // is put in as it is.
                        if (surveyClaimFields.getAnswer() instanceof List) {
                            List<String> templist = new ArrayList<>();
                            templist = (List<String>) surveyClaimFields.getAnswer();
                            JSONArray responseList = new JSONArray();
                            for (int i = 0; i < templist.size(); i++) {
                                if (!templist.get(i).equals("EMPTY")) {
                                    responseList.put(templist.get(i));
                                }
                            }
                            jsonObject.put("complaint_response", responseList);
                        } else {
                            jsonObject.put("complaint_response", surveyClaimFields.getAnswer());
                        }
                        responseArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The wrapper payload is passed on as a string extra, not posted from this screen.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("complaint_id", complaintsId);
                jsonObject.put("responses", responseArray);
                jsonObject.put("current_user_type_id", currentUserTypeId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This screen is not finished here; it stays on the back stack under the next screen.
            startActivity(new Intent(ComplaintsFieldsActivity.this, ComplaintsRfInputActivity.class)
                    .putExtra("COMPLAINTS_ID", complaintsId)
                    .putExtra("FIELDS_RESPONSE", jsonObject.toString())
                    .putExtra("RF_FIELDS", (Serializable) rfInputFields)
                    .putExtra("EMPLOYEE_LIST", (Serializable) employeeList)
                    .putExtra("RF_CATEGORY_LIST", (Serializable) rfCategoriesList)
                    .putExtra("ALERT_TEXT", alertText));
        }
    }

    /**
     * Relabels and recolours the submit button to match isAlreadyTaskStarted: continue when it is
     * 1, start task for any other value.
     */
    private void checkTasksStart() {
        if (isAlreadyTaskStarted == 1) {
            tv_submit.setText(getString(R.string.continue_next));
            tv_submit.setBackground(ContextCompat.getDrawable(this, R.drawable.ripple_effect_blue));
        } else {
            tv_submit.setText(getString(R.string.start_task));
            tv_submit.setBackground(ContextCompat.getDrawable(this, R.color.check_in_green));
        }
    }
}
