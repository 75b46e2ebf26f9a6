/*
 * Lists either document years or payslip months in the same row layout, with the mode fixed by
 * isYearOnly at construction. That flag chooses which list feeds both getItemCount and
 * onBindViewHolder, so only the list for the chosen mode is read. Row clicks go to the listener
 * set through SetOnItemClickListener, but only for rows that still have a valid adapter position.
 */
package com.lanvitia.peopledesk.mytab;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.youtab.DocumentYearsResponse;
import com.lanvitia.peopledesk.models.youtab.PayslipMonthResponce;
import com.lanvitia.peopledesk.utils.ImageUtils;

import java.util.List;

public class MyDocMonthYearAdapter extends RecyclerView.Adapter<MyDocMonthYearAdapter.MonthYearViewHolder> {

    private Activity context;
    /**
     * Fixed for this adapter's life; a year adapter never reads monthLists and a month adapter
     * never reads years.
     */
    private boolean isYearOnly;
    private List<DocumentYearsResponse.Response> years;
    private List<PayslipMonthResponce.MonthList> monthLists;
    OnItemRecycleViewClickListener mListener;

    public MyDocMonthYearAdapter(Activity context, boolean isYearOnly, List<DocumentYearsResponse.Response> years, List<PayslipMonthResponce.MonthList> monthLists) {
        this.context = context;
        this.isYearOnly = isYearOnly;
        this.years = years;
        this.monthLists = monthLists;
    }

    @NonNull
    @Override
    public MonthYearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_payslip_list, parent, false);
        return new MonthYearViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MonthYearViewHolder holder, int position) {
        if (isYearOnly) {
            holder.tv_title.setText(years.get(position).getYear());
            // Every year row uses the same document icon, so nothing is loaded remotely in this
            // mode.
            holder.iv_icon.setImageResource(R.drawable.ic_doc);
        } else {
            holder.tv_title.setText(monthLists.get(position).getDisplay());
            // getIcon must not be null here. With an empty icon the image is cleared, so a recycled
            // row does not keep the previous month's image.
            if (!monthLists.get(position).getIcon().equals(""))
                ImageUtils.loadImage(context, holder.iv_icon, monthLists.get(position).getIcon(), false, false);
            else
                holder.iv_icon.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        if (isYearOnly) {
            return years.size();
        } else {
            return monthLists.size();
        }
    }

    public void SetOnItemClickListener(final OnItemRecycleViewClickListener mListener) {
        this.mListener = mListener;
    }

    public class MonthYearViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView iv_icon;
        TextView tv_title, tv_time;

        public MonthYearViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A row being removed reports NO_POSITION, so its click is dropped instead of being
            // passed on.
            if (mListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                mListener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }
}
