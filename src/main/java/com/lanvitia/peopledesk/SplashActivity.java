package com.lanvitia.peopledesk;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvitia.peopledesk.authentication.CompanyLoginActivity;
import com.lanvitia.peopledesk.dashboard.DashboardActivity;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.utils.NativeUtils;
import com.lanvitia.peopledesk.utils.RootChecker;

public class SplashActivity extends AppCompatActivity {
    private static int INTENT_ACTION_DATE_SETTINGS = 321;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashTask();
    }

    /**
     * Only one of three outcomes runs. A rooted device gets a blocking alert, then a device
     * without automatic time gets a settings prompt, and only otherwise does the timer start
     * navigation; the first two paths never start the thread.
     */
    private void splashTask() {
        Thread timerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Runs in finally so navigation still happens if the two-second wait is
                    // interrupted, unless the user has left the splash (back) meanwhile.
                    if (isFinishing()) {
                        return;
                    }
                    if (!NativeUtils.isLogin()) {
                        Intent loginActivity = new Intent(getApplicationContext(), CompanyLoginActivity.class);
                        startActivity(loginActivity);
                    } else {
                        Intent loginActivity = new Intent(SplashActivity.this, DashboardActivity.class);
                        // Clearing the task makes the dashboard the only activity in its stack, so
                        // back does not return to earlier screens.
                        loginActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        loginActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(loginActivity);
                    }
                    // Removes the splash so it is not left behind the next screen.
                    finish();
                }
            }
        });


        if (RootChecker.isRooted()) {
            // Both buttons close the splash, so a rooted device cannot get past this screen.
            NativeUtils.callNativeAlert(this, null,
                    getString(R.string.rooted_device_title),
                    getString(R.string.rooted_device_alert) + " " + getString(R.string.app_name) + " " + getString(R.string.rooted_device_deatil),
                    false, getString(R.string.alert_dialog_ok), "", new NativeDialogClickListener() {
                        @Override
                        public void onPositive(DialogInterface dialog) {
                            dialog.dismiss();
                            finish();
                        }

                        @Override
                        public void onNegative(DialogInterface dialog) {
                            dialog.dismiss();
                            finish();
                        }
                    });
        } else if (!NativeUtils.isTimeAutomatic(this)) {
            NativeUtils.callNativeAlert(this, null, getString(R.string.use_network_provided_time), getString(R.string.time_error_text), false, getString(R.string.enable), "", new NativeDialogClickListener() {
                @Override
                public void onPositive(DialogInterface dialog) {

                    try {
                        dialog.dismiss();
                        finish();
                        startActivityForResult(new Intent(android.provider.Settings.ACTION_DATE_SETTINGS), INTENT_ACTION_DATE_SETTINGS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onNegative(DialogInterface dialog) {

                    dialog.dismiss();
                    finish();
                }
            });
        } else {
            timerThread.start();
        }


    }

}
