/*
 * Shows a paged list of abscond cases fetched from api/abscond_list, with a date filter, a detail
 * screen and inline approve or reject. initViews wires the views and applyFilter posts the current
 * filter plus page and limit. onSuccessResponse replaces the rows on page 1, appends them on later
 * pages, and sets myLoading when the server count exceeds the rows held. The scroll listener reads
 * myLoading, clears it and asks for the next page, and onFailureResponse steps the page back. The
 * adapter shares abscondLists by reference, so each change to it here is followed by
 * notifyDataSetChanged.
 */
package com.lanvitia.peopledesk.teamleader.approval.abscond;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.teamleader.FilterOptionActivity;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AbscondListActivity extends LanvitiaBaseActivity implements AbscondApprovalAdapter.ApprovalListener {

    /**
     * Request code for FilterOptionActivity; a RESULT_OK reply under it fills filterID_Date.
     */
    private static final int FILTER_DATE = 100 ;
    /**
     * Request code for the detail screen; a RESULT_OK reply under it removes the returned row.
     */
    public static final int INTENT_DETAIL = 101 ;

    /*Filter*/
    public static final String FILTER_VALUES = "FILTER_OPTIONS";
    /**
     * These keys, with FILTER_VALUES above, name the extras read from the filter screen's result:
     * FILTER_ID becomes the filter_type sent to the server, and the two date keys give the
     * optional from and to range.
     */
    public static final String FILTER_ID = "FILTER_OPTIONS_ID";
    public static final String FILTER_FROM_DATE = "FILTER_FROM_DATE";
    public static final String FILTER_TO_DATE = "FILTER_TO_DATE";

    LinearLayout ll_attendance_filter;
    ImageView iv_attendance_filter;
    private GridLayout ll_attendance_filter_date;
    TextView tv_date;
    /**
     * Label shown in tv_date when the server sends an empty filter_name; addFilterDateOption
     * resets it to All and then sets it to the title of the last chip.
     */
    String filterType="All";
    /**
     * Refreshed from the layout manager on every scroll event.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    AbscondApprovalAdapter abscondApprovalAdapter;
    LinearLayout ll_empty;
    RecyclerView rv_recycle_abscond;

    /*List*/
    List<AbscondListResponse.Datum> abscondLists=new ArrayList<>();
    List<ListDialogResponse> rejectedReasonList=new ArrayList<>();

    /**
     * Index of the row last passed to approvalListener.
     */
    private int listSelectedPosition=-1;

    /*Pagination*/
    private  int page = 1, LIMIT = 15;
    /**
     * True only while the server count from the last reply exceeds the rows held. The scroll
     * listener clears it before asking for a page, so one reach of the end sends one request. page
     * starts at 1, and LIMIT of 15 is sent with every request as a string.
     */
    private boolean myLoading = false;

    /*Filters*/
    private List<HashMap<String, String>> filterID_Date = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_abscond);
    }

    @Override
    public void onLocationResponse(){

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    protected void initViews() {
        ll_empty = findViewById(R.id.ll_empty);
        iv_attendance_filter =findViewById(R.id.iv_attendance_filter);
        tv_date = findViewById(R.id.tv_date);
        rv_recycle_abscond = findViewById(R.id.rv_recycle_abscond);
        // Kept final so the scroll listener can read positions from this same manager.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_recycle_abscond.setLayoutManager(layoutManager);
        // The adapter gets abscondLists itself, so later clear, addAll and remove calls on it are
        // what the list shows once notified.
        abscondApprovalAdapter = new AbscondApprovalAdapter(this, abscondLists,this);
        rv_recycle_abscond.setAdapter(abscondApprovalAdapter);
        iv_attendance_filter =findViewById(R.id.iv_attendance_filter);
        ll_attendance_filter = findViewById(R.id.ll_attendance_filter);
        RelativeLayout rl_date_filter = findViewById(R.id.rl_date_filter);
        ImageView iv_attendance_filter_close = findViewById(R.id.iv_attendance_filter_close);
        TextView tv_filter_apply = findViewById(R.id.tv_filter_apply);
        ll_attendance_filter_date = findViewById(R.id.ll_attendance_filter_date);

        // Example: with 15 rows loaded, 6 visible and the first visible at index 9, 6 + 9 reaches
        // 15. If myLoading is set, it is cleared, page goes to 2 and that page is fetched without
        // the progress bar.
        rv_recycle_abscond.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                if (myLoading) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        myLoading = false;
                        page++;
                        applyFilter(false);
                    }
                }
            }
        });

        iv_attendance_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_attendance_filter.setVisibility(View.VISIBLE);
            }
        });

        // Tapping the panel's backdrop closes it, just as the close icon does.
        ll_attendance_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_attendance_filter.setVisibility(View.GONE);
            }
        });

        iv_attendance_filter_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_attendance_filter.setVisibility(View.GONE);
            }
        });

        rl_date_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the filter screen in date mode for the seperation_approval filter set; the
                // choice comes back in onActivityResult under FILTER_DATE.
                Intent filter = new Intent(AbscondListActivity.this, FilterOptionActivity.class);
                filter.putExtra("FILTER_TYPE", "DATE");
                filter.putExtra("FILTER_FOR", "seperation_approval");
                startActivityForResult(filter, FILTER_DATE);
            }
        });
        tv_filter_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_attendance_filter.setVisibility(View.GONE);
                // Resetting to page 1 makes the reply replace the rows and reject reasons instead
                // of appending to them.
                page=1;
                applyFilter(true);
            }
        });

        // The first load runs with the progress bar once the views exist.
        applyFilter(true);
    }

    /**
     * Builds the request body from the first filter entry and the current page. filter_type is
     * sent whenever a filter exists, but from and to only when from_date is non-empty, so a choice
     * returned without dates sends the type alone. A JSONException is printed, and the request
     * still goes out with whatever was put.
     */
    private void applyFilter(boolean progressbar) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (filterID_Date.size() > 0) {
                jsonObject.put("filter_type", filterID_Date.get(0).get("id"));
                if (!filterID_Date.get(0).get("from_date").equals("")) {
                    jsonObject.put("from", filterID_Date.get(0).get("from_date"));
                    jsonObject.put("to", filterID_Date.get(0).get("to_date"));
                }
            }
            jsonObject.put("page", String.valueOf(page));
            jsonObject.put("limit", String.valueOf(LIMIT));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callPostData("api/abscond_list", jsonObject, progressbar,false);
    }

    /**
     * Rebuilds the chips from filterID_Date and hides the row when there are none. filterType ends
     * as the title of the last entry, or All when the list is empty. Tapping a chip removes its
     * entry and rebuilds the row without fetching again, so the change is only sent on the next
     * Apply.
     */
    private void addFilterDateOption() {
        ll_attendance_filter_date.removeAllViews();
        if (filterID_Date.size() > 0) {
            ll_attendance_filter_date.setVisibility(View.VISIBLE);
        } else {
            ll_attendance_filter_date.setVisibility(View.GONE);
        }
        filterType="All";
        for(int i=0; i< filterID_Date.size(); i++){
            final int finalI = i;
            final View row = LayoutInflater.from(this).inflate(R.layout.row_filter_selections, null, false);
            TextView filterText = row.findViewById(R.id.tv_filter_shiftText);
            filterType=filterID_Date.get(i).get("title");
            filterText.setText(filterID_Date.get(i).get("title"));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filterID_Date.remove(finalI);
                    ll_attendance_filter_date.removeView(row);
                    addFilterDateOption();
                }
            });
            ll_attendance_filter_date.addView(row);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case FILTER_DATE:
                if (resultCode == RESULT_OK) {
                    // Only one date filter is kept: any earlier choice is dropped, and missing
                    // date extras become empty strings so applyFilter can test from_date. The new
                    // filter appears as a chip but is only sent when Apply is tapped.
                    filterID_Date.clear();
                    HashMap<String, String> dateFilter = new HashMap<>();
                    dateFilter.put("type", "DATE");
                    dateFilter.put("title", data.getStringExtra(FILTER_VALUES));
                    dateFilter.put("id", data.getStringExtra(FILTER_ID));
                    dateFilter.put("from_date", data.hasExtra(FILTER_FROM_DATE) ? data.getStringExtra(FILTER_FROM_DATE) : "");
                    dateFilter.put("to_date", data.hasExtra(FILTER_TO_DATE) ? data.getStringExtra(FILTER_TO_DATE) : "");
                    filterID_Date.add(dateFilter);
                    addFilterDateOption();
                }
                break;

            case INTENT_DETAIL:
                if (resultCode == RESULT_OK) {
                    // The detail screen returns the POSITION that callDetail gave it. That row is
                    // dropped locally; while more pages remain, the list is fetched again from
                    // page 1, as the removal shifts them on the server.
                    abscondLists.remove(data.getIntExtra("POSITION",-1));
                    if(abscondApprovalAdapter!=null){
                        abscondApprovalAdapter.notifyDataSetChanged();
                    }
                    if (myLoading) {
                        myLoading = false;
                        page = 1;
                        applyFilter(true);
                    }

                    // When a reload was started above, this reads the list right after the
                    // removal, and the reply sets the empty view again.
                    if (abscondLists.size() <= 0 && page == 1) {
                        ll_empty.setVisibility(View.VISIBLE);
                    } else {
                        ll_empty.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Back first closes an open filter panel and only leaves the screen when the panel is
        // hidden.
        if (ll_attendance_filter.isShown()) {
            ll_attendance_filter.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onSuccessResponse(String apiUrl, String response) {
        switch (apiUrl) {
            case "api/abscond_list":
                AbscondListResponse abscondListResponse = new Gson().fromJson(NativeUtils.getJsonReader(response), AbscondListResponse.class);
                if (abscondListResponse != null) {
                    if (abscondListResponse.getStatus()) {
                        setHeaderCustomActionBar(abscondListResponse.getTitle());
                        // Reject reasons are only taken from a page 1 reply; later pages keep the
                        // first set.
                        if (page == 1) {
                            abscondLists.clear();
                            rejectedReasonList.clear();
                            rejectedReasonList.addAll(abscondListResponse.getRejectReason());
                        }
                        // On later pages, the new rows are appended after the ones already held.
                        abscondLists.addAll(abscondListResponse.getList().getData());
                        if (abscondLists.size() <= 0 && page == 1) {
                            ll_empty.setVisibility(View.VISIBLE);
                        } else {
                            ll_empty.setVisibility(View.GONE);
                        }
                        if (abscondApprovalAdapter != null) {
                            abscondApprovalAdapter.notifyDataSetChanged();
                        }
                        tv_date.setVisibility(View.VISIBLE);
                        // A non-empty filter name from the server is shown; an empty one falls
                        // back to the local filterType label.
                        tv_date.setText(abscondListResponse.getFilterName().equals("") ? filterType : abscondListResponse.getFilterName());

                        // Example: with count 40, pages of 15 leave 15 and then 30 rows held, so
                        // myLoading stays true. The third page brings the total to 40 rows,
                        // myLoading turns false, and scroll loads stop.
                        myLoading = abscondLists.size() < abscondListResponse.getList().getCount() ? true : false;
                    } else {
                        // A refused next page is stepped back so that scrolling asks for it again.
                        onFailureResponse(apiUrl, response);
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            case "api/separation_action":
                break;
        }
    }

    @Override
    public void onFailureResponse(String apiUrl, String error) {
        // Only a failed list request beyond page 1 is undone. A failed page 3 puts page back to 2
        // and sets myLoading, so the next scroll to the end asks for page 3 again. A failure on
        // page 1 changes nothing.
        if ("api/abscond_list".equals(apiUrl) && page > 1) {
            page--;
            myLoading = true;
        }

    }


    /*Other functions*/
    public void callDetail(int position){
        // Sends the row's id, the row itself as a Serializable extra, and its index; the index
        // comes back as POSITION when the detail screen finishes with RESULT_OK.
        Intent detailPage = new Intent(AbscondListActivity.this,AbscondDetailActivity.class);
        detailPage.putExtra("OBSCOND_ID",abscondLists.get(position).getId());
        detailPage.putExtra("OBSCOND_DETAIL",abscondLists.get(position));
        detailPage.putExtra("POSITION",position);
        startActivityForResult(detailPage,INTENT_DETAIL);
    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int REQUEST_CODE) {

    }

    /**
     * Called by the adapter when a row is approved or rejected. The body holds action 1 for
     * approve or 2 for reject, and seperation_id read from abscondLists at the given position.
     * Approve posts at once. Reject first shows the reasons from the last page 1 reply and posts
     * only after one is picked, adding its id as rejection_reason.
     */
    @Override
    public void approvalListener(AbscondListResponse.Datum hasMap, boolean type,int position) {
        listSelectedPosition=position;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", type ? 1 : 2);
            jsonObject.put("seperation_id", abscondLists.get(position).getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (type) {
            callPostData("api/separation_action", jsonObject, true,false);
        } else {
            new ListDialog(AbscondListActivity.this, getString(R.string.act_reg_remark_title),
                    rejectedReasonList, new DialogCallBackClickListener() {
                @Override
                public void onSelect(DialogInterface dialog, int position) {
                    dialog.dismiss();
                    try {
                        jsonObject.put("rejection_reason", rejectedReasonList.get(position).getId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callPostData("api/separation_action", jsonObject, true,false);
                }
            }).show();
        }
    }
}
