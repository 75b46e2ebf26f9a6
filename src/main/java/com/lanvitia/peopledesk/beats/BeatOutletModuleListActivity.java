/*
 * Shows the activity modules of one outlet within a beat and routes the user from here to each
 * module's screen, to the outlet check-out camera flow and to the outlet submission survey. The
 * outlet and beat come in through the starting intent, and initViews wires the views and their
 * clicks. onResume requests the module list. Its response refills the list shared with the
 * adapter, sets the four check-in/out flags and sets activitySetup. Those fields decide which of
 * the empty view, check-out row and submit row show, and they supply the extras that
 * switchActivity and callCustomerDetailsActivity pass on. Static fields in LanvitiaSessionManager
 * carry state to and from other screens.
 */
package com.lanvitia.peopledesk.beats;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.beats.ccs.BeatCcsListActivity;
import com.lanvitia.peopledesk.beats.customsurvey.BeatCustomActivityList;
import com.lanvitia.peopledesk.beats.customsurvey.BeatCustomSurvey;
import com.lanvitia.peopledesk.beats.qdvpthree.FullCustomQuestionActivity;
import com.lanvitia.peopledesk.beats.qdvpthree.distibution.QDVP3DistributionListActivity;
import com.lanvitia.peopledesk.beats.qdvpthree.selfsharing.SelfSharingListActivity;
import com.lanvitia.peopledesk.beats.salesmodule.BeatOwnSalesActivity;
import com.lanvitia.peopledesk.beats.salesmodule.stocksales.StockSalesListActivity;
import com.lanvitia.peopledesk.beats.stockandorder.BeatStockListActivity;
import com.lanvitia.peopledesk.beats.task.TaskCheckInDialogue;
import com.lanvitia.peopledesk.beats.visualmerchand.NewPromoterStockListActivity;
import com.lanvitia.peopledesk.beats.visualmerchand.VisualMerchandListActivity;
import com.lanvitia.peopledesk.camera.CameraActivity;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.models.beatstab.BeatModuleListResponse;
import com.lanvitia.peopledesk.models.beatstab.BeatOutletListResponse;
import com.lanvitia.peopledesk.models.beatstab.BeatSubmitOutletResponse;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//This screen list all activity under a single outlet holding activity
public class BeatOutletModuleListActivity extends LanvitiaBaseActivity {

    //ui views
    ImageView iv_info;
    TextView tv_beat_name, tv_outlet_address, tv_submit, tv_module_check_out;
    RecyclerView rv_stock_list;
    LinearLayout ll_empty, ll_checkout_submit_parent, ll_module_check_out, ll_submit;
    /**
     * A new dialog is built for each successful submit response, and the field holds only the
     * latest one.
     */
    BeatSubmitOutletDialog submitOutletDialog;

