/*
 * Decodes a status and the list of SurveyClaimFields found under "flexi_fields". getFields stores
 * and returns an empty list when the key is absent. getStatus returns the raw Boolean, which is
 * null if "status" was missing.
 */
package com.lanvitia.peopledesk.models.youtab.MyAssetsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;

import java.util.ArrayList;
import java.util.List;

public class MyAssetFlexiFields {

    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * The key is "flexi_fields", while the Java field is named fields. Gson binds by the
     * annotation.
     */
    @SerializedName("flexi_fields")
    @Expose
    private List<SurveyClaimFields> fields = null;

    public List<SurveyClaimFields> getFields() {
        if (fields == null) {
            fields = new ArrayList<>();
        }
        return fields;
    }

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
