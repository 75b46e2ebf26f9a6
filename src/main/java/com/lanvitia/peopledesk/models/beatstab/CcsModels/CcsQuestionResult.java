/*
 * Gson binding for a response with a status, an edit flag, a list of SurveyClaimFields and a list
 * of product rows with id, name, cases, case values and sales. The products list is read from
 * either the "products" or the "ccs_products" key, so one class serves responses shaped either
 * way. List getters lazily create and keep an empty list in place of null, and the scalar getters
 * pass values through PojoUtils.
 */
package com.lanvitia.peopledesk.models.beatstab.CcsModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;

import java.util.ArrayList;
import java.util.List;

public class CcsQuestionResult {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("fields")
    @Expose
    private List<SurveyClaimFields> fields = null;
    /**
     * On deserialization Gson accepts either key, and if both appear the one read last wins;
     * serialization always writes "products".
     */
    @SerializedName(value = "products", alternate = "ccs_products")
    @Expose
    private List<Product> products = null;
    @SerializedName("edit_flag")
    @Expose
    private Integer editFlag;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<SurveyClaimFields> getFields() {
        if (fields == null) {
            fields = new ArrayList<>();
        }
        return fields;
    }

    /**
     * May store null; the next getFields call then replaces it with an empty list and keeps that
     * list.
     */
    public void setFields(List<SurveyClaimFields> fields) {
        this.fields = fields;
    }

    public List<Product> getProducts() {
        if (products == null) {
            products = new ArrayList<>();
        }
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public class Product {
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("product_name")
        @Expose
        private String productName;
        /**
         * cases and caseValues are held as strings, so any numeric meaning in them has to be
         * parsed by the caller.
         */
        @SerializedName("cases")
        @Expose
        private String cases;
        @SerializedName("case_values")
        @Expose
        private String caseValues;
        /**
         * Held as Integer, so a fractional JSON number such as 1.5 makes Gson fail the parse
         * instead of rounding.
         */
        @SerializedName("sales")
        @Expose
        private Integer sales;

        public Integer getSales() {
            return PojoUtils.checkResultAsInt(sales);
        }

        public void setSales(Integer sales) {
            this.sales = sales;
        }

        public String getCases() {
            return PojoUtils.checkResult(cases);
        }

        public void setCases(String cases) {
            this.cases = cases;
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


    public Integer getEditFlag() {
        return PojoUtils.checkResultAsInt(editFlag);
    }

    public void setEditFlag(Integer editFlag) {
        this.editFlag = editFlag;
    }

}
