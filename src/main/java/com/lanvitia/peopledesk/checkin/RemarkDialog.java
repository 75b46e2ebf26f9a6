/*
 * Collects a free-text remark under a title, hint and button label that the caller supplies. The
 * text goes to the callback only when it is non-empty and at least three characters long.
 * Otherwise an alert is shown and the dialog stays open; it never dismisses itself, so the
 * callback must.
 */
package com.lanvitia.peopledesk.checkin;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.RemarkDialogCallBackClickListener;
import com.lanvitia.peopledesk.utils.NativeUtils;

public class RemarkDialog extends Dialog {
    private final Context context;
    private final RemarkDialogCallBackClickListener mCallBack;
    String title, hint, buttonText;
    TextView tv_title, tv_done;
    EditText et_reason;

    /**
     * The strings are only stored here and are applied to the views in initViews once the dialog
     * is created.
     */
    public RemarkDialog(Context context, String title, String hint, String buttonText, RemarkDialogCallBackClickListener mCallBack) {
        super(context, R.style.MyDialog_TRANSPARENT);
        this.context = context;
        this.title = title;
        this.hint = hint;
        this.buttonText = buttonText;
        this.mCallBack = mCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (getWindow() != null)
            getWindow().setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.dialog_remark);
        setTitle("");
        initViews();
    }

    private void initViews() {
        tv_title = findViewById(R.id.tv_title);
        tv_done = findViewById(R.id.tv_done);
        et_reason = findViewById(R.id.et_reason);
        tv_title.setText(title);
        et_reason.setHint(hint);
        tv_done.setText(buttonText);
        tv_done.setOnClickListener(v -> {
            // Empty input gets its own alert before the length rule, so the length check sees only
            // non-empty text; "ok" (2 characters) is rejected and "yes" is accepted.
            if (NativeUtils.isEmptyText(et_reason)) {
                NativeUtils.commonHepAlert(context, context.getString(R.string.dialog_remark_alert), false);
            } else if (NativeUtils.getText(et_reason).length() < 3) {
                NativeUtils.commonHepAlert(context, context.getString(R.string.dialog_remark_length_alert), false);
            } else {
                // The dialog passes itself so that the caller can dismiss it after handling the
                // remark.
                mCallBack.onSelect(RemarkDialog.this, NativeUtils.getText(et_reason));
            }
        });
    }
}
