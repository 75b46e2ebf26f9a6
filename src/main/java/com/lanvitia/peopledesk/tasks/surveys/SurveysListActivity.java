/*
 * Lists the user's surveys in pages of 15 and lets the user filter them as all, new or completed.
 * Each filter choice, the first start and a successful return from a survey reset to page 1 and
 * post a request to api/survey_list. Scrolling to the end asks for the next page while more
 * surveys remain. Replies either replace the list on page 1 or are appended to it, and the shared
 * list is the same one the adapter displays. The fields page, type and myLoading are shared
 * between the scroll listener, the request builder and the response handlers, and they must stay
 * consistent with one another.
 */
package com.lanvitia.peopledesk.tasks.surveys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.taskstab.surveys.SurveysListResults;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SurveysListActivity extends LanvitiaBaseActivity {
    TextView tv_status, tv_all, tv_new, tv_completed;
    ImageView iv_attendance_filter,iv_attendance_filter_close;
    LinearLayout ll_attendance_filter, ll_recycle, ll_empty;
    RecyclerView rv_recycle_approvals;
    List<SurveysListResults.SurveyList> surveyListsresponse = new ArrayList<>();
    SurveysListAdapter surveysAdapter;

    LinearLayoutManager mManager;

    String type = "";
    /**
     * Request code that ties a survey opened from this list to its result in onActivityResult.
     */
    static int INTENT_SURVEY = 102;
    private int page = 1, LIMIT = 15, visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * True only while the server reports more surveys than are loaded and no next-page request is
     * waiting for a reply, and it gates the scroll listener.
     */
    private boolean myLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_survey);
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar("Surveys");
        tv_status = findViewById(R.id.tv_status);
        tv_new = findViewById(R.id.tv_new);
        tv_completed = findViewById(R.id.tv_completed);
        tv_all = findViewById(R.id.tv_all);

        rv_recycle_approvals = findViewById(R.id.rv_recycle_approvals);

        iv_attendance_filter_close = findViewById(R.id.iv_attendance_filter_close);
        ll_attendance_filter = findViewById(R.id.ll_attendance_filter);
        ll_recycle = findViewById(R.id.ll_recycle);
        ll_empty = findViewById(R.id.ll_empty);

        iv_attendance_filter = findViewById(R.id.iv_attendance_filter);
        mManager = new LinearLayoutManager(this);
        rv_recycle_approvals.setLayoutManager(mManager);
        surveysAdapter = new SurveysListAdapter(this, surveyListsresponse);
        rv_recycle_approvals.setAdapter(surveysAdapter);

        // When the last visible row reaches the end of the list, the next page is requested. For
        // example, with 15 loaded items, the first visible item at index 10 and 5 items on screen,
        // 10 + 5 >= 15 triggers page 2. The flag is cleared before the call so that further scroll
        // events cannot ask for the same page twice.
        rv_recycle_approvals.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = mManager.getChildCount();
                totalItemCount = mManager.getItemCount();
                pastVisiblesItems = mManager.findFirstVisibleItemPosition();

                if (myLoading) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        myLoading = false;
                        page = page + 1;
                        callSurveyList(false);
                    }
                }
            }
        });

        surveysAdapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(SurveysListActivity.this, SurveysActivity.class);
                // The click position indexes surveyListsresponse, the same list the adapter shows.
                intent.putExtra("SURVEY_ID", surveyListsresponse.get(position).getSurveyId());
                intent.putExtra("FROM", "NORMAL");
                startActivityForResult(intent,INTENT_SURVEY);
            }
        });

        iv_attendance_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_attendance_filter.setVisibility(View.VISIBLE);
            }
        });

        // Tapping the dimmed filter panel outside its options closes it, just as the close icon
        // does.
        ll_attendance_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_attendance_filter.setVisibility(View.GONE);
            }
        });

        iv_attendance_filter_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_attendance_filter.setVisibility(View.GONE);
            }
        });
        // Each filter choice restarts at page 1 so that the reply replaces the list instead of
        // being added to it.
        tv_completed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_attendance_filter.setVisibility(View.GONE);
                tv_status.setText(getText(R.string.act_survey_completed));
                type = "COMPLETED";
                page = 1;
                callSurveyList(true);
            }
        });
        tv_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_attendance_filter.setVisibility(View.GONE);
                tv_status.setText(getText(R.string.act_survey_inprogress));
                type = "NEW";
                page = 1;
                callSurveyList(true);
            }
        });
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_attendance_filter.setVisibility(View.GONE);
                tv_status.setText(getText(R.string.act_survey_all));
                type = "ALL";
                page = 1;
                callSurveyList(true);
            }
        });
        // The first load shows all surveys.
        type = "ALL";
        callSurveyList(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the first page only when the opened survey returned RESULT_OK.
        if (requestCode == INTENT_SURVEY && resultCode == RESULT_OK){
            page = 1;
            callSurveyList(true);
        }

    }

    private void callSurveyList(boolean isShow) {
        /*
         * type -> 0-InProgress, 1-Completed, 2-All
         * */
        int type = -1;
        // The text filter is mapped to the code the server expects, and any other text becomes -1.
        // This mapping must match currentTypeCode, which is used to check replies.
        if (this.type.equals("ALL")) type = 2;
        else if (this.type.equals("COMPLETED")) type = 1;
        else if (this.type.equals("NEW")) type = 0;

        JSONObject jsonObject = new JSONObject();
        try {
            // Every field is sent as a string, for example
            // {"type":"2","page_no":"1","per_page_count":"15"} for the first page of all surveys.
            jsonObject.put("type", String.valueOf(type));
            jsonObject.put("page_no", String.valueOf(page));
            jsonObject.put("per_page_count", String.valueOf(LIMIT));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // isShow is passed through unchanged. It is true for a first page and false for a
        // scroll-triggered page.
        callPostData("api/survey_list", jsonObject, isShow,false);
    }

    @Override
    public void onSuccessResponse(String endPoint, String response) {
        if (endPoint.equals("api/survey_list")) {
            Gson gson = new Gson();
            SurveysListResults results = gson.fromJson(NativeUtils.getJsonReader(response), SurveysListResults.class);
            if (results != null) {
                if (results.getStatus()) {
                    // Replies for a filter other than the one now chosen are dropped.
                    if (results.getType() != currentTypeCode())
                        return;
                    // A page-1 reply replaces the list, and any later page is appended to it.
                    if (page == 1)
                        surveyListsresponse.clear();
                    surveyListsresponse.addAll(results.getSurveyList());

                    // More pages remain while fewer surveys are loaded than the server's total.
                    // With a total of 40, sizes of 15 and then 30 keep loading on, and 40 stops
                    // it.
                    myLoading = surveyListsresponse.size() < results.getTotalCount();
                    if (results.getType() == 0)
                        tv_status.setText(getText(R.string.act_survey_inprogress));
                    else if (results.getType() == 1)
                        tv_status.setText(getText(R.string.act_survey_completed));
                    else if (results.getType() == 2)
                        tv_status.setText(getString(R.string.act_survey_all));
                    // Switches between the empty-state layout and the list, depending on whether
                    // anything is loaded.
                    if (surveyListsresponse.size()<=0){
                        ll_empty.setVisibility(View.VISIBLE);
                        ll_recycle.setVisibility(View.GONE);
                    }else {
                        ll_empty.setVisibility(View.GONE);
                        ll_recycle.setVisibility(View.VISIBLE);
                    }
                    // Notified after every accepted reply, because the adapter shares this list.
                    if (surveysAdapter !=null){
                        surveysAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A refused next page is stepped back so that scrolling asks for it again.
                    onFailureResponse(endPoint, response);
                    NativeUtils.successNoAlert(this);
                }
            } else {
                // A reply that could not be parsed into results does not change the page or the
                // list.
                NativeUtils.successNoAlert(this);
            }
        }
    }

    /**
     * Returns the code of the chosen filter, which is compared with the type echoed in each reply.
     */
    private int currentTypeCode() {
        if (type.equals("ALL")) return 2;
        if (type.equals("COMPLETED")) return 1;
        if (type.equals("NEW")) return 0;
        return -1;
    }

    @Override
    public void onFailureResponse(String endPoint, String response) {
        // A failed next-page load steps back a page so that scrolling can ask for it again.
        if (endPoint.equals("api/survey_list") && page > 1) {
            page = page - 1;
            // Turning the flag back on lets the next scroll to the end ask for the same page
            // again. A failure on page 1 changes nothing.
            myLoading = true;
        }
    }

    /**
     * No location handling is needed on this screen.
     */
    @Override
    public void onLocationResponse() {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    /**
     * No permission results are handled here.
     */
    @Override
    public void onRequestPermissionsResult(boolean isGranted, int requestCode) {

    }
}
