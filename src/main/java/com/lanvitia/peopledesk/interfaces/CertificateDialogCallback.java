package com.lanvitia.peopledesk.interfaces;

import android.content.DialogInterface;

/*
 * Reason picked in the certificate dialog: status name and the reason's id
 * */
public interface CertificateDialogCallback {

    void onSelect(DialogInterface dialog, String status, int reason_id);
}
