/*
 * Renders the outlet rows of the list the activity owns: the name, an address joined from four
 * fields, and a selected or unselected icon. Selection lives on the items themselves, so the
 * adapter only reflects it, and each row tap is handed to one registered listener with the row's
 * adapter position. The activity toggles the item and calls notifyDataSetChanged to redraw.
 */
package com.lanvitia.peopledesk.beats.submitactivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.beatstab.BeatOutletListResponse;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

public class BeatSubmitOutletListAdapter extends RecyclerView.Adapter<BeatSubmitOutletListAdapter.OutletViewHolder> {

    Context context;
    /**
     * Same instance as the activity's list, with no copy, so getItemCount always reflects the
     * activity's latest clear or addAll.
     */
    List<BeatOutletListResponse.OutletList> outletLists;
    OnItemRecycleViewClickListener mItemClickListener;

    public BeatSubmitOutletListAdapter(Context context, List<BeatOutletListResponse.OutletList> outletLists) {
        this.context = context;
        this.outletLists = outletLists;
    }

    @Override
    public OutletViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_beat_submit_outlet, viewGroup, false);
        return new OutletViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OutletViewHolder outletViewHolder, int position) {
        outletViewHolder.tv_outlet_name.setText(outletLists.get(position).getOutletName());
        // The parts go in street, city, state, zipcode order before being joined into a single
        // address string.
        ArrayList<String> addressList =new ArrayList<>();
        addressList.add(outletLists.get(position).getStreet());
        addressList.add(outletLists.get(position).getCity());
        addressList.add(outletLists.get(position).getState());
        addressList.add(outletLists.get(position).getZipcode());
        outletViewHolder.tv_outlet_address.setText(NativeUtils.getArrayToString(addressList));
        // Both branches set the icon, because a recycled holder would otherwise keep the previous
        // row's checkbox image.
        if (outletLists.get(position).isSelected()) {
            outletViewHolder.iv_checkbox.setImageResource(R.drawable.ic_round_select_icon);
        }else{
            outletViewHolder.iv_checkbox.setImageResource(R.drawable.ic_round_unselect_icon);
        }
    }

    @Override
    public int getItemCount() {
        return outletLists.size();
    }

    /**
     * Only one listener is kept; calling this again replaces the previous one.
     */
    public void SetOnItemClickListener(OnItemRecycleViewClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    public class OutletViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_outlet_name, tv_outlet_address;
        ImageView iv_checkbox;

        public OutletViewHolder(View itemView) {
            super(itemView);
            tv_outlet_name = itemView.findViewById(R.id.tv_outlet_name);
            tv_outlet_address = itemView.findViewById(R.id.tv_outlet_address);
            iv_checkbox = itemView.findViewById(R.id.iv_checkbox);
            // Makes the whole row the tap target, not just the checkbox icon.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps made before a listener is registered are ignored.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
