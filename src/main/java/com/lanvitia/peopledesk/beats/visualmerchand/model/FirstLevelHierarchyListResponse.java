package com.lanvitia.peopledesk.beats.visualmerchand.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for api/get_first_level_hierarchy_values and api/get_next_level_hierarchy_values:
 * the level's label and its values.
 */
public class FirstLevelHierarchyListResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("response")
    @Expose
    private List<ListDialogResponse> response = null;

    public Boolean getStatus() {
        return status;
    }

    public String getLabel() {
        return PojoUtils.checkResult(label);
    }

    public List<ListDialogResponse> getResponse() {
        if (response == null) {
            response = new ArrayList<>();
        }
        return response;
    }
}
