/*
 * Adapts a list of CvList entries to rows, one per entry, showing the entry's title and the
 * value-and-name pairs from get0 and get1. The list and the context used for inflating can be
 * replaced after construction through the setters.
 */
package com.lanvitia.peopledesk.beats;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.beatstab.StoreCvListResponse;

import java.util.List;

public class StoreCvAdapter extends RecyclerView.Adapter<StoreCvAdapter.ViewHolder>{
    private List<StoreCvListResponse.CvList> lists;
    private Context activity;

    public StoreCvAdapter(List<StoreCvListResponse.CvList> lists, Context activity) {
        this.lists = lists;
        this.activity = activity;
    }

    /**
     * Only swaps the reference without notifying, so callers must call notifyDataSetChanged
     * afterwards for the rows to change.
     */
    public void setLists(List<StoreCvListResponse.CvList> lists) {
        this.lists = lists;
    }

    public Context getActivity() {
        return activity;
    }

    /**
     * Affects only rows inflated afterwards, because onCreateViewHolder inflates with this stored
     * context rather than the parent's.
     */
    public void setActivity(Context activity) {
        this.activity = activity;
    }



    @NonNull
    @Override
    public StoreCvAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(activity).inflate(R.layout.row_store_cv,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StoreCvAdapter.ViewHolder holder, int position) {
        StoreCvListResponse.CvList cvList=lists.get(position);
        holder.tv_store_name.setText(cvList.getTitle());
        // get0 fills the avg pair and get1 fills the last pair, so both must be non-null for every
        // entry, or binding throws a NullPointerException.
        holder.tv_avg_percent.setText(cvList.get0().getValue());
        holder.tv_avg_desc.setText(cvList.get0().getName());
        holder.tv_last_percent.setText(cvList.get1().getValue());
        holder.tv_last_desc.setText(cvList.get1().getName());
    }

    @Override
    public int getItemCount() {
        // Counts whichever list was last set by the constructor or setLists.
        return lists.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_store_name,tv_avg_percent,tv_avg_desc,tv_last_percent,tv_last_desc;
        public ViewHolder(@NonNull View view) {
            super(view);
            tv_store_name=view.findViewById(R.id.tv_store_name);
            tv_avg_percent=view.findViewById(R.id.tv_avg_percent);
            tv_avg_desc=view.findViewById(R.id.tv_avg_desc);
            tv_last_percent=view.findViewById(R.id.tv_last_percent);
            tv_last_desc=view.findViewById(R.id.tv_last_desc);
        }
    }
}
