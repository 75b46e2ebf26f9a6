/*
 * Models a leave listing reply: a status, a list of leave records, two lists of ListDialogResponse
 * items under "reasons" and "approval_reasons", and an integer read from "get_approval_reason".
 * Gson fills every field from the key in its @SerializedName. The three list getters create and
 * store an empty list when the key was missing, so callers can loop without null checks. Each
 * Response record keeps ids and flags as Integer and dates, day counts and names as strings, and
 * its getters wrap every field with PojoUtils.checkResult or checkResultAsInt.
 */
package com.lanvitia.peopledesk.models.youtab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.util.ArrayList;
import java.util.List;

public class LeaveDetailResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("response")
    @Expose
    private List<Response> response = null;
    @SerializedName("reasons")
    @Expose
    private List<ListDialogResponse> reasons = null;
    @SerializedName("approval_reasons")
    @Expose
    private List<ListDialogResponse> approvalReasons = null;
    /**
     * The JSON key "get_approval_reason" is stored in getApprovalReasonFlag, which makes the
     * getter name getGetApprovalReasonFlag; renaming the field without keeping the annotation
     * breaks the mapping.
     */
    @SerializedName("get_approval_reason")
    @Expose
    private Integer getApprovalReasonFlag;

    public Integer getGetApprovalReasonFlag() {
        return PojoUtils.checkResultAsInt(getApprovalReasonFlag);
    }

    public void setGetApprovalReasonFlag(Integer getApprovalReasonFlag) {
        this.getApprovalReasonFlag = getApprovalReasonFlag;
    }

    /**
     * Lazily stores an empty list, so a reply without "approval_reasons" gives size 0, and items
     * added to the returned list stay in this response.
     */
    public List<ListDialogResponse> getApprovalReasons() {
        if (approvalReasons == null) {
            approvalReasons = new ArrayList<>();
        }
        return approvalReasons;
    }

    public void setApprovalReasons(List<ListDialogResponse> approvalReasons) {
        this.approvalReasons = approvalReasons;
    }

    /**
     * Same lazy pattern as getApprovalReasons, applied to the "reasons" key.
     */
    public List<ListDialogResponse> getReasons() {
        if (reasons == null) {
            reasons = new ArrayList<>();
        }
        return reasons;
    }

    public void setReasons(List<ListDialogResponse> reasons) {
        this.reasons = reasons;
    }

    /**
     * Returns the leave records, creating and keeping an empty list on first call when "response"
     * was absent.
     */
    public List<Response> getResponse() {
        if (response == null) {
            response = new ArrayList<>();
        }
        return response;
    }

    public void setResponse(List<Response> response) {
        this.response = response;
    }

    /**
     * Status alone is returned without a PojoUtils check and may be null.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Non-static inner class for one leave record; each instance is tied to the enclosing
     * LeaveDetailResponse through an implicit reference.
     */
    public class Response {

        @SerializedName("id")
        @Expose
        private Integer id;
        /**
         * Employee id arrives as an Integer, while customer_id below is kept as a String, so the
         * two ids need different handling in comparisons.
         */
        @SerializedName("employee_id")
        @Expose
        private Integer employeeId;
        @SerializedName("leave_type")
        @Expose
        private Integer leaveType;
        /**
         * Both date fields are plain strings from the JSON; nothing here parses or checks their
         * order.
         */
        @SerializedName("from_date")
        @Expose
        private String fromDate;
        @SerializedName("to_date")
        @Expose
        private String toDate;
        /**
         * The day count is a String, so a value such as "1.5" passes through unchanged, and
         * arithmetic needs parsing by the caller.
         */
        @SerializedName("no_of_days")
        @Expose
        private String noOfDays;
        /**
         * The half-day, approval and active flags are Integers read through checkResultAsInt; this
         * class gives no meaning to their values.
         */
        @SerializedName("is_half_day_flag")
        @Expose
        private Integer isHalfDayFlag;
        @SerializedName("approval_flag")
        @Expose
        private Integer approvalFlag;
        @SerializedName("assigned_to")
        @Expose
        private String assignedTo;
        @SerializedName("reason")
        @Expose
        private String reason;
        @SerializedName("customer_id")
        @Expose
        private String customerId;
        @SerializedName("created_by")
        @Expose
        private String createdBy;
        @SerializedName("created_at")
        @Expose
        private String createdAt;
        @SerializedName("modified_by")
        @Expose
        private String modifiedBy;
        @SerializedName("updated_at")
        @Expose
        private String updatedAt;
        @SerializedName("employee_name")
        @Expose
        private String employeeName;
        @SerializedName("leave_type_name")
        @Expose
        private String leaveTypeName;
        /**
         * "available_leaves" is also one of the alternate keys HorizontalCountResponse accepts for
         * its count; here it is kept in its own String field.
         */
        @SerializedName("available_leaves")
        @Expose
        private String availableLeaves;
        @SerializedName("attendance_reason")
        @Expose
        private String attendanceReason;
        @SerializedName("profile_picture")
        @Expose
        private String profilePicture;
        @SerializedName("active_flag")
        @Expose
        private Integer activeFlag;
        @SerializedName("rejection_reason")
        @Expose
        private String rejectionReason;
        @SerializedName("label_message")
        @Expose
        private String labelMessage;
        /**
         * The "all_date" value is stored verbatim as one string; any splitting into separate dates
         * happens outside this class.
         */
        @SerializedName("all_date")
        @Expose
        private String allDate;

        public String getAttendanceReason() {
            return PojoUtils.checkResult(attendanceReason);
        }

        public void setAttendanceReason(String attendanceReason) {
            this.attendanceReason = attendanceReason;
        }

        public Integer getActiveFlag() {
            return PojoUtils.checkResultAsInt(activeFlag);
        }

        public void setActiveFlag(Integer activeFlag) {
            this.activeFlag = activeFlag;
        }

        public String getLabelMessage() {
            return PojoUtils.checkResult(labelMessage);
        }

        public void setLabelMessage(String labelMessage) {
            this.labelMessage = labelMessage;
        }

        public String getRejectionReason() {
            return PojoUtils.checkResult(rejectionReason);
        }

        public void setRejectionReason(String rejectionReason) {
            this.rejectionReason = rejectionReason;
        }

        public String getEmployeeName() {
            return PojoUtils.checkResult(employeeName);
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        public String getProfilePicture() {
            return PojoUtils.checkResult(profilePicture);
        }

        public void setProfilePicture(String profilePicture) {
            this.profilePicture = profilePicture;
        }

        public String getAvailableLeaves() {
            return PojoUtils.checkResult(availableLeaves);
        }

        public void setAvailableLeaves(String availableLeaves) {
            this.availableLeaves = availableLeaves;
        }

        public String getAllDate() {
            return PojoUtils.checkResult(allDate);
        }

        public void setAllDate(String allDate) {
            this.allDate = allDate;
        }

        public Integer getApprovalFlag() {
            return PojoUtils.checkResultAsInt(approvalFlag);
        }

        public void setApprovalFlag(Integer approvalFlag) {
            this.approvalFlag = approvalFlag;
        }

        public String getAssignedTo() {
            return PojoUtils.checkResult(assignedTo);
        }

        public void setAssignedTo(String assignedTo) {
            this.assignedTo = assignedTo;
        }

        public String getCreatedAt() {
            return PojoUtils.checkResult(createdAt);
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getCreatedBy() {
            return PojoUtils.checkResult(createdBy);
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        public String getCustomerId() {
            return PojoUtils.checkResult(customerId);
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        /**
         * Unlike getCustomerId, this goes through checkResultAsInt because the field is an
         * Integer.
         */
        public Integer getEmployeeId() {
            return PojoUtils.checkResultAsInt(employeeId);
        }

        public void setEmployeeId(Integer employeeId) {
            this.employeeId = employeeId;
        }

        public String getFromDate() {
            return PojoUtils.checkResult(fromDate);
        }

        public void setFromDate(String fromDate) {
            this.fromDate = fromDate;
        }

        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getIsHalfDayFlag() {
            return PojoUtils.checkResultAsInt(isHalfDayFlag);
        }

        public void setIsHalfDayFlag(Integer isHalfDayFlag) {
            this.isHalfDayFlag = isHalfDayFlag;
        }

        public Integer getLeaveType() {
            return PojoUtils.checkResultAsInt(leaveType);
        }

        public void setLeaveType(Integer leaveType) {
            this.leaveType = leaveType;
        }

        public String getLeaveTypeName() {
            return PojoUtils.checkResult(leaveTypeName);
        }

        public void setLeaveTypeName(String leaveTypeName) {
            this.leaveTypeName = leaveTypeName;
        }

        public String getModifiedBy() {
            return PojoUtils.checkResult(modifiedBy);
        }

        public void setModifiedBy(String modifiedBy) {
            this.modifiedBy = modifiedBy;
        }

        /**
         * Returns the String day count through checkResult; convert it explicitly before summing
         * or comparing.
         */
        public String getNoOfDays() {
            return PojoUtils.checkResult(noOfDays);
        }

        public void setNoOfDays(String noOfDays) {
            this.noOfDays = noOfDays;
        }

        public String getReason() {
            return PojoUtils.checkResult(reason);
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getToDate() {
            return PojoUtils.checkResult(toDate);
        }

        public void setToDate(String toDate) {
            this.toDate = toDate;
        }

        public String getUpdatedAt() {
            return PojoUtils.checkResult(updatedAt);
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }
    }
}
