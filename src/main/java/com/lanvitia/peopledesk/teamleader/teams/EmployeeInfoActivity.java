/*
 * Read-only profile screen for one team member, filled entirely from intent extras with no network
 * request. Integer flags from the intent decide whether the outlet block and the change-manager
 * link are shown; only the value 1 shows them. The two links open ShuffleDetailActivity or
 * ChangeManagerActivity, each with the employee id. The call row asks for permission through
 * checkPermission, and onRequestPermissionsResult continues to makeCall. makeCall confirms with
 * the user and then dials contact_number.
 */
package com.lanvitia.peopledesk.teamleader.teams;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.teamleader.teams.employeeMapping.ChangeManagerActivity;
import com.lanvitia.peopledesk.teamleader.teams.shuffle.ShuffleDetailActivity;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

public class EmployeeInfoActivity extends LanvitiaBaseActivity {

    ImageView iv_profile_ic;
    TextView  tv_name, tv_designation, tv_emp_id, tv_contact_num,
            tv_outlet_name, tv_outlet_address,tv_change_outlet,tv_segment_name,tv_change_report_manager;
    LinearLayout ll_call, ll_outlet_info, ll_report_manager;
    RelativeLayout rl_contact_num;
    TextView tv_report_manager_name;

    /**
     * contact_number is kept for the dial action; employee_disp_id is forwarded to
     * ChangeManagerActivity.
     */
    String contact_number = "", employee_disp_id = "";
    /**
     * emp_id stays -1 when EMPLOYEE_ID is absent, and is then passed on to the next screen as -1.
     */
    int shuffleFlag = 0, emp_id = -1,shuffle_manager_flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_employee_info);
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar("Employee Information");

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_designation = (TextView) findViewById(R.id.tv_designation);
        tv_emp_id = (TextView) findViewById(R.id.tv_emp_id);
        tv_contact_num = (TextView) findViewById(R.id.tv_contact_num);


        tv_outlet_name = (TextView) findViewById(R.id.tv_outlet_name);
        tv_outlet_address = (TextView) findViewById(R.id.tv_outlet_address);
        tv_change_outlet = (TextView) findViewById(R.id.tv_change_outlet);
        tv_report_manager_name = (TextView) findViewById(R.id.tv_report_manager_name);
        tv_change_report_manager = (TextView) findViewById(R.id.tv_change_report_manager);


        iv_profile_ic = (ImageView) findViewById(R.id.iv_profile_ic);
        tv_segment_name=findViewById(R.id.tv_segment_name);

        ll_call = (LinearLayout) findViewById(R.id.ll_call);
        ll_outlet_info = (LinearLayout) findViewById(R.id.ll_outlet_info);
        ll_report_manager = (LinearLayout) findViewById(R.id.ll_report_manager);
        rl_contact_num = (RelativeLayout) findViewById(R.id.rl_contact_num);


        // The HTML u tag underlines the label so it reads as a link.
        tv_change_outlet.setText(Html.fromHtml("<u>" + getString(R.string.act_shuffle_change_outlet) + "</u>"));
        tv_change_report_manager.setText(Html.fromHtml("<u>" + getString(R.string.act_shuffle_change_report_manager) + "</u>"));

        // Each hasExtra guard keeps the field default or the layout text when the launcher omits
        // that extra.
        if (getIntent().hasExtra("SHUFFLE_FLAG"))
            shuffleFlag = getIntent().getIntExtra("SHUFFLE_FLAG", 0);

        if (getIntent().hasExtra("CONTACT_NUMBER")) {
            contact_number = getIntent().getStringExtra("CONTACT_NUMBER");
            // An empty number hides the contact row. When CONTACT_NUMBER is absent, the row keeps
            // its layout visibility.
            if (!contact_number.equals("")) {
                rl_contact_num.setVisibility(View.VISIBLE);
                tv_contact_num.setText(contact_number);

            } else {
                rl_contact_num.setVisibility(View.GONE);

            }
        }


        if (getIntent().hasExtra("EMPLOYEE_NAME"))
            tv_name.setText(getIntent().getStringExtra("EMPLOYEE_NAME"));
        if (getIntent().hasExtra("EMPLOYEE_DESIGNATION"))
            tv_designation.setText(getIntent().getStringExtra("EMPLOYEE_DESIGNATION"));
        if (getIntent().hasExtra("OUTLET_NAME"))
            tv_outlet_name.setText(getIntent().getStringExtra("OUTLET_NAME"));
        if (getIntent().hasExtra("OUTLET_ADDRESS"))
            tv_outlet_address.setText(getIntent().getStringExtra("OUTLET_ADDRESS"));
        if (getIntent().hasExtra("EMPLOYEE_SEGMENT_NAME"))
            tv_segment_name.setText("Segment : " + getIntent().getStringExtra("EMPLOYEE_SEGMENT_NAME"));
        if (getIntent().hasExtra("MANAGER_NAME"))
            tv_report_manager_name.setText(getIntent().getStringExtra("MANAGER_NAME"));
        if (getIntent().hasExtra("EMPLOYEE_DISPLAY")) {
            employee_disp_id = getIntent().getStringExtra("EMPLOYEE_DISPLAY");
            tv_emp_id.setText("EMP ID : " + getIntent().getStringExtra("EMPLOYEE_DISPLAY"));
        }
        if (getIntent().hasExtra("EMPLOYEE_ID"))
            emp_id = getIntent().getIntExtra("EMPLOYEE_ID", -1);

        if (getIntent().hasExtra("SHUFFLE_MANAGER_FLAG"))
            shuffle_manager_flag = getIntent().getIntExtra("SHUFFLE_MANAGER_FLAG", -1);
        // The tap-to-enlarge handler is attached only when a profile URL was supplied.
        if (getIntent().hasExtra("EMPLOYEE_PROFILE_URL")) {
            String profile_url = getIntent().getStringExtra("EMPLOYEE_PROFILE_URL");
            ImageUtils.loadImage(this, iv_profile_ic, profile_url, true, false);
            iv_profile_ic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImageUtils.popupImage(EmployeeInfoActivity.this, profile_url);
                }
            });
        }

        // Read again without hasExtra, so a missing extra arrives as null and is handled by the
        // null check.
        String segmentName = getIntent().getStringExtra("EMPLOYEE_SEGMENT_NAME");
        if(segmentName == null || segmentName.equals("")){
            tv_segment_name.setVisibility(View.GONE);
        }else {
            tv_segment_name.setVisibility(View.VISIBLE);
        }
        // Any flag value other than 1, including the default 0, hides the outlet block and its
        // change-outlet link.
        if (shuffleFlag == 1) {
            ll_outlet_info.setVisibility(View.VISIBLE);
        } else {
            ll_outlet_info.setVisibility(View.GONE);
        }
        if (shuffle_manager_flag == 1) {
            tv_change_report_manager.setVisibility(View.VISIBLE);
        } else {
            tv_change_report_manager.setVisibility(View.GONE);
        }

        tv_change_outlet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(EmployeeInfoActivity.this, ShuffleDetailActivity.class);
                i.putExtra("EMP_ID",emp_id);
                startActivity(i);
            }
        });

        ll_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request code is matched in onRequestPermissionsResult to continue to the
                // call prompt.
                checkPermission(INTENT_PERMISSION_CALL, callPermission);
            }
        });

        tv_change_report_manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(EmployeeInfoActivity.this, ChangeManagerActivity.class);
                i.putExtra("EMP_ID",emp_id);
                i.putExtra("EMPLOYEE_DISPLAY_ID",employee_disp_id);
                startActivity(i);
            }
        });


    }


    @Override
    public void onLocationResponse() {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onSuccessResponse(String url, String response) {

    }

    @Override
    public void onRequestPermissionsResult(boolean allGranted, int code) {
        // Only the call request code is handled; a denied permission does nothing.
        if (code == INTENT_PERMISSION_CALL) {
            if (allGranted) {
                makeCall();
            }
        }
    }

    private void makeCall() {
        // A yes/no prompt stands between the permission grant and the actual dial.
        NativeUtils.callNativeAlert(this, null, "", "Do you want to call?",
                true, this.getString(R.string.yes), this.getString(R.string.no), new NativeDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        // An empty contact_number produces a bare "tel:" URI.
                        callIntent.setData(Uri.parse("tel:" + contact_number));
                        // ACTION_CALL needs CALL_PHONE, so this is checked again at tap time; if
                        // it is not granted, the tap returns without dialing.
                        if (ActivityCompat.checkSelfPermission(EmployeeInfoActivity.this, Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        startActivity(callIntent);
                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {

                    }
                });
    }

    @Override
    public void onFailureResponse(String url, String response) {

    }


}
