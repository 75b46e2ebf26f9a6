/*
 * Binds a list of PoliciesListResponse.PolicyList items to row_policies_list rows, showing title,
 * update time, icon, and an arrow only for "Folder" items. The adapter keeps the list it was given
 * and reads it on every bind and count. Row taps go to an OnItemRecycleViewClickListener with the
 * row's adapter position, once one is set.
 */
package com.lanvitia.peopledesk.mytab;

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

public class WorkDocsAdapter extends RecyclerView.Adapter<WorkDocsAdapter.PoliciesViewHolder> {
    List<PoliciesListResponse.PolicyList> policyLists;
    OnItemRecycleViewClickListener mListener;
    Activity activity;

    /**
     * The click listener stays null until SetOnItemClickListener is called.
     */
    public WorkDocsAdapter(Activity activity, List<PoliciesListResponse.PolicyList> policyLists) {
        this.activity = activity;
        this.policyLists = policyLists;
    }

    @NonNull
    @Override
    public PoliciesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_policies_list, parent, false);
        return new PoliciesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PoliciesViewHolder holder, int position) {
        holder.tv_title.setText(policyLists.get(position).getName());
        // getUpdatedAt(), getType() and getIcon() must be non-null. An empty update time clears
        // tv_time's text, and a non-empty one shows as "Updated at <value>".
        if (!policyLists.get(position).getUpdatedAt().equals("")) {
            // Visibility is only ever set to VISIBLE here, so an empty time clears the text
            // without hiding the view.
            holder.tv_time.setVisibility(View.VISIBLE);
            holder.tv_time.setText("Updated at " + policyLists.get(position).getUpdatedAt());
        } else {
            holder.tv_time.setText("");
        }

        // Case-sensitive match, so only the exact type "Folder" shows the arrow.
        if (!policyLists.get(position).getType().equals("Folder")) {
            holder.iv_arrow.setVisibility(View.GONE);
        } else {
            holder.iv_arrow.setVisibility(View.VISIBLE);
        }

        // An empty icon skips loading and clears the image the row already shows.
        if (!policyLists.get(position).getIcon().equals("")) {
            ImageUtils.loadImage(activity, holder.iv_icon, policyLists.get(position).getIcon(), false, false);
        } else {
            holder.iv_icon.setImageDrawable(null);
        }
    }

    public void SetOnItemClickListener(final OnItemRecycleViewClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getItemCount() {
        // policyLists must be non-null.
        return policyLists.size();
    }

    /**
     * Inner, not static, so that onClick can reach the adapter's mListener.
     */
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

        @Override
        public void onClick(View v) {
            // Taps are ignored until SetOnItemClickListener is called, and while getAdapterPosition
            // is -1 for a row being removed.
            if (mListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                mListener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }
}
