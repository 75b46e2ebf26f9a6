/*
 * Shows a PPE checklist whose fields come from LanvitiaSessionManager, checks mandatory answers on
 * save, and posts every item's id and answer with the task id. The session's checklist name sets
 * the mode. "Checkin" gets a toolbar with an up button, allows back, and on success finishes with
 * RESULT_OK. "Coworker" adds the coworker ids to the request, and on success chains to
 * CoworkerCertificateActivity; when that returns OK, this screen also finishes with RESULT_OK.
 * Both modes store the returned coworker certificate list in the session before going on.
 */
package com.lanvitia.peopledesk.vedang;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;
import com.lanvitia.peopledesk.vedang.adapter.ApplyChecklistAdapter;
import com.lanvitia.peopledesk.vedang.model.CoworkerCertificateListResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChecklistActivity extends LanvitiaBaseActivity {
    /**
     * Request code matched in onActivityResult to pass a CoworkerCertificateActivity success back
     * to this screen's caller.
     */
    private static final int SECOND_ACTIVITY_REQUEST_CODE = 2;

    public ChecklistActivity() {
    }

    List<SurveyClaimFields> fields = new ArrayList<>();
    ApplyChecklistAdapter checklistAdapter;
    RecyclerView recyclerView;
    TextView tv_save;
    /**
     * When the extras are absent, coWorkerEmpId stays "" and coWorkerId stays -1, and these
     * defaults are still sent in the Coworker request and the next intent.
     */
    String task_id, coWorkerEmpId = "";
    int coWorkerId = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_checklist);
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onSuccessResponse(String apiname, String response) {
        switch (apiname) {
            // Any false status or unparsed response shows successNoAlert and leaves the screen
            // open.
            case "api/ohs_task/save_employee_checklist":
                CoworkerCertificateListResult result = new Gson().fromJson(NativeUtils.getJsonReader(response),
                        CoworkerCertificateListResult.class);
                if (result != null) {
                    if (result.getStatus()) {
                        // The session checklist name must be set before this screen runs, because
                        // equals is called on it here, in initViews and in onBackPressed.
                        if (LanvitiaSessionManager.getInstance().getChecklistname().equals("Checkin")) {
                            LanvitiaSessionManager.getInstance().setCoworker_certificate_list(result.getCoworkerCertificateList());
                            setResult(Activity.RESULT_OK, new Intent());
                            finish();
                        } else {
                            LanvitiaSessionManager.getInstance().setCoworker_certificate_list(result.getCoworkerCertificateList());
                            Intent intent = new Intent(ChecklistActivity.this, CoworkerCertificateActivity.class);
                            intent.putExtra("TITLE", "Co Worker Certificate");
                            intent.putExtra("TASK_ID", task_id);
                            intent.putExtra("COWORKER_ID", coWorkerId);
                            intent.putExtra("COWORKER_EMP_ID", coWorkerEmpId);
                            // Forwards the same task and coworker ids, so the next screen works on
                            // the same task and coworker.
                            startActivityForResult(intent, SECOND_ACTIVITY_REQUEST_CODE);
                        }
                    } else {
                        NativeUtils.successNoAlert(ChecklistActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(ChecklistActivity.this);
                }
                break;
        }
    }

    @Override
    public void onFailureResponse(String apiname, String msg_responseerror) {

    }

    @Override
    public void onRequestPermissionsResult(boolean permission, int code) {
    }

    @Override
    protected void initViews() {
        // Only "Checkin" uses the local toolbar setup with an up button; every other name gets the
        // base plain header.
        if (LanvitiaSessionManager.getInstance().getChecklistname().equals("Checkin")) {
            setHeaderCustomActionBar("PPE Check list", false);
        } else {
            setPlainHeaderCustomActionBar("PPE Check list");
        }


        task_id = getIntent().getStringExtra("TASK_ID");
        if (getIntent().hasExtra("COWORKER_ID"))
            coWorkerId = getIntent().getIntExtra("COWORKER_ID", -1);
        if (getIntent().hasExtra("COWORKER_EMP_ID"))
            coWorkerEmpId = getIntent().getStringExtra("COWORKER_EMP_ID");

        // The fields are read from the session, not from the intent; the adapter fills in answers
        // on these objects, and save reads them back.
        fields = LanvitiaSessionManager.getInstance().getMchecklist();

        recyclerView = findViewById(R.id.recyclerView);
        tv_save = findViewById(R.id.tv_save);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        checklistAdapter = new ApplyChecklistAdapter(this, fields);
        recyclerView.setAdapter(checklistAdapter);


        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONArray jsonArray = new JSONArray();
                boolean check = true;

                for (int i = 0; i < fields.size(); i++) {
                    // An empty string means unanswered; getAnswer() must not be null, or toString
                    // throws.
                    String answer = fields.get(i).getAnswer().toString();
                    String title = fields.get(i).getTitle();
                    String type = fields.get(i).getType();

                    // Only a mandatory empty answer whose type is in one of the two lists raises
                    // the alert; both branches show the same message. A mandatory empty answer of
                    // another type passes and is still sent.
                    if (answer.equals("") && fields.get(i).getMandatory() == 1) {
                        if (type.equals("barcode")
                                || type.equals("rating")
                                || type.equals("gps")
                                || type.equals("gps_without_address")
                                || type.equals("date")
                                || type.equals("time")
                                || type.equals("datetime") || type.equals("date_time") ||
                                type.equals("fromtodate")
                                || type.equals("fromtotime") || type.equals("radio") || type.equals("checkbox") ||
                                type.equals("drop_down_single") || type.equals("dropdown")) {
                            commonHepAlert(String.format(getString(R.string.is_mandatory), title));
                            check = false;
                            // Leaves the loop at the first missing field, with check false, so no
                            // request is made and later items are never added.
                            break;
                        } else if (type.equals("alpha_number") || type.equals("email") ||
                                type.equals("number") ||
                                type.equals("text_area") || type.equals("text") ||
                                type.equals("text_char") || type.equals("decimal_number") || type.equals("amount")) {
                            commonHepAlert(String.format(getString(R.string.is_mandatory), title));
                            check = false;
                            break;
                        }
                    }
                    // Every item, optional empty ones included, is added with its raw answer as
                    // completed_flag.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("checklist_item_id", fields.get(i).getQuestionId());
                        jsonObject.put("completed_flag", fields.get(i).getAnswer());
                        jsonArray.put(jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (check) {
                    JSONObject mainObject = new JSONObject();
                    try {
                        mainObject.put("task_id", task_id);// task ID
                        mainObject.put("checklist_items", jsonArray);

                        // For any other name, such as "Checkin", the body holds only task_id and
                        // checklist_items.
                        if (LanvitiaSessionManager.getInstance().getChecklistname().equals("Coworker")) {
                            mainObject.put("coworker_id", coWorkerId);// Coworker id
                            mainObject.put("coworker_employee_id", coWorkerEmpId);// Coworker employee id
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callPostData("api/ohs_task/save_employee_checklist", mainObject, true, false);
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SECOND_ACTIVITY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // Returns this screen's own starting intent as the result data.
                setResult(Activity.RESULT_OK, getIntent());
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back works only in "Checkin" mode; in other modes the key is ignored.
        if (LanvitiaSessionManager.getInstance().getChecklistname().equals("Checkin")) {
            super.onBackPressed();
        }
    }

    /**
     * Hides the default title and shows the text in tv_header_toolbar instead. isLocation chooses
     * centre or left gravity, and initViews passes false, so the title sits left. Nothing is set
     * when there is no support action bar.
     */
    public void setHeaderCustomActionBar(String title, boolean isLocation) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setTitle("");
            TextView tv_header_toolbar = (TextView) findViewById(R.id.tv_header_toolbar);

            tv_header_toolbar.setText(title);
            if (!isLocation) {
                tv_header_toolbar.setGravity(Gravity.LEFT);
            } else {
                tv_header_toolbar.setGravity(Gravity.CENTER);
            }
        }
    }
}
