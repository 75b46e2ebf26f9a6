/*
 * Base activity that screens extend for layout setup, location tracking, REST calls, permissions,
 * toolbars and app-wide dialogs. A subclass calls onCreate(Bundle, int) with its layout, which
 * inflates it, runs the subclass's initViews, prepares fused location when callLocationMain is
 * true, and queues stored live locations for sending. The request methods check connectivity, may
 * show a shared loader, and hand LanvitiaRestDataHelper a HepDataCallBack that routes results to
 * onSuccessResponse/onFailureResponse. Logout and HTTP 409 responses are handled here instead:
 * they reset preferences and restart at login. The static inst points at the resumed screen
 * between onResume and onPause, and push dialogs and sync scheduling rely on it.
 */
package com.lanvitia.peopledesk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.lanvitia.peopledesk.authentication.LoginActivity;
import com.lanvitia.peopledesk.beats.beatoffline.offlinedatasync.AutoSyncUtils;
import com.lanvitia.peopledesk.dashboard.DashboardActivity;
import com.lanvitia.peopledesk.dashboard.NotificationActivity;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.LanvitiaDataCallback;
import com.lanvitia.peopledesk.interfaces.LanvitiaPermissionChecker;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.interfaces.NetworkSpeedCallback;
import com.lanvitia.peopledesk.locationshare.AutoUtils;
import com.lanvitia.peopledesk.locationshare.MyJobIntentService;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.push.HepPushUtils;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.RetailUtils;
import com.lanvitia.peopledesk.utils.LanvitiaPreferenceManager;
import com.lanvitia.peopledesk.utils.LanvitiaProgressDialog;
import com.lanvitia.peopledesk.utils.LanvitiaRestDataHelper;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;
import com.lanvitia.peopledesk.utils.NetworkConnectivity;

import org.json.JSONObject;

public abstract class LanvitiaBaseActivity extends AppCompatActivity {
    /**
     * Request codes passed to checkPermission. The onRequestPermissionsResult override handles
     * exactly these five and sends every other code to super.
     */
    public final int INTENT_PERMISSION_CAMERA = 110;
    public final int INTENT_PERMISSION_LOCATION = 112;
    public final int INTENT_PERMISSION_UPLOAD = 113;
    public final int INTENT_PERMISSION_CALL = 114;
    public final int INTENT_PERMISSION_AUDIO_RECORD = 115;
    /**
     * Markers passed as the second argument of onFailureResponse when checkInternet finds no
     * connection. OFFLINE_INTERNET is used when the caller passed isOffline true, and no alert is
     * shown. NO_INTERNET follows the no-internet alert.
     */
    public final String NO_INTERNET = "no_internet";
    public final String OFFLINE_INTERNET = "offline_internet";

    /**
     * (5 * 1000) * 2 = 10,000 ms is the preferred update interval. The fastest accepted interval
     * on the next line is 5,000 ms.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = (5 * 1000) * 2;
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 5 * 1000;
    private FusedLocationProviderClient mFusedLocationClient;
    private SettingsClient mSettingsClient;
    private LocationRequest mLocationRequest;
    private LocationSettingsRequest mLocationSettingsRequest;
    private LocationCallback mLocationCallback;
    /**
     * Holds the newest fix from the callback. It is set before the mock check, so it can hold a
     * mocked location.
     */
    protected Location mLastLocation;
    /**
     * Request code for the location-settings resolution dialog. onActivityResult handles it and no
     * other code.
     */
    private final int REQUEST_CHECK_SETTINGS = 1004;
    private final int LOCATION_MODE_HIGH_ACCURACY = 1005;

    /**
     * Permission groups handed to checkPermission together with the matching INTENT_PERMISSION_
     * code.
     */
    public String[] camPermission = {Manifest.permission.CAMERA};
    public String[] locationPermission = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    public String[] uploadPermission = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    public String[] downloadPermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public String[] callPermission = {Manifest.permission.CALL_PHONE};
    public String[] audioRecordPermission = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Set in onResume only when empty and cleared in onPause, so it is non-null only while some
     * subclass screen is in the foreground.
     */
    private static LanvitiaBaseActivity inst = null;
    /**
     * Written only from a non-mocked fix in the location callback. Reset to 0.0 once
     * stopLocationUpdates finishes, so readers see 0.0 between a pause and the next fix.
     */
    public double latitude;
    public double longitude;

    /**
     * Set from every fix the callback receives. True means the location callback stopped updates
     * and showed the closing alert.
     */
    public boolean isMockLocation = false;
    /**
     * Turned on only by checkNetworkSpeed. It gates the speed check in onResume and the banner
     * cleanup in onPause.
     */
    public boolean isNetworkSpeedCheck = false;

