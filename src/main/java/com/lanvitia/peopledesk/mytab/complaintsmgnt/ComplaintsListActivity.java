/*
 * Lists L3 complaints in pages of 15, for either today or previous dates as chosen by two tabs,
 * and opens ComplaintDetailsActivity for a tapped row. page, date and myLoading are shared state
 * across the class. callTab resets page to 1 and reloads the selected tab, the scroll listener
 * moves page forward while myLoading says more rows exist, and onSuccessResponse appends the
 * results and recomputes myLoading from the server's total. A failed page load rolls page back so
 * that scrolling can retry it. When the session submit flag is set, onResume clears it and reloads
 * the current tab.
 */
package com.lanvitia.peopledesk.mytab.complaintsmgnt;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.dashboard.DashboardActivity;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.mytab.complaintsmgnt.models.ComplaintsListResult;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintsListActivity extends LanvitiaBaseActivity {

    RecyclerView rv_recycle_my_tasks;
    TabLayout tab_tasks;
    LinearLayout ll_empty;
    ComplaintsAdapter complaintsAdapter;
    /**
     * Shared with the adapter, so it is always cleared or appended in place and never replaced.
     */
    List<ComplaintsListResult.Complaints> complaintsLists = new ArrayList<>();
    TextView tv_add_task, tv_note;
    /**
     * Sent as the request's "date" value and set by callTab to "today" or "previous". The starting
     * value "today" matches tab 1, which is selected at setup.
     */
    String date = "today";
    private int page = 1, LIMIT = 15;
    /**
     * True only while the last response reported more rows than are loaded. It is reset before
     * each next-page request, so reaching the end of the list sends one request, not one per
     * scroll event.
     */
    private boolean myLoading = false;
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Set from the intent and read only in onBackPressed.
     */
    private boolean fromPush = false;
    /**
     * Lets the setup loop skip the grey Today icon the first time, so the blue icon set just
     * before it stays in place.
     */
    private boolean isFirstTime = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_task_list);
    }

    @Override
    protected void initViews() {
        if (getIntent().hasExtra("TITLE")) {
            setHeaderCustomActionBar(getIntent().getStringExtra("TITLE"));
        } else {
            setHeaderCustomActionBar("Complaints");
        }
        fromPush = getIntent().getBooleanExtra("FROM_PUSH", false);

        rv_recycle_my_tasks = findViewById(R.id.rv_recycle_my_tasks);
        tab_tasks = findViewById(R.id.tab_tasks);
        ll_empty = findViewById(R.id.ll_empty);
        tv_note = findViewById(R.id.tv_note);
        tv_add_task = findViewById(R.id.tv_add_task);

        final LinearLayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(this);
        rv_recycle_my_tasks.setLayoutManager(mLayoutManager);
        complaintsAdapter = new ComplaintsAdapter(this, complaintsLists);
        rv_recycle_my_tasks.setAdapter(complaintsAdapter);
        // Load the next page when the end of the list is reached
        rv_recycle_my_tasks.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // For example, with 15 rows loaded, 6 visible and the first visible at 9, 6+9=15
                // is at least 15, so the next page is requested if myLoading is true.
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                if (myLoading) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        myLoading = false;
                        page = page + 1;
                        callTaskList(false);
                    }
                }
            }
        });

        complaintsAdapter.setOnRecycleItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                startActivity(new Intent(ComplaintsListActivity.this, ComplaintDetailsActivity.class)
                        .putExtra("COMPLAINTS_ID", complaintsLists.get(position).getId()));
            }
        });
        // The tabs are built before the first load. Selecting tab 1 happens before the listener is
        // attached, so it does not call callTab, and the call below does the first "today" load.
        setTablayout();
        callTaskList(true);
    }

    private void setTablayout() {
        tab_tasks.addTab(tab_tasks.newTab().setText("Previous"));
        tab_tasks.addTab(tab_tasks.newTab().setText("Today"));
        tab_tasks.setSelectedTabIndicatorColor(Color.parseColor("#3d85f9"));
        tab_tasks.setTabTextColors(Color.parseColor("#888888"), Color.parseColor("#3d85f9"));
        try {
            tab_tasks.getTabAt(1).select();
            // The text view is reached by child position in the TabLayout's view tree: the tab
            // strip at child 0, then tab 1, then that tab's child 1. A NullPointerException along
            // the way is caught.
            TextView tabTextView = (TextView) ((LinearLayout) ((LinearLayout) tab_tasks.getChildAt(0)).getChildAt(1)).getChildAt(1);

            tabTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_today_icon_blue, 0, 0, 0);
            tabTextView.setCompoundDrawablePadding(15);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Tab 0 always gets the grey Previous icon. Tab 1 gets the grey Today icon only when
        // isFirstTime is already false, which skips it on the first pass; isFirstTime is then
        // cleared.
        for (int i = 0; i < tab_tasks.getTabCount(); i++) {
            TextView tabTextView = (TextView) ((LinearLayout) ((LinearLayout) tab_tasks.getChildAt(0)).getChildAt(i)).getChildAt(1);
            tabTextView.setAllCaps(false);
            if (i == 0) {
                tabTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_previous_icon, 0, 0, 0);
                tabTextView.setCompoundDrawablePadding(15);
            } else {
                if (!isFirstTime) {
                    tabTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_today_icon, 0, 0, 0);
                    tabTextView.setCompoundDrawablePadding(15);
                }
                isFirstTime = false;
            }
        }

        tab_tasks.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reloads for the newly selected tab, then swaps in the blue icon. The note is
                // shown only on the Today tab.
                callTab();
                if (tab.getPosition() == 0) {
                    TextView tabTextView = (TextView) ((LinearLayout) ((LinearLayout) tab_tasks.getChildAt(0)).getChildAt(0)).getChildAt(1);
                    tabTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_previous_icon_blue, 0, 0, 0);
                    tv_note.setVisibility(View.GONE);
                } else {
                    TextView tabTextView = (TextView) ((LinearLayout) ((LinearLayout) tab_tasks.getChildAt(0)).getChildAt(1)).getChildAt(1);
                    tabTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_today_icon_blue, 0, 0, 0);
                    tv_note.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    TextView tabTextView = (TextView) ((LinearLayout) ((LinearLayout) tab_tasks.getChildAt(0)).getChildAt(0)).getChildAt(1);
                    tabTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_previous_icon, 0, 0, 0);
                } else {
                    TextView tabTextView = (TextView) ((LinearLayout) ((LinearLayout) tab_tasks.getChildAt(0)).getChildAt(1)).getChildAt(1);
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
     * Clears the list and refreshes the adapter first, so the old tab's rows vanish while the new
     * ones load. Resetting page to 1 makes the response replace the list rather than append to it.
     */
    public void callTab() {
        complaintsLists.clear();  // Clear Old Array List Items
        if (complaintsAdapter != null)
            complaintsAdapter.notifyDataSetChanged(); // Refresh the adapter with the cleared list
        if (tab_tasks.getSelectedTabPosition() == 0) {
            tv_add_task.setVisibility(View.GONE);
            date = "previous";
            page = 1;
            callTaskList(true);

        } else if (tab_tasks.getSelectedTabPosition() == 1) {
            tv_add_task.setVisibility(View.GONE);
            date = "today";
            page = 1;
            callTaskList(true);
        }
    }

    /**
     * Every request sends page, the fixed limit and date, each as a string. The reply is handled
     * in onSuccessResponse.
     */
    public void callTaskList(boolean b_load_data) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", String.valueOf(page));
            jsonObject.put("limit", String.valueOf(LIMIT));
            jsonObject.put("date", date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/complaint/get_l3_complaint_list", jsonObject, b_load_data, false);
    }

    @Override
    public void onBackPressed() {
        if (fromPush) {
            startActivity(new Intent(ComplaintsListActivity.this, DashboardActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onSuccessResponse(String url, String responseObj) {
        switch (url) {
            case "api/complaint/get_l3_complaint_list":
                ComplaintsListResult complaintsListResult = new Gson().fromJson(NativeUtils.getJsonReader(responseObj),
                        ComplaintsListResult.class);
                if (complaintsListResult != null) {
                    if (complaintsListResult.getStatus()) {
                        // Page 1 replaces the list; later pages append to it.
                        if (page == 1) {
                            complaintsLists.clear();
                        }
                        complaintsLists.addAll(complaintsListResult.getComplaints());
                        if (complaintsLists.size() > 0) {
                            rv_recycle_my_tasks.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                        } else {
                            rv_recycle_my_tasks.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        }
                        if (complaintsAdapter != null) {
                            complaintsAdapter.notifyDataSetChanged();
                        }
                        // For example, with a total of 40, after pages 1 and 2 the list holds 30,
                        // which is below 40, so loading continues. After page 3 it holds 40 and
                        // scrolling stops requesting.
                        myLoading = complaintsLists.size() < complaintsListResult.getTotal();
                    } else {
                        // A false status shows the server's message, and the positive button
                        // leaves through onBackPressed, which goes to the dashboard when the
                        // screen came from a push.
                        NativeUtils.commonHepAlertCallBack(this, complaintsListResult.getMessage(), false, new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface Dialog) {
                                onBackPressed();
                            }

                            @Override
                            public void onNegative(DialogInterface Dialog) {

                            }
                        });
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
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
    public void onRequestPermissionsResult(boolean permissionGranted, int requestCode) {

    }

    @Override
    public void onFailureResponse(String url, String failureMsg) {
        // For example, if page 3 fails, page goes back to 2 and myLoading turns true, so the next
        // scroll to the end asks for page 3 again. A failure on page 1 changes nothing.
        if ("api/complaint/get_l3_complaint_list".equals(url) && page > 1) {
            page = page - 1;
            myLoading = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset here so that the reload below happens once per set.
        if (LanvitiaSessionManager.isComplaintSubmitFlag) {
            LanvitiaSessionManager.isComplaintSubmitFlag = false;
            callTab();
        }
    }
}
