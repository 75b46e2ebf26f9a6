package com.lanvitia.peopledesk.dashboard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.checkin.CheckInActivity;
import com.lanvitia.peopledesk.utils.LanvitiaConstant;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SessionCheckInTest {

    private static JSONObject data(String name) throws Exception {
        return new JSONObject(AppHost.data("api/" + name));
    }

    private static String at(int minutes) {
        return LanvitiaConstant.commonFormat.format(new Date(System.currentTimeMillis() + minutes * 60000L));
    }

    /** Job 10: with session-wise attendance on, the dashboard offers the open session's check-in, which is sent for it. */
    @Test
    public void sessionCheckIn() throws Exception {
        Activity dash = AppHost.signIn();
        DashNav.settle();
        StubServer.answer("api/dashboard", 200, data("dashboard").put("session_wise_attendance_flag", 1)
                .put("session_flash_flag", 1).toString());
        JSONObject info = data("get_current_session_info");
        JSONArray s = info.getJSONArray("dashboard").getJSONObject(0).getJSONArray("sessions");
        s.getJSONObject(0).put("check_in_time", at(-5)).put("check_out_time", at(180)).put("attendance_end_cycle", at(200));
        s.getJSONObject(1).put("check_in_time", at(240)).put("check_out_time", at(480)).put("attendance_end_cycle", at(500));
        StubServer.answer("api/get_current_session_info", 200, info.toString());
        dash.findViewById(R.id.ll_home).performClick();
        DashNav.settle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof SessionCheckinDialog);
        String shown = AppHost.describe(dash);
        assertTrue(shown, shown.contains("Hey Asha Rao!") && shown.contains("Your morning session is open"));
        DashNav.find(dialog.getWindow().getDecorView(), dash.getString(R.string.row_home_check_in)).performClick();
        Activity checkIn = AppHost.waitFor(dash, 2000);
        assertFalse("the session dialog stays after its check-in is tapped", dialog.isShowing());
        assertTrue(String.valueOf(checkIn), checkIn instanceof CheckInActivity);
        checkIn.findViewById(R.id.tv_submit).performClick();
        AppHost.waitFor(checkIn, 3000);

        String sent = StubServer.lastBody("api/session_check_in");
        assertTrue(String.valueOf(StubServer.requests()), sent != null && sent.matches("(?s).*name=\"session_id\"\\s+Content-Length: 2\\s+21\\s.*"));
        assertTrue(StubServer.lastBody("api/attendance") == null);
    }
}
