/*
 * Hosts the main dashboard: a bottom tab bar whose taps swap one fragment at a time into the
 * fl_content container, a header rebuilt for each tab, and a floating quick-link menu filled from
 * the api/get_quick_links reply. Each tab method nulls every other fragment field before creating
 * its own, so at most one fragment field is set, and network callbacks are forwarded to that one.
 * The page_type string, written by the header setup methods, and the static session flags
 * dashboardUpdateFlag and dashboardRedirectHome decide which tab onResume rebuilds. Quick-link and
 * banner taps first post to api/sos_logs. The matching success reply then opens the email, web
 * page or call held in the quickLink fields, and calls go through a permission request to
 * onRequestPermissionsResult.
 */
package com.lanvitia.peopledesk.dashboard;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.WebViewForAUrl;
import com.lanvitia.peopledesk.beats.beatoffline.BeatRewampOfflineFragment;
import com.lanvitia.peopledesk.dashboard.quicklink.QuickLinkAdapter;
import com.lanvitia.peopledesk.dashboard.quicklink.QuickLinkModelResponse;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.mytab.ApplyClaimActivity;
import com.lanvitia.peopledesk.mytab.ApplyLeaveActivity;
import com.lanvitia.peopledesk.mytab.MyAttendanceActivity;
import com.lanvitia.peopledesk.mytab.MyClaimsListActivity;
import com.lanvitia.peopledesk.mytab.MyDocumentActivity;
import com.lanvitia.peopledesk.mytab.MyLeaveListActivity;
import com.lanvitia.peopledesk.push.HepPushRegistrationIntentService;
import com.lanvitia.peopledesk.roomdatabase.RoomUtilits;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.RetailUtils;
import com.lanvitia.peopledesk.utils.LanvitiaPreferenceManager;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;
import com.lanvitia.peopledesk.vedang.fragment.VedangTaskFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * callPostData, checkPermission, the latitude and longitude fields, the permission constants and
 * the response callbacks overridden below all come from the base activity or its supertypes. This
 * class supplies the dashboard-specific routing on top of them.
 */
