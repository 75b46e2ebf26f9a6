/*
 * Shows one employee's holding of an asset, taken from intent extras, and posts a distributed
 * stock count for that employee to api/distribute_asset. initViews reads ASSET_ID, EMP_DETAILS,
 * AVAILABLE_STOCK and ASSET_NAME and binds the views. The distribute button runs fieldValidate,
 * which calls callDistributeAsset only when the stock field has text. The reply comes back through
 * onSuccessResponse, keyed by request URL. A success status shows the server message and, once the
 * user confirms it, finishes with RESULT_OK and the new available stock; failure responses are not
 * handled here.
 */
package com.lanvitia.peopledesk.mytab.myassets;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.youtab.MyAssetsModel.AssetDistributeList;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAssetDistributeDetailActivity extends LanvitiaBaseActivity {

    LinearLayout ll_parent;
    RelativeLayout rl_detail;

    ImageView iv_profile_pic;
    TextView tv_name, tv_emp_id, tv_asset_name, tv_designation, tv_available_stock, tv_alloted_stock, tv_distributed_date, tv_distribute_asset;
    EditText et_distribute_stock;

    /**
     * Stays -1 when the caller passes no ASSET_ID extra, and that -1 is then sent as asset_id in
     * the request.
     */
    int asset_id = -1;

    AssetDistributeList.EmployeeList empDetails;

    /**
     * Captured once when the activity object is created, so the date shown is the creation time,
     * not the moment the distribution is posted.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * Formats as two-digit day, two-digit month and four-digit year, separated by dashes.
     */
    SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_my_asset_distribute_detail);
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onRequestPermissionsResult(boolean isGranted, int requestCode) {

    }

    @Override
    public void onSuccessResponse(final String reqURL, String content) {
        switch (reqURL) {
            case "api/distribute_asset":

                // A null parse result and a false status both end in NativeUtils.successNoAlert,
                // so an unreadable reply and a refused one give the user the same outcome.
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(content), SuccessResult.class);

                if (successResult != null) {
                    if (successResult.getStatus()) {

                        // Only the positive button returns a result; onNegative leaves the
                        // activity open with no result set.
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {

                                Intent returnIntent = new Intent();
                                // The outgoing key is spelled AVILABLE_STOCK while the incoming
                                // one is AVAILABLE_STOCK, so the calling screen must read this
                                // exact spelling.
                                returnIntent.putExtra("AVILABLE_STOCK", successResult.getAvailableStock());

                                setResult(RESULT_OK, returnIntent);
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
        }


    }

    @Override
    public void onFailureResponse(String reqURL, String content) {

    }

    @Override
    protected void initViews() {

        setHeaderCustomActionBar(getString(R.string.act_distribute_asset));

        asset_id = getIntent().getIntExtra("ASSET_ID", -1);

        // The caller must pass EMP_DETAILS as a serialized EmployeeList; the lines below
        // dereference it without a null check.
        empDetails = (AssetDistributeList.EmployeeList) getIntent().getSerializableExtra("EMP_DETAILS");

        ll_parent = (LinearLayout) findViewById(R.id.ll_parent);

        rl_detail = (RelativeLayout) findViewById(R.id.rl_detail);

        iv_profile_pic = (ImageView) findViewById(R.id.iv_profile_pic);

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_emp_id = (TextView) findViewById(R.id.tv_emp_id);

        tv_asset_name = (TextView) findViewById(R.id.tv_asset_name);
        tv_designation = (TextView) findViewById(R.id.tv_designation);

        tv_available_stock = (TextView) findViewById(R.id.tv_available_stock);
        tv_alloted_stock = (TextView) findViewById(R.id.tv_alloted_stock);
        tv_distributed_date = (TextView) findViewById(R.id.tv_distributed_date);

        tv_distribute_asset = (TextView) findViewById(R.id.tv_distribute_asset);
        et_distribute_stock = (EditText) findViewById(R.id.et_distribute_stock);

        // getStringExtra yields null when the extra is absent or was stored as a non-String type,
        // leaving the view empty.
        tv_available_stock.setText(getIntent().getStringExtra("AVAILABLE_STOCK"));
        tv_asset_name.setText(getIntent().getStringExtra("ASSET_NAME"));

        tv_name.setText(empDetails.getName());
        tv_designation.setText(empDetails.getDesignation());

        tv_emp_id.setText("Emp_ID : " + empDetails.getUser_id());
        tv_alloted_stock.setText(String.valueOf(empDetails.getStock()));
        tv_distributed_date.setText(df.format(calendar.getTime()));

        ImageUtils.loadImage(this,iv_profile_pic,empDetails.getProfile_pic(),true,false);

        iv_profile_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUtils.popupImage(MyAssetDistributeDetailActivity.this, empDetails.getProfile_pic());
            }
        });

        tv_distribute_asset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                fieldValidate();
            }
        });
    }

    /**
     * Checks only that the field is not empty; any other text, including zero or a value above the
     * available stock, is posted unchanged for the server to judge.
     */
    private void fieldValidate() {

        if (NativeUtils.isEmptyText(et_distribute_stock)) {
            NativeUtils.commonHepAlert(this,getString(R.string.act_pls_ent_distributed_stocks),false);
        }else {
            callDistributeAsset();
        }
    }

    private void callDistributeAsset() {

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("asset_id",asset_id);
            jsonObject.put("distributed_stock",et_distribute_stock.getText().toString());
            // The request carries getId(), while the screen shows getUser_id(); the two are
            // separate fields.
            jsonObject.put("emp_id",empDetails.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callPostData("api/distribute_asset", jsonObject,true,false);
    }
}
