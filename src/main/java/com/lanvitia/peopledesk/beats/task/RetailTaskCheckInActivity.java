/*
 * Runs the selfie-and-location check-in step for retail tasks and beat outlets: it shows the
 * captured selfie, the check-in time and the current position on a map, then submits when
 * tv_submit is tapped. The FROM extra, held in pageFrom, picks the path: outlet check-in and
 * check-out first reverse-geocode the inherited latitude and longitude through callGeoCoder, and
 * onSuccessResponse turns the geocode reply into addressJson before uploading to an outlet
 * endpoint. Any other FROM value goes through callCheckIn, which either uploads directly or hands
 * the data to BeatCustomSurvey. Upload replies also arrive in onSuccessResponse, keyed by
 * endpoint; a positive status shows the server message, raises a LanvitiaSessionManager flag and
 * closes the screen once the user accepts.
 */
package com.lanvitia.peopledesk.beats.task;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.beats.customsurvey.BeatCustomSurvey;
import com.lanvitia.peopledesk.camera.CameraActivity;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.taskretail.RetailCheckinDetails;
import com.lanvitia.peopledesk.utils.LanvitiaProgressDialog;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;
import com.lanvitia.peopledesk.utils.NetworkConnectivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Retailer Task
public class RetailTaskCheckInActivity extends LanvitiaBaseActivity implements OnMapReadyCallback, DialogCallBackClickListener
{

