package com.lanvitia.peopledesk.beats;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BeatOutletTest {

    @Test
    public void beatOutletModulesAndInfo() {
        Activity modules = BeatsNav.outletModules();
        String shown = AppHost.describe(modules);
        assertTrue(shown, shown.contains("Own Sales") && shown.contains("Koramangala Beat"));
        assertTrue(StubServer.lastBody("api/beat_outlet_module_list").contains("5001"));
        modules.findViewById(R.id.iv_info).performClick();
        Activity info = AppHost.waitFor(modules, 2000);
        assertTrue(AppHost.describe(info).contains("Ravi Kumar"));
        Activity cv = BeatsNav.tap(info, "Store CV");
        assertTrue(AppHost.describe(cv), AppHost.describe(cv).contains("Sales per visit"));
        assertTrue(StubServer.lastBody("api/store_cv_list").contains("5001"));
    }

    @Test
    public void outletWithoutZipcodeShowsItsAddressWithoutATrailingComma() throws Exception {
        Activity dashboard = BeatsNav.beatTab();
        StubServer.answer("api/beat_outlet_list", 200, BeatsNav.data("api/beat_outlet_list").replace("\"zipcode\": \"560034\"", "\"zipcode\": \"\""));
        Activity outlets = BeatsNav.tap(BeatsNav.tap(dashboard, "Assigned Beats"), "Koramangala Beat");
        assertTrue(AppHost.describe(outlets), BeatsNav.find(outlets, "12 80 Feet Road, Bengaluru, Karnataka.") != null);
    }
}
