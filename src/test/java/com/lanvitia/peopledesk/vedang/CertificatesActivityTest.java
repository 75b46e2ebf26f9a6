package com.lanvitia.peopledesk.vedang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.dashboard.DashboardActivity;
import com.lanvitia.peopledesk.teamleader.TLNav;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CertificatesActivityTest {

    /** A login that lists certificates opens them first; every mandatory one is answered before the dashboard. */
    @Test
    public void certificatesAreAnsweredBeforeTheDashboard() throws Exception {
        Activity certs = VedangNav.signIn(VedangNav.data("api/login").replace("\"show_certificates_list\": 0", "\"show_certificates_list\": 1"));
        assertEquals(CertificatesActivity.class, certs.getClass());
        assertTrue(AppHost.describe(certs), AppHost.describe(certs).contains("Height work permit"));
        certs.findViewById(R.id.tv_certificatesubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppHost.describe(certs).contains("Electrical safety licence Document not uploaded"));

        // the licence is at hand: its form is filled and sent (this type asks only for the number)
        StubServer.answer("api/ohs/get_certificate_fields", 200, "{\"status\":true,\"fields\":["
                + new JSONObject(VedangNav.data("api/ohs/get_certificate_fields")).getJSONArray("fields").get(0) + "]}");
        VedangNav.row(certs, R.id.rv_certificate_list, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_submit_eod).performClick();
        Activity form = AppHost.waitFor(certs, 3000);
        assertEquals(CertificateTypeDynamicActivity.class, form.getClass());
        VedangNav.await("api/ohs/get_certificate_fields");
        VedangNav.row(form, R.id.rv_surveys_dynamic, 0);
        form.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppHost.describe(form), AppHost.describe(form).contains("Certificate number is mandatory"));
        ((TextView) VedangNav.row(form, R.id.rv_surveys_dynamic, 0).findViewById(R.id.et_survey_edit)).setText("SEB/EL/2291");
        form.findViewById(R.id.tv_submit).performClick();
        VedangNav.await("api/ohs/submit_login_time_certificates");
        JSONObject sent = new JSONObject(StubServer.lastBody("api/ohs/submit_login_time_certificates"));
        assertEquals("SEB/EL/2291", sent.getString("certificate_number"));
        assertEquals("11", sent.getString("certificate_type_id"));
        assertTrue(form.isFinishing());
        shadowOf(certs).receiveResult(shadowOf(certs).getNextStartedActivityForResult().intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertEquals("Uploaded", ((TextView) VedangNav.row(certs, R.id.rv_certificate_list, 0).findViewById(R.id.tv_certificate_status)).getText().toString());

        // the permit does not apply: the reason is sent, then the certificates are marked submitted
        StubServer.clear();
        VedangNav.row(certs, R.id.rv_certificate_list, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_not_applicable).performClick();
        VedangNav.await("api/ohs/submit_reason_for_certificates");
        JSONObject reason = new JSONObject(StubServer.lastBody("api/ohs/submit_reason_for_certificates"));
        assertEquals("44", reason.getString("reason_id"));
        assertEquals("13", reason.getString("certificate_type_id"));
        certs.findViewById(R.id.tv_certificatesubmit).performClick();
        VedangNav.await("api/ohs/update_certificate_submit_status");
        assertEquals("1", new JSONObject(StubServer.lastBody("api/ohs/update_certificate_submit_status")).getString("submitted_certificates_flag"));
        assertEquals(DashboardActivity.class, AppHost.waitFor(certs, 3000).getClass());
    }

    /** An issuer picked over the one the form preselects is the one sent, though the form is redrawn after the pick. */
    @Test
    public void pickedIssuerIsSentOverThePreselectedOne() throws Exception {
        Activity certs = VedangNav.signIn(VedangNav.data("api/login").replace("\"show_certificates_list\": 0", "\"show_certificates_list\": 1"));
        JSONObject fields = new JSONObject(VedangNav.data("api/ohs/get_certificate_fields"));
        JSONObject issuer = fields.getJSONArray("fields").getJSONObject(1).put("service_call_flag", 1);
        issuer.getJSONArray("values").getJSONObject(1).put("selected", "1");
        StubServer.answer("api/ohs/get_certificate_fields", 200, "{\"status\":true,\"fields\":[" + fields.getJSONArray("fields").get(0) + "," + issuer + "]}");
        VedangNav.row(certs, R.id.rv_certificate_list, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_submit_eod).performClick();
        Activity form = AppHost.waitFor(certs, 3000);
        VedangNav.await("api/ohs/get_certificate_fields");
        assertEquals("Safety Council of India", ((TextView) VedangNav.row(form, R.id.rv_surveys_dynamic, 1).findViewById(R.id.tv_survey_spinner)).getText().toString());

        StubServer.clear();
        StubServer.answer("api/ohs/get_certificate_fields", 200, "{\"status\":true,\"fields\":[]}");
        VedangNav.row(form, R.id.rv_surveys_dynamic, 1).findViewById(R.id.tv_survey_spinner).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TLNav.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "State Electricity Board");
        VedangNav.await("api/ohs/get_certificate_fields");
        assertEquals("State Electricity Board", ((TextView) VedangNav.row(form, R.id.rv_surveys_dynamic, 1).findViewById(R.id.tv_survey_spinner)).getText().toString());
        ((TextView) VedangNav.row(form, R.id.rv_surveys_dynamic, 0).findViewById(R.id.et_survey_edit)).setText("SEB/EL/2291");
        form.findViewById(R.id.tv_submit).performClick();
        VedangNav.await("api/ohs/submit_login_time_certificates");
        assertEquals("State Electricity Board", new JSONObject(StubServer.lastBody("api/ohs/submit_login_time_certificates")).getString("issued_by"));
    }

    /** An optional number left empty does not hold the certificate form back. */
    @Test
    public void optionalNumberLeftEmptyLetsTheCertificateGo() throws Exception {
        Activity certs = VedangNav.signIn(VedangNav.data("api/login").replace("\"show_certificates_list\": 0", "\"show_certificates_list\": 1"));
        JSONObject number = new JSONObject(VedangNav.data("api/ohs/get_certificate_fields")).getJSONArray("fields").getJSONObject(0)
                .put("question_id", 4).put("field_name", "contact_number").put("title", "Contact number").put("type", "number").put("mandatory", 0);
        StubServer.answer("api/ohs/get_certificate_fields", 200, "{\"status\":true,\"fields\":["
                + new JSONObject(VedangNav.data("api/ohs/get_certificate_fields")).getJSONArray("fields").get(0) + "," + number + "]}");
        VedangNav.row(certs, R.id.rv_certificate_list, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_submit_eod).performClick();
        Activity form = AppHost.waitFor(certs, 3000);
        VedangNav.await("api/ohs/get_certificate_fields");
        ((TextView) VedangNav.row(form, R.id.rv_surveys_dynamic, 0).findViewById(R.id.et_survey_edit)).setText("SEB/EL/2291");
        form.findViewById(R.id.tv_submit).performClick();
        VedangNav.await("api/ohs/submit_login_time_certificates");
        String sent = StubServer.lastBody("api/ohs/submit_login_time_certificates");
        assertTrue(AppHost.describe(form), sent != null && new JSONObject(sent).getString("certificate_number").equals("SEB/EL/2291"));
    }
}
