package com.lanvitia.peopledesk.teamleader.teams;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.teamleader.TLNav;
import com.lanvitia.peopledesk.teamleader.teams.employeeMapping.ChangeManagerActivity;
import com.lanvitia.peopledesk.teamleader.teams.shuffle.ShuffleDetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.StubServer;

/** Job 76: from a member's monthly attendance to the info screen, then change of manager or outlet (shuffle). */
@RunWith(RobolectricTestRunner.class)
public class TeamChangesTest {

    /** Opens the info screen of the first member, then the screen behind its link (its data with no request pending). */
    private static Activity info(int link, String endpoint, String flag) throws Exception {
        Activity tl = TLNav.teamLeader();
        TLNav.answerWith(endpoint, flag, 0);
        RecyclerView rv = TLNav.tab(tl, 0).findViewById(R.id.rv_recycle_member_list);
        TLNav.until(tl, () -> rv.getAdapter().getItemCount() > 0);
        TLNav.child(rv, 0).performClick();
        Activity month = AppHost.waitFor(tl, 3000);
        TLNav.until(month, () -> !TLNav.loading());
        month.findViewById(R.id.ll_emp_data).performClick();
        Activity info = AppHost.waitFor(month, 3000);
        assertEquals(EmployeeInfoActivity.class, info.getClass());
        info.findViewById(link).performClick();
        Activity next = AppHost.waitFor(info, 3000);
        TLNav.until(next, () -> !TLNav.loading());
        return next;
    }

    /** Taps the first row of the search screen and confirms it in the dialog; the result goes back to change. */
    private static void pick(Activity change) {
        change.findViewById(R.id.tv_submit).performClick();
        Activity search = AppHost.waitFor(change, 3000);
        TLNav.until(search, () -> !TLNav.loading() && TLNav.rowView(search, 0) != null);
        TLNav.rowView(search, 0).performClick();
        TLNav.idle(search);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select).performClick();
        TLNav.until(search, () -> search.isFinishing());
        TLNav.back(search, change);
    }

    @Test
    public void reportingManagerIsChanged() throws Exception {
        Activity change = info(R.id.tv_change_report_manager, "api/get_reporting_manager", "already_applied_flag");
        assertEquals(ChangeManagerActivity.class, change.getClass());
        pick(change);
        change.findViewById(R.id.tv_submit).performClick();
        assertEquals(true, AppHost.describe(change).contains("reason"));
        change.findViewById(R.id.tv_select_reason).performClick();
        TLNav.answerDialog(null, 0);
        change.findViewById(R.id.tv_submit).performClick();
        TLNav.done(change, "api/set_reporting_manager");
        JSONObject b = new JSONObject(StubServer.lastBody("api/set_reporting_manager"));
        assertEquals(true, b.getInt("new_manager_id") > 0 && b.getInt("reason_id") > 0);
    }

    @Test
    public void memberIsShuffledToAnotherOutlet() throws Exception {
        Activity shuffle = info(R.id.tv_change_outlet, "api/get_employee_shuffle_details", "applied_shuffle_flag");
        assertEquals(ShuffleDetailActivity.class, shuffle.getClass());
        pick(shuffle);
        ((TextView) shuffle.findViewById(R.id.et_reason)).setText("Closer to home");
        shuffle.findViewById(R.id.tv_submit).performClick();
        TLNav.done(shuffle, "api/apply_employee_shuffle");
        JSONObject b = new JSONObject(StubServer.lastBody("api/apply_employee_shuffle"));
        assertEquals("Closer to home", b.getString("request_reason"));
        assertEquals(true, b.getInt("new_outlet_id") > 0 && b.getInt("new_manager_id") > 0);
    }
}
