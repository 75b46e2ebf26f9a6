/*
 * Drives the retail beat dashboard tab. It asks the host DashboardActivity to post to
 * api/retail/home, api/retail/list_beat_outlet and api/retail/activities, and onSuccessResponse
 * switches on those same path strings to fill the shared beat, outlet and activity lists and the
 * check-in flags. The user picks a beat from a dialog, then an outlet from a separate list screen
 * whose result comes back through onActivityResult(int, Intent); each choice triggers a fresh
 * activity fetch. Tapping a grid tile is gated by the chosen beat and outlet, the derived
 * check-in/check-out state and per-activity completion rules, then switchActivity maps the
 * sub-module type to the screen to open. Every request and alert goes through dashboardActivity,
 * so the fragment depends on being hosted by a DashboardActivity.
 */
package com.lanvitia.peopledesk.dashboard;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.beats.BeatOutletInfoActivity;
import com.lanvitia.peopledesk.beats.BeatOutletListActivity;
import com.lanvitia.peopledesk.beats.BeatSubmitReportDialog;
import com.lanvitia.peopledesk.beats.ccs.BeatCcsListActivity;
import com.lanvitia.peopledesk.beats.customsurvey.BeatCustomActivityList;
import com.lanvitia.peopledesk.beats.customsurvey.BeatCustomSurvey;
import com.lanvitia.peopledesk.beats.endmyday.BeatEndMyDayActivity;
import com.lanvitia.peopledesk.beats.mytarget.BeatMyTargetActivity;
import com.lanvitia.peopledesk.beats.qdvpthree.FullCustomQuestionActivity;
import com.lanvitia.peopledesk.beats.qdvpthree.distibution.QDVP3DistributionListActivity;
import com.lanvitia.peopledesk.beats.qdvpthree.selfsharing.SelfSharingListActivity;
import com.lanvitia.peopledesk.beats.salesmodule.BeatOwnSalesActivity;
import com.lanvitia.peopledesk.beats.salesmodule.stocksales.StockSalesListActivity;
import com.lanvitia.peopledesk.beats.stockandorder.BeatStockListActivity;
import com.lanvitia.peopledesk.beats.submitactivity.BeatSubmitOutletActivity;
import com.lanvitia.peopledesk.beats.task.BeatTaskListActivity;
import com.lanvitia.peopledesk.beats.teamactivity.TeamActivityEmployeeList;
import com.lanvitia.peopledesk.beats.teamactivity.summary.RetailSummaryActivity;
import com.lanvitia.peopledesk.beats.visualmerchand.NewPromoterStockListActivity;
import com.lanvitia.peopledesk.beats.visualmerchand.VisualMerchandListActivity;
import com.lanvitia.peopledesk.camera.CameraActivity;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.dashboard.stockperformance.PerfomanceActivity;
import com.lanvitia.peopledesk.dashboard.teamperformance.TeamPerformanceEmployeeListActivity;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.RemarkDialogCallBackClickListener;
import com.lanvitia.peopledesk.models.beatstab.BeatOutletListResponse;
import com.lanvitia.peopledesk.models.beatstab.BeatRewampListResponse;
import com.lanvitia.peopledesk.models.beatstab.RetailOutletListResponse;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.RetailUtils;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.model.RetailOfflineResponse;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the selection and check-in state in plain fields that live only as long as this instance;
 * nothing is written to the Bundle, so a recreated fragment starts with no beat or outlet chosen
 * and calls api/retail/home again, whose reply may restore both from the server.
 */
public class BeatRewampFragment extends Fragment {

    private RecyclerView rv_modules;
    private BeatRewampAdapter beatRewampAdapter;
    private TextView tv_beat_spinner, tv_select_outlet, tv_submit_outlet_activity;
    private RelativeLayout rl_my_target, rl_submit_report;
    private LinearLayout ll_parent;
    /**
     * Set only in onAttach when the host is a DashboardActivity; every alert, request and most
     * intents use it.
     */
    private DashboardActivity dashboardActivity;


    private BeatRewampListResponse beatRewampListResponse;
    private RetailOutletListResponse retailOutletListResponse;
    private CardView cv_my_target;
    private CardView cv_submit_report, cv_submit_outlet_activity;
    private TextView tv_check_out;
    private LinearLayout ll_root;
    /**
     * Built as "#" plus the server's colour code in the home response, e.g. "FF0000" becomes
     * "#FF0000"; read only by setFacesBackGroundColor.
     */
    private String colorCode;

    /**
     * The adapter is given this exact list object, so responses change it in place with clear and
     * addAll and then call notifyDataSetChanged; assigning a new list here would leave the grid
     * showing the old one.
     */
    private List<BeatRewampListResponse.ActivityList> activityLists = new ArrayList<>();
    /**
     * Filled only from the home response and reused by the beat dialog and the submit-report beat
     * list.
     */
    private List<ListDialogResponse> beatList = new ArrayList<>();
    /**
     * Filled from the home response when its outlet list is non-empty, or from the
     * list_beat_outlet response after a beat is chosen.
     */
    private List<ListDialogResponse> outletList = new ArrayList<>();


