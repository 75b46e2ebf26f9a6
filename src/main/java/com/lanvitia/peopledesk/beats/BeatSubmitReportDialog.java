/*
 * A two-choice dialog for beat reporting that passes itself and the tag SUBMIT_OUTLET or
 * SUBMIT_EOD to the callback, leaving the callback to dismiss it and act on the choice.
 */
package com.lanvitia.peopledesk.beats;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.RemarkDialogCallBackClickListener;

public class BeatSubmitReportDialog extends Dialog {

    private RelativeLayout rl_submit_eod;
    private RelativeLayout rl_submit_outlet;

    private Context context;
    RemarkDialogCallBackClickListener callBackClickListener;

    public BeatSubmitReportDialog(Context context, RemarkDialogCallBackClickListener callBackClickListener) {
        super(context, R.style.MyDialog_TRANSPARENT);
        this.context = context;
        this.callBackClickListener = callBackClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must precede setContentView, or Android throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_beat_submit_report);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        this.setTitle("");
        initViews();

    }

    private void initViews() {
        rl_submit_eod = findViewById(R.id.rl_submit_eod);
        rl_submit_outlet = findViewById(R.id.rl_submit_outlet);

        // The callback gets a string tag rather than a position, so receivers have to compare
        // against these exact literals.
        rl_submit_outlet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBackClickListener.onSelect(BeatSubmitReportDialog.this, "SUBMIT_OUTLET");
            }
        });

        rl_submit_eod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBackClickListener.onSelect(BeatSubmitReportDialog.this, "SUBMIT_EOD");
            }
        });

    }
}
