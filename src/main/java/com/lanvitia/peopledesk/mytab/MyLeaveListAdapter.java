/*
 * Binds each leave row from a list owned by the caller: the from-date split into day of month,
 * short month and weekday, plus leave type name, reason and number of days. The date text takes
 * one color per approval flag. Row taps report the adapter position to the listener set through
 * SetOnItemClickListener. The adapter never edits the list, so its owner must call
 * notifyDataSetChanged after each change.
 */
package com.lanvitia.peopledesk.mytab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.youtab.LeaveListResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyLeaveListAdapter extends RecyclerView.Adapter<MyLeaveListAdapter.LeavesViewHolder> {

    private Context context;
    /**
     * The same list instance the constructor received; changes the caller makes show after it
     * notifies the adapter.
     */
    private List<LeaveListResponse.PendingList> pendingLists;
    /**
     * Stays null until SetOnItemClickListener is called, and taps are ignored while it is null.
     */
    OnItemRecycleViewClickListener mItemClickListener;
    /**
     * Parses the from-date string; the three formats below turn the parsed date into a two-digit
     * day, an abbreviated month name and an abbreviated weekday in the default locale.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdf_date = new SimpleDateFormat("dd");
    SimpleDateFormat sdf_month = new SimpleDateFormat("MMM");
    SimpleDateFormat sdf_day = new SimpleDateFormat("EEE");

    public MyLeaveListAdapter(Context context, List<LeaveListResponse.PendingList> pendingLists) {
        this.context = context;
        this.pendingLists = pendingLists;
    }

    @Override
    public LeavesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_leave_list, parent, false);
        return new LeavesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final LeavesViewHolder holder, final int position) {
        // If parsing fails, the date fields are cleared.
        Date date = new Date();
        try {
            // One parse feeds all three date views, so they always show the same day.
            date = simpleDateFormat.parse(pendingLists.get(position).getFromDate());
            holder.tv_date.setText(sdf_date.format(date));
            holder.tv_month.setText(sdf_month.format(date));
            holder.tv_day.setText(sdf_day.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
            holder.tv_date.setText("");
            holder.tv_month.setText("");
            holder.tv_day.setText("");
        }
        holder.tv_leave_type.setText(pendingLists.get(position).getLeaveTypeName());
        holder.tv_reason.setText(pendingLists.get(position).getReason());
        // tv_status shows the number of days as text, not an approval status.
        holder.tv_status.setText(String.valueOf(pendingLists.get(position).getNoOfDays()));
        // Flags 0, 1 and 2 each set their own color on all three date views; any other value sets
        // no color, so the row keeps whatever color its recycled view last had.
        if (pendingLists.get(position).getApprovalFlag() == 0) {
            holder.tv_date.setTextColor(ContextCompat.getColor(context, R.color.ceaac06));
            holder.tv_month.setTextColor(ContextCompat.getColor(context, R.color.ceaac06));
            holder.tv_day.setTextColor(ContextCompat.getColor(context, R.color.ceaac06));
        } else if (pendingLists.get(position).getApprovalFlag() == 1) {
            holder.tv_date.setTextColor(ContextCompat.getColor(context, R.color.c31a248));
            holder.tv_month.setTextColor(ContextCompat.getColor(context, R.color.c31a248));
            holder.tv_day.setTextColor(ContextCompat.getColor(context, R.color.c31a248));
        } else if (pendingLists.get(position).getApprovalFlag() == 2) {
            holder.tv_date.setTextColor(ContextCompat.getColor(context, R.color.cff5300));
            holder.tv_month.setTextColor(ContextCompat.getColor(context, R.color.cff5300));
            holder.tv_day.setTextColor(ContextCompat.getColor(context, R.color.cff5300));
        }
    }

    /**
     * Each holder listens for clicks on its whole row view and forwards them to the adapter's
     * listener.
     */
    public class LeavesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_date, tv_day, tv_month, tv_leave_type, tv_reason, tv_status;

        public LeavesViewHolder(View view) {
            super(view);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            tv_day = (TextView) view.findViewById(R.id.tv_day);
            tv_month = (TextView) view.findViewById(R.id.tv_month);
            tv_leave_type = (TextView) view.findViewById(R.id.tv_leave_type);
            tv_reason = (TextView) view.findViewById(R.id.tv_reason);
            tv_status = (TextView) view.findViewById(R.id.tv_status);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be NO_POSITION (-1) while a layout update is pending; such
            // taps are ignored.
            if (mItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                mItemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    @Override
    public int getItemCount() {
        // Read live from the shared list, so the count follows the caller's clear and addAll
        // calls.
        return pendingLists.size();
    }

    /**
     * Replaces any earlier listener; clicks on existing holders use it at once because onClick
     * reads the field on each tap.
     */
    public void SetOnItemClickListener(final OnItemRecycleViewClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
