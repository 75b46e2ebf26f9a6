/*
 * Shows a paged list of sales targets against achievements, fetched from one of two server lists
 * picked by a "Value"/"Units" tab and narrowed by optional period and product-type filters. Tab
 * switches, Apply and scroll-to-end all go through callMyTargetList, whose response comes back in
 * onSuccessResponse or onFailureResponse keyed by the API name. handleOnSuccessResponse writes
 * rows into targetLists, the same list object the adapter reads, and then notifies the adapter.
 * page, myLoading, isValueClicked and the two filter strings are shared state that every request
 * reads and the handlers update.
 */
package com.lanvitia.peopledesk.beats.mytarget;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.beatstab.BeatMyTargetResponse;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BeatMyTargetActivity extends LanvitiaBaseActivity implements BeatMyTargetAdapter.MyTargetListener {
    /**
     * One-based page number sent with each request; tab switches and Apply set it back to 1, and a
     * page-1 response replaces the list instead of appending to it.
     */
    private int page = 1;
    /**
     * Page size sent as "limit"; it is also how many rows each scroll-triggered load adds.
     */
    private int LIMIT = 15;
    TabLayout tab_my_target;
    RecyclerView rv_recycle_my_target;
    BeatMyTargetAdapter myTargetAdapter;
    /**
     * The adapter keeps this same list instance, so rows are only ever cleared or added here in
     * place and never replaced with a new list.
     */
    List<BeatMyTargetResponse.TargetList> targetLists = new ArrayList<>();
    private int totalItemCount;
    private int pastVisiblesItems;
    private int visibleItemCount;
    /**
     * True only while the server total is larger than the rows held, which lets the scroll
     * listener ask for another page.
     */
    private boolean myLoading = false;
    /**
     * True selects the value list endpoint (tab 0) and false the units list endpoint (tab 1).
     */
    private boolean isValueClicked = true;
    ImageView iv_my_target_filter,iv_my_target_filter_close;
    LinearLayout ll_mytarget_filter,ll_empty;
    TextView tv_clear_filter, tv_filter_apply,tv_monthly_filter,tv_weekly_filter,tv_daily_filter;
    TextView tv_focussed_filter,tv_overall_filter;
    /**
     * An empty string sends no filter; the chip clicks set these, but they reach the server only
     * with the next request.
     */
    String filter_date = "" , filter_product_type ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_my_target);
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar("Target vs Achievement");
        ll_empty = findViewById(R.id.ll_empty);
        tab_my_target = findViewById(R.id.tab_my_target);
        rv_recycle_my_target = findViewById(R.id.rv_recycle_my_target);
        iv_my_target_filter = findViewById(R.id.iv_my_target_filter);
        iv_my_target_filter_close = findViewById(R.id.iv_my_target_filter_close);
        ll_mytarget_filter = findViewById(R.id.ll_mytarget_filter);
        tv_clear_filter = findViewById(R.id.tv_clear_filter);
        tv_filter_apply = findViewById(R.id.tv_filter_apply);
        tv_monthly_filter = findViewById(R.id.tv_monthly_filter);
        tv_weekly_filter = findViewById(R.id.tv_weekly_filter);
        tv_daily_filter = findViewById(R.id.tv_daily_filter);
        tv_focussed_filter = findViewById(R.id.tv_focussed_filter);
        tv_overall_filter = findViewById(R.id.tv_overall_filter);

        // Tabs and filter listeners are set up before the first load, so the filter views they
        // restyle are already bound.
        setTablayout();
        filterClick();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_recycle_my_target.setLayoutManager(mLayoutManager);
        myTargetAdapter = new BeatMyTargetAdapter(BeatMyTargetActivity.this, this, targetLists);
        rv_recycle_my_target.setAdapter(myTargetAdapter);
        rv_recycle_my_target.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                // Example: 15 rows loaded, server total 40, 6 rows on screen and the first visible
                // at position 9, so 6 + 9 = 15 ≥ 15 and page 2 is requested.
                if (myLoading && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                    // Cleared before the request so later scroll events cannot fire a second
                    // request for the same page; the response sets it again.
                    myLoading = false;
                    page++;
                    if(isValueClicked == true) {
                        callMyTargetList(false);
                    }else {
                        callMyTargetList(false);
                    }
                }
            }
        });
        // First load asks for page 1 with the loader shown and no filters.
        callMyTargetList(true);
    }
    /**
     * Builds the request body from the shared page, limit and filter state, with numbers sent as
     * strings; showloader is true for user-started loads and false for scroll paging.
     */
    private void callMyTargetList(boolean showloader){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", String.valueOf(page));
            jsonObject.put("limit", String.valueOf(LIMIT));
            jsonObject.put("date", filter_date);
            jsonObject.put("product_type", filter_product_type);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        // The tab flag picks the endpoint, and onSuccessResponse tells the two responses apart by
        // this same API name.
        if(isValueClicked == true) {
            callPostData("api/my_target_value_list", jsonObject, showloader, false);
        }else{
            callPostData("api/my_target_units_list", jsonObject, showloader, false);
        }
    }

    @Override
    public void onSuccessResponse(String apiName, String responseStr) {
        BeatMyTargetResponse response;
        switch (apiName) {
            case "api/my_target_value_list":
                // Both endpoints return the same response shape, so both are parsed into one class
                // and share one handler.
                response = new Gson().fromJson(NativeUtils.getJsonReader(responseStr), BeatMyTargetResponse.class);
                handleOnSuccessResponse(response);
                break;

            case "api/my_target_units_list":
                response = new Gson().fromJson(NativeUtils.getJsonReader(responseStr), BeatMyTargetResponse.class);
                handleOnSuccessResponse(response);
                break;
        }
    }

    /**
     * Page 1 replaces the rows and later pages append to them. The empty view shows only when page
     * 1 comes back with no rows. myLoading is then recomputed, e.g. 30 held with total 40 gives
     * true and 40 of 40 gives false.
     */
    private void handleOnSuccessResponse(BeatMyTargetResponse response){
        if (response!=null) {
            if (response.getStatus()) {
                rv_recycle_my_target.setVisibility(View.VISIBLE);

                // Only a value of 1 shows the filter icon; INVISIBLE hides it but keeps its space
                // in the layout.
                if(response.getShowFilter()==1) {
                    iv_my_target_filter.setVisibility(View.VISIBLE);
                }else{
                    iv_my_target_filter.setVisibility(View.INVISIBLE);
                }
                if (page == 1) {
                    targetLists.clear();
                }
                targetLists.addAll(response.getTargetList());

                if(targetLists.size() <= 0 && page == 1){
                    ll_empty.setVisibility(View.VISIBLE);
                    rv_recycle_my_target.setVisibility(View.GONE);
                }else {
                    ll_empty.setVisibility(View.GONE);
                    rv_recycle_my_target.setVisibility(View.VISIBLE);
                }
                if (myTargetAdapter != null) {
                    myTargetAdapter.notifyDataSetChanged();
                }
                // This check runs after the append, so it counts every row held across pages and
                // not only this page's rows.
                myLoading = (targetLists.size() < response.getTotal() ? true : false);
            } else {
                // A body whose status is false, or a body that failed to parse, leaves the list
                // and myLoading as they were.
                NativeUtils.successNoAlert(this);
            }
        } else {
            NativeUtils.successNoAlert(this);
        }
    }
    /**
     * Tab 0 is "Value" and tab 1 is "Units", which matches the positions checked in the listener.
     */
    private void setTablayout() {
        tab_my_target.addTab(tab_my_target.newTab().setText("Value"));
        tab_my_target.addTab(tab_my_target.newTab().setText("Units"));
        tab_my_target.setSelectedTabIndicatorColor(Color.parseColor("#3d85f9"));
        tab_my_target.setTabTextColors(Color.parseColor("#888888"), Color.parseColor("#3d85f9"));
        // The tab title is the second child of each tab view
        for (int i = 0; i < tab_my_target.getTabCount(); i++) {
            ((TextView) ((LinearLayout) ((LinearLayout) tab_my_target.getChildAt(0)).getChildAt(i)).getChildAt(1)).setAllCaps(false);
        }
        // The listener is added after both tabs exist, so the first tab being selected while tabs
        // are added does not start a load; initViews makes that first load itself.
        tab_my_target.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any tab switch drops the filters, goes back to page 1 and reloads with the
                // loader, so rows from the other endpoint are cleared by the page-1 rule.
                if (tab_my_target.getSelectedTabPosition() == 0) {
                    isValueClicked = true;
                    clearFilter();
                    page = 1;
                    callMyTargetList(true);
                }
                else if (tab_my_target.getSelectedTabPosition() == 1) {
                    isValueClicked = false;
                    clearFilter();
                    page = 1;
                    callMyTargetList(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * The period chips (daily, weekly, monthly) choose one of three: each click gives its own chip
     * the blue drawable and white text and puts the other two back to stroke and hint colour.
     * Focussed and overall work the same way as a pair. Chip clicks only record a value, and the
     * list reloads on Apply.
     */
    private void filterClick() {
        tv_daily_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_daily_filter.setBackground(ContextCompat.getDrawable(BeatMyTargetActivity.this, R.drawable.rectangle_right_side_blue_corner_stroke));
                tv_daily_filter.setTextColor(ContextCompat.getColor(BeatMyTargetActivity.this, R.color.white));
                tv_monthly_filter.setBackground(ContextCompat.getDrawable(BeatMyTargetActivity.this, R.drawable.rectangle_left_side_corner_stroke));
                tv_monthly_filter.setTextColor(ContextCompat.getColor(BeatMyTargetActivity.this, R.color.et_hint));
                tv_weekly_filter.setBackground(ContextCompat.getDrawable(BeatMyTargetActivity.this, R.drawable.rectangle_top_bottom_stroke));
                tv_weekly_filter.setTextColor(ContextCompat.getColor(BeatMyTargetActivity.this, R.color.et_hint));
                filter_date = "daily";
            }
        });
        tv_monthly_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_daily_filter.setBackground(ContextCompat.getDrawable(BeatMyTargetActivity.this, R.drawable.rectangle_right_side_corner_stroke));
                tv_daily_filter.setTextColor(ContextCompat.getColor(BeatMyTargetActivity.this, R.color.et_hint));
                tv_monthly_filter.setBackground(ContextCompat.getDrawable(BeatMyTargetActivity.this, R.drawable.rectangle_left_side_blue_corner_stroke));
                tv_monthly_filter.setTextColor(ContextCompat.getColor(BeatMyTargetActivity.this, R.color.white));
                tv_weekly_filter.setBackground(ContextCompat.getDrawable(BeatMyTargetActivity.this, R.drawable.rectangle_top_bottom_stroke));
                tv_weekly_filter.setTextColor(ContextCompat.getColor(BeatMyTargetActivity.this, R.color.et_hint));
                filter_date = "monthly";
            }
        });
        tv_weekly_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_daily_filter.setBackground(ContextCompat.getDrawable(BeatMyTargetActivity.this, R.drawable.rectangle_right_side_corner_stroke));
                tv_daily_filter.setTextColor(ContextCompat.getColor(BeatMyTargetActivity.this, R.color.et_hint));
                tv_monthly_filter.setBackground(ContextCompat.getDrawable(BeatMyTargetActivity.this, R.drawable.rectangle_left_side_corner_stroke));
                tv_monthly_filter.setTextColor(ContextCompat.getColor(BeatMyTargetActivity.this, R.color.et_hint));
                tv_weekly_filter.setBackground(ContextCompat.getDrawable(BeatMyTargetActivity.this, R.drawable.rectangle_top_bottom_blue_stroke));
                tv_weekly_filter.setTextColor(ContextCompat.getColor(BeatMyTargetActivity.this, R.color.white));
                filter_date = "weekly";
            }
        });

        tv_focussed_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_focussed_filter.setBackground(ContextCompat.getDrawable(BeatMyTargetActivity.this, R.drawable.rectangle_corner_blue));
                tv_focussed_filter.setTextColor(ContextCompat.getColor(BeatMyTargetActivity.this, R.color.white));
                tv_overall_filter.setBackground(ContextCompat.getDrawable(BeatMyTargetActivity.this, R.drawable.rectangle_corner_stroke_gray_beat));
                tv_overall_filter.setTextColor(ContextCompat.getColor(BeatMyTargetActivity.this, R.color.et_hint));
                filter_product_type = "focussed";
            }
        });
        tv_overall_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_focussed_filter.setBackground(ContextCompat.getDrawable(BeatMyTargetActivity.this, R.drawable.rectangle_corner_stroke_gray_beat));
                tv_focussed_filter.setTextColor(ContextCompat.getColor(BeatMyTargetActivity.this, R.color.et_hint));
                tv_overall_filter.setBackground(ContextCompat.getDrawable(BeatMyTargetActivity.this, R.drawable.rectangle_corner_blue));
                tv_overall_filter.setTextColor(ContextCompat.getColor(BeatMyTargetActivity.this, R.color.white));
                filter_product_type = "overall";
            }
        });
        // Resets the values and chip styles only; the panel stays open and nothing is fetched
        // until Apply or a tab switch.
        tv_clear_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFilter();
            }
        });
        tv_filter_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back to page 1 makes the response replace the current rows instead of
                // appending the filtered rows to them.
                page = 1;
                callMyTargetList(true);
                ll_mytarget_filter.setVisibility(View.GONE);
            }
        });

        iv_my_target_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_mytarget_filter.setVisibility(View.VISIBLE);
            }
        });
        iv_my_target_filter_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_mytarget_filter.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Puts every chip back to its unselected drawable and hint colour and empties both filter
     * strings, so the next request is sent without filters.
     */
    private void clearFilter(){
        filter_product_type ="";
        filter_date = "";
        tv_monthly_filter.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_left_side_corner_stroke));
        tv_monthly_filter.setTextColor(ContextCompat.getColor(this, R.color.et_hint));

        tv_daily_filter.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_right_side_corner_stroke));
        tv_daily_filter.setTextColor(ContextCompat.getColor(this, R.color.et_hint));

        tv_weekly_filter.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_top_bottom_stroke));
        tv_weekly_filter.setTextColor(ContextCompat.getColor(this, R.color.et_hint));

        tv_focussed_filter.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_corner_stroke_gray_beat));
        tv_focussed_filter.setTextColor(ContextCompat.getColor(this, R.color.et_hint));

        tv_overall_filter.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_corner_stroke_gray_beat));
        tv_overall_filter.setTextColor(ContextCompat.getColor(this, R.color.et_hint));
    }

    /**
     * A failed next-page request steps page back and sets myLoading again, so the next scroll to
     * the end asks for that page again.
     */
    @Override
    public void onFailureResponse(String apiName, String errorStr) {
        // On page 1 nothing is changed, because there is no earlier page to step back to. Example:
        // a failed page 3 sets page to 2 and the next scroll asks for page 3 again.
        if (("api/my_target_value_list".equals(apiName) || "api/my_target_units_list".equals(apiName)) && page > 1) {
            page = page - 1;
            myLoading = true;
        }
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void approvalListener(BeatMyTargetResponse.TargetList myTargetList, boolean approval,int pos) {

    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int requestCode) {

    }
}
