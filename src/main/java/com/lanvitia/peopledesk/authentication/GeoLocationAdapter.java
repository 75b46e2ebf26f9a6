/*
 * Shows GeoLocation place names as tappable chips in a RecyclerView and styles each one as
 * selected or unselected from its flag. The adapter keeps the list reference it is given, so later
 * edits to that list appear once the caller notifies the adapter. Taps on a row reach the listener
 * set through SetOnItemClickListener, along with the row's adapter position.
 */
package com.lanvitia.peopledesk.authentication;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.authentication.GeoLocation;

import java.util.ArrayList;
import java.util.List;

public class GeoLocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    /**
     * The constructor always replaces this with the caller's list, so the empty default is never
     * read.
     */
    private List<GeoLocation> reasonList = new ArrayList<>();
    private OnItemRecycleViewClickListener mItemClickListener;

    public GeoLocationAdapter(Activity activity, List<GeoLocation> reasonList) {
        this.activity = activity;
        this.reasonList = reasonList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new JobHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.view_geo_location, parent, false));
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final JobHolder jobHolder = (JobHolder) holder;
        jobHolder.tv_name.setText(reasonList.get(position).getPlaceName());

        // Converts 10dp and 7dp to pixels for this screen's density; at density 2.0 they become 20
        // and 14 px, and the int cast truncates any fraction.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, activity.getResources().getDisplayMetrics());
        int padding1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, activity.getResources().getDisplayMetrics());

        // Odd positions get the 7dp margin on the left and even positions get it on the right, and
        // both get the 10dp top margin. For example, position 3 is offset left and position 4 is
        // offset right.
        if ((position % 2) == 1) {
            LinearLayout.LayoutParams param= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            param.setMargins(padding1, padding, 0, 0);
            jobHolder.tv_name.setLayoutParams(param);
        } else {
            LinearLayout.LayoutParams param= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            param.setMargins(0, padding, padding1, 0);
            jobHolder.tv_name.setLayoutParams(param);
        }

        // Only the exact string "Y" counts as selected. Any other value, including lowercase "y",
        // gets the unselected background and dark text.
        if (reasonList.get(position).getSelectedFlag().equals("Y")) {
            jobHolder.tv_name.setBackgroundResource(R.drawable.ft_profile_geo_select);
            jobHolder.tv_name.setTextColor(ContextCompat.getColor(activity, R.color.white));
        }else {
            jobHolder.tv_name.setBackgroundResource(R.drawable.ft_profile_geo_unselect);
            jobHolder.tv_name.setTextColor(ContextCompat.getColor(activity, R.color.c333333));
        }

    }

    @Override
    public int getItemCount() {
        return reasonList.size();

    }
    /**
     * Holds the name view and sends clicks on the whole item view to the adapter's listener.
     */
    public class JobHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView tv_name;


        public JobHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(final View v) {
            if (mItemClickListener != null) {
                // check if position is valid
                int position = getAdapterPosition();
                // Clicks that arrive while the item has no adapter position, such as during
                // removal or a pending layout, are dropped.
                if (position != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(v, position);
                }
            }
        }
    }


    /**
     * Passing null turns off click callbacks, because onClick checks for null before calling.
     */
    public void SetOnItemClickListener(final OnItemRecycleViewClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

}
