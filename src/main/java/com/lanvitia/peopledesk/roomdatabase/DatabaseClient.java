package com.lanvitia.peopledesk.roomdatabase;

import android.content.Context;

import androidx.room.Room;

/**
 * Holds the one AppDatabase of the app. The first call builds it on the application context;
 * every later call returns the same instance.
 */
public class DatabaseClient {

    private static DatabaseClient mInstance;
    private AppDatabase appDatabase;

    private DatabaseClient(Context context) {
        // Room finds AppDatabase_Impl by name. No migrations are given, so a file at another
        // schema version is dropped and created again.
        appDatabase = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "PeopleDesk")
                .fallbackToDestructiveMigration()
                .build();
    }

    public static synchronized DatabaseClient getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DatabaseClient(context);
        }
        return mInstance;
    }

    public AppDatabase getAppDatabase() {
        return appDatabase;
    }
}
