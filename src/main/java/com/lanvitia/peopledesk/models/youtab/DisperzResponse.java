/*
 * Holds a JSON reply that Gson fills by matching each @SerializedName key to the field beneath it:
 * a Boolean status plus a URL and the user's name and email strings. The String getters pass each
 * field through PojoUtils.checkResult instead of returning it as stored, while getStatus hands
 * back the raw Boolean.
 */
package com.lanvitia.peopledesk.models.youtab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

public class DisperzResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("email")
    @Expose
    private String email;

    /**
     * Only getter here that skips PojoUtils, so it returns null when the "status" key was absent
     * or null in the JSON; unboxing that into a boolean throws NullPointerException, so compare
     * against Boolean.TRUE instead.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getUrl() {
        return PojoUtils.checkResult(url);
    }

    /**
     * Setters store exactly what they are given, and only the getters apply checkResult, so a
     * value set to null is read back through the same check as a missing key.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserName() {
        return PojoUtils.checkResult(userName);
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFirstName() {
        return PojoUtils.checkResult(firstName);
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return PojoUtils.checkResult(lastName);
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return PojoUtils.checkResult(email);
    }

    public void setEmail(String email) {
        this.email = email;
    }

}
