/*
 * Binds policy entries to rows of row_policies_list and reports row taps to a single listener set
 * through SetOnItemClickListener. Each row shows the entry name, an optional "Updated at" line and
 * an icon loaded through ImageUtils, plus an arrow only for entries of type "Folder". The list is
 * held by reference, so the owner changes it and then calls notifyDataSetChanged.
 */
package com.lanvitia.peopledesk.dashboard;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.dashboard.PoliciesListResponse;
import com.lanvitia.peopledesk.utils.ImageUtils;

import java.util.List;

public class PoliciesAdapter extends RecyclerView.Adapter<PoliciesAdapter.PoliciesViewHolder> {
    OnItemRecycleViewClickListener mListener;
    Activity activity;
    List<PoliciesListResponse.PolicyList> policyLists;

    public PoliciesAdapter(Activity activity, List<PoliciesListResponse.PolicyList> policyLists) {
        super();
        this.activity = activity;
        this.policyLists = policyLists;
    }

    @NonNull
    @Override
    public PoliciesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_policies_list, parent, false);
        PoliciesViewHolder mViewHolder = new PoliciesViewHolder(v);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull PoliciesViewHolder holder, int position) {
        holder.tv_title.setText(policyLists.get(position).getName());
        // An empty updatedAt hides the time line; any other value is shown after the "Updated at "
        // prefix.
        if (!policyLists.get(position).getUpdatedAt().equals("")) {
            String updatedAt = "Updated at " + policyLists.get(position).getUpdatedAt();
            holder.tv_time.setVisibility(View.VISIBLE);
            holder.tv_time.setText(updatedAt);
        } else {
            holder.tv_time.setVisibility(View.GONE);
        }
        // The arrow shows only for the exact type "Folder", the only type that opens a subfolder
        // when tapped in PolicyFragment.
        if(!policyLists.get(position).getType().equals("Folder")){
            holder.iv_arrow.setVisibility(View.GONE);
        } else {
            holder.iv_arrow.setVisibility(View.VISIBLE);
        }
        // An empty icon clears the drawable, because rows are recycled and would otherwise keep
        // the previous entry's icon.
        if(!policyLists.get(position).getIcon().equals("")){
            ImageUtils.loadImage(activity, holder.iv_icon,policyLists.get(position).getIcon(),false,false);
        } else {
            holder.iv_icon.setImageDrawable(null);
        }

    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void SetOnItemClickListener(final OnItemRecycleViewClickListener mItemClickListener) {
        this.mListener = mItemClickListener;
    }

    @Override
    public int getItemCount() {
        return policyLists.size();
    }

    public class PoliciesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_title, tv_time;
        ImageView iv_icon, iv_arrow;

        public PoliciesViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            iv_arrow = itemView.findViewById(R.id.iv_arrow);
            itemView.setOnClickListener(this);
        }

        /**
         * Taps are ignored until a listener is set. getAdapterPosition gives the row's current
         * position in the adapter, and any exception from the listener is printed rather than
         * thrown.
         */
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                try {
                    mListener.onItemClick(itemView, getAdapterPosition());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
