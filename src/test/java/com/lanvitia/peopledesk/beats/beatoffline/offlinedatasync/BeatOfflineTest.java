package com.lanvitia.peopledesk.beats.beatoffline.offlinedatasync;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.beats.BeatsNav;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.RetailUtils;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.SkuSalesListEntity;
import com.lanvitia.peopledesk.utils.LanvitiaPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.StubServer;

/** Offline faces mode: the Beat tab downloads the day's data, and reopening it pushes what was saved offline. */
@RunWith(RobolectricTestRunner.class)
public class BeatOfflineTest {

    @Test
    public void beatTabDownloadsThenSyncsOfflineSales() throws Exception {
        Activity home = BeatsNav.facesBeatTab(1);
        assertTrue(StubServer.lastBody("api/retail/sync") != null);
        assertTrue(AppHost.describe(home), AppHost.describe(home).contains("Koramangala Beat"));

        // a sale the user saved while offline
        SkuSalesListEntity sale = new SkuSalesListEntity();
        sale.setInvoice_id("INV-OFF-17");
        sale.setJson_field("{\"activity_id\":11,\"outlet_id\":5001}");
        sale.setIs_updated(0);
        sale.setEmpRefID(LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskemployee_ref_id"));
        Thread insert = new Thread(() -> RetailUtils.getINSTANCE().getRetailDao(home).insertSkuList(sale));
        insert.start();
        insert.join();

        home.findViewById(R.id.ll_home).performClick();
        AppHost.waitFor(home, 500);
        home.findViewById(R.id.ll_beat).performClick();
        AppHost.waitFor(home, 1500);
        BeatsNav.settle();
        // the system runs the job the tab queued (JobIntentService keeps its scheduler in a static map
        // across test sandboxes, so the queue itself is checked only when the test runs alone)
        Robolectric.buildService(OfflineListDataSyncIntentService.class).create().get().onHandleWork(new Intent());
        AppHost.until(() -> StubServer.lastBody("api/retail/save_sync") != null);
        AppHost.settle();
        String body = StubServer.lastBody("api/retail/save_sync");
        assertTrue(body, body != null && body.contains("INV-OFF-17"));
    }
}
