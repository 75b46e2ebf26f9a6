package com.lanvitia.peopledesk.interfaces;

/*
 * Measured download speed in kilobytes per second
 * */
public interface NetworkSpeedCallback {

    void onSpeedCheck(int speed);
}
