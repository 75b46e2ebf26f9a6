/*
 * Shows a two-step daily target summary that the back key cannot close. Step one shows yesterday's
 * target, achieved amount and percentage, with an icon for hit or missed, and its button reads
 * "Next". Pressing it moves to step two, which shows today's target and the monthly target,
 * achieved amount and percentage, with an "Ok" button. Pressing Ok calls CallBack.callSeenApi with
 * this dialog, and the dialog does not dismiss itself. Screens are filled and the click listener
 * is set only when dailyTarget is not null.
 */
package com.lanvitia.peopledesk.dashboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.dashboard.DashboardResult;

public class TargetPopupDialog extends Dialog {


    /**
     * Holds 1 or 2. It starts at 1 and moves to 2 once; there is no path back to 1.
     */
    private int currentScreen = 1;
    private Context context;

    private TextView tv_action_btn;

    //first screen
    private LinearLayout ll_screen_one;
    private ImageView iv_target_achieved, iv_target_not_achieved;
    private TextView tv_target_data, tv_achieved_data, tv_achieved_data_percentage;
    private TextView tv_target_achieved_or_missed, tv_target_desc;
    //second screen
    private LinearLayout ll_screen_two;
    private TextView tv_todays_target_data, tv_month_target, tv_month_target_achieved, tv_achievment_percentage;

    private DashboardResult.DailyTarget dailyTarget;
    private CallBack callBack;


    public TargetPopupDialog(Activity context, DashboardResult.DailyTarget dailyTarget, CallBack callback) {
        // Uses the default dialog theme, unlike the transparent style used by the other dialogs
        // here.
        super(context);
        this.context = context;
        this.dailyTarget = dailyTarget;
        this.callBack = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_target);
        // Disables the back key, so the action button and the callback become the way out.
        setCancelable(false);
        if (getWindow() != null)
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setTitle("");
        initViews();
    }

    private void initViews() {
        tv_action_btn = findViewById(R.id.tv_action_btn);

        ll_screen_one = findViewById(R.id.ll_screen_one);
        this.iv_target_achieved = findViewById(R.id.iv_target_achieved);
        this.iv_target_not_achieved = findViewById(R.id.iv_target_not_achieved);
        this.tv_target_data = findViewById(R.id.tv_target_data);
        this.tv_achieved_data = findViewById(R.id.tv_achieved_data);
        this.tv_achieved_data_percentage = findViewById(R.id.tv_achieved_data_percentage);
        this.tv_target_achieved_or_missed = findViewById(R.id.tv_target_achieved_or_missed);
        this.tv_target_desc = findViewById(R.id.tv_target_desc);

        ll_screen_two = findViewById(R.id.ll_screen_two);
        this.tv_todays_target_data = findViewById(R.id.tv_todays_target_data);
        this.tv_month_target = findViewById(R.id.tv_month_target);
        this.tv_month_target_achieved = findViewById(R.id.tv_month_target_achieved);
        this.tv_achievment_percentage = findViewById(R.id.tv_achievment_percentage);



        if (dailyTarget != null) {
            updateScreen();
            tv_action_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first press only switches screens. Every later press calls callSeenApi,
                    // which may therefore run more than once if the callback leaves the dialog
                    // open.
                    if (currentScreen == 1) {
                        currentScreen = 2;
                        updateScreen();
                    } else if (currentScreen == 2)
                        callBack.callSeenApi(TargetPopupDialog.this);

                }
            });

        }
    }

    private void updateScreen() {
        if (currentScreen == 1) {
            ll_screen_one.setVisibility(View.VISIBLE);
            ll_screen_two.setVisibility(View.GONE);
            tv_action_btn.setText("Next");

            // Only a value of exactly 1 counts as achieved. INVISIBLE rather than GONE keeps the
            // space of the hidden icon, so the layout does not shift.
            if (dailyTarget.getYesterday().getTarget_achieved() == 1) {
                iv_target_achieved.setVisibility(View.VISIBLE);
                iv_target_not_achieved.setVisibility(View.INVISIBLE);
            } else {
                iv_target_achieved.setVisibility(View.INVISIBLE);
                iv_target_not_achieved.setVisibility(View.VISIBLE);
            }

            // getYesterday must not return null, since each field below is read from it.
            tv_target_achieved_or_missed.setText(dailyTarget.getYesterday().getTopic());
            tv_target_desc.setText(dailyTarget.getYesterday().getMessage());
            tv_target_data.setText(String.valueOf(dailyTarget.getYesterday().getTarget()));
            tv_achieved_data.setText(String.valueOf(dailyTarget.getYesterday().getAchieved()));
            tv_achieved_data_percentage.setText(String.valueOf(dailyTarget.getYesterday().getPercentage_achievement()));
        } else {
            ll_screen_one.setVisibility(View.GONE);
            ll_screen_two.setVisibility(View.VISIBLE);
            tv_action_btn.setText("Ok");
            // Numbers are shown through String.valueOf, so they appear exactly as the model holds
            // them, with no formatting or percent sign added.
            tv_todays_target_data.setText(String.valueOf(dailyTarget.getToday_target()));
            tv_month_target.setText(String.valueOf(dailyTarget.getMonthly_target()));
            tv_month_target_achieved.setText(String.valueOf(dailyTarget.getMonth_achieved()));
            tv_achievment_percentage.setText(String.valueOf(dailyTarget.getMonth_percent()));
        }
    }

    /**
     * The implementer decides what happens on Ok, including whether and when the dialog is
     * dismissed.
     */
    interface CallBack {
        void callSeenApi(Dialog dialog);
    }
}
