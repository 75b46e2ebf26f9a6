/*
 * Fills the dashboard home list: each entry's type string picks one of nine row layouts, and an
 * entry with any other type gets an empty row. Binding reads the entry at the row's position,
 * stored employee details and the application-wide session manager, and sets tap handlers that
 * start other screens, show dialogs or call back through IamOffcallBack. Check-in and check-out
 * taps share a routing chain: the attendance row goes through callVedangCheckInOutActivity, which
 * may divert to the transport screen, before setCheckIn or setCheckOut picks the camera screen or
 * the check-in screen. Flags passed to the setters after construction are read when a tap happens,
 * not at bind time. Slider rows own a Timer that is replaced on each bind and cancelled when the
 * row is recycled.
 */
package com.lanvitia.peopledesk.dashboard;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.WebViewForAUrl;
import com.lanvitia.peopledesk.app.LanvitiaApplication;
import com.lanvitia.peopledesk.camera.CameraActivity;
import com.lanvitia.peopledesk.checkin.CheckInActivity;
import com.lanvitia.peopledesk.checkin.CheckInQuestionsDialog;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.dashboard.autoscroller.CirclePageIndicator;
import com.lanvitia.peopledesk.dashboard.autoscroller.SlidingImage_Adapter;
import com.lanvitia.peopledesk.dashboard.transport.DialogTransportLta;
import com.lanvitia.peopledesk.dashboard.transport.TransportModeActivity;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.interfaces.OTPDialogInterface;
import com.lanvitia.peopledesk.models.dashboard.DashboardResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.mytab.ApplyLeaveActivity;
import com.lanvitia.peopledesk.mytab.dailyactivity.DailyActivityListActivity;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.RetailUtils;
import com.lanvitia.peopledesk.teamleader.TeamLeaderActivity;
import com.lanvitia.peopledesk.utils.LanvitiaConstant;
import com.lanvitia.peopledesk.utils.LanvitiaPreferenceManager;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;
import com.lanvitia.peopledesk.utils.ProjectUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes. getItemViewType maps each entry's type string to one of these, and
     * onCreateViewHolder maps the same code to a layout and holder class. Adding a row kind needs
     * a new code, a new case in both methods and a case in onBindViewHolder. Any code not listed
     * falls to the empty holder.
     */
    private final int TYPE_ATTENDANCE = 0;
    private final int TYPE_ANNOUNCEMENT = 1;
    private final int TYPE_EXPLORER = 2;
    private final int TYPE_TL = 3;
    private final int SESSION_ATTENDANCE = 4;
    private final int SLIDERS = 5;
    private final int TYPE_REFER_MAX = 6;
    private final int TYPE_SOS_BANNER = 7;
    private final int TYPE_LOAN_INTEGRATION = 8;
    /**
     * Used as the Context for every Intent, dialog, drawable and string lookup, and to call
     * commonHepAlert on the activity. Tap handlers reach it after binding, so it must stay the
     * live dashboard screen.
     */
    private DashboardActivity dashboardActivity;
    /**
     * Holds the reference passed to the constructor. Binding and tap handlers index it by
     * position, so they read whatever the list holds at the moment they run, and getItemCount
     * reports its size.
     */
    private List<DashboardResult.Dashboard> mDashboardList;
    List<DashboardResult.AttendanceType> attendanceTypeList;
    /**
     * A single list shared by all attendance rows. Each attendance bind clears and refills it from
     * that entry, and the off-button dialog reads it when tapped, so it holds the data of the
     * attendance row bound most recently.
     */
    private List<ListDialogResponse> iamOffData = new ArrayList<>();
    /**
     * Receives actions the adapter does not handle itself. The off dialog and the explore menu
     * call it without a null check, while the SOS and loan taps skip the call when it is null.
     */
    public IamOffcallBack iamOffcallBack;
    /**
     * When 1, an attendance check-out tap shows message in an alert instead of checking out,
     * unless the daily-activity check-out flag is 1, which is tested first. The constructor
     * replaces the -1 default.
     */
    private int restrictCheckout = -1;
    /**
     * These three start at 0, which sends callVedangCheckInOutActivity to its plain check-in or
     * check-out path even for customers whose flag is "1". setVedangTransportModuleFlags updates
     * them, and they are read only when a tap is routed.
     */
    private int transportFlag = 0;
    private int transportSubmittedFlag = 0;
    private int taskClaimFlag = 0;
    /**
     * Both flags start at -1 and take effect only when equal to 1: the check-in flag adds the two
     * daily-activity extras in setCheckIn, and the check-out flag makes the attendance check-out
     * tap open the daily activity list. The id is sent only alongside the check-in flag.
     */
    private int dailyActivityCheckInFlag = -1;
    private int dailyActivityCheckOutFlag = -1;
    private int dailyActivityCheckInActivityId = -1;
    /**
     * Alert text shown on a check-out tap while restrictCheckout is 1; it is read at tap time, so
     * setMessage takes effect without a rebind.
     */
    private String message = "";
    /**
     * Written only by session-attendance binding and read by that row's tap handlers when tapped.
     * The attendance row computes its own local array of the same name instead.
     */
    private int[] selectionPosition;
    /**
     * Set by setFacesColor on each attendance bind; "1" selects the company-colour styling.
     */
    String  facesFlag;


    /**
     * restrictCheckout arrives as an Integer and is unboxed into the int field, so passing null
     * throws a NullPointerException here. The lists are kept as given rather than copied.
     */
    public HomeAdapter(DashboardActivity taskActivity, List<DashboardResult.Dashboard> mDashboardList,
                       List<DashboardResult.AttendanceType> attendanceTypeList, IamOffcallBack iamOffcallBack, Integer restrictCheckout, String message) {
        this.mDashboardList = mDashboardList;
        this.dashboardActivity = taskActivity;
        this.attendanceTypeList = attendanceTypeList;
        this.iamOffcallBack = iamOffcallBack;
        this.restrictCheckout = restrictCheckout;
        this.message = message;
    }

    /**
     * Stores the daily-activity flags used by the next check-in or check-out tap. Nothing is
     * rebound, because the values are only read inside tap handlers and setCheckIn.
     */
    public void setDailyActivityFlag(int dailyActivityCheckInFlag, int dailyActivityCheckOutFlag, int dailyActivityCheckInActivityId) {
        this.dailyActivityCheckInFlag = dailyActivityCheckInFlag;
        this.dailyActivityCheckOutFlag = dailyActivityCheckOutFlag;
        this.dailyActivityCheckInActivityId = dailyActivityCheckInActivityId;
    }
    /**
     * Read only inside the attendance check-out tap handler, so the new value applies to the next
     * tap without notifying the adapter.
     */
    public void setRestrictCheckout(int restrictCheckout) {
        this.restrictCheckout = restrictCheckout;
    }

    /**
     * Replaces the text shown when check-out is restricted; like restrictCheckout it is read at
     * tap time.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Stores the three flags that callVedangCheckInOutActivity and setCheckInTransportMode test
     * when a check-in or check-out tap is routed. They have no effect unless the stored customer
     * flag is "1".
     */
    public void setVedangTransportModuleFlags(int transportFlag, int transportSubmittedFlag, int taskClaimFlag) {
        this.transportFlag = transportFlag;
        this.transportSubmittedFlag = transportSubmittedFlag;
        this.taskClaimFlag = taskClaimFlag;
    }


    /**
     * Inflates the layout for the view-type code and wraps it in the matching holder. Inflating
     * with the parent but attachToRoot false lets the layout use the RecyclerView's layout params
     * while leaving attachment to RecyclerView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView;
        switch (viewType) {
            case TYPE_ATTENDANCE:
                itemView = inflater.inflate(R.layout.row_home_attendance, parent, false);
                holder = new HomeAdapter.AttendanceViewHolder(itemView);
                break;

            case TYPE_ANNOUNCEMENT:
                itemView = inflater.inflate(R.layout.row_home_announcement, parent, false);
                holder = new HomeAdapter.DetailsViewHolder(itemView);
                break;
            case TYPE_EXPLORER:
                itemView = inflater.inflate(R.layout.row_home_exploremenu, parent, false);
                holder = new HomeAdapter.ExploreMenuViewHolder(itemView);
                break;
            case TYPE_TL:
                itemView = inflater.inflate(R.layout.row_home_tl, parent, false);
                holder = new HomeAdapter.TLActivityViewHolder(itemView);
                break;
            case SESSION_ATTENDANCE:
                itemView = inflater.inflate(R.layout.row_home_session_attendance, parent, false);
                holder = new HomeAdapter.SessionAddentanceViewHolder(itemView);
                break;
            case SLIDERS:
                itemView = inflater.inflate(R.layout.row_home_sliders, parent, false);
                holder = new HomeAdapter.SliderViewHolder(itemView);
                break;
            case TYPE_REFER_MAX:
                itemView = inflater.inflate(R.layout.row_home_refer_max, parent, false);
                holder = new HomeAdapter.ReferMaxViewHolder(itemView);
                break;
            case TYPE_SOS_BANNER:
                itemView = inflater.inflate(R.layout.row_home_sos_banner, parent, false);
                holder = new HomeAdapter.SosBannerViewHolder(itemView);
                break;
            case TYPE_LOAN_INTEGRATION:
                itemView = inflater.inflate(R.layout.row_home_loan, parent, false);
                holder = new HomeAdapter.LoanViewHolder(itemView);
                break;
            // Reached for -1, the code getItemViewType returns for an unknown type string, so such
            // entries take up a row with the empty layout and onBindViewHolder leaves it alone.
            default:
                itemView = inflater.inflate(R.layout.row_dashboard_empty_view_holder, parent, false);
                holder = new HomeAdapter.EmptyViewHolder(itemView);
                break;
        }
        return holder;
    }

    /**
     * Switches on the view type again rather than on the holder class, and each case checks the
     * holder with instanceof before casting. Handlers set here capture position, so a tap reads
     * mDashboardList at that index when it happens, not the entry it was bound with.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_ATTENDANCE:
                // The instanceof check keeps a mismatched holder from causing a
                // ClassCastException; a mismatch simply leaves the row unbound.
                if (holder instanceof HomeAdapter.AttendanceViewHolder) {
                    AttendanceViewHolder attendanceViewHolder = (HomeAdapter.AttendanceViewHolder) holder;
                    // Runs before the rest of the bind so that the button, date and off-button
                    // colours are in place whatever branch follows.
                    setFacesColor(attendanceViewHolder);

                    // Name, id and picture come from the stored employee-details JSON, not from
                    // the dashboard entry, so every attendance row shows the signed-in employee.
                    attendanceViewHolder.tv_employee_name.setText(LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_name"));
                    attendanceViewHolder.tv_emp_id.setText("Emp Id : " + (LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_emp_id")));
                    String profileUrl = LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_profile_picture");
                    // A null or empty picture URL skips loading, so the image view keeps whatever
                    // it showed before, which for a recycled holder can be the earlier image.
                    if (profileUrl != null && !profileUrl.equals("")) {
                        ImageUtils.loadImage(dashboardActivity, attendanceViewHolder.iv_employee_image, profileUrl, false, false);
                    }
                    attendanceViewHolder.iv_employee_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImageUtils.popupImage(dashboardActivity, LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_profile_picture"));
                        }
                    });
                    // Both the profile strip and the background block take the company colour, in
                    // either face styling.
                    attendanceViewHolder.ll_profile_background.setBackgroundColor(NativeUtils.getCompanyColor());
                    attendanceViewHolder.rl_background_orange.setBackgroundColor(NativeUtils.getCompanyColor());

                    // Only entries whose sub type is "Y" show the attendance card; any other value
                    // hides fl_attendance in the else branch, after the header fields above have
                    // already been filled.
                    if (mDashboardList.get(position).getSubType().equals("Y")) {
                        Calendar cal = Calendar.getInstance();
                        // Three English-locale formatters split today's date into a two-digit day,
                        // the full month name and a four-digit year, which are joined with spaces
                        // into tv_date further down.
                        DateFormat dateFormat = new SimpleDateFormat("dd", Locale.ENGLISH);
                        DateFormat dateFormat1 = new SimpleDateFormat("MMMM", Locale.ENGLISH);
                        DateFormat dateFormat2 = new SimpleDateFormat("yyyy", Locale.ENGLISH);
                        String day = dateFormat.format(cal.getTime());
                        String month = dateFormat1.format(cal.getTime());
                        String year = dateFormat2.format(cal.getTime());
                        // A local array, so the three tap handlers below capture the result for
                        // this row. The code uses index 0 as the session to act on and index 1 as
                        // a session whose check-in time is offered in an alert; a negative value
                        // means none.
                        int[] selectionPosition = ProjectUtils.checkSession(mDashboardList.get(position).getSessions());
                        attendanceViewHolder.tv_time.setVisibility(View.VISIBLE);
                        NativeUtils.ErrorLog("selectionPosition", " selectionPosition " + selectionPosition[0] + " " + selectionPosition[1]);
                        // With a selected session, four ProjectUtils checks pick one of five
                        // states. Check-in disabled shows no buttons. Check-in enabled but not
                        // done shows the check-in button. Checked in with check-out disabled shows
                        // the alert. Checked in with check-out enabled but not done shows the
                        // check-out button. Checked in and checked out shows the alert, with the
                        // session's display text as label when it has one.
                        if (selectionPosition[0] >= 0) {
                            DashboardResult.Session currentSession = mDashboardList.get(position).getSessions().get(selectionPosition[0]);
                            if (ProjectUtils.checkCheckInEnable(currentSession)) {

                                if (ProjectUtils.isCheckedIn(currentSession)) {
                                    if (ProjectUtils.checkCheckOutEnable(currentSession)) {
                                        if (ProjectUtils.isCheckedOut(currentSession)) {
                                            attendanceViewHolder.ll_check_in.setVisibility(View.GONE);
                                            attendanceViewHolder.ll_check_out.setVisibility(View.GONE);
                                            attendanceViewHolder.ll_alert.setVisibility(View.VISIBLE);
                                            attendanceViewHolder.tv_alert.setText(LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskattendance_message"));
                                            attendanceViewHolder.tv_time_name.setText(dashboardActivity.getString(R.string.act_checkin_tv_checkouttime));
                                            // An empty display text keeps the check-out-time label
                                            // set just above.
                                            if (!currentSession.getDisplayText().isEmpty()) {
                                                attendanceViewHolder.tv_time_name.setText(currentSession.getDisplayText());
                                            }
                                        } else {
                                            attendanceViewHolder.ll_check_in.setVisibility(View.GONE);
                                            attendanceViewHolder.ll_alert.setVisibility(View.GONE);
                                            attendanceViewHolder.ll_check_out.setVisibility(View.VISIBLE);
                                            attendanceViewHolder.tv_time_name.setText(dashboardActivity.getString(R.string.act_checkin_tv_checkinTime));
                                        }
                                    } else {
                                        attendanceViewHolder.ll_check_in.setVisibility(View.GONE);
                                        attendanceViewHolder.ll_check_out.setVisibility(View.GONE);
                                        attendanceViewHolder.ll_alert.setVisibility(View.VISIBLE);
                                        attendanceViewHolder.tv_alert.setText(LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskattendance_message"));
                                        attendanceViewHolder.tv_time_name.setText(dashboardActivity.getString(R.string.act_checkin_tv_checkinTime));
                                    }
                                } else {
                                    attendanceViewHolder.ll_check_in.setVisibility(View.VISIBLE);
                                    attendanceViewHolder.ll_check_out.setVisibility(View.GONE);
                                    attendanceViewHolder.ll_alert.setVisibility(View.GONE);
                                    attendanceViewHolder.tv_time_name.setText(dashboardActivity.getString(R.string.act_checkin_tv_shifttime));
                                    // For an open shift the label becomes the session's open-shift
                                    // text and the time view is hidden; tv_time was made visible
                                    // earlier in this bind, so a recycled holder does not keep it
                                    // hidden.
                                    if (currentSession.getOpenShiftFlag() == 1) {
                                        attendanceViewHolder.tv_time_name.setText(currentSession.getOpenShiftText());
                                        attendanceViewHolder.tv_time.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                attendanceViewHolder.ll_check_in.setVisibility(View.GONE);
                                attendanceViewHolder.ll_check_out.setVisibility(View.GONE);
                                attendanceViewHolder.ll_alert.setVisibility(View.GONE);
                                attendanceViewHolder.tv_time_name.setText(dashboardActivity.getString(R.string.act_checkin_tv_shifttime));
                                if (currentSession.getOpenShiftFlag() == 1) {
                                    attendanceViewHolder.tv_time_name.setText(currentSession.getOpenShiftText());
                                    attendanceViewHolder.tv_time.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // With no selected session the check-in button stays visible; tapping
                            // it then shows either the upcoming check-in time or the
                            // already-checked-in alert, depending on selectionPosition[1].
                            attendanceViewHolder.ll_check_in.setVisibility(View.VISIBLE);
                            attendanceViewHolder.ll_check_out.setVisibility(View.GONE);
                            attendanceViewHolder.ll_alert.setVisibility(View.GONE);
                            attendanceViewHolder.tv_time_name.setText(dashboardActivity.getString(R.string.act_checkin_tv_shifttime));
                        }
                        // When bulk attendance is enabled for this user, the button text changes
                        // and the tap handler below opens the mark-attendance screen before
                        // looking at any session.
                        if (LanvitiaApplication.lanvitiaSessionManager.getMark_bulk_attendance_flag() == 1) {
                            attendanceViewHolder.tv_check_in.setText(dashboardActivity.getString(R.string.act_behalf_attendance_mark));
                        }
                        // Tap order: bulk attendance first; then a selected session, where
                        // check-in proceeds only if enabled and not yet done; then a session at
                        // index 1, whose time is shown; otherwise the already-checked-in alert. A
                        // selected session whose check-in is disabled does nothing.
                        attendanceViewHolder.tv_check_in.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (LanvitiaApplication.lanvitiaSessionManager.getMark_bulk_attendance_flag() == 1) {
                                    Intent intent = new Intent(dashboardActivity, MarkAttendanceActivity.class);
                                    intent.putExtra("EMP_REF_ID", LanvitiaApplication.lanvitiaSessionManager.getEmployeeRefId());
                                    dashboardActivity.startActivity(intent);
                                } else if (selectionPosition[0] >= 0) {
                                    // The type list, the whole dashboard entry and the session
                                    // index are written to the application-wide session manager
                                    // before any dialog or screen starts, so they are set even
                                    // when the check-in is then refused as already done.
                                    LanvitiaApplication.lanvitiaSessionManager.setAttendanceTypeList(attendanceTypeList);
                                    LanvitiaApplication.lanvitiaSessionManager.setDashboard(mDashboardList.get(position));
                                    LanvitiaApplication.lanvitiaSessionManager.setSessionPosition(selectionPosition[0]);
                                    DashboardResult.Session currentSessionClick = mDashboardList.get(position).getSessions().get(selectionPosition[0]);
                                    if (ProjectUtils.checkCheckInEnable(currentSessionClick)) {
                                        if (ProjectUtils.isCheckedIn(currentSessionClick)) {
                                            NativeUtils.commonHepAlert(dashboardActivity, dashboardActivity.getString(R.string.adp_home_check_in_already_alert), false);
                                        } else {
                                            // With the questions flag at 1, check-in waits for an
                                            // answer in CheckInQuestionsDialog; the chosen index
                                            // is stored and routing continues only from the
                                            // dialog's callback. Closing the dialog any other way
                                            // starts nothing.
                                            if (LanvitiaApplication.lanvitiaSessionManager.getCheckInQueFlag() == 1) {
                                                new CheckInQuestionsDialog(dashboardActivity, new DialogCallBackClickListener() {
                                                    @Override
                                                    public void onSelect(DialogInterface dialog, int position) {
                                                        dialog.dismiss();
                                                        // This position is the dialog's selected index,
                                                        // which shadows the row position captured by the
                                                        // outer handler.
                                                        LanvitiaApplication.lanvitiaSessionManager.setQuestionSelection(position);
                                                        callVedangCheckInOutActivity("check_in", currentSessionClick);
                                                    }
                                                }).show();
                                            } else {
                                                callVedangCheckInOutActivity("check_in", currentSessionClick);
                                            }
                                        }
                                    }
                                } else if (selectionPosition[1] >= 0) {
                                    // Shows the earliest allowed check-in for the session at index
                                    // 1, computed from its check-in time minus its early grace
                                    // time.
                                    DashboardResult.Session currentSessionInTime = mDashboardList.get(position).getSessions().get(selectionPosition[1]);
                                    Calendar calTime = Calendar.getInstance();
                                    Calendar calToEdit = Calendar.getInstance();
                                    try {
                                        // Both calendars start as the current time; if the
                                        // check-in time fails to parse with the shared common
                                        // format, they keep that time and the alert is computed
                                        // from now. calTime is set but not read afterwards.
                                        calTime.setTime(LanvitiaConstant.commonFormat.parse(currentSessionInTime.getCheckInTime()));
                                        calToEdit.setTime(LanvitiaConstant.commonFormat.parse(currentSessionInTime.getCheckInTime()));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    // The grace value is subtracted as seconds. A check-in time of
                                    // 09:30:00 with an early grace of 900 gives 09:15:00, which is
                                    // appended to the alert text.
                                    calToEdit.add(Calendar.SECOND, -currentSessionInTime.getEarlyGraceTime());
                                    String testAlert = dashboardActivity.getString(R.string.adp_home_check_in_time_alert) + " " + NativeUtils.getTimeFromCalendar(calToEdit);
                                    NativeUtils.commonHepAlert(dashboardActivity, testAlert, false);
                                } else {
                                    // Reached when checkSession returns negative values at both
                                    // indexes.
                                    NativeUtils.commonHepAlert(dashboardActivity, dashboardActivity.getString(R.string.adp_home_check_in_already_alert), false);
                                }
                            }
                        });
                        // Tap order: the daily-activity check-out flag opens the activity list;
                        // otherwise restrictCheckout 1 shows message; otherwise a selected session
                        // that is checked in is routed as "check_out". A session not yet checked
                        // in, or no selected session, does nothing.
                        attendanceViewHolder.tv_check_out.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (dailyActivityCheckOutFlag == 1) {
                                    Intent intent = new Intent(dashboardActivity, DailyActivityListActivity.class);
                                    intent.putExtra("FROM", "DASHBOARD");
                                    dashboardActivity.startActivity(intent);
                                } else if (restrictCheckout == 1 && dashboardActivity != null) {
                                    dashboardActivity.commonHepAlert(message);
                                } else if (selectionPosition[0] >= 0) {
                                    // Session-manager state is written only after the checked-in
                                    // test passes, unlike the check-in tap, which writes it first.
                                    DashboardResult.Session currentSession = mDashboardList.get(position).getSessions().get(selectionPosition[0]);
                                    if (ProjectUtils.isCheckedIn(currentSession)) {
                                        LanvitiaApplication.lanvitiaSessionManager.setAttendanceTypeList(attendanceTypeList);
                                        LanvitiaApplication.lanvitiaSessionManager.setDashboard(mDashboardList.get(position));
                                        LanvitiaApplication.lanvitiaSessionManager.setSessionPosition(selectionPosition[0]);
                                        callVedangCheckInOutActivity("check_out", currentSession);
                                    }
                                }
                            }
                        });
                        // INVISIBLE rather than GONE keeps the off button's space in the layout,
                        // so the card does not shift when the flag changes.
                        if (mDashboardList.get(position).getIAmOffFlag() == 1) {
                            attendanceViewHolder.tv_off.setVisibility(View.VISIBLE);
                        } else {
                            attendanceViewHolder.tv_off.setVisibility(View.INVISIBLE);
                        }

                        // The shared list is refilled on this bind, and the dialog below reads it
                        // when tapped, so the options shown are those of the attendance row bound
                        // most recently.
                        iamOffData.clear();
                        iamOffData.addAll(mDashboardList.get(position).getIAmOffData());
                        attendanceViewHolder.tv_off.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog's callback position is an index into iamOffData, read
                                // at tap time.
                                new ListDialog(dashboardActivity, "Do you want to apply?", iamOffData, new DialogCallBackClickListener() {
                                    @Override
                                    public void onSelect(DialogInterface dialog, int position) {
                                        dialog.dismiss();
                                        // "leave" opens the leave form; the five off-type values
                                        // hand the item's API string to the callback; any other
                                        // data type closes the dialog and does nothing.
                                        switch (iamOffData.get(position).getDataType()) {
                                            case "leave":
                                                Intent intent = new Intent(dashboardActivity, ApplyLeaveActivity.class);
                                                dashboardActivity.startActivity(intent);
                                                break;
                                            case "marketoff":
                                            case "absentoff":
                                            case "compensate":
                                            case "week_off":
                                            case "holiday":
                                                iamOffcallBack.iamOffCallbackListener(iamOffData.get(position).getApi());
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }).show();
                            }
                        });

                        // The attendance block is shown again here because a recycled holder may
                        // have had it hidden by a previous entry whose sub type was not "Y".
                        attendanceViewHolder.fl_attendance.setVisibility(View.VISIBLE);
                        if (day.equals("01") || day.equals("02") || day.equals("22") || day.equals("03") || day.equals("23")) {
                        }
                        // Html.fromHtml is applied to the day and month part only; the year is
                        // appended as plain text after a space.
                        attendanceViewHolder.tv_date.setText(Html.fromHtml(day + " " + month) + " " + year);

                        // The time always comes from the first session, not from the selected one;
                        // an empty session list throws here and the exception is caught, leaving
                        // the previous text in place.
                        try {
                            attendanceViewHolder.tv_time.setText(mDashboardList.get(position).getSessions().get(0).getDisplayTime());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        // Hides the whole attendance block but leaves the header, image and
                        // listeners set above.
                        attendanceViewHolder.fl_attendance.setVisibility(View.GONE);
                    }
                }


                break;

            case TYPE_TL:
                if (holder instanceof HomeAdapter.TLActivityViewHolder) {
                    HomeAdapter.TLActivityViewHolder tlActivityViewHolder = (HomeAdapter.TLActivityViewHolder) holder;
                    Drawable leftIcon = AppCompatResources.getDrawable(dashboardActivity, R.drawable.ic_myteam);
                    tlActivityViewHolder.tv_title.setCompoundDrawablesRelativeWithIntrinsicBounds(leftIcon, null, null, null);
                    // A count of 0 hides the badge entirely instead of showing "0"; any other
                    // count is shown as its decimal text.
                    if (mDashboardList.get(position).getTlActivityCount() == 0) {
                        tlActivityViewHolder.tv_count.setVisibility(View.GONE);
                    } else {
                        tlActivityViewHolder.tv_count.setVisibility(View.VISIBLE);
                        tlActivityViewHolder.tv_count.setText(String.valueOf(mDashboardList.get(position).getTlActivityCount()));
                    }
                }
                break;

            case TYPE_ANNOUNCEMENT:
                if (holder instanceof HomeAdapter.DetailsViewHolder) {
                    DetailsViewHolder detailsViewHolder = (DetailsViewHolder) holder;
                    // The "view all" colour is fixed here rather than taken from the company
                    // colour.
                    detailsViewHolder.tv_details_view_all.setTextColor(Color.parseColor("#54698E"));
                    // Only the first announcement is shown. With an empty list nothing is set, so
                    // a recycled holder keeps its earlier texts and image visibility.
                    if (mDashboardList.get(position).getAnnouncements().size() > 0) {
                        if (mDashboardList.get(position).getAnnouncements().get(0).getAnnouncementImage().equals("")) {
                            detailsViewHolder.iv_details_image.setVisibility(View.GONE);
                        } else {
                            detailsViewHolder.iv_details_image.setVisibility(View.VISIBLE);
                            // The image height depends on the view's measured width, which is not
                            // known until layout. post queues the work until after the view has
                            // been laid out; a 1080-pixel width gives a 540-pixel height.
                            detailsViewHolder.iv_details_image.post(new Runnable() {
                                @Override
                                public void run() {
                                    // height is half of the measured width
                                    int height = detailsViewHolder.iv_details_image.getMeasuredWidth() / 2;
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            height);
                                    detailsViewHolder.iv_details_image.setLayoutParams(params);

                                    ImageUtils.loadImage(dashboardActivity, detailsViewHolder.iv_details_image, mDashboardList.get(position).getAnnouncements().get(0).getAnnouncementImage(), false, false);
                                }
                            });
                        }
                        // Created-at text is shown as received, with no date formatting.
                        detailsViewHolder.tv_announce_duration.setText(mDashboardList.get(position).getAnnouncements().get(0).getCreatedAt());
                        detailsViewHolder.tv_details_heading.setText(mDashboardList.get(position).getAnnouncements().get(0).getSubject());
                        detailsViewHolder.tv_details_content.setText(mDashboardList.get(position).getAnnouncements().get(0).getMessage());
                    }
                }
                break;
            case TYPE_EXPLORER:
                if (holder instanceof HomeAdapter.ExploreMenuViewHolder) {
                    ExploreMenuViewHolder exploreMenuViewHolder = (ExploreMenuViewHolder) holder;
                    // Clears the rows built on an earlier bind of this holder; without it a rebind
                    // would append a second copy of every menu row.
                    exploreMenuViewHolder.ll_explore.removeAllViewsInLayout();
                    exploreMenuViewHolder.ll_explore.removeAllViews();
                    // Each pass builds one row holding two items, because i is also advanced
                    // inside the loop. With five items the rows hold indexes 0 and 1, then 2 and
                    // 3, then 4 with the second card hidden.
                    for (int i = 0; i < mDashboardList.get(position).getExploreList().size(); i++) {
                        DashboardResult.Dashboard dashboard = mDashboardList.get(position);
                        LayoutInflater inflater = (LayoutInflater) dashboardActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        // Inflated with no parent, so the row's own root layout params are dropped
                        // and addView below gives it default params from ll_explore.
                        View lout = inflater.inflate(R.layout.row_home_sub_exploremenu, null);
                        CardView cvMenu1 = lout.findViewById(R.id.cv_menu1);
                        CardView cvMenu2 = lout.findViewById(R.id.cv_menu2);
                        LinearLayout llBg1 = lout.findViewById(R.id.ll_bg1);
                        LinearLayout llBg2 = lout.findViewById(R.id.ll_bg2);
                        ImageView ivIcon1 = lout.findViewById(R.id.iv_icon1);
                        ImageView ivIcon2 = lout.findViewById(R.id.iv_icon2);
                        TextView tvTitle1 = lout.findViewById(R.id.tv_title1);
                        TextView tvTitle2 = lout.findViewById(R.id.tv_title2);
                        cvMenu1.setVisibility(View.VISIBLE);
                        ImageUtils.loadImage(dashboardActivity, ivIcon1, dashboard.getExploreList().get(i).getIcon(), false, false);
                        tvTitle1.setText(dashboard.getExploreList().get(i).getTitle());
                        // posi keeps the first card's index before i is advanced, since the click
                        // handler needs a fixed value rather than the loop counter.
                        int posi = i;
                        cvMenu1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Known types open the holidays screen, open the policies screen
                                // or ask the callback for the help desk; any other type shows a
                                // coming-soon dialog. The second card repeats the same mapping.
                                switch (dashboard.getExploreList().get(posi).getType()) {
                                    case "holidays":
                                        Intent intent = new Intent(dashboardActivity, HolidaysActivity.class);
                                        dashboardActivity.startActivity(intent);
                                        break;
                                    case "policies":
                                        Intent policiesId = new Intent(dashboardActivity, PoliciesActivity.class);
                                        dashboardActivity.startActivity(policiesId);
                                        break;
                                    case "help_desk":
                                        iamOffcallBack.callHelpDesk();
                                        break;
                                    default:
                                        NativeUtils.comingSoonDialog(dashboardActivity);
                                        break;
                                }
                            }
                        });
                        // each row shows two menu items
                        i++;
                        // After the advance, i points at the second item of the pair, which exists
                        // only if the list still has an element at that index.
                        if (i < dashboard.getExploreList().size()) {
                            cvMenu2.setVisibility(View.VISIBLE);
                            ImageUtils.loadImage(dashboardActivity, ivIcon2, dashboard.getExploreList().get(i).getIcon(), false, false);
                            tvTitle2.setText(dashboard.getExploreList().get(i).getTitle());

                            final int finalI = i;
                            cvMenu2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (dashboard.getExploreList().get(finalI).getType()) {
                                        case "holidays":
                                            Intent intent = new Intent(dashboardActivity, HolidaysActivity.class);
                                            dashboardActivity.startActivity(intent);
                                            break;
                                        case "policies":
                                            Intent policiesId = new Intent(dashboardActivity, PoliciesActivity.class);
                                            dashboardActivity.startActivity(policiesId);
                                            break;
                                        case "help_desk":
                                            iamOffcallBack.callHelpDesk();
                                            break;
                                        default:
                                            NativeUtils.comingSoonDialog(dashboardActivity);
                                            break;
                                    }
                                }
                            });
                        } else {
                            // Hiding the second card matters for an odd count, where the last row
                            // holds one item.
                            cvMenu2.setVisibility(View.GONE);

                        }
                        // The row is added only after both cards are set, so its click handlers
                        // refer to its own pair of items.
                        exploreMenuViewHolder.ll_explore.addView(lout);
                    }
                }
                break;
            case SESSION_ATTENDANCE:
                if (holder instanceof SessionAddentanceViewHolder) {
                    SessionAddentanceViewHolder sessionAddentanceViewHolder = (SessionAddentanceViewHolder) holder;
                    DashboardResult.Dashboard dashboard = mDashboardList.get(position);
                    // The result goes into the shared field, which this row's tap handlers read
                    // when tapped.
                    selectionPosition = ProjectUtils.checkSession(dashboard.getSessions());
                    NativeUtils.ErrorLog("selectionPosition", " selectionPosition " + selectionPosition[0] + " " + selectionPosition[1]);
                    if (selectionPosition[0] >= 0) {
                        sessionAddentanceViewHolder.cv_parent.setVisibility(View.VISIBLE);
                        // Marks the model entry as having a session to act on; nothing in this
                        // adapter reads it back.
                        dashboard.setSessionCheckIn(true);
                        // Name, from and to texts always come from the first session, while the
                        // button state below comes from the selected one.
                        sessionAddentanceViewHolder.tv_session_name.setText(dashboard.getSessions().get(0).getName());
                        sessionAddentanceViewHolder.tv_from_date.setText(dashboard.getSessions().get(0).getFrom_value());
                        sessionAddentanceViewHolder.tv_to_date.setText(dashboard.getSessions().get(0).getTo_value());
                        sessionAddentanceViewHolder.tv_from_title.setText(dashboard.getSessions().get(0).getFrom_title());
                        sessionAddentanceViewHolder.tv_to_title.setText(dashboard.getSessions().get(0).getTo_title());

                        DashboardResult.Session currentSession = dashboard.getSessions().get(selectionPosition[0]);
                        // The same five states as the attendance row, except that the alert text
                        // comes from the entry's label message and there is no time label to
                        // change.
                        if (ProjectUtils.checkCheckInEnable(currentSession)) {
                            if (ProjectUtils.isCheckedIn(currentSession)) {
                                if (ProjectUtils.checkCheckOutEnable(currentSession)) {
                                    if (ProjectUtils.isCheckedOut(currentSession)) {
                                        sessionAddentanceViewHolder.tv_check_in.setVisibility(View.GONE);
                                        sessionAddentanceViewHolder.tv_check_out.setVisibility(View.GONE);
                                        sessionAddentanceViewHolder.tv_alert.setVisibility(View.VISIBLE);
                                        sessionAddentanceViewHolder.tv_alert.setText(dashboard.getLabelMessage());
                                    } else {
                                        sessionAddentanceViewHolder.tv_check_in.setVisibility(View.GONE);
                                        sessionAddentanceViewHolder.tv_alert.setVisibility(View.GONE);
                                        sessionAddentanceViewHolder.tv_check_out.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    sessionAddentanceViewHolder.tv_check_in.setVisibility(View.GONE);
                                    sessionAddentanceViewHolder.tv_check_out.setVisibility(View.GONE);
                                    sessionAddentanceViewHolder.tv_alert.setVisibility(View.VISIBLE);
                                    sessionAddentanceViewHolder.tv_alert.setText(dashboard.getLabelMessage());
                                }
                            } else {
                                sessionAddentanceViewHolder.tv_check_in.setVisibility(View.VISIBLE);
                                sessionAddentanceViewHolder.tv_check_out.setVisibility(View.GONE);
                                sessionAddentanceViewHolder.tv_alert.setVisibility(View.GONE);
                            }
                        } else {
                            sessionAddentanceViewHolder.tv_check_in.setVisibility(View.GONE);
                            sessionAddentanceViewHolder.tv_check_out.setVisibility(View.GONE);
                            sessionAddentanceViewHolder.tv_alert.setVisibility(View.GONE);
                        }
                    } else {
                        // With no selected session the whole card is hidden, though the button
                        // visibilities are still reset for the next time it is shown.
                        sessionAddentanceViewHolder.cv_parent.setVisibility(View.GONE);
                        sessionAddentanceViewHolder.tv_check_in.setVisibility(View.VISIBLE);
                        sessionAddentanceViewHolder.tv_check_out.setVisibility(View.GONE);
                        sessionAddentanceViewHolder.tv_alert.setVisibility(View.GONE);
                    }
                    // Check-out from a session row goes straight to setCheckOut, skipping the
                    // transport routing that the attendance row uses, and only when the selected
                    // session is checked in.
                    sessionAddentanceViewHolder.tv_check_out.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (selectionPosition != null && selectionPosition.length > 0)
                                if (selectionPosition[0] >= 0) {
                                    DashboardResult.Session currentSession = dashboard.getSessions().get(selectionPosition[0]);
                                    if (ProjectUtils.isCheckedIn(currentSession)) {
                                        LanvitiaApplication.lanvitiaSessionManager.setAttendanceTypeList(attendanceTypeList);
                                        LanvitiaApplication.lanvitiaSessionManager.setDashboard(dashboard);
                                        LanvitiaApplication.lanvitiaSessionManager.setSessionPosition(selectionPosition[0]);
                                        // Session-manager state is written just before the screen
                                        // starts, so it reflects this row's entry and session
                                        // index.
                                        setCheckOut(currentSession);
                                    }
                                }
                        }
                    });
                    // Unlike the attendance row, the bulk-attendance test sits inside the
                    // check-in-enabled branch, so with check-in disabled the tap does nothing even
                    // when bulk attendance is on. A plain check-in goes to setCheckIn without the
                    // questions dialog or transport routing.
                    sessionAddentanceViewHolder.tv_check_in.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (selectionPosition != null && selectionPosition.length > 0)
                                if (selectionPosition[0] >= 0) {
                                    LanvitiaApplication.lanvitiaSessionManager.setAttendanceTypeList(attendanceTypeList);
                                    LanvitiaApplication.lanvitiaSessionManager.setDashboard(dashboard);
                                    LanvitiaApplication.lanvitiaSessionManager.setSessionPosition(selectionPosition[0]);
                                    DashboardResult.Session currentSession = dashboard.getSessions().get(selectionPosition[0]);
                                    if (ProjectUtils.checkCheckInEnable(currentSession)) {
                                        if (LanvitiaApplication.lanvitiaSessionManager.getMark_bulk_attendance_flag() == 1) {
                                            Intent intent = new Intent(dashboardActivity, MarkAttendanceActivity.class);
                                            intent.putExtra("EMP_REF_ID", LanvitiaApplication.lanvitiaSessionManager.getEmployeeRefId());
                                            dashboardActivity.startActivity(intent);
                                        } else if (ProjectUtils.isCheckedIn(currentSession)) {
                                            NativeUtils.commonHepAlert(dashboardActivity, dashboardActivity.getString(R.string.adp_home_check_in_already_alert), false);
                                        } else {
                                            setCheckIn(currentSession);
                                        }
                                    }
                                } else if (selectionPosition[1] >= 0) {
                                    // Mirrors the attendance row: the session at index 1 has its
                                    // check-in time shifted back by the early grace seconds, and
                                    // the result is shown in an alert.
                                    DashboardResult.Session currentSessionInTime = dashboard.getSessions().get(selectionPosition[1]);
                                    Calendar calTime = Calendar.getInstance();
                                    Calendar calToEdit = Calendar.getInstance();
                                    try {
                                        calTime.setTime(LanvitiaConstant.commonFormat.parse(currentSessionInTime.getCheckInTime()));
                                        calToEdit.setTime(LanvitiaConstant.commonFormat.parse(currentSessionInTime.getCheckInTime()));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    calToEdit.add(Calendar.SECOND, -currentSessionInTime.getEarlyGraceTime());
                                    String testAlert = dashboardActivity.getString(R.string.adp_home_check_in_time_alert) + " " + NativeUtils.getTimeFromCalendar(calToEdit);
                                    NativeUtils.commonHepAlert(dashboardActivity, testAlert, false);
                                } else {
                                    NativeUtils.commonHepAlert(dashboardActivity, dashboardActivity.getString(R.string.adp_home_check_in_already_alert), false);
                                }
                        }
                    });
                }
                break;
            case SLIDERS:
                if (holder instanceof HomeAdapter.SliderViewHolder) {
                    final HomeAdapter.SliderViewHolder sliderViewHolder = (HomeAdapter.SliderViewHolder) holder;
                    // Cancels the timer left from an earlier bind of this holder before making a
                    // new one, so a holder never runs two timers.
                    if (sliderViewHolder.swipeTimer != null) {
                        sliderViewHolder.swipeTimer.cancel();
                        sliderViewHolder.swipeTimer = null;
                    }
                    // An empty slider list leaves the pager and indicator as they were, with no
                    // timer running.
                    if (mDashboardList.get(position).getSlider().size() > 0) {
                        // A one-element array lets the runnable and the page listener both change
                        // the same counter, which a plain local captured by inner classes could
                        // not allow.
                        final int[] currentPage = {0};
                        SlidingImage_Adapter slidingImageAdapter = new SlidingImage_Adapter(dashboardActivity, mDashboardList.get(position).getSlider());
                        sliderViewHolder.mPager.setAdapter(slidingImageAdapter);
                        sliderViewHolder.indicator.setViewPager(sliderViewHolder.mPager);
                        // The indicator radius is five density-independent pixels; at a density of
                        // 3 that is 15 pixels.
                        float density = dashboardActivity.getResources().getDisplayMetrics().density;
                        sliderViewHolder.indicator.setRadius(5 * density);
                        // Auto start of viewpager
                        final Handler handler = new Handler();
                        // Shows the page at the counter, then advances it. With three slides the
                        // ticks show pages 0, 1 and 2; on the next tick the counter equals 3,
                        // wraps to 0 and page 0 is shown again.
                        final Runnable Update = new Runnable() {
                            public void run() {
                                if (currentPage[0] == mDashboardList.get(position).getSlider().size())
                                    currentPage[0] = 0;
                                sliderViewHolder.mPager.setCurrentItem(currentPage[0]++, true);
                            }
                        };
                        // A new Timer replaces the previous one on every bind of this row, firing
                        // first after 3000 ms and then every 3000 ms. Timer threads must not touch
                        // views, so each tick posts the page change to the Handler created here
                        // during binding.
                        Timer swipeTimer = new Timer();
                        sliderViewHolder.swipeTimer = swipeTimer;
                        swipeTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // Checked on the timer thread on every tick, so the timer stops
                                // itself once the activity is finishing or destroyed, even if the
                                // row was never recycled.
                                if (dashboardActivity.isFinishing() || dashboardActivity.isDestroyed()) {
                                    swipeTimer.cancel();
                                    return;
                                }
                                handler.post(Update);
                            }
                        }, 3000, 3000);
                        // Pager listener over indicator
                        sliderViewHolder.indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                            // Keeps the counter in step with the page the indicator reports as
                            // selected, so automatic paging continues from there.
                            @Override
                            public void onPageSelected(int position) {
                                currentPage[0] = position;
                            }

                            @Override
                            public void onPageScrolled(int pos, float arg1, int arg2) {

                            }

                            @Override
                            public void onPageScrollStateChanged(int pos) {

                            }
                        });
                    }
                }
                break;
            case TYPE_REFER_MAX:
                if (holder instanceof HomeAdapter.ReferMaxViewHolder) {
                    // Loading is deferred with post because the banner height is half its measured
                    // width, as with the announcement image.
                    final ReferMaxViewHolder referMaxViewHolder = (HomeAdapter.ReferMaxViewHolder) holder;
                    referMaxViewHolder.iv_banner.post(new Runnable() {
                        @Override
                        public void run() {
                            int height = referMaxViewHolder.iv_banner.getMeasuredWidth() / 2;
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    height);
                            referMaxViewHolder.iv_banner.setLayoutParams(params);
                            ImageUtils.loadImage(dashboardActivity, referMaxViewHolder.iv_banner, mDashboardList.get(position).getRefermaxImageUrl(), false, false);
                        }
                    });
                    // Built once per bind from stored employee details and domain preferences,
                    // with the domain values defaulting to an empty string when unset. The click
                    // handler captures this object, so a later change to the stored values shows
                    // only after a rebind.
                    JSONObject jsonObject = new JSONObject();
                    try {

                        jsonObject.put("source", "inedge");
                        jsonObject.put("source_id", LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_emp_id"));
                        jsonObject.put("domain", LanvitiaPreferenceManager.getString("com_lanvitia_people_deskcompany_url", ""));
                        jsonObject.put("full_domain", LanvitiaPreferenceManager.getString("com_lanvitia_people_deskapp_domain", ""));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    referMaxViewHolder.iv_banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty API URL makes the tap do nothing. Otherwise the JSON is
                            // Base64-encoded, percent-encoded and appended to that URL.
                            if (!mDashboardList.get(position).getRefermaxApiUrl().equals("")) {
                                Intent intent = new Intent(dashboardActivity, WebViewForAUrl.class);
                                intent.putExtra("TYPE", "REFER");
                                // The encoded JSON is joined straight onto the API URL, so that
                                // URL must already end where the parameter value belongs.
                                intent.putExtra("URL", mDashboardList.get(position).getRefermaxApiUrl() + Uri.encode(Base64.encodeToString(jsonObject.toString().getBytes(), Base64.NO_WRAP)));
                                dashboardActivity.startActivity(intent);
                            }
                        }
                    });

                }
                break;
            case TYPE_SOS_BANNER:
                if (holder instanceof HomeAdapter.SosBannerViewHolder) {
                    final HomeAdapter.SosBannerViewHolder sosBannerViewHolder = (HomeAdapter.SosBannerViewHolder) holder;
                    sosBannerViewHolder.iv_banner.post(new Runnable() {
                        @Override
                        public void run() {
                            final int IMAGE_RATIO_WITH_SCREEN = 3;
                            // The SOS banner is a third of its measured width; a 1080-pixel width
                            // gives a 360-pixel height.
                            int height = sosBannerViewHolder.iv_banner.getMeasuredWidth() / IMAGE_RATIO_WITH_SCREEN;
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    height);
                            sosBannerViewHolder.iv_banner.setLayoutParams(params);
                            ImageUtils.loadImage(dashboardActivity, sosBannerViewHolder.iv_banner, mDashboardList.get(position).getSosBanner().getBanner(), false, false);
                        }
                    });
                    sosBannerViewHolder.iv_banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (iamOffcallBack != null) {
                                // Passes the entry's type together with the banner's reference and
                                // reference type, and leaves any navigation to the callback.
                                iamOffcallBack.clickSosBanner(mDashboardList.get(position).getType(), mDashboardList.get(position).getSosBanner().getReference(), mDashboardList.get(position).getSosBanner().getReferenceType());
                            }
                        }
                    });

                }
                break;
            case TYPE_LOAN_INTEGRATION:
                if (holder instanceof HomeAdapter.LoanViewHolder) {
                    final HomeAdapter.LoanViewHolder loanViewHolder = (HomeAdapter.LoanViewHolder) holder;
                    loanViewHolder.iv_banner.post(new Runnable() {
                        @Override
                        public void run() {
                            final double IMAGE_RATIO_WITH_SCREEN = 3.5;
                            // The division is done in double and truncated when cast; a 1080-pixel
                            // width gives 308.57, so the banner is 308 pixels high.
                            double height = loanViewHolder.iv_banner.getMeasuredWidth() / IMAGE_RATIO_WITH_SCREEN;
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    (int) height);
                            loanViewHolder.iv_banner.setLayoutParams(params);
                            ImageUtils.loadImage(dashboardActivity, loanViewHolder.iv_banner, mDashboardList.get(position).getImageUrl(), false, false);
                        }
                    });
                    loanViewHolder.iv_banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Shows the entry's prompt with OK and Cancel. OK asks the callback to
                            // create, Cancel asks it to cancel, each with the entry's loan module
                            // string; both skip the call when the callback is null.
                            NativeUtils.callNativeAlert(dashboardActivity, null, "",
                                    mDashboardList.get(position).getPromptMessage(), false,
                                    dashboardActivity.getString(R.string.ok),
                                    dashboardActivity.getString(R.string.alert_dialog_cancel), new NativeDialogClickListener() {
                                        @Override
                                        public void onPositive(DialogInterface dialog) {
                                            if (iamOffcallBack != null) {
                                                iamOffcallBack.createAvailEmployees(mDashboardList.get(position).getLoanModule());
                                            }
                                        }

                                        @Override
                                        public void onNegative(DialogInterface dialog) {
                                            if (iamOffcallBack != null) {
                                                iamOffcallBack.cancelLoan(mDashboardList.get(position).getLoanModule());
                                            }
                                        }
                                    });
                        }
                    });

                }
                break;
            default:
                break;
        }
    }

    /**
     * Styles the attendance buttons, date and off button from the faces flag read through
     * RetailUtils; the flag is also kept in facesFlag.
     */
    private void setFacesColor(AttendanceViewHolder attendanceViewHolder) {
          facesFlag = RetailUtils.getINSTANCE().getFacesFlag();
        // "1" applies the company colour to the check-in drawable and to the check-out, date and
        // off text. Any other value uses fixed resource colours.
        if(facesFlag.equals("1")){
            // setting gradient color
                          NativeUtils.setDrawableColor(attendanceViewHolder.tv_check_in);

            NativeUtils.setGradientColor(attendanceViewHolder.tv_check_out, dashboardActivity, R.drawable.check_out_red_border, R.id.itemId, Color.WHITE, "STROKE");
            NativeUtils.setGradientColor(attendanceViewHolder.tv_date,dashboardActivity,R.drawable.rectangle_date_curve_border,R.id.itemId_date,Color.WHITE,"STROKE");
            NativeUtils.setGradientColor(attendanceViewHolder.tv_off,dashboardActivity,R.drawable.rectangle_imoff_button,R.id.imoff_itemid,dashboardActivity.getResources().getColor(R.color.white),"STROKE_AND_SOLID");
            attendanceViewHolder.tv_off.setTextColor(NativeUtils.getCompanyColor());
            attendanceViewHolder.tv_date.setTextColor(NativeUtils.getCompanyColor());

            attendanceViewHolder.tv_check_out.setTextColor(NativeUtils.getCompanyColor());


        }else{
            // The fixed styling uses the overloads that take the style name before the colour.
            NativeUtils.setDrawableColor(attendanceViewHolder.tv_check_in,dashboardActivity.getResources().getColor(R.color.check_in_green));

            NativeUtils.setGradientColor(attendanceViewHolder.tv_check_out,dashboardActivity,R.drawable.check_out_red_border,R.id.itemId,"STROKE",dashboardActivity.getResources().getColor(R.color.cff5300));

            NativeUtils.setGradientColor(attendanceViewHolder.tv_off,dashboardActivity,R.drawable.rectangle_imoff_button,R.id.imoff_itemid,"STROKE",dashboardActivity.getResources().getColor(R.color.im_off_color));
            NativeUtils.setGradientColor(attendanceViewHolder.tv_date,dashboardActivity,R.drawable.rectangle_date_curve_border,R.id.itemId_date,"STROKE",dashboardActivity.getResources().getColor(R.color.black));
            attendanceViewHolder.tv_off.setTextColor(dashboardActivity.getResources().getColor(R.color.cff5300));
            attendanceViewHolder.tv_date.setTextColor(dashboardActivity.getResources().getColor(R.color.black));
            attendanceViewHolder.tv_check_out.setTextColor(dashboardActivity.getResources().getColor(R.color.cff5300));

        }
    }

    /**
     * A check-out selfie flag of 1 opens the front camera screen marked for a human image; any
     * other value opens the check-in screen. Both carry "check_out" as FROM.
     */
    private void setCheckOut(DashboardResult.Session currentSession) {
        if (currentSession.getCheckOutSelfieFlag() == 1) {
            Intent checkin = new Intent(dashboardActivity, CameraActivity.class);
            checkin.putExtra("FROM", "check_out");
            checkin.putExtra("IS_FRONT", true);
            checkin.putExtra("IS_HUMAN_IMAGE", true);
            dashboardActivity.startActivity(checkin);
        } else {
            Intent intent = new Intent(dashboardActivity, CheckInActivity.class);
            intent.putExtra("FROM", "check_out");
            dashboardActivity.startActivity(intent);
        }
    }

    /**
     * Sends a check-in or check-out through the transport or LTA screens only when the stored
     * employee detail "com_lanvitia_people_deskvedang_customer_flag" is "1". Any other value goes
     * straight to setCheckIn or setCheckOut. With the flag set, the first matching branch wins.
     * Transport 1 and task claim 1 at check-in with submitted 0 asks the user in
     * DialogTransportLta. Both 1 at check-out with submitted 1 opens the transport screen.
     * Transport 1 with task claim 0 goes to setCheckInTransportMode. Transport 0 with task claim 1
     * goes to setLTACheckInclaimMode. Every other mix falls to the plain path, for example both 1
     * at check-in with submitted 1. A `from` other than "check_in" or "check_out" starts nothing.
     */
    private void callVedangCheckInOutActivity(String from, DashboardResult.Session currentSessionClick) {
        // The flag is read from stored employee details on every tap, so a change to the stored
        // value takes effect on the next check-in or check-out.
        String isVedangCustomer = LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskvedang_customer_flag");
        if (isVedangCustomer.equals("1")) {
            if (this.transportFlag == 1 && taskClaimFlag == 1 && from.equals("check_in") && transportSubmittedFlag == 0) {
                new DialogTransportLta(dashboardActivity, new OTPDialogInterface() {
                    @Override
                    public void onReceive(Dialog dialogInterface, String selectedMode, int position) {
                        // The dialog is cancelled before routing; "TRANSPORT" goes to the
                        // transport path and any other mode to the claim path.
                        dialogInterface.cancel();
                        if (selectedMode.equals("TRANSPORT")) {
                            setCheckInTransportMode(from, currentSessionClick);
                        } else {
                            setLTACheckInclaimMode(from, currentSessionClick);
                        }
                    }
                }).show();
            }
            else if (this.transportFlag == 1 && taskClaimFlag == 1 && from.equals("check_out") && transportSubmittedFlag == 1) {
                // At check-out with transport already submitted, setCheckInTransportMode opens the
                // transport screen with the check-out selfie flag.
                setCheckInTransportMode(from, currentSessionClick);
            }
            else if (this.transportFlag == 1 && taskClaimFlag == 0) {
                // Matches both check-in and check-out. For example, check-out with submitted 0
                // reaches setCheckInTransportMode, finds no transport case and falls back to
                // setCheckOut.
                setCheckInTransportMode(from, currentSessionClick);
            }
            else if(this.transportFlag == 0 && taskClaimFlag == 1) {
                // setLTACheckInclaimMode routes check_in to setCheckIn and check_out to
                // setCheckOut.
                setLTACheckInclaimMode(from, currentSessionClick);
            }
            else {
                // Reached for the flag mixes the branches above leave out, such as both flags at
                // 0, or both at 1 at check-out with submitted 0.
                if (from.equals("check_in")) {
                    setCheckIn(currentSessionClick);
                } else if (from.equals("check_out")) {
                    setCheckOut(currentSessionClick);
                }
            }

        } else {
            if (from.equals("check_in")) {
                setCheckIn(currentSessionClick);
            } else if (from.equals("check_out")) {
                setCheckOut(currentSessionClick);
            }
        }
    }

    /**
     * A check-in selfie flag of 1 opens the front camera screen marked for a human image; any
     * other value opens the check-in screen. In both cases the daily-activity flag and id are
     * added only when the flag is 1.
     */
    private void setCheckIn(DashboardResult.Session currentSessionClick) {
        if (currentSessionClick.getCheckInSelfieFlag() == 1) {
            Intent checkin = new Intent(dashboardActivity, CameraActivity.class);
            checkin.putExtra("FROM", "check_in");
            checkin.putExtra("IS_FRONT", true);
            checkin.putExtra("IS_HUMAN_IMAGE", true);
            if(dailyActivityCheckInFlag == 1) {
                checkin.putExtra("DAILY_ACTIVITY_CHECKIN_FLAG", dailyActivityCheckInFlag);
                checkin.putExtra("DAILY_ACTIVITY_CHECKIN_ID", dailyActivityCheckInActivityId);
            }
            dashboardActivity.startActivity(checkin);
        } else {
            Intent intent = new Intent(dashboardActivity, CheckInActivity.class);
            intent.putExtra("FROM", "check_in");
            if(dailyActivityCheckInFlag == 1) {
                intent.putExtra("DAILY_ACTIVITY_CHECKIN_FLAG", dailyActivityCheckInFlag);
                intent.putExtra("DAILY_ACTIVITY_CHECKIN_ID", dailyActivityCheckInActivityId);
            }
            dashboardActivity.startActivity(intent);
        }
    }

    /**
     * Opens the transport screen only in two cases: check-in with nothing submitted, or check-out
     * after submission. Each passes the selfie flag for its own direction. Any other combination
     * falls back to the plain screens; for example, check-in with submitted 1 goes to setCheckIn.
     */
    private void setCheckInTransportMode(String from, DashboardResult.Session currentSession) {
        if (transportSubmittedFlag == 0 && from.equals("check_in")) {
            Intent checkin = new Intent(dashboardActivity, TransportModeActivity.class);
            checkin.putExtra("FROM", from);
            checkin.putExtra("IS_FRONT", true);
            checkin.putExtra("IS_HUMAN_IMAGE", true);
            checkin.putExtra("SELFIE_FLAG", currentSession.getCheckInSelfieFlag());
            dashboardActivity.startActivity(checkin);
        } else if (transportSubmittedFlag == 1 && from.equals("check_out")) {
            Intent checkin = new Intent(dashboardActivity, TransportModeActivity.class);
            checkin.putExtra("FROM", from);
            checkin.putExtra("IS_FRONT", true);
            checkin.putExtra("IS_HUMAN_IMAGE", true);
            checkin.putExtra("SELFIE_FLAG", currentSession.getCheckOutSelfieFlag());
            dashboardActivity.startActivity(checkin);
        } else {
            if (from.equals("check_in")) {
                setCheckIn(currentSession);
            } else if (from.equals("check_out")) {
                setCheckOut(currentSession);
            }
        }
    }
    /**
     * Routes check_in to setCheckIn and check_out to setCheckOut; any other value starts nothing.
     */
    private void setLTACheckInclaimMode(String from, DashboardResult.Session currentSession) {
        if (from.equals("check_in")) {
            setCheckIn(currentSession);
        } else if (from.equals("check_out")) {
            setCheckOut(currentSession);
        }
    }
    /**
     * Compares the entry's type string with each known value in turn; the comparison is
     * case-sensitive and a null type would throw here.
     */
    @Override
    public int getItemViewType(int position) {
        if (mDashboardList.get(position).getType().equals("attendance")) {
            return TYPE_ATTENDANCE;
        } else if (mDashboardList.get(position).getType().equals("tl_activity")) {
            return TYPE_TL;
        } else if (mDashboardList.get(position).getType().equals("announcements")) {
            return TYPE_ANNOUNCEMENT;
        } else if (mDashboardList.get(position).getType().equals("explore_company")) {
            return TYPE_EXPLORER;
        } else if (mDashboardList.get(position).getType().equals("session_attendance")) {
            return SESSION_ATTENDANCE;
        } else if (mDashboardList.get(position).getType().equals("sliders")) {
            return SLIDERS;
        } else if (mDashboardList.get(position).getType().equals("refer_max")) {
            return TYPE_REFER_MAX;
        } else if (mDashboardList.get(position).getType().equals("sos_banners")) {
            return TYPE_SOS_BANNER;
        } else if (mDashboardList.get(position).getType().equals("loan_integration")) {
            return TYPE_LOAN_INTEGRATION;
        } else {
            // -1 matches no case in onCreateViewHolder or onBindViewHolder, so such rows get the
            // empty holder and are never bound.
            return -1;
        }
    }

    @Override
    public int getItemCount() {
        // Counts every entry, including those with unknown types, which still take a row.
        return mDashboardList.size();
    }

    /**
     * Stops a slider holder's timer when it leaves the screen, so it no longer posts page changes
     * to a pager that is out of view; the next bind starts a fresh timer.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof SliderViewHolder && ((SliderViewHolder) holder).swipeTimer != null) {
            ((SliderViewHolder) holder).swipeTimer.cancel();
            ((SliderViewHolder) holder).swipeTimer = null;
        }
    }

    // View holder class for list adapter
    public class AttendanceViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once in the constructor and reused across binds, so every bind must
         * set each view's state again rather than rely on layout defaults.
         */
        private TextView tv_employee_name, tv_date, tv_time, tv_off, tv_check_in, tv_check_out;
        private TextView tv_alert,tv_time_name;
        private ImageView iv_employee_image;
        LinearLayout ll_attendance,ll_check_in,ll_alert,ll_profile_background;
        RelativeLayout  rl_background_orange;
        FrameLayout fl_attendance;
        TextView tv_emp_id;
        LinearLayout ll_check_out;

        private AttendanceViewHolder(View view) {
            super(view);

            tv_employee_name = view.findViewById(R.id.tv_employee_name);
            tv_date = view.findViewById(R.id.tv_date);
            tv_time = view.findViewById(R.id.tv_time);
            tv_off = view.findViewById(R.id.tv_off);
            tv_check_in = view.findViewById(R.id.tv_check_in);
            tv_check_out = view.findViewById(R.id.tv_check_out);
            iv_employee_image = view.findViewById(R.id.iv_employee_image);
            ll_attendance = view.findViewById(R.id.ll_attendance);
            ll_check_in = view.findViewById(R.id.ll_check_in);
            tv_alert = view.findViewById(R.id.tv_alert);
            tv_time_name = view.findViewById(R.id.tv_time_name);
            ll_alert = view.findViewById(R.id.ll_alert);
            ll_profile_background = view.findViewById(R.id.ll_profile_background);
            rl_background_orange = view.findViewById(R.id.rl_background_orange);
            fl_attendance = view.findViewById(R.id.fl_attendance);
            tv_emp_id = view.findViewById(R.id.tv_emp_id);
            ll_check_out = view.findViewById(R.id.ll_check_out);
        }
    }

    // View holder class for list adapter
    public class DetailsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_details_image;
        private TextView tv_details_heading, tv_details_content, tv_details_view_all, tv_announce_duration;
        private LinearLayout ll_announce_details;

        /**
         * Click listeners are set once here rather than on each bind; the handler finds its entry
         * from the holder's adapter position when tapped.
         */
        private DetailsViewHolder(View view) {
            super(view);

            iv_details_image = view.findViewById(R.id.iv_details_image);
            tv_details_heading = view.findViewById(R.id.tv_details_heading);
            tv_details_content = view.findViewById(R.id.tv_details_content);
            tv_details_view_all = view.findViewById(R.id.tv_details_view_all);
            tv_announce_duration = view.findViewById(R.id.tv_announce_duration);
            ll_announce_details = view.findViewById(R.id.ll_announce_details);
            tv_details_view_all.setOnClickListener(this);
            ll_announce_details.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // "View all" opens the announcement list; a tap on the body opens the details of the
            // first announcement of the entry now at this holder's position.
            int id = v.getId();
            if (id == R.id.tv_details_view_all) {
                Intent intent = new Intent(dashboardActivity, AnnouncementActivity.class);
                dashboardActivity.startActivity(intent);
            } else if (id == R.id.ll_announce_details) {
                // NO_POSITION is returned while the holder is being removed or rebound; the check
                // avoids an index error, and the size check skips entries with no announcements.
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    if (mDashboardList.get(getAdapterPosition()).getAnnouncements().size() > 0) {
                        Intent announcementDetails = new Intent(dashboardActivity, AnnouncementDetailsActivity.class);
                        announcementDetails.putExtra("ANNOUNCEMENT_ID", mDashboardList.get(getAdapterPosition()).getAnnouncements().get(0).getId());
                        dashboardActivity.startActivity(announcementDetails);
                    }
                }
            }
        }
    }

    /**
     * The whole row opens the team-leader screen; the listener is set once in the constructor,
     * since the target does not depend on the entry.
     */
    public class TLActivityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_title, tv_count;

        private TLActivityViewHolder(View view) {
            super(view);

            tv_title = view.findViewById(R.id.tv_title);
            tv_count = view.findViewById(R.id.tv_count);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(dashboardActivity, TeamLeaderActivity.class);
            dashboardActivity.startActivity(intent);
        }
    }

    // View holder class for list adapter
    public class ExploreMenuViewHolder extends RecyclerView.ViewHolder {


        /**
         * Container that onBindViewHolder empties and refills with two-item menu rows.
         */
        LinearLayout ll_explore;

        private ExploreMenuViewHolder(View view) {
            super(view);

            ll_explore = view.findViewById(R.id.ll_explore);
        }
    }

    // View holder class for list adapter
    public class SessionAddentanceViewHolder extends RecyclerView.ViewHolder {
        TextView tv_check_out, tv_check_in, tv_from_date, tv_to_date, tv_alert, tv_session_name, tv_from_title, tv_to_title;
        CardView cv_parent;


        private SessionAddentanceViewHolder(View view) {
            super(view);

            tv_check_out = view.findViewById(R.id.tv_check_out);
            tv_check_in = view.findViewById(R.id.tv_check_in);
            tv_from_date = view.findViewById(R.id.tv_from_date);
            tv_to_date = view.findViewById(R.id.tv_to_date);
            tv_alert = view.findViewById(R.id.tv_alert);
            tv_session_name = view.findViewById(R.id.tv_session_name);
            tv_from_title = view.findViewById(R.id.tv_from_title);
            tv_to_title = view.findViewById(R.id.tv_to_title);

            cv_parent = view.findViewById(R.id.cv_parent);
        }
    }

    // View holder class for list adapter
    public class SliderViewHolder extends RecyclerView.ViewHolder {
        ViewPager mPager;
        CirclePageIndicator indicator;
        /**
         * Owned by this holder: set on bind, cancelled and cleared on the next bind and in
         * onViewRecycled.
         */
        Timer swipeTimer;

        private SliderViewHolder(View view) {
            super(view);

            mPager = view.findViewById(R.id.pager);
            indicator = view.findViewById(R.id.indicator);
        }
    }

    /**
     * Holds the empty layout used for entries with an unknown type; it has no views to bind.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View view) {
            super(view);
        }
    }
    //referlMax
    public class ReferMaxViewHolder extends RecyclerView.ViewHolder {
        /**
         * Sized after layout to half its width and loaded from the entry's image URL during
         * binding.
         */
        ImageView iv_banner;

        public ReferMaxViewHolder(View itemview) {
            super(itemview);
            iv_banner = itemview.findViewById(R.id.iv_banner);
        }


    }
    /**
     * Sized after layout to a third of its width; its tap is handed to the callback with the
     * banner's reference data.
     */
    public class SosBannerViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_banner;

        public SosBannerViewHolder(View itemview) {
            super(itemview);
            iv_banner = itemview.findViewById(R.id.iv_banner);
        }


    }

    /**
     * Sized after layout to its width divided by 3.5; its tap opens the loan prompt.
     */
    public class LoanViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_banner;

        public LoanViewHolder(View itemview) {
            super(itemview);
            iv_banner = itemview.findViewById(R.id.iv_banner);
        }
    }

    /**
     * Implemented by the host to act on dashboard taps that need more than starting a screen.
     */
    public interface IamOffcallBack {
        /**
         * Called from the off dialog with the API string of the chosen item, for the five off
         * types other than leave.
         */
        void iamOffCallbackListener(String api);

        /**
         * Called when the loan prompt is confirmed, with the entry's loan module string.
         */
        void createAvailEmployees(String loanModule);

        /**
         * Called when the loan prompt is cancelled, with the same loan module string.
         */
        void cancelLoan(String loanModule);

        /**
         * Called on an SOS banner tap with the entry type, the banner reference and its reference
         * type.
         */
        void clickSosBanner(String type, String reference, String referenceType);

        /**
         * Called from an explore menu item whose type is "help_desk".
         */
        void callHelpDesk();
    }

}
