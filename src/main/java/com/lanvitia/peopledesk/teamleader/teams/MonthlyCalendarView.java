/*
 * Shows a team member's monthly attendance as a grid of day cells in which each week starts on
 * Monday. Construction inflates the calendar layout, reads an optional format attribute, finds the
 * grid and calls updateCalendar. updateCalendar takes the date range from the first and last shift
 * dates in attendanceList and hands those dates, with the same list object, to an inner
 * ArrayAdapter. The adapter colours each visible day from the attendance entry at the matching
 * offset and reports taps through DateClickEvent. refreshCalander replaces the list contents in
 * place and redraws the cells that already exist.
 */
package com.lanvitia.peopledesk.teamleader.teams;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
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
import com.lanvitia.peopledesk.models.tl_activitys.MonthlyAttendanceResponce;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MonthlyCalendarView extends LinearLayout {
    /**
     * Used when the layout supplies no value for the format attribute.
     */
    private static final String DATE_FORMAT = "MMM yyyy";
    /**
     * Upper limit on cells: six rows of seven days.
     */
    private static final int DAYS_COUNT = 42;
    /**
     * Parses each entry's shift date string; updateCalendar and the adapter's getView both use it.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The adapter is given this same list object, so refreshCalander changes it in place instead
     * of reassigning it, and both sides keep seeing the same data.
     */
    List<MonthlyAttendanceResponce.AttendanceDetail> attendanceList = new ArrayList<>();
    /**
     * Set to the current moment at construction; updateCalendar only reads a clone of it, and uses
     * it as the start day only while attendanceList is empty.
     */
    private Calendar currentDate;
    private String dateFormat;
    private GridView grid;
    /**
     * Receives day taps; the adapter calls it without a null check, so setDateEventHandler must
     * run before any visible cell can be tapped.
     */
    private DateClickEvent clickEvent;
    private MonthlyCalendarAdapter mCalendarAdapter;

    public MonthlyCalendarView(Context context) {
        super(context);
        // currentDate must be set before initControl, because initControl ends in updateCalendar,
        // which clones it.
        currentDate = Calendar.getInstance();
        initControl(context, null);
    }

    public MonthlyCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentDate = Calendar.getInstance();
        initControl(context, attrs);
    }

    public MonthlyCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        currentDate = Calendar.getInstance();
        initControl(context, attrs);
    }

    /**
     * Load control xml layout
     */
    private void initControl(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the inflated layout to this view, so assignUiElements can then find the grid
        // with findViewById.
        inflater.inflate(R.layout.control_calendar, this);
        loadDateFormat(attrs);
        // The grid must be looked up before updateCalendar sets its adapter.
        assignUiElements();
        updateCalendar();
    }

    /**
     * Load date format from attributes
     */
    private void loadDateFormat(AttributeSet attrs) {
        // Index 0 of the FilterCalendarView styleable holds the format; when it has no value,
        // DATE_FORMAT is used instead.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.FilterCalendarView);

        try {
            dateFormat = ta.getString(0);
            if (dateFormat == null)
                dateFormat = DATE_FORMAT;
        } finally {
            // The TypedArray is recycled in finally, so it is returned even if reading fails.
            ta.recycle();
        }
    }

    /**
     * Assign UI elements to view variables
     */
    private void assignUiElements() {
        grid = findViewById(R.id.calendar_grid);
    }

    /**
     * Display dates correctly in grid
     */
    public void updateCalendar() {
        ArrayList<Date> cells = new ArrayList<>();
        // Works on a clone, so the day arithmetic below does not move currentDate.
        Calendar calendar = (Calendar) currentDate.clone();
        // End bound of the cells; it stays at now unless attendance data supplies the last shift
        // date.
        Calendar calendar1 = Calendar.getInstance();

        int finalCountMonth;

        // The first entry is taken as the start and the last as the end. A parse failure is only
        // logged, and the bound that failed keeps its earlier value.
        if (attendanceList.size() > 0) {
            try {
                calendar.setTime(sdf.parse(attendanceList.get(0).getShiftDate()));
                calendar1.setTime(sdf.parse(attendanceList.get(attendanceList.size() - 1).getShiftDate()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Days to step back to the Monday of the start week: Monday gives 0, Tuesday 1, and so on
        // up to Sunday 6. For example, a first shift date on a Wednesday (DAY_OF_WEEK 4) gives 2,
        // so the grid starts on the Monday before it and cells 0 and 1 are padding.
        finalCountMonth = (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) ? 6 : calendar.get(Calendar.DAY_OF_WEEK) - 2;
        calendar.add(Calendar.DAY_OF_MONTH, -finalCountMonth);

        // fill cells

        while (cells.size() < DAYS_COUNT && calendar.compareTo(calendar1) <= 0) {
            // Stops at 42 cells or after the end date, whichever comes first, and includes the end
            // date itself. For example, 30 days of data starting on a Wednesday give 2 padding
            // cells plus 30 day cells.
            cells.add(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        // update grid
        mCalendarAdapter = new MonthlyCalendarAdapter(getContext(), cells, attendanceList, finalCountMonth);
        // A new adapter is built on each call, and it receives the padding count so it can map
        // cell positions to list indices.
        grid.setAdapter(mCalendarAdapter);
    }

    /**
     * Replaces the list contents and redraws the existing cells. The cell dates are recomputed
     * only by updateCalendar, so a changed date range also needs that call.
     */
    public void refreshCalander(List<MonthlyAttendanceResponce.AttendanceDetail> attendanceList) {
        this.attendanceList.clear();
        this.attendanceList.addAll(attendanceList);
        if (mCalendarAdapter != null) {
            mCalendarAdapter.notifyDataSetChanged();
        }

    }

    public void setDateEventHandler(DateClickEvent instance) {
        clickEvent = instance;
    }

    /**
     * Adapter over the cell dates; a cell's position minus beginingCell is its index into
     * attendanceDetails, which is the view's own attendanceList.
     */
    private class MonthlyCalendarAdapter extends ArrayAdapter<Date> {
        private LayoutInflater inflater;
        int beginingCell = 0;
        private List<MonthlyAttendanceResponce.AttendanceDetail> attendanceDetails;

        public MonthlyCalendarAdapter(Context context, ArrayList<Date> attendanceDates, List<MonthlyAttendanceResponce.AttendanceDetail> attendanceDetails, int beginingCell) {
            super(context, R.layout.control_calendar_day, attendanceDates);
            this.beginingCell = beginingCell;
            this.attendanceDetails = attendanceDetails;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            Date date = getItem(position);
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            Calendar calEndDate = Calendar.getInstance();
            // calEndDate actually holds the first shift date, or now when there is no data; cells
            // dated before it are hidden.
            if (attendanceList.size() > 0) {
                try {
                    calEndDate.setTime(sdf.parse(attendanceList.get(0).getShiftDate()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // Index of this day's attendance entry; it is negative for the leading padding cells,
            // which the date check below hides.
            final int finalCountMonth = position - beginingCell;
            if (view == null) {
                view = inflater.inflate(R.layout.control_calendar_attendance, parent, false);
            }
            TextView tvCalRowDate = view.findViewById(R.id.tv_cal_row_date);
            // On first bind the layout's original text colours are stored in the tag, so a
            // recycled view can be reset before this cell's colours are applied.
            if (tvCalRowDate.getTag() == null) {
                tvCalRowDate.setTag(tvCalRowDate.getTextColors());
            }
            tvCalRowDate.setTextColor((ColorStateList) tvCalRowDate.getTag());
            tvCalRowDate.setBackgroundResource(R.drawable.cirlce_dynamic);
            // mutate gives this view its own drawable state, so recolouring its circle does not
            // change other cells that share the resource.
            GradientDrawable drawable = (GradientDrawable) tvCalRowDate.getBackground().mutate();
            drawable.setColor(getResources().getColor(R.color.white));
            tvCalRowDate.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
            // A cell is shown when its date is on or after the first shift date. With data, both
            // dates come from parsing at midnight, so the first real day compares equal and is
            // shown.
            if (calEndDate.compareTo(calendar) <= 0) {
                tvCalRowDate.setVisibility(View.VISIBLE);
                tvCalRowDate.setEnabled(true);
                tvCalRowDate.setFocusable(true);
                tvCalRowDate.setFocusableInTouchMode(true);
                // Cells beyond the end of the list keep the plain white circle and the original
                // text colour.
                if (attendanceDetails.size() > finalCountMonth) {
                    MonthlyAttendanceResponce.AttendanceDetail attendanceDetail = attendanceDetails.get(finalCountMonth);
                    // Flagged days get a filled circle with white text. The circle uses the
                    // entry's colour, given as hex digits without '#', or a fixed fallback when
                    // the colour is empty. Unflagged days keep a white circle and use that colour
                    // for the text instead.
                    if (attendanceDetails.get(finalCountMonth).isCheckFlag()) {
                        if (!attendanceDetail.getColor().equals("")) {
                            drawable.setColor(Color.parseColor("#" + attendanceDetail.getColor()));
                        } else {
                            drawable.setColor(getResources().getColor(R.color.cff5300));
                        }
                        tvCalRowDate.setTextColor(Color.WHITE);
                    } else {
                        drawable.setColor(Color.parseColor("#FFFFFF"));
                        if (!attendanceDetail.getColor().equals("")) {
                            tvCalRowDate.setTextColor(Color.parseColor("#" + attendanceDetail.getColor()));
                        } else {
                            tvCalRowDate.setTextColor((ColorStateList) tvCalRowDate.getTag());
                        }
                    }

                }
                // The list index is captured at bind time. After it is reported, the whole grid is
                // redrawn so any change the handler made to the list becomes visible.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickEvent.onClick(finalCountMonth);
                        notifyDataSetChanged();
                    }
                });
            } else {
                // A recycled view may still carry a listener from an earlier bind, so the listener
                // is cleared here and the text is disabled.
                view.setOnClickListener(null);
                tvCalRowDate.setClickable(false);
                tvCalRowDate.setFocusable(false);
                tvCalRowDate.setFocusableInTouchMode(false);
                tvCalRowDate.setEnabled(false);
                // Dates before the first attendance date are hidden
                tvCalRowDate.setVisibility(View.INVISIBLE);
            }
            return view;
        }

    }

    /**
     * Receives the attendance list index of the tapped day, not its grid position.
     */
    public interface DateClickEvent {
        void onClick(int position);
    }
}
