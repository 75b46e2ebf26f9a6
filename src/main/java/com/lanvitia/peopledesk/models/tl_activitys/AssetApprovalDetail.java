/*
 * Models a Gson-parsed asset approval response: a status flag, a list of ListDialogResponse
 * reasons and a list of Response records. Each Response describes one asset request, with asset
 * name and type, requested quantity, employee and user ids and approval flags. Both list getters
 * swap a missing list for an empty ArrayList and keep it, while getStatus returns its Boolean
 * unchanged. Each getter in Response hands its field to PojoUtils.checkResult or checkResultAsInt
 * before returning it, and every setter stores what it is given.
 */
package com.lanvitia.peopledesk.models.tl_activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.util.ArrayList;
import java.util.List;

public class AssetApprovalDetail {

    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Stays null until Gson finds a reasons array; read it through getReasons so callers never see
     * null.
     */
    @SerializedName("reasons")
    @Expose
    private List<ListDialogResponse> reasons = null;
    /**
     * Holds the request records under the response key; read it through getResponse for the same
     * empty-list default.
     */
    @SerializedName("response")
    @Expose
    private List<Response> response = null;

    /**
     * Can return null when status was missing from the JSON.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * On the first call with a null field, creates and stores an empty list, so later calls and
     * any additions share that one list.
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
     * Same lazy empty-list rule as getReasons, applied to the response records.
     */
    public List<Response> getResponse() {
        if (response == null)
            response = new ArrayList<>();
        return response;
    }

    public void setResponse(List<Response> response) {
        this.response = response;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing AssetApprovalDetail; Gson
     * builds one per element of the response array.
     */
    public class Response {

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
        @SerializedName("request_reason")
        @Expose
        private String requestReason;
        @SerializedName("requested_stock")
        @Expose
        private Integer requestedStocks;
        /**
         * employee_id is parsed as an Integer here, while user_id is kept as a String.
         */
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
         * label_message appears in this record but not in AssetApprovalListResponse.ApprovalList,
         * which instead carries attendance_reason.
         */
        @SerializedName("label_message")
        @Expose
        private String labelMessage;

        /**
         * Each getter in this class returns its field through PojoUtils rather than directly,
         * choosing checkResult or checkResultAsInt by the field's type.
         */
        public String getLabelMessage() {
            return PojoUtils.checkResult(labelMessage);
        }

        public void setLabelMessage(String labelMessage) {
            this.labelMessage = labelMessage;
        }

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

        public Integer getRequestedStocks() {
            return PojoUtils.checkResultAsInt(requestedStocks);
        }

        public void setRequestedStocks(Integer requestedStocks) {
            this.requestedStocks = requestedStocks;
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
    }
}
