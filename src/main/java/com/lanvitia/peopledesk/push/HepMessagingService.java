/*
 * Handles Firebase Cloud Messaging token refreshes and incoming data messages. onNewToken saves
 * the token, clears the "sent" flag and, for a logged-in user, queues
 * HepPushRegistrationIntentService to send it to the server. onMessageReceived tests the data
 * payload in a fixed order: Type WEB_URL, Type REFERMAX, any payload with a text key, then a long
 * list of push_type values, and only the first branch that matches is run. For the push_type
 * branch it shows an in-app dialog when LanvitiaBaseActivity.instance() returns an activity, and
 * posts a system notification otherwise. A notification payload is only written to the log.
 */
package com.lanvitia.peopledesk.push;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.utils.LanvitiaPreferenceManager;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.Map;

public class HepMessagingService extends FirebaseMessagingService {
    private static final String TAG = "HepMessagingService";
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // A null or empty token is ignored and leaves the stored token and flag as they were.
        if(s!=null && !s.equals("")) {
            NativeUtils.ErrorLog("FirebaseInstanceIDService", "Push Token " + s);
            // The token is saved before the job is queued because the registration service reads
            // it from preferences, not from the intent.
            LanvitiaPreferenceManager.setString("com_lanvitia_people_deskpush_token", s);
            // An empty flag marks the token as not yet sent; the registration service sets it to
            // "Y" only after the server accepts it.
            LanvitiaPreferenceManager.setString("com_lanvitia_people_deskpush_update_flag", "");
            // When logged out the token is only stored here; this method queues no registration.
            if(NativeUtils.isLogin()) {
                HepPushRegistrationIntentService.enqueueWork(this, new Intent());
            }
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
            if (remoteMessage == null)
                return;

            NativeUtils.ErrorLog(TAG, "From: " + remoteMessage.getFrom());

            // These start empty so that missing keys reach the notification helpers as "" instead
            // of null.
            String title = "";
            String body = "";
            String push_id = "";

            // With an empty data map no branch runs and only the notification body is logged.
            if (remoteMessage.getData().size() > 0) {
                Map<String, String> remoteMSGData = remoteMessage.getData();
                if (remoteMSGData == null) return;
                NativeUtils.ErrorLog(TAG, "Message data payload: " + remoteMessage.getData());
                // Comparing against the constant tolerates a missing Type key, since get then
                // returns null and equals gives false; the match is case-sensitive.
                if ("WEB_URL".equals(remoteMSGData.get("Type"))) {
                    String message = "";
                    String url = "";
                    String url_title = "";
                    if (remoteMSGData.get("text") != null)
                        message = remoteMSGData.get("text");
                    if (remoteMSGData.get("Url") != null)
                        url = remoteMSGData.get("Url");
                    if (remoteMSGData.get("Title") != null)
                        url_title = remoteMSGData.get("Title");
                    if (remoteMSGData.containsKey("PushTitle") &&
                            remoteMSGData.get("PushTitle") != null)
                        title = remoteMSGData.get("PushTitle");

                    // Each of the text, Url, Title and PushTitle values defaults to "" when
                    // absent, and the last argument tags this as "url_push".
                    HepPushUtils.sendNotification(this, title, message,
                            url, url_title, "url_push");
                } else if ("REFERMAX".equals(remoteMSGData.get("Type"))) {
                    String message = "";
                    String url = "";
                    String url_title = "";
                    if (remoteMSGData.get("text") != null)
                        message = remoteMSGData.get("text");
                    if (remoteMSGData.get("Url") != null)
                        url = remoteMSGData.get("Url");
                    if (remoteMSGData.get("Title") != null)
                        url_title = remoteMSGData.get("Title");
                    if (remoteMSGData.containsKey("PushTitle") &&
                            remoteMSGData.get("PushTitle") != null)
                        title = remoteMSGData.get("PushTitle");

                    // Same field extraction as WEB_URL, but it is routed to the refer-specific
                    // helper with the tag "url_refer_push".
                    HepPushUtils.sendReferMaxNotification(this, title, message,
                            url, url_title, "url_refer_push");
                } else if (remoteMSGData.containsKey("text")) {
                    String message = "";
                    if (remoteMSGData.get("text") != null)
                        message = remoteMSGData.get("text");
                    if (remoteMSGData.containsKey("PushTitle") &&
                            remoteMSGData.get("PushTitle") != null)
                        title = remoteMSGData.get("PushTitle");

                    // This branch catches any payload with a text key before push_type is
                    // examined, so a message with both text and push_type "leave_list" is shown
                    // here as an app-open notification.
                    HepPushUtils.sendAppOpenNotification(this, title, message,
                            "app_open");
                } else if ("attendance_list"
                        .equals(remoteMSGData.get("push_type"))
                        || "attendance_approval_detail"
                        .equals(remoteMSGData.get("push_type"))
                        || "leave_list"
                        .equals(remoteMSGData.get("push_type"))
                        || "leave_approval_detail"
                        .equals(remoteMSGData.get("push_type"))
                        || "regularization_list"
                        .equals(remoteMSGData.get("push_type"))
                        || "regularize_list"
                        .equals(remoteMSGData.get("push_type"))
                        || "regularization_approval_detail"
                        .equals(remoteMSGData.get("push_type"))
                        || "attendance_approval"
                        .equals(remoteMSGData.get("push_type"))
                        || "leave_approval"
                        .equals(remoteMSGData.get("push_type"))
                        || "shift_detail"
                        .equals(remoteMSGData.get("push_type"))
                        || "profile_approval"
                        .equals(remoteMSGData.get("push_type"))
                        || "profile_list"
                        .equals(remoteMSGData.get("push_type"))
                        || "claim_approval_detail"
                        .equals(remoteMSGData.get("push_type"))
                        || "claim_approval"
                        .equals(remoteMSGData.get("push_type"))
                        || "announcement"
                        .equals(remoteMSGData.get("push_type"))
                        || "survey_publish"
                        .equals(remoteMSGData.get("push_type"))
                        || "shuffle_request"
                        .equals(remoteMSGData.get("push_type"))
                        || "shuffle_reject"
                        .equals(remoteMSGData.get("push_type"))
                        || "shuffle_approval"
                        .equals(remoteMSGData.get("push_type"))
                        || "return_asset"
                        .equals(remoteMSGData.get("push_type"))
                        || "request_asset"
                        .equals(remoteMSGData.get("push_type"))
                        || "asset_return_request_approval"
                        .equals(remoteMSGData.get("push_type"))
                        || "asset_upload"
                        .equals(remoteMSGData.get("push_type"))
                        || "asset_request_approval"
                        .equals(remoteMSGData.get("push_type"))
                        || "mobile_notification"
                        .equals(remoteMSGData.get("push_type"))
                        || "web_notification"
                        .equals(remoteMSGData.get("push_type"))
                        || "on_behalf_approval"
                        .equals(remoteMSGData.get("push_type"))
                        || "separation_approval"
                        .equals(remoteMSGData.get("push_type"))
                        || "enabled_full_and_final"
                        .equals(remoteMSGData.get("push_type"))
                        || "manager_approval"
                        .equals(remoteMSGData.get("push_type"))
                        || "employee_mapping_approval_detail"
                        .equals(remoteMSGData.get("push_type"))
                        || "compensate_approval_detail"
                        .equals(remoteMSGData.get("push_type"))
                        || "temporary_associates_attendance_reminder"
                        .equals(remoteMSGData.get("push_type"))
                        || "session_attendance_approval_detail"
                        .equals(remoteMSGData.get("push_type"))
                        || "deploy_posm_response"
                        .equals(remoteMSGData.get("push_type"))
                        || "new_assigned_task"
                        .equals(remoteMSGData.get("push_type"))
                        || "shift_approve_detail"
                        .equals(remoteMSGData.get("push_type"))
                        || "asset_type_request"
                        .equals(remoteMSGData.get("push_type"))
                        || "track_reject_asset"
                        .equals(remoteMSGData.get("push_type"))
                        || "track_asset"
                        .equals(remoteMSGData.get("push_type"))
                        || "track_claim"
                        .equals(remoteMSGData.get("push_type"))
                        || "complaint_list"
                        .equals(remoteMSGData.get("push_type"))
                        || "complaint_appointment_list"
                        .equals(remoteMSGData.get("push_type"))
                ){
                    // Reached only when push_type is one of the listed values; an unlisted
                    // push_type shows nothing. These lowercase title and body keys differ from the
                    // PushTitle and text keys read by the earlier branches.
                    if (remoteMSGData.get("push_id") != null)
                        push_id = remoteMSGData.get("push_id");
                    if (remoteMSGData.containsKey("title") &&
                            remoteMSGData.get("title") != null)
                        title = remoteMSGData.get("title");

                    if (remoteMSGData.containsKey("body") &&
                            remoteMSGData.get("body") != null)
                        body = remoteMSGData.get("body");

                    // A non-null instance means the message is shown inside the app instead of in
                    // the system tray.
                    LanvitiaBaseActivity activity = LanvitiaBaseActivity.instance();
                    if (activity != null) {
                        // Only mobile_notification and web_notification pass their title, body,
                        // push_id and type to the dialog; every other listed type gets the generic
                        // dialog, which receives none of the payload.
                        if ("mobile_notification"
                                .equals(remoteMSGData.get("push_type"))
                                || "web_notification"
                                .equals(remoteMSGData.get("push_type"))
                        ) {
                            activity.showTLNotificationDialog(title, body, push_id,
                                    remoteMSGData.get("push_type"));
                        } else
                            activity.showPushNotificationDialog();
                    } else {
                        NativeUtils.ErrorLog("HepPushUtils", "HepPushUtils");
                        // This five-argument overload, unlike the four-argument call above, also
                        // carries push_id and push_type for the notification.
                        HepPushUtils.sendAppOpenNotification(this, title, body,
                                push_id, remoteMSGData.get("push_type"));
                    }

                }
            }
            // The notification payload is only logged; this method builds no notification from it.
            RemoteMessage.Notification notification = remoteMessage != null ? remoteMessage.getNotification() : null;
            if (notification != null)
                NativeUtils.ErrorLog(TAG, "Message Notification Body: " + notification.getBody());

    }


}
