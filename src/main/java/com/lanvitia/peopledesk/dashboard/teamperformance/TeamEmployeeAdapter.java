/*
 * RecyclerView adapter that shows one row per team employee, with a profile picture, a name and an
 * id line. It keeps the list it was given by reference, so changes made through that list appear
 * only after the caller notifies the adapter. Row taps go to an optional
 * OnItemRecycleViewClickListener with the holder's current position. Taps on the picture are
 * handled separately and pass a non-empty picture to ImageUtils.popupImage.
 */
package com.lanvitia.peopledesk.dashboard.teamperformance;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.utils.ImageUtils;

import java.util.List;

public class TeamEmployeeAdapter extends RecyclerView.Adapter<TeamEmployeeAdapter.ViewHolder> {

    /**
     * Shared with the caller, not copied. getItemCount reads its size on every call.
     */
    private List<EmployeePerformaneResponse.Employee> employees;
    /**
     * Used as the context for both loading images and showing the picture popup.
     */
    private Activity activity;
    /**
     * Null until setmItemClickListener is called, and while it is null, row taps do nothing.
     */
    private OnItemRecycleViewClickListener mItemClickListener;

    public TeamEmployeeAdapter(List<EmployeePerformaneResponse.Employee> employees, Activity activity) {
        this.employees = employees;
        this.activity = activity;
    }

    /**
     * Holders read this field at click time, so a listener set after rows are bound still applies
     * to them.
     */
    public void setmItemClickListener(OnItemRecycleViewClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_tl_onbehalf_emp_list, parent, false);
        // create ViewHolder
        return new ViewHolder(itemLayoutView);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row uses the same layout and holder.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // The placeholder is set explicitly because a recycled holder may still show the previous
        // employee's picture.
        if (employees.get(position).getProfilePicture().equals("")) {
            viewHolder.iv_icon.setImageResource(R.drawable.profile_dummy);
        } else {
            ImageUtils.loadImage(activity, viewHolder.iv_icon, employees.get(position).getProfilePicture(), false, false);
        }
        viewHolder.tv_name.setText(employees.get(position).getEmpName());
        // Uses the numeric employeeId, not the empId string. For example, an employeeId of 42
        // shows as "Emp Id : 42".
        viewHolder.tv_designation.setText("Emp Id : "+employees.get(position).getEmployeeId());
        // The listener reads the holder's current adapter position at tap time, so it follows
        // shifted rows. A tap opens the popup only when a picture exists.
        viewHolder.iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = viewHolder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && !employees.get(pos).getProfilePicture().equals("")) {
                    ImageUtils.popupImage(activity, employees.get(pos).getProfilePicture());

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return employees.size();
    }

    /**
     * Looks up the row's views once per holder and makes the whole row clickable.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_name, tv_designation;
        LinearLayout ll_parent;
        ImageView iv_icon;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            iv_icon = itemLayoutView.findViewById(R.id.iv_icon);
            tv_name = itemLayoutView.findViewById(R.id.tv_name);
            tv_designation = itemLayoutView.findViewById(R.id.tv_designation);
            ll_parent = itemLayoutView.findViewById(R.id.ll_parent);
            // Registers the holder itself for row taps. Taps on iv_icon reach that view's own
            // listener set during binding instead.
            itemLayoutView.setOnClickListener(this);
        }

        /**
         * getAdapterPosition returns NO_POSITION while the holder is being removed or its
         * data awaits layout. Such clicks are dropped.
         */
        @Override
        public void onClick(View view) {
            if (mItemClickListener != null) {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(view, position);
                }
            }
        }
    }

}
