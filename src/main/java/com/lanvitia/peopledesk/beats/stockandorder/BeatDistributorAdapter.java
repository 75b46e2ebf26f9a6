/*
 * Shows a list of distributors with their available stock and lets the user mark rows and set a
 * required quantity for each, through plus and minus buttons or by typing. Selection and required
 * stock are written onto the list items and mirrored in tmpValue, keyed by distributor id, and
 * each bind re-applies that map before drawing the row. The plus and minus buttons call
 * notifyDataSetChanged, so every row rebinds from the updated items. Toggling the one distributor
 * held in selectedList is reported back to the hosting BeatDistributorListActivity.
 */
package com.lanvitia.peopledesk.beats.stockandorder;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.beatstab.BeatDistributorListResponse;

import java.util.HashMap;
import java.util.List;

public class BeatDistributorAdapter extends RecyclerView.Adapter<BeatDistributorAdapter.DistributorViewHolder> {
    private List<BeatDistributorListResponse.Lists> distributorLists;
    private List<BeatDistributorListResponse.Lists> selectedList;
    private Context context;
    private Activity activity;
    /**
     * Maps distributor id to the last required stock set for it; any id present here forces its
     * row to show as selected on the next bind, so entries must be removed when a row is
     * deselected or its quantity is cleared.
     */
    HashMap<Integer, Integer> tmpValue = new HashMap<>();
    boolean issamedeselected;
    public BeatDistributorAdapter(Context context, List<BeatDistributorListResponse.Lists> distributorLists, List<BeatDistributorListResponse.Lists> selectedList, boolean issamedeselected) {
        this.context = context;
        this.activity = activity;
        this.distributorLists = distributorLists;
        this.selectedList = selectedList;
        this.issamedeselected=issamedeselected;
    }

