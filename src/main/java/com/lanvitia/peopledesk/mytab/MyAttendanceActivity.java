/*
 * Shows a month calendar of attendance, a horizontal row of counts, a colour legend and, for a
 * long-pressed day, a list of details with a button to ask for regularisation. When the calendar
 * reports a header date through its callback, that date is posted to api/get_attendance_detail.
 * onSuccessResponse stores the lists, the privilege, the employee id and the future date limit
 * from the reply, then redraws the calendar, counts and legend. A long press on an active day
 * fills the shared detail list and records the fields that the regularise button later sends to
 * MyAttendanceRegularizeActivity. A successful result from that screen hides the details and
 * reloads the calendar.
 */
package com.lanvitia.peopledesk.mytab;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.dashboard.DashboardActivity;
import com.lanvitia.peopledesk.models.dashboard.AttendanceYouResponce;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.youtab.HorizontalCountResponse;
import com.lanvitia.peopledesk.utils.CalendarAttendanceView;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAttendanceActivity extends LanvitiaBaseActivity {

    /**
     * Request code for the regularise screen; onActivityResult reloads the calendar only for this
     * code together with RESULT_OK.
     */
    private final static int INTENT_REGULARIZE = 101;
    private CalendarAttendanceView attendanceView;
    private ImageView btnPrev, btnNext;
    private TextView tv_regularize, tv_summary, txtDate;
    LinearLayout ll_detail;
    CardView cv_calendar, cv_attendance_view;
    LinearLayout ll_colour_state, ll_attendance_type, ll_location, ll_status;
    RecyclerView rv_recycle_details,rv_count;
    HorizontalCountsAdapter horizontalCountsAdapter;
    MyAttendanceDetailListAdapter attendanceDetailListAdapter;
    /**
     * Day chosen by the last long press on an active day; it stays null until then, and the
     * regularise button does nothing while it is null.
     */
    AttendanceYouResponce.AttendanceDetail attendanceDetail;
    /**
     * These three lists are replaced as a whole by each successful response and passed unchanged
     * to the regularise screen as REASON_LIST, TYPE_LIST and FUTURE_ATTENDANCE_TYPE.
     */
    List<ListDialogResponse> attendanceTypeListg = new ArrayList<>();
    List<ListDialogResponse> attendanceType = new ArrayList<>();
    List<ListDialogResponse> futureAttendanceType = new ArrayList<>();
    /**
     * Backing list of the detail adapter; it is cleared and refilled in place, never reassigned,
     * because the adapter holds this same reference.
     */
    List<AttendanceYouResponce.AttendanceDetail.Description> attendanceDetailList = new ArrayList<>();
    List<AttendanceYouResponce.ColorType> colourTypes = new ArrayList<>();
    /**
     * Backing list of the counts adapter, which is likewise refilled in place.
     */
    List<HorizontalCountResponse> mCountsResponse = new ArrayList<>();
    TextView tv_shift_time;
    NestedScrollView sv_scroll;
    View vw_cal_bottom_divider;
    /**
     * Static, so the privilege from the latest response is shared by every instance of this
     * activity in the process; the regularise button can show only when it is 1.
     */
    private static int mRegularPrivilege;
    String selectedDate = "";
    /**
     * Display format used for the Date detail row, for selectedDate and for parsing the future
     * date limit; sdf_date_server reads the yyyy-MM-dd shift date.
     */
    SimpleDateFormat sdf_date = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
    SimpleDateFormat sdf_date_server = new SimpleDateFormat("yyyy-MM-dd");
    String startDate = "";
    String endDate = "";
    private boolean fromPush = false;
    /**
     * Both stay -1 until a successful response supplies them; they are passed to the regularise
     * screen as EMPLOYEE_ID and SHIFT_BUFFER_TIME.
     */
    int employeeId = -1;
    int shift_buffer_time = -1;
    /**
     * Last date the Next button may reach; this field and futureDateCalender stay null until a
     * response with a dd-MM-yyyy limit that parses arrives.
     */
    Date futureDateLimit = null;
    Calendar futureDateCalender = null;
    /**
     * Message shown on a long press when the day's pop-up flag is 1; an empty string suppresses
     * it.
     */
    String popupErrorMessage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_my_attendance);
        // Wires the regularise button; it reads tv_regularize, which initViews assigns, so it has
        // to run after the base onCreate has set up the views.
        onClick();
    }

    @Override
    protected void initViews() {
        setHeaderActionBar();
        // Set when the screen is opened with FROM_PUSH; onBackPressed then goes to the dashboard
        // instead of doing the normal back.
        fromPush = getIntent().getBooleanExtra("FROM_PUSH", false);
        tv_summary = findViewById(R.id.tv_summary);
        btnPrev = findViewById(R.id.calendar_prev_button);
        btnNext = findViewById(R.id.calendar_next_button);
        txtDate = findViewById(R.id.calendar_date_display);
        cv_attendance_view = findViewById(R.id.cv_attendance_view);
        cv_calendar = findViewById(R.id.cv_calendar);
        vw_cal_bottom_divider = findViewById(R.id.vw_cal_bottom_divider);
        rv_recycle_details = findViewById(R.id.rv_recycle_details);
        rv_count = findViewById(R.id.rv_count);
        ll_detail = findViewById(R.id.ll_detail);
        ll_colour_state = findViewById(R.id.ll_colour_state);
        ll_attendance_type = findViewById(R.id.ll_attendance_type);
        ll_location = findViewById(R.id.ll_location);
        ll_status = findViewById(R.id.ll_status);
        tv_shift_time = findViewById(R.id.tv_shift_time);
        tv_regularize = findViewById(R.id.tv_regularize);
        sv_scroll = findViewById(R.id.sv_scroll);
        // The detail list sits inside sv_scroll, so its own nested scrolling is turned off and the
        // outer scroll view moves it.
        ViewCompat.setNestedScrollingEnabled(rv_recycle_details, false);
        // Marks today as the only event for the first calendar draw.
        HashSet<Date> events = new HashSet<>();
        events.add(new Date());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_count.setLayoutManager(layoutManager);
        horizontalCountsAdapter = new HorizontalCountsAdapter(this, mCountsResponse);
        rv_count.setAdapter(horizontalCountsAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_recycle_details.setLayoutManager(linearLayoutManager);
        attendanceDetailListAdapter = new MyAttendanceDetailListAdapter(this, attendanceDetailList);
        rv_recycle_details.setAdapter(attendanceDetailListAdapter);

        attendanceView = findViewById(R.id.calendar_view);
        attendanceView.updateCalendar(events, true);

        // futureDateCalender is still null at this point, so this call changes nothing; it takes
        // effect once the first response has arrived.
        hideVisibleNextBtn();

        attendanceView.setDateEventHandler(new CalendarAttendanceView.setHeaderDate() {
            @Override
            public void headerClickEvent(String date, String sentDate, boolean isValidDate) {
                // Each header date clears the previous day's details and hides the regularise
                // button before any new data arrives, so no earlier day's details stay on screen.
                txtDate.setText(date);
                attendanceDetailList.clear();
                attendanceDetailListAdapter.notifyDataSetChanged();
                tv_regularize.setVisibility(View.GONE);
                ll_detail.setVisibility(View.GONE);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("date", sentDate);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only dates the calendar marks as valid send a request; the reply is handled in
                // onSuccessResponse under the same path.
                if(isValidDate)   callPostData("api/get_attendance_detail", jsonObject, true, false);
            }
        });
        attendanceView.setEventHandler(new CalendarAttendanceView.EventHandler() {

            @Override
            public void onDayLongPress(AttendanceYouResponce.AttendanceDetail attendance_detail, Date date) {

                // getActive is compared with equals; an inactive day (value 0) hides the panel and
                // the button instead of showing details.
                if (!attendance_detail.getActive().equals(0)) {
                    attendanceDetail = attendance_detail;
                    startDate = attendance_detail.getStartDate();
                    endDate = attendance_detail.getEndDate();

                    attendanceDetailList.clear();
                    // Inner-class instances need an outer instance, hence the chained new; this
                    // row puts the date first, ahead of the server's own descriptions.
                    AttendanceYouResponce.AttendanceDetail.Description description = new AttendanceYouResponce().new AttendanceDetail().new Description();
                    description.setTitle("Date");
                    try {
                        // The yyyy-MM-dd shift date is rewritten as dd-MM-yyyy; if parsing fails,
                        // the row is still added with no value set.
                        description.setValue(sdf_date.format(sdf_date_server.parse(attendance_detail.getShiftDate())));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    attendanceDetailList.add(description);
                    attendanceDetailList.addAll(attendance_detail.getDescription());
                    attendanceDetailListAdapter.notifyDataSetChanged();
                    // The tapped calendar date, not the shift date, is what the regularise screen
                    // receives as SELECTED_DATE.
                    selectedDate = sdf_date.format(date);
                    ll_detail.setVisibility(View.VISIBLE);
                    // The button needs both the account privilege from the last response and the
                    // day's own permission to equal 1; in every other case it is hidden and
                    // greyed.
                    if (mRegularPrivilege == 1&&attendance_detail.getAllowRegularisation() == 1&&!attendance_detail.getActive().equals(0)) {
                        tv_regularize.setVisibility(View.VISIBLE);
                        tv_regularize.setClickable(true);
                        tv_regularize.setBackgroundColor(ContextCompat.getColor(MyAttendanceActivity.this, R.color.c3d85f9));
                        tv_regularize.setFocusable(true);
                    } else {
                        tv_regularize.setVisibility(View.GONE);
                        tv_regularize.setClickable(false);
                        tv_regularize.setBackgroundColor(ContextCompat.getColor(MyAttendanceActivity.this, R.color.ca4a4a4));
                    }
                    // Brings the newly shown detail panel into view.
                    scrollToBottom();
                    // The pop-up uses the message from the last response, so nothing shows until a
                    // response has supplied a non-empty one.
                    if(attendance_detail.getRegularisation_pop_up_error_flag()==1&&!popupErrorMessage.equals("")) {
                        commonHepAlert(popupErrorMessage);
                    }


                }
                else {
                    ll_detail.setVisibility(View.GONE);
                    tv_regularize.setVisibility(View.GONE);
                    tv_regularize.setClickable(false);
                    tv_regularize.setBackgroundColor(ContextCompat.getColor(MyAttendanceActivity.this, R.color.ca4a4a4));

                }
            }

        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the month moves, Next is checked again against the future date limit; the
                // same holds for Previous below.
                attendanceView.nextButton();
                hideVisibleNextBtn();
            }
        });
        btnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attendanceView.previousButton();
                hideVisibleNextBtn();
            }
        });
        attendanceView.updateCalendar(true);

    }

    /**
     * Hides Next when the displayed month equals the month of the future date limit. Both the
     * year and month fields are compared. Any exception leaves Next visible.
     */
    private void hideVisibleNextBtn() {
        try {
            // Before the first response futureDateCalender is null, so the button keeps whatever
            // visibility it already has.
            if (attendanceView != null && attendanceView.getCurrentDate() != null && futureDateCalender != null) {
                if (attendanceView.getCurrentDate().get(Calendar.YEAR) == futureDateCalender.get(Calendar.YEAR)
                        && attendanceView.getCurrentDate().get(Calendar.MONTH) == futureDateCalender.get(Calendar.MONTH)) {
                    btnNext.setVisibility(View.INVISIBLE);
                } else {
                    btnNext.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            btnNext.setVisibility(View.VISIBLE);
            e.printStackTrace();
        }
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onSuccessResponse(String url, String responseData) {
        switch (url) {
            case "api/get_attendance_detail":
                // Gson reads through the NativeUtils reader; a null result or a false status
                // leaves every field and view as it was.
                AttendanceYouResponce response = new Gson().fromJson(NativeUtils.getJsonReader(responseData), AttendanceYouResponce.class);
                if (response != null && response.getStatus()) {
                    colourTypes.clear();
                    colourTypes.addAll(response.getColorTypes());
                    mRegularPrivilege = response.getRegularizationPrivilege();
                    attendanceTypeListg = response.getAttendanceTypeListg();
                    attendanceType = response.getAttendanceType();
                    futureAttendanceType = response.getFutureAttendanceType();
                    employeeId = response.getEmployeeId();
                    shift_buffer_time = response.getOpenShiftBufferTime();
                    popupErrorMessage=response.getRegularisation_error_message();
                    try {
                        // The limit is parsed as dd-MM-yyyy; a failure clears both fields, so
                        // hideVisibleNextBtn stops changing the Next button.
                        futureDateLimit = sdf_date.parse(response.getFutureDateLimit());
                        futureDateCalender = Calendar.getInstance();
                        futureDateCalender.setTime(futureDateLimit);
                    } catch (ParseException e) {
                        futureDateLimit = null;
                        futureDateCalender = null;
                        e.printStackTrace();
                    }
                    // Checked again here because this response may have changed the limit.
                    hideVisibleNextBtn();
                    // An empty summary title hides the summary line completely.
                    if (response.getSummaryTitle().equals("")) {
                        tv_summary.setVisibility(View.GONE);
                    } else {
                        tv_summary.setVisibility(View.VISIBLE);
                        tv_summary.setText(response.getSummaryTitle());
                    }

                    mCountsResponse.clear();
                    mCountsResponse.addAll(response.getResultCount());
                    if (horizontalCountsAdapter != null) {
                        horizontalCountsAdapter.notifyDataSetChanged();
                    }
                    // The calendar is redrawn only when days come back; an empty list hides the
                    // whole calendar card.
                    if (response.getAttendanceDetails().size() > 0) {
                        attendanceView.refreshCalander(response.getAttendanceDetails(), response.getEmployeeJoinDate());
                        attendanceView.updateCalendar(false);
                        cv_calendar.setVisibility(View.VISIBLE);
                    } else {
                        cv_calendar.setVisibility(View.GONE);
                    }
                    // The legend is rebuilt only when the response carries colour types.
                    if (colourTypes.size() > 0) {
                        setColourStateLayout();
                    }
                }
                break;
        }
    }

    @Override
    public void onFailureResponse(String url, String responseData) {

    }

    private String getDistance(double distance) {
        if (distance > 1000) {
            int km = (int) (distance / 1000);
            return km + " km";
        } else {
            return (int) distance + " m";
        }
    }

    private void scrollToBottom() {
        // Posted to the view's queue so the scroll runs after layout has measured the newly shown
        // details.
        sv_scroll.post(new Runnable() {
            public void run() {
                sv_scroll.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(boolean hasPermission, int requestCode) {
    }

    @Override
    public void onLocationResponse() {
    }

    private void setColourStateLayout() {
        // Earlier legend rows are removed first so that repeated responses do not stack copies.
        ll_colour_state.removeAllViews();
        ll_colour_state.removeAllViewsInLayout();
        ll_colour_state.setVisibility(View.VISIBLE);
        vw_cal_bottom_divider.setVisibility(View.VISIBLE);
        // Each inflated row shows up to four colour legend entries
        for (int i = 0; i < colourTypes.size(); i++) {
            // The body advances i itself for each slot it fills, and the loop's i++ then moves
            // past slot four; with five types the first row takes indices 0 to 3 (i ends at 3,
            // then becomes 4) and the second row takes index 4 alone.
            LayoutInflater inflater = (LayoutInflater) MyAttendanceActivity.this
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.row_attendance_colour_list, null);
            LinearLayout ll_parent = view.findViewById(R.id.ll_parent);
            LinearLayout ll_count1 = view.findViewById(R.id.ll_count1);
            LinearLayout ll_count2 = view.findViewById(R.id.ll_count2);
            LinearLayout ll_count3 = view.findViewById(R.id.ll_count3);
            LinearLayout ll_count4 = view.findViewById(R.id.ll_count4);
            TextView tv_count1 = view.findViewById(R.id.tv_count1);
            TextView tv_count2 = view.findViewById(R.id.tv_count2);
            TextView tv_count3 = view.findViewById(R.id.tv_count3);
            TextView tv_count4 = view.findViewById(R.id.tv_count4);

            View vw_count1 = view.findViewById(R.id.vw_count1);
            View vw_count2 = view.findViewById(R.id.vw_count2);
            View vw_count3 = view.findViewById(R.id.vw_count3);
            View vw_count4 = view.findViewById(R.id.vw_count4);

            GradientDrawable bgShape1 = (GradientDrawable) vw_count1.getBackground();
            GradientDrawable bgShape2 = (GradientDrawable) vw_count2.getBackground();
            GradientDrawable bgShape3 = (GradientDrawable) vw_count3.getBackground();
            GradientDrawable bgShape4 = (GradientDrawable) vw_count4.getBackground();

            View view_divider1 = view.findViewById(R.id.view_divider1);
            View view_divider2 = view.findViewById(R.id.view_divider2);
            View view_divider3 = view.findViewById(R.id.view_divider3);
            View view_divider4 = view.findViewById(R.id.view_divider_bottom);

            if (i % 4 == 0) {
                ll_count1.setVisibility(View.VISIBLE);
                tv_count1.setText(colourTypes.get(i).getTitle());
                // Codes arrive without the leading #; Color.parseColor needs it and throws
                // IllegalArgumentException for a code it cannot read.
                bgShape1.setColor(Color.parseColor("#" + colourTypes.get(i).getCode()));
                i = i + 1;
            }
            // Each later slot checks the size first, so a short last row leaves its remaining
            // slots as the layout defines them.
            if (i < colourTypes.size() && i % 4 == 1) {
                ll_count2.setVisibility(View.VISIBLE);
                tv_count2.setText(colourTypes.get(i).getTitle());
                bgShape2.setColor(Color.parseColor("#" + colourTypes.get(i).getCode()));
                i = i + 1;
            } else {
                ll_parent.setWeightSum(1f);
            }
            if (i < colourTypes.size() && i % 4 == 2) {
                ll_count3.setVisibility(View.VISIBLE);
                tv_count3.setText(colourTypes.get(i).getTitle());
                bgShape3.setColor(Color.parseColor("#" + colourTypes.get(i).getCode()));
                i = i + 1;
            } else {
                ll_parent.setWeightSum(2f);
            }
            if (i < colourTypes.size() && i % 4 == 3) {
                ll_count4.setVisibility(View.VISIBLE);
                tv_count4.setText(colourTypes.get(i).getTitle());
                bgShape4.setColor(Color.parseColor("#" + colourTypes.get(i).getCode()));
            } else {
                ll_parent.setWeightSum(3f);
            }

            if (colourTypes.size() / 4 == ((i / 4) + 1)) {
                view_divider4.setVisibility(View.INVISIBLE);
            } else {
                view_divider4.setVisibility(View.INVISIBLE);
            }

            ll_colour_state.addView(view);

        }
        ll_colour_state.requestLayout();
        ll_colour_state.invalidate();
    }

    private void onClick() {

        // Does nothing until an active day has been long-pressed, since attendanceDetail is null
        // before that.
        tv_regularize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (attendanceDetail != null) {
                    Intent intent = new Intent(MyAttendanceActivity.this, MyAttendanceRegularizeActivity.class);
                    intent.putExtra("DATA", attendanceDetail);
                    intent.putExtra("EMPLOYEE_ID", employeeId);
                    intent.putExtra("SELECTED_DATE", selectedDate);
                    // The lists are cast to Serializable for putExtra, which needs the list
                    // objects to be serializable at runtime, as ArrayList is.
                    intent.putExtra("TYPE_LIST", (Serializable) attendanceType);
                    intent.putExtra("FUTURE_ATTENDANCE_TYPE", (Serializable) futureAttendanceType);
                    intent.putExtra("REASON_LIST", (Serializable) attendanceTypeListg);
                    intent.putExtra("START_DATE", startDate);
                    intent.putExtra("END_DATE", endDate);
                    intent.putExtra("SHIFT_BUFFER_TIME", shift_buffer_time);
                    // The result arrives in onActivityResult under INTENT_REGULARIZE.
                    startActivityForResult(intent, INTENT_REGULARIZE);
                }
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INTENT_REGULARIZE) {
            if (resultCode == RESULT_OK) {
                // On success the old details are hidden and the calendar is redrawn with today as
                // its event, the same call as in initViews.
                ll_detail.setVisibility(View.GONE);
                HashSet<Date> events = new HashSet<>();
                events.add(new Date());
                if (attendanceView != null) {
                    attendanceView.updateCalendar(events, true);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When opened from a notification, back starts the dashboard and closes this screen
        // instead of doing a plain back.
        if (fromPush) {
            startActivity(new Intent(MyAttendanceActivity.this, DashboardActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
