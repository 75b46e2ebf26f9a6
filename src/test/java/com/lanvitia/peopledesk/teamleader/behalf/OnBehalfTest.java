package com.lanvitia.peopledesk.teamleader.behalf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.teamleader.BehalfAbscondActivity;
import com.lanvitia.peopledesk.teamleader.FilterOptionActivity;
import com.lanvitia.peopledesk.teamleader.TLNav;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.StubServer;

/** Job 73 (and job 53's filter screen): leave, shift, separation and temporary associates on behalf of a member. */
@RunWith(RobolectricTestRunner.class)
public class OnBehalfTest {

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
        TLNav.done(apply, "api/onbehalf_apply_leave");
        JSONObject b = new JSONObject(StubServer.lastBody("api/onbehalf_apply_leave"));
        assertEquals("1", b.getString("leave_type"));
        assertEquals(101, b.getInt("emp_id"));
        assertEquals(b.getString("from_date"), b.getString("to_date"));
        assertEquals("Family function", b.getString("reason"));
    }

    @Test
    public void shiftIsAssignedToAMemberOfTheFilteredShift() throws Exception {
        Activity list = TLNav.open(TLNav.teamLeader(), 2, "Shift");
        TLNav.until(list, () -> !TLNav.loading());
        TLNav.tap(list, "Filter");
        TLNav.tap(list, "Shift");
        Activity filter = AppHost.waitFor(list, 3000);
        assertEquals(FilterOptionActivity.class, filter.getClass());
        TLNav.until(filter, () -> TLNav.rowView(filter, 1) != null);
        TLNav.rowView(filter, 1).findViewById(R.id.tv_title).performClick();
        TLNav.back(filter, list);
        TLNav.tap(list, "Filter apply");
        TLNav.until(list, () -> !TLNav.loading());
        assertEquals("2", new JSONObject(StubServer.lastBody("api/get_employee_list_for_shift")).getString("shifts"));
        String first = TLNav.data("api/get_employee_list_for_shift").getJSONArray("employee_list").getJSONObject(0).getString("first_name");
        Activity mark = TLNav.openRow(list, first);
        assertEquals(MarkShiftActivity.class, mark.getClass());
        mark.findViewById(R.id.tv_apply).performClick();
        assertTrue(AppHost.describe(mark), AppHost.describe(mark).contains("select"));
        mark.findViewById(R.id.tv_type).performClick();
        TLNav.answerDialog(null, 0);
        mark.findViewById(R.id.tv_apply).performClick();
        TLNav.done(mark, "api/employee_shifts_for_approval");
        JSONObject b = new JSONObject(StubServer.lastBody("api/employee_shifts_for_approval"));
        JSONObject shifts = TLNav.data("api/get_employee_list_for_shift");
        assertEquals("[\"" + shifts.getJSONArray("employee_list").getJSONObject(0).getInt("id") + "\"]", b.getJSONArray("employee_ids").toString());
        assertEquals(shifts.getJSONArray("shift_list").getJSONObject(0).getInt("id"), b.getInt("shift_id"));
    }

    @Test
    public void temporaryAssociatesAttendanceIsUpdated() throws Exception {
        Activity list = TLNav.open(TLNav.teamLeader(), 2, "Temporary Associates");
        TLNav.until(list, () -> !TLNav.loading() && TLNav.rowView(list, 0) != null);
        TLNav.rowView(list, 0).findViewById(R.id.iv_checkbox).performClick();
        TLNav.rowView(list, 0).findViewById(R.id.tv_survey_spinner).performClick();
        TLNav.answerDialog(null, 0);
        list.findViewById(R.id.tv_update_status).performClick();
        TLNav.done(list, "api/mark_temporary_associates_attendance");
        JSONObject first = new JSONObject(StubServer.lastBody("api/mark_temporary_associates_attendance")).getJSONArray("update_value").getJSONObject(0);
        assertEquals(0, first.getInt("active_flag"));
        assertEquals(TLNav.data("api/temporary_associates_details").getJSONArray("temporary_associates_list").getJSONObject(0)
                .getJSONArray("days").getJSONObject(0).getString("reason"), first.getString("selected_day"));
    }

    /** Taps the member at pos of the on-behalf separation list and the entry at choice of the dialog it shows (no attendance cycle running, form lengths 3-200). */
    private static Activity separation(int pos, int choice) throws Exception {
        Activity list = TLNav.open(TLNav.teamLeader(), 2, "Separation");
        TLNav.answerWith("api/apply_onbehalf_separation_data", "cycle_going_flag", 0);
        JSONObject form = TLNav.data("api/apply_abscond_data");
        for (int i = 0; i < form.getJSONArray("list").length(); i++) {
            form.getJSONArray("list").getJSONObject(i).put("min", "3").put("max", "200");
        }
        StubServer.answer("api/apply_abscond_data", 200, form.toString());
        TLNav.until(list, () -> !TLNav.loading() && TLNav.rowView(list, pos) != null);
        TLNav.rowView(list, pos).performClick();
        RecyclerView rv = TLNav.views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class).get(0);
        TLNav.child(rv, choice).findViewById(R.id.tv_dialog_row).performClick();
        Activity next = AppHost.waitFor(list, 3000);
        TLNav.until(next, () -> !TLNav.loading());
        return next;
    }

    @Test
    public void separationIsAppliedForTheMember() throws Exception {
        Activity apply = separation(0, 0);
        assertEquals(BehalfApplySeparationActivity.class, apply.getClass());
        submitSeparation(apply);
        assertEquals(101, new JSONObject(StubServer.lastBody("api/apply_onbehalf_separation")).getInt("emp_id"));
    }

    /** On the separation form: submit is refused without a reason; a reason, a date, remarks typed and every Yes chosen send it. */
    public static void submitSeparation(Activity apply) throws Exception {
        TLNav.until(apply, () -> !TLNav.loading() && !TLNav.shown(apply, "Submit").isEmpty());
        TLNav.tap(apply, "Submit");
        assertTrue(AppHost.describe(apply), AppHost.describe(apply).contains("'Reason' is mandatory"));
        ShadowDialog.getLatestDialog().dismiss();
        TLNav.tap(apply, "Select Reason");
        TLNav.tap(apply, "Relocating to another city");
        TLNav.tap(apply, "Approved last working date");
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TLNav.idle(apply);
        ((TextView) TLNav.shown(apply, "Remarks").get(0)).setText("Moving to Pune");
        List<TextView> yes = TLNav.shown(apply, "Yes");
        assertEquals(5, yes.size());
        for (TextView t : yes) {
            t.performClick();
        }
        TLNav.tap(apply, "Submit");
        TLNav.done(apply, "api/apply_onbehalf_separation");
        JSONObject b = new JSONObject(StubServer.lastBody("api/apply_onbehalf_separation"));
        assertEquals(102, b.getInt("reason_id"));
        assertEquals(1, b.getInt("full_and_final_flag"));
        assertEquals(1, b.getInt("notice_period_given_flag"));
        assertEquals("Moving to Pune", b.getString("resignation_remarks"));
    }

    @Test
    public void abscondIsReportedForTheMember() throws Exception {
        Activity abscond = separation(1, 1);
        assertEquals(BehalfAbscondActivity.class, abscond.getClass());
        TLNav.until(abscond, () -> TLNav.rowView(abscond, 0) != null);
        for (EditText e : TLNav.views(abscond.getWindow().getDecorView(), EditText.class)) {
            e.setText("Not reachable since 2 Dec");
        }
        abscond.findViewById(R.id.tv_submit).performClick();
        TLNav.done(abscond, "api/apply_abscond");
        JSONObject b = new JSONObject(StubServer.lastBody("api/apply_abscond"));
        assertEquals(102, b.getInt("emp_id"));
        assertEquals("Not reachable since 2 Dec", b.getJSONArray("abscond").getJSONObject(0).getString("field_answer"));
    }

    @Test
    public void abscondSendsEachFollowUpFieldOfTheChosenReason() throws Exception {
        Activity list = TLNav.open(TLNav.teamLeader(), 2, "Separation");
        TLNav.answerWith("api/apply_onbehalf_separation_data", "cycle_going_flag", 0);
        JSONObject form = TLNav.data("api/apply_abscond_data");
        form.getJSONArray("list").getJSONObject(1).getJSONArray("values").getJSONObject(0).put("selected", "1")
                .put("field_answer", new JSONArray()
                        .put(new JSONObject().put("field_id", 201).put("type", "text").put("answers", "6 Dec"))
                        .put(new JSONObject().put("field_id", 202).put("type", "text").put("answers", "Ravi")));
        StubServer.answer("api/apply_abscond_data", 200, form.toString());
        TLNav.until(list, () -> !TLNav.loading() && TLNav.rowView(list, 1) != null);
        TLNav.rowView(list, 1).performClick();
        RecyclerView rv = TLNav.views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class).get(0);
        TLNav.child(rv, 1).findViewById(R.id.tv_dialog_row).performClick();
        Activity abscond = AppHost.waitFor(list, 3000);
        TLNav.until(abscond, () -> !TLNav.loading() && TLNav.rowView(abscond, 0) != null);
        abscond.findViewById(R.id.tv_submit).performClick();
        TLNav.done(abscond, "api/apply_abscond");
        // the two fields, then the chosen reason's follow-ups, each as sent
        JSONArray sent = new JSONObject(StubServer.lastBody("api/apply_abscond")).getJSONArray("abscond");
        assertEquals(4, sent.length());
        assertEquals(201, sent.getJSONObject(2).getInt("field_id"));
        assertEquals("6 Dec", sent.getJSONObject(2).getString("field_answer"));
        assertEquals(202, sent.getJSONObject(3).getInt("field_id"));
    }

    /** Dates picked, then the From field tapped again and its picker cancelled: apply asks for the dates and sends nothing. */
    @Test
    public void leaveIsNotSentWithTheDatesOfACancelledPick() throws Exception {
        Activity apply = TLNav.row(TLNav.open(TLNav.teamLeader(), 2, "Leave"), 0, 0);
        TLNav.until(apply, () -> !TLNav.loading());
        apply.findViewById(R.id.tv_leave_type).performClick();
        TLNav.answerDialog(null, 0);
        apply.findViewById(R.id.tv_select_from_date).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TLNav.idle(apply);
        apply.findViewById(R.id.tv_select_from_date).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TLNav.idle(apply);
        ((TextView) apply.findViewById(R.id.et_reason)).setText("Family function");
        apply.findViewById(R.id.tv_apply).performClick();
        TLNav.idle(apply);
        assertTrue(AppHost.describe(apply), AppHost.describe(apply).contains("Please select the from and to dates"));
        assertEquals(null, StubServer.lastBody("api/onbehalf_apply_leave"));
    }
}
