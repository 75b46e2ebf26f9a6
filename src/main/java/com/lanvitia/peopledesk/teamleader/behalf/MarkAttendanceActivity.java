package com.lanvitia.peopledesk.teamleader.behalf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.tl_activitys.OnBehalfAttendanceResult;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Marks today's attendance for the team members BehalfAttendanceActivity passes in DATA. The
 * attendance type comes from TYPE_ONBEHALF; "mark_attendance" asks for a reason from TYPE_DATA and
 * the check-in (and, when the first member's check_out_flag is 1, check-out) time, at most
 * SHIFT_BUFFER_TIME hours apart; "absent" asks for a reason from ABSENT_REASON. POSITION is handed
 * back with RESULT_OK.
 */
public class MarkAttendanceActivity extends LanvitiaBaseActivity {

    SimpleDateFormat sdf_date_default = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    SimpleDateFormat sdf_tmp_time = new SimpleDateFormat("hh:mm a", Locale.US);

    TextView tv_user_name, tv_emp_id, tv_type, tv_shift_name, tv_count, tv_total_count, tv_select_reason,
            tv_select_check_in, tv_select_check_out, tv_submit;
    ImageView img_user, img_user_4, img_user_3, img_user_2, img_user_1;
    LinearLayout ll_single, ll_multiple, ll_select_reason_attendance, ll_check_in_check_out, ll_check_out;

    private List<OnBehalfAttendanceResult.EmployeeList> employeeList = new ArrayList<>();
    private List<ListDialogResponse> typeList = new ArrayList<>();
    private List<ListDialogResponse> attendanceTypeList = new ArrayList<>();
    private List<ListDialogResponse> absentReasonList = new ArrayList<>();
    private List<ListDialogResponse> reasonList = new ArrayList<>();
    Calendar fromCalendar = Calendar.getInstance();
    Calendar toCalendar = Calendar.getInstance();
    String selectedFromTime = "", selectedToTime = "";
    int selectedPosition = -1, selectedReasonPosition = -1, parentPosition = -1, shift_buffer_time = -1, checkOutFlag = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_behalf_mark_attendance);
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_behalf_mark_attendance));
        ll_single = findViewById(R.id.ll_single);
        ll_multiple = findViewById(R.id.ll_multiple);
        img_user = findViewById(R.id.img_user);
        img_user_4 = findViewById(R.id.img_user_4);
        img_user_3 = findViewById(R.id.img_user_3);
        img_user_2 = findViewById(R.id.img_user_2);
        img_user_1 = findViewById(R.id.img_user_1);
        tv_user_name = findViewById(R.id.tv_user_name);
        tv_emp_id = findViewById(R.id.tv_emp_id);
        tv_type = findViewById(R.id.tv_type);
        tv_count = findViewById(R.id.tv_count);
        tv_total_count = findViewById(R.id.tv_total_count);
        tv_shift_name = findViewById(R.id.tv_shift_name);
        tv_select_reason = findViewById(R.id.tv_select_reason);
        tv_select_check_in = findViewById(R.id.tv_select_check_in);
        tv_select_check_out = findViewById(R.id.tv_select_check_out);
        tv_submit = findViewById(R.id.tv_submit);
        ll_select_reason_attendance = findViewById(R.id.ll_select_reason_attendance);
        ll_check_in_check_out = findViewById(R.id.ll_check_in_check_out);
        ll_check_out = findViewById(R.id.ll_check_out);

        Intent i = getIntent();
        employeeList = (List<OnBehalfAttendanceResult.EmployeeList>) i.getSerializableExtra("DATA");
        typeList = (List<ListDialogResponse>) i.getSerializableExtra("TYPE_DATA");
        attendanceTypeList = (List<ListDialogResponse>) i.getSerializableExtra("TYPE_ONBEHALF");
        absentReasonList = (List<ListDialogResponse>) i.getSerializableExtra("ABSENT_REASON");
        shift_buffer_time = i.getIntExtra("SHIFT_BUFFER_TIME", -1);
        parentPosition = i.getIntExtra("POSITION", -1);
        if (employeeList.size() == 1) {
            ll_multiple.setVisibility(View.GONE);
            ll_single.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(this, img_user, employeeList.get(0).getProfile_picture(), true, false);
            tv_user_name.setText(employeeList.get(0).getFirstName() + " " + employeeList.get(0).getLastName());
            tv_emp_id.setText(employeeList.get(0).getEmpId());
        } else {
            ll_single.setVisibility(View.GONE);
            ll_multiple.setVisibility(View.VISIBLE);
            if (employeeList.size() >= 2) {
                img_user_1.setVisibility(View.VISIBLE);
                img_user_2.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(this, img_user_1, employeeList.get(0).getProfile_picture(), true, false);
                ImageUtils.loadImage(this, img_user_2, employeeList.get(1).getProfile_picture(), true, false);
            }
            if (employeeList.size() >= 3) {
                img_user_3.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(this, img_user_3, employeeList.get(2).getProfile_picture(), true, false);
            }
            if (employeeList.size() >= 4) {
                img_user_4.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(this, img_user_4, employeeList.get(3).getProfile_picture(), true, false);
            }
            if (employeeList.size() > 4) {
                tv_count.setText("+ " + (employeeList.size() - 4));
            }
            tv_total_count.setText(employeeList.size() + " Employees selected");
        }
        if (employeeList.size() > 0) {
            // Shift and check-out flag of a group come from the first employee, as in MarkShiftActivity.
            tv_shift_name.setText(employeeList.get(0).getShiftName());
            checkOutFlag = employeeList.get(0).getCheck_out_flag();
        }
        ll_check_out.setVisibility(checkOutFlag == 1 ? View.VISIBLE : View.GONE);
        visibleByType("");

        tv_type.setOnClickListener(v -> new ListDialog(MarkAttendanceActivity.this, "",
                attendanceTypeList, new DialogCallBackClickListener() {
            @Override
            public void onSelect(DialogInterface dialog, int which) {
                dialog.dismiss();
                selectedPosition = which;
                tv_type.setText(attendanceTypeList.get(which).getName());
                visibleByType(attendanceTypeList.get(which).getDataType());
            }
        }).show());

        tv_select_reason.setOnClickListener(v -> new ListDialog(MarkAttendanceActivity.this, "",
                reasonList, new DialogCallBackClickListener() {
            @Override
            public void onSelect(DialogInterface dialog, int which) {
                dialog.dismiss();
                selectedReasonPosition = which;
                tv_select_reason.setText(reasonList.get(which).getName());
            }
        }).show());

        tv_select_check_in.setOnClickListener(v -> showTimePicker(fromCalendar, tv_select_check_in, true));
        tv_select_check_out.setOnClickListener(v -> {
            if (selectedFromTime.equals("")) {
                commonHepAlert(getString(R.string.please_select_check_in));
            } else {
                showTimePicker(toCalendar, tv_select_check_out, false);
            }
        });
        tv_submit.setOnClickListener(v -> callMarkAttendance());
    }

    /**
     * mark_attendance takes a reason from TYPE_DATA and the times; absent takes a reason from
     * ABSENT_REASON; any other type needs nothing more. Each change clears the picked reason.
     */
    private void visibleByType(String dataType) {
        selectedReasonPosition = -1;
        tv_select_reason.setText(getString(R.string.act_select_reason));
        reasonList = dataType.equals("mark_attendance") ? typeList : absentReasonList;
        ll_select_reason_attendance.setVisibility(dataType.equals("mark_attendance") || dataType.equals("absent") ? View.VISIBLE : View.GONE);
        ll_check_in_check_out.setVisibility(dataType.equals("mark_attendance") ? View.VISIBLE : View.GONE);
    }

    private void showTimePicker(Calendar calendar, TextView textView, boolean checkIn) {
        new TimePickerDialog(this, (view, hourOfDay, minute) -> {
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            textView.setText(sdf_tmp_time.format(calendar.getTime()));
            if (checkIn) {
                selectedFromTime = sdf_date_default.format(calendar.getTime());
            } else {
                selectedToTime = sdf_date_default.format(calendar.getTime());
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show();
    }

    private void callMarkAttendance() {
        if (selectedPosition < 0) {
            commonHepAlert(getString(R.string.act_mark_atten_type));
            return;
        }
        String dataType = attendanceTypeList.get(selectedPosition).getDataType();
        boolean mark = dataType.equals("mark_attendance");
        // Check-out must come after check-in and within shift_buffer_time hours of it.
        long minutes = (toCalendar.getTimeInMillis() - fromCalendar.getTimeInMillis()) / 60000;
        if ((mark || dataType.equals("absent")) && selectedReasonPosition < 0) {
            commonHepAlert(getString(R.string.pls_select_onbehalf_reason));
        } else if (mark && selectedFromTime.equals("")) {
            commonHepAlert(getString(R.string.act_my_att_checkin_time));
        } else if (mark && checkOutFlag == 1 && selectedToTime.equals("")) {
            commonHepAlert(getString(R.string.act_my_att_checkin_checkout_time));
        } else if (mark && checkOutFlag == 1 && (minutes <= 0 || minutes > shift_buffer_time * 60L)) {
            commonHepAlert(String.format(getString(R.string.act_my_att_buffer_alert), String.valueOf(shift_buffer_time)));
        } else {
            try {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < employeeList.size(); i++) {
                    jsonArray.put(String.valueOf(employeeList.get(i).getId()));
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("employee_ids", jsonArray);
                jsonObject.put("attendance_type", dataType);
                jsonObject.put("attendance_type_id", attendanceTypeList.get(selectedPosition).getId());
                if (selectedReasonPosition >= 0) {
                    jsonObject.put("reason_id", reasonList.get(selectedReasonPosition).getId());
                }
                if (mark) {
                    jsonObject.put("check_in_time", selectedFromTime);
                    jsonObject.put("check_out_time", checkOutFlag == 1 ? selectedToTime : "");
                }
                callPostData("api/onbehalf_mark_attendance", jsonObject, true, false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSuccessResponse(String url, String response) {
        switch (url) {
            case "api/onbehalf_mark_attendance":
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult != null && successResult.getStatus()) {
                    commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                        @Override
                        public void onPositive(DialogInterface dialog) {
                            LanvitiaSessionManager.tlUpdateFlag = "R";
                            Intent intent = new Intent();
                            intent.putExtra("POSITION", parentPosition);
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
                break;
        }
    }

    @Override
    public void onFailureResponse(String url, String msg) {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int req_code) {

    }
}
