/*
 * Collects stock-sale figures for one outlet. It loads brands, date bounds and alert texts from
 * api/add_edit_stock_sales, loads a brand's products from api/get_brand_products, and posts the
 * entered rows to api/save_submit_stock_sales. The products list is shared by reference with
 * AddSaleAdapter. The adapter's text watchers write each typed value into that list and call back
 * calTotalValueLogic, which recomputes the row's sales figure. All three responses arrive in
 * onSuccessResponse, which dispatches on the request path. The dates, brandId and server texts are
 * fields that earlier steps set and later steps read, so save or submit goes through only once a
 * date range and a brand are set.
 */
package com.lanvitia.peopledesk.beats.salesmodule.stocksales;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.beats.salesmodule.stocksales.model.AddSaleProductListResponse;
import com.lanvitia.peopledesk.beats.salesmodule.stocksales.model.AddSaleResponse;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.teamleader.approval.sessions.SessionApprovalDialog;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddSaleActivity extends LanvitiaBaseActivity {

    TextView tv_survey_spinner, tv_select_to_date, tv_select_from_date, tv_save, tv_submit;
    RecyclerView rv_add_sale;
    LinearLayout ll_empty, ll_bottom;
    AddSaleAdapter addSaleAdapter;
    /**
     * The same list instance is handed to the adapter, and it is cleared and refilled in place
     * rather than replaced, so the adapter keeps seeing its contents.
     */
    List<AddSaleProductListResponse.Product> products = new ArrayList<>();
    List<ListDialogResponse> brandList = new ArrayList<>();
    private String beat_id = "", outlet_id = "", module_id = "";
    private int sub_module_id = -1, default_flag = -1;
    /**
     * One Calendar shared by every date picker callback; each pick overwrites it before
     * formatting.
     */
    Calendar calender = Calendar.getInstance();
    /**
     * Storage and request format for fromTime, toTime, minDate and maxDate; because the values are
     * zero-padded year-month-day, plain string comparison of two of them follows date order.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Used only for the text shown after a pick; the fields themselves keep the sdf format.
     */
    SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MM-yyyy");
    /**
     * Empty means not chosen; callSaveAndSubmit and the TO picker both test for the empty string.
     */
    String fromTime = "", toTime = "";
    DatePickerDialog datePickerDialog;
    /**
     * -1 means not given; brandId stays -1 until a brand is picked or prefilled, and
     * callSaveAndSubmit refuses to post while it is -1.
     */
    int saleType = -1, activity_process_id = -1, brandId = -1;
    /**
     * Filled from the add/edit response; until that response arrives they are empty strings.
     */
    String alertText = "", title = "", minDate = "", maxDate = "", validationAlert = "";
    String saleSubmitAlert="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_add_sale);
    }

    @Override
    protected void initViews() {
        // String extras come back null when absent, while int extras fall back to -1.
        beat_id = getIntent().getStringExtra("BEAT_ID");
        outlet_id = getIntent().getStringExtra("OUTLET_ID");
        module_id = getIntent().getStringExtra("MODULE_ID");
        sub_module_id = getIntent().getIntExtra("SUB_MODULE_ID", -1);
        default_flag = getIntent().getIntExtra("DEFAULT_FLAG", -1);
        saleType = getIntent().getIntExtra("SALE_TYPE", -1);
        activity_process_id = getIntent().getIntExtra("ACTIVITY_PROCESS_ID", -1);
        tv_survey_spinner = findViewById(R.id.tv_survey_spinner);
        rv_add_sale = findViewById(R.id.rv_add_sale);
        tv_select_to_date = findViewById(R.id.tv_select_to_date);
        tv_select_from_date = findViewById(R.id.tv_select_from_date);
        ll_empty = findViewById(R.id.ll_empty);
        ll_bottom = findViewById(R.id.ll_bottom);
        tv_save = findViewById(R.id.tv_save);
        tv_submit = findViewById(R.id.tv_submit);
        // The callback receives the bound holder so the computed total, or the reset values, can
        // be written straight into that row's views.
        addSaleAdapter = new AddSaleAdapter(AddSaleActivity.this, products, new AddSaleAdapter.OnCLickAdapter() {
            @Override
            public void calTotalValueLogic(int position, AddSaleAdapter.ViewHolder holder) {
                try {
                    // sales = opening stock + stock received - (closing stock + inter store transfer)
                    int totalValue = products.get(position).getOs() +
                            products.get(position).getSr() -
                            (products.get(position).getCs() +
                                    products.get(position).getIst());

                    // A negative result is not stored. For example, os 2, sr 0, cs 5, ist 0 gives
                    // -3, and the early return leaves the previous totalValue in place. Pressing
                    // OK zeroes closing stock and inter store transfer, then recomputes: 2 + 0 - 0
                    // = 2. For a non-negative case, os 10, sr 5, cs 8, ist 4 gives 10 + 5 - 12 =
                    // 3.
                    if (totalValue < 0) {
                        NativeUtils.callNativeAlert(AddSaleActivity.this,
                                null, "", validationAlert,
                                false, getString(R.string.ok),
                                "", new NativeDialogClickListener() {
                                    @Override
                                    public void onPositive(DialogInterface d) {
                                        products.get(position).setCs(0);
                                        products.get(position).setIst(0);

                                        // Update EditText values
                                        holder.et_cs.setText(String.valueOf(products.get(position).getCs()));
                                        // Setting these texts also fires the adapter's watchers
                                        // for this row, which store the same zeros.
                                        holder.et_ist.setText(String.valueOf(products.get(position).getIst()));

                                        // With both subtracted terms now zero, the recomputation
                                        // yields os + sr for this row.
                                        calTotalValueLogic(position, holder); // Recalculate
                                    }

                                    @Override
                                    public void onNegative(DialogInterface d) {
                                    }
                                });
                        return;
                    }

                    products.get(position).setTotalValue(totalValue);
                    holder.et_total.setText(String.valueOf(products.get(position).getTotalValue()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Item ids come from AddSaleAdapter.getItemId, which returns the position itself.
        addSaleAdapter.setHasStableIds(true);
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(AddSaleActivity.this, RecyclerView.VERTICAL, false);
        rv_add_sale.setLayoutManager(layoutManager);
        rv_add_sale.setAdapter(addSaleAdapter);
        // Turns off the list's own nested scrolling, so it moves with the scrolling parent layout.
        ViewCompat.setNestedScrollingEnabled(rv_add_sale, false);

        // brandList is empty until the add/edit response fills it, so the dialog then has nothing
        // to pick.
        tv_survey_spinner.setOnClickListener(v -> {
            new ListDialog(AddSaleActivity.this,
                    getString(R.string.select),
                    brandList, new DialogCallBackClickListener() {
                @Override
                public void onSelect(DialogInterface d, int position) {
                    d.dismiss();
                    // Picking a brand drops the previous brand's rows and the values entered for
                    // them at once. The list is refilled on a successful response.
                    brandId = (brandList.get(position).getId());
                    tv_survey_spinner.setText("" + brandList.get(position).getName());
                    products.clear();
                    addSaleAdapter.notifyDataSetChanged();
                    ll_bottom.setVisibility(View.GONE);
                    ll_empty.setVisibility(View.VISIBLE);
                    callProductListApi(true, brandId);

                }
            }).show();
        });

        tv_select_from_date.setOnClickListener(v -> {
            showDatePicker("FROM", tv_select_from_date);
        });

        tv_select_to_date.setOnClickListener(v -> {
            showDatePicker("TO", tv_select_to_date);
        });

        tv_save.setOnClickListener(v -> {
            callSaveAndSubmit(true, "SAVE");
        });

        // Submit first asks for confirmation, using the title and alertText taken from the
        // add/edit response; only Yes posts with submit_flag 1.
        tv_submit.setOnClickListener(v -> {
            SessionApprovalDialog sessionApprovalDialog = new SessionApprovalDialog(AddSaleActivity.this,
                    title, alertText, getString(R.string.yes),
                    getString(R.string.no), new NativeDialogClickListener() {
                @Override
                public void onPositive(DialogInterface d) {
                    d.dismiss();
                    callSaveAndSubmit(true, "SUBMIT");
                }

                @Override
                public void onNegative(DialogInterface d) {
                    d.dismiss();
                }
            });
            sessionApprovalDialog.show();

        });

        // Initial load: brands, date bounds and, for saleType 1, the prefilled rows all come back
        // through onSuccessResponse.
        callAddSaleApi(true);
    }

    /**
     * For saleType 1 the record is identified by activity_process_id; any other type sends the sub
     * module id as activity_id.
     */
    private void callAddSaleApi(boolean isShowProgress) {
        JSONObject object = new JSONObject();
        try {
            object.put("sale_type", saleType);
            if (saleType == 1) {
                object.put("activity_process_id", activity_process_id);
            } else {
                object.put("activity_id", sub_module_id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/add_edit_stock_sales", object, isShowProgress, false);
    }

    /**
     * The reply replaces the whole products list in onSuccessResponse.
     */
    private void callProductListApi(boolean isShowProgress, int brandId) {
        JSONObject object = new JSONObject();
        try {
            object.put("brand_id", brandId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/get_brand_products", object, isShowProgress, false);
    }

    /**
     * Dates are checked before the brand, so with neither set only the date alert shows. Each
     * product becomes one JSON object holding its four entered counts and the computed sales
     * value. A buttonType of SAVE posts submit_flag 0, and any other value posts 1.
     */
    private void callSaveAndSubmit(boolean isShowProgress, String buttonType) {
        JSONObject object = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        if (fromTime.equals("") || toTime.equals("")) {
            commonHepAlert("select Date");
            return;
        }
        if (brandId == -1) {
            commonHepAlert("Select Brand");
            return;
        }
        for (AddSaleProductListResponse.Product product : products) {


            JSONObject object1 = new JSONObject();
            try {
                object1.put("product_id", product.getId());
                object1.put("opening_sales", product.getOs());
                object1.put("stock_received", product.getSr());
                object1.put("closing_stock", product.getCs());
                object1.put("inter_store_transfer", product.getIst());
                object1.put("sales", product.getTotalValue());
                jsonArray.put(object1);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        try {
            object.put("beat_id", beat_id);
            object.put("outlet_id", outlet_id);
            object.put("activity_id", sub_module_id);
            object.put("default_flag", default_flag);
            // activity_date is the date of this entry, independent of the picked from/to dates.
            object.put("activity_date", sdf.format(Calendar.getInstance().getTime()));
            object.put("from_date", fromTime);
            object.put("brand_id", brandId);
            object.put("to_date", toTime);
            object.put("products", jsonArray);
            object.put("sale_type", saleType);
            // activity_process_id is added only for saleType 1, the same condition callAddSaleApi
            // uses.
            if (saleType == 1) {
                object.put("activity_process_id", activity_process_id);
            }
            if (buttonType.equals("SAVE")) {
                object.put("submit_flag", 0);
            } else {
                object.put("submit_flag", 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/save_submit_stock_sales", object, isShowProgress, false);
    }

    @Override
    public void onSuccessResponse(String url, String response) {
        // Dispatches on the path given to callPostData. A null parse or a false status shows the
        // generic alert and leaves all fields as they were.
        switch (url) {
            case "api/add_edit_stock_sales":
                AddSaleResponse addSaleResponse = new Gson().fromJson(NativeUtils.getJsonReader(response), AddSaleResponse.class);
                if (addSaleResponse != null) {
                    if (addSaleResponse.getStatus()) {
                        title = addSaleResponse.getResponses().getTitle();
                        setHeaderCustomActionBar(title);
                        brandList.clear();
                        brandList.addAll(addSaleResponse.getResponses().getBrands());
                        alertText = addSaleResponse.getSubmittedAlert();
                        validationAlert = addSaleResponse.getValidationAlert();
                        saleSubmitAlert = addSaleResponse.getSaleSubmitAlert();
                        minDate = addSaleResponse.getResponses().getMinDate();
                        maxDate = addSaleResponse.getResponses().getMaxDate();
                        // Only for saleType 1 does the response also carry rows, dates and a
                        // brand. These replace the current list and make save possible without
                        // picking again. The dates are shown exactly as received, not passed
                        // through displayFormat.
                        if (saleType == 1) {
                            products.clear();
                            products.addAll(addSaleResponse.getResponses().getGetProducts());
                            fromTime = addSaleResponse.getResponses().getFrom_date();
                            toTime = addSaleResponse.getResponses().getTo_date();
                            brandId = addSaleResponse.getResponses().getBrand_id();
                            tv_select_from_date.setText(fromTime);
                            tv_select_to_date.setText(toTime);
                            tv_survey_spinner.setText(addSaleResponse.getResponses().getBrand_name());
                            if (products.size() > 0) {
                                ll_empty.setVisibility(View.GONE);
                                ll_bottom.setVisibility(View.VISIBLE);
                                if (addSaleAdapter != null) {
                                    addSaleAdapter.notifyDataSetChanged();
                                }
                            } else {
                                ll_bottom.setVisibility(View.GONE);
                                ll_empty.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;

            case "api/get_brand_products":
                AddSaleProductListResponse addSaleProductListResponse = new Gson().fromJson(NativeUtils.getJsonReader(response), AddSaleProductListResponse.class);
                if (addSaleProductListResponse != null) {
                    // The rows are replaced wholesale, so counts typed for the earlier rows are
                    // discarded.
                    if (addSaleProductListResponse.getStatus()) {
                        products.clear();
                        products.addAll(addSaleProductListResponse.getProducts());
                        if (products.size() > 0) {
                            ll_bottom.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                            if (addSaleAdapter != null) {
                                addSaleAdapter.notifyDataSetChanged();
                            }
                        } else {
                            ll_bottom.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        }

                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            case "api/save_submit_stock_sales":
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        // The screen closes only after the user dismisses the success message; it
                        // then sets the static refreshBeatRewampPage flag and returns RESULT_OK to
                        // the caller.
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface d) {
                                LanvitiaSessionManager.refreshBeatRewampPage = true;
                                setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            public void onNegative(DialogInterface d) {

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

    @Override
    public void onFailureResponse(String url, String cause) {
    }

    @Override
    public void onRequestPermissionsResult(boolean isPermissionGranted, int reqCode) {
    }


    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    /**
     * TO is blocked until FROM is set, because FROM's value becomes TO's minimum. The dialog opens
     * on today's date. FROM is bounded by the server's minDate and maxDate, and TO by fromTime and
     * maxDate.
     */
    private void showDatePicker(String type, TextView textView) {
        if (type.equals("TO") && fromTime.equals("")) {
            commonHepAlert("Select From Date");
            return;
        }
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        // date picker dialog
        datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Writes into the shared calender field.
                        calender.set(year, monthOfYear, dayOfMonth);
                        if (type.equals("FROM")) {
                            fromTime = sdf.format(calender.getTime());
                            // Picking a FROM later than the current TO clears TO, so the range
                            // never ends before it starts; equal dates are kept.
                            if (!toTime.equals("") && toTime.compareTo(fromTime) < 0) {
                                toTime = "";
                                tv_select_to_date.setText("");
                            }
                        } else {
                            toTime = sdf.format(calender.getTime());
                        }

                        // The same TextView the caller passed in shows dd-MM-yyyy, while fromTime
                        // and toTime keep yyyy-MM-dd.
                        textView.setText(displayFormat.format(calender.getTime()));
                    }
                }, mYear, mMonth, mDay);
        try {
            if (type.equals("TO")) {
                // sdf.parse yields midnight of that day in the default time zone, so the chosen
                // FROM day itself stays selectable.
                datePickerDialog.getDatePicker().setMinDate(sdf.parse(fromTime).getTime());
            } else {
                datePickerDialog.getDatePicker().setMinDate(sdf.parse(minDate).getTime());
            }
            datePickerDialog.getDatePicker().setMaxDate(sdf.parse(maxDate).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        datePickerDialog.show();
    }

}
