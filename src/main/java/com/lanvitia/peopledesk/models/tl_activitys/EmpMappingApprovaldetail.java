/*
 * Models the detail response for one employee-to-manager mapping request: employee,
 * current-manager and new-manager objects, approval logs, reject reasons, and top-level id, flag,
 * label, status and requested-date values. Gson fills each field from its @SerializedName key.
 * Most getters either pass scalars through PojoUtils or create and store an empty nested object or
 * list when the field is null, so chained calls such as getNewManagerDetails().getDisplayName() do
 * not fail on a missing object. getApprovalLogs and getStatus return their fields unchanged. All
 * four inner classes are non-static, so each instance needs an enclosing EmpMappingApprovaldetail.
 */
package com.lanvitia.peopledesk.models.tl_activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.util.ArrayList;
import java.util.List;

public class EmpMappingApprovaldetail {
    /**
     * Read through getManagerLabel, which hands it to PojoUtils.checkResult rather than returning
     * it directly.
     */
    @SerializedName("manager_label")
    @Expose
    private String managerLabel;
    /**
     * Stays null after parsing when "reject_reason" is missing; getRejectReason then substitutes
     * an empty ArrayList and stores it.
     */
    @SerializedName("reject_reason")
    @Expose
    private List<ListDialogResponse> rejectReason = null;

    /**
     * The current and new managers use separate classes because their JSON objects carry different
     * keys. This one is keyed by current_manager_id, while NewManagerDetails is keyed by
     * new_manager_id and adds approval, status and reason fields.
     */
    @SerializedName("current_manager_details")
    @Expose
    private CurrentManagerDetails currentManagerDetails;
    /**
     * Top-level emp_map_id and active_flag. NewManagerDetails declares keys with the same names,
     * and Gson fills each from its own JSON object, so the two pairs can hold different values.
     */
    @SerializedName("emp_map_id")
    @Expose
    private Integer empMapId;
    @SerializedName("active_flag")
    @Expose
    private Integer activeFlag;
    @SerializedName("employee_details")
    @Expose
    private EmployeeDetails employeeDetails;
    @SerializedName("new_manager_details")
    @Expose
    private NewManagerDetails newManagerDetails;
    /**
     * Unlike the other collections here, this list has no lazy creation. It stays null when
     * "approval_logs" is missing or setApprovalLogs(null) is called.
     */
    @SerializedName("approval_logs")
    @Expose
    private List<ApprovalLog> approvalLogs = null;
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * The JSON key is "requested_date", while the field and its accessors are named requesteDate.
     * The value is kept as a string, and this class does no date parsing.
     */
    @SerializedName("requested_date")
    @Expose
    private String requesteDate;

    /**
     * Hands the stored label to PojoUtils.checkResult on every call. A setManagerLabel call is
     * therefore reflected by the next get.
     */
    public String getManagerLabel() {
        return PojoUtils.checkResult(managerLabel);
    }

    public void setManagerLabel(String managerLabel) {
        this.managerLabel = managerLabel;
    }

    /**
     * Returns the raw Boolean. It is null when "status" is absent, so unboxing it directly in a
     * condition would throw a NullPointerException.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Integer getActiveFlag() {
        return PojoUtils.checkResultAsInt(activeFlag);
    }
    public void setActiveFlag(Integer activeFlag) {
        this.activeFlag = activeFlag;
    }

    /**
     * The top-level mapping id, read through checkResultAsInt;
     * getNewManagerDetails().getEmpMapId() reads a separate field.
     */
    public Integer getEmpMapId() {
        return PojoUtils.checkResultAsInt(empMapId);
    }
    public void setEmpMapId(Integer empMapId) {
        this.empMapId = empMapId;
    }
    /**
     * When Gson found no "employee_details", this creates an empty EmployeeDetails bound to this
     * object and stores it. Every field of that placeholder is null, so its getters return
     * whatever PojoUtils yields for null.
     */
    public EmployeeDetails getEmployeeDetails() {
        if (employeeDetails == null) {
            employeeDetails = new EmployeeDetails();
        }
        return employeeDetails;
    }
    public void setEmployeeDetails(EmployeeDetails employeeDetails) {
        this.employeeDetails = employeeDetails;
    }

