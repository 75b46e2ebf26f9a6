/*
 * Gson model for the api/session_wise_dashboard reply: a status flag, a list of members (each with
 * ids, name, picture and a list of sessions) and two counts. @SerializedName maps each field to
 * its JSON key. The two list getters replace a missing array with an empty list, so the fragment
 * and TlSessionAdapter can call size() and loop without null checks; the other getters except
 * getStatus pass the raw value through PojoUtils.
 */
package com.lanvitia.peopledesk.teamleader.sessionattendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

public class TlSessionResponse {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("response")
    @Expose
    private List<Response> response = null;
    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("session_list")
    @Expose
    private Integer sessionList;

    /**
     * Returns the raw Boolean, without the PojoUtils step the other scalar getters use.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * On the first call with no response array in the JSON, creates and stores an empty list, so
     * later calls return that same list.
     */
    public List<Response> getResponse() {
        if (response == null){
            response = new ArrayList<>();
        }
        return response;
    }

    public void setResponse(List<Response> response) {
        this.response = response;
    }
    public Integer getTotal() {
        return PojoUtils.checkResultAsInt(total);
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getSessionList() {
        return PojoUtils.checkResultAsInt(sessionList);
    }

    public void setSessionList(Integer sessionList) {
        this.sessionList = sessionList;
    }

    /**
     * One team member row; the fragment sends getId as EMPLOYEE_ID and getUserId as USER_ID to the
     * detail screen.
     */
    public class Response {
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("user_id")
        @Expose
        private String userId;
        @SerializedName("employee_name")
        @Expose
        private String employeeName;
        @SerializedName("profile_picture")
        @Expose
        private String profilePicture;
        @SerializedName("session")
        @Expose
        private List<Session> session = null;

        public String getId() {
            return PojoUtils.checkResult(id);
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return PojoUtils.checkResult(userId);
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getEmployeeName() {
            return  PojoUtils.checkResult(employeeName);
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

        /**
         * Same lazy empty-list rule as getResponse; TlSessionAdapter loops over this list to draw
         * one circle per entry.
         */
        public List<Session> getSession() {
            if (session == null){
                session = new ArrayList<>();
            }
            return session;
        }

        public void setSession(List<Session> session) {
            this.session = session;
        }

    }

    /**
     * One session mark; TlSessionAdapter colours it green when getStatus() is 1 and red otherwise.
     */
    public class Session {
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("status")
        @Expose
        private Integer status;

        public String getName() {
            return PojoUtils.checkResult(name);
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getStatus() {
            return PojoUtils.checkResultAsInt(status);
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

    }
}
