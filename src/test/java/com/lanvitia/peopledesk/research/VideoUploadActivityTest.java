package com.lanvitia.peopledesk.research;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.teamleader.TLNav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VideoUploadActivityTest {

    @Test
    public void pickedVideoIsUploadedBySurveyAttachment() throws Exception {
        // Nothing in the app starts this screen: the system opens it after sign-in from the start.
        AppHost.signIn();
        File video = File.createTempFile("clip", ".mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }

        Activity activity = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), VideoUploadActivity.class));
        TLNav.tap(activity, "Upload video");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("video/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        Intent start = shadowOf(activity).getNextStartedService();
        assertEquals(VideoUploadService.class.getName(), start.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), start.getStringExtra(VideoUploadService.VIDEO_PATH));

        Robolectric.buildService(VideoUploadService.class, start).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        AppHost.until(() -> StubServer.lastBody("api/survey_attachment") != null);
        AppHost.settle();
        assertTrue(StubServer.lastBody("api/survey_attachment").contains("video"));
        assertEquals("Video upload completed", String.valueOf(shadowOf(shadowOf(nm).getNotification(0)).getContentText()));

        // The system restarts the killed sticky service without its intent: with no video to upload, it stops.
        VideoUploadService restarted = Robolectric.buildService(VideoUploadService.class).create().get();
        restarted.onStartCommand(null, Service.START_FLAG_RETRY, 2);
        assertTrue(shadowOf(restarted).isStoppedBySelf());
    }
}
