/*
 * Shows the home dashboard as a list and applies each dashboard response that arrives through
 * onSuccessResponse. The "api/dashboard" case caches many response fields into preferences and the
 * session manager, switches tabs on the host activity, and may open one-off dialogs and screens.
 * It then refills the two lists it shares by reference with HomeAdapter, so a clear, addAll and
 * one notify redraw the rows. Follow-up requests for the flash list and current session info
 * return through the same method. Adapter callbacks lead to posts for going off, loan actions and
 * help-desk contact, and a successful off post reloads the dashboard.
 */
package com.lanvitia.peopledesk.dashboard;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.WebViewForAUrl;
import com.lanvitia.peopledesk.app.LanvitiaApplication;
import com.lanvitia.peopledesk.authentication.FirstTimeProfileActivity;
import com.lanvitia.peopledesk.authentication.ResetPasswordActivity;
import com.lanvitia.peopledesk.interfaces.LanvitiaDataCallback;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.interfaces.RemarkDialogCallBackClickListener;
import com.lanvitia.peopledesk.locationshare.AutoUtils;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.DashboardResult;
import com.lanvitia.peopledesk.models.dashboard.FlashListResponse;
import com.lanvitia.peopledesk.mytab.DialogHelpDesk;
import com.lanvitia.peopledesk.roomdatabase.RoomUtilits;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.RetailUtils;
import com.lanvitia.peopledesk.utils.LanvitiaPreferenceManager;
import com.lanvitia.peopledesk.utils.LanvitiaProgressDialog;
import com.lanvitia.peopledesk.utils.LanvitiaRestDataHelper;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;
import com.lanvitia.peopledesk.utils.NetworkConnectivity;
import com.lanvitia.peopledesk.vedang.CertificatesActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passed to HomeAdapter as its callback, so row actions such as going off, help desk, banner
 * clicks and loan buttons come back into the overrides below.
 */
public class HomeFragment extends Fragment implements HomeAdapter.IamOffcallBack {

    /**
     * Static, so it refers to the view created by the most recent instance of this fragment.
     */
    private static RecyclerView recyclerView;
    /**
     * The same list instance is handed to HomeAdapter in onActivityCreated. It is refreshed in
     * place with clear and addAll so the adapter sees new rows without being rebuilt. After a
     * dashboard load with at least one row, index 0 is an attendance row.
     */
    private List<DashboardResult.Dashboard> mDashboardList = new ArrayList<>();
    /**
     * Shared by reference with HomeAdapter and passed on to SessionCheckinDialog. It is replaced
     * in place on each successful dashboard load.
     */
    private List<DashboardResult.AttendanceType> attendanceTypeList = new ArrayList<>(); // attendance type list
    private HomeAdapter homeAdapter;
    LinearLayout ll_empty;
    private OnFragmentInteractionListener mListener;
    private DashboardActivity dashboardActivity;
    /**
     * These stay -1 until the first successful dashboard response and are overwritten by every
     * later one. restrictCheckout and message reach the adapter constructor with their initial
     * values and reach it later through setters. The daily-activity trio is also given to
     * FlashDialog. sessionFlash decides whether a session check-in dialog is shown.
     */
    private int sessionFlash = -1, restrictCheckout = -1, dailyActivityCheckInFlag = -1, dailyActivityCheckOutFlag = -1, dailyActivityCheckInActivityId = -1;
    private String message = "";
    /**
     * Created for each loan-employee post and handed to the data helper together with that
     * request.
     */
    private AvailProgressDialog availProgressDialog;

    /**
     * Filled from the latest dashboard response. While they are empty, the help-desk email and
     * call actions do nothing.
     */
    String helpDeskNo = "", helpDeskMailId = "", tipText = "";
    /**
     * Holds the loader of the most recent off or seen-target post. Each call replaces the
     * reference.
     */
    Dialog lanvitiaProgressDialog;
    /**
     * Built in onActivityCreated from the activity captured in onAttach. The post methods below
     * use it, so they depend on that setup having run.
     */
    LanvitiaRestDataHelper lanvitiaDataHelper;


    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * No arguments Bundle is set. All data arrives later through onSuccessResponse.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates and looks up views. The list gets its manager and adapter in
        // onActivityCreated, after onAttach has stored dashboardActivity.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        ll_empty = (LinearLayout) view.findViewById(R.id.ll_empty);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws existing rows on return, in case their backing objects changed while the
        // fragment was paused.
        if (homeAdapter != null) {
            homeAdapter.notifyDataSetChanged();
        }