    /**
     * -2 means nothing chosen; every gate checks against -2, and callRetailHome sends both ids
     * only when neither is -2.
     */
    private int beat_id = -2, outlet_id = -2;

    /**
     * Set just before each switchActivity call and reset to null at the start of each tile tap; it
     * picks the target screen and is also passed on as the SUB_MODULE_TYPE extra.
     */
    private String sub_module_type = null;
    private String beatName = "", beatDesc = "";

    /**
     * Stays -1 until the outlet list screen returns a STORE_CV; while it is -1 the outlet
     * information card does nothing.
     */
    private int store_cv = -1;
    /**
     * Server flags: check_in_flag and check_out_flag say whether a step is required,
     * checked_in_flag and checked_out_flag say whether it was done. They stay -1 until the first
     * response, which makes checkInCheckOutLogic fall into its final branch.
     */
    private int check_in_flag = -1, check_out_flag = -1, checked_in_flag = -1, checked_out_flag = -1;
    /**
     * Derived by checkInCheckOutLogic; checkInMandatory blocks outlet activities and also decides
     * what the check button does.
     */
    private boolean checkInMandatory = false, checkOutMandatory = false;
    /**
     * Comes only from the outlet list screen's result, not from an outlet restored by the home
     * response.
     */
    private BeatOutletListResponse.OutletList outletListDetail;
    private CardView cv_outlet_information;
    private RelativeLayout rl_outlet_information;
    private TextView tv_outlet_information;
    private ImageView iv_outlet_information;
    private RelativeLayout rl_submit_outlet_activity;
    private ImageView iv_submit_outlet_activity;

    /**
     * Locale.US keeps the year-month-day digits ASCII whatever the device locale is.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private Calendar calender = Calendar.getInstance();
    /**
     * Taken from the submit outlet activity setup in the activities response; they keep -1 and ""
     * until such a setup arrives, and keep earlier values when a later response has none.
     */
    private int activityId = -1, moduleId = -1, defaultFlag = -1;
    private String title = "";

    /**
     * True only when all four check flags are 1; it then blocks store performance and every
     * non-general tile.
     */
    private boolean isCheckedOut = false;
    private RetailOfflineResponse retailOfflineResponse;
    /**
     * Public so the host activity, which receives the outlet list result, can recognise it and
     * pass the data to onActivityResult here.
     */
    public static final int INTENT_OUTLET_LIST = 321;
    /**
     * Read once in onActivityCreated; "1" switches module tiles to FacesStockRedirectionActivity
     * and enables the server background colour.
     */
    String facesFlag = "";

