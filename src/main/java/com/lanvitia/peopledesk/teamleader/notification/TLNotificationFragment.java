/*
 * Lists the team leader's employees page by page so some or all of them can be chosen and passed
 * to TLSendNotificationActivity. onActivityCreated wires up the list, the selection, search and
 * filter controls, then loads page 1. Every load goes through callGetEmployees, which builds its
 * request from page, searchText, notifyType and filterDataList, and its success callback merges
 * the rows into teamLists. The selection lives in each TeamList's marked flag and is mirrored as
 * employee id strings in selectedEmployee, with is_selected_all recomputed by
 * checkSelectionStatus. The host activity runs the filter screen and returns the result through
 * setFilterData, which reloads from page 1.
 */
package com.lanvitia.peopledesk.teamleader.notification;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.LanvitiaDataCallback;
import com.lanvitia.peopledesk.interfaces.LanvitiaFragmentCallback;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.tl_activitys.NotificationFilterResponse;
import com.lanvitia.peopledesk.models.tl_activitys.TLActivitiesResponce;
import com.lanvitia.peopledesk.models.tl_activitys.TLTeamListResponse;
import com.lanvitia.peopledesk.teamleader.TeamLeaderActivity;
import com.lanvitia.peopledesk.teamleader.notification.geofilter.TLNotificationFilterActivity;
import com.lanvitia.peopledesk.teamleader.teams.TLEmpListSelectionAdapter;
import com.lanvitia.peopledesk.utils.LanvitiaProgressDialog;
import com.lanvitia.peopledesk.utils.LanvitiaRestDataHelper;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TLNotificationFragment extends Fragment implements LanvitiaFragmentCallback {
    /**
     * True while a filter from setFilterData is applied. It decides whether tv_filter or
     * tv_filter_view is shown.
     */
    public boolean isFilterDataSet = false;
    LinearLayout ll_empty, ll_parent;
    TextView tv_submit, tv_select, tv_filter, tv_filter_view;
    RecyclerView rv_emp_list;
    EditText et_search;
    ImageView iv_close;
    List<TLTeamListResponse.TeamList> teamLists = new ArrayList<>();
    /**
     * Holds employee ids as strings, in the same form sent to TLSendNotificationActivity.
     */
    List<String> selectedEmployee = new ArrayList<>();
    TLEmpListSelectionAdapter teamAdapter;
    List<TLActivitiesResponce.Value> values;
    Dialog lanvitiaProgressDialog;
    /**
     * "GEO" and "GEO_CHILD" make callGetEmployees send a geo-level filter. Any other value,
     * including "", sends state and city ids instead.
     */
    public String notifyType = "";
    private TeamLeaderActivity teamLeaderActivity;
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * True means the server reported more rows than teamLists holds and no next-page request is in
     * flight.
     */
    private boolean myLoading = false;
    private boolean is_selected_all = false;
    private int page = 1;
    /**
     * Page size, sent as per_page_count with each request.
     */
    private int LIMIT = 15;
    public List<NotificationFilterResponse.GeoStructure> filterDataList = new ArrayList<>();
    private String listKey = "";
    LanvitiaRestDataHelper lanvitiaDataHelper;
    private String searchText = "";

    /**
     * The cast means the passed list object must implement Serializable, or it throws
     * ClassCastException before the bundle is built.
     */
    public static TLNotificationFragment newInstance(List<TLActivitiesResponce.Value> lists) {
        TLNotificationFragment fragmentFirst = new TLNotificationFragment();
        Bundle args = new Bundle();
        args.putSerializable("DATA", (Serializable) lists);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tl_notification, container, false);

        ll_parent = view.findViewById(R.id.ll_parent);
        ll_empty = view.findViewById(R.id.ll_empty);
        tv_submit = view.findViewById(R.id.tv_submit);
        tv_select = view.findViewById(R.id.tv_select);
        rv_emp_list = view.findViewById(R.id.rv_emp_list);
        tv_filter = view.findViewById(R.id.tv_filter);
        tv_filter_view = view.findViewById(R.id.tv_filter_view);
        et_search = view.findViewById(R.id.et_search);
        iv_close = view.findViewById(R.id.iv_close);
        // This reads back the list stored by newInstance, so the fragment must be created through
        // newInstance or getArguments() returns null.
        values = (List<TLActivitiesResponce.Value>) getArguments().getSerializable("DATA");

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // teamLeaderActivity is set in onAttach, which runs before this. If the host is not a
        // TeamLeaderActivity, the helper and adapters get null.
        lanvitiaDataHelper = new LanvitiaRestDataHelper(teamLeaderActivity);
        final LinearLayoutManager lLayout = new LinearLayoutManager(teamLeaderActivity);
        rv_emp_list.setLayoutManager(lLayout);
        teamAdapter = new TLEmpListSelectionAdapter(teamLeaderActivity, teamLists);
        rv_emp_list.setAdapter(teamAdapter);
        rv_emp_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = lLayout.getChildCount();
                totalItemCount = lLayout.getItemCount();
                pastVisiblesItems = lLayout.findFirstVisibleItemPosition();
                // Fires once the last row is on screen. For example, with 15 rows loaded, 8
                // visible and the first visible at position 7: 8 + 7 = 15 >= 15, so page 2 is
                // requested.
                if (myLoading && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                    // This is cleared before the request so the scroll events that follow do not
                    // request the same page again. The success or failure callback sets it back.
                    myLoading = false;
                    page++;
                    callGetEmployees(true);
                }
            }
        });

        teamAdapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Tapping a row toggles its mark and adds or removes its id. Any unmark ends
                // select-all, and checkSelectionStatus then rechecks the whole list.
                if (teamLists.get(position).isMarked()) {
                    teamLists.get(position).setMarked(false);
                    selectedEmployee.remove(String.valueOf(teamLists.get(position).getEmpId()));
                    is_selected_all = false;
                } else {
                    teamLists.get(position).setMarked(true);
                    selectedEmployee.add(String.valueOf(teamLists.get(position).getEmpId()));
                }
                if (teamAdapter != null)
                    teamAdapter.notifyDataSetChanged();
                checkSelectionStatus();
            }
        });

        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is rebuilt from scratch. Because is_selected_all changes only
                // inside the loops, an empty list leaves it as it was.
                if (selectedEmployee != null)
                    selectedEmployee.clear();

                if (is_selected_all) {
                    for (TLTeamListResponse.TeamList teamList : teamLists) {
                        teamList.setMarked(false);
                        is_selected_all = false;
                        selectedEmployee.remove(String.valueOf(teamList.getEmpId()));
                    }
                } else {
                    for (TLTeamListResponse.TeamList teamList : teamLists) {
                        teamList.setMarked(true);
                        is_selected_all = true;
                        selectedEmployee.add(String.valueOf(teamList.getEmpId()));
                    }
                }

                if (teamAdapter != null)
                    teamAdapter.notifyDataSetChanged();
                checkSelectionStatus();
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(teamLeaderActivity, TLSendNotificationActivity.class);
                // The cast holds because selectedEmployee is created as an ArrayList and is only
                // cleared, never reassigned.
                intent.putStringArrayListExtra("SELECTED_LIST", (ArrayList<String>) selectedEmployee);
                intent.putExtra("SELECT_ALL_FLAG", is_selected_all);
                startActivity(intent);
            }
        });

        tv_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(teamLeaderActivity, TLNotificationFilterActivity.class);
                // Started through the host activity, so the result is delivered to the
                // activity, not to this fragment.
                getActivity().startActivityForResult(intent, TeamLeaderActivity.NOTIFICATION_FRAGMENT_INTENT);
            }
        });

        tv_filter_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host activity shows the currently applied filter levels.
                teamLeaderActivity.showFilter(filterDataList);
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each change marks any request in flight as cancelled before a new page-1 search
                // without a loader. onSuccess skips its work while the helper reports cancelled.
                if (lanvitiaDataHelper != null)
                    lanvitiaDataHelper.setCancel();

                page = 1;
                searchText = charSequence.toString().trim();
                if (searchText.length() > 0) {
                    iv_close.setVisibility(View.VISIBLE);
                } else {
                    iv_close.setVisibility(View.GONE);
                }
                callGetEmployees(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The keyboard search action reruns the current searchText from page 1 without a
                // loader. It returns true to consume the action, and other actions fall through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    if (searchText.length() > 0) {
                        iv_close.setVisibility(View.VISIBLE);
                    } else {
                        iv_close.setVisibility(View.GONE);
                    }
                    callGetEmployees(false);
                    return true;
                }
                return false;
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lanvitiaDataHelper != null)
                    lanvitiaDataHelper.setCancel();

                // setText("") fires the TextWatcher above, which already cancels, resets page and
                // searchText, and requests page 1. The lines after it repeat that reset.
                et_search.setText("");
                iv_close.setVisibility(View.GONE);
                page = 1;
                searchText = "";
                callGetEmployees(false);
            }
        });

        // This is the first load, with a loader. It starts from page 1, searchText "" and no
        // filter.
        callGetEmployees(true);
    }

    /**
     * Posts one page request built from the current page, searchText and filter, and handles the
     * reply asynchronously. On success it replaces or extends teamLists. On failure it rolls back
     * a next-page increment.
     */
    public void callGetEmployees(boolean isShowLoader) {
        if (isShowLoader) {
            // When isShowLoader is false, no new dialog is created and the field keeps its earlier
            // value.
            lanvitiaProgressDialog = LanvitiaProgressDialog.showLoader(teamLeaderActivity, false);
        }
        JSONObject empListRequest = new JSONObject();
        try {
            empListRequest.put("page_no", String.valueOf(page));
            empListRequest.put("per_page_count", String.valueOf(LIMIT));
            empListRequest.put("search", searchText);
            empListRequest.put("NO_ALERT", "NO_ALERT");
            empListRequest.put("list_key", 0);
            // The geo branch sends only the last level in filterDataList. For example, if that
            // level holds items with ids 4 and 9, the request gets geo_level from its level order,
            // geo_final_value ["4","9"] and filter_type 2. With an empty list, no filter keys are
            // added.
            if (notifyType.equals("GEO") || notifyType.equals("GEO_CHILD")) {
                if (filterDataList != null && filterDataList.size() > 0) {
                    List<String> geoIds = new ArrayList<>();
                    for (NotificationFilterResponse.FilterItemList filterItem : filterDataList.get(filterDataList.size() - 1).getFilterItemLists())
                        geoIds.add(String.valueOf(filterItem.getId()));

                    empListRequest.put("geo_level", filterDataList.get(filterDataList.size() - 1).getLevelOrder());
                    empListRequest.put("geo_final_value", new JSONArray(geoIds));
                    empListRequest.put("filter_type", 2);
                }
            } else {
                // Only levels named exactly "State" or "City" contribute ids, and other names are
                // ignored. filter_type 1 is sent whenever the list is non-empty, even if both
                // arrays end up empty.
                List<String> state_list = new ArrayList<>();
                List<String> city_list = new ArrayList<>();
                if (filterDataList != null && filterDataList.size() > 0) {
                    for (NotificationFilterResponse.GeoStructure geoStructure : filterDataList) {
                        if (geoStructure.getName().equals("State")) {
                            for (NotificationFilterResponse.FilterItemList filterItem : geoStructure.getFilterItemLists()) {
                                state_list.add(String.valueOf(filterItem.getId()));
                            }
                        }
                        if (geoStructure.getName().equals("City")) {
                            for (NotificationFilterResponse.FilterItemList filterItem : geoStructure.getFilterItemLists()) {
                                city_list.add(String.valueOf(filterItem.getId()));
                            }
                        }
                    }
                    empListRequest.put("state_id", new JSONArray(state_list));
                    empListRequest.put("city_id", new JSONArray(city_list));
                    empListRequest.put("filter_type", 1);
                }
            }

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // The page is captured at send time because page can change before the reply arrives, for
        // example when a search resets it to 1.
        final int requestPage = page;
        try {
            lanvitiaDataHelper.postEnData(new String[]{"api/get_notification_employees"},
                    empListRequest, lanvitiaProgressDialog, new LanvitiaDataCallback() {
                        @Override
                        public void onSuccess(String response) {
                            if (!lanvitiaDataHelper.getCancelStatus()) {
                                TLTeamListResponse empListResponse = NativeUtils.jsonToPojoParser(response, TLTeamListResponse.class);
                                if (empListResponse != null) {
                                    if (empListResponse.getStatus()) {
                                        // A page-1 reply replaces the list and drops the
                                        // selection, while later pages append to it.
                                        if (requestPage == 1) {
                                            selectedEmployee.clear();
                                            teamLists.clear();
                                        }
                                        teamLists.addAll(empListResponse.getTeamList());
                                        // This is reset so checkSelectionStatus, which leaves it
                                        // unchanged for an empty list, starts from false.
                                        is_selected_all = false;
                                        checkSelectionStatus();
                                        if (teamLists.size() <= 0) {
                                            ll_empty.setVisibility(View.VISIBLE);
                                        } else {
                                            ll_empty.setVisibility(View.GONE);
                                            ll_parent.setVisibility(View.VISIBLE);
                                        }
                                        if (teamAdapter != null)
                                            teamAdapter.notifyDataSetChanged();

                                        // For example, with total_count 40, pages of 15, 15 and 10
                                        // give sizes 15, 30 and 40. This is true after the first
                                        // two pages and false after the third, which stops further
                                        // scroll loads.
                                        myLoading = teamLists.size() < empListResponse.getTotal_count();
                                    } else {
                                        NativeUtils.successNoAlert(teamLeaderActivity);
                                    }
                                } else {
                                    NativeUtils.successNoAlert(teamLeaderActivity);
                                }
                            }
                        }

                        @Override
                        public void onFailure(String errorCode, String msg) {
                            NativeUtils.ErrorLog(errorCode, msg);
                            // Rolls page back so the next scroll to the end retries the same page.
                            // Page 1 is not rolled back, and nothing is restored after a cancel.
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // teamLeaderActivity is set only for a TeamLeaderActivity host. It is used for the
        // dialogs, the adapter, the helper and the screens started from here.
        if (context instanceof TeamLeaderActivity)
            teamLeaderActivity = ((TeamLeaderActivity) context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSuccessFragmentResponse(String apiName, String successMsg) {

    }

    @Override
    public void onFailureFragmentResponse(String apiName, String failureMsg) {

    }

    /**
     * A null list is ignored and leaves notifyType and the current filter unchanged. Otherwise it
     * stores both and reloads through setFilterDataSet(true).
     */
    public void setFilterData(List<NotificationFilterResponse.GeoStructure> filterDataList, String notifyType) {
        if (filterDataList != null) {
            this.notifyType = notifyType;
            this.filterDataList = filterDataList;
            setFilterDataSet(true);
        }
    }

    /**
     * Clearing the filter also resets notifyType. Both paths reload from page 1 with a loader.
     */
    public void setFilterDataSet(boolean isFilterDataSet) {
        this.isFilterDataSet = isFilterDataSet;
        if (isFilterDataSet) {
            tv_filter.setVisibility(View.GONE);
            tv_filter_view.setVisibility(View.VISIBLE);
        } else {
            notifyType = "";
            tv_filter.setVisibility(View.VISIBLE);
            tv_filter_view.setVisibility(View.GONE);
        }
        // Both branches restart paging and reload, so setFilterData needs no reload of its own.
        page = 1;
        callGetEmployees(true);
    }

    private void checkSelectionStatus() {
        // Stops at the first unmarked row, so it is true only if every row is marked. For an empty
        // list the loop does not run and the flag keeps its prior value.
        for (TLTeamListResponse.TeamList employee : teamLists) {
            if (!employee.isMarked()) {
                is_selected_all = false;
                break;
            } else is_selected_all = true;
        }

        if (is_selected_all) {
            tv_select.setText(teamLeaderActivity.getString(R.string.act_monthly_atten_deselect_all));
            tv_select.setBackground(ContextCompat.getDrawable(teamLeaderActivity, R.drawable.rectangle_corner_stroke_divider_gray));
            tv_select.setTextColor(Color.parseColor("#333333"));
        } else {
            tv_select.setText(teamLeaderActivity.getString(R.string.act_monthly_atten_select_all));
            tv_select.setBackground(ContextCompat.getDrawable(teamLeaderActivity, R.drawable.rectangle_corner_green));
            tv_select.setTextColor(Color.parseColor("#FFFFFF"));
        }

        // The submit button shows only when at least one id is selected.
        if (selectedEmployee.size() > 0)
            tv_submit.setVisibility(View.VISIBLE);
        else tv_submit.setVisibility(View.GONE);
    }


}
