/*
 * Lets the user write a notification title and body for employees chosen on an earlier screen,
 * then posts it to the server. initViews reads the selected employee ids and a select-all flag
 * from the launching intent, shows how many ids there are, and wires the submit button to
 * validateFields. validateFields calls callSendNotification only when both fields are non-blank
 * and the body is at most 1000 characters. The base class's callPostData hands the reply to
 * onSuccessResponse under the same endpoint tag. A true status shows the server's message and,
 * once the user confirms, sets a session flag and closes the screen.
 */
package com.lanvitia.peopledesk.teamleader.notification;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TLSendNotificationActivity extends LanvitiaBaseActivity {

    /**
     * Views
     */
    TextView tv_num, tv_submit;
    EditText et_title, et_content;

    /**
     * Variable
     */
    List<String> selectedEmployee = new ArrayList<>();
    /**
     * Sent unchanged as "select_all" next to the id list, and stays false when the launching
     * intent has no such extra.
     */
    boolean select_all_flag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_tlsend_notification);
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar("Send Notifications");

        if (getIntent() != null){
            // Replaces the empty default list with the ids passed in by the caller; the count
            // label reads its size, so three ids show "3 Nos".
            selectedEmployee = getIntent().getStringArrayListExtra("SELECTED_LIST");
            select_all_flag = getIntent().getBooleanExtra("SELECT_ALL_FLAG",false);
        }

        tv_num = (TextView) findViewById(R.id.tv_num);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        et_title = (EditText) findViewById(R.id.et_title);
        et_content = (EditText) findViewById(R.id.et_content);

        tv_num.setText(selectedEmployee.size() + " Nos");

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateFields();
            }
        });
    }

    private void validateFields(){
        // The checks run in order and stop at the first failure, so only one alert shows at a
        // time; title and body are trimmed, so input that is only spaces counts as empty.
        if (et_title.getText().toString().trim().equals("")){
            commonHepAlert("Please enter title");
            return;
        } else if (et_content.getText().toString().trim().equals("")){
            commonHepAlert("Please enter content");
            return;
        } else if (et_content.getText().length() > 1000){
            commonHepAlert("Maximum Character Length Exceeded");
            return;
        }

        callSendNotification();
    }

    private void callSendNotification(){
        JSONObject jobj = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            jobj.put("title",et_title.getText().toString().trim());
            jobj.put("body",et_content.getText().toString().trim());
            jobj.put("select_all",select_all_flag);
            // Ids are copied one by one into the "employee_ids" array, in the order they were
            // received.
            for (String id : selectedEmployee) {
                jsonArray.put(id);
            }
            jobj.put("employee_ids",jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The endpoint string is also the tag that onSuccessResponse matches on when the reply
        // arrives.
        callPostData("api/send_notification", jobj,true, false);
    }

    @Override
    public void onSuccessResponse(String tag, String response) {
        switch (tag) {
            case "api/send_notification":
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult != null){
                    if (successResult.getStatus()){
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // Raised before finish, in the static session manager, so the flag
                                // outlives this screen.
                                LanvitiaSessionManager.beatTLSendNotification = true;
                                finish();
                            }
                            @Override
                            public void onNegative(DialogInterface dialog) {

                            }
                        });
                    } else {
                        // A false status and an unparsable reply both end in the same
                        // NativeUtils.successNoAlert call.
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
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
