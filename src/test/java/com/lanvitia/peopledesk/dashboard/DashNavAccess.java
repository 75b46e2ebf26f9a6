package com.lanvitia.peopledesk.dashboard;

import android.app.Activity;

/** DashNav for the part's tests in other packages. */
public final class DashNavAccess {

    private DashNavAccess() {
    }

    public static void click(Activity a, String text) {
        DashNav.click(a, text);
    }

    public static String started(Activity a) {
        return DashNav.started(a);
    }

    public static void settle() {
        DashNav.settle();
    }

    public static void layout(Activity a) {
        DashNav.layout(a);
    }
}
