package com.lanvitia.peopledesk.dashboard.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.textdetection.TextDetectionActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import static org.robolectric.Shadows.shadowOf;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.checkin.CheckInActivity;
import com.lanvitia.peopledesk.dashboard.DashNavAccess;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;


import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TransportTest {

    /** Job 17: check-in asks transport or LTA; the transport form refuses an empty mode, then sends the chosen one and goes on to check in. */
    @Test
    public void transportFormBeforeCheckIn() throws Exception {
        Activity dash = AppHost.signIn();
        DashNavAccess.settle();
        String text = AppHost.data("api/dashboard");
        StubServer.answer("api/dashboard", 200, new JSONObject(text)
                .put("vedang_customer_flag", 1).put("transport_flag", 1).put("task_claim_flag", 1).toString());
        dash.findViewById(R.id.ll_home).performClick();
        DashNavAccess.settle();
        DashNavAccess.click(dash, "Check in");
        Dialog mode = ShadowDialog.getLatestDialog();
        DashNavAccess.layout(dash);
        tap(mode, "Transport");
        tap(mode, "Continue");
        Activity form = AppHost.waitFor(dash, 1500);
        AppHost.waitFor(form, 1000);
        assertTrue(form instanceof TransportModeActivity);

        DashNavAccess.click(form, "Start");
        assertTrue(AppHost.describe(form), AppHost.describe(form).contains(form.getString(R.string.please_select_alert, "Mode of transport")));
        assertEquals(null, StubServer.lastBody("api/transport/submit_transport_form_values"));
        ShadowDialog.getLatestDialog().dismiss();

        form.findViewById(R.id.tv_survey_spinner).performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        DashNavAccess.layout(form);
        View bus = find(list.getWindow().getDecorView(), "Bus");
        bus.performClick();
        DashNavAccess.click(form, "Start");
        AppHost.waitFor(form, 1000);
        String sent = StubServer.lastBody("api/transport/submit_transport_form_values");
        assertTrue(String.valueOf(sent), sent != null && sent.contains("\"mode\":\"2\"") && sent.contains("\"check_in_out_flag\":1"));

        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity checkIn = AppHost.waitFor(form, 2000);
        assertTrue(checkIn instanceof CheckInActivity);
        DashNavAccess.click(checkIn, "Check In");
        AppHost.waitFor(checkIn, 3000);
        assertTrue(AppHost.describe(checkIn), StubServer.lastBody("api/attendance") != null);
    }

    /** Taps the choice showing this text in the dialog, as a user would. */
    private static void tap(Dialog d, String text) {
        View v = find(d.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static View find(View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The odometer photo taken while the screen was turned (recreated) comes back, is shown and is handed to the form. */
    @Test
    public void odometerPhotoSurvivesATurnOfTheScreen() throws Exception {
        Activity dash = AppHost.signIn();
        DashNavAccess.settle();
        StubServer.answer("api/dashboard", 200, new JSONObject(AppHost.data("api/dashboard"))
                .put("vedang_customer_flag", 1).put("transport_flag", 1).put("task_claim_flag", 1).toString());
        JSONObject fields = new JSONObject(AppHost.data("api/transport/get_transport_form_fields"));
        fields.getJSONArray("fields").put(new JSONObject().put("question_id", 3).put("title", "Odometer").put("type", "odometer")
                .put("field_name", "odometer").put("input_key", "odometer").put("mandatory", 0).put("placeholder", "Odometer").put("answers", ""));
        StubServer.answer("api/transport/get_transport_form_fields", 200, fields.toString());
        dash.findViewById(R.id.ll_home).performClick();
        DashNavAccess.settle();
        DashNavAccess.click(dash, "Check in");
        Dialog mode = ShadowDialog.getLatestDialog();
        DashNavAccess.layout(dash);
        tap(mode, "Transport");
        tap(mode, "Continue");
        Activity form = AppHost.waitFor(dash, 1500);
        AppHost.waitFor(form, 1000);
        AppHost.allow(android.Manifest.permission.CAMERA);
        DashNavAccess.layout(form);
        RecyclerView rv = form.findViewById(R.id.rv_flexi_fields);
        rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_empty_profile_image).performClick();
        Activity detection = AppHost.waitFor(form, 1500);
        assertTrue(detection instanceof TextDetectionActivity);
        Intent camera = shadowOf(detection).getNextStartedActivityForResult().intent;

        // the screen turns while the camera is up; the camera then writes the photo and returns
        Activity[] turned = new Activity[1];
        detection.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { if (a instanceof TextDetectionActivity) turned[0] = a; }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });
        detection.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(turned[0] != null && turned[0] != detection);
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(turned[0].getCacheDir(), out.getLastPathSegment());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        Files.write(photo.toPath(), jpeg.toByteArray());
        shadowOf(turned[0]).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((ImageView) turned[0].findViewById(R.id.iv_photo)).getDrawable() != null);
        DashNavAccess.click(turned[0], "Submit");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(turned[0].isFinishing());
        assertEquals(photo.getAbsolutePath(), shadowOf(turned[0]).getResultIntent().getStringExtra("FILE_UEL"));
    }
}
