/*
 * Shows each outlet in the shared list as a row holding its branch name, and passes the adapter
 * position of a tapped row to one listener set by the activity. The list is the caller's own
 * instance, so the caller must modify it and then call a notify method for rows to change.
 */
package com.lanvitia.peopledesk.teamleader.teams.shuffle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.tl_activitys.OutletListResponse;

import java.util.List;

public class OutletSearchAdapter extends RecyclerView.Adapter<OutletSearchAdapter.OutletSearch> {

    /**
     * This is the caller's list and it is not copied, so getItemCount and binding always reflect
     * its current contents.
     */
    List<OutletListResponse.StateBaseOutlet> outletList;
    Context mContext;
    OnItemRecycleViewClickListener listener;

    public OutletSearchAdapter(Context mContext, List<OutletListResponse.StateBaseOutlet> outletList) {
        this.mContext = mContext;
        this.outletList = outletList;
    }

    @NonNull
    @Override
    public OutletSearch onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_outlet_list, parent, false);
        return new OutletSearch(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OutletSearch holder, int position) {
        holder.tv_outlet_name.setText(outletList.get(position).getBranchName());
    }

    @Override
    public int getItemCount() {
        return outletList.size();
    }

    /**
     * Each holder is its own click listener, registered once on the row view when the holder is
     * created.
     */
    public class OutletSearch extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_outlet_name;

        public OutletSearch(@NonNull View itemView) {
            super(itemView);
            tv_outlet_name = itemView.findViewById(R.id.tv_outlet_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // This is the adapter position at click time, which can be
                // RecyclerView.NO_POSITION while an update is still pending; such taps are dropped.
                listener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    /**
     * Replaces any earlier listener. While it is null, row taps are ignored.
     */
    public void SetOnItemClickListener(OnItemRecycleViewClickListener Listener) {
        this.listener = Listener;
    }

}
