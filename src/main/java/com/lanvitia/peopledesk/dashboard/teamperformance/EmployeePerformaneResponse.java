/*
 * Gson model for a team listing: a status, a tm_visit_activity value, a total, a
 * target_summary_flag and the employee entries that TeamEmployeeAdapter renders. The employee list
 * getter creates and keeps an empty list when the key is absent. Integer and String getters return
 * what PojoUtils gives back for the stored value, and status is returned as stored.
 */
package com.lanvitia.peopledesk.dashboard.teamperformance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

public class EmployeePerformaneResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("tm_visit_activity")
    @Expose
    private Integer tmVisitActivity;
    @SerializedName("employees")
    @Expose
    private List<Employee> employees = null;
    @SerializedName("total")
    @Expose
    private Integer total;

    @SerializedName("target_summary_flag")
    @Expose
    private Integer targetSummaryFlag;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Integer getTmVisitActivity() {
        return PojoUtils.checkResultAsInt(tmVisitActivity);
    }

    public void setTmVisitActivity(Integer tmVisitActivity) {
        this.tmVisitActivity = tmVisitActivity;
    }

    public List<Employee> getEmployees() {
        // The list is created once and kept, so the adapter and this object share the same
        // instance afterwards.
        if (employees == null) {
            employees = new ArrayList<>();
        }
        return employees;
    }

    public void setEmployees(List<Employee> employees) {
        this.employees = employees;
    }

    public Integer getTotal() {
        return PojoUtils.checkResultAsInt(total);
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getTargetSummaryFlag() {
        return PojoUtils.checkResultAsInt(targetSummaryFlag);
    }

    public void setTargetSummaryFlag(Integer targetSummaryFlag) {
        this.targetSummaryFlag = targetSummaryFlag;
    }

    /**
     * One team member. It carries two identifiers: the numeric employeeId and the string empId.
     * The adapter shows employeeId on its id line.
     */
    public class Employee {

        @SerializedName("employee_id")
        @Expose
        private Integer employeeId;
        @SerializedName("emp_name")
        @Expose
        private String empName;
        @SerializedName("emp_id")
        @Expose
        private String empId;
        @SerializedName("role_name")
        @Expose
        private String roleName;
        @SerializedName("profile_picture")
        @Expose
        private String profilePicture;

        public Integer getEmployeeId() {
            return PojoUtils.checkResultAsInt(employeeId);
        }

        public void setEmployeeId(Integer employeeId) {
            this.employeeId = employeeId;
        }

        public String getEmpName() {
            return PojoUtils.checkResult(empName);
        }

        public void setEmpName(String empName) {
            this.empName = empName;
        }

        public String getEmpId() {
            return PojoUtils.checkResult(empId);
        }

        public void setEmpId(String empId) {
            this.empId = empId;
        }

        public String getRoleName() {
            return PojoUtils.checkResult(roleName);
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getProfilePicture() {
            return PojoUtils.checkResult(profilePicture);
        }

        public void setProfilePicture(String profilePicture) {
            this.profilePicture = profilePicture;
        }

    }

}
