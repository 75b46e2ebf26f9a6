/*
 * Shows the activity entries recorded for one chosen day and lets the user open, add or upload
 * them. Normally the entries come from the server ("api/activity_process_list") in pages of LIMIT
 * rows, loaded as the list is scrolled. In promoter offline mode they are read from the local
 * retail store through RetailUtils and filtered by day instead. Both paths fill the same
 * salesLists object that the adapter was given, so they clear and refill it in place and then
 * notify the adapter. The chosen day lives in calender and stays between the first day of the
 * current month and today. Tapping an entry leads to BeatVmProductEditActivity, either after an
 * "api/edit_sales_process" call or, offline, after looking up the sale by invoice number and
 * converting it.
 */
package com.lanvitia.peopledesk.beats.visualmerchand;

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
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.beatstab.BeatEditProductListResponse;
import com.lanvitia.peopledesk.models.beatstab.BeatOwnSalesListResponse;
import com.lanvitia.peopledesk.models.beatstab.BeatProductListResponse;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;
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

public class VisualMerchandListActivity extends LanvitiaBaseActivity {

     ImageView iv_prev_button, iv_next_button;
     TextView tv_date_display, tv_add_activity, tv_empty_text, tv_sync_data;
     RecyclerView rv_activity_list;
     LinearLayout ll_empty, ll_scan_to_new_sale, ll_date_parent, ll_sync_legend;

