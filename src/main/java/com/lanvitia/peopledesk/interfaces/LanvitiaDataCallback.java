package com.lanvitia.peopledesk.interfaces;

/*
 * Result of a server call: the response body, or the HTTP status code (e.g. "409") and a message
 * */
public interface LanvitiaDataCallback {

    void onSuccess(String response);

    void onFailure(String errorCode, String message);
}
