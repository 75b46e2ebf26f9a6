package com.lanvitia.peopledesk.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.dashboard.AnnouncementDetailsActivity;
import com.lanvitia.peopledesk.dashboard.DashNavAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static HepMessagingService service() {
        return Robolectric.buildService(HepMessagingService.class).create().get();
    }

    private static RemoteMessage message(String type, String id, String title, String body) {
        return new RemoteMessage.Builder("1234@gcm.googleapis.com").addData("push_type", type).addData("push_id", id)
                .addData("title", title).addData("body", body).build();
    }

    /** Job 20: a push that comes while the app is in the background is posted as a notification; tapping it opens its screen. */
    @Test
    public void pushInBackgroundIsNotifiedAndOpensItsScreen() {
        Activity dash = AppHost.signIn();
        new Instrumentation().callActivityOnPause(dash); // the user leaves the app
        service().onMessageReceived(message("announcement", "11", "Diwali holiday", "Offices stay closed on 1 November."));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Diwali holiday", shadowOf(n).getContentTitle().toString());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        Activity details = AppHost.launch(open);
        assertTrue(details instanceof AnnouncementDetailsActivity);
        AppHost.waitFor(details, 1500);
        assertTrue(StubServer.lastBody("api/update_employee_announcement").contains("11"));
        assertTrue(AppHost.describe(details), AppHost.describe(details).contains("Offices stay closed"));
    }

    /** Job 20: a team notification that comes while the app is open is shown on the open screen. */
    @Test
    public void pushWhileOpenIsShownInApp() {
        Activity dash = AppHost.signIn();
        DashNavAccess.settle();
        service().onMessageReceived(message("mobile_notification", "77", "Team meeting", "Stand-up at 10 AM in store 12"));
        DashNavAccess.settle();
        assertTrue(AppHost.describe(dash), AppHost.describe(dash).contains("Stand-up at 10 AM in store 12"));
    }

    /** Job 20: a tapped push that carries no push type closes instead of leaving a blank screen. */
    @Test
    public void pushWithoutTypeClosesItsScreen() {
        AppHost.signIn();
        Activity push = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), HepPushActivity.class).putExtra("title", "Team meeting"));
        assertTrue(push.isFinishing());
    }

    /** Job 20: a new push token is registered with the server once the job the service queues runs. */
    @Test
    public void newTokenIsRegistered() {
        Activity dash = AppHost.signIn();
        service().onNewToken("fcm-token-42");
        Robolectric.buildService(HepPushRegistrationIntentService.class).create().get().onHandleWork(new Intent());
        AppHost.waitFor(dash, 1500);
        String sent = StubServer.lastBody("api/create_push_token");
        assertTrue(String.valueOf(sent), sent != null && sent.contains("fcm-token-42"));
    }
}
