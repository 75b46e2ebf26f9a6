/*
 * Shows one employee's activity modules, grouped, and opens a detail screen for the chosen
 * sub-module. initViews reads the employee id from the intent, attaches the adapter to moduleLists
 * and posts an empty request. onSuccessResponse then sets the title, refills the list and stores
 * the date range from the reply. The adapter calls switchActivity with a module and sub-module
 * index, which forwards the employee id, the sub-module type and id, and the stored dates to
 * TeamViewListActivity.
 */
package com.lanvitia.peopledesk.beats.teamactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.beatstab.BeatModuleListResponse;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class TeamActivityListActivity extends LanvitiaBaseActivity {
    LinearLayout ll_empty;
    RecyclerView rv_stock_list;
    /**
     * The adapter shares this list by reference, and each successful reply refills it in place.
     */
    List<BeatModuleListResponse.ModuleList> moduleLists = new ArrayList<>();
    TeamActivityListAdapter teamActivityListAdapter;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    Calendar calender = Calendar.getInstance();
    /**
     * Stays -1 when the intent carries no employee id. It is passed on unchanged either way.
     */
    int employeeId=-1;
    /**
     * Empty until a reply arrives. switchActivity sends whatever values are held when it runs.
     */
    String fromdate="",todate="";
    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onFailureResponse(String requesttag, String message) {

    }

    @Override
    public void onSuccessResponse(String requesttag, String response) {
        switch (requesttag) {
            case "api/get_activities_list":
                // The request tag matches the path posted in callOutletModuleList, so this case
                // handles that reply.
                BeatModuleListResponse moduleResponse = new Gson().fromJson(NativeUtils.getJsonReader(response), BeatModuleListResponse.class);
                if (moduleResponse != null) {
                    if (moduleResponse.getStatus()) {
                        setHeaderCustomActionBar(moduleResponse.getTitle());
                        moduleLists.clear();
                        moduleLists.addAll(moduleResponse.getModuleList());
                        fromdate=moduleResponse.getFromDate();
                        todate=moduleResponse.getToDate();
                        // An empty module list shows the ll_empty view.
                        if (moduleLists.size() > 0) {
                            ll_empty.setVisibility(View.GONE);
                            rv_stock_list.setVisibility(View.VISIBLE);
                        } else {
                            ll_empty.setVisibility(View.VISIBLE);
                            rv_stock_list.setVisibility(View.VISIBLE);
                        }
                        if (teamActivityListAdapter != null) {
                            teamActivityListAdapter.notifyDataSetChanged();
                        }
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
    public void onRequestPermissionsResult(boolean success, int requestCode) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_team_outlet_activity);
    }

    @Override
    protected void initViews() {
        employeeId=getIntent().getIntExtra("SELECT_EMPLOYEE_ID", -1);
        ll_empty = findViewById(R.id.ll_empty);
        rv_stock_list = findViewById(R.id.rv_stock_list);
        LinearLayoutManager mLayout = new LinearLayoutManager(this);
        rv_stock_list.setLayoutManager(mLayout);
        teamActivityListAdapter = new TeamActivityListAdapter(this, moduleLists);
        rv_stock_list.setAdapter(teamActivityListAdapter);
        callOutletModuleList();
    }

    private void callOutletModuleList() {
        JSONObject input = new JSONObject();
        // Sends an empty JSON body. The employee id is not part of this request.
        callPostData("api/get_activities_list", input, true, false);
    }

    /**
     * parent_index picks a module and sub_index picks one of its sub-modules. Both must be within
     * range of moduleLists as last bound by the adapter.
     */
    public void switchActivity(int parent_index, int sub_index) {
        String type = moduleLists.get(parent_index).getSubModules().get(sub_index).getType();
        int subModuleId = moduleLists.get(parent_index).getSubModules().get(sub_index).getModuleId();
        Intent activity = new Intent(TeamActivityListActivity.this, TeamViewListActivity.class);
        activity.putExtra("SELECT_EMPLOYEE_ID", employeeId);
        activity.putExtra("SUB_MODULE_TYPE", type);
        activity.putExtra("SUB_MODULE_ID", subModuleId);
        // The key is spelled "FORM_DATE", so the receiving screen must read that exact key.
        activity.putExtra("FORM_DATE",fromdate);
        activity.putExtra("TO_DATE",todate);

        startActivity(activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
