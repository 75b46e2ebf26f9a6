/*
 * Shows a full-width, non-cancelable success dialog after a check-in or check-out, with a Lottie
 * animation and a status line chosen from the page tag. A separate ValueAnimator drives the
 * animation's progress from 0 to 1 while the view also plays it. When the view's animator reports
 * its end, the dialog dismisses itself, starts the dashboard as the root of a new task and
 * finishes the hosting activity, so it needs a live Activity.
 */
package com.lanvitia.peopledesk.checkin;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.dashboard.DashboardActivity;
import com.lanvitia.peopledesk.models.dashboard.DashboardResult;

import java.util.Calendar;

public class CheckInOutSuccessDialog extends Dialog {

    private Activity activity;
    String pageFrom;
    Calendar calendarNow;
    DashboardResult.Session mSession;

    public CheckInOutSuccessDialog(Activity activity, String pageFrom, Calendar calendarNow, DashboardResult.Session mSession) {
        super(activity, R.style.MyDialog_TRANSPARENT);
        this.activity = activity;
        this.pageFrom = pageFrom;
        this.calendarNow = calendarNow;
        this.mSession = mSession;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back presses and outside taps cannot close it; the only exit is the
        // end-of-animation handler below.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (getWindow() != null)
            getWindow().setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.dialog_check_in_out_success);

        LottieAnimationView lav_animation = findViewById(R.id.lav_animation);
        TextView tvStatus = findViewById(R.id.tv_status);

        // Any tag containing "check_in" picks the check-in text, and every other tag gets the
        // check-out text; both cases load the same animation asset. A null tag would throw here.
        if (pageFrom.contains("check_in")) {
            lav_animation.setAnimation("checkin.json");
            tvStatus.setText(activity.getString(R.string.dialog_success_check_in));
        } else {
            lav_animation.setAnimation("checkin.json");
            tvStatus.setText(activity.getString(R.string.dialog_success_check_out));
        }
        lav_animation.playAnimation();
        // Sets the view's progress on each frame, so the visual runs from 0 to 1 over 1500 ms
        // whatever the asset's own length.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(1500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lav_animation.setProgress((Float) animation.getAnimatedValue());
            }
        });

        valueAnimator.start();

        lav_animation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
                Intent intent = new Intent(activity, DashboardActivity.class);
                // CLEAR_TASK together with NEW_TASK removes every activity in the current task, so
                // back from the dashboard does not return to the check-in screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                activity.finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        setTitle("");
        initViews();
    }

    public void closeDialog() {
        dismiss();
    }

    private void initViews() {

    }
}
