/*
 * Holds a parsed JSON response as Gson-bound objects: a top-level status flag, a total count, a
 * list of approval detail records and a list of reason entries typed as ListDialogResponse. Gson
 * fills each field from the JSON key named in its @SerializedName, and callers then read values
 * only through the getters. The two list getters replace a null field with a stored empty
 * ArrayList. Every other getter except the outer getStatus passes its field through
 * PojoUtils.checkResult or checkResultAsInt rather than returning it raw. Instances share no
 * state.
 */
package com.lanvitia.peopledesk.models.tl_activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Root object for the response. Gson maps each JSON key onto the matching field below. The
 * getters, not the fields, set what callers see when a key is missing or null.
 */
public class ShuffleApprovalListResponse {


    /**
     * Outer status is a Boolean, unlike the Integer status inside ApprovalDetail. The same key
     * "status" therefore parses as a JSON boolean at this level and as a number one level down.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;

    /**
     * Starts as null and stays null if the JSON has no "approval_details" key or gives it as null.
     * getApprovalDetails covers that case.
     */
    @SerializedName("approval_details")
    @Expose
    private List<ApprovalDetail> approvalDetails = null;

    /**
     * The declared Integer type means Gson expects a JSON number under "total". The raw value is
     * never returned directly, only through PojoUtils.checkResultAsInt.
     */
    @SerializedName("total")
    @Expose
    private Integer total;

    /**
     * Although nested class RejecctReason is declared below, this list holds ListDialogResponse
     * items. Gson builds elements from the declared generic type, so the JSON under
     * "rejecct_reason" is read with ListDialogResponse's field mapping. The key keeps its double
     * "c" spelling, and renaming it here would stop the field from matching the payload.
     */
    @SerializedName("rejecct_reason")
    @Expose
    private List<ListDialogResponse> rejecctReason = null;

    /**
     * Returns the field exactly as parsed, with no PojoUtils wrapper. The result is null when
     * "status" is absent, so unboxing it straight into a boolean would throw NullPointerException
     * in that case.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Lazily substitutes an empty list, so callers can loop or call size() without a null check.
     */
    public List<ApprovalDetail> getApprovalDetails() {
        // The new list is stored back in the field, not just returned. Repeated calls hand out the
        // same instance, and elements a caller adds stay visible to later calls. Example: JSON
        // without "approval_details" gives size() 0 on the first call; add one item and the next
        // call gives size() 1.
        if (approvalDetails == null) {
            approvalDetails = new ArrayList<>();
        }
        return approvalDetails;
    }

    /**
     * Accepts null. After setting null, the next getApprovalDetails call creates and stores a
     * fresh empty list, and any list from earlier is no longer referenced.
     */
    public void setApprovalDetails(List<ApprovalDetail> approvalDetails) {
        this.approvalDetails = approvalDetails;
    }

