/*
 * Holds a Gson-decoded response with a boolean status, a total and a list of asset rows. Each row
 * carries identifiers, stock counts, names and a date. Every getter except the outer status passes
 * its field through PojoUtils. The list getter never hands back null: a missing "lists" key leaves
 * the field null until the first call creates an empty list and stores it. Each instance therefore
 * owns one shared, mutable list, and items a caller adds stay visible to later calls.
 */
package com.lanvitia.peopledesk.models.youtab.MyAssetsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AssetDetailsResponse {
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * The JSON key "lists" fills this field even though the Java name differs. Starting at null
     * means an absent key stays null until getTablists replaces it.
     */
    @SerializedName("lists")
    @Expose
    private List<DetailedLists> tablists = null;

    @SerializedName("total")
    @Expose
    private Integer total;

    /**
     * Returned raw rather than through PojoUtils, so it is null when the response lacks "status".
     * Unboxing it directly in a boolean condition would then throw a NullPointerException.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Integer getTotal() {
        return PojoUtils.checkResultAsInt(total);
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<DetailedLists> getTablists() {
        // The new list is stored before it is returned, so later calls give back the same object.
        // After setTablists(null), the next call creates a fresh empty list.
        if (tablists == null) {
            tablists = new ArrayList<>();
        }
        return tablists;
    }

    public void setTablists(List<DetailedLists> tablists) {
        this.tablists = tablists;
    }

    /**
     * One instance is built per element of "lists". Its own "status" key is an Integer and is
     * separate from the outer Boolean status.
     */
    public class DetailedLists implements Serializable {
        @SerializedName("id")
        @Expose
        private Integer id;
        /**
         * The JSON key is "inhand_stock", while the Java field and accessors use in_hand_stock.
         * Only the annotation string has to match the response.
         */
        @SerializedName("inhand_stock")
        @Expose
        private Integer in_hand_stock;

        public Integer getActive_flag() {
            return PojoUtils.checkResultAsInt(active_flag);
        }

        public void setActive_flag(Integer active_flag) {
            this.active_flag = active_flag;
        }

        @SerializedName("active_flag")
        @Expose
        private Integer active_flag;
        /**
         * Declared as String, unlike the Integer counts beside it, so a numeric JSON value arrives
         * as text. It is read back through PojoUtils.checkResult rather than the int variant.
         */
        @SerializedName("alloted_quantity")
        @Expose
        private String allotedQuantity;
        @SerializedName("status")
        @Expose
        private Integer status;
        @SerializedName("stock")
        @Expose
        private Integer stock;

        public Integer getIn_hand_stock() {
            return PojoUtils.checkResultAsInt(in_hand_stock);
        }

        public void setIn_hand_stock(Integer in_hand_stock) {
            this.in_hand_stock = in_hand_stock;
        }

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
        /**
         * Decoded from its own key, "self_received_stock". Nothing in this class combines it with
         * stock or in_hand_stock.
         */
        @SerializedName("self_received_stock")
        @Expose
        private Integer selfReceivedStock;

        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getAllotedQuantity() {
            return PojoUtils.checkResult(allotedQuantity);
        }

        public void setAllotedQuantity(String allotedQuantity) {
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

        public String getDate() {
            return PojoUtils.checkResult(date);
        }

        public void setDate(String date) {
            this.date = date;
        }

        public Integer getSelfReceivedStock() {
            return PojoUtils.checkResultAsInt(selfReceivedStock);
        }

        public void setSelfReceivedStock(Integer selfReceivedStock) {
            this.selfReceivedStock = selfReceivedStock;
        }
    }
}
