/*
 * Shows a list of geo filter levels, one row per level, with the level's name above a three-column
 * grid of that level's filter items. Each bind creates a new NotificationFilterListItemAdapter for
 * the nested grid and passes it this adapter, the activity, the full level list and the current
 * level. The grid's layout manager and spacing are set up only once per view holder.
 */
package com.lanvitia.peopledesk.teamleader.notification;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.tl_activitys.NotificationFilterResponse;
import com.lanvitia.peopledesk.teamleader.notification.geofilter.GridOffsetDecoration;
import com.lanvitia.peopledesk.teamleader.notification.geofilter.NotificationFilterListItemAdapter;

import java.util.List;

public class TLFilterAdapter extends RecyclerView.Adapter<TLFilterAdapter.ViewHolder> {
    private List<NotificationFilterResponse.GeoStructure> geoStructureList;
    private Activity activity;

    public TLFilterAdapter(List<NotificationFilterResponse.GeoStructure> geoStructureList, Activity activity) {
        this.geoStructureList = geoStructureList;
        this.activity = activity;
    }

    @Override
    public TLFilterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing false for attachToRoot lets RecyclerView attach the row itself when it places
        // the holder.
        View contactView = inflater.inflate(R.layout.row_notification_datas, parent, false);
        TLFilterAdapter.ViewHolder viewHolder = new TLFilterAdapter.ViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TLFilterAdapter.ViewHolder viewHolder, int position) {
        NotificationFilterResponse.GeoStructure geoStructure = geoStructureList.get(position);
        viewHolder.tv_geo_name.setText(geoStructure.getName());

        // getFilterItemLists() must not be null here. A level with no items hides its grid, and a
        // recycled holder is set back to VISIBLE when its new level has items.
        if (geoStructure.getFilterItemLists().size() > 0) {
            viewHolder.rv_recycle_filter_item_name.setVisibility(View.VISIBLE);
            NotificationFilterListItemAdapter notificationFilterListItemAdapter =
                    new NotificationFilterListItemAdapter(this, geoStructure.getFilterItemLists(), activity, geoStructureList, geoStructure);
            viewHolder.rv_recycle_filter_item_name.setAdapter(notificationFilterListItemAdapter);
        } else {
            viewHolder.rv_recycle_filter_item_name.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return geoStructureList.size();
    }

    /**
     * This is an inner, non-static class so its constructor can read the enclosing adapter's
     * activity field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_parent;
        TextView tv_geo_name;
        RecyclerView rv_recycle_filter_item_name;

        public ViewHolder(View itemView) {
            super(itemView);

            ll_parent = itemView.findViewById(R.id.ll_parent);
            tv_geo_name = itemView.findViewById(R.id.tv_geo_name);

            rv_recycle_filter_item_name = itemView.findViewById(R.id.rv_recycle_filter_item_name);
            // The layout manager and offset decoration are set here, once per holder, rather than
            // on each bind. Adding the decoration on each bind would stack another offset onto a
            // recycled row every time it is rebound.
            GridLayoutManager lanvitiaLinearLayoutManager = new GridLayoutManager(activity, 3);
            rv_recycle_filter_item_name.setLayoutManager(lanvitiaLinearLayoutManager);
            GridOffsetDecoration topOffsetDecoration = new GridOffsetDecoration(activity, R.dimen.dp5);
            rv_recycle_filter_item_name.addItemDecoration(topOffsetDecoration);
        }
    }
}
