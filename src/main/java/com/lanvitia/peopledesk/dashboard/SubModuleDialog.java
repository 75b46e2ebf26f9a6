/*
 * Lists sub-module entries in a vertical RecyclerView through SubModuleDialogAdapter. The adapter
 * gets the dialog itself and the caller's callback, so item handling can close the dialog through
 * closeDialog. An empty title hides the title and its divider. An empty list hides the list and
 * shows the no-data text instead.
 */
package com.lanvitia.peopledesk.dashboard;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.models.beatstab.BeatRewampListResponse;

import java.util.List;

public class SubModuleDialog extends Dialog {
    private RecyclerView rv_dialog_text;
    private Context context;
    private List<BeatRewampListResponse.SubModule> sessionList;
    private DialogCallBackClickListener mCallBack;
    TextView tv_rejection_nodata, tv_title;
    View view_divider;
    String title;

    public SubModuleDialog(Context context, String title, List<BeatRewampListResponse.SubModule> sessionList, DialogCallBackClickListener mCallBack) {
        super(context, R.style.MyDialog_TRANSPARENT);
        init(context, title, sessionList, mCallBack);
    }

    /**
     * Stores the arguments for onCreate; title and sessionList must not be null, because initViews
     * calls equals on the title and size on the list.
     */
    private void init(Context context, String title, List<BeatRewampListResponse.SubModule> sessionList, DialogCallBackClickListener mCallBack) {
        this.context = context;
        this.sessionList = sessionList;
        this.mCallBack = mCallBack;
        this.title = title;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_list);
        if (getWindow() != null)
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setTitle("");
        initViews();
    }

    private void initViews() {
        tv_rejection_nodata = findViewById(R.id.tv_rejection_nodata);
        tv_title = findViewById(R.id.tv_title);
        rv_dialog_text = findViewById(R.id.rv_dialog_text);
        view_divider = findViewById(R.id.view_divider);

        // The adapter receives this dialog so its item handling can call closeDialog.
        SubModuleDialogAdapter adapter = new SubModuleDialogAdapter(SubModuleDialog.this, sessionList, mCallBack);
        // The layout manager uses the application context, while the dialog keeps the caller's
        // context.
        LinearLayoutManager manager = new LinearLayoutManager(context.getApplicationContext());
        rv_dialog_text.setLayoutManager(manager);
        rv_dialog_text.setItemAnimator(new DefaultItemAnimator());
        rv_dialog_text.setAdapter(adapter);
        // Only the exact empty string hides the header; any other text, including spaces, is shown
        // with the divider.
        if (title.equals("")) {
            tv_title.setVisibility(View.GONE);
            view_divider.setVisibility(View.GONE);
        } else {
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
            view_divider.setVisibility(View.VISIBLE);

        }
        // An empty list swaps in the no-data label. The adapter is still attached above.
        if (sessionList.size() > 0) {
            rv_dialog_text.setVisibility(View.VISIBLE);
            tv_rejection_nodata.setVisibility(View.GONE);
        } else {
            rv_dialog_text.setVisibility(View.GONE);
            tv_rejection_nodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Public close method for the adapter or callback to call once an item is handled.
     */
    public void closeDialog() {
        this.dismiss();
    }
}
