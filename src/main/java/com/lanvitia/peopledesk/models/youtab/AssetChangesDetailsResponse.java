/*
 * Models an asset-changes response read by Gson: a status, a total, a list of asset rows of the
 * inner List type, and a list of TotalAsset type/key/value entries. Both list getters create and
 * keep an empty ArrayList when their field is null. Every getter except getStatus passes its
 * scalar through PojoUtils before returning it.
 */
package com.lanvitia.peopledesk.models.youtab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;

public class AssetChangesDetailsResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("total")
    @Expose
    private Integer total;
    /**
     * Written as java.util.List because inside this class the simple name List means the inner
     * List class declared below. The element type List here is that inner class.
     */
    @SerializedName("lists")
    @Expose
    private java.util.List<List> lists = null;

    @SerializedName("total_asset")
    @Expose
    private java.util.List<TotalAsset> totalAssetList = null;

    /**
     * Never returns null. A missing "total_asset" key leaves the field null, and the first call
     * stores a new empty ArrayList that later calls reuse.
     */
    public java.util.List<TotalAsset> getTotalAssetList() {
        if (totalAssetList == null){
            totalAssetList = new ArrayList<>();
        }
        return totalAssetList;
    }

    public void setTotalAssetList(java.util.List<TotalAsset> totalAssetList) {
        this.totalAssetList = totalAssetList;
    }

    /**
     * Returned as stored, unlike total, so it is null when the JSON had no status.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public java.util.List<List> getLists() {
        if (lists == null){
            lists = new ArrayList<>();
        }
        return lists;
    }

    public void setLists(java.util.List<List> lists) {
        this.lists = lists;
    }

    public Integer getTotal() {
        return PojoUtils.checkResultAsInt(total);
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
    /**
     * One "total_asset" entry of three values. value is an Integer read through checkResultAsInt,
     * while type and key are Strings read through checkResult.
     */
    public class TotalAsset {

        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("key")
        @Expose
        private String key;
        @SerializedName("value")
        @Expose
        private Integer value;

        public String getType() {
            return PojoUtils.checkResult(type);
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getKey() {
            return PojoUtils.checkResult(key);
        }

        public void setKey(String key) {
            this.key = key;
        }

        public Integer getValue() {
            return PojoUtils.checkResultAsInt(value);
        }

        public void setValue(Integer value) {
            this.value = value;
        }

    }
    /**
     * Row type for "lists". Its name hides java.util.List throughout the enclosing class, so any
     * new code in this file that needs the collection interface must write java.util.List in full.
     */
    public class List {

        @SerializedName("asset_name")
        @Expose
        private String assetName;
        @SerializedName("asset_type_name")
        @Expose
        private String assetTypeName;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("date")
        @Expose
        private String date;
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("asset_id")
        @Expose
        private Integer assetId;
        /**
         * The key and field keep the spelling "alloted" as they stand, and the getter is
         * getAllotedQuantity.
         */
        @SerializedName("alloted_quantity")
        @Expose
        private Integer allotedQuantity;
        @SerializedName("status")
        @Expose
        private Integer status;

        /**
         * stock is a separate Integer key from alloted_quantity, and no value in this row is
         * derived from another.
         */
        @SerializedName("stock")
        @Expose
        private Integer stock;

        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getAssetId() {
            return PojoUtils.checkResultAsInt(assetId);
        }

        public void setAssetId(Integer assetId) {
            this.assetId = assetId;
        }

        public Integer getAllotedQuantity() {
            return PojoUtils.checkResultAsInt(allotedQuantity);
        }

        public void setAllotedQuantity(Integer allotedQuantity) {
            this.allotedQuantity = allotedQuantity;
        }

        public Integer getStatus() {
            return PojoUtils.checkResultAsInt(status);
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public Integer getStock() {
            return PojoUtils.checkResultAsInt(stock);
        }

        public void setStock(Integer stock) {
            this.stock = stock;
        }

        public String getAssetName() {
            return PojoUtils.checkResult(assetName);
        }

        public void setAssetName(String assetName) {
            this.assetName = assetName;
        }

        public String getAssetTypeName() {
            return PojoUtils.checkResult(assetTypeName);
        }

        public void setAssetTypeName(String assetTypeName) {
            this.assetTypeName = assetTypeName;
        }

        public String getName() {
            return PojoUtils.checkResult(name);
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * date is kept as the raw String from JSON; no parsing or format check happens here.
         */
        public String getDate() {
            return PojoUtils.checkResult(date);
        }

        public void setDate(String date) {
            this.date = date;
        }

    }
}