    public static LanvitiaBaseActivity instance() {
        return inst;
    }

    /**
     * Set to this activity when the object is built. Dialogs and LanvitiaRestDataHelper are
     * created with it.
     */
    Context context = this;
    /**
     * Shared by every request method. It keeps the last loader shown, and onDestroy dismisses
     * whatever it holds at that point.
     */
    Dialog lanvitiaProgressDialog;
    /**
     * Built during activity construction, so it posts to the main looper. disableNetShowText uses
     * it to hide the slow-network banner later.
     */
    Handler displayHandler= new Handler();
    private TextView tv_net_slow;

    //Token check
    boolean isLogin=false;
    /**
     * Inactivity timer of 15*60*1000 = 900,000 ms. Ticks every second are ignored. On finish it
     * shows the expiry dialog only if NativeUtils.isLogin() still reports a login.
     */
    CountDownTimer refreshTokenTimer = new CountDownTimer((15*60*1000),1000) {
        public void onTick(long millisUntilFinished) {}
        public void onFinish() {
            refreshTokenTimer.cancel();
            if(NativeUtils.isLogin()){
                //Log out from the session
                callLogout();
            }
        }
    };

    /**
     * Marks the session as active so that onUserInteraction keeps restarting the countdown.
     * start() begins again from the full 15 minutes.
     */
    public void startRefreshTimer(){
        isLogin=true;
        refreshTokenTimer.start();
    }

    /**
     * Shows a dialog that cannot be cancelled. Its OK button posts an empty JSON body to
     * api/logout with a loader, through the three-argument callPostData. If the device is offline
     * that overload does nothing, and the user stays on the current screen.
     */
    private void callLogout(){
        if(context!=null) {
            new AlertDialog.Builder(context)
                    .setTitle(context.getString(R.string.logout_menu))
                    .setMessage("You session has been expired")
                    .setCancelable(false)
                    .setPositiveButton(context.getString(R.string.alert_dialog_ok), (dialog, id) -> {
                        dialog.dismiss();
                        JSONObject jsonObject = new JSONObject();
                        callPostData("api/logout", jsonObject, true);
                    }).create().show();
        }
    }

    @Override
    public void onUserInteraction() {
        // Every touch or key event restarts the 15-minute countdown, but only after
        // startRefreshTimer has set isLogin.
        if(isLogin){ startRefreshTimer();}
    }

    /**
     * Subclasses call this from their own onCreate. The content view must be set before
     * initResViews, because initViews looks up views in that layout.
     */
    protected final void onCreate(Bundle savedInstanceState, int mLayoutRes) {
        super.onCreate(savedInstanceState);
        setContentView(mLayoutRes);
        NativeUtils.ErrorLog("Class Name", this.getClass().getSimpleName());
        initResViews();
    }

    protected abstract void initViews();

    /**
     * Order matters here. initViews runs first, then the location clients and requests are built,
     * and the stored location upload is queued last.
     */
    private void initResViews() {
        initViews();
        initLocationAccess();
        sendLocations();
    }

    /**
     * Runs only while a screen is resumed (inst non-null). Both retail and image alarms are
     * scheduled when the session offline flag and the faces flag are both "1". Any other pair, for
     * example offline "1" with faces "0", cancels both alarms.
     */
    public void startSyncingProcess(){
        if(!isFinishing() && inst != null) {
            String flagSts = LanvitiaSessionManager.getOfflineFlag();
            if (flagSts.equals("1") && RetailUtils.getINSTANCE().getFacesFlag().equals("1")) {
                AutoSyncUtils.setRetailRecurringAlarm(inst);
                AutoSyncUtils.setImageSyncRecurringAlarm(inst);
            } else {
                AutoSyncUtils.cancelRetailSyncAlarm(inst);
                AutoSyncUtils.cancelImageSyncAlarm(inst);
            }
        }
    }

