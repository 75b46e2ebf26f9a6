package com.lanvitia.peopledesk.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static Activity open(Activity dash, String tile) {
        DashNav.click(dash, tile);
        Activity a = AppHost.waitFor(dash, 1500);
        AppHost.waitFor(a, 1000);
        DashNav.layout(a);
        return a;
    }

    /** Jobs 12-14: announcements with their details, holidays and policies list what the server holds; a policy opens, a folder opens its level. */
    @Test
    public void announcementsHolidaysPolicies() {
        Activity dash = AppHost.signIn();
        Activity list = open(dash, "View all");
        assertTrue(AppHost.describe(list), AppHost.describe(list).contains("New attendance rules"));
        Activity details = open(list, "Diwali holiday");
        assertTrue(details instanceof AnnouncementDetailsActivity);
        assertTrue(AppHost.describe(details), AppHost.describe(details).contains("https://demo.example/holidays"));
        assertTrue(StubServer.lastBody("api/update_employee_announcement").contains("11"));

        String holidays = AppHost.describe(open(dash, "Holidays"));
        assertTrue(holidays, holidays.contains("Diwali") && holidays.contains("Christmas"));
        Activity policies = open(dash, "Policies");
        assertTrue(AppHost.describe(policies), AppHost.describe(policies).contains("Travel policy") && !AppHost.describe(policies).contains("No documents found"));
        DashNav.click(policies, "Leave policy");
        assertEquals("WebViewForAUrl", DashNav.started(policies));
        DashNav.click(policies, "HR policies");
        DashNav.settle();
        assertTrue(StubServer.lastBody("api/list_policy").contains("\"folder_id\":\"3\""));
        assertEquals("HR policies", ((TextView) policies.findViewById(R.id.tv_header_toolbar)).getText().toString());
    }

    /** Job 15: the notification list shows its rows, and a tapped one opens its screen. */
    @Test
    public void notifications() {
        Activity dash = AppHost.signIn();
        dash.findViewById(R.id.ll_notify).performClick();
        Activity list = AppHost.waitFor(dash, 1500);
        AppHost.waitFor(list, 1000);
        DashNav.layout(list);
        assertTrue(AppHost.describe(list), AppHost.describe(list).contains("Leave approved"));
        DashNav.click(list, "New announcement");
        assertEquals("AnnouncementDetailsActivity", DashNav.started(list));
    }

    /** Job 16: the bot greets, takes a question and shows its answer. */
    @Test
    public void botConversation() {
        Activity dash = AppHost.signIn();
        DashNav.click(dash, "Chat bot");
        Activity bot = AppHost.waitFor(dash, 1500);
        AppHost.waitFor(bot, 3500);
        ((EditText) bot.findViewById(R.id.et_bot_message)).setText("How many leaves do I have?");
        DashNav.click(bot, "Send");
        AppHost.waitFor(bot, 1500);
        DashNav.layout(bot);
        int asked = 0;
        for (Map<String, String> r : StubServer.requests()) {
            if (r.get("path").startsWith("api/v1/bots/quess-chatbot/converse/")) {
                asked++;
            }
        }
        assertEquals(2, asked);
        String chat = AppHost.describe(bot);
        assertTrue(chat, chat.contains("How many leaves do I have?") && chat.contains("I am the PeopleDesk assistant"));
    }
}
