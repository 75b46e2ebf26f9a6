/*
 * Holds a list of exit entries as Gson parses them: a count, a status Boolean and a list of
 * ExitList rows. getData does not return null: on a null field it stores and returns a new empty
 * list, so callers can iterate or add straight away. Each ExitList row carries ids, employee
 * details and display captions, with getters that pass values through PojoUtils.checkResult or
 * checkResultAsInt.
 */
package com.lanvitia.peopledesk.models.youtab.exitmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

public class ExitApprovalListResult {

    /**
     * count is its own JSON value and is not computed from data, so the two can differ; getCount
     * never looks at the list.
     */
    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("data")
    @Expose
    private List<ExitList> data = null;
    @SerializedName("status")
    @Expose
    private Boolean status;

    /**
     * Returns the raw Boolean without PojoUtils, so it is null when the key is missing.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Integer getCount() {
        return PojoUtils.checkResultAsInt(count);
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * Stores a new empty ArrayList when data is null; later calls return that same list, so
     * additions made through it remain.
     */
    public List<ExitList> getData() {
        if(data==null){
            data = new ArrayList<>();
        }
        return data;
    }

    public void setData(List<ExitList> data) {
        this.data = data;
    }

    /**
     * One row of the list; as a non-static inner class, an instance made in code needs an outer
     * ExitApprovalListResult, as in outer.new ExitList().
     */
    public class ExitList {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("employee_id")
        @Expose
        private Integer employeeId;
        @SerializedName("employee_name")
        @Expose
        private String employeeName;
        @SerializedName("emp_id")
        @Expose
        private String empId;
        @SerializedName("profile_picture")
        @Expose
        private String profilePicture;
        @SerializedName("role_name")
        @Expose
        private String roleName;
        @SerializedName("last_working_date")
        @Expose
        private String lastWorkingDate;

        @SerializedName("emp_id_label")
        @Expose
        private String empIdLabel;
        @SerializedName("designation_label")
        @Expose
        private String designationLabel;
        /**
         * The JSON key is preferred_lwd_label while the field is spelt preferedLwdLabel.
         */
        @SerializedName("preferred_lwd_label")
        @Expose
        private String preferedLwdLabel;

        public String getEmpIdLabel() {
            return PojoUtils.checkResult(empIdLabel);
        }

        public void setEmpIdLabel(String empIdLabel) {
            this.empIdLabel = empIdLabel;
        }

        public String getDesignationLabel() {
            return PojoUtils.checkResult(designationLabel);
        }

        public void setDesignationLabel(String designationLabel) {
            this.designationLabel = designationLabel;
        }

        public String getPreferedLwdLabel() {
            return PojoUtils.checkResult(preferedLwdLabel);
        }

        public void setPreferedLwdLabel(String preferedLwdLabel) {
            this.preferedLwdLabel = preferedLwdLabel;
        }

        /**
         * Integer ids go through checkResultAsInt rather than being returned raw.
         */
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

        public String getEmployeeName() {
            return PojoUtils.checkResult(employeeName);
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        public String getEmpId() {
            return PojoUtils.checkResult(empId);
        }

        public void setEmpId(String empId) {
            this.empId = empId;
        }

        public String getProfilePicture() {
            return PojoUtils.checkResult(profilePicture);
        }

        public void setProfilePicture(String profilePicture) {
            this.profilePicture = profilePicture;
        }

        public String getRoleName() {
            return PojoUtils.checkResult(roleName);
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getLastWorkingDate() {
            return PojoUtils.checkResult(lastWorkingDate);
        }

        public void setLastWorkingDate(String lastWorkingDate) {
            this.lastWorkingDate = lastWorkingDate;
        }

    }
}
