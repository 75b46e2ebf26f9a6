/*
 * Shows the details of one asset entry passed in by the launching screen as DATA (the entry) and
 * TABS (the tab it came from). For a request tab it posts api/asset_request_approval_summary with
 * the entry id. The reply, handled in onSuccessResponse, fills the requested-to, quantity and
 * reason rows and one inflated row per approval step. For a receive tab no network call is made,
 * and the received-from, allotted, self, distribution and in-hand rows are filled straight from
 * the entry. The two date helpers turn server dates into the "EEE, MMM dd, yyyy" form for the
 * header and for each approval row.
 */
package com.lanvitia.peopledesk.mytab.myassets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.youtab.MyAssetsModel.AssetDetailsResponse;
import com.lanvitia.peopledesk.models.youtab.MyAssetsModel.AssetTabsResponse;
import com.lanvitia.peopledesk.models.youtab.MyAssetsModel.MyAssetRequestSummary;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAssetShowDetailsActivity extends LanvitiaBaseActivity {
    TextView tv_title, tv_received_from, tv_alloted_quan, tv_requested_to, tv_quantity, tv_reason, tv_date,
            tv_received_forself, tv_received_for_distibute, tv_received_in_hand_count;
    LinearLayout ll_in_hand_stock;
    LinearLayout ll_req_to, ll_quantity, ll_status, ll_parent, ll_reason, ll_received_forself, ll_received_from,
            ll_allot_quan, ll_received_for_distibute;
    AssetDetailsResponse.DetailedLists mDetails;
    AssetTabsResponse.TabsData values;

    /**
     * Input pattern for the entry's date-only string, read by convertdate.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Input pattern for approval step timestamps; hh is the 12-hour field, and the time is dropped
     * on output.
     */
    SimpleDateFormat date_format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
    /**
     * Output pattern shared by both helpers: weekday, short month, day and year.
     */
    SimpleDateFormat sdfFormat = new SimpleDateFormat("EEE, MMM dd, yyyy");
    /**
     * Approval steps from the summary reply; the list is cleared and refilled for each reply, then
     * drawn by setSummarydata.
     */
    List<MyAssetRequestSummary.ApprovalList> mApprovalList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_my_asset_details_view);
    }

    @Override
    protected void initViews() {
        setHeaderCustomActionBar(getString(R.string.details));
        // Both extras must be present, because values and mDetails are dereferenced just below
        // without a null check.
        mDetails = (AssetDetailsResponse.DetailedLists) getIntent().getSerializableExtra("DATA");
        values = (AssetTabsResponse.TabsData) getIntent().getSerializableExtra("TABS");
        tv_date = findViewById(R.id.tv_date);
        tv_title = findViewById(R.id.tv_title);
        tv_received_from = findViewById(R.id.tv_received_from);
        tv_alloted_quan = findViewById(R.id.tv_alloted_quan);
        tv_requested_to = findViewById(R.id.tv_requested_to);
        tv_quantity = findViewById(R.id.tv_quantity);
        tv_reason = findViewById(R.id.tv_reason);
        tv_received_forself = findViewById(R.id.tv_received_forself);
        tv_received_for_distibute = findViewById(R.id.tv_received_for_distibute);
        ll_in_hand_stock = findViewById(R.id.ll_in_hand_stock);
        tv_received_in_hand_count = findViewById(R.id.tv_received_in_hand_count);
        ll_received_for_distibute = findViewById(R.id.ll_received_for_distibute);
        ll_received_forself = findViewById(R.id.ll_received_forself);
        ll_received_from = findViewById(R.id.ll_received_from);
        ll_allot_quan = findViewById(R.id.ll_allot_quan);
        ll_req_to = findViewById(R.id.ll_req_to);
        ll_quantity = findViewById(R.id.ll_quantity);
        ll_status = findViewById(R.id.ll_status);
        ll_parent = findViewById(R.id.ll_parent);
        ll_reason = findViewById(R.id.ll_reason);
        tv_title.setText(values.getTitle() + " details for");
        tv_date.setText(convertdate(mDetails.getDate()));
        // Only the tab types "request" and "receive" are handled; any other type leaves the layout
        // as inflated, apart from the title and date.
        if (values.getType().equals("request")) {
            callRequestDetails();
        } else if (values.getType().equals("receive")) {
            ll_parent.setVisibility(View.VISIBLE);
            ll_received_from.setVisibility(View.VISIBLE);
            ll_allot_quan.setVisibility(View.VISIBLE);
            ll_received_forself.setVisibility(View.VISIBLE);
            tv_received_forself.setText(String.valueOf(mDetails.getSelfReceivedStock()));
            tv_received_from.setText(mDetails.getName());
            tv_alloted_quan.setText(mDetails.getAllotedQuantity());
            // A stock of 0 keeps the distribution row hidden, and an in-hand value of -1 keeps the
            // in-hand row hidden.
            if (mDetails.getStock() != 0) {
                tv_received_for_distibute.setText(String.valueOf(mDetails.getStock()));
                ll_received_for_distibute.setVisibility(View.VISIBLE);
            }
            if (mDetails.getIn_hand_stock() != -1) {
                tv_received_in_hand_count.setText(String.valueOf(mDetails.getIn_hand_stock()));
                ll_in_hand_stock.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Parses a yyyy-MM-dd string and reformats it. If parsing fails, the error is logged and the
     * current date is formatted instead, since Newdate keeps its initial value.
     */
    public String convertdate(String date) {
        Date Newdate = new Date();
        try {
            Newdate = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdfFormat.format(Newdate);
    }

    /**
     * Works like convertdate but parses a date-and-time string; only the date part appears in the
     * result, and a parse failure also yields the current date.
     */
    public String convertdateandTime(String date) {
        Date Newdate = new Date();
        try {
            Newdate = date_format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdfFormat.format(Newdate);
    }

    /**
     * Requests the approval summary for this asset request; a JSON error is only logged, and the
     * post is still sent.
     */
    private void callRequestDetails() {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("asset_request_id", mDetails.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/asset_request_approval_summary", jObject, true, false);
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onSuccessResponse(String url, String response) {
        switch (url) {
            case "api/asset_request_approval_summary":
                MyAssetRequestSummary myAssetRequestSummary = new Gson().fromJson(NativeUtils.getJsonReader(response), MyAssetRequestSummary.class);
                if (myAssetRequestSummary != null) {
                    if (myAssetRequestSummary.getStatus()) {
                        ll_req_to.setVisibility(View.VISIBLE);
                        ll_quantity.setVisibility(View.VISIBLE);
                        ll_parent.setVisibility(View.VISIBLE);
                        // The reason row is shown only for a non-empty reason, while the
                        // requested-to and quantity rows show on every successful reply.
                        if (!myAssetRequestSummary.getRequestReason().equals(""))
                            ll_reason.setVisibility(View.VISIBLE);
                        tv_requested_to.setText(myAssetRequestSummary.getRequestedTo());
                        tv_quantity.setText(String.valueOf(myAssetRequestSummary.getRequestedStock()));
                        tv_reason.setText(myAssetRequestSummary.getRequestReason());
                        mApprovalList.clear();
                        mApprovalList.addAll(myAssetRequestSummary.getApprovalList());
                        // With no approval steps, setSummarydata is not called, so ll_status keeps
                        // its layout visibility.
                        if (mApprovalList.size() > 0)
                            setSummarydata(mApprovalList);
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
     * Replaces the children of ll_status with one row per approval step and makes the section
     * visible.
     */
    private void setSummarydata(List<MyAssetRequestSummary.ApprovalList> mApprovalList) {
        ll_status.removeAllViews();
        ll_status.removeAllViewsInLayout();
        ll_status.setVisibility(View.VISIBLE);
        for (int i = 0; i < mApprovalList.size(); i++) {
            View mfield = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_asset_request_details, null);
            LinearLayout ll_details = mfield.findViewById(R.id.ll_details);
            TextView tv_status_label = mfield.findViewById(R.id.tv_status_label);
            TextView tv_status = mfield.findViewById(R.id.tv_status);
            TextView tv_aprove_reje = mfield.findViewById(R.id.tv_aprove_reje);
            TextView tv_aprove_reje_label = mfield.findViewById(R.id.tv_aprove_reje_label);
            TextView tv_date = mfield.findViewById(R.id.tv_date);
            // Details are hidden when title2 is empty, and the flag check below also hides them
            // for flag 0, even when title2 is non-empty.
            if (mApprovalList.get(i).getTitle2().equals(""))
                ll_details.setVisibility(View.GONE);
            else ll_details.setVisibility(View.VISIBLE);
            // Flags 0, 1 and 2 each get their own status colour, and 1 and 2 also set the approved
            // or rejected label; any other flag keeps the layout's label and colour.
            if (mApprovalList.get(i).getApprovalFlag() == 0) {
                ll_details.setVisibility(View.GONE);
                tv_status.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.ceaac06));
            } else if (mApprovalList.get(i).getApprovalFlag() == 1) {
                tv_aprove_reje_label.setText("Approved by - ");
                tv_status.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.c31a248));
            } else if (mApprovalList.get(i).getApprovalFlag() == 2) {
                tv_aprove_reje_label.setText("Rejected by - ");
                tv_status.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.cff5300));
            }
            tv_status_label.setText(mApprovalList.get(i).getTitle1() + " - ");
            tv_status.setText(mApprovalList.get(i).getStatus());
            tv_aprove_reje.setText(mApprovalList.get(i).getTitle2());
            // The date helper drops the time of day, so each row shows only the day of the step.
            tv_date.setText(" - " + convertdateandTime(mApprovalList.get(i).getDate()));
            ll_status.addView(mfield);
        }
        ll_status.requestLayout();
        ll_status.invalidate();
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
}
