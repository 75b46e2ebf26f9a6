/*
 * Lets the user return some stock of one asset, with extra per-asset form fields and file
 * attachments. The asset comes from a list passed in the launching intent, chosen in a dialog, or
 * is fixed by intent extras. Choosing an asset posts its id to api/asset_flexi_fields, and the
 * reply fills fieldsList, which the adapter renders. An attachment field calls callIntentPicker,
 * which leads through permission, picking, optional cropping and upload, and the uploaded value is
 * appended to that field's answer. Submit checks the count against available stock, validateFields
 * posts api/return_asset, and on success the activity finishes with RESULT_OK.
 */
package com.lanvitia.peopledesk.mytab.myassets;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.lanvitia.peopledesk.models.youtab.MyAssetsModel.MyAssetFlexiFields;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAssetReturnActivity extends LanvitiaBaseActivity {

    /**
     * Index into fieldsList of the field that the next uploaded file belongs to, and -1 means none
     * has been chosen. It is static, so one value is shared by every instance of this activity and
     * outlives any single instance within the process.
     */
    static int uploadPosition = -1;
    TextView tv_asset_name, tv_asset_type, tv_available_stock, tv_submit;
    EditText et_stock_return, et_reason;
    /**
     * Assets offered in the picker dialog. This is filled only when the intent's FROM extra is
     * "MAIN" and stays empty otherwise.
     */
    List<ListDialogResponse> assetReturnMaster = new ArrayList<>();
    /**
     * Stays -1 until an asset is fixed by extras or picked in the dialog. It is sent as asset_id
     * in both the fields request and the return request.
     */
    private int asset_id = -1;
    MyAssetReceiveItemAdapter receiveItemAdapter;
    /**
     * The same list instance is handed to the adapter, so responses must change it in place with
     * clear and addAll rather than replace it. Each answer is either a String or a List<String> of
     * uploaded attachment values.
     */
    List<SurveyClaimFields> fieldsList = new ArrayList<>();
    RecyclerView rv_asset_return;
    LinearLayout ll_contents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_my_asset_return);

    }


    @Override
    public void onRequestPermissionsResult(boolean permsGranted, int requestCode) {
        // Only the upload permission request is handled here. If it is granted, the picker opens
        // and its result arrives in onActivityResult. If it is denied, nothing happens.
        if (requestCode == INTENT_PERMISSION_UPLOAD) {
            if (permsGranted) {
                CropImage.startPickImageActivity(this);
            }
        }
    }


    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_return_asset));
        tv_asset_name = findViewById(R.id.tv_asset_name);
        tv_asset_type = findViewById(R.id.tv_asset_type);
        tv_available_stock = findViewById(R.id.tv_available_stock);
        tv_submit = findViewById(R.id.tv_submit);
        et_stock_return = findViewById(R.id.et_stock_return);
        ll_contents = findViewById(R.id.ll_contents);
        et_reason = findViewById(R.id.et_reason);

        rv_asset_return = findViewById(R.id.rv_asset_return);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rv_asset_return.setLayoutManager(linearLayoutManager);
        rv_asset_return.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling off, the list does not take scroll gestures as a nested child and
        // scrolls with its parent.
        ViewCompat.setNestedScrollingEnabled(rv_asset_return, false);
        receiveItemAdapter = new MyAssetReceiveItemAdapter(this, fieldsList);
        rv_asset_return.setAdapter(receiveItemAdapter);

        // The intent must carry a FROM extra, because equals is called on the returned value.
        if (getIntent().getStringExtra("FROM").equals("MAIN")) {
            // The list comes from a serializable extra and the picker opens at once. Contents and
            // submit are made visible only after a choice in onSelect.
            assetReturnMaster = (List<ListDialogResponse>) getIntent().getSerializableExtra("ASSET_RETURN");
            showAssetDialog();
        } else {
            // In this branch the asset is fixed by the extras. The name view is disabled and loses
            // its drawable and background, so it reads as a plain label instead of a picker.
            tv_submit.setVisibility(View.VISIBLE);
            asset_id = getIntent().getIntExtra("ASSET_ID", -1);
            tv_asset_name.setText(getIntent().getStringExtra("ASSET_NAME"));
            tv_asset_type.setText(" " + getIntent().getStringExtra("ASSET_TYPE"));
            // The leading space is harmless to the submit check, which trims before parsing. For
            // example, STOCK 5 gives " 5", and trimming gives "5".
            tv_available_stock.setText(" " + String.valueOf(getIntent().getIntExtra("STOCK", 0)));
            tv_asset_name.setEnabled(false);
            tv_asset_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,0);
            tv_asset_name.setBackgroundResource(0);
            tv_asset_name.setGravity(Gravity.CENTER_VERTICAL);
            ll_contents.setVisibility(View.VISIBLE);
            callAssetFields();
        }

        // Registered in both branches, but a disabled view gets no clicks, so only the MAIN path
        // can reopen the picker.
        tv_asset_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAssetDialog();


            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check runs first, so parseInt below never sees an empty return count.
                if (NativeUtils.isEmptyText(et_stock_return)) {
                    NativeUtils.commonHepAlert(MyAssetReturnActivity.this, getString(R.string.act_return_pls_ent_return_stock), false);
                } else if (Integer.parseInt(tv_available_stock.getText().toString().trim()) < Integer.parseInt(et_stock_return.getText().toString().trim())) {
                    // The return count may equal the stock but not exceed it. With available " 5",
                    // entering 7 gives 5 < 7 and shows the warning, while entering 5 passes on to
                    // validateFields.
                    NativeUtils.commonHepAlert(MyAssetReturnActivity.this, getString(R.string.act_return_asset_warning), false);
                } else {
                    validateFields();
                }
            }
        });
    }

    private void showAssetDialog() {
        // With no assets to offer, an alert is shown instead of an empty dialog.
        if (assetReturnMaster.size() > 0) {
            ListDialog assetTypeDialog = new ListDialog(this, getString(R.string.act_select_asset), assetReturnMaster, new DialogCallBackClickListener() {
                @Override
                public void onSelect(DialogInterface dialog, int position) {
                    dialog.cancel();
                    // The positional index picks the same entry from assetReturnMaster for the id,
                    // name, type and stock.
                    asset_id = assetReturnMaster.get(position).getId();
                    tv_asset_name.setText(assetReturnMaster.get(position).getName());
                    tv_asset_type.setText(" " + assetReturnMaster.get(position).getAssetType());
                    tv_available_stock.setText(" " + assetReturnMaster.get(position).getStock());
                    ll_contents.setVisibility(View.VISIBLE);
                    tv_submit.setVisibility(View.VISIBLE);
                    // Picking again fetches the new asset's fields, and the response clears the
                    // previous asset's fields before adding them.
                    callAssetFields();
                }
            });
            assetTypeDialog.show();
        } else {
            NativeUtils.commonHepAlert(MyAssetReturnActivity.this, getString(R.string.empty_assets_no_found), false);
        }
    }


    private void callAssetFields() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Putting an int into a fresh object does not fail here, so the catch only logs.
            jsonObject.put("asset_id", asset_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply comes back to onSuccessResponse under the same API name.
        callPostData("api/asset_flexi_fields", jsonObject, true, false);

    }


    public void callIntentPicker(int position) {
        // The position is stored before the permission flow starts, because the upload response
        // later reads it to find which field to append to.
        uploadPosition = position;
        checkPermission(INTENT_PERMISSION_UPLOAD, uploadPermission);

    }

    /**
     * Replaces the field's attachment list with the one given and redraws the list. It also moves
     * uploadPosition to this field.
     */
    public void removeAttachmentView(int position, List<String> attachments) {
        uploadPosition = position;
        fieldsList.get(position).setAnswer(attachments);
        if (receiveItemAdapter != null) {
            receiveItemAdapter.notifyDataSetChanged();
        }
    }


    private void uploadFile(String fileName) {

        JSONObject jsonObject = new JSONObject();

        // The body is an empty JSON object, and the file goes in the part named "attachment". The
        // reply is handled under api/claim_attachments.
        callPostUpload("api/claim_attachments", "attachment", fileName, jsonObject, true);

    }

    /**
     * Stops at the first mandatory field whose answer is blank and shows at most one alert. Fields
     * that are not mandatory are sent even when blank.
     */
    private void validateFields() {
        boolean isvalid = true;
        JSONArray jsonArray = new JSONArray();
        if (fieldsList.size() > 0) {
            for (int i = 0; i < fieldsList.size(); i++) {
                String answer = fieldsList.get(i).getAnswer().toString().trim();
                String tittle = fieldsList.get(i).getTitle();
                String type = fieldsList.get(i).getType();

                // A blank answer is the empty String or an empty list, since an empty List prints
                // as "[]". For example, a mandatory attachment field with no uploads gives "[]"
                // and triggers the please_add_files alert. A mandatory field of any other type
                // still blocks submission but shows no alert.
                if ((answer.equals("") || answer.equals("[]")) && fieldsList.get(i).getMandatory() == 1) {
                    isvalid = false;
                    if (type.equals("date") || type.equals("time") || type.equals("datetime")
                            || type.equals("date_time") || type.equals("dropdown") || type.equals("number") || type.equals("text")) {
                        commonHepAlert(String.format(getString(R.string.please_select_alert), tittle));
                    } else if (type.equals("image") || type.equals("attachment") || type.equals("attachments")) {
                        commonHepAlert(getString(R.string.please_add_files));
                    }
                    break;
                } else {
                    JSONObject jsonObjectMain = new JSONObject();
                    try {
                        jsonObjectMain.put("field_id", fieldsList.get(i).getQuestionId());
                        jsonObjectMain.put("field_name", fieldsList.get(i).getFieldName());
                        jsonObjectMain.put("field_type", fieldsList.get(i).getType());
                        // List answers are sent as a JSON array with "EMPTY" entries dropped. For
                        // example, ["a.jpg","EMPTY"] becomes ["a.jpg"].
                        if (fieldsList.get(i).getAnswer() instanceof List) {
                            List<String> attachmentList = new ArrayList<>();
                            attachmentList = (List<String>) fieldsList.get(i).getAnswer();
                            JSONArray jsonArrayTemp = new JSONArray();

                            for (int k = 0; k < attachmentList.size(); k++) {
                                if (!attachmentList.get(k).toString().equals("EMPTY")) {
                                    jsonArrayTemp.put(attachmentList.get(k));
                                }
                            }
                            jsonObjectMain.put("field_value", jsonArrayTemp);
                        } else {
                            // A String answer is sent as it is.
                            jsonObjectMain.put("field_value", fieldsList.get(i).getAnswer());
                        }
                        jsonArray.put(jsonObjectMain);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // The reason is checked only after every field passes, so the user never gets two alerts
        // from one tap.
        if (isvalid && NativeUtils.isEmptyText(et_reason)) {
            isvalid = false;
            NativeUtils.commonHepAlert(MyAssetReturnActivity.this, getString(R.string.act_my_att_reason), false);
        }

        if (isvalid) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("asset_id", asset_id);
                // The return count is sent as the raw text from the box, without trimming or
                // parsing.
                jsonObject.put("return_stock", et_stock_return.getText().toString());
                jsonObject.put("return_reason", et_reason.getText().toString());
                jsonObject.put("fields", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            NativeUtils.ErrorLog("jsonObject", jsonObject.toString());
            callPostData("api/return_asset", jsonObject, true, false);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200: image picker result
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE
                && resultCode == Activity.RESULT_OK) {

            // A null URI leaves the result ignored.
            Uri imageUri = CropImage.getPickImageResultUri(this, data);

            if (imageUri != null) {
                // PDFs are accepted only when the field that asked for the upload has its pdf flag
                // set to 1. Otherwise only images pass.
                boolean isPdfApplicable = false;
                if (uploadPosition >= 0 && fieldsList.size() > 0) {
                    if (fieldsList.get(uploadPosition).getPdfFlag() == 1) {
                        isPdfApplicable = true;
                    }
                }
                // For a file URI, images go to the cropper, and allowed PDFs are uploaded directly
                // if getFileLengthInKb reports at most 2048. Anything else gets the
                // unsupported-file alert.
                if ("file".equalsIgnoreCase(imageUri.getScheme())) {
                    String mimeType = ImageUtils.getMimeType(this, imageUri);
                    if (mimeType != null && mimeType.contains("image")) {
                        CropImage.activity(imageUri).setGuidelines(CropImageView.Guidelines.ON)
                                .setInitialCropWindowPaddingRatio(0)
                                .setMultiTouchEnabled(true).start(this);
                    } else if (isPdfApplicable && mimeType != null && mimeType.contains("pdf")) {
                        File sourceFile = ImageUtils.convertUriToFile(imageUri);
                        if (sourceFile.exists()) {
                            if (ImageUtils.getFileLengthInKb(sourceFile) <= 2048) {
                                uploadFile(sourceFile.getAbsolutePath());
                            } else {
                                commonHepAlert(getString(R.string.file_size_alert));
                            }
                        }
                    } else {
                        commonHepAlert(getString(R.string.file_not_support));
                    }
                } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
                    // For a content URI, a null MIME type makes the result silently ignored. URIs
                    // with other schemes are also ignored.
                    String mimeType = ImageUtils.getMimeType(this, imageUri);
                    if (mimeType != null) {
                        if (mimeType.contains("image")) {
                            CropImage.activity(imageUri).setGuidelines(CropImageView.Guidelines.ON)
                                    .setInitialCropWindowPaddingRatio(0)
                                    .setMultiTouchEnabled(true).start(this);
                        } else if (isPdfApplicable && mimeType.contains("pdf")) {
                            // A content PDF is first copied to the cropper's temporary output URI
                            // so it can be read as a File and its size checked.
                            Uri destiUri = ImageUtils.convertContentUriToFile(this, imageUri, CropImage.getTempOutputUri(this));
                            File sourceFile = new File(URI.create(destiUri.toString()));
                            if (sourceFile.exists()) {
                                if (ImageUtils.getFileLengthInKb(sourceFile) <= 2048) {
                                    uploadFile(sourceFile.getAbsolutePath());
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

        // 203: crop activity result, 204: crop error
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // A successful crop uploads the cropped file, and cropped images get no size check.
            // Any result code other than success or the crop error code, such as a cancel, does
            // nothing.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                NativeUtils.ErrorLog("Cropping", "" + result.getUri().toString());
                File sourceFile = new File(URI.create(result.getUri().toString()));
                if (sourceFile.exists()) {
                    uploadFile(sourceFile.getAbsolutePath());
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                commonHepAlert("Cropping failed: " + result.getError());
            }
        }
    }

    @Override
    public void onSuccessResponse(String apiName, String result) {
        // Each request made by this activity comes back here keyed by its API name. Names not
        // listed are ignored.
        switch (apiName) {
            case "api/asset_flexi_fields":
                MyAssetFlexiFields mainModel = new Gson().fromJson(NativeUtils.getJsonReader(result), MyAssetFlexiFields.class);
                if (mainModel != null) {
                    if (mainModel.getStatus()) {
                        // The list is replaced in place so the adapter's reference stays valid.
                        fieldsList.clear();
                        fieldsList.addAll(mainModel.getFields());
                        if (receiveItemAdapter != null) {
                            receiveItemAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A false status and an unparsable reply get the same successNoAlert
                        // handling.
                        NativeUtils.successNoAlert(MyAssetReturnActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(MyAssetReturnActivity.this);
                }
                break;
            case "api/return_asset":
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(result), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        // The activity finishes only from the positive button. The negative
                        // callback does nothing, so the user stays on the form.
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                Intent resultIntent = new Intent();
                                // The result intent carries no extras. The caller only learns that
                                // a return succeeded.
                                setResult(Activity.RESULT_OK, resultIntent);
                                finish();
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {

                            }
                        });
                    } else {

                        NativeUtils.successNoAlert(MyAssetReturnActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(MyAssetReturnActivity.this);
                }
                break;
            case "api/claim_attachments":
                SuccessResult attachmentRes = new Gson().fromJson(NativeUtils.getJsonReader(result), SuccessResult.class);
                if (attachmentRes != null) {
                    if (attachmentRes.getStatus()) {
                        // The stored position must still point into fieldsList. Otherwise the
                        // uploaded value is dropped.
                        if (uploadPosition >= 0 && fieldsList.size() > 0) {
                            List<String> imagePathList = new ArrayList<>();
                            // An empty String answer starts a new list, and any other answer is
                            // cast to List and appended in place. For example, "" becomes ["x"],
                            // and then ["x"] becomes ["x","y"] after a second upload.
                            if (!fieldsList.get(uploadPosition).getAnswer().toString().equals("")) {
                                imagePathList = (List<String>) fieldsList.get(uploadPosition).getAnswer();
                            }
                            imagePathList.add(attachmentRes.getAttachments());

                            fieldsList.get(uploadPosition).setAnswer(imagePathList);
                            if (receiveItemAdapter != null) {
                                receiveItemAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {

                        NativeUtils.successNoAlert(MyAssetReturnActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(MyAssetReturnActivity.this);
                }
                break;
        }
    }

    /**
     * Failed requests get no handling on this screen.
     */
    @Override
    public void onFailureResponse(String apiName, String result) {

    }

    /**
     * The location callback is empty, and callLocationMain always returns false.
     */
    @Override
    public void onLocationResponse() {

    }

    @Override
    public boolean callLocationMain() {
        return false;
    }
}
