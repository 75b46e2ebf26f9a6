/*
 * Describes one named group of complaint flexi fields read by Gson, plus two flags the app sets
 * itself for whether the group is completed and whether it is mandatory. It implements
 * Serializable, so serializing an instance also serializes each SurveyClaimFields entry in its
 * list.
 */
package com.lanvitia.peopledesk.mytab.complaintsmgnt.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ComplaintsFieldsListResponse implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("complaint_flexi_fields")
    @Expose
    private List<SurveyClaimFields> complaintFlexiFields = null;

    private boolean isCompleted = false;
    private boolean isMandatory = false;


    public String getName() {
        return PojoUtils.checkResult(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores and returns an empty list when the field is null, so edits to the returned list
     * change this object.
     */
    public List<SurveyClaimFields> getComplaintFlexiFields() {
        if (complaintFlexiFields == null) {
            complaintFlexiFields = new ArrayList<>();
        }
        return complaintFlexiFields;
    }

    public void setComplaintFlexiFields(List<SurveyClaimFields> complaintFlexiFields) {
        this.complaintFlexiFields = complaintFlexiFields;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public boolean isMandatory() {
        return isMandatory;
    }

    public void setMandatory(boolean mandatory) {
        isMandatory = mandatory;
    }

    public Integer getId() {
        return PojoUtils.checkResultAsInt(id);
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
