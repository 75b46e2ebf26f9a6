package com.lanvitia.peopledesk.locationshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.dashboard.DashNavAccess;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;


import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LocationShareTest {

    /** Job 21: while checked in, each tracking alarm takes the device's place and sends it to the server. */
    @Test
    public void alarmSendsPlaceWhileCheckedIn() throws Exception {
        Activity dash = dashboard(1);
        AppHost.waitFor(dash, 1000);
        assertEquals(null, StubServer.lastBody("api/live_location"));
        assertTrue(String.valueOf(StubServer.lastBody("api/live_location")), fireAlarm(dash).contains("12.9371"));
    }

    /** Not checked in: the alarm stores and sends nothing. */
    @Test
    public void alarmSendsNothingWhenNotCheckedIn() throws Exception {
        Activity dash = dashboard(0);
        assertEquals("", fireAlarm(dash));
    }

    private static Activity dashboard(int checkedIn) throws Exception {
        Activity dash = AppHost.signIn();
        String text = AppHost.data("api/dashboard");
        JSONObject d = new JSONObject(text);
        d.put("location_tracking", new JSONObject("{\"location_flag\":1,\"location_interval\":15}"));
        d.getJSONArray("dashboard").getJSONObject(0).getJSONArray("sessions").getJSONObject(0)
                .put("checked_in_flag", checkedIn).put("checked_in_time", checkedIn == 1 ? "2026-12-18 09:05:00" : "");
        StubServer.answer("api/dashboard", 200, d.toString());
        DashNavAccess.settle();
        dash.findViewById(R.id.ll_home).performClick();
        DashNavAccess.settle();
        return dash;
    }

    /** The system fires the scheduled alarm, the receiver queues the job, and the job scheduler runs it. */
    private static String fireAlarm(Activity dash) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.9371);
        here.setLongitude(77.6262);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertNotNull("no tracking alarm", alarm);
        assertEquals(15 * 60 * 1000L, alarm.getIntervalMs());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        new LocationAlarmReceiver().onReceive(app, fired);
        Robolectric.buildService(MyJobIntentService.class).create().get().onHandleWork(fired);
        AppHost.waitFor(dash, 1500);
        String sent = StubServer.lastBody("api/live_location");
        return sent == null ? "" : sent;
    }
}
