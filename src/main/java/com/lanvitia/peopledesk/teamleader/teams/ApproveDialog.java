/*
 * Confirmation dialog asking whether to approve attendance for a named employee. Both buttons
 * report through DialogCallBackClickListener.onSelect with the dialog and a code: 0 for cancel, 1
 * for approve. The dialog never dismisses itself, so closing it is left to the listener.
 */
package com.lanvitia.peopledesk.teamleader.teams;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;

public class ApproveDialog extends Dialog {

    TextView tv_message, tv_cancel, tv_approve;
    String emp_name="";
    String cycle_date="";
    /**
     * Receives every button press; it must be non-null, because the click handlers call it
     * directly.
     */
    DialogCallBackClickListener listener;

    public ApproveDialog(@NonNull Context context,String emp_name,String cycle_date,DialogCallBackClickListener listener) {
        super(context, R.style.MyDialog_TRANSPARENT);
        this.emp_name = emp_name;
        this.cycle_date = cycle_date;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // requestWindowFeature must run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_mothly_attendance_approve);
        if (getWindow() != null) {
            // Stretches the dialog to full screen width while the height wraps its content.
            getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        // Views are looked up first because clickListeners attaches handlers to them.
        initViews();
        clickListeners();
    }

    private void clickListeners() {
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelect(ApproveDialog.this,0);
            }
        });
        tv_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelect(ApproveDialog.this,1);
            }
        });
    }

    private void initViews() {
        tv_message = findViewById(R.id.tv_message);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_approve = findViewById(R.id.tv_approve);

        // The employee name is placed inside a bold tag and rendered through Html.fromHtml.
        tv_message.setText(Html.fromHtml("You are about to approve attendance for <b>"+emp_name+"</b>, continue?"));
    }
}
