/*
 * Shows a paged list of exit approvals in a RecyclerView whose adapter holds the same exitLists
 * instance this activity fills. initViews wires the views, the scroll paging and the row clicks,
 * then requests page 1 from "api/exit_approval_list". onSuccessResponse replaces or appends rows,
 * switches between the list and the empty view, and sets myLoading when the server's count says
 * more rows exist; the scroll listener uses that flag to ask for the next page. A tapped row opens
 * the detail screen for a result, and on RESULT_OK that row is dropped locally before the list
 * reloads from page 1.
 */
package com.lanvitia.peopledesk.teamleader.approval.exit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.youtab.exitmodels.ExitApprovalListResult;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ExitApprovalListActivity extends LanvitiaBaseActivity {
    RecyclerView rv_exit_approval_list;
    LinearLayout ll_empty;
    ExitApprovalListAdapter approvalListAdapter;
    LinearLayoutManager layoutManager;
    /**
     * Request code that onActivityResult matches to recognise returns from the detail screen.
     */
    private final int INTENT_DETAIL = 150;
    /**
     * Scratch values recomputed on every scroll event and read only inside the scroll listener.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount;

    /**
     * The adapter keeps this same reference, so it is only changed in place, followed by
     * notifyDataSetChanged.
     */
    List<ExitApprovalListResult.ExitList> exitLists = new ArrayList<>();
    /**
     * page is 1-based and is advanced before each next-page request; LIMIT is the number of rows
     * asked for per page.
     */
    private int page = 1, LIMIT = 15;
    /**
     * Gate for the scroll listener: true only while fewer rows are held than the server's count
     * and no next-page request is pending.
     */
    private boolean myLoading = false;

    @Override
    public void onLocationResponse() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_exit_approval_list);
    }

    @Override
    public void onRequestPermissionsResult(boolean g, int requestCode) {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onSuccessResponse(String apiName, String response) {
        switch (apiName) {
            case "api/exit_approval_list":
                Gson gson = new Gson();
                ExitApprovalListResult approvalListResult = gson.fromJson(NativeUtils.getJsonReader(response), ExitApprovalListResult.class);
                if (approvalListResult != null) {
                    if (approvalListResult.getStatus()) {
                        // Page 1 replaces the list, covering the first load and the reload after
                        // an approval; later pages append.
                        if (page == 1) {
                            exitLists.clear();
                        }
                        exitLists.addAll(approvalListResult.getData());
                        // A page 1 that returns no rows shows the empty view; any later page keeps
                        // the list shown.
                        if (exitLists.size() > 0 || page != 1) {
                            rv_exit_approval_list.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                        } else {
                            rv_exit_approval_list.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        }
                        if (approvalListAdapter != null) {
                            approvalListAdapter.notifyDataSetChanged();
                        }
                        // For example, with a count of 40, pages of 15 and 15 give 30 < 40, so
                        // paging stays on; a third page of 10 gives 40 and stops it.
                        myLoading = exitLists.size() < approvalListResult.getCount();
                    } else {
                        // myLoading was already cleared by the scroll trigger, so after this
                        // branch no further page is requested by scrolling.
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
        // A failed later page is rolled back and re-armed, so the next scroll asks for the same
        // page again; a failed page 1 changes nothing.
        if ("api/exit_approval_list".equals(apiName) && page > 1) {
            page = page - 1;
            myLoading = true;
        }
    }

    @Override
    protected void initViews() {
        if (getIntent().hasExtra("TITLE")) {
            setHeaderCustomActionBar(getIntent().getStringExtra("TITLE"));
        }
        rv_exit_approval_list = findViewById(R.id.rv_exit_approval_list);
        ll_empty = findViewById(R.id.ll_empty);
        layoutManager = new LinearLayoutManager(this);
        rv_exit_approval_list.setLayoutManager(layoutManager);
        approvalListAdapter = new ExitApprovalListAdapter(this, exitLists);
        rv_exit_approval_list.setAdapter(approvalListAdapter);
        // Loads the next page once the list is scrolled to its end
        rv_exit_approval_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                if (myLoading) {
                    // True once the last visible row reaches the end, e.g. first visible 10 plus 6
                    // children = 16 >= 15 items.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        // Cleared before the request so the many scroll events that follow cannot
                        // send duplicate requests for the same page.
                        myLoading = false;
                        page++;
                        callExitList(false);
                    }
                }
            }
        });
        approvalListAdapter.setOnRecycleClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(ExitApprovalListActivity.this, ExitApprovalDetailActivity.class);
                // POSITION is sent along so the detail screen can hand it back for the local
                // removal.
                intent.putExtra("EXIT_ID", exitLists.get(position).getId());
                intent.putExtra("POSITION", position);
                startActivityForResult(intent, INTENT_DETAIL);
            }
        });
        callExitList(true);
    }

    private void callExitList(boolean isLoad) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            jsonObject.put("limit", LIMIT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/exit_approval_list", jsonObject, isLoad, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INTENT_DETAIL && resultCode == RESULT_OK) {
            int position = data.getIntExtra("POSITION", -1);
            // The detail screen hands back the position it was given, and that row is removed
            // locally; the list is then reloaded from the first page so later pages line up.
            exitLists.remove(position);
            if (approvalListAdapter != null) {
                approvalListAdapter.notifyDataSetChanged();
            }
            if (exitLists.size() > 0) {
                ll_empty.setVisibility(View.GONE);
                rv_exit_approval_list.setVisibility(View.VISIBLE);
            } else {
                ll_empty.setVisibility(View.VISIBLE);
                rv_exit_approval_list.setVisibility(View.GONE);
            }
            // Paging is paused until the page 1 response sets the flag again from the server's
            // count.
            myLoading = false;
            page = 1;
            callExitList(false);
        }
    }
}
