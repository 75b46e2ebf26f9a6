package com.lanvitia.peopledesk.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Patterns;

/*
 * Device details and device-side checks
 * */
public class DeviceUtils {

    /*
     * The device's Android ID
     * */
    public static String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /*
     * Used to check whether email is valid or not
     * */
    public static boolean isValidEmail(String target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
}
