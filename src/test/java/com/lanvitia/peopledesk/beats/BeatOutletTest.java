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
        System.out.println("XX " + shown);
        assertTrue(shown, shown.contains("Own Sales") && shown.contains("Koramangala Beat"));
        assertTrue(StubServer.lastBody("api/beat_outlet_module_list").contains("5001"));
        modules.findViewById(R.id.iv_info).performClick();
        Activity info = AppHost.waitFor(modules, 2000);
        System.out.println("XX " + AppHost.describe(info));
        assertTrue(AppHost.describe(info).contains("Ravi Kumar"));
    }
}
