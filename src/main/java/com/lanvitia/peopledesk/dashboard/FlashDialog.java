/*
 * Shows a dialog listing flash entries from a FlashListResponse, making sure an attendance entry
 * sits at the top. The constructor only stores the response; the list and adapter are built in
 * initViews, run from onCreate. setDailyActivityFlag stores three values that initViews passes to
 * the adapter, so it must be called before the dialog is created for them to take effect;
 * otherwise the adapter receives -1 for each.
 */
package com.lanvitia.peopledesk.dashboard;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.dashboard.FlashListResponse;

import java.util.ArrayList;
import java.util.List;

public class FlashDialog extends Dialog {
    /**
     * Holds a copy of the response's flash entries plus any attendance entry inserted at the
     * front.
     */
    List<FlashListResponse.FlashList> flashLists = new ArrayList<>();
    FlashListResponse flashListResponse;
    private Activity context;
    private RecyclerView rv_flash;
    private int dailyActivityCheckInFlag = -1;
    private int dailyActivityCheckOutFlag = -1;
    private int dailyActivityCheckInActivityId = -1;

    public FlashDialog(Activity activity, FlashListResponse flashListResponse) {
        super(activity, R.style.MyDialog_TRANSPARENT);
        this.context = activity;
        this.flashListResponse = flashListResponse;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_flash);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        setTitle("");
        initViews();
    }

    public void setDailyActivityFlag(int dailyActivityCheckInFlag, int dailyActivityCheckOutFlag, int dailyActivityCheckInActivityId) {
        this.dailyActivityCheckInFlag = dailyActivityCheckInFlag;
        this.dailyActivityCheckOutFlag = dailyActivityCheckOutFlag;
        this.dailyActivityCheckInActivityId = dailyActivityCheckInActivityId;

    }

    private void initViews() {
        rv_flash = (RecyclerView) findViewById(R.id.rv_flash);
        // Clearing first keeps the list from accumulating entries if initViews runs again.
        flashLists.clear();
        flashLists.addAll(flashListResponse.getFlashOperationsList().getFlashList());
        // If the first entry is already attendance it gets sub-type "Y" and the employee name;
        // otherwise a new attendance entry with sub-type "N" is inserted at index 0. For example
        // [visit, task] becomes [attendance(N), visit, task]. An empty list gets no attendance
        // entry.
        if (flashLists.size()>0) {
            if (flashLists.get(0).getType().equals("attendance")) {
                flashLists.get(0).setSubType("Y");
                flashLists.get(0).setEmpName(flashListResponse.getName());
            } else {
                // FlashList is an inner class, so a throwaway FlashListResponse instance is
                // created to construct it.
                FlashListResponse.FlashList flashList = new FlashListResponse().new FlashList();
                flashList.setType("attendance");
                flashList.setSubType("N");
                flashList.setEmpName(flashListResponse.getName());
                flashLists.add(0, flashList);
            }
        }
            // The adapter is built even when the list is empty, in which case the dialog shows no
            // rows.
            FlashDialogAdapter adapter = new FlashDialogAdapter(context, flashLists, flashListResponse.getAttendanceType());
            adapter.setDailyActivityFlag(dailyActivityCheckInFlag, dailyActivityCheckOutFlag, dailyActivityCheckInActivityId);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context.getApplicationContext());
            rv_flash.setLayoutManager(layoutManager);
            rv_flash.setItemAnimator(new DefaultItemAnimator());
            rv_flash.setAdapter(adapter);
        }
    }
