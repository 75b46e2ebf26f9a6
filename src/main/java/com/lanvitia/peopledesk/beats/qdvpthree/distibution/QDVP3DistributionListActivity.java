/*
 * Shows a searchable, paged list of distribution brands for one outlet, loaded from the
 * api/distribution_brand_list endpoint. initViews reads the title, module, flag, beat and outlet
 * values from the launching intent, wires the list, search box and clear button, and then loads
 * page 1 with a loader. Every search change resets page to 1 and reloads. Scrolling to the end
 * loads the next page while myLoading is true. Each successful response either replaces (page 1)
 * or extends distributionsLists, which the adapter was built on. Tapping a brand whose complete
 * flag is 0 opens DistributionQuestionsActivity, and an OK result from it reloads page 1.
 */
package com.lanvitia.peopledesk.beats.qdvpthree.distibution;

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

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.LanvitiaDataCallback;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.beatstab.QDVP3.DistributionListResult;
import com.lanvitia.peopledesk.utils.LanvitiaProgressDialog;
import com.lanvitia.peopledesk.utils.LanvitiaRestDataHelper;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QDVP3DistributionListActivity extends LanvitiaBaseActivity {

    RecyclerView rv_distributions;
    LinearLayout ll_empty;
    EditText et_search;
    ImageView iv_close;
    DistributorSearchAdapter adapter;
    LanvitiaRestDataHelper lanvitiaDataHelper;
    Dialog lanvitiaProgressDialog;
    /**
     * Passed to the adapter when it is built; responses clear and append to this same list and
     * then call notifyDataSetChanged, so the list object itself is kept for the activity's life.
     */
    List<DistributionListResult.DistributionsList> distributionsLists = new ArrayList<>();
    String search_key = "",beat_id="",outlet_id="";
    /**
     * Request code for DistributionQuestionsActivity; onActivityResult compares against it before
     * refreshing the list.
     */
    public static final int INTENT_DIST_QUESTIONS = 106;
    int activity_id,default_flag;
    /**
     * Scroll snapshot refreshed on every onScrolled call and read only there to detect reaching
     * the last row.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * page is 1-based and LIMIT is the page size sent to the server; page goes up by one per
     * scroll-triggered request and back to 1 on any search or refresh.
     */
    private int page = 1,LIMIT = 10;
    /**
     * True only after a successful response that left fewer items loaded than the server total,
     * meaning another page can be requested.
     */
    private boolean myLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState,R.layout.activity_qdvp3_distributor_list);
    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int requestCode) {

    }

    @Override
    protected void initViews() {
        // If an extra is absent, the field keeps its initial value: an empty string for the ids
        // and 0 for the ints.
        if (getIntent().hasExtra("TITLE"))
            setHeaderCustomActionBar(getIntent().getStringExtra("TITLE"));
        if (getIntent().hasExtra("SUB_MODULE_ID"))
            activity_id = getIntent().getIntExtra("SUB_MODULE_ID",-1);
        if (getIntent().hasExtra("DEFAULT_FLAG"))
            default_flag = getIntent().getIntExtra("DEFAULT_FLAG",-1);
        if (getIntent().hasExtra("BEAT_ID"))
            beat_id = getIntent().getStringExtra("BEAT_ID");
        if (getIntent().hasExtra("OUTLET_ID"))
            outlet_id = getIntent().getStringExtra("OUTLET_ID");

        rv_distributions = findViewById(R.id.rv_distributions);
        ll_empty = findViewById(R.id.ll_empty);
        et_search = findViewById(R.id.et_search);
        iv_close = findViewById(R.id.iv_close);
        lanvitiaDataHelper = new LanvitiaRestDataHelper(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_distributions.setLayoutManager(layoutManager);
        adapter = new DistributorSearchAdapter(QDVP3DistributionListActivity.this, distributionsLists);
        rv_distributions.setAdapter(adapter);

        rv_distributions.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                // The flag is cleared before the request so further scroll events cannot ask for
                // the same page again; only the next successful response sets it back. Example: 10
                // rows loaded, first visible position 4, 6 rows visible, so 4 + 6 >= 10 and page 2
                // is requested.
                if (myLoading) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        myLoading = false;
                        page = page + 1;
                        callDsitributionList(false);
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
                // onSuccess checks getCancelStatus and drops a response while it is set, so
                // results for an older query are not merged into the new one.
                if (lanvitiaDataHelper != null)
                    lanvitiaDataHelper.setCancel();
                // Resetting to page 1 makes the response replace the list instead of appending. A
                // request is sent on every keystroke, without a loader.
                page = 1;
                search_key = s.toString().trim();
                if (search_key.length() > 0) {
                    iv_close.setVisibility(View.VISIBLE);
                } else {
                    iv_close.setVisibility(View.GONE);
                }
                callDsitributionList(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lanvitiaDataHelper != null)
                    lanvitiaDataHelper.setCancel();
                // Clearing the text also fires onTextChanged, which itself resets page and
                // requests the list, before the lines below run.
                et_search.setText("");
                iv_close.setVisibility(View.GONE);
                page = 1;
                search_key = "";
                callDsitributionList(false);
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done re-runs the current search_key, already trimmed by onTextChanged, from page
                // 1 without editing it.
                if(actionId == EditorInfo.IME_ACTION_DONE) {
                    page = 1;
                    if (search_key.length() > 0) {
                        iv_close.setVisibility(View.VISIBLE);
                    } else {
                        iv_close.setVisibility(View.GONE);
                    }
                    callDsitributionList(false);
                    return true;
                }
                return false;
            }
        });

        adapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Drops a position outside the list, such as -1, or one left stale after a page-1
                // reload shrank the list.
                if (position < 0 || position >= distributionsLists.size())
                    return;
                // Only brands with complete flag 0 open the questions screen; taps on other rows
                // do nothing.
                if (distributionsLists.get(position).getCompleteFlag() == 0) {
                    Intent intent = new Intent(QDVP3DistributionListActivity.this, DistributionQuestionsActivity.class);
                    intent.putExtra("BRAND_NAME", distributionsLists.get(position).getBrandName());
                    intent.putExtra("BRAND_ID", distributionsLists.get(position).getId());
                    intent.putExtra("ACTIVITY_ID", activity_id);
                    intent.putExtra("DEFAULT_FLAG", default_flag);
                    intent.putExtra("BEAT_ID", beat_id);
                    intent.putExtra("OUTLET_ID", outlet_id);
                    startActivityForResult(intent, INTENT_DIST_QUESTIONS);
                }
            }
        });
        // Only this first load and the refresh after the questions screen show the blocking
        // loader; searches and page loads pass false.
        callDsitributionList(true);
    }

    /**
     * Builds the query from search_key, page, LIMIT and outlet_id, posts it, and merges the parsed
     * result into distributionsLists. When isLoader is false, lanvitiaProgressDialog still holds
     * the last dialog created, or null if none was ever shown, and that is what gets passed to
     * postEnData.
     */
    private void callDsitributionList(boolean isLoader) {
        if (isLoader) {
            lanvitiaProgressDialog = LanvitiaProgressDialog.showLoader(this, false);
        }
        JSONObject params = new JSONObject();
        try {
            params.put("q", search_key);
            params.put("page", String.valueOf(page));
            params.put("limit", String.valueOf(LIMIT));
            params.put("outlet_id", outlet_id);
            params.put("NO_ALERT", "NO_ALERT");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            lanvitiaDataHelper.postEnData(new String[]{"api/distribution_brand_list"}, params, lanvitiaProgressDialog, new LanvitiaDataCallback() {
                @Override
                public void onSuccess(String responseString) {
                    if (!lanvitiaDataHelper.getCancelStatus()) {
                        Gson gson = new Gson();
                        DistributionListResult distributionListResult = gson.fromJson(NativeUtils.getJsonReader(responseString), DistributionListResult.class);
                        if (distributionListResult != null) {
                            if (distributionListResult.getStatus()) {
                                // Page 1 replaces the list; later pages are appended after the
                                // rows already shown.
                                if (page == 1)
                                    distributionsLists.clear();
                                distributionsLists.addAll(distributionListResult.getLists());
                                // The empty view and the list swap visibility so exactly one of
                                // them is shown.
                                if (distributionsLists.size() > 0) {
                                    ll_empty.setVisibility(View.GONE);
                                    rv_distributions.setVisibility(View.VISIBLE);
                                } else {
                                    ll_empty.setVisibility(View.VISIBLE);
                                    rv_distributions.setVisibility(View.GONE);
                                }
                                if (adapter != null)
                                    adapter.notifyDataSetChanged();
                                // Example with total 23 and LIMIT 10: after page 1 there are 10 <
                                // 23 rows, so more can load; after page 2 there are 20 < 23; after
                                // page 3 there are 23 >= 23, so paging stops.
                                if (distributionsLists.size() >= distributionListResult.getTotal())
                                    myLoading = false;
                                else
                                    myLoading = true;
                            } else {
                                // When the status is false or the body does not parse, the list
                                // and myLoading are left as they were.
                                NativeUtils.successNoAlert(QDVP3DistributionListActivity.this);
                            }
                        } else {
                            NativeUtils.successNoAlert(QDVP3DistributionListActivity.this);
                        }
                    }
                }

                // Failures are ignored. If a scroll-triggered page fails, myLoading stays false,
                // and no more pages load until a search or refresh resets page to 1.
                @Override
                public void onFailure(String failureResponse, String errorType) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result reloads page 1 with a loader, so the complete flags shown are
        // refreshed; a cancelled questions screen leaves the list as it is.
        if (requestCode == INTENT_DIST_QUESTIONS && resultCode == Activity.RESULT_OK) {
            page = 1;
            callDsitributionList(true);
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
    public void onSuccessResponse(String commonAttribute, String response) {

    }

    @Override
    public void onFailureResponse(String commonAttribute, String errorMessage) {

    }
}
