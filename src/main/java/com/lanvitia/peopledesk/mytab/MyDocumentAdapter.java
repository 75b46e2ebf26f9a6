/*
 * Shows each HR document entry as a row with its name and optional icon, reading the list that the
 * owning activity passes in and refills. Row taps are forwarded to one listener with the row's
 * adapter position. That listener decides what to open.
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
import com.lanvitia.peopledesk.models.youtab.HRDocsResponse;
import com.lanvitia.peopledesk.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class MyDocumentAdapter extends RecyclerView.Adapter<MyDocumentAdapter.DocumentViewHolder> {

    List<HRDocsResponse.HrDoc> mHrDocs = new ArrayList<>();
    Activity activity;
    OnItemRecycleViewClickListener mListener;

    public MyDocumentAdapter(Activity mContext, List<HRDocsResponse.HrDoc> mlist) {
        this.activity = mContext;
        // Keeps the caller's list reference, so changes made by the activity show up after it
        // calls notifyDataSetChanged.
        this.mHrDocs = mlist;
    }

    @NonNull
    @Override
    public DocumentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the row_policies_list layout.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_policies_list, parent, false);
        DocumentViewHolder mViewHolder = new DocumentViewHolder(v);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull DocumentViewHolder holder, int position) {
        holder.tv_title.setText(mHrDocs.get(position).getName());
        // getImage must not be null. An empty string skips loading and clears the icon the view
        // already shows.
        if (!mHrDocs.get(position).getImage().equals("")){
            ImageUtils.loadImage(activity,holder.iv_icon,mHrDocs.get(position).getImage(),false,false);
        } else {
            holder.iv_icon.setImageDrawable(null);
        }
    }

    /**
     * Until this is called, mListener is null and taps are ignored.
     */
    public void SetOnItemClickListener(final OnItemRecycleViewClickListener mItemClickListener) {
        this.mListener = mItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Row count follows the shared list directly.
        return mHrDocs.size();
    }

    public class DocumentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_title,tv_time;
        ImageView iv_icon,iv_arrow;

        public DocumentViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            iv_arrow = (ImageView) itemView.findViewById(R.id.iv_arrow);
            // The holder itself handles clicks on the whole row.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Ignores taps while no listener is set, and while the row's position is NO_POSITION,
            // as during removal or pending layout, so the listener never gets an invalid index.
            if (mListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                mListener.onItemClick(itemView,getAdapterPosition());
            }
        }
    }
}
