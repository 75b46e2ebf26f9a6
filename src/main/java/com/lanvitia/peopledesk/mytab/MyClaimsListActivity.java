/*
 * Lists claims for one approval status at a time, chosen from three tabs: pending, approved and
 * rejected. Each tab click calls its callXList method, which resets paging and posts to
 * api/claim_list with approval_flag 0, 1 or 2. The reply is handled in onSuccessResponse or
 * onFailureResponse. A success fills claimCounts and claimsLists, updates the adapter that holds
 * the same claimsLists instance, and rebuilds the count rows. Scrolling to the end requests the
 * next page of the active tab while myLoading allows it. An OK result from a started screen
 * reloads the pending tab from page 1.
 */
package com.lanvitia.peopledesk.mytab;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.youtab.ClaimsListResponse;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyClaimsListActivity extends LanvitiaBaseActivity {

    LinearLayout ll_count, ll_empty, ll_top;
    TextView tv_pending, tv_approved, tv_rejected, tv_apply;
    RecyclerView rv_claims;

    /**
     * Refreshed from the layout manager on every scroll event; they are read only by the
     * end-of-list check.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Names the active tab so the scroll listener pages the same status. It stays empty until the
     * first callXList runs.
     */
    String type = "";
    List<ClaimsListResponse.ClaimCount> claimCounts = new ArrayList<>();
    List<ClaimsListResponse.ClaimsList> claimsLists = new ArrayList<>();
    MyClaimsListAdapter myClaimsListAdapter;
    /**
     * page is 1-based and sent with each request; LIMIT is the number of claims asked for per
     * page.
     */
    private int page = 1, LIMIT = 15;
    /**
     * True only while another page may be requested. It is cleared when a page is requested and by
     * reset, and set from the response total.
     */
    private boolean myLoading = false;
    public static final int INTENT_APPLY_CLAIM = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_my_claims);
    }


    @Override
    public void onFailureResponse(String apiName, String response) {
        // Rolling back the page and reopening paging lets the next scroll retry the same page.
        // Example: page 3 fails, page drops to 2, then scrolling does page++ and requests 3 again.
        // A failed page 1 changes nothing.
        if ("api/claim_list".equals(apiName) && page > 1) {
            page = page - 1;
            myLoading = true;
        }
    }

    @Override
    public void onSuccessResponse(String apiName, String response) {
        switch (apiName) {
            case "api/claim_list":
                ClaimsListResponse claimListResponse = new Gson().fromJson(NativeUtils.getJsonReader(response), ClaimsListResponse.class);
                if (claimListResponse != null) {
                    if (claimListResponse.getStatus()) {
                        // Every page replaces the counts. Page 1 replaces the claims, later pages append to them.
                        claimCounts.clear();
                        if (page == 1) {
                            claimsLists.clear();
                        }
                        claimCounts.addAll(claimListResponse.getClaimCount());
                        claimsLists.addAll(claimListResponse.getClaimsList());

                        // The apply button is shown only when the response carries at least one
                        // category. Its listener captures this response, so the categories sent
                        // are from the latest such page.
                        if (claimListResponse.getCategoriesList().size() > 0) {
                            tv_apply.setVisibility(View.VISIBLE);
                            tv_apply.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MyClaimsListActivity.this, ApplyClaimActivity.class);
                                    intent.putExtra("CATEGORY_LIST", (Serializable) claimListResponse.getCategoriesList());
                                    startActivityForResult(intent, INTENT_APPLY_CLAIM);
                                }
                            });
                        } else {
                            tv_apply.setVisibility(View.GONE);
                        }

                        // ll_top is only ever made visible here; an empty count list leaves it as
                        // it was.
                        if (claimCounts.size() > 0) {
                            ll_top.setVisibility(View.VISIBLE);
                        }
                        myClaimsListAdapter.notifyDataSetChanged();

                        // The empty view depends on page 1, so an empty later page never shows it
                        // over claims already loaded.
                        if (claimsLists.size() <= 0 && page == 1) {
                            ll_empty.setVisibility(View.VISIBLE);
                        } else {
                            ll_empty.setVisibility(View.GONE);
                        }

                        // Paging stays open while fewer claims are held than the server total.
                        // Example: total 40, LIMIT 15: after page 1 holds 15 and page 2 holds 30,
                        // it is true; page 3 reaches 40, so it becomes false.
                        myLoading = claimsLists.size() < claimListResponse.getTotal() ? true : false;
                        setCountLayout();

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
    protected void initViews() {
        if (getIntent().hasExtra("TITLE")) {
            setHeaderCustomActionBar(getIntent().getStringExtra("TITLE"));
        } else {
            setHeaderCustomActionBar(getString(R.string.act_my_claims));
        }

        ll_count = findViewById(R.id.ll_count);
        ll_top = findViewById(R.id.ll_top);
        tv_pending = findViewById(R.id.tv_pending);
        tv_approved = findViewById(R.id.tv_approved);
        tv_rejected = findViewById(R.id.tv_rejected);
        tv_apply = findViewById(R.id.tv_apply);
        rv_claims = findViewById(R.id.rv_claims);
        ll_empty = findViewById(R.id.ll_empty);

        // The manager is final so the scroll listener below can read its counts.
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(MyClaimsListActivity.this, RecyclerView.VERTICAL, false);
        rv_claims.setLayoutManager(mLayoutManager);
        rv_claims.setItemAnimator(new DefaultItemAnimator());
        myClaimsListAdapter = new MyClaimsListAdapter(this, claimsLists);
        rv_claims.setAdapter(myClaimsListAdapter);
        rv_claims.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                if (myLoading) {
                    // Fires when the last visible row reaches the end. Example: 15 items, first
                    // visible at position 9, 6 rows on screen: 9 + 6 = 15 >= 15.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        // Cleared before the request so later scroll events cannot send the same
                        // page twice; onSuccessResponse or onFailureResponse reopens it.
                        myLoading = false;
                        page++;
                        // showDialog false skips reset, so the list and the incremented page are
                        // kept and the new page is appended.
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

        myClaimsListAdapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // getAdapterPosition can be -1 for a row being removed; the catch absorbs the
                // resulting lookup exception.
                try {
                    Intent intent = new Intent(MyClaimsListActivity.this, MyClaimDetailActivity.class);
                    intent.putExtra("CLAIM_ID", claimsLists.get(position).getId());
                    intent.putExtra("CAL_ID", claimsLists.get(position).getCalId());
                    intent.putExtra("POSITION", position);
                    // This reuses the apply request code, so an OK result from the detail screen
                    // also reloads the pending tab.
                    startActivityForResult(intent, INTENT_APPLY_CLAIM);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The first load always opens on the pending tab.
        callPendingList(true);

        tv_pending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callPendingList(true);
            }
        });
        tv_approved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callApprovedList(true);
            }
        });
        tv_rejected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callRejectedList(true);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(boolean isAllGranted, int requestID) {

    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }


    private void callPendingList(boolean showDialog) {
        type = "PENDING";
        // Only a fresh load starts over at page 1; paging keeps the current page
        if (showDialog) {
            reset();
        }
        tv_pending.setTextColor(ContextCompat.getColor(this, R.color.white));
        tv_pending.setBackgroundResource(R.drawable.rectangle_corner10_blue);
        // Page and limit are sent as strings, not numbers.
        JSONObject object = new JSONObject();
        try {
            // Flag 0 is pending, matching the adapter's colour for approval flag 0; approved sends
            // 1 and rejected sends 2.
            object.put("approval_flag", "0");
            object.put("page", String.valueOf(page));
            object.put("limit", String.valueOf(LIMIT));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/claim_list", object, showDialog, false);
    }

    private void callApprovedList(boolean showDialog) {
        type = "APPROVED";
        if (showDialog) {
            reset();
        }
        tv_approved.setTextColor(ContextCompat.getColor(this, R.color.white));
        tv_approved.setBackgroundResource(R.drawable.rectangle_corner10_blue);
        JSONObject object = new JSONObject();
        try {
            object.put("approval_flag", "1");
            object.put("page", String.valueOf(page));
            object.put("limit", String.valueOf(LIMIT));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/claim_list", object, showDialog, false);
    }

    private void callRejectedList(boolean showDialog) {
        type = "REJECTED";
        if (showDialog) {
            reset();
        }
        tv_rejected.setTextColor(ContextCompat.getColor(this, R.color.white));
        tv_rejected.setBackgroundResource(R.drawable.rectangle_corner10_blue);
        JSONObject object = new JSONObject();
        try {
            object.put("approval_flag", "2");
            object.put("page", String.valueOf(page));
            object.put("limit", String.valueOf(LIMIT));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/claim_list", object, showDialog, false);
    }

    /**
     * Restores all three tabs to the unselected look and empties the claims so a new tab starts at
     * page 1. claimCounts is kept until the next success replaces it.
     */
    private void reset() {
        tv_pending.setTextColor(ContextCompat.getColor(this, R.color.c333333));
        tv_approved.setTextColor(ContextCompat.getColor(this, R.color.c333333));
        tv_rejected.setTextColor(ContextCompat.getColor(this, R.color.c333333));
        tv_pending.setBackgroundResource(R.color.white);
        tv_approved.setBackgroundResource(R.color.white);
        tv_rejected.setBackgroundResource(R.color.white);
        claimsLists.clear();
        myClaimsListAdapter.notifyDataSetChanged();
        page = 1;
        myLoading = false;
    }

    private void setCountLayout() {
        // Rows are rebuilt from scratch on every success, so old rows must go first.
        ll_count.removeAllViews();
        ll_count.removeAllViewsInLayout();
        // Each pass fills one row of up to three counts. The body advances i past the slots it
        // fills, and the loop's own i++ moves to the next row's first index.
        for (int i = 0; i < claimCounts.size(); i++) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View row_leave_list_count = inflater.inflate(R.layout.row_leave_list_count, null);
            LinearLayout ll_parent = row_leave_list_count.findViewById(R.id.ll_parent);
            LinearLayout ll_count1 = row_leave_list_count.findViewById(R.id.ll_count1);
            LinearLayout ll_count2 = row_leave_list_count.findViewById(R.id.ll_count2);
            LinearLayout ll_count3 = row_leave_list_count.findViewById(R.id.ll_count3);
            TextView tv_count1 = row_leave_list_count.findViewById(R.id.tv_count1);
            TextView tv_count2 = row_leave_list_count.findViewById(R.id.tv_count2);
            TextView tv_count3 = row_leave_list_count.findViewById(R.id.tv_count3);
            TextView tv_type1 = row_leave_list_count.findViewById(R.id.tv_type1);
            TextView tv_type2 = row_leave_list_count.findViewById(R.id.tv_type2);
            TextView tv_type3 = row_leave_list_count.findViewById(R.id.tv_type3);
            View view_divider1 = row_leave_list_count.findViewById(R.id.view_divider1);
            View view_divider2 = row_leave_list_count.findViewById(R.id.view_divider2);
            View view_divider_bottom = row_leave_list_count.findViewById(R.id.view_divider_bottom);

            // A row always starts at a multiple of 3, so this slot is always filled.
            if (i % 3 == 0) {
                ll_count1.setVisibility(View.VISIBLE);
                tv_count1.setText(String.valueOf(claimCounts.get(i).getCount()));
                tv_type1.setText(claimCounts.get(i).getName());
                i++;
            }

            if (i < claimCounts.size() && i % 3 == 1) {
                view_divider1.setVisibility(View.VISIBLE);
                ll_count2.setVisibility(View.VISIBLE);
                tv_count2.setText(String.valueOf(claimCounts.get(i).getCount()));
                tv_type2.setText(claimCounts.get(i).getName());
                i++;
            } else {
                // With only one count in this row, a weight sum of 1 lets that slot take the full
                // width.
                ll_parent.setWeightSum(1f);
            }

            if (i < claimCounts.size() && i % 3 == 2) {
                view_divider2.setVisibility(View.VISIBLE);
                ll_count3.setVisibility(View.VISIBLE);
                tv_count3.setText(String.valueOf(claimCounts.get(i).getCount()));
                tv_type3.setText(claimCounts.get(i).getName());
            } else if (i % 3 == 2) {
                ll_parent.setWeightSum(2f);
            }
            // The bottom divider is hidden on the last row, the one holding index size - 1.
            // Example: with 6 counts that is the second row.
            if (((claimCounts.size() - 1) / 3) == (i / 3)) {
                view_divider_bottom.setVisibility(View.INVISIBLE);
            } else {
                view_divider_bottom.setVisibility(View.VISIBLE);
            }
            ll_count.addView(row_leave_list_count);
        }
        ll_count.requestLayout();
        ll_count.invalidate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the apply screen and the detail screen return here with this code; an OK result
        // reloads the pending tab from page 1.
        if (requestCode == INTENT_APPLY_CLAIM && resultCode == RESULT_OK) {
            callPendingList(true);
        }
    }
}
