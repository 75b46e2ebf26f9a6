package com.lanvitia.peopledesk.teamleader.approval;

import static com.lanvitia.peopledesk.teamleader.approval.LeaveAttendanceApprovalTest.check;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.mytab.MapActivity;
import com.lanvitia.peopledesk.teamleader.TLNav;
import com.lanvitia.peopledesk.teamleader.behalf.BehalfApplySeparationActivity;
import com.lanvitia.peopledesk.teamleader.behalf.OnBehalfTest;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.StubServer;

/** Jobs 63-72: abscond, asset, asset type, employee mapping, exit, separation, session attendance, shift allocation, shuffle, profile picture. */
@RunWith(RobolectricTestRunner.class)
public class AssetExitApprovalTest {

    @Test
    public void abscond() {
        // Approving an abscond is a rejoin: approve opens the rejoin form, submit sends it.
        Activity d = TLNav.row(TLNav.open("Abscond"), 0, R.id.rl_detail);
        TLNav.until(d, () -> !TLNav.loading() && d.findViewById(R.id.tv_approve_btn).isShown());
        d.findViewById(R.id.tv_approve_btn).performClick();
        TLNav.until(d, () -> !TLNav.loading() && d.findViewById(R.id.tv_submit).isShown() && TLNav.rowView(d, 1) != null);
        for (EditText e : TLNav.views(d.getWindow().getDecorView(), EditText.class)) {
            e.setText("Reported back on 6 May");
        }
        d.findViewById(R.id.tv_submit).performClick();
        TLNav.until(d, () -> AppHost.describe(d).contains(TLNav.message("api/update_rejoin")));
        check(d, "api/update_rejoin", "Reported back on 6 May");
    }

    /** Rejecting an abscond (the member is back to resign) opens the on-behalf separation form for that member. */
    @Test
    public void abscondRejectAppliesSeparation() throws Exception {
        Activity d = TLNav.openRow(TLNav.open("Abscond"), "Ravi Kumar");
        TLNav.until(d, () -> !TLNav.loading() && !TLNav.shown(d, "Reject").isEmpty());
        TLNav.answerWith("api/apply_onbehalf_separation_data", "cycle_going_flag", 0);
        TLNav.tap(d, "Reject");
        Activity apply = AppHost.waitFor(d, 3000);
        assertEquals(BehalfApplySeparationActivity.class, apply.getClass());
        OnBehalfTest.submitSeparation(apply);
    }

    @Test
    public void asset() {
        Activity d = TLNav.act("Assets", R.id.rl_detail, R.id.tv_asset_reject_btn, null, 0, "api/asset_request_approvals_action");
        check(d, "api/asset_request_approvals_action", "2");
    }

    @Test
    public void assetType() {
        Activity d = TLNav.act("Asset Type", 0, R.id.tv_reject, null, 0, "api/v2_asset/update_asset_type_approval");
        assertTrue(AppHost.describe(d), AppHost.describe(d).contains("Requested on") && AppHost.describe(d).contains("2024-05-08") && AppHost.describe(d).contains("Laptop"));
        check(d, "api/v2_asset/update_asset_type_approval", "2");
    }

    @Test
    public void employeeMapping() {
        Activity d = TLNav.act("Employee Mapping", R.id.rl_detail, R.id.tv_reject, null, 0, "api/emp_map_approve_reject");
        check(d, "api/emp_map_approve_reject", "2");
    }

    @Test
    public void exit() {
        Activity d = TLNav.act("Exit", 0, R.id.tv_approve, "Handover complete", R.id.tv_done, "api/store_resignation_approval_data");
        check(d, "api/store_resignation_approval_data", "Handover complete");
    }

