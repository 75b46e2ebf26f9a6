/*
 * Binds a list of count and title pairs into row_counts views for a RecyclerView, one row per list
 * item. Each row shows the count and its title, with a divider after every row but the last.
 * Inside BeatOwnSalesActivity the two texts swap places, with set text sizes and the count
 * followed by " Units".
 */
package com.lanvitia.peopledesk.mytab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.beats.salesmodule.BeatOwnSalesActivity;
import com.lanvitia.peopledesk.models.youtab.HorizontalCountResponse;

import java.util.List;

public class HorizontalCountsAdapter extends RecyclerView.Adapter<HorizontalCountsAdapter.CountsViewHolder> {
    Context context;
    /**
     * The list is kept by reference, so binding and getItemCount read it as it stands at that
     * moment.
     */
    List<HorizontalCountResponse> response;

    public HorizontalCountsAdapter(Context context, List<HorizontalCountResponse> response) {
        this.context = context;
        this.response = response;
    }

    @NonNull
    @Override
    public CountsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_counts, parent, false);
        return new CountsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CountsViewHolder holder, int position) {
        holder.tv_count.setText(response.get(position).getCount());
        holder.tv_type.setText(response.get(position).getTitle());
        // Example: with three items, positions 0 and 1 show the divider and position 2 hides it.
        // Visibility is set both ways because a recycled holder keeps its previous state.
        if (position == response.size() - 1) {
            holder.vw_divider.setVisibility(View.GONE);
        } else {
            holder.vw_divider.setVisibility(View.VISIBLE);
        }

        // This runs after the default binding, so its texts overwrite it. Text sizes are set only
        // here; in other screens the layout's own sizes apply.
        if (context instanceof BeatOwnSalesActivity) {
            holder.tv_count.setTextSize(14);
            holder.tv_type.setTextSize(20);
            holder.tv_count.setText(response.get(position).getTitle());
            holder.tv_type.setText(response.get(position).getCount() + " Units");
        }
    }

    @Override
    public int getItemCount() {
        return response.size();
    }

    public class CountsViewHolder extends RecyclerView.ViewHolder {
        TextView tv_count, tv_type;
        View vw_divider;

        public CountsViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_count = itemView.findViewById(R.id.tv_count);
            tv_type = itemView.findViewById(R.id.tv_type);
            vw_divider = itemView.findViewById(R.id.vw_divider);
        }
    }
}
