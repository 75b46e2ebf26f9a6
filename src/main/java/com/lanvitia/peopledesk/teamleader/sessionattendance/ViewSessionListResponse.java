/*
 * Gson model for the session-attendance reply. It holds a Boolean status flag, employee details,
 * the date and a list of per-session entries. String getters pass their values through
 * PojoUtils.checkResult. getSessionList swaps a missing list for an empty one, so callers can size
 * and iterate it without a null check.
 */
package com.lanvitia.peopledesk.teamleader.sessionattendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

public class ViewSessionListResponse {


    /**
     * Kept as a Boolean object so an absent key stays null; the caller compares it with
     * Boolean.TRUE.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("employee_name")
    @Expose
    private String employeeName;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("session_list")
    @Expose
    private List<SessionList> sessionList = null;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getEmployeeName() {
        return PojoUtils.checkResult(employeeName);
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getUserId() {
        return PojoUtils.checkResult(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDate() {
        return PojoUtils.checkResult(date);
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Lazily stores an empty list when none was parsed. Later calls therefore return the same
     * instance.
     */
    public List<SessionList> getSessionList() {

        if(sessionList == null){
            sessionList = new ArrayList<>();
        }
        return sessionList;
    }

    public void setSessionList(List<SessionList> sessionList) {
        this.sessionList = sessionList;
    }

    /**
     * One element of session_list, carrying its id, name, check-in time, status and start and end
     * times.
     */
    public class SessionList {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("check_in_time")
        @Expose
        private String checkInTime;
        /**
         * Unlike the outer status, this per-session status is a string, read through checkResult
         * like the other fields.
         */
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("start_time")
        @Expose
        private String startTime;
        @SerializedName("end_time")
        @Expose
        private String endTime;

        public String getStartTime() {
            return PojoUtils.checkResult(startTime);
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return PojoUtils.checkResult(endTime);
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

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

        public String getStatus() {
            return PojoUtils.checkResult(status);
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCheckInTime() {
            return PojoUtils.checkResult(checkInTime);
        }

        public void setCheckInTime(String checkInTime) {
            this.checkInTime = checkInTime;
        }

    }





}
