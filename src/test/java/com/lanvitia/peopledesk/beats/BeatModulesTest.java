package com.lanvitia.peopledesk.beats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;

import org.json.JSONObject;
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

    /** Taps a survey form's Submit, which it offers once (the paging bar's, or the offline form's own). */
    private static void submitOnce(Activity form) {
        String shown = AppHost.describe(form);
        assertEquals(shown, 1, shown.split("(\\[|, )Submit(?=,|\\])", -1).length - 1);
        BeatsNav.tap(form, "Submit");
    }

    /** The number field beside a label (a brand on the shelf share card). */
    private static TextView beside(Activity a, String label) {
        ViewGroup row = (ViewGroup) BeatsNav.find(a, label).getParent();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof EditText) {
                return (TextView) row.getChildAt(i);
            }
        }
        throw new AssertionError("no field beside " + label + ": " + AppHost.describe(a));
    }

    private static void sent(String path, String text) {
        String body = StubServer.lastBody(path);
        assertTrue(path + " " + body, body != null && body.contains(text));
    }

    @Test
    public void submitOutletVisit() {
        Activity form = BeatsNav.tap(BeatsNav.outletModules(), "Submit");
        submitOnce(form);
        assertTrue(AppHost.describe(form).contains("Shelf condition is mandatory"));
        assertNull(StubServer.lastBody("api/submit_outlet_activity"));
        BeatsNav.type(form, "Describe the shelf", "Front shelf fully stocked");
        submitOnce(form);
        sent("api/submit_outlet_activity", "Front shelf fully stocked");
        assertTrue(AppHost.describe(form), AppHost.describe(form).contains("Outlet visit submitted"));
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
        assertFalse(AppHost.describe(list), AppHost.describe(list).contains("No activities found"));
        submit(list);
        sent("api/submit_ccs", "5001");
        assertTrue(AppHost.describe(list).contains("Customer satisfaction submitted"));
    }

    @Test
    public void customerSatisfactionAddedForABrand() {
        Activity list = BeatsNav.tap(BeatsNav.outletModules(), "Customer Satisfaction");
        Activity form = BeatsNav.tap(list, "+ New activity");
        BeatsNav.type(form, "Shoppers contacted", "30");
        BeatsNav.type(form, "Shoppers converted", "12");
        BeatsNav.find(form, "[Select brand]").performClick();
        BeatsNav.tapDialog(form, "Surf Excel");
        assertTrue(StubServer.lastBody("api/get_brand_products").contains("41"));
        ViewGroup products = form.findViewById(R.id.ll_brand_products);
        ((TextView) products.getChildAt(1).findViewById(R.id.et_sales)).setText("");
        submit(form);
        assertTrue(AppHost.describe(form), AppHost.describe(form).contains("Surf Excel Quick Wash 500g sale is mandatory"));
        ((TextView) products.getChildAt(1).findViewById(R.id.et_sales)).setText("6");
        submit(form);
        sent("api/save_ccs", "\"contacts\":30");
        sent("api/save_ccs", "\"sales\":30");
        sent("api/save_ccs", "\"product_id\":305");
        assertTrue(AppHost.describe(form).contains("Customer feedback saved"));
    }

    @Test
    public void stockSaleEditedAndSaved() {
        Activity sales = BeatsNav.tap(BeatsNav.outletModules(), "Stock Sales");
        // last month's sale: the arrow beside the month shows and asks for the month before
        ImageView prev = sales.findViewById(R.id.iv_prev_button);
        assertTrue(prev.getDrawable() != null && prev.getWidth() > 0);
        prev.performClick();
        String month = "\"month_number\":\"" + java.time.LocalDate.now().minusMonths(1).getMonthValue() + "\"";
        assertTrue(AppHost.until(() -> StubServer.lastBody("api/list_stocksales_monthwise").contains(month)));
        BeatsNav.settle();
        Activity sale = BeatsNav.tap(sales, "Edit");
        assertTrue(AppHost.describe(sale), BeatsNav.find(sale, "Surf Excel Quick Wash 500g") != null);
        BeatsNav.tap(sale, "Save");
        sent("api/save_submit_stock_sales", "\"brand_id\":41");
        sent("api/save_submit_stock_sales", "\"submit_flag\":0");
        assertTrue(AppHost.describe(sale).contains("Stock sale saved"));
    }

    /** A brand whose products fail to load leaves none of the previous brand's rows to be saved under it. */
    @Test
    public void stockSaleBrandChangedDropsOldProducts() {
        Activity sales = BeatsNav.tap(BeatsNav.outletModules(), "Stock Sales");
        sales.findViewById(R.id.iv_prev_button).performClick();
        String month = "\"month_number\":\"" + java.time.LocalDate.now().minusMonths(1).getMonthValue() + "\"";
        assertTrue(AppHost.until(() -> StubServer.lastBody("api/list_stocksales_monthwise").contains(month)));
        BeatsNav.settle();
        Activity sale = BeatsNav.tap(sales, "Edit");
        StubServer.answer("api/get_brand_products", 200, "{\"status\":false,\"message\":\"\"}");
        sale.findViewById(R.id.tv_survey_spinner).performClick();
        BeatsNav.tapDialog(sale, "Dove");
        AppHost.waitFor(sale, 1000);
        sale.findViewById(R.id.tv_save).performClick();
        AppHost.waitFor(sale, 1000);
        String body = StubServer.lastBody("api/save_submit_stock_sales");
        assertTrue(body, body == null || !body.contains("\"product_id\":301"));
    }

    /** A cacheable activity of one question a page: Next to its second page, whose bar shows Prev and Submit side by side. */
    @Test
    public void customActivity() throws Exception {
        Activity modules = BeatsNav.outletModules();
        StubServer.answer("api/take_custom_activity", 200, new JSONObject(BeatsNav.data("api/take_custom_activity"))
                .put("activity_cache_flag", 1).put("page_per_count", 1).toString());
        Activity form = BeatsNav.tap(BeatsNav.tap(modules, "Shelf Survey"), "Add activity");
        assertTrue(AppHost.describe(form), AppHost.describe(form).contains("Page 1/2"));
        BeatsNav.type(form, "Describe the shelf", "Two facings lost to a competitor");
        BeatsNav.tap(form, "Next");
        BeatsNav.type(form, "Number of facings", "3");
        assertTrue(BeatsNav.find(form, "Prev").getWidth() > 0);
        assertTrue(BeatsNav.find(form, "Submit").getWidth() > 0);
        submitOnce(form);
        sent("api/submit_custom_activity", "Two facings lost to a competitor");
        sent("api/submit_custom_activity", "{\"question_id\":3202,\"type\":\"number\",\"answer\":\"3\"}");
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

    @Test
    public void planogramOfAShelf() throws Exception {
        Activity modules = BeatsNav.outletModules();
        JSONObject list = new JSONObject(BeatsNav.data("api/activity_process_list")).put("planogram_flag", 1);
        StubServer.answer("api/activity_process_list", 200, list.toString());
        JSONObject take = new JSONObject(BeatsNav.data("api/take_custom_activity")).put("planogram_flag", 1)
                .put("planogram_type", new org.json.JSONArray("[{\"title\":\"Detergent bay, 4 shelves\",\"type\":\"pdf\",\"url\":\"https://demo.lanvitia.com/p/41.pdf\"}]"));
        StubServer.answer("api/take_custom_activity", 200, take.toString());
        Activity form = BeatsNav.tap(BeatsNav.tap(modules, "Shelf Survey"), "+ Perform Activity");
        assertTrue(AppHost.describe(form), AppHost.describe(form).contains("Detergent bay, 4 shelves"));
        BeatsNav.type(form, "Describe the shelf", "Planogram followed on all shelves");
        form.findViewById(R.id.tv_confirm).performClick();
        AppHost.waitFor(form, 1000);
        sent("api/submit_custom_activity", "Planogram followed on all shelves");
        sent("api/submit_custom_activity", "planogram_details");
    }

    @Test
    public void promoterStockByBrand() throws Exception {
        Activity list = BeatsNav.tap(BeatsNav.outletModules(), "Promoter Stock");
        assertFalse(AppHost.describe(list), AppHost.describe(list).contains("No activities found"));
        StubServer.answer("api/get_first_level_hierarchy_values", 200,
                "{\"status\":true,\"label\":\"Brand\",\"response\":[{\"id\":41,\"name\":\"Surf Excel\"},{\"id\":42,\"name\":\"Dove\"}]}");
        StubServer.answer("api/get_next_level_hierarchy_values", 200, "{\"status\":true,\"label\":\"Range\",\"response\":[]}");
        Activity form = BeatsNav.tap(list, "+ Perform Activity");
        BeatsNav.tapDialog(form, "Surf Excel");
        BeatsNav.settle();
        assertTrue(StubServer.lastBody("api/beat_product_list").contains("\"level1\":41"));
        BeatsNav.find(form, "Surf Excel Matic 1kg");
        ((TextView) ((ViewGroup) form.findViewById(R.id.rv_add_sale)).getChildAt(0).findViewById(R.id.et_os)).setText("18");
        form.findViewById(R.id.tv_submit).performClick();
        AppHost.waitFor(form, 1000);
        sent("api/submit_promoter_stock", "\"opening_stock\":18");
    }

    /** A variant picked under one brand is not sent along with another brand that has no ranges. */
    @Test
    public void promoterStockOtherBrandDropsOldVariant() throws Exception {
        Activity list = BeatsNav.tap(BeatsNav.outletModules(), "Promoter Stock");
        StubServer.answer("api/get_first_level_hierarchy_values", 200,
                "{\"status\":true,\"label\":\"Brand\",\"response\":[{\"id\":41,\"name\":\"Surf Excel\"},{\"id\":42,\"name\":\"Dove\"}]}");
        StubServer.answer("api/get_next_level_hierarchy_values", 200, "{\"status\":true,\"label\":\"Range\",\"response\":[{\"id\":51,\"name\":\"Matic\"}]}");
        Activity form = BeatsNav.tap(list, "+ Perform Activity");
        BeatsNav.tapDialog(form, "Surf Excel");
        StubServer.answer("api/get_next_level_hierarchy_values", 200, "{\"status\":true,\"label\":\"Variant\",\"response\":[{\"id\":61,\"name\":\"Front Load\"}]}");
        BeatsNav.tapDialog(form, "Matic");
        BeatsNav.tapDialog(form, "Front Load");
        assertTrue(StubServer.lastBody("api/beat_product_list").contains("\"level3\":61"));
        StubServer.answer("api/get_next_level_hierarchy_values", 200, "{\"status\":true,\"label\":\"Range\",\"response\":[]}");
        form.findViewById(R.id.tv_survey_spinner).performClick();
        BeatsNav.tapDialog(form, "Dove");
        String body = StubServer.lastBody("api/beat_product_list");
        assertTrue(body, body.contains("\"level1\":42") && !body.contains("level3"));
    }

    @Test
    public void shelfShareOfABrand() throws Exception {
        Activity list = BeatsNav.tap(BeatsNav.outletModules(), "Shelf Share");
        StubServer.answer("api/self_share_take_question", 200, "{\"status\":true,\"brand_set_id\":7,\"heading_name\":\"Shelf share\","
                + "\"brand_name\":\"Surf Excel\",\"competitor_brand_name\":\"Ariel\",\"target\":40,\"description\":\"Count the facings\","
                + "\"prompt_question\":\"Submit the shelf share?\",\"labels\":{\"target_faceup\":\"Target %\",\"actual_faceup\":\"Actual %\","
                + "\"capture_photos\":\"Shelf photo\",\"pre_arrange_photos\":\"Before\",\"post_arrange_photos\":\"After\"}}");
        Activity share = BeatsNav.tap(list, "Surf Excel");
        assertTrue(AppHost.describe(share), AppHost.describe(share).contains("Ariel"));
        beside(share, "Ariel").setText("6");
        beside(share, "Surf Excel").setText("9");
        BeatsNav.tap(share, "Calculate");
        BeatsNav.tap(share, "Submit");
        assertTrue(AppHost.describe(share), AppHost.describe(share).contains("Shelf photo is mandatory"));
        assertNull(StubServer.lastBody("api/submit_self_share"));
    }
}
