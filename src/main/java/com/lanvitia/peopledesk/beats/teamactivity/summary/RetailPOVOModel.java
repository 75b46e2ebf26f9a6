package com.lanvitia.peopledesk.beats.teamactivity.summary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for the planned vs covered outlet responses (api/retail/planned_vs_covered_outlet and
 * its per-employee form): for each employee the planned, covered and achieved beat and jump
 * outlets.
 */
public class RetailPOVOModel {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("result")
    @Expose
    private List<Result> result = null;

    public Boolean getStatus() {
        return status;
    }

    public Integer getTotal() {
        return PojoUtils.checkResultAsInt(total);
    }

    public List<Result> getResult() {
        if (result == null) {
            result = new ArrayList<>();
        }
        return result;
    }

    public class Result {
        @SerializedName("employee_name")
        @Expose
        private String employeeName;
        @SerializedName("beat_total")
        @Expose
        private Integer beatTotal;
        @SerializedName("beat_covered")
        @Expose
        private Integer beatCovered;
        @SerializedName("beat_ach")
        @Expose
        private String beatAch;
        @SerializedName("jump_total")
        @Expose
        private Integer jumpTotal;
        @SerializedName("jump_covered")
        @Expose
        private Integer jumpCovered;
        @SerializedName("jump_ach")
        @Expose
        private String jumpAch;

        public String getEmployeeName() {
            return PojoUtils.checkResult(employeeName);
        }

        public Integer getBeatTotal() {
            return PojoUtils.checkResultAsInt(beatTotal);
        }

        public Integer getBeatCovered() {
            return PojoUtils.checkResultAsInt(beatCovered);
        }

        public String getBeatAch() {
            return PojoUtils.checkResult(beatAch);
        }

        public Integer getJumpTotal() {
            return PojoUtils.checkResultAsInt(jumpTotal);
        }

        public Integer getJumpCovered() {
            return PojoUtils.checkResultAsInt(jumpCovered);
        }

        public String getJumpAch() {
            return PojoUtils.checkResult(jumpAch);
        }
    }
}
