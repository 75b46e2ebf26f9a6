/*
 * Drives a task check-in screen: a selfie path from the launching intent is uploaded to a PPE
 * detection endpoint, and the reply fills a detection label and message, the task name, key/value
 * task details and a list of employee certificates. The user can retake the selfie, open a
 * checklist and upload each certificate document through child activities, whose results come back
 * through onActivityResult and set the matching filled flags. Network replies arrive in
 * onSuccessResponse keyed by request path, so the follow-up to each call sits in one switch.
 * Submitting requires the checklist when the session's PPE detection flag is 1, and every
 * mandatory certificate filled. It then posts location, task id and selfie, and success opens
 * PpeDocumentActivity and closes this screen.
 */
package com.lanvitia.peopledesk.vedang;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.camera.CameraActivity;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.utils.LanvitiaProgressDialog;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;
import com.lanvitia.peopledesk.vedang.adapter.VedangCheckinAdapter;
import com.lanvitia.peopledesk.vedang.model.CheckList;
import com.lanvitia.peopledesk.vedang.model.VedangCheckinDetail;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VedangCheckinActivity extends LanvitiaBaseActivity implements OnMapReadyCallback,
        DialogCallBackClickListener {
    TextView tv_header_title, tv_header_time, tv_map_refresh, tv_submit;
    TextView tv_pddetection, tv_pddetectionstatus, tv_tasktilte;

    LinearLayout ll_map, ll_reason_location, ll_checklist, ll_ppe_detection, ll_key_values;
    ImageView iv_selfi_image, iv_camera_retake, iv_arrow;
    EditText et_reason_location;
    RelativeLayout rl_top_parent, rl_top, rl_selfi_image;
    RecyclerView rv_certificate_list;

    /**
     * Captured once when the activity object is built, so the header shows the time the screen
     * opened, not the time of submit.
     */
    Calendar calendarNow = Calendar.getInstance();
    private GoogleMap mMap;
    Dialog lanvitiaProgressDialog;
    /**
     * Request codes matched in onActivityResult; these two are static and not final, so every
     * instance shares them.
     */
    static int INTENT_CAMERA = 101, INTENT_CAMERARETAKE = 103;
    public final int INTENT_CHECKLIST = 102, INTENT_CERTIFICATE = 104;

    /**
     * selfiImageUrl holds the current selfie file path and is replaced on each retake;
     * ppdetectionstatus stays empty until a detection reply succeeds, so a check-in sent before
     * that carries an empty status.
     */
    String selfiImageUrl = "", pageFrom = "", ppdetectionstatus = "";
    String task_id = "";
    /**
     * Stays -1 when the launching intent has no TASK_TYPE_ID.
     */
    int task_type_id = -1;
    /**
     * Rebuilt from scratch on every reverse geocoding reply, so keys from an earlier reply never
     * linger.
     */
    JSONObject addressJson = new JSONObject();

    VedangCheckinAdapter mCertificateListAdapter;
    /**
     * Backs the certificate adapter directly: it is cleared and refilled in place rather than
     * replaced, so the adapter keeps seeing the same list object.
     */
    List<VedangCheckinDetail.Employeecertificate> employeecertificatelist = new ArrayList<>();
    /**
     * Becomes true only after ChecklistActivity returns RESULT_OK; nothing in this class sets it
     * back to false.
     */
    boolean isCheckListFilled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_vedang_checkin);
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar("Check In");
        // Each extra is read only if present, so missing ones keep the defaults above (empty
        // strings, task type -1).
        if (getIntent().hasExtra("FILE_UEL"))
            selfiImageUrl = getIntent().getStringExtra("FILE_UEL");
        if (getIntent().hasExtra("TASK_ID"))
            task_id = getIntent().getStringExtra("TASK_ID");
        if (getIntent().hasExtra("TASK_TYPE_ID"))
            task_type_id = getIntent().getIntExtra("TASK_TYPE_ID", -1);
        if (getIntent().hasExtra("FROM"))
            pageFrom = getIntent().getStringExtra("FROM");

        tv_header_title = findViewById(R.id.tv_header_title);
        tv_header_time = findViewById(R.id.tv_header_time);
        tv_map_refresh = findViewById(R.id.tv_map_refresh);
        tv_submit = findViewById(R.id.tv_submit);
        tv_tasktilte = findViewById(R.id.tv_tasktilte);

        rl_top_parent = findViewById(R.id.rl_top_parent);
        rl_top = findViewById(R.id.rl_top);
        rl_selfi_image = findViewById(R.id.rl_selfi_image);

        tv_pddetection = findViewById(R.id.tv_pddetection);
        tv_pddetectionstatus = findViewById(R.id.tv_pddetectionstatus);

        ll_map = findViewById(R.id.ll_map);
        iv_selfi_image = findViewById(R.id.iv_selfi_image);
        iv_camera_retake = findViewById(R.id.iv_camera_retake);
        ll_reason_location = findViewById(R.id.ll_reason_location);
        et_reason_location = findViewById(R.id.et_reason_location);
        rv_certificate_list = findViewById(R.id.rv_certificate_list);
        ll_checklist = findViewById(R.id.ll_checklist);
        ll_key_values = findViewById(R.id.ll_key_values);
        ll_ppe_detection = findViewById(R.id.ll_ppe_detection);
        iv_arrow = findViewById(R.id.iv_arrow);

        // The adapter must exist before setSelfi runs below, because the detection reply that call
        // triggers refills the list and notifies this adapter.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        rv_certificate_list.setLayoutManager(mLinearLayoutManager);
        mCertificateListAdapter = new VedangCheckinAdapter(this, employeecertificatelist);
        rv_certificate_list.setAdapter(mCertificateListAdapter);

        // Only the value 1 counts as on; the same flag also decides, in the submit handler and
        // callCheckIn, whether the checklist is required and whether the PPE fields are sent.
        if (LanvitiaSessionManager.getInstance().getPpeDetectionFlag() == 1) {
            ll_checklist.setVisibility(View.VISIBLE);
            ll_ppe_detection.setVisibility(View.VISIBLE);
        } else {
            ll_checklist.setVisibility(View.GONE);
            ll_ppe_detection.setVisibility(View.GONE);
        }
        iv_selfi_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUtils.popupImage(VedangCheckinActivity.this, selfiImageUrl);
            }
        });
        tv_map_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the map is ready the button does nothing; the marker goes to the
                // inherited latitude and longitude, which can still be 0,0 before a fix.
                if (mMap != null) {
                    setMapLocation();
                }
            }
        });
        iv_camera_retake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retake opens the front camera, and the result comes back under request code 103,
                // which reloads the preview and reruns detection.
                Intent in = new Intent(VedangCheckinActivity.this, CameraActivity.class);
                in.putExtra("FROM", "check_in_selfi");
                in.putExtra("IS_FRONT", true);
                in.putExtra("IS_HUMAN_IMAGE", false);
                startActivityForResult(in, INTENT_CAMERARETAKE);
            }
        });

        // setSelfi starts the PPE detection upload at once with the selfie passed in the intent,
        // before the user does anything.
        setTitle();
        checkNetworkSpeed();
        checkCheckListValues();
        setSelfi();

        mCertificateListAdapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Only unfilled certificates open the upload screen; the row position goes out in
                // POSITION and is expected back so the result can mark the right row.
                if (!employeecertificatelist.get(position).isFilled()) {
                    Intent in = new Intent(VedangCheckinActivity.this, TaskCertificateTypeDynamicActivity.class);
                    in.putExtra("TITLE", employeecertificatelist.get(position).getCertificate_name());
                    in.putExtra("TASKID", task_id);
                    in.putExtra("POSITION", position);
                    in.putExtra("CERTIFICATETYPEID", String.valueOf(employeecertificatelist.get(position).getId()));
                    startActivityForResult(in, INTENT_CERTIFICATE);
                }
            }
        });

        ll_checklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once the checklist is marked filled, tapping the row no longer fetches it again.
                if (!isCheckListFilled)
                    gettasklist();
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with the flag at 1 and no checklist yet, the alert shows and nothing is
                // sent; with the flag at 0 the checklist is skipped and only certificates are
                // checked.
                if (!isCheckListFilled && LanvitiaSessionManager.getInstance().getPpeDetectionFlag() == 1) {
                    commonHepAlert("Please fill the Check list");
                } else {
                    // Stops at the first mandatory certificate not filled, in list order, and
                    // names it in the alert; certificates whose mandatory_in_tasks is anything
                    // other than 1 never block.
                    for (int i = 0; i < employeecertificatelist.size(); i++) {
                        if (employeecertificatelist.get(i).getMandatory_in_tasks() == 1) {
                            if (!employeecertificatelist.get(i).isFilled()) {
                                commonHepAlert(employeecertificatelist.get(i).getCertificate_name() + " Document not uploaded");
                                return;
                            }
                        }
                    }
                    callCheckIn();
                }
            }
        });
    }

    private void gettasklist() {
        // The body is an empty JSON object, so no task id goes with this request; the reply is
        // handled in the get_task_checklists case.
        callPostData("api/ohs_task/get_task_checklists", new JSONObject(), true, false);
    }

    private void callCheckIn() {
        // Only the exact pair 0,0 counts as no location; a point such as latitude 0, longitude
        // 77.5 passes.
        if (latitude == 0 && longitude == 0) {
            commonHepAlert(getString(R.string.act_check_in_location_alert));
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("check_in_lat", latitude);
            json.put("check_in_long", longitude);
            json.put("task_id", task_id);
            json.put("check_in_selfie", selfiImageUrl);
            // The PPE fields are sent only when detection is on. They are the status and message
            // the last detection response gave.
            if (LanvitiaSessionManager.getInstance().getPpeDetectionFlag() == 1) {
                json.put("ppe_detection_status", ppdetectionstatus);
                json.put("ppe_detection_message", tv_pddetectionstatus.getText().toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The selfie path goes both into the check_in_selfie field and as the uploaded file part
        // of the same name; the reply lands in the retail_check_in case.
        callPostUpload("api/retail/retail_check_in", "check_in_selfie", selfiImageUrl, json, true);
    }

    private void setTitle() {
        tv_header_title.setText(R.string.act_check_in_checkin_time);
        tv_header_time.setTextColor(ContextCompat.getColor(this, R.color.session_time_in));
        tv_header_time.setText(NativeUtils.getTimeFromCalendar(calendarNow));
    }

    private void setMapLocation() {
        if (mMap != null) {
            LatLng latlong = new LatLng(latitude, longitude);
            // Clearing first keeps a single marker as the location refreshes; the camera jumps to
            // the point and then animates to zoom level 15.
            mMap.clear();
            mMap.addMarker(new MarkerOptions().position(latlong).title("Your Current Location"));
            mMap.moveCamera(CameraUpdateFactory.newLatLng(latlong));
            mMap.getUiSettings().setMyLocationButtonEnabled(true);
            mMap.animateCamera(CameraUpdateFactory.zoomTo(15.0f));
        }
    }

    private void setSelfi() {
        ImageUtils.loadImage(this, iv_selfi_image, selfiImageUrl, false, false);
        // Every new selfie, whether from the intent or a retake, is sent again for detection, so
        // the labels, task details and certificate list are refreshed from each reply.
        photocheckinresult(task_id, selfiImageUrl);
    }

    private void photocheckinresult(String id, String url) {
        JSONObject json = new JSONObject();
        try {
            json.put("task_id", String.valueOf(id));
            json.put("selfie_image", url);
            // The request goes out whatever the flag's value; the flag itself travels in
            // ppe_detection_flag.
            json.put("ppe_detection_flag", LanvitiaSessionManager.getInstance().getPpeDetectionFlag());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostUpload("api/ohs_task/checkin_PPE_detection", "selfie_image", url, json, true);
    }

    @Override
    public boolean callLocationMain() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so onMapReady can be called again and redraws the marker each time
        // the screen returns.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.frag_map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        setMapLocation();
    }

    @Override
    public void onSelect(DialogInterface dialog, int selected) {

    }

    private void checkCheckListValues() {
        if (isCheckListFilled) {
            iv_arrow.setImageResource(R.drawable.ic_tick_icon);
        } else {
            iv_arrow.setImageResource(R.drawable.ic_next_arrow);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both camera request codes handle a result the same way: the returned FILE_UEL path
        // passes through NativeUtils.isFileAvailable and setSelfi reloads the preview and reruns
        // detection. A cancelled camera or null data keeps the old selfie.
        if (requestCode == INTENT_CAMERA) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    selfiImageUrl = NativeUtils.isFileAvailable(data.getStringExtra("FILE_UEL"));
                    setSelfi();
                }
            }
        } else if (requestCode == INTENT_CAMERARETAKE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    selfiImageUrl = NativeUtils.isFileAvailable(data.getStringExtra("FILE_UEL"));
                    setSelfi();
                }
            }
        } else if (requestCode == INTENT_CHECKLIST) {
            if (resultCode == RESULT_OK) {
                // The tick icon replaces the arrow, and from then on the checklist row and the
                // submit check treat the checklist as done.
                isCheckListFilled = true;
                checkCheckListValues();
            }
        } else if (requestCode == INTENT_CERTIFICATE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    int position = data.getIntExtra("POSITION", -1);
                    // -1 is the default when POSITION is missing, and such results are ignored.
                    if (position >= 0) {
                        employeecertificatelist.get(position).setFilled(true);
                        if (mCertificateListAdapter != null) {
                            mCertificateListAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
        // The base class still gets every result after this screen's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccessResponse(String url, String response) {
        switch (url) {
            case "api/ohs_task/checkin_PPE_detection":
                // The loader closes before parsing, so it goes away even when the reply is
                // unusable; a null parse or a false status shows the generic alert instead.
                LanvitiaProgressDialog.dismissLoader(lanvitiaProgressDialog);
                VedangCheckinDetail checkinDetail = new Gson().fromJson(NativeUtils.getJsonReader(response), VedangCheckinDetail.class);
                if (checkinDetail != null) {
                    if (checkinDetail.getStatus()) {
                        // A static flag on the session manager class, set only when a detection
                        // reply succeeds, so other screens can read it.
                        LanvitiaSessionManager.beatTaskSubmitFlag = true;
                        tv_pddetection.setText("" + checkinDetail.getPpe_detection_label());
                        tv_pddetectionstatus.setText("" + checkinDetail.getPpe_detection_message());
                        ppdetectionstatus = checkinDetail.getPpe_detection_status();
                        tv_tasktilte.setText("" + checkinDetail.getTask_name());
                        setKeyValues(checkinDetail.getTask_details());
                        // Replaces the certificate rows with the server's list; filled marks set
                        // locally on the old items are lost with them.
                        employeecertificatelist.clear();
                        employeecertificatelist.addAll(checkinDetail.getEmployee_certificate_list());
                        if (mCertificateListAdapter != null) {
                            mCertificateListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            case "api/retail/retail_check_in":
                // A null parse or a false status keeps the user on this screen with the generic
                // alert.
                LanvitiaProgressDialog.dismissLoader(lanvitiaProgressDialog);
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        // On success the next screen gets the task id and the ALERT_MESSAGE this
                        // activity was started with, and finish() removes this screen from the
                        // back stack.
                        Intent intent = new Intent(VedangCheckinActivity.this, PpeDocumentActivity.class);
                        intent.putExtra("TASK_ID", task_id);
                        intent.putExtra("ALERT_MESSAGE", getIntent().getStringExtra("ALERT_MESSAGE"));
                        startActivity(intent);
                        finish();
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            case "https://maps.googleapis.com/":
                // Reverse geocoding response: collect the address parts
                if (response != null) {
                    try {
                        JSONObject res = new JSONObject(response);
                        addressJson = new JSONObject();
                        addressJson.put("status", NativeUtils.getStringFromJson(res, "status"));
                        // Only an OK status is read further; any other status leaves addressJson
                        // holding just the status key.
                        if (NativeUtils.getStringFromJson(res, "status").equals("OK")) {
                            JSONArray results = res.getJSONArray("results");
                            if (results != null && results.length() > 0) {
                                // Only the first result is read.
                                JSONObject result_data = results.getJSONObject(0);
                                if (result_data != null && result_data.has("address_components")) {
                                    JSONArray address_components = result_data.getJSONArray("address_components");
                                    if (address_components != null) {
                                        // Types are matched by substring search on the array's
                                        // JSON text, so "sublocality" also matches entries such as
                                        // sublocality_level_1, and a later component with the same
                                        // type overwrites the earlier value.
                                        for (int i = 0; i < address_components.length(); i++) {
                                            JSONObject explrObject = address_components.getJSONObject(i);
                                            if (explrObject.getJSONArray("types").toString().contains("street_address")) {
                                                addressJson.put("street", explrObject.getString("long_name"));
                                            }
                                            if (explrObject.getJSONArray("types").toString().contains("route")) {
                                                addressJson.put("route", explrObject.getString("long_name"));
                                            }
                                            if (explrObject.getJSONArray("types").toString().contains("sublocality")) {
                                                addressJson.put("locality", explrObject.getString("long_name"));
                                            }
                                            if (explrObject.getJSONArray("types").toString().contains("administrative_area_level_2")) {
                                                addressJson.put("city", explrObject.getString("long_name"));
                                            }
                                            if (explrObject.getJSONArray("types").toString().contains("administrative_area_level_1")) {
                                                addressJson.put("state", explrObject.getString("long_name"));
                                            }
                                            if (explrObject.getJSONArray("types").toString().contains("postal_code")) {
                                                addressJson.put("postal_code", explrObject.getString("long_name"));
                                            }
                                            if (explrObject.getJSONArray("types").toString().contains("country")) {
                                                addressJson.put("country", explrObject.getString("long_name"));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A parse error stops the walk part way; keys already put stay in
                        // addressJson.
                        e.printStackTrace();
                    }
                }
                break;
            case "api/ohs_task/get_task_checklists":
                CheckList checkList = NativeUtils.jsonToPojoParser(response, CheckList.class);
                if (checkList != null) {
                    if (checkList.getStatus()) {
                        // The checklist fields go to ChecklistActivity through the session manager
                        // singleton, tagged with the name Checkin, while the intent carries only
                        // the task id; RESULT_OK from it marks the checklist filled.
                        LanvitiaSessionManager.getInstance().setChecklistname("Checkin");
                        LanvitiaSessionManager.getInstance().setMchecklist(checkList.getMfields());
                        Intent intent = new Intent(this, ChecklistActivity.class);
                        intent.putExtra("TASK_ID", task_id);
                        startActivityForResult(intent, INTENT_CHECKLIST);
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
    public void onFailureResponse(String url, String error) {
        // A failed request only closes the loader: no alert is shown, and flags, lists and the
        // selfie stay as they were.
        LanvitiaProgressDialog.dismissLoader(lanvitiaProgressDialog);
    }

    @Override
    public void onLocationResponse() {
        // Each location update from the base class moves the marker once the map is ready; before
        // that setMapLocation does nothing.
        setMapLocation();
    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int requestCode) {

    }

    private void setKeyValues(List<VedangCheckinDetail.Taskdetail> taskdetail) {
        // An empty list hides the section; otherwise old rows are removed before new ones are
        // added, so repeated detection replies don't stack rows.
        if (taskdetail.size() > 0) {
            ll_key_values.setVisibility(View.VISIBLE);
            ll_key_values.removeAllViews();
            ll_key_values.removeAllViewsInLayout();
            for (VedangCheckinDetail.Taskdetail t : taskdetail) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                // Inflating with a null parent drops the row root's own layout parameters, so the
                // container's defaults apply to each row.
                final View rootView = inflater.inflate(R.layout.row_vedang_checking_key_value, null);
                TextView tv_key = rootView.findViewById(R.id.tv_key);
                TextView tv_value = rootView.findViewById(R.id.tv_value);

                tv_key.setText(t.getName());
                tv_value.setText(t.getValue());

                ll_key_values.addView(rootView);
            }
            ll_key_values.requestLayout();
            ll_key_values.invalidate();
        } else
            ll_key_values.setVisibility(View.GONE);
    }
}
