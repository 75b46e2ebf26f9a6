package com.lanvitia.peopledesk.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvitia.peopledesk.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * Month calendar for picking a date range. The first tap starts a range, the second tap (on or
 * after the first) ends it; each tap hands the selected dates, in order, to the EventHandler.
 * Future dates can be picked only when allowFeatureDate(true) was called.
 */
public class FilterCalendarView extends LinearLayout {
    private static final String DATE_FORMAT = "MMM yyyy";
    private static final int DAYS_COUNT = 42;

    private Calendar currentDate = Calendar.getInstance();
    private String dateFormat;
    private boolean featureDateAllowed = false;
    private HashSet<Date> events = new HashSet<>();
    private List<Date> selectedDates = new ArrayList<>();
    private EventHandler eventHandler;

    private ImageView btnPrev, btnNext;
    private TextView txtDate;
    private GridView grid;

    public FilterCalendarView(Context context) {
        super(context);
        initControl(context, null);
    }

    public FilterCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initControl(context, attrs);
    }

    public FilterCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initControl(context, attrs);
    }

    private void initControl(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.control_calendar, this);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.FilterCalendarView);
        try {
            dateFormat = ta.getString(R.styleable.FilterCalendarView_dateFormat);
            if (dateFormat == null)
                dateFormat = DATE_FORMAT;
        } finally {
            ta.recycle();
        }
        findViewById(R.id.calendar_header).setVisibility(View.VISIBLE);
        btnPrev = findViewById(R.id.calendar_prev_button);
        btnNext = findViewById(R.id.calendar_next_button);
        txtDate = findViewById(R.id.calendar_date_display);
        grid = findViewById(R.id.calendar_grid);
        btnPrev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                currentDate.add(Calendar.MONTH, -1);
                updateCalendar(events);
            }
        });
        btnNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                currentDate.add(Calendar.MONTH, 1);
                updateCalendar(events);
            }
        });
        updateCalendar(events);
    }

    public void allowFeatureDate(boolean allowed) {
        featureDateAllowed = allowed;
    }

    public void setEventHandler(EventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    /**
     * Redraws the shown month, marking the given dates.
     */
    public void updateCalendar(HashSet<Date> events) {
        if (events != null)
            this.events = events;
        ArrayList<Date> cells = new ArrayList<>();
        Calendar calendar = (Calendar) currentDate.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Weeks start on Monday, as in the team's monthly view.
        int monthBeginningCell = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -monthBeginningCell);
        while (cells.size() < DAYS_COUNT) {
            cells.add(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        grid.setAdapter(new CalendarAdapter(getContext(), cells));
        txtDate.setText(new SimpleDateFormat(dateFormat).format(currentDate.getTime()));
    }

    private static boolean sameDay(Date a, Date b) {
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        c1.setTime(a);
        c2.setTime(b);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    private static Date dayStart(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /**
     * A tap on a day: starts a new range, or ends the open one when the day is not before its
     * start.
     */
    private void selectDate(Date date) {
        Date day = dayStart(date);
        if (selectedDates.size() == 1 && !day.before(selectedDates.get(0))) {
            selectedDates.add(day);
        } else {
            selectedDates.clear();
            selectedDates.add(day);
        }
        updateCalendar(events);
        if (eventHandler != null)
            eventHandler.onDayLongPress(selectedDates);
    }

    private boolean inSelection(Date day) {
        if (selectedDates.size() == 1)
            return sameDay(selectedDates.get(0), day);
        if (selectedDates.size() == 2)
            return !day.before(selectedDates.get(0)) && !day.after(selectedDates.get(1));
        return false;
    }

    private class CalendarAdapter extends ArrayAdapter<Date> {
        private LayoutInflater inflater;

        CalendarAdapter(Context context, ArrayList<Date> days) {
            super(context, R.layout.control_calendar_day, days);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            final Date date = dayStart(getItem(position));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            if (view == null)
                view = inflater.inflate(R.layout.control_calendar_day, parent, false);
            TextView tvDay = view.findViewById(R.id.tv_calendar_day);
            tvDay.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
            boolean inMonth = calendar.get(Calendar.MONTH) == currentDate.get(Calendar.MONTH);
            boolean future = date.after(dayStart(new Date()));
            boolean enabled = featureDateAllowed || !future;
            boolean marked = false;
            for (Date eventDate : events) {
                if (sameDay(eventDate, date)) {
                    marked = true;
                    break;
                }
            }
            tvDay.setTypeface(null, marked ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
            if (inSelection(date)) {
                view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                tvDay.setTextColor(Color.WHITE);
            } else {
                view.setBackgroundColor(Color.TRANSPARENT);
                tvDay.setTextColor(!enabled ? Color.LTGRAY : inMonth ? Color.BLACK : Color.GRAY);
            }
            view.setEnabled(enabled);
            view.setOnClickListener(enabled ? new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectDate(date);
                }
            } : null);
            return view;
        }
    }

    /**
     * Receives the selected dates after each tap: one date for a started range, two for a range.
     */
    public interface EventHandler {
        void onDayLongPress(List<Date> selectedDateList);
    }
}
