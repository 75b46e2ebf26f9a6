/*
 * Models the JSON reply that describes a single claim awaiting approval, for Gson to fill. The top
 * level holds a status flag and one Response. Response nests an Employee record, lists of
 * AppliedClaimDetail key/value rows, attachment strings, approval-reason entries and ApprovalLog
 * rows. Every @SerializedName string must equal the JSON property exactly, so keys that differ
 * from the Java names, or are spelled oddly, have to stay as written. The scalar getters of the
 * nested types pass their field through PojoUtils.checkResult or checkResultAsInt. The Response
 * list getters swap a null field for a stored empty list, and the top-level getters return their
 * fields untouched.
 */
package com.lanvitia.peopledesk.models.tl_activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.util.ArrayList;
import java.util.List;

public class ClaimApprovalDetailsResponse {
    /**
     * Holds the whole nested payload. Gson leaves it null when the "response" key is absent or
     * null, and getResponse hands back that null unchanged, so callers must check it before
     * reading any nested list.
     */
    @SerializedName("response")
    @Expose
    private Response response;
    /**
     * Boxed Boolean that is returned raw, so it can be null as well as true or false. Unboxing it
     * directly in a condition throws NullPointerException when the key is missing.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    /**
     * One labelled row of claim data. Response reuses this type for both the applied_claim_details
     * and the other_details arrays, so any field added here appears in both.
     */
    public class AppliedClaimDetail {
        @SerializedName("key")
        @Expose
        private String key;
        @SerializedName("value")
        @Expose
        private String value;
        @SerializedName("type")
        @Expose
        private String type;
        /**
         * Kept as a String like the other amounts in this file, so a caller doing arithmetic must
         * parse it itself.
         */
        @SerializedName("tax_amount")
        @Expose
        private String taxAmount;

