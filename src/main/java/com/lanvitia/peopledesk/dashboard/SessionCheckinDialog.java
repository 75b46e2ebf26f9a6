/*
 * Shows a greeting card that cannot be dismissed by tapping outside or pressing back. It holds the
 * user's name, a title, an icon and one inflated row with a check-in button.
 * ProjectUtils.checkSession chooses a session from the dashboard, and that session's check-in and
 * check-out state decides whether the button or an alert line is shown. Clicking the button always
 * closes the dialog. Only when the chosen session allows check-in and is not yet checked in, the
 * attendance types, the dashboard and the session index are stored on the application-wide session
 * manager. After that, either the camera screen or the check-in screen is started, depending on
 * the session's selfie flag.
 */
package com.lanvitia.peopledesk.dashboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.app.LanvitiaApplication;
import com.lanvitia.peopledesk.camera.CameraActivity;
import com.lanvitia.peopledesk.checkin.CheckInActivity;
import com.lanvitia.peopledesk.models.dashboard.DashboardResult;
import com.lanvitia.peopledesk.utils.LanvitiaPreferenceManager;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;
import com.lanvitia.peopledesk.utils.ProjectUtils;

import java.util.List;

public class SessionCheckinDialog extends Dialog {
    Activity context;
    LinearLayout ll_parent, ll_row_parent;
    ImageView iv_icon;
    RelativeLayout rl_content;
    TextView tv_name, tv_title;
    DashboardResult.Dashboard dashboard;
    List<DashboardResult.AttendanceType> attendanceTypeList;
    String label2, label1, image;

    /**
     * label1 fills the card header and label2 fills the row title. image is handed to
     * ImageUtils.loadImage for the icon.
     */
    public SessionCheckinDialog(Activity context, DashboardResult.Dashboard dashboard,
                                List<DashboardResult.AttendanceType> attendanceTypeList, String label1, String label2, String image) {
        super(context, R.style.MyDialog_TRANSPARENT);
        this.context = context;
        this.dashboard = dashboard;
        this.attendanceTypeList = attendanceTypeList;
        this.label1 = label1;
        this.label2 = label2;
        this.image = image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.row_flash_main);
        setCanceledOnTouchOutside(false);
        setCancelable(false); //back key
        if (getWindow() != null)
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setTitle("");
        initViews();
    }

    private void initViews() {
        tv_name = findViewById(R.id.tv_name);
        tv_title = findViewById(R.id.tv_title);
        ll_parent = findViewById(R.id.ll_parent);
        iv_icon = findViewById(R.id.iv_icon);
        rl_content = findViewById(R.id.rl_content);
        ll_row_parent = findViewById(R.id.ll_row_parent);
        ll_row_parent.setPadding(30, 30, 30, 30);
        // Reads the employee name field from JSON stored under the employee-details preference
        // key, giving text such as "Hey <name>!".
        tv_name.setText("Hey " + LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_name") + "!");

        tv_title.setText(label1);
        // Empties the container so that only the single row added at the end of this method is
        // shown.
        ll_parent.removeAllViews();
        ImageUtils.loadImage(context, iv_icon, image, false, false);
        // Inflated without a parent and attached to ll_parent further down, once its views are
        // configured.
        View v = LayoutInflater.from(context).inflate(R.layout.row_flash_sub, null);
        TextView tv_content_title = v.findViewById(R.id.tv_content_title);
        TextView tv_content_desc = v.findViewById(R.id.tv_content_desc);
        TextView tv_action = v.findViewById(R.id.tv_action);
        TextView tv_action_checkout = v.findViewById(R.id.tv_action_checkout);
        TextView tv_alert = v.findViewById(R.id.tv_alert);
        tv_action.setText(context.getText(R.string.row_home_check_in));
        tv_content_desc.setVisibility(View.GONE);
        tv_content_title.setText(label2);
        tv_action_checkout.setVisibility(View.GONE);
        DashboardResult.Dashboard finalDashboard = dashboard;
        // Element 0 is the chosen session index and is negative when none matches; element 1 is
        // only logged here.
        int[] selectionPosition = ProjectUtils.checkSession(finalDashboard.getSessions());

        NativeUtils.ErrorLog("selectionPosition", " selectionPosition " + selectionPosition[0] + " " + selectionPosition[1]);
        if (selectionPosition[0] >= 0) {
            // Flags the passed-in dashboard object, which the caller also holds, as a session
            // check-in; this happens only when a session index was found.
            dashboard.setSessionCheckIn(true);
            DashboardResult.Session session = finalDashboard.getSessions().get(selectionPosition[0]);
            // The button is shown only when check-in is enabled and the user is not yet checked
            // in. The alert text appears only when check-out is enabled and already done. Every
            // other branch hides both.
            if (ProjectUtils.checkCheckInEnable(session)) {
                if (ProjectUtils.isCheckedIn(session)) {
                    if (ProjectUtils.checkCheckOutEnable(session)) {
                        if (ProjectUtils.isCheckedOut(session)) {
                            tv_action.setVisibility(View.GONE);
                            tv_alert.setVisibility(View.VISIBLE);
                            tv_alert.setText(context.getString(R.string.row_home_checkout_for_that_day));
                        } else {
                            tv_action.setVisibility(View.GONE);
                            tv_alert.setVisibility(View.GONE);
                        }
                    } else {
                        tv_action.setVisibility(View.GONE);
                        tv_alert.setVisibility(View.GONE);
                    }
                } else {
                    tv_action.setVisibility(View.VISIBLE);
                    tv_alert.setVisibility(View.GONE);
                }
            } else {
                tv_action.setVisibility(View.GONE);
                tv_alert.setVisibility(View.GONE);
            }
        } else {
            // The button is visible here, but its click handler only closes the dialog when no
            // session index was found.
            tv_action.setVisibility(View.VISIBLE);
            tv_alert.setVisibility(View.GONE);
        }
        tv_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog cannot be cancelled, so the button closes it, whether or not it
                // starts a check-in.
                dismiss();
                // Repeats the index check because the listener is attached in both the found and
                // the not-found case.
                if (selectionPosition != null && selectionPosition.length > 0 && selectionPosition[0] >= 0) {
                    DashboardResult.Session session = finalDashboard.getSessions().get(selectionPosition[0]);
                    if (ProjectUtils.checkCheckInEnable(session)) {
                        if (!ProjectUtils.isCheckedIn(session)) {
                            // The three values are stored on the shared session manager before the
                            // next screen is started.
                            LanvitiaApplication.lanvitiaSessionManager.setAttendanceTypeList(attendanceTypeList);
                            LanvitiaApplication.lanvitiaSessionManager.setDashboard(finalDashboard);
                            LanvitiaApplication.lanvitiaSessionManager.setSessionPosition(selectionPosition[0]);
                            callCheckInActivity(session);
                        }
                    }
                }
            }
        });
        ll_parent.addView(v);
        ll_parent.requestLayout();
        ll_parent.invalidate();
    }

    private void callCheckInActivity(DashboardResult.Session session) {
        // A selfie flag of exactly 1 opens the front camera with the human-image flag; any other
        // value goes straight to the check-in screen. Both intents carry FROM = "check_in".
        if (session.getCheckInSelfieFlag() == 1) {
            Intent intent = new Intent(context, CameraActivity.class);
            intent.putExtra("FROM", "check_in");
            intent.putExtra("IS_FRONT", true);
            intent.putExtra("IS_HUMAN_IMAGE", true);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, CheckInActivity.class);
            intent.putExtra("FROM", "check_in");
            context.startActivity(intent);
        }
    }
}
