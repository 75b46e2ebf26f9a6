package com.lanvitia.peopledesk.beats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.beats.endmyday.BeatEndMyDayActivity;
import com.lanvitia.peopledesk.beats.salesmodule.BeatOwnSalesActivity;
import com.lanvitia.peopledesk.beats.teamactivity.TeamActivityEmployeeList;

import org.json.JSONObject;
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

        Activity outlets = BeatsNav.tap(dashboard, "Select Outlet");
        BeatsNav.tap(outlets, "Sri Balaji Stores");
        assertTrue(outlets.isFinishing());
        shadowOf(dashboard).receiveResult(outlets.getIntent(), shadowOf(outlets).getResultCode(), shadowOf(outlets).getResultIntent());
        BeatsNav.settle();
        assertTrue(StubServer.lastBody("api/retail/activities").contains("5001"));

        tile(dashboard, "Own Sales");
        Activity sales = AppHost.waitFor(dashboard, 2000);
        assertEquals(BeatOwnSalesActivity.class, sales.getClass());

        // the outlet's visit report, from its card on the tab
        sales.finish();
        Activity visit = BeatsNav.tap(dashboard, "Submit outlet activity");
        assertTrue(StubServer.lastBody("api/take_custom_activity").contains("\"submit_outlet\":1"));
        BeatsNav.type(visit, "Describe the shelf", "Promo stand set up at the entrance");
        BeatsNav.tap(visit, "Submit");
        String body = StubServer.lastBody("api/submit_outlet_activity");
        assertTrue(body, body.contains("5001") && body.contains("Promo stand set up at the entrance"));
    }

    /** A module's QR scan sub-module opens the sales screen under the sub-module's name. */
    @Test
    public void qrSubModuleOpensUnderItsName() throws Exception {
        Activity dashboard = BeatsNav.facesBeatTab(0);
        JSONObject answer = new JSONObject(BeatsNav.data("api/retail/activities"));
        answer.getJSONArray("activity_list").put(new JSONObject("{activity_id:0,module_id:7,name:'Scan and Sell',title:'Scan and Sell',"
                + "master_type:module,type:'',default_flag:1,once_per_day:0,lifetime_once:0,complete_flag:0,product_scan:0,activity_icon:'',tabs:[],"
                + "sub_modules:[{activity_id:31,module_id:7,name:'Scan Sale',description:'Scan each product sold',type:qr_code_scan,"
                + "master_type:activity,default_flag:1,once_per_day:0,lifetime_once:0,complete_flag:0,activity_icon:''}]}"));
        StubServer.answer("api/retail/activities", 200, answer.toString());
        Activity outlets = BeatsNav.tap(dashboard, "Select Outlet");
        BeatsNav.tap(outlets, "Sri Balaji Stores");
        shadowOf(dashboard).receiveResult(outlets.getIntent(), shadowOf(outlets).getResultCode(), shadowOf(outlets).getResultIntent());
        BeatsNav.settle();

        tile(dashboard, "Scan and Sell");
        Activity subModules = AppHost.waitFor(dashboard, 2000);
        Activity sales = BeatsNav.tap(subModules, "Scan Sale");
        assertEquals(BeatOwnSalesActivity.class, sales.getClass());
        assertEquals("Scan Sale", ((TextView) sales.findViewById(R.id.tv_header_toolbar)).getText().toString());
        assertEquals("Scan Sale", sales.getIntent().getStringExtra("MODULE_TITLE"));
    }

    @Test
    public void teamActivityAndSubmitReport() throws Exception {
        Activity dashboard = BeatsNav.facesBeatTab(0);
        Activity team = BeatsNav.tap(dashboard, "Team Activity");
        assertEquals(TeamActivityEmployeeList.class, team.getClass());
        assertTrue(StubServer.lastBody("api/get_employees_list") != null);
        team.finish();
        Activity eod = BeatsNav.tapDialog(BeatsNav.tap(dashboard, "Submit Report"), "End my day");
        assertEquals(BeatEndMyDayActivity.class, eod.getClass());
    }
}
