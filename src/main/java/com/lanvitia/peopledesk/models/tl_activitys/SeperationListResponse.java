/*
 * Maps one JSON reply onto Gson-filled objects: a status flag, attendance-cycle dates and Integer
 * flags, pairs of display labels with Integer flags, lists of team members, asset statuses and
 * reject reasons, and a nested response holding a count and a list of per-employee records. Each
 * field is bound to its JSON key by @SerializedName and marked @Expose. String getters return
 * PojoUtils.checkResult of the field and Integer getters return PojoUtils.checkResultAsInt. List
 * getters replace a null field with a new empty ArrayList and store it, so a getter call changes
 * the object's state. The status and response fields are the only ones returned raw.
 */
package com.lanvitia.peopledesk.models.tl_activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson builds this object through its no-argument constructor, then sets only the fields whose
 * keys appear in the JSON. Every other field keeps its initial null until a setter or a lazy list
 * getter changes it.
 */
public class SeperationListResponse {


    /**
     * Returned without a PojoUtils step, so it is null when the key is absent, and unboxing it
     * into a boolean then throws NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Flags here are held as Integer, not boolean. Compare them with equals or intValue, because
     * == between two Integer objects compares references outside the small cached range.
     */
    @SerializedName("lwd_past_flag")
    @Expose
    private Integer lwdPastFlag;
    /**
     * Dates stay as the server's strings. Nothing in this class parses or orders them, so any
     * comparison with futureDateLimit or the attendance dates has to parse them first.
     */
    @SerializedName("doj")
    @Expose
    private String doj;
    @SerializedName("future_date_limit")
    @Expose
    private String futureDateLimit;
    @SerializedName("cycle_going_flag")
    @Expose
    private Integer cycleGoingFlag;
    /**
     * The Java name keeps the underscore form of the key, and its getter and setter carry the same
     * spelling; Gson matches on the annotation, so renaming the field would not affect parsing.
     */
    @SerializedName("future_attendance_cycle_flag")
    @Expose
    private Integer future_attendance_cycle_flag;
    @SerializedName("attendance_start_date")
    @Expose
    private String attendanceStartDate;
    @SerializedName("attendance_end_date")
    @Expose
    private String attendanceEndDate;
    @SerializedName("verify_attendance_cycle_flag")
    @Expose
    private Integer verifyAttendanceCycleFlag;
    /**
     * Filled from a JSON array of ListDialogResponse objects. It stays null when the key is
     * missing, until getPreviousAttendanceCycleReason replaces it with an empty list.
     */
    @SerializedName("previous_attendance_cycle_reason")
    @Expose
    private List<ListDialogResponse> previousAttendanceCycleReason;
    /**
     * The annotation string must match the server key character for character, as written here;
     * changing the Java field name alone does not affect parsing, but changing this string does.
     */
    @SerializedName("current_attendance_cycle_alret_text")
    @Expose
    private String currentAttendanceCycleAlretText;
    @SerializedName("previous_attendance_cycle_alret_text")
    @Expose
    private String previousAttendanceCycleAlretText;
    /**
     * Elements use the TeamList type nested in TLTeamListResponse, so both replies share one
     * element shape. The explicit null initializer matches Java's default.
     */
    @SerializedName("team_list")
    @Expose
    private List<TLTeamListResponse.TeamList> teamLists = null;
    @SerializedName("filter_name")
    @Expose
    private String filterName;
    @SerializedName("asset_status")
    @Expose
    private List<AssetStatus> assetStatus = null;
    /**
     * The JSON key asset_module_flag lands in a field named assetStatusFlag; code that searches by
     * key has to look here.
     */
    @SerializedName("asset_module_flag")
    @Expose
    private Integer assetStatusFlag;
    /**
     * At this level reject_reason is a list of ListDialogResponse. Inside Datum the same key maps
     * to a single String, so the two are separate values.
     */
    @SerializedName("reject_reason")
    @Expose
    private List<ListDialogResponse> rejectReason = null;
    /**
     * Unlike the lists, this nested object is not created lazily. getResponse returns null when
     * the key is missing, so callers check it before reaching count or data.
     */
    @SerializedName("response")
    @Expose
    private Response response;

