/*
 * Holds the result of a profile request: a status flag, a message, and attachment and profile
 * image strings, all read from JSON keys through Gson and returned through PojoUtils checks,
 * except the raw Boolean status.
 */
package com.lanvitia.peopledesk.models.youtab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

public class FirstTimeProfileResult {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("attachments")
    @Expose
    private String attachments;
    /**
     * The field name differs from the JSON key "profile_image"; the field can be renamed freely as
     * long as the annotation keeps that key.
     */
    @SerializedName("profile_image")
    @Expose
    private String profilePicture;

    public String getAttachments() {
        return PojoUtils.checkResult(attachments);
    }

    public String getProfilePicture() {
        return PojoUtils.checkResult(profilePicture);
    }

    public void setAttachments(String attachments) {
        this.attachments = attachments;
    }

    /**
     * Returned unchecked, so it may be null; the String getters around it are not.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return PojoUtils.checkResult(message);
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
