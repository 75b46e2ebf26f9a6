/*
 * Shows a paged, date-filtered list of stock activity records for one beat outlet and opens
 * product screens to add or edit them. initViews reads the intent extras, wires the list, the date
 * arrows and the picker, then loads page one. callActivityList posts the request, and
 * onSuccessResponse refills salesLists, which the adapter displays. Scrolling to the end asks for
 * further pages while myLoading is true. Tapping a row fetches its products through callSalesEdit,
 * and the response opens an own-stock or competitor-stock edit screen depending on
 * sub_module_type. The selected date is kept between the first day of the current month and today.
 */
package com.lanvitia.peopledesk.beats.stockandorder;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.beats.products.BeatProductListActivity;
import com.lanvitia.peopledesk.beats.visualmerchand.VisualMerchandAdapter;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.beatstab.BeatEditProductListResponse;
import com.lanvitia.peopledesk.models.beatstab.BeatOwnSalesListResponse;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class BeatStockListActivity extends LanvitiaBaseActivity {

    RecyclerView rv_activity_list;
    LinearLayout ll_empty;
    TextView tv_empty_text;

    ImageView iv_prev_button, iv_next_button;
    TextView tv_date_display, tv_add_activity;
    DatePickerDialog datePickerDialog;
    VisualMerchandAdapter visualMerchandAdapter;

    /**
     * calender is the selected activity date sent with every request. calenderCurrent is never
     * changed, so it stays at the creation moment and is the upper date bound.
     * calenderFirstDayOfMonth becomes day 1 of that month in initViews and is the lower bound.
     */
    Calendar calender = Calendar.getInstance();
    Calendar calenderCurrent = Calendar.getInstance();
    Calendar calenderFirstDayOfMonth = Calendar.getInstance();
    /**
     * df formats the on-screen date and also strips the time of day for checkDateCondition. sdf
     * produces the yyyy-MM-dd value sent to the server and passed in extras.
     */
    SimpleDateFormat df = new SimpleDateFormat("dd / MM / yyyy");
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * The adapter is built on this same instance, so the list must be mutated in place and never
     * reassigned.
     */
    List<BeatOwnSalesListResponse.ActivityProcessList> salesLists = new ArrayList<>();

    private String beat_id = "";
    private String outlet_id = "";
    private String module_id = "";
    private String title = "";
    private String sub_module_type = "";
    private int default_flag = 0;
    /**
     * activity_id defaults to -1 when the extra is missing. activity_process_id is overwritten
     * with the tapped row's id just before callSalesEdit.
     */
    private int activity_id = -1;
    private int activity_process_id = -1;

    /**
     * page is the page number of the next request. myLoading is true only after a full page of
     * LIMIT rows arrived, which lets the scroll listener ask for one more page.
     */
    private int page = 1;
    private int LIMIT = 10;
    private boolean myLoading = false;

    /**
     * Refreshed by the scroll listener on every scroll event and read only there.
     */
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_beat_custom_list);
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onSuccessResponse(String apiName, String result) {
        switch (apiName) {
            case "api/activity_process_list":
                BeatOwnSalesListResponse salesListResponse = new Gson().fromJson(NativeUtils.getJsonReader(result), BeatOwnSalesListResponse.class);
                if (salesListResponse != null) {
                    if (salesListResponse.getStatus()) {
                        // The adapter was built on this same list instance, so it is refilled in
                        // place rather than reassigned. The first page replaces the rows; later
                        // pages append to them.
                        if (page == 1) {
                            salesLists.clear();
                        }
                        salesLists.addAll(salesListResponse.getActivityProcessList());
                        // A page shorter than LIMIT is taken as the last one. For example, 7 rows
                        // with LIMIT 10 sets false and stops paging, while exactly 10 rows keeps
                        // it true, so reaching the end requests page+1 again.
                        myLoading = salesListResponse.getActivityProcessList().size() >= LIMIT;

                        // Visibility depends on the whole accumulated list, not just this page, so
                        // an empty later page does not hide earlier rows.
                        if (salesLists.size() > 0) {
                            ll_empty.setVisibility(View.GONE);
                            rv_activity_list.setVisibility(View.VISIBLE);
                        } else {
                            ll_empty.setVisibility(View.VISIBLE);
                            rv_activity_list.setVisibility(View.GONE);
                        }
                        if (visualMerchandAdapter != null) {
                            visualMerchandAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // On a false status the rows and myLoading are left untouched. Both
                        // request paths clear myLoading before sending, so paging stops until the
                        // next full reload.
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            case "api/edit_stock_process":
                BeatEditProductListResponse beatEditProductListResponse = new Gson().fromJson(NativeUtils.getJsonReader(result), BeatEditProductListResponse.class);
                if (beatEditProductListResponse != null) {
                    if (beatEditProductListResponse.getStatus()) {
                        Intent intent;
                        // Any sub_module_type other than "own_stock" opens the competitor edit
                        // screen, mirroring the choice made for the add button.
                        if(sub_module_type.equals("own_stock")) {
                            intent = new Intent(this, BeatStockProductEditActivity.class);
                            intent.putExtra("FROM", "STOCK_LIST");
                        }else{
                            intent = new Intent(this, BeatCompetitorStockEditActivity.class);
                            intent.putExtra("FROM", "COMP_STOCK_LIST");
                        }

                        intent.putExtra("FLEXI__DEFINED_FIELDS",
                                (Serializable) beatEditProductListResponse.getSalesProducts());
                        intent.putExtra("BEAT_ID", beat_id);
                        intent.putExtra("OUTLET_ID", outlet_id);
                        intent.putExtra("MODULE_ID", module_id);
                        intent.putExtra("SUB_MODULE_ID", activity_id);
                        intent.putExtra("DEFAULT_FLAG", default_flag);
                        // The edit screen receives the currently selected day together with the
                        // process id of the row last tapped.
                        intent.putExtra("ACTIVITY_DATE", sdf.format(calender.getTime()));
                        intent.putExtra("ACTIVITY_PROCESS_ID", activity_process_id);
                        intent.putExtra("CUSTOMER_DETAILS", beatEditProductListResponse.getCustomerInformationSetup());
                        intent.putExtra("CUSTOMER_INFORMATION", beatEditProductListResponse.getCustomerInformation());
                        startActivity(intent);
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
     * Failures are ignored. Because myLoading was already cleared before the request, no further
     * pages are requested until a reload resets page to 1.
     */
    @Override
    public void onFailureResponse(String apiName, String result) {

    }


    @Override
    public void onRequestPermissionsResult(boolean isAllGranted, int from) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // call list refresh here
        if (LanvitiaSessionManager.beatProductToOwnSalesFlag) {
            LanvitiaSessionManager.beatProductToOwnSalesFlag = false;
            callActivityList(true);
        }
    }

    @Override
    protected void initViews() {
        // Only the day of month is changed, so this bound keeps the creation time of day.
        // checkDateCondition compares by day anyway.
        calenderFirstDayOfMonth.set(Calendar.DAY_OF_MONTH, 1);
        setHeaderCustomActionBar(getIntent().getStringExtra("TITLE"));
        beat_id = getIntent().getStringExtra("BEAT_ID");
        outlet_id = getIntent().getStringExtra("OUTLET_ID");
        module_id = getIntent().getStringExtra("MODULE_ID");
        // Numeric extras fall back to -1 and 0 when absent. String extras such as sub_module_type
        // are read as given.
        activity_id = getIntent().getIntExtra("SUB_MODULE_ID", -1);
        default_flag = getIntent().getIntExtra("DEFAULT_FLAG", 0);
        sub_module_type = getIntent().getStringExtra("SUB_MODULE_TYPE");

        iv_prev_button = (ImageView) findViewById(R.id.iv_prev_button);
        iv_next_button = (ImageView) findViewById(R.id.iv_next_button);
        tv_date_display = (TextView) findViewById(R.id.tv_date_display);
        tv_add_activity = (TextView) findViewById(R.id.tv_add_activity);

        rv_activity_list = findViewById(R.id.rv_activity_list);
        ll_empty = findViewById(R.id.ll_empty);
        tv_empty_text = findViewById(R.id.tv_empty_text);

        tv_empty_text.setText(getString(R.string.empty_beat_activities));
        tv_add_activity.setText(getString(R.string.act_vm_perform_activity));
        tv_add_activity.setVisibility(View.VISIBLE);

        // calender and calenderCurrent were both created at construction, so showing
        // calenderCurrent here shows the same day that is requested.
        tv_date_display.setText(df.format(calenderCurrent.getTime()));

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_activity_list.setLayoutManager(layoutManager);

        visualMerchandAdapter = new VisualMerchandAdapter(this, salesLists);
        rv_activity_list.setAdapter(visualMerchandAdapter);

        rv_activity_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                // These values decide whether the last row is on screen.
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                if (myLoading) {
                    // For example, 10 rows loaded, first visible position 6 and 4 rows on screen
                    // gives 6 + 4 >= 10, so the next page is fetched.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount){
                        // Cleared before the request so the many scroll events that follow cannot
                        // request the same page again. onSuccessResponse sets it true again only
                        // after a full page.
                        myLoading = false;
                        //Do pagination.. i.e. fetch new data
                        page = page + 1;
                        callActivityList(false);
                    }
                }

            }
        });

        iv_next_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next arrow does nothing unless the selected moment is earlier than
                // calenderCurrent.
                if (calenderCurrent.compareTo(calender) > 0) {
                    calender.add(Calendar.DAY_OF_MONTH, 1);
                    // When the moved day falls outside the allowed range, the step is undone and
                    // an alert shown, so calender never stays out of range.
                    if (!checkDateCondition()) {
                        tv_date_display.setText(df.format(calender.getTime()));
                        callActivityList(true);
                    } else {
                        calender.add(Calendar.DAY_OF_MONTH, -1);
                        commonHepAlert(getString(R.string.act_date_error));
                    }
                }
            }
        });

        iv_prev_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stepping back past day 1 of the current month is rejected by checkDateCondition
                // and undone on the next branch.
                calender.add(Calendar.DAY_OF_MONTH, -1);
                if (!checkDateCondition()) {
                    tv_date_display.setText(df.format(calender.getTime()));
                    callActivityList(true);
                } else {
                    calender.add(Calendar.DAY_OF_MONTH, 1);
                    commonHepAlert(getString(R.string.act_date_error));
                }
            }
        });

        visualMerchandAdapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View viewClicked, int pos) {
                // The adapter shares salesLists, so the clicked position indexes straight into it.
                activity_process_id = salesLists.get(pos).getActivityProcessId();
                callSalesEdit();
            }
        });

        tv_date_display.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });

        tv_add_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding passes the same beat context and selected date as editing, but without an
                // activity process id.
                Intent intent =  new Intent(BeatStockListActivity.this, BeatProductListActivity.class);
                if(sub_module_type.equals("own_stock")){
                    intent.putExtra("FROM", "STOCK_LIST");
                }else{
                    intent.putExtra("FROM", "COMP_STOCK_LIST");
                }
                intent.putExtra("BEAT_ID", beat_id);
                intent.putExtra("OUTLET_ID", outlet_id);
                intent.putExtra("MODULE_ID", module_id);
                intent.putExtra("SUB_MODULE_ID", activity_id);
                intent.putExtra("DEFAULT_FLAG", default_flag);
                intent.putExtra("ACTIVITY_DATE", sdf.format(calender.getTime()));
                startActivity(intent);
            }
        });

        // Initial load. The true argument resets paging to page 1.
        callActivityList(true);
    }

    /**
     * isLoadingRequired true means a fresh load: page returns to 1 and myLoading is cleared, so
     * onSuccessResponse replaces the rows. The scroll path passes false and keeps the page it just
     * incremented, so rows are appended.
     */
    private void callActivityList(boolean isLoadingRequired) {
        if (isLoadingRequired) {
            page = 1;
            myLoading = false;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // page and limit are sent as strings, while activity_id and default_flag are sent as
            // numbers.
            jsonObject.put("page", String.valueOf(page));
            jsonObject.put("limit", String.valueOf(LIMIT));
            jsonObject.put("activity_date", sdf.format(calender.getTime()));
            jsonObject.put("beat_id", beat_id);
            jsonObject.put("outlet_id", outlet_id);
            jsonObject.put("activity_id", activity_id);
            jsonObject.put("default_flag", default_flag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/activity_process_list", jsonObject, isLoadingRequired, false);
    }

    /**
     * Requests the products of the tapped record. The reply is handled by the
     * "api/edit_stock_process" case of onSuccessResponse, which opens the edit screen.
     */
    private void callSalesEdit() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("activity_date", sdf.format(calender.getTime()));
            jsonObject.put("beat_id", beat_id);
            jsonObject.put("outlet_id", outlet_id);
            jsonObject.put("activity_id", activity_id);
            jsonObject.put("default_flag", default_flag);
            jsonObject.put("activity_process_id", activity_process_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/edit_stock_process", jsonObject, true, false);
    }

    private void showDatePicker() {
        // The dialog opens on the device's current date, not on the currently selected date.
        Calendar cal = Calendar.getInstance();
        int mYear = cal.get(Calendar.YEAR);
        int mMonth = cal.get(Calendar.MONTH);
        int mDay = cal.get(Calendar.DAY_OF_MONTH);
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // calender is updated before validation. The min and max dates set below limit
                // choices to the same range that checkDateCondition tests.
                calender.set(year, monthOfYear, dayOfMonth);
                tv_date_display.setText(df.format(calender.getTime()));
                if (!checkDateCondition()) {
                    callActivityList(true);
                } else {
                    commonHepAlert(getString(R.string.act_date_error));
                    tv_date_display.setText(df.format(calender.getTime()));
                }
            }
        }, mYear, mMonth, mDay);
        // Picker range runs from day 1 of the current month up to the creation moment held in
        // calenderCurrent.
        datePickerDialog.getDatePicker().setMaxDate(calenderCurrent.getTimeInMillis());
        datePickerDialog.getDatePicker().setMinDate(calenderFirstDayOfMonth.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Returns true when the selected day is outside the allowed range, so callers proceed only on
     * false.
     */
    private boolean checkDateCondition() {
        try {
            // Formatting and re-parsing with df drops the time of day, so the comparison is by day
            // only. For example, today 18:00 against calenderCurrent today 09:00 both become today
            // at midnight, which is not "after", so the date is accepted.
            if (df.parse(df.format(calender.getTime())).after(df.parse(df.format(calenderCurrent.getTime())))) {
                return true;
            } else if (df.parse(df.format(calender.getTime())).before(df.parse(df.format(calenderFirstDayOfMonth.getTime())))) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // If parsing fails, the date is treated as within range.
        return false;
    }
}
