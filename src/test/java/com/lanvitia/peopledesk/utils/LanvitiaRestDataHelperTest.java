package com.lanvitia.peopledesk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.interfaces.LanvitiaDataCallback;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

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

    @Test
    public void answerCutOffMidBodyReachesOnFailure() throws Exception {
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try (Socket socket = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                int length = 0;
                for (String line = in.readLine(); !line.isEmpty(); line = in.readLine()) {
                    if (line.toLowerCase().startsWith("content-length:")) {
                        length = Integer.parseInt(line.substring(15).trim());
                    }
                }
                in.skip(length);
                socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: 100\r\n\r\n{\"status\":".getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
        LanvitiaPreferenceManager.setString("com_lanvitia_people_deskapp_domain", "http://127.0.0.1:" + server.getLocalPort());
        post("api/register", new JSONObject().put("name", "demo"));
        server.close();
        assertEquals("failure", result[0]);
        assertEquals("0", result[1]);
    }
}
