/*
 * Lets the user assemble a list of products for a beat activity, enter a quantity and per-product
 * flexi fields for each, and submit them. initViews starts the list either from a single
 * PRODUCT_ITEM or, when FROM is VM_SALES_LIST, from a saved list to edit. setProductData then
 * inflates one row per product into ll_products, and text watchers write edits back into
 * productLists, so rebuilding the rows keeps them. The rows' flexi adapters call back into
 * callIntentPicker, callGpsPicker, callGpsView and removeAttachmentView. Those store the adapter
 * and field position in shared fields, which onActivityResult and onSuccessResponse later use to
 * store uploads and locations. On confirm, validateFields has setVmProductDetails check and
 * serialize every product, then saves the payload locally for offline promoter stock, hands it to
 * BeatCustomSurvey, or posts it to api/submit_vm.
 */
package com.lanvitia.peopledesk.beats.visualmerchand;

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

public class BeatVmProductEditActivity extends LanvitiaBaseActivity {

    /**
     * Holds one inflated row per entry of productLists, added in list order, so child index u is
     * the same as list position u; goneOthersViews relies on that match.
     */
    LinearLayout ll_products;
    TextView tv_add_another, tv_confirm;
    /**
     * Not set when the rows are built; it is assigned only when a row's flexi adapter calls one of
     * the callback methods below. Until then it is null, and it always points at the adapter that
     * made the latest callback.
     */
    BeatEndMyDayFlexiAdapter beatEndMyDayFlexiAdapter;
    BeatProductListResponse.CustomerInformationSetup customerInformationSetup;

    /**
     * Both request codes share the switch in onActivityResult with the CropImage request codes, so
     * their values must stay distinct from those.
     */
    public final int INTENT_ADD_ANOTHER_PRODUCT = 101;
    public final int INTENT_GPS = 103;

    /**
     * Used together with sdf_time to turn a stored date-time answer of a fromtotime field into its
     * time part only, for example a value ending in 09:30:00 becomes 09:30:00.
     */
    final SimpleDateFormat sdf_date_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    final SimpleDateFormat sdf_time = new SimpleDateFormat("HH:mm:ss", Locale.US);

