/*
 * Shows a title, a divider and a vertical list of attendance statuses in a full-width dialog, or a
 * no-data message when the list is empty. The list and the selection callback come in through the
 * constructor and are handed to StatusSelectionDialogAdapter during onCreate. The adapter reports
 * a tapped row by passing this dialog and the row position to the callback.
 */
package com.lanvitia.peopledesk.teamleader.teams;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.models.tl_activitys.MonthlyAttendanceResponce;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.List;

public class StatusSelectionDialog extends Dialog {
    private Context context;
    private List<MonthlyAttendanceResponce.AttendanceStatus> attendanceStatusList;
    private DialogCallBackClickListener mCallBack;
    TextView tv_title;
    View view_divider;
    private RecyclerView rv_dialog_text;
    TextView tv_rejection_nodata;

    public StatusSelectionDialog(Context context, List<MonthlyAttendanceResponce.AttendanceStatus> attendanceStatusList, DialogCallBackClickListener mCallBack) {
        super(context, R.style.MyDialog_TRANSPARENT);
        this.context = context;
        // The list is kept by reference and must not be null, because initViews reads its size.
        this.attendanceStatusList = attendanceStatusList;
        this.mCallBack = mCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_list);
        // The dialog spans the full screen width while its height follows the content; getWindow
        // can return null, so it is checked first.
        if (getWindow() != null)
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        setTitle(R.string.act_monthly_atten_title);
        initViews();
    }

    private void initViews() {
        tv_rejection_nodata = findViewById(R.id.tv_rejection_nodata);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(R.string.act_monthly_atten_title);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setTextSize(20);
        rv_dialog_text = findViewById(R.id.rv_dialog_text);
        view_divider = findViewById(R.id.view_divider);
        // Insets the divider by 50 dp on each side, converted to pixels for the current screen
        // density.
        view_divider.setPadding(NativeUtils.convertDpToPx(context, 50), 0, NativeUtils.convertDpToPx(context, 50), 0);
        // The adapter is given this dialog so the callback learns which dialog a selection came
        // from.
        StatusSelectionDialogAdapter dialogAdapter = new StatusSelectionDialogAdapter(StatusSelectionDialog.this, attendanceStatusList, mCallBack);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context.getApplicationContext());
        rv_dialog_text.setLayoutManager(linearLayoutManager);
        rv_dialog_text.setItemAnimator(new DefaultItemAnimator());
        rv_dialog_text.setAdapter(dialogAdapter);
        // An empty list is replaced on screen by the no-data text; the adapter is attached either
        // way, so only visibility differs.
        if (attendanceStatusList.size() > 0) {
            rv_dialog_text.setVisibility(View.VISIBLE);
            tv_rejection_nodata.setVisibility(View.GONE);
        } else {
            rv_dialog_text.setVisibility(View.GONE);
            tv_rejection_nodata.setVisibility(View.VISIBLE);
        }
    }
}
