/*
 * Signs a user in with email and password, with an optional OTP step, then stores the returned
 * session and profile settings and opens the next screen. callLogin validates the fields and posts
 * to api/login. onSuccessResponse then either saves the token and settings and routes on, opens
 * the OTP dialog, or shows the server's message. When the server returns reasons, the message's
 * positive button opens a reason list, and the chosen reason is posted to api/store_device_logs.
 * While the screen is resumed, an SMS Retriever receiver is registered so that a received code can
 * fill the OTP dialog through updateOtp.
 */
package com.lanvitia.peopledesk.authentication;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.dashboard.DashboardActivity;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.interfaces.OTPDialogInterface;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.authentication.LoginResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.receiver.SmsBroadcastReceiver;
import com.lanvitia.peopledesk.utils.DeviceUtils;
import com.lanvitia.peopledesk.utils.LanvitiaPreferenceManager;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.InputUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;
import com.lanvitia.peopledesk.vedang.CertificatesActivity;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends LanvitiaBaseActivity {

    TextInputLayout til_user_name;
    TextInputLayout til_password;
    TextInputEditText tiet_user_name;
    TextInputEditText tiet_password;
    TextView tv_login, tv_forgot_password;
    DialogOTP mDialogOTP;
    /**
     * Set from the FROM_COMPANY extra. It decides whether back simply returns or asks before
     * leaving.
     */
    boolean fromCompanyPage = false;


    /**
     * Holds the code taken from the SMS. Once it is non-empty, registeredReceiver no longer
     * registers a receiver.
     */
    String otpValue = "";
    private SmsBroadcastReceiver smsBroadcastReceiver;
    ImageView iv_company_logo;
    /**
     * Guards unRegisteredReceiver so the receiver is unregistered at most once for each activity
     * instance.
     */
    boolean clickFlag = false;
    /**
     * Set when the OTP was filled from the SMS. It is never cleared here, so every later login
     * request from this instance carries auto_deduct=Y.
     */
    boolean auto_deduct = false;
    /**
     * Points at this activity only between onResume and onPause, so loginInstance returns null
     * whenever the screen is not in front.
     */
    private static LoginActivity loginActivityInstance;
    public static LoginActivity loginInstance() {
        return loginActivityInstance;
    }

    private TextView tv_my_clickEvent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_login);
    }

    @Override
    protected void initViews() {
        setHeaderActionBar();
        fromCompanyPage = getIntent().getBooleanExtra("FROM_COMPANY", false);
        tv_my_clickEvent = findViewById(R.id.tv_my_clickEvent);
        til_user_name = findViewById(R.id.til_user_name);
        til_password = findViewById(R.id.til_password);
        tiet_user_name = findViewById(R.id.tiet_user_name);
        tiet_password = findViewById(R.id.tiet_password);
        tv_login = findViewById(R.id.tv_login);
        tv_forgot_password = findViewById(R.id.tv_forgot_password);
        iv_company_logo = findViewById(R.id.iv_company_logo);
        // Applies InputUtils' LEN_25 filter set to the password field.
        tiet_password.setFilters(InputUtils.setValidate("LEN_25"));
        String imgPath = LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskcompany_logo");
        ImageUtils.loadImage(this, iv_company_logo, imgPath, false, false);
        tiet_user_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the field's error as soon as the user types, so an old message does not
                // stay on screen.
                til_user_name.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        tiet_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                til_password.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty OTP and a zero resend flag make a plain credential login.
                callLogin("", 0);
            }
        });
        tiet_password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean handled = false;
                // Only the Done action submits. Returning false for other actions leaves them to
                // the default handling.
                if (i == EditorInfo.IME_ACTION_DONE) {
                    callLogin("", 0);
                    handled = true;
                }
                return handled;
            }
        });
        tv_forgot_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, ForgetPasswordActivity.class);
                startActivity(intent);
            }
        });
        tv_my_clickEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, CompanyLoginActivity.class);
                startActivity(intent);
                // Finishes this screen, so going back from the company screen does not return to
                // this login.
                finish();
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure: empty username, then empty password, then
     * a password shorter than 6 characters. For example, a 5-character password shows the length
     * error and sends nothing.
     */
    private void callLogin(String otpVal, int resend_flag) {
        if (NativeUtils.isEmptyText(tiet_user_name)) {
            til_user_name.setError(getString(R.string.act_login_et_username1_alert));
            til_user_name.requestFocus();
        } else if (NativeUtils.isEmptyText(tiet_password)) {
            til_password.setError(getString(R.string.act_login_et_password_alert));
            til_password.requestFocus();
        } else if (NativeUtils.getText(tiet_password).length() < 6) {
            til_password.setError(getString(R.string.act_login_et_password_length_alert));
            til_password.requestFocus();
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("email", NativeUtils.getText(tiet_user_name));
                jsonObject.put("password", NativeUtils.getText(tiet_password));
                // Optional keys are added only when set. A first login sends just email and
                // password, a resend adds resend_flag, and a code entry adds otp.
                if (!otpVal.equals("")) {
                    jsonObject.put("otp", otpVal);
                }
                if(resend_flag != 0){
                    jsonObject.put("resend_flag", resend_flag);
                }
                if(auto_deduct){
                    jsonObject.put("auto_deduct", "Y");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callPostData("api/login", jsonObject, true, false);
        }
    }

    @Override
    public void onSuccessResponse(String reqType, String response) {
        if (reqType.equals("api/login")) {
            LoginResult loginResult = NativeUtils.jsonToPojoParser(response, LoginResult.class);
            if (loginResult != null) {
                // A true status with otp flag 0 means the user is fully signed in. Any other otp
                // flag means an OTP is still needed.
                if (loginResult.getStatus()) {
                    // The SMS header and message are stored whenever the status is true, including
                    // the OTP-pending case.
                    LanvitiaPreferenceManager.setString("com_lanvitia_people_desksms_receiver_code", loginResult.getSmsHeader());
                    LanvitiaPreferenceManager.setString("com_lanvitia_people_desksms_receiver_code_message", loginResult.getMessage());
                    if (loginResult.getOtpFlag() == 0) {
                        if (mDialogOTP != null) {
                            mDialogOTP.dismiss();
                        }
                        LanvitiaPreferenceManager.setString("com_lanvitia_people_deskuser_id", loginResult.getToken());
                        // The same token is kept raw as the user id and with a "Bearer " prefix as
                        // the access token.
                        LanvitiaPreferenceManager.setString("com_lanvitia_people_deskaccess_token", "Bearer " + loginResult.getToken());
                        LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskcompany_name", loginResult.getCompanyName());
                        LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskcustomer_logo", loginResult.getLogo());
                        LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskcustomer_name", loginResult.getCustomerName());
                        LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskcompany_url", loginResult.getCompanyUrl());
                        LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_time_zone", loginResult.getTimeZone());

                        LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_ft_geo_location", NativeUtils.listToJsonParser(loginResult.getGeoLocation()));
                        LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_ft_reset_pwd_flag", String.valueOf(loginResult.getSetPassword()));
                        LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_ft_profile_flag", String.valueOf(loginResult.getSetProfile()));
                        LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_profile_picture", loginResult.getProfilePicture());
                        LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_ft_profile_pic_flag", loginResult.getPictureFlag());
                        LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_ft_profile_pic_req_flag", loginResult.getPictureRequiredFlag());
                        LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_ft_gps_flag", loginResult.getGpsGlag());
                        LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_ft_geo_coding_flag", String.valueOf(loginResult.getReverseGeocode()));
                        LanvitiaPreferenceManager.setString("com_lanvitia_people_deskCERTIFICATE", String.valueOf(loginResult.getShow_certificates_list()));

                        LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskvedang_customer_flag", String.valueOf(loginResult.getVedang_customer_flag()));

                        // Compares the stored beat flag with the new one before overwriting it. No
                        // stored value, or a different value, marks beats as updated. For example,
                        // stored "1" with new 1 gives false, and stored "0" with new 1 gives true.
                        String beat_flag = LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_beat_flag");
                        if(beat_flag.equals("")) {
                            LanvitiaSessionManager.isBeatUpdatedFlag = true;
                        }else {
                            LanvitiaSessionManager.isBeatUpdatedFlag = !beat_flag.equals(String.valueOf(loginResult.getBeatFlag()));
                        }
                        LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_beat_flag", String.valueOf(loginResult.getBeatFlag()));

                        Intent intent;
                        // The first match wins: a forced password reset comes before the
                        // certificates list, which comes before first-time profile setup.
                        // Otherwise the dashboard opens.
                        if (String.valueOf(loginResult.getSetPassword()).equals("1")) {
                            intent = new Intent(this, ResetPasswordActivity.class);
                            intent.putExtra("FROM", "LOGIN");
                        } else if (loginResult.getShow_certificates_list() == 1) {
                            intent = new Intent(this, CertificatesActivity.class);
                            intent.putExtra("FROM", "LOGIN");
                            intent.putExtra("CERTIFICATES", (Serializable) loginResult.getCertificates());
                        } else if (String.valueOf(loginResult.getSetProfile()).equals("1")) {
                            intent = new Intent(this, FirstTimeProfileActivity.class);
                            intent.putExtra("FROM", "LOGIN");
                        } else {
                            intent = new Intent(this, DashboardActivity.class);
                        }
                        // CLEAR_TASK together with NEW_TASK removes this and earlier screens from
                        // the task, so back from the next screen does not return to login.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        // The dialog's callback feeds back into callLogin, so the OTP result goes
                        // through the same api/login handling.
                        openOTPDialog();
                    }
                } else {
                    // A non-empty reasons list takes the device-storage path, where the message's
                    // positive button then asks the user for a reason.
                    if(loginResult.getReasons().size() > 0){
                        showMessage(loginResult.getMessage(), "CALL_DEVICE_STORAGE_API", loginResult.getReasons(), loginResult.getUserId());
                    }else if (!loginResult.getMessage().equals("")) {
                        showMessage(loginResult.getMessage());
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                }
            } else {
                NativeUtils.successNoAlert(this);
            }
        }else if(reqType.equals("api/store_device_logs")){
            // Parsed with Gson directly. A true status shows the server's message, and anything
            // else shows the generic alert.
            SuccessResult baseResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
            if (baseResult != null) {
                if (baseResult.getStatus()) {
                    showMessage(baseResult.getMessage());
                } else {
                    NativeUtils.successNoAlert(this);
                }
            } else {
                NativeUtils.successNoAlert(this);
            }
        }
    }

    /**
     * The extra params are used only when exactly three are passed: a tag string, the reasons list
     * and the user id. With no extras the alert just shows the message, and its positive button
     * does nothing.
     */
    private void showMessage(String msg, Object... params) {
        String paramData = null;
        List<ListDialogResponse> reasons = null;
        String user_id = null;
        if(params.length > 0){
            if(params.length == 3){
                paramData = (String) params[0];
            }
            if(params.length == 3 && params[1] instanceof List){
                reasons = (List<ListDialogResponse>) params[1];
            }
            if(params.length == 3 && params[2] instanceof String){
                user_id = (String) params[2];
            }
        }
        // Copied into effectively final locals so the anonymous listener can capture them.
        String finalParamData = paramData;
        List<ListDialogResponse> finalReasons = reasons;
        String finalUser_id = user_id;
        commonHepAlertCallBack(msg, new NativeDialogClickListener() {
            @Override
            public void onPositive(DialogInterface dialog) {
                if (finalParamData != null && finalParamData.equals("CALL_DEVICE_STORAGE_API")) {
                    showListDialog("Select Reason",finalReasons, finalUser_id);
                }
            }

            @Override
            public void onNegative(DialogInterface dialog) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loginActivityInstance = this;
        registeredReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        loginActivityInstance = null;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes "N" so the OTP dialog is not asked to validate while the activity is being
        // destroyed.
        unRegisteredReceiver("N");
    }

    /**
     * Needs more than 6 characters, then takes the six characters that end 12 before the end of
     * the message. For example, a 40-character message gives substring(22, 28).
     */
    public void updateOtp(String value) {
        if (value != null && value.length() > 6) {
            otpValue = "";
            otpValue = value.substring(value.length() - 18, (value.length() - 12));
            if (mDialogOTP != null) {
                // auto_deduct is set only when a dialog exists to take the code, but the receiver
                // is unregistered either way.
                auto_deduct = true;
                mDialogOTP.updateOtp(otpValue);
            }
            unRegisteredReceiver("Y");
        }
    }

    public void unRegisteredReceiver(String flag) {
        if (!clickFlag) {
            clickFlag = true;
            if (smsBroadcastReceiver != null) {
                unregisterReceiver(smsBroadcastReceiver);
                // Only the SMS path ("Y") asks the dialog to validate its field, so an auto-filled
                // code is processed without a button press.
                if (flag.equals("Y")) {
                    if (mDialogOTP != null) {
                        mDialogOTP.validateField();
                    }
                }
            }
        }
    }

    private void registeredReceiver() {
        // onResume calls this every time. The reference is kept after unregistering, so a receiver
        // is registered at most once per instance, and never after a code has arrived.
        if (smsBroadcastReceiver == null && otpValue.length() <= 0) {
            callStartSMSRetriever();
            smsBroadcastReceiver = new SmsBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
            registerReceiver(smsBroadcastReceiver, intentFilter);
        }
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onFailureResponse(String reqType, String response) {
        // Any failed request, whatever its type, clears the OTP input so a new code can be
        // entered.
        if (mDialogOTP != null)
            mDialogOTP.clearOTP();
    }

    @Override
    public void onRequestPermissionsResult(boolean permission, int requestCode) {

    }

    @Override
    public void onBackPressed() {
        // Arriving from the company screen returns normally. Otherwise back asks for confirmation
        // before finishing.
        if (fromCompanyPage) {
            super.onBackPressed();
        } else {
            NativeUtils.callNativeAlert(this, null, "", getString(R.string.alert_dialog_exit_msg), true,
                    getString(R.string.yes), getString(R.string.no), new NativeDialogClickListener() {
                        @Override
                        public void onPositive(DialogInterface dialog) {
                            finish();
                        }

                        @Override
                        public void onNegative(DialogInterface dialog) {

                        }
                    });
        }
    }

    public void openOTPDialog() {
        // Each call builds a new dialog and replaces the field. A resend_flag of 1 repeats the
        // login without a code, and any other value submits the entered code.
        mDialogOTP = new DialogOTP(this, new OTPDialogInterface() {
            @Override
            public void onReceive(Dialog dialog, String otpValue, int resend_flag) {
                if(resend_flag == 1){
                    callLogin("", resend_flag);
                }else {
                    callLogin(otpValue, 0);
                }
            }
        });
        mDialogOTP.show();
    }

    private void callStartSMSRetriever() {
        Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void showListDialog(String headerName, List<ListDialogResponse> list, String user_id) {
        // Shows nothing when either the reasons or the user id is missing, which is the case for
        // every call made without three extra params.
        if (list != null && user_id != null) {
            ListDialog listDialog = new ListDialog(this, headerName, list, new DialogCallBackClickListener() {
                @Override
                public void onSelect(DialogInterface dialog, int position) {
                    dialog.cancel();
                    // Sends the selected reason's name together with the user id from the login
                    // response.
                    callDeviceStorage(user_id, list.get(position).getName());
                }
            });
            listDialog.show();
        }
    }

    private void callDeviceStorage(String userId, String reason) {
        try {
            JSONObject input = new JSONObject();
            input.put("user_id", userId);
            input.put("request_reason", reason);
            // device_id is the device's Android ID, as returned by DeviceUtils.
            input.put("device_id", DeviceUtils.getAndroidID(this));
            callPostData("api/store_device_logs", input, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
