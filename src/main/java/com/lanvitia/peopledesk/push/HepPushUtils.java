/*
 * Turns push data into Android status-bar notifications whose tap opens a screen chosen from the
 * push type. getPushRedirectIntent maps a push type and id to an explicit activity Intent, with
 * the id placed under that screen's extra key; a logged-out user or an unknown type gets the
 * splash screen instead. The four senders share one sequence: pick the target Intent, use the app
 * name when the title is empty, and draw a random value below 10000. That value is both the
 * PendingIntent request code and the notification id; each sender then builds a big-text
 * notification with default alerts and posts it. They differ only in the target: a fixed splash
 * screen, the redirect mapping, a web view for a URL, or a web view whose URL carries encoded
 * employee details.
 */
package com.lanvitia.peopledesk.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Base64;

import androidx.core.app.NotificationCompat;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.SplashActivity;
import com.lanvitia.peopledesk.WebViewForAUrl;
import com.lanvitia.peopledesk.beats.BeatOutletListActivity;
import com.lanvitia.peopledesk.beats.task.BeatTaskListActivity;
import com.lanvitia.peopledesk.dashboard.AnnouncementDetailsActivity;
import com.lanvitia.peopledesk.dashboard.DashboardActivity;
import com.lanvitia.peopledesk.dashboard.NotificationActivity;
import com.lanvitia.peopledesk.mytab.LeaveDetailsActivity;
import com.lanvitia.peopledesk.mytab.MyAttendanceActivity;
import com.lanvitia.peopledesk.mytab.MyClaimDetailActivity;
import com.lanvitia.peopledesk.mytab.WeekOffDetailsActivity;
import com.lanvitia.peopledesk.mytab.complaintsmgnt.ComplaintDetailsActivity;
import com.lanvitia.peopledesk.mytab.complaintsmgnt.ComplaintsListActivity;
import com.lanvitia.peopledesk.mytab.exit.ApplyExitActivity;
import com.lanvitia.peopledesk.mytab.myassets.MyAssetActivity;
import com.lanvitia.peopledesk.mytab.myassets.MyAssetReturnDetailActivity;
import com.lanvitia.peopledesk.mytab.seperation.SeperationFullAndFinalActivity;
import com.lanvitia.peopledesk.mytab.vedangasset.VedangAssetActivity;
import com.lanvitia.peopledesk.mytab.vedangasset.VedangAssetTrackDetailsActivity;
import com.lanvitia.peopledesk.tasks.surveys.SurveysActivity;
import com.lanvitia.peopledesk.teamleader.approval.absent.AbsentApprovalDetailActivity;
import com.lanvitia.peopledesk.teamleader.approval.asset.AssetDetailActivity;
import com.lanvitia.peopledesk.teamleader.approval.assettype.AssetTypeApprovalDetailActivity;
import com.lanvitia.peopledesk.teamleader.approval.attendance.AttendanceApprovalActivity;
import com.lanvitia.peopledesk.teamleader.approval.attendance.AttendanceApprovalsDetailsActivity;
import com.lanvitia.peopledesk.teamleader.approval.claims.ClaimsApprovalDetailActivity;
import com.lanvitia.peopledesk.teamleader.approval.compoff.CompOffApprovalDetailActivity;
import com.lanvitia.peopledesk.teamleader.approval.employeeMapping.EmpMappingApprovalDetail;
import com.lanvitia.peopledesk.teamleader.approval.exit.ExitApprovalDetailActivity;
import com.lanvitia.peopledesk.teamleader.approval.holiday.HolidayApprovalDetailActivity;
import com.lanvitia.peopledesk.teamleader.approval.leave.LeaveApprovalActivity;
import com.lanvitia.peopledesk.teamleader.approval.leave.LeavesActivity;
import com.lanvitia.peopledesk.teamleader.approval.marketoff.MarketOffApprovalDetailActivity;
import com.lanvitia.peopledesk.teamleader.approval.profilepicture.ProfilePictureActivity;
import com.lanvitia.peopledesk.teamleader.approval.regularize.RegularizeApprovalActivity;
import com.lanvitia.peopledesk.teamleader.approval.regularize.RegularizeApprovalDetailActivity;
import com.lanvitia.peopledesk.teamleader.approval.seperation.SeperationApprovalDetailActivity;
import com.lanvitia.peopledesk.teamleader.approval.sessions.EmpSessionAttendanceDetail;
import com.lanvitia.peopledesk.teamleader.approval.shiftallocation.ShiftApprovalDetailActivity;
import com.lanvitia.peopledesk.teamleader.approval.shuffle.ShuffleApprovalDetailActivity;
import com.lanvitia.peopledesk.teamleader.approval.weekoff.WeekOffApprovalDetailActivity;
import com.lanvitia.peopledesk.teamleader.behalf.temporaryassosiated.AssociatesListActivity;
import com.lanvitia.peopledesk.teamleader.notification.TLPushNotificationActivity;
import com.lanvitia.peopledesk.teamleader.vedangapplyasset.VedangAssetRequestDetailActivity;
import com.lanvitia.peopledesk.utils.LanvitiaPreferenceManager;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state; every method is static and takes the Context it needs as a parameter.
 */
