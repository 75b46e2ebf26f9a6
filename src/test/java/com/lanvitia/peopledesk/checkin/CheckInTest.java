package com.lanvitia.peopledesk.checkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RadioGroup;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.camera.CameraActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;


import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CheckInTest {

    /** Job 10: check in with the question answered, a selfie from the camera and the place the device reports. */
    @Test
    public void checkInWithQuestionSelfieAndLocation() throws Exception {
        Activity dash = AppHost.signIn();
        JSONObject d = dashboard();
        d.put("show_checkin_questions", 1);
        d.put("checkin_questions", new JSONObject("{\"key\":\"travel_mode\",\"question\":\"How did you travel today?\","
                + "\"answers\":[{\"name\":\"Bus\",\"id\":31},{\"name\":\"Bike\",\"id\":32}]}"));
        JSONObject s = d.getJSONArray("dashboard").getJSONObject(0).getJSONArray("sessions").getJSONObject(0);
        s.put("check_in_selfie_flag", 1).put("gps_tag_flag", 1).put("address_flag", 1);
        StubServer.answer("api/dashboard", 200, d.toString());
        AppHost.allow(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);

        dash.findViewById(R.id.ll_home).performClick();
        com.lanvitia.peopledesk.dashboard.DashNavAccess.click(dash, "Check in");
        Dialog q = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.describe(dash), AppHost.describe(dash).contains("How did you travel today?"));
        ((RadioGroup) q.findViewById(R.id.rg_questions)).check(1);
        q.findViewById(R.id.tv_submit).performClick();

        Activity camera = AppHost.waitFor(dash, 2000);
        assertTrue(camera instanceof CameraActivity);
        SurfaceView preview = (SurfaceView) ((android.view.ViewGroup) camera.findViewById(R.id.rl_main)).getChildAt(0);
        // The system creates the preview's surface, then tells it each size the surface takes.
        SurfaceHolder.Callback surface = shadowOf(preview).getFakeSurfaceHolder().getCallbacks().iterator().next();
        surface.surfaceCreated(preview.getHolder());
        for (int i = 0; i < 3; i++) {
            surface.surfaceChanged(preview.getHolder(), PixelFormat.RGBA_8888, preview.getWidth(), preview.getHeight());
            com.lanvitia.peopledesk.dashboard.DashNavAccess.layout(camera);
        }
        camera.findViewById(R.id.ll_capture).performClick();
        camera.findViewById(R.id.ll_submit).performClick();

        Activity checkIn = AppHost.waitFor(camera, 2000);
        assertTrue(checkIn instanceof CheckInActivity);
        AppHost.giveLocation(checkIn, 12.9360, 77.6250);
        checkIn.findViewById(R.id.tv_submit).performClick();
        AppHost.waitFor(checkIn, 3000);

        String sent = StubServer.lastBody("api/attendance");
        assertNotNull(String.valueOf(StubServer.requests()), sent);
        assertTrue(sent, sent.contains("12.936") && sent.contains("check_in_selfie") && sent.contains("travel_mode")
                && sent.contains("Koramangala"));
    }

    /** A screen that tags the place refuses to check in before the device has reported where it is. */
    @Test
    public void checkInWithoutLocationIsRefused() throws Exception {
        Activity dash = AppHost.signIn();
        JSONObject d = dashboard();
        d.getJSONArray("dashboard").getJSONObject(0).getJSONArray("sessions").getJSONObject(0).put("gps_tag_flag", 1);
        StubServer.answer("api/dashboard", 200, d.toString());
        dash.findViewById(R.id.ll_home).performClick();
        com.lanvitia.peopledesk.dashboard.DashNavAccess.click(dash, "Check in");
        Activity checkIn = AppHost.waitFor(dash, 2000);
        checkIn.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppHost.describe(checkIn), AppHost.describe(checkIn).contains(checkIn.getString(R.string.act_check_in_location_alert)));
        assertEquals(null, StubServer.lastBody("api/attendance"));
    }

    /** The address server knows no address for the place: the check-in still goes out. */
    @Test
    public void checkInWhenTheAddressServerHasNoAddress() throws Exception {
        Activity dash = AppHost.signIn();
        JSONObject d = dashboard();
        d.getJSONArray("dashboard").getJSONObject(0).getJSONArray("sessions").getJSONObject(0).put("gps_tag_flag", 1).put("address_flag", 1);
        StubServer.answer("api/dashboard", 200, d.toString());
        StubServer.answer("api/get_geo_location_address", 200, "{\"status\":true,\"latitude\":\"12.936\",\"longitude\":\"77.625\",\"address\":[]}");
        AppHost.allow(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        dash.findViewById(R.id.ll_home).performClick();
        com.lanvitia.peopledesk.dashboard.DashNavAccess.click(dash, "Check in");
        Activity checkIn = AppHost.waitFor(dash, 2000);
        AppHost.giveLocation(checkIn, 12.9360, 77.6250);
        checkIn.findViewById(R.id.tv_submit).performClick();
        AppHost.waitFor(checkIn, 3000);
        assertNotNull(String.valueOf(StubServer.requests()), StubServer.lastBody("api/attendance"));
    }

    static JSONObject dashboard() throws Exception {
        String text = AppHost.data("api/dashboard");
        return new JSONObject(text);
    }
}
