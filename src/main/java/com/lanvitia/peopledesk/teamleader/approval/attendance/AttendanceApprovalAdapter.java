/*
 * Binds attendance approval records into rows of row_attendance for an AttendanceApprovalActivity.
 * A record's type picks the row layout. "check_in" shows the check-in time, its selfie and a
 * face-detection flag. "check_out" shows both times and the check-out selfie. Any other type hides
 * the times and the selfie. The profile picture section depends only on whether its URL is empty.
 * Approve, reject and detail taps are handed back to the activity through callApproveReject and
 * callApprovalDetail, with the record's id as a string and the bound position.
 */
package com.lanvitia.peopledesk.teamleader.approval.attendance;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.tl_activitys.AttendanceApprovalResponse;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.List;

public class AttendanceApprovalAdapter extends RecyclerView.Adapter<AttendanceApprovalAdapter.AttendanceViewHolder> {
    /**
     * Typed as the concrete activity rather than a plain Context, because the click handlers call
     * its methods directly.
     */
    private AttendanceApprovalActivity context;
    private List<AttendanceApprovalResponse.ApprovalList> approvalLists;

    public AttendanceApprovalAdapter(AttendanceApprovalActivity context, List<AttendanceApprovalResponse.ApprovalList> approvalLists) {
        this.context = context;
        this.approvalLists = approvalLists;
    }

