package com.lanvitia.peopledesk.teamleader.behalf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.teamleader.FilterOptionActivity;
import com.lanvitia.peopledesk.teamleader.TLNav;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.StubServer;

/** Job 73 (and job 53's filter screen): leave, shift, separation and temporary associates on behalf of a member. */
@RunWith(RobolectricTestRunner.class)
public class OnBehalfTest {

    /** Hands the result of the finished screen back to the one that started it, as the system does. */
    static void back(Activity from, Activity to) {
        TLNav.idle(from);
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        TLNav.idle(to);
    }

    static void waitDone(Activity a, String endpoint) {
        TLNav.until(a, () -> StubServer.lastBody(endpoint) != null && AppHost.describe(a).contains("Request updated successfully"));
        assertTrue(AppHost.describe(a) + StubServer.lastBody(endpoint), AppHost.describe(a).contains("Request updated successfully"));
    }

    @Test
    public void leaveIsAppliedForTheMember() throws Exception {
        Activity apply = TLNav.row(TLNav.open(TLNav.teamLeader(), 2, "Leave"), 0, 0);
        TLNav.until(apply, () -> !TLNav.loading());
        assertTrue(AppHost.describe(apply), AppHost.describe(apply).contains("Ravi Kumar"));
        apply.findViewById(R.id.tv_leave_type).performClick();
        TLNav.answerDialog(null, 0);
        apply.findViewById(R.id.tv_apply).performClick();
        assertTrue(AppHost.describe(apply), AppHost.describe(apply).contains("select the from"));
        ShadowDialog.getLatestDialog().dismiss();
        apply.findViewById(R.id.tv_select_from_date).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TLNav.idle(apply);
        ((TextView) apply.findViewById(R.id.et_reason)).setText("Family function");
        apply.findViewById(R.id.tv_apply).performClick();
        waitDone(apply, "api/onbehalf_apply_leave");
        JSONObject b = new JSONObject(StubServer.lastBody("api/onbehalf_apply_leave"));
        assertEquals("1", b.getString("leave_type"));
        assertEquals(101, b.getInt("emp_id"));
        assertEquals(b.getString("from_date"), b.getString("to_date"));
        assertEquals("Family function", b.getString("reason"));
    }

    @Test
    public void shiftIsAssignedToAMemberOfTheFilteredShift() throws Exception {
        Activity list = TLNav.open(TLNav.teamLeader(), 2, "Shift");
        list.findViewById(R.id.iv_attendance_filter).performClick();
        list.findViewById(R.id.rl_shift_filter).performClick();
        Activity filter = AppHost.waitFor(list, 3000);
        assertEquals(FilterOptionActivity.class, filter.getClass());
        TLNav.until(filter, () -> TLNav.rowView(filter, 1) != null);
        TLNav.rowView(filter, 1).findViewById(R.id.tv_title).performClick();
        back(filter, list);
        list.findViewById(R.id.tv_filter_apply).performClick();
        TLNav.until(list, () -> !TLNav.loading());
        assertEquals("2", new JSONObject(StubServer.lastBody("api/get_employee_list_for_shift")).getString("shifts"));
        Activity mark = TLNav.row(list, 0, R.id.ll_parent);
        assertEquals(MarkShiftActivity.class, mark.getClass());
        mark.findViewById(R.id.tv_apply).performClick();
        assertTrue(AppHost.describe(mark), AppHost.describe(mark).contains("select"));
        mark.findViewById(R.id.tv_type).performClick();
        TLNav.answerDialog(null, 0);
        mark.findViewById(R.id.tv_apply).performClick();
        waitDone(mark, "api/employee_shifts_for_approval");
        JSONObject b = new JSONObject(StubServer.lastBody("api/employee_shifts_for_approval"));
        assertEquals("[\"101\"]", b.getJSONArray("employee_ids").toString());
        assertEquals(101, b.getInt("shift_id"));
    }

    @Test
    public void temporaryAssociatesAttendanceIsUpdated() throws Exception {
        Activity list = TLNav.open(TLNav.teamLeader(), 2, "Temporary Associates");
        TLNav.until(list, () -> !TLNav.loading() && TLNav.rowView(list, 0) != null);
        TLNav.rowView(list, 0).findViewById(R.id.iv_checkbox).performClick();
        TLNav.rowView(list, 0).findViewById(R.id.tv_survey_spinner).performClick();
        TLNav.answerDialog(null, 0);
        list.findViewById(R.id.tv_update_status).performClick();
        waitDone(list, "api/mark_temporary_associates_attendance");
        JSONObject first = new JSONObject(StubServer.lastBody("api/mark_temporary_associates_attendance")).getJSONArray("update_value").getJSONObject(0);
        assertEquals(0, first.getInt("active_flag"));
        assertEquals("Personal work", first.getString("selected_day"));
    }
}
