package com.lanvitia.peopledesk.interfaces;

/*
 * Server results the activity hands on to its fragments
 * */
public interface LanvitiaFragmentCallback {

    void onSuccessFragmentResponse(String apiName, String response);

    void onFailureFragmentResponse(String apiName, String response);
}
