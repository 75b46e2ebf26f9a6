package com.lanvitia.peopledesk.beats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvitia.peopledesk.AppHost;
import com.lanvitia.peopledesk.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.StubServer;

/** Products picked from the product list into stock and merchandising entries. */
@RunWith(RobolectricTestRunner.class)
public class BeatStockTest {

    private static Activity product(String module) {
        Activity list = BeatsNav.tap(BeatsNav.outletModules(), module);
        assertFalse(AppHost.describe(list), AppHost.describe(list).contains("No activities found"));
        Activity products = BeatsNav.tap(list, "+ Perform Activity");
        assertTrue(AppHost.describe(products).contains("HUL-DOV-100"));
        BeatsNav.tap(products, "Surf Excel Matic 1kg");
        Activity edit = BeatsNav.tap(products, "Submit");
        // the picked product's row reads whole (rows inflated without a parent were cut to "Surf")
        assertEquals(1, BeatsNav.find(edit, "Surf Excel Matic 1kg").getLineCount());
        return edit;
    }

    private static void confirm(Activity a, String path) {
        a.findViewById(R.id.tv_confirm).performClick();
        AppHost.waitFor(a, 1500);
        String body = StubServer.lastBody(path);
        assertTrue(path + " " + body, body != null && body.contains("301"));
    }

    @Test
    public void ownStock() {
        Activity edit = product("Own Stock");
        assertTrue(AppHost.describe(edit), AppHost.describe(edit).contains("Stock Quantity*"));
        ((TextView) edit.findViewById(R.id.et_stock_quantity)).setText("24");
        edit.findViewById(R.id.tv_confirm).performClick();
        assertTrue(AppHost.describe(edit).contains("Please enter a quantity"));
        ((TextView) edit.findViewById(R.id.et_order_quantity)).setText("6");
        Activity distributors = BeatsNav.tap(edit, "+ Add distributor");
        BeatsNav.tap(distributors, "Shree Ganesh Distributors");
        for (int id : new int[] {R.id.iv_plus, R.id.iv_plus, R.id.iv_plus, R.id.iv_minus}) {
            ((View) BeatsNav.find(distributors, "Shree Ganesh Distributors").getParent().getParent()).findViewById(id).performClick();
            BeatsNav.settle();
        }
        BeatsNav.tap(distributors, "Submit");
        assertTrue(AppHost.describe(distributors), distributors.isFinishing());
        shadowOf(edit).receiveResult(distributors.getIntent(), shadowOf(distributors).getResultCode(), shadowOf(distributors).getResultIntent());
        assertTrue(AppHost.describe(edit), AppHost.describe(edit).contains("Shree Ganesh Distributors"));
        confirm(edit, "api/submit_stock");
        assertTrue(StubServer.lastBody("api/submit_stock").contains("\"new_quantity\":6"));
        String sent = StubServer.lastBody("api/submit_stock");
        assertTrue(sent, sent.contains("\"distributor_id\":1,\"quantity\":2") && !sent.contains("\"distributor_id\":2"));
    }

    @Test
    public void ownSaleEdited() throws Exception {
        Activity modules = BeatsNav.outletModules();
        StubServer.answer("api/activity_process_list", 200, AppHost.data("api/activity_process_list").replace("\"previous_month_flag\": 0", "\"previous_month_flag\": 1"));
        Activity sales = BeatsNav.tap(modules, "Own Sales");
        // the sale is yesterday's: the previous-day arrow beside the date shows and asks for that day
        ImageView prev = sales.findViewById(R.id.iv_prev_button);
        assertTrue(prev.getDrawable() != null && prev.getWidth() > 0);
        prev.performClick();
        String yesterday = java.time.LocalDate.now().minusDays(1).toString();
        assertTrue(AppHost.until(() -> StubServer.lastBody("api/activity_process_list").contains("\"activity_date\":\"" + yesterday)));
        BeatsNav.settle();
        Activity sale = BeatsNav.tap(sales, "Edit");
        assertTrue(AppHost.describe(sale), AppHost.describe(sale).contains("Surf Excel Matic 1kg"));
        BeatsNav.tap(sale, "Surf Excel Matic 1kg");
        BeatsNav.tap(sale, "Specification");
        assertEquals("1 kg", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_text_right)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
        sale.findViewById(R.id.tv_confirm).performClick();
        AppHost.waitFor(sale, 1500);
        String body = StubServer.lastBody("api/submit_sale");
        assertTrue(body, body != null && body.contains("\"activity_process_id\":9001") && body.contains("\"quantity\":12"));
    }