        // A static flag set outside this class asks for a reload. It is cleared before the request
        // so that a later resume does not fetch again.
        if (LanvitiaSessionManager.dashboardUpdateFlag) {
            LanvitiaSessionManager.dashboardUpdateFlag = false;
            // The loader is kept in a static field on DashboardActivity because onSuccessResponse
            // and onFailureResponse dismiss it from there, not from a local reference.
            DashboardActivity.homeProgressDialog = LanvitiaProgressDialog.showLoader(dashboardActivity, false);
            dashboardActivity.callGetData("api/dashboard", "", "", new JSONObject(), false, false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Setup also runs on restore, so the list gets its layout manager and adapter each time
        // the view is created.

        // Initialize Views
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext(), RecyclerView.VERTICAL, false);
        // Vertical linear layout built on the application context, with the default add and remove
        // animations.
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Used by the direct posts in this class (off, seen target, loan employees), which bypass
        // the activity's callGetData and callPostData.
        lanvitiaDataHelper = new LanvitiaRestDataHelper(dashboardActivity);
        // Receives the live lists plus the current checkout restriction and message. Before any
        // response these are -1 and an empty string, and later responses push new values through
        // the adapter's setters.
        homeAdapter = new HomeAdapter(dashboardActivity, mDashboardList, attendanceTypeList, this, restrictCheckout, message);
        recyclerView.setAdapter(homeAdapter);
    }

    /**
     * Any failure only closes the home loader. The lists, cached preferences and flag fields keep
     * the values from the last successful response.
     */
    public void onFailureResponse(String api_name, String errorBody) {
        LanvitiaProgressDialog.dismissLoader(DashboardActivity.homeProgressDialog);
    }

