/*
 * Shows a paged, multi-select list of outlets loaded from "api/beat_outlet_list" and filtered by a
 * beat chosen from the list passed in the launching intent. It then forwards the selected outlet
 * ids to a custom survey screen. initViews wires up the list, the scroll-driven paging, the
 * selection toggles and the beat picker, then sends the first request. onSuccessResponse fills the
 * shared outletLists, which the adapter renders directly. pendingRequests and staleResponses work
 * together so that responses still in flight when the beat changes are dropped, and finishing the
 * survey with RESULT_OK closes this screen as well.
 */
package com.lanvitia.peopledesk.beats.submitactivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.beats.customsurvey.BeatCustomSurvey;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.beatstab.BeatOutletListResponse;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class BeatSubmitOutletActivity extends LanvitiaBaseActivity {
    TextView tv_select_beat, tv_select_deselect,tv_submit;
    LinearLayout ll_rv_views, ll_empty;
    RecyclerView rv_beat_outlet_list;
    BeatSubmitOutletListAdapter outletAdapter;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Captured once when the activity is created, so ACTIVITY_DATE is the creation date, not the
     * moment Submit is tapped.
     */
    Calendar calender = Calendar.getInstance();
    /**
     * The adapter holds this same list instance, so it must be changed in place with clear and
     * addAll; reassigning it would leave the adapter showing the old list.
     */
    List<BeatOutletListResponse.OutletList> outletLists = new ArrayList<>();
    List<ListDialogResponse> beatLists = new ArrayList<>();
    /**
     * True when every loaded outlet is selected; while true, outlets arriving on later pages are
     * also marked selected.
     */
    boolean isAllChecked = false;
    /**
     * Sent as "-1" until the user picks a beat, matching the initial "All Beats" label.
     */
    int beat_id = -1;
    public final int  INTENT_CUSTOM_ACTIVITY=101;
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    private int page = 1;
    private int LIMIT = 10;
    /**
     * True only when the server reports more outlets than are loaded and no page request is
     * outstanding; the scroll listener clears it before requesting the next page.
     */
    private boolean myLoading = false;
    /**
     * Number of outlet-list requests sent but not yet answered; staleResponses is how many
     * upcoming responses to ignore after a beat change.
     */
    private int pendingRequests = 0;
    private int staleResponses = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_beat_submit_outlet);
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onSuccessResponse(String apiCode, String response) {
        switch (apiCode) {
            case "api/beat_outlet_list":
                // Every response, kept or ignored, settles one outstanding request; the clamp
                // keeps the count from going negative.
                pendingRequests = Math.max(0, pendingRequests - 1);
                // Example: page 2 is in flight when a new beat is picked, so staleResponses
                // becomes 1 and the new request raises pendingRequests to 2. The next response
                // then lowers pendingRequests to 1 and staleResponses to 0, and is ignored.
                if (staleResponses > 0) {
                    staleResponses--;
                    break;
                }
                BeatOutletListResponse beatOutletListResponse = NativeUtils.jsonToPojoParser(response, BeatOutletListResponse.class);
                if (beatOutletListResponse != null) {
                    if (beatOutletListResponse.getStatus()) {
                        // Page 1 replaces the list, while later pages append to it.
                        if (page == 1) {
                            outletLists.clear();
                        }
                        outletLists.addAll(beatOutletListResponse.getOutletList());
                        // Keeps "select all" in effect across newly loaded pages.
                        if (isAllChecked && outletLists.size() > 0) {
                            for (BeatOutletListResponse.OutletList outletList : outletLists) {
                                outletList.setSelected(true);
                            }
                        }
                        if (outletAdapter != null) {
                            outletAdapter.notifyDataSetChanged();
                        }
                        if (outletLists.size() > 0) {
                            ll_empty.setVisibility(View.GONE);
                            ll_rv_views.setVisibility(View.VISIBLE);
                            tv_submit.setVisibility(View.VISIBLE);
                        } else {
                            ll_empty.setVisibility(View.VISIBLE);
                            ll_rv_views.setVisibility(View.GONE);
                            tv_submit.setVisibility(View.GONE);

                        }
                        // Example: total 25 with LIMIT 10 gives 20 loaded after page 2, so paging
                        // stays on; after page 3, 25 are loaded and paging stops. On a failed
                        // status or an unparsable body this line is skipped, so myLoading stays
                        // false.
                        myLoading = outletLists.size() >= beatOutletListResponse.getTotal().intValue() ? false : true;
                    } else {
                        NativeUtils.successNoAlert(BeatSubmitOutletActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(BeatSubmitOutletActivity.this);
                }
                break;
        }
    }

    @Override
    public void onFailureResponse(String apiCode, String message) {
        // A failed request also uses up one pending slot and one stale discard, so the counters
        // stay balanced.
        if ("api/beat_outlet_list".equals(apiCode)) {
            pendingRequests = Math.max(0, pendingRequests - 1);
            staleResponses = Math.max(0, staleResponses - 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(boolean isPermissionGranted, int requestCode) {

    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.submit_not_visited_outlet));
        tv_select_beat = findViewById(R.id.tv_select_beat);
        tv_select_deselect = findViewById(R.id.tv_select_deselect);
        tv_submit = findViewById(R.id.tv_submit);
        ll_rv_views = findViewById(R.id.ll_rv_views);
        ll_empty = findViewById(R.id.ll_empty);
        rv_beat_outlet_list = findViewById(R.id.rv_beat_outlet_list);
        beatLists = (List<ListDialogResponse>) getIntent().getSerializableExtra("BEAT_LIST");
        // Only the label is set here; beat_id stays -1 until a beat is chosen.
        tv_select_beat.setText("All Beats");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_beat_outlet_list.setLayoutManager(layoutManager);
        outletAdapter = new BeatSubmitOutletListAdapter(this, outletLists);
        rv_beat_outlet_list.setAdapter(outletAdapter);

        // Load the next page once the end of the list is reached
        rv_beat_outlet_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                // The flag is cleared before the request so that repeated scroll callbacks at the
                // bottom don't request the same page again.
                if (myLoading) {
                    // Example: with 4 rows visible, the first visible at position 6 and 10 items
                    // loaded, 4 + 6 >= 10 triggers the next page.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        myLoading = false;
                        page++;
                        callBeatList(false);
                    }
                }
            }
        });


        outletAdapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (outletLists.get(position).isSelected()) {
                    outletLists.get(position).setSelected(false);
                } else {
                    outletLists.get(position).setSelected(true);
                }
                // Recomputes isAllChecked after a single toggle, so deselecting one item flips the
                // header back to "select all".
                checkSelectionStatus();
                if (outletAdapter != null) {
                    outletAdapter.notifyDataSetChanged();
                }
            }
        });

        tv_select_deselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts on the loaded outlets only; because isAllChecked is set, pages loaded later
                // join the same state.
                if (!isAllChecked) {
                    for (BeatOutletListResponse.OutletList outletList : outletLists) {
                        outletList.setSelected(true);
                    }
                    isAllChecked = true;
                } else {
                    for (BeatOutletListResponse.OutletList outletList : outletLists) {
                        outletList.setSelected(false);
                    }
                    isAllChecked = false;
                }
                if (outletAdapter != null) {
                    outletAdapter.notifyDataSetChanged();
                }
                checkSelectionStatus();
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOutletActivity();
            }
        });

        tv_select_beat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ListDialog(BeatSubmitOutletActivity.this, "Select Beat", beatLists, new DialogCallBackClickListener() {
                    @Override
                    public void onSelect(DialogInterface dialog, int ListPosition) {
                        dialog.dismiss();
                        // Resets paging and selection for the new beat before requesting its first
                        // page.
                        page = 1;
                        outletLists.clear();
                        isAllChecked = false;
                        checkSelectionStatus();
                        outletAdapter.notifyDataSetChanged();
                        beat_id = beatLists.get(ListPosition).getId();
                        // Every request still outstanding belongs to the previous beat, so all of
                        // them are marked for discarding before the new request raises
                        // pendingRequests.
                        staleResponses = pendingRequests;
                        callBeatList(true);
                        tv_select_beat.setText(beatLists.get(ListPosition).getName());
                    }
                }).show();

            }
        });


        // Initial load: page 1, beat_id -1, with a progress indicator; later pages load without
        // one.
        callBeatList(true);

    }



    /**
     * Builds the request body: submit_outlet as the number 1, and page, limit and beat_id as
     * strings.
     */
    private void callBeatList(boolean needProgress) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("submit_outlet", 1);
            jsonObject.put("page", String.valueOf(page));
            jsonObject.put("limit", String.valueOf(LIMIT));
            jsonObject.put("beat_id", String.valueOf(beat_id));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Counted before the call so that the decrement in onSuccessResponse or onFailureResponse
        // always has a matching increment.
        pendingRequests++;
        callPostData("api/beat_outlet_list", jsonObject, needProgress, false);
    }


    /**
     * Sets isAllChecked only when every item is selected and stops at the first unselected one. On
     * an empty list the loop doesn't run, so the flag keeps its previous value, and the header
     * text and colour follow it.
     */
    private void checkSelectionStatus() {
        for (int i = 0; i < outletLists.size(); i++) {
            if (!outletLists.get(i).isSelected()) {
                isAllChecked = false;
                break;
            } else {
                isAllChecked = true;
            }
        }
        if (isAllChecked) {
            tv_select_deselect.setText(R.string.act_monthly_atten_deselect_all);
            tv_select_deselect.setTextColor(Color.parseColor("#808080"));
        } else {
            tv_select_deselect.setText(getText(R.string.act_monthly_atten_select_all));
            tv_select_deselect.setTextColor(Color.parseColor("#3d85f9"));
        }
    }

    /**
     * Needs at least one selected outlet; otherwise an alert is shown and nothing is sent.
     */
    private void submitOutletActivity() {
        boolean isOutletSelected =false;
        for (BeatOutletListResponse.OutletList outletList : outletLists) {
            if (outletList.isSelected()) {
                isOutletSelected =true;
                break;
            }
        }

        if(isOutletSelected){
            List<String> outletIds = new ArrayList<>();
            // Ids are collected in list order, including items from every loaded page.
            for (BeatOutletListResponse.OutletList outletList : outletLists) {
                if (outletList.isSelected()) {
                  outletIds.add(outletList.getOutletId());
                }
            }
            NativeUtils.ErrorLog("outletids",outletIds.toString());
            Intent outletCustomSurvey = new Intent(this, BeatCustomSurvey.class);
            outletCustomSurvey.putExtra("FROM", "SUBMIT_OUTLET");
            outletCustomSurvey.putExtra("SUB_MODULE_ID", 20);
            outletCustomSurvey.putExtra("DEFAULT_FLAG", 1);
            outletCustomSurvey.putExtra("ACTIVITY_DATE", sdf.format(calender.getTime()));
            // The List is cast to Serializable so it can travel as an intent extra to
            // BeatCustomSurvey.
            outletCustomSurvey.putExtra("OUTLET_IDS", (Serializable) outletIds);
            startActivityForResult(outletCustomSurvey,INTENT_CUSTOM_ACTIVITY);

        }else {
            commonHepAlert(getString(R.string.act_beat_pls_sel_one_outlet));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a completed survey closes this screen; cancelling returns the user to their current
        // selection.
        if(requestCode==INTENT_CUSTOM_ACTIVITY && resultCode==RESULT_OK){
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


}