    /**
     * Takes no arguments because every piece of state is loaded from the server after creation.
     */
    public static BeatRewampFragment newInstance() {
        return new BeatRewampFragment();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host leaves dashboardActivity null, and later clicks and responses would then
        // fail on it.
        if (context instanceof DashboardActivity) {
            dashboardActivity = (DashboardActivity) context;
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Only looks up views here; listeners, the adapter and the first request are set up in
     * onActivityCreated once the host is attached.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_beat_rewamp, container, false);
        rv_modules = view.findViewById(R.id.rv_modules);
        tv_beat_spinner = view.findViewById(R.id.tv_beat_spinner);
        tv_select_outlet = view.findViewById(R.id.tv_select_outlet);
        rl_my_target = view.findViewById(R.id.rl_my_target);
        rl_submit_report = view.findViewById(R.id.rl_submit_report);
        ll_parent = view.findViewById(R.id.ll_parent);
        cv_submit_report = view.findViewById(R.id.cv_submit_report);
        cv_my_target = view.findViewById(R.id.cv_my_target);
        tv_check_out = view.findViewById(R.id.tv_check_out);
        ll_root = view.findViewById(R.id.ll_root);
        cv_outlet_information = view.findViewById(R.id.cv_outlet_information);
        rl_outlet_information = view.findViewById(R.id.rl_outlet_information);
        tv_outlet_information = view.findViewById(R.id.tv_outlet_information);
        iv_outlet_information = view.findViewById(R.id.iv_outlet_information);
        cv_submit_outlet_activity = view.findViewById(R.id.cv_submit_outlet_activity);
        rl_submit_outlet_activity = view.findViewById(R.id.rl_submit_outlet_activity);
        tv_submit_outlet_activity = view.findViewById(R.id.tv_submit_outlet_activity);
        iv_submit_outlet_activity = view.findViewById(R.id.iv_submit_outlet_activity);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Three tiles per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        rv_modules.setLayoutManager(gridLayoutManager);
        facesFlag = RetailUtils.getINSTANCE().getFacesFlag();
        // Passes activityLists itself, so later in-place updates reach the grid after
        // notifyDataSetChanged.
        beatRewampAdapter = new BeatRewampAdapter(dashboardActivity, activityLists);
        rv_modules.setAdapter(beatRewampAdapter);
        // Turning off nested scrolling lets the grid scroll together with its scrolling parent
        // instead of on its own.
        ViewCompat.setNestedScrollingEnabled(rv_modules, false);
        tv_beat_spinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showListDialog("Select Beat", beatList, "BEAT");
            }
        });
        // One button serves both steps; updateCheckInOut sets its label and hides it when neither
        // step is pending.
        tv_check_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null)
                    return;
                // Check-in takes priority; checkInCheckOutLogic never sets both flags, so at most
                // one branch can match, and with neither pending the tap does nothing.
                if (isCheckInNeeded()) {
                    Intent intent = new Intent(getActivity(), CameraActivity.class);
                    intent.putExtra("FROM", "beat_retail_outlet_check_in");
                    intent.putExtra("IS_FRONT", true);
                    intent.putExtra("IS_HUMAN_IMAGE", false);
                    // The outlet id goes to the camera screen through this static session field
                    // rather than an intent extra, so it must be set before startActivity.
                    LanvitiaSessionManager.beatOutletId = String.valueOf(outlet_id);
                    startActivity(intent);
                } else if (isCheckOutNeeded()) {
                    Intent intent = new Intent(getActivity(), CameraActivity.class);
                    intent.putExtra("FROM", "beat_retail_outlet_check_out");
                    intent.putExtra("IS_FRONT", true);
                    intent.putExtra("IS_HUMAN_IMAGE", false);
                    LanvitiaSessionManager.beatOutletId = String.valueOf(outlet_id);
                    startActivity(intent);
                }

            }
        });
        tv_select_outlet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An outlet can only be chosen after a beat, because the outlet screen is opened
                // with the current beat_id.
                if (beat_id == -2)
                    dashboardActivity.commonHepAlert(getString(R.string.please_select_beat));
                else
                    callOutletList();
            }
        });
        rl_submit_outlet_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callCustomerDetailsActivity();
            }
        });

        // Opens the team activity employee list; this card's visibility follows the home
        // response's team activity summary flag.
        rl_my_target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(dashboardActivity, TeamActivityEmployeeList.class);

                startActivity(intent);

            }
        });
        rl_submit_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSubmitReportDialog();

            }
        });
        // Routes every grid tile tap; tiles with master type "general" mostly skip the beat and
        // outlet checks, while all other tiles must pass them first.
        beatRewampAdapter.setCallBack(new BeatRewampAdapter.CallBack() {
            @Override
            public void onClick(BeatRewampListResponse.ActivityList data, int pos) {
                if (getActivity() == null)
                    return;

                // A position of -1 is ignored entirely.
                if (pos != -1) {
                    // Cleared so a type from a previous tap cannot carry over into switchActivity.
                    sub_module_type = null;
                    // The first flag set to 1 wins in this chain: a tile with both target and
                    // tasks set to 1 opens only BeatMyTargetActivity.
                    if (data.getMasterType().equals("general")) {
                        if (data.getTarget() == 1) {
                            Intent myTarget = new Intent(getActivity(), BeatMyTargetActivity.class);
                            startActivity(myTarget);
                        } else if (data.getTasks() == 1) {
                            Intent intent = new Intent(dashboardActivity, BeatTaskListActivity.class);
                            startActivity(intent);
                        } else if (data.getMySummaryFlag() == 1) {
                            Intent intent = new Intent(dashboardActivity, RetailSummaryActivity.class);
                            intent.putExtra("TM_VISIT_ACTIVITY", -1);
                            intent.putExtra("FROM_MY_SUMMARY", "FROM_MY_SUMMARY");
                            startActivity(intent);
                        } else if (data.getMySummaryFlag() == 1) {
                            Intent intent = new Intent(dashboardActivity, RetailSummaryActivity.class);
                            intent.putExtra("TM_VISIT_ACTIVITY", -1);
                            intent.putExtra("FROM_MY_SUMMARY", "FROM_MY_SUMMARY");
                            startActivity(intent);
                        } else if (data.getMy_performance_flag() == 1) {
                            Intent intent = new Intent(dashboardActivity, PerfomanceActivity.class);
                            intent.putExtra("NAME", data.getName());
                            // The cast selects the Serializable overload of putExtra; it works
                            // only if the runtime list is itself Serializable.
                            intent.putExtra("TAB_LIST", (Serializable) data.getTabs());
                            startActivity(intent);
                        } else if (data.getStore_performance_flag() == 1) {
                            // Store performance is the only general tile that needs a chosen
                            // outlet, since it passes OUTLET_ID to the performance screen.
                            if (isCheckedOut()) {
                                dashboardActivity.commonHepAlert(getString(R.string.you_have_already_checked_out));
                                return;
                            }
                            if (beat_id == -2)
                                dashboardActivity.commonHepAlert(getString(R.string.please_select_beat));
                            else if (outlet_id == -2)
                                dashboardActivity.commonHepAlert(getString(R.string.please_select_outet));
                            else if (checkInMandatory)
                                dashboardActivity.commonHepAlert(getString(R.string.pls_check_in));
                            else{
                                Intent intent = new Intent(dashboardActivity, PerfomanceActivity.class);
                                intent.putExtra("NAME", data.getName());
                                intent.putExtra("OUTLET_ID", outlet_id);
                                intent.putExtra("TAB_LIST", (Serializable) data.getTabs());
                                startActivity(intent);
                            }
                        } else if (data.getMy_team_performance_flag() == 1) {
                            Intent intent = new Intent(dashboardActivity, TeamPerformanceEmployeeListActivity.class);
                            intent.putExtra("TAB_LIST", (Serializable) data.getTabs());
                            startActivity(intent);
                        } else if (data.getOrder_taking_flag() == 1) {
                        }
                    } else {
                        // Gates are checked in order: already checked out, no beat, no outlet,
                        // check-in pending, then completion. For example, a tile with oncePerDay 1
                        // and completeFlag 1 at an outlet that still needs check-in shows the
                        // check-in alert, not the completed alert.
                        if (isCheckedOut()){
                            dashboardActivity.commonHepAlert(getString(R.string.you_have_already_checked_out));
                            return;
                        }
                        if (beat_id == -2)
                            dashboardActivity.commonHepAlert(getString(R.string.please_select_beat));
                        else if (outlet_id == -2)
                            dashboardActivity.commonHepAlert(getString(R.string.please_select_outet));
                        else if (checkInMandatory)
                            dashboardActivity.commonHepAlert(getString(R.string.pls_check_in));
                        else if (data.getOncePerDay() == 1 && data.getCompleteFlag() == 1) {
                            dashboardActivity.commonHepAlert(getString(R.string.you_have_already_completed_the_activity));
                        } else if (data.getLifetime_once() == 1 && data.getCompleteFlag() == 1) {
                            dashboardActivity.commonHepAlert(getString(R.string.you_have_already_completed_the_activity));
                        } else if (data.getMasterType().equals("activity")) {
                            // A product-scan activity is forced to "qr_code_scan" whatever its own
                            // type is, which sends it to BeatOwnSalesActivity with the QR camera
                            // extra.
                            if (data.getProductScan() == 1) {
                                sub_module_type = "qr_code_scan";
                                switchActivity(data);
                            } else {
                                sub_module_type = data.getType();
                                switchActivity(data);
                            }
                        } else if (data.getMasterType().equals("module")) {
                            // With facesFlag "1" the whole sub-module list goes to one redirection
                            // screen; otherwise the user picks a single sub-module from a dialog.
                            if (facesFlag.equals("1")) {
                                callFacesRedirectionActivity(data);

                            } else {
                                showSubModuleList(data.getSubModules(), "Select");
                            }
                        }
                    }


                }

            }
        });

        cv_outlet_information.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs outletListDetail and store_cv, which only the outlet list screen's result
                // sets; an outlet restored from the home response shows the card, but tapping it
                // returns without doing anything.
                if (outlet_id == -2)
                    dashboardActivity.commonHepAlert(getString(R.string.please_select_outet));
                else if (getActivity() == null || outletListDetail == null || store_cv == -1)
                    return;
                else {
                    Intent intent = new Intent(getActivity(), BeatOutletInfoActivity.class);
                    intent.putExtra("OUTLET_DETAILS", outletListDetail);
                    intent.putExtra("STORE_CV", store_cv);
                    intent.putExtra("OUTLET_ID", String.valueOf(outlet_id));
                    startActivity(intent);
                }
            }
        });


        // The first home call sends an empty body because no beat or outlet is chosen yet; the
        // reply can restore both.
        callRetailHome(true);
    }

    /**
     * Passes the current beat and outlet as ints together with the full sub-module list, unlike
     * switchActivity, which passes the ids as strings.
     */
    private void callFacesRedirectionActivity(BeatRewampListResponse.ActivityList data) {
        Intent intent = new Intent(dashboardActivity, FacesStockRedirectionActivity.class);
        intent.putExtra("TITLE", data.getName());
        intent.putExtra("BEAT_ID", beat_id);
        intent.putExtra("OUTLET_ID", outlet_id);
        intent.putExtra("SUB_MODULES_LIST", (Serializable) data.getSubModules());
        startActivity(intent);

    }

    /**
     * Only applies when facesFlag is "1". Color.parseColor throws IllegalArgumentException for
     * text it cannot read, such as "#null" when the server sends no code; that exception is
     * caught, so the background simply stays as it was.
     */
    private void setFacesBackGroundColor() {
        try {
            if (facesFlag.equals("1")) {
                ll_root.setBackgroundColor(Color.parseColor(colorCode));
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }


    }

    /**
     * Opens the outlet picker screen for the current beat; the private callOutletList(boolean)
     * overload is a different step that requests outlets from the server.
     */
    public void callOutletList() {
        if (getActivity() == null)
            return;
        Intent intent = new Intent(getActivity(), BeatOutletListActivity.class);
        intent.putExtra("BEAT_ID", String.valueOf(beat_id));
        intent.putExtra("BEAT_NAME", beatName);
        intent.putExtra("BEAT_DESC", beatDesc);
        intent.putExtra("FROM_BEAT_REWAMP", "FROM_BEAT_REWAMP");
        // Started from the host activity, so the result arrives there and not in this fragment's
        // framework callback; it comes back in through onActivityResult(int, Intent) below.
        getActivity().startActivityForResult(intent, INTENT_OUTLET_LIST);
    }

    /**
     * Sends the single current outlet as a one-element list together with the submit outlet
     * activity setup from the last activities response.
     */
    private void callCustomerDetailsActivity() {
        if (getActivity() == null)
            return;
        List<String> outletIds = new ArrayList<>();
        outletIds.add(String.valueOf(outlet_id));
        Intent customDetails;
        customDetails = new Intent(getActivity(), BeatCustomSurvey.class);
        customDetails.putExtra("FROM", "SUBMIT_OUTLET_BEAT");
        customDetails.putExtra("BEAT_ID", String.valueOf(beat_id));
        customDetails.putExtra("OUTLET_IDS", (Serializable) outletIds);
        customDetails.putExtra("SUB_MODULE_ID", activityId);
        customDetails.putExtra("MODULE_ID", String.valueOf(moduleId));
        customDetails.putExtra("MODULE_TITLE", title);
        customDetails.putExtra("DEFAULT_FLAG", defaultFlag);
        // Today's date in yyyy-MM-dd form, taken from a fresh Calendar at the moment of the tap.
        customDetails.putExtra("ACTIVITY_DATE", sdf.format(Calendar.getInstance().getTime()));
        startActivity(customDetails);
    }


    /**
     * The dialog reports the user's choice as a string; "SUBMIT_OUTLET" and "SUBMIT_EOD" open
     * screens, and any other value only closes the dialog.
     */
    private void openSubmitReportDialog() {
        if (getActivity() == null)
            return;
        BeatSubmitReportDialog beatSubmitReportDialog = new BeatSubmitReportDialog(getActivity(), new RemarkDialogCallBackClickListener() {
            @Override
            public void onSelect(DialogInterface dialog, String from) {
                dialog.cancel();
                if (from.equals("SUBMIT_OUTLET")) {
                    List<ListDialogResponse> listDialogResponses = new ArrayList<>();
                    // Id -1 is put first as an all-beats choice; the real beats follow, copied
                    // with only their id and name.
                    listDialogResponses.add(new ListDialogResponse(-1, "All Beats"));
                    for (ListDialogResponse data : beatList) {
                        listDialogResponses.add(new ListDialogResponse(data.getId(), data.getName()));
                    }
                    Intent customDetails;
                    customDetails = new Intent(getActivity(), BeatSubmitOutletActivity.class);
                    customDetails.putExtra("BEAT_LIST", (Serializable) listDialogResponses);
                    startActivity(customDetails);
                } else if (from.equals("SUBMIT_EOD")) {
                    Intent customDetails;
                    customDetails = new Intent(getActivity(), BeatEndMyDayActivity.class);
                    startActivity(customDetails);
                }
            }
        });
        beatSubmitReportDialog.show();
    }

    /**
     * Shown when facesFlag is not "1"; choosing an entry applies the same completion rules as grid
     * tiles before opening it.
     */
    public void showSubModuleList(List<BeatRewampListResponse.SubModule> list, String title) {
        if (getActivity() == null)
            return;
        SubModuleDialog listDialog = new SubModuleDialog(getActivity(), title, list,
                new DialogCallBackClickListener() {
                    @Override
                    public void onSelect(DialogInterface dialog, int pos) {
                        dialog.cancel();
                        if (list.get(pos).getOncePerDay() == 1 && list.get(pos).getCompleteFlag() == 1) {
                            dashboardActivity.commonHepAlert(getString(R.string.you_have_already_completed_the_activity));
                        } else if (list.get(pos).getLifetime_once() == 1 && list.get(pos).getCompleteFlag() == 1) {
                            dashboardActivity.commonHepAlert(getString(R.string.you_have_already_completed_the_activity));
                        } else {
                            sub_module_type = list.get(pos).getType();
                            // ActivityList is a non-static inner class, so it needs an outer
                            // BeatRewampListResponse instance; it is filled with just the fields
                            // switchActivity reads so that the same routing serves sub-modules.
                            BeatRewampListResponse.ActivityList activityList = new BeatRewampListResponse().new ActivityList();
                            activityList.setActivityId(list.get(pos).getActivityId());
                            activityList.setModuleId(list.get(pos).getModuleId());
                            activityList.setName(list.get(pos).getName());
                            activityList.setDefaultFlag(list.get(pos).getDefaultFlag());
                            switchActivity(activityList);
                        }
                    }
                });
        listDialog.show();
    }

    /**
     * Requires sub_module_type to be set by the caller; it chooses the target screen and then adds
     * a shared set of extras.
     */
    public void switchActivity(BeatRewampListResponse.ActivityList data) {
        if (getActivity() == null)
            return;
        Intent intent = null;
        // A switch on a String throws NullPointerException when the value is null, so every caller
        // sets sub_module_type first.
        switch (sub_module_type) {
            case "own_sale":
            case "competitor_sale":
            case "qr_code_scan":
                intent = new Intent(dashboardActivity, BeatOwnSalesActivity.class);
                // Of the three sales types, "qr_code_scan" opens the QR camera and "own_sale"
                // opens the product filter; "competitor_sale" gets neither extra.
                if (sub_module_type.equals("qr_code_scan")) {
                    intent.putExtra("REDIRECT_START_QRCAMERA", "REDIRECT_START_QRCAMERA");
                } else if (sub_module_type.equals("own_sale")) {
                    intent.putExtra("REDIRECT_TO_PRODUCT_FILTER", "REDIRECT_TO_PRODUCT_FILTER");
                }
                break;
            case "custom":
                intent = new Intent(dashboardActivity, BeatCustomActivityList.class);
                break;
            case "full_custom":
                intent = new Intent(dashboardActivity, FullCustomQuestionActivity.class);
                intent.putExtra("SUB_MODULE_TYPE", sub_module_type);
                break;
            case "own_stock":
            case "competitor_stock":
                intent = new Intent(dashboardActivity, BeatStockListActivity.class);
                intent.putExtra("SUB_MODULE_TYPE", sub_module_type);
                break;
            case "self_share":
                intent = new Intent(dashboardActivity, SelfSharingListActivity.class);
                break;
            case "diageo_distributor":
                intent = new Intent(dashboardActivity, QDVP3DistributionListActivity.class);
                break;
            case "ccs":
                intent = new Intent(dashboardActivity, BeatCcsListActivity.class);
                break;
            case "deploy_posm_addition_information":
            case "asset_confirmation":
            case "deploy_posm":
                intent = new Intent(dashboardActivity, VisualMerchandListActivity.class);
                break;
            case "tester_stock":
            case "promoter_stock_new":
                intent = new Intent(dashboardActivity, NewPromoterStockListActivity.class);
                break;
            case "promoter_stock":
                intent = new Intent(dashboardActivity, VisualMerchandListActivity.class);
                break;
            case "stock_sales":
                intent = new Intent(dashboardActivity, StockSalesListActivity.class);
                break;

        }

        // A type with no case leaves intent null, so the tap opens nothing and shows no alert.
        if (intent != null) {
            intent.putExtra("SUB_MODULE_TYPE", sub_module_type);
            intent.putExtra("BEAT_ID", String.valueOf(beat_id));
            intent.putExtra("OUTLET_ID", String.valueOf(outlet_id));
            intent.putExtra("MODULE_ID", data.getModuleId());
            intent.putExtra("SUB_MODULE_ID", data.getActivityId());
            // Only QR scans take the title from getTitle; all other types use the tile or
            // sub-module name for both TITLE and MODULE_TITLE.
            if (sub_module_type.equals("qr_code_scan")) {
                intent.putExtra("TITLE", data.getTitle());
                intent.putExtra("MODULE_TITLE", data.getTitle());
            } else {
                intent.putExtra("TITLE", data.getName());
                intent.putExtra("MODULE_TITLE", data.getName());
            }
            intent.putExtra("DEFAULT_FLAG", data.getDefaultFlag());
            startActivity(intent);
        }
    }

    /**
     * Posts to api/retail/home; the reply is handled in onSuccessResponse under that same path.
     */
    public void callRetailHome(boolean progress) {
        JSONObject object = new JSONObject();
        try {
            // Both ids are sent only when both are chosen; with just a beat chosen the body is
            // empty.
            if (beat_id != -2 && outlet_id != -2) {
                object.put("beat_id", beat_id);
                object.put("outlet_id", outlet_id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dashboardActivity.callPostData("api/retail/home", object, progress, false);

    }

    /**
     * Called after a beat is picked; the reply refills outletList in onSuccessResponse.
     */
    private void callOutletList(boolean progress) {
        JSONObject object = new JSONObject();
        try {
            object.put("beat_id", beat_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dashboardActivity.callPostData("api/retail/list_beat_outlet", object, progress, false);
    }

    /**
     * Called after an outlet is picked; the reply refreshes the tiles and the check-in state for
     * that beat and outlet.
     */
    private void callActivityList(boolean progress) {
        JSONObject object = new JSONObject();
        try {
            object.put("beat_id", beat_id);
            object.put("outlet_id", outlet_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dashboardActivity.callPostData("api/retail/activities", object, progress, false);
    }

    /**
     * Used for beats and outlets; type picks which selection the chosen row updates.
     */
    public void showListDialog(String title, List<ListDialogResponse> list, String type) {
        if (getActivity() == null)
            return;
        ListDialog listDialog = new ListDialog(getActivity(), title, list,
                new DialogCallBackClickListener() {
                    @Override
                    public void onSelect(DialogInterface dialog, int pos) {
                        dialog.cancel();
                        // A new beat clears the outlet: outlet_id goes back to -2 and both outlet
                        // cards are hidden until an outlet is picked again.
                        if (type.equals("BEAT")) {
                            tv_beat_spinner.setText(list.get(pos).getName());
                            beat_id = list.get(pos).getId();
                            beatName = list.get(pos).getName();
                            beatDesc = list.get(pos).getBeatDescription();
                            tv_select_outlet.setText("Select Outlet");
                            cv_submit_outlet_activity.setVisibility(View.GONE);
                            cv_outlet_information.setVisibility(View.GONE);
                            outlet_id = -2;
                            callOutletList(true);
                        } else if (type.equals("OUTLET")) {
                            tv_select_outlet.setText(list.get(pos).getName());
                            outlet_id = list.get(pos).getId();
                            callActivityList(true);
                        }

                    }
                });
        listDialog.show();
    }

    /**
     * Switches on the request path; a null reply or status false only calls
     * NativeUtils.successNoAlert and leaves the existing lists and flags as they were.
     */
    public void onSuccessResponse(String tag, String response) {
        switch (tag) {
            case "api/retail/home":
                BeatRewampListResponse beatRewampListResponse = new Gson().fromJson(NativeUtils.getJsonReader(response), BeatRewampListResponse.class);
                this.beatRewampListResponse = beatRewampListResponse;
                if (beatRewampListResponse == null)
                    NativeUtils.successNoAlert(dashboardActivity);
                else if (!beatRewampListResponse.getStatus()) {
                    NativeUtils.successNoAlert(dashboardActivity);
                } else {
                    // Activities and beats are replaced outright, while outlets are replaced only
                    // when the reply has some.
                    activityLists.clear();
                    beatList.clear();
                    activityLists.addAll(beatRewampListResponse.getActivityList());
                    beatList.addAll(beatRewampListResponse.getBeatList());
                    beatName = beatRewampListResponse.getBeatName();
                    colorCode = "#" + beatRewampListResponse.getColorCode();

                    setFacesBackGroundColor();
                    // An empty outlet list keeps the previous outlets, so a reply without outlets
                    // does not wipe a list loaded earlier.
                    if (beatRewampListResponse.getOutletList().size() > 0) {
                        outletList.clear();
                        outletList.addAll(beatRewampListResponse.getOutletList());
                    }
                    // A non-empty beat id restores the selection; it must be a decimal integer,
                    // since Integer.parseInt throws NumberFormatException otherwise.
                    if (!beatRewampListResponse.getBeatId().equals("")) {
                        beat_id = Integer.parseInt(beatRewampListResponse.getBeatId());
                        tv_beat_spinner.setText(beatRewampListResponse.getBeatName());
                    }
                    // Restores the outlet and shows both outlet cards; the submit card is then
                    // shown or hidden again by the flag check right after.
                    if (!beatRewampListResponse.getOutletId().equals("")) {
                        outlet_id = Integer.parseInt(beatRewampListResponse.getOutletId());
                        tv_select_outlet.setText(beatRewampListResponse.getOutletName());
                        cv_submit_outlet_activity.setVisibility(View.VISIBLE);
                        cv_outlet_information.setVisibility(View.VISIBLE);
                    }
                    if (beatRewampListResponse.getSubmitOutletActivityFlag() == 1)
                        cv_submit_outlet_activity.setVisibility(View.VISIBLE);
                    else
                        cv_submit_outlet_activity.setVisibility(View.GONE);
                    // INVISIBLE rather than GONE, so the empty grid still keeps its space in the
                    // layout.
                    if (activityLists.size() > 0)
                        ll_parent.setVisibility(View.VISIBLE);
                    else
                        ll_parent.setVisibility(View.INVISIBLE);
                    check_in_flag = beatRewampListResponse.getCheckInFlag();
                    check_out_flag = beatRewampListResponse.getCheckOutFlag();
                    checked_in_flag = beatRewampListResponse.getCheckedInFlag();
                    checked_out_flag = beatRewampListResponse.getCheckedOutFlag();
                    // The derived state must be computed before updateCheckInOut reads it to set
                    // the button.
                    checkInCheckOutLogic();
                    updateCheckInOut();

                    if (beatRewampListResponse.getTeamActivitySummary() == 1)
                        cv_my_target.setVisibility(View.VISIBLE);
                    else
                        cv_my_target.setVisibility(View.GONE);
                    if (beatRewampListResponse.getSubmitReport() == 1)
                        cv_submit_report.setVisibility(View.VISIBLE);
                    else
                        cv_submit_report.setVisibility(View.GONE);
                    if (beatRewampAdapter != null)
                        beatRewampAdapter.notifyDataSetChanged();

                }
                break;

            case "api/retail/activities":
                // This reply refreshes only the tiles, flags and submit setup; the beat and outlet
                // lists and the selected ids stay as they were.
                BeatRewampListResponse beatRewampListResponse1 = new Gson().fromJson(NativeUtils.getJsonReader(response), BeatRewampListResponse.class);
                this.beatRewampListResponse = beatRewampListResponse1;
                if (this.beatRewampListResponse == null)
                    NativeUtils.successNoAlert(dashboardActivity);
                else if (!this.beatRewampListResponse.getStatus()) {
                    NativeUtils.successNoAlert(dashboardActivity);
                } else {
                    activityLists.clear();
                    activityLists.addAll(beatRewampListResponse1.getActivityList());
                    check_in_flag = beatRewampListResponse1.getCheckInFlag();
                    check_out_flag = beatRewampListResponse1.getCheckOutFlag();
                    checked_in_flag = beatRewampListResponse1.getCheckedInFlag();
                    checked_out_flag = beatRewampListResponse1.getCheckedOutFlag();
                    // The setup values are captured only when the flag is 1 and a setup object is
                    // present; otherwise the earlier values stay in use for
                    // callCustomerDetailsActivity.
                    if (beatRewampListResponse1.getSubmitOutletActivityFlag() == 1 && beatRewampListResponse1.getSubmitOutletActivitySetup() != null) {
                        activityId = beatRewampListResponse1.getSubmitOutletActivitySetup().getActivityId();
                        moduleId = beatRewampListResponse1.getSubmitOutletActivitySetup().getModuleId();
                        defaultFlag = beatRewampListResponse1.getSubmitOutletActivitySetup().getDefaultFlag();
                        title = beatRewampListResponse1.getSubmitOutletActivitySetup().getName();
                    }
                    if (beatRewampListResponse1.getSubmitOutletActivityFlag() == 1)
                        cv_submit_outlet_activity.setVisibility(View.VISIBLE);
                    else
                        cv_submit_outlet_activity.setVisibility(View.GONE);
                    checkInCheckOutLogic();
                    updateCheckInOut();
                    if (activityLists.size() > 0)
                        ll_parent.setVisibility(View.VISIBLE);
                    else
                        ll_parent.setVisibility(View.INVISIBLE);
                    if (beatRewampAdapter != null)
                        beatRewampAdapter.notifyDataSetChanged();
                }
                break;

            case "api/retail/list_beat_outlet":
                // On success only outletList changes; nothing on screen is updated here.
                RetailOutletListResponse retailOutletListResponse = new Gson().fromJson(NativeUtils.getJsonReader(response), RetailOutletListResponse.class);
                this.retailOutletListResponse = retailOutletListResponse;
                if (retailOutletListResponse == null)
                    NativeUtils.successNoAlert(dashboardActivity);
                else if (!retailOutletListResponse.getStatus()) {
                    NativeUtils.successNoAlert(dashboardActivity);
                } else {
                    outletList.clear();
                    outletList.addAll(retailOutletListResponse.getOutletList());
                }
                break;
        }
    }

    /**
     * Failures for any tag leave the current lists, selections and flags unchanged.
     */
    public void onFailureResponse(String tag, String response) {

    }

    /**
     * Turns the four server flags into three booleans, testing the branches in order. For example,
     * check_in 1, checked_in 1, check_out 1, checked_out 0 skips the first three branches and
     * makes checkOutMandatory true; check_in 1 and checked_in 0 makes check-in mandatory whatever
     * the check-out flags are.
     */
    public void checkInCheckOutLogic() {
        // checked in and checked out: nothing more to do for this outlet
        if (check_in_flag == 1 && checked_in_flag == 1 && check_out_flag == 1 && checked_out_flag == 1) {
            checkInMandatory = false;
            checkOutMandatory = false;
            isCheckedOut = true;
        }
        // neither check in nor check out required
        else if (check_in_flag == 0 && check_out_flag == 0) {
            checkInMandatory = false;
            checkOutMandatory = false;
            isCheckedOut = false;
        }
        // check in required but not done yet
        else if (check_in_flag == 1 && checked_in_flag == 0) {
            checkInMandatory = true;
            checkOutMandatory = false;
            isCheckedOut = false;
        }

        // check out required but not done yet
        else if (check_out_flag == 1 && checked_out_flag == 0) {
            checkInMandatory = false;
            checkOutMandatory = true;
            isCheckedOut = false;
        } else {
            checkInMandatory = false;
            checkOutMandatory = false;
            isCheckedOut = false;
        }

    }

    /**
     * These read the state from the last checkInCheckOutLogic run, so they report false until a
     * home or activities reply arrives.
     */
    private boolean isCheckInNeeded() {
        return checkInMandatory;
    }

    private boolean isCheckOutNeeded() {
        return checkOutMandatory;
    }

    private boolean isCheckedOut() {
        return isCheckedOut;
    }

    /**
     * Check-in is tested first, matching the order used by the check button's click handler.
     */
    private void updateCheckInOut() {
        if (isCheckInNeeded()) {
            tv_check_out.setVisibility(View.VISIBLE);
            tv_check_out.setText("CHECK IN");
        } else if (isCheckOutNeeded()) {
            tv_check_out.setVisibility(View.VISIBLE);
            tv_check_out.setText("CHECK OUT");
        } else {
            tv_check_out.setVisibility(View.GONE);
        }
    }

    /**
     * Not the framework callback: it takes only a request code and the result intent, which the
     * host activity passes on. A null intent or a missing OUTLET_DETAILS extra leaves the
     * selection unchanged.
     */
    public void onActivityResult(int requestcode, Intent data) {
        if (requestcode == INTENT_OUTLET_LIST) {
            if (data == null)
                return;
            outletListDetail = (BeatOutletListResponse.OutletList) data.getSerializableExtra("OUTLET_DETAILS");
            // Defaults to -1 when the extra is absent, which keeps the outlet information card
            // inactive.
            store_cv = data.getIntExtra("STORE_CV", -1);
            if (outletListDetail != null) {
                tv_select_outlet.setText(outletListDetail.getOutletName());
                cv_submit_outlet_activity.setVisibility(View.VISIBLE);
                cv_outlet_information.setVisibility(View.VISIBLE);
                // Updates only the outlet; beat_id stays as chosen, and the activities fetch for
                // the new outlet follows.
                outlet_id = Integer.valueOf(outletListDetail.getOutletId());
                callActivityList(true);
            }

        }
    }

}
