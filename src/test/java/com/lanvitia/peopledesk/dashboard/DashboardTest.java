package com.lanvitia.peopledesk.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;


import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /** Job 9: each tile, tab and menu entry the dashboard offers starts its screen; the help desk tile mails or calls. */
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
                {"Check in", "CheckInActivity"}, {"My Team", "TeamLeaderActivity"}};
        for (String[] e : homeEntries) {
            DashNav.click(dash, e[0]);
            assertEquals(e[0], e[1], DashNav.started(dash));
        }
        AppHost.allow(Manifest.permission.CALL_PHONE);
        DashNav.click(dash, "Help desk");
        ((View) DashNav.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Email").getParent()).performClick();
        Intent mail = org.robolectric.Shadows.shadowOf(dash).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:helpdesk@demo.example", mail.getDataString());
        DashNav.click(dash, "Help desk");
        ((View) DashNav.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Call").getParent()).performClick();
        ok();
        Intent call = org.robolectric.Shadows.shadowOf(dash).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:1800123456", call.getAction() + " " + call.getDataString());
        DashNav.click(dash, "Chat bot");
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
        DashNav.layout(dash);
        String beats = AppHost.describe(dash);
        assertTrue(beats, beats.contains("Koramangala Beat") && beats.contains("Indiranagar Beat"));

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

    /** Job 9: the dashboard's banners, its quick links (the help desk call among them) and the You tab's partner entries start their screens. */
    @Test
    public void bannersQuickLinksAndPartnerEntries() throws Exception {
        Activity dash = AppHost.signIn();
        DashNav.settle();
        String text = AppHost.data("api/dashboard");
        JSONObject d = new JSONObject(text);
        d.getJSONArray("dashboard").put(new JSONObject("{type:refer_max,refermax_image_url:'',refermax_api_url:'https://refer.demo.example/?d='}"))
                .put(new JSONObject("{type:sos_banners,sos_banner:{banner:'',reference:'https://demo.example/safety',reference_type:web}}"))
                .put(new JSONObject("{type:loan_integration,image_url:'',loan_module:avail,prompt_message:'Get a salary advance?'}"));
        StubServer.answer("api/dashboard", 200, d.toString());
        dash.findViewById(R.id.ll_home).performClick();
        DashNav.settle();
        for (Class<?> banner : new Class<?>[]{HomeAdapter.ReferMaxViewHolder.class, HomeAdapter.SosBannerViewHolder.class, HomeAdapter.LoanViewHolder.class}) {
            RecyclerView rv = unfold(dash, R.id.recyclerView);
            View row = null;
            for (int i = 0; i < rv.getChildCount(); i++) {
                row = banner.isInstance(rv.getChildViewHolder(rv.getChildAt(i))) ? rv.getChildAt(i) : row;
            }
            row.findViewById(R.id.iv_banner).performClick();
            DashNav.settle();
            if (banner == HomeAdapter.LoanViewHolder.class) {
                ok();
                ok();
            }
            assertEquals(banner.getSimpleName(), "WebViewForAUrl", DashNav.started(dash));
        }

        String[][] links = {{"Apply leave", "ApplyLeaveActivity"}, {"Leave status", "MyLeaveListActivity"},
                {"Apply claim", "ApplyClaimActivity"}, {"Claim status", "MyClaimsListActivity"},
                {"View attendance", "MyAttendanceActivity"}, {"Payslips", "MyDocumentActivity"},
                {"Company website", "WebViewForAUrl"}};
        for (String[] e : links) {
            dash.findViewById(R.id.fab_quick_link).performClick();
            RecyclerView rv = unfold(dash, R.id.rv_quick_link_options);
            ((View) DashNav.find(rv, e[0]).getParent()).performClick();
            DashNav.settle();
            assertEquals(e[0], e[1], DashNav.started(dash));
        }
        AppHost.allow(Manifest.permission.CALL_PHONE);
        dash.findViewById(R.id.fab_quick_link).performClick();
        ((View) DashNav.find(unfold(dash, R.id.rv_quick_link_options), "Call help desk").getParent()).performClick();
        DashNav.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Call now").performClick();
        DashNav.settle();
        assertTrue(StubServer.lastBody("api/sos_logs").contains("\"type\":\"call\""));
        assertEquals("tel:1800123456", org.robolectric.Shadows.shadowOf(dash).getNextStartedActivity().getDataString());

        DashNav.click(dash, "You");
        DashNav.settle();
        PackageInfo learningApp = new PackageInfo();
        learningApp.packageName = "com.disprz.quesscorp";
        org.robolectric.Shadows.shadowOf(dash.getPackageManager()).installPackage(learningApp);
        DashNav.click(dash, "Learning");
        DashNav.settle();
        DashNav.settle();
        assertEquals("quesscorp://auth/EMP1001/c3RhbmQtaW4tdG9rZW4", org.robolectric.Shadows.shadowOf(dash).getNextStartedActivity().getDataString());
        DashNav.click(dash, "Salary advance");
        DashNav.settle();
        ok();
        ok();
        assertEquals("WebViewForAUrl", DashNav.started(dash));
        DashNav.click(dash, "Refer a friend");
        Intent share = org.robolectric.Shadows.shadowOf(dash).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
    }

    /** Lays every row of the list out (the window is shorter than the list). */
    private static RecyclerView unfold(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    private static void ok() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DashNav.settle();
    }

    private static Object getFragment(Activity a) {
        return ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }
}
