package com.lanvitia.peopledesk.teamleader.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.GridView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.teamleader.TLNav;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import stubs.StubServer;

/** Jobs 54-62: leave, attendance, regularization, claims, comp-off, week off, holiday, market off, absent approvals. */
@RunWith(RobolectricTestRunner.class)
public class LeaveAttendanceApprovalTest {

    /** The request sent holds each part; the screen shows the server's answer. */
    static void check(Activity detail, String endpoint, String... parts) {
        String body = StubServer.lastBody(endpoint);
        for (String p : parts) {
            assertTrue(endpoint + " " + body, body != null && body.contains(p));
        }
        assertTrue(AppHost.describe(detail), AppHost.describe(detail).contains(TLNav.message(endpoint)));
    }

    @Test
    public void leave() {
        Activity d = TLNav.act("Leave", R.id.rl_detail, R.id.tv_leaves_reject_btn, null, 0, "api/leave_approval");
        assertTrue(AppHost.describe(d), AppHost.describe(d).contains("Ravi Kumar"));
        check(d, "api/leave_approval", "\"action\":2", "\"rejection_reason\":\"1\"");
    }

    @Test
    public void attendance() {
        Activity d = TLNav.act("Attendance", R.id.ll_detail, R.id.tv_reject, null, 0, "api/approve_reject_daily");
        check(d, "api/approve_reject_daily", "\"action\":\"2\"");
    }

    /** Job 53's filter screen: a date range picked on its calendar filters the list, and approve-all sends that filter. */
    @Test
    public void attendanceOfADateRangeIsApprovedAtOnce() throws Exception {
        Activity list = TLNav.open("Attendance");
        TLNav.until(list, () -> !TLNav.loading());
        TLNav.tap(list, "Filter");
        TLNav.tap(list, "Date");
        Activity filter = AppHost.waitFor(list, 3000);
        TLNav.until(filter, () -> TLNav.rowView(filter, 2) != null);
        TLNav.rowView(filter, 2).findViewById(R.id.tv_title).performClick();
        filter.findViewById(R.id.tv_filter_cal_done).performClick();
        assertTrue(AppHost.describe(filter), AppHost.describe(filter).contains("Please select a filter and date range"));
        ShadowDialog.getLatestDialog().dismiss();
        filter.findViewById(R.id.calendar_prev_button).performClick();
        GridView grid = filter.findViewById(R.id.calendar_grid);
        Date from = (Date) grid.getAdapter().getItem(10);
        grid.getAdapter().getView(10, null, grid).performClick();
        grid.getAdapter().getView(12, null, grid).performClick();
        filter.findViewById(R.id.tv_filter_cal_done).performClick();
        TLNav.back(filter, list);
        TLNav.tap(list, "Filter apply");
        TLNav.until(list, () -> !TLNav.loading());
        String day = new SimpleDateFormat("yyyy-MM-dd").format(from);
        assertTrue(StubServer.lastBody("api/attendance_approval_list"), StubServer.lastBody("api/attendance_approval_list").contains("\"from\":\"" + day + "\""));
        TLNav.tap(list, "Approve all");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TLNav.done(list, "api/approve_all_daily");
        JSONObject b = new JSONObject(StubServer.lastBody("api/approve_all_daily"));
        assertEquals("3", b.getString("filter_type"));
        assertEquals(day, b.getString("from"));
    }

    @Test
    public void regularization() {
        Activity d = TLNav.act("Regularization", R.id.rl_detail, R.id.tv_reject, null, 0, "api/regularization_action");
        check(d, "api/regularization_action", "2");
    }

    /** The approver lowers the claimed cost per km; the approved total follows it and goes out under the cost's type. */
    @Test
    public void claims() throws Exception {
        Activity d = TLNav.openRow(TLNav.open("Claims"), "Ravi Kumar");
        TLNav.until(d, () -> !TLNav.loading() && !TLNav.shown(d, "Approve").isEmpty());
        assertTrue(AppHost.describe(d), AppHost.describe(d).contains("Enter Approved Cost per km"));
        ((TextView) d.findViewById(R.id.et_per_kmdaybill_cost)).setText("22");
        assertTrue(AppHost.describe(d), AppHost.describe(d).contains("INR. 1100.0"));
        TLNav.tap(d, "Approve");
        TLNav.shown(d, "Claim reason").get(0).setText("Bills checked");
        TLNav.tap(d, "Submit");
        TLNav.done(d, "api/claim_approval");
        JSONObject b = new JSONObject(StubServer.lastBody("api/claim_approval"));
        assertEquals("22", b.getString("per_km_cost"));
        assertEquals(1100.0, b.getDouble("total_approved_claim_amount"), 0.001);
    }