    /**
     * Null until onMapReady delivers the map; setMapLocation and the refresh button draw nothing
     * until then.
     */
    private GoogleMap mMap;
    /**
     * Captured once when the activity is created, so both the displayed time and the time handed
     * to the survey are the moment the screen opened, not the moment of submit.
     */
    Calendar calendarNow = Calendar.getInstance();
    RelativeLayout rl_top, rl_top_parent, rl_selfi_image;
    TextView tv_submit, tv_header_title, tv_header_time, tv_map_refresh;
    Dialog lanvitiaProgressDialog;
    ImageView iv_selfi_image, iv_camera_retake;
    /**
     * Request code for the survey hand-off, distinct from INTENT_CAMERA (101); onActivityResult
     * finishes this screen when this request returns RESULT_OK.
     */
    public final int INTENT_ADD_TASK = 102;
    /**
     * These start empty rather than null so the pageFrom.equals checks in the click handlers and
     * onSuccessResponse still run when an extra is absent.
     */
    String selfiImageUrl = "", pageFrom = "", task_id = "";
    /**
     * -1 means no task type; the same default is used when TASK_TYPE_ID is read from the intent.
     */
    int task_type_id = -1;
    LinearLayout ll_reason_location, ll_map;
    EditText et_reason_location;
    ScrollView sv_check_in;
    static int INTENT_CAMERA = 101;
    /**
     * Locale.US keeps the formatted check-in time in ASCII digits whatever the device locale is;
     * the pattern is yyyy-MM-dd HH:mm:ss.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    /**
     * Holds the parsed address that the outlet check-in and check-out payloads send as a JSON
     * string.
     */
    JSONObject addressJson = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState,R.layout.task_check_in_activity);
    }

    @Override
    protected void initViews()
    {
        setHeaderCustomActionBar("Activity Check In");

        tv_header_title = findViewById(R.id.tv_header_title);
        tv_header_time = findViewById(R.id.tv_header_time);
        tv_map_refresh = findViewById(R.id.tv_map_refresh);
        tv_submit = findViewById(R.id.tv_submit);
        rl_top_parent = findViewById(R.id.rl_top_parent);
        rl_top = findViewById(R.id.rl_top);
        rl_selfi_image = findViewById(R.id.rl_selfi_image);
        sv_check_in = findViewById(R.id.sv_check_in);
        ll_map = findViewById(R.id.ll_map);
        iv_selfi_image = findViewById(R.id.iv_selfi_image);
        iv_camera_retake = findViewById(R.id.iv_camera_retake);
        ll_reason_location = findViewById(R.id.ll_reason_location);
        et_reason_location = findViewById(R.id.et_reason_location);

        // The extra names FILE_UEL, TASK_ID, TASK_TYPE_ID and FROM must match the names the
        // launching screen uses; each field keeps its default when its extra is missing.
        if (getIntent().hasExtra("FILE_UEL")) {
            selfiImageUrl = getIntent().getStringExtra("FILE_UEL");
        }

        if (getIntent().hasExtra("TASK_ID")) {
            task_id = getIntent().getStringExtra("TASK_ID");
        }

        if (getIntent().hasExtra("TASK_TYPE_ID")) {
            task_type_id = getIntent().getIntExtra("TASK_TYPE_ID",-1);
        }

        if (getIntent().hasExtra("FROM")) {
            pageFrom = getIntent().getStringExtra("FROM");
        }

        iv_selfi_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUtils.popupImage(RetailTaskCheckInActivity.this, selfiImageUrl);
            }
        });

        tv_map_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before onMapReady there is no map, so the tap does nothing.
                if (mMap != null)
                {
                    setMapLocation();
                }
            }
        });

        iv_camera_retake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RetailTaskCheckInActivity.this, CameraActivity.class);
                // Carries over the identifiers for the two task flows; for outlet pages or an
                // empty FROM, neither pair is added and only the camera flags below are sent.
                if (pageFrom.equals("beat_task_check_in")){
                    intent.putExtra("FROM","beat_task_check_in");
                    intent.putExtra("TASK_ID",task_id);
                }else if (pageFrom.equals("beat_task_type_check_in")){
                    intent.putExtra("FROM","beat_task_type_check_in");
                    intent.putExtra("TASK_TYPE_ID",task_type_id);
                    intent.putExtra("TASK_TYPE_NAME",getIntent().getStringExtra("TASK_TYPE_NAME"));
                }
                intent.putExtra("IS_FRONT",true);
                intent.putExtra("IS_HUMAN_IMAGE",false);
                startActivityForResult(intent, INTENT_CAMERA);
                finish();
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outlet check-in and check-out need a geocoded address first; every other FROM
                // value, including an empty one, takes the direct task check-in path.
                if (pageFrom.equals("beat_retail_outlet_check_in"))
                {
                   callBeatCheckIn(true);
                } else if (pageFrom.equals("beat_retail_outlet_check_out")) {
                    callBeatCheckOut(true);
                }else{
                   callCheckIn(true);
                }
            }
        });

        // Order matters: setTitle writes the check-in labels and the block below overwrites them
        // for the check-out page, so moving that block above setTitle would leave check-in wording
        // on a check-out screen.
        setTitle();
        setSelfi();

        checkNetworkSpeed();

        if (pageFrom.equals("beat_retail_outlet_check_out")) {
            setHeaderCustomActionBar("Activity Check Out");
            tv_submit.setText("Check Out");
            tv_header_title.setText("Check Out time");
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // onResume requests the map each time, so this runs on every return to the screen and
        // redraws the marker at the latest coordinates.
        mMap = googleMap;
        setMapLocation();
    }

    private void callGeoCoder()
    {
        // Without a connection no loader is shown and no request is made; the user only gets the
        // no-internet alert.
        if (NetworkConnectivity.checkNow(RetailTaskCheckInActivity.this))
        {
            // The loader is dismissed later by the upload cases in onSuccessResponse or by
            // onFailureResponse; the geocode case leaves it showing while the outlet upload
            // follows.
            lanvitiaProgressDialog = LanvitiaProgressDialog.showLoader(RetailTaskCheckInActivity.this,false);
            JSONObject object = new JSONObject();
            try
            {
                // The coordinates are sent as one comma-joined string; for example, latitude 12.97
                // and longitude 77.59 become "12.97,77.59".
                object.put("latlng",String.valueOf(latitude)+","+String.valueOf(longitude));
                object.put("key","YOUR_GOOGLE_MAPS_API_KEY");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // onSuccessResponse matches the geocode reply on this base URL, while the upload
            // replies are matched on their endpoint paths.
            callNPostData("https://maps.googleapis.com/", "maps/api/geocode/json", object,false,false);
        }else{
            NativeUtils.noInternetAlert(this);
        }
    }

    @Override
    public void onSuccessResponse(String apiKey, String response) {

        // Each case handles one request made by this screen; replies under any other key are
        // ignored.
        switch (apiKey)
        {
            case "https://maps.googleapis.com/":
                if (response != null)
                {
                    try
                    {
                        JSONObject jsonObject = new JSONObject(response);
                        // The object is rebuilt for each reply so keys from an earlier lookup do
                        // not carry into the next upload; the status is recorded even when it is
                        // not OK.
                        addressJson = new JSONObject();
                        addressJson.put("status",NativeUtils.getStringFromJson(jsonObject,"status"));

                        // When the status is anything but OK, addressJson keeps only the status,
                        // yet the outlet upload below still runs.
                        if (NativeUtils.getStringFromJson(jsonObject,"status").equals("OK"))
                        {
                            JSONArray results = jsonObject.getJSONArray("results");
                            if (results != null && results.length() > 0)
                            {
                                // Only the first result is read; any further results are ignored.
                                JSONObject result = results.getJSONObject(0);
                                if (result != null && result.has("address_components"))
                                {
                                    JSONArray addressArray = result.getJSONArray("address_components");
                                    if (addressArray != null && addressArray.length() > 0)
                                    {
                                        for (int i=0;i < addressArray.length();i++)
                                        {
                                            JSONObject componenets = addressArray.getJSONObject(i);

                                            // Matching is a substring test on the serialized types
                                            // array, so a component typed
                                            // ["sublocality_level_1","sublocality","political"]
                                            // fills locality. When several components match the
                                            // same key, the later one overwrites the earlier.
                                            if (componenets.getJSONArray("types").toString().contains("street_address"))
                                            {
                                                addressJson.put("street", componenets.getString("long_name"));
                                            }

                                            if (componenets.getJSONArray("types").toString().contains("route"))
                                            {
                                                addressJson.put("route", componenets.getString("long_name"));
                                            }

                                            if (componenets.getJSONArray("types").toString().contains("sublocality"))
                                            {
                                                addressJson.put("locality", componenets.getString("long_name"));
                                            }

                                            if (componenets.getJSONArray("types").toString().contains("administrative_area_level_2"))
                                            {
                                                addressJson.put("city",componenets.getString("long_name"));
                                            }

                                            if (componenets.getJSONArray("types").toString().contains("administrative_area_level_1"))
                                            {
                                                addressJson.put("state",componenets.getString("long_name"));
                                            }

                                            if (componenets.getJSONArray("types").toString().contains("postal_code"))
                                            {
                                                addressJson.put("postal_code",componenets.getString("long_name"));
                                            }

                                            if (componenets.getJSONArray("types").toString().contains("country"))
                                            {
                                                addressJson.put("country",componenets.getString("long_name"));
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // The outlet upload runs after parsing whatever the status was, using
                        // addressJson as built; an exception anywhere above skips the upload
                        // because the catch only logs it.
                        if (pageFrom.equals("beat_retail_outlet_check_in"))
                        {
                            callOutletCheckIn(true);
                        }else if (pageFrom.equals("beat_retail_outlet_check_out"))
                        {
                            callOutletCheckOut(true);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // All three upload cases follow the same pattern: dismiss the loader, parse a
            // SuccessResult with Gson, then show the server message on a positive status or a
            // generic alert on a null or negative result.
            case "api/retail_outlet_checkin":
                LanvitiaProgressDialog.dismissLoader(lanvitiaProgressDialog);
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult != null)
                {
                    if (successResult.getStatus()) {
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // The flag is chosen by testing pageFrom first and apiKey second;
                                // in every branch finish runs after the flag is set, and only once
                                // the user accepts the message.
                                if (pageFrom.equals("beat_retail_outlet_check_in")) {
                                    LanvitiaSessionManager.beatQdvpOutletCheckInFlag = true;
                                }else if (apiKey.equals("api/retail_outlet_checkout")) {
                                    LanvitiaSessionManager.refreshBeatRewampPage = true;
                                }else {
                                    LanvitiaSessionManager.beatTaskCheckInFlag = true;
                                }
                                finish();
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {

                            }
                        });
                    }else{
                        NativeUtils.successNoAlert(this);
                    }
                }else{
                    NativeUtils.successNoAlert(this);
                }
                break;
            case "api/retail_outlet_checkout":
                LanvitiaProgressDialog.dismissLoader(lanvitiaProgressDialog);
                SuccessResult beatSuccessResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (beatSuccessResult != null)
                {
                    if (beatSuccessResult.getStatus()) {
                        commonHepAlertCallBack(beatSuccessResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                if (pageFrom.equals("beat_retail_outlet_check_in")) {
                                    LanvitiaSessionManager.beatQdvpOutletCheckInFlag = true;
                                }else if (apiKey.equals("api/retail_outlet_checkout")) {
                                    LanvitiaSessionManager.refreshBeatRewampPage = true;
                                }else {
                                    LanvitiaSessionManager.beatTaskCheckInFlag = true;
                                }
                                finish();
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {

                            }
                        });
                    }else{
                        NativeUtils.successNoAlert(this);
                    }
                }else{
                    NativeUtils.successNoAlert(this);
                }
                break;
            case "api/retail/retail_check_in":
                LanvitiaProgressDialog.dismissLoader(lanvitiaProgressDialog);
                SuccessResult checkInSuccessResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (checkInSuccessResult != null)
                {
                    if (checkInSuccessResult.getStatus()) {
                        commonHepAlertCallBack(checkInSuccessResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // Direct task check-ins come from pages other than outlet
                                // check-in, and apiKey here is the task check-in path, so
                                // beatTaskCheckInFlag is the flag raised.
                                if (pageFrom.equals("beat_retail_outlet_check_in")) {
                                    LanvitiaSessionManager.beatQdvpOutletCheckInFlag = true;
                                }else if (apiKey.equals("api/retail_outlet_checkout")) {
                                    LanvitiaSessionManager.refreshBeatRewampPage = true;
                                }else {
                                    LanvitiaSessionManager.beatTaskCheckInFlag = true;
                                }
                                finish();
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {

                            }
                        });
                    }else{
                        NativeUtils.successNoAlert(this);
                    }
                }else{
                    NativeUtils.successNoAlert(this);
                }
                break;
        }
    }

    @Override
    public void onFailureResponse(String apiKey, String errorMsg) {
        // On failure only the loader is closed; no message is shown here, and submit can be tapped
        // again.
        LanvitiaProgressDialog.dismissLoader(lanvitiaProgressDialog);
    }

    @Override
    public void onLocationResponse() {
        // Re-centres the map whenever the base activity reports a new position, so the marker
        // follows the inherited coordinates.
        setMapLocation();
    }

    @Override
    public boolean callLocationMain() {
        return true;
    }

    @Override
    public void onRequestPermissionsResult(boolean isPermissionGranted, int requestCode) {

    }

    private void callBeatCheckIn(boolean isLocation)
    {
        // Exactly (0.0, 0.0) is treated as having no location fix, so the location alert is shown
        // and no geocode request is sent.
        if (latitude == 0.0 && longitude == 0.0)
        {
            commonHepAlert(getString(R.string.act_check_in_location_alert));
        } else {
            callGeoCoder();
        }
    }

    private void callOutletCheckIn(boolean isLocation)
    {
        JSONObject object = new JSONObject();

        try {
            object.put("latitude",String.valueOf(latitude));
            object.put("longitude",String.valueOf(longitude));
            object.put("address",addressJson.toString());
            // The outlet comes from shared session state, not from this screen's intent extras.
            object.put("outlet_id",LanvitiaSessionManager.beatOutletId);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }

        // Unlike the task path, outlet payloads send the coordinates as strings and the address as
        // a nested JSON string, and the selfie is uploaded under the part name "selfie".
        callPostUpload("api/retail_outlet_checkin","selfie",selfiImageUrl,object,isLocation);
    }

    private void callBeatCheckOut(boolean isLocation)
    {
        if (latitude == 0.0 && longitude == 0.0)
        {
            commonHepAlert(getString(R.string.act_check_in_location_alert));
        } else {
            callGeoCoder();
        }
    }

    private void callOutletCheckOut(boolean isLocation)
    {
        JSONObject object = new JSONObject();

        try {
            object.put("latitude",String.valueOf(latitude));
            object.put("longitude",String.valueOf(longitude));
            object.put("address",addressJson.toString());
            object.put("outlet_id",LanvitiaSessionManager.beatOutletId);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        // The payload is the same as for check-in, but it is posted to the check-out endpoint with
        // the final argument false whatever isLocation is.
        callPostUpload("api/retail_outlet_checkout","selfie",selfiImageUrl,object,false);
    }

    private void callCheckIn(boolean isLocation)
    {

        if (latitude == 0.0 && longitude == 0.0)
        {
            commonHepAlert(getString(R.string.act_check_in_location_alert));
        } else {
            JSONObject object = new JSONObject();
            try {
                // Here the coordinates go in as numbers, and the selfie path is both in the JSON
                // and passed as the upload file under check_in_selfie.
                object.put("check_in_lat",latitude);
                object.put("check_in_long",longitude);
                object.put("task_id",task_id);
                object.put("check_in_selfie",selfiImageUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Plain task check-ins upload now; task-type check-ins instead package the data into
            // RetailCheckinDetails and hand it to BeatCustomSurvey rather than uploading here.
            if (!pageFrom.equals("beat_task_type_check_in")) {
                callPostUpload("api/retail/retail_check_in", "check_in_selfie", selfiImageUrl, object, false);
            }else{
                RetailCheckinDetails taskTypeCheckInDetails = new RetailCheckinDetails();
                taskTypeCheckInDetails.setLattitude(latitude);
                taskTypeCheckInDetails.setLongitude(longitude);
                taskTypeCheckInDetails.setTask_type_id(task_type_id);
                taskTypeCheckInDetails.setImage_path(selfiImageUrl);
                // Uses the time captured when the screen opened, not the time of the tap.
                String checkInTime = sdf.format(calendarNow.getTime());
                taskTypeCheckInDetails.setCheckInTime(checkInTime);
                Intent intent = new Intent(RetailTaskCheckInActivity.this,BeatCustomSurvey.class);
                intent.putExtra("FROM","INTENT_ADD_TASK");
                intent.putExtra("TASK_TYPE_NAME",getIntent().getStringExtra("TASK_TYPE_NAME"));
                intent.putExtra("CHECK_IN_DETAILS",taskTypeCheckInDetails);
                intent.putExtra("TASK_TYPE_ID",task_type_id);
                // onActivityResult catches the survey result and closes this screen on RESULT_OK.
                startActivityForResult(intent,INTENT_ADD_TASK);
            }
        }
    }

    private void setTitle()
    {
        tv_header_title.setText(R.string.act_check_in_checkin_time);
        tv_header_time.setTextColor(ContextCompat.getColor(this, R.color.session_time_in));
        // Shows the same calendarNow moment that later becomes the task-type check-in time.
        tv_header_time.setText(NativeUtils.getTimeFromCalendar(calendarNow));
    }

    private void setMapLocation()
    {
        if (mMap != null) {

            LatLng latlng = new LatLng(latitude,longitude);

            // Clearing first leaves a single marker on the map after repeated refreshes, location
            // updates or resumes.
            mMap.clear();

            mMap.addMarker(new MarkerOptions().position(latlng).title("Your Current Location"));
            mMap.moveCamera(CameraUpdateFactory.newLatLng(latlng));
            mMap.getUiSettings().setMyLocationButtonEnabled(true);
            // Zoom 15 is applied after the camera moves, so the view ends centred on the marker.
            mMap.animateCamera(CameraUpdateFactory.zoomTo(15));
        }
    }

    private void setSelfi()
    {
        ImageUtils.loadImage(this, iv_selfi_image, selfiImageUrl, false, false);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Requested on every resume, so onMapReady runs again and redraws the marker with the
        // latest coordinates.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.frag_map);
        mapFragment.getMapAsync(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == INTENT_CAMERA)
            {
                if (intent != null) {
                    selfiImageUrl = intent.getStringExtra("FILE_UEL");
                    // The returned path goes through NativeUtils.isFileAvailable, and its result
                    // replaces selfiImageUrl before the preview reloads; that value is also what
                    // submit uploads.
                    selfiImageUrl = NativeUtils.isFileAvailable(selfiImageUrl);
                    setSelfi();
                }
            }else if (requestCode == INTENT_ADD_TASK){
                finish();
            }
        }
    }

    @Override
    public void onSelect(DialogInterface dialog, int code) {

    }

}