    /**
     * Chooses its work by api_name. Only "api/dashboard", "api/get_current_session_info" and
     * "api/flash_operations_list" are handled, and any other name is ignored. The dashboard case
     * can start the other two requests, whose results come back here.
     */
    public void onSuccessResponse(String api_name, String response) {
        // Set when the dashboard case starts the flash-operations request. The home loader then
        // stays open until the "api/flash_operations_list" case closes it.
        boolean flashflag = false;
        switch (api_name) {
            case "api/dashboard": {
                // If parsing yields null or a false status, the whole block is skipped and only
                // the loader dismissal after it runs.
                DashboardResult dashboardResult = new Gson().fromJson(NativeUtils.getJsonReader(response), DashboardResult.class);
                if (dashboardResult != null && dashboardResult.getStatus()) {
                    // Values are stored under a section key plus a field key. Numeric flags go in
                    // as strings through String.valueOf, so a set-password flag of 1 is stored as
                    // "1".
                    LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskcompany_name", dashboardResult.getCompanyName());
                    LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskcustomer_logo", dashboardResult.getLogo());
                    LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskoffline_retail", "com_lanvitia_people_deskoffline_flag", String.valueOf(dashboardResult.getOfflineFlag()));
                    LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskattendance_message", dashboardResult.getAttendanceMessage());
                    LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_name", dashboardResult.getEmployeeName());
                    LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_profile_picture", dashboardResult.getProfilePicture());
                    LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_time_zone", dashboardResult.getTimeZone());
                    LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_notify_count", String.valueOf(dashboardResult.getNotificationCount()));
                    LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_ft_reset_pwd_flag", String.valueOf(dashboardResult.getSetPassword()));
                    LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_ft_profile_flag", String.valueOf(dashboardResult.getSetProfile()));
                    LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_ft_geo_coding_flag", String.valueOf(dashboardResult.getReverseGeocode()));
                    LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_doj", String.valueOf(dashboardResult.getDateOfJoin()));
                    LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_dob", String.valueOf(dashboardResult.getDateOfBirth()));
                    LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_emp_id", String.valueOf(dashboardResult.getEmployeeId()));
                    LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_user_id", String.valueOf(dashboardResult.getUserId()));
                    LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_company_code", String.valueOf(dashboardResult.getCompanyCode()));
                    LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskerror_log_flag", String.valueOf(dashboardResult.getSomethingWrongApiFlag()));
                    LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_desknet_check_flag", String.valueOf(dashboardResult.getNetCheckFlag()));
                    LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskvedang_customer_flag", String.valueOf(dashboardResult.getVedangCustomerFlag()));
                    LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_task_flag", String.valueOf(dashboardResult.getVedangShowTaskFlag()));
                    // The rating value is the one field stored as an integer rather than as a
                    // string inside a JSON section.
                    LanvitiaPreferenceManager.setInteger("com_lanvitia_people_deskrating_value", dashboardResult.getRatingValue());
                    LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskcustomer_name", dashboardResult.getCustomerName());
                    LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskcompany_url", dashboardResult.getCompanyUrl());
                    LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskcompany_color", dashboardResult.getMainColorCode());
                    LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskemployee_ref_id", dashboardResult.getEmployee_ref_id() + "");
                    // The faces flag goes to the retail helper as a string, made by concatenating
                    // with an empty string.
                    RetailUtils.getINSTANCE().setFacesFlag(dashboardResult.getFacesFlag() + "");
                    // These check-in question and detection settings are kept on the shared
                    // session manager instance, not in preferences.
                    LanvitiaApplication.lanvitiaSessionManager.setQuestions(dashboardResult.getCheckinQuestions());
                    LanvitiaApplication.lanvitiaSessionManager.setCheckInQueFlag(dashboardResult.getShowCheckinQuestions());
                    LanvitiaApplication.lanvitiaSessionManager.setLogoDetection(dashboardResult.getLogoDetectionFlag());
                    LanvitiaApplication.lanvitiaSessionManager.setFaceDetection(dashboardResult.getFaceDetectionFlag());
                    LanvitiaApplication.lanvitiaSessionManager.setMark_bulk_attendance_flag(dashboardResult.getMarkBulkAttendanceFlag());
                    LanvitiaApplication.lanvitiaSessionManager.setEmployeeRefId(dashboardResult.getEmployee_ref_id());

                    // The daily-activity heading and text are set through the static instance
                    // field on LanvitiaSessionManager.
                    LanvitiaSessionManager.lanvitiaSessionManager.setDailyActivityCheckInHead(dashboardResult.getDailyActivityCheckInHead());
                    LanvitiaSessionManager.lanvitiaSessionManager.setDailyActivityCheckInText(dashboardResult.getDailyActivityCheckInText());
                    LanvitiaSessionManager.setNetworkAlert(dashboardResult.getNetCheckAlert());
                    LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_beat_flag", String.valueOf(dashboardResult.getBeatFlag()));
                    // Whether the chatbot is shown follows the response flag each time the
                    // dashboard loads.
                    dashboardActivity.showChatBot(dashboardResult.getChatbot_flag());
                    // Both activity hooks run on every successful dashboard response, before any
                    // dialog decisions below.
                    if (dashboardActivity != null) {
                        dashboardActivity.updateView("home");
                    }

                    if (dashboardActivity != null) {
                        dashboardActivity.startSyncingProcess();
                    }

                    // Copied into fields because the flash-list case, which runs after a later
                    // response, needs the same daily-activity values for FlashDialog.
                    restrictCheckout = dashboardResult.getRestrictCheckout();
                    message = dashboardResult.getCheckoutRestrictionMessage();
                    dailyActivityCheckInFlag = dashboardResult.getDailyActivityCheckInFlag();
                    dailyActivityCheckOutFlag = dashboardResult.getDailyActivityCheckoutFlag();
                    dailyActivityCheckInActivityId = dashboardResult.getDailyActivityCheckInActivityId();
                    // These setters do not redraw anything. The single notifyDataSetChanged
                    // further down redraws after the lists are replaced.
                    if (homeAdapter != null) {
                        homeAdapter.setRestrictCheckout(restrictCheckout);
                        homeAdapter.setMessage(message);
                        homeAdapter.setVedangTransportModuleFlags(dashboardResult.getTransportFlag(), dashboardResult.getTransportSubmittedFlag(), dashboardResult.getTaskClaimFlag());
                        homeAdapter.setDailyActivityFlag(dailyActivityCheckInFlag, dailyActivityCheckOutFlag, dailyActivityCheckInActivityId);
                    }

                    // Kept for callHelpDesk and makeCall, which read whatever the last response
                    // supplied.
                    helpDeskNo = dashboardResult.getHelpdeskPhone();
                    helpDeskMailId = dashboardResult.getHelpdeskEmail();
                    tipText = dashboardResult.getHelpdeskTipText();

                    // The flag is compared as the string "1". When it matches,
                    // RoomUtilits.clearTableDatas runs before the rest of the response is applied.
                    if (dashboardResult.getLocal_db_data_flag().equals("1")) {
                        RoomUtilits.clearTableDatas(getActivity());
                    }

                    // An update flag of 1 shows a dialog that cannot be dismissed. In that case
                    // the whole else branch is skipped: certificates, location, password, profile,
                    // flash, rating and session info. The later steps for tabs, list, birthday and
                    // other popups still run.
                    if (dashboardResult.getUpdateFlag() == 1) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(dashboardActivity);
                        alertDialogBuilder.setTitle(dashboardActivity.getString(R.string.update_available));
                        alertDialogBuilder
                                .setMessage(dashboardActivity.getString(R.string.update_message1) + " " + dashboardActivity.getString(R.string.app_name) + " " + dashboardActivity.getString(R.string.update_message2))
                                .setCancelable(false)
                                .setPositiveButton(dashboardActivity.getString(R.string.update), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // The activity is finished before the store listing for
                                        // the fixed package opens, so the user cannot return to
                                        // the dashboard from the dialog.
                                        dashboardActivity.finish();
                                        NativeUtils.launchMarketByPackageName(dashboardActivity, "com.quess.qdesk");
                                    }
                                });
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();

                    } else {
                        // Certificates take priority over location. When the certificates screen
                        // opens, the location branch is skipped and locationFlag keeps its
                        // previous value.
                        if (dashboardResult.getShow_certificates_list() == 1) {
                            Intent certifictesUploadIntent = new Intent(dashboardActivity, CertificatesActivity.class);
                            certifictesUploadIntent.putExtra("FROM", "HOME");
                            certifictesUploadIntent.putExtra("CERTIFICATES", (Serializable) dashboardResult.getCertificates());
                            startActivity(certifictesUploadIntent);
                        } else if (dashboardResult.getLocationFlag() == 1 || dashboardResult.getLocationTracking().getLocationFlag() == 1) {
                            dashboardActivity.locationFlag = true;
                            dashboardActivity.initLocationAccess();
                            dashboardActivity.checkPermission(112, dashboardActivity.locationPermission);
                        } else {
                            dashboardActivity.locationFlag = false;
                        }
                        // Password reset is checked before profile setup, so at most one of them
                        // opens per response. Each one finishes the dashboard activity.
                        if (String.valueOf(dashboardResult.getSetPassword()).equals("1")) {
                            Intent resetPasswordIntent = new Intent(dashboardActivity, ResetPasswordActivity.class);
                            resetPasswordIntent.putExtra("FROM", "HOME");
                            dashboardActivity.startActivity(resetPasswordIntent);
                            dashboardActivity.finish();
                        } else if (String.valueOf(dashboardResult.getSetProfile()).equals("1")) {
                            Intent first_profile = new Intent(dashboardActivity, FirstTimeProfileActivity.class);
                            first_profile.putExtra("FROM", "HOME");
                            dashboardActivity.startActivity(first_profile);
                            dashboardActivity.finish();
                        }
                        // Flash operations exclude the rating dialog. Without them, the rating
                        // flag is matched against the stored value: 1 needs "check_in", 2 needs
                        // "check_out", and 3 accepts either. For example, flag 3 with "check_out"
                        // stored shows the dialog, while flag 1 with "check_out" stored does not.
                        if (dashboardResult.getFlashOperations() == 1) {
                            dashboardActivity.callGetData("api/flash_operations_list", "", "", new JSONObject(), false, false);
                            flashflag = true;
                        } else if ((dashboardResult.getRatingFlag() == 1 && LanvitiaPreferenceManager.getString("com_lanvitia_people_deskrating_show", "").equals("check_in")) ||
                                (dashboardResult.getRatingFlag() == 2 && LanvitiaPreferenceManager.getString("com_lanvitia_people_deskrating_show", "").equals("check_out")) ||
                                (dashboardResult.getRatingFlag() == 3 && (LanvitiaPreferenceManager.getString("com_lanvitia_people_deskrating_show", "").equals("check_in") ||
                                        LanvitiaPreferenceManager.getString("com_lanvitia_people_deskrating_show", "").equals("check_out")))) {
                            new RatingDialog(dashboardActivity).show();
                        }

                        // Stored for the session-info case. The session request below is made only
                        // when session-wise attendance is 1 and flash operations are 0, and it
                        // passes whether sessionFlash equals 1.
                        sessionFlash = dashboardResult.getSessionFlashFlag();
                        /*** Session wise Attendance ***/
                        if (dashboardResult.getSession_wise_attendance_flag() == 1 && dashboardResult.getFlashOperations() == 0)
                            dashboardActivity.callPostData("api/get_current_session_info", new JSONObject(), sessionFlash == 1, false);
                    }

                    // Beat tab visibility is set on every response, so a flag of 0 hides a tab
                    // shown earlier.
                    if (dashboardResult.getBeatFlag() == 1) {
                        dashboardActivity.showHiddenBeatTab(true);
                    } else
                        dashboardActivity.showHiddenBeatTab(false);

                    // The tasks tab follows the customer flag, and the next call follows a
                    // separate show-task flag.
                    if (dashboardResult.getVedangCustomerFlag() == 1)
                        dashboardActivity.showTasks(true);
                    else
                        dashboardActivity.showTasks(false);

                    dashboardActivity.showVedangTasks(dashboardResult.getVedangShowTaskFlag() == 1);

                    // The popup reads its target from the first dashboard row, so it expects at
                    // least one row whenever this flag is 1. The popup cannot be cancelled.
                    if (dashboardResult.getDailyTarget() == 1) {
                        if (getActivity() != null) {
                            // Pressing the popup's button posts "seen_daily_target" through
                            // callSeenTarget and then cancels the dialog.
                            TargetPopupDialog targetPopupDialog = new TargetPopupDialog(getActivity(), dashboardResult.getDashboard().get(0).getDailyTarget(), new TargetPopupDialog.CallBack() {
                                @Override
                                public void callSeenApi(Dialog dialog) {
                                    callSeenTarget("seen_daily_target");
                                    dialog.cancel();
                                }
                            });
                            targetPopupDialog.setCancelable(false);
                            targetPopupDialog.show();
                        }
                    }

                    // Birthday Check
                    String birthdayTitle = "";
                    String birthdayContent = "";
                    // The first row with a non-empty birthday title wins and the rest are ignored.
                    // For example, titles "", "Happy day" and "Cheers" give "Happy day" with that
                    // row's content.
                    for (DashboardResult.Dashboard data : dashboardResult.getDashboard()) {
                        if (!data.getBirthdayTitle().equals("")) {
                            birthdayTitle = data.getBirthdayTitle();
                            birthdayContent = data.getBirthdayContent();
                            break;
                        }
                    }

                    // The popup appears only when some row carried a title.
                    if (!birthdayTitle.equals("")) {
                        showBirthdayPopup(birthdayTitle, birthdayContent);
                    }

                    // The header is set up before the lists are replaced, on every successful
                    // response.
                    dashboardActivity.setHomeHeaderSetup();
                    // attendanceType List
                    attendanceTypeList.clear();
                    // Replaced in place so the adapter, which holds this same list, sees the new
                    // types.
                    attendanceTypeList.addAll(dashboardResult.getAttendanceType());

                    // Dashboard List
                    mDashboardList.clear();
                    // Replaced in place. The list is never null here, so only the size check
                    // decides between showing rows and showing the empty view.
                    mDashboardList.addAll(dashboardResult.getDashboard());
                    // With no rows, only the empty view is shown. No attendance row is inserted,
                    // and the tracking alarm is neither scheduled nor cancelled.
                    if (mDashboardList != null && mDashboardList.size() > 0) {
                        ll_empty.setVisibility(View.GONE);

                        // Keeps an attendance row at index 0. If the server already put one first,
                        // it is marked subtype "Y". Otherwise a placeholder with subtype "N" is
                        // inserted, so server rows [leave, holiday] become [attendance(N), leave,
                        // holiday].
                        if (mDashboardList.get(0).getType().equals("attendance")) {
                            mDashboardList.get(0).setSubType("Y");
                        } else {
                            // Dashboard is an inner class, so a DashboardResult instance is needed
                            // to construct it.
                            DashboardResult dr = new DashboardResult();
                            DashboardResult.Dashboard dashboardItem = dr.new Dashboard();
                            dashboardItem.setType("attendance");
                            dashboardItem.setSubType("N");
                            mDashboardList.add(0, dashboardItem);
                        }

                        // With tracking on, the attendance row at index 0 is serialized to JSON
                        // and stored with the interval for AutoUtils before the alarm is set. With
                        // tracking off, the alarm is cancelled.
                        if (dashboardResult.getLocationTracking().getLocationFlag() == 1) {
                            LanvitiaPreferenceManager.setString(AutoUtils.ATTENDANCE_DATA, NativeUtils.pojoToJsonStringParser(mDashboardList.get(0)));
                            LanvitiaPreferenceManager.setString(AutoUtils.LOCATION_INTERVAL, String.valueOf(dashboardResult.getLocationTracking().getLocationInterval()));
                            AutoUtils.setLocationInterval(dashboardActivity);
                        } else {
                            AutoUtils.setCancelAlarm(dashboardActivity);
                        }
                    } else
                        ll_empty.setVisibility(View.VISIBLE);

                    // A single redraw after both lists and the adapter's flags have been updated.
                    if (homeAdapter != null)
                        homeAdapter.notifyDataSetChanged();

                    // A transparent, untitled dialog that shows an image loaded from the response
                    // URL. Back or a touch outside closes it.
                    if(dashboardResult.getSosThanksFlag() == 1){
                        final Dialog myDialog = new Dialog(dashboardActivity, R.style.MyDialog_TRANSPARENT);
                        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        myDialog.setCancelable(true);
                        myDialog.setContentView(R.layout.dialog_sos_thank_you);
                        myDialog.setCanceledOnTouchOutside(true);
                        ImageView ivImage = myDialog.findViewById(R.id.iv_image);
                        ImageUtils.loadImage(dashboardActivity, ivImage, dashboardResult.getSosThanksUrl(), false, false);
                        myDialog.show();
                    }

                    /* Qdesk Popup Flag*/
                    if(dashboardResult.getQdeskPopupFlag() == 1){
                        // The dialog cannot be cancelled. Its install button finishes the activity
                        // and opens the fixed package, or that package's store listing when it is
                        // not installed.
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(dashboardActivity);
                        alertDialogBuilder.setCancelable(false);
                        alertDialogBuilder.setMessage(dashboardResult.getQdeskPopupText());
                        alertDialogBuilder.setPositiveButton(dashboardActivity.getString(R.string.alert_dialog_app_install_now), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dashboardActivity.finish();
                                checkAndOpenCasheApp("com.inedgenxt");
                            }
                        });
                        // The skip button is added only when the skip flag is 1. Without it, the
                        // install button is the dialog's only exit.
                        if(dashboardResult.getQdeskSkipFlag() == 1) {
                            alertDialogBuilder.setNegativeButton(dashboardActivity.getString(R.string.skip), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                        }
                        alertDialogBuilder.create();
                        alertDialogBuilder.show();
                    }

