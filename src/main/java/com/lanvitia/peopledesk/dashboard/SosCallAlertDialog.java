/*
 * Shows a two-button alert with a title and message from the caller. Cancel calls the listener's
 * onNegative and Call now calls onPositive, each with this dialog. The dialog never closes itself,
 * so the listener must dismiss it. With a null listener, neither button does anything.
 */
package com.lanvitia.peopledesk.dashboard;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;

public class SosCallAlertDialog extends Dialog {
    TextView tv_call_now, tv_message, tv_cancel, tv_title;
    Context context;
    NativeDialogClickListener clickListener;
    String title, message;

    /**
     * Title and message are only stored here and are set on the views in initViews, after the
     * layout is inflated.
     */
    public SosCallAlertDialog(Context context, String title, String message, NativeDialogClickListener clickListener) {
        super(context, R.style.MyDialog_TRANSPARENT);
        this.context = context;
        this.clickListener = clickListener;
        this.title = title;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sos_call_alert);
        if (getWindow() != null)
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setTitle("");
        initViews();
    }

    private void initViews() {
        tv_title = findViewById(R.id.tv_title);
        tv_message = findViewById(R.id.tv_message);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_call_now = findViewById(R.id.tv_call_now);
        tv_title.setText(title);
        tv_message.setText(message);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the dialog itself so the listener can dismiss it; nothing happens here
                // after the callback.
                if (clickListener != null)
                    clickListener.onNegative(SosCallAlertDialog.this);
            }
        });
        tv_call_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null)
                    clickListener.onPositive(SosCallAlertDialog.this);
            }
        });
    }
}
