package com.lanvitia.peopledesk.interfaces;

import android.content.DialogInterface;

/*
 * Item (position) selected in a list dialog
 * */
public interface DialogCallBackClickListener {

    void onSelect(DialogInterface dialog, int position);
}
