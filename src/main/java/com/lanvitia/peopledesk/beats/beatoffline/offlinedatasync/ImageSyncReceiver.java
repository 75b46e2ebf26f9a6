/*
 * Handles the image-sync alarm broadcast. It first clears SyncImageIntentService's running flag,
 * then starts the RetailUtils image upload only when both the faces flag and the session offline
 * flag equal "1".
 */
package com.lanvitia.peopledesk.beats.beatoffline.offlinedatasync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanvitia.peopledesk.roomdatabase.retailoffline.RetailUtils;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;

public class ImageSyncReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        SyncImageIntentService.isImageServiceRunning = false;
        if (RetailUtils.getINSTANCE().getFacesFlag().equals("1") && (LanvitiaSessionManager.getOfflineFlag().equals("1"))) {
            RetailUtils.getINSTANCE().syncImagesToOnline(context, intent);
        }
    }
}
