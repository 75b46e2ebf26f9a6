/*
 * Lists the options of a bot dropdown, one text row each, showing each option's label after
 * reversing the '~' and '?' substitution and decrypting it. Taps are reported to an
 * OnItemRecycleViewClickListener with the row's adapter position, which the caller maps back into
 * the same options list.
 */
package com.lanvitia.peopledesk.dashboard;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.utils.LanvitiaCipher;

import java.util.List;

public class DropDownAdapter extends RecyclerView.Adapter<DropDownAdapter.PoliciesViewHolder> {



    /**
     * Set through SetOnItemClickListener; while it is null, taps on rows do nothing.
     */
    OnItemRecycleViewClickListener mListener;
Activity activity;
List<BotResponse.Option>options;
LanvitiaCipher lanvitiaCipher;

    public DropDownAdapter(Activity activity, List<BotResponse.Option> options) {
        this.activity = activity;
        this.options = options;
        lanvitiaCipher=new LanvitiaCipher();

    }

    @Override
    public PoliciesViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_dialog_list, viewGroup, false);
        return new PoliciesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PoliciesViewHolder dataViewHolder, int i) {
        try {
            // If the decrypt throws, the exception is logged and the row's text is left as it was.
            dataViewHolder.tv_dialog_row.setText(lanvitiaCipher.decryptForBot(options.get(i).getLabel().replaceAll("~","=").replaceAll("\\?","/")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void SetOnItemClickListener(final OnItemRecycleViewClickListener mItemClickListener) {
        this.mListener = mItemClickListener;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public class PoliciesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView tv_dialog_row;

        public PoliciesViewHolder(View view) {
            super(view);
            tv_dialog_row = view.findViewById(R.id.tv_dialog_row);
            // The whole row is clickable, not just the text.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(mListener != null){
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row is tapped
                // while it is being removed or before layout has placed it.
                mListener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }
}
