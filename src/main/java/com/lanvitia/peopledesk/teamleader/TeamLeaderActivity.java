/*
 * Hosts the team leader screen, a set of pager tabs built from the "api/tl_activities" response,
 * together with a filter panel for the notification tab. initViews creates the pager, tab bar and
 * panel handlers and sets a shared session flag, and onResume reads that flag to request the
 * activity list. The success handler turns each activity into a fragment in a list that the pager
 * adapter also holds. It refreshes the pager and passes any other API result to the fragments. The
 * filter panel works on a list of geo groups that the notification fragment supplies through
 * showFilter; the close and clear buttons edit that list and then call back into the fragment.
 */
package com.lanvitia.peopledesk.teamleader;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.LanvitiaFragmentCallback;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.tl_activitys.NotificationFilterResponse;
import com.lanvitia.peopledesk.models.tl_activitys.TLActivitiesResponce;
import com.lanvitia.peopledesk.mytab.seperation.ApplyNDCActivity;
import com.lanvitia.peopledesk.teamleader.notification.TLFilterAdapter;
import com.lanvitia.peopledesk.teamleader.notification.TLNotificationFragment;
import com.lanvitia.peopledesk.teamleader.sessionattendance.TLSessionAttendanceFragment;
import com.lanvitia.peopledesk.teamleader.vedangapplyasset.VedangApplyAssetFragment;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONObject;

public class TeamLeaderActivity extends LanvitiaBaseActivity {

    ViewPager viewPager;
    TabLayout tabLayout;
    TLHomePagerAdapter adapter;
    LinearLayout ll_notification_filter;
    TextView tv_filter_clear;
    ImageView iv_filter_close;
    TLFilterAdapter tlNotificationFilterAdapter;
    public static final int NOTIFICATION_FRAGMENT_INTENT = 117;
    private RecyclerView rv_filter_content;
    boolean firstTimeFlag = false;
    /**
     * Set by showFilter to the caller's own list object, so the pruning and clearing done here
     * also change the list the notification fragment supplied.
     */
    List<NotificationFilterResponse.GeoStructure> geoStructureList = new ArrayList<>();
    /**
     * Assigned only when a "Notification" activity produces a fragment; the filter handlers and
     * onActivityResult call into it.
     */
    private TLNotificationFragment tlNotificationFragment;

