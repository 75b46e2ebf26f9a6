/*
 * Binds each module to a row that holds a title and a vertical stack of sub-module rows, built by
 * hand inside the row's container. Tapping a sub-module row that is not marked complete calls
 * TeamActivityListActivity.switchActivity with the module and sub-module positions. The list comes
 * from the activity and is shared by reference.
 */
package com.lanvitia.peopledesk.beats.teamactivity;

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

public class TeamActivityListAdapter extends RecyclerView.Adapter<TeamActivityListAdapter.ModuleViewHolder> {
    TeamActivityListActivity activity;
    List<BeatModuleListResponse.ModuleList> moduleLists;


    public TeamActivityListAdapter(TeamActivityListActivity activity, List<BeatModuleListResponse.ModuleList> moduleLists) {
        this.activity = activity;
        this.moduleLists = moduleLists;

    }

    @Override
    public TeamActivityListAdapter.ModuleViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_beat_module_list, parent, false);
        return new TeamActivityListAdapter.ModuleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TeamActivityListAdapter.ModuleViewHolder holder, int pos) {
        // Held in a final local so the click listeners created below capture the module position
        // from this bind.
        final int position = pos;
        holder.tv_title.setText(moduleLists.get(position).getModuleName());
        // A recycled holder still carries the previous module's sub-rows. Without clearing them
        // first, rows from earlier binds would pile up.
        holder.ll_dyanamic_content.removeAllViewsInLayout();
        holder.ll_dyanamic_content.removeAllViews();
        for (int i = 0; i < moduleLists.get(position).getSubModules().size(); i++) {
            final BeatModuleListResponse.ModuleList module = moduleLists.get(position);
            final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, the layout parameters of the row's root element are not applied.
            // The row takes the container's defaults when added.
            final View addView = inflater.inflate(R.layout.row_outlet_list, null);
            TextView tv_outlet_name = addView.findViewById(R.id.tv_outlet_name);
            View view_divider = addView.findViewById(R.id.view_divider);
            ImageView iv_arrow = addView.findViewById(R.id.iv_arrow);
            RelativeLayout rl_parent = addView.findViewById(R.id.rl_parent);

            tv_outlet_name.setText(module.getSubModules().get(i).getName());
            // A final copy of the loop index, so each listener opens its own sub-module.
            final int index = i;
            rl_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on a row with complete flag 1 does nothing. Any other value opens the
                    // detail screen.
                    if (module.getSubModules().get(index).getCompleteFlag() != 1) {
                        activity.switchActivity(position, index);
                    }
                }
            });
            // Hides the divider on the last sub-row only. For example, with 3 sub-modules only
            // index 2 has no divider.
            if (i == module.getSubModules().size() - 1) {
                view_divider.setVisibility(View.GONE);
            }
            holder.ll_dyanamic_content.addView(addView);

        }

    }

    @Override
    public int getItemCount() {
        return moduleLists.size();
    }

    public class ModuleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        LinearLayout ll_dyanamic_content;

        public ModuleViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            ll_dyanamic_content = (LinearLayout) view.findViewById(R.id.ll_dyanamic_content);
        }
    }
}
