package com.lanvitia.peopledesk.beats;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StubServer;

/** An outlet's modules, each opened from the outlet's module list and submitted. */
@RunWith(RobolectricTestRunner.class)
public class BeatModulesTest {

    private static void submit(Activity a) {
        a.findViewById(R.id.tv_submit).performClick();
        AppHost.waitFor(a, 1000);
    }

    private static void sent(String path, String text) {
        String body = StubServer.lastBody(path);
        assertTrue(path + " " + body, body != null && body.contains(text));
    }

    @Test
    public void submitOutletVisit() {
        Activity form = BeatsNav.tap(BeatsNav.outletModules(), "Submit");
        submit(form);
        assertTrue(AppHost.describe(form).contains("Shelf condition is mandatory"));
        assertNull(StubServer.lastBody("api/submit_outlet_activity"));
        BeatsNav.type(form, "Describe the shelf", "Front shelf fully stocked");
        submit(form);
        sent("api/submit_outlet_activity", "Front shelf fully stocked");
    }

    @Test
    public void outletAuditFullCustom() {
        Activity form = BeatsNav.tap(BeatsNav.outletModules(), "Outlet Audit");
        BeatsNav.type(form, "Name of the store manager", "Suresh Nair");
        submit(form);
        assertNull(StubServer.lastBody("api/submit_reference_activity"));
        BeatsNav.type(form, "Count of display units", "4");
        submit(form);
        sent("api/submit_reference_activity", "Suresh Nair");
        assertTrue(AppHost.describe(form).contains("Outlet audit saved"));
    }

    @Test
    public void customerSatisfaction() {
        Activity list = BeatsNav.tap(BeatsNav.outletModules(), "Customer Satisfaction");
        assertTrue(AppHost.describe(list).contains("Surf Excel"));
        submit(list);
        sent("api/submit_ccs", "5001");
        assertTrue(AppHost.describe(list).contains("Customer satisfaction submitted"));
    }

    @Test
    public void stockSaleEditedAndSaved() {
        Activity sales = BeatsNav.tap(BeatsNav.outletModules(), "Stock Sales");
        Activity sale = BeatsNav.tap(sales, "Edit");
        assertTrue(AppHost.describe(sale), AppHost.describe(sale).contains("Surf Excel Quick Wash 500g"));
        BeatsNav.tap(sale, "Save");
        sent("api/save_submit_stock_sales", "\"brand_id\":41");
        sent("api/save_submit_stock_sales", "\"submit_flag\":0");
        assertTrue(AppHost.describe(sale).contains("Stock sale saved"));
    }

    @Test
    public void customActivity() {
        Activity list = BeatsNav.tap(BeatsNav.outletModules(), "Shelf Survey");
        Activity form = BeatsNav.tap(list, "Add activity");
        BeatsNav.type(form, "Describe the shelf", "Two facings lost to a competitor");
        form.findViewById(R.id.tv_next).performClick();
        AppHost.waitFor(form, 1000);
        sent("api/submit_custom_activity", "Two facings lost to a competitor");
    }

    @Test
    public void distributionOfABrand() throws Exception {
        Activity brands = BeatsNav.tap(BeatsNav.outletModules(), "Distribution");
        Activity questions = BeatsNav.tap(brands, "Surf Excel");
        assertTrue(AppHost.describe(questions), AppHost.describe(questions).contains("Surf Excel Matic 1kg"));
        AppHost.giveLocation(questions, 12.9352, 77.6245);
        questions.findViewById(R.id.tv_next).performClick();
        BeatsNav.settle();
        questions.findViewById(R.id.tv_next).performClick();
        BeatsNav.settle();
        sent("api/submit_reference_distribution", "301");
    }
}
