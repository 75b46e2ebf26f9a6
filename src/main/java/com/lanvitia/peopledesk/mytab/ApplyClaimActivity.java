/*
 * Lets the user file an expense claim in three steps: pick a category, pick a sub-category, then
 * fill in that sub-category's server-defined fields. The category list arrives as an intent extra.
 * Choosing a category posts api/claim_sub_category, and the reply fills subCategoryList and opens
 * the sub-category dialog. Choosing a sub-category posts api/sub_category_fields, and the reply
 * fills fieldsList and builds an ApplySurveyClaimAdapter over it. Public picker methods store the
 * field's index in selectedUploadPosition before launching a picker or upload. onActivityResult
 * and the api/claim_attachments reply then write the result back into that same field. Submit
 * validates the fields in order, builds the JSON payload and posts api/apply_claim.
 */
package com.lanvitia.peopledesk.mytab;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.cropper.CropImage;
import com.lanvitia.peopledesk.cropper.CropImageView;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.youtab.SubCategoryFieldsResponse;
import com.lanvitia.peopledesk.models.youtab.SubCategoryResponse;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;
import com.lanvitia.peopledesk.supportclass.barcodelib.BarcodeCaptureActivity;
import com.lanvitia.peopledesk.utils.DeviceUtils;
import com.lanvitia.peopledesk.utils.LanvitiaPreferenceManager;
import com.lanvitia.peopledesk.utils.LanvitiaSessionManager;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses members it does not declare, such as callPostData, callPostUpload, commonHepAlert,
 * checkPermission and the latitude and longitude sent with the claim.
 */
public class ApplyClaimActivity extends LanvitiaBaseActivity {

    /**
     * Stays null until api/sub_category_fields succeeds, and each success replaces it with a new
     * adapter over the same fieldsList. The null checks before notifyDataSetChanged cover resets
     * that happen before any fields have loaded.
     */
    ApplySurveyClaimAdapter applyClaimAdapter;

    /**
     * Request codes for the GPS, barcode and signature screens, matched in onActivityResult to
     * decide which field gets the result.
     */
    public final int INTENT_GPS = 101;
    public final int INTENT_BARCODE_CAPTURE = 102;
    public final int INTENT_SIGNATURE = 103;
    public static final int AUDIO_RECODER = 120;
    /**
     * Index into fieldsList of the field waiting for a picker result or an upload reply, or -1
     * before any picker has been opened. It is static, so every instance of this activity shares
     * it. It must still point at the same field when the api/claim_attachments reply arrives,
     * because that reply is stored wherever it points.
     */
    static int selectedUploadPosition = -1;
    public static final int VIDEO_RECODER = 123;

    LinearLayout ll_category, ll_sub_category;
    TextView tv_category, tv_submit, tv_sub_category, tv_claim_detail, tv_alert_text;
    RecyclerView rv_claims;
    EditText et_total_km_travelled;

    /**
     * fieldsList is the same list object handed to the adapter, so every clear or addAll here must
     * be followed by notifyDataSetChanged to keep the list on screen in step.
     */
    List<ListDialogResponse> categoryList = new ArrayList<>();
    List<ListDialogResponse> subCategoryList = new ArrayList<>();
    List<SurveyClaimFields> fieldsList = new ArrayList<>();

