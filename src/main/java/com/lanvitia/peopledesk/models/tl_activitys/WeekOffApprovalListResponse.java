/*
 * Models one week-off approval list response as Gson reads it from JSON. It holds top-level flags,
 * alert text, a total and a filter name, plus three lists: one of ApprovalFilterlist rows and two
 * of ListDialogResponse reason options. Each field is bound to a JSON key by @SerializedName, and
 * two of the lists also accept an alternate key. Callers then read everything through getters.
 * List getters never hand back null, because they create and store an empty ArrayList on first
 * access. Scalar getters other than getStatus route their value through PojoUtils before returning
 * it.
 */
package com.lanvitia.peopledesk.models.tl_activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WeekOffApprovalListResponse {
    @Expose
    @SerializedName("status")
    private Boolean status;
    /**
     * Gson fills this from the key "reaons" or, as an alternate, "rejection_reason". When Gson
     * writes it back out it uses only "reaons", since serialization uses the primary name.
     */
    @Expose
    @SerializedName(value = "reaons", alternate = {"rejection_reason"})
    private List<ListDialogResponse> reaons = null;
    /**
     * Bound to "approval_filterlist" or the alternate "approval_list", so one model serves
     * responses that use either key. Serialized output always uses "approval_filterlist".
     */
    @Expose
    @SerializedName(value = "approval_filterlist", alternate = {"approval_list"})
    private List<ApprovalFilterlist> approvalFilterlist = null;
    @Expose
    @SerializedName("total")
    private Integer total;
    @Expose
    @SerializedName("filter_name")
    private String filterName;
    @Expose
    @SerializedName("approve_all_alert")
    private String approveAllMessage;
    @Expose
    @SerializedName("approve_all_flag")
    private Integer approveAllFlag;
    @Expose
    @SerializedName("get_approval_reason")
    private Integer getApprovalReasonFlag;
    @Expose
    @SerializedName("approval_reasons")
    private List<ListDialogResponse> approvalReasons = null;

    /**
     * Returns the stored flag through PojoUtils.checkResultAsInt rather than directly. A key
     * absent from the JSON therefore reaches callers as whatever that helper yields for a null
     * field, not as the raw field.
     */
    public Integer getApproveAllFlag() {
        return PojoUtils.checkResultAsInt(approveAllFlag);
    }

    public void setApproveAllFlag(Integer approveAllFlag) {
        this.approveAllFlag = approveAllFlag;
    }

    public String getApproveAllMessage() {
        return PojoUtils.checkResult(approveAllMessage);
    }

    public void setApproveAllMessage(String approveAllMessage) {
        this.approveAllMessage = approveAllMessage;
    }

    public Integer getGetApprovalReasonFlag() {
        return PojoUtils.checkResultAsInt(getApprovalReasonFlag);
    }

    public void setGetApprovalReasonFlag(Integer getApprovalReasonFlag) {
        this.getApprovalReasonFlag = getApprovalReasonFlag;
    }

    /**
     * Lazily replaces a null list with a new ArrayList and keeps it in the field. If the JSON had
     * no "approval_reasons", the first call stores an empty list and size() is 0. A second call
     * returns that same instance, so elements a caller adds stay in this response.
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

    public String getFilterName() {
        return PojoUtils.checkResult(filterName);
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    /**
     * The only top-level getter that returns its field unchanged, so status is null when the JSON
     * omitted it. Unboxing it straight into a boolean condition would then throw
     * NullPointerException.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Same lazy rule as getApprovalReasons: it never returns null, and the list it returns is the
     * one held in this object's field.
     */
    public List<ListDialogResponse> getReaons() {
        if (reaons == null) {
            reaons = new ArrayList<>();
        }
        return reaons;
    }

    /**
     * Setting null is allowed. The next getReaons() call swaps it for a fresh empty list, so
     * readers still never see null.
     */
    public void setReaons(List<ListDialogResponse> reaons) {
        this.reaons = reaons;
    }

    /**
     * Gives a lazy empty list when neither "approval_filterlist" nor "approval_list" was present.
     * Callers can iterate or call size() without a null check.
     */
    public List<ApprovalFilterlist> getApprovalFilterlist() {
        if (approvalFilterlist == null) {
            approvalFilterlist = new ArrayList<>();
        }
        return approvalFilterlist;
    }

    public void setApprovalFilterlist(List<ApprovalFilterlist> approvalFilterlist) {
        this.approvalFilterlist = approvalFilterlist;
    }

    /**
     * Total comes through PojoUtils.checkResultAsInt. It is a separate JSON value, not computed
     * from getApprovalFilterlist().size(), so the two can differ.
     */
    public Integer getTotal() {
        return PojoUtils.checkResultAsInt(total);
    }

    public void setTotal(Integer total) {
        this.total = total;
    }


    /**
     * One entry of the approval list. As a non-static inner class, each instance needs an
     * enclosing WeekOffApprovalListResponse when created from Java code. Every value is kept in a
     * boxed or String field, so a key absent from the JSON leaves null in the field until it is
     * read through a getter.
     */
    public class ApprovalFilterlist implements Serializable {
        @Expose
        @SerializedName(value = "request_id")
        private Integer request_id;
        @Expose
        @SerializedName("id")
        private Integer id;
        @Expose
        @SerializedName("employee_id")
        private String employeeId;
        /**
         * Filled from "from_date" or the alternate "start_date", so getFromDate serves both
         * response shapes. "to_date" has no alternate.
         */
        @Expose
        @SerializedName(value = "from_date", alternate = "start_date")
        private String fromDate;
        @Expose
        @SerializedName("to_date")
        private String toDate;
        /**
         * The day count is held as a String, exactly as sent, so any arithmetic on it needs
         * parsing by the caller.
         */
        @Expose
        @SerializedName("no_of_days")
        private String noOfDays;
        @Expose
        @SerializedName("reason")
        private String reason;
        @Expose
        @SerializedName("approval_flag")
        private Integer approvalFlag;
        @Expose
        @SerializedName("customer_id")
        private Integer customerId;
        @Expose
        @SerializedName("created_at")
        private String createdAt;
        @Expose
        @SerializedName("updated_at")
        private String updatedAt;
        @Expose
        @SerializedName("created_by")
        private Integer createdBy;
        @Expose
        @SerializedName("modified_by")
        private Integer modifiedBy;
        @Expose
        @SerializedName("active_flag")
        private Integer activeFlag;
        @Expose
        @SerializedName("action_date")
        private String actionDate;
        @Expose
        @SerializedName("rejection_reason")
        private String rejectionReason;
        @Expose
        @SerializedName("employee_name")
        private String employeeName;
        @Expose
        @SerializedName("profile_picture")
        private String profilePicture;
        @Expose
        @SerializedName("emp_id")
        private String empId;
        @Expose
        @SerializedName("shift_assigned_start")
        private String shift_assigned_start;
        @Expose
        @SerializedName("shift_assigned_end")
        private String shift_assigned_end;
        @Expose
        @SerializedName("current_shift_start")
        private String current_shift_start;
        @Expose
        @SerializedName("current_shift_end")
        private String current_shift_end;
        @Expose
        @SerializedName("assigned_to")
        private String assignedTo;
        @Expose
        @SerializedName("city_id")
        private Integer cityId;
        @Expose
        @SerializedName("city_name")
        private String cityName;
        @Expose
        @SerializedName("branch_id")
        private Integer branchId;
        @Expose
        @SerializedName("attendance_reason")
        private String attendanceReason;

        /**
         * Like most getters in this class, this passes the field through PojoUtils instead of
         * returning it raw. request_id and id are separate JSON keys with separate fields.
         */
        public Integer getRequest_id() {
            return PojoUtils.checkResultAsInt(request_id);
        }

        public void setRequest_id(Integer request_id) {
            this.request_id = request_id;
        }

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

        /**
         * employee_id is a String here, while empId maps a different key, "emp_id". Both are read
         * through checkResult.
         */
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

        /**
         * The last getter follows the same pattern as the rest: String fields go through
         * PojoUtils.checkResult, Integer fields through checkResultAsInt, and setters store values
         * unchanged.
         */
        public String getAttendanceReason() {
            return PojoUtils.checkResult(attendanceReason);
        }

        public void setAttendanceReason(String attendanceReason) {
            this.attendanceReason = attendanceReason;
        }
    }

}
