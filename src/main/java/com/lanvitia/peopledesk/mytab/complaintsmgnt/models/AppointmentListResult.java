/*
 * Holds a Gson-mapped reply that lists appointments, with a status flag, a list of Appointment
 * entries under "appointments" and a total count. Each Appointment carries an id, a name, a level
 * and three integer flags. Every getter except getStatus and getAppointments hands its field to
 * PojoUtils instead of returning it raw. getAppointments replaces a null list with an empty one,
 * so callers can iterate without a null check.
 */
package com.lanvitia.peopledesk.mytab.complaintsmgnt.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

public class AppointmentListResult {

    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Stays null until Gson finds the key or setAppointments runs.
     */
    @SerializedName("appointments")
    @Expose
    private List<Appointment> appointments = null;
    @SerializedName("total")
    @Expose
    private Integer total;

    /**
     * Returns the boxed value as parsed, so it is null when the reply lacks "status", and unboxing
     * it in a condition then throws NullPointerException.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, not a copy. On a null field the first call stores a new
     * empty ArrayList, so two calls return the same instance and an add through either shows in
     * both.
     */
    public List<Appointment> getAppointments() {
        if (appointments == null) {
            appointments = new ArrayList<>();
        }
        return appointments;
    }

    public void setAppointments(List<Appointment> appointments) {
        this.appointments = appointments;
    }

    public Integer getTotal() {
        return PojoUtils.checkResultAsInt(total);
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * An inner (non-static) class, so creating one by hand needs an enclosing instance, as in
     * result.new Appointment().
     */
    public class Appointment {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("appointment_name")
        @Expose
        private String appointmentName;
        @SerializedName("level")
        @Expose
        private Integer level;
        @SerializedName("fixed_flag")
        @Expose
        private Integer fixedFlag;
        @SerializedName("completed_flag")
        @Expose
        private Integer completedFlag;
        @SerializedName("disable_flag")
        @Expose
        private Integer disableFlag;

        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getAppointmentName() {
            return PojoUtils.checkResult(appointmentName);
        }

        public void setAppointmentName(String appointmentName) {
            this.appointmentName = appointmentName;
        }

        public Integer getLevel() {
            return PojoUtils.checkResultAsInt(level);
        }

        public void setLevel(Integer level) {
            this.level = level;
        }

        public Integer getFixedFlag() {
            return PojoUtils.checkResultAsInt(fixedFlag);
        }

        public void setFixedFlag(Integer fixedFlag) {
            this.fixedFlag = fixedFlag;
        }

        public Integer getCompletedFlag() {
            return PojoUtils.checkResultAsInt(completedFlag);
        }

        public void setCompletedFlag(Integer completedFlag) {
            this.completedFlag = completedFlag;
        }

        public Integer getDisableFlag() {
            return PojoUtils.checkResultAsInt(disableFlag);
        }

        public void setDisableFlag(Integer disableFlag) {
            this.disableFlag = disableFlag;
        }
    }

}
