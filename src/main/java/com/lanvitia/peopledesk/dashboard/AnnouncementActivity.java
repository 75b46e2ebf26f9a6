/*
 * Shows a paged list of announcements that loads more pages as the user scrolls. initViews binds
 * the RecyclerView to an adapter sharing responseList, then requests page 1 with a progress
 * indicator. The base class passes each result to onSuccessResponse or onFailureResponse, keyed by
 * the endpoint tag. A success on page 1 replaces the list, and later pages append to it. myLoading
 * records whether more items remain, the scroll listener reads it to fetch the next page, and a
 * failed later page rolls the counter back so the next scroll retries.
 */
package com.lanvitia.peopledesk.dashboard;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.dashboard.AnnouncementsListResponce;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AnnouncementActivity extends LanvitiaBaseActivity {


    AnnouncementsAdapter announcementsAdapter;


    RecyclerView rv_announcement_list;

    /**
     * The adapter holds this same list instance, so it must be changed in place and never
     * reassigned, or notifyDataSetChanged would redraw a stale list.
     */
    List<AnnouncementsListResponce.Response> responseList = new ArrayList<>();
    LinearLayout ll_empty;

    /**
     * True only while the server has more items and no page request is in flight; it starts false,
     * so scrolling loads nothing before the first response arrives.
     */
    private boolean myLoading = false;
    private int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * 1-based page number sent as page_no; the scroll listener increments it before each follow-up
     * request.
     */
    private int page = 1;
    private int LIMIT = 10;

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onRequestPermissionsResult(boolean permissionGranted, int requestCode) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_announcement);
    }

    @Override
    public void onSuccessResponse(String tag, String response) {
        switch (tag) {
            case "api/employee_announcement_list":
                AnnouncementsListResponce responce = new Gson().fromJson(NativeUtils.getJsonReader(response), AnnouncementsListResponce.class);
                if (responce != null) {
                    if (responce.getStatus()) {
                        // A page 1 response replaces the list, so a repeated first load does not
                        // duplicate rows.
                        if (page == 1) {
                            responseList.clear();
                        }
                        responseList.addAll(responce.getResponse());
                        if (announcementsAdapter != null) {
                            announcementsAdapter.notifyDataSetChanged();
                        }

                        // The empty view appears only when page 1 yields nothing; an empty later
                        // page keeps the existing rows visible.
                        if (responseList.size() <=0 && page == 1) {
                            rv_announcement_list.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        } else {
                            rv_announcement_list.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                        }
                        // Example: totalCount 25 with 10 per page gives 20 items after page 2, so
                        // the flag stays true; page 3 brings 25 and loading stops.
                        if (responseList.size() >= responce.getTotalCount()) {
                            myLoading = false;
                        } else {
                            myLoading = true;
                        }
                    } else {
                        // On a false status or an unparsable body, the list and myLoading are left
                        // unchanged and NativeUtils.successNoAlert handles the response.
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);

                }
                break;
        }
    }

    @Override
    public void onFailureResponse(String tag, String response) {
        // Only later pages roll back. Example: if page 3 fails, page returns to 2 and the flag is
        // re-armed, so the next scroll requests page 3 again; a page 1 failure leaves the flag
        // false.
        if ("api/employee_announcement_list".equals(tag) && page > 1) {
            page = page - 1;
            myLoading = true;
        }
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_home_tv_announncement));
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        rv_announcement_list = (RecyclerView) findViewById(R.id.rv_announcement_list);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        rv_announcement_list.setLayoutManager(mLayoutManager);
        rv_announcement_list.setItemAnimator(new DefaultItemAnimator());

        announcementsAdapter = new AnnouncementsAdapter(this, responseList);
        rv_announcement_list.setAdapter(announcementsAdapter);


        // Load the next page once the end of the list is reached
        rv_announcement_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                // The flag is cleared before the request so that further scroll events cannot send
                // the same page twice. A successful response or a failed next page sets it again.
                if (myLoading) {
                    // Example: 5 children visible with the first at position 5 and 10 items loaded
                    // gives 5 + 5 >= 10, so the next page is requested.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        myLoading = false;
                        page++;
                        callAnnouncementList(false);
                    }
                }
            }
        });
        // Only this first load shows progress; scroll-triggered pages pass false.
        callAnnouncementList(true);
    }

    private void callAnnouncementList(boolean progress) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Both paging values are sent as strings, not numbers.
            jsonObject.put("page_no", String.valueOf(page));
            jsonObject.put("per_page_count", String.valueOf(LIMIT));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/employee_announcement_list", jsonObject, progress, false);
    }
}
