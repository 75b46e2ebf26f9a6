package com.lanvitia.peopledesk.mytab;

import static com.lanvitia.peopledesk.mytab.MytabNav.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.dashboard.AttendanceYouResponce;

import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import stubs.StubServer;

/** Job 39: my attendance calendar and regularization of an absent day. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {

    private Activity regularizeDay2() {
        Activity calendar = MytabNav.tile("My attendance");
        GridView grid = MytabNav.find(calendar.getWindow().getDecorView(), GridView.class);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        View day = MytabNav.textView(grid, "2");
        while (!day.isLongClickable()) {
            day = (View) day.getParent();
        }
        day.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppHost.describe(calendar), AppHost.describe(calendar).contains("Absent"));
        calendar.findViewById(R.id.tv_regularize).performClick();
        Activity form = AppHost.waitFor(calendar, 2000);
        assertEquals(MyAttendanceRegularizeActivity.class, form.getClass());
        MytabNav.tap(form.getWindow().getDecorView(), "Select type");
        MytabNav.pickInDialog("Regularize attendance");
        return form;
    }

    @Test
    public void regularizesAnAbsentDay() throws Exception {
        Activity form = regularizeDay2();
        MytabNav.tap(form.getWindow().getDecorView(), "Select reason");
        MytabNav.pickInDialog("Forgot to check in");
        MytabNav.tap(form.getWindow().getDecorView(), "09:30 AM");
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 40);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((TextView) form.findViewById(R.id.et_reason)).setText("Phone had no network at the store");
        MytabNav.tap(form.getWindow().getDecorView(), "Submit");
        AppHost.waitFor(form, 300);

        JSONObject sent = new JSONObject(StubServer.lastBody("api/apply_regularization_request"));
        assertEquals("5", sent.getString("attendance_type_id"));
        assertTrue(sent.getString("regularise_check_in_time"), sent.getString("regularise_check_in_time").contains("09:40"));
        assertTrue(dialogText().contains("Regularization request sent to your manager."));
    }

    @Test
    public void refusesRegularizationWithoutReason() {
        Activity form = regularizeDay2();
        MytabNav.tap(form.getWindow().getDecorView(), "Select reason");
        MytabNav.pickInDialog("Network issue");
        MytabNav.tap(form.getWindow().getDecorView(), "Submit");
        assertTrue(dialogText(), dialogText().contains(form.getString(R.string.act_my_att_reason)));
        assertNull(StubServer.lastBody("api/apply_regularization_request"));
    }
    /** A reason picked for a future day is sent with its own id (On Duty, 3), not the id at that index of the past-day list. */
    @Test
    public void regularizesAFutureDayWithItsOwnReason() throws Exception {
        AppHost.signIn();
        AttendanceYouResponce data = new Gson().fromJson(AppHost.data("api/get_attendance_detail"), AttendanceYouResponce.class);
        AttendanceYouResponce.AttendanceDetail day = data.getAttendanceDetails().get(1);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        Activity form = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), MyAttendanceRegularizeActivity.class)
                .putExtra("DATA", day).putExtra("EMPLOYEE_ID", 1001)
                .putExtra("SELECTED_DATE", new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(tomorrow.getTime()))
                .putExtra("TYPE_LIST", (Serializable) data.getAttendanceType())
                .putExtra("FUTURE_ATTENDANCE_TYPE", (Serializable) data.getFutureAttendanceType())
                .putExtra("REASON_LIST", (Serializable) data.getAttendanceTypeListg())
                .putExtra("START_DATE", day.getStartDate()).putExtra("END_DATE", day.getEndDate()).putExtra("SHIFT_BUFFER_TIME", 30));
        MytabNav.tap(form.getWindow().getDecorView(), "Select type");
        MytabNav.pickInDialog("Regularize attendance");
        MytabNav.tap(form.getWindow().getDecorView(), "Select reason");
        MytabNav.pickInDialog("On Duty");
        ((TextView) form.findViewById(R.id.et_reason)).setText("Client meeting at the branch");
        MytabNav.tap(form.getWindow().getDecorView(), "Submit");
        AppHost.waitFor(form, 300);

        JSONObject sent = new JSONObject(StubServer.lastBody("api/apply_regularization_request"));
        assertEquals("3", sent.getString("attendance_type_id"));
    }
}
