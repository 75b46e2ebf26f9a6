package com.lanvitia.peopledesk.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/*
 * The loader shown while a request runs: a spinner, with an optional message
 * */
public class LanvitiaProgressDialog {

    public static Dialog showLoader(Context context, boolean isCancelable) {
        return showLoader(context, isCancelable, "");
    }

    public static Dialog showLoader(Context context, boolean isCancelable, String message) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        if (message != null && !message.equals("")) {
            TextView tvMessage = new TextView(context);
            tvMessage.setText(message);
            tvMessage.setTextSize(14);
            tvMessage.setGravity(Gravity.CENTER);
            layout.addView(tvMessage);
        }
        dialog.setContentView(layout);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(isCancelable);
        // A loader asked for by a screen that is closing is not shown
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    public static void dismissLoader(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
