/*
 * Binds each team member from a caller-owned list into a row showing name, role, coloured
 * attendance status and photo, and turns taps on the row into actions. The adapter only reads the
 * list by position, so the caller changes the list and then calls notifyDataSetChanged to refresh
 * the rows. Row taps and revoke taps go out through the listener set with SetOnItemClickListener.
 * A photo tap pops up the image, and an NDC tap starts ApplyNDCActivity for a result on the host
 * Activity with TLListFragment.INTENT_REQUEST_FOR_NDC.
 */
package com.lanvitia.peopledesk.teamleader;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.tl_activitys.TLTeamListResponse;
import com.lanvitia.peopledesk.mytab.seperation.ApplyNDCActivity;
import com.lanvitia.peopledesk.utils.ImageUtils;

import java.util.List;

public class TLListAdapter extends RecyclerView.Adapter<TLListAdapter.TeamMembersViewHolder> {

    /**
     * Typed as Activity rather than Context because the NDC tap needs startActivityForResult.
     */
    private Activity context;
    /**
     * This is the same list object the caller passed in; the adapter never adds to it or removes
     * from it.
     */
    List<TLTeamListResponse.TeamList> teamMemberLists;
    /**
     * Receives both row taps and revoke taps, and stays null until SetOnItemClickListener is
     * called.
     */
    OnItemRecycleViewClickListener mListener;

    public TLListAdapter(Activity context, List<TLTeamListResponse.TeamList> teamMemberLists) {
        this.context = context;
        this.teamMemberLists = teamMemberLists;
    }

    @Override
    public TeamMembersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so the layout_* attributes on the row's root are
        // not applied against the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_tl_list, null);
        // Set the view to the ViewHolder
        TeamMembersViewHolder viewHolder = new TeamMembersViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TeamMembersViewHolder holder, int position) {
        holder.tv_name.setText(teamMemberLists.get(position).getEmployeeName());
        holder.tv_designation.setText(teamMemberLists.get(position).getRoleName());
        holder.tv_attendance.setText(teamMemberLists.get(position).getAttendanceStatus());
        // The colour code arrives without a leading '#', so one is prefixed here: "2E7D32" becomes
        // "#2E7D32". An empty code falls back to black.
        if(!teamMemberLists.get(position).getColorCode().equals("")){
            holder.tv_attendance.setTextColor(Color.parseColor("#" + teamMemberLists.get(position).getColorCode()));
        }else{
            holder.tv_attendance.setTextColor(Color.parseColor("#" + "000000"));
        }
        // A flag of 1 tints the row and shows the revoke action, and any other value resets both.
        // Both branches are needed because a recycled holder keeps the previous row's background
        // and visibility.
        if(teamMemberLists.get(position).getSeparationAppliedFlag() == 1){
            holder.ll_row_parent.setBackgroundColor(Color.parseColor("#FEF6F6"));
            holder.tv_tl_revoke_action.setVisibility(View.VISIBLE);
        }else{
            holder.ll_row_parent.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.tv_tl_revoke_action.setVisibility(View.GONE);
        }

        // An empty picture path shows the bundled placeholder instead of starting a load.
        if (teamMemberLists.get(position).getProfilePicture().equals("")) {
            holder.iv_icon.setImageResource(R.drawable.profile_dummy);
        } else {
            ImageUtils.loadImage(context, holder.iv_icon, teamMemberLists.get(position).getProfilePicture(), false, false);
        }

        // The NDC action is shown only when the full-and-final flag is 1, and is hidden otherwise
        // so recycled rows do not keep it.
        if(teamMemberLists.get(position).getAdminFullAndFinalFlag() == 1){
            holder.tv_tl_ndc.setVisibility(View.VISIBLE);
        } else {
            holder.tv_tl_ndc.setVisibility(View.GONE);
        }

        // The photo and NDC listeners read the list at the position captured at bind time. The
        // revoke listener asks the holder for its current position when it is tapped.
        holder.iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!teamMemberLists.get(position).getProfilePicture().equals(""))
                    ImageUtils.popupImage(context, teamMemberLists.get(position).getProfilePicture());
            }
        });
        holder.tv_tl_revoke_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the holder has no adapter position, such as during
                // removal or a relayout.
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    mListener.onRevokeSeparation(holder.getAdapterPosition());
                }
            }
        });
        holder.tv_tl_ndc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ApplyNDCActivity.class);
                intent.putExtra("EMP_ID",teamMemberLists.get(position).getId());
                intent.putExtra("PROFILE_PICTURE",teamMemberLists.get(position).getProfilePicture());
                intent.putExtra("EMPLOYEE_NAME",teamMemberLists.get(position).getEmployeeName());
                // The Activity is started from the Activity rather than a fragment, so its result
                // comes back to the Activity's onActivityResult with request code 199.
                context.startActivityForResult(intent, TLListFragment.INTENT_REQUEST_FOR_NDC);
            }
        });
    }

    /**
     * Looks up the row's views once for each inflated row and forwards taps anywhere on the row.
     */
    public class TeamMembersViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_icon;
        LinearLayout ll_row_parent;
        TextView tv_attendance;
        TextView tv_designation;
        TextView tv_name;
        TextView tv_tl_ndc;
        TextView tv_tl_revoke_action;

        public TeamMembersViewHolder(View view) {
            super(view);
            tv_attendance = (TextView) view.findViewById(R.id.tv_attendance);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_designation = (TextView) view.findViewById(R.id.tv_designation);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            ll_row_parent = (LinearLayout) view.findViewById(R.id.ll_row_parent);
            tv_tl_revoke_action = (TextView) view.findViewById(R.id.tv_tl_revoke_action);
            tv_tl_ndc = (TextView) view.findViewById(R.id.tv_tl_ndc);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Row taps are ignored until a listener is set through SetOnItemClickListener, and
            // while the row has no adapter position.
            if (mListener != null && this.getAdapterPosition() != RecyclerView.NO_POSITION) {
                mListener.onItemClick(v, this.getAdapterPosition());
            }
        }
    }

    /**
     * Replaces any earlier listener; the same listener serves row taps and revoke taps.
     */
    public void SetOnItemClickListener(final OnItemRecycleViewClickListener mItemClickListener) {
        this.mListener = mItemClickListener;
    }

    /**
     * Callback for the host. Both methods receive the adapter position of the row that was tapped.
     */
    public interface OnItemRecycleViewClickListener {
        void onItemClick(View v, int position);

        void onRevokeSeparation(int position);
    }

    @Override
    public int getItemCount() {
        // The shared list is read on every call, so rows the caller adds appear after it notifies
        // the adapter.
        return teamMemberLists.size();
    }
}
