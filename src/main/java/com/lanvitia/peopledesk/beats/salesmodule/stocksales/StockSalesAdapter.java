/*
 * Shows each stock sale as a row with its sale name and order id, and passes edit and delete taps
 * back to the caller as list positions through OnClickAdapter. The adapter reads from the list
 * object it is given, so the owner must change that same list and then notify the adapter for rows
 * to update. The row's action area is shown only for sales that are not yet submitted.
 */
package com.lanvitia.peopledesk.beats.salesmodule.stocksales;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.beats.salesmodule.stocksales.model.StockSalesListResponse;

import java.util.List;

public class StockSalesAdapter extends RecyclerView.Adapter<StockSalesAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; the owning activity clears and refills this same list.
     */
    public List<StockSalesListResponse.StockSales> stockSales;
    OnClickAdapter onClickAdapter;
    private StockSalesListActivity stockSalesListActivity;


    public StockSalesAdapter(List<StockSalesListResponse.StockSales> stockSales, StockSalesListActivity stockSalesListActivity, OnClickAdapter onClickAdapter) {
        this.stockSales = stockSales;
        this.stockSalesListActivity = stockSalesListActivity;
        this.onClickAdapter = onClickAdapter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_stock_sale, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        StockSalesListResponse.StockSales stockSale = stockSales.get(position);
        holder.tv_sales_name.setText(stockSale.getSale_name());
        holder.tv_product_name.setText(stockSale.getOrder_id());
        // A submitted_flag of 0 marks a sale that is only saved, so its action area is shown; any
        // other value hides it with INVISIBLE, which keeps the row's layout width unchanged.
        if (stockSale.getSubmitted_flag() == 0) {
            holder.ll_right.setVisibility(View.VISIBLE);
        } else {
            holder.ll_right.setVisibility(View.INVISIBLE);

        }

    }

    @Override
    public int getItemCount() {
        return stockSales.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_delete, ll_edit, ll_right;
        TextView tv_sales_name, tv_product_name;

        public ViewHolder(View itemView) {
            super(itemView);


            tv_sales_name = (TextView) itemView.findViewById(R.id.tv_sales_name);
            tv_product_name = (TextView) itemView.findViewById(R.id.tv_product_name);

            ll_delete = itemView.findViewById(R.id.ll_delete);
            ll_edit = itemView.findViewById(R.id.ll_edit);
            ll_right = itemView.findViewById(R.id.ll_right);


            ll_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the holder is
                    // not bound to an item, for example during a removal animation, so taps then
                    // are ignored instead of passing -1 into the list.
                    if (getAdapterPosition() != -1) {
                        onClickAdapter.deleteSale(getAdapterPosition());

                    }

                }
            });
            ll_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() != -1) {
                        onClickAdapter.editSale(getAdapterPosition());

                    }

                }
            });


        }
    }

    /**
     * Positions passed here are adapter positions, which index directly into the stockSales list.
     */
    public interface OnClickAdapter {
        void editSale(int position);

        void deleteSale(int position);

    }

}
