/*
 * Shows a paginated retail summary for a team or, when the intent carries FROM_MY_SUMMARY, for the
 * employee alone, across two or three tabs: sales against target, planned versus covered outlets,
 * and visit activity when TM_VISIT_ACTIVITY is 1. A tab change goes through callTab, which resets
 * paging, clears the three result lists and binds a fresh RetailSummaryAdapter to that tab's list
 * before callApi posts page 1. onSuccessResponse parses the reply into that same list and sets
 * myLoading when more rows remain, which lets the scroll listener ask for the next page. apiType
 * is the shared state that picks both the endpoint and which replies are accepted.
 */
package com.lanvitia.peopledesk.beats.teamactivity.summary;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RetailSummaryActivity extends LanvitiaBaseActivity {

    private TextView tv_target_total_inr, tv_target_total_qty, tv_today_total_inr, tv_today_total_qty, tv_monthly_total_inr, tv_monthly_total_qty
            , tv_arch_total_inr, tv_arch_total_qty, tv_total_name, tv_inr, tv_qty;

    /**
     * page starts at 1 and is sent with LIMIT, 15 rows, on every request; a page 1 reply replaces
     * the tab's rows and later pages are appended.
     */
    private int page = 1, LIMIT = 15;
    /**
     * There is one backing list per tab, and the adapter holds a reference to the list of the
     * selected tab, so replies must fill that same list instance rather than a new one.
     */
    List<RetailSummaryModel.Result> results = new ArrayList<>();
    List<RetailPOVOModel.Result> resultsPovo = new ArrayList<>();
    List<RetailVisitActivityModule.Result> resultVisitActivity = new ArrayList<>();
    TabLayout tab_retail_summary;
    RecyclerView rv_summary_list;
    RetailSummaryAdapter retailSummaryAdapter;
    LinearLayout ll_empty, ll_header_povo, ll_header;
    private LinearLayout  header_overall, ll_visit_activity;
    /**
     * Filled on each scroll from the layout manager: the number of rows on screen, the number of
     * rows in the adapter, and the index of the first visible row.
     */
    private int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * True only while the current tab has more rows on the server and no next-page request is
     * pending; the scroll listener clears it before asking for the next page, so one scroll burst
     * sends one request.
     */
    private boolean myLoading = false;
    RetailSummaryModel retailSummaryModel;
    RetailPOVOModel retailPOVOModel;
    RetailVisitActivityModule retailVisitActivityModule;


    /**
     * Only the value 1 adds the Visit Activity tab; any other value, including the default -1,
     * leaves two tabs.
     */
    Integer tmVisitActivity = -1;
    /**
     * Formats currentDate as a short month name and a four-digit year for txtDate.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("MMM yyyy");
    TextView txtDate;
    ImageView btnPrev, btnNext;
    public static String
            POVO = "POVO",
            OVERALL = "OVERALL",
            VISIT_ACTIVITY = "VISIT_ACTIVITY";

    /**
     * Holds the selected tab's request type and starts at OVERALL to match tab 0.
     */
    private String apiType = OVERALL;
    private Calendar currentDate = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_retail_summary);
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.retail_summary));
        tab_retail_summary = findViewById(R.id.tab_tasks);
        rv_summary_list = findViewById(R.id.rv_summary_list);
        ll_empty = findViewById(R.id.ll_empty);
        ll_header_povo = findViewById(R.id.ll_header_povo);
        ll_header = findViewById(R.id.ll_header);
        txtDate = findViewById(R.id.calendar_date_display);
        btnPrev = findViewById(R.id.calendar_prev_button);
        btnNext = findViewById(R.id.calendar_next_button);
        header_overall = findViewById(R.id.header_overall);
        tv_total_name = findViewById(R.id.tv_total_name);
        tv_inr = findViewById(R.id.tv_inr);
        tv_qty = findViewById(R.id.tv_qty);
        tv_target_total_inr = findViewById(R.id.tv_target_total_inr);
        tv_target_total_qty = findViewById(R.id.tv_target_total_qty);
        tv_today_total_inr = findViewById(R.id.tv_today_total_inr);
        tv_today_total_qty = findViewById(R.id.tv_today_total_qty);
        tv_monthly_total_inr = findViewById(R.id.tv_monthly_total_inr);
        tv_monthly_total_qty = findViewById(R.id.tv_monthly_total_qty);
        tv_arch_total_inr = findViewById(R.id.tv_arch_total_inr);
        tv_arch_total_qty = findViewById(R.id.tv_arch_total_qty);
        ll_visit_activity = findViewById(R.id.ll_visit_activity);

        tmVisitActivity = getIntent().getIntExtra("TM_VISIT_ACTIVITY", -1);

        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_summary_list.setLayoutManager(mLayoutManager);

        // Starts bound to results, the Overall list, which matches the initial apiType.
        retailSummaryAdapter = new RetailSummaryAdapter<>(results, this);
        rv_summary_list.setAdapter(retailSummaryAdapter);

        btnNext.setVisibility(View.INVISIBLE);
        btnPrev.setVisibility(View.INVISIBLE);

        // currentDate starts as the present moment, so the header first shows the current month.
        txtDate.setText(sdf.format(currentDate.getTime()));

        rv_summary_list.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                if (myLoading) {
                    // This fires when the last visible row reaches the end; for example, 10 rows
                    // shown from index 5 with 15 loaded gives 5 + 10 >= 15.
                    if (visibleItemCount + pastVisiblesItems >= totalItemCount) {
                        // Cleared before the request so that further scroll events do nothing
                        // until a reply sets it again.
                        myLoading = false;
                        page = page + 1;
                        callApi(false, apiType);
                    }
                }
            }
        });

        btnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The tabs are added before the listener is registered, so selecting the first tab does
        // not call callTab; the first page is loaded by the callApi call that follows.
        setTablayout();
        callApi(true, apiType);
    }

    /**
     * Fills the totals header from the first entry only; an empty list hides the header again,
     * undoing the VISIBLE that onSuccessResponse sets just before this call.
     */
    public void setOverallDetails(List<RetailSummaryModel.TotalTarget> result) {
        if (result.size() == 0) {
            header_overall.setVisibility(View.GONE);
            return;
        }
        tv_total_name.setText(R.string.total);

        tv_target_total_inr.setText(String.valueOf(result.get(0).getTotal_value()));
        tv_target_total_qty.setText(String.valueOf(result.get(0).getTotal_volume()));

        tv_today_total_inr.setText(result.get(0).getSub_total());
        tv_today_total_qty.setText(String.valueOf(result.get(0).getQuantity()));

        tv_monthly_total_inr.setText(result.get(0).getMonth_sub_total());
        tv_monthly_total_qty.setText(result.get(0).getMonth_quantity());

        tv_arch_total_inr.setText(result.get(0).getAvg_value());
        tv_arch_total_qty.setText(result.get(0).getAvg_volume());
    }

    /**
     * Posts the current page and LIMIT as strings to the endpoint for the given type.
     * FROM_MY_SUMMARY switches Overall and PO Vs CO to their _employee endpoints, which
     * onSuccessResponse parses in the same branch as the team endpoints. An unrecognised type
     * sends nothing.
     */
    public void callApi(boolean showLoader, String type) {

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("page", String.valueOf(page));
            jsonObject.put("limit", String.valueOf(LIMIT));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (type.equals(OVERALL)) {
            if (getIntent().hasExtra("FROM_MY_SUMMARY"))
                callPostData("api/retail/salesproduct_vs_target_employee", jsonObject, showLoader, false);
            else
                callPostData("api/retail/salesproduct_vs_target", jsonObject, showLoader, false);
        } else if (type.equals(POVO)) {
            if (getIntent().hasExtra("FROM_MY_SUMMARY"))
                callPostData("api/retail/planned_vs_covered_outlet_employee", jsonObject, showLoader, false, 2000, 2000, 2000);
            else
                callPostData("api/retail/planned_vs_covered_outlet", jsonObject, showLoader, false, 2000, 2000, 2000);

        } else if (type.equals(VISIT_ACTIVITY)) {
            try {
                // Visit activity requests carry a fixed module_id along with page and limit.
                jsonObject.put("module_id", "111");
                callPostData("api/tm_visit_activity", jsonObject, showLoader, false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Dispatches on url, so both endpoint variants of a tab share the same parsing. A reply for a
     * tab that is no longer selected is ignored. A null model or a false status ends in
     * successNoAlert and leaves the list untouched.
     */
    @Override
    public void onSuccessResponse(String url, String response) {
        switch (url) {
            case "api/retail/salesproduct_vs_target":
            case "api/retail/salesproduct_vs_target_employee":
                if (!OVERALL.equals(apiType))
                    break;
                retailSummaryModel = new Gson().fromJson(NativeUtils.getJsonReader(response), RetailSummaryModel.class);
                if (retailSummaryModel != null) {
                    if (retailSummaryModel.getStatus()) {
                        header_overall.setVisibility(View.VISIBLE);
                        setOverallDetails(retailSummaryModel.getTotal_target());

                        // An empty results array shows ll_empty and leaves the list and myLoading
                        // as they were.
                        if (retailSummaryModel.getResults().size() > 0) {
                            ll_empty.setVisibility(View.GONE);
                            // Page 1 replaces the rows and later pages append to them.
                            if (page == 1)
                                results.clear();
                            results.addAll(retailSummaryModel.getResults());
                            if (retailSummaryAdapter != null)
                                retailSummaryAdapter.notifyDataSetChanged();
                            // Paging stops once the loaded count reaches the server total; with a
                            // total of 40 and LIMIT 15, pages 1 and 2 give 15 and 30 rows and keep
                            // myLoading true, and page 3 gives 40 and ends it.
                            if (results.size() >= retailSummaryModel.getTotal())
                                myLoading = false;
                            else
                                myLoading = true;
                        } else {
                            ll_empty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            case "api/retail/planned_vs_covered_outlet":
            case "api/retail/planned_vs_covered_outlet_employee":
                if (!POVO.equals(apiType))
                    break;
                retailPOVOModel = new Gson().fromJson(NativeUtils.getJsonReader(response), RetailPOVOModel.class);
                if (retailPOVOModel != null) {
                    if (retailPOVOModel.getStatus()) {
                        ll_header_povo.setVisibility(View.VISIBLE);
                        if (retailPOVOModel.getResult().size() > 0) {
                            ll_empty.setVisibility(View.GONE);
                            if (page == 1)
                                resultsPovo.clear();
                            resultsPovo.addAll(retailPOVOModel.getResult());
                            if (retailSummaryAdapter != null)
                                retailSummaryAdapter.notifyDataSetChanged();
                            // Same paging rule as the Overall branch, counted on resultsPovo
                            // against the PO Vs CO total.
                            if (resultsPovo.size() >= retailPOVOModel.getTotal())
                                myLoading = false;
                            else
                                myLoading = true;
                        } else {
                            ll_empty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;

            case "api/tm_visit_activity":
                if (!VISIT_ACTIVITY.equals(apiType))
                    break;
                retailVisitActivityModule = new Gson().fromJson(NativeUtils.getJsonReader(response), RetailVisitActivityModule.class);
                if (retailVisitActivityModule != null) {
                    if (retailVisitActivityModule.getStatus()) {
                        ll_visit_activity.setVisibility(View.VISIBLE);
                        if (retailVisitActivityModule.getResult().size() > 0) {
                            ll_empty.setVisibility(View.GONE);
                            if (page == 1)
                                resultVisitActivity.clear();
                            resultVisitActivity.addAll(retailVisitActivityModule.getResult());
                            if (retailSummaryAdapter != null)
                                retailSummaryAdapter.notifyDataSetChanged();
                            // Same paging rule again, counted on resultVisitActivity against the
                            // visit activity total.
                            if (resultVisitActivity.size() >= retailVisitActivityModule.getTotal())
                                myLoading = false;
                            else
                                myLoading = true;
                        } else {
                            ll_empty.setVisibility(View.VISIBLE);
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

    /**
     * The order of the tabs fixes the positions callTab switches on: 0 is Overall, 1 is PO Vs CO,
     * and 2 is Visit Activity, which exists only when tmVisitActivity is 1.
     */
    private void setTablayout() {
        tab_retail_summary.addTab(tab_retail_summary.newTab().setText("Overall"));
        tab_retail_summary.addTab(tab_retail_summary.newTab().setText("PO Vs CO"));
        if (tmVisitActivity == 1) {
            tab_retail_summary.addTab(tab_retail_summary.newTab().setText("Visit Activity"));
        }

        tab_retail_summary.setSelectedTabIndicatorColor(Color.parseColor("#3d85f9"));
        tab_retail_summary.setTabTextColors(Color.parseColor("#888888"), Color.parseColor("#3d85f9"));
        tab_retail_summary.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                callTab(tab);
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
     * All three lists are emptied, page returns to 1, and a new adapter over the tab's list
     * replaces the old one, so rows from another tab never show. Each branch hides the other tabs'
     * headers, and the tab's own header is shown when its reply arrives.
     */
    private void callTab(TabLayout.Tab tab) {
        resultsPovo.clear();
        results.clear();
        resultVisitActivity.clear();
        page = 1;
        if (tab.getPosition() == 0) {
            apiType = OVERALL;
            ll_header_povo.setVisibility(View.GONE);
            ll_visit_activity.setVisibility(View.GONE);
            retailSummaryAdapter = new RetailSummaryAdapter<>(results, this);
            rv_summary_list.setAdapter(retailSummaryAdapter);
            callApi(true, apiType);
        } else if (tab.getPosition() == 1) {
            apiType = POVO;
            header_overall.setVisibility(View.GONE);
            ll_visit_activity.setVisibility(View.GONE);
            retailSummaryAdapter = new RetailSummaryAdapter<>(resultsPovo, this);
            rv_summary_list.setAdapter(retailSummaryAdapter);
            callApi(true, apiType);
        } else if (tab.getPosition() == 2) {
            apiType = VISIT_ACTIVITY;
            ll_header_povo.setVisibility(View.GONE);
            header_overall.setVisibility(View.GONE);
            retailSummaryAdapter = new RetailSummaryAdapter<>(resultVisitActivity, this);
            rv_summary_list.setAdapter(retailSummaryAdapter);
            callApi(true, apiType);
        }
    }

    /**
     * Rewrites txtDate from currentDate using sdf.
     */
    public void updateCalendar(HashSet<Date> events) {
        txtDate.setText(sdf.format(currentDate.getTime()));
    }

    /**
     * Moves forward one month only when today has reached the first day of the month after
     * currentDate; future is that first day at currentDate's time of day, and now is today at
     * midnight. With currentDate in the current month, future still lies ahead, so nothing
     * changes.
     */
    public void nextButton() {
        Calendar future = (Calendar) currentDate.clone();
        future.add(Calendar.MONTH, 1);
        future.set(Calendar.DAY_OF_MONTH, 1);
        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.HOUR, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        int comparison = now.compareTo(future);
        if ((comparison >= 0)) {
            currentDate.add(Calendar.MONTH, 1);
            updateCalendar(null);
        }
    }

    /**
     * Moves back one month only when today's midnight is not after future, which is the month
     * before currentDate set to today's day of month. With currentDate in the current month,
     * future falls about a month before today, so nothing changes. A day past the earlier month's
     * length rolls into the following month, since Calendar is lenient by default.
     */
    public void previousButton() {
        Calendar future = (Calendar) currentDate.clone();
        future.add(Calendar.MONTH, -1);
        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.HOUR, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        future.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH));
        int comparison = now.compareTo(future);
        if ((comparison <= 0)) {
            currentDate.add(Calendar.MONTH, -1);
            updateCalendar(null);
        }
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int requestCode) {

    }

    @Override
    public void onFailureResponse(String url, String response) {
        // A failed later page is undone so that the next scroll to the end asks for it again.
        if (page > 1) {
            page--;
            myLoading = true;
        }
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }
}
