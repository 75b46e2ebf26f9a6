/*
 * Binds a list of asset type requests into RecyclerView rows, one row per AssetList entry, and
 * forwards row taps to an optional listener. The constructor receives the context and the list,
 * and the adapter keeps that list reference and reads it on every bind, so changes to the list
 * show only after a notify call. Each row fills six text views. The status text is colored by its
 * exact value, and any other value falls back to the color the layout gave it.
 */
package com.lanvitia.peopledesk.teamleader.vedangapplyasset;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.tl_activitys.AssetTypeRequestResult;

import java.util.List;

public class VedangAssetRequestAdapter extends RecyclerView.Adapter<VedangAssetRequestAdapter.AssetViewHolder> {

    private OnItemRecycleViewClickListener clickListener;
    private Context context;
    /**
     * Held by reference, not copied; getItemCount and every bind read this list directly.
     */
    private List<AssetTypeRequestResult.AssetList> assetLists;

    public VedangAssetRequestAdapter(Context context, List<AssetTypeRequestResult.AssetList> assetLists) {
        this.context = context;
        this.assetLists = assetLists;
    }

    @Override
    public AssetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_vedang_asset_type_list, parent, false);
        return new AssetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AssetViewHolder holder, int position) {
        holder.tv_name.setText("Asset type - " + assetLists.get(position).getAssetType());
        holder.tv_dept_name.setText("Department - " + assetLists.get(position).getDepartmentName());
        holder.tv_applied_for.setText("Applied for - " + assetLists.get(position).getRequestedFor());
        holder.tv_applied_on.setText("Applied on - " + assetLists.get(position).getRequestedOn());
        holder.tv_quantity.setText(assetLists.get(position).getQuantity());
        holder.tv_status.setText(assetLists.get(position).getApprovalStatus());
        // Matching is exact and case sensitive, so a value such as "pending" or "Approved " falls
        // through to the default color.
        if (assetLists.get(position).getApprovalStatus().equals("Pending")) {
            holder.tv_status.setTextColor(ContextCompat.getColor(context, R.color.ceaac06));
        } else if (assetLists.get(position).getApprovalStatus().equals("Approved")) {
            holder.tv_status.setTextColor(ContextCompat.getColor(context, R.color.c31a248));
        } else if (assetLists.get(position).getApprovalStatus().equals("Rejected")) {
            holder.tv_status.setTextColor(ContextCompat.getColor(context, R.color.cff5300));
        } else {
            // The reset is needed because rows are recycled: a row reused after showing "Rejected"
            // would otherwise keep that color for an unknown status.
            holder.tv_status.setTextColor(holder.defaultStatusColors);
        }
    }

    @Override
    public int getItemCount() {
        return assetLists.size();
    }

    public void setRecycleItemClickListener(OnItemRecycleViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public class AssetViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_name, tv_dept_name, tv_status, tv_quantity, tv_applied_for, tv_applied_on;
        ColorStateList defaultStatusColors;

        public AssetViewHolder(View itemView) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.tv_name);
            tv_dept_name = itemView.findViewById(R.id.tv_dept_name);
            tv_status = itemView.findViewById(R.id.tv_status);
            // Read once, before any bind changes the color, so it holds the layout's own text
            // colors for the fallback branch.
            defaultStatusColors = tv_status.getTextColors();
            tv_quantity = itemView.findViewById(R.id.tv_quantity);
            tv_applied_for = itemView.findViewById(R.id.tv_applied_for);
            tv_applied_on = itemView.findViewById(R.id.tv_applied_on);

            // The whole row is the tap target, not only one of its text views.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) if the item was
                // removed before the tap was handled, so listeners should check it before indexing
                // the list.
                clickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
