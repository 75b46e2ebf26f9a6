/*
 * Shows a full-width, untitled, cancelable card with a manager's name and id, and forwards its
 * select and close taps to the NativeDialogClickListener given in the constructor. Neither tap
 * dismisses the dialog by itself; the callback receives the dialog and must close it, as
 * ManagerSearchActivity does by calling cancel().
 */
package com.lanvitia.peopledesk.teamleader.teams.employeeMapping;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;

public class SelectManagerDialog extends Dialog {

    Context context;
    NativeDialogClickListener callback;
    TextView tv_manager_name, tv_manager_id, tv_select;
    ImageView iv_close;
    String manager_name, manager_id;

    /**
     * manager_id is only displayed; ManagerSearchActivity passes the manager's user id here.
     */
    public SelectManagerDialog(Context context, String manager_name, String manager_id, NativeDialogClickListener callback) {
        super(context, R.style.MyDialog_TRANSPARENT);
        this.context = context;
        this.callback = callback;
        this.manager_name = manager_name;
        this.manager_id = manager_id;
    }

    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select_manager);
        this.setCancelable(true);
        // getWindow() can return null, and the width is applied after setContentView so the card
        // spans the screen.
        if(getWindow()!= null)
            getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setTitle("");
        initViews();
    }

    private void initViews() {
        tv_manager_name = (TextView) findViewById(R.id.tv_manager_name);
        tv_manager_id = (TextView) findViewById(R.id.tv_manager_id);
        tv_select = (TextView) findViewById(R.id.tv_select);
        iv_close = (ImageView) findViewById(R.id.iv_close);

        tv_manager_name.setText(manager_name);
        // The id is shown with an "Emp ID : " label in front of it.
        tv_manager_id.setText("Emp ID : "+manager_id);

        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onPositive(SelectManagerDialog.this);
            }
        });

        // Back presses and outside taps still cancel the dialog because of setCancelable(true),
        // and those paths skip the callback.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onNegative(SelectManagerDialog.this);
            }
        });
    }
}
