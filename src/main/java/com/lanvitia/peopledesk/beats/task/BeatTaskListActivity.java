/*
 * Shows the retail tasks assigned for today or for previous days, loads them page by page from
 * api/retail/task_list, and handles starting, rejecting and adding tasks. initViews wires up the
 * list, tabs and add-task button, then requests the first page. onSuccessResponse is dispatched by
 * URL. It fills the shared taskLists that BeatTaskAdapter displays and stores the whole response
 * in result. The click handlers later read result's attendance info, reject reasons and task
 * types. Starting a task may pass through a check-in dialog and the camera screen, and onResume
 * reads shared session flags to continue into the survey screen or reload the list.
 */
package com.lanvitia.peopledesk.beats.task;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.beats.customsurvey.BeatCustomSurvey;
import com.lanvitia.peopledesk.camera.CameraActivity;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.dashboard.DashboardActivity;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.taskretail.TaskRetailListResponse;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BeatTaskListActivity extends LanvitiaBaseActivity implements BeatTaskAdapter.MyTargetListener {


    /**
     * Sent as the date filter; callTab switches it between today and previous to match the
     * selected tab.
     */
    String date = "today";
    List<TaskRetailListResponse.TaskList> taskLists = new ArrayList<>();
    List<ListDialogResponse> taskTypeList = new ArrayList<>();
    RecyclerView rv_recycle_my_tasks;
    BeatTaskAdapter beatTaskAdapter;
    TabLayout tab_tasks;
    LinearLayout ll_empty;
    TextView tv_note,tv_add_task;
    /**
     * Holds the latest successful task_list response and is replaced on every page. The add-task,
     * approve and reject handlers read it once a list response has been parsed.
     */
    TaskRetailListResponse result;
    /**
     * Adapter position of the task last passed to approvalListener. onResume uses it to open that
     * task's survey after the check-in camera flow; -1 means no task has been chosen yet.
     */
    int selectedPosition = -1;
    String task_id = "";
    /**
     * page counts from 1 and goes up by one per scroll-triggered load, with LIMIT rows requested
     * per page. The three counters are scratch values filled by the scroll listener.
     */
    private int page = 1, LIMIT = 15, visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * myLoading is true only while the server has more rows, and it also ensures that one scroll
     * reaching the end sends just one request. isFirstTime controls the icon loop in setTablayout.
     */
    private boolean myLoading = false, isFirstTime = true;
    /**
     * Both values come from each list response. A restrictPerformTask of 1 blocks the screen, and
     * rejectTaskFlag is passed on to the adapter.
     */
    private int restrictPerformTask = -1, rejectTaskFlag= -1;
    /**
     * Set from the FROM_PUSH intent extra; it changes back navigation so the dashboard opens.
     */
    private boolean fromPush = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_task_list);
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    protected void initViews() {

        setHeaderCustomActionBar("Assigned Tasks");
        rv_recycle_my_tasks = findViewById(R.id.rv_recycle_my_tasks);
        tab_tasks = findViewById(R.id.tab_tasks);
        ll_empty = findViewById(R.id.ll_empty);
        tv_note = findViewById(R.id.tv_note);
        tv_add_task = findViewById(R.id.tv_add_task);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_recycle_my_tasks.setLayoutManager(mLayoutManager);
        // The adapter shares taskLists by reference and starts with rejectTaskFlag at -1; the real
        // mode arrives with the first response.
        beatTaskAdapter = new BeatTaskAdapter(this, BeatTaskListActivity.this, taskLists,rejectTaskFlag);
        rv_recycle_my_tasks.setAdapter(beatTaskAdapter);
        fromPush = getIntent().getBooleanExtra("FROM_PUSH",false);
        rv_recycle_my_tasks.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                // Loads the next page once the last visible row reaches the end of the list.
                // myLoading is cleared first so further scroll events don't request the same page,
                // and onSuccessResponse sets it again only if rows remain. Example with a total of
                // 40: pages of 15 give 15, then 30, then 40 rows, after which myLoading stays
                // false.
                if (myLoading) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        myLoading = false;
                        page++;
                        callTaskList(false);
                    }
                }
            }
        });
        tv_add_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ListDialog(BeatTaskListActivity.this,"Select task type" ,taskTypeList,
                        new DialogCallBackClickListener() {
                            @Override
                            public void onSelect(DialogInterface dialog, int array_pos) {
                                dialog.dismiss();
                                // If the attendance info requires check-in, a new task of the
                                // chosen type first goes through the check-in dialog and the
                                // camera screen, with the type id and name passed as extras.
                                // Otherwise the survey for the new task opens directly.
                                if(result.getAttendanceInfos().getCheckInFlag() == 1) {
                                    TaskCheckInDialogue ab = new TaskCheckInDialogue(BeatTaskListActivity.this, new DialogCallBackClickListener() {
                                        @Override
                                        public void onSelect(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            Intent intent = new Intent(BeatTaskListActivity.this, CameraActivity.class);
                                            intent.putExtra("FROM", "beat_task_type_check_in");
                                            intent.putExtra("IS_FRONT", true);
                                            intent.putExtra("IS_HUMAN_IMAGE", false);
                                            intent.putExtra("TASK_TYPE_ID", taskTypeList.get(array_pos).getId());
                                            intent.putExtra("TASK_TYPE_NAME", taskTypeList.get(array_pos).getName());
                                            startActivity(intent);
                                        }
                                    });
                                    ab.show();
                                }else {
                                    callAddTaskCustomSurvey(array_pos);
                                }
                            }
                        }).show();
            }
        });

        // The tabs are built before the first request. Today is selected inside setTablayout
        // before the listener is attached, so that selection doesn't trigger callTab, and the
        // explicit call below loads page 1.
        setTablayout();
        checkNetworkSpeed();
        callTaskList(true);
    }

    private void setTablayout() {
        tab_tasks.addTab(tab_tasks.newTab().setText("Previous"));

        tab_tasks.addTab(tab_tasks.newTab().setText("Today"));

        tab_tasks.setSelectedTabIndicatorColor(Color.parseColor("#3d85f9"));
        tab_tasks.setTabTextColors(Color.parseColor("#888888"), Color.parseColor("#3d85f9"));

        // The icon code walks TabLayout's internal view tree: child 0 is taken as the tab strip,
        // each of its children as a tab view, and index 1 inside a tab view as its TextView. Only
        // this first block catches NullPointerException; the loop and listener below cast without
        // that guard.
        try {
            tab_tasks.getTabAt(1).select();

            LinearLayout tabStrip = (LinearLayout) tab_tasks.getChildAt(0);
            LinearLayout tabsChildStrip = (LinearLayout) tabStrip.getChildAt(1);
            TextView tabTextView = (TextView) tabsChildStrip.getChildAt(1);
            tabTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_today_icon_blue, 0, 0, 0);
            tabTextView.setCompoundDrawablePadding(15);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < tab_tasks.getTabCount(); i++) {
            LinearLayout tabStrip = (LinearLayout) tab_tasks.getChildAt(0);
            LinearLayout tabsChildStrip = (LinearLayout) tabStrip.getChildAt(i);
            TextView tabTextView = (TextView) tabsChildStrip.getChildAt(1);
            tabTextView.setAllCaps(false);
            if (i == 0) {
                tabTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_previous_icon, 0, 0, 0);
                tabTextView.setCompoundDrawablePadding(15);
            } else {
                // On the first pass the Today tab keeps the blue icon set above. The grey icon is
                // applied only if this method runs again after isFirstTime has been cleared.
                if (!isFirstTime) {
                    tabTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_today_icon, 0, 0, 0);
                    tabTextView.setCompoundDrawablePadding(15);
                }
                isFirstTime = false;
            }
        }
        // Selecting a tab reloads its data through callTab and switches in the blue icon;
        // unselecting brings back the grey one. The note shows only on Today. Reselecting a tab
        // reloads it without changing icons.
        tab_tasks.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                callTab();
                if (tab.getPosition() == 0) {

                    LinearLayout tabStrip = (LinearLayout) tab_tasks.getChildAt(0);
                    LinearLayout tabsChildStrip = (LinearLayout) tabStrip.getChildAt(0);
                    TextView tabTextView = (TextView) tabsChildStrip.getChildAt(1);
                    tabTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_previous_icon_blue, 0, 0, 0);
                    tv_note.setVisibility(View.GONE);
                } else {
                    LinearLayout tabStrip = (LinearLayout) tab_tasks.getChildAt(0);
                    LinearLayout tabsChildStrip = (LinearLayout) tabStrip.getChildAt(1);
                    TextView tabTextView = (TextView) tabsChildStrip.getChildAt(1);
                    tabTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_today_icon_blue, 0, 0, 0);
                    tv_note.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    LinearLayout tabStrip = (LinearLayout) tab_tasks.getChildAt(0);
                    LinearLayout tabsChildStrip = (LinearLayout) tabStrip.getChildAt(0);
                    TextView tabTextView = (TextView) tabsChildStrip.getChildAt(1);
                    tabTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_previous_icon, 0, 0, 0);
                } else {
                    LinearLayout tabStrip = (LinearLayout) tab_tasks.getChildAt(0);
                    LinearLayout tabsChildStrip = (LinearLayout) tabStrip.getChildAt(1);
                    TextView tabTextView = (TextView) tabsChildStrip.getChildAt(1);
                    tabTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_today_icon, 0, 0, 0);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                callTab();
            }
        });
    }

    /**
     * Clearing the list and notifying first removes the old tab's rows right away. The add-task
     * button stays hidden until the response sets its visibility. Both branches reset to page 1
     * with a progress indicator and differ only in the date filter.
     */
    public void callTab() {
        taskLists.clear();
        if (beatTaskAdapter != null) {
            beatTaskAdapter.notifyDataSetChanged();
        }
        if (tab_tasks.getSelectedTabPosition() == 0) {
            date = "previous";
            tv_add_task.setVisibility(View.GONE);
            page = 1;
            callTaskList(true);
        } else if (tab_tasks.getSelectedTabPosition() == 1) {
            date = "today";
            tv_add_task.setVisibility(View.GONE);
            page = 1;
            callTaskList(true);
        }
    }

    /**
     * page and limit are sent as strings. The reply reaches onSuccessResponse under the same URL
     * key, which replaces or extends taskLists depending on page.
     */
    public void callTaskList(boolean withProgress) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", String.valueOf(page));
            jsonObject.put("limit", String.valueOf(LIMIT));
            jsonObject.put("date", date);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callPostData("api/retail/task_list", jsonObject, withProgress, false);
    }

    @Override
    public void approvalListener(TaskRetailListResponse.TaskList taskList, boolean forResume, int pos) {
        selectedPosition = pos;
        task_id = taskList.getId();
        if(taskList.getTaskCompletionStatus()==1){
            return;
        }
        if(result.getAttendanceInfos().getCheckInFlag() == 1&&taskList.getCheckedInFlag().equals("0")) {
            TaskCheckInDialogue ab = new TaskCheckInDialogue(this, new DialogCallBackClickListener() {
                @Override
                public void onSelect(DialogInterface dialog, int which) {
                    dialog.cancel();
                    Intent intent = new Intent(BeatTaskListActivity.this, CameraActivity.class);
                    intent.putExtra("FROM","beat_task_check_in");
                    intent.putExtra("IS_FRONT",true);
                    intent.putExtra("IS_HUMAN_IMAGE",false);
                    intent.putExtra("TASK_ID",task_id);
                    startActivity(intent);
                }
            });
            ab.show();
        }else {
            callBeatCustomSurvey(pos);
        }

    }

    @Override
    public void onReject(TaskRetailListResponse.TaskList taskList, int pos) {
        task_id = taskList.getId();
        new ListDialog(BeatTaskListActivity.this,getString(R.string.act_reg_remark_title) ,
                result.getRejectReasons(),
                new DialogCallBackClickListener() {
                    @Override
                    public void onSelect(DialogInterface dialog, int array_pos) {
                        dialog.dismiss();
                        callReject(taskList.getId(), result.getRejectReasons().get(array_pos).getId());

                    }
                }).show();
    }

    @Override
    public void onSuccessResponse(String url, String response) {
        switch (url) {
            case "api/retail/task_list":
                result = new Gson().fromJson(NativeUtils.getJsonReader(response), TaskRetailListResponse.class);
                // If parsing returns null or the status is false, only the generic notice shows
                // and the list stays unchanged.
                if (result != null) {
                    if (result.getStatus()) {
                        restrictPerformTask = result.getRestrictPerformTask();
                        rejectTaskFlag = result.getRejectTaskFlag();
                        if(beatTaskAdapter!=null) {
                            // The adapter reads the flag at bind time; the notifyDataSetChanged
                            // further down redraws the rows in the new mode.
                            beatTaskAdapter.setRejectTaskFlag(rejectTaskFlag);
                        }
                        // When the screen is restricted, the server message is shown. Once it is
                        // confirmed, the screen closes and the dashboard refresh and redirect
                        // flags are set. Returning here skips all list updates.
                        if (restrictPerformTask == 1) {
                            commonHepAlertCallBack(result.getMessage(), new NativeDialogClickListener() {
                                @Override
                                public void onPositive(DialogInterface dialog) {
                                    finish();
                                    LanvitiaSessionManager.dashboardUpdateFlag = true;
                                    LanvitiaSessionManager.dashboardRedirectHome = true;
                                }

                                @Override
                                public void onNegative(DialogInterface dialog) {

                                }
                            });
                            return;
                        }
                        rv_recycle_my_tasks.setVisibility(View.VISIBLE);
                        taskTypeList.clear();
                        taskTypeList.addAll(result.getTaskTypeList());
                        // Page 1 replaces the rows, and later pages append. For example, page 2
                        // adds up to 15 rows to the 15 already shown.
                        if (page == 1)
                            taskLists.clear();

                        taskLists.addAll(result.getTaskLists());
                        if (result.getAddTaskFlag() == 1&&taskTypeList.size()>0) {
                            tv_add_task.setVisibility(View.VISIBLE);
                        }else {
                            tv_add_task.setVisibility(View.GONE);
                        }
                        // The empty view shows only for an empty first page; an empty later page
                        // leaves the existing rows in place.
                        if (taskLists.size() <= 0&&page==1) {
                            ll_empty.setVisibility(View.VISIBLE);
                            rv_recycle_my_tasks.setVisibility(View.GONE);
                        } else {
                            ll_empty.setVisibility(View.GONE);
                            rv_recycle_my_tasks.setVisibility(View.VISIBLE);
                        }
                        if (beatTaskAdapter != null) {
                            beatTaskAdapter.notifyDataSetChanged();
                        }
                        // Compares the number of rows loaded so far with the server total. Once
                        // they are equal or more, pagination stops until a page-1 reload.
                        myLoading = taskLists.size() < result.getTotal();
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            case "api/retail/reject_task":
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // After a rejection the selected tab is reloaded. callTab clears
                                // the list and requests page 1 for that tab, and the next line
                                // sends one more page-1 request.
                                page = 1;
                                callTab();
                                callTaskList(true);
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {

                            }
                        });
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
    public void onFailureResponse(String url, String response) {

    }
    @Override
    public void onLocationResponse() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The shared beatTaskCheckInFlag continues the check-in path started in approvalListener.
        // It is cleared first so a later resume doesn't reopen the survey, and then the survey for
        // selectedPosition opens.
        if(LanvitiaSessionManager.beatTaskCheckInFlag){
            LanvitiaSessionManager.beatTaskCheckInFlag = false;
            if(selectedPosition!=-1) {
                callBeatCustomSurvey(selectedPosition);
            }
        }
        // beatTaskSubmitFlag triggers a page-1 reload for the selected date, replacing the rows
        // loaded so far.
        if(LanvitiaSessionManager.beatTaskSubmitFlag){
            LanvitiaSessionManager.beatTaskSubmitFlag = false;
            page = 1;
            callTaskList(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(boolean is_permission_granted, int request_code) {

    }

    /**
     * reason_id is sent as a number while task_id stays a string; the reply is handled under
     * api/retail/reject_task.
     */
    public void callReject(String task_id, int reason_id) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("task_id", task_id);
            jsonObj.put("reject_reason_id", reason_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/retail/reject_task", jsonObj, true, false);
    }

    // position is an index into the accumulated list shown by the adapter, across all loaded pages
    private void callBeatCustomSurvey(int position){
        Intent intent = new Intent(this, BeatCustomSurvey.class);
        intent.putExtra("FROM","INTENT_FROM_TASKS");
        intent.putExtra("TASK_ID",taskLists.get(position).getId());
        intent.putExtra("TASK_TITLE",taskLists.get(position).getTaskName());
        startActivity(intent);
    }

    /**
     * position indexes taskTypeList, the list from the latest response that the add-task dialog
     * showed.
     */
    private void callAddTaskCustomSurvey(int position){
        Intent intent = new Intent(this, BeatCustomSurvey.class);
        intent.putExtra("FROM","INTENT_FROM_ADD_TASKS");
        intent.putExtra("TASK_TYPE_ID",taskTypeList.get(position).getId());
        intent.putExtra("TASK_TYPE_NAME",taskTypeList.get(position).getName());
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
          // When the screen was opened with FROM_PUSH, back starts DashboardActivity and finishes
          // this screen in place of the default back behaviour.
          if(fromPush){
              Intent intent = new Intent(BeatTaskListActivity.this, DashboardActivity.class);
              startActivity(intent);
              finish();
          }else {
              super.onBackPressed();
          }
    }
}
