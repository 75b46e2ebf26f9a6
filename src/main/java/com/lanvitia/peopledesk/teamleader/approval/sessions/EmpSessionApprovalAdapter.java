/*
 * Binds attendance-approval items to rows of a RecyclerView list: each row shows the session name,
 * employee name, employee ID, reason text, check-in/out times, and either a selfie or a profile
 * picture. Which time rows and image blocks appear depends on the item's type string and on which
 * image URLs are empty. Taps on Approve, Reject or the detail area call back into the owning
 * EmpSessionListActivity with the item's approval ID and adapter position. The adapter keeps the
 * list reference it was given and reads it again at click time.
 */
package com.lanvitia.peopledesk.teamleader.approval.sessions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.tl_activitys.SessionApprovalListResponse;
import com.lanvitia.peopledesk.utils.ImageUtils;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.List;

public class EmpSessionApprovalAdapter extends RecyclerView.Adapter<EmpSessionApprovalAdapter.EmpSessionViewHolder> {

    /**
     * Serves both as the Context for inflating rows and loading images and as the target of the
     * approve/reject and detail callbacks.
     */
    EmpSessionListActivity context;
    /**
     * Indexed by adapter position both when binding and inside click listeners, so a change to
     * this list must stay in step with the adapter's notify calls.
     */
    private List<SessionApprovalListResponse.ApprovalList> approvalLists;

    public EmpSessionApprovalAdapter(EmpSessionListActivity context, List<SessionApprovalListResponse.ApprovalList> approvalLists) {
        this.context = context;
        this.approvalLists = approvalLists;
    }

