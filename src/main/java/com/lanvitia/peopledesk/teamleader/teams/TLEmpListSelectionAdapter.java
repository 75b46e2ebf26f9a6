/*
 * Lists team members for a team leader to pick, one row each with name, role, photo and a check
 * mark that reflects the entry's isMarked flag. A tap on the row or on the check icon goes to an
 * optional OnItemRecycleViewClickListener, while a tap on the photo opens it in a popup. The
 * adapter never changes isMarked itself, so a new check state appears only after the data is
 * updated and the rows are bound again.
 */
package com.lanvitia.peopledesk.teamleader.teams;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.tl_activitys.TLTeamListResponse;
import com.lanvitia.peopledesk.teamleader.TeamLeaderActivity;
import com.lanvitia.peopledesk.utils.ImageUtils;

import java.util.List;

public class TLEmpListSelectionAdapter extends RecyclerView.Adapter<TLEmpListSelectionAdapter.EmployeeViewHolder> {
    /**
     * Used to inflate rows and to load and pop up profile images.
     */
    Activity activity;
    /**
     * Optional; it stays null until SetOnItemClickListener is called, and taps are ignored while
     * it is null.
     */
    OnItemRecycleViewClickListener mListener;
    /**
     * Held by reference; changes to this list show once the owner notifies the adapter.
     */
    List<TLTeamListResponse.TeamList> emplyeeList;

    public TLEmpListSelectionAdapter(TeamLeaderActivity teamLeaderActivity, List<TLTeamListResponse.TeamList> emplyeeList) {
        activity = teamLeaderActivity;
        this.emplyeeList = emplyeeList;
    }

    @Override
    public EmployeeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity)
                .inflate(R.layout.row_behalf_attendance, parent, false);
        return new EmployeeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(EmployeeViewHolder holder, final int position) {
        holder.tv_user_name.setText(emplyeeList.get(position).getEmployeeName());
        holder.tv_designation.setText(emplyeeList.get(position).getRoleName());
        // An empty picture string falls back to the placeholder image; the value must not be null,
        // because equals is called on it.
        if (!emplyeeList.get(position).getProfilePicture().equals("")) {
            ImageUtils.loadImage(activity, holder.img_user, emplyeeList.get(position).getProfilePicture(), false, false);
        } else {
            holder.img_user.setImageResource(R.drawable.profile_dummy);
        }
        // Both branches set the icon, so a recycled row never keeps another employee's check
        // state.
        if (emplyeeList.get(position).isMarked()){
            holder.iv_select.setImageResource(R.drawable.check_selected);
        }else {
            holder.iv_select.setImageResource(R.drawable.check_unselected);
        }
        // The popup reads the picture of the entry at the position captured when this row was
        // bound.
        holder.img_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageUtils.popupImage(activity, emplyeeList.get(position).getProfilePicture());
            }
        });
        // Uses the position captured at bind time, unlike the row click below, which reads the
        // current adapter position.
        holder.iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(view, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return emplyeeList.size();
    }

    public void SetOnItemClickListener(OnItemRecycleViewClickListener mListener) {
        this.mListener = mListener;
    }

    public class EmployeeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView img_user, iv_select;
        TextView tv_user_name, tv_designation;

        public EmployeeViewHolder(View itemView) {

            super(itemView);
            img_user = itemView.findViewById(R.id.img_user);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            tv_designation = itemView.findViewById(R.id.tv_designation);
            iv_select = itemView.findViewById(R.id.iv_select);
            // The holder itself is the row's click listener, so a tap anywhere outside the photo
            // and check icon lands in onClick below.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // getAdapterPosition follows moves since binding, but it returns
                // RecyclerView.NO_POSITION (-1) while an update is pending; such taps are dropped.
                mListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
