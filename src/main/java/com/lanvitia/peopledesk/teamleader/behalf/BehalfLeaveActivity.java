/*
 * Shows a searchable, paged list of employees a team leader can act for, and opens the leave form
 * for a tapped employee. initViews wires the list, scroll paging, search box, clear button and row
 * click, then loads page 1 with a loader. Every load goes through callBeHalfLeaveList, which posts
 * page, limit and search text. On success it replaces (page 1) or extends employeeLists, the same
 * list the adapter displays. page and myLoading are shared by all listeners: myLoading is true
 * only while fewer rows are loaded than the server total, and the scroll listener clears it before
 * asking for the next page.
 */
package com.lanvitia.peopledesk.teamleader.behalf;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.LanvitiaDataCallback;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.tl_activitys.OnBehalfEmpListResponse;
import com.lanvitia.peopledesk.utils.LanvitiaProgressDialog;
import com.lanvitia.peopledesk.utils.LanvitiaRestDataHelper;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BehalfLeaveActivity extends LanvitiaBaseActivity {

    LinearLayout ll_parent, ll_empty_members, ll_emp_list;
    RecyclerView rv_recycle_member_list;
    ImageView iv_close;
    EditText et_search;
    BehalfEmpListAdapter adapter;
    /**
     * The trimmed search text, sent with every request; an empty string is sent as-is when nothing
     * is typed.
     */
    String searchText = "";
    List<OnBehalfEmpListResponse.EmployeeList> employeeLists = new ArrayList<>();
    /**
     * page is 1-based and returns to 1 on each search, clear or edit; LIMIT is the page size sent
     * to the server.
     */
    private int page = 1, LIMIT = 15;
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * True only when the server reported more rows than are loaded and no scroll-triggered page
     * request is waiting.
     */
    private boolean myLoading = false;
    /**
     * Created by the first load and passed again, as the same reference, to every later postEnData
     * call.
     */
    Dialog lanvitiaProgressDialog;
    LanvitiaRestDataHelper lanvitiaDataHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id goes to the base class's two-argument onCreate; view setup is in
        // initViews.
        super.onCreate(savedInstanceState, R.layout.activity_onbehalf_leave_list);
    }

    @Override
    protected void initViews() {

        setHeaderCustomActionBar(getString(R.string.act_behalf_leave_for));

        lanvitiaDataHelper = new LanvitiaRestDataHelper(this);

        ll_parent = findViewById(R.id.ll_parent);
        ll_empty_members = findViewById(R.id.ll_empty_members);
        ll_emp_list = findViewById(R.id.ll_emp_list);
        rv_recycle_member_list = findViewById(R.id.rv_recycle_member_list);
        iv_close = findViewById(R.id.iv_close);
        et_search = findViewById(R.id.et_search);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_recycle_member_list.setLayoutManager(layoutManager);
        // The adapter holds this same list, so clearing or extending it followed by
        // notifyDataSetChanged is enough to refresh the rows.
        adapter = new BehalfEmpListAdapter(this, employeeLists);
        rv_recycle_member_list.setAdapter(adapter);

        rv_recycle_member_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                if (myLoading) {
                    // Fires when the last row is in view. For example, with 15 rows loaded, 6
                    // visible and the first visible at index 9, 6 + 9 = 15 >= 15, so page 2 is
                    // requested. myLoading is cleared first so that further scroll events ask for
                    // nothing until the response sets it again.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        myLoading = false;
                        page = page + 1;
                        callBeHalfLeaveList(false);
                        // Do pagination.. i.e. fetch new data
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
                if (lanvitiaDataHelper != null) {
                    // setCancel pairs with the getCancelStatus checks in the callbacks, which drop
                    // a response while the helper reports a cancel.
                    lanvitiaDataHelper.setCancel();
                }
                // Each keystroke restarts from page 1, so the response replaces the list instead
                // of adding to it.
                page = 1;
                searchText = s.toString().trim();
                if (searchText.length() > 0) {
                    iv_close.setVisibility(View.VISIBLE);
                } else {
                    iv_close.setVisibility(View.GONE);
                }
                callBeHalfLeaveList(false);

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // searchText was already updated by onTextChanged, so the search key re-sends the
                // current query without cancelling the earlier request.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    if (searchText.length() > 0) {
                        iv_close.setVisibility(View.VISIBLE);
                    } else {
                        iv_close.setVisibility(View.GONE);
                    }
                    callBeHalfLeaveList(false);
                    return true;
                }
                return false;
            }
        });

        iv_close.setOnClickListener(v -> {
            if (lanvitiaDataHelper != null) {
                lanvitiaDataHelper.setCancel();
            }
            // setText("") also runs the TextWatcher above, which clears searchText and starts its
            // own page-1 load before the lines below run.
            et_search.setText("");
            iv_close.setVisibility(View.GONE);
            page = 1;
            callBeHalfLeaveList(false);
        });

        adapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position indexes employeeLists directly because the adapter shows that same
                // list; putExtra needs EmployeeList to be Serializable or Parcelable.
                Intent intent = new Intent(BehalfLeaveActivity.this, BehalfApplyLeaveActivity.class);
                intent.putExtra("EMP_DETAILS",employeeLists.get(position));
                startActivity(intent);
            }
        });

        callBeHalfLeaveList(true);
    }

    private void callBeHalfLeaveList(boolean isFirst) {
        // Only the initial load shows the loader; search and scroll loads run without one.
        if (isFirst)
            lanvitiaProgressDialog = LanvitiaProgressDialog.showLoader(this, false);
        JSONObject jsonObject = new JSONObject();
        try {
            // page and limit go to the server as strings, not JSON numbers.
            jsonObject.put("page", String.valueOf(page));
            jsonObject.put("limit", String.valueOf(LIMIT));
            jsonObject.put("search", searchText);
            jsonObject.put("NO_ALERT", "NO_ALERT");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            lanvitiaDataHelper.postEnData(new String[]{"api/on_behalf_employee_list"}, jsonObject, lanvitiaProgressDialog, new LanvitiaDataCallback() {
                @Override
                public void onSuccess(String data) {

                    // A response that arrives while the helper reports a cancel is dropped, and
                    // the list keeps what it had.
                    if (!lanvitiaDataHelper.getCancelStatus()) {

                        OnBehalfEmpListResponse onBehalfEmpListResponse = NativeUtils.jsonToPojoParser(data, OnBehalfEmpListResponse.class);
                        if (onBehalfEmpListResponse != null) {
                            if (onBehalfEmpListResponse.getStatus()) {
                                // Page 1 replaces the list and later pages append to it: 15 rows
                                // from page 1 plus 15 from page 2 give 30.
                                if (page == 1) {
                                    employeeLists.clear();
                                }

                                employeeLists.addAll(onBehalfEmpListResponse.getEmployeeList());
                                if (employeeLists.size() > 0) {
                                    ll_empty_members.setVisibility(View.GONE);
                                    ll_emp_list.setVisibility(View.VISIBLE);

                                } else {
                                    ll_empty_members.setVisibility(View.VISIBLE);
                                    ll_emp_list.setVisibility(View.GONE);
                                }

                                // With a total of 40, size 30 after page 2 gives true, so the next
                                // scroll to the end asks for page 3. Size 40 after page 3 gives
                                // false, and paging stops.
                                myLoading = employeeLists.size() < onBehalfEmpListResponse.getTotal();
                                if(adapter != null ){
                                    adapter.notifyDataSetChanged();
                                }

                            } else {
                                // A false status and an unparsable body both end here, with the
                                // list, page and myLoading left unchanged.
                                NativeUtils.successNoAlert(BehalfLeaveActivity.this);
                            }
                        } else {
                            NativeUtils.successNoAlert(BehalfLeaveActivity.this);
                        }
                    }
                }

                // If a failure follows a scroll-triggered page, page is stepped back and myLoading
                // set again, so the next scroll to the end retries that page.
                @Override
                public void onFailure(String msg, String data) {
                    // A failed page-1 load changes nothing, because there is no earlier page to go
                    // back to.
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

    /**
     * These base-class hooks do nothing on this screen; its data comes through the
     * LanvitiaDataCallback passed to postEnData.
     */
    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onRequestPermissionsResult(boolean isSuccess, int requestCode) {

    }

    @Override
    public void onSuccessResponse(String data, String apiTag) {

    }

    @Override
    public void onFailureResponse(String msg, String data) {

    }
}
