/*
 * Shows the details of one asset assigned to the user and lets the user transfer it to another
 * employee. initViews reads the ASSET_ID and ASSIGN_ID extras, binds the views, wires the transfer
 * link and posts the details request. onSuccessResponse dispatches on the endpoint string: the
 * details reply fills the label and value pairs and stores assign_id and asset_pk_id, which the
 * transfer request later sends. Tapping transfer opens EmployeeListActivity for a result,
 * onActivityResult asks for confirmation and posts the transfer, and a successful reply returns
 * RESULT_OK to the caller and closes this screen.
 */
package com.lanvitia.peopledesk.mytab.vedangasset;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.youtab.vedangassets.VedangMyAssetsResult;
import com.lanvitia.peopledesk.teamleader.approval.sessions.SessionApprovalDialog;
import com.lanvitia.peopledesk.teamleader.vedangapplyasset.EmployeeListActivity;
import com.lanvitia.peopledesk.utils.NativeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class VedangMyAssetDetailActivity extends LanvitiaBaseActivity {
   TextView tv_dept_label,tv_dept_name,tv_asset_type_label,tv_asset_type,
    tv_asset_name_label,tv_asset_name,tv_request_on_label,tv_request_on,
    tv_assigned_label,tv_assigned_on,tv_transfer,tv_asset_id,tv_asset_id_label;
    RelativeLayout rl_parent;

    /**
     * Taken from the ASSET_ID extra and sent as asset_id in the details request; it stays -1 when
     * the extra is absent.
     */
    int asset_id=-1;
    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id goes to the base class's two-argument onCreate rather than to
        // setContentView here.
        super.onCreate(savedInstanceState,R.layout.activity_vedang_my_asset_detail);
    }

    @Override
    public void onSuccessResponse(String url, String response) {
        // The case labels must match the endpoint strings passed to callPostData below; replies
        // for any other URL fall to the default and are ignored.
        switch (url){
            case "api/v2_asset/get_my_asset_details":
                VedangMyAssetsResult result= new Gson().fromJson(NativeUtils.getJsonReader(response), VedangMyAssetsResult.class);
                if(result!=null){
                    // A false status or an unparsable reply only calls successNoAlert, and
                    // rl_parent is then left in the state the layout gave it.
                    if(result.getStatus()){
                        rl_parent.setVisibility(View.VISIBLE);
                        // With a null details object, the panel is still made visible and the
                        // transfer flag still applied, but the text views keep whatever they held.
                        if(result.getAssetDetails()!=null){
                            tv_dept_label.setText(result.getAssetDetails().getDepartmentNameLabel());
                            tv_dept_name.setText(result.getAssetDetails().getDepartmentName());
                            tv_asset_type_label.setText(result.getAssetDetails().getAssetTypeNameLabel());
                            tv_asset_type.setText(result.getAssetDetails().getAssetTypeName());
                            tv_asset_name_label.setText(result.getAssetDetails().getAssetNameLabel());
                            tv_asset_name.setText(result.getAssetDetails().getAssetName());
                            tv_request_on_label.setText(result.getAssetDetails().getRequestedOnLabel());
                            tv_request_on.setText(result.getAssetDetails().getRequestedOn());
                            tv_assigned_label.setText(result.getAssetDetails().getAssignedOnLabel());
                            tv_assigned_on.setText(result.getAssetDetails().getAssignedOn());
                            tv_asset_id_label.setText(result.getAssetDetails().getAssetIdLabel());
                            tv_asset_id.setText(result.getAssetDetails().getAssetId());
                            // These overwrite the assign_id that may have come from the intent and
                            // set asset_pk_id, which exists only through this reply and is what
                            // the transfer sends as asset_id.
                            assign_id=result.getAssetDetails().getAssignId();
                            asset_pk_id=result.getAssetDetails().getAssetPkId();
                        }
                        // Only a flag of exactly 1 hides the transfer link; any other value, such
                        // as 0 or 2, shows it.
                        if(result.getTransferredFlag()==1){
                            tv_transfer.setVisibility(View.GONE);
                        }else {
                            tv_transfer.setVisibility(View.VISIBLE);
                        }
                    }else {
                        NativeUtils.successNoAlert(this);
                    }
                }else {
                    NativeUtils.successNoAlert(this);
                }
                break;
            case "api/v2_asset/transfer_my_asset":
                   SuccessResult resultSuccess= new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if(resultSuccess!=null){
                    if(resultSuccess.getStatus()){
                        // The dialog's positive button sets RESULT_OK and finishes, so the
                        // activity that started this one learns that the transfer succeeded.
                        commonHepAlertCallBack(resultSuccess.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface alertDialog) {
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                            }

                            // Dismissing with the negative button leaves this screen open and sets
                            // no result.
                            @Override
                            public void onNegative(DialogInterface alertDialog) {

                            }
                        });
                    }else {
                        NativeUtils.successNoAlert(this);
                    }
                }else {
                    NativeUtils.successNoAlert(this);
                }

                break;
            default: break;
        }
    }

    /**
     * Failed requests get no handling here, so the screen keeps its current state.
     */
    @Override
    public void onFailureResponse(String url, String error) {

    }
    @Override
    public void onRequestPermissionsResult(boolean permissionGranted,
                                           int requestCode) {
    }
    @Override
    protected void initViews() {
        setHeaderCustomActionBar("Asset Details");
        // The hasExtra checks keep the -1 defaults when the caller passes no ids.
        if(getIntent().hasExtra("ASSET_ID")){
            asset_id=getIntent().getIntExtra("ASSET_ID",-1);
        }
        if(getIntent().hasExtra("ASSIGN_ID")){
            assign_id=getIntent().getIntExtra("ASSIGN_ID",-1);
        }
        rl_parent = (RelativeLayout) findViewById(R.id.rl_parent);
        tv_dept_label =   (TextView) findViewById(R.id.tv_dept_label);
        tv_dept_name =   (TextView) findViewById(R.id.tv_dept_name);
        tv_asset_type_label =   (TextView) findViewById(R.id.tv_asset_type_label);
        tv_asset_type =   (TextView) findViewById(R.id.tv_asset_type);
        tv_asset_name_label =   (TextView) findViewById(R.id.tv_asset_name_label);
        tv_asset_name =   (TextView) findViewById(R.id.tv_asset_name);
        tv_request_on_label =   (TextView) findViewById(R.id.tv_request_on_label);
        tv_request_on =  (TextView) findViewById(R.id.tv_request_on);
        tv_assigned_label = (TextView) findViewById(R.id.tv_assigned_label);
        tv_assigned_on = (TextView) findViewById(R.id.tv_assigned_on);
        tv_transfer = (TextView) findViewById(R.id.tv_transfer);
        tv_asset_id = (TextView) findViewById(R.id.tv_asset_id);
        tv_asset_id_label = (TextView) findViewById(R.id.tv_asset_id_label);
        // Opens the employee picker in TRANSFER mode; its answer comes back to onActivityResult
        // under request code INTENT_TRANSFER.
        tv_transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent= new Intent(VedangMyAssetDetailActivity.this, EmployeeListActivity.class);
                intent.putExtra("FROM","TRANSFER");
                startActivityForResult(intent,INTENT_TRANSFER);
            }
        });
        // Runs after every view is bound, so the reply handler can write into them.
        callAssetDetails();
    }
    private void callAssetDetails() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("asset_id",asset_id);
            jsonObject.put("assign_id",assign_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/v2_asset/get_my_asset_details",jsonObject,true,false);
    }

    /**
     * Request code 405, matched in onActivityResult to recognise the employee picker's answer.
     */
    int INTENT_TRANSFER=405;
    /**
     * Starts at -1, is replaced by the ASSIGN_ID extra if present, then by the details reply; it
     * is sent in both requests.
     */
    int assign_id=-1;
    /**
     * Filled only by the details reply, so a transfer posted before that reply arrives carries -1
     * as asset_id.
     */
    int asset_pk_id=-1;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to this request code with non-null data leads to the
        // confirmation dialog; cancelling the picker does nothing.
        if(requestCode==INTENT_TRANSFER){
            if(resultCode== RESULT_OK){
                if(data!=null){
                    // Built from the picker's EMP_NAME and EMPLOYEE_ID extras; for example a name
                    // X and an id 42 give "You are about to transfer asset to X(42)<b> Continue ?
                    // </b>".
                    String msg="You are about to transfer asset to "+data.getStringExtra("EMP_NAME")+"("+data.getStringExtra("EMPLOYEE_ID")+")" +
                            "<b> Continue ? </b>";
                    SessionApprovalDialog approvalDialog = new SessionApprovalDialog(this, "Transfer Asset", msg,
                            getString(R.string.yes), getString(R.string.no), new NativeDialogClickListener() {
                        @Override
                        public void onPositive(DialogInterface alertDialog) {
                            alertDialog.cancel();
                            // The chosen employee's EMP_ID extra, or -1 if the picker did not set
                            // it, becomes transferred_to.
                            callTransferAsset(data.getIntExtra("EMP_ID",-1));
                        }

                        @Override
                        public void onNegative(DialogInterface alertDialog) {
                            alertDialog.cancel();
                        }
                    });
                    approvalDialog.show();
                }
            }
        }
    }
    /**
     * Sends the target employee, the current assign_id and the primary key asset_pk_id; the key
     * asset_id here carries asset_pk_id, not the asset_id field used for the details request.
     */
    private void callTransferAsset(int emp_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("transferred_to",emp_id);
            jsonObject.put("assign_id",assign_id);
            jsonObject.put("asset_id",asset_pk_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/v2_asset/transfer_my_asset",jsonObject,true,false);
    }
}