    @Test
    public void compOff() {
        Activity d = TLNav.act("Comp Off", R.id.rl_detail, R.id.tv_weekoff_reject_btn, null, 0, "api/compensate_approve_reject");
        check(d, "api/compensate_approve_reject", "2");
    }

    @Test
    public void weekOff() {
        Activity d = TLNav.act("Week Off", R.id.rl_detail, R.id.tv_weekoff_reject_btn, null, 0, "api/weekoff_approval");
        assertTrue(AppHost.describe(d), AppHost.describe(d).contains("Ravi Kumar") && AppHost.describe(d).contains("EMP1045"));
        check(d, "api/weekoff_approval", "2");
    }

    @Test
    public void holiday() {
        Activity d = TLNav.act("Holiday", R.id.rl_detail, R.id.tv_holidayoff_reject_btn, null, 0, "api/holiday_approval");
        check(d, "api/holiday_approval", "2");
    }

    @Test
    public void marketOff() {
        Activity d = TLNav.act("Market Off", R.id.rl_detail, R.id.tv_marketoff_reject_btn, null, 0, "api/marketoff_approval");
        check(d, "api/marketoff_approval", "2");
    }

    @Test
    public void absent() {
        Activity d = TLNav.act("Absent", R.id.rl_detail, R.id.tv_weekoff_reject_btn, null, 0, "api/am_off_absent_action");
        check(d, "api/am_off_absent_action", "2");
    }

    /** A lone decimal point typed as the approved cost is no number: the screen stays and takes the next entry. */
    @Test
    public void claimCostOfALonePointIsTakenInTurn() {
        Activity d = TLNav.openRow(TLNav.open("Claims"), "Ravi Kumar");
        TLNav.until(d, () -> !TLNav.loading() && !TLNav.shown(d, "Approve").isEmpty());
        ((TextView) d.findViewById(R.id.et_per_kmdaybill_cost)).setText(".");
        ((TextView) d.findViewById(R.id.et_per_kmdaybill_cost)).setText("22");
        assertTrue(AppHost.describe(d), AppHost.describe(d).contains("INR. 1100.0"));
    }

    /** A claim the member cancelled offers no approve or reject, even to an approver whose turn it is. */
    @Test
    public void cancelledClaimOffersNoAction() throws Exception {
        Activity list = TLNav.open("Claims");
        JSONObject detail = TLNav.data("api/claim_detail");
        detail.getJSONObject("response").getJSONObject("employee").put("approve_status", 3);
        StubServer.answer("api/claim_detail", 200, detail.toString());
        Activity d = TLNav.openRow(list, "Ravi Kumar");
        TLNav.until(d, () -> !TLNav.loading() && AppHost.describe(d).contains("Claim is cancelled by the user"));
        assertTrue(AppHost.describe(d), AppHost.describe(d).contains("Claim is cancelled by the user"));
        assertTrue(AppHost.describe(d), TLNav.shown(d, "Approve").isEmpty() && TLNav.shown(d, "Reject").isEmpty());
    }

    /** Approve-all refused by the server: a search typed afterwards fetches the list and does not post approve-all again. */
    @Test
    public void searchAfterRefusedApproveAllFetchesTheList() {
        Activity list = TLNav.open("Attendance");
        TLNav.until(list, () -> !TLNav.loading() && !TLNav.shown(list, "Approve all").isEmpty());
        StubServer.answer("api/approve_all_daily", 200, "{\"status\":false,\"message\":\"Could not approve\"}");
        TLNav.tap(list, "Approve all");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TLNav.until(list, () -> !TLNav.loading() && StubServer.lastBody("api/approve_all_daily") != null);
        ((TextView) list.findViewById(R.id.et_search)).setText("Ravi");
        TLNav.until(list, () -> String.valueOf(StubServer.lastBody("api/attendance_approval_list")).contains("\"search\":\"Ravi\""));
        assertTrue(StubServer.lastBody("api/attendance_approval_list"), StubServer.lastBody("api/attendance_approval_list").contains("\"search\":\"Ravi\""));
        long approveAll = StubServer.requests().stream().filter(r -> r.get("path").equals("api/approve_all_daily")).count();
        assertEquals(1, approveAll);
    }

