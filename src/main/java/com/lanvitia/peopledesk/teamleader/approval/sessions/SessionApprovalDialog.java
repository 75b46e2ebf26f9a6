/*
 * A confirmation dialog with an optional HTML title, an HTML message and two buttons. An empty
 * title or an empty button text hides that view. Button taps are forwarded to the listener
 * together with the dialog itself. The dialog does not dismiss itself on a tap, so the listener
 * decides whether to close it.
 */
package com.lanvitia.peopledesk.teamleader.approval.sessions;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;

public class SessionApprovalDialog extends Dialog {
    TextView tv_title, tv_messsage, tv_no, tv_yes;
    String title = "", message = "";
    NativeDialogClickListener callBackClickListener;
    Context context;
    String approve_text, reject_text;


    public SessionApprovalDialog(Context context, String title, String message, String approve_text, String reject_text, NativeDialogClickListener listener) {
        // Uses the transparent dialog style so that the layout draws its own background.
        super(context, R.style.MyDialog_TRANSPARENT);
        this.context = context;
        this.title = title;
        this.message = message;
        this.approve_text = approve_text;
        this.reject_text = reject_text;
        this.callBackClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_session_approval_alert);
        setCancelable(true);
        // Stretches the dialog to full screen width and fits its height to the content.
        if (getWindow() != null)
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setTitle("");
        initViews();
    }

    private void initViews() {

        tv_title = findViewById(R.id.tv_title);
        tv_messsage = findViewById(R.id.tv_messsage);
        tv_no = findViewById(R.id.tv_no);
        tv_yes = findViewById(R.id.tv_yes);
        // Title and message are parsed as HTML, so markup in them is rendered rather than shown as
        // text.
        tv_title.setText(Html.fromHtml(title));
        tv_messsage.setText(Html.fromHtml(message));

        // An empty title hides the title view instead of leaving a blank line.
        if (title.equals(""))
            tv_title.setVisibility(View.GONE);
        else
            tv_title.setText(Html.fromHtml(title));

        if (approve_text.equals(""))
            tv_yes.setVisibility(View.GONE);
        else
            tv_yes.setText(approve_text);

        if (reject_text.equals(""))
            tv_no.setVisibility(View.GONE);
        else
            tv_no.setText(reject_text);


        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is passed so the listener can dismiss it.
                callBackClickListener.onNegative(SessionApprovalDialog.this);
            }
        });
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBackClickListener.onPositive(SessionApprovalDialog.this);
            }
        });

    }


}
