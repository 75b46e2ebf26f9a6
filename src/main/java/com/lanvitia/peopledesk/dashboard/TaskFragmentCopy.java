/*
 * Shows a paged list of tasks in a RecyclerView, fetching 15 at a time from api/task_list through
 * the host DashboardActivity and adding each page as the user scrolls to the end.
 * onActivityCreated sets up the layout manager, adapter, scroll and click listeners, then requests
 * page 1 with a loader. onSuccessResponse parses the reply with Gson. It replaces the list on page
 * 1, appends later pages, and sets myLoading to say whether more items remain. The scroll listener
 * clears that flag before each next-page request, and only a successful reply sets it again.
 * Tapping a task whose type is "survey" opens SurveysListActivity.
 */
package com.lanvitia.peopledesk.dashboard;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.taskstab.TaskResults;
import com.lanvitia.peopledesk.tasks.TaskListAdapter;
import com.lanvitia.peopledesk.tasks.surveys.SurveysListActivity;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskFragmentCopy extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private DashboardActivity dashboardActivity;
    private String mParam1;
    private String mParam2;
    RecyclerView rv_tasklist;
    /**
     * Backing list for the adapter; cleared when page 1 arrives and extended with each later page,
     * so its size can be compared with the server's total count.
     */
    private List<TaskResults.TaskList> mTaskList = new ArrayList<>();
    TaskListAdapter mTaskListAdapter;
    LinearLayout ll_empty;

    private TasksFragment.OnFragmentInteractionListener mListener;

    public TaskFragmentCopy() {
        // Required empty public constructor
    }
    /**
     * Page number sent as page_no; set to 1 before the first load and raised by one each time the
     * scroll listener asks for more.
     */
    private int page = 1;
    private int LIMIT = 15;
    /**
     * True only while the last reply showed fewer items loaded than the total; the scroll listener
     * needs it true before it requests another page.
     */
    private boolean myLoading = false;

    public static TasksFragment newInstance(String param1, String param2) {
        TasksFragment fragment = new TasksFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tasks, container, false);
        ll_empty = view.findViewById(R.id.ll_empty);
        rv_tasklist = view.findViewById(R.id.rv_tasklist);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Declared final so the anonymous scroll listener below can read its positions.
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(dashboardActivity);
        rv_tasklist.setLayoutManager(mLayoutManager);
        mTaskListAdapter = new TaskListAdapter(dashboardActivity, mTaskList);
        rv_tasklist.setAdapter(mTaskListAdapter);

        rv_tasklist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                if (myLoading) {
                    // True when the last item is on screen: 5 visible rows starting at position 10
                    // with 15 items gives 15 >= 15. Clearing the flag first stops later scroll
                    // events from sending the same page again before the reply arrives.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        myLoading = false;
                        page = page + 1;
                        callTaskList(false);
                    }
                }
            }
        });

        mTaskListAdapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only survey tasks open a screen and other types do nothing; the position indexes
                // mTaskList directly, so the adapter must show that list in the same order.
                if(mTaskList.get(position).getType().equals("survey")) {
                    Intent intent = new Intent(dashboardActivity, SurveysListActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Starting from page 1 makes onSuccessResponse clear earlier items instead of appending to
        // them.
        page = 1;
        callTaskList(true);
    }

    /**
     * Both values are sent as strings. The request goes through the host activity, so
     * dashboardActivity must already be set by onAttach.
     */
    private void callTaskList(boolean mShowLoader) {
        JSONObject params = new JSONObject();
        try {
            params.put("page_no", String.valueOf(page));
            params.put("per_page_count", String.valueOf(LIMIT));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dashboardActivity.callPostData("api/task_list", params, mShowLoader, false);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the listener fails at once with a RuntimeException; the DashboardActivity
        // reference is taken separately and stays null for other hosts.
        if (context instanceof TasksFragment.OnFragmentInteractionListener) {
            mListener = (TasksFragment.OnFragmentInteractionListener) context;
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

    private int visibleItemCount, totalItemCount, pastVisiblesItems;

    /**
     * Parses the reply to the request made by callTaskList; url is not checked. A null parse or a
     * false status leaves the list and the flags unchanged.
     */
    public void onSuccessResponse(String url, String response) {
        Gson gson = new Gson();
        TaskResults taskResults = gson.fromJson(NativeUtils.getJsonReader(response), TaskResults.class);
        if (taskResults != null) {
            if (taskResults.getStatus()) {
                if (page == 1) {
                    mTaskList.clear();
                }
                mTaskList.addAll(taskResults.getTaskList());
                // With a total count of 40 and 15 per page, the size reaches 15, 30, then 40, so
                // the flag stays true after pages 1 and 2 and turns false after page 3.
                if (mTaskList.size() >= taskResults.getTotalCount()) {
                    myLoading = false;
                } else {
                    myLoading = true;
                }
                if (mTaskListAdapter != null) {
                    mTaskListAdapter.notifyDataSetChanged();
                }
                // The empty layout replaces the list whenever nothing is loaded, including when
                // page 1 returns no items.
                if (mTaskList.size() <= 0) {
                    rv_tasklist.setVisibility(View.GONE);
                    ll_empty.setVisibility(View.VISIBLE);
                } else {
                    rv_tasklist.setVisibility(View.VISIBLE);
                    ll_empty.setVisibility(View.GONE);
                }
            }
        }

    }

    public void onFailureResponse(String url, String response) {

    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
