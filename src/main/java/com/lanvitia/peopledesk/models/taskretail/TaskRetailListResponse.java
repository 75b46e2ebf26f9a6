/*
 * Holds the JSON reply for a task list request, which Gson maps onto this class and two inner
 * classes: TaskList for each entry of "task_lists" and AttendanceInfo for the "attendance_info"
 * object. After parsing, callers read values through getters. Most String and Integer getters pass
 * the raw field through PojoUtils.checkResult or checkResultAsInt; getStatus returns its field as
 * stored. The three list getters and getAttendanceInfos create and keep an empty object when their
 * field is null. Setters store their argument unchanged, so a null set through them is handled
 * again by the next getter call.
 */
package com.lanvitia.peopledesk.models.taskretail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.util.ArrayList;
import java.util.List;

public class TaskRetailListResponse {
    /**
     * getStatus can return null when the reply omits "status" or sends JSON null, so a caller that
     * unboxes it to boolean must check for null first.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;

    /**
     * getAttendanceInfos never returns null. If "attendance_info" is missing, it creates a fresh
     * AttendanceInfo whose six flag fields are all null before they reach PojoUtils.
     */
    @SerializedName("attendance_info")
    @Expose
    private AttendanceInfo attendanceInfos;
    /**
     * Top-level "transport_flag". TaskList has its own field under the same key, read from each
     * task object, and neither value is copied into the other.
     */
    @SerializedName("transport_flag")
    @Expose
    private Integer transportFlag;
    @SerializedName("reject_task_flag")
    @Expose
    private Integer rejectTaskFlag;

    @SerializedName("coworker_page_alert_message")
    @Expose
    private String coworkerPageAlertMessage;


    /**
     * Reads taskclaimNotallowedMessage, which is declared below this method. Java resolves fields
     * across the whole class, so where it is placed changes neither this getter nor Gson mapping.
     */
    public String getTaskclaimNotallowedMessage() {
        return PojoUtils.checkResult(taskclaimNotallowedMessage);
    }

    public void setTaskclaimNotallowedMessage(String taskclaimNotallowedMessage) {
        this.taskclaimNotallowedMessage = taskclaimNotallowedMessage;
    }

    @SerializedName("taskclaim_notallowed_message")
    @Expose private  String  taskclaimNotallowedMessage;

    /**
     * Entries of "reject_reasons" share the ListDialogResponse type with task_type_list. Gson
     * leaves this field null when the key is absent and sets it to null when the value is JSON
     * null.
     */
    @SerializedName("reject_reasons") @Expose private List<ListDialogResponse> rejectReasons;

    /**
     * Stores the new empty list in the field before returning it. A caller that adds to the
     * returned list therefore changes this response, and a later call returns that same list. For
     * example, a reply without "reject_reasons" gives size 0 on the first call and size 1 after
     * one add.
     */
    public List<ListDialogResponse> getRejectReasons() {
        if (rejectReasons == null) {
            rejectReasons = new ArrayList<>();
        }
        return rejectReasons;
    }

    /**
     * Accepts null. The next getRejectReasons call then creates a fresh empty list instead of
     * returning null.
     */
    public void setRejectReasons(List<ListDialogResponse> rejectReasons) {
        this.rejectReasons = rejectReasons;
    }

    @SerializedName("task_claim_flag") @Expose  private Integer  taskClaimFlag;

    /**
     * Each Integer getter in this class hands its raw field, null included, to
     * PojoUtils.checkResultAsInt and returns that call's result without further change.
     */
    public Integer getTaskClaimFlag() {
        return PojoUtils.checkResultAsInt(taskClaimFlag);
    }

    public void setTaskClaimFlag(Integer taskClaimFlag) {
        this.taskClaimFlag = taskClaimFlag;
    }

    public Integer getTransportFlag() {
        return PojoUtils.checkResultAsInt(transportFlag);
    }