public class DashboardActivity extends LanvitiaBaseActivity implements TasksFragment.OnFragmentInteractionListener, HomeFragment.OnFragmentInteractionListener,
        MyFragment.OnFragmentInteractionListener, BeatFragment.OnFragmentInteractionListener {

    /**
     * Type keys compared with QuickLink.getType() in performQuickLinkRedirectionOperation and with
     * quickLinkType when the api/sos_logs reply arrives. A type matching none of these keys opens
     * nothing, and the menu is still closed.
     */
    private final String MARK_ATTENDANCE = "mark_attendance";
    private final String VIEW_ATTENDANCE = "view_attendance";
    private final String EMPLOYEE_ATTENDANCE = "employee_attendance";
    private final String APPLY_LEAVE = "apply_leave";
    private final String LEAVE_LIST = "leave_list";
    private final String LEAVE_DETAIL = "leave_detail";
    private final String CLAIMS_LIST = "claim_list";
    private final String APPLY_CLAIM = "apply_claim";
    private final String HRDOCS = "hr_docs";
    private final String VAULT = "payslip";
    private final String CHATBOT = "chatbot";
    /**
     * Only PHONE_CALL, EMAIL, WEB and EXTERNAL_WEB, plus the banner type "sos_banners", take the
     * logged route that waits for a reply. The other keys open their screen at once and post no
     * log.
     */
    private final String PHONE_CALL = "call";
    private final String EMAIL = "email";
    private final String WEB = "web";
    private final String EXTERNAL_WEB = "ext_web";
    ImageView iv_home, iv_beat, iv_task, iv_you,iv_vedangtask, iv_bot;
    LinearLayout ll_home, ll_beat, ll_task, ll_you,ll_vedangtask, ll_notification_info_background;
    FrameLayout ll_notify;
    public TextView tv_home, tv_beat, tv_task, tv_you,tv_vedangtask;
    public TextView tv_got_it,tv_notification_count,tv_title;
    /**
     * Set when the launching intent carries SHOW_TL_PUSH_NOTIFICATION. It is cleared after the
     * dialog is shown once, so later calls of showTlNotificationDialog do nothing.
     */
    boolean showTlNotification = false;
    /**
     * Public and static, so any class can set it and its value outlives this instance.
     * onRequestPermissionsResult dials the quick-link number only when it holds "QUICK_LIST", and
     * hands the call to the home fragment when it holds "HELP_DESK".
     */
    public static String CALL_TYPE = "";
    /**
     * Fragment slots. The tab methods keep exactly one of these seven set, and all are null before
     * the first tab loads. The response, failure, restart and activity-result handlers route to
     * whichever slot is set.
     */
    private HomeFragment fragmentHome;
    private TasksFragment fragmentTask;
    private VedangTaskFragment fragmentvedangtask;
    private BeatFragment fragmentBeat;
    private BeatRewampOfflineFragment beatRewampOfflineFragment;
    private LinearLayout ll_header_layout;
    private ImageView iv_logo,iv_notification;
    private MyFragment fragmentYou;
    private BeatRewampFragment fragmentRewampBeat;
    /**
     * Returned by callLocationMain. It is public, so code outside this class can switch it.
     */
    public boolean locationFlag = false;
    /*FLOATING QUICK LINK FEATURES
     * ----------------------------
     * */

    private String page_type = "";
    private RecyclerView rv_quick_link_options;
    /**
     * Pending quick-link action, filled when an item or banner is tapped and read when the
     * api/sos_logs reply arrives. A second tap before that reply overwrites what the first tap
     * will open.
     */
    private String quickLinkType = "", quickLinkWebUrl = "", quickLinkPhoneNum = "", quickEmailTo = "", quickEmailSubject = "", quickEmailBody = "";
    /**
     * Heading and text for the confirmation dialog shown before a quick-link phone call.
     */
    private String sos_phone_head = "", sos_phone_text = "";
    /**
     * Read only for the "sos_banners" type: "external_web" opens custom tabs, and any other value
     * opens WebViewForAUrl.
     */
    private String webUrlOpenType = "";
    /**
     * Records whether the quick-link list is open. The floating button's click handler toggles on
     * it, and showQuickLinkOptions and hideQuickLinkOptions keep it in step with the overlay.
     */
    public boolean isFabQuickLinkClicked = false;
    /**
     * Claim categories from the latest quick-links reply, forwarded to ApplyClaimActivity. The
     * field is an ArrayList, so the Serializable cast made there holds.
     */
    private List<ListDialogResponse> applyClaimList = new ArrayList<>();
    /**
     * Refilled in place by checkAndAddQuickLinkList. The item click listener reads positions from
     * this same field.
     */
    private List<QuickLinkModelResponse.QuickLink> quickLinksList = new ArrayList<>();
    private QuickLinkAdapter quickLinkAdapter;
    ImageView fab_quick_link;
    RelativeLayout rl_quick_link_parent;

    static Dialog homeProgressDialog;

    /**
     * Dispatches by URL. The two quick-link endpoints are handled here, and every other URL goes
     * to the single fragment slot that is set. api/birthday_notification_detail is handled here
     * only when no slot is set, because the fragment checks come first in the chain.
     */
    @Override
    public void onSuccessResponse(String url, String response) {

        // Every reply replaces both the claim categories and the quick links, so items from an
        // earlier reply do not remain.
        if (url.equals("api/get_quick_links")) {
            // A null parse result shows successNoAlert and leaves the lists untouched.
            QuickLinkModelResponse result = new Gson().fromJson(NativeUtils.getJsonReader(response), QuickLinkModelResponse.class);
            if (result != null) {
                applyClaimList.clear();
                applyClaimList.addAll(result.getCategoriesList());

                // Chat bot links are stored under the company-details preference only when the
                // reply carries them. The "" + prefix turns each value into a string before
                // storing.
                if (result.getChatBotApi() != null) {
                    LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskCHAT_BOT_DIRECT_LINK", ""+result.getChatBotApi().getDirect());
                    LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskCHAT_BOT_QUICK_LINK", ""+result.getChatBotApi().getQuick());
                }
                // Shows or hides the floating button depending on whether any links came back, and
                // leaves the menu closed.
                checkAndAddQuickLinkList(result);
            } else
                NativeUtils.successNoAlert(DashboardActivity.this);
        } else if (url.equals("api/sos_logs")) {
            // This reply gates the pending action. Only a true status opens what quickLinkType
            // names; a false status or an unparsable reply shows successNoAlert, and nothing
            // opens.
            SuccessResult result = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
            if (result != null) {
                if (result.getStatus()) {   //Open respective type of call
                    // quickLinkType was set either by performQuickLinkRedirectionOperation or by
                    // dashboardBannerClick. Chatbot, claim, leave, attendance and document types
                    // never arrive here, because they post no log.
                    switch (quickLinkType) {
                        case PHONE_CALL:
                            // A call is not placed here. The call permission request comes back
                            // through onRequestPermissionsResult, which dials only when CALL_TYPE is
                            // "QUICK_LIST", as set in the PHONE_CALL branch.
                            checkPermission(INTENT_PERMISSION_CALL, callPermission);
                            break;
                        case EMAIL:
                            // ACTION_SENDTO with a bare mailto: URI. The recipient, subject and
                            // body come from the fields filled when the email item was tapped.
                            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                            emailIntent.setData(Uri.parse("mailto:")); // only email apps should handle this
                            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{quickEmailTo});
                            emailIntent.putExtra(Intent.EXTRA_SUBJECT, quickEmailSubject);
                            emailIntent.putExtra(Intent.EXTRA_TEXT, quickEmailBody);
                            // When no installed app can take the intent, nothing opens and no
                            // message is shown.
                            if (emailIntent.resolveActivity(getPackageManager()) != null) {
                                startActivity(emailIntent);
                            }
                            break;

                        case WEB:
                            // An empty web URL opens nothing. A non-empty one opens the in-app web
                            // view with an empty title.
                            if (!quickLinkWebUrl.equals("")) {
                                Intent intent = new Intent(DashboardActivity.this, WebViewForAUrl.class);
                                intent.putExtra("URL", quickLinkWebUrl);
                                intent.putExtra("TITLE", "");
                                startActivity(intent);
                            }

                            break;

                        case EXTERNAL_WEB:
                                // Opens quickLinkWebUrl in custom tabs, outside the in-app web
                                // view.
                                NativeUtils.openUrlInCustomTabs(DashboardActivity.this,quickLinkWebUrl);
                            break;

                        // Banner taps arrive here through dashboardBannerClick, which stores this
                        // type string in quickLinkType. webUrlOpenType then picks between custom
                        // tabs and WebViewForAUrl.
                        case "sos_banners":
                            if (!quickLinkWebUrl.equals("")) {
                                if (webUrlOpenType.equals("external_web")) {
                                    NativeUtils.openUrlInCustomTabs(DashboardActivity.this,quickLinkWebUrl);
                                } else {
                                    Intent intentWeb = new Intent(DashboardActivity.this, WebViewForAUrl.class);
                                    intentWeb.putExtra("URL", quickLinkWebUrl);
                                    intentWeb.putExtra("TITLE", "");
                                    startActivity(intentWeb);
                                }
                            }
                            break;
                    }
                } else
                    NativeUtils.successNoAlert(DashboardActivity.this);
            } else
                NativeUtils.successNoAlert(DashboardActivity.this);
        } else {
            // The tab methods leave at most one slot set, so this chain reaches that one fragment.
            // For example, after the You tab is tapped only fragmentYou is non-null, and it gets
            // the response.
            if (fragmentHome != null) {
                fragmentHome.onSuccessResponse(url, response);
            } else if (fragmentYou != null) {
                fragmentYou.onSuccessResponse(url, response);
            } else if (fragmentTask != null) {
                fragmentTask.onSuccessResponse(url, response);
            } else if (fragmentBeat != null) {
                fragmentBeat.onSuccessResponse(url, response);
            }else if (fragmentvedangtask != null) {
                fragmentvedangtask.onSuccessResponse(url, response);
            } else if (fragmentRewampBeat != null) {
                fragmentRewampBeat.onSuccessResponse(url, response);
            }
            else if (beatRewampOfflineFragment != null) {
                beatRewampOfflineFragment.onSuccessResponse(url, response);
            }
            else if (url.equals("api/birthday_notification_detail")) {
                // Reached only when every fragment slot is null, for instance before any tab
                // method has run.
                SuccessResult result = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (result != null) {
                    if (result.getStatus()) {
                        // Shows the server message in an alert whose button callbacks are empty.
                        commonHepAlertCallBack(result.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {
                            }
                        });
                    } else
                        NativeUtils.successNoAlert(DashboardActivity.this);
                } else
                    NativeUtils.successNoAlert(DashboardActivity.this);
            }
        }
    }

    /**
     * Failures go to the first set slot among five. When only the vedang task slot or the offline
     * beat slot is set, no fragment receives the failure.
     */
    @Override
    public void onFailureResponse(String url, String response) {
        if (fragmentHome != null) {
            fragmentHome.onFailureResponse(url, response);
        } else if (fragmentYou != null) {
            fragmentYou.onFailureResponse(url, response);
        } else if (fragmentTask != null) {
            fragmentTask.onFailureResponse(url, response);
        } else if (fragmentBeat != null) {
            fragmentBeat.onFailureResponse(url, response);
        } else if (fragmentRewampBeat != null) {
            fragmentRewampBeat.onFailureResponse(url, response);
        }
    }

    /**
     * Reached after checkPermission. A false resultStatus, or any request code other than
     * INTENT_PERMISSION_CALL, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(boolean resultStatus, int requestCode) {
        if (resultStatus) {
            if (requestCode == INTENT_PERMISSION_CALL) {
                //Make a Call
                if (CALL_TYPE.equals("HELP_DESK")) {
                    // Help-desk calls are placed by the home fragment. When another tab is
                    // showing, fragmentHome is null and no call is made.
                    if (fragmentHome != null) {
                        fragmentHome.makeCall();
                    }
                } else if (CALL_TYPE.equals("QUICK_LIST")) {
                    // Dials at once with ACTION_CALL, using the number stored from the item's web
                    // URL field. An empty number skips the call.
                    if (!quickLinkPhoneNum.equals("")) {
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:" + quickLinkPhoneNum));
                        startActivity(callIntent);
                    }
                }
            }
        }
    }

    /**
     * Binds views, starts the push token fetch, wires the tab and quick-link handlers, trims
     * stored addresses and finally loads the tab named by the TAB_NAME extra. The tab load comes
     * last because the header setup methods it calls use the views bound above.
     */
    @Override
    protected void initViews() {
        ll_home = (LinearLayout) findViewById(R.id.ll_home);
        ll_task = (LinearLayout) findViewById(R.id.ll_task);
        ll_beat = findViewById(R.id.ll_beat);
        ll_vedangtask = findViewById(R.id.ll_vedangtask);
        ll_you = (LinearLayout) findViewById(R.id.ll_you);
        tv_got_it = findViewById(R.id.tv_got_it);
        ll_notification_info_background = findViewById(R.id.ll_notification_info_background);
        ll_notify = findViewById(R.id.ll_notify);
        tv_home = findViewById(R.id.tv_home);
        tv_task = findViewById(R.id.tv_task);
        tv_beat = findViewById(R.id.tv_beat);
        tv_vedangtask = findViewById(R.id.tv_vedangtask);
        tv_you = findViewById(R.id.tv_you);
        iv_home = findViewById(R.id.iv_home);
        iv_task = findViewById(R.id.iv_task);
        iv_beat = findViewById(R.id.iv_beat);
        iv_vedangtask = findViewById(R.id.iv_vedangtask);
        iv_you = findViewById(R.id.iv_you);
        ll_header_layout = (LinearLayout) findViewById(R.id.ll_header_layout);
        iv_logo = (ImageView) findViewById(R.id.iv_logo);
        iv_notification = (ImageView) findViewById(R.id.iv_notification);
        tv_notification_count = (TextView) findViewById(R.id.tv_notification_count);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_bot = findViewById(R.id.iv_bot);
        /*FLOATING QUICK LINK
         * --------------------
         * */
        fab_quick_link = findViewById(R.id.fab_quick_link);
        rl_quick_link_parent = findViewById(R.id.rl_quick_link_parent);
        rv_quick_link_options = findViewById(R.id.rv_quick_link_options);
        /*END
         * ------
         * */
        if(getIntent().hasExtra("SHOW_TL_PUSH_NOTIFICATION")){
            // Only the presence of the extra matters, not its value. showTlNotificationDialog
            // shows the dialog later.
            showTlNotification = true;
        }
        checkNetworkSpeed();
        // Sets up the list and adapter before any api/get_quick_links reply can fill
        // quickLinksList.
        performInitQuickLinkFeatures();
        // The button stays hidden until a reply with at least one link makes
        // checkAndAddQuickLinkList show it.
        fab_quick_link.setVisibility(View.GONE);
        // Without a TAB_NAME extra, page_type stays "", and the switch at the end treats that as
        // HOME.
        if (getIntent() != null && getIntent().getStringExtra("TAB_NAME") != null)
            page_type = getIntent().getStringExtra("TAB_NAME");

        // The token fetch runs whenever the stored flag is anything but "Y". The success path
        // writes "" to that flag, so the fetch repeats on each later initViews.
        if (!LanvitiaPreferenceManager.getString("com_lanvitia_people_deskpush_update_flag", "").equals("Y")) {
            // Passing this activity scopes the listener to it. The isDestroyed check below drops a
            // result that arrives after the activity is gone.
            FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
                @Override
                public void onSuccess(InstanceIdResult instanceIdResult) {
                    if (!isDestroyed()) {
                        String pushToken = instanceIdResult.getToken();
                        // A null or empty token is ignored, and nothing is stored or queued.
                        if (pushToken != null && !pushToken.equals("")) {
                            NativeUtils.ErrorLog("FirebaseRegistrationIntentService", "Push Token received");
                            LanvitiaPreferenceManager.setString("com_lanvitia_people_deskpush_token", pushToken);
                            LanvitiaPreferenceManager.setString("com_lanvitia_people_deskpush_update_flag", "");
                            // The token is stored for every user, but the registration work is
                            // queued only for a logged-in user.
                            if (NativeUtils.isLogin()) {
                                Intent intent = new Intent();
                                // Queues the registration work with an empty intent.
                                HepPushRegistrationIntentService.enqueueWork(DashboardActivity.this, intent);
                            }
                        }
                    }

                }
            });
        }

        // Each tab handler sets the header before swapping the fragment. The header setup writes
        // page_type, which onResume reads to rebuild the same tab, and updateView then recolours
        // the bar.
        ll_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NativeUtils.checkIsTimeAutomatic(DashboardActivity.this);
                setHomeHeaderSetup();
                homeFragment();
                updateView("home");
            }
        });
        ll_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NativeUtils.checkIsTimeAutomatic(DashboardActivity.this);
                setHeaderSetup();
                taskFragment();
                updateView("task");
            }
        });
        // Hides the notification info panel shown through setNotificationBackgroundInfoVisible.
        tv_got_it.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setNotificationBackgroundInfoVisible(false);
            }
        });
        // beatFragment runs first on every tap. If the offline flag and the faces flag are both
        // "1", the offline variant replaces it. If offline is "0" and faces is "1", the rewamp
        // variant replaces it. Otherwise beatFragment runs a second time, so one tap always
        // commits two transactions.
        ll_beat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                beatFragment();
                NativeUtils.checkIsTimeAutomatic(DashboardActivity.this);
                if(LanvitiaSessionManager.getOfflineFlag().equals("1")&&RetailUtils.getINSTANCE().getFacesFlag().equals("1")){
                    beatOfflineFragment();
                    // In the offline case, both RetailUtils sync calls start with empty intents
                    // each time the tab is tapped.
                    RetailUtils.getINSTANCE().syncToOnline(DashboardActivity.this,new Intent());
                    RetailUtils.getINSTANCE().syncImagesToOnline(DashboardActivity.this,new Intent());
                }
                else if(LanvitiaSessionManager.getOfflineFlag().equals("0")&&RetailUtils.getINSTANCE().getFacesFlag().equals("1")){
                    beatRewampFragment();
                }
                else {
                    beatFragment();
                }

                // page_type becomes "BEAT" here, so onResume repeats the same three-way fragment
                // choice.
                setBeatHeaderSetup();
                updateView("beat");

            }
        });
        // Unlike the other tab handlers, this one skips checkIsTimeAutomatic and loads the
        // fragment before setting the header.
        ll_vedangtask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vedangtaskFragment();
                setVedangTakHeaderSetup();
                updateView("vedangtask");
            }
        });
        ll_you.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NativeUtils.checkIsTimeAutomatic(DashboardActivity.this);
                setYouHeaderSetup();
                youFragment();
                updateView("you");
            }
        });
        // A customer flag of "1" hides the task tab, because showTasks(true) sets it GONE. Any
        // other value, including "", shows it.
        String vedang_customer_flag = LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskvedang_customer_flag");
        if (vedang_customer_flag.equals("1")) {
            showTasks(true);
        } else {
            showTasks(false);
        }
        // The vedang task tab is shown only when the employee task flag is exactly "1".
        String vedang_task_emp_flag = LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_task_flag");
        if (vedang_task_emp_flag.equals("1")) {
            showVedangTasks(true);
        } else {
            showVedangTasks(false);
        }
        iv_bot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentBot = new Intent(DashboardActivity.this, BotActivity.class);
                startActivity(intentBot);
            }
        });



        // Toggles on isFabQuickLinkClicked. The closing path asks for rotation 0 twice, once here
        // and once inside hideQuickLinkOptions, and both calls end at the same angle.
        fab_quick_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFabQuickLinkClicked) {
                    rotateFabBackward();
                    hideQuickLinkOptions();
                } else {
                    rotateFabForward();
                    showQuickLinkOptions();
                }
            }
        });
        // Tapping the dimmed backdrop closes the menu. hideQuickLinkOptions makes the backdrop
        // non-clickable, so it stops catching taps while the menu is closed.
        rl_quick_link_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideQuickLinkOptions();
            }
        });
        startRefreshTimer();
        // Keep only the latest 50 stored address rows
        RoomUtilits.countTableData(DashboardActivity.this, new RoomUtilits.AddressCountListener() {
            @Override
            public void countListener(int count) {
                // Trimming starts only when more than 50 rows are counted. The cut-off then comes
                // from the newest id, not from the count.
                if (count > 50) {
                    RoomUtilits.lastDataIds(DashboardActivity.this, new RoomUtilits.AddressCountListener() {
                        @Override
                        public void countListener(int id) {
                            // For a newest id of 120, count1 is 70 and "70" goes to deleteOldData.
                            // If the ids have not passed 50, count1 is zero or less and nothing is
                            // deleted, even though the count exceeded 50.
                            int count1 = id - 50;
                            if (count1 > 0) {
                                RoomUtilits.deleteOldData(DashboardActivity.this, "" + count1);
                            }
                        }
                    });
                }
            }
        });
        // Only "", "HOME" and "VEDANGTASK" load a fragment here. "TASK", "YOU" and unlisted values
        // such as "BEAT" load nothing here, and onResume rebuilds them only while
        // dashboardUpdateFlag is true.
        switch (page_type) {
            case "":
            case "HOME":
                // An empty tab name is stored as "HOME", so onResume reads the same value.
                page_type = "HOME";
                setHomeHeaderSetup();
                homeFragment();
                updateView("home");
                break;
            case "TASK":
                break;
            case "YOU":
                break;
            case "VEDANGTASK":
                page_type = "VEDANGTASK";
                vedangtaskFragment();
                setVedangTakHeaderSetup();
                updateView("vedangtask");
                break;
        }
    }

    /**
     * Rotations are absolute targets, so forward always ends at 360 degrees and backward at 0,
     * whatever the current angle. Each runs for 1000 ms with an overshoot tension of 1.0 on a
     * hardware layer.
     */
    private void rotateFabForward() {
        ViewCompat.animate(fab_quick_link)
                .rotation(360.0F)
                .withLayer()
                .setDuration(1000L)
                .setInterpolator(new OvershootInterpolator(1.0F))
                .start();
    }

    /**
     * Also called by hideQuickLinkOptions, so every path that closes the menu resets the button
     * angle.
     */
    private void rotateFabBackward() {
        ViewCompat.animate(fab_quick_link)
                .rotation(0.0F)
                .withLayer()
                .setDuration(1000L)
                .setInterpolator(new OvershootInterpolator(1.0F))
                .start();
    }

    /**
     * Records the tapped item's type and payload. It then either opens a screen at once or, for
     * web, email and phone items, waits for the api/sos_logs reply to open it. The menu closes in
     * every case, including unknown types.
     */
    private void performQuickLinkRedirectionOperation(QuickLinkModelResponse.QuickLink currentItem) {

        // Stored before the switch for every type, so the log reply knows which action to run.
        quickLinkType = currentItem.getType();

        switch (currentItem.getType()) {
            case WEB:
                quickLinkWebUrl = currentItem.getWebUrl();
                logQuickLinkTypes(currentItem.getType());
                break;

            case EXTERNAL_WEB:
                quickLinkWebUrl = currentItem.getWebUrl();
                logQuickLinkTypes(currentItem.getType());
                break;

            // Phone items carry the number in their web URL field. CALL_TYPE becomes QUICK_LIST so
            // the later permission result dials this number, and the log is posted only after the
            // user confirms in the SOS dialog.
            case PHONE_CALL:
                CALL_TYPE = "QUICK_LIST";
                sos_phone_text = currentItem.getSosPhoneText();
                sos_phone_head = currentItem.getSosPhoneHead();
                quickLinkPhoneNum = currentItem.getWebUrl();
                callSosDialog(currentItem.getType());
                break;

            case EMAIL:
                // Email items carry the recipient address in the web URL field.
                quickEmailTo = currentItem.getWebUrl();
                quickEmailSubject = currentItem.getSubject();
                quickEmailBody = currentItem.getEmailBody();
                logQuickLinkTypes(currentItem.getType());
                break;
            case CHATBOT:
                Intent intentBot = new Intent(DashboardActivity.this, BotActivity.class);
                startActivity(intentBot);
                break;
            case CLAIMS_LIST:
                Intent intentClam = new Intent(DashboardActivity.this, MyClaimsListActivity.class);
                intentClam.putExtra("TITLE", "Claims");
                startActivity(intentClam);

                break;
            case APPLY_CLAIM:
                Intent intentApply = new Intent(DashboardActivity.this, ApplyClaimActivity.class);
                // Passes the categories from the most recent quick-links reply. Before any reply
                // arrives, the list is empty.
                intentApply.putExtra("CATEGORY_LIST", (Serializable) applyClaimList);
                intentApply.putExtra("TITLE", "Claims");
                startActivity(intentApply);
                break;
            case APPLY_LEAVE:
                Intent intentLeaveApply = new Intent(DashboardActivity.this, ApplyLeaveActivity.class);
                intentLeaveApply.putExtra("UPDATE_DASHBOARD", "UPDATE_DASHBOARD");
                startActivity(intentLeaveApply);
                break;
            // Leave list and leave detail both open the leave list screen.
            case LEAVE_LIST:
            case LEAVE_DETAIL:
                Intent intentLeaveList = new Intent(DashboardActivity.this, MyLeaveListActivity.class);
                intentLeaveList.putExtra("TITLE", "Leaves");
                startActivity(intentLeaveList);
                break;
            // All three attendance types open the same screen with no extras.
            case MARK_ATTENDANCE:
            case EMPLOYEE_ATTENDANCE:
            case VIEW_ATTENDANCE:
                Intent intentAttendance = new Intent(DashboardActivity.this, MyAttendanceActivity.class);
                startActivity(intentAttendance);
                break;
            // Payslip and HR document types both open the document screen titled "HR Documents".
            case VAULT:
            case HRDOCS:
                Intent intentAttendanceApproval = new Intent(DashboardActivity.this, MyDocumentActivity.class);
                intentAttendanceApproval.putExtra("TITLE", "HR Documents");
                startActivity(intentAttendanceApproval);
                break;
        }

        // Runs after the switch, so the overlay closes behind the dialog or the new screen.
        hideQuickLinkOptions();
    }

    /**
     * A vertical list in normal order. The click listener looks up quickLinksList at the clicked
     * position, so the rows must follow that list's order.
     */
    private void performInitQuickLinkFeatures() {
        LinearLayoutManager chatLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_quick_link_options.setLayoutManager(chatLayoutManager);
        quickLinkAdapter = new QuickLinkAdapter(this, quickLinksList);
        rv_quick_link_options.setAdapter(quickLinkAdapter);

        quickLinkAdapter.setQuickLinkOnclickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                performQuickLinkRedirectionOperation(quickLinksList.get(position));
            }
        });

    }

    /**
     * Empties and refills the same list object instead of assigning a new one, because the click
     * listener reads this field. An empty result hides the floating button.
     */
    private void checkAndAddQuickLinkList(QuickLinkModelResponse result) {
        quickLinksList.clear();
        quickLinksList.addAll(result.getQuickLinks());
        //If quick link is empty, hide it
        if (quickLinksList.size() > 0)
            fab_quick_link.setVisibility(View.VISIBLE);
        else
            fab_quick_link.setVisibility(View.GONE);

        // Closing here means a reply that arrives while the menu is open leaves it closed, with
        // the flag and the angle matching.
        hideQuickLinkOptions();
    }

    /**
     * Sets the open flag, then dims the backdrop and makes it clickable so outside taps close the
     * menu. It then refreshes the adapter and replays the bottom-to-top layout animation. On any
     * exception the trace is printed and the remaining steps are skipped.
     */
    private void showQuickLinkOptions() {
        try {
            isFabQuickLinkClicked = true;
            // Half-transparent black backdrop behind the list while the menu is open.
            rl_quick_link_parent.setBackgroundColor(Color.parseColor("#80000000"));
            rv_quick_link_options.setVisibility(View.VISIBLE);
            rl_quick_link_parent.setClickable(true);
            //Apply animation
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_down_to_up);

            rv_quick_link_options.setLayoutAnimation(controller);
            // The rows are refreshed here because checkAndAddQuickLinkList changes the list
            // without notifying the adapter.
            rv_quick_link_options.getAdapter().notifyDataSetChanged();
            // Runs the layout animation on the next layout pass, after the refresh above.
            rv_quick_link_options.scheduleLayoutAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears the open flag, rotates the button back and removes the backdrop's dimming and click
     * handling.
     */
    private void hideQuickLinkOptions() {
        rotateFabBackward();
        isFabQuickLinkClicked = false;
        rl_quick_link_parent.setBackgroundColor(Color.TRANSPARENT);
        rl_quick_link_parent.setClickable(false);
        // INVISIBLE rather than GONE, so the list keeps its layout space while hidden.
        rv_quick_link_options.setVisibility(View.INVISIBLE);
    }

    /**
     * Replaces the floating button's image with one loaded through ImageUtils from the given
     * source.
     */
    public void setQuickLinksIcon(String companyLogo) {
        ImageUtils.loadImage(this, fab_quick_link, companyLogo, false, false);
    }

    /**
     * Shows the push dialog at most once per launch, and only when both the
     * SHOW_TL_PUSH_NOTIFICATION and FROM_PUSH extras are present. Without FROM_PUSH the flag stays
     * set, and later calls check again.
     */
    public void showTlNotificationDialog() {
        if(showTlNotification){
            if(getIntent().hasExtra("FROM_PUSH")){
                showTLNotificationDialog(getIntent().getStringExtra("TITLE"),getIntent().getStringExtra("BODY"),getIntent().getStringExtra("PUSH_ID"),getIntent().getStringExtra("PUSH_TYPE"));
                showTlNotification = false;
            }
        }
    }

    /**
     * Tints the selected tab's label and icon with the company colour and the other four with
     * bottom_unselected_color. An unknown type only retints the badge. If the badge background is
     * not a StateListDrawable, the cast throws and the catch skips all tab colouring.
     */
    public void updateView(String type) {
        try {
            ((StateListDrawable) tv_notification_count.getBackground()).setColorFilter(NativeUtils.getCompanyColor(), PorterDuff.Mode.SRC_ATOP);
            if (type.equals("home")) {
                tv_home.setTextColor(NativeUtils.getCompanyColor());
                iv_home.setColorFilter(NativeUtils.getCompanyColor(), PorterDuff.Mode.SRC_IN);
                tv_vedangtask.setTextColor(getResources().getColor(R.color.bottom_unselected_color));
                iv_vedangtask.setColorFilter(ContextCompat.getColor(this, R.color.bottom_unselected_color), PorterDuff.Mode.SRC_IN);
                tv_task.setTextColor(getResources().getColor(R.color.bottom_unselected_color));
                iv_task.setColorFilter(ContextCompat.getColor(this, R.color.bottom_unselected_color), PorterDuff.Mode.SRC_IN);
                tv_beat.setTextColor(getResources().getColor(R.color.bottom_unselected_color));
                iv_beat.setColorFilter(ContextCompat.getColor(this, R.color.bottom_unselected_color), PorterDuff.Mode.SRC_IN);
                tv_you.setTextColor(getResources().getColor(R.color.bottom_unselected_color));
                iv_you.setColorFilter(ContextCompat.getColor(this, R.color.bottom_unselected_color), PorterDuff.Mode.SRC_IN);
            } else if (type.equals("task")) {
                tv_task.setTextColor(NativeUtils.getCompanyColor());
                iv_task.setColorFilter(NativeUtils.getCompanyColor(), PorterDuff.Mode.SRC_IN);
                tv_vedangtask.setTextColor(getResources().getColor(R.color.bottom_unselected_color));
                iv_vedangtask.setColorFilter(ContextCompat.getColor(this, R.color.bottom_unselected_color), PorterDuff.Mode.SRC_IN);
                tv_home.setTextColor(getResources().getColor(R.color.bottom_unselected_color));
                iv_home.setColorFilter(ContextCompat.getColor(this, R.color.bottom_unselected_color), PorterDuff.Mode.SRC_IN);
                tv_beat.setTextColor(getResources().getColor(R.color.bottom_unselected_color));
                iv_beat.setColorFilter(ContextCompat.getColor(this, R.color.bottom_unselected_color), PorterDuff.Mode.SRC_IN);
                tv_you.setTextColor(getResources().getColor(R.color.bottom_unselected_color));
                iv_you.setColorFilter(ContextCompat.getColor(this, R.color.bottom_unselected_color), PorterDuff.Mode.SRC_IN);
            }
            else if (type.equals("beat")) {
                tv_beat.setTextColor(NativeUtils.getCompanyColor());
                iv_beat.setColorFilter(NativeUtils.getCompanyColor(), PorterDuff.Mode.SRC_IN);
                tv_task.setTextColor(getResources().getColor(R.color.bottom_unselected_color));
                iv_task.setColorFilter(ContextCompat.getColor(this, R.color.bottom_unselected_color), PorterDuff.Mode.SRC_IN);
                tv_vedangtask.setTextColor(getResources().getColor(R.color.bottom_unselected_color));
                iv_vedangtask.setColorFilter(ContextCompat.getColor(this, R.color.bottom_unselected_color), PorterDuff.Mode.SRC_IN);
                tv_home.setTextColor(getResources().getColor(R.color.bottom_unselected_color));
                iv_home.setColorFilter(ContextCompat.getColor(this, R.color.bottom_unselected_color), PorterDuff.Mode.SRC_IN);
                tv_you.setTextColor(getResources().getColor(R.color.bottom_unselected_color));
                iv_you.setColorFilter(ContextCompat.getColor(this, R.color.bottom_unselected_color), PorterDuff.Mode.SRC_IN);
            }
            else if (type.equals("vedangtask")) {
                tv_vedangtask.setTextColor(NativeUtils.getCompanyColor());
                iv_vedangtask.setColorFilter(NativeUtils.getCompanyColor(), PorterDuff.Mode.SRC_IN);
                tv_beat.setTextColor(getResources().getColor(R.color.bottom_unselected_color));
                iv_beat.setColorFilter(ContextCompat.getColor(this, R.color.bottom_unselected_color), PorterDuff.Mode.SRC_IN);
                tv_task.setTextColor(getResources().getColor(R.color.bottom_unselected_color));
                iv_task.setColorFilter(ContextCompat.getColor(this, R.color.bottom_unselected_color), PorterDuff.Mode.SRC_IN);
                tv_home.setTextColor(getResources().getColor(R.color.bottom_unselected_color));
                iv_home.setColorFilter(ContextCompat.getColor(this, R.color.bottom_unselected_color), PorterDuff.Mode.SRC_IN);
                tv_you.setTextColor(getResources().getColor(R.color.bottom_unselected_color));
                iv_you.setColorFilter(ContextCompat.getColor(this, R.color.bottom_unselected_color), PorterDuff.Mode.SRC_IN);
            }

            else if (type.equals("you")) {
                tv_you.setTextColor(NativeUtils.getCompanyColor());
                iv_you.setColorFilter(NativeUtils.getCompanyColor(), PorterDuff.Mode.SRC_IN);
                tv_vedangtask.setTextColor(getResources().getColor(R.color.bottom_unselected_color));
                iv_vedangtask.setColorFilter(ContextCompat.getColor(this, R.color.bottom_unselected_color), PorterDuff.Mode.SRC_IN);
                tv_task.setTextColor(getResources().getColor(R.color.bottom_unselected_color));
                iv_task.setColorFilter(ContextCompat.getColor(this, R.color.bottom_unselected_color), PorterDuff.Mode.SRC_IN);
                tv_beat.setTextColor(getResources().getColor(R.color.bottom_unselected_color));
                iv_beat.setColorFilter(ContextCompat.getColor(this, R.color.bottom_unselected_color), PorterDuff.Mode.SRC_IN);
                tv_home.setTextColor(getResources().getColor(R.color.bottom_unselected_color));
                iv_home.setColorFilter(ContextCompat.getColor(this, R.color.bottom_unselected_color), PorterDuff.Mode.SRC_IN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * GONE rather than INVISIBLE, so the panel frees its space when closed.
     */
    public void setNotificationBackgroundInfoVisible(boolean visible) {
        if (visible) {
            ll_notification_info_background.setVisibility(View.VISIBLE);
        } else {
            ll_notification_info_background.setVisibility(View.GONE);
        }
    }

    /**
     * Beat tab visibility follows the argument directly: true shows it, and false removes it from
     * the bar.
     */
    public void showHiddenBeatTab(boolean isAssigned) {
        if (isAssigned) {
            ll_beat.setVisibility(View.VISIBLE);
        } else
            ll_beat.setVisibility(View.GONE);
    }
    /**
     * The vedang task tab follows the argument directly, as the beat tab does.
     */
    public void showVedangTasks(boolean isAssigned) {
        if (isAssigned) {
            ll_vedangtask.setVisibility(View.VISIBLE);
        } else
            ll_vedangtask.setVisibility(View.GONE);
    }

    /**
     * Works the other way round from the other tab helpers: true hides the task tab and false
     * shows it.
     */
    public void showTasks(boolean isAssigned) {
        if (isAssigned) {
            ll_task.setVisibility(View.GONE);
        } else
            ll_task.setVisibility(View.VISIBLE);
    }

    /**
     * Only a value of exactly 1 shows the bot button. 0 or any other number hides it.
     */
    public void showChatBot(int chatBot) {
        if (chatBot == 1)
            iv_bot.setVisibility(View.VISIBLE);
        else
            iv_bot.setVisibility(View.GONE);
    }

    /**
     * When dashboardUpdateFlag is set, rebuilds the tab named by page_type, after first forcing
     * HOME if dashboardRedirectHome was raised. Otherwise only a pending home redirect is acted
     * on. Both flags are static session fields, so other screens can request these refreshes
     * before returning here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (LanvitiaSessionManager.dashboardUpdateFlag) {
            if (LanvitiaSessionManager.dashboardRedirectHome) {
                page_type = "HOME";
                // Cleared at once, so the redirect applies to this resume only and not to every
                // later one.
                LanvitiaSessionManager.dashboardRedirectHome = false;
            }
            if (page_type.equals("") || page_type.equals("HOME")) {
                setHomeHeaderSetup();
                homeFragment();
            } else if (page_type.equals("TASK")) {
                setHeaderSetup();
                taskFragment();
            } else if (page_type.equals("YOU")) {
                setYouHeaderSetup();
                youFragment();
            }
            else if (page_type.equals("BEAT")) {
                setBeatHeaderSetup();
                // Makes the same offline and faces flag choice as the beat tab click, but without
                // the sync calls.
                if(LanvitiaSessionManager.getOfflineFlag().equals("1")&&RetailUtils.getINSTANCE().getFacesFlag().equals("1")){
                    beatOfflineFragment();
                }
                else if(LanvitiaSessionManager.getOfflineFlag().equals("0")&&RetailUtils.getINSTANCE().getFacesFlag().equals("1")){
                    beatRewampFragment();
                }
                else {
                    beatFragment();
                }
            }
            else if (page_type.equals("VEDANGTASK")) {
                // vedangtaskFragment clears dashboardUpdateFlag, so the next resume does not
                // rebuild this tab.
                setVedangTakHeaderSetup();
                vedangtaskFragment();
            }
        } else {
            // With the flag cleared, only an explicit home redirect replaces the current fragment.
            // Neither path in onResume recolours the bottom bar.
            if (LanvitiaSessionManager.dashboardRedirectHome) {
                page_type = "HOME";
                LanvitiaSessionManager.dashboardRedirectHome = false;
                setHomeHeaderSetup();
                homeFragment();
            }
        }
    }

    /**
     * Asks the rewamp beat fragment to reload only when it is the current tab and
     * refreshBeatRewampPage was raised. The flag is reset first, so each request causes one
     * reload.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (fragmentRewampBeat!=null) {
            if(LanvitiaSessionManager.refreshBeatRewampPage){
                LanvitiaSessionManager.refreshBeatRewampPage = false;
                fragmentRewampBeat.callRetailHome(true);
            }
        }
    }

    /**
     * Home header: the company name left-aligned (hidden when none is stored), the logo shown, and
     * a count badge unless the stored count is "0". It also sets page_type to "HOME", so any
     * caller, including onFragmentInteraction, makes onResume rebuild the home tab.
     */
    public void setHomeHeaderSetup() {
        page_type = "HOME";
        String title = LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskcompany_name");
        if (title.equals("")) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            tv_title.setPadding(0,0, NativeUtils.convertDpToPx(this,15),0);
            tv_title.setText(LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskcompany_name"));
        }
        ll_header_layout.setVisibility(View.VISIBLE);
        iv_logo.setVisibility(View.VISIBLE);
        ImageUtils.loadImage(this, iv_logo, LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskcustomer_logo"), false, false);
        iv_notification.setVisibility(View.VISIBLE);
        String notificationCount = LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_notify_count");
        // Any stored count other than exactly "0", including an empty string, shows the badge.
        if (!notificationCount.equals("0")) {
            tv_notification_count.setText(LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_notify_count"));
            tv_notification_count.setVisibility(View.VISIBLE);
            // Both branches set the same icon, so only the badge visibility depends on the count.
            iv_notification.setImageResource(R.drawable.ic_notification_updated);
        } else {
            tv_notification_count.setVisibility(View.GONE);
            iv_notification.setImageResource(R.drawable.ic_notification_updated);
        }
        // The home header attaches the tap handler to the ll_notify frame, while the other headers
        // attach it to iv_notification.
        ll_notify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openNotification();
            }
        });
    }

    /**
     * Opens the notification screen. Every header setup uses this as its tap target.
     */
    private void openNotification() {
        Intent intent = new Intent(DashboardActivity.this,NotificationActivity.class);
        startActivity(intent);
    }

    /**
     * Centred title from a string resource, logo hidden, and the notification icon and badge
     * handled as on home. page_type becomes "YOU".
     */
    public void setYouHeaderSetup() {
        page_type = "YOU";
        ll_header_layout.setVisibility(View.VISIBLE);
        iv_logo.setVisibility(View.GONE);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setGravity(Gravity.CENTER);
        tv_title.setText(R.string.act_dash_you);
        tv_title.setPadding(0,0,NativeUtils.convertDpToPx(this,15),0);
        ImageUtils.loadImage(this, iv_logo, LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskcustomer_logo"), false, false);
        iv_notification.setVisibility(View.VISIBLE);
        String notificationCount = LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_notify_count");
        if (!notificationCount.equals("0")) {
            tv_notification_count.setText(LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_notify_count"));
            tv_notification_count.setVisibility(View.VISIBLE);
            iv_notification.setImageResource(R.drawable.ic_notification_updated);
        } else {
            tv_notification_count.setVisibility(View.GONE);
            iv_notification.setImageResource(R.drawable.ic_notification_updated);
        }
        iv_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openNotification();
            }
        });
    }
    /**
     * Same layout as the You header, with the retail title. page_type "BEAT" makes onResume repeat
     * the offline, rewamp or plain beat choice.
     */
    public void setBeatHeaderSetup() {
        page_type = "BEAT";
        ll_header_layout.setVisibility(View.VISIBLE);
        iv_logo.setVisibility(View.GONE);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setGravity(Gravity.CENTER);
        tv_title.setText(R.string.retail);
        tv_title.setPadding(0,0,NativeUtils.convertDpToPx(this,15),0);
        ImageUtils.loadImage(this, iv_logo, LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskcustomer_logo"), false, false);
        iv_notification.setVisibility(View.VISIBLE);
        String notificationCount = LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_notify_count");
        if (!notificationCount.equals("0")) {
            tv_notification_count.setText(LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_notify_count"));
            tv_notification_count.setVisibility(View.VISIBLE);
            iv_notification.setImageResource(R.drawable.ic_notification_updated);
        } else {
            tv_notification_count.setVisibility(View.GONE);
            iv_notification.setImageResource(R.drawable.ic_notification_updated);
        }
        iv_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openNotification();
            }
        });
    }


    /**
     * Hides the notification icon. After the shared count check it always hides the badge too, so
     * neither shows on this tab. page_type becomes "VEDANGTASK".
     */
    public void setVedangTakHeaderSetup() {
        page_type = "VEDANGTASK";
        ll_header_layout.setVisibility(View.VISIBLE);
        iv_logo.setVisibility(View.GONE);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setGravity(Gravity.CENTER);
        tv_title.setText(R.string.assigned_tasks);
        tv_title.setPadding(0,0,NativeUtils.convertDpToPx(this,15),0);
        iv_notification.setVisibility(View.GONE);
        String notificationCount = LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_notify_count");
        if (!notificationCount.equals("0")) {
            tv_notification_count.setText(LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_notify_count"));
            tv_notification_count.setVisibility(View.VISIBLE);
            iv_notification.setImageResource(R.drawable.ic_notification_updated);
        } else {
            tv_notification_count.setVisibility(View.GONE);
            iv_notification.setImageResource(R.drawable.ic_notification_updated);
        }
        tv_notification_count.setVisibility(View.GONE);
        iv_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openNotification();
            }
        });
    }

    /**
     * Task tab header with the surveys title. page_type "TASK" lets onResume rebuild the task
     * fragment.
     */
    public void setHeaderSetup() {
        page_type = "TASK";
        ll_header_layout.setVisibility(View.VISIBLE);
        iv_logo.setVisibility(View.GONE);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setGravity(Gravity.CENTER);
        tv_title.setText(R.string.act_dash_surveys);
        iv_notification.setVisibility(View.VISIBLE);
        tv_title.setPadding(0,0,NativeUtils.convertDpToPx(this,15),0);
        ImageUtils.loadImage(this, iv_logo, LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskcustomer_logo"), false, false);
        String notificationCount = LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_notify_count");
        if (!notificationCount.equals("0")) {
            tv_notification_count.setText(LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_notify_count"));
            tv_notification_count.setVisibility(View.VISIBLE);
            iv_notification.setImageResource(R.drawable.ic_notification_updated);
        } else {
            tv_notification_count.setVisibility(View.GONE);
            iv_notification.setImageResource(R.drawable.ic_notification_updated);
        }
        iv_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openNotification();
            }
        });
    }

    /**
     * Passes the dashboard layout id to the base class's two-argument onCreate. Views are bound in
     * initViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_dashboard);
    }

    /**
     * Nulls every other slot before creating a new HomeFragment, which keeps at most one slot set
     * for response routing. It also sets dashboardUpdateFlag, so later resumes rebuild the current
     * tab. commitAllowingStateLoss lets the swap run after state is saved, though the change can
     * then be lost on restore. Any exception is printed and ignored.
     */
    private void homeFragment() {
        try {
            fragmentYou = null;
            fragmentTask = null;
            fragmentBeat = null;
            fragmentvedangtask = null;
            beatRewampOfflineFragment = null;
            fragmentRewampBeat =  null;
            LanvitiaSessionManager.dashboardUpdateFlag = true;
            fragmentHome = HomeFragment.newInstance();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fl_content, fragmentHome);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new TasksFragment replaces the content each time, and dashboardUpdateFlag is left as it
     * was.
     */
    private void taskFragment() {
        try {
            fragmentHome = null;
            fragmentYou = null;
            fragmentBeat = null;
            fragmentRewampBeat = null;
            fragmentvedangtask = null;
            beatRewampOfflineFragment = null;
            fragmentTask = TasksFragment.newInstance("", "");
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fl_content, fragmentTask);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same swap for the You tab with a new MyFragment. The update flag is left as it was.
     */
    private void youFragment() {
        try {
            fragmentHome = null;
            fragmentTask = null;
            fragmentBeat = null;
            fragmentvedangtask = null;
            fragmentRewampBeat =  null;
            beatRewampOfflineFragment = null;
            fragmentYou = MyFragment.newInstance("", "");
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fl_content, fragmentYou);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Plain beat fragment. The beat tab click handler always runs this before choosing the offline
     * or rewamp variant.
     */
    private void beatFragment() {
        try {
            fragmentHome = null;
            fragmentTask = null;
            fragmentYou = null;
            fragmentvedangtask = null;
            fragmentRewampBeat =  null;
            beatRewampOfflineFragment = null;
            fragmentBeat = BeatFragment.newInstance("", "");
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fl_content, fragmentBeat);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Rewamp beat variant. While it holds the slot, onRestart and onActivityResult reach it.
     */
    private void beatRewampFragment() {
        try {
            fragmentHome = null;
            fragmentTask = null;
            fragmentYou = null;
            fragmentBeat = null;
            fragmentvedangtask = null;
            beatRewampOfflineFragment = null;
            fragmentRewampBeat = BeatRewampFragment.newInstance();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fl_content, fragmentRewampBeat);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Offline beat variant. While it is set, it receives success responses and RESULT_OK activity
     * results.
     */
    private void beatOfflineFragment() {
        try {
            fragmentHome = null;
            fragmentTask = null;
            fragmentYou = null;
            fragmentBeat = null;
            fragmentvedangtask = null;
            fragmentRewampBeat = null;
            beatRewampOfflineFragment = BeatRewampOfflineFragment.newInstance();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fl_content, beatRewampOfflineFragment);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Clears dashboardUpdateFlag, unlike the other tab methods, so onResume stops rebuilding tabs
     * until homeFragment sets the flag again.
     */
    private void vedangtaskFragment() {
        try {
            fragmentHome = null;
            fragmentTask = null;
            fragmentYou = null;
            fragmentBeat = null;
            beatRewampOfflineFragment = null;
            fragmentRewampBeat = null;
            LanvitiaSessionManager.dashboardUpdateFlag = false;
            fragmentvedangtask = VedangTaskFragment.newInstance("","");
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fl_content, fragmentvedangtask);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any interaction reported through this callback resets the header to the home layout and
     * page_type to "HOME". It does not swap the fragment or recolour the tabs.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {
        setHomeHeaderSetup();
    }

    /**
     * Back asks for confirmation: yes finishes the activity, and no leaves it open.
     * super.onBackPressed is never called.
     */
    @Override
    public void onBackPressed() {
        NativeUtils.callNativeAlert(this, null, "", getString(R.string.alert_dialog_exit_msg), true, getString(R.string.yes), getString(R.string.no), new NativeDialogClickListener() {
            @Override
            public void onPositive(DialogInterface dialog) {
                finish();
            }

            @Override
            public void onNegative(DialogInterface dialog) {

            }
        });
    }

    /**
     * Posts the type, with the base activity's latitude and longitude, to api/sos_logs. A JSON
     * error is only printed, and the post still goes out with whatever keys were added. The reply,
     * handled in onSuccessResponse, opens the pending action.
     */
    private void logQuickLinkTypes(String type) {
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("type", type);
            //Pass with latitude and longitude
            jsonParams.put("latitude", latitude);
            jsonParams.put("longitude", longitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/sos_logs", jsonParams, true, false);
    }

    /**
     * Entry point for banner taps. It stores the type, URL and open mode in the same pending
     * fields the quick links use, then posts the log. When the type is "sos_banners", the reply
     * opens the URL through that case.
     */
    public void dashboardBannerClick(String type, String weburl, String webUrlOpenType) {
        //Set values
        this.webUrlOpenType = webUrlOpenType;
        this.quickLinkType = type;
        this.quickLinkWebUrl = weburl;
        logQuickLinkTypes(type);
    }

    /**
     * Requests the quick links for the stored user id, and the reply fills the menu and claim
     * categories in onSuccessResponse. inProgress is passed as callPostData's third argument.
     */
    public void callQuickLinkList(boolean inProgress) {
        String user_id = LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_user_id");
        //Call Api
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("user_id", user_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callPostData("api/get_quick_links", jsonParams, inProgress, false);

    }

    /**
     * Shows the SOS confirmation with the stored heading and text. Confirming dismisses it and
     * posts the log, whose reply starts the permission check and the call. Cancelling only
     * dismisses, so no log is sent and no call is made.
     */
    private void callSosDialog(String type) {
        SosCallAlertDialog sosCallAlertDialog = new SosCallAlertDialog(this, sos_phone_head, sos_phone_text, new NativeDialogClickListener() {
            @Override
            public void onPositive(DialogInterface dialog) {
                //Call API
                dialog.dismiss();
                // type is the phone-call key captured from the tapped item, and quickLinkType
                // already holds the same value.
                logQuickLinkTypes(type);
            }

            @Override
            public void onNegative(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        sosCallAlertDialog.show();
    }
    /**
     * Reports locationFlag to the base activity.
     */
    @Override
    public boolean callLocationMain() {
       return locationFlag;
    }

    /**
     * Does nothing with location results.
     */
    @Override
    public void onLocationResponse() {
    }
    /**
     * Forwards only RESULT_OK results, with the request code and data, to the rewamp beat
     * fragment, or else to the offline beat fragment. Cancelled results, and results while other
     * tabs are showing, are not passed to any fragment here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(fragmentRewampBeat!=null){
            if(resultCode == RESULT_OK) {
                fragmentRewampBeat.onActivityResult(requestCode,data);
            }
        }
        else if(beatRewampOfflineFragment!=null){
            if(resultCode == RESULT_OK) {
                beatRewampOfflineFragment.onActivityResult(requestCode,data);
            }
        }
    }

}
