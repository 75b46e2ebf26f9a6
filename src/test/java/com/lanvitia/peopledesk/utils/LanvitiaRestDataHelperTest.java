package com.lanvitia.peopledesk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.interfaces.LanvitiaDataCallback;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LanvitiaRestDataHelperTest {

    private final String[] result = new String[3];

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.clear();
        LanvitiaPreferenceManager.setString("com_lanvitia_people_deskapp_domain", "https://demo.lanvitia.com");
    }

    @Test
    public void postReachesOnSuccessWithTheAnswerAndSendsTheBody() throws Exception {
        post("api/register", new JSONObject().put("name", "demo"));
        assertEquals("success", result[0]);
        assertTrue(result[1].contains("\"domain\": \"https://demo.lanvitia.com\""));
        assertTrue(StubServer.lastBody("api/register").contains("\"name\":\"demo\""));
    }

    @Test
    public void status409ReachesOnFailureWithTheCodeAndMessage() throws Exception {
        StubServer.answer("api/dashboard", 409, "{\"status\":false,\"message\":\"Signed in on another device\"}");
        post("api/dashboard", new JSONObject());
        assertEquals("failure", result[0]);
        assertEquals("409", result[1]);
        assertEquals("Signed in on another device", result[2]);
    }

    @Test
    public void unknownCompanyHostReachesOnFailure() throws Exception {
        LanvitiaPreferenceManager.setString("com_lanvitia_people_deskapp_domain", "https://nosuchcompany.lanvitia.com");
        post("api/register", new JSONObject().put("name", "nosuchcompany"));
        assertEquals("failure", result[0]);
        assertEquals("0", result[1]);
    }

    private void post(String endpoint, JSONObject body) throws InterruptedException {
        new LanvitiaRestDataHelper(RuntimeEnvironment.getApplication()).postEnData(new String[]{endpoint}, body, null, new LanvitiaDataCallback() {
            @Override
            public void onSuccess(String response) {
                result[0] = "success";
                result[1] = response;
            }

            @Override
            public void onFailure(String errorCode, String message) {
                result[0] = "failure";
                result[1] = errorCode;
                result[2] = message;
            }
        });
        AppHost.until(() -> result[0] != null);
    }
}
