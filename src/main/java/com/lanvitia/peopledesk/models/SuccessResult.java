/*
 * Gson model for a general reply that carries a status flag, message texts and a mix of optional
 * values that different calls fill. Every field has @Expose, so it is still read and written when
 * Gson is built to skip fields without that annotation. Getters for string, whole-number and
 * decimal fields pass the stored value through the matching PojoUtils helper (checkResult,
 * checkResultAsInt or checkResultAsDouble) before returning it; getStatus and getValues do not.
 */
package com.lanvitia.peopledesk.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.util.ArrayList;
import java.util.List;

public class SuccessResult {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("similarity")
    @Expose
    private String similarity;
    @Expose
    @SerializedName("label_message")
    private String labelMessage;
    @Expose
    @SerializedName("logo_label_message")
    private String logoLabelMessage;
    @Expose
    @SerializedName("logo_flag")
    private String logoFlag;
    /**
     * Gson fills this field from either the "attachments" key or the "document_link" key, so
     * replies that use either name reach the same getter.
     */
    @Expose
    @SerializedName(value = "attachments",
            alternate = {"document_link"})
    private String attachments;
    @Expose
    @SerializedName("available_stock")
    private Integer availableStock;
    @Expose
    @SerializedName("total_distance")
    private Double totalDistance;
    @Expose
    @SerializedName("already_applied_flag")
    private Integer alreadyAppliedFlag;
    @Expose
    @SerializedName("error_msg")
    private String errorMsg;
    @Expose
    @SerializedName("lop_flag")
    private Integer lopFlag;
    /**
     * Three JSON keys map here, "answers", "categories" and "completion_types"; whichever one the
     * reply contains becomes the option list returned by getValues.
     */
    @Expose
    @SerializedName(value = "answers",
            alternate = {"categories", "completion_types"})
    private List<ListDialogResponse> values;
    @Expose
    @SerializedName("financial_year")
    private String financial_year;
    @Expose
    @SerializedName("file_name")
    private String file_name;
    @Expose
    @SerializedName("eligible_flag")
    private Integer eligible_flag;
    @Expose
    @SerializedName("already_applied")
    private Integer already_applied;
    @Expose
    @SerializedName("coworker_id")
    private Integer coworkerId;
    @Expose
    @SerializedName("coworker_employee_id")
    private String coworkerEmployeeId;
    /**
     * The capitalised field name matters only in Java; its JSON key is "title". The setter assigns
     * it without this, which works because the parameter name is lowercase.
     */
    @Expose
    @SerializedName("title")
    private String Title;
    @Expose
    @SerializedName("package_name")
    private String packageName;

    public String getFinancial_year() {
        return PojoUtils.checkResult(financial_year);
    }

    public void setFinancial_year(String financial_year) {
        this.financial_year = financial_year;
    }

    public String getFile_name() {
        return PojoUtils.checkResult(file_name);
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    /**
     * Filled by Gson from the "lop_flag" key and passed through checkResultAsInt like the other
     * whole-number getters.
     */
    public Integer getLopFlag() {
        return PojoUtils.checkResultAsInt(lopFlag);
    }

    /**
     * A missing list is replaced by an empty ArrayList that is stored back in the field, so
     * callers never get null and anything they add stays in this object for later calls.
     */
    public List<ListDialogResponse> getValues() {
        if (values == null) {
            values = new ArrayList<>();
        }
        return values;
    }

    public String getErrorMsg() {
        return PojoUtils.checkResult(errorMsg);
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public Integer getAlreadyAppliedFlag() {
        return PojoUtils.checkResultAsInt(alreadyAppliedFlag);
    }

    public void setAlreadyAppliedFlag(Integer alreadyAppliedFlag) {
        this.alreadyAppliedFlag = alreadyAppliedFlag;
    }

    /**
     * The only decimal field in this model, so it is the one getter that goes through
     * checkResultAsDouble.
     */
    public Double getTotalDistance() {
        return PojoUtils.checkResultAsDouble(totalDistance);
    }

    public void setTotalDistance(Double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public Integer getAvailableStock() {
        return PojoUtils.checkResultAsInt(availableStock);
    }

    public void setAvailableStock(Integer availableStock) {
        this.availableStock = availableStock;
    }

    public String getAttachments() {
        return PojoUtils.checkResult(attachments);
    }

    public void setAttachments(String attachments) {
        this.attachments = attachments;
    }

    /**
     * Unlike the other getters, the status comes back exactly as stored, so it is null when the
     * reply had no "status" key, and unboxing it into a boolean then throws a
     * NullPointerException.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return PojoUtils.checkResult(message);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSimilarity() {
        return PojoUtils.checkResult(similarity);
    }

    public void setSimilarity(String similarity) {
        this.similarity = similarity;
    }

    public String getLabelMessage() {
        return PojoUtils.checkResult(labelMessage);
    }

    public void setLabelMessage(String labelMessage) {
        this.labelMessage = labelMessage;
    }

    public String getLogoLabelMessage() {
        return PojoUtils.checkResult(logoLabelMessage);
    }

    public void setLogoLabelMessage(String logoLabelMessage) {
        this.logoLabelMessage = logoLabelMessage;
    }

    public String getLogoFlag() {
        return PojoUtils.checkResult(logoFlag);
    }

    public void setLogoFlag(String logoFlag) {
        this.logoFlag = logoFlag;
    }

    public String getTitle() {
        return PojoUtils.checkResult(Title);
    }

    public void setTitle(String title) {
        Title = title;
    }

    public Integer getEligible_flag() {
        return PojoUtils.checkResultAsInt(eligible_flag);
    }

    public void setEligible_flag(Integer eligible_flag) {
        this.eligible_flag = eligible_flag;
    }

    public Integer getAlready_applied() {
        return PojoUtils.checkResultAsInt(already_applied);
    }

    public void setAlready_applied(Integer already_applied) {
        this.already_applied = already_applied;
    }

    public Integer getCoworkerId() {
        return PojoUtils.checkResultAsInt(coworkerId);
    }

    public void setCoworkerId(Integer coworkerId) {
        this.coworkerId = coworkerId;
    }

    public String getCoworkerEmployeeId() {
        return PojoUtils.checkResult(coworkerEmployeeId);
    }

    public void setCoworkerEmployeeId(String coworkerEmployeeId) {
        this.coworkerEmployeeId = coworkerEmployeeId;
    }

    public String getPackageName() {
        return PojoUtils.checkResult(packageName);
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

}
