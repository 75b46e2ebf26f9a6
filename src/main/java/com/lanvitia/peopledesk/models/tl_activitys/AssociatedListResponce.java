/*
 * Holds a response listing temporary associates as Gson parses it. It carries a status, a total, a
 * total_days count, a list of TemporaryAssociatesList entries and a list of AttendanceCycle date
 * ranges. Each associate has an id, first name, employee id, active flag, an applied-days string,
 * a list of day options and an isActive flag kept apart from the active flag. Both list getters,
 * and the associate's days getter, create and store an empty ArrayList when their field is null.
 */
package com.lanvitia.peopledesk.models.tl_activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.util.ArrayList;
import java.util.List;

public class AssociatedListResponce {
    /**
     * Has a getter but no setter, so only parsing fills it.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("temporary_associates_list")
    @Expose
    private List<TemporaryAssociatesList> temporaryAssociatesList = null;
    @SerializedName("attendance_cycle")
    @Expose
    private List<AttendanceCycle> attendancecycle = null;
    /**
     * "total" is kept apart from "total_days" further down; each has its own getter.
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

    public Boolean getStatus() {
        return status;
    }

    /**
     * Stores an empty list when "temporary_associates_list" is absent, so callers need no null
     * check.
     */
    public List<TemporaryAssociatesList> getTemporaryAssociatesList() {
        if (temporaryAssociatesList == null) {
            temporaryAssociatesList = new ArrayList<>();
        }
        return temporaryAssociatesList;
    }

    public void setTemporaryAssociatesList(List<TemporaryAssociatesList> temporaryAssociatesList) {
        this.temporaryAssociatesList = temporaryAssociatesList;
    }

    /**
     * One associate from "temporary_associates_list".
     */
    public class TemporaryAssociatesList {
        /**
         * selectedDay is filled from the key "applied_days", not from a key named after the field.
         */
        public String getSelectedDay() {
            return PojoUtils.checkResult(selectedDay);
        }

        public void setSelectedDay(String selectedDay) {
            this.selectedDay = selectedDay;
        }

        /**
         * The "days" options for this associate; null becomes a stored empty list.
         */
        public List<ListDialogResponse> getDays() {
            if (days == null) {
                days = new ArrayList<>();
            }
            return days;
        }

        public void setDays(List<ListDialogResponse> days) {
            this.days = days;
        }

        public boolean isActive() {
            return isActive;
        }

        public void setActive(boolean active) {
            isActive = active;
        }

        @SerializedName("applied_days")
        @Expose
        private String selectedDay;
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("first_name")
        @Expose
        private String firstName;
        @SerializedName("emp_id")
        @Expose
        private String empId;
        @SerializedName("active_flag")
        @Expose
        private Integer activeFlag;
        @SerializedName("days")
        @Expose
        private List<ListDialogResponse> days = null;

        /**
         * Field initializer value; set through setActive, and isActive reads it back.
         */
        private boolean isActive = true;

        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getFirstName() {
            return PojoUtils.checkResult(firstName);
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getEmpId() {
            return PojoUtils.checkResult(empId);
        }

        public void setEmpId(String empId) {
            this.empId = empId;
        }

        /**
         * Integer form of the active state from the response, read through checkResultAsInt.
         */
        public Integer getActiveFlag() {
            return PojoUtils.checkResultAsInt(activeFlag);
        }

        public void setActiveFlag(Integer activeFlag) {
            this.activeFlag = activeFlag;
        }
    }

    /**
     * Read from "total_days", separate from getTotal.
     */
    public Integer getTotalDays() {
        return PojoUtils.checkResultAsInt(totalDays);
    }

    public void setTotalDays(Integer totalDays) {
        this.totalDays = totalDays;
    }

    @SerializedName("total_days")
    @Expose
    private Integer totalDays;


    /**
     * Lazily creates and stores the list, so a missing "attendance_cycle" gives an empty list.
     */
    public List<AttendanceCycle> getAttendancecycle() {
        if (attendancecycle == null) {
            attendancecycle = new ArrayList<>();
        }
        return attendancecycle;
    }

    public void setAttendancecycle(List<AttendanceCycle> attendancecycle) {
        this.attendancecycle = attendancecycle;
    }

    /**
     * One attendance cycle: start and end dates as raw strings, with no date parsing here.
     */
    public class AttendanceCycle {
        public String getStartDate() {
            return PojoUtils.checkResult(startDate);
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        @SerializedName("start_date")
        @Expose
        private String startDate;

        public String getEndDate() {
            return PojoUtils.checkResult(endDate);
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        @SerializedName("end_date")
        @Expose
        private String endDate;
    }


}
