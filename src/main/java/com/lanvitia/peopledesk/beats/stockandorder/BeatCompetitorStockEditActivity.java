/*
 * Lets a user edit stock quantities and extra per-product field answers for one outlet visit, then
 * either submits them or passes them on to a survey screen. Products come from the launching
 * intent: a whole list when opened from the list page, otherwise a single item. They are kept in
 * productLists with a parallel productIds list, setStockData rebuilds one expandable row per
 * product, and product pickers add or swap rows through onActivityResult. Flexi field adapters
 * call back through callIntentPicker, callGpsPicker, callGpsView and removeAttachmentView, which
 * store the adapter and field index in shared fields that later picker, crop and upload results
 * write into. validateFields checks the input, builds the JSON payload, and either posts it to
 * api/submit_stock or starts BeatCustomSurvey when the customer information flag is 1.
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
import com.lanvitia.peopledesk.models.beatstab.BeatEditProductListResponse;
import com.lanvitia.peopledesk.models.beatstab.BeatProductListResponse;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;
import com.lanvitia.peopledesk.mytab.MapActivity;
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

/**
 * Holds the products being edited, the visit identifiers read from the intent, and the callback
 * state for whichever flexi field last asked for a picker.
 */
public class BeatCompetitorStockEditActivity extends LanvitiaBaseActivity {

    LinearLayout ll_products;
    TextView tv_add_another, tv_confirm, tv_date;

    /**
     * Taken from the CUSTOMER_DETAILS extra and replaced by each product picker result; it is
     * passed on unchanged to BeatCustomSurvey when that screen is used.
     */
    BeatProductListResponse.CustomerInformationSetup customerInformationSetup;

    /**
     * Request codes for the add, change and map activities; onActivityResult tells the results
     * apart only by these values, so they must stay distinct from each other and from the
     * CropImage request codes.
     */
    public final int INTENT_ADD_ANOTHER_PRODUCT = 101;
    public final int INTENT_CHANGE_PRODUCT = 105;
    public final int INTENT_GPS = 151;


    final SimpleDateFormat sdf_date_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    final SimpleDateFormat sdf_time = new SimpleDateFormat("HH:mm:ss", Locale.US);
    /**
     * One entry per row in ll_products, in the same order; a row's index here is the position
     * captured by that row's listeners.
     */
    List<BeatEditProductListResponse.SalesProduct> productLists = new ArrayList<>();
    /**
     * Product ids kept index-aligned with productLists, for example ids 7 and 9 give "7" and "9".
     * They are sent to the product picker as PRODUCT_IDS, and deleteStock removes the same index
     * from both lists.
     */
    List<String> productIds = new ArrayList<>();

    /**
     * Filled from intent extras in initViews and sent back in the payload; activity_date is also
     * shown in tv_date.
     */
    String beat_id = "", outlet_id = "", module_id = "", activity_date="";
    /**
     * True only when FROM is "COMP_STOCK_LIST". It decides whether stock quantities are read from
     * defined field answers and whether activity_process_id is added to the payload.
     */
    boolean fromListPage = false;
    /**
     * Index of the row whose product is being swapped, set just before the change-product picker
     * opens and read when it returns.
     */
    int selectedPosition = -1;
    /**
     * Read from the SUB_MODULE_ID extra, passed to the pickers under that same key, and sent in
     * the payload as activity_id.
     */
    int activity_id = -1;
    int default_flag = -1;
    int activity_process_id = -1;
    /**
     * Compared with 1 in validateFields to choose between the survey screen and a direct submit;
     * -1 when the extra is absent.
     */
    int customer_information_flag = -1;

