/*
 * Holds a target reply that Gson fills: a show_filter flag, a total, a status, a list of tabs and
 * a list of per-product target rows. Integer and String getters pass values through PojoUtils,
 * while getStatus returns the raw Boolean. Each list getter stores and returns an empty list when
 * the reply lacked that key. Sales and incentive figures arrive as strings, so any arithmetic
 * needs parsing by the caller.
 */
package com.lanvitia.peopledesk.models.beatstab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

public class BeatMyTargetResponse {

    @SerializedName("show_filter")
    @Expose
    private Integer showFilter;
    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Stays null when tab_data is missing; getTabData substitutes a stored empty list.
     */
    @SerializedName("tab_data")
    @Expose
    private List<TabDatum> tabData = null;
    /**
     * Stays null when target_list is missing; getTargetList substitutes a stored empty list.
     */
    @SerializedName("target_list")
    @Expose
    private List<TargetList> targetList = null;

    public Integer getShowFilter() {
        return PojoUtils.checkResultAsInt(showFilter);
    }

    public void setShowFilter(Integer showFilter) {
        this.showFilter = showFilter;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * The created list is kept in the field, so repeated calls return the same instance.
     */
    public List<TabDatum> getTabData() {
        if(tabData==null){
            tabData=new ArrayList<>();
        }
        return tabData;
    }

    public void setTabData(List<TabDatum> tabData) {
        this.tabData = tabData;
    }

    public List<TargetList> getTargetList() {
        if(targetList==null){
            targetList=new ArrayList<>();
        }
        return targetList;
    }

    public void setTargetList(List<TargetList> targetList) {
        this.targetList = targetList;
    }

    public Integer getTotal() {
        return PojoUtils.checkResultAsInt(total);
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * Each tab carries its own title, api and type strings from the reply; this class only holds
     * them and does not act on api.
     */
    public class TabDatum {

        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("api")
        @Expose
        private String api;
        @SerializedName("type")
        @Expose
        private String type;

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
    }

    /**
     * One product row. Target, actual and incentive figures are strings, so comparing or summing
     * them needs conversion first.
     */
    public class TargetList {

        @SerializedName("product_name")
        @Expose
        private String productName;
        @SerializedName("target_sales")
        @Expose
        private String targetSales;
        @SerializedName("actual_sales")
        @Expose
        private String actualSales;
        @SerializedName("incentives")
        @Expose
        private String incentives;

        public String getProductName() {
            return PojoUtils.checkResult(productName);
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getTargetSales() {
            return PojoUtils.checkResult(targetSales);
        }

        public void setTargetSales(String targetSales) {
            this.targetSales = targetSales;
        }

        public String getActualSales() {
            return PojoUtils.checkResult(actualSales);
        }

        public void setActualSales(String actualSales) {
            this.actualSales = actualSales;
        }

        public String getIncentives() {
            return PojoUtils.checkResult(incentives);
        }

        public void setIncentives(String incentives) {
            this.incentives = incentives;
        }
    }
}
