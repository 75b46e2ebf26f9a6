package com.lanvitia.peopledesk.roomdatabase.retailoffline;

import static org.junit.Assert.assertEquals;

import com.lanvitia.peopledesk.models.beatstab.ProductDetails;
import com.lanvitia.peopledesk.roomdatabase.DatabaseClient;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.retaildao.RetailDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

// The product rules RetailUtils' offline lists and merge rest on, on the ProductDetails table.
@RunWith(RobolectricTestRunner.class)
public class ProductTableTest {

    private static ProductDetails product(int productId, int active, String name, String sku, String category) {
        ProductDetails p = new ProductDetails();
        p.setProductId(productId);
        p.setActiveFlag(active);
        p.setProductName(name);
        p.setSkuCode(sku);
        p.setCategory(category);
        p.setSubCategory("Soft");
        p.setCalculativePrice("25.50");
        p.setStructureFlow("S1");
        p.setFocussedProduct("Y");
        return p;
    }

    @Test
    public void onlyActiveProductsAreReadAndUpdateMatchesByProductId() throws Exception {
        // Room refuses the main thread, so the calls run on a worker as RetailUtils' tasks do.
        Executors.newSingleThreadExecutor().submit(() -> {
            RetailDao dao = DatabaseClient.getInstance(RuntimeEnvironment.getApplication()).getAppDatabase().retailDao();
            dao.clearProductTable();
            dao.insertProductList(Arrays.asList(product(10, 1, "Cola", "C1", "Drinks"), product(11, 0, "Old cola", "C2", "Drinks")));

            List<ProductDetails> active = dao.getProductList();
            assertEquals(1, active.size());
            ProductDetails cola = active.get(0);
            assertEquals(Integer.valueOf(10), cola.getProductId());
            assertEquals("Cola", cola.getProductName());
            assertEquals("C1", cola.getSkuCode());
            assertEquals("25.50", cola.getCalculativePrice());
            assertEquals("S1", cola.getStructureFlow());
            assertEquals("Y", cola.getFocussedProduct());
            assertEquals("Soft", cola.getSubCategory());
            assertEquals(2, dao.countOfProductTable());
            assertEquals(1, dao.getProductListFromBarCode("C1").size());
            assertEquals(0, dao.getProductListFromBarCode("C2").size());
            assertEquals(1, dao.getProductListByNameAndSkuCode("%col%").size());
            assertEquals(1, dao.getProductListByCategoryOrSubCategory("%drink%").size());

            // The merge of a later sync: an update by product id, 0 rows when the id is new.
            assertEquals(1, dao.updateProductList("Cola Zero", "C1", "30", 1, 10));
            assertEquals(0, dao.updateProductList("Lime", "L1", "20", 1, 12));
            assertEquals("Cola Zero", dao.getProductListFromBarCode("C1").get(0).getProductName());
            assertEquals(2, dao.countOfProductTable());
            return null;
        }).get();
    }
}
