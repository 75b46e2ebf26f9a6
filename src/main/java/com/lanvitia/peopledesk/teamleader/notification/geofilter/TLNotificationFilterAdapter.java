/*
 * Shows one row per structure level from the list it shares with TLNotificationFilterActivity,
 * with that level's picks in a nested three-column grid. A tap on a row goes to the
 * ApprovalListener with the row's structure and position. The activity refills the shared list and
 * calls notifyDataSetChanged, so this adapter only reads it.
 */
package com.lanvitia.peopledesk.teamleader.notification.geofilter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.tl_activitys.NotificationFilterResponse;

import java.util.List;

public class TLNotificationFilterAdapter extends RecyclerView.Adapter<TLNotificationFilterAdapter.ViewHolder> {

    /**
     * Held by reference and not copied, so getItemCount and binding see the activity's current
     * contents.
     */
    private List<NotificationFilterResponse.GeoStructure> geoStructureList;
    private Activity activity;
    private ApprovalListener approvalListener;

    public TLNotificationFilterAdapter(List<NotificationFilterResponse.GeoStructure> geoStructureList, Activity activity, ApprovalListener approvalListener) {
        this.geoStructureList = geoStructureList;
        this.activity = activity;
        this.approvalListener = approvalListener;
    }

    @NonNull
    @Override
    public TLNotificationFilterAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_tl_notification_filter, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Callback to the screen for row taps; this adapter always passes approve as false, so only
     * the structure and position vary.
     */
    public interface ApprovalListener {
        void approvalListener(NotificationFilterResponse.GeoStructure geoStructure, boolean approve, int position);
    }

    @Override
    public void onBindViewHolder(@NonNull TLNotificationFilterAdapter.ViewHolder viewHolder, int position) {

        NotificationFilterResponse.GeoStructure geoStructure = geoStructureList.get(position);
        viewHolder.tv_geo_name.setText(geoStructure.getName());

        // The nested grid is shown only when the level has picks and gets a fresh
        // NotificationFilterListItemAdapter on each bind; an empty level hides it with GONE, so
        // the row shrinks to its name.
        if(geoStructure.getFilterItemLists().size() > 0) {
            viewHolder.rv_recycle_filter_item_name.setVisibility(View.VISIBLE);
            NotificationFilterListItemAdapter notificationFilterListItemAdapter = new NotificationFilterListItemAdapter(this, geoStructure.getFilterItemLists(), activity, geoStructureList, geoStructure);
            viewHolder.rv_recycle_filter_item_name.setAdapter(notificationFilterListItemAdapter);
        } else {
            viewHolder.rv_recycle_filter_item_name.setVisibility(View.GONE);
        }

        viewHolder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured at bind time, and the activity uses it as the
                // index into the shared list.
                approvalListener.approvalListener(geoStructure, false, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return geoStructureList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_parent;
        TextView tv_geo_name;
        RecyclerView rv_recycle_filter_item_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
            tv_geo_name = (TextView) itemView.findViewById(R.id.tv_geo_name);
            rv_recycle_filter_item_name = (RecyclerView) itemView.findViewById(R.id.rv_recycle_filter_item_name);

            // The layout manager and spacing decoration are set once per holder here rather than
            // in onBindViewHolder, so recycled rows do not stack extra decorations.
            rv_recycle_filter_item_name.setLayoutManager(new GridLayoutManager(activity, 3));
            RecyclerView.ItemDecoration itemDecoration = new GridOffsetDecoration(activity, R.dimen.dp5);
            rv_recycle_filter_item_name.addItemDecoration(itemDecoration);
        }
    }
}
