package com.lanvitia.peopledesk.interfaces;

import android.content.DialogInterface;

/*
 * Positive / negative button of an alert
 * */
public interface NativeDialogClickListener {

    void onPositive(DialogInterface dialog);

    void onNegative(DialogInterface dialog);
}
