/*
 * Shows the full text of one announcement. initViews reads the ANNOUNCEMENT_ID and FROM_PUSH
 * extras, sizes the banner and posts the id to the update endpoint. onSuccessResponse fills the
 * title, date, message and optional banner from the first element of the returned list. FROM_PUSH
 * changes back navigation so it opens the dashboard.
 */
package com.lanvitia.peopledesk.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.app.LanvitiaApplication;
import com.lanvitia.peopledesk.models.dashboard.AnnouncementsListResponce;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AnnouncementDetailsActivity extends LanvitiaBaseActivity {

    TextView tv_anndec_title, tv_anndec_date, tv_anndec_dec;
    ImageView iv_banner;
    /**
     * Stays -1 when the intent carries no ANNOUNCEMENT_ID; the value is sent to the server as it
     * is.
     */
    int announcement_id = -1;
    /**
     * Refilled on each success, but only its first element is displayed.
     */
    List<AnnouncementsListResponce.Response> responseList = new ArrayList<>();
    boolean fromPush = false;

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onRequestPermissionsResult(boolean permissionGranted, int requestCode) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_announcement_details);
    }

    @Override
    public void onSuccessResponse(String tag, String response) {
        switch (tag) {
            case "api/update_employee_announcement":
                AnnouncementsListResponce responce = new Gson().fromJson(NativeUtils.getJsonReader(response), AnnouncementsListResponce.class);
                if (responce != null) {
                    if (responce.getStatus()) {
                        responseList.clear();
                        responseList.addAll(responce.getResponse());
                        // An empty response list leaves the views exactly as they were inflated.
                        if (responseList.size() > 0) {

                            // An empty image string hides the banner; otherwise the banner is
                            // shown and the image is loaded into it.
                            if (!responseList.get(0).getAnnouncementImage().equals("")) {

                                iv_banner.setVisibility(View.VISIBLE);

                                ImageUtils.loadImage(AnnouncementDetailsActivity.this, iv_banner, responseList.get(0).getAnnouncementImage(), false, false);
                            } else {
                                iv_banner.setVisibility(View.GONE);
                            }

                            tv_anndec_title.setText("" + responseList.get(0).getSubject());
                            tv_anndec_date.setText(responseList.get(0).getCreatedAt());
                            tv_anndec_dec.setText("" + responseList.get(0).getMessage());
                            // Linkify must run after setText because it scans the text already
                            // set; it makes web URLs clickable, and the next line colours those
                            // links.
                            Linkify.addLinks(tv_anndec_dec, Linkify.WEB_URLS);
                            tv_anndec_dec.setLinkTextColor(ContextCompat.getColor(LanvitiaApplication.getContext(), R.color.color_blue));
                        }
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
    public void onFailureResponse(String tag, String response) {

    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.detail));
        announcement_id = getIntent().getIntExtra("ANNOUNCEMENT_ID", -1);
        fromPush = getIntent().getBooleanExtra("FROM_PUSH", false);
        iv_banner = (ImageView) findViewById(R.id.iv_banner);

        // Banner height is half of its measured width
        iv_banner.post(new Runnable() {
            @Override
            public void run() {
                // The post defers this until the view has been laid out, when getMeasuredWidth is
                // non-zero. Example: a measured width of 1080 px gives a height of 540 px.
                int width = iv_banner.getMeasuredWidth() /2;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, width);

                iv_banner.setLayoutParams(layoutParams);
            }
        });
        tv_anndec_title = (TextView) findViewById(R.id.tv_anndec_title);
        tv_anndec_date = (TextView) findViewById(R.id.tv_anndec_date);
        tv_anndec_dec = (TextView) findViewById(R.id.tv_anndec_dec);

        callAnnouncementDetail(announcement_id);
    }

    private void callAnnouncementDetail(int announcementId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The id goes in as a JSON number, unlike the string paging fields used by the list
            // screen.
            jsonObject.put("announcement_id", announcementId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/update_employee_announcement", jsonObject, true, false);
    }
    @Override
    public void onBackPressed() {
        // When FROM_PUSH is true, back starts DashboardActivity and finishes this screen instead
        // of running the default back behaviour.
        if(fromPush){
            startActivity(new Intent(this,DashboardActivity.class));
            finish();
        }else {
            super.onBackPressed();
        }
    }
}
