package com.lanvitia.peopledesk.mytab;

import static com.lanvitia.peopledesk.mytab.MytabNav.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.mytab.exit.ExitApprovalLogsActivity;
import com.lanvitia.peopledesk.tasks.surveys.SurveysActivity;
import com.lanvitia.peopledesk.vedang.VedangNav;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StubServer;

/** Jobs 50 (exit and its approval logs) and 52 (daily activity). */
@RunWith(RobolectricTestRunner.class)
public class ExitDailyActivityTest {

    @Test
    public void appliesForExit() throws Exception {
        Activity exit = MytabNav.tile("Exit");
        RecyclerView rv = exit.findViewById(R.id.rv_questions);
        ((TextView) MytabNav.row(rv, "Reason for leaving*").findViewById(R.id.et_text_area)).setText("Moving to another city");
        exit.findViewById(R.id.tv_apply_exit).performClick();
        AppHost.waitFor(exit, 300);
        assertEquals("Moving to another city", new JSONObject(StubServer.lastBody("api/store_resignation_data")).getString("reason"));
        assertTrue(dialogText().contains("Your exit request has been sent for approval."));
    }

    @Test
    public void refusesExitWithoutReason() {
        Activity exit = MytabNav.tile("Exit");
        exit.findViewById(R.id.tv_apply_exit).performClick();
        assertTrue(dialogText(), dialogText().contains("Reason for leaving"));
        assertNull(StubServer.lastBody("api/store_resignation_data"));
    }

    @Test
    public void showsApprovalLogsOfAnAppliedExit() throws Exception {
        Activity you = MytabNav.you();
        JSONObject form = MytabNav.stub("api/resignation_form").put("already_applied", 1);
        form.getJSONObject("exit_approval_details").put("approval_details", new JSONArray()
                .put(new JSONObject().put("timeline_name", "Manager approval").put("timeline_action", "Approved").put("timeline_action_id", 1)
                        .put("approver_label", "Approver").put("approver_name", "Ravi Kumar").put("approved_date_label", "On").put("approved_date", "2026-12-12")));
        StubServer.answer("api/resignation_form", 200, form.toString());
        Activity exit = MytabNav.tile(you, "Exit");
        exit.findViewById(R.id.tv_approval_logs).performClick();
        Activity logs = MytabNav.settle(AppHost.waitFor(exit, 2000));
        assertEquals(ExitApprovalLogsActivity.class, logs.getClass());
        MytabNav.row((RecyclerView) MytabNav.find(logs.getWindow().getDecorView(), RecyclerView.class), "Ravi Kumar");
    }

    @Test
    public void answersAndSubmitsADailyActivity() throws Exception {
        Activity list = MytabNav.tile("Daily activity");
        RecyclerView rv = MytabNav.find(list.getWindow().getDecorView(), RecyclerView.class);
        Activity survey = MytabNav.clickRow(list, rv, "Store opening checklist");
        assertEquals(SurveysActivity.class, survey.getClass());
        VedangNav.await("api/take_daily_activity");
        assertEquals(31, new JSONObject(StubServer.lastBody("api/take_daily_activity")).getInt("survey_id"));
        RecyclerView questions = survey.findViewById(R.id.rv_surveys_dynamic);
        ((TextView) MytabNav.rowAt(questions, 0).findViewById(R.id.et_survey_edit)).setText("Opened the store");
        ((TextView) MytabNav.rowAt(questions, 1).findViewById(R.id.et_survey_edit)).setText("2");
        MytabNav.tap(survey.getWindow().getDecorView(), "Submit");
        VedangNav.await("api/submit_daily_activity");
        JSONObject sent = new JSONObject(StubServer.lastBody("api/submit_daily_activity"));
        assertEquals(31, sent.getInt("survey_id"));
        assertEquals("Opened the store", sent.getJSONArray("question_details").getJSONObject(0).getString("survey_answer"));
        assertTrue(dialogText().contains("Daily activity submitted successfully"));
    }
}