    //<------------------------ Init Location ----------------------------->
    public void initLocationAccess() {
        // The two clients are created for every screen, so stopLocationUpdates always has
        // mFusedLocationClient. The callback, request and settings request exist only when
        // callLocationMain returns true, and startLocationUpdates needs all three.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mSettingsClient = LocationServices.getSettingsClient(this);
        if (callLocationMain()) {
            createLocationCallback();
            createLocationRequest();
            buildLocationSettingsRequest();
        }

    }
    /**
     * Set true after a denial so that onResume stops asking again while the settings alert is
     * showing. Reset when the user taps the alert's settings button.
     */
    private boolean isFirstPermissionCheck =false;
    @Override
    protected void onResume() {
        super.onResume();
        // Location permission is checked on each resume unless it was just denied. When it is
        // granted, the checkPermission success path starts updates, which onPause stops again.
        if (callLocationMain()) {
            if(!isFirstPermissionCheck) {
                checkPermission(INTENT_PERMISSION_LOCATION, locationPermission);
            }
        }
        // Records this screen as the foreground instance used by the push dialogs and
        // startSyncingProcess.
        if (inst == null) {
            inst = this;
        }
        // The speed check repeats on resume only when the employee net-check flag is "1" and this
        // screen opted in through checkNetworkSpeed.
        if (LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_desknet_check_flag").equals("1")) {
            if (isNetworkSpeedCheck) {
                checkNetwork();
            }
        }
        // The NativeUtils automatic-time check runs on every resume.
        NativeUtils.checkIsTimeAutomatic(this);
    }
    /**
     * Tells whether this screen uses location. initLocationAccess, onResume and onPause each
     * consult it, so it must return the same value across the lifecycle.
     */
    public abstract boolean callLocationMain();

