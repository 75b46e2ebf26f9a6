/*
 * Lists named entries in RecyclerView rows, with a tick for completed entries and a next arrow for
 * the rest, and forwards row taps with their position to a listener set after construction. It
 * uses the same row layout and tap handling as AppointmentListAdapter but has no disabled
 * background.
 */
package com.lanvitia.peopledesk.mytab.complaintsmgnt;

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
import com.lanvitia.peopledesk.mytab.complaintsmgnt.models.ComplaintsFieldsListResponse;

import java.util.List;

public class ComplaintsCategoryListAdapter extends RecyclerView.Adapter<ComplaintsCategoryListAdapter.CategoryListViewHolder> {
    private Context context;
    private List<ComplaintsFieldsListResponse> questionsList;
    /**
     * Null until SetOnItemClickListener is called; taps are ignored until then.
     */
    private OnItemRecycleViewClickListener mItemClickListener;

    public ComplaintsCategoryListAdapter(Context context, List<ComplaintsFieldsListResponse> questionsList) {
        this.context = context;
        this.questionsList = questionsList;
    }

    @NonNull
    @Override
    public CategoryListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_vedangcheckinlist, viewGroup, false);
        return new CategoryListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryListViewHolder categoryListViewHolder, int i) {
        categoryListViewHolder.tv_task_name.setText(questionsList.get(i).getName());
        // Both branches set an icon because recycled holders keep the icon from their previous
        // bind; a completed entry shows the tick.
        if (questionsList.get(i).isCompleted()) {
            categoryListViewHolder.iv_arrow.setImageResource(R.drawable.ic_tick_icon);
        } else {
            categoryListViewHolder.iv_arrow.setImageResource(R.drawable.ic_next_arrow);
        }
    }

    @Override
    public int getItemCount() {
        return questionsList.size();
    }

    public void SetOnItemClickListener(OnItemRecycleViewClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public class CategoryListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_task_name;
        ImageView iv_arrow;

        public CategoryListViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_task_name = itemView.findViewById(R.id.tv_task_name);
            iv_arrow = itemView.findViewById(R.id.iv_arrow);
            // Applies 17 scaled pixels to every row, overriding the size in the layout.
            tv_task_name.setTextSize(17);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position comes from getAdapterPosition at tap time, so it matches the current
            // list rather than the bind-time index.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

}
