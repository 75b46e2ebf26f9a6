package com.lanvitia.peopledesk.models.tl_activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for api/default_structure and api/geo_structure: the filter levels (State, City or
 * the geo levels) of the notification filter. The items picked for a level are kept on it.
 */
public class NotificationFilterResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName(value = "geo_structures", alternate = {"default_structure"})
    @Expose
    private List<GeoStructure> geoStructures = null;

    public Boolean getStatus() {
        return status != null && status;
    }

    public List<GeoStructure> getGeoStructures() {
        if (geoStructures == null)
            geoStructures = new ArrayList<>();
        return geoStructures;
    }

    public class GeoStructure implements Serializable {
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("level_order")
        @Expose
        private Integer levelOrder;
        /**
         * The items picked for this level; set by the client, not by the server.
         */
        private List<FilterItemList> filterItemLists = null;

        public int getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public String getName() {
            return PojoUtils.checkResult(name);
        }

        public int getLevelOrder() {
            return PojoUtils.checkResultAsInt(levelOrder);
        }

        public List<FilterItemList> getFilterItemLists() {
            if (filterItemLists == null)
                filterItemLists = new ArrayList<>();
            return filterItemLists;
        }

        public void setFilterItemLists(List<FilterItemList> filterItemLists) {
            this.filterItemLists = filterItemLists;
        }
    }

    public class FilterItemList implements Serializable {
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName(value = "value", alternate = {"name"})
        @Expose
        private String value;
        /**
         * Whether the user ticked this item; client state only.
         */
        private boolean marked = false;

        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public String getValue() {
            return PojoUtils.checkResult(value);
        }

        public boolean isMarked() {
            return marked;
        }

        public void setMarked(boolean marked) {
            this.marked = marked;
        }
    }
}
