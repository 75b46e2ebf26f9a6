package com.lanvitia.peopledesk.utils;

import com.lanvitia.peopledesk.models.dashboard.DashboardResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/*
 * Attendance rules of a session (shift): which session applies now, whether check-in and check-out
 * are open, whether a check-in is late or a check-out early, and work durations.
 * Session times are commonFormat date-times; grace times are in seconds.
 * */
public class ProjectUtils {

    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);

    /*
     * [0]: index of the session that applies now (checked in and not yet checked out, or whose
     * window from check-in time minus early grace to the attendance end cycle, else the check-out
     * time, holds now), -1 when none.
     * [1]: index of the next session whose check-in has not opened yet, -1 when none.
     * */
    public static int[] checkSession(List<DashboardResult.Session> sessions) {
        int[] selection = {-1, -1};
        if (sessions == null) {
            return selection;
        }
        Date now = Calendar.getInstance().getTime();
        for (int i = 0; i < sessions.size(); i++) {
            if (isCheckedIn(sessions.get(i)) && !isCheckedOut(sessions.get(i))) {
                selection[0] = i;
                return selection;
            }
        }
        for (int i = 0; i < sessions.size(); i++) {
            DashboardResult.Session session = sessions.get(i);
            Date opens = getCheckInOpenTime(session);
            if (opens == null) {
                continue;
            }
            Date closes = parse(session.getAttendanceEndCycle());
            if (closes == null) {
                closes = parse(session.getCheckOutTime());
            }
            if (now.before(opens)) {
                if (selection[1] < 0) {
                    selection[1] = i;
                }
            } else if (closes == null || !now.after(closes)) {
                selection[0] = i;
                return selection;
            }
        }
        return selection;
    }

    /*
     * Check-in is enabled for the session and its window has opened (check-in time minus early grace)
     * */
    public static boolean checkCheckInEnable(DashboardResult.Session session) {
        if (session.getCheckInFlag() != 1) {
            return false;
        }
        Date opens = getCheckInOpenTime(session);
        return opens == null || !Calendar.getInstance().getTime().before(opens);
    }

    /*
     * Check-out is enabled for the session (check_out_flag 1; absent means not enabled)
     * */
    public static boolean checkCheckOutEnable(DashboardResult.Session session) {
        Integer checkOutFlag = session.getCheckOutFlag();
        return checkOutFlag != null && checkOutFlag == 1;
    }

    public static boolean isCheckedIn(DashboardResult.Session session) {
        return session.getCheckedInflag() == 1;
    }

    public static boolean isCheckedOut(DashboardResult.Session session) {
        return session.getCheckedOutFlag() == 1;
    }

    /*
     * "AFTER" when the time is past the check-in time plus late grace (a late check-in),
     * "BEFORE" when it is before the check-in time, "ON_TIME" otherwise
     * */
    public static String checkCheckInTime(DashboardResult.Session session, Calendar calendarNow) {
        Date checkInTime = parse(session.getCheckInTime());
        if (checkInTime == null) {
            return "ON_TIME";
        }
        Calendar lateAfter = Calendar.getInstance();
        lateAfter.setTime(checkInTime);
        lateAfter.add(Calendar.SECOND, session.getLateGraceTime());
        if (calendarNow.getTime().after(lateAfter.getTime())) {
            return "AFTER";
        } else if (calendarNow.getTime().before(checkInTime)) {
            return "BEFORE";
        }
        return "ON_TIME";
    }

    /*
     * True when the time is before the session's check-out time (an early check-out)
     * */
    public static boolean checkCheckOutTime(DashboardResult.Session session, Calendar calendarNow) {
        Date checkOutTime = parse(session.getCheckOutTime());
        return checkOutTime != null && calendarNow.getTime().before(checkOutTime);
    }

    /*
     * Time worked from the session's check-in until now, e.g. "08:30 Hrs"
     * */
    public static String checkInOutDuration(Calendar calendarNow, DashboardResult.Session session) {
        Date checkedInTime = parse(session.getCheckedInTime());
        if (checkedInTime == null) {
            return "";
        }
        return formatDuration(calendarNow.getTimeInMillis() - checkedInTime.getTime());
    }

    /*
     * Late mark (html) of a check-in against the shift start plus the late grace in seconds;
     * "" when not late. Times are "HH:mm:ss".
     * */
    public static String getCheckInDuration(String shiftFrom, String checkInTime, String lateGraceTime) {
        Date from = parseTime(shiftFrom);
        Date checkIn = parseTime(checkInTime);
        if (from == null || checkIn == null) {
            return "";
        }
        long graceMillis = 0;
        try {
            graceMillis = Long.parseLong(lateGraceTime.trim()) * 1000;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        long late = checkIn.getTime() - from.getTime();
        if (late <= graceMillis) {
            return "";
        }
        return "<font color='#E53935'>Late by " + formatDuration(late) + "</font>";
    }

    /*
     * Early mark (html) of a check-out before the shift end; "" when not early. Times are "HH:mm:ss".
     * */
    public static String getCheckOutDuration(String shiftTo, String checkOutTime) {
        Date to = parseTime(shiftTo);
        Date checkOut = parseTime(checkOutTime);
        if (to == null || checkOut == null || !checkOut.before(to)) {
            return "";
        }
        return "<font color='#E53935'>Early by " + formatDuration(to.getTime() - checkOut.getTime()) + "</font>";
    }

    private static Date getCheckInOpenTime(DashboardResult.Session session) {
        Date checkInTime = parse(session.getCheckInTime());
        if (checkInTime == null) {
            return null;
        }
        Calendar opens = Calendar.getInstance();
        opens.setTime(checkInTime);
        opens.add(Calendar.SECOND, -session.getEarlyGraceTime());
        return opens.getTime();
    }

    private static String formatDuration(long millis) {
        long minutes = Math.max(0, millis) / 60000;
        return String.format(Locale.ENGLISH, "%02d:%02d Hrs", minutes / 60, minutes % 60);
    }

    private static Date parse(String dateTime) {
        if (dateTime == null || dateTime.equals("")) {
            return null;
        }
        try {
            return LanvitiaConstant.commonFormat.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Date parseTime(String time) {
        if (time == null || time.equals("")) {
            return null;
        }
        try {
            return timeFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
