/*
 * Binds each payslip month entry to a row that shows its display text and an optional icon, and
 * passes row taps to the listener set through SetOnItemClickListener. The adapter reads the
 * caller's list in place, so the owner refreshes the rows by changing that list and calling
 * notifyDataSetChanged.
 */
package com.lanvitia.peopledesk.mytab;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.youtab.PayslipMonthResponce;
import com.lanvitia.peopledesk.utils.ImageUtils;

import java.util.List;

public class PayslipListAdapter extends RecyclerView.Adapter<PayslipListAdapter.payslipViewHolder> {
    Activity mContext;
    /**
     * The same list object the caller passed in. The constructor stores the reference without
     * copying it.
     */
    List<PayslipMonthResponce.MonthList> monthLists;
    OnItemRecycleViewClickListener mListener;

    // Provide a suitable constructor (depends on the kind of dataset)
    public PayslipListAdapter(Activity mContext, List<PayslipMonthResponce.MonthList> monthLists) {
        this.mContext = mContext;
        this.monthLists = monthLists;

    }

    @Override
    public payslipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_payslip_list, parent, false);
        payslipViewHolder vh = new payslipViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(payslipViewHolder holder, int position) {
        holder.tv_title.setText(monthLists.get(position).getDisplay());
        // An empty icon string clears the image, so a recycled row does not keep an icon from an
        // earlier row.
        if (!monthLists.get(position).getIcon().equals(""))
            ImageUtils.loadImage(mContext, holder.iv_icon, monthLists.get(position).getIcon(), false, false);
        else
            holder.iv_icon.setImageDrawable(null);

    }


    @Override
    public int getItemCount() {
        return monthLists.size();
    }

    public class payslipViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_icon;
        TextView tv_title;
        TextView tv_time;


        public payslipViewHolder(View v) {
            super(v);
            iv_icon = v.findViewById(R.id.iv_icon);
            tv_title = v.findViewById(R.id.tv_title);
            tv_time = v.findViewById(R.id.tv_time);
            v.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // A tap is ignored until a listener is set. It is also ignored when the holder has no
            // adapter position, for example while its row is being removed.
            if (mListener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                mListener.onItemClick(itemView, getAdapterPosition());

        }
    }



    public void SetOnItemClickListener(final OnItemRecycleViewClickListener mListener) {
        this.mListener = mListener;
    }
}
