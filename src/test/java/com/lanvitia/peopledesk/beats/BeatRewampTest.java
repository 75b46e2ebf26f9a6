package com.lanvitia.peopledesk.beats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.beats.salesmodule.BeatOwnSalesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StubServer;

/** The Beat tab in faces mode (online): beat, outlet picked from the outlet list, an activity. */
@RunWith(RobolectricTestRunner.class)
public class BeatRewampTest {

    /** An activity tile opens from its image, which shows (an icon, or its placeholder shape where none is given). */
    private static void tile(Activity a, String name) {
        View image = ((View) BeatsNav.find(a, name).getParent()).findViewById(R.id.ll_image);
        assertTrue(name, image.getBackground() != null || ((ImageView) image.findViewById(R.id.iv_icon)).getDrawable() != null);
        image.performClick();
    }

    @Test
    public void pickOutletThenOpenAnActivity() throws Exception {
        Activity dashboard = BeatsNav.facesBeatTab(0);
        assertTrue(AppHost.describe(dashboard), AppHost.describe(dashboard).contains("Koramangala Beat"));
        tile(dashboard, "Own Sales");
        assertTrue(AppHost.describe(dashboard).contains("Please select an outlet"));

        dashboard.findViewById(R.id.tv_select_outlet).performClick();
        Activity outlets = AppHost.waitFor(dashboard, 2000);
        BeatsNav.settle();
        BeatsNav.tap(outlets, "Sri Balaji Stores");
        assertTrue(outlets.isFinishing());
        shadowOf(dashboard).receiveResult(outlets.getIntent(), shadowOf(outlets).getResultCode(), shadowOf(outlets).getResultIntent());
        BeatsNav.settle();
        assertTrue(StubServer.lastBody("api/retail/activities").contains("5001"));

        tile(dashboard, "Own Sales");
        Activity sales = AppHost.waitFor(dashboard, 2000);
        assertEquals(BeatOwnSalesActivity.class, sales.getClass());
    }
}
