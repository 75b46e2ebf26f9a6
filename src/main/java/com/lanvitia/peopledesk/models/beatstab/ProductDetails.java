package com.lanvitia.peopledesk.models.beatstab;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A product of the product lists, read from the server and kept in the ProductDetails table for
 * offline use. isSelected is screen state only and is not stored.
 */
@Entity
public class ProductDetails implements Serializable {

    @PrimaryKey(autoGenerate = true)
    private int id;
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
    @SerializedName("calculative_price")
    @Expose
    private String calculativePrice;
    @SerializedName("active_flag")
    @Expose
    private Integer activeFlag;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("sub_category")
    @Expose
    private String subCategory;
    @Ignore
    private boolean isSelected = false;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getFocussedProduct() {
        return focussedProduct;
    }

    public void setFocussedProduct(String focussedProduct) {
        this.focussedProduct = focussedProduct;
    }

    public String getStructureFlow() {
        return structureFlow;
    }

    public void setStructureFlow(String structureFlow) {
        this.structureFlow = structureFlow;
    }

    public String getCalculativePrice() {
        return calculativePrice;
    }

    public void setCalculativePrice(String calculativePrice) {
        this.calculativePrice = calculativePrice;
    }

    public Integer getActiveFlag() {
        return activeFlag;
    }

    public void setActiveFlag(Integer activeFlag) {
        this.activeFlag = activeFlag;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * One title and value row of a product's specifications.
     */
    public static class Specification {

        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("value")
        @Expose
        private String value;

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * An entry of a product's price list; no caller reads its fields.
     */
    public static class Price {
    }
}
