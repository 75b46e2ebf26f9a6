package com.lanvitia.peopledesk.utils;

import android.os.Build;

import java.io.File;

/*
 * Used to find out whether the device is rooted
 * */
public class RootChecker {

    private static final String[] SU_PATHS = {
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su",
            "/su/bin/su"
    };

    /*
     * Rooted when the build is signed with test keys or an su binary / Superuser app is present
     * */
    public static boolean isRooted() {
        return hasTestKeys() || hasSuBinary();
    }

    private static boolean hasTestKeys() {
        String buildTags = Build.TAGS;
        return buildTags != null && buildTags.contains("test-keys");
    }

    private static boolean hasSuBinary() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
