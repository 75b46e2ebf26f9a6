/*
 * Binds daily attendance details to rows that show a formatted date, a server-coloured status and
 * a selection checkbox. Checkbox visibility comes from the owning MonthlyAttendanceActivity's
 * cycleAttendanceFlag and each entry's edit flag. The checked image comes from the entry's check
 * flag. Taps are forwarded to addSelectedEmployee with the row position, so selection state and
 * refresh are owned by the activity.
 */
package com.lanvitia.peopledesk.teamleader.teams;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.tl_activitys.MonthlyAttendanceResponce;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MonthlyAttendanceAdapter extends RecyclerView.Adapter<MonthlyAttendanceAdapter.ViewHolder>{

    MonthlyAttendanceActivity context;
    List<MonthlyAttendanceResponce.AttendanceDetail> mDetails;
    /**
     * Parses shift dates in yyyy-MM-dd form; sdfFormat re-renders them as weekday, month, day and
     * year. Both are held per adapter, and SimpleDateFormat is not thread-safe.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdfFormat = new SimpleDateFormat("EEE, MMM dd, yyyy");

    public MonthlyAttendanceAdapter(MonthlyAttendanceActivity context, List<MonthlyAttendanceResponce.AttendanceDetail> mDetails) {
        this.context = context;
        this.mDetails = mDetails;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_monthly_attendance, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.tv_date.setText(convertdate(mDetails.get(position).getShiftDate()));
        holder.tv_status.setText(mDetails.get(position).getStatus());

        // The colour arrives without a leading hash, so "FF0000" becomes "#FF0000".
        // Color.parseColor throws IllegalArgumentException for a value it cannot parse.
        holder.tv_status.setTextColor(Color.parseColor("#"+ mDetails.get(position).getColor()));

        if (context.cycleAttendanceFlag == 1) {
            holder.iv_select.setVisibility(View.VISIBLE);
        } else {
            holder.iv_select.setVisibility(View.GONE);
        }

        // Sets the final visibility: GONE when cycle attendance is off, VISIBLE for editable days,
        // and otherwise INVISIBLE. INVISIBLE keeps the checkbox's space so the row layout stays
        // aligned.
        if (context.cycleAttendanceFlag != 1) {
            holder.iv_select.setVisibility(View.GONE);
        } else if(mDetails.get(position).getEditFlag()==1){
            holder.iv_select.setVisibility(View.VISIBLE);
        }else {
            holder.iv_select.setVisibility(View.INVISIBLE);
        }

        // The image is set on every bind because recycled holders keep the previous row's image.
        if(mDetails.get(position).isCheckFlag()){
            holder.iv_select.setImageResource(R.drawable.check_selected);
        }else {
            holder.iv_select.setImageResource(R.drawable.check_unselected);
        }

        holder.iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The bound position is handed to the activity, which owns toggling the entry and
                // refreshing the list.
                context.addSelectedEmployee(position);

            }
        });

    }

    @Override
    public int getItemCount() {
        return mDetails.size();
    }

    @SuppressLint("SimpleDateFormat")
    public String convertdate(String dateString) {
        Date date = new Date();
        try {
             date = sdf.parse(dateString);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdfFormat.format(date);
    }



    /**
     * Caches the date, status and checkbox views for one row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView tv_date,tv_status;
        ImageView iv_select;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_date = itemView.findViewById(R.id.tv_date);
            tv_status = itemView.findViewById(R.id.tv_status);
            iv_select = itemView.findViewById(R.id.iv_select);

        }
    }
}
