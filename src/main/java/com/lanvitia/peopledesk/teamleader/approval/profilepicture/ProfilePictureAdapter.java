/*
 * Binds each pending profile-picture request to a row that shows the employee, the old and new
 * pictures, the old and new locations and the request time. The list is the activity's own list
 * held by reference, so getItemCount and every bind read whatever the activity has loaded or
 * removed. Approve and Reject taps go through ApprovalListener with the bind-time position.
 * Picture taps open a popup, and location taps open MapActivity. Because rows are recycled, each
 * bind sets every visibility and click listener again, and clears the map listeners when
 * coordinates are missing.
 */
package com.lanvitia.peopledesk.teamleader.approval.profilepicture;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.tl_activitys.ProfilePictureResponce;
import com.lanvitia.peopledesk.mytab.MapActivity;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.List;

public class ProfilePictureAdapter extends RecyclerView.Adapter<ProfilePictureAdapter.ProfileViewHolder> {
    /**
     * Typed as the activity itself; used as the Context for image loading and to start
     * MapActivity.
     */
    private ProfilePictureActivity context;
    private List<ProfilePictureResponce.ApprovalList> mApprovalLists;
    /**
     * Receives Approve and Reject taps; the activity passes itself here.
     */
    private ApprovalListener mApprovalListener;

    public ProfilePictureAdapter(ProfilePictureActivity context, List<ProfilePictureResponce.ApprovalList> mApprovalLists, ApprovalListener mApprovalListener) {
        this.context = context;
        // Stored without copying, so the activity's additions and removals show up once it calls
        // notifyDataSetChanged.
        this.mApprovalLists = mApprovalLists;
        this.mApprovalListener = mApprovalListener;
    }