    @Override
    public BeatDistributorAdapter.DistributorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_beat_distributor_list, parent, false);
        return new DistributorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BeatDistributorAdapter.DistributorViewHolder holder, final int position) {
        // Restores state from tmpValue before reading the item, so a rebind after
        // notifyDataSetChanged keeps selection and quantity even if the item was altered
        // elsewhere.
        if (tmpValue.containsKey(distributorLists.get(position).getDistributorId())) {
            distributorLists.get(position).setSelected(true);
            distributorLists.get(position).setRequiredStock(tmpValue.get(distributorLists.get(position).getDistributorId()));
        }

        holder.tv_dist_name.setText(distributorLists.get(position).getDistributorName());
        holder.tv_stock_quantity.setText(String.valueOf(distributorLists.get(position).getQuantity()));
        // setText here also fires the TextWatcher attached in the holder, which parses the text
        // back into the item and tmpValue.
        holder.et_quantity.setText(String.valueOf(distributorLists.get(position).getRequiredStock()));

        if (distributorLists.get(position).isSelected()) {
            holder.ll_parent.setVisibility(View.VISIBLE);
            holder.iv_arrow.setImageResource(R.drawable.ic_tick_icon);
        } else {
            holder.ll_parent.setVisibility(View.GONE);
            holder.iv_arrow.setImageResource(R.drawable.radio_unselecetd);
        }

        holder.ll_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With two or more rows already selected, clicks on unselected rows are ignored;
                // clicks on selected rows still go through, so the user can always deselect.
                boolean select=isSelectExeeded();
                if (select){
                    if (!distributorLists.get(position).isSelected()){
                        return;
                    }
                }

                distributorLists.get(position).setSelected(!distributorLists.get(position).isSelected());
                if (distributorLists.get(position).isSelected()) {
                    holder.ll_parent.setVisibility(View.VISIBLE);
                    holder.iv_arrow.setImageResource(R.drawable.ic_tick_icon);
                    // The cast assumes the adapter's context is a BeatDistributorListActivity; it
                    // only runs when selectedList holds exactly one entry whose id matches this
                    // row.
                    if (selectedList.size()==1 && selectedList.get(0).getDistributorId()
                            .equals(distributorLists.get(position).getDistributorId())){
                        ((BeatDistributorListActivity)context).setDeselect(false);
                    }
                } else {
                    // Deselecting drops the cached quantity and zeroes the item; otherwise the
                    // next bind would find the id in tmpValue and select the row again.
                    tmpValue.remove(distributorLists.get(position).getDistributorId());
                    distributorLists.get(position).setRequiredStock(0);
                    holder.et_quantity.setText(String.valueOf(distributorLists.get(position).getRequiredStock()));
                    holder.ll_parent.setVisibility(View.GONE);
                    holder.iv_arrow.setImageResource(R.drawable.radio_unselecetd);
                    if (selectedList.size()==1 && selectedList.get(0).getDistributorId()
                            .equals(distributorLists.get(position).getDistributorId())){
                        ((BeatDistributorListActivity)context).setDeselect(true);
                    }
                }


            }
        });

        holder.iv_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Floors at zero: a quantity of 1 goes to 0 and is still stored in tmpValue,
                // unlike the typed path, which removes the id when the value is zero.
                int requireQty = distributorLists.get(position).getRequiredStock();
                if (requireQty > 0) {
                    requireQty--;
                    distributorLists.get(position).setRequiredStock(requireQty);
                    tmpValue.put(distributorLists.get(position).getDistributorId(), distributorLists.get(position).getRequiredStock());
                    notifyDataSetChanged();
                }
            }
        });

        holder.iv_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int requireQty = distributorLists.get(position).getRequiredStock();
                // Allows increments only while the required stock is below the available quantity,
                // so the result never exceeds it; with quantity 5, a required stock of 4 becomes
                // 5, and 5 stays 5.
                if (requireQty >= 0 && requireQty <= (distributorLists.get(position).getQuantity() - 1)) {
                    requireQty++;
                    distributorLists.get(position).setRequiredStock(requireQty);
                    tmpValue.put(distributorLists.get(position).getDistributorId(), distributorLists.get(position).getRequiredStock());
                    notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Counts selected rows starting from 1 and returns true once the count passes 2, that is, when
     * at least two rows are selected; with one selected row the count is 2 and the result is
     * false.
     */
    private boolean isSelectExeeded() {
        int selectedcount=1;
        for (int i=0;i<distributorLists.size();i++){
            if (distributorLists.get(i).isSelected()){
                selectedcount++;
            }
        }
        if (selectedcount>2){
            return true;
        }else {
            return false;
        }
    }

    @Override
    public int getItemCount() {
        return distributorLists.size();
    }

    public class DistributorViewHolder extends RecyclerView.ViewHolder {

        TextView tv_dist_name;
        TextView tv_stock_quantity;
        EditText et_quantity;
        ImageView iv_plus;
        ImageView iv_minus;
        ImageView iv_arrow;
        LinearLayout ll_parent;
        LinearLayout ll_click;

        public DistributorViewHolder(View itemView) {
            super(itemView);
            tv_dist_name = itemView.findViewById(R.id.tv_dist_name);
            tv_stock_quantity = itemView.findViewById(R.id.tv_stock_quantity);
            et_quantity = itemView.findViewById(R.id.et_quantity);
            iv_plus = itemView.findViewById(R.id.iv_plus);
            iv_minus = itemView.findViewById(R.id.iv_minus);
            iv_arrow = itemView.findViewById(R.id.iv_arrow);
            ll_parent = itemView.findViewById(R.id.ll_parent);
            ll_click = itemView.findViewById(R.id.ll_click);

            // The watcher is attached once per holder and looks up the row through
            // getAdapterPosition, so it follows whichever item the recycled holder is currently
            // bound to.
            et_quantity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Blank input means zero, and the row's entry is dropped from tmpValue.
                    if (s.toString().trim().isEmpty()) {
                        distributorLists.get(getAdapterPosition()).setRequiredStock(0);
                        tmpValue.remove(distributorLists.get(getAdapterPosition()).getDistributorId());
                    } else {
                        try {
                            int value = Integer.parseInt(s.toString().trim());
                            // Values up to quantity minus one are stored directly, and a zero
                            // removes the tmpValue entry. With quantity 5, typing 3 stores 3,
                            // while typing 5 or 9 falls through to the clamp below and stores 5.
                            // When the quantity is zero or less, neither branch runs and the item
                            // is left unchanged.
                            if (value <= (distributorLists.get(getAdapterPosition()).getQuantity() - 1)) {
                                distributorLists.get(getAdapterPosition()).setRequiredStock(value);
                                if (distributorLists.get(getAdapterPosition()).getRequiredStock() == 0) {
                                    tmpValue.remove(distributorLists.get(getAdapterPosition()).getDistributorId());
                                } else {
                                    tmpValue.put(distributorLists.get(getAdapterPosition()).getDistributorId(), distributorLists.get(getAdapterPosition()).getRequiredStock());
                                }
                            } else if (distributorLists.get(getAdapterPosition()).getQuantity() > 0) {
                                // Clamp the entered value to the available stock
                                distributorLists.get(getAdapterPosition()).setRequiredStock(distributorLists.get(getAdapterPosition()).getQuantity());
                                tmpValue.put(distributorLists.get(getAdapterPosition()).getDistributorId(), distributorLists.get(getAdapterPosition()).getRequiredStock());
                                // The listener is detached while the clamped value is written
                                // back, because setText would otherwise call onTextChanged again
                                // from inside this call.
                                et_quantity.removeTextChangedListener(this);
                                et_quantity.setText(String.valueOf(distributorLists.get(getAdapterPosition()).getQuantity()));
                                et_quantity.addTextChangedListener(this);
                            }
                        } catch (NumberFormatException e) {
                            // Input that is not a whole number, or is too large for an int, resets
                            // the row to zero and clears its tmpValue entry.
                            e.printStackTrace();
                            distributorLists.get(getAdapterPosition()).setRequiredStock(0);
                            tmpValue.remove(distributorLists.get(getAdapterPosition()).getDistributorId());
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * Callback type that hands over the full distributor list together with the position of the
     * clicked row.
     */
    public interface DistributorItemClickListener {
        void onItemClick(List<BeatDistributorListResponse.Lists> distributorLists, int position);
    }

}
