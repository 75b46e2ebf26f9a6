/*
 * Collects a first-time profile picture and a choice of work location, then sends them to the
 * server with the device coordinates and, when enabled, a geocoded address. Flags in the
 * employee-details preferences decide which parts appear and which are required. Submit validates
 * the picture and location choice and shows a loader. It then either calls the geocoding endpoint
 * first, whose response fills addressJson and calls callUpdateProfile, or calls callUpdateProfile
 * directly. The set_profile response stores the returned picture URL, then either opens the
 * dashboard in a fresh task or returns RESULT_OK to the caller. profileUrl is shared state: the
 * camera result sets it, the close icon clears it, and it is compared with the stored picture.
 */
package com.lanvitia.peopledesk.authentication;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.camera.CameraActivity;
import com.lanvitia.peopledesk.dashboard.DashboardActivity;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.authentication.GeoLocation;
import com.lanvitia.peopledesk.models.youtab.FirstTimeProfileResult;
import com.lanvitia.peopledesk.utils.LanvitiaPreferenceManager;
import com.lanvitia.peopledesk.utils.LanvitiaProgressDialog;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;
import com.lanvitia.peopledesk.utils.NetworkConnectivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirstTimeProfileActivity extends LanvitiaBaseActivity {
    /**
     * Request code for the camera screen; onActivityResult matches on it to pick up the captured
     * file.
     */
    private static final int INTENT_CAMERA_ACTIVITY = 101;
    LinearLayout ll_profile_image,ll_empty_profile_image,ll_location,ll_image;
    ImageView iv_close,iv_profile_image;
    GeoLocationAdapter geoLocationAdapter;
    RecyclerView rv_gps_location;
    TextView tv_submit;
    Dialog lanvitiaProgressDialog;
    /**
     * Set from the ft_gps_flag preference in initViews and returned by callLocationMain to the
     * base class.
     */
    boolean isGpsNeed=false;
    /**
     * Decides how a successful save ends: true returns a result to the caller, false opens the
     * dashboard.
     */
    boolean isFromProfile=false;
    /**
     * The adapter is given this same list instance, so it must be updated in place (clear and
     * addAll), never replaced.
     */
    List<GeoLocation> geoLocationList=new ArrayList<>();
    /**
     * Index into geoLocationList of the chosen location; -1 means nothing has been chosen yet.
     */
    int lastSelectedPosition=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState,R.layout.activity_first_time_profile);
    }

    @Override
    protected void initViews() {
        // A "FROM" extra of "PROFILE" marks the edit-from-profile flow; any other value is the
        // first-time flow.
        if(getIntent()!=null &&getIntent().getStringExtra("FROM").equals("PROFILE")){
            isFromProfile=true;
        }else{
            isFromProfile=false;
        }
        if(isFromProfile){
            // The header bar is set up only in the profile flow.
            setHeaderCustomActionBar("");
        }
        ll_profile_image=findViewById(R.id.ll_profile_image);
        iv_close=findViewById(R.id.iv_close);
        ll_empty_profile_image=findViewById(R.id.ll_empty_profile_image);
        ll_location=findViewById(R.id.ll_location);
        ll_image=findViewById(R.id.ll_image);
        iv_profile_image=findViewById(R.id.iv_profile_image);
        rv_gps_location=findViewById(R.id.rv_gps_location);
        tv_submit=findViewById(R.id.tv_submit);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        rv_gps_location.setLayoutManager(gridLayoutManager);
        // The adapter reads geoLocationList directly, so setProfileLocation and the click listener
        // only need notifyDataSetChanged after changing it.
        geoLocationAdapter = new GeoLocationAdapter(this, geoLocationList);
        rv_gps_location.setAdapter(geoLocationAdapter);
        ll_empty_profile_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callCameraActivity();
            }
        });
        // The GPS flag is read before the first layout so that callLocationMain gives the base
        // class the right answer.
        if(LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details","com_lanvitia_people_deskemp_ft_gps_flag").equals("1")){
            isGpsNeed=true;
        }else{
            isGpsNeed=false;
        }
        setProfilePicture();
        setProfileLocation();
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picture checks run only when ft_profile_pic_flag is "1". With the req flag also
                // "1", profileUrl must be non-empty and differ from the stored picture. Otherwise
                // any non-empty profileUrl passes.
                if(LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details","com_lanvitia_people_deskemp_ft_profile_pic_flag").equals("1")){
                    if(LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details","com_lanvitia_people_deskemp_ft_profile_pic_req_flag").equals("1")){
                        // A new picture is required; the stored one does not count
                        if(profileUrl.equals("") || LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details","com_lanvitia_people_deskemp_profile_picture").equals(profileUrl)){
                            commonHepAlert(getString(R.string.act_ft_profile_alert));
                            return;
                        }
                    }else{
                        if(profileUrl.equals("")){
                            commonHepAlert(getString(R.string.act_ft_profile_alert));
                            return;
                        }
                    }
                }
                // A location must be chosen only when the list has entries. With an empty list,
                // submit goes on and place_id is sent as "".
                if(geoLocationList.size()>0 && lastSelectedPosition<=-1){
                    commonHepAlert(getString(R.string.act_ft_location_alert));
                }else{
                    if (NetworkConnectivity.checkNow(FirstTimeProfileActivity.this)) {
                        // The loader stays up across the geocoder call. It is dismissed only by
                        // the set_profile success branch or by onFailureResponse.
                        lanvitiaProgressDialog = LanvitiaProgressDialog.showLoader(FirstTimeProfileActivity.this, false);
                        // Geocoding runs only when both the gps and geo_coding flags are "1". For
                        // example, gps "1" with geo_coding "0" skips straight to callUpdateProfile
                        // with an empty addressJson.
                        if (LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details","com_lanvitia_people_deskemp_ft_gps_flag").equals("1")){
                            if (LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details","com_lanvitia_people_deskemp_ft_geo_coding_flag").equals("1")){
                                callGeoCoder();
                            }else{
                                callUpdateProfile();
                            }
                        }else{
                            callUpdateProfile();
                        }
                    } else {
                        NativeUtils.noInternetAlert(FirstTimeProfileActivity.this);
                    }
                }
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing profileUrl brings back the empty placeholder. When the picture flag is
                // on, the next submit then fails the picture check until a new photo is taken.
                profileUrl="";
                setProfilePicture();
            }
        });
    }

    /**
     * Redraws the picture area from profileUrl. The close icon is INVISIBLE rather than GONE, so
     * it keeps its space in the layout.
     */
    private void setProfilePicture() {
        if(LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details","com_lanvitia_people_deskemp_ft_profile_pic_flag").equals("1")){
            ll_image.setVisibility(View.VISIBLE);
            if(profileUrl.equals("")){
                iv_close.setVisibility(View.INVISIBLE);
                ll_empty_profile_image.setVisibility(View.VISIBLE);
                iv_profile_image.setVisibility(View.GONE);
            }else {
                iv_close.setVisibility(View.VISIBLE);
                ll_empty_profile_image.setVisibility(View.GONE);
                iv_profile_image.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(FirstTimeProfileActivity.this, iv_profile_image, profileUrl, false, false);
            }
        }else{
            ll_image.setVisibility(View.GONE);
        }
    }

    private void setProfileLocation() {
        // Parses the stored JSON array of locations into GeoLocation objects. The section and its
        // click listener appear only when at least one entry exists.
        List<GeoLocation> geoLocation= NativeUtils.jsonToListParser(LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details","com_lanvitia_people_deskemp_ft_geo_location"), GeoLocation[].class);
        if(geoLocation.size()>0){
            geoLocationList.clear();
            geoLocationList.addAll(geoLocation);
            geoLocationAdapter.notifyDataSetChanged();
            ll_location.setVisibility(View.VISIBLE);
            geoLocationAdapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Keeps a single selection. Tapping 0 and then 2 sets item 0 back to "N",
                    // marks item 2 "Y", and leaves lastSelectedPosition at 2.
                    if(lastSelectedPosition>=0) {
                        geoLocationList.get(lastSelectedPosition).setSelectedFlag("N");
                    }
                    lastSelectedPosition=position;
                    geoLocationList.get(lastSelectedPosition).setSelectedFlag("Y");
                    geoLocationAdapter.notifyDataSetChanged();
                }
            });

        }else{
            ll_location.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean callLocationMain() {
        // Tells the base class whether to obtain the device location, which fills the latitude and
        // longitude read below.
        return isGpsNeed;
    }

    /**
     * Filled only by the geocoder response. It stays an empty object when geocoding is skipped,
     * and is passed to checkAddressJson before each upload.
     */
    JSONObject addressJson = new JSONObject();
    private void callGeoCoder() {
        JSONObject request = new JSONObject();
        try {
            // Sends coordinates as a single "lat,lng" string.
            request.put("latlng", latitude+","+longitude);
            request.put("key", "YOUR_MAPS_API_KEY");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callNPostData("https://maps.googleapis.com/", "maps/api/geocode/json", request, false, false);
    }

    private void callUpdateProfile() {
        JSONObject json = new JSONObject();
        NativeUtils.checkAddressJson(addressJson);
        try {
            // With GPS on, the address object and both coordinates go as strings. With GPS off,
            // the coordinates go as empty strings and no address key is sent.
            if(LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details","com_lanvitia_people_deskemp_ft_gps_flag").equals("1")){
                json.put("address",addressJson);
                json.put("latitude", latitude+"");
                json.put("longitude", longitude+"");
            }else{
                json.put("latitude", "");
                json.put("longitude", "");
            }
            if(lastSelectedPosition>=0) {
                // place_id is the chosen location's id as text, or "" when nothing was chosen.
                json.put("place_id",geoLocationList.get(lastSelectedPosition).getId()+"");
            }else{
                json.put("place_id", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Upload the picture only when it differs from the stored one
        if(LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details","com_lanvitia_people_deskemp_profile_picture").equals(profileUrl)) {
            callPostUpload("api/set_profile", "", "", json, false);
        }else{
            callPostUpload("api/set_profile", "profile_pic", profileUrl, json, false);
        }
    }

    @Override
    public void onSuccessResponse(String requestType, String response) {
        // Only this branch dismisses the loader on success. On the geocoder path it stays up until
        // set_profile replies.
        if (requestType.equals("api/set_profile")) {
            LanvitiaProgressDialog.dismissLoader(lanvitiaProgressDialog);
            FirstTimeProfileResult firstTimeProfileResult = new Gson().fromJson(NativeUtils.getJsonReader(response), FirstTimeProfileResult.class);
            if(firstTimeProfileResult!=null) {
                if(firstTimeProfileResult.getStatus()){
                    // Storing the returned picture makes later comparisons against profileUrl see
                    // it as the current picture.
                    LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskemp_details","com_lanvitia_people_deskemp_profile_picture",firstTimeProfileResult.getProfilePicture());
                    commonHepAlertCallBack(firstTimeProfileResult.getMessage(), new NativeDialogClickListener() {
                        @Override
                        public void onPositive(DialogInterface dialog) {
                            if(!isFromProfile){
                                Intent intent = new Intent(FirstTimeProfileActivity.this, DashboardActivity.class);
                                // CLEAR_TASK with NEW_TASK leaves the dashboard as the only
                                // activity, so back does not return to this screen.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }else{
                                Intent intent = new Intent();
                                // The profile flow hands RESULT_OK back to the screen that started
                                // this one.
                                setResult(Activity.RESULT_OK, intent);
                            }
                            finish();
                        }

                        @Override
                        public void onNegative(DialogInterface dialog) {
                        }
                    });
                }
            }
        }else if(requestType.equals("https://maps.googleapis.com/")){
            try {
                JSONObject pObj;
                if(response!=null) {
                    pObj = new JSONObject(response);
                    addressJson = new JSONObject();
                    // The geocoder status is copied into addressJson whatever its value. Component
                    // fields are added only when it is "OK".
                    addressJson.put("status", NativeUtils.getStringFromJson(pObj,"status"));
                    if(NativeUtils.getStringFromJson(pObj,"status").equals("OK")) {
                        JSONArray resultArr = pObj.getJSONArray("results");
                        if (resultArr != null && resultArr.length() > 0) {
                            // Only the first geocoding result is used.
                            JSONObject resultObj = resultArr.getJSONObject(0);
                            if (resultObj != null && resultObj.has("address_components")) {
                                JSONArray addressArr = resultObj.getJSONArray("address_components");
                                if (addressArr != null) {
                                    // Map geocoder component types onto the address fields
                                    for (int i = 0; i < addressArr.length(); i++) {
                                        JSONObject addressObj = addressArr.getJSONObject(i);
                                        // Types are matched with contains on the array's JSON
                                        // text, so "sublocality" also matches
                                        // "sublocality_level_1". A later component with the same
                                        // mapped type overwrites an earlier one.
                                        if (addressObj.getJSONArray("types").toString().contains("street_address")) {
                                            addressJson.put("street", addressObj.getString("long_name"));
                                        }
                                        if (addressObj.getJSONArray("types").toString().contains("route")) {
                                            addressJson.put("route", addressObj.getString("long_name"));
                                        }
                                        if (addressObj.getJSONArray("types").toString().contains("sublocality")) {
                                            addressJson.put("locality", addressObj.getString("long_name"));
                                        }
                                        if (addressObj.getJSONArray("types").toString().contains("administrative_area_level_2")) {
                                            addressJson.put("city", addressObj.getString("long_name"));
                                        }
                                        if (addressObj.getJSONArray("types").toString().contains("administrative_area_level_1")) {
                                            addressJson.put("state", addressObj.getString("long_name"));
                                        }
                                        if (addressObj.getJSONArray("types").toString().contains("postal_code")) {
                                            addressJson.put("postal_code", addressObj.getString("long_name"));
                                        }
                                        if (addressObj.getJSONArray("types").toString().contains("country")) {
                                            addressJson.put("country", addressObj.getString("long_name"));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Runs after any parsed response, OK or not, so the profile is still saved with
                // whatever address was gathered. If the response is null, addressJson keeps its
                // previous value.
                callUpdateProfile();
            }catch (Exception e){

            }
        }
    }

    @Override
    public void onFailureResponse(String requestType, String response) {
        // Any failed request just removes the loader, so the user can press submit again.
        LanvitiaProgressDialog.dismissLoader(lanvitiaProgressDialog);
    }
    @Override
    public void onLocationResponse() {
    }

    @Override
    public void onRequestPermissionsResult(boolean flag, int requestCode) {
    }

    /**
     * Empty means no picture has been taken in this session. It is compared against "" and against
     * the stored picture throughout.
     */
    private String profileUrl="";

    private void callCameraActivity() {
        Intent cameraIntent = new Intent(this, CameraActivity.class);
        cameraIntent.putExtra("FROM", "first_time_profile");
        // Asks the camera screen for the front camera and marks the image as not a human-detection
        // image.
        cameraIntent.putExtra("IS_FRONT",true);
        cameraIntent.putExtra("IS_HUMAN_IMAGE",false);
        startActivityForResult(cameraIntent, INTENT_CAMERA_ACTIVITY);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            case INTENT_CAMERA_ACTIVITY:
                if (resultCode == Activity.RESULT_OK && null != data) {
                    // The captured file path comes from the "FILE_UEL" extra and goes through
                    // isFileAvailable before becoming profileUrl.
                    profileUrl=NativeUtils.isFileAvailable(data.getStringExtra("FILE_UEL"));
                    setProfilePicture();
                }
                break;
            default:
                // Other request codes are left to the base activity.
                super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
