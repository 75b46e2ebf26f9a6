/*
 * Gson-mapped model for the product list of a stock sale: a status flag and a list of Product
 * rows, each with opening, received, closing and transferred stock counts plus a sales total. The
 * list getter creates and stores an empty list when none is set, and every Product getter passes
 * its field through PojoUtils before returning it.
 */
package com.lanvitia.peopledesk.beats.salesmodule.stocksales.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

public class AddSaleProductListResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("products")
    @Expose
    private List<Product> products = null;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<Product> getProducts() {
        if(products==null) {
            products = new ArrayList<>();
        }
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    /**
     * Non-static inner class, so creating a Product with new needs an enclosing
     * AddSaleProductListResponse instance. AddSaleResponse.Responses also holds lists of this
     * type.
     */
    public class Product {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("product_name")
        @Expose
        private String productName;
        @SerializedName("case_values")
        @Expose
        private String caseValues;
        @SerializedName("opening_sales")
        @Expose
        private Integer os = 0;
        @SerializedName("stock_received")
        @Expose
        private Integer sr = 0;
        @SerializedName("closing_stock")
        @Expose
        private Integer cs = 0;
        @SerializedName("inter_store_transfer")
        @Expose
        private Integer ist = 0;
        @SerializedName("sales")
        @Expose
        private int totalValue = 0;


        public Integer getTotalValue() {
            return PojoUtils.checkResultAsInt(totalValue);
        }

        public void setTotalValue(int totalValue) {
            this.totalValue = totalValue;
        }

        public Integer getOs() {
            return PojoUtils.checkResultAsInt(os);
        }

        public void setOs(Integer os) {
            this.os = os;
        }

        public Integer getSr() {
            return PojoUtils.checkResultAsInt(sr);
        }

        public void setSr(Integer sr) {
            this.sr = sr;
        }

        public Integer getCs() {
            return PojoUtils.checkResultAsInt(cs);
        }

        public void setCs(Integer cs) {
            this.cs = cs;
        }

        public Integer getIst() {
            return PojoUtils.checkResultAsInt(ist);
        }

        public void setIst(Integer ist) {
            this.ist = ist;
        }

        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);

        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getProductName() {
            return PojoUtils.checkResult(productName);

        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getCaseValues() {
            return PojoUtils.checkResult(caseValues);
        }

        public void setCaseValues(String caseValues) {
            this.caseValues = caseValues;
        }

    }
}
