package com.lanvitia.peopledesk.mytab;

import static com.lanvitia.peopledesk.mytab.MytabNav.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.mytab.exit.ExitApprovalLogsActivity;
import com.lanvitia.peopledesk.tasks.surveys.SurveysActivity;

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
    public void opensADailyActivity() {
        Activity list = MytabNav.tile("Daily activity");
        RecyclerView rv = MytabNav.find(list.getWindow().getDecorView(), RecyclerView.class);
        MytabNav.tap(MytabNav.row(rv, "Store opening checklist"), "Store opening checklist");
        Intent survey = shadowOf(list).getNextStartedActivity();
        assertEquals(SurveysActivity.class.getName(), survey.getComponent().getClassName());
        assertEquals(31, survey.getIntExtra("SURVEY_ID", 0));
    }
}
