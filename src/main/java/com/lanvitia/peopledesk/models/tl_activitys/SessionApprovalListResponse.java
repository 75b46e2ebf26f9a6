/*
 * Holds one session-approval list reply as Gson binds it from JSON. Top-level fields carry a
 * status, a regularize date window, an approve-all flag and message, a total count, an
 * approval-reason flag and a filter name. Three lists sit alongside them: ApprovalList rows and
 * two lists of ListDialogResponse reasons. Gson fills the private fields by the keys in
 * @SerializedName, and callers read them back through the getters. Each list getter replaces a
 * null field with an empty ArrayList and keeps it. Five of the eight scalar getters pass their
 * field through PojoUtils, while status and the two dates come back raw.
 */
package com.lanvitia.peopledesk.models.tl_activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only the implicit no-arg constructor, so a new instance has every field null until Gson or a
 * setter fills it.
 */
public class SessionApprovalListResponse {

    /**
     * Boxed Boolean: if the key is absent this stays null, and getStatus returns it unchanged, so
     * unboxing the result in a condition throws NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Both regularize dates are kept as plain strings with no parsing or format check here, so
     * callers get whatever text the reply carried, or null.
     */
    @SerializedName("regularize_start_date")
    @Expose
    private String regularizeStartDate;
    @SerializedName("regularize_end_date")
    @Expose
    private String regularizeEndDate;
    /**
     * Read back through PojoUtils.checkResultAsInt rather than raw, unlike status.
     */
    @SerializedName("approve_all_flag")
    @Expose
    private Integer approveAllFlag;
    @SerializedName("approve_all_message")
    @Expose
    private String approveAllMessage;
    @SerializedName("total_count")
    @Expose
    private Integer totalCount;
    @SerializedName("get_approval_reason")
    @Expose
    private Integer getApprovalReason;
    /**
     * Starts null and stays null when the key is missing or JSON null, until getApprovalList first
     * runs.
     */
    @SerializedName("approval_list")
    @Expose
    private List<ApprovalList> approvalList = null;
    /**
     * Reject reasons and approval reasons share the ListDialogResponse row type, so one dialog
     * model serves both lists.
     */
    @SerializedName("reject_reasons")
    @Expose
    private List<ListDialogResponse> rejectReasons = null;
    @SerializedName("filter_name")
    @Expose
    private String filterName;
    @SerializedName("approval_reasons")
    @Expose
    private List<ListDialogResponse> approvalReasons = null;

    /**
     * On the first call with a null field this stores a new empty ArrayList, and every later call
     * returns that same instance. Items a caller adds therefore stay in this response. For
     * example, with the key absent the first call gives size 0; after one add, the next call gives
     * size 1.
     */
    public List<ListDialogResponse> getRejectReasons() {
        if(rejectReasons==null)
            rejectReasons = new ArrayList<>();
        return rejectReasons;
    }

    /**
     * Stores the given reference without copying; passing null makes the next getter call create a
     * fresh empty list.
     */
    public void setRejectReasons(List<ListDialogResponse> rejectReasons) {
        this.rejectReasons = rejectReasons;
    }

    public List<ListDialogResponse> getApprovalReasons() {
        if(approvalReasons==null)
            approvalReasons = new ArrayList<>();
        return approvalReasons;
    }

    public void setApprovalReasons(List<ListDialogResponse> approvalReasons) {
        this.approvalReasons = approvalReasons;
    }

    /**
     * Returned without any PojoUtils step, so a missing key yields null here.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Goes through PojoUtils.checkResultAsInt, so whatever that helper does with null applies to
     * this flag, total count and the approval-reason flag alike.
     */
    public Integer getApproveAllFlag() {
        return PojoUtils.checkResultAsInt(approveAllFlag);
    }

    public void setApproveAllFlag(Integer approveAllFlag) {
        this.approveAllFlag = approveAllFlag;
    }

    public String getRegularizeStartDate() {
        return regularizeStartDate;
    }

    public void setRegularizeStartDate(String regularizeStartDate) {
        this.regularizeStartDate = regularizeStartDate;
    }

    public String getRegularizeEndDate() {
        return regularizeEndDate;
    }

    public void setRegularizeEndDate(String regularizeEndDate) {
        this.regularizeEndDate = regularizeEndDate;
    }

