/*
 * Sends the stored push token to the server on a background job queue. enqueueWork queues work
 * under one fixed job id, and onHandleWork calls setPushToken, logging any exception it throws.
 * setPushToken stops when there is no connectivity; otherwise it posts the token together with a
 * login flag to api/create_push_token. A successful post sets the update flag to "Y", while a
 * failed one is only logged, so the flag keeps the value onNewToken cleared.
 */
package com.lanvitia.peopledesk.push;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.lanvitia.peopledesk.interfaces.LanvitiaDataCallback;
import com.lanvitia.peopledesk.utils.LanvitiaPreferenceManager;
import com.lanvitia.peopledesk.utils.LanvitiaRestDataHelper;
import com.lanvitia.peopledesk.utils.NativeUtils;
import com.lanvitia.peopledesk.utils.NetworkConnectivity;

import org.json.JSONObject;

public class HepPushRegistrationIntentService extends JobIntentService {
    private static final String TAG = "HepPushRegistrationIntentService";

    /**
     * JobIntentService requires every piece of work queued for this class to use the same job id.
     */
    private static final int JOB_ID = 1786;

    public static void enqueueWork(Context c, Intent intent) {
        // The intent's contents are never read; the token always comes from preferences.
        enqueueWork(c, HepPushRegistrationIntentService.class, JOB_ID, intent);
    }
    @Override
    protected void onHandleWork(Intent intent) {
        try {
            setPushToken();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setPushToken() {
        // When offline it returns without retrying, and the update flag stays empty.
        if (!NetworkConnectivity.checkNow(this)) {
            NativeUtils.ErrorLog("HepPushRegistrationIntentService",
                    "No Internet Push not Registered");
            return;
        }

        try {

            JSONObject jBody = new JSONObject();
            jBody.put("push_token", LanvitiaPreferenceManager.getString("com_lanvitia_people_deskpush_token", ""));
            // Sends "1" when a user id is stored and "0" when the stored id is the empty string.
            jBody.put("login_flag", LanvitiaPreferenceManager.getUserId().equals("") ? "0" : "1");
            jBody.put("NO_ALERT", "NO_ALERT");

            NativeUtils.ErrorLog("push_token", LanvitiaPreferenceManager.getString("com_lanvitia_people_deskpush_token", ""));

            LanvitiaRestDataHelper restDataHelper = new LanvitiaRestDataHelper(this);
            try {
                restDataHelper.postEnData(new String[]{"api/create_push_token"},
                        jBody, null, new LanvitiaDataCallback() {
                            @Override
                            public void onSuccess(String jsonResult) {
                                // Marks the stored token as registered with the server.
                                LanvitiaPreferenceManager.setString("com_lanvitia_people_deskpush_update_flag", "Y");
                            }

                            @Override
                            public void onFailure(String title, String errorMsg) {
                                // On failure only the error title is logged, so the flag is left
                                // as it was.
                                NativeUtils.ErrorLog("HepPushRegistrationIntentService",
                                        "Push not Registered " + title);
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
