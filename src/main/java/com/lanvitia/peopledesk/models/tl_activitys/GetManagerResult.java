/*
 * Models a response carrying a status, an emp_map_id, already-applied, approved and active flags,
 * an approved-status string, a list of reasons, and current and new manager objects. Gson fills
 * the fields by their @SerializedName keys. The getters pass scalars through PojoUtils, while the
 * nested-object and list getters create and store an empty instance when the field is null. The
 * CurrentManagerDetails and NewManagerDetails here are this class's own inner classes, separate
 * from the like-named ones in EmpMappingApprovaldetail, and they map fewer or differently named
 * fields.
 */
package com.lanvitia.peopledesk.models.tl_activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.util.ArrayList;
import java.util.List;

public class GetManagerResult {

    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * The field keeps the snake_case name emp_map_id, so its accessors are getEmp_map_id and
     * setEmp_map_id rather than the camel-case form used elsewhere.
     */
    @SerializedName("emp_map_id")
    @Expose
    private Integer emp_map_id;
    @SerializedName("already_applied_flag")
    @Expose
    private Integer alreadyAppliedFlag;
    @SerializedName("approved_flag")
    @Expose
    private Integer approvedFlag;
    @SerializedName("active_flag")
    @Expose
    private Integer activeFlag;
    @SerializedName("approved_status")
    @Expose
    private String approvedStatus;
    @SerializedName("current_manager_details")
    @Expose
    private CurrentManagerDetails currentManagerDetails;
    @SerializedName("new_manager_details")
    @Expose
    private NewManagerDetails newManagerDetails;
    /**
     * The blank line between the two annotations has no effect; both still apply to reasons.
     * getReasons replaces a missing "reasons" list with a stored empty one.
     */
    @SerializedName("reasons")

    @Expose
    private List<ListDialogResponse> reasons = null;

    /**
     * Returns the raw Boolean, which is null when "status" is absent; unboxing it then throws a
     * NullPointerException.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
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
     * already_applied_flag, approved_flag and active_flag are separate keys, each read through
     * checkResultAsInt. This class does not combine them.
     */
    public Integer getAlreadyAppliedFlag() {
        return PojoUtils.checkResultAsInt(alreadyAppliedFlag);
    }

    public void setAlreadyAppliedFlag(Integer alreadyAppliedFlag) {
        this.alreadyAppliedFlag = alreadyAppliedFlag;
    }

    public Integer getApprovedFlag() {
        return PojoUtils.checkResultAsInt(approvedFlag);
    }

    public void setApprovedFlag(Integer approvedFlag) {
        this.approvedFlag = approvedFlag;
    }

    public Integer getActiveFlag() {
        return PojoUtils.checkResultAsInt(activeFlag);
    }

    public void setActiveFlag(Integer activeFlag) {
        this.activeFlag = activeFlag;
    }

    public String getApprovedStatus() {
        return PojoUtils.checkResult(approvedStatus);
    }

    public void setApprovedStatus(String approvedStatus) {
        this.approvedStatus = approvedStatus;
    }

    /**
     * Stores a new empty CurrentManagerDetails on the first call with a null field, so repeated
     * calls return the same object.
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

    public NewManagerDetails getNewManagerDetails() {
        if (newManagerDetails == null) {
            newManagerDetails = new NewManagerDetails();
        }
        return newManagerDetails;
    }

    public void setNewManagerDetails(NewManagerDetails newManagerDetails) {
        this.newManagerDetails = newManagerDetails;
    }

    public Integer getEmp_map_id() {
        return PojoUtils.checkResultAsInt(emp_map_id);
    }

    public void setEmp_map_id(Integer emp_map_id) {
        this.emp_map_id = emp_map_id;
    }

    /**
     * Maps only current_manager_id, current_emp_id and display_name. Gson ignores other keys in
     * this object by default, such as manager_first_name, which the detail model does read.
     */
    public class CurrentManagerDetails {

        @SerializedName("current_manager_id")
        @Expose
        private Integer currentManagerId;
        @SerializedName("current_emp_id")
        @Expose
        private String currentEmpId;
        @SerializedName("display_name")
        @Expose
        private String displayName;

        public Integer getCurrentManagerId() {
            return PojoUtils.checkResultAsInt(currentManagerId);
        }

        public void setCurrentManagerId(Integer currentManagerId) {
            this.currentManagerId = currentManagerId;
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
     * Maps the same keys as the detail model's NewManagerDetails except emp_map_id and
     * creator_name. It puts attendance_reason in a field named reason.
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
        /**
         * The JSON key is attendance_reason, but the accessors follow the field name. Code moved
         * from EmpMappingApprovaldetail must call getReason here instead of getAttendanceReason.
         */
        @SerializedName("attendance_reason")
        @Expose
        private String reason;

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

        public String getApprovedStatus() {
            return PojoUtils.checkResult(approvedStatus);
        }

        public void setApprovedStatus(String approvedStatus) {
            this.approvedStatus = approvedStatus;
        }

        /**
         * Hands the stored value to PojoUtils.checkResult on every call rather than caching the
         * result.
         */
        public String getReason() {
            return PojoUtils.checkResult(reason);
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
}
