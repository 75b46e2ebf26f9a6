package com.lanvitia.peopledesk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;

/**
 * Non-cancellable two-button dialog that reports the choice to the listener and leaves closing the
 * dialog to it.
 */
public class TLNotificationDialog extends Dialog {
    private Context context;
    private DialogCallBackClickListener clickListener;
    private String title = "";
    private String content = "";
    TextView tv_desc, tv_open, tv_discard, tv_title;

    public TLNotificationDialog(@NonNull Context context, String title, String content, DialogCallBackClickListener clickListener) {
        super(context, R.style.MyDialog_TRANSPARENT);
        this.context = context;
        this.title = title;
        this.content = content;
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tl_open_notification_dialog);
        // Back press and outside touches cannot close it, so the dialog stays until the listener
        // dismisses it.
        setCancelable(false);
        if (getWindow() != null) {
            // Stretches the window to full width, with height fitted to the content.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setTitle("");
        initViews();
    }

    private void initViews() {
        tv_desc = findViewById(R.id.tv_desc);
        tv_open = findViewById(R.id.tv_open);
        tv_discard = findViewById(R.id.tv_discard);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);
        tv_desc.setText(content);

        tv_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 1 means open and 0 means discard; the dialog itself is passed so the listener
                // can dismiss it.
                clickListener.onSelect(TLNotificationDialog.this, 1);
            }
        });

        tv_discard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onSelect(TLNotificationDialog.this, 0);
            }
        });
    }
}
