package com.lanvitia.peopledesk.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.dashboard.AttendanceYouResponce;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * Month grid of the user's own attendance. The host shows the month title and the previous/next
 * buttons; this view tells it the month through setHeaderDate and reports a long-pressed day with
 * its attendance entry through EventHandler.
 */
public class CalendarAttendanceView extends LinearLayout {
    private static final String DATE_FORMAT = "MMMM yyyy";
    /**
     * Shift dates, the join date and the date sent for a month are "yyyy-MM-dd".
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    SimpleDateFormat sdf_header = new SimpleDateFormat(DATE_FORMAT);
    List<AttendanceYouResponce.AttendanceDetail> attendanceList = new ArrayList<>();
    HashSet<Date> events = new HashSet<>();
    private Calendar currentDate = Calendar.getInstance();
    private Calendar joinDate;
    private GridView grid;
    private EventHandler eventHandler;
    private setHeaderDate headerDate;

    public CalendarAttendanceView(Context context) {
        super(context);
        initControl(context);
    }

    public CalendarAttendanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initControl(context);
    }

    public CalendarAttendanceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initControl(context);
    }

    private void initControl(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.control_calendar, this);
        grid = findViewById(R.id.calendar_grid);
    }

    public Calendar getCurrentDate() {
        return currentDate;
    }

    public void setEventHandler(EventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public void setDateEventHandler(setHeaderDate headerDate) {
        this.headerDate = headerDate;
    }

    /**
     * Marks the given days and redraws; with callHeader the month is reported to the host again.
     */
    public void updateCalendar(HashSet<Date> events, boolean callHeader) {
        this.events.clear();
        if (events != null) {
            this.events.addAll(events);
        }
        updateCalendar(callHeader);
    }

    /**
     * Redraws the displayed month: the cells start on the Monday on or before the 1st and run to
     * the end of the month's last week. With callHeader the host gets the month's title, its first
     * day as "yyyy-MM-dd" and whether the month is on or after the join date's month.
     */
    public void updateCalendar(boolean callHeader) {
        ArrayList<Date> cells = new ArrayList<>();
        Calendar calendar = (Calendar) currentDate.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Date monthStart = calendar.getTime();
        int beginningCell = (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) ? 6 : calendar.get(Calendar.DAY_OF_WEEK) - 2;
        calendar.add(Calendar.DAY_OF_MONTH, -beginningCell);
        int daysInMonth = currentDate.getActualMaximum(Calendar.DAY_OF_MONTH);
        int cellCount = ((beginningCell + daysInMonth + 6) / 7) * 7;
        while (cells.size() < cellCount) {
            cells.add(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        grid.setAdapter(new CalendarAdapter(getContext(), cells));

        if (callHeader && headerDate != null) {
            boolean isValidDate = true;
            if (joinDate != null) {
                isValidDate = currentDate.get(Calendar.YEAR) * 12 + currentDate.get(Calendar.MONTH)
                        >= joinDate.get(Calendar.YEAR) * 12 + joinDate.get(Calendar.MONTH);
            }
            headerDate.headerClickEvent(sdf_header.format(monthStart), sdf.format(monthStart), isValidDate);
        }
    }

    /**
     * Keeps the month's attendance entries and the join date for the next updateCalendar.
     */
    public void refreshCalander(List<AttendanceYouResponce.AttendanceDetail> attendanceDetails, String employeeJoinDate) {
        attendanceList.clear();
        attendanceList.addAll(attendanceDetails);
        try {
            Calendar join = Calendar.getInstance();
            join.setTime(sdf.parse(employeeJoinDate));
            joinDate = join;
        } catch (ParseException | NullPointerException e) {
            joinDate = null;
        }
    }

    public void nextButton() {
        currentDate.add(Calendar.MONTH, 1);
        updateCalendar(true);
    }

    public void previousButton() {
        currentDate.add(Calendar.MONTH, -1);
        updateCalendar(true);
    }

    private AttendanceYouResponce.AttendanceDetail getAttendance(Date date) {
        String day = sdf.format(date);
        for (AttendanceYouResponce.AttendanceDetail detail : attendanceList) {
            if (day.equals(detail.getShiftDate())) {
                return detail;
            }
        }
        return null;
    }

    private boolean isEvent(Calendar day) {
        for (Date eventDate : events) {
            Calendar event = Calendar.getInstance();
            event.setTime(eventDate);
            if (event.get(Calendar.YEAR) == day.get(Calendar.YEAR) && event.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
                return true;
            }
        }
        return false;
    }

    private class CalendarAdapter extends ArrayAdapter<Date> {
        private LayoutInflater inflater;

        CalendarAdapter(Context context, ArrayList<Date> days) {
            super(context, R.layout.control_calendar_attendance, days);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            final Date date = getItem(position);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            if (view == null) {
                view = inflater.inflate(R.layout.control_calendar_attendance, parent, false);
            }
            TextView tvCalRowDate = view.findViewById(R.id.tv_cal_row_date);
            tvCalRowDate.setBackgroundResource(R.drawable.cirlce_dynamic);
            GradientDrawable drawable = (GradientDrawable) tvCalRowDate.getBackground().mutate();
            drawable.setColor(Color.WHITE);
            tvCalRowDate.setTextColor(Color.BLACK);
            tvCalRowDate.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
            tvCalRowDate.setTypeface(null, isEvent(calendar) ? Typeface.BOLD : Typeface.NORMAL);
            view.setOnLongClickListener(null);
            // Days of the neighbouring months are left blank.
            if (calendar.get(Calendar.MONTH) != currentDate.get(Calendar.MONTH)) {
                tvCalRowDate.setVisibility(View.INVISIBLE);
                return view;
            }
            tvCalRowDate.setVisibility(View.VISIBLE);
            final AttendanceYouResponce.AttendanceDetail attendance = getAttendance(date);
            if (attendance != null) {
                // The colour comes without '#'.
                if (!attendance.getColor().equals("")) {
                    drawable.setColor(Color.parseColor("#" + attendance.getColor()));
                    tvCalRowDate.setTextColor(Color.WHITE);
                }
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (eventHandler != null) {
                            eventHandler.onDayLongPress(attendance, date);
                        }
                        return true;
                    }
                });
            }
            return view;
        }
    }

    public interface EventHandler {
        void onDayLongPress(AttendanceYouResponce.AttendanceDetail attendanceDetail, Date date);
    }

    public interface setHeaderDate {
        void headerClickEvent(String date, String sentDate, boolean isValidDate);
    }
}
