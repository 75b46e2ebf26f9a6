/*
 * Models the reply for a session attendance detail as Gson binds it from JSON. The top level
 * carries only a status, an approval-reason flag and three lists: ApprovalList rows plus reject
 * and approval reasons of type ListDialogResponse. Each list getter stores an empty ArrayList in
 * place of a null field and returns that same list afterwards. Each row carries location, timing,
 * selfie, remark and employee data for one session entry. Every row getter passes its field
 * through PojoUtils before returning it.
 */
package com.lanvitia.peopledesk.models.tl_activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds fewer top-level fields than SessionApprovalListResponse. It has no date window, counts,
 * approve-all data or filter name.
 */
public class SessionAttendanceDetailResponse {

    /**
     * Boxed Boolean returned raw by getStatus, so a missing key gives null and unboxing it throws
     * NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("get_approval_reason")
    @Expose
    private Integer getApprovalReason;
    /**
     * Null until Gson fills it or getApprovalList first runs.
     */
    @SerializedName("approval_list")
    @Expose
    private List<ApprovalList> approvalList = null;
    @SerializedName("reject_reasons")
    @Expose
    private List<ListDialogResponse> rejectReasons = null;
    @SerializedName("approval_reasons")
    @Expose
    private List<ListDialogResponse> approvalReasons = null;

    /**
     * First call with a null field stores a new empty ArrayList; later calls return that same
     * instance, so additions by callers persist. For example, with reject_reasons absent, two adds
     * followed by a third call give size 2.
     */
    public List<ListDialogResponse> getRejectReasons() {
        if(rejectReasons==null)
            rejectReasons = new ArrayList<>();
        return rejectReasons;
    }

    /**
     * Stores the reference as given, with no copy; null here is replaced by an empty list on the
     * next get.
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
     * No PojoUtils step, unlike getGetApprovalReason below.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Same lazy empty-list rule as the reason getters, so loops over the result need no null
     * check.
     */
    public List<ApprovalList> getApprovalList() {
        if(approvalList==null)
            approvalList = new ArrayList<>();
        return approvalList;
    }

    public void setApprovalList(List<ApprovalList> approvalList) {
        this.approvalList = approvalList;
    }

    /**
     * Routed through PojoUtils.checkResultAsInt, so its null handling is whatever that helper
     * does.
     */
    public Integer getGetApprovalReason() {
        return PojoUtils.checkResultAsInt(getApprovalReason);
    }

    public void setGetApprovalReason(Integer getApprovalReason) {
        this.getApprovalReason = getApprovalReason;
    }

    /**
     * Different class from SessionApprovalListResponse.ApprovalList despite the same simple name,
     * and its fields differ too. Code using both must qualify it by the outer class. Being
     * non-static, it is created from outside as outer.new ApprovalList().
     */
    public class ApprovalList {

        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("id")
        @Expose
        private Integer id;
        /**
         * Free text from the reply, returned through PojoUtils.checkResult.
         */
        @SerializedName("label_message")
        @Expose
        private String labelMessage;
        /**
         * Base latitude and longitude are kept as strings alongside the separate latitude and
         * longitude further down. No distance is computed from them in this class.
         */
        @SerializedName("base_latitude")
        @Expose
        private String baseLatitude;
        @SerializedName("base_longitude")
        @Expose
        private String baseLongitude;
        /**
         * Location flag and distance are Integers taken as sent; nothing here checks the distance
         * against the coordinates.
         */
        @SerializedName("location_flag")
        @Expose
        private Integer locationFlag;
        @SerializedName("location_distance")
        @Expose
        private Integer locationDistance;
        /**
         * Stored as an Integer with no arithmetic against checkInTime in this class.
         */
        @SerializedName("late_grace_time")
        @Expose
        private Integer lateGraceTime;
        /**
         * Check-in and check-out times stay as strings, parsed nowhere in this class.
         */
        @SerializedName("check_in_time")
        @Expose
        private String checkInTime;
        @SerializedName("check_out_time")
        @Expose
        private String checkOutTime;
        @SerializedName("latitude")
        @Expose
        private String latitude;
        @SerializedName("longitude")
        @Expose
        private String longitude;
        /**
         * A single selfie string, unlike the separate check-in and check-out selfies in the list
         * reply's row class.
         */
        @SerializedName("selfie")
        @Expose
        private String selfie;
        /**
         * Timing and distance remarks are plain strings, passed through PojoUtils.checkResult.
         */
        @SerializedName("timing_remarks")
        @Expose
        private String timingRemarks;
        @SerializedName("distance_remarks")
        @Expose
        private String distanceRemarks;
        @SerializedName("address")
        @Expose
        private String address;
        /**
         * Its getter and setter sit near the end of the class, after those for sessionName, not in
         * field order.
         */
        @SerializedName("approval_flag")
        @Expose
        private Integer approvalFlag;
        @SerializedName("attendance_approval_id")
        @Expose
        private Integer attendanceApprovalId;
        @SerializedName("emp_id")
        @Expose
        private String empId;
        @SerializedName("employee_name")
        @Expose
        private String employeeName;
        /**
         * Integer flag returned through PojoUtils.checkResultAsInt.
         */
        @SerializedName("active_flag")
        @Expose
        private Integer activeFlag;
        @SerializedName("profile_picture")
        @Expose
        private String profilePicture;
        @SerializedName("branch_name")
        @Expose
        private String branchName;
        /**
         * Integer employeeId and String empId are separate keys read independently.
         */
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
        @SerializedName("session_name")
        @Expose
        private String sessionName;

