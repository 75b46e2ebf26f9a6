/*
 * Models the api/abscond_list reply that the list screen reads with Gson: screen title, filter
 * name, a status flag, a page of rows with the server's total count, and the reasons offered for a
 * reject. The nested List class names the page wrapper, so inside this file java.util.List has to
 * be written in full. The page and row classes are Serializable, which lets a row travel in an
 * Intent extra. The getters for reasons and rows turn a missing array into an empty list kept in
 * the field, so callers can addAll without a null check.
 */
package com.lanvitia.peopledesk.teamleader.approval.abscond;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class AbscondListResponse implements Serializable {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("filter_name")
    @Expose
    private String filterName;
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * This is the nested page wrapper, not java.util.List; getList returns it as stored, so a
     * reply without list leaves it null.
     */
    @SerializedName("list")
    @Expose
    private List list;
    /**
     * The reasons a reject can be given for, as on the separation list that shares the action.
     */
    @SerializedName("reject_reason")
    @Expose
    private java.util.List<ListDialogResponse> rejectReason;

    public String getTitle() {
        return PojoUtils.checkResult(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFilterName() {
        return PojoUtils.checkResult(filterName);
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    /**
     * Returned as stored with no defaulting, unlike the string getters.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * A reply without reject_reason yields an empty list kept in the field, so the list screen's
     * addAll adds nothing.
     */
    public java.util.List<ListDialogResponse> getRejectReason() {
        if (rejectReason == null) rejectReason = new ArrayList<>();
        return rejectReason;
    }

    public List getList() {
        return list;
    }

    public void setList(List list) {
        this.list = list;
    }

    /**
     * count is the server's total across all pages while data holds one page, so count is compared
     * with the rows held to tell whether more pages exist.
     */
    public class List implements Serializable{
        @SerializedName("count")
        @Expose
        private Integer count;
        @SerializedName("data")
        @Expose
        private java.util.List<Datum> data = null;

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        /**
         * Same empty-list default, so appending a page that has no data array adds nothing.
         */
        public java.util.List<Datum> getData() {
            if(data==null){
                data=new ArrayList<>();
            }
            return data;
        }

        public void setData(java.util.List<Datum> data) {
            this.data = data;
        }

    }

    /**
     * One abscond case in the list; its id is what the list screen sends as seperation_id and as
     * the detail screen's id extra.
     */
    public class Datum implements Serializable{
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("date_of_initiation")
        @Expose
        private String dateOfInitiation;
        @SerializedName("date_of_absconded")
        @Expose
        private String dateOfAbsconded;
        @SerializedName("emp_id")
        @Expose
        private String empId;
        @SerializedName("employee_name")
        @Expose
        private String employeeName;
        @SerializedName("emp_status")
        @Expose
        private String empStatus;
        @SerializedName("profile_picture")
        @Expose
        private String profilePicture;
        @SerializedName("manager_id")
        @Expose
        private Integer managerId;
        @SerializedName("role_name")
        @Expose
        private String roleName;

        public String getRoleName() {
            return PojoUtils.checkResult(roleName);
        }

        public Integer getId() {
            // Integer getters go through PojoUtils.checkResultAsInt and string getters through
            // PojoUtils.checkResult, rather than returning the raw fields.
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getDateOfInitiation() {
            return PojoUtils.checkResult(dateOfInitiation);
        }

        public void setDateOfInitiation(String dateOfInitiation) {
            this.dateOfInitiation = dateOfInitiation;
        }

        public String getDateOfAbsconded() {
            return PojoUtils.checkResult(dateOfAbsconded);
        }

        public void setDateOfAbsconded(String dateOfAbsconded) {
            this.dateOfAbsconded = dateOfAbsconded;
        }

        public String getEmpId() {
            return PojoUtils.checkResult(empId);
        }

        public void setEmpId(String empId) {
            this.empId = empId;
        }

        public String getEmployeeName() {
            return PojoUtils.checkResult(employeeName);
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        public String getEmpStatus() {
            return PojoUtils.checkResult(empStatus);
        }

        public void setEmpStatus(String empStatus) {
            this.empStatus = empStatus;
        }
        public String getProfilePicture() {
            return PojoUtils.checkResult(profilePicture);
        }

        public void setProfilePicture(String profilePicture) {
            this.profilePicture = profilePicture;
        }

        public Integer getManagerId() {
            return PojoUtils.checkResultAsInt(managerId);
        }

        public void setManagerId(Integer managerId) {
            this.managerId = managerId;
        }
    }
}
