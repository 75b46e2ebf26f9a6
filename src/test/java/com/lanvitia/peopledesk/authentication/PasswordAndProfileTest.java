package com.lanvitia.peopledesk.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.dashboard.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PasswordAndProfileTest {

    @Test
    public void forgotPasswordThenOtpThenResetPassword() throws Exception {
        LoginActivity login = AuthNav.login();
        login.findViewById(R.id.tv_forgot_password).performClick();
        Activity forgot = AppHost.waitFor(login, 3000);
        AuthNav.fill(forgot, R.id.tiet_phone_number, "9876543210");
        AuthNav.fill(forgot, R.id.tiet_user_name, "EMP1001");
        forgot.findViewById(R.id.tv_submit).performClick();
        assertTrue(AuthNav.waitForText(forgot, "A link to reset your password"));
        AuthNav.ok();
        assertTrue(forgot.isFinishing());
        assertTrue(StubServer.lastBody("api/forgotpassword").contains("\"contact_no\":\"9876543210\""));

        StubServer.answer("api/login", 200, AuthNav.loginAnswer("{\"otp_flag\":1,\"set_password\":1,\"message\":\"Enter the OTP\"}"));
        AuthNav.signIn(login, 0);
        assertTrue(AuthNav.waitForText(login, "Enter the OTP"));
        StubServer.answer("api/login", 200, AuthNav.loginAnswer("{\"set_password\":1}"));
        DialogOTP otp = (DialogOTP) ShadowDialog.getLatestDialog();
        ((android.widget.EditText) otp.findViewById(R.id.et_otp)).setText("482913");
        otp.findViewById(R.id.tv_submit).performClick();
        Activity reset = AppHost.waitFor(login, 5000);
        assertTrue(reset instanceof ResetPasswordActivity);

        AuthNav.fill(reset, R.id.tiet_new_password, "newpass1");
        AuthNav.fill(reset, R.id.tiet_confirm_password, "newpass2");
        reset.findViewById(R.id.tv_submit).performClick();
        assertEquals(reset.getString(R.string.act_reset_pwd_confirm_password_alert),
                String.valueOf(((TextInputLayout) reset.findViewById(R.id.til_confirm_password)).getError()));
        AuthNav.fill(reset, R.id.tiet_confirm_password, "newpass1");
        reset.findViewById(R.id.tv_submit).performClick();
        assertTrue(AuthNav.waitForText(reset, "Your password has been changed"));
        AuthNav.ok();
        assertTrue(AppHost.waitFor(reset, 3000) instanceof DashboardActivity);
        assertTrue(StubServer.lastBody("api/reset_password").contains("\"new_password\":\"newpass1\""));
    }

    @Test
    public void firstTimeProfileSendsThePlaceAndTheLocatedAddress() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LoginActivity login = AuthNav.login();
        StubServer.answer("api/login", 200, AuthNav.loginAnswer("{\"set_profile\":1}"));
        Activity profile = AuthNav.signIn(login, 5000);
        assertTrue(profile instanceof FirstTimeProfileActivity);
        profile.findViewById(R.id.tv_submit).performClick();
        assertTrue(AuthNav.waitForText(profile, profile.getString(R.string.act_ft_location_alert)));
        AuthNav.ok();

        AuthNav.tapRow((RecyclerView) profile.findViewById(R.id.rv_gps_location), 1);
        profile.findViewById(R.id.tv_submit).performClick();
        assertTrue(AuthNav.waitForText(profile, "Profile updated successfully"));
        String body = StubServer.lastBody("api/set_profile");
        assertTrue(body, body.contains("Koramangala") && body.contains("Bengaluru Urban"));
        assertTrue(body, body.replaceAll("\\s+", " ").contains("name=\"place_id\" Content-Length: 1 2 "));
        AuthNav.ok();
        assertTrue(AppHost.waitFor(profile, 3000) instanceof DashboardActivity);
    }

    @Test
    public void editProfileNeedsPictureAndBaseLocation() throws Exception {
        AppHost.signIn();
        Activity edit = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), EditProfileActivity.class));
        assertTrue(AuthNav.waitForText(edit, "asha.rao@demo.example"));
        edit.findViewById(R.id.tv_submit).performClick();
        assertTrue(AuthNav.waitForText(edit, edit.getString(R.string.act_edit_profile_picture_alert)));
        AuthNav.ok();

        File photo = new File(edit.getCacheDir(), "selfie.jpg");
        new FileOutputStream(photo).close();
        edit.findViewById(R.id.ll_profile_image).performClick();
        Intent camera = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("FILE_UEL", photo.getPath()));
        AuthNav.tapRow((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_tag_location), 1);
        assertTrue(AppHost.describe(edit).contains("Bengaluru - Whitefield"));
        edit.findViewById(R.id.tv_submit).performClick();
        assertTrue(AppHost.waitFor(edit, 2000) instanceof DashboardActivity);
    }
}
