/*
 * Lists surveys in a RecyclerView, fetched 15 at a time from api/survey_list through the host
 * DashboardActivity. A filter panel switches between all, completed and new surveys. Each filter
 * tap stores the choice in type, resets page to 1 and reloads, and callSurveyList turns type into
 * a numeric status code that it posts along with the paging values. onSuccessResponse replaces the
 * rows for page 1 or appends later pages, sets the status label from the type in the reply, and
 * sets myLoading. The scroll listener reads myLoading to request the next page once the last row
 * shows. A failed page request moves page back so that scrolling can retry it.
 */
package com.lanvitia.peopledesk.dashboard;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.taskstab.surveys.SurveysListResults;
import com.lanvitia.peopledesk.tasks.surveys.SurveysActivity;
import com.lanvitia.peopledesk.tasks.surveys.SurveysListAdapter;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TasksFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private DashboardActivity dashboardActivity;
    RecyclerView rv_recycle_approvals;
    TextView tv_status, tv_new, tv_completed, tv_all;

    private OnFragmentInteractionListener mListener;

    public TasksFragment() {
        // Required empty public constructor
    }

    LinearLayout ll_attendance_filter, ll_recycle, ll_empty;
    ImageView iv_attendance_filter_close, iv_attendance_filter;

    /**
     * Rows given to surveysAdapter when it is built; refilled in onSuccessResponse and indexed by
     * position when a row is tapped.
     */
    List<SurveysListResults.SurveyList> surveyListsresponse = new ArrayList<>();

    /**
     * Selected filter, one of "ALL", "COMPLETED" or "NEW"; callSurveyList maps any other value to
     * status code -1.
     */
    String type = "";

    public static TasksFragment newInstance(String param1, String param2) {
        TasksFragment fragment = new TasksFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_survey, container, false);
        tv_status = view.findViewById(R.id.tv_status);
        tv_new = view.findViewById(R.id.tv_new);
        tv_completed = view.findViewById(R.id.tv_completed);
        tv_all = view.findViewById(R.id.tv_all);
        rv_recycle_approvals = view.findViewById(R.id.rv_recycle_approvals);
        iv_attendance_filter_close = view.findViewById(R.id.iv_attendance_filter_close);
        ll_attendance_filter = view.findViewById(R.id.ll_attendance_filter);
        ll_recycle = view.findViewById(R.id.ll_recycle);
        ll_empty = view.findViewById(R.id.ll_empty);
        iv_attendance_filter = view.findViewById(R.id.iv_attendance_filter);
        return view;
    }

    SurveysListAdapter surveysAdapter;
    /**
     * Kept as a field so the scroll listener can read visible positions from it.
     */
    LinearLayoutManager mManager;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mManager = new LinearLayoutManager(dashboardActivity);
        rv_recycle_approvals.setLayoutManager(mManager);
        surveysAdapter = new SurveysListAdapter(dashboardActivity, surveyListsresponse);
        rv_recycle_approvals.setAdapter(surveysAdapter);

        rv_recycle_approvals.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The count of visible rows plus the first visible position reaching the item
                // count means the last row is showing. Clearing myLoading first blocks repeat
                // requests until a reply sets it again.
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
            public void onItemClick(View view, int position) {
                // Opens the tapped survey by its id. startActivityForResult delivers the outcome
                // back to this fragment tagged with INTENT_SURVEY.
                Intent intent = new Intent(dashboardActivity, SurveysActivity.class);
                intent.putExtra("SURVEY_ID", surveyListsresponse.get(position).getSurveyId());
                intent.putExtra("FROM", "NORMAL");
                intent.putExtra("TASK_FRAGMENT", "TASK_FRAGMENT");
                startActivityForResult(intent, INTENT_SURVEY);
            }
        });

        // The filter panel is shown by the filter icon and hidden by its close icon or by a tap on
        // the panel itself.
        iv_attendance_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_attendance_filter.setVisibility(View.VISIBLE);
            }
        });
        ll_attendance_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_attendance_filter.setVisibility(View.GONE);
            }
        });

        iv_attendance_filter_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_attendance_filter.setVisibility(View.GONE);
            }
        });

        tv_completed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ll_attendance_filter.setVisibility(View.GONE);
                // Each filter option hides the panel, sets the label at once, and restarts from
                // page 1 with the loader, so the reply replaces the current rows instead of adding
                // to them.
                tv_status.setText(getText(R.string.act_survey_completed));
                type = "COMPLETED";
                page = 1;
                callSurveyList(true);
            }
        });
        tv_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ll_attendance_filter.setVisibility(View.GONE);
                tv_status.setText(getText(R.string.act_survey_inprogress));
                type = "NEW";
                page = 1;
                callSurveyList(true);
            }
        });
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ll_attendance_filter.setVisibility(View.GONE);
                tv_status.setText(getText(R.string.act_survey_all));
                type = "ALL";
                page = 1;
                callSurveyList(true);
            }
        });

        // The first load uses the ALL filter; page keeps its field value, which is 1 on a new
        // instance.
        type = "ALL";
        callSurveyList(true);

    }

    private int page = 1;
    private int LIMIT = 15;
    private boolean myLoading = false;
    private int visibleItemCount, totalItemCount, pastVisiblesItems;

    private void callSurveyList(boolean mShowLoader) {
        // Map the selected filter to the status code the API expects
        int statusType = -1;
        // For example, tapping the completed filter sends type "1", page_no "1" and per_page_count
        // "15".
        if(type.equals("ALL")) {
            statusType = 2;
        } else if(type.equals("COMPLETED")) {
            statusType = 1;
        } else if(type.equals("NEW")) {
            statusType = 0;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("type", String.valueOf(statusType));
            params.put("page_no", String.valueOf(page));
            params.put("per_page_count", String.valueOf(LIMIT));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // dashboardActivity comes from onAttach and must be non-null here. The loader flag is true
        // for first loads and filter changes and false for pages requested by scrolling.
        dashboardActivity.callPostData("api/survey_list", params, mShowLoader, false);
    }
    /**
     * Request code for the survey screen started from a row tap.
     */
    static int INTENT_SURVEY = 102;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        super.onAttach(context);
        // A host without the listener fails at once with a RuntimeException; dashboardActivity
        // stays null unless the host is a DashboardActivity.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        if (context instanceof DashboardActivity) {
            dashboardActivity = (DashboardActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public void onSuccessResponse(String apiCode, String response) {
        // Only survey list replies are handled; any other apiCode is ignored.
        if (apiCode.equals("api/survey_list")) {
            Gson gson = new Gson();
            SurveysListResults surveysListResults = gson.fromJson(NativeUtils.getJsonReader(response), SurveysListResults.class);
            if(surveysListResults != null) {
                if (surveysListResults.getStatus()) {
                    if (page == 1) {
                        surveyListsresponse.clear();
                    }
                    surveyListsresponse.addAll(surveysListResults.getSurveyList());
                    // With a total count of 20, page 1 gives 15 rows and keeps myLoading true;
                    // page 2 adds 5 more, reaching 20, and turns it off.
                    if (surveyListsresponse.size() >= surveysListResults.getTotalCount()) {
                        myLoading = false;
                    } else {
                        myLoading = true;
                    }
                    // The label follows the type sent back in the reply, using the same codes as
                    // callSurveyList; other values leave the text as it was.
                    if (surveysListResults.getType() == 0) {
                        tv_status.setText(getText(R.string.act_survey_inprogress));
                    } else if (surveysListResults.getType() == 1) {
                        tv_status.setText(getText(R.string.act_survey_completed));
                    } else if (surveysListResults.getType() == 2) {
                        tv_status.setText(getString(R.string.act_survey_all));
                    }
                    // The ll_recycle container, not the RecyclerView itself, swaps with the empty
                    // layout.
                    if (surveyListsresponse.size() <= 0) {
                        ll_empty.setVisibility(View.VISIBLE);
                        ll_recycle.setVisibility(View.GONE);
                    } else {
                        ll_empty.setVisibility(View.GONE);
                        ll_recycle.setVisibility(View.VISIBLE);
                    }
                    if (surveysAdapter != null) {
                        surveysAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Reached when the reply's status is false; a reply that parses to null makes
                    // the same call below. In both cases the rows, page and flag stay unchanged.
                    NativeUtils.successNoAlert(dashboardActivity);
                }
            } else {
                NativeUtils.successNoAlert(dashboardActivity);
            }
        }
    }

    /**
     * Undoes the page increment made by the scroll listener. If page 3 fails, page goes back to 2
     * and myLoading is true again, so reaching the end requests page 3 once more. A failed first
     * page changes nothing.
     */
    public void onFailureResponse(String apiCode, String response) {
        if ("api/survey_list".equals(apiCode) && page > 1) {
            page = page - 1;
            myLoading = true;
        }
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
