package com.lanvitia.peopledesk.interfaces;

import android.app.Dialog;

/*
 * Value entered in the dialog (OTP or selected mode) with a flag (resend flag or position)
 * */
public interface OTPDialogInterface {

    void onReceive(Dialog dialog, String value, int flag);
}
