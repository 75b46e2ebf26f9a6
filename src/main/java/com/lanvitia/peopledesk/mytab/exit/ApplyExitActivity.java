/*
 * Runs the employee exit (resignation) screen: it loads a server-defined form, lets the user
 * submit it or cancel an existing request, and links out to a settlement document and the approval
 * history. initViews binds the views, wires the field adapter to fieldsList and fires the form
 * request. onSuccessResponse then fills fieldsList, the button label, the link rows and the flags
 * that later clicks read. Submitting, cancelling and approving the document all go back to the
 * server, and a document approval reloads the whole form.
 */
package com.lanvitia.peopledesk.mytab.exit;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.WebViewForAUrl;
import com.lanvitia.peopledesk.dashboard.DashboardActivity;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;
import com.lanvitia.peopledesk.models.youtab.exitmodels.ApprovalLogsResult;
import com.lanvitia.peopledesk.models.youtab.exitmodels.ExitFormResponse;
import com.lanvitia.peopledesk.utils.NativeUtils;
import com.lanvitia.peopledesk.vedang.adapter.DynamicDropDownCallback;
import com.lanvitia.peopledesk.vedang.adapter.VedangDynamicFieldAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplyExitActivity extends LanvitiaBaseActivity {

    /**
     * Views, the form state and the link targets below are all filled from the last
     * "api/resignation_form" response and read later by the click listeners.
     */
    LinearLayout ll_empty;
    TextView tv_apply_exit, tv_description, tv_view_document, tv_approval_logs;
    VedangDynamicFieldAdapter fieldAdapter;
    RecyclerView rv_questions;
    RelativeLayout rl_info, rl_parent;
    View vw_bottom, vw_logs, vw_document;
    List<SurveyClaimFields> fieldsList = new ArrayList<>();
    /**
     * Request code that onActivityResult matches to know the document screen, not some other
     * screen, has returned.
     */
    private final int INTENT_DOCUMENT_APPROVAL = 101;
    String exit_message = "", document_link = "", approvalLogTitle = "", viewDocTitle = "";
    List<ApprovalLogsResult> approvalDetails = new ArrayList<>();
    /**
     * already_applied_flag of 1 makes the main button cancel the request instead of submitting the
     * form; docVerifiedFlag of 0 opens the document in approval mode.
     */
    int already_applied_flag = 0, employee_exit_id = 0, docVerifiedFlag = 0;
    /**
     * True only when the launching intent carried FROM_PUSH = true; it changes what the back
     * button does.
     */
    boolean fromPush = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_apply_exit);
    }

    @Override
    public void onRequestPermissionsResult(boolean isAllGood, int responseFor) {

    }

    @Override
    public void onSuccessResponse(String apiUrl, String response) {
        // Dispatch is on the endpoint path passed to callPostData, so each path string here must
        // match the one used when posting.
        switch (apiUrl) {
            // Submit and cancel share one handler: a true status shows the server message and
            // closes the screen when the user confirms it.
            case "api/store_resignation_data":
            case "api/cancel_resignation_request":
                SuccessResult isSubmit = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);

                if (isSubmit != null) {
                    if (isSubmit.getStatus()) {
                        commonHepAlertCallBack(isSubmit.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                finish();
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {

                            }
                        });
                    } else {
                        NativeUtils.successNoAlert(ApplyExitActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(ApplyExitActivity.this);
                }
                break;
            // The form response rebuilds the whole screen; it can arrive more than once because a
            // document approval calls callFormData again.
            case "api/resignation_form":
                ExitFormResponse formResponse = new Gson().fromJson(NativeUtils.getJsonReader(response), ExitFormResponse.class);
                if (formResponse != null) {
                    if (formResponse.getStatus()) {
                        // rl_parent becomes visible only after a successful load, which keeps a
                        // half-built screen hidden while the request is pending or after a reload.
                        rl_parent.setVisibility(View.VISIBLE);
                        List<SurveyClaimFields> temp = new ArrayList<>();
                        // Only fields with hide_flag 0 reach the adapter; for example, three
                        // fields with flags 0, 1, 0 leave two visible questions.
                        for (SurveyClaimFields data : formResponse.getSeperations()) {
                            if (data.getHide_flag() == 0) {
                                temp.add(data);
                            }
                        }

                        // Both lists are cleared before refilling so a reload does not duplicate
                        // log entries or questions.
                        approvalDetails.clear();
                        fieldsList.clear();
                        fieldsList.addAll(temp);

                        already_applied_flag = formResponse.getAlreadyApplied();
                        exit_message = formResponse.getCancelAlertMsg();
                        employee_exit_id = formResponse.getEmployeeExitId();
                        // The server title replaces the title taken from the intent in initViews.
                        setHeaderCustomActionBar(formResponse.getTitle());

                        // Each button label falls back to a string resource when the server sends
                        // an empty string.
                        if (already_applied_flag == 1) {
                            if (formResponse.getExitCancelButton().equals("")) {
                                tv_apply_exit.setText(getString(R.string.act_cancel_exit));
                            } else {
                                tv_apply_exit.setText(formResponse.getExitCancelButton());
                            }
                        } else {
                            if (formResponse.getExitApplyButton().equals("")) {
                                tv_apply_exit.setText(getString(R.string.act_apply_exit));
                            } else {
                                tv_apply_exit.setText(formResponse.getExitApplyButton());
                            }
                        }

                        // The document link row is shown only when its document title, page title
                        // and link are all non-empty.
                        if (!formResponse.getSettlementDocument().getDocumentTitle().equals("")
                                && !formResponse.getSettlementDocument().getPageTitle().equals("")
                                && !formResponse.getSettlementDocument().getDocumentLink().equals("")) {
                            vw_bottom.setVisibility(View.VISIBLE);
                            vw_document.setVisibility(View.VISIBLE);
                            tv_view_document.setVisibility(View.VISIBLE);
                            tv_view_document.setText(formResponse.getSettlementDocument().getPageTitle());
                            document_link = formResponse.getSettlementDocument().getDocumentLink();
                            docVerifiedFlag = formResponse.getSettlementDocument().getVerifiedFlag();
                            viewDocTitle = formResponse.getSettlementDocument().getDocumentTitle();
                        } else {
                            vw_bottom.setVisibility(View.GONE);
                            vw_document.setVisibility(View.GONE);
                            tv_view_document.setVisibility(View.GONE);
                        }

                        // The approval log link needs a non-empty title and at least one log
                        // entry. vw_bottom is set in both this block and the document block, so
                        // this later block decides its final visibility.
                        if (!formResponse.getExitApprovalDetails().getLinkTitle().equals("")
                                && formResponse.getExitApprovalDetails().getApprovalDetails().size() > 0) {
                            vw_bottom.setVisibility(View.VISIBLE);
                            vw_logs.setVisibility(View.VISIBLE);
                            tv_approval_logs.setVisibility(View.VISIBLE);
                            tv_approval_logs.setText(formResponse.getExitApprovalDetails().getLinkTitle());
                            approvalDetails.addAll(formResponse.getExitApprovalDetails().getApprovalDetails());
                            approvalLogTitle = formResponse.getExitApprovalDetails().getPageTitle();
                        } else {
                            vw_bottom.setVisibility(View.GONE);
                            vw_logs.setVisibility(View.GONE);
                            tv_approval_logs.setVisibility(View.GONE);
                        }

                        // Not yet applied always shows the button; once applied, it is shown only
                        // while the server allows cancelling (cancel flag 1).
                        if (formResponse.getAlreadyApplied() == 0) {
                            tv_apply_exit.setVisibility(View.VISIBLE);
                        } else {
                            if (formResponse.getCancelEnableFlag() == 1) {
                                tv_apply_exit.setVisibility(View.VISIBLE);
                            } else {
                                tv_apply_exit.setVisibility(View.GONE);
                            }
                        }

                        tv_description.setText(formResponse.getDescription());
                        // The description box is shown only for a fresh application with some
                        // description text.
                        if (!formResponse.getDescription().equals("") && already_applied_flag == 0) {
                            rl_info.setVisibility(View.VISIBLE);
                        }

                        // The adapter holds fieldsList itself, so refilling that list and
                        // notifying is enough to redraw the questions.
                        if(fieldAdapter != null){
                            fieldAdapter.notifyDataSetChanged();
                        }

                    } else {
                        NativeUtils.successNoAlert(ApplyExitActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(ApplyExitActivity.this);
                }
                break;
        }
    }

    @Override
    public void onFailureResponse(String apiUrl, String response) {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    protected void initViews() {
        // The intent title is shown at once and is replaced later by the title in the form
        // response.
        setHeaderCustomActionBar(getIntent().getStringExtra("TITLE"));

        if (getIntent().hasExtra("FROM_PUSH")) {
            fromPush = getIntent().getBooleanExtra("FROM_PUSH", false);
        }

        ll_empty = findViewById(R.id.ll_empty);
        tv_apply_exit = findViewById(R.id.tv_apply_exit);
        rv_questions = findViewById(R.id.rv_questions);
        tv_description = findViewById(R.id.tv_description);
        tv_view_document = findViewById(R.id.tv_view_document);
        tv_approval_logs = findViewById(R.id.tv_approval_logs);
        rl_info = findViewById(R.id.rl_info);
        rl_parent = findViewById(R.id.rl_parent);
        vw_logs = findViewById(R.id.vw_logs);
        vw_bottom = findViewById(R.id.vw_bottom);
        vw_document = findViewById(R.id.vw_document);

        LinearLayoutManager lln = new LinearLayoutManager(this);
        rv_questions.setLayoutManager(lln);
        // The adapter is given fieldsList directly; the rest of the class must change that same
        // list object, never assign a new one.
        fieldAdapter = new VedangDynamicFieldAdapter(this, fieldsList);
        rv_questions.setAdapter(fieldAdapter);
        // Nested scrolling is turned off so the list scrolls together with the rest of the layout.
        ViewCompat.setNestedScrollingEnabled(rv_questions, false);

        fieldAdapter.setOnDropDownClickListener(new DynamicDropDownCallback() {
            @Override
            public void onDropDownCallback(Integer value_pos, Integer item_pos) {
                if (fieldsList.get(item_pos).getValues().get(value_pos).getOptions().getQuestionId() != 0) {
                    // Any field already carrying this question id is removed first, so picking the
                    // same option again does not insert a second copy.
                    for (SurveyClaimFields data : fieldsList) {
                        if (fieldsList.get(item_pos).getValues().get(value_pos)
                                .getOptions().getQuestionId().equals(data.getQuestionId())) {
                            fieldsList.remove(data);
                            break;
                        }
                    }
                    // The follow-up starts with an empty answer and is placed straight after its
                    // parent question, e.g. a parent at index 2 gets its follow-up at index 3.
                    fieldsList.get(item_pos).getValues().get(value_pos).getOptions().setAnswer("");
                    fieldsList.add(item_pos + 1, fieldsList.get(item_pos).getValues().get(value_pos).getOptions());
                }

                if (fieldAdapter != null) {
                    fieldAdapter.notifyDataSetChanged();
                }
            }
        });

        // One button serves both actions; the flag from the last form response picks which one.
        tv_apply_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (already_applied_flag == 1) {
                    callCancelExit();
                } else {
                    validateFields();
                }
            }
        });

        tv_view_document.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ApplyExitActivity.this, WebViewForAUrl.class);
                // An unverified document (flag 0) is opened in approval mode; the result comes
                // back through onActivityResult.
                if (docVerifiedFlag == 0) {
                    intent.putExtra("TYPE", "APPROVAL");
                }
                intent.putExtra("URL", document_link);
                intent.putExtra("Title", viewDocTitle);
                intent.putExtra("FROM", "EXIT");
                intent.putExtra("ID", employee_exit_id);
                startActivityForResult(intent, INTENT_DOCUMENT_APPROVAL);
            }
        });

        tv_approval_logs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ApplyExitActivity.this, ExitApprovalLogsActivity.class);
                intent.putExtra("TITLE", approvalLogTitle);
                // approvalDetails is always an ArrayList here, which is Serializable, so the cast
                // holds for the intent extra.
                intent.putExtra("APPROVAL_LOGS", (Serializable) approvalDetails);
                startActivity(intent);
            }
        });

        callFormData();
    }

    /**
     * Posts an empty body; the server answers with the form for the current user and
     * onSuccessResponse builds the screen.
     */
    private void callFormData() {
        JSONObject object = new JSONObject();
        callPostData("api/resignation_form", object, true, false);
    }

    /**
     * Asks for confirmation with the server's cancel message and only posts the cancel request,
     * keyed by employee_exit_id, when the user presses OK.
     */
    private void callCancelExit() {
        NativeUtils.callNativeAlert(ApplyExitActivity.this, null, "", exit_message,
                true, getString(R.string.alert_dialog_ok),
                getString(R.string.alert_dialog_cancel), new NativeDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("employee_exit_id", employee_exit_id);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callPostData("api/cancel_resignation_request", jsonObject, true, false);

                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {

                    }
                });
    }

    /**
     * Checks mandatory fields in list order and stops at the first missing answer, so only one
     * alert shows at a time.
     */
    private void validateFields() {
        boolean allGood = true;
        for (int i = 0; i < fieldsList.size(); i++) {
            // Answers are compared as text: an empty string or an empty list, whose text is "[]",
            // both count as unanswered.
            String ans = fieldsList.get(i).getAnswer().toString();
            String title = fieldsList.get(i).getTitle();
            String type = fieldsList.get(i).getType();
            if ((ans.equals("") || ans.equals("[]")) && fieldsList.get(i).getMandatory() == 1) {
                // Picker-style types get a "please select" message, typed-input types an "is
                // mandatory" message. A mandatory field of any other type passes even when empty.
                if (type.equals("image") || type.equals("multiple_image")
                        || type.equals("date") || type.equals("time")
                        || type.equals("datetime") || type.equals("date_time") || type.equals("fromtodate")
                        || type.equals("fromtotime") || type.equals("fromtodatetime")
                        || type.equals("radio") || type.equals("checkbox")
                        || type.equals("drop_down_single") || type.equals("dropdown")) {

                    commonHepAlert(String.format(getString(R.string.please_select_alert), title));
                    allGood = false;
                    break;
                } else if (type.equals("alpha_number") || type.equals("email")
                        || type.equals("number") || type.equals("text_area")
                        || type.equals("text") || type.equals("editable_text")
                        || type.equals("text_char") || type.equals("decimal_number")
                        || type.equals("amount")) {
                    commonHepAlert(String.format(getString(R.string.is_mandatory), title));
                    allGood = false;
                    break;
                }
            }
        }

        if (allGood) {
            JSONObject postObject = new JSONObject();
            // Each answer is posted under the field's name; list answers become JSON arrays.
            for (int i = 0; i < fieldsList.size(); i++) {
                try {
                    if (fieldsList.get(i).getAnswer() instanceof List) {
                        List<String> answers = new ArrayList<>();
                        answers = (List<String>) fieldsList.get(i).getAnswer();
                        JSONArray array = new JSONArray();
                        for (int y = 0; y < answers.size(); y++) {
                            // "EMPTY" entries are left out, so answers ["a", "EMPTY", "b"] are
                            // posted as ["a", "b"].
                            if (!answers.get(y).equals("EMPTY")) {
                                array.put(answers.get(y));
                            }
                        }
                        postObject.put(fieldsList.get(i).getFieldName(), array);
                    } else {
                        postObject.put(fieldsList.get(i).getFieldName(), fieldsList.get(i).getAnswer());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            callPostData("api/store_resignation_data", postObject, true, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return from the document screen hides the form and reloads it, so flags,
        // links and logs match the new document state.
        if (requestCode == INTENT_DOCUMENT_APPROVAL && resultCode == RESULT_OK) {
            rl_parent.setVisibility(View.GONE);
            callFormData();
        }
    }

    @Override
    public void onBackPressed() {
        // A screen opened from a notification may have nothing beneath it in the back stack, so
        // back opens the dashboard before closing.
        if (fromPush) {
            startActivity(new Intent(ApplyExitActivity.this, DashboardActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
