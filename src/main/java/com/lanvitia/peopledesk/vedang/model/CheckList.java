/*
 * Maps a response whose checklist_fields JSON key holds a list of SurveyClaimFields, plus a status
 * flag. getMfields stores and returns an empty list in place of null, so callers can iterate it
 * without a null check.
 */
package com.lanvitia.peopledesk.vedang.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;

import java.util.ArrayList;
import java.util.List;

public class CheckList {
    @SerializedName("checklist_fields")
    @Expose
    private List<SurveyClaimFields> mfields = null;

    @SerializedName("status")
    @Expose
    private Boolean status;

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
}
