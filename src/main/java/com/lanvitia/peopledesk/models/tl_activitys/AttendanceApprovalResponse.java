/*
 * Holds the parsed body of an attendance-approval listing. It carries a status, an approve-all
 * flag and message, and a total count. It also holds the rows to act on (ApprovalList), the reject
 * and approval reason choices, and the filter settings. Gson fills the private fields by matching
 * each @SerializedName key, and @Expose only matters when the Gson instance is built to require
 * it. Every list getter swaps a null list for a new empty ArrayList and keeps it. Every scalar
 * getter except getStatus hands its field to PojoUtils.checkResult or checkResultAsInt instead of
 * returning it directly.
 */
package com.lanvitia.peopledesk.models.tl_activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * No constructor is declared, so Java supplies a public no-argument one. Fields are normally set
 * by Gson reflection rather than through the setters.
 */
public class AttendanceApprovalResponse {

    /**
     * Boxed Boolean returned raw by getStatus, so it is null when the key is absent or JSON null.
     * Unboxing it into a boolean would then throw NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Kept as the integer the server sends. Callers read it through getApproveAllFlag, which
     * passes it through PojoUtils.checkResultAsInt.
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
    /**
     * The explicit null stays if the JSON has no approval_list key. getApprovalList replaces it
     * with an empty list on first read.
     */
    @SerializedName("approval_list")
    @Expose
    private List<ApprovalList> approvalList = null;
    /**
     * Reject and approval reasons share the ListDialogResponse element type, so both parse with
     * that class's key mapping.
     */
    @SerializedName("reject_reasons")
    @Expose
    private List<ListDialogResponse> rejectReasons = null;

    @SerializedName("approval_reasons")
    @Expose
    private List<ListDialogResponse> approvalReasons = null;

    @SerializedName("get_approval_reason")
    @Expose
    private Integer getApprovalReason;

    @SerializedName("filter_name")
    @Expose
    private String filterName;

    @SerializedName("manager_filter_flag")
    @Expose
    private Integer managerFilterFlag;

    /**
     * Returns the PojoUtils.checkResultAsInt result for the stored value rather than the field
     * itself.
     */
    public Integer getManagerFilterFlag() {
        return PojoUtils.checkResultAsInt(managerFilterFlag);
    }

    public void setManagerFilterFlag(Integer managerFilterFlag) {
        this.managerFilterFlag = managerFilterFlag;
    }

    public Integer getGetApprovalReason() {
        return PojoUtils.checkResultAsInt(getApprovalReason);
    }

    public void setGetApprovalReason(Integer getApprovalReason) {
        this.getApprovalReason = getApprovalReason;
    }

    /**
     * The first call on a null field stores a new ArrayList, and later calls return that same
     * instance. Items a caller adds are therefore kept and seen by every later caller.
     */
    public List<ListDialogResponse> getApprovalReasons() {

        if (approvalReasons == null) {
            approvalReasons = new ArrayList<>();
        }

        return approvalReasons;
    }

    /**
     * Stores the given reference as is, including null, so the list is shared with the caller. A
     * null here is turned back into an empty list on the next getApprovalReasons call.
     */
    public void setApprovalReasons(List<ListDialogResponse> approvalReasons) {
        this.approvalReasons = approvalReasons;
    }

    /**
     * For example, a body without approval_list leaves the field null. This call then returns a
     * list of size 0, so loops over the rows run zero times instead of throwing.
     */
    public List<ApprovalList> getApprovalList() {
        if (approvalList == null) {
            approvalList = new ArrayList<>();
        }
        return approvalList;
    }

    public void setApprovalList(List<ApprovalList> approvalList) {
        this.approvalList = approvalList;
    }

