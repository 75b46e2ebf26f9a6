/*
 * Binds one RecyclerView row layout to any of three row models, choosing the section from each
 * item's runtime type: sales against target, planned versus covered outlets, or visit activity
 * counts. Every row inflates all three sections, and binding shows the matching one and hides the
 * other two, so a recycled row bound to one of these types never keeps a section from an earlier
 * item. The list is held by reference and read directly, so the owner fills it in place and then
 * calls notifyDataSetChanged. Visit activity rows show different text and respond to clicks
 * differently depending on the hosting Context.
 */
package com.lanvitia.peopledesk.beats.teamactivity.summary;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;

import java.util.List;

public class RetailSummaryAdapter<T> extends RecyclerView.Adapter<RetailSummaryAdapter<T>.ViewHolder> {
    private List<T> results;
    /**
     * Used to inflate rows and read colours, to pick the visit activity label, and to start the
     * detail screen on click.
     */
    private Context context;

    public RetailSummaryAdapter(List<T> results, Context context) {
        this.results = results;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_retail_summary, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The type is checked for each position, not once for the whole adapter; an item of none
        // of the three types falls through every branch, and its row is left as it was inflated or
        // last bound.
        if (results.get(i) instanceof RetailSummaryModel.Result) {
            RetailSummaryModel.Result result = (RetailSummaryModel.Result) results.get(i);
            viewHolder.ll_details_parent.setVisibility(View.VISIBLE);
            viewHolder.ll_details_povo.setVisibility(View.GONE);
            viewHolder.ll_visit_activity.setVisibility(View.GONE);

            viewHolder.tv_name.setText(result.getEmployeeName());

            viewHolder.tv_target.setText(result.getTotalValue());

            viewHolder.tv_qty_target.setText(result.getTotalVolume());
            viewHolder.tv_inr_total.setText(result.getSubTotal());

            viewHolder.tv_qty_total.setText(result.getQuantity());
            viewHolder.tv_inr_monthly.setText(result.getMonthSubTotal());

            viewHolder.tv_qty_monthly.setText(result.getMonthQuantity());
            viewHolder.tv_arch_inr.setText(result.getAvgValue());

            viewHolder.tv_arch_qty.setText(result.getAvgVolume());


            // Even positions get F6F6F6 and odd positions FEFEFE, so the stripes follow the
            // adapter position and an appended page continues the pattern of the earlier rows.
            if (i % 2 == 0)
                viewHolder.ll_details_parent.setBackgroundColor(context.getResources().getColor(R.color.F6F6F6));
            else
                viewHolder.ll_details_parent.setBackgroundColor(context.getResources().getColor(R.color.FEFEFE));
        } else if (results.get(i) instanceof RetailPOVOModel.Result) {
            RetailPOVOModel.Result result = (RetailPOVOModel.Result) results.get(i);

            viewHolder.ll_details_parent.setVisibility(View.GONE);
            viewHolder.ll_visit_activity.setVisibility(View.GONE);
            viewHolder.ll_details_povo.setVisibility(View.VISIBLE);

            viewHolder.tv_name_povo.setText(result.getEmployeeName());
            viewHolder.tv_po.setText(String.valueOf(result.getBeatTotal()));
            viewHolder.tv_co.setText(String.valueOf(result.getBeatCovered()));
            viewHolder.tv_ach.setText(result.getBeatAch());
            viewHolder.tv_po_jump.setText(String.valueOf(result.getJumpTotal()));
            viewHolder.tv_co_jump.setText(String.valueOf(result.getJumpCovered()));
            viewHolder.tv_ach_jump.setText(result.getJumpAch());

            if (i % 2 == 0)
                viewHolder.ll_details_povo.setBackgroundColor(context.getResources().getColor(R.color.F6F6F6));
            else
                viewHolder.ll_details_povo.setBackgroundColor(context.getResources().getColor(R.color.FEFEFE));
        } else if (results.get(i) instanceof RetailVisitActivityModule.Result) {
            RetailVisitActivityModule.Result resultData = (RetailVisitActivityModule.Result) results.get(i);
            viewHolder.ll_visit_activity.setVisibility(View.VISIBLE);

            viewHolder.ll_details_parent.setVisibility(View.GONE);
            viewHolder.ll_details_povo.setVisibility(View.GONE);

            // On the summary screen the row names the employee in blue; on the detail screen it
            // names the activity and keeps the layout's text colour.
            if (context instanceof RetailSummaryActivity) {
                viewHolder.tv_name_visit_activity.setText(resultData.getFirstName());
                viewHolder.tv_name_visit_activity.setTextColor(context.getResources().getColor(R.color.color_blue));
            } else if (context instanceof VisitActivityDetailActivity) {
                viewHolder.tv_name_visit_activity.setText(resultData.getActivityName());
            }
            viewHolder.tv_Outlet_visit_activity.setText(String.valueOf(resultData.getOutletCount()));
            viewHolder.tv_activities_visit_activity.setText(String.valueOf(resultData.getActivityCount()));


            if (i % 2 == 0)
                viewHolder.ll_visit_activity.setBackgroundColor(context.getResources().getColor(R.color.F6F6F6));
            else
                viewHolder.ll_visit_activity.setBackgroundColor(context.getResources().getColor(R.color.FEFEFE));

            // resultData is captured at each bind, so a recycled row opens the item it currently
            // shows. The click opens VisitActivityDetailActivity with the row's id as EMP_ID only
            // when the host is RetailSummaryActivity; on the detail screen it does nothing.
            viewHolder.ll_visit_activity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (context instanceof RetailSummaryActivity) {
                        Intent intent = new Intent(context, VisitActivityDetailActivity.class);
                        intent.putExtra("EMP_ID", resultData.getId());
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Reads the live list, so rows the owner adds appear once it calls notifyDataSetChanged.
        return results.size();
    }

    /**
     * Looks up the views of all three sections of row_retail_summary once per inflated view, so
     * that binding only sets text, colour and visibility.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_details_parent;
        TextView tv_name, tv_qty, tv_inr, tv_target, tv_qty_target, tv_inr_total,
                tv_qty_total
                , tv_inr_monthly
                , tv_qty_monthly
                , tv_arch_inr
                , tv_arch_qty;
        LinearLayout ll_details_povo;
        TextView tv_name_povo, tv_po
                , tv_co
                , tv_ach
                , tv_po_jump
                , tv_co_jump
                , tv_ach_jump;


        LinearLayout ll_visit_activity;
        TextView tv_name_visit_activity, tv_Outlet_visit_activity, tv_activities_visit_activity;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_details_parent = itemView.findViewById(R.id.ll_details_parent);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_inr = itemView.findViewById(R.id.tv_inr);
            tv_qty = itemView.findViewById(R.id.tv_qty);
            // The Overall fields are bound to differently named ids: the target fields to tv_po_*,
            // the _total fields to tv_co_* and the _monthly fields to tv_jb_*, so follow these ids
            // rather than the field names when editing the layout.
            tv_target = itemView.findViewById(R.id.tv_po_inr);
            tv_qty_target = itemView.findViewById(R.id.tv_po_qty);
            tv_inr_total = itemView.findViewById(R.id.tv_co_inr);
            tv_qty_total = itemView.findViewById(R.id.tv_co_qty);
            tv_inr_monthly = itemView.findViewById(R.id.tv_jb_inr);
            tv_qty_monthly = itemView.findViewById(R.id.tv_jb_qty);
            tv_arch_inr = itemView.findViewById(R.id.tv_arch_inr);
            tv_arch_qty = itemView.findViewById(R.id.tv_arch_qty);

            //po vs co
            ll_details_povo = itemView.findViewById(R.id.ll_details_povo);
            tv_name_povo = itemView.findViewById(R.id.tv_name_povo);
            tv_po = itemView.findViewById(R.id.tv_po);
            tv_co = itemView.findViewById(R.id.tv_co);
            tv_ach = itemView.findViewById(R.id.tv_ach);
            tv_po_jump = itemView.findViewById(R.id.tv_po_jump);
            tv_co_jump = itemView.findViewById(R.id.tv_co_jump);
            tv_ach_jump = itemView.findViewById(R.id.tv_ach_jump);

            //visit activity
            ll_visit_activity = itemView.findViewById(R.id.ll_visit_activity);
            tv_name_visit_activity = itemView.findViewById(R.id.tv_name_visit_activity);
            tv_Outlet_visit_activity = itemView.findViewById(R.id.tv_Outlet_visit_activity);
            tv_activities_visit_activity = itemView.findViewById(R.id.tv_activities_visit_activity);

        }
    }
}
