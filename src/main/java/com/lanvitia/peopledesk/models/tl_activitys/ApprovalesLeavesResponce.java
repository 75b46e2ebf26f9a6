/*
 * Models a leave-approval list reply built by Gson. The top level holds flags and an alert message
 * for an approve-all action, a flag saying whether a reason is needed, a total, and two lists of
 * reason choices. It also holds filter data and the "approval_filterlist" rows as ApprovalList
 * objects. FilterOption groups Value entries under a type string. Most getters pass fields through
 * PojoUtils, and most list getters replace null with a stored empty list. getStatus,
 * getFilterOptions and several ApprovalList getters instead return the field exactly as parsed.
 */
package com.lanvitia.peopledesk.models.tl_activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ApprovalesLeavesResponce {

    /**
     * Stored as an Integer read from a JSON number, not a Boolean, so callers compare its int
     * value rather than test it as true or false.
     */
    @Expose
    @SerializedName("approve_all_flag")
    private Integer approveAllFlag;
    @Expose
    @SerializedName("approve_all_alert")
    private String approveAllMessage;
    @Expose
    @SerializedName("approval_filterlist")
    private List<ApprovalList> approvalList = null;
    @Expose
    @SerializedName("filter_name")
    private String filterName;
    @Expose
    @SerializedName("filter_options")
    private List<FilterOption> filterOptions = null;
    /**
     * The field name starts with "get", so its getter is getGetApprovalReasonFlag, while the JSON
     * key is "get_approval_reason".
     */
    @Expose
    @SerializedName("get_approval_reason")
    private Integer getApprovalReasonFlag;
    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("total")
    private Integer total;

    /**
     * Two separate reason lists share the ListDialogResponse element type. "reasons" and
     * "approval_reasons" are read into different fields and are never merged here.
     */
    @Expose
    @SerializedName("reasons")
    private List<ListDialogResponse> reasons = null;
    @Expose
    @SerializedName("approval_reasons")
    private List<ListDialogResponse> approvalReasons = null;

    public Integer getApproveAllFlag() {
        return PojoUtils.checkResultAsInt(approveAllFlag);
    }

    public void setApproveAllFlag(Integer approveAllFlag) {
        this.approveAllFlag = approveAllFlag;
    }

    public String getApproveAllMessage() {
        return PojoUtils.checkResult(approveAllMessage);
    }

    public void setApproveAllMessage(String approveAllMessage) {
        this.approveAllMessage = approveAllMessage;
    }

    public Integer getGetApprovalReasonFlag() {
        return PojoUtils.checkResultAsInt(getApprovalReasonFlag);
    }

    public void setGetApprovalReasonFlag(Integer getApprovalReasonFlag) {
        this.getApprovalReasonFlag = getApprovalReasonFlag;
    }

    public List<ListDialogResponse> getApprovalReasons() {
        // The empty list is kept in the field, so a caller that adds to it changes this response.
        // Each of the two reason getters keeps its own list.
        if (approvalReasons == null) {
            approvalReasons = new ArrayList<>();
        }
        return approvalReasons;
    }

    public void setApprovalReasons(List<ListDialogResponse> approvalReasons) {
        this.approvalReasons = approvalReasons;
    }

    public List<ListDialogResponse> getReasons() {
        if (reasons == null) {
            reasons = new ArrayList<>();
        }
        return reasons;
    }

    public void setReasons(List<ListDialogResponse> reasons) {
        this.reasons = reasons;
    }



    public String getFilterName() {
        return PojoUtils.checkResult(filterName);
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public Integer getTotal() {
        return PojoUtils.checkResultAsInt(total);
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * Returns the field as parsed, with no empty-list fallback, so it is null when
     * "filter_options" was missing and callers must check before iterating.
     */
    public List<FilterOption> getFilterOptions() {
        return filterOptions;
    }

    public void setFilterOptions(List<FilterOption> filterOptions) {
        this.filterOptions = filterOptions;
    }

    /**
     * Raw Boolean with no PojoUtils step; null when the reply lacks "status".
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<ApprovalList> getApprovalList() {
        // Same lazy pattern as the reason lists: the first call on a null field stores a new empty
        // list, and later calls return that same list.
        if (approvalList == null) {
            approvalList = new ArrayList<>();
        }
        return approvalList;
    }

    public void setApprovalList(List<ApprovalList> approvalList) {
        this.approvalList = approvalList;
    }

    /**
     * One row of "approval_filterlist". Dates, available leaves and the day count arrive as
     * strings, so a caller must parse them before any arithmetic; for example, a noOfDays of "2"
     * has to be converted before it can be added to another count.
     */
    public class ApprovalList implements Serializable {

        @Expose
        @SerializedName("active_flag")
        private Integer activeFlag;
        @Expose
        @SerializedName("approval_flag")
        private Integer approvalFlag;
        @Expose
        @SerializedName("available_leaves")
        private String availableLeaves;
        @Expose
        @SerializedName("created_at")
        private String createdAt;
        /**
         * Typed as Object, so Gson keeps whatever JSON shape arrives: a string becomes a String, a
         * number becomes a Double (5 reads as 5.0), an object becomes a map, and null stays null.
         * The same holds for customerId, modifiedBy and leaveActionDate, so check the runtime type
         * before casting.
         */
        @Expose
        @SerializedName("created_by")
        private Object createdBy;
        @Expose
        @SerializedName("customer_id")
        private Object customerId;
        @Expose
        @SerializedName("employee_id")
        private Integer employeeId;
        @Expose
        @SerializedName("employee_name")
        private String employeeName;
        @Expose
        @SerializedName("from_date")
        private String fromDate;
        @Expose
        @SerializedName("id")
        private Integer id;
        @Expose
        @SerializedName("is_half_day_flag")
        private Integer isHalfDayFlag;
        @Expose
        @SerializedName("leave_action_date")
        private Object leaveActionDate;
        @Expose
        @SerializedName("leave_type")
        private Integer leaveType;
        @Expose
        @SerializedName("leave_type_name")
        private String leaveTypeName;
        @Expose
        @SerializedName("modified_by")
        private Object modifiedBy;
        @Expose
        @SerializedName("no_of_days")
        private String noOfDays;
        @Expose
        @SerializedName("profile_picture")
        private String profilePicture;
        @Expose
        @SerializedName("reason")
        private String reason;
        @Expose
        @SerializedName("rejection_reason")
        private String rejectionReason;
        @Expose
        @SerializedName("to_date")
        private String toDate;
        @Expose
        @SerializedName("updated_at")
        private String updatedAt;


        public String getAvailableLeaves() {
            return PojoUtils.checkResult(availableLeaves);
        }

        public void setAvailableLeaves(String availableLeaves) {
            this.availableLeaves = availableLeaves;
        }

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

        public Integer getLeaveType() {
            return PojoUtils.checkResultAsInt(leaveType);
        }

        public void setLeaveType(Integer leaveType) {
            this.leaveType = leaveType;
        }

        public String getFromDate() {
            return PojoUtils.checkResult(fromDate);
        }

        public void setFromDate(String fromDate) {
            this.fromDate = fromDate;
        }

        public String getToDate() {
            return PojoUtils.checkResult(toDate);
        }

        public void setToDate(String toDate) {
            this.toDate = toDate;
        }

        public Integer getIsHalfDayFlag() {
            return PojoUtils.checkResultAsInt(isHalfDayFlag);
        }

        public void setIsHalfDayFlag(Integer isHalfDayFlag) {
            this.isHalfDayFlag = isHalfDayFlag;
        }

        public String getNoOfDays() {
            return PojoUtils.checkResult(noOfDays);
        }

        public void setNoOfDays(String noOfDays) {
            this.noOfDays = noOfDays;
        }

        public String getReason() {
            return PojoUtils.checkResult(reason);
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public Integer getApprovalFlag() {
            return PojoUtils.checkResultAsInt(approvalFlag);
        }

        public void setApprovalFlag(Integer approvalFlag) {
            this.approvalFlag = approvalFlag;
        }

        /**
         * The Object-typed getters return the parsed value unchanged, with no PojoUtils step.
         */
        public Object getCustomerId() {
            return customerId;
        }

        public void setCustomerId(Object customerId) {
            this.customerId = customerId;
        }

        /**
         * Returns createdAt without PojoUtils, as getUpdatedAt and getEmployeeName do too, so
         * these can be null when the key is absent, unlike the other string getters in this row.
         */
        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public Object getCreatedBy() {
            return createdBy;
        }

        public void setCreatedBy(Object createdBy) {
            this.createdBy = createdBy;
        }

        public Object getModifiedBy() {
            return modifiedBy;
        }

        public void setModifiedBy(Object modifiedBy) {
            this.modifiedBy = modifiedBy;
        }

        public Integer getActiveFlag() {
            return PojoUtils.checkResultAsInt(activeFlag);
        }

        public void setActiveFlag(Integer activeFlag) {
            this.activeFlag = activeFlag;
        }

        public Object getLeaveActionDate() {
            return leaveActionDate;
        }

        public void setLeaveActionDate(Object leaveActionDate) {
            this.leaveActionDate = leaveActionDate;
        }

        public String getRejectionReason() {
            return PojoUtils.checkResult(rejectionReason);
        }

        public void setRejectionReason(String rejectionReason) {
            this.rejectionReason = rejectionReason;
        }

        public String getLeaveTypeName() {
            return PojoUtils.checkResult(leaveTypeName);
        }

        public void setLeaveTypeName(String leaveTypeName) {
            this.leaveTypeName = leaveTypeName;
        }

        public String getEmployeeName() {
            return employeeName;
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        public String getProfilePicture() {
            return PojoUtils.checkResult(profilePicture);
        }

        public void setProfilePicture(String profilePicture) {
            this.profilePicture = profilePicture;
        }

    }

    /**
     * One filter group from "filter_options": a type string plus its Value entries.
     */
    public class FilterOption {

        @Expose
        @SerializedName("type")
        private String type;
        @Expose
        @SerializedName("values")
        private List<Value> values = null;

        public String getType() {
            return PojoUtils.checkResult(type);
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<Value> getValues() {
            // The empty list is stored back, so Value entries a caller adds to the returned list
            // stay with this FilterOption.
            if (values == null) {
                values = new ArrayList<>();
            }
            return values;
        }

        public void setValues(List<Value> values) {
            this.values = values;
        }

    }

    /**
     * One entry inside a FilterOption, with title, value and tag strings, each read through
     * PojoUtils.
     */
    public class Value {

        @Expose
        @SerializedName("title")
        private String title;
        @Expose
        @SerializedName("value")
        private String value;
        @Expose
        @SerializedName("tag")
        private String tag;

        public String getTitle() {
            return PojoUtils.checkResult(title);
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return PojoUtils.checkResult(value);
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getTag() {
            return PojoUtils.checkResult(tag);
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

    }

}
