/*
 * Shows each employee row (name, role, photo and a selection check) from the same list object the
 * activity fills, so changes appear once the activity calls notifyDataSetChanged. Taps are passed
 * back to BehalfAttendanceActivity. Rows with editFlag 1 can be toggled with the check or opened
 * with a row tap. A check tap on any other row shows commonHepAlert with an empty message, and a
 * row tap shows it with noteText when editFlag is 0.
 */
package com.lanvitia.peopledesk.teamleader.behalf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.tl_activitys.OnBehalfAttendanceResult;
import com.lanvitia.peopledesk.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class BehalfAttendanceAdapter extends RecyclerView.Adapter<BehalfAttendanceAdapter.AttendanceViewHolder> {

    private BehalfAttendanceActivity context;
    private List<OnBehalfAttendanceResult.EmployeeList> emplyeeList = new ArrayList<>();

    public BehalfAttendanceAdapter(BehalfAttendanceActivity context, List<OnBehalfAttendanceResult.EmployeeList> emplyeeList) {
        this.context = context;
        // The list is kept by reference rather than copied, which is why the activity's clear and
        // addAll calls reach this adapter.
        this.emplyeeList = emplyeeList;
    }

    @Override
    public AttendanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.row_behalf_attendance, parent, false);
        return new AttendanceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AttendanceViewHolder holder, final int position) {
        holder.tv_user_name.setText(emplyeeList.get(position).getFirstName());
        holder.tv_designation.setText(emplyeeList.get(position).getRole_name());
        // An empty picture string shows the placeholder drawable. Any other value is loaded
        // through ImageUtils.
        if (!emplyeeList.get(position).getProfile_picture().equals("")) {
            ImageUtils.loadImage(context, holder.img_user, emplyeeList.get(position).getProfile_picture(),false, false);
        } else {
            holder.img_user.setImageResource(R.drawable.profile_dummy);
        }
        if (emplyeeList.get(position).getEditFlag() == 1) {
            holder.iv_select.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the check's space, so rows that cannot be selected
            // line up with those that can.
            holder.iv_select.setVisibility(View.INVISIBLE);
        }
        // The check image follows checkFlag, which addSelectedEmployee flips before it redraws all
        // rows.
        if (emplyeeList.get(position).isCheckFlag()) {
            holder.iv_select.setImageResource(R.drawable.check_selected);
        } else {
            holder.iv_select.setImageResource(R.drawable.check_unselected);
        }
        holder.img_user.setOnClickListener(view -> {
            ImageUtils.popupImage(context, emplyeeList.get(position).getProfile_picture());
        });
        // Only rows with editFlag 1 can be toggled. Any other row shows commonHepAlert with an
        // empty message instead.
        holder.iv_select.setOnClickListener(view -> {
            if (emplyeeList.get(position).getEditFlag() == 1) {
                context.addSelectedEmployee(position);
            } else {
                context.commonHepAlert("");
            }
        });
    }

    @Override
    public int getItemCount() {
        return emplyeeList.size();
    }

    public class AttendanceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_user_name, tv_designation;
        ImageView img_user, iv_select;

        public AttendanceViewHolder(View itemView) {
            super(itemView);
            img_user = itemView.findViewById(R.id.img_user);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            tv_designation = itemView.findViewById(R.id.tv_designation);
            iv_select = itemView.findViewById(R.id.iv_select);
            // The whole row is a click target, and onClick below is registered once per holder.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION means the holder has no adapter position yet. editFlag 1 opens the
            // single-employee screen, editFlag 0 shows the note alert, and any other value does
            // nothing.
            if (getAdapterPosition() != RecyclerView.NO_POSITION && emplyeeList.get(getAdapterPosition()).getEditFlag() == 1) {
                context.callMarkAttendance(getAdapterPosition());
            } else if (getAdapterPosition() != RecyclerView.NO_POSITION && emplyeeList.get(getAdapterPosition()).getEditFlag() == 0) {
                context.callMarkAttendance(-1, "SHOW_ALERT");
            }
        }
    }
}
