/*
 * Runs the screen where an employee checks in to or out of a shift or session. It reads the
 * dashboard, the chosen session and the attendance-type reasons from the session manager, and
 * shows the selfie, map, distance and reason sections according to the session's flags. Submitting
 * goes through callValidate, then submitCheckInOut, then optionally an address lookup that tries
 * the Room cache, then the server, then the Google Geocoding service; each path ends in
 * callCheckInOut, which builds the JSON body and uploads it with the selfie. Replies come back
 * through onSuccessResponse, keyed by API name, which caches resolved addresses and shows the
 * success dialog or the daily-activity survey prompt. Flags computed by the set* methods
 * (locationFlag, geoFenceFlag, distanceReasonFlag, checkInReason, checkOutReason) are read later
 * by callValidate and callCheckInOut. The latitude and longitude fields are inherited and are
 * refreshed through onLocationResponse.
 */
package com.lanvitia.peopledesk.checkin;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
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
import com.lanvitia.peopledesk.app.LanvitiaApplication;
import com.lanvitia.peopledesk.camera.CameraActivity;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.LanvitiaDataCallback;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.DashboardResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.roomdatabase.AddressLocalAPIResponce;
import com.lanvitia.peopledesk.roomdatabase.LocationAddress;
import com.lanvitia.peopledesk.roomdatabase.RoomUtilits;
import com.lanvitia.peopledesk.tasks.surveys.SurveysActivity;
import com.lanvitia.peopledesk.utils.LanvitiaConstant;
import com.lanvitia.peopledesk.utils.LanvitiaPreferenceManager;
import com.lanvitia.peopledesk.utils.LanvitiaProgressDialog;
import com.lanvitia.peopledesk.utils.LanvitiaRestDataHelper;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;
import com.lanvitia.peopledesk.utils.NetworkConnectivity;
import com.lanvitia.peopledesk.utils.ProjectUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckInActivity extends LanvitiaBaseActivity implements OnMapReadyCallback, DialogCallBackClickListener {

    /**
     * Request code for the selfie retake; onActivityResult only acts on results that carry this
     * code together with RESULT_OK.
     */
    static int INTENT_CAMERA = 101;
    LanvitiaRestDataHelper dataHelper;
    ImageView iv_camera_retake, iv_selfi_image;
    private GoogleMap mMap;
    // Declaration Variable
    Dialog lanvitiaProgressDialog;
    /**
     * In session mode this is the dashboard's first session; otherwise it is the one at
     * sessionPosition. Nearly every layout, validation and submit method dereferences it, so they
     * all depend on initViews having assigned it.
     */
    DashboardResult.Session mSession;
    List<DashboardResult.AttendanceType> attendanceTypeList = new ArrayList<>();
    DashboardResult.Dashboard dashboard = new DashboardResult().new Dashboard();
    private DashboardResult.CheckinQuestions questions;
    /**
     * Session index read from the session manager; in normal (non-session) mode a negative value
     * makes initViews show an error alert and return before any setup.
     */
    int sessionPosition = -1;
    LinearLayout ll_check_in, ll_attendance_type, ll_reason_late_check_in, ll_reason_location,
            ll_check_out, ll_map, ll_img_progress, ll_reason_early_check_out, ll_reason_session;
    RelativeLayout rl_selfi_image, rl_top_parent, rl_top;
    TextView tv_header_title, tv_header_time, tv_map_refresh,
            tv_gps_tag_distance, tv_shift_name, tv_shift_duration, tv_work_duration, tv_check_in_out_time,
            tv_attendance_type, tv_submit, tv_question, tv_img_process_result, tv_img_logo_result, tv_shift_session, tv_session_reason_header;
    ProgressBar pb_img_progress;
    /**
     * An empty selfiImageUrl means no selfie; callValidate and callCheckInOut test it with
     * equals(""). pageFrom comes from the "FROM" extra. Most branches test contains("check_in") or
     * contains("check_out"), but setTitle, navigateCursor and the daily-activity prompt test exact
     * equality, so a value that merely contains "check_in" passes the first kind of test and fails
     * the second.
     */
    String selfiImageUrl = "", pageFrom = "";
    /**
     * Reset to the current time in callValidate, so the late and early checks and
     * CheckInOutSuccessDialog use the moment of submission, not the moment the screen opened.
     */
    Calendar calendarNow = Calendar.getInstance();
    /**
     * Recomputed by setGpsTagAndFence, setDistanceVariation, setFenceVariation, setCheckInReason
     * and setCheckOutReason; callValidate and submitCheckInOut only read them.
     */
    boolean locationFlag = false, distanceReasonFlag = false, geoFenceFlag = false,
            checkInReason = false, checkOutReason = false;
    /**
     * Cleared when a detection upload starts, and set true on any reply or exception, so only a
     * pending upload, or one that never started, blocks check-in in callValidate.
     */
    boolean isProfileDetected = false;
    private ListDialog mListDialog;
    /**
     * Index into mReasonList chosen in the ListDialog; it stays -1 until the user picks, and
     * callValidate rejects a check-in while reasons exist and this is still negative.
     */
    int attendanceTypePosition = -1;
    /**
     * Replaced by whichever address source answers first and sent as check_in_address or
     * check_out_address. It starts as an empty object, which is what gets submitted when no lookup
     * runs.
     */
    JSONObject addressJson = new JSONObject();
    boolean isForSession = false;
    /**
     * Holds only the reasons of the first attendance type; attendanceTypePosition indexes into it,
     * and callCheckInOut reads the reason id from it.
     */
    private List<ListDialogResponse> mReasonList = new ArrayList<>();
    EditText et_reason_late_check_in, et_reason_location, et_reason_early_check_out, et_reason_session;
    /**
     * These stay "N" until a successful detection reply overwrites them with its logo flag and
     * similarity value.
     */
    private String logoDetectionResultFlag = "N", faceDetectionResultFlag = "N";
    /**
     * Set to "local", "server" or "google" by the address source that was used, and sent as
     * geo_type; it stays "" when no reverse geocoding ran.
     */
    private String locAddressFetchType = "";
    /**
     * Copied from the dashboard in setSessionReason. When true, callValidate demands at least
     * three characters of session reason, and checkout sends session_pending_reason.
     */
    private boolean sessionReasonMandatory;
    /**
     * Both stay -1 unless the intent supplies them; only a flag of 1 on a normal exact "check_in"
     * makes a successful submit offer the survey with this id.
     */
    int dailyActivityCheckInFlag = -1;
    int dailyActivityCheckInActivityId = -1;

    // Overrides Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_check_in);
    }

    /**
     * Stores the map so that later calls to setMapLocation, from location updates or the refresh
     * link, can draw on it; the first marker is drawn right away.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        mMap = map;
        setMapLocation();
    }

    @Override
    public void onSuccessResponse(String apiName, String responseBody) {
        // Normal and session check-in replies share this handling; a reply with a false status
        // only dismisses the loader and shows nothing.
        if (apiName.equals("api/attendance") || apiName.equals("api/session_check_in")) {
            LanvitiaProgressDialog.dismissLoader(lanvitiaProgressDialog);
            SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(responseBody), SuccessResult.class);
            if (successResult != null && successResult.getStatus()) {
                // Written after every successful check-in, and with the same value after checkouts
                // in the branch below.
                LanvitiaPreferenceManager.setString("com_lanvitia_people_deskrating_show", "check_in");
                // The survey prompt replaces the success dialog only for an exact "check_in" page,
                // outside session mode, with flag 1. Its positive button opens SurveysActivity
                // with the stored id and finishes this screen; its negative button does nothing.
                if (pageFrom.equals("check_in") && !isForSession && dailyActivityCheckInFlag == 1) {
                    NativeUtils.callNativeAlert(CheckInActivity.this, null, LanvitiaSessionManager.lanvitiaSessionManager.getDailyActivityCheckInHead(), LanvitiaSessionManager.lanvitiaSessionManager.getDailyActivityCheckInText(), false, "Answer Now", "", new NativeDialogClickListener() {
                        @Override
                        public void onPositive(DialogInterface dialog) {
                            Intent intent = new Intent(CheckInActivity.this, SurveysActivity.class);
                            intent.putExtra("SURVEY_ID", dailyActivityCheckInActivityId);
                            intent.putExtra("FROM", "DAILY_ACTIVITY_CHECKIN");
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onNegative(DialogInterface dialog) {
                        }
                    });
                } else {
                    new CheckInOutSuccessDialog(CheckInActivity.this, pageFrom, calendarNow, mSession).show();
                }
            }
        } else if (apiName.equals("api/checkout") || apiName.equals("api/session_check_out")) {
            LanvitiaProgressDialog.dismissLoader(lanvitiaProgressDialog);
            SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(responseBody), SuccessResult.class);
            if (successResult != null && successResult.getStatus()) {
                LanvitiaPreferenceManager.setString("com_lanvitia_people_deskrating_show", "check_in");

                new CheckInOutSuccessDialog(CheckInActivity.this, pageFrom, calendarNow, mSession).show();
            }
        } else if (apiName.equals("https://maps.googleapis.com/")) {
            try {
                locAddressFetchType = "google";
                if (responseBody != null) {
                    JSONObject job = new JSONObject(responseBody);
                    // A fresh object, so fields from an earlier server or cache lookup cannot mix
                    // with this result; the reply's status is always copied in.
                    addressJson = new JSONObject();
                    addressJson.put("status", NativeUtils.getStringFromJson(job, "status"));

                    if (NativeUtils.getStringFromJson(job, "status").equals("OK")) {
                        JSONArray jArray = job.getJSONArray("results");
                        if (jArray != null && jArray.length() > 0) {
                            JSONObject objAddr = jArray.getJSONObject(0);
                            if (objAddr != null && objAddr.has("address_components")) {
                                JSONArray jsonArray = objAddr.getJSONArray("address_components");
                                if (jsonArray != null) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        // Each test is a substring match on the serialized types
                                        // array. For example, "sublocality" also matches
                                        // "sublocality_level_1", and a component with types
                                        // ["administrative_area_level_2","political"] fills
                                        // "city". When several components match the same key, the
                                        // last one wins.
                                        if (jsonObject.getJSONArray("types").toString().contains("street_address")) {
                                            addressJson.put("street", jsonObject.getString("long_name"));
                                        }
                                        if (jsonObject.getJSONArray("types").toString().contains("route")) {
                                            addressJson.put("route", jsonObject.getString("long_name"));
                                        }
                                        if (jsonObject.getJSONArray("types").toString().contains("sublocality")) {
                                            addressJson.put("locality", jsonObject.getString("long_name"));
                                        }
                                        if (jsonObject.getJSONArray("types").toString().contains("administrative_area_level_2")) {
                                            addressJson.put("city", jsonObject.getString("long_name"));
                                        }
                                        if (jsonObject.getJSONArray("types").toString().contains("administrative_area_level_1")) {
                                            addressJson.put("state", jsonObject.getString("long_name"));
                                        }
                                        if (jsonObject.getJSONArray("types").toString().contains("postal_code")) {
                                            addressJson.put("postal_code", jsonObject.getString("long_name"));
                                        }
                                        if (jsonObject.getJSONArray("types").toString().contains("country")) {
                                            addressJson.put("country", jsonObject.getString("long_name"));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Only an OK reply is cached, under the device's current coordinates, so a
                    // later submission within 100 of this spot can reuse it through
                    // getLocalLocationDiff.
                    if (NativeUtils.getStringFromJson(job, "status").equals("OK")) {
                        Log.e("Address Local ", "" + addressJson);
                        RoomUtilits.insertValues(CheckInActivity.this, String.valueOf(latitude), String.valueOf(longitude), "" + addressJson);
                    }
                }
                // Runs for any parsed reply, including a non-OK status or a null body; in the
                // non-OK case addressJson holds only "status". A JSON exception above skips
                // submission entirely.
                callCheckInOut();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (apiName.equals("api/get_geo_location_address")) {
            LanvitiaProgressDialog.dismissLoader(lanvitiaProgressDialog);
            AddressLocalAPIResponce responce = new Gson().fromJson(NativeUtils.getJsonReader(responseBody), AddressLocalAPIResponce.class);
            if (responce != null) {
                if (responce.getStatus()) {
                    if (responce.getAddress().size() > 0) {
                        AddressLocalAPIResponce.Address mAddress = responce.getAddress().get(0);
                        // The address's string form is both cached and parsed as JSON. If parsing
                        // fails, the Room row has already been written with that string before the
                        // catch falls back to the geocoder.
                        String addString = mAddress.toString();

                        Log.e("Address Local ", "" + addString);
                        // Cached under the coordinates the server returns, not the device's own
                        // fields.
                        RoomUtilits.insertValues(CheckInActivity.this, responce.getLatitude(), responce.getLongitude(), addString);

                        try {
                            addressJson = new JSONObject(addString);
                            locAddressFetchType = "server";
                            callCheckInOut();
                        } catch (Exception e) {
                            e.printStackTrace();
                            callGeoCoder();
                        }
                    } else {
                        callGeoCoder();
                    }


                } else {
                    callGeoCoder();
                }
            } else {
                callGeoCoder();
            }

        }

    }

    @Override
    public void onFailureResponse(String apiName, String responseBody) {
        // Every failed call, whatever its API name, only hides the loader; this screen shows no
        // error message for it.
        LanvitiaProgressDialog.dismissLoader(lanvitiaProgressDialog);
    }

    @Override
    public void onLocationResponse() {
        setDistanceVariation();
        setFenceVariation();
        setMapLocation();
    }

    @Override
    public boolean callLocationMain() {
        return locationFlag;
    }

    @Override
    public void onSelect(DialogInterface dialog, int which) {
    }

    @Override
    public void onRequestPermissionsResult(boolean isAllPermitted, int requestCode) {
    }

    // initViews
    @Override
    protected void initViews() {
        // Cleared so that a geo_type from an earlier lookup is not sent unless a new lookup sets
        // it.
        locAddressFetchType = "";
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setTitle("");
        }
        // Initialize widget
        ll_check_in = (LinearLayout) findViewById(R.id.ll_check_in);
        ll_attendance_type = (LinearLayout) findViewById(R.id.ll_attendance_type);
        ll_reason_late_check_in = (LinearLayout) findViewById(R.id.ll_reason_late_check_in);
        ll_reason_location = (LinearLayout) findViewById(R.id.ll_reason_location);
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        tv_header_time = (TextView) findViewById(R.id.tv_header_time);
        tv_map_refresh = (TextView) findViewById(R.id.tv_map_refresh);
        tv_gps_tag_distance = (TextView) findViewById(R.id.tv_gps_tag_distance);
        tv_shift_name = (TextView) findViewById(R.id.tv_shift_name);
        tv_shift_duration = (TextView) findViewById(R.id.tv_shift_duration);
        tv_work_duration = (TextView) findViewById(R.id.tv_work_duration);
        tv_check_in_out_time = (TextView) findViewById(R.id.tv_check_in_out_time);
        tv_attendance_type = (TextView) findViewById(R.id.tv_attendance_type);
        ll_check_out = (LinearLayout) findViewById(R.id.ll_check_out);
        iv_selfi_image = (ImageView) findViewById(R.id.iv_selfi_image);
        et_reason_late_check_in = (EditText) findViewById(R.id.et_reason_late_check_in);
        et_reason_location = (EditText) findViewById(R.id.et_reason_location);
        rl_selfi_image = (RelativeLayout) findViewById(R.id.rl_selfi_image);
        rl_top_parent = (RelativeLayout) findViewById(R.id.rl_top_parent);
        ll_map = (LinearLayout) findViewById(R.id.ll_map);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        ll_reason_early_check_out = (LinearLayout) findViewById(R.id.ll_reason_early_check_out);
        et_reason_early_check_out = (EditText) findViewById(R.id.et_reason_early_check_out);
        tv_question = (TextView) findViewById(R.id.tv_question);
        pb_img_progress = (ProgressBar) findViewById(R.id.pb_img_progress);
        tv_img_process_result = (TextView) findViewById(R.id.tv_img_process_result);
        tv_img_logo_result = (TextView) findViewById(R.id.tv_img_logo_result);
        ll_img_progress = (LinearLayout) findViewById(R.id.ll_img_progress);
        iv_camera_retake = (ImageView) findViewById(R.id.iv_camera_retake);
        tv_shift_session = (TextView) findViewById(R.id.tv_shift_session);
        rl_top = (RelativeLayout) findViewById(R.id.rl_top);
        ll_reason_session = (LinearLayout) findViewById(R.id.ll_reason_session);
        tv_session_reason_header = (TextView) findViewById(R.id.tv_session_reason_header);
        et_reason_session = (EditText) findViewById(R.id.et_reason_session);

        // A selfie taken before this screen opened arrives under this key; the camera retake
        // result uses the same key.
        if (getIntent().hasExtra("FILE_UEL")) {
            selfiImageUrl = getIntent().getStringExtra("FILE_UEL");
        }
        // Get From Class
        if (getIntent() != null && getIntent().hasExtra("FROM")) {
            pageFrom = getIntent().getStringExtra("FROM");
        }
        // The hasExtra guards keep the -1 defaults when the caller does not pass these values.
        if (getIntent().hasExtra("DAILY_ACTIVITY_CHECKIN_FLAG")) {
            dailyActivityCheckInFlag = getIntent().getIntExtra("DAILY_ACTIVITY_CHECKIN_FLAG", -1);
        }
        if (getIntent().hasExtra("DAILY_ACTIVITY_CHECKIN_ID")) {
            dailyActivityCheckInActivityId = getIntent().getIntExtra("DAILY_ACTIVITY_CHECKIN_ID", -1);
        }

        dataHelper = new LanvitiaRestDataHelper(this);

        // Used only in callCheckInOut, and only when the check-in question flag is 1; its key
        // becomes the JSON field name for the selected answer.
        questions = LanvitiaApplication.lanvitiaSessionManager.getQuestions();

        sessionPosition = LanvitiaApplication.lanvitiaSessionManager.getSessionPosition();

        dashboard = LanvitiaApplication.lanvitiaSessionManager.getDashboard();

        // Session mode always uses the first session and ignores sessionPosition, so it needs at
        // least one session in the dashboard.
        isForSession = dashboard.isSessionCheckIn();
        if (isForSession) {
            mSession = dashboard.getSessions().get(0);
            tv_shift_session.setText(getString(R.string.act_checkin_tv_session));
        } else {
            tv_shift_session.setText(getString(R.string.act_check_in_shift));
            // Session Selection
            if (dashboard.getSessions().size() <= 0 || sessionPosition < 0) {
                // The positive button closes the screen, while the negative one only dismisses the
                // alert; either way, the return below skips all listener and layout setup.
                NativeUtils.commonHepAlertCallBack(this, getString(R.string.something_went_wrong), true, new NativeDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                return;
            }
            mSession = dashboard.getSessions().get(sessionPosition);
        }


        //Get Attendance Type List
        attendanceTypeList = LanvitiaApplication.lanvitiaSessionManager.getAttendanceTypeList();
        // An empty type list leaves mReasonList empty, which hides the attendance picker and
        // removes the attendance-type requirement from validation.
        if (attendanceTypeList.size() > 0)
            mReasonList.addAll(attendanceTypeList.get(0).getReasons());

        // Set Listener
        tv_attendance_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSession();
            }
        });
        tv_map_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redraws the marker from the current inherited coordinates; the guard makes this
                // a no-op before onMapReady.
                if (mMap != null)
                    setMapLocation();
            }
        });
        iv_camera_retake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CheckInActivity.this, CameraActivity.class);
                // The "_selfi" suffix and the front-camera flags configure CameraActivity; the new
                // path comes back through onActivityResult.
                intent.putExtra("FROM", pageFrom + "_selfi");
                intent.putExtra("IS_FRONT", true);
                intent.putExtra("IS_HUMAN_IMAGE", true);
                startActivityForResult(intent, INTENT_CAMERA);
            }
        });

        iv_selfi_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUtils.popupImage(CheckInActivity.this, selfiImageUrl);
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callValidate();
            }
        });


        // Set Other Details
        if (LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskvedang_customer_flag").equals("1")) {
            tv_submit.setVisibility(View.GONE);
        } else {
            tv_submit.setVisibility(View.VISIBLE);
        }
        // initViews methods call
        setTitle();
        setSelfi();
        setAttendanceType();
        setGpsTagAndFence();
        setShiftSession();
        setDistanceVariation();
        setFenceVariation();
        setCheckInReason();
        setSessionReason();
        setCheckOutReason();
        checkNetworkSpeed();
        // Check-in opens the attendance picker immediately. Other pages move focus to the first
        // reason field 200 ms later, after initViews returns and the visibility changes made above
        // have been applied.
        if (pageFrom.contains("check_in")) {
            showSession();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    navigateCursor();
                }
            }, 200);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mSession != null) {
            // The map fragment is only wired up when Play Services is available and at least one
            // of the three location features is on; the fragment must exist in the layout.
            if (NativeUtils.checkPlayServices(this) && (mSession.getGpsTagFlag() == 1 || mSession.getGeoFenceFlag() == 1 || mSession.getDistanceVariationFlag() == 1)) {
                // connect with map fragment
                SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.frag_map);
                mapFragment.getMapAsync(this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // check_in or check_out selfi
        if (resultCode == RESULT_OK && requestCode == INTENT_CAMERA) {
            if (data != null) {
                // The returned path goes through NativeUtils.isFileAvailable before being stored,
                // and setSelfi then reloads the image and re-runs detection where it applies.
                selfiImageUrl = NativeUtils.isFileAvailable(data.getStringExtra("FILE_UEL"));
                setSelfi();
            }
        }
    }

    // initViews Validation
    private void callValidate() {
        // Refreshing calendarNow here and recomputing the header, shift and reason flags means a
        // screen left open for a long time is judged late or early as of this tap.
        NativeUtils.ErrorLog("checkIn", (calendarNow = Calendar.getInstance()).getTime().toString());
        // Call Common Methods
        setTitle();
        setShiftSession();
        setCheckInReason();
        setCheckOutReason();
        // Check
        if (geoFenceFlag) {
            // The allowed radius is formatted by getDistance; for example, an allowed variation of
            // 1500 reads as "1 km".
            commonHepAlert(getString(R.string.act_check_in_geo_fence_alert1)
                    + " " + getDistance(mSession.getAllowedDistanceVariation()) + " "
                    + getString(R.string.act_check_in_geo_fence_alert2));
        } else if ((pageFrom.contains("check_in") && mSession.getCheckInSelfieFlag() == 1
                || pageFrom.contains("check_out") && mSession.getCheckOutSelfieFlag() == 1)
                && selfiImageUrl.equals("")) {
            commonHepAlert(getString(R.string.act_check_in_image_alert));
        } else if (mReasonList.size() > 0 && attendanceTypePosition < 0 && pageFrom.contains("check_in")) {
            commonHepAlert(getString(R.string.act_check_in_attendance_type_alert));
        } else if (mSession.getGpsTagFlag() == 1 && latitude == 0d && longitude == 0d) {
            commonHepAlert(getString(R.string.act_check_in_location_alert));
        } else if (checkInReason && NativeUtils.isEmptyText(et_reason_late_check_in)) {
            commonHepAlert(getString(R.string.act_check_in_late_check_in_alert));
        } else if (checkInReason && NativeUtils.getText(et_reason_late_check_in).length() < 3) {
            commonHepAlert(getString(R.string.act_check_in_late_check_in_length_alert));
        } else if (checkOutReason && NativeUtils.isEmptyText(et_reason_early_check_out)) {
            commonHepAlert(getString(R.string.act_check_in_early_check_out_alert));
        } else if (checkOutReason && NativeUtils.getText(et_reason_early_check_out).length() < 3) {
            commonHepAlert(getString(R.string.act_check_in_early_check_out_alert));
        } else if (distanceReasonFlag && NativeUtils.isEmptyText(et_reason_location)) {
            commonHepAlert(getString(R.string.act_check_in_distance_variation_alert));
        } else if (distanceReasonFlag && NativeUtils.getText(et_reason_location).length() < 3) {
            commonHepAlert(getString(R.string.act_check_in_distance_variation_length_alert));
        } else if (pageFrom.contains("check_in") && mSession.getCheckInSelfieFlag() == 1 && (LanvitiaApplication.lanvitiaSessionManager.getFaceDetection() == 1 || LanvitiaApplication.lanvitiaSessionManager.getLogoDetection() == 1) && !isProfileDetected) {
            commonHepAlert(getString(R.string.act_checkin_face_detection_alert));
        } else if (sessionReasonMandatory && NativeUtils.getText(et_reason_session).length() < 3) {
            commonHepAlert(dashboard.getSessionMandatoryReason());
        } else if (checkOutReason) {
            NativeUtils.callNativeAlert(this, null, "", String.format(getString(R.string.act_check_in_early_out_alert), NativeUtils.getTimeFromDateTime(mSession.getCheckOutTime())), true, getString(R.string.yes), getString(R.string.no), new NativeDialogClickListener() {
                @Override
                public void onPositive(DialogInterface dialog) {
                    dialog.dismiss();
                    submitCheckInOut();
                }

                @Override
                public void onNegative(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });

        } else {
            submitCheckInOut();
        }
    }

    // Check_in Api Integration
    private void submitCheckInOut() {
        // check In internet Connection & Call Check_in Api
        if (NetworkConnectivity.checkNow(this)) {
            lanvitiaProgressDialog = LanvitiaProgressDialog.showLoader(this, false);
            // Reverse geocoding runs only when location is in use and the session's
            // reverse-geocode flag is 1; otherwise the body is built at once with addressJson as
            // it stands.
            if (locationFlag) {
                if (mSession.getReverseGeocode() == 1) {
                    getLocalLocationDiff();
                } else {
                    callCheckInOut();
                }
            } else {
                callCheckInOut();
            }
        } else {
            NativeUtils.noInternetAlert(this);
        }
    }

    /**
     * Sends "lat,lng" to the Google Geocoding endpoint; the reply is handled by the Google branch
     * of onSuccessResponse.
     */
    private void callGeoCoder() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("latlng", latitude + "," + longitude);
            jsonObject.put("key", "YOUR_GOOGLE_GEOCODING_API_KEY");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callNPostData("https://maps.googleapis.com/", "maps/api/geocode/json", jsonObject, true, false);
    }

    private void getLocalLocationDiff() {

        // Uses the first cached address that lies under 100 from the current point and parses as
        // JSON; rows that fail to parse are skipped. The return ensures only one submission, and
        // when no row qualifies the server lookup runs instead.
        RoomUtilits.getLocationAddress(this, new RoomUtilits.AddressDBListener() {
            @Override
            public void addressList(List<LocationAddress> addressResultList) {
                for (int i = 0; i < addressResultList.size(); i++) {
                    LocationAddress locAddressResult = addressResultList.get(i);
                    double distance = NativeUtils.locationDistance(latitude, longitude, locAddressResult.getLatitude(), locAddressResult.getLongitude());
                    if (distance < 100) {
                        String address = locAddressResult.getAddress();
                        try {
                            addressJson = new JSONObject(address);
                            locAddressFetchType = "local";
                            callCheckInOut();
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                getAddressLocalServer();


            }
        });
    }

    private void getAddressLocalServer() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The employee reference id from the company-details preference and the current
            // coordinates, both sent as strings, let the server resolve the address.
            jsonObject.put("employee_id", LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskemployee_ref_id"));
            jsonObject.put("latitude", String.valueOf(latitude));
            jsonObject.put("longitude", String.valueOf(longitude));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/get_geo_location_address", jsonObject, true, false);
    }

    private void callCheckInOut() {
        // Every submit path reaches here, from submitCheckInOut, the cache, the server or Google,
        // so this method must tolerate whichever address shape addressJson holds.
        NativeUtils.checkAddressJson(addressJson);
        if (pageFrom.contains("check_in")) {
            JSONObject jobj = new JSONObject();
            try {
                // Normal check-In and for Session
                if (locationFlag) {
                    double distance = NativeUtils.locationDistance(latitude, longitude, mSession.getLatitude(), mSession.getLongitude());
                    jobj.put("check_in_lat", String.valueOf(latitude));
                    jobj.put("check_in_long", String.valueOf(longitude));
                    jobj.put("check_in_distance_variation", String.valueOf(distance));
                } else {
                    jobj.put("check_in_lat", "0");
                    jobj.put("check_in_long", "0");
                }

                // attendance_type_id is always taken from the first attendance type, matching
                // where mReasonList was filled; the reason id comes from the selected index.
                if (mReasonList.size() > 0 && attendanceTypePosition >= 0) {
                    if (attendanceTypeList.size() > 0) {
                        jobj.put("attendance_type_id", attendanceTypeList.get(0).getAttendanceTypeId());
                    }
                    jobj.put("reason_id", mReasonList.get(attendanceTypePosition).getId());
                }
                // Add Question
                if (LanvitiaApplication.lanvitiaSessionManager.getCheckInQueFlag() == 1) {
                    jobj.put(questions.getKey(), LanvitiaApplication.lanvitiaSessionManager.getQuestionSelection());
                }
                // These are sent if either detection feature is on; they keep their default "N" if
                // no detection reply ever set them.
                if (LanvitiaApplication.lanvitiaSessionManager.getFaceDetection() == 1 || LanvitiaApplication.lanvitiaSessionManager.getLogoDetection() == 1) {
                    jobj.put("face_detection_flag", faceDetectionResultFlag);
                    jobj.put("samsung_logo", logoDetectionResultFlag);
                }
                // The remark fields are sent even when their sections are hidden, carrying
                // whatever text the fields hold, which may be empty.
                jobj.put("check_in_distance_remarks", NativeUtils.getText(et_reason_location));
                jobj.put("check_in_late", NativeUtils.getText(et_reason_late_check_in));
                jobj.put("check_in_address", addressJson);
                jobj.put("geo_type", locAddressFetchType);
                if (isForSession) {
                    jobj.put("session_id", mSession.getId());
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The endpoint name chosen here also decides which branch of onSuccessResponse handles
            // the reply.
            String apiName = isForSession ? "api/session_check_in" : "api/attendance";
            // call checkIn Api
            if (selfiImageUrl.equals("")) {
                callPostUpload(apiName, "", "", jobj, false);
            } else {
                callPostUpload(apiName,
                        "check_in_selfie", selfiImageUrl, jobj, false);
            }
        } else {
            JSONObject jobj = new JSONObject();
            try {
                // Normal check-Out and for Session
                if (locationFlag) {
                    double distance = NativeUtils.locationDistance(latitude, longitude, mSession.getLatitude(), mSession.getLongitude());
                    jobj.put("check_out_lat", String.valueOf(latitude));
                    jobj.put("check_out_long", String.valueOf(longitude));
                    jobj.put("check_out_distance_variation", String.valueOf(distance));

                } else {
                    jobj.put("check_out_lat", "0");
                    jobj.put("check_out_long", "0");
                }
                jobj.put("check_out_distance_remarks", NativeUtils.getText(et_reason_location));
                jobj.put("check_out_early", NativeUtils.getText(et_reason_early_check_out));
                jobj.put("check_out_address", addressJson);
                jobj.put("geo_type", locAddressFetchType);
                // session_pending_reason is sent only when the dashboard marks the session reason
                // as mandatory.
                if (sessionReasonMandatory)
                    jobj.put("session_pending_reason", NativeUtils.getText(et_reason_session));
                if (isForSession) {
                    jobj.put("session_id", mSession.getId());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String apiName = isForSession ? "api/session_check_out" : "api/checkout";
            // call checkOut Api
            if (selfiImageUrl.equals("")) {
                callPostUpload(apiName, "", "", jobj, false);
            } else {
                callPostUpload(apiName,
                        "check_out_selfie", selfiImageUrl, jobj, false);
            }
        }
        // Set as soon as the request is issued, before any reply, and on both the check-in and
        // checkout paths.
        LanvitiaSessionManager.dashboardUpdateFlag = true;
    }

    /**
     * Truncates rather than rounds, and the km unit needs strictly more than 1000: 1000 gives
     * "1000 m", 1999 gives "1 km", and 350.9 gives "350 m".
     */
    private String getDistance(double distance) {
        if (distance > 1000) {
            return (int) (distance / 1000) + " km";
        } else {
            return (int) distance + " m";
        }

    }

    // check Attendance Type
    private void setAttendanceType() {
        // The picker is shown only for check-in when the first attendance type has reasons;
        // callValidate applies the same two conditions.
        if (mReasonList.size() > 0 && pageFrom.contains("check_in")) {
            ll_attendance_type.setVisibility(View.VISIBLE);

        } else {
            ll_attendance_type.setVisibility(View.GONE);
        }
    }

    // check LateCheckIn Reason
    private void setCheckInReason() {
        // An "AFTER" result from ProjectUtils.checkCheckInTime counts as late. The reason becomes
        // mandatory only when the session's late-reason flag is 1, otherwise the section stays
        // hidden.
        if (pageFrom.contains("check_in") && ProjectUtils.checkCheckInTime(mSession, calendarNow).equals("AFTER"))// checkIn and After
        {
            if (mSession.getLateCheckinReasonFlag() == 1) {
                checkInReason = true;
                ll_reason_late_check_in.setVisibility(View.VISIBLE);
            } else {
                checkInReason = false;
                ll_reason_late_check_in.setVisibility(View.GONE);
            }
        } else {
            checkInReason = false;
            ll_reason_late_check_in.setVisibility(View.GONE);

        }
    }

    private void setSessionReason() {
        // Read before the visibility decision, so the requirement holds even when the session
        // reason flag hides the field.
        sessionReasonMandatory = dashboard.getSessionReasonMandatoryFlag() == 1;
        if (dashboard != null)
            if (dashboard.getSessionReasonFlag() == 1) {
                ll_reason_session.setVisibility(View.VISIBLE);
                tv_session_reason_header.setText(dashboard.getSessionReasonHeading());
                et_reason_session.setHint(dashboard.getSessionReasonPlaceholder());
            } else {
                ll_reason_session.setVisibility(View.GONE);
            }
        else {
            ll_reason_session.setVisibility(View.GONE);
        }

    }

    // check EarlyCheckout Reason

    private void setCheckOutReason() {
        // A true result from ProjectUtils.checkCheckOutTime, together with the session's
        // early-checkout flag, makes the reason mandatory and triggers the confirmation alert in
        // callValidate.
        if (pageFrom.contains("check_out") && ProjectUtils.checkCheckOutTime(mSession, calendarNow)) // Check_Out and Before
        {
            if (mSession.getEarlyCheckOutReasonFlag() == 1) {
                checkOutReason = true;
                ll_reason_early_check_out.setVisibility(View.VISIBLE);
            } else {
                checkOutReason = false;
                ll_reason_early_check_out.setVisibility(View.GONE);
            }
        } else {
            checkOutReason = false;
            ll_reason_early_check_out.setVisibility(View.GONE);
        }

    }


    // check DistanceVariation
    private void setDistanceVariation() {

        // Beyond the allowed variation, the label shows "> distance" and a remark is required if
        // the session's check-in or checkout remark flag (by page) is 1. For example, allowed 200
        // and distance 350.4 give "> 350 m". Empty session coordinates skip everything and leave
        // the previous flag values in place.
        if (mSession.getDistanceVariationFlag() == 1) {
            if (!mSession.getLatitude().equals("") && !mSession.getLongitude().equals("")) {
                double distance = NativeUtils.locationDistance(latitude, longitude, mSession.getLatitude(), mSession.getLongitude());
                if (distance > mSession.getAllowedDistanceVariation()) {
                    tv_gps_tag_distance.setVisibility(View.VISIBLE);
                    tv_gps_tag_distance.setText(">" + " " + getDistance(distance));
                    if (pageFrom.contains("check_in")) {
                        if (mSession.getDistanceVariationCheckInRemarkFlag() == 1) {
                            distanceReasonFlag = true;
                            ll_reason_location.setVisibility(View.VISIBLE);
                        } else {
                            distanceReasonFlag = false;
                            ll_reason_location.setVisibility(View.GONE);
                        }
                    } else {
                        if (mSession.getDistanceVariationCheckOutRemarkFlag() == 1) {
                            distanceReasonFlag = true;
                            ll_reason_location.setVisibility(View.VISIBLE);
                        } else {
                            distanceReasonFlag = false;
                            ll_reason_location.setVisibility(View.GONE);
                        }
                    }

                } else {
                    tv_gps_tag_distance.setVisibility(View.VISIBLE);
                    distanceReasonFlag = false;
                    tv_gps_tag_distance.setText("<" + " " + getDistance(distance));
                    ll_reason_location.setVisibility(View.GONE);
                }
            }
        } else {
            distanceReasonFlag = false;
            tv_gps_tag_distance.setVisibility(View.GONE);
            ll_reason_location.setVisibility(View.GONE);
        }
    }

    // check GeoFenceVariation
    private void setFenceVariation() {
        // Uses the same distance test as setDistanceVariation, but a point outside the radius sets
        // geoFenceFlag, which blocks submission. Both methods write tv_gps_tag_distance; this one
        // runs second, so its text is what remains.
        if (mSession.getGeoFenceFlag() == 1) {
            if (!mSession.getLatitude().equals("") && !mSession.getLongitude().equals("")) {
                double distance = NativeUtils.locationDistance(latitude, longitude, mSession.getLatitude(), mSession.getLongitude());
                if (distance > mSession.getAllowedDistanceVariation()) {
                    tv_gps_tag_distance.setVisibility(View.VISIBLE);
                    tv_gps_tag_distance.setText(">" + " " + getDistance(distance));
                    geoFenceFlag = true;
                } else {
                    tv_gps_tag_distance.setVisibility(View.VISIBLE);
                    tv_gps_tag_distance.setText("<" + " " + getDistance(distance));
                    geoFenceFlag = false;
                }
            }
        } else {
            geoFenceFlag = false;
        }

    }

    private void setGpsTagAndFence() {
        // Any one of the GPS tag, geofence or distance features turns on locationFlag, which
        // drives the map, the refresh link, reverse geocoding and the coordinates sent.
        if (mSession.getGpsTagFlag() == 1 || mSession.getGeoFenceFlag() == 1 || mSession.getDistanceVariationFlag() == 1) {
            locationFlag = true;
            ll_map.setVisibility(View.VISIBLE);
            tv_map_refresh.setVisibility(View.VISIBLE);
        } else {
            locationFlag = false;
            ll_map.setVisibility(View.GONE);
            tv_map_refresh.setVisibility(View.GONE);
        }

        // The whole top block is hidden only when this page needs no selfie and no location is
        // used.
        if (((pageFrom.contains("check_in") && mSession.getCheckInSelfieFlag() == 0) || (pageFrom.contains("check_out") && mSession.getCheckOutSelfieFlag() == 0)) && !locationFlag) {
            rl_top_parent.setVisibility(View.GONE);
        } else {
            rl_top_parent.setVisibility(View.VISIBLE);
        }
        if ((pageFrom.contains("check_in") && mSession.getCheckInSelfieFlag() == 1) || (pageFrom.contains("check_out") && mSession.getCheckOutSelfieFlag() == 1)) {
            rl_selfi_image.setVisibility(View.VISIBLE);
        } else {
            rl_selfi_image.setVisibility(View.GONE);
            // A page that needs no selfie has nothing to wait for, so submit is shown here,
            // undoing the customer-flag hiding done earlier in initViews.
            tv_submit.setVisibility(View.VISIBLE);
        }

        // Make Top Layout Invisible
        if (!locationFlag) {
            rl_top.setVisibility(View.INVISIBLE);
        } else {
            rl_top.setVisibility(View.VISIBLE);
        }
    }

    // Set MapLocation
    private void setMapLocation() {
        // Does nothing until onMapReady. It clears any earlier marker, so repeated location
        // updates leave a single marker, then centres the map and zooms to level 15.
        if (mMap != null) {
            LatLng latLng = new LatLng(latitude, longitude);
            mMap.clear();
            mMap.addMarker(new MarkerOptions().position(latLng).title("Your Current Location"));
            mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            mMap.getUiSettings().setMyLocationButtonEnabled(true);
            mMap.animateCamera(CameraUpdateFactory.zoomTo(15));
        }
    }

    /**
     * Runs at startup and after each retake. Check-in re-runs detection whenever face or logo
     * detection is on; checkout runs it only when the employee-details customer flag is "1".
     */
    private void setSelfi() {
        // check Get SelfiImage
        if ((pageFrom.contains("check_in") && mSession.getCheckInSelfieFlag() == 1) || (pageFrom.contains("check_out") && mSession.getCheckOutSelfieFlag() == 1)) {
            rl_selfi_image.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(this, iv_selfi_image, selfiImageUrl, false, false);
            if ((LanvitiaApplication.lanvitiaSessionManager.getFaceDetection() == 1 || LanvitiaApplication.lanvitiaSessionManager.getLogoDetection() == 1) && pageFrom.contains("check_in")) {
                // Call Face detection Method
                callImageProgress();
            } else if ((LanvitiaApplication.lanvitiaSessionManager.getFaceDetection() == 1 || LanvitiaApplication.lanvitiaSessionManager.getLogoDetection() == 1) && pageFrom.contains("check_out")) {
                // Check check_out profile matching
                if (LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskvedang_customer_flag").equals("1")) {
                    callImageProgress();
                }
            }
        } else {
            rl_selfi_image.setVisibility(View.GONE);
        }
    }


    private void setShiftSession() {
        tv_shift_name.setText(dashboard.getShiftName());
        // An open shift shows the session's own text instead of the dashboard's start-end range.
        if (mSession.getOpenShiftFlag() == 1) {
            tv_shift_duration.setText(mSession.getOpenShiftText());
        } else {
            tv_shift_duration.setText("(" + NativeUtils.getTimeFromDateTime(dashboard.getStartTime()) + "-" + NativeUtils.getTimeFromDateTime(dashboard.getEndTime()) + ")");
        }

        // Check In Out Details
        if (pageFrom.contains("check_in")) {
            ll_check_out.setVisibility(View.GONE);
        } else {
            ll_check_out.setVisibility(View.VISIBLE);
            tv_work_duration.setText(ProjectUtils.checkInOutDuration(calendarNow, mSession));
            tv_check_in_out_time.setText(NativeUtils.getDateTimeFromDateTime(mSession.getCheckedInTime()) + "-" + NativeUtils.getDateTimeFromDateTime(LanvitiaConstant.commonFormat.format(calendarNow.getTime())));
        }


    }


    private void setTitle() {
        // Check Current Time
        if (mSession.getCheckedInflag() == 1) {
            tv_header_title.setText(R.string.act_check_in_checkout_time);
            if (ProjectUtils.checkCheckOutTime(mSession, calendarNow)) {
                tv_header_time.setTextColor(ContextCompat.getColor(this, R.color.session_time_out));
            } else {
                tv_header_time.setTextColor(ContextCompat.getColor(this, R.color.session_time_in));
            }
        } else {
            tv_header_title.setText(R.string.act_check_in_checkin_time);
            if (ProjectUtils.checkCheckInTime(mSession, calendarNow).contains("AFTER")) {
                tv_header_time.setTextColor(ContextCompat.getColor(this, R.color.session_time_out));
            } else {
                tv_header_time.setTextColor(ContextCompat.getColor(this, R.color.session_time_in));
            }
        }
        tv_header_time.setText(NativeUtils.getTimeFromCalendar(calendarNow));
        // Exact match only; any other pageFrom value, including session variants, gets the
        // check-out label.
        if (pageFrom.equals("check_in")) {
            tv_submit.setText(getString(R.string.act_check_in_check_in));
        } else {
            tv_submit.setText(getString(R.string.act_check_in_check_out));
        }

    }

    private void showSession() {
        // The selection is ignored unless the position is inside mReasonList. A valid pick stores
        // the index, shows its name and moves focus to the next reason field.
        mListDialog = new ListDialog(this, getString(R.string.act_checkin_sel_attendance_type), mReasonList, new DialogCallBackClickListener() {
            @Override
            public void onSelect(DialogInterface dialog, int position) {
                mListDialog.closeDialog();
                if (mReasonList.size() > position) {
                    attendanceTypePosition = position;
                    tv_attendance_type.setText(mReasonList.get(position).getName());
                    // cursor
                    navigateCursor();
                }


            }
        });
        mListDialog.show();
    }

    //CursorManage
    private void navigateCursor() {
        // Focus goes to the late check-in reason when it is visible and empty, otherwise to the
        // location reason when it is visible; the keyboard is requested 200 ms after focus.
        if (pageFrom.equals("check_in")) {
            if (et_reason_late_check_in.isShown() && NativeUtils.getText(et_reason_late_check_in).equals("")) {
                et_reason_late_check_in.requestFocus();
                et_reason_late_check_in.setCursorVisible(true);
                et_reason_late_check_in.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.showSoftInput(et_reason_late_check_in, 0);
                    }
                }, 200);
            } else if (et_reason_location.isShown()) {
                et_reason_location.requestFocus();
                et_reason_location.setCursorVisible(true);
                et_reason_location.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.showSoftInput(et_reason_location, 0);
                    }
                }, 200);
            }
        } else if (pageFrom.equals("check_out")) {
            // Checkout mirrors the check-in order, with the early-checkout reason first and the
            // location reason second.
            if (et_reason_early_check_out.isShown() && NativeUtils.getText(et_reason_early_check_out).equals("")) {
                et_reason_early_check_out.requestFocus();
                et_reason_early_check_out.setCursorVisible(true);
                et_reason_early_check_out.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.showSoftInput(et_reason_early_check_out, 0);
                    }
                }, 200);
            } else if (et_reason_location.isShown()) {
                et_reason_location.requestFocus();
                et_reason_location.setCursorVisible(true);
                et_reason_location.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.showSoftInput(et_reason_location, 0);
                    }
                }, 200);
            }
        }
    }

    /**
     * Uploads the selfie to face detection. When checkInternet fails nothing here runs and
     * isProfileDetected keeps its previous value, so a check-in that requires detection stays
     * blocked.
     */
    private void callImageProgress() {
        if (checkInternet("api/face_detection", false)) {
            isProfileDetected = false;
            tv_img_process_result.setVisibility(View.GONE);
            tv_img_logo_result.setVisibility(View.GONE);
            pb_img_progress.setVisibility(View.VISIBLE);
            ll_img_progress.setVisibility(View.VISIBLE);
            tv_img_process_result.setText("");
            tv_img_logo_result.setText("");
            JSONObject jobj = new JSONObject();
            try {
                jobj.put("NO_DELETE", "NO_DELETE");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                dataHelper.postEnUpload(new String[]{"api/face_detection"}, "check_in_selfie", selfiImageUrl, jobj, null, new LanvitiaDataCallback() {
                    @Override
                    public void onSuccess(String responseBody) {
                        SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(responseBody), SuccessResult.class);
                        if (successResult != null) {
                            if (successResult.getStatus()) {
                                // A true status shows the face and logo messages and stores both
                                // flags for callCheckInOut; a "Y" value takes one color resource
                                // and anything else takes the other.
                                isProfileDetected = true;
                                tv_img_process_result.setVisibility(View.VISIBLE);
                                tv_img_logo_result.setVisibility(View.VISIBLE);
                                pb_img_progress.setVisibility(View.GONE);
                                tv_img_process_result.setText(successResult.getLabelMessage());
                                tv_img_logo_result.setText(successResult.getLogoLabelMessage());
                                logoDetectionResultFlag = successResult.getLogoFlag();
                                faceDetectionResultFlag = successResult.getSimilarity();
                                if (successResult.getSimilarity().equals("Y")) {
                                    tv_img_process_result.setTextColor(ContextCompat.getColor(CheckInActivity.this, R.color.c31a248));

                                } else {
                                    tv_img_process_result.setTextColor(ContextCompat.getColor(CheckInActivity.this, R.color.cff5300));
                                }
                                if (successResult.getLogoFlag().equals("Y")) {
                                    tv_img_logo_result.setTextColor(ContextCompat.getColor(CheckInActivity.this, R.color.c31a248));

                                } else {
                                    tv_img_logo_result.setTextColor(ContextCompat.getColor(CheckInActivity.this, R.color.cff5300));
                                }
                                // With the customer flag set, submit is visible only while the
                                // latest reply reports a face similarity of "Y".
                                if (LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskvedang_customer_flag").equals("1")) {
                                    if (successResult.getSimilarity().equals("Y")) {
                                        tv_submit.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_submit.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // A false status hides the indicators but still unblocks
                                // validation; the detection flags keep their earlier values.
                                tv_img_process_result.setVisibility(View.GONE);
                                tv_img_logo_result.setVisibility(View.GONE);
                                pb_img_progress.setVisibility(View.GONE);
                                ll_img_progress.setVisibility(View.GONE);
                                isProfileDetected = true;
                            }
                        }
                    }

                    @Override
                    public void onFailure(String apiName, String responseBody) {
                        // A failure also unblocks check-in, so the flags sent stay at their
                        // earlier values, "N" unless a previous reply changed them.
                        pb_img_progress.setVisibility(View.GONE);
                        ll_img_progress.setVisibility(View.GONE);
                        isProfileDetected = true;
                    }
                });
            } catch (Exception e) {
                // An exception while starting the upload is handled like a failed reply.
                e.printStackTrace();
                pb_img_progress.setVisibility(View.GONE);
                ll_img_progress.setVisibility(View.GONE);
                isProfileDetected = true;
            }
        }
    }

    /**
     * Posts the current selfie to the internal face detection endpoint with the NO_ALERT and
     * NO_DELETE markers, and only when a selfie path is set.
     */
    private void callInternalFaceDetection() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("NO_ALERT", "NO_ALERT");
            jobj.put("NO_DELETE", "NO_DELETE");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!selfiImageUrl.equals("")) {
            callPostUpload("api/internal_face_detection",
                    "check_in_selfie", selfiImageUrl, jobj, false);
        }
    }
}
