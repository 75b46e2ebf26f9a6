/*
 * Gson-mapped response holding a status and a list of id/name entries, where alternate JSON keys
 * let one class read either a state list or a city list. Nested entries pass their values through
 * PojoUtils helpers, and the outer list getter never returns null.
 */
package com.lanvitia.peopledesk.models.tl_activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

public class StateCityResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Gson fills this from either "states" or "state_base_city" but writes it back only under
     * "states". If both keys appear, the one read last is kept.
     */
    @SerializedName( value = "states", alternate = "state_base_city")
    @Expose
    private List<FilterLists> filterLists = null;

    /**
     * Replaces a null list with a new ArrayList and stores it, so repeated calls return the same
     * list.
     */
    public List<FilterLists> getFilterLists() {
        if(filterLists == null) {
            filterLists = new ArrayList<>();
        }
        return filterLists;
    }

    public void setFilterLists(List<FilterLists> filterLists) {
        this.filterLists = filterLists;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }


    public class FilterLists {

        @SerializedName( value = "state", alternate = "city_name")
        @Expose
        private String name;
        @SerializedName("id")
        @Expose
        private Integer id;

        public String getName() {
            return PojoUtils.checkResult(name);
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
        }

    }
}
