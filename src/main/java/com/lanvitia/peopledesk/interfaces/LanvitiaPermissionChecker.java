package com.lanvitia.peopledesk.interfaces;

/*
 * Called when every requested permission is granted
 * */
public interface LanvitiaPermissionChecker {

    void onPermissionSuccess();
}
