/*
 * Holds one parsed server response about the approval flow of a shuffle request: a status flag,
 * the shuffle id, the requester's name and date, and a list of action steps. Gson maps each field
 * from the JSON key in its @SerializedName. The list getter replaces a missing action_list with an
 * empty list it keeps, and every scalar getter except getStatus passes its field through PojoUtils
 * helpers.
 */
package com.lanvitia.peopledesk.models.tl_activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

public class ShuffleApprovalFlowResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("shuffle_id")
    @Expose
    private Integer shuffleId;

    /**
     * The field is named requestName but the JSON key is requested_name, so the annotation must
     * match what the server sends.
     */
    @SerializedName("requested_name")
    @Expose
    private String requestName;

    /**
     * The date stays as the String sent in JSON; nothing here parses it.
     */
    @SerializedName("request_date")
    @Expose
    private String requestDate;

    @SerializedName("action_list")
    @Expose
    private List<ActionList> actionList = null;

    /**
     * This is returned without a PojoUtils check, so it may be null and must not be unboxed
     * blindly.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Integer getShuffleId() {
        return PojoUtils.checkResultAsInt(shuffleId);
    }

    public void setShuffleId(Integer shuffleId) {
        this.shuffleId = shuffleId;
    }

    public String getRequestName() {
        return PojoUtils.checkResult(requestName);
    }

    public void setRequestName(String requestName) {
        this.requestName = requestName;
    }

    public String getRequestDate() {
        return PojoUtils.checkResult(requestDate);
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    /**
     * If action_list was absent, an empty list is created and stored, so later calls and caller
     * additions share the same list.
     */
    public List<ActionList> getActionList() {
        if (actionList == null)
            actionList = new ArrayList<>();
        return actionList;
    }

    public void setActionList(List<ActionList> actionList) {
        this.actionList = actionList;
    }

    /**
     * Holds one element of action_list: a label, who approved it, a creation time kept as text and
     * an integer approval flag, each read through PojoUtils.
     */
    public class ActionList {

        @SerializedName("label")
        @Expose
        private String label;
        @SerializedName("approval_by")
        @Expose
        private String approvalBy;
        @SerializedName("created_at")
        @Expose
        private String createdAt;
        @SerializedName("approval_flag")
        @Expose
        private Integer approvalFlag;

        public String getLabel() {
            return PojoUtils.checkResult(label);
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getApprovalBy() {
            return PojoUtils.checkResult(approvalBy);
        }

        public void setApprovalBy(String approvalBy) {
            this.approvalBy = approvalBy;
        }

        public String getCreatedAt() {
            return PojoUtils.checkResult(createdAt);
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public Integer getApprovalFlag() {
            return PojoUtils.checkResultAsInt(approvalFlag);
        }

        public void setApprovalFlag(Integer approvalFlag) {
            this.approvalFlag = approvalFlag;
        }

    }
}
