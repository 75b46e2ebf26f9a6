/*
 * Gson model for one chat entry with a user flag, a status, a response type, and lists of response
 * data and documents. The list getters replace a missing list with a new empty one stored in the
 * field, so callers get the same non-null list on every call. The string getters pass their values
 * through PojoUtils.checkResult.
 */
package com.lanvitia.peopledesk.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

public class DataResponse {
    @SerializedName("isUser")
    @Expose
    private String isUser;
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("response_type")
    @Expose
    private String responseType;
    @SerializedName("response_data")
    @Expose
    private List<String> responseData = null;
    @SerializedName("documents")
    @Expose
    private List<String> documents = null;

    public List<String> getDocuments() {
        if (documents == null){
            documents = new ArrayList<>();
        }
        return documents;
    }

    public void setDocuments(List<String> documents) {
        this.documents = documents;
    }

    public String getIsUser() {
        return PojoUtils.checkResult(isUser);
    }

    public void setIsUser(String isUser) {
        this.isUser = isUser;
    }

    /**
     * Returns the raw Boolean, which stays null when the JSON has no status field.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getResponseType() {
        return PojoUtils.checkResult(responseType);
    }

    public void setResponseType(String responseType) {
        this.responseType = responseType;
    }

    public List<String> getResponseData() {
        if (responseData==null){
            responseData = new ArrayList<>();
        }
        return responseData;
    }

    public void setResponseData(List<String> responseData) {
        this.responseData = responseData;
    }

    @Override
    public String toString() {
        // Delegates to Object's default, which gives the class name and hash code rather than
        // field values.
        return super.toString();
    }
}
