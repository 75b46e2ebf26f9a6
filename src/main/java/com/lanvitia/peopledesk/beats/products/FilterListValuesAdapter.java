package com.lanvitia.peopledesk.beats.products;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.beatstab.BeatFilterResponse;

import java.util.List;

/**
 * Values of one filter level. A tap reports the value's position and the level it belongs to.
 */
public class FilterListValuesAdapter extends RecyclerView.Adapter<FilterListValuesAdapter.ViewHolder> {
    private final Context context;
    private final List<BeatFilterResponse.Filter.Value> values;
    private final int legalPosition;
    private final OnRecycleClickListener listener;

    public FilterListValuesAdapter(Context context, List<BeatFilterResponse.Filter.Value> values, int legalPosition, OnRecycleClickListener listener) {
        this.context = context;
        this.values = values;
        this.legalPosition = legalPosition;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_dialog_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_dialog_row.setText(values.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_dialog_row;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_dialog_row = itemView.findViewById(R.id.tv_dialog_row);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                        listener.onClick(v, getAdapterPosition(), legalPosition);
                }
            });
        }
    }

    public interface OnRecycleClickListener {
        void onClick(View view, int childPosition, int legalPosition);
    }
}
