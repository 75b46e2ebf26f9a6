/*
 * Shows one asset return request and lets the user receive or reject it. initViews reads the
 * request id, a push flag and an in-hand flag from the launching intent, then posts
 * api/asset_return_detail. onSuccessResponse fills the fixed views, the rejection reasons and the
 * dynamic field rows from the first return record. Receive and Reject both go through
 * callApproveReject, which posts api/asset_return_approval. The success alert for that reply
 * closes the screen, either to the dashboard or with RESULT_OK, depending on whether the screen
 * came from a push. The in-hand flag and the rejection reasons are shared state that the detail
 * reply overwrites, so the buttons act on server data once it has arrived.
 */
package com.lanvitia.peopledesk.mytab.myassets;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.dashboard.DashboardActivity;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.youtab.MyAssetsModel.AssetReturnDetailsResponse;
import com.lanvitia.peopledesk.mytab.MyClaimUploadAdapter;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAssetReturnDetailActivity extends LanvitiaBaseActivity {
    TextView tv_asset_name, tv_asset_type, tv_available_stock, tv_returned_stock, tv_received_date, tv_reject, tv_receive, tv_status;
    LinearLayout ll_dynamic;
    LinearLayout ll_bottom;
    RelativeLayout rl_parent;
    TextView tv_rejected_reason;
    LinearLayout ll_status;
    TextView tv_return_reason;
    /**
     * Parses the server's date-time string for the return; it is used only in the detail reply, to
     * turn the received date into sdfFormat's day-month-year text.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Output pattern for the received date; if parsing fails, the raw server string set just
     * before stays on screen.
     */
    SimpleDateFormat sdfFormat = new SimpleDateFormat("dd-MM-yyyy");
    /**
     * Rejection reasons offered by the Reject dialog; the list is empty until the detail reply
     * fills it, so a Reject tap before then opens an empty list. It is cleared before each refill,
     * so repeated replies never duplicate entries.
     */
    List<ListDialogResponse> rejectionReason = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_my_asset_return_detail);
    }

    /**
     * True when the screen was opened from a notification; then both closing paths start
     * DashboardActivity instead of returning to the caller.
     */
    private boolean fromPush = false;
    /**
     * Return request id from the ID extra, or -1 if absent; it is sent as request_id in both the
     * detail post and the approval post.
     */
    private int id = -1;
    /**
     * Starts from the INHAND_FLAG extra (-1 if absent) and is replaced by the server value in the
     * detail reply; a value of 1 makes Receive ask where the stock goes.
     */
    private int inHandFlag = -1;

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.act_asset_receive_return));
        tv_asset_name = findViewById(R.id.tv_asset_name);
        tv_asset_type = findViewById(R.id.tv_asset_type);
        tv_available_stock = findViewById(R.id.tv_available_stock);
        tv_returned_stock = findViewById(R.id.tv_returned_stock);
        tv_received_date = findViewById(R.id.tv_received_date);
        tv_reject = findViewById(R.id.tv_reject);
        tv_receive = findViewById(R.id.tv_receive);
        tv_status = findViewById(R.id.tv_status);
        ll_dynamic = findViewById(R.id.ll_dynamic);
        ll_bottom = findViewById(R.id.ll_bottom);
        rl_parent = findViewById(R.id.rl_parent);
        tv_rejected_reason = findViewById(R.id.tv_rejected_reason);
        tv_return_reason = findViewById(R.id.tv_return_reason);
        ll_status = findViewById(R.id.ll_status);
        fromPush = getIntent().getBooleanExtra("FROM_PUSH", false);
        id = getIntent().getIntExtra("ID", -1);
        inHandFlag = getIntent().getIntExtra("INHAND_FLAG", -1);
        // The detail request is sent before the listeners are attached; since the reply arrives
        // later, the listeners read inHandFlag and rejectionReason when tapped, not now.
        callReturnAssetDetail();
        tv_receive.setOnClickListener(view -> {
            if(inHandFlag ==1)
            {
                // Builds a two-item choice whose ids equal their positions, 0 for distribution and
                // 1 for in hand; the chosen id is passed on as the destination argument.
                List<ListDialogResponse> reason = new ArrayList<>();
                ListDialogResponse res = new ListDialogResponse();
                res.setId(0);
                res.setName("Distribution");
                reason.add(res);

                res = new ListDialogResponse();
                res.setId(1);
                res.setName("In Hand");
                reason.add(res);
                ListDialog dialog = new ListDialog(MyAssetReturnDetailActivity.this, getString(R.string.receive_to), reason, new DialogCallBackClickListener() {
                    @Override
                    public void onSelect(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Action 1 is receive, with rejection reason 0; for example, picking "In
                        // Hand" at position 1 sends to = 1, so the post carries to_inhand = 1.
                        callApproveReject(1, 0,reason.get(which).getId());
                    }
                });
                dialog.show();
            }else {
                // Without the in-hand option, the two-argument overload is used, and it posts
                // to_distribute = 1.
                callApproveReject(1, 0);
            }
        });
        tv_reject.setOnClickListener(view -> {
            ListDialog dialog = new ListDialog(MyAssetReturnDetailActivity.this, getString(R.string.act_leave_reject_reason), rejectionReason, new DialogCallBackClickListener() {
                @Override
                public void onSelect(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Action 2 is reject; the reason sent is the server id stored at the tapped
                    // position, not the position itself.
                    callApproveReject(2, rejectionReason.get(which).getId());
                }
            });
            dialog.show();
        });
    }

    /**
     * Asks for the details of this return, and the api/asset_return_detail branch of
     * onSuccessResponse handles the reply. A JSON error is only logged, and the post is still
     * sent.
     */
    private void callReturnAssetDetail() {
        JSONObject object = new JSONObject();
        try {
            object.put("request_id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/asset_return_detail", object, true, false);
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onSuccessResponse(String url, String response) {
        switch (url) {
            case "api/asset_return_approval":
                // Approval reply: a true status shows the server message in an alert whose
                // positive button closes this screen, while a false status or a null result shows
                // the alert from successNoAlert.
                SuccessResult successResult = new Gson().fromJson(NativeUtils.getJsonReader(response), SuccessResult.class);
                if (successResult != null) {
                    if (successResult.getStatus()) {
                        commonHepAlertCallBack(successResult.getMessage(), new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // When opened from a notification, the dashboard is started;
                                // otherwise RESULT_OK is returned to the calling activity before
                                // finishing.
                                if(fromPush) {
                                    Intent intent = new Intent(MyAssetReturnDetailActivity.this, DashboardActivity.class);
                                    startActivity(intent);
                                    finish();
                                }else
                                {
                                    Intent intent = new Intent();
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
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
            case "api/asset_return_detail":
                AssetReturnDetailsResponse returnDetailsResponse = new Gson().fromJson(NativeUtils.getJsonReader(response), AssetReturnDetailsResponse.class);
                if (returnDetailsResponse != null) {
                    if (returnDetailsResponse.getStatus()) {
                        // The server's in-hand flag replaces the intent value, so from here on the
                        // Receive dialog follows the server.
                        inHandFlag = returnDetailsResponse.getInhandFlag();
                        rejectionReason.clear();
                        rejectionReason.addAll(returnDetailsResponse.getReasons());
                        rl_parent.setVisibility(View.VISIBLE);
                        // Only the first entry of the return data list is shown, and all the fixed
                        // fields are read from it.
                        tv_asset_name.setText(returnDetailsResponse.getAssetReturnData().get(0).getAssetName());
                        tv_asset_type.setText(returnDetailsResponse.getAssetReturnData().get(0).getAssetType());
                        tv_available_stock.setText(String.valueOf(returnDetailsResponse.getAssetReturnData().get(0).getAvailableStock()));
                        tv_returned_stock.setText(String.valueOf(returnDetailsResponse.getAssetReturnData().get(0).getReturnStock()));
                        // The raw date is set first so it stays visible if the parse below fails;
                        // on success it is replaced with the dd-MM-yyyy form.
                        tv_received_date.setText(returnDetailsResponse.getAssetReturnData().get(0).getDate());
                        tv_return_reason.setText(returnDetailsResponse.getAssetReturnData().get(0).getReturnReason());
                        Date date = new Date();
                        try {
                            date = simpleDateFormat.parse(returnDetailsResponse.getAssetReturnData().get(0).getDate());
                            tv_received_date.setText(sdfFormat.format(date));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The buttons appear only for an active record whose approval flag is
                        // still 0. An active record with any other flag shows the status row
                        // instead, and an inactive one hides the buttons and leaves the status row
                        // as it is.
                        if (returnDetailsResponse.getAssetReturnData().get(0).getActiveFlag() == 1) {
                            if (returnDetailsResponse.getAssetReturnData().get(0).getApprovalFlag() == 0) {
                                ll_bottom.setVisibility(View.VISIBLE);
                                ll_status.setVisibility(View.GONE);
                            } else {
                                ll_bottom.setVisibility(View.GONE);
                                ll_status.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_bottom.setVisibility(View.GONE);
                        }
                        // Approval flags 0, 1 and 2 map to Pending, Approved and Rejected, each
                        // with its own colour resource; any other value leaves the status text
                        // unchanged.
                        if (returnDetailsResponse.getAssetReturnData().get(0).getApprovalFlag() == 0) {
                            tv_status.setText("Pending");
                            tv_status.setTextColor(ContextCompat.getColor(MyAssetReturnDetailActivity.this, R.color.ceaac06));
                        } else if (returnDetailsResponse.getAssetReturnData().get(0).getApprovalFlag() == 1) {
                            tv_status.setText("Approved");
                            tv_status.setTextColor(ContextCompat.getColor(MyAssetReturnDetailActivity.this, R.color.c31a248));
                        } else if (returnDetailsResponse.getAssetReturnData().get(0).getApprovalFlag() == 2) {
                            tv_status.setText("Rejected");
                            tv_status.setTextColor(ContextCompat.getColor(MyAssetReturnDetailActivity.this, R.color.cff5300));
                        }
                        setDynamicData(returnDetailsResponse);
                    } else {
                        NativeUtils.successNoAlert(this);
                    }
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
        }
    }

    /**
     * Rebuilds ll_dynamic with one inflated row per field of the first return record. Each row
     * shows one of three things, checked in order: an attachment strip when the field has array
     * values, a single attachment when its type is "attachments" and its value is non-empty, or a
     * title/value pair when the value is non-empty. Otherwise the row is still added, with neither
     * section switched on.
     */
    private void setDynamicData(AssetReturnDetailsResponse returnDetailsResponse) {
        // Old rows are removed first so that a repeated detail reply does not append duplicates.
        ll_dynamic.removeAllViews();
        ll_dynamic.removeAllViewsInLayout();
        for (int i = 0; i < returnDetailsResponse.getAssetReturnData().get(0).getFields().size(); i++) {
            AssetReturnDetailsResponse.AssetReturnData.Field temp = returnDetailsResponse.getAssetReturnData().get(0).getFields().get(i);
            View mfield = LayoutInflater.from(this).inflate(R.layout.row_asset_return_dynamic, null);
            LinearLayout ll_normal = mfield.findViewById(R.id.ll_normal);
            TextView tv_title = mfield.findViewById(R.id.tv_title);
            TextView tv_attachment_title = mfield.findViewById(R.id.tv_attachment_title);
            TextView tv_value = mfield.findViewById(R.id.tv_value);
            LinearLayout ll_attachment = mfield.findViewById(R.id.ll_attachment);
            RecyclerView rv_attached_files = mfield.findViewById(R.id.rv_attached_files);
            if (temp.getArrayValue().size() > 0) {
                ll_attachment.setVisibility(View.VISIBLE);
                tv_attachment_title.setText(temp.getTitle());
                List<String> list = new ArrayList<>();
                for (int a = 0; a < temp.getArrayValue().size(); a++) {
                    // Empty attachment strings are skipped, so a field whose array holds only
                    // empty entries still shows its title, with an empty strip.
                    if (!temp.getArrayValue().get(a).getAttachment().equals(""))
                        list.add(temp.getArrayValue().get(a).getAttachment());
                }
                rv_attached_files.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                rv_attached_files.setAdapter(new MyClaimUploadAdapter(this, list, 0, false));
            } else if (temp.getType().equals("attachments") && !temp.getValue().equals("")) {
                ll_attachment.setVisibility(View.VISIBLE);
                tv_attachment_title.setText(temp.getTitle());
                List<String> list = new ArrayList<>();
                list.add(temp.getValue());
                rv_attached_files.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                rv_attached_files.setAdapter(new MyClaimUploadAdapter(this, list, 0, false));
            } else if (!temp.getValue().equals("")) {
                ll_normal.setVisibility(View.VISIBLE);
                tv_title.setText(temp.getTitle());
                tv_value.setText(temp.getValue());
            }
            ll_dynamic.addView(mfield);
        }
    }


    @Override
    public void onFailureResponse(String url, String response) {

    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onRequestPermissionsResult(boolean permissions, int requestCode) {

    }

    /**
     * Posts the approval for a plain receive or for a reject, sending action 1 or 2 and the
     * rejection reason id (0 when receiving). It adds to_distribute = 1 on every call, rejects
     * included. The parameter id shadows the field, which is why request_id uses this.id.
     */
    private void callApproveReject(int action, int id) {
        JSONObject object = new JSONObject();
        try {
            object.put("request_id", this.id);
            object.put("action", action);
            object.put("to_distribute", 1);
            object.put("rejection_reason", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/asset_return_approval", object, true, false);
    }

    // "to" picks where the received stock goes: 0 = distribution, 1 = in hand
    private void callApproveReject(int action, int id,int to) {
        // The destination key is added only when the in-hand flag is 1 and to is 0 or 1; otherwise
        // the post carries neither to_distribute nor to_inhand.
        JSONObject object = new JSONObject();
        try {
            if(inHandFlag==1) {
                if (to == 0) {
                    object.put("to_distribute", 1);
                } else if (to == 1) {
                    object.put("to_inhand", 1);
                }
            }
            object.put("request_id", this.id);
            object.put("action", action);
            object.put("rejection_reason", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/asset_return_approval", object, true, false);
    }

    @Override
    public void onBackPressed() {
        // From a notification, Back opens the dashboard and finishes instead of returning to the
        // previous screen.
        if( fromPush) {
            startActivity(new Intent(this, DashboardActivity.class));
            finish();
        }else super.onBackPressed();
    }

}
