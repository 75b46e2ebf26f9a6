/*
 * Collects a one-time code of at least six characters in a dialog that cannot be cancelled, and
 * hands it, or a resend request, to the OTPDialogInterface supplied by LoginActivity. The submit
 * button, the keyboard Done action and updateOtp all go through validateField, which calls
 * onReceive with the trimmed code and 0. Resend calls onReceive with an empty string and 1. Every
 * edit to the field, whether typed or set by code, calls unRegisteredReceiver("N") on the owning
 * LoginActivity.
 */
package com.lanvitia.peopledesk.authentication;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OTPDialogInterface;
import com.lanvitia.peopledesk.utils.LanvitiaPreferenceManager;
import com.lanvitia.peopledesk.utils.NativeUtils;

public class DialogOTP extends Dialog {

    /**
     * Typed as LoginActivity rather than a plain Context, because each text change calls its
     * unRegisteredReceiver.
     */
    LoginActivity context;

    OTPDialogInterface otpCallBack;
    TextView tv_submit, tv_message,tv_resend_otp;
    EditText et_otp;

    public DialogOTP(LoginActivity context, OTPDialogInterface otpCallBacks) {
        super(context,R.style.MyDialog_TRANSPARENT);
        this.context = context;
        otpCallBack = otpCallBacks;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, since Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_otp);
        // Neither Back nor an outside tap closes the dialog, so it goes away only when code
        // dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) { getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);}
        initViews();
    }


    private void initViews() {

        tv_message = findViewById(R.id.tv_message);
        tv_resend_otp = findViewById(R.id.tv_resend_otp);
        tv_submit = findViewById(R.id.tv_submit);

        et_otp = findViewById(R.id.et_otp);

        // The message text comes from a stored preference and is empty if none was saved.
        tv_message.setText(LanvitiaPreferenceManager.getString("com_lanvitia_people_desk"+"sms_receiver_code_message",""));

        et_otp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // setText in updateOtp and clearOTP fires this too, not just typing.
                context.unRegisteredReceiver("N");

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        tv_resend_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                otpCallBack.onReceive(DialogOTP.this, "", 1);
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateField();
            }
        });

        et_otp.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int eid, KeyEvent keyEvent) {

                switch (eid) {

                    case EditorInfo.IME_ACTION_DONE:
                        validateField();
                        return true;
                }
                return false;
            }
        });

    }


    public void updateOtp(String otp){

        // Fills the field and validates at once, so a received code of six or more characters is
        // submitted without a tap.
        et_otp.setText(otp);
        validateField();
    }

    public void clearOTP() {
        et_otp.setText("");
    }


    public void validateField() {
        if (NativeUtils.isEmptyText(et_otp)) {
            NativeUtils.commonHepAlert(context, context.getString(R.string.dia_ent_otp), false);
        } else if (NativeUtils.getText(et_otp).length() < 6) {
            NativeUtils.commonHepAlert(context, context.getString(R.string.dia_ent_valid_otp), false);
        } else {

            otpCallBack.onReceive(DialogOTP.this, et_otp.getText().toString().trim(), 0);
        }
    }
}
