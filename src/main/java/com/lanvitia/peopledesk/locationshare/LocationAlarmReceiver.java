package com.lanvitia.peopledesk.locationshare;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Alarm target of AutoUtils; forwards each broadcast unchanged to MyJobIntentService.
 */
public class LocationAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        MyJobIntentService.enqueueWork(context, intent);
    }
}
