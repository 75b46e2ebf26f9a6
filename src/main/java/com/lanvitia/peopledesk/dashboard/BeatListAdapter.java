/*
 * Binds beat entries to rows that show a name, a description and the planned and visited outlet
 * counts. The adapter holds the caller's list reference rather than a copy, so the caller edits
 * that list and then notifies the adapter. Row taps go from each view holder to the listener
 * registered through SetOnItemClickListener, together with the row's adapter position.
 */
package com.lanvitia.peopledesk.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.beatstab.BeatListResponse;

import java.util.List;

public class BeatListAdapter extends RecyclerView.Adapter<BeatListAdapter.BeatViewHolder> {

    /**
     * Stored as given and never copied, so it tracks every edit made by the owner.
     */
    List<BeatListResponse.BeatList> beatLists;
    Context context;
    OnItemRecycleViewClickListener mItemClickListener;

    public BeatListAdapter(Context context, List<BeatListResponse.BeatList> beatLists) {
        this.context = context;
        this.beatLists = beatLists;
    }

    @Override
    public BeatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_beat_list, parent, false);
        return new BeatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BeatViewHolder holder, int position) {
        holder.tv_beat_name.setText(beatLists.get(position).getBeatName());
        holder.tv_beat_desc.setText(beatLists.get(position).getBeatDescription());
        // The counts are converted to strings, because setText with an int would be read as a
        // string resource id.
        holder.tv_planned_outlets.setText(String.valueOf(beatLists.get(position).getPlannedOutlets()));
        holder.tv_visited_outlets.setText(String.valueOf(beatLists.get(position).getVisitedOutlets()));
    }

    @Override
    public int getItemCount() {
        return beatLists.size();
    }

    /**
     * May be called after construction. Taps that arrive before a listener is set are ignored.
     */
    public void SetOnItemClickListener(final OnItemRecycleViewClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }


    public class BeatViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_beat_name, tv_beat_desc, tv_planned_outlets, tv_visited_outlets;

        public BeatViewHolder(View itemView) {
            super(itemView);

            tv_beat_name = itemView.findViewById(R.id.tv_beat_name);
            tv_beat_desc = itemView.findViewById(R.id.tv_beat_desc);
            tv_planned_outlets = itemView.findViewById(R.id.tv_planned_outlets);
            tv_visited_outlets = itemView.findViewById(R.id.tv_visited_outlets);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the row is
                // being removed or rebound, and that value is passed on unchanged.
                mItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

}