    /** Editing a saved entry's order quantity leaves its stock quantity as it was, also after the rows are rebuilt. */
    @Test
    public void ownStockEditedOrderKeepsStock() throws Exception {
        Activity modules = BeatsNav.outletModules();
        JSONObject saved = new JSONObject(AppHost.data("api/edit_stock_process")).put("customer_information", 0);
        JSONArray products = saved.getJSONArray("sales_products");
        for (int p = 0; p < products.length(); p++) {
            JSONObject product = products.getJSONObject(p);
            product.getJSONArray("defined_fields").getJSONObject(0).put("answers", "10");
            product.getJSONArray("defined_fields").getJSONObject(1).put("answers", "5");
            for (int f = 0; f < product.getJSONArray("flexi_fields").length(); f++) {
                product.getJSONArray("flexi_fields").getJSONObject(f).put("answers", "Eye level");
            }
        }
        StubServer.answer("api/edit_stock_process", 200, saved.toString());
        Activity edit = BeatsNav.tap(BeatsNav.tap(modules, "Own Stock"), "Surf Excel Matic 1kg");
        ViewGroup rows = edit.findViewById(R.id.ll_products);
        ((TextView) rows.getChildAt(0).findViewById(R.id.et_order_quantity)).setText("6");
        // removing a distributor rebuilds the rows from the saved answers
        rows.getChildAt(0).findViewById(R.id.ll_remove).performClick();
        confirm(edit, "api/submit_stock");
        String sent = StubServer.lastBody("api/submit_stock");
        assertTrue(sent, sent.contains("\"stock_quantity\":10,\"new_quantity\":6"));
    }

    @Test
    public void competitorStock() {
        Activity edit = product("Competitor Stock");
        ((TextView) edit.findViewById(R.id.et_stock_quantity)).setText("0");
        edit.findViewById(R.id.tv_confirm).performClick();
        assertTrue(AppHost.describe(edit).contains("Please enter a quantity"));
        ((TextView) edit.findViewById(R.id.et_stock_quantity)).setText("9");
        confirm(edit, "api/submit_stock");
        assertTrue(StubServer.lastBody("api/submit_stock").contains("\"stock_quantity\":9"));
    }

    @Test
    public void deployPosm() {
        Activity edit = product("Deploy POSM");
        BeatsNav.type(edit, "Quantity", "8");
        assertTrue(AppHost.describe(edit).contains("less than or equal to '5'"));
        BeatsNav.type(edit, "Quantity", "3");
        confirm(edit, "api/submit_vm");
    }

    @Test
    public void newSaleFilteredPickedAndSubmitted() {
        Activity products = BeatsNav.tap(BeatsNav.tap(BeatsNav.outletModules(), "Own Sales"), "+ New sale");
        Activity filter = AppHost.waitFor(products, 2000);
        BeatsNav.settle();
        BeatsNav.tap(filter, "Detergents");
        BeatsNav.tap(filter, "Submit");
        assertTrue(filter.isFinishing());
        shadowOf(products).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        BeatsNav.settle();
        String body = StubServer.lastBody("api/beat_product_list");
        assertTrue(body, body.contains("11"));
        assertTrue(AppHost.describe(products), AppHost.describe(products).contains("Detergents"));
        BeatsNav.tap(products, "Surf Excel Matic 1kg");
        Activity sale = BeatsNav.tap(products, "Submit");
        assertTrue(AppHost.describe(sale), AppHost.describe(sale).contains("Surf Excel Matic 1kg"));
        sale.findViewById(R.id.tv_confirm).performClick();
        AppHost.waitFor(sale, 1500);
        body = StubServer.lastBody("api/submit_sale");
        assertTrue(body, body != null && body.contains("\"product_id\":301"));
        assertTrue(AppHost.describe(sale).contains("Sale saved"));
    }
}
