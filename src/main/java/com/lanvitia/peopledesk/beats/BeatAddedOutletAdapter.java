/*
 * Shows each added-outlet record as a row with its title, subtitle and description, and shows an
 * arrow only on rows whose edit flag is 1. The list comes from the constructor by reference, so
 * the owning screen changes that same list and then notifies the adapter. A tap on a row's parent
 * layout is passed to the CallBack with the row's current position and the record at that
 * position.
 */
package com.lanvitia.peopledesk.beats;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.BeatAddedOutletResponse;

import java.util.List;

public class BeatAddedOutletAdapter extends RecyclerView.Adapter<BeatAddedOutletAdapter.ViewHolder> {
    Context context;
    /**
     * Kept as the caller's list instance. Size and binding follow whatever the owner adds or
     * clears, once it calls notifyDataSetChanged.
     */
    List<BeatAddedOutletResponse.ProcessList> outletLists;
    OnItemRecycleViewClickListener mItemClickListener;
    private CallBack callBack;

    public BeatAddedOutletAdapter(Context context, List<BeatAddedOutletResponse.ProcessList> groupList, CallBack callBack) {
        this.context = context;
        this.outletLists = groupList;
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        /*get reference to layout row_beat_added_outlet*/
        View view = LayoutInflater.from(context).inflate(R.layout.row_beat_added_outlet, parent, false);
        /*return view*/
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        viewHolder.tv_outlet_name.setText(outletLists.get(i).getTitle());
        viewHolder.tv_subtitle.setText(outletLists.get(i).getSubTitle());
        viewHolder.tv_outlet_status.setText(outletLists.get(i).getDescription());

        // Both branches set visibility because recycled holders keep their old state. INVISIBLE
        // keeps the arrow's space, so text stays aligned across rows.
        if (outletLists.get(i).getEditFlag() == 1)
            viewHolder.iv_arrow.setVisibility(View.VISIBLE);
        else viewHolder.iv_arrow.setVisibility(View.INVISIBLE);
    }


    @Override
    public int getItemCount() {
        return outletLists.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_outlet_name, tv_subtitle, tv_outlet_status, tv_outlet_address;
        LinearLayout ll_parent;
        ImageView iv_arrow;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_outlet_name = itemView.findViewById(R.id.tv_outlet_name);
            tv_outlet_status = itemView.findViewById(R.id.tv_outlet_status);
            tv_outlet_address = itemView.findViewById(R.id.tv_outlet_address);
            ll_parent = itemView.findViewById(R.id.ll_parent);
            tv_subtitle = itemView.findViewById(R.id.tv_subtitle);
            iv_arrow = itemView.findViewById(R.id.iv_arrow);

            ll_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns -1 while a row is being removed or not yet laid
                    // out, and outletLists.get(-1) would throw. The position is read at click
                    // time, not captured at bind, because holders are reused for other rows.
                    if (callBack != null && getAdapterPosition() != -1)
                        callBack.onClick(getAdapterPosition(), outletLists.get(getAdapterPosition()));
                }
            });
        }
    }

    /**
     * Lets the owner decide what a tap does without the adapter knowing about screens.
     */
    public interface CallBack {
        void onClick(int position, BeatAddedOutletResponse.ProcessList item);
    }
}
