package com.lanvitia.peopledesk.beats;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BeatAddOutletTest {

    @Test
    public void addOutletFromAddedOutletList() {
        Activity outlets = BeatsNav.tap(BeatsNav.tap(BeatsNav.beatTab(), "Assigned Beats"), "Koramangala Beat");
        outlets.findViewById(R.id.tv_my_outlets).performClick();
        Activity added = AppHost.waitFor(outlets, 2000);
        BeatsNav.settle();
        assertTrue(AppHost.describe(added), AppHost.describe(added).contains("New Leaf Provisions"));
        added.findViewById(R.id.tv_new_outlet).performClick();
        Activity form = AppHost.waitFor(added, 2000);
        BeatsNav.settle();

        form.findViewById(R.id.tv_submit).performClick();
        assertTrue(AppHost.describe(form), AppHost.describe(form).contains("Outlet Name"));
        assertNull(StubServer.lastBody("api/submit_add_outlet"));

        BeatsNav.type(form, "Enter outlet name", "Green Valley Stores");
        BeatsNav.type(form, "10 digit mobile number", "9876543210");
        form.findViewById(R.id.tv_submit).performClick();
        AppHost.waitFor(form, 1500);
        assertTrue(StubServer.lastBody("api/submit_add_outlet").contains("Green Valley Stores"));
        assertTrue(AppHost.describe(form).contains("Outlet added and sent for approval"));
    }
}
