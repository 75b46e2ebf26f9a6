/*
 * A confirmation dialog that shows one outlet's name and address. Pressing Select calls the
 * callback with this dialog, and the callback is left to dismiss it and act. Pressing close or
 * cancelling the dialog only dismisses it, without calling the callback.
 */
package com.lanvitia.peopledesk.teamleader.teams.shuffle;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;

public class SelectOutletDialog extends Dialog {

    DialogCallBackClickListener callback;
    Context context;
    String outlet_name, outlet_address;
    TextView tv_outlet_name, tv_outlet_address, tv_select;
    ImageView iv_close;

    public SelectOutletDialog(Context context, String outlet_name, String outlet_address, DialogCallBackClickListener callBackClickListener) {
        // Uses the MyDialog_TRANSPARENT style for the dialog window.
        super(context, R.style.MyDialog_TRANSPARENT);
        this.context = context;
        this.callback = callBackClickListener;
        this.outlet_name = outlet_name;
        this.outlet_address = outlet_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select_outlet);
        setCancelable(true);
        if (getWindow() != null) {
            // The width fills the screen and the height wraps the content. This is set after
            // setContentView, once the window exists.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setTitle("");
        initViews();
    }

    private void initViews() {
        tv_outlet_name = findViewById(R.id.tv_outlet_name);
        tv_outlet_address = findViewById(R.id.tv_outlet_address);
        tv_select = findViewById(R.id.tv_select);
        iv_close = findViewById(R.id.iv_close);

        tv_outlet_name.setText(outlet_name);
        tv_outlet_address.setText(outlet_address);

        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is always 0. The dialog itself is passed so that the callback can
                // dismiss it.
                callback.onSelect(SelectOutletDialog.this, 0);
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the dialog without notifying the callback, so no outlet is chosen.
                dismiss();
            }
        });
    }
}
