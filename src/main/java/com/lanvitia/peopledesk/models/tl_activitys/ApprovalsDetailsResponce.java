/*
 * Models the detail reply for one approval item: a status flag, a message, a flag for whether an
 * approval reason is requested, and a nested Result. The Result carries attendance data such as
 * check-in and check-out times, shift bounds, coordinates, a distance, remarks, a selfie and two
 * reason lists. getResult never returns null; it builds and keeps an empty Result when the JSON
 * had none, so calls such as getResult().getShiftName() can be chained. Every Result getter goes
 * through PojoUtils or a lazily created list, so none of them returns its field unchanged.
 */
package com.lanvitia.peopledesk.models.tl_activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.util.ArrayList;
import java.util.List;

public class ApprovalsDetailsResponce {

    /**
     * The JSON key "get_approval_reason" maps here, so the accessor is getGetApprovalReason, a
     * different name from getGetApprovalReasonFlag in the leave list response.
     */
    @Expose
    @SerializedName("get_approval_reason")
    private Integer getApprovalReason;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("result")
    private Result result;
    @Expose
    @SerializedName("status")
    private Boolean status;

    public Integer getGetApprovalReason() {
        return PojoUtils.checkResultAsInt(getApprovalReason);
    }

    public void setGetApprovalReason(Integer getApprovalReason) {
        this.getApprovalReason = getApprovalReason;
    }

