/*
 * Lets a user edit stock and order quantities, distributor splits and extra per-product questions
 * for one or more products at an outlet, then sends them as a single stock submission. initViews
 * reads the launch extras into fields and productLists. setStockData inflates one collapsible row
 * per product, and each row's buttons and text watchers write straight back into productLists.
 * Picker screens started for a result (product, distributor, map, image chooser, cropper) update
 * the list or the flexi adapter in onActivityResult, and the rows are then rebuilt. validateFields
 * turns productLists into JSON and either passes it to the custom survey screen or posts it;
 * onSuccessResponse handles both the attachment upload reply and the submit reply. productIds
 * mirrors productLists by index, and the flexi callbacks share uploadPosition and
 * beatEndMyDayFlexiAdapter between the call that starts a picker and the result that fills the
 * answer.
 */
package com.lanvitia.peopledesk.beats.stockandorder;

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
import com.lanvitia.peopledesk.beats.customsurvey.BeatCustomSurvey;
import com.lanvitia.peopledesk.beats.endmyday.BeatEndMyDayFlexiAdapter;
import com.lanvitia.peopledesk.beats.products.BeatProductListActivity;
import com.lanvitia.peopledesk.cropper.CropImage;
import com.lanvitia.peopledesk.cropper.CropImageView;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.beatstab.BeatDistributorListResponse;
import com.lanvitia.peopledesk.models.beatstab.BeatEditProductListResponse;
import com.lanvitia.peopledesk.models.beatstab.BeatProductListResponse;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;
import com.lanvitia.peopledesk.mytab.MapActivity;
import com.lanvitia.peopledesk.utils.DeviceUtils;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.io.File;
import java.io.Serializable;
import java.net.URI;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The layout id goes to the base activity in onCreate, and initViews, the posting and upload
 * helpers, the permission check and the alerts come from it. onSuccessResponse and
 * onRequestPermissionsResult receive the replies to those calls.
 */
public class BeatStockProductEditActivity extends LanvitiaBaseActivity {

    /**
     * tv_add_another opens the product picker and changes its label with the product count;
     * tv_confirm starts validation and submission.
     */
    TextView tv_add_another, tv_confirm;

    /**
     * Request codes for the screens started with startActivityForResult. onActivityResult switches
     * on these alongside the cropper's own request codes.
     */
    public final int INTENT_ADD_ANOTHER_PRODUCT = 101;
    public final int INTENT_ADD_DISTRIBUTOR = 102;
    public final int INTENT_CHANGE_PRODUCT = 105;
    public final int INTENT_GPS = 152;

    /**
     * Launch values copied from the intent. They are forwarded unchanged to every picker and sent
     * in the submission body.
     */
    String beat_id = "", outlet_id = "", module_id = "", activity_date = "";
    /**
     * fromListPage is true when an existing stock entry is being edited (FROM is STOCK_LIST).
     * isFirstTime stays true until the user opens the distributor picker; while it is true,
     * setStockData seeds each distributor's required stock from its saved quantity.
     */
    boolean fromListPage = false, isFirstTime = true;
    /**
     * selectedPosition is the product row that started a change-product or add-distributor pick,
     * so the result lands on that row. activity_id holds the SUB_MODULE_ID extra and is what the
     * submission sends as activity_id.
     */
    int selectedPosition = -1, activity_id = -1, default_flag = -1, activity_process_id = -1, customer_information_flag = -1;
    /**
     * uploadPosition is the index in the flexi adapter's list whose answer the next GPS or
     * attachment result fills. openedPosition is the product row to reopen when the rows are
     * rebuilt.
     */
    int uploadPosition = -1, sub_module_id = -1, openedPosition = -1;
    /**
     * The flexi adapter from the most recent GPS, attachment or remove call; picker and upload
     * results are written into its list.
     */
    BeatEndMyDayFlexiAdapter beatEndMyDayFlexiAdapter;

    LinearLayout ll_products;
    /**
     * Product ids as strings, kept in the same order as productLists so that one index removes the
     * matching entry from both. The whole list is handed to the product picker.
     */
    List<String> productIds = new ArrayList<>();
    List<BeatDistributorListResponse.Lists> distributorLists = new ArrayList<>();
    /**
     * The products being edited. Row views and watchers read and write these objects directly, and
     * validateFields builds the request from them.
     */
    List<BeatEditProductListResponse.SalesProduct> productLists = new ArrayList<>();

    /**
     * Each flag is set just before a change that rebuilds the rows. setStockData then reopens the
     * row at openedPosition once and clears the flag.
     */
    boolean isAddDistributorClicked = false, isRemoveClicked = false;

    /**
     * Customer details forwarded to the custom survey screen. Each product pick replaces them with
     * the copy returned by the picker.
     */
    BeatProductListResponse.CustomerInformationSetup customerInformationSetup;

