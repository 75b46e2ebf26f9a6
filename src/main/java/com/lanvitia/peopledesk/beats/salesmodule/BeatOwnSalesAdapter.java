/*
 * Binds a list of sales activity entries into RecyclerView rows, showing each entry's title,
 * subtitle and description. The offline-mode flag is read once in the constructor from RetailUtils
 * for the given sub-module type. For every row, that flag decides whether the sync icon, outlet
 * and offline date appear and whether a tap on the row is reported. Edit and delete taps, and row
 * taps in offline mode, go back through the caller's SalesListener with the item or its adapter
 * position.
 */
package com.lanvitia.peopledesk.beats.salesmodule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.beatstab.BeatOwnSalesListResponse;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.RetailUtils;

import java.util.List;

public class BeatOwnSalesAdapter extends RecyclerView.Adapter<BeatOwnSalesAdapter.OwnSaleViewHolder>{

    private SalesListener salesListener;
    private Context context;
    private List<BeatOwnSalesListResponse.ActivityProcessList> salesLists;
    /**
     * Set once in the constructor and kept for the adapter's lifetime, so a later change of
     * offline mode needs a new adapter.
     */
    private boolean offlineFlag = false;

    private String sub_module_type;
    public BeatOwnSalesAdapter(Context context, List<BeatOwnSalesListResponse.ActivityProcessList> salesLists,
                               SalesListener listener, String sub_module_type) {
        this.context = context;
        this.salesLists = salesLists;
        this.salesListener = listener;
        this.sub_module_type = sub_module_type;
        offlineFlag = RetailUtils.getINSTANCE().isOfflineMode(sub_module_type);
    }

    @Override
    public OwnSaleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent but not attached (false), because RecyclerView
        // attaches it itself.
        View view= LayoutInflater.from(context).inflate(R.layout.row_beat_own_sales,parent,false);
        return new OwnSaleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OwnSaleViewHolder holder, final int position) {
        holder.tv_sales_name.setText(salesLists.get(position).getTitle());
        holder.tv_product_name.setText(salesLists.get(position).getSubTitle());
        holder.tv_company_name.setText(salesLists.get(position).getDescription());

        // Only one of these flags can be true. In offline mode, isUpdated 1 gives the green icon
        // and 0 the grey one. When online, or for any other isUpdated value, both are false and
        // the else branch hides the sync views.
        boolean showGreenSync = this.offlineFlag && (salesLists.get(position).getIsUpdated()==1);
        boolean showSgreySync = this.offlineFlag && (salesLists.get(position).getIsUpdated()==0);

        // A snapshot of the flag for the row click listener below.
        final boolean isOffline = this.offlineFlag;

        // Each listener keeps the position passed to this bind. The edit flag is read again at
        // click time, and only a value of 1 forwards the item, with isEdit true for edit and false
        // for delete.
        holder.ll_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(salesLists.get(position).getEditFlag()==1) {
                    salesListener.onClickDeleteEdit(salesLists.get(position), true, position);
                }
            }
        });

        holder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(salesLists.get(position).getEditFlag()==1)
                salesListener.onClickDeleteEdit(salesLists.get(position), false, position);
            }
        });

        // Row taps reach onViewClick only in offline mode; when online they are ignored.
        holder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isOffline){
                    salesListener.onViewClick(position);
                }
            }
        });

        // Every branch sets visibility explicitly, because a recycled holder keeps whatever state
        // its previous item left.
        if(showGreenSync){
            holder.iv_last_sync.setVisibility(View.VISIBLE);
            holder.tv_outlet_name.setVisibility(View.VISIBLE);
            holder.tv_activity_date.setVisibility(View.VISIBLE);
            holder.iv_last_sync.setImageResource(R.drawable.ic_sync_green);
            holder.tv_outlet_name.setText("Outlet : "+salesLists.get(position).getOutletName());
            holder.tv_activity_date.setText(salesLists.get(position).getActivityDateOffline());
        }else if(showSgreySync){
            holder.iv_last_sync.setVisibility(View.VISIBLE);
            holder.tv_outlet_name.setVisibility(View.VISIBLE);
            holder.tv_activity_date.setVisibility(View.VISIBLE);
            holder.iv_last_sync.setImageResource(R.drawable.ic_sync_grey);
            holder.tv_outlet_name.setText("Outlet : "+salesLists.get(position).getOutletName());
            holder.tv_activity_date.setText(salesLists.get(position).getActivityDateOffline());
        }else{
            holder.iv_last_sync.setVisibility(View.GONE);
            holder.tv_outlet_name.setVisibility(View.GONE);
            holder.tv_activity_date.setVisibility(View.GONE);
        }

        // editFlag 0 hides the edit/delete block with INVISIBLE, which keeps its space in the row.
        // Any other value shows the block, but its taps are forwarded only for 1.
        if(salesLists.get(position).getEditFlag()==0){
            holder.ll_right.setVisibility(View.INVISIBLE);
        }else{holder.ll_right.setVisibility(View.VISIBLE);}
    }

    @Override
    public int getItemCount() {
        return salesLists.size();
    }

    /**
     * Looks up each row view once when the holder is created, so binding does not repeat
     * findViewById.
     */
    public class OwnSaleViewHolder extends RecyclerView.ViewHolder{
        TextView tv_sales_name,tv_product_name,tv_company_name,tv_outlet_name,tv_activity_date;
        LinearLayout ll_edit,ll_delete,ll_right,ll_root;
        ImageView iv_last_sync;

        public OwnSaleViewHolder(View itemView) {
            super(itemView);
            tv_sales_name=itemView.findViewById(R.id.tv_sales_name);
            ll_right=itemView.findViewById(R.id.ll_right);
            tv_product_name=itemView.findViewById(R.id.tv_product_name);
            tv_company_name=itemView.findViewById(R.id.tv_company_name);
            ll_edit=itemView.findViewById(R.id.ll_edit);
            ll_delete=itemView.findViewById(R.id.ll_delete);
            iv_last_sync=itemView.findViewById(R.id.iv_last_sync);
            tv_outlet_name=itemView.findViewById(R.id.tv_outlet_name);
            tv_activity_date=itemView.findViewById(R.id.tv_activity_date);
            ll_root=itemView.findViewById(R.id.ll_root);
        }
    }

    /**
     * onClickDeleteEdit receives the tapped item, true for edit or false for delete, and its
     * position; onViewClick receives only the position.
     */
    public interface SalesListener {
        public void onClickDeleteEdit(BeatOwnSalesListResponse.ActivityProcessList salesList, boolean isEdit, int position);
        public void onViewClick(int position);
    }
}
