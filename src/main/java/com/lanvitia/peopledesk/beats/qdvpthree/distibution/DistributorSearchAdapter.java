/*
 * Lists distributions by brand name in a RecyclerView, showing a tick when an entry's complete
 * flag is 1 and a next arrow otherwise. Each row tap goes to the listener set with
 * SetOnItemClickListener, along with the row's adapter position.
 */
package com.lanvitia.peopledesk.beats.qdvpthree.distibution;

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
import com.lanvitia.peopledesk.models.beatstab.QDVP3.DistributionListResult;

import java.util.List;

public class DistributorSearchAdapter extends RecyclerView.Adapter<DistributorSearchAdapter.OutletSearch> {
    Context mContext;
    List<DistributionListResult.DistributionsList> distributionsLists;
    OnItemRecycleViewClickListener listener;

    public DistributorSearchAdapter(Context mContext, List<DistributionListResult.DistributionsList> distributionsLists) {
        this.mContext = mContext;
        // Keeps the caller's list reference, so changes the caller makes to it appear after a
        // notify call.
        this.distributionsLists = distributionsLists;

    }

    @NonNull
    @Override
    public OutletSearch onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_outlet_list, parent, false);
        return new OutletSearch(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OutletSearch holder, int position) {
        holder.tv_outlet_name.setText(distributionsLists.get(position).getBrandName());

        // Both branches set the image, so a recycled row never keeps the icon of the item it
        // showed before.
        if(distributionsLists.get(position).getCompleteFlag()==1){
            holder.iv_arrow.setImageResource(R.drawable.ic_tick_icon);
        }
        else
        {
            holder.iv_arrow.setImageResource(R.drawable.ic_next_arrow);
        }

    }


    @Override
    public int getItemCount() {
        return distributionsLists.size();
    }

    public class OutletSearch extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_outlet_name;
        ImageView iv_arrow;

        public OutletSearch(@NonNull View itemView) {
            super(itemView);
            tv_outlet_name = (TextView) itemView.findViewById(R.id.tv_outlet_name);
            itemView.setOnClickListener(this);
            iv_arrow = (ImageView) itemView.findViewById(R.id.iv_arrow);
        }

        @Override
        public void onClick(View v) {
            // Taps made before a listener is set are ignored.
            if (listener != null) {
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * Holders read this field at tap time, so the listener can be set or replaced after rows
     * exist.
     */
    public void SetOnItemClickListener(final OnItemRecycleViewClickListener listener) {
        this.listener = listener;
    }


}
