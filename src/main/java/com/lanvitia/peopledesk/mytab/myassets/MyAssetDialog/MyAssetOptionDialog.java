/*
 * Shows a full-width dialog offering up to three asset actions: request, distribute and return.
 * Each action is shown only when the matching flag in the given MyAssetListResponse is nonzero. A
 * tap on a visible action calls the listener's onSelect with this dialog and the fixed string
 * REQUEST, DISTRIBUTE or RETURN, which the caller compares to choose what to open. The dialog
 * never dismisses itself and leaves that to the listener.
 */
package com.lanvitia.peopledesk.mytab.myassets.MyAssetDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.RemarkDialogCallBackClickListener;
import com.lanvitia.peopledesk.models.youtab.MyAssetsModel.MyAssetListResponse;

public class MyAssetOptionDialog extends Dialog {

    Context context;
    LinearLayout ll_request_asset,ll_distribute_asset,ll_return_asset;
    View vw_view1,vw_view2;
    RemarkDialogCallBackClickListener listener;
    MyAssetListResponse assetResponse;
    public MyAssetOptionDialog(Context context, MyAssetListResponse assetResponse, RemarkDialogCallBackClickListener listener) {
        super(context, R.style.MyDialog_TRANSPARENT);
        this.context = context;
        this.assetResponse=assetResponse;
        this.listener = listener;
    }

    /**
     * As in the list dialog, the title feature is dropped before the content is set, and the
     * window is stretched to full width with a wrapped height.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Titlebar hide
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_asset_options);
        if (getWindow() != null)
            getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setTitle("");
        initViews();
    }

    private void initViews(){
        vw_view1=findViewById(R.id.vw_view1);
        vw_view2=findViewById(R.id.vw_view2);
        ll_distribute_asset=findViewById(R.id.ll_distribute_asset);
        ll_return_asset=findViewById(R.id.ll_return_asset);
        ll_request_asset=findViewById(R.id.ll_request_asset);
        // vw_view1 is shown and hidden together with the request row, and vw_view2 together with
        // the distribute row; the return row has no divider of its own. For flags request 1,
        // distribute 0 and return 2, the request row, vw_view1 and the return row show, while the
        // distribute row and vw_view2 are gone.
        if(assetResponse.getRequestFlag() != 0){
            ll_request_asset.setVisibility(View.VISIBLE);
            vw_view1.setVisibility(View.VISIBLE);
        }else{
            ll_request_asset.setVisibility(View.GONE);
            vw_view1.setVisibility(View.GONE);
        }
        if(assetResponse.getDistributeFlag() != 0){
            ll_distribute_asset.setVisibility(View.VISIBLE);
            vw_view2.setVisibility(View.VISIBLE);
        }else{
            ll_distribute_asset.setVisibility(View.GONE);
            vw_view2.setVisibility(View.GONE);
        }
        if(assetResponse.getReturnFlag() != 0){
            ll_return_asset.setVisibility(View.VISIBLE);
        }else{
            ll_return_asset.setVisibility(View.GONE);
        }

        // The three strings passed below must match exactly the ones compared in
        // MyAssetStockDetailsActivity.
        ll_request_asset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelect(MyAssetOptionDialog.this,"REQUEST");
            }
        });

        ll_distribute_asset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelect(MyAssetOptionDialog.this,"DISTRIBUTE");
            }
        });

        ll_return_asset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelect(MyAssetOptionDialog.this,"RETURN");
            }
        });

    }
}
