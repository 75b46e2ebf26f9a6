/*
 * Renders team-leader activity tiles in a RecyclerView and opens the matching screen when a tile
 * is tapped. Each tile is bound from one TLActivitiesResponce.Value in the list given to the
 * constructor. An entry with an empty icon shows its count, title and description with a tinted
 * count badge. Any other entry shows only its title and a loaded icon. The view holder listens for
 * clicks on its whole row and picks a screen from the entry's type string, starting it through the
 * host TeamLeaderActivity, which also serves as the Context for image loading and dp conversion.
 */
package com.lanvitia.peopledesk.teamleader;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.tl_activitys.TLActivitiesResponce;
import com.lanvitia.peopledesk.teamleader.approval.abscond.AbscondListActivity;
import com.lanvitia.peopledesk.teamleader.approval.absent.AbsentApprovalActivity;
import com.lanvitia.peopledesk.teamleader.approval.asset.AssetListActivity;
import com.lanvitia.peopledesk.teamleader.approval.assettype.AssetTypeApprovalListActivity;
import com.lanvitia.peopledesk.teamleader.approval.attendance.AttendanceApprovalActivity;
import com.lanvitia.peopledesk.teamleader.approval.claims.ClaimsApprovalActivity;
import com.lanvitia.peopledesk.teamleader.approval.compoff.CompOffApprovalActivity;
import com.lanvitia.peopledesk.teamleader.approval.employeeMapping.EmpMappingApprovalActivity;
import com.lanvitia.peopledesk.teamleader.approval.exit.ExitApprovalListActivity;
import com.lanvitia.peopledesk.teamleader.approval.holiday.HolidayApprovalActivity;
import com.lanvitia.peopledesk.teamleader.approval.leave.LeavesActivity;
import com.lanvitia.peopledesk.teamleader.approval.marketoff.MarketOffApprovalListActivity;
import com.lanvitia.peopledesk.teamleader.approval.profilepicture.ProfilePictureActivity;
import com.lanvitia.peopledesk.teamleader.approval.regularize.RegularizeApprovalActivity;
import com.lanvitia.peopledesk.teamleader.approval.seperation.SeperationApprovalListActivity;
import com.lanvitia.peopledesk.teamleader.approval.sessions.SessionAttendanceListActivity;
import com.lanvitia.peopledesk.teamleader.approval.shiftallocation.ShiftApprovalActivity;
import com.lanvitia.peopledesk.teamleader.approval.shuffle.ShuffleApprovalActivity;
import com.lanvitia.peopledesk.teamleader.approval.weekoff.WeekOffApprovalActivity;
import com.lanvitia.peopledesk.teamleader.behalf.BehalfAttendanceActivity;
import com.lanvitia.peopledesk.teamleader.behalf.BehalfLeaveActivity;
import com.lanvitia.peopledesk.teamleader.behalf.BehalfSeperationActivity;
import com.lanvitia.peopledesk.teamleader.behalf.BehalfShiftActivity;
import com.lanvitia.peopledesk.teamleader.behalf.temporaryassosiated.AssociatesListActivity;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.List;

public class TLGridAdapter extends RecyclerView.Adapter<TLGridAdapter.ApprovalsViewHolder> {
    /**
     * Host activity used for image loading, dp conversion and starting screens; TLGridFragment
     * passes null here when its host is not a TeamLeaderActivity.
     */
    private TeamLeaderActivity teamLeaderActivity;
    /**
     * Backing entries, indexed by adapter position; binding, item count and click handling all
     * read this same list.
     */
    private List<TLActivitiesResponce.Value> mTlActivityList;

    public TLGridAdapter(TeamLeaderActivity teamLeaderActivity,
                         List<TLActivitiesResponce.Value> tlApprovalDatas) {
        this.teamLeaderActivity = teamLeaderActivity;
        // The list is kept by reference, so later changes made to it by the caller reach the grid
        // once the adapter is notified.
        this.mTlActivityList = tlApprovalDatas;
    }

