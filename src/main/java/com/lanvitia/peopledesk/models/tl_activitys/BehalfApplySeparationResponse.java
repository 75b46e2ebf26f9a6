package com.lanvitia.peopledesk.models.tl_activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * No constructor is declared, so Java supplies a public no-argument one used when the object is
 * built.
 */
public class BehalfApplySeparationResponse {

    /**
     * Integer here and read through checkResultAsInt, unlike the Boolean status of the approval
     * response.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("reason_result")
    @Expose
    private List<ListDialogResponse> reasonResult = null;
    /**
     * Elements use the nested AssetStatus class of SeperationListResponse, so a change to that
     * class changes how this list parses.
     */
    @SerializedName("asset_status")
    @Expose
    private List<SeperationListResponse.AssetStatus> assetStatus = null;
    /**
     * The JSON key asset_module_flag maps to a field and accessors named assetStatusFlag.
     * Searching the accessors for the key's wording will not find them.
     */
    @SerializedName("asset_module_flag")
    @Expose
    private Integer assetStatusFlag;

    /**
     * Field and accessor names copy the snake-case JSON key instead of the camelCase used
     * elsewhere in the class.
     */
    @SerializedName("future_attendance_cycle_flag")
    @Expose
    private Integer future_attendance_cycle_flag;

    public Integer getFuture_attendance_cycle_flag() {
        return PojoUtils.checkResultAsInt(future_attendance_cycle_flag);
    }

    public void setFuture_attendance_cycle_flag(Integer future_attendance_cycle_flag) {
        this.future_attendance_cycle_flag = future_attendance_cycle_flag;
    }

    /**
     * These accessors sit above the field they use. Java resolves fields across the whole class
     * body, so declaration order does not matter.
     */
    public Integer getVerifyAttendanceCycleFlag() {
        return PojoUtils.checkResultAsInt(verifyAttendanceCycleFlag);
    }

    public void setVerifyAttendanceCycleFlag(Integer verifyAttendanceCycleFlag) {
        this.verifyAttendanceCycleFlag = verifyAttendanceCycleFlag;
    }

    @SerializedName("verify_attendance_cycle_flag")
    @Expose
    private Integer verifyAttendanceCycleFlag;

    /**
     * The five Integer _selected values plus the string list below form one group. Nothing in this
     * class links a _selected value to the _label or _flag field of the same stem.
     */
    @SerializedName("final_asset_return_selected")
    @Expose
    private Integer final_asset_return_selected;
    @SerializedName("final_faf_processed_selected")
    @Expose
    private Integer final_faf_processed_selected;
    @SerializedName("notice_period_given_selected")
    @Expose
    private Integer notice_period_given_selected;
    @SerializedName("final_asset_damaged_selected")
    @Expose
    private Integer final_asset_damaged_selected;
    @SerializedName("final_salary_recovery_selected")
    @Expose
    private Integer final_salary_recovery_selected;

    /**
     * Has no explicit initializer but defaults to null all the same. The getter below covers that
     * case.
     */
    @SerializedName("final_asset_images_selected")
    @Expose
    private List<String> final_asset_images_selected;

    @SerializedName("final_asset_images_label")
    @Expose
    private String finalAssetImagesLabel;
    @SerializedName("title")
    @Expose
    private String title;

    public Integer getFinal_salary_recovery_selected() {
        return PojoUtils.checkResultAsInt(final_salary_recovery_selected);
    }

    public void setFinal_salary_recovery_selected(Integer final_salary_recovery_selected) {
        this.final_salary_recovery_selected = final_salary_recovery_selected;
    }

    /**
     * Same lazy pattern as the other lists: a missing final_asset_images_selected key yields an
     * empty, stored list, never null.
     */
    public List<String> getFinal_asset_images_selected() {

        if (final_asset_images_selected == null){
            final_asset_images_selected = new ArrayList<>();
        }
        return final_asset_images_selected;
    }

    public void setFinal_asset_images_selected(List<String> final_asset_images_selected) {
        this.final_asset_images_selected = final_asset_images_selected;
    }

    public Integer getFinal_asset_return_selected() {
        return PojoUtils.checkResultAsInt(final_asset_return_selected);
    }

    public String getFinalAssetImagesLabel() {
        return PojoUtils.checkResult(finalAssetImagesLabel);
    }

    public void setFinalAssetImagesLabel(String finalAssetImagesLabel) {
        this.finalAssetImagesLabel = finalAssetImagesLabel;
    }

    public void setFinal_asset_return_selected(Integer final_asset_return_selected) {
        this.final_asset_return_selected = final_asset_return_selected;
    }

