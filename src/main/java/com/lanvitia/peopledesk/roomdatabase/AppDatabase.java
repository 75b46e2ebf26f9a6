/*
 * Room database base type whose two abstract methods give the location and retail DAOs.
 */
package com.lanvitia.peopledesk.roomdatabase;

import androidx.room.RoomDatabase;

import com.lanvitia.peopledesk.roomdatabase.retailoffline.retaildao.RetailDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract LocationDAO taskDao();
    public abstract RetailDao retailDao();
}
