/*
 * Binds a list of SurveyClaimFields into rows, each showing the field title with a red superscript
 * asterisk when the field is mandatory. Fields of type "dropdown" or "drop_down_single" also show
 * a tappable text field with the placeholder as hint and the selected answer as text. Tapping that
 * field reports the row position to the listener registered through setOnRecycleClickListener.
 * Until a listener is set, taps do nothing.
 */
package com.lanvitia.peopledesk.teamleader.vedangapplyasset;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.SuperscriptSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OnItemRecycleViewClickListener;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;

import java.util.List;

public class ApprovarSelectionAdapter extends RecyclerView.Adapter<ApprovarSelectionAdapter.SelectionHolder>{

    private Activity activity;
    private List<SurveyClaimFields> fieldList;
    /**
     * Stays null until setOnRecycleClickListener is called, so the click handler checks it before
     * use.
     */
    private OnItemRecycleViewClickListener listener;



    /**
     * Keeps the caller's list reference, so later changes to that list show only after the caller
     * notifies the adapter.
     */
    public ApprovarSelectionAdapter(Activity activity, List<SurveyClaimFields> claimFields) {
        this.activity = activity;
        this.fieldList = claimFields;
    }

    /**
     * Hides the view for an empty title; otherwise appends the title and, only when mandatory is
     * "1", a red superscript "*". For example "Reason" with "1" shows Reason*, with "0" just
     * Reason. Both strings must be non-null, since equals is called on them.
     */
    private static void setSuperscriptTextForValidation(TextView textView, String text, String mandatory) {
        if (text.equals("")) textView.setVisibility(View.GONE);
        else {
            textView.setVisibility(View.VISIBLE);
            SpannableStringBuilder style = new SpannableStringBuilder();
            // setting question
            style.append(new SpannableString(text));
            if (mandatory.equals("1")) {
                SpannableString superString = new SpannableString("*");
                // EXCLUSIVE_EXCLUSIVE keeps both spans on the single asterisk character only.
                superString.setSpan(new SuperscriptSpan(), 0, superString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                superString.setSpan(new ForegroundColorSpan(Color.RED), 0, superString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.append(superString);
            }
            // The SPANNABLE buffer type keeps the superscript and colour spans on the text.
            textView.setText(style, TextView.BufferType.SPANNABLE);
        }
    }

    @NonNull
    @Override
    public SelectionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, since RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.row_vedang_dynamic_fields, parent, false);
        return new SelectionHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectionHolder holder, int position) {
        SurveyClaimFields claimFields= fieldList.get(position);
        String type = claimFields.getType();
        // String.valueOf turns the mandatory value into text so it can be compared with "1" in the
        // helper.
        setSuperscriptTextForValidation(holder.tv_title, claimFields.getTitle(),  String.valueOf(claimFields.getMandatory()));
        // Only the two dropdown types show the tappable field; every other type shows the title
        // alone.
        switch (type) {
            case "dropdown":
            case "drop_down_single":
                holder.tv_survey_spinner.setVisibility(View.VISIBLE);
                holder.tv_survey_spinner.setHint(claimFields.getPlaceholder());
                // An empty answer clears the field so a reused row shows no earlier selection. A
                // non-empty answer shows the selected answer, which may be empty.
                if (claimFields.getAnswer().toString().equals("")) holder.tv_survey_spinner.setText("");
                else {
                    holder.tv_survey_spinner.setText(claimFields.getSelectedAnswer());

                }
                holder.tv_survey_spinner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // Sends a null view and the bound position; the receiver is expected
                            // to look the field up by index.
                            listener.onItemClick(null, position);
                        }
                    }
                });

                break;
            default:
                // Rows are recycled, so visibility, text and click handler are all reset here;
                // otherwise a row last bound as a dropdown would keep its old answer and tap
                // action.
                holder.tv_survey_spinner.setVisibility(View.GONE);
                holder.tv_survey_spinner.setText("");
                holder.tv_survey_spinner.setOnClickListener(null);
                break;
        }
    }

    public void setOnRecycleClickListener(OnItemRecycleViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return fieldList.size();
    }

    /**
     * Caches the title and dropdown text views found once per inflated row.
     */
    public class SelectionHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_survey_spinner;

        public SelectionHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_survey_spinner = itemView.findViewById(R.id.tv_survey_spinner);
        }
    }
}
