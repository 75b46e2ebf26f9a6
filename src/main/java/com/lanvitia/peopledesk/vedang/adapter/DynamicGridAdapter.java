/*
 * Displays each option's name as a row in the filter selection layout. The close control is hidden
 * on every bind, so entries cannot be dismissed from this list. There is no click handling; the
 * list is for display only.
 */
package com.lanvitia.peopledesk.vedang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.util.List;

public class DynamicGridAdapter extends RecyclerView.Adapter<DynamicGridAdapter.DynamicGridViewHolder> {

    private final Context context;
    /**
     * Held by reference; if the caller adds or removes options, this adapter needs a notify call
     * to match.
     */
    private final List<ListDialogResponse> listDialogResponses;

    public DynamicGridAdapter(Context context, List<ListDialogResponse> listDialogResponses) {
        this.context=context;
        this.listDialogResponses=listDialogResponses;
    }

    @Override
    public DynamicGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_beat_filter_selection, parent,false);
        return new DynamicGridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DynamicGridViewHolder holder, final int position) {
        holder.tv_filter_shiftText.setText(listDialogResponses.get(position).getName());
        // Hidden on every bind rather than once, so a reused holder never shows the close control.
        holder.tv_close.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return listDialogResponses.size();
    }



    public class DynamicGridViewHolder extends RecyclerView.ViewHolder {
        TextView tv_filter_shiftText, tv_close;


        public DynamicGridViewHolder(View itemView) {
            super(itemView);
            tv_filter_shiftText=itemView.findViewById(R.id.tv_filter_shiftText);
            tv_close=itemView.findViewById(R.id.tv_close);

        }
    }
}
