/*
 * Holds a claim-fields reply decoded by Gson: the claim_fields list of SurveyClaimFields, a
 * status, an alert message and an already-applied flag. getFields swaps a null list for a stored
 * empty one, the message and flag pass through the PojoUtils helpers, and getStatus returns the
 * raw Boolean.
 */
package com.lanvitia.peopledesk.models.youtab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

public class SubCategoryFieldsResponse {
    @SerializedName("claim_fields")
    @Expose
    private List<SurveyClaimFields> fields = null;
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("alert_message")
    @Expose
    private String alertMessage;
    @SerializedName("already_applied_flag")
    @Expose
    private Integer alreadyAppliedFlag;

    public Integer getAlreadyAppliedFlag() {
        return PojoUtils.checkResultAsInt(alreadyAppliedFlag);
    }

    public void setAlreadyAppliedFlag(Integer alreadyAppliedFlag) {
        this.alreadyAppliedFlag = alreadyAppliedFlag;
    }

    public String getAlertMessage() {
        return PojoUtils.checkResult(alertMessage);
    }

    public void setAlertMessage(String alertMessage) {
        this.alertMessage = alertMessage;
    }

    public List<SurveyClaimFields> getFields() {
        if (fields == null) {
            fields = new ArrayList<>();
        }
        return fields;
    }

    /**
     * Returned unchecked, so the result is null when status is absent.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setFields(List<SurveyClaimFields> fields) {
        this.fields = fields;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }


}
