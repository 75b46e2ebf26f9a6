package com.lanvitia.peopledesk.interfaces;

import android.app.Dialog;

/*
 * OTP entered in the survey validation dialog, and whether it was sent by email
 * */
public interface SurveyOtpDialogInterface {

    void onReceive(Dialog dialog, String code, boolean isEmail);
}
