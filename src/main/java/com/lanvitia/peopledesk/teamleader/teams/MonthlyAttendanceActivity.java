/*
 * Shows one team member's attendance for a chosen attendance cycle, lets the team leader give
 * selected days a new status, and lets them approve the whole cycle. initViews reads the team list
 * and position from the intent, wires the buttons and the calendar, then requests the attendance
 * list. onSuccessResponse refills the shared lists (attendanceDetails, attendanceStatus,
 * presentReason, colourTypes, cycleDetails) and redraws the calendar, list and colour legend from
 * them. Selection lives in each row's check flag together with the selectedEmployee map, and
 * checkSelectionStatus runs after every change so the update and approve buttons match it. A
 * status update reloads the list, while a cycle approval closes the screen.
 */
package com.lanvitia.peopledesk.teamleader.teams;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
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
import com.lanvitia.peopledesk.models.tl_activitys.TLTeamListResponse;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.ImageUtils;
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

/**
 * Screen for one employee's cycle attendance; the employee is picked by POSITION from the
 * serialized team list passed in the intent.
 */
public class MonthlyAttendanceActivity extends LanvitiaBaseActivity {

    TextView tv_emp_id;
    TextView tv_designation;
    TextView tv_name;
    TextView tv_select_all;
    TextView tv_update_status;
    TextView tv_approve_cycle;
    TextView tv_attendance_cycle;
    RecyclerView rv_attendance_list;
    LinearLayout ll_empty;
    LinearLayout ll_bottom;
    LinearLayout ll_header_data;
    LinearLayout ll_emp_data;
    ImageView iv_profile_ic;
    /**
     * Index into teamLists chosen by the caller; it stays -1 when the intent has no POSITION
     * extra.
     */
    int parent_position = -1;
    /**
     * Server-side id of the employee, sent as emp_id in every request; stays -1 when teamLists is
     * empty.
     */
    int emp_id = -1;
    /**
     * Kept as an empty string rather than null because the profile tap handler compares it with an
     * empty string.
     */
    String profile_url = "";
    /**
     * Adapter shares the attendanceDetails list instance, so refills must mutate that list instead
     * of replacing it.
     */
    MonthlyAttendanceAdapter adapter;
    LinearLayout ll_list_tap, ll_calender_tap;
    LinearLayout ll_colour_state;
    View vw_cal_bottom_divider;
    ImageView iv_calen, iv_list;
    LinearLayout ll_listview_header, ll_calender_view, ll_right;
    private MonthlyCalendarView monthlyCalendarView;

    // Data Varibles
    List<TLTeamListResponse.TeamList> teamLists = new ArrayList<>();
    /**
     * The response handler reads only the first branch entry, for outlet name, address, manager,
     * contact and segment.
     */
    List<MonthlyAttendanceResponce.BranchDetails> branchDetailsDetails = new ArrayList<>();
    /**
     * Rows shown by both the list and the calendar; a row's index here is what selectedEmployee
     * stores and what calendar clicks pass back.
     */
    List<MonthlyAttendanceResponce.AttendanceDetail> attendanceDetails = new ArrayList<>();
    List<MonthlyAttendanceResponce.AttendanceStatus> attendanceStatus = new ArrayList<>();
    List<MonthlyAttendanceResponce.ColorType> colourTypes = new ArrayList<>();
    /**
     * Reasons offered only when the chosen status is "present"; each entry's id is sent as
     * reason_id.
     */
    List<ListDialogResponse> presentReason = new ArrayList<>();
    int shuffleFlag = 0;
    int cycleAttendanceFlag = 0;
    int shuffle_manager_flag = 0;
    /**
     * Branch fields filled from the list response and forwarded to EmployeeInfoActivity;
     * cycle_start and cycle_end are also the dates sent when approving a cycle.
     */
    String contact_no = "", cycle_start = "", cycle_end = "", outlet_name = "", outlet_address = "", manager_name = "";
    String emp_display_id = "", segment_name = "";
    /**
     * Checked rows keyed by the shift date as a string, with the row index as a string value; one
     * entry per date, so two rows sharing a date would share one key.
     */
    HashMap<String, String> selectedEmployee = new HashMap<>();
    /**
     * Input pattern of the server dates; sdf_format below turns them into short month-day labels.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdf_format = new SimpleDateFormat("MMM dd");
    boolean isAllChecked = false;
    /**
     * Starts true, so the first layout shows the calendar; the list response may force it through
     * the view type id.
     */
    boolean isCalendar = true;
    List<MonthlyAttendanceResponce.CycleDetails> cycleDetails = new ArrayList<>();
    Integer currentCycleFlag = 1;//0 - false, 1- true
    Integer viewTypeFlag = -1;// 1 - Calendar, 2 - Only List
    Integer displayApprovalCycleFlag = -1;// 1 - True, 0 - False
    /**
     * Position in cycleDetails last picked in the cycle dialog; the list response reads its own
     * cycle list at this same index.
     */
    Integer attendanceCycleSelectedPosition = 0;
    /**
     * Set once a status update succeeds; checkBackPressed uses it to hold the user on screen while
     * cycle approval is still offered.
     */
    boolean isUpdateStatusDone = false;

