/*
 * Shows a transparent, full-width dialog with a tip text and call and email options, and leaves
 * the action to the caller. Each option passes this dialog and the tag CALL or EMAIL to the
 * callback's onSelect, and the close icon cancels. The dialog does not dismiss itself after a
 * choice, so the callback decides whether to close it.
 */
package com.lanvitia.peopledesk.mytab;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.RemarkDialogCallBackClickListener;

public class DialogHelpDesk extends Dialog {

    LinearLayout ll_call, ll_email;
    ImageView iv_close;
    String tipText = "";
    Context context;
    TextView tv_tip_text;
    RemarkDialogCallBackClickListener callBackClickListener;

    /**
     * tipText and the callback are only stored here and are used once onCreate builds the views.
     * The callback must be non-null, since both option taps call it directly.
     */
    public DialogHelpDesk(@NonNull Context context, String tipText, RemarkDialogCallBackClickListener callBackClickListener) {
        super(context, R.style.MyDialog_TRANSPARENT);
        this.context = context;
        this.callBackClickListener = callBackClickListener;
        this.tipText = tipText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_helpdesk_options);
        if (getWindow() != null) {
            // The width is set to MATCH_PARENT after setContentView, so the dialog spans the
            // screen while its height follows its content.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        initViews();
    }

    private void initViews() {
        ll_call = findViewById(R.id.ll_call);
        ll_email = findViewById(R.id.ll_email);
        iv_close = findViewById(R.id.iv_close);
        tv_tip_text = findViewById(R.id.tv_tip_text);
        tv_tip_text.setText(tipText);

        ll_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBackClickListener.onSelect(DialogHelpDesk.this, "CALL");
            }
        });
        ll_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBackClickListener.onSelect(DialogHelpDesk.this, "EMAIL");
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }
}
