package com.lanvitia.peopledesk.mytab.myassets;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.cropper.CropImage;
import com.lanvitia.peopledesk.cropper.CropImageView;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.youtab.MyAssetsModel.MyAssetAllotedItemsResponse;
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

public class MyAssetReceiveActivity extends LanvitiaBaseActivity {

    RecyclerView rv_asset_receive;
    private int asset_id=-1,id=-1,distributeFlag=-1;
    private int inHandFlag=-1;
    MyAssetReceiveItemAdapter receiveItemAdapter;
    List<SurveyClaimFields> fieldsList = new ArrayList<>();
    TextView tv_received,tv_asset_name,tv_alloted_quan,tv_inhand_quantity;
    MyAssetAllotedItemsResponse.ReceivedList assetDetails;
    LinearLayout ll_count_mismatch,ll_in_hand_stock,ll_received_for_distibute;
    EditText et_received_forself,et_received_for_distribute,et_reason,et_in_hand;
    /**
     * Static, so one pending target is shared by every instance of this screen. -1 means no field
     * is waiting for a file. callIntentPicker and removeAttachmentView set it, and the upload and
     * pick results read it.
     */
    static int uploadPosition=-1;
    RelativeLayout rl_parent;
    private boolean inHand = false;
    private boolean newStock = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_my_asset_receive);
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onSuccessResponse(String tag, String string) {
        switch (tag) {
            case "api/asset_flexi_fields":
                MyAssetFlexiFields myAssetFlexiFields = new Gson().fromJson(NativeUtils.getJsonReader(string), MyAssetFlexiFields.class);
                if (myAssetFlexiFields != null) {
                    if (myAssetFlexiFields.getStatus()) {
                        // Clearing before addAll keeps a repeated response from duplicating the
                        // fields the adapter shows.
                        fieldsList.clear();
                        fieldsList.addAll(myAssetFlexiFields.getFields());
                        rl_parent.setVisibility(View.VISIBLE);
                        if (receiveItemAdapter != null)
                            receiveItemAdapter.notifyDataSetChanged();
                    } else {
                     NativeUtils.successNoAlert(MyAssetReceiveActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(MyAssetReceiveActivity.this);
                }
                break;
            case "api/claim_attachments":
                SuccessResult uploadlistRvAdapter = new Gson().fromJson(NativeUtils.getJsonReader(string), SuccessResult.class);
                if (uploadlistRvAdapter != null) {
                    if (uploadlistRvAdapter.getStatus()) {
                        // An upload result is applied only when a field was chosen and the flexi
                        // fields have loaded. Otherwise the returned attachment is dropped.
                        if (uploadPosition >= 0 && fieldsList.size() > 0) {
                            List<String> attachentdata = new ArrayList<>();
                            // An answer whose text is "" means the field has no files yet, so a
                            // fresh list is started. Any other answer is treated as a
                            // List<String>, and the new path is appended to it.
                            if (!fieldsList.get(uploadPosition).getAnswer().toString().equals("")) {
                                attachentdata = (List<String>) fieldsList.get(uploadPosition).getAnswer();
                            }
                            attachentdata.add(uploadlistRvAdapter.getAttachments());
                            fieldsList.get(uploadPosition).setAnswer(attachentdata);
                            if (receiveItemAdapter != null)
                                receiveItemAdapter.notifyDataSetChanged();
                        }
                    } else {
                       NativeUtils.successNoAlert(MyAssetReceiveActivity.this);
                    }
                } else {
                    NativeUtils.successNoAlert(MyAssetReceiveActivity.this);
                }
                break;
            // Both submit endpoints share one handler. On success the server message is shown, and
            // tapping positive returns RESULT_OK to the caller and closes the screen.
            case "api/receive_asset":
            case "api/distribute_inhand":
                SuccessResult receiveAssetResponse = new Gson().fromJson(NativeUtils.getJsonReader(string), SuccessResult.class);
                if (receiveAssetResponse!=null){
                    if (receiveAssetResponse.getStatus()){
                        commonHepAlertCallBack(receiveAssetResponse.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialogInterface) {
                                Intent intent=new Intent();
                                setResult(RESULT_OK,intent);
                                finish();
                            }

                            @Override
                            public void onNegative(DialogInterface dialogInterface) {

                            }
                        });
                    }else {
                        NativeUtils.successNoAlert(MyAssetReceiveActivity.this);
                    }
                }else {
                    NativeUtils.successNoAlert(MyAssetReceiveActivity.this);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(boolean flag, int requestCode) {
        switch (requestCode) {
            // callIntentPicker passes this request code. The picker opens only when the
            // permission is granted.
            case INTENT_PERMISSION_UPLOAD:
                if (flag) {
                    CropImage.startPickImageActivity(this);
                }
                break;
        }
    }

    @Override
    public void onFailureResponse(String tag, String response) {

    }

    @Override
    protected void initViews() {
        ll_count_mismatch =  findViewById(R.id.ll_count_mismatch);
        tv_inhand_quantity = findViewById(R.id.tv_inhand_quantity);
        asset_id = getIntent().getIntExtra("ASSET_ID",-1);
        id = getIntent().getIntExtra("ID",-1);
        distributeFlag = getIntent().getIntExtra("DISTRIBUTE_FLAG",-1);
        assetDetails = (MyAssetAllotedItemsResponse.ReceivedList) getIntent().getSerializableExtra("ASSET_DETAILS");
        rv_asset_receive =  findViewById(R.id.rv_asset_receive);
        tv_received = findViewById(R.id.tv_received);
        tv_asset_name = findViewById(R.id.tv_asset_name);
        tv_alloted_quan = findViewById(R.id.tv_alloted_quan);
        ll_in_hand_stock = findViewById(R.id.ll_in_hand_stock);
        rl_parent = findViewById(R.id.rl_parent);
        et_received_forself = findViewById(R.id.et_received_forself);
        et_received_for_distribute = findViewById(R.id.et_received_for_distribute);
        et_reason = findViewById(R.id.et_reason);
        et_in_hand = findViewById(R.id.et_in_hand);
        ll_received_for_distibute = findViewById(R.id.ll_received_for_distibute);

        // Only the presence of these extras matters, not their values.
        inHand = getIntent().hasExtra("INHAND_BOOL");
        newStock = getIntent().hasExtra("NEW_STOCK");

        if (inHand) {
            ll_count_mismatch.setVisibility(View.GONE);
            tv_inhand_quantity.setText(R.string.in_hand_stocks);
            setHeaderCustomActionBar(getString(R.string.in_hand_stock));
        } else setHeaderCustomActionBar(getString(R.string.act_asset_receive_item));

        // inHandFlag stays -1 without this extra. Only the value 1 shows the in-hand row, requires
        // it on submit and sends inhand_stock.
        if (getIntent().hasExtra("INHAND_FLAG")) {
            inHandFlag = getIntent().getIntExtra("INHAND_FLAG", -1);
        }
        if (inHandFlag == 1) {
            ll_in_hand_stock.setVisibility(View.VISIBLE);
        }
        if (distributeFlag == 1) {
            ll_received_for_distibute.setVisibility(View.VISIBLE);
        }
        tv_asset_name.setText(assetDetails.getAssetName());
        // In in-hand mode the count shown is the stock, not the allotted count.
        tv_alloted_quan.setText(String.valueOf(inHand ? assetDetails.getStock() : assetDetails.getAllotedCount()));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(MyAssetReceiveActivity.this,
                RecyclerView.VERTICAL, false);
        rv_asset_receive.setLayoutManager(mLayoutManager);
        rv_asset_receive.setItemAnimator(new DefaultItemAnimator());
        ViewCompat.setNestedScrollingEnabled(rv_asset_receive, false);
        receiveItemAdapter = new MyAssetReceiveItemAdapter(this, fieldsList);
        rv_asset_receive.setAdapter(receiveItemAdapter);
        // The checks run in this order, and each shows its own alert. The self quantity is always
        // required. The distribute quantity is required only when distributeFlag is 1, and the
        // in-hand quantity only when inHandFlag is 1. The flexi fields are checked last.
        tv_received.setOnClickListener(v -> {
            if (NativeUtils.isEmptyText(et_received_forself)){
                NativeUtils.commonHepAlert(MyAssetReceiveActivity.this,
                        getString(R.string.act_asset_receive_pls_ent_forself_quantity),
                        false);
            }else if (NativeUtils.isEmptyText(et_received_for_distribute)&&distributeFlag==1){
                NativeUtils.commonHepAlert(MyAssetReceiveActivity.this,
                        getString(R.string.act_asset_receive_pls_ent_distibute_quantity),
                        false);
            }else if (inHandFlag == 1 && NativeUtils.isEmptyText(et_in_hand)) {
                NativeUtils.commonHepAlert(MyAssetReceiveActivity.this, getString(R.string.please_enter_inhand_stock_quantity),
                        false);
            } else {
                validateFields();
            }
        });
        // In-hand mode never requests the flexi fields, so fieldsList stays empty and "fields" is
        // sent as an empty array.
        if (inHand) {
            rl_parent.setVisibility(View.VISIBLE);
        } else callAssetFields();
    }

    /**
     * Builds one JSON object per flexi field and then posts. The first mandatory field with no
     * answer stops the loop, and nothing is posted.
     */
    private void validateFields() {
        boolean valid = true;
        JSONArray fieldValue = new JSONArray();
        if (fieldsList.size() > 0) {

            for (int i = 0; i < fieldsList.size(); i++) {

                String ans = fieldsList.get(i).getAnswer().toString().trim();
                String question = fieldsList.get(i).getTitle();
                String type = fieldsList.get(i).getType();

                // "[]" is how an empty list answer prints, so an attachment field with no files
                // counts as unanswered, the same as "".
                if ((ans.equals("") || ans.equals("[]")) && (fieldsList.get(i).getMandatory() == 1)) {
                    valid = false;
                    // Types outside these two groups still block the submit, but they show no
                    // alert.
                    if (type.equals("date") || type.equals("time") || type.equals("datetime") || type.equals("date_time") || type.equals("dropdown") || type.equals("number") || type.equals("text")) {
                        commonHepAlert(String.format(getString(R.string.please_select_alert), question));
                    } else if (type.equals("image") || type.equals("attachment") || type.equals("attachments")) {
                        commonHepAlert(getString(R.string.please_add_files));
                    }
                    break;
                } else {
                    JSONObject dynamicObj = new JSONObject();
                    try {
                        dynamicObj.put("field_id", fieldsList.get(i).getQuestionId());
                        dynamicObj.put("field_name", fieldsList.get(i).getFieldName());
                        dynamicObj.put("field_type", fieldsList.get(i).getType());

                        // List answers become a JSON array. Any other answer is put as it is.
                        if (fieldsList.get(i).getAnswer() instanceof List) {
                            List<String> data = new ArrayList<>();
                            data = (List<String>) fieldsList.get(i).getAnswer();
                            JSONArray jsonArray = new JSONArray();
                            for (int j = 0; j < data.size(); j++) {
                                // Entries equal to "EMPTY" are left out of the submitted array.
                                if (!data.get(j).toString().equals("EMPTY")) {
                                    jsonArray.put(data.get(j));
                                }
                            }
                            dynamicObj.put("field_value", jsonArray);
                        } else {
                            dynamicObj.put("field_value", fieldsList.get(i).getAnswer());
                        }
                        fieldValue.put(dynamicObj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (valid) {
            JSONObject params = new JSONObject();
            try {
                params.put("asset_id", asset_id);
                params.put("update_id", id);
                params.put("self_received_stock", et_received_forself.getText().toString());
                // When distributing is off, received_stock is sent as the number 0 rather than
                // text.
                params.put("received_stock", distributeFlag == 1 ? et_received_for_distribute.getText().toString() : 0);
                if (inHandFlag == 1) {
                    params.put("inhand_stock", et_in_hand.getText().toString());
                }
                params.put("fields", fieldValue);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            NativeUtils.ErrorLog("jsonObject", params.toString());
            if (inHand && !newStock) {
                // in-hand stock that isn't new stock goes to the distribute endpoint
                callPostData("api/distribute_inhand", params, true, false);
            } else callPostData("api/receive_asset", params, true, false);
        }
    }


    /**
     * The position is recorded before asking permission, so the picked file later lands in this
     * field.
     */
    public void callIntentPicker(int position) {
        uploadPosition = position;
        checkPermission(INTENT_PERMISSION_UPLOAD, uploadPermission);
    }

    /**
     * Replaces the field's whole answer with the list the adapter passes, rather than removing a
     * single entry here.
     */
    public void removeAttachmentView(int position, List<String> attachments) {
        uploadPosition = position;
        fieldsList.get(uploadPosition).setAnswer(attachments);
        if (receiveItemAdapter != null)
            receiveItemAdapter.notifyDataSetChanged();
    }

    private void uploadFile(String absolutePath) {
        callPostUpload("api/claim_attachments", "attachment", absolutePath, new JSONObject(), true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(this, data);
            if (imageUri != null) {
                // A PDF is accepted only when the target field has pdf flag 1. Images are accepted
                // for any field.
                boolean isPdfneeded = (uploadPosition >= 0 && fieldsList.size() > 0 && (fieldsList.get(uploadPosition).getPdfFlag() == 1)) ? true : false;
                if ("file".equalsIgnoreCase(imageUri.getScheme())) {
                    String mimeType = ImageUtils.getMimeType(this, imageUri);
                    // Images are sent to the cropper first. The upload happens when the crop
                    // result arrives.
                    if (mimeType != null && mimeType.contains("image")) {
                        CropImage.activity(imageUri)
                                .setGuidelines(CropImageView.Guidelines.ON).setInitialCropWindowPaddingRatio(0f)
                                .setMultiTouchEnabled(true)
                                .start(this);
                    } else if (isPdfneeded && mimeType != null && mimeType.contains("pdf")) {
                        File file = ImageUtils.convertUriToFile(imageUri);
                        if (file.exists()) {
                            long size = ImageUtils.getFileLengthInKb(file);
                            // The limit is in kilobytes, so 2048 is 2 MB. A 2049 KB file is
                            // refused with an alert.
                            if (size <= 2048) {
                                uploadFile(file.getAbsolutePath());
                            } else {
                                commonHepAlert(getString(R.string.file_size_alert));
                            }
                        }
                    } else {
                        commonHepAlert(getString(R.string.file_not_support));
                    }
                } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
                    String mimeType = ImageUtils.getMimeType(this, imageUri);
                    // A content URI whose MIME type cannot be resolved is ignored with no message.
                    if (mimeType != null) {
                        if (mimeType.contains("image")) {
                            CropImage.activity(imageUri)
                                    .setGuidelines(CropImageView.Guidelines.ON).setInitialCropWindowPaddingRatio(0f)
                                    .setMultiTouchEnabled(true).start(this);
                        } else if (isPdfneeded && mimeType.contains("pdf")) {
                            // The PDF is copied to the cropper's temp output URI first, and the
                            // upload reads from that local file.
                            Uri pdffile = ImageUtils.convertContentUriToFile(this, imageUri, CropImage.getTempOutputUri(this));
                            File file = new File(URI.create(pdffile.toString()));
                            if (file.exists()) {
                                if (ImageUtils.getFileLengthInKb(file) <= 2048) {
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
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                NativeUtils.ErrorLog("Cropping", "" + result.getUri().toString());
                // The crop result URI is a file URI, which lets it convert straight to a File
                // path.
                File file = new File(URI.create(result.getUri().toString()));
                if (file.exists()) {
                    uploadFile(file.getAbsolutePath());
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                commonHepAlert("Cropping failed: " + result.getError());
            }
        }
    }

    private void callAssetFields() {
        JSONObject params = new JSONObject();
        try {
            params.put("asset_id", asset_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/asset_flexi_fields", params, true, false);
    }
}
