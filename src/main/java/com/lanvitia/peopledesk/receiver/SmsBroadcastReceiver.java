package com.lanvitia.peopledesk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.lanvitia.peopledesk.authentication.LoginActivity;

/**
 * Receives the SMS Retriever broadcast and hands the message text to the login screen, which
 * reads the OTP out of it. Nothing happens when the login screen is not in front.
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        // A timeout (the retriever waits about five minutes) delivers no message.
        if (status != null && status.getStatusCode() == CommonStatusCodes.SUCCESS) {
            String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
            if (LoginActivity.loginInstance() != null) {
                LoginActivity.loginInstance().updateOtp(message);
            }
        }
    }
}
