/*
 * Binds a profile-picture approval reply with a status flag, a total, a flag for whether to ask
 * for a reason, two reason lists and a list of pending approval entries. Each entry pairs current
 * values with old ones: location, latitude, longitude and picture. This lets a screen show what
 * changed before approving or rejecting. List getters replace a missing list with a stored empty
 * ArrayList. Most scalar getters go through PojoUtils, but the status and entry employeeId getters
 * return raw, possibly null, values.
 */
package com.lanvitia.peopledesk.models.tl_activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.util.ArrayList;
import java.util.List;

public class ProfilePictureResponce {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("approval_lists")
    @Expose
    private List<ApprovalList> approvalLists = null;
    /**
     * Bound from "get_approval_reason". Because the field name starts with "get", the accessor
     * becomes getGetApprovalReasonFlag.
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
     * Creates and keeps an empty list when "approval_reasons" was absent, so later calls and
     * caller additions share one instance.
     */
    public List<ListDialogResponse> getApprovalReasons() {
        if (approvalReasons == null){
            approvalReasons = new ArrayList<>();
        }
        return approvalReasons;
    }

    public void setApprovalReasons(List<ListDialogResponse> approvalReasons) {
        this.approvalReasons = approvalReasons;
    }

    /**
     * Same lazy pattern for "reasons", a list separate from approvalReasons, though both hold
     * ListDialogResponse items.
     */
    public List<ListDialogResponse> getReasons() {
        if (reasons == null){
            reasons = new ArrayList<>();
        }
        return reasons;
    }

    /**
     * These two fields are declared after their getters, which has no effect on Gson binding.
     */
    @SerializedName("approval_reasons")
    @Expose
    private List<ListDialogResponse> approvalReasons = null;
    @SerializedName("reasons")
    @Expose
    private List<ListDialogResponse> reasons = null;

    public void setReasons(List<ListDialogResponse> reasons) {
        this.reasons = reasons;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Returns the stored list, or a newly stored empty list when the reply had no
     * "approval_lists". Iterating the result is therefore always possible without a null check.
     */
    public List<ApprovalList> getApprovalLists() {
        if (approvalLists == null){
            approvalLists = new ArrayList<>();
        }
        return approvalLists;
    }

    public void setApprovalLists(List<ApprovalList> approvalLists) {
        this.approvalLists = approvalLists;
    }

    /**
     * The server's total for the approval list, read through checkResultAsInt and not computed
     * from getApprovalLists().size().
     */
    public Integer getTotal() {
        return PojoUtils.checkResultAsInt(total);
    }

    public void setTotal(Integer total) {
        this.total = total;
    }


    /**
     * One pending change for an employee. Fields without an "old_" prefix hold the new values, and
     * the "old_" fields hold the values being replaced.
     */
    public class ApprovalList {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("place_id")
        @Expose
        private Integer placeId;
        @SerializedName("place_name")
        @Expose
        private String placeName;
        @SerializedName("active_flag")
        @Expose
        private Integer activeFlag;
        /**
         * Timestamps are kept as the server's strings, and no parsing or time-zone handling
         * happens here.
         */
        @SerializedName("created_at")
        @Expose
        private String createdAt;
        @SerializedName("updated_at")
        @Expose
        private String updatedAt;
        @SerializedName("employee_name")
        @Expose
        private String employeeName;
        /**
         * The employee code as text, distinct from the numeric employeeId bound from "employee_id"
         * further down.
         */
        @SerializedName("emp_id")
        @Expose
        private String empId;
        @SerializedName("profile_pic")
        @Expose
        private String profilePic;

        public String getPlaceName() {
            return PojoUtils.checkResult(placeName);
        }

        public void setPlaceName(String placeName) {
            this.placeName = placeName;
        }

        public String getEmployeeName() {
            return PojoUtils.checkResult(employeeName);
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        /**
         * Old and new location, coordinates and picture are filled independently. A reply may
         * carry some of a pair and not the other.
         */
        @SerializedName("new_location")
        @Expose
        private String newLocation;
        @SerializedName("old_location")
        @Expose
        private String oldLocation;
        @SerializedName("old_latitude")
        @Expose
        private String oldLatitude;
        @SerializedName("old_profile_pic")
        @Expose
        private String oldProfilePic;
        @SerializedName("old_longitude")
        @Expose
        private String oldLongitude;
        @SerializedName("latitude")
        @Expose
        private String latitude;
        @SerializedName("longitude")
        @Expose
        private String longitude;
        /**
         * Read through checkResultAsInt, so callers get the helper's result rather than a raw
         * Integer.
         */
        @SerializedName("profile_pic_approval_flag")
        @Expose
        private Integer profilePicApprovalFlag;

        public String getRejectionReason() {
            return PojoUtils.checkResult(rejectionReason);
        }

        public void setRejectionReason(String rejectionReason) {
            this.rejectionReason = rejectionReason;
        }

        /**
         * Declared after its accessors. It binds to "rejection_reason" regardless of position.
         */
        @SerializedName("rejection_reason")
        @Expose
        private String rejectionReason;
        @SerializedName("employee_id")
        @Expose
        private Integer employeeId;

        /**
         * Unlike getId and getPlaceId, this returns the field directly. It is null when
         * "employee_id" is absent, so callers must check before unboxing.
         */
        public Integer getEmployeeId() {
            return employeeId;
        }

        public void setEmployeeId(Integer employeeId) {
            this.employeeId = employeeId;
        }

        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getPlaceId() {
            return PojoUtils.checkResultAsInt(placeId);
        }

        public void setPlaceId(Integer placeId) {
            this.placeId = placeId;
        }

        public Integer getActiveFlag() {
            return PojoUtils.checkResultAsInt(activeFlag);
        }

        public void setActiveFlag(Integer activeFlag) {
            this.activeFlag = activeFlag;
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

        public String getProfilePic() {
            return PojoUtils.checkResult(profilePic);
        }

        public void setProfilePic(String profilePic) {
            this.profilePic = profilePic;
        }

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

        public Integer getProfilePicApprovalFlag() {
            return PojoUtils.checkResultAsInt(profilePicApprovalFlag);
        }

        public void setProfilePicApprovalFlag(Integer profilePicApprovalFlag) {
            this.profilePicApprovalFlag = profilePicApprovalFlag;
        }

        public String getEmpId() {
            return PojoUtils.checkResult(empId);
        }

        public void setEmpId(String empId) {
            this.empId = empId;
        }

        public String getOldLocation() {
            return PojoUtils.checkResult(oldLocation);
        }

        public void setOldLocation(String oldLocation) {
            this.oldLocation = oldLocation;
        }

        public String getOldLatitude() {
            return PojoUtils.checkResult(oldLatitude);
        }

        public void setOldLatitude(String oldLatitude) {
            this.oldLatitude = oldLatitude;
        }

        public String getOldLongitude() {
            return PojoUtils.checkResult(oldLongitude);
        }

        public void setOldLongitude(String oldLongitude) {
            this.oldLongitude = oldLongitude;
        }

        public String getNewLocation() {
            return PojoUtils.checkResult(newLocation);
        }

        public void setNewLocation(String newLocation) {
            this.newLocation = newLocation;
        }

        public String getOldProfilePic() {
            return PojoUtils.checkResult(oldProfilePic);
        }

        public void setOldProfilePic(String oldProfilePic) {
            this.oldProfilePic = oldProfilePic;
        }


    }
}
