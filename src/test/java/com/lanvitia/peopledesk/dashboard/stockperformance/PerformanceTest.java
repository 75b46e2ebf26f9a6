package com.lanvitia.peopledesk.dashboard.stockperformance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.beats.BeatsNav;
import com.lanvitia.peopledesk.dashboard.teamperformance.TeamPerformanceEmployeeListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StubServer;

/** Job 18: performance reports from the faces-mode Beat tab's activity list. */
@RunWith(RobolectricTestRunner.class)
public class PerformanceTest {

    private static Activity open(Activity dashboard, String name) {
        ((View) BeatsNav.find(dashboard, name).getParent()).findViewById(R.id.ll_image).performClick();
        Activity next = AppHost.waitFor(dashboard, 3000);
        BeatsNav.settle();
        return next;
    }

    @Test
    public void myAndStorePerformanceShowTheirTables() throws Exception {
        Activity dashboard = BeatsNav.facesBeatTab(0);
        Activity mine = open(dashboard, "My Performance");
        assertEquals(PerfomanceActivity.class, mine.getClass());
        String shown = AppHost.describe(mine);
        assertTrue(shown, shown.contains("MAY 2024") && shown.contains("131200"));
        assertTrue(shown, BeatsNav.find(mine, "Outlets billed") != null);
        assertEquals("{}", StubServer.lastBody("api/my_sales_performance"));

        ((TabLayout) mine.findViewById(R.id.tabLayout)).getTabAt(1).select();
        BeatsNav.settle();
        assertTrue(AppHost.describe(mine).contains("LIFEBUOY 125G"));

        mine.finish();
        Activity outlets = BeatsNav.tap(dashboard, "Select Outlet");
        BeatsNav.tap(outlets, "Sri Balaji Stores");
        shadowOf(dashboard).receiveResult(outlets.getIntent(), shadowOf(outlets).getResultCode(), shadowOf(outlets).getResultIntent());
        BeatsNav.settle();
        Activity store = open(dashboard, "Store Performance");
        assertTrue(AppHost.describe(store), AppHost.describe(store).contains("CLINIC PLUS"));
        assertTrue(StubServer.lastBody("api/store_sales_performance").contains("\"outlet_id\":5001"));
    }

    @Test
    public void teamPerformanceListsEmployeesThenOutlets() throws Exception {
        Activity dashboard = BeatsNav.facesBeatTab(0);
        Activity team = open(dashboard, "My Team Performance");
        assertEquals(TeamPerformanceEmployeeListActivity.class, team.getClass());
        assertTrue(AppHost.describe(team), BeatsNav.find(team, "Kiran Shetty") != null);
        assertTrue(StubServer.lastBody("api/get_employees_list").contains("\"search\":\"\""));

        ((TabLayout) team.findViewById(R.id.tabLayout)).getTabAt(1).select();
        BeatsNav.settle();
        assertTrue(AppHost.describe(team), BeatsNav.find(team, "Fresh Mart Supermarket") != null);
    }
}
