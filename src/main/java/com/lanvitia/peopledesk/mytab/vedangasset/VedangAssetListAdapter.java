/*
 * Draws one of three asset lists in a RecyclerView, chosen by a mode string set through
 * setAssetType: "ASSIGNED" binds assetLists, "MY" binds myAssetTypes and "TRACK" binds
 * assetTrackLists. getItemCount and getItemViewType both switch on that same mode, so only one
 * list is shown at a time and every row has the same view type. Assigned and track rows share the
 * row_assigned_asset layout through ApproveViewHolder, and my-asset rows use row_common_list. The
 * three lists are kept by reference, so the owning screen changes them in place and then notifies
 * the adapter. Taps go to the AssetClickCallback along with the tapped item and its position.
 */
package com.lanvitia.peopledesk.mytab.vedangasset;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.youtab.vedangassets.VedangMyAssetsResult;

import java.util.List;

public class VedangAssetListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type ids. Assigned and track both create the same holder in onCreateViewHolder, but
     * onBindViewHolder labels and hides fields differently for each.
     */
    private final int TYPE_ASSIGNED_ASSET = 1, TYPE_MY_ASSET = 2, TYPE_TRACK = 3;
    private Context context;
    private List<ListDialogResponse> myAssetTypes;
    private List<VedangMyAssetsResult.AssetList> assetLists;
    private List<VedangMyAssetsResult.AssetList> assetTrackLists;
    private AssetClickCallback assetClickCallback;
    /**
     * Mode key read by getItemCount and getItemViewType. It starts empty and has to be set to
     * "ASSIGNED", "MY" or "TRACK" before rows are shown.
     */
    private String assetType = "";

    public VedangAssetListAdapter(Context context, List<ListDialogResponse> myAssetTypes,
                                  List<VedangMyAssetsResult.AssetList> assetLists,
                                  List<VedangMyAssetsResult.AssetList> assetTrackLists,
                                  AssetClickCallback assetClickCallback) {
        this.context = context;
        this.myAssetTypes = myAssetTypes;
        this.assetLists = assetLists;
        this.assetClickCallback = assetClickCallback;
        this.assetTrackLists = assetTrackLists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The layout is picked by view type, so the ASSIGNED and TRACK modes both inflate
        // row_assigned_asset.
        switch (viewType) {
            case TYPE_ASSIGNED_ASSET:
            case TYPE_TRACK:
                viewHolder = new ApproveViewHolder(layoutInflater.inflate(R.layout.row_assigned_asset, viewGroup, false));
                break;
            case TYPE_MY_ASSET:
                viewHolder = new MyAssetViewHolder(layoutInflater.inflate(R.layout.row_common_list, viewGroup, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the mode rather than taken from the holder, and the
        // instanceof checks guard each cast.
        switch (getItemViewType(position)) {
            case TYPE_ASSIGNED_ASSET:
                if (holder instanceof ApproveViewHolder) {
                    ApproveViewHolder viewHolder = (ApproveViewHolder) holder;
                    // The hosting screen decides the look. Under VedangAssetActivity the row gets
                    // full details and Accept/Decline actions. Under VedangAssetTypeListActivity
                    // it is a compact, read-only row with an arrow.
                    if (context instanceof VedangAssetActivity) {
                        viewHolder.ll_action.setVisibility(View.VISIBLE);
                        viewHolder.iv_arrow.setVisibility(View.GONE);
                        viewHolder.tv_name.setText(assetLists.get(position).getAssetName());
                        viewHolder.tv_asset_type.setText("Asset Type - " + assetLists.get(position).getAssetTypeName());
                        viewHolder.tv_dept.setText("Department - " + assetLists.get(position).getDepartmentName());
                        viewHolder.tv_asset_id.setText("Asset Id - " + assetLists.get(position).getAssetId());
                        viewHolder.tv_approve.setText("Accept");
                        viewHolder.tv_reject.setText("Decline");
                        viewHolder.tv_assignee_name.setText("Assignee Name - " + assetLists.get(position).getAssigneeName());
                        viewHolder.tv_rent.setText("Rent - " + assetLists.get(position).getRent());
                        viewHolder.tv_cost.setText("Cost - " + assetLists.get(position).getCost());
                        // The assigned date is preferred. When getAssignedOn() is the empty
                        // string, the label switches to "Transferred On - " followed by
                        // getTransferredOn().
                        if (!assetLists.get(position).getAssignedOn().equals("")) {
                            viewHolder.tv_assigned_on.setText("Assigned On - " + assetLists.get(position).getAssignedOn());
                        } else {
                            viewHolder.tv_assigned_on.setText("Transferred On - " + assetLists.get(position).getTransferredOn());
                        }
                        // Optional fields are hidden when their value is the empty string.
                        // Visibility is set both ways, so a recycled row that hid a field shows it
                        // again when the next item has a value.
                        viewHolder.tv_assignee_name.setVisibility(assetLists.get(position).getAssigneeName().equals("") ?
                                View.GONE : View.VISIBLE);
                        viewHolder.tv_cost.setVisibility(assetLists.get(position).getCost().equals("") ?
                                View.GONE : View.VISIBLE);
                        viewHolder.tv_rent.setVisibility(assetLists.get(position).getRent().equals("") ?
                                View.GONE : View.VISIBLE);
                    } else if (context instanceof VedangAssetTypeListActivity) {
                        viewHolder.ll_action.setVisibility(View.GONE);
                        viewHolder.iv_arrow.setVisibility(View.VISIBLE);
                        viewHolder.tv_name.setText(assetLists.get(position).getAssetName());
                        viewHolder.tv_asset_type.setText("Asset Type - " + assetLists.get(position).getAssetTypeName());
                        // In the compact layout, tv_dept carries the assigned date instead of the
                        // department.
                        viewHolder.tv_dept.setText("Assigned On - " + assetLists.get(position).getAssignedOn());
                        viewHolder.tv_asset_id.setVisibility(View.GONE);
                        viewHolder.tv_assigned_on.setVisibility(View.GONE);
                    }
                    // Each listener captures the position this row was bound at and looks up
                    // assetLists with it when tapped.
                    viewHolder.rl_detail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (assetClickCallback != null) {
                                assetClickCallback.clickAssignedItemPosition(assetLists.get(position), position);
                            }
                        }
                    });
                    // Accept and Decline call the same callback method: Accept passes isApprove
                    // true and Decline passes false.
                    viewHolder.tv_approve.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (assetClickCallback != null) {
                                assetClickCallback.clickMyAssignedAsset(assetLists.get(position), true, position);
                            }
                        }
                    });
                    viewHolder.tv_reject.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (assetClickCallback != null) {
                                assetClickCallback.clickMyAssignedAsset(assetLists.get(position), false, position);
                            }
                        }
                    });
                }
                break;
            // Track rows reuse the assigned layout with new labels: tv_name shows the department,
            // tv_assigned_on shows the requester and tv_assignee_name shows the request date. The
            // ID and department lines are hidden.
            case TYPE_TRACK:
                if (holder instanceof ApproveViewHolder) {
                    ApproveViewHolder viewHolder = (ApproveViewHolder) holder;
                    viewHolder.ll_action.setVisibility(View.GONE);
                    viewHolder.iv_arrow.setVisibility(View.VISIBLE);
                    viewHolder.tv_asset_id.setVisibility(View.GONE);
                    viewHolder.tv_dept.setVisibility(View.GONE);
                    viewHolder.tv_assignee_name.setVisibility(View.VISIBLE);
                    viewHolder.tv_name.setText("Department - " + assetTrackLists.get(position).getDepartmentName());
                    viewHolder.tv_asset_type.setText("Asset Type - " + assetTrackLists.get(position).getAssetType());
                    viewHolder.tv_assigned_on.setText("Requested By - " + assetTrackLists.get(position).getRequestedBy());
                    viewHolder.tv_assignee_name.setText("Requested On - " + assetTrackLists.get(position).getRequestedOn());
                    viewHolder.rl_detail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (assetClickCallback != null) {
                                assetClickCallback.clickTrackAssetPosition(assetTrackLists.get(position), position);
                            }
                        }
                    });
                }
                break;
            // A my-asset row shows only a name, and only a tap on the title text fires
            // clickMyAsset.
            case TYPE_MY_ASSET:
                if (holder instanceof MyAssetViewHolder) {
                    MyAssetViewHolder viewHolder = (MyAssetViewHolder) holder;
                    viewHolder.tv_title.setText(myAssetTypes.get(position).getName());
                    viewHolder.tv_title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (assetClickCallback != null) {
                                assetClickCallback.clickMyAsset(myAssetTypes.get(position), position);
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Changing the mode does not refresh the list by itself, so the caller has to notify the
     * adapter afterwards.
     */
    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    /**
     * The count comes from whichever list the current mode selects.
     */
    @Override
    public int getItemCount() {
        switch (assetType) {
            case "ASSIGNED":
                return assetLists.size();
            case "MY":
                return myAssetTypes.size();
            case "TRACK":
                return assetTrackLists.size();
            default:
                return -1;
        }
    }

    /**
     * The result depends only on the mode, so every position in one mode gets the same type.
     */
    @Override
    public int getItemViewType(int position) {
        switch (assetType) {
            case "ASSIGNED":
                return TYPE_ASSIGNED_ASSET;
            case "MY":
                return TYPE_MY_ASSET;
            case "TRACK":
                return TYPE_TRACK;
            default:
                return -1;
        }
    }

    public class MyAssetViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;

        public MyAssetViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    public class ApproveViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_reject, tv_approve, tv_asset_type, tv_dept, tv_asset_id, tv_alert, tv_assigned_on, tv_cost, tv_assignee_name, tv_rent;
        LinearLayout ll_action;
        RelativeLayout rl_detail;
        ImageView iv_arrow;

        public ApproveViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_reject = (TextView) itemView.findViewById(R.id.tv_reject);
            tv_approve = (TextView) itemView.findViewById(R.id.tv_approve);
            tv_asset_type = (TextView) itemView.findViewById(R.id.tv_asset_type);
            tv_dept = (TextView) itemView.findViewById(R.id.tv_dept);
            tv_asset_id = (TextView) itemView.findViewById(R.id.tv_asset_id);
            tv_alert = (TextView) itemView.findViewById(R.id.tv_alert);
            tv_assigned_on = (TextView) itemView.findViewById(R.id.tv_assigned_on);
            ll_action = (LinearLayout) itemView.findViewById(R.id.ll_action);
            rl_detail = (RelativeLayout) itemView.findViewById(R.id.rl_detail);
            iv_arrow = (ImageView) itemView.findViewById(R.id.iv_arrow);
            tv_cost = (TextView) itemView.findViewById(R.id.tv_cost);
            tv_assignee_name = (TextView) itemView.findViewById(R.id.tv_assignee_name);
            tv_rent = (TextView) itemView.findViewById(R.id.tv_rent);
        }
    }


    /**
     * Implemented by the hosting screen. Each method receives the item and the adapter position it
     * was bound at, and for assigned assets clickMyAssignedAsset also gets the accept/decline
     * choice.
     */
    public interface AssetClickCallback {
        void clickMyAsset(ListDialogResponse myAsset, int position);

        void clickMyAssignedAsset(VedangMyAssetsResult.AssetList assetList, boolean isApprove, int position);

        void clickAssignedItemPosition(VedangMyAssetsResult.AssetList assetList, int position);

        void clickTrackAssetPosition(VedangMyAssetsResult.AssetList assetList, int position);
    }

}
