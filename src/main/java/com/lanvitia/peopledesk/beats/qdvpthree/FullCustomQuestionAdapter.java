/*
 * Shows a list of survey questions in a RecyclerView. Each row picks a text field, number field,
 * dropdown label, radio group or image-upload strip from the question's type string, and writes
 * what the user enters straight back into the shared SurveyClaimFields objects as their answer.
 * Dropdown and radio choices also pass the chosen value id, the row position and the previous
 * answer to the CustomQuestionListener, so the host can react to a change. For image questions,
 * tapping the empty state asks the host FullCustomQuestionActivity to open a picker for that row.
 * A non-empty answer list is shown through MyClaimUploadAdapter.
 */
package com.lanvitia.peopledesk.beats.qdvpthree;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.SuperscriptSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.checkin.ListDialog;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;
import com.lanvitia.peopledesk.mytab.MyClaimUploadAdapter;
import com.lanvitia.peopledesk.utils.InputUtils;

import java.util.ArrayList;
import java.util.List;

public class FullCustomQuestionAdapter extends RecyclerView.Adapter<FullCustomQuestionAdapter.FullCustomQuestionViewHolder> {
    /**
     * Used to build the dialog, the radio buttons and the layout manager, and checked for
     * FullCustomQuestionActivity before asking for the image picker.
     */
    private Activity context;
    /**
     * Kept by reference, so every answer set during binding or editing lands in the caller's own
     * list.
     */
    private List<SurveyClaimFields> questionsList;
    /**
     * Gets addClickCallBack whenever a dropdown or radio choice changes the answer.
     */
    private CustomQuestionListener customQuestionListener;

    public FullCustomQuestionAdapter(Activity activity, List<SurveyClaimFields> questionsList, CustomQuestionListener customQuestionListener) {
        this.context = activity;
        this.questionsList = questionsList;
        this.customQuestionListener = customQuestionListener;
    }

