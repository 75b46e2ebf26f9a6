/*
 * Shows a paged list of the user's surveys, loaded from "api/daily_activity_list" and opened one
 * at a time in SurveysActivity. initViews gives the RecyclerView an adapter that holds the same
 * surveyList instance this class fills, so a response only has to change that list and call
 * notifyDataSetChanged. Paging state is page plus myLoading: the scroll listener advances page and
 * requests it, onSuccessResponse appends rows and recomputes myLoading, and a failure or a false
 * status rolls the advance back. A successful return from a survey resets to page 1 and reloads.
 */
package com.lanvitia.peopledesk.mytab.dailyactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.tasks.surveys.SurveysActivity;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DailyActivityListActivity extends LanvitiaBaseActivity {
    /**
     * Request code that ties the result in onActivityResult to the survey screen started from a
     * row click.
     */
    private static int INTENT_SURVEY = 103;
    private TextView tv_status;

    private TextView tv_new;
    private TextView tv_completed;
    private TextView tv_all;
    private RecyclerView rv_recycle_approvals;
    private LinearLayout ll_recycle;
    private LinearLayout ll_empty;
    /**
     * Overwritten by the scroll listener on every scroll event and read only there.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * page is 1-based and sent as page_no; LIMIT is the page size sent as per_page_count.
     */
    private int page = 1, LIMIT = 15;
    /**
     * True only while the server has more items and no next-page request is in flight; the scroll
     * listener clears it before it requests, so a burst of scroll events sends one request.
     */
    private boolean myLoading = false;
    /**
     * Shared with the adapter by reference, so it must be changed in place and never reassigned.
     */
    private List<DailyActivityListResponse.SurveyList> surveyList = new ArrayList<>();
    private DailyActivityListAdapter dailyActivityListAdapter;
    private String fromPage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_daily_activity_list);
    }


    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onSuccessResponse(String url, String response) {
        switch (url) {
            case "api/daily_activity_list":

                DailyActivityListResponse dailyActivityListResponse = new Gson().fromJson(NativeUtils.getJsonReader(response), DailyActivityListResponse.class);
                if (dailyActivityListResponse != null) {
                    if (dailyActivityListResponse.getStatus()) {

                        // Page 1 is a fresh load (first open or after a completed survey), so old
                        // rows are dropped; later pages append.
                        if (page == 1)
                            surveyList.clear();

                        surveyList.addAll(dailyActivityListResponse.getSurveyList());


                        // More pages remain while fewer rows are held than the server's total.
                        // With a total of 40 and LIMIT 15, page 1 holds 15 and page 2 holds 30, so
                        // both leave it true; page 3 brings the count to 40 and sets it false,
                        // which stops further requests.
                        myLoading = surveyList.size() < dailyActivityListResponse.getTotalCount();
                        // The label follows the type echoed by the server, not the "2" this class
                        // sends.
                        if (dailyActivityListResponse.getType().equals("0")) {
                            tv_status.setText(getText(R.string.act_survey_inprogress));
                        } else if (dailyActivityListResponse.getType().equals("1")) {
                            tv_status.setText(getText(R.string.act_survey_completed));
                        } else if (dailyActivityListResponse.getType().equals("2")) {
                            tv_status.setText(getString(R.string.act_survey_all));
                        }

                        if (surveyList.size() <= 0) {
                            ll_empty.setVisibility(View.VISIBLE);
                            ll_recycle.setVisibility(View.GONE);
                        } else {
                            ll_empty.setVisibility(View.GONE);
                            ll_recycle.setVisibility(View.VISIBLE);
                        }
                        // The adapter reads surveyList directly, so this redraw is the only UI
                        // refresh the new rows need.
                        if (dailyActivityListAdapter != null) {
                            dailyActivityListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Status false: undo the page advance so the same page is asked for again
                        // on the next scroll.
                        restorePaging();
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    restorePaging();
                    NativeUtils.successNoAlert(this);
                }
                break;

        }
    }

    @Override
    public void onFailureResponse(String url, String response) {
        if ("api/daily_activity_list".equals(url)) {
            restorePaging();
        }
    }

    /**
     * Undoes the scroll listener's page advance when a next page did not load, so it can be asked for again.
     */
    private void restorePaging() {
        // Page 1 is never rolled back and myLoading keeps its value, so scrolling does not retry a
        // failed first load.
        if (page > 1) {
            page--;
            myLoading = true;
        }
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int requestCode) {

    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.daily_activity));
        tv_status = findViewById(R.id.tv_status);
        tv_new = findViewById(R.id.tv_new);
        tv_completed = findViewById(R.id.tv_completed);
        tv_all = findViewById(R.id.tv_all);
        rv_recycle_approvals = findViewById(R.id.rv_recycle_approvals);
        ll_recycle = findViewById(R.id.ll_recycle);
        ll_empty = findViewById(R.id.ll_empty);

        // The "FROM" extra is optional; fromPage falls back to the empty string when it is absent.
        fromPage = getIntent().hasExtra("FROM") ? getIntent().getStringExtra("FROM") : "";


        final LinearLayoutManager mManager = new LinearLayoutManager(this);
        rv_recycle_approvals.setLayoutManager(mManager);
        // Passes surveyList itself, so later clear and addAll calls are seen by the adapter.
        dailyActivityListAdapter = new DailyActivityListAdapter(surveyList, this);
        rv_recycle_approvals.setAdapter(dailyActivityListAdapter);
        dailyActivityListAdapter.setClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                Intent surveyIntent = new Intent(DailyActivityListActivity.this, SurveysActivity.class);
                // pos is the tapped row's adapter position, which indexes surveyList directly
                // because the adapter shows the list in order.
                surveyIntent.putExtra("SURVEY_ID", surveyList.get(pos).getSurveyId());
                surveyIntent.putExtra("FROM", "DAILY_ACTIVITY");
                startActivityForResult(surveyIntent, INTENT_SURVEY);
            }
        });

        rv_recycle_approvals.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = mManager.getChildCount();
                totalItemCount = mManager.getItemCount();
                pastVisiblesItems = mManager.findFirstVisibleItemPosition();
                if (myLoading) {
                    // Fires once the last visible row is the last loaded item: with 15 loaded, the
                    // first visible at 9 and 6 visible, 9 + 6 = 15 >= 15.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        myLoading = false;
                        page++;
                        callDailyActivityList(false);
                    }
                }
            }
        });


        // The first page shows a loader; later pages load without one.
        callDailyActivityList(true);

    }


    private void callDailyActivityList(boolean mShowLoader) {
        try {
            JSONObject params = new JSONObject();
            // Every request, reloads included, asks for type "2".
            params.put("type", "2");
            params.put("page_no", page);
            params.put("per_page_count", LIMIT);
            callPostData("api/daily_activity_list", params, mShowLoader, false);
        } catch (JSONException e) {
            // If building the params fails, no request is sent and paging state stays as the
            // caller left it.
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the survey screen reloads; any other result keeps the
        // current list and page.
        if (requestCode == INTENT_SURVEY && resultCode == RESULT_OK) {
            // Resetting to page 1 makes onSuccessResponse clear the list and refill it from the
            // first page.
            page = 1;
            callDailyActivityList(true);
        }

    }
}
