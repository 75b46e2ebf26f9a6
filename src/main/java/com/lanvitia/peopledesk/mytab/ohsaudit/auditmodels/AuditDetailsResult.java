/*
 * Holds one audit-details response as Gson maps it from JSON: employee identity, a message, a
 * status flag, a submitted flag and two lists of form fields. String and Integer getters pass
 * their values through PojoUtils before returning them, while the status flag is returned as
 * stored. Both list getters create and store an empty list when none is set, so callers can
 * iterate over the result or add to it without a null check.
 */
package com.lanvitia.peopledesk.mytab.ohsaudit.auditmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;

import java.util.ArrayList;
import java.util.List;

public class AuditDetailsResult {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("emp_id")
    @Expose
    private String empId;
    @SerializedName("employee_name")
    @Expose
    private String employeeName;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("profile_picture")
    @Expose
    private String profilePicture;
    /**
     * Primitive, so a response that omits "status" leaves it false.
     */
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("employee_submitted_flag")
    @Expose
    private Integer employeeSubmittedFlag;

    @SerializedName("audit_form_fields")
    @Expose
    private List<ListDialogResponse> auditFormFields = null;

    /**
     * Any of the three JSON keys fills this one field. If a body carries more than one of them,
     * Gson keeps the value it reads last. When written back out, the field uses the first name.
     */
    @SerializedName(value = "site_photo_fields", alternate = {"fields","audit_sub_category_form_fields"})
    @Expose
    private List<SurveyClaimFields> formFields = null;

    public String getProfilePicture() {
        return PojoUtils.checkResult(profilePicture);
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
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

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<ListDialogResponse> getAuditFormFields() {
        if (auditFormFields == null){
            auditFormFields = new ArrayList<>();
        }
        return auditFormFields;
    }

    public void setAuditFormFields(List<ListDialogResponse> auditFormFields) {
        this.auditFormFields = auditFormFields;
    }

    /**
     * The list created here is kept in the field, so items added to the returned list survive
     * later calls. Passing null to setSitePhotoFields makes the next call create a fresh empty
     * list.
     */
    public List<SurveyClaimFields> getFormFieldsFields() {
        if (formFields == null)
            formFields = new ArrayList<>();
        return formFields;
    }

    public void setSitePhotoFields(List<SurveyClaimFields> formFields) {
        this.formFields = formFields;
    }

    public Integer getEmployeeSubmittedFlag() {
        return PojoUtils.checkResultAsInt(employeeSubmittedFlag);
    }

    public void setEmployeeSubmittedFlag(Integer employeeSubmittedFlag) {
        this.employeeSubmittedFlag = employeeSubmittedFlag;
    }

    public String getMessage() {
        return PojoUtils.checkResult(message);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getId() {
        return PojoUtils.checkResultAsInt(id);
    }

    public void setId(Integer id) {
        this.id = id;
    }

}
