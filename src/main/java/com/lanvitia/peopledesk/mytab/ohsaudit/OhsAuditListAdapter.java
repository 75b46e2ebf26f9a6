/*
 * Binds audit rows into a RecyclerView and passes row taps back through a listener. Each row gets
 * a numbered label that depends on which activity is hosting the list, plus the end date, employee
 * name and status text. A status of 0 shows an orange next arrow; any other status shows a green
 * tick. OhsViewHolder sends each tap with its current adapter position to the listener set by
 * setOnRecycleItemClickListener.
 */
package com.lanvitia.peopledesk.mytab.ohsaudit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.mytab.ohsaudit.auditmodels.AuditListResult;
import com.lanvitia.peopledesk.mytab.qualityaudit.QualityAuditListActivity;

import java.util.List;

public class OhsAuditListAdapter extends RecyclerView.Adapter<OhsAuditListAdapter.OhsViewHolder> {
    Context context;
    /**
     * This is the caller's own list, assigned directly, so rows the activity adds appear once it
     * calls notifyDataSetChanged.
     */
    List<AuditListResult.OhsAuditList> ohsAuditLists;
    OnItemRecycleViewClickListener clickListener;

    public OhsAuditListAdapter(Context context, List<AuditListResult.OhsAuditList> ohsAuditLists) {
        this.context = context;
        this.ohsAuditLists = ohsAuditLists;
    }

    @NonNull
    @Override
    public OhsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ohs_audit_list, parent, false);
        return new OhsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OhsViewHolder holder, int position) {
        // The label depends on the hosting activity's class; any other context leaves whatever
        // text the recycled row already had.
        if (context instanceof OhsAuditListActivity) {
            holder.tv_name.setText("OHS Audit " + (position + 1));
        } else if (context instanceof QualityAuditListActivity) {
            holder.tv_name.setText("Quality Audit " + (position + 1));
        }
        // The leading space separates each value from the label next to it in the row layout.
        holder.tv_date.setText(" " + ohsAuditLists.get(position).getAuditEndDate());
        holder.tv_emp_name.setText(" " + ohsAuditLists.get(position).getEmployeeName());
        holder.tv_status.setText(" " + ohsAuditLists.get(position).getAuditStatusText());
        // Icon and colour are set in both branches so a recycled row never keeps the previous
        // item's look.
        if (ohsAuditLists.get(position).getAuditStatus() == 0) {
            holder.iv_arrow.setImageResource(R.drawable.ic_next_arrow);
            holder.tv_status.setTextColor(ContextCompat.getColor(context, R.color.cff8100));
        } else {
            holder.iv_arrow.setImageResource(R.drawable.ic_tick_icon);
            holder.tv_status.setTextColor(ContextCompat.getColor(context, R.color.c39b449));
        }
    }

    @Override
    public int getItemCount() {
        return ohsAuditLists.size();
    }

    public class OhsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_name, tv_date, tv_status, tv_emp_name;
        ImageView iv_arrow;

        public OhsViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_emp_name = (TextView) itemView.findViewById(R.id.tv_emp_name);
            iv_arrow = (ImageView) itemView.findViewById(R.id.iv_arrow);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps do nothing until a listener is set. getAdapterPosition can return
            // RecyclerView.NO_POSITION (-1) while the row is being removed.
            if (clickListener != null)
                clickListener.onItemClick(v, getAdapterPosition());
        }
    }

    /**
     * Sets the one listener that every view holder's onClick reads; a later call replaces it.
     */
    public void setOnRecycleItemClickListener(OnItemRecycleViewClickListener listener) {
        this.clickListener = listener;
    }
}
