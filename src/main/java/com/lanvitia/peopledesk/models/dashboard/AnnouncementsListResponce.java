/*
 * Holds a paged list of announcements decoded from a JSON response by Gson: the outer object
 * carries the list, a total count and a status flag, and each list entry is a Response.
 * @SerializedName ties each field to its snake_case JSON key, and @Expose marks it for Gson builds
 * that skip unannotated fields. Number and text getters pass the stored value through PojoUtils
 * helpers instead of returning it raw, while the status Boolean and the list are returned exactly
 * as stored.
 */
package com.lanvitia.peopledesk.models.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.io.Serializable;
import java.util.List;

public class AnnouncementsListResponce implements Serializable {

    /**
     * Starts as null and stays null when the JSON lacks the key; unlike the list getters in the
     * other dashboard models, getResponse does no lazy creation, so callers must check for null
     * before iterating.
     */
    @SerializedName("response")
    @Expose
    private List<Response> response = null;
    /**
     * Kept separate from response.size(); it is whatever the server sends under total_count and is
     * not checked against the list.
     */
    @SerializedName("total_count")
    @Expose
    private Integer totalCount;
    @SerializedName("status")
    @Expose
    private Boolean status;

    /**
     * Returned raw, so it is null when the key was absent; unboxing it straight into a boolean
     * would throw NullPointerException.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Integer getTotalCount() {
        return PojoUtils.checkResultAsInt(totalCount);
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public List<Response> getResponse() {
        return response;
    }

    public void setResponse(List<Response> response) {
        this.response = response;
    }

    /**
     * A non-static inner class, so each instance holds a hidden reference to an enclosing
     * AnnouncementsListResponce; since both classes are Serializable, serializing one entry also
     * writes that enclosing object.
     */
    public class Response implements Serializable{

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("subject")
        @Expose
        private String subject;
        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("app_notification")
        @Expose
        private Integer appNotification;
        @SerializedName("announcement_image")
        @Expose
        private String announcementImage;
        @SerializedName("created_at")
        @Expose
        private String createdAt;
        @SerializedName("employee_id")
        @Expose
        private String employeeId;
        @SerializedName("read_flag")
        @Expose
        private Integer readFlag;

        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getSubject() {
            return PojoUtils.checkResult(subject);
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getMessage() {
            return PojoUtils.checkResult(message);
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public Integer getAppNotification() {
            return PojoUtils.checkResultAsInt(appNotification);
        }

        public void setAppNotification(Integer appNotification) {
            this.appNotification = appNotification;
        }

        public String getAnnouncementImage() {
            return PojoUtils.checkResult(announcementImage);
        }

        public void setAnnouncementImage(String announcementImage) {
            this.announcementImage = announcementImage;
        }

        public String getCreatedAt() {
            return PojoUtils.checkResult(createdAt);
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getEmployeeId() {
            return PojoUtils.checkResult(employeeId);
        }

        public void setEmployeeId(String employeeId) {
            this.employeeId = employeeId;
        }

        public Integer getReadFlag() {
            return PojoUtils.checkResultAsInt(readFlag);
        }

        public void setReadFlag(Integer readFlag) {
            this.readFlag = readFlag;
        }
    }

}
