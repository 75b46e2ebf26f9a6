/*
 * Shows a searchable, paged list of employees and returns the one the user taps to the calling
 * activity. initViews reads the optional FROM extra, which picks the endpoint, then wires the
 * list, search box, clear button and row taps, and loads page 1 behind a loader. Typing, the
 * search key and the clear button reset page to 1 and reload. Scrolling to the end loads the next
 * page while myLoading says more remain. A page-1 response replaces employeeLists and later pages
 * append to it, and the adapter renders that same list. A tap sets RESULT_OK with EMP_ID, EMP_NAME
 * and EMPLOYEE_ID and finishes.
 */
package com.lanvitia.peopledesk.teamleader.vedangapplyasset;

import android.app.Activity;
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

public class EmployeeListActivity extends LanvitiaBaseActivity {

    LinearLayout ll_parent, ll_emp_list, ll_empty_members;
    EditText et_search;
    ImageView iv_close;
    TextView tv_title, tv_emp_not_found;
    RecyclerView rv_recycle_member_list;
    LinearLayoutManager layoutManager;
    BehalfEmpListAdapter adapter;
    LanvitiaRestDataHelper lanvitiaDataHelper;
    Dialog lanvitiaProgressDialog;
    /**
     * from stays "" without a FROM extra, which selects the reportees endpoint.
     */
    String searchText = "", from="";
    List<OnBehalfEmpListResponse.EmployeeList> employeeLists = new ArrayList<>();