    public String getMessage() {
        return PojoUtils.checkResult(message);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Result getResult() {
        // new Result() creates an inner-class instance tied to this response. It is stored in the
        // field, so setters called on the returned object change this response, and later
        // getResult calls see those changes.
        if (result == null){
            result = new Result();
        }
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Returns the raw Boolean without PojoUtils, so it is null when "status" was absent.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Almost every field is a String, even values that look numeric, such as latitude, longitude
     * and employee_id. Gson's String handling also accepts a JSON number, so "employee_id": 42 is
     * read as "42". Only approval_flag, location_distance and open_shift_flag are Integers.
     */
    public class Result {

        @Expose
        @SerializedName("address")
        private String address;
        @Expose
        @SerializedName("approval_flag")
        private Integer approvalFlag;
        @Expose
        @SerializedName("base_latitude")
        private String baseLatitude;
        @Expose
        @SerializedName("base_longitude")
        private String baseLongitude;
        @Expose
        @SerializedName("branch")
        private String branch;
        @Expose
        @SerializedName("check_in_time")
        private String checkInTime;
        @Expose
        @SerializedName("check_out_time")
        private String checkOutTime;
        @Expose
        @SerializedName("distance_remarks")
        private String distanceRemarks;
        @Expose
        @SerializedName("employee_id")
        private String employeeId;
        @Expose
        @SerializedName("employee_name")
        private String employeeName;
        /**
         * This flag is a String, while the other flags in Result are Integers, so compare it as
         * text.
         */
        @Expose
        @SerializedName("face_detection_flag")
        private String faceDetectionFlag;
        @Expose
        @SerializedName("label_message")
        private String labelMessage;
        @Expose
        @SerializedName("late_grace_time")
        private String lateGraceTime;
        @Expose
        @SerializedName("latitude")
        private String latitude;
        /**
         * Read through Gson's Integer handling, so the JSON value must be a whole number; a
         * fractional value such as 12.5 fails to parse.
         */
        @Expose
        @SerializedName("location_distance")
        private Integer locationDistance;
        @Expose
        @SerializedName("longitude")
        private String longitude;
        @Expose
        @SerializedName("profile_picture")
        private String profilePicture;
        @Expose
        @SerializedName("reason")
        private String reason;
        @Expose
        @SerializedName("selfie")
        private String selfie;
        @Expose
        @SerializedName("shift_from")
        private String shiftFrom;
        @Expose
        @SerializedName("shift_name")
        private String shiftName;
        @Expose
        @SerializedName("shift_to")
        private String shiftTo;
        @Expose
        @SerializedName("timing_remarks")
        private String timingRemarks;
        @Expose
        @SerializedName("type")
        private String type;
        @Expose
        @SerializedName("open_shift_flag")
        private Integer openShiftFlag;
        /**
         * Reject and approval reason choices are kept in separate lists, and each getter replaces
         * its own null list with a stored empty one.
         */
        @Expose
        @SerializedName("reject_reasons")
        private List<ListDialogResponse> rejectReasons = null;
        @Expose
        @SerializedName("approval_reasons")
        private List<ListDialogResponse> approvalReasons = null;

        public Integer getOpenShiftFlag() {
            return PojoUtils.checkResultAsInt(openShiftFlag);
        }

        public void setOpenShiftFlag(Integer openShiftFlag) {
            this.openShiftFlag = openShiftFlag;
        }

        public String getFaceDetectionFlag() {
            return PojoUtils.checkResult(faceDetectionFlag);
        }

        public void setFaceDetectionFlag(String faceDetectionFlag) {
            this.faceDetectionFlag = faceDetectionFlag;
        }


        public List<ListDialogResponse> getApprovalReasons() {
            // The empty list is stored back, so callers that add choices to it change this Result,
            // and the next call returns the same list.
            if (approvalReasons == null) {
                approvalReasons = new ArrayList<>();
            }
            return approvalReasons;
        }

        public void setApprovalReasons(List<ListDialogResponse> approvalReasons) {
            this.approvalReasons = approvalReasons;
        }

        public Integer getApprovalFlag() {
            return PojoUtils.checkResultAsInt(approvalFlag);
        }

        public void setApprovalFlag(Integer approvalFlag) {
            this.approvalFlag = approvalFlag;
        }

        public String getLabelMessage() {
            return PojoUtils.checkResult(labelMessage);
        }

        public void setLabelMessage(String labelMessage) {
            this.labelMessage = labelMessage;
        }

        public List<ListDialogResponse> getRejectReasons() {
            // Same lazy rule as approvalReasons: the first call on a null field stores a new empty
            // list, and setRejectReasons(null) makes the next call create another.
            if (rejectReasons == null) {
                rejectReasons = new ArrayList<>();
            }
            return rejectReasons;
        }

        public void setRejectReasons(List<ListDialogResponse> rejectReasons) {
            this.rejectReasons = rejectReasons;
        }

        public String getAddress() {
            return PojoUtils.checkResult(address);
        }

        public void setAddress(String address) {
            this.address = address;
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

        public String getBranch() {
            return PojoUtils.checkResult(branch);
        }

        public void setBranch(String branch) {
            this.branch = branch;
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

        public String getDistanceRemarks() {
            return PojoUtils.checkResult(distanceRemarks);
        }

        public void setDistanceRemarks(String distanceRemarks) {
            this.distanceRemarks = distanceRemarks;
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

        public String getLateGraceTime() {
            return PojoUtils.checkResult(lateGraceTime);
        }

        public void setLateGraceTime(String lateGraceTime) {
            this.lateGraceTime = lateGraceTime;
        }

        public String getLatitude() {
            return PojoUtils.checkResult(latitude);
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public Integer getLocationDistance() {
            return PojoUtils.checkResultAsInt(locationDistance);
        }

        public void setLocationDistance(Integer locationDistance) {
            this.locationDistance = locationDistance;
        }

        public String getLongitude() {
            return PojoUtils.checkResult(longitude);
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }


        public String getProfilePicture() {
            return PojoUtils.checkResult(profilePicture);
        }

        public void setProfilePicture(String profilePicture) {
            this.profilePicture = profilePicture;
        }

        public String getReason() {
            return PojoUtils.checkResult(reason);
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getSelfie() {
            return PojoUtils.checkResult(selfie);
        }

        public void setSelfie(String selfie) {
            this.selfie = selfie;
        }

        public String getShiftFrom() {
            return PojoUtils.checkResult(shiftFrom);
        }

        public void setShiftFrom(String shiftFrom) {
            this.shiftFrom = shiftFrom;
        }

        public String getShiftName() {
            return PojoUtils.checkResult(shiftName);
        }

        public void setShiftName(String shiftName) {
            this.shiftName = shiftName;
        }

        public String getShiftTo() {
            return PojoUtils.checkResult(shiftTo);
        }

        public void setShiftTo(String shiftTo) {
            this.shiftTo = shiftTo;
        }

        public String getTimingRemarks() {
            return PojoUtils.checkResult(timingRemarks);
        }

        public void setTimingRemarks(String timingRemarks) {
            this.timingRemarks = timingRemarks;
        }

        public String getType() {
            return PojoUtils.checkResult(type);
        }

        public void setType(String type) {
            this.type = type;
        }

    }

}
