/*
 * Binds each holiday's formatted date and name into a row and shows the section header only on the
 * first row. The list reference is shared with HolidaysActivity, which refills it in place and
 * then calls notifyDataSetChanged.
 */
package com.lanvitia.peopledesk.dashboard;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.dashboard.HolidaysListResponce;

import java.util.List;

public class HolidaysAdapter extends RecyclerView.Adapter<HolidaysAdapter.AttendanceViewHolder> {


    private List<HolidaysListResponce.HolidayList> mHolidayLists;
    private Activity context;

    public HolidaysAdapter(Activity mContext, List<HolidaysListResponce.HolidayList> mHolidayLists) {
        this.context = mContext;
        this.mHolidayLists = mHolidayLists;
    }

    @Override
    public AttendanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.row_holidays, parent, false);
        AttendanceViewHolder masterViewHolder = new AttendanceViewHolder(view);
        return masterViewHolder;
    }

    @Override
    public void onBindViewHolder(final AttendanceViewHolder holder, final int position) {
        final HolidaysListResponce.HolidayList holidayListResponceList = mHolidayLists.get(position);
        // The empty-string prefix turns the value into text, so a null date or name appears as the
        // word null.
        holder.tv_month.setText("" + holidayListResponceList.getHolidayDateFormatted());
        holder.tv_month_desc.setText("" + holidayListResponceList.getHolidayName());

        // Visibility is set in both branches because a recycled holder keeps its earlier state.
        // Setting it only for row 0 would leave stray headers on later rows.
        if (position == 0){
            holder.ll_holidays_header.setVisibility(View.VISIBLE);
        }else {
            holder.ll_holidays_header.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mHolidayLists.size();
    }

    /**
     * The class name says attendance, but the holder keeps the holiday row's date, name and header
     * views.
     */
    public class AttendanceViewHolder extends RecyclerView.ViewHolder {
        TextView tv_month;
        TextView tv_month_desc;
        LinearLayout ll_holidays_header;

        public AttendanceViewHolder(View view) {
            super(view);
            tv_month = (TextView) view.findViewById(R.id.tv_month);
            tv_month_desc = (TextView) view.findViewById(R.id.tv_month_desc);
            ll_holidays_header = (LinearLayout) view.findViewById(R.id.ll_holidays_header);
        }
    }

}