                    // The host is notified with a null Uri after each successful dashboard load.
                    mListener.onFragmentInteraction(null);
                    if (dashboardActivity != null) {
                        dashboardActivity.showTlNotificationDialog();
                        // The quick-link list is requested and its icon set only when the
                        // quick-link flag is 1.
                        if(dashboardResult.getQuickLinkFlag() == 1){
                            dashboardActivity.callQuickLinkList(true);
                            dashboardActivity.setQuickLinksIcon(dashboardResult.getQuickLinksIcon());
                        }
                    }
                }
                // Runs for unparseable or failed responses as well. The loader stays open only
                // when the flash request was started above.
                if (!flashflag)
                    LanvitiaProgressDialog.dismissLoader(DashboardActivity.homeProgressDialog);
                break;
            }

            // Copies the first returned row's session details into the first local row typed
            // "session_attendance". If no such row exists, nothing in the list changes.
            case "api/get_current_session_info": {
                /*** Session wise Attendance ***/
                DashboardResult dashboardResult = new Gson().fromJson(NativeUtils.getJsonReader(response), DashboardResult.class);
                // Requires at least one returned row, because every copy below reads index 0.
                if (dashboardResult != null && dashboardResult.getStatus() && dashboardResult.getStatus() && dashboardResult.getDashboard().size() > 0) {
                    // The loop stops at the first match, so later rows of the same type are not
                    // updated.
                    for (DashboardResult.Dashboard temp : mDashboardList) {
                        if (temp.getType().equals("session_attendance")) {
                            temp.setLabelMessage(dashboardResult.getDashboard().get(0).getLabelMessage());
                            temp.setSessions(dashboardResult.getDashboard().get(0).getSessions());
                            temp.setStartTime(dashboardResult.getDashboard().get(0).getStartTime());
                            temp.setEndTime(dashboardResult.getDashboard().get(0).getEndTime());
                            temp.setNoOfSessions(dashboardResult.getDashboard().get(0).getNoOfSessions());
                            temp.setType("session_attendance");
                            temp.setShiftName(dashboardResult.getDashboard().get(0).getShiftName());
                            break;
                        }
                    }
                    // The check-in dialog appears only when the dashboard asked for a session
                    // flash and the first session's checked-in flag is 0. This reads the first
                    // session, so at least one must be present.
                    if (sessionFlash == 1) {
                        if (dashboardResult.getDashboard().get(0).getSessions().get(0).getCheckedInflag() == 0) {
                            SessionCheckinDialog sessionCheckinDialog = new SessionCheckinDialog(dashboardActivity, dashboardResult.getDashboard().get(0), attendanceTypeList,
                                    dashboardResult.getLabelOne(), dashboardResult.getLabelTwo(), dashboardResult.getImage());
                            sessionCheckinDialog.show();
                        }
                    }
                    if (homeAdapter != null)
                        homeAdapter.notifyDataSetChanged();
                }

                break;
            }
            case "api/flash_operations_list": {
                // Closes the loader that the dashboard case kept open for this request.
                LanvitiaProgressDialog.dismissLoader(DashboardActivity.homeProgressDialog);
                FlashListResponse products = new Gson().fromJson(NativeUtils.getJsonReader(response), FlashListResponse.class);
                if (products != null && products.getStatus()) {
                    // The dialog can be cancelled only when every content item is skippable. A
                    // single item with skip flag 0 in any list makes it non-cancelable, so skip
                    // flags [1,1] and [1,0] give false. With no items at all it stays cancelable.
                    boolean showLabel = true;
                    for (FlashListResponse.FlashList flashList : products.getFlashOperationsList().getFlashList()) {
                        for (FlashListResponse.Content content : flashList.getContent()) {
                            if (content.getSkipFlag() == 0) {
                                showLabel = false;
                                break;
                            }
                        }
                    }
                    FlashDialog flashDialog = new FlashDialog(dashboardActivity, products);
                    // Uses the daily-activity values from the most recent dashboard response.
                    flashDialog.setDailyActivityFlag(dailyActivityCheckInFlag, dailyActivityCheckOutFlag, dailyActivityCheckInActivityId);
                    flashDialog.setCancelable(showLabel);
                    flashDialog.show();
                }
                break;
            }
        }
    }

    /**
     * Shown as non-cancelable, and skipped entirely when the fragment is not attached to a
     * DashboardActivity.
     */
    private void showBirthdayPopup(String title, String content) {
        if (dashboardActivity != null) {
            BirthDayPopupDialog popupDialog = new BirthDayPopupDialog(dashboardActivity, title, content);
            popupDialog.setCancelable(false);
            popupDialog.show();
        }
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        // The host must implement OnFragmentInteractionListener, or attaching throws
        // RuntimeException.
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

        // Set only when the host is a DashboardActivity. Almost every method here calls into it.
        if (context instanceof DashboardActivity) {
            dashboardActivity = (DashboardActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void iamOffCallbackListener(String subType) {
        dashboardActivity.locationFlag = false;
        callIamOffApply(subType);
    }

    @Override
    public void callHelpDesk() {
        new DialogHelpDesk(dashboardActivity, tipText, new RemarkDialogCallBackClickListener() {
            @Override
            public void onSelect(DialogInterface dialog, String action) {
                // Actions are ignored once the fragment is detached, because startActivity on a
                // detached fragment throws.
                FragmentActivity activity = getActivity();
                if (isAdded() && activity != null) {
                    dialog.cancel();
                    if (action.equals("EMAIL")) {
                        if (!helpDeskMailId.equals("")) {
                            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO);
                            emailIntent.setData(Uri.parse("mailto:" + helpDeskMailId));
                            startActivity(Intent.createChooser(emailIntent, "Send via..."));
                        }
                    } else if (action.equals("CALL")) {
                        if (!helpDeskNo.equals("")) {
                            // This static value on DashboardActivity tells the activity which call
                            // the permission request is for.
                            DashboardActivity.CALL_TYPE = "HELP_DESK";
                            dashboardActivity.checkPermission(114, dashboardActivity.callPermission);
                        }
                    }
                }
            }
        }).show();
    }

    @Override
    public void clickSosBanner(String bannerType, String link, String title) {
        dashboardActivity.dashboardBannerClick(bannerType, link, title);
    }

    public void makeCall() {

        // On confirmation, dials the stored help-desk number with ACTION_CALL.
        NativeUtils.callNativeAlert(dashboardActivity, null, "", "Do you want to call?", true, getString(R.string.yes), getString(R.string.no),
                new NativeDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + helpDeskNo));
                        // Without CALL_PHONE granted, the confirmation ends without placing a
                        // call.
                        if (ActivityCompat.checkSelfPermission(dashboardActivity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        startActivity(intent);
                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {
                        dialog.cancel();
                    }
                });
    }

    private void callIamOffApply(String subType) {
        // The body carries the activity's current latitude and longitude. A JSONException while
        // building it is only logged, and the post is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("latitude", dashboardActivity.latitude);
            jsonObject.put("longitude", dashboardActivity.longitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        lanvitiaProgressDialog = LanvitiaProgressDialog.showLoader(dashboardActivity, false);
        try {
            lanvitiaDataHelper.postEnData(new String[]{"api/" + subType}, jsonObject, lanvitiaProgressDialog, new LanvitiaDataCallback() {
                @Override
                public void onSuccess(String response) {

                    SuccessResult iAmOffData = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);

                    // A null parse and a false status both show successNoAlert. The failure
                    // callback does nothing.
                    if (iAmOffData != null) {
                        if (iAmOffData.getStatus()) {
                            // Location updates are stopped only if locationFlag is still set at
                            // the time of the response.
                            if (dashboardActivity.locationFlag) {
                                dashboardActivity.locationFlag = false;
                                dashboardActivity.stopLocationUpdates();
                            }

                            dashboardActivity.commonHepAlertCallBack(iAmOffData.getMessage(), new NativeDialogClickListener() {
                                @Override
                                public void onPositive(DialogInterface dialog) {
                                    dialog.dismiss();
                                    // After the message is acknowledged, the dashboard reloads the
                                    // same way onResume does, so the off state shows in the list.
                                    DashboardActivity.homeProgressDialog = LanvitiaProgressDialog.showLoader(dashboardActivity, false);
                                    dashboardActivity.callGetData("api/dashboard", "", "", new JSONObject(), false, false);
                                }

                                @Override
                                public void onNegative(DialogInterface dialog) {
                                }
                            });

                        } else {
                            // The server returned a false status.
                            NativeUtils.successNoAlert(dashboardActivity);
                        }
                    } else {
                        NativeUtils.successNoAlert(dashboardActivity);
                    }
                }

                @Override
                public void onFailure(String errorResponse, String api_name) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callSeenTarget(String subType) {
        // Posts seen_flag 1 to the given endpoint. Both the success and failure results are
        // ignored.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("seen_flag",1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        lanvitiaProgressDialog = LanvitiaProgressDialog.showLoader(dashboardActivity, false);
        try {
            lanvitiaDataHelper.postEnData(new String[]{"api/" + subType}, jsonObject, lanvitiaProgressDialog, new LanvitiaDataCallback() {
                @Override
                public void onSuccess(String response) {

                }

                @Override
                public void onFailure(String errorResponse, String api_name) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* ***********************************      AVAIL LOAN  APP     ********************************************** */

    private void callAvailCreateEmployees(String type) {
        // Checks connectivity first and shows the no-internet alert instead of posting. The body
        // holds the employee id cached from the dashboard response and the type chosen in the
        // adapter.
        if (NetworkConnectivity.checkNow(dashboardActivity)) {
            // This loader, not the shared one, goes to the helper for this request.
            availProgressDialog = new AvailProgressDialog(dashboardActivity);
            availProgressDialog.show();

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("emp_id", LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_emp_id"));
                jsonObject.put("type", type);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                lanvitiaDataHelper.postEnData(new String[]{"api/create_avail_employees"}, jsonObject, availProgressDialog, new LanvitiaDataCallback() {
                    @Override
                    public void onSuccess(String response) {
                        SuccessResult availCreateEmpData = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);

                        // On a true status the server message is shown, and accepting it opens an
                        // app chosen by type. A null or false result shows successNoAlert.
                        if (availCreateEmpData != null) {
                            if (availCreateEmpData.getStatus()) {
                                dashboardActivity.commonHepAlertCallBack(availCreateEmpData.getMessage(), new NativeDialogClickListener() {
                                    @Override
                                    public void onPositive(DialogInterface dialog) {
                                        dialog.dismiss();
                                        // One type value opens the package name returned by the
                                        // server, and any other value opens the fixed loan app or
                                        // its web page.
                                        if (type.equals("cashe")) {
                                            checkAndOpenCasheApp(availCreateEmpData.getPackageName());
                                        } else {
                                            checkAndOpenAvailApp();
                                        }

                                    }

                                    @Override
                                    public void onNegative(DialogInterface dialog) {

                                    }
                                });

                            } else {
                                NativeUtils.successNoAlert(dashboardActivity);
                            }
                        } else {
                            NativeUtils.successNoAlert(dashboardActivity);
                        }
                    }

                    @Override
                    public void onFailure(String errorResponse, String api_name) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            NativeUtils.noInternetAlert(dashboardActivity);
        }
    }

    @Override
    public void createAvailEmployees(String type) {

        // Adapter callback, delegating to the connectivity-checked post.
        callAvailCreateEmployees(type);
    }

    @Override
    public void cancelLoan(String type) {
        // Adapter callback. The cancel is only logged to the server.
        callLoanCancel(type);
    }

    private void checkAndOpenAvailApp() {
        // An installed app is launched in a new task. Otherwise an in-app web view opens a fixed
        // address with type "APP_REDIRECT".
        if (NativeUtils.isAppInstalled(dashboardActivity, "com.avail.easyloans.android")) {
            PackageManager pm = dashboardActivity.getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage("com.avail.easyloans.android");
            // FLAG_ACTIVITY_NEW_TASK starts the other app in its own task rather than on top of
            // this one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            Intent webViewIntent = new Intent(dashboardActivity, WebViewForAUrl.class);
            webViewIntent.putExtra("URL", "https://www.availfinance.in/mobile");
            webViewIntent.putExtra("Title", "Avail");
            webViewIntent.putExtra("Type", "APP_REDIRECT");
            startActivity(webViewIntent);
        }
    }

    private void checkAndOpenCasheApp(String packageName) {
        // If the package is installed it is launched. Otherwise its store listing opens, unless
        // the name is empty, in which case nothing happens.
        if (NativeUtils.isAppInstalled(dashboardActivity, packageName)) {
            PackageManager pm = dashboardActivity.getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage(packageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            // Guards against opening a store listing with no package name.
            if (!packageName.equals("")) {
                NativeUtils.launchMarketByPackageName(dashboardActivity, packageName);
            }
        }
    }

    private void callLoanCancel(String type) {
        // Records a cancel click with the loan type.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("click_type", "cancel");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent through the activity rather than the local helper, with true as the third argument.
        dashboardActivity.callPostData("api/loan_api_log", jsonObject, true, false);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives null after each successful dashboard response, and the given Uri from
         * onButtonPressed.
         */
        void onFragmentInteraction(Uri uri);
    }

}
