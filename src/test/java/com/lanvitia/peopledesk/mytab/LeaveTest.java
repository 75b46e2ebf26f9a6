package com.lanvitia.peopledesk.mytab;

import static com.lanvitia.peopledesk.mytab.MytabNav.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.StubServer;

/** Job 40: apply leave, my leaves, leave details. */
@RunWith(RobolectricTestRunner.class)
public class LeaveTest {

    private Activity applyWithType(String type) {
        Activity list = MytabNav.tile("My leaves");
        list.findViewById(R.id.tv_apply).performClick();
        Activity apply = AppHost.waitFor(list, 3000);
        apply.findViewById(R.id.tv_leave_type).performClick();
        MytabNav.pickInDialog(type);
        apply.findViewById(R.id.tv_select_from_date).performClick();
        MytabNav.pickDate(7);
        return apply;
    }

    @Test
    public void appliesLeaveFromMyLeaves() throws Exception {
        Activity apply = applyWithType("Sick Leave");
        assertEquals("4 Days Available", ((TextView) apply.findViewById(R.id.tv_leave_count)).getText().toString());
        ((TextView) apply.findViewById(R.id.et_reason)).setText("Fever, doctor advised rest");
        apply.findViewById(R.id.tv_apply).performClick();
        AppHost.waitFor(apply, 300);

        JSONObject sent = new JSONObject(StubServer.lastBody("api/apply_leave"));
        assertEquals("2", sent.getString("leave_type"));
        assertEquals(sent.getString("from_date"), sent.getString("to_date"));
        assertTrue(dialogText().contains("Leave applied successfully."));
        MytabNav.ok();
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(apply).getResultCode());
        assertTrue(apply.isFinishing());
    }

    @Test
    public void refusesLeaveWithoutReason() {
        Activity apply = applyWithType("Casual Leave");
        apply.findViewById(R.id.tv_apply).performClick();
        assertTrue(dialogText().contains(apply.getString(R.string.act_apply_leave_enter_reason)));
        assertNull(StubServer.lastBody("api/apply_leave"));
    }

    @Test
    public void showsEachLeaveTypeCountOnceAfterPageTwo() throws Exception {
        Activity you = MytabNav.you();
        // More leaves on the server than one page brings: the list asks for page 2 when its last row is in view.
        StubServer.answer("api/leave_list", 200, MytabNav.stub("api/leave_list").put("total_count", 3).toString());
        Activity list = MytabNav.tile(you, "My leaves");
        RecyclerView leaves = list.findViewById(R.id.rv_leave);
        assertTrue(AppHost.until(() -> {
            MytabNav.rowAt(leaves, 0);
            String sent = StubServer.lastBody("api/leave_list");
            return sent != null && sent.contains("\"page\":\"2\"");
        }));
        MytabNav.settle(list);
        RecyclerView counts = list.findViewById(R.id.rv_count);
        counts.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        counts.layout(0, 0, 4000, counts.getMeasuredHeight());
        List<String> types = new ArrayList<>();
        for (int i = 0; i < counts.getChildCount(); i++) {
            types.add(((TextView) counts.getChildAt(i).findViewById(R.id.tv_type)).getText().toString());
        }
        assertEquals(Arrays.asList("Casual Leave", "Sick Leave"), types);
    }

    @Test
    public void showsLeaveDetails() {
        Activity list = MytabNav.tile("My leaves");
        Activity details = MytabNav.clickRow(list, (RecyclerView) list.findViewById(R.id.rv_leave), "Casual Leave");
        assertEquals(LeaveDetailsActivity.class, details.getClass());
        assertEquals("Pending", ((TextView) details.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("Vikram Shah", ((TextView) details.findViewById(R.id.tv_approval_to)).getText().toString());
    }
}
