package com.lanvitia.peopledesk.mytab;

import static com.lanvitia.peopledesk.mytab.MytabNav.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.StubServer;

/** Job 41: apply week off, my week offs, week off details (and cancelling a pending one). */
@RunWith(RobolectricTestRunner.class)
public class WeekOffTest {

    @Test
    public void appliesWeekOff() throws Exception {
        Activity list = MytabNav.tile("My week offs");
        list.findViewById(R.id.tv_apply).performClick();
        Activity apply = AppHost.waitFor(list, 3000);
        apply.findViewById(R.id.tv_select_from_date).performClick();
        MytabNav.pickDate(3);
        ((TextView) apply.findViewById(R.id.et_reason)).setText("Family visit");
        apply.findViewById(R.id.tv_apply).performClick();
        AppHost.waitFor(apply, 300);

        JSONObject sent = new JSONObject(StubServer.lastBody("api/apply_weekoff"));
        assertEquals("Family visit", sent.getString("reason"));
        assertEquals(sent.getString("from_date"), sent.getString("to_date"));
        assertTrue(dialogText().contains("Week off applied successfully."));
    }

    @Test
    public void cancelsPendingWeekOffFromDetails() throws Exception {
        Activity list = MytabNav.tile("My week offs");
        Activity details = MytabNav.clickRow(list, (RecyclerView) list.findViewById(R.id.rv_week_off), "Weekly rest day");
        assertEquals("Pending", ((TextView) details.findViewById(R.id.tv_status)).getText().toString());
        details.findViewById(R.id.tv_cancel).performClick();
        AppHost.waitFor(details, 300);
        assertEquals("201", new JSONObject(StubServer.lastBody("api/cancel_weekoff")).get("weekoff_id").toString());
        assertTrue(dialogText().contains("Your request has been cancelled."));
    }
    /** Tapping From again clears the shown dates; cancelling that picker must not send the old dates unseen. */
    @Test
    public void cancelledRepickSendsNoHiddenDates() throws Exception {
        Activity list = MytabNav.tile("My week offs");
        list.findViewById(R.id.tv_apply).performClick();
        Activity apply = AppHost.waitFor(list, 3000);
        apply.findViewById(R.id.tv_select_from_date).performClick();
        MytabNav.pickDate(3);
        apply.findViewById(R.id.tv_select_from_date).performClick();
        ShadowDialog.getLatestDialog().cancel();
        ((TextView) apply.findViewById(R.id.et_reason)).setText("Family visit");
        apply.findViewById(R.id.tv_apply).performClick();
        AppHost.waitFor(apply, 300);

        assertNull(StubServer.lastBody("api/apply_weekoff"));
        assertTrue(dialogText(), dialogText().contains(apply.getString(R.string.act_apply_leave_select_date)));
    }
}
