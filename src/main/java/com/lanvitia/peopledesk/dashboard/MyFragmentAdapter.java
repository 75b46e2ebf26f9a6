/*
 * Lists menu entries in a RecyclerView, each row showing the entry's icon, loaded through
 * ImageUtils, and its name. Row taps are passed, with their adapter position, to the listener set
 * by SetOnItemClickListener. The adapter keeps the caller's list rather than a copy, so the
 * caller's changes appear after it notifies the adapter.
 */
package com.lanvitia.peopledesk.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.tl_activitys.MenuListResponse;
import com.lanvitia.peopledesk.utils.ImageUtils;

import java.util.List;

public class MyFragmentAdapter extends RecyclerView.Adapter<MyFragmentAdapter.ApprovalsViewHolder> {


    /**
     * The dashboard screen serves both as the inflation context and as the context for image
     * loading.
     */
    private DashboardActivity context;


    private List<MenuListResponse.MenuArray> mTlActivityList;

    public MyFragmentAdapter(DashboardActivity context, List<MenuListResponse.MenuArray> activityList) {
        this.context = context;

        this.mTlActivityList = activityList;
    }

    @Override
    public ApprovalsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_you_menus, parent, false);
        return new ApprovalsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ApprovalsViewHolder holder, int position) {

        ImageUtils.loadImage(context,holder.iv_icon,mTlActivityList.get(position).getIcon(),false,false);
        holder.tv_title.setText(mTlActivityList.get(position).getName());

    }

    @Override
    public int getItemCount() {
        return mTlActivityList.size();
    }

    public class ApprovalsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        ImageView iv_icon;
        TextView tv_title;
        LinearLayout ll_parent;

        public ApprovalsViewHolder(View effectViews) {
            super(effectViews);
            iv_icon = effectViews.findViewById(R.id.iv_icon);
            tv_title = effectViews.findViewById(R.id.tv_title);
            ll_parent = effectViews.findViewById(R.id.ll_parent);
            effectViews.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are skipped when the row has no adapter position, such as while it is being
            // removed.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                try {
                    // If no listener has been set, the resulting NullPointerException is caught
                    // and printed, so the tap is simply ignored.
                    mItemClickListener.onItemClick(v, getAdapterPosition());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }


    OnItemRecycleViewClickListener mItemClickListener;

    /**
     * Replaces any earlier listener; until this is called, row taps have no effect.
     */
    public void SetOnItemClickListener(final OnItemRecycleViewClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
