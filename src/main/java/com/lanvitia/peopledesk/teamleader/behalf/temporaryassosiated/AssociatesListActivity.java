/*
 * Loads temporary associates page by page, LIMIT rows at a time, from
 * "api/temporary_associates_details". It shows the current attendance cycle range and lets the
 * adapter toggle each row and pick its day. Update then posts every row to
 * "api/mark_temporary_associates_attendance" and closes after the user confirms. Paging is driven
 * by myLoading: a reply sets it while rows remain, the scroll listener clears it and requests the
 * next page, and a failed page rolls page back so a later scroll retries it. When opened with
 * FROM_PUSH, back goes to the dashboard instead.
 */
package com.lanvitia.peopledesk.teamleader.behalf.temporaryassosiated;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.dashboard.DashboardActivity;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.tl_activitys.AssociatedListResponce;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssociatesListActivity extends LanvitiaBaseActivity implements AssociateListAdapter.onClickListener {


    RecyclerView rv_temp_list;
    TextView tv_update_status;
    LinearLayout ll_empty,ll_cycle_date;
    AssociateListAdapter mAssociateListAdapter;
    /**
     * page starts at 1 and grows by one per request, with LIMIT rows asked for each time; the
     * other three hold layout-manager readings taken on each scroll.
     */
    private int visibleItemCount, totalItemCount, pastVisiblesItems,page = 1,LIMIT = 15;
    /**
     * True only while the server total exceeds the rows loaded and no page request is outstanding.
     */
    private boolean myLoading = false;
    TextView tv_attendance_cycle;
    /**
     * This same list object is given to the adapter, which edits flags and days in it directly.
     */
    List<AssociatedListResponce.TemporaryAssociatesList> mTemporaryAssociatesList = new ArrayList<>();
    List<AssociatedListResponce.AttendanceCycle> attendanceCycle = new ArrayList<>();
    /**
     * sdf reads the server's "yyyy-MM-dd" dates and sdf_format renders them as "MMM dd"; neither
     * is given a Locale, so the default one applies.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdf_format = new SimpleDateFormat("MMM dd");
    int mTotalDays = -1;
    /**
     * Set from the "FROM_PUSH" extra and read only by onBackPressed.
     */
    boolean fromPush = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_temporary_associates);
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.temp_asoc));
        fromPush = getIntent().getBooleanExtra("FROM_PUSH", false);
        rv_temp_list = findViewById(R.id.rv_temp_list);
        tv_update_status = findViewById(R.id.tv_update_status);
        ll_empty = findViewById(R.id.ll_empty);
        ll_cycle_date = findViewById(R.id.ll_cycle_date);
        tv_attendance_cycle = findViewById(R.id.tv_attendance_cycle);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_temp_list.setLayoutManager(mLayoutManager);
        mAssociateListAdapter = new AssociateListAdapter(this, mTemporaryAssociatesList);
        rv_temp_list.setAdapter(mAssociateListAdapter);
        rv_temp_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                // load the next page once the end of the list is reached
                if (myLoading) {
                    // With 15 rows loaded, 7 on screen and the first visible at index 8, 7 + 8 =
                    // 15 >= 15, so page 2 is requested.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        // Clearing the flag before the request stops further scroll events from
                        // asking for the same page again before the reply arrives.
                        myLoading = false;
                        page++;
                        callAssociateList(false);
                    }
                }
            }
        });
        tv_update_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every loaded row is sent, not only the ones the user changed.
                callUpdateStatus(true);
            }
        });

        callAssociateList(true);

    }

    private void callUpdateStatus(boolean isLoad) {
        JSONObject jsonObject = new JSONObject();
        JSONArray mJsonArray = new JSONArray();
        try {
            // Each row becomes an object with id, active_flag and selected_day; an empty list
            // sends an empty "update_value" array.
            for (AssociatedListResponce.TemporaryAssociatesList list : mTemporaryAssociatesList) {
                JSONObject object = new JSONObject();
                object.put("id", list.getId());
                object.put("active_flag", list.getActiveFlag());
                object.put("selected_day", list.getSelectedDay());
                mJsonArray.put(object);
            }
            jsonObject.put("update_value", mJsonArray);
            NativeUtils.ErrorLog("jsonValue", jsonObject.toString());
            callPostData("api/mark_temporary_associates_attendance", jsonObject, isLoad, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void callAssociateList(boolean isLoad) {
        JSONObject jsonObject = new JSONObject();
        try {
            // page and limit go to the server as strings, not numbers.
            jsonObject.put("page", String.valueOf(page));
            jsonObject.put("limit", String.valueOf(LIMIT));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callPostData("api/temporary_associates_details", jsonObject,
                isLoad, false);
    }

    @Override
    public void onSuccessResponse(String url, String response) {
        switch (url) {
            case "api/mark_temporary_associates_attendance":
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                finish();
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {

                            }
                        });
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);

                }
                break;
            case "api/temporary_associates_details":
                AssociatedListResponce mAssociatedListResponce = new Gson().fromJson(NativeUtils.getJsonReader(response), AssociatedListResponce.class);

                if (mAssociatedListResponce != null) {
                    if (mAssociatedListResponce.getStatus()) {

                        // The first page replaces the rows and the cycle list, while later pages
                        // only append rows, so the cycle shown always comes from page 1.
                        if (page == 1) {
                            mTemporaryAssociatesList.clear();
                            attendanceCycle.clear();
                            attendanceCycle.addAll(mAssociatedListResponce.getAttendancecycle());

                        }
                        mTemporaryAssociatesList.addAll(mAssociatedListResponce.getTemporaryAssociatesList());

                        // Only the first cycle's start and end are shown, each converted to "MMM
                        // dd" and underlined through Html.fromHtml.
                        if (attendanceCycle.size() > 0) {
                            ll_cycle_date.setVisibility(View.VISIBLE);
                            tv_attendance_cycle.setText(Html.fromHtml(" <u>  "+convertdate(attendanceCycle.get(0).getStartDate()) + " - " + convertdate(attendanceCycle.get(0).getEndDate()) + "</u>"));
                        }

                        // An empty result hides the update button, the cycle row and the list, and
                        // shows the empty view.
                        if (mTemporaryAssociatesList.size() > 0) {
                            tv_update_status.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                            rv_temp_list.setVisibility(View.VISIBLE);
                        } else {
                            tv_update_status.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                            ll_cycle_date.setVisibility(View.GONE);
                            rv_temp_list.setVisibility(View.GONE);
                        }
                        if (mAssociateListAdapter != null)
                            mAssociateListAdapter.notifyDataSetChanged();
                        mTotalDays = mAssociatedListResponce.getTotalDays();
                        // With a total of 40, pages of 15, 15 and 10 leave it true after 15 and 30
                        // rows and false at 40, which stops paging.
                        myLoading = mTemporaryAssociatesList.size() < mAssociatedListResponce.getTotal();
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);

                }
                break;
        }
    }

    /**
     * Parses a "yyyy-MM-dd" string and reformats it as "MMM dd"; on a parse failure date keeps its
     * new Date() value, so the current day is shown.
     */
    public String convertdate(String inputPattern) {
        Date date = new Date();
        try {
            date = sdf.parse(inputPattern);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf_format.format(date);
    }

    @Override
    public void onCLick(AssociatedListResponce.TemporaryAssociatesList temporaryAssociatesList) {

    }

    @Override
    public void onFailureResponse(String url, String msg) {
        // Only a failed later page of the list is rolled back: if page 3 fails, page returns to 2
        // and myLoading is set again, so the next scroll to the end requests page 3 once more.
        if ("api/temporary_associates_details".equals(url) && page > 1) {
            page = page - 1;
            myLoading = true;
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
    public void onRequestPermissionsResult(boolean isGranted, int req_code) {

    }

    @Override
    public void onBackPressed() {
        // Opened from a push, back starts DashboardActivity and finishes this screen; otherwise it
        // behaves as normal back.
        if (fromPush) {
            Intent dashboardScreen = new Intent(this, DashboardActivity.class);
            startActivity(dashboardScreen);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
