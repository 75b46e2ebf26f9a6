/*
 * Lets an employee apply for a week off over a date range with a reason, under rules set by the
 * server. initViews wires the listeners and posts to api/apply_weekoff_flags. That reply sets
 * cycle_start, geoDataFlag and the available count, and may pin both dates to today. The from and
 * to pickers fill fromDate and toDate as yyyy-MM-dd strings. The apply button validates them and
 * calls callSubmitWeekOff, and a successful api/apply_weekoff reply returns RESULT_OK to the
 * caller. A from date has to be picked before a to date.
 */
package com.lanvitia.peopledesk.mytab;

import android.app.DatePickerDialog;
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

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.youtab.WeekOffFlagResponse;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyWeekOffActivity extends LanvitiaBaseActivity {

    /**
     * Both pickers share this one dialog field; each show method replaces it with a new dialog.
     */
    DatePickerDialog fromDatePickerDialog;
    TextView tv_available_week_off, tv_select_from_date, tv_select_to_date, tv_apply;
    /**
     * These hold the last picked dates. Their time-of-day fields keep the moment the activity was
     * created, since set(year, month, day) changes only the date fields.
     */
    Calendar from_filter_calendar = Calendar.getInstance();
    Calendar to_filter_calendar = Calendar.getInstance();
    String fromFliterValue = "", toFliterValue = "";
    SimpleDateFormat sdf_filter = new SimpleDateFormat("dd MMM yyyy");
    /**
     * Locale.US keeps plain ASCII digits in the yyyy-MM-dd strings that go to the server.
     */
    SimpleDateFormat sdf_full = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    EditText et_reason;
    /**
     * fromDate and toDate stay empty until picked, and the empty string is what the to-date and
     * apply checks test for. cycle_start holds the attendance cycle start day from the flags reply
     * and is empty until that reply arrives.
     */
    String fromDate = "", toDate = "", cycle_start = "";
    LinearLayout ll_available_weekoff;
    /**
     * True only after a flags reply with geo data flag 1. It adds coordinates to the request and
     * is what callLocationMain reports.
     */
    boolean geoDataFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_apply_week_off);
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_my_apply_week_off));
        tv_available_week_off = findViewById(R.id.tv_available_week_off);
        tv_select_to_date = findViewById(R.id.tv_select_to_date);
        tv_select_from_date = findViewById(R.id.tv_select_from_date);
        tv_apply = findViewById(R.id.tv_apply);
        et_reason = findViewById(R.id.et_reason);
        ll_available_weekoff = findViewById(R.id.ll_available_weekoff);
        onClick();
        // Its reply, handled in onSuccessResponse, sets most of the state that the pickers and the
        // apply button rely on.
        callPostData("api/apply_weekoff_flags", new JSONObject(), true, false);
    }

    private void onClick() {
        tv_select_to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A to date can only be picked after a from date, because the to picker takes its
                // minimum from from_filter_calendar.
                if (fromDate.equals("")) {
                    commonHepAlert(getString(R.string.act_apply_leave_select_fdate));
                    return;
                }
                showToDatePicker();
            }
        });
        tv_select_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping from clears both dates and both labels, so a stale to date never
                // outlives a new from date.
                tv_select_from_date.setText(getString(R.string.from));
                tv_select_to_date.setText(getString(R.string.to));
                fromDate = ""; toDate = "";
                showFromDatePicker();
            }
        });
        et_reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                int len = charSequence.toString().trim().length();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        tv_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: both dates, a non-empty reason, a reason of at least
                // three characters, then location. The first failure shows its alert and stops.
                if (fromDate.equals("") || toDate.equals("")) {
                    commonHepAlert(getString(R.string.act_apply_leave_select_date));
                    return;
                }
                if (NativeUtils.isEmptyText(et_reason)) {
                    commonHepAlert(getString(R.string.act_apply_leave_enter_reason));
                    return;
                }
                if (NativeUtils.getText(et_reason).length() < 3) {
                    commonHepAlert(getString(R.string.act_apply_leave_enter_reason_minimum));
                    return;
                }
                // When geo data is required, submitting waits until the inherited latitude and
                // longitude are both non-zero. If either is 0.0, the location alert shows instead.
                if(geoDataFlag){
                    if(latitude != 0.0 && longitude != 0.0 ){
                        callSubmitWeekOff();
                    }else{
                        NativeUtils.commonHepAlert(ApplyWeekOffActivity.this, getString(R.string.week_off_location), false);
                    }
                }else{
                    callSubmitWeekOff();
                }


            }
        });
    }


    private void showFromDatePicker() {
        Calendar calendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
                // Picking a from date also sets the to date to the same day, so a one-day request
                // needs no second pick.
                from_filter_calendar.set(year, monthOfYear, dayOfMonth);
                fromFliterValue = sdf_filter.format(from_filter_calendar.getTime());
                tv_select_from_date.setText(fromFliterValue);
                tv_select_to_date.setText(fromFliterValue);
                fromDate = sdf_full.format(from_filter_calendar.getTime());
                toDate = sdf_full.format(from_filter_calendar.getTime());
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // The earliest from date is the start of the current attendance cycle. Example with
        // cycle_start "26": on day 10 the minimum becomes day 26 of the previous month, and on day
        // 28 it becomes day 26 of this month. With no cycle_start the minimum is now, so past days
        // are blocked.
        Calendar selected_calendar = Calendar.getInstance();
        Calendar min_calendar = Calendar.getInstance();
        if(!cycle_start.equals("")){
            // cycle_start must hold a whole day number here, since Integer.parseInt throws on any
            // other text.
            int cycle_date = Integer.parseInt(cycle_start);
            if (selected_calendar.get(Calendar.DAY_OF_MONTH) >= cycle_date) {
                min_calendar.set(Calendar.DAY_OF_MONTH, cycle_date);
            } else {
                min_calendar.set(Calendar.DAY_OF_MONTH, cycle_date);
                min_calendar.add(Calendar.MONTH, -1);
            }
        }

        fromDatePickerDialog.getDatePicker().setMinDate(min_calendar.getTimeInMillis());
        fromDatePickerDialog.show();
    }

    private void showToDatePicker() {
        try {
            Calendar calendar = Calendar.getInstance();
            fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
                    to_filter_calendar.set(year, monthOfYear, dayOfMonth);
                    toFliterValue = sdf_filter.format(to_filter_calendar.getTime());
                    // compareTo weighs full instants, time of day included, not just the dates. An
                    // earlier to date shows the past-day alert and leaves toDate unchanged.
                    if (from_filter_calendar.compareTo(to_filter_calendar) <= 0) {
                        toDate = sdf_full.format(to_filter_calendar.getTime());
                        tv_select_to_date.setText(toFliterValue);
                    } else {
                        commonHepAlert(getString(R.string.act_apply_leave_past_day_alert));

                    }
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            // The minimum sits 100 ms before the from instant, so days before the from date are
            // blocked while the from day itself stays on offer.
            fromDatePickerDialog.getDatePicker().setMinDate(from_filter_calendar.getTimeInMillis() - 100);
            fromDatePickerDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void callSubmitWeekOff() {
        // Keys sent are from_date, to_date and reason, plus lattitude and longitude only when
        // geoDataFlag is set.
        JSONObject object = new JSONObject();
        try {
            object.put("from_date", fromDate);
            object.put("to_date", toDate);
            object.put("reason", NativeUtils.getText(et_reason));
            if (geoDataFlag) {
                object.put("lattitude", latitude);
                object.put("longitude", longitude);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply returns to onSuccessResponse under this same path string.
        callPostData("api/apply_weekoff", object, true, false);
    }

    @Override
    public void onSuccessResponse(String URL, String response) {
        Gson gson;
        switch (URL) {
            // If status is true, the positive button of the confirmation alert hands RESULT_OK
            // back and closes the screen. A false status or a null parse result gets the generic
            // alert from successNoAlert.
            case "api/apply_weekoff":
                gson = new Gson();
                SuccessResult successResult = gson.fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {

                            }
                        });
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            case "api/apply_weekoff_flags":
                gson = new Gson();
                WeekOffFlagResponse weekOffFlagResponse = gson.fromJson(NativeUtils.getJsonReader(response), WeekOffFlagResponse.class);
                if (weekOffFlagResponse != null) {
                    if(weekOffFlagResponse.getStatus()){
                        // Count flag 1 shows the available week-off row; any other value hides it.
                        if(weekOffFlagResponse.getWeekoffCountFlag() == 1){
                            ll_available_weekoff.setVisibility(View.VISIBLE);
                            tv_available_week_off.setText(" " + weekOffFlagResponse.getAvailableWeekoffCount());
                        } else {
                            ll_available_weekoff.setVisibility(View.GONE);
                        }
                        cycle_start = weekOffFlagResponse.getAttendanceStartCycle();
                        // Only the value 1 turns geo data on. Location setup starts here because
                        // only now is the flag known.
                        if(weekOffFlagResponse.getGeoDataFlag() == 1){
                            geoDataFlag  = true;
                        }else{
                            geoDataFlag  = false;
                        }
                        if(geoDataFlag){
                            initLocationAccess();
                            onResume();
                        }

                        // Only the exact string current_date locks the dates; any other value
                        // leaves both pickers free.
                        if (weekOffFlagResponse.getApplyDateFlag().equals("current_date")) {
                            // Week off can only be applied for today: fix both dates and lock the pickers
                            Calendar calendar = Calendar.getInstance();

                            fromDate = sdf_full.format(calendar.getTime());
                            toDate = sdf_full.format(calendar.getTime());
                            tv_select_from_date.setText(sdf_filter.format(calendar.getTime()));
                            tv_select_to_date.setText(sdf_filter.format(calendar.getTime()));
                            tv_select_from_date.setClickable(false);
                            tv_select_to_date.setClickable(false);
                            tv_select_from_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            tv_select_to_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        }
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                    // The count label is written again here whatever the status, while the row's
                    // visibility comes only from a true-status reply.
                    tv_available_week_off.setText(" " + weekOffFlagResponse.getAvailableWeekoffCount());
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
        }
    }

    @Override
    public void onFailureResponse(String URL, String response) {

    }

    /**
     * Location is wanted only after a flags reply with geo data flag 1; until then this returns
     * false.
     */
    @Override
    public boolean callLocationMain() {
        return geoDataFlag;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onRequestPermissionsResult(boolean isPermissionEnable, int requestID) {

    }
}
