/*
 * Shows one outlet's sales activities for a single selected day, loading them from one of two
 * sources. When the sub-module type is "qr_code_scan" and the session offline flag is "1", rows
 * come from the local retail store through RetailUtils and are filtered by date. Otherwise the
 * day's list is posted to the server through callPostData, and the reply comes back in
 * onSuccessResponse, keyed by request path. The shared `calender` field holds the selected day:
 * the arrows, the date picker and onResume move or reuse it, checkDateCondition keeps it between
 * today and a lower bound, and then the list is reloaded. Adapter taps lead to edit, delete or
 * offline view, and the sync button uploads unsynced local rows.
 */
package com.lanvitia.peopledesk.beats.salesmodule;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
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
import com.lanvitia.peopledesk.beats.beatoffline.BeatOfflineProductListActivity;
import com.lanvitia.peopledesk.beats.products.BeatProductListActivity;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.beatstab.BeatEditProductListResponse;
import com.lanvitia.peopledesk.models.beatstab.BeatOwnSalesListResponse;
import com.lanvitia.peopledesk.models.beatstab.BeatProductListResponse;
import com.lanvitia.peopledesk.models.youtab.HorizontalCountResponse;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;
import com.lanvitia.peopledesk.mytab.HorizontalCountsAdapter;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.RetailUtils;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.model.OfflineSaleObject;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.SkuSalesListEntity;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's SalesListener, so edit, delete and view taps on a row come back to
 * onClickDeleteEdit and onViewClick with the row's position in salesLists.
 */
public class BeatOwnSalesActivity extends LanvitiaBaseActivity implements BeatOwnSalesAdapter.SalesListener {
    ImageView iv_prev_button, iv_next_button;
    TextView tv_date_display, tv_new_sale;
    RecyclerView rv_sales_list, rv_count;
    LinearLayout ll_empty;
    BeatOwnSalesAdapter salesAdapter;
    DatePickerDialog datePickerDialog;
    Calendar previousMonthCalender;
    HorizontalCountsAdapter horizontalCountsAdapter;
    TextView tv_sync_data;
    LinearLayout ll_date_parent, ll_sync_legend, ll_scan_to_new_sale;
    /**
     * Sent as the "FROM" extra when opening BeatProductAddEditActivity, so that screen can tell it
     * was opened from here.
     */
    public static final int BEAT_OWN_SALES_ACTIVITY = 101;
    /**
     * Holds the local rows left after date filtering; addSalesList clears and refills it on each
     * load before building display rows from it.
     */
    final List<SkuSalesListEntity> salesListEntities = new ArrayList<>();
    /**
     * Request code used only on the redirect-to-QR-camera launch; onActivityResult here does
     * nothing with it beyond calling super.
     */
    public int INTENT_FINISH_ACTIVITY = 123;
    /**
     * calender is the selected day; calenderCurrent is the creation moment and serves as the upper
     * bound; calenderFirstDayOfMonth becomes day 1 of the current month in initViews and is the
     * default lower bound.
     */
    Calendar calender = Calendar.getInstance(), calenderCurrent = Calendar.getInstance(), calenderFirstDayOfMonth = Calendar.getInstance();
    /**
     * Display format for the date label; checkDateCondition also formats and re-parses with it to
     * drop the time of day. It uses the default locale.
     */
    SimpleDateFormat df = new SimpleDateFormat("dd / MM / yyyy");
    /**
     * The same list instance is handed to salesAdapter, so updates must clear and refill it in
     * place (never reassign it), followed by notifyDataSetChanged.
     */
    List<BeatOwnSalesListResponse.ActivityProcessList> salesLists = new ArrayList<>();
    List<HorizontalCountResponse> targetCounts = new ArrayList<>();
    /**
     * Fixed yyyy-MM-dd format used for every date sent to the server, to the next screens, and for
     * matching local rows by activity date.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Set only from whether the extra is present; the extra's value is never read.
     */
    boolean redirectAndStartQrCamera = false, redirectToProductFilter = false;
    private String beat_id = "", outlet_id = "", module_id = "";
    /**
     * -1 means not yet known. selectedPosition and activity_process_id are set by
     * onClickDeleteEdit; previousMonthFlag is set by the list response.
     */
    private int sub_module_id = -1, default_flag = -1, activity_process_id = -1, selectedPosition = -1, previousMonthFlag = -1;
    private String sub_module_type = "";

