/*
 * Holds a market-off list reply as Gson builds it from JSON, keyed field by field through
 * @SerializedName. The outer object carries the filter name, status, total, approve-all data and
 * reasons, and two lists of its own inner row type read from "approval_filterlist" and "response".
 * That row type has the same fields as the one in HolidayApprovalListResponse but is a separate
 * class, so a list of one cannot be assigned to the other. List getters store an empty ArrayList
 * in place of null; every other getter but getStatus returns its value through checkResult or
 * checkResultAsInt.
 */
package com.lanvitia.peopledesk.models.tl_activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.util.ArrayList;
import java.util.List;

import static com.lanvitia.peopledesk.models.PojoUtils.checkResult;
import static com.lanvitia.peopledesk.models.PojoUtils.checkResultAsInt;

public class MarketOffListResponse {

    @SerializedName("approval_filterlist")
    @Expose
    private List<ApprovalFilterlist> approvalFilterlist = null;
    @SerializedName("filter_name")
    @Expose
    private String filterName;
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("total")
    @Expose
    private Integer total;
    /**
     * Filled only when the reply uses the key spelled "reaons"; the entries reuse the dashboard
     * ListDialogResponse type.
     */
    @SerializedName("reaons")
    @Expose
    private List<ListDialogResponse> reaons = null;
    /**
     * Flag and message come from separate keys, "approve_all_flag" and "approve_all_alert", and
     * nothing here links them.
     */
    @SerializedName("approve_all_flag")
    @Expose
    private Integer approveAllFlag;
    @SerializedName("approve_all_alert")
    @Expose
    private String approveAllMessage;

    /**
     * Same row type as approvalFilterlist, read from "response"; getMarketDetails exposes it.
     */
    @SerializedName("response")
    @Expose
    private List<ApprovalFilterlist> marketDetails = null;

    /**
     * The raw flag is not returned; checkResultAsInt decides what callers see for it.
     */
    public Integer getApproveAllFlag() {
        return checkResultAsInt(approveAllFlag);
    }

    public void setApproveAllFlag(Integer approveAllFlag) {
        this.approveAllFlag = approveAllFlag;
    }

    public String getApproveAllMessage() {
        return checkResult(approveAllMessage);
    }

    public void setApproveAllMessage(String approveAllMessage) {
        this.approveAllMessage = approveAllMessage;
    }

    /**
     * On first read of a null field it stores a new empty ArrayList, so a reply without "response"
     * gives an empty list rather than null, and the caller's edits to it persist in this object.
     */
    public List<ApprovalFilterlist> getMarketDetails() {
        if (marketDetails == null) {
            marketDetails = new ArrayList<>();
        }
        return marketDetails;
    }

    /**
     * Stores the passed reference without copying; a null here is replaced by a new empty list at
     * the next getMarketDetails.
     */
    public void setMarketDetails(List<ApprovalFilterlist> marketDetails) {
        this.marketDetails = marketDetails;
    }

