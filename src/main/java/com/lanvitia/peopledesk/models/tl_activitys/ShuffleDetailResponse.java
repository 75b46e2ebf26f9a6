/*
 * Holds one parsed shuffle-detail reply. Each field is tied to a JSON key by its @SerializedName
 * value, the way Gson maps them, and nested objects become OldOutletDetail or NewOutletDetails
 * elements. Both list getters replace a null field with an empty ArrayList and keep it, so callers
 * can iterate without a null check. Every scalar getter except the top-level getStatus passes its
 * field through PojoUtils.checkResult or checkResultAsInt before returning it. Setters store their
 * argument as given, with no checks.
 */
package com.lanvitia.peopledesk.models.tl_activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Does not implement Serializable, unlike ShuffleManagerResponce, so an instance cannot be passed
 * where java.io.Serializable is required.
 */
public class ShuffleDetailResponse {
    /**
     * getStatus returns this unchanged, so it stays null when the reply has no status key;
     * unboxing it into a boolean without a check throws NullPointerException.
     */
    @Expose
    @SerializedName("status")
    private Boolean status;
    /**
     * The explicit null equals the default. A reply without this key leaves it null, and
     * getOldOutletDetails then swaps in an empty list on first read.
     */
    @Expose
    @SerializedName("old_outlet_details")
    private List<OldOutletDetail> oldOutletDetails = null;
    /**
     * Declared as Integer rather than int, so an absent key leaves null here instead of 0; the
     * getter hands the value to PojoUtils.checkResultAsInt before returning it.
     */
    @Expose
    @SerializedName("applied_shuffle_flag")
    private Integer appliedShuffleFlag;
    /**
     * Elements are NewOutletDetails, which differs in shape from OldOutletDetail: each element
     * carries old_ and new_ pairs of branch, address and manager values.
     */
    @Expose
    @SerializedName("new_outlet_details")
    private List<NewOutletDetails> newOutletDetails = null;

