/*
 * Lets a user pick a product hierarchy for a beat and outlet, enter stock figures per product, and
 * post them to the server. initViews reads the launch extras and chooses one of three starts:
 * reload saved responses when a process id is given, load products at once when send_product_flag
 * is 1, or fetch first-level values so the user can narrow by up to three hierarchy levels first.
 * Each request goes out through callPostData and returns through onSuccessResponse, which branches
 * on the endpoint string. The products list is the one instance handed to the adapter, and the
 * submit handler builds its payload from it. The isThirdLevel flag routes the shared next-level
 * endpoint's reply to the right level.
 */
package com.lanvitia.peopledesk.beats.visualmerchand;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.beats.visualmerchand.model.AddNewPromoteStockResponse;
import com.lanvitia.peopledesk.beats.visualmerchand.model.FirstLevelHierarchyListResponse;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddNewPromoteStockActivity extends LanvitiaBaseActivity {
    TextView tv_survey_spinner;
    RecyclerView rv_add_sale;
    LinearLayout ll_empty, ll_bottom, ll_category, ll_sub_category;
    TextView tv_submit;
    TextView tv_sub_category;
    TextView tv_category_name;
    TextView tv_sub_category_name;
    AddNewPromoteAdapter addNewPromoteAdapter;
    /**
     * Passed to the adapter once in initViews and only ever cleared and refilled in place, so the
     * adapter keeps seeing the same list instance that the submit handler later reads.
     */
    List<AddNewPromoteStockResponse.Product> products = new ArrayList<>();
    /**
     * listDialog is built once over this exact list, so it must be refilled in place rather than
     * replaced for the dialog to show fresh first-level values.
     */
    List<ListDialogResponse> brandList = new ArrayList<>();
    /**
     * Refilled from each second-level reply; a new ListDialog is built over it on every refresh.
     */
    List<ListDialogResponse> subCategoryList = new ArrayList<>();
    List<ListDialogResponse> thirdCategoryList = new ArrayList<>();
    int saleType = -1;
    /**
     * brandId uses -1 for nothing chosen, while the two lower levels use 0; every check tests for
     * greater than zero, so both mean no filter for that level.
     */
    int activity_process_id = -1, brandId = -1, subCategoryId = 0, thirdLevelCategoryId = 0;
    String alertText = "", title = "";
    /**
     * Stays true unless the ISEDIT extra is exactly 1, so a missing extra (-1) or 0 leaves the
     * screen editable and shows the submit button.
     */
    boolean isEdit = true;
    private String beat_id = "";
    private String outlet_id = "";
    private String activity_date = "";
    private int sub_module_id = -1;
    ListDialog listDialog;
    int send_product_flag;
    LinearLayout ll_cat_sub_cat;
    TextView tv_cat, tv_sub_cat, tv_third_level_sub_category_name, tv_third_level_sub_category, tv_third_sub_cat_edit_name;
    LinearLayout ll_third_level_sub_category;
    int module_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_add_new_promote_stock);
    }

    @Override
    protected void initViews() {
        // getStringExtra returns null for an absent key, so these string fields can be null and
        // are then put into the request JSON as such.
        beat_id = getIntent().getStringExtra("BEAT_ID");
        title = getIntent().getStringExtra("TITLE");
        outlet_id = getIntent().getStringExtra("OUTLET_ID");
        sub_module_id = getIntent().getIntExtra("SUB_MODULE_ID", -1);
        saleType = getIntent().getIntExtra("SALE_TYPE", -1);
        activity_process_id = getIntent().getIntExtra("ACTIVITY_PROCESS_ID", -1);
        send_product_flag = getIntent().getIntExtra("SEND_PRODUCT_FLAG", -1);
        module_id = getIntent().getIntExtra("MODULE_ID", -1);
        activity_date = getIntent().getStringExtra("ACTIVITY_DATE");
        // Worked example: ISEDIT 1 gives isEdit false, which hides submit and builds the adapter
        // read-only; any other value gives true.
        int i = getIntent().getIntExtra("ISEDIT", -1);
        isEdit = i != 1;

        setHeaderCustomActionBar(title);
        tv_survey_spinner = findViewById(R.id.tv_survey_spinner);
        rv_add_sale = findViewById(R.id.rv_add_sale);
        ll_empty = findViewById(R.id.ll_empty);
        ll_bottom = findViewById(R.id.ll_bottom);
        ll_category = findViewById(R.id.ll_category);
        tv_submit = findViewById(R.id.tv_submit);
        tv_sub_category = findViewById(R.id.tv_sub_category);
        ll_sub_category = findViewById(R.id.ll_sub_category);
        tv_category_name = findViewById(R.id.tv_category_name);
        tv_sub_category_name = findViewById(R.id.tv_sub_category_name);
        ll_cat_sub_cat = findViewById(R.id.ll_cat_sub_cat);
        tv_cat = findViewById(R.id.tv_cat);
        tv_sub_cat = findViewById(R.id.tv_sub_cat);
        ll_third_level_sub_category = findViewById(R.id.ll_third_level_sub_category);
        tv_third_level_sub_category_name = findViewById(R.id.tv_third_level_sub_category_name);
        tv_third_level_sub_category = findViewById(R.id.tv_third_level_sub_category);
        tv_third_sub_cat_edit_name = findViewById(R.id.tv_third_sub_cat_edit_name);
        if (isEdit) {
            tv_submit.setVisibility(View.VISIBLE);
        } else {
            tv_submit.setVisibility(View.GONE);
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_add_sale.setLayoutManager(mLayoutManager);
        // The adapter receives the same products list and edit flag, and learns sub_module_id
        // below, which is also the value that chooses the submit payload shape.
        addNewPromoteAdapter = new AddNewPromoteAdapter(this, products, isEdit);
        rv_add_sale.setAdapter(addNewPromoteAdapter);
        addNewPromoteAdapter.setSub_module_id(sub_module_id);
        ViewCompat.setNestedScrollingEnabled(rv_add_sale, false);
        // Built once and reused for each tap on the category field; picking an entry records
        // brandId, shows its name and asks for the second level under it.
        listDialog = new ListDialog(AddNewPromoteStockActivity.this, getString(R.string.select), brandList, new DialogCallBackClickListener() {
            @Override
            public void onSelect(DialogInterface dialog, int val) {
                dialog.dismiss();
                brandId = brandList.get(val).getId();
                tv_survey_spinner.setText("" + brandList.get(val).getName());
                // isThirdLevel is left untouched here, so the reply is handled by
                // updateForSecondLevel.
                callFilterSubValues(brandList.get(val).getId());
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds one object per product from the values currently in the shared products
                // list, then wraps them with the beat, outlet and date.
                JSONObject jsonObject = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                try {
                    for (int i = 0; i < products.size(); i++) {
                        JSONObject jsonobject_inside = new JSONObject();
                        // These sub-modules send opening stock only, with closing stock forced to
                        // 0; 37 adds closing stock, and any other id also sends returned stock.
                        // Example: id 37 with os 5 and cs 3 gives opening_stock 5 and
                        // closing_stock 3, with no returned_stock key.
                        if (sub_module_id == 3 || sub_module_id == 4 || sub_module_id == 7 || sub_module_id == 10 || sub_module_id == 12 || sub_module_id == 19) {
                            jsonobject_inside.put("product_id", products.get(i).getProduct_id());
                            jsonobject_inside.put("opening_stock", products.get(i).getOs());
                            jsonobject_inside.put("closing_stock", 0);
                            jsonArray.put(jsonobject_inside);
                        } else if (sub_module_id == 37) {
                            jsonobject_inside.put("product_id", products.get(i).getProduct_id());
                            jsonobject_inside.put("opening_stock", products.get(i).getOs());
                            jsonobject_inside.put("closing_stock", products.get(i).getCs());
                            jsonArray.put(jsonobject_inside);
                        } else {
                            jsonobject_inside.put("product_id", products.get(i).getProduct_id());
                            jsonobject_inside.put("opening_stock", products.get(i).getOs());
                            jsonobject_inside.put("closing_stock", products.get(i).getCs());
                            jsonobject_inside.put("returned_stock", products.get(i).getRet());
                            jsonArray.put(jsonobject_inside);
                        }

                    }
                    // The server field activity_id carries sub_module_id, the same value used in
                    // every other request here.
                    jsonObject.put("activity_id", sub_module_id);
                    // The process id is sent only when an existing record was opened, so a new
                    // entry omits the key.
                    if (activity_process_id > 0) {
                        jsonObject.put("activity_process_id", activity_process_id);
                    }
                    jsonObject.put("beat_id", beat_id);
                    jsonObject.put("outlet_id", outlet_id);
                    jsonObject.put("activity_date", activity_date);
                    jsonObject.put("default_flag", 1);
                    jsonObject.put("stock_products", jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                callPostData("api/submit_promoter_stock", jsonObject, true, false);
            }
        });
        tv_survey_spinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listDialog.show();
            }
        });
        // Re-requests the second level for the chosen category; updateForSecondLevel then clears
        // both lower selections before showing the list again.
        tv_sub_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (brandId > 0) {
                    callFilterSubValues(brandId);
                } else {
                    Toast.makeText(AddNewPromoteStockActivity.this, "Please select category first", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // A third-level lookup needs a chosen second level, because its id is sent as the parent.
        tv_third_level_sub_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (subCategoryId > 0) {
                    callFilterSubValuesForThirdLevel(subCategoryId);
                } else {
                    Toast.makeText(AddNewPromoteStockActivity.this, "Please select sub category first", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // A positive process id means saved responses exist, so the hierarchy picker is skipped
        // and callProductList takes its edit branch.
        if (activity_process_id > 0) {
            callProductList();
        } else {
            // Flag 1 hides the category picker and requests the product list with no level
            // filters.
            if (send_product_flag == 1) {
                ll_category.setVisibility(View.GONE);
                callProductList();
            } else {
                ll_category.setVisibility(View.VISIBLE);
                callFilterList();
            }

        }
    }

    /**
     * Two endpoints: saved responses when a process id exists, otherwise the beat product list
     * filtered by whichever hierarchy levels are set.
     */
    private void callProductList() {
        if (activity_process_id > 0) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("activity_id", sub_module_id);
                // Always true inside this branch; the key is added exactly as in the submit
                // payload.
                if (activity_process_id > 0)
                    jsonObject.put("activity_process_id", activity_process_id);
                jsonObject.put("beat_id", beat_id);
                jsonObject.put("outlet_id", outlet_id);
                jsonObject.put("activity_date", activity_date);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            callPostData("api/edit_stock_responses", jsonObject, true, false);
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("activity_id", sub_module_id);
                jsonObject.put("beat_id", beat_id);
                jsonObject.put("outlet_id", outlet_id);
                // Only chosen levels are sent. Example: brandId 12 with subCategoryId 0 and
                // thirdLevelCategoryId 0 sends level1 12 and no level2 or level3 keys.
                if (brandId > 0) {
                    jsonObject.put("level1", brandId);
                }
                if (subCategoryId > 0) {
                    jsonObject.put("level2", subCategoryId);
                }
                if (thirdLevelCategoryId > 0) {
                    jsonObject.put("level3", thirdLevelCategoryId);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            callPostData("api/beat_product_list", jsonObject, true, false);
        }


    }

    /**
     * Asks for the top hierarchy level; the reply fills brandList and opens listDialog
     * automatically when values come back.
     */
    private void callFilterList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("beat_id", beat_id);
            jsonObject.put("outlet_id", outlet_id);
            jsonObject.put("module_id", module_id);
            jsonObject.put("activity_id", sub_module_id);
            jsonObject.put("default_flag", 1);
            jsonObject.put("activity_date", activity_date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/get_first_level_hierarchy_values", jsonObject, true, false);
    }


    @Override
    public void onSuccessResponse(String url, String responseString) {
        // Each case string must match the endpoint passed to callPostData exactly, or the reply is
        // silently ignored.
        switch (url) {
            case "api/beat_product_list": {
                AddNewPromoteStockResponse addNewPromoteStockResponse = new Gson().fromJson(NativeUtils.getJsonReader(responseString), AddNewPromoteStockResponse.class);
                if (addNewPromoteStockResponse != null) {
                    if (addNewPromoteStockResponse.getStatus()) {
                        // Cleared and refilled rather than reassigned so the adapter, which holds
                        // this instance, sees the new rows; titles are set before
                        // notifyDataSetChanged so redrawn rows use them.
                        products.clear();
                        products.addAll(addNewPromoteStockResponse.getGetProducts());
                        addNewPromoteAdapter.setTitle1(addNewPromoteStockResponse.getTitle1());
                        addNewPromoteAdapter.setTitle2(addNewPromoteStockResponse.getTitle2());
                        addNewPromoteAdapter.setTitle3(addNewPromoteStockResponse.getTitle3());
                        // An empty product list hides both the recycler and the submit bar and
                        // shows the empty-state layout instead.
                        if (products.size() > 0) {
                            rv_add_sale.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                            ll_bottom.setVisibility(View.VISIBLE);
                            if (addNewPromoteAdapter != null) {
                                addNewPromoteAdapter.notifyDataSetChanged();
                            }
                        } else {
                            ll_bottom.setVisibility(View.GONE);
                            rv_add_sale.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
            }
            break;
            case "api/get_first_level_hierarchy_values": {
                FirstLevelHierarchyListResponse firstLevelHierarchyListResponse = new Gson().fromJson(NativeUtils.getJsonReader(responseString), FirstLevelHierarchyListResponse.class);
                if (firstLevelHierarchyListResponse != null) {
                    // On a false status nothing changes; otherwise the reply's label becomes the
                    // category heading, and the picker opens only when there is at least one
                    // value.
                    if (firstLevelHierarchyListResponse.getStatus()) {
                        brandList.clear();
                        brandList.addAll(firstLevelHierarchyListResponse.getResponse());
                        tv_category_name.setText(firstLevelHierarchyListResponse.getLabel());
                        if (brandList.size() > 0) {
                            listDialog.show();
                        }
                    }
                }
            }
            break;
            // The flag is cleared before parsing, so the next reply from this endpoint goes to the
            // second level unless callFilterSubValuesForThirdLevel sets it again.
            case "api/get_next_level_hierarchy_values": {
                if (isThirdLevel) {
                    isThirdLevel = false;
                    updateForThirdLevel(responseString);
                } else {
                    updateForSecondLevel(responseString);

                }
            }
            break;

            case "api/submit_promoter_stock": {
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(responseString), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        // Confirming the success alert returns RESULT_OK to the caller and closes
                        // the screen; the negative button does nothing.
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                setResult(RESULT_OK);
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
            }
            break;
            // Edit mode: fills products from the saved record and shows the chosen hierarchy as
            // read-only lines of the form title, dash, value, such as Category - Snacks for a
            // first entry with those fields.
            case "api/edit_stock_responses": {
                AddNewPromoteStockResponse addNewPromoteStockResponse = new Gson().fromJson(NativeUtils.getJsonReader(responseString), AddNewPromoteStockResponse.class);
                if (addNewPromoteStockResponse != null) {
                    if (addNewPromoteStockResponse.getStatus()) {
                        products.clear();
                        products.addAll(addNewPromoteStockResponse.getGetProducts());
                        if (addNewPromoteStockResponse.getHierarchyStructure().size() > 0) {
                            ll_cat_sub_cat.setVisibility(View.VISIBLE);
                            String cat = addNewPromoteStockResponse.getHierarchyStructure().get(0).getTitle() + " - " +
                                    addNewPromoteStockResponse.getHierarchyStructure().get(0).getValue();

                            tv_cat.setVisibility(View.VISIBLE);
                            tv_cat.setText(cat);
                            // The second and third lines appear only when the hierarchy has that
                            // many entries and the entry's title is not empty; otherwise their
                            // views keep their layout visibility.
                            if (addNewPromoteStockResponse.getHierarchyStructure().size() > 1 && !addNewPromoteStockResponse.getHierarchyStructure().get(1).getTitle().equals("") && !addNewPromoteStockResponse.getHierarchyStructure().get(1).getTitle().equals("")) {
                                String sub_cat = addNewPromoteStockResponse.getHierarchyStructure().get(1).getTitle() + " - "
                                        + addNewPromoteStockResponse.getHierarchyStructure().get(1).getValue();

                                tv_sub_cat.setVisibility(View.VISIBLE);
                                tv_sub_cat.setText(sub_cat);
                            }
                            if (addNewPromoteStockResponse.getHierarchyStructure().size() > 2 && !addNewPromoteStockResponse.getHierarchyStructure().get(2).getTitle().equals("") && !addNewPromoteStockResponse.getHierarchyStructure().get(2).getTitle().equals("")) {
                                String third_sub_cat = addNewPromoteStockResponse.getHierarchyStructure().get(2).getTitle() + " - " +
                                        addNewPromoteStockResponse.getHierarchyStructure().get(2).getValue();

                                tv_third_sub_cat_edit_name.setVisibility(View.VISIBLE);
                                tv_third_sub_cat_edit_name.setText(third_sub_cat);
                            }
                        } else {
                            ll_cat_sub_cat.setVisibility(View.GONE);
                        }
                        addNewPromoteAdapter.setTitle1(addNewPromoteStockResponse.getTitle1());
                        addNewPromoteAdapter.setTitle2(addNewPromoteStockResponse.getTitle2());
                        addNewPromoteAdapter.setTitle3(addNewPromoteStockResponse.getTitle3());
                        // Unlike the beat product list branch, this one does not toggle the
                        // recycler's visibility, only the empty-state and bottom layouts.
                        if (products.size() > 0) {
                            ll_empty.setVisibility(View.GONE);
                            ll_bottom.setVisibility(View.VISIBLE);
                            if (addNewPromoteAdapter != null) {
                                addNewPromoteAdapter.notifyDataSetChanged();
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
            }
            break;
        }

    }

    /**
     * Every new second-level reply clears both lower selections and their display text, so
     * products loaded afterwards cannot carry a stale level2 or level3 filter.
     */
    private void updateForSecondLevel(String responseString) {
        ll_sub_category.setVisibility(View.VISIBLE);
        subCategoryId = 0;
        thirdLevelCategoryId = 0;
        tv_sub_category.setHint("Select");
        tv_sub_category.setText("");
        FirstLevelHierarchyListResponse firstLevelHierarchyListResponse = new Gson().fromJson(NativeUtils.getJsonReader(responseString), FirstLevelHierarchyListResponse.class);
        if (firstLevelHierarchyListResponse != null) {
            if (firstLevelHierarchyListResponse.getStatus()) {
                subCategoryList.clear();
                subCategoryList.addAll(firstLevelHierarchyListResponse.getResponse());
                tv_sub_category_name.setText(firstLevelHierarchyListResponse.getLabel());
                if (subCategoryList.size() > 0) {
                    // A new dialog is built for each reply; picking an entry stores the
                    // sub-category and immediately asks for the third level beneath it.
                    new ListDialog(AddNewPromoteStockActivity.this, getString(R.string.select), subCategoryList, new DialogCallBackClickListener() {
                        @Override
                        public void onSelect(DialogInterface dialog, int val) {
                            dialog.dismiss();
                            subCategoryId = subCategoryList.get(val).getId();
                            tv_sub_category.setText(subCategoryList.get(val).getName());
                            callFilterSubValuesForThirdLevel(subCategoryId);
                        }
                    }).show();

                } else {
                    // With no second-level values the row is hidden and products are loaded
                    // filtered by the first level alone.
                    subCategoryId = 0;
                    ll_sub_category.setVisibility(View.GONE);
                    callProductList();
                }
            }
        }
    }

    /**
     * Clears only the third-level choice, keeping the category and sub-category already picked.
     */
    private void updateForThirdLevel(String responseString) {
        ll_third_level_sub_category.setVisibility(View.VISIBLE);
        thirdLevelCategoryId = 0;
        tv_third_level_sub_category.setHint("Select");
        tv_third_level_sub_category.setText("");
        FirstLevelHierarchyListResponse firstLevelHierarchyListResponse = new Gson().fromJson(NativeUtils.getJsonReader(responseString), FirstLevelHierarchyListResponse.class);
        if (firstLevelHierarchyListResponse != null) {
            if (firstLevelHierarchyListResponse.getStatus()) {
                thirdCategoryList.clear();
                thirdCategoryList.addAll(firstLevelHierarchyListResponse.getResponse());
                tv_third_level_sub_category_name.setText(firstLevelHierarchyListResponse.getLabel());
                if (thirdCategoryList.size() > 0) {
                    // Picking a third-level value goes straight to the product list with all three
                    // level filters set.
                    new ListDialog(AddNewPromoteStockActivity.this, getString(R.string.select), thirdCategoryList, new DialogCallBackClickListener() {
                        @Override
                        public void onSelect(DialogInterface dialog, int val) {
                            dialog.dismiss();
                            thirdLevelCategoryId = thirdCategoryList.get(val).getId();
                            tv_third_level_sub_category.setText(thirdCategoryList.get(val).getName());
                            callProductList();
                        }
                    }).show();

                } else {
                    // With no third-level values, products load filtered by the first two levels
                    // only.
                    thirdLevelCategoryId = 0;
                    ll_third_level_sub_category.setVisibility(View.GONE);
                    callProductList();
                }
            }
        }
    }

    // Second and third levels share one endpoint; this marks a pending third-level request
    boolean isThirdLevel = false;

    /**
     * The flag is set before the request so that onSuccessResponse sends the shared endpoint's
     * reply to updateForThirdLevel; it is cleared on the reply or on failure.
     */
    private void callFilterSubValuesForThirdLevel(int subCategoryId) {
        isThirdLevel = true;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("parent_id", subCategoryId);
            // The third-level request carries the level number and activity id, while
            // callFilterSubValues sends only the parent id.
            jsonObject.put("level", 3);
            jsonObject.put("activity_id", sub_module_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/get_next_level_hierarchy_values", jsonObject, true, false);
    }

    /**
     * Sends only the parent id and leaves isThirdLevel as it is, so the reply is treated as second
     * level.
     */
    private void callFilterSubValues(int parent_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("parent_id", parent_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/get_next_level_hierarchy_values", jsonObject, true, false);
    }

    /**
     * Failed requests leave the screen as it was. A failed hierarchy lookup also clears the
     * pending third-level mark.
     */
    @Override
    public void onFailureResponse(String url, String message) {
        if ("api/get_next_level_hierarchy_values".equals(url)) {
            isThirdLevel = false;
        }
    }

    /**
     * These permission and location callbacks from the base activity hold no logic for this
     * screen.
     */
    @Override
    public void onRequestPermissionsResult(boolean isGranted, int requestCode) {

    }

    @Override
    public void onLocationResponse() {

    }

    /**
     * Returns false; nothing on this screen depends on a location request.
     */
    @Override
    public boolean callLocationMain() {
        return false;
    }

}
