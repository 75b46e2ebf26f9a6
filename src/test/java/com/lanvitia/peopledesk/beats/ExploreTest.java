package com.lanvitia.peopledesk.beats;

import android.app.Activity;
import android.view.View;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    @Test
    public void explore() throws Exception {
        for (String off : new String[]{"0", "1"}) {
            Activity d = AppHost.start();
            String dash = new String(Files.readAllBytes(Paths.get("stubs/data/api/dashboard.json")), StandardCharsets.UTF_8).replaceAll("(?m)^//.*\n", "")
                    .replace("\"faces_flag\": 0", "\"faces_flag\": 1").replace("\"offline_flag\": 0", "\"offline_flag\": " + off);
            StubServer.answer("api/dashboard", 200, dash);
            ((android.widget.TextView) d.findViewById(R.id.tiel_company_url)).setText("demo");
            d.findViewById(R.id.tv_next).performClick();
            Activity login = AppHost.waitFor(d, 5000);
            ((android.widget.TextView) login.findViewById(R.id.tiet_user_name)).setText("EMP1001");
            ((android.widget.TextView) login.findViewById(R.id.tiet_password)).setText("secret123");
            login.findViewById(R.id.tv_login).performClick();
            Activity dashboard = AppHost.waitFor(login, 5000);
            dashboard.findViewById(R.id.ll_beat).performClick();
            AppHost.waitFor(dashboard, 1500);
            BeatsNav.find(dashboard, "x");
            System.out.println("XX off=" + off + " " + AppHost.describe(dashboard) + " " + StubServer.requests());
        }
    }
}
