/*
 * Shows a list where several items can be toggled, then returns the whole list on submit.
 * Selection state lives in each ListDialogResponse's selected flag, inside the caller's own list.
 * Taps therefore change the caller's objects directly, and onMultipleSelect receives that same
 * list to filter by isSelected. The adapter runs in multiple mode and calls setSelectedList on
 * each tap; submit does not dismiss the dialog.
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
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.util.List;

public class ListDialogMultipleSelect extends Dialog {
    private Context context;
    private List<ListDialogResponse> sessionList;
    private RecyclerView rv_dialog_text;
    private DialogMultipleSelectCallback mCallBack;
    TextView tv_rejection_nodata, tv_title, tv_submit;
    View view_divider;
    String title;
    private ListDialogAdapter mViewAdapter;

    public ListDialogMultipleSelect(Context context, String title, List<ListDialogResponse> sessionList, DialogMultipleSelectCallback mCallBack) {
        super(context, R.style.MyDialog_TRANSPARENT);
        this.context = context;
        this.sessionList = sessionList;
        this.mCallBack = mCallBack;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_multiple_list);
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
        tv_submit = findViewById(R.id.tv_submit);
        // No click callback is passed, because in multiple mode the adapter sends taps to
        // setSelectedList instead.
        mViewAdapter = new ListDialogAdapter(ListDialogMultipleSelect.this, sessionList, true, null);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context.getApplicationContext());
        rv_dialog_text.setLayoutManager(mLayoutManager);
        rv_dialog_text.setItemAnimator(new DefaultItemAnimator());
        rv_dialog_text.setAdapter(mViewAdapter);
        if (title.equals("")) {
            tv_title.setVisibility(View.GONE);
            view_divider.setVisibility(View.GONE);
        } else {
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
            view_divider.setVisibility(View.VISIBLE);
        }
        // With an empty list the submit button is hidden too, so the callback cannot fire when
        // there is nothing to choose.
        if (sessionList.size() > 0) {
            tv_submit.setVisibility(View.VISIBLE);
            rv_dialog_text.setVisibility(View.VISIBLE);
            tv_rejection_nodata.setVisibility(View.GONE);
        } else {
            tv_submit.setVisibility(View.GONE);
            rv_dialog_text.setVisibility(View.GONE);
            tv_rejection_nodata.setVisibility(View.VISIBLE);
        }
        // The list handed back holds every item, selected or not. For example, three items with
        // the second tapped once come back with only that one flagged.
        tv_submit.setOnClickListener(v -> mCallBack.onMultipleSelect(ListDialogMultipleSelect.this, sessionList));
    }


    public interface DialogMultipleSelectCallback {
        void onMultipleSelect(ListDialogMultipleSelect dialog, List<ListDialogResponse> sessionList);
    }

    /**
     * Flips one item's flag, so tapping a row twice returns it to unselected. A negative position
     * is skipped, but the list still refreshes. The adapter is null until onCreate runs, hence the
     * check.
     */
    public void setSelectedList(int position) {
        if (position >= 0) {
            if (sessionList.get(position).isSelected()) {
                sessionList.get(position).setSelected(false);
            } else {
                sessionList.get(position).setSelected(true);
            }
        }
        if (mViewAdapter != null)
            mViewAdapter.notifyDataSetChanged();
    }
}
