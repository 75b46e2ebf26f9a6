/*
 * Fills a RecyclerView with outlet rows that show the outlet name and a single-line address. The
 * list is held by reference, so the owner changes it in place and calls notifyDataSetChanged to
 * refresh. Row taps are passed to a listener set through SetOnItemClickListener with the row's
 * adapter position.
 */
package com.lanvitia.peopledesk.beats;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.beatstab.BeatOutletListResponse;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

public class BeatOutletListAdapter extends RecyclerView.Adapter<BeatOutletListAdapter.OutletViewHolder> {
    Context context;
    List<BeatOutletListResponse.OutletList> outletLists;

    public BeatOutletListAdapter(Context context, List<BeatOutletListResponse.OutletList> outletLists) {
        this.context = context;
        this.outletLists = outletLists;
    }

    @Override
    public OutletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_beat_outlet_list, parent, false);
        OutletViewHolder viewHolder = new OutletViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(OutletViewHolder holder, int position) {
        holder.tv_outlet_name.setText(outletLists.get(position).getOutletName());
        // Street, city, state and zipcode are joined in that order by
        // NativeUtils.getArrayToString.
        ArrayList<String> addressData = new ArrayList<>();
        addressData.add(outletLists.get(position).getStreet());
        addressData.add(outletLists.get(position).getCity());
        addressData.add(outletLists.get(position).getState());
        addressData.add(outletLists.get(position).getZipcode());
        holder.tv_outlet_address.setText(NativeUtils.getArrayToString(addressData));
    }

    @Override
    public int getItemCount() {
        return outletLists.size();
    }

    public class OutletViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_outlet_name, tv_outlet_address;

        public OutletViewHolder(View itemView) {
            super(itemView);
            tv_outlet_name = itemView.findViewById(R.id.tv_outlet_name);
            tv_outlet_address = itemView.findViewById(R.id.tv_outlet_address);
            // The whole row view is clickable, not only its text views.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mItemClickListener != null) {
                // getAdapterPosition returns NO_POSITION for a row being removed or not yet laid
                // out, and such taps are skipped.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION)
                    mItemClickListener.onItemClick(view, position);
            }
        }
    }

    OnItemRecycleViewClickListener mItemClickListener;

    /**
     * Until a listener is set, row taps do nothing.
     */
    public void SetOnItemClickListener(OnItemRecycleViewClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

}
