/*
 * Binds a reporting-employee list reply with a status flag, a total, two integer flags and an
 * optional abscond popup list. Employee rows may arrive under any of several keys. List getters
 * create and store an empty ArrayList when the key was missing, so callers can iterate without
 * null checks. The outer class and its row type are both Serializable.
 */
package com.lanvitia.peopledesk.models.tl_activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OnBehalfEmpListResponse implements Serializable {

    @Expose
    @SerializedName("status")
    private Boolean status;

    /**
     * Exposed only through this getter, with no setter, so its value comes solely from
     * "target_summary_flag" in the parsed reply.
     */
    public Integer getTargetSummaryFlag() {
        return PojoUtils.checkResultAsInt(targetSummaryFlag);
    }

    @Expose
    @SerializedName("target_summary_flag")
    private Integer targetSummaryFlag;
    @Expose
    @SerializedName("tm_visit_activity")
    private Integer tmVisitActivity;

    public Integer getTmVisitActivity() {
        return PojoUtils.checkResultAsInt(tmVisitActivity);
    }

    public void setTmVisitActivity(Integer tmVisitActivity) {
        this.tmVisitActivity = tmVisitActivity;
    }

    /**
     * Lazily replaces a missing list with an empty one kept in the field, so repeated calls return
     * the same instance.
     */
    public List<ListDialogResponse> getAbscondPopupData() {
        if (abscondPopupData == null){
            abscondPopupData = new ArrayList<>();
        }
        return abscondPopupData;
    }

    @Expose
    @SerializedName("abscond_popup_data")
    private List<ListDialogResponse> abscondPopupData = null;

    /**
     * The server's total, reported separately and not tied to the size of employeeList.
     */
    @SerializedName("total")
    @Expose
    private Integer total;
    /**
     * Accepts "employee_list", "data", "employees" or "reportees". If more than one appears in one
     * object, the last one Gson reads wins.
     */
    @SerializedName(value = "employee_list",alternate = {"data","employees","reportees"})
    @Expose
    private List<EmployeeList> employeeList = null;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Integer getTotal() {
        return PojoUtils.checkResultAsInt(total);
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<EmployeeList> getEmployeeList() {
        if (employeeList == null) {
            employeeList = new ArrayList<>();
        }
        return employeeList;
    }

    public void setEmployeeList(List<EmployeeList> employeeList) {
        this.employeeList = employeeList;
    }

    /**
     * A lighter row than OnBehalfAttendanceResult.EmployeeList, carrying only an id, employee
     * code, name, picture and role.
     */
    public class EmployeeList implements Serializable {

        /**
         * The employee code is a String taken from "emp_id" or "employee_id", kept apart from the
         * numeric "id".
         */
        @SerializedName(value = "emp_id",alternate = "employee_id")
        @Expose
        private String employeeId;

        /**
         * The name may come as "employee_name", "name" or "emp_name".
         */
        @Expose
        @SerializedName(value = "employee_name",alternate = {"name","emp_name"})
        private String employeeName;

        @SerializedName("id")
        @Expose
        private Integer id;

        @SerializedName("profile_picture")
        @Expose
        private String profilePicture;

        @SerializedName("role_name")
        @Expose
        private String roleName;

        public String getEmployeeId() {
            return PojoUtils.checkResult(employeeId);
        }

        public void setEmployeeId(String employeeId) {
            this.employeeId = employeeId;
        }

        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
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

        public String getEmployeeName() {
            return PojoUtils.checkResult(employeeName);
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }
    }
}
