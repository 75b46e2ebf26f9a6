/*
 * Binds each EmployeeList to a row showing name, stock, the user id after an "Emp ID - " prefix,
 * and the profile picture. Tapping the picture opens it in a popup through ImageUtils. Tapping
 * anywhere else on the row goes to the listener set by SetOnItemClickListener, with the row's
 * current adapter position.
 */
package com.lanvitia.peopledesk.mytab.myassets;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.youtab.MyAssetsModel.AssetDistributeList;
import com.lanvitia.peopledesk.utils.ImageUtils;

import java.util.List;

/**
 * Lists employees with name, employee id, stock and avatar
 */
public class MyAssetDistributedListAdapter extends RecyclerView.Adapter<MyAssetDistributedListAdapter.ListViewHolder> {

    Context context;
    Activity activity;
    /**
     * Held by reference, so changes the caller makes to this list show once the adapter is
     * notified; it must not be null, since getItemCount reads its size directly.
     */
    List<AssetDistributeList.EmployeeList> distributeLists;

    /**
     * Null until SetOnItemClickListener is called; row clicks are ignored while it is null.
     */
    OnItemRecycleViewClickListener listener;

    public MyAssetDistributedListAdapter(Context context, List<AssetDistributeList.EmployeeList> distributeLists) {
        this.context = context;
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        this.activity = (Activity) context;
        this.distributeLists = distributeLists;
    }

    /**
     * Inflates the item views
     */
    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_distibute_emp_list, viewGroup, false);
        return new ListViewHolder(view);
    }

    /**
     * Used to bind the model with view
     */
    @Override
    public void onBindViewHolder(final ListViewHolder listViewHolder, final int i) {

        listViewHolder.tv_name.setText(distributeLists.get(i).getName());
        listViewHolder.tv_stock.setText(String.valueOf(distributeLists.get(i).getStock()));
        listViewHolder.tv_emp_id.setText("Emp ID - " + distributeLists.get(i).getUser_id());


        ImageUtils.loadImage(activity,listViewHolder.iv_icon,distributeLists.get(i).getProfile_pic(),true,false);

        listViewHolder.iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the index i captured when the row was bound, unlike the row click, which
                // asks getAdapterPosition at click time.
                ImageUtils.popupImage(activity, distributeLists.get(i).getProfile_pic());

            }
        });
    }

    /**
     * Used to get size of data
     */
    @Override
    public int getItemCount() {
        return distributeLists.size();


    }

    /**
     * Create the basic adapter using item view
     */
    public class ListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView tv_stock,tv_name,tv_emp_id;
        ImageView iv_icon;

        public ListViewHolder(View itemView) {
            super(itemView);

            tv_name = (TextView)itemView.findViewById(R.id.tv_name);
            tv_stock = (TextView)itemView.findViewById(R.id.tv_stock);
            iv_icon = (ImageView)itemView.findViewById(R.id.iv_icon);
            tv_emp_id = (TextView)itemView.findViewById(R.id.tv_emp_id);

            // A click anywhere on the row goes to the listener, if one is set.
            // getAdapterPosition() can return NO_POSITION (-1) while the layout is being updated;
            // such clicks are dropped.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {

            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION){
                listener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    /**
     * Can be called before or after the list is shown, since onClick reads the field at click
     * time; passing null turns row clicks off.
     */
    public void SetOnItemClickListener(OnItemRecycleViewClickListener listener){
        this.listener = listener;
    }
}