    @Override
    protected void onCreate(Bundle savedInstance) {
        // The layout id is handed to the base activity.
        super.onCreate(savedInstance, R.layout.activity_monthly_attendance);
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_mothly_attendance));
        // Unchecked cast: the extra must be a serializable list of TeamList entries.
        teamLists = (List<TLTeamListResponse.TeamList>) getIntent().getSerializableExtra("employeelist");
        parent_position = getIntent().getIntExtra("POSITION", -1);

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_designation = (TextView) findViewById(R.id.tv_designation);
        tv_emp_id = (TextView) findViewById(R.id.tv_emp_id);
        tv_attendance_cycle = (TextView) findViewById(R.id.tv_attendance_cycle);
        tv_update_status = (TextView) findViewById(R.id.tv_update_status);
        tv_approve_cycle = (TextView) findViewById(R.id.tv_approve_cycle);

        tv_select_all = (TextView) findViewById(R.id.tv_select_all);
        iv_profile_ic = (ImageView) findViewById(R.id.iv_profile_ic);
        rv_attendance_list = (RecyclerView) findViewById(R.id.rv_attendance_list);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        ll_emp_data = (LinearLayout) findViewById(R.id.ll_emp_data);
        ll_header_data = (LinearLayout) findViewById(R.id.ll_header_data);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        ll_list_tap = (LinearLayout) findViewById(R.id.ll_list);
        ll_calender_tap = (LinearLayout) findViewById(R.id.ll_calender);
        ll_listview_header = (LinearLayout) findViewById(R.id.ll_listview_header);
        ll_calender_view = (LinearLayout) findViewById(R.id.ll_calender_view);
        ll_colour_state = (LinearLayout) findViewById(R.id.ll_colour_state);
        vw_cal_bottom_divider = findViewById(R.id.vw_cal_bottom_divider);

        iv_list = (ImageView) findViewById(R.id.iv_list);
        iv_calen = (ImageView) findViewById(R.id.iv_calen);
        ll_right = (LinearLayout) findViewById(R.id.ll_right);

        monthlyCalendarView = (MonthlyCalendarView) findViewById(R.id.calendar_view);

        // A plain vertical list; nested scrolling is turned off on the next line.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_attendance_list.setLayoutManager(linearLayoutManager);
        ViewCompat.setNestedScrollingEnabled(rv_attendance_list, false);
        // Built once over the shared attendanceDetails list; later clear and addAll calls on that
        // list, followed by notifyDataSetChanged, are what refresh it.
        adapter = new MonthlyAttendanceAdapter(this, attendanceDetails);
        rv_attendance_list.setAdapter(adapter);


        // Cycle picker: lists every known cycle and reloads attendance for the chosen one; it does
        // nothing until a list response has filled cycleDetails.
        tv_attendance_cycle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ListDialogResponse> mListResponce = new ArrayList<>();
                if (cycleDetails.size() > 0) {
                    for (MonthlyAttendanceResponce.CycleDetails revisionCycleDetail : cycleDetails) {
                        // Label is built from the two dates through convertdate, in the same
                        // format used on the cycle text view.
                        String cycle_name = convertdate(revisionCycleDetail.getCycleStartDate()) + " - " + convertdate(revisionCycleDetail.getCycleEndDate());
                        // The dialog entry's id is the cycle's current-cycle value, not its
                        // position.
                        Integer id = revisionCycleDetail.getCurrentCycle();
                        ListDialogResponse lDropDownResponse = new ListDialogResponse();
                        lDropDownResponse.setName(cycle_name);
                        lDropDownResponse.setId(id);
                        mListResponce.add(lDropDownResponse);
                    }
                    new ListDialog(MonthlyAttendanceActivity.this, getString(R.string.act_mark_atten_select), mListResponce,
                            new DialogCallBackClickListener() {
                                @Override
                                public void onSelect(DialogInterface dialog, int position) {
                                    dialog.dismiss();
                                    // The position is stored so the next list response reads
                                    // start, end and approval flag from the same entry of its
                                    // cycle list.
                                    attendanceCycleSelectedPosition = position;
                                    // Becomes the current_cycle value that callAttendanceList
                                    // sends, which decides which cycle the server returns.
                                    currentCycleFlag = cycleDetails.get(position).getCurrentCycle();
                                    cycle_start = cycleDetails.get(position).getCycleStartDate();
                                    cycle_end = cycleDetails.get(position).getCycleEndDate();
                                    // The label is set at once as underlined HTML; the list
                                    // response sets it again when it arrives.
                                    tv_attendance_cycle.setText(Html.fromHtml(" <u>  " + convertdate(cycle_start) + " - " + convertdate(cycle_end) + "</u>"));
                                    callAttendanceList();
                                }
                            }).show();
                }

            }
        });
        // Status update: a "present" status first asks for a reason, any other status is sent
        // straight away with reason id 0, which callApproveStatus leaves out of the request.
        tv_update_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new StatusSelectionDialog(MonthlyAttendanceActivity.this, attendanceStatus, new DialogCallBackClickListener() {
                    @Override
                    public void onSelect(DialogInterface dialog, int position) {
                        dialog.dismiss();
                        // Compares the status value exactly, so "present" must match in case and
                        // spelling.
                        if (attendanceStatus.get(position).getValue().equals("present")) {
                            getPresentReason(attendanceStatus.get(position).getValue());
                        } else {
                            callApproveStatus(attendanceStatus.get(position).getValue(), 0);
                        }
                    }
                }).show();
            }
        });

        // Asks for confirmation, showing the employee name and the current cycle label, before
        // approving the cycle.
        tv_approve_cycle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ApproveDialog(MonthlyAttendanceActivity.this, tv_name.getText().toString(), tv_attendance_cycle.getText().toString(), new DialogCallBackClickListener() {
                    @Override
                    public void onSelect(DialogInterface dialog, int position) {
                        dialog.cancel();
                        // Only position 1 from the dialog sends the approval; any other choice
                        // just closes it.
                        if (position == 1) {
                            //Call api to approve cycle
                            callUpdateCycle();
                        }
                    }
                }).show();
            }
        });


        // Fills the header from the chosen team member; parent_position must be a valid index
        // whenever the list is not empty.
        if (teamLists.size() > 0) {
            tv_name.setText(teamLists.get(parent_position).getEmployeeName());
            tv_designation.setText(teamLists.get(parent_position).getRoleName());
            // The visible id string is kept apart from emp_id, which is the numeric id sent to the
            // server.
            tv_emp_id.setText("EMP ID : " + teamLists.get(parent_position).getEmpId());
            emp_display_id = teamLists.get(parent_position).getEmpId();
            emp_id = teamLists.get(parent_position).getId();
            profile_url = teamLists.get(parent_position).getProfilePicture();
            // Loads the picture with the two flags true and false as ImageUtils expects them.
            ImageUtils.loadImage(this, iv_profile_ic, profile_url, true, false);
        }

        iv_profile_ic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No popup when no picture URL came with the team member.
                if (!profile_url.equals("")) {
                    ImageUtils.popupImage(MonthlyAttendanceActivity.this, profile_url);
                }
            }
        });

        // Opens the employee details screen with values taken from the last list response; before
        // that response arrives they are still the empty defaults and flag zeros.
        ll_emp_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MonthlyAttendanceActivity.this, EmployeeInfoActivity.class);
                intent.putExtra("CONTACT_NUMBER", contact_no);
                intent.putExtra("OUTLET_NAME", outlet_name);
                intent.putExtra("OUTLET_ADDRESS", outlet_address);
                intent.putExtra("MANAGER_NAME", manager_name);
                intent.putExtra("SHUFFLE_FLAG", shuffleFlag);
                intent.putExtra("SHUFFLE_MANAGER_FLAG", shuffle_manager_flag);
                intent.putExtra("EMPLOYEE_NAME", tv_name.getText().toString());
                intent.putExtra("EMPLOYEE_DESIGNATION", tv_designation.getText().toString());
                intent.putExtra("EMPLOYEE_ID", emp_id);
                intent.putExtra("EMPLOYEE_DISPLAY", emp_display_id);
                intent.putExtra("EMPLOYEE_PROFILE_URL", profile_url);
                intent.putExtra("EMPLOYEE_SEGMENT_NAME", segment_name);
                startActivity(intent);
            }
        });

        // Switch to calendar mode; the isCalendar check makes a repeated tap a no-op.
        ll_calender_tap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isCalendar) {
                    ll_calender_tap.setBackground(ContextCompat.getDrawable(MonthlyAttendanceActivity.this, R.drawable.rectangle_calender_left_side_blue));
                    ll_list_tap.setBackground(ContextCompat.getDrawable(MonthlyAttendanceActivity.this, R.drawable.rectangle_calender_right_side));
                    iv_calen.setImageDrawable(ContextCompat.getDrawable(MonthlyAttendanceActivity.this, R.drawable.ic_calender_2x_white));
                    iv_list.setImageDrawable(ContextCompat.getDrawable(MonthlyAttendanceActivity.this, R.drawable.ic_list_2x_black));

                    ll_listview_header.setVisibility(View.GONE);
                    rv_attendance_list.setVisibility(View.GONE);
                    ll_calender_view.setVisibility(View.VISIBLE);
                    // The calendar is rebuilt from the current rows, so any selection made in list
                    // mode shows up here too.
                    monthlyCalendarView.refreshCalander(attendanceDetails);
                    isCalendar = true;
                }
            }
        });
        // Switch to list mode; it mirrors the calendar handler with the colours swapped.
        ll_list_tap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCalendar) {
                    ll_calender_tap.setBackground(ContextCompat.getDrawable(MonthlyAttendanceActivity.this, R.drawable.rectangle_calender_left_side));
                    ll_list_tap.setBackground(ContextCompat.getDrawable(MonthlyAttendanceActivity.this, R.drawable.rectangle_calender_right_side_blue));
                    iv_calen.setImageDrawable(ContextCompat.getDrawable(MonthlyAttendanceActivity.this, R.drawable.ic_calender_2x_black));
                    iv_list.setImageDrawable(ContextCompat.getDrawable(MonthlyAttendanceActivity.this, R.drawable.ic_list_2x_white));

                    ll_listview_header.setVisibility(View.VISIBLE);
                    rv_attendance_list.setVisibility(View.VISIBLE);
                    ll_calender_view.setVisibility(View.GONE);
                    // Rows may have changed while the list was hidden, so the adapter is told to
                    // redraw.
                    adapter.notifyDataSetChanged();
                    isCalendar = false;
                }
            }
        });

        // Select all checks every editable row (edit flag not 0) that is not yet checked; the
        // second tap unchecks every checked row whatever its edit flag.
        tv_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAllChecked) {
                    for (int i = 0; i < attendanceDetails.size(); i++) {
                        if ((attendanceDetails.get(i).getEditFlag() != 0) && !attendanceDetails.get(i).isCheckFlag()) {
                            attendanceDetails.get(i).setCheckFlag(true);
                            // The row index is stored as a string; callApproveStatus parses it
                            // back to read the row's shift date.
                            selectedEmployee.put(String.valueOf(attendanceDetails.get(i).getShiftDate()), String.valueOf(i));
                        }
                    }
                    isAllChecked = true;
                } else {
                    for (int i = 0; i < attendanceDetails.size(); i++) {
                        if (attendanceDetails.get(i).isCheckFlag()) {
                            attendanceDetails.get(i).setCheckFlag(false);
                            // Removal is by shift date, the same key used when the row was
                            // checked.
                            selectedEmployee.remove(String.valueOf(attendanceDetails.get(i).getShiftDate()));
                        }
                    }
                    isAllChecked = false;
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Recomputes button states and the select-all label from the rows, which can undo
                // the isAllChecked value set above.
                checkSelectionStatus();
            }
        });

        // Initial mode styling; isCalendar is still true here, so the calendar branch runs on
        // first launch.
        if (!isCalendar) {
            ll_calender_tap.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_calender_left_side));
            ll_list_tap.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_calender_right_side_blue));
            iv_calen.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_calender_2x_black));
            iv_list.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_list_2x_white));

            ll_listview_header.setVisibility(View.VISIBLE);
            rv_attendance_list.setVisibility(View.VISIBLE);
            ll_calender_view.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            ll_calender_tap.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_calender_left_side_blue));
            ll_list_tap.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_calender_right_side));
            iv_calen.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_calender_2x_white));
            iv_list.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_list_2x_black));

            ll_listview_header.setVisibility(View.GONE);
            rv_attendance_list.setVisibility(View.GONE);
            monthlyCalendarView.refreshCalander(attendanceDetails);


        }

        // A calendar cell click passes the row index in attendanceDetails; only rows with edit
        // flag exactly 1 can be toggled.
        monthlyCalendarView.setDateEventHandler(new MonthlyCalendarView.DateClickEvent() {
            @Override
            public void onClick(int position) {
                if (attendanceDetails.get(position).getEditFlag() == 1) {
                    addSelectedEmployee(position);
                }
            }
        });


        // Buttons are set to match the empty selection before the first request goes out.
        checkSelectionStatus();
        callAttendanceList();

    }

    /**
     * Syncs buttons with the selection: any selected day enables update status and disables
     * approve cycle, and no selection disables update status and enables approve only when the
     * cycle offers approval.
     */
    private void checkSelectionStatus() {
        if (selectedEmployee.size() > 0) {
            tv_update_status.setClickable(true);
            tv_approve_cycle.setClickable(false);
            tv_update_status.setBackgroundColor(getResources().getColor(R.color.color_blue));
            tv_approve_cycle.setBackgroundColor(getResources().getColor(R.color.calender_greyed));
        } else {
            tv_update_status.setClickable(false);
            tv_update_status.setBackgroundColor(getResources().getColor(R.color.calender_greyed));
            // When nothing is selected and approval is not offered, the approve button keeps
            // whatever state the list response gave it.
            if (displayApprovalCycleFlag==1) {
                tv_approve_cycle.setClickable(true);
                tv_approve_cycle.setBackgroundColor(getResources().getColor(R.color.color_blue));
            }
        }
        // Scans for an editable row that is still unchecked. With rows at edit flags 1, 0, 1 and
        // only the first checked, the third row stops the scan with isAllChecked false. With no
        // rows at all the loop never runs and isAllChecked keeps its old value.
        for (int i = 0; i < attendanceDetails.size(); i++) {
            if ((attendanceDetails.get(i).getEditFlag() != 0) && !attendanceDetails.get(i).isCheckFlag()) {
                isAllChecked = false;
                break;
            } else {
                isAllChecked = true;
            }
        }

        // The label offers the opposite of the current state, so a fully checked list shows
        // unselect all.
        if (isAllChecked) {
            tv_select_all.setText(R.string.act_monthly_atten_unselect_all);
        } else {
            tv_select_all.setText(getText(R.string.act_monthly_atten_select_all));
        }
    }


    /**
     * Toggles one day, as the calendar does; the row's check flag and the selectedEmployee entry
     * always change together.
     */
    public void addSelectedEmployee(int pos) {
        // Cleared first; checkSelectionStatus below works out the real value from the rows.
        isAllChecked = false;
        if (attendanceDetails.get(pos).isCheckFlag()) {
            attendanceDetails.get(pos).setCheckFlag(false);
            selectedEmployee.remove(String.valueOf(attendanceDetails.get(pos).getShiftDate()));
        } else {
            attendanceDetails.get(pos).setCheckFlag(true);
            selectedEmployee.put(String.valueOf(attendanceDetails.get(pos).getShiftDate()), String.valueOf(pos));
        }
        adapter.notifyDataSetChanged();
        checkSelectionStatus();
    }


    /**
     * Handles replies by endpoint name: the list reply rebuilds all screen state, and both update
     * replies share one success path.
     */
    @Override
    public void onSuccessResponse(String apiUrl, String body) {
        switch (apiUrl) {
            case "api/get_employee_cycle_attendance_list":
                // The body is read through NativeUtils' reader before Gson maps it to the response
                // model.
                MonthlyAttendanceResponce monthlyAttendanceResponce =
                        new Gson().fromJson(NativeUtils.getJsonReader(body), MonthlyAttendanceResponce.class);
                if (monthlyAttendanceResponce != null) {
                    if (monthlyAttendanceResponce.getStatus()) {
                        ll_emp_data.setVisibility(View.VISIBLE);
                        // Every shared list is cleared first, selectedEmployee too, because its
                        // stored row indices would point at the old rows.
                        attendanceDetails.clear();
                        selectedEmployee.clear();
                        attendanceStatus.clear();
                        branchDetailsDetails.clear();
                        presentReason.clear();
                        colourTypes.clear();
                        branchDetailsDetails.addAll(monthlyAttendanceResponce.getBranchDetails());
                        attendanceDetails.addAll(monthlyAttendanceResponce.getAttendanceDetails());
                        attendanceStatus.addAll(monthlyAttendanceResponce.getAttendanceStatus());
                        presentReason.addAll(monthlyAttendanceResponce.getPresentReason());
                        colourTypes.addAll(monthlyAttendanceResponce.getColorTypes());
                        shuffleFlag = monthlyAttendanceResponce.getShuffleFlag();

                        // Indexes the reply's cycle list with the position picked earlier; at
                        // first load that position is 0, so the reply must hold at least that many
                        // cycles.
                        cycle_start = monthlyAttendanceResponce.getCycleDetails().get(attendanceCycleSelectedPosition).getCycleStartDate();
                        cycle_end = monthlyAttendanceResponce.getCycleDetails().get(attendanceCycleSelectedPosition).getCycleEndDate();
                        displayApprovalCycleFlag = monthlyAttendanceResponce.getCycleDetails().get(attendanceCycleSelectedPosition).getDisplayApprovalCycleFlag();

                        // The approve button state comes from the chosen cycle's flag;
                        // checkSelectionStatus later can disable it again while days are selected.
                        if (displayApprovalCycleFlag == 1) {
                            tv_approve_cycle.setClickable(true);
                            tv_approve_cycle.setBackgroundColor(getResources().getColor(R.color.color_blue));
                        } else {
                            tv_approve_cycle.setClickable(false);
                            tv_approve_cycle.setBackgroundColor(getResources().getColor(R.color.calender_greyed));
                        }

                        // View type 1 forces the calendar and 2 forces the list, both hiding the
                        // toggle; any other value leaves the toggle shown and the current mode
                        // unchanged.
                        viewTypeFlag = monthlyAttendanceResponce.getViewTypeId();
                        if (viewTypeFlag == 1) {
                            ll_right.setVisibility(View.INVISIBLE);
                            isCalendar = true;
                        } else if (viewTypeFlag == 2) {
                            ll_right.setVisibility(View.INVISIBLE);
                            isCalendar = false;
                        }
                        // Replaced with the reply's list, so the cycle picker shows the cycles
                        // from the latest reply.
                        cycleDetails = monthlyAttendanceResponce.getCycleDetails();
                        shuffle_manager_flag = monthlyAttendanceResponce.getShuffleManagerFlag();

                        // Address parts of the first branch, in order building, street, city,
                        // state, country and pin code, joined by NativeUtils into one string.
                        ArrayList<String> address = new ArrayList<>();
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

                        // The cycle label is built from the same indexed cycle as cycle_start and
                        // cycle_end above.
                        tv_attendance_cycle.setText(Html.fromHtml(" <u>  " + convertdate(monthlyAttendanceResponce.getCycleDetails().get(attendanceCycleSelectedPosition).getCycleStartDate()) + " - " + convertdate(monthlyAttendanceResponce.getCycleDetails().get(attendanceCycleSelectedPosition).getCycleEndDate()) + "</u>"));
                        cycleAttendanceFlag = monthlyAttendanceResponce.getCycleAttendanceFlag();

                        // With rows, the active mode's view is shown and the calendar is rebuilt
                        // and redrawn; with none, only the empty state is shown.
                        if (attendanceDetails.size() > 0) {
                            if (isCalendar) {
                                ll_listview_header.setVisibility(View.GONE);
                                rv_attendance_list.setVisibility(View.GONE);
                                ll_calender_view.setVisibility(View.VISIBLE);
                            } else {
                                ll_listview_header.setVisibility(View.VISIBLE);
                                rv_attendance_list.setVisibility(View.VISIBLE);
                                ll_calender_view.setVisibility(View.GONE);
                                adapter.notifyDataSetChanged();
                            }
                            // The calendar is refreshed even in list mode so that switching modes
                            // later shows current data.
                            monthlyCalendarView.refreshCalander(attendanceDetails);
                            monthlyCalendarView.updateCalendar();

                            ll_header_data.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                            // The bottom bar with the action buttons appears only when the reply's
                            // cycle attendance flag is 1.
                            if (monthlyAttendanceResponce.getCycleAttendanceFlag() == 1) {
                                ll_bottom.setVisibility(View.VISIBLE);
                            } else {
                                ll_bottom.setVisibility(View.GONE);
                            }
                        } else {
                            ll_empty.setVisibility(View.VISIBLE);
                            ll_header_data.setVisibility(View.GONE);
                            rv_attendance_list.setVisibility(View.GONE);
                            ll_bottom.setVisibility(View.GONE);
                        }

                        // Select all follows the same flag, and this check runs even when there
                        // are no rows.
                        if (monthlyAttendanceResponce.getCycleAttendanceFlag() == 1) {
                            tv_select_all.setVisibility(View.VISIBLE);
                        } else {
                            tv_select_all.setVisibility(View.GONE);
                        }

                        // The colour legend is rebuilt only when the reply has colour types;
                        // otherwise the previous legend layout is left in place.
                        if (colourTypes.size() > 0) {
                            setColourStateLayout();
                        }

                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                        // Runs last, after displayApprovalCycleFlag and the rows are updated, so
                        // the buttons reflect the new data.
                        checkSelectionStatus();

                    } else {
                        // A reply with a false status goes to NativeUtils' shared handling, and
                        // the screen keeps its old data.
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            // Both update endpoints answer with the same success model and share one alert.
            case "api/update_the_employee_cycle_attendance":
            case "api/tl_approve_the_employee_cycle_attendance":
                SuccessResult mUpdateStatus = new Gson().fromJson(NativeUtils.getJsonReader(body), SuccessResult.class);
                if (mUpdateStatus != null) {
                    if (mUpdateStatus.getStatus()) {
                        commonHepAlertCallBack(mUpdateStatus.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // Sets the shared session flag and marks that a status was updated
                                // before the follow-up action runs.
                                LanvitiaSessionManager.tlUpdateFlag = "F";
                                isUpdateStatusDone = true;
                                // A cycle approval closes the screen; a status update instead
                                // reloads the list to show the new statuses.
                                if (!apiUrl.equals("api/update_the_employee_cycle_attendance")) {
                                    finish();
                                } else {
                                    callAttendanceList();
                                }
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
        }
    }

    @Override
    public void onFailureResponse(String apiUrl, String body) {

    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int requestCode) {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }


    /**
     * Asks for the employee's attendance in the cycle picked by currentCycleFlag;
     * onSuccessResponse handles the reply under the same endpoint name.
     */
    private void callAttendanceList() {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("emp_id", emp_id);
            mJsonObject.put("current_cycle", currentCycleFlag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The two booleans are passed as the base activity's callPostData expects them.
        callPostData("api/get_employee_cycle_attendance_list", mJsonObject, true, false);
    }


    /**
     * Approves the whole cycle using the dates from the last list reply or from the cycle picker.
     */
    private void callUpdateCycle() {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("emp_id", emp_id);
            mJsonObject.put("cycle_start_date", cycle_start);
            mJsonObject.put("cycle_end_date", cycle_end);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/tl_approve_the_employee_cycle_attendance", mJsonObject, true, false);
    }

    /**
     * Sends the chosen status for every selected day, with an optional present reason.
     */
    private void callApproveStatus(String attendance_status, int reason_id) {
        List<String> mListData = new ArrayList<>();
        if (selectedEmployee.size() > 0) {
            // Iteration follows HashMap order, so the cycle_date array need not follow the row
            // order on screen.
            for (String key : selectedEmployee.keySet()) {
                // The stored value is the row index, so the date sent is the one currently held by
                // that row.
                int row = Integer.parseInt(selectedEmployee.get(key));
                mListData.add(attendanceDetails.get(row).getShiftDate());
            }
        }
        JSONObject mJsonObject = new JSONObject();
        try {
            // A reason id of 0 means no reason, so the field is left out; only the present path
            // passes a real id.
            if (reason_id != 0) {
                mJsonObject.put("reason_id", reason_id);
            }
            mJsonObject.put("emp_id", emp_id);
            mJsonObject.put("attendance_status", attendance_status);

            JSONArray shiftDate = new JSONArray();
            for (int i = 0; i < mListData.size(); i++) {
                shiftDate.put(String.valueOf(mListData.get(i)));
            }
            mJsonObject.put("cycle_date", shiftDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/update_the_employee_cycle_attendance", mJsonObject, true, false);
    }

    //convert date
    public String convertdate(String date) {
        // Turns a server date in the yyyy-MM-dd pattern into a short label in the MMM dd pattern,
        // e.g. month 03 day 05 gives "Mar 05"; the month name follows the device's default locale.
        Date d = new Date();
        try {
            d = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf_format.format(d);
    }

    /**
     * Shows the present reasons from the last list reply and sends the status with the picked
     * reason's id.
     */
    private void getPresentReason(String attendance_type) {
        new ListDialog(this, "Select Present reason", presentReason, new DialogCallBackClickListener() {
            @Override
            public void onSelect(DialogInterface dialog, int position) {
                dialog.dismiss();
                // The attendance type passed in is forwarded unchanged, together with the id of
                // the picked reason.
                callApproveStatus(attendance_type, presentReason.get(position).getId());
            }
        }).show();
    }


    /**
     * Rebuilds the colour legend from colourTypes, four entries per inflated row.
     */
    private void setColourStateLayout() {
        // Old legend rows are dropped first, so repeated replies do not stack duplicate rows.
        ll_colour_state.removeAllViews();
        ll_colour_state.removeAllViewsInLayout();

        ll_colour_state.setVisibility(View.VISIBLE);
        vw_cal_bottom_divider.setVisibility(View.VISIBLE);

        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each row shows up to four colour entries; i advances inside the row as entries are filled
        for (int i = 0; i < colourTypes.size(); i++) {
            View rowView = layoutInflater.inflate(R.layout.row_attendance_colour_list, null);
            LinearLayout parent = (LinearLayout) rowView.findViewById(R.id.ll_parent);

            LinearLayout ll_group1 = (LinearLayout) rowView.findViewById(R.id.ll_count1);
            LinearLayout ll_group2 = (LinearLayout) rowView.findViewById(R.id.ll_count2);
            LinearLayout ll_group3 = (LinearLayout) rowView.findViewById(R.id.ll_count3);
            LinearLayout ll_group4 = (LinearLayout) rowView.findViewById(R.id.ll_count4);

            TextView tv_count1 = (TextView) rowView.findViewById(R.id.tv_count1);
            TextView tv_count2 = (TextView) rowView.findViewById(R.id.tv_count2);
            TextView tv_count3 = (TextView) rowView.findViewById(R.id.tv_count3);
            TextView tv_count4 = (TextView) rowView.findViewById(R.id.tv_count4);

            View vw_count1 = rowView.findViewById(R.id.vw_count1);
            View vw_count2 = rowView.findViewById(R.id.vw_count2);
            View vw_count3 = rowView.findViewById(R.id.vw_count3);
            View vw_count4 = rowView.findViewById(R.id.vw_count4);

            // The colour swatches are GradientDrawable backgrounds, so their fill can be changed
            // per entry.
            GradientDrawable shape_count1 = (GradientDrawable) vw_count1.getBackground();
            GradientDrawable shape_count2 = (GradientDrawable) vw_count2.getBackground();
            GradientDrawable shape_count3 = (GradientDrawable) vw_count3.getBackground();
            GradientDrawable shape_count4 = (GradientDrawable) vw_count4.getBackground();

            View vw_divider1 = rowView.findViewById(R.id.view_divider1);
            View vw_divider2 = rowView.findViewById(R.id.view_divider2);
            View vw_divider3 = rowView.findViewById(R.id.view_divider3);
            View vw_divider4 = rowView.findViewById(R.id.view_divider_bottom);

            // Trace with 5 colours: the first row fills slots 1 to 4 using i from 0 to 3, and the
            // for step moves i to 4. The second row fills slot 1 with index 4, i becomes 5, and
            // the remaining slot checks fail on the size test.
            if (i % 4 == 0) {
                ll_group1.setVisibility(View.VISIBLE);
                tv_count1.setText(colourTypes.get(i).getTitle());
                // The code is prefixed with # before parsing, so the server must send hex digits
                // without it.
                shape_count1.setColor(Color.parseColor("#" + colourTypes.get(i).getCode()));
                i++;
            }
            if (i < colourTypes.size() && i % 4 == 1) {
                ll_group2.setVisibility(View.VISIBLE);
                tv_count2.setText(colourTypes.get(i).getTitle());
                shape_count2.setColor(Color.parseColor("#" + colourTypes.get(i).getCode()));
                i++;

            } else
                parent.setWeightSum(1f);
            if (i < colourTypes.size() && i % 4 == 2) {
                ll_group3.setVisibility(View.VISIBLE);
                tv_count3.setText(colourTypes.get(i).getTitle());
                shape_count3.setColor(Color.parseColor("#" + colourTypes.get(i).getCode()));
                i++;
            } else
                parent.setWeightSum(2f);
            if (i < colourTypes.size() && i % 4 == 3) {
                ll_group4.setVisibility(View.VISIBLE);
                tv_count4.setText(colourTypes.get(i).getTitle());
                shape_count4.setColor(Color.parseColor("#" + colourTypes.get(i).getCode()));
            } else
                parent.setWeightSum(3f);

            // In the 5-colour trace the first row ends with i at 3, below 4, so its divider shows;
            // the second row ends with i at 5, so its divider is hidden.
            if (i >= colourTypes.size() - 1) {
                //this is the last row
                vw_divider4.setVisibility(View.INVISIBLE);
            } else {
                //this is not the last row
                vw_divider4.setVisibility(View.VISIBLE);
            }


            ll_colour_state.addView(rowView);

        }
        // Asks for a fresh layout and redraw after the rows have been replaced.
        ll_colour_state.requestLayout();
        ll_colour_state.invalidate();
    }


    /**
     * The back key goes through checkBackPressed and is always consumed, so the base handling
     * never runs for it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            checkBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only the home button is handled; every menu item is reported as consumed.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            checkBackPressed();
        }
        return true;
    }

    /**
     * Closes the screen unless a status update was made and the cycle still offers approval, in
     * which case it shows a prompt to approve the cycle and stays open.
     */
    public void checkBackPressed(){
        if (!isUpdateStatusDone) {
            finish();
        } else if ((isUpdateStatusDone) && (displayApprovalCycleFlag == 1)){
            commonHepAlert(getString(R.string.please_approve_cycle));
        } else {
            finish();
        }
    }
}
