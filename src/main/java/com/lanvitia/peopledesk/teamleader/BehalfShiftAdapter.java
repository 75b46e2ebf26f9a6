/*
 * Renders each employee of an on-behalf attendance list as a row with first name, employee id,
 * shift timing, avatar and a selection tick, and sends row events back to the owning
 * BehalfShiftActivity. The adapter keeps the list reference it was given rather than a copy, so
 * changes the activity makes to that list or to an entry's check flag appear once the adapter is
 * notified. A tap on the avatar opens an image popup, a tap on the tick calls addSelectedEmployee,
 * and a tap on the rest of the row calls callMarkAttendance, each with the bound position.
 */
package com.lanvitia.peopledesk.teamleader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.tl_activitys.OnBehalfAttendanceResult;
import com.lanvitia.peopledesk.teamleader.behalf.BehalfShiftActivity;
import com.lanvitia.peopledesk.utils.ImageUtils;

import java.util.List;

public class BehalfShiftAdapter extends RecyclerView.Adapter<BehalfShiftAdapter.BehalfShiftViewHolder> {

    private List<OnBehalfAttendanceResult.EmployeeList> emplyeeList;
    /**
     * Typed as the concrete activity rather than a plain Context because the click handlers call
     * its addSelectedEmployee and callMarkAttendance methods; it also serves as the inflater and
     * image-loading context.
     */
    private BehalfShiftActivity context;

    public BehalfShiftAdapter(BehalfShiftActivity context, List<OnBehalfAttendanceResult.EmployeeList> emplyeeList) {
        this.emplyeeList = emplyeeList;
        this.context = context;
    }

    @Override
    public BehalfShiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_behalf_attendance, parent, false);
        return new BehalfShiftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BehalfShiftViewHolder holder, final int position) {

        holder.tv_user_name.setText(emplyeeList.get(position).getFirstName());
        // The designation view is filled with the employee id, not a job title.
        holder.tv_designation.setText(emplyeeList.get(position).getEmpId());
        holder.tv_shift_time.setText(emplyeeList.get(position).getShiftTiming());

        // An empty picture path falls back to the bundled placeholder instead of going to
        // ImageUtils, and setting it explicitly also replaces any image left over from a recycled
        // row.
        if (!emplyeeList.get(position).getProfile_picture().equals("")) {
            ImageUtils.loadImage(context, holder.img_user, emplyeeList.get(position).getProfile_picture(), false, false);
        } else {
            holder.img_user.setImageResource(R.drawable.profile_dummy);
        }

        // The tick always gets one of the two drawables, so a recycled row never keeps the
        // previous employee's selection state.
        if (emplyeeList.get(position).isCheckFlag()) {
            holder.iv_select.setImageResource(R.drawable.check_selected);
        } else {
            holder.iv_select.setImageResource(R.drawable.check_unselected);
        }

        holder.img_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUtils.popupImage(context, emplyeeList.get(position).getProfile_picture());
            }
        });

        holder.iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position is reported to the activity; the adapter changes no flag here,
                // so the tick is redrawn only when the row is bound again.
                context.addSelectedEmployee(position);
            }
        });

        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.callMarkAttendance(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return emplyeeList.size();
    }

    /**
     * Looks up the row's child views once per inflated row_behalf_attendance layout so that
     * binding does no repeated findViewById calls.
     */
    public class BehalfShiftViewHolder extends RecyclerView.ViewHolder {
        ImageView img_user;
        TextView tv_user_name, tv_designation, tv_shift_time;
        ImageView iv_select;
        LinearLayout ll_parent;

        public BehalfShiftViewHolder(View itemView) {
            super(itemView);
            img_user = itemView.findViewById(R.id.img_user);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            tv_designation = itemView.findViewById(R.id.tv_designation);
            iv_select = itemView.findViewById(R.id.iv_select);
            ll_parent = itemView.findViewById(R.id.ll_parent);
            tv_shift_time = itemView.findViewById(R.id.tv_shift_time);
        }
    }

}
