/*
 * Gson binding for a list response holding a status, a total and entries with an id, a name and a
 * completion flag. The null guard sits in setLists rather than in getLists. A list passed through
 * the setter is therefore never null, but one filled by Gson from a response without "lists"
 * reaches callers as null.
 */
package com.lanvitia.peopledesk.models.beatstab.QDVP3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

public class DistributionListResult {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("lists")
    @Expose
    private List<DistributionsList> lists = null;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Returns the field directly; Gson writes the field by reflection without calling setLists, so
     * this is null when the response lacks the key.
     */
    public List<DistributionsList> getLists() {
        return lists;
    }

    public void setLists(List<DistributionsList> lists) {
        if (lists == null) {
            lists = new ArrayList<>();
        }
        this.lists = lists;
    }

    /**
     * total is its own JSON value and is not derived from the size of lists.
     */
    public Integer getTotal() {
        return PojoUtils.checkResultAsInt(total);
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public class DistributionsList {

        @SerializedName("id")
        @Expose
        private Integer id;
        /**
         * Filled from "brand_name" or, failing that, "name", so responses keyed either way land in
         * the same field.
         */
        @SerializedName(value = "brand_name", alternate = "name")
        @Expose
        private String brandName;
        @SerializedName("complete_flag")
        @Expose
        private Integer completeFlag;

        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getBrandName() {
            return PojoUtils.checkResult(brandName);
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public Integer getCompleteFlag() {
            return PojoUtils.checkResultAsInt(completeFlag);
        }

        public void setCompleteFlag(Integer completeFlag) {
            this.completeFlag = completeFlag;
        }
    }


}
