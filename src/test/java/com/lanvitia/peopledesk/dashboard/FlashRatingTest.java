package com.lanvitia.peopledesk.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.utils.LanvitiaPreferenceManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FlashRatingTest {

    private static Activity home(String flag) throws Exception {
        Activity dash = AppHost.signIn();
        LanvitiaPreferenceManager.setString("com_lanvitia_people_deskrating_show", "check_in"); // what a check-in leaves
        String text = AppHost.data("api/dashboard");
        StubServer.answer("api/dashboard", 200, new JSONObject(text).put(flag, 1).toString());
        dash.findViewById(R.id.ll_home).performClick();
        AppHost.waitFor(dash, 1000);
        return dash;
    }

    /** Job 19: flash messages come up over the dashboard; a survey card's button opens that survey. */
    @Test
    public void flashOpensSurvey() throws Exception {
        Activity dash = home("flash_operations");
        Dialog flash = ShadowDialog.getLatestDialog();
        String shown = AppHost.describe(dash);
        assertTrue(shown, shown.contains("Store hygiene check") && !shown.contains("Check out"));
        View start = DashNav.find(flash.getWindow().getDecorView(), "Start");
        start.performClick();
        Intent survey = org.robolectric.Shadows.shadowOf(dash).getNextStartedActivity();
        assertEquals("SurveysActivity", survey.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals(201, survey.getIntExtra("SURVEY_ID", -1));
    }

    /** Job 19: after a check-in the rating dialog asks for stars; none is refused, four are sent. */
    @Test
    public void ratingAfterCheckIn() throws Exception {
        Activity dash = home("rating_flag");
        Dialog rating = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            rating = d instanceof RatingDialog && d.isShowing() ? d : rating;
        }
        View submit = DashNav.find(rating.getWindow().getDecorView(), "Submit");
        submit.performClick();
        assertEquals(dash.getString(R.string.pls_rate_alert), ShadowToast.getTextOfLatestToast());
        ((RatingBar) rating.findViewById(R.id.ratingbar)).setRating(4);
        submit.performClick();
        AppHost.waitFor(dash, 1000);
        assertTrue(String.valueOf(StubServer.lastBody("api/add_user_feedback")), StubServer.lastBody("api/add_user_feedback").contains("\"rating\":\"4\""));
    }
}
