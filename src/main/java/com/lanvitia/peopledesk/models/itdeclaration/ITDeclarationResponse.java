/*
 * Holds a parsed JSON reply that Gson fills from the snake_case keys named in each
 * @SerializedName, and that callers then read back through getters. Most scalar getters pass the
 * stored value through PojoUtils.checkResult or checkResultAsInt rather than returning it as is.
 * getStatus and getAnnouncements return their fields unchanged. The two list getters swap a null
 * field for an empty ArrayList and store it, so later calls return that same list. The nested
 * Announcements and SectionList are non-static inner classes, so Java serialization writes their
 * enclosing response along with them.
 */
package com.lanvitia.peopledesk.models.itdeclaration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every field is a wrapper or reference type, so a key missing from the JSON leaves the field null
 * instead of 0 or false.
 */
public class ITDeclarationResponse implements Serializable {

    /**
     * getStatus hands this back unchanged, so it is null when the key is absent, and unboxing it
     * to boolean would then throw a NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("form_12bb_flag")
    @Expose
    private Integer form_12bb_flag;
    /**
     * Stays null until Gson assigns it or getSectionList replaces it with an empty list.
     */
    @SerializedName("section_list")
    @Expose
    private List<SectionList> sectionList = null;
    @SerializedName("employee_details")
    @Expose
    private List<SurveyClaimFields> employeeDetails = null;
    @SerializedName("announcements")
    @Expose
    private Announcements announcements;
    /**
     * Held as text, so any sum or comparison needs the caller to parse it first.
     */
    @SerializedName("grand_total")
    @Expose
    private String grandTotal;
    @SerializedName("employee_name")
    @Expose
    private String employeeName;
    @SerializedName("submit_alert_text")
    @Expose
    private String submitAlertText;
    @SerializedName("declaration_complete_flag")
    @Expose
    private Integer declarationCompleteFlag;
    @SerializedName("actuals_complete_flag")
    @Expose
    private Integer actualsCompleteFlag;
    @SerializedName("deadline_declaration")
    @Expose
    private String deadlineDeclaration;
    @SerializedName("deadline_actuals")
    @Expose
    private String deadlineActuals;
    @SerializedName("declaration_flag")
    @Expose
    private Integer declarationFlag;
    @SerializedName("actuals_flag")
    @Expose
    private Integer actualsFlag;
    @SerializedName("modules_alert")
    @Expose
    private String moduleAlert;

    /**
     * The result is still an Integer, taken from PojoUtils.checkResultAsInt rather than from the
     * field itself.
     */
    public Integer getForm_12bb_flag() {
        return PojoUtils.checkResultAsInt(form_12bb_flag);
    }

    public void setForm_12bb_flag(Integer form_12bb_flag) {
        this.form_12bb_flag = form_12bb_flag;
    }

    /**
     * Unlike the other scalar getters, this one skips PojoUtils.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * On the first call with a null field, an empty list is created and kept. Elements a caller
     * adds to it therefore persist in this response.
     */
    public List<SectionList> getSectionList() {
        if (sectionList == null) {
            sectionList = new ArrayList<>();
        }
        return sectionList;
    }

    /**
     * Stores the given list as is. Passing null makes the next getSectionList call create a fresh
     * empty list.
     */
    public void setSectionList(List<SectionList> sectionList) {
        this.sectionList = sectionList;
    }

    public Announcements getAnnouncements() {
        return announcements;
    }

    public void setAnnouncements(Announcements announcements) {
        this.announcements = announcements;
    }

    /**
     * Same lazy empty-list rule as getSectionList.
     */
    public List<SurveyClaimFields> getEmployeeDetails() {
        if (employeeDetails == null) {
            employeeDetails = new ArrayList<>();
        }
        return employeeDetails;
    }

    public void setEmployeeDetails(List<SurveyClaimFields> employeeDetails) {
        this.employeeDetails = employeeDetails;
    }

