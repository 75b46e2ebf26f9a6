package com.lanvitia.peopledesk.beats.beatoffline.offlinedatasync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.beats.BeatsNav;
import com.lanvitia.peopledesk.beats.beatoffline.BeatOfflineProductListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import stubs.StubServer;

/** Offline faces mode: the day's data is downloaded, a sale is made offline, and the sync alarm sends it. */
@RunWith(RobolectricTestRunner.class)
public class BeatOfflineTest {

    @Test
    public void saleMadeOfflineThenSentBySyncAlarm() throws Exception {
        Activity home = BeatsNav.facesBeatTab(1);
        assertTrue(StubServer.lastBody("api/retail/sync") != null);
        // the outlet the day's data last chose shows in the outlet picker
        Activity outlets = BeatsNav.tap(home, "Sri Balaji Stores");
        BeatsNav.tap(outlets, "Fresh Mart Supermarket");
        shadowOf(home).receiveResult(outlets.getIntent(), shadowOf(outlets).getResultCode(), shadowOf(outlets).getResultIntent());
        BeatsNav.settle();
        assertTrue(AppHost.describe(home), AppHost.describe(home).contains("Fresh Mart Supermarket"));

        ((View) BeatsNav.find(home, "Scan Sales").getParent()).findViewById(R.id.ll_image).performClick();
        Activity sales = AppHost.waitFor(home, 10000);
        BeatsNav.settle();
        Activity products = BeatsNav.tap(sales, "+ New sale");
        assertEquals(BeatOfflineProductListActivity.class, products.getClass());
        BeatsNav.tap(products, "Surf Excel Matic 1kg");
        Activity sale = BeatsNav.tap(products, "Submit");
        Activity customer = BeatsNav.tap(sale, "Confirm");
        BeatsNav.type(customer, "Name of the customer", "Anita Desai");
        BeatsNav.type(customer, "10 digit mobile number", "9876543210");
        BeatsNav.tap(customer, "Submit");
        assertTrue(AppHost.describe(customer), customer.isFinishing());
        assertEquals(null, StubServer.lastBody("api/retail/save_sync"));

        // the sync alarm the app set fires; the system runs the job its receiver queued
        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        Intent fired = alarms.getScheduledAlarms().stream().map(a -> shadowOf(a.operation).getSavedIntent())
                .filter(i -> AutoOfflineAlarmReceiver.class.getName().equals(i.getComponent().getClassName())).findFirst().get();
        assertFalse(home.getPackageManager().queryBroadcastReceivers(fired, 0).isEmpty());
        new AutoOfflineAlarmReceiver().onReceive(home, fired);
        Robolectric.buildService(OfflineListDataSyncIntentService.class).create().get().onHandleWork(fired);
        AppHost.until(() -> StubServer.lastBody("api/retail/save_sync") != null);
        AppHost.settle();
        String body = StubServer.lastBody("api/retail/save_sync");
        assertTrue(body, body != null && body.contains("\"outlet_id\":\"5002\"") && body.contains("Anita Desai") && body.contains("\"invoice_no\":\"e07b6"));
    }
}