    //variables,object etc;
    String beat_id = "", outlet_id = "";
    /**
     * Read from the OUTLET_DETAILS extra in initViews. Its id, name and address parts fill the
     * header, the address line and every request and extra sent from this screen.
     */
    BeatOutletListResponse.OutletList outletListDetail;
    /**
     * The same list instance is handed to the adapter, so responses must clear and refill it in
     * place; assigning a new list here would leave the adapter showing the old rows.
     */
    List<BeatModuleListResponse.ModuleList> moduleLists = new ArrayList<>();
    /**
     * Null until a module list response with a true status arrives. It supplies the ids, name and
     * default flag used when opening the submission survey.
     */
    BeatModuleListResponse.SubmitOutletActivitySetup activitySetup;
    BeatOutletModuleAdapter moduleAdapter;
    /**
     * Gives a four-digit year, month and day joined by hyphens; Locale.US keeps the digits ASCII
     * whatever the device language.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    Calendar calender = Calendar.getInstance();

    //integer
    int checkInFlag = -1;
    /**
     * These three flags and checkInFlag above stay at -1 until the first module list response
     * overwrites them, so -1 means nothing has loaded yet; the code below only tests for 1 and,
     * for checkedOutFlag, 0.
     */
    int checkOutFlag = -1;
    int checkedInFlag = -1;
    int checkedOutFlag = -1;
    /**
     * Stays 0 when the caller sends no STORE_CV extra, and is only forwarded to the outlet info
     * screen.
     */
    int store_cv= 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_beat_outlet_activity);
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    protected void initViews() {
        // getSerializableExtra returns null when OUTLET_DETAILS is absent, and the next lines
        // dereference the result at once, so callers must send it.
        outletListDetail = (BeatOutletListResponse.OutletList) getIntent().getSerializableExtra("OUTLET_DETAILS");
        beat_id = getIntent().getStringExtra("BEAT_ID");
        outlet_id = outletListDetail.getOutletId();
        setHeaderCustomActionBar(outletListDetail.getOutletName());
        iv_info = findViewById(R.id.iv_info);
        tv_beat_name = findViewById(R.id.tv_beat_name);
        tv_outlet_address = findViewById(R.id.tv_outlet_address);
        tv_submit = findViewById(R.id.tv_submit);
        ll_empty = findViewById(R.id.ll_empty);
        rv_stock_list = findViewById(R.id.rv_stock_list);
        ll_checkout_submit_parent = findViewById(R.id.ll_checkout_submit_parent);
        tv_module_check_out = findViewById(R.id.tv_module_check_out);
        ll_module_check_out = findViewById(R.id.ll_module_check_out);
        ll_submit = findViewById(R.id.ll_submit);

        // If BEAT_NAME is absent, getStringExtra returns null and string concatenation turns the
        // text into two spaces followed by the word null.
        tv_beat_name.setText("  " + getIntent().getStringExtra("BEAT_NAME"));
        // The hasExtra check keeps store_cv at 0 when the key is missing; the -1 default applies
        // only if the key is present but does not hold an int.
        if(getIntent().hasExtra("STORE_CV")){
            store_cv=getIntent().getIntExtra("STORE_CV",-1);
        }
        // Street, city, state and zipcode are collected in that order and handed to
        // NativeUtils.getArrayToString to build the single address line.
        ArrayList<String> addressList = new ArrayList<>();
        addressList.add(outletListDetail.getStreet());
        addressList.add(outletListDetail.getCity());
        addressList.add(outletListDetail.getState());
        addressList.add(outletListDetail.getZipcode());
        tv_outlet_address.setText(NativeUtils.getArrayToString(addressList));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_stock_list.setLayoutManager(layoutManager);
        // The adapter receives this activity and the shared moduleLists, which stays empty until
        // the first module list response.
        moduleAdapter = new BeatOutletModuleAdapter(this, moduleLists);
        rv_stock_list.setAdapter(moduleAdapter);

        // Only a true-status module list response makes this row visible, and that same response
        // sets activitySetup, which the survey launch reads.
        ll_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callCustomerDetailsActivity();
            }
        });

        iv_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BeatOutletModuleListActivity.this, BeatOutletInfoActivity.class);
                intent.putExtra("OUTLET_DETAILS", outletListDetail);
                intent.putExtra("STORE_CV", store_cv);
                intent.putExtra("OUTLET_ID", outlet_id);
                startActivity(intent);
            }
        });

        tv_module_check_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming the dialog shown with the CHECK_OUT tag cancels it and opens the
                // camera with the front camera, IS_HUMAN_IMAGE false and the FROM tag
                // beat_retail_outlet_check_out.
                new TaskCheckInDialogue(BeatOutletModuleListActivity.this, new DialogCallBackClickListener() {
                    @Override
                    public void onSelect(DialogInterface dialog, int position) {
                        dialog.cancel();
                        //go to camera intent
                        Intent intent = new Intent(BeatOutletModuleListActivity.this, CameraActivity.class);
                        intent.putExtra("FROM", "beat_retail_outlet_check_out");
                        intent.putExtra("IS_FRONT", true);
                        intent.putExtra("IS_HUMAN_IMAGE", false);
                        // The outlet id reaches the camera flow through the static
                        // LanvitiaSessionManager field, not the intent, so it is set before
                        // startActivity.
                        LanvitiaSessionManager.beatOutletId = outlet_id;
                        startActivity(intent);
                    }
                }, "CHECK_OUT").show();
            }
        });

        checkNetworkSpeed();

    }

    @Override
    public void onSuccessResponse(String apiRequest, String response) {
        switch (apiRequest) {
            case "api/beat_outlet_module_list":
                // Gson reads the body through NativeUtils.getJsonReader. A null result and a false
                // status both end in NativeUtils.successNoAlert and leave the screen unchanged.
                BeatModuleListResponse moduleListResponse = new Gson().fromJson(NativeUtils.getJsonReader(response), BeatModuleListResponse.class);
                if (moduleListResponse != null) {
                    if (moduleListResponse.getStatus()) {
                        moduleLists.clear();
                        moduleLists.addAll(moduleListResponse.getModuleList());
                        activitySetup = moduleListResponse.getSubmitOutletActivitySetup();
                        checkedInFlag = moduleListResponse.getCheckedInFlag();
                        checkedOutFlag = moduleListResponse.getCheckedOutFlag();
                        checkInFlag = moduleListResponse.getCheckInFlag();
                        checkOutFlag = moduleListResponse.getCheckOutFlag();

                        // With at least one module, the list and the check-out/submit area show.
                        // The check-out row needs checkOutFlag 1, checkedInFlag 1 and
                        // checkedOutFlag 0, so flags 1, 1, 0 show it and flags 1, 1, 1 hide it.
                        if (moduleLists.size() > 0) {
                            ll_empty.setVisibility(View.GONE);
                            ll_checkout_submit_parent.setVisibility(View.VISIBLE);
                            rv_stock_list.setVisibility(View.VISIBLE);
                            if (checkOutFlag == 1 && checkedInFlag == 1 && checkedOutFlag == 0) {
                                ll_module_check_out.setVisibility(View.VISIBLE);
                            } else {
                                ll_module_check_out.setVisibility(View.GONE);
                            }

                        } else {
                            // With no modules, the empty view shows and the check-out/submit area
                            // hides, while the RecyclerView stays visible with zero rows.
                            ll_empty.setVisibility(View.VISIBLE);
                            ll_checkout_submit_parent.setVisibility(View.GONE);
                            rv_stock_list.setVisibility(View.VISIBLE);
                        }
                        // Runs after the clear and addAll above, so the adapter redraws from the
                        // refilled shared list.
                        if (moduleAdapter != null)
                            moduleAdapter.notifyDataSetChanged();

                        // Visibility of the submit row depends only on submitOutletActivityFlag
                        // being 1, not on whether any modules came back.
                        if (moduleListResponse.getSubmitOutletActivityFlag() == 1) {
                            ll_submit.setVisibility(View.VISIBLE);
                        } else {
                            ll_submit.setVisibility(View.GONE);
                        }
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            case "api/submit_outlet_activity":
                BeatSubmitOutletResponse submitOutletResponse = new Gson().fromJson(NativeUtils.getJsonReader(response), BeatSubmitOutletResponse.class);
                if (submitOutletResponse != null) {
                    if (submitOutletResponse.getStatus()) {
                        // Confirming the dialog cancels it and then opens the submission survey
                        // through callCustomerDetailsActivity.
                        submitOutletDialog = new BeatSubmitOutletDialog(this, submitOutletResponse, new DialogCallBackClickListener() {
                            @Override
                            public void onSelect(DialogInterface dialogInterface, int position) {
                                dialogInterface.cancel();
                                callCustomerDetailsActivity();
                            }
                        });
                        submitOutletDialog.show();
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
        }

    }

    @Override
    public void onFailureResponse(String apiRequest, String response) {

    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int code) {

    }

    //call outlet module list api
    private void callOutletModuleList() {
        // Both ids go as strings; outletListDetail.getOutletId() is the same value initViews
        // stored in outlet_id.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("beat_id", beat_id);
            jsonObject.put("outlet_id", outletListDetail.getOutletId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/beat_outlet_module_list", jsonObject, true, false);
    }

    //submit outlet activity api call
    private void callSubmitOutletActivity() {
        JSONObject jsonObject = new JSONObject();
        try {
            List<String> outletId = new ArrayList<>();
            outletId.add(outletListDetail.getOutletId());
            JSONArray jsonArrayOutletIds = new JSONArray();
            for (String singleOutletId : outletId) {
                jsonArrayOutletIds.put(Integer.parseInt(singleOutletId));
            }
            // activity_id 20 and default_flag 1 are fixed values and are not taken from
            // activitySetup.
            jsonObject.put("activity_id", 20);
            jsonObject.put("beat_id", beat_id);
            jsonObject.put("outlet_id", outletListDetail.getOutletId());
            jsonObject.put("default_flag", 1);
            // The date is taken at the tap, so a screen opened at 23:50 and submitted at 00:10
            // sends the later day.
            jsonObject.put("activity_date", sdf.format(Calendar.getInstance().getTime()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/submit_outlet_activity", jsonObject, true, false);
    }

    //opens the screen matching the type of the selected sub module
    public void switchActivity(int moduleIndex, int subModuleIndex) {
        // moduleIndex picks a module in moduleLists and subModuleIndex picks a sub module inside
        // it. Both must be in range, or get throws IndexOutOfBoundsException.
        String subModuleType = moduleLists.get(moduleIndex).getSubModules().get(subModuleIndex).getType();
        Intent intent = null;
        // Empty cases fall through to the next body. For example, deploy_posm, asset_confirmation
        // and promoter_stock all open VisualMerchandListActivity, and competitor_sale opens
        // BeatOwnSalesActivity like own_sale. A type with no case leaves intent null, and nothing
        // opens.
        switch (subModuleType) {
            case "deploy_posm":

            case "asset_confirmation":

            case "promoter_stock":

            case "deploy_posm_addition_information":
                intent = new Intent(BeatOutletModuleListActivity.this, VisualMerchandListActivity.class);
                break;
            case "own_stock":

            case "competitor_stock":
                intent = new Intent(BeatOutletModuleListActivity.this, BeatStockListActivity.class);
                intent.putExtra("SUB_MODULE_TYPE", subModuleType);
                break;

            case "custom":
                intent = new Intent(BeatOutletModuleListActivity.this, BeatCustomActivityList.class);
                break;

            case "competitor_sale":

            case "own_sale":
                intent = new Intent(BeatOutletModuleListActivity.this, BeatOwnSalesActivity.class);
                break;
            case "ccs":
                intent = new Intent(BeatOutletModuleListActivity.this, BeatCcsListActivity.class);
                break;
            case "full_custom":
                intent = new Intent(BeatOutletModuleListActivity.this, FullCustomQuestionActivity.class);
                intent.putExtra("SUB_MODULE_TYPE", subModuleType);
                break;
            case "self_share":
                intent = new Intent(BeatOutletModuleListActivity.this, SelfSharingListActivity.class);
                break;

            case "promoter_stock_new":

            case "tester_stock":
                intent = new Intent(BeatOutletModuleListActivity.this, NewPromoterStockListActivity.class);
                break;
            case "stock_sales":
                intent = new Intent(BeatOutletModuleListActivity.this, StockSalesListActivity.class);
                break;
            case "diageo_distributor":
                intent = new Intent(BeatOutletModuleListActivity.this, QDVP3DistributionListActivity.class);
                break;
        }

        // Every target gets the same extras. Where a case already put SUB_MODULE_TYPE, it is
        // written again here with the same value.
        if (intent != null) {
            intent.putExtra("SUB_MODULE_TYPE", subModuleType);
            intent.putExtra("BEAT_ID", beat_id);
            intent.putExtra("OUTLET_ID", outlet_id);
            // MODULE_ID is the module's id and SUB_MODULE_ID is the sub module's activity id.
            // TITLE is the sub module name and MODULE_TITLE is the module name.
            intent.putExtra("MODULE_ID", moduleLists.get(moduleIndex).getId());
            intent.putExtra("SUB_MODULE_ID", moduleLists.get(moduleIndex).getSubModules().get(subModuleIndex).getActivityId());
            intent.putExtra("TITLE", moduleLists.get(moduleIndex).getSubModules().get(subModuleIndex).getName());
            intent.putExtra("MODULE_TITLE", moduleLists.get(moduleIndex).getModuleName());
            intent.putExtra("DEFAULT_FLAG", moduleLists.get(moduleIndex).getSubModules().get(subModuleIndex).getDefaultFlag());
            startActivity(intent);
        }

    }

    /**
     * activitySetup is filled only by a successful module list response, so this must not run
     * before that response arrives. The outlet goes out as a one-element list under OUTLET_IDS,
     * and the date is the current day in the same yyyy-MM-dd format used on submit.
     */
    private void callCustomerDetailsActivity() {
        List<String> outletId = new ArrayList<>();
        outletId.add(outletListDetail.getOutletId());
        Intent intent = new Intent(BeatOutletModuleListActivity.this, BeatCustomSurvey.class);
        // FROM carries the fixed tag SUBMIT_OUTLET_BEAT. The module and sub module extras come
        // from activitySetup here, not from a list row as in switchActivity.
        intent.putExtra("FROM", "SUBMIT_OUTLET_BEAT");
        intent.putExtra("BEAT_ID", beat_id);
        // The cast selects the Serializable overload of putExtra, so the ArrayList travels as one
        // value.
        intent.putExtra("OUTLET_IDS", (Serializable) outletId);
        intent.putExtra("SUB_MODULE_ID", activitySetup.getActivityId());
        intent.putExtra("MODULE_ID", activitySetup.getModuleId());
        intent.putExtra("MODULE_TITLE", activitySetup.getName());
        intent.putExtra("DEFAULT_FLAG", activitySetup.getDefaultFlag());
        intent.putExtra("ACTIVITY_DATE", sdf.format(Calendar.getInstance().getTime()));
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        // Runs on first show and after every return to this screen, so the module list and flags
        // reload each time. When another screen has set beatQdvpOutletCheckOutFlag, the flag is
        // cleared first so it acts once, and this screen closes instead of reloading.
        super.onResume();
        if (LanvitiaSessionManager.beatQdvpOutletCheckOutFlag) {
            LanvitiaSessionManager.beatQdvpOutletCheckOutFlag = false;
            finish();
        } else {
            callOutletModuleList();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving raises updateOutletListActivity only if a response reported checkedInFlag 1.
        // Before any response the flag is still -1, so nothing is set.
        super.onBackPressed();
        if (checkedInFlag == 1) {
            LanvitiaSessionManager.updateOutletListActivity = true;
        }
    }
}
