/*
 * Shows one employee's attendance for a pay cycle on a calendar and lets the user mark a status
 * for chosen days on that employee's behalf. initViews reads the employee id from the intent,
 * binds the views and listeners, then calls callAttendanceList, which posts the id and the cycle
 * flag to the attendance endpoint. onSuccessResponse rebuilds the shared lists from the reply,
 * refreshes the calendar, colour legend and count strip, and clears the day selection. Tapping
 * editable days toggles them in selectedEmployee; the mark button then opens a status dialog and
 * callUpdateStatus posts the chosen dates, after which a confirmed success alert reloads the
 * cycle. Picking another cycle, or coming back with RESULT_OK from the leave screen, also reloads.
 */
package com.lanvitia.peopledesk.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.tl_activitys.MonthlyAttendanceResponce;
import com.lanvitia.peopledesk.models.youtab.HorizontalCountResponse;
import com.lanvitia.peopledesk.mytab.ApplyLeaveActivity;
import com.lanvitia.peopledesk.mytab.HorizontalCountsAdapter;
import com.lanvitia.peopledesk.teamleader.teams.MonthlyAttendanceAdapter;
import com.lanvitia.peopledesk.teamleader.teams.MonthlyCalendarView;
import com.lanvitia.peopledesk.teamleader.teams.StatusSelectionDialog;
import com.lanvitia.peopledesk.utils.LanvitiaPreferenceManager;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarkAttendanceActivity extends LanvitiaBaseActivity {


    private MonthlyCalendarView monthlyCalendarView;
    LinearLayout ll_calender_view;
    LinearLayout ll_colour_state;
    LinearLayout ll_empty;
    List<MonthlyAttendanceResponce.BranchDetails> branchDetailsDetails = new ArrayList<>();
    List<MonthlyAttendanceResponce.AttendanceDetail> attendanceDetails = new ArrayList<>();
    List<MonthlyAttendanceResponce.AttendanceStatus> attendanceStatus = new ArrayList<>();
    List<MonthlyAttendanceResponce.ColorType> colourTypes = new ArrayList<>();
    List<ListDialogResponse> presentReason = new ArrayList<>();
    /**
     * Selected days, keyed by the day's shift date as text, with the day's index in
     * attendanceDetails as the value; keying by date lets a second tap on the same day remove it.
     */
    HashMap<String, String> selectedEmployee = new HashMap<>();
    /**
     * Parses server dates in year-month-day form; convertdate pairs it with sdf_format to build
     * the short month-day labels, both using the default locale.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdf_format = new SimpleDateFormat("MMM dd");
    /**
     * Replaced by reference on each attendance reply and read by the cycle picker, so it is empty
     * until the first reply arrives.
     */
    List<MonthlyAttendanceResponce.CycleDetails> cycleDetails = new ArrayList<>();
    /**
     * Sent as current_cycle with every attendance request; starts at 1 and then takes the
     * getCurrentCycle value of whichever cycle the user picks.
     */
    Integer currentCycleFlag = 1;
    List<HorizontalCountResponse> mCountsResponse = new ArrayList<>();
    RecyclerView rv_count;
    RelativeLayout rl_parent;
    /**
     * Stays -1 when the intent carries no EMP_REF_ID; sent as emp_id in both the load and the
     * update request.
     */
    int emp_id = -1;
    int shuffleFlag = 0;
    int cycleAttendanceFlag = 0;
    int shuffle_manager_flag = 0;
    String contact_no = "";
    String cycle_start = "";
    String cycle_end = "";
    String outlet_name = "";
    String outlet_address = "";
    String manager_name = "";
    String segment_name = "";
    /**
     * Copied from each attendance reply and sent back unchanged as reason_id in the update
     * request.
     */
    String reason_id = "";
    TextView tv_mark_attendance, tv_name, tv_attendance_cycle, tv_apply_leave;
    CardView cv_attendance_view;
    HorizontalCountsAdapter horizontalCountsAdapter;

    /**
     * Index into the cycle list. It is applied to each new reply's cycle list to choose the
     * displayed start and end, so the server's cycle order must match between replies.
     */
    int attendanceCycleSelectedPosition = 0;
    View vw_cal_bottom_divider;
    MonthlyAttendanceAdapter adapter;
    String employeeInfo = "";
    /**
     * Request code for the apply-leave screen; onActivityResult matches on it to decide whether to
     * reload.
     */
    public static final int INTENT_MARK_ATTENDANCE_ACTIVITY = 133;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id goes to the base class's two-argument onCreate rather than to
        // setContentView here.
        super.onCreate(savedInstanceState, R.layout.activity_mark_bulk_attendance);
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onRequestPermissionsResult(boolean accessGranted, int requestCode) {

    }


    @Override
    public void onSuccessResponse(String url, String response) {
        // Replies are routed by endpoint path; a path not listed here is ignored.
        switch (url) {
            case "api/employee_attendance":
                MonthlyAttendanceResponce employeeAttendanceResponse = (MonthlyAttendanceResponce) new Gson().fromJson(NativeUtils.getJsonReader(response), MonthlyAttendanceResponce.class);
                if (employeeAttendanceResponse != null) {
                    if (employeeAttendanceResponse.getStatus()) {
                        // Every list and the selection are emptied before refilling, so a reload
                        // never mixes days from two cycles and no stored position in
                        // selectedEmployee can point at a day from the old list.
                        attendanceDetails.clear();
                        attendanceStatus.clear();
                        branchDetailsDetails.clear();
                        presentReason.clear();
                        colourTypes.clear();
                        selectedEmployee.clear();
                        branchDetailsDetails.addAll(employeeAttendanceResponse.getBranchDetails());
                        attendanceDetails.addAll(employeeAttendanceResponse.getAttendanceDetails());
                        attendanceStatus.addAll(employeeAttendanceResponse.getAttendanceStatus());
                        presentReason.addAll(employeeAttendanceResponse.getPresentReason());
                        colourTypes.addAll(employeeAttendanceResponse.getColorTypes());
                        shuffleFlag = employeeAttendanceResponse.getShuffleFlag();
                        // This is the same list instance the count strip adapter holds, so it is
                        // refilled in place and the adapter notified rather than replaced.
                        mCountsResponse.clear();
                        mCountsResponse.addAll(employeeAttendanceResponse.getAttendanceCount());
                        employeeInfo = employeeAttendanceResponse.getEmployee_info();
                        // A non-empty employee info string replaces the name taken from
                        // preferences in initViews.
                        if (!employeeInfo.equals("")) {
                            tv_name.setText(employeeInfo);
                        }
                        if (mCountsResponse.size() > 0) {
                            cv_attendance_view.setVisibility(View.VISIBLE);
                            if (horizontalCountsAdapter != null) {
                                horizontalCountsAdapter.notifyDataSetChanged();
                            }
                        } else {
                            cv_attendance_view.setVisibility(View.GONE);
                        }
                        // Reads the cycle at the picked position; the reply must list at least
                        // attendanceCycleSelectedPosition + 1 cycles.
                        cycle_start = employeeAttendanceResponse.getCycleDetails().get(attendanceCycleSelectedPosition).getCycleStartDate();
                        cycle_end = employeeAttendanceResponse.getCycleDetails().get(attendanceCycleSelectedPosition).getCycleEndDate();
                        shuffle_manager_flag = employeeAttendanceResponse.getShuffleManagerFlag();
                        reason_id = employeeAttendanceResponse.getReason_id();
                        cycleDetails = employeeAttendanceResponse.getCycleDetails();
                        ArrayList<String> address = new ArrayList<>();
                        // Outlet name, manager, address, contact and segment all come from the
                        // first branch entry only, so the reply must hold at least one branch.
                        address.add(branchDetailsDetails.get(0).getBuildingName());
                        address.add(branchDetailsDetails.get(0).getBranchStreet());
                        address.add(branchDetailsDetails.get(0).getCityName());
                        address.add(branchDetailsDetails.get(0).getState());
                        address.add(branchDetailsDetails.get(0).getCountry());
                        address.add(branchDetailsDetails.get(0).getPincode());
                        outlet_name = branchDetailsDetails.get(0).getBranchName();
                        manager_name = branchDetailsDetails.get(0).getManagerName();
                        outlet_address = NativeUtils.getArrayToString(address);
                        outlet_address = NativeUtils.getArrayToString(address);
                        contact_no = branchDetailsDetails.get(0).getContactNo();
                        segment_name = branchDetailsDetails.get(0).getSegmentName();
                        // The label is underlined HTML built from the two convertdate results
                        // joined by a dash.
                        tv_attendance_cycle.setText(Html.fromHtml(" <u>  " + convertdate(employeeAttendanceResponse.getCycleDetails().get(attendanceCycleSelectedPosition).getCycleStartDate()) + " - " + convertdate(employeeAttendanceResponse.getCycleDetails().get(attendanceCycleSelectedPosition).getCycleEndDate()) + "</u>"));
                        cycleAttendanceFlag = employeeAttendanceResponse.getCycleAttendanceFlag();
                        // With days present the calendar is shown and refreshed; with none, the
                        // empty view replaces it and the mark button is hidden.
                        if (attendanceDetails.size() > 0) {
                            ll_calender_view.setVisibility(View.VISIBLE);
                            rl_parent.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                            monthlyCalendarView.refreshCalander(attendanceDetails);
                            monthlyCalendarView.updateCalendar();
                            // The mark button is made visible only when the reply's cycle
                            // attendance flag is 1.
                            if(employeeAttendanceResponse.getCycleAttendanceFlag() == 1) {
                                tv_mark_attendance.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_empty.setVisibility(View.VISIBLE);
                            rl_parent.setVisibility(View.GONE);
                            tv_mark_attendance.setVisibility(View.GONE);
                        }
                        // The legend is rebuilt only when the reply has colour types; otherwise
                        // the previous legend rows stay.
                        if (colourTypes.size() > 0) {
                            setColourStateLayout();
                        }
                        // selectedEmployee was just cleared, so this greys out the mark button and
                        // enables apply leave.
                        checkSelectionStatus();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                    } else {
                        // A reply with a false status and an unparsable reply both get the same
                        // generic notice.
                        NativeUtils.successNoAlert(MarkAttendanceActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(MarkAttendanceActivity.this);
                }
                break;
            case "api/update_the_employee_cycle_attendance":
                SuccessResult successResult = (SuccessResult) new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        // Only the positive button sets the dashboard update flag and reloads the
                        // current cycle, so the calendar reflects the new statuses; the negative
                        // callback does nothing.
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                LanvitiaSessionManager.dashboardUpdateFlag = true;
                                callAttendanceList();
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {

                            }
                        });
                    } else {
                        NativeUtils.successNoAlert(MarkAttendanceActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(MarkAttendanceActivity.this);
                }
                break;

        }
    }

    @Override
    public void onFailureResponse(String url, String error) {

    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_behalf_mark_attendance));
        // Missing extra gives -1, which is then sent as is.
        emp_id = getIntent().getIntExtra("EMP_REF_ID", -1);
        ll_calender_view = findViewById(R.id.ll_calender_view);
        monthlyCalendarView = findViewById(R.id.calendar_view);
        ll_colour_state = (LinearLayout) findViewById(R.id.ll_colour_state);
        vw_cal_bottom_divider = findViewById(R.id.vw_cal_bottom_divider);
        ll_empty = findViewById(R.id.ll_empty);
        rl_parent = findViewById(R.id.rl_parent);
        tv_mark_attendance = findViewById(R.id.tv_mark_attendance);
        tv_name = findViewById(R.id.tv_name);
        tv_attendance_cycle = findViewById(R.id.tv_attendance_cycle);
        tv_apply_leave = findViewById(R.id.tv_apply_leave);
        cv_attendance_view = findViewById(R.id.cv_attendance_view);
        rv_count = findViewById(R.id.rv_count);
        // Initial name read from stored employee details; a later reply with non-empty employee
        // info overwrites it.
        tv_name.setText(LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_name"));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_count.setLayoutManager(linearLayoutManager);
        // The adapter is given mCountsResponse itself, which is why onSuccessResponse only refills
        // that list and calls notifyDataSetChanged.
        horizontalCountsAdapter = new HorizontalCountsAdapter(this, mCountsResponse);
        rv_count.setAdapter(horizontalCountsAdapter);
        monthlyCalendarView.setDateEventHandler(new MonthlyCalendarView.DateClickEvent() {
            @Override
            public void onClick(int pos) {
                // pos indexes attendanceDetails; only days whose edit flag is 1 respond to a tap,
                // others are left unchanged.
                if (attendanceDetails.get(pos).getEditFlag() == 1) {
                    addSelectedEmployee(pos);
                }

            }
        });
        tv_mark_attendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against an empty selection, showing a prompt instead of the status
                // dialog.
                if (selectedEmployee.size() > 0) {
                    new StatusSelectionDialog(MarkAttendanceActivity.this, attendanceStatus, new DialogCallBackClickListener() {
                        @Override
                        public void onSelect(DialogInterface dialog, int pos) {
                            dialog.dismiss();
                            // The chosen status's value, not its list position, is what is sent as
                            // attendance_status.
                            callUpdateStatus(attendanceStatus.get(pos).getValue());
                        }
                    }).show();
                } else {
                    commonHepAlert("Please select dates to mark attendance");
                }
            }
        });
        tv_apply_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MarkAttendanceActivity.this, ApplyLeaveActivity.class);
                // Started for a result so that onActivityResult can reload the calendar after
                // leave is applied.
                startActivityForResult(intent, INTENT_MARK_ATTENDANCE_ACTIVITY);
            }
        });
        tv_attendance_cycle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ListDialogResponse> cycleList = new ArrayList<>();
                // Before the first reply the cycle list is empty and the tap does nothing.
                if (cycleDetails.size() > 0) {
                    for (MonthlyAttendanceResponce.CycleDetails employeeAttendanceResponse : cycleDetails) {
                        String cycle_name = convertdate(employeeAttendanceResponse.getCycleStartDate()) + " - " + convertdate(employeeAttendanceResponse.getCycleEndDate());
                        Integer current_cycle = employeeAttendanceResponse.getCurrentCycle();
                        ListDialogResponse model = new ListDialogResponse();
                        model.setName(cycle_name);
                        // Each dialog entry's id is that cycle's current-cycle value; the
                        // selection callback still reads back by list position.
                        model.setId(current_cycle);
                        cycleList.add(model);
                    }
                    new ListDialog(MarkAttendanceActivity.this, getString(R.string.act_mark_atten_select), cycleList, new DialogCallBackClickListener() {
                        @Override
                        public void onSelect(DialogInterface dialog, int pos) {
                            dialog.dismiss();
                            // Position and flag are stored before the reload; the flag chooses
                            // which cycle the server returns, and the position is reused on the
                            // reply to set cycle_start and cycle_end again.
                            attendanceCycleSelectedPosition = pos;
                            currentCycleFlag = cycleDetails.get(pos).getCurrentCycle();
                            cycle_start = cycleDetails.get(pos).getCycleStartDate();
                            cycle_end = cycleDetails.get(pos).getCycleEndDate();
                            tv_attendance_cycle.setText(Html.fromHtml(" <u>  " + convertdate(cycle_start) + " - " + convertdate(cycle_end) + "</u>"));
                            callAttendanceList();

                        }
                    }).show();
                }
            }
        });

        // First load of the attendance data once the views and listeners are ready.
        callAttendanceList();


    }

    /**
     * Toggles one day: a checked day is unchecked and its shift-date key removed, an unchecked day
     * is checked and stored with its position. For example, tapping index 5 adds its date mapped
     * to "5", and a second tap removes it. Button states are then refreshed through
     * checkSelectionStatus.
     */
    public void addSelectedEmployee(int position) {
        if (attendanceDetails.get(position).isCheckFlag()) {
            attendanceDetails.get(position).setCheckFlag(false);
            selectedEmployee.remove(String.valueOf(attendanceDetails.get(position).getShiftDate()));
        } else {
            attendanceDetails.get(position).setCheckFlag(true);
            selectedEmployee.put(String.valueOf(attendanceDetails.get(position).getShiftDate()), String.valueOf(position));
        }
        checkSelectionStatus();

    }

    /**
     * Keeps the two actions mutually exclusive: with any day selected, mark is clickable and blue
     * while apply leave is greyed and unclickable; with none selected, the reverse holds.
     */
    private void checkSelectionStatus() {
        if (selectedEmployee.size() > 0) {
            tv_mark_attendance.setClickable(true);
            tv_apply_leave.setClickable(false);
            tv_mark_attendance.setBackgroundColor(getResources().getColor(R.color.color_blue));
            tv_apply_leave.setBackgroundColor(getResources().getColor(R.color.calender_greyed));
        } else {
            tv_mark_attendance.setClickable(false);
            tv_apply_leave.setClickable(true);
            tv_mark_attendance.setBackgroundColor(getResources().getColor(R.color.calender_greyed));
            tv_apply_leave.setBackgroundColor(getResources().getColor(R.color.color_blue));
        }
    }

    /**
     * Request body is just emp_id and current_cycle; the reply is handled under the same path in
     * onSuccessResponse.
     */
    private void callAttendanceList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emp_id", emp_id);
            jsonObject.put("current_cycle", currentCycleFlag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/employee_attendance", jsonObject, true, false);
    }

    /**
     * Rebuilds the legend under the calendar from colourTypes, one inflated row per group of four
     * entries, and shows the legend and its divider.
     */
    private void setColourStateLayout() {
        ll_colour_state.removeAllViews();
        ll_colour_state.removeAllViewsInLayout();
        ll_colour_state.setVisibility(View.VISIBLE);
        vw_cal_bottom_divider.setVisibility(View.VISIBLE);
        // Each inflated row holds up to four legend entries; i advances inside the row
        for (int i = 0; i < colourTypes.size(); i++) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
            GradientDrawable drawable1 = (GradientDrawable) vw_count1.getBackground();
            GradientDrawable drawable2 = (GradientDrawable) vw_count2.getBackground();
            GradientDrawable drawable3 = (GradientDrawable) vw_count3.getBackground();
            GradientDrawable drawable4 = (GradientDrawable) vw_count4.getBackground();
            view.findViewById(R.id.view_divider1);
            view.findViewById(R.id.view_divider2);
            view.findViewById(R.id.view_divider3);
            View view_divider_bottom = view.findViewById(R.id.view_divider_bottom);

            // Worked example with six types: the first pass fills slots 1 to 4 from indices 0 to
            // 3, leaving i at 3, and the loop's i++ makes it 4; the second pass fills slots 1 and
            // 2 from 4 and 5 and ends with i at 6.
            if (i % 4 == 0) {
                ll_count1.setVisibility(View.VISIBLE);
                tv_count1.setText(colourTypes.get(i).getTitle());
                // Codes must be bare hex digits without the hash; Color.parseColor throws
                // IllegalArgumentException on a value it cannot read.
                drawable1.setColor(Color.parseColor("#" + colourTypes.get(i).getCode()));
                i++;
            }
            if (i < colourTypes.size() && i % 4 == 1) {
                ll_count2.setVisibility(View.VISIBLE);
                tv_count2.setText(colourTypes.get(i).getTitle());
                drawable2.setColor(Color.parseColor("#" + colourTypes.get(i).getCode()));
                i++;
            } else {
                ll_parent.setWeightSum(1);
            }
            if (i < colourTypes.size() && i % 4 == 2) {
                ll_count3.setVisibility(View.VISIBLE);
                tv_count3.setText(colourTypes.get(i).getTitle());
                drawable3.setColor(Color.parseColor("#" + colourTypes.get(i).getCode()));
                i++;
            } else {
                ll_parent.setWeightSum(2);
            }
            // The fourth slot does not advance i itself; the for loop's own increment moves on to
            // the next row's first index.
            if (i < colourTypes.size() && i % 4 == 3) {
                ll_count4.setVisibility(View.VISIBLE);
                tv_count4.setText(colourTypes.get(i).getTitle());
                drawable4.setColor(Color.parseColor("#" + colourTypes.get(i).getCode()));
            } else {
                ll_parent.setWeightSum(3);
            }
            // Hides the bottom divider on the last row: with six types the first row ends at i = 3
            // and keeps it, the second ends at i = 6 and hides it; with exactly four, i = 3 equals
            // size - 1, so the single row has none.
            if (i >= colourTypes.size() - 1) {
                view_divider_bottom.setVisibility(View.INVISIBLE);
            } else {
                view_divider_bottom.setVisibility(View.VISIBLE);
            }
            ll_colour_state.addView(view);
        }
        ll_colour_state.requestLayout();
        ll_colour_state.invalidate();
    }

    /**
     * Turns the selection into shift dates by looking each stored position up in
     * attendanceDetails, then posts them with the status. The positions are valid because the
     * selection is cleared whenever attendanceDetails is refilled. HashMap key order is
     * unspecified, so cycle_date entries follow no fixed order.
     */
    private void callUpdateStatus(String status) {
        List<String> seletedEmpIds = new ArrayList<>();
        if (selectedEmployee.size() > 0) {
            for (Object o : selectedEmployee.keySet()) {
                int pos = Integer.parseInt(selectedEmployee.get((String) o));
                seletedEmpIds.add(String.valueOf(attendanceDetails.get(pos).getShiftDate()));
            }
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("reason_id", reason_id);
            jsonObject.put("emp_id", emp_id);
            jsonObject.put("attendance_status", status);
            jsonObject.put("is_employee", 1);
            JSONArray seletedEmp = new JSONArray();
            for (int i = 0; i < seletedEmpIds.size(); i++) {
                seletedEmp.put(String.valueOf(seletedEmpIds.get(i)));
            }
            // Dates go into the array as strings, one per selected day.
            jsonObject.put("cycle_date", seletedEmp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/update_the_employee_cycle_attendance", jsonObject, true, false);
    }

    /**
     * Reformats a yyyy-MM-dd string to a short month and day, for example month 3 day 7 becomes
     * "Mar 07" in an English locale. If parsing fails, dt keeps its initial value of the current
     * time, so today's date is shown.
     */
    public String convertdate(String date) {
        Date dt = new Date();
        try {
            dt = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf_format.format(dt);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for the leave screen's request code and only when it finished with
        // RESULT_OK.
        if (requestCode == INTENT_MARK_ATTENDANCE_ACTIVITY && resultCode == Activity.RESULT_OK) {
            callAttendanceList();
        }
    }
}