    @Override
    public ApprovalsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One row_tl_grid tile is inflated per holder; the holder looks up its child views once,
        // so each bind only sets values.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_tl_grid, null);
        // create ViewHolder
        ApprovalsViewHolder viewHolder = new ApprovalsViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ApprovalsViewHolder holder, int position) {
        // An empty icon string selects the text layout and any other value selects the icon
        // layout. Both containers get their visibility set in each branch because a recycled
        // holder may still be showing the other layout.
        if (mTlActivityList.get(position).getIcon().equals("")) {
            holder.ll_no_image.setVisibility(View.VISIBLE);
            holder.ll_image.setVisibility(View.GONE);
            // Prefixing "" hands setText a String; a null title or description appears as the text
            // "null".
            holder.tv_approvals_count.setText("" + mTlActivityList.get(position).getCount());
            holder.tv_approvals_title.setText("" + mTlActivityList.get(position).getTitle());
            holder.tv_approvals_descp.setText("" + mTlActivityList.get(position).getDesc());
            // With a null or empty color the badge keeps whatever background it already has.
            if (mTlActivityList.get(position).getColor() != null && !mTlActivityList.get(position).getColor().equals("")) {
                // mutate() gives this view its own drawable state, so tinting one badge does not
                // recolor other views that share the same background resource. The cast requires
                // the badge background to be a GradientDrawable.
                final GradientDrawable gradientDrawable = (GradientDrawable) holder.tv_approvals_count.getBackground().mutate();
                // The color is stored without the leading hash, for example "4CAF50" becomes
                // "#4CAF50"; Color.parseColor throws IllegalArgumentException for text it cannot
                // parse.
                gradientDrawable.setColor(Color.parseColor("#" + mTlActivityList.get(position).getColor()));

            }
        } else {
            holder.ll_no_image.setVisibility(View.GONE);
            holder.ll_image.setVisibility(View.VISIBLE);
            holder.tv_title.setText(mTlActivityList.get(position).getTitle());
            // The icon string goes to ImageUtils.loadImage as given, with the host activity as the
            // context.
            ImageUtils.loadImage(teamLeaderActivity,holder.iv_icon,
                    mTlActivityList.get(position).getIcon(),false,false );
        }
        int padding_medium_large = NativeUtils.convertDpToPx(teamLeaderActivity, 15);
        int padding_medium_small = NativeUtils.convertDpToPx(teamLeaderActivity, 10);
        int padding_vertical_small = NativeUtils.convertDpToPx(teamLeaderActivity, 6);
        // In the two-column grid that TLGridFragment sets up, even positions fall in the left
        // column and odd ones in the right. Left tiles get 15 dp outside and 10 dp inside, right
        // tiles 0 dp inside and 15 dp outside, so columns sit 10 dp apart with 15 dp at both outer
        // edges. For example, position 3 is a right tile with left padding 0 and right padding 15
        // dp. Top and bottom are 6 dp in both cases.
        if (position % 2 == 0) {
            holder.ll_parent.setPadding(padding_medium_large, padding_vertical_small, padding_medium_small, padding_vertical_small);

        } else {
            holder.ll_parent.setPadding(0, padding_vertical_small, padding_medium_large, padding_vertical_small);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list yields no tiles, and TLGridFragment then shows its empty view.
        return mTlActivityList.size();
    }

    /**
     * Holds the child views of one tile for both the text layout and the icon layout, and acts as
     * that tile's click listener.
     */
    public class ApprovalsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout ll_parent,ll_no_image,ll_image;
        TextView tv_approvals_count, tv_approvals_title,tv_approvals_descp;
        ImageView iv_icon;
        TextView tv_title;
        public ApprovalsViewHolder(View itemView) {
            super(itemView);
            ll_parent =  itemView.findViewById(R.id.ll_parent);
            ll_no_image =  itemView.findViewById(R.id.ll_no_image);
            ll_image =  itemView.findViewById(R.id.ll_image);
            tv_approvals_count =  itemView.findViewById(R.id.tv_approvals_count);
            tv_approvals_title =  itemView.findViewById(R.id.tv_approvals_title);
            tv_approvals_descp =  itemView.findViewById(R.id.tv_approvals_descp);
            iv_icon =  itemView.findViewById(R.id.iv_icon);
            tv_title =  itemView.findViewById(R.id.tv_title);

            // The whole tile reacts to taps, not only its text or icon.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION is returned while the holder is not tied to a data item, for example
            // during a pending layout after a removal, and such clicks are ignored.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                // Types are compared with equals in the order listed, so the first matching branch
                // wins and an unmatched type starts nothing. Each branch starts one activity with
                // no extras. The exceptions are exit_approval and asset_type_approval, which also
                // pass the tile title under the TITLE key.
                if (mTlActivityList.get(getAdapterPosition()).getType()
                        .equals("attendance_approval")) {
                    Intent intent_attendance = new Intent(teamLeaderActivity, AttendanceApprovalActivity.class);
                    teamLeaderActivity.startActivity(intent_attendance);
                } else if (mTlActivityList.get(getAdapterPosition()).getType()
                        .equals("regularization_approval")) {
                    Intent intent_regularize = new Intent(teamLeaderActivity, RegularizeApprovalActivity.class);
                    teamLeaderActivity.startActivity(intent_regularize);
                } else if (mTlActivityList.get(getAdapterPosition()).getType()
                        .equals("leave_approval")) {
                    Intent intent_leave = new Intent(teamLeaderActivity, LeavesActivity.class);
                    teamLeaderActivity.startActivity(intent_leave);
                } else if (mTlActivityList.get(getAdapterPosition()).getType()
                        .equals("claim_approval")) {
                    Intent intent_claims = new Intent(teamLeaderActivity, ClaimsApprovalActivity.class);
                    teamLeaderActivity.startActivity(intent_claims);
                } else if (mTlActivityList.get(getAdapterPosition()).getType()
                        .equals("profile_picture")) {
                    Intent intent_claims = new Intent(teamLeaderActivity, ProfilePictureActivity.class);
                    teamLeaderActivity.startActivity(intent_claims);
                } else if (mTlActivityList.get(getAdapterPosition()).getType()
                        .equals("onbehalf_attendance")) {
                    Intent intent_attendance = new Intent(teamLeaderActivity, BehalfAttendanceActivity.class);
                    teamLeaderActivity.startActivity(intent_attendance);
                } else if (mTlActivityList.get(getAdapterPosition()).getType()
                        .equals("weekoff")) {
                    Intent intent_weekoff = new Intent(teamLeaderActivity, WeekOffApprovalActivity.class);
                    teamLeaderActivity.startActivity(intent_weekoff);
                } else if (mTlActivityList.get(getAdapterPosition()).getType()
                        .equals("assets")) {
                    Intent intent_assets = new Intent(teamLeaderActivity, AssetListActivity.class);
                    teamLeaderActivity.startActivity(intent_assets);
                } else if (mTlActivityList.get(getAdapterPosition()).getType()
                        .equals("shuffle")) {
                    Intent intent_shuffle = new Intent(teamLeaderActivity, ShuffleApprovalActivity.class);
                    teamLeaderActivity.startActivity(intent_shuffle);
                } else if (mTlActivityList.get(getAdapterPosition()).getType()
                        .equals("onbehalf_leave")) {
                    Intent intent_leave = new Intent(teamLeaderActivity, BehalfLeaveActivity.class);
                    teamLeaderActivity.startActivity(intent_leave);
                } else if (mTlActivityList.get(getAdapterPosition()).getType()
                        .equals("marketoff")) {
                    Intent intent_marketoff = new Intent(teamLeaderActivity, MarketOffApprovalListActivity.class);
                    teamLeaderActivity.startActivity(intent_marketoff);
                } else if (mTlActivityList.get(getAdapterPosition()).getType()
                        .equals("holidayoff")) {
                    Intent intent_holidayoff = new Intent(teamLeaderActivity, HolidayApprovalActivity.class);
                    teamLeaderActivity.startActivity(intent_holidayoff);
                } else if (mTlActivityList.get(getAdapterPosition()).getType()
                        .equals("absentoff")) {
                    Intent intent_absentoff = new Intent(teamLeaderActivity, AbsentApprovalActivity.class);
                    teamLeaderActivity.startActivity(intent_absentoff);
                } else if (mTlActivityList.get(getAdapterPosition()).getType()
                        .equals("on_behalf_separation")) {
                    Intent intent = new Intent(teamLeaderActivity, BehalfSeperationActivity.class);
                    teamLeaderActivity.startActivity(intent);
                } else if (mTlActivityList.get(getAdapterPosition()).getType()
                        .equals("separation_approval")) {
                    Intent intent = new Intent(teamLeaderActivity, SeperationApprovalListActivity.class);
                    teamLeaderActivity.startActivity(intent);
                } else if (mTlActivityList.get(getAdapterPosition()).getType()
                        .equals("emp_mapping")) {
                    Intent intent_mapping = new Intent(teamLeaderActivity, EmpMappingApprovalActivity.class);
                    teamLeaderActivity.startActivity(intent_mapping);
                } else if (mTlActivityList.get(getAdapterPosition()).getType()
                        .equals("compensate")) {
                    Intent intent_mapping = new Intent(teamLeaderActivity, CompOffApprovalActivity.class);
                    teamLeaderActivity.startActivity(intent_mapping);
                } else if (mTlActivityList.get(getAdapterPosition()).getType()
                        .equals("on_behalf_temporary_associates")) {
                    Intent intent_mapping = new Intent(teamLeaderActivity, AssociatesListActivity.class);
                    teamLeaderActivity.startActivity(intent_mapping);
                } else if (mTlActivityList.get(getAdapterPosition()).getType()
                        .equals("session_attendance_approval")) {
                    Intent intent_session_attendance = new Intent(teamLeaderActivity, SessionAttendanceListActivity.class);
                    teamLeaderActivity.startActivity(intent_session_attendance);
                } else if (mTlActivityList.get(getAdapterPosition()).getType()
                        .equals("abscond")) {
                    Intent intent_abscond = new Intent(teamLeaderActivity, AbscondListActivity.class);
                    teamLeaderActivity.startActivity(intent_abscond);
                } else if (mTlActivityList.get(getAdapterPosition()).getType()
                        .equals("exit_approval")) {
                    Intent intent_exit = new Intent(teamLeaderActivity, ExitApprovalListActivity.class);
                    // The title is read from the clicked entry at click time, so it matches the
                    // tile currently at this position.
                    intent_exit.putExtra("TITLE", mTlActivityList.get(getAdapterPosition()).getTitle());
                    teamLeaderActivity.startActivity(intent_exit);
                } else if (mTlActivityList.get(getAdapterPosition()).getType()
                        .equals("asset_type_approval")) {
                    Intent intent_exit = new Intent(teamLeaderActivity, AssetTypeApprovalListActivity.class);
                    intent_exit.putExtra("TITLE", mTlActivityList.get(getAdapterPosition()).getTitle());
                    teamLeaderActivity.startActivity(intent_exit);
                } else if (mTlActivityList.get(getAdapterPosition()).getType()
                        .equals("on_behalf_shift")) {
                    Intent i = new Intent(teamLeaderActivity, BehalfShiftActivity.class);
                    teamLeaderActivity.startActivity(i);
                }

                else if (mTlActivityList.get(getAdapterPosition()).getType()
                        .equals("onbehalf_shift_approval")) {
                    Intent i = new Intent(teamLeaderActivity, ShiftApprovalActivity.class);
                    teamLeaderActivity.startActivity(i);
                }
            }
        }
    }
}
