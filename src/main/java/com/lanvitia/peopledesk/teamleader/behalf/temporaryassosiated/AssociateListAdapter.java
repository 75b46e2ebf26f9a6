/*
 * Binds rows of temporary associates, each showing a first name, a check image for the active flag
 * (1 or 0) and a picker for a day. Both the check and the picker write straight into the objects
 * of the list handed to the constructor, and the owning activity later posts that list, so the
 * adapter and the activity share one set of row state. The constructor casts its context to the
 * Activity and to the listener interface, so only an Activity that implements onClickListener can
 * be passed.
 */
package com.lanvitia.peopledesk.teamleader.behalf.temporaryassosiated;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.models.tl_activitys.AssociatedListResponce;

import java.util.List;

public class AssociateListAdapter extends RecyclerView.Adapter<AssociateListAdapter.Viewholder> {

    private List<AssociatedListResponce.TemporaryAssociatesList> mList;
    private onClickListener onClickListener;
    private Activity activity;

    /**
     * A context that is not an Activity implementing AssociateListAdapter.onClickListener makes
     * these casts throw ClassCastException.
     */
    public AssociateListAdapter(Object context, List<AssociatedListResponce.TemporaryAssociatesList> mList) {
        // The list is kept by reference, so entries the caller adds or clears later appear once
        // the caller calls notifyDataSetChanged.
        this.mList = mList;
        this.onClickListener = (AssociateListAdapter.onClickListener) context;
        this.activity = (Activity) context;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Viewholder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_temporary_associaltion, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Viewholder holder, int position) {
        final AssociatedListResponce.TemporaryAssociatesList mTemporaryAssociatesList = mList.get(position);
        holder.tv_name.setText(mTemporaryAssociatesList.getFirstName());
        // An empty selected day shows the "select" string resource instead of a day name.
        if (!mTemporaryAssociatesList.getSelectedDay().equals("")) {
            holder.tv_survey_spinner.setText(mTemporaryAssociatesList.getSelectedDay());
        } else {
            holder.tv_survey_spinner.setText(R.string.select);
        }
        // Only flag values 1 and 0 are mapped to an image.
        if (mList.get(position).getActiveFlag() == 1) {
            holder.iv_checkbox.setImageResource(R.drawable.check_selected);
        } else if (mList.get(position).getActiveFlag() == 0) {
            holder.iv_checkbox.setImageResource(R.drawable.check_unselected);
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface onClickListener {
        void onCLick(AssociatedListResponce.TemporaryAssociatesList temporaryAssociatesList);
    }

    /**
     * Declared as an inner class so the click handlers can reach the adapter's mList and activity.
     */
    public class Viewholder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_survey_spinner;
        ImageView iv_checkbox;

        public Viewholder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_checkbox = itemView.findViewById(R.id.iv_checkbox);
            tv_survey_spinner = itemView.findViewById(R.id.tv_survey_spinner);

            iv_checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps can arrive while the row has no adapter position, for example during a
                    // layout change, so NO_POSITION is skipped.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // The flag is flipped on the model and the image is changed in place
                        // without notifying the adapter; the model value is what the activity
                        // later sends.
                        if (mList.get(getAdapterPosition()).getActiveFlag() == 1) {
                            mList.get(getAdapterPosition()).setActiveFlag(0);
                            iv_checkbox.setImageResource(R.drawable.check_unselected);
                        } else if (mList.get(getAdapterPosition()).getActiveFlag() == 0) {
                            mList.get(getAdapterPosition()).setActiveFlag(1);
                            iv_checkbox.setImageResource(R.drawable.check_selected);
                        }

                    }

                }
            });
            tv_survey_spinner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // Each row's dialog lists that associate's own getDays() entries, titled
                        // with the "select" string.
                        new ListDialog(activity, activity.getString(R.string.select), mList.get(getAdapterPosition()).getDays(), new DialogCallBackClickListener() {
                            @Override
                            public void onSelect(DialogInterface dialog, int which) {
                                // The row position is read again when the choice is made, and the
                                // chosen entry's name is stored as the selected day and shown on
                                // the picker.
                                String jobType = String.valueOf(mList.get(getAdapterPosition()).getDays().get(which).getName());
                                mList.get(getAdapterPosition()).setSelectedDay(jobType);
                                tv_survey_spinner.setText(jobType);
                                dialog.dismiss();
                            }
                        }).show();
                    }
                }
            });


        }
    }
}