    /**
     * Refreshed from the layout manager on every scroll event to detect reaching the end of the
     * list.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    private int page = 1; // Page number starts from 1
    /**
     * Page size sent as "limit" in each request.
     */
    private int LIMIT = 15;
    /**
     * True only while the server total exceeds the loaded count. It is cleared before a next-page
     * request so further scroll events don't ask again, and set back on a failed later page.
     */
    private boolean myLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_team_employee_list);
    }


    @Override
    protected void initViews() {
        setHeaderCustomActionBar("Select Employee");
        if (getIntent().hasExtra("FROM")){
            from = getIntent().getStringExtra("FROM");
        }
        lanvitiaDataHelper = new LanvitiaRestDataHelper(this);
        ll_parent = findViewById(R.id.ll_parent);
        et_search = findViewById(R.id.et_search);
        iv_close = findViewById(R.id.iv_close);
        ll_empty_members = findViewById(R.id.ll_empty_members);
        ll_emp_list = findViewById(R.id.ll_emp_list);
        tv_emp_not_found = findViewById(R.id.tv_emp_not_found);
        tv_title = findViewById(R.id.tv_title);
        // The in-layout title is hidden because the action bar header already shows "Select
        // Employee".
        tv_title.setVisibility(View.GONE);
        rv_recycle_member_list = findViewById(R.id.rv_recycle_member_list);
        et_search.setHint(getString(R.string.search));
        tv_emp_not_found.setText(getString(R.string.no_data_found));

        layoutManager = new LinearLayoutManager(EmployeeListActivity.this);
        rv_recycle_member_list.setLayoutManager(layoutManager);
        // The adapter gets employeeLists itself, so clearing or appending to it followed by
        // notifyDataSetChanged updates the rows.
        adapter = new BehalfEmpListAdapter(EmployeeListActivity.this, employeeLists);
        rv_recycle_member_list.setAdapter(adapter);

        rv_recycle_member_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                if (myLoading) {
                    // Example: first visible index 5 plus 10 visible children against 15 items
                    // gives 15 >= 15, so page 2 is requested.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        myLoading = false;
                        page++;
                        callTeamActivityList(false);
                    }
                }
            }
        });


        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Sets the helper's cancel flag; the callbacks below skip their work while
                // getCancelStatus reports it.
                if (lanvitiaDataHelper != null)
                    lanvitiaDataHelper.setCancel();
                // Back to page 1 so the response replaces the list instead of appending to it.
                page = 1;
                searchText = s.toString().trim();
                if (searchText.length() > 0) {
                    iv_close.setVisibility(View.VISIBLE);
                } else {
                    iv_close.setVisibility(View.GONE);
                }
                // No blocking loader while typing, so the keyboard stays usable.
                callTeamActivityList(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reuses searchText already taken from onTextChanged, and returns true to consume
                // the search action.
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
            public void onClick(View v) {
                if (lanvitiaDataHelper != null)
                    lanvitiaDataHelper.setCancel();
                // Clearing the text also fires the text watcher, which empties searchText before
                // this reload.
                et_search.setText("");
                iv_close.setVisibility(View.GONE);
                page = 1;
                callTeamActivityList(false);
            }
        });

        adapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // The caller reads these three extras from the result intent.
                intent.putExtra("EMP_ID", employeeLists.get(position).getId());
                intent.putExtra("EMP_NAME", employeeLists.get(position).getEmployeeName());
                intent.putExtra("EMPLOYEE_ID", employeeLists.get(position).getEmployeeId());
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });


        // The first load passes true, so a blocking loader shows until the reply arrives.
        callTeamActivityList(true);
    }


    /**
     * Posts page, limit and search text to the endpoint chosen by from, and merges the reply into
     * employeeLists.
     */
    private void callTeamActivityList(boolean showProgressDialog){
        String url = "api/v2_asset/get_reportees";
        // FROM "TRANSFER" asks for the full employee list instead of only reportees.
        if (from.equals("TRANSFER")){
            url = "api/v2_asset/get_employees_list";
        }
        // When false, the field keeps whatever dialog it held before, and that value is still
        // handed to postEnData.
        if (showProgressDialog)
            lanvitiaProgressDialog = LanvitiaProgressDialog.showLoader(this, false);
        JSONObject jsonObject = new JSONObject();
        try {
            // Page and limit are sent as strings, not numbers.
            jsonObject.put("page", String.valueOf(page));
            jsonObject.put("limit", String.valueOf(LIMIT));
            jsonObject.put("search", searchText);
            jsonObject.put("NO_ALERT", "NO_ALERT");
        }catch (JSONException e){
            e.printStackTrace();
        }
        try {
            lanvitiaDataHelper.postEnData(new String[]{url}, jsonObject, lanvitiaProgressDialog, new LanvitiaDataCallback() {
                @Override
                public void onSuccess(String json) {
                    // A reply that arrives while the cancel flag is set changes nothing.
                    if (!lanvitiaDataHelper.getCancelStatus()) {
                        OnBehalfEmpListResponse response = NativeUtils.jsonToPojoParser(json, OnBehalfEmpListResponse.class);
                        if (response != null) {
                            if (response.getStatus()) {
                                if (page == 1)
                                    employeeLists.clear();
                                employeeLists.addAll(response.getEmployeeList());
                                // The empty-state view replaces the list whenever nothing has been
                                // loaded, such as a search with no matches.
                                if (employeeLists.size() > 0){
                                    ll_empty_members.setVisibility(View.GONE);
                                    ll_emp_list.setVisibility(View.VISIBLE);
                                }else{
                                    ll_empty_members.setVisibility(View.VISIBLE);
                                    ll_emp_list.setVisibility(View.GONE);
                                }

                                // Example: total 40 with limit 15 gives 15 < 40 and 30 < 40, so
                                // paging continues. After the third page 40 < 40 is false, and
                                // scrolling stops requesting.
                                myLoading = employeeLists.size() < response.getTotal();
                                if (adapter != null){
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                NativeUtils.successNoAlert(EmployeeListActivity.this);
                            }
                        } else {
                            NativeUtils.successNoAlert(EmployeeListActivity.this);
                        }
                    }
                }

                @Override
                public void onFailure(String mMessage, String errorCode) {
                    // A failed later page steps page back and re-enables paging, so the next
                    // scroll to the end retries that same page. A failed page 1 leaves the list as
                    // it was.
                    if (!lanvitiaDataHelper.getCancelStatus() && page > 1) {
                        page--;
                        myLoading = true;
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * These base-class callbacks have empty bodies because this screen handles its replies in the
     * inline callback above.
     */
    @Override
    public void onSuccessResponse(String url, String response) {

    }

    @Override
    public void onFailureResponse(String url, String response) {

    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted,int requestCode) {

    }
}
