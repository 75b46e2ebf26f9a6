/*
 * Shows a full-width dialog that lists asset entries by name, with an optional title and a
 * fallback text when the list is empty. The constructor only stores the context, title, entries
 * and callback, and the views are found and filled in onCreate through initViews. The entries go
 * to MyAssetListDialogAdapter together with this dialog. A tapped row therefore reports both the
 * dialog and its position to the caller's DialogCallBackClickListener.
 */
package com.lanvitia.peopledesk.mytab.myassets.MyAssetDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.models.youtab.MyAssetsModel.MyAssetListResponse;

import java.util.List;

public class MyAssetListDialog extends Dialog {

    TextView tv_rejection_nodata,tv_title;
    private Context context;
    private DialogCallBackClickListener mCallBack;
    private RecyclerView rv_dialog_text;
    private List<MyAssetListResponse.ReceivedList> receivedLists;
    String title;
    View view_divider;
    public MyAssetListDialog(Context context, String title,List<MyAssetListResponse.ReceivedList> receivedLists, DialogCallBackClickListener listener) {
        super(context, R.style.MyDialog_TRANSPARENT);
        this.context = context;
        this.receivedLists=receivedLists;
        this.mCallBack = listener;
        this.title=title;
    }

    /**
     * The no-title feature is requested before setContentView because Android rejects window
     * feature requests once content is set. The window is then widened to the screen width, while
     * its height follows the content.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Titlebar hide
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_list);
        if (getWindow() != null)
            getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setTitle("");
        initViews();
    }

    private void initViews() {
        tv_rejection_nodata = findViewById(R.id.tv_rejection_nodata);
        tv_title = findViewById(R.id.tv_title);
        rv_dialog_text = findViewById(R.id.rv_dialog_text);
        view_divider = findViewById(R.id.view_divider);

        // The adapter receives this dialog so that the callback can dismiss it after a row is
        // chosen.
        MyAssetListDialogAdapter rejectionDialogAdapter = new MyAssetListDialogAdapter(this,receivedLists, mCallBack);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context.getApplicationContext());
        rv_dialog_text.setLayoutManager(layoutManager);
        rv_dialog_text.setItemAnimator(new DefaultItemAnimator());
        rv_dialog_text.setAdapter(rejectionDialogAdapter);

        // An empty title hides both the title text and its divider, so no blank header is drawn.
        if(title.equals("")){
            tv_title.setVisibility(View.GONE);
            view_divider.setVisibility(View.GONE);
        }else{
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
            view_divider.setVisibility(View.VISIBLE);
        }
        // With zero entries the list is hidden and only the no-data text is shown; with one or
        // more entries it is the other way round.
        if (receivedLists.size() > 0) {
            rv_dialog_text.setVisibility(View.VISIBLE);
            tv_rejection_nodata.setVisibility(View.GONE);
        } else {
            rv_dialog_text.setVisibility(View.GONE);
            tv_rejection_nodata.setVisibility(View.VISIBLE);
        }

    }

    public void closeDialog() {
        dismiss();
    }

}
