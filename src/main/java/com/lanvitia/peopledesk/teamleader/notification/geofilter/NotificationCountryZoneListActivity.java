/*
 * Lets the user pick values from a server-supplied list of geographic, state or city options and
 * returns the marked ones to the caller. initViews reads NOTIFY_TYPE from the intent to decide
 * which endpoint to query and with which ids. All four responses are parsed the same way into the
 * shared filterItemLists, which the adapter displays and toggles. On submit, the marked items go
 * back through setResult together with the notify type, so the caller can tell which kind of
 * selection came back.
 */
package com.lanvitia.peopledesk.teamleader.notification.geofilter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.tl_activitys.NotificationCountryZoneListResponse;
import com.lanvitia.peopledesk.models.tl_activitys.NotificationFilterResponse;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationCountryZoneListActivity extends LanvitiaBaseActivity {

    /**
     * RecyclerView
     */
    RecyclerView rv_emp_list;

    /**
     * Views
     */
    TextView tv_submit;
    LinearLayout ll_empty;

    /* Global Variable */
    String notifyType = "";

    NotificationCountryZoneAdapter adapter;
    NotificationCountryZoneListResponse notificationFilterResponse;
    /**
     * This is the same list instance given to the adapter, so refilling it in onSuccessResponse
     * and reading marks in callIntent both work on what the adapter shows.
     */
    List<NotificationFilterResponse.FilterItemList> filterItemLists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_tlnotification_list);
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar("Select " + getIntent().getStringExtra("TITLE"));

        rv_emp_list = (RecyclerView) findViewById(R.id.rv_emp_list);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);

        rv_emp_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        adapter = new NotificationCountryZoneAdapter(filterItemLists);
        rv_emp_list.setAdapter(adapter);

        if (getIntent().hasExtra("NOTIFY_TYPE")) {
            notifyType = getIntent().getStringExtra("NOTIFY_TYPE");
        }

        // "GEO" queries one geo level by id and name, "GEO_CHILD" the children of the given parent
        // ids, "DEFAULT_STATE" all states, and "DEFAULT_CITY" the cities of the given state ids.
        if (notifyType.equals("GEO")) {
            callGeo(getIntent().getIntExtra("GEO_ID", -1), getIntent().getStringExtra("NAME"));
        } else if (notifyType.equals("GEO_CHILD")) {
            callGeoChildValues((List<Integer>) getIntent().getSerializableExtra("PARENT_ID"));
        } else if (notifyType.equals("DEFAULT_STATE")) {
            callState();
        } else if (notifyType.equals("DEFAULT_CITY")) {
            try {
                callCity((List<Integer>) getIntent().getSerializableExtra("STATE_ID"));
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callIntent();
            }
        });
    }

    private void callIntent() {
        Intent intent = new Intent();

        List<NotificationFilterResponse.FilterItemList> selectedFilterList = new ArrayList<>();
        for (NotificationFilterResponse.FilterItemList filterItem: filterItemLists) {
            if (filterItem.isMarked()) {
                selectedFilterList.add(filterItem);
            }
        }

        intent.putExtra("NOTIFY_TYPE", notifyType);

        // SELECTED_LIST is added only when at least one item is marked, so with nothing chosen the
        // caller still gets RESULT_OK but only the NOTIFY_TYPE extra.
        if (selectedFilterList.size() > 0) {
            intent.putExtra("SELECTED_LIST", (Serializable) selectedFilterList);
        }

        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * geoId arrives as -1 when the intent has no GEO_ID extra.
     */
    private void callGeo(int geoId, String name) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("geo_id", geoId);
            jsonObject.put("name", name);
            callPostData("api/geo_structure_values", jsonObject, true, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void callGeoChildValues(List<Integer> parentId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The collection constructor turns the ids into a JSON array, so ids 4 and 7 are sent
            // as "parent_id": [4, 7].
            JSONArray jsonArray = new JSONArray(parentId);
            jsonObject.put("parent_id", jsonArray);
            callPostData("api/geo_child_values", jsonObject, true, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The body is empty; the endpoint path alone asks for the state list.
     */
    private void callState() {
        JSONObject jsonObject = new JSONObject();
        callPostData("api/list_states", jsonObject, true, false);
    }

    private void callCity(List<Integer> stateId) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray(stateId);
            jsonObject.put("state_id", jsonArray);
            callPostData("api/list_cities", jsonObject, true, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccessResponse(String tag, String response) {
        switch (tag) {
            case "api/geo_structure_values":
            case "api/list_states":
            case "api/list_cities":
            case "api/geo_child_values":
                // All four endpoints return the same response shape, so one parse path serves them
                // all.
                notificationFilterResponse = new Gson().fromJson(NativeUtils.getJsonReader(response), NotificationCountryZoneListResponse.class);
                if (notificationFilterResponse != null) {
                    if (notificationFilterResponse.getStatus()) {
                        // The list is cleared only on a true status, so a false status leaves the
                        // earlier items and their marks on screen.
                        filterItemLists.clear();

                        // With no items, the submit button is hidden and the empty view shown in
                        // its place; otherwise the reverse.
                        if (notificationFilterResponse.getFilterItemLists().size() > 0) {
                            filterItemLists.addAll(notificationFilterResponse.getFilterItemLists());
                            tv_submit.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                        } else {
                            tv_submit.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        }

                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onFailureResponse(String tag, String response) {
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int requestCode) {

    }
}
