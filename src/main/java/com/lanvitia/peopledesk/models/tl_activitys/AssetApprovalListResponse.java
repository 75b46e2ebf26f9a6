/*
 * Models a Gson-parsed asset approval list: a status flag, a total, a list of ListDialogResponse
 * reasons and a list of ApprovalList rows with asset, requester and approval-flag fields. The
 * getters handle missing data in three ways. getReasons swaps a null list for a stored empty one.
 * getStatus, getTotal and getApprovalList return their fields unchanged and may yield null. Each
 * ApprovalList getter passes its field through PojoUtils.checkResult or checkResultAsInt. Every
 * setter stores what it receives.
 */
package com.lanvitia.peopledesk.models.tl_activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.util.ArrayList;
import java.util.List;

public class AssetApprovalListResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Read from the total key and returned raw by getTotal, unlike ApprovalsListResponce, whose
     * count passes through PojoUtils.
     */
    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("reasons")
    @Expose
    private List<ListDialogResponse> reasons = null;
    /**
     * Unlike reasons, this list gets no lazy default, so it stays null whenever approval_list is
     * missing.
     */
    @SerializedName("approval_list")
    @Expose
    private List<ApprovalList> approvalList = null;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Replaces a null reasons list with a stored empty ArrayList, so repeated calls return the
     * same list.
     */
    public List<ListDialogResponse> getReasons() {
        if (reasons == null)
            reasons = new ArrayList<>();
        return reasons;
    }

    public void setReasons(List<ListDialogResponse> reasons) {
        this.reasons = reasons;
    }


    /**
     * Returns the field unchanged, so callers must handle null before iterating or calling size().
     */
    public List<ApprovalList> getApprovalList() {
        return approvalList;
    }

    public void setApprovalList(List<ApprovalList> approvalList) {
        this.approvalList = approvalList;
    }

    /**
     * Returned without PojoUtils, so this can be null, and auto-unboxing it to int would then
     * throw NullPointerException.
     */
    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * Non-static inner class; Gson builds one per element of approval_list, each holding the
     * fields of one asset request row.
     */
    public class ApprovalList {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("asset_name")
        @Expose
        private String assetName;
        @SerializedName("asset_type")
        @Expose
        private String assetType;
        /**
         * attendance_reason and request_reason are separate keys, each with its own field and
         * getter.
         */
        @SerializedName("attendance_reason")
        @Expose
        private String attendanceReason;
        @SerializedName("request_reason")
        @Expose
        private String requestReason;
        /**
         * Singular requestedStock here, while AssetApprovalDetail.Response maps the same
         * requested_stock key to requestedStocks.
         */
        @SerializedName("requested_stock")
        @Expose
        private Integer requestedStock;
        @SerializedName("employee_id")
        @Expose
        private Integer employeeId;
        @SerializedName("user_id")
        @Expose
        private String userId;
        @SerializedName("profile_picture")
        @Expose
        private String profilePicture;
        @SerializedName("date")
        @Expose
        private String date;
        @SerializedName("active_flag")
        @Expose
        private Integer activeFlag;
        @SerializedName("approval_flag")
        @Expose
        private Integer approvalFlag;

        /**
         * Every getter in this class returns its field through PojoUtils instead of directly,
         * using checkResultAsInt for Integer fields and checkResult for String fields.
         */
        public Integer getActiveFlag() {
            return PojoUtils.checkResultAsInt(activeFlag);
        }

        public void setActiveFlag(Integer activeFlag) {
            this.activeFlag = activeFlag;
        }

        public Integer getApprovalFlag() {
            return PojoUtils.checkResultAsInt(approvalFlag);
        }

        public void setApprovalFlag(Integer approvalFlag) {
            this.approvalFlag = approvalFlag;
        }

        public Integer getEmployeeId() {
            return PojoUtils.checkResultAsInt(employeeId);
        }

        public void setEmployeeId(Integer employeeId) {
            this.employeeId = employeeId;
        }

        public String getUserId() {
            return PojoUtils.checkResult(userId);
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getDate() {
            return PojoUtils.checkResult(date);
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getRequestReason() {
            return PojoUtils.checkResult(requestReason);
        }

        public void setRequestReason(String requestReason) {
            this.requestReason = requestReason;
        }

        public Integer getRequestedStock() {
            return PojoUtils.checkResultAsInt(requestedStock);
        }

        public void setRequestedStock(Integer requestedStock) {
            this.requestedStock = requestedStock;
        }

        public String getProfilePicture() {
            return PojoUtils.checkResult(profilePicture);
        }

        public void setProfilePicture(String profilePicture) {
            this.profilePicture = profilePicture;
        }


        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return PojoUtils.checkResult(name);
        }

        public void setName(String name) {
            this.name = name;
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

        public String getAttendanceReason() {
            return PojoUtils.checkResult(attendanceReason);
        }

        public void setAttendanceReason(String attendanceReason) {
            this.attendanceReason = attendanceReason;
        }
    }
}
