/*
 * Binds each claim to a row showing its date, category, claim number and amount, with the date
 * coloured by approval status. The list is the same instance the activity fills, so its changes
 * show after notifyDataSetChanged. Row clicks are forwarded with the adapter position to the
 * listener set through SetOnItemClickListener.
 */
package com.lanvitia.peopledesk.mytab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.youtab.ClaimsListResponse;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyClaimsListAdapter extends RecyclerView.Adapter<MyClaimsListAdapter.ClaimsViewHolder> {

    private Context context;
    /**
     * The formats use the default locale, so month and weekday names follow the device language.
     */
    SimpleDateFormat sdf_full = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
    SimpleDateFormat sdf_sql = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdf_date = new SimpleDateFormat("dd");
    SimpleDateFormat sdf_month = new SimpleDateFormat("MMM");
    SimpleDateFormat sdf_day = new SimpleDateFormat("EEE");

    List<ClaimsListResponse.ClaimsList> claimsLists;
    OnItemRecycleViewClickListener mItemClickListener;

    public MyClaimsListAdapter(Context context, List<ClaimsListResponse.ClaimsList> claimsLists) {
        this.context = context;
        this.claimsLists = claimsLists;
    }

    @NonNull
    @Override
    public ClaimsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_my_claims_list, parent, false);
        return new ClaimsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClaimsViewHolder holder, int position) {
        Date date = new Date();
        try {
            // An empty activity date falls back to the created-at timestamp in the full format;
            // getActivityDate must not be null. If parsing fails, the date texts and their
            // visibility keep what the recycled row had.
            if (claimsLists.get(position).getActivityDate().equals("")) {
                date = sdf_full.parse(claimsLists.get(position).getCreatedAt());
            } else {
                date = sdf_sql.parse(claimsLists.get(position).getActivityDate());
            }

            holder.tv_date.setText(sdf_date.format(date));
            holder.tv_month.setText(sdf_month.format(date));
            holder.tv_day.setText(sdf_day.format(date));
            // A default-flag row shows only the month, enlarged to 17; other rows show day, month
            // and weekday at month size 13. Both branches set every view so recycled rows are
            // reset.
            if (claimsLists.get(position).getDefaultFlag() == 1) {
                holder.tv_date.setVisibility(View.INVISIBLE);
                holder.tv_month.setTextSize(17);
                holder.tv_day.setVisibility(View.INVISIBLE);
            } else {
                holder.tv_date.setVisibility(View.VISIBLE);
                holder.tv_month.setTextSize(13);
                holder.tv_day.setVisibility(View.VISIBLE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (NativeUtils.isEmptyText(claimsLists.get(position).getCategoryName())) {
            holder.ll_claim_type.setVisibility(View.GONE);
        } else {
            holder.tv_claim_type.setText(claimsLists.get(position).getCategoryName());
            holder.ll_claim_type.setVisibility(View.VISIBLE);
        }
        // A claim number of 0 means no number, and its row is hidden.
        if (claimsLists.get(position).getClaimNo() == 0) {
            holder.ll_claim_no.setVisibility(View.GONE);
        } else {
            holder.tv_claim_no.setText(String.valueOf(claimsLists.get(position).getClaimNo()));
            holder.ll_claim_no.setVisibility(View.VISIBLE);
        }
        if (NativeUtils.isEmptyText(claimsLists.get(position).getClaimAmount())) {
            holder.ll_total_amount.setVisibility(View.GONE);
        } else {
            holder.tv_total_amount.setText(String.valueOf(claimsLists.get(position).getClaimAmount()));
            holder.ll_total_amount.setVisibility(View.VISIBLE);
        }
        // Colours follow the request flags: 0 pending, 1 approved, 2 rejected. Any other value
        // keeps the row's current colours.
        if (claimsLists.get(position).getApprovalFlag() == 0) {
            holder.tv_date.setTextColor(ContextCompat.getColor(context, R.color.ceaac06));
            holder.tv_month.setTextColor(ContextCompat.getColor(context, R.color.ceaac06));
            holder.tv_day.setTextColor(ContextCompat.getColor(context, R.color.ceaac06));
        } else if (claimsLists.get(position).getApprovalFlag() == 1) {
            holder.tv_date.setTextColor(ContextCompat.getColor(context, R.color.c31a248));
            holder.tv_month.setTextColor(ContextCompat.getColor(context, R.color.c31a248));
            holder.tv_day.setTextColor(ContextCompat.getColor(context, R.color.c31a248));
        } else if (claimsLists.get(position).getApprovalFlag() == 2) {
            holder.tv_date.setTextColor(ContextCompat.getColor(context, R.color.cff5300));
            holder.tv_month.setTextColor(ContextCompat.getColor(context, R.color.cff5300));
            holder.tv_day.setTextColor(ContextCompat.getColor(context, R.color.cff5300));
        }
    }

    @Override
    public int getItemCount() {
        return claimsLists.size();
    }

    public void SetOnItemClickListener(final OnItemRecycleViewClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public class ClaimsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_date, tv_month, tv_day, tv_claim_type, tv_claim_no, tv_total_amount;
        LinearLayout ll_claim_no, ll_total_amount, ll_claim_type;

        public ClaimsViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_day = itemView.findViewById(R.id.tv_day);
            tv_month = itemView.findViewById(R.id.tv_month);
            tv_claim_type = itemView.findViewById(R.id.tv_claim_type);
            tv_claim_no = itemView.findViewById(R.id.tv_claim_no);
            tv_total_amount = itemView.findViewById(R.id.tv_total_amount);
            ll_claim_no = itemView.findViewById(R.id.ll_claim_no);
            ll_total_amount = itemView.findViewById(R.id.ll_total_amount);
            ll_claim_type = itemView.findViewById(R.id.ll_claim_type);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // No check for NO_POSITION is made here; the receiver gets -1 for a row being
                // removed.
                mItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
