/*
 * Gson-mapped reply of the add-sale screen: alert texts, a status flag, and a Responses block with
 * date bounds, the chosen brand, a brand list and product rows. Product rows reuse
 * AddSaleProductListResponse.Product, so both responses share one row shape. String and id getters
 * pass values through PojoUtils, while getStatus and getResponses return the raw field. The two
 * list getters create and store empty lists when none is set.
 */
package com.lanvitia.peopledesk.beats.salesmodule.stocksales.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.util.ArrayList;
import java.util.List;

public class AddSaleResponse {

    @SerializedName("sale_submit_alert")
    @Expose
    private String saleSubmitAlert;
    @SerializedName("validation_alert")
    @Expose
    private String validationAlert;
    /**
     * Boolean wrapper that getStatus returns as is, so it is null when never set and callers
     * should not unbox it blindly.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Nested block holding the screen data. getResponses returns it without a null check.
     */
    @SerializedName("responses")
    @Expose
    private Responses responses;
    @SerializedName("submitted_alert")
    @Expose
    private String submittedAlert;

    public String getSaleSubmitAlert() {
        return PojoUtils.checkResult(saleSubmitAlert);
    }

    public void setSaleSubmitAlert(String saleSubmitAlert) {
        this.saleSubmitAlert = saleSubmitAlert;
    }

    public String getValidationAlert() {
        return PojoUtils.checkResult(validationAlert);
    }

    public void setValidationAlert(String validationAlert) {
        this.validationAlert = validationAlert;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Responses getResponses() {
        return responses;
    }

    public void setResponses(Responses responses) {
        this.responses = responses;
    }

    public String getSubmittedAlert() {
        return PojoUtils.checkResult(submittedAlert);
    }

    public void setSubmittedAlert(String submittedAlert) {
        this.submittedAlert = submittedAlert;
    }

    /**
     * Non-static inner class, so instances created in code need an enclosing AddSaleResponse.
     */
    public class Responses {

        /**
         * Dates are kept as raw strings with no parsing here, so any format check or comparison
         * between min_date, max_date, from_date and to_date happens in the caller.
         */
        @SerializedName("min_date")
        @Expose
       private String minDate;
        @SerializedName("max_date")
        @Expose
       private String maxDate;
        @SerializedName("from_date")
        @Expose
       private String from_date;
        @SerializedName("to_date")
        @Expose
       private String to_date;
        @SerializedName("brand_name")
        @Expose
        private String brand_name;
        @SerializedName("brand_id")
        @Expose
        private Integer brand_id;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("brands")
        @Expose
        private List<ListDialogResponse> brands = null;
        @SerializedName("products")
        @Expose
        private List<AddSaleProductListResponse.Product> getProducts = null;

        public String getMinDate() {
            return PojoUtils.checkResult(minDate);
        }

        public void setMinDate(String minDate) {
            this.minDate = minDate;
        }

        public String getMaxDate() {
            return PojoUtils.checkResult(maxDate);
        }

        public void setMaxDate(String maxDate) {
            this.maxDate = maxDate;
        }

        public String getFrom_date() {
            return PojoUtils.checkResult(from_date);
        }

        public void setFrom_date(String from_date) {
            this.from_date = from_date;
        }

        public String getTo_date() {
            return PojoUtils.checkResult(to_date);
        }

        public void setTo_date(String to_date) {
            this.to_date = to_date;
        }

        public String getBrand_name() {
            return PojoUtils.checkResult(brand_name);
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public Integer getBrand_id() {
            return PojoUtils.checkResultAsInt(brand_id);
        }

        public void setBrand_id(Integer brand_id) {
            this.brand_id = brand_id;
        }

        public String getTitle() {
            return PojoUtils.checkResult(title);
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ListDialogResponse> getBrands() {
            if(brands == null){
                brands = new ArrayList<>();
            }
            return brands;
        }

        public void setBrands(List<ListDialogResponse> brands) {
            this.brands = brands;
        }

        public List<AddSaleProductListResponse.Product> getGetProducts() {
            if(getProducts == null){
                getProducts = new ArrayList<>();
            }
            return getProducts;
        }

        /**
         * Passing null here makes the next getGetProducts call create and keep a fresh empty list.
         */
        public void setGetProducts(List<AddSaleProductListResponse.Product> getProducts) {
            this.getProducts = getProducts;
        }

    }

    /**
     * Maps an id and brand_name pair. getId and getBrandName pass their values through PojoUtils
     * before returning them.
     */
    public class Brand {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("brand_name")
        @Expose
        private String brandName;

        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getBrandName() {
            return PojoUtils.checkResult(brandName);
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

    }


}