    /**
     * The fields start with a capital letter, but Gson binds them through the annotation, so the
     * key still parses.
     */
    @SerializedName("notice_period_given_label")
    @Expose
    private String NoticePeriodGivenLabel;
    @SerializedName("notice_period_given_flag")
    @Expose
    private Integer NoticePeriodGivenFlag;
    /**
     * The label and flag fields from here down to final_salary_recovery_flag have getters but no
     * setters in this class, so Gson's reflection during parsing is what fills them.
     */
    @SerializedName("final_asset_return_label")
    @Expose
    private String finalAssetReturnLabel;
    @SerializedName("final_asset_return_flag")
    @Expose
    private Integer finalAssetReturnFlag;
    @SerializedName("final_faf_processed_label")
    @Expose
    private String finalFafProcessedLabel;
    @SerializedName("apply_resignation_letter_title")
    @Expose
    private String apply_resignation_letter_title;
    @SerializedName("final_faf_processed_flag")
    @Expose
    private Integer finalFafProcessedFlag;
    @SerializedName("final_asset_images_label")
    @Expose
    private String finalAssetImagesLabel;
    /**
     * Held as an Integer, like the flag fields, and its getter runs it through checkResultAsInt.
     */
    @SerializedName("final_asset_images")
    @Expose
    private Integer finalAssetImages;
    @SerializedName("final_asset_damaged_label")
    @Expose
    private String finalAssetDamagedLabel;
    @SerializedName("final_asset_damaged_flag")
    @Expose
    private Integer finalAssetDamagedFlag;
    @SerializedName("final_salary_recovery_label")
    @Expose
    private String finalSalaryRecoveryLabel;
    @SerializedName("final_salary_recovery_flag")
    @Expose
    private Integer finalSalaryRecoveryFlag;


    /**
     * This text and l2_approval_status form a label and flag pair, and unlike the final_* pairs
     * they have setters.
     */
    @SerializedName("l2_approval_text")
    @Expose
    private String l2_approval_text;

    @SerializedName("l2_approval_status")
    @Expose
    private Integer l2_approval_status;


    public String getL2_approval_text() {
        return PojoUtils.checkResult(l2_approval_text);
    }

    public void setL2_approval_text(String l2_approval_text) {
        this.l2_approval_text = l2_approval_text;
    }

    public Integer getL2_approval_status() {
        return PojoUtils.checkResultAsInt(l2_approval_status);
    }

    public void setL2_approval_status(Integer l2_approval_status) {
        this.l2_approval_status = l2_approval_status;
    }


    /**
     * apply_resignation_letter_title has no matching setter; its value comes from the parsed JSON.
     */
    public String getApply_resignation_letter_title() {
        return PojoUtils.checkResult(apply_resignation_letter_title);
    }

    public Integer getFinalAssetImages() {
        return PojoUtils.checkResultAsInt(finalAssetImages);
    }

    public String getFinalAssetImagesLabel() {
        return PojoUtils.checkResult(finalAssetImagesLabel);
    }

    public String getFinalAssetReturnLabel() {
        return PojoUtils.checkResult(finalAssetReturnLabel);
    }

    public String getFinalFafProcessedLabel() {
        return PojoUtils.checkResult(finalFafProcessedLabel);
    }

    public String getNoticePeriodGivenLabel() {
        return PojoUtils.checkResult( NoticePeriodGivenLabel );
    }

    public String getFinalAssetDamagedLabel() {
        return PojoUtils.checkResult(finalAssetDamagedLabel);
    }

    public String getFinalSalaryRecoveryLabel() {
        return PojoUtils.checkResult(finalSalaryRecoveryLabel);
    }

    public Integer getFinalAssetReturnFlag() {
        return PojoUtils.checkResultAsInt( finalAssetReturnFlag );
    }

