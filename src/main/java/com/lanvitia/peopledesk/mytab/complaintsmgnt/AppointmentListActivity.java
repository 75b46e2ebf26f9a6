/*
 * Lists the appointments of the complaint named by the COMPLAINTS_ID extra. The list is loaded
 * from api/complaint/get_l3_agent_appointments on start, and again on resume when the shared
 * tempRefreshFlag is set, which AppointmentDetailsActivity does after a successful save. Tapping
 * an appointment that is enabled or completed opens AppointmentDetailsActivity with its title, id,
 * fixed flag, completed flag and the complaint id. On resume, a set isComplaintSubmitFlag closes
 * this screen instead of reloading.
 */
package com.lanvitia.peopledesk.mytab.complaintsmgnt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.mytab.complaintsmgnt.models.AppointmentListResult;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppointmentListActivity extends LanvitiaBaseActivity {
    RecyclerView rv_flexi_fields;
    RelativeLayout rl_parent;
    /**
     * The same list instance is handed to the adapter, so the reply handler fills it in place and
     * only notifies.
     */
    List<AppointmentListResult.Appointment> appointmentList = new ArrayList<>();

    AppointmentListAdapter appointmentListAdapter;
    LinearLayout ll_empty;
    int complaintsId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_complaints_fields);

    }

    @Override
    public void onSuccessResponse(String api, String result) {
        switch (api) {
            case "api/complaint/get_l3_agent_appointments":
                AppointmentListResult listResult = new Gson().fromJson(NativeUtils.getJsonReader(result), AppointmentListResult.class);
                if (listResult != null) {
                    if (listResult.getStatus()) {
                        appointmentList.clear();
                        // Each successful reply replaces the whole list. An empty list shows
                        // ll_empty and hides the recycler.
                        appointmentList.addAll(listResult.getAppointments());

                        if (appointmentList.size() > 0) {
                            rv_flexi_fields.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                        } else {
                            rv_flexi_fields.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        }

                        if (appointmentListAdapter != null) {
                            appointmentListAdapter.notifyDataSetChanged();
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
    public void onFailureResponse(String api, String result) {

    }

    @Override
    protected void initViews() {

        if (getIntent().hasExtra("COMPLAINTS_ID")) {
            complaintsId = getIntent().getIntExtra("COMPLAINTS_ID", -1);
        }
        setHeaderCustomActionBar("Appointment Details");
        rv_flexi_fields = findViewById(R.id.rv_flexi_fields);
        rl_parent = findViewById(R.id.rl_parent);
        ll_empty = findViewById(R.id.ll_empty);

        // The shared activity_complaints_fields layout is reused here, with its root set to a
        // white background.
        rl_parent.setBackgroundColor(getResources().getColor(R.color.white));

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_flexi_fields.setLayoutManager(mLayoutManager);
        appointmentListAdapter = new AppointmentListAdapter(this, appointmentList);
        rv_flexi_fields.setAdapter(appointmentListAdapter);
        ViewCompat.setNestedScrollingEnabled(rv_flexi_fields, false);


        appointmentListAdapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Opens only when the disable flag is 0 or the completed flag is 1. For example, a
                // disabled but completed appointment still opens its read-only view, while a
                // disabled, uncompleted one does nothing.
                if (appointmentList.get(position).getDisableFlag() == 0
                        || appointmentList.get(position).getCompletedFlag() == 1) {
                    Intent i = new Intent(AppointmentListActivity.this, AppointmentDetailsActivity.class);
                    i.putExtra("TITLE", appointmentList.get(position).getAppointmentName());
                    i.putExtra("APPOINTMENT_ID", appointmentList.get(position).getId());
                    i.putExtra("IS_FIXED", appointmentList.get(position).getFixedFlag());
                    i.putExtra("IS_COMPLETED", appointmentList.get(position).getCompletedFlag());
                    i.putExtra("COMPLAINTS_ID", complaintsId);
                    startActivity(i);
                }
            }
        });

        callAppointmentsList();
    }

    @Override
    public void onRequestPermissionsResult(boolean isPermissionGranted, int request_code) {

    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isComplaintSubmitFlag takes priority over a refresh: the refresh flag is cleared and the
        // screen goes back without reloading.
        if (LanvitiaSessionManager.isComplaintSubmitFlag) {
            LanvitiaSessionManager.tempRefreshFlag = false;
            onBackPressed();
        } else {
            // The flag is cleared before reloading, so each save causes exactly one reload.
            if (LanvitiaSessionManager.tempRefreshFlag) {
                LanvitiaSessionManager.tempRefreshFlag = false;
                callAppointmentsList();
            }
        }
    }

    /**
     * Sends only the complaint id, -1 if the extra was missing. A JSONException is logged and the
     * request is still posted.
     */
    private void callAppointmentsList() {
        JSONObject params = new JSONObject();
        try {
            params.put("complaint_id", complaintsId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/complaint/get_l3_agent_appointments", params, true, false);

    }
}
