/*
 * Holds one beat custom activity as Gson reads it: paging and cache flags, the activity id and
 * name, a question list, planogram settings, customer information settings and attached task
 * entries. The Integer and String getters pass the stored value through PojoUtils instead of
 * returning it directly. getStatus and getCustomerInformationSetup return their fields as stored.
 * Each list getter replaces a null list with a new empty ArrayList and keeps it in the field, so a
 * caller can add to the returned list and later reads see the additions.
 */
package com.lanvitia.peopledesk.models.beatstab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.taskretail.TaskRetailListResponse;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BeatCustomActivityFields {

    @SerializedName("page_per_count")
    @Expose
    private Integer pagePerCount;
    @SerializedName("previous_next_flag")
    @Expose
    private Integer previousNextFlag;
    @SerializedName("activity_cache_flag")
    @Expose
    private Integer activityCacheFlag;
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("activity_id")
    @Expose
    private Integer activityId;
    @SerializedName("activity_name")
    @Expose
    private String activityName;



    @SerializedName("planogram_flag")
    @Expose
    private Integer planogramFlag;

    @SerializedName("customer_information")
    @Expose
    private Integer customerInformation;

    /**
     * Typed with the nested class of BeatProductListResponse, not the CustomerInformationSetup
     * declared below, so the customer_information_setup object is read into that type.
     */
    @SerializedName(value = "customer_information_setup")
    @Expose
    private BeatProductListResponse.CustomerInformationSetup customerInformationSetup;

    public Integer getPreviousNextFlag() {
        return PojoUtils.checkResultAsInt(previousNextFlag);

    }

    public void setPreviousNextFlag(Integer previousNextFlag) {
        this.previousNextFlag = previousNextFlag;
    }

    public Integer getPagePerCount() {
        return PojoUtils.checkResultAsInt(pagePerCount);

    }

    public void setPagePerCount(Integer pagePerCount) {
        this.pagePerCount = pagePerCount;
    }

    public Integer getActivityCacheFlag() {
        return PojoUtils.checkResultAsInt(activityCacheFlag);

    }

    public void setActivityCacheFlag(Integer activityCacheFlag) {
        this.activityCacheFlag = activityCacheFlag;
    }

    /**
     * Returned as stored with no PojoUtils call, so it is null when the key was absent, and
     * unboxing it in a condition would then throw NullPointerException.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Integer getActivityId() {
        return PojoUtils.checkResultAsInt(activityId);
    }

    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return PojoUtils.checkResult(activityName);
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }



    /**
     * Gson accepts this list under questions, fields or task_questions and writes it back only as
     * questions; when a payload carries more than one of these keys, the one read last is kept.
     */
    @SerializedName(value = "questions", alternate = {"fields", "task_questions"})
    @Expose
    private List<SurveyClaimFields> questions = null;

    /**
     * If the payload has none of the three keys, the first call stores a new empty list, so a
     * second call returns that same instance and anything a caller added to it is still there.
     */
    public List<SurveyClaimFields> getQuestions() {
        if (questions == null) {
            questions = new ArrayList<>();
        }
        return questions;
    }

    public void setQuestions(List<SurveyClaimFields> questions) {
        this.questions = questions;
    }

    public Integer getPlanogramFlag() {
        return PojoUtils.checkResultAsInt(planogramFlag);
    }

    public void setPlanogramFlag(Integer planogramFlag) {
        this.planogramFlag = planogramFlag;
    }
    /**
     * Has a lazy getter but no setter, so apart from Gson it can only be filled by adding to the
     * list that getPlanogramType returns.
     */
    @SerializedName("planogram_type")
    @Expose
    private List<PlanogramType> planogramType = null;

    public List<PlanogramType> getPlanogramType() {
        if (planogramType == null) {
            planogramType = new ArrayList<>();
        }
        return planogramType;
    }

    public Integer getCustomerInformation() {
        return PojoUtils.checkResultAsInt(customerInformation);
    }

    public void setCustomerInformation(Integer customerInformation) {
        this.customerInformation = customerInformation;
    }

    public BeatProductListResponse.CustomerInformationSetup getCustomerInformationSetup() {
        return customerInformationSetup;
    }

    public void setCustomerInformationSetup(BeatProductListResponse.CustomerInformationSetup customerInformationSetup) {
        this.customerInformationSetup = customerInformationSetup;
    }

    /**
     * Inner, non-static class, so code outside this class must create it as outer.new
     * PlanogramType(); each getter passes its string through PojoUtils.checkResult.
     */
    public class PlanogramType {

        @SerializedName("url")
        @Expose
        private String url;
        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("title")
        @Expose
        private String title;

        public String getTitle() {
            return PojoUtils.checkResult(title);
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return PojoUtils.checkResult(type);
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return PojoUtils.checkResult(url);
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }
    /**
     * Inner Serializable class that holds the beat id as a String and the activity id and default
     * flag as Integers, each read back through PojoUtils.
     */
    public class CustomerInformationSetup implements Serializable {

        @SerializedName("beat_id")
        @Expose
        private String beatId;
        @SerializedName("activity_id")
        @Expose
        private Integer activityId;

        @SerializedName("default_flag")
        @Expose
        private Integer defaultFlag;

        public String getBeatId() {
            return PojoUtils.checkResult(beatId);
        }

        public void setBeatId(String beatId) {
            this.beatId = beatId;
        }

        public Integer getActivityId() {
            return PojoUtils.checkResultAsInt(activityId);
        }

        public void setActivityId(Integer activityId) {
            this.activityId = activityId;
        }

        public Integer getDefaultFlag() {
            return PojoUtils.checkResultAsInt(defaultFlag);
        }

        public void setDefaultFlag(Integer defaultFlag) {
            this.defaultFlag = defaultFlag;
        }

    }



    /**
     * Has no initializer, unlike questions and planogramType, but getTaskInfo gives the same
     * empty-list-on-null result.
     */
    @SerializedName("task_info")
    @Expose
    private List<TaskRetailListResponse.TaskList> taskInfo;

    public List<TaskRetailListResponse.TaskList> getTaskInfo() {
        if(taskInfo==null)
        {
            taskInfo=new ArrayList<>();

        }
        return taskInfo;
    }

    /**
     * Passing null resets the field, and the next getTaskInfo call then creates a fresh empty list
     * rather than returning the list that earlier callers hold.
     */
    public void setTaskInfo(List<TaskRetailListResponse.TaskList> taskInfo) {
        this.taskInfo = taskInfo;
    }

}
