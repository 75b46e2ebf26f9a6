/*
 * Shows the employee's holiday list with an optional banner image. initViews sets up the toolbar,
 * wires a vertical RecyclerView to a HolidaysAdapter over mHolidayLists, and posts the holidays
 * request. onSuccessResponse parses the reply with Gson, refills that same list, loads or hides
 * the banner, and switches between the empty view and the list. onFailureResponse has an empty
 * body, so a failed request leaves the screen unchanged.
 */
package com.lanvitia.peopledesk.dashboard;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.dashboard.HolidaysListResponce;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HolidaysActivity extends LanvitiaBaseActivity {
    LinearLayout ll_empty;
    private HolidaysAdapter hodlidaysAdapter;
    /**
     * The adapter holds this exact list, so each response has to refill it in place; assigning a
     * new list would leave the adapter showing stale rows.
     */
    private List<HolidaysListResponce.HolidayList> mHolidayLists = new ArrayList<>();

    TextView tv_holidays_header;
    CardView cv_holidays_details;
    ImageView iv_banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passes the layout id to the base class's two-argument onCreate.
        super.onCreate(savedInstanceState, R.layout.activity_holidays);
    }

    @Override
    protected void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            // The title is cleared and hidden, so the toolbar acts only as an action bar with an
            // up button.
            getSupportActionBar().setTitle("");
        }
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        tv_holidays_header = (TextView) findViewById(R.id.tv_holidays_header);
        cv_holidays_details = (CardView) findViewById(R.id.cv_holidays_details);
        iv_banner = findViewById(R.id.iv_banner);
        RecyclerView rv_leaves = findViewById(R.id.rv_holidays);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        rv_leaves.setLayoutManager(mLayoutManager);
        rv_leaves.setItemAnimator(new DefaultItemAnimator());
        hodlidaysAdapter = new HolidaysAdapter(this, mHolidayLists);
        rv_leaves.setAdapter(hodlidaysAdapter);
        // Sends an empty JSON body. The switch in onSuccessResponse handles replies under this
        // same api name.
        callPostData("api/get_employee_holidays", new JSONObject(), true, false);



    }

    @Override
    public void onSuccessResponse(String apiname, String Response) {
        /*SUCCESS OF API CALLS*/
        switch (apiname) {
            case "api/get_employee_holidays":
                Gson gson = new Gson();
                HolidaysListResponce mHolidaysListResponce = gson.fromJson(NativeUtils.getJsonReader(Response), HolidaysListResponce.class);

                // A null result or a false status leaves the list, banner and empty view exactly
                // as they were.
                if (mHolidaysListResponce != null && mHolidaysListResponce.getStatus()) {
                    // Clears and then adds into the shared list, so the adapter sees the new rows
                    // once notifyDataSetChanged runs.
                    mHolidayLists.clear();
                    mHolidayLists.addAll(mHolidaysListResponce.getHolidayList());
                    if (hodlidaysAdapter != null) {
                        hodlidaysAdapter.notifyDataSetChanged();
                    }
                    // An empty banner URL hides the image view; any other value shows the view and
                    // loads the image into it.
                    if (mHolidaysListResponce.getBannerImage().equals("")) {
                        iv_banner.setVisibility(View.GONE);
                    } else {
                        iv_banner.setVisibility(View.VISIBLE);
                        ImageUtils.loadImage(this, iv_banner, mHolidaysListResponce.getBannerImage(), false, false);
                    }
                    // With no holidays, the empty view shows and the header and details card are
                    // hidden; with at least one holiday, it is the reverse.
                    if (mHolidayLists.size() <= 0) {
                        ll_empty.setVisibility(View.VISIBLE);
                        tv_holidays_header.setVisibility(View.GONE);
                        cv_holidays_details.setVisibility(View.GONE);
                    } else {
                        ll_empty.setVisibility(View.GONE);
                        tv_holidays_header.setVisibility(View.VISIBLE);
                        cv_holidays_details.setVisibility(View.VISIBLE);
                    }

                }


                break;

        }

    }

    @Override
    public void onFailureResponse(String apiname, String Response) {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onRequestPermissionsResult(boolean b, int i) {

    }
}
