/*
 * Shows one employee's activities over a date range and lets the user narrow that range inside the
 * limits passed in the intent. initViews reads the employee, sub-module and limit dates from the
 * intent and wires up the list and date controls. It then requests the rows for the full range.
 * Each accepted date change updates tempFromDate or tempToDate and its label, then posts a new
 * request through callTeamViewList. onSuccessResponse refills activityList, the same list object
 * the adapter reads, and refreshes the view. fromDate and toDate stay fixed as the outer limits,
 * and the temp pair is what gets sent.
 */
package com.lanvitia.peopledesk.beats.teamactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.beatstab.TeamViewListResponse;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamViewListActivity extends LanvitiaBaseActivity {
    RecyclerView rv_view_list;
    ImageView iv_prev_button, iv_next_button;
    LinearLayout ll_empty;
    TeamViewListAdapter teamViewListAdapter;
    /**
     * Both stay -1 when the intent lacks the matching extra, and that value is sent as is.
     */
    int employeeId = -1, subModuleId = -1;
    String subModuleType = "", fromDate = "", toDate = "";
    /**
     * calenderfrom starts at fromDate once it parses; calenderTo starts at the current moment, not
     * at toDate. They take a chosen day once a picker sets them or a button steps them.
     */
    Calendar calenderfrom = Calendar.getInstance();
    Calendar calenderTo = Calendar.getInstance();
    final SimpleDateFormat df = new SimpleDateFormat("dd / MM / yyyy");
    /**
     * Used both to read the intent dates and to write request dates. Formatting a Calendar with it
     * and parsing the text back drops the time of day, so comparisons are between midnights.
     */
    final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    TextView tv_date_display, tv_date_display_from, tv_date_display_to;
    /**
     * The range currently sent to the server. It starts as copies of the intent limits and only
     * changes when a pick or step is accepted.
     */
    String tempFromDate = "", tempToDate = "";
    /**
     * Shared by reference with the adapter, so it is only cleared and refilled, never reassigned.
     */
    List<TeamViewListResponse.Activity> activityList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_team_view_list);
    }

    @Override
    public void onSuccessResponse(String url, String response) {
        // Only the activities-list reply is handled; replies for any other url fall through and
        // are ignored.
        switch (url) {
            case "api/view_activities_list":
                TeamViewListResponse teamViewListResponse = new Gson().fromJson(NativeUtils.getJsonReader(response), TeamViewListResponse.class);
                if (teamViewListResponse != null) {
                    if (teamViewListResponse.getStatus()) {
                        // The screen title comes from the server reply, not from the intent.
                        setHeaderCustomActionBar(teamViewListResponse.getResponse().getTitle());
                        // The list is replaced by the new rows. An empty result clears the rows
                        // and shows ll_empty.
                        if (teamViewListResponse.getResponse().getActivities().size() > 0) {
                            ll_empty.setVisibility(View.GONE);
                            // Refilling in place keeps the adapter pointed at the same list, and
                            // notifyDataSetChanged then redraws from it.
                            activityList.clear();
                            activityList.addAll(teamViewListResponse.getResponse().getActivities());
                            if (teamViewListAdapter != null) {
                                teamViewListAdapter.notifyDataSetChanged();
                            }
                        } else {
                            ll_empty.setVisibility(View.VISIBLE);
                            activityList.clear();
                            if (teamViewListAdapter != null) {
                                teamViewListAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // A reply that parses but reports a false status leaves the current rows
                        // and empty view as they were.
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
        }
    }

    /**
     * A failed request leaves the list and empty view unchanged.
     */
    @Override
    public void onFailureResponse(String url, String response) {

    }

    @Override
    protected void initViews() {
        rv_view_list = findViewById(R.id.rv_view_list);
        iv_prev_button = findViewById(R.id.iv_prev_button);
        iv_next_button = findViewById(R.id.iv_next_button);
        ll_empty = findViewById(R.id.ll_empty);
        tv_date_display = findViewById(R.id.tv_date_display);
        tv_date_display_from = findViewById(R.id.tv_date_display_from);
        tv_date_display_to = findViewById(R.id.tv_date_display_to);
        // Missing extras fall back to -1.
        employeeId = getIntent().getIntExtra("SELECT_EMPLOYEE_ID", -1);
        subModuleId = getIntent().getIntExtra("SUB_MODULE_ID", -1);
        subModuleType = getIntent().getStringExtra("SUB_MODULE_TYPE");
        fromDate = getIntent().getStringExtra("FORM_DATE");
        toDate = getIntent().getStringExtra("TO_DATE");
        // Both FORM_DATE and TO_DATE must be present, since copying a null string throws
        // NullPointerException here.
        tempFromDate = new String(fromDate);
        tempToDate = new String(toDate);

        // Parsing then formatting rewrites the labels in yyyy-MM-dd form. If a parse fails, every
        // later step in this block is skipped, so a bad toDate still leaves the from label and
        // calendar set.
        try {
            tv_date_display_from.setText(sdf.format(sdf.parse(fromDate)));
            // Only the from calendar is synced to its limit here.
            calenderfrom.setTime(sdf.parse(fromDate));
            tv_date_display_to.setText(sdf.format(sdf.parse(toDate)));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_view_list.setLayoutManager(manager);
        teamViewListAdapter = new TeamViewListAdapter(TeamViewListActivity.this, activityList);
        rv_view_list.setAdapter(teamViewListAdapter);
        // The registered callback is empty, so tapping a row has no effect.
        teamViewListAdapter.setOnClickListener(new TeamViewListAdapter.TeamViewCallBack() {
            @Override
            public void onclick(int pos) {

            }
        });


        tv_date_display_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NativeUtils.showDatePicker(TeamViewListActivity.this, true, toDate, fromDate, true, tv_date_display_from, new NativeUtils.ShowCalendarCallBack() {
                    @Override
                    public void onDataSet(DatePicker view, int year, int month, int day) {
                        // set replaces the year, month and day but keeps the current time of day.
                        // The format and parse round trip below drops that time. For example, a
                        // pick made at 14:30 on the fromDate day becomes midnight of that day, so
                        // it equals _fromDate and passes.
                        calenderfrom.set(year, month, day);
                        try {
                            Date date = sdf.parse(sdf.format(calenderfrom.getTime()));
                            Date _fromDate = sdf.parse(fromDate);
                            sdf.parse(toDate);
                            // Only a day on or after the lower limit is accepted. Otherwise
                            // tempFromDate, the label and the request stay as they were, while
                            // calenderfrom keeps the picked day.
                            if (date.after(_fromDate) || date.equals(_fromDate)) {
                                tempFromDate = sdf.format(calenderfrom.getTime());
                                tv_date_display_from.setText(tempFromDate);
                                callTeamViewList(true);
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        tv_date_display_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NativeUtils.showDatePicker(TeamViewListActivity.this, true, toDate, fromDate, false, tv_date_display_to, new NativeUtils.ShowCalendarCallBack() {
                    @Override
                    public void onDataSet(DatePicker view, int year, int month, int day) {
                        calenderTo.set(year, month, day);
                        try {
                            Date date = sdf.parse(sdf.format(calenderTo.getTime()));
                            sdf.parse(fromDate);
                            Date todate = sdf.parse(toDate);
                            // Mirror of the from rule: only a day on or before the upper limit is
                            // accepted and requested.
                            if (date.before(todate) || date.equals(todate)) {
                                tempToDate = sdf.format(calenderTo.getTime());
                                tv_date_display_to.setText(tempToDate);
                                callTeamViewList(true);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        iv_next_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The step is applied before the check, so the comparison sees the new day.
                    // Because calenderTo starts at the current moment, the first tap moves one day
                    // past today unless a pick has set it.
                    calenderTo.add(Calendar.DATE, 1);
                    Date date = sdf.parse(sdf.format(calenderTo.getTime()));
                    Date todate = sdf.parse(toDate);
                    // A step that lands after toDate changes neither tempToDate nor the label, and
                    // sends no request.
                    if (date.before(todate) || date.equals(todate)) {
                        tempToDate = sdf.format(calenderTo.getTime());
                        tv_date_display_to.setText(tempToDate);
                        callTeamViewList(true);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        iv_prev_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Mirror of the next button: the step is applied first, then kept in
                    // tempFromDate only if it is not before fromDate.
                    calenderfrom.add(Calendar.DATE, -1);
                    Date date = sdf.parse(sdf.format(calenderfrom.getTime()));
                    Date _fromDate = sdf.parse(fromDate);
                    if (date.after(_fromDate) || date.equals(_fromDate)) {
                        tempFromDate = sdf.format(calenderfrom.getTime());
                        tv_date_display_from.setText(tempFromDate);
                        callTeamViewList(true);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        // First load, sent with the full range from the intent.
        callTeamViewList(true);
    }

    private void callTeamViewList(boolean showDia) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("select_employee_id", employeeId);
            jsonObject.put("sub_module_id", subModuleId);
            jsonObject.put("sub_module_type", subModuleType);
            jsonObject.put("from_date", tempFromDate);
            jsonObject.put("to_date", tempToDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The url string must match the case in onSuccessResponse for the reply to be handled.
        callPostData("api/view_activities_list", jsonObject, showDia, false);
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onRequestPermissionsResult(boolean isSuccess, int requestCode) {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }
}
