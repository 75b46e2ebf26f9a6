/*
 * Models a Gson-parsed detail of one asset request: a status flag, a Data object with the
 * request's values, and ApprovalLogsResult entries under levels_of_approval_status. Most Data
 * values come in pairs, a value key and a matching _label key, such as asset_type with
 * asset_type_label. Only employee_id, status_flag, request_id and cancel_flag lack a label
 * partner. getData and getLevelsOfApprovalStatus never return null, because each creates and
 * stores an empty object on first need. Every Data getter passes its field through PojoUtils.
 */
package com.lanvitia.peopledesk.models.tl_activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.youtab.exitmodels.ApprovalLogsResult;

import java.util.ArrayList;
import java.util.List;

public class AssetRequestDetailDetails {

    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * A single object, not a list; Gson leaves it null when the data key is absent, and getData
     * covers that case.
     */
    @SerializedName("data")
    @Expose
    private Data data;
    /**
     * The approval levels reuse ApprovalLogsResult from the exit models package rather than a type
     * of their own.
     */
    @SerializedName("levels_of_approval_status")
    @Expose
    private List<ApprovalLogsResult> levelsOfApprovalStatus = null;

    /**
     * Returned raw, so it may be null.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * When data is null, this builds an empty Data with every field null and stores it. Callers
     * can then chain getData().getX() without a null check, and later calls return that same
     * object, so setters applied to it persist.
     */
    public Data getData() {
        if (data == null)
            data = new Data();
        return data;
    }

    /**
     * Passing null is allowed; the next getData call replaces it with a new empty Data.
     */
    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Same lazy rule for the approval levels: a null list becomes a stored empty ArrayList.
     */
    public List<ApprovalLogsResult> getLevelsOfApprovalStatus() {
        if (levelsOfApprovalStatus == null)
            levelsOfApprovalStatus = new ArrayList<>();
        return levelsOfApprovalStatus;
    }

    public void setLevelsOfApprovalStatus(List<ApprovalLogsResult> levelsOfApprovalStatus) {
        this.levelsOfApprovalStatus = levelsOfApprovalStatus;
    }

    /**
     * Non-static inner class, so the new Data() in getData binds each instance to the response
     * object that created it.
     */
    public class Data {

        @SerializedName("asset_type")
        @Expose
        private String assetType;
        @SerializedName("asset_type_label")
        @Expose
        private String assetTypeLabel;
        @SerializedName("asset_name")
        @Expose
        private String assetName;
        @SerializedName("asset_name_label")
        @Expose
        private String assetNameLabel;
        @SerializedName("department")
        @Expose
        private String department;
        @SerializedName("department_label")
        @Expose
        private String departmentLabel;
        @SerializedName("reason")
        @Expose
        private String reason;
        @SerializedName("reason_label")
        @Expose
        private String reasonLabel;
        @SerializedName("requested_for")
        @Expose
        private String requestedFor;
        @SerializedName("requested_for_label")
        @Expose
        private String requestedForLabel;
        @SerializedName("requested_by")
        @Expose
        private String requestedBy;
        @SerializedName("requested_by_label")
        @Expose
        private String requestedByLabel;
        /**
         * employee_id is a String here and has no _label partner, like the three Integer fields
         * below.
         */
        @SerializedName("employee_id")
        @Expose
        private String employeeId;
        @SerializedName("requested_on")
        @Expose
        private String requestedOn;
        @SerializedName("requested_on_label")
        @Expose
        private String requestedOnLabel;
        /**
         * status_flag, request_id and cancel_flag are integers whose values this class does not
         * interpret or range-check.
         */
        @SerializedName("status_flag")
        @Expose
        private Integer statusFlag;
        @SerializedName("request_id")
        @Expose
        private Integer requestId;
        @SerializedName("cancel_flag")
        @Expose
        private Integer cancelFlag;

        /**
         * The getters follow a different order from the fields, but each one routes only its own
         * field through PojoUtils.
         */
        public String getRequestedByLabel() {
            return PojoUtils.checkResult(requestedByLabel);
        }

        public void setRequestedByLabel(String requestedByLabel) {
            this.requestedByLabel = requestedByLabel;
        }

        public String getRequestedOnLabel() {
            return PojoUtils.checkResult(requestedOnLabel);
        }

        public void setRequestedOnLabel(String requestedOnLabel) {
            this.requestedOnLabel = requestedOnLabel;
        }

        public String getRequestedOn() {
            return PojoUtils.checkResult(requestedOn);
        }

        public void setRequestedOn(String requestedOn) {
            this.requestedOn = requestedOn;
        }

        public String getRequestedBy() {
            return PojoUtils.checkResult(requestedBy);
        }

        public void setRequestedBy(String requestedBy) {
            this.requestedBy = requestedBy;
        }

        /**
         * request_id is the one identifier in Data, and it goes through checkResultAsInt like the
         * two flags.
         */
        public Integer getRequestId() {
            return PojoUtils.checkResultAsInt(requestId);
        }

        public void setRequestId(Integer requestId) {
            this.requestId = requestId;
        }

        public String getDepartment() {
            return PojoUtils.checkResult(department);
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getDepartmentLabel() {
            return PojoUtils.checkResult(departmentLabel);
        }

        public void setDepartmentLabel(String departmentLabel) {
            this.departmentLabel = departmentLabel;
        }

        public String getAssetType() {
            return PojoUtils.checkResult(assetType);
        }

        public void setAssetType(String assetType) {
            this.assetType = assetType;
        }

        public String getAssetTypeLabel() {
            return PojoUtils.checkResult(assetTypeLabel);
        }

        public void setAssetTypeLabel(String assetTypeLabel) {
            this.assetTypeLabel = assetTypeLabel;
        }

        public String getAssetName() {
            return PojoUtils.checkResult(assetName);
        }

        public void setAssetName(String assetName) {
            this.assetName = assetName;
        }

        public String getAssetNameLabel() {
            return PojoUtils.checkResult(assetNameLabel);
        }

        public void setAssetNameLabel(String assetNameLabel) {
            this.assetNameLabel = assetNameLabel;
        }

        public String getRequestedFor() {
            return PojoUtils.checkResult(requestedFor);
        }

        public void setRequestedFor(String requestedFor) {
            this.requestedFor = requestedFor;
        }

        public String getRequestedForLabel() {
            return PojoUtils.checkResult(requestedForLabel);
        }

        public void setRequestedForLabel(String requestedForLabel) {
            this.requestedForLabel = requestedForLabel;
        }

        public String getReason() {
            return PojoUtils.checkResult(reason);
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getReasonLabel() {
            return PojoUtils.checkResult(reasonLabel);
        }

        public void setReasonLabel(String reasonLabel) {
            this.reasonLabel = reasonLabel;
        }

        public String getEmployeeId() {
            return PojoUtils.checkResult(employeeId);
        }

        public void setEmployeeId(String employeeId) {
            this.employeeId = employeeId;
        }

        /**
         * Integer getters use checkResultAsInt and String getters use checkResult, matching each
         * field's declared type.
         */
        public Integer getStatusFlag() {
            return PojoUtils.checkResultAsInt(statusFlag);
        }

        public void setStatusFlag(Integer statusFlag) {
            this.statusFlag = statusFlag;
        }

        public Integer getCancelFlag() {
            return PojoUtils.checkResultAsInt(cancelFlag);
        }

        public void setCancelFlag(Integer cancelFlag) {
            this.cancelFlag = cancelFlag;
        }

    }
}
