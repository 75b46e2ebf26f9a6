/*
 * Binds a list of on-behalf employee records to rows that show name, role and profile picture. The
 * list is the caller's own object, so the owning activity fills it and then calls
 * notifyDataSetChanged. Tapping the picture opens an image popup when the picture string is
 * non-empty. Tapping anywhere else on the row passes the tap-time adapter position to the listener
 * set through SetOnItemClickListener.
 */
package com.lanvitia.peopledesk.teamleader.behalf;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.tl_activitys.OnBehalfEmpListResponse;
import com.lanvitia.peopledesk.utils.ImageUtils;

import java.util.List;

public class BehalfEmpListAdapter extends RecyclerView.Adapter<BehalfEmpListAdapter.EmployeeViewHolder> {
    /**
     * Kept by reference, not copied: changes the caller makes to this list appear after the caller
     * notifies the adapter.
     */
    List<OnBehalfEmpListResponse.EmployeeList> employeeLists;
    /**
     * Null until SetOnItemClickListener is called, and row taps are ignored while it is null.
     */
    OnItemRecycleViewClickListener mListener;
    Activity activity;

    public BehalfEmpListAdapter(Activity activity, List<OnBehalfEmpListResponse.EmployeeList> employeeLists) {
        this.activity = activity;
        this.employeeLists = employeeLists;
    }

    @NonNull
    @Override
    public EmployeeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.row_tl_onbehalf_emp_list, parent, false);
        return new EmployeeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EmployeeViewHolder holder, int position) {
        holder.tv_name.setText(employeeLists.get(position).getEmployeeName());
        holder.tv_designation.setText(employeeLists.get(position).getRoleName());
        ImageUtils.loadImage(activity, holder.iv_icon,employeeLists.get(position).getProfilePicture(),true,false);
        // The click handler keeps the position from bind time. The NO_POSITION check only skips
        // taps while the holder has no adapter position.
        holder.iv_icon.setOnClickListener(v -> {
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                // An empty picture string means there is nothing to show, so no popup opens.
                if(!employeeLists.get(position).getProfilePicture().equals("")) {
                    ImageUtils.popupImage(activity, employeeLists.get(position).getProfilePicture());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return employeeLists.size();
    }

    public void SetOnItemClickListener(OnItemRecycleViewClickListener mListener) {
        this.mListener = mListener;
    }

    public class EmployeeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_name, tv_designation;
        ImageView iv_icon;

        public EmployeeViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_designation = itemView.findViewById(R.id.tv_designation);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            // The whole row is the click target, but the icon has its own listener, so taps on the
            // icon open the picture instead of reaching onClick.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read when the tap happens, not when the row was bound, so it follows
            // rows that moved since binding.
            if (mListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                mListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