    public Integer getFinalFafProcessedFlag() {
        return PojoUtils.checkResultAsInt( finalFafProcessedFlag );
    }
    public Integer getNoticePeriodGivenFlag() {
        return PojoUtils.checkResultAsInt( NoticePeriodGivenFlag );
    }

    public Integer getFinalAssetDamagedFlag() {
        return PojoUtils.checkResultAsInt( finalAssetDamagedFlag );
    }

    public Integer getFinalSalaryRecoveryFlag() {
        return PojoUtils.checkResultAsInt( finalSalaryRecoveryFlag );
    }

    public Integer getFuture_attendance_cycle_flag() {
        return PojoUtils.checkResultAsInt(future_attendance_cycle_flag);
    }

    public void setFuture_attendance_cycle_flag(Integer future_attendance_cycle_flag) {
        this.future_attendance_cycle_flag = future_attendance_cycle_flag;
    }


    public Integer getVerifyAttendanceCycleFlag() {
        return PojoUtils.checkResultAsInt(verifyAttendanceCycleFlag);
    }

    public void setVerifyAttendanceCycleFlag(Integer verifyAttendanceCycleFlag) {
        this.verifyAttendanceCycleFlag = verifyAttendanceCycleFlag;
    }

    /**
     * Lazily creates and keeps an empty list. For example, a reply with no
     * previous_attendance_cycle_reason key returns a new empty list on the first call and that
     * same list on every later call, so items added to it stay on this object.
     */
    public List<ListDialogResponse> getPreviousAttendanceCycleReason() {
        if (previousAttendanceCycleReason == null) previousAttendanceCycleReason = new ArrayList<>();
        return previousAttendanceCycleReason;
    }