    /** An exit row reads the member's id after its label; approving a form with no fields still sends the exit's ids. */
    @Test
    public void exitRowShowsTheIdAndAFormWithoutFieldsSendsTheIds() throws Exception {
        Activity tl = TLNav.teamLeader();
        TLNav.answerWith("api/exit_approval_form", "approval_dynamic_form_data", new JSONArray());
        Activity list = TLNav.open(tl, 1, "Exit");
        TLNav.until(list, () -> !TLNav.loading() && AppHost.describe(list).contains("Ravi Kumar"));
        assertTrue(AppHost.describe(list), AppHost.describe(list).contains("Employee ID : EMP101"));
        Activity d = TLNav.openRow(list, "Ravi Kumar");
        TLNav.until(d, () -> !TLNav.loading() && !TLNav.shown(d, "Approve").isEmpty());
        TLNav.tap(d, "Approve");
        TLNav.shown(d, "Enter a reason").get(0).setText("Handover complete");
        TLNav.tap(d, "Submit");
        TLNav.done(d, "api/store_resignation_approval_data");
        JSONObject b = new JSONObject(StubServer.lastBody("api/store_resignation_approval_data"));
        assertEquals(b.toString(), 101, b.optInt("exit_id"));
        assertEquals(b.toString(), 101, b.optInt("exit_form_id"));
    }

    /** Reject on an abscond row offers the list's reasons; the one picked goes out with the rejection. */
    @Test
    public void abscondRejectedFromTheListSendsThePickedReason() throws Exception {
        Activity list = TLNav.open("Abscond");
        TLNav.until(list, () -> !TLNav.loading() && !TLNav.shown(list, "Reject").isEmpty());
        TLNav.tap(list, "Reject");
        TLNav.tap(list, "Employee has reported back");
        TLNav.until(list, () -> !TLNav.loading() && StubServer.lastBody("api/separation_action") != null);
        JSONObject b = new JSONObject(String.valueOf(StubServer.lastBody("api/separation_action")));
        assertEquals(2, b.getInt("action"));
        assertEquals(301, b.getInt("rejection_reason"));
    }

    /** A level-1 manager approves only after answering each Yes/No question and picking the last working date. */
    @Test
    public void separation() throws Exception {
        Activity d = TLNav.openRow(TLNav.open("Separation"), "Ravi Kumar");
        TLNav.until(d, () -> !TLNav.loading() && !TLNav.shown(d, "Approve").isEmpty());
        TLNav.tap(d, "Approve");
        assertTrue(AppHost.describe(d), AppHost.describe(d).contains("Assets returned is required"));
        ShadowDialog.getLatestDialog().dismiss();
        for (TextView yes : TLNav.shown(d, "Yes")) {
            yes.performClick();
        }
        TLNav.tap(d, "Approved last working date");
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TLNav.idle(d);
        TLNav.tap(d, "Approve");
        TLNav.done(d, "api/separation_action");
        JSONObject b = new JSONObject(StubServer.lastBody("api/separation_action"));
        assertEquals(1, b.getInt("approval_flag"));
        assertEquals(1, b.getInt("full_and_final_flag"));
        assertEquals(1, b.getInt("final_asset_damaged_flag"));
    }

    /** The member's sessions show their check-in times; a session is rejected from its detail. */
    @Test
    public void sessionAttendance() throws Exception {
        Activity list = TLNav.open("Session Attendance");
        Activity sessions = TLNav.openRow(list, "Ravi Kumar");
        TLNav.until(sessions, () -> !TLNav.loading() && AppHost.describe(sessions).contains("09:42 AM"));
        assertTrue(AppHost.describe(sessions), AppHost.describe(sessions).contains("09:42 AM"));
        Activity d = TLNav.openRow(sessions, "Morning session");
        TLNav.until(d, () -> !TLNav.loading() && !TLNav.shown(d, "Reject").isEmpty());
        assertTrue(AppHost.describe(d), AppHost.describe(d).contains("09:42 AM"));
        TLNav.tap(d, "Reject");
        TLNav.tap(d, "Selfie not clear");
        TLNav.done(d, "api/approve_or_reject_session");
        assertEquals(2, new JSONObject(StubServer.lastBody("api/approve_or_reject_session")).getInt("action"));
    }

    @Test
    public void shiftAllocation() {
        Activity d = TLNav.act("Shift Allocation", R.id.rl_detail, R.id.tv_weekoff_reject_btn, null, 0, "api/onbehalf_employee_shift_action");
        check(d, "api/onbehalf_employee_shift_action", "2");
    }

    @Test
    public void shuffle() {
        Activity d = TLNav.act("Shuffle", R.id.rl_detail, R.id.tv_reject, null, 0, "api/action_employee_shuffle");
        check(d, "api/action_employee_shuffle", "2");
    }