    public String getFilterName() {
        return checkResult(filterName);
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    /**
     * Returned without a helper, so it can be null; unboxing it to boolean would then throw
     * NullPointerException.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<ListDialogResponse> getReaons() {
        if (reaons == null)
            reaons = new ArrayList<>();
        return reaons;
    }

    public void setReaons(List<ListDialogResponse> reaons) {
        this.reaons = reaons;
    }

    /**
     * Lazy fill like getMarketDetails: one empty list is created and then reused by every later
     * call.
     */
    public List<ApprovalFilterlist> getApprovalFilterlist() {
        if (approvalFilterlist == null)
            approvalFilterlist = new ArrayList<>();
        return approvalFilterlist;
    }

    public void setApprovalFilterlist(List<ApprovalFilterlist> approvalFilterlist) {
        this.approvalFilterlist = approvalFilterlist;
    }

    /**
     * Reads the "total" key, not a count of either list, so it may differ from their sizes.
     */
    public Integer getTotal() {
        return checkResultAsInt(total);
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * Inner, non-static class: outside code needs an instance of MarketOffListResponse to create
     * one, as outer.new ApprovalFilterlist().
     */
    public class ApprovalFilterlist {

        /**
         * All date and time values are plain strings as sent; none is parsed here.
         */
        @SerializedName("action_date")
        @Expose
        private String actionDate;
        /**
         * Integer wrappers remain null for missing keys instead of defaulting to 0.
         */
        @SerializedName("active_flag")
        @Expose
        private Integer activeFlag;
        @SerializedName("approval_flag")
        @Expose
        private Integer approvalFlag;
        @SerializedName("assigned_to")
        @Expose
        private String assignedTo;
        @SerializedName("branch_id")
        @Expose
        private Integer branchId;
        @SerializedName("city_id")
        @Expose
        private Integer cityId;
        @SerializedName("city_name")
        @Expose
        private String cityName;
        @SerializedName("created_at")
        @Expose
        private String createdAt;
        @SerializedName("created_by")
        @Expose
        private Integer createdBy;
        @SerializedName("customer_id")
        @Expose
        private Integer customerId;
        /**
         * The "emp_id" text and the "employee_id" number are separate fields with no link kept
         * between them.
         */
        @SerializedName("emp_id")
        @Expose
        private String empId;
        @SerializedName("employee_id")
        @Expose
        private Integer employeeId;
        @SerializedName("employee_name")
        @Expose
        private String employeeName;
        @SerializedName("from_date")
        @Expose
        private String fromDate;
        @SerializedName("id")
        @Expose
        private Integer id;
        /**
         * Latitude and longitude are text, so callers must parse them before any math, and a blank
         * value fails that parse.
         */
        @SerializedName("latitude")
        @Expose
        private String latitude;
        @SerializedName("longitude")
        @Expose
        private String longitude;
        @SerializedName("modified_by")
        @Expose
        private Integer modifiedBy;
        /**
         * Number of days arrives and stays as a string.
         */
        @SerializedName("no_of_days")
        @Expose
        private String noOfDays;
        @SerializedName("profile_picture")
        @Expose
        private String profilePicture;
        /**
         * "reject_reason", "reason" and "rejection_reason" are three unrelated keys; each getter
         * reads only its own field.
         */
        @SerializedName("reject_reason")
        @Expose
        private String rejectReason;
        @SerializedName("reason")
        @Expose
        private String reason;
        @SerializedName("rejection_reason")
        @Expose
        private String rejectionReason;
        @SerializedName("to_date")
        @Expose
        private String toDate;
        @SerializedName("updated_at")
        @Expose
        private String updatedAt;
        /**
         * QC flag and remarks are independent of approvalFlag and come from their own keys.
         */
        @SerializedName("qc_approval_flag")
        @Expose
        private Integer qcApprovalFlag;
        @SerializedName("qc_remarks")
        @Expose
        private String qcRemarks;
        @SerializedName("samsung_flag")
        @Expose
        private Integer samsungFlag;
        @SerializedName("label_message")
        @Expose
        private String labelMessage;

        /**
         * Getters here pass each field through checkResult or checkResultAsInt on every read;
         * setters write values as given, so nothing is checked on the way in.
         */
        public String getLabelMessage() {
            return checkResult(labelMessage);
        }

        public void setLabelMessage(String labelMessage) {
            this.labelMessage = labelMessage;
        }

        public Integer getId() {
            return checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getEmployeeId() {
            return checkResultAsInt(employeeId);
        }

        public void setEmployeeId(Integer employeeId) {
            this.employeeId = employeeId;
        }

        public String getFromDate() {
            return checkResult(fromDate);
        }

        public void setFromDate(String fromDate) {
            this.fromDate = fromDate;
        }

        public String getToDate() {
            return checkResult(toDate);
        }

        public void setToDate(String toDate) {
            this.toDate = toDate;
        }

        public String getNoOfDays() {
            return checkResult(noOfDays);
        }

        public void setNoOfDays(String noOfDays) {
            this.noOfDays = noOfDays;
        }

        public String getReason() {
            return checkResult(reason);
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        /**
         * approvalFlag is returned via checkResultAsInt like the other numeric fields; this class
         * attaches no meaning to its values.
         */
        public Integer getApprovalFlag() {
            return checkResultAsInt(approvalFlag);
        }

        public void setApprovalFlag(Integer approvalFlag) {
            this.approvalFlag = approvalFlag;
        }

        public Integer getCustomerId() {
            return checkResultAsInt(customerId);
        }

        public void setCustomerId(Integer customerId) {
            this.customerId = customerId;
        }

        public String getCreatedAt() {
            return checkResult(createdAt);
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getUpdatedAt() {
            return checkResult(updatedAt);
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public Integer getCreatedBy() {
            return checkResultAsInt(createdBy);
        }

        public void setCreatedBy(Integer createdBy) {
            this.createdBy = createdBy;
        }

        public Integer getModifiedBy() {
            return checkResultAsInt(modifiedBy);
        }

        public void setModifiedBy(Integer modifiedBy) {
            this.modifiedBy = modifiedBy;
        }

        public Integer getActiveFlag() {
            return checkResultAsInt(activeFlag);
        }

        public void setActiveFlag(Integer activeFlag) {
            this.activeFlag = activeFlag;
        }

        /**
         * actionDate is kept apart from createdAt and updatedAt, each read from its own key.
         */
        public String getActionDate() {
            return checkResult(actionDate);
        }

        public void setActionDate(String actionDate) {
            this.actionDate = actionDate;
        }

        public String getRejectionReason() {
            return checkResult(rejectionReason);
        }

        public void setRejectionReason(String rejectionReason) {
            this.rejectionReason = rejectionReason;
        }

        public Integer getQcApprovalFlag() {
            return checkResultAsInt(qcApprovalFlag);
        }

        public void setQcApprovalFlag(Integer qcApprovalFlag) {
            this.qcApprovalFlag = qcApprovalFlag;
        }

        public String getQcRemarks() {
            return checkResult(qcRemarks);
        }

        public void setQcRemarks(String qcRemarks) {
            this.qcRemarks = qcRemarks;
        }

        public Integer getSamsungFlag() {
            return checkResultAsInt(samsungFlag);
        }

        public void setSamsungFlag(Integer samsungFlag) {
            this.samsungFlag = samsungFlag;
        }

        public String getLongitude() {
            return checkResult(longitude);
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return checkResult(latitude);
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getEmployeeName() {
            return checkResult(employeeName);
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        /**
         * The picture value is returned as text; fetching or showing it is up to the caller.
         */
        public String getProfilePicture() {
            return checkResult(profilePicture);
        }

        public void setProfilePicture(String profilePicture) {
            this.profilePicture = profilePicture;
        }

        public String getAssignedTo() {
            return checkResult(assignedTo);
        }

        public void setAssignedTo(String assignedTo) {
            this.assignedTo = assignedTo;
        }

        public Integer getCityId() {
            return checkResultAsInt(cityId);
        }

        public void setCityId(Integer cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return checkResult(cityName);
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public Integer getBranchId() {
            return checkResultAsInt(branchId);
        }

        public void setBranchId(Integer branchId) {
            this.branchId = branchId;
        }

        /**
         * Returns the "reject_reason" value, which is separate from what getRejectionReason
         * returns.
         */
        public String getRejectReason() {
            return checkResult(rejectReason);
        }

        public void setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
        }

        /**
         * Last getter of the row: the "emp_id" text after checkResult.
         */
        public String getEmpId() {
            return checkResult(empId);
        }

        public void setEmpId(String empId) {
            this.empId = empId;
        }
    }

}
