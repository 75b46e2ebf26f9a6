/*
 * Models a survey-list reply that Gson fills from the JSON keys named in @SerializedName: status,
 * a total count, a numeric type and an array of SurveyList rows. Number and text getters pass
 * their fields through PojoUtils. getSurveyList swaps a null list for an empty one and keeps it,
 * so callers can loop over surveys even when "survey_list" was absent from the reply.
 */
package com.lanvitia.peopledesk.models.taskstab.surveys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

public class SurveysListResults {
    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("survey_list")
    private List<SurveyList> surveyList = null;
    @Expose
    @SerializedName("total_count")
    private Integer totalCount;
    @Expose
    @SerializedName("type")
    private Integer type;

    public Integer getType() {
        return PojoUtils.checkResultAsInt(type);
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Unlike the number getters, returns the raw Boolean, which is null when "status" was not in
     * the JSON, so check it before unboxing.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Integer getTotalCount() {
        return PojoUtils.checkResultAsInt(totalCount);
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public List<SurveyList> getSurveyList() {
        // The new list is stored in the field, so repeated calls share one instance and items a
        // caller adds remain visible; setSurveyList(null) resets this, and the next call creates
        // another empty list.
        if (surveyList == null) {
            surveyList = new ArrayList<>();
        }
        return surveyList;
    }

    public void setSurveyList(List<SurveyList> surveyList) {
        this.surveyList = surveyList;
    }

    public class SurveyList
    {
        @Expose
        @SerializedName("message")
        private String description;
        @Expose
        @SerializedName("end_date")
        private String deadline;
        /**
         * The field keeps the JSON key's underscore spelling, so its accessors are
         * getRepeat_frequency and setRepeat_frequency, and any caller must use that exact
         * spelling.
         */
        @Expose
        @SerializedName("repeat_frequency")
        private String repeat_frequency;
        @Expose
        @SerializedName("survey_id")
        private Integer surveyId;
        @Expose
        @SerializedName("survey_name")
        private String surveyName;
        @Expose
        @SerializedName("survey_status")
        private String surveyStatus;
        /**
         * Read from the JSON as given; nothing in this class derives it from other fields.
         */
        @Expose
        @SerializedName("percentage")
        private Integer percentage;


        public Integer getSurveyId() {
            return PojoUtils.checkResultAsInt(surveyId);
        }

        public void setSurveyId(Integer surveyId) {
            this.surveyId = surveyId;
        }

        public String getRepeat_frequency() {
            return PojoUtils.checkResult(repeat_frequency);
        }

        public void setRepeat_frequency(String repeat_frequency) {
            this.repeat_frequency = repeat_frequency;
        }

        public String getSurveyName() {
            return PojoUtils.checkResult(surveyName);
        }

        public void setSurveyName(String surveyName) {
            this.surveyName = surveyName;
        }

        public String getDescription() {
            return PojoUtils.checkResult(description);
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getSurveyStatus() {
            return PojoUtils.checkResult(surveyStatus);
        }

        public void setSurveyStatus(String surveyStatus) {
            this.surveyStatus = surveyStatus;
        }

        public String getDeadline() {
            return PojoUtils.checkResult(deadline);
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }

        public Integer getPercentage() {
            return PojoUtils.checkResultAsInt(percentage);
        }

        public void setPercentage(Integer percentage) {
            this.percentage = percentage;
        }
    }
}
