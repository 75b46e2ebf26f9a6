/*
 * Shows a team leader's team as a horizontal strip of status categories with counts and, below it,
 * a paged, searchable list of members for the chosen category. The categories arrive as a
 * serialized list in the fragment arguments. Choosing a category, typing in the search box or
 * clearing the search resets paging to page 1 and posts to api/team_attendance_status with the
 * page, page size, category key and search text. Each reply fills the shared teamLists that
 * TLListAdapter reads, and sets myLoading when more members remain, which lets the scroll listener
 * fetch the next page. Revoking a separation asks for a reason taken from the latest reply and
 * posts it through the TeamLeaderActivity captured in onAttach.
 */
package com.lanvitia.peopledesk.teamleader;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.LanvitiaDataCallback;
import com.lanvitia.peopledesk.interfaces.LanvitiaFragmentCallback;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.tl_activitys.TLActivitiesResponce;
import com.lanvitia.peopledesk.models.tl_activitys.TLTeamListResponse;
import com.lanvitia.peopledesk.mytab.seperation.ApplyNDCActivity;
import com.lanvitia.peopledesk.teamleader.teams.MonthlyAttendanceActivity;
import com.lanvitia.peopledesk.utils.LanvitiaProgressDialog;
import com.lanvitia.peopledesk.utils.LanvitiaRestDataHelper;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TLListFragment extends Fragment implements LanvitiaFragmentCallback {

    /**
     * Request code that TLListAdapter uses when it starts ApplyNDCActivity from the host Activity.
     */
    public static final int INTENT_REQUEST_FOR_NDC = 199;
    /**
     * Shared with TLListAdapter by reference, so it is cleared and refilled in place and never
     * reassigned.
     */
    List<TLTeamListResponse.TeamList> teamLists = new ArrayList<>();
    /**
     * Status categories from the arguments; each one supplies the list key sent with member
     * requests.
     */
    List<TLActivitiesResponce.Value> values;
    LinearLayout ll_empty, ll_empty_members, ll_tl_views;
    private TeamLeaderActivity teamLeaderActivity;
    TLListAdapter teamAdapter;
    TLTeamCountAdapter countAdapter;
    private RecyclerView rv_recycle_member_list, rv_recycle_statistic;
    /**
     * 1-based page number sent as page_no. It is reset to 1 whenever the category or the search
     * changes.
     */
    private int page = 1;
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Page size sent as per_page_count.
     */
    private int LIMIT = 15;
    /**
     * Key of the selected category. It is sent with every member request, including next pages and
     * searches.
     */
    private String listKey = "";
    private String searchText = "";
    EditText et_search;
    ImageView iv_close;
    /**
     * Revoke reasons from the latest successful reply, offered in the revoke dialog. The list is
     * empty until the first reply arrives.
     */
    List<ListDialogResponse> separationResponse = new ArrayList<>();
    int cycleAttendanceFlag = 0;
    LanvitiaRestDataHelper lanvitiaDataHelper;
    Dialog lanvitiaProgressDialog;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     */
    public static TLListFragment newInstance(List<TLActivitiesResponce.Value> list) {
        // The list is stored with putSerializable, so the caller must pass a Serializable
        // implementation such as ArrayList, or the cast throws.
        TLListFragment fragment = new TLListFragment();
        Bundle args = new Bundle();
        args.putSerializable("DATA", (Serializable) list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * True only while the last reply reported more members than are loaded. The scroll listener
     * clears it before asking for the next page, so one scroll to the end requests one page.
     */
    private boolean myLoading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_teams, container, false);
        rv_recycle_member_list = (RecyclerView) view.findViewById(R.id.rv_recycle_member_list);
        rv_recycle_statistic = (RecyclerView) view.findViewById(R.id.rv_recycle_statistic);
        ll_empty = (LinearLayout) view.findViewById(R.id.ll_empty);
        ll_empty_members = (LinearLayout) view.findViewById(R.id.ll_empty_members);
        ll_tl_views = (LinearLayout) view.findViewById(R.id.ll_tl_views);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        et_search = (EditText) view.findViewById(R.id.et_search);
        // Expects the arguments set by newInstance; without them getArguments returns null.
        values = (List<TLActivitiesResponce.Value>) getArguments().getSerializable("DATA");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built with the Activity captured in onAttach, so the fragment must already be attached
        // to a TeamLeaderActivity when this runs.
        lanvitiaDataHelper = new LanvitiaRestDataHelper(teamLeaderActivity);
        final LinearLayoutManager lLayout = new LinearLayoutManager(teamLeaderActivity);
        rv_recycle_member_list.setLayoutManager(lLayout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(teamLeaderActivity, LinearLayoutManager.HORIZONTAL, false);
        rv_recycle_statistic.setLayoutManager(linearLayoutManager);
        countAdapter = new TLTeamCountAdapter(teamLeaderActivity, values);
        rv_recycle_statistic.setAdapter(countAdapter);
        teamAdapter = new TLListAdapter(teamLeaderActivity, teamLists);
        rv_recycle_member_list.setAdapter(teamAdapter);
        // With no categories the whole team section is hidden, and no member request is made at
        // the end of this method.
        if(values.size()>0){
            ll_empty.setVisibility(View.GONE);
            ll_tl_views.setVisibility(View.VISIBLE);
        }else{
            ll_empty.setVisibility(View.VISIBLE);
            ll_tl_views.setVisibility(View.GONE);
        }
        rv_recycle_member_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = lLayout.getChildCount();
                totalItemCount = lLayout.getItemCount();
                pastVisiblesItems = lLayout.findFirstVisibleItemPosition();
                if (myLoading) {
                    // The check passes once the last loaded row is on screen. For example, 15 rows
                    // loaded with 6 visible from position 9 gives 9 + 6 = 15 >= 15, so page goes
                    // from 1 to 2 and the next 15 rows are requested with the loader shown.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        myLoading = false;
                        page++;
                        callTeamDetails(true, listKey);
                    }
                }
            }
        });

        // A row tap opens the monthly attendance screen, passing the whole loaded list and the
        // tapped index.
        teamAdapter.SetOnItemClickListener(new TLListAdapter.OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(teamLeaderActivity, MonthlyAttendanceActivity.class);
                intent.putExtra("employeelist", (Serializable) teamLists);
                intent.putExtra("POSITION", position);
                startActivityForResult(intent, ApplyNDCActivity.APPLY_NDC_ACTIVITY_REQ_CODE);
            }

            @Override
            public void onRevokeSeparation(int parentPosition) {
                // The dialog lists the reasons from the latest reply. parentPosition is the member
                // row and position is the chosen reason.
                if (teamLeaderActivity != null) {
                    ListDialog listDialog = new ListDialog(getActivity(), getString(R.string.select),
                            separationResponse, new DialogCallBackClickListener() {
                        @Override
                        public void onSelect(DialogInterface dialog, int position) {
                            dialog.dismiss();
                            // Both ids are read when a reason is picked, not when the dialog
                            // opens.
                            callTLRevoke(teamLists.get(parentPosition).getId(), separationResponse.get(position).getId());
                        }
                    });
                    listDialog.setCancelable(true);
                    listDialog.show();
                }
            }
        });

        countAdapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A category tap restarts at page 1 with the loader shown, and the current search
                // text is kept and sent along.
                listKey = values.get(position).getListKey();
                page = 1;
                callTeamDetails(true, listKey);
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int after) {
                // Each change to the text asks the helper to cancel before a new request is sent.
                // Replies are dropped in onSuccess and onFailure while the helper reports a
                // cancelled state.
                if (lanvitiaDataHelper != null) {
                    lanvitiaDataHelper.setCancel();
                }
                page = 1;
                searchText = s.toString().trim();
                if (searchText.length() > 0) {
                    iv_close.setVisibility(View.VISIBLE);
                } else {
                    iv_close.setVisibility(View.GONE);
                }
                // Searches run with loader false, so no progress dialog is shown while typing.
                callTeamDetails(false, listKey);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_search.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key resends the text already captured by onTextChanged; unlike
                // typing, it does not cancel first.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    if (searchText.length() > 0) {
                        iv_close.setVisibility(View.VISIBLE);
                    } else {
                        iv_close.setVisibility(View.GONE);
                    }
                    callTeamDetails(false, listKey);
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
                // Clearing the text also fires onTextChanged, which sends its own request before
                // the one sent below.
                et_search.setText("");
                iv_close.setVisibility(View.GONE);
                page = 1;
                searchText = "";
                callTeamDetails(false, listKey);
            }
        });
        // The first category is requested at start, which matches the initial highlight on row 0
        // in TLTeamCountAdapter.
        if(values.size()>0){
            listKey = values.get(0).getListKey();
            callTeamDetails(false, listKey);
        }
    }

    /**
     * Posts the member id and chosen reason id through the host Activity rather than the
     * fragment's own helper. The member list is not reloaded here.
     */
    private void callTLRevoke(int empId,int separationReasonId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emp_id", empId);
            jsonObject.put("separation_revoke_id", separationReasonId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        teamLeaderActivity.callPostData("api/tl_separation_revoke",jsonObject,true, false);
    }

    private void callTeamDetails(boolean loader, String lisKey) {
        // lanvitiaProgressDialog keeps the last dialog that was shown. When loader is false, that
        // earlier dialog, or null, is what gets passed to postEnData.
        if (loader) {
            lanvitiaProgressDialog = LanvitiaProgressDialog.showLoader(teamLeaderActivity, false);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page_no", String.valueOf(page));
            jsonObject.put("per_page_count", String.valueOf(LIMIT));
            jsonObject.put("list_key", lisKey);
            jsonObject.put("search", searchText);
            jsonObject.put("NO_ALERT", "NO_ALERT");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            lanvitiaDataHelper.postEnData(new String[]{"api/team_attendance_status"},
                    jsonObject, lanvitiaProgressDialog, new LanvitiaDataCallback() {
                        @Override
                        public void onSuccess(String ResultResponse) {
                            // A reply that arrives while the helper reports a cancel is ignored
                            // entirely.
                            if (!lanvitiaDataHelper.getCancelStatus()) {
                                TLTeamListResponse resultResponse = NativeUtils.jsonToPojoParser(ResultResponse, TLTeamListResponse.class);
                                if (resultResponse != null) {
                                    if (resultResponse.getStatus()) {
                                        // Page 1 replaces the list and later pages append to it;
                                        // for example, page 2 adds its 15 rows after the first 15.
                                        if (page == 1) teamLists.clear();
                                        separationResponse = resultResponse.getSeparationRevokeReason();
                                        cycleAttendanceFlag = resultResponse.getCycleAttendanceFlag();
                                        teamLists.addAll(resultResponse.getTeamList());
                                        if (teamAdapter != null)
                                            teamAdapter.notifyDataSetChanged();
                                        if (teamLists.size() <= 0) {
                                            ll_empty_members.setVisibility(View.VISIBLE);
                                            rv_recycle_member_list.setVisibility(View.GONE);
                                        } else {
                                            ll_empty_members.setVisibility(View.GONE);
                                            rv_recycle_member_list.setVisibility(View.VISIBLE);
                                        }
                                        // More pages remain while the loaded rows are fewer than
                                        // the server total. With 30 of 42 loaded this sets true;
                                        // with 42 of 42 it sets false.
                                        myLoading = teamLists.size() < resultResponse.getTotal_count();
                                    } else {
                                        // A false status, or a reply that fails to parse, leaves
                                        // the list unchanged and calls NativeUtils.successNoAlert.
                                        NativeUtils.successNoAlert(teamLeaderActivity);
                                    }
                                } else {
                                    NativeUtils.successNoAlert(teamLeaderActivity);
                                }
                            }
                        }

                        // A failed next page steps page back and sets myLoading again, so the next
                        // scroll to the end asks for that page again.
                        @Override
                        public void onFailure(String ErrorLoginResponse, String OnFailure) {
                            // A failure on page 1 leaves page and myLoading unchanged.
                            if (!lanvitiaDataHelper.getCancelStatus() && page > 1) {
                                page--;
                                myLoading = true;
                            }
                        }
                    });
        } catch (Exception e) {
            // Exceptions thrown while sending are only logged, and the loader shown above is not
            // dismissed here.
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // teamLeaderActivity stays null when the host is any other Activity type.
        if (context instanceof TeamLeaderActivity)
            teamLeaderActivity = (TeamLeaderActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSuccessFragmentResponse(String response, String pagerTag) {

    }

    @Override
    public void onFailureFragmentResponse(String failureResponse, String pagerTag) {

    }

}
