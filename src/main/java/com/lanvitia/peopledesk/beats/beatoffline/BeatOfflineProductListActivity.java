/*
 * Shows a product list that the user searches, filters and picks one product from, then either
 * returns it to the calling screen or opens an edit screen for it. initViews reads the launch
 * extras, which choose the mode: open the filter screen first, show a search bar with a filter
 * type selector, or show only the filter icon. Every reload goes through callBeatProductLists,
 * whose RetailUtils listener refills the shared productLists and definedFields, clears the
 * selection and redraws the empty view and the filter tags. filterType, searchText and filterslist
 * carry state between the search box, the dialogs, onActivityResult and that callback, and submit
 * uses selectedPosition to build the outgoing intent.
 */
package com.lanvitia.peopledesk.beats.beatoffline;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.beats.products.BeatProductFilterActivity;
import com.lanvitia.peopledesk.beats.products.BeatProductListAdapter;
import com.lanvitia.peopledesk.beats.salesmodule.BeatProductAddEditActivity;
import com.lanvitia.peopledesk.beats.visualmerchand.BeatVmProductEditActivity;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.beatstab.BeatEditProductListResponse;
import com.lanvitia.peopledesk.models.beatstab.BeatFilterResponse;
import com.lanvitia.peopledesk.models.beatstab.BeatProductListResponse;
import com.lanvitia.peopledesk.models.beatstab.ProductDetails;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.RetailUtils;
import com.lanvitia.peopledesk.utils.LanvitiaProgressDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class BeatOfflineProductListActivity extends LanvitiaBaseActivity {

    private RecyclerView rv_beat_product_list;
    private BeatProductListAdapter beatProductListAdapter;

    /**
     * Backing list handed to the adapter at construction, so it is cleared and refilled in place
     * rather than replaced, keeping the adapter's reference valid.
     */
    private List<ProductDetails> productLists = new ArrayList<>();
    /**
     * Passed unchanged as the flexi fields of the product built in callRedirection.
     */
    private List<SurveyClaimFields> flexiFields = new ArrayList<>();
    /**
     * Defined fields from the last successful load, already narrowed to the current sub-module
     * type by removeDefinedField.
     */
    private List<SurveyClaimFields> definedFields = new ArrayList<>();
    /**
     * Filter selections returned by the filter screen; each is drawn as a removable tag by
     * setFilteredData.
     */
    private List<BeatFilterResponse.FilterSelection> filterslist = new ArrayList<>();

    private EditText et_search;
    private ImageView iv_close, iv_product_list_filter;
    private LinearLayout ll_empty, ll_parent, ll_filter_tags, ll_filter_by, ll_search, ll_offline_filter_click;
    private RelativeLayout rv_search;
    /**
     * Index into productLists of the single selected row, or -1 when none; reset on every
     * successful load because indices change.
     */
    private int selectedPosition = -1;
    private int sub_module_id = -1, default_flag = -1, page = 1, LIMIT = 10;
    private String beat_id = "", outlet_id = "", module_id = "", searchText = "", activity_date = "", from_page = "";
    /**
     * Product ids the caller already has, filled only when FROM is PRODUCT_PAGE; submit refuses a
     * product whose id is in this list.
     */
    private List<String> productIds = new ArrayList<>();
    private TextView tv_submit, tv_selected_value;
    private boolean redirectToFilter = false, isOfflineFilter = false;
    private Dialog lanvitiaProgressDialog;
    public static final int INTENT_FILTER = 201;
    private String sub_module_type = "";
    boolean redirectStartQrCamera = false;
    /**
     * 0 means SKU code/name and 1 means category/sub-category, matching the dialog positions; -1
     * and -2 are pending forms of 0 and 1 set by the close button and converted back after a
     * successful load in offline filter mode, e.g. 1 becomes -2 on close and returns to 1 once the
     * reload succeeds.
     */
    private Integer filterType = -1;
    /**
     * Latest load started by callBeatProductLists, kept so a new keystroke can cancel it before
     * starting another.
     */
    private AsyncTask productListAsyncTask = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_beat_offline_product_list);
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_beat_product_lists));
        beat_id = getIntent().getStringExtra("BEAT_ID");
        outlet_id = getIntent().getStringExtra("OUTLET_ID");
        module_id = getIntent().getStringExtra("MODULE_ID");
        sub_module_id = getIntent().getIntExtra("SUB_MODULE_ID", -1);
        from_page = getIntent().getStringExtra("FROM");
        default_flag = getIntent().getIntExtra("DEFAULT_FLAG", -1);
        activity_date = getIntent().getStringExtra("ACTIVITY_DATE");
        if (getIntent().hasExtra("SUB_MODULE_TYPE")) {
            sub_module_type = getIntent().getStringExtra("SUB_MODULE_TYPE");
        }
        // from_page is dereferenced here and in callRedirection, so callers must pass FROM;
        // PRODUCT_PAGE callers must also pass PRODUCT_IDS, since addAll is given that list
        // directly.
        if (from_page.equals("PRODUCT_PAGE")) {
            productIds.addAll(getIntent().getStringArrayListExtra("PRODUCT_IDS"));
        }
        // True only when opened from sale or promoter stock without SHOW_OFFLINE_FILTER, e.g.
        // FROM_SALE alone gives true, FROM_SALE plus SHOW_OFFLINE_FILTER gives false; when true,
        // the filter screen opens before any list load.
        redirectToFilter = (getIntent().hasExtra("FROM_SALE") || getIntent().hasExtra("FROM_PROMOTER_STOCK")) && !getIntent().hasExtra("SHOW_OFFLINE_FILTER");
        redirectStartQrCamera = getIntent().hasExtra("REDIRECT_START_QRCAMERA");//redirecting value from start QR camera activity
        isOfflineFilter = getIntent().hasExtra("SHOW_OFFLINE_FILTER");

        rv_beat_product_list = (RecyclerView) findViewById(R.id.rv_beat_product_list);
        iv_product_list_filter = (ImageView) findViewById(R.id.iv_product_list_filter);
        et_search = (EditText) findViewById(R.id.et_search);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        ll_parent = (LinearLayout) findViewById(R.id.ll_parent);
        ll_filter_tags = (LinearLayout) findViewById(R.id.ll_filter_tags);
        ll_filter_by = (LinearLayout) findViewById(R.id.ll_filter_by);
        rv_search = findViewById(R.id.rv_search);
        ll_search = findViewById(R.id.ll_search);
        ll_offline_filter_click = findViewById(R.id.ll_offline_filter_click);
        tv_selected_value = findViewById(R.id.tv_selected_value);

        // Offline filter mode shows the search row with its filter type selector and hides the
        // filter icon; every other mode hides the search row and relies on the icon.
        if (isOfflineFilter && !redirectToFilter) {
            updateFilterUi();
            iv_product_list_filter.setVisibility(View.GONE);
        } else {
            ll_search.setVisibility(View.GONE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_beat_product_list.setLayoutManager(layoutManager);
        beatProductListAdapter = new BeatProductListAdapter(this, productLists);
        rv_beat_product_list.setAdapter(beatProductListAdapter);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Stored trimmed in the field that callBeatProductLists sends to RetailUtils, so
                // spaces alone count as an empty search.
                searchText = s.toString().trim();
                if (searchText.length() > 0) {
                    iv_close.setVisibility(View.VISIBLE);
                } else {
                    iv_close.setVisibility(View.GONE);
                }

                // The previous load is cancelled before a new one starts for the changed text.
                if (productListAsyncTask != null) {
                    productListAsyncTask.cancel(true);
                }

                // Keystrokes load without progress and with isInitiallyCall false; the search
                // action, close button and filter changes pass true.
                callBeatProductLists(false, false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // searchText is already current from the text watcher, so the search action only
                // refreshes the close icon and reloads.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    if (searchText.length() > 0) {
                        iv_close.setVisibility(View.VISIBLE);
                    } else {
                        iv_close.setVisibility(View.GONE);
                    }

                    callBeatProductLists(false, true);
                    return true;
                }
                return false;
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves the active filter type to its pending negative form (0 to -1, 1 to -2) so
                // the labels keep the same type until the reload turns it back; a type that is
                // already negative stays as it is.
                if (filterType == 0) {
                    filterType = -1;
                } else if (filterType == 1) {
                    filterType = -2;
                }
                updateFilterUi();
                // Setting the text fires the watcher, which clears searchText and starts its own
                // load before the explicit load below.
                et_search.setText("");
                iv_close.setVisibility(View.GONE);
                callBeatProductLists(false, true);
            }
        });


        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit needs a selection; the product id is compared as a string with
                // productIds, e.g. id 42 matches the entry "42" and raises the already added alert
                // instead of redirecting.
                if (selectedPosition < 0) {
                    commonHepAlert(getString(R.string.please_select_any_product));
                } else if (selectedPosition >= 0) {
                    boolean is_exists = false;
                    for (int i = 0; i < productIds.size(); i++) {
                        if (String.valueOf(productLists.get(selectedPosition).getProductId()).equals(productIds.get(i))) {
                            is_exists = true;
                            break;
                        }
                    }
                    if (!is_exists) {
                        callRedirection();
                    } else {
                        commonHepAlert(productLists.get(selectedPosition).getProductName() + " is already added");
                    }
                }
            }
        });

        beatProductListAdapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Keeps at most one row selected: picking row 5 while row 2 is selected clears row
                // 2, and tapping the selected row again clears it and sets selectedPosition to -1.
                if (selectedPosition >= 0 && selectedPosition != position) {
                    productLists.get(selectedPosition).setIsSelected(false);
                }

                if (productLists.get(position).getIsSelected()) {
                    productLists.get(position).setIsSelected(false);
                    selectedPosition = -1;
                } else {
                    productLists.get(position).setIsSelected(true);
                    selectedPosition = position;
                }

                if (beatProductListAdapter != null) {
                    beatProductListAdapter.notifyDataSetChanged();
                }
            }
        });

        iv_product_list_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBeatProductFilterActivity();
            }
        });

        ll_offline_filter_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterDialog(getFilterListData());
            }
        });

        // The first list load is skipped in filter-first mode; it happens after the filter screen
        // returns through onActivityResult.
        if (redirectToFilter) {
            callBeatProductFilterActivity();
        } else {
            callBeatProductLists(false, true);
        }
    }

    private void updateFilterUi() {
        // The negative pending values show the same labels as their positive types; any other
        // value leaves the labels unchanged.
        if (filterType == 0 || filterType == -1) {
            tv_selected_value.setText(getString(R.string.sku_code_name));
            et_search.setHint(getString(R.string.search_by_sku_name));
        } else if (filterType == 1 || filterType == -2) {
            tv_selected_value.setText(getString(R.string.product_cat_sub_cat));
            et_search.setHint(getString(R.string.search_by_cat_subcat));
        }
    }

    /**
     * Forwards this screen's context to the filter screen, with sub_module_id sent under
     * ACTIVITY_ID; the result returns to onActivityResult under INTENT_FILTER.
     */
    private void callBeatProductFilterActivity() {
        Intent intent = new Intent(this, BeatProductFilterActivity.class);
        intent.putExtra("BEAT_ID", beat_id);
        intent.putExtra("OUTLET_ID", outlet_id);
        intent.putExtra("MODULE_ID", module_id);
        intent.putExtra("ACTIVITY_ID", sub_module_id);
        intent.putExtra("ACTIVITY_DATE", activity_date);
        intent.putExtra("SUB_MODULE_TYPE", sub_module_type);
        intent.putExtra("DEFAULT_FLAG", default_flag);
        if (redirectStartQrCamera)
            intent.putExtra("REDIRECT_START_QRCAMERA", "REDIRECT_START_QRCAMERA");//opening filter from start QR camera activity
        // The sale or promoter stock origin is passed on only in filter-first mode, sale taking
        // precedence when both extras are present.
        if (redirectToFilter) {
            if (getIntent().hasExtra("FROM_SALE")) {
                intent.putExtra("FROM_SALE", "FROM_SALE");
            } else if (getIntent().hasExtra("FROM_PROMOTER_STOCK")) {
                intent.putExtra("FROM_PROMOTER_STOCK", "FROM_PROMOTER_STOCK");
            }
        }
        startActivityForResult(intent, INTENT_FILTER);
    }

    private void showFilterDialog(List<ListDialogResponse> listFilterData) {
        ListDialog listDialog = new ListDialog(this, getString(R.string.choose_filter_type), listFilterData, new DialogCallBackClickListener() {
            @Override
            public void onSelect(DialogInterface dialog, int position) {
                dialog.cancel();
                // The dialog position becomes filterType directly, so the order of
                // getFilterListData defines the values; only the labels change here, and the new
                // type is used by the next load.
                filterType = position;
                updateFilterUi();
            }
        });
        listDialog.show();
    }

    private List<ListDialogResponse> getFilterListData() {
        // Entry order is significant: index 0 is SKU code/name and index 1 is
        // category/sub-category, matching updateFilterUi.
        List<ListDialogResponse> filterList = new ArrayList<>();
        ListDialogResponse filter1 = new ListDialogResponse();
        filter1.setName(getString(R.string.sku_code__name));
        filterList.add(filter1);

        ListDialogResponse filter2 = new ListDialogResponse();
        filter2.setName(getString(R.string.pro_cat_sub_cat));
        filterList.add(filter2);
        return filterList;
    }

    private void callBeatProductLists(boolean isProgress, boolean isInitiallyCall) {
        // The returned task is stored so the text watcher can cancel it; searchText and filterType
        // are read at call time.
        productListAsyncTask = RetailUtils.getProductList(isProgress, isInitiallyCall, searchText, filterType, this, new RetailUtils.RetailDataListener<Object>() {
            @Override
            public void onSuccess(boolean isSuccess, Map<String, Object> responseObj) {
                // A failed load or null map leaves the list, selection and views exactly as they
                // were.
                if (isSuccess && responseObj != null) {
                    // A successful load in offline filter mode turns a pending type from the close
                    // button back into its active type.
                    if (isOfflineFilter) {
                        if (filterType == -1) {
                            filterType = 0;
                        } else if (filterType == -2) {
                            filterType = 1;
                        }
                    }
                    // Selection is cleared before the list is replaced, since the old index could
                    // point at a different product or past the end.
                    selectedPosition = -1;
                    productLists.clear();
                    List<SurveyClaimFields> mDefinedFields;
                    List<ProductDetails> mProductList;
                    // A missing DEFINED_LIST or PRODUCT_LIST key is treated as an empty list, so a
                    // successful empty map shows the empty view.
                    if (responseObj.containsKey("DEFINED_LIST")) {
                        mDefinedFields = (List<SurveyClaimFields>) responseObj.get("DEFINED_LIST");
                    } else {
                        mDefinedFields = null;
                    }
                    if (responseObj.containsKey("PRODUCT_LIST")) {
                        mProductList = (List<ProductDetails>) responseObj.get("PRODUCT_LIST");
                    } else {
                        mProductList = null;
                    }
                    if (mDefinedFields == null) {
                        mDefinedFields = new ArrayList<>();
                    }
                    if (mProductList == null) {
                        mProductList = new ArrayList<>();
                    }
                    // QR scan keeps only SKUSALES fields and promoter stock keeps only PROMOTER
                    // fields; other sub-module types keep all fields.
                    if (sub_module_type.equals("qr_code_scan")) {
                        removeDefinedField(mDefinedFields, "SKUSALES");
                    } else if (sub_module_type.equals("promoter_stock")) {
                        removeDefinedField(mDefinedFields, "PROMOTER");
                    }
                    definedFields.clear();
                    productLists.addAll(mProductList);
                    definedFields.addAll(mDefinedFields);
                    if (beatProductListAdapter != null) {
                        beatProductListAdapter.notifyDataSetChanged();
                    }
                    // An empty result hides the list and the submit button, so submit is only
                    // reachable when there are products.
                    if (productLists.size() <= 0) {
                        ll_empty.setVisibility(View.VISIBLE);
                        ll_parent.setVisibility(View.GONE);
                        tv_submit.setVisibility(View.GONE);
                    } else {
                        ll_empty.setVisibility(View.GONE);
                        ll_parent.setVisibility(View.VISIBLE);
                        tv_submit.setVisibility(View.VISIBLE);
                    }
                    // Tags are rebuilt after each successful load while filters remain, and the
                    // tag row is hidden once none are left.
                    if (filterslist.size() > 0) {
                        setFilteredData();
                    } else {
                        ll_filter_by.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Removes every field whose type differs from code, e.g. types SKUSALES, PROMOTER and SKUSALES
     * with code SKUSALES leave the two SKUSALES fields; an empty list is left untouched.
     */
    private void removeDefinedField(List<SurveyClaimFields> mDefinedFields, String code) {
        if (mDefinedFields.size() > 0) {
            ListIterator<SurveyClaimFields> iter = mDefinedFields.listIterator();
            while (iter.hasNext()) {
                String forType = iter.next().getForType();
                if (!forType.equals(code)) {
                    iter.remove();
                }
            }
        }
    }

    /**
     * Copies the selected product into a SalesProduct with empty specifications and the current
     * defined fields; any exception is printed and the screen stays open.
     */
    private void callRedirection() {
        try {
            BeatEditProductListResponse editProductListResponse = new BeatEditProductListResponse();
            BeatEditProductListResponse.SalesProduct mSalesProduct = editProductListResponse.new SalesProduct();
            ProductDetails productDetails = productLists.get(selectedPosition);
            mSalesProduct.setProductId(productDetails.getProductId());
            mSalesProduct.setProductName(productDetails.getProductName());
            mSalesProduct.setSkuCode(productDetails.getSkuCode());
            mSalesProduct.setStructureFlow(productDetails.getStructureFlow());
            mSalesProduct.setSpecifications(new ArrayList<>());
            mSalesProduct.setCalculativePrice(productDetails.getCalculativePrice());
            mSalesProduct.setFlexiFields(flexiFields);
            mSalesProduct.setDefinedFields(definedFields);
            // Quantity starts at 1.0 for every origin except the own sales list.
            if (!from_page.equals("OWN_SALES_LIST")) {
                mSalesProduct.setQuantity(1.0);
            }

            if (selectedPosition >= 0) {
                Intent intent = null;
                // Stays -1 for PRODUCT_PAGE with a sub-module type other than QR scan or promoter
                // stock.
                int customerDetailsAsInt = -1;

                // An unrecognised FROM value leaves intent null, so nothing is sent and the screen
                // stays open.
                switch (from_page) {
                    case "OWN_SALES_LIST":
                        intent = new Intent(this, BeatProductAddEditActivity.class);
                        customerDetailsAsInt = RetailUtils.getINSTANCE().getSkuCustomerInformationAsInt();
                        break;
                    case "VISUAL_MERCHAND":
                        customerDetailsAsInt = RetailUtils.getINSTANCE().getPromoterCustomerInformationAsInt();
                        intent = new Intent(this, BeatVmProductEditActivity.class);
                        intent.putExtra("SUB_MODULE_TYPE", sub_module_type);
                        break;
                    case "PRODUCT_PAGE":
                        // PRODUCT_PAGE uses a bare intent because it is returned to the caller
                        // with setResult rather than started.
                        intent = new Intent();
                        if (sub_module_type.equals("qr_code_scan")) {
                            customerDetailsAsInt = RetailUtils.getINSTANCE().getSkuCustomerInformationAsInt();
                        } else if (sub_module_type.equals("promoter_stock")) {
                            customerDetailsAsInt = RetailUtils.getINSTANCE().getPromoterCustomerInformationAsInt();
                        }
                        break;
                }

                if (intent != null) {
                    BeatProductListResponse productListResponse = new BeatProductListResponse();
                    // Customer details take the activity id and default flag from the RetailUtils
                    // instance, not the values this screen received.
                    BeatProductListResponse.CustomerInformationSetup custDetails = productListResponse.new CustomerInformationSetup();
                    custDetails.setBeatId(beat_id);
                    custDetails.setActivityId(RetailUtils.getINSTANCE().getCustomerActivityId());
                    custDetails.setDefaultFlag(RetailUtils.getINSTANCE().getCustomerDefaultFlag());

                    intent.putExtra("PRODUCT_ITEM", mSalesProduct);
                    intent.putExtra("BEAT_ID", beat_id);
                    intent.putExtra("OUTLET_ID", outlet_id);
                    intent.putExtra("MODULE_ID", module_id);
                    intent.putExtra("SUB_MODULE_ID", sub_module_id);
                    intent.putExtra("ACTIVITY_DATE", activity_date);
                    intent.putExtra("SUB_MODULE_TYPE", sub_module_type);
                    intent.putExtra("DEFAULT_FLAG", default_flag);
                    intent.putExtra("TITLE", getIntent().getStringExtra("TITLE"));
                    intent.putExtra("CUSTOMER_DETAILS", custDetails);
                    intent.putExtra("CUSTOMER_INFORMATION", customerDetailsAsInt);
                    if (isOfflineFilter) {
                        intent.putExtra("SHOW_OFFLINE_FILTER", "SHOW_OFFLINE_FILTER");
                    }
                    if (redirectStartQrCamera) {
                        intent.putExtra("REDIRECT_START_QRCAMERA", "REDIRECT_START_QRCAMERA");//after selecting value from searc filter redirecting to addedit activity from StartQR activity
                    }
                    // Every origin finishes this screen; only PRODUCT_PAGE hands the product back
                    // as a result.
                    if (from_page.equals("PRODUCT_PAGE")) {
                        setResult(RESULT_OK, intent);
                    } else {
                        startActivity(intent);
                    }
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the tag row from filterslist; clearing it first stops tags from a previous call
     * piling up.
     */
    private void setFilteredData() {

        ll_filter_by.setVisibility(View.VISIBLE);

        ll_filter_tags.removeAllViews();
        ll_filter_tags.removeAllViewsInLayout();

        for (int i = 0; i < filterslist.size(); i++) {

            // Each tag row is inflated without a parent and then added to ll_filter_tags below.
            View view = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_beat_filter_selection, null);
            TextView tv_filter_shiftText = (TextView) view.findViewById(R.id.tv_filter_shiftText);
            // This local ll_parent is the tag row's own view and hides the field of the same name.
            LinearLayout ll_parent = (LinearLayout) view.findViewById(R.id.ll_parent);

            tv_filter_shiftText.setText(filterslist.get(i).getName());

            // The index is captured per tag; removing a filter rebuilds every tag at once, so the
            // remaining captured indices match the list again.
            final int finalI = i;
            ll_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the last filter is removed, the rebuild leaves an empty but visible tag
                    // row until the reload succeeds and hides it.
                    filterslist.remove(finalI);
                    callBeatProductLists(false, true);
                    setFilteredData();
                }
            });
            ll_filter_tags.addView(view);
        }
        ll_filter_tags.requestLayout();
        ll_filter_tags.invalidate();
    }

    /**
     * Empty API callbacks: product data reaches this screen only through the RetailUtils listener.
     */
    @Override
    public void onSuccessResponse(String apiMethodName, final String response) {

    }

    @Override
    public void onFailureResponse(String apiMethodName, String response) {

    }

    @Override
    protected void onDestroy() {
        // The loader is dismissed before the base activity is torn down.
        LanvitiaProgressDialog.dismissLoader(lanvitiaProgressDialog);
        super.onDestroy();
    }

    @Override
    public void onLocationResponse() {
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(boolean isPermissionGranted, int permissionType) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful filter result with data is handled; a cancelled filter screen leaves
        // this screen as it is.
        if (requestCode == INTENT_FILTER && resultCode == RESULT_OK && data != null) {
            // The filter screen completed the flow itself, so this screen closes too, passing
            // FINISH_ACTIVITY back when reached through the QR camera and not opened from
            // PRODUCT_PAGE.
            if (data.hasExtra("FINISH_ACTIVITY")) {
                if (data.hasExtra("REDIRECT_START_QRCAMERA")) {//after selecting the value from filter of start QR activity, moving to addedit activity
                    Intent intent = new Intent();
                    intent.putExtra("FINISH_ACTIVITY", "FINISH_ACTIVITY");
                    if (!from_page.equals("PRODUCT_PAGE"))
                        setResult(RESULT_OK, intent);
                }
                finish();
                return;
            }
            if (data.hasExtra("FROM_BARCODE_SCAN")) {
                // The icon switches to the QR sales icon only if the QR camera flag was set before
                // this result updates it.
                if (redirectStartQrCamera)
                    iv_product_list_filter.setImageResource(R.drawable.ic_qr_code_sales);
                redirectStartQrCamera = data.hasExtra("REDIRECT_START_QRCAMERA");
                // A barcode result drops all filters and the old list; the scanned value becomes
                // searchText without being written into the search box.
                filterslist.clear();
                productLists.clear();
                setFilteredData();
                // search with the value read from the barcode scan
                searchText = data.getStringExtra("FROM_BARCODE_SCAN");
                callBeatProductLists(true, true);
            } else {
                filterslist.clear();
                // The filter screen must return FILTERED_VALUES, because it is added here without
                // a null check; the list is replaced, not merged.
                filterslist.addAll((Collection<? extends BeatFilterResponse.FilterSelection>) data.getSerializableExtra("FILTERED_VALUES"));
                // The list always reloads. The tags are rebuilt only when at least one filter came
                // back, and hidden otherwise.
                if (filterslist.size() > 0) {
                    callBeatProductLists(false, true);
                    setFilteredData();
                } else {
                    callBeatProductLists(false, true);
                    ll_filter_by.setVisibility(View.GONE);
                }
            }
        }
    }
}
