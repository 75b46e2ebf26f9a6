/*
 * Shows each state or city name in a row built from the outlet list layout, with its arrow hidden.
 * Row taps go with their adapter position to a listener set through SetOnItemClickListener. The
 * list is held by reference, so changes made by the owning activity appear after
 * notifyDataSetChanged.
 */
package com.lanvitia.peopledesk.teamleader.teams.shuffle;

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
import com.lanvitia.peopledesk.models.tl_activitys.StateCityResponse;

import java.util.List;

public class StateCityFilterAdapter extends RecyclerView.Adapter<StateCityFilterAdapter.StateCityViewHolder> {

    Context context;
    /**
     * Kept as the caller's list reference, not a copy.
     */
    List<StateCityResponse.FilterLists> filterLists;
    OnItemRecycleViewClickListener clicklistener;

    public StateCityFilterAdapter(Context context, List<StateCityResponse.FilterLists> filterLists) {
        this.context = context;
        this.filterLists = filterLists;
    }
    @NonNull
    @Override
    public StateCityViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View mItemView = LayoutInflater.from(context).inflate(R.layout.row_outlet_list, viewGroup, false);
        return new StateCityViewHolder(mItemView);
    }
    @Override
    public void onBindViewHolder(@NonNull StateCityViewHolder holder, int i) {
        // The row layout is shared with the outlet list, and the arrow is hidden for these plain
        // picks.
        holder.iv_arrow.setVisibility(View.GONE);
        holder.tv_outlet_name.setText(filterLists.get(i).getName());
    }
    @Override
    public int getItemCount() {
        return filterLists.size();
    }

    public class StateCityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_outlet_name;
        ImageView iv_arrow;
        public StateCityViewHolder(View itemView) {
            super(itemView);
            tv_outlet_name=itemView.findViewById(R.id.tv_outlet_name);
            iv_arrow=itemView.findViewById(R.id.iv_arrow);
            // The holder is its own click listener, so the position is read at tap time instead of
            // bind time.
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {

            // Taps are dropped until a listener is set. getAdapterPosition can return
            // RecyclerView.NO_POSITION (-1) while the row is being removed.
            if (clicklistener != null) clicklistener.onItemClick(v, getAdapterPosition());
        }
    }
    /**
     * The listener can be set after the adapter is attached, because each tap reads this field
     * when it happens.
     */
    public void SetOnItemClickListener(final OnItemRecycleViewClickListener clickListener) {
        this.clicklistener = clickListener;
    }


}
