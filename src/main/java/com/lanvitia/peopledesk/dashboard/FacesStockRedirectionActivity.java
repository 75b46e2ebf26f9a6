/*
 * Shows the sub-modules passed in through the launching intent as a vertical list and, when one is
 * tapped, opens the screen that handles its type. initViews reads the beat id, outlet id, title
 * and a serialized sub-module list from the intent. A tap goes through checkAndRedirect, which
 * blocks finished once-per-day or lifetime-once items and copies the sub-module's fields into an
 * ActivityList for switchActivity. switchActivity picks the target screen and its type-specific
 * extras from the type string, then adds the beat, outlet, module, title and default-flag extras
 * shared by all targets. On resume the screen closes itself when a beat page refresh is pending
 * and the app is not in offline mode.
 */
package com.lanvitia.peopledesk.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.beats.ccs.BeatCcsListActivity;
import com.lanvitia.peopledesk.beats.customsurvey.BeatCustomActivityList;
import com.lanvitia.peopledesk.beats.qdvpthree.FullCustomQuestionActivity;
import com.lanvitia.peopledesk.beats.qdvpthree.distibution.QDVP3DistributionListActivity;
import com.lanvitia.peopledesk.beats.qdvpthree.selfsharing.SelfSharingListActivity;
import com.lanvitia.peopledesk.beats.salesmodule.BeatOwnSalesActivity;
import com.lanvitia.peopledesk.beats.salesmodule.stocksales.StockSalesListActivity;
import com.lanvitia.peopledesk.beats.stockandorder.BeatStockListActivity;
import com.lanvitia.peopledesk.beats.visualmerchand.NewPromoterStockListActivity;
import com.lanvitia.peopledesk.beats.visualmerchand.VisualMerchandListActivity;
import com.lanvitia.peopledesk.models.beatstab.BeatRewampListResponse;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;

import java.util.ArrayList;
import java.util.List;

public class FacesStockRedirectionActivity extends LanvitiaBaseActivity {
    //UI Components
    private LinearLayout ll_empty;
    private RecyclerView rv_list;


    private FacesRedirectionAdapter facesRedirectionAdapter;

    //List
    private List<BeatRewampListResponse.SubModule> subModulesList = new ArrayList<>();

    /**
     * Both ids are overwritten in initViews from the intent, where a missing extra gives -1, and
     * are later forwarded to the next screen as strings.
     */
    private int beat_id = -2;
    private int outlet_id = -2;
    /**
     * Becomes null when the intent has no TITLE extra; it is only used for the header when the
     * list is non-empty.
     */
    private String title = "";

