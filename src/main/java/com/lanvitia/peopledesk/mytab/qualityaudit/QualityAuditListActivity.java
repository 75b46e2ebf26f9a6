/*
 * Shows the quality audits assigned to the user as a paged, scrolling list, and opens the right
 * audit screen when one is tapped. initViews wires up the RecyclerView, the scroll listener and
 * the click handler, then asks for page 1. Each server reply arrives in onSuccessResponse, which
 * clears the shared qualityAuditLists on page 1 and otherwise appends, then refreshes the adapter.
 * The fields page and myLoading are shared by the scroll listener, the response callbacks and
 * onActivityResult. Returning with RESULT_OK from either audit screen reloads the list from page
 * 1.
 */
package com.lanvitia.peopledesk.mytab.qualityaudit;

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
import com.lanvitia.peopledesk.mytab.ohsaudit.OhsAuditListAdapter;
import com.lanvitia.peopledesk.mytab.ohsaudit.auditmodels.AuditListResult;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QualityAuditListActivity extends LanvitiaBaseActivity {

    /**
     * Request codes for the two audit screens. onActivityResult handles both the same way and
     * reloads the list on RESULT_OK.
     */
    private final int INTENT_AUDIT_DETAILS = 105, INTENT_AUDIT_COMPLETE = 205;
    /**
     * The adapter holds this same list, so it is only changed in place with clear and addAll and
     * is never reassigned.
     */
    List<AuditListResult.OhsAuditList> qualityAuditLists = new ArrayList<>();
    OhsAuditListAdapter auditListAdapter;
    RecyclerView rv_ohs_audits;
    LinearLayout ll_empty;
    LinearLayoutManager layoutManager;
    private int page = 1;
    /**
     * True only while the server reports more rows than are loaded. The scroll listener reads it
     * to decide whether to request the next page.
     */
    private boolean myLoading = false;
    private int LIMIT = 15;


    @Override
    public boolean callLocationMain() {
        return false;
    }

    /**
     * OverRide Methods for Location Update
     */

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onRequestPermissionsResult(boolean allPermitted, int REQUEST_PERMISSIONS) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_ohs_audit_list);
    }

    @Override
    public void onFailureResponse(String method, String response) {
        // When a later page fails, page steps back and loading is re-armed, so the next scroll
        // asks for the same page again. For example, if page 3 fails, page becomes 2 and scrolling
        // requests page 3 again. A failed first page leaves both fields unchanged.
        if ("api/quality_audit/get_assigned_audit_list".equals(method) && page > 1) {
            page = page - 1;
            myLoading = true;
        }
    }

    @Override
    public void onSuccessResponse(String method, String response) {

        switch (method) {

            case "api/quality_audit/get_assigned_audit_list":

                AuditListResult resultDetails = new Gson().fromJson(NativeUtils.getJsonReader(response),
                        AuditListResult.class);
                if (resultDetails != null) {
                    if (resultDetails.getStatus()) {

                        // Page 1 replaces the list, both on first load and on a reload after an
                        // audit screen. Later pages append.
                        if (page == 1) {
                            qualityAuditLists.clear();
                        }
                        qualityAuditLists.addAll(resultDetails.getOhsAuditList());
                        if (qualityAuditLists.size() > 0) {
                            ll_empty.setVisibility(View.GONE);
                            rv_ohs_audits.setVisibility(View.VISIBLE);
                        } else {
                            ll_empty.setVisibility(View.VISIBLE);
                            rv_ohs_audits.setVisibility(View.GONE);
                        }
                        // More pages exist while the loaded rows are fewer than the reported
                        // total. For example, with a total of 40, this is true after page 1 (15
                        // rows) and false after page 3 (40 rows).
                        myLoading = qualityAuditLists.size() < resultDetails.getTotal();
                        if (auditListAdapter != null)
                            auditListAdapter.notifyDataSetChanged();
                    } else {
                        NativeUtils.successNoAlert(QualityAuditListActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(QualityAuditListActivity.this);
                }
                break;
        }

    }

    @Override
    protected void initViews() {
        if (getIntent().hasExtra("TITLE")) {
            setHeaderCustomActionBar(getIntent().getStringExtra("TITLE"));
        }
        rv_ohs_audits = findViewById(R.id.rv_ohs_audits);
        ll_empty = findViewById(R.id.ll_empty);
        layoutManager = new LinearLayoutManager(this);
        rv_ohs_audits.setLayoutManager(layoutManager);
        auditListAdapter = new OhsAuditListAdapter(this, qualityAuditLists);
        rv_ohs_audits.setAdapter(auditListAdapter);

        rv_ohs_audits.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                // Fires once the last loaded row is on screen. For example, 5 visible rows
                // starting at position 10 of 15 gives 15 >= 15. myLoading is cleared before the
                // request, so further scroll events wait until the response sets it again.
                if (myLoading
                        && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                    myLoading = false;
                    page = page + 1;
                    callQualityAuditList(false);
                }

            }

        });

        auditListAdapter.setOnRecycleItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Audits with status 1 do not open. Audits whose details are already submitted go
                // to the category list and the others go to the fields form. The request code
                // records which screen was opened.
                if (qualityAuditLists.get(position).getAuditStatus() != 1) {
                    Intent intent;
                    if (qualityAuditLists.get(position).getDetailSubmittedFlag() == 1) {
                        intent = new Intent(QualityAuditListActivity.this, QualityAuditCategoryListActivity.class);
                    } else {
                        intent = new Intent(QualityAuditListActivity.this, QualityAuditFieldsActivity.class);
                    }
                    intent.putExtra("FROM", "audit_form");
                    // Audits are numbered by list position starting from 1, so position 0 gives
                    // "Quality Audit 1".
                    intent.putExtra("TITLE", "Quality Audit " + (position + 1));
                    intent.putExtra("AUDIT_ID", qualityAuditLists.get(position).getAuditId());
                    intent.putExtra("AUDIT_ASSIGN_ID", qualityAuditLists.get(position).getAuditAssignid());
                    startActivityForResult(intent, qualityAuditLists.get(position).getDetailSubmittedFlag() == 1 ? INTENT_AUDIT_COMPLETE : INTENT_AUDIT_DETAILS);
                }
            }
        });

        callQualityAuditList(true);
    }

    private void callQualityAuditList(boolean loader) {
        JSONObject hashMap = new JSONObject();

        try {
            // The server pages by page number with a fixed page size of LIMIT, which is 15.
            hashMap.put("page", page);
            hashMap.put("limit", LIMIT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/quality_audit/get_assigned_audit_list", hashMap, loader, false);
    }

    private int pastVisiblesItems, visibleItemCount, totalItemCount;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case INTENT_AUDIT_DETAILS:
            case INTENT_AUDIT_COMPLETE:
                if (resultCode == RESULT_OK) {
                    // Resetting to page 1 makes the success handler clear the list before
                    // refilling it with fresh data.
                    page = 1;
                    callQualityAuditList(true);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);

        }
    }
}