    /**
     * productLists and productIds are parallel lists in the same order, with productIds holding
     * each product id as a string. deleteStock removes the same index from both, and the ids go to
     * the product picker as PRODUCT_IDS.
     */
    List<BeatEditProductListResponse.SalesProduct> productLists = new ArrayList<>();
    List<String> productIds = new ArrayList<>();
    String beat_id = "", outlet_id = "", module_id = "", activity_date = "";
    boolean fromListPage = false;
    /**
     * uploadPosition is the index, inside beatEndMyDayFlexiAdapter's list, of the flexi field that
     * the next upload or GPS result is written to. The value -1 means no field has been chosen
     * yet, and onSuccessResponse and the picker result check for it.
     */
    int activity_id = -1, default_flag = -1, activity_process_id = -1, customer_information_flag = -1, uploadPosition = -1;
    /**
     * Set from whether the OFFLINE_VIEW_SALE extra is present, not from its value; true turns the
     * screen into a read-only stock view.
     */
    boolean isViewOnlyflag = false;
    boolean isOfflineFilter = false;
    private String sub_module_type = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_beat_vm_product_edit);
    }

    @Override
    protected void initViews() {

        // The header title is replaced only when TITLE is present and non-empty; otherwise the
        // base header stays.
        if (getIntent().getStringExtra("TITLE") != null && !getIntent().getStringExtra("TITLE").equals(""))
            setHeaderCustomActionBar(getIntent().getStringExtra("TITLE"));

        ll_products = (LinearLayout) findViewById(R.id.ll_products);
        tv_add_another = (TextView) findViewById(R.id.tv_add_another);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        beat_id = getIntent().getStringExtra("BEAT_ID");
        outlet_id = getIntent().getStringExtra("OUTLET_ID");
        module_id = getIntent().getStringExtra("MODULE_ID");
        activity_id = getIntent().getIntExtra("SUB_MODULE_ID", -1);
        default_flag = getIntent().getIntExtra("DEFAULT_FLAG", -1);
        customer_information_flag = getIntent().getIntExtra("CUSTOMER_INFORMATION", -1);
        activity_date = getIntent().getStringExtra("ACTIVITY_DATE");
        // Both flags test only whether the extra exists, so any value, even an empty one, turns
        // them on.
        isViewOnlyflag = getIntent().hasExtra("OFFLINE_VIEW_SALE");
        isOfflineFilter = getIntent().hasExtra("SHOW_OFFLINE_FILTER");

        // Runs after the TITLE header is set, so in view-only mode the view_stock title replaces
        // it and both buttons are hidden.
        updateUiForViewOnly();
        if (getIntent().hasExtra("SUB_MODULE_TYPE")) {
            sub_module_type = getIntent().getStringExtra("SUB_MODULE_TYPE");
        }

        // FROM equal to VM_SALES_LIST means an existing entry is being edited: the whole product
        // list and its activity_process_id come in the intent, and add-another is hidden below.
        if (getIntent().getStringExtra("FROM") != null && getIntent().getStringExtra("FROM").equals("VM_SALES_LIST")) {
            fromListPage = true;
            activity_process_id = getIntent().getIntExtra("ACTIVITY_PROCESS_ID", -1);
            // The serializable extra is cast unchecked to the product list; productIds is then
            // filled in the same order so the two lists stay index-aligned.
            productLists.addAll((List<BeatEditProductListResponse.SalesProduct>) getIntent().getSerializableExtra("FLEXI__DEFINED_FIELDS"));
            customerInformationSetup = (BeatProductListResponse.CustomerInformationSetup) getIntent().getSerializableExtra("CUSTOMER_DETAILS");
            for (BeatEditProductListResponse.SalesProduct salesProduct : productLists) {
                productIds.add(String.valueOf(salesProduct.getProductId()));
            }
        } else {
            fromListPage = false;
            // In the add path a single product arrives and its quantity is reset to 0, so the user
            // must type one; setVmProductDetails rejects any product whose quantity is 0 or below.
            final BeatEditProductListResponse.SalesProduct salesProduct = (BeatEditProductListResponse.SalesProduct) getIntent().getSerializableExtra("PRODUCT_ITEM");
            salesProduct.setQuantity(0);
            productLists.add(salesProduct);
            customerInformationSetup = (BeatProductListResponse.CustomerInformationSetup) getIntent().getSerializableExtra("CUSTOMER_DETAILS");
            productIds.add(String.valueOf(productLists.get(0).getProductId()));

        }

        // When editing a saved entry, no products can be added, because the add-another button is
        // hidden.
        if (fromListPage) {
            tv_add_another.setVisibility(View.GONE);
        }

        // Both branches above normally leave at least one product, so the rows are built and the
        // button text switches to its add-another wording.
        if (productLists.size() > 0) {
            setProductData();
            tv_add_another.setText(getString(R.string.act_add_another_product_edit_activity));
        }

        tv_add_another.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // The same condition (promoter_stock with the session offline flag equal to "1")
                // makes validateFields save locally, so the offline product picker and the offline
                // save path go together.
                if (sub_module_type.equals("promoter_stock") && LanvitiaSessionManager.getOfflineFlag().equals("1")) {
                    intent = new Intent(BeatVmProductEditActivity.this, BeatOfflineProductListActivity.class);
                    intent.putExtra("FROM_PROMOTER_STOCK", "FROM_PROMOTER_STOCK");
                } else {
                    intent = new Intent(BeatVmProductEditActivity.this, BeatProductListActivity.class);
                }

                intent.putExtra("FROM", "PRODUCT_PAGE");
                intent.putExtra("BEAT_ID", beat_id);
                intent.putExtra("OUTLET_ID", outlet_id);
                intent.putExtra("MODULE_ID", module_id);
                intent.putExtra("SUB_MODULE_ID", activity_id);
                intent.putExtra("DEFAULT_FLAG", default_flag);
                // The ids already on screen are passed so the picker can take them into account;
                // the cast holds because productIds is created as an ArrayList and never
                // reassigned.
                intent.putExtra("PRODUCT_IDS", (ArrayList<String>) productIds);
                intent.putExtra("ACTIVITY_DATE", activity_date);

                if (isOfflineFilter) {
                    intent.putExtra("SHOW_OFFLINE_FILTER", "SHOW_OFFLINE_FILTER");
                }
                if (getIntent().hasExtra("REDIRECT_START_QRCAMERA")) {
                    intent.putExtra("REDIRECT_START_QRCAMERA", "REDIRECT_START_QRCAMERA");
                }

                // The picked product comes back in onActivityResult under
                // INTENT_ADD_ANOTHER_PRODUCT.
                startActivityForResult(intent, INTENT_ADD_ANOTHER_PRODUCT);
            }
        });


        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list only shows an alert; otherwise validateFields decides between the
                // offline save, the survey screen and the server post.
                if (productLists.size() > 0)
                    validateFields();
                else
                    commonHepAlert("Please add products");

            }
        });
    }

    /**
     * With no arguments, hides the screen-level buttons and sets the view-only title. With row
     * views, disables the quantity field, which stays visible so its value can be read, and hides
     * every other view passed, such as the delete icon. Nothing happens when isViewOnlyflag is
     * false.
     */
    private void updateUiForViewOnly(View... view) {
        if (isViewOnlyflag) {
            if (view.length > 0) {
                for (View v : view) {
                    if (v.getId() == R.id.et_quantity) {
                        v.setEnabled(false);
                    } else {
                        v.setVisibility(View.GONE);
                    }
                }
            } else {
                setHeaderCustomActionBar(getString(R.string.view_stock));
                tv_add_another.setVisibility(View.GONE);
                tv_confirm.setVisibility(View.GONE);
            }
        }

    }

    //Set Product Data..
    private void setProductData() {
        // Rebuilds every row from productLists. It is called after each add or delete, so values
        // the user typed survive only because the watchers store them in productLists, not in the
        // discarded views.
        ll_products.removeAllViews();
        ll_products.removeAllViewsInLayout();

        for (int u = 0; u < productLists.size(); u++) {
            // Each row's listeners capture this index; after a delete the rows are rebuilt, so the
            // captured indexes always match the current list.
            final int position = u;
            LayoutInflater inflater = (LayoutInflater) BeatVmProductEditActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.row_beat_vm_products, null);

            RelativeLayout rl_product_name_only = (RelativeLayout) v.findViewById(R.id.rl_product_name_only);
            final LinearLayout ll_hide_parent = (LinearLayout) v.findViewById(R.id.ll_hide_parent);
            final ImageView iv_arrow = (ImageView) v.findViewById(R.id.iv_arrow);
            final TextView tv_product_name = (TextView) v.findViewById(R.id.tv_product_name);
            final ImageView iv_delete = (ImageView) v.findViewById(R.id.iv_delete);
            TextView tv_product_text = (TextView) v.findViewById(R.id.tv_product_text);
            View v_divider = v.findViewById(R.id.v_divider);
            final TextView tv_product_qty_rs = (TextView) v.findViewById(R.id.tv_product_qty_rs);
            TextView tv_product_available_qty = v.findViewById(R.id.tv_product_available_qty);
            final RecyclerView rv_flexi_fields = (RecyclerView) v.findViewById(R.id.rv_flexi_fields);
            final EditText et_quantity = (EditText) v.findViewById(R.id.et_quantity);

            RelativeLayout rl_product_filter = (RelativeLayout) v.findViewById(R.id.rl_product_filter);
            TextView tv_confirm_quantity = (TextView) v.findViewById(R.id.tv_confirm_quantity);

            // Only the label text differs between promoter_stock and other types; the field itself
            // works the same.
            String confirm_qty = sub_module_type.equals("promoter_stock") ? "Stock Quantity" : "Confirm Quantity";
            NativeUtils.setSuperscriptTextForValidation(tv_confirm_quantity, confirm_qty, "1");
            // Applies the view-only rules to this row's delete icon and quantity field.
            updateUiForViewOnly(iv_delete, et_quantity);

            // The last row is forced open; other rows keep the visibility that the row layout
            // gives ll_hide_parent.
            if (position == productLists.size() - 1) {
                ll_hide_parent.setVisibility(View.VISIBLE);
            }

            // The filter header, divider and delete action exist only in the add path, so saved
            // entries cannot have products removed here.
            if (!fromListPage) {
                rl_product_filter.setVisibility(View.VISIBLE);
                v_divider.setVisibility(View.VISIBLE);
                tv_product_text.setText(productLists.get(position).getProductName());
                iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        NativeUtils.callNativeAlert(BeatVmProductEditActivity.this, null, "",
                                "Do you want to remove this product ?", false, getString(R.string.alert_dialog_ok), getString(R.string.alert_dialog_cancel), new NativeDialogClickListener() {
                                    @Override
                                    public void onPositive(DialogInterface dialog) {
                                        // Removes this row's product after the user confirms;
                                        // cancelling does nothing.
                                        deleteStock(position);
                                    }

                                    @Override
                                    public void onNegative(DialogInterface dialog) {

                                    }
                                });
                    }
                });
            }

            tv_product_name.setText(productLists.get(position).getProductName());

            // For a saved entry whose first defined field has an answer, the quantity is read from
            // the second defined field. It is parsed as a double and truncated, so "12.0" becomes
            // 12, and both defined fields must exist.
            if (fromListPage && !productLists.get(position).getDefinedFields().get(0).getAnswer().toString().equals("")) {
                productLists.get(position).setQuantity((int) Double.parseDouble(productLists.get(position).getDefinedFields().get(1).getAnswer().toString()));
                // setText runs before the TextWatcher is attached below, so filling the field here
                // does not fire the watcher.
                et_quantity.setText(String.valueOf((int) productLists.get(position).getQuantity()));
            } else {
                // A quantity of 0 is shown as an empty field rather than "0".
                if (productLists.get(position).getQuantity() == 0) {
                    productLists.get(position).setQuantity(0);
                    et_quantity.setText("");
                } else {
                    et_quantity.setText(String.valueOf((int) productLists.get(position).getQuantity()));
                }
            }

            //The below condition is added for deploy posm stock
            if (sub_module_type.equals("deploy_posm")) {
                // The available count shown here is the upper limit that afterTextChanged enforces
                // for deploy_posm.
                tv_product_available_qty.setVisibility(View.VISIBLE);
                tv_product_available_qty.setText("Available Quantity - " + productLists.get(position).getAvailable());
            } else {
                tv_product_available_qty.setVisibility(View.GONE);
            }

            //The below condition is added for promoter stock

            if (sub_module_type.equals("promoter_stock")) {
                // The summary shows the quantity truncated to int, for example quantity 5 gives
                // "Qty - 5 units", with the MRP value added only for promoter_stock.
                tv_product_qty_rs.setText("Qty - " + (int) productLists.get(position).getQuantity() + " units | MRP : " + productLists.get(position).getCalculativePrice());
            } else {
                tv_product_qty_rs.setText("Qty - " + (int) productLists.get(position).getQuantity() + " units");
            }

            // Keeps productLists, the row summary and the first defined field in step with each
            // keystroke.
            et_quantity.addTextChangedListener(new TextWatcher() {


                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Relies on the field holding an integer within int range; an empty field
                    // stores 0.
                    if (s.length() > 0) {
                        productLists.get(position).setQuantity(Integer.parseInt(et_quantity.getText().toString().trim()));
                    } else {
                        productLists.get(position).setQuantity(0);
                    }

                    if (sub_module_type.equals("promoter_stock")) {
                        tv_product_qty_rs.setText("Qty - " + (int) productLists.get(position).getQuantity() + " units | MRP : " + productLists.get(position).getCalculativePrice());
                    } else {
                        tv_product_qty_rs.setText("Qty - " + (int) productLists.get(position).getQuantity() + " units ");
                    }

                    // Mirrors the quantity into the first defined field's answer, the same field
                    // that setProductData checks when loading a saved entry.
                    productLists.get(position).getDefinedFields().get(0).setAnswer(productLists.get(position).getQuantity());

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Limit check for deploy_posm. For example, with 10 available, typing 12 shows
                    // the alert, empties the field and sets the quantity to 0.
                    if (s.length() > 0 && sub_module_type.equals("deploy_posm")) {
                        Integer givenQty = Integer.parseInt(s.toString().trim());
                        Integer availableQty = productLists.get(position).getAvailable();

                        if (givenQty > availableQty) {
                            commonHepAlert("Entered quantity should be less than or equal to '" + availableQty + "'");
                            // The watcher is detached while the text is cleared so the replace
                            // does not run this watcher again. For that reason the quantity and
                            // the summary are reset by hand below instead of through
                            // onTextChanged.
                            et_quantity.removeTextChangedListener(this);
                            s.replace(0, s.toString().length(), "");
                            et_quantity.addTextChangedListener(this);
                            productLists.get(position).setQuantity(0);

                            if (sub_module_type.equals("promoter_stock")) {
                                tv_product_qty_rs.setText("Qty - " + (int) productLists.get(position).getQuantity() + " units | MRP : " + productLists.get(position).getCalculativePrice());
                            } else {
                                tv_product_qty_rs.setText("Qty - " + (int) productLists.get(position).getQuantity() + " units ");
                            }
                        }
                    }
                }
            });

            //Set up the Recyclerview..
            if (productLists.get(position).getFlexiFields().size() > 0) {
                // A row gets a flexi adapter only when its product has flexi fields. The adapter
                // works on that product's own field list, so answers it records end up in
                // productLists for setVmProductDetails.
                rv_flexi_fields.setLayoutManager(new LinearLayoutManager(BeatVmProductEditActivity.this, LinearLayoutManager.VERTICAL, false));
                rv_flexi_fields.setItemAnimator(new DefaultItemAnimator());
                // Turns off nested scrolling so the field list moves with the page instead of
                // scrolling on its own.
                ViewCompat.setNestedScrollingEnabled(rv_flexi_fields, false);
                rv_flexi_fields.setAdapter(new BeatEndMyDayFlexiAdapter(BeatVmProductEditActivity.this, productLists.get(position).getFlexiFields()));
            }

            // Tapping the header toggles the row's details; opening one also collapses another
            // open row through goneOthersViews.
            rl_product_name_only.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ll_hide_parent.getVisibility() == View.GONE) {
                        ll_hide_parent.setVisibility(View.VISIBLE);
                        iv_arrow.setImageDrawable(ContextCompat.getDrawable(BeatVmProductEditActivity.this, R.drawable.ic_dropdown_arrow_icon));
                        goneOthersViews(position, ll_products);
                    } else {
                        ll_hide_parent.setVisibility(View.GONE);
                        iv_arrow.setImageDrawable(ContextCompat.getDrawable(BeatVmProductEditActivity.this, R.drawable.ic_next_arrow));
                    }
                }
            });

            ll_products.addView(v);
        }
        ll_products.requestLayout();
        ll_products.invalidate();
    }

    /**
     * Removes the same index from both parallel lists, then rebuilds all rows so every remaining
     * row captures its new index. The button text returns to the plain add wording once the list
     * is empty.
     */
    private void deleteStock(int position) {
        productLists.remove(position);
        productIds.remove(position);
        setProductData();
        if (productLists.size() > 0) {
            tv_add_another.setText(getString(R.string.act_add_another_product_edit_activity));
        } else {
            tv_add_another.setText(R.string.plus_add_product);
        }
    }

    //Go Close Other Views
    private void goneOthersViews(int position, LinearLayout ll) {
        // Walks the rows and collapses the first other row found open. The break stops after that
        // one, so at most one other row is closed per tap.
        for (int u = 0; u < ll.getChildCount(); u++) {
            View child = ll.getChildAt(u);

            final LinearLayout ll_hide_parent = (LinearLayout) child.findViewById(R.id.ll_hide_parent);
            final ImageView iv_arrow = (ImageView) child.findViewById(R.id.iv_arrow);

            if (u != position) {
                if (ll_hide_parent.getVisibility() == View.VISIBLE) {
                    ll_hide_parent.setVisibility(View.GONE);
                    iv_arrow.setImageDrawable(ContextCompat.getDrawable(BeatVmProductEditActivity.this, R.drawable.ic_next_arrow));

                    break;
                }
            }
        }
    }

    @Override
    public void onSuccessResponse(String api_name, String response_string) {
        // Dispatches on the endpoint name given to callPostData or callPostUpload.
        switch (api_name) {
            // Reply to the post made in validateFields. On success, the alert's OK sets both
            // session flags and closes the screen; a false status or an unreadable reply goes to
            // successNoAlert.
            case "api/submit_vm":
                SuccessResult successResult;
                successResult = new Gson().fromJson(NativeUtils.getJsonReader(response_string),
                        SuccessResult.class);

                if (successResult != null) {
                    if (successResult.getStatus()) {
                        commonHepAlertCallBack(successResult.getMessage(), new
                                NativeDialogClickListener() {
                                    @Override
                                    public void onPositive(DialogInterface dialog) {
                                        // These static flags are read by other screens, and
                                        // beatProductToOwnSalesFlag is also checked in this
                                        // class's onResume.
                                        LanvitiaSessionManager.refreshBeatRewampPage = true;
                                        LanvitiaSessionManager.beatProductToOwnSalesFlag = true;
                                        finish();
                                    }

                                    @Override
                                    public void onNegative(DialogInterface dialog) {

                                    }
                                });
                    } else {
                        NativeUtils.successNoAlert(BeatVmProductEditActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(BeatVmProductEditActivity.this);
                }
                break;

            // Reply to uploadFile. The returned attachment is stored in the flexi field recorded
            // by the last callIntentPicker call, and the adapter is refreshed so the row shows it.
            case "api/claim_attachments":
                SuccessResult attachment;
                attachment = new Gson().fromJson(NativeUtils.getJsonReader(response_string), SuccessResult.class);
                if (attachment != null) {
                    if (attachment.getStatus()) {
                        // uploadPosition is checked first so that get is never called with -1.
                        if (uploadPosition >= 0 && beatEndMyDayFlexiAdapter.endMyDayFlexiList.size() > 0) {
                            // An image field holds one attachment, so a new upload replaces its
                            // answer; other types keep a list to which each upload is added.
                            if (beatEndMyDayFlexiAdapter.endMyDayFlexiList.get(uploadPosition).getType().equals("image")) {
                                beatEndMyDayFlexiAdapter.endMyDayFlexiList.get(uploadPosition).setAnswer(attachment.getAttachments());
                            } else {
                                List<String> attList = new ArrayList<>();
                                // An empty-string answer means no attachments yet, so a new list
                                // is started; otherwise the current answer is cast to a list. For
                                // example, an empty answer ends with one entry and a two-entry
                                // list ends with three.
                                if (!beatEndMyDayFlexiAdapter.endMyDayFlexiList.get(uploadPosition).getAnswer().toString().equals(""))
                                    attList = (List<String>) beatEndMyDayFlexiAdapter.endMyDayFlexiList.get(uploadPosition).getAnswer();
                                attList.add(attachment.getAttachments());
                                beatEndMyDayFlexiAdapter.endMyDayFlexiList.get(uploadPosition).setAnswer(attList);
                            }
                            if (beatEndMyDayFlexiAdapter != null) {
                                beatEndMyDayFlexiAdapter.notifyDataSetChanged();
                            }
                        }
                    } else
                        NativeUtils.successNoAlert(BeatVmProductEditActivity.this);
                } else
                    NativeUtils.successNoAlert(BeatVmProductEditActivity.this);
                break;
        }
    }

    /**
     * Failed calls change nothing on this screen.
     */
    @Override
    public void onFailureResponse(String api_name, String response_string) {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onRequestPermissionsResult(boolean success, int requestCode) {
        // callIntentPicker makes this request. The picker opens only when that permission was
        // granted.
        if (requestCode == INTENT_PERMISSION_UPLOAD && success) {
            CropImage.startPickImageActivity(this);
        }
    }

    /**
     * Sends the file as the multipart part named attachment with an empty JSON body; the reply is
     * handled under api/claim_attachments in onSuccessResponse.
     */
    private void uploadFile(String absolutePath) {
        String url = "api/claim_attachments";
        JSONObject jsonObject = new JSONObject();
        callPostUpload(url, "attachment", absolutePath, jsonObject, true);
    }

    /**
     * The adapter and position are stored before the permission request, so the picker and upload
     * results that come back later know which field to fill.
     */
    public void callIntentPicker(int position, BeatEndMyDayFlexiAdapter beatEndMyDayFlexiAdapter) {
        this.beatEndMyDayFlexiAdapter = beatEndMyDayFlexiAdapter;
        this.uploadPosition = position;
        checkPermission(INTENT_PERMISSION_UPLOAD, uploadPermission);
    }

    /**
     * Replaces the field's whole answer with the list passed in by the adapter, then redraws the
     * adapter.
     */
    public void removeAttachmentView(int pos, List<String> answer, BeatEndMyDayFlexiAdapter beatEndMyDayFlexiAdapter) {
        this.beatEndMyDayFlexiAdapter = beatEndMyDayFlexiAdapter;
        this.uploadPosition = pos;
        this.beatEndMyDayFlexiAdapter.endMyDayFlexiList.get(uploadPosition).setAnswer(answer);
        if (beatEndMyDayFlexiAdapter != null) {
            beatEndMyDayFlexiAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the target field, then opens the map; the picked location comes back under
     * INTENT_GPS.
     */
    public void callGpsPicker(int position, BeatEndMyDayFlexiAdapter beatEndMyDayFlexiAdapter) {
        this.beatEndMyDayFlexiAdapter = beatEndMyDayFlexiAdapter;
        this.uploadPosition = position;
        Intent intent_map = new Intent(this, MapActivity.class);
        startActivityForResult(intent_map, INTENT_GPS);
    }

    /**
     * Expects the answer shape written under INTENT_GPS: entry 0 is "lat,lng" and entry 1 is the
     * address text, so "1.5,2.5" gives LATITUDE "1.5" and LONGITUDE "2.5". A non-list or empty
     * answer opens nothing.
     */
    public void callGpsView(int position, BeatEndMyDayFlexiAdapter beatEndMyDayFlexiAdapter) {
        this.beatEndMyDayFlexiAdapter = beatEndMyDayFlexiAdapter;
        List<String> attList = new ArrayList<>();
        if (beatEndMyDayFlexiAdapter.endMyDayFlexiList.get(position).getAnswer() instanceof List) {
            attList = (List<String>) beatEndMyDayFlexiAdapter.endMyDayFlexiList.get(position).getAnswer();
        }
        this.uploadPosition = position;
        if (attList.size() > 0) {
            Intent intent = new Intent(this, MapActivity.class);
            intent.putExtra("LATITUDE", attList.get(0).split(",")[0]);
            intent.putExtra("LONGITUDE", attList.get(0).split(",")[1]);
            intent.putExtra("ADDRESS", attList.get(1));
            // The map also returns under INTENT_GPS, so an OK result from this view overwrites the
            // stored location.
            startActivityForResult(intent, INTENT_GPS);
        }
    }

    /**
     * Builds the same payload on both paths; they differ only in where it goes.
     */
    private void validateFields() {

        // Offline promoter stock: the payload is stored as a local record instead of being sent,
        // and the screen closes once the save reports success.
        if (sub_module_type.equals("promoter_stock") && LanvitiaSessionManager.getOfflineFlag().equals("1")) {
            JSONArray salesArray = new JSONArray();
            JSONObject jsonObject2 = new JSONObject();
            SkuSalesListEntity salesListEntity = new SkuSalesListEntity();
            if (productLists.size() < 1) {
                commonHepAlert(getString(R.string.act_please_add_product_product_edit_activity));
            } else {

                try {
                    // sales_details carries the product count, while total is always sent as 0.
                    jsonObject2.put("total_products", productLists.size());
                    jsonObject2.put("total", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // setVmProductDetails shows its own alert on failure, so a false result is not
                // reported again here.
                boolean successSales = setVmProductDetails(salesArray);

                JSONObject jsonObject1 = new JSONObject();
                try {
                    jsonObject1.put("activity_date", activity_date);
                    jsonObject1.put("beat_id", beat_id);
                    jsonObject1.put("outlet_id", outlet_id);
                    jsonObject1.put("activity_id", activity_id);
                    jsonObject1.put("default_flag", default_flag);
                    jsonObject1.put("sales_products", salesArray);
                    jsonObject1.put("sales_details", jsonObject2);

                    if (fromListPage) {

                        jsonObject1.put("activity_process_id", activity_process_id);
                    }
                    // Each local save gets a newly generated invoice id, and the record is tagged
                    // PROMOTER.
                    String invoice_id = NativeUtils.generateInvoiceId(BeatVmProductEditActivity.this);
                    salesListEntity.setJson_field(jsonObject1.toString());
                    salesListEntity.setDate(activity_date);
                    salesListEntity.setInvoice_id(invoice_id);
                    salesListEntity.setActivityFor("PROMOTER");

                    // The record is saved only when every product passed validation; otherwise the
                    // payload is dropped.
                    if (successSales) {
                        RetailUtils.saveActivityList(BeatVmProductEditActivity.this, salesListEntity, new RetailUtils.OnSuccess() {
                            @Override
                            public void onOperationSuccess(boolean success) {
                                if (success) {
                                    LanvitiaSessionManager.refreshBeatRewampPage = true;
                                    LanvitiaSessionManager.beatProductToOwnSalesFlag = true;
                                    finish();
                                } else {
                                    // A failed local save keeps the screen open so the user can
                                    // try again.
                                    NativeUtils.commonHepAlert(BeatVmProductEditActivity.this, "Save failed, try again", false);
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Logs whatever part of the payload was built before the exception.
                    NativeUtils.ErrorLog("jsonObject1", jsonObject1.toString());
                }


            }
        } else {


            // Online path: the payload is built only after validation succeeds.
            JSONArray salesArray = new JSONArray();

            if (productLists.size() < 1) {
                commonHepAlert(getString(R.string.act_please_add_product_product_edit_activity));
            } else {

                JSONObject jsonObject2 = new JSONObject();
                try {
                    jsonObject2.put("total_products", productLists.size());
                    jsonObject2.put("total", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Fills salesArray with one object per product and returns false at the first
                // validation problem.
                boolean successSales = setVmProductDetails(salesArray);


                if (successSales) {
                    JSONObject jsonObject1 = new JSONObject();
                    try {
                        jsonObject1.put("activity_date", activity_date);
                        jsonObject1.put("beat_id", beat_id);
                        jsonObject1.put("outlet_id", outlet_id);
                        jsonObject1.put("activity_id", activity_id);
                        jsonObject1.put("default_flag", default_flag);
                        jsonObject1.put("sales_products", salesArray);
                        jsonObject1.put("sales_details", jsonObject2);

                        // activity_process_id is added only when editing, which ties the
                        // submission to the saved entry.
                        if (fromListPage) {

                            jsonObject1.put("activity_process_id", activity_process_id);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        NativeUtils.ErrorLog("jsonObject1", jsonObject1.toString());
                    }

                    // With customer information enabled, the payload goes as a string to the
                    // survey screen and nothing is posted from here. FROM tells that screen
                    // whether this was an edit or an add.
                    if (customer_information_flag == 1) {
                        // Redirecting to Cutomer Survey Filed Form..
                        Intent intent = new Intent(BeatVmProductEditActivity.this, BeatCustomSurvey.class);
                        if (fromListPage) {
                            intent.putExtra("FROM", "INTENT_BEAT_VM_EDIT");
                        } else {
                            intent.putExtra("FROM", "INTENT_BEAT_VM_ADD");
                        }
                        intent.putExtra("jsonObject_product_details", jsonObject1.toString());
                        intent.putExtra("activity_process_id", activity_process_id);
                        intent.putExtra("outlet_id", outlet_id);
                        intent.putExtra("module_id", module_id);
                        intent.putExtra("ACTIVITY_DATE", activity_date);
                        intent.putExtra("CUSTOMER_DETAILS", customerInformationSetup);
                        startActivity(intent);
                    } else {
                        // The reply is handled under api/submit_vm in onSuccessResponse.
                        callPostData("api/submit_vm", jsonObject1, true, false);
                    }
                }

            }
        }

    }

    /**
     * Validates and serializes the products in order, appending one JSON object per product to
     * productArray. It returns true only when every product was appended. Any check that fails
     * shows an alert and returns false, leaving productArray partly filled, and both callers then
     * skip saving or posting. The outer catch turns any other exception, such as a failed cast,
     * into false.
     */
    private boolean setVmProductDetails(JSONArray productArray) {

        //Looping Products
        try {
            int counter = 0, successCounter = 0;

            while (counter < productLists.size()) {

                String product_name = productLists.get(counter).getProductName();
                JSONArray fieldArray = new JSONArray();
                JSONObject jsonObjectProduct = new JSONObject();

                // A zero or negative quantity stops the whole submission at the first such
                // product.
                if (productLists.get(counter).getQuantity() <= 0) {
                    commonHepAlert(getString(R.string.act_pls_ent_valid_quantity));
                    return false;
                }


                //Put the Products basic Details..
                try {
                    jsonObjectProduct.put("product_id", productLists.get(counter).getProductId());
                    jsonObjectProduct.put("selling_price", productLists.get(counter).getSellingPrice());
                    jsonObjectProduct.put("quantity", productLists.get(counter).getQuantity());
                    jsonObjectProduct.put("sub_total", productLists.get(counter).getSubTotal());
                    jsonObjectProduct.put("product_name", productLists.get(counter).getProductName());
                    jsonObjectProduct.put("calculative_price", productLists.get(counter).getCalculativePrice());
                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                }

                //Looping flexi fields...
                if (productLists.get(counter).getFlexiFields().size() > 0) {
                    for (int j = 0; j < productLists.get(counter).getFlexiFields().size(); j++) {

                        String title = productLists.get(counter).getFlexiFields().get(j).getTitle();
                        String type = productLists.get(counter).getFlexiFields().get(j).getType();
                        int questionID = productLists.get(counter).getFlexiFields().get(j).getQuestionId();
                        String answer = "";

                        // For a dropdown, the answer used in the checks is the id of the first
                        // value marked "1", or empty when none is marked.
                        if (type.equals("dropdown")) {
                            for (int k = 0; k < productLists.get(counter).getFlexiFields().get(j).getValues().size(); k++) {
                                if (productLists.get(counter).getFlexiFields().get(j).getValues().get(k).getSelected().equals("1")) {
                                    answer = String.valueOf(productLists.get(counter).getFlexiFields().get(j).getValues().get(k).getId());
                                    break;
                                }
                            }
                        } else if (type.equals("checkbox")) {
                            // For a checkbox, the answer is only "Y" or empty for the mandatory
                            // check; the value written to JSON below comes from getAnswer, not
                            // from checkList.
                            List<String> checkList = new ArrayList<>();
                            for (int k = 0; k < productLists.get(counter).getFlexiFields().get(j).getValues().size(); k++) {
                                if (productLists.get(counter).getFlexiFields().get(j).getValues().get(k).getSelected().equals("1")) {
                                    checkList.add(String.valueOf(productLists.get(counter).getFlexiFields().get(j).getValues().get(k).getId()));
                                }
                            }
                            if (checkList.size() > 0) {
                                answer = "Y";
                            }

                        } else {
                            // For other types, the stored answer is turned into a string; an empty
                            // list turns into "[]", which is why that text counts as empty below.
                            answer = productLists.get(counter).getFlexiFields().get(j).getAnswer().toString().trim();
                        }


                        // An empty mandatory field stops the submission, whatever its type
                        if ((answer.equals("") || answer.equals("[]")) && productLists.get(counter).getFlexiFields().get(j).getMandatory() == 1) {
                            // Both branches show the same alert naming the field and the product;
                            // a type in neither list gets no alert but still stops the submission.
                            if (type.equals("date") || type.equals("time") || type.equals("datetime") || type.equals("date_time") || type.equals("dropdown") || type.equals("number") || type.equals("text") || type.equals("email")
                                    || type.equals("checkbox") || type.equals("gps") || type.equals("alpha_number")) {
                                commonHepAlert(String.format(getString(R.string.field_mandatory_alert), title, product_name));
                            } else if (type.equals("image") || type.equals("attachment") || type.equals("attachments")) {
                                commonHepAlert(String.format(getString(R.string.field_mandatory_alert), title, product_name));
                            }
                            return false;
                        }

                        // The email format is checked only for non-empty answers, so an optional
                        // empty email passes.
                        if (type.equals("email")) {
                            if (!DeviceUtils.isValidEmail(answer) && !answer.equals("")) {
                                commonHepAlert(getString(R.string.act_edit_profile_email_id_valid_alert));
                                return false;
                            }
                        }

                        JSONObject jsonObjectFlexi = new JSONObject();

                        // A field that cannot be written is skipped
                        try {
                            jsonObjectFlexi.put("question_id", questionID);
                            jsonObjectFlexi.put("type", type);

                            // A list answer becomes a JSON array that skips "EMPTY" entries. For
                            // fromtotime fields each entry is cut to its time part, and an entry
                            // that does not parse is kept as it is.
                            if (productLists.get(counter).getFlexiFields().get(j).getAnswer() instanceof List) {
                                List<String> resultList = new ArrayList<>();
                                resultList = (List<String>) productLists.get(counter).getFlexiFields().get(j).getAnswer();
                                JSONArray sub_array = new JSONArray();
                                for (int k = 0; k < resultList.size(); k++) {

                                    if (!resultList.get(k).equals("EMPTY")) {

                                        if (productLists.get(counter).getFlexiFields().get(j).getType().equals("fromtotime")) {
                                            try {

                                                sub_array.put(sdf_time.format(sdf_date_time.parse(resultList.get(k))));

                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                                sub_array.put(resultList.get(k));
                                            }
                                        } else {
                                            sub_array.put(resultList.get(k));
                                        }
                                    }
                                }
                                jsonObjectFlexi.put("answer", sub_array);
                            } else {
                                // A non-list answer is written as it is.
                                jsonObjectFlexi.put("answer", productLists.get(counter).getFlexiFields().get(j).getAnswer());
                            }

                            fieldArray.put(jsonObjectFlexi);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {

                    // For a product without flexi fields, flexi_fields ends up as an empty array.
                    try {
                        jsonObjectProduct.put("flexi_fields", new JSONArray());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return false;
                    }
                }

                //putting flexi array to products..
                try {
                    // counter and successCounter rise together, so a loop that finishes means
                    // every product was appended.
                    jsonObjectProduct.put("flexi_fields", fieldArray);
                    productArray.put(jsonObjectProduct);
                    successCounter++;
                    counter++;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                }
            }

            // Returns true only when the number of products appended equals the number of products
            // in the list.
            if (productLists.size() == successCounter) return true;
            else return false;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            // The picked product is added with quantity 0 and all rows are rebuilt. The routing
            // extras are read again from this screen's own intent, productIds is rebuilt from the
            // full list so it matches productLists, and CUSTOMER_DETAILS is replaced by the one
            // returned.
            case INTENT_ADD_ANOTHER_PRODUCT:
                if (resultCode == RESULT_OK && data != null) {

                    final BeatEditProductListResponse.SalesProduct salesProduct = (BeatEditProductListResponse.SalesProduct) data.getSerializableExtra("PRODUCT_ITEM");
                    salesProduct.setQuantity(0);
                    productLists.add(salesProduct);
                    beat_id = getIntent().getStringExtra("BEAT_ID");
                    outlet_id = getIntent().getStringExtra("OUTLET_ID");
                    module_id = getIntent().getStringExtra("MODULE_ID");
                    activity_id = getIntent().getIntExtra("SUB_MODULE_ID", -1);
                    default_flag = getIntent().getIntExtra("DEFAULT_FLAG", -1);
                    activity_date = getIntent().getStringExtra("ACTIVITY_DATE");
                    customer_information_flag = getIntent().getIntExtra("CUSTOMER_INFORMATION", -1);
                    productIds.clear();
                    for (BeatEditProductListResponse.SalesProduct salesProduct1 : productLists) {
                        productIds.add(String.valueOf(salesProduct1.getProductId()));
                    }
                    customerInformationSetup = (BeatProductListResponse.CustomerInformationSetup) data.getSerializableExtra("CUSTOMER_DETAILS");
                    setProductData();
                }
                break;
            case INTENT_GPS:
                // Stores the location as two entries, "lat,lng" and then the address, the shape
                // callGpsView reads, in the field recorded by the last GPS callback.
                if (resultCode == RESULT_OK) {
                    List<String> newList = new ArrayList<>();
                    newList.add(data.getStringExtra("LATITUDE") + "," + data.getStringExtra("LONGITUDE"));
                    newList.add(data.getStringExtra("ADDRESS"));
                    beatEndMyDayFlexiAdapter.endMyDayFlexiList.get(uploadPosition).setAnswer(newList);
                    if (beatEndMyDayFlexiAdapter != null) {
                        beatEndMyDayFlexiAdapter.notifyDataSetChanged();
                    }
                }
                break;
            // Handles a file picked after callIntentPicker. Images go to the cropper, and their
            // upload starts from the crop result.
            case CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    Uri imageUri = CropImage.getPickImageResultUri(this, data);
                    if (imageUri != null) {
                        int pdfAllowed = 0;
                        // PDFs are accepted only when the target field has its pdf flag set to 1;
                        // uploadPosition is checked first so get is never called with -1.
                        if (uploadPosition >= 0 && beatEndMyDayFlexiAdapter.endMyDayFlexiList.size() > 0 && beatEndMyDayFlexiAdapter.endMyDayFlexiList.get(uploadPosition).getPdfFlag() == 1) {
                            pdfAllowed = 1;
                        }
                        // file URIs are read directly. A PDF up to 2 * 1024 KB is uploaded, for
                        // example 1500 KB is sent and 3000 KB shows the size alert; any other
                        // type, or an unknown type, shows the not-supported alert.
                        if ("file".equalsIgnoreCase(imageUri.getScheme())) {
                            String mimeType = ImageUtils.getMimeType(BeatVmProductEditActivity.this, imageUri);
                            if (mimeType != null && mimeType.contains("image")) {
                                CropImage.activity(imageUri).setGuidelines(CropImageView.Guidelines.ON).setInitialCropWindowPaddingRatio(0).setMultiTouchEnabled(true).start(BeatVmProductEditActivity.this);
                            } else if (pdfAllowed == 1 && mimeType != null && mimeType.contains("pdf")) {
                                File pdfImage = ImageUtils.convertUriToFile(imageUri);
                                if (pdfImage.exists()) {
                                    long fileSize = ImageUtils.getFileLengthInKb(pdfImage);
                                    if (fileSize <= 2 * 1024)
                                        uploadFile(pdfImage.getAbsolutePath());
                                    else
                                        commonHepAlert(getString(R.string.file_size_alert));
                                }
                            } else commonHepAlert(getString(R.string.file_not_support));
                        } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
                            // content URIs follow the same rules, but a PDF is first copied to the
                            // cropper's temp output file; a null MIME type does nothing.
                            String mimeType = ImageUtils.getMimeType(BeatVmProductEditActivity.this, imageUri);
                            if (mimeType != null) {
                                if (mimeType.contains("image")) {
                                    CropImage.activity(imageUri).setGuidelines(CropImageView.Guidelines.ON).setInitialCropWindowPaddingRatio(0).setMultiTouchEnabled(true).start(BeatVmProductEditActivity.this);
                                } else if (pdfAllowed == 1 && mimeType.contains("pdf")) {
                                    Uri convertedUri = ImageUtils.convertContentUriToFile(BeatVmProductEditActivity.this, imageUri, CropImage.getTempOutputUri(BeatVmProductEditActivity.this));
                                    File pdfImage = new File(URI.create(convertedUri.toString()));
                                    if (pdfImage.exists()) {
                                        long fileSize = ImageUtils.getFileLengthInKb(pdfImage);
                                        if (fileSize <= 2 * 1024)
                                            uploadFile(pdfImage.getAbsolutePath());
                                        else
                                            commonHepAlert(getString(R.string.file_size_alert));
                                    }
                                } else commonHepAlert(getString(R.string.file_not_support));
                            }
                        }
                    }
                }
                break;
            // A successful crop uploads the cropped file if it exists; a crop error shows the
            // error text instead.
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                if (resultCode == RESULT_OK || resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    if (resultCode == RESULT_OK) {
                        NativeUtils.ErrorLog("Cropping", "" + result.getUri().toString());
                        File resultImage = new File(URI.create(result.getUri().toString()));
                        if (resultImage.exists()) uploadFile(resultImage.getAbsolutePath());
                    } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                        commonHepAlert("Cropping failed: " + result.getError());
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag lives in LanvitiaSessionManager. When a later screen sets it, this screen
        // closes as soon as it is resumed.
        if (LanvitiaSessionManager.beatProductToOwnSalesFlag) {
            finish();
        }
    }
}
