/*
 * Shows one row per product, with editable opening stock, stock received, closing stock and inter
 * store transfer, plus the sales total. The list is the activity's own instance, so the values
 * typed here are exactly what the activity reads when it builds the save request. Each field's
 * watcher parses its text into the product at the holder's current adapter position, counting
 * empty text as 0. It then calls OnCLickAdapter.calTotalValueLogic, so the activity recomputes the
 * total and writes it into the same holder.
 */
package com.lanvitia.peopledesk.beats.salesmodule.stocksales;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.beats.salesmodule.stocksales.model.AddSaleProductListResponse;

import java.util.List;

public class AddSaleAdapter extends RecyclerView.Adapter<AddSaleAdapter.ViewHolder> {
    Activity addSaleActivity;
    List<AddSaleProductListResponse.Product> products;
    private OnCLickAdapter onCLickAdapter;

    public AddSaleAdapter(Activity addSaleActivity, List<AddSaleProductListResponse.Product> products, OnCLickAdapter onCLickAdapter) {
        this.products = products;
        this.addSaleActivity = addSaleActivity;
        this.onCLickAdapter = onCLickAdapter;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_add_sale, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Binding pushes model values into the fields. Because the watchers are already attached, each
     * setText here can also write back into the model and trigger a recomputation.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        final AddSaleProductListResponse.Product product = products.get(position);
        holder.tv_brand_name.setText(product.getProductName());
        // A count of zero or less appears as an empty field, with the value as its hint.
        if (product.getOs() <= 0) {
            // The count is saved before clearing the text. If the watcher fires and stores 0, it
            // is set back right after, so the model keeps its original count.
            int os = product.getOs();
            holder.et_os.setText("");
            product.setOs(os);
            holder.et_os.setHint(String.valueOf(product.getOs()));
        } else {
            holder.et_os.setText(String.valueOf(product.getOs()));
        }
        if (product.getSr() <= 0) {
            int sr = product.getSr();
            holder.et_sr.setText("");
            product.setSr(sr);
            holder.et_sr.setHint(String.valueOf(product.getSr()));
        } else {
            holder.et_sr.setText(String.valueOf(product.getSr()));
        }
        if (product.getCs() <= 0) {
            int cs = product.getCs();
            holder.et_cs.setText("");
            product.setCs(cs);
            holder.et_cs.setHint(String.valueOf(product.getCs()));
        } else {
            holder.et_cs.setText(String.valueOf(product.getCs()));
        }
        if (product.getIst() <= 0) {
            int ist = product.getIst();
            holder.et_ist.setText("");
            product.setIst(ist);
            holder.et_ist.setHint(String.valueOf(product.getIst()));
        } else {
            holder.et_ist.setText(String.valueOf(product.getIst()));
        }
        // Written after the four fields, so the row ends showing the model's stored total.
        holder.et_total.setText(String.valueOf(product.getTotalValue()));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Ids equal positions, and the activity turns on stable ids; an id therefore follows the slot,
     * not the product in it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * The watchers are attached once, when the holder is created. They look up the product by
     * getAdapterPosition, so a recycled holder writes to whichever row it is bound to at that
     * moment.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_brand_name;
        EditText et_os;
        EditText et_sr;
        EditText et_cs;
        EditText et_ist;
        EditText et_total;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_brand_name = itemView.findViewById(R.id.tv_brand_name);
            et_os = itemView.findViewById(R.id.et_os);
            et_sr = itemView.findViewById(R.id.et_sr);
            et_cs = itemView.findViewById(R.id.et_cs);
            et_ist = itemView.findViewById(R.id.et_ist);
            et_total = itemView.findViewById(R.id.et_total);

            et_os.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // text set while the holder is not bound to a position
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Integer.valueOf turns the typed text into the count; "12" stores 12.
                    if (!charSequence.toString().isEmpty() && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        products.get(getAdapterPosition()).setOs(Integer.valueOf(charSequence.toString()));
                    } else {
                        // Clearing the field counts as 0 rather than keeping the old value.
                        products.get(getAdapterPosition()).setOs(0);
                    }
                    // Called after the write, so the total uses the value just typed.
                    onCLickAdapter.calTotalValueLogic(getAdapterPosition(), ViewHolder.this);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            // Same pattern as et_os, applied to stock received.
            et_sr.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (!charSequence.toString().isEmpty() && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        products.get(getAdapterPosition()).setSr(Integer.valueOf(charSequence.toString()));
                    } else {
                        products.get(getAdapterPosition()).setSr(0);
                    }
                    onCLickAdapter.calTotalValueLogic(getAdapterPosition(), ViewHolder.this);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Same pattern, applied to closing stock; a total that would go negative triggers the
            // activity's reset dialog.
            et_cs.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (!charSequence.toString().isEmpty() && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        products.get(getAdapterPosition()).setCs(Integer.valueOf(charSequence.toString()));
                    } else {
                        products.get(getAdapterPosition()).setCs(0);
                    }
                    onCLickAdapter.calTotalValueLogic(getAdapterPosition(), ViewHolder.this);

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Same pattern, applied to inter store transfer.
            et_ist.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (!charSequence.toString().isEmpty() && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        products.get(getAdapterPosition()).setIst(Integer.valueOf(charSequence.toString()));
                    } else {
                        products.get(getAdapterPosition()).setIst(0);
                    }
                    onCLickAdapter.calTotalValueLogic(getAdapterPosition(), ViewHolder.this);

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }

    }

    /**
     * Implemented by the activity. It receives the row position and the holder, so the computed
     * total, or a reset, can be written into that row's views.
     */
    public interface OnCLickAdapter {
        void calTotalValueLogic(int pos, ViewHolder holder);
    }

}
