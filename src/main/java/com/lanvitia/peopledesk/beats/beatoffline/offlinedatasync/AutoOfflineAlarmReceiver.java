/*
 * Receives the recurring retail-sync alarm broadcast and passes its Intent to
 * OfflineListDataSyncIntentService, which runs the sync as a background job.
 */
package com.lanvitia.peopledesk.beats.beatoffline.offlinedatasync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AutoOfflineAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null) {
            return;
        }

        OfflineListDataSyncIntentService.enqueueWork(context, intent);
    }


}
