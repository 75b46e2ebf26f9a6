package com.lanvitia.peopledesk.app;

import android.app.Application;
import android.content.Context;

import com.lanvitia.peopledesk.utils.LanvitiaPreferenceManager;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;

/*
 * Application: keeps the application context and the session holder, and sets up the preferences
 * */
public class LanvitiaApplication extends Application {

    public static LanvitiaSessionManager lanvitiaSessionManager;
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        LanvitiaPreferenceManager.init(this);
        lanvitiaSessionManager = LanvitiaSessionManager.getInstance();
    }

    public static Context getContext() {
        return context;
    }
}
