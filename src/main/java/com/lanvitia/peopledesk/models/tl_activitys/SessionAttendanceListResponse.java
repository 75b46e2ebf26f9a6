/*
 * Holds one parsed server response for a session attendance list: a status flag, employee entries,
 * a total, reason lists for approval and rejection dialogs, and several approve-all or reject-all
 * messages and flags. Gson fills each field from the JSON key named in its @SerializedName, and
 * @Expose keeps the field when Gson is set to skip unannotated fields. Callers read values through
 * getters. The list getters swap a missing list for an empty one and keep it. The scalar getters,
 * apart from getStatus, return what PojoUtils gives back rather than the raw field.
 */
package com.lanvitia.peopledesk.models.tl_activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SessionAttendanceListResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * The JSON key is employee_list, and each of its elements is deserialized into the inner
     * EmployeeList type.
     */
    @SerializedName("employee_list")
    @Expose
    private List<EmployeeList> employeeLists = null;

    @SerializedName("total")
    @Expose
    private Integer total;

    /**
     * The field name differs from its JSON key, reject_reasons, so renaming the field is harmless
     * but changing the annotation stops this list from being filled.
     */
    @SerializedName("reject_reasons")
    @Expose
    private List<ListDialogResponse> rejection_reasons = null;

    @SerializedName("reject_all_employee_message")
    @Expose
    private String rejectAllEmployeeMessage;
    @SerializedName("approve_all_employee_message")
    @Expose
    private String approveAllEmployeeMessage;
    @SerializedName("approval_reasons")
    @Expose
    private List<ListDialogResponse> approval_reasons = null;

    /**
     * This is read from the JSON key get_approval_reason and is a single Integer, separate from
     * the approval_reasons list above.
     */
    @SerializedName("get_approval_reason")
    @Expose
    private Integer approval_reason;

    @SerializedName("approve_all_flag")
    @Expose
    private Integer approveAllFlag;
    @SerializedName("approve_all_message")
    @Expose
    private String approveAllMessage;

    /**
     * Unlike the other getters, this returns the field unchecked, so a response without status
     * yields null, and unboxing that into a boolean throws NullPointerException.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * When the JSON had no employee_list, the first call creates an empty list and stores it, so
     * items a caller adds to the returned list stay in this response.
     */
    public List<EmployeeList> getEmployeeLists() {
        if (employeeLists == null)
            employeeLists = new ArrayList<>();
        return employeeLists;
    }

    public void setEmployeeLists(List<EmployeeList> employeeLists) {
        this.employeeLists = employeeLists;
    }

    /**
     * The stored value goes to PojoUtils.checkResultAsInt and its result is returned, so callers
     * never receive the field directly.
     */
    public Integer getTotal() {
        return PojoUtils.checkResultAsInt(total);
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * This uses the same lazy pattern as getEmployeeLists, so repeated calls on a response without
     * reject_reasons return one shared empty list.
     */
    public List<ListDialogResponse> getRejection_reasons() {
        if (rejection_reasons == null)
            rejection_reasons = new ArrayList<>();
        return rejection_reasons;
    }

    public void setRejection_reasons(List<ListDialogResponse> rejection_reasons) {
        this.rejection_reasons = rejection_reasons;
    }

    public Integer getApproval_reason() {
        return PojoUtils.checkResultAsInt(approval_reason);
    }

    public void setApproval_reason(Integer approval_reason) {
        this.approval_reason = approval_reason;
    }

    /**
     * This follows the lazy empty-list pattern for the approval_reasons key, independent of the
     * rejection list.
     */
    public List<ListDialogResponse> getApproval_reasons() {
        if (approval_reasons == null)
            approval_reasons = new ArrayList<>();
        return approval_reasons;
    }

    public void setApproval_reasons(List<ListDialogResponse> approval_reasons) {
        this.approval_reasons = approval_reasons;
    }

    public String getApproveAllMessage() {
        return PojoUtils.checkResult(approveAllMessage);
    }

    public void setApproveAllMessage(String approveAllMessage) {
        this.approveAllMessage = approveAllMessage;
    }

    public Integer getApproveAllFlag() {
        return PojoUtils.checkResultAsInt(approveAllFlag);
    }

    public void setApproveAllFlag(Integer approveAllFlag) {
        this.approveAllFlag = approveAllFlag;
    }

    public String getRejectAllEmployeeMessage() {
        return PojoUtils.checkResult(rejectAllEmployeeMessage);
    }

    public void setRejectAllEmployeeMessage(String rejectAllEmployeeMessage) {
        this.rejectAllEmployeeMessage = rejectAllEmployeeMessage;
    }

    public String getApproveAllEmployeeMessage() {
        return PojoUtils.checkResult(approveAllEmployeeMessage);
    }

    public void setApproveAllEmployeeMessage(String approveAllEmployeeMessage) {
        this.approveAllEmployeeMessage = approveAllEmployeeMessage;
    }

    /**
     * Describes one row of employee_list. It is a non-static inner class that implements
     * Serializable, and all five of its getters route their field through PojoUtils.
     */
    public class EmployeeList implements Serializable {

        /**
         * The JSON key emp_id is kept as a String, while the separate id key below is an Integer;
         * the two are independent values.
         */
        @SerializedName("emp_id")
        @Expose
        private String employeeId;
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("employee_name")
        @Expose
        private String employeeName;
        @SerializedName("profile_picture")
        @Expose
        private String profilePicture;
        @SerializedName("role_name")
        @Expose
        private String roleName;

        public String getEmployeeId() {
            return PojoUtils.checkResult(employeeId);
        }

        public void setEmployeeId(String employeeId) {
            this.employeeId = employeeId;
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

        public String getRoleName() {
            return PojoUtils.checkResult(roleName);
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getEmployeeName() {
            return PojoUtils.checkResult(employeeName);
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

    }
}