    /**
     * This is the only scalar getter in the file that returns its field without going through
     * PojoUtils, so a null status reaches the caller as null.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Creates and stores a new ArrayList when the field is null, so repeated calls return the same
     * list and items a caller adds stay in this response. Example: a reply without
     * old_outlet_details gives size() 0 here instead of null.
     */
    public List<OldOutletDetail> getOldOutletDetails() {
        if (oldOutletDetails == null) {
            oldOutletDetails = new ArrayList<>();
        }
        return oldOutletDetails;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through the
     * getter. Passing null makes the next get create a fresh empty list.
     */
    public void setOldOutletDetails(List<OldOutletDetail> oldOutletDetails) {
        this.oldOutletDetails = oldOutletDetails;
    }

    /**
     * Returns what PojoUtils.checkResultAsInt gives for the stored Integer, not the field
     * directly, so null and other values are handled by that helper.
     */
    public Integer getAppliedShuffleFlag() {
        return PojoUtils.checkResultAsInt(appliedShuffleFlag);
    }

    public void setAppliedShuffleFlag(Integer appliedShuffleFlag) {
        this.appliedShuffleFlag = appliedShuffleFlag;
    }

    /**
     * Follows the same lazy rule as getOldOutletDetails: the first call after an absent key
     * creates an empty ArrayList and keeps it.
     */
    public List<NewOutletDetails> getNewOutletDetails() {
        if (newOutletDetails == null) {
            newOutletDetails = new ArrayList<>();
        }
        return newOutletDetails;
    }

    /**
     * Stores the reference as given. A null argument is undone on the next getNewOutletDetails
     * call, which replaces it with an empty list.
     */
    public void setNewOutletDetails(List<NewOutletDetails> newOutletDetails) {
        this.newOutletDetails = newOutletDetails;
    }


    /**
     * This is a non-static inner class, so each instance holds an implicit reference to an
     * enclosing ShuffleDetailResponse; building one by hand needs an outer object, as in
     * response.new OldOutletDetail(). One element combines an employee's id, name and picture with
     * a branch's id, address, coordinates and manager.
     */
    public class OldOutletDetail {

        @SerializedName("emp_id")
        @Expose
        private String empId;
        @SerializedName("employee_name")
        @Expose
        private String employeeName;
        @SerializedName("profile_picture")
        @Expose
        private String profilePicture;
        /**
         * attendance_start_cycle and attendance_end_cycle are kept as the raw JSON strings;
         * nothing in this class parses them into dates.
         */
        @SerializedName("attendance_start_cycle")
        @Expose
        private String attendanceStartCycle;
        /**
         * Numeric flag held as Integer, so it stays null when the key is absent; it is read back
         * through checkResultAsInt like every other Integer field here.
         */
        @SerializedName("regularization_flag")
        @Expose
        private Integer regularizationFlag;
        @SerializedName("attendance_end_cycle")
        @Expose
        private String attendanceEndCycle;
        /**
         * Kept as the JSON string unchanged; no date parsing happens in this class.
         */
        @SerializedName("doj")
        @Expose
        private String doj;
        @SerializedName("branch_id")
        @Expose
        private Integer branchId;
        @SerializedName("branch_name")
        @Expose
        private String branchName;
        @SerializedName("branch_code")
        @Expose
        private String branchCode;
        @SerializedName("branch_street")
        @Expose
        private String branchStreet;
        @SerializedName("building_name")
        @Expose
        private String buildingName;
        @SerializedName("state")
        @Expose
        private String state;
        @SerializedName("city_name")
        @Expose
        private String cityName;
        @SerializedName("country")
        @Expose
        private String country;
        /**
         * The pincode is a String, not a number, so any leading zeros in the JSON value are kept
         * in the field.
         */
        @SerializedName("pincode")
        @Expose
        private String pincode;
        /**
         * Coordinates arrive and are stored as strings. A caller that needs numbers must parse
         * them, and Double.parseDouble throws NumberFormatException on text that is not numeric.
         */
        @SerializedName("latitude")
        @Expose
        private String latitude;
        @SerializedName("longitude")
        @Expose
        private String longitude;
        /**
         * managerId is numeric, while manager_emp_id and manager_user_id below are strings; the
         * three are separate keys and are read through separate getters.
         */
        @SerializedName("manager_id")
        @Expose
        private Integer managerId;
        @SerializedName("manager_emp_id")
        @Expose
        private String managerEmpId;
        @SerializedName("manager_user_id")
        @Expose
        private String managerUserId;
        @SerializedName("manager_name")
        @Expose
        private String managerName;

        /**
         * Every String getter in this class returns PojoUtils.checkResult of its field rather than
         * the field itself, while the setters store raw values; what a caller reads is decided by
         * that helper, not only by what was set.
         */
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

        public String getAttendanceStartCycle() {
            return PojoUtils.checkResult(attendanceStartCycle);
        }

        public void setAttendanceStartCycle(String attendanceStartCycle) {
            this.attendanceStartCycle = attendanceStartCycle;
        }

        /**
         * The Integer getters use PojoUtils.checkResultAsInt instead of checkResult, and the
         * declared return type stays Integer.
         */
        public Integer getRegularizationFlag() {
            return PojoUtils.checkResultAsInt(regularizationFlag);
        }

        public void setRegularizationFlag(Integer regularizationFlag) {
            this.regularizationFlag = regularizationFlag;
        }

        public String getAttendanceEndCycle() {
            return PojoUtils.checkResult(attendanceEndCycle);
        }

        public void setAttendanceEndCycle(String attendanceEndCycle) {
            this.attendanceEndCycle = attendanceEndCycle;
        }

        public String getDoj() {
            return PojoUtils.checkResult(doj);
        }

        public void setDoj(String doj) {
            this.doj = doj;
        }

        /**
         * The branch id goes through checkResultAsInt. Its branch_id key matches the one in
         * ShuffleManagerResponce.NewOutletDetail, which uses the same getter style.
         */
        public Integer getBranchId() {
            return PojoUtils.checkResultAsInt(branchId);
        }

        public void setBranchId(Integer branchId) {
            this.branchId = branchId;
        }

        public String getBranchName() {
            return PojoUtils.checkResult(branchName);
        }

        public void setBranchName(String branchName) {
            this.branchName = branchName;
        }

        public String getBranchCode() {
            return PojoUtils.checkResult(branchCode);
        }

        public void setBranchCode(String branchCode) {
            this.branchCode = branchCode;
        }

        public String getBranchStreet() {
            return PojoUtils.checkResult(branchStreet);
        }

        public void setBranchStreet(String branchStreet) {
            this.branchStreet = branchStreet;
        }

        public String getBuildingName() {
            return PojoUtils.checkResult(buildingName);
        }

        public void setBuildingName(String buildingName) {
            this.buildingName = buildingName;
        }

        public String getState() {
            return PojoUtils.checkResult(state);
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getCityName() {
            return PojoUtils.checkResult(cityName);
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCountry() {
            return PojoUtils.checkResult(country);
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getPincode() {
            return PojoUtils.checkResult(pincode);
        }

        public void setPincode(String pincode) {
            this.pincode = pincode;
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

        /**
         * Numeric manager id, distinct from the string ids returned by getManagerEmpId and
         * getManagerUserId.
         */
        public Integer getManagerId() {
            return PojoUtils.checkResultAsInt(managerId);
        }

        public void setManagerId(Integer managerId) {
            this.managerId = managerId;
        }

        public String getManagerEmpId() {
            return PojoUtils.checkResult(managerEmpId);
        }

        public void setManagerEmpId(String managerEmpId) {
            this.managerEmpId = managerEmpId;
        }

        public String getManagerUserId() {
            return PojoUtils.checkResult(managerUserId);
        }

        public void setManagerUserId(String managerUserId) {
            this.managerUserId = managerUserId;
        }

        public String getManagerName() {
            return PojoUtils.checkResult(managerName);
        }

        public void setManagerName(String managerName) {
            this.managerName = managerName;
        }

    }

    /**
     * This is also a non-static inner class, so each instance holds a reference to its enclosing
     * response. Each element pairs old_ and new_ values for outlet id, manager id, branch id,
     * branch name, branch code, street, building, city, state, country, pincode, manager name,
     * manager emp id and client emp id. Beside these it holds record-level fields such as creator,
     * timestamps, status and reasons.
     */
    public class NewOutletDetails {
        /**
         * Identifier of this record itself, a separate key from employee_id and customer_id below.
         */
        @Expose
        @SerializedName("id")
        private Integer id;
        @Expose
        @SerializedName("new_client_empid")
        private String newClientEmpid;
        @Expose
        @SerializedName("old_outlet_id")
        private Integer oldOutletId;
        @Expose
        @SerializedName("new_outlet_id")
        private Integer newOutletId;
        @Expose
        @SerializedName("old_manager_id")
        private Integer oldManagerId;
        @Expose
        @SerializedName("new_manager_id")
        private Integer newManagerId;
        @Expose
        @SerializedName("created_by")
        private Integer createdBy;
        @Expose
        @SerializedName("updated_by")
        private Integer updatedBy;
        /**
         * created_at and updated_at are plain strings, kept as the JSON sends them and not parsed
         * here.
         */
        @Expose
        @SerializedName("created_at")
        private String createdAt;
        @Expose
        @SerializedName("updated_at")
        private String updatedAt;
        @Expose
        @SerializedName("customer_id")
        private Integer customerId;
        /**
         * An Integer, unlike the Boolean status of the enclosing response. Both use the JSON key
         * status, but at different nesting levels, so Gson fills them separately.
         */
        @Expose
        @SerializedName("status")
        private Integer status;
        @Expose
        @SerializedName("reject_reason")
        private String rejectReason;
        @Expose
        @SerializedName("request_reason")
        private String requestReason;
        @Expose
        @SerializedName("state_id")
        private Integer stateId;
        @Expose
        @SerializedName("city_id")
        private Integer cityId;
        /**
         * notify_user_1 and notify_user_2 are two separate string keys, each with its own getter
         * and setter.
         */
        @Expose
        @SerializedName("notify_user_1")
        private String notifyUser1;
        @Expose
        @SerializedName("notify_user_2")
        private String notifyUser2;
        @Expose
        @SerializedName("employee_id")
        private Integer employeeId;
        /**
         * Numeric flag, null when absent, read back through checkResultAsInt.
         */
        @Expose
        @SerializedName("active_flag")
        private Integer activeFlag;
        @Expose
        @SerializedName("old_branch_id")
        private Integer oldBranchId;
        @Expose
        @SerializedName("old_branch_name")
        private String oldBranchName;
        @Expose
        @SerializedName("old_branch_code")
        private String oldBranchCode;
        @Expose
        @SerializedName("old_street")
        private String oldStreet;
        @Expose
        @SerializedName("old_building_name")
        private String oldBuildingName;
        @Expose
        @SerializedName("old_city_name")
        private String oldCityName;
        @Expose
        @SerializedName("old_state")
        private String oldState;
        @Expose
        @SerializedName("old_manager_name")
        private String oldManagerName;
        @Expose
        @SerializedName("old_client_empid")
        private String oldClientEmpid;
        @Expose
        @SerializedName("new_branch_id")
        private Integer newBranchId;
        @Expose
        @SerializedName("new_branch_name")
        private String newBranchName;
        @Expose
        @SerializedName("new_branch_code")
        private String newBranchCode;
        @Expose
        @SerializedName("new_street")
        private String newStreet;
        @Expose
        @SerializedName("new_building_name")
        private String newBuildingName;
        @Expose
        @SerializedName("new_city_name")
        private String newCityName;
        @Expose
        @SerializedName("new_state")
        private String newState;
        @Expose
        @SerializedName("new_manager_name")
        private String newManagerName;
        /**
         * Held as a String, whereas created_by and updated_by are Integer fields.
         */
        @Expose
        @SerializedName("approved_by")
        private String approvedBy;
        @Expose
        @SerializedName("old_country")
        private String oldCountry;
        @Expose
        @SerializedName("new_country")
        private String newCountry;
        @Expose
        @SerializedName("old_pincode")
        private String oldPincode;
        @Expose
        @SerializedName("new_pincode")
        private String newPincode;
        @Expose
        @SerializedName("old_manager_emp_id")
        private String oldManagerEmpId;
        @Expose
        @SerializedName("new_manager_emp_id")
        private String newManagerEmpId;


        /**
         * The accessors below do not follow field order. The pincode, newCountry and
         * manager-emp-id pairs come first, and getOldCountry is last.
         */
        public String getOldPincode() {
            return PojoUtils.checkResult(oldPincode);
        }

        public void setOldPincode(String oldPincode) {
            this.oldPincode = oldPincode;
        }

        public String getNewPincode() {
            return PojoUtils.checkResult(newPincode);
        }

        public void setNewPincode(String newPincode) {
            this.newPincode = newPincode;
        }

        /**
         * The newCountry accessors sit here, apart from their oldCountry counterparts, which close
         * the class.
         */
        public String getNewCountry() {
            return PojoUtils.checkResult(newCountry);
        }

        public void setNewCountry(String newCountry) {
            this.newCountry = newCountry;
        }

        public String getOldManagerEmpId() {
            return PojoUtils.checkResult(oldManagerEmpId);
        }

        public void setOldManagerEmpId(String oldManagerEmpId) {
            this.oldManagerEmpId = oldManagerEmpId;
        }

        public String getNewManagerEmpId() {
            return PojoUtils.checkResult(newManagerEmpId);
        }

        public void setNewManagerEmpId(String newManagerEmpId) {
            this.newManagerEmpId = newManagerEmpId;
        }

        /**
         * Record id, read through checkResultAsInt like the other Integer ids in this class.
         */
        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
        }

        /**
         * Paired with getNewOutletId. The old and new outlet ids are separate keys, and nothing in
         * this class compares them.
         */
        public Integer getOldOutletId() {
            return PojoUtils.checkResultAsInt(oldOutletId);
        }

        public void setOldOutletId(Integer oldOutletId) {
            this.oldOutletId = oldOutletId;
        }

        public Integer getOldManagerId() {
            return PojoUtils.checkResultAsInt(oldManagerId);
        }

        public void setOldManagerId(Integer oldManagerId) {
            this.oldManagerId = oldManagerId;
        }

        public Integer getNewOutletId() {
            return PojoUtils.checkResultAsInt(newOutletId);
        }

        public void setNewOutletId(Integer newOutletId) {
            this.newOutletId = newOutletId;
        }

        public Integer getNewManagerId() {
            return PojoUtils.checkResultAsInt(newManagerId);
        }

        public void setNewManagerId(Integer newManagerId) {
            this.newManagerId = newManagerId;
        }

        public Integer getCreatedBy() {
            return PojoUtils.checkResultAsInt(createdBy);
        }

        public void setCreatedBy(Integer createdBy) {
            this.createdBy = createdBy;
        }

        public Integer getUpdatedBy() {
            return PojoUtils.checkResultAsInt(updatedBy);
        }

        public void setUpdatedBy(Integer updatedBy) {
            this.updatedBy = updatedBy;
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

        public Integer getCustomerId() {
            return PojoUtils.checkResultAsInt(customerId);
        }

        public void setCustomerId(Integer customerId) {
            this.customerId = customerId;
        }

        /**
         * Inside this inner class, an unqualified getStatus() call resolves to this Integer
         * version, not the enclosing response's Boolean one. The outer getter is reached as
         * ShuffleDetailResponse.this.getStatus().
         */
        public Integer getStatus() {
            return PojoUtils.checkResultAsInt(status);
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        /**
         * reject_reason and request_reason are separate strings, each passed through checkResult
         * when read.
         */
        public String getRejectReason() {
            return PojoUtils.checkResult(rejectReason);
        }

        public void setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
        }

        public String getRequestReason() {
            return PojoUtils.checkResult(requestReason);
        }

        public void setRequestReason(String requestReason) {
            this.requestReason = requestReason;
        }

        public Integer getStateId() {
            return PojoUtils.checkResultAsInt(stateId);
        }

        public void setStateId(Integer stateId) {
            this.stateId = stateId;
        }

        public Integer getCityId() {
            return PojoUtils.checkResultAsInt(cityId);
        }

        public void setCityId(Integer cityId) {
            this.cityId = cityId;
        }

        public String getNotifyUser1() {
            return PojoUtils.checkResult(notifyUser1);
        }

        public void setNotifyUser1(String notifyUser1) {
            this.notifyUser1 = notifyUser1;
        }

        public String getNotifyUser2() {
            return PojoUtils.checkResult(notifyUser2);
        }

        public void setNotifyUser2(String notifyUser2) {
            this.notifyUser2 = notifyUser2;
        }

        public Integer getEmployeeId() {
            return PojoUtils.checkResultAsInt(employeeId);
        }

        public void setEmployeeId(Integer employeeId) {
            this.employeeId = employeeId;
        }

        public Integer getActiveFlag() {
            return PojoUtils.checkResultAsInt(activeFlag);
        }

        public void setActiveFlag(Integer activeFlag) {
            this.activeFlag = activeFlag;
        }

        /**
         * The old_ branch getters from here on mirror the new_ ones further down, one for one,
         * over the same fields.
         */
        public Integer getOldBranchId() {
            return PojoUtils.checkResultAsInt(oldBranchId);
        }

        public void setOldBranchId(Integer oldBranchId) {
            this.oldBranchId = oldBranchId;
        }

        public String getOldBranchName() {
            return PojoUtils.checkResult(oldBranchName);
        }

        public void setOldBranchName(String oldBranchName) {
            this.oldBranchName = oldBranchName;
        }

        public String getOldBranchCode() {
            return PojoUtils.checkResult(oldBranchCode);
        }

        public void setOldBranchCode(String oldBranchCode) {
            this.oldBranchCode = oldBranchCode;
        }

        public String getOldStreet() {
            return PojoUtils.checkResult(oldStreet);
        }

        public void setOldStreet(String oldStreet) {
            this.oldStreet = oldStreet;
        }

        public String getOldBuildingName() {
            return PojoUtils.checkResult(oldBuildingName);
        }

        public void setOldBuildingName(String oldBuildingName) {
            this.oldBuildingName = oldBuildingName;
        }

        public String getOldCityName() {
            return PojoUtils.checkResult(oldCityName);
        }

        public void setOldCityName(String oldCityName) {
            this.oldCityName = oldCityName;
        }

        public String getOldState() {
            return PojoUtils.checkResult(oldState);
        }

        public void setOldState(String oldState) {
            this.oldState = oldState;
        }

        public String getOldManagerName() {
            return PojoUtils.checkResult(oldManagerName);
        }

        public void setOldManagerName(String oldManagerName) {
            this.oldManagerName = oldManagerName;
        }

        public String getOldClientEmpid() {
            return PojoUtils.checkResult(oldClientEmpid);
        }

        public void setOldClientEmpid(String oldClientEmpid) {
            this.oldClientEmpid = oldClientEmpid;
        }

        /**
         * The new_ branch getters start here, in the same order as the old_ ones above.
         */
        public Integer getNewBranchId() {
            return PojoUtils.checkResultAsInt(newBranchId);
        }

        public void setNewBranchId(Integer newBranchId) {
            this.newBranchId = newBranchId;
        }

        public String getNewBranchName() {
            return PojoUtils.checkResult(newBranchName);
        }

        public void setNewBranchName(String newBranchName) {
            this.newBranchName = newBranchName;
        }

        public String getNewBranchCode() {
            return PojoUtils.checkResult(newBranchCode);
        }

        public void setNewBranchCode(String newBranchCode) {
            this.newBranchCode = newBranchCode;
        }

        public String getNewStreet() {
            return PojoUtils.checkResult(newStreet);
        }

        public void setNewStreet(String newStreet) {
            this.newStreet = newStreet;
        }

        public String getNewBuildingName() {
            return PojoUtils.checkResult(newBuildingName);
        }

        public void setNewBuildingName(String newBuildingName) {
            this.newBuildingName = newBuildingName;
        }

        public String getNewCityName() {
            return PojoUtils.checkResult(newCityName);
        }

        public void setNewCityName(String newCityName) {
            this.newCityName = newCityName;
        }

        public String getNewState() {
            return PojoUtils.checkResult(newState);
        }

        public void setNewState(String newState) {
            this.newState = newState;
        }

        public String getNewManagerName() {
            return PojoUtils.checkResult(newManagerName);
        }

        public void setNewManagerName(String newManagerName) {
            this.newManagerName = newManagerName;
        }

        public String getNewClientEmpid() {
            return PojoUtils.checkResult(newClientEmpid);
        }

        public void setNewClientEmpid(String newClientEmpid) {
            this.newClientEmpid = newClientEmpid;
        }

        public String getApprovedBy() {
            return PojoUtils.checkResult(approvedBy);
        }

        public void setApprovedBy(String approvedBy) {
            this.approvedBy = approvedBy;
        }

        /**
         * This closes the class and is the last accessor pair; its counterpart getNewCountry sits
         * near the top with the pincode pairs.
         */
        public String getOldCountry() {
            return PojoUtils.checkResult(oldCountry);
        }

        public void setOldCountry(String oldCountry) {
            this.oldCountry = oldCountry;
        }

    }

}
