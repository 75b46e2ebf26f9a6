/*
 * Schedules and cancels the background sync triggers. Retail data uses an AlarmManager alarm every
 * 30 minutes that broadcasts to AutoOfflineAlarmReceiver. Image upload uses either a 15-minute
 * alarm to ImageSyncReceiver or a 15-minute WorkManager job running SyncImageWorkManager. An alarm
 * is identified by a fixed request code plus its receiver's Intent, so the set, check and cancel
 * methods for one alarm must build the PendingIntent from the same pair. Each set method checks
 * first and does nothing when the alarm or work already exists, so repeated calls keep one
 * schedule.
 */
package com.lanvitia.peopledesk.beats.beatoffline.offlinedatasync;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.common.util.concurrent.ListenableFuture;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public class AutoSyncUtils {

    /**
     * With the receiver Intent, these request codes identify each alarm's PendingIntent. Changing
     * one means alarms already registered under the old code are no longer matched by the check or
     * cancel methods.
     */
    private static final int RETAIL_ALARM_CODE_TIMER = 799;
    private static final int IMAGE_SYNC_ALARM_TIMER = 877;

    /**
     * Converts a count of hours or minutes to milliseconds, e.g. (MINUTE, 30) gives 1,800,000 and
     * (HOUR, 2) gives 7,200,000. Both enum constants return inside the switch, so -1 is not
     * reached for them; a null timeType throws NullPointerException at the switch.
     */
    public static long getMilliSec(TimeMilli timeType, int value) {
        switch (timeType) {
            case HOUR:
                return TimeUnit.HOURS.toMillis(value);
            case MINUTE:
                return TimeUnit.MINUTES.toMillis(value);
        }


        return -1;
    }

    public static void cancelRetailSyncAlarm(Context context) {
        AlarmManager scheduledManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_CANCEL_CURRENT yields a PendingIntent equal to the registered one, which is all
        // AlarmManager.cancel needs to drop the alarm. Cancelling the PendingIntent afterwards
        // makes isRetailSyncAlarmUp report false, so the next set call reschedules.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, RETAIL_ALARM_CODE_TIMER, getRetailSyncIntent(context), PendingIntent.FLAG_CANCEL_CURRENT);
        scheduledManager.cancel(pendingIntent);
        pendingIntent.cancel();
    }

    public static void setRetailRecurringAlarm(Context context) {

        NativeUtils.ErrorLog("isRetailSyncAlarmUp", String.valueOf(isRetailSyncAlarmUp(context)));

        if (!isRetailSyncAlarmUp(context)) {
            Intent intent;
            PendingIntent pendingIntent;
            AlarmManager scheduledManager;

            int version = Build.VERSION.SDK_INT;

            intent = getRetailSyncIntent(context);
            scheduledManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            pendingIntent = PendingIntent.getBroadcast(context, RETAIL_ALARM_CODE_TIMER, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            NativeUtils.ErrorLog("Alarm", "Alarm started");
            // All three SDK branches make the same call: an inexact repeating RTC alarm first due
            // 30 minutes from now, then about every 30 minutes. RTC alarms do not wake a sleeping
            // device; a due alarm is delivered when the device next wakes.
            if (version < 19) {
                scheduledManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + getMilliSec(TimeMilli.MINUTE, 30), getMilliSec(TimeMilli.MINUTE, 30), pendingIntent);
            } else if (19 <= version && version < 23) {
                scheduledManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + getMilliSec(TimeMilli.MINUTE, 30), getMilliSec(TimeMilli.MINUTE, 30), pendingIntent);
            } else if (version >= 23) {
                scheduledManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + getMilliSec(TimeMilli.MINUTE, 30), getMilliSec(TimeMilli.MINUTE, 30), pendingIntent);
            }
        }
    }

    /**
     * Extras are not part of PendingIntent matching, so the FROM extra does not tell this alarm
     * apart; the receiver class and RETAIL_ALARM_CODE_TIMER do.
     */
    public static Intent getRetailSyncIntent(Context context) {
        Intent intent = new Intent(context, AutoOfflineAlarmReceiver.class);
        intent.putExtra("FROM", "RETAIL_SYNC_INTENT");
        return intent;
    }

    /**
     * FLAG_NO_CREATE returns null instead of creating a PendingIntent when none matches, so this
     * only tests for an existing one.
     */
    private static boolean isRetailSyncAlarmUp(Context context) {
        return (PendingIntent.getBroadcast(context, RETAIL_ALARM_CODE_TIMER, getRetailSyncIntent(context), PendingIntent.FLAG_NO_CREATE) != null);
    }

    /**
     * Uses the same scheme as setRetailRecurringAlarm, but with IMAGE_SYNC_ALARM_TIMER, the
     * ImageSyncReceiver Intent, and a 15-minute (900,000 ms) first delay and interval.
     */
    public static void setImageSyncRecurringAlarm(Context context) {
        NativeUtils.ErrorLog("isImageReccuringAlarmUp", String.valueOf(isImageReccuringAlarmUp(context)));
        if (!isImageReccuringAlarmUp(context)) {
            Intent intent;
            PendingIntent pendingIntent;
            AlarmManager scheduledManager;

            int version = Build.VERSION.SDK_INT;

            intent = getImageAlarmIntent(context);
            scheduledManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            pendingIntent = PendingIntent.getBroadcast(context, IMAGE_SYNC_ALARM_TIMER, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            NativeUtils.ErrorLog("IMAGESYNC_Alarm", "IMAGESYNC_Alarm Alarm started");
            if (version < 19) {
                scheduledManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + getMilliSec(TimeMilli.MINUTE, 15), getMilliSec(TimeMilli.MINUTE, 15), pendingIntent);
            } else if (19 <= version && version < 23) {
                scheduledManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + getMilliSec(TimeMilli.MINUTE, 15), getMilliSec(TimeMilli.MINUTE, 15), pendingIntent);
            } else if (version >= 23) {
                scheduledManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + getMilliSec(TimeMilli.MINUTE, 15), getMilliSec(TimeMilli.MINUTE, 15), pendingIntent);
            }
        }
    }

    public static void cancelImageSyncAlarm(Context context) {
        AlarmManager scheduledManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancels both the alarm and the PendingIntent, so isImageReccuringAlarmUp then returns
        // false.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, IMAGE_SYNC_ALARM_TIMER, getImageAlarmIntent(context), PendingIntent.FLAG_CANCEL_CURRENT);
        scheduledManager.cancel(pendingIntent);
        pendingIntent.cancel();
    }

    private static boolean isImageReccuringAlarmUp(Context context) {
        return (PendingIntent.getBroadcast(context, IMAGE_SYNC_ALARM_TIMER, getImageAlarmIntent(context), PendingIntent.FLAG_NO_CREATE) != null);
    }

    private static Intent getImageAlarmIntent(Context context) {
        Intent intent = new Intent(context, ImageSyncReceiver.class);
        intent.putExtra("FROM", "IMAGE_UPLOAD_INTENT");
        return intent;
    }

    /**
     * Skips a null context and a tag that already has running or enqueued work. 900,000 ms is 15
     * minutes, the shortest period WorkManager allows. Each run waits for a network connection,
     * and KEEP leaves an existing unique work named offline_image_syncing in place.
     */
    public static void setImageSyncRecurringWork(Context context) {
        if (context == null || isWorkScheduled("offline_image_syncing", context)) {
            return;
        }
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        PeriodicWorkRequest periodicWorkRequest = new PeriodicWorkRequest.Builder(SyncImageWorkManager.class, 900000L, TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .addTag("offline_image_syncing")
                .build();

        WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork("offline_image_syncing", ExistingPeriodicWorkPolicy.KEEP, periodicWorkRequest);
    }

    // The result reflects the state of the last work returned for the tag
    private static boolean isWorkScheduled(String tag, Context context) {
        boolean running = false;
        // get() blocks the calling thread until WorkManager returns the list; an empty list leaves
        // running false.
        final ListenableFuture<List<WorkInfo>> statuses = WorkManager.getInstance(context).getWorkInfosByTag(tag);
        try {
            List<WorkInfo> workInfoList = statuses.get();
            for (WorkInfo workInfo : workInfoList) {
                WorkInfo.State state = workInfo.getState();
                running = state == WorkInfo.State.RUNNING
                        | state == WorkInfo.State.ENQUEUED;
            }
            return running;
        } catch (ExecutionException e) {
            // A failed or interrupted lookup counts as not scheduled, so setImageSyncRecurringWork
            // goes on to enqueue, where KEEP still leaves an existing unique work alone.
            e.printStackTrace();
            return false;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Cancels every work request carrying the tag, e.g. offline_image_syncing.
     */
    public static void cancelWork(Context context, String tag) {
        WorkManager.getInstance(context).cancelAllWorkByTag(tag);
    }


    public enum TimeMilli {
        HOUR,
        MINUTE
    }
}
