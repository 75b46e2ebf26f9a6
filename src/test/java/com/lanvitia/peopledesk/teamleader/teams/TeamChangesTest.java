package com.lanvitia.peopledesk.teamleader.teams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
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

import stubs.StubServer;

/** Job 76: from a member's monthly attendance to the info screen, then change of manager or outlet (shuffle). */
@RunWith(RobolectricTestRunner.class)
public class TeamChangesTest {

    /** Opens the info screen of the first member by tapping its name (its data with no request pending). */
    private static Activity info(String endpoint, String flag) throws Exception {
        Activity tl = TLNav.teamLeader();
        TLNav.answerWith(endpoint, flag, 0);
        RecyclerView rv = TLNav.tab(tl, 0).findViewById(R.id.rv_recycle_member_list);
        TLNav.until(tl, () -> rv.getAdapter().getItemCount() > 0);
        TLNav.child(rv, 0).performClick();
        Activity month = AppHost.waitFor(tl, 3000);
        TLNav.until(month, () -> !TLNav.loading() && month.findViewById(R.id.ll_emp_data).isShown());
        TLNav.tap(month, ((TextView) month.findViewById(R.id.tv_name)).getText().toString());
        Activity info = AppHost.waitFor(month, 3000);
        assertEquals(EmployeeInfoActivity.class, info.getClass());
        return info;
    }

    /** Taps the link with this word on the info screen and returns the screen it opens, loaded. */
    private static Activity link(Activity info, String word) {
        TLNav.tap(info, word);
        Activity next = AppHost.waitFor(info, 3000);
        TLNav.until(next, () -> !TLNav.loading());
        return next;
    }

    /**
     * Opens the search screen, narrows it by its first state when byState (Filter, State, the state, Filter apply), taps
     * the first row and confirms it in the dialog with Select; the result goes back to change.
     */
    private static void pick(Activity change, boolean byState) {
        change.findViewById(R.id.tv_submit).performClick();
        Activity search = AppHost.waitFor(change, 3000);
        TLNav.until(search, () -> !TLNav.loading() && TLNav.rowView(search, 0) != null);
        if (byState) {
            TLNav.tap(search, "Filter");
            TLNav.tap(search, "State");
            Activity states = AppHost.waitFor(search, 3000);
            TLNav.until(states, () -> !TLNav.loading() && !TLNav.shown(states, "Maharashtra").isEmpty());
            TLNav.tap(states, "Maharashtra");
            TLNav.until(states, states::isFinishing);
            TLNav.back(states, search);
            TLNav.tap(search, "Filter apply");
            TLNav.until(search, () -> !TLNav.loading() && String.valueOf(StubServer.lastBody("api/shuffle_outlet_list")).contains("\"state_id\":101"));
            assertTrue(StubServer.lastBody("api/shuffle_outlet_list"), StubServer.lastBody("api/shuffle_outlet_list").contains("\"state_id\":101"));
            TLNav.until(search, () -> TLNav.rowView(search, 0) != null);
        }
        TLNav.rowView(search, 0).performClick();
        TLNav.idle(search);
        TLNav.tap(search, "Select");
        TLNav.until(search, () -> search.isFinishing());
        TLNav.back(search, change);
    }

    @Test
    public void reportingManagerIsChanged() throws Exception {
        Activity info = info("api/get_reporting_manager", "already_applied_flag");
        // The member is called from the info screen: the call icon, then Yes.
        AppHost.allow(Manifest.permission.CALL_PHONE);
        TLNav.tap(info, "Call");
        TLNav.tap(info, "Yes");
        Intent call = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:9876543210", call.getAction() + " " + call.getDataString());
        Activity change = link(info, "Change Reporting Manager");
        assertEquals(ChangeManagerActivity.class, change.getClass());
        pick(change, false);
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
        Activity shuffle = link(info("api/get_employee_shuffle_details", "applied_shuffle_flag"), "Change Outlet");
        assertEquals(ShuffleDetailActivity.class, shuffle.getClass());
        pick(shuffle, true);
        ((TextView) shuffle.findViewById(R.id.et_reason)).setText("Closer to home");
        shuffle.findViewById(R.id.tv_submit).performClick();
        TLNav.done(shuffle, "api/apply_employee_shuffle");
        JSONObject b = new JSONObject(StubServer.lastBody("api/apply_employee_shuffle"));
        assertEquals("Closer to home", b.getString("request_reason"));
        assertEquals(true, b.getInt("new_outlet_id") > 0 && b.getInt("new_manager_id") > 0);
    }
}
