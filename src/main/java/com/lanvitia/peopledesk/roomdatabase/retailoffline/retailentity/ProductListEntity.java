/*
 * Room entity declared for the product_list table and parsed from JSON keys such as product_id and
 * sku_code. Its getters pass fields through PojoUtils. Room names the columns after the fields
 * (productId, sku, type), not after the @SerializedName keys.
 */
package com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

@Entity(tableName = "product_list")
public class ProductListEntity {

    @PrimaryKey(autoGenerate = true)
    private int id;
    @Expose
    @SerializedName("product_id")
    private Integer productId;

    @Expose
    @SerializedName("product_name")
    private String productName;

    /**
     * The JSON key sku_code maps to the field sku, and so to a Room column named sku.
     */
    @Expose
    @SerializedName("sku_code")
    private String sku;

    /**
     * price is an Integer, so Gson's integer parsing rejects a JSON value such as 9.99 with a
     * syntax error instead of rounding it.
     */
    @Expose
    @SerializedName("price")
    private Integer price;


    /**
     * The JSON key product_type maps to the field type, which is also the column name.
     */
    @Expose
    @SerializedName("product_type")
    private String type;

    @Expose
    @SerializedName("active_flag")
    private Integer activeFlag;

    public Integer getActiveFlag() {
        return PojoUtils.checkResultAsInt(activeFlag);
    }

    public void setActiveFlag(Integer activeFlag) {
        this.activeFlag = activeFlag;
    }

    public int getId() {
        return PojoUtils.checkResultAsInt(id);
    }

    public void setId(int id) {
        this.id = id;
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

    public String getSku() {
        return PojoUtils.checkResult(sku);
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public Integer getPrice() {
        return PojoUtils.checkResultAsInt(price);
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public String getType() {
        return PojoUtils.checkResult(type);
    }

    public void setType(String type) {
        this.type = type;
    }

}
