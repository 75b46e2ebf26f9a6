package com.lanvitia.peopledesk.beats.qdvpthree;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for api/take_new_survey and api/take_reference_activity: the questions shown first,
 * and blocks of sub-questions inserted under a question when an answer with the block's key is
 * chosen.
 */
public class FullCustomQuestionResponce {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("questions")
    @Expose
    private List<SurveyClaimFields> questions = null;
    @SerializedName("sub_questions")
    @Expose
    private List<SubQuestion> subQuestions = null;

    public Boolean getStatus() {
        return status;
    }

    public List<SurveyClaimFields> getQuestions() {
        if (questions == null) {
            questions = new ArrayList<>();
        }
        return questions;
    }

    public List<SubQuestion> getSubQuestions() {
        if (subQuestions == null) {
            subQuestions = new ArrayList<>();
        }
        return subQuestions;
    }

    public static class SubQuestion {
        @SerializedName("key")
        @Expose
        private Integer key;
        @SerializedName("questions")
        @Expose
        private List<SurveyClaimFields> questions = null;

        public Integer getKey() {
            return PojoUtils.checkResultAsInt(key);
        }

        public List<SurveyClaimFields> getQuestions() {
            if (questions == null) {
                questions = new ArrayList<>();
            }
            return questions;
        }
    }
}