public class HepPushUtils {
    /**
     * Returns the Intent to launch for a push of the given type, or null for the one case that
     * sets nothing. Some cases pass the id on as a String and others parse it to an int, so a
     * non-numeric id on a parsing case throws NumberFormatException out of this method. When
     * logged in, a null push_type throws NullPointerException at the switch.
     */
    public static Intent getPushRedirectIntent(Context context, String push_type, String id) {
        Intent resultIntent = null;
        // Login is checked before the type is looked at, so a logged-out user gets the splash
        // screen for every push type and no id is parsed.
        if (NativeUtils.isLogin()) {
            switch (push_type) {
                case "temporary_associates_attendance_reminder":
                    resultIntent = new Intent(context, AssociatesListActivity.class);
                    break;
                // The two leave cases pair crosswise: the detail type opens LeaveApprovalActivity
                // under the lower-case key leave_id, while leave_approval opens
                // LeaveDetailsActivity under LEAVE_ID. Extra keys are case-sensitive, so these are
                // two different entries.
                case "leave_approval_detail":
                    resultIntent = new Intent(context, LeaveApprovalActivity.class);
                    resultIntent.putExtra("leave_id", id);
                    break;
                case "leave_approval":
                    resultIntent = new Intent(context, LeaveDetailsActivity.class);
                    resultIntent.putExtra("LEAVE_ID", id);
                    break;
                case "leave_list":
                    resultIntent = new Intent(context, LeavesActivity.class);
                    break;
                case "shift_detail":
                    resultIntent = new Intent(context, MyAttendanceActivity.class);
                    break;
                case "shift_approve_detail":
                    resultIntent = new Intent(context, ShiftApprovalDetailActivity.class);
                    resultIntent.putExtra("REQUEST_ID", id);
                    break;
                case "attendance_list":
                    resultIntent = new Intent(context, AttendanceApprovalActivity.class);
                    break;
                // Both shift_detail and this type open MyAttendanceActivity and drop the id.
                case "attendance_approval":
                    resultIntent = new Intent(context, MyAttendanceActivity.class);
                    break;
                case "attendance_approval_detail":
                    resultIntent = new Intent(context, AttendanceApprovalsDetailsActivity.class);
                    resultIntent.putExtra("ATTENDANCE_APPROVAL_ID", id);
                    break;
                // Three type spellings share one list screen and ignore the id, so regularize with
                // id 12 opens the same list as regularize_list with any id.
                case "regularize_list":
                case "regularization_list":
                case "regularize":
                    resultIntent = new Intent(context, RegularizeApprovalActivity.class);
                    break;
                case "regularization_approval_detail":
                    resultIntent = new Intent(context, RegularizeApprovalDetailActivity.class);
                    // The id is parsed here: "45" becomes the int extra 45, while "" or "45a"
                    // throws NumberFormatException.
                    resultIntent.putExtra("ID", Integer.parseInt(id));
                    break;
                case "web_notification":
                case "mobile_notification":
                    resultIntent = new Intent(context, TLPushNotificationActivity.class);
                    // String.valueOf returns the same text for a String, or the text null when id
                    // is null, so PUSH_ID is never a null extra.
                    resultIntent.putExtra("PUSH_ID", String.valueOf(id));
                    break;
                case "exit_approved":
                    resultIntent = new Intent(context, ApplyExitActivity.class);
                    break;
                case "employee_mapping_approval_detail":
                    resultIntent = new Intent(context, EmpMappingApprovalDetail.class);
                    resultIntent.putExtra("EMP_MAP_ID", Integer.parseInt(id));
                    break;
                case "exit_approval_detail":
                    resultIntent = new Intent(context, ExitApprovalDetailActivity.class);
                    resultIntent.putExtra("EXIT_ID", Integer.parseInt(id));
                    break;
                case "new_assigned_task":
                    resultIntent = new Intent(context, BeatTaskListActivity.class);
                    break;
                case "weekoff_tl_detail":
                    resultIntent = new Intent(context, WeekOffApprovalDetailActivity.class);
                    resultIntent.putExtra("WEEK_OFF_ID", id);
                    break;
                // Uses the same WEEK_OFF_ID key as the case above; the push type alone decides
                // which of the two screens receives it.
                case "weekoff_approval_detail":
                    resultIntent = new Intent(context, WeekOffDetailsActivity.class);
                    resultIntent.putExtra("WEEK_OFF_ID", id);
                    break;
                case "marketoff_tl_detail":
                case "marketoff_approval_detail":
                    resultIntent = new Intent(context, MarketOffApprovalDetailActivity.class);
                    resultIntent.putExtra("MARKET_OFF_ID", id);
                    break;
                case "holiday_tl_detail":
                case "holiday_approval_detail":
                    resultIntent = new Intent(context, HolidayApprovalDetailActivity.class);
                    resultIntent.putExtra("HOLIDAY_OFF_ID", id);
                    break;
                case "shuffle_request":
                case "shuffle_approval":
                case "shuffle_reject":
                    resultIntent = new Intent(context, ShuffleApprovalDetailActivity.class);
                    resultIntent.putExtra("SHUFFLE_ID", Integer.parseInt(id));
                    break;
                case "compensate_approval_detail":
                    resultIntent = new Intent(context, CompOffApprovalDetailActivity.class);
                    resultIntent.putExtra("COMP_OFF_ID", id);
                    break;
                case "complaint_list":
                    resultIntent = new Intent(context, ComplaintsListActivity.class);
                    break;
                case "complaint_appointment_list":
                    resultIntent = new Intent(context, ComplaintDetailsActivity.class);
                    resultIntent.putExtra("COMPLAINTS_ID", Integer.parseInt(id));
                    break;
                // The push id is not used; the outlet list opens with the fixed beat id -1, the
                // name Jump Call and a fixed description whatever the push carried.
                case "deploy_posm_response":
                    resultIntent = new Intent(context, BeatOutletListActivity.class);
                    resultIntent.putExtra("BEAT_ID", "-1");
                    resultIntent.putExtra("BEAT_NAME", "Jump Call");
                    resultIntent.putExtra("BEAT_DESC", "List of all Outlets assigned to you");
                    break;
                case "profile_list":
                case "profile_approval":
                    resultIntent = new Intent(context, ProfilePictureActivity.class);
                    break;
                // This case leaves resultIntent null, so the method returns null even for a
                // logged-in user. sendAppOpenNotification turns that null into a splash-screen
                // Intent.
                case "profile_approval_detail":
                    break;
                case "manager_approval":
                    resultIntent = new Intent(context, SeperationApprovalDetailActivity.class);
                    resultIntent.putExtra("SEPERATION_ID", String.valueOf(id));
                    break;
                case "enabled_full_and_final":
                case "separation_approval":
                    resultIntent = new Intent(context, SeperationFullAndFinalActivity.class);
                    resultIntent.putExtra("SEPERATION_ID", String.valueOf(id));
                    break;
                // Opens the same screen as manager_approval with the same SEPERATION_ID, and adds
                // one marker extra that is the only difference between the two types.
                case "on_behalf_approval":
                    resultIntent = new Intent(context, SeperationApprovalDetailActivity.class);
                    resultIntent.putExtra("SEPERATION_ID", String.valueOf(id));
                    resultIntent.putExtra("ON_BEHALF_APPROVAL_PUSH", "ON_BEHALF_APPROVAL_PUSH");
                    break;

                case "asset_return_request_approval":
                case "return_asset":
                    resultIntent = new Intent(context, MyAssetReturnDetailActivity.class);
                    resultIntent.putExtra("ID", Integer.parseInt(id));
                    break;

                case "asset_request_approval":
                case "request_asset":
                    resultIntent = new Intent(context, AssetDetailActivity.class);
                    // REQUEST_ID is an int here, while the shift_approve_detail case puts it as a
                    // String; the type of an extra depends on the case, not on the key.
                    resultIntent.putExtra("REQUEST_ID", Integer.parseInt(id));
                    break;
                case "asset_type_request":
                    resultIntent = new Intent(context, VedangAssetRequestDetailActivity.class);
                    resultIntent.putExtra("ID", Integer.parseInt(id));
                    break;
                case "asset_type_approval":
                case "asset_type_rejected":
                    resultIntent = new Intent(context, AssetTypeApprovalDetailActivity.class);
                    resultIntent.putExtra("ID", Integer.parseInt(id));
                    break;
                case "my_asset_list":
                    resultIntent = new Intent(context, VedangAssetActivity.class);
                    break;
                case "asset_upload":
                case "distribute_asset":
                    resultIntent = new Intent(context, MyAssetActivity.class);
                    break;
                case "announcement":
                    resultIntent = new Intent(context, AnnouncementDetailsActivity.class);
                    resultIntent.putExtra("ANNOUNCEMENT_ID", Integer.parseInt(id));
                    break;
                // Both claim types open the same detail screen. This is the only case that
                // forwards the push type itself, as PUSH_TYPE.
                case "claim_approval_detail":
                case "track_claim":
                    resultIntent = new Intent(context, ClaimsApprovalDetailActivity.class);
                    resultIntent.putExtra("CLAIM_ID", Integer.parseInt(id));
                    resultIntent.putExtra("PUSH_TYPE", push_type);
                    break;
                case "claim_approval":
                    resultIntent = new Intent(context, MyClaimDetailActivity.class);
                    resultIntent.putExtra("CLAIM_ID", Integer.parseInt(id));
                    break;
                case "am_off_absent_approval_detail":
                case "am_off_absent_tl_detail":
                    resultIntent = new Intent(context, AbsentApprovalDetailActivity.class);
                    resultIntent.putExtra("ABSENT_ID", id);
                    break;
                case "session_attendance_approval_detail":
                    resultIntent = new Intent(context, EmpSessionAttendanceDetail.class);
                    resultIntent.putExtra("SESSION_APPROVAL_ID", id);
                    break;
                // Opens the dashboard with a TAB_NAME extra instead of a dedicated screen; the
                // push id is not used.
                case "new_assigned_vedangtask":

                    resultIntent = new Intent(context, DashboardActivity.class);
                    resultIntent.putExtra("TAB_NAME", "VEDANGTASK");
                    break;
                case "track_asset":
                case "track_reject_asset":
                    resultIntent = new Intent(context, VedangAssetTrackDetailsActivity.class);
                    resultIntent.putExtra("ID", Integer.parseInt(id));
                    break;
                // The survey id is parsed to an int and sent with the fixed FROM value NORMAL.
                case "survey_publish":
                    resultIntent = new Intent(context, SurveysActivity.class);
                    resultIntent.putExtra("SURVEY_ID", Integer.parseInt(id));
                    resultIntent.putExtra("FROM", "NORMAL");
                    break;
                // Any type without a case, including a new one, falls back to splash, so it opens
                // the app but no specific screen.
                default:
                    resultIntent = new Intent(context, SplashActivity.class);
                    break;
            }
        } else

        {
            resultIntent = new Intent(context, SplashActivity.class);
        }
        return resultIntent;
    }

