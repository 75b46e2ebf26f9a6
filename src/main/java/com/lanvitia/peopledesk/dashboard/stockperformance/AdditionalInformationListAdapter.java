/*
 * Fills a grid of title and value pairs from a list of performance report additional columns, one
 * row layout per entry, with no click handling.
 */
package com.lanvitia.peopledesk.dashboard.stockperformance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;

import java.util.List;

public class AdditionalInformationListAdapter extends RecyclerView.Adapter<AdditionalInformationListAdapter.BeatViewHolder> {

    Context context;
    /**
     * PerfomanceActivity hands over its own list here and clears and refills it before calling
     * notifyDataSetChanged, so this adapter never copies it.
     */
    List<PerfomanceResult.AdditionalColumn> additionalColumns;

    public AdditionalInformationListAdapter(Context context, List<PerfomanceResult.AdditionalColumn> additionalColumns) {
        this.context = context;
        this.additionalColumns = additionalColumns;
    }

    @Override
    public BeatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_additional, parent, false);
        return new BeatViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BeatViewHolder holder, int position) {
        // Both text views are set on every bind, because a recycled holder would otherwise keep
        // text from the item it showed before.
        holder.tv_title.setText(additionalColumns.get(position).getTitle());
        holder.tv_value.setText(additionalColumns.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        return additionalColumns.size();
    }

    public class BeatViewHolder extends RecyclerView.ViewHolder{
        TextView tv_title,tv_value;
        public BeatViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_value = itemView.findViewById(R.id.tv_value);
        }
    }
}
