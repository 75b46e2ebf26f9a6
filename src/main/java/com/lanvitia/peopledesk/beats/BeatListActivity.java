/*
 * Shows the beats assigned to the user as a paged list and opens the screens reached from it.
 * initViews sets up the views, the adapter over the shared beatLists and the click handlers, then
 * posts the first page. Each "api/beat_list" success comes back through onSuccessResponse to
 * parseBeatList, which appends rows, shows or hides the optional cards from the response flags and
 * re-arms paging. Scrolling to the end raises page and posts the next request, and a failed later
 * page lowers page again. The last parsed response is kept in result for the jump-call card.
 */
package com.lanvitia.peopledesk.beats;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.beats.endmyday.BeatEndMyDayActivity;
import com.lanvitia.peopledesk.beats.mytarget.BeatMyTargetActivity;
import com.lanvitia.peopledesk.beats.submitactivity.BeatSubmitOutletActivity;
import com.lanvitia.peopledesk.beats.teamactivity.summary.RetailSummaryActivity;
import com.lanvitia.peopledesk.dashboard.BeatListAdapter;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.interfaces.RemarkDialogCallBackClickListener;
import com.lanvitia.peopledesk.models.beatstab.BeatListResponse;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BeatListActivity extends LanvitiaBaseActivity {

    RecyclerView rv_beat_list;
    RelativeLayout rl_my_target,rl_my_summary;
    CardView cv_jumpcall,cv_my_target, cv_my_summary;
    TextView tv_my_target, tv_end_my_day;
    LinearLayout ll_empty, ll_end_my_day;
    TextView tv_note;
    BeatListAdapter beatAdapter;
    /**
     * Last parsed response, replaced on every beat-list reply; the jump-call click reads its
     * details, so it is null until the first reply is parsed.
     */
    BeatListResponse result;
    /**
     * Rows from every page fetched so far, in arrival order; the adapter is built over this same
     * list object, so it is only changed in place and never reassigned.
     */
    List<BeatListResponse.BeatList> beatLists = new ArrayList<>();
    /**
     * Page number last requested, starting at 1; raised before each next-page request and lowered
     * again if that request fails.
     */
    private int page = 1;
    /**
     * Rows asked for per page, sent as the limit field of every request.
     */
    private int LIMIT = 15;
    /**
     * True means more rows remain on the server, not that a request is running. It is cleared as
     * soon as a page is requested and is set again by parseBeatList, or restored when a next-page
     * request fails.
     */
    private boolean myLoading = false;
    /**
     * Scratch values for the end-of-list check, refreshed on every scroll event.
     */
    private int visibleItemCount, totalItemCount, pastVisiblesItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id is handed to the base class; this class does its view setup in initViews.
        super.onCreate(savedInstanceState, R.layout.activity_beat_list);
    }

    @Override
    public void onSuccessResponse(String url, String result) {
        // Only the beat-list endpoint is handled; any other url falls through the switch
        // unchanged.
        switch (url) {
            case "api/beat_list":
                parseBeatList(result);
                break;
        }
    }

    private void parseBeatList(String responseStr) {
        // The body is read through NativeUtils.getJsonReader before Gson maps it; a null result
        // takes the same no-alert path as a false status.
        this.result = new Gson().fromJson(NativeUtils.getJsonReader(responseStr), BeatListResponse.class);
        if (result != null) {
            if (result.getStatus()) {
                // Page 1 replaces the rows and later pages append, so a repeated first page does
                // not duplicate beats.
                if (page == 1) beatLists.clear();
                beatLists.addAll(result.getBeatList());

                // Each optional card is shown only when its flag is exactly 1; any other value,
                // including 0, hides it.
                if (result.getTargetFlag() == 1) cv_my_target.setVisibility(View.VISIBLE);
                else cv_my_target.setVisibility(View.GONE);

                if (result.getJumpCallFlag() == 1) cv_jumpcall.setVisibility(View.VISIBLE);
                else cv_jumpcall.setVisibility(View.GONE);

                if (result.getMySummaryFlag() == 1) cv_my_summary.setVisibility(View.VISIBLE);
                else cv_my_summary.setVisibility(View.GONE);

                if(result.getEnd_my_day_flag() == 1) ll_end_my_day.setVisibility(View.VISIBLE);
                else ll_end_my_day.setVisibility(View.GONE);
                // The empty state is hidden when there is at least one beat or when jump call is
                // offered, so a reply with zero beats but jump call 1 still shows the list area.
                if (beatLists.size() > 0 || result.getJumpCallFlag() == 1) {
                    ll_empty.setVisibility(View.GONE);
                    rv_beat_list.setVisibility(View.VISIBLE);
                } else {
                    ll_empty.setVisibility(View.VISIBLE);
                    rv_beat_list.setVisibility(View.GONE);
                }
                if (beatAdapter != null) beatAdapter.notifyDataSetChanged();

                // With LIMIT 15 and a total of 40, the list holds 15, then 30, then 40 rows; the
                // flag stays true after the first two pages and turns false at 40 < 40, which
                // stops paging.
                myLoading = beatLists.size() < result.getTotal();
            } else NativeUtils.successNoAlert(this);
        } else NativeUtils.successNoAlert(this);
    }

    @Override
    public void onFailureResponse(String url, String result) {
        // Only a failed next page is undone: page goes back so the same page is asked for on the
        // next scroll, and paging is re-armed. A failed first page leaves the flag as it was.
        if ("api/beat_list".equals(url) && page > 1) {
            page = page - 1;
            myLoading = true;
        }
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar("Assigned Beats");
        rv_beat_list = (RecyclerView) findViewById(R.id.rv_beat_list);
        rl_my_target = (RelativeLayout) findViewById(R.id.rl_my_target);
        tv_end_my_day = (TextView) findViewById(R.id.tv_end_my_day);
        tv_my_target = (TextView) findViewById(R.id.tv_my_target);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        ll_end_my_day = (LinearLayout) findViewById(R.id.ll_end_my_day);
        cv_jumpcall = (CardView) findViewById(R.id.cv_jumpcall);
        tv_note = (TextView) findViewById(R.id.tv_note);
        cv_my_target = (CardView) findViewById(R.id.cv_my_target);
        cv_my_summary = (CardView) findViewById(R.id.cv_my_summary);
        rl_my_summary = (RelativeLayout) findViewById(R.id.rl_my_summary);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_beat_list.setLayoutManager(mLayoutManager);
       beatAdapter = new BeatListAdapter(this, beatLists);
        rv_beat_list.setAdapter(beatAdapter);
        ViewCompat.setNestedScrollingEnabled(rv_beat_list, false);
        rv_beat_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // load the next page once the end of the list is reached
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                // Clearing the flag before requesting stops further scroll events from requesting
                // the same page again. It is re-armed when the response or a failure arrives.
                if (myLoading) {
                    // True once the last adapter item is on screen: with 15 items, the first
                    // visible at 8 and 7 children shown, 8 + 7 >= 15, so page 2 is requested.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        myLoading = false;
                        page = page + 1;
                        // Next-page loads pass false for the progress argument, while the first
                        // load in initViews passes true.
                        callBeatList(false);
                    }
                }
            }
        });

        beatAdapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position indexes beatLists, the same list the adapter shows, so the id, name and
                // description come from the tapped row.
                Intent in = new Intent(BeatListActivity.this, BeatOutletListActivity.class);
                in.putExtra("BEAT_ID", beatLists.get(position).getBeatId());
                in.putExtra("BEAT_NAME", beatLists.get(position).getBeatName());
                in.putExtra("BEAT_DESC", beatLists.get(position).getBeatDescription());
                startActivity(in);
            }
        });

        rl_my_target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(BeatListActivity.this, BeatMyTargetActivity.class);
                startActivity(i);
            }
        });

        rl_my_summary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BeatListActivity.this, RetailSummaryActivity.class);
                intent.putExtra("TM_VISIT_ACTIVITY", -1);
                startActivity(intent);
            }
        });


        cv_jumpcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(BeatListActivity.this, BeatOutletListActivity.class);
                // The jump-call beat is read from the last parsed response, not from beatLists.
                in.putExtra("BEAT_ID", result.getJumpCallDetails().getBeatId().toString());
                in.putExtra("BEAT_NAME", result.getJumpCallDetails().getBeatName());
                in.putExtra("BEAT_DESC", result.getJumpCallDetails().getBeatDescription());
                startActivity(in);
            }
        });
        tv_end_my_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSubmitReportDialog();
            }
        });

        // The network speed check runs before the first page is posted.
        checkNetworkSpeed();
        callBeatList(true);
    }

    /**
     * The callback cancels the dialog and then branches on the label it reports; labels other than
     * the two handled do nothing.
     */
    private void openSubmitReportDialog() {
        new BeatSubmitReportDialog(this, new RemarkDialogCallBackClickListener() {
            @Override
            public void onSelect(DialogInterface dialogInterface, String label) {
                dialogInterface.cancel();
                if (label.equals("SUBMIT_OUTLET")) {
                    List<ListDialogResponse> beatList = new ArrayList<>();
                    // The picker starts with a -1 "All Beats" entry followed by each beat loaded
                    // so far, so beats on pages not yet fetched are absent; Integer.valueOf throws
                    // NumberFormatException for a non-numeric beat id.
                    beatList.add(new ListDialogResponse(-1, "All Beats"));
                    for (BeatListResponse.BeatList beat : beatLists) {
                        beatList.add(new ListDialogResponse(Integer.valueOf(beat.getBeatId()), beat.getBeatName()));
                    }

                    Intent intent = new Intent(BeatListActivity.this, BeatSubmitOutletActivity.class);
                    // The cast selects the Serializable overload of putExtra; the list is an
                    // ArrayList, which is serializable.
                    intent.putExtra("BEAT_LIST", (Serializable) beatList);
                    startActivity(intent);
                } else if (label.equals("SUBMIT_EOD")) {
                    Intent intent = new Intent(BeatListActivity.this, BeatEndMyDayActivity.class);
                    startActivity(intent);
                }
            }
        }).show();
    }

    /**
     * This screen turns down the base location flow and leaves the location and permission
     * callbacks empty.
     */
    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {
    }

    private void callBeatList(boolean isProgress) {
        JSONObject postData = new JSONObject();
        try {
            postData.put("page", String.valueOf(page));
            postData.put("limit", String.valueOf(LIMIT));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posts to the same url that the success and failure callbacks match on; isProgress is
        // passed through and the last argument is always false here.
        callPostData("api/beat_list", postData, isProgress, false);
    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int id) {
    }
}
