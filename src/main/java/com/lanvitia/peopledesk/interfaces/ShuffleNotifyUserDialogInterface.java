package com.lanvitia.peopledesk.interfaces;

import android.app.Dialog;

/*
 * The two users (emails) to notify about a shuffle
 * */
public interface ShuffleNotifyUserDialogInterface {

    void onReceive(Dialog dialog, String notifyUser1, String notifyUser2);
}
