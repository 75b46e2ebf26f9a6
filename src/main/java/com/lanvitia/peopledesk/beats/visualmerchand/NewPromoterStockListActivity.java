/*
 * Lists the activity-process entries for one beat, outlet and activity on a chosen day, loading
 * them ten at a time. The day can move between the first of the current month and today. initViews
 * reads the launch extras, wires the views and requests page 1. The scroll listener, date
 * controls, onActivityResult and onResume all reload through callActivityList. Replies arrive in
 * onSuccessResponse, keyed by endpoint path. The selected day (calender), the page counter with
 * its myLoading gate, and the salesLists instance shared with the adapter are the state these
 * paths share, and tapping a row or the add button opens AddNewPromoteStockActivity with the same
 * ids plus that day.
 */
package com.lanvitia.peopledesk.beats.visualmerchand;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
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

/**
 * Screen state is kept in fields because the listeners, the request builders and the response
 * handler all read and change it between calls.
 */
public class NewPromoterStockListActivity extends LanvitiaBaseActivity {
    RecyclerView rv_activity_list;
    ImageView iv_prev_button, iv_next_button;
    TextView tv_add_activity, tv_date_display, tv_empty_text;
    /**
     * calender is the selected day and is sent with every request. calenderCurrent is fixed when
     * the activity is created and serves as the upper bound. calenderFirstDayOfMonth becomes the
     * lower bound once initViews sets its day to 1.
     */
    Calendar calender = Calendar.getInstance(), calenderCurrent = Calendar.getInstance(), calenderFirstDayOfMonth = Calendar.getInstance();
    VisualMerchandAdapter visualMerchandAdapter;
    /**
     * df formats the on-screen label and is also used to compare whole days. sdf, with Locale.US,
     * gives the year-month-day form sent to the server and passed to the next screens.
     */
    SimpleDateFormat df = new SimpleDateFormat("dd / MM / yyyy"), sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    List<BeatOwnSalesListResponse.ActivityProcessList> salesLists = new ArrayList<>();
    DatePickerDialog datePickerDialog;
    String sub_module_type="";
    private String beat_id = "", outlet_id = "", module_id = "", title = "";
    /**
     * activity_process_id stays -1 until a row is tapped. From then on it holds that row's id,
     * which callSalesEdit and the edit response use.
     */
    private int default_flag = 0, activity_id = -1, activity_process_id = -1, send_product_flag;
    private int page = 1;
    private int LIMIT = 10;
    /**
     * myLoading is true only while another page may exist and no request for one is pending, so it
     * gates the scroll listener.
     */
    private boolean myLoading = false;
    private int visibleItemCount, totalItemCount, pastVisiblesItems;
    LinearLayout ll_empty;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_beat_custom_list);

    }

    @Override
    public void onSuccessResponse(String url, String responseData) {
        // The cases match the endpoint paths passed to callPostData, so a response is routed by
        // the request that produced it.
        switch (url) {
            case "api/activity_process_list":
                BeatOwnSalesListResponse salesListResponse = new Gson().fromJson(NativeUtils.getJsonReader(responseData), BeatOwnSalesListResponse.class);
                if (salesListResponse != null)
                    if (salesListResponse.getStatus()) {
                        // Clears and refills the same list instance the adapter was built with, so
                        // the adapter sees the change. Assigning a new list to salesLists would
                        // leave the adapter showing stale rows. The first page replaces the rows
                        // and later pages are appended to them.
                        if (page == 1)
                            salesLists.clear();
                        salesLists.addAll(salesListResponse.getActivityProcessList());
                        // A full page means more rows may follow. For example, 10 rows with LIMIT
                        // 10 keeps paging on, while 7 rows ends it until the next fresh load.
                        myLoading = salesListResponse.getActivityProcessList().size() >= LIMIT;
                        send_product_flag = salesListResponse.getSend_product_flag();
                        // When the server marks the list as current-day only, both arrows are
                        // hidden and the date label stops opening the picker.
                        if (salesListResponse.getCurrent_day_flag() == 1) {
                            iv_next_button.setVisibility(View.GONE);
                            iv_prev_button.setVisibility(View.GONE);
                            tv_date_display.setClickable(false);
                        } else {
                            iv_next_button.setVisibility(View.VISIBLE);
                            iv_prev_button.setVisibility(View.VISIBLE);
                            tv_date_display.setClickable(true);
                        }
                        // This checks the accumulated list rather than the page just received, so
                        // an empty later page leaves the earlier rows showing.
                        if (salesLists.size() > 0) {
                            ll_empty.setVisibility(View.GONE);
                            rv_activity_list.setVisibility(View.VISIBLE);
                        } else {
                            ll_empty.setVisibility(View.VISIBLE);
                            rv_activity_list.setVisibility(View.GONE);
                        }
                        if (visualMerchandAdapter != null)
                            visualMerchandAdapter.notifyDataSetChanged();
                    } else {
                        // A false status, like an unparsable null result, is passed to
                        // NativeUtils.successNoAlert and leaves the list unchanged.
                        NativeUtils.successNoAlert(NewPromoterStockListActivity.this);
                    }
                else {
                    NativeUtils.successNoAlert(NewPromoterStockListActivity.this);
                }
                break;
            case "api/edit_sales_process":
                BeatEditProductListResponse beatEditSalesProductListResponse = new Gson().fromJson(NativeUtils.getJsonReader(responseData), BeatEditProductListResponse.class);
                if (beatEditSalesProductListResponse != null)
                    if (beatEditSalesProductListResponse.getStatus()) {
                        // The edit reply opens the product edit screen. It passes the returned
                        // product list and customer data, plus the last tapped activity_process_id
                        // and the selected day.
                        Intent intent = new Intent(NewPromoterStockListActivity.this, BeatVmProductEditActivity.class);
                        intent.putExtra("FROM", "VM_SALES_LIST");
                        intent.putExtra("TITLE", getIntent().getStringExtra("TITLE"));
                        // The cast makes putExtra take its Serializable overload for the product
                        // list.
                        intent.putExtra("FLEXI__DEFINED_FIELDS", (Serializable) beatEditSalesProductListResponse.getSalesProducts());
                        intent.putExtra("BEAT_ID", beat_id);
                        intent.putExtra("OUTLET_ID", outlet_id);
                        intent.putExtra("SUB_MODULE_TYPE", sub_module_type);
                        intent.putExtra("MODULE_ID", module_id);
                        intent.putExtra("SUB_MODULE_ID", activity_id);
                        intent.putExtra("DEFAULT_FLAG", default_flag);
                        intent.putExtra("ACTIVITY_DATE", sdf.format(calender.getTime()));
                        intent.putExtra("ACTIVITY_PROCESS_ID", activity_process_id);
                        intent.putExtra("CUSTOMER_DETAILS", beatEditSalesProductListResponse.getCustomerInformationSetup());
                        intent.putExtra("CUSTOMER_INFORMATION", beatEditSalesProductListResponse.getCustomerInformation());
                        startActivity(intent);
                    } else {
                        NativeUtils.successNoAlert(NewPromoterStockListActivity.this);
                    }
                else {
                    NativeUtils.successNoAlert(NewPromoterStockListActivity.this);
                }
                break;
        }
    }

    @Override
    public void onFailureResponse(String url, String messageResponse) {
        // A failed later page is undone so that the next scroll to the end asks for it again.
        if ("api/activity_process_list".equals(url) && page > 1) {
            page--;
            // This restores the flag the scroll listener cleared, because it was reset when the
            // failed request started.
            myLoading = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is used by every launch of AddNewPromoteStockActivity in this class, so
        // a successful save there reloads from page 1 for the same day.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            page = 1;
            callActivityList(true);
        }

    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onRequestPermissionsResult(boolean isPermissionAllowed, int requestCode) {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    protected void initViews() {
        // Only the day field changes, so the lower bound keeps the current time of day.
        // checkDateCondition compares dates only, so the time does not matter there.
        calenderFirstDayOfMonth.set(Calendar.DAY_OF_MONTH, 1);
        setHeaderCustomActionBar(title = getIntent().getStringExtra("TITLE"));
        beat_id = getIntent().getStringExtra("BEAT_ID");
        outlet_id = getIntent().getStringExtra("OUTLET_ID");
        module_id = getIntent().getStringExtra("MODULE_ID");
        // Missing numeric extras fall back to -1 for the activity id and 0 for the default flag.
        activity_id = getIntent().getIntExtra("SUB_MODULE_ID", -1);
        default_flag = getIntent().getIntExtra("DEFAULT_FLAG", 0);
        sub_module_type = getIntent().getStringExtra("SUB_MODULE_TYPE");
        iv_prev_button = findViewById(R.id.iv_prev_button);
        iv_next_button = findViewById(R.id.iv_next_button);
        tv_date_display = findViewById(R.id.tv_date_display);
        tv_add_activity = findViewById(R.id.tv_add_activity);
        rv_activity_list = findViewById(R.id.rv_activity_list);
        ll_empty = findViewById(R.id.ll_empty);
        tv_empty_text = findViewById(R.id.tv_empty_text);
        tv_empty_text.setText(getString(R.string.empty_beat_activities));
        tv_add_activity.setText(getString(R.string.act_vm_perform_activity));
        tv_add_activity.setVisibility(View.VISIBLE);
        tv_date_display.setText(df.format(calenderCurrent.getTime()));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NewPromoterStockListActivity.this);
        rv_activity_list.setLayoutManager(linearLayoutManager);
        // The adapter holds the salesLists instance itself, which is why onSuccessResponse refills
        // that list in place.
        visualMerchandAdapter = new VisualMerchandAdapter(NewPromoterStockListActivity.this, salesLists,sub_module_type);
        rv_activity_list.setAdapter(visualMerchandAdapter);
        rv_activity_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = linearLayoutManager.getChildCount();
                totalItemCount = linearLayoutManager.getItemCount();
                pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();
                // This fires once the last visible row reaches the end of the loaded data. For
                // example, with 10 rows loaded, first visible position 4 and 6 children visible, 4
                // + 6 >= 10 requests page 2.
                if (myLoading && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                    // The gate is closed before the request so that further scroll events during
                    // the call cannot ask for the same page twice.
                    myLoading = false;
                    ++page;
                    callActivityList(false);
                }
            }
        });
        iv_next_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This steps forward only while the selected moment is before the current one. A
                // step that lands past today is caught by checkDateCondition and undone.
                if (calenderCurrent.compareTo(calender) > 0) {
                    calender.add(Calendar.DATE, 1);
                    if (!checkDateCondition()) {
                        tv_date_display.setText(df.format(calender.getTime()));
                        callActivityList(true);
                    } else {
                        // Undoing the step keeps calender equal to the day still shown and loaded.
                        calender.add(Calendar.DATE, -1);
                        commonHepAlert(getString(R.string.act_date_error));
                    }
                }
            }
        });
        iv_prev_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Going back from the first of the month falls below the lower bound, so the day
                // is restored and an alert is shown.
                calender.add(Calendar.DATE, -1);
                if (!checkDateCondition()) {
                    tv_date_display.setText(df.format(calender.getTime()));
                    callActivityList(true);
                } else {
                    calender.add(Calendar.DATE, 1);
                    commonHepAlert(getString(R.string.act_date_error));
                }
            }
        });

        visualMerchandAdapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // An editable row whose view flag is 0 or 1 opens the entry screen without ISEDIT.
                // A non-editable row with view flag 1 takes the next branch. Any other flag
                // combination does nothing on tap.
                if (salesLists.get(pos).getEditFlag() == 1 && ((salesLists.get(pos).getView_flag() == 0) || (salesLists.get(pos).getView_flag() == 1))) {
                    activity_process_id = salesLists.get(pos).getActivityProcessId();
                    Intent intent = new Intent(NewPromoterStockListActivity.this, AddNewPromoteStockActivity.class);
                    intent.putExtra("TITLE", getIntent().getStringExtra("TITLE"));
                    intent.putExtra("BEAT_ID", beat_id);
                    intent.putExtra("OUTLET_ID", outlet_id);
                    intent.putExtra("SUB_MODULE_TYPE",sub_module_type);
                    intent.putExtra("MODULE_ID", module_id);
                    intent.putExtra("SUB_MODULE_ID", activity_id);
                    intent.putExtra("DEFAULT_FLAG", default_flag);
                    intent.putExtra("SEND_PRODUCT_FLAG", send_product_flag);
                    // Putting the same key again replaces the earlier TITLE value. Both come from
                    // the launching intent's TITLE extra.
                    intent.putExtra("TITLE", title);
                    intent.putExtra("ACTIVITY_PROCESS_ID", activity_process_id);
                    intent.putExtra("ACTIVITY_DATE", sdf.format(calender.getTime()));
                    // The promoter_stock sub-module alone gets an extra marker for the entry
                    // screen.
                    if (sub_module_type.equals("promoter_stock"))
                        intent.putExtra("FROM_PROMOTER_STOCK", "FROM_PROMOTER_STOCK");

                    startActivityForResult(intent, 100);
                } else if (salesLists.get(pos).getEditFlag() == 0 && salesLists.get(pos).getView_flag() == 1) {
                    activity_process_id = salesLists.get(pos).getActivityProcessId();
                    Intent intent = new Intent(NewPromoterStockListActivity.this, AddNewPromoteStockActivity.class);
                    intent.putExtra("TITLE", getIntent().getStringExtra("TITLE"));
                    intent.putExtra("BEAT_ID", beat_id);
                    intent.putExtra("OUTLET_ID", outlet_id);
                    intent.putExtra("SUB_MODULE_TYPE",sub_module_type);
                    intent.putExtra("MODULE_ID", module_id);
                    intent.putExtra("SUB_MODULE_ID", activity_id);
                    intent.putExtra("DEFAULT_FLAG", default_flag);
                    intent.putExtra("SEND_PRODUCT_FLAG", send_product_flag);
                    intent.putExtra("TITLE", title);
                    intent.putExtra("ACTIVITY_PROCESS_ID", activity_process_id);
                    intent.putExtra("ACTIVITY_DATE", sdf.format(calender.getTime()));
                    // ISEDIT = 1 is the only difference from the first branch's extras.
                    intent.putExtra("ISEDIT", 1);
                    if (sub_module_type.equals("promoter_stock"))
                        intent.putExtra("FROM_PROMOTER_STOCK", "FROM_PROMOTER_STOCK");

                    startActivityForResult(intent, 100);
                }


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
                // A new entry is opened without ACTIVITY_PROCESS_ID, unlike the row-tap launches.
                Intent intent = new Intent(NewPromoterStockListActivity.this, AddNewPromoteStockActivity.class);
                intent.putExtra("FROM", "VISUAL_MERCHAND");
                intent.putExtra("TITLE", getIntent().getStringExtra("TITLE"));
                intent.putExtra("BEAT_ID", beat_id);
                intent.putExtra("OUTLET_ID", outlet_id);
                intent.putExtra("SUB_MODULE_TYPE",sub_module_type);
                intent.putExtra("MODULE_ID", module_id);
                intent.putExtra("SUB_MODULE_ID", activity_id);
                intent.putExtra("DEFAULT_FLAG", default_flag);
                intent.putExtra("SEND_PRODUCT_FLAG", send_product_flag);
                intent.putExtra("TITLE", title);
                intent.putExtra("ACTIVITY_DATE", sdf.format(calender.getTime()));
                if (sub_module_type.equals("promoter_stock"))
                    intent.putExtra("FROM_PROMOTER_STOCK", "FROM_PROMOTER_STOCK");

                startActivityForResult(intent, 100);
            }
        });
        // The first load runs with the progress dialog, which also resets the page to 1.
        callActivityList(true);
    }

    /**
     * api call
     */
    private void callActivityList(boolean dialog) {
        // A true argument means a fresh load with the dialog and always restarts at page 1.
        // Pagination passes false and keeps the page already advanced by the scroll listener.
        if (dialog)
            page = 1;
        JSONObject jsonObject = new JSONObject();
        try {
            // page and limit are sent as strings, while the ids and flags go in with their field
            // types.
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
        // The reply is handled in the api/activity_process_list case of onSuccessResponse, and a
        // failure there undoes the page step.
        callPostData("api/activity_process_list", jsonObject, dialog, false);
    }

    /**
     * this function call Sales edit
     */
    private void callSalesEdit() {
        // This uses the same filters as the list request plus the stored activity_process_id. Its
        // reply opens the product edit screen in onSuccessResponse.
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
        callPostData("api/edit_sales_process", jsonObject, true, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The shared session flag is cleared before reloading, so one signal causes exactly one
        // refresh on this screen.
        if (LanvitiaSessionManager.beatProductToOwnSalesFlag) {
            LanvitiaSessionManager.beatProductToOwnSalesFlag = false;
            callActivityList(true);
        }
    }

    private void showDatePicker() {
        // Launch Date Picker Dialog
        Calendar c = Calendar.getInstance();
        // The picker opens on today's date rather than the selected day, and its range matches the
        // one checkDateCondition enforces.
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // set changes only year, month and day, so calender keeps its earlier time of day.
                calender.set(year, monthOfYear, dayOfMonth);
                tv_date_display.setText(df.format(calender.getTime()));
                // An in-range pick reloads from page 1. An out-of-range pick only raises the
                // alert, and the label still shows the picked day.
                if (!checkDateCondition()) {
                    callActivityList(true);
                } else {
                    commonHepAlert(getString(R.string.act_date_error));
                    tv_date_display.setText(df.format(calender.getTime()));
                }
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Limiting the picker to the first of the month through today keeps picks inside the range
        // the arrows allow.
        datePickerDialog.getDatePicker().setMaxDate(calenderCurrent.getTimeInMillis());
        datePickerDialog.getDatePicker().setMinDate(calenderFirstDayOfMonth.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Returns true when the selected day is outside the allowed range, either after today or
     * before the first of the month. Callers treat true as rejection.
     */
    private boolean checkDateCondition() {
        boolean isdateSmall = false;
        try {
            // Each Calendar is formatted with df and parsed back, which drops the time of day so
            // only dates are compared. For example, the selected day at 18:00 and calenderCurrent
            // at 09:00 on the same date both become midnight of that date, so the check is not
            // after and passes.
            if ((df.parse(df.format(calender.getTime())).after(df.parse(df.format(calenderCurrent.getTime())))) ||
                    df.parse(df.format(calender.getTime())).before(df.parse(df.format(calenderFirstDayOfMonth.getTime())))) {
                return isdateSmall = true;
            }
        } catch (ParseException e) {
            // If parsing fails, the method falls through and returns false, so the date is treated
            // as in range.
            e.printStackTrace();
        }
        return isdateSmall;
    }
}
