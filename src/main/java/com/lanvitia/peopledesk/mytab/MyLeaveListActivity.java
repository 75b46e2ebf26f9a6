/*
 * Shows the user's leave requests in three tabs (pending, approved and rejected), each loaded from
 * the server one page at a time, with a horizontal strip of per-type counts and an apply button.
 * Tab clicks and the first load call one of the call*List methods with isLoad true, which empties
 * the list and restarts paging. Scrolling to the end while myLoading is set increments page and
 * calls the same method with isLoad false. Responses arrive in onSuccessResponse, keyed by
 * endpoint, and fill the shared leaveList that MyLeaveListAdapter draws. Only the pending response
 * also supplies counts, leave types and cycle dates, which the apply screen receives.
 */
package com.lanvitia.peopledesk.mytab;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.youtab.HorizontalCountResponse;
import com.lanvitia.peopledesk.models.youtab.LeaveListResponse;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyLeaveListActivity extends LanvitiaBaseActivity {

    RecyclerView rv_leave, rv_count;
    List<LeaveListResponse.PendingList> leaveList = new ArrayList<>();
    List<ListDialogResponse> leaveTypeList = new ArrayList<>();
    List<HorizontalCountResponse> leaveCount = new ArrayList<>();
    MyLeaveListAdapter myLeaveListAdapter;
    HorizontalCountsAdapter horizontalCountsAdapter;
    LinearLayout ll_top, ll_count, ll_empty;
    TextView tv_pending, tv_approved, tv_rejected, tv_apply;
    /**
     * Overwritten on every scroll event and used only to test whether the last loaded row is on
     * screen.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Current tab, one of "PENDING", "APPROVED" or "REJECTED"; the scroll listener uses it to
     * choose which call*List to repeat for the next page.
     */
    String type = "";
    /**
     * True only while the server reports more rows than are held and no next-page request is
     * outstanding.
     */
    private boolean myLoading = false;
    /**
     * page is 1-based and LIMIT is the number of rows asked for per request; both are sent to the
     * server as strings.
     */
    private int page = 1, LIMIT = 15;
    /**
     * The apply and details screens share this request code, so a RESULT_OK from either reloads
     * the pending tab.
     */
    private static final int INTENT_APPLY = 102;
    /**
     * Set from each successful pending response and passed to the apply screen as ATTEN_START and
     * ATTEN_END; they stay empty until the first such response.
     */
    String cycle_start="", cycle_end="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_leave);
    }


    @Override
    protected void initViews() {
        // The caller may supply a title in the TITLE extra; otherwise the default string is used.
        if (getIntent().hasExtra("TITLE")) {
            setHeaderCustomActionBar(getIntent().getStringExtra("TITLE"));
        } else {
            setHeaderCustomActionBar(getString(R.string.act_leave_list_my_leave));
        }

        ll_count = (LinearLayout) findViewById(R.id.ll_count);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        tv_pending = (TextView) findViewById(R.id.tv_pending);
        tv_approved = (TextView) findViewById(R.id.tv_approved);
        tv_rejected = (TextView) findViewById(R.id.tv_rejected);
        tv_apply = (TextView) findViewById(R.id.tv_apply);
        rv_leave = (RecyclerView) findViewById(R.id.rv_leave);
        rv_count = (RecyclerView) findViewById(R.id.rv_count);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        // The scroll listener below captures mLayoutManager to read child count, item count and
        // first visible position.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_leave.setLayoutManager(mLayoutManager);
        rv_leave.setItemAnimator(new DefaultItemAnimator());

        RecyclerView.LayoutManager mLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_count.setLayoutManager(mLayoutManager2);
        horizontalCountsAdapter = new HorizontalCountsAdapter(MyLeaveListActivity.this, leaveCount);
        rv_count.setAdapter(horizontalCountsAdapter);


        ViewCompat.setNestedScrollingEnabled(rv_leave, false);
        // The adapter keeps a reference to leaveList itself, and this class only clears and
        // refills that list, so each notifyDataSetChanged redraws from the current contents.
        myLeaveListAdapter = new MyLeaveListAdapter(this, leaveList);
        rv_leave.setAdapter(myLeaveListAdapter);
        myLeaveListAdapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent = new Intent(MyLeaveListActivity.this, LeaveDetailsActivity.class);
                // The row id is sent as a string, together with its position in the list.
                intent.putExtra("LEAVE_ID", String.valueOf(leaveList.get(position).getId()));
                intent.putExtra("POSITION", position);
                startActivityForResult(intent, INTENT_APPLY);
            }
        });

        rv_leave.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: 15 rows loaded, first visible position 9 and 6 rows on screen gives 6 +
                // 9 = 15 >= 15, so page 2 is requested.
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = ((LinearLayoutManager) mLayoutManager).findFirstVisibleItemPosition();
                if (myLoading) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        // Clearing the flag before the request stops later scroll events in the
                        // same gesture from asking for the same page twice; the response handlers
                        // set it again.
                        myLoading = false;
                        // page is raised before the call because call*List sends the current page
                        // value in its request body.
                        page++;
                        if (type.equals("PENDING")) {
                            callPendingList(false);
                        } else if (type.equals("APPROVED")) {
                            callApprovedList(false);
                        } else if (type.equals("REJECTED")) {
                            callRejectedList(false);
                        }
                    }
                }
            }
        });

        tv_pending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPendingList(true);
            }
        });

        tv_approved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callApprovedList(true);
            }
        });

        tv_rejected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callRejectedList(true);
            }
        });

        tv_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyLeaveListActivity.this, ApplyLeaveActivity.class);
                // These leave types come from the last page-1 pending response; the cast selects
                // the Serializable putExtra overload.
                intent.putExtra("DATA", (Serializable) leaveTypeList);
                intent.putExtra("ATTEN_START", cycle_start);
                intent.putExtra("ATTEN_END", cycle_end);
                startActivityForResult(intent, INTENT_APPLY);
            }
        });

        // The screen opens on the pending tab with an empty list at page 1.
        callPendingList(true);

    }


    /**
     * Clears all three tab highlights, empties the list and redraws it, and restarts at page 1
     * with paging off until a response arrives; each caller then highlights its own tab.
     */
    private void reset() {
        tv_pending.setTextColor(ContextCompat.getColor(this, R.color.c333333));
        tv_approved.setTextColor(ContextCompat.getColor(this, R.color.c333333));
        tv_rejected.setTextColor(ContextCompat.getColor(this, R.color.c333333));
        tv_pending.setBackgroundResource(R.color.white);
        tv_approved.setBackgroundResource(R.color.white);
        tv_rejected.setBackgroundResource(R.color.white);
        leaveList.clear();
        myLeaveListAdapter.notifyDataSetChanged();
        page = 1;
        myLoading = false;
    }

    private void callPendingList(boolean isLoad) {
        type = "PENDING";
        // loading the next page keeps the current list and page number
        if (isLoad) {
            // A fresh load must reset before the body is built, so the request goes out for page
            // 1.
            reset();
        }
        tv_pending.setTextColor(ContextCompat.getColor(this, R.color.white));
        tv_pending.setBackgroundResource(R.drawable.rectangle_corner_teamleader_blue);
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("page", String.valueOf(page));
            jobj.put("limit", String.valueOf(LIMIT));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply is handled in onSuccessResponse under the "api/leave_list" case.
        callPostData("api/leave_list", jobj, isLoad, false);
    }

    private void callApprovedList(boolean isLoad) {
        type = "APPROVED";
        // loading the next page keeps the current list and page number
        if (isLoad) {
            reset();
        }
        tv_approved.setTextColor(ContextCompat.getColor(this, R.color.white));
        tv_approved.setBackgroundResource(R.drawable.rectangle_corner_teamleader_blue);
        JSONObject jobj = new JSONObject();
        try {
            // Approved and rejected share "api/other_leave_list" and differ only in approval_flag,
            // "1" here and "2" for rejected.
            jobj.put("approval_flag", "1");
            jobj.put("page", String.valueOf(page));
            jobj.put("limit", String.valueOf(LIMIT));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/other_leave_list", jobj, isLoad, false);
    }

    private void callRejectedList(boolean isLoad) {
        type = "REJECTED";
        // loading the next page keeps the current list and page number
        if (isLoad) {
            reset();
        }
        tv_rejected.setTextColor(ContextCompat.getColor(this, R.color.white));
        tv_rejected.setBackgroundResource(R.drawable.rectangle_corner_teamleader_blue);
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("approval_flag", "2");
            jobj.put("page", String.valueOf(page));
            jobj.put("limit", String.valueOf(LIMIT));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/other_leave_list", jobj, isLoad, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pending is reloaded from page 1 whichever tab was showing before.
        if (requestCode == INTENT_APPLY && resultCode == RESULT_OK) {
            callPendingList(true);
        }
    }


    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(boolean isPermissionGranted, int typeValue) {

    }

    @Override
    public void onLocationResponse() {

    }


    @Override
    public void onSuccessResponse(String urlType, String responseData) {
        // urlType is the endpoint string passed to callPostData, so each case matches one request
        // family.
        switch (urlType) {
            case "api/leave_list":
                LeaveListResponse data = new Gson().fromJson(NativeUtils.getJsonReader(responseData), LeaveListResponse.class);
                if (data != null) {
                    if (data.getStatus()) {
                        // Page 1 replaces the existing rows, counts and leave types. Later pages
                        // append rows only.
                        if (page == 1) {
                            leaveCount.clear();
                            leaveList.clear();
                            leaveTypeList.clear();
                            // Counts and leave types are replaced only on page 1, so later pages
                            // cannot duplicate them.
                            leaveCount.addAll(data.getLeaveTypeCount());
                            leaveTypeList.addAll(data.getLeaveType());
                        }
                        if (horizontalCountsAdapter != null) {
                            horizontalCountsAdapter.notifyDataSetChanged();
                        }
                        // The counts row and apply button are only ever made visible here; nothing
                        // in this class hides them again.
                        if (leaveCount.size() > 0) {
                            ll_top.setVisibility(View.VISIBLE);
                        }
                        if (leaveTypeList.size() > 0) {
                            tv_apply.setVisibility(View.VISIBLE);
                        }
                        leaveList.addAll(data.getList());
                        myLeaveListAdapter.notifyDataSetChanged();
                        // The empty view appears only when page 1 returns no rows; an empty later
                        // page keeps the rows already shown.
                        if (leaveList.size() <= 0 && page == 1) {
                            ll_empty.setVisibility(View.VISIBLE);
                        } else {
                            ll_empty.setVisibility(View.GONE);
                        }
                        cycle_start=data.getRegularizeStartDate();
                        cycle_end=data.getRegularizeEndDate();
                        // Example: a total of 40 with LIMIT 15 leaves myLoading true after 15 and
                        // 30 rows and false after 40, so scrolling stops asking for more.
                        myLoading = leaveList.size() < data.getTotalCount();
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            // Approved and rejected replies update only the rows; counts, leave types and cycle
            // dates keep the values from the last pending load.
            case "api/other_leave_list":
                LeaveListResponse data_other = new Gson().fromJson(NativeUtils.getJsonReader(responseData), LeaveListResponse.class);
                if (data_other != null) {
                    if (data_other.getStatus()) {
                        if (page == 1) {
                            leaveList.clear();
                        }
                        leaveList.addAll(data_other.getList());
                        myLeaveListAdapter.notifyDataSetChanged();
                        if (leaveList.size() <= 0 && page == 1) {
                            ll_empty.setVisibility(View.VISIBLE);
                        } else {
                            ll_empty.setVisibility(View.GONE);
                        }
                        myLoading = leaveList.size() < data_other.getTotalCount();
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
     * A failed next-page request steps page back and sets myLoading again, so the next scroll to
     * the end asks for that page again.
     */
    @Override
    public void onFailureResponse(String urlType, String responseData) {
        // A failed first page changes nothing here, so myLoading stays false from reset and
        // scrolling does not retry it.
        if (("api/leave_list".equals(urlType) || "api/other_leave_list".equals(urlType)) && page > 1) {
            page = page - 1;
            myLoading = true;
        }
    }

}
