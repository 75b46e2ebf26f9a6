/*
 * Holds the decoded body of a leave-list reply. Gson fills the private fields from the snake_case
 * keys named in each @SerializedName, and callers then read them through the getters. List fields
 * start null, and each list getter swaps a null for a new empty ArrayList that it keeps on the
 * object, so later reads see that same list. Most scalar getters pass their field through
 * PojoUtils.checkResult or checkResultAsInt instead of returning it directly, while getStatus
 * returns the raw Boolean. Each PendingList entry in list describes one leave request with its own
 * key mapping.
 */
package com.lanvitia.peopledesk.models.youtab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.util.ArrayList;
import java.util.List;

public class LeaveListResponse {
    @SerializedName("leave_type_count")
    @Expose
    private List<HorizontalCountResponse> leaveTypeCount = null;
    @SerializedName("leave_type")
    @Expose
    private List<ListDialogResponse> leaveType = null;
    @SerializedName("list")
    @Expose
    private List<PendingList> list = null;
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("total_count")
    @Expose
    private Integer totalCount;
    @SerializedName("attendance_start_cycle")
    @Expose
    private String attendanceStartCycle;
    @SerializedName("attendance_end_cycle")
    @Expose
    private String attendanceEndCycle;
    @SerializedName("regularize_start_date")
    @Expose
    private String regularizeStartDate;
    @SerializedName("regularize_end_date")
    @Expose
    private String regularizeEndDate;
    @SerializedName("half_day_flag")
    @Expose
    private Integer halfDayFlag;

    /**
     * Like the other String getters here, this hands the raw field to PojoUtils.checkResult, so
     * that helper decides what a missing value becomes; the setter below stores its argument
     * unchanged.
     */
    public String getRegularizeStartDate() {
        return PojoUtils.checkResult(regularizeStartDate);
    }

    public void setRegularizeStartDate(String regularizeStartDate) {
        this.regularizeStartDate = regularizeStartDate;
    }

    public String getRegularizeEndDate() {
        return PojoUtils.checkResult(regularizeEndDate);
    }

    public void setRegularizeEndDate(String regularizeEndDate) {
        this.regularizeEndDate = regularizeEndDate;
    }

    public String getAttendanceEndCycle() {
        return PojoUtils.checkResult(attendanceEndCycle);
    }

    public String getAttendanceStartCycle() {
        return PojoUtils.checkResult(attendanceStartCycle);
    }

    /**
     * Creates and stores an empty list when the field is null, so repeated calls return the same
     * instance and items a caller adds stay on this object; setLeaveType(null) returns it to that
     * lazy state.
     */
    public List<ListDialogResponse> getLeaveType() {
        if (leaveType == null) {
            leaveType = new ArrayList<>();
        }
        return leaveType;
    }

    public List<HorizontalCountResponse> getLeaveTypeCount() {
        if (leaveTypeCount == null) {
            leaveTypeCount = new ArrayList<>();
        }
        return leaveTypeCount;
    }

    public List<PendingList> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Returns the field as is, with no PojoUtils check, so the result is null when the reply had
     * no status key.
     */
    public Boolean getStatus() {
        return status;
    }

    /**
     * Integer fields go through checkResultAsInt instead of checkResult; setTotalCount stores the
     * boxed value, null included.
     */
    public Integer getTotalCount() {
        return PojoUtils.checkResultAsInt(totalCount);
    }

    public void setAttendanceEndCycle(String attendanceEndCycle) {
        this.attendanceEndCycle = attendanceEndCycle;
    }

    public void setAttendanceStartCycle(String attendanceStartCycle) {
        this.attendanceStartCycle = attendanceStartCycle;
    }

    public void setLeaveType(List<ListDialogResponse> leaveType) {
        this.leaveType = leaveType;
    }

    public void setLeaveTypeCount(List<HorizontalCountResponse> leaveTypeCount) {
        this.leaveTypeCount = leaveTypeCount;
    }

