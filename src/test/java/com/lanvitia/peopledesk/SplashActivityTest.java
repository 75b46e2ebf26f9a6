package com.lanvitia.peopledesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.lanvitia.peopledesk.authentication.CompanyLoginActivity;
import com.lanvitia.peopledesk.dashboard.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void rootedDeviceIsBlockedWithAnAlert() {
        ShadowBuild.setTags("release-keys,test-keys");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(splash.getString(R.string.rooted_device_title), shadowOf(alert).getTitle().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void timeNotAutomaticPromptsForSettings() {
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AUTO_TIME, 0);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(splash.getString(R.string.use_network_provided_time), shadowOf(alert).getTitle().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_DATE_SETTINGS, shadowOf(splash).getNextStartedActivityForResult().intent.getAction());
    }

    /** Back during the splash's wait leaves the app: when the wait ends, no screen opens. */
    @Test
    public void backDuringTheWaitOpensNoScreen() {
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AUTO_TIME, 1);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
        assertTrue(AppHost.until(SplashActivityTest::timerRuns));
        assertTrue(AppHost.until(() -> !timerRuns()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    private static boolean timerRuns() {
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> Arrays.stream(t.getStackTrace())
                .anyMatch(f -> f.getClassName().startsWith(SplashActivity.class.getName() + "$")));
    }

    @Test
    public void normalStartGoesToCompanyCodeThenToDashboardOnceSignedIn() {
        assertTrue(AppHost.start() instanceof CompanyLoginActivity);
        assertTrue(AppHost.signIn() instanceof DashboardActivity);
        assertTrue(AppHost.describe(AppHost.start()), AppHost.start() instanceof DashboardActivity);
    }
}
