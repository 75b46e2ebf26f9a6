/*
 * Holds a Gson-mapped response with two lists of SurveyClaimFields, a list of ListDialogResponse
 * approvers, three label strings, a previous reading value and a status flag, each read from the
 * JSON key named in its @SerializedName. The String and Integer getters pass the stored value
 * through PojoUtils before returning it, but getStatus returns its Boolean as stored. The three
 * list getters replace a null list with a new ArrayList kept in the field. Later calls then return
 * that same list, and anything a caller adds to it stays on this object.
 */
package com.lanvitia.peopledesk.vedang.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;

import java.util.ArrayList;
import java.util.List;

public class Certificatefields {
    @SerializedName("fields")
    @Expose
    private List<SurveyClaimFields> mfields = null;

    @SerializedName("approver_levels")
    @Expose
    private List<SurveyClaimFields> approverLevels = null;

    @SerializedName("approvers")
    @Expose
    private List<ListDialogResponse> approvers = null;

    @SerializedName("previous_reading_label")
    @Expose
    private String previousReadingLabel;

    @SerializedName("current_reading_label")
    @Expose
    private String currentReadingLabel;

    @SerializedName("total_km_travelled_label")
    @Expose
    private String totalKmTravelledLabel;

    @SerializedName("previous_reading_value")
    @Expose
    private Integer previousReadingValue;

    @SerializedName("status")
    @Expose
    private Boolean status;


    public String getPreviousReadingLabel() {
        return PojoUtils.checkResult(previousReadingLabel);
    }

    public void setPreviousReadingLabel(String previousReadingLabel) {
        this.previousReadingLabel = previousReadingLabel;
    }

    public String getCurrentReadingLabel() {
        return PojoUtils.checkResult(currentReadingLabel);
    }

    public void setCurrentReadingLabel(String currentReadingLabel) {
        this.currentReadingLabel = currentReadingLabel;
    }

    public String getTotalKmTravelledLabel() {
        return PojoUtils.checkResult(totalKmTravelledLabel);
    }

    public void setTotalKmTravelledLabel(String totalKmTravelledLabel) {
        this.totalKmTravelledLabel = totalKmTravelledLabel;
    }

    /**
     * previousReadingValue is an Integer and may be null when the key is absent; the getter hands
     * it to PojoUtils.checkResultAsInt instead of returning it directly.
     */
    public Integer getPreviousReadingValue() {
        return PojoUtils.checkResultAsInt(previousReadingValue);
    }

    public void setPreviousReadingValue(Integer previousReadingValue) {
        this.previousReadingValue = previousReadingValue;
    }

    public List<ListDialogResponse> getApprovers() {
        if (approvers==null)
            approvers=new ArrayList<>();
        return approvers;
    }

    /**
     * A null argument is accepted; the next getApprovers call then stores and returns a new empty
     * list.
     */
    public void setApprovers(List<ListDialogResponse> approvers) {
        this.approvers=approvers;
    }

    /**
     * Returned as stored, so it is null when the status key is absent; auto-unboxing that null to
     * boolean throws NullPointerException.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<SurveyClaimFields> getMfields() {
        if (mfields==null)
            mfields=new ArrayList<>();
        return mfields;
    }

    public void setMfields(List<SurveyClaimFields> mfields) {
        this.mfields=mfields;
    }

    public List<SurveyClaimFields> getApproverLevels() {
        if (approverLevels==null)
            approverLevels=new ArrayList<>();
        return approverLevels;
    }

    public void setApproverLevels(List<SurveyClaimFields> approverLevels) {
        this.approverLevels=approverLevels;
    }
}
