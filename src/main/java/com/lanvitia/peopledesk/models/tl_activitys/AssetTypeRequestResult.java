/*
 * Holds a list of asset-type requests as parsed by Gson: a status flag, a total and a list of
 * AssetList rows. Each row gives the request id, asset type, request date, who it is for,
 * department, approval status and quantity. getList stores an empty ArrayList when the field is
 * null, and the row getters pass values through PojoUtils.
 */
package com.lanvitia.peopledesk.models.tl_activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

public class AssetTypeRequestResult {

    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Read from "total", whereas AssetTypeApprovalResult fills its count from "count".
     */
    @SerializedName("total")
    @Expose
    private Integer total;

    public Integer getTotal() {
        return PojoUtils.checkResultAsInt(total);
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    @SerializedName("list")
    @Expose
    private List<AssetList> list = null;

    /**
     * Raw Boolean, so it can be null when the key is missing.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Returns the stored list, created empty on first call if "list" was absent.
     */
    public List<AssetList> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<AssetList> list) {
        this.list = list;
    }

    /**
     * One element of the "list" array.
     */
    public class AssetList {

        @SerializedName("request_id")
        @Expose
        private Integer requestId;
        @SerializedName("asset_type")
        @Expose
        private String assetType;

        public String getRequestedOn() {
            return PojoUtils.checkResult(requestedOn);
        }

        public void setRequestedOn(String requestedOn) {
            this.requestedOn = requestedOn;
        }

        @SerializedName("requested_on")
        @Expose
        private String requestedOn;

        /**
         * requested_for is held as a String in this class, though AssetTypeApprovalDetailResult
         * reads a key of the same name as an Integer.
         */
        public String getRequestedFor() {
            return PojoUtils.checkResult(requestedFor);
        }

        public void setRequestedFor(String requestedFor) {
            this.requestedFor = requestedFor;
        }

        @SerializedName("requested_for")
        @Expose

        private String requestedFor;

        @SerializedName("department_name")
        @Expose

        private String departmentName;
        /**
         * A text status, not a numeric flag, so callers compare it as a string.
         */
        @SerializedName("approval_status")
        @Expose
        private String approvalStatus;
        /**
         * Held as a String; a caller needing a number must parse it, and Integer.parseInt throws
         * NumberFormatException on non-numeric text.
         */
        @SerializedName("quantity")
        @Expose
        private String quantity;

        /**
         * The request id goes through checkResultAsInt, like the other Integer getters here.
         */
        public Integer getRequestId() {
            return PojoUtils.checkResultAsInt(requestId);
        }

        public void setRequestId(Integer requestId) {
            this.requestId = requestId;
        }

        public String getAssetType() {
            return PojoUtils.checkResult(assetType);
        }

        public void setAssetType(String assetType) {
            this.assetType = assetType;
        }

        public String getDepartmentName() {
            return PojoUtils.checkResult(departmentName);
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public String getApprovalStatus() {
            return PojoUtils.checkResult(approvalStatus);
        }

        public void setApprovalStatus(String approvalStatus) {
            this.approvalStatus = approvalStatus;
        }

        public String getQuantity() {
            return PojoUtils.checkResult(quantity);
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

    }
}
