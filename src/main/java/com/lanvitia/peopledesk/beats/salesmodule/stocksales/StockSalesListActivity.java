/*
 * Lists stock sales for one outlet and month, split into saved and submitted tabs, and lets the
 * user add, edit or delete them. Every change of month, tab or data goes through
 * callStockSalesList, which posts the month number, the outlet id and a submitted_flag built from
 * savedFlag and submitedFlag. The reply arrives in onSuccessResponse, which refills the list
 * shared with StockSalesAdapter. Add and edit open AddSaleActivity with the incoming beat, outlet
 * and module extras, and a RESULT_OK return reloads the list; delete asks for confirmation, posts
 * the delete, and reloads once the success alert is confirmed.
 */
package com.lanvitia.peopledesk.beats.salesmodule.stocksales;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.beats.salesmodule.stocksales.model.StockSalesListResponse;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class StockSalesListActivity extends LanvitiaBaseActivity {

    /**
     * Request code shared by the add and edit launches so onActivityResult can recognise both.
     */
    public static int STOCK_SALES_INTENT = 123;
    /**
     * These two flags move together: tab 0 sets savedFlag 1 and submitedFlag -1, tab 1 the
     * reverse; the start values select the saved filter for the first load.
     */
    public int savedFlag = 1;
    public int submitedFlag = -1;
    TextView tv_new_sale;
    TextView tv_month_name;
    TabLayout tab_save_submit;
    RecyclerView rv_sales_list;
    ImageView iv_prev_button, iv_next_button;
    DatePickerDialog datePickerDialog;
    List<StockSalesListResponse.StockSales> stockSales = new ArrayList<>();
    LinearLayout ll_empty;
    StockSalesListResponse stockSalesListResponse;
    StockSalesAdapter stockSalesAdapter;
    Calendar calenderCurrent = Calendar.getInstance();
    Calendar calender = Calendar.getInstance();
    /**
     * Month name in the default locale for the header; mdf below uses Locale.US so the month
     * number sent to the server is plain digits without padding, e.g. "3" for March and "12" for
     * December.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("MMMM");
    SimpleDateFormat mdf = new SimpleDateFormat("M", Locale.US);
    /**
     * Initialised from the current date when the activity object is built, so the first request
     * asks for this month.
     */
    String currentMonthNumber = mdf.format(calender.getTime());
    private String beat_id = "";
    private String outlet_id = "";
    private String module_id = "";
    private int sub_module_id = -1;
    private int default_flag = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_stock_sales_list);
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.stock_sale));
        tv_new_sale = findViewById(R.id.tv_new_sale);
        tab_save_submit = findViewById(R.id.tab_save_submit);
        rv_sales_list = findViewById(R.id.rv_sales_list);
        iv_prev_button = findViewById(R.id.iv_prev_button);
        iv_next_button = findViewById(R.id.iv_next_button);
        tv_month_name = findViewById(R.id.tv_month_name);
        ll_empty = findViewById(R.id.ll_empty);

        // The incoming extras are kept to be forwarded to AddSaleActivity and, for OUTLET_ID, into
        // the list request.
        beat_id = getIntent().getStringExtra("BEAT_ID");
        outlet_id = getIntent().getStringExtra("OUTLET_ID");
        module_id = getIntent().getStringExtra("MODULE_ID");
        sub_module_id = getIntent().getIntExtra("SUB_MODULE_ID", -1);
        default_flag = getIntent().getIntExtra("DEFAULT_FLAG", -1);


        // The adapter gets this activity's list instance, so the clear and addAll in
        // onSuccessResponse are what the rows show.
        stockSalesAdapter = new StockSalesAdapter(this.stockSales, this, new StockSalesAdapter.OnClickAdapter() {
            @Override
            public void editSale(int position) {
                // Edits open AddSaleActivity with sale type 1 and the row's activity process id.
                callAddActivitySale(stockSales.get(position).getActivity_process_id());

            }

            @Override
            public void deleteSale(int position) {
                NativeUtils.callNativeAlert(StockSalesListActivity.this,
                        null,
                        "",
                        getString(R.string.act_beat_custom_delete_activity),
                        true,
                        getString(R.string.yes),
                        getString(R.string.no),
                        new NativeDialogClickListener() {


                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // The id sent is read from the list when Yes is pressed, at the
                                // position given by the original tap.
                                callDeleteSaleApi(true, stockSales.get(position).getActivity_process_id());
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {

                            }
                        });


            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_sales_list.setLayoutManager(layoutManager);
        rv_sales_list.setAdapter(stockSalesAdapter);
        tv_new_sale.setOnClickListener(view -> {
            Intent addSaleIntent = new Intent(this, AddSaleActivity.class);

            // New sales use sale type 0 and an activity process id of -1, since no record exists
            // yet.
            addSaleIntent = getIntentData(addSaleIntent, 0, -1);
            startActivityForResult(addSaleIntent, STOCK_SALES_INTENT);

        });

        iv_prev_button.setOnClickListener(view -> {
            // Calendar.add rolls the year as needed, e.g. going back from January gives December
            // and a month number of "12"; only the month number, not the year, goes into the
            // request.
            calender.add(Calendar.MONTH, -1);
            currentMonthNumber = mdf.format(calender.getTime());
            tv_month_name.setText(sdf.format(calender.getTime()));
            callStockSalesList(true);

        });

        iv_next_button.setOnClickListener(view -> {
            calender.add(Calendar.MONTH, 1);
            currentMonthNumber = mdf.format(calender.getTime());
            tv_month_name.setText(sdf.format(calender.getTime()));
            callStockSalesList(true);

        });

        // The tab listener is attached after the tabs are added, so adding them fetches nothing;
        // this explicit call is what loads the initial list.
        setTabLayout();
        callStockSalesList(true);


    }


    @Override
    public void onSuccessResponse(String APINAME, String output) {
        // APINAME is the endpoint string passed to callPostData, so each case must match the name
        // used when posting.
        switch (APINAME) {

            case "api/list_stocksales_monthwise":
                StockSalesListResponse stockSalesListResponse = new Gson().fromJson(NativeUtils.getJsonReader(output),
                        StockSalesListResponse.class);


                if (stockSalesListResponse != null) {
                    if (stockSalesListResponse.getStatus()) {
                        // The header takes the server's month name, replacing the locally
                        // formatted one set by the arrow buttons.
                        tv_month_name.setText(stockSalesListResponse.getGetResponse().getMonthName());

                        // Rows are replaced by the result. On an empty result the list is
                        // cleared and the empty view is shown.
                        if (stockSalesListResponse.getGetResponse().getStockSales().size() > 0) {
                            ll_empty.setVisibility(View.GONE);
                            stockSales.clear();
                            stockSales.addAll(stockSalesListResponse.getGetResponse().getStockSales());
                            if (stockSalesAdapter != null)
                                stockSalesAdapter.notifyDataSetChanged();
                        } else {
                            stockSales.clear();
                            if (stockSalesAdapter != null)
                                stockSalesAdapter.notifyDataSetChanged();
                            ll_empty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A false status or an unparsable body both end in the same generic alert,
                        // and the current rows are left as they were.
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;

            case "api/delete_stock_sales":
                SuccessResult successAddBeatActivity = new Gson().fromJson(NativeUtils.getJsonReader(output),
                        SuccessResult.class);
                if (successAddBeatActivity != null) {
                    if (successAddBeatActivity.getStatus()) {
                        commonHepAlertCallBack(successAddBeatActivity.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // The list is fetched again only after the user confirms the
                                // success alert, using the current month and tab filter.
                                callStockSalesList(true);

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
        }
    }

    /**
     * Copies the five incoming extras onto the intent and adds SALE_TYPE (0 new, 1 edit) and
     * ACTIVITY_PROCESS_ID; returns the same intent it was given.
     */
    private Intent getIntentData(Intent intent, int saleType, int activityID) {
        intent.putExtra("BEAT_ID", beat_id);
        intent.putExtra("OUTLET_ID", outlet_id);
        intent.putExtra("MODULE_ID", module_id);
        intent.putExtra("SUB_MODULE_ID", sub_module_id);
        intent.putExtra("DEFAULT_FLAG", default_flag);
        intent.putExtra("SALE_TYPE", saleType);
        intent.putExtra("ACTIVITY_PROCESS_ID", activityID);
        return intent;

    }


    private void setTabLayout() {
        tab_save_submit.addTab(tab_save_submit.newTab().setText(R.string.saved_sale));
        tab_save_submit.addTab(tab_save_submit.newTab().setText(R.string.submited_sale));

        tab_save_submit.setSelectedTabIndicatorColor(Color.parseColor("#3d85f9"));
        tab_save_submit.setTabTextColors(
                Color.parseColor("#888888"), Color.parseColor("#3d85f9")
        );

        for (int i = 0; i < tab_save_submit.getTabCount(); i++) {
            // Reaches into TabLayout's own views: child 0 is taken as the tab strip, each of its
            // children as a tab LinearLayout whose child 1 is the label, so these casts depend on
            // that view structure.
            LinearLayout tab = (LinearLayout) ((LinearLayout) tab_save_submit.getChildAt(0)).getChildAt(i);
            TextView tabTextView = (TextView) tab.getChildAt(1);
            tabTextView.setAllCaps(false);


        }

        tab_save_submit.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    savedFlag = 1;
                    submitedFlag = -1;
                } else {
                    submitedFlag = 1;
                    savedFlag = -1;
                }
                callStockSalesList(true);
            }


            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the current tab repeats the same flag setting and reloads, acting as
                // a refresh.
                if (tab.getPosition() == 0) {
                    savedFlag = 1;
                    submitedFlag = -1;
                } else {
                    submitedFlag = 1;
                    savedFlag = -1;
                }
                callStockSalesList(true);
            }
        });


    }


    private void callStockSalesList(boolean isShowProgress) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("month_number", currentMonthNumber);
            jsonObject.put("outlet_id", outlet_id);
            // Since the flags are always set in pairs, one of these branches matches, sending
            // submitted_flag 0 for saved sales or 1 for submitted ones.
            if (savedFlag == 1 && submitedFlag == -1)
                jsonObject.put("submitted_flag", 0);
            else if (submitedFlag == 1 && savedFlag == -1)
                jsonObject.put("submitted_flag", 1);

        } catch (JSONException e) {
            // A JSONException only skips the remaining fields; the request is still posted with
            // whatever was added.
            e.printStackTrace();
        }
        callPostData("api/list_stocksales_monthwise", jsonObject, isShowProgress, false);
    }

    private void callAddActivitySale(int activity_id) {
        Intent editIntent = new Intent(this, AddSaleActivity.class);
        editIntent = getIntentData(editIntent, 1, activity_id);
        startActivityForResult(editIntent, STOCK_SALES_INTENT);
    }

    private void callDeleteSaleApi(boolean isShowProgress, int activity_id) {
        JSONObject jsonObject = new JSONObject();

        try {
            // Delete is keyed by the sale's activity process id alone.
            jsonObject.put("activity_process_id", activity_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/delete_stock_sales", jsonObject, isShowProgress, false);

    }


    private void showDatePicker(TextView textView) {
        Calendar cal = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {

                // store the picked date and show its month name
                calender.set(year, monthOfYear, dayOfMonth);

                // monthOfYear is zero-based, so picking March gives 2 and the stored number "3",
                // the same form mdf produces; the list is not reloaded here.
                currentMonthNumber = String.valueOf(monthOfYear + 1);
                textView.setText(sdf.format(calender.getTime()));

            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both add and edit use this request code, so any successful return from AddSaleActivity
        // refreshes the current month and tab.
        if (requestCode == STOCK_SALES_INTENT) {
            if (resultCode == RESULT_OK) {
                callStockSalesList(true);

            }

        }

    }

    @Override
    public void onFailureResponse(String APINAME, String output) {

    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onRequestPermissionsResult(boolean isPermissionGranted, int requestCode) {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }
}
