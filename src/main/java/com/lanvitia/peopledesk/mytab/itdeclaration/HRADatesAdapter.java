/*
 * Shows finance-year dates as selectable rows and keeps the host fragment in step with the chosen
 * one. A tick appears on dates whose filled flag is 1: white on the selected row, the plain tick
 * on the others. Tapping a row makes it the only selected entry in the shared list, sends its date
 * to the fragment and asks the fragment to reload its questions, then rebinds every row. Binding a
 * selected row also sends its date to the fragment, but without a reload.
 */
package com.lanvitia.peopledesk.mytab.itdeclaration;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.itdeclaration.SectionQuestionResponse;
import com.lanvitia.peopledesk.mytab.itdeclaration.fragment.Actualsfragment;
import com.lanvitia.peopledesk.mytab.itdeclaration.fragment.DeclarationFragment;

import java.util.List;

public class HRADatesAdapter extends RecyclerView.Adapter<HRADatesAdapter.ViewHolder> {
    Context context;
    List<SectionQuestionResponse.FinanceYearDate> list;
    /**
     * Host fragment: setData checks for DeclarationFragment and treats any other fragment as
     * Actualsfragment.
     */
    Fragment fragment;

    public HRADatesAdapter(Context context, List<SectionQuestionResponse.FinanceYearDate> list, Fragment fragment) {
        this.context = context;
        this.list = list;
        this.fragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_finance_dates, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SectionQuestionResponse.FinanceYearDate data = list.get(position);
        holder.tv_date_text.setText(data.getFormatdate());
        // Only a filled flag of exactly 1 shows the tick. INVISIBLE, not GONE, keeps the icon's
        // space so the date text stays in place.
        if (data.getFilledFlag() == 1){
            if (data.isSelected()){
                holder.iv_tick.setVisibility(View.VISIBLE);
                holder.iv_tick.setImageResource(R.drawable.ic_tick_white_icon);
                // Passing false only syncs the fragment's year and display text. Binding must not
                // start a reload, because every click already rebinds all rows.
                setData(data,false);
            }else {
                holder.iv_tick.setVisibility(View.VISIBLE);
                holder.iv_tick.setImageResource(R.drawable.ic_tick_itdec);
            }

        }else {
            holder.iv_tick.setVisibility(View.INVISIBLE);
        }
        // Both branches set the background and text colour because recycled holders keep whatever
        // the previous row set.
        if (data.isSelected()){
            holder.ll_click.setBackgroundResource(R.drawable.rectangle_corner5_blue);
            holder.tv_date_text.setTextColor(context.getResources().getColor(R.color.white));
            setData(data,false);
        } else {
            holder.ll_click.setBackgroundResource(R.drawable.rectangle_corner10_white);
            holder.tv_date_text.setTextColor(context.getResources().getColor(R.color.black));
        }
        holder.ll_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, tapping position 2 in a four-item list selects item 2 and clears
                // items 0, 1 and 3. The loop skips the tapped index, and `position` is the value
                // captured when this row was bound.
                data.setSelected(true);
                for (int i = 0; i < list.size(); i++) {
                    if (i!=position){
                        list.get(i).setSelected(false);
                    }
                }
                // true makes the fragment reload its questions. The rebind that follows reapplies
                // colours and ticks, and calls setData again with false for the selected row.
                setData(data,true);
                notifyDataSetChanged();
            }
        });

    }

    /**
     * Pushes the raw date as the finance year and the formatted date as the display text. The
     * question-reload call is made only when `call` is true.
     */
    private void setData(SectionQuestionResponse.FinanceYearDate data, boolean call) {
        if (fragment instanceof DeclarationFragment){
            ((DeclarationFragment) fragment).setFinanceYear(data.getDate());
            ((DeclarationFragment) fragment).setDateDisplay(data.getFormatdate());
            if (call){
                ((DeclarationFragment) fragment).callDeclarationQuestion(true);
            }
        }else {
            ((Actualsfragment) fragment).setFinanceYear(data.getDate());
            ((Actualsfragment) fragment).setDateDisplay(data.getFormatdate());
            if (call){
                ((Actualsfragment) fragment).callActualsQuestion(true);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reads the shared list directly, so any change to it needs a notify before the view
        // matches.
        return list.size();
    }

    /**
     * Caches the date text, clickable container and tick icon from row_finance_dates.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_date_text;
        LinearLayout ll_click;
        ImageView iv_tick;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_date_text = (TextView) itemView.findViewById(R.id.tv_date_text);
            ll_click = (LinearLayout) itemView.findViewById(R.id.ll_click);
            iv_tick = (ImageView)itemView.findViewById(R.id.iv_tick);
        }
    }
}
