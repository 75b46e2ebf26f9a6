/*
 * Binds a list of activity-process rows into RecyclerView items. Each item shows the row's title,
 * plus an arrow and divider when the row is editable. In offline mode it also shows the row's
 * outlet, its offline date and a sync icon chosen by the row's update state. The three-argument
 * constructor decides offline mode once from the sub-module type, and that flag and the type drive
 * all later binding. The two-argument constructor leaves both at their defaults, so rows then show
 * plain titles only. A tap on a row goes to the listener set through SetOnItemClickListener, along
 * with the adapter position.
 */
package com.lanvitia.peopledesk.beats.visualmerchand;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.beatstab.BeatOwnSalesListResponse;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.RetailUtils;

import java.util.List;

public class VisualMerchandAdapter extends RecyclerView.Adapter<VisualMerchandAdapter.VisualViewHolder> {

    private Context context;
    /**
     * This is the caller's list held by reference, and getItemCount and binding read it directly,
     * so the adapter must be notified after the list changes.
     */
    private List<BeatOwnSalesListResponse.ActivityProcessList> salesLists;
    private OnItemRecycleViewClickListener clickListener;
    /**
     * Defaults to empty, so the equals check in onBindViewHolder works and never matches
     * deploy_posm when the two-argument constructor is used.
     */
    private String sub_module_type = "";
    /**
     * Computed once in the constructor, so a later change of offline mode does not reach an
     * existing adapter.
     */
    boolean offlineFlag = false;

    public VisualMerchandAdapter(Context context, List<BeatOwnSalesListResponse.ActivityProcessList> list) {
        this.context = context;
        this.salesLists = list;
    }

    public VisualMerchandAdapter(Context context, List<BeatOwnSalesListResponse.ActivityProcessList> list,
                                 String sub_module_type) {
        this.context = context;
        this.salesLists = list;
        this.sub_module_type = sub_module_type;
        offlineFlag = RetailUtils.getINSTANCE().isOfflineMode(sub_module_type);
    }

    @Override
    public VisualViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_visual_merchand_list, parent, false);
        return new VisualViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VisualViewHolder holder, int position) {
        // In offline mode getIsUpdated splits the rows: 1 shows ic_sync_green and 0 shows
        // ic_sync_grey. Any other value, or online mode, hides the sync icon, the date and the
        // outlet lines.
        boolean isOfflineFlag = offlineFlag && salesLists.get(position).getIsUpdated() == 1;
        boolean isOfflineSyncFlag = offlineFlag && salesLists.get(position).getIsUpdated() == 0;

        // Every branch sets visibility explicitly because a recycled holder keeps whatever a
        // previous row set. INVISIBLE keeps the arrow's and divider's layout space.
        if (salesLists.get(position).getEditFlag() == 0) {
            holder.iv_arrow.setVisibility(View.INVISIBLE);
            holder.v_divider.setVisibility(View.INVISIBLE);
        } else {
            holder.iv_arrow.setVisibility(View.VISIBLE);
            holder.v_divider.setVisibility(View.VISIBLE);
        }
        if (isOfflineFlag) {
            holder.tv_activity_date.setVisibility(View.VISIBLE);
            holder.tv_outlet_name.setVisibility(View.VISIBLE);
            holder.iv_last_sync.setVisibility(View.VISIBLE);
            holder.iv_last_sync.setImageResource(R.drawable.ic_sync_green);
            holder.tv_outlet_name.setText("Outlet : " + salesLists.get(position).getOutletName());
            holder.tv_activity_date.setText(salesLists.get(position).getActivityDateOffline());
        } else if (isOfflineSyncFlag) {
            holder.tv_activity_date.setVisibility(View.VISIBLE);
            holder.tv_outlet_name.setVisibility(View.VISIBLE);
            holder.iv_last_sync.setVisibility(View.VISIBLE);
            holder.iv_last_sync.setImageResource(R.drawable.ic_sync_grey);
            holder.tv_outlet_name.setText("Outlet : " + salesLists.get(position).getOutletName());
            holder.tv_activity_date.setText(salesLists.get(position).getActivityDateOffline());
        } else {
            holder.iv_last_sync.setVisibility(View.GONE);
            holder.tv_activity_date.setVisibility(View.GONE);
            holder.tv_outlet_name.setVisibility(View.GONE);
        }

        // For deploy_posm the title is built as HTML: the plain title, a dash, then the approval
        // status in a font colour chosen by getApprovalFlag. Flags 1, 0 and 2 each have their own
        // colour, and any other value gets a fallback. Example: title Banner, status Pending and
        // flag 0 give "Banner - " followed by "Pending" in the flag-0 colour.
        if (sub_module_type.equals("deploy_posm")) {
            String title = salesLists.get(position).getTitle() + " - ";
            String approvalStatusColorCode;
            if (salesLists.get(position).getApprovalFlag() == 1) {
                approvalStatusColorCode = "#31a248";
            } else if (salesLists.get(position).getApprovalFlag() == 0) {
                approvalStatusColorCode = "#eaac06";
            } else if (salesLists.get(position).getApprovalFlag() == 2) {
                approvalStatusColorCode = "#ff5300";
            } else {
                approvalStatusColorCode = "#000000";
            }
            String subTitle = "<font color='" + approvalStatusColorCode + "'>" + salesLists.get(position).getApprovalStatus() + "</font>";

            Spanned titleSpannedHtml = Html.fromHtml(title +
                    subTitle);
            holder.tv_title.setText(titleSpannedHtml);
        } else {
            holder.tv_title.setText(salesLists.get(position).getTitle());

        }
    }

    @Override
    public int getItemCount() {
        return salesLists.size();
    }

    /**
     * The holder reads clickListener at tap time, so a listener set after binding still works for
     * rows already shown.
     */
    public void SetOnItemClickListener(OnItemRecycleViewClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * An inner, non-static class, so onClick can read the adapter's current clickListener.
     */
    public class VisualViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_arrow,iv_last_sync;
        TextView tv_title,tv_activity_date,tv_outlet_name;
        RelativeLayout rl_parent;
        View v_divider;

        public VisualViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_arrow = itemView.findViewById(R.id.iv_arrow);
            v_divider = itemView.findViewById(R.id.v_divider);
            iv_last_sync = itemView.findViewById(R.id.iv_last_sync);
            tv_activity_date = itemView.findViewById(R.id.tv_activity_date);
            tv_outlet_name = itemView.findViewById(R.id.tv_outlet_name);
            rl_parent = itemView.findViewById(R.id.rl_parent);
            itemView.setOnClickListener(this);
        }

        /**
         * getAdapterPosition can return RecyclerView.NO_POSITION while a row is being removed, and
         * that value is passed to the listener unchanged.
         */
        @Override
        public void onClick(View view) {
            if (clickListener != null)
                clickListener.onItemClick(view, getAdapterPosition());
        }
    }
}
