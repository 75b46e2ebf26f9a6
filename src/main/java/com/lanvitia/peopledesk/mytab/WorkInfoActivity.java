package com.lanvitia.peopledesk.mytab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.youtab.WorkInfoResponce;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * The user's work information: each group of title/value pairs from api/work_info is shown as
 * one block of rows.
 */
public class WorkInfoActivity extends LanvitiaBaseActivity {

    LinearLayout ll_work_info, ll_empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_work_info);
    }

    @Override
    protected void initViews() {
        if (getIntent().hasExtra("TITLE")) {
            setHeaderCustomActionBar(getIntent().getStringExtra("TITLE"));
        } else {
            setHeaderCustomActionBar(getString(R.string.act_work_info));
        }
        ll_work_info = findViewById(R.id.ll_work_info);
        ll_empty = findViewById(R.id.ll_empty);
        callPostData("api/work_info", new JSONObject(), true, false);
    }

    @Override
    public boolean callLocationMain() {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(boolean isPermissionGranted, int typeValue) {

    }

    @Override
    public void onLocationResponse() {

    }

    @Override
    public void onSuccessResponse(String urlType, String responseData) {
        switch (urlType) {
            case "api/work_info":
                WorkInfoResponce data = new Gson().fromJson(NativeUtils.getJsonReader(responseData), WorkInfoResponce.class);
                if (data != null && data.getStatus() != null && data.getStatus()) {
                    ll_work_info.removeAllViews();
                    LayoutInflater inflater = LayoutInflater.from(this);
                    for (List<WorkInfoResponce.WorkInfo> group : data.getWorkInfo()) {
                        if (group == null) {
                            continue;
                        }
                        View block = inflater.inflate(R.layout.row_work_info, ll_work_info, false);
                        LinearLayout ll_rows = block.findViewById(R.id.ll_rows);
                        for (WorkInfoResponce.WorkInfo info : group) {
                            if (info == null) {
                                continue;
                            }
                            View row = inflater.inflate(R.layout.row_work_info_item, ll_rows, false);
                            ((TextView) row.findViewById(R.id.tv_title)).setText(info.getTitle());
                            ((TextView) row.findViewById(R.id.tv_value)).setText(info.getValue());
                            ll_rows.addView(row);
                        }
                        ll_work_info.addView(block);
                    }
                    ll_empty.setVisibility(ll_work_info.getChildCount() > 0 ? View.GONE : View.VISIBLE);
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
        }
    }

    @Override
    public void onFailureResponse(String urlType, String responseData) {

    }
}