    /**
     * Same lazy pattern as getEmployeeDetails. Because the placeholder is stored, later calls
     * return the same instance, and values set on it persist.
     */
    public CurrentManagerDetails getCurrentManagerDetails() {
        if (currentManagerDetails == null) {
            currentManagerDetails = new CurrentManagerDetails();
        }
        return currentManagerDetails;
    }

    public void setCurrentManagerDetails(CurrentManagerDetails currentManagerDetails) {
        this.currentManagerDetails = currentManagerDetails;
    }

    /**
     * The first call on a null field stores a new empty NewManagerDetails. A later
     * setNewManagerDetails(null) is therefore undone by the next get.
     */
    public NewManagerDetails getNewManagerDetails() {
        if (newManagerDetails == null) {
            newManagerDetails = new NewManagerDetails();
        }
        return newManagerDetails;
    }

    public void setNewManagerDetails(NewManagerDetails newManagerDetails) {
        this.newManagerDetails = newManagerDetails;
    }

    /**
     * Returns the field unchanged, so callers must check for null before iterating; nothing
     * substitutes an empty list here as getRejectReason does.
     */
    public List<ApprovalLog> getApprovalLogs() {
        return approvalLogs;
    }

    public void setApprovalLogs(List<ApprovalLog> approvalLogs) {
        this.approvalLogs = approvalLogs;
    }

    /**
     * Creates the list once and keeps it. Callers that add to the returned list change this
     * object's rejectReason directly.
     */
    public List<ListDialogResponse> getRejectReason() {
        if (rejectReason == null) {
            rejectReason = new ArrayList<>();
        }
        return rejectReason;
    }

    public void setRejectReason(List<ListDialogResponse> rejectReason) {
        this.rejectReason = rejectReason;
    }

    /**
     * Passes the raw requested-date string to checkResult; no parsing or formatting happens here.
     */
    public String getRequesteDate() {
        return PojoUtils.checkResult(requesteDate);
    }

    public void setRequesteDate(String requesteDate) {
        this.requesteDate = requesteDate;
    }

    /**
     * One entry of the "approval_logs" array. Field names differ from their keys: createdAt is
     * read from "approved_date" and approvalBy from "approver_name", so match server output by the
     * annotation, not by the field name.
     */
    public class ApprovalLog {

        @SerializedName("approved_date")
        @Expose
        private String createdAt;
        @SerializedName("approver_name")
        @Expose
        private String approvalBy;
        /**
         * An Integer flag read through checkResultAsInt; the code here attaches no meaning to
         * particular values.
         */
        @SerializedName("approval_flag")
        @Expose
        private Integer approvalFlag;
        @SerializedName("label")
        @Expose
        private String label;

