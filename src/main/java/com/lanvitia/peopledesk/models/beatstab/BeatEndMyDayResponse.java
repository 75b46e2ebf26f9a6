/*
 * Holds an end-of-day beat summary: a status, a date string, outlet counts (planned, productive,
 * visited, not visited), a total, per-beat BeatStatus rows and a list of SurveyClaimFields under
 * flexi_fields. The Integer and String getters pass the stored value through PojoUtils, while
 * getStatus returns it as stored, so it can be null. The beatStatus and flexiFields getters put a
 * new empty ArrayList in place of null and keep it, so later calls see the same list. The
 * top-level counts and the per-beat counts are separate fields, and nothing here sums the rows
 * into the totals.
 */
package com.lanvitia.peopledesk.models.beatstab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;

import java.util.ArrayList;
import java.util.List;

public class BeatEndMyDayResponse {

    /**
     * Returned without any PojoUtils call, so a missing status key leaves it null, and an unboxing
     * check on it would throw NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Kept as the raw string from JSON; nothing here parses or formats it, and it is read back
     * through PojoUtils.checkResult.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("planned_outlet")
    @Expose
    private Integer plannedOutlet;
    @SerializedName("productive_outlet")
    @Expose
    private Integer productiveOutlet;
    @SerializedName("visited_outlet")
    @Expose
    private Integer visitedOutlet;
    @SerializedName("not_visited_outlet")
    @Expose
    private Integer notVisitedOutlet;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getDate() {
        return PojoUtils.checkResult(date);
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getPlannedOutlet() {
        return PojoUtils.checkResultAsInt(plannedOutlet);
    }

    public void setPlannedOutlet(Integer plannedOutlet) {
        this.plannedOutlet = plannedOutlet;
    }

    public Integer getProductiveOutlet() {
        return PojoUtils.checkResultAsInt(productiveOutlet);
    }

    public void setProductiveOutlet(Integer productiveOutlet) {
        this.productiveOutlet = productiveOutlet;
    }

    public Integer getVisitedOutlet() {
        return PojoUtils.checkResultAsInt(visitedOutlet);
    }

    public void setVisitedOutlet(Integer visitedOutlet) {
        this.visitedOutlet = visitedOutlet;
    }

    public Integer getNotVisitedOutlet() {
        return PojoUtils.checkResultAsInt(notVisitedOutlet);
    }

    public void setNotVisitedOutlet(Integer notVisitedOutlet) {
        this.notVisitedOutlet = notVisitedOutlet;
    }


    /**
     * Filled from the beat_status array, with each element becoming an inner BeatStatus tied to
     * this response object.
     */
    @SerializedName("beat_status")
    @Expose
    private List<BeatStatus> beatStatus;


    /**
     * With no beat_status key, the first call stores an empty list and returns it, so later calls
     * return the same instance with any rows a caller added.
     */
    public List<BeatStatus> getBeatStatus() {
        if(beatStatus==null)
        {
            beatStatus=new ArrayList<>();
        }
        return beatStatus;
    }

    public void setBeatStatus(List<BeatStatus> beatStatus) {
        this.beatStatus = beatStatus;
    }


    @SerializedName("flexi_fields")
    @Expose
    private List<SurveyClaimFields> flexiFields;

    public List<SurveyClaimFields> getFlexiFields() {
        if(flexiFields==null)
        {
            flexiFields=new ArrayList<>();
        }
        return flexiFields;
    }

    public void setFlexiFields(List<SurveyClaimFields> flexiFields) {
        this.flexiFields = flexiFields;
    }

    /**
     * Read as given and not checked against the four outlet counts, so no relation between them is
     * enforced here.
     */
    @SerializedName("total")
    @Expose
    private Integer total;

    public Integer getTotal() {
        return PojoUtils.checkResultAsInt(total);

    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * Inner class, so creating a row outside this response needs response.new BeatStatus(); it
     * repeats the four outlet counts per beat.
     */
    public class BeatStatus {

        @SerializedName("beat_id")
        @Expose
        private Integer beatId;
        @SerializedName("beat_name")
        @Expose
        private String beatName;
        @SerializedName("planned_outlet")
        @Expose
        private Integer plannedOutlet;
        @SerializedName("productive_outlet")
        @Expose
        private Integer productiveOutlet;
        @SerializedName("visited_outlet")
        @Expose
        private Integer visitedOutlet;
        @SerializedName("not_visited_outlet")
        @Expose
        private Integer notVisitedOutlet;
        private String reason;

        public Integer getBeatId() {
         return PojoUtils.checkResultAsInt(beatId);
        }

        public void setBeatId(Integer beatId) {
            this.beatId = beatId;
        }

        public String getBeatName() {
            return PojoUtils.checkResult(beatName);
        }

        public void setBeatName(String beatName) {
            this.beatName = beatName;
        }

        public Integer getPlannedOutlet() {
            return PojoUtils.checkResultAsInt(plannedOutlet);
        }

        public void setPlannedOutlet(Integer plannedOutlet) {
            this.plannedOutlet = plannedOutlet;
        }

        public Integer getProductiveOutlet() {
            return PojoUtils.checkResultAsInt(productiveOutlet);
        }

        public void setProductiveOutlet(Integer productiveOutlet) {
            this.productiveOutlet = productiveOutlet;
        }

        public Integer getVisitedOutlet() {
            return PojoUtils.checkResultAsInt(visitedOutlet);
        }

        public void setVisitedOutlet(Integer visitedOutlet) {
            this.visitedOutlet = visitedOutlet;
        }

        public Integer getNotVisitedOutlet() {
            return PojoUtils.checkResultAsInt(notVisitedOutlet);
        }

        public void setNotVisitedOutlet(Integer notVisitedOutlet) {
            this.notVisitedOutlet = notVisitedOutlet;
        }

        public String getReason() {
            return PojoUtils.checkResult(reason);
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

    }

}
