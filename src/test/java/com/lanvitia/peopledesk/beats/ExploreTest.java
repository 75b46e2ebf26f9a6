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
        Activity m = BeatsNav.outletModules();
        for (String s : new String[]{"Own Stock/+ Perform Activity/Surf Excel Matic 1kg", "Competitor Stock/+ Perform Activity/Surf Excel Matic 1kg", "Deploy POSM/+ Perform Activity/Surf Excel Matic 1kg", "Own Sales/+ New sale", "Stock Sales/+ New sale"}) {
            try {
                StubServer.clear();
                String[] p = s.split("/");
                Activity n = m;
                for (String x : p) n = BeatsNav.tap(n, x);
                System.out.println("XX " + s + " -> " + AppHost.describe(n) + " " + StubServer.requests());
                View c = n.findViewById(R.id.tv_confirm);
                if (c == null) c = n.findViewById(R.id.tv_submit);
                c.performClick();
                Activity k = AppHost.waitFor(n, 1500);
                System.out.println("XX confirm -> " + AppHost.describe(k) + " " + StubServer.requests());
            } catch (Throwable t) {
                System.out.println("XX " + s + " FAILED " + t);
                t.printStackTrace(System.out);
            }
        }
    }
}
