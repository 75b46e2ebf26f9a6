/*
 * Holds the details of one exit request as Gson maps them from JSON: button captions, messages,
 * flags, a fixed block of employee and exit data in the nested ApprovalStaticFormData, a list of
 * dynamic form fields, approval log entries and reject-reason choices. Each field is filled from
 * the JSON key named in its @SerializedName, and the setters store values without checks. String
 * and Integer getters pass the stored value to PojoUtils.checkResult or checkResultAsInt and
 * return what that gives, while getStatus returns the raw Boolean. Getters for the nested object,
 * the three lists and the date-change field create an empty instance when the field is null and
 * keep it, so later calls see the same object.
 */
package com.lanvitia.peopledesk.models.youtab.exitmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;

import java.util.ArrayList;
import java.util.List;

public class ExitApprovalDetailsResult {

    @SerializedName("exit_approve_button")
    @Expose
    private String exitApproveButton;
    @SerializedName("exit_reject_button")
    @Expose
    private String exitRejectButton;
    /**
     * Parsed as one nested object; ApprovalStaticFormData below lists the keys it reads.
     */
    @SerializedName("approval_static_form_data")
    @Expose
    private ApprovalStaticFormData approvalStaticFormData;
    /**
     * Stays null when the JSON has no approval_dynamic_form_data key or sends it as null;
     * getApprovalDynamicFormData then swaps in an empty ArrayList.
     */
    @SerializedName("approval_dynamic_form_data")
    @Expose
    private List<SurveyClaimFields> approvalDynamicFormData = null;

    /**
     * Boxed Integer, so a missing exit_form_id key leaves null rather than 0 in the field;
     * getExitFormId hands it to PojoUtils.checkResultAsInt before returning.
     */
    @SerializedName("exit_form_id")
    @Expose
    private Integer exitFormId;
    @SerializedName("approved_messsage")
    @Expose
    private String approvedMesssage;
    @SerializedName("rejected_reason")
    @Expose
    private String rejectedReason;
    @SerializedName("rejected_reason_label")
    @Expose
    private String rejectedReasonLabel;
    
    /**
     * Both flags are Integer rather than boolean, so the JSON sends numbers here; this class does
     * not check which values are allowed.
     */
    @SerializedName("rejected_flag")
    @Expose
    private Integer rejectedFlag;
    @SerializedName("approved_flag")
    @Expose
    private Integer approvedFlag;
    @SerializedName("cancel_messsage")
    @Expose
    private String cancelMesssage;
    /**
     * Entries of ApprovalLogsResult, read through getExitApprovalLogs, which replaces a null field
     * with an empty list.
     */
    @SerializedName("exit_approval_logs")
    @Expose
    private List<ApprovalLogsResult> exitApprovalLogs = null;
    /**
     * Choices offered for a rejection, as ListDialogResponse items; the key reject_reason is
     * distinct from rejected_reason above, which holds a single String.
     */
    @SerializedName("reject_reason")
    @Expose
    private List<ListDialogResponse> rejectReason = null;
    @SerializedName("status_message")
    @Expose
    private String statusMessage;

    @SerializedName("status_flag")
    @Expose
    private Integer statusFlag;
    /**
     * Kept as Boolean, so it is null when the key is absent.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * A single SurveyClaimFields object, not a list; its getter builds an empty one when the JSON
     * leaves it out.
     */
    @SerializedName("last_working_day_date_change_reason")
    @Expose
    private SurveyClaimFields lastWorkingDayDateChangeReason;

    /**
     * Returns whatever PojoUtils.checkResult gives for the stored String; each String getter in
     * this class follows the same pattern.
     */
    public String getRejectedReason() {
        return PojoUtils.checkResult(rejectedReason);
    }

    public void setRejectedReason(String rejectedReason) {
        this.rejectedReason = rejectedReason;
    }

    public String getRejectedReasonLabel() {
        return PojoUtils.checkResult(rejectedReasonLabel);
    }

