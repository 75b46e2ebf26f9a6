/*
 * Shows a list of audit sections as rows, each with the section's name and an icon: a tick when
 * the section's answers value is 1, a forward arrow otherwise. Row taps are passed, with their
 * adapter position, to a listener that is set after construction; while none is set, taps are
 * ignored. The adapter keeps the caller's list reference rather than a copy, so the owner edits
 * that list and calls a notify method to redraw.
 */
package com.lanvitia.peopledesk.mytab.ohsaudit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.util.List;

public class AuditFormCommonAdapter extends RecyclerView.Adapter<AuditFormCommonAdapter.CommonFormViewHolder> {


    List<ListDialogResponse> dataList;
    Context context;
    OnItemRecycleViewClickListener clickListener;

    public AuditFormCommonAdapter(Context context, List<ListDialogResponse> dataList) {
        this.context = context;
        this.dataList = dataList;
    }


    @Override
    public CommonFormViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_audit_forms, parent, false);
        return new CommonFormViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommonFormViewHolder holder, int position) {
        holder.tv_title.setText(dataList.get(position).getName());
        // Only exactly 1 counts as done; 0 or any other value shows the arrow.
        if (dataList.get(position).getAnswers() == 1) {
            holder.iv_arrow.setImageResource(R.drawable.ic_tick_icon);
        } else {
            holder.iv_arrow.setImageResource(R.drawable.ic_next_arrow);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    public void setOnRecycleClickListener(OnItemRecycleViewClickListener onItemRecycleViewClickListener) {
        this.clickListener = onItemRecycleViewClickListener;
    }

    public class CommonFormViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_title;
        ImageView iv_arrow;


        public CommonFormViewHolder(View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);
            iv_arrow = itemView.findViewById(R.id.iv_arrow);
            // The holder handles its own row's clicks, so one listener per row view is reused each
            // time the row is rebound.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // The position is read at click time, so it matches the row's current place after
                // rebinds rather than the position it was first bound with.
                clickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
