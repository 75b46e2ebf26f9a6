/*
 * Holds a reply parsed by Gson that carries week-off records (WeekOffList), a categories list,
 * WeekOffCount tallies, a total and two scalar values. All three list getters create and store an
 * empty list when their key was absent, so they never return null, and the scalar getters except
 * getStatus pass through PojoUtils. The setters for the records and the tallies are named
 * setClaimsList and setClaimCount, yet they write weekOffLists and weekOffCount. WeekOffList and
 * WeekOffCount are non-static inner classes.
 */
package com.lanvitia.peopledesk.models.youtab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.util.ArrayList;
import java.util.List;

public class WeekOffListResponse {

    /**
     * Read from the list key; it is reached through getweekOffList and written by setClaimsList.
     */
    @SerializedName("list")
    @Expose
    private List<WeekOffList> weekOffLists = null;

    @SerializedName("categories")
    @Expose
    private List<ListDialogResponse> categoriesList = null;

    /**
     * Despite its name, this holds a list of WeekOffCount entries, each with an id, name and
     * count, not a single number.
     */
    @SerializedName("weekoff_count")
    @Expose
    private List<WeekOffCount> weekOffCount = null;

    /**
     * getStatus returns this raw with no helper, so it is null when the key is absent, and
     * unboxing it to a boolean would then throw.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Read from its own key and not computed from weekOffLists, so it need not equal that list's
     * size.
     */
    @SerializedName("total")
    @Expose
    private Integer total;

    /**
     * The attendance cycle start stays a String; nothing here parses it as a date.
     */
    @SerializedName("attendance_start_cycle")
    @Expose
    private String attendanceStartCycle;

    @SerializedName("available_weekoff_count")
    @Expose
    private Integer availableWeekoffCount;


    public String getAttendanceStartCycle() {
        return PojoUtils.checkResult(attendanceStartCycle);
    }

    public void setAttendanceStartCycle(String attendanceStartCycle) {
        this.attendanceStartCycle = attendanceStartCycle;
    }

    public Integer getAvailableWeekoffCount() {
        return PojoUtils.checkResultAsInt(availableWeekoffCount);
    }

    public void setAvailableWeekoffCount(Integer availableWeekoffCount) {
        this.availableWeekoffCount = availableWeekoffCount;
    }

    public List<ListDialogResponse> getCategoriesList() {
        // A null list becomes a stored empty ArrayList, so repeated calls share one list and a
        // caller's additions persist.
        if (categoriesList == null) {
            categoriesList = new ArrayList<>();
        }
        return categoriesList;
    }

    public void setCategoriesList(List<ListDialogResponse> categoriesList) {
        this.categoriesList = categoriesList;
    }

    public Boolean getStatus() {
        return status;
    }


    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * The name has a lower-case w after get, so a search for getWeekOffCount will not find it;
     * every call returns the same lazily created list.
     */
    public List<WeekOffCount> getweekOffCount() {
        if (weekOffCount == null) {
            weekOffCount = new ArrayList<>();
        }
        return weekOffCount;
    }

    /**
     * Writes weekOffCount despite the name; passing null makes the next getweekOffCount call
     * create a new empty list.
     */
    public void setClaimCount(List<WeekOffCount> weekOffCount) {
        this.weekOffCount = weekOffCount;
    }

    public List<WeekOffList> getweekOffList() {
        if (weekOffLists == null) {
            weekOffLists = new ArrayList<>();
        }
        return weekOffLists;
    }

    /**
     * Writes weekOffLists despite its name and is the counterpart of getweekOffList.
     */
    public void setClaimsList(List<WeekOffList> weekOffLists) {
        this.weekOffLists = weekOffLists;
    }

