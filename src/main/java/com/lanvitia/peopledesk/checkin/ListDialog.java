/*
 * Shows a titled list in a RecyclerView for picking one entry. The shared ListDialogAdapter runs
 * in single-select mode with the caller's callback, so a tap reports the dialog and the row's
 * position, not an item id, and leaves dismissing to the caller. An empty title hides the title
 * and divider, and an empty list swaps the list for a no-data message.
 */
package com.lanvitia.peopledesk.checkin;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.util.List;

public class ListDialog extends Dialog {
    private Context context;
    private List<ListDialogResponse> sessionList;
    private RecyclerView rv_dialog_text;
    private DialogCallBackClickListener mCallBack;
    TextView tv_rejection_nodata, tv_title;
    View view_divider;
    String title;

    /**
     * Arguments are only stored here, and views are looked up in onCreate, so the list and title
     * must be ready before the dialog is shown.
     */
    public ListDialog(Context context, String title, List<ListDialogResponse> sessionList, DialogCallBackClickListener mCallBack) {
        super(context, R.style.MyDialog_TRANSPARENT);
        init(context, title, sessionList, mCallBack);
    }

    private void init(Context context, String title, List<ListDialogResponse> sessionList, DialogCallBackClickListener mCallBack) {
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
            getWindow().setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT);
        setTitle("");
        initViews();
    }

    private void initViews() {
        tv_rejection_nodata = findViewById(R.id.tv_rejection_nodata);
        tv_title = findViewById(R.id.tv_title);
        rv_dialog_text = findViewById(R.id.rv_dialog_text);
        view_divider = findViewById(R.id.view_divider);
        // Passing this dialog matters, because the adapter fires the callback only when its dialog
        // is a ListDialog.
        ListDialogAdapter mViewAdapter = new ListDialogAdapter(ListDialog.this, sessionList, false, mCallBack);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context.getApplicationContext());
        rv_dialog_text.setLayoutManager(mLayoutManager);
        rv_dialog_text.setItemAnimator(new DefaultItemAnimator());
        rv_dialog_text.setAdapter(mViewAdapter);
        // The title must not be null. Only the exact empty string hides the header, so a title
        // made of spaces still shows it.
        if (title.equals("")) {
            tv_title.setVisibility(View.GONE);
            view_divider.setVisibility(View.GONE);
        } else {
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
            view_divider.setVisibility(View.VISIBLE);
        }
        // Visibility is decided once here. Items added after the dialog is created do not bring
        // back a list that was hidden for being empty.
        if (sessionList.size() > 0) {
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
