package com.lanvitia.peopledesk.vedang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.camera.CameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class VedangTasksTest {

    /** Dashboard's Assigned Tasks tab -> a task -> the action picked in "Choose Action". */
    static Activity pickAction(int task, int action) throws Exception {
        Activity dash = VedangNav.signInVedang();
        assertEquals(View.VISIBLE, dash.findViewById(R.id.ll_vedangtask).getVisibility());
        dash.findViewById(R.id.ll_vedangtask).performClick();
        VedangNav.await("api/retail/task_list");
        VedangNav.row(dash, R.id.rv_recycle_my_tasks, task).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VedangNav.row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.rv_dialog_text, action).findViewById(R.id.tv_dialog_row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dash;
    }

    /** Accepts the first task and takes the site photo: the check-in screen. */
    static Activity checkInScreen() throws Exception {
        Activity dash = pickAction(0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_check_in).performClick();
        CameraActivity camera = (CameraActivity) AppHost.waitFor(dash, 3000);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        camera.onPictureTaken(jpeg.toByteArray(), 0, 0);
        camera.findViewById(R.id.ll_submit).performClick();
        Activity checkIn = AppHost.waitFor(camera, 3000);
        assertEquals(VedangCheckinActivity.class, checkIn.getClass());
        VedangNav.await("api/ohs_task/checkin_PPE_detection");
        return checkIn;
    }

    @Test
    public void checkInShowsTaskAndAsksForChecklist() throws Exception {
        Activity checkIn = checkInScreen();
        assertTrue(AppHost.describe(checkIn), AppHost.describe(checkIn).contains("Transformer maintenance - Sector 12"));
        checkIn.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppHost.describe(checkIn).contains("Please fill the Check list"));
    }
}
