/*
 * Binds a list of attendance title and value pairs to rows of row_attendance_details, one row per
 * entry. The list is held by reference, so the owning screen changes it in place and calls
 * notifyDataSetChanged to refresh the rows.
 */
package com.lanvitia.peopledesk.mytab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.dashboard.AttendanceYouResponce;

import java.util.List;

public class MyAttendanceDetailListAdapter extends RecyclerView.Adapter<MyAttendanceDetailListAdapter.LeavesViewHolder> {

    /**
     * The same list object the caller passed in; the constructor does not copy it, so the caller's
     * edits appear after a notify call.
     */
    private List<AttendanceYouResponce.AttendanceDetail.Description> attendanceDetails;

    private Context context;

    public MyAttendanceDetailListAdapter(Context context, List<AttendanceYouResponce.AttendanceDetail.Description> attendanceDetails) {
        this.context = context;
        this.attendanceDetails = attendanceDetails;
    }

    @NonNull
    @Override
    public LeavesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_attendance_details, parent, false);
        return new LeavesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LeavesViewHolder holder, int position) {

        // Each row shows one entry's title and value, with position indexing the shared list
        // directly.
        holder.tv_title.setText(attendanceDetails.get(position).getTitle());
        holder.tv_value.setText(attendanceDetails.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        return attendanceDetails.size();
    }

    /**
     * Looks up the two text views once, so binding does not search the view tree again.
     */
    public class LeavesViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title,tv_value;
        public LeavesViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title=itemView.findViewById(R.id.tv_title);
            tv_value=itemView.findViewById(R.id.tv_value);
        }
    }
}
