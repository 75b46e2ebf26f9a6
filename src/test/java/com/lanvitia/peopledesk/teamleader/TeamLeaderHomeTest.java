package com.lanvitia.peopledesk.teamleader;

import static com.lanvitia.peopledesk.teamleader.TLNav.loading;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.google.firebase.messaging.RemoteMessage;
import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.dashboard.DashNavAccess;
import com.lanvitia.peopledesk.push.HepMessagingService;
import com.lanvitia.peopledesk.teamleader.behalf.MarkAttendanceActivity;
import com.lanvitia.peopledesk.teamleader.notification.TLPushNotificationActivity;
import com.lanvitia.peopledesk.teamleader.notification.TLSendNotificationActivity;
import com.lanvitia.peopledesk.teamleader.sessionattendance.ViewSessionAttendanceActivity;
import com.lanvitia.peopledesk.teamleader.teams.MonthlyAttendanceActivity;
import com.lanvitia.peopledesk.teamleader.vedangapplyasset.VedangApplyAssetActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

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
        TLNav.until(tl, () -> AppHost.describe(tl).contains("Ravi Kumar"));
        assertTrue(AppHost.describe(tl), AppHost.describe(tl).contains("Ravi Kumar"));
        absent.performClick();
        TLNav.until(tl, () -> String.valueOf(StubServer.lastBody("api/team_attendance_status")).contains("absent"));
        assertTrue(StubServer.lastBody("api/team_attendance_status").contains("\"list_key\":\"absent\""));
    }

    /** Picks a time in the screen's time picker opened from the picker showing this word. */
    private static void time(Activity a, String picker, int hour, int minute) {
        TLNav.tap(a, picker);
        TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
        d.updateTime(hour, minute);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void onBehalfAttendanceIsMarkedForTheMember() throws Exception {
        Activity tl = TLNav.teamLeader();
        Activity list = TLNav.open(tl, 2, "Attendance");
        TLNav.until(list, () -> !loading() && !TLNav.shown(list, "Suresh").isEmpty());
        TLNav.tap(list, "Suresh");
        assertTrue(AppHost.describe(list), AppHost.describe(list).contains(TLNav.data("api/get_employee_list_for_on_behalf").getString("note_text")));
        ShadowDialog.getLatestDialog().dismiss();
        Activity mark = TLNav.openRow(list, "Anita");
        assertEquals(MarkAttendanceActivity.class, mark.getClass());
        assertTrue(AppHost.describe(mark), AppHost.describe(mark).contains("Anita Sharma"));
        mark.findViewById(R.id.tv_type).performClick();
        TLNav.answerDialog(null, 0);
        mark.findViewById(R.id.tv_submit).performClick();
        assertTrue(AppHost.describe(mark).contains("Please select a reason"));
        mark.findViewById(R.id.tv_select_reason).performClick();
        TLNav.answerDialog(null, 0);
        time(mark, "Select check-in time", 9, 30);
        time(mark, "Select check-out time", 22, 0);
        mark.findViewById(R.id.tv_submit).performClick();
        assertTrue(AppHost.describe(mark), AppHost.describe(mark).contains("within 12 hours"));
        ShadowDialog.getLatestDialog().dismiss();
        time(mark, "10:00 PM", 18, 30);
        mark.findViewById(R.id.tv_submit).performClick();
        TLNav.until(mark, () -> AppHost.describe(mark).contains("Attendance marked successfully"));
        JSONObject body = new JSONObject(StubServer.lastBody("api/onbehalf_mark_attendance"));
        assertEquals("[\"101\"]", body.getJSONArray("employee_ids").toString());
        assertEquals("mark_attendance", body.getString("attendance_type"));
        assertEquals(201, body.getInt("reason_id"));
        assertTrue(body.getString("check_in_time").endsWith("09:30:00") && body.getString("check_out_time").endsWith("18:30:00"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TLNav.idle(mark);
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, shadowOf(mark).getResultCode(), shadowOf(mark).getResultIntent());
        TLNav.idle(list);
        assertFalse(AppHost.describe(list), AppHost.describe(list).contains("Anita"));
        assertTrue(AppHost.describe(list).contains("Suresh"));
    }

    @Test
    public void notificationIsSentToTheGeoFilteredTeam() {
        Activity tl = TLNav.teamLeader();
        View page = TLNav.tab(tl, 3);
        TLNav.tap(page, "Filter");
        Activity filter = AppHost.waitFor(tl, 3000);
        // the screen first loads the default structure (State, City); Geo is chosen once it shows
        TLNav.until(filter, () -> !loading() && AppHost.describe(filter).contains("City"));
        ((TabLayout) filter.findViewById(R.id.tab_filter_type)).getTabAt(1).select();
        TLNav.until(filter, () -> !loading() && AppHost.describe(filter).contains("Zone"));
        Activity zones = TLNav.openRow(filter, "Zone");
        TLNav.until(zones, () -> !loading() && !TLNav.shown(zones, "South Zone").isEmpty());
        TLNav.tap(zones, "South Zone");
        zones.findViewById(R.id.tv_submit).performClick();
        TLNav.back(zones, filter);
        filter.findViewById(R.id.tv_submit).performClick();
        TLNav.back(filter, tl);
        TLNav.until(tl, () -> String.valueOf(StubServer.lastBody("api/get_notification_employees")).contains("geo_final_value"));
        assertTrue(StubServer.lastBody("api/get_notification_employees"), StubServer.lastBody("api/get_notification_employees").contains("\"geo_final_value\":[\"102\"]"));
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

    /** Job 74: a team notification pushed while the app is open is offered in a dialog; Open shows it with the server's text. */
    @Test
    public void pushedTeamNotificationIsOpened() {
        Activity dash = AppHost.signIn();
        DashNavAccess.settle();
        StubServer.answer("api/view_notification", 200, "{\"status\":true,\"notification_content\":{\"title\":\"Stock audit\",\"content\":\"Count the stock before 6 PM\"}}");
        Robolectric.buildService(HepMessagingService.class).create().get().onMessageReceived(new RemoteMessage.Builder("1@gcm.googleapis.com")
                .addData("push_type", "mobile_notification").addData("push_id", "77").addData("title", "Stock audit").addData("body", "Count the stock").build());
        DashNavAccess.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_open).performClick();
        Activity push = AppHost.waitFor(dash, 3000);
        assertEquals(TLPushNotificationActivity.class, push.getClass());
        TLNav.until(push, () -> AppHost.describe(push).contains("Count the stock before 6 PM"));
        assertTrue(AppHost.describe(push), AppHost.describe(push).contains("Count the stock before 6 PM"));
        assertTrue(StubServer.lastBody("api/view_notification").contains("\"push_id\":\"77\""));
    }

    @Test
    public void sessionAttendanceOfAMemberOnAPickedDay() {
        Activity tl = TLNav.teamLeader();
        View page = TLNav.tab(tl, 4);
        TLNav.tap(page, new java.text.SimpleDateFormat("dd-MM-yyyy", java.util.Locale.US).format(new java.util.Date()));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(picker.getDatePicker().getYear(), picker.getDatePicker().getMonth(), picker.getDatePicker().getDayOfMonth() > 1 ? 1 : 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TLNav.idle(tl);
        String day = "\"date\":\"" + ((TextView) page.findViewById(R.id.tv_filter)).getText() + "\"";
        TLNav.until(tl, () -> !loading() && String.valueOf(StubServer.lastBody("api/session_wise_dashboard")).contains(day));
        Activity view = row(tl, page, R.id.rv_emp_list, 0);
        assertEquals(ViewSessionAttendanceActivity.class, view.getClass());
        TLNav.until(view, () -> AppHost.describe(view).contains("Afternoon session"));
        String sent = StubServer.lastBody("api/view_session_attendance");
        assertTrue(sent + day, sent.contains("\"emp_id\":\"101\"") && sent.contains(day));
        assertTrue(AppHost.describe(view), AppHost.describe(view).contains("Morning session, 09:32, Marked, 09:30 - 13:00, Afternoon session, NA, Not Marked"));
    }

    @Test
    public void teamMemberMonthlyAttendanceIsMarkedAndApproved() throws Exception {
        Activity tl = TLNav.teamLeader();
        RecyclerView members = TLNav.tab(tl, 0).findViewById(R.id.rv_recycle_member_list);
        TLNav.until(tl, () -> members.getAdapter().getItemCount() > 0);
        View ravi = TLNav.child(members, 0);
        assertEquals("Ravi Kumar", ((TextView) ravi.findViewById(R.id.tv_name)).getText().toString());
        // the list offers its row (inflated without a parent, so wrap_content) its whole width: the row takes it
        ravi.measure(View.MeasureSpec.makeMeasureSpec(members.getWidth(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(members.getWidth(), ravi.getMeasuredWidth());
        ravi.performClick();
        Activity month = AppHost.waitFor(tl, 3000);
        assertEquals(MonthlyAttendanceActivity.class, month.getClass());
        TLNav.until(month, () -> !loading() && AppHost.describe(month).contains("Ravi Kumar"));
        assertTrue(AppHost.describe(month), AppHost.describe(month).contains("Monthly Attendance"));
        TLNav.tap(month, "List");
        assertTrue(AppHost.describe(month), AppHost.describe(month).contains("Fri, May 10, 2024, Pending"));
        TLNav.tap(month, "Select");
        month.findViewById(R.id.tv_update_status).performClick();
        TLNav.answerDialog(null, 0);
        TLNav.answerDialog(null, 0);
        TLNav.until(month, () -> !loading() && StubServer.lastBody("api/update_the_employee_cycle_attendance") != null);
        JSONObject b = new JSONObject(StubServer.lastBody("api/update_the_employee_cycle_attendance"));
        assertEquals("present", b.getString("attendance_status"));
        assertEquals(101, b.getInt("reason_id"));
        assertEquals(1, b.getJSONArray("cycle_date").length());
        month.findViewById(R.id.tv_approve_cycle).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_approve).performClick();
        TLNav.until(month, () -> StubServer.lastBody("api/tl_approve_the_employee_cycle_attendance") != null);
        assertTrue(StubServer.lastBody("api/tl_approve_the_employee_cycle_attendance").contains("\"cycle_start_date\""));
    }

    @Test
    public void applyAssetForTeamMembers() throws Exception {
        Activity tl = TLNav.teamLeader();
        View page = TLNav.tab(tl, 5);
        page.findViewById(R.id.tv_apply).performClick();
        Activity apply = AppHost.waitFor(tl, 3000);
        assertEquals(VedangApplyAssetActivity.class, apply.getClass());
        TLNav.until(apply, () -> !loading() && TLNav.rowView(apply, 1) != null);
        ((TextView) TLNav.rowView(apply, 0).findViewById(R.id.et_survey_edit)).setText("New joiner needs a laptop");
        apply.findViewById(R.id.tv_apply).performClick();
        assertTrue(AppHost.describe(apply), AppHost.describe(apply).contains("Please select Team member"));
        ShadowDialog.getLatestDialog().dismiss();
        TLNav.rowView(apply, 1).findViewById(R.id.tv_survey_spinner).performClick();
        Activity member = TLNav.row(AppHost.waitFor(apply, 3000), 0, 0);
        TLNav.back(member, apply);
        apply.findViewById(R.id.tv_apply).performClick();
        TLNav.done(apply, "api/v2_asset/apply_asset_type");
        JSONObject b = new JSONObject(StubServer.lastBody("api/v2_asset/apply_asset_type"));
        assertEquals("New joiner needs a laptop", b.getString("reason"));
        assertTrue(b.toString(), b.getInt("employee_id") > 0);
    }

    /** Job 77: a pending asset request of the team is opened from the list and cancelled. */
    @Test
    public void teamAssetRequestIsCancelled() throws Exception {
        Activity tl = TLNav.teamLeader();
        JSONObject pending = TLNav.data("api/v2_asset/get_applied_asset_type_details");
        pending.getJSONObject("data").put("status_flag", 0).put("cancel_flag", 0);
        StubServer.answer("api/v2_asset/get_applied_asset_type_details", 200, pending.toString());
        Activity detail = row(tl, TLNav.tab(tl, 5), R.id.rv_asset_list, 0);
        TLNav.until(detail, () -> !loading() && detail.findViewById(R.id.tv_cancel).isShown());
        detail.findViewById(R.id.tv_cancel).performClick();
        TLNav.done(detail, "api/v2_asset/cancel_asset_type_request");
        assertTrue(StubServer.lastBody("api/v2_asset/cancel_asset_type_request").contains("101"));
    }

    /** Job 75: a full first page of team members is followed by the next page once the list is at its end. */
    @Test
    public void sessionAttendanceLoadsTheNextPage() throws Exception {
        Activity tl = TLNav.teamLeader();
        JSONObject answer = TLNav.data("api/session_wise_dashboard");
        org.json.JSONArray rows = new org.json.JSONArray();
        for (int i = 0; i < 15; i++) {
            rows.put(new JSONObject(answer.getJSONArray("response").getJSONObject(0).toString()).put("id", String.valueOf(200 + i)).put("employee_name", "Member " + i));
        }
        StubServer.answer("api/session_wise_dashboard", 200, answer.put("response", rows).toString());
        RecyclerView list = TLNav.tab(tl, 4).findViewById(R.id.rv_emp_list);
        TLNav.until(tl, () -> list.getAdapter().getItemCount() >= 15);
        TLNav.child(list, 14);
        TLNav.until(tl, () -> list.getAdapter().getItemCount() >= 30);
        assertTrue(String.valueOf(list.getAdapter().getItemCount()), list.getAdapter().getItemCount() >= 30);
    }

    /** Job 74: once Clear has dropped the picked state, City asks for a state instead of offering that state's cities. */
    @Test
    public void clearedStateIsNotSentForCities() {
        Activity tl = TLNav.teamLeader();
        TLNav.tap(TLNav.tab(tl, 3), "Filter");
        Activity filter = AppHost.waitFor(tl, 3000);
        TLNav.until(filter, () -> !loading() && AppHost.describe(filter).contains("City"));
        Activity states = TLNav.openRow(filter, "State");
        TLNav.until(states, () -> !loading() && !TLNav.shown(states, "Maharashtra").isEmpty());
        TLNav.tap(states, "Maharashtra");
        states.findViewById(R.id.tv_submit).performClick();
        TLNav.back(states, filter);
        TLNav.until(filter, () -> AppHost.describe(filter).contains("Maharashtra"));
        TLNav.tap(filter, "Clear");
        TLNav.until(filter, () -> !loading() && !AppHost.describe(filter).contains("Maharashtra"));
        TLNav.tap(filter, "City");
        assertTrue(AppHost.describe(filter), AppHost.describe(filter).contains("Select State"));
    }
}
