/*
 * Shows a dialog titled "Asset Status" that lists the separation asset entries it was given. Each
 * entry becomes an inflated row with the asset name and a coloured status. The constructor stores
 * the list, `onCreate` sets up the window and content view, and `initViews` then calls `setData`
 * to build the rows, so the rows exist only once the dialog is created. The content layout is the
 * one used for claim approval logs, with its `ll_status` container filled here.
 */
package com.lanvitia.peopledesk.teamleader.approval.seperation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.tl_activitys.SeperationListResponse;

import java.util.ArrayList;
import java.util.List;

public class SeparationAssetStatusDialog extends Dialog {
    private Activity context;
    /**
     * Replaced by the constructor argument. `setData` then reads it by index, so its size decides
     * how many rows appear.
     */
    List<SeperationListResponse.AssetStatus> assetStatus = new ArrayList<>();
    private LinearLayout ll_status;
    TextView tv_title;

    public SeparationAssetStatusDialog(Activity context, List<SeperationListResponse.AssetStatus> assetStatus) {
        // The transparent dialog style lets the layout's own background show instead of the
        // default dialog frame.
        super(context, R.style.MyDialog_TRANSPARENT);
        this.context = context;
        this.assetStatus = assetStatus;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to run before `setContentView`, because Android rejects window feature requests
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_claim_approve_logs);
        if (getWindow() != null) {
            // Full screen width, with height wrapping the rows. Three assets give a dialog only as
            // tall as the title plus three rows.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        }
        setTitle("");
        initViews();
    }

    private void initViews() {
        tv_title = findViewById(R.id.tv_title);
        ll_status = findViewById(R.id.ll_status);

        tv_title.setText("Asset Status");
        setData();
    }

    private void setData() {
        // The container is emptied first so that calling this again rebuilds the rows instead of
        // appending duplicates.
        ll_status.removeAllViews();
        ll_status.removeAllViewsInLayout();

        ll_status.setVisibility(View.VISIBLE);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < assetStatus.size(); i++) {

            // The row is inflated with no parent, so its root layout parameters from XML are not
            // applied. `addView` then gives it default `LinearLayout` parameters.
            View vi = li.inflate(R.layout.row_asset_status_dialog, null);

            TextView tv_asset_name = vi.findViewById(R.id.tv_asset_name);
            TextView tv_asset_status = vi.findViewById(R.id.tv_asset_status);


            tv_asset_name.setText(assetStatus.get(i).getAssetName());

            // Only the exact, case-sensitive strings "Returned" (green) and "Not Returned"
            // (orange) set text and colour. A value like "returned" or "Pending" leaves the status
            // view as the row layout defines it.
            if (assetStatus.get(i).getStatusName().equals("Returned")) {
                tv_asset_status.setText("Returned");
                tv_asset_status.setTextColor(ContextCompat.getColor(context,R.color.c31a248));

            } else if (assetStatus.get(i).getStatusName().equals("Not Returned")) {
                tv_asset_status.setText("Not Returned");
                tv_asset_status.setTextColor(ContextCompat.getColor(context,R.color.cff5300));

            }
            ll_status.addView(vi);
        }
        ll_status.requestLayout();
        ll_status.invalidate();


    }


}
