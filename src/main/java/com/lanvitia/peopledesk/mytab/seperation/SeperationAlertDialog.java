/*
 * Shows a one-button transparent information dialog with a title and a message. The constructor
 * stores the texts, colour and callback, and onCreate builds the layout on first show. The button
 * hands the dialog to the callback with position 0 and does not close it itself. In
 * SeperationActivity that callback finishes the screen.
 */
package com.lanvitia.peopledesk.mytab.seperation;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;

public class SeperationAlertDialog extends Dialog {
    Context context;
    DialogCallBackClickListener callback;
    String title, description, titleColor;

    TextView tv_title, tv_content, tv_select;

    public SeperationAlertDialog(Context context, String title, String description, String titleColor, DialogCallBackClickListener callback) {
        super(context, R.style.MyDialog_TRANSPARENT);
        this.context = context;
        this.title = title;
        this.description = description;
        this.titleColor = titleColor;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common_inform);
        setCancelable(true);
        // getWindow can return null, so the full-width, content-height layout is applied only when
        // a window exists.
        if (getWindow() != null)
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setTitle("");
        initViews();
    }

    private void initViews() {

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_select = (TextView) findViewById(R.id.tv_select);

        tv_title.setText(title);
        tv_content.setText(description);
        // titleColor must not be null. A non-empty value goes to Color.parseColor, which throws
        // IllegalArgumentException on a string it cannot parse, such as one missing its leading
        // "#". An empty value falls back to the c333333 colour resource.
        if (!titleColor.equals("")) {
            tv_title.setTextColor(Color.parseColor(titleColor));
        } else {
            tv_title.setTextColor(ContextCompat.getColor(context, R.color.c333333));
        }
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal is left to the callback, which receives this dialog.
                callback.onSelect(SeperationAlertDialog.this, 0);
            }
        });
    }
}
