/*
 * Lists a coworker's certificates by name in the check-in row layout. Each row shows a tick when
 * the answer value is exactly "Y" and the next arrow otherwise. Taps go to an optional listener
 * with the adapter position.
 */
package com.lanvitia.peopledesk.vedang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.vedang.model.CoworkerCertificateListResult;

import java.util.List;

public class CoworkercertificateAdapter extends RecyclerView.Adapter<CoworkercertificateAdapter.CertificateViewHolder> {
    List<CoworkerCertificateListResult.Employeecertificate> certificatesLists;
    Context context;
    /**
     * Stays null until SetOnItemClickListener is called; until then, row taps are ignored.
     */
    OnItemRecycleViewClickListener mItemClickListener;

    public CoworkercertificateAdapter(Context context, List<CoworkerCertificateListResult.Employeecertificate> certificatesLists) {
        this.context = context;
        this.certificatesLists = certificatesLists;
    }

    @Override
    public CertificateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_vedangcheckinlist, parent, false);
        return new CertificateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CertificateViewHolder holder, int position) {
        holder.tv_task_name.setText(certificatesLists.get(position).getCertificate_name());
        // Only an exact "Y" counts as done; every other answer value, including "V" or "NA", shows
        // the arrow.
        if (certificatesLists.get(position).getAnswervalue().equals("Y")) {
            holder.iv_arrow.setImageResource(R.drawable.ic_tick_icon);
        } else {
            holder.iv_arrow.setImageResource(R.drawable.ic_next_arrow);
        }
    }

    @Override
    public int getItemCount() {
        return certificatesLists.size();
    }

    public void SetOnItemClickListener(final OnItemRecycleViewClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public class CertificateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout ll_certificateresult;
        TextView tv_task_name;
        ImageView iv_arrow;

        /**
         * The holder registers itself as the click handler for the whole row, not for a single
         * child view.
         */
        public CertificateViewHolder(View itemView) {
            super(itemView);
            ll_certificateresult = (LinearLayout) itemView.findViewById(R.id.ll_certificateresult);
            tv_task_name = (TextView) itemView.findViewById(R.id.tv_task_name);
            iv_arrow = (ImageView) itemView.findViewById(R.id.iv_arrow);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read when the tap happens, so it reflects the item's current place
            // in the adapter rather than the position it was bound at.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
