/*
 * Carries one entry of an approval timeline: the step name and action text, a numeric action id,
 * the approval date, the approver and a rejection reason. Several values have a matching label
 * field holding the caption shown beside them. Gson fills it from the JSON keys in
 * @SerializedName. Every getter sends the stored value through PojoUtils.checkResult or
 * checkResultAsInt instead of returning it directly. Implementing Serializable lets a whole entry
 * be written with Java object serialization.
 */
package com.lanvitia.peopledesk.models.youtab.exitmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.io.Serializable;

public class ApprovalLogsResult implements Serializable {

    @Expose
    @SerializedName("timeline_name")
    private String timelineName;
    @Expose
    @SerializedName("timeline_action")
    private String timelineAction;
    @Expose
    @SerializedName("approved_date")
    private String approvedDate;
    /**
     * Each label field pairs with the value field above it (approvedDateLabel with approvedDate,
     * and so on). A screen can show the label as a caption and the value beside it.
     */
    @Expose
    @SerializedName("approved_date_label")
    private String approvedDateLabel;
    @Expose
    @SerializedName("approver_name")
    private String approverName;
    @Expose
    @SerializedName("approver_label")
    private String approverLabel;
    /**
     * The rejection pair is plain text like the rest and can be set even on entries that are not
     * rejections. Nothing here ties it to timelineAction.
     */
    @Expose
    @SerializedName("rejected_reason_label")
    private String rejectedReasonLabel;
    @Expose
    @SerializedName("rejected_reason")
    private String rejectedReason;
    /**
     * The only numeric field. It pairs the text action with an id that can be compared without
     * parsing the string.
     */
    @Expose
    @SerializedName("timeline_action_id")
    private Integer timelineActionId;

    /**
     * All string getters below share this pattern: the raw field goes into PojoUtils.checkResult,
     * and its result is returned.
     */
    public String getTimelineName() {
        return PojoUtils.checkResult(timelineName);
    }

    public void setTimelineName(String timelineName) {
        this.timelineName = timelineName;
    }

    public String getTimelineAction() {
        return PojoUtils.checkResult(timelineAction);
    }

    public void setTimelineAction(String timelineAction) {
        this.timelineAction = timelineAction;
    }

    public String getApprovedDate() {
        return PojoUtils.checkResult(approvedDate);
    }

    public void setApprovedDate(String approvedDate) {
        this.approvedDate = approvedDate;
    }

    public String getApprovedDateLabel() {
        return PojoUtils.checkResult(approvedDateLabel);
    }

    public void setApprovedDateLabel(String approvedDateLabel) {
        this.approvedDateLabel = approvedDateLabel;
    }

    public String getApproverName() {
        return PojoUtils.checkResult(approverName);
    }

    public void setApproverName(String approverName) {
        this.approverName = approverName;
    }

    public String getApproverLabel() {
        return PojoUtils.checkResult(approverLabel);
    }

    public void setApproverLabel(String approverLabel) {
        this.approverLabel = approverLabel;
    }

    public String getRejectedReasonLabel() {
        return PojoUtils.checkResult(rejectedReasonLabel);
    }

    public void setRejectedReasonLabel(String rejectedReasonLabel) {
        this.rejectedReasonLabel = rejectedReasonLabel;
    }

    public String getRejectedReason() {
        return PojoUtils.checkResult(rejectedReason);
    }

    public void setRejectedReason(String rejectedReason) {
        this.rejectedReason = rejectedReason;
    }

    /**
     * Uses checkResultAsInt, the integer counterpart of the string check used by the other
     * getters.
     */
    public Integer getTimelineActionId() {
        return PojoUtils.checkResultAsInt(timelineActionId);
    }

    public void setTimelineActionId(Integer timelineActionId) {
        this.timelineActionId = timelineActionId;
    }

}
