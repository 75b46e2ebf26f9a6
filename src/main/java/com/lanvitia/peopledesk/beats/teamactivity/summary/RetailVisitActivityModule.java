/*
 * Holds the parsed body of the visit-activity response that VisitActivityDetailActivity reads: a
 * status flag, a total row count used for paging, and a list of per-employee activity rows.
 * getResult stores an empty list when the field is null. The row getters pass values through
 * PojoUtils before returning them.
 */
package com.lanvitia.peopledesk.beats.teamactivity.summary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

public class RetailVisitActivityModule {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("total")
    @Expose
    private Integer total;
    /**
     * Gson fills this field from either the "result" key or the "list" key, so both response
     * shapes map to the same list.
     */
    @SerializedName(value = "result", alternate = {"list"})
    @Expose
    private List<Result> result = null;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * VisitActivityDetailActivity compares its accumulated row count with this value to decide
     * whether another page exists.
     */
    public Integer getTotal() {
        return PojoUtils.checkResultAsInt(total);
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * Stores the new empty list, so a missing array still gives callers a list they can size,
     * iterate and copy from.
     */
    public List<Result> getResult() {
        if (result == null){
            result = new ArrayList<>();
        }
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    /**
     * Each row repeats the employee's profile fields next to the activity figures; the detail
     * screen reads the profile fields only from the first row.
     */
    public class Result{
        @SerializedName("activity_name")
        @Expose
        private String activityName;
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("first_name")
        @Expose
        private String firstName;
        /**
         * Mapped from "emp_id" and kept as a String, separate from the "id" key above.
         */
        @SerializedName("emp_id")
        @Expose
        private String employeeId;
        @SerializedName("designation")
        @Expose
        private String designation;
        @SerializedName("profile_picture")
        @Expose
        private String profilePicture;
        @SerializedName("outlet_count")
        @Expose
        private Integer outletCount;
        @SerializedName("activity_count")
        @Expose
        private Integer activityCount;

        public String getActivityName() {
            return PojoUtils.checkResult(activityName);
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public String getId() {
            return PojoUtils.checkResult(id);
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFirstName() {
            return PojoUtils.checkResult(firstName);
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getEmployeeId() {
            return PojoUtils.checkResult(employeeId);
        }

        public void setEmployeeId(String employeeId) {
            this.employeeId = employeeId;
        }

        public String getDesignation() {
            return PojoUtils.checkResult(designation);
        }

        public void setDesignation(String designation) {
            this.designation = designation;
        }

        public String getProfilePicture() {
            return PojoUtils.checkResult(profilePicture);
        }

        public void setProfilePicture(String profilePicture) {
            this.profilePicture = profilePicture;
        }

        public Integer getOutletCount() {
            return PojoUtils.checkResultAsInt(outletCount);
        }

        public void setOutletCount(Integer outletCount) {
            this.outletCount = outletCount;
        }

        public Integer getActivityCount() {
            return PojoUtils.checkResultAsInt(activityCount);
        }

        public void setActivityCount(Integer activityCount) {
            this.activityCount = activityCount;
        }
    }
}