        /**
         * Does not return the raw field. Whatever PojoUtils.checkResult yields for a null or empty
         * value is what the UI receives, and the same holds for every String getter here.
         */
        public String getKey() {
            return PojoUtils.checkResult(key);
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return PojoUtils.checkResult(value);
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getType() {
            return PojoUtils.checkResult(type);
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTaxAmount() {
            return PojoUtils.checkResult(taxAmount);
        }

        public void setTaxAmount(String taxAmount) {
            this.taxAmount = taxAmount;
        }
    }

    /**
     * One element of the approval_logs array.
     */
    public class ApprovalLog {

        @SerializedName("employee_name")
        @Expose
        private String employeeName;
        @SerializedName("date")
        @Expose
        private String date;
        /**
         * The keys "cliam_type" and "cliam_type_amount" are matched literally against the JSON.
         * Correcting the spelling in the annotation would leave these fields null.
         */
        @SerializedName("cliam_type")
        @Expose
        private String cliamType;
        @SerializedName("cliam_type_amount")
        @Expose
        private String cliamTypeAmount;
        @SerializedName("level_name")
        @Expose
        private String levelName;
        /**
         * These two fields are Integer rather than int, so a missing key stays null until
         * checkResultAsInt processes it in the getter.
         */
        @SerializedName("approval_status")
        @Expose
        private Integer approvalStatus;
        /**
         * The literal key is "approvar_level"; the Java name mirrors that spelling.
         */
        @SerializedName("approvar_level")
        @Expose
        private Integer approvarLevel;

        /**
         * Returns the Integer produced by PojoUtils.checkResultAsInt, so the behaviour for a null
         * level is set by that helper, not here.
         */
        public Integer getApprovarLevel() {
            return PojoUtils.checkResultAsInt(approvarLevel);
        }

        public void setApprovarLevel(Integer approvarLevel) {
            this.approvarLevel = approvarLevel;
        }

        public Integer getApprovalStatus() {
            return PojoUtils.checkResultAsInt(approvalStatus);
        }

        public void setApprovalStatus(Integer approvalStatus) {
            this.approvalStatus = approvalStatus;
        }

        public String getEmployeeName() {
            return PojoUtils.checkResult(employeeName);
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        public String getDate() {
            return PojoUtils.checkResult(date);
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getCliamType() {
            return PojoUtils.checkResult(cliamType);
        }

        public void setCliamType(String cliamType) {
            this.cliamType = cliamType;
        }

        public String getCliamTypeAmount() {
            return PojoUtils.checkResult(cliamTypeAmount);
        }

        public void setCliamTypeAmount(String cliamTypeAmount) {
            this.cliamTypeAmount = cliamTypeAmount;
        }

        public String getLevelName() {
            return PojoUtils.checkResult(levelName);
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }
    }

    /**
     * The single object under the "employee" key. It mixes display text with integer flags and
     * with two sets of approved key, value and amount strings.
     */
    public class Employee {

        @SerializedName("employee_name")
        @Expose
        private String employeeName;
        @SerializedName("designation")
        @Expose
        private String designation;
        @SerializedName("emp_id")
        @Expose
        private String empId;
        /**
         * claimId and calId are separate integer identifiers from separate keys; nothing here
         * links one to the other.
         */
        @SerializedName("claim_id")
        @Expose
        private Integer claimId;
        @SerializedName("attachment_flag")
        @Expose
        private Integer attachmentFlag;
        @SerializedName("profile_picture")
        @Expose
        private String profilePicture;
        /**
         * The flag fields in this class are plain Integers. Their meaning is decided by the
         * callers that read them, not by this model.
         */
        @SerializedName("edit_flag")
        @Expose
        private Integer editFlag;
        @SerializedName("label_message")
        @Expose
        private String labelMessage;
        @SerializedName("clear_message")
        @Expose
        private String clearMessage;
        @SerializedName("clear_date")
        @Expose
        private String clearDate;
        /**
         * Kept as a String, so any comparison against an amount requires parsing by the caller.
         */
        @SerializedName("maximum_allowed_limit")
        @Expose
        private String maximumAllowedLimit;
        @SerializedName("approve_status")
        @Expose
        private Integer approveStatus;
        @SerializedName("cal_id")
        @Expose
        private Integer calId;
        @SerializedName("approved_key")
        @Expose
        private String approvedKey;
        /**
         * The Java name approvedValue differs from the key "approved_val". Gson binds by the
         * annotation, so renaming the field is harmless, but changing the string is not.
         */
        @SerializedName("approved_val")
        @Expose
        private String approvedValue;
        @SerializedName("approved_amount")
        @Expose
        private String approvedAmount;
        /**
         * The literal key is "previeous_approver_flag"; it must stay spelled this way to match the
         * JSON.
         */
        @SerializedName("previeous_approver_flag")
        @Expose
        private Integer previeousApproverFlag;
        @SerializedName("note")
        @Expose
        private String note;
        @SerializedName("cancel_note")
        @Expose
        private String cancelNote;
        /**
         * At this level "other_details" is an Integer. Response maps the same key name to a List
         * of AppliedClaimDetail, and each class binds its own level of the JSON independently.
         */
        @SerializedName("other_details")
        @Expose
        private Integer otherDetails;
        /**
         * The same split applies to "flexi_attachments": an Integer here, and a List of String in
         * Response.
         */
        @SerializedName("flexi_attachments")
        @Expose
        private Integer flexiAttachments;
        @SerializedName("emp_approval_flag")
        @Expose
        private Integer empApprovalFlag;
        /**
         * The final_approved_* keys are separate from the approved_* keys above. Both triples can
         * be present at once and are read through separate getters.
         */
        @SerializedName("final_approved_key")
        @Expose
        private String finalApprovedKey;
        @SerializedName("final_approved_val")
        @Expose
        private String finalApprovedValue;
        @SerializedName("final_approved_amount")
        @Expose
        private String finalApprovedAmount;

        public Integer getEmpApprovalFlag() {
            return PojoUtils.checkResultAsInt(empApprovalFlag);
        }

        public void setEmpApprovalFlag(Integer empApprovalFlag) {
            this.empApprovalFlag = empApprovalFlag;
        }

        public String getEmployeeName() {
            return PojoUtils.checkResult(employeeName);
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        public String getDesignation() {
            return PojoUtils.checkResult(designation);
        }

        public void setDesignation(String designation) {
            this.designation = designation;
        }

        public String getEmpId() {
            return PojoUtils.checkResult(empId);
        }

        public void setEmpId(String empId) {
            this.empId = empId;
        }

        public Integer getClaimId() {
            return PojoUtils.checkResultAsInt(claimId);
        }

        public void setClaimId(Integer claimId) {
            this.claimId = claimId;
        }

        public Integer getAttachmentFlag() {
            return PojoUtils.checkResultAsInt(attachmentFlag);
        }

        public void setAttachmentFlag(Integer attachmentFlag) {
            this.attachmentFlag = attachmentFlag;
        }

        public String getProfilePicture() {
            return PojoUtils.checkResult(profilePicture);
        }

        public void setProfilePicture(String profilePicture) {
            this.profilePicture = profilePicture;
        }

        public Integer getEditFlag() {
            return PojoUtils.checkResultAsInt(editFlag);
        }

        public void setEditFlag(Integer editFlag) {
            this.editFlag = editFlag;
        }

        public String getLabelMessage() {
            return PojoUtils.checkResult(labelMessage);
        }

        public void setLabelMessage(String labelMessage) {
            this.labelMessage = labelMessage;
        }

        public String getClearMessage() {
            return PojoUtils.checkResult(clearMessage);
        }

        public void setClearMessage(String clearMessage) {
            this.clearMessage = clearMessage;
        }

        public String getClearDate() {
            return PojoUtils.checkResult(clearDate);
        }

        public void setClearDate(String clearDate) {
            this.clearDate = clearDate;
        }

        public String getMaximumAllowedLimit() {
            return PojoUtils.checkResult(maximumAllowedLimit);
        }

        public void setMaximumAllowedLimit(String maximumAllowedLimit) {
            this.maximumAllowedLimit = maximumAllowedLimit;
        }

        public Integer getApproveStatus() {
            return PojoUtils.checkResultAsInt(approveStatus);
        }

        public void setApproveStatus(Integer approveStatus) {
            this.approveStatus = approveStatus;
        }

        public Integer getCalId() {
            return PojoUtils.checkResultAsInt(calId);
        }

        public void setCalId(Integer calId) {
            this.calId = calId;
        }

        public String getApprovedKey() {
            return PojoUtils.checkResult(approvedKey);
        }

        public void setApprovedKey(String approvedKey) {
            this.approvedKey = approvedKey;
        }

        public String getApprovedValue() {
            return PojoUtils.checkResult(approvedValue);
        }

        public void setApprovedValue(String approvedValue) {
            this.approvedValue = approvedValue;
        }

        public String getApprovedAmount() {
            return PojoUtils.checkResult(approvedAmount);
        }

        public void setApprovedAmount(String approvedAmount) {
            this.approvedAmount = approvedAmount;
        }

        public Integer getPrevieousApproverFlag() {
            return PojoUtils.checkResultAsInt(previeousApproverFlag);
        }

        public void setPrevieousApproverFlag(Integer previeousApproverFlag) {
            this.previeousApproverFlag = previeousApproverFlag;
        }

        public String getNote() {
            return PojoUtils.checkResult(note);
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getCancelNote() {
            return PojoUtils.checkResult(cancelNote);
        }

        public void setCancelNote(String cancelNote) {
            this.cancelNote = cancelNote;
        }

        public Integer getOtherDetails() {
            return PojoUtils.checkResultAsInt(otherDetails);
        }

        public void setOtherDetails(Integer otherDetails) {
            this.otherDetails = otherDetails;
        }

        public Integer getFlexiAttachments() {
            return PojoUtils.checkResultAsInt(flexiAttachments);
        }

        public void setFlexiAttachments(Integer flexiAttachments) {
            this.flexiAttachments = flexiAttachments;
        }

        public String getFinalApprovedKey() {
            return PojoUtils.checkResult(finalApprovedKey);
        }

        public void setFinalApprovedKey(String finalApprovedKey) {
            this.finalApprovedKey = finalApprovedKey;
        }

        public String getFinalApprovedValue() {
            return PojoUtils.checkResult(finalApprovedValue);
        }

        public void setFinalApprovedValue(String finalApprovedValue) {
            this.finalApprovedValue = finalApprovedValue;
        }

        public String getFinalApprovedAmount() {
            return PojoUtils.checkResult(finalApprovedAmount);
        }

        public void setFinalApprovedAmount(String finalApprovedAmount) {
            this.finalApprovedAmount = finalApprovedAmount;
        }
    }

    /**
     * The object under "response". It has no scalar fields of its own, only the Employee and
     * several lists.
     */
    public class Response {
        /**
         * Both reason and the other lists start as null and remain null when their key is absent.
         * The getters below replace a null list with an empty one on demand.
         */
        @SerializedName("reason")
        @Expose
        private List<ListDialogResponse> reason = null;
        @SerializedName("employee")
        @Expose
        private Employee employee;
        @SerializedName("applied_claim_details")
        @Expose
        private List<AppliedClaimDetail> appliedClaimDetails = null;
        @SerializedName("other_details")
        @Expose
        private List<AppliedClaimDetail> otherDetails = null;
        @SerializedName("attachments")
        @Expose
        private List<String> attachments = null;
        @SerializedName("flexi_attachments")
        @Expose
        private List<String> flexiAttachments = null;
        @SerializedName("approval_logs")
        @Expose
        private List<ApprovalLog> approvalLogs = null;

        /**
         * Lazily substitutes an empty ArrayList and stores it, so repeated calls return the same
         * instance. For example, a reply without "reason" gives a size-0 list, and an item added
         * to it is still present on the next call.
         */
        public List<ListDialogResponse> getReason() {
            if (reason == null) {
                reason = new ArrayList<>();
            }
            return reason;
        }

        /**
         * A null argument is accepted. The next getReason call then creates and stores a fresh
         * empty list.
         */
        public void setReason(List<ListDialogResponse> reason) {
            this.reason = reason;
        }

        /**
         * Unlike the list getters, this one has no fallback and returns null when the JSON had no
         * "employee" object.
         */
        public Employee getEmployee() {
            return employee;
        }

        public void setEmployee(Employee employee) {
            this.employee = employee;
        }

        /**
         * Uses the same store-on-first-call empty list as getReason, so callers can iterate
         * without a null check.
         */
        public List<AppliedClaimDetail> getAppliedClaimDetails() {
            if (appliedClaimDetails == null) {
                appliedClaimDetails = new ArrayList<>();
            }
            return appliedClaimDetails;
        }

        public void setAppliedClaimDetails(List<AppliedClaimDetail> appliedClaimDetails) {
            this.appliedClaimDetails = appliedClaimDetails;
        }

        /**
         * Each entry is a bare String taken from the "attachments" array, and this class does not
         * interpret it.
         */
        public List<String> getAttachments() {
            if (attachments == null) {
                attachments = new ArrayList<>();
            }
            return attachments;
        }

        public void setAttachments(List<String> attachments) {
            this.attachments = attachments;
        }

        /**
         * Returns the stored list, so sorting or filtering it in place changes what later callers
         * see from this Response.
         */
        public List<ApprovalLog> getApprovalLogs() {
            if (approvalLogs == null) {
                approvalLogs = new ArrayList<>();
            }
            return approvalLogs;
        }

        public void setApprovalLogs(List<ApprovalLog> approvalLogs) {
            this.approvalLogs = approvalLogs;
        }

        /**
         * Reads the list-typed "other_details", not the Integer field of the same key name in
         * Employee.
         */
        public List<AppliedClaimDetail> getOtherDetails() {
            if (otherDetails == null) {
                otherDetails = new ArrayList<>();
            }
            return otherDetails;
        }

        public void setOtherDetails(List<AppliedClaimDetail> otherDetails) {
            this.otherDetails = otherDetails;
        }

        /**
         * Reads the list-typed "flexi_attachments", which is separate from
         * Employee.getFlexiAttachments, an Integer.
         */
        public List<String> getFlexiAttachments() {
            if (flexiAttachments == null) {
                flexiAttachments = new ArrayList<>();
            }
            return flexiAttachments;
        }

        public void setFlexiAttachments(List<String> flexiAttachments) {
            this.flexiAttachments = flexiAttachments;
        }
    }

}
