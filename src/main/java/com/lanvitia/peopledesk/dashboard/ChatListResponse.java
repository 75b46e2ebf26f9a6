/*
 * Gson model for a reply whose "response" field holds a list of DataResponse; getStatus returns
 * that list and replaces a missing one with an empty list.
 */
package com.lanvitia.peopledesk.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ChatListResponse {

    @SerializedName("response")
    @Expose
    private List<DataResponse> response;

    public List<DataResponse> getStatus() {
        if (response == null){
            response = new ArrayList<>();
        }
        return response;
    }

    public void setStatus(List<DataResponse> response) {
        this.response = response;
    }
}
