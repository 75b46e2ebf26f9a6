/*
 * Binds a list of activity-process entries to rows in one of two layouts. The layout is chosen by
 * the static isPlanogram flag on BeatCustomActivityList, not by each item. Plain rows have edit
 * and delete areas that report the item, an edit-or-delete boolean and the position back through
 * SalesListener. Planogram rows report a tap on the whole row through the optional listener set
 * with SetOnItemClickListener. In both layouts an edit flag of 0 hides the right-hand area. The
 * list is kept by reference, so the owning screen changes it and then calls a notify method.
 */
package com.lanvitia.peopledesk.beats.customsurvey;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.beatstab.BeatOwnSalesListResponse;

import java.util.List;

public class BeatActivityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<BeatOwnSalesListResponse.ActivityProcessList> customActivityList;
    private SalesListener salesListener;
    /**
     * Optional and null until SetOnItemClickListener is called; while it is null, taps on
     * planogram rows are ignored.
     */
    OnItemRecycleViewClickListener clickListener;

    /**
     * Used only by plain rows: isEdit is true for the edit area and false for the delete area, and
     * pos is the position the row was bound at.
     */
    public interface SalesListener {
        void onClickDeleteEdit(BeatOwnSalesListResponse.ActivityProcessList outlet_id, boolean isEdit, int pos);
    }

    public BeatActivityListAdapter(Context context, List<BeatOwnSalesListResponse.ActivityProcessList> beatCustomActivityLists, SalesListener salesListener) {
        this.context = context;
        this.customActivityList = beatCustomActivityLists;
        this.salesListener = salesListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The static flag is read each time a holder is created, and no view type is reported, so
        // the layout is not chosen per item; onBindViewHolder handles whichever holder class it
        // receives.
        if (BeatCustomActivityList.isPlanogram) {
            return new VisualViewHolder(inflater.inflate(R.layout.row_visual_merchand_list, parent, false));
        } else {
            return new OwnSaleViewHolder(inflater.inflate(R.layout.row_beat_own_sales, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OwnSaleViewHolder) {
            OwnSaleViewHolder ownSaleViewHolder = (OwnSaleViewHolder) holder;
            // An edit flag of 0 makes the right-hand area INVISIBLE rather than GONE, so the row
            // keeps its space; any other value shows it.
            if (customActivityList.get(position).getEditFlag() == 0) {
                ownSaleViewHolder.ll_right.setVisibility(View.INVISIBLE);
            } else {
                ownSaleViewHolder.ll_right.setVisibility(View.VISIBLE);
            }
            // Holders are recycled across positions, so the listeners are attached again on every
            // bind, and each click passes the item at the position captured in that bind.
            ownSaleViewHolder.ll_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    salesListener.onClickDeleteEdit(customActivityList.get(position), true, position);
                }
            });
            ownSaleViewHolder.ll_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    salesListener.onClickDeleteEdit(customActivityList.get(position), false, position);
                }
            });
            // The company name and sync icon in this row layout are always hidden here, leaving
            // only the title and subtitle.
            ownSaleViewHolder.tv_company_name.setVisibility(View.GONE);
            ownSaleViewHolder.tv_sales_name.setText(customActivityList.get(position).getTitle());
            ownSaleViewHolder.tv_product_name.setText(customActivityList.get(position).getSubTitle());
            ownSaleViewHolder.iv_last_sync.setVisibility(View.GONE);
        } else if (holder instanceof VisualViewHolder) {
            VisualViewHolder visualViewHolder = (VisualViewHolder) holder;
            if (customActivityList.get(position).getEditFlag() == 0) {
                visualViewHolder.ll_right.setVisibility(View.INVISIBLE);
            } else {
                visualViewHolder.ll_right.setVisibility(View.VISIBLE);
            }
            // Planogram rows show only the title; their taps go through the holder's own click
            // handler rather than SalesListener.
            visualViewHolder.tv_title.setText(customActivityList.get(position).getTitle());
        }
    }

    @Override
    public int getItemCount() {
        return customActivityList.size();
    }

    public class VisualViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_title;
        LinearLayout ll_right;

        public VisualViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            ll_right = itemView.findViewById(R.id.ll_right);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the holder's current position, which can be
            // RecyclerView.NO_POSITION (-1) while the holder is being removed; that value is
            // passed on unchanged.
            if (clickListener != null)
                clickListener.onItemClick(v, getAdapterPosition());
        }
    }

    public class OwnSaleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sales_name;
        TextView tv_product_name;
        TextView tv_company_name;
        LinearLayout ll_edit;
        LinearLayout ll_delete;
        LinearLayout ll_right;
        ImageView iv_last_sync;

        public OwnSaleViewHolder(View view) {
            super(view);
            tv_sales_name = (TextView) view.findViewById(R.id.tv_sales_name);
            tv_product_name = (TextView) view.findViewById(R.id.tv_product_name);
            tv_company_name = (TextView) view.findViewById(R.id.tv_company_name);
            ll_edit = (LinearLayout) view.findViewById(R.id.ll_edit);
            ll_delete = (LinearLayout) view.findViewById(R.id.ll_delete);
            ll_right = (LinearLayout) view.findViewById(R.id.ll_right);
            iv_last_sync = (ImageView) view.findViewById(R.id.iv_last_sync);
        }
    }

    /**
     * The listener is read when a row is clicked, not when the row is bound, so setting or
     * replacing it also affects rows already on screen.
     */
    public void SetOnItemClickListener(OnItemRecycleViewClickListener listener) {
        this.clickListener = listener;
    }
}
