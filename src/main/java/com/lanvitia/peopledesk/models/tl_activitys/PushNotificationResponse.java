/*
 * Maps a push-notification JSON reply onto plain objects for Gson: a top-level status flag and one
 * nested notification_content object that holds the notification's details. Each field is tied to
 * its JSON key by @SerializedName and marked @Expose, so it stays in play when Gson is built to
 * include only exposed fields. Gson fills the fields by reflection. The outer getters hand back
 * the raw fields, while every getter of the inner class passes its value through
 * PojoUtils.checkResult or checkResultAsInt before returning it.
 */
package com.lanvitia.peopledesk.models.tl_activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

public class PushNotificationResponse {


    /**
     * Returned as-is, with no PojoUtils step, so a reply without a "status" key leaves this null,
     * and unboxing it into a boolean would throw NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Stays null when the reply lacks notification_content or carries it as JSON null; the getter
     * returns the field unchanged, so callers must check it before reading any detail.
     */
    @SerializedName("notification_content")
    @Expose
    private NotificationContent notificationContent;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public NotificationContent getNotificationContent() {
        return notificationContent;
    }

    public void setNotificationContent(NotificationContent notificationContent) {
        this.notificationContent = notificationContent;
    }

    /**
     * Holds one notification's fields. No getter here returns a raw field; each one returns the
     * PojoUtils helper's result for its type, so any change to how absent values come out belongs
     * in PojoUtils rather than in these getters.
     */
    public class NotificationContent {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("date")
        @Expose
        private String date;
        @SerializedName("emp_id")
        @Expose
        private Integer empId;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("content")
        @Expose
        private String content;
        @SerializedName("no_of_users")
        @Expose
        private Integer noOfUsers;
        @SerializedName("platform")
        @Expose
        private String platform;
        @SerializedName("created_at")
        @Expose
        private String createdAt;
        @SerializedName("updated_at")
        @Expose
        private String updatedAt;
        @SerializedName("file_url")
        @Expose
        private String fileUrl;
        @SerializedName("notification_name")
        @Expose
        private String notificationName;
        @SerializedName("created_by")
        @Expose
        private Integer createdBy;

        /**
         * The Integer fields id, empId, noOfUsers and createdBy all go through checkResultAsInt. A
         * setter stores its argument unchanged, so a null set here reaches the helper on the next
         * read.
         */
        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getDate() {
            return PojoUtils.checkResult(date);
        }

        public void setDate(String date) {
            this.date = date;
        }

        public Integer getEmpId() {
            return PojoUtils.checkResultAsInt(empId);
        }

        public void setEmpId(Integer empId) {
            this.empId = empId;
        }

        public String getTitle() {
            return PojoUtils.checkResult(title);
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return PojoUtils.checkResult(content);
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Integer getNoOfUsers() {
            return PojoUtils.checkResultAsInt(noOfUsers);
        }

        public void setNoOfUsers(Integer noOfUsers) {
            this.noOfUsers = noOfUsers;
        }

        public String getPlatform() {
            return PojoUtils.checkResult(platform);
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public String getCreatedAt() {
            return PojoUtils.checkResult(createdAt);
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getUpdatedAt() {
            return PojoUtils.checkResult(updatedAt);
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        /**
         * Kept as the raw string from the JSON; nothing in this class parses or checks it as a
         * URL.
         */
        public String getFileUrl() {
            return PojoUtils.checkResult(fileUrl);
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public String getNotificationName() {
            return PojoUtils.checkResult(notificationName);
        }

        public void setNotificationName(String notificationName) {
            this.notificationName = notificationName;
        }

        public Integer getCreatedBy() {
            return PojoUtils.checkResultAsInt(createdBy);
        }

        public void setCreatedBy(Integer createdBy) {
            this.createdBy = createdBy;
        }
    }


}
