/*
 * Reads push fields from its launch intent, starts the matching screen and closes itself without
 * showing a layout. With no extras, or an empty push_type, it just finishes. A mobile_notification
 * for a logged-in user, or any web_notification, opens DashboardActivity with the push id, title,
 * body and type and a flag that asks for the team-leader notification. Every other push type is
 * resolved by HepPushUtils.getPushRedirectIntent, and if that gives null nothing is started.
 */
package com.lanvitia.peopledesk.push;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvitia.peopledesk.dashboard.DashboardActivity;
import com.lanvitia.peopledesk.utils.NativeUtils;

public class HepPushActivity extends AppCompatActivity {
    /**
     * All fields default to "" so that the equals checks below work when an extra is absent.
     */
    String type = "", text = "", title = "", url = "", push_id ="", push_title="", body="", push_type="";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() == null || getIntent().getExtras() == null) {
            finish();
            return;
        }
        if (getIntent().hasExtra("Type"))
            type = getIntent().getExtras().getString("Type");
        if (getIntent().hasExtra("Url"))
            url = getIntent().getExtras().getString("Url");
        if (getIntent().hasExtra("Title"))
            title = getIntent().getExtras().getString("Title");
        if (getIntent().hasExtra("PushTitle"))
            push_title = getIntent().getExtras().getString("PushTitle");
        if (getIntent().hasExtra("push_id"))
            push_id = getIntent().getExtras().getString("push_id");
        if (getIntent().hasExtra("body"))
            body = getIntent().getExtras().getString("body");
        if (getIntent().hasExtra("push_type"))
            push_type = getIntent().getExtras().getString("push_type");


        NativeUtils.ErrorLog("HepPush", "Hep " + title + " " + body
                + " " + push_id+" "+push_type);

        if (!push_type.equals("")) {
            // Because of how the operators group, a web_notification opens the dashboard even when
            // logged out, while a mobile_notification from a logged-out user falls through to the
            // redirect branch.
            if((NativeUtils.isLogin() && push_type.equals("mobile_notification"))
            || push_type.equals("web_notification")){
                Intent dashIntent = new Intent(HepPushActivity.this, DashboardActivity.class);
                dashIntent.putExtra("PUSH_ID",String.valueOf(push_id));
                dashIntent.putExtra("TITLE", title);
                dashIntent.putExtra("BODY", body);
                dashIntent.putExtra("PUSH_TYPE", push_type);
                dashIntent.putExtra("SHOW_TL_PUSH_NOTIFICATION",
                        "SHOW_TL_PUSH_NOTIFICATION");
                Intent intent = dashIntent;
                if (intent != null) {
                    // FROM_PUSH lets the target screen know it was opened from a push.
                    intent.putExtra("FROM_PUSH", true);
                    startActivity(intent);
                }
                finish();
            }else {
                // May return null for an unknown type, in which case nothing is started, but the
                // activity still finishes.
                Intent intent = HepPushUtils.getPushRedirectIntent(HepPushActivity.this,
                        push_type, push_id);
                if (intent != null) {
                    intent.putExtra("FROM_PUSH", true);
                    startActivity(intent);
                }
                finish();
            }
        } else {
            finish();
        }
    }
}
