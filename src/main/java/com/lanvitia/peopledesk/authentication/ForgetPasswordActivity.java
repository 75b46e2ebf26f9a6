/*
 * Sends a password-recovery request with an email or username and a 10-digit phone number,
 * rate-limited on the device. An attempt counter and last-attempt timestamp are kept in
 * preferences. showAttemptAlert checks them before every send, and setAttemptCountTime updates
 * them only after a successful response is acknowledged. The submit button and the Done key on the
 * username field both lead to callForgotPassword.
 */
package com.lanvitia.peopledesk.authentication;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.utils.LanvitiaConstant;
import com.lanvitia.peopledesk.utils.LanvitiaPreferenceManager;
import com.lanvitia.peopledesk.utils.InputUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivity extends LanvitiaBaseActivity {

    TextInputLayout til_phone_number, til_user_name;
    TextInputEditText tiet_phone_number, tiet_user_name;
    TextView tv_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_forget_password);
    }

    @Override
    public void onSuccessResponse(String requestType, String response) {
        // Only the forgotpassword reply is handled. Status true shows the server message; status
        // false or an unparseable body shows successNoAlert.
        if (requestType.equals("api/forgotpassword")) {
            SuccessResult message = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
            if (message != null) {
                if (message.getStatus()) {
                    NativeUtils.commonHepAlertCallBack(this, message.getMessage(), false, new NativeDialogClickListener() {
                        @Override
                        public void onPositive(DialogInterface dialog) {
                            // The attempt is counted only when the user confirms a successful
                            // reply, so rejected or failed requests do not use up attempts.
                            setAttemptCountTime();
                            finish();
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
        }
    }

    @Override
    public void onFailureResponse(String requestType, String response) {
    }

    @Override
    public void onLocationResponse() {
    }

    @Override
    protected void initViews() {
        setHeaderActionBar();
        til_phone_number = (TextInputLayout) findViewById(R.id.til_phone_number);
        til_user_name = (TextInputLayout) findViewById(R.id.til_user_name);
        tiet_phone_number = (TextInputEditText) findViewById(R.id.tiet_phone_number);
        tiet_user_name = (TextInputEditText) findViewById(R.id.tiet_user_name);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        // Limits the phone field to digits with a length of 10, matching the length check in
        // callForgotPassword.
        tiet_phone_number.setFilters(InputUtils.setValidate(
                InputUtils.NUMERIC, "LEN_10"
        ));
        tiet_phone_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears any shown error as soon as the user edits the field.
                til_phone_number.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        tiet_user_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                til_user_name.setErrorEnabled(false);
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        tiet_user_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the username keyboard submits exactly like the button. Other actions
                // return false and are left to the system.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    callForgotPassword();
                    return true;
                }
                return false;
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callForgotPassword();
            }
        });
    }

    private void callForgotPassword() {
        // Checks run in order: rate limit, empty phone, phone length, empty username. The first
        // failure shows its message and nothing is sent.
        if (showAttemptAlert()) {
            commonHepAlert(getString(R.string.act_forget_pwd_exceeds_limit_alert));
        } else if (NativeUtils.isEmptyText(tiet_phone_number)) {
            til_phone_number.setError(getString(R.string.act_forget_pwd_phone_number_alert));
        } else if (NativeUtils.getText(tiet_phone_number).length() != 10) {
            til_phone_number.setError(getString(R.string.act_forget_pwd_phone_number_valid_alert));
        } else if (NativeUtils.isEmptyText(tiet_user_name)) {
            til_user_name.setError(getString(R.string.act_forget_pwd_et_username1_alert));
            til_user_name.requestFocus();
        } else {
            JSONObject request = new JSONObject();
            try {
                request.put("email_id", NativeUtils.getText(tiet_user_name));
                request.put("contact_no", NativeUtils.getText(tiet_phone_number));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callPostData("api/forgotpassword", request, true, false);
        }
    }

    // Blocks after 3 attempts until more than 15 minutes have passed since the last one
    private boolean showAttemptAlert() {
        // A missing counter reads as 0 attempts.
        int attempt = LanvitiaPreferenceManager.getInteger("com_lanvitia_people_deskforgot_password_attempt_count", 0);
        String strDate = LanvitiaPreferenceManager.getString("com_lanvitia_people_deskforgot_password_last_attempt_time", "");
        Calendar lastDate = Calendar.getInstance();
        Calendar currentDate = Calendar.getInstance();
        long difference = 0;
        long min = 0;
        // With no stored time, or if parsing fails, lastDate stays at now, so the difference is 0
        // minutes.
        if (!strDate.equals("")) {
            try {
                lastDate.setTime(LanvitiaConstant.commonFormat.parse(strDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        difference = currentDate.getTimeInMillis() - lastDate.getTimeInMillis();
        // Minutes are truncated, so 15 minutes 59 seconds counts as 15 and does not pass the ">
        // 15" test.
        min = TimeUnit.MILLISECONDS.toMinutes(difference);
        // Examples: 3 attempts with the last 10 minutes ago blocks. 3 attempts with the last 16
        // minutes ago resets the count and time and allows. 1 attempt 20 minutes ago also resets.
        // 0 attempts with no time gives 0 minutes and allows.
        if (attempt >= 3 || min > 15) {
            if (min > 15) {
                LanvitiaPreferenceManager.setInteger("com_lanvitia_people_deskforgot_password_attempt_count", 0);
                LanvitiaPreferenceManager.setString("com_lanvitia_people_deskforgot_password_last_attempt_time", "");
                return false;
            }
            return true;
        }
        return false;
    }

    private void setAttemptCountTime() {
        // Increments the count and stamps the current time in commonFormat, the same format
        // showAttemptAlert parses.
        int attempt = LanvitiaPreferenceManager.getInteger("com_lanvitia_people_deskforgot_password_attempt_count", 0);
        attempt++;
        LanvitiaPreferenceManager.setInteger("com_lanvitia_people_deskforgot_password_attempt_count", attempt);
        Calendar timestampAttempt = Calendar.getInstance();
        LanvitiaPreferenceManager.setString("com_lanvitia_people_deskforgot_password_last_attempt_time", LanvitiaConstant.commonFormat.format(timestampAttempt.getTimeInMillis()));
    }

    @Override
    public boolean callLocationMain() {
        // This screen never asks the base class for the device location.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(boolean flag, int requestCode) {
    }
}
