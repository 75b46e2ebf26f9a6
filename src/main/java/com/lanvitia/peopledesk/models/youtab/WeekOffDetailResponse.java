/*
 * Holds a reply parsed by Gson: a status, an approval-reason flag, two reason lists and a list of
 * request records, each record being a Response. Gson fills the private fields from the JSON keys
 * named in @SerializedName, so the setters are needed only when code builds or edits an instance
 * by hand. Every scalar getter except getStatus passes its field through PojoUtils. Three of the
 * four list getters create and keep an empty list when their key was absent, while getResponse
 * returns the field as stored.
 */
package com.lanvitia.peopledesk.models.youtab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The reaons and approvalReasons lists share the ListDialogResponse item type, while response
 * holds inner Response records.
 */
public class WeekOffDetailResponse {

    /**
     * getStatus returns this field raw, so it is null when the key is missing, and unboxing it
     * straight into a boolean would then throw a NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;


    /**
     * Gson maps this by the annotation's key, not by the field name, so the key string is what has
     * to match the JSON.
     */
    @SerializedName("get_approval_reason")
    @Expose
    private Integer getApprovalReasonFlag;

    /**
     * Gson fills this from either the reaons key or the rejection_reason key, and serialising
     * writes it back under reaons. If a reply carries both keys, the one read last sets the value.
     */
    @SerializedName(value = "reaons", alternate = "rejection_reason")
    @Expose
    private List<ListDialogResponse> reaons = null;

    /**
     * Stays null until Gson finds approval_reasons or a setter runs; getApprovalReasons then
     * replaces null with an empty list.
     */
    @SerializedName("approval_reasons")
    @Expose
    private List<ListDialogResponse> approvalReasons = null;


    /**
     * Returns the field only after PojoUtils.checkResultAsInt, so callers get that helper's result
     * rather than the raw stored value.
     */
    public Integer getGetApprovalReasonFlag() {
        return PojoUtils.checkResultAsInt(getApprovalReasonFlag);
    }

    public void setGetApprovalReasonFlag(Integer getApprovalReasonFlag) {
        this.getApprovalReasonFlag = getApprovalReasonFlag;
    }

    public List<ListDialogResponse> getApprovalReasons() {
        // Swaps a missing list for an empty ArrayList and stores it, so later calls return the
        // same list and any items a caller adds stay in this object.
        if (approvalReasons == null) {
            approvalReasons = new ArrayList<>();
        }
        return approvalReasons;
    }

    /**
     * Passing null resets the list, and the next getApprovalReasons call creates a fresh empty
     * one.
     */
    public void setApprovalReasons(List<ListDialogResponse> approvalReasons) {
        this.approvalReasons = approvalReasons;
    }

    /**
     * Accepts either response or approval_list as the key; its place among the methods makes no
     * difference to Gson, which matches by key.
     */
    @SerializedName(value = "response", alternate = "approval_list")

    @Expose
    private List<Response> response = null;

    public Boolean getStatus() {
        return status;
    }


    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Uses the same fallback as getApprovalReasons, so a reply without reaons or rejection_reason
     * yields a stored empty list.
     */
    public List<ListDialogResponse> getReaons() {
        if (reaons == null) {
            reaons = new ArrayList<>();
        }
        return reaons;
    }

    public void setReaons(List<ListDialogResponse> reaons) {
        this.reaons = reaons;
    }


    /**
     * Unlike the other list getters, this does no null check, so it returns null when neither
     * response nor approval_list was in the reply; callers must check before iterating.
     */
    public List<Response> getResponse() {
        return response;
    }

    public void setResponse(List<Response> response) {
        this.response = response;
    }


    /**
     * One request record, declared as a non-static inner class, so building one by hand needs an
     * enclosing WeekOffDetailResponse instance, as in outer.new Response().
     */
    public class Response {

        @SerializedName("id")
        @Expose
        private Integer id;
        /**
         * Kept as a String here, while the WeekOffListResponse record reads employee_id as an
         * Integer; a JSON number still parses into this String field.
         */
        @SerializedName("employee_id")
        @Expose
        private String employeeId;
        /**
         * Filled from from_date or, when a reply uses that name instead, start_date; both land in
         * fromDate.
         */
        @SerializedName(value = "from_date", alternate = "start_date")
        @Expose
        private String fromDate;
        @SerializedName("to_date")
        @Expose
        private String toDate;
        @SerializedName("no_of_days")
        @Expose
        private Integer noOfDays;
        @SerializedName("reason")
        @Expose
        private String reason;
        @SerializedName("approval_flag")
        @Expose
        private Integer approvalFlag;
        @SerializedName("approval_status")
        @Expose
        private Integer approvalStatus;
        @SerializedName("customer_id")
        @Expose
        private Integer customerId;
        @SerializedName("created_at")
        @Expose
        private String createdAt;
        @SerializedName("updated_at")
        @Expose
        private String updatedAt;
        @SerializedName("created_by")
        @Expose
        private Integer createdBy;
        @SerializedName("modified_by")
        @Expose
        private Integer modifiedBy;
        @SerializedName("active_flag")
        @Expose
        private Integer activeFlag;
        @SerializedName("action_date")
        @Expose
        private String actionDate;
        /**
         * reject_reason and the rejection_reason key further down are separate keys held in
         * separate fields with their own getters, and neither getter falls back to the other.
         */
        @SerializedName("reject_reason")
        @Expose
        private String rejectReason;
        @SerializedName("employee_name")
        @Expose
        private String employeeName;
        @SerializedName("profile_picture")
        @Expose
        private String profilePicture;
        @SerializedName("assigned_to")
        @Expose
        private String assignedTo;