    @Test
    public void profilePicture() {
        Activity list = TLNav.open("Profile Picture");
        TLNav.until(list, () -> TLNav.rowView(list, 0) != null);
        // The request's old place opens on the map.
        TLNav.tap(list, "Old location");
        android.content.Intent map = org.robolectric.Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(MapActivity.class.getName() + " 18.559", map.getComponent().getClassName() + " " + map.getStringExtra("LATITUDE"));
        // Both pictures show; the new one opens full size, and Close puts it away.
        assertTrue(AppHost.describe(list), !TLNav.shown(list, "Current picture").isEmpty() && !TLNav.shown(list, "New picture").isEmpty());
        TLNav.tap(list, "New picture");
        android.app.Dialog picture = ShadowDialog.getLatestDialog();
        assertTrue(picture.isShowing() && picture.findViewById(R.id.iv_profile_pic_zoom).isShown());
        TLNav.tap(picture.getWindow().getDecorView(), "Close");
        assertFalse(picture.isShowing());
        TLNav.rowView(list, 0).findViewById(R.id.tv_reject).performClick();
        TLNav.answerDialog(null, 0);
        TLNav.until(list, () -> AppHost.describe(list).contains(TLNav.message("api/profile_picture_request_action")));
        check(list, "api/profile_picture_request_action", "2");
    }

    /** A request whose old place has no coordinates, shown in the row left after a reject, opens no map of the rejected one's place. */
    @Test
    public void profilePictureWithoutCoordinatesOpensNoMap() throws Exception {
        Activity tl = TLNav.teamLeader();
        JSONObject answer = TLNav.data("api/profile_picture_approval_list");
        answer.getJSONArray("approval_lists").getJSONObject(1).put("old_latitude", "").put("old_longitude", "");
        StubServer.answer("api/profile_picture_approval_list", 200, answer.toString());
        Activity list = TLNav.open(tl, 1, "Profile Picture");
        TLNav.until(list, () -> !TLNav.loading() && AppHost.describe(list).contains("Priya Sharma"));
        TLNav.rowView(list, 0).findViewById(R.id.tv_reject).performClick();
        TLNav.answerDialog(null, 0);
        TLNav.until(list, () -> AppHost.describe(list).contains(TLNav.message("api/profile_picture_request_action")));
        answer.getJSONArray("approval_lists").remove(0);
        StubServer.answer("api/profile_picture_approval_list", 200, answer.put("total", 1).toString());
        TLNav.tap(list, "OK");
        TLNav.until(list, () -> !TLNav.loading() && !AppHost.describe(list).contains("Ravi Kumar"));
        TLNav.tap(list, "Old location");
        assertEquals(null, org.robolectric.Shadows.shadowOf(list).getNextStartedActivity());
    }

    /** Rejecting a request while more pages wait on the server asks for the list again from its first page, whose rows have moved up. */
    @Test
    public void profilePictureListRefillsAfterAnActionWithMorePagesLeft() throws Exception {
        Activity tl = TLNav.teamLeader();
        JSONObject answer = TLNav.data("api/profile_picture_approval_list");
        JSONObject row = answer.getJSONArray("approval_lists").getJSONObject(0);
        org.json.JSONArray rows = new org.json.JSONArray();
        for (int i = 1; i <= 40; i++) {
            rows.put(new JSONObject(row.toString()).put("id", 4000 + i).put("employee_name", "Member " + i));
        }
        StubServer.answer("api/profile_picture_approval_list", 200, answer.put("total", 100).put("approval_lists", rows).toString());
        Activity list = TLNav.open(tl, 1, "Profile Picture");
        TLNav.until(list, () -> !TLNav.loading() && AppHost.describe(list).contains("Member 1"));
        TLNav.rowView(list, 0).findViewById(R.id.tv_reject).performClick();
        TLNav.answerDialog(null, 0);
        TLNav.until(list, () -> AppHost.describe(list).contains(TLNav.message("api/profile_picture_request_action")));
        java.util.function.LongSupplier asked = () -> StubServer.requests().stream().filter(r -> "api/profile_picture_approval_list".equals(r.get("path"))).count();
        long before = asked.getAsLong();
        TLNav.tap(list, "OK");
        TLNav.until(list, () -> asked.getAsLong() > before);
        assertTrue(asked.getAsLong() > before);
        assertEquals("1", new JSONObject(StubServer.lastBody("api/profile_picture_approval_list")).getString("page"));
    }
}
