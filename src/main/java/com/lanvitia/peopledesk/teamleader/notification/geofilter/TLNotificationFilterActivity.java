/*
 * Lets a team leader build a location filter for notifications and hands it back to the caller as
 * an activity result. On start, and whenever a tab is picked, it posts to either the default or
 * the geo structure endpoint and refills geoStructureList, which the adapter shows as one row per
 * level. Tapping a row opens NotificationCountryZoneListActivity with request code 100. The picks
 * that come back are stored on that row, with selectedItemPosition and notifyType carrying the
 * context across the round trip. Submit returns only the rows that hold picks.
 */
package com.lanvitia.peopledesk.teamleader.notification.geofilter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.tl_activitys.NotificationFilterResponse;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TLNotificationFilterActivity extends LanvitiaBaseActivity implements TLNotificationFilterAdapter.ApprovalListener {

    ImageView iv_back;
    TextView tv_title, tv_filter_clear, tv_submit;
    LinearLayout ll_content,ll_empty;
    RelativeLayout rl_parent;
    TabLayout tab_filter_type;
    RecyclerView rv_content;
    NotificationFilterResponse notificationFilterResponse;
    /**
     * These flags record which endpoint last filled the list successfully, and approvalListener
     * reads them to decide which extras the picker gets.
     */
    boolean isDefault = false, isGeo = false;
    /**
     * Static, so the value is shared by every instance and outlives this screen; it is written
     * both when a row is tapped and from the picker's result.
     */
    public static String notifyType = "";
    /**
     * Index of the row last tapped, set in approvalListener and read in onActivityResult to know
     * which row the returned picks belong to; -1 until a row is tapped.
     */
    int selectedItemPosition = -1;

    /**
     * The adapter is given this same list object, so it is only ever cleared and refilled in
     * place, never reassigned.
     */
    List<NotificationFilterResponse.GeoStructure> geoStructureList = new ArrayList<>();

    TLNotificationFilterAdapter tlNotificationFilterAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_tl_notification_filter);
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    protected void initViews() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_filter_clear = (TextView) findViewById(R.id.tv_filter_clear);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        rl_parent = (RelativeLayout) findViewById(R.id.rl_parent);
        tab_filter_type = (TabLayout) findViewById(R.id.tab_filter_type);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        rv_content = (RecyclerView) findViewById(R.id.rv_content);

        tv_title.setText("Filter");

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Clearing refetches the structure for the current tab, and the reply replaces every row,
        // together with any picks stored on it, with what the server returns.
        tv_filter_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tab_filter_type != null) {
                    if (tab_filter_type.getSelectedTabPosition() == 0) {
                        String reportUrl = "api/default_structure";
                        JSONObject postdata = new JSONObject();
                        callPostData(reportUrl, postdata, true, false);
                    } else {
                        String reportUrl = "api/geo_structure";
                        JSONObject postdata = new JSONObject();
                        callPostData(reportUrl, postdata, true, false);
                    }
                }
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps only rows with at least one pick; for example, State with two picks and
                // City with none yields a one-row list, while no rows with picks shows an alert
                // and keeps the screen open.
                List<NotificationFilterResponse.GeoStructure> geoStructures = new ArrayList<>();
                for (NotificationFilterResponse.GeoStructure geoStructure : geoStructureList) {
                    if (geoStructure.getFilterItemLists().size() > 0) {
                        geoStructures.add(geoStructure);
                    }
                }

                if (geoStructures.size() == 0) {
                    commonHepAlert("Please select filter");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("NOTIFY_TYPE", notifyType);
                    // The cast works because the list is an ArrayList, which is Serializable; the
                    // GeoStructure elements must be serializable too for the extra to be written.
                    intent.putExtra("SELECTED_FILTER_LIST", (Serializable) geoStructures);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        rv_content.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_content.setNestedScrollingEnabled(false);
        tlNotificationFilterAdapter = new TLNotificationFilterAdapter(geoStructureList, this, this);
        rv_content.setAdapter(tlNotificationFilterAdapter);

        // Tabs are set up before the first fetch, and selecting Default there does not reach the
        // listener, so this explicit request is the only one made on start.
        setTablayout();

        String reportUrl = "api/default_structure";
        JSONObject postdata = new JSONObject();
        callPostData(reportUrl, postdata, true, false);
    }

    private void setTablayout() {
        tab_filter_type.addTab(tab_filter_type.newTab().setText("Default"));
        tab_filter_type.addTab(tab_filter_type.newTab().setText("Geo"));
        // getTabAt returns null for an index with no tab; the catch covers that case, though both
        // tabs were added just above.
        try {
            tab_filter_type.getTabAt(0).select();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // The listener is added only after tab 0 is selected, so that initial selection does not
        // send a second default request alongside the one in initViews.
        tab_filter_type.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab_filter_type.getSelectedTabPosition() == 0) {
                    String reportUrl = "api/default_structure";
                    JSONObject postdata = new JSONObject();
                    callPostData(reportUrl, postdata, true, false);
                } else {
                    String reportUrl = "api/geo_structure";
                    JSONObject postdata = new JSONObject();
                    callPostData(reportUrl, postdata, true, false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Do nothing
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Do nothing
            }
        });
    }

    @Override
    public void approvalListener(NotificationFilterResponse.GeoStructure geoStructure, boolean approve, int position) {
        // Recorded before any early return, so even a tap that only shows an alert changes which
        // row the next result is stored on.
        selectedItemPosition = position;
        Intent intent = new Intent(this, NotificationCountryZoneListActivity.class);
        intent.putExtra("TITLE", geoStructure.getName());
        if (isGeo) {
            // In Geo mode the first row is the top level and is opened with its own id; each later
            // row needs the ids picked in the row above as PARENT_ID. For example, tapping row 2
            // while row 1 holds items with ids 4 and 9 sends [4, 9], and an empty row above stops
            // with an alert.
            if (position == 0) {
                notifyType = "GEO";
                intent.putExtra("NOTIFY_TYPE", "GEO");
                intent.putExtra("GEO_ID", geoStructure.getId());
                intent.putExtra("NAME", geoStructure.getName());
            } else {
                notifyType = "GEO_CHILD";
                List<Integer> parentId = new ArrayList<>();
                for (NotificationFilterResponse.FilterItemList filterItemList : geoStructureList.get(position - 1).getFilterItemLists()) {
                    parentId.add(filterItemList.getId());
                }
                if (parentId.size() == 0) {
                    commonHepAlert("Select " + geoStructureList.get(position - 1).getName());
                    return;
                } else {
                    intent.putExtra("NOTIFY_TYPE", notifyType);
                    intent.putExtra("PARENT_ID", (Serializable) parentId);
                }
            }
        } else if (isDefault){
            if (geoStructure.getName().equals("State")) {
                notifyType = "DEFAULT_STATE";
                intent.putExtra("NOTIFY_TYPE", notifyType);
            } else if (geoStructure.getName().equals("City")) {
                notifyType = "DEFAULT_CITY";
                // stateId is rebuilt from the State row's current picks instead of reusing the
                // last result, so picks dropped by a refetch are not sent as STATE_ID.
                stateId.clear();
                for (NotificationFilterResponse.GeoStructure structure : geoStructureList) {
                    if ("State".equals(structure.getName())) {
                        for (NotificationFilterResponse.FilterItemList filterItemList : structure.getFilterItemLists()) {
                            stateId.add(filterItemList.getId());
                        }
                    }
                }
                if (stateId.size() == 0) {
                    commonHepAlert("Select State");
                    return;
                }
                intent.putExtra("NOTIFY_TYPE", notifyType);
                intent.putExtra("STATE_ID", (Serializable) stateId);
            }
        }

        // Request code 100 is the one onActivityResult checks before handling the result.
        startActivityForResult(intent, 100);
    }

    /**
     * Ids of the states picked for the State row. A DEFAULT_STATE result refills this list, and it
     * is rebuilt from the current State row when City is tapped; City uses it as STATE_ID.
     */
    List<Integer> stateId = new ArrayList<>();
    /**
     * Stores the picker's result on the row at selectedItemPosition, with the case chosen by the
     * NOTIFY_TYPE the picker sends back. A missing or null SELECTED_LIST becomes an empty list,
     * which clears that row's picks. DEFAULT_STATE also refills stateId from the new picks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                notifyType = data.getStringExtra("NOTIFY_TYPE");
                List<NotificationFilterResponse.FilterItemList> selectedFilterItemList = new ArrayList<>();
                if (data.hasExtra("SELECTED_LIST")) {
                    selectedFilterItemList = (List<NotificationFilterResponse.FilterItemList>) data.getSerializableExtra("SELECTED_LIST");
                }
                if (selectedFilterItemList == null) {
                    selectedFilterItemList = new ArrayList<>();
                }
                switch (notifyType) {
                    case "GEO":
                    case "GEO_CHILD":
                        geoStructureList.get(selectedItemPosition).setFilterItemLists(selectedFilterItemList);
                        break;
                    case "DEFAULT_STATE":
                        geoStructureList.get(selectedItemPosition).setFilterItemLists(selectedFilterItemList);
                        stateId.clear();
                        for (NotificationFilterResponse.FilterItemList filterItemList : selectedFilterItemList) {
                            stateId.add(filterItemList.getId());
                        }
                        break;
                    case "DEFAULT_CITY":
                        geoStructureList.get(selectedItemPosition).setFilterItemLists(selectedFilterItemList);
                        break;
                }
                // Rebinding redraws each row's nested grid of picks, or hides it when the row's
                // list is empty.
                tlNotificationFilterAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(boolean isGranted, int requestCode) {

    }

    @Override
    public void onLocationResponse() {

    }

    /**
     * Both endpoints share one response model, and each fills geoStructureList in place and sets
     * the mode flags that approvalListener reads. A null parse or a false status leaves the list
     * and the flags unchanged and calls NativeUtils.successNoAlert.
     */
    @Override
    public void onSuccessResponse(String url, String response) {
        switch (url) {
            case "api/default_structure":
                notificationFilterResponse = new Gson().fromJson(NativeUtils.getJsonReader(response), NotificationFilterResponse.class);
                if (notificationFilterResponse != null) {
                    if (notificationFilterResponse.getStatus()) {
                        rv_content.setVisibility(View.VISIBLE);
                        if (geoStructureList != null) geoStructureList.clear();
                        isGeo = false;
                        isDefault = true;
                        if (notificationFilterResponse.getGeoStructures().size() > 0) {
                            geoStructureList.addAll(notificationFilterResponse.getGeoStructures());
                        }
                        if (tlNotificationFilterAdapter != null)
                            tlNotificationFilterAdapter.notifyDataSetChanged();
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            case "api/geo_structure":
                notificationFilterResponse = new Gson().fromJson(NativeUtils.getJsonReader(response), NotificationFilterResponse.class);
                if (notificationFilterResponse != null) {
                    if (notificationFilterResponse.getStatus()) {
                        rv_content.setVisibility(View.VISIBLE);
                        if (geoStructureList != null) geoStructureList.clear();
                        isGeo = true;
                        isDefault = false;
                        if (notificationFilterResponse.getGeoStructures().size() > 0) {
                            geoStructureList.addAll(notificationFilterResponse.getGeoStructures());
                        }
                        if (tlNotificationFilterAdapter != null)
                            tlNotificationFilterAdapter.notifyDataSetChanged();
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
    public void onFailureResponse(String url, String response) {

    }
}