        @SerializedName("city_id")
        @Expose
        private Integer cityId;
        @SerializedName("city_name")
        @Expose
        private String cityName;
        @SerializedName("branch_id")
        @Expose
        private Integer branchId;

        @SerializedName("rejection_reason")
        @Expose
        private String rejectionReason;
        @SerializedName("label_message")
        @Expose
        private String labelMessage;
        /**
         * emp_id is a key separate from employee_id, so getEmpId and getEmployeeId can return
         * different values for one record.
         */
        @SerializedName("emp_id")
        @Expose
        private String empId;

        /**
         * The four shift fields keep snake_case names, so their accessors are named
         * getShift_assigned_start and so on; they stay plain strings with no time parsing here.
         */
        @SerializedName("shift_assigned_start")
        @Expose
        private String shift_assigned_start;
        @SerializedName("shift_assigned_end")
        @Expose
        private String shift_assigned_end;
        @SerializedName("current_shift_start")
        @Expose
        private String current_shift_start;
        @SerializedName("current_shift_end")
        @Expose
        private String current_shift_end;

        /**
         * request_id is read independently of id, so a record carries both values side by side.
         */
        @SerializedName("request_id")
        @Expose
        private Integer request_id;

        public Integer getApprovalStatus() {
            return PojoUtils.checkResultAsInt(approvalStatus);
        }

        public void setApprovalStatus(Integer approvalStatus) {
            this.approvalStatus = approvalStatus;
        }

        /**
         * Every String getter in this record passes its field through PojoUtils.checkResult, just
         * as the Integer getters use checkResultAsInt.
         */
        public String getCurrent_shift_start() {
            return PojoUtils.checkResult(current_shift_start);
        }

        public void setCurrent_shift_start(String current_shift_start) {
            this.current_shift_start = current_shift_start;
        }

        public String getCurrent_shift_end() {
            return PojoUtils.checkResult(current_shift_end);
        }

        public void setCurrent_shift_end(String current_shift_end) {
            this.current_shift_end = current_shift_end;
        }

        public String getShift_assigned_start() {
            return PojoUtils.checkResult(shift_assigned_start);
        }

        public void setShift_assigned_start(String shift_assigned_start) {
            this.shift_assigned_start = shift_assigned_start;
        }

        public String getShift_assigned_end() {
            return PojoUtils.checkResult(shift_assigned_end);
        }

        public void setShift_assigned_end(String shift_assigned_end) {
            this.shift_assigned_end = shift_assigned_end;
        }

        public Integer getRequest_id() {
            return PojoUtils.checkResultAsInt(request_id);
        }

        public void setRequest_id(Integer request_id) {
            this.request_id = request_id;
        }

        public String getEmpId() {
            return PojoUtils.checkResult(empId);
        }

        public void setEmpId(String empId) {
            this.empId = empId;
        }

        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getRejectReason() {
            return PojoUtils.checkResult(rejectReason);
        }

        public void setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
        }

        public String getEmployeeId() {
            return PojoUtils.checkResult(employeeId);
        }

        public void setEmployeeId(String employeeId) {
            this.employeeId = employeeId;
        }

        public String getFromDate() {
            return PojoUtils.checkResult(fromDate);
        }

        public void setFromDate(String fromDate) {
            this.fromDate = fromDate;
        }

        public String getToDate() {
            return PojoUtils.checkResult(toDate);
        }

        public void setToDate(String toDate) {
            this.toDate = toDate;
        }

        public Integer getNoOfDays() {
            return PojoUtils.checkResultAsInt(noOfDays);
        }

        public void setNoOfDays(Integer noOfDays) {
            this.noOfDays = noOfDays;
        }

        public String getReason() {
            return PojoUtils.checkResult(reason);
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public Integer getApprovalFlag() {
            return PojoUtils.checkResultAsInt(approvalFlag);
        }

        public void setApprovalFlag(Integer approvalFlag) {
            this.approvalFlag = approvalFlag;
        }

        public Integer getCustomerId() {
            return PojoUtils.checkResultAsInt(customerId);
        }

        public void setCustomerId(Integer customerId) {
            this.customerId = customerId;
        }

        public String getCreatedAt() {
            return PojoUtils.checkResult(createdAt);
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getUpdatedAt() {
            return PojoUtils.checkResult(updatedAt);
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public Integer getCreatedBy() {
            return PojoUtils.checkResultAsInt(createdBy);
        }

        public void setCreatedBy(Integer createdBy) {
            this.createdBy = createdBy;
        }

        public Integer getModifiedBy() {
            return PojoUtils.checkResultAsInt(modifiedBy);
        }

        public void setModifiedBy(Integer modifiedBy) {
            this.modifiedBy = modifiedBy;
        }

        public Integer getActiveFlag() {
            return PojoUtils.checkResultAsInt(activeFlag);
        }

        public void setActiveFlag(Integer activeFlag) {
            this.activeFlag = activeFlag;
        }

        public String getActionDate() {
            return PojoUtils.checkResult(actionDate);
        }

        public void setActionDate(String actionDate) {
            this.actionDate = actionDate;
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

        public String getAssignedTo() {
            return PojoUtils.checkResult(assignedTo);
        }

        public void setAssignedTo(String assignedTo) {
            this.assignedTo = assignedTo;
        }

        public Integer getCityId() {
            return PojoUtils.checkResultAsInt(cityId);
        }

        public void setCityId(Integer cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return PojoUtils.checkResult(cityName);
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public Integer getBranchId() {
            return PojoUtils.checkResultAsInt(branchId);
        }

        public void setBranchId(Integer branchId) {
            this.branchId = branchId;
        }

        public String getLabelMessage() {
            return PojoUtils.checkResult(labelMessage);
        }

        public void setLabelMessage(String labelMessage) {
            this.labelMessage = labelMessage;
        }

    }
}
