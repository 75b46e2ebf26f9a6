/*
 * Shows the employee's profile from intent extras and the app domain from preferences. It offers a
 * password change, a photo change and logout. After a successful photo change, onActivityResult
 * reloads the picture URL from the stored employee details and sets dashboardUpdateFlag. Logout
 * asks for confirmation and posts "api/logout". On success it cancels the alarm, wipes shared
 * preferences except four company values it reads first and writes back, then starts LoginActivity
 * in a new, cleared task.
 */
package com.lanvitia.peopledesk.mytab;

import android.app.AlertDialog;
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
import com.lanvitia.peopledesk.authentication.FirstTimeProfileActivity;
import com.lanvitia.peopledesk.authentication.LoginActivity;
import com.lanvitia.peopledesk.authentication.ResetPasswordActivity;
import com.lanvitia.peopledesk.locationshare.AutoUtils;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.utils.LanvitiaPreferenceManager;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import org.json.JSONObject;

public class ProfileActivity extends LanvitiaBaseActivity {
    TextView tv_change_password;
    TextView tv_change_photo;
    TextView tv_name;
    TextView tv_designation;
    TextView tv_emp_id;
    TextView tv_user_id;
    TextView tv_logout;
    TextView tv_branch_name;
    TextView tv_report_manager;
    ImageView iv_profile_ic;
    LinearLayout ll_report_manager;
    LinearLayout ll_branch;
    String first_name = "";
    String last_name = "";
    String profile_url = "";
    String emp_id = "";
    String role;
    String reporting_manager = "";
    String branch_name = "";
    String user_id = "";
    private TextView tv_my_version;
    private TextView tv_my_domain;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_profile);
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_profile));
        tv_my_version = (TextView) findViewById(R.id.tv_my_version);
        tv_my_domain = (TextView) findViewById(R.id.tv_my_domain);
        tv_my_version.setText("Version : v1.3.3");
        // The domain comes from preferences, not the intent, and is an empty string if it was
        // never stored.
        String user_domain = LanvitiaPreferenceManager.getString("com_lanvitia_people_deskapp_domain", "");
        tv_my_domain.setText("Domain : "+user_domain);
        tv_name = findViewById(R.id.tv_name);
        tv_branch_name = findViewById(R.id.tv_branch_name);
        tv_report_manager = findViewById(R.id.tv_report_manager);
        tv_designation = findViewById(R.id.tv_designation);
        tv_emp_id = findViewById(R.id.tv_emp_id);
        tv_user_id = findViewById(R.id.tv_user_id);
        tv_change_photo = findViewById(R.id.tv_change_photo);
        tv_change_password = findViewById(R.id.tv_change_password);
        tv_logout = findViewById(R.id.tv_logout);
        iv_profile_ic = findViewById(R.id.iv_profile_ic);
        ll_branch = findViewById(R.id.ll_branch);
        ll_report_manager = findViewById(R.id.ll_report_manager);
        Intent intent = getIntent();
        // USER_ID is optional. Without it, the label reads "USER ID : " followed by an empty id.
        if (getIntent().hasExtra("USER_ID")) {
            user_id = intent.getStringExtra("USER_ID");
        }
        first_name = intent.getStringExtra("FIRST_NAME");
        last_name = intent.getStringExtra("LAST_NAME");
        emp_id = intent.getStringExtra("EMP_ID");
        role = intent.getStringExtra("ROLE");
        profile_url = intent.getStringExtra("PROFILE_URL");
        reporting_manager = intent.getStringExtra("REPORTING_MANAGER_NAME");
        branch_name = intent.getStringExtra("BRANCH_NAME");
        tv_name.setText(first_name + " " + last_name);
        tv_emp_id.setText("EMP ID : " + emp_id);
        tv_user_id.setText("USER ID : " + user_id);
        tv_designation.setText(role);
        // The branch row is shown only for a non-empty branch name; otherwise it keeps the
        // visibility set in the layout. The reporting manager row below follows the same rule.
        if (!branch_name.equals("")) {
            tv_branch_name.setText(branch_name);
            ll_branch.setVisibility(View.VISIBLE);
        }
        if (!reporting_manager.equals("")) {
            tv_report_manager.setText(reporting_manager);
            ll_report_manager.setVisibility(View.VISIBLE);
        }
        ImageUtils.loadImage(this, iv_profile_ic, profile_url, true, false);
        iv_profile_ic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the current profile_url, which onActivityResult replaces after a photo
                // change, so the popup shows the new picture.
                ImageUtils.popupImage(ProfileActivity.this, profile_url);
            }
        });
        tv_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLogout();
            }
        });

        tv_change_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ProfileActivity.this, ResetPasswordActivity.class);
                // Marks the launch source as "PROFILE" for ResetPasswordActivity.
                intent.putExtra("FROM", "PROFILE");
                startActivity(intent);
            }
        });
        tv_change_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ProfileActivity.this, FirstTimeProfileActivity.class);
                intent.putExtra("FROM", "PROFILE");
                // The result comes back to onActivityResult under INTENT_PROFILE.
                startActivityForResult(intent, INTENT_PROFILE);
            }
        });
    }

    /**
     * It shares the value 101 with PayslipListActivity's request code; there is no clash because
     * each activity only receives results for the requests it started itself.
     */
    static int INTENT_PROFILE = 101;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the photo screen reloads the picture. The new URL is read from the
        // saved employee details, not from the result intent.
        if (requestCode == INTENT_PROFILE) {
            if (resultCode == RESULT_OK) {
                // Sets the shared dashboardUpdateFlag in LanvitiaSessionManager.
                LanvitiaSessionManager.dashboardUpdateFlag = true;
                profile_url = LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_profile_picture");
                ImageUtils.loadImage(this, iv_profile_ic, profile_url, true, false);
            }
        }
    }

    @Override
    public void onSuccessResponse(String path, String response) {
        // Only "api/logout" is handled; replies for any other path are ignored.
        switch (path) {
            case "api/logout":
                SuccessResult pojo_outLog = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (pojo_outLog != null) {
                    if (pojo_outLog.getStatus()) {
                        // These four values are read before clearShdPref wipes preferences, then
                        // written back so they survive the logout.
                        final String company_url = LanvitiaPreferenceManager.getString("com_lanvitia_people_deskcompany_url", "");
                        final String domain_url = LanvitiaPreferenceManager.getString("com_lanvitia_people_deskapp_domain", "");
                        final String com_name = LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskcompany_name");
                        final String com_logo = LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskcompany_logo");
                        // The alarm is cancelled before preferences are cleared and the login
                        // screen starts.
                        AutoUtils.setCancelAlarm(this);
                        LanvitiaPreferenceManager.clearShdPref();
                        LanvitiaPreferenceManager.setString("com_lanvitia_people_deskcompany_url", PojoUtils.checkResult(company_url));
                        LanvitiaPreferenceManager.setString("com_lanvitia_people_deskapp_domain", PojoUtils.checkResult(domain_url));
                        LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskcompany_name", com_name);
                        LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskcompany_logo", com_logo);
                        Intent intent2 = new Intent(this, LoginActivity.class);
                        // CLEAR_TASK together with NEW_TASK clears the existing back stack, so
                        // pressing back from the login screen cannot return to this profile.
                        // finish also closes this activity.
                        intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent2);
                        finish();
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
    public void onFailureResponse(String path, String response) {

    }

    /**
     * Builds a cancelable confirmation dialog. Only the positive button sends the logout request;
     * cancel just dismisses the dialog.
     */
    private void showLogout() {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.logout_menu))
                .setMessage(getString(R.string.are_you_sure_logout))
                .setCancelable(true)
                .setPositiveButton(getString(R.string.alert_dialog_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The request is sent with an empty JSON body. The reply arrives in
                        // onSuccessResponse as "api/logout".
                        callPostData("api/logout", new JSONObject(), true, false);


                    }
                })
                .setNegativeButton(getString(R.string.alert_dialog_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onRequestPermissionsResult(boolean permission, int flag) {

    }
}
