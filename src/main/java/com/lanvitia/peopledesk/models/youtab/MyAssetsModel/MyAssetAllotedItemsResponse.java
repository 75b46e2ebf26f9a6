/*
 * Decodes one of several asset lists that share a row shape. The list can arrive under
 * "received_lists", "approval_list" or "inhand_list", and each of these lands in the same field
 * through Gson alternate names. Rows carry ids, a stock figure, an allotted count, asset and
 * person names and a date, all read back through PojoUtils. status is returned raw, and the list
 * getter stores an empty list when none was decoded.
 */
package com.lanvitia.peopledesk.models.youtab.MyAssetsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyAssetAllotedItemsResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;

    /**
     * Returned raw, so it is null when "status" is missing, and unboxing it directly would throw.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<ReceivedList> getReceivedLists() {
        // Storing the new list means later calls and any caller additions share one object.
        if (receivedLists == null) {
            receivedLists = new ArrayList<>();
        }
        return receivedLists;
    }

    public void setReceivedLists(List<ReceivedList> receivedLists) {
        this.receivedLists = receivedLists;
    }

    @SerializedName("total")
    @Expose
    private Integer total;

    public Integer getTotal() {
        return PojoUtils.checkResultAsInt(total);
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * If a response carried more than one of these keys, Gson keeps the list from the last one it
     * reads. With none of them, the field stays null and getReceivedLists supplies an empty list.
     */
    @SerializedName(value = "received_lists",alternate = {"approval_list","inhand_list"})
    @Expose
    private List<ReceivedList> receivedLists = null;

    public class ReceivedList implements Serializable {

        public Integer getStock() {
            return PojoUtils.checkResultAsInt(stock);
        }

        public void setStock(Integer stock) {
            this.stock = stock;
        }

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("asset_id")
        @Expose
        private Integer assetId;
        @SerializedName("stock")
        @Expose
        private Integer stock;
        /**
         * The JSON key is spelled "allotted_count" with a double t, while the Java names use one.
         * Only the annotation string must match the response.
         */
        @SerializedName("allotted_count")
        @Expose
        private Integer allotedCount;
        @SerializedName("asset_name")
        @Expose
        private String assetName;
        @SerializedName("name")
        @Expose
        private String name;
        /**
         * name and user_name come from separate keys, so one row can hold two different names.
         */
        @SerializedName("user_name")
        @Expose
        private String userName;
        @SerializedName("date")
        @Expose
        private String date;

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

        public Integer getAllotedCount() {
            return PojoUtils.checkResultAsInt(allotedCount);
        }

        public void setAllotedCount(Integer allotedCount) {
            this.allotedCount = allotedCount;
        }

        public String getAssetName() {
            return PojoUtils.checkResult(assetName);
        }

        public void setAssetName(String assetName) {
            this.assetName = assetName;
        }

        public String getName() {
            return PojoUtils.checkResult(name);
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUserName() {
            return PojoUtils.checkResult(userName);
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getDate() {
            return PojoUtils.checkResult(date);
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
