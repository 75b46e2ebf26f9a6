/*
 * Collects RF input answers for a complaint and posts them to the server as either a resolve
 * action or an assignment to an employee. initViews reads the complaint id, a prior response JSON
 * string, an employee list, a question template and an RF category list from the launching intent.
 * Picking a category rebuilds complaintsList with one entry per subcategory, each holding its own
 * copy of the template questions. Tapping an entry opens ComplaintsQuestionAnswerActivity, and
 * onActivityResult writes the answered fields back into that entry and marks it completed.
 * validateSubmitFields merges those answers with the prior responses and posts them, and
 * onSuccessResponse closes the screen with RESULT_OK when the server reports success.
 */
package com.lanvitia.peopledesk.mytab.complaintsmgnt;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;
import com.lanvitia.peopledesk.mytab.complaintsmgnt.models.ComplaintsFieldsListResponse;
import com.lanvitia.peopledesk.utils.LanvitiaConstant;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintsRfInputActivity extends LanvitiaBaseActivity {

    RecyclerView rv_flexi_fields;
    TextView tv_assign, tv_submit, tv_category, tv_sub_category;
    LinearLayout ll_empty;

    /**
     * Stays -1 when the intent has no COMPLAINTS_ID extra, and that -1 is then sent as
     * complaint_id.
     */
    int complaintsId = -1;
    /**
     * Request code for the question-answer screen; onActivityResult handles only this code and
     * passes any other to super.
     */
    int INTENT_QUESTION_ANSWER = 536;
    /**
     * l3InputJsonString must parse as a JSON object with a "responses" array and a
     * "current_user_type_id" key before anything is posted; with the empty default the parse fails
     * and the catch branch runs instead.
     */
    String l3InputJsonString = "", alertText = "";

    /**
     * Built by the category dialog and updated by onActivityResult, each change followed by
     * notifyDataSetChanged on the adapter that was constructed with this list.
     */
    List<ComplaintsFieldsListResponse> complaintsList = new ArrayList<>();
    /**
     * Template questions; they are never shown directly, only copied field by field into each
     * subcategory entry.
     */
    List<SurveyClaimFields> rfCategoriesQuesList = new ArrayList<>();
    List<ListDialogResponse> employeeList = new ArrayList<>();
    List<ListDialogResponse> rfCategoriesList = new ArrayList<>();
    ComplaintsCategoryListAdapter categoryListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_complaints_rf_fields);
    }

    @Override
    protected void initViews() {
        // Each extra is optional; a missing one keeps the field's default, and the serializable
        // extras are cast to the expected collection types without checks.
        if (getIntent().hasExtra("COMPLAINTS_ID"))
            complaintsId = getIntent().getIntExtra("COMPLAINTS_ID", -1);
        if (getIntent().hasExtra("FIELDS_RESPONSE"))
            l3InputJsonString = getIntent().getStringExtra("FIELDS_RESPONSE");
        if (getIntent().hasExtra("EMPLOYEE_LIST"))
            employeeList.addAll((Collection<? extends ListDialogResponse>) getIntent().getSerializableExtra("EMPLOYEE_LIST"));
        if (getIntent().hasExtra("RF_FIELDS"))
            rfCategoriesQuesList.addAll((Collection<? extends SurveyClaimFields>) getIntent().getSerializableExtra("RF_FIELDS"));
        if (getIntent().hasExtra("RF_CATEGORY_LIST"))
            rfCategoriesList.addAll((Collection<? extends ListDialogResponse>) getIntent().getSerializableExtra("RF_CATEGORY_LIST"));
        if (getIntent().hasExtra("ALERT_TEXT"))
            alertText = getIntent().getStringExtra("ALERT_TEXT");

        setHeaderCustomActionBar("RF Input");

        rv_flexi_fields = findViewById(R.id.rv_flexi_fields);
        ll_empty = findViewById(R.id.ll_empty);

        tv_assign = findViewById(R.id.tv_assign);
        tv_category = findViewById(R.id.tv_category);
        tv_sub_category = findViewById(R.id.tv_sub_category);
        tv_submit = findViewById(R.id.tv_submit);

        // The Resolve button calls validateSubmitFields(true), while the assign button calls it
        // with false.
        tv_submit.setText("Resolve");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_flexi_fields.setLayoutManager(layoutManager);
        categoryListAdapter = new ComplaintsCategoryListAdapter(this, complaintsList);
        rv_flexi_fields.setAdapter(categoryListAdapter);
        // With nested scrolling off, the RecyclerView does not take part in nested scroll handling
        // with its scrolling parents.
        ViewCompat.setNestedScrollingEnabled(rv_flexi_fields, false);
        categoryListAdapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent complaintsRfIntent = new Intent(ComplaintsRfInputActivity.this, ComplaintsQuestionAnswerActivity.class);
                // POSITION travels with the request so onActivityResult can put the returned
                // fields back into the same entry.
                complaintsRfIntent.putExtra("TITLE", complaintsList.get(position).getName());
                complaintsRfIntent.putExtra("FIELDS", (Serializable) complaintsList.get(position).getComplaintFlexiFields());
                complaintsRfIntent.putExtra("POSITION", position);
                complaintsRfIntent.putExtra("ALERT_TEXT", alertText);
                // The answered fields come back through onActivityResult under the request code
                // INTENT_QUESTION_ANSWER.
                startActivityForResult(complaintsRfIntent, INTENT_QUESTION_ANSWER);
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateSubmitFields(true);
            }
        });

        tv_assign.setOnClickListener(view -> validateSubmitFields(false));

        tv_category.setOnClickListener(view -> {
            // Choosing a category replaces all subcategory entries, so any answers and completed
            // flags from a previously chosen category are lost.
            ListDialog listDialog = new ListDialog(ComplaintsRfInputActivity.this, "Select Category", rfCategoriesList, new DialogCallBackClickListener() {
                @Override
                public void onSelect(DialogInterface dialog, int selectedPostion) {
                    dialog.dismiss();
                    tv_sub_category.setVisibility(View.VISIBLE);
                    tv_category.setText(rfCategoriesList.get(selectedPostion).getName());
                    // Cleared in place before refilling, so the list the adapter was given keeps
                    // receiving the updates.
                    complaintsList.clear();

                    // One entry per sub category, each with its own copy of the RF questions
                    for (ListDialogResponse rfSubCategory : rfCategoriesList.get(selectedPostion).getSubCategories()) {
                        ComplaintsFieldsListResponse fields = new ComplaintsFieldsListResponse();
                        fields.setName(rfSubCategory.getName());

                        List<SurveyClaimFields> questionAnswerList = new ArrayList<>();
                        for (SurveyClaimFields rfQuestion : rfCategoriesQuesList) {
                            SurveyClaimFields claimSurveyQuestionsNAnswer = new SurveyClaimFields();
                            claimSurveyQuestionsNAnswer.setQuestionId(rfQuestion.getQuestionId());
                            claimSurveyQuestionsNAnswer.setType(rfQuestion.getType());
                            claimSurveyQuestionsNAnswer.setTitle(rfQuestion.getTitle());
                            claimSurveyQuestionsNAnswer.setMandatory(rfQuestion.getMandatory());
                            claimSurveyQuestionsNAnswer.setPlaceholder(rfQuestion.getPlaceholder());
                            claimSurveyQuestionsNAnswer.setCategoryId(rfQuestion.getCategoryId());
                            claimSurveyQuestionsNAnswer.setMax(rfQuestion.getMax());
                            claimSurveyQuestionsNAnswer.setMin(rfQuestion.getMin());
                            claimSurveyQuestionsNAnswer.setValues(rfQuestion.getValues());
                            claimSurveyQuestionsNAnswer.setAnswer(rfQuestion.getAnswer());
                            claimSurveyQuestionsNAnswer.setDisabled(rfQuestion.getDisabled());
                            claimSurveyQuestionsNAnswer.setReadOnlyFlag(rfQuestion.getReadOnlyFlag());
                            // Each copy is stamped with the chosen category id and its subcategory
                            // id, later sent as rf_input_category_id and rf_input_sub_category_id.
                            // For example, a category with 3 subcategories and a template of 4
                            // questions yields 3 entries with 4 question copies each, 12 fields in
                            // all.
                            claimSurveyQuestionsNAnswer.setRfCategoryId(rfCategoriesList.get(selectedPostion).getId());
                            claimSurveyQuestionsNAnswer.setRfSubCategoryId(rfSubCategory.getId());
                            questionAnswerList.add(claimSurveyQuestionsNAnswer);
                        }
                        fields.setComplaintFlexiFields(questionAnswerList);
                        complaintsList.add(fields);
                    }
                    // A category with no subcategories hides the list and both action buttons and
                    // shows the empty view.
                    if (complaintsList.size() > 0) {
                        rv_flexi_fields.setVisibility(View.VISIBLE);
                        tv_submit.setVisibility(View.VISIBLE);
                        tv_assign.setVisibility(View.VISIBLE);
                        ll_empty.setVisibility(View.GONE);
                    } else {
                        rv_flexi_fields.setVisibility(View.GONE);
                        tv_submit.setVisibility(View.GONE);
                        tv_assign.setVisibility(View.GONE);
                        ll_empty.setVisibility(View.VISIBLE);
                    }

                    if (categoryListAdapter != null) {
                        categoryListAdapter.notifyDataSetChanged();
                    }
                }
            });
            listDialog.show();
        });
    }

    private void validateSubmitFields(boolean submitFlag) {
        // tv_category is set only in the category dialog within this class, so empty text means no
        // category has been picked yet.
        if (!tv_category.getText().toString().equals("")) {
            boolean isComplete = false;
            // At least one entry must have been marked completed by onActivityResult before
            // anything is sent.
            for (ComplaintsFieldsListResponse categoryBean : complaintsList) {
                if (categoryBean.isCompleted()) {
                    isComplete = true;
                    break;
                }
            }
            if (!isComplete) {
                commonHepAlert("Please Fill At least one Subcategory");
                return;
            } else {
                JSONArray complaintsArray = new JSONArray();

                // Every entry is serialised, completed or not, so uncompleted subcategories send
                // their template answers.
                for (ComplaintsFieldsListResponse categoryBean : complaintsList) {
                    for (SurveyClaimFields fieldBean : categoryBean.getComplaintFlexiFields()) {
                        JSONObject complaintsObject = new JSONObject();
                        try {
                            complaintsObject.put("category_id", fieldBean.getCategoryId());
                            complaintsObject.put("rf_input_category_id", fieldBean.getRfCategoryId());
                            complaintsObject.put("rf_input_sub_category_id", fieldBean.getRfSubCategoryId());
                            complaintsObject.put("complaint_flexi_field_id", fieldBean.getQuestionId());
                            // List answers are sent as a JSON array with "EMPTY" placeholders
                            // removed; for example ["p1","EMPTY","p2"] becomes ["p1","p2"]. Any
                            // other answer is put as is, and a null answer leaves
                            // complaint_response out, since org.json's put removes the key for a
                            // null value.
                            if (fieldBean.getAnswer() instanceof List) {
                                List<String> imagesList = new ArrayList<>();
                                imagesList = (List<String>) fieldBean.getAnswer();
                                JSONArray imagesArray = new JSONArray();
                                for (int i = 0; i < imagesList.size(); i++) {
                                    if (!imagesList.get(i).equals("EMPTY")) {
                                        imagesArray.put(imagesList.get(i));
                                    }
                                }
                                complaintsObject.put("complaint_response", imagesArray);
                            } else
                                complaintsObject.put("complaint_response", fieldBean.getAnswer());

                            complaintsArray.put(complaintsObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Existing responses from FIELDS_RESPONSE are appended after the new RF entries,
                // so the new ones come first in the sent array. If that string is empty or has no
                // "responses" array, nothing is posted and the user is shown an alert.
                try {
                    JSONObject jsonObject = new JSONObject(l3InputJsonString);
                    JSONArray existingComplaints = jsonObject.getJSONArray("responses");
                    for (int j = 0; j < existingComplaints.length(); j++) {
                        complaintsArray.put(existingComplaints.get(j));
                    }
                    jsonObject.put("responses", complaintsArray);
                    // get throws JSONException if current_user_type_id is missing, which sends
                    // control to the outer catch and nothing is posted.
                    jsonObject.put("current_user_type_id", jsonObject.get("current_user_type_id"));
                    jsonObject.put("complaint_id", complaintsId);
                    // The resolve path posts at once with resolve_flag 1; the assign path waits
                    // until an employee is picked in the dialog.
                    if (submitFlag) {
                        jsonObject.put("resolve_flag", 1);
                        // end_time is the moment of submission, formatted with the shared
                        // LanvitiaConstant.commonFormat.
                        jsonObject.put("end_time", LanvitiaConstant.commonFormat.format(Calendar.getInstance().getTimeInMillis()));
                        callPostData("api/complaint/save_l3_agent_complaint_response", jsonObject, true, false);
                    } else {
                        ListDialog listDialog = new ListDialog(ComplaintsRfInputActivity.this, getString(R.string.select), employeeList, new DialogCallBackClickListener() {
                            @Override
                            public void onSelect(DialogInterface dialog, int selectedPostion) {
                                dialog.dismiss();
                                try {
                                    // The already merged jsonObject is captured by the dialog
                                    // callback; closing the dialog without a selection sends
                                    // nothing.
                                    jsonObject.put("resolve_flag", 0);
                                    // assigned_to is the id of the picked employee from the
                                    // EMPLOYEE_LIST extra, sent together with resolve_flag 0.
                                    jsonObject.put("assigned_to", employeeList.get(selectedPostion).getId());
                                    jsonObject.put("end_time", LanvitiaConstant.commonFormat.format(Calendar.getInstance().getTimeInMillis()));
                                    callPostData("api/complaint/save_l3_agent_complaint_response", jsonObject, true, false);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        listDialog.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure of the prior responses ends here with
                    // NativeUtils.successNoAlert instead of a network call.
                    NativeUtils.successNoAlert(this);
                }
            }
        } else {
            commonHepAlert(getString(R.string.please_select_catagory));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == INTENT_QUESTION_ANSWER) {
            if (resultCode == RESULT_OK && data != null) {
                // A missing POSITION yields -1, and the result is then ignored.
                int selectedPosition = data.getIntExtra("POSITION", -1);
                if (selectedPosition != -1) {
                    // Replaces the entry's fields with the answered list and sets completed, which
                    // is what lets validateSubmitFields pass its check.
                    complaintsList.get(selectedPosition).setComplaintFlexiFields((List<SurveyClaimFields>) data.getSerializableExtra("FIELDS"));
                    complaintsList.get(selectedPosition).setCompleted(true);
                    if (categoryListAdapter != null) {
                        categoryListAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccessResponse(String extras, String response) {
        // The case label is the same endpoint path that validateSubmitFields passes to
        // callPostData; other extras fall through unhandled.
        switch (extras) {
            case "api/complaint/save_l3_agent_complaint_response":
                // The response is parsed into SuccessResult through NativeUtils.getJsonReader, and
                // a null result is handled below like a failed status.
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // The static session flag is set before finishing, only after the
                                // user confirms the success message.
                                LanvitiaSessionManager.isComplaintSubmitFlag = true;
                                Intent resultIntent = new Intent();
                                // RESULT_OK goes back with an empty intent; the caller gets no
                                // data, only the result code.
                                setResult(RESULT_OK, resultIntent);
                                finish();
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {

                            }
                        });
                    } else {
                        // A false status and an unparsable response both end in
                        // NativeUtils.successNoAlert, and the screen stays open.
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
        }
    }

    /**
     * Request failures trigger nothing in this activity.
     */
    @Override
    public void onFailureResponse(String extras, String message) {

    }

    @Override
    public void onRequestPermissionsResult(boolean isPermissionEnabled, int permissionCode) {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }
}
