/*
 * Binds each MyAssetListResponse.ReceivedList item to a row_asset_available_stock row showing
 * asset name, category name, allotted quantity and a fixed status text. The adapter draws from the
 * caller's list reference, so the caller's changes appear after it notifies the adapter. Row
 * clicks are forwarded, with the row's adapter position, to whatever listener was set through
 * SetOnItemClickListener.
 */
package com.lanvitia.peopledesk.mytab.myassets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.youtab.MyAssetsModel.MyAssetListResponse;

import java.util.List;

public class MyAssetAvailableItemAdapter extends RecyclerView.Adapter<MyAssetAvailableItemAdapter.ItemViewHolder> {
    Context context;
    List<MyAssetListResponse.ReceivedList> receivedLists;
    OnItemRecycleViewClickListener clicklistener;

    /**
     * Keeps the given list reference rather than a copy.
     */
    public MyAssetAvailableItemAdapter(Context context, List<MyAssetListResponse.ReceivedList> receivedLists) {
        this.context = context;
        this.receivedLists = receivedLists;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_asset_available_stock, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {

        holder.tv_item.setText(receivedLists.get(position).getAssetName());
        holder.tv_catagory.setText(receivedLists.get(position).getName());
        // String.valueOf makes the count text; a bare int passed to setText would be read as a
        // string resource id.
        holder.tv_item_count.setText(String.valueOf(receivedLists.get(position).getAllotedQuantity()));
        // Every row shows the same literal status text.
        holder.tv_status.setText("Available");


    }

    @Override
    public int getItemCount() {
        return receivedLists.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_item, tv_item_count, tv_catagory, tv_status;
        ImageView iv_arrow;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_item = itemView.findViewById(R.id.tv_item);
            tv_catagory = itemView.findViewById(R.id.tv_catagory);
            tv_item_count = itemView.findViewById(R.id.tv_item_count);
            tv_status = itemView.findViewById(R.id.tv_status);
            iv_arrow = itemView.findViewById(R.id.iv_arrow);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Clicks that arrive before a listener is set are ignored.
            if (clicklistener != null)
                clicklistener.onItemClick(view, getAdapterPosition());
        }
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void SetOnItemClickListener(OnItemRecycleViewClickListener itemClickListener) {
        this.clicklistener = itemClickListener;
    }
}
