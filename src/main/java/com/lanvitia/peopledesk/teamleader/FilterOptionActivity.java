/*
 * Lets the user pick one filter value (shift, date, status or manager) and returns it to the
 * caller through setResult. The FILTER_TYPE extra selects the header text and the filter_setup
 * endpoint to fetch. The response fills mFilterList, which FilterOptionAdapter shows; a tap on an
 * option either finishes with a result or, for the DATE option "Date Range", calls
 * showCalendarView. That call swaps the options panel for a calendar whose day selections fill the
 * calender_* fields, and the Done button returns those fields only once a label, a start date and
 * an end date are all set.
 */
package com.lanvitia.peopledesk.teamleader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.tl_activitys.FilterResponse;
import com.lanvitia.peopledesk.utils.FilterCalendarView;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class FilterOptionActivity extends LanvitiaBaseActivity {
    /**
     * Shared by reference with FilterOptionAdapter; onSuccessResponse refills it in place and
     * notifies the adapter, so it must not be replaced with a new list instance.
     */
    private List<FilterResponse.Filter> mFilterList = new ArrayList<>();
    private FilterOptionAdapter mFilterOptionAdapter;
    private ImageView iv_filter_cal_close;
    private LinearLayout ll_filter_options, ll_filter;
    private RecyclerView rv_attendance_filterOption;
    private TextView tv_filter_cal_done, tv_cal_from_date, tv_cal_to_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_filter_option);
    }

    /**
     * State for the date-range path: calender_id and calender_value come from the tapped option
     * through showCalendarView, and a two-day selection overwrites calender_value with a range
     * label, while the two dates are kept as yyyy-MM-dd strings. An empty string means not chosen
     * yet, which the Done check depends on.
     */
    String calender_id = "", calender_value = "", calender_from_date = "", calender_to_date = "";
    boolean isFutureDateAllowed = false;

    @Override
    protected void initViews() {
        // Both extras must be present, because a missing bundle or a null value makes the equals
        // calls below throw. Any FILTER_TYPE other than DATE, STATUS or MANAGER is treated as a
        // shift filter, both for the header and for the endpoint.
        String flagVal = getIntent().getExtras().getString("FILTER_TYPE");
        String filterFor = getIntent().getExtras().getString("FILTER_FOR");

        if (flagVal.equals("DATE")) {
            setHeaderCustomActionBar("Filter by date");
        } else if (flagVal.equals("STATUS")) {
            setHeaderCustomActionBar("Filter by status");
        } else if (flagVal.equals("MANAGER")) {
            setHeaderCustomActionBar("Filter by manager");
        } else {
            setHeaderCustomActionBar("Filter by shift");
        }

        // Future dates are allowed only for the leave_approval caller; every other FILTER_FOR
        // value passes false to allowFeatureDate.
        if (filterFor.equals("leave_approval")) {
            isFutureDateAllowed = true;
        } else {
            isFutureDateAllowed = false;
        }

        ll_filter_options = (LinearLayout) findViewById(R.id.ll_filter_options);
        ll_filter = (LinearLayout) findViewById(R.id.ll_filter);

        tv_filter_cal_done = (TextView) findViewById(R.id.tv_filter_cal_done);
        iv_filter_cal_close = (ImageView) findViewById(R.id.iv_filter_cal_close);


        rv_attendance_filterOption = (RecyclerView) findViewById(R.id.rv_attendance_filterOption);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        rv_attendance_filterOption.setLayoutManager(mLayoutManager);
        rv_attendance_filterOption.setItemAnimator(new DefaultItemAnimator());
        // The adapter receives the raw type flag and the same list instance that the network
        // response fills later.
        mFilterOptionAdapter = new FilterOptionAdapter(this, flagVal, mFilterList);
        rv_attendance_filterOption.setAdapter(mFilterOptionAdapter);

        tv_cal_from_date = (TextView) findViewById(R.id.tv_cal_from_date);
        tv_cal_to_date = (TextView) findViewById(R.id.tv_cal_to_date);

        // A set holding only the current moment is passed to the calendar as its event dates.
        HashSet<Date> events;
        events = new HashSet<Date>();
        events.add(new Date());

        FilterCalendarView calendarView = (FilterCalendarView) findViewById(R.id.calendar_view);
        calendarView.allowFeatureDate(isFutureDateAllowed);
        calendarView.updateCalendar(events);
        calendarView.setEventHandler(new FilterCalendarView.EventHandler() {
            @Override
            public void onDayLongPress(List<Date> selectedDateList) {
                // Copied so the size checks and reads below work on a list that later changes to
                // the calendar's own list cannot affect.
                List<Date> selectedList = new ArrayList<>();
                selectedList.addAll(selectedDateList);

                // A single selected day starts a new range: it stores the start date and clears
                // the end date, so Done is refused until a second day is picked.
                if (selectedList.size() == 1) {
                    String mDate = parseMonthDate(selectedList.get(0));
                    calender_from_date = parseFullDate(selectedList.get(0));
                    calender_to_date = "";
                    tv_cal_from_date.setText(mDate);
                    tv_cal_to_date.setText("");

                } else if (selectedList.size() == 2) {

                    // A two-day selection completes the range and builds its label, which is
                    // compacted when both days share a month. In an English locale, the 3rd and
                    // 9th of March give "Mar 03-09", while the 30th of March and the 2nd of April
                    // give "Mar 30 - Apr 02". The start date is not reassigned here, so it keeps
                    // what the one-day branch stored.
                    if (parseMonth(selectedList.get(0)).equals(parseMonth(selectedList.get(1)))) {
                        calender_value = parseMonth(selectedList.get(0)) + " " + parseDate(selectedList.get(0)) + "-" + parseDate(selectedList.get(1));
                    } else {
                        calender_value = parseMonth(selectedList.get(0)) + " " + parseDate(selectedList.get(0)) + " - " +
                                parseMonth(selectedList.get(1)) + " " + parseDate(selectedList.get(1));
                    }
                    calender_to_date = parseFullDate(selectedList.get(1));

                    String mDate = parseMonthDate(selectedList.get(1));
                    tv_cal_to_date.setText(mDate);

                }
            }
        });

        // The request body carries only the FILTER_FOR value, under the key filter_for.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("filter_for", filterFor);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // DATE maps to endpoint 2, STATUS to 3, MANAGER to 5 and everything else to 1;
        // onSuccessResponse switches on these same path strings.
        if (flagVal.equals("DATE")) {
            callGetData("api/filter_setup/2", "", "", jsonObject, true, false);
        } else if (flagVal.equals("STATUS")) {
            callGetData("api/filter_setup/3", "", "", jsonObject, true, false);
        } else if (flagVal.equals("MANAGER")) {
            callGetData("api/filter_setup/5", "", "", jsonObject, true, false);
        } else {
            callGetData("api/filter_setup/1", "", "", jsonObject, true, false);
        }

        tv_filter_cal_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three values must be non-empty; if one is missing, a help alert is shown and
                // the activity stays open. The result uses the same FILTER_OPTIONS and
                // FILTER_OPTIONS_ID keys as the adapter's results, plus the two dates.
                if (!calender_from_date.equals("") && !calender_to_date.equals("") && !calender_value.equals("")) {
                    Intent iEdit = new Intent();
                    iEdit.putExtra("FILTER_OPTIONS", calender_value);
                    iEdit.putExtra("FILTER_OPTIONS_ID", calender_id);
                    iEdit.putExtra("FILTER_FROM_DATE", calender_from_date);
                    iEdit.putExtra("FILTER_TO_DATE", calender_to_date);
                    setResult(Activity.RESULT_OK, iEdit);
                    finish();
                } else {
                    commonHepAlert(getString(R.string.act_fil_otp_date_alert));
                }
            }
        });

        iv_filter_cal_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only swaps the panels back and does not clear the stored dates, so an
                // earlier partial selection survives if the calendar is reopened.
                ll_filter.setVisibility(View.VISIBLE);
                ll_filter_options.setVisibility(View.GONE);
            }
        });

    }

    /**
     * The month and day labels use the device's default locale, so month abbreviations follow the
     * user's language.
     */
    private String parseMonth(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("MMM");
        return formatter.format(date);
    }

    private String parseDate(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd");
        return formatter.format(date);
    }

    private String parseMonthDate(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd");
        return formatter.format(date);
    }

    /**
     * Pinned to Locale.US so the returned yyyy-MM-dd string keeps ASCII digits whatever the device
     * locale is.
     */
    private String parseFullDate(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return formatter.format(date);
    }

    /**
     * Called by FilterOptionAdapter when the DATE option "Date Range" is tapped; it records that
     * option's id and label, then replaces the options list with the calendar panel.
     */
    public void showCalendarView(String mId, String mValue) {
        calender_id = mId;
        calender_value = mValue;
        ll_filter.setVisibility(View.GONE);
        ll_filter_options.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccessResponse(String url, String json) {
        FilterResponse filterResponse;
        switch (url) {
            case "api/filter_setup/1":
                filterResponse = new Gson().fromJson(NativeUtils.getJsonReader(json),
                        FilterResponse.class);
                if (filterResponse != null) {
                    if (filterResponse.getStatus()) {
                        mFilterList.clear();
                        mFilterList.addAll(filterResponse.getFilters());
                        mFilterOptionAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case "api/filter_setup/2":
            case "api/filter_setup/5":
                filterResponse = new Gson().fromJson(NativeUtils.getJsonReader(json),
                        FilterResponse.class);
                if (filterResponse != null) {
                    if (filterResponse.getStatus()) {
                        mFilterList.clear();
                        mFilterList.addAll(filterResponse.getFilters());
                        mFilterOptionAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case "api/filter_setup/3":
                filterResponse = new Gson().fromJson(NativeUtils.getJsonReader(json),
                        FilterResponse.class);
                if (filterResponse != null) {
                    if (filterResponse.getStatus()) {
                        mFilterList.clear();
                        mFilterList.addAll(filterResponse.getFilters());
                        mFilterOptionAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    public void onFailureResponse(String url, String json) {

    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int requestCode) {

    }
}