    /**
     * The adapter of the product row that last called one of the picker methods. Each row with
     * flexi fields has its own adapter, so results must go to this one.
     */
    BeatEndMyDayFlexiAdapter beatEndMyDayFlexiAdapter;
    /**
     * Index inside beatEndMyDayFlexiAdapter.endMyDayFlexiList of the field awaiting a GPS, image
     * or file result; -1 until a picker method sets it.
     */
    int uploadPosition = -1;
    int sub_module_id = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_beat_compstock_edit);
    }

    /**
     * Handles the two request tags this screen sends. Both parse a SuccessResult and fall back to
     * NativeUtils.successNoAlert when parsing gives null or the status is false.
     */
    @Override
    public void onSuccessResponse(String tag, String response) {
        Gson gson = new Gson();
        SuccessResult successResult;
        switch (tag) {
            // Reply to the stock submit sent by validateFields when no survey is needed.
            case "api/submit_stock":
                successResult = gson.fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        // The screen closes only when the user confirms the dialog; the negative
                        // callback does nothing.
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialogInterface) {

                                // Sets the shared static flags. beatProductToOwnSalesFlag is also
                                // the flag onResume checks before closing this screen.
                                LanvitiaSessionManager.refreshBeatRewampPage = true;
                                LanvitiaSessionManager.beatProductToOwnSalesFlag = true;
                                finish();
                            }

                            @Override
                            public void onNegative(DialogInterface dialogInterface) {

                            }
                        });
                    } else {
                        NativeUtils.successNoAlert(BeatCompetitorStockEditActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(BeatCompetitorStockEditActivity.this);
                }
                break;

            // Reply to an upload from uploadFile; the returned attachment is written into the
            // field recorded by uploadPosition.
            case "api/claim_attachments":
                successResult = gson.fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        // Skips the write when no picker method has run (uploadPosition still -1)
                        // or the adapter's list is empty.
                        if (uploadPosition >= 0 && beatEndMyDayFlexiAdapter.endMyDayFlexiList.size() > 0) {
                            // An image field holds a single attachment, so the new one replaces
                            // the answer; every other type gathers attachments into a list.
                            if (beatEndMyDayFlexiAdapter.endMyDayFlexiList.get(uploadPosition).getType().equals("image")) {
                                beatEndMyDayFlexiAdapter.endMyDayFlexiList.get(uploadPosition).setAnswer(successResult.getAttachments());
                            } else {
                                List<String> attachmentLists = new ArrayList<>();
                                // An answer whose text is empty means nothing has been uploaded
                                // yet, so a new list is started; otherwise the existing answer is
                                // cast to a list and extended.
                                if (!beatEndMyDayFlexiAdapter.endMyDayFlexiList.get(uploadPosition).getAnswer().toString().equals("")) {
                                    attachmentLists = (List<String>) beatEndMyDayFlexiAdapter.endMyDayFlexiList.get(uploadPosition).getAnswer();
                                }
                                // For example, a field already holding two attachments ends up
                                // with three, the new one last.
                                attachmentLists.add(successResult.getAttachments());
                                beatEndMyDayFlexiAdapter.endMyDayFlexiList.get(uploadPosition).setAnswer(attachmentLists);
                            }
                            if (beatEndMyDayFlexiAdapter != null)
                                beatEndMyDayFlexiAdapter.notifyDataSetChanged();
                        }
                    } else {
                        NativeUtils.successNoAlert(BeatCompetitorStockEditActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(BeatCompetitorStockEditActivity.this);
                }
                break;
        }
    }

    @Override
    public void onFailureResponse(String tag, String response) {

    }

    /**
     * Permission results arrive here with the request code given to checkPermission.
     */
    @Override
    public void onRequestPermissionsResult(boolean isGranted, int requestCode) {
        switch (requestCode) {
            // callIntentPicker makes this request. The picker opens only when permission is
            // granted.
            case INTENT_PERMISSION_UPLOAD:
                if (isGranted) {
                    CropImage.startPickImageActivity(BeatCompetitorStockEditActivity.this);
                }
                break;
        }
    }

    /**
     * Reads the visit identifiers and the products from the launching intent, builds the rows, and
     * wires the add and confirm buttons.
     */
    @Override
    protected void initViews() {
        setHeaderCustomActionBar("Stock & Order Details");

        ll_products = (LinearLayout) findViewById(R.id.ll_products);
        tv_add_another = (TextView) findViewById(R.id.tv_add_another);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_date = (TextView) findViewById(R.id.tv_date);
        // Missing string extras become null and missing int extras become -1.
        beat_id = getIntent().getStringExtra("BEAT_ID");
        outlet_id = getIntent().getStringExtra("OUTLET_ID");
        module_id = getIntent().getStringExtra("MODULE_ID");
        activity_id = getIntent().getIntExtra("SUB_MODULE_ID", -1);
        default_flag = getIntent().getIntExtra("DEFAULT_FLAG", -1);
        customer_information_flag = getIntent().getIntExtra("CUSTOMER_INFORMATION", -1);

        // activity_date must be present: it is used at once below and sent in the payload. Each
        // hyphen becomes a slash for display, so "a-b-c" shows as "a/b/c".
        activity_date = getIntent().getStringExtra("ACTIVITY_DATE");
        tv_date.setText(activity_date.replace('-', '/'));

        // The FROM extra is null-checked first because equals is called on it.
        if (getIntent().getStringExtra("FROM") != null && getIntent().getStringExtra("FROM").equals("COMP_STOCK_LIST")) {
            fromListPage = true;
            activity_process_id = getIntent().getIntExtra("ACTIVITY_PROCESS_ID", -1);

            // Opened from the list page: every product in the saved entry arrives as one
            // serialized list.
            productLists.addAll((List<BeatEditProductListResponse.SalesProduct>) getIntent().getSerializableExtra("FLEXI__DEFINED_FIELDS"));

            customerInformationSetup = (BeatProductListResponse.CustomerInformationSetup)
                    getIntent().getSerializableExtra("CUSTOMER_DETAILS");

            // Rebuilds the id list in the same order as productLists so the two stay
            // index-aligned.
            for (BeatEditProductListResponse.SalesProduct products : productLists) {
                productIds.add(String.valueOf(products.getProductId()));
            }
        } else {
            fromListPage = false;
            // Any other entry point supplies exactly one product, which becomes row 0.
            productLists.add((BeatEditProductListResponse.SalesProduct) getIntent().getSerializableExtra("PRODUCT_ITEM"));

            customerInformationSetup = (BeatProductListResponse.CustomerInformationSetup)
                    getIntent().getSerializableExtra("CUSTOMER_DETAILS");

            productIds.add(String.valueOf(productLists.get(0).getProductId()));
        }

        // The rows are built only when at least one product is present; the button label switches
        // to the add-another text.
        if (productLists.size() > 0) {
            setStockData();
            tv_add_another.setText(getString(R.string.act_add_another_product_edit_activity));
        }

        tv_add_another.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the product picker; its result is appended as a new row under
                // INTENT_ADD_ANOTHER_PRODUCT.
                Intent intent = new Intent(BeatCompetitorStockEditActivity.this, BeatProductListActivity.class);
                intent.putExtra("FROM", "PRODUCT_PAGE");
                intent.putExtra("BEAT_ID", beat_id);
                intent.putExtra("OUTLET_ID", outlet_id);
                intent.putExtra("MODULE_ID", module_id);
                intent.putExtra("SUB_MODULE_ID", activity_id);
                intent.putExtra("DEFAULT_FLAG", default_flag);
                intent.putExtra("PRODUCT_IDS", (ArrayList<String>) productIds);
                intent.putExtra("ACTIVITY_DATE", activity_date);
                startActivityForResult(intent, INTENT_ADD_ANOTHER_PRODUCT);
            }
        });

        // Confirm checks that the list is not empty before running the full validation.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (productLists.size() > 0) {
                    validateFields();
                } else {
                    commonHepAlert("Please add products");
                }
            }
        });
    }

    /**
     * Rebuilds every row from productLists. Each edit of the list (add, change, delete) calls it,
     * so the positions captured by the row listeners always match the current indices.
     */
    private void setStockData() {
        // Both removal calls clear the rows left from any earlier build before new ones are added.
        ll_products.removeAllViews();
        ll_products.removeAllViewsInLayout();

        for (int i = 0; i < productLists.size(); i++) {
            // Copied into a final local so the anonymous listeners below can capture this row's
            // index.
            final int position = i;

            // Inflated with a null parent, so the row is attached only by the addView call at the
            // end of the loop.
            View child = ((LayoutInflater) (getSystemService(Context.LAYOUT_INFLATER_SERVICE))).inflate(R.layout.row_beat_compstock_product, null);

            final LinearLayout ll_hide_parent = child.findViewById(R.id.ll_hide_parent);
            RelativeLayout rl_product_name_only = child.findViewById(R.id.rl_product_name_only);
            TextView tv_product_name = child.findViewById(R.id.tv_product_name);

            ImageView iv_delete = child.findViewById(R.id.iv_delete);
            LinearLayout ll_filter_product = child.findViewById(R.id.ll_filter_product);
            final EditText et_stock_quantity = child.findViewById(R.id.et_stock_quantity);
            TextView tv_product_text = child.findViewById(R.id.tv_product_text);
            final ImageView iv_arrow = child.findViewById(R.id.iv_arrow);
            final RecyclerView rv_flexi_fields = child.findViewById(R.id.rv_flexi_fields);

            // A lone product starts expanded with the dropdown arrow; with several products no row
            // is expanded here.
            if (productLists.size() == 1) {
                ll_hide_parent.setVisibility(View.VISIBLE);
                iv_arrow.setImageDrawable(ContextCompat.getDrawable(BeatCompetitorStockEditActivity.this, R.drawable.ic_dropdown_arrow_icon));
            }

            tv_product_name.setText(productLists.get(i).getProductName());

            tv_product_text.setText(productLists.get(i).getProductName());

            // When editing a saved entry, the quantity comes from the first defined field's
            // answer. For example "15.0" is parsed as a double and cast to 15; an empty answer
            // keeps the current quantity.
            if (fromListPage) {
                if (!productLists.get(i).getDefinedFields().get(0).getAnswer().toString().equals(""))
                    productLists.get(i).setStockQuantity((int) Double.parseDouble(productLists.get(i).getDefinedFields().get(0).getAnswer().toString()));
            }

            // The quantity is shown as an int. This text is set before the TextWatcher is added,
            // so it does not trigger that watcher.
            et_stock_quantity.setText(String.valueOf((int)productLists.get(i).getStockQuantity()));

            rl_product_name_only.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles this row open or closed. Opening a row also closes another open row
                    // through goneOthersViews, using this row's index.
                    if (ll_hide_parent.getVisibility() == View.GONE) {
                        ll_hide_parent.setVisibility(View.VISIBLE);
                        iv_arrow.setImageDrawable(ContextCompat.getDrawable(BeatCompetitorStockEditActivity.this, R.drawable.ic_dropdown_arrow_icon));
                        goneOthersViews(position, ll_products);
                    } else {
                        ll_hide_parent.setVisibility(View.GONE);
                        iv_arrow.setImageDrawable(ContextCompat.getDrawable(BeatCompetitorStockEditActivity.this, R.drawable.ic_next_arrow));
                    }
                }
            });

            ll_filter_product.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remembers which row is swapped so the INTENT_CHANGE_PRODUCT result can
                    // remove that index.
                    selectedPosition = position;
                    Intent intent = new Intent(BeatCompetitorStockEditActivity.this, BeatProductListActivity.class);
                    intent.putExtra("FROM", "PRODUCT_PAGE");
                    intent.putExtra("BEAT_ID", beat_id);
                    intent.putExtra("OUTLET_ID", outlet_id);
                    intent.putExtra("MODULE_ID", module_id);
                    // This picker receives the same sub-module id as the add-another picker.
                    intent.putExtra("SUB_MODULE_ID", activity_id);
                    intent.putExtra("DEFAULT_FLAG", default_flag);
                    intent.putExtra("ACTIVITY_DATE", activity_date);
                    intent.putExtra("PRODUCT_IDS", (ArrayList<String>) productIds);
                    startActivityForResult(intent, INTENT_CHANGE_PRODUCT);
                }
            });

            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removal happens only after the user confirms; the negative callback leaves
                    // the list unchanged.
                    NativeUtils.callNativeAlert(BeatCompetitorStockEditActivity.this, null, "", "Do you want to remove this product ?", false,
                            getString(R.string.alert_dialog_ok), getString(R.string.alert_dialog_cancel), new NativeDialogClickListener() {
                                @Override
                                public void onPositive(DialogInterface dialogInterface) {
                                    deleteStock(position);
                                }

                                @Override
                                public void onNegative(DialogInterface dialogInterface) {

                                }
                            });
                }
            });

            // Keeps the product's quantity and its first defined field answer matched to the typed
            // text on every edit.
            et_stock_quantity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable.length() > 0) {
                        // The text is trimmed and parsed with Integer.parseInt, so "12" sets 12.
                        productLists.get(position).setStockQuantity(Integer.parseInt(editable.toString().trim()));
                    } else {
                        // A cleared box stores 0, which validateFields then rejects as a missing
                        // quantity.
                        productLists.get(position).setStockQuantity(0.0);
                    }

                    // Mirrors the quantity into defined field 0, the same field that supplies the
                    // quantity when editing from the list page.
                    productLists.get(position).getDefinedFields().get(0).setAnswer(productLists.get(position).getStockQuantity());
                }
            });

            // Only products that have flexi fields get a list. Each gets its own adapter over that
            // product's field list, so answers are written straight into productLists.
            if (productLists.get(i).getFlexiFields().size() > 0) {
                rv_flexi_fields.setLayoutManager(new LinearLayoutManager(BeatCompetitorStockEditActivity.this, LinearLayoutManager.VERTICAL, false));
                rv_flexi_fields.setItemAnimator(new DefaultItemAnimator());
                // Nested scrolling is turned off so the inner list does not scroll separately from
                // the page around it.
                ViewCompat.setNestedScrollingEnabled(rv_flexi_fields, false);
                rv_flexi_fields.setAdapter(new BeatEndMyDayFlexiAdapter(BeatCompetitorStockEditActivity.this, productLists.get(i).getFlexiFields()));
            }

            ll_products.addView(child);
        }
        ll_products.requestLayout();
        ll_products.invalidate();
    }

    /**
     * Removes one product and its id at the same index, then rebuilds all rows so later rows get
     * their new positions.
     */
    private void deleteStock(int pos) {
        productLists.remove(pos);
        productIds.remove(pos);
        setStockData();

        // The button label depends on whether any product is left after the removal.
        if (productLists.size() > 0) {
            tv_add_another.setText(getString(R.string.act_add_another_product_edit_activity));
        } else {
            tv_add_another.setText("+ Add product");
        }
    }

    /**
     * Checks every product in order and builds one stock_products entry per product. The first
     * failed check shows an alert and returns, so nothing is sent.
     */
    private void validateFields() {
        boolean isAllOK = true;
        JSONArray jsonArray = new JSONArray();

        if (productLists.size() < 1) {
            commonHepAlert(getString(R.string.act_please_add_product_product_edit_activity));
            return;
        }

        // a missing mandatory answer stops validation of all products
        productLoop:
        for (int i = 0; i < productLists.size(); i++) {
            String field_title = productLists.get(i).getProductName();
            JSONArray answerArray = new JSONArray();
            JSONObject fieldMastersObj = new JSONObject();
            try {
                // A quantity of zero or less stops validation, for example when the box was
                // cleared.
                if (productLists.get(i).getStockQuantity() <= 0) {
                    commonHepAlert(getString(R.string.act_pls_ent_quantity));
                    return;
                }
                // Each product entry carries product_id, stock_quantity and a flexi_fields array
                // of question_id, type and answer objects.
                fieldMastersObj.put("product_id", productLists.get(i).getProductId());
                fieldMastersObj.put("stock_quantity", productLists.get(i).getStockQuantity());
                if (productLists.get(i).getFlexiFields().size() > 0) {
                    for (int j = 0; j < productLists.get(i).getFlexiFields().size(); j++) {
                        String fieldAnswer = productLists.get(i).getFlexiFields().get(j).getAnswer().toString().trim();
                        String title = productLists.get(i).getFlexiFields().get(j).getTitle();
                        String type = productLists.get(i).getFlexiFields().get(j).getType();
                        int question_id = productLists.get(i).getFlexiFields().get(j).getQuestionId();

                        // An answer counts as empty when its text is "" or "[]"; the second form
                        // is how an empty list answer prints.
                        if ((fieldAnswer.equals("") || fieldAnswer.equals("[]")) &&
                                productLists.get(i).getFlexiFields().get(j).getMandatory() == 1) {
                            // The listed types, and the upload types in the next branch, show the
                            // same mandatory alert naming the field title and the product name.
                            if (type.equals("date") || type.equals("time") || type.equals("datetime") || type.equals("date_time")
                                    || type.equals("dropdown") || type.equals("number") || type.equals("text") || type.equals("email")
                                    || type.equals("gps") || type.equals("alpha_number") || type.equals("checkbox")) {
                                commonHepAlert(String.format(getString(R.string.field_mandatory_alert), title, field_title));
                                return;
                            } else if (type.equals("image") || type.equals("attachment") || type.equals("attachments")) {
                                commonHepAlert(String.format(getString(R.string.field_mandatory_alert), title, field_title));
                                return;
                            } else {
                                isAllOK = false;
                                break productLoop;
                            }
                        } else if (type.equals("email") && !DeviceUtils.isValidEmail(fieldAnswer) && !fieldAnswer.equals("")) {
                            commonHepAlert(getString(R.string.act_edit_profile_email_id_valid_alert));
                            return;
                        }

                        // Built for every field that passes the checks above, including optional
                        // fields left empty.
                        JSONObject answerObject = new JSONObject();
                        try {
                            answerObject.put("question_id", question_id);
                            answerObject.put("type", type);

                            // List answers, such as attachments, GPS pairs or time ranges, are
                            // sent as a JSON array.
                            if (productLists.get(i).getFlexiFields().get(j).getAnswer() instanceof List) {
                                List<String> answerLists = new ArrayList<>();
                                answerLists = (List<String>) productLists.get(i).getFlexiFields().get(j).getAnswer();

                                JSONArray multiAnsArray = new JSONArray();
                                for (int x = 0; x < answerLists.size(); x++) {
                                    // Entries equal to "EMPTY" are left out of the array.
                                    if (answerLists.get(x).toString().equals("EMPTY")) {

                                    } else {
                                        // For a fromtotime field only the time is kept: a
                                        // "yyyy-MM-dd HH:mm:ss" value with time 09:30:00 is sent
                                        // as "09:30:00".
                                        if (productLists.get(i).getFlexiFields().get(j).getType().equals("fromtotime")) {
                                            try {
                                                multiAnsArray.put(sdf_time.format(sdf_date_time.parse(answerLists.get(x).toString())));
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                                // A value that does not match the full date-time
                                                // pattern is sent as it stands.
                                                multiAnsArray.put(answerLists.get(x).toString());
                                            }
                                        } else {
                                            multiAnsArray.put(answerLists.get(x));
                                        }
                                    }
                                }
                                answerObject.put("answer", multiAnsArray);
                            } else {
                                // Any answer that is not a list is put into the JSON as it is.
                                answerObject.put("answer", productLists.get(i).getFlexiFields().get(j).getAnswer());
                            }
                            answerArray.put(answerObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Products without flexi fields still get an empty flexi_fields array, so
                    // every entry has the same shape.
                    fieldMastersObj.put("flexi_fields", answerArray);
                } else {
                    fieldMastersObj.put("flexi_fields", new JSONArray());
                }
                jsonArray.put(fieldMastersObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Only reached when every product passed; isAllOK is false only after the unlisted-type
        // break.
        if (isAllOK) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("activity_date", activity_date);
                jsonObject.put("beat_id", beat_id);
                jsonObject.put("outlet_id", outlet_id);
                jsonObject.put("activity_id", activity_id);
                jsonObject.put("default_flag", default_flag);
                jsonObject.put("stock_products", jsonArray);

                // Editing an existing entry also sends activity_process_id, the id read from the
                // intent on the list-page path.
                if (fromListPage) {
                    jsonObject.put("activity_process_id", activity_process_id);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                NativeUtils.ErrorLog("jsonObject1", jsonObject.toString());
            }

            // With the customer information flag set to 1 the payload is not posted here. It is
            // handed as a JSON string to BeatCustomSurvey together with the customer setup and the
            // identifiers.
            if (customer_information_flag == 1) {
                Intent customInt = new Intent(BeatCompetitorStockEditActivity.this, BeatCustomSurvey.class);
                // The FROM value tells the survey screen whether this is an edit or a new entry.
                if (fromListPage)
                    customInt.putExtra("FROM", "INTENT_BEAT_OWN_STOCK_EDIT");
                else
                    customInt.putExtra("FROM", "INTENT_BEAT_OWN_STOCK_ADD");

                customInt.putExtra("jsonObject_product_details", jsonObject.toString());
                customInt.putExtra("activity_process_id", activity_process_id);
                customInt.putExtra("outlet_id", outlet_id);
                customInt.putExtra("module_id", module_id);
                customInt.putExtra("ACTIVITY_DATE", activity_date);
                customInt.putExtra("CUSTOMER_DETAILS", customerInformationSetup);
                startActivity(customInt);
            } else {
                // Otherwise the payload is posted directly, and the reply arrives in
                // onSuccessResponse under the same tag.
                callPostData("api/submit_stock", jsonObject, true, false);
            }
        }
    }

    /**
     * Called by a flexi adapter when a field needs an image or file. It records the adapter and
     * field index first, because the permission, picker, crop and upload steps that follow all
     * read these shared fields.
     */
    public void callIntentPicker(int uploadPosition, BeatEndMyDayFlexiAdapter beatEndMyDayFlexiAdapter) {
        this.beatEndMyDayFlexiAdapter = beatEndMyDayFlexiAdapter;
        this.uploadPosition = uploadPosition;
        // The picker itself is launched from onRequestPermissionsResult once permission is
        // granted.
        checkPermission(INTENT_PERMISSION_UPLOAD, uploadPermission);
    }

    /**
     * Records the calling field and opens the map without extras; the location is returned under
     * INTENT_GPS.
     */
    public void callGpsPicker(int uploadPosition, BeatEndMyDayFlexiAdapter beatEndMyDayFlexiAdapter) {
        this.beatEndMyDayFlexiAdapter = beatEndMyDayFlexiAdapter;
        this.uploadPosition = uploadPosition;
        Intent mapIntt = new Intent(BeatCompetitorStockEditActivity.this, MapActivity.class);
        startActivityForResult(mapIntt, INTENT_GPS);
    }

    /**
     * Reopens the map at a stored location. The answer must be a list of the form ["lat,lng",
     * address]; an answer that is not a list leaves attachmentList empty and nothing opens.
     */
    public void callGpsView(int uploadPosition, BeatEndMyDayFlexiAdapter beatEndMyDayFlexiAdapter) {
        this.beatEndMyDayFlexiAdapter = beatEndMyDayFlexiAdapter;
        List<String> attachmentList = new ArrayList<>();
        if (beatEndMyDayFlexiAdapter.endMyDayFlexiList.get(uploadPosition).getAnswer() instanceof List)
            attachmentList = (List<String>) beatEndMyDayFlexiAdapter.endMyDayFlexiList.get(uploadPosition).getAnswer();

        this.uploadPosition = uploadPosition;

        if (attachmentList.size() > 0) {
            Intent mapIntt = new Intent(BeatCompetitorStockEditActivity.this, MapActivity.class);
            // The first entry is split on the comma, so "12.9,77.6" gives latitude "12.9" and
            // longitude "77.6".
            mapIntt.putExtra("LATITUDE", attachmentList.get(0).toString().split(",")[0]);
            mapIntt.putExtra("LONGITUDE", attachmentList.get(0).toString().split(",")[1]);
            mapIntt.putExtra("ADDRESS", attachmentList.get(1));
            startActivityForResult(mapIntt, INTENT_GPS);
        }
    }

    /**
     * Replaces a field's answer with the list the adapter passes in, for example after one
     * attachment is removed, and refreshes that adapter.
     */
    public void removeAttachmentView(int uploadPosition, List<String> attachmentList, BeatEndMyDayFlexiAdapter beatEndMyDayFlexiAdapter) {
        this.beatEndMyDayFlexiAdapter = beatEndMyDayFlexiAdapter;
        this.uploadPosition = uploadPosition;
        beatEndMyDayFlexiAdapter.endMyDayFlexiList.get(this.uploadPosition).setAnswer(attachmentList);
        if (this.beatEndMyDayFlexiAdapter != null)
            beatEndMyDayFlexiAdapter.notifyDataSetChanged();
    }

    /**
     * Uploads the file as a multipart part named "attachment" with an empty JSON body; the result
     * comes back in onSuccessResponse under api/claim_attachments.
     */
    private void uploadFile(String imagePath) {
        callPostUpload("api/claim_attachments", "attachment", imagePath, new JSONObject(), true);
    }

    /**
     * Dispatches each result by request code to the add, change, GPS, crop and pick handling
     * below.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Appends the picked product as a new last row.
            case INTENT_ADD_ANOTHER_PRODUCT:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        tv_add_another.setText(getString(R.string.act_add_another_product_edit_activity));
                        productLists.add((BeatEditProductListResponse.SalesProduct) data.getSerializableExtra("PRODUCT_ITEM"));
                        // These values are read again from this screen's own launching intent, not
                        // from the picker result, so they match what initViews read. SUB_MODULE_ID
                        // goes into sub_module_id, not activity_id.
                        beat_id = getIntent().getStringExtra("BEAT_ID");
                        outlet_id = getIntent().getStringExtra("OUTLET_ID");
                        module_id = getIntent().getStringExtra("MODULE_ID");
                        sub_module_id = getIntent().getIntExtra("SUB_MODULE_ID", -1);
                        default_flag = getIntent().getIntExtra("DEFAULT_FLAG", -1);
                        activity_date = getIntent().getStringExtra("ACTIVITY_DATE");
                        customer_information_flag = getIntent().getIntExtra("CUSTOMER_INFORMATION", -1);

                        // The id list is rebuilt from productLists so it stays aligned after the
                        // append.
                        productIds.clear();
                        for (BeatEditProductListResponse.SalesProduct products : productLists) {
                            productIds.add(String.valueOf(products.getProductId()));
                        }

                        // The customer setup is replaced by the one returned with the picked
                        // product.
                        customerInformationSetup = (BeatProductListResponse.CustomerInformationSetup)
                                data.getSerializableExtra("CUSTOMER_DETAILS");
                        setStockData();
                    }
                }
                break;

            case INTENT_CHANGE_PRODUCT:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // The swapped row is removed and the new product is appended, so the
                        // changed product moves to the last row.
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
                        for (BeatEditProductListResponse.SalesProduct products : productLists) {
                            productIds.add(String.valueOf(products.getProductId()));
                        }

                        customerInformationSetup = (BeatProductListResponse.CustomerInformationSetup)
                                data.getSerializableExtra("CUSTOMER_DETAILS");
                        setStockData();
                    }
                }
                break;

            case INTENT_GPS:
                if (resultCode == RESULT_OK) {
                    // Stores the picked place as a two-entry list: "lat,lng" first, then the
                    // address. callGpsView reads that same layout back.
                    List<String> coords = new ArrayList<>();
                    coords.add(data.getStringExtra("LATITUDE") + "," + data.getStringExtra("LONGITUDE"));
                    coords.add(data.getStringExtra("ADDRESS"));

                    // Written into the field recorded by callGpsPicker or callGpsView.
                    beatEndMyDayFlexiAdapter.endMyDayFlexiList.get(uploadPosition).setAnswer(coords);
                    if (beatEndMyDayFlexiAdapter != null)
                        beatEndMyDayFlexiAdapter.notifyDataSetChanged();
                }
                break;

            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                // Both success and the crop error code are handled; any other result, such as a
                // cancel, is ignored.
                if (resultCode == RESULT_OK || resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    if (resultCode == RESULT_OK) {
                        NativeUtils.ErrorLog("Cropping", "" + result.getUri().toString());
                        // The cropped image URI is turned into a File through java.net.URI, and
                        // the file is uploaded only if it exists.
                        File file = new File(URI.create(result.getUri().toString()));
                        if (file.exists()) {
                            uploadFile(file.getAbsolutePath());
                        }
                    } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                        commonHepAlert("Cropping failed: " + result.getError());
                    }
                }
                break;

            case CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    Uri imageUri = CropImage.getPickImageResultUri(this, data);
                    if (imageUri != null) {
                        boolean pdfAllowed = false;
                        // PDFs are accepted only when the target field's pdf flag is 1; if no
                        // field is recorded, only images are allowed.
                        if (uploadPosition >= 0 && beatEndMyDayFlexiAdapter.endMyDayFlexiList.size() > 0) {
                            if (beatEndMyDayFlexiAdapter.endMyDayFlexiList.get(uploadPosition).getPdfFlag() == 1) {
                                pdfAllowed = true;
                            }
                        }

                        //From Local Storage
                        if ("file".equalsIgnoreCase(imageUri.getScheme())) {
                            String mimeType = ImageUtils.getMimeType(BeatCompetitorStockEditActivity.this, imageUri);
                            if (mimeType != null && mimeType.contains("image")) {
                                CropImage.activity(imageUri).setGuidelines(CropImageView.Guidelines.ON)
                                        .setInitialCropWindowPaddingRatio(0)
                                        .setMultiTouchEnabled(true)
                                        .start(this);
                            } else if (pdfAllowed && mimeType != null && mimeType.contains("pdf")) {
                                File pdfFile = ImageUtils.convertUriToFile(imageUri);

                                if (pdfFile.exists()) {
                                    long sizeAllowedInKb = ImageUtils.getFileLengthInKb(pdfFile);
                                    // The size limit is 2048 KB; a larger PDF gets the size alert
                                    // and is not uploaded.
                                    if (sizeAllowedInKb <= 2048)
                                        uploadFile(pdfFile.getAbsolutePath());
                                    else
                                        commonHepAlert(getString(R.string.file_size_alert));
                                }
                            } else {
                                commonHepAlert(getString(R.string.file_not_support));
                            }
                        } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
                            String mimeType = ImageUtils.getMimeType(BeatCompetitorStockEditActivity.this, imageUri);
                            if (mimeType != null) {
                                if (mimeType.contains("image")) {
                                    CropImage.activity(imageUri).setGuidelines(CropImageView.Guidelines.ON)
                                            .setInitialCropWindowPaddingRatio(0)
                                            .setMultiTouchEnabled(true)
                                            .start(this);

                                } else if (pdfAllowed && mimeType.contains("pdf")) {
                                    Uri pdfPath = ImageUtils.convertContentUriToFile(this, imageUri, CropImage.getTempOutputUri(this));
                                    File pdfFile = new File(URI.create(pdfPath.toString()));
                                    if (pdfFile.exists()) {
                                        if (ImageUtils.getFileLengthInKb(pdfFile) <= 2048)
                                            uploadFile(pdfFile.getAbsolutePath());
                                        else
                                            commonHepAlert(getString(R.string.file_size_alert));
                                    }
                                } else {
                                    commonHepAlert(getString(R.string.file_not_support));
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Walks the rows in ll_products, which are in productLists order, and collapses the first open
     * row whose index is not pos. It returns right after that one row.
     */
    private void goneOthersViews(int pos, LinearLayout viewGroup) {
        if (viewGroup.getChildCount() > 0) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                final LinearLayout ll_hide_parent = child.findViewById(R.id.ll_hide_parent);
                final ImageView iv_arrow = child.findViewById(R.id.iv_arrow);

                // The row at pos, the one just opened by the caller, is skipped.
                if (i != pos && ll_hide_parent.getVisibility() == View.VISIBLE) {
                    ll_hide_parent.setVisibility(View.GONE);
                    iv_arrow.setImageDrawable(ContextCompat.getDrawable(BeatCompetitorStockEditActivity.this, R.drawable.ic_next_arrow));
                    return;
                }
            }
        }
    }

    /**
     * These location callbacks required by the base class do nothing here.
     */
    @Override
    public void onLocationResponse() {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    /**
     * Closes this screen whenever beatProductToOwnSalesFlag is set on return, the same flag the
     * submit success handler sets before finishing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (LanvitiaSessionManager.beatProductToOwnSalesFlag)
            finish();
    }
}