        /**
         * Each log getter reads its field afresh through PojoUtils, so values changed by the
         * setters are seen on the next call.
         */
        public String getLabel() {
            return PojoUtils.checkResult(label);
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getApprovalBy() {
            return PojoUtils.checkResult(approvalBy);
        }

        public void setApprovalBy(String approvalBy) {
            this.approvalBy = approvalBy;
        }

        /**
         * Returns the value read from "approved_date", despite the createdAt name.
         */
        public String getCreatedAt() {
            return PojoUtils.checkResult(createdAt);
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public Integer getApprovalFlag() {
            return PojoUtils.checkResultAsInt(approvalFlag);
        }

        public void setApprovalFlag(Integer approvalFlag) {
            this.approvalFlag = approvalFlag;
        }

    }

    /**
     * Holds the "current_manager_details" object. Its keys match EmployeeDetails except that it
     * lacks profile_picture and emp_emp_id. The two are separate classes, so a change to one does
     * not reach the other.
     */
    public class CurrentManagerDetails {

        @SerializedName("current_manager_id")
        @Expose
        private Integer currentManagerId;
        @SerializedName("manager_first_name")
        @Expose
        private String managerFirstName;
        @SerializedName("manager_last_name")
        @Expose
        private String managerLastName;
        @SerializedName("current_emp_id")
        @Expose
        private String currentEmpId;
        @SerializedName("display_name")
        @Expose
        private String displayName;

        /**
         * Reads current_manager_id through checkResultAsInt. The same key in EmployeeDetails is
         * stored in that class's own field.
         */
        public Integer getCurrentManagerId() {
            return PojoUtils.checkResultAsInt(currentManagerId);
        }

        public void setCurrentManagerId(Integer currentManagerId) {
            this.currentManagerId = currentManagerId;
        }

        public String getManagerFirstName() {
            return PojoUtils.checkResult(managerFirstName);
        }

        public void setManagerFirstName(String managerFirstName) {
            this.managerFirstName = managerFirstName;
        }

        public String getManagerLastName() {
            return PojoUtils.checkResult(managerLastName);
        }

        public void setManagerLastName(String managerLastName) {
            this.managerLastName = managerLastName;
        }

        public String getCurrentEmpId() {
            return PojoUtils.checkResult(currentEmpId);
        }

        public void setCurrentEmpId(String currentEmpId) {
            this.currentEmpId = currentEmpId;
        }

        public String getDisplayName() {
            return PojoUtils.checkResult(displayName);
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

    }

    /**
     * Holds "employee_details". It reuses the manager-named keys of CurrentManagerDetails, such as
     * current_manager_id and manager_first_name, and adds profile_picture and emp_emp_id.
     */
    public class EmployeeDetails {

        @SerializedName("current_manager_id")
        @Expose
        private Integer currentManagerId;
        @SerializedName("manager_first_name")
        @Expose
        private String managerFirstName;
        @SerializedName("manager_last_name")
        @Expose
        private String managerLastName;
        @SerializedName("current_emp_id")
        @Expose
        private String currentEmpId;
        @SerializedName("display_name")
        @Expose
        private String displayName;
        @SerializedName("profile_picture")
        @Expose
        private String profilePicture;

        /**
         * Keyed "emp_emp_id", the same key EmpMappingApprovalList's rows use for their employee
         * id.
         */
        @SerializedName("emp_emp_id")
        @Expose
        private String empEmpId;

        public Integer getCurrentManagerId() {
            return PojoUtils.checkResultAsInt(currentManagerId);
        }

        public void setCurrentManagerId(Integer currentManagerId) {
            this.currentManagerId = currentManagerId;
        }

        public String getManagerFirstName() {
            return PojoUtils.checkResult(managerFirstName);
        }

        public void setManagerFirstName(String managerFirstName) {
            this.managerFirstName = managerFirstName;
        }

        public String getManagerLastName() {
            return PojoUtils.checkResult(managerLastName);
        }

        public void setManagerLastName(String managerLastName) {
            this.managerLastName = managerLastName;
        }

        public String getCurrentEmpId() {
            return PojoUtils.checkResult(currentEmpId);
        }

        public void setCurrentEmpId(String currentEmpId) {
            this.currentEmpId = currentEmpId;
        }

        public String getDisplayName() {
            return PojoUtils.checkResult(displayName);
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        /**
         * The picture value is kept as a string and passed through checkResult; nothing here loads
         * or checks it.
         */
        public String getProfilePicture() {
            return PojoUtils.checkResult(profilePicture);
        }

        public void setProfilePicture(String profilePicture) {
            this.profilePicture = profilePicture;
        }

        public String getEmpEmpId() {
            return PojoUtils.checkResult(empEmpId);
        }

        public void setEmpEmpId(String empEmpId) {
            this.empEmpId = empEmpId;
        }
    }

    /**
     * Holds "new_manager_details". It carries more than the current-manager object: approval and
     * active flags, approved_status, its own emp_map_id, attendance_reason and creator_name.
     */
    public class NewManagerDetails {

        @SerializedName("new_manager_id")
        @Expose
        private Integer newManagerId;
        @SerializedName("manager_first_name")
        @Expose
        private String managerFirstName;
        @SerializedName("manager_last_name")
        @Expose
        private String managerLastName;
        /**
         * This object also uses the key current_emp_id, as the other two detail classes do; its
         * manager id comes from new_manager_id instead.
         */
        @SerializedName("current_emp_id")
        @Expose
        private String currentEmpId;
        @SerializedName("display_name")
        @Expose
        private String displayName;
        @SerializedName("approval_flag")
        @Expose
        private Integer approvalFlag;
        @SerializedName("active_flag")
        @Expose
        private Integer activeFlag;
        @SerializedName("approved_status")
        @Expose
        private String approvedStatus;
        @SerializedName("emp_map_id")
        @Expose
        private Integer empMapId;
        /**
         * Here attendance_reason maps to attendanceReason, whereas GetManagerResult maps the same
         * key to a field named reason.
         */
        @SerializedName("attendance_reason")
        @Expose
        private String attendanceReason;
        @SerializedName("creator_name")
        @Expose
        private String creatorName;

        public Integer getNewManagerId() {
            return PojoUtils.checkResultAsInt(newManagerId);
        }

        public void setNewManagerId(Integer newManagerId) {
            this.newManagerId = newManagerId;
        }

        public String getManagerFirstName() {
            return PojoUtils.checkResult(managerFirstName);
        }

        public void setManagerFirstName(String managerFirstName) {
            this.managerFirstName = managerFirstName;
        }

        public String getManagerLastName() {
            return PojoUtils.checkResult(managerLastName);
        }

        public void setManagerLastName(String managerLastName) {
            this.managerLastName = managerLastName;
        }

        public String getCurrentEmpId() {
            return PojoUtils.checkResult(currentEmpId);
        }

        public void setCurrentEmpId(String currentEmpId) {
            this.currentEmpId = currentEmpId;
        }

        public String getDisplayName() {
            return PojoUtils.checkResult(displayName);
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public Integer getApprovalFlag() {
            return PojoUtils.checkResultAsInt(approvalFlag);
        }

        public void setApprovalFlag(Integer approvalFlag) {
            this.approvalFlag = approvalFlag;
        }

        public Integer getActiveFlag() {
            return PojoUtils.checkResultAsInt(activeFlag);
        }

        public void setActiveFlag(Integer activeFlag) {
            this.activeFlag = activeFlag;
        }

        /**
         * approvedStatus is a string while approvalFlag is an Integer. They come from separate
         * keys, and this class does not derive one from the other.
         */
        public String getApprovedStatus() {
            return PojoUtils.checkResult(approvedStatus);
        }

        public void setApprovedStatus(String approvedStatus) {
            this.approvedStatus = approvedStatus;
        }

        public Integer getEmpMapId() {
            return PojoUtils.checkResultAsInt(empMapId);
        }

        /**
         * Sets only this nested emp_map_id; the top-level value set by
         * EmpMappingApprovaldetail.setEmpMapId is unaffected.
         */
        public void setEmpMapId(Integer empMapId) {
            this.empMapId = empMapId;
        }

        public String getAttendanceReason() {
            return PojoUtils.checkResult(attendanceReason);
        }

        public void setAttendanceReason(String attendanceReason) {
            this.attendanceReason = attendanceReason;
        }

        /**
         * Like the other string getters, passes creator_name through checkResult on each call
         * rather than caching the result.
         */
        public String getCreatorName() {
            return PojoUtils.checkResult(creatorName);
        }

        public void setCreatorName(String creatorName) {
            this.creatorName = creatorName;
        }
    }
}
