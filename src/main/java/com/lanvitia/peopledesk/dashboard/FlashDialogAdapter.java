/*
 * Renders a list of flash cards in a RecyclerView, choosing an attendance or survey layout from
 * each item's type string and building one sub-row per content entry inside the card. For
 * attendance cards, the first shift's sessions are scanned through ProjectUtils.checkSession, and
 * the result decides whether a row shows a check-in button, a check-out button, a done-for-the-day
 * alert or nothing. Taps save the attendance types, the shift and the session index into the
 * application-wide session manager, then start the camera, check-in or daily-activity screen.
 * Callers may set the daily-activity flags through setDailyActivityFlag; until then the flags stay
 * -1 and add no extras.
 */
package com.lanvitia.peopledesk.dashboard;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.app.LanvitiaApplication;
import com.lanvitia.peopledesk.camera.CameraActivity;
import com.lanvitia.peopledesk.checkin.CheckInActivity;
import com.lanvitia.peopledesk.checkin.CheckInQuestionsDialog;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.models.dashboard.DashboardResult;
import com.lanvitia.peopledesk.models.dashboard.FlashListResponse;
import com.lanvitia.peopledesk.mytab.dailyactivity.DailyActivityListActivity;
import com.lanvitia.peopledesk.tasks.surveys.SurveysActivity;
import com.lanvitia.peopledesk.utils.LanvitiaConstant;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;
import com.lanvitia.peopledesk.utils.ProjectUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FlashDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity context;
    List<FlashListResponse.FlashList> flashLists;
    /**
     * The constructor overwrites this initial empty list. It is handed unchanged to the session
     * manager on every check-in tap and on every normal check-out tap.
     */
    List<DashboardResult.AttendanceType> attendanceTypeList = new ArrayList<>();
    /**
     * These are the view type codes returned by getItemViewType. Any other type string yields -1,
     * which onCreateViewHolder maps to a plain EmptyViewHolder that onBindViewHolder leaves
     * unfilled.
     */
    private final int TYPE_ATTENDANCE = 0, TYPE_SURVEY = 1;
    /**
     * All three start at -1. Until setDailyActivityFlag stores a 1, callCheckInActivity adds no
     * daily-activity extras and check-out takes the normal path.
     */
    private int dailyActivityCheckInFlag = -1, dailyActivityCheckOutFlag = -1, dailyActivityCheckInActivityId = -1;

    public FlashDialogAdapter(Activity context, List<FlashListResponse.FlashList> flashLists, List<DashboardResult.AttendanceType> attendanceTypeList) {
        this.context = context;
        this.flashLists = flashLists;
        this.attendanceTypeList = attendanceTypeList;
    }

    /**
     * Stores the flags that are read at click time. The listeners read these fields rather than
     * copies, so a call made after binding still affects the next tap.
     */
    public void setDailyActivityFlag(int dailyActivityCheckInFlag, int dailyActivityCheckOutFlag, int dailyActivityCheckInActivityId) {
        this.dailyActivityCheckInFlag = dailyActivityCheckInFlag;
        this.dailyActivityCheckOutFlag = dailyActivityCheckOutFlag;
        this.dailyActivityCheckInActivityId = dailyActivityCheckInActivityId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Both known types inflate the same card layout into the same holder class and differ only
        // in how onBindViewHolder fills it. RecyclerView pools holders per view type, so a survey
        // holder whose greeting was hidden is never rebound as an attendance card.
        switch (viewType) {
            case TYPE_ATTENDANCE:
                return new AttendanceViewHolder(inflater.inflate(R.layout.row_flash_main, parent, false));
            case TYPE_SURVEY:
                return new AttendanceViewHolder(inflater.inflate(R.layout.row_flash_main, parent, false));
        }

        // Fallback for type -1, which comes from an unknown type string. onBindViewHolder has no
        // case for it, so the row stays a bare platform list item.
        return new EmptyViewHolder(inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Recomputes the type from the item, matching the code used when the holder was created,
        // so the casts below hold.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_ATTENDANCE:
                AttendanceViewHolder adpViewHolder = (AttendanceViewHolder) holder;
                // The greeting is set on every attendance card, even when the subType check below
                // hides the title and content.
                adpViewHolder.tv_name.setText("Hey " + flashLists.get(position).getEmpName() + "!");

                // Only a subType of exactly "Y" shows the legend, icon and content rows. Any other
                // value hides the title and content block but keeps the greeting.
                if (flashLists.get(position).getSubType().equals("Y")) {

                    adpViewHolder.tv_title.setText(flashLists.get(position).getLegend());

                    ImageUtils.loadImage(context, adpViewHolder.iv_icon, flashLists.get(position).getIcon(), false, false);

                    final List<FlashListResponse.Content> content = flashLists.get(position).getContent();

                    // Clears the sub-rows left from an earlier bind of this recycled holder;
                    // without this, rows would pile up on every rebind.
                    adpViewHolder.ll_parent.removeAllViews();
                    for (int i = 0; i < content.size(); i++) {


                        View view;

                        // Inflated without a parent and appended to ll_parent at the end of the
                        // loop body.
                        view = LayoutInflater.from(context).inflate(R.layout.row_flash_sub, null);

                        TextView tv_content_title = (TextView) view.findViewById(R.id.tv_content_title);
                        TextView tv_content_desc = (TextView) view.findViewById(R.id.tv_content_desc);
                        final TextView tv_action = (TextView) view.findViewById(R.id.tv_action);
                        TextView tv_action_checkout = (TextView) view.findViewById(R.id.tv_action_checkout);
                        TextView tv_alert = (TextView) view.findViewById(R.id.tv_alert);

                        tv_content_title.setText(content.get(i).getContentTitle());

                        if (content.get(i).getContentDescription().equals("")) {
                            tv_content_desc.setVisibility(View.GONE);
                        } else {
                            tv_content_desc.setVisibility(View.VISIBLE);
                            tv_content_desc.setText(content.get(i).getContentDescription());
                        }

                        // Sets the button from the content text. When the item has shifts, the
                        // session checks below overwrite this visibility, so the text alone
                        // decides visibility only for items without shifts.
                        if (content.get(i).getContentButton().equals("")) {
                            tv_action.setVisibility(View.GONE);
                        } else {
                            tv_action.setVisibility(View.VISIBLE);
                            tv_action.setText(content.get(i).getContentButton());
                        }
                        // Only the first shift is consulted. For an item with no shifts, no
                        // listeners are attached, so its buttons do nothing when tapped.
                        if (flashLists.get(position).getShits().size() > 0) {
                            // Index 0 is the session the row acts on and is negative when none
                            // applies. Index 1 is the session whose check-in time the alert
                            // reports when index 0 is negative. The array is final so that both
                            // click listeners can read it.
                            final int[] selectionPosition = ProjectUtils.checkSession(flashLists.get(position).getShits().get(0).getSessions());


                            NativeUtils.ErrorLog("selectionPosition", " selectionPosition " + selectionPosition[0] + " " + selectionPosition[1]);
                            // With a current session, visibility follows that session's state.
                            // With none, the check-in button shows, and its tap explains through
                            // an alert why check-in is not available.
                            if (selectionPosition[0] >= 0) {

                                DashboardResult.Session currentSessionCheckInStart = flashLists.get(position).getShits().get(0).getSessions().get(selectionPosition[0]);

                                // The current session sets visibility as follows. Check-in closed:
                                // everything hidden. Not yet checked in: check-in button. Checked
                                // in but check-out closed: everything hidden. Checked in with
                                // check-out open: check-out button. Already checked out: only the
                                // done-for-the-day alert.
                                if (ProjectUtils.checkCheckInEnable(currentSessionCheckInStart)) {

                                    if (ProjectUtils.isCheckedIn(currentSessionCheckInStart)) {
                                        if (ProjectUtils.checkCheckOutEnable(currentSessionCheckInStart)) {

                                            if (ProjectUtils.isCheckedOut(currentSessionCheckInStart)) {
                                                tv_action.setVisibility(View.GONE);
                                                tv_action_checkout.setVisibility(View.GONE);
                                                tv_alert.setVisibility(View.VISIBLE);
                                                tv_alert.setText(context.getString(R.string.row_home_checkout_for_that_day));
                                            } else {
                                                tv_action.setVisibility(View.GONE);
                                                tv_alert.setVisibility(View.GONE);
                                                tv_action_checkout.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            tv_action.setVisibility(View.GONE);
                                            tv_action_checkout.setVisibility(View.GONE);
                                            tv_alert.setVisibility(View.GONE);
                                        }

                                    } else {
                                        // CHECK_IN_ATTENDANCE
                                        tv_action.setVisibility(View.VISIBLE);
                                        tv_action_checkout.setVisibility(View.GONE);
                                        tv_alert.setVisibility(View.GONE);
                                    }

                                } else {
                                    // DO NOTHING
                                    tv_action.setVisibility(View.GONE);
                                    tv_action_checkout.setVisibility(View.GONE);
                                    tv_alert.setVisibility(View.GONE);
                                }

                            } else {
                                tv_action.setVisibility(View.VISIBLE);
                                tv_action_checkout.setVisibility(View.GONE);
                                tv_alert.setVisibility(View.GONE);

                            }
                            // The listener captures the bind-time position and re-reads the item
                            // and its session from flashLists at tap time.
                            tv_action.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (selectionPosition[0] >= 0) {

                                        // Saves the attendance types, the first shift and the
                                        // session index into the application-wide session manager
                                        // before any screen starts, so these values describe the
                                        // tapped row's session.
                                        LanvitiaApplication.lanvitiaSessionManager.setAttendanceTypeList(attendanceTypeList);
                                        LanvitiaApplication.lanvitiaSessionManager.setDashboard(flashLists.get(position).getShits().get(0));
                                        LanvitiaApplication.lanvitiaSessionManager.setSessionPosition(selectionPosition[0]);
                                        final DashboardResult.Session currentSessionClick = flashLists.get(position).getShits().get(0).getSessions().get(selectionPosition[0]);


                                        // If check-in has closed between bind and tap, the tap
                                        // does nothing. If the user is already checked in, an
                                        // alert is shown instead of starting a new check-in.
                                        if (ProjectUtils.checkCheckInEnable(currentSessionClick)) {

                                            if (ProjectUtils.isCheckedIn(currentSessionClick)) {
                                                String subTitleAlert = context.getString(R.string.adp_home_check_in_already_alert);
                                                NativeUtils.commonHepAlert(context, subTitleAlert, false);
                                            } else {
                                                // When the questions flag is 1, the user's choice in
                                                // the dialog is stored through setQuestionSelection
                                                // before the check-in screen opens. Otherwise the
                                                // screen opens directly.
                                                if (LanvitiaApplication.lanvitiaSessionManager.getCheckInQueFlag() == 1) {
                                                    CheckInQuestionsDialog checkInQuestionsDialog = new CheckInQuestionsDialog(context,
                                                            new DialogCallBackClickListener() {
                                                                @Override
                                                                public void onSelect(DialogInterface dialog, int selection) {
                                                                    dialog.dismiss();
                                                                    LanvitiaApplication.lanvitiaSessionManager.setQuestionSelection(selection);


                                                                    callCheckInActivity(currentSessionClick);
                                                                }

                                                            });
                                                    checkInQuestionsDialog.show();
                                                } else {

                                                    callCheckInActivity(currentSessionClick);
                                                }
                                            }
                                        }
                                    } else {
                                        // Without a current session there are two cases. If index
                                        // 1 names a session, the alert shows its earliest allowed
                                        // check-in time; otherwise the already-checked-in message
                                        // is shown.
                                        if (selectionPosition[1] >= 0) {
                                            // CHECK-IN ALERT
                                            DashboardResult.Session currentSessionCheckInStart = flashLists.get(position).getShits().get(0).getSessions().get(selectionPosition[1]);
                                            Calendar cal = Calendar.getInstance();
                                            Calendar cal_EarlyGraceTime = Calendar.getInstance();
                                            try {
                                                cal.setTime(LanvitiaConstant.commonFormat.parse(currentSessionCheckInStart.getCheckInTime()));
                                                // If parsing fails, the calendar keeps the current
                                                // time, so the alert then shows the current time
                                                // minus the grace period.
                                                cal_EarlyGraceTime.setTime(LanvitiaConstant.commonFormat.parse(currentSessionCheckInStart.getCheckInTime()));
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                            // The early grace time is subtracted as seconds. For
                                            // example, a check-in at 09:00:00 with a grace of 900
                                            // gives 08:45:00, which is passed to
                                            // getTimeFromCalendar for the alert text.
                                            cal_EarlyGraceTime.add(Calendar.SECOND, -currentSessionCheckInStart.getEarlyGraceTime());
                                            String subTitleAlert = context.getString(R.string.adp_home_check_in_time_alert) + " " + NativeUtils.getTimeFromCalendar(cal_EarlyGraceTime);
                                            NativeUtils.commonHepAlert(context, subTitleAlert, false);
                                        } else {
                                            String subTitleAlert = context.getString(R.string.adp_home_check_in_already_alert);
                                            NativeUtils.commonHepAlert(context, subTitleAlert, false);
                                        }
                                    }
                                }
                            });

                            tv_action_checkout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Check-out acts only when index 0 names a session; otherwise
                                    // the tap does nothing.
                                    if (selectionPosition[0] >= 0) {
                                        DashboardResult.Session currentSessionCheckOut = flashLists.get(position).getShits().get(0).getSessions().get(selectionPosition[0]);
                                        // A daily-activity check-out flag of 1 sends the user to
                                        // the daily activity list instead. This path saves no
                                        // session state and does not check whether the user is
                                        // checked in.
                                        if (dailyActivityCheckOutFlag == 1) {
                                            Intent dailyActivityCheckOut = new Intent(context,
                                                    DailyActivityListActivity.class);
                                            dailyActivityCheckOut.putExtra("FROM", "DASHBOARD");
                                            context.startActivity(dailyActivityCheckOut);
                                        } else {
                                            // On the normal path, the tap proceeds only when the
                                            // session is checked in; otherwise nothing happens.
                                            if (ProjectUtils.isCheckedIn(currentSessionCheckOut)) {
                                                LanvitiaApplication.lanvitiaSessionManager.setAttendanceTypeList(attendanceTypeList);
                                                LanvitiaApplication.lanvitiaSessionManager.setDashboard(flashLists.get(position).getShits().get(0));
                                                LanvitiaApplication.lanvitiaSessionManager.setSessionPosition(selectionPosition[0]);
                                                // Selfie flag 1 routes through the front camera with
                                                // the human-image extra; any other value opens the
                                                // check-in screen directly. Both launches are tagged
                                                // check_out.
                                                if (currentSessionCheckOut.getCheckOutSelfieFlag() == 1) {
                                                    Intent checkIn = new Intent(context,
                                                            CameraActivity.class);
                                                    checkIn.putExtra("FROM", "check_out");
                                                    checkIn.putExtra("IS_FRONT", true);
                                                    checkIn.putExtra("IS_HUMAN_IMAGE", true);
                                                    context.startActivity(checkIn);
                                                } else {
                                                    Intent checkOut = new Intent(context,
                                                            CheckInActivity.class);
                                                    checkOut.putExtra("FROM", "check_out");
                                                    context.startActivity(checkOut);
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                        }
                        // Appended even when the item has no shifts. In that case the buttons keep
                        // the visibility set from the content text but have no listeners.
                        adpViewHolder.ll_parent.addView(view);
                    }
                    // Forces a fresh measure and draw of the container after the whole set of rows
                    // has been replaced.
                    adpViewHolder.ll_parent.requestLayout();
                    adpViewHolder.ll_parent.invalidate();
                    adpViewHolder.tv_title.setVisibility(View.VISIBLE);
                    adpViewHolder.rl_content.setVisibility(View.VISIBLE);

                } else {

                    adpViewHolder.tv_title.setVisibility(View.GONE);
                    adpViewHolder.rl_content.setVisibility(View.GONE);
                }
                break;
            case TYPE_SURVEY:
                // Survey cards reuse the attendance holder and layout. They hide the greeting and
                // always show the title and content block, with no subType check.
                AttendanceViewHolder adpViewHolderSurvey = (AttendanceViewHolder) holder;
                adpViewHolderSurvey.tv_name.setVisibility(View.GONE);
                adpViewHolderSurvey.tv_title.setText(flashLists.get(position).getLegend());

                ImageUtils.loadImage(context, adpViewHolderSurvey.iv_icon, flashLists.get(position).getIcon(), false, false);

                final List<FlashListResponse.Content> content_survey = flashLists.get(position).getContent();

                adpViewHolderSurvey.ll_parent.removeAllViews();
                for (int i = 0; i < content_survey.size(); i++) {


                    View view;

                    view = LayoutInflater.from(context).inflate(R.layout.row_flash_sub, null);

                    TextView tv_content_title = (TextView) view.findViewById(R.id.tv_content_title);
                    TextView tv_content_desc = (TextView) view.findViewById(R.id.tv_content_desc);
                    final TextView tv_action = (TextView) view.findViewById(R.id.tv_action);

                    tv_content_title.setText(content_survey.get(i).getContentTitle());

                    if (content_survey.get(i).getContentDescription().equals("")) {
                        tv_content_desc.setVisibility(View.GONE);
                    } else {
                        tv_content_desc.setVisibility(View.VISIBLE);
                        tv_content_desc.setText(content_survey.get(i).getContentDescription());
                    }
                    if (content_survey.get(i).getContentButton().equals("")) {
                        tv_action.setVisibility(View.GONE);
                    } else {
                        tv_action.setVisibility(View.VISIBLE);
                        tv_action.setText(content_survey.get(i).getContentButton());
                    }
                    // Copies the loop index into a final local so each button's listener opens the
                    // survey of its own content row.
                    final int finalI = i;
                    tv_action.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent surveysIntent = new Intent(context, SurveysActivity.class);
                            // The survey id is read from content_survey at tap time, using the
                            // index captured during binding.
                            surveysIntent.putExtra("SURVEY_ID", content_survey.get(finalI).getSurveyId());
                            surveysIntent.putExtra("FROM", "FLASH");
                            context.startActivity(surveysIntent);
                        }
                    });
                    adpViewHolderSurvey.ll_parent.addView(view);

                }


                adpViewHolderSurvey.ll_parent.requestLayout();
                adpViewHolderSurvey.ll_parent.invalidate();

                adpViewHolderSurvey.tv_title.setVisibility(View.VISIBLE);
                adpViewHolderSurvey.rl_content.setVisibility(View.VISIBLE);

                break;
        }
    }

    /**
     * Starts check-in with the selfie camera when the session's check-in selfie flag is 1, and
     * otherwise with the check-in screen; both launches are tagged check_in. The daily-activity
     * flag and id extras are added only when dailyActivityCheckInFlag is 1, so the default -1 adds
     * neither.
     */
    private void callCheckInActivity(DashboardResult.Session currentSessionClick) {
        if (currentSessionClick.getCheckInSelfieFlag() == 1) {
            Intent checkIn = new Intent(context,
                    CameraActivity.class);
            checkIn.putExtra("FROM", "check_in");
            checkIn.putExtra("IS_FRONT", true);
            checkIn.putExtra("IS_HUMAN_IMAGE", true);
            if (dailyActivityCheckInFlag == 1) {
                checkIn.putExtra("DAILY_ACTIVITY_CHECKIN_FLAG", dailyActivityCheckInFlag);
                checkIn.putExtra("DAILY_ACTIVITY_CHECKIN_ID", dailyActivityCheckInActivityId);
            }
            context.startActivity(checkIn);
        } else {
            Intent checkIn = new Intent(context,
                    CheckInActivity.class);
            checkIn.putExtra("FROM", "check_in");
            if (dailyActivityCheckInFlag == 1) {
                checkIn.putExtra("DAILY_ACTIVITY_CHECKIN_FLAG", dailyActivityCheckInFlag);
                checkIn.putExtra("DAILY_ACTIVITY_CHECKIN_ID", dailyActivityCheckInActivityId);
            }
            context.startActivity(checkIn);
        }
    }

    @Override
    public int getItemCount() {
        return flashLists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type is matched case-sensitively against "attendance" and "survey". Anything else
        // returns -1, which leads to an EmptyViewHolder.
        if (flashLists.get(position).getType().equals("attendance"))
            return TYPE_ATTENDANCE;
        else if (flashLists.get(position).getType().equals("survey")) {
            return TYPE_SURVEY;
        } else {
            return -1;
        }
    }

    /**
     * Holder used for both attendance and survey cards. Its child views are looked up once here,
     * so later binds reuse the references.
     */
    public class AttendanceViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_name;
        LinearLayout ll_parent;
        ImageView iv_icon;
        RelativeLayout rl_content;

        public AttendanceViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_title = view.findViewById(R.id.tv_title);
            ll_parent = view.findViewById(R.id.ll_parent);
            iv_icon = view.findViewById(R.id.iv_icon);
            rl_content = view.findViewById(R.id.rl_content);
        }
    }

    /**
     * Holder for unknown item types; it keeps no view references and is never filled in.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);

        }
    }

}
