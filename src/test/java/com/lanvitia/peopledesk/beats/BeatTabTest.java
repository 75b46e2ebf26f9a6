package com.lanvitia.peopledesk.beats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;

import com.google.android.material.tabs.TabLayout;
import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.camera.CameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.StubServer;

/** What the Beat tab's cards and its "Submit Report" open. */
@RunWith(RobolectricTestRunner.class)
public class BeatTabTest {

    @Test
    public void endMyDay() {
        Activity dashboard = BeatsNav.beatTab();
        Activity eod = BeatsNav.tapDialog(BeatsNav.tap(dashboard, "Submit Report"), "End my day");
        assertTrue(AppHost.describe(eod).contains("Indiranagar Beat"));
        eod.findViewById(R.id.tv_submit).performClick();
        assertTrue(AppHost.describe(eod).contains("Day summary is mandatory"));
        assertNull(StubServer.lastBody("api/beat_end_my_day_submit"));
        BeatsNav.type(eod, "How did the day go", "Covered 5 outlets, 2 new orders");
        eod.findViewById(R.id.tv_submit).performClick();
        AppHost.waitFor(eod, 1000);
        assertTrue(StubServer.lastBody("api/beat_end_my_day_submit").contains("2 new orders"));
        assertTrue(AppHost.describe(eod).contains("Your day has been submitted"));
    }

    @Test
    public void endMyDayWithAnOptionalAmountLeftEmpty() throws Exception {
        Activity dashboard = BeatsNav.beatTab();
        StubServer.answer("api/beat_end_my_day", 200, AppHost.data("api/beat_end_my_day")
                .replace("\"mandatory\": 1", "\"mandatory\": 0").replace("\"type\": \"text\"", "\"type\": \"amount\""));
        Activity eod = BeatsNav.tapDialog(BeatsNav.tap(dashboard, "Submit Report"), "End my day");
        eod.findViewById(R.id.tv_submit).performClick();
        AppHost.waitFor(eod, 1000);
        assertTrue(StubServer.lastBody("api/beat_end_my_day_submit") != null);
    }

    @Test
    public void submitOutletVisitsOfTheDay() {
        Activity dashboard = BeatsNav.beatTab();
        Activity outlets = BeatsNav.tapDialog(BeatsNav.tap(dashboard, "Submit Report"), "Submit outlet visits");
        outlets.findViewById(R.id.tv_submit).performClick();
        assertTrue(AppHost.describe(outlets).contains("Please select at least one outlet"));
        BeatsNav.tap(outlets, "Fresh Mart Supermarket");
        Activity form = BeatsNav.tap(outlets, "Submit");
        BeatsNav.type(form, "Describe the shelf", "Billing counter display set up");
        BeatsNav.tap(form, "Submit");
        String body = StubServer.lastBody("api/submit_outlet_activity");
        assertTrue(body, body.contains("5002") && body.contains("Billing counter display set up"));
        assertTrue(AppHost.describe(form), AppHost.describe(form).contains("Outlet visit submitted"));
    }

    @Test
    public void tasksCheckInThenComplete() throws Exception {
        Activity dashboard = BeatsNav.beatTab();
        // this user's attendance asks for a check-in before a task
        StubServer.answer("api/retail/task_list", 200, AppHost.data("api/retail/task_list").replaceFirst("\"check_in_flag\": 0", "\"check_in_flag\": 1"));
        Activity tasks = BeatsNav.tap(dashboard, "Assigned Tasks");
        BeatsNav.tap(tasks, "View Task Info");
        assertEquals("Ramesh Patil", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_task_cust_name)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select).performClick();
        BeatsNav.tap(tasks, "Transformer maintenance - Sector 12");
        Activity camera = BeatsNav.tapDialog(tasks, "Check in");
        assertTrue(camera.getIntent().getStringExtra("FROM"), "beat_task_check_in".equals(camera.getIntent().getStringExtra("FROM")));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        ((CameraActivity) camera).onPictureTaken(jpeg.toByteArray(), 0, 0);
        camera.findViewById(R.id.ll_submit).performClick();
        Activity checkIn = AppHost.waitFor(camera, 2000);
        checkIn.findViewById(R.id.tv_submit).performClick();
        assertTrue(AppHost.describe(checkIn), AppHost.describe(checkIn).contains("Unable to get your location"));
        AppHost.giveLocation(checkIn, 12.9352, 77.6245);
        checkIn.findViewById(R.id.tv_submit).performClick();
        AppHost.waitFor(checkIn, 1500);
        String sent = StubServer.lastBody("api/retail/retail_check_in");
        assertTrue(sent, sent != null && sent.contains("9001") && sent.contains("12.9352"));
        Activity form = BeatsNav.tap(tasks, "Meter replacement - Kothrud");
        AppHost.giveLocation(form, 12.9352, 77.6245);
        BeatsNav.type(form, "Amount in rupees", "12500");
        BeatsNav.tap(form, "Submit");
        String body = StubServer.lastBody("api/retail/submit_task");
        assertTrue(body, body.contains("9003") && body.contains("12500"));
    }

    @Test
    public void myTargetValueAndUnits() {
        Activity target = BeatsNav.tap(BeatsNav.beatTab(), "My Target");
        assertTrue(AppHost.describe(target).contains("Rs 42,500"));
        ((TabLayout) target.findViewById(R.id.tab_my_target)).getTabAt(1).select();
        BeatsNav.settle();
        assertTrue(AppHost.describe(target).contains("218 units"));
        assertTrue(StubServer.lastBody("api/my_target_units_list").contains("\"page\":\"1\""));
    }

    @Test
    public void teamActivityOfAMember() {
        Activity team = BeatsNav.tap(BeatsNav.beatTab(), "Team Activity");
        Activity activities = BeatsNav.tap(team, "Kiran Shetty");
        Activity view = BeatsNav.tap(activities, "Own Sales");
        assertTrue(AppHost.describe(view), AppHost.describe(view).contains("Fresh Mart Supermarket"));
        assertTrue(StubServer.lastBody("api/view_activities_list").contains("1021"));
    }

    @Test
    public void teamSummaryVisitActivityOfAMember() {
        Activity team = BeatsNav.tap(BeatsNav.beatTab(), "Team Activity");
        StubServer.answer("api/tm_visit_activity", 200, "{\"status\":true,\"total\":2,\"result\":["
                + "{\"id\":\"1021\",\"first_name\":\"Kiran Shetty\",\"activity_name\":\"Own Sales\",\"outlet_count\":6,\"activity_count\":14},"
                + "{\"id\":\"1022\",\"first_name\":\"Meena Rao\",\"activity_name\":\"Own Stock\",\"outlet_count\":4,\"activity_count\":9}]}");
        team.findViewById(R.id.tv_summary).performClick();
        Activity summary = AppHost.waitFor(team, 2000);
        BeatsNav.settle();
        assertTrue(StubServer.lastBody("api/retail/salesproduct_vs_target") != null);
        ((TabLayout) summary.findViewById(R.id.tab_tasks)).getTabAt(2).select();
        BeatsNav.settle();
        Activity detail = BeatsNav.tap(summary, "Kiran Shetty");
        assertTrue(AppHost.describe(detail), AppHost.describe(detail).contains("Own Sales"));
        assertTrue(StubServer.lastBody("api/tm_visit_activity").contains("\"emp_id\":\"1021\""));
    }
}