    public void setList(List<PendingList> list) {
        this.list = list;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public Integer getHalfDayFlag() {
        return PojoUtils.checkResultAsInt(halfDayFlag);
    }

    public void setHalfDayFlag(Integer halfDayFlag) {
        this.halfDayFlag = halfDayFlag;
    }

    /**
     * Non-static inner class for one leave request. Its JSON keys are mapped separately from the
     * outer class, so leave_type here is a single Integer while the outer leave_type is a list.
     */
    public class PendingList {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("employee_id")
        @Expose
        private Integer employeeId;
        @SerializedName("from_date")
        @Expose
        private String fromDate;
        @SerializedName("to_date")
        @Expose
        private String toDate;
        @SerializedName("leave_type")
        @Expose
        private Integer leaveType;
        @SerializedName("no_of_days")
        @Expose
        private String noOfDays;
        @SerializedName("reason")
        @Expose
        private String reason;
        @SerializedName("approval_flag")
        @Expose
        private Integer approvalFlag;
        @SerializedName("all_date")
        @Expose
        private String allDate;
        @SerializedName("created_at")
        @Expose
        private String createdAt;
        @SerializedName("updated_at")
        @Expose
        private String updatedAt;
        @SerializedName("created_by")
        @Expose
        private String createdBy;
        @SerializedName("modified_by")
        @Expose
        private String modifiedBy;
        @SerializedName("customer_id")
        @Expose
        private String customerId;
        @SerializedName("leave_type_name")
        @Expose
        private String leaveTypeName;
        /**
         * Per-request flag, read from a different key than the outer half_day_flag.
         */
        @SerializedName("is_half_day_flag")
        @Expose
        private Integer isHalfDayFlag;

        public String getAllDate() {
            return PojoUtils.checkResult(allDate);
        }

        public Integer getApprovalFlag() {
            return PojoUtils.checkResultAsInt(approvalFlag);
        }

        public String getCreatedAt() {
            return PojoUtils.checkResult(createdAt);
        }

        public String getCreatedBy() {
            return PojoUtils.checkResult(createdBy);
        }

        public String getCustomerId() {
            return PojoUtils.checkResult(customerId);
        }

        public Integer getEmployeeId() {
            return PojoUtils.checkResultAsInt(employeeId);
        }

        public String getFromDate() {
            return PojoUtils.checkResult(fromDate);
        }

        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public Integer getIsHalfDayFlag() {
            return PojoUtils.checkResultAsInt(isHalfDayFlag);
        }

        public Integer getLeaveType() {
            return PojoUtils.checkResultAsInt(leaveType);
        }

        public String getLeaveTypeName() {
            return PojoUtils.checkResult(leaveTypeName);
        }

        public Object getModifiedBy() {
            return PojoUtils.checkResult(modifiedBy);
        }

        public String getNoOfDays() {
            return PojoUtils.checkResult(noOfDays);
        }

        public String getReason() {
            return PojoUtils.checkResult(reason);
        }

        public String getToDate() {
            return PojoUtils.checkResult(toDate);
        }

        public String getUpdatedAt() {
            return PojoUtils.checkResult(updatedAt);
        }

        public void setAllDate(String allDate) {
            this.allDate = allDate;
        }

        public void setApprovalFlag(Integer approvalFlag) {
            this.approvalFlag = approvalFlag;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public void setEmployeeId(Integer employeeId) {
            this.employeeId = employeeId;
        }

        public void setFromDate(String fromDate) {
            this.fromDate = fromDate;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setIsHalfDayFlag(Integer isHalfDayFlag) {
            this.isHalfDayFlag = isHalfDayFlag;
        }

        public void setLeaveType(Integer leaveType) {
            this.leaveType = leaveType;
        }

        public void setLeaveTypeName(String leaveTypeName) {
            this.leaveTypeName = leaveTypeName;
        }

        public void setModifiedBy(String modifiedBy) {
            this.modifiedBy = modifiedBy;
        }

        public void setNoOfDays(String noOfDays) {
            this.noOfDays = noOfDays;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setToDate(String toDate) {
            this.toDate = toDate;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

    }
}
