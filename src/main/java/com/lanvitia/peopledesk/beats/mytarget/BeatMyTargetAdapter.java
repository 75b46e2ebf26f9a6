/*
 * Binds each target row (product name, target sales, actual sales, incentives) from the list it is
 * given to a row_my_target view. The list is the activity's own instance, so the item count and
 * rows always match what the activity last wrote there before calling notifyDataSetChanged.
 */
package com.lanvitia.peopledesk.beats.mytarget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.beatstab.BeatMyTargetResponse;

import java.util.List;

public class BeatMyTargetAdapter extends RecyclerView.Adapter<BeatMyTargetAdapter.myTargetViewHolder> {
    /**
     * Used only as the context for inflating rows.
     */
    private BeatMyTargetActivity activity;
    private List<BeatMyTargetResponse.TargetList> targetLists;
    MyTargetListener myTargetListener;

    public interface MyTargetListener{
        void approvalListener(BeatMyTargetResponse.TargetList myTargetList, boolean approval,int pos);
    }

    /**
     * The activity passes itself as both listener and activity, so both fields point to the same
     * object.
     */
    public BeatMyTargetAdapter(MyTargetListener myTargetListener,BeatMyTargetActivity activity, List<BeatMyTargetResponse.TargetList> targetLists) {
        this.myTargetListener = myTargetListener;
        this.activity = activity;
        this.targetLists = targetLists;
    }

    @NonNull
    @Override
    public myTargetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_my_target, parent, false);
        return new myTargetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myTargetViewHolder holder, int position) {
        // Reads straight from the shared list, so the activity has to notify the adapter after
        // each change to that list.
        BeatMyTargetResponse.TargetList list = targetLists.get(position);
        holder.tv_actual_sales.setText(list.getActualSales());
        holder.tv_product_name.setText(list.getProductName());
        holder.tv_target_sales.setText(list.getTargetSales());
        holder.tv_incentives.setText(list.getIncentives());

    }

    @Override
    public int getItemCount() {
        return targetLists.size();
    }
    public class myTargetViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once when a row view is created and reused every time the holder is bound
         * again.
         */
        TextView tv_product_name, tv_target_sales, tv_actual_sales,tv_incentives;
        public myTargetViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_product_name = itemView.findViewById(R.id.tv_product_name);
            tv_target_sales = itemView.findViewById(R.id.tv_target_sales);
            tv_actual_sales = itemView.findViewById(R.id.tv_actual_sales);
            tv_incentives = itemView.findViewById(R.id.tv_incentives);

        }
    }
}