    public void setPreviousAttendanceCycleReason(List<ListDialogResponse> previousAttendanceCycleReason) {
        this.previousAttendanceCycleReason = previousAttendanceCycleReason;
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
     * Same lazy pattern as the other lists. Calling setTeamLists(null) clears the stored list, and
     * the next get creates a fresh empty one.
     */
    public List<TLTeamListResponse.TeamList> getTeamLists() {
        if (teamLists == null) teamLists = new ArrayList<>();
        return teamLists;
    }

    public void setTeamLists(List<TLTeamListResponse.TeamList> teamLists) {
        this.teamLists = teamLists;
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

    public Integer getCycleGoingFlag() {
        return PojoUtils.checkResultAsInt(cycleGoingFlag);
    }

    public void setCycleGoingFlag(Integer cycleGoingFlag) {
        this.cycleGoingFlag = cycleGoingFlag;
    }

    public String getFutureDateLimit() {
        return PojoUtils.checkResult(futureDateLimit);
    }

    public void setFutureDateLimit(String futureDateLimit) {
        this.futureDateLimit = futureDateLimit;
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

    /**
     * Raw Boolean, as with the field; unlike the other getters, it can return null.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Stores the empty list it creates, so the returned reference can be modified and the change
     * is visible through later calls.
     */
    public List<ListDialogResponse> getRejectReason() {
        if(rejectReason==null) rejectReason = new ArrayList<>();
        return rejectReason;
    }

    public void setRejectReason(List<ListDialogResponse> rejectReason) {
        this.rejectReason = rejectReason;
    }
    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }


    public String getFilterName() {
        return PojoUtils.checkResult(filterName);

    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }


    /**
     * Same lazy creation as the other list getters. The list is shared with the object, not
     * copied.
     */
    public List<AssetStatus> getAssetStatus() {
        if(assetStatus==null) assetStatus = new ArrayList<>();
        return assetStatus;
    }

    public void setAssetStatus(List<AssetStatus> assetStatus) {
        this.assetStatus = assetStatus;
    }

    public Integer getAssetStatusFlag() {
        return PojoUtils.checkResultAsInt(assetStatusFlag);
    }

    public void setAssetStatusFlag(Integer assetStatusFlag) {
        this.assetStatusFlag = assetStatusFlag;
    }

    /**
     * Wraps the paged part of the reply. getCount returns the JSON count field, not data.size(),
     * and nothing in this class ties the two together.
     */
    public class Response {

        @SerializedName("count")
        @Expose
        private Integer count;
        @SerializedName("data")
        @Expose
        private List<Datum> data = null;




        public Integer getCount() {
            return PojoUtils.checkResultAsInt(count);
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        /**
         * Creates and stores an empty list when the data key was absent or null. A reply
         * {"count":3} without data thus gives getCount() == 3 with an empty list.
         */
        public List<Datum> getData() {
            if (data == null) {
                data = new ArrayList<>();
            }
            return data;
        }

        public void setData(List<Datum> data) {
            this.data = data;
        }


        /**
         * One record in the response list. Integers go through checkResultAsInt and strings
         * through checkResult, and no getter returns a raw field.
         */
        public class Datum {

            @SerializedName("id")
            @Expose
            private Integer id;
            @SerializedName("employee_id")
            @Expose
            private Integer employeeId;
            @SerializedName("resignation_remarks")
            @Expose
            private String resignationRemarks;
            @SerializedName("resignation_applied_date")
            @Expose
            private String resignationAppliedDate;
            /**
             * This field has a getter but no setter, so it is only filled from the JSON.
             */
            @SerializedName("apply_resignation_letter")
            @Expose
            private String apply_resignation_letter;
            @SerializedName("last_working_date")
            @Expose
            private String lastWorkingDate;
            @SerializedName("required_last_working_date")
            @Expose
            private String requiredLastWorkingDate;
            @SerializedName("active_flag")
            @Expose
            private Integer activeFlag;


            /**
             * Declared between field groups; Gson binds by annotation, not by declaration order,
             * so where fields and methods sit does not affect parsing.
             */
            public String getApply_resignation_letter() {
                return PojoUtils.checkResult(apply_resignation_letter);
            }

            @SerializedName("reason_id")
            @Expose
            private Integer reasonId;
            @SerializedName("reason")
            @Expose
            private String reason;
            /**
             * Here emp_id is read into a String, while employee_id above is an Integer. The two
             * keys are distinct and both are kept.
             */
            @SerializedName("emp_id")
            @Expose
            private String empId;
            @SerializedName("first_name")
            @Expose
            private String firstName;
            @SerializedName("last_name")
            @Expose
            private String lastName;
            @SerializedName("profile_picture")
            @Expose
            private String profilePicture;
            @SerializedName("mgr_first_name")
            @Expose
            private String mgrFirstName;
            @SerializedName("mgr_last_name")
            @Expose
            private String mgrLastName;
            /**
             * An Integer, so callers compare it by value through its getter, as with the other
             * flags.
             */
            @SerializedName("manager_level")
            @Expose
            private Integer managerLevel;
            @SerializedName("designation")
            @Expose
            private String designation;
            @SerializedName("approval_flag")
            @Expose
            private Integer approvalFlag;
            @SerializedName("admin_approved_working_date")
            @Expose
            private String adminApprovedWorkingDate;
            /**
             * A single string for this record's reason, separate from the top-level reject_reason
             * list. Its getter and setter keep the lowercase r in rejectreason.
             */
            @SerializedName("reject_reason")
            @Expose
            private String rejectreason;
            @SerializedName("separation_type")
            @Expose
            private Integer separationType;

            public Integer getId() {
                return PojoUtils.checkResultAsInt(id);
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public Integer getEmployeeId() {
                return PojoUtils.checkResultAsInt(employeeId);
            }

            public void setEmployeeId(Integer employeeId) {
                this.employeeId = employeeId;
            }

            public String getResignationRemarks() {
                return PojoUtils.checkResult(resignationRemarks);
            }

            public void setResignationRemarks(String resignationRemarks) {
                this.resignationRemarks = resignationRemarks;
            }

            public String getResignationAppliedDate() {
                return PojoUtils.checkResult(resignationAppliedDate);
            }

            public void setResignationAppliedDate(String resignationAppliedDate) {
                this.resignationAppliedDate = resignationAppliedDate;
            }

            public String getLastWorkingDate() {
                return PojoUtils.checkResult(lastWorkingDate);
            }

            public void setLastWorkingDate(String lastWorkingDate) {
                this.lastWorkingDate = lastWorkingDate;
            }

            public String getRequiredLastWorkingDate() {
                return PojoUtils.checkResult(requiredLastWorkingDate);
            }

            public void setRequiredLastWorkingDate(String requiredLastWorkingDate) {
                this.requiredLastWorkingDate = requiredLastWorkingDate;
            }

            public Integer getActiveFlag() {
                return PojoUtils.checkResultAsInt(activeFlag);
            }

            public void setActiveFlag(Integer activeFlag) {
                this.activeFlag = activeFlag;
            }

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

            public String getEmpId() {
                return PojoUtils.checkResult(empId);
            }

            public void setEmpId(String empId) {
                this.empId = empId;
            }

            public String getFirstName() {
                return PojoUtils.checkResult(firstName);
            }

            public void setFirstName(String firstName) {
                this.firstName = firstName;
            }

            public String getLastName() {
                return PojoUtils.checkResult(lastName);
            }

            public void setLastName(String lastName) {
                this.lastName = lastName;
            }

            public String getProfilePicture() {
                return PojoUtils.checkResult(profilePicture);
            }

            public void setProfilePicture(String profilePicture) {
                this.profilePicture = profilePicture;
            }

            public String getMgrFirstName() {
                return PojoUtils.checkResult(mgrFirstName);
            }

            public void setMgrFirstName(String mgrFirstName) {
                this.mgrFirstName = mgrFirstName;
            }

            public String getMgrLastName() {
                return PojoUtils.checkResult(mgrLastName);
            }

            public void setMgrLastName(String mgrLastName) {
                this.mgrLastName = mgrLastName;
            }

            public String getDesignation() {
                return PojoUtils.checkResult(designation);
            }

            public void setDesignation(String designation) {
                this.designation = designation;
            }

            public Integer getApprovalFlag() {
                return PojoUtils.checkResultAsInt(approvalFlag);
            }

            public void setApprovalFlag(Integer approvalFlag) {
                this.approvalFlag = approvalFlag;
            }

            public Integer getManagerLevel() {
                return PojoUtils.checkResultAsInt(managerLevel);
            }

            public void setManagerLevel(Integer managerLevel) {
                this.managerLevel = managerLevel;
            }

            public String getAdminApprovedWorkingDate() {
                return PojoUtils.checkResult(adminApprovedWorkingDate);
            }

            public void setAdminApprovedWorkingDate(String adminApprovedWorkingDate) {
                this.adminApprovedWorkingDate = adminApprovedWorkingDate;
            }

            public String getRejectreason() {
                return PojoUtils.checkResult(rejectreason);
            }

            public void setRejectreason(String rejectreason) {
                this.rejectreason = rejectreason;
            }

            public Integer getSeparationType() {
                return PojoUtils.checkResultAsInt(separationType);
            }

            public void setSeparationType(Integer separationType) {
                this.separationType = separationType;
            }

        }

        /**
         * Pairs an Integer reason_id with its text, using the same two keys that Datum reads into
         * its own reasonId and reason fields.
         */
        public class RejectReason{
            @SerializedName("reason_id")
            @Expose
            private Integer reasonId;
            @SerializedName("reason")
            @Expose
            private String reason;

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
        }

    }

    /**
     * One entry of the asset_status array, pairing an asset's name with its status text. Both
     * getters pass their values through checkResult.
     */
    public class AssetStatus {
        @SerializedName("status_name")
        @Expose
        private String statusName;
        @SerializedName("asset_name")
        @Expose
        private String assetName;

        public String getAssetName() {
            return PojoUtils.checkResult(assetName); }

        public void setAssetName(String assetName) {
            this.assetName = assetName; }

        public String getStatusName() {
            return PojoUtils.checkResult(statusName); }

        public void setStatusName(String statusName) {
            this.statusName = statusName; }

    }


}
