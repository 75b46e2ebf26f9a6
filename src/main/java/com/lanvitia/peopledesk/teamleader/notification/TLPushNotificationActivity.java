/*
 * Shows one notification's title and text, fetched from the server using the push id in the
 * launching intent. initViews reads the intent extras and posts push_id to api/view_notification.
 * onSuccessResponse handles the reply under that same api name and fills the two text views. Back
 * navigation opens the dashboard when the screen was opened from a push.
 */
package com.lanvitia.peopledesk.teamleader.notification;

import android.content.Intent;
import android.os.Bundle;
import android.text.util.Linkify;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.dashboard.DashboardActivity;
import com.lanvitia.peopledesk.models.tl_activitys.PushNotificationResponse;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TLPushNotificationActivity extends LanvitiaBaseActivity {
    TextView tv_push_notification_name, tv_push_notification_content;
    PushNotificationResponse pushNotificationResponse;
    String push_id = "";
    private boolean fromPush = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id goes to the base class's two-argument onCreate.
        super.onCreate(savedInstanceState, R.layout.activity_push_notification);
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar("Notification");

        tv_push_notification_name = findViewById(R.id.tv_push_notification_name);
        tv_push_notification_content = findViewById(R.id.tv_push_notification_content);

        fromPush = getIntent().getBooleanExtra("FROM_PUSH", false);
        // Without a PUSH_ID extra, push_id stays "", and that empty id is still sent.
        if (getIntent().hasExtra("PUSH_ID")) {
            push_id = getIntent().getStringExtra("PUSH_ID");
        }
        // The content is requested as soon as the views are found, with a loader shown.
        callPushContent(true);
    }

    @Override
    public void onFailureResponse(String apiName, String failureMsg) {

    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onSuccessResponse(String apiName, String successMsg) {
        switch (apiName) {
            case "api/view_notification":
                // A null response or a false status leaves the screen with the layout's own text,
                // and no message is shown.
                pushNotificationResponse = (PushNotificationResponse) new Gson().fromJson(NativeUtils.getJsonReader(successMsg), PushNotificationResponse.class);
                if (pushNotificationResponse != null) {
                    if (pushNotificationResponse.getStatus()) {
                        tv_push_notification_name.setText(pushNotificationResponse.getNotificationContent().getTitle());
                        tv_push_notification_content.setText(pushNotificationResponse.getNotificationContent().getContent());
                        // Linkify turns web addresses in the content into tappable links. The link
                        // color is applied after that.
                        Linkify.addLinks(tv_push_notification_content, Linkify.WEB_URLS);
                        tv_push_notification_content.setLinkTextColor(ContextCompat.getColor(this, R.color.color_blue));
                    }
                }
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(boolean permission, int requestCode) {

    }

    private void callPushContent(boolean isShowLoader) {
        JSONObject empdetailsRequest = new JSONObject();
        try {
            empdetailsRequest.put("push_id", push_id);
            callPostData("api/view_notification", empdetailsRequest, isShowLoader, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }


    @Override
    public void onBackPressed() {
        // The dashboard update flag is raised on every back press, whichever path follows.
        LanvitiaSessionManager.dashboardUpdateFlag = true;
        // When opened from a push, back starts DashboardActivity and finishes this screen instead
        // of returning to whatever was underneath.
        if (fromPush) {
            Intent intent = new Intent(this, DashboardActivity.class);
            startActivity(intent);
            this.finish();
        } else
            super.onBackPressed();
    }
}
