/*
 * An activity that only inflates activity_tlnotification_list through the base class's
 * layout-taking onCreate. It leaves every network, permission, location and view-setup callback
 * empty, so it holds no state and makes no requests.
 */
package com.lanvitia.peopledesk.teamleader;

import android.os.Bundle;

import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;

public class TlFilterItemListActivity extends LanvitiaBaseActivity {
    @Override
    public boolean callLocationMain() {
        // Answers false to the base class's location query, as TeamLeaderActivity also does.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(boolean permissionsGranted, int requestCode) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_tlnotification_list);
    }

    @Override
    public void onSuccessResponse(String apiName, String response) {

    }

    @Override
    public void onFailureResponse(String apiName, String response) {

    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    protected void initViews() {

    }
}
