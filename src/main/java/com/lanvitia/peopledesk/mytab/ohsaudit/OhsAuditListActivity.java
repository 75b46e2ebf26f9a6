/*
 * Shows a paged list of assigned audits and opens the detail screen for any audit whose status is
 * not 1. initViews loads page 1, and the scroll listener asks for the next page when the last row
 * shows while myLoading is true. onSuccessResponse replaces the list on page 1 and appends on
 * later pages, then sets myLoading by comparing the loaded count with the server total. A
 * RESULT_OK from the detail screen reloads from page 1, and a failed page load steps page back so
 * the next scroll can retry it.
 */
package com.lanvitia.peopledesk.mytab.ohsaudit;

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
import com.lanvitia.peopledesk.mytab.ohsaudit.auditmodels.AuditListResult;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OhsAuditListActivity extends LanvitiaBaseActivity {
    /**
     * Request code for the detail screen; onActivityResult reloads the list only for this code.
     */
    private final int INTENT_AUDIT_DETAILS = 105;

    RecyclerView rv_ohs_audits;
    LinearLayout ll_empty;
    OhsAuditListAdapter auditListAdapter;
    LinearLayoutManager layoutManager;
    List<AuditListResult.OhsAuditList> ohsAuditLists = new ArrayList<>();
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * page counts from 1, and LIMIT is the number of rows asked for on each request.
     */
    private int page = 1, LIMIT = 15;
    /**
     * True only while more rows remain and no next-page request is pending; it is set to false
     * before fetching so one scroll past the end starts one request.
     */
    private boolean myLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_ohs_audit_list);
    }

    @Override
    protected void initViews() {
        if (getIntent().hasExtra("TITLE")) {
            setHeaderCustomActionBar(getIntent().getStringExtra("TITLE"));
        }
        rv_ohs_audits = (RecyclerView) findViewById(R.id.rv_ohs_audits);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);

        layoutManager = new LinearLayoutManager(this);
        rv_ohs_audits.setLayoutManager(layoutManager);

        auditListAdapter = new OhsAuditListAdapter(this, ohsAuditLists);
        rv_ohs_audits.setAdapter(auditListAdapter);

        rv_ohs_audits.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                if (myLoading) {
                    // Example: 15 rows loaded, 6 visible, first visible at index 9: 6 + 9 = 15 >=
                    // 15, so page 2 is requested.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        myLoading = false;
                        page = page + 1;
                        callOhsAuditList(false);
                    }
                }
            }
        });

        auditListAdapter.setOnRecycleItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Audits with status 1 do not respond to taps.
                if (ohsAuditLists.get(position).getAuditStatus() != 1) {
                    Intent audit = new Intent(OhsAuditListActivity.this, OhsAuditDetailsActivity.class);
                    // Uses the same position + 1 numbering as the row label the adapter shows.
                    audit.putExtra("TITLE", "OHS Audit " + (position + 1));
                    audit.putExtra("AUDIT_ID", ohsAuditLists.get(position).getAuditId());
                    audit.putExtra("AUDIT_ASSIGN_ID", ohsAuditLists.get(position).getAuditAssignid());
                    startActivityForResult(audit, INTENT_AUDIT_DETAILS);
                }
            }
        });

        callOhsAuditList(true);
    }

    private void callOhsAuditList(boolean isLoader) {
        JSONObject object = new JSONObject();
        try {
            object.put("page", page);
            object.put("limit", LIMIT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/ohs_audit/get_ohs_audits", object, isLoader, false);
    }

    @Override
    public void onSuccessResponse(String url, String response) {
        switch (url) {
            case "api/ohs_audit/get_ohs_audits":
                AuditListResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(response), AuditListResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        // Page 1 replaces the list, whether it is the first load or a reload after
                        // the detail screen; later pages are added to the end.
                        if (page == 1)
                            ohsAuditLists.clear();

                        ohsAuditLists.addAll(successResult.getOhsAuditList());

                        if (ohsAuditLists.size() > 0) {
                            ll_empty.setVisibility(View.GONE);
                            rv_ohs_audits.setVisibility(View.VISIBLE);
                        } else {
                            ll_empty.setVisibility(View.VISIBLE);
                            rv_ohs_audits.setVisibility(View.GONE);
                        }
                        // Example: 30 of 40 loaded gives true, so scrolling to the end fetches the
                        // next page; 40 of 40 gives false and paging stops.
                        myLoading = ohsAuditLists.size() >= successResult.getTotal() ? false : true;

                        if (auditListAdapter != null) {
                            auditListAdapter.notifyDataSetChanged();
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
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case INTENT_AUDIT_DETAILS:
                if (resultCode == RESULT_OK) {
                    // Goes back to page 1 so the reloaded response replaces the list instead of
                    // adding to it.
                    page = 1;
                    callOhsAuditList(true);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onFailureResponse(String url, String response) {
        // If a later page fails, page steps back and myLoading is turned on again, so the next
        // scroll asks for the same page. A failure on page 1 is ignored.
        if ("api/ohs_audit/get_ohs_audits".equals(url) && page > 1) {
            page = page - 1;
            myLoading = true;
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
    public void onRequestPermissionsResult(boolean isGranted, int requestCode) {

    }
}
