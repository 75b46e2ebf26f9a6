/*
 * Binds each product to a row that shows its name, SKU code and a radio image reflecting its
 * selected flag. The list is the caller's own object, so the activity's changes show up after it
 * calls notifyDataSetChanged. Row taps go through the view holder to the single registered
 * listener with the row's current position.
 */
package com.lanvitia.peopledesk.beats.products;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.beatstab.ProductDetails;

import java.util.List;

public class BeatProductListAdapter extends RecyclerView.Adapter<BeatProductListAdapter.ProductListViewHolder> {
    private Context context;
    OnItemRecycleViewClickListener mItemClickListener;
    List<ProductDetails> productLists;

    public BeatProductListAdapter(Context context, List<ProductDetails> productLists) {
        this.context = context;
        // Keeps the caller's list object itself, so the item count follows whatever the activity
        // puts in it.
        this.productLists = productLists;
    }

    @Override
    public ProductListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_beat_product_list, viewGroup, false);
        return new ProductListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductListViewHolder productListViewHolder, final int position) {
        productListViewHolder.tv_product_name.setText(productLists.get(position).getProductName());
        productListViewHolder.tv_product_code.setText(productLists.get(position).getSkuCode());
        // The image depends only on the stored flag, so recycled rows always show their own item's
        // state.
        if (productLists.get(position).getIsSelected()) {
            productListViewHolder.iv_checkbox.setImageResource(R.drawable.radio_selecetd);
        } else {
            productListViewHolder.iv_checkbox.setImageResource(R.drawable.radio_unselecetd);
        }
    }

    @Override
    public int getItemCount() {
        return productLists.size();
    }

    public class ProductListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_checkbox;
        TextView tv_product_name, tv_product_code;

        public ProductListViewHolder(View itemView) {
            super(itemView);
            iv_checkbox = itemView.findViewById(R.id.iv_checkbox);
            tv_product_name = itemView.findViewById(R.id.tv_product_name);
            tv_product_code = itemView.findViewById(R.id.tv_product_code);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION means the row is being removed or rebound, so the tap is dropped instead
            // of passing a stale index.
            if (mItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                mItemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    /**
     * Only one listener is kept; setting another replaces it.
     */
    public void SetOnItemClickListener(final OnItemRecycleViewClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