    /**
     * Chooses the local-store path over the server path; checked on every reload, launch and date
     * computation, so a change to the session flag takes effect on the next call.
     */
    public boolean isBarcodeOffline() {
        return sub_module_type.equals("qr_code_scan") && LanvitiaSessionManager.getOfflineFlag().equals("1");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_beat_own_sales);
    }

    @Override
    protected void initViews() {
        // Only the day is moved to 1, and the current time of day is kept; checkDateCondition
        // compares whole days, so the hour does not affect the range check.
        calenderFirstDayOfMonth.set(Calendar.DAY_OF_MONTH, 1);
        redirectAndStartQrCamera = getIntent().hasExtra("REDIRECT_START_QRCAMERA");
        redirectToProductFilter = getIntent().hasExtra("REDIRECT_TO_PRODUCT_FILTER");
        // A missing string extra yields null here, which replaces the empty-string defaults for
        // beat_id, outlet_id and module_id.
        beat_id = getIntent().getStringExtra("BEAT_ID");
        outlet_id = getIntent().getStringExtra("OUTLET_ID");
        module_id = getIntent().getStringExtra("MODULE_ID");
        sub_module_id = getIntent().getIntExtra("SUB_MODULE_ID", -1);
        default_flag = getIntent().getIntExtra("DEFAULT_FLAG", -1);
        setHeaderCustomActionBar(getIntent().getStringExtra("TITLE"));
        iv_prev_button = findViewById(R.id.iv_prev_button);
        iv_next_button = findViewById(R.id.iv_next_button);
        tv_date_display = findViewById(R.id.tv_date_display);
        tv_new_sale = findViewById(R.id.tv_new_sale);
        rv_sales_list = findViewById(R.id.rv_sales_list);
        rv_count = findViewById(R.id.rv_count);
        ll_empty = findViewById(R.id.ll_empty);
        tv_sync_data = findViewById(R.id.tv_sync_data);
        ll_date_parent = findViewById(R.id.ll_date_parent);
        ll_sync_legend = findViewById(R.id.ll_sync_legend);
        ll_scan_to_new_sale = findViewById(R.id.ll_scan_to_new_sale);
        // The camera permission is asked for at startup; onRequestPermissionsResult below ignores
        // the outcome.
        checkPermission(INTENT_PERMISSION_CAMERA, camPermission);
        // The label starts on today, matching calender, which was created at the same moment.
        tv_date_display.setText(df.format(calenderCurrent.getTime()));
        // Must be read before the adapter is built and before the startup routing below, since
        // both use sub_module_type.
        sub_module_type = getIntent().hasExtra("SUB_MODULE_TYPE") ? getIntent().getStringExtra("SUB_MODULE_TYPE") : "";
        rv_count.setLayoutManager(new LinearLayoutManager(BeatOwnSalesActivity.this, LinearLayoutManager.HORIZONTAL, false));
        horizontalCountsAdapter = new HorizontalCountsAdapter(BeatOwnSalesActivity.this, targetCounts);
        rv_count.setAdapter(horizontalCountsAdapter);
        rv_sales_list.setLayoutManager(new LinearLayoutManager(BeatOwnSalesActivity.this));
        salesAdapter = new BeatOwnSalesAdapter(BeatOwnSalesActivity.this, salesLists, this, sub_module_type);
        rv_sales_list.setAdapter(salesAdapter);
        iv_next_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves forward only while the selected instant is still before calenderCurrent,
                // so the arrow does nothing once today is reached.
                if (calenderCurrent.compareTo(calender) > 0) {
                    // Steps one day tentatively and checks the result; an out-of-range day is
                    // undone right away, so calender never stays outside the allowed range.
                    calender.add(Calendar.DATE, 1);
                    if (checkDateCondition()) {
                        calender.add(Calendar.DATE, -1);
                        commonHepAlert(getString(R.string.act_date_error));
                    } else {
                        tv_date_display.setText(df.format(calender.getTime()));
                        // Reloads from the local store in offline QR mode, otherwise from the
                        // server, using the newly selected day.
                        if (isBarcodeOffline()) {
                            addSalesList(sdf.format(calender.getTime()));
                        } else {
                            callOwnSalesList(true);
                        }
                    }
                }
            }
        });
        iv_prev_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same step-check-undo pattern as the next arrow. For example, on day 1 of the
                // month with previousMonthFlag not 1, stepping back lands in the previous month,
                // which is before firstDate, so the day is restored and the alert is shown.
                calender.add(Calendar.DATE, -1);
                if (checkDateCondition()) {
                    calender.add(Calendar.DATE, 1);
                    commonHepAlert(getString(R.string.act_date_error));
                } else {
                    tv_date_display.setText(df.format(calender.getTime()));
                    if (isBarcodeOffline()) {
                        addSalesList(sdf.format(calender.getTime()));
                    } else {
                        callOwnSalesList(true);
                    }
                }
            }
        });
        tv_date_display.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker();
            }
        });
        tv_new_sale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing true lets callBeatProductListActivity add the offline filter extra, but
                // only in offline QR mode; the scan button passes false.
                callBeatProductListActivity(true);
            }
        });

        ll_scan_to_new_sale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBeatProductListActivity(false);
            }
        });
        // The first matching branch wins. Online with the QR redirect opens the product list at
        // once; offline QR loads today's local rows; the product-filter redirect opens the product
        // list; otherwise the server list is fetched. The two redirect branches set
        // beatProductToOwnSalesFlag so a later onResume fetches the list and clears the flag.
        if (!LanvitiaSessionManager.getOfflineFlag().equals("1") && redirectAndStartQrCamera) {
            callBeatProductListActivity(false);
            LanvitiaSessionManager.beatProductToOwnSalesFlag = true;
        } else if (sub_module_type.equals("qr_code_scan") && LanvitiaSessionManager.getOfflineFlag().equals("1")) {
            addSalesList(sdf.format(calenderCurrent.getTime()));
        } else if (redirectToProductFilter) {
            callBeatProductListActivity(false);
            LanvitiaSessionManager.beatProductToOwnSalesFlag = true;
        } else {
            callOwnSalesList(true);
        }
        tv_sync_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                syncData();
            }
        });
    }

    /**
     * Reads every local activity row ("ALL") and posts only those whose is_updated is 0, each with
     * its stored JSON plus invoice_no, as the array activity_process_list. A null or empty result
     * does nothing and shows no alert.
     */
    private void syncData() {
        RetailUtils.getActivityList(BeatOwnSalesActivity.this, "ALL", new RetailUtils.GetActivityList() {
            @Override
            public void onSuccess(List<SkuSalesListEntity> entities) {
                if (entities != null && entities.size() > 0) {
                    JSONObject finalObject = new JSONObject();
                    JSONArray jsonArray = new JSONArray();
                    try {
                        for (int i = 0; i < entities.size(); i++) {
                            // Only rows with is_updated equal to 0 are sent; if none qualify, the
                            // already-synced alert is shown instead of a request.
                            if (entities.get(i).getIs_updated() == 0) {
                                // A JSONException from any row's stored JSON jumps to the catch,
                                // so nothing in the batch is posted.
                                JSONObject json = new JSONObject(entities.get(i).getJson_field());
                                json.put("invoice_no", entities.get(i).getInvoice_id());
                                jsonArray.put(json);
                            }

                        }
                        finalObject.put("activity_process_list", jsonArray);
                        if (jsonArray.length() > 0) {
                            // The reply is handled in onSuccessResponse under
                            // "api/retail/save_sync", which marks the local rows updated.
                            callPostData("api/retail/save_sync", finalObject, true, false);
                        } else {
                            commonHepAlert(getString(R.string.already_synced));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * Opens the offline or online product list with this outlet's ids. filterStatus adds the
     * offline filter extra only in offline QR mode, and the QR redirect case is launched for a
     * result.
     */
    private void callBeatProductListActivity(boolean filterStatus) {
        Intent intent;
        if (isBarcodeOffline()) {
            intent = new Intent(BeatOwnSalesActivity.this, BeatOfflineProductListActivity.class);
        } else {
            intent = new Intent(BeatOwnSalesActivity.this, BeatProductListActivity.class);
        }
        intent.putExtra("FROM", "OWN_SALES_LIST");
        intent.putExtra("FROM_SALE", "FROM_SALE");
        intent.putExtra("BEAT_ID", beat_id);
        intent.putExtra("SUB_MODULE_TYPE", sub_module_type);
        intent.putExtra("OUTLET_ID", outlet_id);
        intent.putExtra("MODULE_ID", module_id);
        intent.putExtra("SUB_MODULE_ID", sub_module_id);
        intent.putExtra("DEFAULT_FLAG", default_flag);
        // In offline QR mode this is always today, whatever day is selected; see getActivityDate.
        intent.putExtra("ACTIVITY_DATE", getActivityDate());
        // The offline-filter branch is checked first, so it is started as a plain launch even when
        // redirectAndStartQrCamera is set.
        if (filterStatus && isBarcodeOffline()) {
            intent.putExtra("SHOW_OFFLINE_FILTER", "SHOW_OFFLINE_FILTER");
            startActivity(intent);
        } else if (redirectAndStartQrCamera) {
            intent.putExtra("REDIRECT_START_QRCAMERA", "REDIRECT_START_QRCAMERA");
            startActivityForResult(intent, INTENT_FINISH_ACTIVITY);
        } else {
            startActivity(intent);
        }
    }

    /**
     * Formats with yyyy-MM-dd: today (calenderCurrent) in offline QR mode, or the selected day
     * (calender) otherwise.
     */
    private String getActivityDate() {
        return isBarcodeOffline() ? sdf.format(calenderCurrent.getTime()) : sdf.format(calender.getTime());

    }

    /**
     * Switches the screen to the offline SKU sales layout, then loads local "SKUSALES" rows in a
     * callback, keeps those matching date, and turns each into an ActivityProcessList row for the
     * shared adapter.
     */
    private void addSalesList(String date) {
        setHeaderCustomActionBar(getString(R.string.sku_sales_header));
        tv_new_sale.setVisibility(View.VISIBLE);
        ll_scan_to_new_sale.setBackground(getResources().getDrawable(R.drawable.retangle_corner_faces_scan));
        ll_scan_to_new_sale.setVisibility(View.VISIBLE);
        RetailUtils.getActivityList(BeatOwnSalesActivity.this, "SKUSALES", new RetailUtils.GetActivityList() {
            @Override
            public void onSuccess(List<SkuSalesListEntity> entities) {
                // Both lists are cleared before refilling, so repeated loads replace the old rows
                // instead of adding to them.
                salesListEntities.clear();
                salesLists.clear();
                salesListEntities.addAll(entities);
                // A null date skips filtering and shows every local row; the callers in this class
                // pass a formatted day.
                if (date != null) {
                    filterListByDate(salesListEntities, date);
                }
                if (salesListEntities.size() > 0) {
                    ll_sync_legend.setVisibility(View.VISIBLE);
                } else {
                    ll_sync_legend.setVisibility(View.GONE);
                }
                if (salesListEntities != null && salesListEntities.size() > 0) {
                    for (int i = 0; i < salesListEntities.size(); i++) {
                        BeatOwnSalesListResponse salesList = new BeatOwnSalesListResponse();
                        // ActivityProcessList is an inner class, so each row needs an enclosing
                        // BeatOwnSalesListResponse instance to be created.
                        BeatOwnSalesListResponse.ActivityProcessList processListItem = salesList.new ActivityProcessList();
                        // The invoice id is stored as the title because onViewClick reads getTitle
                        // back as INVOICE_ID to look the sale up; changing this mapping breaks
                        // viewing.
                        processListItem.setTitle(salesListEntities.get(i).getInvoice_id());
                        processListItem.setSubTitle(salesListEntities.get(i).getTotal());
                        processListItem.setDescription("Total Products : " + salesListEntities.get(i).getTotal_products());
                        processListItem.setIsUpdated(salesListEntities.get(i).getIs_updated());
                        processListItem.setOutletName(salesListEntities.get(i).getOutletName());
                        processListItem.setActivityDateOffline(salesListEntities.get(i).getActivityDate());
                        salesLists.add(processListItem);
                        // The sync button is shown whenever at least one local row matches the
                        // day, and hidden in the empty branch below.
                        tv_sync_data.setVisibility(View.VISIBLE);
                    }
                    ll_empty.setVisibility(View.GONE);
                    rv_sales_list.setVisibility(View.VISIBLE);
                    salesAdapter.notifyDataSetChanged();

                } else {
                    tv_sync_data.setVisibility(View.GONE);
                    ll_empty.setVisibility(View.VISIBLE);
                    rv_sales_list.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Removes, in place through the iterator, every entity whose activity date does not parse to
     * the same instant as date. If any date fails to parse, the catch stops the loop, and the rest
     * of the list is left unfiltered.
     */
    private void filterListByDate(List<SkuSalesListEntity> entities, String date) {
        try {
            if (entities != null && entities.size() > 0) {
                Iterator<SkuSalesListEntity> iter = entities.iterator();
                while (iter.hasNext()) {
                    SkuSalesListEntity entity = iter.next();
                    Date start, current;
                    // DateFormat.parse(String) reads from the start of the text and may ignore
                    // trailing text, so a stored value with extra text after the day still
                    // matches.
                    start = sdf.parse(entity.getActivityDate());
                    current = sdf.parse(date);
                    // Both sides are parsed at midnight with the same formatter, so Date.equals
                    // compares calendar days.
                    if (!current.equals(start)) {
                        iter.remove();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hides the new-sale button until a successful list reply shows it again, then posts the
     * selected day and ids. The reply rebuilds targets and rows in onSuccessResponse.
     */
    private void callOwnSalesList(boolean showloader) {
        tv_new_sale.setVisibility(View.GONE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("activity_date", sdf.format(calender.getTime()));
            jsonObject.put("beat_id", beat_id);
            jsonObject.put("outlet_id", outlet_id);
            // The server's activity_id is this screen's sub_module_id.
            jsonObject.put("activity_id", sub_module_id);
            jsonObject.put("default_flag", default_flag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/activity_process_list", jsonObject, showloader, false);
    }

    /**
     * Same request as the list call, plus activity_process_id, which onClickDeleteEdit must set
     * first. A successful reply opens the add/edit screen with the returned products.
     */
    private void callSalesEdit(boolean showloader) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("activity_date", sdf.format(calender.getTime()));
            jsonObject.put("beat_id", beat_id);
            jsonObject.put("outlet_id", outlet_id);
            jsonObject.put("activity_id", sub_module_id);
            jsonObject.put("default_flag", default_flag);
            jsonObject.put("activity_process_id", activity_process_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/edit_sales_process", jsonObject, showloader, false);

    }

    /**
     * Posts the same fields as the edit request to delete the row chosen in onClickDeleteEdit; the
     * reply is handled under "api/delete_activity".
     */
    private void callDeleteActivityList(boolean showloader) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("activity_date", sdf.format(calender.getTime()));
            jsonObject.put("beat_id", beat_id);
            jsonObject.put("outlet_id", outlet_id);
            jsonObject.put("activity_id", sub_module_id);
            jsonObject.put("default_flag", default_flag);
            jsonObject.put("activity_process_id", activity_process_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/delete_activity", jsonObject, showloader, false);
    }

    @Override
    public void onClickDeleteEdit(BeatOwnSalesListResponse.ActivityProcessList salesList, boolean isEdit, int position) {
        selectedPosition = position;
        activity_process_id = salesList.getActivityProcessId();
        if (isEdit) {
            callSalesEdit(true);
        } else {
            NativeUtils.callNativeAlert(BeatOwnSalesActivity.this, null, "", getString(R.string.act_beat_custom_delete_activity), true, getString(R.string.yes), getString(R.string.no), new NativeDialogClickListener() {
                @Override
                public void onPositive(DialogInterface dialog) {
                    callDeleteActivityList(true);
                }

                @Override
                public void onNegative(DialogInterface dialog) {

                }
            });
        }
    }

    @Override
    public void onViewClick(int position) {
        Map<String, Object> inputMap = new HashMap<>();
        inputMap.put("INVOICE_ID", salesLists.get(position).getTitle());
        RetailUtils.commonAsycTaskPerformer(this, true, RetailUtils.CommonTask.GET_ACTIVITY_BY_INVOICE_NO, inputMap, new RetailUtils.PerformTask<OfflineSaleObject>() {
            @Override
            public void onSuccess(boolean status, OfflineSaleObject object) {
                if (status && object != null) {
                    convertAndCallBeatProductAddEditActivity(object);
                }

            }
        });
    }

    /**
     * Builds a BeatEditProductListResponse from an offline sale. Each product gets two fields in
     * order: a titled, non-mandatory selling price and an untitled quantity. The price is copied
     * as text into calculativePrice. Customer information is set to 0 with an empty setup, and the
     * add/edit screen is opened in offline-view mode.
     */
    private void convertAndCallBeatProductAddEditActivity(OfflineSaleObject object) {
        BeatEditProductListResponse beatEditProductListResponse = new BeatEditProductListResponse();
        List<BeatEditProductListResponse.SalesProduct> salesProducts = new ArrayList<>();
        for (OfflineSaleObject.SalesProduct product : object.getSalesProducts()) {
            BeatEditProductListResponse.SalesProduct salesProduct = new BeatEditProductListResponse().new SalesProduct();
            List<SurveyClaimFields> surveyClaimFields = new ArrayList<>();
            SurveyClaimFields field = new SurveyClaimFields();
            field.setTitle(getString(R.string.selling_price_text));
            field.setMandatory(0);
            field.setAnswer(product.getSellingPrice());

            surveyClaimFields.add(field);
            SurveyClaimFields qtyField = new SurveyClaimFields();
            qtyField.setAnswer(product.getQuantity());
            surveyClaimFields.add(qtyField);
            salesProduct.setDefinedFields(surveyClaimFields);
            salesProduct.setCalculativePrice(String.valueOf(product.getSellingPrice()));
            salesProduct.setProductName(product.getProductName());
            salesProducts.add(salesProduct);
        }
        beatEditProductListResponse.setSalesProducts(salesProducts);
        beatEditProductListResponse.setCustomerInformation(0);
        beatEditProductListResponse.setCustomerInformationSetup(new BeatProductListResponse().new CustomerInformationSetup());
        // Logs the converted response as a string under the "INPUT" tag before launching.
        NativeUtils.ErrorLog("INPUT", RetailUtils.getINSTANCE().convertObjectToString(beatEditProductListResponse));
        callBeatProductAddEditActivity(beatEditProductListResponse, true);
    }

    /**
     * The optional flag is read from the varargs: absent or false gives a normal edit, and true
     * adds OFFLINE_VIEW_SALE. The online edit reply calls this without the flag.
     */
    private void callBeatProductAddEditActivity(BeatEditProductListResponse salesResponse, boolean... isofflineSaleView) {
        boolean edit = false;
        if (isofflineSaleView.length >= 1) {
            if (isofflineSaleView[0]) {
                edit = true;
            } else {
                edit = false;
            }
        }
        Intent intent = new Intent(BeatOwnSalesActivity.this, BeatProductAddEditActivity.class);
        intent.putExtra("FROM", BEAT_OWN_SALES_ACTIVITY);
        // putExtra needs a Serializable here, so the list returned at runtime must be serializable
        // or this cast throws.
        intent.putExtra("FLEXI__DEFINED_FIELDS", (Serializable) salesResponse.getSalesProducts());
        intent.putExtra("BEAT_ID", beat_id);
        intent.putExtra("OUTLET_ID", outlet_id);
        intent.putExtra("MODULE_ID", module_id);
        intent.putExtra("SUB_MODULE_ID", sub_module_id);
        intent.putExtra("DEFAULT_FLAG", default_flag);
        intent.putExtra("ACTIVITY_DATE", getActivityDate());
        // Holds the id from the last onClickDeleteEdit call, or -1 if none has been made, such as
        // on an offline view.
        intent.putExtra("activity_process_id", activity_process_id);
        intent.putExtra("CUSTOMER_DETAILS", salesResponse.getCustomerInformationSetup());
        intent.putExtra("CUSTOMER_INFORMATION", salesResponse.getCustomerInformation());
        if (edit) {
            intent.putExtra("OFFLINE_VIEW_SALE", "OFFLINE_VIEW_SALE");
        }
        startActivity(intent);
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onSuccessResponse(String url, String response) {
        switch (url) {
            case "api/retail/save_sync":
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult != null) {
                    // On success, every local row ("ALL") is marked updated first. The alert's OK
                    // then records the upload date, starts the image sync and closes this screen.
                    if (successResult.getStatus()) {
                        RetailUtils.updateActivityList(BeatOwnSalesActivity.this, "ALL", new RetailUtils.OnSuccess() {
                            @Override
                            public void onOperationSuccess(boolean isSuccess) {
                                if (isSuccess) {
                                    commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                                        @Override
                                        public void onPositive(DialogInterface dialog) {
                                            RetailUtils.getINSTANCE().setLastUploadedDate(RetailUtils.getINSTANCE().getCurrentDate());
                                            RetailUtils.getINSTANCE().syncImagesToOnline(BeatOwnSalesActivity.this, new Intent());
                                            finish();
                                        }

                                        @Override
                                        public void onNegative(DialogInterface dialog) {

                                        }
                                    });
                                } else {
                                    NativeUtils.successNoAlert(BeatOwnSalesActivity.this);
                                }

                            }
                        });
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                }
                break;

            case "api/activity_process_list":
                // On success, replaces targets and rows with the reply's lists and records
                // previousMonthFlag, which widens the date range for the arrows and the picker.
                BeatOwnSalesListResponse beatOwnSalesListResponse = new Gson().fromJson(NativeUtils.getJsonReader(response), BeatOwnSalesListResponse.class);
                if (beatOwnSalesListResponse != null) {
                    if (beatOwnSalesListResponse.getStatus()) {
                        tv_new_sale.setVisibility(View.VISIBLE);
                        salesLists.clear();
                        targetCounts.clear();
                        targetCounts.clear();
                        targetCounts.addAll(beatOwnSalesListResponse.getTarget());
                        salesLists.addAll(beatOwnSalesListResponse.getActivityProcessList());
                        previousMonthFlag = beatOwnSalesListResponse.getPreviousMonthFlag();
                        // With flag 1, the lower bound becomes day 1 of the previous month,
                        // keeping the current time of day; getActualMinimum for DATE is 1.
                        if (previousMonthFlag == 1) {
                            previousMonthCalender = Calendar.getInstance();
                            previousMonthCalender.add(Calendar.MONTH, -1);
                            previousMonthCalender.set(Calendar.DATE, previousMonthCalender.getActualMinimum(Calendar.DATE));
                        }
                        // The count strip is hidden when the reply has no targets.
                        if (targetCounts.size() < 1) {
                            rv_count.setVisibility(View.GONE);
                        } else {
                            rv_count.setVisibility(View.VISIBLE);
                        }
                        if (salesLists.size() > 0) {
                            ll_empty.setVisibility(View.GONE);
                            rv_sales_list.setVisibility(View.VISIBLE);
                        } else {
                            ll_empty.setVisibility(View.VISIBLE);
                            rv_sales_list.setVisibility(View.GONE);
                        }
                        // Both adapters share the lists cleared and refilled above, so each needs
                        // a full refresh.
                        if (horizontalCountsAdapter != null)
                            horizontalCountsAdapter.notifyDataSetChanged();
                        if (salesAdapter != null)
                            salesAdapter.notifyDataSetChanged();
                    } else {
                        NativeUtils.successNoAlert(BeatOwnSalesActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(BeatOwnSalesActivity.this);
                }
                break;
            case "api/edit_sales_process":
                BeatEditProductListResponse beatEditProductListResponse = new Gson().fromJson(NativeUtils.getJsonReader(response), BeatEditProductListResponse.class);
                if (beatEditProductListResponse != null) {
                    if (beatEditProductListResponse.getStatus()) {
                        callBeatProductAddEditActivity(beatEditProductListResponse);
                    } else {
                        NativeUtils.successNoAlert(BeatOwnSalesActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(BeatOwnSalesActivity.this);
                }
                break;
            case "api/delete_activity":
                // On success, the row at selectedPosition is removed locally after the alert, and
                // then the list is fetched again from the server, which replaces it.
                SuccessResult successResults = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResults != null) {
                    if (successResults.getStatus()) {
                        commonHepAlertCallBack(successResults.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                dialog.cancel();
                                // -1 means no row was selected, so nothing is removed or
                                // refetched.
                                if (selectedPosition >= 0) {
                                    salesLists.remove(selectedPosition);
                                    if (salesLists.size() > 0) {
                                        ll_empty.setVisibility(View.GONE);
                                        rv_sales_list.setVisibility(View.VISIBLE);
                                    } else {
                                        ll_empty.setVisibility(View.VISIBLE);
                                        rv_sales_list.setVisibility(View.GONE);
                                    }
                                    if (salesAdapter != null) {
                                        salesAdapter.notifyDataSetChanged();
                                    }
                                    callOwnSalesList(true);
                                }
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {

                            }
                        });
                    } else {
                        NativeUtils.successNoAlert(BeatOwnSalesActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(BeatOwnSalesActivity.this);
                }

                break;
        }


    }

    @Override
    public void onFailureResponse(String url, String response) {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int REQUEST_CODE) {

    }

    /**
     * Opens a picker starting on today, limited to the range from the lower bound up to
     * calenderCurrent. A chosen day is stored in calender and checked before reloading; if the
     * check fails, the alert is shown and no reload is made.
     */
    private void showDatePicker() {
        Calendar c = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year,
                                  int monthOfYear, int dayOfMonth) {
                // Calendar.set(year, month, day) uses the picker's zero-based month directly and
                // keeps calender's time of day.
                calender.set(year, monthOfYear, dayOfMonth);
                tv_date_display.setText(df.format(calender.getTime()));
                if (checkDateCondition()) {
                    commonHepAlert(getString(R.string.act_date_error));
                    tv_date_display.setText(df.format(calender.getTime()));
                } else {
                    if (isBarcodeOffline()) {
                        addSalesList(sdf.format(calender.getTime()));
                    } else
                        callOwnSalesList(true);
                }

            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // The maximum is the creation moment, so days after today cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(calenderCurrent.getTimeInMillis());
        if (previousMonthFlag == 1) {

            // previousMonthCalender is set together with previousMonthFlag == 1 in the list reply,
            // so it is non-null on this branch.
            datePickerDialog.getDatePicker().setMinDate(previousMonthCalender.getTimeInMillis());
        } else {
            datePickerDialog.getDatePicker().setMinDate(calenderFirstDayOfMonth.getTimeInMillis());
        }
        datePickerDialog.show();
    }

    // Returns true when the selected date lies outside the allowed range.
    private boolean checkDateCondition() {
        // Formatting and then parsing with df drops the time of day, so all three dates fall on
        // midnight and the check is by whole day. For example, the day after today is after
        // currentDate, so the method returns true. A ParseException returns false, which lets the
        // date through.
        try {
            Date dateToCheck = df.parse(df.format(calender.getTime())), currentDate = df.parse(df.format(calenderCurrent.getTime())), firstDate;

            if (previousMonthFlag == 1) {
                firstDate = df.parse(df.format(previousMonthCalender.getTime()));
            } else {
                firstDate = df.parse(df.format(calenderFirstDayOfMonth.getTime()));
            }

            return (dateToCheck.after(currentDate) || dateToCheck.before(firstDate));
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sub_module_type.equals("qr_code_scan") && LanvitiaSessionManager.getOfflineFlag().equals("1")) {
            LanvitiaSessionManager.beatProductToOwnSalesFlag = false;
            addSalesList(sdf.format(calender.getTime()));
        } else if (LanvitiaSessionManager.beatProductToOwnSalesFlag) {
            LanvitiaSessionManager.beatProductToOwnSalesFlag = false;
            callOwnSalesList(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to super; the INTENT_FINISH_ACTIVITY result gets no handling of its own
        // here.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
