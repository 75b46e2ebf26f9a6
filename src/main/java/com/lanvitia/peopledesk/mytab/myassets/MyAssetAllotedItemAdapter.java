/*
 * Binds allotted asset items to rows that show name, category and quantity. The hosting activity's
 * inHand field picks the row form: in-hand rows show stock and hide sender and date, and other
 * rows show the allotted count, sender and date. A tap on a row goes from its ViewHolder to the
 * listener registered with SetOnItemClickListener, with the row's adapter position.
 */
package com.lanvitia.peopledesk.mytab.myassets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.youtab.MyAssetsModel.MyAssetAllotedItemsResponse;

import java.util.List;

public class MyAssetAllotedItemAdapter extends RecyclerView.Adapter<MyAssetAllotedItemAdapter.ItemViewHolder> {

    /**
     * Must be a MyAssetAllotedItemsActivity, since onBindViewHolder casts it to read inHand.
     */
    Context context;
    List<MyAssetAllotedItemsResponse.ReceivedList> receivedLists;
    OnItemRecycleViewClickListener listener;

    public MyAssetAllotedItemAdapter(Context context, List<MyAssetAllotedItemsResponse.ReceivedList> receivedLists) {
        this.context = context;
        this.receivedLists = receivedLists;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_asset_alloted_items, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder itemViewHolder, int i) {
        itemViewHolder.tv_item.setText(receivedLists.get(i).getAssetName());
        itemViewHolder.tv_catagory.setText(receivedLists.get(i).getName());
        // inHand is read on every bind, so changing it and notifying the adapter redraws all rows
        // in the other form.
        if (((MyAssetAllotedItemsActivity)context).inHand) {
            itemViewHolder.tv_from.setVisibility(View.GONE);
            itemViewHolder.tv_date.setVisibility(View.GONE);
            // In-hand rows show stock; a stock of 4 reads "Quantity - 4".
            itemViewHolder.tv_quantity.setText("Quantity - "+receivedLists.get(i).getStock());
        } else {
            // These views are set visible again because a recycled row may have been hidden by the
            // in-hand branch.
            itemViewHolder.tv_from.setVisibility(View.VISIBLE);
            itemViewHolder.tv_date.setVisibility(View.VISIBLE);
            itemViewHolder.tv_quantity.setText("Quantity - "+receivedLists.get(i).getAllotedCount());
            itemViewHolder.tv_from.setText("From - " + receivedLists.get(i).getUserName());
            itemViewHolder.tv_date.setText("Date - " + receivedLists.get(i).getDate());
        }
    }

    @Override
    public int getItemCount() {
        return receivedLists.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView tv_item, tv_catagory, tv_from, tv_quantity, tv_date;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_item = itemView.findViewById(R.id.tv_item);
            tv_catagory = itemView.findViewById(R.id.tv_catagory);
            tv_from = itemView.findViewById(R.id.tv_from);
            tv_quantity = itemView.findViewById(R.id.tv_quantity);
            tv_date = itemView.findViewById(R.id.tv_date);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Taps are ignored until a listener is set.
            if(listener != null){
                listener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    /**
     * The holders read this field when a tap happens, so a listener set after the rows are created
     * still receives clicks.
     */
    public void SetOnItemClickListener(final OnItemRecycleViewClickListener listener){
        this.listener = listener;
    }
}