        /**
         * Start and end times are declared after the other fields, and their accessors are the
         * last ones in the class.
         */
        @SerializedName("start_time")
        @Expose
        private String startTime;
        @SerializedName("end_time")
        @Expose
        private String endTime;

        /**
         * Every getter in this row class routes through PojoUtils, using checkResult for Strings
         * and checkResultAsInt for Integers. Every setter stores the raw value.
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

        public String getLabelMessage() {
            return PojoUtils.checkResult(labelMessage);
        }

        public void setLabelMessage(String labelMessage) {
            this.labelMessage = labelMessage;
        }

        public String getBaseLatitude() {
            return PojoUtils.checkResult(baseLatitude);
        }

        public void setBaseLatitude(String baseLatitude) {
            this.baseLatitude = baseLatitude;
        }

        public String getBaseLongitude() {
            return PojoUtils.checkResult(baseLongitude);
        }

        public void setBaseLongitude(String baseLongitude) {
            this.baseLongitude = baseLongitude;
        }

        public Integer getLocationFlag() {
            return PojoUtils.checkResultAsInt(locationFlag);
        }

        public void setLocationFlag(Integer locationFlag) {
            this.locationFlag = locationFlag;
        }

        /**
         * Returns the server's distance value, not one computed from the coordinate fields.
         */
        public Integer getLocationDistance() {
            return PojoUtils.checkResultAsInt(locationDistance);
        }

        public void setLocationDistance(Integer locationDistance) {
            this.locationDistance = locationDistance;
        }

        public Integer getLateGraceTime() {
            return PojoUtils.checkResultAsInt(lateGraceTime);
        }

        public void setLateGraceTime(Integer lateGraceTime) {
            this.lateGraceTime = lateGraceTime;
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

        /**
         * Kept as a string, so numeric use needs parsing by the caller.
         */
        public String getLatitude() {
            return PojoUtils.checkResult(latitude);
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return PojoUtils.checkResult(longitude);
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getSelfie() {
            return PojoUtils.checkResult(selfie);
        }

        public void setSelfie(String selfie) {
            this.selfie = selfie;
        }

        public String getTimingRemarks() {
            return PojoUtils.checkResult(timingRemarks);
        }

        public void setTimingRemarks(String timingRemarks) {
            this.timingRemarks = timingRemarks;
        }

        public String getDistanceRemarks() {
            return PojoUtils.checkResult(distanceRemarks);
        }

        public void setDistanceRemarks(String distanceRemarks) {
            this.distanceRemarks = distanceRemarks;
        }

        public String getAddress() {
            return PojoUtils.checkResult(address);
        }

        public void setAddress(String address) {
            this.address = address;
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

        public Integer getActiveFlag() {
            return PojoUtils.checkResultAsInt(activeFlag);
        }

        public void setActiveFlag(Integer activeFlag) {
            this.activeFlag = activeFlag;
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

        public String getSessionName() {
            return PojoUtils.checkResult(sessionName);
        }

        public void setSessionName(String sessionName) {
            this.sessionName = sessionName;
        }

        /**
         * Reads the approvalFlag field declared earlier; its placement here does not affect Gson
         * binding.
         */
        public Integer getApprovalFlag() {
            return PojoUtils.checkResultAsInt(approvalFlag);
        }

        public void setApprovalFlag(Integer approvalFlag) {
            this.approvalFlag = approvalFlag;
        }

        public String getStartTime() {
            return PojoUtils.checkResult(startTime);
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        /**
         * Last accessor pair, matching startTime; both return the string through
         * PojoUtils.checkResult.
         */
        public String getEndTime() {
            return PojoUtils.checkResult(endTime);
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