    /**
     * Used only for fromtotime answers: a value in this full form is parsed, then written out by
     * sdf_time in time-only form.
     */
    final SimpleDateFormat sdf_date_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    final SimpleDateFormat sdf_time = new SimpleDateFormat("HH:mm:ss", Locale.US);

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Only passes the layout to the base activity; the views are looked up in initViews.
        super.onCreate(savedInstanceState, R.layout.activity_beat_stock_product_edit);

    }

    @Override
    protected void initViews() {

        setHeaderCustomActionBar("Stock & Order Details");

        // Row container plus the two footer actions; each product row is inflated into
        // ll_products.
        ll_products = findViewById(R.id.ll_products);
        tv_add_another = findViewById(R.id.tv_add_another);
        tv_confirm = findViewById(R.id.tv_confirm);

        // Any of these extras may be absent. A missing string extra leaves the field null, and a
        // missing int extra leaves -1.
        beat_id = getIntent().getStringExtra("BEAT_ID");
        outlet_id = getIntent().getStringExtra("OUTLET_ID");
        module_id = getIntent().getStringExtra("MODULE_ID");
        activity_id = getIntent().getIntExtra("SUB_MODULE_ID", -1);
        default_flag = getIntent().getIntExtra("DEFAULT_FLAG", -1);
        customer_information_flag = getIntent().getIntExtra("CUSTOMER_INFORMATION", -1);
        activity_date = getIntent().getStringExtra("ACTIVITY_DATE");

        // A STOCK_LIST launch carries a whole saved entry with its process id. Any other launch
        // carries one freshly chosen product.
        if (getIntent().getStringExtra("FROM") != null && getIntent().getStringExtra("FROM").equals("STOCK_LIST")) {
            fromListPage = true;
            activity_process_id = getIntent().getIntExtra("ACTIVITY_PROCESS_ID", -1);
            // The extra must hold a List of SalesProduct. Each product's defined fields hold the
            // saved stock and order answers that setStockData reads back.
            productLists.addAll((List<BeatEditProductListResponse.SalesProduct>) getIntent().getSerializableExtra("FLEXI__DEFINED_FIELDS"));

            customerInformationSetup = (BeatProductListResponse.CustomerInformationSetup) getIntent().getSerializableExtra("CUSTOMER_DETAILS");

            for (BeatEditProductListResponse.SalesProduct p : productLists) {
                productIds.add(String.valueOf(p.getProductId()));
            }

        } else {
            fromListPage = false;
            productLists.add((BeatEditProductListResponse.SalesProduct) getIntent().getSerializableExtra("PRODUCT_ITEM"));

            customerInformationSetup = (BeatProductListResponse.CustomerInformationSetup) getIntent().getSerializableExtra("CUSTOMER_DETAILS");
            // Keeps productIds aligned with the single product at index 0.
            productIds.add(String.valueOf(productLists.get(0).getProductId()));
        }


        // Rows are built only when there is a product to show, and the add button then switches to
        // its "another product" label.
        if (productLists.size() > 0) {
            setStockData();
            tv_add_another.setText(getString(R.string.act_add_another_product_edit_activity));
        }

        // Opens the product picker with the current ids. The chosen product comes back under
        // INTENT_ADD_ANOTHER_PRODUCT and is appended as a new row.
        tv_add_another.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(BeatStockProductEditActivity.this, BeatProductListActivity.class);

                intent.putExtra("FROM", "PRODUCT_PAGE");
                intent.putExtra("BEAT_ID", beat_id);
                intent.putExtra("OUTLET_ID", outlet_id);
                intent.putExtra("MODULE_ID", module_id);
                intent.putExtra("SUB_MODULE_ID", activity_id);
                intent.putExtra("DEFAULT_FLAG", default_flag);
                // productIds is created as an ArrayList and never reassigned, so this cast holds
                // and the Serializable putExtra overload is used.
                intent.putExtra("PRODUCT_IDS", (ArrayList<String>) productIds);
                intent.putExtra("ACTIVITY_DATE", activity_date);

                startActivityForResult(intent, INTENT_ADD_ANOTHER_PRODUCT);

            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no products the user gets an alert, and validateFields is not called.
                if (productLists.size() > 0) {
                    validateFields();
                } else {
                    commonHepAlert("Please add products");
                }
            }
        });

    }

    /**
     * Rebuilds every product row from productLists, so every change to the list or to a product's
     * distributors is followed by a call here. Each row captures its own index, and all its
     * listeners write into productLists by that index. Because rows are discarded and recreated,
     * indices stay in step after a removal. Which row ends up expanded depends on the layout's
     * default visibility, the single-product case, or openedPosition together with one of the two
     * click flags.
     */
    private void setStockData() {

        // Drops the old rows and their listeners before new rows are inflated.
        ll_products.removeAllViews();
        ll_products.removeAllViewsInLayout();

        for (int i = 0; i < productLists.size(); i++) {

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A fresh row is inflated for every product with no parent, and is attached to
            // ll_products at the end of the loop.
            View layout = inflater.inflate(R.layout.row_beat_stock_product, null);

            LinearLayout ll_hide_parent = layout.findViewById(R.id.ll_hide_parent);
            RelativeLayout rl_product_name_only = layout.findViewById(R.id.rl_product_name_only);
            TextView tv_product_name = layout.findViewById(R.id.tv_product_name);
            TextView tv_product_text = layout.findViewById(R.id.tv_product_text);
            TextView tv_distributor_no = layout.findViewById(R.id.tv_distributor_no);
            ImageView iv_delete = layout.findViewById(R.id.iv_delete);
            LinearLayout ll_add_distributor = layout.findViewById(R.id.ll_add_distributor);
            LinearLayout ll_filter_product = layout.findViewById(R.id.ll_filter_product);
            LinearLayout ll_distributor_list = layout.findViewById(R.id.ll_distributor_list);

            EditText et_stock_quantity = layout.findViewById(R.id.et_stock_quantity);
            EditText et_order_quantity = layout.findViewById(R.id.et_order_quantity);
            RecyclerView rv_flexi_fields = layout.findViewById(R.id.rv_flexi_fields);

            ImageView iv_arrow = layout.findViewById(R.id.iv_arrow);

            TextView tv_stock_header = layout.findViewById(R.id.tv_stock_header);
            TextView tv_order_quantity_header = layout.findViewById(R.id.tv_order_quantity_header);

            NativeUtils.setSuperscriptTextForValidation(tv_stock_header, getResources().getString(R.string.stock_quantity), "1");
            NativeUtils.setSuperscriptTextForValidation(tv_order_quantity_header, getResources().getString(R.string.enter_stock_quantity), "1");

            tv_product_name.setText(productLists.get(i).getProductName());
            // Shows the distributor count against two; for example, one distributor gives "(1/2)".
            tv_distributor_no.setText("(" + productLists.get(i).getDistributorDetails().size() + "/2" + ")");
            tv_product_text.setText(productLists.get(i).getProductName());

            // Reads the inflated layout's default visibility. If the row starts open, its arrow
            // points down and it becomes openedPosition.
            if (ll_hide_parent.getVisibility() == View.GONE) {
                iv_arrow.setImageDrawable(ContextCompat.getDrawable(BeatStockProductEditActivity.this, R.drawable.ic_next_arrow));
            } else {
                iv_arrow.setImageDrawable(ContextCompat.getDrawable(BeatStockProductEditActivity.this, R.drawable.ic_dropdown_arrow_icon));
                openedPosition = i;
            }

            // A lone product is always shown expanded.
            if (productLists.size() == 1) {
                ll_hide_parent.setVisibility(View.VISIBLE);
                iv_arrow.setImageDrawable(ContextCompat.getDrawable(BeatStockProductEditActivity.this, R.drawable.ic_dropdown_arrow_icon));
            }

            // After a distributor removal or a distributor pick, the affected row is reopened.
            // Each flag is cleared immediately, so only one rebuild honours it.
            if (i == openedPosition && isRemoveClicked == true) {
                ll_hide_parent.setVisibility(View.VISIBLE);
                iv_arrow.setImageDrawable(ContextCompat.getDrawable(BeatStockProductEditActivity.this, R.drawable.ic_dropdown_arrow_icon));
                isRemoveClicked = false;
            }

            if (i== openedPosition && isAddDistributorClicked == true) {
                ll_hide_parent.setVisibility(View.VISIBLE);
                iv_arrow.setImageDrawable(ContextCompat.getDrawable(BeatStockProductEditActivity.this, R.drawable.ic_dropdown_arrow_icon));
                isAddDistributorClicked = false;
            }

            if (fromListPage == true) {
                // When editing a saved entry, the first two defined-field answers are the stock
                // and order quantities, and both must be non-empty. They are parsed as double and
                // truncated, so "12.0" becomes 12. The watchers below write typed values back into
                // these answers, so a later rebuild reads the edited numbers rather than the saved
                // ones.
                if (!productLists.get(i).getDefinedFields().get(0).getAnswer().toString().equals("") && !productLists.get(i).getDefinedFields().get(1).getAnswer().toString().equals("")) {

                    productLists.get(i).setStockQuantity((int) Double.parseDouble(String.valueOf(productLists.get(i).getDefinedFields().get(0).getAnswer().toString())));
                    productLists.get(i).setOrderQuantity((int) Double.parseDouble(String.valueOf(productLists.get(i).getDefinedFields().get(1).getAnswer().toString())));
                }
            }

            // With no order quantity there is nothing to split across distributors, so the button
            // stays hidden until the order watcher sees a positive value.
            if (productLists.get(i).getOrderQuantity() == 0.0) {
                ll_add_distributor.setVisibility(View.GONE);

            }

            // The text is set before the watchers are attached, so filling the fields here does
            // not fire them.
            et_stock_quantity.setText(String.valueOf((int) productLists.get(i).getStockQuantity()));
            et_order_quantity.setText(String.valueOf((int) productLists.get(i).getOrderQuantity()));

            // Effectively final copy of the row index for the listeners below.
            int position = i;


            rl_product_name_only.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tapping the header toggles the row. Opening it records openedPosition and
                    // collapses another open row.
                    if (ll_hide_parent.getVisibility() == View.GONE) {
                        ll_hide_parent.setVisibility(View.VISIBLE);
                        openedPosition = position;
                        iv_arrow.setImageDrawable(ContextCompat.getDrawable(BeatStockProductEditActivity.this, R.drawable.ic_dropdown_arrow_icon));
                        goneOthersViews(position, ll_products);

                    } else {

                        ll_hide_parent.setVisibility(View.GONE);
                        iv_arrow.setImageDrawable(ContextCompat.getDrawable(BeatStockProductEditActivity.this, R.drawable.ic_next_arrow));
                    }
                }
            });

            // Replaces this row's product with one chosen in the product picker.
            ll_filter_product.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Remembers which row is being replaced; onActivityResult removes that index
                    // and appends the chosen product.
                    selectedPosition = position;

                    Intent intent = new Intent(BeatStockProductEditActivity.this, BeatProductListActivity.class);

                    intent.putExtra("FROM", "PRODUCT_PAGE");
                    intent.putExtra("BEAT_ID", beat_id);
                    intent.putExtra("OUTLET_ID", outlet_id);
                    intent.putExtra("MODULE_ID", module_id);
                    intent.putExtra("SUB_MODULE_ID", activity_id);
                    intent.putExtra("DEFAULT_FLAG", default_flag);
                    intent.putExtra("ACTIVITY_DATE", activity_date);
                    intent.putExtra("PRODUCT_IDS", (ArrayList<String>) productIds);

                    startActivityForResult(intent, INTENT_CHANGE_PRODUCT);

                }
            });

            // Opens the distributor picker for this row's product.
            ll_add_distributor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    selectedPosition = position;
                    // From here on, setStockData keeps the required stock returned by the
                    // distributor screen instead of reseeding it from the saved quantity. The flag
                    // and openedPosition make this row reopen after the result triggers a rebuild.
                    isFirstTime = false;
                    isAddDistributorClicked = true;
                    openedPosition = position;

                    for (BeatDistributorListResponse.Lists tmpList : productLists.get(position).getDistributorDetails()) {

                        tmpList.getRequiredStock();

                    }

                    // The order quantity is sent as an int, together with the current distributors
                    // and their count, so the picker works against this product's order.
                    int orderQuantity = (int) productLists.get(position).getOrderQuantity();

                    Intent intent = new Intent(BeatStockProductEditActivity.this, BeatDistributorListActivity.class);
                    intent.putExtra("BEAT_ID", beat_id);
                    intent.putExtra("OUTLET_ID", outlet_id);
                    intent.putExtra("MODULE_ID", module_id);
                    intent.putExtra("DISTRIBUTOR_IDS", (Serializable) productLists.get(position).getDistributorDetails());
                    intent.putExtra("DISTRIBUTOR_COUNT", productLists.get(position).getDistributorDetails().size());
                    intent.putExtra("PRODUCT_ID", productLists.get(position).getProductId());
                    intent.putExtra("ORDER_QUANTITY", orderQuantity);
                    intent.putExtra("SUB_MODULE_ID", activity_id);
                    intent.putExtra("DEFAULT_FLAG", default_flag);
                    startActivityForResult(intent, INTENT_ADD_DISTRIBUTOR);

                }
            });

            // Asks for confirmation before removing the whole product row.
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    NativeUtils.callNativeAlert(BeatStockProductEditActivity.this, null, "",
                            "Do you want to remove this product ?", false, getString(R.string.alert_dialog_ok), getString(R.string.alert_dialog_cancel), new NativeDialogClickListener() {
                                @Override
                                public void onPositive(DialogInterface customDialog) {

                                    // Only a confirmed dialog removes the product; cancelling
                                    // leaves everything unchanged.
                                    deleteStock(position);

                                }

                                @Override
                                public void onNegative(DialogInterface customDialog) {

                                }
                            });
                }
            });


            // Keeps the product's stock quantity in step with every edit of the field.
            et_stock_quantity.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    if (editable.length() > 0) {
                        // An empty field counts as zero. The value is also stored as the first
                        // defined-field answer, which setStockData reads back on a rebuild in edit
                        // mode; for example, typing 15 sets stockQuantity to 15 and the answer to
                        // 15.
                        productLists.get(position).setStockQuantity((Integer.parseInt(editable.toString().trim())));
                    } else {
                        productLists.get(position).setStockQuantity((0));
                    }

                    productLists.get(position).getDefinedFields().get(0).setAnswer(productLists.get(position).getStockQuantity());

                }
            });
            // Keeps the product's order quantity in step with every edit and toggles the
            // add-distributor button.
            et_order_quantity.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    if (editable.length() > 0) {
                        // Handled like the stock field: empty counts as zero, and the value is
                        // stored as the second defined-field answer.
                        productLists.get(position).setOrderQuantity((Integer.parseInt(editable.toString().trim())));
                    } else {
                        productLists.get(position).setOrderQuantity((0));
                    }

                    // The distributor button is shown only while the order is above zero; for
                    // example, clearing the field to 0 hides it.
                    if (productLists.get(position).getOrderQuantity() > 0.0) {

                        ll_add_distributor.setVisibility(View.VISIBLE);
                    } else {
                        ll_add_distributor.setVisibility(View.GONE);
                    }

                    productLists.get(position).getDefinedFields().get(1).setAnswer(productLists.get(position).getOrderQuantity());

                }
            });

            // Extra per-product questions are listed only when the product has any, in a vertical
            // list with nested scrolling turned off.
            if (productLists.get(i).getFlexiFields().size() > 0) {

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                rv_flexi_fields.setLayoutManager(linearLayoutManager);

                rv_flexi_fields.setItemAnimator(new DefaultItemAnimator());
                ViewCompat.setNestedScrollingEnabled(rv_flexi_fields, false);

                BeatEndMyDayFlexiAdapter endMyDayFlexiAdapter = new BeatEndMyDayFlexiAdapter(BeatStockProductEditActivity.this, productLists.get(i).getFlexiFields());
                rv_flexi_fields.setAdapter(endMyDayFlexiAdapter);
            }

            // Clears the distributor sub-rows before they are re-added from the product's current
            // list.
            ll_distributor_list.removeAllViews();
            ll_distributor_list.removeAllViewsInLayout();


            // One sub-row is added per distributor, showing its name and required stock, with a
            // remove action.
            for (int k = 0; k < productLists.get(i).getDistributorDetails().size(); k++) {

                LayoutInflater inflaterOne = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View layoutIn = inflaterOne.inflate(R.layout.row_stock_add_distributor, null);

                TextView tv_dist_name = layoutIn.findViewById(R.id.tv_dist_name);
                TextView tv_dist_head = layoutIn.findViewById(R.id.tv_dist_head);
                LinearLayout ll_remove = layoutIn.findViewById(R.id.ll_remove);

                // Only on the first render of a saved entry is the saved quantity copied into
                // required stock, which is the value shown and later submitted.
                if (fromListPage == true && isFirstTime == true) {
                    productLists.get(i).getDistributorDetails().get(k).setRequiredStock(productLists.get(i).getDistributorDetails().get(k).getQuantity());
                }

                tv_dist_head.setText(productLists.get(i).getDistributorDetails().get(k).getDistributorName());
                // For example, a required stock of 40 shows as "Required Stock - 40".
                tv_dist_name.setText("Required Stock - " + String.valueOf(productLists.get(i).getDistributorDetails().get(k).getRequiredStock()));

                int productPosition = i;
                int distributorPosition = k;

                ll_remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Removes by the index captured when this row was built. The rebuild that
                        // follows recreates all rows with fresh indices, and isRemoveClicked
                        // reopens the row at openedPosition.
                        productLists.get(productPosition).getDistributorDetails().remove(distributorPosition);

                        isRemoveClicked = true;

                        setStockData();


                    }
                });

                ll_distributor_list.addView(layoutIn);
            }

            ll_distributor_list.requestLayout();
            ll_distributor_list.invalidate();

            // The finished row is appended, so rows appear in productLists order.
            ll_products.addView(layout);
        }

        ll_products.requestLayout();
        ll_products.invalidate();

    }

    /**
     * productLists and productIds share indices, so the same position is removed from both before
     * the rows are rebuilt.
     */
    private void deleteStock(int position) {

        productLists.remove(position);
        productIds.remove(position);

        setStockData();

        if (productLists.size() > 0) {
            tv_add_another.setText(getString(R.string.act_add_another_product_edit_activity));
        } else {
            // Label shown once the last product has been removed.
            tv_add_another.setText("+ Add product");
        }
    }

    /**
     * Checks every product's order quantity and flexi answers, and builds the stock_products array
     * as it goes. The first failure shows an alert (or nothing, for a mandatory type not in either
     * list) and returns, so nothing is sent. The finished request goes to the custom survey screen
     * when customer_information_flag is 1, and otherwise straight to api/submit_stock.
     */
    private void validateFields() {

        boolean isValidated = true;

        JSONArray jsonArray_pro_details = new JSONArray();

        if (productLists.size() < 1) {
            commonHepAlert(getString(R.string.act_please_add_product_product_edit_activity));
            return;
        }

        // Each product becomes one object with product_id, stock_quantity, new_quantity,
        // flexi_fields and distributor_details.
        for (int j = 0; j < productLists.size(); j++) {

            String product_name = productLists.get(j).getProductName();

            JSONArray flexi_fields = new JSONArray();
            JSONArray jsonArray_Distributor_details = new JSONArray();

            JSONObject jsonObject_Pro_detailObj = new JSONObject();

            // Every product needs an order above zero; for example, an order of 0 on any product
            // stops the whole submission with the quantity alert.
            if (productLists.get(j).getOrderQuantity() <= 0.0) {
                commonHepAlert(getString(R.string.act_pls_ent_quantity));
                return;
            }

            try {
                jsonObject_Pro_detailObj.put("product_id", productLists.get(j).getProductId());
                jsonObject_Pro_detailObj.put("stock_quantity", productLists.get(j).getStockQuantity());
                jsonObject_Pro_detailObj.put("new_quantity", productLists.get(j).getOrderQuantity());

                if (productLists.get(j).getFlexiFields().size() > 0) {

                    for (int i = 0; i < productLists.get(j).getFlexiFields().size(); i++) {

                        // An unanswered field prints as "" for a blank value or "[]" for an empty
                        // list answer, and both count as missing.
                        String et_value = productLists.get(j).getFlexiFields().get(i).getAnswer().toString().trim();
                        String fieldTitle = productLists.get(j).getFlexiFields().get(i).getTitle();
                        String type = productLists.get(j).getFlexiFields().get(i).getType();
                        int question_id = productLists.get(j).getFlexiFields().get(i).getQuestionId();

                        if (et_value.equals("") || et_value.equals("[]")) {
                            if (productLists.get(j).getFlexiFields().get(i).getMandatory() == 1) {

                                // Listed value types and attachment types get the same alert,
                                // formatted with the field title and product name.
                                if (type.equals("date") || type.equals("time") ||
                                        type.equals("datetime") || type.equals("date_time") ||
                                        type.equals("dropdown") ||
                                        type.equals("number") ||
                                        type.equals("text") || type.equals("email") ||
                                        type.equals("gps") || type.equals("alpha_number") ||
                                        type.equals("checkbox")) {
                                    commonHepAlert(String.format(getString(R.string.field_mandatory_alert), fieldTitle, product_name));
                                    isValidated = false;
                                    return;

                                } else if (type.equals("image") || type.equals("attachment") || type.equals("attachments")) {
                                    commonHepAlert(String.format(getString(R.string.field_mandatory_alert), fieldTitle, product_name));
                                    isValidated = false;
                                    return;
                                } else {
                                    // other mandatory types stop the submission without an alert
                                    isValidated = false;
                                    return;
                                }
                            }
                        }

                        // An email is checked only when one was entered, so an optional empty
                        // email passes.
                        if (type.equals("email")) {
                            if (!DeviceUtils.isValidEmail(et_value) && !et_value.equals("")) {
                                isValidated = false;
                                commonHepAlert(getString(R.string.act_edit_profile_email_id_valid_alert));
                                return;
                            }
                        }

                        // Each question is sent as question_id, type and answer.
                        JSONObject jsonObject_Question = new JSONObject();

                        try {
                            jsonObject_Question.put("question_id", question_id);
                            jsonObject_Question.put("type", type);

                            // List answers become a JSON array, and entries equal to "EMPTY" are
                            // left out.
                            if (productLists.get(j).getFlexiFields().get(i).getAnswer() instanceof List) {
                                List<String> myStrings = new ArrayList<String>();
                                myStrings = (List<String>) productLists.get(j).getFlexiFields().get(i).getAnswer();

                                JSONArray jsonArray_Question = new JSONArray();
                                for (int k = 0; k < myStrings.size(); k++) {

                                    if (!myStrings.get(k).toString().equals("EMPTY")) {

                                        // fromtotime entries in yyyy-MM-dd HH:mm:ss form are sent
                                        // as just their HH:mm:ss part. An entry that does not
                                        // parse is sent unchanged.
                                        if (productLists.get(j).getFlexiFields().get(i).getType().equals("fromtotime")) {
                                            try {
                                                jsonArray_Question.put(sdf_time.format(sdf_date_time.parse(myStrings.get(k).toString())));
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                                jsonArray_Question.put(myStrings.get(k).toString());
                                            }
                                        } else {
                                            jsonArray_Question.put(myStrings.get(k));
                                        }
                                    }
                                }
                                jsonObject_Question.put("answer", jsonArray_Question);
                            } else {
                                // A non-list answer is put into the JSON as it stands.
                                jsonObject_Question.put("answer", productLists.get(j).getFlexiFields().get(i).getAnswer());
                            }
                            flexi_fields.put(jsonObject_Question);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    jsonObject_Pro_detailObj.put("flexi_fields", flexi_fields);
                } else {
                    // Products with no extra questions still send an empty flexi_fields array.
                    jsonObject_Pro_detailObj.put("flexi_fields", new JSONArray());
                }

                if (productLists.get(j).getDistributorDetails().size() > 0) {

                    // Each distributor is sent with its required stock as quantity.
                    for (int l = 0; l < productLists.get(j).getDistributorDetails().size(); l++) {

                        Integer distributorId = productLists.get(j).getDistributorDetails().get(l).getDistributorId();
                        Integer quantity = productLists.get(j).getDistributorDetails().get(l).getRequiredStock();
                        String distributorName = productLists.get(j).getDistributorDetails().get(l).getDistributorName();

                        JSONObject jsonObject_Distributor = new JSONObject();

                        try {
                            jsonObject_Distributor.put("distributor_name", distributorName);
                            jsonObject_Distributor.put("distributor_id", distributorId);
                            jsonObject_Distributor.put("quantity", quantity);

                            jsonArray_Distributor_details.put(jsonObject_Distributor);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    jsonObject_Pro_detailObj.put("distributor_details", jsonArray_Distributor_details);
                } else {
                    // Products with no distributors still send an empty distributor_details array.
                    jsonObject_Pro_detailObj.put("distributor_details", new JSONArray());
                }

                jsonArray_pro_details.put(jsonObject_Pro_detailObj);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Every branch above that clears isValidated also returns, so reaching this point means
        // every product passed.
        if (isValidated) {

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("activity_date", activity_date);
                jsonObject.put("beat_id", beat_id);
                jsonObject.put("outlet_id", outlet_id);
                jsonObject.put("activity_id", activity_id);
                jsonObject.put("default_flag", default_flag);
                jsonObject.put("stock_products", jsonArray_pro_details);

                // Only an edit of a saved entry carries its activity_process_id.
                if (fromListPage == true)
                    jsonObject.put("activity_process_id", activity_process_id);
            } catch (JSONException e) {
                e.printStackTrace();
                NativeUtils.ErrorLog("jsonObject1", jsonObject.toString());
            }


            // The request is passed to the custom survey screen as a string, tagged as an edit or
            // an add, together with the process id, outlet, module, date and customer details. It
            // is not posted from here.
            if (customer_information_flag == 1) {

                Intent intent = new Intent(BeatStockProductEditActivity.this, BeatCustomSurvey.class);

                if (fromListPage == true) {
                    intent.putExtra("FROM", "INTENT_BEAT_OWN_STOCK_EDIT");
                } else {
                    intent.putExtra("FROM", "INTENT_BEAT_OWN_STOCK_ADD");
                }

                intent.putExtra("jsonObject_product_details", jsonObject.toString());
                intent.putExtra("activity_process_id", activity_process_id);
                intent.putExtra("outlet_id", outlet_id);
                intent.putExtra("module_id", module_id);
                intent.putExtra("ACTIVITY_DATE", activity_date);
                intent.putExtra("CUSTOMER_DETAILS", customerInformationSetup);

                startActivity(intent);

            } else {
                // The reply is handled in onSuccessResponse under this same tag.
                callPostData("api/submit_stock", jsonObject, true, false);
            }
        }
    }

    /**
     * Starts the map picker for the flexi field at position in adapter. The adapter and index are
     * stored so the INTENT_GPS result can fill that answer; a second call before the result comes
     * back overwrites both.
     */
    public void callGpsPicker(int position, BeatEndMyDayFlexiAdapter adapter) {

        beatEndMyDayFlexiAdapter = adapter;
        uploadPosition = position;
        Intent intent = new Intent(this, MapActivity.class);
        startActivityForResult(intent, INTENT_GPS);

    }

    /**
     * Opens the map on a stored location. A GPS answer is a list whose first entry is
     * "latitude,longitude" and whose second entry is the address; for example, "1.5,2.5" gives
     * LATITUDE "1.5" and LONGITUDE "2.5". Nothing opens unless the answer is a non-empty list. A
     * new pick from the map returns through INTENT_GPS, as it does for callGpsPicker.
     */
    public void callGpsView(int position, BeatEndMyDayFlexiAdapter adapter) {

        beatEndMyDayFlexiAdapter = adapter;

        List<String> stringList = new ArrayList<>();
        if (adapter.endMyDayFlexiList.get(position).getAnswer() instanceof List) {
            stringList = (List<String>) adapter.endMyDayFlexiList.get(position).getAnswer();
        }

        uploadPosition = position;

        if (stringList.size() > 0) {
            Intent intent = new Intent(this, MapActivity.class);
            intent.putExtra("LATITUDE", stringList.get(0).toString().split(",")[0]);
            intent.putExtra("LONGITUDE", stringList.get(0).toString().split(",")[1]);
            intent.putExtra("ADDRESS", stringList.get(1));
            startActivityForResult(intent, INTENT_GPS);
        }
    }

    /**
     * Begins an attachment pick. The steps are permission check, chooser, cropper for images,
     * upload, and finally onSuccessResponse, which writes the file into the answer at
     * uploadPosition.
     */
    public void callIntentPicker(int position, BeatEndMyDayFlexiAdapter beatEndMyDayFlexiAdapter) {

        this.beatEndMyDayFlexiAdapter = beatEndMyDayFlexiAdapter;
        uploadPosition = position;

        // The request code is matched in onRequestPermissionsResult, which starts the image
        // picker.
        checkPermission(INTENT_PERMISSION_UPLOAD, uploadPermission);
    }


    // FOR IMAGE REMOVE
    public void removeAttachmentView(int position, List<String> stringList, BeatEndMyDayFlexiAdapter beatEndMyDayFlexiAdapter) {

        // Replaces the field's answer with the list passed in and redraws the adapter.
        this.beatEndMyDayFlexiAdapter = beatEndMyDayFlexiAdapter;
        uploadPosition = position;

        this.beatEndMyDayFlexiAdapter.endMyDayFlexiList.get(uploadPosition).setAnswer(stringList);

        if (this.beatEndMyDayFlexiAdapter != null) {
            this.beatEndMyDayFlexiAdapter.notifyDataSetChanged();
        }
    }


    // FOR IMAGE UPLOAD
    private void uploadFile(String selectedImagePath) {
        // Uploads the file as the form field "attachment" with no other body values. The reply
        // arrives in onSuccessResponse tagged api/claim_attachments.
        callPostUpload("api/claim_attachments", "attachment", selectedImagePath, new JSONObject(), true);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Dispatches on the request code of the screen that returned. Cancelled results and
        // missing data are ignored for the picker cases.
        switch (requestCode) {

            case INTENT_ADD_ANOTHER_PRODUCT:

                if (resultCode == RESULT_OK) {

                    if (data != null) {
                        tv_add_another.setText(getString(R.string.act_add_another_product_edit_activity));

                        // The new product is appended as the last row.
                        productLists.add((BeatEditProductListResponse.SalesProduct) data.getSerializableExtra("PRODUCT_ITEM"));

                        // These values are re-read from the intent that launched this screen, not
                        // from the result. sub_module_id is filled only here. Both product
                        // launches send activity_id.
                        beat_id = getIntent().getStringExtra("BEAT_ID");
                        outlet_id = getIntent().getStringExtra("OUTLET_ID");
                        module_id = getIntent().getStringExtra("MODULE_ID");
                        sub_module_id = getIntent().getIntExtra("SUB_MODULE_ID", -1);
                        default_flag = getIntent().getIntExtra("DEFAULT_FLAG", -1);
                        activity_date = getIntent().getStringExtra("ACTIVITY_DATE");
                        customer_information_flag = getIntent().getIntExtra("CUSTOMER_INFORMATION", -1);

                        // productIds is rebuilt from productLists so the two stay aligned.
                        productIds.clear();

                        for (BeatEditProductListResponse.SalesProduct p : productLists) {
                            productIds.add(String.valueOf(p.getProductId()));
                        }

                        // The product picker's customer details replace the stored ones.
                        customerInformationSetup = (BeatProductListResponse.CustomerInformationSetup) data.getSerializableExtra("CUSTOMER_DETAILS");

                        setStockData();
                    }
                }
                break;

            case INTENT_CHANGE_PRODUCT:

                if (resultCode == RESULT_OK) {

                    if (data != null) {

                        // The replaced product is removed and the new one appended, so the changed
                        // product moves to the last row. The ids are then rebuilt to match.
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

                        for (BeatEditProductListResponse.SalesProduct p : productLists) {
                            productIds.add(String.valueOf(p.getProductId()));
                        }

                        customerInformationSetup = (BeatProductListResponse.CustomerInformationSetup) data.getSerializableExtra("CUSTOMER_DETAILS");

                        setStockData();
                    }
                }
                break;

            case INTENT_ADD_DISTRIBUTOR:

                if (resultCode == RESULT_OK) {

                    if (data != null) {
                        // The returned list replaces the product's distributors as a whole. The
                        // rebuild reopens that row because isAddDistributorClicked was set.
                        distributorLists = (List<BeatDistributorListResponse.Lists>) data.getSerializableExtra("DISTRIBUTOR_LIST");

                        productLists.get(selectedPosition).setDistributorDetails(distributorLists);
                        setStockData();
                    }
                }
                break;


            case INTENT_GPS:

                if (resultCode == RESULT_OK) {

                    List<String> stringList = new ArrayList<>();

                    // Stored as the same two-entry list that callGpsView reads:
                    // "latitude,longitude" first, then the address.
                    stringList.add(data.getStringExtra("LATITUDE") + "," + data.getStringExtra("LONGITUDE"));
                    stringList.add(data.getStringExtra("ADDRESS"));

                    beatEndMyDayFlexiAdapter.endMyDayFlexiList.get(uploadPosition).setAnswer(stringList);

                    if (beatEndMyDayFlexiAdapter != null) {
                        beatEndMyDayFlexiAdapter.notifyDataSetChanged();
                    }
                }
                break;

            // image / file picker result
            case CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE:

                if(resultCode == RESULT_OK){

                    Uri imageUri = CropImage.getPickImageResultUri(this, data);

                    if (imageUri!= null) {

                        // PDFs are accepted only when the field being filled has pdf flag 1;
                        // images are accepted for any field.
                        boolean isAttachment = false;

                        if(uploadPosition >= 0 && beatEndMyDayFlexiAdapter.endMyDayFlexiList.size() > 0){
                            if(beatEndMyDayFlexiAdapter.endMyDayFlexiList.get(uploadPosition).getPdfFlag() == 1){
                                isAttachment = true;
                            }
                        }

                        // For file URIs, images go to the cropper, PDFs within 2048 as measured by
                        // getFileLengthInKb are uploaded directly, and anything else gets the
                        // not-supported alert.
                        if ("file".equalsIgnoreCase(imageUri.getScheme()))
                        {
                            String uri_mime = ImageUtils.getMimeType(this, imageUri);
                            if(uri_mime != null && uri_mime.contains("image")){
                                CropImage.activity(imageUri).setGuidelines(CropImageView.Guidelines.ON)
                                        .setInitialCropWindowPaddingRatio(0)
                                        .setMultiTouchEnabled(true)
                                        .start(this);
                            }
                            else if(isAttachment && uri_mime != null && uri_mime.contains("pdf")){
                                File attach_file = ImageUtils.convertUriToFile(imageUri);

                                if(attach_file.exists()){
                                    long file_size = ImageUtils.getFileLengthInKb(attach_file);
                                    // For example, a PDF measured at 2048 is uploaded, while one
                                    // at 2049 gets the size alert.
                                    if(file_size <= 2048L){
                                        uploadFile(attach_file.getAbsolutePath());
                                    }
                                    else{
                                        commonHepAlert(getString(R.string.file_size_alert));
                                    }
                                }
                            }
                            else{
                                commonHepAlert(getString(R.string.file_not_support));
                            }
                        }
                        else if ("content".equalsIgnoreCase(imageUri.getScheme())) {

                            String uri_mime = ImageUtils.getMimeType(this, imageUri);
                            // For content URIs, a PDF is first copied into the cropper's temp
                            // output location, then checked and uploaded like a file URI. A null
                            // MIME type does nothing.
                            if(uri_mime != null){
                                if(uri_mime.contains("image")){
                                    CropImage.activity(imageUri).setGuidelines(CropImageView.Guidelines.ON)
                                            .setInitialCropWindowPaddingRatio(0)
                                            .setMultiTouchEnabled(true)
                                            .start(this);
                                }
                                else if(isAttachment && uri_mime.contains("pdf")){
                                    Uri temp_uri = CropImage.getTempOutputUri(this);
                                    Uri copied_uri = ImageUtils.convertContentUriToFile(this, imageUri, temp_uri);
                                    File attach_file = new File(URI.create(copied_uri.toString()));
                                    if(attach_file.exists()){
                                        if(ImageUtils.getFileLengthInKb(attach_file) <= 2048L){
                                            uploadFile(attach_file.getAbsolutePath());
                                        }
                                        else{
                                            commonHepAlert(getString(R.string.file_size_alert));
                                        }
                                    }

                                }
                                else{
                                    commonHepAlert(getString(R.string.file_not_support));
                                }

                            }
                        }
                    }

                }
                break;

            // crop result
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                // A crop error result is shown as an alert. A successful crop uploads the cropped
                // file if it exists.
                if (resultCode == RESULT_OK || resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    if (resultCode == RESULT_OK) {

                        NativeUtils.ErrorLog("Cropping", "" + result.getUri().toString());

                        // The cropper returns a file URI, which is turned into a File path for the
                        // upload.
                        File crop_file = new File(URI.create(result.getUri().toString()));
                        if(crop_file.exists()) uploadFile(crop_file.getAbsolutePath());

                    }
                    else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                        commonHepAlert("Cropping failed: " + result.getError());
                    }
                }

                break;
        }
    }

    /**
     * Collapses the first expanded row other than itemPosition and stops there, so each call
     * collapses at most one other row.
     */
    private void goneOthersViews(int itemPosition, LinearLayout llLayout) {

        if (llLayout.getChildCount() > 0) {
            for (int i = 0; i < llLayout.getChildCount(); i++) {

                View view = llLayout.getChildAt(i);
                LinearLayout ll_hide_parent = view.findViewById(R.id.ll_hide_parent);
                ImageView iv_arrow = view.findViewById(R.id.iv_arrow);

                if (i != itemPosition && ll_hide_parent.getVisibility() == View.VISIBLE) {
                    ll_hide_parent.setVisibility(View.GONE);
                    iv_arrow.setImageDrawable(ContextCompat.getDrawable(BeatStockProductEditActivity.this, R.drawable.ic_next_arrow));
                    break;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes this screen whenever the static flag is set when it resumes. The submit success
        // handler sets the flag as well.
        if(LanvitiaSessionManager.beatProductToOwnSalesFlag)
            finish();
    }

    @Override
    public void onSuccessResponse(String apiTag, String response) {

        SuccessResult successResult;

        switch (apiTag) {

            case "api/claim_attachments":

                // The reply is parsed into SuccessResult. A null result or a false status falls
                // back to the generic helper.
                successResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult != null) {
                        if(successResult.getStatus()) {

                            if(uploadPosition >= 0 && beatEndMyDayFlexiAdapter.endMyDayFlexiList.size() > 0) {

                                // An image field holds one attachment, so its answer is replaced.
                                // Other fields keep a list: the new attachment is appended, and
                                // the list starts fresh when the answer prints as empty.
                                if(beatEndMyDayFlexiAdapter.endMyDayFlexiList.get(uploadPosition).getType().equals("image")){
                                    beatEndMyDayFlexiAdapter.endMyDayFlexiList.get(uploadPosition).setAnswer(successResult.getAttachments());
                                }
                                else{
                                    List<String> stringList = new ArrayList<>();
                                    if (!beatEndMyDayFlexiAdapter.endMyDayFlexiList.get(uploadPosition).getAnswer().toString().equals(""))
                                        stringList = (List<String>) beatEndMyDayFlexiAdapter.endMyDayFlexiList.get(uploadPosition).getAnswer();

                                    stringList.add(successResult.getAttachments());
                                    beatEndMyDayFlexiAdapter.endMyDayFlexiList.get(uploadPosition).setAnswer(stringList);
                                }

                                if(beatEndMyDayFlexiAdapter != null)
                                    beatEndMyDayFlexiAdapter.notifyDataSetChanged();
                            }
                        }
                        else{
                            NativeUtils.successNoAlert(this);
                        }
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                break;

            case "api/submit_stock":

                successResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult != null) {

                    if (successResult.getStatus()) {

                        // Only confirming the message sets the two session flags and closes the
                        // screen; the negative action does nothing.
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {

                            @Override
                            public void onPositive(DialogInterface customDialog) {
                                LanvitiaSessionManager.refreshBeatRewampPage = true;
                                LanvitiaSessionManager.beatProductToOwnSalesFlag = true;
                                finish();
                            }

                            @Override
                            public void onNegative(DialogInterface customDialog) {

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
    public void onFailureResponse(String apiTag, String response) {

    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int code) {
        // The chooser starts only when upload permission is granted; a denial does nothing here.
        if (code == INTENT_PERMISSION_UPLOAD) {
            if (isGranted)
                CropImage.startPickImageActivity(this);
        }
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }
}