    /** A comp off from the 21st to the 31st reads with st on both days. */
    @Test
    public void compOffOnThe21stAnd31stReadsSt() throws Exception {
        Activity tl = TLNav.teamLeader();
        JSONObject d = TLNav.data("api/compensate_detail");
        d.getJSONArray("response").getJSONObject(0).put("from_date", "2024-05-21").put("to_date", "2024-05-31");
        StubServer.answer("api/compensate_detail", 200, d.toString());
        Activity detail = TLNav.row(TLNav.open(tl, 1, "Comp Off"), 0, R.id.rl_detail);
        TLNav.until(detail, () -> !TLNav.loading() && AppHost.describe(detail).contains("May 2024"));
        assertTrue(AppHost.describe(detail), AppHost.describe(detail).contains("21st May 2024") && AppHost.describe(detail).contains("31st May 2024"));
    }

    /** An absence over two days shows its last day in the to field, on the list row and on the detail. */
    @Test
    public void absentOverTwoDaysShowsTheEndDate() throws Exception {
        Activity tl = TLNav.teamLeader();
        JSONObject d = TLNav.data("api/am_off_absent_detail");
        d.getJSONArray("response").remove(0);
        StubServer.answer("api/am_off_absent_detail", 200, d.toString());
        Activity list = TLNav.open(tl, 1, "Absent");
        TLNav.until(list, () -> !TLNav.loading() && AppHost.describe(list).contains("Priya Sharma"));
        assertTrue(AppHost.describe(list), AppHost.describe(list).contains("13th May 2024") && AppHost.describe(list).contains("14th May 2024"));
        Activity detail = TLNav.openRow(list, "Priya Sharma");
        TLNav.until(detail, () -> !TLNav.loading() && AppHost.describe(detail).contains("May 2024"));
        assertTrue(AppHost.describe(detail), AppHost.describe(detail).contains("13th May 2024") && AppHost.describe(detail).contains("14th May 2024"));
    }

    /** A market off from the 21st to the 31st reads with st on both days. */
    @Test
    public void marketOffOnThe21stAnd31stReadsSt() throws Exception {
        Activity tl = TLNav.teamLeader();
        JSONObject d = TLNav.data("api/marketoff_detail");
        d.getJSONArray("response").getJSONObject(0).put("from_date", "2024-06-21").put("to_date", "2024-07-31");
        StubServer.answer("api/marketoff_detail", 200, d.toString());
        Activity detail = TLNav.row(TLNav.open(tl, 1, "Market Off"), 0, R.id.rl_detail);
        TLNav.until(detail, () -> !TLNav.loading() && AppHost.describe(detail).contains("Jul 2024"));
        assertTrue(AppHost.describe(detail), AppHost.describe(detail).contains("21st Jun 2024") && AppHost.describe(detail).contains("31st Jul 2024"));
    }

    /** A week off approved in the list while more pages remain: the list is asked for again from page 1, as the server's pages have moved up a row. */
    @Test
    public void weekOffApprovedInTheListReloadsFromTheFirstPage() throws Exception {
        Activity tl = TLNav.teamLeader();
        JSONObject answer = TLNav.data("api/weekoff_approval_list").put("get_approval_reason", 0).put("total", 40);
        JSONArray rows = new JSONArray();
        for (int i = 0; i < 15; i++) {
            rows.put(new JSONObject(answer.getJSONArray("approval_filterlist").getJSONObject(i % 2).toString()).put("id", 4101 + i));
        }
        StubServer.answer("api/weekoff_approval_list", 200, answer.put("approval_filterlist", rows).toString());
        Activity list = TLNav.open(tl, 1, "Week Off");
        RecyclerView rv = list.findViewById(R.id.rv_recycle_week_off);
        // every page asked for has come, and the end of the list is off screen, so no further page is asked for
        TLNav.until(list, () -> !TLNav.loading() && rv.getAdapter().getItemCount() == 15 * pages().size()
                && ((LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition() < rv.getAdapter().getItemCount() - 1);
        int asked = pages().size();
        TLNav.rowView(list, 0).findViewById(R.id.tv_approve).performClick();
        TLNav.done(list, "api/weekoff_approval");
        assertTrue(StubServer.lastBody("api/weekoff_approval"), StubServer.lastBody("api/weekoff_approval").contains("4101"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TLNav.until(list, () -> pages().size() > asked);
        assertTrue(pages().toString(), pages().size() > asked && pages().get(asked).equals("1"));
    }

    /** The page of each list request sent, oldest first. */
    private static List<String> pages() {
        List<String> out = new ArrayList<>();
        for (Map<String, String> r : StubServer.requests()) {
            if (r.get("path").equals("api/weekoff_approval_list")) {
                out.add(r.get("body").replaceAll(".*\"page\":\"(\\d+)\".*", "$1"));
            }
        }
        return out;
    }
}