    public void setRejectedReasonLabel(String rejectedReasonLabel) {
        this.rejectedReasonLabel = rejectedReasonLabel;
    }

    public String getStatusMessage() {
        return PojoUtils.checkResult(statusMessage);
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    /**
     * Integer getters such as this one use PojoUtils.checkResultAsInt instead of returning the
     * field directly.
     */
    public Integer getStatusFlag() {
        return PojoUtils.checkResultAsInt(statusFlag);
    }

    public void setStatusFlag(Integer statusFlag) {
        this.statusFlag = statusFlag;
    }

    /**
     * Unlike the other getters this one skips PojoUtils, so callers that unbox it to boolean must
     * handle null themselves.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getTitle() {
        return PojoUtils.checkResult(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExitApproveButton() {
        return PojoUtils.checkResult(exitApproveButton);
    }

    public void setExitApproveButton(String exitApproveButton) {
        this.exitApproveButton = exitApproveButton;
    }

    public String getExitRejectButton() {
        return PojoUtils.checkResult(exitRejectButton);
    }

    public void setExitRejectButton(String exitRejectButton) {
        this.exitRejectButton = exitRejectButton;
    }

    /**
     * When Gson left this null or a caller set null, a new empty ApprovalStaticFormData is stored
     * and returned; because it is a non-static inner class, the new instance is bound to this
     * outer object. Later calls return that same instance, so changes made through it persist.
     */
    public ApprovalStaticFormData getApprovalStaticFormData() {
        if(approvalStaticFormData==null){
            approvalStaticFormData = new ApprovalStaticFormData();
        }
        return approvalStaticFormData;
    }

    /**
     * Null is accepted here; the next getApprovalStaticFormData call replaces it with a fresh
     * empty object.
     */
    public void setApprovalStaticFormData(ApprovalStaticFormData approvalStaticFormData) {
        this.approvalStaticFormData = approvalStaticFormData;
    }

    /**
     * The empty list is stored in the field before it is returned, so items a caller adds stay in
     * this object and two calls in a row return the same list.
     */
    public List<SurveyClaimFields> getApprovalDynamicFormData() {
        if(approvalDynamicFormData==null){
            approvalDynamicFormData = new ArrayList<>();

        }
        return approvalDynamicFormData;
    }

    public void setApprovalDynamicFormData(List<SurveyClaimFields> approvalDynamicFormData) {
        this.approvalDynamicFormData = approvalDynamicFormData;
    }

    /**
     * Same lazy default as the other lists: a null field becomes a stored empty ArrayList.
     */
    public List<ListDialogResponse> getRejectReason() {
        if(rejectReason==null){
            rejectReason = new ArrayList<>();
        }
        return rejectReason;
    }

    public void setRejectReason(List<ListDialogResponse> rejectReason) {
        this.rejectReason = rejectReason;
    }

    public Integer getExitFormId() {
        return PojoUtils.checkResultAsInt(exitFormId);
    }

    public void setExitFormId(Integer exitFormId) {
        this.exitFormId = exitFormId;
    }

    public String getApprovedMesssage() {
        return PojoUtils.checkResult(approvedMesssage);
    }

    public void setApprovedMesssage(String approvedMesssage) {
        this.approvedMesssage = approvedMesssage;
    }

    public Integer getRejectedFlag() {
        return PojoUtils.checkResultAsInt(rejectedFlag);
    }

    public void setRejectedFlag(Integer rejectedFlag) {
        this.rejectedFlag = rejectedFlag;
    }

    public Integer getApprovedFlag() {
        return PojoUtils.checkResultAsInt(approvedFlag);
    }

    public void setApprovedFlag(Integer approvedFlag) {
        this.approvedFlag = approvedFlag;
    }

    public String getCancelMesssage() {
        return PojoUtils.checkResult(cancelMesssage);
    }

    public void setCancelMesssage(String cancelMesssage) {
        this.cancelMesssage = cancelMesssage;
    }

    /**
     * A null field becomes a stored empty ArrayList, so a response with no exit_approval_logs key
     * yields an empty list here.
     */
    public List<ApprovalLogsResult> getExitApprovalLogs() {
        if(exitApprovalLogs==null){
            exitApprovalLogs = new ArrayList<>();
        }
        return exitApprovalLogs;
    }

    public void setExitApprovalLogs(List<ApprovalLogsResult> exitApprovalLogs) {
        this.exitApprovalLogs = exitApprovalLogs;
    }

    /**
     * Builds and stores an empty SurveyClaimFields on a null field, so callers can read its
     * getters without a null check.
     */
    public SurveyClaimFields getLastWorkingDayDateChangeReason() {
        if(lastWorkingDayDateChangeReason==null){
            lastWorkingDayDateChangeReason = new SurveyClaimFields();
        }
        return lastWorkingDayDateChangeReason;
    }

    public void setLastWorkingDayDateChangeReason(SurveyClaimFields lastWorkingDayDateChangeReason) {
        this.lastWorkingDayDateChangeReason = lastWorkingDayDateChangeReason;
    }

    /**
     * Nested block parsed from approval_static_form_data: ids, employee details and the caption
     * texts shown beside them. As a non-static inner class, every instance holds a reference to an
     * outer ExitApprovalDetailsResult. Its getters create no objects; they only pass each field
     * through checkResult or checkResultAsInt.
     */
    public class ApprovalStaticFormData {

        /**
         * Four ids and a flag arrive as Integer and stay boxed, so absent keys remain null in the
         * fields.
         */
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("employee_id")
        @Expose
        private Integer employeeId;
        @SerializedName("exit_category_id")
        @Expose
        private Integer exitCategoryId;
        @SerializedName("exit_reason_id")
        @Expose
        private Integer exitReasonId;
        @SerializedName("exit_approval_flag")
        @Expose
        private Integer exitApprovalFlag;
        @SerializedName("employee_name")
        @Expose
        private String employeeName;
        @SerializedName("emp_id")
        @Expose
        private String empId;
        /**
         * Date of joining arrives as a String, like the last working date below; this class does
         * no date parsing or format checks.
         */
        @SerializedName("doj")
        @Expose
        private String doj;
        @SerializedName("profile_picture")
        @Expose
        private String profilePicture;
        @SerializedName("contact_no")
        @Expose
        private String contactNo;
        @SerializedName("role_name")
        @Expose
        private String roleName;
        @SerializedName("last_working_date")
        @Expose
        private String lastWorkingDate;
        /**
         * The fields ending in Label hold display captions sent by the server, each paired with a
         * value field in this class.
         */
        @SerializedName("emp_id_label")
        @Expose
        private String empIdLabel;
        @SerializedName("designation_label")
        @Expose
        private String designationLabel;
        /**
         * The JSON key is preferred_lwd_label but the field and its accessors are spelt
         * preferedLwd; search by the key when tracing where the value comes from.
         */
        @SerializedName("preferred_lwd_label")
        @Expose
        private String preferedLwdLabel;

        @SerializedName("emp_name_label")
        @Expose
        private String empNameLabel;
        @SerializedName("doj_label")
        @Expose
        private String dojLabel;
        @SerializedName("mobile_no_label")
        @Expose
        private String mobileNoLabel;
        @SerializedName("exit_category_label")
        @Expose
        private String exitCategoryLabel;
        @SerializedName("exit_reason_label")
        @Expose
        private String exitReasonLabel;
        /**
         * Names of the chosen category and reason, sent alongside exitCategoryId and exitReasonId
         * above.
         */
        @SerializedName("exit_category_name")
        @Expose
        private String exitCategoryName;
        @SerializedName("exit_reason_name")
        @Expose
        private String exitReasonName;



        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getEmployeeId() {
            return PojoUtils.checkResultAsInt(employeeId);
        }

        public void setEmployeeId(Integer employeeId) {
            this.employeeId = employeeId;
        }

        public Integer getExitCategoryId() {
            return PojoUtils.checkResultAsInt(exitCategoryId);
        }

        public void setExitCategoryId(Integer exitCategoryId) {
            this.exitCategoryId = exitCategoryId;
        }

        public Integer getExitReasonId() {
            return PojoUtils.checkResultAsInt(exitReasonId);
        }

        public void setExitReasonId(Integer exitReasonId) {
            this.exitReasonId = exitReasonId;
        }

        public Integer getExitApprovalFlag() {
            return PojoUtils.checkResultAsInt(exitApprovalFlag);
        }

        public void setExitApprovalFlag(Integer exitApprovalFlag) {
            this.exitApprovalFlag = exitApprovalFlag;
        }

        public String getEmployeeName() {
            return PojoUtils.checkResult(employeeName);
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        public String getEmpId() {
            return PojoUtils.checkResult(empId);
        }

        public void setEmpId(String empId) {
            this.empId = empId;
        }

        public String getDoj() {
            return PojoUtils.checkResult(doj);
        }

        public void setDoj(String doj) {
            this.doj = doj;
        }

        public String getProfilePicture() {
            return PojoUtils.checkResult(profilePicture);
        }

        public void setProfilePicture(String profilePicture) {
            this.profilePicture = profilePicture;
        }

        public String getContactNo() {
            return PojoUtils.checkResult(contactNo);
        }

        public void setContactNo(String contactNo) {
            this.contactNo = contactNo;
        }

        public String getRoleName() {
            return PojoUtils.checkResult(roleName);
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getLastWorkingDate() {
            return PojoUtils.checkResult(lastWorkingDate);
        }

        public void setLastWorkingDate(String lastWorkingDate) {
            this.lastWorkingDate = lastWorkingDate;
        }

        public String getEmpIdLabel() {
            return PojoUtils.checkResult(empIdLabel);
        }

        public void setEmpIdLabel(String empIdLabel) {
            this.empIdLabel = empIdLabel;
        }

        public String getDesignationLabel() {
            return PojoUtils.checkResult(designationLabel);
        }

        public void setDesignationLabel(String designationLabel) {
            this.designationLabel = designationLabel;
        }

        public String getPreferedLwdLabel() {
            return PojoUtils.checkResult(preferedLwdLabel);
        }

        public void setPreferedLwdLabel(String preferedLwdLabel) {
            this.preferedLwdLabel = preferedLwdLabel;
        }

        public String getEmpNameLabel() {
            return PojoUtils.checkResult(empNameLabel);
        }

        public void setEmpNameLabel(String empNameLabel) {
            this.empNameLabel = empNameLabel;
        }

        public String getDojLabel() {
            return PojoUtils.checkResult(dojLabel);
        }

        public void setDojLabel(String dojLabel) {
            this.dojLabel = dojLabel;
        }

        public String getMobileNoLabel() {
            return PojoUtils.checkResult(mobileNoLabel);
        }

        public void setMobileNoLabel(String mobileNoLabel) {
            this.mobileNoLabel = mobileNoLabel;
        }

        public String getExitCategoryLabel() {
            return PojoUtils.checkResult(exitCategoryLabel);
        }

        public void setExitCategoryLabel(String exitCategoryLabel) {
            this.exitCategoryLabel = exitCategoryLabel;
        }

        public String getExitReasonLabel() {
            return PojoUtils.checkResult(exitReasonLabel);
        }

        public void setExitReasonLabel(String exitReasonLabel) {
            this.exitReasonLabel = exitReasonLabel;
        }

        public String getExitCategoryName() {
            return PojoUtils.checkResult(exitCategoryName);
        }

        public void setExitCategoryName(String exitCategoryName) {
            this.exitCategoryName = exitCategoryName;
        }

        public String getExitReasonName() {
            return PojoUtils.checkResult(exitReasonName);
        }

        public void setExitReasonName(String exitReasonName) {
            this.exitReasonName = exitReasonName;
        }



    }
}