    public Integer getTotal() {
        return PojoUtils.checkResultAsInt(total);
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * One week-off record; as a non-static inner class it needs an enclosing WeekOffListResponse,
     * as in outer.new WeekOffList(), when built by hand.
     */
    public class WeekOffList {

        @SerializedName("id")
        @Expose
        private Integer id;
        /**
         * employee_id is an Integer here but a String in WeekOffDetailResponse.Response; Gson
         * still reads a quoted numeric string such as "12" into this field, but non-numeric text
         * throws a JsonSyntaxException.
         */
        @SerializedName("employee_id")
        @Expose
        private Integer employeeId;
        @SerializedName("from_date")
        @Expose
        private String fromDate;
        @SerializedName("to_date")
        @Expose
        private String toDate;
        @SerializedName("no_of_days")
        @Expose
        private Integer noOfDays;
        @SerializedName("reason")
        @Expose
        private String reason;
        @SerializedName("approval_flag")
        @Expose
        private Integer approvalFlag;
        @SerializedName("customer_id")
        @Expose
        private Integer customerId;
        @SerializedName("created_at")
        @Expose
        private String createdAt;
        @SerializedName("updated_at")
        @Expose
        private String updatedAt;
        @SerializedName("created_by")
        @Expose
        private Integer createdBy;
        @SerializedName("modified_by")
        @Expose
        private Integer modifiedBy;
        @SerializedName("active_flag")
        @Expose
        private Integer activeFlag;
        @SerializedName("action_date")
        @Expose
        private String actionDate;
        /**
         * Only the rejection_reason key is read here; this record has no reject_reason field.
         */
        @SerializedName("rejection_reason")
        @Expose
        private String rejectionReason;
        @SerializedName("employee_name")
        @Expose
        private String employeeName;
        @SerializedName("profile_picture")
        @Expose
        private String profilePicture;
        @SerializedName("assigned_to")
        @Expose
        private String assignedTo;


        @SerializedName("city_id")
        @Expose
        private Integer cityId;
        @SerializedName("city_name")
        @Expose
        private String cityName;
        @SerializedName("branch_id")
        @Expose
        private Integer branchId;
        /**
         * attendance_reason is kept apart from reason, so each key has its own getter.
         */
        @SerializedName("attendance_reason")
        @Expose
        private String attendanceReason;


        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
        }

        /**
         * Passes through checkResultAsInt like every Integer getter in this record, and every
         * String getter likewise uses checkResult.
         */
        public Integer getEmployeeId() {
            return PojoUtils.checkResultAsInt(employeeId);
        }

        public void setEmployeeId(Integer employeeId) {
            this.employeeId = employeeId;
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

        public Integer getNoOfDays() {
            return PojoUtils.checkResultAsInt(noOfDays);
        }

        public void setNoOfDays(Integer noOfDays) {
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

        public Integer getCustomerId() {
            return PojoUtils.checkResultAsInt(customerId);
        }

        public void setCustomerId(Integer customerId) {
            this.customerId = customerId;
        }

        public String getCreatedAt() {
            return PojoUtils.checkResult(createdAt);
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getUpdatedAt() {
            return PojoUtils.checkResult(updatedAt);
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public Integer getCreatedBy() {
            return PojoUtils.checkResultAsInt(createdBy);
        }

        public void setCreatedBy(Integer createdBy) {
            this.createdBy = createdBy;
        }

        public Integer getModifiedBy() {
            return PojoUtils.checkResultAsInt(modifiedBy);
        }

        public void setModifiedBy(Integer modifiedBy) {
            this.modifiedBy = modifiedBy;
        }

        public Integer getActiveFlag() {
            return PojoUtils.checkResultAsInt(activeFlag);
        }

        public void setActiveFlag(Integer activeFlag) {
            this.activeFlag = activeFlag;
        }

        public String getActionDate() {
            return PojoUtils.checkResult(actionDate);
        }

        public void setActionDate(String actionDate) {
            this.actionDate = actionDate;
        }

        public String getRejectionReason() {
            return PojoUtils.checkResult(rejectionReason);
        }

        public void setRejectionReason(String rejectionReason) {
            this.rejectionReason = rejectionReason;
        }

        public String getEmployeeName() {
            return PojoUtils.checkResult(employeeName);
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

        public String getAssignedTo() {
            return PojoUtils.checkResult(assignedTo);
        }

        public void setAssignedTo(String assignedTo) {
            this.assignedTo = assignedTo;
        }

        public Integer getCityId() {
            return PojoUtils.checkResultAsInt(cityId);
        }

        public void setCityId(Integer cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return PojoUtils.checkResult(cityName);
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public Integer getBranchId() {
            return PojoUtils.checkResultAsInt(branchId);
        }

        public void setBranchId(Integer branchId) {
            this.branchId = branchId;
        }

        public String getAttendanceReason() {
            return PojoUtils.checkResult(attendanceReason);
        }

        public void setAttendanceReason(String attendanceReason) {
            this.attendanceReason = attendanceReason;
        }
    }

    /**
     * One tally entry; its id is read as a String, unlike the Integer ids of the records, and
     * count is an Integer.
     */
    public class WeekOffCount {
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("count")
        @Expose
        private Integer count;

        /**
         * Uses checkResult rather than checkResultAsInt because the id here is a String.
         */
        public String getId() {
            return PojoUtils.checkResult(id);
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return PojoUtils.checkResult(name);
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * checkResultAsInt is applied here too, so a missing count goes through the same helper as
         * the other Integer fields.
         */
        public Integer getCount() {
            return PojoUtils.checkResultAsInt(count);
        }

        public void setCount(Integer count) {
            this.count = count;
        }
    }

}
