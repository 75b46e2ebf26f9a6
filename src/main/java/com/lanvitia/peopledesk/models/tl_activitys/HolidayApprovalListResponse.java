/*
 * Holds a holiday approval list reply as Gson builds it from JSON, with each field bound to a JSON
 * key by @SerializedName, so the quoted keys rather than the Java names decide the wire format.
 * The outer object carries the filter name, status, total, approve-all data and reasons, plus two
 * lists of the inner row type filled from the "approval_filterlist" and "response" keys. Each list
 * getter swaps a null list for an empty ArrayList and keeps it in the field. Every other getter
 * except getStatus hands its raw value to checkResult or checkResultAsInt from PojoUtils before
 * returning it.
 */
package com.lanvitia.peopledesk.models.tl_activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.util.ArrayList;
import java.util.List;

import static com.lanvitia.peopledesk.models.PojoUtils.checkResult;
import static com.lanvitia.peopledesk.models.PojoUtils.checkResultAsInt;

public class HolidayApprovalListResponse {

    /**
     * Stays null when "approval_filterlist" is absent or null in the reply; getApprovalFilterlist
     * hides that from callers.
     */
    @SerializedName("approval_filterlist")
    @Expose
    private List<ApprovalFilterlist> approvalFilterlist = null;
    @SerializedName("filter_name")
    @Expose
    private String filterName;
    /**
     * Read back without any helper, so a reply lacking "status" leaves it null, and unboxing that
     * straight into a boolean throws NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("total")
    @Expose
    private Integer total;
    /**
     * The key must match the server's spelling "reaons" exactly, or this list stays null and reads
     * back empty.
     */
    @SerializedName("reaons")
    @Expose
    private List<ListDialogResponse> reaons = null;
    @SerializedName("approve_all_flag")
    @Expose
    private Integer approveAllFlag;
    /**
     * Bound to "approve_all_alert", so search for that key, not the field name, when tracing where
     * the text comes from.
     */
    @SerializedName("approve_all_alert")
    @Expose
    private String approveAllMessage;
    /**
     * Holds the same row type as approvalFilterlist under the "response" key, so code written for
     * one row works for rows from either list.
     */
    @SerializedName("response")
    @Expose
    private List<ApprovalFilterlist> approvalDetail = null;

    /**
     * The first call on a null field stores a new empty ArrayList, so a reply with "response":
     * null gives size 0 and loops run zero times; later calls return that same list, and items
     * added to it stay in this object.
     */
    public List<ApprovalFilterlist> getApprovalDetail() {
        if (approvalDetail == null){
            approvalDetail = new ArrayList<>();
        }
        return approvalDetail;
    }

    /**
     * Keeps the caller's reference as given, so changes through either reference are shared;
     * setting null makes the next getApprovalDetail create a fresh empty list.
     */
    public void setApprovalDetail(List<ApprovalFilterlist> approvalDetail) {
        this.approvalDetail = approvalDetail;
    }

    public Integer getApproveAllFlag() {
        // Returns what checkResultAsInt makes of the field, so the result depends on that helper
        // and not only on the reply.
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

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Like getApprovalDetail, creates and stores an empty list on first read of a null field, so
     * callers can iterate without a null check.
     */
    public List<ListDialogResponse> getReaons() {
        if (reaons == null)
            reaons = new ArrayList<>();
        return reaons;
    }

    public void setReaons(List<ListDialogResponse> reaons) {
        this.reaons = reaons;
    }

    /**
     * Same lazy fill as the other list getters; because the list is stored, a caller adding filter
     * rows here changes what later calls see.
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
     * Total comes from the "total" key and is not derived from either list's size, so the two can
     * disagree.
     */
    public Integer getTotal() {
        return checkResultAsInt(total);
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public String getFilterName() {
        return checkResult(filterName);
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    /**
     * Non-static inner class, so code outside must create one through an outer instance, as
     * outer.new ApprovalFilterlist(); each object holds one entry of either list above.
     */
    public class ApprovalFilterlist {

        /**
         * Dates and times stay as the strings the reply sent; nothing in this class parses or
         * checks their format.
         */
        @SerializedName("action_date")
        @Expose
        private String actionDate;
        /**
         * Wrapper Integer fields stay null when their key is missing, where an int field would
         * silently read 0.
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
         * empId is text from "emp_id" and is kept apart from the numeric employeeId below; neither
         * is filled from the other.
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
        @SerializedName("label_message")
        @Expose
        private String labelMessage;
        /**
         * Coordinates are strings, so any numeric use needs a parse by the caller, which throws
         * for an empty or non-numeric value.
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
         * The day count is kept as text from "no_of_days", not as a number.
         */
        @SerializedName("no_of_days")
        @Expose
        private String noOfDays;
        @SerializedName("profile_picture")
        @Expose
        private String profilePicture;
        /**
         * Three separate keys, "reject_reason", "reason" and "rejection_reason", fill three
         * independent fields; one being set says nothing about the others.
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
         * The QC flag and remarks come from their own keys and are not tied to approvalFlag, so
         * the two flags can differ for one row.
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

        /**
         * Each getter in this class routes its field through checkResultAsInt or checkResult,
         * while setters store values unchecked, so the check runs on every read rather than once
         * on write.
         */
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
         * actionDate is separate from createdAt and updatedAt; each comes from its own key.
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

        public String getLatitude() {
            return checkResult(latitude);
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return checkResult(longitude);
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getEmployeeName() {
            return checkResult(employeeName);
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        /**
         * Returns the picture value as text after checkResult; loading or resolving it is left to
         * the caller.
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
         * Reads the "reject_reason" field, distinct from the "rejection_reason" value that
         * getRejectionReason returns.
         */
        public String getRejectReason() {
            return checkResult(rejectReason);
        }

        public void setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
        }

        public String getEmpId() {
            return checkResult(empId);
        }

        public void setEmpId(String empId) {
            this.empId = empId;
        }

        /**
         * Last getter of the row; its text comes from "label_message" and passes through
         * checkResult like the other strings.
         */
        public String getLabelMessage() {
            return checkResult(labelMessage);
        }

        public void setLabelMessage(String labelMessage) {
            this.labelMessage = labelMessage;
        }
    }
}