    @Override
    public void onFailureResponse(String TAG, String msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_faces_redirection_stock);
    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int requestCode) {

    }


    @Override
    protected void initViews() {
        ll_empty = findViewById(R.id.ll_empty);
        rv_list = findViewById(R.id.rv_list);

        beat_id = this.getIntent().getIntExtra("BEAT_ID", -1);
        outlet_id = this.getIntent().getIntExtra("OUTLET_ID", -1);
        title = this.getIntent().getStringExtra("TITLE");

        try {
            // The generic cast is unchecked; a missing extra yields null and a non-List value
            // throws, and both paths leave an empty list so the size check below never sees null.
            subModulesList = (List<BeatRewampListResponse.SubModule>) getIntent().getSerializableExtra("SUB_MODULES_LIST");
            if (subModulesList == null) {
                subModulesList = new ArrayList<>();
            }
        } catch (Exception e) {
            subModulesList = new ArrayList<>();
            e.printStackTrace();
        }

        // With an empty list only the placeholder is shown: no header title is set and
        // facesRedirectionAdapter stays null.
        if (subModulesList.size() <= 0) {
            rv_list.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
        } else {
            rv_list.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);

            setHeaderCustomActionBar(title);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rv_list.setLayoutManager(layoutManager);
            rv_list.setItemAnimator(new DefaultItemAnimator());
            ViewCompat.setNestedScrollingEnabled(rv_list, false);

            facesRedirectionAdapter = new FacesRedirectionAdapter(subModulesList, this);
            rv_list.setAdapter(facesRedirectionAdapter);

            facesRedirectionAdapter.setOnClickListener(new FacesRedirectionAdapter.OnClickListener() {
                @Override
                public void onClick(BeatRewampListResponse.SubModule list, int position) {
                    checkAndRedirect(list, position);
                }
            });

        }


    }

    private void checkAndRedirect(BeatRewampListResponse.SubModule list, int position) {
        if (position != -1 && list != null) {

            //Checks here whether each activity completed or not
            if ((list.getOncePerDay() == 1 && list.getCompleteFlag() == 1) || (list.getLifetime_once() == 1 && list.getCompleteFlag() == 1)) {
                commonHepAlert(getString(R.string.you_have_already_completed_the_activity));
            } else {



                // ActivityList is an inner class, so a throwaway BeatRewampListResponse instance
                // is needed to construct it.
                BeatRewampListResponse.ActivityList activityList = new BeatRewampListResponse().new ActivityList();
                activityList.setActivityId(list.getActivityId());
                activityList.setModuleId(list.getModuleId());
                activityList.setName(list.getName());
                // qr_code_scan reads its titles from getTitle; a sub-module's title is its name.
                activityList.setTitle(list.getName());
                activityList.setDefaultFlag(list.getDefaultFlag());

                String submoduletype = list.getType();
                switchActivity(submoduletype, activityList);
            }

        }
    }

    /**
     * Switching on a String throws NullPointerException when submoduletype is null; any type not
     * listed leaves intent null, so nothing is started.
     */
    private void switchActivity(String submoduletype, BeatRewampListResponse.ActivityList data) {
        Intent intent = null;
        switch (submoduletype) {
            case "own_sale":
            case "competitor_sale":
            case "qr_code_scan":
                intent = new Intent(this, BeatOwnSalesActivity.class);

                // Of the three sale types only qr_code_scan gets the camera-start extra and only
                // own_sale gets the product-filter extra; competitor_sale gets neither.
                if (submoduletype.equals("qr_code_scan")) {
                    intent.putExtra("REDIRECT_START_QRCAMERA", "REDIRECT_START_QRCAMERA");
                } else if (submoduletype.equals("own_sale")) {
                    intent.putExtra("REDIRECT_TO_PRODUCT_FILTER", "REDIRECT_TO_PRODUCT_FILTER");
                }
                break;
            case "stock_sales":
                intent = new Intent(this, StockSalesListActivity.class);
                break;

            case "asset_confirmation":
            case "promoter_stock":
            case "deploy_posm":
            case "deploy_posm_addition_information":
                intent = new Intent(this, VisualMerchandListActivity.class);
                // The camera-start extra is added only for promoter_stock while the offline flag
                // is "1"; the other three types in this group get no extra here.
                if (LanvitiaSessionManager.getOfflineFlag().equals("1") && submoduletype.equals("promoter_stock")) {
                    intent.putExtra("REDIRECT_START_QRCAMERA", "REDIRECT_START_QRCAMERA");
                }
                break;
            case "promoter_stock_new":
            case "tester_stock":
                intent = new Intent(this, NewPromoterStockListActivity.class);
                break;
            case "custom":
                intent = new Intent(this, BeatCustomActivityList.class);
                break;
            case "full_custom":
                intent = new Intent(this, FullCustomQuestionActivity.class);
                intent.putExtra("SUB_MODULE_TYPE", submoduletype);
                break;
            case "ccs":
                intent = new Intent(this, BeatCcsListActivity.class);
                break;
            case "self_share":
                intent = new Intent(this, SelfSharingListActivity.class);

                break;

            case "competitor_stock":
            case "own_stock":
                intent = new Intent(this, BeatStockListActivity.class);
                intent.putExtra("SUB_MODULE_TYPE", submoduletype);

                break;
            case "diageo_distributor":
                intent = new Intent(this, QDVP3DistributionListActivity.class);
                break;

        }

        // Extras shared by every target; the ids go as strings, so a beat id of 12 becomes "12"
        // and a missing one becomes "-1".
        if (intent != null) {
            intent.putExtra("SUB_MODULE_TYPE", submoduletype);
            intent.putExtra("BEAT_ID", String.valueOf(beat_id));
            intent.putExtra("OUTLET_ID", String.valueOf(outlet_id));
            intent.putExtra("MODULE_ID", data.getModuleId());
            intent.putExtra("SUB_MODULE_ID", data.getActivityId());
            // checkAndRedirect sets both title and name to the sub-module's name, so both branches
            // currently send the same text.
            if (submoduletype.equals("qr_code_scan")) {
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

    @Override
    protected void onResume() {
        super.onResume();
        //Closes this page when not in offline mode and the Beat Rewamp page has to be refreshed
        if (ifRefreshBeatRewampPage()) {
            finish();
        }
    }

    private boolean ifRefreshBeatRewampPage() {
        // True only when the offline flag is not "1" and the static refresh flag is set; this
        // check does not reset the flag.
        return !LanvitiaSessionManager.getOfflineFlag().equals("1") && LanvitiaSessionManager.refreshBeatRewampPage;
    }


    @Override
    public void onLocationResponse() {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onSuccessResponse(String TAG, String msg) {

    }
}
