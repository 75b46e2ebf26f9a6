/*
 * Shows the values already picked for one geo level as rows and handles removing one of them.
 * Tapping a row deletes that value from this adapter's list. It then clears the picked values of
 * every level in geoStructureList whose level order is greater than that of this adapter's
 * geoStructure, and finally refreshes the owning adapter. The owner is held as a generic type and
 * checked at run time against TLNotificationFilterAdapter and TLFilterAdapter; an owner of any
 * other type is not refreshed.
 */
package com.lanvitia.peopledesk.teamleader.notification.geofilter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.tl_activitys.NotificationFilterResponse;
import com.lanvitia.peopledesk.teamleader.notification.TLFilterAdapter;

import java.util.List;

public class NotificationFilterListItemAdapter<A> extends RecyclerView.Adapter<NotificationFilterListItemAdapter<A>.ViewHolder> {
	private List<NotificationFilterResponse.FilterItemList> filterItemLists;
	List<NotificationFilterResponse.GeoStructure> geoStructureList;
	NotificationFilterResponse.GeoStructure geoStructure;
	/**
	 * The owning adapter is typed by the type parameter, so either parent adapter can host these
	 * rows; only the two types checked in removeChildFilterData get notified.
	 */
	private A adapter;
	private Activity activity;

	public NotificationFilterListItemAdapter(A adapter, List<NotificationFilterResponse.FilterItemList> filterItemLists, Activity activity, List<NotificationFilterResponse.GeoStructure> geoStructureList, NotificationFilterResponse.GeoStructure geoStructure) {
		this.filterItemLists = filterItemLists;
		this.activity = activity;
		this.geoStructureList = geoStructureList;
		this.geoStructure = geoStructure;
		this.adapter = adapter;
	}

	@NonNull
	@Override
	public NotificationFilterListItemAdapter<A>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_beat_filter_selection, parent, false);
		ViewHolder genericViewHolder = new ViewHolder(view);
		return genericViewHolder;
	}

	@Override
	public void onBindViewHolder(@NonNull NotificationFilterListItemAdapter<A>.ViewHolder holder, int position) {
		NotificationFilterResponse.FilterItemList filterItemList = filterItemLists.get(position);
		holder.tv_filter_shiftText.setText(filterItemList.getValue());

		holder.ll_parent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // The removal acts on the list reference passed in by the owner, not on a copy,
                // and the owner's refresh then redraws the level without this value.
                filterItemLists.remove(position);
                removeChildFilterData(geoStructure.getLevelOrder());
			}
		});
	}

    // Clears the selections of all levels below the given one and refreshes the owning adapter
    private void removeChildFilterData(int geoLevelOrder) {
        for (NotificationFilterResponse.GeoStructure geoStructure : geoStructureList) {
            // Only deeper levels are cleared. Removing a value at level order 2 empties levels 3
            // and 4 but leaves levels 1 and 2 as they are.
            if (geoStructure.getLevelOrder() > geoLevelOrder) {
                geoStructure.getFilterItemLists().clear();
            }
        }
        if (adapter instanceof TLNotificationFilterAdapter) {
            ((TLNotificationFilterAdapter) adapter).notifyDataSetChanged();
        } else if (adapter instanceof TLFilterAdapter) {
            ((TLFilterAdapter) adapter).notifyDataSetChanged();
        }
    }

	@Override
	public int getItemCount() {
		return filterItemLists.size();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		TextView tv_filter_shiftText;
		LinearLayout ll_parent;

		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			tv_filter_shiftText = itemView.findViewById(R.id.tv_filter_shiftText);
			ll_parent = itemView.findViewById(R.id.ll_parent);

		}
	}
}
