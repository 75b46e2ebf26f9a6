package com.lanvitia.peopledesk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Stores the app's settings in the SharedPreferences of the application context.
 * Plain entries hold a string or an int under a key; JSON entries hold a JSON object (as a
 * string) under an entry name, whose keys are read and written one at a time with getJson/setJson.
 * init(Context) must be called once, from LanvitiaApplication.onCreate(), before any other call.
 * */
public class LanvitiaPreferenceManager {

    private static final String PREF_NAME = "com_lanvitia_people_desk_preferences";
    private static final String USER_ID = "com_lanvitia_people_deskuser_id";

    private static SharedPreferences sharedPreferences;

    public static void init(Context context) {
        sharedPreferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences getPreferences() {
        if (sharedPreferences == null) {
            throw new IllegalStateException("LanvitiaPreferenceManager.init(Context) was not called");
        }
        return sharedPreferences;
    }

    public static void setString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public static void setInteger(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static int getInteger(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    /*
     * The token stored at login; empty when logged out
     * */
    public static String getUserId() {
        return getString(USER_ID, "");
    }

    /*
     * Sets one key of the JSON entry; a null value removes the key
     * */
    public static void setJson(String entry, String key, String value) {
        JSONObject jsonObject = getJsonObject(entry);
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setString(entry, jsonObject.toString());
    }

    /*
     * One key of the JSON entry; "" when the entry or the key is not stored
     * */
    public static String getJson(String entry, String key) {
        return getJsonObject(entry).optString(key, "");
    }

    private static JSONObject getJsonObject(String entry) {
        String stored = getString(entry, "");
        if (!stored.equals("")) {
            try {
                return new JSONObject(stored);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new JSONObject();
    }

    /*
     * Removes every stored value (sign-out)
     * */
    public static void clearShdPref() {
        getPreferences().edit().clear().apply();
    }
}
