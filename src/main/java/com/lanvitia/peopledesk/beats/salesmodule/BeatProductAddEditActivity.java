/*
 * Builds, edits and submits a product sale for one outlet visit, keeping the products in
 * `productLists` and the ids in the parallel list `productIds`. `initViews` loads the sale from
 * intent extras: either one `PRODUCT_ITEM` or, when FROM is 101, a list of existing products with
 * an `activity_process_id`. `setProductData` then inflates one row per product. Each row's price,
 * quantity and flexi-field controls write back into the matching `SalesProduct`, and `updateTotal`
 * refreshes the summary labels. Confirm runs `validateFields`, which serializes the products
 * through `setSalesProductDetails` and then does one of three things: hands the payload to the
 * customer survey screen, saves it locally, or posts it. Flexi-field pickers record their target
 * adapter and row in shared fields, and later results write the answer into that row.
 */
package com.lanvitia.peopledesk.beats.salesmodule;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.beats.beatoffline.BeatOfflineProductListActivity;
import com.lanvitia.peopledesk.beats.customsurvey.BeatCustomSurvey;
import com.lanvitia.peopledesk.beats.endmyday.BeatEndMyDayFlexiAdapter;
import com.lanvitia.peopledesk.beats.products.BeatProductListActivity;
import com.lanvitia.peopledesk.cropper.CropImage;
import com.lanvitia.peopledesk.cropper.CropImageView;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.beatstab.BeatEditProductListResponse;
import com.lanvitia.peopledesk.models.beatstab.BeatProductListResponse;
import com.lanvitia.peopledesk.mytab.MapActivity;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.RetailUtils;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.SkuSalesListEntity;
import com.lanvitia.peopledesk.utils.DeviceUtils;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.io.File;
import java.net.URI;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeatProductAddEditActivity extends LanvitiaBaseActivity {

    public final int ZERO_CHECK_FAILED_FLAG = -1;
    /**
     * Request codes for the screens started from here. 101 also serves as the FROM extra value
     * that tells `initViews` an existing product list is being passed in. 102 replaces the product
     * in `selectedPosition`, and 103 is the map picker used by GPS fields.
     */
    public final int INTENT_ADD_ANOTHER_PRODUCT = 101;
    public final int INTENT_CHANGE_PRODUCT = 102;
    public final int INTENT_GPS = 103;
    /**
     * These two formats work as a pair. A `fromtotime` answer stored as yyyy-MM-dd HH:mm:ss is
     * parsed with the first one and sent as only its HH:mm:ss part by the second.
     */
    final SimpleDateFormat sdf_date_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    final SimpleDateFormat sdf_time = new SimpleDateFormat("HH:mm:ss", Locale.US);
    /**
     * True when an existing sale is being edited, which happens when FROM is 101. It changes three
     * things: quantity and price are read from the defined-field answers, `activity_process_id` is
     * added to the payload, and dropdown and checkbox answers may be filled in during
     * serialization.
     */
    boolean fromOwnSaleActivity = false;
    /**
     * Index of the row whose product is being swapped. It is set by that row's filter click and
     * read when the `INTENT_CHANGE_PRODUCT` result arrives.
     */
    int selectedPosition = -1;
    TextView tv_asp_value, tv_quantity, tv_confirm;
    LinearLayout ll_products;
    TextView tv_add_another;
    TextView tv_total;
    LinearLayout ll_asp;
    /**
     * Each value defaults to -1 when its extra is missing. `customer_information_flag` equal to 1
     * sends the sale to the customer survey and leaves latitude and longitude out of the payload.
     */
    int sub_module_id = -1, default_flag = -1, activity_process_id = -1, customer_information_flag = -1;
    String sub_module_type = "";
    /**
     * The rows are shown in this order. `productIds` holds the matching ids, and `deleteSales`
     * removes the same index from both lists to keep them aligned.
     */
    List<BeatEditProductListResponse.SalesProduct> productLists = new ArrayList<>();
    BeatProductListResponse.CustomerInformationSetup customerInformationSetup;
    private String beat_id = "", outlet_id = "", module_id = "", activity_date = "";
    private List<String> productIds = new ArrayList<>();
    /**
     * Static, so it is shared by every instance of this screen. It is the index, within
     * `beatEndMyDayFlexiAdapter`'s list, of the flexi field waiting for a picker, map or upload
     * result.
     */
    static int uploadPosition = -1;
    /**
     * Set by each picker callback to the adapter that asked. The `claim_attachments` response and
     * the `onActivityResult` branches write into this adapter's list at `uploadPosition`.
     */
    BeatEndMyDayFlexiAdapter beatEndMyDayFlexiAdapter;
    /**
     * Only the presence of the extras matters here. `isOfflineFilter` is passed on to the
     * add-product list, and `isViewOnlyflag` hides the editing controls.
     */
    boolean isOfflineFilter = false;
    boolean isViewOnlyflag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is handed to the base class's `onCreate` overload; all view lookup and intent
        // reading happens in `initViews`.
        super.onCreate(savedInstanceState, R.layout.activity_beat_product_edit);

    }

    @Override
    public void onSuccessResponse(String url, String result) {
        // Only two endpoint paths are handled. Responses for any other path are ignored.
        switch (url) {
            case "api/submit_sale":
                // If the status is true, the server message is shown. Only pressing the positive
                // button marks the session and closes the screen; a false status or an unparsable
                // body goes to `successNoAlert` instead.
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(result), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // `beatProductToOwnSalesFlag` is static and is checked in
                                // `onResume`, so any other instance of this screen still in the
                                // back stack also closes when it resumes.
                                LanvitiaSessionManager.refreshBeatRewampPage = true;
                                LanvitiaSessionManager.beatProductToOwnSalesFlag = true;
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

            case "api/claim_attachments":
                SuccessResult attachmentResult = new Gson().fromJson(NativeUtils.getJsonReader(result), SuccessResult.class);
                if (attachmentResult != null) {
                    if (attachmentResult.getStatus()) {

                        // The uploaded attachment goes to the field at `uploadPosition`. An
                        // "image" field keeps just the one returned value, replacing its answer.
                        // Any other type adds the value to a list of attachments.
                        if (uploadPosition >= 0 && beatEndMyDayFlexiAdapter.endMyDayFlexiList.size() > 0) {

                            if (beatEndMyDayFlexiAdapter.endMyDayFlexiList.get(uploadPosition).getType().equals("image")) {

                                beatEndMyDayFlexiAdapter.endMyDayFlexiList.get(uploadPosition).setAnswer(attachmentResult.getAttachments());
                            } else {

                                List<String> tempAttachment = new ArrayList<>();

                                // An empty-string answer means there are no attachments yet, so a
                                // new list is started. Otherwise the existing answer must already
                                // be a `List<String>` for the cast to work.
                                if (!beatEndMyDayFlexiAdapter.endMyDayFlexiList.get(uploadPosition).getAnswer().toString().equals(""))
                                    tempAttachment = (List<String>) beatEndMyDayFlexiAdapter.endMyDayFlexiList.get(uploadPosition).getAnswer();

                                tempAttachment.add(attachmentResult.getAttachments());
                                beatEndMyDayFlexiAdapter.endMyDayFlexiList.get(uploadPosition).setAnswer(tempAttachment);
                            }
                            if (beatEndMyDayFlexiAdapter != null)
                                beatEndMyDayFlexiAdapter.notifyDataSetChanged();
                        }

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
    public void onLocationResponse() {

    }

    @Override
    public void onFailureResponse(String url, String message) {

    }

    @Override
    protected void initViews() {

        // In view-only mode, `updateUiForViewOnly` later replaces this title with the view-sale
        // title.
        setHeaderCustomActionBar(getString(R.string.new_sale));
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        ll_products = findViewById(R.id.ll_products);
        tv_add_another = findViewById(R.id.tv_add_another);
        tv_total = (TextView) findViewById(R.id.tv_total);
        tv_asp_value = (TextView) findViewById(R.id.tv_asp_value);
        tv_quantity = (TextView) findViewById(R.id.tv_quantity);
        ll_asp = findViewById(R.id.ll_asp);
        // A string extra that is absent comes back as null. The int extras fall back to -1.
        beat_id = getIntent().getStringExtra("BEAT_ID");
        outlet_id = getIntent().getStringExtra("OUTLET_ID");
        module_id = getIntent().getStringExtra("MODULE_ID");
        sub_module_id = getIntent().getIntExtra("SUB_MODULE_ID", -1);
        default_flag = getIntent().getIntExtra("DEFAULT_FLAG", -1);
        customer_information_flag = getIntent().getIntExtra("CUSTOMER_INFORMATION", -1);
        activity_date = getIntent().getStringExtra("ACTIVITY_DATE");

        // Defaulting to "" means the later `sub_module_type.equals(...)` checks never see null.
        sub_module_type = getIntent().hasExtra("SUB_MODULE_TYPE") ? getIntent().getStringExtra("SUB_MODULE_TYPE") : "";
        isOfflineFilter = getIntent().hasExtra("SHOW_OFFLINE_FILTER");
        isViewOnlyflag = getIntent().hasExtra("OFFLINE_VIEW_SALE");

        // This call passes no views, so it only touches the header and the two buttons. It must
        // run after those buttons are looked up above, because it dereferences them.
        updateUiForViewOnly();



        // Edit path: the whole existing product list arrives under the `FLEXI__DEFINED_FIELDS`
        // extra. `productIds` is rebuilt from it in the same order.
        if (getIntent().getIntExtra("FROM", -1) == INTENT_ADD_ANOTHER_PRODUCT) {
            fromOwnSaleActivity = true;
            activity_process_id = getIntent().getIntExtra("activity_process_id", -1);
            productLists.addAll((List<BeatEditProductListResponse.SalesProduct>) getIntent().getSerializableExtra("FLEXI__DEFINED_FIELDS"));
            customerInformationSetup = (BeatProductListResponse.CustomerInformationSetup) getIntent().getSerializableExtra("CUSTOMER_DETAILS");
            for (BeatEditProductListResponse.SalesProduct productItem : productLists)
                productIds.add(String.valueOf(productItem.getProductId()));
        } else {
            fromOwnSaleActivity = false;
            // New-sale path: one product is passed in, and its id becomes the first entry of
            // `productIds`.
            productLists.add((BeatEditProductListResponse.SalesProduct) getIntent().getSerializableExtra("PRODUCT_ITEM"));
            customerInformationSetup = (BeatProductListResponse.CustomerInformationSetup) getIntent().getSerializableExtra("CUSTOMER_DETAILS");
            productIds.add(String.valueOf(productLists.get(0).getProductId()));
        }

        // Rows and totals are drawn only when at least one product was received.
        if (productLists.size() > 0) {
            setProductData();
            tv_add_another.setText(getString(R.string.act_add_another_product_edit_activity));
            updateTotal(productLists, false);
        }


        tv_add_another.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent;

                // This offline test (`qr_code_scan` plus a session offline flag of "1") is
                // repeated in the row filter click and in `validateFields`. It decides between the
                // offline and online product lists here.
                if (sub_module_type.equals("qr_code_scan") && LanvitiaSessionManager.getOfflineFlag().equals("1")) {// offline Code

                     intent = new Intent(BeatProductAddEditActivity.this, BeatOfflineProductListActivity.class);
                } else {//online code

                     intent = new Intent(BeatProductAddEditActivity.this, BeatProductListActivity.class);

                }

                // `PRODUCT_IDS` carries the ids already in this sale. The other extras pass on the
                // same visit context this screen was opened with.
                intent.putExtra("FROM", "PRODUCT_PAGE");
                intent.putExtra("FROM_SALE", "FROM_SALE");
                intent.putExtra("BEAT_ID", beat_id);
                intent.putExtra("OUTLET_ID", outlet_id);
                intent.putExtra("MODULE_ID", module_id);
                intent.putExtra("SUB_MODULE_ID", sub_module_id);
                intent.putExtra("DEFAULT_FLAG", default_flag);
                intent.putExtra("PRODUCT_IDS", (ArrayList<String>) productIds);
                intent.putExtra("SUB_MODULE_TYPE", sub_module_type);
                intent.putExtra("ACTIVITY_DATE", activity_date);

                if (isOfflineFilter){
                    intent.putExtra("SHOW_OFFLINE_FILTER", "SHOW_OFFLINE_FILTER");
                }

                // Passed on only when this screen itself was opened with
                // `REDIRECT_START_QRCAMERA`.
                if (getIntent().hasExtra("REDIRECT_START_QRCAMERA")) {

                    intent.putExtra("REDIRECT_START_QRCAMERA", "REDIRECT_START_QRCAMERA");

                }

                // The chosen product comes back through the `INTENT_ADD_ANOTHER_PRODUCT` case in
                // `onActivityResult`.
                startActivityForResult(intent, INTENT_ADD_ANOTHER_PRODUCT);
            }
        });


        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button refuses an empty sale; otherwise it hands over to
                // `validateFields`.
                if (productLists.size() > 0)
                    validateFields();
                else
                    commonHepAlert("Please add products");
            }
        });
    }

    /**
     * Does nothing unless the screen is view-only. Called with row views, it disables the filter
     * row (`ll_filter_product`) and hides the others. Called with none, it changes the title and
     * hides the add and confirm buttons.
     */
    private void updateUiForViewOnly(View...views) {

        if(isViewOnlyflag){

            if(views.length>0) {
                for (View view : views) {

                    if (view.getId() == R.id.ll_filter_product)
                        view.setEnabled(false);
                    else
                        view.setVisibility(View.GONE);
                }
            }else{

                setHeaderCustomActionBar(getString(R.string.view_sale));
                tv_add_another.setVisibility(View.GONE);
                tv_confirm.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds every row from `productLists` on each call. Each row's listeners capture the row
     * index `i`, so the rows have to be rebuilt after any add, delete or swap to keep those
     * indices pointing at the right products.
     */
    private void setProductData() {

        // All old rows are cleared before inflating again, so rows are never duplicated.
        ll_products.removeAllViews();

        ll_products.removeAllViewsInLayout();
        for (int i = 0; i < productLists.size(); i++) {
            LayoutInflater minflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means layout params on the row's root are not applied.
            // `addView` below gives the row the container's default params.
            View singleProductView = minflater.inflate(R.layout.row_beat_product_edit, null);
            final RelativeLayout rl_product_name_only = (RelativeLayout) singleProductView.findViewById(R.id.rl_product_name_only);
            final LinearLayout ll_hide_parent = (LinearLayout) singleProductView.findViewById(R.id.ll_hide_parent);
            final TextView tv_product_heading = (TextView) singleProductView.findViewById(R.id.tv_product_heading);
            final TextView tv_product_text = (TextView) singleProductView.findViewById(R.id.tv_product_text);
            final TextView tv_catagory_path = (TextView) singleProductView.findViewById(R.id.tv_catagory_path);
            final TextView tv_product_qty_rs = (TextView) singleProductView.findViewById(R.id.tv_product_qty_rs);
            TextView tv_units = (TextView) singleProductView.findViewById(R.id.tv_units);
            TextView tv_sub_total = (TextView) singleProductView.findViewById(R.id.tv_sub_total);
            LinearLayout ll_filter_product = (LinearLayout) singleProductView.findViewById(R.id.ll_filter_product);
            RecyclerView rv_flexi_fields = (RecyclerView) singleProductView.findViewById(R.id.rv_flexi_fields);
            final ImageView iv_minus = (ImageView) singleProductView.findViewById(R.id.iv_minus);
            ImageView iv_plus = (ImageView) singleProductView.findViewById(R.id.iv_plus);
            ImageView iv_delete = (ImageView) singleProductView.findViewById(R.id.iv_delete);
            EditText et_mrp = (EditText) singleProductView.findViewById(R.id.et_mrp);
            ImageView iv_arrow = (ImageView) singleProductView.findViewById(R.id.iv_arrow);
            TextView tv_title_mrp = (TextView) singleProductView.findViewById(R.id.tv_title_mrp);
            TextView tv_spec_click = singleProductView.findViewById(R.id.tv_spec_click);
            // In view-only mode, the delete, minus and plus controls are hidden and the product
            // filter row is disabled.
            updateUiForViewOnly(iv_delete,iv_minus,iv_plus,ll_filter_product);
            double initialSubTotal = productLists.get(i).getSubTotal();
            // Only the last row starts expanded. Header clicks later keep at most one row open.
            if (i == productLists.size() - 1)
                ll_hide_parent.setVisibility(View.VISIBLE);

            // The specification link is hidden when the product has no specifications.
            if (productLists.get(i).getSpecifications().size() == 0)
                tv_spec_click.setVisibility(View.GONE);

            // The first defined field acts as the price field. Its title labels the price box and
            // its mandatory flag decides whether the price is typed in or fixed. Every product
            // must have at least one defined field.
            tv_title_mrp.setText(productLists.get(i).getDefinedFields().get(0).getTitle());
            boolean isMandatory = productLists.get(i).getDefinedFields().get(0).getMandatory() != 0;


            String subTotalVal;
            // Edit path: quantity comes from the second defined field's answer, truncated to int.
            // For example "3.0" gives 3 and "2.7" gives 2. Once the user has changed the quantity
            // (`isQuantityChanged`), the stored quantity is used instead, so a rebuild after
            // adding or deleting does not undo the change.
            if (fromOwnSaleActivity) {

                double quantity = 0;
                try {
                    if (productLists.get(i).isQuantityChanged()) {

                        quantity = productLists.get(i).getQuantity();
                    } else {
                        quantity = (int) Double.parseDouble(productLists.get(i).getDefinedFields().get(1).getAnswer().toString());
                        productLists.get(i).setQuantity(quantity);
                    }
                } catch (NumberFormatException nfe) {
                    quantity = productLists.get(i).getQuantity();
                }
                try {
                    // The price answer is truncated to int before multiplying. With quantity 3 and
                    // answer "12.5" this gives "36.0". If the answer does not parse (for example
                    // ""), the calculative price is used instead: 3 × 12.5 gives "37.5".
                    subTotalVal = (quantity * (int) Double.parseDouble(productLists.get(i).getDefinedFields().get(0).getAnswer().toString())) + "";
                } catch (NumberFormatException nfe) {
                    subTotalVal = quantity * Double.parseDouble(productLists.get(i).getCalculativePrice()) + "";
                }
                tv_units.setText(String.valueOf((int) quantity));
                tv_product_qty_rs.setText("Qty - " + String.valueOf((int) quantity) + " No(s) | Rs " + subTotalVal);
                productLists.get(i).setSubTotal(Double.parseDouble(subTotalVal));
                tv_sub_total.setText(subTotalVal);
            } else {
                tv_units.setText(String.valueOf((int) productLists.get(i).getQuantity()));
                double amount = productLists.get(i).getQuantity() * Double.parseDouble(productLists.get(i).getCalculativePrice());
                tv_product_qty_rs.setText("Qty - " + (int) productLists.get(i).getQuantity() + " No(s) | Rs " + NativeUtils.doubleRound(amount));
                if (!isMandatory) {
                    subTotalVal = amount + "";
                    productLists.get(i).setSubTotal(Double.parseDouble(subTotalVal));
                    tv_sub_total.setText(subTotalVal);

                } else {
                    productLists.get(i).setSubTotal(0.00);
                    tv_sub_total.setText("0");
                }


            }

            tv_catagory_path.setText(productLists.get(i).getStructureFlow());



            // A fixed price is forced to the calculative price and locked. The subtotal is then
            // recomputed from it, which replaces the value worked out above even on the edit path.
            if (!isMandatory) {
                productLists.get(i).setSellingPrice(Double.parseDouble(productLists.get(i).getCalculativePrice()));
                et_mrp.setText(productLists.get(i).getSellingPrice() + "");
                et_mrp.setEnabled(false);

                double amount = productLists.get(i).getQuantity() * Double.parseDouble(productLists.get(i).getCalculativePrice());
                productLists.get(i).setSubTotal(amount);
                tv_sub_total.setText(amount + "");
            } else {
                et_mrp.setEnabled(true);
                boolean finalIsMandatory = isMandatory;
                int finalI = i;
                // Inside this branch the price is mandatory, so the selling price comes from the
                // typed text. Text that does not parse, such as "" or ".", counts as 0.
                et_mrp.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String mrpStr = s.toString();
                        double sellingPrice;

                        if (!finalIsMandatory) {
                            sellingPrice = Double.parseDouble(productLists.get(finalI).getCalculativePrice());
                        } else {
                            sellingPrice = 0;
                            try {
                                sellingPrice = Double.parseDouble(mrpStr.trim());
                            } catch (NumberFormatException ne) {

                            }
                        }

                        // For example, typing "12.5" with quantity 4 stores a selling price of
                        // 12.5 and a subtotal of 50.0, then refreshes the screen totals.
                        productLists.get(finalI).setSellingPrice(sellingPrice);
                        double quantity = productLists.get(finalI).getQuantity();
                        double subTotal = sellingPrice * quantity;
                        productLists.get(finalI).setSubTotal(subTotal);
                        tv_sub_total.setText(NativeUtils.doubleRound(subTotal));
                        tv_product_qty_rs.setText("Qty - " + (int) quantity + " No(s) | Rs " + NativeUtils.doubleRound(subTotal));

                        updateTotal(productLists, false);

                    }
                });
                // The text is set after the watcher is attached so the watcher runs once and fills
                // in the subtotal and summary from the starting price. When editing, the price
                // answer is used unless it is an empty string, in which case the stored selling
                // price is used.
                if (fromOwnSaleActivity) {
                    if (productLists.get(finalI).getDefinedFields().get(0).getAnswer().equals("")) {
                        et_mrp.setText(productLists.get(finalI).getSellingPrice() + "");

                    } else {
                        et_mrp.setText(productLists.get(finalI).getDefinedFields().get(0).getAnswer() + "");

                    }

                } else
                    et_mrp.setText(productLists.get(finalI).getSellingPrice() + "");


            }


            // Rows without flexi fields leave the recycler with no layout manager or adapter. Each
            // product's fields get their own adapter over that product's list.
            if (productLists.get(i).getFlexiFields().size() > 0) {
                rv_flexi_fields.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                rv_flexi_fields.setItemAnimator(new DefaultItemAnimator());
                ViewCompat.setNestedScrollingEnabled(rv_flexi_fields, false);
                rv_flexi_fields.setAdapter(new BeatEndMyDayFlexiAdapter(this, productLists.get(i).getFlexiFields()));
            }
            tv_product_heading.setText(productLists.get(i).getProductName());
            tv_product_text.setText(productLists.get(i).getProductName());

            int finalPosition = i;
            // Reads the current count from the label and never goes below zero. Setting the label
            // fires the quantity watcher, which recomputes the subtotal and totals. Marking the
            // quantity as changed keeps it through later rebuilds.
            iv_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    double units = Double.parseDouble(tv_units.getText().toString().trim());
                    if (units > 0) {
                        units -= 1;
                        productLists.get(finalPosition).setQuantity(units);
                        tv_units.setText(String.valueOf((int) units));
                        productLists.get(finalPosition).setQuantityChanged(true);
                    }
                }
            });

            // Same flow as minus, adding one. The quantity watcher does the price arithmetic.
            iv_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    double units = Double.parseDouble(tv_units.getText().toString().trim());
                    if (units >= 0) {

                        units += 1;

                        productLists.get(finalPosition).setQuantity(units);

                        tv_units.setText(String.valueOf((int) units));
                        productLists.get(finalPosition).setQuantityChanged(true);

                    }
                }
            });

            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NativeUtils.callNativeAlert(BeatProductAddEditActivity.this, null, "",
                            "Do you want to remove this product ?",
                            false, getString(R.string.alert_dialog_ok), getString(R.string.alert_dialog_cancel), new NativeDialogClickListener() {
                                @Override
                                public void onPositive(DialogInterface dialog) {
                                    // `deleteSales` rebuilds all rows, so the captured indices are
                                    // correct again afterwards.
                                    deleteSales(finalPosition);
                                }

                                @Override
                                public void onNegative(DialogInterface dialog) {

                                }
                            });

                }
            });

            boolean finalIsMandatory = isMandatory;
            // Attached after the label's initial `setText`, so building the row does not fire it.
            // The price is the calculative price when fixed, or else the selling price that the
            // price watcher keeps current. For example, 12.5 at quantity 5 gives a subtotal of
            // 62.5.
            tv_units.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String qty = s.toString();
                    double sellingPrice;
                    if (!finalIsMandatory) {

                        sellingPrice = Double.parseDouble(productLists.get(finalPosition).getCalculativePrice());
                    } else {
                        sellingPrice = productLists.get(finalPosition).getSellingPrice();
                    }
                    productLists.get(finalPosition).setSellingPrice(sellingPrice);
                    double quantity = Double.parseDouble(qty);
                    double subTotal = sellingPrice * quantity;
                    productLists.get(finalPosition).setSubTotal(subTotal);
                    tv_sub_total.setText(NativeUtils.doubleRound(subTotal));
                    tv_product_qty_rs.setText("Qty - " + (int) quantity + " No(s) | Rs " + NativeUtils.doubleRound(subTotal));
                    updateTotal(productLists, false);
                }
            });

            ll_filter_product.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Remembered before branching. In offline mode the click does nothing further,
                    // and on the online path the returned product replaces this row.
                    selectedPosition = finalPosition;

                    if (sub_module_type.equals("qr_code_scan") && LanvitiaSessionManager.getOfflineFlag().equals("1")) {   //offline code
                        return;

                    } else {//online code


                        // Unlike add-another, this intent does not pass on `SUB_MODULE_TYPE` or
                        // the offline-filter extra. The result arrives under
                        // `INTENT_CHANGE_PRODUCT`.
                        Intent intent = new Intent(BeatProductAddEditActivity.this, BeatProductListActivity.class);

                        intent.putExtra("FROM", "PRODUCT_PAGE");
                        intent.putExtra("FROM_SALE", "FROM_SALE");
                        intent.putExtra("BEAT_ID", beat_id);
                        intent.putExtra("OUTLET_ID", outlet_id);
                        intent.putExtra("MODULE_ID", module_id);
                        intent.putExtra("SUB_MODULE_ID", sub_module_id);
                        intent.putExtra("DEFAULT_FLAG", default_flag);
                        intent.putExtra("ACTIVITY_DATE", activity_date);
                        intent.putExtra("PRODUCT_IDS", (ArrayList<String>) productIds);

                        startActivityForResult(intent, INTENT_CHANGE_PRODUCT);

                    }
                }
            });
            LinearLayout ll_hide_parent1 = ll_hide_parent;

            // Expanding a row collapses another open one through `goneOthersViews`. Collapsing
            // only changes this row and its arrow.
            rl_product_name_only.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ll_hide_parent1.getVisibility() == View.GONE) {
                        ll_hide_parent1.setVisibility(View.VISIBLE);
                        iv_arrow.setImageDrawable(ContextCompat.getDrawable(BeatProductAddEditActivity.this, R.drawable.ic_dropdown_arrow_icon));
                        goneOthersViews(finalPosition, ll_products);
                    } else {
                        ll_hide_parent1.setVisibility(View.GONE);
                        iv_arrow.setImageDrawable(ContextCompat.getDrawable(BeatProductAddEditActivity.this, R.drawable.ic_next_arrow));
                    }
                }
            });

            tv_spec_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SpecificationDialog specificationDialog = new SpecificationDialog(BeatProductAddEditActivity.this, productLists.get(finalPosition).getSpecifications());
                    specificationDialog.setCancelable(true);
                    specificationDialog.show();
                }
            });

            // Rows are added in list order, so child i of `ll_products` is product i.
            // `goneOthersViews` relies on that.
            ll_products.addView(singleProductView);
        }
        ll_products.requestLayout();
        ll_products.invalidate();
    }

    /**
     * Removes index i from both parallel lists and redraws. On an empty list the summary labels
     * are reset here directly, because `updateTotal` leaves them untouched when there are no
     * products.
     */
    private void deleteSales(int i) {
        productLists.remove(i);
        productIds.remove(i);
        setProductData();

        if (productLists.size() > 0) {
            updateTotal(productLists, false);
            tv_add_another.setText(getString(R.string.act_add_another_product_edit_activity));
        } else {
            tv_quantity.setText("0 No");
            tv_total.setText("Rs. 0");
            tv_asp_value.setText("Rs. 0");
            tv_add_another.setText("+ Add product");
        }
    }

    /**
     * used for validate all inputs added in Sale module.
     */

    private void validateFields() {

        // Both branches compute the total first and build the same payload. The offline branch
        // also fills a `SkuSalesListEntity` with an invoice id and stores it locally, or passes it
        // to the survey. The online branch posts the payload or passes it to the survey.
        if (sub_module_type.equals("qr_code_scan") && LanvitiaSessionManager.getOfflineFlag().equals("1")) {   //offline code


            JSONArray sales_products = new JSONArray();

            SkuSalesListEntity skuSalesListEntity = new SkuSalesListEntity();


            // Besides returning the sum of the product subtotals, this refreshes the summary
            // labels.
            double subTotal = updateTotal(productLists, true);


            if (productLists.size() < 1) {

                commonHepAlert(getString(R.string.act_please_add_product_product_edit_activity));
                return;
            }


            JSONObject salesDetailsObj = new JSONObject();

            try {
                // The product count and total are written both into `sales_details` and onto the
                // local entity.
                salesDetailsObj.put("total_products", productLists.size());
                salesDetailsObj.put("total", subTotal);

                skuSalesListEntity.setTotal(subTotal + "");
                skuSalesListEntity.setTotal_products(productLists.size());

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Fills `sales_products`. On the first invalid field it shows its own alert and
            // returns false. In this branch the payload is still built, but nothing is saved or
            // forwarded unless it returned true.
            boolean isAllOkay = setSalesProductDetails(sales_products);

            JSONObject jsonObject1 = new JSONObject();
            try {
                jsonObject1.put("activity_date", activity_date);
                jsonObject1.put("beat_id", beat_id);
                jsonObject1.put("outlet_id", outlet_id);
                jsonObject1.put("activity_id", sub_module_id);
                jsonObject1.put("default_flag", default_flag);
                jsonObject1.put("sales_products", sales_products);
                jsonObject1.put("sales_details", salesDetailsObj);
                jsonObject1.put("activity_details", new JSONArray());
                // Only an edited sale carries its `activity_process_id`.
                if (fromOwnSaleActivity)
                    jsonObject1.put("activity_process_id", activity_process_id);

                // Latitude and longitude are not declared in this class, so they come from the
                // base class. They are sent only when no customer survey follows.
                if (customer_information_flag != 1) {
                    jsonObject1.put("latitude", latitude);
                    jsonObject1.put("longitude", longitude);
                }

                // invoice id: last five characters of the shortened device id followed by the current time
                String pseudoid = "" + DeviceUtils.getAndroidID(this).substring(5);
                // Both `substring` calls need the Android ID to be at least ten characters long. A
                // shorter one raises `StringIndexOutOfBoundsException`, which the `JSONException`
                // handler here does not catch.
                String invoice_id = pseudoid.substring(pseudoid.length() - 5) + System.currentTimeMillis();


                // The entity keeps the full payload as JSON along with the date, invoice id and
                // the "SKUSALES" tag.
                skuSalesListEntity.setJson_field(jsonObject1.toString());
                skuSalesListEntity.setDate(activity_date);
                skuSalesListEntity.setInvoice_id(invoice_id);
                skuSalesListEntity.setActivityFor("SKUSALES");


                if (isAllOkay) {

                    // With customer information required, saving is left to the survey screen. It
                    // receives the payload, the customer setup and the entity, and this screen
                    // stays open.
                    if (customer_information_flag == 1) {
                        Intent customerSurveyIntent = new Intent(BeatProductAddEditActivity.this, BeatCustomSurvey.class);
                        if (fromOwnSaleActivity) {
                            customerSurveyIntent.putExtra("FROM", "INTENT_BEAT_PRODUCT_EDIT");
                        } else {
                            customerSurveyIntent.putExtra("FROM", "INTENT_BEAT_PRODUCT_ADD");
                        }
                        customerSurveyIntent.putExtra("jsonObject_product_details", jsonObject1.toString());
                        customerSurveyIntent.putExtra("activity_process_id", activity_process_id);
                        customerSurveyIntent.putExtra("outlet_id", outlet_id);
                        customerSurveyIntent.putExtra("SUB_MODULE_TYPE", sub_module_type);
                        customerSurveyIntent.putExtra("module_id", module_id);
                        customerSurveyIntent.putExtra("ACTIVITY_DATE", activity_date);
                        customerSurveyIntent.putExtra("CUSTOMER_DETAILS", customerInformationSetup);
                        customerSurveyIntent.putExtra("SKU_SALES_ENTITY", skuSalesListEntity);

                        startActivity(customerSurveyIntent);
                    } else {

                        // The entity is stored locally. Success marks the session and closes the
                        // screen; failure shows an alert and keeps the user's input.
                        RetailUtils.saveActivityList(this, skuSalesListEntity, new RetailUtils.OnSuccess() {
                            @Override
                            public void onOperationSuccess(boolean isSuccess) {
                                if (isSuccess) {
                                    LanvitiaSessionManager.refreshBeatRewampPage = true;
                                    LanvitiaSessionManager.beatProductToOwnSalesFlag = true;
                                    finish();
                                } else {


                                    NativeUtils.commonHepAlert(BeatProductAddEditActivity.this, "Save failed, try again", false);
                                }

                            }
                        });
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
                NativeUtils.ErrorLog("jsonObject1", jsonObject1.toString());
            }



        } else {// online code


            // Online branch: no entity or invoice id is built, and the payload is built only after
            // validation passes.
            JSONArray sales_products = new JSONArray();

            double subTotal = updateTotal(productLists, true);

            if (productLists.size() < 1) {

                commonHepAlert(getString(R.string.act_please_add_product_product_edit_activity));
                return;
            }

            JSONObject salesDetailsObj = new JSONObject();

            try {
                salesDetailsObj.put("total_products", productLists.size());
                salesDetailsObj.put("total", subTotal);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            boolean isAllOkay = setSalesProductDetails(sales_products);

            if (isAllOkay) {
                JSONObject jsonObject1 = new JSONObject();
                try {
                    jsonObject1.put("activity_date", activity_date);
                    jsonObject1.put("beat_id", beat_id);
                    jsonObject1.put("outlet_id", outlet_id);
                    jsonObject1.put("activity_id", sub_module_id);
                    jsonObject1.put("default_flag", default_flag);
                    jsonObject1.put("sales_products", sales_products);
                    jsonObject1.put("sales_details", salesDetailsObj);
                    jsonObject1.put("activity_details", new JSONArray());
                    if (fromOwnSaleActivity)
                        jsonObject1.put("activity_process_id", activity_process_id);

                    if (customer_information_flag != 1) {
                        jsonObject1.put("latitude", latitude);
                        jsonObject1.put("longitude", longitude);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    NativeUtils.ErrorLog("jsonObject1", jsonObject1.toString());
                }

                // The same survey hand-off as offline, but without `SKU_SALES_ENTITY`.
                if (customer_information_flag == 1) {
                    Intent intent = new Intent(BeatProductAddEditActivity.this, BeatCustomSurvey.class);
                    if (fromOwnSaleActivity) {
                        intent.putExtra("FROM", "INTENT_BEAT_PRODUCT_EDIT");
                    } else {
                        intent.putExtra("FROM", "INTENT_BEAT_PRODUCT_ADD");
                    }
                    intent.putExtra("jsonObject_product_details", jsonObject1.toString());
                    intent.putExtra("activity_process_id", activity_process_id);
                    intent.putExtra("outlet_id", outlet_id);
                    intent.putExtra("SUB_MODULE_TYPE", sub_module_type);
                    intent.putExtra("module_id", module_id);
                    intent.putExtra("ACTIVITY_DATE", activity_date);
                    intent.putExtra("CUSTOMER_DETAILS", customerInformationSetup);
                    startActivity(intent);
                } else {
                    // The reply is handled in the "api/submit_sale" case of `onSuccessResponse`.
                    callPostData("api/submit_sale", jsonObject1, true, false);
                }

            }

        }

    }

    /**
     * add product details in array
     */

    private boolean setSalesProductDetails(JSONArray sales_products) {


        // For each product, builds an object with id, selling price, quantity, subtotal, name and
        // a `flexi_fields` array. It returns false at the first mandatory field left empty or the
        // first invalid email, and also on any exception caught by the outer handler, such as a
        // failed cast.
        try {
            int validatedCount = 0;
            for (int i = 0; i < productLists.size(); i++) {
                String product_name = productLists.get(i).getProductName();

                JSONArray flexiFields = new JSONArray();

                JSONObject productsObj = new JSONObject();
                try {
                    productsObj.put("product_id", productLists.get(i).getProductId());
                    productsObj.put("selling_price", productLists.get(i).getSellingPrice());
                    productsObj.put("quantity", productLists.get(i).getQuantity());
                    productsObj.put("sub_total", productLists.get(i).getSubTotal());
                    productsObj.put("product_name", productLists.get(i).getProductName());
                    if (productLists.get(i).getFlexiFields().size() > 0) {

                        for (int j = 0; j < productLists.get(i).getFlexiFields().size(); j++) {
                            String input_field = productLists.get(i).getFlexiFields().get(j).getTitle();
                            String type = productLists.get(i).getFlexiFields().get(j).getType();
                            int question_id = productLists.get(i).getFlexiFields().get(j).getQuestionId();
                            String flexi_answer = "";

                            // For dropdown and checkbox, `flexi_answer` only drives the checks
                            // below; the payload sends the field's answer. When editing, an empty
                            // answer is filled from the selection here, so the payload carries it.
                            // A dropdown uses the first value marked "1".
                            if (type.equals("dropdown")) {
                                for (int k = 0; k < productLists.get(i).getFlexiFields().get(j).getValues().size(); k++) {
                                    if (productLists.get(i).getFlexiFields().get(j).getValues().get(k).getSelected().equals("1")) {
                                        flexi_answer = String.valueOf(productLists.get(i).getFlexiFields().get(j).getValues().get(k).getId());
                                        if (fromOwnSaleActivity) {
                                            if (productLists.get(i).getFlexiFields().get(j).getAnswer().equals(""))

                                                productLists.get(i).getFlexiFields().get(j).setAnswer(flexi_answer);
                                        }
                                        break;
                                    }
                                }
                            } else if (type.equals("checkbox")) {
                                // Collects the ids of every value marked "1". "Y" just marks that
                                // at least one is checked.
                                List<String> checkedAnswer = new ArrayList<>();
                                for (int k = 0; k < productLists.get(i).getFlexiFields().get(j).getValues().size(); k++) {
                                    if (productLists.get(i).getFlexiFields().get(j).getValues().get(k).getSelected().equals("1")) {
                                        checkedAnswer.add(String.valueOf(productLists.get(i).getFlexiFields().get(j).getValues().get(k).getId()));
                                    }
                                }

                                if (checkedAnswer.size() > 0) {
                                    flexi_answer = "Y";
                                    if (fromOwnSaleActivity) {
                                        if (productLists.get(i).getFlexiFields().get(j).getAnswer().equals(""))
                                            productLists.get(i).getFlexiFields().get(j).setAnswer(checkedAnswer);
                                    }
                                }

                            } else {
                                // Other types use the answer's string form. A list answer with no
                                // items prints as "[]", which the next check treats as empty.
                                flexi_answer = productLists.get(i).getFlexiFields().get(j).getAnswer().toString().trim();
                            }

                            // Only mandatory fields fail when empty. The alert is formatted with
                            // the field title and the product name, and the whole serialization
                            // stops.
                            if (flexi_answer.equals("") || flexi_answer.equals("[]")) {
                                if (productLists.get(i).getFlexiFields().get(j).getMandatory() == 1) {
                                    if (type.equals("date") || type.equals("time") || type.equals("datetime") ||
                                            type.equals("date_time") || type.equals("dropdown") || type.equals("number") || type.equals("text") ||
                                            type.equals("email") || type.equals("gps") || type.equals("checkbox") || type.equals("alpha_number"))
                                        commonHepAlert(String.format(getString(R.string.field_mandatory_alert), input_field, product_name));
                                    else if (type.equals("image") || type.equals("attachment") || type.equals("attachments"))
                                        commonHepAlert(String.format(getString(R.string.field_mandatory_alert), input_field, product_name));
                                    return false;
                                }
                            }

                            // An email is validated only when something was entered, so an
                            // optional empty email passes.
                            if (type.equals("email")) {
                                if (!DeviceUtils.isValidEmail(flexi_answer) && !flexi_answer.equals("")) {
                                    commonHepAlert(getString(R.string.act_edit_profile_email_id_valid_alert));
                                    return false;
                                }
                            }

                            JSONObject itemData = new JSONObject();

                            // a field that cannot be written is skipped, the product is still sent
                            try {
                                itemData.put("question_id", question_id);
                                itemData.put("type", type);

                                // List answers are sent as a JSON array and "EMPTY" entries are
                                // dropped. For `fromtotime`, each entry is cut down to its
                                // HH:mm:ss part; an entry that does not parse is sent unchanged.
                                if (productLists.get(i).getFlexiFields().get(j).getAnswer() instanceof List<?>) {

                                    List<String> tempList = new ArrayList<>();

                                    tempList = (List<String>) productLists.get(i).getFlexiFields().get(j).getAnswer();

                                    JSONArray tempJArray = new JSONArray();
                                    for (int k = 0; k < tempList.size(); k++) {
                                        if (!tempList.get(k).equals("EMPTY")) {
                                            if (productLists.get(i).getFlexiFields().get(j).getType().equals("fromtotime")) {
                                                try {
                                                    tempJArray.put(sdf_time.format(sdf_date_time.parse(tempList.get(k))));
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                    tempJArray.put(tempList.get(k));
                                                }
                                            } else {
                                                tempJArray.put(tempList.get(k));
                                            }
                                        }
                                    }

                                    itemData.put("answer", tempJArray);
                                } else {

                                    // Any non-list answer, such as a string, is put into the
                                    // object as it is.
                                    itemData.put("answer", productLists.get(i).getFlexiFields().get(j).getAnswer());
                                }


                                flexiFields.put(itemData);
                            } catch (JSONException je) {
                                je.printStackTrace();
                            }

                        }
                        // `flexi_fields` is always present, as an empty array when the product has
                        // no fields.
                        productsObj.put("flexi_fields", flexiFields);
                    } else {
                        productsObj.put("flexi_fields", new JSONArray());
                    }


                } catch (JSONException ex) {
                    // A product object that cannot be built fails the whole sale, unlike a single
                    // field object, which is skipped.
                    ex.printStackTrace();
                    return false;
                }

                sales_products.put(productsObj);
                validatedCount++;
            }

            if (validatedCount != productLists.size()) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Collapses the first expanded row other than `position` and resets its arrow, then stops.
     * Only the last row starts open and every expansion calls this, so at most one other row can
     * be open.
     */
    private void goneOthersViews(int position, LinearLayout layout) {
        if (layout.getChildCount() > 0) {

            for (int i = 0; i < layout.getChildCount(); i++) {
                View view = layout.getChildAt(i);
                LinearLayout ll_hide_parent = view.findViewById(R.id.ll_hide_parent);
                ImageView iv_arrow = view.findViewById(R.id.iv_arrow);
                if (i != position && ll_hide_parent.getVisibility() == View.VISIBLE) {
                    ll_hide_parent.setVisibility(View.GONE);
                    iv_arrow.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_arrow));
                    break;
                }

            }
        }
    }

    /**
     * Sums the subtotals and quantities. For example, subtotals 50 and 30 with quantities 4 and 1
     * give "Rs. 80", an ASP of 80 / 5 = 16, and "5 Nos". An empty list returns 0.0 and leaves the
     * labels untouched. `isShowAlert` is not read.
     */
    private Double updateTotal(List<BeatEditProductListResponse.SalesProduct> productLists, boolean isShowAlert) {

        double subTotal = 0.0, ASP = 0.0, quantity = 0.0;
        if (productLists.size() > 0) {

            for (int i = 0; i < productLists.size(); i++) {

                double amount;
                amount = productLists.get(i).getSubTotal();
                subTotal += amount;
                quantity += productLists.get(i).getQuantity();

            }

            // When the quantities add up to zero and so do the subtotals, 0.0 / 0.0 is NaN. The
            // `ASP > 0` test then fails and "Rs. 0.00" is shown.
            ASP = subTotal / quantity;
            tv_total.setText("Rs. " + NativeUtils.doubleRound(subTotal));

            // The average-price row is shown only when the sale has two or more products.
            if (productLists.size() > 1) {
                ll_asp.setVisibility(View.VISIBLE);
                if (ASP > 0) {
                    tv_asp_value.setText("Rs. " + NativeUtils.doubleRound(ASP));
                } else {
                    tv_asp_value.setText("Rs. 0.00");
                }
            } else {
                ll_asp.setVisibility(View.GONE);
            }

            // The singular label is used for totals of 0 or 1.
            if (quantity > 1) {

                tv_quantity.setText((int) quantity + " Nos");
            } else {
                tv_quantity.setText((int) quantity + " No");
            }
        }
        return subTotal;
    }

    /**
     * The adapter and row are remembered so the picker, crop and upload results can write the
     * answer back to the right flexi field. The permission request code matches the check in
     * onRequestPermissionsResult.
     */
    public void callIntentPicker(int position, BeatEndMyDayFlexiAdapter adapter) {

        beatEndMyDayFlexiAdapter = adapter;
        uploadPosition = position;
        // `INTENT_PERMISSION_UPLOAD` and `uploadPermission` are not declared in this class, so
        // they come from the base class.
        checkPermission(INTENT_PERMISSION_UPLOAD, uploadPermission);
    }

    /**
     * Remembers which field asked, then opens the map. The picked location is stored by the
     * `INTENT_GPS` case.
     */
    public void callGpsPicker(int position, BeatEndMyDayFlexiAdapter adapter) {

        beatEndMyDayFlexiAdapter = adapter;
        uploadPosition = position;
        Intent mapIntent = new Intent(this, MapActivity.class);
        startActivityForResult(mapIntent, INTENT_GPS);
    }

    //Opens the map for an already captured GPS answer
    public void callGpsView(int position, BeatEndMyDayFlexiAdapter adapter) {
        // A saved GPS answer is a two-item list: "lat,long" then the address. For example
        // "1.5,2.5" becomes the extras "1.5" and "2.5". Nothing opens if the answer is not a
        // non-empty list.
        beatEndMyDayFlexiAdapter = adapter;

        List<String> tempGPS = new ArrayList<>();
        if (adapter.endMyDayFlexiList.get(position).getAnswer() instanceof List<?>)
            tempGPS = (List<String>) adapter.endMyDayFlexiList.get(position).getAnswer();

        uploadPosition = position;
        if (tempGPS.size() > 0) {

            Intent intent = new Intent(this, MapActivity.class);
            intent.putExtra("LATITUDE", tempGPS.get(0).split(",")[0]);
            intent.putExtra("LONGITUDE", tempGPS.get(0).split(",")[1]);
            intent.putExtra("ADDRESS", tempGPS.get(1));
            startActivityForResult(intent, INTENT_GPS);
        }


    }

    //Function for remove attachments
    public void removeAttachmentView(int position, List<String> removeImageUrl, BeatEndMyDayFlexiAdapter adapter) {
        // The field's answer is replaced by the list passed in, and the adapter redraws.
        beatEndMyDayFlexiAdapter = adapter;
        uploadPosition = position;
        beatEndMyDayFlexiAdapter.endMyDayFlexiList.get(uploadPosition).setAnswer(removeImageUrl);
        if (beatEndMyDayFlexiAdapter != null)
            beatEndMyDayFlexiAdapter.notifyDataSetChanged();
    }

    /**
     * Uploads the file under the part name "attachment" with an empty JSON body. The reply is
     * handled in the "api/claim_attachments" case.
     */
    private void uploadFile(String filePath) {
        JSONObject postData = new JSONObject();
        callPostUpload("api/claim_attachments", "attachment", filePath, postData, true);
    }

    @Override
    public void onRequestPermissionsResult(boolean isGranded, int requestCode) {

        // The picker opens only for the upload request and only when permission was granted. A
        // denial does nothing.
        if (requestCode == INTENT_PERMISSION_UPLOAD && isGranded)
            CropImage.startPickImageActivity(this);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Images go to the cropper. A PDF is uploaded directly only when the target field's
            // pdf flag is 1 (which is what `requirePermissions` means here) and the file is at
            // most 2048 KB. Anything else gets the unsupported-file alert.
            case CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE: // image picker result
                if (resultCode == RESULT_OK) {

                    Uri imageUri = CropImage.getPickImageResultUri(this, data);
                    if (imageUri != null) {
                        boolean requirePermissions = false;
                        if (uploadPosition >= 0 && beatEndMyDayFlexiAdapter.endMyDayFlexiList.size() > 0
                                && beatEndMyDayFlexiAdapter.endMyDayFlexiList.get(uploadPosition).getPdfFlag() == 1) {
                            requirePermissions = true;
                        }
                        if ("file".equalsIgnoreCase(imageUri.getScheme())) {

                            String mime = ImageUtils.getMimeType(this, imageUri);
                            if (mime != null && mime.contains("image")) {
                                CropImage.activity(imageUri)
                                        .setGuidelines(CropImageView.Guidelines.ON)
                                        .setInitialCropWindowPaddingRatio(0)
                                        .setMultiTouchEnabled(true)
                                        .start(this);
                            } else {
                                if (requirePermissions && mime != null && mime.contains("pdf")) {
                                    File imageFile = ImageUtils.convertUriToFile(imageUri);
                                    if (imageFile.exists()) {
                                        // Picked PDF files from a file URI are uploaded only when
                                        // they are 2048 KB or smaller. The content-URI branch
                                        // below copies the file to a temp location and applies
                                        // the same check.
                                        if (ImageUtils.getFileLengthInKb(imageFile) <= 2048) {
                                            uploadFile(imageFile.getAbsolutePath());
                                        } else {
                                            commonHepAlert(getString(R.string.file_size_alert));
                                        }
                                    }
                                } else {
                                    commonHepAlert(getString(R.string.file_not_support));
                                }
                            }
                        } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {

                            String mime = ImageUtils.getMimeType(this, imageUri);
                            // A content URI whose MIME type cannot be found is silently ignored.
                            if (mime != null) {
                                if (mime.contains("image")) {
                                    CropImage.activity(imageUri)
                                            .setGuidelines(CropImageView.Guidelines.ON)
                                            .setInitialCropWindowPaddingRatio(0)
                                            .setMultiTouchEnabled(true)
                                            .start(this);
                                } else {
                                    if (requirePermissions && mime.contains("pdf")) {
                                        Uri fileUri = ImageUtils.convertContentUriToFile(this, imageUri, CropImage.getTempOutputUri(this));
                                        File imageFile = new File(URI.create(fileUri.toString()));
                                        if (imageFile.exists()) {
                                            if (ImageUtils.getFileLengthInKb(imageFile) <= 2048) {
                                                uploadFile(imageFile.getAbsolutePath());
                                            } else {
                                                commonHepAlert(getString(R.string.file_size_alert));
                                            }
                                        }
                                    } else {
                                        commonHepAlert(getString(R.string.file_not_support));
                                    }
                                }
                            }
                        }
                    }
                }
                break;

            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE: // crop result
                // A successful crop uploads the cropped file if it exists; a crop error shows its
                // message. Any other result, such as a cancel, does nothing.
                if (resultCode == RESULT_OK || resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    if (resultCode == RESULT_OK) {
                        NativeUtils.ErrorLog("Cropping", "" + result.getUri().toString());
                        File imageFile = new File(URI.create(result.getUri().toString()));
                        if (imageFile.exists()) {
                            uploadFile(imageFile.getAbsolutePath());
                        }
                    } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                        commonHepAlert("Cropping failed: " + result.getError());
                    }
                }
                break;

            case INTENT_ADD_ANOTHER_PRODUCT:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        tv_add_another.setText(getString(R.string.act_add_another_product_edit_activity));
                        BeatEditProductListResponse beatEditProductListResponse = new BeatEditProductListResponse();
                        BeatEditProductListResponse.SalesProduct salesProduct = beatEditProductListResponse.new SalesProduct();
                        // The returned product is added at the end. The visit values are read
                        // again from this screen's own intent, and `productIds` is rebuilt so it
                        // matches the new list.
                        salesProduct = (BeatEditProductListResponse.SalesProduct) data.getSerializableExtra("PRODUCT_ITEM");
                        if (salesProduct != null) {
                            productLists.add(salesProduct);
                        }
                        beat_id = getIntent().getStringExtra("BEAT_ID");
                        outlet_id = getIntent().getStringExtra("OUTLET_ID");
                        module_id = getIntent().getStringExtra("MODULE_ID");
                        sub_module_id = getIntent().getIntExtra("SUB_MODULE_ID", -1);
                        default_flag = getIntent().getIntExtra("DEFAULT_FLAG", -1);
                        activity_date = getIntent().getStringExtra("ACTIVITY_DATE");
                        customer_information_flag = getIntent().getIntExtra("CUSTOMER_INFORMATION", -1);
                        productIds.clear();
                        for (BeatEditProductListResponse.SalesProduct productItem : productLists)
                            productIds.add(String.valueOf(productItem.getProductId()));
                        // Here the customer details come from the returned data. The
                        // change-product case reads them from this screen's intent instead.
                        customerInformationSetup = (BeatProductListResponse.CustomerInformationSetup) data.getSerializableExtra("CUSTOMER_DETAILS");
                        setProductData();
                        updateTotal(productLists, false);

                    }
                }
                break;

            case INTENT_CHANGE_PRODUCT:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        if (selectedPosition >= 0) {
                            // The swapped product is removed and the new one is added at the end,
                            // not in its old place. For example, A, B, C with B swapped for D
                            // becomes A, C, D, and the rows are redrawn in that order.
                            productLists.remove(selectedPosition);
                            productLists.add((BeatEditProductListResponse.SalesProduct) data.getSerializableExtra("PRODUCT_ITEM"));
                            beat_id = getIntent().getStringExtra("BEAT_ID");
                            outlet_id = getIntent().getStringExtra("OUTLET_ID");
                            module_id = getIntent().getStringExtra("MODULE_ID");
                            sub_module_id = getIntent().getIntExtra("SUB_MODULE_ID", -1);
                            default_flag = getIntent().getIntExtra("DEFAULT_FLAG", -1);
                            activity_date = getIntent().getStringExtra("ACTIVITY_DATE");
                            customer_information_flag = getIntent().getIntExtra("CUSTOMER_INFORMATION", -1);
                            productIds.clear();
                            for (BeatEditProductListResponse.SalesProduct productItem : productLists)
                                productIds.add(String.valueOf(productItem.getProductId()));
                            customerInformationSetup = (BeatProductListResponse.CustomerInformationSetup) getIntent().getSerializableExtra("CUSTOMER_DETAILS");
                            setProductData();
                            updateTotal(productLists, false);
                        }
                    }
                }
                break;

            case INTENT_GPS:
                if (resultCode == RESULT_OK) {

                    // The result is stored in the same two-item shape that `callGpsView` reads:
                    // "lat,long" then the address.
                    List<String> address = new ArrayList<>();
                    address.add(data.getStringExtra("LATITUDE") + "," + data.getStringExtra("LONGITUDE"));
                    address.add(data.getStringExtra("ADDRESS"));
                    beatEndMyDayFlexiAdapter.endMyDayFlexiList.get(uploadPosition).setAnswer(address);

                    if (beatEndMyDayFlexiAdapter != null)
                        beatEndMyDayFlexiAdapter.notifyDataSetChanged();
                }
        }


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Set after a successful submit or local save. Returning to any instance of this screen
        // while it is set closes that instance as well.
        if (LanvitiaSessionManager.beatProductToOwnSalesFlag)
            finish();
    }

    @Override
    public boolean callLocationMain() {
        return true;
    }
}
