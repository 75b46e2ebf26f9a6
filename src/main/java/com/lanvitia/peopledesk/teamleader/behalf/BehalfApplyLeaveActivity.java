/*
 * Lets a team lead apply leave on behalf of an employee who is passed in through the intent extra
 * "EMP_DETAILS". initViews reads that employee, fills the header, wires the click listeners and
 * posts "api/leave_list". onSuccessResponse then fills the leave types, the attendance-cycle days
 * and the half-day option. The date pickers and the leave-type dialog write shared fields
 * (fromDate, toDate, selectedPosition, halfDayFlag), and validateFields reads those fields to
 * build the "api/onbehalf_apply_leave" request. A successful submit shows an alert whose positive
 * button closes the screen.
 */
package com.lanvitia.peopledesk.teamleader.behalf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.tl_activitys.OnBehalfEmpListResponse;
import com.lanvitia.peopledesk.models.youtab.LeaveListResponse;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The base activity receives the layout in onCreate, and it delivers server replies by URL through
 * onSuccessResponse. Each request here goes through callPostData with its URL string.
 */
public class BehalfApplyLeaveActivity extends LanvitiaBaseActivity {

    /**
     * Holds the employee the leave is for. Its getId() value is sent as emp_id in both requests,
     * and the header shows its name, role, employee ID and picture.
     */
    OnBehalfEmpListResponse.EmployeeList empDetails;
    RelativeLayout rl_parent;
    ImageView iv_profile_ic;
    TextView tv_name;
    TextView tv_designation;
    TextView tv_emp_id;
    TextView tv_leave_type;
    TextView tv_select_from_date;
    TextView tv_select_to_date;
    TextView tv_half_day;
    TextView tv_leave_count;
    TextView tv_apply;
    EditText et_reason;
    DatePickerDialog fromDatePickerDialog;
    /**
     * Keeps the chosen start date. The to-date listener copies its time before setting a new day,
     * so a same-day pick compares equal to it.
     */
    Calendar from_filter_calendar = Calendar.getInstance();
    Calendar to_filter_calendar = Calendar.getInstance();
    /**
     * Display strings in the "dd MMM yyyy" pattern, as shown on the date labels.
     */
    String fromFliterValue = "";
    String toFliterValue = "";
    boolean halfDayFlag = false;
    boolean showhalfDay = false;
    /**
     * sdf_filter formats the labels in the device's default locale, while sdf_full gives the
     * yyyy-MM-dd values sent to the server with fixed US digits.
     */
    SimpleDateFormat sdf_filter = new SimpleDateFormat("dd MMM yyyy");
    SimpleDateFormat sdf_full = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    List<ListDialogResponse> leaveTypeList = new ArrayList<>();
    /**
     * A value of -1 means no leave type is chosen yet, and validateFields rejects the request
     * until the dialog sets an index.
     */
    int selectedPosition = -1;
    /**
     * An empty string means no date is picked. A from-date click clears both values, and a from
     * pick sets both to the same day.
     */
    String fromDate = "";
    String toDate = "";
    /**
     * Day-of-month numbers kept as strings from the leave_list reply. They are parsed with
     * Integer.parseInt only when not empty.
     */
    String cycle_start = "";
    String cycle_end = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_onbehalf_apply_leave);
    }

    @Override
    public void onSuccessResponse(String url, String json) {
        // Chooses the handling by request URL, so each case must match the string passed to
        // callPostData.
        switch (url) {
            case "api/leave_list": {
                LeaveListResponse res = (new Gson()).fromJson(NativeUtils.getJsonReader(json), LeaveListResponse.class);
                if (res != null) {
                    if (res.getStatus()) {
                        // The form container is made visible only after a successful leave_list
                        // reply.
                        rl_parent.setVisibility(View.VISIBLE);
                        // Clearing first means a repeated reply replaces the leave types instead
                        // of appending duplicates.
                        leaveTypeList.clear();
                        leaveTypeList.addAll(res.getLeaveType());

                        cycle_start = res.getAttendanceStartCycle();
                        cycle_end = res.getAttendanceEndCycle();

                        // Only a flag value of exactly 1 turns the option on, and nothing here
                        // sets showhalfDay back to false.
                        if (res.getHalfDayFlag() == 1) {
                            showhalfDay = true;
                        }
                        if (showhalfDay) {
                            tv_half_day.setVisibility(View.VISIBLE);
                        } else {
                            tv_half_day.setVisibility(View.GONE);
                        }
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            }
            case "api/onbehalf_apply_leave": {
                SuccessResult res = (new Gson()).fromJson(NativeUtils.getJsonReader(json), SuccessResult.class);
                if (res != null) {
                    if (res.getStatus()) {
                        // The positive button closes the screen after the server accepts the
                        // leave. The negative button does nothing and leaves the form open.
                        commonHepAlertCallBack(res.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                finish();
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {

                            }
                        });
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                }else{
                    NativeUtils.successNoAlert(this);
                }
            }
            break;
        }
    }

    @Override
    public void onRequestPermissionsResult(boolean isPermissionsGranted, int apiCode) {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onFailureResponse(String url, String response) {

    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_behalf_leave_for));

        // The cast expects an EmployeeList under "EMP_DETAILS", and the lines below call its
        // getters straight away.
        empDetails = (OnBehalfEmpListResponse.EmployeeList) getIntent().getSerializableExtra("EMP_DETAILS");

        rl_parent = findViewById(R.id.rl_parent);
        tv_leave_type = findViewById(R.id.tv_leave_type);
        tv_select_from_date = findViewById(R.id.tv_select_from_date);
        tv_select_to_date = findViewById(R.id.tv_select_to_date);
        tv_half_day = findViewById(R.id.tv_half_day);
        tv_leave_count = findViewById(R.id.tv_leave_count);
        tv_apply = findViewById(R.id.tv_apply);
        et_reason = findViewById(R.id.et_reason);

        iv_profile_ic = findViewById(R.id.iv_profile_ic);
        tv_name = findViewById(R.id.tv_name);
        tv_designation = findViewById(R.id.tv_designation);
        tv_emp_id = findViewById(R.id.tv_emp_id);

        tv_name.setText(empDetails.getEmployeeName());
        tv_designation.setText(empDetails.getRoleName());
        tv_emp_id.setText("Employee ID : " + empDetails.getEmployeeId());
        ImageUtils.loadImage(this, iv_profile_ic, empDetails.getProfilePicture(), true, false);

        iv_profile_ic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageUtils.popupImage(BehalfApplyLeaveActivity.this, empDetails.getProfilePicture());
            }
        });

        tv_select_to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The to picker takes its minimum from the chosen start date, so it opens only
                // after a from date is set.
                if(fromDate.equals("")){
                    commonHepAlert(getString(R.string.act_apply_leave_select_fdate));
                }else {
                    showToDatePicker();
                }
            }
        });

        tv_select_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears both labels and values before the picker opens. If the dialog is
                // cancelled, both dates stay empty and validateFields asks for dates again.
                tv_select_from_date.setText(getString(R.string.from));
                tv_select_to_date.setText(getString(R.string.to));
                fromDate = "";
                toDate = "";
                showFromDatePicker();
            }
        });

        tv_half_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                halfDayOnClick();
            }
        });

        tv_leave_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shows leaveTypeList with an empty title. The index it returns points
                // into that same list, and it is kept in selectedPosition for the request.
                ListDialog listDialog = new ListDialog(BehalfApplyLeaveActivity.this, "", leaveTypeList, new DialogCallBackClickListener() {
                    @Override
                    public void onSelect(DialogInterface dialog, final int i) {
                        dialog.dismiss();
                        selectedPosition = i;
                        tv_leave_type.setText(leaveTypeList.get(i).getName());
                        tv_leave_count.setVisibility(View.VISIBLE);
                        if(!leaveTypeList.get(i).getAvailable_leaves().equals("")) {
                            // The available count arrives as a string. "1.5" shows "1.5 Days
                            // Available", while "1" or "0.5" shows "Day". A non-numeric value
                            // makes parseFloat throw, and an empty value clears the count view.
                            tv_leave_count.setText(Float.parseFloat(leaveTypeList.get(i).getAvailable_leaves()) > 1f ? leaveTypeList.get(i).getAvailable_leaves() + " Days Available" : leaveTypeList.get(i).getAvailable_leaves() + " Day Available");
                        } else {
                            tv_leave_count.setText("");
                        }
                    }
                });
                listDialog.show();
            }
        });

        tv_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateFields();
            }
        });

        // Sent last, after every view and listener is set, so the reply handler can fill the views
        // at once.
        callEmployeeDetails();
    }

    /**
     * Toggles halfDayFlag and swaps the check icon on the left, the start side, to match.
     */
    private void halfDayOnClick() {
        if (halfDayFlag) {
            halfDayFlag = false;
            tv_half_day.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.check_unselected, 0, 0, 0);
        } else {
            halfDayFlag = true;
            tv_half_day.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.check_selected, 0, 0, 0);
        }
    }

    /**
     * Sets the half-day state directly, unlike the toggle. The to-date picker passes false to
     * clear it when the range covers more than one day.
     */
    private void updateHalfDayUi(boolean updateTrue) {
        if (updateTrue) {
            halfDayFlag = true;
            tv_half_day.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.check_selected, 0, 0, 0);
        } else {
            halfDayFlag = false;
            tv_half_day.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.check_unselected, 0, 0, 0);
        }
    }

    /**
     * Asks for the leave types and cycle days of this employee, keyed by the getId() value and not
     * by the employee ID shown in the header.
     */
    private void callEmployeeDetails(){
        JSONObject parent = new JSONObject();
        try {
            parent.put("emp_id", empDetails.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/leave_list", parent, true, false);
    }

    public void validateFields() {
        if (selectedPosition < 0) {
            commonHepAlert(getString(R.string.act_apply_leave_select_type));
        } else if (fromDate.equals("") || toDate.equals("")) {
            commonHepAlert(getString(R.string.act_apply_leave_select_date));
        } else if (NativeUtils.isEmptyText(et_reason)) {
            commonHepAlert(getString(R.string.act_apply_leave_enter_reason));
        } else if (NativeUtils.getText(et_reason).length() < 3) {
            commonHepAlert(getString(R.string.act_apply_leave_enter_reason_minimum));
        } else {
            JSONObject parent = new JSONObject();
            try {
                // The leave type id and half-day flag go out as strings: for example, id 4 is sent
                // as "4" and a checked half day as "1".
                parent.put("leave_type", String.valueOf(leaveTypeList.get(selectedPosition).getId()));
                parent.put("from_date", fromDate);
                parent.put("to_date", toDate);
                parent.put("is_half_day_flag", halfDayFlag ? "1" : "0");
                parent.put("reason", NativeUtils.getText(et_reason));
                parent.put("emp_id", empDetails.getId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callPostData("api/onbehalf_apply_leave", parent, true, false);
        }
    }

    private void showFromDatePicker() {
        final Calendar today = Calendar.getInstance();
        // The picker opens on today's date. Its listener fixes a one-day range whose from and to
        // are both the picked day.
        fromDatePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // set(year, month, day) changes only the date fields, so the calendar
                        // keeps its current time of day.
                        from_filter_calendar.set(year, monthOfYear, dayOfMonth);
                        fromFliterValue = sdf_filter.format(from_filter_calendar.getTime());
                        tv_select_from_date.setText(fromFliterValue);
                        // A new from date also becomes the to date, which gives a single-day leave
                        // until a later to date is picked.
                        tv_select_to_date.setText(fromFliterValue);

                        if (showhalfDay) {
                            tv_half_day.setVisibility(View.VISIBLE);
                        }

                        fromDate = sdf_full.format(from_filter_calendar.getTime());
                        toDate = sdf_full.format(from_filter_calendar.getTime());
                    }
                }, today.get(Calendar.YEAR), today.get(Calendar.MONTH),
                today.get(Calendar.DAY_OF_MONTH));

        // Earliest selectable date is the start of the current attendance cycle
        Calendar cal = Calendar.getInstance();
        Calendar maxCal = Calendar.getInstance();
        // Example: with cycle_start "26", on the 28th the minimum becomes the 26th of this month;
        // on the 10th it becomes the 26th of the previous month. With an empty cycle_start the
        // minimum stays at the current moment.
        if (!cycle_start.equals("")) {
            int start_cycle = Integer.parseInt(cycle_start);
            if (cal.get(Calendar.DATE) >= start_cycle) {
                maxCal.set(Calendar.DATE, start_cycle);
            } else {
                maxCal.set(Calendar.DATE, start_cycle);
                maxCal.add(Calendar.MONTH, -1);
            }
        }
        fromDatePickerDialog.getDatePicker().setMinDate(maxCal.getTimeInMillis());
        fromDatePickerDialog.show();
    }

    private void showToDatePicker() {
        try {
            final Calendar today = Calendar.getInstance();
            fromDatePickerDialog = new DatePickerDialog(this,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            // Copying the from time first gives both calendars the same time of
                            // day, so compareTo returns 0 on the same date.
                            to_filter_calendar.setTimeInMillis(from_filter_calendar.getTimeInMillis());
                            to_filter_calendar.set(year, monthOfYear, dayOfMonth);
                            toFliterValue = sdf_filter.format(to_filter_calendar.getTime());
                            // A day equal to or after the from date is accepted. An earlier day
                            // shows an alert and leaves toDate and its label unchanged.
                            if (from_filter_calendar.compareTo(to_filter_calendar) <= 0) {
                                toDate = sdf_full.format(to_filter_calendar.getTime());
                                tv_select_to_date.setText(toFliterValue);
                                // A single-day range keeps the half-day option. A longer range
                                // hides it, when it is offered, and always unchecks it.
                                if (from_filter_calendar.compareTo(to_filter_calendar) == 0) {
                                    if (showhalfDay) {
                                        tv_half_day.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (showhalfDay) {
                                        tv_half_day.setVisibility(View.GONE);
                                    }
                                    updateHalfDayUi(false);
                                }
                            } else {
                                commonHepAlert(getString(R.string.act_apply_leave_past_day_alert));
                            }
                        }
                    }, today.get(Calendar.YEAR), today.get(Calendar.MONTH),
                    today.get(Calendar.DAY_OF_MONTH));
            // The minimum is 100 ms before the from date's instant, so the from day itself stays
            // within the selectable range.
            fromDatePickerDialog.getDatePicker().setMinDate(from_filter_calendar.getTimeInMillis() - 100);

            Calendar cal = Calendar.getInstance();
            Calendar maxCal = Calendar.getInstance();
            if (!cycle_end.equals("")) {
                int end_cycle = Integer.parseInt(cycle_end);
                if (cal.get(Calendar.DATE) >= end_cycle) {
                    maxCal.set(Calendar.DATE, end_cycle);
                } else {
                    maxCal.set(Calendar.DATE, end_cycle);
                    maxCal.add(Calendar.MONTH, -1);
                }
            }
            fromDatePickerDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
