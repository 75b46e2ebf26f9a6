/*
 * Shows the dashboard's personal tab: a profile header and a menu list whose items come from the
 * server and open in-app screens, outside apps or short chains of network calls. onAttach keeps
 * the host DashboardActivity and onCreateView binds the views. onActivityCreated then wires the
 * adapter and the click routing and asks the host to fetch "api/menu_list". onSuccessResponse
 * parses a menu response given as text: it fills the header, refills the list the adapter shares,
 * and stores flags and texts that later taps read. onResume fetches the menu again only when the
 * static session flag asks for it.
 */
package com.lanvitia.peopledesk.dashboard;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.WebViewForAUrl;
import com.lanvitia.peopledesk.app.LanvitiaApplication;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.LanvitiaDataCallback;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.tl_activitys.MenuListResponse;
import com.lanvitia.peopledesk.models.youtab.DisperzResponse;
import com.lanvitia.peopledesk.mytab.MyAttendanceActivity;
import com.lanvitia.peopledesk.mytab.MyClaimsListActivity;
import com.lanvitia.peopledesk.mytab.MyDocumentActivity;
import com.lanvitia.peopledesk.mytab.MyLeaveListActivity;
import com.lanvitia.peopledesk.mytab.MyWeekOffListActivity;
import com.lanvitia.peopledesk.mytab.ProfileActivity;
import com.lanvitia.peopledesk.mytab.WorkInfoActivity;
import com.lanvitia.peopledesk.mytab.complaintsmgnt.ComplaintsListActivity;
import com.lanvitia.peopledesk.mytab.dailyactivity.DailyActivityListActivity;
import com.lanvitia.peopledesk.mytab.exit.ApplyExitActivity;
import com.lanvitia.peopledesk.mytab.itdeclaration.ITDeclarationHomeActivity;
import com.lanvitia.peopledesk.mytab.myassets.MyAssetActivity;
import com.lanvitia.peopledesk.mytab.ohsaudit.OhsAuditListActivity;
import com.lanvitia.peopledesk.mytab.qualityaudit.QualityAuditListActivity;
import com.lanvitia.peopledesk.mytab.seperation.SeperationActivity;
import com.lanvitia.peopledesk.mytab.seperation.SeperationAlertDialog;
import com.lanvitia.peopledesk.mytab.seperation.SeperationFullAndFinalActivity;
import com.lanvitia.peopledesk.mytab.vedangasset.VedangAssetActivity;
import com.lanvitia.peopledesk.utils.LanvitiaPreferenceManager;
import com.lanvitia.peopledesk.utils.LanvitiaProgressDialog;
import com.lanvitia.peopledesk.utils.LanvitiaRestDataHelper;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;
import com.lanvitia.peopledesk.utils.NetworkConnectivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host must implement OnFragmentInteractionListener, or onAttach throws. Nearly every method
 * also calls through dashboardActivity without a null check, and that field is set only when the
 * host is a DashboardActivity.
 */
