/*
 * Gson-mapped team list payload: a status, a total count, a cycle attendance flag, the member rows
 * and a list of separation revoke reasons. The team_list key also accepts employee_ids, and inside
 * each row employee_name also accepts first_name, so the same classes parse either shape. List
 * getters create and store an empty list when the field is null. Each row also carries a local
 * isMarked flag with no Gson annotations, set and read only through its own accessors.
 */
package com.lanvitia.peopledesk.models.tl_activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TLTeamListResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Here both the key and the field are named total_count, while TLRegularizeResponse reads
     * "total" for its count.
     */
    @SerializedName("total_count")
    @Expose
    private Integer total_count;

    public Integer getCycleAttendanceFlag() {
        return PojoUtils.checkResultAsInt(cycleAttendanceFlag);
    }

    public void setCycleAttendanceFlag(Integer cycleAttendanceFlag) {
        this.cycleAttendanceFlag = cycleAttendanceFlag;
    }

    @SerializedName("cycle_attendance_flag")
    @Expose
    private Integer cycleAttendanceFlag;

    /**
     * Filled from "team_list" or "employee_ids", but serialized only as "team_list"; if both keys
     * appear, the one read last is kept.
     */
    @SerializedName( value = "team_list", alternate = "employee_ids")
    @Expose
    private List<TeamList> teamList = null;
    @SerializedName("separation_revoke_reason")
    @Expose
    private List<ListDialogResponse> separationRevokeReason = null;

    /**
     * This list has no setter, so the lazily created list is the only one callers get, and
     * anything added to it stays on this response.
     */
    public List<ListDialogResponse> getSeparationRevokeReason() {
        if(separationRevokeReason == null) {
            separationRevokeReason = new ArrayList<>();
        }
        return separationRevokeReason;
    }

    public Integer getTotal_count() {
        return PojoUtils.checkResultAsInt(total_count);
    }

    public void setTotal_count(Integer total_count) {
        this.total_count = total_count;
    }

    /**
     * This is the raw Boolean, null when "status" is absent, so check it before unboxing.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<TeamList> getTeamList() {
        if (teamList == null) {
            teamList = new ArrayList<>();
        }
        return teamList;
    }

    public void setTeamList(List<TeamList> teamList) {
        this.teamList = teamList;
    }

    /**
     * One team member row. As a non-static inner class, each instance holds a reference to an
     * enclosing TLTeamListResponse.
     */
    public class TeamList implements Serializable{
        /**
         * id is a primitive int, so a missing "id" key leaves it 0 rather than null; getId still
         * autoboxes it through checkResultAsInt.
         */
        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("profile_picture")
        @Expose
        private String profilePicture;

        @SerializedName("separation_applied_flag")
        @Expose
        private Integer separationAppliedFlag;

        /**
         * The JSON key is admin_full_final_flag even though the Java name reads FullAndFinal, so
         * trace server data by the key.
         */
        @SerializedName("admin_full_final_flag")
        @Expose
        private Integer adminFullAndFinalFlag;

        public Integer getSeparationAppliedFlag() {
            return PojoUtils.checkResultAsInt(separationAppliedFlag);
        }

        public void setSeparationAppliedFlag(Integer separationAppliedFlag) {
            this.separationAppliedFlag = separationAppliedFlag;
        }

        public Integer getAdminFullAndFinalFlag() {
            return PojoUtils.checkResultAsInt(adminFullAndFinalFlag);
        }

        public void setAdminFullAndFinalFlag(Integer separationAdminFullAndFinalFlag) {
            this.adminFullAndFinalFlag = separationAdminFullAndFinalFlag;
        }

        private boolean isMarked = false;

        public int getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getEmpId() {
            return PojoUtils.checkResult(empId);
        }

        public void setEmpId(String empId) {
            this.empId = empId;
        }

        @SerializedName("emp_id")
        @Expose
        private String empId;

        public String getEmployeeName() {
            return PojoUtils.checkResult(employeeName);
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        /**
         * Accepts "employee_name" or "first_name"; either one ends up in employeeName and comes
         * back through getEmployeeName.
         */
        @SerializedName( value = "employee_name", alternate = "first_name")
        @Expose
        private String employeeName;
        @SerializedName("role_name")
        @Expose
        private String roleName;
        @SerializedName("attendance_status")
        @Expose
        private String attendanceStatus;
        @SerializedName("color_code")
        @Expose
        private String colorCode;

        /**
         * last_working_date and required_last_working_date are separate keys kept as raw Strings;
         * no date parsing happens here.
         */
        @SerializedName("last_working_date")
        @Expose
        private String lastWorkingDate;

        @SerializedName("required_last_working_date")
        @Expose
        private String requiredLastWorkingDate;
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

        public String getAttendanceStatus() {
            return PojoUtils.checkResult(attendanceStatus);
        }

        public void setAttendanceStatus(String attendanceStatus) {
            this.attendanceStatus = attendanceStatus;
        }

        /**
         * This is the only getter routed through checkResultAsColor instead of checkResult, so
         * colour values get that helper's handling.
         */
        public String getColorCode() {
            return PojoUtils.checkResultAsColor(colorCode);
        }

        public void setColorCode(String colorCode) {
            this.colorCode = colorCode;
        }

        public boolean isMarked() {
            return isMarked;
        }

        /**
         * Changes only this row object; nothing in this class clears it, so a reused row keeps its
         * marked state.
         */
        public void setMarked(boolean marked) {
            isMarked = marked;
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
    }
}