    @Override
    public ProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_profile_picture, parent, false);
        return new ProfileViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ProfileViewHolder holder, final int position) {
        holder.tv_name.setText(mApprovalLists.get(position).getEmployeeName());
        holder.tv_emp_id.setText(mApprovalLists.get(position).getEmpId() + "");
        // An empty old-location string hides both its text and its tappable container; the text is
        // still set further down either way.
        if (mApprovalLists.get(position).getOldLocation().equals("")) {
            holder.tv_profile_oldLocation.setVisibility(View.GONE);
            holder.rl_old_location.setVisibility(View.GONE);
        } else {
            holder.tv_profile_oldLocation.setVisibility(View.VISIBLE);
            holder.rl_old_location.setVisibility(View.VISIBLE);
        }
        // The map link is enabled only when both old coordinates are non-empty; they are parsed
        // once at bind time and handed to MapActivity back as strings, with the address marker
        // EMPTY.
        if (!mApprovalLists.get(position).getOldLatitude().equals("") && !mApprovalLists.get(position).getOldLongitude().equals("")) {
            final double latitude = Double.parseDouble(mApprovalLists.get(position).getOldLatitude());
            final double longitude = Double.parseDouble(mApprovalLists.get(position).getOldLongitude());
            holder.rl_old_location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MapActivity.class);
                    intent.putExtra("LATITUDE", latitude + "");
                    intent.putExtra("LONGITUDE", longitude + "");
                    intent.putExtra("ADDRESS", "EMPTY");
                    context.startActivity(intent);
                }
            });
        } else {
            // Cleared so a recycled row does not keep the previous item's map link.
            holder.rl_old_location.setOnClickListener(null);
        }
        if (mApprovalLists.get(position).getNewLocation().equals("")) {
            holder.tv_profile_newLocation.setVisibility(View.GONE);
            holder.rl_new_location.setVisibility(View.GONE);
        } else {
            holder.tv_profile_newLocation.setVisibility(View.VISIBLE);
            holder.rl_new_location.setVisibility(View.VISIBLE);
        }
        // The same rule applies to the new location, using getLatitude and getLongitude.
        if (!mApprovalLists.get(position).getLatitude().equals("") && !mApprovalLists.get(position).getLongitude().equals("")) {
            final double latitude = Double.parseDouble(mApprovalLists.get(position).getLatitude());
            final double longitude = Double.parseDouble(mApprovalLists.get(position).getLongitude());

            holder.rl_new_location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MapActivity.class);
                    intent.putExtra("LATITUDE", latitude + "");
                    intent.putExtra("LONGITUDE", longitude + "");
                    intent.putExtra("ADDRESS", "EMPTY");
                    context.startActivity(intent);
                }
            });
        } else {
            holder.rl_new_location.setOnClickListener(null);
        }
        holder.tv_profile_oldLocation.setText(mApprovalLists.get(position).getOldLocation());
        holder.tv_profile_newLocation.setText(mApprovalLists.get(position).getNewLocation());
        // createdAt goes through NativeUtils.getTimeFromDateTime and is shown after a fixed "Time
        // : " label.
        String time = NativeUtils.getTimeFromDateTime(mApprovalLists.get(position).getCreatedAt());
        holder.tv_profile_time.setText("Time : " + time);

        // isOldPicture is true when getProfilePic is empty; isProfilePicture is true only when
        // getOldProfilePic is non-null and empty.
        boolean isOldPicture = mApprovalLists.get(position).getProfilePic().equals("");
        boolean isProfilePicture = (mApprovalLists.get(position).getOldProfilePic() != null && mApprovalLists.get(position).getOldProfilePic().equals(""));

        // ll_profile holds the old picture and ll_selfi the new one; INVISIBLE rather than GONE
        // keeps a missing picture's space reserved.
        if (isProfilePicture) {
            holder.ll_profile.setVisibility(View.INVISIBLE);
        } else {
            holder.ll_profile.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(context, holder.iv_profile_pic, mApprovalLists.get(position).getOldProfilePic(), false, false);
        }
        if (isOldPicture) {
            holder.ll_selfi.setVisibility(View.INVISIBLE);
        } else {
            holder.ll_selfi.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(context, holder.iv_selfi, mApprovalLists.get(position).getProfilePic(), false, false);
        }

        // Only when both checks are true does the whole picture block collapse with GONE and its
        // divider view turn invisible.
        if (isOldPicture && isProfilePicture) {
            holder.view_profile_picture.setVisibility(View.INVISIBLE);
            holder.ll_picture.setVisibility(View.GONE);
        } else {
            holder.view_profile_picture.setVisibility(View.VISIBLE);
            holder.ll_picture.setVisibility(View.VISIBLE);
        }

        // Both buttons pass the position captured at bind time; the activity uses it to pick the
        // picture id and later to remove the row.
        holder.tv_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mApprovalListener.approvalListener(mApprovalLists.get(position), false, position);
            }
        });
        holder.tv_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mApprovalListener.approvalListener(mApprovalLists.get(position), true, position);
            }
        });
        // Tapping either picture opens a popup of the same URL that was loaded into it, through
        // ImageUtils.
        holder.ll_selfi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUtils.popupImage(context, mApprovalLists.get(position).getProfilePic());
            }
        });
        holder.ll_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUtils.popupImage(context, mApprovalLists.get(position).getOldProfilePic());
            }
        });

    }

    @Override
    public int getItemCount() {
        return mApprovalLists.size();
    }


    /**
     * Implemented by ProfilePictureActivity; isApprove is true for the Approve button and false
     * for Reject.
     */
    public interface ApprovalListener {
        void approvalListener(ProfilePictureResponce.ApprovalList mApprovalList, boolean isApprove, int position);
    }

    /**
     * Looks up each child view once per inflated row, so binding makes no findViewById calls.
     */
    public class ProfileViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_emp_id, tv_reject, tv_approve;
        ImageView iv_profile_pic, iv_selfi;
        LinearLayout ll_profile, ll_selfi, ll_picture, ll_detail;
        TextView tv_profile_oldLocation, tv_profile_newLocation, tv_profile_time;
        RelativeLayout rl_old_location, rl_new_location;
        View view_profile_picture;

        public ProfileViewHolder(View itemView) {
            super(itemView);
            ll_picture = (LinearLayout) itemView.findViewById(R.id.ll_picture);
            ll_profile = (LinearLayout) itemView.findViewById(R.id.ll_profile);
            ll_selfi = (LinearLayout) itemView.findViewById(R.id.ll_selfi);
            ll_detail = (LinearLayout) itemView.findViewById(R.id.ll_detail);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_emp_id = (TextView) itemView.findViewById(R.id.tv_emp_id);
            tv_reject = (TextView) itemView.findViewById(R.id.tv_reject);
            tv_approve = (TextView) itemView.findViewById(R.id.tv_approve);
            iv_profile_pic = (ImageView) itemView.findViewById(R.id.iv_profile_pic);
            iv_selfi = (ImageView) itemView.findViewById(R.id.iv_selfi);
            tv_profile_oldLocation = (TextView) itemView.findViewById(R.id.tv_profile_oldLocation);
            tv_profile_newLocation = (TextView) itemView.findViewById(R.id.tv_profile_newLocation);
            tv_profile_time = (TextView) itemView.findViewById(R.id.tv_profile_time);
            rl_old_location = (RelativeLayout) itemView.findViewById(R.id.rl_old_location);
            rl_new_location = (RelativeLayout) itemView.findViewById(R.id.rl_new_location);
            view_profile_picture = itemView.findViewById(R.id.view_profile_picture);
        }
    }
}
