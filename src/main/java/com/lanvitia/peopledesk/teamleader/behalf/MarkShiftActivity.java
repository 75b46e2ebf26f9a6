/*
 * Assigns one shift option to one or more employees and reports success back to the screen that
 * opened it. The employee list, the shift options and a row position arrive as intent extras in
 * initViews, which shows either one employee's card or up to four stacked avatars with a count.
 * Picking an option in the list dialog stores its id in shiftId and reveals its time range. Apply
 * posts every employee id with that shift id. After a successful reply the user confirms the
 * alert, and the screen sets a session flag and returns RESULT_OK with the original position.
 */
package com.lanvitia.peopledesk.teamleader.behalf;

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
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarkShiftActivity extends LanvitiaBaseActivity {

    SimpleDateFormat format = new SimpleDateFormat("hh:mm aa", Locale.US);
    SimpleDateFormat format_out = new SimpleDateFormat("HH:mm.ss", Locale.US);

    TextView tv_user_name, tv_emp_id, tv_type, tv_shift_name, tv_apply, tv_count, tv_total_count, tv_frm_to_time;
    private LinearLayout ll_from_to_time;
    ImageView img_user, img_user_4, img_user_3, img_user_2, img_user_1;

    /**
     * Both lists are replaced in initViews by the lists carried in the intent extras, so these
     * initial empty lists are only placeholders until then.
     */
    private List<ListDialogResponse> attendanceTypeList = new ArrayList<>();
    private List<OnBehalfAttendanceResult.EmployeeList> employeeList = new ArrayList<>();
    private String fromTimeTotime = "";
    /**
     * selectedPosition is the index last picked in attendanceTypeList, and parentPosition is
     * echoed back to the caller unchanged; both stay -1 until set.
     */
    int selectedPosition = -1, parentPosition = -1;
    /**
     * -1 means no shift option has been picked yet, and callEmployeeShiftApproval refuses to post
     * while it is -1.
     */
    private int shiftId = -1;
    LinearLayout ll_single, ll_multiple;

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.onbehalf_shift));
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
        tv_apply = findViewById(R.id.tv_apply);
        tv_frm_to_time = findViewById(R.id.tv_frm_to_time);
        ll_from_to_time = findViewById(R.id.ll_from_to_time);

        Intent i = getIntent();
        // The extras "DATA" and "TYPE_ONBEHALF" are cast to lists without a check, and
        // employeeList is read straight away, so the caller must supply "DATA".
        employeeList = (List<OnBehalfAttendanceResult.EmployeeList>) i.getSerializableExtra("DATA");
        attendanceTypeList = (List<ListDialogResponse>) i.getSerializableExtra("TYPE_ONBEHALF");
        parentPosition = i.getIntExtra("POSITION", -1);
        // Exactly one employee gets the full card with photo, name and id; every other count,
        // including zero, uses the multiple layout.
        if (employeeList.size() == 1) {
            ll_multiple.setVisibility(View.GONE);
            ll_single.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(this, img_user, employeeList.get(0).getProfile_picture(), true, false);
            tv_user_name.setText(employeeList.get(0).getFirstName() + " " + employeeList.get(0).getLastName());
            tv_emp_id.setText(employeeList.get(0).getEmpId());
        } else {
            ll_single.setVisibility(View.GONE);
            ll_multiple.setVisibility(View.VISIBLE);
            // Only the first four employees get avatars, and the rest are summarised in tv_count:
            // with 7 employees, four images show, tv_count reads "+ 3" and the total reads "7
            // Employees selected". The shift name shown is the first employee's and is set only
            // when there are at least two.
            if (employeeList.size() >= 2) {
                img_user_1.setVisibility(View.VISIBLE);
                img_user_2.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(this, img_user_1, employeeList.get(0).getProfile_picture(), true, false);
                ImageUtils.loadImage(this, img_user_2, employeeList.get(1).getProfile_picture(), true, false);
                tv_shift_name.setText(employeeList.get(0).getShiftName());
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
        tv_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog has an empty title, and its "which" index points into
                // attendanceTypeList, so both must list the options in the same order.
                new ListDialog(MarkShiftActivity.this, "",
                        attendanceTypeList, new DialogCallBackClickListener() {
                    @Override
                    public void onSelect(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        selectedPosition = which;
                        tv_type.setText(attendanceTypeList.get(which).getName());
                        // The displayed range joins the option's start and end times with " - ",
                        // so a start of "9:00 AM" and an end of "6:00 PM" show as "9:00 AM - 6:00
                        // PM".
                        setFromTotime(attendanceTypeList.get(which).getStartTime() + " - " + attendanceTypeList.get(which).getEndTime(), attendanceTypeList.get(which).getId());
                    }
                }).show();
            }
        });

        tv_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callEmployeeShiftApproval();
            }
        });

    }

    /**
     * Stores the id that apply will send and makes the time row visible, which stays hidden until
     * the first pick.
     */
    private void setFromTotime(String name, int shiftId) {
        this.shiftId = shiftId;
        ll_from_to_time.setVisibility(View.VISIBLE);
        tv_frm_to_time.setText(name);
    }

    private void callEmployeeShiftApproval() {
        try {
            if (shiftId == -1)
                commonHepAlert(getString(R.string.pls_select_onbehalf_shift));
            else {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < employeeList.size(); i++) {
                    // Ids are sent as strings, in list order, one for each employee received
                    // through the intent.
                    jsonArray.put(String.valueOf(employeeList.get(i).getId()));
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("employee_ids", jsonArray);
                jsonObject.put("shift_id", shiftId);
                // The reply comes back through onSuccessResponse under this same url string, which
                // the switch there must match exactly.
                callPostData("api/employee_shifts_for_approval", jsonObject, true, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccessResponse(String url, String response) {
        switch (url) {
            case "api/employee_shifts_for_approval":
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult != null) {
                    // When the status is true, the activity closes only from the alert's positive
                    // button; the negative callback does nothing, so the screen stays open.
                    if (successResult.getStatus())
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // The static session flag is set to "R" before the result is
                                // delivered, so whichever screen reads it sees the new value when
                                // it resumes.
                                LanvitiaSessionManager.tlUpdateFlag = "R";
                                Intent intent = new Intent();
                                // The position received in the "POSITION" extra is returned so the
                                // caller can tell which of its rows this result belongs to.
                                intent.putExtra("POSITION", parentPosition);
                                setResult(RESULT_OK, intent);
                                finish();
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {
                            }
                        });
                    else
                        NativeUtils.successNoAlert(this);
                } else
                    NativeUtils.successNoAlert(this);
                break;
        }
    }

    @Override
    public void onFailureResponse(String url, String msg) {

    }

    @Override
    public boolean callLocationMain() {
        // Answers false to the base class's callLocationMain query; the location and permission
        // callbacks below are left empty.
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id goes to the base class's two-argument onCreate rather than to
        // setContentView here.
        super.onCreate(savedInstanceState, R.layout.activity_mark_shift_activity);
    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int req_code) {

    }
}
