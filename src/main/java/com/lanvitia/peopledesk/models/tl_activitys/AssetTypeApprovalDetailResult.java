/*
 * Holds one asset-type approval response as Gson reads it. The top level carries the outcome
 * message, status, title and flag, a list of dynamic form fields and a list of reject-reason
 * options. A nested ApprovalStaticFormData object carries the request's fixed details and the
 * captions shown beside them. Each field is bound to its JSON key by @SerializedName, so Java
 * names and keys can differ. String and Integer getters return their value through
 * PojoUtils.checkResult or checkResultAsInt, while status is returned as stored. Getters of list
 * and nested-object fields create and store an empty value when the field is null, and later calls
 * return that same instance.
 */
package com.lanvitia.peopledesk.models.tl_activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;

import java.util.ArrayList;
import java.util.List;

public class AssetTypeApprovalDetailResult {

    /**
     * A single string under "rejected_reason", apart from the rejectReason list under
     * "reject_reason". Both keys can appear in one response, and each fills its own field.
     */
    @SerializedName("rejected_reason")
    @Expose
    private String rejectedReason;
    /**
     * The key must match the response text exactly, three s's included. With any other key string
     * Gson would not find it, and the field would stay null after parsing.
     */
    @SerializedName("approval_messsage")
    @Expose
    private String approvalMesssage;
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Starts as null; getApprovalDynamicFormData swaps null for an empty ArrayList on first read.
     */
    @SerializedName("approval_dynamic_form_data")
    @Expose
    private List<SurveyClaimFields> approvalDynamicFormData = null;
    @SerializedName("reject_reason")
    @Expose
    private List<ListDialogResponse> rejectReason = null;
    /**
     * This top-level "approval_flag" is parsed apart from the one inside
     * approval_static_form_data. The two come from different levels of the JSON and nothing here
     * keeps them equal.
     */
    @SerializedName("approval_flag")
    @Expose
    private Integer approvalFlag;
    @SerializedName("response")
    @Expose
    private String response;

    public String getRejectedReason() {
        return PojoUtils.checkResult(rejectedReason);
    }

    public void setRejectedReason(String rejectedReason) {
        this.rejectedReason = rejectedReason;
    }

    public String getApprovalMesssage() {
        return PojoUtils.checkResult(approvalMesssage);
    }

    public void setApprovalMesssage(String approvalMesssage) {
        this.approvalMesssage = approvalMesssage;
    }

    /**
     * Returned without PojoUtils, so it is null when the key is missing; unboxing that into a
     * primitive boolean throws NullPointerException.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * ApprovalStaticFormData is an inner class, so the new object made here is tied to this
     * instance. It is stored in the field, so values set on it stay, and the next call returns it
     * rather than a fresh one.
     */
    public ApprovalStaticFormData getApprovalStaticFormData() {
        if (approvalStaticFormData == null) {
            approvalStaticFormData = new ApprovalStaticFormData();
        }
        return approvalStaticFormData;
    }

    public void setApprovalStaticFormData(ApprovalStaticFormData approvalStaticFormData) {
        this.approvalStaticFormData = approvalStaticFormData;
    }

    /**
     * Declared after its accessors; where a field sits in the class has no effect on which JSON
     * key fills it.
     */
    @SerializedName("approval_static_form_data")
    @Expose
    private ApprovalStaticFormData approvalStaticFormData;


    /**
     * Returns the stored list itself, so adding to or clearing the result changes this object's
     * data.
     */
    public List<SurveyClaimFields> getApprovalDynamicFormData() {
        if (approvalDynamicFormData == null) {
            approvalDynamicFormData = new ArrayList<>();
        }
        return approvalDynamicFormData;
    }

    public void setApprovalDynamicFormData(List<SurveyClaimFields> approvalDynamicFormData) {
        this.approvalDynamicFormData = approvalDynamicFormData;
    }

    /**
     * Same lazy pattern as the dynamic form list: a missing "reject_reason" yields an empty list,
     * never null.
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
     * Goes through checkResultAsInt, unlike getStatus, which hands back the raw field.
     */
    public Integer getApprovalFlag() {
        return PojoUtils.checkResultAsInt(approvalFlag);
    }

    public void setApprovalFlag(Integer approvalFlag) {
        this.approvalFlag = approvalFlag;
    }

