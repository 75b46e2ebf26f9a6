package com.lanvitia.peopledesk.authentication;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.dashboard.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void passwordSignsIn() {
        assertTrue(AppHost.signIn() instanceof DashboardActivity);
        String body = StubServer.lastBody("api/login");
        assertTrue(body, body.contains("\"email\":\"EMP1001\"") && body.contains("\"password\":\"secret123\""));
    }

    @Test
    public void otpReadFromTheSmsSignsIn() throws Exception {
        LoginActivity login = AuthNav.login();
        StubServer.answer("api/login", 200, AuthNav.loginAnswer("{\"otp_flag\":1,\"message\":\"Enter the OTP sent to your mobile\"}"));
        AuthNav.signIn(login, 0);
        assertTrue(AuthNav.waitForText(login, "Enter the OTP sent to your mobile"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogOTP);

        StubServer.clear();
        login.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your PeopleDesk OTP is 482913 FA+9qCX9VSu"));
        assertTrue(AppHost.waitFor(login, 5000) instanceof DashboardActivity);
        assertTrue(StubServer.lastBody("api/login").contains("\"otp\":\"482913\""));
        AppHost.settle();
    }

    @Test
    public void aFailureAnswerShowsTheServersMessage() {
        LoginActivity login = AuthNav.login();
        StubServer.answer("api/login", 503, "{\"status\":false,\"message\":\"Service is under maintenance\"}");
        AuthNav.signIn(login, 0);
        assertTrue(AuthNav.waitForText(login, "Service is under maintenance"));
    }
}
