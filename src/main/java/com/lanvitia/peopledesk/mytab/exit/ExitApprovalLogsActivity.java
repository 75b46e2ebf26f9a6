/*
 * Shows the approval log entries handed over in the intent as a list, with no server request. It
 * reuses the apply-exit layout and uses only its list and parent container. The title and logs
 * both come from extras, and a missing log extra leaves an empty list. The network and location
 * callbacks do nothing.
 */
package com.lanvitia.peopledesk.mytab.exit;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.youtab.exitmodels.ApprovalLogsResult;

import java.util.ArrayList;
import java.util.List;

public class ExitApprovalLogsActivity extends LanvitiaBaseActivity {

    ApprovalLogsAdapter logsAdapter;
    RelativeLayout rl_parent;
    RecyclerView rv_questions;
    List<ApprovalLogsResult> approvalDetails = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The apply-exit layout is reused; only rv_questions and rl_parent are used here.
        super.onCreate(savedInstanceState, R.layout.activity_apply_exit);
    }

    @Override
    public void onRequestPermissionsResult(boolean isAllGood, int responseFor) {

    }

    @Override
    public void onSuccessResponse(String apiUrl, String response) {

    }

    @Override
    public void onFailureResponse(String apiUrl, String response) {

    }

    @Override
    protected void initViews() {
        if (getIntent().hasExtra("TITLE")) {
            setHeaderCustomActionBar(getIntent().getStringExtra("TITLE"));
        }

        // The list arrives serialised from ApplyExitActivity; without the extra the adapter gets
        // an empty list and no rows.
        if (getIntent().hasExtra("APPROVAL_LOGS")) {
            approvalDetails = (List<ApprovalLogsResult>) getIntent()
                    .getSerializableExtra("APPROVAL_LOGS");
        }

        rv_questions = findViewById(R.id.rv_questions);
        rl_parent = findViewById(R.id.rl_parent);
        // rl_parent is shown directly because no form request runs here to reveal it.
        rl_parent.setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_questions.setLayoutManager(linearLayoutManager);
        // ApprovalLogsAdapter checks its context type, so passing this activity gives the
        // red/green colouring based on the action text.
        logsAdapter = new ApprovalLogsAdapter(this, approvalDetails);
        rv_questions.setAdapter(logsAdapter);
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }
}