    public String getResponse() {
        return PojoUtils.checkResult(response);
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getTitle() {
        return PojoUtils.checkResult(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * "title" sits at the top level of the response, beside "response" and "approval_messsage",
     * not inside the static form data.
     */
    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Contents of "approval_static_form_data": the request id, who it is for and who made it (id,
     * name, picture), asset type, department, request date and flag. Caption strings for the
     * buttons and rows come with them.
     */
    public class ApprovalStaticFormData {

        @SerializedName("id")
        @Expose
        private Integer id;
        /**
         * An Integer here, while AssetTypeRequestResult reads a key of the same name as a String;
         * each class parses its own response shape.
         */
        @SerializedName("requested_for")
        @Expose
        private Integer requestedFor;
        @SerializedName("requested_for_profile_picture")
        @Expose
        private String requestedForProfilePicture;
        @SerializedName("requested_for_employee_name")
        @Expose
        private String requestedForEmployeeName;
        @SerializedName("asset_type_name")
        @Expose
        private String assetTypeName;
        @SerializedName("department_name")
        @Expose
        private String departmentName;
        @SerializedName("requested_by_profile_picture")
        @Expose
        private String requestedByProfilePicture;
        @SerializedName("requested_by_employee_name")
        @Expose
        private String requestedByEmployeeName;
        /**
         * Kept as the raw string from the JSON; nothing here parses or formats it as a date.
         */
        @SerializedName("asset_type_requested_on")
        @Expose
        private String assetTypeRequestedOn;
        /**
         * The nested flag, read apart from the outer approvalFlag of
         * AssetTypeApprovalDetailResult.
         */
        @SerializedName("approval_flag")
        @Expose
        private Integer approvalFlag;
        @SerializedName("asset_type_request_id")
        @Expose
        private Integer assetTypeRequestId;

        /**
         * This getter and the other label getters below return display text supplied in the
         * response, each through PojoUtils.checkResult.
         */
        public String getApproveButtonLabel() {
            return PojoUtils.checkResult(approveButtonLabel);
        }

        public void setApproveButtonLabel(String approveButtonLabel) {
            this.approveButtonLabel = approveButtonLabel;
        }

        public String getRejectButtonLabel() {
            return PojoUtils.checkResult(rejectButtonLabel);
        }

        public void setRejectButtonLabel(String rejectButtonLabel) {
            this.rejectButtonLabel = rejectButtonLabel;
        }

        public String getDepartmentLabel() {
            return PojoUtils.checkResult(departmentLabel);
        }

        public void setDepartmentLabel(String departmentLabel) {
            this.departmentLabel = departmentLabel;
        }

        public String getAssetTypeLabel() {
            return PojoUtils.checkResult(assetTypeLabel);
        }

        public void setAssetTypeLabel(String assetTypeLabel) {
            this.assetTypeLabel = assetTypeLabel;
        }

        public String getRequestedOnLabel() {
            return PojoUtils.checkResult(requestedOnLabel);
        }

        public void setRequestedOnLabel(String requestedOnLabel) {
            this.requestedOnLabel = requestedOnLabel;
        }

        public String getAppliedByLabel() {
            return PojoUtils.checkResult(appliedByLabel);
        }

        public void setAppliedByLabel(String appliedByLabel) {
            this.appliedByLabel = appliedByLabel;
        }

        public String getAppliedForLabel() {
            return PojoUtils.checkResult(appliedForLabel);
        }

        public void setAppliedForLabel(String appliedForLabel) {
            this.appliedForLabel = appliedForLabel;
        }

        /**
         * The label fields are grouped apart from the data fields but parse the same way, each
         * from its own key.
         */
        @SerializedName("approve_button_label")
        @Expose
        private String approveButtonLabel;
        @SerializedName("reject_button_label")
        @Expose
        private String rejectButtonLabel;
        @SerializedName("department_label")
        @Expose
        private String departmentLabel;
        @SerializedName("asset_type_label")
        @Expose
        private String assetTypeLabel;
        @SerializedName("requested_on_label")
        @Expose
        private String requestedOnLabel;
        @SerializedName("applied_by_label")
        @Expose
        private String appliedByLabel;
        @SerializedName("applied_for_label")
        @Expose
        private String appliedForLabel;

        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getRequestedFor() {
            return PojoUtils.checkResultAsInt(requestedFor);
        }

        public void setRequestedFor(Integer requestedFor) {
            this.requestedFor = requestedFor;
        }

        public String getRequestedForProfilePicture() {
            return PojoUtils.checkResult(requestedForProfilePicture);
        }

        public void setRequestedForProfilePicture(String requestedForProfilePicture) {
            this.requestedForProfilePicture = requestedForProfilePicture;
        }

        public String getRequestedForEmployeeName() {
            return PojoUtils.checkResult(requestedForEmployeeName);
        }

        public void setRequestedForEmployeeName(String requestedForEmployeeName) {
            this.requestedForEmployeeName = requestedForEmployeeName;
        }

        public String getAssetTypeName() {
            return PojoUtils.checkResult(assetTypeName);
        }

        public void setAssetTypeName(String assetTypeName) {
            this.assetTypeName = assetTypeName;
        }

        public String getDepartmentName() {
            return PojoUtils.checkResult(departmentName);
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public String getRequestedByProfilePicture() {
            return PojoUtils.checkResult(requestedByProfilePicture);
        }

        public void setRequestedByProfilePicture(String requestedByProfilePicture) {
            this.requestedByProfilePicture = requestedByProfilePicture;
        }

        public String getRequestedByEmployeeName() {
            return PojoUtils.checkResult(requestedByEmployeeName);
        }

        public void setRequestedByEmployeeName(String requestedByEmployeeName) {
            this.requestedByEmployeeName = requestedByEmployeeName;
        }

        public String getAssetTypeRequestedOn() {
            return PojoUtils.checkResult(assetTypeRequestedOn);
        }

        public void setAssetTypeRequestedOn(String assetTypeRequestedOn) {
            this.assetTypeRequestedOn = assetTypeRequestedOn;
        }

        public Integer getApprovalFlag() {
            return PojoUtils.checkResultAsInt(approvalFlag);
        }

        public void setApprovalFlag(Integer approvalFlag) {
            this.approvalFlag = approvalFlag;
        }

        public Integer getAssetTypeRequestId() {
            return PojoUtils.checkResultAsInt(assetTypeRequestId);
        }

        public void setAssetTypeRequestId(Integer assetTypeRequestId) {
            this.assetTypeRequestId = assetTypeRequestId;
        }

    }
}
