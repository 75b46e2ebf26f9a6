/*
 * Lists the filter options fetched by FilterOptionActivity and turns a tap into that activity's
 * result. The flag passed in decides what each row shows (the shift name for SHIFT, the value
 * otherwise) and what a tap does. Under DATE, the "Date Range" option opens the calendar instead
 * of finishing; every other tap sets RESULT_OK with the option's label and its id as a string,
 * then closes the activity.
 */
package com.lanvitia.peopledesk.teamleader;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.tl_activitys.FilterResponse;

import java.util.List;

public class FilterOptionAdapter extends RecyclerView.Adapter<FilterOptionAdapter.FilterOptionViewHolder> {

    /**
     * The same list instance that the activity fills from the network response; the adapter only
     * reads it.
     */
    private List<FilterResponse.Filter> optionList;
    private FilterOptionActivity context;
    private String flagFilter;

    public FilterOptionAdapter(FilterOptionActivity context, String flagFilter, List<FilterResponse.Filter> optionList) {
        this.context = context;
        this.flagFilter = flagFilter;
        this.optionList = optionList;
    }

    @Override
    public FilterOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_filter_option, parent, false);
        return new FilterOptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FilterOptionViewHolder holder, final int position) {
        // set data to view
        if (flagFilter.equals("SHIFT"))
            holder.tv_title.setText(optionList.get(position).getShiftName());
        else
            holder.tv_title.setText(optionList.get(position).getValue());

        holder.tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The match on "Date Range" is an exact text comparison, so any other DATE option
                // finishes at once, the same way a status option does.
                if (flagFilter.equals("DATE") && optionList.get(position).getValue().equals("Date Range")) {
                    context.showCalendarView(String.valueOf(optionList.get(position).getId()), optionList.get(position).getValue());

                } else if (flagFilter.equals("MANAGER")) {
                    Intent iEdit = new Intent();
                    iEdit.putExtra("FILTER_OPTIONS", optionList.get(position).getValue());
                    // Ids go out as strings through String.valueOf, the same form as the
                    // calender_id the activity returns on its Done path.
                    iEdit.putExtra("FILTER_OPTIONS_ID", String.valueOf(optionList.get(position).getId()));

                    context.setResult(Activity.RESULT_OK, iEdit);
                    context.finish();
                } else {
                    Intent iEdit = new Intent();
                    // Only the exact flag SHIFT returns the shift name as the label; any other
                    // flag returns getValue.
                    iEdit.putExtra("FILTER_OPTIONS", flagFilter.equals("SHIFT") ? optionList.get(position).getShiftName() : optionList.get(position).getValue());
                    iEdit.putExtra("FILTER_OPTIONS_ID", String.valueOf(optionList.get(position).getId()));

                    context.setResult(Activity.RESULT_OK, iEdit);
                    context.finish();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return optionList.size();
    }


    /**
     * Holds the single title view of a row_filter_option row, looked up once when the row is
     * inflated.
     */
    public class FilterOptionViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;

        public FilterOptionViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

}
