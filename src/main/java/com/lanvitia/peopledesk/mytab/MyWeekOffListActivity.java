package com.lanvitia.peopledesk.mytab;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.LanvitiaBaseActivity;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.youtab.WeekOffListResponse;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's week-off requests, loaded page by page, with the available count and an apply
 * button. A row opens WeekOffDetailsActivity; a cancel there or an apply reloads the list.
 */
public class MyWeekOffListActivity extends LanvitiaBaseActivity {

    private static final int INTENT_APPLY = 103;
    RecyclerView rv_week_off;
    LinearLayout ll_empty;
    TextView tv_available_week_off, tv_apply;
    List<WeekOffListResponse.WeekOffList> weekOffList = new ArrayList<>();
    WeekOffListAdapter weekOffListAdapter;
    private int page = 1, LIMIT = 15;
    private boolean myLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_my_week_off_list);
    }

    @Override
    protected void initViews() {
        if (getIntent().hasExtra("TITLE")) {
            setHeaderCustomActionBar(getIntent().getStringExtra("TITLE"));
        } else {
            setHeaderCustomActionBar(getString(R.string.act_my_week_off));
        }
        rv_week_off = findViewById(R.id.rv_week_off);
        ll_empty = findViewById(R.id.ll_empty);
        tv_available_week_off = findViewById(R.id.tv_available_week_off);
        tv_apply = findViewById(R.id.tv_apply);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_week_off.setLayoutManager(layoutManager);
        weekOffListAdapter = new WeekOffListAdapter();
        rv_week_off.setAdapter(weekOffListAdapter);
        rv_week_off.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (myLoading && layoutManager.getChildCount() + layoutManager.findFirstVisibleItemPosition() >= layoutManager.getItemCount()) {
                    myLoading = false;
                    page++;
                    callWeekOffList(false);
                }
            }
        });

        tv_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MyWeekOffListActivity.this, ApplyWeekOffActivity.class), INTENT_APPLY);
            }
        });

        callWeekOffList(true);
    }

    private void callWeekOffList(boolean isLoad) {
        if (isLoad) {
            page = 1;
            myLoading = false;
        }
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("page", String.valueOf(page));
            jobj.put("limit", String.valueOf(LIMIT));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callPostData("api/weekoff_list", jobj, isLoad, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INTENT_APPLY && resultCode == RESULT_OK) {
            callWeekOffList(true);
        }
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
            case "api/weekoff_list":
                WeekOffListResponse data = new Gson().fromJson(NativeUtils.getJsonReader(responseData), WeekOffListResponse.class);
                if (data != null && data.getStatus() != null && data.getStatus()) {
                    if (page == 1) {
                        weekOffList.clear();
                    }
                    weekOffList.addAll(data.getweekOffList());
                    weekOffListAdapter.notifyDataSetChanged();
                    tv_available_week_off.setVisibility(View.VISIBLE);
                    tv_available_week_off.setText(getString(R.string.act_available_week_off) + " - " + data.getAvailableWeekoffCount());
                    if (weekOffList.size() <= 0 && page == 1) {
                        ll_empty.setVisibility(View.VISIBLE);
                    } else {
                        ll_empty.setVisibility(View.GONE);
                    }
                    myLoading = weekOffList.size() < data.getTotal();
                } else {
                    NativeUtils.successNoAlert(this);
                }
                break;
        }
    }

    @Override
    public void onFailureResponse(String urlType, String responseData) {
        if ("api/weekoff_list".equals(urlType) && page > 1) {
            page = page - 1;
            myLoading = true;
        }
    }

    /**
     * Rows reuse row_leave_list: the from date on the left, the date range, the reason and the
     * number of days, coloured by approval flag (0 pending, 1 approved, 2 rejected).
     */
    class WeekOffListAdapter extends RecyclerView.Adapter<WeekOffListAdapter.ViewHolder> {
        SimpleDateFormat sdf_server = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf_date = new SimpleDateFormat("dd");
        SimpleDateFormat sdf_month = new SimpleDateFormat("MMM");
        SimpleDateFormat sdf_day = new SimpleDateFormat("EEE");

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_leave_list, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            WeekOffListResponse.WeekOffList weekOff = weekOffList.get(position);
            try {
                Date date = sdf_server.parse(weekOff.getFromDate());
                holder.tv_date.setText(sdf_date.format(date));
                holder.tv_month.setText(sdf_month.format(date));
                holder.tv_day.setText(sdf_day.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.tv_leave_type.setText(weekOff.getFromDate() + " to " + weekOff.getToDate());
            holder.tv_reason.setText(weekOff.getReason());
            holder.tv_status.setText(String.valueOf(weekOff.getNoOfDays()));
            int colour = R.color.ceaac06;
            if (weekOff.getApprovalFlag() == 1) {
                colour = R.color.c31a248;
            } else if (weekOff.getApprovalFlag() == 2) {
                colour = R.color.cff5300;
            }
            holder.tv_date.setTextColor(ContextCompat.getColor(MyWeekOffListActivity.this, colour));
            holder.tv_month.setTextColor(ContextCompat.getColor(MyWeekOffListActivity.this, colour));
            holder.tv_day.setTextColor(ContextCompat.getColor(MyWeekOffListActivity.this, colour));
        }

        @Override
        public int getItemCount() {
            return weekOffList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView tv_date, tv_day, tv_month, tv_leave_type, tv_reason, tv_status;

            ViewHolder(View view) {
                super(view);
                tv_date = view.findViewById(R.id.tv_date);
                tv_day = view.findViewById(R.id.tv_day);
                tv_month = view.findViewById(R.id.tv_month);
                tv_leave_type = view.findViewById(R.id.tv_leave_type);
                tv_reason = view.findViewById(R.id.tv_reason);
                tv_status = view.findViewById(R.id.tv_status);
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                int position = getAdapterPosition();
                if (position < 0) {
                    return;
                }
                Intent intent = new Intent(MyWeekOffListActivity.this, WeekOffDetailsActivity.class);
                intent.putExtra("WEEK_OFF_ID", String.valueOf(weekOffList.get(position).getId()));
                startActivityForResult(intent, INTENT_APPLY);
            }
        }
    }
}
