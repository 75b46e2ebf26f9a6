/*
 * Gson model for the daily activity list response: a status flag, the echoed type, counts, a
 * colour code and one page of SurveyList entries. Getters pass strings and numbers through
 * PojoUtils helpers, and getSurveyList never returns null, so callers can append its result
 * without a check. The alternate serialized names let the same model read payloads that use either
 * the task or the survey key names.
 */
package com.lanvitia.peopledesk.mytab.dailyactivity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

public class DailyActivityListResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Number of entries across all pages; the list screen compares it with the rows it holds to
     * decide whether to request another page.
     */
    @SerializedName("total_count")
    @Expose
    private Integer totalCount;
    @SerializedName("completed_count")
    @Expose
    private Integer completedCount;
    @SerializedName("color_code")
    @Expose
    private String colorCode;
    /**
     * Filled from either "task_list" or "survey_list"; stays null when neither key is present.
     */
    @SerializedName(value = "task_list", alternate = "survey_list")
    @Expose
    private List<SurveyList> surveyList = null;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getType() {
        return PojoUtils.checkResult(type);
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getTotalCount() {
        return PojoUtils.checkResultAsInt(totalCount);
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public Integer getCompletedCount() {
        return PojoUtils.checkResultAsInt(completedCount);
    }

    public void setCompletedCount(Integer completedCount) {
        this.completedCount = completedCount;
    }

    public String getColorCode() {
        return PojoUtils.checkResult(colorCode);
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public List<SurveyList> getSurveyList() {
        // A missing list is replaced by an empty one and kept, so later calls return the same
        // instance.
        if (surveyList == null) {
            surveyList = new ArrayList<>();
        }
        return surveyList;
    }

    public void setSurveyList(List<SurveyList> surveyList) {
        this.surveyList = surveyList;
    }


    /**
     * One list entry; the title and description keys are accepted alongside survey_name and
     * message.
     */
    public class SurveyList {

        @SerializedName(value = "title", alternate = "survey_name")
        @Expose
        private String surveyName;
        /**
         * Sent as the SURVEY_ID extra when the row is opened.
         */
        @SerializedName("survey_id")
        @Expose
        private Integer surveyId;
        @SerializedName(value = "description", alternate = "message")
        @Expose
        private String message;
        @SerializedName("start_date")
        @Expose
        private String startDate;
        /**
         * Kept as text; the adapter parses it with the pattern yyyy-MM-dd HH:mm:ss and blanks the
         * deadline when it does not match.
         */
        @SerializedName("end_date")
        @Expose
        private String endDate;
        @SerializedName("limit_response")
        @Expose
        private String limitResponse;

        public String getSurveyName() {
            return PojoUtils.checkResult(surveyName);
        }

        public void setSurveyName(String surveyName) {
            this.surveyName = surveyName;
        }

        public Integer getSurveyId() {
            return PojoUtils.checkResultAsInt(surveyId);
        }

        public void setSurveyId(Integer surveyId) {
            this.surveyId = surveyId;
        }

        public String getMessage() {
            return PojoUtils.checkResult(message);
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getStartDate() {
            return PojoUtils.checkResult(startDate);
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return PojoUtils.checkResult(endDate);
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getLimitResponse() {
            return PojoUtils.checkResult(limitResponse);
        }

        public void setLimitResponse(String limitResponse) {
            this.limitResponse = limitResponse;
        }

    }

}