    @Override
    protected void onPause() {
        super.onPause();
        // Updates stop while the screen is hidden and restart on the next resume. Clearing inst
        // makes the push dialogs and sync scheduling skip this screen until it resumes.
        if (callLocationMain()) {
            stopLocationUpdates();
        }
        if (inst != null) {
            inst = null;
        }
        if (isNetworkSpeedCheck) {
            if(tv_net_slow!=null) {
                tv_net_slow.setVisibility(View.GONE);
            }
           // Drops any pending 40-second hide runnable, since the banner is already hidden here.
           displayHandler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * Returns true when connected. Otherwise it reports the failure to the subclass synchronously,
     * before returning false. Example: url "x" with isOffline true calls onFailureResponse("x",
     * OFFLINE_INTERNET) with no alert. With isOffline false the alert is shown and NO_INTERNET is
     * reported instead.
     */
    public boolean checkInternet(String url, boolean isOffline) {
        if (!NetworkConnectivity.checkNow(this)) {
            if (isOffline) {
                onFailureResponse(url, OFFLINE_INTERNET);
            } else {
                NativeUtils.noInternetAlert(this);
                onFailureResponse(url, NO_INTERNET);
            }
            return false;
        }
        return true;
    }

    /**
     * Posts jsonObject to url. The response comes back through HepDataCallBack under the same url,
     * so the subclass can tell its requests apart by that key.
     */
    public void callPostData(String url, JSONObject jsonObject, boolean isProgress, boolean isOffline) {
        NativeUtils.ErrorLog("callPostData_jsonObject", jsonObject.toString());
        if (!checkInternet(url, isOffline)) {
            return;
        }
        // lanvitiaProgressDialog is a shared field that keeps the last loader shown. With
        // isProgress false, the helper receives the previous loader or null.
        if (isProgress) {
            // With isProgress false the loader is not replaced, so the helper receives whatever
            // dialog the field already holds.
            lanvitiaProgressDialog = LanvitiaProgressDialog.showLoader(this, false);
        }
        LanvitiaRestDataHelper lanvitiaRestDataHelper = new LanvitiaRestDataHelper(context);
        try {
            lanvitiaRestDataHelper.postEnData(new String[]{url}, jsonObject, lanvitiaProgressDialog, new HepDataCallBack(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the four-argument overload, this one reports no connection only through its false
     * return: no alert and no onFailureResponse. Callers must handle false themselves.
     */
    public boolean callPostData(String url, JSONObject jsonObject, boolean isProgress) {
        NativeUtils.ErrorLog("callPostData_jsonObject", jsonObject.toString());
        if (NetworkConnectivity.checkNow(this)) {
            if (isProgress) {
                lanvitiaProgressDialog = LanvitiaProgressDialog.showLoader(this, false);
            }
            LanvitiaRestDataHelper lanvitiaRestDataHelper = new LanvitiaRestDataHelper(context);
            try {
                lanvitiaRestDataHelper.postEnData(new String[]{url}, jsonObject, lanvitiaProgressDialog, new HepDataCallBack(url));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }else
            return false;
    }

    /**
     * Same flow as the four-argument overload, but the three timeouts go to the helper unchanged.
     */
    public void callPostData(String url, JSONObject jsonObject, boolean isProgress, boolean isOffline, int connectTimeout, int readTimeout, int writeTimeout) {
        NativeUtils.ErrorLog("callPostData_jsonObject", jsonObject.toString());
        if (!checkInternet(url, isOffline)) {
            return;
        }
        if (isProgress) {
            lanvitiaProgressDialog = LanvitiaProgressDialog.showLoader(this, false);
        }
        LanvitiaRestDataHelper lanvitiaRestDataHelper = new LanvitiaRestDataHelper(context);
        try {
            lanvitiaRestDataHelper.postEnData(new String[]{url}, jsonObject, lanvitiaProgressDialog, new HepDataCallBack(url), connectTimeout, readTimeout, writeTimeout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The url and both path segments are passed as one array, while the callback is keyed by url
     * alone.
     */
    public void callGetData(String url, String pathOne, String pathTwo, JSONObject jsonObject, boolean isProgress, boolean isOffline) {
        if (!checkInternet(url, isOffline)) {
            return;
        }
        if (isProgress) {
            lanvitiaProgressDialog = LanvitiaProgressDialog.showLoader(this, false);
        }
        LanvitiaRestDataHelper lanvitiaRestDataHelper = new LanvitiaRestDataHelper(context);
        try {
            lanvitiaRestDataHelper.getEnData(new String[]{url, pathOne, pathTwo}, jsonObject, lanvitiaProgressDialog, new HepDataCallBack(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a PUT with url and one path segment. Results are reported under url.
     */
    public void callPutData(String url, String pathOne, JSONObject jsonObject, boolean isProgress, boolean isOffline) {
        if (!checkInternet(url, isOffline)) {
            return;
        }
        if (isProgress) {
            lanvitiaProgressDialog = LanvitiaProgressDialog.showLoader(this, false);
        }
        LanvitiaRestDataHelper lanvitiaRestDataHelper = new LanvitiaRestDataHelper(context);
        try {
            lanvitiaRestDataHelper.putEnData(new String[]{url, pathOne}, jsonObject, lanvitiaProgressDialog, new HepDataCallBack(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a DELETE with url and one path segment. Results are reported under url.
     */
    public void callDeleteData(String url, String pathOne, JSONObject jsonObject, boolean isProgress, boolean isOffline) {
        if (!checkInternet(url, isOffline)) {
            return;
        }
        if (isProgress) {
            lanvitiaProgressDialog = LanvitiaProgressDialog.showLoader(this, false);
        }
        LanvitiaRestDataHelper lanvitiaRestDataHelper = new LanvitiaRestDataHelper(context);
        try {
            lanvitiaRestDataHelper.deleteEnData(new String[]{url, pathOne}, jsonObject, lanvitiaProgressDialog, new HepDataCallBack(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A connectivity failure is reported under endPoint, while server responses reach the subclass
     * under url, so handlers must check both keys.
     */
    public void callNPostData(String url, String endPoint, JSONObject jsonObject, boolean isProgress, boolean isOffline) {
        if (!checkInternet(endPoint, isOffline)) {
            return;
        }
        NativeUtils.ErrorLog("callNPostData " + endPoint, jsonObject.toString());
        if (isProgress) {
            lanvitiaProgressDialog = LanvitiaProgressDialog.showLoader(this, false);
        }
        LanvitiaRestDataHelper lanvitiaRestDataHelper = new LanvitiaRestDataHelper(context);
        try {
            // getData takes no dialog argument. The loader stays in lanvitiaProgressDialog, where
            // onDestroy dismisses it.
            lanvitiaRestDataHelper.getData(new String[]{url, endPoint}, jsonObject, new HepDataCallBack(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when offline, with no callback and no alert. Returns true once the request has
     * been handed to the helper.
     */
    public boolean callOfflineNPostData(String url, String endPoint, JSONObject jsonObject, boolean isProgress, boolean isOffline) {
        if (NetworkConnectivity.checkNow(this)) {
            if (isProgress) {
                lanvitiaProgressDialog = LanvitiaProgressDialog.showLoader(this, false);
            }
            LanvitiaRestDataHelper lanvitiaRestDataHelper = new LanvitiaRestDataHelper(context);
            try {
                lanvitiaRestDataHelper.getData(new String[]{url, endPoint}, jsonObject, new HepDataCallBack(url));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    /**
     * Multipart-style upload of filePath with the given media type. The connectivity check always
     * uses isOffline false, so an offline attempt shows the alert and reports NO_INTERNET.
     */
    public void callPostUpload(String url, String mediaType, String filePath, JSONObject jsonObject, boolean isProgress) {
        NativeUtils.ErrorLog("callPostUpload_jsonObject", jsonObject.toString());
        if (!checkInternet(url, false)) {
            return;
        }
        if (isProgress) {
            lanvitiaProgressDialog = LanvitiaProgressDialog.showLoader(this, false);
        }
        LanvitiaRestDataHelper lanvitiaRestDataHelper = new LanvitiaRestDataHelper(context);
        try {
            lanvitiaRestDataHelper.postEnUpload(new String[]{url}, mediaType, filePath, jsonObject, lanvitiaProgressDialog, new HepDataCallBack(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds each response to the url of the request that produced it, so results from concurrent
     * calls reach onSuccessResponse/onFailureResponse with the right key.
     */
    private class HepDataCallBack implements LanvitiaDataCallback {

        String urlPath;

        HepDataCallBack(String urlPath) {
            this.urlPath = urlPath;
        }

        @Override
        public void onSuccess(String result) {
            // A logout response is consumed here and never reaches onSuccessResponse. A true
            // status resets local state and opens the login screen.
            if (urlPath.equals("api/logout")) {
                Gson gson = new Gson();
                SuccessResult successResult = gson.fromJson(NativeUtils.getJsonReader(result), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        // The company url, domain, name and logo are read before clearShdPref
                        // wipes the preferences, then written back so the login screen still knows
                        // the company.
                        String url = LanvitiaPreferenceManager.getString("com_lanvitia_people_deskcompany_url", "");
                        String domain = LanvitiaPreferenceManager.getString("com_lanvitia_people_deskapp_domain", "");
                        String name = LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskcompany_name");
                        String logo = LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskcompany_logo");

                        AutoUtils.setCancelAlarm(LanvitiaBaseActivity.this);
                        LanvitiaPreferenceManager.clearShdPref();
                        LanvitiaPreferenceManager.setString("com_lanvitia_people_deskcompany_url", PojoUtils.checkResult(url));
                        LanvitiaPreferenceManager.setString("com_lanvitia_people_deskapp_domain", PojoUtils.checkResult(domain));
                        LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskcompany_name", name);
                        LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskcompany_logo", logo);

                        Intent intent = new Intent(LanvitiaBaseActivity.this, LoginActivity.class);
                        // CLEAR_TASK together with NEW_TASK removes every activity in the back
                        // stack, so Back from login cannot return to a logged-in screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();

                    } else {
                        // Either a false status or a body that parses to null leaves the session
                        // in place and only shows the NativeUtils alert.
                        NativeUtils.successNoAlert(LanvitiaBaseActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(LanvitiaBaseActivity.this);
                }
            } else {
                // Every other url goes to the subclass.
                onSuccessResponse(urlPath, result);
            }
        }

        @Override
        public void onFailure(String errorResponse, String message) {
            // The subclass is always told about the failure first. A "409" code then shows an
            // alert, and its OK button runs the same preference reset and login restart as a
            // successful logout.
            onFailureResponse(urlPath, errorResponse);
            if (errorResponse.equals("409")) {
                NativeUtils.callNativeAlert(LanvitiaBaseActivity.this, null, getString(R.string.alert_dialog_alert), message, false, "OK", "",
                        new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                dialog.dismiss();

                                String url = LanvitiaPreferenceManager.getString("com_lanvitia_people_deskcompany_url", "");
                                String domain = LanvitiaPreferenceManager.getString("com_lanvitia_people_deskapp_domain", "");
                                String name = LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskcompany_name");
                                String logo = LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskcompany_logo");

                                AutoUtils.setCancelAlarm(LanvitiaBaseActivity.this);
                                LanvitiaPreferenceManager.clearShdPref();
                                LanvitiaPreferenceManager.setString("com_lanvitia_people_deskcompany_url", PojoUtils.checkResult(url));
                                LanvitiaPreferenceManager.setString("com_lanvitia_people_deskapp_domain", PojoUtils.checkResult(domain));
                                LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskcompany_name", name);
                                LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskcompany_logo", logo);

                                Intent intent = new Intent(LanvitiaBaseActivity.this, LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();

                            }

                            // The alert is given an empty negative label, and this handler does
                            // nothing.
                            @Override
                            public void onNegative(DialogInterface dialog) {

                            }
                        });
            }
        }
    }

    /**
     * Called with the request url and the raw response body for every successful call except
     * api/logout.
     */
    public abstract void onSuccessResponse(String url, String json);

    /**
     * Receives the request url (endPoint for callNPostData connectivity failures) plus either an
     * error code from the helper or one of NO_INTERNET / OFFLINE_INTERNET.
     */
    public abstract void onFailureResponse(String url, String json);

    /**
     * Called after latitude and longitude have been updated from a non-mocked fix.
     */
    public abstract void onLocationResponse();

    /**
     * The layout must contain R.id.toolbar. Shows an up arrow with an empty title.
     */
    public void setHeaderActionBar() {
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle("");
        }
    }

    /**
     * Also needs R.id.tv_header_toolbar in the layout, because the title is written into that view
     * rather than into the action bar.
     */
    public void setHeaderCustomActionBar(String title) {
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            getSupportActionBar().setTitle("");
            TextView activityName = (TextView) findViewById(R.id.tv_header_toolbar);
            activityName.setText(title);
        }
    }

    /**
     * Same as setHeaderCustomActionBar without the up arrow, and the title view is centred
     * horizontally.
     */
    public void setPlainHeaderCustomActionBar(String title) {
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setTitle("");

            TextView tvHdrTitle = (TextView) findViewById(R.id.tv_header_toolbar);
            tvHdrTitle.setGravity(Gravity.CENTER_HORIZONTAL);
            tvHdrTitle.setText(title);
        }
    }

    /**
     * Toolbar with neither up arrow nor title.
     */
    public void setPlainHeaderActionBar() {
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setTitle("");
        }
    }


    /**
     * The toolbar up arrow behaves like the Back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    //<------------------------ Permission Override Function ------------------------------>
    public abstract void onRequestPermissionsResult(boolean isAllEnabled, int requestedCode);

    /**
     * NativeUtils makes the request and calls onPermissionSuccess when the permissions are
     * granted. Denials come back through the system onRequestPermissionsResult override below.
     */
    public void checkPermission(final int requestedCode, final String[] arrPermission) {
        NativeUtils.enableHepPermission(this, arrPermission, requestedCode, new LanvitiaPermissionChecker() {
            @Override
            public void onPermissionSuccess() {
                if (requestedCode == INTENT_PERMISSION_LOCATION) {
                    startLocationUpdates();
                } else {
                    onRequestPermissionsResult(true, requestedCode);
                }
            }
        });
    }

    /**
     * Turns the system result for the five known codes into one flag and passes every other code
     * to super.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, final @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case INTENT_PERMISSION_CAMERA:
            case INTENT_PERMISSION_LOCATION:
            case INTENT_PERMISSION_UPLOAD:
            case INTENT_PERMISSION_CALL:
            case INTENT_PERMISSION_AUDIO_RECORD:
                // An empty grantResults array, as happens when the request is interrupted, counts
                // as denied. Example: {GRANTED, DENIED} stops at the second entry and yields
                // false.
                boolean isAllEnabled = false;
                if (grantResults.length > 0) {
                    isAllEnabled = true;
                    for (int grantResult : grantResults) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            isAllEnabled = false;
                            break;
                        }
                    }
                }
                // On denial the subclass is told false and the alert is shown. Its button clears
                // the flag, asks again and opens the app's settings page.
                if (!isAllEnabled) {
                    isFirstPermissionCheck =true;
                    onRequestPermissionsResult(false, requestCode);
                    NativeUtils.callNativeAlert(this, null, "", getString(R.string.act_company_login_phone_state_alert), false,
                            getString(R.string.open_settings), "", new NativeDialogClickListener() {
                                @Override
                                public void onPositive(DialogInterface dialog) {
                                    dialog.dismiss();
                                    isFirstPermissionCheck =false;
                                    checkPermission(requestCode, permissions);
                                    NativeUtils.redirectToAppSettingPage(LanvitiaBaseActivity.this);
                                }

                                @Override
                                public void onNegative(DialogInterface dialog) {

                                }
                            });

                } else {
                    // Location success mirrors checkPermission: updates start instead of notifying
                    // the subclass.
                    if (requestCode == INTENT_PERMISSION_LOCATION) {
                        startLocationUpdates();
                    } else {
                        onRequestPermissionsResult(true, requestCode);
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Receives the result of the settings resolution started in startLocationUpdates. RESULT_OK
     * needs no action here, because the next resume runs checkPermission, which starts updates
     * once the permission holds.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    case Activity.RESULT_OK:

                        break;
                    case Activity.RESULT_CANCELED:
                        // Declining the resolution dialog falls back to the system location
                        // settings page.
                        manualConnection();

                        break;
                    default:
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                }
        }
    }

    /**
     * Reads the secure LOCATION_MODE setting and opens location settings unless the mode is
     * already high accuracy. If the setting is missing, the exception is printed and nothing
     * opens.
     */
    private void manualConnection() {
        try {
            int result = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);
            if (result != Settings.Secure.LOCATION_MODE_HIGH_ACCURACY) {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles every batch of fixes. Only the last location in the batch is used.
     */
    private void createLocationCallback() {
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                mLastLocation = locationResult.getLastLocation();
                if (mLastLocation != null) {
                    // A mocked fix stops updates and shows an alert that cannot be cancelled. OK
                    // closes the screen, and the other button only dismisses the alert.
                    isMockLocation = mLastLocation.isFromMockProvider();
                    if (isMockLocation) {
                        stopLocationUpdates();
                        NativeUtils.callNativeAlert(context, null, "", "Please disable location mocking option to use this App", false, context.getString(R.string.alert_dialog_ok), "", new NativeDialogClickListener() {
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
                    } else {
                        // The coordinates are stored before onLocationResponse so the subclass can
                        // read them in that call.
                        latitude = mLastLocation.getLatitude();
                        longitude = mLastLocation.getLongitude();

                        onLocationResponse();

                        NativeUtils.ErrorLog("Location", "latitude : " + latitude + ", longitude : " + longitude);
                    }
                }
            }
        };
    }

    /**
     * Requests high-accuracy updates every 10 s, accepting them as often as every 5 s.
     */
    private void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Wraps mLocationRequest, so createLocationRequest must run before this.
     */
    private void buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();
    }

    /**
     * First checks that device settings meet mLocationRequest. On success, updates start only if
     * both fine and coarse permissions are granted, and they are delivered on the calling thread's
     * looper. A settings failure that needs resolution shows the system dialog, whose answer
     * arrives in onActivityResult under REQUEST_CHECK_SETTINGS.
     */
    private void startLocationUpdates() {
        mSettingsClient
                .checkLocationSettings(mLocationSettingsRequest)
                .addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        //noinspection MissingPermission
                        if (ActivityCompat.checkSelfPermission(LanvitiaBaseActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(LanvitiaBaseActivity.this,
                                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
                            return;
                        }
                        mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                                mLocationCallback, Looper.myLooper());

                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Failure statuses other than RESOLUTION_REQUIRED are ignored, and updates
                        // simply do not start.
                        int status = ((ApiException) e).getStatusCode();
                        switch (status) {
                            case CommonStatusCodes.RESOLUTION_REQUIRED:
                                try {
                                    // Show the dialog by calling startResolutionForResult(), and check the
                                    // result in onActivityResult().
                                    ResolvableApiException rae = (ResolvableApiException) e;
                                    rae.startResolutionForResult(LanvitiaBaseActivity.this, REQUEST_CHECK_SETTINGS);
                                } catch (IntentSender.SendIntentException sie) {

                                }
                                break;
                        }
                    }
                });
    }

    /**
     * Requires the client built in initLocationAccess. The coordinates are zeroed only after
     * removal finishes, so a fix already in flight can still be written first.
     */
    public void stopLocationUpdates() {
        mFusedLocationClient.removeLocationUpdates(mLocationCallback)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        latitude = 0.0;
                        longitude = 0.0;
                    }
                });
    }


    //<------------------________Push Notification Dialog____________------------------------>
    private AlertDialog alertDialog;
    /**
     * Counts pushes received while the current alert is open. Every button and cancel path resets
     * it to 0.
     */
    private int notification_count = 0;

    /**
     * Runs on the UI thread and only while some screen is resumed. A second push before the first
     * alert is dismissed reuses that alert and updates its text. Example: two pushes show "You
     * have received 2 notification". The redirect button opens NotificationActivity.
     */
    public void showPushNotificationDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (inst != null && !inst.isFinishing()) {
                        notification_count = notification_count + 1;
                        String msg = "You have received " + notification_count + " notification ";
                        AlertDialog.Builder builder = new AlertDialog.Builder(LanvitiaBaseActivity.this);
                        builder.setTitle(getString(R.string.alert_dialog_alert));
                        builder.setCancelable(true)
                                .setPositiveButton(getString(R.string.redirect), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                        alertDialog = null;
                                        notification_count = 0;
                                        Intent notificationIntent = new Intent(LanvitiaBaseActivity.this, NotificationActivity.class);
                                        startActivity(notificationIntent);
                                    }
                                });
                        builder.setNegativeButton(getString(R.string.alert_dialog_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                alertDialog = null;
                                notification_count = 0;
                            }
                        });

                        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                alertDialog = null;
                                notification_count = 0;
                            }
                        });
                        // A new builder is made on every call, but while alertDialog is set only
                        // the first created dialog is reused, together with its listeners.
                        if (alertDialog == null) {
                            alertDialog = builder.create();
                        }
                        alertDialog.setMessage(msg);
                        alertDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shown only while a screen is resumed and the user is logged in. Choice 1 opens the intent
     * HepPushUtils builds from type and id, and does nothing when that intent is null. Any other
     * choice, when the resumed screen is DashboardActivity, turns on its notification background
     * info.
     */
    public void showTLNotificationDialog(String title, String message, String id, String type) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (inst != null && !inst.isFinishing()) {
                        if (NativeUtils.isLogin()) {
                            new TLNotificationDialog(LanvitiaBaseActivity.this, title, message, new DialogCallBackClickListener() {
                                @Override
                                public void onSelect(DialogInterface dialog, int value) {
                                    dialog.cancel();
                                    if (value == 1) {
                                        Intent pushIntent = HepPushUtils.getPushRedirectIntent(LanvitiaBaseActivity.this, type, id);
                                        if (pushIntent != null) {
                                            startActivity(pushIntent);
                                        }
                                    } else {
                                        if(inst instanceof DashboardActivity){
                                            DashboardActivity dashboardActivity=(DashboardActivity) inst;
                                            dashboardActivity.setNotificationBackgroundInfoVisible(true);
                                        }
                                        dialog.cancel();
                                    }
                                }
                            }).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows a NativeUtils alert with the message and the flag set to false.
     */
    public void commonHepAlert(String alertMsg) {
        NativeUtils.commonHepAlert(this, alertMsg, false);
    }

    /**
     * Forwards both button presses to the caller's listener. The listener must be non-null.
     */
    public void commonHepAlertCallBack(String titleMsg, NativeDialogClickListener nativeDialogClickListener) {
        NativeUtils.commonHepAlertCallBack(this, titleMsg, false, new NativeDialogClickListener() {
            @Override
            public void onPositive(DialogInterface dialog) {
                nativeDialogClickListener.onPositive(dialog);
            }

            @Override
            public void onNegative(DialogInterface dialog) {
                nativeDialogClickListener.onNegative(dialog);
            }
        });
    }

    /**
     * Dismisses the last loader, and cancels the timer so its 15-minute onFinish cannot show a
     * dialog for a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        LanvitiaProgressDialog.dismissLoader(lanvitiaProgressDialog);
        refreshTokenTimer.cancel();
        super.onDestroy();

    }
    /**
     * When online and the stored live-location array is neither "" nor "[]", the job service is
     * queued with FROM=SEND_LOCATION to upload it.
     */
    private void sendLocations(){
        if (NetworkConnectivity.checkNow(context)) {
            String locations = LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_desklive_location_array");
            if(!locations.equals("")&&!locations.equals("[]")){
                Intent jIntent = new Intent();
                jIntent.putExtra("FROM","SEND_LOCATION");
                MyJobIntentService.enqueueWork(context,jIntent);
            }
        }
    }

    /**
     * Opts this screen into speed checks and binds the banner. The layout must contain
     * R.id.tv_net_slow, because checkNetwork writes to it. A check runs right away when the flag
     * is "1".
     */
    public void checkNetworkSpeed() {
        isNetworkSpeedCheck = true;
        tv_net_slow = (TextView) findViewById(R.id.tv_net_slow);
        if(LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details","com_lanvitia_people_desknet_check_flag").equals("1")) {
            if (isNetworkSpeedCheck) {
                checkNetwork();
            }
        }
    }
    /**
     * Hides the banner 40,000 ms (40 s) after it was shown. onPause clears any runnable still
     * waiting.
     */
    private void disableNetShowText(){
        Runnable r = new Runnable() {
            public void run() {
                if(tv_net_slow!=null){tv_net_slow.setVisibility(View.GONE);}
            }
        };
        displayHandler.postDelayed(r,(1000*40));
    }

    /**
     * Runs only when connected. The measurement runs on an AsyncTask thread, and the banner is
     * changed back on the UI thread. A speed from 1 to 50 shows the session's alert text, for
     * example 30 shows it for 40 s. A speed of 0 or above 50 leaves the banner unchanged.
     */
    private void checkNetwork() {
        if(NetworkConnectivity.checkNow(this)) {
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    NativeUtils.checkNetwork(LanvitiaBaseActivity.this, new NetworkSpeedCallback() {
                        @Override
                        public void onSpeedCheck(int speed) {
                            if (speed > 0 && speed <= 50) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tv_net_slow.setText(LanvitiaSessionManager.getNetworkAlert());
                                        tv_net_slow.setVisibility(View.VISIBLE);
                                        disableNetShowText();
                                    }
                                });
                            }
                        }
                    });
                }
            });
        }
    }
}
