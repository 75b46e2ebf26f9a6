/*
 * Shows a paged, searchable and filterable list of products for a beat and outlet, lets the user
 * pick one row, then fetches that product's details and either opens an edit screen chosen by the
 * "FROM" extra or hands the details back as this screen's result. initViews reads the launch
 * extras and wires the list, search box, clear button, submit button and filter button, then
 * either opens the filter screen first or loads page 1. callBeatProductLists posts the search
 * text, page, limit and active filters; its callback replaces the list on page 1 and appends on
 * later pages, and myLoading gates the next scroll-triggered page. Filter choices come back
 * through onActivityResult into filterslist, which setFilteredData draws as removable tags, and
 * the product details reply arrives in onSuccessResponse.
 */
package com.lanvitia.peopledesk.beats.products;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.beats.salesmodule.BeatProductAddEditActivity;
import com.lanvitia.peopledesk.beats.stockandorder.BeatCompetitorStockEditActivity;
import com.lanvitia.peopledesk.beats.stockandorder.BeatStockProductEditActivity;
import com.lanvitia.peopledesk.beats.visualmerchand.BeatVmProductEditActivity;
import com.lanvitia.peopledesk.interfaces.LanvitiaDataCallback;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.beatstab.BeatEditProductListResponse;
import com.lanvitia.peopledesk.models.beatstab.BeatFilterResponse;
import com.lanvitia.peopledesk.models.beatstab.BeatProductListResponse;
import com.lanvitia.peopledesk.models.beatstab.ProductDetails;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;
import com.lanvitia.peopledesk.utils.LanvitiaProgressDialog;
import com.lanvitia.peopledesk.utils.LanvitiaRestDataHelper;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BeatProductListActivity extends LanvitiaBaseActivity {
    /**
     * Request code for the filter screen; onActivityResult only acts on results carrying this
     * code.
     */
    public static final int INTENT_FILTER = 201;
    /**
     * The adapter is built with this same list object, so clearing or appending here and then
     * calling notifyDataSetChanged is what changes the rows on screen.
     */
    List<ProductDetails> productLists = new ArrayList<>();
    /**
     * Replaced from each page-1 list response and attached to the product details before they are
     * forwarded.
     */
    List<SurveyClaimFields> flexiFields = new ArrayList<>();
    List<SurveyClaimFields> definedFields = new ArrayList<>();
    /**
     * Active filter choices; each one becomes a key/id field in the list request and a removable
     * tag in the filter bar.
     */
    List<BeatFilterResponse.FilterSelection> filterslist = new ArrayList<>();
    RecyclerView rv_beat_product_list;
    BeatProductListAdapter beatProductListAdapter;
    ImageView iv_product_list_filter, iv_close;
    TextView tv_submit;
    LinearLayout ll_filter_tags, ll_filter_by, ll_empty, ll_parent;
    /**
     * Index into productLists of the chosen row, or -1 when none; it is reset to -1 whenever page
     * 1 is reloaded, because the rows it pointed at are replaced.
     */
    int selectedPosition = -1;
    int sub_module_id = -1;
    int default_flag = -1;
    EditText et_search;
    private LinearLayoutManager mLayoutManager;
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Page numbers start at 1; LIMIT is sent as the page size, so each request asks for up to 10
     * products.
     */
    private int page = 1, LIMIT = 10;
    /**
     * True only while the last list response reported more products than are loaded; the scroll
     * listener clears it before asking for the next page, so one scroll burst yields one page
     * request.
     */
    private boolean myLoading = false;
    LanvitiaRestDataHelper lanvitiaDataHelper;
    Dialog lanvitiaProgressDialog;
    private String beat_id = "";
    private String outlet_id = "";
    private String module_id = "";
    private String searchText = "";
    private String activity_date = "";
    private String from_page = "";
    //used for product page
    private List<String> productIds = new ArrayList<>();
    /**
     * Set when launched with FROM_SALE or FROM_PROMOTER_STOCK; the screen then opens the filter
     * screen instead of loading the list, and passes the same marker on to it.
     */
    private boolean redirectToFilter = false;
    private String sub_module_type = "";

    @Override
    protected void onCreate(final Bundle savedInstance) {
        // The layout id goes to the base class onCreate instead of being set here.
        super.onCreate(savedInstance, R.layout.activity_beat_product_list);
    }


    @Override
    public void onSuccessResponse(String Tag, String Response) {
        // Only the product details reply is handled; replies under other tags fall through and are
        // ignored.
        switch (Tag) {
            case "api/product_details":
                BeatEditProductListResponse response = NativeUtils.jsonToPojoParser(Response, BeatEditProductListResponse.class);
                if (response != null) {
                    if (response.getStatus()) {
                        BeatEditProductListResponse.SalesProduct productDetails = response.getProductDetails();
                        productDetails.setFlexiFields(flexiFields);
                        productDetails.setDefinedFields(definedFields);
                        // Every origin except OWN_SALES_LIST gets a starting quantity of 1.0;
                        // OWN_SALES_LIST keeps the quantity that came from the server.
                        if (!from_page.equals("OWN_SALES_LIST")) {
                            productDetails.setQuantity(1.0);
                        }
                        if (selectedPosition >= 0) {
                            Intent it = null;
                            // from_page picks the next screen; PRODUCT_PAGE builds an Intent with
                            // no target, because it is returned as a result rather than started.
                            switch (from_page) {
                                case "OWN_SALES_LIST":
                                    it = new Intent(BeatProductListActivity.this, BeatProductAddEditActivity.class);
                                    break;
                                case "VISUAL_MERCHAND":
                                    it = new Intent(BeatProductListActivity.this, BeatVmProductEditActivity.class);
                                    it.putExtra("SUB_MODULE_TYPE", sub_module_type);
                                    break;
                                case "COMP_STOCK_LIST":
                                    it = new Intent(BeatProductListActivity.this, BeatCompetitorStockEditActivity.class);
                                    break;
                                case "STOCK_LIST":
                                    it = new Intent(BeatProductListActivity.this, BeatStockProductEditActivity.class);
                                    break;
                                case "PRODUCT_PAGE":
                                    it = new Intent();
                                    break;
                            }
                            it.putExtra("PRODUCT_ITEM", productDetails);
                            it.putExtra("BEAT_ID", beat_id);
                            it.putExtra("OUTLET_ID", outlet_id);
                            it.putExtra("MODULE_ID", module_id);
                            it.putExtra("SUB_MODULE_ID", sub_module_id);
                            it.putExtra("ACTIVITY_DATE", activity_date);
                            it.putExtra("DEFAULT_FLAG", default_flag);
                            it.putExtra("TITLE", getIntent().getStringExtra("TITLE"));
                            // Customer data comes from the last list response, which has always
                            // arrived before a row can be selected.
                            it.putExtra("CUSTOMER_DETAILS", beatProductListResponse.getCustomerInformationSetup());
                            it.putExtra("CUSTOMER_INFORMATION", beatProductListResponse.getCustomerInformation());

                            // PRODUCT_PAGE returns the details to the caller; every other origin
                            // starts the chosen edit screen.
                            if (from_page.equals("PRODUCT_PAGE")) {
                                setResult(RESULT_OK, it);
                            } else {
                                startActivity(it);
                            }
                            // The screen closes in both cases, so going back from the edit screen
                            // skips this list.
                            finish();
                        }
                    } else {
                        // Reached when the reply reports a false status.
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
        }
    }

    @Override
    public void onFailureResponse(String Tag, String Message) {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int requestCode) {
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_beat_product_lists));
        // These extras are sent again with every list request and forwarded to the filter and edit
        // screens.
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

        if (from_page.equals("PRODUCT_PAGE")) {
            // Ids already chosen on the calling page; submit refuses a product whose id is in this
            // list, and the list stays empty for every other origin.
            productIds.addAll(getIntent().getStringArrayListExtra("PRODUCT_IDS"));
        }
        if (getIntent().hasExtra("FROM_SALE") || getIntent().hasExtra("FROM_PROMOTER_STOCK")) {
            redirectToFilter = true;
        }

        rv_beat_product_list = findViewById(R.id.rv_beat_product_list);
        iv_product_list_filter = findViewById(R.id.iv_product_list_filter);
        et_search = findViewById(R.id.et_search);
        tv_submit = findViewById(R.id.tv_submit);
        iv_close = findViewById(R.id.iv_close);
        ll_empty = findViewById(R.id.ll_empty);
        ll_parent = findViewById(R.id.ll_parent);
        ll_filter_tags = findViewById(R.id.ll_filter_tags);
        ll_filter_by = findViewById(R.id.ll_filter_by);
        lanvitiaDataHelper = new LanvitiaRestDataHelper(this);
        mLayoutManager = new LinearLayoutManager(this);
        rv_beat_product_list.setLayoutManager(mLayoutManager);
        beatProductListAdapter = new BeatProductListAdapter(this, productLists);
        rv_beat_product_list.setAdapter(beatProductListAdapter);
        // Loads the next page when the end of the list is visible and more products remain.
        // Example: 6 visible rows starting at position 4 give 6 + 4 = 10, which is at least a
        // total of 10, so page 2 is requested.
        rv_beat_product_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                if (myLoading) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        myLoading = false;
                        page++;
                        callBeatProductLists(false);
                    }
                }
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    page = 1;
                    if (searchText.length() > 0) {
                        iv_close.setVisibility(View.VISIBLE);
                    } else {
                        iv_close.setVisibility(View.GONE);
                    }
                    callBeatProductLists(false);
                    return true;
                }
                return false;
            }
        });


        // Every keystroke cancels the request in flight, goes back to page 1 and searches again
        // with the trimmed text.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (lanvitiaDataHelper != null) {
                    // The list callback checks getCancelStatus and ignores its reply when the
                    // cancel flag is set.
                    lanvitiaDataHelper.setCancel();
                }
                page = 1;
                // Cleared so scrolling cannot request a later page of the previous search before
                // page 1 of the new one arrives.
                myLoading = false;
                searchText = s.toString().trim();
                if (searchText.length() > 0) {
                    iv_close.setVisibility(View.VISIBLE);
                } else {
                    iv_close.setVisibility(View.GONE);
                }
                callBeatProductLists(false);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The keyboard search key reloads from page 1 using the text the watcher already stored in
        // searchText.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    if (searchText.length() > 0) {
                        iv_close.setVisibility(View.VISIBLE);
                    } else {
                        iv_close.setVisibility(View.GONE);
                    }
                    callBeatProductLists(false);
                    return true;
                }
                return false;
            }
        });

        // Clears the search and reloads page 1.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lanvitiaDataHelper != null) {
                    lanvitiaDataHelper.setCancel();
                }
                // setText also fires the text watcher, which sets searchText back to empty.
                et_search.setText("");
                iv_close.setVisibility(View.GONE);
                page = 1;
                callBeatProductLists(false);
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // commonHepAlert shows the message when no row is chosen.
                if (selectedPosition < 0) {
                    commonHepAlert(getString(R.string.please_select_any_product));
                } else {
                    if (selectedPosition >= 0) {
                        boolean isAlreadyPresent = false;
                        // Compares the selected product's id, turned into text, against the
                        // already-chosen ids; for example a product id of 42 matches the entry
                        // "42".
                        for (int i = 0; i < productIds.size(); i++) {
                            if (String.valueOf(productLists.get(selectedPosition).getProductId()).equals(productIds.get(i))) {
                                isAlreadyPresent = true;
                                break;
                            }
                        }
                        if (!isAlreadyPresent) {
                            // The product details reply is handled in onSuccessResponse, which
                            // forwards the product and closes this screen.
                            callProductDetails(true);
                        } else {
                            commonHepAlert(productLists.get(selectedPosition).getProductName() + " is already added");
                        }
                    }
                }
            }
        });

        // Keeps at most one row flagged. Example: with row 2 selected, tapping row 5 clears row 2
        // and selects row 5. Tapping the row that is already selected leaves it selected, because
        // the clearing step below runs first and the check after it then sees the flag as false.
        beatProductListAdapter.SetOnItemClickListener(new OnItemRecycleViewClickListener() {
            @Override
            public void onItemClick(View view, int viewPosition) {
                if (selectedPosition >= 0) {
                    productLists.get(selectedPosition).setIsSelected(false);
                }
                if (productLists.get(viewPosition).getIsSelected()) {
                    productLists.get(viewPosition).setIsSelected(false);
                    selectedPosition = -1;
                } else {
                    productLists.get(viewPosition).setIsSelected(true);
                    selectedPosition = viewPosition;
                }
                if (beatProductListAdapter != null) {
                    beatProductListAdapter.notifyDataSetChanged();
                }
            }
        });

        iv_product_list_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBeatProductFilterActivity();
            }
        });
        // With the redirect flag set the first list load waits for the filter screen's result.
        if (redirectToFilter) {
            callBeatProductFilterActivity();
        } else {
            callBeatProductLists(true);
        }
    }

    /**
     * Opens the filter screen with the same beat, outlet and module values; sub_module_id is sent
     * under the ACTIVITY_ID key.
     */
    private void callBeatProductFilterActivity() {
        Intent intent = new Intent(BeatProductListActivity.this, BeatProductFilterActivity.class);
        intent.putExtra("BEAT_ID", beat_id);
        intent.putExtra("OUTLET_ID", outlet_id);
        intent.putExtra("MODULE_ID", module_id);
        intent.putExtra("ACTIVITY_ID", sub_module_id);
        intent.putExtra("ACTIVITY_DATE", activity_date);
        intent.putExtra("DEFAULT_FLAG", default_flag);
        // Passes the QR camera marker through so the filter screen can act on it and report back.
        if (getIntent().hasExtra("REDIRECT_START_QRCAMERA")) {
            intent.putExtra("REDIRECT_START_QRCAMERA", "REDIRECT_START_QRCAMERA");
        }
        if (redirectToFilter) {
            if (getIntent().hasExtra("FROM_SALE")) {
                intent.putExtra("FROM_SALE", "FROM_SALE");
            } else if (getIntent().hasExtra("FROM_PROMOTER_STOCK")) {
                intent.putExtra("FROM_PROMOTER_STOCK", "FROM_PROMOTER_STOCK");
            }
        }
        // The result is handled in onActivityResult under INTENT_FILTER.
        startActivityForResult(intent, INTENT_FILTER);
    }

    /**
     * Last list response, kept so its customer data can be forwarded with the chosen product.
     */
    BeatProductListResponse beatProductListResponse;

    /**
     * isLoader shows a blocking progress dialog; search typing and scroll paging pass false so the
     * user can keep typing and scrolling.
     */
    private void callBeatProductLists(boolean isLoader) {
        if (isLoader) {
            lanvitiaProgressDialog = LanvitiaProgressDialog.showLoader(this, false);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // Each filter adds its key with its id; JSONObject.put replaces an existing key, so if
            // two filters share a key the later one in the list is sent.
            for (int i = 0; i < filterslist.size(); i++) {
                jsonObject.put(filterslist.get(i).getKey(), filterslist.get(i).getId());
            }
            jsonObject.put("search", searchText);
            // page and limit are sent as strings, activity_id and default_flag as numbers.
            jsonObject.put("page", String.valueOf(page));
            jsonObject.put("limit", String.valueOf(LIMIT));
            jsonObject.put("beat_id", beat_id);
            jsonObject.put("outlet_id", outlet_id);
            jsonObject.put("module_id", module_id);
            jsonObject.put("activity_id", sub_module_id);
            jsonObject.put("default_flag", default_flag);
            jsonObject.put("NO_ALERT", "NO_ALERT");
            NativeUtils.ErrorLog("jsonObject", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // The progress dialog is handed to the helper, which receives null when no loader was
            // shown.
            lanvitiaDataHelper.postEnData(new String[]{"api/beat_product_list"}, jsonObject, lanvitiaProgressDialog, new LanvitiaDataCallback() {
                @Override
                public void onSuccess(String jsonResponse) {
                    if (!lanvitiaDataHelper.getCancelStatus()) {
                        beatProductListResponse = NativeUtils.jsonToPojoParser(jsonResponse, BeatProductListResponse.class);
                        if (beatProductListResponse != null) {
                            if (beatProductListResponse.getStatus()) {
                                // Page 1 starts a fresh list and clears the selection and field
                                // definitions; later pages only append products.
                                if (page == 1) {
                                    selectedPosition = -1;
                                    flexiFields.clear();
                                    definedFields.clear();
                                    flexiFields.addAll(beatProductListResponse.getFlexiFields());
                                    definedFields.addAll(beatProductListResponse.getDefinedFields());
                                    productLists.clear();
                                }
                                productLists.addAll(beatProductListResponse.getProductList());
                                if (beatProductListAdapter != null) {
                                    beatProductListAdapter.notifyDataSetChanged();
                                }
                                // An empty result hides the list and the submit button and shows
                                // the empty view.
                                if (productLists.size() <= 0) {
                                    ll_empty.setVisibility(View.VISIBLE);
                                    ll_parent.setVisibility(View.GONE);
                                    tv_submit.setVisibility(View.GONE);
                                } else {
                                    ll_empty.setVisibility(View.GONE);
                                    ll_parent.setVisibility(View.VISIBLE);
                                    tv_submit.setVisibility(View.VISIBLE);
                                }
                                // With no filters the filter bar is hidden, which also removes a
                                // bar left visible after a barcode scan cleared the filters.
                                if(filterslist.size()>0) {
                                    setFilteredData();
                                }else {
                                    ll_filter_by.setVisibility(View.GONE);
                                }
                                // Example: with 25 products on the server, 20 loaded after page 2
                                // keeps paging on; 25 loaded after page 3 stops it.
                                myLoading = productLists.size() < beatProductListResponse.getProductListCount();
                            } else {
                                NativeUtils.successNoAlert(BeatProductListActivity.this);
                            }
                        } else {
                            NativeUtils.successNoAlert(BeatProductListActivity.this);
                        }
                    }
                }

                @Override
                public void onFailure(String failureJsonResponse, String errorMessage) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the selected row, so it must only be called while selectedPosition points into
     * productLists, as the submit handler checks.
     */
    private void callProductDetails(boolean isLoader) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("product_id", productLists.get(selectedPosition).getProductId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // onSuccessResponse handles the reply under this same tag string.
        callPostData("api/product_details", jsonObject, isLoader, false);

    }

    @Override
    protected void onDestroy() {
        // Dismisses any loader still showing so its dialog does not outlive the activity.
        LanvitiaProgressDialog.dismissLoader(lanvitiaProgressDialog);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A filter result either closes this screen, applies a scanned barcode as the search, or
        // replaces the filter choices.
        if (requestCode == INTENT_FILTER && resultCode == RESULT_OK && data != null) {
            // When the filter screen asks to finish, this screen closes too; with the QR marker it
            // also passes FINISH_ACTIVITY up to its own caller.
            if (data.hasExtra("FINISH_ACTIVITY")) {
                if (data.hasExtra("REDIRECT_START_QRCAMERA")) {
                    Intent intent = new Intent();
                    intent.putExtra("FINISH_ACTIVITY", "FINISH_ACTIVITY");
                    setResult(RESULT_OK, intent);
                }
                finish();
            } else if (data.hasExtra("FROM_BARCODE_SCAN")) {
                // When the screen was opened for QR scanning, the filter button shows a QR icon.
                if (getIntent().hasExtra("REDIRECT_START_QRCAMERA")) {
                    iv_product_list_filter.setImageResource(R.drawable.ic_qr_code_sales);
                }
                // A scan replaces filters and search: filters and rows are cleared and the scanned
                // value becomes the search text for a fresh page-1 load.
                filterslist.clear();
                productLists.clear();
                selectedPosition = -1;
                beatProductListAdapter.notifyDataSetChanged();
                setFilteredData();
                searchText = data.getStringExtra("FROM_BARCODE_SCAN");
                page = 1;
                callBeatProductLists(true);
            } else {
                filterslist.clear();
                // The filter screen returns its choices as a serializable collection under
                // FILTERED_VALUES.
                filterslist.addAll((Collection<? extends BeatFilterResponse.FilterSelection>) data.getSerializableExtra("FILTERED_VALUES"));
                // Any selection, including an empty one, reloads the list from page 1 and redraws
                // the filter bar.
                page = 1;
                callBeatProductLists(true);
                setFilteredData();
            }
        }
    }

    /**
     * Rebuilds the filter bar from filterslist, one tag per filter; tapping a tag removes that
     * filter, reloads page 1 and rebuilds the bar.
     */
    private void setFilteredData() {
        ll_filter_by.setVisibility(View.VISIBLE);
        // Old tags are removed first so repeated calls do not stack duplicate tags.
        ll_filter_tags.removeAllViews();
        ll_filter_tags.removeAllViewsInLayout();
        for (int i = 0; i < filterslist.size(); i++) {
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.row_beat_filter_selection, null);
            TextView tv_filter_shiftText = (TextView) rowView.findViewById(R.id.tv_filter_shiftText);
            LinearLayout ll_parent = (LinearLayout) rowView.findViewById(R.id.ll_parent);
            tv_filter_shiftText.setText(filterslist.get(i).getName());
            // The captured index matches the tag's filter only because the whole bar is rebuilt
            // after every removal.
            final int finalI = i;
            ll_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    filterslist.remove(finalI);
                    page = 1;
                    callBeatProductLists(true);
                    setFilteredData();
                }
            });
            ll_filter_tags.addView(rowView);
        }
        ll_filter_tags.requestLayout();
        ll_filter_tags.invalidate();
    }
}
