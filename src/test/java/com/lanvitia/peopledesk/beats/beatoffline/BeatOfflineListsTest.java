package com.lanvitia.peopledesk.beats.beatoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.beats.BeatsNav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Offline faces mode: the outlet and product lists come from the day's downloaded data. */
@RunWith(RobolectricTestRunner.class)
public class BeatOfflineListsTest {

    @Test
    public void outletPickedThenOfflineProductList() throws Exception {
        Activity home = BeatsNav.facesBeatTab(1);
        home.findViewById(R.id.tv_select_outlet).performClick();
        Activity outlets = AppHost.waitFor(home, 2000);
        BeatsNav.settle();
        assertEquals(BeatOfflineOutletList.class, outlets.getClass());
        BeatsNav.tap(outlets, "Fresh Mart Supermarket");
        shadowOf(home).receiveResult(outlets.getIntent(), shadowOf(outlets).getResultCode(), shadowOf(outlets).getResultIntent());
        BeatsNav.settle();
        assertTrue(AppHost.describe(home), AppHost.describe(home).contains("Fresh Mart Supermarket"));

        ((View) BeatsNav.find(home, "Scan Sales").getParent()).findViewById(R.id.ll_image).performClick();
        Activity sales = AppHost.waitFor(home, 2000);
        BeatsNav.settle();
        Activity products = BeatsNav.tap(sales, "+ New sale");
        assertEquals(BeatOfflineProductListActivity.class, products.getClass());
        assertTrue(AppHost.describe(products), AppHost.describe(products).contains("Surf Excel Matic 1kg"));
    }
}
