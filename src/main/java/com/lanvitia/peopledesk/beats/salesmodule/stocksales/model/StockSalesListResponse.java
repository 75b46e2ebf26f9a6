/*
 * Gson-mapped reply for the stock sales list screen: a status flag, a submitted alert and a
 * GetResponse block. GetResponse carries page label texts, the current month name and number, a
 * list of Month entries and a list of StockSales entries. Scalar getters in the nested types pass
 * values through PojoUtils, and the two list getters create and store empty lists on first access
 * when none is set. getStatus and getGetResponse return their fields unchecked.
 */
package com.lanvitia.peopledesk.beats.salesmodule.stocksales.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

public class StockSalesListResponse {

    /**
     * getStatus returns this unchecked, so it may be null when it was never set.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Read from the JSON key get_response. getGetResponse does no null check, so callers reach the
     * month and sales lists only after testing this for null.
     */
    @SerializedName("get_response")
    @Expose
    private GetResponse getResponse;
    @SerializedName("submitted_alert")
    @Expose
    private String submittedAlert;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public GetResponse getGetResponse() {
        return getResponse;
    }

    public void setGetResponse(GetResponse getResponse) {
        this.getResponse = getResponse;
    }

    public String getSubmittedAlert() {
        return PojoUtils.checkResult(submittedAlert);
    }

    public void setSubmittedAlert(String submittedAlert) {
        this.submittedAlert = submittedAlert;
    }

    /**
     * Non-static inner class, like Month and StockSales, so creating any of them with new needs an
     * enclosing StockSalesListResponse.
     */
    public class GetResponse {

        @SerializedName("month_name")
        @Expose
        private String monthName;
        /**
         * Held as a String here while Month.monthNumber is an Integer, so matching the two needs a
         * conversion. For example, Integer.valueOf("3") equals a Month entry whose monthNumber is
         * 3, but the string "3" does not.
         */
        @SerializedName("month_number")
        @Expose
        private String monthNumber;
        @SerializedName("page_title")
        @Expose
        private String pageTitle;
        @SerializedName("tab_one")
        @Expose
        private String tabOne;
        @SerializedName("tab_two")
        @Expose
        private String tabTwo;
        @SerializedName("button_add")
        @Expose
        private String buttonAdd;
        @SerializedName("month")
        @Expose
        private List<Month> month = null;
        @SerializedName("stock_sales")
        @Expose
        private List<StockSales> stockSales = null;

        public String getMonthName() {
            return PojoUtils.checkResult(monthName);
        }

        public void setMonthName(String monthName) {
            this.monthName = monthName;
        }

        public String getMonthNumber() {
            return PojoUtils.checkResult(monthNumber);
        }

        public void setMonthNumber(String monthNumber) {
            this.monthNumber = monthNumber;
        }

        public String getPageTitle() {
            return PojoUtils.checkResult(pageTitle);
        }

        public void setPageTitle(String pageTitle) {
            this.pageTitle = pageTitle;
        }

        public String getTabOne() {
            return PojoUtils.checkResult(tabOne);
        }

        public void setTabOne(String tabOne) {
            this.tabOne = tabOne;
        }

        public String getTabTwo() {
            return PojoUtils.checkResult(tabTwo);
        }

        public void setTabTwo(String tabTwo) {
            this.tabTwo = tabTwo;
        }

        public String getButtonAdd() {
            return PojoUtils.checkResult(buttonAdd);
        }

        public void setButtonAdd(String buttonAdd) {
            this.buttonAdd = buttonAdd;
        }

        public List<Month> getMonth() {
            if(month==null){
                month = new ArrayList<>();
            }
            return month;
        }

        public void setMonth(List<Month> month) {
            this.month = month;
        }

        public List<StockSales> getStockSales() {
            if(stockSales == null){
                stockSales = new ArrayList<>();
            }
            return stockSales;
        }

        public void setStockSales(List<StockSales> stockSales) {
            this.stockSales = stockSales;
        }

    }

    public class Month {

        @SerializedName("month_name")
        @Expose
        private String monthName;
        @SerializedName("month_number")
        @Expose
        private Integer monthNumber;
        /**
         * Integer rather than Boolean, so any test of current_month or selected is a numeric
         * comparison done by the caller.
         */
        @SerializedName("current_month")
        @Expose
        private Integer currentMonth;
        @SerializedName("selected")
        @Expose
        private Integer selected;

        public String getMonthName() {
            return PojoUtils.checkResult(monthName);
        }

        public void setMonthName(String monthName) {
            this.monthName = monthName;
        }

        public Integer getMonthNumber() {
            return PojoUtils.checkResultAsInt(monthNumber);
        }

        public void setMonthNumber(Integer monthNumber) {
            this.monthNumber = monthNumber;
        }

        public Integer getCurrentMonth() {
            return PojoUtils.checkResultAsInt(currentMonth);
        }

        public void setCurrentMonth(Integer currentMonth) {
            this.currentMonth = currentMonth;
        }

        public Integer getSelected() {
            return PojoUtils.checkResultAsInt(selected);
        }

        public void setSelected(Integer selected) {
            this.selected = selected;
        }

    }

    /**
     * One entry of the stock_sales list. order_id is held as a String while activity_process_id is
     * an Integer, so the two ids cannot be compared without a conversion.
     */
    public class StockSales {

        @SerializedName("activity_process_id")
        @Expose
        private Integer activity_process_id;
        @SerializedName("sale_name")
        @Expose
        private String sale_name;
        @SerializedName("order_id")
        @Expose
        private String order_id;
        /**
         * Integer, not Boolean, so checks on the submitted state compare numbers. Its getter
         * passes it through PojoUtils.checkResultAsInt.
         */
        @SerializedName("submitted_flag")
        @Expose
        private Integer submitted_flag;

        public Integer getActivity_process_id() {
            return PojoUtils.checkResultAsInt(activity_process_id);
        }

        public void setActivity_process_id(Integer activity_process_id) {
            this.activity_process_id = activity_process_id;
        }

        public String getSale_name() {
            return PojoUtils.checkResult(sale_name);
        }

        public void setSale_name(String sale_name) {
            this.sale_name = sale_name;
        }

        public String getOrder_id() {
            return PojoUtils.checkResult(order_id);
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public Integer getSubmitted_flag() {
            return PojoUtils.checkResultAsInt(submitted_flag);
        }

        public void setSubmitted_flag(Integer submitted_flag) {
            this.submitted_flag = submitted_flag;
        }
    }
}
