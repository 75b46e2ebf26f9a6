/*
 * Shows a searchable, paged list of employees fetched from the server, and lets the user open one
 * employee's activity list or a summary screen. initViews wires up the list, the scroll listener,
 * the search box, the clear icon and the summary link, then loads the first page with a progress
 * dialog. Every one of these triggers ends in callTeamActivityList, which posts the current page,
 * limit and search text. The triggers share the fields page, myLoading and searchText. A
 * successful reply for page 1 replaces the list, and a reply for any later page appends to it.
 */
package com.lanvitia.peopledesk.beats.teamactivity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.beats.teamactivity.summary.RetailSummaryActivity;
import com.lanvitia.peopledesk.interfaces.LanvitiaDataCallback;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.tl_activitys.OnBehalfEmpListResponse;
import com.lanvitia.peopledesk.teamleader.behalf.BehalfEmpListAdapter;
import com.lanvitia.peopledesk.utils.LanvitiaProgressDialog;
import com.lanvitia.peopledesk.utils.LanvitiaRestDataHelper;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamActivityEmployeeList extends LanvitiaBaseActivity {
    LinearLayout ll_parent, ll_empty_members, ll_emp_list;
    RecyclerView rv_recycle_member_list;
    EditText et_search;
    ImageView iv_close;
    BehalfEmpListAdapter adapter;
    LanvitiaRestDataHelper lanvitiaDataHelper;
    Dialog lanvitiaProgressDialog;
    /**
     * Holds the trimmed search text sent as "search". It starts empty, so the first load has no
     * filter.
     */
    String searchText = "";
    /**
     * The adapter shares this list by reference. It is cleared and extended in place, so the
     * adapter sees each change once notifyDataSetChanged is called.
     */
    List<OnBehalfEmpListResponse.EmployeeList> employeeLists = new ArrayList<>();
    TextView tv_summary;
    // Pagination
    private int page = 1;
    /**
     * Number of rows asked for per request, sent as "limit" together with the page number.
     */
    private int LIMIT = 15;
    /**
     * True only after a successful reply whose rows still fall short of the server total. The
     * scroll listener clears it before requesting the next page, so further scroll events do not
     * send duplicate requests.
     */
    private boolean myLoading = false;
    private int totalItemCount;
    private int visibleItemCount;
    private int pastVisiblesItems;

    /**
     * Taken from the latest successful reply and passed to the summary screen. It stays -1 until a
     * reply arrives.
     */
    Integer tmVisitActivity = -1;

    @Override
    public boolean callLocationMain() {
        return false;
    }


    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onFailureResponse(String requesttag, String message) {

    }

    @Override
    public void onSuccessResponse(String requesttag, String response) {

    }

    @Override
    public void onRequestPermissionsResult(boolean success, int requestCode) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.team_activity_summary_employee_list);
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.team_activity_view));
        lanvitiaDataHelper = new LanvitiaRestDataHelper(this);
        ll_parent = findViewById(R.id.ll_parent);
        ll_empty_members = findViewById(R.id.ll_empty_members);
        ll_emp_list = findViewById(R.id.ll_emp_list);
        rv_recycle_member_list = findViewById(R.id.rv_recycle_member_list);
        iv_close = findViewById(R.id.iv_close);
        et_search = findViewById(R.id.et_search);
        tv_summary = findViewById(R.id.tv_summary);

        // Declared final so the scroll listener can read item positions from it.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_recycle_member_list.setLayoutManager(layoutManager);
        adapter = new BehalfEmpListAdapter(TeamActivityEmployeeList.this, employeeLists);
        rv_recycle_member_list.setAdapter(adapter);

        rv_recycle_member_list.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                // Loads the next page once the last item is in view. For example, first visible
                // position 5 plus 10 visible children reaches a total of 15. Clearing myLoading
                // first blocks repeat requests until the reply sets it again.
                if (myLoading && visibleItemCount + pastVisiblesItems >= totalItemCount) {
                    myLoading = false;
                    page++;
                    callTeamActivityList(false);

                }
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Calls setCancel on the helper. The success handler checks getCancelStatus before
                // it touches the list.
                if (lanvitiaDataHelper != null) {
                    lanvitiaDataHelper.setCancel();
                }
                // Each keystroke restarts at page 1, so the reply replaces the list instead of
                // appending to it. myLoading is cleared so scrolling cannot fetch a later page of
                // the old query in the meantime.
                page = 1;
                myLoading = false;
                searchText = s.toString().trim();
                if (searchText.length() > 0) {
                    iv_close.setVisibility(View.VISIBLE);
                } else {
                    iv_close.setVisibility(View.GONE);
                }
                // Sends the request without a progress dialog, one request per text change.
                callTeamActivityList(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Other actions return false and keep their
                // default handling. searchText is already current from the text watcher, so this
                // only resets the page and reloads.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    if (searchText.length() > 0) {
                        iv_close.setVisibility(View.VISIBLE);
                    } else {
                        iv_close.setVisibility(View.GONE);
                    }
                    callTeamActivityList(false);
                    return true;
                }
                return false;
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lanvitiaDataHelper != null) {
                    lanvitiaDataHelper.setCancel();
                }
                // setText("") also fires onTextChanged, which cancels, resets and reloads. The
                // reset and call that follow here therefore send a second request for the same
                // empty search.
                et_search.setText("");
                iv_close.setVisibility(View.GONE);
                page = 1;
                callTeamActivityList(false);

            }
        });
        tv_summary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent activity = new Intent(TeamActivityEmployeeList.this, RetailSummaryActivity.class);
                activity.putExtra("TM_VISIT_ACTIVITY",tmVisitActivity);
                startActivity(activity);
            }
        });
        // The adapter position indexes employeeLists directly, so the adapter must only be showing
        // this list.
        adapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                Intent activity = new Intent(TeamActivityEmployeeList.this, TeamActivityListActivity.class);
                activity.putExtra("SELECT_EMPLOYEE_ID", employeeLists.get(position).getId());
                startActivity(activity);


            }
        });

        // Only this first load shows the blocking progress dialog.
        callTeamActivityList(true);

    }

    /**
     * Builds the request from page, LIMIT and searchText and posts it. When is_loader is false, no
     * new dialog is created and whatever the lanvitiaProgressDialog field holds is passed on,
     * possibly null.
     */
    private void callTeamActivityList(boolean is_loader) {
        if (is_loader) {
            lanvitiaProgressDialog = LanvitiaProgressDialog.showLoader(this, false);
        }
        JSONObject input = new JSONObject();
        try {
            input.put("page", String.valueOf(page));
            input.put("limit", String.valueOf(LIMIT));
            input.put("search", searchText);
            input.put("NO_ALERT", "NO_ALERT");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            lanvitiaDataHelper.postEnData(new String[]{"api/get_employees_list"}, input, lanvitiaProgressDialog, new LanvitiaDataCallback() {
                @Override
                public void onSuccess(String response) {
                    // A reply that arrives while the helper reports cancelled is dropped without
                    // any change.
                    if (!lanvitiaDataHelper.getCancelStatus()) {
                        OnBehalfEmpListResponse onBehalfEmpListResponse = NativeUtils.jsonToPojoParser(response, OnBehalfEmpListResponse.class);
                        if (onBehalfEmpListResponse != null) {
                            if (onBehalfEmpListResponse.getStatus()) {
                                // Page 1 replaces the held rows and any later page appends to
                                // them.
                                if (page == 1) {
                                    employeeLists.clear();
                                }
                                employeeLists.addAll(onBehalfEmpListResponse.getEmployeeList());
                                tmVisitActivity = onBehalfEmpListResponse.getTmVisitActivity();
                                // The summary link shows only when the flag is 1. INVISIBLE keeps
                                // its space in the layout.
                                if(onBehalfEmpListResponse.getTargetSummaryFlag()==1){
                                    tv_summary.setVisibility(View.VISIBLE);
                                }else {
                                    tv_summary.setVisibility(View.INVISIBLE);
                                }
                                if (employeeLists.size() > 0) {
                                    ll_empty_members.setVisibility(View.GONE);
                                    ll_emp_list.setVisibility(View.VISIBLE);
                                } else {
                                    ll_empty_members.setVisibility(View.VISIBLE);
                                    ll_emp_list.setVisibility(View.GONE);
                                }
                                // More pages remain while the rows held are fewer than the server
                                // total. For example, 30 held of 42 sets myLoading true, and 42
                                // held of 42 sets it false.
                                myLoading = employeeLists.size() >= onBehalfEmpListResponse.getTotal() ? false : true;
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                NativeUtils.successNoAlert(TeamActivityEmployeeList.this);
                            }
                        } else {
                            NativeUtils.successNoAlert(TeamActivityEmployeeList.this);
                        }
                    }
                }

                @Override
                public void onFailure(String apiName, String error) {
                    // A failed later page steps page back and turns loading back on, so the next
                    // scroll retries the same page. A failure on page 1 leaves the state
                    // unchanged.
                    if (!lanvitiaDataHelper.getCancelStatus() && page > 1) {
                        page--;
                        myLoading = true;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
