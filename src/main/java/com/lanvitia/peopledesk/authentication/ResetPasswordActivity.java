package com.lanvitia.peopledesk.authentication;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.dashboard.DashboardActivity;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.utils.InputUtils;
import com.lanvitia.peopledesk.utils.LanvitiaPreferenceManager;
import com.lanvitia.peopledesk.utils.NativeUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets a new password. FROM "PROFILE" is a change asked for by the user: the current password is
 * asked too, and the screen closes on success. FROM "LOGIN" or "HOME" is a reset the server
 * requires: on success the user goes on to the dashboard, which routes further as its data says.
 */
public class ResetPasswordActivity extends LanvitiaBaseActivity {

    TextInputLayout til_old_password, til_new_password, til_confirm_password;
    TextInputEditText tiet_old_password, tiet_new_password, tiet_confirm_password;
    TextView tv_submit;
    boolean isFromProfile = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_reset_password);
    }

    @Override
    protected void initViews() {
        setHeaderActionBar();
        isFromProfile = "PROFILE".equals(getIntent().getStringExtra("FROM"));
        til_old_password = findViewById(R.id.til_old_password);
        til_new_password = findViewById(R.id.til_new_password);
        til_confirm_password = findViewById(R.id.til_confirm_password);
        tiet_old_password = findViewById(R.id.tiet_old_password);
        tiet_new_password = findViewById(R.id.tiet_new_password);
        tiet_confirm_password = findViewById(R.id.tiet_confirm_password);
        tv_submit = findViewById(R.id.tv_submit);
        til_old_password.setVisibility(isFromProfile ? View.VISIBLE : View.GONE);
        tiet_old_password.setFilters(InputUtils.setValidate("LEN_25"));
        tiet_new_password.setFilters(InputUtils.setValidate("LEN_25"));
        tiet_confirm_password.setFilters(InputUtils.setValidate("LEN_25"));
        clearErrorOnTyping(tiet_old_password, til_old_password);
        clearErrorOnTyping(tiet_new_password, til_new_password);
        clearErrorOnTyping(tiet_confirm_password, til_confirm_password);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callResetPassword();
            }
        });
    }

    private void clearErrorOnTyping(TextInputEditText editText, final TextInputLayout layout) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                layout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Checks run in this order and only the first failure is shown: current password empty (from
     * the profile only), new password empty, new password shorter than 6, confirmation different.
     */
    private void callResetPassword() {
        if (isFromProfile && NativeUtils.isEmptyText(tiet_old_password)) {
            til_old_password.setError(getString(R.string.act_reset_pwd_old_password_alert));
            til_old_password.requestFocus();
        } else if (NativeUtils.isEmptyText(tiet_new_password)) {
            til_new_password.setError(getString(R.string.act_reset_pwd_new_password_alert));
            til_new_password.requestFocus();
        } else if (NativeUtils.getText(tiet_new_password).length() < 6) {
            til_new_password.setError(getString(R.string.act_login_et_password_length_alert));
            til_new_password.requestFocus();
        } else if (!NativeUtils.getText(tiet_new_password).equals(NativeUtils.getText(tiet_confirm_password))) {
            til_confirm_password.setError(getString(R.string.act_reset_pwd_confirm_password_alert));
            til_confirm_password.requestFocus();
        } else {
            JSONObject request = new JSONObject();
            try {
                if (isFromProfile) {
                    request.put("old_password", NativeUtils.getText(tiet_old_password));
                }
                request.put("new_password", NativeUtils.getText(tiet_new_password));
                request.put("confirm_password", NativeUtils.getText(tiet_confirm_password));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callPostData("api/reset_password", request, true, false);
        }
    }

    @Override
    public void onSuccessResponse(String requestType, String response) {
        if (requestType.equals("api/reset_password")) {
            SuccessResult message = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
            if (message != null) {
                if (message.getStatus()) {
                    commonHepAlertCallBack(message.getMessage(), new NativeDialogClickListener() {
                        @Override
                        public void onPositive(DialogInterface dialog) {
                            if (!isFromProfile) {
                                LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_ft_reset_pwd_flag", "0");
                                Intent intent = new Intent(ResetPasswordActivity.this, DashboardActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                            finish();
                        }

                        @Override
                        public void onNegative(DialogInterface dialog) {
                        }
                    });
                } else if (!message.getMessage().equals("")) {
                    commonHepAlert(message.getMessage());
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
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(boolean flag, int requestCode) {
    }
}