public class MyFragment extends Fragment {
    private RecyclerView rv_recycle_you;
    TextView tv_name,  tv_designation, tv_emp_id;
    ImageView iv_profile_ic;
    LinearLayout ll_parent, ll_menu, ll_profile;
    /**
     * One list instance is shared with the adapter, and positions passed to onItemClick index into
     * it. onSuccessResponse clears and refills it in place, so the adapter never needs a new
     * reference.
     */
    List<MenuListResponse.MenuArray> menuArraysList = new ArrayList<>();
    /**
     * Each onActivityCreated replaces it with an adapter over this instance's list.
     */
    private MyFragmentAdapter MyFragmentAdapter;
    /**
     * Assigned only in onAttach, and only for a DashboardActivity host. Every screen launch,
     * dialog and REST helper here uses it as its Context.
     */
    private DashboardActivity dashboardActivity;
    /**
     * Set in onAttach and cleared in onDetach. onButtonPressed checks it for null before
     * forwarding.
     */
    private OnFragmentInteractionListener mListener;
    LinearLayoutManager linearLayoutManager;
    RelativeLayout rl_detail;
    LanvitiaRestDataHelper lanvitiaRestDataHelper;
    /**
     * Reassigned by each token or user request and handed to the REST helper along with that
     * request, so only the loader from the latest call is referenced here.
     */
    Dialog lanvitiaProgressDialog;
    /**
     * A fresh dialog is built and shown before each eligibility or create request and is passed to
     * postEnData with it.
     */
    AvailProgressDialog availProgressDialog;
    /**
     * Despite its name, refer_junction_url is used as an app package name, both for the install
     * check and for getLaunchIntentForPackage. Both fields stay empty until a successful menu
     * response sets them, so checkAndOpenReferJunctionApp does nothing before the first load.
     */
    private String refer_junction_url = "", referJunctionText = "";
    private String refer_friend_text = "";
    /**
     * Starts at -1 until the menu loads. The separation handler compares this only with 0 and 1,
     * so while it is -1 the dialog callback starts no screen.
     */
    private int fullAndFinalFlag = -1;
    /**
     * Only the value 1 allows the direct jump to the full-and-final screen in the separation
     * branch.
     */
    private int separationApprovedflag = -1;
    /**
     * Holds the title, message and already-applied state from the latest menu response. It stays
     * null until the first successful load, and the separation branch reads it directly.
     */
    private MenuListResponse.SeperationAlert seperationAlert;
    /**
     * A value of 1 sends the attendance item to MarkAttendanceActivity. Any other value, including
     * the initial -1, opens MyAttendanceActivity.
     */
    private int markBulkAttendanceFlag = -1;

    /**
     * The framework re-creates fragments through a public no-argument constructor, so this one
     * must stay.
     */
    public MyFragment() {

    }

    /**
     * Both parameters are ignored: the result is a plain instance with no arguments bundle.
     */
    public static MyFragment newInstance(String param1, String param2) {
        MyFragment fragment = new MyFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * This only inflates the layout and binds views. The adapter, the listeners and the first
     * request wait for onActivityCreated, after onAttach has supplied dashboardActivity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        rv_recycle_you = (RecyclerView) view.findViewById(R.id.recyclerView_menus);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_designation = (TextView) view.findViewById(R.id.tv_designation);
        tv_emp_id = (TextView) view.findViewById(R.id.tv_emp_id);
        iv_profile_ic = (ImageView) view.findViewById(R.id.iv_profile_ic);
        ll_parent = (LinearLayout) view.findViewById(R.id.ll_parent);
        ll_menu = (LinearLayout) view.findViewById(R.id.ll_menu);
        // No cast is needed here because the generic findViewById infers the target type from the
        // field.
        rl_detail =  view.findViewById(R.id.rl_detail);
        ll_profile = view.findViewById(R.id.ll_profile);

        return view;
    }

