package com.lanvitia.peopledesk.beats;

import android.app.Activity;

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
        for (String s : new String[]{"Own Sales/+ New sale", "Stock Sales/+ New sale", "Own Stock/+ Perform Activity", "Competitor Stock/+ Perform Activity", "Deploy POSM/+ Perform Activity", "Promoter Stock/+ Perform Activity", "Customer Satisfaction/+ New activity", "Shelf Survey/Add activity", "Outlet Audit", "Shelf Share/Dove", "Distribution/Dove", "Submit"}) {
            try {
                StubServer.clear();
                String[] p = s.split("/");
                Activity n = BeatsNav.tap(m, p[0]);
                if (p.length > 1) n = BeatsNav.tap(n, p[1]);
                System.out.println("XX " + s + " -> " + AppHost.describe(n) + " " + StubServer.requests());
            } catch (Throwable t) {
                System.out.println("XX " + s + " FAILED " + t);
                t.printStackTrace(System.out);
            }
        }
    }
}
