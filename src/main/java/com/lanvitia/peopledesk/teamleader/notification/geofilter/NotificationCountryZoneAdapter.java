/*
 * Shows a list of filter values, each with a check image that reflects its marked flag, and lets
 * the user toggle the mark by tapping the row. The adapter keeps the caller's list reference
 * rather than a copy. Marks set here are therefore seen by the owning screen when it gathers the
 * marked items, and items the caller adds show up once it notifies the adapter.
 */
package com.lanvitia.peopledesk.teamleader.notification.geofilter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.tl_activitys.NotificationFilterResponse;

import java.util.List;

public class NotificationCountryZoneAdapter extends RecyclerView.Adapter<NotificationCountryZoneAdapter.ViewHolder> {
    List<NotificationFilterResponse.FilterItemList> filterItemList;
    public NotificationCountryZoneAdapter(List<NotificationFilterResponse.FilterItemList> filterItemList) {
        this.filterItemList = filterItemList;
    }

    @NonNull
    @Override
    public NotificationCountryZoneAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_tlnotification_list, parent, false);
        NotificationCountryZoneAdapter.ViewHolder genericViewHolder = new NotificationCountryZoneAdapter.ViewHolder(view);
        return genericViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationCountryZoneAdapter.ViewHolder holder, int position) {
        final NotificationFilterResponse.FilterItemList itemList = filterItemList.get(position);
        holder.tv_user_name.setText(itemList.getValue());

        // The image is set in both branches because a recycled holder would otherwise keep the
        // previous row's check state.
        if (itemList.isMarked()) {
            holder.iv_select.setImageResource(R.drawable.check_selected);
        } else {
            holder.iv_select.setImageResource(R.drawable.check_unselected);
        }

        holder.ll_parent_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the mark on the shared item in place and then redraws the whole list, so
                // the check image changes at once.
                if (itemList.isMarked()) {
                    itemList.setMarked(false);
                } else {
                    itemList.setMarked(true);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return filterItemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_user_name;
        ImageView iv_select;
        LinearLayout ll_parent_click;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            iv_select = itemView.findViewById(R.id.iv_select);
            ll_parent_click = itemView.findViewById(R.id.ll_parent_click);
        }
    }
}
