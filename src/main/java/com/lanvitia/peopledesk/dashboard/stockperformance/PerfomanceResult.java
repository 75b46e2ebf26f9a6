/*
 * Gson model for a stock performance report: a status, column headings, rows of report data,
 * filter definitions and an optional block of extra columns. Each @SerializedName ties a field to
 * its JSON key, and @Expose marks the field for a Gson instance that skips unannotated fields. The
 * getters for heading, report rows, filter values and additional columns create and keep an empty
 * list when the field is null, so callers can iterate or add to it without a null check. The
 * filter list, the status and the additional flag are returned as stored and may be null. String
 * and Integer getters on the nested types return whatever PojoUtils gives back for the stored
 * value.
 */
package com.lanvitia.peopledesk.dashboard.stockperformance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.beatstab.BeatFilterResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level response object. The nested types below are inner classes, so each instance belongs to
 * an outer PerfomanceResult.
 */
public class PerfomanceResult {

    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("heading")
    @Expose
    private List<Heading> heading = null;

    @SerializedName("report_data")
    @Expose
    private List<ReportDatum> reportData = null;
    @SerializedName("filter")
    @Expose
    private List<BeatFilterResponse.Filter> filter = null;
    @SerializedName("additional")
    @Expose
    private Additional additional;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<Heading> getHeading() {
        // The new list is stored in the field, so later calls return the same instance and
        // anything added to it is kept.
        if (heading == null) {
            heading = new ArrayList<>();
        }
        return heading;
    }

    public void setHeading(List<Heading> heading) {
        this.heading = heading;
    }

    public List<ReportDatum> getReportData() {
        if (reportData == null) {
            reportData = new ArrayList<>();
        }
        return reportData;
    }

    public void setReportData(List<ReportDatum> reportData) {
        this.reportData = reportData;
    }

    public Additional getAdditional() {
        return additional;
    }

    public void setAdditional(Additional additional) {
        this.additional = additional;
    }

    public List<BeatFilterResponse.Filter> getFilter() {
        // Returns the field unchanged, so the result is null when the response had no filter key
        // and setFilter was never called.
        return filter;
    }

    public void setFilter(List<BeatFilterResponse.Filter> filter) {
        this.filter = filter;
    }

    /**
     * One filter definition: a title, a key, next-level data and its option values.
     */
    public class Filter {

        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("next_level")
        @Expose
        private Integer nextLevel;
        @SerializedName("next_level_url")
        @Expose
        private String nextLevelUrl;
        @SerializedName("key")
        @Expose
        private String key;
        @SerializedName("values")
        @Expose
        private List<Value> values = null;

        public String getTitle() {
            return PojoUtils.checkResult(title);
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Integer getNextLevel() {
            return PojoUtils.checkResultAsInt(nextLevel);
        }

        public void setNextLevel(Integer nextLevel) {
            this.nextLevel = nextLevel;
        }

        public String getNextLevelUrl() {
            return PojoUtils.checkResult(nextLevelUrl);
        }

        public void setNextLevelUrl(String nextLevelUrl) {
            this.nextLevelUrl = nextLevelUrl;
        }

        public String getKey() {
            return PojoUtils.checkResult(key);
        }

        public void setKey(String key) {
            this.key = key;
        }

        public List<Value> getValues() {
            // The same lazy pattern as the outer getters: an empty list is created once, kept, and
            // returned on later calls.
            if (values == null) {
                values = new ArrayList<>();
            }
            return values;
        }

        public void setValues(List<Value> values) {
            this.values = values;
        }

    }

    /**
     * One column heading, with a display title and a key.
     */
    public class Heading {

        @SerializedName("title")
        @Expose
        private String title;

        @SerializedName("key")
        @Expose
        private String key;

        public String getTitle() {
            return PojoUtils.checkResult(title);
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getKey() {
            return PojoUtils.checkResult(key);
        }

        public void setKey(String key) {
            this.key = key;
        }

    }

    /**
     * One selectable option inside a Filter, as a title and value pair.
     */
    public class Value {

        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("value")
        @Expose
        private String value;

        public String getValue() {
            return PojoUtils.checkResult(value);
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getTitle() {
            return PojoUtils.checkResult(title);
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

    /**
     * One report row: text and background colors as strings, a bold flag, and its cell values as
     * strings.
     */
    public class ReportDatum {

        @SerializedName("text_color")
        @Expose
        private String textColor;

        @SerializedName("bg_color")
        @Expose
        private String bgColor;

        @SerializedName("bold_flag")
        @Expose
        private int bold_flag;


        @SerializedName("values")
        @Expose
        private List<String> values;

        public String getTextColor() {
            return PojoUtils.checkResult(textColor);
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public String getBgColor() {
            return PojoUtils.checkResult(bgColor);
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public List<String> getValues() {
            if (values == null) {
                values = new ArrayList<>();
            }
            return values;
        }

        public void setValues(List<String> values) {
            this.values = values;
        }

        public int getBold_flag() {
            return bold_flag;
        }

        public void setBold_flag(int bold_flag) {
            this.bold_flag = bold_flag;
        }
    }

    /**
     * Extra block that carries a flag and a list of title and value columns.
     */
    public class Additional {

        @SerializedName("additional_flag")
        @Expose
        private Integer additionalFlag;
        @SerializedName("additional_column")
        @Expose
        private List<AdditionalColumn> additionalColumn = null;

        public Integer getAdditionalFlag() {
            // Unlike most Integer getters here, this returns the raw field, so it can be null.
            // Comparing it with == or unboxing it needs a null check first.
            return additionalFlag;
        }

        public void setAdditionalFlag(Integer additionalFlag) {
            this.additionalFlag = additionalFlag;
        }

        public List<AdditionalColumn> getAdditionalColumn() {
            if (additionalColumn == null) {
                additionalColumn = new ArrayList<>();
            }
            return additionalColumn;
        }

        public void setAdditionalColumn(List<AdditionalColumn> additionalColumn) {
            this.additionalColumn = additionalColumn;
        }

    }

    /**
     * One extra column, as a title and value pair taken from additional_column.
     */
    public class AdditionalColumn {

        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("value")
        @Expose
        private String value;

        public String getTitle() {
            return PojoUtils.checkResult(title);
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return PojoUtils.checkResult(value);
        }

        public void setValue(String value) {
            this.value = value;
        }

    }

}