    @Override
    public AttendanceApprovalAdapter.AttendanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_attendance, parent, false);
        return new AttendanceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AttendanceViewHolder holder, final int position) {
        // Each bind rewrites every text field from the record at this position, so nothing carries
        // over from the record a recycled holder showed before.
        holder.tv_name.setText(approvalLists.get(position).getEmployeeName());
        holder.tv_emp_id.setText(approvalLists.get(position).getEmpId());
        holder.tv_branch.setText(approvalLists.get(position).getBranchName());
        holder.tv_date.setText(NativeUtils.getDateFromDateTime(approvalLists.get(position).getShiftDate()));
        holder.tv_status.setText(approvalLists.get(position).getAttendanceReason());
        // Each of the three branches sets the visibility of ll_check_in, ll_check_out, ll_selfi
        // and ll_face_det. Without that, a recycled holder would keep sections from its previous
        // record.
        if (approvalLists.get(position).getType().equals("check_in")) {
            holder.tv_check_in_time.setText(NativeUtils.getTimeFromTime(approvalLists.get(position).getCheckedInTime()));
            holder.ll_check_in.setVisibility(View.VISIBLE);
            holder.ll_check_out.setVisibility(View.GONE);
            // An empty selfie string hides the selfie block. ll_approvals_profile_selfe is then
            // shown only if the profile picture URL is non-empty.
            if (approvalLists.get(position).getCheckedInSelfie().equals("")) {
                holder.ll_selfi.setVisibility(View.GONE);
                if (approvalLists.get(position).getProfilePicture().equals("")) {
                    holder.ll_approvals_profile_selfe.setVisibility(View.GONE);
                } else {
                    holder.ll_approvals_profile_selfe.setVisibility(View.VISIBLE);
                }

            } else {
                holder.ll_selfi.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(context, holder.iv_selfi, approvalLists.get(position).getCheckedInSelfie(), false, false);
            }
            // A non-empty flag is shown with a leading space. For example, "Verified" becomes "
            // Verified".
            if (!approvalLists.get(position).getFaceDetectionFlag().equals("")) {
                holder.ll_face_det.setVisibility(View.VISIBLE);
                holder.tv_face_det_verified.setText(" " + approvalLists.get(position).getFaceDetectionFlag());
            } else {
                holder.ll_face_det.setVisibility(View.GONE);
            }
            // Rebound on every bind so the popup opens this record's check-in selfie, not the one
            // from the record the holder showed earlier.
            holder.iv_selfi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImageUtils.popupImage(context, approvalLists.get(position).getCheckedInSelfie());
                }
            });
        } else if (approvalLists.get(position).getType().equals("check_out")) {
            holder.tv_check_in_time.setText(NativeUtils.getTimeFromTime(approvalLists.get(position).getCheckedInTime()));
            holder.tv_check_out_time.setText(NativeUtils.getTimeFromTime(approvalLists.get(position).getCheckedOutTime()));
            holder.ll_check_in.setVisibility(View.VISIBLE);
            holder.ll_check_out.setVisibility(View.VISIBLE);
            // Check-out rows never show the face-detection section.
            holder.ll_face_det.setVisibility(View.GONE);
            if (approvalLists.get(position).getCheckedOutSelfie().equals("")) {
                holder.ll_selfi.setVisibility(View.GONE);
                if (approvalLists.get(position).getProfilePicture().equals("")) {
                    holder.ll_approvals_profile_selfe.setVisibility(View.GONE);
                } else {
                    holder.ll_approvals_profile_selfe.setVisibility(View.VISIBLE);
                }
            } else {
                holder.ll_selfi.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(context, holder.iv_selfi, approvalLists.get(position).getCheckedOutSelfie(), false, false);
            }
            // Points the same selfie view at the check-out selfie for this record.
            holder.iv_selfi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImageUtils.popupImage(context, approvalLists.get(position).getCheckedOutSelfie());
                }
            });
        } else {
            holder.ll_check_in.setVisibility(View.GONE);
            holder.ll_selfi.setVisibility(View.GONE);
            holder.ll_face_det.setVisibility(View.GONE);
            // Clears the listener so that a holder reused from a check-in or check-out row cannot
            // open a selfie from that earlier record.
            holder.iv_selfi.setOnClickListener(null);
            holder.ll_check_out.setVisibility(View.GONE);
        }
        // This runs for every type, apart from the branches above, and both shows the section and
        // loads the picture only when the URL is non-empty.
        if (approvalLists.get(position).getProfilePicture().equals("")) {
            holder.ll_profile.setVisibility(View.GONE);
        } else {
            holder.ll_profile.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(context, holder.iv_profile_pic, approvalLists.get(position).getProfilePicture(), false, false);
        }
        holder.tv_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first argument is "1" for approve and "2" for reject. The second is "1" for
                // check_in and "2" for any other type. For example, rejecting a check_out record
                // calls ("2", "2", id, position).
                context.callApproveReject("2", approvalLists.get(position).getType().equals("check_in") ? "1" : "2", String.valueOf(approvalLists.get(position).getAttendanceApprovalId()), position);
            }
        });
        holder.tv_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as reject except that the first argument is "1", so approving a check_in
                // record sends ("1", "1", id, position).
                context.callApproveReject("1", approvalLists.get(position).getType().equals("check_in") ? "1" : "2", String.valueOf(approvalLists.get(position).getAttendanceApprovalId()), position);
            }
        });
        holder.ll_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike approve and reject, this passes the raw type string instead of the
                // "1"/"2" code.
                context.callApprovalDetail(String.valueOf(approvalLists.get(position).getAttendanceApprovalId()), position, approvalLists.get(position).getType());
            }
        });
        holder.iv_profile_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageUtils.popupImage(context, approvalLists.get(position).getProfilePicture());
            }
        });

    }

    @Override
    public int getItemCount() {
        // Read live from the shared list reference, so the activity's changes to that list decide
        // the row count once it notifies the adapter.
        return approvalLists.size();
    }

    /**
     * Only caches view references. No listener is set on the row here, because each bind wires all
     * the taps for its own record.
     */
    public class AttendanceViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_date, ll_check_in, ll_check_out, ll_status, ll_profile, ll_selfi, ll_approvals_profile_selfe, ll_detail;
        TextView tv_name, tv_emp_id, tv_branch, tv_date, tv_check_in_time, tv_check_out_time, tv_status, tv_reject, tv_approve;
        ImageView iv_profile_pic, iv_selfi;
        LinearLayout ll_face_det;
        TextView tv_face_det_verified;

        public AttendanceViewHolder(View itemView) {
            super(itemView);
            ll_date = (LinearLayout) itemView.findViewById(R.id.ll_date);
            ll_check_in = (LinearLayout) itemView.findViewById(R.id.ll_check_in);
            ll_check_out = (LinearLayout) itemView.findViewById(R.id.ll_check_out);
            ll_status = (LinearLayout) itemView.findViewById(R.id.ll_status);
            ll_profile = (LinearLayout) itemView.findViewById(R.id.ll_profile);
            ll_selfi = (LinearLayout) itemView.findViewById(R.id.ll_selfi);
            ll_approvals_profile_selfe = (LinearLayout) itemView.findViewById(R.id.ll_approvals_profile_selfe);
            ll_detail = (LinearLayout) itemView.findViewById(R.id.ll_detail);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_emp_id = (TextView) itemView.findViewById(R.id.tv_emp_id);
            tv_branch = (TextView) itemView.findViewById(R.id.tv_branch);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_check_in_time = (TextView) itemView.findViewById(R.id.tv_check_in_time);
            tv_check_out_time = (TextView) itemView.findViewById(R.id.tv_check_out_time);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_reject = (TextView) itemView.findViewById(R.id.tv_reject);
            tv_approve = (TextView) itemView.findViewById(R.id.tv_approve);
            iv_profile_pic = (ImageView) itemView.findViewById(R.id.iv_profile_pic);
            iv_selfi = (ImageView) itemView.findViewById(R.id.iv_selfi);
            ll_face_det = itemView.findViewById(R.id.ll_face_det);
            tv_face_det_verified = itemView.findViewById(R.id.tv_face_det_verified);
        }
    }
}
