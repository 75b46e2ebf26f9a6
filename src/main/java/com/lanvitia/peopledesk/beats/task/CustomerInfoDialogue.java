/*
 * Shows a task's contact name, address, phone number and comment in a full-width, untitled dialog
 * built from the task_customer_info_dialogue layout. The constructor only stores the task;
 * onCreate inflates the layout and then calls initViews, which looks up the views, copies the four
 * task values into them and makes tv_select close the dialog.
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
import com.lanvitia.peopledesk.models.taskretail.TaskRetailListResponse;

public class CustomerInfoDialogue extends Dialog {
    private Activity context;
    private TextView tv_task_cust_name, tv_task_cust_add, tv_task_cust_mobile_number, tv_task_cust_comments, tv_select;
    private TaskRetailListResponse.TaskList taskList;
    public CustomerInfoDialogue(Activity context, TaskRetailListResponse.TaskList taskList) {
        // The transparent dialog style is applied here, so the layout draws all of the dialog's
        // visible framing.
        super(context, R.style.MyDialog_TRANSPARENT);
        this.context = context;
        this.taskList = taskList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches do not close the dialog, so a tap on tv_select is the
        // only way this code closes it.
        setCancelable(false);
        setContentView(R.layout.task_customer_info_dialogue);
        if (getWindow() != null) {
            // The width and height are set after setContentView so the window spans the screen
            // width but is only as tall as its content.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setTitle("");

        initViews();
    }

    private void initViews() {
        tv_task_cust_name = findViewById(R.id.tv_task_cust_name);
        tv_task_cust_add = findViewById(R.id.tv_task_cust_add);
        tv_task_cust_mobile_number = findViewById(R.id.tv_task_cust_mobile_number);
        tv_task_cust_comments = findViewById(R.id.tv_task_cust_comments);
        tv_select = findViewById(R.id.tv_select);

        tv_task_cust_name.setText(taskList.getTaskContactName());
        tv_task_cust_add.setText(taskList.getTaskAddress());
        tv_task_cust_mobile_number.setText(taskList.getTaskContactNo());
        tv_task_cust_comments.setText(taskList.getTaskComment());

        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }
}
