/*
 * Holds the exit form data Gson parses: title text, the list of form fields, button captions, an
 * already-applied value with the exit id, a cancel alert and flag, plus nested blocks for approval
 * details and a settlement document. The class and both nested classes implement Serializable. The
 * field list is read from either the seperations or the exit_form key. Getters for the list and
 * both nested objects create and store an empty instance on a null field, while getTitle and
 * getStatus return their fields unchanged and may give null.
 */
package com.lanvitia.peopledesk.models.youtab.exitmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExitFormResponse implements Serializable {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("seperations_icon")
    @Expose
    private String seperationsIcon;
    /**
     * The alternate value lets either key fill this one field when parsing; Gson writes it back
     * only under seperations.
     */
    @SerializedName(value = "seperations",alternate = "exit_form")
    @Expose
    private List<SurveyClaimFields> seperations = null;
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("exit_apply_button")
    @Expose
    private String exitApplyButton;
    @SerializedName("exit_cancel_button")
    @Expose
    private String exitCancelButton;
    /**
     * Integer from the JSON; this class gives its values no meaning and only passes it through
     * checkResultAsInt.
     */
    @SerializedName("already_applied")
    @Expose
    private Integer alreadyApplied;
    @SerializedName("employee_exit_id")
    @Expose
    private Integer employeeExitId;
    @SerializedName("cancel_alert_msg")
    @Expose
    private String cancelAlertMsg;
    /**
     * Read through getExitApprovalDetails, which builds an empty ExitApprovalDetails when the key
     * is missing.
     */
    @SerializedName("exit_approval_details")
    @Expose
    private ExitApprovalDetails exitApprovalDetails;
    @SerializedName("cancel_enable_flag")
    @Expose
    private Integer cancelEnableFlag;
    @SerializedName("settlement_document")
    @Expose
    private SettlementDocument settlementDocument;



    /**
     * On a null field a new SettlementDocument is stored and returned, so callers can read its
     * getters without a null check; the instance stays for later calls.
     */
    public SettlementDocument getSettlementDocument() {
        if(settlementDocument==null){
            settlementDocument = new SettlementDocument();

        }
        return settlementDocument;
    }

    public void setSettlementDocument(SettlementDocument settlementDocument) {
        this.settlementDocument = settlementDocument;
    }

    public String getExitApplyButton() {
        return PojoUtils.checkResult(exitApplyButton);
    }

    public void setExitApplyButton(String exitApplyButton) {
        this.exitApplyButton = exitApplyButton;
    }

    public String getExitCancelButton() {
        return PojoUtils.checkResult(exitCancelButton);
    }

    public void setExitCancelButton(String exitCancelButton) {
        this.exitCancelButton = exitCancelButton;
    }

    public Integer getAlreadyApplied() {
        return PojoUtils.checkResultAsInt(alreadyApplied);
    }

    public void setAlreadyApplied(Integer alreadyApplied) {
        this.alreadyApplied = alreadyApplied;
    }

    public Integer getEmployeeExitId() {
        return PojoUtils.checkResultAsInt(employeeExitId);
    }

    public void setEmployeeExitId(Integer employeeExitId) {
        this.employeeExitId = employeeExitId;
    }

    public String getCancelAlertMsg() {
        return PojoUtils.checkResult(cancelAlertMsg);
    }

    public void setCancelAlertMsg(String cancelAlertMsg) {
        this.cancelAlertMsg = cancelAlertMsg;
    }

    /**
     * Returns the field directly, unlike description and the other String getters, so a missing
     * title key gives null here.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return PojoUtils.checkResult(description);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSeperationsIcon() {
        return PojoUtils.checkResult(seperationsIcon);
    }

    public void setSeperationsIcon(String seperationsIcon) {
        this.seperationsIcon = seperationsIcon;
    }

    /**
     * One list for both JSON keys; a new empty ArrayList is stored when nothing was parsed, so
     * callers can loop without a null check.
     */
    public List<SurveyClaimFields> getSeperations() {
        if(seperations==null){
            seperations = new ArrayList<>();
        }
        return seperations;
    }

    public void setSeperations(List<SurveyClaimFields> seperations) {
        this.seperations = seperations;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public ExitApprovalDetails getExitApprovalDetails() {
        if(exitApprovalDetails==null){
            exitApprovalDetails = new ExitApprovalDetails();
        }
        return exitApprovalDetails;
    }

    public void setExitApprovalDetails(ExitApprovalDetails exitApprovalDetails) {
        this.exitApprovalDetails = exitApprovalDetails;
    }

    public Integer getCancelEnableFlag() {
        return PojoUtils.checkResultAsInt(cancelEnableFlag);
    }

    public void setCancelEnableFlag(Integer cancelEnableFlag) {
        this.cancelEnableFlag = cancelEnableFlag;
    }

    /**
     * Non-static inner class holding approval log entries and two titles; being Serializable, it
     * is written together with the enclosing ExitFormResponse it references.
     */
    public class ExitApprovalDetails implements Serializable{

        @SerializedName("approval_details")
        @Expose
        private List<ApprovalLogsResult> approvalDetails = null;
        @SerializedName("link_title")
        @Expose
        private String linkTitle;
        @SerializedName("page_title")
        @Expose
        private String pageTitle;

        /**
         * A null list is replaced with a stored empty list, so repeated calls return the same
         * object.
         */
        public List<ApprovalLogsResult> getApprovalDetails() {
            if(approvalDetails==null){
                approvalDetails = new ArrayList<>();
            }
            return approvalDetails;
        }

        public void setApprovalDetails(List<ApprovalLogsResult> approvalDetails) {
            this.approvalDetails = approvalDetails;
        }

        public String getLinkTitle() {
            return PojoUtils.checkResult(linkTitle);
        }

        public void setLinkTitle(String linkTitle) {
            this.linkTitle = linkTitle;
        }

        public String getPageTitle() {
            return PojoUtils.checkResult(pageTitle);
        }

        public void setPageTitle(String pageTitle) {
            this.pageTitle = pageTitle;
        }

    }

    /**
     * Settlement document details: title, link, page title and an Integer verified flag, each read
     * through PojoUtils.
     */
    public class SettlementDocument implements Serializable{

        @SerializedName("document_title")
        @Expose
        private String documentTitle;
        @SerializedName("document_link")
        @Expose
        private String documentLink;
        @SerializedName("page_title")
        @Expose
        private String pageTitle;
        /**
         * Kept as Integer; getVerifiedFlag passes it through checkResultAsInt before returning.
         */
        @SerializedName("verified_flag")
        @Expose
        private Integer verifiedFlag;

        public Integer getVerifiedFlag() {
            return PojoUtils.checkResultAsInt(verifiedFlag);
        }

        public void setVerifiedFlag(Integer verifiedFlag) {
            this.verifiedFlag = verifiedFlag;
        }

        public String getDocumentTitle() {
            return PojoUtils.checkResult(documentTitle);
        }

        public void setDocumentTitle(String documentTitle) {
            this.documentTitle = documentTitle;
        }

        /**
         * The link is kept as a plain String; nothing here checks its form.
         */
        public String getDocumentLink() {
            return PojoUtils.checkResult(documentLink);
        }

        public void setDocumentLink(String documentLink) {
            this.documentLink = documentLink;
        }

        public String getPageTitle() {
            return PojoUtils.checkResult(pageTitle);
        }

        public void setPageTitle(String pageTitle) {
            this.pageTitle = pageTitle;
        }

    }


}