    @NonNull
    @Override
    public FullCustomQuestionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_full_custom_question, viewGroup, false);
        return new FullCustomQuestionViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull FullCustomQuestionViewHolder holder, final int position) {
        // The question and position are final because the listeners below capture them and write
        // answers into this object later.
        final SurveyClaimFields question = questionsList.get(position);
        String type = question.getType();
        // The mandatory flag is turned into a string, so only a value that prints as "1" adds the
        // red asterisk.
        setSuperscriptTextForValidation(holder.tv_title, question.getTitle() + "", String.valueOf(question.getMandatory()));
        // All optional widgets are hidden before the switch, so a holder shows only the widget its
        // type turns back on.
        holder.et_survey_edit.setVisibility(View.GONE);
        holder.tv_survey_spinner.setVisibility(View.GONE);
        holder.ll_attachment.setVisibility(View.GONE);

        // A switch on a String throws NullPointerException for a null type. Unknown types reach
        // default and show only the title.
        switch (type) {
            case "text":
                holder.et_survey_edit.setVisibility(View.VISIBLE);
                holder.et_survey_edit.setHint(question.getPlaceholder());
                holder.et_survey_edit.setInputType(InputType.TYPE_CLASS_TEXT);
                // getAnswer returns an Object, so toString needs a non-null answer; a stored list
                // would show its list text here.
                holder.et_survey_edit.setText(question.getAnswer().toString());
                // An empty max means no length limit. For example, a max of "50" builds "LEN_50"
                // for InputUtils.setValidate, which supplies the input filters.
                if (!question.getMax().equals("")) {
                    holder.et_survey_edit.setFilters(InputUtils.setValidate("LEN_" + question.getMax()));
                }
                // Each keystroke writes the field's text into the question, trimmed, so typing
                // "abc " stores "abc".
                holder.et_survey_edit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        question.setAnswer(holder.et_survey_edit.getText().toString().trim()+"");
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });
                holder.et_survey_edit.setVisibility(View.VISIBLE);
                break;


            case "number":
                holder.et_survey_edit.setVisibility(View.VISIBLE);
                holder.et_survey_edit.setHint(question.getPlaceholder());
                holder.et_survey_edit.setInputType(InputType.TYPE_CLASS_NUMBER);
                holder.et_survey_edit.setText(question.getAnswer().toString());
                if (!question.getMax().equals("")) {
                    holder.et_survey_edit.setFilters(InputUtils.setValidate("LEN_" + question.getMax()));
                }
                holder.et_survey_edit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Unlike the text case, the number answer is stored untrimmed.
                        question.setAnswer(holder.et_survey_edit.getText()+"");
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                holder.et_survey_edit.setVisibility(View.VISIBLE);
                break;


            case "dropdown":
                holder.tv_survey_spinner.setVisibility(View.VISIBLE);
                // The dialog gets a copy of the values, taken at bind time, with the same order as
                // question.getValues().
                final List<ListDialogResponse> sessionList = new ArrayList<>();
                sessionList.addAll(question.getValues());

                holder.tv_survey_spinner.setHint(question.getPlaceholder());
                // A value matching the stored answer is shown. Otherwise only the first value
                // marked "1" is shown and taken as the answer.
                String currentAns = question.getAnswer().toString();
                boolean answered = false;
                for (int i = 0; i < sessionList.size(); i++) {
                    if (!currentAns.equals("") && currentAns.equals(sessionList.get(i).getId() + "")) {
                        holder.tv_survey_spinner.setText(sessionList.get(i).getName() + "");
                        answered = true;
                        break;
                    }
                }
                for (int i = 0; !answered && i < sessionList.size(); i++) {
                    if (sessionList.get(i).getSelected().equals("1")) {
                        holder.tv_survey_spinner.setText(sessionList.get(i).getName() + "");
                        question.setAnswer(sessionList.get(i).getId() + "");
                        break;
                    }
                }
                holder.tv_survey_spinner.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // The dialog shows sessionList, and its callback gives the index picked in
                        // that list.
                        new ListDialog(context, context.getString(R.string.select), sessionList, new DialogCallBackClickListener() {
                            @Override
                            public void onSelect(DialogInterface dialog, int which) {
                                // The old answer is captured before it is overwritten, so the
                                // listener can compare the old and new choices.
                                String previous_ans = "" + question.getAnswer().toString();
                                dialog.dismiss();
                                holder.tv_survey_spinner.setText(sessionList.get(which).getName() + "");
                                question.setAnswer(sessionList.get(which).getId() + "");
                                // getValues() is indexed with the dialog's index. That works
                                // because sessionList was copied from it in the same order.
                                customQuestionListener.addClickCallBack(question.getValues().get(which).getId(), position, previous_ans);

                            }
                        }).show();

                    }
                });
                break;


            case "radio":
                // Buttons left from an earlier bind are cleared so the group is not filled twice.
                holder.rg_survey_modetravel_radiogroup.removeAllViews();
                for (int i = 0; i < question.getValues().size(); i++) {
                    ListDialogResponse listTypeResponse = question.getValues().get(i);
                    RadioButton radioButton = new AppCompatRadioButton(context);
                    // The view id is the value's index, which onCheckedChanged uses as checkedId
                    // to index back into getValues(). For example, the third value gets id 2.
                    radioButton.setId(i);
                    // The height of 90 is raw pixels. The padding below is converted from 10 dp
                    // and 5 dp, so at a density of 2.0 it becomes 20 px sides and 10 px top and
                    // bottom.
                    radioButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 90));
                    radioButton.setButtonDrawable(R.drawable.radio_button_selector);
                    radioButton.setText("   "+listTypeResponse.getName());

                    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                    int padding_in_dp = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,10,metrics);
                    int padding_in_dp1 = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,5,metrics);
                    radioButton.setPadding(padding_in_dp,padding_in_dp1,padding_in_dp,padding_in_dp1);

                    // This is also raw pixels, so the gap next to the button drawable does not
                    // scale with density.
                    radioButton.setCompoundDrawablePadding(50);
                    // A button starts checked only when its value is flagged "1" and its id also
                    // equals the stored answer.
                    if (question.getValues().get(i).getSelected().equals("1") &&
                            question.getAnswer().equals(question.getValues().get(i).getId() + "")) {
                        radioButton.setChecked(true);
                    }
                    holder.rg_survey_modetravel_radiogroup.addView(radioButton);
                }

                // The listener is attached after the buttons are pre-checked.
                holder.rg_survey_modetravel_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        String previous_ans = "" + question.getAnswer().toString();
                        // A check that matches the stored answer does nothing, so re-selecting the
                        // current choice sends no callback.
                        if(!question.getAnswer().equals(question.getValues().get(checkedId).getId() + "")) {
                            RadioButton temp = group.findViewById(checkedId);
                            if(temp != null) {
                                temp.setChecked(true);
                                // Setting the flag and the answer together means the same button
                                // comes up checked on the next bind, because the pre-check tests
                                // both.
                                question.getValues().get(checkedId).setSelected("1");
                                question.setAnswer(question.getValues().get(checkedId).getId() + "");
                                customQuestionListener.addClickCallBack(question.getValues().get(checkedId).getId(), position, previous_ans);
                            }
                        }

                    }
                });
                holder.rg_survey_modetravel_radiogroup.setVisibility(View.VISIBLE);
                break;


            case "multiple_image":
                // The radio group is emptied and then hidden below, so only the attachment area
                // shows for this type.
                holder.rg_survey_modetravel_radiogroup.removeAllViews();
                holder.ll_attachment.setVisibility(View.VISIBLE);
                // An answer of "" or "[]" (the toString of an empty list) shows the empty upload
                // prompt instead of the file strip.
                if (questionsList.get(position).getAnswer().toString().equals("") || questionsList.get(position).getAnswer().toString().equals("[]")) {
                    holder.ll_empty_upload.setVisibility(View.VISIBLE);
                    holder.rv_upload.setVisibility(View.GONE);
                    holder.ll_empty_upload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The picker is asked for only when the host is
                            // FullCustomQuestionActivity; any other host ignores the tap.
                            if (context instanceof FullCustomQuestionActivity) {
                                ((FullCustomQuestionActivity) context).callIntentPicker(position);
                            }
                        }
                    });
                } else {
                    holder.ll_empty_upload.setVisibility(View.GONE);
                    holder.rv_upload.setVisibility(View.VISIBLE);
                    List<String> Files = new ArrayList<>();
                    // An answer that is not a List leaves Files as a new empty list, so the strip
                    // is bound with no entries.
                    if (question.getAnswer() instanceof List) {
                        // The cast shares the answer's own list object, so the insert below
                        // changes the stored answer too.
                        Files = (List<String>) question.getAnswer();
                    }
                    if(Files.size()>0)
                    {
                        // An "EMPTY" entry is put at the front once. For example, ["a.jpg"]
                        // becomes ["EMPTY", "a.jpg"], and the first-item check stops a rebind from
                        // adding a second one.
                        if(!Files.get(0).equals("EMPTY"))
                        {
                            Files.add(0,"EMPTY");
                        }
                    }
                    MyClaimUploadAdapter adapter = new MyClaimUploadAdapter(context, Files, position, true);
                    holder.rv_upload.setAdapter(adapter);
                }
                holder.rg_survey_modetravel_radiogroup.setVisibility(View.GONE);
                break;




            default:
                break;


        }
    }

    /**
     * An empty text hides the label. Otherwise the text is shown, plus a red superscript asterisk
     * when mandatory is "1", so "Amount" with "1" reads "Amount*".
     */
    private static void setSuperscriptTextForValidation(TextView textView, String text, String mandatory) {

        if (text.equals("")) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            SpannableStringBuilder spn = new SpannableStringBuilder();
            SpannableString spn1 = new SpannableString(text);
            spn.append(spn1);
            if(mandatory.equals("1")) {
                SpannableString spn2 = new SpannableString("*");
                // Both spans cover only the one-character asterisk, so the title text keeps its
                // normal style.
                spn2.setSpan(new SuperscriptSpan(), 0, spn2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spn2.setSpan(new ForegroundColorSpan(Color.RED), 0, spn2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spn.append(spn2);
            }
            textView.setText(spn, TextView.BufferType.SPANNABLE);
        }

    }


    @Override
    public int getItemCount() {
        return questionsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, and RecyclerView reuses a holder only for the same
        // view type. So a holder is only ever rebound to the row it was made for.
        return position;
    }

    /**
     * This is an inner class rather than a static one so it can use the adapter's context to build
     * the layout manager.
     */
    class FullCustomQuestionViewHolder extends RecyclerView.ViewHolder {
        RadioGroup rg_survey_modetravel_radiogroup;
        EditText et_survey_edit;
        TextView tv_title,tv_survey_spinner;
        LinearLayout ll_attachment,ll_empty_upload;
        RecyclerView rv_upload;

        public FullCustomQuestionViewHolder(@NonNull View itemView) {
            super(itemView);
            rg_survey_modetravel_radiogroup = itemView.findViewById(R.id.rg_survey_modetravel_radiogroup);
            tv_title = itemView.findViewById(R.id.tv_title);
            et_survey_edit = itemView.findViewById(R.id.et_survey_edit);
            tv_survey_spinner = itemView.findViewById(R.id.tv_survey_spinner);
            ll_attachment = itemView.findViewById(R.id.ll_attachment);
            ll_empty_upload = itemView.findViewById(R.id.ll_empty_upload);
            rv_upload = itemView.findViewById(R.id.rv_upload);
            // Uploaded files scroll sideways inside the row.
            LinearLayoutManager layoutManager
                    = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            rv_upload.setLayoutManager(layoutManager);
        }
    }

    /**
     * The calls in this class pass the adapter position as questionId, the chosen value's id as
     * valueId, and the answer as it was before the change as previous_ans.
     */
    interface CustomQuestionListener {
        void addClickCallBack(Integer valueId, Integer questionId, String previous_ans);

        void pickImages(Integer questionId);
    }
}