    /**
     * Both lists are passed to TLHomePagerAdapter in initViews and are later cleared and refilled
     * in place, never reassigned, so the adapter keeps seeing the current contents.
     */
    private List<TLActivitiesResponce.TlActivity> mTlActivityList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(boolean permissionsGranted, int requestCode) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_team_leader);
    }

    @Override
    public void onSuccessResponse(String apiName, String response) {
        switch (apiName) {
            case "api/tl_activities":
                TLActivitiesResponce tlActivitiesResponce = new Gson().fromJson(NativeUtils.getJsonReader(response), TLActivitiesResponce.class);
                if (null != tlActivitiesResponce && tlActivitiesResponce.getStatus()) {
                    // Both lists are emptied first so a repeat response replaces the tabs instead
                    // of adding to them.
                    fragmentList.clear();
                    mTlActivityList.clear();
                    mTlActivityList.addAll(tlActivitiesResponce.getTlActivities());
                    // Each activity goes through two steps: its type is mapped to a subtype, and
                    // the subtype picks the fragment. For example, "Approvals" becomes "grid",
                    // which adds a TLGridFragment built from that activity's values. Fragments are
                    // added in response order, so tab positions follow the server's order.
                    for (int i = 0; i < mTlActivityList.size(); i++) {
                        if (mTlActivityList.get(i).getType().equals("Teams")) {
                            mTlActivityList.get(i).setSubType("list");
                        } else if (mTlActivityList.get(i).getType().equals("Approvals") ||
                                mTlActivityList.get(i).getType().equals("On Behalf")) {
                            mTlActivityList.get(i).setSubType("grid");
                        } else if (mTlActivityList.get(i).getType().equals("Notification")) {
                            mTlActivityList.get(i).setSubType("notify");
                        } else if (mTlActivityList.get(i).getType().equals("session_attendance")) {
                            mTlActivityList.get(i).setSubType("session");
                        }else if (mTlActivityList.get(i).getType().equals("apply_asset")) {
                            mTlActivityList.get(i).setSubType("apply_asset");
                        }
                        if (mTlActivityList.get(i).getSubType().equals("list")) {
                            fragmentList.add(TLListFragment.newInstance(mTlActivityList.get(i).getValues()));
                        } else if (mTlActivityList.get(i).getSubType().equals("grid")) {
                            fragmentList.add(TLGridFragment.newInstance(mTlActivityList.get(i).getValues()));
                        } else if (mTlActivityList.get(i).getSubType().equals("notify")) {
                            tlNotificationFragment = TLNotificationFragment.newInstance(mTlActivityList.get(i).getValues());
                            fragmentList.add(tlNotificationFragment);
                        } else if (mTlActivityList.get(i).getSubType().equals("session")) {
                            fragmentList.add(TLSessionAttendanceFragment.newInstance());
                        }
                        else if (mTlActivityList.get(i).getSubType().equals("apply_asset")) {
                            fragmentList.add(VedangApplyAssetFragment.newInstance());
                        }
                    }
                    // The tab bar is only ever made visible here; an empty activity list leaves
                    // its visibility as it was.
                    if (mTlActivityList.size() > 0) {
                        tabLayout.setVisibility(View.VISIBLE);
                    }
                    if (null != adapter){
                        adapter.notifyDataSetChanged();
                    }
                    // firstTimeFlag is set in initViews and cleared here, so the second tab is
                    // selected automatically only after the first load that yields at least two
                    // pages, not on later reloads.
                    if (adapter.getCount() >= 2 && firstTimeFlag) {
                        firstTimeFlag = false;
                        tabLayout.getTabAt(1).select();
                    }
                    // Runs after notifyDataSetChanged so that the new tabs already exist when
                    // their weights are set.
                    allotEachTabWithEqualWidth();
                }
                break;
            case "api/tl_separation_revoke":
                SuccessResult responseReqLeaveObj1 = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (null != responseReqLeaveObj1) {
                    if (responseReqLeaveObj1.getStatus()) {
                        // A successful revoke only refreshes the pager. A false status or a
                        // response that cannot be parsed calls NativeUtils.successNoAlert instead.
                        if (null != adapter){
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        NativeUtils.successNoAlert(TeamLeaderActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(TeamLeaderActivity.this);
                }
                break;
            default:
                // Any other API result goes to every fragment implementing
                // LanvitiaFragmentCallback, so each fragment must ignore apiNames it did not
                // request.
                for (int i = 0; i < fragmentList.size(); i++) {
                    if (fragmentList.get(i) instanceof LanvitiaFragmentCallback) {
                        ((LanvitiaFragmentCallback) fragmentList.get(i)).onSuccessFragmentResponse(apiName, response);
                    }
                }
                break;
        }
    }

    @Override
    public void onFailureResponse(String apiName, String response) {
        switch (apiName) {
            // A failed activity list load is ignored, so the existing tabs remain.
            case "api/tl_activities":
                break;
            default:
                // Unlike the success path, which walks fragmentList, failures are delivered to the
                // fragments returned by the pager adapter's getItem for each position.
                FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) viewPager.getAdapter();
                for (int i = 0; i < adapter.getCount(); i++) {
                    Fragment fragment = adapter.getItem(i);
                    if (fragment != null && fragment instanceof LanvitiaFragmentCallback) {
                        ((LanvitiaFragmentCallback) fragment).onFailureFragmentResponse(apiName, response);
                    }
                }
                break;
        }
    }

    @Override
    public void onLocationResponse() {
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_tl_title));
        // "F" makes the next onResume request the activity list. firstTimeFlag then lets that
        // first result open the second tab.
        LanvitiaSessionManager.tlUpdateFlag = "F";
        firstTimeFlag = true;
        viewPager = findViewById(R.id.viewPager);
        ll_notification_filter = findViewById(R.id.ll_notification_filter);
        iv_filter_close = findViewById(R.id.iv_filter_close);
        tv_filter_clear = findViewById(R.id.tv_filter_clear);
        rv_filter_content = findViewById(R.id.rv_filter_content);
        rv_filter_content.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ViewCompat.setNestedScrollingEnabled(rv_filter_content, false);
        iv_filter_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no group has a selected item, the fragment's filtered state is switched off.
                // Otherwise groups with nothing selected are removed and the employee list is
                // fetched again. The panel is hidden in both cases.
                if (isFilterEmpty()) {
                    tlNotificationFragment.setFilterDataSet(false);
                } else {
                    // Drop filter groups that have no selected items before reloading
                    ListIterator<NotificationFilterResponse.GeoStructure> itr = geoStructureList.listIterator();
                    while (itr.hasNext()) {
                        NotificationFilterResponse.GeoStructure geoStructure = itr.next();
                        if (geoStructure.getFilterItemLists().size() == 0) {
                            itr.remove();
                        }
                    }
                    tlNotificationFragment.callGetEmployees(true);
                }
                ll_notification_filter.setVisibility(View.GONE);
            }
        });
        tv_filter_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the selections inside each group while keeping the groups, so the panel
                // stays open and shows empty choices.
                for (NotificationFilterResponse.GeoStructure geoStructure : geoStructureList){
                    geoStructure.getFilterItemLists().clear();
                }
                tlNotificationFilterAdapter.notifyDataSetChanged();
                tlNotificationFragment.setFilterDataSet(false);
            }
        });
        adapter = new TLHomePagerAdapter(getSupportFragmentManager(), mTlActivityList, fragmentList);
        viewPager.setAdapter(adapter);
        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // "F" is set by initViews and "R" additionally marks the dashboard for update. The flag is
        // set to "N" before the request so that later resumes do not fetch again until something
        // sets it back.
        if (LanvitiaSessionManager.tlUpdateFlag.equals("F") || LanvitiaSessionManager.tlUpdateFlag.equals("R")) {
            if (LanvitiaSessionManager.tlUpdateFlag.equals("R")) {
                LanvitiaSessionManager.dashboardUpdateFlag = true;
            }
            LanvitiaSessionManager.tlUpdateFlag = "N";
            callGetData("api/tl_activities", "", "",new JSONObject(), true, false);
        }
        // A one-shot flag. It clears every selection in the notification fragment's filter data
        // and then refreshes the pager.
        if (LanvitiaSessionManager.beatTLSendNotification){
            LanvitiaSessionManager.beatTLSendNotification = false;
            if (null != adapter){
                if (null != tlNotificationFragment && tlNotificationFragment.filterDataList != null
                        && tlNotificationFragment.filterDataList.size() != 0) {
                    for (NotificationFilterResponse.GeoStructure geoStructure : tlNotificationFragment.filterDataList) {
                        geoStructure.getFilterItemLists().clear();
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Does nothing for a null list. Otherwise it shows the panel and builds a fresh
     * TLFilterAdapter over the given list, which then becomes the list the close and clear
     * handlers act on.
     */
    public void showFilter(List<NotificationFilterResponse.GeoStructure> filterGeostructureList) {
        if (null != filterGeostructureList) {
            ll_notification_filter.setVisibility(View.VISIBLE);
            geoStructureList = filterGeostructureList;
            if (null != geoStructureList) {
                tlNotificationFilterAdapter = new TLFilterAdapter(geoStructureList, TeamLeaderActivity.this);
                rv_filter_content.setAdapter(tlNotificationFilterAdapter);
            }
        }
    }

    /**
     * Counts the groups that have at least one selected item. For groups with 0, 2 and 0
     * selections the count is 1, so the result is false. An empty group list gives true.
     */
    public boolean isFilterEmpty() {
        int filterCount = 0;
        for (NotificationFilterResponse.GeoStructure geoStructure : geoStructureList) {
            if (geoStructure.getFilterItemLists().size() > 0) {
                filterCount++;
            }
        }
        return filterCount == 0;
    }


    /**
     * Treats the TabLayout's first child as the strip that holds the tab views and gives each tab
     * a LinearLayout weight of 1, so the tabs share the width equally.
     */
    private void allotEachTabWithEqualWidth() {
        ViewGroup slidingTabStrip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tab = slidingTabStrip.getChildAt(i);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tab.getLayoutParams();
            layoutParams.weight = 1;
            tab.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful filter pick returns the chosen groups under "SELECTED_FILTER_LIST" and the
        // type under "NOTIFY_TYPE"; both are passed to the notification fragment when one exists.
        if (requestCode == NOTIFICATION_FRAGMENT_INTENT) {
            if (resultCode == RESULT_OK) {
                List<NotificationFilterResponse.GeoStructure> filterGeostructureList = (List) data.getSerializableExtra("SELECTED_FILTER_LIST");
                String notificationType = data.getStringExtra("NOTIFY_TYPE");
                if (null != tlNotificationFragment) {
                    tlNotificationFragment.setFilterData(filterGeostructureList, notificationType);
                }
            }
        } else if (requestCode == TLListFragment.INTENT_REQUEST_FOR_NDC || requestCode == ApplyNDCActivity.APPLY_NDC_ACTIVITY_REQ_CODE) {
            if(resultCode == RESULT_OK) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
