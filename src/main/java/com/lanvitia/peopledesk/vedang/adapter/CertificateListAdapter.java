/*
 * Shows certificate rows with name, description and a status label and icon that depend on the
 * certificate's answer value. Taps on a row go to an optional listener along with the adapter
 * position. The status is set to one of four outcomes on every bind. "Y" means uploaded, with a
 * tick. "V" means pending and "NA" means not applicable, both with the next arrow. Any other value
 * means not verified.
 */
package com.lanvitia.peopledesk.vedang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.vedang.model.CommonCertificates;

import java.util.List;

public class CertificateListAdapter extends RecyclerView.Adapter<CertificateListAdapter.CertificateViewHolder> {
    /**
     * The list reference is kept as given, so changes the caller makes to it appear only after a
     * notify call on this adapter.
     */
    private List<CommonCertificates> certificatesLists;
    private Context context;
    private OnItemRecycleViewClickListener mItemClickListener;

    public CertificateListAdapter(Context context, List<CommonCertificates> certificatesLists) {
        this.context = context;
        this.certificatesLists = certificatesLists;
    }

    @Override
    public CertificateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_certificates, parent, false);
        return new CertificateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CertificateViewHolder holder, int position) {
        holder.tv_certificate_name.setText(certificatesLists.get(position).getCertificate_name());
        holder.tv_certificate_desc.setText(certificatesLists.get(position).getCertificate_description());
        holder.tv_certificate_status.setText(String.valueOf(certificatesLists.get(position).getStatus()));

        // Matching is exact and case-sensitive. "Y" shows "Uploaded" with a tick in the c31a248
        // colour. "V" and "NA" use the ceaac06 colour. Anything else, for example "y" or "N",
        // falls through to "Not Verified" in cff5300.
        if (certificatesLists.get(position).getAnswervalue().equals("Y")) {
            holder.tv_certificate_status.setText("Uploaded");
            holder.iv_arrow.setImageResource(R.drawable.ic_tick_icon);

            holder.tv_certificate_status.setTextColor(ContextCompat.getColor(context, R.color.c31a248));
        } else if (certificatesLists.get(position).getAnswervalue().equals("V")) {
            holder.tv_certificate_status.setText("Pending");
            holder.iv_arrow.setImageResource(R.drawable.ic_next_arrow);
            holder.tv_certificate_status.setTextColor(ContextCompat.getColor(context, R.color.ceaac06));
        } else if (certificatesLists.get(position).getAnswervalue().equals("NA")) {
            holder.tv_certificate_status.setText("Not Applicable");
            holder.iv_arrow.setImageResource(R.drawable.ic_next_arrow);
            holder.tv_certificate_status.setTextColor(ContextCompat.getColor(context, R.color.ceaac06));
        } else {
            holder.tv_certificate_status.setText("Not Verified");
            holder.iv_arrow.setImageResource(R.drawable.ic_next_arrow);
            holder.tv_certificate_status.setTextColor(ContextCompat.getColor(context, R.color.cff5300));
        }
    }

    @Override
    public int getItemCount() {
        return certificatesLists.size();
    }

    /**
     * The listener is optional and can be set at any time, because onClick reads the field only
     * when a tap happens; while it is null, taps do nothing.
     */
    public void SetOnItemClickListener(final OnItemRecycleViewClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public class CertificateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_certificate_name, tv_certificate_desc, tv_certificate_status;
        ImageView iv_arrow;

        public CertificateViewHolder(View itemView) {
            super(itemView);
            tv_certificate_name = (TextView) itemView.findViewById(R.id.tv_certificate_name);
            tv_certificate_desc = (TextView) itemView.findViewById(R.id.tv_certificate_desc);
            tv_certificate_status = (TextView) itemView.findViewById(R.id.tv_certificate_status);
            iv_arrow = (ImageView) itemView.findViewById(R.id.iv_arrow);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
