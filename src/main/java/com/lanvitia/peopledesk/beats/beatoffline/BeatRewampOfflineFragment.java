/*
 * Lets a field user pick a beat and an outlet and open retail activity screens from a three-column
 * grid, working from data that RetailUtils caches on the device. When the view is ready,
 * callRetailOfflineSync either asks the host to post "api/retail/sync" (online and never synced)
 * or loads the cached beat and activity lists. Sync results come back through onSuccessResponse,
 * which stores them, uploads pending entries through "api/retail/save_sync" and reloads the lists.
 * The chosen beat and outlet live both in beat_id/outlet_id, where -2 means none, and in the
 * RetailUtils singleton; checkAndUpdateBeatOutletIdUi brings the two back into line. Grid taps
 * pass gating checks before switchActivity maps a sub-module type to a screen.
 */
package com.lanvitia.peopledesk.beats.beatoffline;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.lanvitia.peopledesk.dashboard.BeatRewampAdapter;
import com.lanvitia.peopledesk.dashboard.DashboardActivity;
import com.lanvitia.peopledesk.dashboard.FacesStockRedirectionActivity;
import com.lanvitia.peopledesk.dashboard.SubModuleDialog;
import com.lanvitia.peopledesk.dashboard.stockperformance.PerfomanceActivity;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.RemarkDialogCallBackClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.beatstab.BeatOutletListResponse;
import com.lanvitia.peopledesk.models.beatstab.BeatRewampListResponse;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.RetailUtils;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.model.RetailOfflineResponse;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.SkuSalesListEntity;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;
import com.lanvitia.peopledesk.utils.NetworkConnectivity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeatRewampOfflineFragment extends Fragment {

    /**
     * Set only in onAttach when the host is a DashboardActivity; most methods use it without a
     * null check, so the fragment expects that host.
     */
    private DashboardActivity dashboardActivity;
    /**
     * Latest parsed sync payload; kept in a field so the anonymous save callback can reach it
     * after onSuccessResponse returns.
     */
    private RetailOfflineResponse retailOfflineResponse;
    private RecyclerView rv_modules;
    private LinearLayout ll_last_sync, ll_root;
    private FrameLayout iv_last_sync;
    private TextView tv_beat_spinner, tv_select_outlet, tv_check_out, tv_last_synced_date,tv_submit_outlet_activity,tv_outlet_information;
    /**
     * Filled by loadRetailData, which only appends, so every caller clears this list before
     * reloading it.
     */
    private List<ListDialogResponse> beatList = new ArrayList<>();
    private List<ListDialogResponse> outletList = new ArrayList<>();
    /**
     * -2 is the "nothing selected" sentinel, matching the "-2" id string written to RetailUtils;
     * selection checks compare against it.
     */
    private int beat_id = -2, outlet_id = -2;
    private String sub_module_type = null,beatName="",beatDesc="";
    private CardView cv_my_target, cv_submit_report, cv_outlet_information,cv_submit_outlet_activity;
    private RelativeLayout rl_my_target, rl_submit_report, rl_outlet_information,rl_submit_outlet_activity;
    private ImageView iv_outlet_information,iv_submit_outlet_activity;
    private LinearLayout ll_parent;
    /**
     * Outlet chosen in the outlet list screen, set by onActivityResult and passed on to
     * BeatOutletInfoActivity.
     */
    private BeatOutletListResponse.OutletList outletListDetail;
    /**
     * STORE_CV value returned with the chosen outlet; -1 means none, and the outlet information
     * card ignores taps while it is -1.
     */
    private int store_cv = -1;
    /**
     * Reset to false on every list load by checkInCheckOutLogic; they decide whether the
     * check-in/out button shows and whether grid taps are blocked.
     */
    private boolean checkInMandatory = false, checkOutMandatory = false;
    /**
     * Locale.US keeps the digits of ACTIVITY_DATE in ASCII whatever the device language is.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Captured once when the fragment is constructed, so calender.getTime() returns that moment
     * rather than the time of the later click.
     */
    private Calendar calender = Calendar.getInstance();
    /**
     * Passed unchanged to BeatCustomSurvey by callCustomerDetailsActivity together with title.
     */
    private int activityId = -1, moduleId = -1, defaultFlag = -1;
    private String title = "";
    private boolean isCheckedOut = false;
    /**
     * The same list object is handed to BeatRewampAdapter, so adding to it and calling
     * notifyDataSetChanged refreshes the grid without a new adapter.
     */
    private List<BeatRewampListResponse.ActivityList> activityLists = new ArrayList<>();
    private BeatRewampAdapter beatRewampAdapter;
    /**
     * Request code for the outlet list screen; the result arrives through the public
     * onActivityResult(int, Intent), not the Fragment callback.
     */
    private static final int INTENT_OUTLET_LIST = 321;
    /**
     * facesFlag "1" turns on the coloured background and the faces redirection for module tiles;
     * colorCode is "#" plus the stored colour code.
     */
    private String facesFlag = "",colorCode;
    public BeatRewampOfflineFragment() {
    }

    public static BeatRewampOfflineFragment newInstance() {
        return new BeatRewampOfflineFragment();
    }

    /**
     * Entry point for successful network replies, keyed by API path; apiName selects the branch
     * and json is parsed with Gson through NativeUtils.getJsonReader.
     */
    public void onSuccessResponse(String apiName, String json) {
        switch (apiName) {
            // Full sync: store the payload settings in RetailUtils, write the lists to local
            // storage, then upload pending entries and reload the grid from that storage.
            case "api/retail/sync": {
                retailOfflineResponse = new Gson().fromJson(NativeUtils.getJsonReader(json), RetailOfflineResponse.class);
                if (retailOfflineResponse != null && getActivity() != null) {
                    if (retailOfflineResponse.getStatus()) {
                        // A default setup object is put in place so the getActivityId and
                        // getDefaultFlag calls below have an object to read when the server leaves
                        // this section out.
                        if (retailOfflineResponse.getCustomerInformationSetup() == null) {
                            RetailOfflineResponse.CustomerInformationSetup customerInformationSetup = new RetailOfflineResponse().new CustomerInformationSetup();
                            retailOfflineResponse.setCustomerInformationSetup(customerInformationSetup);
                        }
                        RetailUtils.getINSTANCE().setFacesColorCode(retailOfflineResponse.getColorCode());
                        RetailUtils.getINSTANCE().setSkuCustomerInformation(String.valueOf(retailOfflineResponse.getCustomerInformation()));
                        RetailUtils.getINSTANCE().setPromoterCustomerInformation(String.valueOf(retailOfflineResponse.getPromoterCustomerInformation()));
                        RetailUtils.getINSTANCE().setCustomerActivityId(String.valueOf(retailOfflineResponse.getCustomerInformationSetup().getActivityId()));
                        RetailUtils.getINSTANCE().setCustomerDefaultFlag(String.valueOf(retailOfflineResponse.getCustomerInformationSetup().getDefaultFlag()));
                        RetailUtils.getINSTANCE().setCustomerInformationFields(RetailUtils.getINSTANCE().convertObjectToString(retailOfflineResponse.getCustomerInformationFields()));
                        RetailUtils.getINSTANCE().setCustomerInfoActivityName(retailOfflineResponse.getCustomerInformationActivityName());
                        // An empty beat name from the server clears the stored beat to the "-2"
                        // sentinel instead of saving an id with no name; the outlet block below
                        // does the same.
                        if (!retailOfflineResponse.getBeatName().equals(""))
                            RetailUtils.getINSTANCE().setSelectedBeat(retailOfflineResponse.getBeatName(), String.valueOf(retailOfflineResponse.getBeatId()));
                        else RetailUtils.getINSTANCE().setSelectedBeat("", "-2");

                        if (!retailOfflineResponse.getOutletName().equals(""))
                            RetailUtils.getINSTANCE().setSelectedOutlet(retailOfflineResponse.getOutletName(), String.valueOf(retailOfflineResponse.getOutletId()));
                        else RetailUtils.getINSTANCE().setSelectedOutlet("", "-2");

                        colorCode = "#" + RetailUtils.getINSTANCE().getFacesColorCode();
                        // Saving runs asynchronously; everything that depends on the saved data,
                        // including the upload and the reload, is inside the callback so it runs
                        // only after the save reports its outcome.
                        RetailUtils.saveUpdateRetailData(dashboardActivity, true, retailOfflineResponse.getBeatList(),
                                retailOfflineResponse.getOutletListEntities(), retailOfflineResponse.getProductListEntities(), retailOfflineResponse.getActivityList(),retailOfflineResponse.getDefinedFields(),retailOfflineResponse.getPromoterDefinedFields(),
                                new RetailUtils.OnSuccess() {
                            @Override
                            public void onOperationSuccess(boolean status) {
                                if (status) {
                                    // The synced flag "1" is what callRetailOfflineSync later
                                    // reads to skip the network and to send product_update 1.
                                    RetailUtils.getINSTANCE().setLastSyncedDate(RetailUtils.getINSTANCE().getCurrentDate());
                                    RetailUtils.getINSTANCE().setSyncked("1");
                                    dashboardActivity.commonHepAlert(getString(R.string.suc_synced_text));
                                    // Pending local entries are uploaded only after a successful
                                    // save; their reply comes back through the
                                    // "api/retail/save_sync" branch.
                                    uploadOfflineData();
                                    RetailUtils.getRetailData(RetailUtils.RetailData.BEAT_ACTIVITY_LIST, dashboardActivity, new RetailUtils.RetailDataListener<Object>() {
                                        @Override
                                        public void onSuccess(boolean status, Map<String, Object> data) {
                                            // The stored beat/outlet are reconciled before the
                                            // lists are cleared and reloaded, so the labels match
                                            // what the sync just saved.
                                            checkAndUpdateBeatOutletIdUi();
                                            beatList.clear();
                                            activityLists.clear();
                                            if (status) loadRetailData(data);
                                        }
                                    });
                                } else {
                                    dashboardActivity.commonHepAlert(getString(R.string.sync_failed_text));
                                }
                            }
                        });
                    } else {
                        // Both a false status and an unparsable payload end with the host's
                        // no-success alert, and the grid keeps whatever it showed before.
                        NativeUtils.successNoAlert(dashboardActivity);
                    }
                } else {
                    NativeUtils.successNoAlert(dashboardActivity);
                }
            }
            break;

            // Upload reply: on success the last-synced label goes back to black and the local
            // entries are updated through RetailUtils with "ALL".
            case "api/retail/save_sync": {
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(json), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        tv_last_synced_date.setTextColor(dashboardActivity.getResources().getColor(R.color.black));
                        RetailUtils.updateActivityList(dashboardActivity, "ALL", new RetailUtils.OnSuccess() {
                            @Override
                            public void onOperationSuccess(boolean status) {
                                if (status) {
                                    // The last uploaded date is recorded only when the local
                                    // update reports success, so a failed update leaves the
                                    // earlier date.
                                    RetailUtils.getINSTANCE().setLastUploadedDate(RetailUtils.getINSTANCE().getCurrentDate());
                                }
                            }
                        });
                    }
                }
            }

            break;
        }
    }

    public void onFailureResponse(String apiName, String responseResult) {
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts of other types leave dashboardActivity null.
        if (context instanceof DashboardActivity) {
            this.dashboardActivity = (DashboardActivity) context;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only binds views; listeners and data loading wait for onActivityCreated, so every field
        // here must be set before that runs.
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
        tv_last_synced_date = view.findViewById(R.id.tv_last_synced_date);
        ll_root = view.findViewById(R.id.ll_root);
        cv_outlet_information = view.findViewById(R.id.cv_outlet_information);
        rl_outlet_information = view.findViewById(R.id.rl_outlet_information);
        tv_outlet_information = view.findViewById(R.id.tv_outlet_information);
        iv_outlet_information = view.findViewById(R.id.iv_outlet_information);

        cv_submit_outlet_activity = view.findViewById(R.id.cv_submit_outlet_activity);
        rl_submit_outlet_activity = view.findViewById(R.id.rl_submit_outlet_activity);
        tv_submit_outlet_activity = view.findViewById(R.id.tv_submit_outlet_activity);
        iv_submit_outlet_activity = view.findViewById(R.id.iv_submit_outlet_activity);

        ll_last_sync = view.findViewById(R.id.ll_last_sync);
        iv_last_sync = view.findViewById(R.id.iv_last_sync);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Three columns per row; the dummy padding in loadRetailData depends on this count.
        GridLayoutManager grid = new GridLayoutManager(getActivity(), 3);
        rv_modules.setLayoutManager(grid);
        facesFlag = RetailUtils.getINSTANCE().getFacesFlag();
        // The adapter gets the live activityLists reference, which starts empty and is filled
        // later by loadRetailData.
        beatRewampAdapter = new BeatRewampAdapter(dashboardActivity, activityLists);
        rv_modules.setAdapter(beatRewampAdapter);
        // Nested scrolling is turned off so the grid scrolls with its parent layout rather than on
        // its own.
        ViewCompat.setNestedScrollingEnabled(rv_modules, false);
        tv_beat_spinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showListDialog("Select Beat", beatList);
            }
        });

        tv_check_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    // Check-in is tested before check-out, so at most one camera flow starts. The
                    // outlet id is handed over through the static
                    // LanvitiaSessionManager.beatOutletId, not as an intent extra.
                    if (isCheckInNeeded()) {
                        Intent intent = new Intent(getActivity(), CameraActivity.class);
                        intent.putExtra("FROM", "beat_retail_outlet_check_in");
                        intent.putExtra("IS_FRONT", true);
                        intent.putExtra("IS_HUMAN_IMAGE", false);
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
            }
        });
        tv_select_outlet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outlets belong to a beat, so the outlet list opens only after a beat is chosen.
                if (beat_id == -2) {
                    dashboardActivity.commonHepAlert(getString(R.string.please_select_beat_text));
                } else {
                    callOutletList();
                }
            }
        });
        rl_submit_outlet_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callCustomerDetailsActivity();
            }
        });
        rl_my_target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "my target" card opens the team activity employee list; the grid's target
                // tile opens BeatMyTargetActivity instead.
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
        beatRewampAdapter.setCallBack(new BeatRewampAdapter.CallBack() {
            @Override
            public void onClick(BeatRewampListResponse.ActivityList data, int pos) {
                if (getActivity() != null) {
                    if (pos != -1) {
                        // Reset on each tap so a type left over from an earlier tap is never
                        // reused by switchActivity.
                        sub_module_type = null;
                        if (data.getMasterType().equals("general")) {
                            if (data.getTarget() == 1) {
                                Intent intent = new Intent(getActivity(), BeatMyTargetActivity.class);
                                startActivity(intent);
                            } else if (data.getTasks() == 1) {
                                Intent intent = new Intent(dashboardActivity, BeatTaskListActivity.class);
                                startActivity(intent);
                            } else if (data.getMySummaryFlag() == 1) {
                                Intent intent = new Intent(dashboardActivity, RetailSummaryActivity.class);
                                intent.putExtra("TM_VISIT_ACTIVITY", -1);
                                intent.putExtra("FROM_MY_SUMMARY", "FROM_MY_SUMMARY");
                                startActivity(intent);
                            } else if(data.getMy_performance_flag() == 1) {
                                Intent intent = new Intent(dashboardActivity, PerfomanceActivity.class);
                                intent.putExtra("NAME",data.getName());
                                intent.putExtra("TAB_LIST",(Serializable) data.getTabs());
                                startActivity(intent);
                            } else if(data.getStore_performance_flag() == 1) {
                                // Store performance needs the same beat, outlet and check-in gates
                                // as activity tiles, because it sends OUTLET_ID.
                                if (isCheckedOut()) {
                                    dashboardActivity.commonHepAlert(dashboardActivity.getString(R.string.you_have_already_checked_out));
                                } else if (beat_id == -2) {
                                    dashboardActivity.commonHepAlert(dashboardActivity.getString(R.string.please_select_beat));
                                } else if (outlet_id == -2) {
                                    dashboardActivity.commonHepAlert(dashboardActivity.getString(R.string.please_select_outet));
                                } else if (checkInMandatory) {
                                    dashboardActivity.commonHepAlert(dashboardActivity.getString(R.string.pls_check_in));
                                } else {
                                    Intent intent = new Intent(dashboardActivity, PerfomanceActivity.class);
                                    intent.putExtra("NAME",data.getName());
                                    intent.putExtra("OUTLET_ID",outlet_id);
                                    intent.putExtra("TAB_LIST",(Serializable) data.getTabs());
                                    startActivity(intent);
                                }
                            }

                        } else {
                            // Gates run in a fixed order and only the first failing one is
                            // reported: checked out, no beat, no outlet, check-in pending, then
                            // completed once-per-day or lifetime activities.
                            if (isCheckedOut()) {
                                dashboardActivity.commonHepAlert(dashboardActivity.getString(R.string.you_have_already_checked_out));
                            } else if (beat_id == -2) {
                                dashboardActivity.commonHepAlert(dashboardActivity.getString(R.string.please_select_beat));
                            } else if (outlet_id == -2) {
                                dashboardActivity.commonHepAlert(dashboardActivity.getString(R.string.please_select_outet));
                            } else if (checkInMandatory) {
                                dashboardActivity.commonHepAlert(dashboardActivity.getString(R.string.pls_check_in));
                            } else if (data.getOncePerDay() == 1 && data.getCompleteFlag() == 1) {
                                dashboardActivity.commonHepAlert(dashboardActivity.getString(R.string.you_have_already_completed_the_activity));
                            } else if (data.getLifetime_once() == 1 && data.getCompleteFlag() == 1) {
                                dashboardActivity.commonHepAlert(dashboardActivity.getString(R.string.you_have_already_completed_the_activity));
                            } else {
                                if (data.getMasterType().equals("activity")) {
                                    // Product-scan activities are sent as "qr_code_scan" whatever
                                    // their own type is, which sends them to the sales screen with
                                    // the QR camera extra.
                                    if (data.getProductScan() == 1) {
                                        sub_module_type = "qr_code_scan";
                                        switchActivity(data);
                                    } else {
                                        sub_module_type = data.getType();
                                        switchActivity(data);
                                    }
                                } else if (data.getMasterType().equals("module")) {
                                    if(facesFlag.equals("1")){
                                            callFacesRedirectionActivity(data);
                                    }else {
                                        showSubModuleList(data.getSubModules(), "Select");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        cv_outlet_information.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    // Taps are ignored until an outlet has come back from the outlet list together
                    // with a STORE_CV value.
                    if (outletListDetail != null && store_cv != -1) {
                        Intent intent = new Intent(getActivity(), BeatOutletInfoActivity.class);
                        intent.putExtra("OUTLET_DETAILS", outletListDetail);
                        intent.putExtra("STORE_CV", store_cv);
                        intent.putExtra("OUTLET_ID", String.valueOf(outlet_id));
                        startActivity(intent);
                    }
                }
            }
        });
        iv_last_sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a sync request directly, without the synced-flag and connectivity checks
                // that the start-up path does.
                callDirectSync(true);
            }
        });
        // Runs last so every listener above is attached before data can arrive and refresh the
        // views.
        callRetailOfflineSync(true);

    }
    /**
     * Hands the whole sub-module list to the redirection screen together with the current beat and
     * outlet ids as ints.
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
     * The background is tinted only when facesFlag is "1"; Color.parseColor throws
     * IllegalArgumentException on a malformed code, which is caught so the background simply stays
     * unchanged.
     */
    private void setFacesBackGroundColor() {
        if(!colorCode.equals("")){
            try{
                if(facesFlag.equals("1"))
                    ll_root.setBackgroundColor(Color.parseColor(colorCode));
            }catch (IllegalArgumentException e){
                e.printStackTrace();
            }
        }

    }

    /**
     * Only the beat spinner calls this; the tapped position is given to onBeatSelected together
     * with the same list, so positions match the rows shown.
     */
    public void showListDialog(String title, List<ListDialogResponse> listDialogs) {
        if (getActivity() != null) {
            ListDialog listDialog = new ListDialog(getActivity(), title, listDialogs, new DialogCallBackClickListener() {
                @Override
                public void onSelect(DialogInterface dialogInterface, int position) {
                    dialogInterface.cancel();
                    onBeatSelected(position, listDialogs);
                }
            });
            listDialog.show();
        }
    }

    private void onBeatSelected(Integer pos, List<ListDialogResponse> beats) {
        // The RetailUtils selection is written first; the outlet is cleared to "-2" because an
        // outlet chosen under another beat no longer applies.
        RetailUtils.getINSTANCE().setSelectedBeat(beats.get(pos).getName(), String.valueOf(beats.get(pos).getId()));
        RetailUtils.getINSTANCE().setSelectedOutlet("", "-2");

        tv_beat_spinner.setText(beats.get(pos).getName());
        beatName=   beats.get(pos).getName();
        beatDesc= beats.get(pos).getBeatDescription();
        tv_select_outlet.setText("Select Outlet");
        // Outlet-specific cards are hidden until a new outlet is chosen.
        cv_submit_outlet_activity.setVisibility(View.GONE);
        cv_outlet_information.setVisibility(View.GONE);
        beat_id = beats.get(pos).getId();
        outlet_id = -2;
    }

    /**
     * Expects the map from RetailUtils.getRetailData with BEAT_LIST and ACTIVITY_LIST; if either
     * is missing it only shows the no-beats alert and leaves the views as they are.
     */
    private void loadRetailData(Map<String, Object> responseString) {
        if (responseString.get("BEAT_LIST") != null && responseString.get("ACTIVITY_LIST") != null) {
            setFacesBackGroundColor();
            // Flags are reset before updateCheckInOut reads them, so this order decides whether
            // the check-in/out button is visible.
            checkInCheckOutLogic();
            updateCheckInOut();
            checkAndUpdateBeatOutletIdUi();
            String strlast_synced = RetailUtils.getINSTANCE().getLastSyncedDate();
            // A missing UNSYNCED_COUNT counts as zero.
            Integer unsyncdCount = (Integer) responseString.get("UNSYNCED_COUNT");
            if (unsyncdCount == null)
                unsyncdCount = 0;
            if (strlast_synced.equals("")) {
                ll_last_sync.setVisibility(View.GONE);
            } else {
                ll_last_sync.setVisibility(View.VISIBLE);
                tv_last_synced_date.setTextColor(dashboardActivity.getResources().getColor(R.color.black));
                tv_last_synced_date.setText("Last Synced : " + strlast_synced);
                iv_last_sync.setVisibility(View.VISIBLE);
                // The label turns the session_time_out colour when there was no sync today or
                // anything is still waiting to upload; for example, a sync yesterday with 0
                // pending entries is still coloured.
                if ((!RetailUtils.getINSTANCE().isTodaySynced()) || (unsyncdCount > 0)) {
                    tv_last_synced_date.setTextColor(dashboardActivity.getResources().getColor(R.color.session_time_out));
                }
            }
            cv_outlet_information.setVisibility(View.GONE);
            cv_submit_report.setVisibility(View.GONE);

            cv_submit_outlet_activity.setVisibility(View.GONE);

            // Appends to the lists without clearing them; callers clear both first so rows are not
            // duplicated.
            beatList.addAll((List<ListDialogResponse>) responseString.get("BEAT_LIST"));
            activityLists.addAll((List<BeatRewampListResponse.ActivityList>) responseString.get("ACTIVITY_LIST"));

            // Pad with a dummy item so the last grid row is laid out evenly
            if (activityLists.size() >= 4 && activityLists.size() % 3 == 1){
                BeatRewampListResponse.ActivityList actList = new BeatRewampListResponse().new ActivityList();
                actList.setAlignmentType("DUMMY");
                activityLists.add(activityLists.size() - 1,actList);
            }
            // The beat and outlet controls are shown only when at least one beat exists.
            if (beatList.size() > 0)
                ll_parent.setVisibility(View.VISIBLE);
            else
                ll_parent.setVisibility(View.GONE);

            if (beatRewampAdapter != null) {
                beatRewampAdapter.notifyDataSetChanged();
            }
        } else {
            dashboardActivity.commonHepAlert(getString(R.string.no_beats_found_text));
        }
    }

    /**
     * Reads the stored selection from RetailUtils and writes cleaned sentinels back, so the
     * fields, labels and storage agree.
     */
    private void checkAndUpdateBeatOutletIdUi() {
        Integer outlet = RetailUtils.getINSTANCE().getSelectedOutletId();
        Integer beat = RetailUtils.getINSTANCE().getSelectedBeatId();
        String selectedBeat = RetailUtils.getINSTANCE().getSelectedBeat();
        String selectedOutlet = RetailUtils.getINSTANCE().getSelectedOutlet();

        beatName=   selectedBeat;

        if (selectedBeat.equals("") || beat == -2) {
            beat_id = -2;
            RetailUtils.getINSTANCE().setSelectedBeat("", "-2");
            tv_beat_spinner.setText(dashboardActivity.getString(R.string.select_beat_jumpcall));
        } else {
            beat_id = beat;
            tv_beat_spinner.setText(selectedBeat);
        }

        // An outlet is kept only if its beat is valid too; for example, a stored beat of -2 with
        // outlet 17 resets the outlet to -2.
        if (selectedBeat.equals("") || beat == -2 || selectedOutlet.equals("") || outlet == -2) {
            outlet_id = -2;
            RetailUtils.getINSTANCE().setSelectedOutlet("", "-2");
            tv_select_outlet.setText(dashboardActivity.getString(R.string.select_outlet));
        } else {
            outlet_id = outlet;
            tv_select_outlet.setText(selectedOutlet);
        }
    }

    /**
     * Maps sub_module_type to a target screen and adds the common extras; an unmatched type leaves
     * intent null and nothing opens.
     */
    private void switchActivity(BeatRewampListResponse.ActivityList module) {
        if (getActivity() != null) {
            Intent intent = null;
            switch (sub_module_type) {
                case "own_sale":
                case "competitor_sale":
                case "qr_code_scan":
                    intent = new Intent(dashboardActivity, BeatOwnSalesActivity.class);
                    // Three types share the sales screen: qr_code_scan opens it on the QR camera,
                    // own_sale opens it on the product filter, and competitor_sale gets neither
                    // extra.
                    if(sub_module_type.equals("qr_code_scan")){
                        intent.putExtra("REDIRECT_START_QRCAMERA","REDIRECT_START_QRCAMERA");
                    }else if(sub_module_type.equals("own_sale")){
                        intent.putExtra("REDIRECT_TO_PRODUCT_FILTER","REDIRECT_TO_PRODUCT_FILTER");
                    }
                    break;

                case "own_stock":
                case "competitor_stock":
                    intent = new Intent(dashboardActivity, BeatStockListActivity.class);
                    intent.putExtra("SUB_MODULE_TYPE", sub_module_type);
                    break;

                case "custom":
                    intent = new Intent(dashboardActivity, BeatCustomActivityList.class);
                    break;

                case "ccs":
                    intent = new Intent(dashboardActivity, BeatCcsListActivity.class);
                    break;

                case "full_custom":
                    intent = new Intent(dashboardActivity, FullCustomQuestionActivity.class);
                    intent.putExtra("SUB_MODULE_TYPE", sub_module_type);
                    break;

                case "tester_stock":
                case "promoter_stock_new":
                    intent = new Intent(dashboardActivity, NewPromoterStockListActivity.class);
                   break;
                case "promoter_stock":
                case "asset_confirmation":
                case "deploy_posm":
                case "deploy_posm_addition_information":
                    intent = new Intent(dashboardActivity, VisualMerchandListActivity.class);
                    // Of the four visual merchandising types, only promoter_stock asks the screen
                    // to start on the QR camera.
                    if(sub_module_type.equals("promoter_stock")){
                        intent.putExtra("REDIRECT_START_QRCAMERA","REDIRECT_START_QRCAMERA");
                    }
                    break;

                case "diageo_distributor":
                    intent = new Intent(dashboardActivity, QDVP3DistributionListActivity.class);
                    break;
                case "self_share":
                    intent = new Intent(dashboardActivity, SelfSharingListActivity.class);
                    break;
                case "stock_sales":
                    intent = new Intent(dashboardActivity, StockSalesListActivity.class);
                    break;
            }

            if (intent != null) {
                // Common extras are written after the switch, so any case-specific SUB_MODULE_TYPE
                // is overwritten with the same value; beat and outlet ids go as strings.
                intent.putExtra("SUB_MODULE_TYPE", sub_module_type);
                intent.putExtra("BEAT_ID", String.valueOf(beat_id));
                intent.putExtra("OUTLET_ID", String.valueOf(outlet_id));
                intent.putExtra("MODULE_ID", module.getModuleId());
                intent.putExtra("SUB_MODULE_ID", module.getActivityId());
                // QR-scan tiles are labelled from getTitle, every other type from getName.
                if(sub_module_type.equals("qr_code_scan") ) {
                    intent.putExtra("TITLE", module.getTitle());
                    intent.putExtra("MODULE_TITLE", module.getTitle());
                }else {
                    intent.putExtra("TITLE", module.getName());
                    intent.putExtra("MODULE_TITLE", module.getName());
                }
                intent.putExtra("DEFAULT_FLAG", module.getDefaultFlag());
                startActivity(intent);

            }
        }
    }

    /**
     * Sends the current outlet as a one-element OUTLET_IDS list, today's date from the fragment's
     * creation time, and the activity fields kept in this fragment.
     */
    private void callCustomerDetailsActivity() {
        if (getActivity() != null) {
            List<String> outletIds = new ArrayList<>();
            outletIds.add(String.valueOf(outlet_id));
            Intent intent = new Intent(getActivity(), BeatCustomSurvey.class);
            intent.putExtra("FROM", "SUBMIT_OUTLET_BEAT");
            intent.putExtra("BEAT_ID", String.valueOf(beat_id));
            intent.putExtra("OUTLET_IDS", (Serializable) outletIds);
            intent.putExtra("SUB_MODULE_ID", activityId);
            intent.putExtra("MODULE_ID", String.valueOf(moduleId));
            intent.putExtra("MODULE_TITLE", title);
            intent.putExtra("DEFAULT_FLAG", defaultFlag);
            intent.putExtra("ACTIVITY_DATE", sdf.format(calender.getTime()));
            startActivity(intent);
        }
    }

    private void openSubmitReportDialog() {
        if (getActivity() != null) {
            BeatSubmitReportDialog beatSubmitReportDialog = new BeatSubmitReportDialog(getActivity(), new RemarkDialogCallBackClickListener() {
                @Override
                public void onSelect(DialogInterface dialogInterface, String remark) {
                    dialogInterface.cancel();
                    // The dialog returns a marker string: SUBMIT_OUTLET opens outlet submission
                    // with the beats, SUBMIT_EOD opens the end-of-day screen, and any other value
                    // does nothing.
                    if (remark.equals("SUBMIT_OUTLET")) {
                        List<ListDialogResponse> allBeatList = new ArrayList<>();
                        // An "All Beats" entry with id -1 goes first, so two cached beats give a
                        // three-entry list; only the id and name of each beat are copied.
                        allBeatList.add(new ListDialogResponse(-1, "All Beats"));
                        for (ListDialogResponse listDialog : beatList) {
                            allBeatList.add(new ListDialogResponse(listDialog.getId(), listDialog.getName()));
                        }
                        Intent intent = new Intent(getActivity(), BeatSubmitOutletActivity.class);
                        intent.putExtra("BEAT_LIST", (Serializable) allBeatList);
                        startActivity(intent);
                    } else if (remark.equals("SUBMIT_EOD")) {
                        Intent intent = new Intent(getActivity(), BeatEndMyDayActivity.class);
                        startActivity(intent);
                    }
                }
            });
            beatSubmitReportDialog.show();
        }
    }

    /**
     * Reached only after the tile-level gates passed, so only the completion checks are repeated
     * here for the picked sub-module.
     */
    private void showSubModuleList(List<BeatRewampListResponse.SubModule> subModules, String title) {
        if (getActivity() != null) {
            SubModuleDialog subModuleDialog = new SubModuleDialog(getActivity(), title, subModules, new DialogCallBackClickListener() {
                @Override
                public void onSelect(DialogInterface dialogInterface, int position) {
                    dialogInterface.cancel();
                    if (subModules.get(position).getOncePerDay() == 1 && subModules.get(position).getCompleteFlag() == 1) {
                        dashboardActivity.commonHepAlert(dashboardActivity.getString(R.string.you_have_already_completed_the_activity));
                    } else if (subModules.get(position).getLifetime_once() == 1 && subModules.get(position).getCompleteFlag() == 1) {
                        dashboardActivity.commonHepAlert(dashboardActivity.getString(R.string.you_have_already_completed_the_activity));
                    } else {
                        sub_module_type = subModules.get(position).getType();
                        // A throwaway ActivityList holding the sub-module's ids, name and default
                        // flag lets switchActivity read the same getters it uses for grid tiles.
                        BeatRewampListResponse.ActivityList actList=new BeatRewampListResponse().new ActivityList();
                        actList.setActivityId(subModules.get(position).getActivityId());
                        actList.setModuleId(subModules.get(position).getModuleId());
                        actList.setName(subModules.get(position).getName());
                        actList.setDefaultFlag(subModules.get(position).getDefaultFlag());
                        switchActivity(actList);
                    }
                }
            });
            subModuleDialog.show();
        }
    }

    private void callOutletList() {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), BeatOfflineOutletList.class);
            intent.putExtra("BEAT_ID", String.valueOf(beat_id));
            intent.putExtra("BEAT_NAME",beatName);
            intent.putExtra("BEAT_DESC",beatDesc);
            // Started through the host activity, so its result reaches the host first and comes
            // here only through the public onActivityResult(int, Intent).
            getActivity().startActivityForResult(intent, INTENT_OUTLET_LIST);
        }
    }

    private void checkInCheckOutLogic() {
        // All three flags are set to false on each load, so no check-in or check-out is required
        // and grid taps are not blocked by them.
        checkInMandatory = checkOutMandatory = isCheckedOut = false;
    }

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
     * The button shows only while check-out is required and is hidden otherwise.
     */
    private void updateCheckInOut() {
        boolean isCheckOutNeed = isCheckOutNeeded();
        if (isCheckOutNeed) {
            tv_check_out.setVisibility(View.VISIBLE);
            tv_check_out.setText(getString(R.string.chk_out_bold_text));
        } else {
            tv_check_out.setVisibility(View.GONE);
        }
    }

    /**
     * Accepts only the outlet-list request code and ignores a null intent; STORE_CV falls back to
     * -1 when the extra is missing.
     */
    public void onActivityResult(int requestCode, Intent intent) {
        if (requestCode == INTENT_OUTLET_LIST) {
            if (intent != null) {
                outletListDetail = (BeatOutletListResponse.OutletList) intent.getSerializableExtra("OUTLET_DETAILS");
                store_cv = intent.getIntExtra("STORE_CV", -1);
                if (outletListDetail != null) {
                    tv_select_outlet.setText(outletListDetail.getOutletName());
                    // The outlet id arrives as a string and must be numeric, because
                    // Integer.valueOf throws on anything else.
                    outlet_id = Integer.valueOf(outletListDetail.getOutletId());
                    RetailUtils.getINSTANCE().setSelectedOutlet(outletListDetail.getOutletName(), outletListDetail.getOutletId());
                }
            }
        }
    }

    /**
     * Start-up loader: product_update is 1 once synced is "1", else 0; the server is called only
     * when online and synced is still empty, and any non-empty synced value loads the cached lists
     * with no network call.
     */
    private void callRetailOfflineSync(boolean showLoader) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (RetailUtils.getINSTANCE().getSynced().equals("1")) {
                jsonObject.put("product_update", 1);
            } else {
                jsonObject.put("product_update", 0);
            }
            if (NetworkConnectivity.checkNow(dashboardActivity) && RetailUtils.getINSTANCE().getSynced().equals("")) {
                dashboardActivity.callPostData("api/retail/sync", jsonObject, showLoader);
            } else if (!NetworkConnectivity.checkNow(dashboardActivity) && RetailUtils.getINSTANCE().getSynced().equals("")) {
                // First run with no connection: nothing is cached yet, so the user is only asked
                // to check the connection.
                dashboardActivity.commonHepAlert(getString(R.string.pls_check_internet_connection_text));
            } else if (!RetailUtils.getINSTANCE().getSynced().equals("")) {
                RetailUtils.getRetailData(RetailUtils.RetailData.BEAT_ACTIVITY_LIST, dashboardActivity, new RetailUtils.RetailDataListener<Object>() {
                    @Override
                    public void onSuccess(boolean status, Map<String, Object> data) {
                        if (status) {
                            // colorCode is rebuilt from storage here because this path skips
                            // onSuccessResponse, where it is otherwise set.
                            colorCode = "#" + RetailUtils.getINSTANCE().getFacesColorCode();
                            setFacesBackGroundColor();
                            beatList.clear();
                            activityLists.clear();
                            loadRetailData(data);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*** SYNC API CAll **/
    private void callDirectSync(boolean showLoader) {
        // The reply goes through the "api/retail/sync" branch of onSuccessResponse, the same as
        // the start-up sync.
        JSONObject jsonObject = new JSONObject();
        try {
            if (RetailUtils.getINSTANCE().getSynced().equals("1")) {
                jsonObject.put("product_update", 1);
            } else {
                jsonObject.put("product_update", 0);
            }
            dashboardActivity.callPostData("api/retail/sync", jsonObject, showLoader, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*** Uploads offline activity entries that are not yet updated **/
    private void uploadOfflineData() {
        // Reads every stored activity entry and posts only those with is_updated 0, each as its
        // stored JSON plus invoice_no.
        List<SkuSalesListEntity> salesListEntitys = new ArrayList<>();
        RetailUtils.getActivityList(dashboardActivity, "ALL", new RetailUtils.GetActivityList() {
            @Override
            public void onSuccess(List<SkuSalesListEntity> activityList) {
                salesListEntitys.addAll(activityList);
                JSONObject jsonData = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                try {
                    for (int i = 0; i < salesListEntitys.size(); i++) {
                        if (salesListEntitys.get(i).getIs_updated() == 0) {
                            // A json_field that is not valid JSON throws here, and since the catch
                            // is outside the loop the whole batch is dropped and nothing is
                            // posted.
                            JSONObject json_ = new JSONObject(salesListEntitys.get(i).getJson_field());
                            json_.put("invoice_no", salesListEntitys.get(i).getInvoice_id());
                            jsonArray.put(json_);
                        }
                    }
                    // No request is sent when nothing is pending, so the save_sync branch runs
                    // only after a real upload.
                    if (jsonArray.length() > 0) {
                        jsonData.put("activity_process_list", jsonArray);
                        dashboardActivity.callPostData("api/retail/save_sync", jsonData, true, false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
