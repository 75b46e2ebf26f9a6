package com.lanvitia.peopledesk.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvitia.peopledesk.models.dashboard.DashboardResult;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;

public class ProjectUtilsTest {

    private static String at(int minutesFromNow) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, minutesFromNow);
        return LanvitiaConstant.commonFormat.format(calendar.getTime());
    }

    // A session from `start` to `end` minutes from now, 15 minutes early grace, 10 minutes late grace
    private static DashboardResult.Session session(int start, int end) {
        DashboardResult.Session session = new DashboardResult().new Session();
        session.setCheckInTime(at(start));
        session.setCheckOutTime(at(end));
        session.setEarlyGraceTime(900);
        session.setLateGraceTime(600);
        session.setCheckInFlag(1);
        return session;
    }

    @Test
    public void checkSessionPicksCurrentOrNextSession() {
        DashboardResult.Session over = session(-300, -200), now = session(-5, 60), later = session(120, 240);
        assertArrayEquals(new int[]{1, -1}, ProjectUtils.checkSession(Arrays.asList(over, now, later)));
        assertArrayEquals(new int[]{-1, 1}, ProjectUtils.checkSession(Arrays.asList(over, later)));
        // check-in opens 15 minutes early
        assertArrayEquals(new int[]{0, -1}, ProjectUtils.checkSession(Arrays.asList(session(10, 60))));
        // a session checked in and not out stays selected after its end
        over.setCheckedInflag(1);
        assertArrayEquals(new int[]{0, -1}, ProjectUtils.checkSession(Arrays.asList(over, later)));
        assertFalse(ProjectUtils.checkCheckInEnable(later));
        assertTrue(ProjectUtils.checkCheckInEnable(now));
        assertFalse(ProjectUtils.checkCheckOutEnable(now));
        now.setCheckOutFlag(1);
        assertTrue(ProjectUtils.checkCheckOutEnable(now));
    }

    @Test
    public void lateCheckInAndEarlyCheckOut() {
        Calendar now = Calendar.getInstance();
        assertEquals("AFTER", ProjectUtils.checkCheckInTime(session(-11, 60), now));
        assertEquals("ON_TIME", ProjectUtils.checkCheckInTime(session(-9, 60), now));
        assertEquals("BEFORE", ProjectUtils.checkCheckInTime(session(5, 60), now));
        assertTrue(ProjectUtils.checkCheckOutTime(session(-60, 5), now));
        assertFalse(ProjectUtils.checkCheckOutTime(session(-60, -1), now));
    }

    @Test
    public void durations() {
        DashboardResult.Session session = session(-600, 60);
        session.setCheckedInTime(at(-150));
        assertEquals("02:30 Hrs", ProjectUtils.checkInOutDuration(Calendar.getInstance(), session));
        assertTrue(ProjectUtils.getCheckInDuration("09:00:00", "09:45:00", "900").contains("Late by 00:45 Hrs"));
        assertEquals("", ProjectUtils.getCheckInDuration("09:00:00", "09:10:00", "900"));
        assertTrue(ProjectUtils.getCheckOutDuration("18:00:00", "16:30:00").contains("Early by 01:30 Hrs"));
        assertEquals("", ProjectUtils.getCheckOutDuration("18:00:00", "18:05:00"));
    }
}
