package com.lanvitia.peopledesk.dashboard;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MarkAttendanceTest {

    /** Job 11: with bulk marking on, the attendance card opens the calendar; picked dates get the chosen status. */
    @Test
    public void markPickedDates() throws Exception {
        Activity dash = AppHost.signIn();
        DashNav.settle();
        String text = AppHost.data("api/dashboard");
        StubServer.answer("api/dashboard", 200, new JSONObject(text)
                .put("mark_bulk_attendance_flag", 1).toString());
        dash.findViewById(R.id.ll_home).performClick();
        DashNav.settle();
        DashNav.click(dash, "Mark Attendance");
        Activity mark = AppHost.waitFor(dash, 3000);
        AppHost.waitFor(mark, 1000);
        assertTrue(mark instanceof MarkAttendanceActivity);

        mark.findViewById(R.id.tv_mark_attendance).performClick();
        assertTrue(AppHost.describe(mark), AppHost.describe(mark).contains("Please select dates to mark attendance"));
        ShadowDialog.getLatestDialog().dismiss();

        DashNav.layout(mark);
        assertTrue(AppHost.describe(mark), AppHost.describe(mark).contains("18, Present, 2, Absent"));
        View day = DashNav.find(mark.findViewById(R.id.calendar_view), "2");
        while (!day.hasOnClickListeners()) {
            day = (View) day.getParent();
        }
        day.performClick();
        mark.findViewById(R.id.tv_mark_attendance).performClick();
        Dialog status = ShadowDialog.getLatestDialog();
        DashNav.layout(mark);
        View absent = DashNav.find(status.getWindow().getDecorView(), "Absent");
        while (!absent.hasOnClickListeners()) {
            absent = (View) absent.getParent();
        }
        absent.performClick();
        AppHost.waitFor(mark, 1000);
        String sent = StubServer.lastBody("api/update_the_employee_cycle_attendance");
        assertTrue(String.valueOf(sent), sent != null && sent.contains("\"attendance_status\":\"A\"") && sent.contains("2024-10-02"));
    }
}
