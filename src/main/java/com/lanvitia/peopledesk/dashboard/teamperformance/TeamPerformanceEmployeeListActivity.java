/*
 * Shows a team member's reports in tabs, either as an employee list or an outlet list that can be
 * searched. initViews builds one tab per entry of the "TAB_LIST" intent extra and loads the first
 * tab's data. Tab changes, typing, the search key and the clear icon each reset state and call
 * callEmployeeOutletList, which posts the search text to the current api path. onSuccessResponse
 * parses the reply by api name and refills the list that the matching adapter already holds, so a
 * notifyDataSetChanged call is enough to redraw it.
 */
package com.lanvitia.peopledesk.dashboard.teamperformance;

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

import com.google.android.material.tabs.TabLayout;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.beatstab.BeatFilterResponse;
import com.lanvitia.peopledesk.models.beatstab.BeatRewampListResponse;
import com.lanvitia.peopledesk.utils.LanvitiaRestDataHelper;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamPerformanceEmployeeListActivity extends LanvitiaBaseActivity {
    TabLayout tabLayout;
    /**
     * Both adapters get these same list instances, so the response handler must clear and refill
     * them in place rather than replace them, or the adapters would keep showing the old rows.
     */
    List<EmployeePerformaneResponse.Employee> employees = new ArrayList<>();
    List<EmployeePerformanceOutletResponse.OutletList> outletLists = new ArrayList<>();
    private int page = 1;
    private int LIMIT = 15;

    EditText et_search;
    ImageView iv_close;
    RecyclerView rv_recycle_member_list;
    TeamEmployeeAdapter teamEmployeeAdapter;
    TeamOutletAdapter teamOutletAdapter;
    LinearLayout ll_empty_members, ll_emp_list, ll_parent;
    /**
     * Kept up to date by the text watcher and read by every request, so the search key and the
     * clear icon resend whatever text the field currently holds.
     */
    String searchText = "";

    LanvitiaRestDataHelper lanvitiaDataHelper;
    /**
     * The server path for the next request, built as "api/" plus the selected tab's api value, and
     * used by onSuccessResponse to choose a parser.
     */
    String api = "";
    List<BeatRewampListResponse.Tabs> tabsList = new ArrayList<>();
    List<BeatFilterResponse.FilterSelection> filtersArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_team_performance_employee_list);

    }

    @Override
    protected void initViews() {

        setHeaderCustomActionBar(getString(R.string.my_team_performance));

        lanvitiaDataHelper = new LanvitiaRestDataHelper(this);

        tabLayout = findViewById(R.id.tabLayout);

        ll_parent = findViewById(R.id.ll_parent);
        ll_emp_list = findViewById(R.id.ll_emp_list);
        ll_empty_members = findViewById(R.id.ll_empty_members);
        et_search = findViewById(R.id.et_search);
        iv_close = findViewById(R.id.iv_close);


        //SHOW EMPLOYEE LIST
        rv_recycle_member_list = findViewById(R.id.rv_recycle_member_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_recycle_member_list.setLayoutManager(layoutManager);
        teamEmployeeAdapter = new TeamEmployeeAdapter(employees, this);
        rv_recycle_member_list.setAdapter(teamEmployeeAdapter);


        //SHOW OUTLET LIST
        teamOutletAdapter = new TeamOutletAdapter(this, outletLists);

        //TABLAYOUT DATA
        tabsList = (List<BeatRewampListResponse.Tabs>) getIntent().getSerializableExtra("TAB_LIST");

        // One tab per entry, in list order, so a tab's position is also its index into tabsList
        // when tabClickOperation looks up the api.
        for (int i = 0; i < tabsList.size(); i++) {
            tabLayout.addTab(tabLayout
                    .newTab()
                    .setText(tabsList.get(i).getTab()));
        }
        //MARK FIRST TAB INITIAL SELECTED
        try {
            // getTabAt returns null when tabsList is empty, and the catch absorbs the resulting
            // exception. The select happens before the listener below is attached, so it does not
            // trigger tabClickOperation.
            tabLayout.getTabAt(0).select();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // Reselecting the current tab reloads it the same way as selecting it, because both
        // callbacks run tabClickOperation.
        tabLayout
                .addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {

                        tabClickOperation();
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                        tabClickOperation();
                    }
                });

        //EMPLOYEE CLICK LISTENER
        teamEmployeeAdapter.setmItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });

        //OUTLET CLICK LISTENER
        teamOutletAdapter.setmItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cancels through the helper on each keystroke before firing a new request. The
                // request passes false as its first argument, unlike tab changes, which pass true.
                if (lanvitiaDataHelper != null) lanvitiaDataHelper.setCancel();
                page = 1;
                searchText = s.toString().trim();


                // The clear icon shows only when the trimmed text is non-empty, so input made only
                // of spaces hides it.
                if (searchText.length() > 0) {
                    iv_close.setVisibility(View.VISIBLE);
                } else {
                    iv_close.setVisibility(View.GONE);
                }
                callEmployeeOutletList(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Returning false for other actions leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    if (searchText.length() > 0) {
                        iv_close.setVisibility(View.VISIBLE);
                    } else {
                        iv_close.setVisibility(View.GONE);
                    }
                    callEmployeeOutletList(false);
                    return true;
                }
                return false;
            }

        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lanvitiaDataHelper != null) lanvitiaDataHelper.setCancel();
                // Setting empty text also fires onTextChanged above, which resets searchText to ""
                // before the request below runs.
                et_search.setText("");
                iv_close.setVisibility(View.GONE);
                page = 1;
                callEmployeeOutletList(false);
            }
        });

        // The first load always uses tab 0, to match the tab selected above, because that earlier
        // selection ran no listener.
        api = "api/" + tabsList.get(0).getApi();
        callEmployeeOutletList(true);

        NativeUtils.allotEachTabWithEqualWidth(tabLayout);
    }

    /**
     * Position 0 is always treated as the employee tab. Every other position shows outlets and
     * takes its api from the tab at that position, so the tab order in the extra decides which
     * parser the reply reaches.
     */
    private void tabClickOperation() {

        // The selected filters are dropped each time the tab changes.
        filtersArrayList.clear();



        if (tabLayout.getSelectedTabPosition() == 0) {

            et_search.setHint(getString(R.string.act_tl_behalf_search_for_employee));
            api = "api/" +tabsList.get(0).getApi();
            rv_recycle_member_list.setAdapter(teamEmployeeAdapter);
            callEmployeeOutletList(true);

        } else {

            et_search.setHint(getString(R.string.act_tl_behalf_search_for_outlet));
            api = "api/" +tabsList.get(tabLayout.getSelectedTabPosition()).getApi();
            rv_recycle_member_list.setAdapter(teamOutletAdapter);
            callEmployeeOutletList(true);
        }
    }



    /**
     * The request body has the current search text and a fixed "NO_ALERT" entry. isLoader is
     * passed on as the third argument of callPostData.
     */
    private void callEmployeeOutletList(boolean isLoader) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("search", searchText);
            jsonObject.put("NO_ALERT", "NO_ALERT");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callPostData(api, jsonObject, isLoader, false);
    }


    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onRequestPermissionsResult(boolean isAllPermissionGranted, int requestCode) {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onSuccessResponse(String apiName, String response) {
        // Only two api paths are handled. A reply for any other path falls through with no effect,
        // so a tab whose api is neither path never fills a list.
        switch (apiName) {

            case "api/get_employees_list":

                EmployeePerformaneResponse employeePerformaneResponse = NativeUtils.jsonToPojoParser(response, EmployeePerformaneResponse.class);

                if (employeePerformaneResponse != null) {
                    if (employeePerformaneResponse.getStatus()) {
                        // An empty result clears the list and shows ll_empty_members, and a
                        // non-empty one hides it. For example, a search that returns zero
                        // employees leaves the list blank with the empty view showing.
                        if (employeePerformaneResponse.getEmployees().size() > 0) {
                            ll_empty_members.setVisibility(View.GONE);
                            employees.clear();
                            employees.addAll(employeePerformaneResponse.getEmployees());
                        } else {
                            ll_empty_members.setVisibility(View.VISIBLE);
                            employees.clear();
                        }
                        if (teamEmployeeAdapter != null) {
                            teamEmployeeAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A false status and an unparsable body both go to successNoAlert and
                        // leave the current list unchanged.
                        NativeUtils.successNoAlert(this);
                    }

                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;

            case "api/reportee_sales_outlets":

                EmployeePerformanceOutletResponse employeePerformanceOutletResponse = NativeUtils.jsonToPojoParser(response, EmployeePerformanceOutletResponse.class);

                if (employeePerformanceOutletResponse != null) {
                    if (employeePerformanceOutletResponse.getStatus()) {
                        // The same as the employee branch, applied to the outlet list and its
                        // adapter.
                        if (employeePerformanceOutletResponse.getOutletList().size() > 0) {
                            ll_empty_members.setVisibility(View.GONE);
                            outletLists.clear();
                            outletLists.addAll(employeePerformanceOutletResponse.getOutletList());
                        } else {
                            ll_empty_members.setVisibility(View.VISIBLE);
                            outletLists.clear();
                        }
                        if (teamOutletAdapter != null) {
                            teamOutletAdapter.notifyDataSetChanged();
                        }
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
    public void onFailureResponse(String apiName, String response) {

    }

}
