/*
 * Shows a list of ListDialogResponse options as radio-style rows, each with its name and a
 * selected or unselected icon, and reports row taps to an optional listener with the adapter
 * position. The adapter only reflects each item's selected value and never changes it, so whoever
 * handles the tap must update the items and notify the adapter.
 */
package com.lanvitia.peopledesk.beats.qdvpthree.distibution;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.util.List;

public class RadioQuesAdapter extends RecyclerView.Adapter<RadioQuesAdapter.QuestionViewHolder>{

    Context context;
    List<ListDialogResponse> distributionQuestion;
    OnItemRecycleViewClickListener listener;

    public RadioQuesAdapter(Context context, List<ListDialogResponse> distributionQuestion) {
        this.context = context;
        this.distributionQuestion = distributionQuestion;
    }

    @NonNull
    @Override
    public QuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_radiobox, parent, false);
        return new QuestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionViewHolder holder, int position) {
        holder.tv_title.setText(distributionQuestion.get(position).getName());
        // Only the exact string "0" draws the unselected icon; any other value draws the selected
        // one.
        if (distributionQuestion.get(position).getSelected().equals("0"))
            holder.iv_checkbox.setImageResource(R.drawable.radio_unselecetd);
        else
            holder.iv_checkbox.setImageResource(R.drawable.radio_selecetd);
    }

    @Override
    public int getItemCount() {
        return distributionQuestion.size();
    }

    /**
     * Optional; until a listener is set, row taps are ignored.
     */
    public void setOnItemClickListener(OnItemRecycleViewClickListener listener) {
        this.listener = listener;
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_title;
        ImageView iv_checkbox;
        public QuestionViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_checkbox = itemView.findViewById(R.id.iv_checkbox);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition can return -1 while a row is being removed or rebound, so
                // listeners should range-check the position.
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