    @NonNull
    @Override
    public EmpSessionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_emp_session_list, parent, false);
        return new EmpSessionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull EmpSessionViewHolder holder, int position) {
        // getType(), getCheckedInSelfie(), getCheckedOutSelfie() and getProfilePicture() are
        // compared with equals(), so each must be non-null for the branch it is used in, or
        // binding throws NullPointerException.
        holder.tv_session_name.setText(approvalLists.get(position).getSessionName());
        holder.tv_name.setText(approvalLists.get(position).getEmployeeName());
        holder.tv_emp_id.setText("Emp ID : " + approvalLists.get(position).getEmpId());
        holder.tv_status.setText(approvalLists.get(position).getAttendanceReason());
        // "check_in" shows only the check-in time row, "check_out" shows both the check-in and
        // check-out rows, and any other type hides both.
        if (approvalLists.get(position).getType().equals("check_in")) {

            holder.tv_check_in_time.setText(NativeUtils.getTimeFromTime(approvalLists.get(position).getCheckedInTime()));

            holder.ll_check_in.setVisibility(View.VISIBLE);
            holder.ll_check_out.setVisibility(View.GONE);
            // An empty selfie URL hides the selfie block and shows ll_approvals_profile_selfe only
            // when a profile picture exists. A present selfie hides that block and loads the
            // selfie. Rows are recycled, so each visibility is set on every path rather than left
            // from a previous item.
            if (approvalLists.get(position).getCheckedInSelfie().equals("")) {
                holder.ll_selfi.setVisibility(View.GONE);
                if (approvalLists.get(position).getProfilePicture().equals("")) {
                    holder.ll_approvals_profile_selfe.setVisibility(View.GONE);
                } else {
                    holder.ll_approvals_profile_selfe.setVisibility(View.VISIBLE);
                }
            } else {
                holder.ll_selfi.setVisibility(View.VISIBLE);
                holder.ll_approvals_profile_selfe.setVisibility(View.GONE);
                ImageUtils.loadImage(context, holder.iv_selfi, approvalLists.get(position).getCheckedInSelfie(), false, false);

            }
            // The listener captures this bind's position and looks up the item when tapped.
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
            // Same rules as the check-in branch, but keyed on the check-out selfie.
            if (approvalLists.get(position).getCheckedOutSelfie().equals("")) {
                holder.ll_selfi.setVisibility(View.GONE);
                if (approvalLists.get(position).getProfilePicture().equals("")) {
                    holder.ll_approvals_profile_selfe.setVisibility(View.GONE);
                } else {
                    holder.ll_approvals_profile_selfe.setVisibility(View.VISIBLE);
                }
            } else {
                holder.ll_selfi.setVisibility(View.VISIBLE);
                holder.ll_approvals_profile_selfe.setVisibility(View.GONE);
                ImageUtils.loadImage(context, holder.iv_selfi, approvalLists.get(position).getCheckedOutSelfie(), false, false);
            }
            holder.iv_selfi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImageUtils.popupImage(context, approvalLists.get(position).getCheckedOutSelfie());
                }
            });

        } else {
            holder.ll_check_in.setVisibility(View.GONE);
            holder.ll_check_out.setVisibility(View.GONE);
        }

        // The profile-picture block depends only on whether a URL is present, whatever the item's
        // type.
        if (approvalLists.get(position).getProfilePicture().equals("")) {
            holder.ll_profile.setVisibility(View.GONE);
        } else {
            holder.ll_profile.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(context, holder.iv_profile_pic, approvalLists.get(position).getProfilePicture(), false, false);
        }

        // The type code sent is 1 for "check_in" and 2 for anything else, including "check_out".
        // The first argument "2" marks a rejection. For example, a "check_out" item with approval
        // ID 57 at position 3 calls callApproveReject("2", "2", "57", 3).
        holder.tv_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int type;
                if (approvalLists.get(position).getType().equals("check_in")) {
                    type = 1;
                } else {
                    type = 2;
                }
                context.callApproveReject("2", String.valueOf(type), String.valueOf(approvalLists.get(position).getAttendanceApprovalId()), position);
            }
        });

        // Identical to the reject handler except that the first argument is "1".
        holder.tv_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int type;
                if (approvalLists.get(position).getType().equals("check_in")) {
                    type = 1;
                } else {
                    type = 2;
                }
                context.callApproveReject("1", String.valueOf(type), String.valueOf(approvalLists.get(position).getAttendanceApprovalId()), position);
            }
        });

        // Unlike approve/reject, this passes the raw type string and the session name to the
        // detail call, rather than a numeric code.
        holder.ll_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.callApprovalDetail(String.valueOf(approvalLists.get(position).getAttendanceApprovalId()), position, approvalLists.get(position).getType(), approvalLists.get(position).getSessionName());
            }
        });

        holder.iv_profile_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the profile picture URL in a popup, even when that URL is empty and the
                // block is hidden.
                ImageUtils.popupImage(context, approvalLists.get(position).getProfilePicture());
            }
        });

    }

    /**
     * Follows the current size of the shared list, so additions or removals made elsewhere show up
     * after the adapter is notified.
     */
    @Override
    public int getItemCount() {
        return approvalLists.size();
    }

    /**
     * Looks up every child view once per inflated row, so onBindViewHolder can set text,
     * visibility and listeners without repeating findViewById on each bind.
     */
    public class EmpSessionViewHolder extends RecyclerView.ViewHolder {

        TextView tv_session_name, tv_name, tv_emp_id, tv_check_in_time, tv_check_out_time, tv_status, tv_reject, tv_approve;
        LinearLayout ll_check_in, ll_check_out, ll_selfi, ll_profile, ll_approvals_profile_selfe, ll_detail;
        ImageView iv_profile_pic, iv_selfi;

        public EmpSessionViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_session_name = itemView.findViewById(R.id.tv_session_name);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_emp_id = itemView.findViewById(R.id.tv_emp_id);
            tv_check_in_time = itemView.findViewById(R.id.tv_check_in_time);
            tv_check_out_time = itemView.findViewById(R.id.tv_check_out_time);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_reject = itemView.findViewById(R.id.tv_reject);
            tv_approve = itemView.findViewById(R.id.tv_approve);

            ll_check_in = itemView.findViewById(R.id.ll_check_in);
            ll_check_out = itemView.findViewById(R.id.ll_check_out);
            ll_selfi = itemView.findViewById(R.id.ll_selfi);
            ll_profile = itemView.findViewById(R.id.ll_profile);
            ll_approvals_profile_selfe = itemView.findViewById(R.id.ll_approvals_profile_selfe);
            ll_detail = itemView.findViewById(R.id.ll_detail);

            iv_profile_pic = itemView.findViewById(R.id.iv_profile_pic);
            iv_selfi = itemView.findViewById(R.id.iv_selfi);
        }
    }
}
