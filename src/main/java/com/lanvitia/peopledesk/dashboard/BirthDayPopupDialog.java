/*
 * Shows a birthday greeting with a given title and description over a looping animation. The
 * button closes the dialog and then asks the dashboard to post the stored employee ref_id to
 * "api/birthday_notification_detail". The dialog keeps the DashboardActivity it was created with
 * so that request can be sent.
 */
package com.lanvitia.peopledesk.dashboard;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.utils.LanvitiaPreferenceManager;

import org.json.JSONException;
import org.json.JSONObject;

public class BirthDayPopupDialog extends Dialog {

    private DashboardActivity activity;
    private String title, desc;

    public BirthDayPopupDialog(DashboardActivity context, String title, String desc) {
        super(context);
        this.activity = context;
        this.title = title;
        this.desc = desc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_birthday_notification);
        if (getWindow() != null) {
            // The width is set to full screen and the height to wrap content after setContentView.
            // It is guarded because getWindow can return null.
            getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_desc = findViewById(R.id.tv_desc);
        TextView tv_submit = findViewById(R.id.tv_submit);
        LottieAnimationView lav_animation = findViewById(R.id.lav_animation);
        // The animation is loaded by asset name and loops until the dialog closes.
        lav_animation.setAnimation("happy_birthday.json");
        lav_animation.loop(true);
        lav_animation.playAnimation();
        tv_title.setText(title);
        tv_desc.setText(desc);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is cancelled first. The request still goes out afterwards, because it
                // only needs the stored activity.
                cancel();
                callBirthdayApi(true);
            }
        });
    }

    private void callBirthdayApi(boolean progress) {
        // If no activity was given, the button just closes the dialog and sends nothing.
        if (activity != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                // The ref_id is read from the saved company details preference using the two keys
                // shown.
                jsonObject.put("ref_id", LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskcompany_details",
                        "com_lanvitia_people_deskemployee_ref_id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            activity.callPostData("api/birthday_notification_detail", jsonObject, progress, false);
        }
    }

}
