/*
 * Renders attendance regularization requests as RecyclerView rows, each showing the employee's
 * photo, name, id, date, actual check-in/out span and requested regularized span. Taps are
 * forwarded to the owning RegularizeApprovalActivity: approve and reject call its
 * callApproveReject with action "1" or "2", the detail area calls callApprovalDetail, and the
 * photo opens a popup. The adapter keeps the list reference it was given, so any change the
 * activity makes to that list must be followed by a notify call before rows are rebound.
 */
package com.lanvitia.peopledesk.teamleader.approval.regularize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.tl_activitys.TLRegularizeResponse;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.List;

public class RegularizeApprovalAdapter extends RecyclerView.Adapter<RegularizeApprovalAdapter.LeavesViewHolder> {
    /**
     * Same list object the activity passed in; getItemCount and every bind read it directly, so
     * positions are only valid against its current contents.
     */
    List<TLRegularizeResponse.AttendanceRegularizationList> attendanceRegularizationLists;
    private RegularizeApprovalActivity activity;

    public RegularizeApprovalAdapter(RegularizeApprovalActivity activity, List<TLRegularizeResponse.AttendanceRegularizationList> attendanceRegularizationLists) {
        this.activity = activity;
        this.attendanceRegularizationLists = attendanceRegularizationLists;
    }

    @Override
    public LeavesViewHolder onCreateViewHolder(ViewGroup viewGroup, final int type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate((R.layout.row_regularize_approval), viewGroup, false);
        return new LeavesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LeavesViewHolder leavesViewHolder, final int position) {
        // An empty picture string clears the drawable, so a recycled row does not keep showing the
        // previous employee's photo.
        if (!attendanceRegularizationLists.get(position).getProfilePicture().equals("")) {
            ImageUtils.loadImage(activity,leavesViewHolder.iv_profile_pic, attendanceRegularizationLists.get(position).getProfilePicture(), false, false);
        } else {
            leavesViewHolder.iv_profile_pic.setImageDrawable(null);
        }

        leavesViewHolder.tv_name.setText(attendanceRegularizationLists.get(position).getEmployeeName());
        leavesViewHolder.tv_emp_id.setText("Emp Id : " + attendanceRegularizationLists.get(position).getEmployeeId());
        if (!attendanceRegularizationLists.get(position).getAttendanceDate().equals("")) {
            leavesViewHolder.tv_date.setText(attendanceRegularizationLists.get(position).getAttendanceDate());
        } else {
            leavesViewHolder.tv_date.setText("");
        }
        // Both spans start as " - ". With no check-in and no check-out the actual column shows
        // just " - ", and with only a check-in it shows "<check-in> - ".
        String actual_checkout_time = " - ";
        String regularize_checkout_time = " - ";
        if (!attendanceRegularizationLists.get(position).getCheckOutTime().equals("")) {
            // Both times present gives "<check-in> - <check-out>", each formatted by
            // getTimeFromTime; the leading " - " is part of the check-out piece, so the check-in
            // text is simply prefixed to it.
            actual_checkout_time = attendanceRegularizationLists.get(position).getCheckOutTime().equals("") ? "" : " - " + NativeUtils.getTimeFromTime(attendanceRegularizationLists.get(position).getCheckOutTime());
        }
        if (!attendanceRegularizationLists.get(position).getRegulariseCheckOutTime().equals("")) {
            // Flag 0 formats the requested check-out as a time only; any other flag value formats
            // it with getDateTimeFromDateTime, so date and time are shown.
            if (attendanceRegularizationLists.get(position).getRegulariseCheckoutFlag() == 0) {
                regularize_checkout_time = attendanceRegularizationLists.get(position).getRegulariseCheckOutTime().equals("") ? "" : " - " + NativeUtils.getTimeFromTime(attendanceRegularizationLists.get(position).getRegulariseCheckOutTime());
            } else {
                regularize_checkout_time = attendanceRegularizationLists.get(position).getRegulariseCheckOutTime().equals("") ? "" : " - " + NativeUtils.getDateTimeFromDateTime(attendanceRegularizationLists.get(position).getRegulariseCheckOutTime());
            }
        }
        // With an empty check-in the column shows only the check-out part, which still begins with
        // " - ".
        if (attendanceRegularizationLists.get(position).getCheckInTime().equals("")) {
            leavesViewHolder.tv_actual.setText(actual_checkout_time);
        } else {
            leavesViewHolder.tv_actual.setText(NativeUtils.getTimeFromTime(attendanceRegularizationLists.get(position).getCheckInTime()) + actual_checkout_time);
        }

        if (attendanceRegularizationLists.get(position).getRegulariseCheckInTime().equals("")) {
            leavesViewHolder.tv_regularized.setText(regularize_checkout_time);
        } else {
            // The check-in flag is read separately from the check-out flag, so one end of the
            // requested span can show a date and time while the other shows a time only.
            if (attendanceRegularizationLists.get(position).getRegulariseCheckinFlag() == 0) {
                leavesViewHolder.tv_regularized.setText(NativeUtils.getTimeFromTime(attendanceRegularizationLists.get(position).getRegulariseCheckInTime()) + regularize_checkout_time);
            } else {
                leavesViewHolder.tv_regularized.setText(NativeUtils.getDateTimeFromDateTime(attendanceRegularizationLists.get(position).getRegulariseCheckInTime()) + regularize_checkout_time);
            }
        }

        // These listeners capture the position at bind time; items must be rebound after the list
        // changes, or a click can refer to a different or missing entry. "1" approves and "2"
        // rejects, with the request id passed as text.
        leavesViewHolder.tv_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.callApproveReject("1", String.valueOf(attendanceRegularizationLists.get(position).getAttendanceRegularisesId()), position);
            }
        });

        leavesViewHolder.tv_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.callApproveReject("2", String.valueOf(attendanceRegularizationLists.get(position).getAttendanceRegularisesId()), position);
            }
        });

        leavesViewHolder.rl_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail call receives the request id as the raw number, not as text, together
                // with the bound position.
                activity.callApprovalDetail(attendanceRegularizationLists.get(position).getAttendanceRegularisesId(), position);
            }
        });

        leavesViewHolder.iv_profile_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUtils.popupImage(activity, attendanceRegularizationLists.get(position).getProfilePicture());
            }
        });
    }

    @Override
    public int getItemCount() {
        return attendanceRegularizationLists.size();
    }

    /**
     * Looks up each row's views once when the holder is created, so binding only sets text, images
     * and listeners.
     */
    public class LeavesViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_profile_pic;
        TextView tv_name, tv_reject, tv_approve, tv_emp_id, tv_date, tv_actual, tv_regularized;
        RelativeLayout rl_detail;

        public LeavesViewHolder(@NonNull View itemView) {
            super(itemView);

            iv_profile_pic = itemView.findViewById(R.id.iv_profile_pic);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_emp_id = itemView.findViewById(R.id.tv_emp_id);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_actual = itemView.findViewById(R.id.tv_actual);
            tv_regularized = itemView.findViewById(R.id.tv_regularized);
            tv_reject = itemView.findViewById(R.id.tv_reject);
            tv_approve = itemView.findViewById(R.id.tv_approve);
            rl_detail = itemView.findViewById(R.id.rl_detail);
        }
    }
}
