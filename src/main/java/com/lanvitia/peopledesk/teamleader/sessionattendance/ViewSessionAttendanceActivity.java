/*
 * Shows one employee's session attendance for a single date, taking the employee id, name, user
 * id, picture and date from the launching intent. initViews fills the header and binds a
 * ViewSessionAdapter to the shared list, then posts the employee id and date to
 * api/view_session_attendance. onSuccessResponse parses the reply and refills that same list in
 * place so the adapter sees the new rows. If the reply has no sessions, the content area is
 * swapped for the empty view.
 */
package com.lanvitia.peopledesk.teamleader.sessionattendance;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewSessionAttendanceActivity extends LanvitiaBaseActivity {

    RecyclerView rv_session_list;
    TextView tv_name,tv_designation,tv_emp_id,tv_date,tv_date_header;
    LinearLayout ll_empty,ll_parent;
    String emplpyee_id = "", date = "",profilePicture="";
    ImageView iv_profile_ic;
    /**
     * The adapter is built over this exact instance, so it is cleared and refilled rather than
     * reassigned; a new list would leave the adapter showing the old one.
     */
    List<ViewSessionListResponse.SessionList> list = new ArrayList<>();
    ViewSessionAdapter viewSessionAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState,R.layout.activity_view_session_attendance);

    }

    @Override
    public void onSuccessResponse(String url, String response) {
        // Responses are routed by the URL string passed to callPostData, so this case label must
        // match the string used in callViewSession.
        switch (url){
            case "api/view_session_attendance":
                // The reply is parsed through NativeUtils.getJsonReader into
                // ViewSessionListResponse.
                ViewSessionListResponse listResponse = new Gson().fromJson( NativeUtils.getJsonReader(response),ViewSessionListResponse.class);
                if (listResponse != null) {
                    // Boolean.TRUE.equals treats a missing or null status the same as false, and
                    // avoids unboxing a null Boolean.
                    if (Boolean.TRUE.equals(listResponse.getStatus())) {
                        ll_empty.setVisibility(View.GONE);
                        ll_parent.setVisibility(View.VISIBLE);

                        tv_date_header.setText("Date : ");

                        tv_date.setText(listResponse.getDate());
                        // Clearing first keeps a repeated response from appending duplicate rows.
                        list.clear();
                        // getSessionList returns an empty list when session_list is absent, so
                        // size() is safe here.
                        if (listResponse.getSessionList().size() > 0) {
                            list.addAll(listResponse.getSessionList());
                            if(viewSessionAdapter != null) {
                                viewSessionAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // With no sessions, the content area is hidden and the empty view
                            // shown instead.
                            ll_empty.setVisibility(View.VISIBLE);
                            ll_parent.setVisibility(View.GONE);
                        }
                    } else {
                        // A false or null status goes to NativeUtils.successNoAlert and leaves the
                        // views unchanged.
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
        }
    }

    @Override
    protected void initViews() {

        setHeaderCustomActionBar(getString(R.string.view_session_attendance));

        // These extras are read without hasExtra checks. PROFILE_PICTURE must be supplied, because
        // equals is called on it below.
        emplpyee_id = getIntent().getStringExtra("EMPLOYEE_ID");
        profilePicture = getIntent().getStringExtra("PROFILE_PICTURE");
        date = getIntent().getStringExtra("DATE");

        tv_name = (TextView)findViewById(R.id.tv_name);
        tv_designation = (TextView)findViewById(R.id.tv_designation);
        tv_emp_id = (TextView)findViewById(R.id.tv_emp_id);
        rv_session_list = (RecyclerView)findViewById(R.id.rv_session_list);
        ll_empty = (LinearLayout)findViewById(R.id.ll_empty);
        tv_date = (TextView)findViewById(R.id.tv_date);
        ll_parent = (LinearLayout)findViewById(R.id.ll_parent);
        iv_profile_ic = (ImageView)findViewById(R.id.iv_profile_ic);
        tv_date_header = (TextView)findViewById(R.id.tv_date_header);


        tv_name.setText(getIntent().getStringExtra("NAME"));
        tv_designation.setVisibility(View.GONE);
        tv_emp_id.setText("Emp Id - "+getIntent().getStringExtra("USER_ID"));

        // An empty picture URL shows the bundled placeholder drawable instead of loading a remote
        // image.
        if(profilePicture.equals("")){
            iv_profile_ic.setImageResource(R.drawable.profile_dummy);
        } else {
            ImageUtils.loadImage(this, iv_profile_ic, profilePicture, false, false);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_session_list.setLayoutManager(layoutManager);
        // The adapter starts over the still-empty list; rows only appear after the request
        // succeeds and notifyDataSetChanged runs.
        viewSessionAdapter = new ViewSessionAdapter(this,list);
        rv_session_list.setAdapter(viewSessionAdapter);

        iv_profile_ic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageUtils.popupImage(ViewSessionAttendanceActivity.this, profilePicture);

            }
        });

        // The request is sent only after the adapter exists, so the success path has an adapter to
        // notify.
        callViewSession(true);
    }

    /**
     * Builds the request body from the emp_id and date fields captured in initViews. A
     * JSONException is only printed, and the request is still sent with whatever was put.
     */
    private void callViewSession(boolean showProgress) {
        JSONObject object = new JSONObject();
        try {
            object.put("emp_id", emplpyee_id);
            object.put("date", date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The final argument is passed as false.
        callPostData("api/view_session_attendance", object, showProgress, false);
    }
    @Override
    public void onRequestPermissionsResult(boolean allGranted, int code) {

    }

    @Override
    public void onFailureResponse(String url, String response) {

    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }
}
