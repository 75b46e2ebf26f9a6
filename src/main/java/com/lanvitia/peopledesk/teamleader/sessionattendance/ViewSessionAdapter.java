/*
 * Lists the sessions of one member's day on the detail screen, one row per
 * ViewSessionListResponse.SessionList entry showing its name, start and end time, marked state and
 * check-in time. It keeps the caller's list reference rather than a copy and has no click
 * handling.
 */
package com.lanvitia.peopledesk.teamleader.sessionattendance;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;

import java.util.List;

public class ViewSessionAdapter extends RecyclerView.Adapter<ViewSessionAdapter.ViewHolder> {
    Activity activity;
    List<ViewSessionListResponse.SessionList> list;

    public ViewSessionAdapter(Activity activity, List<ViewSessionListResponse.SessionList> list) {
        this.activity = activity;
        this.list = list;
    }


    @NonNull
    @Override
    public ViewSessionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_view_session_attendance, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Each bind sets all four text views, so a reused holder shows nothing left from its previous
     * row.
     */
    @Override
    public void onBindViewHolder( ViewSessionAdapter.ViewHolder holder, int position) {

        holder.tv_user_name.setText(list.get(position).getName());
        // Start and end are shown as "start - end" exactly as received, with no time formatting.
        holder.tv_start_end_time.setText(list.get(position).getStartTime()+" - "+list.get(position).getEndTime());
        // Status is compared as the string "1": a match shows Marked in the time-in colour, and
        // any other value shows Not Marked in the time-out colour.
        if (list.get(position).getStatus().equals("1")){
            holder.tv_status.setText("Marked");
            holder.tv_status.setTextColor(activity.getResources().getColor(R.color.session_time_in));
        }else {
            holder.tv_status.setText("Not Marked");
            holder.tv_status.setTextColor(activity.getResources().getColor(R.color.session_time_out));
        }
       // An empty check-in time shows NA instead of a blank field.
       if (list.get(position).getCheckInTime().equals("")){
           holder.tv_time.setText("NA");
       }else {
           holder.tv_time.setText(list.get(position).getCheckInTime());
       }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the four text views, found once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_user_name, tv_time, tv_status,tv_start_end_time;

        public ViewHolder(@NonNull View view) {
            super(view);
            tv_user_name = view.findViewById(R.id.tv_user_name);
            tv_time = view.findViewById(R.id.tv_time);
            tv_status = view.findViewById(R.id.tv_status);
            tv_start_end_time = view.findViewById(R.id.tv_start_end_time);
        }
    }
}
