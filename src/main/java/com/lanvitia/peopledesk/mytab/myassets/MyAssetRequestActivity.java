/*
 * Collects a request for more stock of one asset and posts it to api/request_asset. With FROM set
 * to "MAIN" the asset is chosen from a list passed in the intent; otherwise it comes fixed from
 * intent extras and its name cannot be tapped. Both text fields must be filled before posting, and
 * a successful reply shows the server's message and then finishes with RESULT_OK.
 */
package com.lanvitia.peopledesk.mytab.myassets;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAssetRequestActivity  extends LanvitiaBaseActivity {

    TextView tv_asset_name,tv_asset_type,tv_stock_available,tv_request_asset;
    EditText et_stock_required,et_reason;
    LinearLayout ll_contents;
    List<ListDialogResponse> assetMaster = new ArrayList<>();
    /**
     * Means no asset yet; set from the dialog or from the ASSET_ID extra, which also falls back to
     * -1 when absent.
     */
    private int asset_id =- 1 ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState,R.layout.activity_my_asset_request);
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_request_asset));
        tv_asset_name = (TextView) findViewById(R.id.tv_asset_name);
        tv_asset_type = (TextView) findViewById(R.id.tv_asset_type);
        tv_stock_available = (TextView) findViewById(R.id.tv_stock_available);
        tv_request_asset = (TextView) findViewById(R.id.tv_request_asset);
        et_stock_required = (EditText) findViewById(R.id.et_stock_required);
        et_reason = (EditText) findViewById(R.id.et_reason);
        ll_contents = (LinearLayout) findViewById(R.id.ll_contents);
        // The FROM extra must be present, since equals is called on it directly.
        if (getIntent().getStringExtra("FROM").equals("MAIN")) {
            assetMaster = (List<ListDialogResponse>) getIntent().getSerializableExtra("ASSET_MASTER");
            // Opens the picker at once; the details and request button become visible only after a
            // choice.
            showAssetDialog();
        } else {
            tv_request_asset.setVisibility(View.VISIBLE);
            asset_id = getIntent().getIntExtra("ASSET_ID",-1);
            tv_asset_name.setText(getIntent().getStringExtra("ASSET_NAME"));
            tv_asset_type.setText(" "+getIntent().getStringExtra("ASSET_TYPE"));
            tv_stock_available.setText(" "+String.valueOf(getIntent().getIntExtra("ALLOTED_STOCK",0)));
            // A disabled view does not deliver clicks, so the listener below opens the dialog only
            // in the MAIN path; removing the drawable and background makes the name read as a
            // plain label.
            tv_asset_name.setEnabled(false);
            tv_asset_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tv_asset_name.setBackgroundResource(0);
            tv_asset_name.setGravity(Gravity.CENTER_VERTICAL);
            ll_contents.setVisibility(View.VISIBLE);
        }
        tv_asset_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAssetDialog();
            }
        });
        tv_request_asset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateFields();
            }
        });
    }

    /**
     * An empty list shows a no-assets alert instead of the dialog. A choice copies the asset's id,
     * name, type and stock into the form and reveals the details and the request button.
     */
    private void showAssetDialog() {
        if (assetMaster.size() > 0) {
            new ListDialog(MyAssetRequestActivity.this, getString(R.string.act_select_asset), assetMaster, new DialogCallBackClickListener() {
                @Override
                public void onSelect(DialogInterface dialog, int pos) {
                    dialog.cancel();
                    asset_id = assetMaster.get(pos).getId();
                    tv_asset_name.setText(assetMaster.get(pos).getName());
                    tv_asset_type.setText(" "+assetMaster.get(pos).getAssetType());
                    tv_stock_available.setText(" "+assetMaster.get(pos).getStock());
                    ll_contents.setVisibility(View.VISIBLE);
                    tv_request_asset.setVisibility(View.VISIBLE);
                }
            }).show();
        } else {
            NativeUtils.commonHepAlert(this, getString(R.string.empty_assets_no_found), false);
        }

    }
    /**
     * Checks required stock first, then reason, alerting only for the first empty one; the request
     * is sent only when both have text.
     */
    private void validateFields() {
        if(NativeUtils.isEmptyText(et_stock_required))
            NativeUtils.commonHepAlert(this,getString(R.string.act_pls_ent_require_stock),false);
        else if(NativeUtils.isEmptyText(et_reason))
            NativeUtils.commonHepAlert(this,getString(R.string.act_my_att_reason),false);
        else  {
            callAssetRequest();
        }
    }

    private void callAssetRequest() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("asset_id",asset_id);
            // Stock is sent as the raw typed string, not as a number.
            jsonObject.put("requested_stock",et_stock_required.getText().toString());
            jsonObject.put("request_reason",et_reason.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This URL string is also the key onSuccessResponse switches on, so the two must match.
        callPostData("api/request_asset",jsonObject,true,false);
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onRequestPermissionsResult(boolean b, int reqCode) {

    }

    @Override
    public void onSuccessResponse(String url, String response) {
        switch (url) {
            case "api/request_asset":
                Gson gson = new Gson();
                SuccessResult successResult = gson.fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult != null) {
                    // Only a parsed reply with status true closes the screen; the dialog's
                    // positive button sets RESULT_OK with an empty intent before finishing.
                    if (successResult.getStatus()) {
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                Intent intent = new Intent();
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {

                            }
                        });
                    } else {
                        // A false status and an unparsable reply both go to successNoAlert and
                        // leave the screen open.
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }

                break;
        }
    }

    @Override
    public void onFailureResponse(String url, String errorString) {

    }

}
