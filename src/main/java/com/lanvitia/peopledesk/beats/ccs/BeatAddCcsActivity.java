/*
 * Shows a server-defined question form for one outlet activity on a beat, with per-product sales
 * rows for a chosen brand, and posts the answers back. initViews reads the intent extras, binds
 * the adapter to the shared questions list and asks for the question set from api/take_ccs, or
 * from api/edit_ccs when editing. onSuccessResponse dispatches each reply by URL. Picking a brand
 * goes through callDropDownApi to api/get_brand_products and addBrandProducts, and each sales edit
 * recomputes the totals held in question slots 2 and 3. Submit runs validateFields, then
 * validateProductFields, then api/save_ccs. File and GPS pickers record uploadPosition first, and
 * their results land on that question through onActivityResult and the api/claim_attachments
 * reply.
 */
package com.lanvitia.peopledesk.beats.ccs;

import android.content.ContentResolver;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.cropper.CropImage;
import com.lanvitia.peopledesk.cropper.CropImageView;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.beatstab.CcsModels.CcsQuestionResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;
import com.lanvitia.peopledesk.mytab.MapActivity;
import com.lanvitia.peopledesk.utils.DeviceUtils;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.io.File;
import java.net.URI;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeatAddCcsActivity extends LanvitiaBaseActivity {
    /**
     * Request code for the MapActivity launches; onActivityResult matches it to write a location
     * answer.
     */
    public final int INTENT_GPS = 101;
    /**
     * The adapter is built on this same instance, so replies refill it in place with clear and
     * addAll and then notify the adapter instead of assigning a new list.
     */
    List<SurveyClaimFields> questions = new ArrayList<>();
    /**
     * Index i here matches the i-th row inflated into ll_brand_products, and each row's sales
     * watcher writes back by that index.
     */
    List<CcsQuestionResult.Product> brandProducts = new ArrayList<>();
    RecyclerView rv_questions;
    LinearLayout ll_brand_products;
    BeatAddCssAdapter flexiAdapter;
    boolean fromEdit = false;
    /**
     * Index of the question that a file or GPS pick is for. It stays -1 until a picker method sets
     * it, and later upload replies and activity results write to whatever index it then holds.
     */
    public int uploadPosition = -1;
    /**
     * Set to 1 for a new entry or to the server's edit flag when editing; 0 locks the product
     * sales fields. Being static, the value is shared by every instance of this activity and
     * outlives any one of them.
     */
    public static int EDIT_FLAG = 1;
    private String beat_id = "", outlet_id = "", activity_date = "";
    /**
     * brand_id is read from the intent only when editing, and it is sent only then.
     */
    private int activity_id = -1, default_flag = 0, brand_id = -1;
    TextView tv_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_beat_add_ccs);
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getIntent().getStringExtra("TITLE"));
        beat_id = getIntent().getStringExtra("BEAT_ID");
        outlet_id = getIntent().getStringExtra("OUTLET_ID");
        activity_date = getIntent().getStringExtra("ACTIVITY_DATE");
        activity_id = getIntent().getIntExtra("SUB_MODULE_ID", -1);
        default_flag = getIntent().getIntExtra("DEFAULT_FLAG", 0);
        fromEdit = getIntent().getBooleanExtra("FROM_EDIT", false);
        if (fromEdit) {
            brand_id = getIntent().getIntExtra("BRAND_ID", -1);
        }
        rv_questions = findViewById(R.id.rv_questions);
        tv_submit = findViewById(R.id.tv_submit);
        ll_brand_products = findViewById(R.id.ll_brand_products);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        rv_questions.setLayoutManager(layoutManager);
        flexiAdapter = new BeatAddCssAdapter(this, questions);
        rv_questions.setAdapter(flexiAdapter);
        // Turns off the list's own nested scrolling so it moves with its parent layout instead of
        // scrolling separately.
        ViewCompat.setNestedScrollingEnabled(rv_questions, false);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateFields();
            }
        });
        // Called last so the adapter and submit view exist by the time the reply arrives.
        callCcsQuestions();
    }

    /**
     * Builds the request from the intent extras and posts it; the reply comes back to
     * onSuccessResponse under the same URL string, which picks the matching case.
     */
    private void callCcsQuestions() {
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("beat_id", beat_id);
            requestJson.put("outlet_id", outlet_id);
            requestJson.put("activity_id", activity_id);
            requestJson.put("default_flag", default_flag);
            requestJson.put("activity_date", activity_date);
            if (fromEdit) {
                requestJson.put("ccs_brand_id", brand_id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (fromEdit) {
            callPostData("api/edit_ccs", requestJson, true, false);
        } else {
            callPostData("api/take_ccs", requestJson, true, false);
        }
    }

    /**
     * pos indexes the value list of question slot 5, the same slot later sent as brand_id. The
     * chosen value's id is posted, and the reply fills brandProducts through the
     * api/get_brand_products case.
     */
    public void callDropDownApi(int pos) {
        JSONObject requestJson = new JSONObject();
        try {
            ListDialogResponse selectedValue = questions.get(5).getValues().get(pos);
            requestJson.put("brand_id", selectedValue.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/get_brand_products", requestJson, true, false);
    }

    @Override
    public void onSuccessResponse(String url, String response) {
        // Each case parses the reply with Gson; a null parse or a false status shows
        // successNoAlert and changes nothing.
        switch (url) {
            case "api/take_ccs": {
                Gson gson = new Gson();
                JsonReader reader = NativeUtils.getJsonReader(response);
                CcsQuestionResult ccsQuestionResult = gson.fromJson(reader, CcsQuestionResult.class);
                if (ccsQuestionResult != null) {
                    if (ccsQuestionResult.getStatus()) {
                        questions.clear();
                        questions.addAll(ccsQuestionResult.getFields());
                        // A new entry is always editable, so the submit button is shown.
                        EDIT_FLAG = 1;
                        tv_submit.setVisibility(View.VISIBLE);
                        if (flexiAdapter != null) {
                            flexiAdapter.notifyDataSetChanged();
                        }
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            }
            case "api/get_brand_products": {
                Gson gson = new Gson();
                JsonReader reader = NativeUtils.getJsonReader(response);
                CcsQuestionResult ccsQuestionResult = gson.fromJson(reader, CcsQuestionResult.class);
                if (ccsQuestionResult != null) {
                    if (ccsQuestionResult.getStatus()) {
                        brandProducts.clear();
                        // Only the products are replaced here; the questions keep their answers,
                        // and addBrandProducts rebuilds every row.
                        brandProducts.addAll(ccsQuestionResult.getProducts());
                        addBrandProducts();
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            }
            case "api/save_ccs": {
                Gson gson = new Gson();
                JsonReader reader = NativeUtils.getJsonReader(response);
                SuccessResult successResponse = gson.fromJson(reader, SuccessResult.class);
                if (successResponse != null) {
                    if (successResponse.getStatus()) {
                        // The positive button returns RESULT_OK to the caller and closes; the
                        // negative one leaves the form open.
                        commonHepAlertCallBack(successResponse.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialogInterface) {
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                            }

                            @Override
                            public void onNegative(DialogInterface dialogInterface) {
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
            case "api/edit_ccs": {
                Gson gson = new Gson();
                JsonReader reader = NativeUtils.getJsonReader(response);
                CcsQuestionResult ccsQuestionResult = gson.fromJson(reader, CcsQuestionResult.class);
                if (ccsQuestionResult != null) {
                    if (ccsQuestionResult.getStatus()) {
                        questions.clear();
                        questions.addAll(ccsQuestionResult.getFields());
                        // EDIT_FLAG is set before addBrandProducts runs below, because that method
                        // reads it to lock the sales fields when it is 0.
                        EDIT_FLAG = ccsQuestionResult.getEditFlag();
                        if (ccsQuestionResult.getEditFlag() == 1) {
                            tv_submit.setVisibility(View.VISIBLE);
                        } else {
                            tv_submit.setVisibility(View.GONE);
                        }
                        if (fromEdit) {
                            brandProducts.clear();
                            brandProducts.addAll(ccsQuestionResult.getProducts());
                            addBrandProducts();
                        }
                        if (flexiAdapter != null) {
                            flexiAdapter.notifyDataSetChanged();
                        }
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            }
            case "api/claim_attachments": {
                Gson gson = new Gson();
                JsonReader reader = NativeUtils.getJsonReader(response);
                SuccessResult successResponse = gson.fromJson(reader, SuccessResult.class);
                if (successResponse != null) {
                    if (successResponse.getStatus()) {
                        // Applies the upload only when a picker has set a position and questions
                        // are loaded.
                        if (uploadPosition >= 0) {
                            if (questions.size() > 0) {
                                // An image question holds one string, so a new upload replaces it.
                                // Other types collect a list: after uploads a then b the answer
                                // becomes [a, b].
                                if (questions.get(uploadPosition).getType().equals("image")) {
                                    questions.get(uploadPosition).setAnswer(successResponse.getAttachments());
                                } else {
                                    List<String> attachments = new ArrayList<>();
                                    // A blank answer means nothing was uploaded yet, so a new list
                                    // is started instead of casting the blank value.
                                    if (!questions.get(uploadPosition).getAnswer().toString().equals("")) {
                                        attachments = (List<String>) questions.get(uploadPosition).getAnswer();
                                    }
                                    attachments.add(successResponse.getAttachments());
                                    questions.get(uploadPosition).setAnswer(attachments);
                                }
                                if (flexiAdapter != null) {
                                    flexiAdapter.notifyDataSetChanged();
                                }
                            }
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
    }

    @Override
    public void onFailureResponse(String url, String response) {

    }

    @Override
    public void onLocationResponse() {
    }

    /**
     * Rebuilds one inflated row per product. Both remove calls clear the old rows first, so
     * repeated replies don't stack duplicates.
     */
    private void addBrandProducts() {
        ll_brand_products.removeAllViews();
        ll_brand_products.removeAllViewsInLayout();
        for (int i = 0; i < brandProducts.size(); i++) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View product_layout = layoutInflater.inflate(R.layout.row_ccs_brand_products, null);
            TextView tv_product_title = product_layout.findViewById(R.id.tv_product_title);
            final EditText et_sales = product_layout.findViewById(R.id.et_sales);
            final EditText et_case = product_layout.findViewById(R.id.et_case);
            // Cases are always derived from sales, so the cases field is never editable.
            et_case.setEnabled(false);
            if (EDIT_FLAG == 0) {
                et_sales.setEnabled(false);
            }
            // Texts are filled before the watcher is added below, so this initial fill doesn't
            // fire afterTextChanged or recompute the totals.
            et_sales.setText(brandProducts.get(i).getSales() + "");
            et_case.setText(brandProducts.get(i).getCases());
            tv_product_title.setText(brandProducts.get(i).getProductName());
            // A final copy of the loop index so each row's watcher updates its own product.
            final int position = i;
            et_sales.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Cases are sales divided by the product's case value, shown with at most two
                    // decimals: sales 25 with case value "12" gives 2.0833, formatted "2.08";
                    // sales 24 gives "2".
                    if (editable.length() > 0) {
                        brandProducts.get(position).setSales(Integer.parseInt(editable.toString()));
                        Double case_unit = (Double.parseDouble(editable.toString()) / Double.parseDouble(brandProducts.get(position).getCaseValues()));
                        DecimalFormat df = new DecimalFormat("##.##");
                        brandProducts.get(position).setCases(df.format(case_unit));
                        et_case.setText(brandProducts.get(position).getCases());
                    } else {
                        // Clearing the field counts as zero sales and zero cases.
                        brandProducts.get(position).setSales(0);
                        brandProducts.get(position).setCases("0");
                        et_case.setText(brandProducts.get(position).getCases());
                    }
                    // Totals are recomputed after every edit so slots 2 and 3 stay in step with
                    // the rows.
                    calculateSalesAndCase();
                }
            });
            ll_brand_products.addView(product_layout);
        }
        ll_brand_products.requestLayout();
        ll_brand_products.invalidate();
    }

    /**
     * Sums all products and writes the totals as answers. Sales of 25 and 24 give
     * String.valueOf(49.0) = "49.0"; cases "2.08" and "2" give 4.08, formatted "4.08".
     */
    private void calculateSalesAndCase() {
        double total_sales = 0, total_cases = 0;
        for (CcsQuestionResult.Product brandProduct : brandProducts) {
            total_sales += (double) brandProduct.getSales();
            // A product with blank cases adds nothing to the total.
            if (brandProduct.getCases().equals("")) {
                total_cases += 0.00;
            } else {
                total_cases += Double.parseDouble(brandProduct.getCases());
            }
        }
        // Question slots 2 and 3 hold the sales and cases totals
        questions.get(2).setAnswer(String.valueOf(total_sales));
        DecimalFormat df = new DecimalFormat("0.00");
        questions.get(3).setAnswer(df.format(total_cases));
        if (flexiAdapter != null) {
            flexiAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Checks each question in order and builds its JSON entry. The first blocking failure alerts
     * and stops, and the request is built only if every question passed.
     */
    private void validateFields() {
        boolean isValid = true;
        int i = 0;
        JSONArray questionArray = new JSONArray();
        while (i < questions.size()) {
            String answer = questions.get(i).getAnswer().toString().trim();
            String title = questions.get(i).getTitle();
            String type = questions.get(i).getType();
            String minLength = questions.get(i).getMin();
            // An empty list answer prints as "[]", so it counts as blank too.
            if ((answer.equals("") || answer.equals("[]")) && questions.get(i).getMandatory() == 1) {
                // Every listed type group shows the same mandatory alert; a type outside these
                // lists still stops validation, but with no alert.
                if (type.equals("barcode") || type.equals("rating") || type.equals("gps") || type.equals("date") || type.equals("time") || type.equals("datetime") || type.equals("date_time") || type.equals("fromtodate") || type.equals("fromtotime") || type.equals("fromtodatetime") || type.equals("radio") || type.equals("checkbox") || type.equals("drop_down_single") || type.equals("dropdown")) {
                    commonHepAlert(String.format(getString(R.string.is_mandatory), title));
                } else if (type.equals("alpha_number") || type.equals("email") || type.equals("number") || type.equals("text_area") || type.equals("text") || type.equals("text_char") || type.equals("decimal_number") || type.equals("amount")) {
                    commonHepAlert(String.format(getString(R.string.is_mandatory), title));
                } else if (type.equals("image") || type.equals("attachment")) {
                    commonHepAlert(String.format(getString(R.string.is_mandatory), title));
                } else if (type.equals("audio") || type.equals("signature")) {
                    commonHepAlert(String.format(getString(R.string.is_mandatory), title));
                }
                isValid = false;
                break;
            } else if (type.equals("rating") && answer.equals("0")) {
                isValid = false;
                commonHepAlert(String.format(getString(R.string.please_select_alert), title));
            } else if ((type.equals("alpha_number") || type.equals("email") || type.equals("number") || type.equals("text_area") || type.equals("text")
                    || type.equals("text_char") || type.equals("decimal_number")) && !minLength.equals("")
                    && answer.length() < Integer.parseInt(minLength)) {
                // A minimum length applies only to these text types and only when min is set: with
                // min "10", a 7-character answer fails here.
                isValid = false;
                commonHepAlert(String.format(getString(R.string.minimum_char_alert), title, minLength));
                break;
            } else if (type.equals("email") && !DeviceUtils.isValidEmail(answer) && !answer.equals("")) {
                isValid = false;
                commonHepAlert(getString(R.string.act_edit_profile_email_id_valid_alert));
                break;
            }
            // Only questions that passed the checks above reach this point and get an entry in
            // questionArray.
            JSONObject field_json_object = new JSONObject();
            try {
                field_json_object.put("question_id", questions.get(i).getQuestionId());
                field_json_object.put("type", questions.get(i).getType());
                // List answers are sent as a JSON array with any "EMPTY" placeholder entries left
                // out; other answers are sent as they are.
                if (questions.get(i).getAnswer() instanceof List) {
                    List<String> empIds = new ArrayList<>();
                    empIds = (List<String>) questions.get(i).getAnswer();
                    JSONArray answerArray = new JSONArray();
                    for (int k = 0; k < empIds.size(); k++) {
                        if (!empIds.get(k).toString().equals("EMPTY")) {
                            answerArray.put(empIds.get(k));
                        }
                    }
                    field_json_object.put("answer", answerArray);
                } else {
                    field_json_object.put("answer", questions.get(i).getAnswer());
                }
                questionArray.put(field_json_object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            i++;
        }
        // The summary fields come from fixed question slots 0 to 5, so the question order from the
        // server must keep these positions.
        if (isValid) {
            JSONObject rootJson = new JSONObject();
            try {
                rootJson.put("beat_id", beat_id);
                rootJson.put("activity_id", activity_id);
                rootJson.put("outlet_id", outlet_id);
                rootJson.put("activity_date", activity_date);
                // Slots 0 to 2 must hold numeric text; a blank optional answer goes as 0. Other
                // text makes Double.parseDouble throw NumberFormatException, which stops the save
                // with an alert.
                rootJson.put("contacts", questions.get(0).getAnswer().toString().equals("") ? 0 : Double.parseDouble(questions.get(0).getAnswer().toString()));
                rootJson.put("conversions", questions.get(1).getAnswer().toString().equals("") ? 0 : Double.parseDouble(questions.get(1).getAnswer().toString()));
                rootJson.put("sales", questions.get(2).getAnswer().toString().equals("") ? 0 : Double.parseDouble(questions.get(2).getAnswer().toString()));
                // Cases, competitor brand and brand go as the stored text, with no numeric
                // parsing.
                rootJson.put("cases", questions.get(3).getAnswer().toString());
                rootJson.put("competitor_brand_id", questions.get(4).getAnswer().toString());
                rootJson.put("brand_id", questions.get(5).getAnswer().toString());
                rootJson.put("activity_details", questionArray);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                // The alert names all three numeric fields, since the exception doesn't say which
                // one failed.
                commonHepAlert(String.format(getString(R.string.is_mandatory), questions.get(0).getTitle() + ", " + questions.get(1).getTitle() + ", " + questions.get(2).getTitle()));
                return;
            }
            // Product checks run last, and only that method sends the save request.
            validateProductFields(rootJson);
        }

    }

    /**
     * Adds one entry per product and then the location, and posts only if every product has sales.
     * An empty product list passes and sends an empty array.
     */
    private void validateProductFields(JSONObject rootJson) {
        boolean isValid = true;
        JSONArray prodcutsArray = new JSONArray();
        for (int i = 0; i < brandProducts.size(); i++) {
            String product_name = brandProducts.get(i).getProductName();
            // Zero sales, including a cleared field, blocks the save for that product.
            if (brandProducts.get(i).getSales() == 0) {
                commonHepAlert(String.format(getString(R.string.is_mandatory), product_name + " sale"));
                isValid = false;
                break;
            } else {
                JSONObject products_json_object = new JSONObject();
                try {
                    products_json_object.put("product_id", brandProducts.get(i).getId());
                    products_json_object.put("sales", brandProducts.get(i).getSales());
                    products_json_object.put("cases", brandProducts.get(i).getCases());
                    prodcutsArray.put(products_json_object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        if (isValid) {
            try {
                rootJson.put("product_details", prodcutsArray);
                // latitude and longitude are fields inherited from LanvitiaBaseActivity.
                rootJson.put("latitude", latitude);
                rootJson.put("longitude", longitude);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callPostData("api/save_ccs", rootJson, true, false);
        }
    }

    /**
     * Handles three results: the file picker, the cropper and the map screen. Each writes to the
     * question at uploadPosition.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Uri imageUri = CropImage.getPickImageResultUri(this, data);
                if (imageUri != null) {
                    boolean upload_pdf = false;
                    if (uploadPosition >= 0) {
                        if (questions.size() > 0) {
                            // A PDF is accepted only when the target question's pdf flag is 1;
                            // images are accepted for any question.
                            if (questions.get(uploadPosition).getPdfFlag() == 1) {
                                upload_pdf = true;
                            }
                        }
                    }
                    if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(imageUri.getScheme())) {
                        String mimeType = ImageUtils.getMimeType(this, imageUri);
                        // A file URI with no known MIME type becomes blank, so it falls through to
                        // the unsupported-file alert.
                        if (mimeType == null)
                            mimeType = "";
                        if (mimeType.contains("image")) {
                            // Images go through the cropper first. Its result comes back under
                            // CROP_IMAGE_ACTIVITY_REQUEST_CODE and is uploaded there.
                            CropImage.activity(imageUri)
                                    .setGuidelines(CropImageView.Guidelines.ON)
                                    .setInitialCropWindowPaddingRatio(0)
                                    .setMultiTouchEnabled(true)
                                    .start(this);
                        } else if (upload_pdf && mimeType.contains("pdf")) {
                            File uriFile = ImageUtils.convertUriToFile(imageUri);
                            if (uriFile.exists()) {
                                long fileSize = ImageUtils.getFileLengthInKb(uriFile);
                                // getFileLengthInKb gives kilobytes, so files up to 2048 KB are
                                // uploaded and larger ones get the size alert.
                                if (fileSize <= 2048) {
                                    uploadFile(uriFile.getAbsolutePath());
                                } else {
                                    commonHepAlert(getString(R.string.file_size_alert));
                                }
                            }
                        } else {
                            commonHepAlert(getString(R.string.file_not_support));
                        }
                    } else if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(imageUri.getScheme())) {
                        String mimeType = ImageUtils.getMimeType(this, imageUri);
                        // A content URI with no MIME type is dropped with no alert.
                        if (mimeType != null) {
                            if (mimeType.contains("image")) {
                                CropImage.activity(imageUri)
                                        .setGuidelines(CropImageView.Guidelines.ON)
                                        .setInitialCropWindowPaddingRatio(0)
                                        .setMultiTouchEnabled(true)
                                        .start(this);
                            } else if (upload_pdf && mimeType.contains("pdf")) {
                                // The content is copied to a local file at the crop temp location
                                // so it can be uploaded by path, with the same 2048 KB limit.
                                Uri cropImageUri = ImageUtils.convertContentUriToFile(this, imageUri, CropImage.getTempOutputUri(this));
                                File uriFile = new File(URI.create(cropImageUri.toString()));
                                if (uriFile.exists()) {
                                    if (ImageUtils.getFileLengthInKb(uriFile) <= 2048) {
                                        uploadFile(uriFile.getAbsolutePath());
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
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The crop result is read before resultCode is checked because both the success branch
            // and the error branch use it.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                NativeUtils.ErrorLog("Cropping", "" + result.getUri().toString());
                // The cropped image URI is turned into a File so it can be uploaded by path; a
                // missing file is skipped silently.
                File uriFile = new File(URI.create(result.getUri().toString()));
                if (uriFile.exists()) {
                    uploadFile(uriFile.getAbsolutePath());
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                commonHepAlert("Cropping failed: " + result.getError());
            }
        } else if (requestCode == INTENT_GPS) {
            if (resultCode == RESULT_OK) {
                // A location answer is a two-item list, "lat,lng" followed by the address;
                // callGpsView depends on this layout.
                List<String> attachments = new ArrayList<>();
                String latlog = data.getStringExtra("LATITUDE") + "," + data.getStringExtra("LONGITUDE");
                attachments.add(latlog);
                attachments.add(data.getStringExtra("ADDRESS"));
                questions.get(uploadPosition).setAnswer(attachments);
                if (flexiAdapter != null) {
                    flexiAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(boolean permissionGranted, int requestCode) {
        // callIntentPicker makes this request. The picker opens only when permission is
        // granted.
        if (requestCode == INTENT_PERMISSION_UPLOAD) {
            if (permissionGranted) {
                CropImage.startPickImageActivity(this);
            }
        }

    }

    /**
     * Stores the target question first; the picker itself opens from onRequestPermissionsResult.
     */
    public void callIntentPicker(int uploadPosition) {
        this.uploadPosition = uploadPosition;
        checkPermission(INTENT_PERMISSION_UPLOAD, uploadPermission);
    }

    /**
     * Replaces the question's whole attachment list with the given one, for example after a file
     * is removed.
     */
    public void removeAttachmentView(int uploadPosition, List<String> files) {
        this.uploadPosition = uploadPosition;
        questions.get(uploadPosition).setAnswer(files);
        if (flexiAdapter != null) {
            flexiAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Posts the file as the "attachment" part with an empty JSON body. The reply is applied in the
     * api/claim_attachments case to the question at uploadPosition when it arrives.
     */
    private void uploadFile(String path) {
        JSONObject rootJson = new JSONObject();
        callPostUpload("api/claim_attachments", "attachment", path, rootJson, true);
    }

    /**
     * The chosen location returns through onActivityResult under INTENT_GPS and replaces the
     * question's answer.
     */
    public void callGpsPicker(int uploadPosition) {
        this.uploadPosition = uploadPosition;
        Intent gpsIntent = new Intent(this, MapActivity.class);
        startActivityForResult(gpsIntent, INTENT_GPS);
    }

    /**
     * Reopens the map at a saved location. A stored "12.9,77.6" is split on the comma into "12.9"
     * and "77.6", and item 1 is the address. A non-list or empty answer opens nothing.
     */
    public void callGpsView(int uploadPosition) {
        List<String> uploadedFiles = new ArrayList<>();
        if (questions.get(uploadPosition).getAnswer() instanceof List) {
            uploadedFiles = (List<String>) questions.get(uploadPosition).getAnswer();
        }
        this.uploadPosition = uploadPosition;
        if (uploadedFiles.size() > 0) {
            Intent gpsIntent = new Intent(this, MapActivity.class);
            gpsIntent.putExtra("LATITUDE", uploadedFiles.get(0).toString().split(",")[0]);
            gpsIntent.putExtra("LONGITUDE", uploadedFiles.get(0).toString().split(",")[1]);
            gpsIntent.putExtra("ADDRESS", uploadedFiles.get(1));
            startActivityForResult(gpsIntent, INTENT_GPS);
        }
        if (flexiAdapter != null) {
            flexiAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public boolean callLocationMain() {
        return true;
    }
}
