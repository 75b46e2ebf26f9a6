package com.lanvitia.peopledesk.beats.beatoffline.offlinedatasync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.RetailUtils;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.SkuSalesListEntity;
import com.lanvitia.peopledesk.utils.LanvitiaPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OfflineSyncTest {

    @Test
    public void alarmReachesReceiverAndServiceSendsUnsyncedActivities() throws Exception {
        StubServer.start();
        StubServer.clear();
        Application app = RuntimeEnvironment.getApplication();
        LanvitiaPreferenceManager.setString("com_lanvitia_people_deskapp_domain", "https://demo.lanvitia.com");

        // the recurring alarm targets the receiver the manifest registers
        AutoSyncUtils.setRetailRecurringAlarm(app);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertFalse(app.getPackageManager().queryBroadcastReceivers(fired, 0).isEmpty());

        // one activity saved offline, not yet uploaded
        SkuSalesListEntity row = new SkuSalesListEntity();
        row.setInvoice_id("INV-1");
        row.setJson_field("{\"activity_id\":3}");
        row.setIs_updated(0);
        Thread insert = new Thread(() -> RetailUtils.getINSTANCE().getRetailDao(app).insertSkuList(row));
        insert.start();
        insert.join();

        // the receiver enqueues the job; the job's work runs here
        new AutoOfflineAlarmReceiver().onReceive(app, fired);
        OfflineListDataSyncIntentService service = Robolectric.buildService(OfflineListDataSyncIntentService.class).create().get();
        service.onHandleWork(fired);
        AppHost.until(() -> StubServer.lastBody("api/retail/save_sync") != null);
        AppHost.settle();
        String body = StubServer.lastBody("api/retail/save_sync");
        assertNotNull(body);
        assertTrue(body.contains("INV-1"));
        assertEquals(1, StubServer.requests().stream().filter(r -> "api/retail/save_sync".equals(r.get("path"))).count());
    }
}