    public void setTransportFlag(Integer transportFlag) {
        this.transportFlag = transportFlag;
    }

    public Integer getRejectTaskFlag() {
        return PojoUtils.checkResultAsInt(rejectTaskFlag);
    }

    public void setRejectTaskFlag(Integer rejectTaskFlag) {
        this.rejectTaskFlag = rejectTaskFlag;
    }

    public String getMessage() {
        return PojoUtils.checkResult(message);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @SerializedName("restrict_perform_task")
    @Expose private Integer restrictPerformTask;

    public Integer getRestrictPerformTask() {
        return PojoUtils.checkResultAsInt(restrictPerformTask);
    }

    public void setRestrictPerformTask(Integer restrictPerformTask) {
        this.restrictPerformTask = restrictPerformTask;
    }


    /**
     * Unlike the other scalar getters, this one skips PojoUtils, so a missing or null "status"
     * reaches the caller as null.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * The explicit null matches the default. Gson replaces it when "task_lists" is present, and
     * getTaskLists replaces it with an empty list otherwise.
     */
    @SerializedName("task_lists")
    @Expose
    private List<TaskList> taskLists = null;

    /**
     * Both "task_lists": [] (an empty list from Gson) and a missing key (a null field) reach
     * callers as a list of size 0, so loops over the result need no null check.
     */
    public List<TaskList> getTaskLists() {
        if (taskLists == null) {
            taskLists = new ArrayList<>();
        }
        return taskLists;
    }

    public void setTaskLists(List<TaskList> taskLists) {
        this.taskLists = taskLists;
    }

    /**
     * Read from its own key and never derived from taskLists, so nothing in this class keeps it
     * equal to getTaskLists().size().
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


    @SerializedName("add_task_flag")
    @Expose
    private Integer addTaskFlag;

    /**
     * Filled lazily by getTaskTypeList in the same way as rejectReasons: an empty list is created
     * once, kept in the field and returned on every later call.
     */
    @SerializedName("task_type_list")
    @Expose
    private List<ListDialogResponse> taskTypeList = null;

    /**
     * new AttendanceInfo() compiles here because AttendanceInfo is an inner class created inside
     * an instance method, which binds it to this response. Code outside this class would need an
     * outer instance, as in response.new AttendanceInfo().
     */
    public AttendanceInfo getAttendanceInfos() {
        if (attendanceInfos == null) {
            attendanceInfos = new AttendanceInfo();
        }
        return attendanceInfos;
    }

    public void setAttendanceInfos(AttendanceInfo attendanceInfos) {
        this.attendanceInfos = attendanceInfos;
    }


    public Integer getAddTaskFlag() {
        return PojoUtils.checkResultAsInt(addTaskFlag);
    }

    public void setAddTaskFlag(Integer addTaskFlag) {
        this.addTaskFlag = addTaskFlag;
    }

    public List<ListDialogResponse> getTaskTypeList() {
        if (taskTypeList == null) {
            taskTypeList = new ArrayList<>();
        }
        return taskTypeList;
    }

    public void setTaskTypeList(List<ListDialogResponse> taskTypeList) {
        this.taskTypeList = taskTypeList;
    }

    public String getCoworkerPageAlertMessage() {
        return PojoUtils.checkResult(coworkerPageAlertMessage);
    }

    public void setCoworkerPageAlertMessage(String coworkerPageAlertMessage) {
        this.coworkerPageAlertMessage = coworkerPageAlertMessage;
    }

    /**
     * One entry of "task_lists". As a non-static inner class, each instance holds a reference to
     * an enclosing TaskRetailListResponse. Every getter routes its field through PojoUtils:
     * Strings through checkResult and Integers through checkResultAsInt.
     */
    public class TaskList {
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("task_name")
        @Expose
        private String taskName;
        @SerializedName("task_type_name")
        @Expose
        private String taskTypeName;
        @SerializedName("task_contact_no")
        @Expose
        private String taskContactNo;
        @SerializedName("task_contact_name")
        @Expose
        private String taskContactName;
        /**
         * Flag types are mixed in this class. The check-in and check-out flags are Integer, while
         * checked_in_flag and coworker_submitted_flag are String, so each flag must be compared
         * using its getter's type, for example equals on a String rather than == on an int.
         */
        @SerializedName("task_completion_status")
        @Expose
        private Integer taskCompletionStatus;
        @SerializedName("check_in_flag")
        @Expose
        private Integer checkInFlag;
        @SerializedName("check_out_flag")
        @Expose
        private Integer checkOutFlag;
        @SerializedName("check_in_selfie_flag")
        @Expose
        private Integer checkInSelfieFlag;
        @SerializedName("check_out_selfie_flag")
        @Expose
        private Integer checkOutSelfieFlag;
        @SerializedName("check_in_location_flag")
        @Expose
        private Integer checkInLocationFlag;
        @SerializedName("check_out_location_flag")
        @Expose
        private Integer checkOutLocationFlag;
        /**
         * Stored as a String even though its neighbours are Integer flags. The value is kept as
         * Gson read it, with no conversion to a number.
         */
        @SerializedName("checked_in_flag")
        @Expose
        private String checkedInFlag;
        @SerializedName("task_comment")
        @Expose
        private String taskComment;

        /**
         * Returns the date text as the server sent it, after PojoUtils.checkResult. No parsing or
         * format check happens here.
         */
        public String getTaskCompletionDate() {
            return PojoUtils.checkResult(taskCompletionDate);
        }

        public void setTaskCompletionDate(String taskCompletionDate) {
            this.taskCompletionDate = taskCompletionDate;
        }

        public String getTaskDate() {
            return PojoUtils.checkResult(taskDate);
        }

        public void setTaskDate(String taskDate) {
            this.taskDate = taskDate;
        }

        @SerializedName("task_completion_date")
        @Expose private String  taskCompletionDate;
        @SerializedName("task_date")
        @Expose private String  taskDate;

        /**
         * Integer, unlike id, which is a String, so task and complaint identifiers are held and
         * compared as different types.
         */
        public Integer getComplaint_id() {
            return PojoUtils.checkResultAsInt(complaint_id);
        }

        public void setComplaint_id(Integer complaint_id) {
            this.complaint_id = complaint_id;
        }

        @SerializedName("complaint_id") @Expose private Integer  complaint_id;

        /**
         * Per-task "transport_flag", read from each task object and separate from the outer
         * response's field with the same key.
         */
        @SerializedName("transport_flag") @Expose private Integer   transportFlag;
        @SerializedName("transport_submitted_flag")
        @Expose
        private Integer transportSubmittedFlag;

        public Integer getTransportFlag() {
            return PojoUtils.checkResultAsInt(transportFlag);
        }

        public void setTransportFlag(Integer transportFlag) {
            this.transportFlag = transportFlag;
        }

        public Integer getTransportSubmittedFlag() {
            return PojoUtils.checkResultAsInt(transportSubmittedFlag);
        }

        public void setTransportSubmittedFlag(Integer transportSubmittedFlag) {
            this.transportSubmittedFlag = transportSubmittedFlag;
        }

        /**
         * Kept as a String like checkedInFlag. Any comparison against a flag value has to be done
         * on text.
         */
        @SerializedName("coworker_submitted_flag")
        @Expose
        private String coworker_submitted_flag;

        public String getCoworker_submitted_flag() {
            return PojoUtils.checkResult(coworker_submitted_flag);
        }

        public void setCoworker_submitted_flag(String coworker_submitted_flag) {
            this.coworker_submitted_flag = coworker_submitted_flag;
        }

        /**
         * Gson's String reading also accepts a JSON number under "id", so numeric ids arrive here
         * as their text form.
         */
        public String getId() {
            return PojoUtils.checkResult(id);
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTaskName() {
            return PojoUtils.checkResult(taskName);
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public String getTaskTypeName() {
            return PojoUtils.checkResult(taskTypeName);
        }

        public void setTaskTypeName(String taskTypeName) {
            this.taskTypeName = taskTypeName;
        }

        public String getTaskContactNo() {
            return PojoUtils.checkResult(taskContactNo);
        }

        public void setTaskContactNo(String taskContactNo) {
            this.taskContactNo = taskContactNo;
        }

        public String getTaskContactName() {
            return PojoUtils.checkResult(taskContactName);
        }

        public void setTaskContactName(String taskContactName) {
            this.taskContactName = taskContactName;
        }

        public Integer getTaskCompletionStatus() {
            return PojoUtils.checkResultAsInt(taskCompletionStatus);
        }

        public void setTaskCompletionStatus(Integer taskCompletionStatus) {
            this.taskCompletionStatus = taskCompletionStatus;
        }

        public Integer getCheckInFlag() {
            return PojoUtils.checkResultAsInt(checkInFlag);
        }

        public void setCheckInFlag(Integer checkInFlag) {
            this.checkInFlag = checkInFlag;
        }

        public Integer getCheckOutFlag() {
            return PojoUtils.checkResultAsInt(checkOutFlag);
        }

        public void setCheckOutFlag(Integer checkOutFlag) {
            this.checkOutFlag = checkOutFlag;
        }

        public Integer getCheckInSelfieFlag() {
            return PojoUtils.checkResultAsInt(checkInSelfieFlag);
        }

        public void setCheckInSelfieFlag(Integer checkInSelfieFlag) {
            this.checkInSelfieFlag = checkInSelfieFlag;
        }

        public Integer getCheckOutSelfieFlag() {
            return PojoUtils.checkResultAsInt(checkOutSelfieFlag);
        }

        public void setCheckOutSelfieFlag(Integer checkOutSelfieFlag) {
            this.checkOutSelfieFlag = checkOutSelfieFlag;
        }

        public Integer getCheckInLocationFlag() {
            return PojoUtils.checkResultAsInt(checkInLocationFlag);
        }

        public void setCheckInLocationFlag(Integer checkInLocationFlag) {
            this.checkInLocationFlag = checkInLocationFlag;
        }

        public Integer getCheckOutLocationFlag() {
            return PojoUtils.checkResultAsInt(checkOutLocationFlag);
        }

        public void setCheckOutLocationFlag(Integer checkOutLocationFlag) {
            this.checkOutLocationFlag = checkOutLocationFlag;
        }

        public String getCheckedInFlag() {
            return PojoUtils.checkResult(checkedInFlag);
        }

        public void setCheckedInFlag(String checkedInFlag) {
            this.checkedInFlag = checkedInFlag;
        }

        public String getTaskComment() {
            return PojoUtils.checkResult(taskComment);
        }

        public void setTaskComment(String taskComment) {
            this.taskComment = taskComment;
        }


        /**
         * Reads isEmployeeAddedFlag, declared further down. As with the other late declarations in
         * this class, placement has no effect on parsing or access.
         */
        public Integer getIsEmployeeAddedFlag() {
            return PojoUtils.checkResultAsInt(isEmployeeAddedFlag);
        }

        public void setIsEmployeeAddedFlag(Integer isEmployeeAddedFlag) {
            this.isEmployeeAddedFlag = isEmployeeAddedFlag;
        }

        public Integer getTaskClaimFlag() {
            return PojoUtils.checkResultAsInt(taskClaimFlag);
        }

        public void setTaskClaimFlag(Integer taskClaimFlag) {
            this.taskClaimFlag = taskClaimFlag;
        }

        public String getSiteId() {
            return PojoUtils.checkResult(siteId);
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }


        @SerializedName("is_employee_added_flag")
        @Expose
        private Integer isEmployeeAddedFlag;

        /**
         * Per-task "task_claim_flag". The outer response carries its own taskClaimFlag under the
         * same key, and the two are not linked.
         */
        @SerializedName("task_claim_flag")
        @Expose
        private Integer taskClaimFlag;

        /**
         * Reads claimAppliedFlag, which is declared at the end of TaskList together with
         * ppeDetectionFlag.
         */
        public Integer getClaimAppliedFlag() {
            return PojoUtils.checkResultAsInt(claimAppliedFlag);
        }

        public void setClaimAppliedFlag(Integer claimAppliedFlag) {
            this.claimAppliedFlag = claimAppliedFlag;
        }

        @SerializedName("site_id")
        @Expose
        private String siteId;

        public String getTaskAddress() {
            return PojoUtils.checkResult(taskAddress);
        }

        public void setTaskAddress(String taskAddress) {
            this.taskAddress = taskAddress;
        }

        @SerializedName("task_address")
        @Expose private String  taskAddress;


        public Integer getPpeDetectionFlag() {
            return PojoUtils.checkResultAsInt(ppeDetectionFlag);
        }

        public void setPpeDetectionFlag(Integer ppeDetectionFlag) {
            this.ppeDetectionFlag = ppeDetectionFlag;
        }

        @SerializedName("ppe_detection_flag") @Expose private Integer ppeDetectionFlag;
        @SerializedName("claim_applied_flag") @Expose private Integer claimAppliedFlag;





    }

    /**
     * Holds the six check-in and check-out flags of the "attendance_info" object. They use the
     * same JSON keys as TaskList but are stored separately, and every getter goes through
     * PojoUtils.checkResultAsInt.
     */
    public class AttendanceInfo {
        @SerializedName("check_in_flag")
        @Expose
        private Integer checkInFlag;
        @SerializedName("check_out_flag")
        @Expose
        private Integer checOutFlag;
        @SerializedName("check_in_selfie_flag")
        @Expose
        private Integer checkInSelfieFlag;
        @SerializedName("check_out_selfie_flag")
        @Expose
        private Integer checkOutSelfieFlag;
        @SerializedName("check_in_location_flag")
        @Expose
        private Integer checkInLocationFlag;
        @SerializedName("check_out_location_flag")
        @Expose
        private Integer checkOutLocationFlag;


        public Integer getCheckInFlag() {
            return PojoUtils.checkResultAsInt(checkInFlag);
        }

        public void setCheckInFlag(Integer checkInFlag) {
            this.checkInFlag = checkInFlag;
        }

        public Integer getChecOutFlag() {
            return PojoUtils.checkResultAsInt(checOutFlag);
        }

        public void setChecOutFlag(Integer checOutFlag) {
            this.checOutFlag = checOutFlag;
        }

        public Integer getCheckInSelfieFlag() {
            return PojoUtils.checkResultAsInt(checkInSelfieFlag);
        }

        public void setCheckInSelfieFlag(Integer checkInSelfieFlag) {
            this.checkInSelfieFlag = checkInSelfieFlag;
        }

        public Integer getCheckOutSelfieFlag() {
            return PojoUtils.checkResultAsInt(checkOutSelfieFlag);
        }

        public void setCheckOutSelfieFlag(Integer checkOutSelfieFlag) {
            this.checkOutSelfieFlag = checkOutSelfieFlag;
        }

        public Integer getCheckInLocationFlag() {
            return PojoUtils.checkResultAsInt(checkInLocationFlag);
        }

        public void setCheckInLocationFlag(Integer checkInLocationFlag) {
            this.checkInLocationFlag = checkInLocationFlag;
        }

        public Integer getCheckOutLocationFlag() {
            return PojoUtils.checkResultAsInt(checkOutLocationFlag);
        }

        public void setCheckOutLocationFlag(Integer checkOutLocationFlag) {
            this.checkOutLocationFlag = checkOutLocationFlag;
        }

    }

}
