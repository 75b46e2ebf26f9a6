/*
 * Shows one employee's visit activity as a paged list. initViews wires the views, the adapter and
 * a scroll listener, then requests page one. Each request posts the page number, page size and
 * employee id. The reply arrives in onSuccessResponse, which fills the employee header from the
 * first row, appends rows to resultVisitActivity (the list the adapter displays) and recomputes
 * myLoading. myLoading gates the scroll listener, so page and myLoading must change together, and
 * onFailureResponse rolls a failed later page back.
 */
package com.lanvitia.peopledesk.beats.teamactivity.summary;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VisitActivityDetailActivity extends LanvitiaBaseActivity {
    RecyclerView rv_summary_list;
    RetailSummaryAdapter retailSummaryAdapter;
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;
    /**
     * Sent as emp_id; initViews takes it from the EMP_ID intent extra.
     */
    String empId = "";
    private int page = 1;
    /**
     * Page size sent with every request; the client never checks the number of rows it gets back
     * against it.
     */
    private int LIMIT = 15;
    /**
     * The adapter holds this same list, so rows are cleared and added in place and then announced
     * with notifyDataSetChanged.
     */
    List<RetailVisitActivityModule.Result> resultVisitActivity = new ArrayList<>();
    /**
     * True only when the last response left rows still to fetch and no next-page request is
     * pending.
     */
    private boolean myLoading = false;
    LinearLayout ll_visit_activity,ll_empty;
    TextView tv_designation,tv_emp_id,tv_name,tv_empId_head;
    ImageView iv_profile_pic;
    RetailVisitActivityModule retailVisitActivityModule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_visit_activity_detail);
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar("Visit Activity");

        // If the extra is absent this is null, and org.json's put then drops the emp_id key
        // instead of sending it.
        empId = getIntent().getStringExtra("EMP_ID");
        rv_summary_list = findViewById(R.id.rv_summary_list);
        ll_visit_activity = findViewById(R.id.ll_visit_activity);
        ll_empty = findViewById(R.id.ll_empty);
        tv_designation = findViewById(R.id.tv_designation);
        tv_emp_id = findViewById(R.id.tv_emp_id);
        iv_profile_pic = findViewById(R.id.iv_profile_pic);
        tv_name = findViewById(R.id.tv_name);
        tv_empId_head = findViewById(R.id.tv_empId_head);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_summary_list.setLayoutManager(mLayoutManager);
        retailSummaryAdapter = new RetailSummaryAdapter(resultVisitActivity, this);
        rv_summary_list.setAdapter(retailSummaryAdapter);

        // Load the next page when the list is scrolled to its end
        rv_summary_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                // The last item is on screen when the first visible position plus the visible
                // count reaches the item count, e.g. 10 + 5 >= 15 items. Clearing myLoading before
                // the call stops later scroll events from requesting the same page again.
                if ((myLoading) && (visibleItemCount + pastVisiblesItems >= totalItemCount)) {
                    myLoading = false;
                    page++;
                    callApi(false);
                }
            }
        });
        iv_profile_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Uses the first row of the latest response; before any response, or with an
                    // empty result, this lookup throws and the catch swallows it.
                    ImageUtils.popupImage(VisitActivityDetailActivity.this, retailVisitActivityModule.getResult().get(0).getProfilePicture());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Only this first load shows a progress indicator; pages fetched on scroll pass false.
        callApi(true);
    }
    public void callApi(boolean showProgress) {
        JSONObject object = new JSONObject();
        try {
            // Values are sent as strings. A JSONException only leaves the remaining keys out, and
            // the request is still posted.
            object.put("page", String.valueOf(page));
            object.put("limit", String.valueOf(LIMIT));
            object.put("module_id", "111");
            object.put("emp_id", empId);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This path must match the case label in onSuccessResponse and the check in
        // onFailureResponse, which route replies by it.
        callPostData("api/tm_visit_activity", object, showProgress, false);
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
        switch (url) {
            case "api/tm_visit_activity":
                retailVisitActivityModule = new Gson().fromJson(NativeUtils.getJsonReader(response), RetailVisitActivityModule.class);
                if (retailVisitActivityModule !=null) {
                    if (retailVisitActivityModule.getStatus()) {
                        ll_visit_activity.setVisibility(View.VISIBLE);
                        if (retailVisitActivityModule.getResult().size() > 0) {
                            ll_empty.setVisibility(View.GONE);

                            // The header always comes from the first row of the current response,
                            // so each later page rewrites it.
                            tv_designation.setText(retailVisitActivityModule.getResult().get(0).getDesignation());
                            tv_emp_id.setText(" " + retailVisitActivityModule.getResult().get(0).getEmployeeId());
                            tv_name.setText(retailVisitActivityModule.getResult().get(0).getFirstName());
                            tv_empId_head.setText(getString(R.string.empid_text));

                            if (!retailVisitActivityModule.getResult().get(0).getProfilePicture().equals("")) {
                                ImageUtils.loadImage(VisitActivityDetailActivity.this, iv_profile_pic, retailVisitActivityModule.getResult().get(0).getProfilePicture(), false, false);
                            } else {
                                iv_profile_pic.setImageResource(R.drawable.profile_dummy);
                            }

                            // Page one replaces the shown rows rather than appending to them, so a
                            // repeated first load does not duplicate rows.
                            if (page == 1) {
                                resultVisitActivity.clear();
                            }
                            resultVisitActivity.addAll(retailVisitActivityModule.getResult());
                            if (retailSummaryAdapter != null)
                                retailSummaryAdapter.notifyDataSetChanged();
                            // Example with total 40 and page size 15: after pages one and two, 30
                            // < 40 keeps paging on; after page three, 40 < 40 is false and
                            // scrolling stops requesting. An empty result skips this line and
                            // leaves myLoading false.
                            myLoading = resultVisitActivity.size() < retailVisitActivityModule.getTotal();

                        }else {
                            ll_empty.setVisibility(View.VISIBLE);
                        }
                    }else {
                        NativeUtils.successNoAlert(this);

                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
        }
    }

    @Override
    public void onFailureResponse(String url, String response) {
        // A failed later page is undone so that the next scroll to the end asks for it again.
        if ("api/tm_visit_activity".equals(url) && page > 1) {
            // A failed first page skips this branch and leaves myLoading false, so scrolling never
            // asks for it again.
            page--;
            myLoading = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(boolean status, int code) {

    }
}
