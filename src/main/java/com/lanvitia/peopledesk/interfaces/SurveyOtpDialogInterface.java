package com.lanvitia.peopledesk.interfaces;

import android.app.Dialog;

/*
 * Survey validation dialog: OTP entered, resend asked, or edit asked; isEmail tells whether the OTP went by email
 * */
public interface SurveyOtpDialogInterface {

    void onReceive(Dialog dialog, String code, boolean isEmail);

    void OnResendOtp(Dialog dialog, boolean isEmail);

    void OnEdit(Dialog dialog, boolean isEmail);
}
