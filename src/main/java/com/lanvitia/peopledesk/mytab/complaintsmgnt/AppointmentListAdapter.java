/*
 * Binds a list of appointments to RecyclerView rows, each showing the appointment name, a tick or
 * an arrow icon, and a background that marks the row as blocked or open. The adapter keeps the
 * list reference it was given, and row taps go back with their position to a listener that is set
 * after construction.
 */
package com.lanvitia.peopledesk.mytab.complaintsmgnt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.mytab.complaintsmgnt.models.AppointmentListResult;

import java.util.List;

public class AppointmentListAdapter extends RecyclerView.Adapter<AppointmentListAdapter.AppointmentListViewHolder> {
    private Context context;
    private List<AppointmentListResult.Appointment> appointmentList;
    /**
     * Null until SetOnItemClickListener is called; taps made before then are ignored.
     */
    private OnItemRecycleViewClickListener mItemClickListener;

    public AppointmentListAdapter(Context context, List<AppointmentListResult.Appointment> appointmentList) {
        this.context = context;
        this.appointmentList = appointmentList;
    }

    @NonNull
    @Override
    public AppointmentListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_vedangcheckinlist, viewGroup, false);
        return new AppointmentListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AppointmentListViewHolder categoryListViewHolder, int i) {
        categoryListViewHolder.tv_task_name.setText(appointmentList.get(i).getAppointmentName());
        // Only a completed flag of exactly 1 shows the tick; any other value, including 0, shows
        // the next arrow.
        if (appointmentList.get(i).getCompletedFlag() == 1) {
            categoryListViewHolder.iv_arrow.setImageResource(R.drawable.ic_tick_icon);
        } else {
            categoryListViewHolder.iv_arrow.setImageResource(R.drawable.ic_next_arrow);
        }
        // The disabled background needs both a nonzero disable flag and a flag that is not
        // completed. So disable 1 with completed 1 gets the normal background, while disable 1
        // with completed 0 gets the disabled one. Both branches set a background because recycled
        // rows keep whatever their last bind set.
        if (appointmentList.get(i).getDisableFlag() != 0 && appointmentList.get(i).getCompletedFlag() != 1) {
            categoryListViewHolder.ll_parent.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_corner_stroke_disabled));
        } else {
            categoryListViewHolder.ll_parent.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_corner_stroke_divider_trans));
        }
    }

    @Override
    public int getItemCount() {
        return appointmentList.size();
    }

    public void SetOnItemClickListener(OnItemRecycleViewClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public class AppointmentListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout ll_parent;
        TextView tv_task_name;
        ImageView iv_arrow;

        public AppointmentListViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_parent = itemView.findViewById(R.id.ll_parent);
            tv_task_name = itemView.findViewById(R.id.tv_task_name);
            iv_arrow = itemView.findViewById(R.id.iv_arrow);
            // Set once per holder in scaled pixels, overriding the size in the row layout.
            tv_task_name.setTextSize(17);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time, so it reflects the adapter's current data rather
            // than the index used at bind time.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

}
