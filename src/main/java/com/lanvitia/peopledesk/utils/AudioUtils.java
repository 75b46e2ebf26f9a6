package com.lanvitia.peopledesk.utils;

import android.app.Activity;
import android.content.Intent;

/*
 * Audio helpers
 * */
public class AudioUtils {

    // The caller's onActivityResult handles this request code
    private static final int PICK_AUDIO_REQUEST_CODE = 152;

    /*
     * Opens the system picker for an mp3 file; the result comes back with PICK_AUDIO_REQUEST_CODE
     * */
    public static void startPickAudioActivity(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("audio/mpeg");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(intent, null), PICK_AUDIO_REQUEST_CODE);
    }
}
