/*
 * Shows a list of products as rows, each with a product name, three title labels shared by all
 * rows, and three number fields (et_os, et_cs, et_ret) that read from and write back into the
 * product objects of the list passed in. onBindViewHolder copies each product's counts into the
 * fields. The text watchers set up in ViewHolder copy edits straight back into the same list, so
 * the caller reads the edited counts from its own list. The title setters and setSub_module_id are
 * read at bind time, so they affect rows bound after the call.
 */
package com.lanvitia.peopledesk.beats.visualmerchand;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.beats.visualmerchand.model.AddNewPromoteStockResponse;

import java.util.List;

public class AddNewPromoteAdapter extends RecyclerView.Adapter<AddNewPromoteAdapter.ViewHolder> {

    Activity addSaleActivity;
    List<AddNewPromoteStockResponse.Product> products;
    /**
     * When false, onBindViewHolder disables all three number fields, so rows are read-only.
     */
    boolean isEdit = true;
    /**
     * The default -1 matches none of the ids in the hide list, so both et_cs and et_ret stay
     * visible unless an id is set.
     */
    private int sub_module_id = -1;
    String title1, title2, title3;


    public AddNewPromoteAdapter(Activity addSaleActivity, List<AddNewPromoteStockResponse.Product> products, boolean isEdit) {
        this.products = products;
        this.addSaleActivity = addSaleActivity;
        this.isEdit = isEdit;
    }
    public void setSub_module_id(int sub_module_id) {
        this.sub_module_id = sub_module_id;
    }

    public  void setTitle1(String title1){
        this.title1 = title1;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public void setTitle3(String title3) {
        this.title3 = title3;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_add_new_promote, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AddNewPromoteStockResponse.Product item = products.get(position);
        holder.tv_title1.setText(title1);
        holder.tv_title2.setText(title2);
        holder.tv_title3.setText(title3);

        // These sub modules have no closing stock and return fields
        if (sub_module_id==3||sub_module_id==4||sub_module_id==7||sub_module_id==10||sub_module_id==12||sub_module_id==19){ holder.et_cs.setVisibility(View.GONE);
            holder.et_ret.setVisibility(View.GONE);
        }
        else {  holder.et_cs.setVisibility(View.VISIBLE);
            holder.et_ret.setVisibility(View.VISIBLE);
        }

        holder.tv_product_name.setText(item.getProduct_name());
        // A count of zero or less is shown as a hint over an empty field, so 0 shows a grey "0"
        // rather than text the user must delete.
        if (item.getOs()<=0) {
            int os = item.getOs();
            holder.et_os.setText("");
            item.setOs(os);
            holder.et_os.setHint(String.valueOf(item.getOs()));
        } else {
            // This setText runs the watcher too, which parses the text and stores the same value
            // back, so the product is unchanged.
            holder.et_os.setText(String.valueOf(item.getOs()));
        }
        if (item.getCs()<=0) {
            int cs = item.getCs();
            holder.et_cs.setText("");
            item.setCs(cs);
            holder.et_cs.setHint(String.valueOf(item.getCs()));
        } else {
            holder.et_cs.setText(String.valueOf(item.getCs()));
        }
        if (item.getRet()<=0){
            int ret = item.getRet();
            holder.et_ret.setText("");
            item.setRet(ret);
            holder.et_ret.setHint(String.valueOf(item.getRet()));
        } else {
            holder.et_ret.setText(String.valueOf(item.getRet()));
        }

        // Only the enabled state changes; the values bound above are shown in both modes.
        if (isEdit) {
            holder.et_os.setEnabled(true);
            holder.et_cs.setEnabled(true);
            holder.et_ret.setEnabled(true);
        } else {
            holder.et_os.setEnabled(false);
            holder.et_cs.setEnabled(false);
            holder.et_ret.setEnabled(false);
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index. It does not follow a product if the list is reordered.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title1, tv_title2, tv_title3, tv_product_name;
        LinearLayout ll_ret_stock;
        EditText et_os, et_cs, et_ret;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title1 = itemView.findViewById(R.id.tv_title1);
            tv_title2 = itemView.findViewById(R.id.tv_title2);
            tv_title3 = itemView.findViewById(R.id.tv_title3);
            ll_ret_stock = itemView.findViewById(R.id.ll_ret_stock);
            et_os = itemView.findViewById(R.id.et_os);
            et_cs = itemView.findViewById(R.id.et_cs);
            et_ret = itemView.findViewById(R.id.et_ret);
            tv_product_name = itemView.findViewById(R.id.tv_product_name);
            // The watchers are attached once per holder, in the constructor, so recycling never
            // stacks listeners. Each one looks up getAdapterPosition when the text changes, so it
            // writes to whichever product the holder currently shows.
            et_os.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // -1 means the holder has no adapter position, for example after removal, so
                    // nothing is written. Empty text stores 0, and other text must parse as an
                    // int: "12" stores 12.
                    if (!s.toString().isEmpty() && getAdapterPosition() != -1) {
                        products.get(getAdapterPosition()).setOs(Integer.valueOf(s.toString()));
                    } else if (getAdapterPosition() != -1) {
                        products.get(getAdapterPosition()).setOs(0);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            et_ret.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!s.toString().isEmpty() && getAdapterPosition() != -1) {
                        // Same rule as et_os: empty text gives ret 0, other text is parsed as an
                        // int.
                        products.get(getAdapterPosition()).setRet(Integer.valueOf(s.toString()));
                    } else if (getAdapterPosition() != -1) {
                        products.get(getAdapterPosition()).setRet(0);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            et_cs.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!s.toString().isEmpty() && getAdapterPosition() != -1) {
                        // Same rule for cs. This runs even when et_cs is hidden, but a hidden
                        // field gets no typing, only the setText calls from binding.
                        products.get(getAdapterPosition()).setCs(Integer.valueOf(s.toString()));
                    } else if (getAdapterPosition() != -1) {
                        products.get(getAdapterPosition()).setCs(0);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }
}