    /**
     * String counterpart of the numeric getters, using PojoUtils.checkResult; filterName follows
     * the same path.
     */
    public String getApproveAllMessage() {
        return PojoUtils.checkResult(approveAllMessage);
    }

    public void setApproveAllMessage(String approveAllMessage) {
        this.approveAllMessage = approveAllMessage;
    }

    public Integer getTotalCount() {
        return PojoUtils.checkResultAsInt(totalCount);
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Same lazy pattern as the reason lists: a null field becomes a stored empty ArrayList, so
     * callers never see null after this call.
     */
    public List<ApprovalList> getApprovalList() {
        if(approvalList==null)
            approvalList = new ArrayList<ApprovalList>();
        return approvalList;
    }

    /**
     * Accepts null, which only lasts until the next getApprovalList call replaces it with an empty
     * list.
     */
    public void setApprovalList(List<ApprovalList> approvalList) {
        this.approvalList = approvalList;
    }

    /**
     * Doubled "get" comes from the field name, not from a separate property.
     */
    public Integer getGetApprovalReason() {
        return PojoUtils.checkResultAsInt(getApprovalReason);
    }

    public void setGetApprovalReason(Integer getApprovalReason) {
        this.getApprovalReason = getApprovalReason;
    }

    public String getFilterName() {
        return PojoUtils.checkResult(filterName);
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing
     * SessionApprovalListResponse. Code outside that class must create one as outer.new
     * ApprovalList().
     */
    public class ApprovalList {

        /**
         * Kept as free text with no check against fixed values here.
         */
        @SerializedName("type")
        @Expose
        private String type;
        /**
         * id and attendanceApprovalId are separate keys, and neither getter derives one from the
         * other.
         */
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("attendance_approval_id")
        @Expose
        private Integer attendanceApprovalId;
        /**
         * empId is a String while employeeId is an Integer; both are read independently from their
         * own keys.
         */
        @SerializedName("emp_id")
        @Expose
        private String empId;
        @SerializedName("employee_name")
        @Expose
        private String employeeName;
        @SerializedName("profile_picture")
        @Expose
        private String profilePicture;
        @SerializedName("branch_name")
        @Expose
        private String branchName;
        @SerializedName("employee_id")
        @Expose
        private Integer employeeId;
        @SerializedName("action")
        @Expose
        private Integer action;
        @SerializedName("attendance_reason")
        @Expose
        private String attendanceReason;
        @SerializedName("shift_date")
        @Expose
        private String shiftDate;
        /**
         * Check-out data uses a set of five fields: approval flag, flag, time, selfie and distance
         * variation. The same five appear for check-in further down.
         */
        @SerializedName("checked_out_approval_flag")
        @Expose
        private Integer checkedOutApprovalFlag;
        @SerializedName("checked_out_flag")
        @Expose
        private Integer checkedOutFlag;
        @SerializedName("checked_in_time")
        @Expose
        private String checkedInTime;
        @SerializedName("checked_out_time")
        @Expose
        private String checkedOutTime;
        @SerializedName("checked_out_selfie")
        @Expose
        private String checkedOutSelfie;
        /**
         * Distance variation is kept as a String, so any numeric comparison needs parsing by the
         * caller.
         */
        @SerializedName("checked_out_distance_variation")
        @Expose
        private String checkedOutDistanceVariation;
        @SerializedName("checked_in_approval_flag")
        @Expose
        private Integer checkedInApprovalFlag;
        @SerializedName("checked_in_flag")
        @Expose
        private Integer checkedInFlag;
        @SerializedName("checked_in_selfie")
        @Expose
        private String checkedInSelfie;
        @SerializedName("checked_in_distance_variation")
        @Expose
        private String checkedInDistanceVariation;
        @SerializedName("session_name")
        @Expose
        private String sessionName;

        /**
         * Every getter in this row class routes through PojoUtils, using checkResult for String
         * fields and checkResultAsInt for Integer fields. Every setter stores the raw value.
         */
        public String getType() {
            return PojoUtils.checkResult(type);
        }

        public void setType(String type) {
            this.type = type;
        }

        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getAttendanceApprovalId() {
            return PojoUtils.checkResultAsInt(attendanceApprovalId);
        }

        public void setAttendanceApprovalId(Integer attendanceApprovalId) {
            this.attendanceApprovalId = attendanceApprovalId;
        }

        public String getEmpId() {
            return PojoUtils.checkResult(empId);
        }

        public void setEmpId(String empId) {
            this.empId = empId;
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

        public String getBranchName() {
            return PojoUtils.checkResult(branchName);
        }

        public void setBranchName(String branchName) {
            this.branchName = branchName;
        }

        public Integer getEmployeeId() {
            return PojoUtils.checkResultAsInt(employeeId);
        }

        public void setEmployeeId(Integer employeeId) {
            this.employeeId = employeeId;
        }

        public Integer getAction() {
            return PojoUtils.checkResultAsInt(action);
        }

        public void setAction(Integer action) {
            this.action = action;
        }

        public String getAttendanceReason() {
            return PojoUtils.checkResult(attendanceReason);
        }

        public void setAttendanceReason(String attendanceReason) {
            this.attendanceReason = attendanceReason;
        }

        public String getShiftDate() {
            return PojoUtils.checkResult(shiftDate);
        }

        public void setShiftDate(String shiftDate) {
            this.shiftDate = shiftDate;
        }

        public Integer getCheckedOutApprovalFlag() {
            return PojoUtils.checkResultAsInt(checkedOutApprovalFlag);
        }

        public void setCheckedOutApprovalFlag(Integer checkedOutApprovalFlag) {
            this.checkedOutApprovalFlag = checkedOutApprovalFlag;
        }

        public Integer getCheckedOutFlag() {
            return PojoUtils.checkResultAsInt(checkedOutFlag);
        }

        public void setCheckedOutFlag(Integer checkedOutFlag) {
            this.checkedOutFlag = checkedOutFlag;
        }

        /**
         * Times are returned as strings; no ordering between check-in and check-out time is
         * enforced here.
         */
        public String getCheckedInTime() {
            return PojoUtils.checkResult(checkedInTime);
        }

        public void setCheckedInTime(String checkedInTime) {
            this.checkedInTime = checkedInTime;
        }

        public String getCheckedOutTime() {
            return PojoUtils.checkResult(checkedOutTime);
        }

        public void setCheckedOutTime(String checkedOutTime) {
            this.checkedOutTime = checkedOutTime;
        }

        public String getCheckedOutSelfie() {
            return PojoUtils.checkResult(checkedOutSelfie);
        }

        public void setCheckedOutSelfie(String checkedOutSelfie) {
            this.checkedOutSelfie = checkedOutSelfie;
        }

        public String getCheckedOutDistanceVariation() {
            return PojoUtils.checkResult(checkedOutDistanceVariation);
        }

        public void setCheckedOutDistanceVariation(String checkedOutDistanceVariation) {
            this.checkedOutDistanceVariation = checkedOutDistanceVariation;
        }

        public Integer getCheckedInApprovalFlag() {
            return PojoUtils.checkResultAsInt(checkedInApprovalFlag);
        }

        public void setCheckedInApprovalFlag(Integer checkedInApprovalFlag) {
            this.checkedInApprovalFlag = checkedInApprovalFlag;
        }

        public Integer getCheckedInFlag() {
            return PojoUtils.checkResultAsInt(checkedInFlag);
        }

        public void setCheckedInFlag(Integer checkedInFlag) {
            this.checkedInFlag = checkedInFlag;
        }

        public String getCheckedInSelfie() {
            return PojoUtils.checkResult(checkedInSelfie);
        }

        public void setCheckedInSelfie(String checkedInSelfie) {
            this.checkedInSelfie = checkedInSelfie;
        }

        public String getCheckedInDistanceVariation() {
            return PojoUtils.checkResult(checkedInDistanceVariation);
        }

        public void setCheckedInDistanceVariation(String checkedInDistanceVariation) {
            this.checkedInDistanceVariation = checkedInDistanceVariation;
        }

        /**
         * Last field of the row; like the others it goes through PojoUtils.checkResult.
         */
        public String getSessionName() {
            return PojoUtils.checkResult(sessionName);
        }

        public void setSessionName(String sessionName) {
            this.sessionName = sessionName;
        }

    }

}
