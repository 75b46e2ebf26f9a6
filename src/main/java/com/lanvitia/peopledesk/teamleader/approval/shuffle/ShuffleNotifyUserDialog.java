/*
 * Collects two email addresses in a full-width, untitled dialog and passes them to the caller's
 * callback only when both are non-blank and pass the email check; otherwise it shows an alert on
 * the host activity and stays open. The dialog never dismisses itself, so the callback receives
 * the dialog instance and decides when to close it.
 */
package com.lanvitia.peopledesk.teamleader.approval.shuffle;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.ShuffleNotifyUserDialogInterface;
import com.lanvitia.peopledesk.utils.NativeUtils;

public class ShuffleNotifyUserDialog extends Dialog {

    /**
     * Held as an Activity so that the validation alerts are raised on the screen that opened the
     * dialog.
     */
    private Activity context;
    private ShuffleNotifyUserDialogInterface mCallBack;
    private EditText et_user_one_email, et_user_two_email;
    private TextView tv_submit;

    public ShuffleNotifyUserDialog(Activity context, ShuffleNotifyUserDialogInterface mCallBack) {
        super(context, R.style.MyDialog_TRANSPARENT);
        this.context = context;
        this.mCallBack = mCallBack;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_shuffle_notify_user);

        if (getWindow() != null) {
            // Set after setContentView so the dialog spans the screen width while its height
            // follows the content; getWindow can return null, hence the check.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        setTitle("");
        initViews();
    }

    private void initViews() {
        tv_submit = findViewById(R.id.tv_submit);
        et_user_one_email = findViewById(R.id.et_user_one_email);
        et_user_two_email = findViewById(R.id.et_user_two_email);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The blank check runs first, so empty or whitespace-only input gets the
                // required-field alert rather than the invalid-format one; both fields must pass
                // each check.
                if (!et_user_one_email.getText().toString().trim().equals("") && !et_user_two_email.getText().toString().trim().equals("")) {
                    if (NativeUtils.isValidEmail(et_user_one_email.getText().toString().trim()) && NativeUtils.isValidEmail(et_user_two_email.getText().toString().trim())) {
                        // Trimmed values are handed over and the dialog stays open; the callback
                        // is given the dialog so it can dismiss it.
                        mCallBack.onReceive(ShuffleNotifyUserDialog.this, et_user_one_email.getText().toString().trim(), et_user_two_email.getText().toString().trim());
                    } else {
                        NativeUtils.commonHepAlert(context, context.getString(R.string.act_edit_profile_email_id_valid_alert), false);
                    }
                } else {
                    NativeUtils.commonHepAlert(context, context.getString(R.string.act_edit_profile_email_id_alert), false);
                }
            }
        });

    }
}
