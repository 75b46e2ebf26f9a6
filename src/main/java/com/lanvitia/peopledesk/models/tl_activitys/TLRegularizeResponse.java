/*
 * Gson-mapped attendance regularization payload: a status, a filter label, a total count,
 * approve-all settings, the regularization rows and two lists of ListDialogResponse reasons. Gson
 * fills the fields from their @SerializedName keys. Callers read them through getters that never
 * return a null list, and the scalar getters pass the raw value through PojoUtils.checkResult or
 * checkResultAsInt, except getStatus, which returns the raw Boolean. Each row holds one employee's
 * check-in and check-out times beside separate regularise times, the per-side flags and several
 * ids.
 */
package com.lanvitia.peopledesk.models.tl_activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TLRegularizeResponse {

    @SerializedName("filter_name")
    @Expose
    private String filterName;
    @SerializedName("status")
    @Expose
    private Boolean status;

    /**
     * Hands back PojoUtils.checkResultAsInt of the raw "get_approval_reason" Integer rather than
     * the field itself; the field is declared just below.
     */
    public Integer getGetApprovalReasonFlag() {
        return PojoUtils.checkResultAsInt(getApprovalReasonFlag);
    }

    public void setGetApprovalReasonFlag(Integer getApprovalReasonFlag) {
        this.getApprovalReasonFlag = getApprovalReasonFlag;
    }

    /**
     * The field name keeps a get prefix, which is why its accessors are getGetApprovalReasonFlag
     * and setGetApprovalReasonFlag.
     */
    @SerializedName("get_approval_reason")
    @Expose
    private Integer getApprovalReasonFlag;

    /**
     * The JSON key is "total", unlike TLTeamListResponse, which reads "total_count"; a key that
     * does not match leaves this field null.
     */
    @SerializedName("total")
    @Expose
    private Integer totalCount;
    /**
     * Kept as an Integer rather than a boolean, so a missing key stays null and only
     * checkResultAsInt in the getter decides what callers see.
     */
    @SerializedName("approve_all_flag")
    @Expose
    private Integer approveAllFlag;

    @SerializedName("approve_all_message")
    @Expose
    private String  approveAllMessage;




    /**
     * Starts null when the key is absent; the getter below turns null into a stored empty list.
     */
    @SerializedName("attendance_regularization_list")
    @Expose
    private List<AttendanceRegularizationList> attendanceRegularizationList = null;
    /**
     * "reasons" and "approval_reasons" share the ListDialogResponse element type but map to
     * separate keys and separate lists.
     */
    @SerializedName("reasons")
    @Expose
    private List<ListDialogResponse> reasons = null;
    @SerializedName("approval_reasons")
    @Expose
    private List<ListDialogResponse> approvalReasons = null;

    /**
     * Lazily replaces null with a new ArrayList and keeps it in the field, so items a caller adds
     * show up on the next call. Setting null resets this, and the next get creates a fresh empty
     * list.
     */
    public List<ListDialogResponse> getApprovalReasons() {
        if(approvalReasons == null) {
            approvalReasons = new ArrayList<>();
        }
        return approvalReasons;
    }

    public void setApprovalReasons(List<ListDialogResponse> approvalReasons) {
        this.approvalReasons = approvalReasons;
    }

    public List<AttendanceRegularizationList> getAttendanceRegularizationList() {
        if(attendanceRegularizationList == null) {
            attendanceRegularizationList = new ArrayList<>();
        }
        return attendanceRegularizationList;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes the caller makes
     * show through the getter.
     */
    public void setAttendanceRegularizationList(List<AttendanceRegularizationList> list) {
        this.attendanceRegularizationList = list;
    }

    public String getFilterName() {
        return PojoUtils.checkResult(filterName);
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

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
     * Returns the raw Boolean with no helper, so it is null when "status" is absent; unboxing it
     * in a condition without a null check throws NullPointerException.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Integer getTotalCount() {
        return PojoUtils.checkResultAsInt(totalCount);
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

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

    /**
     * One regularization row. It is a non-static inner class, so every instance holds a reference
     * to an enclosing TLRegularizeResponse.
     */
    public class AttendanceRegularizationList implements Serializable {

        @SerializedName("employee_id")
        @Expose
        private String employeeId;
        /**
         * employee_name, first_name and last_name are three separate keys, each with its own field
         * and getter routed through checkResult.
         */
        @SerializedName("employee_name")
        @Expose
        private String employeeName;
        @SerializedName("remarks")
        @Expose
        private String remarks;
        @SerializedName("attendance_date")
        @Expose
        private String attendanceDate;
        /**
         * check_in_time and check_out_time map to different fields from regularise_check_in_time
         * and regularise_check_out_time below; each pair has its own getters.
         */
        @SerializedName("check_in_time")
        @Expose
        private String checkInTime;
        @SerializedName("attendance_type_id")
        @Expose
        private Integer attendanceTypeId;
        /**
         * attendance_regularises_id and regularises_id are two distinct keys with separate
         * getters; one is not filled from the other.
         */
        @SerializedName("attendance_regularises_id")
        @Expose
        private Integer attendanceRegularisesId;
        @SerializedName("approval_flag")
        @Expose
        private Integer approvalFlag;
        @SerializedName("check_out_time")
        @Expose
        private String checkOutTime;
        @SerializedName("last_name")
        @Expose
        private String lastName;
        @SerializedName("first_name")
        @Expose
        private String firstName;
        /**
         * attendance_log_id is held as a String while the other ids in this row are Integers, so
         * its getter uses checkResult rather than checkResultAsInt.
         */
        @SerializedName("attendance_log_id")
        @Expose
        private String attendanceLogId;
        @SerializedName("regularises_id")
        @Expose
        private Integer regularisesId;
        @SerializedName("rejection_remarks")
        @Expose
        private String rejectionRemarks;

        @SerializedName("profile_picture")
        @Expose
        private String profilePicture;

        @SerializedName("regularise_check_in_time")
        @Expose
        private String regulariseCheckInTime;
        @SerializedName("regularise_check_out_time")
        @Expose
        private String regulariseCheckOutTime;

        /**
         * The getter precedes its field. Like the other Integer getters here, it goes through
         * checkResultAsInt instead of returning the raw value.
         */
        public Integer getRegulariseCheckinFlag() {
            return PojoUtils.checkResultAsInt(regulariseCheckinFlag);
        }

        public void setRegulariseCheckinFlag(Integer regulariseCheckinFlag) {
            this.regulariseCheckinFlag = regulariseCheckinFlag;
        }

        /**
         * regularise_checkin_flag and regularise_checkout_flag are independent Integers, paired by
         * name with the regularise check-in and check-out times.
         */
        @SerializedName("regularise_checkin_flag")
        @Expose
        private Integer regulariseCheckinFlag;

        public Integer getRegulariseCheckoutFlag() {
            return PojoUtils.checkResultAsInt(regulariseCheckoutFlag);
        }

        public void setRegulariseCheckoutFlag(Integer regulariseCheckoutFlag) {
            this.regulariseCheckoutFlag = regulariseCheckoutFlag;
        }

        @SerializedName("regularise_checkout_flag")
        @Expose
        private Integer regulariseCheckoutFlag;

        public Integer getShiftId() {
            return PojoUtils.checkResultAsInt(shiftId);
        }

        public void setShiftId(Integer shiftId) {
            this.shiftId = shiftId;
        }

        @SerializedName("shift_id")
        @Expose
        private Integer shiftId;


        public Integer getApprovalFlag() {
            return PojoUtils.checkResultAsInt(approvalFlag);
        }

        public void setApprovalFlag(Integer approvalFlag) {
            this.approvalFlag = approvalFlag;
        }

        public String getAttendanceDate() {
            return PojoUtils.checkResult(attendanceDate);
        }

        public void setAttendanceDate(String attendanceDate) {
            this.attendanceDate = attendanceDate;
        }

        public String getAttendanceLogId() {
            return PojoUtils.checkResult(attendanceLogId);
        }

        public void setAttendanceLogId(String attendanceLogId) {
            this.attendanceLogId = attendanceLogId;
        }

        public Integer getAttendanceRegularisesId() {
            return PojoUtils.checkResultAsInt(attendanceRegularisesId);
        }

        public void setAttendanceRegularisesId(Integer attendanceRegularisesId) {
            this.attendanceRegularisesId = attendanceRegularisesId;
        }

        public Integer getAttendanceTypeId() {
            return PojoUtils.checkResultAsInt(attendanceTypeId);
        }

        public void setAttendanceTypeId(Integer attendanceTypeId) {
            this.attendanceTypeId = attendanceTypeId;
        }

        public String getCheckInTime() {
            return PojoUtils.checkResult(checkInTime);
        }

        public void setCheckInTime(String checkInTime) {
            this.checkInTime = checkInTime;
        }

        public String getCheckOutTime() {
            return PojoUtils.checkResult(checkOutTime);
        }

        public void setCheckOutTime(String checkOutTime) {
            this.checkOutTime = checkOutTime;
        }

        public String getEmployeeId() {
            return PojoUtils.checkResult(employeeId);
        }

        public void setEmployeeId(String employeeId) {
            this.employeeId = employeeId;
        }

        public String getEmployeeName() {
            return PojoUtils.checkResult(employeeName);
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        public String getFirstName() {
            return PojoUtils.checkResult(firstName);
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getLastName() {
            return PojoUtils.checkResult(lastName);
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public Integer getRegularisesId() {
            return PojoUtils.checkResultAsInt(regularisesId);
        }

        public void setRegularisesId(Integer regularisesId) {
            this.regularisesId = regularisesId;
        }

        public String getRegulariseCheckInTime() {
            return PojoUtils.checkResult(regulariseCheckInTime);
        }

        public void setRegulariseCheckInTime(String regulariseCheckInTime) {
            this.regulariseCheckInTime = regulariseCheckInTime;
        }

        public String getRegulariseCheckOutTime() {
            return PojoUtils.checkResult(regulariseCheckOutTime);
        }

        public void setRegulariseCheckOutTime(String regulariseCheckOutTime) {
            this.regulariseCheckOutTime = regulariseCheckOutTime;
        }

        public String getRemarks() {
            return PojoUtils.checkResult(remarks);
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getRejectionRemarks() {
            return PojoUtils.checkResult(rejectionRemarks);
        }

        public void setRejectionRemarks(String rejectionRemarks) {
            this.rejectionRemarks = rejectionRemarks;
        }

        public String getProfilePicture() {
            return PojoUtils.checkResult(profilePicture);
        }

        public void setProfilePicture(String profilePicture) {
            this.profilePicture = profilePicture;
        }

        public String getCustomerId() {
            return PojoUtils.checkResult(customerId);
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        /**
         * Gson maps by annotation rather than by position, so fields declared after their
         * accessors, like this one and label_message, parse the same way as the rest.
         */
        @SerializedName("customer_id")
        @Expose
        private String customerId;

        public String getLabelMessage() {
            return PojoUtils.checkResult(labelMessage);
        }

        public void setLabelMessage(String labelMessage) {
            this.labelMessage = labelMessage;
        }

        @SerializedName("label_message")
        @Expose
        private String labelMessage;
    }
}
