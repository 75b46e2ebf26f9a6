/*
 * Shows a paged, searchable list fetched from "api/self_share_list" for the outlet, activity id
 * and default flag passed in the launching intent, and opens SelfShareDetailPageActivity for
 * entries whose complete flag is 0. initViews reads the extras and binds a
 * DistributorSearchAdapter to selfshareLists. It also attaches listeners for scrolling, typing,
 * the clear icon and the keyboard Done action, each of which resets or advances page and then
 * calls callSelfShareList. That method posts the query. Its success callback clears or extends
 * selfshareLists, switches between the list and the empty view, and decides whether scrolling may
 * request another page. A RESULT_OK return from the detail screen reloads from page 1.
 */
package com.lanvitia.peopledesk.beats.qdvpthree.selfsharing;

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
import com.lanvitia.peopledesk.beats.qdvpthree.distibution.DistributorSearchAdapter;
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

public class SelfSharingListActivity extends LanvitiaBaseActivity
{
    RecyclerView rv_selfshares;
    /**
     * Rows shown by the adapter, which is built over this instance; the list is only cleared or
     * appended to and never reassigned.
     */
    List<DistributionListResult.DistributionsList> selfshareLists = new ArrayList<>();
    DistributionListResult result;
    /**
     * Sent as "q" in every request; holds the trimmed text of et_search, updated on each text
     * change and emptied by the clear icon.
     */
    String search_key = "";
    LinearLayout ll_empty;
    LanvitiaRestDataHelper lanvitiaDataHelper;
    DistributorSearchAdapter adapter;
    Dialog lanvitiaProgressDialog;
    EditText et_search;
    ImageView iv_close;
    /**
     * Both ids stay empty strings when the matching extra is absent and are passed on to the
     * detail screen; only outlet_id goes into the list request.
     */
    String beat_id = "";
    String outlet_id="";
    /**
     * Both stay 0 when their extras are absent, because the -1 default of getIntExtra applies only
     * when the extra exists with a non-int value; both go into every list request and to the
     * detail screen.
     */
    int activity_id;
    int default_flag;
    /**
     * Page size, sent as the string "10" under "limit".
     */
    private int LIMIT = 10;
    /**
     * 1-based page requested next. Typing, the clear icon, Done and a returning detail screen set
     * it to 1, the scroll listener raises it, and a failed later page lowers it again.
     */
    private int page = 1;
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Starts false, so scrolling requests nothing until a first successful response reports that
     * more rows remain.
     */
    private boolean myLoading = false;
    /**
     * Request code matched in onActivityResult when the detail screen finishes.
     */
    public static final int INTENT_SHELF_QUESTIONS = 113;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_self_share_list);
    }

    @Override
    public void onSuccessResponse(String url, String response) {

    }

    @Override
    public void onFailureResponse(String url, String response) {

    }

    @Override
    protected void initViews() {
        // Every extra is optional; a missing one leaves its field at the default declared above.
        if (getIntent().hasExtra("TITLE")) {
            String title = getIntent().getStringExtra("TITLE");
            setHeaderCustomActionBar(title);
        }
        if(getIntent().hasExtra("SUB_MODULE_ID")){
            activity_id = getIntent().getIntExtra("SUB_MODULE_ID", -1);
        }
        if(getIntent().hasExtra("DEFAULT_FLAG")){
            default_flag = getIntent().getIntExtra("DEFAULT_FLAG", -1);
        }
        if (getIntent().hasExtra("BEAT_ID")) {
            beat_id = getIntent().getStringExtra("BEAT_ID");
        }
        if (getIntent().hasExtra("OUTLET_ID")) {
            outlet_id = getIntent().getStringExtra("OUTLET_ID");
        }

        rv_selfshares = findViewById(R.id.rv_selfshares);
        ll_empty = findViewById(R.id.ll_empty);
        et_search = findViewById(R.id.et_search);
        iv_close = findViewById(R.id.iv_close);

        lanvitiaDataHelper = new LanvitiaRestDataHelper(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_selfshares.setLayoutManager(layoutManager);
        adapter = new DistributorSearchAdapter(this, selfshareLists);
        rv_selfshares.setAdapter(adapter);

        rv_selfshares.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                // A one-shot gate. It is cleared before the next page is requested, so further
                // scroll callbacks while that request runs cannot ask for the same page again.
                // The success handler sets it again, and so does a failed next page.
                if (myLoading) {
                    // Example: with 5 rows on screen, the first visible at position 5 and 10 rows
                    // loaded, 5 + 5 >= 10, so page goes from 1 to 2 and the next 10 rows are
                    // requested without the loader.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        myLoading = false;
                        page += 1;
                        callSelfShareList(false);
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
                // Marks the helper cancelled before the new request; the success and failure
                // callbacks below do nothing while getCancelStatus reports true.
                if (lanvitiaDataHelper != null)
                    lanvitiaDataHelper.setCancel();
                // Page 1 makes the success handler clear the list instead of appending to it.
                page = 1;
                search_key = s.toString().trim();
                if (search_key.length() > 0)
                    iv_close.setVisibility(View.VISIBLE);
                else
                    iv_close.setVisibility(View.GONE);
                // A request without the loader goes out on every text change, including each
                // keystroke.
                callSelfShareList(false);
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
                // Changing the text also runs onTextChanged above, which resets page and requests
                // the list on its own.
                et_search.setText("");
                iv_close.setVisibility(View.GONE);
                page = 1;
                search_key = "";
                callSelfShareList(false);
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // search_key already holds the typed text from the watcher, so Done only repeats
                // the page-1 request; returning true consumes the action, while other actions
                // return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    page = 1;
                    if (search_key.length() > 0)
                        iv_close.setVisibility(View.VISIBLE);
                    else
                        iv_close.setVisibility(View.GONE);
                    callSelfShareList(false);
                    return true;
                }
                return false;
            }
        });

        adapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View v, int position) {
               // Guards against a position that no longer matches the list, for example after a
               // reload made it shorter.
               if (position < 0 || position >= selfshareLists.size())
                   return;
               // Rows with a complete flag other than 0 ignore the tap.
               if(selfshareLists.get(position).getCompleteFlag() == 0){
                   Intent intent = new Intent(SelfSharingListActivity.this, SelfShareDetailPageActivity.class);
                   intent.putExtra("BRAND_NAME", selfshareLists.get(position).getBrandName());
                   intent.putExtra("BRAND_ID", selfshareLists.get(position).getId());
                   intent.putExtra("ACTIVITY_ID", activity_id);
                   intent.putExtra("DEFAULT_FLAG", default_flag);
                   intent.putExtra("BEAT_ID", beat_id);
                   intent.putExtra("OUTLET_ID", outlet_id);
                   startActivityForResult(intent, INTENT_SHELF_QUESTIONS);
               }
            }
        });
        callSelfShareList(true);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return reloads; page 1 with the loader replaces the whole list, so rows
        // from later pages fetched earlier are dropped.
        if (requestCode == INTENT_SHELF_QUESTIONS && resultCode == RESULT_OK) {
            page = 1;
            callSelfShareList(true);
        }
    }

    /**
     * Builds the request body, with page and limit as strings and activity_id and default_flag as
     * ints, and posts it; the loader is shown only when isProgress is true, but the dialog field
     * is passed to postEnData either way.
     */
    private void callSelfShareList(boolean isProgress) {
        if (isProgress)
            lanvitiaProgressDialog = LanvitiaProgressDialog.showLoader(this, false);
        JSONObject object = new JSONObject();
        try {
            object.put("q", search_key);
            object.put("page", String.valueOf(page));
            object.put("limit", String.valueOf(LIMIT));
            object.put("outlet_id", outlet_id);
            object.put("activity_id", activity_id);
            object.put("default_flag", default_flag);
            object.put("NO_ALERT", "NO_ALERT");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            lanvitiaDataHelper.postEnData(new String[]{"api/self_share_list"}, object, lanvitiaProgressDialog, new LanvitiaDataCallback() {
                @Override
                public void onSuccess(String response) {
                    // Once the helper reports cancelled, the response is discarded and neither the
                    // list nor myLoading changes.
                    if (!lanvitiaDataHelper.getCancelStatus()) {
                        result = new Gson().fromJson(NativeUtils.getJsonReader(response), DistributionListResult.class);
                        if (result != null) {
                            if (result.getStatus()) {
                                // Page 1 replaces the rows and later pages append. Example with a
                                // total of 23: page 1 leaves 10 rows and 10 < 23 keeps paging on,
                                // page 2 gives 20, and page 3 gives 23, where 23 < 23 is false and
                                // scrolling stops requesting.
                                if (page == 1)
                                    selfshareLists.clear();
                                selfshareLists.addAll(result.getLists());
                                if (selfshareLists.size() > 0) {
                                    ll_empty.setVisibility(View.GONE);
                                    rv_selfshares.setVisibility(View.VISIBLE);
                                } else {
                                    ll_empty.setVisibility(View.VISIBLE);
                                    rv_selfshares.setVisibility(View.GONE);
                                }
                                if (adapter != null)
                                    adapter.notifyDataSetChanged();
                                // more pages remain while fewer than the total have been loaded
                                myLoading = selfshareLists.size() < result.getTotal();
                            } else
                                NativeUtils.successNoAlert(SelfSharingListActivity.this);
                        } else {
                            NativeUtils.successNoAlert(SelfSharingListActivity.this);
                        }
                    }
                }

                @Override
                public void onFailure(String errMessage, String errTitle) {
                    // A failed later page is rolled back, so the next scroll to the end asks for
                    // the same page again; a failed page 1 changes nothing.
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
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int code) {

    }
}