    public String getFilterName() {
        return PojoUtils.checkResult(filterName);
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public List<ListDialogResponse> getRejectReasons() {

        if (rejectReasons == null) {
            rejectReasons = new ArrayList<>();
        }

        return rejectReasons;
    }

    public void setRejectReasons(List<ListDialogResponse> rejectReasons) {
        this.rejectReasons = rejectReasons;
    }

    /**
     * The only getter in this class that returns its field raw, with no PojoUtils pass.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Taken as sent under total_count; nothing here ties it to getApprovalList().size().
     */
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
     * Non-static inner class, so code outside an enclosing instance creates it as response.new
     * ApprovalList(). Each of its getters goes through PojoUtils like the outer ones.
     */
    public class ApprovalList {

        /**
         * id and attendance_approval_id arrive under separate keys and are kept in separate
         * fields. Likewise employee_id and emp_id are two separate strings, and nothing here
         * relates them.
         */
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("type")
        @Expose
        private String type;

        @SerializedName("employee_id")
        @Expose
        private String employeeId;
        @SerializedName("employee_name")
        @Expose
        private String employeeName;
        @SerializedName("shift_date")
        @Expose
        private String shiftDate;

        /**
         * Check-in time and selfie are plain strings, parsed or loaded elsewhere if at all. The
         * two check-in flags are integers, and the check-out group below mirrors this layout.
         */
        @SerializedName("checked_in_time")
        @Expose
        private String checkedInTime;
        @SerializedName("checked_in_selfie")
        @Expose
        private String checkedInSelfie;
        @SerializedName("checked_in_flag")
        @Expose
        private Integer checkedInFlag;
        @SerializedName("checked_in_approval_flag")
        @Expose
        private Integer checkedInApprovalFlag;

        @SerializedName("emp_id")
        @Expose
        private String empId;


        @SerializedName("checked_out_time")
        @Expose
        private String checkedOutTime;
        @SerializedName("checked_out_selfie")
        @Expose
        private String checkedOutSelfie;
        @SerializedName("checked_out_flag")
        @Expose
        private Integer checkedOutFlag;
        @SerializedName("checked_out_approval_flag")
        @Expose
        private Integer checkedOutApprovalFlag;

        /**
         * Unlike the other flags this one is a String, so callers compare it as text, not as a
         * number.
         */
        @SerializedName("face_detection_flag")
        @Expose
        private String faceDetectionFlag;
        @SerializedName("attendance_reason")
        @Expose
        private String attendanceReason;

        @SerializedName("branch_name")
        @Expose
        private String branchName;

        @SerializedName("attendance_approval_id")
        @Expose
        private Integer attendanceApprovalId;

        @SerializedName("profile_picture")
        @Expose
        private String profilePicture;

        /**
         * Integer code read through getAction. Its meaning is not set in this class.
         */
        @SerializedName("action")
        @Expose
        private Integer action;

        public String getFaceDetectionFlag() {
            return PojoUtils.checkResult(faceDetectionFlag);
        }

        /**
         * Like every setter here, stores the value untouched; any PojoUtils handling applies only
         * on read.
         */
        public void setFaceDetectionFlag(String faceDetectionFlag) {
            this.faceDetectionFlag = faceDetectionFlag;
        }

        public String getEmpId() {
            return PojoUtils.checkResult(empId);
        }

        public void setEmpId(String empId) {
            this.empId = empId;
        }

        public Integer getAction() {
            return PojoUtils.checkResultAsInt(action);
        }

        public void setAction(Integer action) {
            this.action = action;
        }

        public Integer getAttendanceApprovalId() {
            return PojoUtils.checkResultAsInt(attendanceApprovalId);
        }

        public void setAttendanceApprovalId(Integer attendanceApprovalId) {
            this.attendanceApprovalId = attendanceApprovalId;
        }

        public String getAttendanceReason() {
            return PojoUtils.checkResult(attendanceReason);
        }

        public void setAttendanceReason(String attendanceReason) {
            this.attendanceReason = attendanceReason;
        }

        public String getBranchName() {
            return PojoUtils.checkResult(branchName);
        }

        public void setBranchName(String branchName) {
            this.branchName = branchName;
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

        public String getCheckedInTime() {
            return PojoUtils.checkResult(checkedInTime);
        }

        public void setCheckedInTime(String checkedInTime) {
            this.checkedInTime = checkedInTime;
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

        public String getCheckedOutSelfie() {
            return PojoUtils.checkResult(checkedOutSelfie);
        }

        public void setCheckedOutSelfie(String checkedOutSelfie) {
            this.checkedOutSelfie = checkedOutSelfie;
        }

        public String getCheckedOutTime() {
            return PojoUtils.checkResult(checkedOutTime);
        }

        public void setCheckedOutTime(String checkedOutTime) {
            this.checkedOutTime = checkedOutTime;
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

        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getProfilePicture() {
            return PojoUtils.checkResult(profilePicture);
        }

        public void setProfilePicture(String profilePicture) {
            this.profilePicture = profilePicture;
        }

        public String getShiftDate() {
            return PojoUtils.checkResult(shiftDate);
        }

        public void setShiftDate(String shiftDate) {
            this.shiftDate = shiftDate;
        }

        public String getType() {
            return PojoUtils.checkResult(type);
        }

        public void setType(String type) {
            this.type = type;
        }

    }


}
