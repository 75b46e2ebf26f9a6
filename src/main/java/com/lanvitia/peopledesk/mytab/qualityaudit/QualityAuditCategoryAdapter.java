/*
 * Binds a list of quality audit categories to rows that show the category name and a Pending or
 * Completed state with a matching icon and colour. The adapter keeps the caller's list object
 * itself, so the owner changes that list and then calls notifyDataSetChanged to refresh the rows.
 * Row taps are forwarded, with the row's adapter position, to a listener set through
 * setRecycleItemClickListener, which may be set after construction.
 */
package com.lanvitia.peopledesk.mytab.qualityaudit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.mytab.qualityaudit.qualityModels.QualityAuditCategoryResult;

import java.util.List;

public class QualityAuditCategoryAdapter extends RecyclerView.Adapter<QualityAuditCategoryAdapter.CategoryViewHolder>  {

    Context context;
    /**
     * Same list instance the caller passed in and never copied, so getItemCount reflects the
     * caller's latest changes once the adapter is notified.
     */
    List<QualityAuditCategoryResult.CategoriesList> categoriesLists;
    OnItemRecycleViewClickListener clickListener;

    public QualityAuditCategoryAdapter(Context context, List<QualityAuditCategoryResult.CategoriesList> categoriesLists) {
        this.context = context;
        this.categoriesLists = categoriesLists;
    }

    @Override
    public QualityAuditCategoryAdapter.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_quality_audit_category_list, parent, false);
        return new QualityAuditCategoryAdapter.CategoryViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final QualityAuditCategoryAdapter.CategoryViewHolder holder, int position) {

        holder.tv_name.setText(categoriesLists.get(position).getCategoryName());

        // Only a flag of exactly 0 takes the Pending branch; every other value, such as 1, shows
        // the tick and Completed. Both branches set the image, colour and text, because a recycled
        // holder still carries the previous row's values.
        if (categoriesLists.get(position).getCategoryCompletedFlag() == 0){
            holder.iv_arrow.setImageResource(R.drawable.ic_next_arrow);
            holder.tv_status.setTextColor(ContextCompat.getColor(context, R.color.cff8100));
            holder.tv_status.setText("Pending");
        } else {
            holder.iv_arrow.setImageResource(R.drawable.ic_tick_icon);
            holder.tv_status.setTextColor(ContextCompat.getColor(context, R.color.c39b449));
            holder.tv_status.setText("Completed");
        }

    }

    public void setRecycleItemClickListener(OnItemRecycleViewClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return categoriesLists.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_name, tv_status;
        ImageView iv_arrow;

        public CategoryViewHolder(View view) {
            super(view);

            tv_name = view.findViewById(R.id.tv_name);
            tv_status = view.findViewById(R.id.tv_status);
            iv_arrow = view.findViewById(R.id.iv_arrow);

            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns NO_POSITION while the row is being removed or the data
            // awaits a new layout. Returning then avoids indexing a list that no longer matches
            // the row. A tap made before any listener is set is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            if (clickListener != null) clickListener.onItemClick(view, position);
        }

    }
}
