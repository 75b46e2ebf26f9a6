/*
 * Shows a searchable, paged list of added outlets for one beat, loaded from api/added_outlet_list
 * through postEnData. The page number, search key and load gate are fields shared by the search
 * box, close button, scroll listener and response handler. Each of these resets or advances the
 * page and then calls callAddedOutletList. Page 1 replaces the list and later pages append to it.
 * Tapping an editable row or the new-outlet button opens BeatAddOutletQuestionList for a result.
 * An OK result reloads from page 1 and makes back navigation return RESULT_OK.
 */
package com.lanvitia.peopledesk.beats;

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
import com.lanvitia.peopledesk.models.BeatAddedOutletResponse;
import com.lanvitia.peopledesk.utils.LanvitiaProgressDialog;
import com.lanvitia.peopledesk.utils.LanvitiaRestDataHelper;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BeatAddedOutletListActivity extends LanvitiaBaseActivity {

    String search_key = "";
    LanvitiaRestDataHelper lanvitiaDataHelper;
    Dialog lanvitiaProgressDialog;
    EditText et_search;
    ImageView iv_close;
    LinearLayout ll_empty;
    RecyclerView rv_beat_outlet_list;
    BeatAddedOutletResponse result;
    BeatAddedOutletAdapter outletAdapter;
    String beat_id = "", beat_name = "";

    /**
     * Snapshot of the layout manager taken on every scroll event. Used only to detect reaching the
     * end.
     */
    private int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * Same instance the adapter holds, so it must only be changed in place with clear and addAll;
     * reassigning it would leave the adapter showing the old list.
     */
    List<BeatAddedOutletResponse.ProcessList> outletLists = new ArrayList<>();
    private int page = 1;
    private int LIMIT = 10;
    /**
     * Gate for the next page. A response sets it true only while fewer than total items are
     * loaded, and a scroll clears it before requesting, so a burst of scroll events sends one
     * request. Example: total 25 with 10 loaded gives true; after page 3 with 25 loaded it gives
     * false.
     */
    private boolean myLoading = false;
    int selectedPosition = -1;
    TextView tv_my_outlets, tv_new_outlet;
    private static final int INTENT_BEAT_ADD_ACTIVITY = 141;
    boolean isRefreshed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_added_outlet_list);
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.added_outlets));
        et_search = findViewById(R.id.et_search);
        iv_close = findViewById(R.id.iv_close);
        rv_beat_outlet_list = findViewById(R.id.rv_beat_outlet_list);
        ll_empty = findViewById(R.id.ll_empty);
        tv_new_outlet = findViewById(R.id.tv_new_outlet);

        // Without the extra, an empty beat_id is forwarded to the question list.
        if (getIntent().hasExtra("BEAT_ID"))
            beat_id = getIntent().getStringExtra("BEAT_ID");

        lanvitiaDataHelper = new LanvitiaRestDataHelper(this);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(BeatAddedOutletListActivity.this);
        rv_beat_outlet_list.setLayoutManager(layoutManager);
        outletAdapter = new BeatAddedOutletAdapter(BeatAddedOutletListActivity.this, outletLists, new BeatAddedOutletAdapter.CallBack() {
            @Override
            public void onClick(int position, BeatAddedOutletResponse.ProcessList item) {
                // Rows with any other edit flag do nothing on tap.
                if (item.getEditFlag() == 1) {
                    Intent ii = new Intent(BeatAddedOutletListActivity.this, BeatAddOutletQuestionList.class);
                    ii.putExtra("OUTLET_ID", item.getOutletId());
                    ii.putExtra("BEAT_ID", beat_id);
                    startActivityForResult(ii, INTENT_BEAT_ADD_ACTIVITY);
                }
            }
        });
        rv_beat_outlet_list.setAdapter(outletAdapter);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onSuccess applies a response only while getCancelStatus is false, so this keeps
                // an older search's reply from landing in the list.
                if (lanvitiaDataHelper != null) lanvitiaDataHelper.setCancel();
                // A new search key must start over at page 1, so the reply clears the list instead
                // of appending. Typing requests run without a loader.
                page = 1;
                search_key = s.toString().trim();
                if (search_key.length() > 0) {
                    iv_close.setVisibility(View.VISIBLE);
                } else {
                    iv_close.setVisibility(View.GONE);
                }
                callAddedOutletList(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        rv_beat_outlet_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                if (myLoading) {
                    // Fires when the last item is on screen. Example: 10 items, first visible
                    // index 4, 6 visible children gives 4 + 6 = 10 >= 10, so page 2 is requested.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        myLoading = false;
                        page++;
                        callAddedOutletList(false);
                    }
                }
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Does not reread the box; it reuses search_key as last set by onTextChanged.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    page = 1;
                    if (search_key.length() > 0) {
                        iv_close.setVisibility(View.VISIBLE);
                    } else {
                        iv_close.setVisibility(View.GONE);
                    }
                    callAddedOutletList(false);
                    return true;
                }
                return false;
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lanvitiaDataHelper != null) lanvitiaDataHelper.setCancel();
                et_search.setText("");
                iv_close.setVisibility(View.GONE);
                page = 1;
                search_key = "";
                callAddedOutletList(false);
            }
        });

        tv_new_outlet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ii = new Intent(BeatAddedOutletListActivity.this, BeatAddOutletQuestionList.class);
                ii.putExtra("BEAT_ID", beat_id);
                startActivityForResult(ii, INTENT_BEAT_ADD_ACTIVITY);
            }
        });

        // First load of page 1 with an empty search and a blocking loader.
        checkNetworkSpeed();
        callAddedOutletList(true);
    }

    private void callAddedOutletList(boolean is_loader) {
        // When no loader is asked for, the previously stored dialog reference is passed on, which
        // is null until a loader has been shown.
        if (is_loader)
            lanvitiaProgressDialog = LanvitiaProgressDialog.showLoader(this, false);
        JSONObject jposition = new JSONObject();
        try {
            jposition.put("search", search_key);
            // Page and limit go as strings; with LIMIT 10 each response adds at most the server's
            // page of items.
            jposition.put("page", String.valueOf(page));
            jposition.put("limit", String.valueOf(LIMIT));
            jposition.put("NO_ALERT", "NO_ALERT");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url_position = "api/added_outlet_list";
        try {
            lanvitiaDataHelper.postEnData(new String[]{url_position}, jposition, lanvitiaProgressDialog, new LanvitiaDataCallback() {
                @Override
                public void onSuccess(String response) {
                    if (!lanvitiaDataHelper.getCancelStatus()) {
                        result = NativeUtils.jsonToPojoParser(response, BeatAddedOutletResponse.class);
                        if (result != null) {
                            if (result.getStatus()) {
                                // Page 1 means a fresh search or reload, so earlier rows are
                                // dropped. Any later page is appended after them.
                                if (page == 1) {
                                    outletLists.clear();
                                }
                                outletLists.addAll(result.getProcessList());
                                if (outletAdapter != null)
                                    outletAdapter.notifyDataSetChanged();

                                // Swaps the list for the empty view whenever nothing is loaded,
                                // including a search with no matches.
                                if (outletLists.size() <= 0) {
                                    ll_empty.setVisibility(View.VISIBLE);
                                    rv_beat_outlet_list.setVisibility(View.GONE);
                                } else {
                                    ll_empty.setVisibility(View.GONE);
                                    rv_beat_outlet_list.setVisibility(View.VISIBLE);
                                }

                                // more pages remain while fewer than total items are loaded
                                myLoading = outletLists.size() < result.getTotal();
                            } else {
                                // A false status or an unparsable body leaves the list unchanged.
                                // myLoading stays false, because the scroll that asked for this
                                // page already cleared it.
                                NativeUtils.successNoAlert(BeatAddedOutletListActivity.this);
                            }
                        } else {
                            NativeUtils.successNoAlert(BeatAddedOutletListActivity.this);
                        }
                    }
                }

                @Override
                public void onFailure(String response, String method) {
                    // A failed next page is asked for again on the next scroll past the end.
                    if (page > 1) {
                        // Example: page 3 fails, so page drops back to 2 and the gate reopens; the
                        // next end-of-list scroll raises it to 3 and asks again.
                        page--;
                        myLoading = true;
                    }
                }
            });
        } catch (Exception e) {
            // An exception thrown while sending is only logged; page and myLoading are left as
            // they were.
            e.printStackTrace();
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
    protected void onDestroy() {
        // Dismisses any loader still showing so it does not outlive the window.
        LanvitiaProgressDialog.dismissLoader(lanvitiaProgressDialog);
        super.onDestroy();
    }

    @Override
    public void onSuccessResponse(String url, String response) {

    }

    @Override
    public void onFailureResponse(String url, String response) {

    }

    @Override
    public void onRequestPermissionsResult(boolean is_permission, int from_where) {

    }

    @Override
    public void onBackPressed() {
        // Tells the caller that outlets were added or edited here, so it can refresh its own data.
        if (isRefreshed) setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Adding and editing share one request code. Either one reloads the list from
                // page 1 with the current search key and marks the result for onBackPressed.
                case INTENT_BEAT_ADD_ACTIVITY:
                    isRefreshed = true;
                    page = 1;
                    callAddedOutletList(true);
                    break;
            }
        }
    }
}
