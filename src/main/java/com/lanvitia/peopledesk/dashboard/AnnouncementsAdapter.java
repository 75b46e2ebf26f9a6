/*
 * Binds announcement rows for a RecyclerView from a list that the caller owns and keeps changing.
 * Each row shows the subject, date and message, plus an image only when the announcement has one.
 * Tapping a row opens AnnouncementDetailsActivity with that item's id. The Activity context is
 * needed both to load images and to start the details screen.
 */
package com.lanvitia.peopledesk.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.dashboard.AnnouncementsListResponce;
import com.lanvitia.peopledesk.utils.ImageUtils;

import java.util.List;

public class AnnouncementsAdapter extends RecyclerView.Adapter<AnnouncementsAdapter.AnnouncementsViewHolder> {

    private Activity context;
    /**
     * Holds the caller's list by reference, so the caller's additions followed by
     * notifyDataSetChanged change what getItemCount and onBindViewHolder see.
     */
    private List<AnnouncementsListResponce.Response> responseList;

    public AnnouncementsAdapter(Activity context, List<AnnouncementsListResponce.Response> responses) {
        this.context = context;
        this.responseList = responses;
    }

    @Override
    public AnnouncementsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_announcements, parent, false);
        return new AnnouncementsViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final AnnouncementsViewHolder holder, int position) {
        final AnnouncementsListResponce.Response response = responseList.get(position);
        holder.tv_announ_header.setText("" + response.getSubject());
        holder.tv_announ_duration.setText(response.getCreatedAt());
        holder.tv_announ_descrip.setText(""+response.getMessage());

        // Both branches set visibility because holders are recycled; without this, a row with no
        // image could keep the image view of a previous row.
        if(response.getAnnouncementImage().equals("")){
            holder.iv_announ_descrip.setVisibility(View.GONE);
        }else {
            holder.iv_announ_descrip.setVisibility(View.VISIBLE);

            // Image height is half of its measured width
            holder.iv_announ_descrip.post(new Runnable() {
                @Override
                public void run() {
                    // The post runs after measurement, so the width is known. Example: 720 px wide
                    // gives 360 px tall. The image loads only after the height is set.
                    int width = holder.iv_announ_descrip.getMeasuredWidth() /2;
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, width);

                    holder.iv_announ_descrip.setLayoutParams(layoutParams);
                    ImageUtils.loadImage(context, holder.iv_announ_descrip, response.getAnnouncementImage(), false, false);
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return responseList.size();
    }


    public class AnnouncementsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        TextView tv_announ_header, tv_announ_duration, tv_announ_descrip;
        ImageView iv_announ_descrip;

        public AnnouncementsViewHolder(View itemView) {
            super(itemView);
            tv_announ_header = (TextView) itemView.findViewById(R.id.tv_announ_header);
            tv_announ_duration = (TextView) itemView.findViewById(R.id.tv_announ_duration);
            tv_announ_descrip = (TextView) itemView.findViewById(R.id.tv_announ_descrip);
            iv_announ_descrip = (ImageView) itemView.findViewById(R.id.iv_announ_descrip);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, AnnouncementDetailsActivity.class);
            // The position is read at click time, so it matches the current list. It is
            // NO_POSITION while the item is being removed or a layout is still pending, and the
            // click is then ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            intent.putExtra("ANNOUNCEMENT_ID", responseList.get(position).getId());
            context.startActivity(intent);
        }
    }

}
