package com.lanvitia.peopledesk.interfaces;

import com.lanvitia.peopledesk.dashboard.BotResponse;

/*
 * Result of a chat bot call, already parsed
 * */
public interface LanvitiaDataCallbackForHackathon {

    void onSuccess(BotResponse response) throws Exception;

    void onFailure(String title, String message);
}
