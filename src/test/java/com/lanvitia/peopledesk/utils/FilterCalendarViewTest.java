package com.lanvitia.peopledesk.utils;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import com.lanvitia.peopledesk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FilterCalendarViewTest {

    private FilterCalendarView view;
    private final List<List<Date>> picks = new ArrayList<>();

    @Before
    public void setUp() {
        view = new FilterCalendarView(RuntimeEnvironment.getApplication(), null);
        view.setEventHandler(selected -> picks.add(new ArrayList<>(selected)));
    }

    private Date tap(int cell) {
        GridView grid = view.findViewById(R.id.calendar_grid);
        Date date = (Date) grid.getAdapter().getItem(cell);
        grid.getAdapter().getView(cell, null, grid).performClick();
        return date;
    }

    @Test
    public void secondTapEndsTheRangeAndAnEarlierTapStartsAgain() {
        view.findViewById(R.id.calendar_prev_button).performClick();
        Date from = tap(3);
        Date to = tap(10);
        assertEquals(2, picks.get(1).size());
        assertEquals(from.getDate(), picks.get(1).get(0).getDate());
        assertEquals(to.getDate(), picks.get(1).get(1).getDate());
        tap(5);
        tap(4);
        assertEquals(1, picks.get(3).size());
    }

    @Test
    public void futureDatesOnlyWhenAllowed() {
        view.findViewById(R.id.calendar_next_button).performClick();
        tap(20);
        assertEquals(0, picks.size());
        view.allowFeatureDate(true);
        tap(20);
        assertEquals(1, picks.size());
    }
}
