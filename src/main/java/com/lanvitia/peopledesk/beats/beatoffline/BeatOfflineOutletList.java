/*
 * Lists the outlets stored offline for one beat and lets the user pick one, which is returned to
 * the calling activity as a result. initViews reads the beat extras, binds the RecyclerView to the
 * shared outletLists list, and wires the search box, its close icon, infinite scroll and a My
 * Outlets link before running the first load. Every reload goes through callOutletList, which
 * pulls the map of stored beats from RetailUtils and refills the list in place. Returning with
 * RESULT_OK from the My Outlets screen triggers another reload.
 */
package com.lanvitia.peopledesk.beats.beatoffline;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.beats.BeatAddedOutletListActivity;
import com.lanvitia.peopledesk.beats.BeatOutletListAdapter;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.beatstab.BeatOutletListResponse;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.RetailUtils;
import com.lanvitia.peopledesk.utils.LanvitiaProgressDialog;
import com.lanvitia.peopledesk.utils.LanvitiaRestDataHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BeatOfflineOutletList extends LanvitiaBaseActivity {
    TextView tv_my_outlets, tv_beat_desc;
    EditText et_search;
    ImageView iv_close;
    RelativeLayout rl_search;
    RecyclerView rv_beat_outlet_list;
    LinearLayout ll_empty;
    BeatOutletListAdapter outletAdapter;
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;
    LanvitiaRestDataHelper lanvitiaDataHelper;
    String search_key = "";
    BeatOutletListResponse result;
    String beat_id = "", beat_name = "";
    /**
     * This is the same list instance the adapter renders, so callOutletList clears and refills it
     * in place to keep the adapter's reference valid.
     */
    List<BeatOutletListResponse.OutletList> outletLists = new ArrayList<>();
    /**
     * page starts again at 1 whenever the search or the list is reset, and the scroll listener
     * moves it forward.
     */
    private int page = 1, LIMIT = 10;
    /**
     * Gates the scroll listener: while this is false, reaching the end of the list requests
     * nothing.
     */
    private boolean myLoading = false;
    Dialog lanvitiaProgressDialog;
    int selectedPosition = -1;
    /**
     * Request code for the My Outlets screen, which onActivityResult matches.
     */
    final int INTENT_BEAT_OUTLET_ACTIVITY = 234;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_beat_oulet_list);
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(boolean isAllPermittedGranted, int requestCode) {

    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    protected void initViews() {

        // The extras are read first because the header, the description and the list lookup all
        // depend on them; a missing extra yields null.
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
        rl_search = findViewById(R.id.rl_search);

        lanvitiaDataHelper = new LanvitiaRestDataHelper(BeatOfflineOutletList.this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(BeatOfflineOutletList.this);
        rv_beat_outlet_list.setLayoutManager(layoutManager);
        outletAdapter = new BeatOutletListAdapter(BeatOfflineOutletList.this, outletLists);
        rv_beat_outlet_list.setAdapter(outletAdapter);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // On each keystroke the REST helper's setCancel is called first, then paging
                // resets to the first page and the list reloads with the trimmed text stored as
                // search_key.
                if (lanvitiaDataHelper != null) {
                    lanvitiaDataHelper.setCancel();
                }
                page = 1;
                search_key = s.toString().trim();
                // The close icon shows only while the trimmed text is non-empty, so text made only
                // of spaces keeps it hidden.
                if (search_key.length() > 0) {
                    iv_close.setVisibility(View.VISIBLE);
                } else {
                    iv_close.setVisibility(View.GONE);
                }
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
                // The cast holds because the manager created above is a LinearLayoutManager. For
                // example, 5 children shown from position 5 of 10 items gives 5 + 5 >= 10, so the
                // next page is requested.
                pastVisiblesItems = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                if (myLoading) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        // Clearing the flag before the call stops later scroll events from
                        // requesting the same page again.
                        myLoading = false;
                        page = page + 1;
                        callOutletList(false);
                    }
                }
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the Done action is consumed and returns true; other IME actions return
                // false so default handling continues. This path reuses the last search_key and
                // does not call setCancel.
                if (i == EditorInfo.IME_ACTION_DONE) {
                    page = 1;
                    if (search_key.length() > 0) {
                        iv_close.setVisibility(View.VISIBLE);
                    } else {
                        iv_close.setVisibility(View.GONE);
                    }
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
                // setText fires the TextWatcher above, which itself cancels, resets the page and
                // reloads; the lines below then repeat that reset and load once more.
                et_search.setText("");
                iv_close.setVisibility(View.GONE);
                page = 1;
                search_key = "";
                callOutletList(false);
            }
        });
        outletAdapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedPosition = position;
                // Hands the chosen outlet back to the activity that started this one, along with
                // the beat it belongs to and STORE_CV set to 0, then closes this screen.
                Intent intent = new Intent();
                intent.putExtra("BEAT_NAME", beat_name);
                intent.putExtra("BEAT_ID", beat_id);
                intent.putExtra("OUTLET_DETAILS", outletLists.get(position));
                intent.putExtra("STORE_CV", 0);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        tv_my_outlets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BeatOfflineOutletList.this, BeatAddedOutletListActivity.class);
                intent.putExtra("BEAT_ID", beat_id);
                // Started for a result so that a RESULT_OK return reloads the outlet list in
                // onActivityResult.
                startActivityForResult(intent, INTENT_BEAT_OUTLET_ACTIVITY);
            }
        });

        checkNetworkSpeed();
        // The first load runs last, after the adapter and all listeners are in place.
        callOutletList(true);
    }

    // Loads the outlets stored offline for the current beat
    private void callOutletList(boolean isProgress) {
        RetailUtils.getOutletList(this, new RetailUtils.RetailDataListener<String>() {
            @Override
            public void onSuccess(boolean status, Map<String, String> map) {
                if (status && map != null) {
                    // String.valueOf turns a null beat_id into the text "null", so a missing
                    // BEAT_ID extra looks up that key and lands in the empty-state branch unless
                    // such a key exists.
                    if (map.containsKey(String.valueOf(beat_id))) {
                        outletLists.clear();
                        outletLists.addAll(RetailUtils.getINSTANCE().jsonToOutletList(map.get(String.valueOf(beat_id))));
                        // The search bar is hidden whenever this beat's stored entry is found,
                        // whatever its size.
                        rl_search.setVisibility(View.GONE);

                        if (outletLists != null) {
                            // The empty view and the list are toggled as a pair so exactly one is
                            // visible: zero outlets shows ll_empty, one or more shows the
                            // RecyclerView.
                            if (outletLists.size() <= 0) {
                                ll_empty.setVisibility(View.VISIBLE);
                                rv_beat_outlet_list.setVisibility(View.GONE);
                            } else {
                                ll_empty.setVisibility(View.GONE);
                                rv_beat_outlet_list.setVisibility(View.VISIBLE);
                            }
                            if (outletAdapter != null) {
                                outletAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // With no stored entry for this beat, the earlier outletLists contents
                        // stay in memory but the list view is hidden.
                        ll_empty.setVisibility(View.VISIBLE);
                        rv_beat_outlet_list.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        LanvitiaProgressDialog.dismissLoader(lanvitiaProgressDialog);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the My Outlets screen reloads from page 1; cancelled
        // returns and other request codes leave the list as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == INTENT_BEAT_OUTLET_ACTIVITY) {
                page = 1;
                callOutletList(true);
            }
        }
    }

    @Override
    public void onSuccessResponse(String methodName, String response) {

    }

    @Override
    public void onFailureResponse(String methodName, String response) {

    }
}
