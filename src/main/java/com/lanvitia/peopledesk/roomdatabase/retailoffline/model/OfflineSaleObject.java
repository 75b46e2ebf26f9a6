/*
 * Holds one sale recorded offline for a beat and an outlet on an activity date, mapped to
 * snake_case JSON keys through Gson annotations, with a list of sold products and a totals
 * summary. Scalar getters pass their value through PojoUtils helpers instead of returning the
 * field as is. The product list is created on first read, so callers can append to it directly.
 * SalesDetails and SalesProduct are inner (non-static) classes, so code that builds them needs an
 * enclosing instance, as in sale.new SalesProduct().
 */
package com.lanvitia.peopledesk.roomdatabase.retailoffline.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

public class OfflineSaleObject {

    @SerializedName("activity_date")
    @Expose
    private String activityDate;
    @SerializedName("beat_id")
    @Expose
    private String beatId;
    @SerializedName("outlet_id")
    @Expose
    private String outletId;
    @SerializedName("activity_id")
    @Expose
    private Integer activityId;
    @SerializedName("default_flag")
    @Expose
    private Integer defaultFlag;
    @SerializedName("sales_products")
    @Expose
    private List<SalesProduct> salesProducts = null;

    @SerializedName("sales_details")
    @Expose
    private SalesDetails salesDetails;

    public String getActivityDate() {
        return PojoUtils.checkResult(activityDate);
    }

    public void setActivityDate(String activityDate) {
        this.activityDate = activityDate;
    }

    public String getBeatId() {
        return PojoUtils.checkResult(beatId);
    }

    public void setBeatId(String beatId) {
        this.beatId = beatId;
    }

    public String getOutletId() {
        return PojoUtils.checkResult(outletId);
    }

    public void setOutletId(String outletId) {
        this.outletId = outletId;
    }

    public Integer getActivityId() {
        return PojoUtils.checkResultAsInt(activityId);
    }

    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }

    public Integer getDefaultFlag() {
        return PojoUtils.checkResultAsInt(defaultFlag);
    }

    public void setDefaultFlag(Integer defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    /**
     * Stores the new empty list in the field before returning it, so items added through the
     * returned list stay in this object; a list given to setSalesProducts comes back as that same
     * reference.
     */
    public List<SalesProduct> getSalesProducts() {
        if (salesProducts == null) {
            salesProducts = new ArrayList<>();
        }
        return salesProducts;
    }

    public void setSalesProducts(List<SalesProduct> salesProducts) {
        this.salesProducts = salesProducts;
    }

    /**
     * Returns the field as is, unlike the getters above, so it is null until setSalesDetails is
     * called or the JSON supplies sales_details.
     */
    public SalesDetails getSalesDetails() {
        return salesDetails;
    }

    public void setSalesDetails(SalesDetails salesDetails) {
        this.salesDetails = salesDetails;
    }

    public class SalesDetails {
        @SerializedName("total")
        @Expose
        private double total;
        @SerializedName("total_products")
        @Expose
        private Integer totalProducts;

        public Integer getTotalProducts() {
            return PojoUtils.checkResultAsInt(totalProducts);
        }

        public void setTotalProducts(Integer totalProducts) {
            this.totalProducts = totalProducts;
        }

        public double getTotal() {
            return PojoUtils.checkResultAsDouble(total);
        }

        public void setTotal(double total) {
            this.total = total;
        }
    }

    /**
     * One product line of the sale; sub_total is stored as given and is not derived here from
     * selling price and quantity, so callers keep them consistent themselves, for example 2 units
     * at 45.5 needs a subTotal of 91.0.
     */
    public class SalesProduct {
        @SerializedName("product_id")
        @Expose
        private Integer productId;
        @SerializedName("product_name")
        @Expose
        private String productName;
        /**
         * Kept as a String while selling_price and sub_total are Double, so any arithmetic on it
         * needs the caller to parse it first.
         */
        @SerializedName("calculative_price")
        @Expose
        private String calculativePrice;
        @SerializedName("selling_price")
        @Expose
        private Double sellingPrice;
        @SerializedName("quantity")
        @Expose
        private Integer quantity;
        @SerializedName("sub_total")
        @Expose
        private Double subTotal;

        public String getCalculativePrice() {
            return PojoUtils.checkResult(calculativePrice);
        }

        public void setCalculativePrice(String calculativePrice) {
            this.calculativePrice = calculativePrice;
        }

        public Integer getProductId() {
            return PojoUtils.checkResultAsInt(productId);
        }

        public void setProductId(Integer productId) {
            this.productId = productId;
        }

        public Double getSellingPrice() {
            return PojoUtils.checkResultAsDouble(sellingPrice);
        }

        public void setSellingPrice(Double sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public Integer getQuantity() {
            return PojoUtils.checkResultAsInt(quantity);
        }

        public void setQuantity(Integer quantity) {
            this.quantity = quantity;
        }

        public Double getSubTotal() {
            return PojoUtils.checkResultAsDouble(subTotal);
        }

        public void setSubTotal(Double subTotal) {
            this.subTotal = subTotal;
        }

        public String getProductName() {
            return PojoUtils.checkResult(productName);
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }
    }

}
