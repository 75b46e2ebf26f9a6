package com.lanvitia.peopledesk.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /** Job 9: each tile, tab and menu entry the dashboard offers starts its screen. */
    @Test
    public void everyEntryStartsItsScreen() {
        Activity dash = AppHost.signIn();
        assertTrue(dash instanceof DashboardActivity);
        AppHost.waitFor(dash, 1500);
        DashNav.layout(dash);
        String home = AppHost.describe(dash);
        assertTrue(home, home.contains("Asha Rao") && home.contains("Diwali holiday"));

        String[][] homeEntries = {{"Holidays", "HolidaysActivity"}, {"Policies", "PoliciesActivity"},
                {"View all", "AnnouncementActivity"}, {"Diwali holiday", "AnnouncementDetailsActivity"},
                {"Check in", "CheckInActivity"}};
        for (String[] e : homeEntries) {
            DashNav.click(dash, e[0]);
            assertEquals(e[0], e[1], DashNav.started(dash));
        }
        dash.findViewById(R.id.iv_bot).performClick();
        assertEquals("BotActivity", DashNav.started(dash));
        dash.findViewById(R.id.ll_notify).performClick();
        assertEquals("NotificationActivity", DashNav.started(dash));

        DashNav.settle();
        DashNav.click(dash, "Tasks");
        DashNav.settle();
        assertTrue(AppHost.describe(dash), getFragment(dash) instanceof TasksFragment);
        DashNav.click(dash, "Beat");
        DashNav.settle();
        assertTrue(getFragment(dash) instanceof BeatFragment);

        DashNav.click(dash, "You");
        String[][] youEntries = {{"My attendance", "MyAttendanceActivity"}, {"My leaves", "MyLeaveListActivity"},
                {"My claims", "MyClaimsListActivity"}, {"My week offs", "MyWeekOffListActivity"},
                {"Work info", "WorkInfoActivity"}, {"My documents", "MyDocumentActivity"},
                {"My assets", "MyAssetActivity"}, {"Assets", "VedangAssetActivity"},
                {"IT declaration", "ITDeclarationHomeActivity"}, {"Exit", "ApplyExitActivity"},
                {"OHS audits", "OhsAuditListActivity"}, {"Quality audit", "QualityAuditListActivity"},
                {"Complaints", "ComplaintsListActivity"}, {"Daily activity", "DailyActivityListActivity"},
                {"Ask the bot", "BotActivity"}};
        for (String[] e : youEntries) {
            DashNav.click(dash, e[0]);
            assertEquals(e[0], e[1], DashNav.started(dash));
        }
    }

    private static Object getFragment(Activity a) {
        return ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }
}
