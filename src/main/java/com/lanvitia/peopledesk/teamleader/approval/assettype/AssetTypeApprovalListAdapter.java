/*
 * Binds a list of asset-type approval records into rows of row_asset_approval_list, one row per
 * list entry. Each row shows the employee name, the asset type and the department as "label -
 * value" strings, server-supplied approve and reject captions, and a profile picture that opens in
 * a popup when tapped. Taps on the row itself go to an optional OnItemRecycleViewClickListener set
 * through setOnItemClickListener. The adapter keeps the caller's list reference, so later changes
 * to that list show up once the adapter is notified.
 */
package com.lanvitia.peopledesk.teamleader.approval.assettype;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.tl_activitys.AssetTypeApprovalResult;
import com.lanvitia.peopledesk.utils.ImageUtils;

import java.util.List;

public class AssetTypeApprovalListAdapter extends RecyclerView.Adapter<AssetTypeApprovalListAdapter.ApproveViewHolder> {
    Activity activity;
    List<AssetTypeApprovalResult.ApprovalList> approvalLists;
    /**
     * Stays null until setOnItemClickListener is called, and the holder's onClick checks for that
     * before reporting a tap.
     */
    OnItemRecycleViewClickListener listener;

    public AssetTypeApprovalListAdapter(Activity activity, List<AssetTypeApprovalResult.ApprovalList> approvalLists) {
        this.activity = activity;
        // Stores the reference without copying it, so getItemCount and each bind read the list as
        // it is at that moment.
        this.approvalLists = approvalLists;
    }

    @Override
    public ApproveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params while leaving the
        // attaching to RecyclerView.
        View view = LayoutInflater.from(activity).inflate(R.layout.row_asset_approval_list, parent, false);
        return new ApproveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ApproveViewHolder holder, int position) {
        // Both containers are hidden on every bind and never shown again by this adapter, so
        // recycled rows look the same.
        holder.ll_quantity.setVisibility(View.GONE);
        holder.ll_action.setVisibility(View.GONE);
        holder.tv_name.setText(approvalLists.get(position).getEmployeeName());
        // The asset-type text goes into tv_emp_id and the department text into tv_date. For
        // example, label "Type" and name "Laptop" give "Type - Laptop".
        holder.tv_emp_id.setText(approvalLists.get(position).getAssetTypeLabel() + " - " + approvalLists.get(position).getAssetTypeName());
        holder.tv_date.setText(approvalLists.get(position).getDepartmentLabel() + " - " + approvalLists.get(position).getDepartmentName());
        holder.tv_approve.setText(approvalLists.get(position).getApproveButtonLabel());
        holder.tv_reject.setText(approvalLists.get(position).getRejectButtonLabel());

        ImageUtils.loadImage(activity, holder.iv_profile_pic, approvalLists.get(position).getProfilePicture(), true, false);
        // Set again on every bind so that a recycled holder pops up the picture of the record it
        // now shows.
        holder.iv_profile_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageUtils.popupImage(activity, approvalLists.get(position).getProfilePicture());
            }
        });
    }

    @Override
    public int getItemCount() {
        return approvalLists.size();
    }

    /**
     * Replaces any earlier listener. Passing null stops taps from being reported.
     */
    public void setOnItemClickListener(OnItemRecycleViewClickListener mlistener) {
        this.listener = mlistener;
    }

    public class ApproveViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_name, tv_asset_name, tv_emp_id, tv_date, tv_quantity, tv_reject, tv_approve, tv_alert;
        ImageView iv_profile_pic;
        LinearLayout ll_action, ll_quantity;
        RelativeLayout rl_detail;

        public ApproveViewHolder(View itemView) {
            super(itemView);
            iv_profile_pic = (ImageView) itemView.findViewById(R.id.iv_profile_pic);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_asset_name = (TextView) itemView.findViewById(R.id.tv_asset_name);
            tv_quantity = (TextView) itemView.findViewById(R.id.tv_quantity);
            tv_reject = (TextView) itemView.findViewById(R.id.tv_reject);
            tv_approve = (TextView) itemView.findViewById(R.id.tv_approve);
            tv_emp_id = (TextView) itemView.findViewById(R.id.tv_emp_id);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_alert = (TextView) itemView.findViewById(R.id.tv_alert);
            ll_action = (LinearLayout) itemView.findViewById(R.id.ll_action);
            ll_quantity = (LinearLayout) itemView.findViewById(R.id.ll_quantity);
            rl_detail = (RelativeLayout) itemView.findViewById(R.id.rl_detail);


            // Registers the whole row, so the holder's onClick receives taps that no child view,
            // such as the picture, consumes.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Read at tap time rather than captured at bind time, so the reported index follows
            // later moves in the list.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                // Reports the holder's current adapter position. Taps are ignored while it is
                // RecyclerView.NO_POSITION (-1), i.e. while the row is being removed or is not yet laid
                // out.
                listener.onItemClick(view, position);
            }
        }
    }
}
