/*
 * Lists the modules of an outlet, each row showing the module name and a child view for each of
 * its sub-modules. Child views are rebuilt on each bind into the row's container. A completed
 * sub-module shows a tick and ignores taps, and any other shows an arrow and calls the activity's
 * switchActivity with the module position and sub-module index.
 */
package com.lanvitia.peopledesk.beats;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.beatstab.BeatModuleListResponse;

import java.util.List;

public class BeatOutletModuleAdapter extends RecyclerView.Adapter<BeatOutletModuleAdapter.ModuleViewHolder> {
    BeatOutletModuleListActivity activity;
    List<BeatModuleListResponse.ModuleList> moduleLists;

    public BeatOutletModuleAdapter(BeatOutletModuleListActivity activity, List<BeatModuleListResponse.ModuleList> moduleLists) {
        this.activity = activity;
        this.moduleLists = moduleLists;
    }

    @Override
    public ModuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_beat_module_list, parent, false);
        ModuleViewHolder moduleViewHolder = new ModuleViewHolder(view);
        return moduleViewHolder;
    }

    @Override
    public void onBindViewHolder(ModuleViewHolder holder, final int position) {
        holder.tv_title.setText(moduleLists.get(position).getModuleName());
        // A recycled holder still has the children of the module it showed before, so they are
        // cleared before adding this module's ones; without this sub-module rows would pile up.
        holder.ll_dyanamic_content.removeAllViewsInLayout();
        holder.ll_dyanamic_content.removeAllViews();

        for (int index = 0; index < moduleLists.get(position).getSubModules().size(); index++) {
            final BeatModuleListResponse.ModuleList module = moduleLists.get(position);
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.row_outlet_list, null);
            final TextView tv_title = (TextView) view.findViewById(R.id.tv_outlet_name);
            View view_divider = view.findViewById(R.id.view_divider);
            final ImageView iv_arrow = (ImageView) view.findViewById(R.id.iv_arrow);
            RelativeLayout rl_parent = (RelativeLayout) view.findViewById(R.id.rl_parent);
            // A complete flag of 1 shows the green tick, and any other value shows the arrow.
            if (module.getSubModules().get(index).getCompleteFlag() == 1) {
                iv_arrow.setImageResource(R.drawable.ic_androin_green_tick);
            } else {
                iv_arrow.setImageResource(R.drawable.ic_next_arrow);
            }
            tv_title.setText(module.getSubModules().get(index).getName());
            // The loop index is copied into a final local so the click listener can capture it.
            final int finalI = index;
            rl_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // E.g. tapping the second sub-module of the third module, when it is not
                    // complete, calls switchActivity(2, 1).
                    if (module.getSubModules().get(finalI).getCompleteFlag() != 1)
                        activity.switchActivity(position, finalI);
                }
            });
            // Only the last sub-module hides its divider, e.g. index 2 of 3, so no line sits below
            // the final entry.
            if (index == module.getSubModules().size() - 1)
                view_divider.setVisibility(View.GONE);
            holder.ll_dyanamic_content.addView(view);
        }
    }

    @Override
    public int getItemCount() {
        return moduleLists.size();
    }


    public class ModuleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        LinearLayout ll_dyanamic_content;

        public ModuleViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            // Container that onBindViewHolder empties and refills on each bind.
            ll_dyanamic_content = itemView.findViewById(R.id.ll_dyanamic_content);
        }
    }
}