    /**
     * The order matters. The REST helper, the layout manager and the adapter are created before
     * the menu request, so a response that arrives later already has an adapter to notify.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lanvitiaRestDataHelper = new LanvitiaRestDataHelper(dashboardActivity);
        linearLayoutManager = new LinearLayoutManager(dashboardActivity);
        rv_recycle_you.setLayoutManager(linearLayoutManager);
        MyFragmentAdapter = new MyFragmentAdapter(dashboardActivity, menuArraysList);
        rv_recycle_you.setAdapter(MyFragmentAdapter);

        // Let the parent scroll view handle scrolling of the menu list
        ViewCompat.setNestedScrollingEnabled(rv_recycle_you, false);
        // The header takes the company color from NativeUtils rather than a fixed resource color.
        ll_profile.setBackgroundColor(NativeUtils.getCompanyColor());
        // Routing is driven by the type string of the item at the tapped position. Comparisons are
        // exact and case-sensitive, and a type with no branch falls through to the coming-soon
        // dialog at the end. Most screens receive the item's display name under the TITLE extra.
        MyFragmentAdapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View view, int tempPos) {

                String type = menuArraysList.get(tempPos).getType();

                if (type.equals("attendance")) {
                    if(markBulkAttendanceFlag == 1) {
                        Intent intent = new Intent(dashboardActivity, MarkAttendanceActivity.class);
                        // The bulk-marking screen is given the logged-in employee's reference id
                        // from the application's session manager.
                        intent.putExtra("EMP_REF_ID", LanvitiaApplication.lanvitiaSessionManager.getEmployeeRefId());
                        startActivity(intent);
                    }
                    else {
                        Intent intent = new Intent(dashboardActivity, MyAttendanceActivity.class);
                        startActivity(intent);
                    }
                } else if (type.equals("leaves")) {
                    Intent intent = new Intent(dashboardActivity, MyLeaveListActivity.class);
                    intent.putExtra("TITLE", menuArraysList.get(tempPos).getName());
                    startActivity(intent);
                } else if (type.equals("claims")) {
                    Intent intent = new Intent(dashboardActivity, MyClaimsListActivity.class);
                    intent.putExtra("TITLE", menuArraysList.get(tempPos).getName());
                    startActivity(intent);
                } else if (type.equals("weekoff")) {
                    Intent intent = new Intent(dashboardActivity, MyWeekOffListActivity.class);
                    intent.putExtra("TITLE", menuArraysList.get(tempPos).getName());
                    startActivity(intent);
                } else if (type.equals("work_info")) {
                    Intent intent = new Intent(dashboardActivity, WorkInfoActivity.class);
                    intent.putExtra("TITLE", menuArraysList.get(tempPos).getName());
                    startActivity(intent);
                } else if (type.equals("document")) {
                    Intent intent = new Intent(dashboardActivity, MyDocumentActivity.class);
                    intent.putExtra("TITLE", menuArraysList.get(tempPos).getName());
                    startActivity(intent);
                } else if (type.equals("asset")) {
                    Intent intent = new Intent(dashboardActivity, MyAssetActivity.class);
                    intent.putExtra("TITLE", menuArraysList.get(tempPos).getName());
                    startActivity(intent);
                }  else if (type.equals("it_declaration")) {
                    Intent intent = new Intent(dashboardActivity, ITDeclarationHomeActivity.class);
                    intent.putExtra("TITLE", menuArraysList.get(tempPos).getName());
                    startActivity(intent);
                } else if (type.equals("exit")) {
                    Intent intent = new Intent(dashboardActivity, ApplyExitActivity.class);
                    intent.putExtra("TITLE", menuArraysList.get(tempPos).getName());
                    startActivity(intent);
                } else if (type.equals("v2_asset")) {
                    Intent intent = new Intent(dashboardActivity, VedangAssetActivity.class);
                    intent.putExtra("TITLE", menuArraysList.get(tempPos).getName());
                    startActivity(intent);
                } else if (type.equals("ohs_audits")) {
                    Intent intent = new Intent(dashboardActivity, OhsAuditListActivity.class);
                    intent.putExtra("TITLE", menuArraysList.get(tempPos).getName());
                    startActivity(intent);
                } else if (type.equals("quality_audit")) {
                    Intent intent = new Intent(dashboardActivity, QualityAuditListActivity.class);
                    intent.putExtra("TITLE", menuArraysList.get(tempPos).getName());
                    startActivity(intent);
                }else if (type.equals("complaints")) {
                    Intent intent = new Intent(dashboardActivity, ComplaintsListActivity.class);
                    intent.putExtra("TITLE", menuArraysList.get(tempPos).getName());
                    startActivity(intent);
                }  else if (type.equals("disprz")) {
                    checkDisperzApp();
                }  else if (type.equals("refer_junction")) {
                    checkAndOpenReferJunctionApp();
                }   else if (type.equals("avail")) {
                    callAvailLoanEligibility(menuArraysList.get(tempPos).getName());
                } else if (type.equals("daily_activity")) {
                    Intent intent = new Intent(dashboardActivity, DailyActivityListActivity.class);
                    // This screen gets a FROM marker instead of a TITLE extra.
                    intent.putExtra("FROM", "PROFILE_PAGE");
                    startActivity(intent);
                }
                else if (type.equals("chatbot")) {
                    Intent intent = new Intent(dashboardActivity, BotActivity.class);
                    startActivity(intent);
                }
                else if (type.equals("seperation")) {
                    // The direct path needs approved == 1, full-and-final == 0 and already-applied
                    // != 2. Example: approved 1, fnf 0, applied 0 opens
                    // SeperationFullAndFinalActivity at once. Approved 0, fnf 1, applied 0 shows
                    // the dialog first, and closing it opens SeperationActivity.
                    if(separationApprovedflag == 1 && fullAndFinalFlag == 0 && seperationAlert.getAlreadyApplied() != 2) {
                        Intent intent = new Intent(dashboardActivity, SeperationFullAndFinalActivity.class);
                        intent.putExtra("TITLE", menuArraysList.get(tempPos).getName());
                        intent.putExtra("ICON", menuArraysList.get(tempPos).getIcon());
                        // Separation screens are started through the host activity's startActivity
                        // rather than the fragment's.
                        dashboardActivity.startActivity(intent);
                    }
                    else {
                        // The dialog shows the server-supplied title and message with a fixed red
                        // color. The int passed back to onSelect is never read, so any selection
                        // leads to the same checks.
                        SeperationAlertDialog alertDialog = new SeperationAlertDialog(dashboardActivity, seperationAlert.getTitle(), seperationAlert.getMessage(), "#ef5350",
                                new DialogCallBackClickListener() {
                                    @Override
                                    public void onSelect(DialogInterface dialogInterface, int value) {
                                        dialogInterface.cancel();
                                        // After the dialog closes, fnf 1 with applied 0 opens the
                                        // application screen. Fnf 0 with applied not 2 opens the
                                        // full-and-final screen. Every other pair, such as fnf 1
                                        // with applied 1, or fnf still -1, just closes.
                                        if (fullAndFinalFlag == 1) {
                                            if (seperationAlert.getAlreadyApplied() == 0) {
                                                Intent intent = new Intent(dashboardActivity, SeperationActivity.class);
                                                intent.putExtra("TITLE", menuArraysList.get(tempPos).getName());
                                                dashboardActivity.startActivity(intent);
                                            }
                                        } else if (fullAndFinalFlag == 0) {
                                            if (seperationAlert.getAlreadyApplied() != 2) {
                                                Intent intent = new Intent(dashboardActivity, SeperationFullAndFinalActivity.class);
                                                intent.putExtra("TITLE", menuArraysList.get(tempPos).getName());
                                                intent.putExtra("ICON", menuArraysList.get(tempPos).getIcon());
                                                dashboardActivity.startActivity(intent);
                                            }
                                        }
                                    }
                                });
                        alertDialog.show();
                    }
                }
                else if (type.equals("refer_friend")) {
                    // The plain-text share carries refer_friend_text from the last menu response.
                    // Without a package restriction the system lets the user pick a target. Any
                    // exception from starting it, such as no matching activity, is printed and
                    // swallowed.
                    try {
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_TEXT, refer_friend_text);
                        shareIntent.setType("text/plain");
                        // Share through WhatsApp when it is installed

                        boolean waPackage = NativeUtils.isAppInstalled(dashboardActivity, "com.whatsapp");
                        // When the hard-coded messaging package is installed, the share goes
                        // straight to it with no picker.
                        if (waPackage) {
                            shareIntent.setPackage("com.whatsapp");
                        }
                        startActivity(shareIntent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                else {
                    // This runs for any type not matched above, including new server types the app
                    // does not know yet.
                    NativeUtils.comingSoonDialog(dashboardActivity);
                }
            }
        });

        // Asks the host activity to fetch the menu list with an empty JSON body. The data is
        // applied only once onSuccessResponse receives the text.
        dashboardActivity.callGetData("api/menu_list", "","",new JSONObject(), true, false);
    }

    /**
     * api_name is never checked, so any text passed in is parsed as a MenuListResponse. Only a
     * non-null result with a true status changes anything; otherwise the views and fields keep
     * their previous state.
     */
    public void onSuccessResponse(String api_name, String response) {
        Gson gson = new Gson();
        final MenuListResponse result = gson.fromJson(NativeUtils.getJsonReader(response), MenuListResponse.class);
        if (result != null && result.getStatus()) {

            // The parent layout becomes visible only after the first successful load and is never
            // hidden here again.
            ll_parent.setVisibility(View.VISIBLE);

            markBulkAttendanceFlag = result.getMarkBulkAttendanceFlag();

            tv_name.setText(result.getProfile().getEmployeeName());
            tv_emp_id.setText("Emp ID : " + result.getProfile().getEmpId());
            tv_designation.setText(result.getProfile().getRoleName());
            ImageUtils.loadImage(dashboardActivity, iv_profile_ic, result.getProfile().getProfilePicture(), true, false);

            // The listeners capture this result, so the picture popup and the profile screen
            // always use the latest response. Each successful load replaces both listeners.
            iv_profile_ic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageUtils.popupImage(dashboardActivity, result.getProfile().getProfilePicture());
                }
            });

            rl_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The profile screen receives its data through extras taken from this
                    // response, so it shows what the menu call returned, not a separate fetch.
                    Intent intent = new Intent(dashboardActivity, ProfileActivity.class);
                    intent.putExtra("FIRST_NAME", result.getProfile().getFirstName() );
                    intent.putExtra("LAST_NAME", result.getProfile().getLastName() );
                    intent.putExtra("EMP_ID",  result.getProfile().getEmpId());
                    intent.putExtra("USER_ID", result.getProfile().getUserId() );
                    intent.putExtra("ROLE", result.getProfile().getRoleName() );
                    intent.putExtra("PROFILE_URL",  result.getProfile().getProfilePicture());
                    intent.putExtra("REPORTING_MANAGER_NAME",  result.getProfile().getManagerName());
                    intent.putExtra("BRANCH_NAME", result.getProfile().getBranchName());
                    startActivity(intent);
                }
            });
            // The flags and texts are stored for later taps. Changing the menu response fields
            // affects attendance routing, the separation logic and the refer items.
            fullAndFinalFlag = result.getFullAndFinalFlag();
            separationApprovedflag = result.getSeparationApprovedFlag();
            // Clearing and then adding into the same list keeps the adapter's reference valid. The
            // notifyDataSetChanged call below redraws every row.
            menuArraysList.clear();
            menuArraysList.addAll(result.getMenuArray());
            refer_junction_url = result.getReferJunctionUrl();
            referJunctionText = result.getReferJunctionText();
            refer_friend_text = result.getRefer_friend_text();
            seperationAlert = result.getSeperationAlert();
            MyFragmentAdapter.notifyDataSetChanged();

            // The chatbot links are saved to preferences only when the response includes them.
            // Otherwise the earlier stored values stay. Concatenation with "" turns each value
            // into a string.
            if(result.getChatBotApi() != null) {
                LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskCHAT_BOT_DIRECT_LINK", "" + result.getChatBotApi().getDirect());
                LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskCHAT_BOT_QUICK_LINK", "" + result.getChatBotApi().getQuick());
            }

            // With an empty menu array the whole menu block is removed from the layout, not just
            // left blank.
            if(menuArraysList.size() > 0) {
                ll_menu.setVisibility(View.VISIBLE);
            }
            else {
                ll_menu.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The adapter is redrawn on every resume, but the menu is fetched again only once per raising
     * of the static dashboardUpdateFlag. The flag is cleared before the request, so later resumes
     * do not fetch again until something sets it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(MyFragmentAdapter != null)
            MyFragmentAdapter.notifyDataSetChanged();

        // Reload the menu only when a dashboard update was requested
        if(LanvitiaSessionManager.dashboardUpdateFlag) {
            LanvitiaSessionManager.dashboardUpdateFlag = false;
            dashboardActivity.callGetData("api/menu_list", "","",new JSONObject(), true, false);
        }
    }
    // Open Disperz App
    private void checkDisperzApp() {

        if(NativeUtils.isAppInstalled(dashboardActivity, "com.disprz.quesscorp")) {
            callDisperzToken();
        }
        else {
            NativeUtils.callNativeAlert(
                    dashboardActivity,
                    null,
                    getString(R.string.alert_dialog_app_not_installed),
                    getString(R.string.alert_dialog_app_not_installed_alert),
                    true,
                    getString(R.string.alert_dialog_install),
                    getString(R.string.alert_dialog_later),
                    new NativeDialogClickListener() {
                        @Override
                        public void onPositive(DialogInterface dialog) {
                            dialog.cancel();
                            NativeUtils.launchMarketByPackageName(dashboardActivity, "com.disprz.quesscorp");
                        }

                        @Override
                        public void onNegative(DialogInterface dialog) {
                            dialog.cancel();
                        }
                    }
            );
        }
    }
    // Call Token API
    private void callDisperzToken() {
        if (NetworkConnectivity.checkNow(dashboardActivity)) {
            lanvitiaProgressDialog = LanvitiaProgressDialog.showLoader(dashboardActivity, false);

            try {
                lanvitiaRestDataHelper.getDisperzData(new String[]{"https://skilltronapiindia.learntron.net/", "api/learntron/generateApiToken"}, new JSONObject(), lanvitiaProgressDialog, new LanvitiaDataCallback() {
                    @Override
                    public void onSuccess(String responseText) {
                        // The token comes back as a quoted string
                        callDisperzUser(responseText.replace("\"", ""));
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        dashboardActivity.commonHepAlert(errorMessage);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            NativeUtils.noInternetAlert(dashboardActivity);
        }
    }

    // Call User Details API
    private void callDisperzUser(String token) {
        if (NetworkConnectivity.checkNow(dashboardActivity)) {
            lanvitiaProgressDialog = LanvitiaProgressDialog.showLoader(dashboardActivity, false);

            JSONObject jsonObject = new JSONObject();
            try {
                // If put throws, the error is only printed and the request is still sent, without
                // the field.
                jsonObject.put("stringParameter", LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_user_id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                lanvitiaRestDataHelper.disperzPostData(token, new String[]{"api/learntron/getAuthenticatedUrlForUser/"}, jsonObject, lanvitiaProgressDialog, new LanvitiaDataCallback() {
                    @Override
                    public void onSuccess(String responseText) {
                        Gson gson = new Gson();
                        DisperzResponse disperzResponse = gson.fromJson(NativeUtils.getJsonReader(responseText), DisperzResponse.class);
                        // A null parse or a false status ends the flow silently.
                        if (disperzResponse != null && disperzResponse.getStatus()) {
                            openDisperzApp(disperzResponse.getUrl());
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        dashboardActivity.commonHepAlert(errorMessage);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            NativeUtils.noInternetAlert(dashboardActivity);
        }
    }

    // Open App
    private void openDisperzApp(String redirectUrl) {

        int startPos = redirectUrl.indexOf("auth/")+5;
        int endPos = redirectUrl.indexOf("/0/0");
        String uri = redirectUrl.substring(startPos, endPos);

        try {
            uri = URLDecoder.decode(uri, "UTF-8");
            Uri parsedUri = Uri.parse("quesscorp://auth/" + uri);

            startActivity(new Intent(Intent.ACTION_VIEW, parsedUri));
        }
        catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Uses refer_junction_url as a package name. If that package is installed, its launch intent
     * is started in a new task. Otherwise an alert shows referJunctionText with a button that
     * opens the store page for the same package.
     */
    private void checkAndOpenReferJunctionApp() {
        if (!refer_junction_url.equals("")) {
            if (NativeUtils.isAppInstalled(dashboardActivity, refer_junction_url)) {
                Intent intent = dashboardActivity.getPackageManager().getLaunchIntentForPackage(refer_junction_url);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }  else {
                NativeUtils.callNativeAlert(
                        dashboardActivity,
                        null,
                        getString(R.string.alert_dialog_app_not_installed),
                        referJunctionText,
                        true,
                        getString(R.string.alert_dialog_install),
                        getString(R.string.alert_dialog_later),
                        new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                dialog.cancel();
                                NativeUtils.launchMarketByPackageName(dashboardActivity, refer_junction_url);
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {
                                dialog.cancel();
                            }
                        }
                );
            }
        }
    }

    /**
     * Runs the eligibility check for the logged-in employee id. With a true status, a message
     * dialog appears, and OK continues: eligible 1 with applied 1 opens the app, eligible 1 with
     * applied 0 runs the create call first, and eligible 0 just closes. A null parse or a false
     * status shows successNoAlert instead.
     */
    private void callAvailLoanEligibility(final String title) {
        if (NetworkConnectivity.checkNow(dashboardActivity)) {
            availProgressDialog = new AvailProgressDialog(dashboardActivity);
            availProgressDialog.show();

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("emp_id", LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_emp_id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                lanvitiaRestDataHelper.postEnData(new String[]{"api/avail_loan_eligibility"}, jsonObject, availProgressDialog, new LanvitiaDataCallback() {
                    @Override
                    public void onSuccess(String responseText) {
                        Gson gson = new Gson();
                        final SuccessResult successResult = gson.fromJson(NativeUtils.getJsonReader(responseText), SuccessResult.class);
                        if (successResult != null) {
                            if (successResult.getStatus()) {
                                // The dialog has an empty title, the server message and both OK
                                // and Cancel. Only OK goes on to the eligibility flags.
                                NativeUtils.callNativeAlert(
                                        dashboardActivity,
                                        null,
                                        "",
                                        successResult.getMessage(),
                                        false,
                                        getString(R.string.alert_dialog_ok),
                                        getString(R.string.alert_dialog_cancel),
                                        new NativeDialogClickListener() {
                                            @Override
                                            public void onPositive(DialogInterface dialog) {
                                                dialog.cancel();
                                                if (successResult.getEligible_flag() == 1) {
                                                    if (successResult.getAlready_applied() == 1) {
                                                        checkAndOpenAvailApp(title);
                                                    } else {
                                                        callAvailCreateEmployees(title);
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onNegative(DialogInterface dialog) {
                                                dialog.cancel();
                                            }
                                        }
                                );
                            } else {
                                NativeUtils.successNoAlert(dashboardActivity);
                            }
                        } else {
                            NativeUtils.successNoAlert(dashboardActivity);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            NativeUtils.noInternetAlert(dashboardActivity);
        }
    }

    /**
     * Registers the employee with the loan service, using the same emp_id body as the eligibility
     * call. After a true status the host shows the server message, and confirming it opens the app
     * or the web fallback. Choosing the negative option does nothing.
     */
    private void callAvailCreateEmployees(final String title) {
        if (NetworkConnectivity.checkNow(dashboardActivity)) {
            availProgressDialog = new AvailProgressDialog(dashboardActivity);
            availProgressDialog.show();

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("emp_id", LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_emp_id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                lanvitiaRestDataHelper.postEnData(new String[]{"api/create_avail_employees"}, jsonObject, availProgressDialog, new LanvitiaDataCallback() {
                    @Override
                    public void onSuccess(String responseText) {
                        Gson gson = new Gson();
                        final SuccessResult successResult = gson.fromJson(NativeUtils.getJsonReader(responseText), SuccessResult.class);
                        if (successResult != null) {
                            if (successResult.getStatus()) {
                                dashboardActivity.commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                                    @Override
                                    public void onPositive(DialogInterface dialog) {
                                        dialog.dismiss();
                                        checkAndOpenAvailApp(title);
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
                    public void onFailure(String errorCode, String errorMessage) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            NativeUtils.noInternetAlert(dashboardActivity);
        }
    }

    /**
     * Launches the loan app in a new task if its package is installed. Otherwise it opens
     * WebViewForAUrl with a fixed URL, the menu item name as Title and the APP_REDIRECT Type.
     */
    private void checkAndOpenAvailApp(String title) {
        if (NativeUtils.isAppInstalled(dashboardActivity, "com.avail.easyloans.android")) {
            Intent intent = dashboardActivity.getPackageManager().getLaunchIntentForPackage("com.avail.easyloans.android");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            Intent intent = new Intent(dashboardActivity, WebViewForAUrl.class);
            intent.putExtra("URL", "https://www.availfinance.in/mobile");
            intent.putExtra("Title", title);
            intent.putExtra("Type", "APP_REDIRECT");
            startActivity(intent);
        }
    }

    /**
     * Forwards the URI to the host only while it is attached. After onDetach the call does
     * nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * This throws a RuntimeException for hosts that lack the listener. The DashboardActivity check
     * is separate, so a host with the listener that is not a DashboardActivity attaches but leaves
     * dashboardActivity null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

        if(context instanceof DashboardActivity) {
            this.dashboardActivity = (DashboardActivity) context;
        }
    }

    @Override
    public void onDetach() {
        // Only the listener is released here; dashboardActivity keeps its reference.
        super.onDetach();
        mListener = null;
    }
    public void onFailureResponse(String on_error_msg, String message) {

    }

    /**
     * onAttach checks that the host implements this, and onButtonPressed is its only caller here.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
