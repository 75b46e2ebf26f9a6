/*
 * Binds one list of asset-detail rows into a single shared row layout, choosing what each row
 * shows from the assetType string given at construction ("request", "distribute", "logs",
 * "receive" or "return"). Each branch of onBindViewHolder fills the same views and sets their
 * visibility, and it maps the row's numeric status to a coloured label. Clicks leave the adapter
 * in two ways. The holder sends whole-row clicks to a listener set through SetOnItemClickListener.
 * The "distribute" and "logs" rows also send clicks on ll_parent to the constructor's callback,
 * with assetType and the position.
 */
package com.lanvitia.peopledesk.mytab.myassets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.youtab.MyAssetsModel.AssetDetailsResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyAssetDetailAdapter extends RecyclerView.Adapter<MyAssetDetailAdapter.DetailViewHolder> {

    Context context;
    /**
     * The caller's list is stored by reference, not copied, so the caller's edits show up once it
     * notifies the adapter.
     */
    List<AssetDetailsResponse.DetailedLists> mListDetails;
    /**
     * Null until SetOnItemClickListener is called, and the constructor never sets it, so until
     * then a tap on the whole row does nothing.
     */
    OnItemRecycleViewClickListener clicklistener;
    /**
     * Compared by exact string in onBindViewHolder; a value that matches no branch sets nothing on
     * the row.
     */
    String assetType;
    MyAssetDetailAdapterOnClick myAssetDetailAdapterOnClick;


    public MyAssetDetailAdapter(Context context, List<AssetDetailsResponse.DetailedLists> mListDetails, String assetType, MyAssetDetailAdapterOnClick myAssetDetailAdapterOnClick) {
        this.context = context;
        this.mListDetails = mListDetails;
        this.assetType = assetType;
        this.myAssetDetailAdapterOnClick = myAssetDetailAdapterOnClick;
    }

    @NonNull
    @Override
    public DetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; passing
        // the parent still lets the row's layout params resolve against it.
        View view = LayoutInflater.from(context).inflate(R.layout.row_asset_available_stock, parent, false);
        return new DetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DetailViewHolder holder, int position) {

        // A request row shows the formatted date as its title and "Requested - n" below it, where
        // n is the stock. The status label replaces the quantity.
        if (assetType.equals("request")) {
            holder.tv_catagory.setVisibility(View.VISIBLE);
            holder.tv_item.setText(convertdate(mListDetails.get(position).getDate()));
            holder.tv_catagory.setText("Requested - " + mListDetails.get(position).getStock());
            holder.tv_status.setText("Status");
            holder.iv_arrow.setVisibility(View.VISIBLE);
            holder.ll_return.setVisibility(View.GONE);
            holder.ll_emp_status.setVisibility(View.GONE);



            // Status 0, 1 and 2 become Pending, Approved and Rejected. Any other code leaves the
            // label unchanged.
            if (mListDetails.get(position).getStatus() == 0) {
                holder.tv_item_count.setText("Pending");
                holder.tv_item_count.setTextColor(ContextCompat.getColor(context,R.color.ceaac06 ));
            } else if (mListDetails.get(position).getStatus() == 1) {
                holder.tv_item_count.setText("Approved");
                holder.tv_item_count.setTextColor(ContextCompat.getColor(context,R.color.c31a248 ));

            } else if (mListDetails.get(position).getStatus() == 2) {
                holder.tv_item_count.setText("Rejected");
                holder.tv_item_count.setTextColor(ContextCompat.getColor(context,R.color.cff5300 ));

            }


        } else if (assetType.equals("distribute") || assetType.equals("logs")) {
            // tv_catagory is hidden here even though its text is set below, so only the name and
            // quantity show on distribute and logs rows.
            holder.tv_catagory.setVisibility(View.GONE);


            holder.tv_item.setText(mListDetails.get(position).getName());
            holder.tv_catagory.setText(convertdate(mListDetails.get(position).getDate()));
            holder.tv_status.setText("Quantity");
            holder.tv_item_count.setText(String.valueOf(mListDetails.get(position).getStock()));

            holder.iv_arrow.setVisibility(View.GONE);

            // Employee status is shown only for "distribute", not for "logs"


            if (assetType.equals("distribute") ) {
                holder.ll_emp_status.setVisibility(View.VISIBLE);
                // Only an active_flag of exactly 1 counts as Active. Any other value, including 0,
                // shows " InActive" in the other colour.
                if(mListDetails.get(position).getActive_flag()==1){
                    holder.tv_employee_status.setText(" Active");
                    holder.tv_employee_status.setTextColor(ContextCompat.getColor(context, R.color.c31a248));

                }
                else{
                    holder.tv_employee_status.setText(" InActive");
                    holder.tv_employee_status.setTextColor(ContextCompat.getColor(context, R.color.cff5300));
                }


            }

            else{
                holder.tv_employee_status.setVisibility(View.GONE);
            }


            // A new listener is attached on every bind and captures this bind's position, which is
            // passed to the callback together with assetType.
            holder.ll_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myAssetDetailAdapterOnClick != null) {
                        if (position != -1) {
                            myAssetDetailAdapterOnClick.onClick(assetType, position);
                        }
                    }
                }
            });

            // The return-status colours differ from the request branch. Here Pending uses cff5300
            // and Partially Received uses ceaac06, while request rows give Pending ceaac06.
            if (mListDetails.get(position).getStatus() == 0) {
                holder.tv_return_status.setText("Pending");
                holder.tv_return_status.setTextColor(ContextCompat.getColor(context,R.color.cff5300));
            } else if (mListDetails.get(position).getStatus() == 1) {
                holder.tv_return_status.setText("Received");
                holder.tv_return_status.setTextColor(ContextCompat.getColor(context,R.color.c31a248 ));

            } else if (mListDetails.get(position).getStatus() == 2) {
                holder.tv_return_status.setText("Partially Received");
                holder.tv_return_status.setTextColor(ContextCompat.getColor(context,R.color.ceaac06 ));

            }

            if (assetType.equals("logs")) {
                // INVISIBLE, unlike GONE, keeps the return block's space, so logs rows line up
                // with distribute rows.
                holder.ll_return.setVisibility(View.INVISIBLE);
            } else {
                holder.ll_return.setVisibility(View.VISIBLE);
            }
        } else if (assetType.equals("receive")) {
            // INVISIBLE rather than GONE keeps the title's position the same as in the request
            // rows.
            holder.tv_catagory.setVisibility(View.INVISIBLE);
            holder.tv_item.setText(convertdate(mListDetails.get(position).getDate()));
            holder.tv_status.setText("Quantity");
            // The quantity comes from getAllotedQuantity, not getStock as in the other branches.
            holder.tv_item_count.setText(mListDetails.get(position).getAllotedQuantity());

            holder.iv_arrow.setVisibility(View.VISIBLE);

            holder.ll_emp_status.setVisibility(View.GONE);
            holder.ll_return.setVisibility(View.GONE);

        } else if (assetType.equals("return")) {
            holder.tv_catagory.setVisibility(View.VISIBLE);


            holder.tv_item.setText(mListDetails.get(position).getName());
            holder.tv_catagory.setText(convertdate(mListDetails.get(position).getDate()));
            holder.tv_status.setText("Quantity");
            holder.ll_emp_status.setVisibility(View.GONE);
            holder.tv_item_count.setText(String.valueOf(mListDetails.get(position).getStock()));

            // Return rows use the request wording (Pending, Approved, Rejected), but they show it
            // in tv_return_status instead of the quantity field.
            if (mListDetails.get(position).getStatus() == 0) {
                holder.tv_return_status.setText("Pending");
                holder.tv_return_status.setTextColor(ContextCompat.getColor(context,R.color.ceaac06 ));
            } else if (mListDetails.get(position).getStatus() == 1) {
                holder.tv_return_status.setText("Approved");
                holder.tv_return_status.setTextColor(ContextCompat.getColor(context,R.color.c31a248 ));

            } else if (mListDetails.get(position).getStatus() == 2) {
                holder.tv_return_status.setText("Rejected");
                holder.tv_return_status.setTextColor(ContextCompat.getColor(context,R.color.cff5300 ));

            }

            holder.iv_arrow.setVisibility(View.GONE);
            holder.ll_return.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        return mListDetails.size();
    }

    public class DetailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_item, tv_item_count, tv_status, tv_return_status, tv_catagory, tv_employee_status;
        ImageView iv_arrow;
        LinearLayout ll_return;
        LinearLayout ll_emp_status;
        LinearLayout ll_parent;

        public DetailViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_item = itemView.findViewById(R.id.tv_item);
            tv_catagory = itemView.findViewById(R.id.tv_catagory);
            tv_item_count = itemView.findViewById(R.id.tv_item_count);
            tv_status = itemView.findViewById(R.id.tv_status);
            iv_arrow = itemView.findViewById(R.id.iv_arrow);
            ll_return = itemView.findViewById(R.id.ll_return);
            tv_return_status = itemView.findViewById(R.id.tv_return_status);
            ll_parent = itemView.findViewById(R.id.ll_parent);
            tv_employee_status = itemView.findViewById(R.id.tv_employee_status);
            ll_emp_status = itemView.findViewById(R.id.ll_emp_status);
            // The holder is its own click listener for the whole row. This is separate from the
            // ll_parent listener set in onBindViewHolder.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clicklistener != null) {
                // The position is read when the tap happens, not when the row was bound, so it
                // reflects any later moves in the adapter.
                clicklistener.onItemClick(v, getAdapterPosition());
            }
        }
    }


    public void SetOnItemClickListener(final OnItemRecycleViewClickListener itemClickListener) {
        this.clicklistener = itemClickListener;

    }

    /**
     * The first format parses the incoming date text and the second renders it as weekday, month,
     * day and year. Both use the device's default locale.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdfFormat = new SimpleDateFormat("EEE, MMM dd, yyyy");


    public String convertdate(String dates) {

        // Starts as the current time, so if parsing fails the stack trace is printed and today's
        // date is shown instead.
        Date d = new Date();
        try {
            d = sdf.parse(dates);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdfFormat.format(d);
    }

    public interface MyAssetDetailAdapterOnClick {
        /**
         * Receives the branch's assetType along with the bound position, so one handler can tell
         * distribute taps from logs taps.
         */
        public void onClick(String assetType, int position);
    }
}
