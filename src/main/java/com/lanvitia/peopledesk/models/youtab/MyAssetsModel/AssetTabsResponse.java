/*
 * Decodes a set of tabs plus an overall available stock figure and a status. Each tab carries a
 * title, an api string and a type, all read through PojoUtils. getTabData replaces a missing
 * "tab_data" list with an empty one stored in the field, so later calls share it.
 */
package com.lanvitia.peopledesk.models.youtab.MyAssetsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AssetTabsResponse {

    public Integer getAvailableStock() {
        return PojoUtils.checkResultAsInt(availableStock);
    }

    public void setAvailableStock(Integer availableStock) {
        this.availableStock = availableStock;
    }

    @SerializedName("available_stock")
    @Expose
    private Integer availableStock;
    @SerializedName("status")
    @Expose
    private Boolean status;

    /**
     * Returned raw, so it may be null when "status" is absent, and direct unboxing would throw.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<TabsData> getTabData() {
        if (tabData == null) {
            tabData = new ArrayList<>();
        }
        return tabData;
    }

    public void setTabData(List<TabsData> tabData) {
        this.tabData = tabData;
    }

    @SerializedName("tab_data")
    @Expose
    private List<TabsData> tabData = null;

    /**
     * One instance per element of "tab_data". It marks itself Serializable but adds no
     * serialization logic of its own.
     */
    public class TabsData implements Serializable {
        @SerializedName("title")
        @Expose
        private String title;

        public String getTitle() {
            return PojoUtils.checkResult(title);
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getApi() {
            return PojoUtils.checkResult(api);
        }

        public void setApi(String api) {
            this.api = api;
        }

        public String getType() {
            return PojoUtils.checkResult(type);
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Kept as an opaque string read from "api". This class neither parses nor uses it.
         */
        @SerializedName("api")
        @Expose
        private String api;

        @SerializedName("type")
        @Expose
        private String type;

    }
}
