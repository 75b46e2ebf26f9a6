/*
 * Asks the user to confirm a check-in or check-out and reports the tap back through
 * DialogCallBackClickListener. Either constructor stores the callback; onCreate inflates
 * layout_task_check_in_dialogue at full width, and initViews relabels it for check-out and makes
 * the button call callback.onSelect.
 */
package com.lanvitia.peopledesk.beats.task;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;

public class TaskCheckInDialogue extends Dialog {
    private Activity activity;
    TextView tv_check_in, tv_check_dsc;
    DialogCallBackClickListener callback;
    /**
     * Empty by default, so the two-argument constructor keeps the layout's check-in labels; only
     * the exact value "CHECK_OUT" switches them.
     */
    private String checkType="";

    public TaskCheckInDialogue(Activity activity, DialogCallBackClickListener callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;

    }

    public TaskCheckInDialogue(Activity activity, DialogCallBackClickListener callback, String checkType) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
        this.checkType = checkType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_task_check_in_dialogue);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setTitle("");

        initViews();
    }

    private void initViews() {
        tv_check_in=findViewById(R.id.tv_check_in);
        tv_check_dsc=findViewById(R.id.tv_check_dsc);
        // Only the two labels change for check-out; the layout and the callback stay the same for
        // both modes.
        if (checkType.equals("CHECK_OUT")){
            tv_check_dsc.setText("Check-OUT at the");
            tv_check_in.setText("Check out");
        }
        tv_check_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this dialog and code 0 to the callback; nothing in this class dismisses
                // the dialog after the tap.
                callback.onSelect(TaskCheckInDialogue.this,0);
            }
        });
    }
}
