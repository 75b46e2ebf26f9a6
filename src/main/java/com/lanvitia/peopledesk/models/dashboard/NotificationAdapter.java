/*
 * Binds a list of notifications to row_notification rows for NotificationActivity and forwards row
 * taps to an optional listener. Each bind styles the row from the item's read flag and fills the
 * title, body, formatted date and image. Each holder registers its own click handler once, when it
 * is created, and reports the adapter position at tap time.
 */
package com.lanvitia.peopledesk.models.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.dashboard.NotificationActivity;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.utils.ImageUtils;

import java.util.List;

/***
 * Adapter for NotificationActivity
 */

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.AttendanceViewHolder> {
    /**
     * Stores the caller's list reference, so changes to that list show once the adapter is
     * notified. The list must not be null, because getItemCount reads its size.
     */
    private List<NotificationListResponce.ListNotification> mListNotifications;
    private OnItemRecycleViewClickListener clickListener;
    /**
     * Serves as the Context for colour lookups and image loading.
     */
    private NotificationActivity context;

    public NotificationAdapter(NotificationActivity context, List<NotificationListResponce.ListNotification> listNotifications) {
        this.context = context;
        this.mListNotifications = listNotifications;
    }

    @NonNull
    @Override
    public AttendanceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_notification, parent, false);
        return new AttendanceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AttendanceViewHolder holder, final int position) {
        NotificationListResponce.ListNotification listNotification = mListNotifications.get(position);
        // Both branches set visibility and background because a recycled holder keeps whatever the
        // previous item set. A readFlag of 1 shows the marker and the highlight colour. Any other
        // value hides the marker with INVISIBLE, which keeps its space so the text does not shift.
        if (listNotification.getReadFlag() == 1) {
            holder.tv_act_notification_notread.setVisibility(View.VISIBLE);
            holder.ll_parent.setBackgroundColor(ContextCompat.getColor(context, R.color.notification_select));
        } else {
            holder.tv_act_notification_notread.setVisibility(View.INVISIBLE);
            holder.ll_parent.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
        // Prepending an empty string turns each getter's value into text for setText.
        holder.tv_act_notification_title.setText("" + listNotification.getTitle());
        holder.tv_act_notification_desc.setText("" + listNotification.getBody());
        holder.tv_act_notification_duriation.setText("" + listNotification.getDate_format());
        ImageUtils.loadImage(this.context, holder.iv_act_notification_status, listNotification.getImage(), false, true);

    }

    /**
     * Passing null turns row taps off, since onClick checks the listener before calling it.
     */
    public void SetOnItemClickListener(@Nullable OnItemRecycleViewClickListener mClickListener) {
        this.clickListener = mClickListener;
    }

    @Override
    public int getItemCount() {
        return mListNotifications.size();
    }

    public class AttendanceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_act_notification_notread,tv_act_notification_title, tv_act_notification_desc, tv_act_notification_duriation;
        private ImageView iv_act_notification_status;
        LinearLayout ll_parent;

        public AttendanceViewHolder(@NonNull View view) {
            super(view);
            tv_act_notification_notread = view.findViewById(R.id.tv_act_notification_notread);
            tv_act_notification_title = view.findViewById(R.id.tv_act_notification_title);
            tv_act_notification_desc = view.findViewById(R.id.tv_act_notification_desc);
            tv_act_notification_duriation = view.findViewById(R.id.tv_act_notification_duriation);
            iv_act_notification_status = view.findViewById(R.id.iv_act_notification_status);
            ll_parent = view.findViewById(R.id.ll_parent);
            // The listener is set once per holder here rather than in onBindViewHolder, so
            // rebinding does not create new listeners.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener is read at tap time, so one set after rows are bound still receives
            // taps.
            if (clickListener != null) {
                // NO_POSITION is returned while the holder is not bound to an item, for example
                // during removal. Such clicks are dropped.
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    clickListener.onItemClick(view, getAdapterPosition());
                }
            }
        }
    }
}
