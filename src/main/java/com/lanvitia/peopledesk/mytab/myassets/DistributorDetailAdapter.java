/*
 * Binds each detail entry to a row showing its stock, its date and a coloured status label. The
 * screen type passed in chooses the label wording: "logs" gives Pending, Approved or Rejected, and
 * any other type gives Not Received, Received or Partially approved. The list is held by
 * reference, so the owning activity refreshes the rows by changing that list and calling
 * notifyDataSetChanged.
 */
package com.lanvitia.peopledesk.mytab.myassets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.youtab.AssetChangesDetailsResponse;

import java.util.List;

public class DistributorDetailAdapter extends RecyclerView.Adapter<DistributorDetailAdapter.ViewHolder> {

    private Activity activity;
    private List<AssetChangesDetailsResponse.List> lists;
    /**
     * Compared with "logs" in every status branch to pick between request-log and distribution
     * wording.
     */
    private String asset_type = "";

    public DistributorDetailAdapter(Activity activity, List<AssetChangesDetailsResponse.List> lists, String asset_type) {
        this.activity = activity;
        // Stores the caller's list without copying it, so changes the caller makes show up after a
        // notify call.
        this.lists = lists;
        this.asset_type = asset_type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, so the row keeps its layout params and
        // RecyclerView adds it itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.row_distributor_details_, viewGroup, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int pos) {
        // Skips binding while the holder has no adapter position.
        if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            AssetChangesDetailsResponse.List details = lists.get(pos);
            // Values carry a " - " prefix; stock 3 shows as " - 3".
            viewHolder.tv_asset_status_qty.setText(" - " + details.getStock());
            viewHolder.tv_asset_status_date.setText(" - " + details.getDate());

            // Status codes map by screen type: 0 is Pending (logs) or Not Received, 1 is Approved
            // or Received, 2 is Rejected or Partially approved. Any other code leaves the text and
            // colour from the recycled row unchanged.
            if (details.getStatus() == 0) {
                if (asset_type.equals("logs")) {
                    viewHolder.tv_asset_status_status.setText(" - Pending");
                    viewHolder.tv_asset_status_status.setTextColor(ContextCompat.getColor(activity, R.color.ceaac06));
                } else {
                    viewHolder.tv_asset_status_status.setText(" - Not Received");
                    viewHolder.tv_asset_status_status.setTextColor(ContextCompat.getColor(activity, R.color.cff5300));
                }
            } else if (details.getStatus() == 1) {
                if(asset_type.equals("logs")) {
                    viewHolder.tv_asset_status_status.setText(" - Approved");
                }else{
                    viewHolder.tv_asset_status_status.setText(" - Received");
                }
                // Status 1 uses the same colour for both screen types, so the colour is set once
                // after the text branch.
                viewHolder.tv_asset_status_status.setTextColor(ContextCompat.getColor(activity, R.color.c31a248));
            } else if (details.getStatus() == 2) {
                if (asset_type.equals("logs")) {
                    viewHolder.tv_asset_status_status.setText(" - Rejected");
                    viewHolder.tv_asset_status_status.setTextColor(ContextCompat.getColor(activity, R.color.cff5300));
                } else {
                    viewHolder.tv_asset_status_status.setText(" - Partially approved");
                    // Status 2 uses colour ceaac06 for distribution and cff5300 for logs, the
                    // reverse of the status 0 pairing.
                    viewHolder.tv_asset_status_status.setTextColor(ContextCompat.getColor(activity, R.color.ceaac06));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Caches the row's text views; the name views are looked up but never written, so they keep
     * their layout text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_asset_name_qty, tv_asset_status_qty, tv_asset_name_date, tv_asset_status_date,
                tv_asset_name_status, tv_asset_status_status;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_asset_name_qty = itemView.findViewById(R.id.tv_asset_name_qty);
            tv_asset_status_qty = itemView.findViewById(R.id.tv_asset_status_qty);
            tv_asset_name_date = itemView.findViewById(R.id.tv_asset_name_date);
            tv_asset_status_date = itemView.findViewById(R.id.tv_asset_status_date);
            tv_asset_name_status = itemView.findViewById(R.id.tv_asset_name_status);
            tv_asset_status_status = itemView.findViewById(R.id.tv_asset_status_status);
        }
    }
}