    /**
     * Indexes into categoryList and subCategoryList, with -1 meaning no choice yet. Submit refuses
     * to send while either index is negative.
     */
    int categoryIdPosition = -1;
    int subCategoryIdPosition = -1;
    /**
     * Read from the TASK_ID extra only in task mode, and put into the payload only when fromTask
     * is true.
     */
    int task_id = -1;
    private String taskclaimNotallowedMessage = "";
    Boolean fromTask = false;
    /**
     * Filled from the category limit in the api/claim_sub_category reply and later sent with each
     * distance request.
     */
    int employeeId = -1;
    /**
     * Records the field position the adapter passes through its callDropDownMonthApi callback.
     */
    int claimsPerKmCostSetPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_apply_claim);
    }


    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_apply_for_claim));

        // The caller must put CATEGORY_LIST in the intent as a serializable list of
        // ListDialogResponse. It replaces the empty list created by the field initializer.
        categoryList = (List<ListDialogResponse>) getIntent().getSerializableExtra("CATEGORY_LIST");
        // Task mode is switched on only when the FROM extra equals "TASK" exactly. hasExtra is
        // checked first so equals is not called on a missing extra.
        if(getIntent().hasExtra("FROM") && getIntent().getStringExtra("FROM").equals("TASK")){
            fromTask = true;
            if(getIntent().hasExtra("TASK_ID")){
                // TASK_ID arrives as a string and is parsed here, so a value that is not a decimal
                // integer throws NumberFormatException.
                task_id = Integer.parseInt(getIntent().getStringExtra("TASK_ID"));
            }
            // Reads the text shown when the user tries to leave in task mode. It is looked up
            // under these two keys of the stored company details.
            taskclaimNotallowedMessage = LanvitiaPreferenceManager.getJson(
                    "com_lanvitia_people_deskcompany_details",
                    "com_lanvitia_people_desktaskclaim_notallowed_message");
        }

        ll_category = findViewById(R.id.ll_category);
        ll_sub_category = findViewById(R.id.ll_sub_category);

        tv_category = findViewById(R.id.tv_category);
        tv_sub_category = findViewById(R.id.tv_sub_category);

        rv_claims = findViewById(R.id.rv_claims);
        tv_submit = findViewById(R.id.tv_submit);
        tv_claim_detail = findViewById(R.id.tv_claim_detail);
        tv_alert_text = findViewById(R.id.tv_alert_text);


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rv_claims.setLayoutManager(mLayoutManager);
        rv_claims.setItemAnimator(new DefaultItemAnimator());
        // Turns off the list's own nested scrolling so that it does not compete with any scrolling
        // parent.
        ViewCompat.setNestedScrollingEnabled(rv_claims, false);

        // The category row appears, and the claim detail text is hidden, only when at least one
        // category was passed in. Otherwise the layout's default visibility is kept.
        if (categoryList.size() > 0) {
            ll_category.setVisibility(View.VISIBLE);
            tv_claim_detail.setVisibility(View.GONE);
        }


        /// category list
        tv_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ListDialog(ApplyClaimActivity.this, "Select Category", categoryList, new DialogCallBackClickListener() {
                    @Override
                    public void onSelect(DialogInterface dialogInterface, int position) {
                        // A new category makes everything below it stale. The sub-category choice,
                        // its label and the loaded fields are all cleared before the new
                        // sub-categories are requested.
                        dialogInterface.dismiss();
                        tv_category.setText(categoryList.get(position).getName());
                        categoryIdPosition = position;

                        /*reset sub category*/

                        subCategoryIdPosition = -1;
                        tv_sub_category.setText("");

                        /*Reset fields list*/

                        fieldsList.clear();
                        // Notifies the adapter right away, so the old fields disappear from screen
                        // while the new request is in flight.
                        if (applyClaimAdapter != null) {
                            applyClaimAdapter.notifyDataSetChanged();
                        }


                        /*call to sub category*/

                        JSONObject dataObject = new JSONObject();
                        try {
                            dataObject.put("category_id", categoryList.get(position).getId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The reply is handled in onSuccessResponse under the same url string.
                        callPostData("api/claim_sub_category", dataObject, true, false);
                    }
                }).show();
            }
        });


        /*open sub category list*/
        tv_sub_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing while no sub-categories are loaded, so tapping before a category is
                // chosen opens no dialog.
                if (subCategoryList.size() > 0) {
                    showSubCategoryDialog();
                }
            }
        });


        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation stops at the first failing field with a break, and only the rating
                // case lets the loop carry on. Tax fields are gathered into taxArray and sent as
                // one combined entry rather than one entry per field.
                boolean isValid = true;
                JSONArray fieldArray = new JSONArray();
                JSONArray taxArray = new JSONArray();
                boolean isTax = false;

                if (categoryIdPosition < 0) {
                    commonHepAlert(getString(R.string.act_apply_claim_sel_cat));
                    isValid = false;
                } else if (subCategoryIdPosition < 0) {
                    commonHepAlert(getString(R.string.act_app_claim_sel_sub_cat));
                    isValid = false;
                } else {
                    if (fieldsList.size() > 0) {
                        for (int i = 0; i < fieldsList.size(); i++) {
                            // Turns the answer into text. An empty list becomes "", any other
                            // value becomes its toString, trimmed. For example, [] gives "", " 12
                            // " gives "12", and a list of two file names gives "[a, b]", which
                            // only counts as non-empty here.
                            String answer = (fieldsList.get(i).getAnswer() instanceof List<?> && ((List<?>) fieldsList.get(i).getAnswer()).isEmpty()) ? "" : fieldsList.get(i).getAnswer().toString().trim();
                            String title = fieldsList.get(i).getTitle();
                            String type = fieldsList.get(i).getType();
                            String minChar = fieldsList.get(i).getMin();
                            String maxChar = fieldsList.get(i).getMax();
                            // A field is checked and serialized if it has an answer, is not
                            // mandatory, or is of type fromtodatetime, whose values sit in the
                            // from and to details rather than in the answer. For example, a
                            // mandatory text field with answer "" goes to the else branch, which
                            // alerts and stops. An optional one with "" is serialized with its
                            // empty value.
                            if (!answer.equals("") || (fieldsList.get(i).getMandatory() != 1 || type.equals("fromtodatetime"))) {
                                // A rating answer of "0" counts as nothing selected.
                                if (type.equals("rating") && answer.equals("0")) {
                                    // the remaining fields are still checked, but the claim is not submitted
                                    isValid = false;
                                    commonHepAlert(String.format(getString(R.string.please_select_alert), title));
                                } else if ((type.equals("alpha_number") || type.equals("email") || type.equals("number") || type.equals("text_area") || type.equals("text") || type.equals("text_char") || type.equals("decimal_number"))) {

                                    // The minimum length applies only to an answer given when
                                    // the server supplied a min. min must be a decimal integer
                                    // string, or parseInt throws.
                                    if (!minChar.equals("") && !answer.equals("") && answer.length() < Integer.parseInt(minChar)) {
                                        isValid = false;
                                        commonHepAlert(String.format(getString(R.string.minimum_char_alert), title, minChar));
                                        break;
                                    }
                                }

                                // Format is checked only for a non-empty email. An empty optional
                                // email passes through and is sent empty.
                                if (type.equals("email") && !answer.equals("")) {
                                    boolean isMail = DeviceUtils.isValidEmail(answer);
                                    if (!isMail) {
                                        isValid = false;
                                        commonHepAlert(getString(R.string.act_edit_profile_email_id_valid_alert));
                                        break;
                                    }
                                }
                                // An empty min becomes "0", so the first test always rejects an
                                // amount of 0 or less, and the next tests apply the configured
                                // bounds. For example, min "" and max "500" with answer "600": 600
                                // > 0 passes, 600 < 0 is false, and 600 > 500 shows the
                                // less-than-or-equal alert. A non-numeric answer makes parseDouble
                                // throw.
                                if (type.equals("amount")) {
                                    if (minChar.equals("")) {
                                        minChar = "0";
                                    }
                                    if (!minChar.equals("") && !answer.equals("") && Double.parseDouble(answer) <= 0) {
                                        isValid = false;
                                        commonHepAlert(String.format(getString(R.string.greater_than_alert), title));
                                        break;
                                    } else if (!minChar.equals("") && !answer.equals("") && Double.parseDouble(answer) < Double.parseDouble(minChar)) {
                                        isValid = false;
                                        commonHepAlert(String.format(getString(R.string.greater_than_equal_alert), title, minChar));
                                        break;
                                    } else if (!maxChar.equals("") && !answer.equals("") && Double.parseDouble(answer) > Double.parseDouble(maxChar)) {
                                        isValid = false;
                                        commonHepAlert(String.format(getString(R.string.less_than_equal_to), title, maxChar));
                                        break;
                                    }
                                } else if (type.equals("fromtodatetime")) {
                                    // The 'From' alert fires when getFromDetails or getToDetails
                                    // is empty, and the 'To' alert when getFromEndDetails or
                                    // getToEndDetails is empty. An optional field is checked only
                                    // once the user has filled either getFromDetails or
                                    // getFromEndDetails, and then both pairs must be complete. A
                                    // mandatory field always needs both pairs. Any other mandatory
                                    // value skips these checks.
                                    if (fieldsList.get(i).getMandatory() == 0) {
                                        if (!fieldsList.get(i).getFromDetails().equals("") || !fieldsList.get(i).getFromEndDetails().equals("")) {
                                            if (fieldsList.get(i).getFromDetails().equals("") || fieldsList.get(i).getToDetails().equals("")) {
                                                isValid = false;
                                                commonHepAlert(String.format("Select 'From' in %s", title));
                                                break;
                                            } else if (fieldsList.get(i).getFromEndDetails().equals("") || fieldsList.get(i).getToEndDetails().equals("")) {
                                                isValid = false;
                                                commonHepAlert(String.format("Select 'To' in %s", title));
                                                break;
                                            }
                                        }
                                    } else if (fieldsList.get(i).getMandatory() == 1) {
                                        if (fieldsList.get(i).getFromDetails().equals("") || fieldsList.get(i).getToDetails().equals("")) {
                                            isValid = false;
                                            commonHepAlert(String.format("Select 'From' in %s", title));
                                            break;
                                        } else if (fieldsList.get(i).getFromEndDetails().equals("") || fieldsList.get(i).getToEndDetails().equals("")) {
                                            isValid = false;
                                            commonHepAlert(String.format("Select 'To' in %s", title));
                                            break;
                                        }
                                    }
                                }

                                // The three cost types read the single perKmDayBillCost value held
                                // by the adapter, not a value stored on the field. Zero is
                                // rejected with a message naming the type.
                                if (fieldsList.get(i).getType().equals("per_day_cost") || fieldsList.get(i).getType().equals("per_km_cost") || fieldsList.get(i).getType().equals("bill_amount")) {
                                    if (applyClaimAdapter.perKmDayBillCost == 0) {
                                        isValid = false;
                                        if (fieldsList.get(i).getType().equals("per_day_cost")) {
                                            commonHepAlert("per day cost should be greater than zero");
                                        } else if (fieldsList.get(i).getType().equals("per_km_cost")) {
                                            commonHepAlert("per km cost should be greater than zero");
                                        } else if (fieldsList.get(i).getType().equals("bill_amount")) {
                                            commonHepAlert("bill amount should be greater than zero");
                                        }
                                        break;
                                    }
                                }


                                // Builds one entry for the fields array. Tax fields get no id,
                                // name or type keys, so their object stays empty and is dropped
                                // before being added, while their data goes into taxArray instead.
                                JSONObject dataObject = new JSONObject();
                                try {

                                    if(!fieldsList.get(i).getType().equals("tax")){
                                        dataObject.put("field_id", fieldsList.get(i).getQuestionId());
                                        dataObject.put("field_name", fieldsList.get(i).getFieldName());
                                        dataObject.put("field_type", fieldsList.get(i).getType());
                                    }


                                    if (fieldsList.get(i).getType().equals("per_day_cost")) {
                                        // daysdifference also comes from the adapter. When
                                        // positive, the entry holds a single-element array with
                                        // the dates, the adapter's per-day cost and the answer as
                                        // total days.
                                        if (applyClaimAdapter.daysdifference <= 0) {
                                            isValid = false;
                                            commonHepAlert("Total days in 'per day cost' should be greater than zero");
                                            break;
                                        } else {
                                            JSONArray valueArray = new JSONArray();
                                            JSONObject valueObject = new JSONObject();
                                            valueObject.put("from_date", fieldsList.get(i).getFromDetails());
                                            valueObject.put("to_date", fieldsList.get(i).getToDetails());
                                            valueObject.put("per_day_cost", applyClaimAdapter.perKmDayBillCost);
                                            valueObject.put("total_days", fieldsList.get(i).getAnswer().toString());
                                            valueArray.put(valueObject);
                                            dataObject.put("field_value", valueArray);
                                        }
                                    } else if (fieldsList.get(i).getType().equals("per_km_cost")) {
                                        // The kilometres answer is rejected only when its text is
                                        // "" or "0.0". Otherwise the adapter's per-km cost and the
                                        // answer string are sent together as a single-element
                                        // array.
                                        if (!fieldsList.get(i).getAnswer().toString().equals("") && !fieldsList.get(i).getAnswer().toString().equals("0.0")) {
                                            JSONArray valueArray = new JSONArray();
                                            JSONObject valueObject = new JSONObject();
                                            valueObject.put("per_km_cost", applyClaimAdapter.perKmDayBillCost);
                                            valueObject.put("total_km_travelled", fieldsList.get(i).getAnswer().toString());
                                            valueArray.put(valueObject);
                                            dataObject.put("field_value", valueArray);
                                        } else {
                                            isValid = false;
                                            commonHepAlert("'total km travelled' in 'per km cost' should be greater than zero");
                                            break;
                                        }
                                    }
                                    else if (fieldsList.get(i).getType().equals("bill_amount")) {

                                        JSONArray valueArray = new JSONArray();
                                        JSONObject valueObject = new JSONObject();
                                        // The bill amount is sent as the answer's text, wrapped in
                                        // a single-element array like the other cost types.
                                        valueObject.put("bill_amount", fieldsList.get(i).getAnswer().toString());
                                        valueArray.put(valueObject);
                                        dataObject.put("field_value", valueArray);

                                    } else if(fieldsList.get(i).getType().equals("tax")) {
                                        // Each tax field adds one object, with its question id as
                                        // tax_name and its answer as percentage. isTax records
                                        // that the combined tax entry must be added after the
                                        // loop.
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("tax_name", fieldsList.get(i).getQuestionId());
                                        jsonObject.put("percentage", fieldsList.get(i).getAnswer().toString());
                                        taxArray.put(jsonObject);
                                        isTax = true;

                                    }
                                    else {
                                        // List answers, such as image or checkbox lists, drop
                                        // placeholder entries equal to "EMPTY". For example,
                                        // ["a.jpg","EMPTY","b.jpg"] is sent as ["a.jpg","b.jpg"].
                                        // Any other answer is sent as the object itself.
                                        if (fieldsList.get(i).getAnswer() instanceof List<?>) {
                                            List<String> answerList = new ArrayList<>();
                                            answerList = (List<String>) fieldsList.get(i).getAnswer();
                                            JSONArray jsonArray = new JSONArray();
                                            for (int j = 0; j < answerList.size(); j++) {
                                                if (!answerList.get(j).equals("EMPTY")) {
                                                    jsonArray.put(answerList.get(j));
                                                }
                                            }
                                            dataObject.put("field_value", jsonArray);
                                        } else {
                                            dataObject.put("field_value", fieldsList.get(i).getAnswer());
                                        }

                                    }


                                    // Only the empty objects left by tax fields are skipped.
                                    if(!dataObject.toString().equals("{}")) {
                                        fieldArray.put(dataObject);
                                    }



                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Reached only for a mandatory field with an empty answer. The
                                // alert wording depends on the type: pickers get "please select",
                                // typed and file fields get "is mandatory", and signature has its
                                // own message. A type in none of these lists still blocks
                                // submission but shows no alert. The loop then stops.
                                isValid = false;
                                if (type.equals("barcode") || type.equals("rating") || type.equals("gps") || type.equals("gps_without_address") || type.equals("date") || type.equals("time") || type.equals("datetime") || type.equals("date_time") || type.equals("fromtodate") || type.equals("fromtotime") || type.equals("radio") || type.equals("checkbox") || type.equals("drop_down_single") || type.equals("dropdown") || type.equals("tax")) {
                                    commonHepAlert(String.format(getString(R.string.please_select_alert), title));
                                } else if (type.equals("alpha_number") || type.equals("email") || type.equals("number") || type.equals("text_area") || type.equals("text") || type.equals("text_char") || type.equals("decimal_number") || type.equals("amount")) {
                                    commonHepAlert(String.format(getString(R.string.is_mandatory), title));
                                } else if (type.equals("image") || type.equals("attachment") || type.equals("multiple_image") || type.equals("multiple_image_with_camera") || type.equals("multiple_image_with_gallery") || type.equals("image_with_gallery") || type.equals("image_with_camera")) {
                                    commonHepAlert(String.format(getString(R.string.is_mandatory), title));

                                } else if (type.equals("signature")) {
                                    commonHepAlert(getString(R.string.please_add_signature));
                                } else if(type.equals("per_km_cost") || type.equals("per_day_cost") || type.equals("bill_amount")) {
                                    commonHepAlert(String.format(getString(R.string.is_mandatory), title));
                                }
                                break;
                            }
                        }

                        // The combined tax entry is added after the loop, so it is always last in
                        // fields and carries field_id 0. It is built even after a failed check,
                        // but is only sent when isValid stayed true.
                        if(isTax) {
                            try {
                                JSONObject dataObject = new JSONObject();
                                dataObject.put("field_id", 0);
                                dataObject.put("field_name", "tax");
                                dataObject.put("field_type", "tax");
                                dataObject.put("field_value",taxArray);
                                fieldArray.put(dataObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                    }
                }

                // Sent only when the category and sub-category are chosen and every field passed.
                // The indexes are then non-negative, so the two list lookups below are in range.
                if (isValid) {
                    JSONObject dataObject = new JSONObject();
                    try {
                        dataObject.put("category_id", categoryList.get(categoryIdPosition).getId());
                        dataObject.put("sub_category_id", subCategoryList.get(subCategoryIdPosition).getId());
                        if(fromTask) {
                            dataObject.put("task_id", task_id);
                        }
                        // latitude and longitude are not set anywhere in this class. They are sent
                        // as whatever values they hold at submit time.
                        dataObject.put("latitude", latitude);
                        dataObject.put("longitude", longitude);
                        dataObject.put("fields", fieldArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Logs the complete payload before posting it.
                    NativeUtils.ErrorLog("jsonObject", dataObject.toString());
                    callPostData("api/apply_claim", dataObject, true, false);
                }
            }
        });
    }


    /**
     * Used both when the sub-category row is tapped and automatically once sub-categories arrive.
     * A selection stores the index and then requests that sub-category's fields, and the reply
     * builds the adapter.
     */
    private void showSubCategoryDialog() {
        new ListDialog(ApplyClaimActivity.this, "Select Sub category", subCategoryList, new DialogCallBackClickListener() {
            @Override
            public void onSelect(DialogInterface dialogInterface, int position) {
                dialogInterface.dismiss();
                subCategoryIdPosition = position;
                tv_sub_category.setText(subCategoryList.get(position).getName());

                /*load fields of the sub category*/

                JSONObject dataObject = new JSONObject();
                try {
                    dataObject.put("sub_category_id", subCategoryList.get(position).getId());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callPostData("api/sub_category_fields", dataObject, true, false);
            }
        }).show();
    }

    private void showAlertTextDialog(String message) {
        // A one-button alert whose positive and negative handlers both just cancel the dialog.
        NativeUtils.callNativeAlert(ApplyClaimActivity.this, null, "", message, false, getString(R.string.alert_dialog_ok), "", new NativeDialogClickListener() {
            @Override
            public void onNegative(DialogInterface dialogInterface) {
                dialogInterface.cancel();
            }

            @Override
            public void onPositive(DialogInterface dialogInterface) {
                dialogInterface.cancel();
            }
        });
    }


    @Override
    public void onSuccessResponse(String url, String resultData) {
        switch (url) {
            case "api/claim_sub_category":
                SubCategoryResponse response = new Gson().fromJson(NativeUtils.getJsonReader(resultData), SubCategoryResponse.class);
                if (response != null) {
                    if (response.getStatus()) {
                        // Kept for the later api/claim_pkm_distance requests made through
                        // callDropDownMonth.
                        employeeId = response.getCategoryLimit().getEmployeeId();

                        /*Reset fields list*/

                        fieldsList.clear();
                        if (applyClaimAdapter != null) {
                            applyClaimAdapter.notifyDataSetChanged();
                        }

                        // Replaces the sub-categories. subCategoryIdPosition was already reset to
                        // -1 when the category was picked, so submit blocks until a new choice is
                        // made.
                        subCategoryList.clear();
                        subCategoryList.addAll(response.getSubCategory());

                        // With no sub-categories the row is hidden and the alert text is left as
                        // it was. With some, the category's alert text is shown and the picker
                        // opens at once.
                        if (subCategoryList.size() > 0) {
                            tv_alert_text.setVisibility(View.VISIBLE);
                            tv_alert_text.setText(response.getCategoryLimit().getAlertText());
                            ll_sub_category.setVisibility(View.VISIBLE);
                            showSubCategoryDialog();
                        } else {
                            ll_sub_category.setVisibility(View.GONE);
                        }

                    } else {
                        NativeUtils.successNoAlert(ApplyClaimActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(ApplyClaimActivity.this);
                }
                break;

            case "api/sub_category_fields":
                SubCategoryFieldsResponse fieldsResponse = new Gson().fromJson(NativeUtils.getJsonReader(resultData), SubCategoryFieldsResponse.class);
                if (fieldsResponse != null) {
                    if (fieldsResponse.getStatus()) {
                        // Old fields are cleared whatever comes next. If the server reports the
                        // sub-category as already applied (flag 1), the list stays empty and only
                        // its alert message is shown.
                        fieldsList.clear();
                        if (applyClaimAdapter != null) {
                            applyClaimAdapter.notifyDataSetChanged();
                        }
                        if (fieldsResponse.getAlreadyAppliedFlag() == 1) {
                            commonHepAlert(fieldsResponse.getAlertMessage());
                        } else {
                            fieldsList.addAll(fieldsResponse.getFields());
                            // The adapter reports two things through this callback. One is a month
                            // and field id for which the travelled distance should be fetched. The
                            // other is the EditText into which that distance should be written
                            // once it arrives.
                            applyClaimAdapter = new ApplySurveyClaimAdapter(ApplyClaimActivity.this, fieldsList, new ApplySurveyClaimAdapter.ClaimCallBack() {
                                @Override
                                public void callDropDownMonthApi(String selectedDateTime, Integer fieldId, Integer position) {
                                    claimsPerKmCostSetPosition = position;
                                    callDropDownMonth(true, selectedDateTime, fieldId);
                                }

                                @Override
                                public void setView(EditText et_total_km_travelled) {
                                    ApplyClaimActivity.this.et_total_km_travelled = et_total_km_travelled;
                                }
                            });
                            // Stable ids let RecyclerView keep rows matched across the frequent
                            // notifyDataSetChanged calls in this class.
                            applyClaimAdapter.setHasStableIds(true);
                            rv_claims.setAdapter(applyClaimAdapter);
                        }
                    } else {
                        NativeUtils.successNoAlert(ApplyClaimActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(ApplyClaimActivity.this);
                }
                break;

            case "api/claim_pkm_distance":
                SuccessResult resultKmOrTime = new Gson().fromJson(NativeUtils.getJsonReader(resultData), SuccessResult.class);
                if(resultKmOrTime != null) {
                    if(resultKmOrTime.getStatus()) {
                        // Writes the server's total distance into the EditText the adapter
                        // registered through setView. If none was registered, the value is
                        // dropped.
                        if(et_total_km_travelled != null) {
                            et_total_km_travelled.setText(String.valueOf(resultKmOrTime.getTotalDistance()));
                        }

                    } else {
                        NativeUtils.successNoAlert(ApplyClaimActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(ApplyClaimActivity.this);
                }
                break;

            case "api/apply_claim":
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(resultData), SuccessResult.class);

                if (successResult != null) {
                    if (successResult.getStatus()) {
                        // On success the server's message is shown. Its positive button sets
                        // beatTaskSubmitFlag in task mode, returns RESULT_OK to the caller and
                        // closes the screen, while its negative handler does nothing.
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onNegative(DialogInterface dialogInterface) {

                            }

                            @Override
                            public void onPositive(DialogInterface dialogInterface) {
                                if(fromTask) {
                                    LanvitiaSessionManager.beatTaskSubmitFlag = true;
                                }
                                Intent returnIntent = new Intent();
                                setResult(RESULT_OK, returnIntent);
                                finish();
                            }
                        });
                    } else {
                        if (!successResult.getStatus()) {
                            if(fromTask) {
                                commonHepAlert(successResult.getMessage());
                            } else {
                                NativeUtils.successNoAlert(ApplyClaimActivity.this);
                            }
                        }
                    }
                } else {
                    NativeUtils.successNoAlert(ApplyClaimActivity.this);
                }
                break;


            case "api/claim_attachments":
                SuccessResult result = new Gson().fromJson(NativeUtils.getJsonReader(resultData), SuccessResult.class);
                if (result != null) {
                    if (result.getStatus()) {
                        // Reads selectedUploadPosition to find which field the uploaded file
                        // belongs to. This reply has no field id of its own.
                        if (selectedUploadPosition >= 0 && fieldsList.size() > 0) {
                            // These four types hold one file, so the new path replaces the old
                            // answer. The other types collect paths in a list.
                            if (fieldsList.get(selectedUploadPosition).getType().equals("image") || fieldsList.get(selectedUploadPosition).getType().equals("image_with_gallery") || fieldsList.get(selectedUploadPosition).getType().equals("image_with_camera") || fieldsList.get(selectedUploadPosition).getType().equals("signature")) {
                                fieldsList.get(selectedUploadPosition).setAnswer(result.getAttachments());
                            } else {
                                List<String> attachments = new ArrayList<>();
                                // An answer whose text is "" starts a new list, and any other
                                // answer is cast to List<String> and extended in place. For
                                // example, "" gives ["x.jpg"], and ["a.jpg"] gives
                                // ["a.jpg","x.jpg"]. An empty list prints as "[]", so it is reused
                                // rather than replaced.
                                if (!fieldsList.get(selectedUploadPosition).getAnswer().toString().equals("")) {
                                    attachments = (List<String>) fieldsList.get(selectedUploadPosition).getAnswer();
                                }

                                attachments.add(result.getAttachments());
                                fieldsList.get(selectedUploadPosition).setAnswer(attachments);
                            }

                            if (applyClaimAdapter != null) {
                                applyClaimAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        NativeUtils.successNoAlert(ApplyClaimActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(ApplyClaimActivity.this);
                }
                break;
        }
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public boolean callLocationMain() {
        // Returns false from this base-class hook and does nothing in onLocationResponse.
        return false;
    }

    @Override
    public void onFailureResponse(String url, String errorData) {

    }



    /**
     * Saves which field the upload is for, then asks for upload permission. The picker opens from
     * onRequestPermissionsResult once the permission is granted.
     */
    public void callIntentPicker(int position) {
        selectedUploadPosition = position;
        checkPermission(INTENT_PERMISSION_UPLOAD, uploadPermission);
    }

    @Override
    public void onBackPressed() {
        // In task mode leaving needs confirmation. onNegative runs the normal back action and
        // closes the screen, while onPositive only closes the dialog and keeps the user here.
        if (fromTask) {
            NativeUtils.callNativeAlert(ApplyClaimActivity.this, null, "Alert!", taskclaimNotallowedMessage, true, "CONTINUE", "CANCEL", new NativeDialogClickListener() {
                @Override
                public void onNegative(DialogInterface dialogInterface) {
                    dialogInterface.cancel();
                    ApplyClaimActivity.super.onBackPressed();
                }

                @Override
                public void onPositive(DialogInterface dialogInterface) {
                    dialogInterface.cancel();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Asks the server for the distance for one field and month, using the stored employee id and
     * the chosen sub-category. A sub-category must already be chosen, since index -1 would make
     * get throw. The first argument is passed through unchanged as callPostData's third argument.
     * The reply fills et_total_km_travelled.
     */
    public void callDropDownMonth(boolean True, String selectedDateTime, int fieldId) {

        JSONObject dataObject = new JSONObject();
        try {
            dataObject.put("employee_id", employeeId);
            dataObject.put("activity_id", fieldId);
            dataObject.put("sub_category_id", subCategoryList.get(subCategoryIdPosition).getId());
            dataObject.put("year_month", selectedDateTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/claim_pkm_distance", dataObject, True, false);
    }



    /**
     * Replaces the field's answer with the list the caller passes in, then redraws. It also moves
     * selectedUploadPosition to this field.
     */
    public void removeAttachmentView(int position, List<String> attachments) {
        selectedUploadPosition = position;
        fieldsList.get(position).setAnswer(attachments);
        if (applyClaimAdapter != null) {
            applyClaimAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int uniqueRequestCode) {
        // callIntentPicker requests this code. A camera-only setting takes precedence over
        // gallery-only, and with neither set the general chooser opens.
        if (uniqueRequestCode == INTENT_PERMISSION_UPLOAD && isGranted) {
            if (LanvitiaSessionManager.TYPE_ATTACHMENT_CAMERA_ONLY) {
                CropImage.startDirectCamera(this);
            }
            else if(LanvitiaSessionManager.TYPE_ATTACHMENT_GALLERY_ONLY){
                CropImage.startPickOnlyImageFromGallery(this);
            } else {
                CropImage.startPickImageActivity(this);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Images are sent to the cropper first, and the cropped file is uploaded when the crop
        // result comes back. A PDF is accepted only when the target field's pdf flag is 1, and
        // only up to 2048 KB. For example, a 1500 KB PDF is uploaded, a 3000 KB one gets the file
        // size alert, and anything else gets the not-supported alert.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {

            Uri uri_lib = CropImage.getPickImageResultUri(this, data);
            if (uri_lib != null) {

                boolean isPdf = false;
                if (selectedUploadPosition >= 0 && fieldsList.size() > 0 && fieldsList.get(selectedUploadPosition).getPdfFlag() == 1) {
                    isPdf = true;
                }

                // For a file URI a null mime type counts as not an image and not a PDF, so it ends
                // in the not-supported alert.
                if ("file".equalsIgnoreCase(uri_lib.getScheme()))
                {
                    String mimeType = ImageUtils.getMimeType(this, uri_lib);
                    if (mimeType != null && mimeType.contains("image")) {
                        CropImage.activity(uri_lib)
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .setInitialCropWindowPaddingRatio(0)
                                .setMultiTouchEnabled(true)
                                .start(this);
                    } else {

                        if (isPdf && mimeType != null && mimeType.contains("pdf")) {
                            File file = ImageUtils.convertUriToFile(uri_lib);
                            if (file.exists()) {

                                long fileSizeKb = ImageUtils.getFileLengthInKb(file);
                                if(fileSizeKb <= 2048L) {
                                    uploadFile(file.getAbsolutePath());
                                } else {
                                    commonHepAlert(getString(R.string.file_size_alert));
                                }
                            }

                        } else {
                            commonHepAlert(getString(R.string.file_not_support));
                        }

                    }

                }
                else if ("content".equalsIgnoreCase(uri_lib.getScheme())) {

                    String mimeType = ImageUtils.getMimeType(this, uri_lib);
                    // For a content URI with no mime type, nothing happens at all.
                    if(mimeType != null) {
                        if (mimeType.contains("image")) {
                            CropImage.activity(uri_lib)
                                    .setGuidelines(CropImageView.Guidelines.ON)
                                    .setInitialCropWindowPaddingRatio(0)
                                    .setMultiTouchEnabled(true)
                                    .start(this);
                        } else {

                            if (isPdf && mimeType.contains("pdf")) {
                                // A content URI cannot be opened as a File directly, so the PDF is
                                // first copied to the cropper's temporary output URI and that copy
                                // is checked and uploaded.
                                Uri uri = ImageUtils.convertContentUriToFile(this, uri_lib, CropImage.getTempOutputUri(this));
                                File file1 = new File(URI.create(uri.toString()));
                                if (file1.exists()) {
                                    if (ImageUtils.getFileLengthInKb(file1) <= 2048L) {
                                        uploadFile(file1.getAbsolutePath());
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
            // Successful crops are uploaded from the returned file URI, and a crop error shows its
            // message. Any other result, such as a cancel, is ignored.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                NativeUtils.ErrorLog("Cropping", "" + result.getUri().toString());
                File file1 = new File(URI.create(result.getUri().toString()));
                if (file1.exists()) {
                    uploadFile(file1.getAbsolutePath());
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                commonHepAlert("Cropping failed: " + result.getError());
            }
        } else if (requestCode == INTENT_GPS) {
            if (resultCode == RESULT_OK) {
                List<String> gpsList = new ArrayList<>();
                // Stored as a two-item list: "latitude,longitude" followed by the address.
                // callGpsView depends on this layout when it splits the first item on the comma.
                gpsList.add(data.getStringExtra("LATITUDE") + "," + data.getStringExtra("LONGITUDE"));
                gpsList.add(data.getStringExtra("ADDRESS"));
                fieldsList.get(selectedUploadPosition).setAnswer(gpsList);
                if (applyClaimAdapter != null) {
                    applyClaimAdapter.notifyDataSetChanged();
                }

            }
        } else if (requestCode == INTENT_BARCODE_CAPTURE) {
            // The barcode screen reports success with CommonStatusCodes.SUCCESS rather than
            // RESULT_OK. Its raw value replaces the field's answer as a plain string.
            if (resultCode == CommonStatusCodes.SUCCESS) {
                if (data != null) {
                    Barcode barcode = data.getParcelableExtra("Barcode");

                    if (barcode != null) {
                        fieldsList.get(selectedUploadPosition).setAnswer(barcode.rawValue);
                        if (applyClaimAdapter != null) {
                            applyClaimAdapter.notifyDataSetChanged();
                        }
                    } else {
                        NativeUtils.successNoAlert(ApplyClaimActivity.this);
                    }
                }
            }
        } else if (requestCode == INTENT_SIGNATURE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // The signature screen returns a file path in the URL extra. That file is
                    // uploaded, and the attachments reply stores it as the signature field's
                    // single answer.
                    String filePath = data.getStringExtra("URL");
                    if (filePath != null) {
                        NativeUtils.ErrorLog("Cropping", "" + filePath);
                        File file1 = new File(filePath);
                        if (file1.exists()) {
                            uploadFile(file1.getAbsolutePath());
                        }
                    }
                }
            }
        }
    }

    /**
     * Uploads the file under the form field "attachment" with no extra parameters. The reply is
     * matched to a field only through selectedUploadPosition.
     */
    private void uploadFile(String filePath) {
        callPostUpload("api/claim_attachments", "attachment", filePath, new JSONObject(), true);
    }

    /**
     * Opens the map for a new location. Its result replaces this field's answer in
     * onActivityResult.
     */
    public void callGpsPicker(int position) {
        selectedUploadPosition = position;
        Intent intent = new Intent(this, MapActivity.class);
        startActivityForResult(intent, INTENT_GPS);
    }

    /**
     * Opens the map only when the answer is a non-empty list. Latitude and longitude come from
     * splitting the first item on the comma, so "12.9,77.6" gives "12.9" and "77.6", and the
     * second item is the address. The list must therefore hold both items.
     */
    public void callGpsView(int position) {
        List<String> gpsList = new ArrayList<>();
        if (fieldsList.get(position).getAnswer() instanceof List<?>) {
            gpsList = (List<String>) fieldsList.get(position).getAnswer();
        }
        selectedUploadPosition = position;
        if (gpsList.size() > 0) {
            Intent intent = new Intent(this, MapActivity.class);
            intent.putExtra("LATITUDE", gpsList.get(0).split(",")[0]);
            intent.putExtra("LONGITUDE", gpsList.get(0).split(",")[1]);
            intent.putExtra("ADDRESS", gpsList.get(1));
            startActivityForResult(intent, INTENT_GPS);
        }
    }

    public void callBarcode(int position) {
        selectedUploadPosition = position;
        Intent intent = new Intent(this, BarcodeCaptureActivity.class);
        // The scanner starts with autofocus on and flash off.
        intent.putExtra("AutoFocus", true);
        intent.putExtra("UseFlash", false);
        startActivityForResult(intent, INTENT_BARCODE_CAPTURE);
    }

    /**
     * Opens the signature pad for this field. The returned file goes through the same upload path
     * as picked images.
     */
    public void callSignature(int position) {
        selectedUploadPosition = position;
        Intent intent = new Intent(this, SignatureActivity.class);
        startActivityForResult(intent, INTENT_SIGNATURE);
    }

}
