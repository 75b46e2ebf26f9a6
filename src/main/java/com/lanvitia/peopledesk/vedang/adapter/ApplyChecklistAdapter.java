/*
 * Shows a list of survey claim fields, each row holding a title and, for fields of type
 * "checkbox", a radio group that is rebuilt on every bind from the field's option values. The
 * title is hidden when empty and gets a red superscript asterisk when the mandatory flag reads
 * "1". A selection is written back into the list passed to the constructor: the option selected
 * flags are updated and the field's answer is set. The caller can therefore read the answers
 * straight from its own list once the user is done.
 */
package com.lanvitia.peopledesk.vedang.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.SuperscriptSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;

import java.util.List;

public class ApplyChecklistAdapter extends RecyclerView.Adapter<ApplyChecklistAdapter.SurveyViewHolder> {
    private Activity activity;
    private List<SurveyClaimFields> fieldList;

    public ApplyChecklistAdapter(Activity activity, List<SurveyClaimFields> fieldList) {
        this.activity = activity;
        this.fieldList = fieldList;
    }

    /**
     * Builds the title as a spannable. For title "Mode" and flag "1" the result is "Mode" plus a
     * red raised "*". The comparisons are exact, so any flag other than "1" gives a plain title.
     * An empty title gives no row heading at all.
     */
    private static void setSuperscriptTextForValidation(TextView textView, String text, String isMandatory) {
        if (text.equals("")) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            SpannableStringBuilder spn = new SpannableStringBuilder();
            SpannableString spannableString1 = new SpannableString(text);
            spn.append(spannableString1);
            if (isMandatory.equals("1")) {
                SpannableString spannableString2 = new SpannableString("*");
                spannableString2.setSpan(new SuperscriptSpan(), 0, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString2.setSpan(new ForegroundColorSpan(Color.RED), 0, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set color
                spn.append(spannableString2);
            }
            textView.setText(spn, TextView.BufferType.SPANNABLE);
        }
    }

    @Override
    public SurveyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_apply_claim, parent, false);
        return new SurveyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SurveyViewHolder holder, final int position) {
        final SurveyClaimFields question = fieldList.get(position);
        String inputType = question.getType();

        // The mandatory value is passed in its string form, so a mandatory value of 1 becomes "1"
        // and matches the check inside the title builder.
        setSuperscriptTextForValidation(holder.tv_title, question.getTitle(), String.valueOf(question.getMandatory()));
        // Hides the group before the switch. Only the "checkbox" case shows it again, so any other
        // field type leaves the row with just its title.
        setViewGone(holder);
        switch (inputType) {
            case "checkbox":
                // Clears buttons from an earlier bind of this holder; without this, options would
                // pile up on every rebind.
                holder.rg_survey_modetravel_radiogroup.removeAllViews();
                for (int i = 0; i < question.getValues().size(); i++) {
                    ListDialogResponse listDialogResponse = question.getValues().get(i);
                    AppCompatRadioButton appCompatRadioButton = new AppCompatRadioButton(activity);
                    // The button id is the option's index in getValues(), and the listener uses
                    // checkedId directly as that index. For example, the third option gets id 2
                    // and maps back to getValues().get(2).
                    appCompatRadioButton.setId(i);
                    // Each option has full width and a fixed height of 90 pixels, not
                    // density-scaled, unlike the padding below.
                    appCompatRadioButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 90));
                    appCompatRadioButton.setButtonDrawable(R.drawable.radio_button_selector);
                    appCompatRadioButton.setText("   " + listDialogResponse.getName());

                    DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                    // Converts 10dp and 5dp to pixels for this screen; at density 2.0 they become
                    // 20 px horizontal and 10 px vertical padding.
                    final int px_w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, metrics);
                    final int px_h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, metrics);
                    appCompatRadioButton.setPadding(px_w, px_h, px_w, px_h);
                    appCompatRadioButton.setCompoundDrawablePadding(50);// to give space in drawableleft from text start.

                    // Pre-checks an option whose stored selected flag is "1", so an earlier choice
                    // shows again after scrolling or rebinding.
                    if (question.getValues().get(i).getSelected().equals("1"))
                        appCompatRadioButton.setChecked(true);

                    holder.rg_survey_modetravel_radiogroup.addView(appCompatRadioButton);

                }
                // Writes the choice back into the model, marking only that option as selected and
                // storing its id as the field's answer, so a rebind shows the stored state.
                holder.rg_survey_modetravel_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Resets every option to "0" first, so at most one option in the field is
                        // marked "1" after the change.
                        for (ListDialogResponse value : question.getValues()) {
                            if ("1".equals(value.getSelected())) value.setSelected("0");
                        }

                        // callOnClick is true only when the group has a click listener attached.
                        // Both branches mark the chosen option "1" and store its id as the answer;
                        // the first branch also explicitly checks the button found by checkedId.
                        if (group.callOnClick()) {
                            ((RadioButton) group.findViewById(checkedId)).setChecked(true);
                            question.getValues().get(checkedId).setSelected("1");
                            // The answer is the option's id as text, not its index; an option at
                            // index 2 with id 17 stores "17".
                            fieldList.get(position).setAnswer("" + question.getValues().get(checkedId).getId());
                        } else {
                            question.getValues().get(checkedId).setSelected("1");
                            fieldList.get(position).setAnswer("" + question.getValues().get(checkedId).getId());

                        }

                    }
                });
                // The group becomes visible only after all its buttons are added.
                holder.rg_survey_modetravel_radiogroup.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * Returns the holder to its default state of no input shown; each bind calls this before
     * choosing what to show.
     */
    private void setViewGone(SurveyViewHolder holder) {
        holder.rg_survey_modetravel_radiogroup.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return fieldList.size();
    }

    /**
     * Ids equal positions, so an id describes a slot in the list and not a particular field once
     * items move.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every position has its own view type, so RecyclerView reuses a holder only for the same
     * position and never between different fields.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Caches the title and radio group from the row layout, so a bind does no lookups.
     */
    public class SurveyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        RadioGroup rg_survey_modetravel_radiogroup;

        private SurveyViewHolder(View view) {
            super(view);

            tv_title = view.findViewById(R.id.tv_title);
            rg_survey_modetravel_radiogroup = view.findViewById(R.id.rg_survey_modetravel_radiogroup);
        }
    }
}
