package com.lanvitia.peopledesk.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.material.textfield.TextInputLayout;
import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CompanyLoginActivityTest {

    @Test
    public void goodCodeGoesOnToLogin() {
        assertTrue(AuthNav.login() instanceof LoginActivity);
        assertTrue(StubServer.lastBody("api/register").contains("\"name\":\"demo\""));
    }

    @Test
    public void emptyCodeIsRefusedOnTheField() {
        Activity company = AppHost.start();
        company.findViewById(R.id.tv_next).performClick();
        assertEquals(company.getString(R.string.act_company_login_company_url_alert),
                String.valueOf(((TextInputLayout) company.findViewById(R.id.til_company_url)).getError()));
        assertTrue(StubServer.requests().isEmpty());
    }

    @Test
    public void unknownCodeIsRefusedWithAnAlert() {
        Activity company = AppHost.start();
        AuthNav.fill(company, R.id.tiel_company_url, "nosuchco");
        company.findViewById(R.id.tv_next).performClick();
        assertTrue(AuthNav.waitForText(company, "'nosuchco' - " + company.getString(R.string.act_company_login_valid_url)));
        assertTrue(AppHost.waitFor(company, 500) == company);
    }
}
