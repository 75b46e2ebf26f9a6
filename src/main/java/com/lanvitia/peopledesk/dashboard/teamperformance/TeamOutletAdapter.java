/*
 * RecyclerView adapter that lists outlets. Each row shows the outlet name and an address line
 * built from street, city, state and zipcode. The list is kept by reference, and its size is read
 * on each getItemCount call. Row taps are forwarded with the holder's current position to an
 * optional OnItemRecycleViewClickListener.
 */
package com.lanvitia.peopledesk.dashboard.teamperformance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

public class TeamOutletAdapter extends RecyclerView.Adapter<TeamOutletAdapter.ViewHolder> {

    /**
     * Shared with the caller, not copied, so the caller must notify the adapter after changing it.
     */
    private List<EmployeePerformanceOutletResponse.OutletList> outletLists;
    private Context context;
    /**
     * Stays null until setmItemClickListener is called, and row taps are ignored meanwhile.
     */
    private OnItemRecycleViewClickListener mItemClickListener;

    public TeamOutletAdapter(Context context, List<EmployeePerformanceOutletResponse.OutletList> outletLists) {
        this.context = context;
        this.outletLists = outletLists;
    }

    /**
     * The holder reads the field on each tap, so replacing the listener takes effect for rows that
     * are already bound.
     */
    public void setmItemClickListener(OnItemRecycleViewClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_beat_outlet_list, parent, false);
        // create ViewHolder
        return new ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.tv_outlet_name.setText(outletLists.get(position).getOutletName());
        // A fresh list is built on each bind. The add order (street, city, state, zipcode) is the
        // order passed to NativeUtils.getArrayToString, so reordering these lines reorders the
        // displayed address.
        ArrayList<String> address = new ArrayList<>();
        address.add(outletLists.get(position).getStreet());
        address.add(outletLists.get(position).getCity());
        address.add(outletLists.get(position).getState());
        address.add(outletLists.get(position).getZipcode());
        viewHolder.tv_outlet_address.setText(NativeUtils.getArrayToString(address));
    }

    @Override
    public int getItemCount() {
        return outletLists.size();
    }

    /**
     * Holds the two text views for one outlet row and forwards taps on the row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_outlet_name, tv_outlet_address;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            tv_outlet_name = (TextView) itemLayoutView.findViewById(R.id.tv_outlet_name);
            tv_outlet_address = itemLayoutView.findViewById(R.id.tv_outlet_address);
            // Registered once when the holder is created, so binding does not need to re-attach it
            // for recycled rows.
            itemLayoutView.setOnClickListener(this);
        }

        /**
         * NO_POSITION is returned while the holder is being removed or awaiting layout. Such
         * clicks are ignored instead of being passed on with an invalid index.
         */
        @Override
        public void onClick(View view) {
            if (mItemClickListener != null) {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(view, position);
                }
            }
        }
    }

}
