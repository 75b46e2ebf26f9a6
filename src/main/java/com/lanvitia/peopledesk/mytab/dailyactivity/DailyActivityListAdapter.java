/*
 * Binds each survey entry to a row_surveys_list row that shows its name, its message and its
 * reformatted end date, and forwards row taps to a listener set by the owning screen. The list is
 * held by reference, so the caller changes it in place and calls notifyDataSetChanged instead of
 * handing over new data.
 */
package com.lanvitia.peopledesk.mytab.dailyactivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DailyActivityListAdapter extends RecyclerView.Adapter<DailyActivityListAdapter.ViewHolder> {


    private List<DailyActivityListResponse.SurveyList> surveyList;
    private Context context;
    private OnItemRecycleViewClickListener clickListener;
    /**
     * Both formats are built once and reused on every bind: the server's 24-hour "yyyy-MM-dd
     * HH:mm:ss" value is parsed and shown day-first in 12-hour time with an AM/PM marker, so
     * 14:05:00 becomes 02:05 PM.
     */
    private SimpleDateFormat simpleDateFormat;
    private SimpleDateFormat sdf_formated;

    public DailyActivityListAdapter(List<DailyActivityListResponse.SurveyList> surveyList, Context mainActivity) {
        this.surveyList = surveyList;
        this.context = mainActivity;
        this.simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        this.sdf_formated = new SimpleDateFormat("dd-MM-yyyy hh:mm aa");
    }

    public void setClickListener(OnItemRecycleViewClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_surveys_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.tv_title.setText(surveyList.get(position).getSurveyName());
        holder.tv_body.setText(surveyList.get(position).getMessage());
        // The initial value is replaced by the parse result, or left unused when parsing throws.
        Date date = new Date();

        try {
            date = simpleDateFormat.parse(surveyList.get(position).getEndDate());
            holder.tv_deadline_date.setText(sdf_formated.format(date));
        } catch (ParseException e) {
            holder.tv_deadline_date.setText("");
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return surveyList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_title, tv_body, tv_deadline_date;

        ImageView iv_arrow;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_body = itemView.findViewById(R.id.tv_body);
            tv_deadline_date = itemView.findViewById(R.id.tv_deadline_date);

            iv_arrow = itemView.findViewById(R.id.iv_arrow);
            // The whole row takes the tap; iv_arrow has no listener of its own.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                try {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is
                    // unbound or being removed; any exception the listener throws, such as an
                    // out-of-range list lookup, is caught and logged here.
                    clickListener.onItemClick(v, getAdapterPosition());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
