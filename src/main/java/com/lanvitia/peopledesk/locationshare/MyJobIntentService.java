package com.lanvitia.peopledesk.locationshare;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.app.JobIntentService;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.interfaces.LanvitiaDataCallback;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.DashboardResult;
import com.lanvitia.peopledesk.utils.LanvitiaConstant;
import com.lanvitia.peopledesk.utils.LanvitiaPreferenceManager;
import com.lanvitia.peopledesk.utils.LanvitiaRestDataHelper;
import com.lanvitia.peopledesk.utils.NativeUtils;
import com.lanvitia.peopledesk.utils.NetworkConnectivity;
import com.lanvitia.peopledesk.utils.ProjectUtils;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Location sharing job. FROM "GET_LOCATION" (the alarm) stores the current place in the live
 * location array while a session is checked in, then sends; FROM "SEND_LOCATION" only sends what
 * is stored. Sent places are removed once the server confirms, so places kept offline go with the
 * next send.
 */
public class MyJobIntentService extends JobIntentService {

    /**
     * Job IDs must be unique per service class in the app.
     */
    static final int JOB_ID = 1005;

    public static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, MyJobIntentService.class, JOB_ID, intent);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        if ("GET_LOCATION".equals(intent.getStringExtra("FROM"))) {
            if (!isCheckedIn()) {
                return;
            }
            saveLocation();
        }
        sendLocations();
    }

    /**
     * True when a session of the stored attendance row is checked in and not yet checked out.
     */
    private boolean isCheckedIn() {
        try {
            DashboardResult.Dashboard attendance = NativeUtils.jsonToPojoParser(LanvitiaPreferenceManager.getString(AutoUtils.ATTENDANCE_DATA, ""), DashboardResult.Dashboard.class);
            if (attendance != null) {
                for (DashboardResult.Session session : attendance.getSessions()) {
                    if (ProjectUtils.isCheckedIn(session) && !ProjectUtils.isCheckedOut(session)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void saveLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location network = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        // The newer of the two fixes is kept.
        if (location == null || (network != null && network.getTime() > location.getTime())) {
            location = network;
        }
        if (location == null) {
            return;
        }
        try {
            JSONArray locations = getStoredLocations();
            JSONObject place = new JSONObject();
            place.put("latitude", String.valueOf(location.getLatitude()));
            place.put("longitude", String.valueOf(location.getLongitude()));
            place.put("date_time", LanvitiaConstant.commonFormat.format(Calendar.getInstance().getTime()));
            locations.put(place);
            setStoredLocations(locations);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendLocations() {
        final JSONArray locations = getStoredLocations();
        if (locations.length() == 0 || !NetworkConnectivity.checkNow(this)) {
            return;
        }
        JSONObject mainObject = new JSONObject();
        try {
            mainObject.put("locations", locations);
            mainObject.put("NO_ALERT", "NO_ALERT");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LanvitiaRestDataHelper lanvitiaRestDataHelper = new LanvitiaRestDataHelper(this);
        lanvitiaRestDataHelper.postEnData(new String[]{"api/live_location"}, mainObject, null, new LanvitiaDataCallback() {
            @Override
            public void onSuccess(String response) {
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult == null || successResult.getStatus() == null || !successResult.getStatus()) {
                    return;
                }
                // Places stored while the request was out stay for the next send.
                JSONArray stored = getStoredLocations();
                JSONArray left = new JSONArray();
                for (int i = locations.length(); i < stored.length(); i++) {
                    left.put(stored.opt(i));
                }
                setStoredLocations(left);
            }

            @Override
            public void onFailure(String errorCode, String errorBody) {

            }
        });
    }

    private static synchronized JSONArray getStoredLocations() {
        try {
            String stored = LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_desklive_location_array");
            if (!stored.equals("")) {
                return new JSONArray(stored);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JSONArray();
    }

    private static synchronized void setStoredLocations(JSONArray locations) {
        LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_desklive_location_array", locations.toString());
    }
}
