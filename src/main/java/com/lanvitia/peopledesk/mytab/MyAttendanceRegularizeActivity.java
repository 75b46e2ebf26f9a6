/*
 * Collects an attendance regularization request for one day and posts it as JSON. initViews reads
 * the day, the recorded attendance detail, the type and reason lists and the shift buffer hours
 * from the launching Intent, seeds the check-in and check-out values from the recorded times, and
 * wires the pickers, list dialogs and submit button. The chosen check-in and check-out live in
 * fromCalendar and toCalendar and also, as yyyy-MM-dd HH:mm:ss strings, in selectedFromTime and
 * selectedToTime, which the validators parse back. Submit sends mark_attendance requests to one
 * endpoint and every other type to another; onSuccessResponse handles both replies and returns
 * RESULT_OK once the user confirms a successful reply.
 */
package com.lanvitia.peopledesk.mytab;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.AttendanceYouResponce;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAttendanceRegularizeActivity extends LanvitiaBaseActivity {

    TextView tv_select_check_in, tv_select_check_out, tv_shift_name, tv_select_reason, tv_submit, tv_select_type;
    EditText et_reason;
    /**
     * Format of the SELECTED_DATE extra; parsing it gives midnight of that day, which the pickers
     * and the future-day test rely on.
     */
    SimpleDateFormat sdf_date = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat sdf_date_reverse = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Wire format for selectedFromTime, selectedToTime, fromTime, toTime and the START_DATE and
     * END_DATE extras; every validator parses these strings back with it.
     */
    SimpleDateFormat sdf_date_default = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    /**
     * Full date and time label, used whenever the value may fall on a day other than the selected
     * one.
     */
    SimpleDateFormat sdf_date_full = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
    SimpleDateFormat sdf_view = new SimpleDateFormat("dd MMM yyyy");
    /**
     * Locale.US keeps AM and PM in English, so recorded "hh:mm a" values parse the same on any
     * device language.
     */
    SimpleDateFormat sdf_tmp_time = new SimpleDateFormat("hh:mm a", Locale.US);
    SimpleDateFormat format_out = new SimpleDateFormat("HH:mm:ss", Locale.US);
    /**
     * Holds the chosen check-in; initViews puts it on the selected day, and the pickers then
     * change its date, hour and minute in place.
     */
    Calendar fromCalendar = Calendar.getInstance();
    /**
     * Holds the chosen check-out; it starts on the selected day and may move forward by up to
     * shift_buffer_time hours.
     */
    Calendar toCalendar = Calendar.getInstance();
    /**
     * Index into attendanceTypeListg; -1 until a type is picked, and submit refuses to continue
     * while it is negative.
     */
    int selectedPosition = -1;
    int employee_id = -1;
    /**
     * Index into futureAttendanceType or reasonList; futureReasonSelected says which, so the id is
     * read from the list the user actually saw.
     */
    int selectedAttendanceReasonPosition = -1;
    boolean futureReasonSelected = false;
    /**
     * Shift buffer in hours; it caps the check-out date picker and the longest allowed check-in to
     * check-out span.
     */
    int shift_buffer_time = -1;
    /**
     * fromTime and toTime hold the recorded punches in wire format, or stay empty when none exist;
     * selectedFromTime and selectedToTime hold the values that will be submitted.
     */
    String fromTime = "", toTime = "", selectedDate = "", shift_name = "", selectedFromTime = "", selectedToTime = "";
    AttendanceYouResponce.AttendanceDetail attendanceDetail;
    LinearLayout ll_check_in, ll_check_out, ll_reason, ll_check_in_check_out, ll_select_reason_attendance;
    List<ListDialogResponse> attendanceTypeListg = new ArrayList<>();
    List<ListDialogResponse> reasonList = new ArrayList<>();
    List<ListDialogResponse> futureAttendanceType = new ArrayList<>();
    /**
     * A value of 1 means check-out is captured too and check-in carries a full date; any other
     * value limits the screen to a check-in time on the selected day.
     */
    int checkOutFlag = -1;
    JSONObject jsonObject;
    /**
     * START_DATE and END_DATE extras in wire format, used only to seed the selections and labels
     * before recorded times are applied.
     */
    String startDate = "", endDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passes this screen's layout to the base activity's onCreate; the views are looked up in
        // initViews, not here.
        super.onCreate(savedInstanceState, R.layout.activity_my_attendance_regularize);
    }

    /**
     * mark_attendance shows the time and attendance reason sections along with the free-text
     * reason; any other type keeps only the free-text reason. Both branches clear et_reason, so
     * text typed for one type is not carried over to another.
     */
    private void visibleByType(String dataType) {
        switch (dataType) {
            case "mark_attendance":
                ll_reason.setVisibility(View.VISIBLE);
                ll_check_in_check_out.setVisibility(View.VISIBLE);
                ll_select_reason_attendance.setVisibility(View.VISIBLE);
                et_reason.setText("");
                break;
            default:
                ll_reason.setVisibility(View.VISIBLE);
                ll_check_in_check_out.setVisibility(View.GONE);
                ll_select_reason_attendance.setVisibility(View.GONE);
                et_reason.setText("");
                break;
        }
    }

    private void showFromDatePicker() {
        // Get Current Date
        final Calendar c = Calendar.getInstance();

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Only the date fields change here; hour and minute stay as they were until the
                // time picker that follows sets them.
                fromCalendar.set(year, monthOfYear, dayOfMonth);
                // The label and selectedFromTime are updated only in the time callback, so a date
                // chosen and then left without a time changes fromCalendar but not the submitted
                // value.
                showFromTimePicker();
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        // Falls back to the current moment when selectedDate is empty or cannot be parsed.
        Calendar minSelectedDate = Calendar.getInstance();
        if (!selectedDate.equals("")) {

            try {
                minSelectedDate.setTime(sdf_date.parse(selectedDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Check-in is restricted to the selected day only
        try {
            // Equal minimum and maximum leave the selected day as the only choice for check-in.
            datePickerDialog.getDatePicker().setMinDate(minSelectedDate.getTimeInMillis());
            datePickerDialog.getDatePicker().setMaxDate(minSelectedDate.getTimeInMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
        datePickerDialog.show();

    }

    private void showToDatePicker() {
        // Get Current Date
        final Calendar c = Calendar.getInstance();

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                toCalendar.set(year, monthOfYear, dayOfMonth);
                showToTimePicker();
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Starts at midnight of the selected day, which becomes the earliest allowed check-out
        // date.
        Calendar calendar = Calendar.getInstance();
        if (!selectedDate.equals("")) {

            try {
                calendar.setTime(sdf_date.parse(selectedDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Check-out may extend past the selected day by the shift buffer hours
        try {
            datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
            // Example: a buffer of 12 moves midnight to 12:00 on the same day, so only that day
            // can be picked; a buffer of 30 reaches 06:00 the next day, which makes the next day
            // selectable as well.
            calendar.add(Calendar.HOUR_OF_DAY, shift_buffer_time);
            datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());


        } catch (Exception e) {
            e.printStackTrace();
        }
        datePickerDialog.show();
    }

    private void showFromTimePicker() {
        // The picker opens at the current time and in 12-hour mode, because the last argument is
        // false.
        final Calendar c = Calendar.getInstance();

        // Launch Time Picker Dialog
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {
                        fromCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        fromCalendar.set(Calendar.MINUTE, minute);

                        // With check-out enabled, check-in can carry a date of its own, so the
                        // label shows date and time; otherwise the day is fixed and only the time
                        // is shown.
                        if (checkOutFlag == 1) {
                            tv_select_check_in.setText(sdf_date_full.format(fromCalendar.getTime()));
                        } else {
                            tv_select_check_in.setText(sdf_tmp_time.format(fromCalendar.getTime()));
                        }

                        // Seconds are already zero in fromCalendar, so the stored string always
                        // ends in :00.
                        selectedFromTime = (sdf_date_default.format(fromCalendar.getTime()));
                    }
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE),
                false);
        timePickerDialog.show();
    }

    private void showToTimePicker() {

        // Launch Time Picker Dialog
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {

                        toCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        toCalendar.set(Calendar.MINUTE, minute);
                        // Check-out may fall on the day after the selected one, so its label
                        // always includes the date.
                        tv_select_check_out.setText(sdf_date_full.format(toCalendar.getTime()));
                        selectedToTime = (sdf_date_default.format(toCalendar.getTime()));
                    }
                }, fromCalendar.get(Calendar.HOUR_OF_DAY), fromCalendar.get(Calendar.MINUTE),
                false);
        timePickerDialog.show();

    }


    @Override
    public void onSuccessResponse(String apiname, String response) {
        // Both submit endpoints return the same SuccessResult shape; replies from any other API
        // name are ignored.
        switch (apiname) {
            case "api/apply_regularization_request":
            case "api/admin/onbehalf_weekoff":
                Gson gson = new Gson();
                SuccessResult leaveResult = gson.fromJson(
                        NativeUtils.getJsonReader(response),
                        SuccessResult.class);
                if (leaveResult != null) {
                    if (leaveResult.getStatus()) {
                        // The activity finishes only from the alert's positive button, sending
                        // RESULT_OK with an empty Intent so the caller can refresh.
                        commonHepAlertCallBack(leaveResult.getMessage(),
                                new NativeDialogClickListener() {
                                    @Override
                                    public void onPositive(final DialogInterface dialog) {
                                        Intent in = new Intent();
                                        setResult(RESULT_OK, in);
                                        finish();
                                    }

                                    @Override
                                    public void onNegative(DialogInterface dialog) {

                                    }
                                });
                    } else {
                        // Covers a false status, and the null branch below covers a body that Gson
                        // could not turn into a result.
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;


        }

    }

    @Override
    public void onFailureResponse(String apiname, String response) {

    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    protected void initViews() {
        // Every extra is read before any view is touched, because the labels and calendars below
        // are built from these values.
        attendanceDetail = (AttendanceYouResponce.AttendanceDetail) getIntent().getSerializableExtra("DATA");
        selectedDate = getIntent().getStringExtra("SELECTED_DATE");
        attendanceTypeListg = (List<ListDialogResponse>) getIntent().getSerializableExtra("TYPE_LIST");
        reasonList = (List<ListDialogResponse>) getIntent().getSerializableExtra("REASON_LIST");
        employee_id = getIntent().getIntExtra("EMPLOYEE_ID", -1);
        futureAttendanceType = (List<ListDialogResponse>) getIntent().getSerializableExtra("FUTURE_ATTENDANCE_TYPE");

        startDate = getIntent().getStringExtra("START_DATE");
        endDate = getIntent().getStringExtra("END_DATE");
        // Taken from the attendance detail, not from an extra; it decides which time sections are
        // shown and how strict submit validation is.
        checkOutFlag = attendanceDetail.getCheckOutFlag();
        shift_buffer_time = getIntent().getIntExtra("SHIFT_BUFFER_TIME", -1);
        // Seeds the submitted values from the caller's start and end; recorded punches found
        // further down replace them.
        if (!startDate.equals("")) {
            selectedFromTime = startDate;
        }

        if (!endDate.equals("")) {
            selectedToTime = endDate;
        }

        tv_shift_name = findViewById(R.id.tv_shift_name);
        tv_select_type = findViewById(R.id.tv_select_type);
        et_reason = findViewById(R.id.et_reason);
        tv_submit = findViewById(R.id.tv_submit);
        ll_select_reason_attendance = findViewById(R.id.ll_select_reason_attendance);
        ll_reason = findViewById(R.id.ll_reason);
        tv_select_reason = findViewById(R.id.tv_select_reason);
        ll_check_in = findViewById(R.id.ll_check_in);
        ll_check_out = findViewById(R.id.ll_check_out);
        ll_check_in_check_out = findViewById(R.id.ll_check_in_check_out);
        tv_select_check_out = findViewById(R.id.tv_select_check_out);
        tv_select_check_in = findViewById(R.id.tv_select_check_in);
        try {
            setHeaderCustomActionBar(sdf_view.format(sdf_date.parse(selectedDate)));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (checkOutFlag == 1) {
            ll_check_in.setVisibility(View.VISIBLE);
            ll_check_out.setVisibility(View.VISIBLE);
        } else {
            ll_check_in.setVisibility(View.VISIBLE);
            ll_check_out.setVisibility(View.GONE);
        }
        // If startDate or endDate is empty or malformed, the parse throws, the exception is
        // caught, and the labels keep their layout text.
        try {
            if (checkOutFlag == 1) {
                tv_select_check_in.setText(sdf_date_full.format(sdf_date_default.parse(startDate)));
            } else {
                tv_select_check_in.setText(sdf_tmp_time.format(sdf_date_default.parse(startDate)));
            }

            tv_select_check_out.setText(sdf_date_full.format(sdf_date_default.parse(endDate)));

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Both calendars start at midnight of the selected day; the recorded times or the
            // pickers then supply hour and minute.
            fromCalendar.setTime(sdf_date.parse(selectedDate));
            toCalendar.setTime(sdf_date.parse(selectedDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Clears seconds and milliseconds, which would otherwise remain from
        // Calendar.getInstance() if the parse above failed, so formatted values end in :00.
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MILLISECOND, 0);

        toCalendar.set(Calendar.SECOND, 0);
        toCalendar.set(Calendar.MILLISECOND, 0);


        // Scans the description entries by title, so the order of entries does not matter; unknown
        // titles are skipped, and a repeated title lets the later entry win.
        for (int i = 0; i < attendanceDetail.getDescription().size(); i++) {
            switch (attendanceDetail.getDescription().get(i).getTitle()) {
                case "Shift Name":
                    shift_name = attendanceDetail.getDescription().get(i).getValue();
                    break;
                case "Check In":

                    if (!attendanceDetail.getDescription().get(i).getValue().equals("")) {

                        String tempInTime = attendanceDetail.getDescription().get(i).getValue();
                        try {
                            // Example: a recorded "06:15 PM" becomes "18:15:00" and is joined to
                            // the selected day in yyyy-MM-dd form, giving the wire format that
                            // sdf_date_default reads.
                            fromTime = sdf_date_reverse.format(sdf_date.parse(selectedDate)) + " " + format_out.format(sdf_tmp_time.parse(tempInTime));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    break;

                case "Check Out":

                    if (!attendanceDetail.getDescription().get(i).getValue().equals("")) {
                        String tempOutTime = attendanceDetail.getDescription().get(i).getValue();
                        try {
                            toTime = sdf_date_reverse.format(sdf_date.parse(selectedDate)) + " " + format_out.format(sdf_tmp_time.parse(tempOutTime));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

            }
        }
        // Without a Shift Name entry, the label keeps its layout text.
        if (!shift_name.equals("")) {
            tv_shift_name.setText(shift_name);
        }
        if (!fromTime.equals("")) {
            try {

                // A recorded check-in replaces any START_DATE seed as the value that will be
                // submitted.
                selectedFromTime = fromTime;
                if (checkOutFlag == 1) {
                    tv_select_check_in.setText(sdf_date_full.format(sdf_date_default.parse(fromTime)));
                } else {
                    tv_select_check_in.setText(sdf_tmp_time.format(sdf_date_default.parse(fromTime)));

                }

                // Only hour and minute are copied from the parsed value, so fromCalendar stays on
                // the selected day that was set above.
                Calendar tmpCal = Calendar.getInstance();
                tmpCal.setTime(sdf_date_default.parse(fromTime));

                fromCalendar.set(Calendar.HOUR_OF_DAY, tmpCal.get(Calendar.HOUR_OF_DAY));
                fromCalendar.set(Calendar.MINUTE, tmpCal.get(Calendar.MINUTE));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (!toTime.equals("")) {
            try {
                // A recorded check-out replaces the END_DATE seed and sets toCalendar's hour and
                // minute while its date stays on the selected day.
                selectedToTime = (toTime);

                tv_select_check_out.setText(sdf_date_full.format(sdf_date_default.parse(toTime)));
                Calendar tmpCal = Calendar.getInstance();
                tmpCal.setTime(sdf_date_default.parse(toTime));
                toCalendar.set(Calendar.HOUR_OF_DAY, tmpCal.get(Calendar.HOUR_OF_DAY));
                toCalendar.set(Calendar.MINUTE, tmpCal.get(Calendar.MINUTE));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (!toTime.equals("")) {
            try {
                selectedToTime = (toTime);

                tv_select_check_out.setText(sdf_date_full.format(sdf_date_default.parse(toTime)));
                Calendar tmpCal = Calendar.getInstance();
                tmpCal.setTime(sdf_date_default.parse(toTime));
                toCalendar.set(Calendar.HOUR_OF_DAY, tmpCal.get(Calendar.HOUR_OF_DAY));
                toCalendar.set(Calendar.MINUTE, tmpCal.get(Calendar.MINUTE));
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        // With check-out enabled, the date is picked first and then the time; otherwise only the
        // time is picked, on the selected day set in fromCalendar.
        tv_select_check_in.setOnClickListener(v -> {
            if (checkOutFlag == 1) {
                showFromDatePicker();
            } else {
                showFromTimePicker();
            }
        });
        tv_select_check_out.setOnClickListener(v -> {
            // Check-out needs a check-in first, whether it came from the recorded punch, the
            // START_DATE seed or the picker, because the check-out time picker opens at that time.
            if (selectedFromTime.equals("")) {
                commonHepAlert(getString(R.string.please_select_check_in));
            } else {
                showToDatePicker();
            }
        });

        tv_select_type.setOnClickListener(v -> {
            ListDialog dialog = new ListDialog(MyAttendanceRegularizeActivity.this,
                    "", attendanceTypeListg,
                    new DialogCallBackClickListener() {
                        @Override
                        public void onSelect(DialogInterface dialog1, int selectedPos) {
                            dialog1.dismiss();
                            // Picking a type does not reset the attendance reason chosen earlier;
                            // it only changes which sections are visible and clears the reason
                            // text.
                            selectedPosition = selectedPos;
                            tv_select_type.setText(attendanceTypeListg.get(selectedPos).getName());
                            visibleByType(attendanceTypeListg.get(selectedPos).getDataType());
                        }
                    });


            dialog.show();
        });

        // Future dates offer a different list of attendance types
        tv_select_reason.setOnClickListener(v -> {
            try {
                Date currentTime = new Date(System.currentTimeMillis());
                ListDialog dialog = null;
                // The parse gives midnight of the selected day, so this is true only for days
                // after today. Example: for today, midnight is already past, so reasonList is
                // offered.
                if (sdf_date.parse(selectedDate).after(currentTime)) {
                    dialog = new ListDialog(MyAttendanceRegularizeActivity.this,
                            "", futureAttendanceType,
                            new DialogCallBackClickListener() {
                                @Override
                                public void onSelect(DialogInterface dialog1, int selectedPos) {
                                    dialog1.dismiss();
                                    selectedAttendanceReasonPosition = selectedPos;
                                    // Records which list the index belongs to, so submit reads the
                                    // id from futureAttendanceType instead of reasonList.
                                    futureReasonSelected = true;
                                    tv_select_reason.setText(futureAttendanceType.get(selectedPos).getName());
                                }
                            });
                } else {
                    dialog = new ListDialog(MyAttendanceRegularizeActivity.this,
                            "", reasonList,
                            new DialogCallBackClickListener() {
                                @Override
                                public void onSelect(DialogInterface dialog1, int selectedPos) {
                                    dialog1.dismiss();
                                    selectedAttendanceReasonPosition = selectedPos;
                                    futureReasonSelected = false;
                                    tv_select_reason.setText(reasonList.get(selectedPos).getName());
                                }
                            });
                }


                // dialog is always assigned by one of the two branches; a parse failure jumps to
                // the catch before this point, so nothing opens.
                dialog.show();
            } catch (ParseException e1) {
                e1.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
        tv_submit.setOnClickListener(v -> {

            // Checks run in a fixed order and only the first failure is shown, so the user fixes
            // one problem at a time.
            if (selectedPosition < 0) {
                commonHepAlert(getString(R.string.act_mark_pls_select_regularize_type));
            } else {
                switch (attendanceTypeListg.get(selectedPosition).getDataType()) {
                    case "mark_attendance":
                        if (selectedAttendanceReasonPosition < 0) {
                            commonHepAlert(getString(R.string.act_mark_atten_type));

                        } else {
                            if (selectedFromTime.equals("")) {
                                commonHepAlert(getString(R.string.act_my_att_checkin_time));
                            } else if (checkOutFlag == 1 && selectedToTime.equals("")) {
                                commonHepAlert(getString(R.string.act_my_att_checkin_checkout_time));
                            } else if (checkOutFlag == 1 && !CheckFromAndToTimeValidation()) {

                                commonHepAlert(getString(R.string.act_my_att_time_less_alert));
                            } else if (checkOutFlag == 1 && !getTimeDifference()) {
                                // The alert text is filled with the buffer hours, for example "12"
                                // when shift_buffer_time is 12.
                                commonHepAlert(String.format(getString(R.string.act_my_att_buffer_alert),String.valueOf(shift_buffer_time)));
                            } else if (!checkCurrentTimeValidation(selectedFromTime)) {
                                commonHepAlert(getString(R.string.current_checkin_time_alert));
                            } else if (checkOutFlag == 1 && !checkCurrentTimeValidation(selectedToTime)) {
                                commonHepAlert(getString(R.string.current_checkout_time_alert));
                            } else if (NativeUtils.isEmptyText(et_reason)) {
                                commonHepAlert(getString(R.string.act_my_att_reason));
                            } else if (NativeUtils.getText(et_reason).length() < 3) {
                                commonHepAlert(getString(R.string.act_my_att_reason_minimum));
                            } else {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("attendance_date", selectedDate);
                                    jsonObject.put("regularize_flag", 1);
                                    // The recorded punches are sent next to the chosen ones; they
                                    // are empty strings when the day had no recorded check-in or
                                    // check-out.
                                    jsonObject.put("check_in_time", fromTime);
                                    jsonObject.put("check_out_time", toTime);
                                    jsonObject.put("regularise_check_in_time", selectedFromTime);
                                    jsonObject.put("regularise_check_out_time", selectedToTime);
                                    jsonObject.put("shift_id", attendanceDetail.getShiftid());
                                    // The id is sent as a string and read from whichever list
                                    // futureReasonSelected names, matching the list the user
                                    // picked from.
                                    jsonObject.put("attendance_type_id", String.valueOf((futureReasonSelected ? futureAttendanceType : reasonList).get(selectedAttendanceReasonPosition).getId()));
                                    jsonObject.put("reson_for_regularization", NativeUtils.getText(et_reason));

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                NativeUtils.ErrorLog("josnObject", jsonObject.toString());

                                callPostData("api/apply_regularization_request", jsonObject, true, false);

                            }
                        }
                        break;
                    // Every type other than mark_attendance skips the time and attendance reason
                    // checks and needs only the free-text reason.
                    default:
                        if (NativeUtils.isEmptyText(et_reason)) {
                            commonHepAlert(getString(R.string.act_mark_atten_reason_alert));
                        } else if (NativeUtils.getText(et_reason).length() < 3) {
                            commonHepAlert(getString(R.string.act_mark_atten_reason_minimum));
                        } else {
                            JSONObject josnObject = new JSONObject();
                            try {
                                josnObject.put("regularize_date", selectedDate);
                                josnObject.put("iamoff_reason", NativeUtils.getText(et_reason));
                                // The type's data string, not its id, is sent as attendance_type.
                                josnObject.put("attendance_type", attendanceTypeListg.get(selectedPosition).getDataType());
                                josnObject.put("regularize_flag", 1);

                                // A one-element array holding the EMPLOYEE_ID extra, or -1 when
                                // that extra was absent.
                                JSONArray employee_ids = new JSONArray();
                                employee_ids.put(employee_id);
                                josnObject.put("employee_ids", employee_ids);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            NativeUtils.ErrorLog("josnObject", josnObject.toString());
                            callPostData("api/admin/onbehalf_weekoff", josnObject, true, false);
                        }
                        break;
                }

            }
        });

        et_reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Equal times pass this check; a zero span is refused later by getTimeDifference.
     */
    private Boolean CheckFromAndToTimeValidation() {
        Date fromTime = null;
        Date toTime = null;
        try {
            fromTime = (sdf_date_default.parse(selectedFromTime));
            toTime = (sdf_date_default.parse(selectedToTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar fromDate = Calendar.getInstance();
        fromDate.setTime(fromTime);
        Calendar toDate = Calendar.getInstance();
        toDate.setTime(toTime);


        // Calendar.compareTo compares the instants in milliseconds, so the date, hour and minute
        // all count.
        return fromDate.compareTo(toDate) <= 0;
    }

    // On the current day, the selected time must not be in the future
    private Boolean checkCurrentTimeValidation(String selectedDate) {
        Date selectedDateTime = null;


        try {
            // The parameter shadows the selectedDate field, so this parses the time string passed
            // in, not the day of the screen.
            selectedDateTime = (sdf_date_default.parse(selectedDate));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar currentCal = Calendar.getInstance();
        Calendar dateSelectedDate = Calendar.getInstance();
        dateSelectedDate.setTime(selectedDateTime);
        // The two dd-MM-yyyy strings match only when the value falls on today. Example: at 14:00,
        // a same-day 15:00 returns false and 13:00 returns true; values on other days, earlier or
        // later, always return true.
        if (sdf_date.format(currentCal.getTime()).equals(sdf_date.format(dateSelectedDate.getTime()))) {
            return currentCal.compareTo(dateSelectedDate) >= 0;
        } else {
            return true;
        }
    }

    // True when the check-in/check-out span is within the shift buffer hours
    private Boolean getTimeDifference() {

        Date fromTime = null;
        Date toTime = null;


        try {
            fromTime = (sdf_date_default.parse(selectedFromTime));
            toTime = (sdf_date_default.parse(selectedToTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        NativeUtils.ErrorLog("fromTime", "" + sdf_date_default.format(fromTime));
        NativeUtils.ErrorLog("toTime", "" + sdf_date_default.format(toTime));

        Calendar a = Calendar.getInstance();
        a.setTime(fromTime);
        Calendar b = Calendar.getInstance();
        b.setTime(toTime);
        // Zero or positive here, because submit checks the order before calling this method.
        long diff = b.getTimeInMillis() - a.getTimeInMillis();
        long days = TimeUnit.MILLISECONDS.toDays(diff);
        // toHours modulo 24 drops whole days, and the days are added back below, so hours ends up
        // as the total hours. Example: a span of 26 h 10 min gives days 1, hours 2 and then 26,
        // with minutes 10.
        long hours = TimeUnit.MILLISECONDS.toHours(diff) % 24;
        long minutes = TimeUnit.MILLISECONDS.toMinutes(diff) % 60;
        if (days > 0) {
            hours += (days * 24);
        }

        NativeUtils.ErrorLog("days", "" + days);
        NativeUtils.ErrorLog("hours", "" + hours);
        NativeUtils.ErrorLog("min", "" + minutes);

        // With a buffer of 12: 11 h 59 min passes, 12 h 0 min passes, 12 h 1 min fails, 0 h 45 min
        // passes, and 0 h 0 min fails, so identical check-in and check-out times are refused.
        return (hours < shift_buffer_time && hours > 0) || (hours == shift_buffer_time && minutes == 0) || (hours == 0 && minutes > 0);
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(boolean isPermissionGranted, int requestCode) {

    }
}
