/*
 * Shows the user's assigned tasks in a paged list, split into "Previous" and "Today" tabs, and
 * routes a tapped task to the next step of its workflow. Every request goes out through the host
 * DashboardActivity's callPostData, and its reply comes back into onSuccessResponse keyed by API
 * name. The paging fields (page, date, myLoading) are shared by the scroll listener, the tabs,
 * onResume and the reply handler, and a page 1 reply is the only thing that clears the list and
 * builds a new adapter. Tapping a row stores task_id and session flags first, and later dialogs,
 * screens and the claim-category reply read them.
 */
package com.lanvitia.peopledesk.vedang.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.beats.customsurvey.BeatCustomSurvey;
import com.lanvitia.peopledesk.beats.task.TaskCheckInDialogue;
import com.lanvitia.peopledesk.camera.CameraActivity;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.dashboard.DashboardActivity;
import com.lanvitia.peopledesk.dashboard.transport.TransportModeActivity;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.taskretail.TaskRetailListResponse;
import com.lanvitia.peopledesk.mytab.ApplyClaimActivity;
import com.lanvitia.peopledesk.utils.LanvitiaPreferenceManager;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;
import com.lanvitia.peopledesk.vedang.EmployeeListActivity;
import com.lanvitia.peopledesk.vedang.PpeDocumentActivity;
import com.lanvitia.peopledesk.vedang.adapter.TaskAdapter;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VedangTaskFragment extends Fragment {

    RecyclerView rv_recycle_my_tasks;
    /**
     * Set only in onAttach, and only when the host is a DashboardActivity; onCreateView uses it at
     * once, so any other host fails there.
     */
    private DashboardActivity dashboardActivity;
    TaskAdapter vedangtaskAdapter;
    TabLayout tab_tasks;
    LinearLayout ll_empty;
    TextView tv_note;
    /**
     * The most recent task_list reply; the reject-reason dialogs and callBeatCustomSurvey read
     * from it, so it reflects the last page loaded, not the whole list.
     */
    TaskRetailListResponse result;
    /**
     * Sent as the "date" filter; callTab sets it to "previous" or "today" to match the selected
     * tab.
     */
    String date="today";
    String alertMessage = "";
    /**
     * Holds every page loaded so far for the current tab; replies append to it and page 1 clears
     * it first.
     */
    List<TaskRetailListResponse.TaskList> taskLists = new ArrayList<>();
    List<ListDialogResponse> taskTypeList = new ArrayList<>();
    /**
     * Id of the last tapped task, kept so that the claim-category reply, which arrives later, can
     * pass it to ApplyClaimActivity.
     */
    String task_id="";
    /**
     * One-based page number for the next task_list request; reset to 1 whenever the list must be
     * reloaded from the top.
     */
    private int page = 1;
    private final int selectedPosition = -1;
    private int transportFlag = 0;
    private int claimFlag = 0;
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;
    /**
     * Page size sent as "limit"; the scroll listener also relies on the server's total to know
     * when to stop asking.
     */
    private final int LIMIT=15;
    /**
     * True only while the server reports more tasks than are loaded; the scroll listener clears it
     * before each request so one scroll burst cannot fire the same page twice.
     */
    private boolean myLoading = false;
    /**
     * Lets the first pass of setTabLayout keep the blue "Today" icon it has just set, instead of
     * replacing it with the grey one.
     */
    private boolean isFirstTime=true;
    /**
     * Copied from each successful reply; a value of 1 blocks the list and sends the user back to
     * the dashboard.
     */
    private int restrictPerformTask = -1;
    /**
     * Formats both today's date and a task's completion date in the same pattern before the
     * claim-date comparison.
     */
    final SimpleDateFormat sdf_sql = new SimpleDateFormat("yyyy-MM-dd");

    public VedangTaskFragment() {
        // Required empty public constructor
    }

    /**
     * Both arguments are ignored; the fragment carries no arguments and starts from its field
     * defaults.
     */
    public static VedangTaskFragment newInstance(String param1, String param2) {
        VedangTaskFragment fragment = new VedangTaskFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.vedangtask, container, false);
        // Needs dashboardActivity, which onAttach sets before the view is created.
        dashboardActivity.setHeaderCustomActionBar("Assigned Tasks");

        rv_recycle_my_tasks = (RecyclerView) rootView.findViewById(R.id.rv_recycle_my_tasks);
        tab_tasks = (TabLayout) rootView.findViewById(R.id.tab_tasks);
        ll_empty=(LinearLayout)rootView.findViewById(R.id.ll_empty);
        tv_note = (TextView) rootView.findViewById(R.id.tv_note);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(dashboardActivity);
        rv_recycle_my_tasks.setLayoutManager(mLayoutManager);
        // Loads the next page when the last row comes into view, and only while myLoading says
        // more rows exist.
        rv_recycle_my_tasks.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView,
                                   int dx, int dy) {

                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                if (myLoading) {
                    // The visible count plus the first visible position reaching the item count
                    // means the bottom is showing; for example 5 visible from position 10 with 15
                    // items gives 15 >= 15.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {

                        // Cleared before the call so later scroll events do nothing until the
                        // reply sets it again.
                        myLoading = false;
                        page++;
                        callTaskList(false);
                    }
                }

            }
        });

        // Resets paging to the Today tab's first page, which matches the tab that setTabLayout
        // selects.
        page = 1;
        date = "today";
        // setTabLayout selects "Today" before it adds its listener, so that selection starts no
        // load, and the explicit call below is the only first request.
        setTabLayout();
        callTaskList(true);
        return rootView;
    }


    /**
     * Handles the replies to the three requests this fragment sends; a null or failed reply in any
     * case shows NativeUtils' generic alert.
     */
    public void onSuccessResponse(String apiname, String responseData) {

        switch (apiname) {
            case "api/retail/task_list":
                result = new Gson().fromJson(NativeUtils.getJsonReader(responseData),
                        TaskRetailListResponse.class);
                if (result != null) {
                    if (result.getStatus()) {
                        // With restriction 1 the list is not shown; the alert's OK restarts
                        // DashboardActivity as a fresh task and flags the session to go to home.
                        restrictPerformTask = result.getRestrictPerformTask();
                        if(restrictPerformTask==1) {
                            dashboardActivity.commonHepAlertCallBack(result.getMessage(), new NativeDialogClickListener() {
                                @Override
                                public void onPositive(DialogInterface dialog) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(dashboardActivity, DashboardActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    LanvitiaSessionManager.dashboardRedirectHome = true;
                                }

                                @Override
                                public void onNegative(DialogInterface dialog) {

                                }
                            });

                        }else {
                            rv_recycle_my_tasks.setVisibility(View.VISIBLE);
                            alertMessage = result.getCoworkerPageAlertMessage();
                            // The task types are replaced, not appended, on every page, so they
                            // always match the latest reply.
                            taskTypeList.clear();
                            taskTypeList.addAll(result.getTaskTypeList());
                            transportFlag = result.getTransportFlag();
                            claimFlag = result.getTaskClaimFlag();
                            // Only a page 1 reply clears the list and builds a new adapter;
                            // transportFlag and claimFlag are assigned above first, so the new
                            // adapter gets this reply's values.
                            if (page == 1) {
                                taskLists.clear();
                                resetAdapters();
                            }
                            // Later pages append, so the adapter shows pages 1..n in order.
                            taskLists.addAll(result.getTaskLists());
                            // The page-level flags go into the session as well as into the fields
                            // that the row click reads.
                            LanvitiaSessionManager.getInstance().setMainTransportFlag(transportFlag);
                            LanvitiaSessionManager.getInstance().setMainTaskClaimFlag(claimFlag);
                            LanvitiaPreferenceManager.setJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_desktaskclaim_notallowed_message", result.getTaskclaimNotallowedMessage());

                            // The empty view appears only when the first page has no rows; an
                            // empty later page leaves the rows already loaded on screen.
                            if (taskLists.size() <= 0 && page == 1) {
                                ll_empty.setVisibility(View.VISIBLE);
                                rv_recycle_my_tasks.setVisibility(View.GONE);
                            } else {
                                ll_empty.setVisibility(View.GONE);
                                rv_recycle_my_tasks.setVisibility(View.VISIBLE);
                            }

                            if (vedangtaskAdapter != null) {
                                vedangtaskAdapter.notifyDataSetChanged();
                            }

                            // Re-enables scroll paging while rows remain; with total 40 and LIMIT
                            // 15 the sizes go 15, 30, 40, so myLoading is true, true, then false
                            // and paging stops.
                            myLoading = (taskLists.size() < result.getTotal());
                        }
                    } else {
                        NativeUtils.successNoAlert(dashboardActivity);
                    }
                } else {
                    NativeUtils.successNoAlert(dashboardActivity);
                }
                break;

            case "api/retail/reject_task":
                SuccessResult rejResult = new Gson().fromJson(NativeUtils.getJsonReader(responseData),
                        SuccessResult.class);
                if (rejResult != null) {
                    if (rejResult.getStatus()) {
                        // After a successful rejection the list reloads from page 1 only when the
                        // user presses OK on the message.
                        dashboardActivity.commonHepAlertCallBack(rejResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                page = 1;
                                callTaskList(true);
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {

                            }
                        });
                    } else {
                        NativeUtils.successNoAlert(dashboardActivity);
                    }
                } else {
                    NativeUtils.successNoAlert(dashboardActivity);
                }
                break;

            case "api/ohs/get_lta_claim_category":
                SuccessResult categoryResult = new Gson().fromJson(NativeUtils.getJsonReader(responseData),
                        SuccessResult.class);
                if (categoryResult != null) {
                    if (categoryResult.getStatus()) {
                        Intent intent = new Intent(dashboardActivity, ApplyClaimActivity.class);
                        intent.putExtra("FROM", "TASK");
                        // The category list is passed as a Serializable extra, together with the
                        // task_id that the row click stored.
                        intent.putExtra("CATEGORY_LIST", (Serializable) categoryResult.getValues());
                        intent.putExtra("TASK_ID", task_id);
                        dashboardActivity.startActivity(intent);
                    } else {
                        NativeUtils.successNoAlert(dashboardActivity);
                    }
                } else {
                    NativeUtils.successNoAlert(dashboardActivity);
                }
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Sends page, limit and date as strings; showLoader is true for fresh loads and false for
     * scroll paging, so appended pages load without a blocking loader.
     */
    private void callTaskList(boolean showLoader){
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("page", String.valueOf(page));
            jsonObject.put("limit", String.valueOf(LIMIT));
            jsonObject.put("date", date);
        }catch (JSONException e){
            e.printStackTrace();
        }
        dashboardActivity.callPostData("api/retail/task_list", jsonObject, showLoader, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check-in flag is only cleared here; it does not cause a reload.
        if (LanvitiaSessionManager.beatTaskCheckInFlag) {
            LanvitiaSessionManager.beatTaskCheckInFlag = false;
        }
        // Returning after a task submission reloads the current tab from its first page, and the
        // flag is cleared so later resumes do not reload again.
        if (LanvitiaSessionManager.beatTaskSubmitFlag) {
            LanvitiaSessionManager.beatTaskSubmitFlag = false;
            page = 1;
            callTaskList(true);
        }
    }



    /**
     * Builds the two tabs and gives each label an icon, taking the label TextView from the
     * TabLayout's first child (the tab strip); blue marks the selected tab and grey the others.
     */
    private void setTabLayout() {
        tab_tasks.addTab(tab_tasks.newTab().setText("Previous"));
        tab_tasks.addTab(tab_tasks.newTab().setText("Today"));
        tab_tasks.setSelectedTabIndicatorColor(Color.parseColor("#3d85f9"));
        tab_tasks.setTabTextColors(Color.parseColor("#888888"), Color.parseColor("#3d85f9"));
        try {
            // Selecting Today and giving it the blue icon happens inside the NullPointerException
            // guard, so a missing view logs the error and leaves the tab without its icon instead
            // of crashing.
            tab_tasks.getTabAt(1).select();
            ViewGroup vg = (ViewGroup) tab_tasks.getChildAt(0);
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(1);
            TextView tabViewChildText = (TextView) vgTab.getChildAt(1);
            tabViewChildText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_today_icon_blue, 0, 0, 0);
            tabViewChildText.setCompoundDrawablePadding(15);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < tab_tasks.getTabCount(); i++) {
            // The tab label is the second child of each tab view
            ViewGroup vg = (ViewGroup) tab_tasks.getChildAt(0);
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(i);
            TextView tabViewChildText = (TextView) vgTab.getChildAt(1);
            tabViewChildText.setAllCaps(false);
            if (i == 0) {
                tabViewChildText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_previous_icon, 0, 0, 0);
                tabViewChildText.setCompoundDrawablePadding(15);
            } else {
                // On the first pass Today keeps the blue icon set above; on any later pass through
                // this loop it gets the grey icon.
                if (!isFirstTime) {
                    tabViewChildText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_today_icon, 0, 0, 0);
                    tabViewChildText.setCompoundDrawablePadding(15);
                }

                isFirstTime = false;
            }
        }

        // Added after the initial selection, so only user taps (and reselection) trigger reloads.
        tab_tasks.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reloads before the icons are swapped; the note view shows only on the Today tab.
                callTab();
                if (tab.getPosition() == 0) {
                    ViewGroup vg = (ViewGroup) tab_tasks.getChildAt(0);
                    ViewGroup vgTab = (ViewGroup) vg.getChildAt(0);
                    TextView tabViewChildText = (TextView) vgTab.getChildAt(1);
                    tabViewChildText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_previous_icon_blue, 0, 0, 0);
                    tv_note.setVisibility(View.GONE);
                } else {
                    ViewGroup vg = (ViewGroup) tab_tasks.getChildAt(0);
                    ViewGroup vgTab = (ViewGroup) vg.getChildAt(1);
                    TextView tabViewChildText = (TextView) vgTab.getChildAt(1);
                    tabViewChildText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_today_icon_blue, 0, 0, 0);
                    tv_note.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Puts the grey icon back on the tab being left, so only one tab shows blue at a
                // time.
                if (tab.getPosition() == 0) {
                    ViewGroup vg = (ViewGroup) tab_tasks.getChildAt(0);
                    ViewGroup vgTab = (ViewGroup) vg.getChildAt(0);
                    TextView tabViewChildText = (TextView) vgTab.getChildAt(1);
                    tabViewChildText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_previous_icon, 0, 0, 0);
                } else {
                    ViewGroup vg = (ViewGroup) tab_tasks.getChildAt(0);
                    ViewGroup vgTab = (ViewGroup) vg.getChildAt(1);
                    TextView tabViewChildText = (TextView) vgTab.getChildAt(1);
                    tabViewChildText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_today_icon, 0, 0, 0);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the tab that is already selected reloads its first page.
                callTab();
            }
        });
    }


    /**
     * Empties the list and refreshes the adapter first, so old rows vanish while the first page
     * for the selected tab loads.
     */
    public void callTab() {
        taskLists.clear();
        if (vedangtaskAdapter != null) {
            vedangtaskAdapter.notifyDataSetChanged();
        }
        if (tab_tasks.getSelectedTabPosition() == 0) {
            date = "previous";
            page = 1;
            callTaskList(true);
        } else if(tab_tasks.getSelectedTabPosition() ==1) {
            date = "today";
            page = 1;
            callTaskList(true);
        }
    }

    /**
     * Posts the task id and the chosen reason id with a loader; the reply case for reject_task
     * shows the message and reloads on OK.
     */
    private void callReject(String task_id, int rejReasonId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("task_id", task_id);
            jsonObject.put("reject_reason_id", rejReasonId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dashboardActivity.callPostData("api/retail/reject_task", jsonObject, true, false);
    }


    /**
     * The list used for tasks without a complaint id; onSelect looks labels up by position in a
     * new copy, so the order here decides which position means which action.
     */
    private List<ListDialogResponse> getAproveRejectData() {
        List<ListDialogResponse> dialogResponses = new ArrayList<>();
        dialogResponses.add(new ListDialogResponse(1, "Accept"));
        dialogResponses.add(new ListDialogResponse(2, "Reject"));
        return dialogResponses;
    }

    /**
     * Same as the accept/reject list plus "Reassign", offered only when the task has a complaint
     * id above zero.
     */
    private List<ListDialogResponse> getReassignData() {
        List<ListDialogResponse> dialogResponses = new ArrayList<>();
        dialogResponses.add(new ListDialogResponse(1, "Accept"));
        dialogResponses.add(new ListDialogResponse(2, "Reject"));
        dialogResponses.add(new ListDialogResponse(3, "Reassign"));
        return dialogResponses;
    }


    /**
     * Reads the id and name by position from result's task list, which holds only the most
     * recently loaded page.
     */
    private void callBeatCustomSurvey(int selectedPosition) {
        Intent intent = new Intent(dashboardActivity, BeatCustomSurvey.class);
        intent.putExtra("FROM", "INTENT_FROM_VEDANG_TASKS");
        intent.putExtra("TASK_ID",result.getTaskLists().get(selectedPosition).getId());
        intent.putExtra("TASK_TITLE", result.getTaskLists().get(selectedPosition).getTaskName());
        startActivity(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a DashboardActivity leaves dashboardActivity null.
        if (context instanceof DashboardActivity) {
            dashboardActivity = (DashboardActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Builds a new adapter over taskLists and attaches it; this is called only from the page 1
     * branch of the task_list reply.
     */
    private void resetAdapters(){
        vedangtaskAdapter = new TaskAdapter(dashboardActivity, taskLists);
        // RecyclerView refuses to change stable-id mode once an adapter has observers, so this
        // must come before setAdapter.
        vedangtaskAdapter.setHasStableIds(true);
        rv_recycle_my_tasks.setAdapter(vedangtaskAdapter);
        if (vedangtaskAdapter != null) {
            // Passes the page-level transport and claim flags from the reply that triggered the
            // reset.
            vedangtaskAdapter.setMainFlags(transportFlag, claimFlag);
        }
        // Sends a tapped row into check-in if it is not checked in, or otherwise on to the next
        // unfinished step of check-out.
        vedangtaskAdapter.setOnRecycleItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View view, int selectedPos) {
                //CHECK IN
                LanvitiaSessionManager.getInstance().setTaskClaimFlag(taskLists.get(selectedPos).getTaskClaimFlag());
                LanvitiaSessionManager.getInstance().setTransportFlag(taskLists.get(selectedPos).getTransportFlag());
                LanvitiaSessionManager.getInstance().setComplaintId(taskLists.get(selectedPos).getComplaint_id());
                task_id = taskLists.get(selectedPos).getId();
                int ppeDetectionFlag = taskLists.get(selectedPos).getPpeDetectionFlag();
                LanvitiaSessionManager.getInstance().setPpeDetectionFlag(ppeDetectionFlag);
                // A checked-in flag of "0" means the task still needs an action: accept, reject
                // or, for complaints, reassign.
                if (taskLists.get(selectedPos).getCheckedInFlag().equals("0")) {
                    if (taskLists.get(selectedPos).getComplaint_id() > 0) {
                        new ListDialog(dashboardActivity, "Choose Action", getReassignData(), new DialogCallBackClickListener() {
                            @Override
                            public void onSelect(DialogInterface dialog, int position) {
                                dialog.dismiss();

                                // The chosen position is looked up in a fresh copy of the same
                                // list, so it maps to the same label that was shown.
                                if (getReassignData().get(position).getName().equals("Accept")) {

                                    new TaskCheckInDialogue(dashboardActivity, new DialogCallBackClickListener() {
                                        @Override
                                        public void onSelect(DialogInterface dialog, int position) {
                                            dialog.cancel();
                                            // Accepting opens a confirmation dialog, then the
                                            // camera screen with this task's id and the page's
                                            // alert message.
                                            Intent intent = new Intent(dashboardActivity, CameraActivity.class);
                                            intent.putExtra("FROM", "vedang_task_check_in");
                                            intent.putExtra("ALERT_MESSAGE", alertMessage);
                                            intent.putExtra("IS_FRONT", false);
                                            intent.putExtra("IS_HUMAN_IMAGE", false);
                                            intent.putExtra("TASK_ID", task_id);
                                            startActivity(intent);
                                        }
                                    }).show();

                                } else if (getReassignData().get(position).getName().equals("Reject")) {
                                    // The reject reasons come from the latest reply; the chosen
                                    // reason's id is sent together with the row's task id.
                                    new ListDialog(dashboardActivity, getString(R.string.act_reg_remark_title), result.getRejectReasons(), new DialogCallBackClickListener() {
                                        @Override
                                        public void onSelect(DialogInterface dialog, int position) {
                                            dialog.dismiss();
                                            callReject(taskLists.get(selectedPos).getId(), result.getRejectReasons().get(position).getId());
                                        }
                                    }).show();
                                } else if(getReassignData().get(position).getName().equals("Reject")) {
                                    new ListDialog(dashboardActivity, getString(R.string.act_reg_remark_title), result.getRejectReasons(), new DialogCallBackClickListener() {
                                        @Override
                                        public void onSelect(DialogInterface dialog, int position) {
                                            dialog.dismiss();
                                            callReject(taskLists.get(selectedPos).getId(), result.getRejectReasons().get(position).getId());
                                        }
                                    }).show();
                                }else if(getReassignData().get(position).getName().equals("Reassign")){
                                    // Stores the complaint id again and also passes it to the
                                    // employee list as an extra.
                                    LanvitiaSessionManager.getInstance().setComplaintId(taskLists.get(selectedPos).getComplaint_id());

                                    Intent intent = new Intent(dashboardActivity, EmployeeListActivity.class);
                                    intent.putExtra("ComplaintId", taskLists.get(selectedPos).getComplaint_id());
                                    startActivity(intent);
                                }
                            }
                        }).show();
                    } else {
                        // Tasks with no complaint id get only Accept and Reject, which run the
                        // same flows as above.
                        new ListDialog(dashboardActivity, "Choose Action", getAproveRejectData(), new DialogCallBackClickListener() {
                            @Override
                            public void onSelect(DialogInterface dialog, int position) {
                                dialog.dismiss();
                                if (getAproveRejectData().get(position).getName().equals("Accept")) {
                                    new TaskCheckInDialogue(dashboardActivity, new DialogCallBackClickListener() {
                                        @Override
                                        public void onSelect(DialogInterface dialog, int position) {
                                            dialog.cancel();
                                            Intent intent = new Intent(dashboardActivity, CameraActivity.class);
                                            intent.putExtra("FROM", "vedang_task_check_in");
                                            intent.putExtra("ALERT_MESSAGE", alertMessage);
                                            intent.putExtra("IS_FRONT", false);
                                            intent.putExtra("IS_HUMAN_IMAGE", false);
                                            intent.putExtra("TASK_ID", task_id);
                                            startActivity(intent);
                                        }
                                    }).show();
                                } else if (getAproveRejectData().get(position).getName().equals("Reject")) {
                                    new ListDialog(dashboardActivity, getString(R.string.act_reg_remark_title), result.getRejectReasons(), new DialogCallBackClickListener() {
                                        @Override
                                        public void onSelect(DialogInterface dialog, int position) {
                                            dialog.dismiss();
                                            callReject(taskLists.get(selectedPos).getId(), result.getRejectReasons().get(position).getId());
                                        }
                                    }).show();
                                }
                            }
                        }).show();
                    }
                    //CHECK OUT
                } else {
                    // The check-out steps come in order: PPE documents until the coworker has
                    // submitted, then the survey until the task is complete, then transport or
                    // claim.
                    if (taskLists.get(selectedPos).getCoworker_submitted_flag().equals("0")) {
                        Intent intent = new Intent(dashboardActivity, PpeDocumentActivity.class);
                        intent.putExtra("TASK_ID",task_id);
                        intent.putExtra("ALERT_MESSAGE",alertMessage);
                        dashboardActivity.startActivity(intent);


                    } else {
                        // Any completion status other than 1 sends the user to the custom survey
                        // for this task.
                        if(taskLists.get(selectedPos).getTaskCompletionStatus() != 1) {
                            Intent intent = new Intent(dashboardActivity, BeatCustomSurvey.class);
                            intent.putExtra("FROM", "INTENT_FROM_VEDANG_TASKS");
                            intent.putExtra("TASK_ID", task_id);
                            intent.putExtra("TASK_TITLE", taskLists.get(selectedPos).getTaskName());
                            dashboardActivity.startActivity(intent);
                        }else {
                            // The page-level transport flag takes precedence; when it is 1 the
                            // claim branch is never reached, even if this task's transport was
                            // already submitted.
                            if(transportFlag==1)
                            {
                                // Opens transport mode only if this task requires transport and
                                // has not submitted it yet; otherwise the tap does nothing.
                                if ((taskLists.get(selectedPos).getTransportFlag() == 1) && ((taskLists.get(selectedPos).getTransportSubmittedFlag() == 0)))
                                {
                                    Intent intent = new Intent(dashboardActivity, TransportModeActivity.class);
                                    intent.putExtra("FROM", "task");
                                    // The id is sent as an int here, so task_id must be a numeric
                                    // string or parseInt throws NumberFormatException.
                                    intent.putExtra("TASK_ID", Integer.parseInt(task_id));
                                    dashboardActivity.startActivity(intent);

                                }
                            }
                            else if(claimFlag==1)
                            {
                                // Compares today's date with the task's completion date, both in
                                // yyyy-MM-dd format.
                                int claimDateDiff=NativeUtils.compareDatesWithGivenFormat(NativeUtils.getCurrentDateFromFormat(sdf_sql),taskLists.get(selectedPos).getTaskCompletionDate(),sdf_sql);
                                // Requests claim categories only when the task allows a claim,
                                // none has been applied yet, and the date comparison returns 0 or
                                // -2.
                                if(taskLists.get(selectedPos).getTaskClaimFlag() == 1 && (taskLists.get(selectedPos).getClaimAppliedFlag()==0)
                                        && (claimDateDiff == 0 || claimDateDiff == -2))
                                {
                                    // The categories are requested with an empty body; the reply
                                    // case opens ApplyClaimActivity using the task_id stored at
                                    // the start of this click.
                                    dashboardActivity.callPostData("api/ohs/get_lta_claim_category", new JSONObject(), true, false);
                                }

                            }
                        }
                    }
                }
            }
        });
    }


}