    /**
     * Routes the boxed value through PojoUtils.checkResultAsInt, so what callers see for a missing
     * "total" is decided there, not by this class.
     */
    public Integer getTotal() {
        return PojoUtils.checkResultAsInt(total);
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * Same lazy empty-list pattern as getApprovalDetails: a null field is replaced by a stored
     * ArrayList, and later calls return that same list.
     */
    public List<ListDialogResponse> getRejecctReason() {
        if (rejecctReason == null) {
            rejecctReason = new ArrayList<>();
        }
        return rejecctReason;
    }

    /**
     * Passing null is allowed. The following getRejecctReason call replaces it with a new empty
     * list.
     */
    public void setRejecctReason(List<ListDialogResponse> rejecctReason) {
        this.rejecctReason = rejecctReason;
    }

    /**
     * One record in "approval_details". It is a non-static inner class, so every instance is tied
     * to an enclosing ShuffleApprovalListResponse. Each field has a plain getter and setter. The
     * getters route Strings through PojoUtils.checkResult and Integers through
     * PojoUtils.checkResultAsInt, while the setters store values unchanged.
     */
    public class ApprovalDetail {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("shuffle_id")
        @Expose
        private Integer shuffleId;
        @SerializedName("employee_id")
        @Expose
        private Integer employeeId;
        /**
         * Kept as a separate Integer from status further down. They are read from different keys,
         * "approval_flag" and "status", and no code here relates them.
         */
        @SerializedName("approval_flag")
        @Expose
        private Integer approvalFlag;
        @SerializedName("reject_reason")
        @Expose
        private String rejectReason;
        @SerializedName("created_by")
        @Expose
        private Integer createdBy;
        @SerializedName("approved_by")
        @Expose
        private Integer approvedBy;
        @SerializedName("created_at")
        @Expose
        private String createdAt;
        @SerializedName("updated_at")
        @Expose
        private String updatedAt;
        @SerializedName("customer_id")
        @Expose
        private Integer customerId;
        @SerializedName("active_flag")
        @Expose
        private Integer activeFlag;
        /**
         * The key and field keep the spelling "leavel". Gson matches keys exactly, so correcting
         * the spelling in the annotation would leave this field unset.
         */
        @SerializedName("manager_leavel")
        @Expose
        private Integer managerLeavel;
        /**
         * Fields prefixed old_ and new_ come in matching pairs: outlet id, manager id, branch id,
         * branch name and code, street, building name, city name, state, manager name and employee
         * id, pincode and country. Changing one side of a pair usually means changing its partner
         * too.
         */
        @SerializedName("old_outlet_id")
        @Expose
        private Integer oldOutletId;
        @SerializedName("old_manager_id")
        @Expose
        private Integer oldManagerId;
        @SerializedName("new_outlet_id")
        @Expose
        private Integer newOutletId;
        @SerializedName("new_manager_id")
        @Expose
        private Integer newManagerId;
        /**
         * Declared as String while createdBy and approvedBy are Integer. The declared type decides
         * how Gson parses the JSON value under each key, so changing a type changes what payloads
         * parse successfully.
         */
        @SerializedName("updated_by")
        @Expose
        private String updatedBy;
        /**
         * Integer here, unlike the outer Boolean status. It is parsed from this record's own
         * "status" key.
         */
        @SerializedName("status")
        @Expose
        private Integer status;
        @SerializedName("request_reason")
        @Expose
        private String requestReason;
        @SerializedName("state_id")
        @Expose
        private Integer stateId;
        @SerializedName("city_id")
        @Expose
        private Integer cityId;
        /**
         * notify_user_1 and notify_user_2 are two separate String keys, not a list. Adding a third
         * would need a new field.
         */
        @SerializedName("notify_user_1")
        @Expose
        private String notifyUser1;
        @SerializedName("notify_user_2")
        @Expose
        private String notifyUser2;
        @SerializedName("old_branch_id")
        @Expose
        private Integer oldBranchId;
        @SerializedName("old_branch_name")
        @Expose
        private String oldBranchName;
        @SerializedName("old_branch_code")
        @Expose
        private String oldBranchCode;
        @SerializedName("old_street")
        @Expose
        private String oldStreet;
        @SerializedName("old_building_name")
        @Expose
        private String oldBuildingName;
        @SerializedName("old_city_name")
        @Expose
        private String oldCityName;
        @SerializedName("old_state")
        @Expose
        private String oldState;
        @SerializedName("old_manager_name")
        @Expose
        private String oldManagerName;
        @SerializedName("old_manager_emp_id")
        @Expose
        private String oldManagerEmpId;
        @SerializedName("new_branch_id")
        @Expose
        private Integer newBranchId;
        @SerializedName("new_branch_name")
        @Expose
        private String newBranchName;
        @SerializedName("new_branch_code")
        @Expose
        private String newBranchCode;
        @SerializedName("new_street")
        @Expose
        private String newStreet;
        @SerializedName("new_building_name")
        @Expose
        private String newBuildingName;
        @SerializedName("new_city_name")
        @Expose
        private String newCityName;
        @SerializedName("new_state")
        @Expose
        private String newState;
        @SerializedName("new_manager_name")
        @Expose
        private String newManagerName;
        @SerializedName("new_manager_emp_id")
        @Expose
        private String newManagerEmpId;
        @SerializedName("employee_name")
        @Expose
        private String employeeName;
        @SerializedName("employee_emp_id")
        @Expose
        private String employeeEmpId;
        @SerializedName("employee_user_id")
        @Expose
        private String employeeUserId;
        @SerializedName("role_name")
        @Expose
        private String roleName;
        @SerializedName("profile_picture")
        @Expose
        private String profilePicture;
        /**
         * label_message is stored like any other String and returned through checkResult. Nothing
         * in this class builds or formats it.
         */
        @SerializedName("label_message")
        @Expose
        private String labelMessage;
        @SerializedName("old_pincode")
        @Expose
        private String oldPincode;
        @SerializedName("new_pincode")
        @Expose
        private String newPincode;
        @SerializedName("old_country")
        @Expose
        private String oldCountry;
        @SerializedName("new_country")
        @Expose
        private String newCountry;


        /**
         * The country and pincode accessors sit first in the class, but they behave exactly like
         * the other String accessors further down.
         */
        public String getNewCountry() {
            return PojoUtils.checkResult(newCountry);
        }

        public void setNewCountry(String newCountry) {
            this.newCountry = newCountry;
        }

        public String getOldCountry() {
            return PojoUtils.checkResult(oldCountry);
        }

        public void setOldCountry(String oldCountry) {
            this.oldCountry = oldCountry;
        }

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

        public String getLabelMessage() {
            return PojoUtils.checkResult(labelMessage);
        }

        public void setLabelMessage(String labelMessage) {
            this.labelMessage = labelMessage;
        }

        /**
         * Integer getters return the result of PojoUtils.checkResultAsInt, not the raw field. A
         * missing key therefore produces whatever that helper yields for null, and any caller
         * comparing against null must follow its behaviour.
         */
        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getShuffleId() {
            return PojoUtils.checkResultAsInt(shuffleId);
        }

        public void setShuffleId(Integer shuffleId) {
            this.shuffleId = shuffleId;
        }

        public Integer getEmployeeId() {
            return PojoUtils.checkResultAsInt(employeeId);
        }

        public void setEmployeeId(Integer employeeId) {
            this.employeeId = employeeId;
        }

        public Integer getApprovalFlag() {
            return PojoUtils.checkResultAsInt(approvalFlag);
        }

        public void setApprovalFlag(Integer approvalFlag) {
            this.approvalFlag = approvalFlag;
        }

        /**
         * String getters go through PojoUtils.checkResult. Whether a missing "reject_reason"
         * reaches the caller as null or something else depends on that helper.
         */
        public String getRejectReason() {
            return PojoUtils.checkResult(rejectReason);
        }

        public void setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
        }

        public Integer getCreatedBy() {
            return PojoUtils.checkResultAsInt(createdBy);
        }

        public void setCreatedBy(Integer createdBy) {
            this.createdBy = createdBy;
        }

        public Integer getApprovedBy() {
            return PojoUtils.checkResultAsInt(approvedBy);
        }

        public void setApprovedBy(Integer approvedBy) {
            this.approvedBy = approvedBy;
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

        public Integer getActiveFlag() {
            return PojoUtils.checkResultAsInt(activeFlag);
        }

        public void setActiveFlag(Integer activeFlag) {
            this.activeFlag = activeFlag;
        }

        public Integer getManagerLeavel() {
            return PojoUtils.checkResultAsInt(managerLeavel);
        }

        public void setManagerLeavel(Integer managerLeavel) {
            this.managerLeavel = managerLeavel;
        }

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

        /**
         * Uses checkResult, not checkResultAsInt, because updatedBy is held as a String. Changing
         * the field's type also means changing this getter and setUpdatedBy.
         */
        public String getUpdatedBy() {
            return PojoUtils.checkResult(updatedBy);
        }

        public void setUpdatedBy(String updatedBy) {
            this.updatedBy = updatedBy;
        }

        /**
         * Returns this record's Integer status through checkResultAsInt. It is separate from the
         * outer Boolean status and its getter.
         */
        public Integer getStatus() {
            return PojoUtils.checkResultAsInt(status);
        }

        public void setStatus(Integer status) {
            this.status = status;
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

        public String getOldManagerEmpId() {
            return PojoUtils.checkResult(oldManagerEmpId);
        }

        public void setOldManagerEmpId(String oldManagerEmpId) {
            this.oldManagerEmpId = oldManagerEmpId;
        }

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

        public String getNewManagerEmpId() {
            return PojoUtils.checkResult(newManagerEmpId);
        }

        public void setNewManagerEmpId(String newManagerEmpId) {
            this.newManagerEmpId = newManagerEmpId;
        }

        public String getEmployeeName() {
            return PojoUtils.checkResult(employeeName);
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        public String getEmployeeEmpId() {
            return PojoUtils.checkResult(employeeEmpId);
        }

        public void setEmployeeEmpId(String employeeEmpId) {
            this.employeeEmpId = employeeEmpId;
        }

        public String getEmployeeUserId() {
            return PojoUtils.checkResult(employeeUserId);
        }

        public void setEmployeeUserId(String employeeUserId) {
            this.employeeUserId = employeeUserId;
        }

        public String getRoleName() {
            return PojoUtils.checkResult(roleName);
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        /**
         * profilePicture is kept as the raw String from "profile_picture". Nothing in this class
         * builds or checks a path or link from it.
         */
        public String getProfilePicture() {
            return PojoUtils.checkResult(profilePicture);
        }

        public void setProfilePicture(String profilePicture) {
            this.profilePicture = profilePicture;
        }

    }

    /**
     * Non-static inner class mapping a reason record through its own keys. The outer rejecctReason
     * field is typed List<ListDialogResponse>, so Gson does not fill instances of this class from
     * "rejecct_reason". Its getters follow the same PojoUtils wrapping as ApprovalDetail.
     */
    public class RejecctReason {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("attendance_type_id")
        @Expose
        private Integer attendanceTypeId;
        @SerializedName("active_flag")
        @Expose
        private Integer activeFlag;
        @SerializedName("created_at")
        @Expose
        private String createdAt;
        @SerializedName("updated_at")
        @Expose
        private String updatedAt;
        /**
         * attendance_reason holds the reason text. It is the only free-text field here besides the
         * timestamp strings.
         */
        @SerializedName("attendance_reason")
        @Expose
        private String attendanceReason;
        @SerializedName("customer_id")
        @Expose
        private Integer customerId;
        @SerializedName("is_customer_flag")
        @Expose
        private Integer isCustomerFlag;
        /**
         * createdBy is a String in this class but an Integer in ApprovalDetail, while modifiedBy
         * here is an Integer. Each class parses its own "created_by" key by its own declared type.
         */
        @SerializedName("created_by")
        @Expose
        private String createdBy;
        @SerializedName("modified_by")
        @Expose
        private Integer modifiedBy;


        /**
         * Like every Integer getter in this class, it returns PojoUtils.checkResultAsInt of the
         * field rather than the field itself.
         */
        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getAttendanceTypeId() {
            return PojoUtils.checkResultAsInt(attendanceTypeId);
        }

        public void setAttendanceTypeId(Integer attendanceTypeId) {
            this.attendanceTypeId = attendanceTypeId;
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

        public String getAttendanceReason() {
            return PojoUtils.checkResult(attendanceReason);
        }

        public void setAttendanceReason(String attendanceReason) {
            this.attendanceReason = attendanceReason;
        }

        public Integer getCustomerId() {
            return PojoUtils.checkResultAsInt(customerId);
        }

        public void setCustomerId(Integer customerId) {
            this.customerId = customerId;
        }

        public Integer getIsCustomerFlag() {
            return PojoUtils.checkResultAsInt(isCustomerFlag);
        }

        public void setIsCustomerFlag(Integer isCustomerFlag) {
            this.isCustomerFlag = isCustomerFlag;
        }

        public String getCreatedBy() {
            return PojoUtils.checkResult(createdBy);
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        /**
         * Last accessor pair. It uses checkResultAsInt to match modifiedBy's Integer type, unlike
         * getCreatedBy, which uses checkResult.
         */
        public Integer getModifiedBy() {
            return PojoUtils.checkResultAsInt(modifiedBy);
        }

        public void setModifiedBy(Integer modifiedBy) {
            this.modifiedBy = modifiedBy;
        }

    }
}
