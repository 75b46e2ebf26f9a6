/*
 * Shows a paged, searchable list of distributors fetched from the api/distributor_list endpoint,
 * lets the user pick distributors with a required stock each, and returns the picks to the calling
 * screen. The caller supplies beat, outlet, module, product, sub-module, default flag, an order
 * quantity cap and earlier picks as intent extras. initViews reads these, wires search, scroll
 * paging, clear and submit, then requests page 1 with a loader. Each response is merged into
 * distributorList, and rows matching selectedLists are re-marked with their stored stock. The
 * search, scroll and response code all read and write page and myLoading, so they must stay in
 * step.
 */
package com.lanvitia.peopledesk.beats.stockandorder;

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
import com.lanvitia.peopledesk.models.beatstab.BeatDistributorListResponse;
import com.lanvitia.peopledesk.utils.LanvitiaProgressDialog;
import com.lanvitia.peopledesk.utils.LanvitiaRestDataHelper;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class BeatDistributorListActivity extends LanvitiaBaseActivity {
    RecyclerView rv_distributor_list;
    /**
     * Captured when the activity object is created and formatted by sdf as yyyy-MM-dd into each
     * request's activity_date, so every page asks for the same day.
     */
    Calendar calender = Calendar.getInstance();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Trimmed text of the search box; an empty value asks the server for an unfiltered list.
     */
    String search_key = "";
    Dialog lanvitiaProgressDialog;
    LanvitiaRestDataHelper lanvitiaDataHelper;

    String beat_id = "";
    String outlet_id = "";
    String module_id = "";
    String activity_date = "";
    int sub_module_id = -1;
    int default_flag=-1;
    int activity_process_id = -1;
    int product_id = -1;
    int order_quantity = -1;
    int distributor_count = -1;
    BeatDistributorAdapter distributorAdapter;
    LinearLayout ll_empty;
    /**
     * Holds every row loaded so far across pages; the adapter is given this same list, so it must
     * be mutated in place and followed by notifyDataSetChanged.
     */
    List<BeatDistributorListResponse.Lists> distributorList = new ArrayList<>();
    /**
     * Earlier picks passed in by the caller; they are used to re-mark loaded rows and in the
     * single-pick rule on submit.
     */
    List<BeatDistributorListResponse.Lists> selectedLists = new ArrayList<>();
    /**
     * The page number starts at 1, and LIMIT rows are requested per page.
     */
    private int page = 1;
    private int LIMIT = 10;
    /**
     * True only after a response that left rows on the server, or after a failed next page; the
     * scroll listener needs it to request another page.
     */
    private boolean myLoading = false;
    /**
     * The adapter receives only this flag's value at construction, because it is a primitive;
     * later changes come only through setDeselect.
     */
    boolean issamedeselected = false;
    private int visibleItemCount, totalItemCount, pastVisiblesItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_beat_distributor_list);
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar("Select Distributors");
        rv_distributor_list = findViewById(R.id.rv_distributor_list);
        ll_empty = findViewById(R.id.ll_empty);
        EditText et_search = findViewById(R.id.et_search);
        ImageView iv_close = findViewById(R.id.iv_close);
        TextView tv_submit = findViewById(R.id.tv_submit);
        beat_id = getIntent().getStringExtra("BEAT_ID");
        outlet_id = getIntent().getStringExtra("OUTLET_ID");
        module_id = getIntent().getStringExtra("MODULE_ID");
        order_quantity = getIntent().getIntExtra("ORDER_QUANTITY", -1);
        distributor_count = getIntent().getIntExtra("DISTRIBUTOR_COUNT", -1);
        product_id=getIntent().getIntExtra("PRODUCT_ID",-1);
        sub_module_id=getIntent().getIntExtra("SUB_MODULE_ID",-1);
        default_flag=getIntent().getIntExtra("DEFAULT_FLAG",-1);
        // The unchecked cast yields null when the caller sent no earlier picks, and selectedLists
        // then stays empty.
        if (((List<BeatDistributorListResponse.Lists>) getIntent().getSerializableExtra("DISTRIBUTOR_IDS")) != null)
            selectedLists.addAll(((List<BeatDistributorListResponse.Lists>) getIntent().getSerializableExtra("DISTRIBUTOR_IDS")));

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_distributor_list.setLayoutManager(layoutManager);
        distributorAdapter = new BeatDistributorAdapter(this, distributorList, selectedLists, issamedeselected);
        rv_distributor_list.setAdapter(distributorAdapter);
        lanvitiaDataHelper = new LanvitiaRestDataHelper(this);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Marks any request in flight as cancelled; its callbacks check getCancelStatus
                // and drop the stale result.
                if (lanvitiaDataHelper != null) {
                    lanvitiaDataHelper.setCancel();
                }
                page = 1;
                myLoading = false;
                search_key = s.toString().trim();
                if (search_key.length() > 0) {
                    iv_close.setVisibility(View.VISIBLE);
                } else {
                    iv_close.setVisibility(View.GONE);
                }
                // Searches only at three or more characters or when cleared: typing "ab" sends
                // nothing, while "abc" requests page 1 without a loader.
                if (search_key.length() >= 3 || search_key.length() == 0)
                    callDistributorList(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        rv_distributor_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                // Fires when the last row comes into view: with 10 rows, the first visible at 4
                // and 6 visible, 4 + 6 >= 10, so page 2 is requested. myLoading is cleared first
                // so repeated scroll events do not send the same page twice.
                if (myLoading) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        myLoading = false;
                        page = page + 1;
                        callDistributorList(false);
                    }
                }
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done key re-runs the current search from page 1 whatever its length; unlike
                // typing, it does not cancel the pending request or reset myLoading.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    page = 1;
                    if (search_key.length() > 0) {
                        iv_close.setVisibility(View.VISIBLE);
                    } else {
                        iv_close.setVisibility(View.GONE);
                    }
                    callDistributorList(false);
                    return true;
                }
                return false;
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lanvitiaDataHelper != null) {
                    lanvitiaDataHelper.setCancel();
                }
                // Clearing the text also runs the text watcher, which cancels and requests page 1
                // with an empty key before the request made below.
                et_search.setText("");
                iv_close.setVisibility(View.GONE);
                page = 1;
                search_key = "";
                callDistributorList(false);
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSelectedList();
            }
        });
        callDistributorList(true);
    }

    /**
     * Checks only rows loaded into distributorList. Any selected row with zero required stock
     * stops the submit with an alert; otherwise the selected rows are collected and their stock is
     * summed.
     */
    private void submitSelectedList() {
        List<BeatDistributorListResponse.Lists> finalList = new ArrayList<>();
        int initialOrderQty = 0;
        for (BeatDistributorListResponse.Lists lists : distributorList) {
            if (lists.isSelected() && lists.getRequiredStock() ==0) {
                commonHepAlert(getString(R.string.distributor_alert));
                return;
            }
            if (lists.isSelected()) {
                finalList.add(lists);
                initialOrderQty += lists.getRequiredStock();
            }
        }
        // Keep the previously chosen distributor when a different single one is picked and it was not deselected
        if (selectedLists.size() == 1 && finalList.size() == 1 && !issamedeselected) {
            if (!selectedLists.get(0).getDistributorId().equals((finalList.get(0).getDistributorId()))) {
                finalList.add(selectedLists.get(0));
                initialOrderQty += selectedLists.get(0).getRequiredStock();
            }
        }
        // Sums above the cap are rejected: picks of 4 and 3 against a cap of 6 give 7 > 6 and show
        // the error. If ORDER_QUANTITY was not sent, the cap is -1 and any positive sum fails.
        if (initialOrderQty > order_quantity) {
            commonHepAlert(getString(R.string.Order_quantity_error));
            return;
        }
        Intent resultIntent = new Intent();
        // finalList is an ArrayList, so the Serializable cast holds; the caller reads it under
        // DISTRIBUTOR_LIST.
        resultIntent.putExtra("DISTRIBUTOR_LIST", (Serializable) finalList);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Updates only the activity's own flag, which submitSelectedList reads for its single-pick
     * rule.
     */
    public void setDeselect(boolean deselect) {
        issamedeselected = deselect;
    }

    /**
     * Builds the request from the current search, page and intent values; page and limit are sent
     * as strings, and the int ids as numbers. Only the first load from initViews passes true and
     * shows a loader.
     */
    private void callDistributorList(boolean isLoader) {
        if (isLoader)
            lanvitiaProgressDialog = LanvitiaProgressDialog.showLoader(this, false);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("search", search_key);
            jsonObject.put("page", String.valueOf(page));
            jsonObject.put("limit", String.valueOf(LIMIT));
            jsonObject.put("activity_date", sdf.format(calender.getTime()));
            jsonObject.put("beat_id", beat_id);
            jsonObject.put("module_id", module_id);
            jsonObject.put("outlet_id", outlet_id);
            jsonObject.put("product_id", product_id);
            jsonObject.put("activity_id", sub_module_id);
            jsonObject.put("default_flag", default_flag);
            jsonObject.put("NO_ALERT", "NO_ALERT");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            lanvitiaDataHelper.postEnData(new String[]{"api/distributor_list"}, jsonObject, lanvitiaProgressDialog, new LanvitiaDataCallback() {
                @Override
                public void onSuccess(String result) {
                    // A request cancelled by a newer search is ignored so it cannot overwrite
                    // newer results.
                    if (!lanvitiaDataHelper.getCancelStatus()) {
                        BeatDistributorListResponse response = NativeUtils.jsonToPojoParser(result, BeatDistributorListResponse.class);
                        if (response != null) {
                            if (response.getStatus()) {
                                // Page 1 replaces the list, while later pages append to it.
                                if (page == 1)
                                    distributorList.clear();
                                distributorList.addAll(response.getList());
                                // Re-applies every earlier pick to all loaded rows after each
                                // page, copying its stored stock, so picks stay marked as new
                                // pages arrive.
                                for (BeatDistributorListResponse.Lists lists : selectedLists) {
                                    for (BeatDistributorListResponse.Lists lists1 : distributorList) {
                                        if (lists.getDistributorId().equals(lists1.getDistributorId())) {
                                            lists1.setSelected(true);
                                            lists1.setRequiredStock(lists.getRequiredStock());
                                        }
                                    }
                                }
                                if (distributorAdapter != null)
                                    distributorAdapter.notifyDataSetChanged();
                                // The empty view and the list are shown in turn: an empty result
                                // shows ll_empty and hides the list.
                                if (distributorList.size() <= 0) {
                                    ll_empty.setVisibility(View.VISIBLE);
                                    rv_distributor_list.setVisibility(View.GONE);
                                } else {
                                    ll_empty.setVisibility(View.GONE);
                                    rv_distributor_list.setVisibility(View.VISIBLE);
                                }
                                // With a total of 25, 10 rows after page 1 leave more to load, so
                                // paging continues; once 25 rows are held it stops.
                                myLoading = distributorList.size() < response.getTotal();
                            } else
                                NativeUtils.successNoAlert(BeatDistributorListActivity.this);
                        } else
                            NativeUtils.successNoAlert(BeatDistributorListActivity.this);
                    }
                }

                @Override
                public void onFailure(String result, String message) {
                    // A failed next page is requested again on the next scroll to the bottom.
                    if (!lanvitiaDataHelper.getCancelStatus() && page > 1) {
                        // Steps back so the next scroll asks for the same page again; a failed
                        // page 1 is not retried this way.
                        page = page - 1;
                        myLoading = true;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These base-class callbacks have no work on this screen; callLocationMain returns false.
     */
    @Override
    public void onSuccessResponse(String job_name, String resultData) {

    }

    @Override
    public void onFailureResponse(String job_name, String resultData) {

    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onRequestPermissionsResult(boolean responce, int permisionType) {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }
}
