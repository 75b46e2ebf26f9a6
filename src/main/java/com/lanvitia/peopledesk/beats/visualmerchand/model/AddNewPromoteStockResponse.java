/*
 * Maps a server response, through Gson's @SerializedName keys, into a status flag, three titles, a
 * product list with stock counts and a list of id/title/value hierarchy entries. Both list getters
 * replace a null list with an empty one and keep it, so readers never receive a null list. Text
 * and number getters route their fields through PojoUtils helpers instead of returning them raw.
 */
package com.lanvitia.peopledesk.beats.visualmerchand.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

public class AddNewPromoteStockResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("title1")
    @Expose
    private String title1;
    @SerializedName("title2")
    @Expose
    private String title2;
    @SerializedName("title3")
    @Expose
    private String title3;
    /**
     * Filled from the product_list key despite the field name. It stays null until it is set or
     * first read through getGetProducts.
     */
    @SerializedName("product_list")
    @Expose
    private List<Product> getProducts = null;
    @Expose
    @SerializedName("hierarchy_structure")
    private List<HierarchyStructure> hierarchyStructure = null;

    /**
     * Stores the empty list it creates, so additions made through the returned list persist in
     * this response.
     */
    public List<HierarchyStructure> getHierarchyStructure() {
        if (hierarchyStructure == null) {
            hierarchyStructure = new ArrayList<>();
        }
        return hierarchyStructure;
    }

    public void setHierarchyStructure(List<HierarchyStructure> hierarchyStructure) {
        this.hierarchyStructure = hierarchyStructure;
    }

    /**
     * Returned raw, unlike the titles, so it is null if the key was absent and it was never set.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getTitle3() {
        return PojoUtils.checkResult(title3);
    }

    public void setTitle3(String title3) {
        this.title3 = title3;
    }

    public String getTitle1() {
        return PojoUtils.checkResult(title1);
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public String getTitle2() {
        return PojoUtils.checkResult(title2);
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public List<Product> getGetProducts() {
        if (getProducts == null) {
            getProducts = new ArrayList<>();
        }
        return getProducts;
    }

    public void setGetProducts(List<Product> getProducts) {
        this.getProducts = getProducts;
    }

    /**
     * An inner, non-static class: code outside the response must create instances as response.new
     * HierarchyStructure(), and each instance holds a reference to its enclosing response.
     */
    public class HierarchyStructure {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("value")
        @Expose
        private String value;

        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getTitle() {
            return PojoUtils.checkResult(title);
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return PojoUtils.checkResult(value);
        }

        public void setValue(String value) {
            this.value = value;
        }

    }

    public class Product {

        /**
         * product_id and product_type are primitives, so they read as 0 when never assigned.
         */
        @SerializedName("product_id")
        @Expose
        private int product_id;
        @SerializedName("product_type")
        @Expose
        private int product_type;
        @SerializedName("product_name")
        @Expose
        private String product_name;
        @SerializedName("sku_code")
        @Expose
        private String sku_code;
        /**
         * The keys closing_stock, opening_stock and returned_stock map to cs, os and ret, and each
         * of these is declared with a starting value of 0.
         */
        @SerializedName("closing_stock")
        @Expose
        private Integer cs = 0;
        @SerializedName("opening_stock")
        @Expose
        private Integer os = 0;

        @SerializedName("returned_stock")
        @Expose
        private Integer ret = 0;

        public Integer getRet() {
            return PojoUtils.checkResultAsInt(ret);
        }

        public void setRet(Integer ret) {
            this.ret = ret;
        }

        public int getProduct_id() {
            return PojoUtils.checkResultAsInt(product_id);
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public int getProduct_type() {
            return PojoUtils.checkResultAsInt(product_type);
        }

        public void setProduct_type(int product_type) {
            this.product_type = product_type;
        }

        public String getProduct_name() {
            return PojoUtils.checkResult(product_name);
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getSku_code() {
            return PojoUtils.checkResult(sku_code);
        }

        public void setSku_code(String sku_code) {
            this.sku_code = sku_code;
        }

        public Integer getCs() {
            return PojoUtils.checkResultAsInt(cs);
        }

        public void setCs(Integer cs) {
            this.cs = cs;
        }

        public Integer getOs() {
            return PojoUtils.checkResultAsInt(os);
        }

        public void setOs(Integer os) {
            this.os = os;
        }

    }

}
