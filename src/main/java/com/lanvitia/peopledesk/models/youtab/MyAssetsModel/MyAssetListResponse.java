/*
 * Holds the parsed reply for a user's asset screen: received allotment rows, two asset master
 * lists, a status, a total, a new-asset count and several integer flags. Gson fills the fields
 * from the JSON keys named in @SerializedName, and callers read them only through the getters.
 * Every Integer or String getter, here and in both inner classes, passes the stored value through
 * PojoUtils instead of returning it as is. The three list getters replace a null list with an
 * empty ArrayList on the first call and keep it. ReceivedList and AssetReturnMaster describe the
 * row shapes.
 */
package com.lanvitia.peopledesk.models.youtab.MyAssetsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyAssetListResponse implements Serializable {
    /**
     * Stays null when the reply has no "received_lists" key, so read it through getReceivedLists
     * rather than the field.
     */
    @Expose
    @SerializedName("received_lists")
    private List<ReceivedList> receivedLists = null;
    /**
     * Rows are ListDialogResponse rather than the inner AssetReturnMaster type, so their shape
     * comes from that shared dashboard class.
     */
    @Expose
    @SerializedName("asset_master")
    private List<ListDialogResponse> assetMaster = null;
    /**
     * Boxed Boolean with no null guard in its getter, so it is null when the key is absent.
     */
    @Expose
    @SerializedName("status")
    private Boolean status;
    /**
     * Like inhandFlag, requestFlag and returnFlag below, this integer is read through
     * PojoUtils.checkResultAsInt, never handed back raw.
     */
    @Expose
    @SerializedName("distribute_flag")
    private Integer distributeFlag;
    @Expose
    @SerializedName("new_asset_count")
    private Integer newAssetCount;

    @Expose
    @SerializedName("inhand_flag")
    private Integer inhandFlag;
    @Expose
    @SerializedName("request_flag")
    private Integer requestFlag;

    @Expose
    @SerializedName("total")
    private Integer total;
    @Expose
    @SerializedName("return_flag")
    private Integer returnFlag;
    @Expose
    @SerializedName("asset_return_master")
    private List<ListDialogResponse> assetReturnMaster = null;


    /**
     * Hands back PojoUtils.checkResultAsInt(inhandFlag), so callers see whatever that helper makes
     * of a missing value, not the raw field.
     */
    public Integer getInhandFlag() {
        return PojoUtils.checkResultAsInt(inhandFlag);
    }

    public void setInhandFlag(Integer inhandFlag) {
        this.inhandFlag = inhandFlag;
    }

    public Integer getRequestFlag() {
        return PojoUtils.checkResultAsInt(requestFlag);
    }

    public void setRequestFlag(Integer requestFlag) {
        this.requestFlag = requestFlag;
    }
    public Integer getDistributeFlag() {
        return PojoUtils.checkResultAsInt(distributeFlag);
    }

    public void setDistributeFlag(Integer distributeFlag) {
        this.distributeFlag = distributeFlag;
    }
    /**
     * Creates and stores an empty list when none was parsed, so callers can iterate without a null
     * check. Two calls return the same instance, and items added to it stay in this object.
     */
    public List<ListDialogResponse> getAssetMaster() {
        if(assetMaster==null){
            assetMaster = new ArrayList<>();
        }
        return assetMaster;
    }

    public void setAssetMaster(List<ListDialogResponse> assetMaster) {
        this.assetMaster = assetMaster;
    }

    /**
     * Returns the field unchanged, so unboxing it straight into a boolean throws
     * NullPointerException when "status" was missing from the JSON.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
    public Integer getNewAssetCount() {
        return PojoUtils.checkResultAsInt(newAssetCount);
    }

    public void setNewAssetCount(Integer newAssetCount) {
        this.newAssetCount = newAssetCount;
    }

    /**
     * Same lazy fill as getAssetMaster: a reply without "received_lists" yields one stored empty
     * list, which later calls then return.
     */
    public List<ReceivedList> getReceivedLists() {
        if(receivedLists==null){
            receivedLists = new ArrayList<>();
        }
        return receivedLists;
    }

    public void setReceivedLists(List<ReceivedList> receivedLists) {
        this.receivedLists = receivedLists;
    }


    public Integer getTotal() {
        return PojoUtils.checkResultAsInt(total);
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getReturnFlag() {
        return PojoUtils.checkResultAsInt(returnFlag);
    }

    public void setReturnFlag(Integer returnFlag) {
        this.returnFlag = returnFlag;
    }

    /**
     * Guards "asset_return_master" the same way, storing an empty list on first access so later
     * calls share it.
     */
    public List<ListDialogResponse> getAssetReturnMaster() {
        if(assetReturnMaster==null){
            assetReturnMaster = new ArrayList<>();
        }
        return assetReturnMaster;
    }

    public void setAssetReturnMaster(List<ListDialogResponse> assetReturnMaster) {
        this.assetReturnMaster = assetReturnMaster;
    }


    /**
     * Non-static inner class, so each instance holds a reference to an enclosing
     * MyAssetListResponse. Unlike ReceivedList it does not implement Serializable.
     */
    public class AssetReturnMaster {
        @Expose
        @SerializedName("stock")
        private Integer stock;
        @Expose
        @SerializedName("asset_name")
        private String assetName;
        @Expose
        @SerializedName("asset_type")
        private String assetType;

        @Expose
        @SerializedName("distribute_stock")
        private Integer distributeStock;
        @Expose
        @SerializedName("id")
        private Integer id;

        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getAssetName() {
            return PojoUtils.checkResult(assetName);
        }

        public void setAssetName(String assetName) {
            this.assetName = assetName;
        }

        public String getAssetType() {
            return PojoUtils.checkResult(assetType);
        }


        public void setAssetType(String assetType) {
            this.assetType = assetType;
        }

        public Integer getStock() {
            return PojoUtils.checkResultAsInt(stock);
        }

        public void setStock(Integer stock) {
            this.stock = stock;
        }

        public Integer getDistributeStock() {
            return PojoUtils.checkResultAsInt(distributeStock);
        }

        public void setDistributeStock(Integer distributeStock) {
            this.distributeStock = distributeStock;
        }
    }


    /**
     * One allotment row. Being a non-static inner class, Java serialization of a row also writes
     * its enclosing MyAssetListResponse through the hidden outer reference.
     */
    public class ReceivedList implements Serializable {

        @Expose
        @SerializedName("asset_id")
        private Integer assetId;
        @Expose
        @SerializedName("alloted_quantity")
        private Integer allotedQuantity;
        @Expose
        @SerializedName("asset_name")
        private String assetName;
        @Expose
        @SerializedName("distribute_stock")
        private Integer distributeStock;

        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("user_name")
        private String userName;
        @Expose
        @SerializedName("date")
        private String date;

        /**
         * Each getter in this row wraps its field in a PojoUtils check, checkResultAsInt for
         * numbers and checkResult for text.
         */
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

        public Integer getDistributeStock() {
            return PojoUtils.checkResultAsInt(distributeStock);
        }

        public void setDistributeStock(Integer distributeStock) {
            this.distributeStock = distributeStock;
        }
    }
}
