package com.lanvitia.peopledesk.teamleader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.teamleader.behalf.MarkShiftActivity;
import com.lanvitia.peopledesk.teamleader.notification.TLSendNotificationActivity;
import com.lanvitia.peopledesk.teamleader.sessionattendance.ViewSessionAttendanceActivity;
import com.lanvitia.peopledesk.teamleader.teams.MonthlyAttendanceActivity;
import com.lanvitia.peopledesk.teamleader.vedangapplyasset.VedangApplyAssetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StubServer;

/** Jobs 53 and 73-77: team leader home, on behalf, notification, session attendance, teams, apply assets. */
@RunWith(RobolectricTestRunner.class)
public class TeamLeaderHomeTest {

    /** Taps row pos of the page's list and returns the screen it opens. */
    private static Activity row(Activity tl, View page, int list, int pos) {
        RecyclerView rv = page.findViewById(list);
        TLNav.until(tl, () -> rv.getAdapter().getItemCount() > pos);
        TLNav.child(rv, pos).performClick();
        return AppHost.waitFor(tl, 3000);
    }

    @Test
    public void homeShowsCountsAndFiltersTheTeam() {
        Activity tl = TLNav.teamLeader();
        assertTrue(AppHost.describe(tl), AppHost.describe(tl).contains("Pending requests"));
        View teams = TLNav.tab(tl, 0);
        RecyclerView counts = teams.findViewById(R.id.rv_recycle_statistic);
        View absent = TLNav.child(counts, 1);
        assertTrue(AppHost.describe(tl), AppHost.describe(tl).contains("Ravi Kumar"));
        absent.performClick();
        TLNav.until(tl, () -> String.valueOf(StubServer.lastBody("api/team_attendance_status")).contains("absent"));
        assertTrue(StubServer.lastBody("api/team_attendance_status").contains("\"list_key\":\"absent\""));
    }

    @Test
    public void onBehalfShiftOpensTheMarkScreenForTheMember() {
        Activity tl = TLNav.teamLeader();
        Activity list = TLNav.open(tl, 2, "Shift");
        Activity mark = TLNav.row(list, 0, R.id.ll_parent);
        assertEquals(MarkShiftActivity.class, mark.getClass());
        assertTrue(AppHost.describe(mark), AppHost.describe(mark).contains("EMP101"));
    }

    @Test
    public void notificationIsSentToTheTeam() {
        Activity tl = TLNav.teamLeader();
        View page = TLNav.tab(tl, 3);
        page.findViewById(R.id.tv_submit).performClick();
        Activity send = AppHost.waitFor(tl, 3000);
        assertEquals(TLSendNotificationActivity.class, send.getClass());
        send.findViewById(R.id.tv_submit).performClick();
        assertTrue(AppHost.describe(send).contains("Please enter title"));
        ((TextView) send.findViewById(R.id.et_title)).setText("Stock audit");
        ((TextView) send.findViewById(R.id.et_content)).setText("Count the stock before 6 PM");
        send.findViewById(R.id.tv_submit).performClick();
        TLNav.until(send, () -> StubServer.lastBody("api/send_notification") != null);
        assertTrue(StubServer.lastBody("api/send_notification").contains("Stock audit"));
    }

    @Test
    public void sessionAttendanceOfAMember() {
        Activity tl = TLNav.teamLeader();
        Activity view = row(tl, TLNav.tab(tl, 4), R.id.rv_emp_list, 0);
        assertEquals(ViewSessionAttendanceActivity.class, view.getClass());
        TLNav.idle(view);
        assertTrue(AppHost.describe(view), StubServer.lastBody("api/view_session_attendance") != null);
    }

    @Test
    public void teamMemberMonthlyAttendance() {
        Activity tl = TLNav.teamLeader();
        Activity month = row(tl, TLNav.tab(tl, 0), R.id.rv_recycle_member_list, 0);
        assertEquals(MonthlyAttendanceActivity.class, month.getClass());
        TLNav.idle(month);
        assertTrue(AppHost.describe(month), AppHost.describe(month).contains("Ravi Kumar"));
    }

    @Test
    public void applyAssetForTeamMembers() {
        Activity tl = TLNav.teamLeader();
        View page = TLNav.tab(tl, 5);
        page.findViewById(R.id.tv_apply).performClick();
        Activity apply = AppHost.waitFor(tl, 3000);
        assertEquals(VedangApplyAssetActivity.class, apply.getClass());
        TLNav.idle(apply);
        assertTrue(AppHost.describe(apply), AppHost.describe(apply).contains("Reason for request"));
    }
}