    /**
     * Posts a notification whose tap opens only the splash screen on the caller's channel, with no
     * push data attached to the Intent.
     */
    public static void sendAppOpenNotification(Context context, String title, String message, String channel_id) {
        String CHANNEL_ID = channel_id;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent resultIntent = new Intent(context, SplashActivity.class);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // A new Random per call draws 0 to 9999, and the value serves as both request code and
        // notification id. Two posts that draw the same number share one PendingIntent slot, and
        // the later notification replaces the earlier one.
        Random random = new Random();
        int random_value = random.nextInt(10000);
        // title.equals throws NullPointerException on a null title; only the empty string is
        // replaced by the app name.
        if (title.equals("")) {
            title = context.getResources().getString(R.string.app_name);
        }
        // With FLAG_UPDATE_CURRENT, a PendingIntent that matches an existing one (same request
        // code and Intent) updates that one's extras instead of creating a new entry.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, random_value, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Big-text style lets a long message expand past one line, while the content text fills
        // the collapsed view. DEFAULT_ALL requests the default sound, vibration and lights.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, CHANNEL_ID)
                        .setContentTitle(title)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setContentText(message)
                        .setDefaults(Notification.DEFAULT_ALL);
        // API 21 and later get notify_icon; older versions get the launcher icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setSmallIcon(R.mipmap.notify_icon);            // minimum API 21
        } else {
            mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        }
        mBuilder.setContentIntent(pendingIntent);
        // Auto-cancel removes the notification once the user taps it.
        mBuilder.setAutoCancel(true);
        notificationManager.notify(random_value, mBuilder.build());
    }

    /**
     * Routes by push type. The two separation types open the notification list; the two broadcast
     * types open the dashboard with the push text attached; every other type goes through
     * getPushRedirectIntent. Unlike the other senders, this one uses the push type as the channel
     * id.
     */
    public static void sendAppOpenNotification(Context context, String title, String message, String push_id, String push_type) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent resultIntent = null;
        // push_type.equals throws NullPointerException on a null push_type before any Intent is
        // built.
        if ((push_type.equals("separation_revoke")) ||
                (push_type.equals("separation_reject"))) {
            //focus on notification screen
            resultIntent = new Intent(context.getApplicationContext(), NotificationActivity.class);
        } else if (push_type.equals("mobile_notification") || push_type.equals("web_notification")) {
            // Broadcast pushes carry id, title, body and type as extras, plus a marker string, so
            // the dashboard receives the full text and not only an id. Because these two types are
            // handled here, this method never routes them to the TLPushNotificationActivity case
            // of getPushRedirectIntent.
            resultIntent = new Intent(context.getApplicationContext(), DashboardActivity.class);
            resultIntent.putExtra("PUSH_ID", String.valueOf(push_id));
            resultIntent.putExtra("TITLE", title);
            resultIntent.putExtra("BODY", message);
            resultIntent.putExtra("PUSH_TYPE", push_type);
            resultIntent.putExtra("SHOW_TL_PUSH_NOTIFICATION", "SHOW_TL_PUSH_NOTIFICATION");
        } else {
            resultIntent = getPushRedirectIntent(context.getApplicationContext(), push_type, push_id);
        }
        // Null comes only from the profile_approval_detail case and becomes a plain splash Intent
        // without FROM_PUSH. A logged-out user also lands on splash, but that Intent comes from
        // getPushRedirectIntent and is non-null, so it carries FROM_PUSH true.
        if (resultIntent == null) {
            resultIntent = new Intent(context, SplashActivity.class);
        } else {
            resultIntent.putExtra("FROM_PUSH", true);
        }
        // The flag is added after the null check so that every branch, the splash fallback
        // included, receives it.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Random random = new Random();
        int random_value = random.nextInt(10000);
        if (title.equals("")) {
            title = context.getResources().getString(R.string.app_name);
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, random_value, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The channel id is the push type; a leave_approval push, for example, is posted on the
        // channel whose id is leave_approval.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, push_type)
                        .setContentTitle(title)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setContentText(message)
                        .setDefaults(Notification.DEFAULT_ALL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setSmallIcon(R.mipmap.notify_icon);            // minimum API 21
        } else {
            mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        }
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setAutoCancel(true);
        notificationManager.notify(random_value, mBuilder.build());
    }

    /**
     * Posts a notification whose tap opens a web view for url, with type passed as the Title
     * extra. Both strings are trimmed first, so a null url or type throws NullPointerException
     * before anything is posted.
     */
    public static void sendNotification(Context context, String title, String message, String url, String type, String channel_id) {
        String CHANNEL_ID = channel_id;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent resultIntent = new Intent(context.getApplicationContext(), WebViewForAUrl.class);
        resultIntent.putExtra("URL", url.trim());
        resultIntent.putExtra("Title", type.trim());
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Random random = new Random();
        int random_value = random.nextInt(10000);
        if (title.equals("")) {
            title = context.getResources().getString(R.string.app_name);
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, random_value, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, CHANNEL_ID)
                        .setContentTitle(title)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setContentText(message)
                        .setDefaults(Notification.DEFAULT_ALL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setSmallIcon(R.mipmap.notify_icon);            // minimum API 21
        } else {
            mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        }
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setAutoCancel(true);
        notificationManager.notify(random_value, mBuilder.build());
    }

    /**
     * Posts a notification whose tap opens a referral web view. Its URL is the given url followed
     * by Base64-encoded JSON holding a fixed source, the stored employee id and two stored domain
     * strings. Logged-out users get the splash screen instead.
     */
    public static void sendReferMaxNotification(Context context, String title, String message, String url, String referralurl, String channel_id) {
        String CHANNEL_ID = channel_id;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent resultIntent = null;
        if (NativeUtils.isLogin()) {
            // The domain values default to empty strings when nothing is stored, so the JSON keeps
            // both keys even before they are set.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("source", "inedge");
                jsonObject.put("source_id", LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details",
                        "com_lanvitia_people_deskemp_emp_id"));
                jsonObject.put("domain", LanvitiaPreferenceManager.getString("com_lanvitia_people_deskcompany_url", ""));
                jsonObject.put("full_domain", LanvitiaPreferenceManager.getString("com_lanvitia_people_deskapp_domain", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            resultIntent = new Intent(context.getApplicationContext(), WebViewForAUrl.class);
            resultIntent.putExtra("TYPE", "REFER");
            // No separator is inserted: the encoded text follows the trimmed url directly, so url
            // has to end exactly where the payload starts. getBytes uses the platform default
            // charset.
            resultIntent.putExtra("URL", url.trim() +
                    Base64.encodeToString(jsonObject.toString().getBytes(), Base64.DEFAULT));
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            // Logged-out users go to splash without any of the URL or employee data.
            resultIntent = new Intent(context.getApplicationContext(), com.lanvitia.peopledesk.SplashActivity.class);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        Random random = new Random();
        int random_value = random.nextInt(10000);
        if (title.equals("")) {
            title = context.getResources().getString(R.string.app_name);
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, random_value, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, CHANNEL_ID)
                        .setContentTitle(title)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setContentText(message)
                        .setDefaults(Notification.DEFAULT_ALL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setSmallIcon(R.mipmap.notify_icon);            // minimum API 21
        } else {
            mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        }
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setAutoCancel(true);
        // Posts under the random id, so repeated referral pushes stack as separate notifications
        // unless two draws collide.
        notificationManager.notify(random_value, mBuilder.build());
    }
}
