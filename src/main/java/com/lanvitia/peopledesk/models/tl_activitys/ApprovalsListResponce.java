/*
 * Holds a Gson-parsed approvals response: a total count, a status flag and a list of ApprovalList
 * rows, each with employee, shift and check-in/check-out details for one approval. Gson fills the
 * fields through their @SerializedName keys. Every ApprovalList getter passes its field through
 * PojoUtils.checkResult or checkResultAsInt instead of returning it raw. The outer getters differ:
 * getStatus returns the raw Boolean, and getApprovalList swaps a missing list for a stored empty
 * one, so callers can iterate and add without a null check.
 */
package com.lanvitia.peopledesk.models.tl_activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

public class ApprovalsListResponce {

    /**
     * Read from the total_count key and kept apart from approvalList, so the count is never
     * derived from the list's size.
     */
    @SerializedName("total_count")
    @Expose
    private Integer totalCount;
    /**
     * Raw Boolean from the status key; stays null when the key is absent.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Starts null and stays null when approval_list is absent or JSON null; getApprovalList covers
     * that case.
     */
    @SerializedName("approval_list")
    @Expose
    private List<ApprovalList> approvalList = null;

    /**
     * Returned with no wrapping, so it can be null, and unboxing it into a boolean would then
     * throw NullPointerException.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Unlike getStatus, the count goes through PojoUtils.checkResultAsInt before it is returned.
     */
    public Integer getTotalCount() {
        return PojoUtils.checkResultAsInt(totalCount);
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Lazily replaces a null list with a new empty ArrayList and stores it. Later calls return
     * that same list object, so items added to it stay in this response.
     */
    public List<ApprovalList> getApprovalList() {
        if (approvalList == null)
            approvalList = new ArrayList<>();
        return approvalList;
    }

    /**
     * Accepts null; the next getApprovalList call then puts a fresh empty list in its place.
     */
    public void setApprovalList(List<ApprovalList> approvalList) {
        this.approvalList = approvalList;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing ApprovalsListResponce; Gson
     * builds one per element of approval_list.
     */
    public class ApprovalList {

        /**
         * attendance_approval_id and id are separate keys kept in separate fields; nothing here
         * links one to the other.
         */
        @SerializedName("attendance_approval_id")
        @Expose
        private Integer attendanceApprovalId;
        @SerializedName("id")
        @Expose
        private Integer id;
        /**
         * employee_id arrives as a String here, while both asset approval responses in this
         * package map employee_id to an Integer.
         */
        @SerializedName("employee_id")
        @Expose
        private String employeeId;
        @SerializedName("employee_name")
        @Expose
        private String employeeName;
        @SerializedName("profile_picture")
        @Expose
        private String profilePicture;
        @SerializedName("branch_name")
        @Expose
        private String branchName;
        @SerializedName("action")
        @Expose
        private Integer action;
        @SerializedName("attendance_reason")
        @Expose
        private String attendanceReason;
        @SerializedName("shift_date")
        @Expose
        private String shiftDate;
        @SerializedName("type")
        @Expose
        private String type;
        /**
         * Check-out approval and check-out are two separate integer flags; nothing here ties them
         * together or limits their values.
         */
        @SerializedName("checked_out_approval_flag")
        @Expose
        private Integer checkedOutApprovalFlag;
        @SerializedName("checked_out_flag")
        @Expose
        private Integer checkedOutFlag;
        /**
         * Times and shiftDate are kept as strings exactly as received; this class does no date
         * parsing.
         */
        @SerializedName("checked_out_time")
        @Expose
        private String checkedOutTime;
        @SerializedName("checked_in_time")
        @Expose
        private String checkedInTime;
        @SerializedName("checked_out_selfie")
        @Expose
        private String checkedOutSelfie;

        /**
         * Like every getter in ApprovalList, hands the stored value to PojoUtils rather than
         * returning the field directly.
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

    }


}
