package com.lanvitia.peopledesk.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/*
 * Constants shared across the app
 * */
public class LanvitiaConstant {

    // The company host is <company code> + APP_DOMAIN_PROD
    public static final String APP_DOMAIN_PROD = ".lanvitia.com";

    // Date-time as the server sends and receives it, e.g. "2024-01-31 09:00:00"
    public static final SimpleDateFormat commonFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    // Date as shown to the user, e.g. "31-01-2024"
    public static final SimpleDateFormat commonDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
    // The from/to values of "fromtotime" fields, which the field adapters store as date-times
    public static final SimpleDateFormat commonTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
}
