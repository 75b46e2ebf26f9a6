/*
 * Binds one row per employee in a session's attendance list, showing the name, the employee ID and
 * the profile picture. The approve, reject and detail taps are handed to a
 * SessionAttendanceApproval callback, so the adapter makes no requests itself. The adapter keeps
 * the list it was given, so the activity's edits to that list show up after a notify call.
 */
package com.lanvitia.peopledesk.teamleader.approval.sessions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.tl_activitys.SessionAttendanceListResponse;
import com.lanvitia.peopledesk.utils.ImageUtils;

import java.util.List;

public class SessionAttendanceAdapter extends RecyclerView.Adapter<SessionAttendanceAdapter.AttendanceViewHolder> {
    SessionAttendanceListActivity activity;
    /**
     * The caller's list, used directly; getItemCount and binding both read from it.
     */
    List<SessionAttendanceListResponse.EmployeeList> employeeLists;
    SessionAttendanceApproval sessionCallback;

    public SessionAttendanceAdapter(SessionAttendanceListActivity activity, List<SessionAttendanceListResponse.EmployeeList> employeeLists, SessionAttendanceApproval callback) {
        this.activity = activity;
        this.employeeLists = employeeLists;
        this.sessionCallback = callback;
    }

    @NonNull
    @Override
    public AttendanceViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.row_session_attendance, viewGroup, false);
        return new AttendanceViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull AttendanceViewHolder holder, int pos) {
        // The listeners below capture this row and pos from this bind, so the index passed back is
        // the row's position at the moment it was bound.
        SessionAttendanceListResponse.EmployeeList lists = employeeLists.get(pos);
        holder.tv_name.setText(lists.getEmployeeName());
        // The ID is prefixed with a fixed "Emp ID : " label.
        holder.tv_emp_id.setText("Emp ID : " + lists.getEmployeeId());
        ImageUtils.loadImage(activity, holder.iv_profile_pic, lists.getProfilePicture(), true, false);
        holder.iv_profile_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the thumbnail opens the same picture URL in a popup.
                ImageUtils.popupImage(activity, lists.getProfilePicture());
            }
        });
        holder.tv_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // true marks approve; the reject button below passes false to the same method.
                sessionCallback.approve_reject(lists, true, pos);
            }
        });
        holder.tv_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sessionCallback.approve_reject(lists, false, pos);
            }
        });
        holder.rl_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail tap sends the row only, without its position.
                sessionCallback.onClickDetail(lists);
            }
        });
    }

    @Override
    public int getItemCount() {
        return employeeLists.size();
    }

    /**
     * Caches the row's views once per inflated layout, so binding does no lookups.
     */
    public class AttendanceViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_profile_pic;
        TextView tv_name, tv_emp_id, tv_reject, tv_approve;
        RelativeLayout rl_detail;

        public AttendanceViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_profile_pic = itemView.findViewById(R.id.iv_profile_pic);
            rl_detail = itemView.findViewById(R.id.rl_detail);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_emp_id = itemView.findViewById(R.id.tv_emp_id);
            tv_reject = itemView.findViewById(R.id.tv_reject);
            tv_approve = itemView.findViewById(R.id.tv_approve);
        }
    }

    /**
     * Implemented by the screen hosting the list. It receives the row, whether it is an approval
     * and its bound position, or just the row for a detail tap.
     */
    public interface SessionAttendanceApproval {
        void approve_reject(SessionAttendanceListResponse.EmployeeList employeeList, boolean isApprove, int position);

        void onClickDetail(SessionAttendanceListResponse.EmployeeList employeeList);
    }
}
