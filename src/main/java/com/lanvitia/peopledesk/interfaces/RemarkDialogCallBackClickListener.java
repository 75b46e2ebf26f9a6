package com.lanvitia.peopledesk.interfaces;

import android.content.DialogInterface;

/*
 * Remark entered in the remark dialog
 * */
public interface RemarkDialogCallBackClickListener {

    void onSelect(DialogInterface dialog, String remark);
}
