package com.lanvitia.peopledesk.locationshare;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.lanvitia.peopledesk.utils.LanvitiaPreferenceManager;

import java.util.concurrent.TimeUnit;

/**
 * Schedules and cancels the repeating alarm that shares the location while checked in. The
 * dashboard stores the attendance row and the interval (minutes) under the two keys below.
 */
public class AutoUtils {

    public static final String ATTENDANCE_DATA = "com_lanvitia_people_deskattendance_data";
    public static final String LOCATION_INTERVAL = "com_lanvitia_people_desklocation_interval";

    /**
     * Scheduling and cancel must use this code and an equal intent to address the same alarm.
     */
    private static final int LOCATION_ALARM_CODE = 911;

    /**
     * Starts, or restarts with the stored interval, the location alarm. An interval that is not a
     * positive number of minutes cancels it instead.
     */
    public static void setLocationInterval(Context context) {
        int interval;
        try {
            interval = Integer.parseInt(LanvitiaPreferenceManager.getString(LOCATION_INTERVAL, ""));
        } catch (NumberFormatException e) {
            interval = 0;
        }
        if (interval <= 0) {
            setCancelAlarm(context);
            return;
        }
        long intervalMillis = TimeUnit.MINUTES.toMillis(interval);
        AlarmManager scheduledManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, LOCATION_ALARM_CODE, getLocationIntent(context), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        scheduledManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + intervalMillis, intervalMillis, pendingIntent);
    }

    public static void setCancelAlarm(Context context) {
        AlarmManager scheduledManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, LOCATION_ALARM_CODE, getLocationIntent(context), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        scheduledManager.cancel(pendingIntent);
        pendingIntent.cancel();
    }

    private static Intent getLocationIntent(Context context) {
        Intent intent = new Intent(context, LocationAlarmReceiver.class);
        intent.putExtra("FROM", "GET_LOCATION");
        return intent;
    }
}
