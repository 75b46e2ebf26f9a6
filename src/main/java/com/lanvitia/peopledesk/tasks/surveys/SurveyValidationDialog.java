/*
 * Shows a modal dialog that asks for an OTP sent to an email id or a phone number and hands every
 * user action back through a SurveyOtpDialogInterface callback. The host activity decides the
 * required code length: four digits when the dialog is opened from
 * ComplaintsQuestionAnswerActivity and six otherwise. Submit checks the entry locally and passes
 * only a non-empty code of at least that length on to the callback. Each callback receives the
 * dialog itself and the email flag, so the host can dismiss it or send the code again.
 */
package com.lanvitia.peopledesk.tasks.surveys;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.SurveyOtpDialogInterface;
import com.lanvitia.peopledesk.mytab.complaintsmgnt.ComplaintsQuestionAnswerActivity;
import com.lanvitia.peopledesk.utils.InputUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

public class SurveyValidationDialog extends Dialog {

    TextView tv_message, tv_resend_otp, tv_submit,tv_otp_message,tv_edit;
    String Mail_or_Number ="";
    EditText et_otp;
    Context context;
    /**
     * The required length is set again in initViews, so this starting value applies only until the
     * dialog is created.
     */
    int otpLength = 6;
    SurveyOtpDialogInterface otpCallBack;
    boolean isEmail;

    public SurveyValidationDialog(Context context, boolean isEmail, String Mail_or_Number, SurveyOtpDialogInterface otpCallBack) {
        super(context, R.style.MyDialog_TRANSPARENT);
        this.context = context;
        this.isEmail = isEmail;
        this.otpCallBack =otpCallBack;
        this.Mail_or_Number = Mail_or_Number;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_survey_validation);
        if (getWindow() != null) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        initViews();
    }

    /*function to Initialize the views*/
    private void initViews() {
        tv_message = findViewById(R.id.tv_message);
        tv_resend_otp = findViewById(R.id.tv_resend_otp);
        tv_submit = findViewById(R.id.tv_submit);
        tv_otp_message = findViewById(R.id.tv_otp_message);
        tv_edit =findViewById(R.id.tv_edit);
        et_otp =findViewById(R.id.et_otp);

        if (isEmail){
            tv_otp_message.setText("Enter the OTP sent to the email id '" + Mail_or_Number + "'");
        }else {
            tv_otp_message.setText("Enter the OTP sent to the phone number '" + Mail_or_Number + "'");
        }
        et_otp.setFilters(InputUtils.setValidate(InputUtils.NUMERIC, "LEN_6"));
        // The dialog cannot be closed with the back key or by tapping outside it, so the host must
        // close it through one of the callbacks.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        if (context instanceof ComplaintsQuestionAnswerActivity){
            otpLength = 4;
        }else {
            otpLength = 6;
        }
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Edit does not close the dialog; the host gets the dialog and decides what to do
                // with it.
                otpCallBack.OnEdit(SurveyValidationDialog.this,isEmail);
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validate();
            }
        });

        tv_resend_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                otpCallBack.OnResendOtp(SurveyValidationDialog.this,isEmail);
            }
        });
    }

    /**
     * Checks run in order, first for an empty field and then for a short code. With otpLength 4,
     * "123" raises the valid-OTP alert and "1234" goes on to onReceive. A trimmed code is passed
     * on, and the dialog stays open for the host to dismiss.
     */
    public void validate() {
        if (NativeUtils.isEmptyText(et_otp)) {
            NativeUtils.commonHepAlert(context,context.getString(R.string.dia_ent_otp), false);
        } else if (NativeUtils.getText(et_otp).length() < otpLength) {
            NativeUtils.commonHepAlert(context,context.getString(R.string.dia_ent_valid_otp), false);
        } else {
            otpCallBack.onReceive(SurveyValidationDialog.this,et_otp.getText().toString().trim(),isEmail);
        }
    }

}
