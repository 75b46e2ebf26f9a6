package com.lanvitia.peopledesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lanvitia.peopledesk.authentication.AuthNav;
import com.lanvitia.peopledesk.authentication.LoginActivity;
import com.lanvitia.peopledesk.utils.LanvitiaPreferenceManager;
import com.lanvitia.peopledesk.utils.NativeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SignOutTest {

    /** Signed out on the login screen, with the company's details kept for the next sign-in. */
    private static void assertSignedOutKeepingCompany(Activity next) {
        assertTrue(AppHost.describe(next), next instanceof LoginActivity);
        assertFalse(NativeUtils.isLogin());
        assertEquals("demo", LanvitiaPreferenceManager.getString("com_lanvitia_people_deskcompany_url", ""));
        assertEquals("https://demo.lanvitia.com", LanvitiaPreferenceManager.getString("com_lanvitia_people_deskapp_domain", ""));
        assertEquals("Demo Retail Pvt Ltd", LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskcompany_name"));
    }

    @Test
    public void signOutFromTheProfileMenu() {
        Activity dashboard = AppHost.signIn();
        dashboard.findViewById(R.id.ll_you).performClick();
        assertTrue(AuthNav.waitForText(dashboard, "Asha"));
        dashboard.findViewById(R.id.rl_detail).performClick();
        Activity profile = AppHost.waitFor(dashboard, 3000);
        profile.findViewById(R.id.tv_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AuthNav.ok();
        assertSignedOutKeepingCompany(AppHost.waitFor(profile, 5000));
        assertTrue(StubServer.lastBody("api/logout") != null);
    }

    @Test
    public void signOutAfterFifteenIdleMinutes() {
        Activity dashboard = AppHost.signIn();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14));
        assertTrue(NativeUtils.isLogin());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(AppHost.describe(dashboard).contains("You session has been expired"));
        AuthNav.ok();
        assertSignedOutKeepingCompany(AppHost.waitFor(dashboard, 5000));
    }

    @Test
    public void signOutAfterFifteenIdleMinutesWithNoScreenResumed() {
        Activity dashboard = AppHost.signIn();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        // The screen is no longer resumed when the logout answer comes.
        ReflectionHelpers.callStaticMethod(AppHost.class, "leave");
        AuthNav.ok();
        assertSignedOutKeepingCompany(AppHost.waitFor(dashboard, 5000));
    }

    @Test
    public void signOutOnA409Answer() {
        Activity dashboard = AppHost.signIn();
        StubServer.answer("api/menu_list", 409, "{\"status\":false,\"message\":\"You have signed in on another device\"}");
        dashboard.findViewById(R.id.ll_you).performClick();
        assertTrue(AuthNav.waitForText(dashboard, "You have signed in on another device"));
        AuthNav.ok();
        assertSignedOutKeepingCompany(AppHost.waitFor(dashboard, 5000));
    }
}
