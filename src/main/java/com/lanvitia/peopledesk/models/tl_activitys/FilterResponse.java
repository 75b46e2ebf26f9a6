package com.lanvitia.peopledesk.models.tl_activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for api/filter_setup/{type}: the options of one filter (shift, date, status or
 * manager).
 */
public class FilterResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("filters")
    @Expose
    private List<Filter> filters = null;

    public Boolean getStatus() {
        return status != null && status;
    }

    public List<Filter> getFilters() {
        if (filters == null)
            filters = new ArrayList<>();
        return filters;
    }

    public class Filter {
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("value")
        @Expose
        private String value;
        @SerializedName("shift_name")
        @Expose
        private String shiftName;

        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public String getValue() {
            return PojoUtils.checkResult(value);
        }

        public String getShiftName() {
            return PojoUtils.checkResult(shiftName);
        }
    }
}
