/*
 * Shows the retail home screen: a paged list of beats plus summary cards for assigned beats, tasks
 * and team activity, each opening its own screen. Once the host activity is created it builds the
 * list, wires every click handler and asks the dashboard to post page one of
 * "api/retail_home_page". Replies are handled by the public onSuccessResponse and
 * onFailureResponse, which match on that method name. The fragment and its adapter share one
 * beatLists instance, so rows change only when that list is edited and the adapter is notified.
 * Paging runs on the page counter and the myLoading flag: a reply sets the flag when more rows
 * exist, and scrolling to the end clears it, advances page and requests the next batch.
 */
package com.lanvitia.peopledesk.dashboard;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.beats.BeatListActivity;
import com.lanvitia.peopledesk.beats.BeatOutletListActivity;
import com.lanvitia.peopledesk.beats.BeatSubmitReportDialog;
import com.lanvitia.peopledesk.beats.endmyday.BeatEndMyDayActivity;
import com.lanvitia.peopledesk.beats.mytarget.BeatMyTargetActivity;
import com.lanvitia.peopledesk.beats.submitactivity.BeatSubmitOutletActivity;
import com.lanvitia.peopledesk.beats.task.BeatTaskListActivity;
import com.lanvitia.peopledesk.beats.teamactivity.TeamActivityEmployeeList;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.interfaces.RemarkDialogCallBackClickListener;
import com.lanvitia.peopledesk.models.beatstab.BeatListResponse;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BeatFragment extends Fragment {

    /**
     * Set only in onAttach, and only when the host is a DashboardActivity. Every request, intent
     * and dialog here goes through it.
     */
    private DashboardActivity dashboardActivity;
    private OnFragmentInteractionListener mListener;
    private RecyclerView rv_beat_list;
    private BeatListAdapter beatAdapter;
    /**
     * The same list object is handed to BeatListAdapter. It is edited in place and never replaced,
     * so the adapter always sees the current rows.
     */
    private List<BeatListResponse.BeatList> beatLists = new ArrayList<>();
    private LinearLayout ll_empty, ll_end_my_day;
    /**
     * Layout metrics refreshed on each scroll event and compared to decide when the end of the
     * list is reached.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * One-based page number sent with each request, with LIMIT rows asked for per page.
     */
    private int page = 1;
    private int LIMIT = 15;
    /**
     * True only while the last reply reported more rows than are held and no further page has been
     * requested since. This keeps one scroll burst from firing several requests.
     */
    private boolean myLoading = false;
    /**
     * The latest parsed reply, read afterwards by setTaskandBeatData.
     */
    private BeatListResponse result;
    private RelativeLayout rl_my_target;
    private TextView tv_end_my_day, tv_my_target;

    private CardView cv_beat_parent, cv_task_parent;

    //****** Beat Variables ******//
    private TextView tv_beats_name, tv_beat_desc, tv_beat_planned_outlets, tv_beat_visited_outlets;

    //****** Task Variables ******//
    private TextView tv_task_name, tv_task_desc, tv_task_planned_outlets, tv_task_visited_outlets;

    //****** Team Activity Variables ******//
    private CardView cv_team_activity_view ;
    private CardView cv_jumpcall ;
    private TextView tv_team_name, tv_team_desc, tv_team_planned_outlets, tv_team_visited_outlets,
            tv_team_total_beat, tv_team_completed_beat;

    public BeatFragment() {
        // Required empty public constructor
    }

    /**
     * Both parameters are ignored, and the fragment is returned with no arguments bundle.
     */
    public static BeatFragment newInstance(String param1, String param2) {
        BeatFragment fragment = new BeatFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_beat, container, false);

        rv_beat_list = view.findViewById(R.id.rv_beat_list);
        rl_my_target = view.findViewById(R.id.rl_my_target);
        tv_end_my_day = view.findViewById(R.id.tv_end_my_day);
        tv_my_target = view.findViewById(R.id.tv_my_target);
        ll_empty = view.findViewById(R.id.ll_empty);
        ll_end_my_day = view.findViewById(R.id.ll_end_my_day);
        cv_beat_parent = view.findViewById(R.id.cv_beat_parent);
        cv_task_parent = view.findViewById(R.id.cv_task_parent);
        cv_team_activity_view = view.findViewById(R.id.cv_team_activity_view);

        tv_beats_name = view.findViewById(R.id.tv_beats_name);
        tv_beat_desc = view.findViewById(R.id.tv_beat_desc);
        tv_beat_planned_outlets = view.findViewById(R.id.tv_beat_planned_outlets);
        tv_beat_visited_outlets = view.findViewById(R.id.tv_beat_visited_outlets);
        tv_task_name = view.findViewById(R.id.tv_task_name);
        tv_task_desc = view.findViewById(R.id.tv_task_desc);
        tv_task_planned_outlets = view.findViewById(R.id.tv_task_planned_outlets);
        tv_task_visited_outlets = view.findViewById(R.id.tv_task_visited_outlets);

        tv_team_name = view.findViewById(R.id.tv_team_name);
        tv_team_desc = view.findViewById(R.id.tv_team_desc);
        tv_team_planned_outlets = view.findViewById(R.id.tv_team_planned_outlets);
        tv_team_visited_outlets = view.findViewById(R.id.tv_team_visited_outlets);
        tv_team_total_beat = view.findViewById(R.id.tv_team_total_beat);
        tv_team_completed_beat = view.findViewById(R.id.tv_team_completed_beat);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Kept final so the scroll listener below can read its child count and first visible
        // position.
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(dashboardActivity);
        rv_beat_list.setLayoutManager(mLayoutManager);
        beatAdapter = new BeatListAdapter(dashboardActivity, beatLists);
        rv_beat_list.setAdapter(beatAdapter);
        ViewCompat.setNestedScrollingEnabled(rv_beat_list, false);


        rv_beat_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                if (myLoading) {
                    // With 15 rows loaded, first visible position 8 and 7 rows on screen, 8 + 7 =
                    // 15 >= 15, so page 2 is requested.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        // Cleared before the request, so later scroll events do nothing until a
                        // reply sets the flag again.
                        myLoading = false;
                        page++;
                        callBeatList(false);
                    }
                }
            }
        });

        beatAdapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Opens the outlet list for the tapped row, passing its id, name and description
                // under fixed extra keys.
                Intent intent = new Intent(dashboardActivity, BeatOutletListActivity.class);
                intent.putExtra("BEAT_ID", beatLists.get(position).getBeatId());
                intent.putExtra("BEAT_NAME", beatLists.get(position).getBeatName());
                intent.putExtra("BEAT_DESC", beatLists.get(position).getBeatDescription());
                startActivity(intent);
            }
        });

        rl_my_target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(dashboardActivity, BeatMyTargetActivity.class);
                startActivity(intent);
            }
        });

        cv_task_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(dashboardActivity, BeatTaskListActivity.class);
                startActivity(intent);
            }
        });

        cv_beat_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(dashboardActivity, BeatListActivity.class);
                startActivity(intent);
            }
        });

        cv_team_activity_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(dashboardActivity, TeamActivityEmployeeList.class);
                startActivity(intent);
            }
        });

        tv_end_my_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSubmitReportDialog();
            }
        });

        // Only this first load asks for a progress indicator. Pages fetched by scrolling pass
        // false.
        callBeatList(true);
    }

    private void callOutletList(int page, boolean showProgress) {
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener makes attachment fail with a
        // RuntimeException.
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

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    private void callBeatList(boolean showProgress) {
        // Builds a body from the current page field, with both values sent as strings, for example
        // {"page":"2","limit":"15"}.
        JSONObject object = new JSONObject();
        try {
            object.put("page", String.valueOf(page));
            object.put("limit", String.valueOf(LIMIT));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dashboardActivity.callPostData("api/retail_home_page", object, showProgress, false);
    }

    public void onSuccessResponse(String methodName, String jsonResponse) {
        switch (methodName) {

            case "api/retail_home_page": {
                Gson gson = new Gson();
                // The raw reply is read through NativeUtils.getJsonReader before Gson maps it into
                // a BeatListResponse.
                result = gson.fromJson(NativeUtils.getJsonReader(jsonResponse), BeatListResponse.class);
                if (result != null) {
                    if (result.getStatus()) {
                        // Page 1 replaces the list, later pages append, as on the beat list screen.
                        if (page == 1) beatLists.clear();
                        beatLists.addAll(result.getBeatList());
                        beatAdapter.notifyDataSetChanged();
                        // With a total of 40, page 1 leaves 15 < 40 and sets the flag. After page
                        // 3 the list holds 40, 40 < 40 is false, and scrolling stops requesting.
                        myLoading = beatLists.size() < result.getTotal();
                        // The summary cards are refreshed on every successful page, not only the
                        // first.
                        setTaskandBeatData();
                    } else {
                        // A null parse or a false status leaves the list and cards unchanged.
                        NativeUtils.successNoAlert(dashboardActivity);
                    }
                } else {
                    NativeUtils.successNoAlert(dashboardActivity);
                }
            }
            break;

        }
    }

    public void onFailureResponse(String methodName, String jsonResponse) {
        // A failed later page is undone so that the next scroll to the end asks for it again.
        if ("api/retail_home_page".equals(methodName) && page > 1) {
            // If page 3 fails, page goes back to 2 and the flag is set, so the next scroll to the
            // end requests page 3 again.
            page--;
            myLoading = true;
        }
    }

    /**
     * Each card is made visible only when its flag equals 1. Nothing here hides a card, so one
     * shown by an earlier reply stays visible even if a later flag is 0.
     */
    private void setTaskandBeatData() {
        if (result.getBeatFlag() == 1) {
            cv_beat_parent.setVisibility(View.VISIBLE);
            BeatListResponse.AssignedTasksBeats beats = result.getAssignedBeats();

            tv_beats_name.setText(beats.getName());
            tv_beat_desc.setText(beats.getDescription());
            tv_beat_planned_outlets.setText(beats.getTotalTask());
            tv_beat_visited_outlets.setText(beats.getCompletedTask());
        }

        if (result.getTaskFlag() == 1) {
            cv_task_parent.setVisibility(View.VISIBLE);
            BeatListResponse.AssignedTasksBeats tasks = result.getAssignedTasks();

            tv_task_name.setText(tasks.getName());
            tv_task_desc.setText(tasks.getDescription());
            tv_task_planned_outlets.setText(tasks.getTotalTask());
            tv_task_visited_outlets.setText(tasks.getCompletedTask());
        }
        //Team Activity Flag
        if (result.getTeamActivityViewFlag() == 1) {
            cv_team_activity_view.setVisibility(View.VISIBLE);
            BeatListResponse.AssignedTasksBeats teamViews = result.getTeamActivityView();

            tv_team_name.setText(teamViews.getName());
            tv_team_desc.setText(teamViews.getDescription());
            tv_team_planned_outlets.setText(teamViews.getTotalTask());
            tv_team_visited_outlets.setText(teamViews.getCompletedTask());
            tv_team_total_beat.setText(teamViews.getTotalTitle());
            tv_team_completed_beat.setText(teamViews.getCompletedTitle());
        }
    }

    //****** Open Beat Submit Report ******//
    private void openSubmitReportDialog() {
        // The dialog reports the chosen action as a string. The dialog is cancelled before either
        // screen is opened.
        BeatSubmitReportDialog dialog = new BeatSubmitReportDialog(dashboardActivity, new RemarkDialogCallBackClickListener() {
            @Override
            public void onSelect(DialogInterface dialog, String whichCall) {
                dialog.cancel();
                if (whichCall.equals("SUBMIT_OUTLET")) {
                    List<ListDialogResponse> beatList = new ArrayList<>();
                    // The list starts with a synthetic "All Beats" entry with id -1, followed by
                    // every beat loaded so far. Beats on pages not yet fetched are not offered.
                    beatList.add(new ListDialogResponse(-1, "All Beats"));
                    for (BeatListResponse.BeatList outlet : beatLists) {
                        beatList.add(new ListDialogResponse(Integer.valueOf(outlet.getBeatId()), outlet.getBeatName()));
                    }
                    Intent intent = new Intent(dashboardActivity, BeatSubmitOutletActivity.class);
                    // ArrayList implements Serializable, so the cast selects the Serializable
                    // overload of putExtra.
                    intent.putExtra("BEAT_LIST", (Serializable) beatList);
                    startActivity(intent);
                } else if (whichCall.equals("SUBMIT_EOD")) {
                    Intent intent = new Intent(dashboardActivity, BeatEndMyDayActivity.class);
                    startActivity(intent);
                }
            }
        });
        dialog.show();
    }

}