    VisualMerchandAdapter visualMerchandAdapter;
    DatePickerDialog datePickerDialog;
    /**
     * Local entities for the day being shown; addPromoterList clears and refills it, then
     * filterListByDate removes other days from it in place.
     */
    final List<SkuSalesListEntity> salesListEntities = new ArrayList<>();
    /**
     * The day the user has selected. The previous/next buttons and the date picker move it, and it
     * is sent as activity_date in every server request.
     */
    Calendar calender = Calendar.getInstance();
    /**
     * The moment this screen was created. It is the upper bound for date navigation and the date
     * used for new entries in offline mode.
     */
    Calendar calenderCurrent = Calendar.getInstance();
    /**
     * Set to day 1 of the current month in initViews, keeping the time of day, and used as the
     * lower bound for date navigation.
     */
    Calendar calenderFirstDayOfMonth = Calendar.getInstance();
    /**
     * Display format for the date label, also used by checkDateCondition to drop the time of day
     * before comparing.
     */
    SimpleDateFormat df = new SimpleDateFormat("dd / MM / yyyy");
    /**
     * Date format for the server payloads and for parsing the activity dates of local entities;
     * Locale.US keeps the digits ASCII on any device locale.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * Owned by the adapter as well. It must only be changed with clear/addAll, never reassigned,
     * or the adapter would keep showing the old list.
     */
    List<BeatOwnSalesListResponse.ActivityProcessList> salesLists = new ArrayList<>();
    String sub_module_type = "";
    /**
     * Depends only on whether the extra is present, not on its value.
     */
    boolean redirectAndStartQrCamera = false;
    /**
     * Captured once in initViews. isPromoterOffline reads the session flag again on every call, so
     * the two can differ if the flag changes while the screen is open.
     */
    boolean promoterOfflineMode = false;
    /**
     * True only for the "promoter_stock" sub-module while the session offline flag is "1".
     */
    public boolean isPromoterOffline() {
        return sub_module_type.equals("promoter_stock") &&
                LanvitiaSessionManager.getOfflineFlag().equals("1");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_beat_custom_list);
    }

    /**
     * Copied from the launching intent in initViews and passed on unchanged to the server calls
     * and to the screens opened from here.
     */
    private String beat_id = "", outlet_id = "", module_id = "", title = "";
    private int default_flag = 0;
    private int activity_id = -1;
    /**
     * Set when an online entry is tapped and sent to "api/edit_sales_process" and as
     * ACTIVITY_PROCESS_ID; it stays -1 until then.
     */
    private int activity_process_id = -1;


    @Override
    public void onSuccessResponse(String apiUrl, String response) {
        switch (apiUrl) {
            case "api/activity_process_list":
                BeatOwnSalesListResponse salesListResponse = new Gson().fromJson(NativeUtils.getJsonReader(response), BeatOwnSalesListResponse.class);
                if (salesListResponse != null) {
                    if (salesListResponse.getStatus()) {
                        // The first page replaces the whole backing list; later pages are
                        // appended. salesLists is the same list object the adapter was given,
                        // so only a notify is needed afterwards.
                        if (page == 1) {
                            salesLists.clear();
                        }
                        salesLists.addAll(salesListResponse.getActivityProcessList());
                        // More pages are expected only when this page came back full. With LIMIT
                        // 10, a page of 10 rows re-enables scroll loading; a page of 7 stops it.
                        myLoading = salesListResponse.getActivityProcessList().size() >= LIMIT;
                        // The list and the empty view are toggled on the total accumulated size,
                        // not on the size of this page.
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
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            case "api/edit_sales_process":
                BeatEditProductListResponse editResponse = new Gson().fromJson(NativeUtils.getJsonReader(response), BeatEditProductListResponse.class);
                if (editResponse != null) {
                    if (editResponse.getStatus()) {
                        // Called without the view-only argument, so the edit screen opens
                        // editable.
                        callVmProductEditActivity(editResponse);
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            case "api/retail/save_sync":
                final SuccessResult saveSync = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (saveSync != null) {
                    if (saveSync.getStatus()) {
                        // After the server accepts the upload, the local entries are updated
                        // before the message is shown. Only the positive button records the upload
                        // date and closes the screen.
                        RetailUtils.updateActivityList(this, "ALL", new RetailUtils.OnSuccess() {
                            @Override
                            public void onOperationSuccess(boolean success) {
                                if (success) {
                                    commonHepAlertCallBack(saveSync.getMessage(), new NativeDialogClickListener() {
                                        @Override
                                        public void onPositive(DialogInterface dialogInterface) {
                                            RetailUtils.getINSTANCE().setLastUploadedDate(RetailUtils.getINSTANCE().getCurrentDate());
                                            VisualMerchandListActivity.this.finish();
                                        }

                                        @Override
                                        public void onNegative(DialogInterface dialogInterface) {

                                        }
                                    });
                                } else {
                                    NativeUtils.successNoAlert(VisualMerchandListActivity.this);
                                }
                            }
                        });
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                }
                break;
        }
    }

    @Override
    public void onFailureResponse(String apiUrl, String response) {
        // A failed later page is undone so that the next scroll to the end asks for it again.
        if ("api/activity_process_list".equals(apiUrl) && page > 1) {
            page--;
            myLoading = true;
        }
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onRequestPermissionsResult(boolean granted, int requestCode) {

    }

    @Override
    protected void initViews() {
        // Only the day field changes, so the bound keeps the creation time of day;
        // checkDateCondition removes that time before comparing.
        calenderFirstDayOfMonth.set(Calendar.DATE, 1);
        setHeaderCustomActionBar(getIntent().getStringExtra("TITLE"));
        redirectAndStartQrCamera = getIntent().hasExtra("REDIRECT_START_QRCAMERA");
        beat_id = getIntent().getStringExtra("BEAT_ID");
        outlet_id = getIntent().getStringExtra("OUTLET_ID");
        module_id = getIntent().getStringExtra("MODULE_ID");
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
        tv_sync_data = findViewById(R.id.tv_sync_data);
        ll_sync_legend = findViewById(R.id.ll_sync_legend);
        ll_date_parent = findViewById(R.id.ll_date_parent);
        ll_scan_to_new_sale = findViewById(R.id.ll_scan_to_new_sale);
        // calender and calenderCurrent both start at the creation instant, so the screen opens on
        // today.
        tv_date_display.setText(df.format(calenderCurrent.getTime()));

        promoterOfflineMode = isPromoterOffline();

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_activity_list.setLayoutManager(layoutManager);
        // The adapter gets the live salesLists object, which is why every later load mutates that
        // list instead of replacing it.
        VisualMerchandAdapter adapter = new VisualMerchandAdapter(this, salesLists, sub_module_type);
        visualMerchandAdapter = adapter;
        rv_activity_list.setAdapter(adapter);
        rv_activity_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads the next page when the last row becomes visible. For example, with 10
                // rows, first visible position 4 and 6 visible children, 4 + 6 >= 10 triggers page
                // 2.
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                if (myLoading) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        // Cleared before the request so that further scroll events do not send
                        // duplicate requests. The response or onFailureResponse sets it again.
                        myLoading = false;
                        page++;
                        callActivityList(false);
                    }
                }
            }
        });
        iv_next_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moving forward is allowed only while the selected instant is before today. A
                // step that leaves the allowed range is undone and an error alert is shown.
                if (calenderCurrent.compareTo(calender) > 0) {
                    calender.add(Calendar.DATE, 1);
                    if (!checkDateCondition()) {
                        tv_date_display.setText(df.format(calender.getTime()));
                        if (isPromoterOffline()) {
                            addPromoterList(sdf.format(calender.getTime()));
                        } else {
                            callActivityList(true);
                        }
                    } else {
                        calender.add(Calendar.DATE, -1);
                        commonHepAlert(getString(R.string.act_date_error));
                    }
                }
            }
        });
        iv_prev_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One day back; if that falls before the first of the month, the step is undone
                // and the error alert is shown.
                calender.add(Calendar.DATE, -1);
                if (!checkDateCondition()) {
                    tv_date_display.setText(df.format(calender.getTime()));
                    if (isPromoterOffline()) {
                        addPromoterList(sdf.format(calender.getTime()));
                    } else {
                        callActivityList(true);
                    }
                } else {
                    calender.add(Calendar.DATE, 1);
                    commonHepAlert(getString(R.string.act_date_error));
                }
            }
        });
        adapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Offline rows are read-only. Their title holds the invoice id that
                // addPromoterList put there, and onViewOnlyClick looks the sale up by it.
                if (promoterOfflineMode) {
                    onViewOnlyClick(position);
                } else {
                    if (sub_module_type.equals("deploy_posm")) {
                        // For "deploy_posm", rows with edit flag 0 ignore taps.
                        if (salesLists.get(position).getEditFlag() == 0) return;
                    }
                    activity_process_id = salesLists.get(position).getActivityProcessId();
                    callSalesEdit();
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
                // Passing true lets the product list offer the offline filter instead of the QR
                // redirect.
                callBeatProductListActivity(true);
            }
        });
        tv_sync_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                syncData();
            }
        });
        ll_scan_to_new_sale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing false means SHOW_OFFLINE_FILTER is never added, so only the QR redirect
                // extra can be sent.
                callBeatProductListActivity();
            }
        });

        // Initial load. Offline mode reads the local store for today; otherwise page 1 is fetched
        // with a progress indicator.
        if (promoterOfflineMode) {
            addPromoterList(sdf.format(calenderCurrent.getTime()));
        } else {
            callActivityList(true);
        }
    }

    /**
     * Looks up the stored sale asynchronously by the invoice id shown as the row title. Nothing
     * happens if the lookup fails or finds nothing.
     */
    private void onViewOnlyClick(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("INVOICE_ID", salesLists.get(position).getTitle());
        RetailUtils.commonAsycTaskPerformer(this, true, RetailUtils.CommonTask.GET_ACTIVITY_BY_INVOICE_NO, map, new RetailUtils.PerformTask<OfflineSaleObject>() {
            @Override
            public void onSuccess(boolean success, OfflineSaleObject result) {
                if (success && result != null) {
                    convertAndCallVmProductEditActivity(result);
                }

            }
        });

    }

    /**
     * Rebuilds an edit response from the offline sale so the same edit screen can show it. Each
     * product gets two fields, a selling price field with a title and mandatory 0, and a quantity
     * field holding only its answer.
     */
    private void convertAndCallVmProductEditActivity(OfflineSaleObject result) {
        BeatEditProductListResponse convertedEditResponse = new BeatEditProductListResponse();
        List<BeatEditProductListResponse.SalesProduct> salesProducts = new ArrayList<>();
        for (OfflineSaleObject.SalesProduct salesProduct : result.getSalesProducts()) {
            BeatEditProductListResponse.SalesProduct convrtdSalesProduct =
                    new BeatEditProductListResponse().new SalesProduct();
            List<SurveyClaimFields> definedFields = new ArrayList<>();

            SurveyClaimFields sellingPriceField = new SurveyClaimFields();
            sellingPriceField.setTitle(getString(R.string.selling_price_text));
            sellingPriceField.setMandatory(0);
            sellingPriceField.setAnswer(salesProduct.getSellingPrice());
            definedFields.add(sellingPriceField);

            SurveyClaimFields quantityfield = new SurveyClaimFields();
            quantityfield.setAnswer(salesProduct.getQuantity());
            definedFields.add(quantityfield);

            convrtdSalesProduct.setDefinedFields(definedFields);
            convrtdSalesProduct.setCalculativePrice(String.valueOf(salesProduct.getCalculativePrice()));
            convrtdSalesProduct.setProductName(salesProduct.getProductName());
            salesProducts.add(convrtdSalesProduct);
        }
        convertedEditResponse.setSalesProducts(salesProducts);
        // Offline sales carry no customer form, so customer information is 0 and an empty setup
        // object is sent.
        convertedEditResponse.setCustomerInformation(0);
        convertedEditResponse.setCustomerInformationSetup(new BeatProductListResponse().
                new CustomerInformationSetup());
        NativeUtils.ErrorLog("INPUT",RetailUtils.getINSTANCE().convertObjectToString(convertedEditResponse));
        // The trailing true makes callVmProductEditActivity add OFFLINE_VIEW_SALE.
        callVmProductEditActivity(convertedEditResponse, true);
    }

    /**
     * The varargs flag is optional. The screen is view-only only when a first value is given and
     * it is true.
     */
    private void callVmProductEditActivity(BeatEditProductListResponse editResponse, boolean...
                                           viewOnly) {
        boolean isViewOnly = viewOnly.length >= 1 && viewOnly[0];
        Intent intent = new Intent(this, BeatVmProductEditActivity.class);
        intent.putExtra("FROM", "VM_SALES_LIST");
        intent.putExtra("TITLE", getIntent().getStringExtra("TITLE"));
        // The product list goes into the intent as a Serializable, so the List implementation must
        // itself be serializable.
        intent.putExtra("FLEXI__DEFINED_FIELDS", (Serializable) editResponse.getSalesProducts());
        intent.putExtra("BEAT_ID", beat_id);
        intent.putExtra("OUTLET_ID", outlet_id);
        intent.putExtra("SUB_MODULE_TYPE", sub_module_type);
        intent.putExtra("MODULE_ID", module_id);
        intent.putExtra("SUB_MODULE_ID", activity_id);
        intent.putExtra("DEFAULT_FLAG", default_flag);
        // In offline mode this is always today, whichever day is displayed; see getActivityDate.
        intent.putExtra("ACTIVITY_DATE", getActivityDate());
        intent.putExtra("ACTIVITY_PROCESS_ID", activity_process_id);
        intent.putExtra("CUSTOMER_DETAILS", editResponse.getCustomerInformationSetup());
        intent.putExtra("CUSTOMER_INFORMATION", editResponse.getCustomerInformation());
        if (isViewOnly) {
            intent.putExtra("OFFLINE_VIEW_SALE", "OFFLINE_VIEW_SALE");
        }
        startActivity(intent);
    }

    private void callBeatProductListActivity() {
        callBeatProductListActivity(false);
    }

    /**
     * The target screen is chosen by the promoterOfflineMode snapshot, while the offline-filter
     * extra checks the session flag again through isPromoterOffline.
     */
    private void callBeatProductListActivity(boolean showOfflineListOption) {
        Intent intent;
        if (promoterOfflineMode) {
            intent = new Intent(this, BeatOfflineProductListActivity.class);
        } else {
            intent = new Intent(this, BeatProductListActivity.class);
        }
        intent.putExtra("FROM", "VISUAL_MERCHAND");
        intent.putExtra("TITLE", getIntent().getStringExtra("TITLE"));
        intent.putExtra("BEAT_ID", beat_id);
        intent.putExtra("OUTLET_ID", outlet_id);
        intent.putExtra("SUB_MODULE_TYPE", sub_module_type);
        intent.putExtra("MODULE_ID", module_id);
        intent.putExtra("SUB_MODULE_ID", activity_id);
        intent.putExtra("DEFAULT_FLAG", default_flag);
        intent.putExtra("ACTIVITY_DATE", getActivityDate());

        if (sub_module_type.equals("promoter_stock")) {
            intent.putExtra("FROM_PROMOTER_STOCK",
                    "FROM_PROMOTER_STOCK");
        }
        // The offline filter and the QR-camera redirect are exclusive: when the filter extra is
        // added, the redirect extra is not.
        if (showOfflineListOption && isPromoterOffline()) {
            intent.putExtra("SHOW_OFFLINE_FILTER",
                    "SHOW_OFFLINE_FILTER");
        } else {
            if (redirectAndStartQrCamera) {
                intent.putExtra("REDIRECT_START_QRCAMERA",
                        "REDIRECT_START_QRCAMERA");
            }
        }
        startActivity(intent);
    }

    /**
     * Offline entries are always created for today (calenderCurrent); online ones use the day
     * being viewed.
     */
    private String getActivityDate() {
        String activityDate;
        if (isPromoterOffline()) {
            activityDate = sdf.format(calenderCurrent.getTime());
        } else {
            activityDate = sdf.format(calender.getTime());
        }
        return activityDate;
    }

    /**
     * A fresh load (true) resets to page 1 and disables scroll loading until the response arrives.
     * A false call sends the page number the scroll listener has just incremented, without a
     * progress indicator.
     */
    private void callActivityList(boolean shouldShowProgress) {
        if (shouldShowProgress) {
            page = 1;
            myLoading = false;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("page", String.valueOf(page));
            object.put("limit", String.valueOf(LIMIT));
            object.put("activity_date", sdf.format(calender.getTime()));
            object.put("beat_id", beat_id);
            object.put("outlet_id", outlet_id);
            // activity_id holds the SUB_MODULE_ID extra.
            object.put("activity_id", activity_id);
            object.put("default_flag", default_flag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/activity_process_list", object, shouldShowProgress, false);
    }

    private void callSalesEdit() {
        JSONObject object = new JSONObject();
        try {
            object.put("activity_date", sdf.format(calender.getTime()));
            object.put("beat_id", beat_id);
            object.put("outlet_id", outlet_id);
            object.put("activity_id", activity_id);
            object.put("default_flag", default_flag);
            // Must be set by the row click right before this call; otherwise the -1 default is
            // sent.
            object.put("activity_process_id", activity_process_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/edit_sales_process", object, true, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (promoterOfflineMode) {
            LanvitiaSessionManager.beatProductToOwnSalesFlag = false;
            addPromoterList(sdf.format(calender.getTime()));
        } else {
            if (LanvitiaSessionManager.beatProductToOwnSalesFlag) {
                LanvitiaSessionManager.beatProductToOwnSalesFlag = false;
                callActivityList(true);
            }
        }
    }

    /**
     * Reads all local entries. Each entry not yet uploaded is sent as its stored JSON plus
     * invoice_no, all in a single "api/retail/save_sync" request.
     */
    private void syncData() {
        RetailUtils.getActivityList(this, "ALL", new RetailUtils.GetActivityList() {
            @Override
            public void onSuccess(List<SkuSalesListEntity> skuSalesListEntities) {
                // With no local entries at all, nothing is sent and nothing is shown.
                if (skuSalesListEntities != null && skuSalesListEntities.size() > 0) {
                    JSONObject body = new JSONObject();
                    JSONArray activity_process_list = new JSONArray();
                    try {
                        // Only entries not yet uploaded are sent
                        for (int i = 0; i < skuSalesListEntities.size(); i++) {
                            if (skuSalesListEntities.get(i).getIs_updated() == 0) {
                                JSONObject itemObj = new JSONObject(skuSalesListEntities.get(i).getJson_field());
                                itemObj.put("invoice_no", skuSalesListEntities.get(i).getInvoice_id());
                                activity_process_list.put(itemObj);
                            }
                        }
                        body.put("activity_process_list", activity_process_list);
                        // When every entry is already marked uploaded, the request is skipped and
                        // only the "already synced" alert appears.
                        if (activity_process_list.length() > 0) {
                            VisualMerchandListActivity.this.callPostData("api/retail/save_sync", body, true, false);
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
     * Switches the header and controls to the promoter layout, then loads the local "PROMOTER"
     * entries for the given day. Each entry becomes one list row: its invoice id as title, total
     * as subtitle, product count as description, and the upload flag, outlet and date.
     */
    private void addPromoterList(final String date) {
        setHeaderCustomActionBar(getString(R.string.promoter_stock));
        tv_add_activity.setVisibility(View.VISIBLE);
        ll_sync_legend.setVisibility(View.VISIBLE);
        ll_scan_to_new_sale.setBackground(getResources().getDrawable(R.drawable.retangle_corner_faces_scan));
        ll_scan_to_new_sale.setVisibility(View.VISIBLE);
        RetailUtils.getActivityList(this, "PROMOTER", new RetailUtils.GetActivityList() {
            @Override
            public void onSuccess(List<SkuSalesListEntity> skuSalesListEntities) {
                // Both lists are cleared before refilling so that switching days never mixes
                // entries; salesLists keeps its identity for the adapter.
                salesListEntities.clear();
                salesLists.clear();
                salesListEntities.addAll(skuSalesListEntities);
                // A null date skips filtering, so every local entry would be listed.
                if (date != null)
                    filterListByDate(salesListEntities, date);
                if (salesListEntities.size() > 0) {
                    ll_sync_legend.setVisibility(View.VISIBLE);
                } else {
                    ll_sync_legend.setVisibility(View.GONE);
                }
                if (salesListEntities.size() > 0) {
                    for (int i = 0; i < salesListEntities.size(); i++) {
                        BeatOwnSalesListResponse.ActivityProcessList item = new BeatOwnSalesListResponse().new ActivityProcessList();
                        item.setTitle(salesListEntities.get(i).getInvoice_id());
                        item.setSubTitle(salesListEntities.get(i).getTotal());
                        item.setDescription("Total Products : " + salesListEntities.get
                                (i).getTotal_products());
                        item.setIsUpdated(salesListEntities.get(i).getIs_updated());
                        item.setOutletName(salesListEntities.get(i).getOutletName());
                        item.setActivityDateOffline(salesListEntities.get(i).getActivityDate());
                        salesLists.add(item);
                        tv_sync_data.setVisibility(View.VISIBLE);
                    }
                    ll_empty.setVisibility(View.GONE);
                    rv_activity_list.setVisibility(View.VISIBLE);
                    visualMerchandAdapter.notifyDataSetChanged();
                } else {
                    tv_sync_data.setVisibility(View.GONE);
                    ll_empty.setVisibility(View.VISIBLE);
                    rv_activity_list.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Removes, through the iterator, every entity whose activity date differs from the given
     * yyyy-MM-dd day. Both sides parse to midnight, so equal days compare equal. An exception ends
     * the loop and leaves the remaining unchecked entries in the list.
     */
    private void filterListByDate(List<SkuSalesListEntity> salesListEntities, String date) {
        try {
            if (salesListEntities != null && salesListEntities.size() > 0) {
                Iterator<SkuSalesListEntity> iterator = salesListEntities.iterator();
                while (iterator.hasNext()) {
                    SkuSalesListEntity item = iterator.next();
                    Date todayDate = sdf.parse(item.getActivityDate());
                    Date filteredDate = sdf.parse(date);
                    if (!filteredDate.equals(todayDate)) {
                        iterator.remove();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDatePicker() {
        // The dialog opens on today's date, not on the selected day.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // set() changes only the year, month and day, so calender keeps its earlier time
                // of day.
                calender.set(year, monthOfYear, dayOfMonth);
                tv_date_display.setText(df.format(calender.getTime()));
                if (!checkDateCondition()) {
                    if (isPromoterOffline()) {
                        addPromoterList(sdf.format(calender.getTime()));
                    } else {
                        callActivityList(true);
                    }
                } else {
                    commonHepAlert(getString(R.string.act_date_error));
                    tv_date_display.setText(df.format(calender.getTime()));
                }
            }
        }, year, month, day);
        // The picker only allows days from the first of this month to today, matching
        // checkDateCondition.
        datePickerDialog.getDatePicker().setMaxDate(calenderCurrent.getTimeInMillis());
        datePickerDialog.getDatePicker().setMinDate(calenderFirstDayOfMonth.getTimeInMillis());
        datePickerDialog.show();
    }

    // Returns true when the selected date is after today or before the first day of this month
    private boolean checkDateCondition() {
        try {
            // Each date is formatted and parsed again with df to drop the time of day, so the
            // comparison is by calendar day. For example, a selected day of today at 09:00
            // compared with calenderCurrent at 08:00 is not after it.
            if (df.parse(df.format(calender.getTime())).after(df.parse(df.format(calenderCurrent.getTime())))
                    || df.parse(df.format(calender.getTime())).before(df.parse(df.format(calenderFirstDayOfMonth.getTime())))) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    /**
     * Updated by the scroll listener on each scroll event to decide when the end of the list is
     * reached.
     */
    private int visibleItemCount, totalItemCount, pastVisiblesItems;

    /**
     * Page number starting at 1; incremented by the scroll listener, reset by fresh loads and
     * stepped back by failed later pages.
     */
    private int page = 1;
    private int LIMIT = 10;
    /**
     * True only when more pages may exist and no page request is in flight.
     */
    private boolean myLoading = false;
}
