/*
 * Holds a payslip-month reply as decoded by Gson: the list of selectable months plus scalar
 * details such as the join date, type strings, and a download url and file name. Every String
 * getter routes its field through PojoUtils.checkResult. getMonthList lazily replaces a null list
 * with a stored empty ArrayList, and getStatus returns the raw Boolean. Each MonthList entry
 * carries its own icon, month, year and display strings.
 */
package com.lanvitia.peopledesk.models.youtab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

public class PayslipMonthResponce {

    @SerializedName("month_list")
    @Expose
    private List<MonthList> monthList = null;
    @SerializedName("date_of_join")
    @Expose
    private String dateOfJoin;
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("payslip_type")
    @Expose
    private String payslipType;
    @SerializedName("incentive_type")
    @Expose
    private String incentiveType;
    @SerializedName("reimbursement_type")
    @Expose
    private String reimbursementType;
    @SerializedName("url")
    @Expose
    private String url;
    /**
     * Gson reads this value from either the filename or the file_name key, but writes JSON using
     * filename only.
     */
    @SerializedName(value = "filename", alternate = {"file_name"})
    @Expose
    private String filename;

    public String getReimbursementType() {
        return PojoUtils.checkResult(reimbursementType);
    }

    public void setReimbursementType(String reimbursementType) {
        this.reimbursementType = reimbursementType;
    }

    public String getIncentiveType() {
        return PojoUtils.checkResult(incentiveType);
    }

    public void setIncentiveType(String incentiveType) {
        this.incentiveType = incentiveType;
    }

    public String getPayslipType() {
        return PojoUtils.checkResult(payslipType);
    }

    public void setPayslipType(String payslipType) {
        this.payslipType = payslipType;
    }

    public String getDateOfJoin() {
        return PojoUtils.checkResult(dateOfJoin);
    }

    public void setDateOfJoin(String dateOfJoin) {
        this.dateOfJoin = dateOfJoin;
    }

    /**
     * No PojoUtils check, so the result is null when the reply lacks a status key.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * This if has no braces, so only the assignment is conditional. The return runs every time and
     * gives back the same stored list on later calls.
     */
    public List<MonthList> getMonthList() {
        if (monthList == null)
            monthList = new ArrayList<>();
        return monthList;
    }

    public void setMonthList(List<MonthList> monthList) {
        this.monthList = monthList;
    }

    public String getUrl() {
        return PojoUtils.checkResult(url);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilename() {
        return PojoUtils.checkResult(filename);
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    /**
     * Inner class for one entry of month_list; every getter routes through PojoUtils.checkResult.
     */
    public class MonthList {

        @SerializedName("icon")
        @Expose
        private String icon;
        @SerializedName("month")
        @Expose
        private String month;
        /**
         * Month and year are kept as strings exactly as sent; display is its own field and is not
         * built from them.
         */
        @SerializedName("year")
        @Expose
        private String year;
        @SerializedName("display")
        @Expose
        private String display;

        public String getIcon() {
            return PojoUtils.checkResult(icon);
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getMonth() {
            return PojoUtils.checkResult(month);
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getYear() {
            return PojoUtils.checkResult(year);
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getDisplay() {
            return PojoUtils.checkResult(display);
        }

        public void setDisplay(String display) {
            this.display = display;
        }

    }
}
