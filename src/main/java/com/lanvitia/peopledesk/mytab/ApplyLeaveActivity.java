/*
 * Runs the leave-application screen: it loads leave types and the regularization cycle from
 * api/leave_list, lets the user pick a leave type, a day range, an optional half day and a reason,
 * and posts them to api/apply_leave. Both server replies arrive through onSuccessResponse, which
 * dispatches on the request path and fills shared fields that the click handlers and date pickers
 * read later. A from-day pick must come before a to-day pick, because it seeds fromDate, toDate
 * and from_filter_calendar, which the to step compares against. A successful apply reply either
 * asks the user to confirm loss of pay and resends, or shows its message and finishes with
 * RESULT_OK.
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
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.youtab.LeaveListResponse;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyLeaveActivity extends LanvitiaBaseActivity {

    TextView tv_select_to_date;
    TextView tv_select_from_date;
    TextView tv_half_day;
    TextView tv_leave_count;
    TextView tv_leave_type;
    TextView tv_apply;

    EditText et_reason;

    /**
     * Leave types from the last successful api/leave_list reply; selectedPosition indexes into
     * this list, which is cleared and refilled in place on each such reply.
     */
    List<ListDialogResponse> leaveTypeList = new ArrayList<>();

    /**
     * Hold the chosen from and to days; only year, month and day are ever set on them, so each
     * keeps a time of day from an earlier moment, and the to calendar copies the from calendar's
     * millis first so that same-day picks compare equal.
     */
    Calendar from_filter_calendar = Calendar.getInstance();
    Calendar to_filter_calendar = Calendar.getInstance();
    DatePickerDialog fromDatePickerDialog;
    String fromFliterValue = "";
    String toFliterValue = "";

    /**
     * halfDayFlag is the checkbox state sent as is_half_day_flag; showhalfDay records whether the
     * server allows half days (half_day_flag 1), and once true it is never set back to false in
     * this class.
     */
    boolean halfDayFlag = false;
    boolean showhalfDay = false;
    /**
     * dd MMM yyyy is for on-screen labels, yyyy-MM-dd for dates sent to the server, and dd-MM-yyyy
     * for parsing the cycle start the server returns; only the label format uses the device's
     * default locale.
     */
    SimpleDateFormat sdf_filter = new SimpleDateFormat("dd MMM yyyy");
    SimpleDateFormat sdf_full1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    SimpleDateFormat sdf_full = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
    /**
     * -1 means no leave type chosen yet, and callApplyLeave refuses to submit until the list
     * dialog sets it.
     */
    int selectedPosition = -1;

    /**
     * Server-format days, empty when not chosen; a from pick sets both to the same day, so a
     * single-day leave needs only one pick.
     */
    String fromDate = "";
    String toDate = "";
    /**
     * Cycle bounds from api/leave_list; a non-empty cycle_start becomes the from picker's minimum
     * date.
     */
    String cycle_start = "";
    String cycle_end = "";
    /**
     * Sent as lop_flag; it becomes 1 only after the user confirms the server's loss-of-pay prompt
     * and is not reset, so later submits from this screen also send 1.
     */
    int lop_flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Hands the layout to the base activity; view lookups, the first request and listener
        // setup are done in initViews.
        super.onCreate(savedInstanceState, R.layout.activity_apply_leave);
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onSuccessResponse(String url, String response) {
        // Dispatches on the path that was passed to callPostData; both branches parse with Gson
        // and handle a null parse result or a false status the same way, through
        // NativeUtils.successNoAlert.
        switch (url) {
            case "api/leave_list": {
                LeaveListResponse leaveResponse = new Gson().fromJson(NativeUtils.getJsonReader(response), LeaveListResponse.class);

                if (leaveResponse == null) {
                    NativeUtils.successNoAlert(this);
                }else {
                    if (leaveResponse.getStatus()) {
                        leaveTypeList.clear();
                        leaveTypeList.addAll(leaveResponse.getLeaveType());
                        cycle_start = leaveResponse.getRegularizeStartDate();
                        cycle_end = leaveResponse.getRegularizeEndDate();
                        // Any half_day_flag other than 1 leaves showhalfDay as it was, so the
                        // checkbox is hidden only if no earlier reply enabled it.
                        if (leaveResponse.getHalfDayFlag() == 1) {
                            showhalfDay = true;
                        }
                        if (showhalfDay) {
                            tv_half_day.setVisibility(View.VISIBLE);
                        }else {
                            tv_half_day.setVisibility(View.GONE);
                        }

                    }else  {
                        NativeUtils.successNoAlert(this);
                    }
                }

                break;
            }
            case "api/apply_leave": {
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);

                if (successResult == null) {
                    NativeUtils.successNoAlert(this);
                } else {
                    if (successResult.getStatus()) {
                        if (successResult.getLopFlag() == 1) {
                            // Server asks to confirm loss of pay; resend with lop_flag set
                            NativeUtils.callNativeAlert(this, null,"",
                                    successResult.getMessage(),
                                    true, "OK", "CANCEL", new NativeDialogClickListener() {
                                        @Override
                                        public void onPositive(DialogInterface dialog) {
                                            // Setting the flag before resending makes the retried
                                            // request carry lop_flag 1; callApplyLeave runs its
                                            // checks again and rebuilds the request from the
                                            // current fields.
                                            lop_flag = 1;
                                            callApplyLeave();
                                        }

                                        @Override
                                        public void onNegative(DialogInterface dialog) {

                                        }
                                    });
                        }else  {
                            // Final success: only the positive callback returns RESULT_OK to the
                            // caller and closes the screen, and onNegative does nothing.
                            commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                                @Override
                                public void onPositive(DialogInterface dialog) {
                                    Intent i = new Intent();
                                    setResult(RESULT_OK, i);
                                    finish();
                                }

                                @Override
                                public void onNegative(DialogInterface dialog) {

                                }
                            });
                        }

                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(boolean locationFlag, int requestCode) {

    }

    @Override
    public void onFailureResponse(String url, String errorResponse) {

    }

    @Override
    protected void initViews() {

        setHeaderCustomActionBar(getString(R.string.apply_leave));

        tv_select_to_date = findViewById(R.id.tv_select_to_date);
        tv_select_from_date = findViewById(R.id.tv_select_from_date);
        tv_half_day = findViewById(R.id.tv_half_day);
        tv_leave_count = findViewById(R.id.tv_leave_count);
        tv_leave_type = findViewById(R.id.tv_leave_type);
        tv_apply = findViewById(R.id.tv_apply);
        et_reason = findViewById(R.id.et_reason);

        // The first request asks for page 1 with a limit of 10; its reply supplies leaveTypeList
        // and the cycle dates used by the pickers.
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("page", "1");
            requestObj.put("limit", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/leave_list", requestObj, true, false);

        // Until the leave_list reply arrives, leaveTypeList stays empty and cycle_start stays
        // blank, so a from pick made before then uses today as its minimum.
        onClick();

    }

    private void onClick() {

        tv_select_to_date.setOnClickListener(v -> {
            // The to picker needs from_filter_calendar to hold a picked day, so it is blocked
            // while fromDate is empty.
            if (fromDate.equals("")) {
                commonHepAlert(getString(R.string.act_apply_leave_select_fdate));
            }else {
                showToDatePicker();
            }
        });

        tv_select_from_date.setOnClickListener(v -> {
            // The labels and fromDate and toDate are reset here, so a cancelled picker leaves no
            // hidden dates to submit.
            tv_select_from_date.setText(getString(R.string.from));
            tv_select_to_date.setText(getString(R.string.to));
            fromDate = ""; toDate = "";
            showFromDatePicker();
        });

        tv_leave_type.setOnClickListener(v -> {

            ListDialog dialog = new ListDialog(ApplyLeaveActivity.this,
                    "", leaveTypeList, new DialogCallBackClickListener() {
                @Override
                public void onSelect(DialogInterface dialog, int position) {
                    dialog.dismiss();
                    // Stores the index for callApplyLeave and shows the available count with
                    // singular or plural wording: "1.5" parses to 1.5, above 1, giving "1.5 Days
                    // Available", while "1" or "0.5" gives "Day Available".
                    selectedPosition = position;
                    tv_leave_type.setText(leaveTypeList.get(position).getName());
                    tv_leave_count.setVisibility(View.VISIBLE);
                    // An empty available_leaves skips the text update, so the count view is made
                    // visible with whatever text it already had.
                    if (!leaveTypeList.get(position).getAvailable_leaves().equals("")) {
                        tv_leave_count.setText(Float.parseFloat(leaveTypeList.get(position).getAvailable_leaves()) > 1 ?
                                leaveTypeList.get(position).getAvailable_leaves() + " Days Available" :
                                leaveTypeList.get(position).getAvailable_leaves() + " Day Available");
                    }

                    // A type flagged as loss of pay asks for confirmation at once, and declining
                    // closes the whole screen.
                    if (leaveTypeList.get(position).getLossOfPayFlag() == 1) {
                        showLossOfPayDialog();
                    }
                }
            });
            dialog.show();

        });

        // Toggles the half-day check; the to picker hides this view when the range spans more than
        // one day.
        tv_half_day.setOnClickListener(v -> {
            halfDayOnClick();
        });

        et_reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                int length = s.toString().trim().length();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The same entry point the loss-of-pay confirmation uses to resend.
        tv_apply.setOnClickListener(v -> {
            callApplyLeave();
        });
    }

    /**
     * Validates in a fixed order and shows only the first failing message: leave type, then both
     * dates, then a non-empty reason, then a reason of at least 3 characters; only when all checks
     * pass does it post api/apply_leave.
     */
    public void callApplyLeave(){

        if (selectedPosition < 0) {
            commonHepAlert(getString(R.string.act_apply_leave_select_type));
        }else if (fromDate.equals("") || toDate.equals("")) {
            commonHepAlert(getString(R.string.act_apply_leave_select_date));
        }else if (NativeUtils.isEmptyText(et_reason)) {
            commonHepAlert(getString(R.string.act_apply_leave_enter_reason));
        }else if (NativeUtils.getText(et_reason).length() < 3) {
            commonHepAlert(getString(R.string.act_apply_leave_enter_reason_minimum));
        }else {

            JSONObject requestObj = new JSONObject();
            try {
                // The server receives the type's id, not its list position; every value is sent as
                // a string except lop_flag, which goes as an int.
                requestObj.put("leave_type", String.valueOf(leaveTypeList.get(selectedPosition).getId()));
                requestObj.put("from_date", fromDate);
                requestObj.put("to_date", toDate);
                // Sent as "1" or "0"; the to picker forces it off whenever the range spans more
                // than one day.
                requestObj.put("is_half_day_flag", halfDayFlag ? "1" : "0");
                requestObj.put("reason", NativeUtils.getText(et_reason));
                requestObj.put("lop_flag", lop_flag);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callPostData("api/apply_leave", requestObj, true, false);
        }
    }

    /**
     * Flips halfDayFlag and swaps the start drawable to match; updateHalfDayUi sets the same two
     * states explicitly instead of toggling.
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
     * Called with false when a multi-day range is picked, so a hidden checkbox cannot leave
     * halfDayFlag true.
     */
    private void updateHalfDayUi(boolean isCheck) {
        if (isCheck) {
            halfDayFlag = true;
            tv_half_day.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.check_selected, 0, 0, 0);
        } else {
            halfDayFlag = false;
            tv_half_day.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.check_unselected, 0, 0, 0);
        }
    }

    /**
     * Opens on today's date; a pick puts the day into both labels and sets fromDate and toDate to
     * the same server-format day, so submitting right away applies for one day.
     */
    private void showFromDatePicker() {

        Calendar calendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        // Only the date fields change here, so from_filter_calendar keeps its time
                        // of day, which the to picker depends on when it compares.
                        from_filter_calendar.set(year, monthOfYear, dayOfMonth);
                        fromFliterValue = sdf_filter.format(from_filter_calendar.getTime());
                        tv_select_from_date.setText(fromFliterValue);
                        tv_select_to_date.setText(fromFliterValue);
                        if (showhalfDay) {
                            tv_half_day.setVisibility(View.VISIBLE);
                        }

                        fromDate = sdf_full1.format(from_filter_calendar.getTime());
                        toDate = sdf_full1.format(from_filter_calendar.getTime());

                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // Earliest selectable date is the cycle start, or today if none
        Calendar instance = Calendar.getInstance();
        if (!cycle_start.equals("")) {
            try {
                // cycle_start is parsed as dd-MM-yyyy; if parsing fails, the stack trace is
                // printed and the minimum stays at the current time.
                instance.setTime(sdf_full.parse(cycle_start));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        try {
            fromDatePickerDialog.getDatePicker().setMinDate(instance.getTimeInMillis());
        }catch (Exception e) {
            e.printStackTrace();
        }


        fromDatePickerDialog.show();
    }

    /**
     * Reuses the fromDatePickerDialog field, so that field refers to whichever picker was opened
     * last.
     */
    private void showToDatePicker() {

        try {
            Calendar calendar = Calendar.getInstance();
            fromDatePickerDialog = new DatePickerDialog(this,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // Copying the from calendar's millis first gives both calendars the
                            // same time of day, so only the date differs: picking the from day
                            // itself compares as 0 and a later day compares below 0.
                            to_filter_calendar.setTimeInMillis(from_filter_calendar.getTimeInMillis());
                            to_filter_calendar.set(year, monthOfYear, dayOfMonth);
                            toFliterValue = sdf_filter.format(to_filter_calendar.getTime());

                            // A to day earlier than the from day is rejected with an alert,
                            // leaving toDate and its label as they were.
                            if (from_filter_calendar.compareTo(to_filter_calendar) <= 0) {
                                toDate = sdf_full1.format(to_filter_calendar.getTime());
                                tv_select_to_date.setText(toFliterValue);
                                // Same day: the half-day option is shown if the server allows it;
                                // multi-day: it is hidden and cleared.
                                if (from_filter_calendar.compareTo(to_filter_calendar) == 0) {

                                    if (showhalfDay) {
                                        tv_half_day.setVisibility(View.VISIBLE);
                                    }

                                }else {
                                    if (showhalfDay) {
                                        tv_half_day.setVisibility(View.GONE);
                                    }
                                    updateHalfDayUi(false);
                                }


                            } else {
                                commonHepAlert(getString(R.string.act_apply_leave_past_day_alert));
                            }


                        }
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            // Days before the from day are disabled; the minimum is the from moment less 100 ms.
            fromDatePickerDialog.getDatePicker().setMinDate(from_filter_calendar.getTimeInMillis() - 100);

            fromDatePickerDialog.show();
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks whether to go on with a loss-of-pay leave type: yes only dismisses the alert and keeps
     * the selection, while no dismisses it and finishes the activity without setting a result
     * here.
     */
    private void showLossOfPayDialog() {

        NativeUtils.callNativeAlert(this, null,"",
                getString(R.string.act_apply_leave_loss_of_pay_alert),
                false, getString(R.string.yes), getString(R.string.no), new NativeDialogClickListener() {
            @Override
            public void onPositive(DialogInterface dialog) {
                dialog.cancel();
            }

            @Override
            public void onNegative(DialogInterface dialog) {
                dialog.cancel();
                finish();
            }
        });
    }
}
