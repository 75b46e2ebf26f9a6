/*
 * Holds the parsed body of a retail summary response for Gson: a status flag, a total count, a
 * list of per-employee Result rows and a list of TotalTarget rows. Both list getters replace a
 * null field with a new empty ArrayList and store it. Callers can therefore iterate or add to the
 * returned list without a null check, and later calls return that same list. Most field getters
 * pass the raw value through PojoUtils.checkResult or checkResultAsInt before returning it, while
 * getStatus returns the stored Boolean unchanged. Result rows also carry a selection flag that is
 * not tied to any SerializedName key.
 */
package com.lanvitia.peopledesk.beats.teamactivity.summary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

public class RetailSummaryModel {

    /**
     * Lazily swaps a null list for a new empty one and keeps it, so a list absent from the JSON,
     * or cleared with setTotal_target(null), still yields a usable list on the next call.
     */
    public List<TotalTarget> getTotal_target() {
        if (total_target == null) {
            total_target = new ArrayList<>();
        }
        return total_target;
    }

    public void setTotal_target(List<TotalTarget> total_target) {
        this.total_target = total_target;
    }

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("total")
    @Expose
    private Integer total;
    /**
     * Filled from the JSON key "result" even though the field and its accessors use the plural
     * name.
     */
    @SerializedName("result")
    @Expose
    private List<Result> results = null;

    @SerializedName("total_target")
    @Expose
    private List<TotalTarget> total_target = null;


    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Unlike getStatus, the count goes through PojoUtils.checkResultAsInt instead of being
     * returned as stored.
     */
    public Integer getTotal() {
        return PojoUtils.checkResultAsInt(total);
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * Same lazy creation as getTotal_target: the empty list is stored in the field, so items a
     * caller adds to the returned list stay in the model.
     */
    public List<Result> getResults() {
        if (results == null) {
            results = new ArrayList<>();
        }
        return results;
    }

    public void setResults(List<Result> results) {
        this.results = results;
    }


    /**
     * One row per employee from the "result" array; apart from employeeId, every mapped figure
     * here is held as a String rather than a number.
     */
    public class Result {

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        /**
         * Selection state kept on the row, defaulting to false; it has no SerializedName and is
         * changed through setSelected.
         */
        private  boolean isSelected = false;

        @SerializedName("employee_id")
        @Expose
        private Integer employeeId;
        @SerializedName("employee_name")
        @Expose
        private String employeeName;
        @SerializedName("quantity")
        @Expose
        private String quantity;
        @SerializedName("sub_total")
        @Expose
        private String subTotal;
        @SerializedName("month_quantity")
        @Expose
        private String monthQuantity;
        @SerializedName("month_sub_total")
        @Expose
        private String monthSubTotal;
        @SerializedName("total_value")
        @Expose
        private String totalValue;
        @SerializedName("total_volume")
        @Expose
        private String totalVolume;
        @SerializedName("avg_volume")
        @Expose
        private String avgVolume;
        @SerializedName("avg_value")
        @Expose
        private String avgValue;

        /**
         * The id is an Integer here, while the row ids in RetailVisitActivityModule.Result are
         * Strings, so code matching rows across the two models must convert one side.
         */
        public Integer getEmployeeId() {
            return PojoUtils.checkResultAsInt(employeeId);
        }

        public void setEmployeeId(Integer employeeId) {
            this.employeeId = employeeId;
        }

        public String getEmployeeName() {
            return  PojoUtils.checkResult(employeeName);
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        public String getQuantity() {
            return PojoUtils.checkResult(quantity);
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getSubTotal() {
            return PojoUtils.checkResult(subTotal);
        }

        public void setSubTotal(String subTotal) {
            this.subTotal = subTotal;
        }



        public String getMonthQuantity() {
            return PojoUtils.checkResult(monthQuantity);
        }

        public void setMonthQuantity(String monthQuantity) {
            this.monthQuantity = monthQuantity;
        }

        public String getMonthSubTotal() {
            return PojoUtils.checkResult(monthSubTotal);
        }

        public void setMonthSubTotal(String monthSubTotal) {
            this.monthSubTotal = monthSubTotal;
        }

        public String getTotalValue() {
            return PojoUtils.checkResult(totalValue);
        }

        public void setTotalValue(String totalValue) {
            this.totalValue = totalValue;
        }

        public String getTotalVolume() {
            return PojoUtils.checkResult(totalVolume);
        }

        public void setTotalVolume(String totalVolume) {
            this.totalVolume = totalVolume;
        }

        public String getAvgVolume() {
            return PojoUtils.checkResult(avgVolume);
        }

        public void setAvgVolume(String avgVolume) {
            this.avgVolume = avgVolume;
        }

        public String getAvgValue() {
            return PojoUtils.checkResult(avgValue);
        }

        public void setAvgValue(String avgValue) {
            this.avgValue = avgValue;
        }

    }

    /**
     * Aggregate target figures from the "total_target" array. quantity, total_value and
     * total_volume are Integers here, while the fields with the same keys in Result are Strings,
     * so code that reads both must convert between them.
     */
    public class TotalTarget {

        @SerializedName("quantity")
        @Expose
        private Integer quantity;
        @SerializedName("sub_total")
        @Expose
        private String sub_total;
        @SerializedName("month_quantity")
        @Expose
        private String month_quantity;
        @SerializedName("month_sub_total")
        @Expose
        private String month_sub_total;

        @SerializedName("total_value")
        @Expose
        private Integer total_value;
        @SerializedName("total_volume")
        @Expose
        private Integer total_volume;
        @SerializedName("avg_volume")
        @Expose
        private String avg_volume;
        @SerializedName("avg_value")
        @Expose
        private String avg_value;

        /**
         * Integer getters in this class go through checkResultAsInt and String getters through
         * checkResult, following each field's declared type.
         */
        public Integer getQuantity() {
            return PojoUtils.checkResultAsInt(quantity);
        }

        public void setQuantity(Integer quantity) {
            this.quantity = quantity;
        }

        public String getSub_total() {
            return PojoUtils.checkResult(sub_total);
        }

        public void setSub_total(String sub_total) {
            this.sub_total = sub_total;
        }

        public String getMonth_quantity() {
            return PojoUtils.checkResult(month_quantity);
        }

        public void setMonth_quantity(String month_quantity) {
            this.month_quantity = month_quantity;
        }

        public String getMonth_sub_total() {
            return PojoUtils.checkResult(month_sub_total);
        }

        public void setMonth_sub_total(String month_sub_total) {
            this.month_sub_total = month_sub_total;
        }

        public Integer getTotal_value() {
            return PojoUtils.checkResultAsInt(total_value);
        }

        public void setTotal_value(Integer total_value) {
            this.total_value = total_value;
        }

        public Integer getTotal_volume() {
            return PojoUtils.checkResultAsInt(total_volume);
        }

        public void setTotal_volume(Integer total_volume) {
            this.total_volume = total_volume;
        }

        public String getAvg_volume() {
            return PojoUtils.checkResult(avg_volume);
        }

        public void setAvg_volume(String avg_volume) {
            this.avg_volume = avg_volume;
        }

        public String getAvg_value() {
            return PojoUtils.checkResult(avg_value);
        }

        public void setAvg_value(String avg_value) {
            this.avg_value = avg_value;
        }
    }


}
