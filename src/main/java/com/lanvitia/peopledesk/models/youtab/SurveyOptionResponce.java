/*
 * Parses a survey response in which a status flag wraps a survey holding its name, status,
 * completed and total values, a message and a list of SurveyClaimFields questions. getSurvey and
 * getQuestions create and store empty objects when the JSON lacks them, so callers can walk from
 * the response to its questions without null checks. getStatus returns its raw Boolean.
 */
package com.lanvitia.peopledesk.models.youtab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

public class SurveyOptionResponce {

    @Expose
    @SerializedName("status")
    private Boolean status;

    @Expose
    @SerializedName("survey")
    private Survey survey;

    /**
     * Returns the value as stored, so it is null when the JSON has no status key, and unboxing it
     * to boolean would then throw.
     */
    public Boolean getStatus() {
        return status;
    }

    /**
     * Survey is a non-static inner class, so the new instance is created against this response; it
     * is stored so later calls and edits see the same object.
     */
    public Survey getSurvey() {
        if (survey == null) {
            survey = new Survey();
        }
        return survey;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setSurvey(Survey survey) {
        this.survey = survey;
    }

    public class Survey {
        @Expose
        @SerializedName("completed")
        private String completed;

        @Expose
        @SerializedName("message")
        private String message;

        @Expose
        @SerializedName("questions")
        private List<SurveyClaimFields> questions = null;

        @Expose
        @SerializedName("survey_name")
        private String surveyName;

        @Expose
        @SerializedName("survey_status")
        private String surveyStatus;

        @Expose
        @SerializedName("total")
        private Integer total;

        /**
         * Read as text; a JSON number under completed is turned into its string form by Gson.
         */
        public String getCompleted() {
            return PojoUtils.checkResult(completed);
        }

        public String getMessage() {
            return PojoUtils.checkResult(message);
        }

        /**
         * A null list, from a missing questions key or the explicit null initializer, becomes a
         * stored empty ArrayList.
         */
        public List<SurveyClaimFields> getQuestions() {
            if (questions == null) {
                questions = new ArrayList<>();
            }
            return questions;
        }

        public String getSurveyName() {
            return PojoUtils.checkResult(surveyName);
        }

        public String getSurveyStatus() {
            return PojoUtils.checkResult(surveyStatus);
        }

        public Integer getTotal() {
            return PojoUtils.checkResultAsInt(total);
        }

        public void setCompleted(String completed) {
            this.completed = completed;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setQuestions(List<SurveyClaimFields> questions) {
            this.questions = questions;
        }

        public void setSurveyName(String surveyName) {
            this.surveyName = surveyName;
        }

        public void setSurveyStatus(String surveyStatus) {
            this.surveyStatus = surveyStatus;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }
    }
}
