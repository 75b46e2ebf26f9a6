/*
 * Holds a product list response for a beat edit: a status flag, a product list read from
 * sales_products or stock_products, a single product under product_details, and customer
 * information settings. Each SalesProduct mixes values read from JSON (ids, names, SKU,
 * specification, price, distributor and field lists) with entry state that carries no annotation
 * (selling price, quantity, stock and order quantities, subtotal and a changed flag). That entry
 * state changes only through its setters. Every list getter here swaps a null list for a stored
 * empty ArrayList, so callers can iterate over it or append to it without null checks.
 */
package com.lanvitia.peopledesk.models.beatstab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BeatEditProductListResponse implements Serializable {
    @SerializedName("status")
    @Expose
    private Boolean status;


    /**
     * Read from sales_products or stock_products and written back as sales_products; when both
     * keys are present, the one read last is kept.
     */
    @SerializedName(value ="sales_products", alternate = "stock_products")
    @Expose
    private List<SalesProduct> salesProducts;

    @SerializedName("customer_information")
    @Expose
    private Integer customerInformation;

    /**
     * Uses the nested type from BeatProductListResponse, so this setup object has the same shape
     * as that response's own.
     */
    @SerializedName(value = "customer_information_setup")
    @Expose
    private BeatProductListResponse.CustomerInformationSetup customerInformationSetup;

    /**
     * Returned as stored, so it is null when status was absent; unboxing it directly would throw
     * NullPointerException.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }



    /**
     * When neither product key was in the payload, the first call stores an empty list, so a loop
     * over it runs zero times, and an add() on it persists for later calls.
     */
    public List<SalesProduct> getSalesProducts() {
        if(salesProducts==null)
        {
            salesProducts=new ArrayList<>();
        }
        return salesProducts;
    }

    public void setSalesProducts(List<SalesProduct> salesProducts) {
        this.salesProducts = salesProducts;
    }


    public Integer getCustomerInformation() {
        return PojoUtils.checkResultAsInt(customerInformation);
    }

    public void setCustomerInformation(Integer customerInformation) {
        this.customerInformation = customerInformation;
    }

    public BeatProductListResponse.CustomerInformationSetup getCustomerInformationSetup() {
        return customerInformationSetup;
    }

    public void setCustomerInformationSetup(BeatProductListResponse.CustomerInformationSetup customerInformationSetup) {
        this.customerInformationSetup = customerInformationSetup;
    }

    /**
     * Inner class, so each instance keeps a reference to its enclosing BeatEditProductListResponse
     * and must be created as outer.new SalesProduct() outside it.
     */
    public class SalesProduct implements Serializable {

        @SerializedName("available")
        @Expose
        private Integer available;
        @SerializedName("product_id")
        @Expose
        private Integer productId;
        @SerializedName("product_name")
        @Expose
        private String productName;
        @SerializedName("sku_code")
        @Expose
        private String skuCode;
        @SerializedName("focussed_product")
        @Expose
        private String focussedProduct;
        @SerializedName("structure_flow")
        @Expose
        private String structureFlow;
        @SerializedName("specifications")
        @Expose
        private List<ProductDetails.Specification> specifications;
        @SerializedName("price")
        @Expose
        private List<ProductDetails.Price> price;
        @SerializedName("flexi_fields")
        @Expose
        private List<SurveyClaimFields> flexiFields;

        /**
         * Holds the same element type as flexiFields but is a separate list with its own lazy
         * getter, so filling one leaves the other unchanged.
         */
        @SerializedName("defined_fields")
        @Expose
        private List<SurveyClaimFields> definedFields;
        /**
         * Price held as text, not a number; getCalculativePrice returns it through
         * PojoUtils.checkResult without parsing it.
         */
        @SerializedName("calculative_price")
        @Expose
        private String calculativePrice;



        @SerializedName("distributor_details")
        @Expose
        private List<BeatDistributorListResponse.Lists> distributorDetails;
        private double sellingPrice = 0;
        /**
         * Starts at 1 rather than 0, as do stockQuantity and orderQuantity, so a new entry holds
         * one unit until a setter changes it.
         */
        private double quantity = 1;
        private double stockQuantity = 1;
        private double orderQuantity = 1;
        /**
         * Only stored: nothing in this class computes it from sellingPrice and quantity. It keeps
         * its last set value when either of those changes, for example staying 0 after
         * setQuantity(3).
         */
        private double subTotal = 0;
        /**
         * A plain flag with no link to the quantity setters; setQuantity does not touch it, so it
         * becomes true only through setQuantityChanged(true).
         */
        private boolean isQuantityChanged = false;

        public Integer getAvailable() {
            return PojoUtils.checkResultAsInt(available);
        }

        public void setAvailable(Integer available) {
            this.available = available;
        }

        public Integer getProductId() {
            return PojoUtils.checkResultAsInt(productId);
        }


        public void setProductId(Integer productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return PojoUtils.checkResult(productName);
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getSkuCode() {
            return PojoUtils.checkResult(skuCode);
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }

        public String getFocussedProduct() {
            return PojoUtils.checkResult(focussedProduct);
        }

        public void setFocussedProduct(String focussedProduct) {
            this.focussedProduct = focussedProduct;
        }

        public String getStructureFlow() {
            return PojoUtils.checkResult(structureFlow);
        }

        public void setStructureFlow(String structureFlow) {
            this.structureFlow = structureFlow;
        }

        public List<ProductDetails.Specification> getSpecifications() {
            if(specifications==null)
            {
                specifications=new ArrayList<>();
            }
            return specifications;
        }

        public void setSpecifications(List<ProductDetails.Specification> specifications) {
            this.specifications = specifications;
        }

        public List<ProductDetails.Price> getPrice() {
            if(price==null)
            {
                price=new ArrayList<>();
            }
            return price;
        }

        public void setPrice(List<ProductDetails.Price> price) {
            this.price = price;
        }

        public List<SurveyClaimFields> getFlexiFields() {
            if(flexiFields==null)
            {
                flexiFields=new ArrayList<>();
            }
            return flexiFields;
        }

        public void setFlexiFields(List<SurveyClaimFields> flexiFields) {
            this.flexiFields = flexiFields;
        }

        public List<SurveyClaimFields> getDefinedFields() {
            if(definedFields==null)
            {
                definedFields=new ArrayList<>();
            }
            return definedFields;
        }

        public void setDefinedFields(List<SurveyClaimFields> definedFields) {
            this.definedFields = definedFields;
        }


        public String getCalculativePrice() {
            return PojoUtils.checkResult(calculativePrice);
        }

        public void setCalculativePrice(String calculativePrice) {
            this.calculativePrice = calculativePrice;
        }


        /**
         * sellingPrice is a primitive and so never null, yet the getter still routes it through
         * PojoUtils.checkResultAsDouble, as the other double getters do.
         */
        public double getSellingPrice() {
            return PojoUtils.checkResultAsDouble(sellingPrice);

        }

        public void setSellingPrice(double sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public double getQuantity() {
            return PojoUtils.checkResultAsDouble(quantity);

        }

        public void setQuantity(double quantity) {
            this.quantity = quantity;
        }

        public double getSubTotal() {
            return PojoUtils.checkResultAsDouble(subTotal);

        }

        public void setSubTotal(double subTotal) {
            this.subTotal = subTotal;
        }

        public boolean isQuantityChanged() {
            return isQuantityChanged;
        }

        public void setQuantityChanged(boolean quantityChanged) {
            isQuantityChanged = quantityChanged;
        }



        /**
         * Elements are BeatDistributorListResponse.Lists entries, and a null list becomes a stored
         * empty one just as the other product lists do.
         */
        public List<BeatDistributorListResponse.Lists> getDistributorDetails() {
            if(distributorDetails==null)
            {
                distributorDetails=new ArrayList<>();
            }
            return distributorDetails;
        }

        public void setDistributorDetails(List<BeatDistributorListResponse.Lists> distributorDetails) {
            this.distributorDetails = distributorDetails;
        }

        public double getStockQuantity() {
            return PojoUtils.checkResultAsDouble(stockQuantity);
        }

        public void setStockQuantity(double stockQuantity) {
            this.stockQuantity = stockQuantity;
        }

        public double getOrderQuantity() {
            return PojoUtils.checkResultAsDouble(orderQuantity);
        }

        public void setOrderQuantity(double orderQuantity) {
            this.orderQuantity = orderQuantity;
        }
    }
    /**
     * A single product object, separate from the salesProducts list and with no lazy default, so
     * getProductDetails returns null when product_details is absent.
     */
    @SerializedName("product_details")
    @Expose
    private SalesProduct productDetails;

    public SalesProduct getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(SalesProduct productDetails) {
        this.productDetails = productDetails;
    }
}