    /**
     * Wrapped in PojoUtils.checkResult, like the other String getters in this file.
     */
    public String getGrandTotal() {
        return PojoUtils.checkResult(grandTotal);
    }

    public void setGrandTotal(String grandTotal) {
        this.grandTotal = grandTotal;
    }

    public String getEmployeeName() {
        return PojoUtils.checkResult(employeeName);
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getSubmitAlertText() {
        return PojoUtils.checkResult(submitAlertText);
    }

    public void setSubmitAlertText(String submitAlertText) {
        this.submitAlertText = submitAlertText;
    }

    public Integer getDeclarationCompleteFlag() {
        return PojoUtils.checkResultAsInt(declarationCompleteFlag);
    }

    public void setDeclarationCompleteFlag(Integer declarationCompleteFlag) {
        this.declarationCompleteFlag = declarationCompleteFlag;
    }

    public Integer getActualsCompleteFlag() {
        return PojoUtils.checkResultAsInt(actualsCompleteFlag);
    }

    public void setActualsCompleteFlag(Integer actualsCompleteFlag) {
        this.actualsCompleteFlag = actualsCompleteFlag;
    }

    public String getDeadlineDeclaration() {
        return PojoUtils.checkResult(deadlineDeclaration);
    }

    public void setDeadlineDeclaration(String deadlineDeclaration) {
        this.deadlineDeclaration = deadlineDeclaration;
    }

    public String getDeadlineActuals() {
        return PojoUtils.checkResult(deadlineActuals);
    }

    public void setDeadlineActuals(String deadlineActuals) {
        this.deadlineActuals = deadlineActuals;
    }

    public Integer getDeclarationFlag() {
        return PojoUtils.checkResultAsInt(declarationFlag);
    }

    public void setDeclarationFlag(Integer declarationFlag) {
        this.declarationFlag = declarationFlag;
    }

    public Integer getActualsFlag() {
        return PojoUtils.checkResultAsInt(actualsFlag);
    }

    public void setActualsFlag(Integer actualsFlag) {
        this.actualsFlag = actualsFlag;
    }

    public String getModuleAlert() {
        return PojoUtils.checkResult(moduleAlert);
    }

    public void setModuleAlert(String moduleAlert) {
        this.moduleAlert = moduleAlert;
    }

    /**
     * As a non-static inner class, code outside Gson can only create it through an existing
     * response, as response.new Announcements().
     */
    public class Announcements implements Serializable {

        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("detail")
        @Expose
        private String detail;

        public String getTitle() {
            return PojoUtils.checkResult(title);
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDetail() {
            return PojoUtils.checkResult(detail);
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

    }

    /**
     * One entry of section_list. Creating one by hand also needs an outer instance, as
     * response.new SectionList().
     */
    public class SectionList implements Serializable {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("section_name")
        @Expose
        private String sectionName;
        @SerializedName("active_flag")
        @Expose
        private Integer activeFlag;
        @SerializedName("sub_total")
        @Expose
        private String subTotal;
        /**
         * The key hra_flag also appears at the top level of SectionQuestionResponse. The two are
         * separate fields with no link between them in this code.
         */
        @SerializedName("hra_flag")
        @Expose
        private Integer hraFlag;

        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getSectionName() {
            return PojoUtils.checkResult(sectionName);
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public Integer getActiveFlag() {
            return PojoUtils.checkResultAsInt(activeFlag);
        }

        public void setActiveFlag(Integer activeFlag) {
            this.activeFlag = activeFlag;
        }

        public String getSubTotal() {
            return PojoUtils.checkResult(subTotal);
        }

        public void setSubTotal(String subTotal) {
            this.subTotal = subTotal;
        }

        public Integer getHraFlag() {
            return PojoUtils.checkResultAsInt(hraFlag);
        }

        public void setHraFlag(Integer hraFlag) {
            this.hraFlag = hraFlag;
        }

    }

}
