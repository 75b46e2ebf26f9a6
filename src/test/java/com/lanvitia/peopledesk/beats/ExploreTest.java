package com.lanvitia.peopledesk.beats;

import android.app.Activity;
import android.view.View;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    @Test
    public void explore() {
        Activity m = BeatsNav.beatTab();
        for (String s : new String[]{"Submit Report/End my day", "Submit Report/Submit outlet visits", "Assigned Tasks/Add task", "Team Activity/Employee name 1"}) {
            try {
                StubServer.clear();
                String[] p = s.split("/");
                Activity n = m;
                for (String x : p) n = x.startsWith("End") || x.startsWith("Submit o") ? BeatsNav.tapDialog(n, x) : BeatsNav.tap(n, x);
                System.out.println("XX " + s + " -> " + AppHost.describe(n) + " " + StubServer.requests());
            } catch (Throwable t) {
                System.out.println("XX " + s + " FAILED " + t);
                t.printStackTrace(System.out);
            }
        }
    }
}
