/*
 * A full-width, transparent, non-cancelable loading dialog that loops the Lottie animation
 * "avail_loading.json" and hides its status text.
 */
package com.lanvitia.peopledesk.dashboard;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lanvitia.peopledesk.R;

public class AvailProgressDialog extends Dialog {

    Context context;

    public AvailProgressDialog(Context context) {
        super(context, R.style.MyDialog_TRANSPARENT);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches do not dismiss it, so the code that shows it must also
        // call dismiss.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (getWindow() != null) {
            // Full screen width, with height wrapping the animation.
            getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        setContentView(R.layout.dialog_avail_progress);
        LottieAnimationView animationView = (LottieAnimationView) findViewById(R.id.lav_animation);
        TextView tv_status = (TextView) findViewById(R.id.tv_status);
        tv_status.setVisibility(View.GONE);
        animationView.setAnimation("avail_loading.json");
        // Loops until the dialog is dismissed.
        animationView.loop(true);
        animationView.playAnimation();
    }
}
