/*
 * Lets the user pick one state or one city from a server list and returns the pick to the calling
 * activity. FILTER_TYPE "STATE" loads all states, and "CITY" loads the cities of the STATE_ID
 * extra. Both responses refill the one list that the adapter displays. Tapping a row puts the name
 * and id under STATE_* or CITY_* keys, sets RESULT_OK and closes.
 */
package com.lanvitia.peopledesk.teamleader.teams.shuffle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.tl_activitys.StateCityResponse;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StateCityFilterActivity extends LanvitiaBaseActivity {
    RecyclerView rv_filter;
    /**
     * Defaults to 0 when STATE_ID is missing, and is used only by the city request.
     */
    int state_id = 0;
    StateCityFilterAdapter adapter;
    /**
     * The same list instance is passed to the adapter, so it is changed in place with clear and
     * addAll; assigning a new list would leave the adapter showing the old one.
     */
    List<StateCityResponse.FilterLists> filterLists = new ArrayList<StateCityResponse.FilterLists>();
    LinearLayout ll_empty;
    TextView empty_text;

    /**
     * Decides which pair of result keys the row click writes.
     */
    boolean isStateOption = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_state_city_search);
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onSuccessResponse(String url, String response) {
        // States and cities both parse as StateCityResponse, so one handler serves both endpoints.
        switch (url) {
            case "api/get_states_list":
            case "api/state_base_city_list":
                StateCityResponse filterResponse = new Gson().fromJson(NativeUtils.getJsonReader(response), StateCityResponse.class);
                /*NULL CHECK*/
                if (filterResponse != null) {
                    /*STATUS CHECK*/
                    if (filterResponse.getStatus()) {
                        /*GET DATA*/
                        filterLists.clear();
                        filterLists.addAll(filterResponse.getFilterLists());
                        // An empty result hides the list and shows the placeholder text.
                        if (filterLists.size() > 0) {
                            rv_filter.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                        } else {
                            rv_filter.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                            empty_text.setText("No Results found");
                        }

                        // The adapter reads filterLists directly, so this call is what makes the
                        // new rows appear.
                        if(adapter!=null){
                            adapter.notifyDataSetChanged();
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
    public void onFailureResponse(String url, String response) {

    }

    @Override
    protected void initViews() {
         empty_text=findViewById(R.id.empty_text);
        rv_filter = findViewById(R.id.rv_filter);
         ll_empty=findViewById(R.id.ll_empty);

        LinearLayoutManager linearLayoutManager
                = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_filter.setLayoutManager(linearLayoutManager);
        rv_filter.setItemAnimator(new DefaultItemAnimator());

        // Created before either request is posted, so it already exists when the response arrives.
        adapter = new StateCityFilterAdapter(StateCityFilterActivity.this, filterLists);
        rv_filter.setAdapter(adapter);

        // Expects FILTER_TYPE: getStringExtra returns null when it is absent, and equals then
        // throws NullPointerException. Any other value posts no request and leaves the list empty.
        if (getIntent().getStringExtra("FILTER_TYPE").equals("STATE")) {
            isStateOption = true;
            setHeaderCustomActionBar("Filter by state");
            callStateList();
        } else if (getIntent().getStringExtra("FILTER_TYPE").equals("CITY")) {
            isStateOption = false;
            setHeaderCustomActionBar("Filter by city");
            state_id=getIntent().getIntExtra("STATE_ID",0);
            callCityList();
        }

        adapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The position indexes the same filterLists the adapter is showing.
                String name=filterLists.get(position).getName();
                int id=filterLists.get(position).getId();
                Intent intent = new Intent();
                if(isStateOption){
                    intent.putExtra("STATE_NAME",name);
                    intent.putExtra("STATE_ID",id);
                }
                else{
                    intent.putExtra("CITY_NAME",name);
                    intent.putExtra("CITY_ID",id);
                }

                // setResult has to run before finish, so the caller's onActivityResult receives
                // the pick.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /********************************************************************STATE LIST*************************************************************************/
    private void callStateList() {
        /*JSON CREATION*/
        JSONObject jsonObject = new JSONObject();
        /*CALL MODULE*/
        callPostData("api/get_states_list", jsonObject, true, false);
    }
    /********************************************************************CITY LIST*************************************************************************/
    private void callCityList() {
        /*JSON CREATION*/
        JSONObject jsonObject = new JSONObject();
        try {
            // Sends the state id taken from the intent, or 0 when STATE_ID was absent.
            jsonObject.put("state_id", state_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        /*CALL MODULE*/
        callPostData("api/state_base_city_list", jsonObject, true, false);
    }

    @Override
    public void onRequestPermissionsResult(boolean status, int requestCode) {

    }

}
