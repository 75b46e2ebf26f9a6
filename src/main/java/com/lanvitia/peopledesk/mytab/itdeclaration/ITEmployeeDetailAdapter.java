/*
 * Binds each SurveyClaimFields entry to a row showing its title and its answer as text. The list
 * is held by reference from the caller, and getItemCount returns 0 for a null list so the screen
 * shows no rows.
 */
package com.lanvitia.peopledesk.mytab.itdeclaration;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;

import java.util.ArrayList;
import java.util.List;

public class ITEmployeeDetailAdapter extends RecyclerView.Adapter<ITEmployeeDetailAdapter.ViewHolder> {

    List<SurveyClaimFields> list = new ArrayList<>();
    Context context;

    public ITEmployeeDetailAdapter(List<SurveyClaimFields> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_it_employee_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SurveyClaimFields data = list.get(position);
        holder.tv_head.setText(data.getTitle());
        // The answer is printed through toString, so any answer type shows its string form, and it
        // must be non-null here.
        holder.tv_desc.setText(data.getAnswer().toString());
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_head, tv_desc;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_head = itemView.findViewById(R.id.tv_head);
            tv_desc = itemView.findViewById(R.id.tv_desc);
        }
    }
}
