/*
 * Shows the outlets of one beat, passed in by intent extras, as a paged and searchable list loaded
 * from the beat_outlet_list API. Typing, the Done key and the clear button all reset to page 1 and
 * refetch, while scrolling near the end fetches the next page whenever the last response said more
 * rows remain. The shared outletLists list is both the adapter's data and the target of each
 * response, so page 1 replaces it and later pages append to it. Tapping an outlet either starts a
 * check-in (dialog, then camera) or moves on with that outlet. Moving on means opening the module
 * list or, when opened with FROM_BEAT_REWAMP, returning the outlet as this screen's result.
 */
package com.lanvitia.peopledesk.beats;

import android.app.Dialog;
import android.content.DialogInterface;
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
import com.lanvitia.peopledesk.beats.task.TaskCheckInDialogue;
import com.lanvitia.peopledesk.camera.CameraActivity;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.LanvitiaDataCallback;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.beatstab.BeatOutletListResponse;
import com.lanvitia.peopledesk.utils.LanvitiaProgressDialog;
import com.lanvitia.peopledesk.utils.LanvitiaRestDataHelper;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BeatOutletListActivity extends LanvitiaBaseActivity {
    /**
     * Shared by every request; its cancel status decides whether a callback's response is applied
     * or dropped.
     */
    LanvitiaRestDataHelper lanvitiaDataHelper;
    /**
     * Last response that parsed, kept for its check-in flag and store value when an outlet is
     * tapped; it stays null until the first response arrives.
     */
    BeatOutletListResponse result;
    String search_key = "", beat_id = "", beat_name = "";
    EditText et_search;
    TextView tv_beat_desc, tv_my_outlets;
    ImageView iv_close;
    BeatOutletListAdapter outletAdapter;
    RecyclerView rv_beat_outlet_list;
    LinearLayout ll_empty;
    Dialog lanvitiaProgressDialog;
    List<BeatOutletListResponse.OutletList> outletLists = new ArrayList<>();
    /**
     * page is 1-based and LIMIT is the number of rows asked for per request; the other three hold
     * the layout manager's counts from the latest scroll event.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount, page = 1, LIMIT = 10;
    /**
     * True only while the loaded rows are fewer than the server total, which arms the scroll
     * listener to fetch the next page.
     */
    private boolean myLoading = false;
    /**
     * Index of the last tapped outlet, or -1 before any tap; used after check-in to know which
     * outlet to continue with.
     */
    int selectedPosition = -1;
    /**
     * True when the intent carries FROM_BEAT_REWAMP at all, whatever its value; the chosen outlet
     * is then handed back through setResult instead of opening a new screen.
     */
    boolean isFromBeatRewamp = false;
    /**
     * Request code for the My outlets screen; a RESULT_OK reply with it triggers a reload.
     */
    final int INTENT_BEAT_OUTLET_ACTIVITY = 234;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_beat_oulet_list);
    }

    @Override
    protected void initViews() {
//        Set Title in Header bar
        beat_name = getIntent().getStringExtra("BEAT_NAME");
        setHeaderCustomActionBar(beat_name);
        beat_id = getIntent().getStringExtra("BEAT_ID");
        tv_beat_desc = findViewById(R.id.tv_beat_desc);
        tv_beat_desc.setText(getIntent().getStringExtra("BEAT_DESC"));
        et_search = findViewById(R.id.et_search);
        iv_close = findViewById(R.id.iv_close);
        rv_beat_outlet_list = findViewById(R.id.rv_beat_outlet_list);
        ll_empty = findViewById(R.id.ll_empty);
        tv_my_outlets = findViewById(R.id.tv_my_outlets);
        // Only the presence of the extra is checked, not its value.
        isFromBeatRewamp = getIntent().hasExtra("FROM_BEAT_REWAMP");
        lanvitiaDataHelper = new LanvitiaRestDataHelper(BeatOutletListActivity.this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_beat_outlet_list.setLayoutManager(layoutManager);
        // The adapter gets the same list instance, so the in-place clear and addAll in the
        // response handler are what it displays.
        outletAdapter = new BeatOutletListAdapter(BeatOutletListActivity.this, outletLists);
        rv_beat_outlet_list.setAdapter(outletAdapter);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (lanvitiaDataHelper != null) {
                    // Marks pending work on the helper as cancelled before a new search starts, so
                    // callbacks that check getCancelStatus ignore their result.
                    lanvitiaDataHelper.setCancel();
                }
                page = 1;
                // Each keystroke becomes a fresh page-1 query on the trimmed text, with no loader
                // shown.
                search_key = charSequence.toString().trim();
                if (search_key.length() > 0)
                    iv_close.setVisibility(View.VISIBLE);
                else
                    iv_close.setVisibility(View.GONE);
                callOutletList(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        rv_beat_outlet_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                // Fires when the last row is on screen, e.g. 10 rows loaded, first visible index 4
                // and 6 rows visible gives 4 + 6 >= 10.
                if (myLoading && (visibleItemCount + pastVisiblesItems >= totalItemCount)) {
                    // Cleared before the request so further scroll events during the fetch do not
                    // queue the same page again; the response sets it back.
                    myLoading = false;
                    page++;
                    callOutletList(false);
                }
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Reruns the query already held in search_key, which the text watcher keeps
                // current; other editor actions return false and are left to the system.
                if (i == EditorInfo.IME_ACTION_DONE) {
                    page = 1;
                    if (search_key.length() > 0)
                        iv_close.setVisibility(View.VISIBLE);
                    else
                        iv_close.setVisibility(View.GONE);
                    callOutletList(false);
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
                // Setting empty text also fires onTextChanged, which itself resets and refetches
                // before the lines below run.
                et_search.setText("");
                iv_close.setVisibility(View.GONE);
                page = 1;
                search_key = "";
                callOutletList(false);
            }
        });
        outletAdapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View v, final int position) {
                selectedPosition = position;
                // Check-in is asked for only when this outlet's checked-in flag is 0 and the
                // response's check-in flag is 1; every other case continues straight to the
                // outlet.
                if (outletLists.get(position).getCheckedInFlag() == 0 && result.getCheckInFlag() == 1) {
                    TaskCheckInDialogue dialogue = new TaskCheckInDialogue(BeatOutletListActivity.this, new DialogCallBackClickListener() {
                        @Override
                        public void onSelect(DialogInterface dialog, int position) {
                            // The dialog's own position argument is ignored; the outlet comes from
                            // selectedPosition, guarded against an empty list or no selection.
                            if (outletLists != null && outletLists.size() > 0 && selectedPosition != -1) {
                                dialog.cancel();
                                Intent camera_intent = new Intent(BeatOutletListActivity.this, CameraActivity.class);
                                camera_intent.putExtra("FROM", "beat_retail_outlet_check_in");
                                camera_intent.putExtra("IS_FRONT", true);
                                camera_intent.putExtra("IS_HUMAN_IMAGE", false);
                                // The outlet id reaches the camera flow through this static
                                // session field, not through the intent.
                                LanvitiaSessionManager.beatOutletId = outletLists.get(selectedPosition).getOutletId();
                                startActivity(camera_intent);
                            }
                        }
                    });
                    dialogue.show();
                } else {
                    Intent intent = null;
                    // With FROM_BEAT_REWAMP an empty intent carries the outlet back to the caller;
                    // otherwise it opens the module list for that outlet.
                    if (isFromBeatRewamp) {
                        intent = new Intent();
                    } else {
                        intent = new Intent(BeatOutletListActivity.this, BeatOutletModuleListActivity.class);
                    }
                    intent.putExtra("BEAT_NAME", beat_name);
                    intent.putExtra("BEAT_ID", beat_id);
                    intent.putExtra("OUTLET_DETAILS", outletLists.get(position));
                    intent.putExtra("STORE_CV", result.getStoreCv());
                    if (isFromBeatRewamp) {
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        startActivity(intent);
                    }

                }
            }
        });
        tv_my_outlets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent add = new Intent(BeatOutletListActivity.this, BeatAddedOutletListActivity.class);
                add.putExtra("BEAT_ID", beat_id);
                // Started for a result so that onActivityResult can reload the list when that
                // screen reports RESULT_OK.
                startActivityForResult(add, INTENT_BEAT_OUTLET_ACTIVITY);
            }
        });
        checkNetworkSpeed();
        // First load is the only one from initViews that shows the blocking loader; search and
        // paging loads run without it.
        callOutletList(true);
    }

    /*
     * API calling
     * */
    private void callOutletList(boolean showLoader) {
        // When showLoader is false the previously stored dialog reference, null before any loader,
        // is passed on unchanged.
        if (showLoader) lanvitiaProgressDialog = LanvitiaProgressDialog.showLoader(this, false);
        JSONObject request = new JSONObject();
        try {
            request.put("beat_id", beat_id);
            request.put("search", search_key);
            // page and limit are sent as strings, e.g. page "2" and limit "10" ask for rows 11 to
            // 20.
            request.put("page", String.valueOf(page));
            request.put("limit", String.valueOf(LIMIT));
            request.put("NO_ALERT", "NO_ALERT");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            lanvitiaDataHelper.postEnData(new String[]{"api/beat_outlet_list"}, request, lanvitiaProgressDialog, new LanvitiaDataCallback() {
                @Override
                public void onSuccess(String response) {
                    // A response that arrives after the helper was marked cancelled is dropped
                    // without touching the list.
                    if (!lanvitiaDataHelper.getCancelStatus()) {
                        // A null result from parsing is handled the same as a status of false.
                        BeatOutletListResponse parsed = NativeUtils.jsonToPojoParser(response, BeatOutletListResponse.class);
                        if (parsed != null) {
                            result = parsed;
                            if (result.getStatus()) {
                                if (result.getAddOutletFlag() == 1) {
                                    tv_my_outlets.setVisibility(View.VISIBLE);
                                } else {
                                    // INVISIBLE rather than GONE keeps the link's space in the
                                    // layout.
                                    tv_my_outlets.setVisibility(View.INVISIBLE);
                                }
                                // Page 1 replaces the rows from any earlier search; later pages
                                // append to them.
                                if (page == 1) {
                                    outletLists.clear();
                                }
                                outletLists.addAll(result.getOutletList());
                                if (outletAdapter != null) {
                                    outletAdapter.notifyDataSetChanged();
                                }
                                // An empty result swaps the list for the empty-state view.
                                if (outletLists.size() <= 0) {
                                    ll_empty.setVisibility(View.VISIBLE);
                                    rv_beat_outlet_list.setVisibility(View.GONE);
                                } else {
                                    ll_empty.setVisibility(View.GONE);
                                    rv_beat_outlet_list.setVisibility(View.VISIBLE);
                                }
                                // With a total of 25 and LIMIT 10, sizes 10 and 20 keep paging on,
                                // and size 25 turns it off so no further page is asked for.
                                myLoading = outletLists.size() < result.getTotal() ? true : false;
                            } else {
                                NativeUtils.successNoAlert(BeatOutletListActivity.this);
                            }
                        } else {
                            NativeUtils.successNoAlert(BeatOutletListActivity.this);
                        }
                    }
                }

                @Override
                public void onFailure(String error, String message) {
                    if (!lanvitiaDataHelper.getCancelStatus()) {
                        // A failed next page is stepped back so scrolling can ask for it again.
                        if (page > 1) {
                            page--;
                            myLoading = true;
                        }
                        NativeUtils.successNoAlert(BeatOutletListActivity.this);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after returning from the check-in flow when the session flag is set, and continues
        // with the outlet picked before the dialog.
        if (LanvitiaSessionManager.beatQdvpOutletCheckInFlag) {
            if (selectedPosition != -1) {
                // Both flags are static: this one is cleared so the hand-off happens once, and the
                // other is set for the beat screen to pick up.
                LanvitiaSessionManager.beatQdvpOutletCheckInFlag = false;
                LanvitiaSessionManager.refreshBeatRewampPage = true;
                Intent intent = null;
                if (isFromBeatRewamp) {
                    intent = new Intent();
                } else {
                    intent = new Intent(BeatOutletListActivity.this, BeatOutletModuleListActivity.class);
                }
                intent.putExtra("BEAT_NAME", beat_name);
                intent.putExtra("BEAT_ID", beat_id);
                intent.putExtra("OUTLET_DETAILS", outletLists.get(selectedPosition));
                intent.putExtra("STORE_CV", result.getStoreCv());
                if (isFromBeatRewamp) {
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    startActivity(intent);
                }
            }
        }
        // A static flag lets another screen request a reload; it is cleared first so the reload
        // runs only once per request.
        if (LanvitiaSessionManager.updateOutletListActivity) {
            LanvitiaSessionManager.updateOutletListActivity = false;
            page = 1;
            callOutletList(true);

        }
    }

    @Override
    protected void onDestroy() {
        // Closes any loader still showing so it does not outlive the activity.
        LanvitiaProgressDialog.dismissLoader(lanvitiaProgressDialog);
        super.onDestroy();
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onSuccessResponse(String url, String response) {

    }

    @Override
    public void onFailureResponse(String url, String response) {

    }

    @Override
    public void onRequestPermissionsResult(boolean isallGranted, int requestCode) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply from the My outlets screen reloads page 1 with the loader; other
        // request codes or results leave the list as it is.
        if (requestCode == INTENT_BEAT_OUTLET_ACTIVITY) {
            if (resultCode == RESULT_OK) {
                page = 1;
                callOutletList(true);
            }
        }
    }
}
