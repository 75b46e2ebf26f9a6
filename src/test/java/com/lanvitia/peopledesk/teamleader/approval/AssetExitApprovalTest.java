package com.lanvitia.peopledesk.teamleader.approval;

import static com.lanvitia.peopledesk.teamleader.approval.LeaveAttendanceApprovalTest.check;

import android.app.Activity;
import android.widget.EditText;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.teamleader.TLNav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    @Test
    public void asset() {
        Activity d = TLNav.act("Assets", R.id.rl_detail, R.id.tv_asset_reject_btn, null, 0, "api/asset_request_approvals_action");
        check(d, "api/asset_request_approvals_action", "2");
    }

    @Test
    public void assetType() {
        Activity d = TLNav.act("Asset Type", 0, R.id.tv_reject, null, 0, "api/v2_asset/update_asset_type_approval");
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

    @Test
    public void separation() {
        Activity d = TLNav.act("Separation", R.id.rl_detail, R.id.tv_marketoff_reject_btn, null, 0, "api/separation_action");
        check(d, "api/separation_action", "2");
    }

    @Test
    public void sessionAttendance() {
        Activity d = TLNav.act("Session Attendance", R.id.rl_detail, R.id.tv_reject, null, 0, "api/approve_or_reject_session");
        check(d, "api/approve_or_reject_session", "2");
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
        TLNav.rowView(list, 0).findViewById(R.id.tv_reject).performClick();
        TLNav.answerDialog(null, 0);
        TLNav.until(list, () -> AppHost.describe(list).contains(TLNav.message("api/profile_picture_request_action")));
        check(list, "api/profile_picture_request_action", "2");
    }
}
