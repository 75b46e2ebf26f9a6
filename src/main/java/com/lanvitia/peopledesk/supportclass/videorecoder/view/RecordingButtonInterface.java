/*
 * Callbacks a recording control reports to its host for record, accept, decline and camera
 * switches.
 */
package com.lanvitia.peopledesk.supportclass.videorecoder.view;

public interface RecordingButtonInterface {
    void onRecordButtonClicked();
    void onAcceptButtonClicked();
    void onDeclineButtonClicked();
    void onSwitchCamera(boolean isBackCamera);
}
