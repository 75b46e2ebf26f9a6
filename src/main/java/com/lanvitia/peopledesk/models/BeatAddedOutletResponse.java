package com.lanvitia.peopledesk.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for the api/added_outlet_list response: one page of outlets added by the user.
 */
public class BeatAddedOutletResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("process_list")
    @Expose
    private List<ProcessList> processList = null;

    public Boolean getStatus() {
        return status;
    }

    public Integer getTotal() {
        return PojoUtils.checkResultAsInt(total);
    }

    public List<ProcessList> getProcessList() {
        if (processList == null) {
            processList = new ArrayList<>();
        }
        return processList;
    }

    public static class ProcessList {
        @SerializedName("outlet_id")
        @Expose
        private Integer outletId;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("sub_title")
        @Expose
        private String subTitle;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("edit_flag")
        @Expose
        private Integer editFlag;

        public Integer getOutletId() {
            return PojoUtils.checkResultAsInt(outletId);
        }

        public String getTitle() {
            return PojoUtils.checkResult(title);
        }

        public String getSubTitle() {
            return PojoUtils.checkResult(subTitle);
        }

        public String getDescription() {
            return PojoUtils.checkResult(description);
        }

        public Integer getEditFlag() {
            return PojoUtils.checkResultAsInt(editFlag);
        }
    }
}
