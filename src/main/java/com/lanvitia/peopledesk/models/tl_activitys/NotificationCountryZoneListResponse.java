/*
 * Binds a status flag and one list of filter items from a JSON reply, where the list may arrive
 * under any of several location-level keys; the list getter never yields null.
 */
package com.lanvitia.peopledesk.models.tl_activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NotificationCountryZoneListResponse {
    @Expose
    @SerializedName("status")
    private Boolean status;
    /**
     * Gson fills this from whichever of the listed keys is present, and if several appear in one
     * object, the last one read wins.
     */
    @Expose
    @SerializedName(value = "City",alternate = {"states", "Country","default_structure", "geo_structures","geo_child_values"})
    private List<NotificationFilterResponse.FilterItemList> filterItemLists = null;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<NotificationFilterResponse.FilterItemList> getFilterItemLists() {
        if (filterItemLists == null){
            filterItemLists = new ArrayList<>();
        }
        return filterItemLists;
    }

    public void setFilterItemLists(List<NotificationFilterResponse.FilterItemList> filterItemLists) {
        this.filterItemLists = filterItemLists;
    }

}