    public Integer getFinal_faf_processed_selected() {
        return PojoUtils.checkResultAsInt(final_faf_processed_selected);
    }

    public void setFinal_faf_processed_selected(Integer final_faf_processed_selected) {
        this.final_faf_processed_selected = final_faf_processed_selected;
    }

    public Integer getNotice_period_given_selected() {
        return PojoUtils.checkResultAsInt(notice_period_given_selected);
    }

    public void setNotice_period_given_selected(Integer notice_period_given_selected) {
        this.notice_period_given_selected = notice_period_given_selected;
    }

    public Integer getFinal_asset_damaged_selected() {
        return PojoUtils.checkResultAsInt(final_asset_damaged_selected);
    }

    public void setFinal_asset_damaged_selected(Integer final_asset_damaged_selected) {
        this.final_asset_damaged_selected = final_asset_damaged_selected;
    }

    public String getTitle() {
        return PojoUtils.checkResult(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Kept apart from last_working_date further down; both are raw strings and no date format is
     * checked here.
     */
    @SerializedName("approval_last_working_date")
    @Expose
    private String approvalLastWorkingDate;

    public String getApprovalLastWorkingDate() {
        return PojoUtils.checkResult(approvalLastWorkingDate);
    }

    public void setApprovalLastWorkingDate(String approvalLastWorkingDate) {
        this.approvalLastWorkingDate = approvalLastWorkingDate;
    }

    /**
     * Despite the plural key this is a single Integer, while the selected images are a List of
     * String. Changing either type changes what JSON Gson will accept.
     */
    @SerializedName("final_asset_images")
    @Expose
    private Integer finalAssetImages;
    @SerializedName("final_asset_return_label")
    @Expose
    private String finalAssetReturnLabel;
    @SerializedName("final_faf_processed_label")
    @Expose
    private String finalFafProcessedLabel;
    @SerializedName("notice_period_given_label")
    @Expose
    private String NoticePeriodGivenLabel;
    @SerializedName("final_asset_damaged_label")
    @Expose
    private String finalAssetDamagedLabel;
    @SerializedName("final_salary_recovery_label")
    @Expose
    private String finalSalaryRecoveryLabel;
    @SerializedName("final_asset_return_flag")
    @Expose
    private Integer finalAssetReturnFlag;
    @SerializedName("final_faf_processed_flag")
    @Expose
    private Integer finalFafProcessedFlag;
    @SerializedName("notice_period_given_flag")
    @Expose
    private Integer NoticePeriodGivenFlag;
    @SerializedName("final_asset_damaged_flag")
    @Expose
    private Integer finalAssetDamagedFlag;
    @SerializedName("final_salary_recovery_flag")
    @Expose
    private Integer finalSalaryRecoveryFlag;
    /**
     * Integer flag taken as sent and read through checkResultAsInt.
     */
    @SerializedName("lwd_past_flag")
    @Expose
    private Integer lwdPastFlag;
    /**
     * doj, future_date_limit and the attendance start and end dates are unparsed strings. Code
     * that turns them into dates must handle whatever text arrives, including what
     * PojoUtils.checkResult returns when the key is absent.
     */
    @SerializedName("doj")
    @Expose
    private String doj;
    @SerializedName("future_date_limit")
    @Expose
    private String futureDateLimit;

    /**
     * Integer flag read through checkResultAsInt; nothing here derives it from the start and end
     * dates.
     */
    @SerializedName("cycle_going_flag")
    @Expose
    private Integer cycleGoingFlag;
    @SerializedName("attendance_start_date")
    @Expose
    private String attendanceStartDate;
    @SerializedName("attendance_end_date")
    @Expose
    private String attendanceEndDate;
    /**
     * Parsed with the nested TeamList class of TLTeamListResponse under the key team_list.
     */
    @SerializedName("team_list")
    @Expose
    private List<TLTeamListResponse.TeamList> teamLists = null;
    /**
     * Gson matches keys case-sensitively and exactly, so these key strings must stay spelled as
     * the server sends them. The accessor names carry the same spelling.
     */
    @SerializedName("current_attendance_cycle_alret_text")
    @Expose
    private String currentAttendanceCycleAlretText;
    @SerializedName("previous_attendance_cycle_alret_text")
    @Expose
    private String previousAttendanceCycleAlretText;
    /**
     * No initializer; getPreviousAttendanceCycleReason turns a null into a kept empty list.
     */
    @SerializedName("previous_attendance_cycle_reason")
    @Expose
    private List<ListDialogResponse> previousAttendanceCycleReason;
    @SerializedName("last_working_date")
    @Expose
    private String lastWorkingDate;

    public Integer getFinalAssetImages() {
        return PojoUtils.checkResultAsInt(finalAssetImages);
    }
    public void setFinalAssetImages(Integer finalAssetImages) {
        this.finalAssetImages = finalAssetImages;
    }
    public String getFinalAssetReturnLabel() {
        return PojoUtils.checkResult(finalAssetReturnLabel);
    }

    public void setFinalAssetReturnLabel(String finalAssetReturnLabel) {
        this.finalAssetReturnLabel = finalAssetReturnLabel;
    }

    public String getFinalFafProcessedLabel() {
        return PojoUtils.checkResult(finalFafProcessedLabel);
    }

    public void setFinalFafProcessedLabel(String finalFafProcessedLabel) {
        this.finalFafProcessedLabel = finalFafProcessedLabel;
    }

    public String getNoticePeriodGivenLabel() {
        return PojoUtils.checkResult(NoticePeriodGivenLabel);
    }

    /**
     * The parameter differs from the capitalised field in case, so it does not shadow it and the
     * plain assignment reaches the field without this.
     */
    public void setNoticePeriodGivenLabel(String noticePeriodGivenLabel) {
        NoticePeriodGivenLabel = noticePeriodGivenLabel;
    }

    public String getFinalAssetDamagedLabel() {
        return PojoUtils.checkResult(finalAssetDamagedLabel);
    }

    public void setFinalAssetDamagedLabel(String finalAssetDamagedLabel) {
        this.finalAssetDamagedLabel = finalAssetDamagedLabel;
    }

    public String getFinalSalaryRecoveryLabel() {
        return PojoUtils.checkResult(finalSalaryRecoveryLabel);
    }

    public void setFinalSalaryRecoveryLabel(String finalSalaryRecoveryLabel) {
        this.finalSalaryRecoveryLabel = finalSalaryRecoveryLabel;
    }

    public Integer getFinalAssetReturnFlag() {
        return PojoUtils.checkResultAsInt(finalAssetReturnFlag);
    }

    public void setFinalAssetReturnFlag(Integer finalAssetReturnFlag) {
        this.finalAssetReturnFlag = finalAssetReturnFlag;
    }

    public Integer getFinalFafProcessedFlag() {
        return PojoUtils.checkResultAsInt(finalFafProcessedFlag);
    }

    public void setFinalFafProcessedFlag(Integer finalFafProcessedFlag) {
        this.finalFafProcessedFlag = finalFafProcessedFlag;
    }

    public Integer getNoticePeriodGivenFlag() {
        return PojoUtils.checkResultAsInt(NoticePeriodGivenFlag);
    }

    /**
     * Same case difference as above lets the assignment skip this.
     */
    public void setNoticePeriodGivenFlag(Integer noticePeriodGivenFlag) {
        NoticePeriodGivenFlag = noticePeriodGivenFlag;
    }

    public Integer getFinalAssetDamagedFlag() {
        return PojoUtils.checkResultAsInt(finalAssetDamagedFlag);
    }

    public void setFinalAssetDamagedFlag(Integer finalAssetDamagedFlag) {
        this.finalAssetDamagedFlag = finalAssetDamagedFlag;
    }

    public Integer getFinalSalaryRecoveryFlag() {
        return PojoUtils.checkResultAsInt(finalSalaryRecoveryFlag);
    }

    public void setFinalSalaryRecoveryFlag(Integer finalSalaryRecoveryFlag) {
        this.finalSalaryRecoveryFlag = finalSalaryRecoveryFlag;
    }

    public Integer getLwdPastFlag() {
        return PojoUtils.checkResultAsInt(lwdPastFlag);
    }

    public void setLwdPastFlag(Integer lwdPastFlag) {
        this.lwdPastFlag = lwdPastFlag;
    }

    public String getDoj() {
        return PojoUtils.checkResult(doj);
    }

    public void setDoj(String doj) {
        this.doj = doj;
    }

    public String getFutureDateLimit() {
        return PojoUtils.checkResult(futureDateLimit);
    }

    public void setFutureDateLimit(String futureDateLimit) {
        this.futureDateLimit = futureDateLimit;
    }

    public Integer getCycleGoingFlag() {
        return PojoUtils.checkResultAsInt(cycleGoingFlag);
    }

    public void setCycleGoingFlag(Integer cycleGoingFlag) {
        this.cycleGoingFlag = cycleGoingFlag;
    }

    public String getAttendanceStartDate() {
        return PojoUtils.checkResult(attendanceStartDate);
    }

    public void setAttendanceStartDate(String attendanceStartDate) {
        this.attendanceStartDate = attendanceStartDate;
    }

    public String getAttendanceEndDate() {
        return PojoUtils.checkResult(attendanceEndDate);
    }

    public void setAttendanceEndDate(String attendanceEndDate) {
        this.attendanceEndDate = attendanceEndDate;
    }

    /**
     * The first call with no team_list stores and returns an empty list. Rows a caller adds
     * persist on this object.
     */
    public List<TLTeamListResponse.TeamList> getTeamLists() {

        if (teamLists == null) {
            teamLists = new ArrayList<>();
        }

        return teamLists;
    }

    /**
     * Stores the caller's list reference as is; a null is replaced on the next getTeamLists call.
     */
    public void setTeamLists(List<TLTeamListResponse.TeamList> teamLists) {
        this.teamLists = teamLists;
    }

    public String getCurrentAttendanceCycleAlretText() {
        return PojoUtils.checkResult(currentAttendanceCycleAlretText);
    }

    public void setCurrentAttendanceCycleAlretText(String currentAttendanceCycleAlretText) {
        this.currentAttendanceCycleAlretText = currentAttendanceCycleAlretText;
    }

    public String getPreviousAttendanceCycleAlretText() {
        return PojoUtils.checkResult(previousAttendanceCycleAlretText);
    }

    public void setPreviousAttendanceCycleAlretText(String previousAttendanceCycleAlretText) {
        this.previousAttendanceCycleAlretText = previousAttendanceCycleAlretText;
    }

    /**
     * Same lazy null-to-empty pattern, using the ListDialogResponse element type shared with
     * reasonResult.
     */
    public List<ListDialogResponse> getPreviousAttendanceCycleReason() {

        if (previousAttendanceCycleReason == null) {
            previousAttendanceCycleReason = new ArrayList<>();
        }

        return previousAttendanceCycleReason;
    }

    public void setPreviousAttendanceCycleReason(List<ListDialogResponse> previousAttendanceCycleReason) {
        this.previousAttendanceCycleReason = previousAttendanceCycleReason;
    }

    public Integer getStatus() {
        return PojoUtils.checkResultAsInt(status);
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getLastWorkingDate() {
        return PojoUtils.checkResult(lastWorkingDate);
    }

    public void setLastWorkingDate(String lastWorkingDate) {
        this.lastWorkingDate = lastWorkingDate;
    }

    /**
     * The reason_result key parses into ListDialogResponse items, not into the ReasonResult class
     * declared below.
     */
    public List<ListDialogResponse> getReasonResult() {

        if (reasonResult == null) {
            reasonResult = new ArrayList<>();
        }

        return reasonResult;
    }

    public void setReasonResult(List<ListDialogResponse> reasonResult) {
        this.reasonResult = reasonResult;
    }

    /**
     * Returns the stored list, creating and keeping an empty one when asset_status was absent or
     * null.
     */
    public List<SeperationListResponse.AssetStatus> getAssetStatus() {

        if (assetStatus == null) {
            assetStatus = new ArrayList<>();
        }

        return assetStatus;
    }

    public void setAssetStatus(List<SeperationListResponse.AssetStatus> assetStatus) {
        this.assetStatus = assetStatus;
    }

    public Integer getAssetStatusFlag() {
        return PojoUtils.checkResultAsInt(assetStatusFlag);
    }

    public void setAssetStatusFlag(Integer assetStatusFlag) {
        this.assetStatusFlag = assetStatusFlag;
    }

    /**
     * Non-static inner class with an id, text and selected value. Each getter passes through
     * PojoUtils the same way as the outer class.
     */
    public class ReasonResult {

        @SerializedName("reason_id")
        @Expose
        private Integer reasonId;
        @SerializedName("reason")
        @Expose
        private String reason;
        @SerializedName("selected")
        @Expose
        private Integer selected;

        public Integer getReasonId() {
            return PojoUtils.checkResultAsInt(reasonId);
        }

        public void setReasonId(Integer reasonId) {
            this.reasonId = reasonId;
        }

        public String getReason() {
            return PojoUtils.checkResult(reason);
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        /**
         * Integer read through checkResultAsInt; this class gives no meaning to its values.
         */
        public Integer getSelected() {
            return PojoUtils.checkResultAsInt(selected);
        }

        public void setSelected(Integer selected) {
            this.selected = selected;
        }

    }
}
