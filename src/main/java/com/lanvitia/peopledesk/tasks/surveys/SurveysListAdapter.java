/*
 * Shows a list of surveys in a RecyclerView, one row per entry of a list the caller supplies, with
 * name, description and a reformatted deadline. onCreateViewHolder inflates the row layout, and
 * each holder looks up its views once. onBindViewHolder then fills them from the entry at the
 * bound position. Row taps go to a listener set through SetOnItemClickListener. That listener is
 * read at click time, so it may be set before or after rows are shown.
 */
package com.lanvitia.peopledesk.tasks.surveys;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.taskstab.surveys.SurveysListResults;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SurveysListAdapter extends RecyclerView.Adapter<SurveysListAdapter.SurvaysListViewHolder> {

    private OnItemRecycleViewClickListener clickListener;
    /**
     * Holds the caller's list reference as given, so later changes to that list appear only after
     * the caller notifies the adapter.
     */
    List<SurveysListResults.SurveyList> surveyListsresponse = new ArrayList<>();
    Context context;
    /**
     * Parses deadlines in 24-hour server form. sdf_formated reprints them day first with a 12-hour
     * clock and an AM/PM marker, so a time of 14:05:00 shows as 02:05 PM.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat sdf_formated = new SimpleDateFormat("dd-MM-yyyy hh:mm aa");

    public SurveysListAdapter(Context context, List<SurveysListResults.SurveyList> surveyListsresponse) {
        this.context = context;
        this.surveyListsresponse = surveyListsresponse;
    }

    @Override
    public SurvaysListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_surveys_list, parent, false);
        return new SurvaysListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SurvaysListViewHolder viewHolder, int position) {
        viewHolder.tv_title.setText(surveyListsresponse.get(position).getSurveyName());
        viewHolder.tv_body.setText(surveyListsresponse.get(position).getDescription());
        Date deadline = new Date();
        try {
            // If the deadline does not match the input pattern, only the stack trace is printed.
            // The deadline view then shows the deadline as received.
            deadline = simpleDateFormat.parse(surveyListsresponse.get(position).getDeadline());
            viewHolder.tv_deadline_date.setText(sdf_formated.format(deadline));

        } catch (ParseException e) {
            e.printStackTrace();
            viewHolder.tv_deadline_date.setText(surveyListsresponse.get(position).getDeadline());
        }

    }

    @Override
    public int getItemCount() {
        return surveyListsresponse.size();
    }


    public class SurvaysListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_title, tv_body, tv_deadline_date;
        ImageView iv_arrow;

        public SurvaysListViewHolder(View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);
            tv_body = itemView.findViewById(R.id.tv_body);
            tv_deadline_date = itemView.findViewById(R.id.tv_deadline_date);
            iv_arrow = itemView.findViewById(R.id.iv_arrow);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // Taps are ignored until a listener is set. getAdapterPosition can be
            // RecyclerView.NO_POSITION while the row is being removed. Any exception the listener
            // throws is only printed.
            if (clickListener != null) {
                try {
                    clickListener.onItemClick(view, getAdapterPosition());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void SetOnItemClickListener(final OnItemRecycleViewClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }
}
